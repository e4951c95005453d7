package com.constantstring.drillinghelper;

/**
 * Checks a typed text before the screens use it.
 */
public class illegalcharacters {
	/**
	 * True when the text is acceptable. Numeric fields are parsed right after this check, and the
	 * dictionary puts its words into SQL text, so a text is refused when it holds a quote, a
	 * backslash, a semicolon or a control character, or when it holds no letter and is still no
	 * number ("-", ".", "1.2.3"). Words of letters or Chinese pass.
	 */
	public static boolean illegalcharacters_str(String str) {
		if (str == null || str.trim().isEmpty()) {
			return false;
		}
		boolean word = false;
		for (char c : str.toCharArray()) {
			if (c == '\'' || c == '"' || c == '\\' || c == ';' || Character.isISOControl(c)) {
				return false;
			}
			word |= Character.isLetter(c);
		}
		if (!word) {
			try {
				Double.parseDouble(str);
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}
}
