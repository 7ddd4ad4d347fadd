/*
 * Sets up the search screen and hands its title, search field, keyboard flipper and list to one
 * Sky_Blue_SearchFragment, which handles typing, the dictionary choice and list clicks. The back
 * button reads the shared Sky_Blue_Constant.BACK_ACTION flag to decide between closing the
 * keyboard and leaving.
 */
package lornevia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import skyblue.themekeyboard.punjabipoetryonphoto.R;
import skyblue.themekeyboard.punjabipoetryonphoto.Sky_Blue_Constant;

/** The search screen: a header with the title, the search field, a list, and the keyboard's flipper. */
public class Sky_Blue_Open_Keyboard extends Activity {

	/**
	 * Static so that other code and the tests can reach the header; each onCreate replaces it with
	 * the newest screen's view.
	 */
	public static RelativeLayout rlMainHeader;
	Sky_Blue_SearchFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_blue_open_keyboard);
		rlMainHeader = (RelativeLayout) findViewById(R.id.rlMainHeader);
		TextView title = (TextView) findViewById(R.id.title);
		fragment = new Sky_Blue_SearchFragment(this, (EditText) findViewById(R.id.searchText),
				(ViewFlipper) findViewById(R.id.flipper), title);
		title.setOnClickListener(v -> fragment.chooseLanguage());
		((ListView) findViewById(R.id.list)).setOnItemClickListener(fragment);
	}

	@Override
	public void onBackPressed() {
		// While the custom keyboard is up, back closes it instead of leaving the screen.
		if (Sky_Blue_Constant.BACK_ACTION) {
			// A static call on the class, not on this screen's fragment.
			Sky_Blue_SearchFragment.disableKeyboard();
		} else {
			super.onBackPressed();
		}
	}
}
