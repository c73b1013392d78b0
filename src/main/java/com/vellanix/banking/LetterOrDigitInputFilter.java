package com.vellanix.banking;

import android.text.InputFilter;
import android.text.Spanned;

final class LetterOrDigitInputFilter implements InputFilter {
	LetterOrDigitInputFilter(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	private static final String ltrstr = " ";
	/**
	 * Letters, digits and spaces only; any other character rejects the whole insertion.
	 */
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			int flag = 0;
			for (int limit = 0; limit <= ltrstr.length()-1; limit++) {
				// A lone space typed at the start is dropped.
				if ( (dstart == 0) && source.equals(" ")) {
					return "";
				}
				if (ltrstr.charAt(limit) == source.charAt(i)) {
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
