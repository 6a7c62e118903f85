/*
 * Turns text into a search key made of the lowercase initials followed by the lowercase full
 * pinyin. It also maps such a key to an index label for grouping.
 */
package com.oblabex.renter.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 描述：提供字符串的拼音
 */

public class PinyinUtil {
    /**
     * 将汉字串转化为拼音字符串
     *
     * @param chines utf-8编码字符串
     * @return 字符串首字母+全拼音
     */
    public static String toPinyin(String chines) {
        if (chines == null) {
            return null;
        }
        try {
            // The character 重 is swapped for "chong" before conversion.
            String str = chines.replace("重", "chong");
            ArrayList<HanziToPinyin.Token> list = HanziToPinyin.getInstance().get(str);
            StringBuilder pinyinFirstWord = new StringBuilder();
            StringBuilder pinyinAllWord = new StringBuilder();
            if (list != null && list.size() > 0) {
                for (HanziToPinyin.Token pinyin : list) {
                    // A token of type 2 adds its target; any other token adds its source text
                    // unchanged.
                    if (2 == pinyin.type) {
                        pinyinFirstWord.append(pinyin.target.substring(0, 1));
                        pinyinAllWord.append(pinyin.target);
                    } else {
                        pinyinFirstWord.append(pinyin.source.substring(0, 1));
                        pinyinAllWord.append(pinyin.source);
                    }
                }
            }
            // For two type-2 tokens with targets ZHANG and SAN, the initials "zs" and the full
            // form "zhangsan" give "zszhangsan".
            return pinyinFirstWord.toString().toLowerCase() + pinyinAllWord.toString().toLowerCase();
        } catch (Exception e) {
        }
        // If conversion throws, the input comes back unchanged.
        return chines;
    }


    /**
     * 取汉字拼音首字母，处理非汉字
     *
     * @param pinyin
     * @return
     */
    public static String getIndexLetter(String pinyin) {
        // A leading letter comes back uppercased, a leading 1 gives 热门, and empty input or any
        // other first character gives "ic_maps_mylocation".
        String first = "ic_maps_mylocation";
        if (!TextUtils.isEmpty(pinyin)) {
            //获取首字母
            first = pinyin.substring(0, 1);
            //判断首字母是不是字母
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(first).matches()) {
                return first.toUpperCase();
            }
            //判断首字母是不是0
            if ("0".equals(first)) {
                return "ic_maps_mylocation";
            }
            //判断首字母是不是1
            if ("1".equals(first)) {
                return "热门";
            }
        }
        return "ic_maps_mylocation";
    }
}
