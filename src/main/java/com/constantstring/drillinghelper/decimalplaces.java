package com.constantstring.drillinghelper;

/**
 * Turns the saved decimal-places setting into a DecimalFormat pattern.
 */
public class decimalplaces {
	/**
	 * "N位" (N from 2 to 10, as the settings tab saves it) gives "0." followed by N zeros, so
	 * "2位" gives "0.00". Anything else, such as the "" read before a setting was saved, gives the
	 * first-run default of 2 places.
	 */
	public static String decimalplaces_convert(String decimalplaces_str) {
		int places = 2;
		if (decimalplaces_str != null && decimalplaces_str.matches("\\d+位?")) {
			int digits = Integer.parseInt(decimalplaces_str.replace("位", ""));
			if (digits >= 2 && digits <= 10) {
				places = digits;
			}
		}
		StringBuilder pattern = new StringBuilder("0.");
		for (int i = 0; i < places; i++) {
			pattern.append('0');
		}
		return pattern.toString();
	}
}
