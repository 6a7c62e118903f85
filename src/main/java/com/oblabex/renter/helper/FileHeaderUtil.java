package com.oblabex.renter.helper;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Guesses an image file's extension from its first three bytes. readFileHeader reads them,
 * bytesToHex turns them into an uppercase hex string, and getImageExtension matches that string
 * against fixed prefixes.
 */
public class FileHeaderUtil {
    /**
     * byte数组转换成16进制字符串
     *
     * @param src
     * @return
     */
    public static String bytesToHex(byte[] src) {
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(src.length);
        String stmp;
        int len = src.length;
        for (int n = 0; n < len; n++) {
            // Masking with 0xFF keeps negative bytes positive, and single digits get a leading 0.
            // For example, the bytes {0x0A, 0xFF} give "0AFF".
            stmp = Integer.toHexString(src[n] & 0xFF);
            if (stmp.length() < 2) {
                sb.append(0);
            }
            sb.append(stmp.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * 获取文件头信息，当做文件类型判断的依据
     *
     * @param filePath 文件路径
     * @return 文件头信息的hex字符串
     */
    public static String readFileHeader(String filePath) {
        FileInputStream is = null;
        // Any failure to open or read the file is swallowed and the empty string is returned.
        String value = "";
        try {
            is = new FileInputStream(filePath);
            // If the file is shorter than three bytes, the unread slots stay 0 and show up as
            // "00".
            byte[] b = new byte[3];
            /*
             * 读取文件头信息
             */
            is.read(b, 0, b.length);
            value = bytesToHex(b);
        } catch (Exception e) {
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return value;
    }


    public static String getImageExtension(String filePath) {
        String value = FileHeaderUtil.readFileHeader(filePath);
        String ext = "";
        // The first prefix that matches wins. An empty or unmatched header gives "".
        if (value.contains("FFD8FF")) {
            ext = ".jpg";
        } else if (value.contains("89504E")) {
            ext = ".png";
        } else if (value.contains("474946")) {
            ext = ".gif";
        } else if (value.contains("49492A")) {
            ext = ".tif";
        } else if (value.contains("424D")) {
            ext = ".bmp";
        }
        return ext;
    }
}
