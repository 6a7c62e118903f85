/*
 * Hashes text with MD5 over its UTF-8 bytes and renders the digest as lower-case hex; encrypt and
 * encode are the same call under other names.
 */
package com.oblabex.renter.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests in lower-case hex, as passwords are sent to the server.
 */
public class CryptoUtil {

    /**
     * The MD5 of text as hex; length 32 gives the whole digest, 16 its middle 16 characters.
     */
    public static String digest(String text, int length) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff stops negative bytes from being sign-extended, so each byte
                // gives exactly two hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            // Any length other than 16, not only 32, returns the full digest; the short form is
            // characters 8 to 23.
            return length == 16 ? hex.substring(8, 24) : hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text, int length) {
        return digest(text, length);
    }

    public static String encode(String text, int length) {
        return digest(text, length);
    }
}
