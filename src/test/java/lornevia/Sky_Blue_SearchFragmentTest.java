/*
 * Runs the search screen under Robolectric and drives it with touches and clicks on the inflated
 * views. The tests check the typed text, key labels and sizes, and whether the keyboard, the
 * system keyboard and the header are visible. They also cover the dictionary dialog and the saved
 * preference. Every test gets a freshly started Activity, and its field and flipper are looked up
 * once. The helpers turn resource ids into clicks, so key presses run the same click handlers a
 * user would trigger.
 */
package lornevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import skyblue.themekeyboard.punjabipoetryonphoto.R;
import skyblue.themekeyboard.punjabipoetryonphoto.Sky_Blue_Constant;

@RunWith(RobolectricTestRunner.class)
public class Sky_Blue_SearchFragmentTest {

	private Sky_Blue_Open_Keyboard activity;
	private EditText field;
	private ViewFlipper flipper;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(Sky_Blue_Open_Keyboard.class);
		field = activity.findViewById(R.id.searchText);
		flipper = activity.findViewById(R.id.flipper);
	}

	/**
	 * Sends only an ACTION_DOWN at (1, 1), with no ACTION_UP; the tests show that is enough for
	 * the field to open a keyboard.
	 */
	private void touchField() {
		long now = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	private TextView key(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Clicks the keys in the order given, so tap(xQ, xSpace, xS2) types "q p".
	 */
	private void tap(int... ids) {
		for (int id : ids) {
			key(id).performClick();
		}
	}

	/**
	 * Asks Robolectric's shadow of the input method service whether the system soft keyboard was
	 * shown.
	 */
	private boolean systemKeyboardShown() {
		return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.isSoftInputVisible();
	}

	/**
	 * Key widths follow the screen width, dividing before multiplying. On a 1080-pixel screen xL
	 * is 120, xM is 135 and space is 135 * 5 = 675, while back and done keep fixed pixel sizes.
	 */
	@Test
	public void startShowsSearchScreenWithSizedLowerCaseKeys() {
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(View.VISIBLE, Sky_Blue_Open_Keyboard.rlMainHeader.getVisibility());
		assertEquals(1, flipper.getChildCount());
		assertEquals("q", key(R.id.xQ).getText().toString());
		assertEquals("p", key(R.id.xS2).getText().toString());
		assertEquals(width / 9, key(R.id.xL).getLayoutParams().width);
		assertEquals(width / 8, key(R.id.xM).getLayoutParams().width);
		assertEquals(width / 8 * 5, key(R.id.xSpace).getLayoutParams().width);
		assertEquals(60, key(R.id.xBack).getLayoutParams().width);
		assertEquals(50, key(R.id.xDone).getLayoutParams().height);
	}

	@Test
	public void touchingFieldShowsCustomKeyboard() {
		touchField();
		assertEquals(1, flipper.getChildCount());
		assertEquals(View.VISIBLE, flipper.getVisibility());
		assertTrue(Sky_Blue_Constant.BACK_ACTION);
		assertFalse(systemKeyboardShown());
	}

	/**
	 * The preference is written after the screen has started, so the choice must be read when the
	 * field is touched, not only at start.
	 */
	@Test
	public void touchingFieldAsksSystemKeyboardWhenPreferenceFalse() {
		activity.getSharedPreferences(Sky_Blue_Constant.SETTING_PREFERENCE, 0).edit()
				.putBoolean(Sky_Blue_Constant.SETTING_URDU_KEYBOARD_KEY, false).commit();
		touchField();
		assertTrue(systemKeyboardShown());
	}

	@Test
	public void keysTypeTheirTags() {
		touchField();
		tap(R.id.xQ, R.id.xSpace, R.id.xS2);
		assertEquals("q p", field.getText().toString());
	}

	/**
	 * Shift is pressed before each A. The first press turns the keys upper case and the second
	 * turns them back, so the field gets "A" and then "a".
	 */
	@Test
	public void shiftSwapsLowerAndUpperCase() {
		tap(R.id.xChange, R.id.xA);
		assertEquals("A", key(R.id.xA).getText().toString());
		assertEquals("A", field.getText().toString());
		tap(R.id.xChange, R.id.xA);
		assertEquals("a", key(R.id.xA).getText().toString());
		assertEquals("Aa", field.getText().toString());
	}

	/**
	 * xQ and xL take nS entries 0 and 10, "1" and "@". xNum's label swaps between "PU" and "12#",
	 * and shift is hidden only while the symbols show.
	 */
	@Test
	public void numKeyShowsSymbolsAndPuBringsLettersBack() {
		tap(R.id.xNum, R.id.xQ, R.id.xL);
		assertEquals("1@", field.getText().toString());
		assertEquals("PU", key(R.id.xNum).getText().toString());
		assertEquals(View.INVISIBLE, key(R.id.xChange).getVisibility());
		tap(R.id.xNum);
		assertEquals("q", key(R.id.xQ).getText().toString());
		assertEquals("12#", key(R.id.xNum).getText().toString());
		assertEquals(View.VISIBLE, key(R.id.xChange).getVisibility());
	}

	@Test
	public void backDeletesLastCharacter() {
		tap(R.id.xQ, R.id.xW, R.id.xBack);
		assertEquals("q", field.getText().toString());
	}

	/**
	 * Done hides the keyboard view inside the flipper rather than the flipper itself, and a later
	 * touch shows it again.
	 */
	@Test
	public void doneHidesKeyboardAndTouchShowsItAgain() {
		touchField();
		tap(R.id.xDone);
		assertEquals(View.GONE, flipper.getChildAt(0).getVisibility());
		touchField();
		assertEquals(View.VISIBLE, flipper.getChildAt(0).getVisibility());
	}

	/**
	 * The first back only closes the keyboard the touch opened; the second finishes the Activity.
	 */
	@Test
	public void backButtonClosesKeyboardBeforeLeaving() {
		touchField();
		activity.onBackPressed();
		assertEquals(View.GONE, flipper.getChildAt(0).getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Even after done has hidden the keyboard, displayUrduKeyBoard leaves exactly one flipper
	 * child and makes it visible.
	 */
	@Test
	public void displayUrduKeyBoardShowsKeyboardAsOnlyChild() {
		tap(R.id.xDone);
		activity.fragment.displayUrduKeyBoard();
		assertEquals(1, flipper.getChildCount());
		assertEquals(View.VISIBLE, flipper.getChildAt(0).getVisibility());
	}

	/**
	 * Item 0 clears the field, sets a plain text input type and saves false, so the next touch
	 * leaves the keyboard hidden; item 1 makes a touch show it again.
	 */
	@Test
	public void titleChoosesDictionary() {
		key(R.id.title).performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Select Dictionary", dialog.getTitle().toString());
		assertEquals("Hindi-English", dialog.getItems()[1].toString());
		tap(R.id.xQ);
		dialog.clickOnItem(0);
		assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
		assertEquals("", field.getText().toString());
		assertFalse(activity.getSharedPreferences(Sky_Blue_Constant.SETTING_PREFERENCE, 0)
				.getBoolean(Sky_Blue_Constant.SETTING_URDU_KEYBOARD_KEY, true));
		touchField();
		assertEquals(View.GONE, flipper.getChildAt(0).getVisibility());
		key(R.id.title).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		touchField();
		assertEquals(View.VISIBLE, flipper.getChildAt(0).getVisibility());
	}

	@Test
	public void listItemHidesHeader() {
		shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(2);
		assertEquals(View.GONE, Sky_Blue_Open_Keyboard.rlMainHeader.getVisibility());
	}
}
