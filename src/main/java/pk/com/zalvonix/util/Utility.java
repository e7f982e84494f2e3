/*
 * Static helpers for board square indexing, keypad key mapping, delimiter splitting and integer
 * parsing with a fallback.
 */
package pk.com.zalvonix.util;

import java.util.Vector;

public class Utility {

	/**
	 * Example: x = 3 and y = 2 give 16 + 3 = 19; results are distinct only for x in 0 to 7.
	 */
	public static int getSquare(int x, int y) {
		return (y << 3) + x; // y*8+x
	}

	/**
	 * Case labels are character constants, so keyCode must be a character code; '2' gives A, and
	 * an unmatched key gives an empty string.
	 */
	public static String getCharAtKeyCode(int keyCode) {
		String square = "";
		switch (keyCode) {
		case '1':
			square = "1";
			break;
		case '2':
			square = "A";
			break;
		case '3':
			square = "D";
			break;
		case '4':
			square = "G";
			break;
		case '5':
			square = "J";
			break;
		case '6':
			square = "M";
			break;
		case '7':
			square = "P";
			break;
		case '8':
			square = "T";
			break;
		case '9':
			square = "W";
			break;
		}
		return square;
	}
	
	/**
	 * Only '2' to '9' map to their own digit; any other key gives an empty string.
	 */
	public static String getIntegerAtKeyCode(int keyCode) {
		String iteger = "";
		switch (keyCode) {
		case '2':
			iteger = "2";
			break;
		case '3':
			iteger = "3";
			break;
		case '4':
			iteger = "4";
			break;
		case '5':
			iteger = "5";
			break;
		case '6':
			iteger = "6";
			break;
		case '7':
			iteger = "7";
			break;
		case '8':
			iteger = "8";
			break;
		case '9':
			iteger = "9";
			break;
		}
		return iteger;
	}

	/**
	 * Drops blank pieces but does not trim the kept ones: "a, ,b" gives a and b, while "a, b"
	 * gives a and " b".
	 */
	public static Vector<String> stringTokenizer(String text, String delimeter) {
		Vector<String> temp = new Vector<String>();
		int i;
		text = text.trim();

		i = text.indexOf(delimeter);
		while (i != -1) {
			if (text.substring(0, i).trim().length() > 0)// if not empty
			{
				temp.addElement(text.substring(0, i));
			}

			text = text.substring(i + delimeter.length(), text.length());
			i = text.indexOf(delimeter);
		}
		if (i == -1) {
			if (text.trim().length() > 0) {
				temp.addElement(text);
			}

		}
		return temp;

	}
	
	/**
	 * Any failure, including null, a leading space or overflow, returns defaultVal; " 5" gives the
	 * default.
	 */
	public static int parseInt(String value, int defaultVal) {
		try {
			return Integer.parseInt(value);
		} catch (Exception ex) {

		}
		return defaultVal;
	}
}
