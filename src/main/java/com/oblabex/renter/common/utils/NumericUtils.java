/*
 * Turns a price string with an all-zero fractional part into its whole-number form. Any other
 * input comes back unchanged. For example, "12.00" becomes "12", while "12.50", "abc" and null are
 * returned as they are.
 */
package com.oblabex.renter.common.utils;

public class NumericUtils {
    /**
     * 如果能够把要转化的字符串的小数点全部转化转化为整数，则返回整数，
     * 否则就返回原小数
     */
    public static String getIntegerPrice(String strPrice) {
        if(strPrice != null && strPrice.contains(".")){
            String[] split = strPrice.split("\\.");

            // Only exactly one dot qualifies. "1.2.3" splits into 3 parts, and "12." splits into
            // just ["12"] because split drops trailing empty strings, so both are returned
            // unchanged.
            if(split.length == 2){
                // -1 stays in place when the suffix is not an int (for example "5x" or too many
                // digits), and that keeps the input unchanged.
                int suffixStrPrice = -1;
                try {
                    suffixStrPrice = Integer.parseInt(split[1]);
                } catch (NumberFormatException e) {
                }
                if(suffixStrPrice == 0){
                    try {
                        // parseInt normalises the integer part: "-5.0" gives "-5" and "007.0"
                        // gives "7". ".0" fails here because its prefix is empty, so it is left as
                        // ".0".
                        int preffixStrPrice = Integer.parseInt(split[0]);
                        strPrice = preffixStrPrice + "";
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        return strPrice;
    }
}
