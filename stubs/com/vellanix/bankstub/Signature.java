/*
 * Part of the bank server stand-in (outside code). The app encrypts its key (the request's
 * signature field) and every secret field it sends (mPIN, passwords: specs ending in 'Y') in
 * blocks: 12 characters a block, each character as its decimal code with a "0" before codes below
 * 'd', each block's digits raised to the public exponent 65537 modulo the bank's modulus, the
 * blocks joined with '|'. The encryption is deterministic, so the bank checks a secret by
 * encrypting the value it holds the same way and comparing.
 */
package com.vellanix.bankstub;

import java.math.BigInteger;

final class Signature {
    private static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);

    private Signature() {
    }

    /** The text encrypted block-wise under the modulus. */
    static String of(String text, String modulus) {
        BigInteger n = new BigInteger(modulus);
        StringBuilder out = new StringBuilder();
        for (int start = 0; start < text.length(); start += 12) {
            String block = text.substring(start, Math.min(start + 12, text.length()));
            if (block.trim().isEmpty()) {
                continue;
            }
            StringBuilder digits = new StringBuilder();
            for (char c : block.toCharArray()) {
                if (c < 'd') {
                    digits.append('0');
                }
                digits.append((int) c);
            }
            if (out.length() > 0) {
                out.append('|');
            }
            out.append(new BigInteger(digits.toString()).modPow(PUBLIC_EXPONENT, n));
        }
        return out.toString();
    }

    /** A secret field as the app sends it. */
    static String secret(String plain) {
        return of(plain, BankServer.SIGNATURE_MODULUS);
    }
}
