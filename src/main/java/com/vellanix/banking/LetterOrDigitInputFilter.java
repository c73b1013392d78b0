/*
 * InputFilter that lets through letters, digits and spaces, rejects the whole insertion otherwise,
 * and refuses an insertion that is exactly one space at the start of the field.
 */
package com.vellanix.banking;

import android.text.InputFilter;
import android.text.Spanned;

final class LetterOrDigitInputFilter implements InputFilter {
	LetterOrDigitInputFilter(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	private static final String allowedChars = " ";
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			int flag = 0;
			for (int index = 0; index <= allowedChars.length()-1; index++) {
				// Compares the whole inserted text, so " " at position 0 is refused while a space
				// typed after other text is allowed.
				if ( (dstart == 0) && source.equals(" ")) {
					return "";
				}
				if (allowedChars.charAt(index) == source.charAt(i)) {
					flag = 1;
				}
			}
			if (flag != 1 && !Character.isLetterOrDigit(source.charAt(i))) {
				return "";
			}
		}
		return null;
	}
	final DynamicCanvas canvas;
}
