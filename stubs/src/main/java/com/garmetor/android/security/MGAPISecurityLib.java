// Stand-in for the native signing library mgapisecurity-lib that MGAPISecurity calls: no key of its
// own, the signature is the SHA-256 digest (lower-case hex) of the string to sign.
package com.garmetor.android.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MGAPISecurityLib {

    public static boolean init(Context context) {
        return true;
    }

    public static String sign(String param) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(param.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
