/*
 * Runs a custom on-screen keyboard for one EditText inside a ViewFlipper, in place of the system
 * input method. The constructor inflates the key layout, adds it to the flipper, binds the letter
 * and control keys, sizes each row from the screen width, loads the initial labels and switches
 * the field into custom mode. Touches on the field show the custom keyboard or the system one,
 * chosen by a saved preference. Key presses come back through onClick, which swaps label sets,
 * appends key tags or deletes text. The field and keyboard root are static, so disableKeyboard and
 * any new instance act on the views of the last instance constructed.
 */
package lornevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import skyblue.themekeyboard.punjabipoetryonphoto.R;
import skyblue.themekeyboard.punjabipoetryonphoto.Sky_Blue_Constant;
import skyblue.themekeyboard.punjabipoetryonphoto.Sky_Blue_Word;

public class Sky_Blue_SearchFragment implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener{

	/**
	 * Hosts the keyboard; each show clears it and re-adds keyboardView, so the keyboard ends up as
	 * its only child.
	 */
	ViewFlipper viewFlipper;
	
	Context context;
	private LayoutInflater inflater;
	private View keyboardView;

	/**
	 * Letter keys indexed by layout slot; every slot must be filled, because the listener loops
	 * call a method on each element.
	 */
	private Sky_Blue_KeyboardButton[] mB;

	private Sky_Blue_KeyboardButton mNum;
	private Sky_Blue_KeyboardButton mBChange;
	private Sky_Blue_KeyboardButton mBdone;
	private Sky_Blue_KeyboardButton mBack;
	private Sky_Blue_KeyboardButton mBSpace;
	private static RelativeLayout mLayout;
	/**
	 * Static and overwritten by each constructor call, so it always refers to the last instance's
	 * field.
	 */
	public static EditText mEt;
	private int mWindowWidth;
	/**
	 * Scratch width that each row method recomputes before use.
	 */
	private int keyWidth;
	
	/**
	 * True means custom-keyboard mode; the dialog's choice and the saved preference both follow
	 * this value.
	 */
	boolean flagEnFl = true;
	private SharedPreferences settings;

	/**
	 * addText and backspace do nothing until this is true; onClick and onFocusChange set it, and
	 * nothing here sets it back to false.
	 */
	private boolean isEdit = false;
	private boolean isEdit1 = false;
	private String mUpper;
	private String mLower;

	/**
	 * Root of the inflated layout, held statically so the static disableKeyboard can hide it.
	 */
	private static RelativeLayout mKLayout;

	/**
	 * Needs an Activity as context, since setKeys casts it to read the display width. keyboardView
	 * must be inflated before setKeys, and the keys bound before the row methods size them.
	 */
	public Sky_Blue_SearchFragment(Context context, EditText edittext, ViewFlipper viewFlipper, TextView titletext) {
		mB = new Sky_Blue_KeyboardButton[26];
		mLower = "lower";
		mUpper = "upper";

		mEt = edittext;

		this.context = context;
		
		settings = context.getSharedPreferences(Sky_Blue_Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);
		
		this.viewFlipper = viewFlipper;
		// Closes any open system keyboard before the custom one is installed.
		mhideDefaultKeyboard(edittext);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		keyboardView = inflater.inflate(R.layout.sky_blue_keyboard_new, null);
		mKLayout = (RelativeLayout) keyboardView;
		
		viewFlipper.addView(keyboardView);
			
		setKeys();

		Typeface.createFromAsset(context.getAssets(), "fonts/HindiFonts.ttf");
		mEt.setOnTouchListener(this);
		
		setKeys();
		setFirstRow();
		setSecondRow();
		setThirdRow();
		setFourthRow();
		// Starts on the sL labels with the change key tagged "lower", so the first change press
		// switches to cL.
		changeShiftONLetters();
		changeShiftONTags();
		// flagEnFl starts true, so construction sets TYPE_NULL and attaches all listeners.
		enableHindiKeyboard();
		hideDefaultKeyboard();
		
		
	}

	public void mhideDefaultKeyboard(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		}

	/**
	 * Unlike the touch path, this leaves the flipper's own visibility and drawing order unchanged.
	 */
	public void displayUrduKeyBoard(){
		mhideDefaultKeyboard(mEt);
		viewFlipper.removeAllViews();
		viewFlipper.addView(keyboardView);
		enableKeyboard();
	}

	/**
	 * Reads the display width in pixels, which the row methods divide into key widths.
	 */
	private void setKeys() {
		/* Activity */
		Activity act = (Activity) context;
		
		/* To access the width */
		mWindowWidth = act.getWindowManager().getDefaultDisplay().getWidth();

		// Slots follow the layout rather than the alphabet: 9 is xM and 19 is xN, both sized in
		// the third row by setThirdRow. Slot i shows entry i of the Sky_Blue_Word arrays, so those
		// arrays may hold at most 26 entries.
		mB[0] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xQ);
		mB[1] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xW);
		mB[2] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xE);
		mB[3] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xR);
		mB[4] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xT);
		mB[5] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xY);
		mB[6] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xU);
		mB[7] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xI);
		mB[8] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xO);
		mB[10] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xL);
		mB[11] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xA);
		mB[12] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xS);
		mB[13] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xD);
		mB[14] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xF);
		mB[15] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xG);
		mB[16] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xH);
		mB[17] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xJ);
		mB[18] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xK);
		mB[20] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xS2);
		mB[21] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xZ);
		mB[22] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xX);
		mB[23] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xC);
		mB[24] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xV);
		mB[25] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xB);
		mB[19] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xN);
		mB[9] = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xM);
		mBSpace = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xSpace);
		mBdone = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xDone);
		mBChange = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xChange);
		mBack = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xBack);
		mNum = (Sky_Blue_KeyboardButton) keyboardView.findViewById(R.id.xNum);

		for (Sky_Blue_KeyboardButton key : mB) {
			key.setOnClickListener(this);
		}

		mBSpace.setOnClickListener(this);
		mBdone.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mBChange.setOnClickListener(this);
		mNum.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The change key toggles on its tag: "lower" moves to cL and sets the tag to "upper";
		// "upper" moves back to sL and sets it to "lower".
		if (v == mBChange) {
			if (mBChange.getTag().equals(mUpper)) {
				changeShiftONLetters();
				changeShiftONTags();
			} else if (mBChange.getTag().equals(mLower)) {
				changeCapitalLetters();
				changeCapitalTags();
			}
		} else if (v == mBdone || v == mBack || v == mBChange || v == mNum) {
			if (v == mBdone) {
				disableKeyboard();
			}
			if (v == mBack) {
				backspace(v);
			}

			if (v == mNum) {
				// The number key's tag selects the mode: "num" loads nS, hides the change key and
				// sets the tag to "PU"; "PU" always returns to the sL set, even if cL was showing
				// before.
				final String nTag = (String) mNum.getTag();
				if (nTag.equals("num")) {
					changeNumberSymbolLetters();
					changeNumberSymbolTags();
							mBChange.setVisibility(View.INVISIBLE);
				}
				if (nTag.equals("PU")) {
					changeShiftONLetters();
					changeShiftONTags();
				}
			}
		} else {
			// Every other view lands here, including the letter keys, space and the field itself,
			// which enableHindiKeyboard registers with this listener; views without a String tag
			// append nothing.
			isEdit = true;
			addText(v);
		}
	}

	private void changeShiftONLetters() {
		mBChange.setVisibility(View.VISIBLE);
		// Only the first sL.length slots are updated; any higher slots keep their previous label.
		for (int i = 0; i < Sky_Blue_Word.sL.length; i++) {
			mB[i].setText(Sky_Blue_Word.sL[i]);
		}
		mNum.setText("12#");
	}

	private void changeShiftONTags() {
		// The tag, not the label, is the text that addText appends.
		for (int i = 0; i < Sky_Blue_Word.sL.length; i++) {
			mB[i].setTag(Sky_Blue_Word.sL[i]);
		}
		mBChange.setTag("lower");
		mNum.setTag("num");

	}

	private void changeShiftOFFLetters() {
		mBChange.setVisibility(View.VISIBLE);

		for (int i = 0; i < Sky_Blue_Word.cL.length; i++) {
			mB[i].setText(Sky_Blue_Word.cL[i]);
		}

		mBChange.setTag("upper");
		mNum.setText("12#");
	}

	private void changeShiftOFFTags() {
		for (int i = 0; i < Sky_Blue_Word.cL.length; i++) {
			mB[i].setTag(Sky_Blue_Word.cL[i]);
		}
		mNum.setTag("num");
	}

	private void changeNumberSymbolLetters() {
		for (int i = 0; i < Sky_Blue_Word.nS.length; i++) {
			mB[i].setText(Sky_Blue_Word.nS[i]);
		}
		// The "PU" label matches the tag onClick checks to leave number mode.
		mNum.setText("PU");
	}

	private void changeNumberSymbolTags() {
		for (int i = 0; i < Sky_Blue_Word.nS.length; i++) {
			mB[i].setTag(Sky_Blue_Word.nS[i]);
		}
		mNum.setTag("PU");
	}

	private void changeCapitalLetters() {
		mBChange.setVisibility(View.VISIBLE);
		for (int i = 0; i < Sky_Blue_Word.cL.length; i++) {
			mB[i].setText(Sky_Blue_Word.cL[i]);
		}
		mBChange.setTag("upper");
		mNum.setText("12#");
	}

	private void changeCapitalTags() {
		for (int i = 0; i < Sky_Blue_Word.cL.length; i++) {
			mB[i].setTag(Sky_Blue_Word.cL[i]);
		}
		mNum.setTag("num");
	}

	/**
	 * Text always goes at the end of the field, whatever the cursor position.
	 */
	private void addText(View v1) {

		if (isEdit) {
			String str = (String) v1.getTag();
			if (str != null) {
				mEt.append(str);
			}
		}
	}

	private void removeCh(View v) {

		CharSequence chseq = mEt.getText();
		if (chseq != null && chseq.length() > 0) {
			mEt.setText("");
			mEt.append(chseq.subSequence(0, chseq.length()-1));
		}
	}

		@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.onTouchEvent(event);
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		switch(v.getId())
		{
		case R.id.searchText:
			// The preference defaults to true, so the custom keyboard shows until the dialog
			// stores false.
			if(settings.getBoolean(Sky_Blue_Constant.SETTING_URDU_KEYBOARD_KEY, true))
			{
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				viewFlipper.removeAllViews();
				viewFlipper.addView(keyboardView);
				enableKeyboard();
				viewFlipper.setVisibility(View.VISIBLE);
				// Raises the flipper above its siblings so the keys can receive touches.
				viewFlipper.bringToFront();
				Sky_Blue_Constant.BACK_ACTION = true;
				// Allows parent views to intercept touch events again.
				v.getParent().requestDisallowInterceptTouchEvent(false);
			}
			else
			{
				imm.showSoftInput(mEt, InputMethodManager.SHOW_IMPLICIT);
			}
			break;
		}
		return true;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (v == mEt && hasFocus) {
			isEdit = true;

		}
	}

	/**
	 * Rebuilds the text without its last char, for example "abc" becomes "ab"; empty text is left
	 * as it is.
	 */
	private void backspace(View v) {

		if (isEdit) {
			CharSequence cc = mEt.getText();
			if (cc != null && cc.length() > 0) {
				mEt.setText("");
				mEt.append(cc.subSequence(0, cc.length()-1));
			}
		}

	}

	/**
	 * BACK_ACTION is kept equal to the keyboard's visibility, true here and false in
	 * disableKeyboard.
	 */
	private void enableKeyboard() {
		mKLayout.setVisibility(View.VISIBLE);
		Sky_Blue_Constant.BACK_ACTION = true;
	}

	/**
	 * mKLayout stays null until an instance is constructed, so a call before then throws.
	 */
	public static void disableKeyboard() {
		mKLayout.setVisibility(View.GONE);
		Sky_Blue_Constant.BACK_ACTION = false;
	}

	private void hideDefaultKeyboard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
	}

	/**
	 * Returns a fixed value that no state of this class affects.
	 */
	public static int getResult() {
		return 28098;
	}

	/**
	 * Preselects entry 1 when custom mode is on and entry 0 when it is off.
	 */
	public void chooseLanguage() {
		CharSequence[] dictionaries = { "English-Hindi", "Hindi-English" };
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle("Select Dictionary");
		alert.setSingleChoiceItems(dictionaries, flagEnFl ? 1 : 0, new LanguageChoiceListener());

		alert.show();
	}

	class LanguageChoiceListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Choosing entry 0 turns custom mode off and entry 1 turns it on. The value is stored
			// under the key onTouch reads, and the field's text is cleared.
			flagEnFl = which != 0;
			enableHindiKeyboard();
			settings.edit().putBoolean(Sky_Blue_Constant.SETTING_URDU_KEYBOARD_KEY, flagEnFl).commit();
			mEt.setText("");
			dialog.dismiss();
		}
	}

	public void enableHindiKeyboard() {
		if (flagEnFl) {
			// TYPE_NULL keeps the system keyboard from opening for this field.
			mEt.setInputType(InputType.TYPE_NULL);

			// If any key slot is null, the exception is logged and the method returns before the
			// control keys and the field's listeners are attached.
			try {
				for (int i = 0; i < mB.length; ++i)
					mB[i].setOnClickListener(this);
			} catch (Exception e) {
				Log.w(getClass().getName(), e.toString());
				return;
			}
			mBSpace.setOnClickListener(this);
			mBdone.setOnClickListener(this);
			mBack.setOnClickListener(this);
			mBChange.setOnClickListener(this);
			mNum.setOnClickListener(this);
			mEt.setOnTouchListener(this);
			mEt.setOnFocusChangeListener(this);
			mEt.setOnClickListener(this);
		} else {
			// TYPE_CLASS_TEXT hands the field back to the system keyboard, and the custom listeners
			// are removed.
			mEt.setInputType(InputType.TYPE_CLASS_TEXT);
			mEt.setOnTouchListener(null);
			mEt.setOnFocusChangeListener(null);
			mEt.setOnClickListener(null);
			// Hides the custom keyboard and clears BACK_ACTION.
			disableKeyboard();
		}
	}

	/**
	 * Nine keys at width/9 each; a 1080-pixel display gives 120 per key, with 50 as the second
	 * value.
	 */
	private void setFirstRow() {
		keyWidth = mWindowWidth / 9;
		mB[1].setLayoutParams(keyWidth, 50);
		mB[2].setLayoutParams(keyWidth, 50);
		mB[3].setLayoutParams(keyWidth, 50);
		mB[4].setLayoutParams(keyWidth, 50);
		mB[5].setLayoutParams(keyWidth, 50);
		mB[6].setLayoutParams(keyWidth, 50);
		mB[7].setLayoutParams(keyWidth, 50);
		mB[8].setLayoutParams(keyWidth, 50);
		mB[0].setLayoutParams(keyWidth, 50);
	}

	private void setSecondRow() {
		keyWidth = mWindowWidth / 9;
		mB[10].setLayoutParams(keyWidth, 50);
		mB[11].setLayoutParams(keyWidth, 50);
		mB[12].setLayoutParams(keyWidth, 50);
		mB[13].setLayoutParams(keyWidth, 50);
		mB[14].setLayoutParams(keyWidth, 50);
		mB[15].setLayoutParams(keyWidth, 50);
		mB[16].setLayoutParams(keyWidth, 50);
		mB[17].setLayoutParams(keyWidth, 50);
		mB[18].setLayoutParams(keyWidth, 50);
	}

	/**
	 * Eight letter slots at width/8, for example 135 each at 1080; the back key gets fixed values
	 * of 60 and 50.
	 */
	private void setThirdRow() {
		keyWidth = mWindowWidth / 8;
		mB[20].setLayoutParams(keyWidth, 50);
		mB[21].setLayoutParams(keyWidth, 50);
		mB[22].setLayoutParams(keyWidth, 50);
		mB[23].setLayoutParams(keyWidth, 50);
		mB[24].setLayoutParams(keyWidth, 50);
		mB[25].setLayoutParams(keyWidth, 50);
		mB[9].setLayoutParams(keyWidth, 50);
		mB[19].setLayoutParams(keyWidth, 50);
		mBack.setLayoutParams(60, 50);
	}

	/**
	 * Space takes five of eight equal parts and the other three keys take one each, for example
	 * 675 plus three times 135 at 1080.
	 */
	private void setFourthRow() {
		keyWidth = mWindowWidth / 8;
		mBSpace.setLayoutParams(keyWidth * 5, 50);
		mNum.setLayoutParams(keyWidth, 50);
		mBdone.setLayoutParams(keyWidth, 50);
		mBChange.setLayoutParams(keyWidth, 50);
	}

	/**
	 * Ignores which item was clicked; any click hides the header.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		Sky_Blue_Open_Keyboard.rlMainHeader.setVisibility(View.GONE);
		
		
	}

	
}
