/*
 * InputFilter that allows only digits and '.', dropping the whole insertion on any other
 * character; the number of dots is not limited, so "1.2.3" passes.
 */
package com.vellanix.banking;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter implements InputFilter {
	DecimalInputFilter(DynamicCanvas canvas) {
		this.canvas = canvas;
	}
	
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			if (!Character.isDigit(source.charAt(i)) && source.charAt(i) != '.') {
				return "";
			}
		}
		return null;
	}
	
	final DynamicCanvas canvas;
}
