/*
 * Static helpers that turn loosely typed server values into numbers, strings, dates and display
 * text, and that flatten objects into string maps. Most getters treat null and the text "null", in
 * any case, as missing and return a default. Of those getters, only getInteger(Object) also
 * swallows malformed numbers; the others throw NumberFormatException. Both obj2Map overloads
 * flatten values by one rule: simple values become their text, simple-value lists become
 * comma-joined text, and anything else goes through a.a().toJson.
 */
package com.oblabex.renter.base.utils;

import android.text.TextUtils;

import com.garmetor.partner.b.a;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据格式化
 */
public class DataUtil {

    /**
     * Returns "" for null or for any value whose text is "null" in any case, so "NULL" also gives
     * "". Otherwise it returns the value's toString text.
     */
    public static String getString(Object obj) {
        return (obj == null || obj.toString().toLowerCase().equals("null")) ? "" : obj + "";
    }

    /**
     * Only null becomes the "-" placeholder; an empty string is returned unchanged.
     */
    public static String getStringContent(String obj) {
        return (obj != null) ? obj : "-";
    }

    /**
     * Parses through Double and then casts, so the fraction is truncated toward zero: "3.9" gives
     * 3, "-2.5" gives -2 and "1e3" gives 1000. Any parse failure, including "null" or "", leaves
     * the default 0.
     */
    public static Integer getInteger(Object obj) {
        Integer num = 0;
        if (obj != null) {
            String value = obj.toString();
            try {
                num = (int) Double.valueOf(value).doubleValue();
            } catch (Exception e) {
            }
        }
        return num;
    }

    /**
     * def applies only to null or "null". Any other text goes straight to Integer.valueOf, so
     * "3.5" or "" throws NumberFormatException.
     */
    public static Integer getInteger(Object obj, int def) {
        return (obj == null || obj.toString().toLowerCase().equals("null")) ? def : Integer.valueOf(obj + "");
    }

    /**
     * Returns 0 for null or "null"; otherwise it calls Float.valueOf, which throws
     * NumberFormatException on non-numeric text.
     */
    public static Float getFloat(Object obj) {
        return (obj == null || obj.toString().toLowerCase().equals("null")) ? 0F : Float.valueOf(obj + "");
    }

    public static Double getDouble(Object obj) {
        if (obj == null || obj.toString().toLowerCase().equals("null")) {
            return 0D;
        } else {
            String valueStr = obj + "";
            // Thousands separators are stripped first, so "1,234.5" parses to 1234.5. Empty or
            // non-numeric text still throws NumberFormatException from Double.valueOf.
            if (!TextUtils.isEmpty(valueStr) && valueStr.contains(",")) {
                valueStr = valueStr.replace(",", "");
            }
            return Double.valueOf(valueStr);
        }
    }

    /**
     * Byte.valueOf throws NumberFormatException for numbers outside -128..127, for example "200".
     */
    public static byte getByte(Object obj) {
        return (obj == null || obj.toString().toLowerCase().equals("null")) ? 0 : Byte.valueOf(obj + "");
    }

    public static byte getByte(Object obj, byte def) {
        return (obj == null || obj.toString().toLowerCase().equals("null")) ? def : Byte.valueOf(obj + "");
    }

    /**
     * Parses yyyy-MM-dd text into a Calendar set to midnight in the default time zone. Returns
     * null for null, empty or "null" text, and also when parsing fails.
     */
    public static Calendar parseCalendar(String dateString) {
        Calendar eCal = null;
        // 获取Date时间
        Date endDate = null;
        if (!TextUtils.isEmpty(dateString) && !TextUtils.equals("null", dateString)) {
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                endDate = simpleFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            // 设置时间
            eCal = Calendar.getInstance();
            eCal.setTime(endDate);
        }
        return eCal;
    }

    /**
     * For Integer, Double, Float and String, obj is converted with the getters above. For any
     * other class, obj is ignored and a new instance comes from the class's no-argument
     * constructor, or null if creating it fails.
     */
    public static <T> T parseT(Class<T> clazz, Object obj) {
        if (Integer.class == clazz) {
            return (T) getInteger(obj);
        } else if (Double.class == clazz) {
            return (T) getDouble(obj);
        } else if (Float.class == clazz) {
            return (T) getFloat(obj);
        } else if (String.class == clazz) {
            return (T) getString(obj);
        } else {
            try {
                return clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses the same dispatch as parseT but returns text: Integer with "3.7" gives "3", and an
     * unsupported class gives "" rather than a new instance.
     */
    public static <T> String parseValue(Class<T> clazz, Object obj) {
        if (Integer.class == clazz) {
            return getInteger(obj) + "";
        } else if (Double.class == clazz) {
            return getDouble(obj) + "";
        } else if (Float.class == clazz) {
            return getFloat(obj) + "";
        } else if (String.class == clazz) {
            return getString(obj) + "";
        } else {
            return "";
        }
    }

    /**
     * Returns 1 if date1 is later, -1 if it is earlier and 0 if both are equal. If either date
     * fails to parse, the result is also 0, so a failure looks the same as equal dates.
     */
    public static int compareDate(String date1, String date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(date1);
            dt2 = df.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1 == null || dt2 == null) {
            return 0;
        }
        if (dt1.getTime() > dt2.getTime()) {
            return 1;
        } else if (dt1.getTime() < dt2.getTime()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Going through Double.toString keeps the short decimal form, so sub(0.3, 0.1) returns 0.2
     * rather than 0.19999999999999998.
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Takes the same decimal route as sub, so sum(0.1, 0.2) gives 0.3 rather than
     * 0.30000000000000004.
     */
    public static double sum(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 格式化为最多两位小数，去除多余的零
     */
    public static String formatDouble(double value) {
        DecimalFormat df = new DecimalFormat("#.##");
        // Math.round first rounds to cents, then "#.##" drops zero decimals. 3.14159 becomes 314 *
        // 0.01 and prints "3.14", 2.50 prints "2.5" and 3.0 prints "3".
        return df.format(Math.round(value * 100) * 0.01);
    }

    /**
     * Cuts the text at the first dot without rounding: "99.99" gives "99" and ".5" gives "". Null
     * or "null" gives "0".
     */
    public static String getIntegerPrice(String price) {
        if (price == null || price.toLowerCase().equals("null")) {
            return "0";
        } else {
            int index = price.indexOf(".");
            if (index >= 0) {
                price = price.substring(0, index);
            }
            return price;
        }
    }

    /**
     * Only a null reference returns 0. Non-numeric text, including "null", throws
     * NumberFormatException. The value is rounded half-up to two decimals, so 10.126 gives 10.13.
     */
    public static Double getPrice(Object obj) {
        if (obj == null) {
            return 0D;
        }
        double price = Double.valueOf(obj + "");
        BigDecimal bg = new BigDecimal(price);
        price = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return price;
    }

    /**
     * Formats with at most two decimals and no trailing zeros, using DecimalFormat's default
     * half-even rounding: 12.50 gives "12.5" and 8.0 gives "8".
     */
    public static String formatPrice(Double value) {
        String reslut;
        DecimalFormat df = new DecimalFormat("#.##");
        reslut = df.format(value);
        return reslut;
    }

    /**
     * Adds thousands grouping and keeps as many decimals as the trimmed text has, up to three. For
     * "1234567.500" the trailing zeros are removed first, leaving one decimal, so "###,##0.0"
     * yields "1,234,567.5".
     */
    public static String fmtMicrometer(String text) {
        // Trimming runs only when a dot appears after the first character, so integer text such as
        // "100" keeps its zeros.
        if (!TextUtils.isEmpty(text) && text.indexOf(".") > 0) {
            text = text.replaceAll("0+?$", "");// 去掉多余的0
            text = text.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        DecimalFormat df = null;
        if (text.indexOf(".") > 0) {
            if (text.length() - text.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0.");
            } else if (text.length() - text.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.0");
            } else if (text.length() - text.indexOf(".") - 1 == 2) {
                df = new DecimalFormat("###,##0.00");
            } else {
                // Four or more decimals are rounded half-even to three, so "1.23456" gives
                // "1.235". Unparseable text formats as 0 with whichever pattern was chosen.
                df = new DecimalFormat("###,##0.000");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }
        double number = 0.0;
        try {
            number = Double.parseDouble(text);
        } catch (Exception e) {
            number = 0.0;
        }
        return df.format(number);
    }

    // Convert
    public static Map<String, String> obj2Map(Object obj) {

        // obj must not be null. Only fields declared on obj's own class are read, including static
        // ones but not inherited ones. Fields whose value is null get no entry.
        Map<String, String> map = new HashMap<>();
        Field[] dec = obj.getClass().getDeclaredFields();
        for (int i = 0; i < dec.length; i++) {

            String key = dec[i].getName();
            String value;
            value = null;
            boolean access = false;
            try {
                access = dec[i].isAccessible();
                dec[i].setAccessible(true);
                /**
                 * 获取类中实例变量的值
                 */
                Object object = dec[i].get(obj);
                if (object == null) {
                    dec[i].setAccessible(access);
                    continue;
                }
                // Only the first element decides how a list is rendered. Strings, boxed numbers
                // and Booleans give comma-joined text; anything else is stored as the text of
                // a.a().toJson(list). Empty lists get no entry.
                if (object instanceof List || object instanceof ArrayList) {
                    @SuppressWarnings("rawtypes")
                    List list = (List) object;
                    if (!list.isEmpty()) {
                        Object item = list.get(0);
                        if (item.getClass().isPrimitive() || item instanceof String || item instanceof Integer || item
                                instanceof Long || item instanceof Boolean || item instanceof Double || item instanceof Float) {
                            if ("sourceTypes".equals(key)) {
                                key = "sourceType";
                            }
                            map.put(key, listToString(list, ','));
                        } else {
                            String json = a.a().toJson(object);
                            map.put(key, json);
                        }
                    }
                } else if (object instanceof JSONArray) {
                    // Elements are read with getString and joined with commas. A JSONException
                    // drops only this field.
                    try {
                        JSONArray jsonArray = (JSONArray) object;
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            list.add(jsonArray.getString(j));
                        }
                        map.put(key, listToString(list, ','));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Strings, boxed numbers and Booleans use toString, so an Integer 5 gives "5".
                    // Other objects go through a.a().toJson.
                    if (object.getClass().isPrimitive() || object instanceof String || object instanceof Integer || object
                            instanceof Long || object instanceof Boolean || object instanceof Double || object instanceof Float) {
                        value = object.toString();
                    } else {
                        value = a.a().toJson(object);
                    }
                    map.put(key, value);
                }
                dec[i].setAccessible(access);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return map;
    }

    // Convert
    public static Map<String, String> obj2Map(JSONObject object) {

        // Applies the same flattening as the reflective overload to each key of a JSONObject, but
        // without the sourceTypes rename. The try covers the whole loop, so a JSONException stops
        // it and returns only the keys converted so far.
        Map<String, String> map = new HashMap<>();
        try {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = object.get(key);
                value.getClass().getName();
                if (value instanceof List || value instanceof ArrayList) {
                    @SuppressWarnings("rawtypes")
                    List list = (List) value;
                    if (!list.isEmpty()) {
                        Object item = list.get(0);
                        if (item.getClass().isPrimitive() || item instanceof String || item instanceof Integer || item
                                instanceof Long || item instanceof Boolean || item instanceof Double || item instanceof Float) {
                            map.put(key, listToString(list, ','));
                        } else {
                            String json = a.a().toJson(value);
                            map.put(key, json);
                        }
                    }
                } else if (value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) value;
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getString(i));
                    }
                    map.put(key, listToString(list, ','));
                } else {
                    if (value.getClass().isPrimitive() || value instanceof String || value instanceof Integer || value
                            instanceof Long || value instanceof Boolean || value instanceof Double || value instanceof Float) {
                        map.put(key, value.toString());
                    } else {
                        String json = a.a().toJson(value);
                        map.put(key, json);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Each element's string form is appended, with the separator only between elements. [1, 2, 3]
     * with ',' gives "1,2,3", an empty list gives "" and a null element appears as "null".
     */
    public static String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * 去掉小数点后 多余的0 eg: float d = 1.022000 返回1.022
     */
    public static String toDeleteZero(String text) {
        // Only text with a dot after its first character is trimmed, so "100" stays "100", "3.000"
        // becomes "3" and "1.0200" becomes "1.02".
        if (!TextUtils.isEmpty(text) && text.indexOf(".") > 0) {
            text = text.replaceAll("0+?$", "");// 去掉多余的0
            text = text.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return text;
    }
}
