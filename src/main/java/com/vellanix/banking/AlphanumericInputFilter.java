/*
 * InputFilter that rejects a whole insertion if any character is not a letter, a digit or one of
 * the listed symbols, and blocks a lone space typed at the start.
 */
package com.vellanix.banking;

import android.text.InputFilter;
import android.text.Spanned;

final class AlphanumericInputFilter implements InputFilter {
	
	AlphanumericInputFilter(DynamicCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Symbols accepted in addition to letters and digits.
	 */
	private static final String allowedChars = ". @*#_-";
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			int flag = 0;

			// Compares the entire inserted text, so a single space at position 0 is refused, while
			// a space inside longer pasted text is judged by the symbol list.
			if ( (dstart == 0) && source.equals(" ")) {
				return "";
			}

			for (int index = 0; index < allowedChars.length(); index++) {
				if (allowedChars.charAt(index) == source.charAt(i)) {
					flag = 1;
				}
			}
			if (flag != 1 && !Character.isLetterOrDigit(source.charAt(i))) {
				return "";
			}

		}
		// null keeps the insertion as typed, while "" drops all of it.
		return null;
	}
	private final DynamicCanvas canvas;
}
