/*
 * Builds a settings screen in code: a bold label beside a tip percentage counter, a label beside a
 * check box, and a Done button, stacked vertically. The counter is a read-only text field between
 * a down and an up image button. Each button's listener parses the field, steps it by one, clamps
 * it to 0 through 999 and writes it back. Done ends the activity.
 */
package com.nornevel.simpletip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preferences extends Activity  {
	/**
	 * Holds this activity so the anonymous Done listener can call finish on it, since inside that
	 * listener `this` names the listener. It is set early in onCreate.
	 */
	Activity Act;
	EditText etTotalAmount;
	EditText etTip;
	EditText etSplit;
	TextView tvTotalPayAmountResult;
	TextView tvTotalTipAmountResult;
	TextView tvTotalSplitResult;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	LinearLayout mainLL = new LinearLayout(this);
    	mainLL.setOrientation(LinearLayout.VERTICAL);
    	
    	Act = this;
    	
    	// Tip
    	LinearLayout LLTip = new LinearLayout(this);
    	LLTip.setGravity(Gravity.CENTER_VERTICAL);
    	TextView tvTip = new TextView(this);
    	tvTip.setText("Default Tip Percent:");
    	tvTip.setTextColor(Color.WHITE);
    	tvTip.setTextSize(18);
    	tvTip.setTypeface(Typeface.DEFAULT_BOLD);
    	tvTip.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    	// Fixed pixel width, the same 130 used by the Button Buzz label below, so the two labels
    	// form one column.
    	tvTip.setWidth(130);
    	
    	LinearLayout LLIncrCounterTip = new LinearLayout(this);
    	LLIncrCounterTip.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    	// Matching the parent width with right gravity pushes the counter to the right edge of the
    	// row.
    	LLIncrCounterTip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

    	ImageButton btnDownTip = new ImageButton(this);
    	btnDownTip.setImageResource(R.drawable.deleteme);
    	btnDownTip.setMinimumWidth(67);
    	btnDownTip.setHapticFeedbackEnabled(true);
    	
    	etTip = new EditText(this);
    	etTip.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    	etTip.setGravity(Gravity.CENTER);
    	etTip.setText("15");
    	etTip.setWidth(56);
    	etTip.setCursorVisible(false);
    	// With no key listener and a hidden cursor the field cannot be typed into, so its text
    	// stays the digits the buttons write and parseInt in the listeners gets a plain integer.
    	etTip.setKeyListener(null);

   		ImageButton btnUpTip = new ImageButton(this);
    	btnUpTip.setImageResource(R.drawable.addme);
    	btnUpTip.setMinimumWidth(67);
    	btnUpTip.setHapticFeedbackEnabled(true);
    	
    	// Button Events
    	LLIncrCounterTip.addView(btnDownTip);
    	LLIncrCounterTip.addView(etTip);
    	LLIncrCounterTip.addView(btnUpTip);
    	// Both listeners capture the same field, so the two buttons step one shared value.
    	btnDownTip.setOnClickListener(ButtonDownTipListener(etTip));
    	btnUpTip.setOnClickListener(ButtonUpTipListener(etTip));
    	
    	LLTip.addView(tvTip);
    	LLTip.addView(LLIncrCounterTip);
    	
    	// Buzz
    	LinearLayout LLKeyBuzz = new LinearLayout(this);
    	LLKeyBuzz.setGravity(Gravity.CENTER_VERTICAL);
    	TextView tvKeyBuzz = new TextView(this);
    	tvKeyBuzz.setText("Button Buzz:");
    	tvKeyBuzz.setTextColor(Color.WHITE);
    	tvKeyBuzz.setTextSize(18);
    	tvKeyBuzz.setTypeface(Typeface.DEFAULT_BOLD);
    	tvKeyBuzz.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    	tvKeyBuzz.setWidth(130);
    	
    	CheckBox cbKeyBuzz = new CheckBox(this);
    	
    	LLKeyBuzz.addView(tvKeyBuzz);
    	LLKeyBuzz.addView(cbKeyBuzz);
    	
    	// Button Done
    	Button btnDone = new Button(this);
    	btnDone.setText("Done");
    	OnClickListener l = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
	    		Act.finish();
				
			}
		};
    	btnDone.setOnClickListener(l);
    	
		// Put MainLL together
    	mainLL.addView(LLTip);
    	mainLL.addView(LLKeyBuzz);

    	mainLL.addView(btnDone);
    	setContentView(mainLL);
    }
    
	/**
	 * Returns a listener that raises the field's value by one and caps it at 999, so at 999 a
	 * press writes 999 again. It triggers no recalculation.
	 */
	public android.view.View.OnClickListener ButtonUpTipListener(final EditText et) {
		
    	return new OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer iValue = Integer.parseInt(et.getText().toString());
				iValue += 1 ;
				if (iValue > 999) {
					iValue = 999;
				}
				et.setText(iValue.toString());
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			}
		};
    }
	
	/**
	 * Lowers by one and floors at 0: a value of 0 becomes -1 and is clamped back to 0. Each press
	 * also requests long-press haptic feedback on the pressed button.
	 */
	public android.view.View.OnClickListener ButtonDownTipListener(final EditText et) {
		
    	return new OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer iValue = Integer.parseInt(et.getText().toString());
				iValue -= 1 ;
				if (iValue < 0) {
					iValue = 0;
				}
				et.setText(iValue.toString());
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			}
		};	
    }	
    
}
