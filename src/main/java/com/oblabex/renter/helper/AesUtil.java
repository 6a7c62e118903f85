/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the ciphertext as one Base64
 * line, or null if any step throws.
 */
package com.oblabex.renter.helper;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private static final String cipherTransformation = "AES/CBC/PKCS5PADDING";

    private static final String aesEncryptionAlgorithm = "AES";

    public static String encrypt(String key, String iv, String cleartext) {
        try {
            // The IV and key are the UTF-8 bytes of the given strings. AES needs a 16-byte IV and
            // a 16, 24 or 32-byte key, so other lengths make init throw and the method returns
            // null.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), aesEncryptionAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes());
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
