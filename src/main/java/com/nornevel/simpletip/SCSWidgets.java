/*
 * Factory helpers that build configured TextView, EditText and LinearLayout views, plus two
 * composite widgets used by the tip screen. IncCount is a read-only number field between down and
 * up buttons that steps by a fixed increment within a min and max. NumericKeyPad is a 3-by-4
 * button grid that edits a registered field as a US dollar amount. Both are inner classes, so they
 * need an enclosing SCSWidgets instance. After each change they recalculate: IncCount through the
 * static m_insert, which setInsert sets, and the keypad through the host activity's mInsert field.
 */
package com.nornevel.simpletip;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

	public class SCSWidgets {
	
	/**
	 * Stores nothing and ignores the context; an instance serves as the enclosing object needed to
	 * create the inner widget classes.
	 */
	public SCSWidgets(Context context) {
		}
	

	/**
	 * Applies every styling argument exactly as given, with no defaults.
	 */
	public static TextView getTextView(
			             Context context,			  
				         String text,
				         int textSize,
				         int textColor,
				         int textWidth,
				         int theGravity,
				         Typeface theTypeface
			            ) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(textSize);
		tv.setTextColor(textColor);
		tv.setWidth(textWidth);
		tv.setTypeface(theTypeface);
		tv.setGravity(theGravity);
		return tv;
	}	

	public static TextView getTextView(
             Context context,			  
	         String text,
	         int textSize,
	         int textColor,
	         int textWidth,
	         int theGravity
            ) {
		// In this overload a zero argument means use the default: textSize 0 becomes 16, textColor
		// 0 becomes white and width 0 becomes 130 pixels. As a result, a color whose value is 0
		// cannot be requested. A null text shows the literal word null, and the typeface is always
		// bold.
		String myText = (text==null)?"null":text;
		int myTextSize = (textSize==0)?16:textSize;
		int myTextColor = (textColor==0)?Color.WHITE:textColor;
		int myTextWidth = (textWidth==0)?130:textWidth;
		int myTheGravity = (theGravity==0)?Gravity.CENTER_VERTICAL|Gravity.LEFT:theGravity;
		
		TextView tv = new TextView(context);
		tv.setText(myText);
		tv.setTextSize(myTextSize);
		tv.setTextColor(myTextColor);
		tv.setWidth(myTextWidth);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setGravity(myTheGravity);
		return tv;
	}	

	public static TextView getTextView(
            Context context,			  
	         String text,
	         int textSize,
	         int textWidth
           ) {
		// Same zero-means-default rule, but the default size is 18. Color, bold typeface and left,
		// vertically centered gravity are fixed.
		String myText = (text==null)?"null":text;
		int myTextSize = (textSize==0)?18:textSize;
		int myTextWidth = (textWidth==0)?130:textWidth;
		
		TextView tv = new TextView(context);
		tv.setText(myText);
		tv.setTextSize(myTextSize);
		tv.setTextColor(Color.WHITE);
		tv.setWidth(myTextWidth);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return tv;
	}	
	
	/**
	 * Sets full width, wrap-content height, right-aligned text, a hidden cursor and no key
	 * listener. Without a key listener only code can change the text, as the keypad does.
	 */
	public static EditText getEditText_FillParentWrapParent_NoKeys_NoCursor_RightCenter (
			Context context,
			String text,
			int textSize
			){
		EditText et = new EditText(context);
		et.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		et.setText(text);
		et.setTextSize(textSize);
		et.setCursorVisible(false);
		et.setKeyListener(null);
		return et;
	}
	
	public static LinearLayout getLinearLayout_Main_Portrait_Vertical(
			Context context
			) {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		// The context must be an Activity or this cast throws. As a side effect the screen is
		// locked to portrait.
		Activity Act = (Activity)context;
    	Act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		return ll;
	}	
	
	public static LinearLayout getLinearLayout_withTwoChildren(
			Context context,
			View Child1,
			View Child2
			){
		LinearLayout ll = new LinearLayout(context);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.addView(Child1);
		ll.addView(Child2);		
		return ll;
	}	

	public static LinearLayout getLinearLayout_withOneChildRight(
			Context context,
			View Child1
			){
		LinearLayout ll = new LinearLayout(context);
		// Matching the parent width with right gravity pushes the single child to the right edge
		// of the row.
		ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		ll.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		ll.addView(Child1);		
		return ll;
	}	

	
	
	public static IncCount getIncCount(
			Context context,
			int intMin,
			int intMax,
			int intInc,
			int intStartValue
			) {
		// IncCount is an inner class, so a throwaway enclosing instance is created to construct
		// it.
		SCSWidgets w = new SCSWidgets(context);
		return w.new IncCount(context,intMin,intMax,intInc,intStartValue);
	}
	
	/**
	 * Shared by every IncCount. Both button listeners read it at click time, so it only has to be
	 * set before the first press; while it is null, presses skip recalculation.
	 */
	static SCSInsert m_insert;
	static public void setInsert(SCSInsert insert) {
			m_insert = insert;
	}
	
	public class IncCount extends LinearLayout {
		/**
		 * These defaults are overwritten by the only constructor.
		 */
		int mMin = 0; 
		int mMax = 99;
		int mInc = 1;
		int mStartValue = 15;
		EditText m_et = null;
		ImageButton mUpImageButton = null;
		ImageButton mDownImageButton = null;
		
		public IncCount(Context context, int intMin, int intMax, int intInc, int intStartValue){
			super(context);
			mMin = intMin;
			mMax = intMax;
			mInc = intInc;
			mStartValue = intStartValue;
			
			// Called once from the constructor; each further call would add another down button,
			// field and up button and repoint the stored references.
			BuildIncCount(context);
		}
		
    	public void BuildIncCount(Context context) {
    		setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

    		ImageButton btnDown = new ImageButton(context);
    		btnDown.setImageResource(R.drawable.deleteme);
    		// The 0.3 weight lets the two buttons share leftover row width, while the field keeps
    		// its fixed 56 pixel width.
    		btnDown.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,0.3f));
    		btnDown.setHapticFeedbackEnabled(true);
    		mDownImageButton = btnDown;
    		
    		EditText et = new EditText(context);
    		et.setGravity(Gravity.CENTER);
    		// Shows the start value. With key input removed, only the buttons and code that sets
    		// the text change it afterwards.
    		et.setText(Integer.toString(mStartValue));
    		et.setWidth(56);
    		et.setCursorVisible(false);
    		et.setKeyListener(null);
    		m_et = et;
    		
    		ImageButton btnUp = new ImageButton(context);
    		btnUp.setImageResource(R.drawable.addme);
    		btnUp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,0.3f));
    		btnUp.setHapticFeedbackEnabled(true);
    		mUpImageButton = btnUp;
    		
    		addView(btnDown);
    		addView(et);
    		addView(btnUp);    		
    		btnDown.setOnClickListener(ButtonDownListener(et));
    		btnUp.setOnClickListener(ButtonUpListener(et));
    		
    	}    	
    	
    	public EditText getEditText() {
    		return m_et;
    	}
    	
    	public android.widget.ImageButton getUpImageButton() {
    		return mUpImageButton;
    	}

    	public android.widget.ImageButton getDownImageButton() {
    		return mDownImageButton;
    	}

    	
    	public android.view.View.OnClickListener ButtonDownListener(final EditText et) {
    		
        	return new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Parses the current text, subtracts the increment and clamps at the minimum:
    				// with min 1 and a value of 1, 1 - 1 = 0 is raised back to 1. Recalculation
    				// runs after the new text is written, so it reads the updated value.
    				Integer iValue = Integer.parseInt(et.getText().toString());
    				iValue -= mInc ;
    				if (iValue < mMin) {
    					iValue = mMin;
    				}
    				et.setText(iValue.toString());
    				if (m_insert != null) {
    					m_insert.CalculateResults();
    				}
    				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);   				
    			}
    		};
        }
    	public android.view.View.OnClickListener ButtonUpListener(final EditText et) {
    		
        	return new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				Integer iValue = Integer.parseInt(et.getText().toString());
    				// Adds the increment and clamps at the maximum: with max 999, 999 + 1 = 1000
    				// is lowered to 999. The text must hold a plain integer for parseInt.
    				iValue += mInc ;
    				if (iValue > mMax) {
    					iValue = mMax;
    				}
    				et.setText(iValue.toString());
    				if (m_insert != null) {
    					m_insert.CalculateResults();
    				}
    				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);    				
    			}
    		};
        }      	
    }
	
	public class NumericKeyPad extends LinearLayout {
		/**
		 * Cast from the constructor context, so the keypad must be created with an Activity. Its
		 * buttons use it as their context.
		 */
		Activity Act;
		private LinearLayout m_LL;
		private EditText m_et = null;
		/**
		 * The first two constructors leave the target field null, so presses do nothing until
		 * SetNumericKeyPadRegistration sets one.
		 */
		public NumericKeyPad(Context context) {
			super(context);
			Act = (Activity)context;				
			CreateNumberPad();
		}
		public NumericKeyPad(Context context, AttributeSet attrs) {
			super(context,attrs);
			Act = (Activity)context;
			CreateNumberPad();			
		} 
		public NumericKeyPad(Context context, EditText et) {
			super(context);
			Act = (Activity)context;
			m_et = et;
			CreateNumberPad();
		}		
		public Button CreateButton(
				Activity EBA,
				String strNumber,
				LinearLayout LLx
				) {
			Button btn = new Button(EBA);
			btn.setWidth(100);
			btn.setText(strNumber);
			btn.setTextSize(20);
			btn.setHapticFeedbackEnabled(true);
			
			OnClickListener OCL = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a target the press is ignored entirely, including recalculation and
					// haptic feedback.
					if (m_et != null) {
						Button btnx = (Button)v;
						if (btnx.getText() == "Reset") {
							// Reset requires the target field to belong to a SimpleTipActivity,
							// which restores all defaults.
							SimpleTipActivity STA = (SimpleTipActivity)m_et.getContext();
							STA.reset();
						// Delete was pressed
						} else if (btnx.getText() == "Del") {
							// Deleting drops the last digit and shifts the point one place left.
							// $5.37 becomes $5.3, then $53 once the point is removed, then $.53
							// with the point put back before the last two digits. Under five
							// characters, $ becomes $0 and the point is rebuilt, so $.53 turns
							// into $0.53. The parse and format below normalize the result.
							String me = m_et.getText().toString();
							if (me.length()>0 ) {
								me = me.substring(0,me.length()-1);
								me = me.replace(".", "");
								me = me.substring(0,me.length()-2) + "." + me.substring(me.length()-2,me.length());								
								if (me.length()<5 ) {
									me = me.replace("$", "$0").replace(".", "");
									me = me.substring(0,me.length()-2) + "." + me.substring(me.length()-2,me.length());															
								}
							}
							// If parsing fails the value stays 0, so the field shows $0.00.
							Float fme = 0f;
							NumberFormat nf  = NumberFormat.getCurrencyInstance(Locale.US);
							try {
								fme = nf.parse(me).floatValue();
							} catch (ParseException e) {
								e.printStackTrace();
							}
							m_et.setText(nf.format(fme));
						} else { // Number was Pressed
							String me = m_et.getText().toString();
							// Once the text is longer than nine characters, digit presses are
							// ignored.
							if (me.length()>9 ) {
								return;
							} 
							// A new digit enters as the last cent and shifts the rest left. The
							// leading space stands in for the removed point, so iLength, taken
							// before the removal, still marks the end. $0.53 plus 7 gives $0.537,
							// then " $0537", then $05.37; that is over five characters, so $0
							// becomes $ and the result is $5.37. From $0.00, pressing 5 gives
							// $00.05, which becomes $0.05.
							me = me + btnx.getText();
							int iLength = me.length();
							me = " " + me.replace(".", "");

							me = me.substring(1,iLength-2) + "." + me.substring(iLength-2,iLength);
							me = me.replace("$00.", "$0.");
							if (me.length()>5 ) {
								me = me.replace("$0", "$");									
							}
							Float fme = 0f;
							NumberFormat nf  = NumberFormat.getCurrencyInstance(Locale.US);
							try {
								fme = nf.parse(me).floatValue();
							} catch (ParseException e) {
								e.printStackTrace();
							}
							m_et.setText(nf.format(fme));
						}
						// Every handled press, Reset included, ends by recalculating through the
						// activity's callback.
						SimpleTipActivity STA = (SimpleTipActivity)m_et.getContext();
						STA.mInsert.CalculateResults();
						btn.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
					}
				}
			};
			btn.setOnClickListener(OCL);
			LLx.addView(btn);
			return btn;
			
		}
		
		/**
		 * The keypad itself is the vertical container. It holds four centered rows of three
		 * buttons: 1 to 3, 4 to 6, 7 to 9, then Reset, 0 and Del.
		 */
		public void CreateNumberPad() {
			LinearLayout LL = this; 
			m_LL = LL;   
			LL.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout LL2 = new LinearLayout(Act);
			LL2.setOrientation(LinearLayout.HORIZONTAL);
			LL2.setGravity(Gravity.CENTER_HORIZONTAL);
			
			LinearLayout LL3 = new LinearLayout(Act);
			LL3.setOrientation(LinearLayout.HORIZONTAL);
			LL3.setGravity(Gravity.CENTER_HORIZONTAL);
			
			LinearLayout LL4 = new LinearLayout(Act);
			LL4.setOrientation(LinearLayout.HORIZONTAL);
			LL4.setGravity(Gravity.CENTER_HORIZONTAL);

			LinearLayout LL5 = new LinearLayout(Act);
			LL5.setOrientation(LinearLayout.HORIZONTAL);
			LL5.setGravity(Gravity.CENTER_HORIZONTAL);
			
			
			LL.addView(LL2);
			LL.addView(LL3);
			LL.addView(LL4);
			LL.addView(LL5);
			
			CreateButton(Act,"1", LL2);
			CreateButton(Act,"2", LL2);
			CreateButton(Act,"3", LL2);
					
			CreateButton(Act,"4", LL3);
			CreateButton(Act,"5", LL3);
			CreateButton(Act,"6", LL3);
			
			CreateButton(Act,"7", LL4);
			CreateButton(Act,"8", LL4);
			CreateButton(Act,"9", LL4);
			
			CreateButton(Act,"Reset", LL5);
			CreateButton(Act,"0", LL5);
			CreateButton(Act,"Del", LL5);

		}
	
		/**
		 * Points key presses at a field; calling it again retargets the keypad.
		 */
		public void SetNumericKeyPadRegistration(EditText et) {
			m_et = et;
		}
	}
}
