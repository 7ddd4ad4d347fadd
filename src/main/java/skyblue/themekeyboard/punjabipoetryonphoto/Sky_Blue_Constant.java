/*
 * Names of the settings file and its dictionary key, plus a static flag shared by the search
 * screen and its keyboard code.
 */
package skyblue.themekeyboard.punjabipoetryonphoto;

public class Sky_Blue_Constant {

	public static final String SETTING_PREFERENCE = "sky_blue_settings";

	/** The dictionary choice: true keeps the custom keyboard, false hands over to the system one. */
	public static final String SETTING_URDU_KEYBOARD_KEY = "eng_filipino_flag";

	/** True while the custom keyboard is up, so that the back button closes it first. */
	public static boolean BACK_ACTION = false;
}
