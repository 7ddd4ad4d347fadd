/*
 * Three 26-entry key sets. Entry i of each set goes to the same key slot, so switching sets
 * relabels every key.
 */
package skyblue.themekeyboard.punjabipoetryonphoto;

/** The keyboard's sets, in the key slot order of Sky_Blue_SearchFragment.setKeys. */
public class Sky_Blue_Word {

	public static final String[] sL = { "q", "w", "e", "r", "t", "y", "u", "i", "o", "m", "l", "a", "s",
			"d", "f", "g", "h", "j", "k", "n", "p", "z", "x", "c", "v", "b" };

	public static final String[] cL = { "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "M", "L", "A", "S",
			"D", "F", "G", "H", "J", "K", "N", "P", "Z", "X", "C", "V", "B" };

	/**
	 * Symbols follow the letter slots: slot 0 (q) shows "1" and slot 10 (l) shows "@".
	 */
	public static final String[] nS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@", "#", "$",
			"%", "&", "*", "-", "+", "(", ")", "!", "?", "'", ":", ";", "/" };
}
