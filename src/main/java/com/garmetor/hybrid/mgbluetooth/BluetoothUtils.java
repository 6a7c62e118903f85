/*
 * Two static converters between byte arrays and hex text. Each returns null when given null.
 */
package com.garmetor.hybrid.mgbluetooth;

/**
 * Bytes to and from hex text, e.g. {0x0A, (byte) 0xFF} and "0aff".
 */
public class BluetoothUtils {

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The b & 0xFF mask turns a byte of -1 into 255, so %02x writes "ff" rather than a
            // sign-extended value.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        hex = hex.replace(" ", "");
        // An odd length drops the last digit: "abc" gives one byte, 0xab.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
