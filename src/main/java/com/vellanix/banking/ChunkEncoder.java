/*
 * Builds encryptedData once, in the constructor. The text is cut into 12-character slices, and
 * each slice becomes a digit string. Each digit string goes to NumberCipher with the same modulus,
 * and the results are joined in slice order.
 */
package com.vellanix.banking;

/**
 * Encrypts text in blocks as MenuNavigator.encryptBlocks does: 12 characters a block, each character
 * written as its decimal code with a "0" before codes below 'd', each block's digits encrypted by
 * NumberCipher over the modulus passed, and the results joined with '|'. Blank blocks are skipped.
 */
final class ChunkEncoder {
	final String encryptedData;

	ChunkEncoder(String text, String modulus) {
		StringBuilder data = new StringBuilder();
		for (int start = 0; start < text.length(); start += 12) {
			String block = text.substring(start, Math.min(start + 12, text.length()));
			if (block.trim().equals("")) {
				continue;
			}
			StringBuilder digits = new StringBuilder();
			for (char c : block.toCharArray()) {
				// The padding makes codes under 100 three digits wide: 'A' (65) becomes "065",
				// while 'z' (122) stays "122".
				if (c < 'd') {
					digits.append('0');
				}
				digits.append((int) c);
			}
			// '|' goes only between results, so a single block gives no separator.
			if (data.length() > 0) {
				data.append('|');
			}
			data.append(new NumberCipher(digits.toString(), modulus).result);
		}
		encryptedData = data.toString();
	}
}
