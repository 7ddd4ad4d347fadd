/*
 * A keyboard key: a Button that can be resized in pixels.
 */
package lornevia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

/** A key of the custom keyboard: a Button whose size is set in pixels. */
public class Sky_Blue_KeyboardButton extends Button {

	public Sky_Blue_KeyboardButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Edits the key's current params, so the key must already have them, as it does after
	 * inflation into a parent.
	 */
	public void setLayoutParams(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}
}
