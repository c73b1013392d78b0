package com.vellanix.banking;

import android.util.Base64;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

public final class CryptoUtil {
    /**
     * Encrypts a message and encodes the result as Base64.
     *
     * @param message message to encrypt
     * @return Encrypt message
     */
    public static String encrypt(String message, SecretKey key, Cipher cipher) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Uses the platform default charset; decrypt builds the string with the same one.
        byte[] messageToBytes = message.getBytes();

        // Re-initialised on every call, so one cipher can be reused, though not from two threads
        // at once.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encryptedBytes = cipher.doFinal(messageToBytes);
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    /**
     * Decodes a Base64 message and decrypts it.
     *
     * @return decrypted String message
     */
    public static String decrypt(String encryptedMessage, SecretKey key, Cipher cipher) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Bad Base64 or a wrong key ends in an exception.
        byte[] encryptedBytes = Base64.decode(encryptedMessage, Base64.DEFAULT);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes);
    }

}
