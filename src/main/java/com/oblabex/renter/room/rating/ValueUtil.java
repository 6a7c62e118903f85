package com.oblabex.renter.room.rating;

import android.text.TextUtils;

import com.garmetor.partner.b.a;

import java.lang.reflect.Field;
import java.math.BigDecimal;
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
 * 数据处理工具类
 */
public class ValueUtil {
    /**
     * Trailing zeros after the decimal point are trimmed, then a pattern is chosen with as many
     * decimals as remain, capped at three, and the number is formatted with thousands grouping.
     * For example, "1234.500" becomes "1234.5" and formats as "1,234.5", while "1234.00" becomes
     * "1234" and formats as "1,234".
     */
    public static String formatThousands(String value) {
        if (!TextUtils.isEmpty(value) && value.indexOf(".") > 0) {
            //去掉多余的0
            value = value.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            value = value.replaceAll("[.]$", "");
        }
        DecimalFormat df;
        if (value.indexOf(".")>0) {
            if (value.length() - value.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0."); //当取整数时，类型格式
            } else if (value.length() - value.indexOf(".") - 1 ==1) {
                df = new DecimalFormat("###,##0.0"); //当取一位小数时，类型格式
            } else if (value.length() - value.indexOf(".") - 1 ==2) {
                df = new DecimalFormat("###,##0.00"); // 当取两位小数时，类型格式
            } else {
                // Longer fractions are rounded to three decimals, so "1.23456" formats as "1.235".
                df = new DecimalFormat("###,##0.000"); //当只有三位小数或者大于三位小数时的类型格式。小时大于三位小时就不去管了，格式只会默认显示三位小数。
            }
        } else {
            df = new DecimalFormat("###,##0"); // 当取整数时，类型格式
        }

        // Text that fails to parse leaves 0, so "abc" formats as "0".
        double doubleValue = 0.00;
        try{
            doubleValue =  Double.parseDouble(value);
        }catch (Exception e){}

        return df.format(doubleValue);
    }

    public static Double toDouble(Object obj) {
        // The "null" check ignores case, so "NULL" also gives 0.0.
        if(obj == null || obj.toString().toLowerCase().equals("null")) {
            return 0.0;
        }
        String value = obj + "";
        // Commas are stripped before parsing, so "1,234.5" gives 1234.5.
        if(!TextUtils.isEmpty(value) && value.contains(",")){   //过滤掉逗号
            value = value.replace(",","");
        }
        return Double.valueOf(value);
    }

    public static Float toFloat(Object obj) {
        if(obj == null || obj.toString().toLowerCase().equals("null")) {
            return 0f;
        }
        return Float.valueOf(obj + "");
    }

    public static Integer toInteger(Object obj) {
        if(obj == null) {
            return 0;
        }
        String value = obj.toString();
        try {
            // The text is parsed as a double and then truncated toward zero: "3.9" gives 3 and
            // "-2.7" gives -2. Unparseable text, including "null", gives 0.
            return (int) Double.valueOf(value).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static Integer toIntegerOrDefault(Object obj, int defaultValue) {
        if(obj == null || obj.toString().toLowerCase().equals("null")) {
            return defaultValue;
        }
        // Integer.valueOf accepts only whole-number text, so "3.0" throws rather than returning a
        // value.
        return Integer.valueOf(obj + "");
    }

    public static Double toRoundedDouble(Object obj) {
        if(obj == null) {
            return 0.0;
        }
        double result = Double.valueOf(obj + "");
        // Rounds half-up to two decimals from the exact binary value of the double, so 3.14159
        // gives 3.14.
        BigDecimal bigDecimal = new BigDecimal(result);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        return bigDecimal.doubleValue();
    }

    public static String toSafeString(Object obj) {
        if(obj == null || obj.toString().toLowerCase().equals("null")) {
             return "";
         }
         return obj + "";
     }

    /**
     * The separator goes only between elements, so [a, b, c] gives "a,b,c" and an empty list gives
     * "". Elements are appended in string form.
     */
    public static String joinList(List stringList, char split){
        StringBuilder sb = new StringBuilder();
        for(int i = 0;i<stringList.size();i++){
            sb.append(stringList.get(i));
            if(i<stringList.size()-1){
                sb.append(split);
            }
        }
        return sb.toString();
    }

    /**
     * 对象转参数列表
     */
    public static Map<String, String> objectToStringMap(Object obj) {
        // Reads only the fields declared on the object's own class, not inherited ones. Null
        // fields and empty lists are left out. Lists of simple values and JSONArray values become
        // comma-joined strings, and simple values use toString. Any other value is passed to
        // a.a().toJson.
        Map<String, String> map = new HashMap<>();

        // 获取obj类的所有属性
        Field[] fields = obj.getClass().getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            // 获取属性名称
            String fieldName = fields[i].getName();

            try {
                // 保存原来的访问权
                boolean flag = fields[i].isAccessible();
                // 修改访问权
                fields[i].setAccessible(true);
                // 获取属性值
                Object value = fields[i].get(obj);
                if (value != null) {
                    if(value instanceof List || value instanceof ArrayList){
                        List tList = (List) value;
                        if(!tList.isEmpty()){
                            // The element type is judged from the first element only.
                            if (tList.get(0).getClass().isPrimitive() ||
                                    tList.get(0) instanceof String ||
                                    tList.get(0) instanceof Integer ||
                                    tList.get(0) instanceof Long ||
                                    tList.get(0) instanceof Boolean ||
                                    tList.get(0) instanceof Double ||
                                    tList.get(0) instanceof Float) {
                                // A field named sourceTypes is written under the key sourceType.
                                // For example, sourceTypes = [1, 2] becomes sourceType = "1,2".
                                if("sourceTypes".equals(fieldName)){
                                    fieldName = "sourceType";
                                }
                                String sArr = joinList(tList, ',');
                                map.put(fieldName, sArr);
                            }else {
                                map.put(fieldName, a.a().toJson(value));
                            }
                        }
                    }else if(value instanceof JSONArray){
                        // If reading any element throws JSONException, the error is logged and
                        // this field is left out of the map.
                        try {
                            JSONArray jsonArray = (JSONArray)value;
                            List<String> tList = new ArrayList<String>();
                            for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                                tList.add(jsonArray.getString(i2));
                            }
                            String sArr = joinList(tList, ',');
                            map.put(fieldName, sArr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if(value.getClass().isPrimitive() ||
                            value instanceof String ||
                            value instanceof Integer ||
                            value instanceof Long ||
                            value instanceof Boolean ||
                            value instanceof Double ||
                            value instanceof Float) {
                        map.put(fieldName, value.toString());
                    }else{
                        map.put(fieldName, a.a().toJson(value));
                    }
                }
                // 恢复访问权
                fields[i].setAccessible(flag);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * Applies the same flattening to a JSON object's top-level keys, so {"ids":[3,4]} gives ids =
     * "3,4". A JSONException stops the loop, and the entries gathered so far are returned.
     */
    public static Map<String, String>  jsonToStringMap(JSONObject jsonObject){
        Map<String, String> map = new HashMap<>();
        try {
            Iterator<String> iterator = jsonObject.keys();

            while(iterator.hasNext()){
                String key = iterator.next();
                Object value = jsonObject.get(key);
                String className = value.getClass().getName();
                if(value instanceof List || value instanceof ArrayList){
                    List tList = (List) value;
                    if(!tList.isEmpty()){
                        if (tList.get(0).getClass().isPrimitive() ||
                                tList.get(0) instanceof String ||
                                tList.get(0) instanceof Integer ||
                                tList.get(0) instanceof Long ||
                                tList.get(0) instanceof Boolean ||
                                tList.get(0) instanceof Double ||
                                tList.get(0) instanceof Float) {
                            String sArr = joinList(tList, ',');
                            map.put(key, sArr);
                        }else {
                            map.put(key, a.a().toJson(value));
                        }
                    }
                }else if(value instanceof JSONArray){
                    JSONArray jsonArray = (JSONArray)value;
                    List<String> tList = new ArrayList<String>();
                    for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                        tList.add(jsonArray.getString(i2));
                    }
                    String sArr = joinList(tList, ',');
                    map.put(key, sArr);
                }else if(value.getClass().isPrimitive() ||
                        value instanceof String ||
                        value instanceof Integer ||
                        value instanceof Long ||
                        value instanceof Boolean ||
                        value instanceof Double ||
                        value instanceof Float) {
                    map.put(key, value.toString());
                }else{
                    map.put(key, a.a().toJson(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    public static Calendar parseDateToCalendar(String dateStr) {
        // Empty text, the text "null", and text that fails to parse all give null. A parsed value
        // gives a Calendar at the start of that day in the default time zone.
        if (TextUtils.isEmpty(dateStr) || TextUtils.equals("null", dateStr)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Only Integer, Double, Float and String targets are handled, and any other class gives "".
     * For example, Integer.class with "7.8" gives "7", through toInteger's truncation.
     */
    public static <T> String convertToString(Class<T> type, Object obj){
        if (Integer.class == type) {
            return ""+toInteger(obj);
        } else if (Double.class == type) {
            return ""+toDouble(obj);
        } else if (Float.class == type) {
            return ""+toFloat(obj);
        } else if (String.class == type) {
            return toSafeString(obj)+"";
        }
        return "";
    }

    public static double subtractPrecise(double v1, double v2){
        // Going through Double.toString makes BigDecimal use the short decimal form, so 0.3 minus
        // 0.1 gives 0.2 instead of 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.subtract(b2).doubleValue();
    }

    public static double addPrecise(double v1, double v2){
        // Likewise, 0.1 plus 0.2 gives 0.3 instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.add(b2).doubleValue();
    }

    /***
     * 去掉小数点后多余的0
     ***/
    public static String trimTrailingZeros(String value){
        // Uses the same trimming as formatThousands, so "12.300" gives "12.3" and "5.00" gives
        // "5". Null, empty text, or text without a dot after its first character comes back
        // unchanged, so ".50" is not trimmed.
        if (!TextUtils.isEmpty(value) && value.indexOf(".") > 0) {
            //去掉多余的0
            value = value.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }
}
