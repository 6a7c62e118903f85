/*
 * Flattens an object's fields into string maps by reflection. The public path turns each non-null
 * declared field into one HTTP parameter. It uses the Gson SerializedName value as the key when
 * present, and JSON for lists and non-JDK objects. The private path walks fields recursively. It
 * builds dotted and indexed keys, formats dates with a pattern and skips names on an escape list.
 * Its entry points add serialVersionUID to that list before calling objectTransfer.
 */
package com.fenrezo.acn.im.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectUtils {

    /**
     * Matched with contains, so any class whose name holds this prefix, such as java.lang.String
     * or java.lang.Integer, is treated as a JDK value and written with toString.
     */
    private final static String JAVA_CLASS = "java.";
    private final static String JAVA_CLASS_LIST = "java.util.ArrayList";
    private final static String JAVA_CLASS_DATE = "java.util.Date";

    private static void objectListTransfer(String pattern, ArrayList<Object> objectList, Map<String, String> objectMap, String objectKey, List<String> mEscapeList) {
        if (objectList == null && objectList.size() == 0) {
            return;
        }
        int length = objectList.size();
        for (int i = 0; i < length; i++) {
            // Each element is flattened under an indexed key, so the field title of the first
            // element of items becomes items[0].title.
            objectTransfer(pattern, objectList.get(i), objectMap, objectKey + "[" + i + "]", mEscapeList);
        }
    }

    public static Map<String, String> objectToHttpParamsMap(Object object) {
        Map<String, String> map = new HashMap<>();
        Class<?> entityClass = object.getClass();
        // Only fields declared on the object's own class are read; inherited fields are not
        // included.
        Field[] fields = entityClass.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            String name;
            if (serializedName != null) {
                name = serializedName.value();
            } else {
                name = field.getName();
            }
            if (TextUtils.equals(name, "serialVersionUID")) {
                continue;
            }
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (value == null) {
                continue;
            }

            String result;
            Class clazz = value.getClass();
            if (clazz.isPrimitive()) {
                result = value.toString();
            } else if (clazz.getName().contains(JAVA_CLASS)) {
                if (clazz.getName().equals(JAVA_CLASS_LIST)) {
                    // An empty ArrayList adds no parameter at all; a non-empty one is sent as its
                    // JSON array, for example ["a","b"].
                    if (value.toString().equals("[]")) {
                        continue;
                    }
                    result = GsonUtils.getInstance().toJson(value);
                } else {
                    result = value.toString();
                }
            } else {
                result = GsonUtils.getInstance().toJson(value);
            }
            if (result != null) {
                map.put(name, result);
            }
        }
        return map;
    }

    private static Map<String, String> objectToMapString(Object object) {
        // Calls the three-argument overload with a null pattern, so objectTransfer applies its
        // default date format.
        return objectToMapString(null, object);
    }

    private static Map<String, String> objectTransfer(String pattern, Object object, Map<String, String> objectMap, String objectKey, List<String> mEscapeList) {
        if (pattern == null || pattern.isEmpty()) {
            // A null or empty pattern falls back to a year-to-second format, which is then used
            // for every Date field found during this walk.
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        boolean flag = !(mEscapeList == null);
        Class<?> entityClass = object.getClass();
        Field[] fields = entityClass.getDeclaredFields();
        for (Field field : fields) {
            String name = field.getName();
            // Escape names are compared with the bare field name, before any key prefix is added,
            // so they apply at every nesting level.
            if (flag && mEscapeList.contains(name)) {
                continue;
            }
            field.setAccessible(true);
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (value == null) {
                continue;
            }
            if (objectKey != null) {
                // Fields reached through a list element get its indexed prefix, for example
                // items[1].price.
                name = objectKey + "." + name;
            }
            Class<?> clazz = value.getClass();
            if (clazz.isPrimitive()) {
                objectMap.put(name, value.toString());
            } else if (clazz.getName().contains(JAVA_CLASS)) {
                if (clazz.getName().equals(JAVA_CLASS_LIST)) {
                    ArrayList<Object> valueList = (ArrayList<Object>) value;
                    objectListTransfer(pattern, valueList, objectMap, name, mEscapeList);
                } else if (clazz.getName().equals(JAVA_CLASS_DATE)) {
                    Date date = (Date) value;
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    objectMap.put(name, sdf.format(date));
                } else {
                    objectMap.put(name, value.toString());
                }
            } else {
                // Nested non-JDK objects recurse with no prefix, so their fields land under bare
                // names, and a later field with the same name replaces the earlier entry in the
                // shared map.
                objectTransfer(pattern, value, objectMap, null, mEscapeList);
            }
        }
        return objectMap;
    }

    private static Map<String, String> objectToMapString(Object object, String... filterStringHead) {
        // Passes the filter names on as escape names, with a null pattern.
        return objectToMapString(null, object, filterStringHead);
    }

    private static Map<String, String> objectToMapString(String pattern, Object object, String... escapesString) {
        HashMap<String, String> map = new HashMap<>();
        List<String> mEscapeList = new ArrayList<>();
        // serialVersionUID is always escaped; any extra names from escapesString are added after
        // it.
        mEscapeList.add("serialVersionUID");
        if (escapesString.length != 0) {
            mEscapeList.addAll(Arrays.asList(escapesString));
        }
        objectTransfer(pattern, object, map, null, mEscapeList);
        return map;
    }
}
