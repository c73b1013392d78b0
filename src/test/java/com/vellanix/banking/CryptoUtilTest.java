/*
 * Round-trips a phone number through CryptoUtil.encrypt and decrypt with a fresh 128-bit AES key
 * and one Cipher object passed to both calls.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    /** The stored profile fields are encrypted this way by MenuNavigator and decrypted by SplashScreen. */
    @Test
    public void storedValueDecryptsWithTheSameKey() throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        SecretKey key = kgen.generateKey();
        Cipher cipher = Cipher.getInstance("AES");

        String stored = CryptoUtil.encrypt("9876543210", key, cipher);

        // The stored form must differ from the plain number even after any surrounding whitespace
        // is trimmed.
        assertNotEquals("9876543210", stored.trim());
        assertEquals("9876543210", CryptoUtil.decrypt(stored, key, cipher));
    }
}
