/*
 * Encodes once in the constructor, turning spaces into "+"; if UTF-8 is reported unsupported, the
 * text is kept unencoded.
 */
package com.vellanix.banking;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL-encodes text as UTF-8, as the request text is encoded before it is sent. */
final class TextEncoder {
	final String encoded;

	TextEncoder(String text) {
		String value;
		try {
			value = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			value = text;
		}
		encoded = value;
	}
}
