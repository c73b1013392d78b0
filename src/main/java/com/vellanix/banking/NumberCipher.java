/*
 * Performs one modular exponentiation in the constructor and keeps the decimal result; both inputs
 * must be base-10 digit strings, or BigInteger throws NumberFormatException.
 */
package com.vellanix.banking;

import java.math.BigInteger;

/**
 * Encrypts a block given as decimal digits with the server's public key: result = m^e mod n, in
 * decimal, where m is the digits and n the decimal modulus passed.
 */
final class NumberCipher {
	// The public exponent. The code names none, so 65537 (the usual RSA exponent) is used; the
	// server must use the same.
	static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);

	final String result;

	NumberCipher(String digits, String modulus) {
		// For example, digits "2" with modulus "7": 2^3 mod 7 = 1 and 65537 mod 3 = 2, so the
		// result is "4".
		result = new BigInteger(digits).modPow(PUBLIC_EXPONENT, new BigInteger(modulus)).toString();
	}
}
