/*
 * Main tip calculator screen, built from a bill amount field driven by an on-screen keypad, tip
 * percent and split counters, and three result rows for the total, the tip and each person's
 * share. onCreate builds the layout through SCSWidgets. It registers one recalculation callback in
 * two places: as the static insert used by the counters and as mInsert used by the keypad. Each
 * button press rewrites its field and then calls CalculateResults, which reads all three inputs
 * and rewrites the results. The options menu opens the Preferences screen.
 */
package com.nornevel.simpletip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class SimpleTipActivity extends Activity {
	EditText etTotalAmount;
	EditText etTip;
	EditText etSplit;
	TextView tvTotalPayAmountResult;
	TextView tvTotalTipAmountResult;
	TextView tvTotalSplitResult;
	/**
	 * Recalculation callback read by the keypad; the same object is passed to SCSWidgets.setInsert
	 * for the counters.
	 */
	SCSInsert mInsert;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout mainLL =SCSWidgets.getLinearLayout_Main_Portrait_Vertical(this);
        // Registered before any widget exists. That works because the callback reads the fields
        // only on a click, and onCreate has assigned them by then.
        SCSInsert insert = getInserts();
        SCSWidgets.setInsert(insert);
        mInsert = insert;

        // Total Amount
        TextView tvTotalAmount = SCSWidgets.getTextView(this,"Total Amount:",18,130);
        // Starts in the US currency form that the keypad and CalculateResults parse.
        etTotalAmount = SCSWidgets.getEditText_FillParentWrapParent_NoKeys_NoCursor_RightCenter(this,"$0.00",22);	
                
    	LinearLayout LLTotalAmount = SCSWidgets.getLinearLayout_withTwoChildren(this,tvTotalAmount,etTotalAmount);
    	
    	// Tip
    	TextView tvTip = SCSWidgets.getTextView(this,"Tip (%):",18,130);
    	// Tip counter from 0 to 999 percent in steps of 1, starting at 15, the same value reset
    	// writes back.
    	SCSWidgets.IncCount incCountTip = SCSWidgets.getIncCount(this,0,999,1,15);
    	etTip = incCountTip.getEditText();			
   		
    	LinearLayout LLTip = SCSWidgets.getLinearLayout_withTwoChildren(this,tvTip,incCountTip);
    
    	// Split 
    	TextView tvSplit = SCSWidgets.getTextView(this,"Split Bill:",18,130);
    	// Split counter starts at 1 and never goes below it through its buttons, so the per-person
    	// division never divides by zero from a button press.
    	SCSWidgets.IncCount incCountSplit = SCSWidgets.getIncCount(this,1,100,1,1);
    	etSplit = incCountSplit.getEditText();
    	LinearLayout LLSplit = SCSWidgets.getLinearLayout_withTwoChildren(this,tvSplit,incCountSplit);
    	
    	// Total To Pay
        TextView tvLabelTotalPayAmount = SCSWidgets.getTextView(this,"Total to Pay:",25,Color.WHITE,150,Gravity.CENTER_VERTICAL | Gravity.LEFT,Typeface.DEFAULT_BOLD);
         	
        tvTotalPayAmountResult = SCSWidgets.getTextView(this,"$0.00",25,Color.WHITE,150,Gravity.CENTER_VERTICAL | Gravity.RIGHT,Typeface.DEFAULT_BOLD);
        LinearLayout LLTotalPayAmountResult = SCSWidgets.getLinearLayout_withOneChildRight(this,tvTotalPayAmountResult);
        
    	LinearLayout LLTotalPayAmount = SCSWidgets.getLinearLayout_withTwoChildren(this,tvLabelTotalPayAmount,LLTotalPayAmountResult);
    	
    	// Total Tip Amount
    	TextView tvLabelTotalTipAmount = SCSWidgets.getTextView(this,"Total Tip:",18,Color.WHITE,150,Gravity.CENTER_VERTICAL | Gravity.LEFT,Typeface.DEFAULT_BOLD);	

    	tvTotalTipAmountResult = SCSWidgets.getTextView(this,"$0.00",18,Color.WHITE,150,Gravity.CENTER_VERTICAL | Gravity.RIGHT,Typeface.DEFAULT_BOLD);
    	LinearLayout LLTotalTipAmountResult = SCSWidgets.getLinearLayout_withOneChildRight(this,tvTotalTipAmountResult);
 
    	LinearLayout LLTotalTipAmount = SCSWidgets.getLinearLayout_withTwoChildren(this,tvLabelTotalTipAmount,LLTotalTipAmountResult);
    
    	
    	// Total Split
    	TextView tvLabelTotalSplit = SCSWidgets.getTextView(this,"Total Per Person:",18,Color.WHITE,150,Gravity.CENTER_VERTICAL | Gravity.LEFT,Typeface.DEFAULT_BOLD);	
	   	
	   	tvTotalSplitResult = SCSWidgets.getTextView(this,"$0.00",18,Color.WHITE,150,Gravity.CENTER_VERTICAL | Gravity.RIGHT,Typeface.DEFAULT_BOLD);
	   	LinearLayout LLTotalSplitResult = SCSWidgets.getLinearLayout_withOneChildRight(this,tvTotalSplitResult);
		
	   	LinearLayout LLTotalSplit = SCSWidgets.getLinearLayout_withTwoChildren(this,tvLabelTotalSplit,LLTotalSplitResult);
	   	
    	// Numeric Keypad is set to Total Amount
    	SCSWidgets scsWidget = new SCSWidgets(this);
    	// NumericKeyPad is an inner class and needs the enclosing instance created just above.
    	SCSWidgets.NumericKeyPad NKP = scsWidget.new NumericKeyPad(this);
    	// Only the total amount field receives keypad input; tip and split change through their
    	// counters.
    	NKP.SetNumericKeyPadRegistration(etTotalAmount);
    	
		// Put MainLL together
    	mainLL.addView(LLTotalAmount);
    	mainLL.addView(LLTip);
    	mainLL.addView(LLSplit);
    	mainLL.addView(LLTotalPayAmount);
    	mainLL.addView(LLTotalTipAmount);
    	mainLL.addView(LLTotalSplit);
        mainLL.addView(NKP);
    	setContentView(mainLL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Adds one item whose title comes from the preference_name string.
    	menu.add(R.string.preference_name);
    	return true;
    }

    /** The only item is Preferences. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Any selected item opens Preferences, since the menu holds only one.
    	startActivity(new Intent(this, Preferences.class));
    	return true;
    }

	/**
	 * Restores the start values of every input and result. It does not recalculate; the keypad's
	 * Reset handler runs CalculateResults right after calling it.
	 */
	public void reset() {
		tvTotalPayAmountResult.setText("$0.00");
		tvTotalTipAmountResult.setText("$0.00");
		tvTotalSplitResult.setText("$0.00");
		etSplit.setText("1");
		etTip.setText("15");
		etTotalAmount.setText("$0.00");
	}
	public SCSInsert getInserts(){
		return new SCSInsert() {
			@Override
			public void CalculateResults() {
				// Reads tip and split as numbers and the amount as US currency, then computes tip
				// = amount * percent / 100, total = amount + tip and share = total / split. For
				// $40.00, 15 and 2 this gives a tip of 6.00, a total of 46.00 and 23.00 each, all
				// formatted back as US dollars. The arithmetic is float, and rounding happens only
				// in the formatter.
				NumberFormat nf  = NumberFormat.getCurrencyInstance(Locale.US);
				Float fTip = Float.parseFloat(etTip.getText().toString());
				Float fSplit = Float.parseFloat(etSplit.getText().toString());
				Float fTotalAmount = 0f;
				String mealprice = etTotalAmount.getText().toString();
				try {
					fTotalAmount = nf.parse(mealprice).floatValue();
				} catch (ParseException e) {
					e.printStackTrace();
				}				
				Float fTipPercent = fTip / 100;
				Float fTotalPayTip = fTotalAmount * fTipPercent;
				Float fTotalPayAmount = fTotalAmount + fTotalPayTip;
				Float fSplitPay = fTotalPayAmount / fSplit;
				tvTotalPayAmountResult.setText(nf.format(fTotalPayAmount));
				tvTotalTipAmountResult.setText(nf.format(fTotalPayTip));
				tvTotalSplitResult.setText(nf.format(fSplitPay));
			}
		};
	}
	private void oldCode() {
	}
}
