/*
 * InputFilter that keeps an insertion only if every character is a digit; for example, pasting
 * "12a" returns "", so none of it is added, not just the 'a'.
 */
package com.vellanix.banking;

import android.text.InputFilter;
import android.text.Spanned;

final class DigitsOnlyInputFilter implements InputFilter {
	
	DigitsOnlyInputFilter(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		
		for (int i = start; i < end; i++) {
			if (!Character.isDigit(source.charAt(i))) {
				return "";
			}
		}
		return null;
	}
	final DynamicCanvas canvas;
}
