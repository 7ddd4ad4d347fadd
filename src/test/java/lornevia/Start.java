/*
 * Starts the search screen and prints its view tree depth first. Each visible view gets one line
 * with its class, resource name, any text and its size, indented two spaces per level.
 */
package lornevia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher Activity as a user would and prints each visible view of its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		print(Robolectric.setupActivity(Sky_Blue_Open_Keyboard.class).getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// An invisible or gone view ends the walk for its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id have a non-positive id, so a name lookup is tried only for positive
		// ones.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " "
				+ view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
