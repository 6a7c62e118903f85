/*
 * Turns a ReqRoomInfo query object into HttpParams. It reads every field of the object's class and
 * superclasses reflectively into a string map, hands that map to HttpParamsFactory, then sets or
 * removes currentPage. Scalars become their toString, lists of scalars and JSONArrays become
 * comma-joined strings, and lists of other objects become Gson JSON. Null, empty and other-typed
 * fields are left out, and the singleton keeps no state between calls.
 */
package com.oblabex.renter.maps.geo;

import com.fenrezo.acn.im.util.GsonUtils;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.utils.HttpParamsFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 房间查询参数
 *
 */
public class RoomParamsBuilder {

    private static final RoomParamsBuilder INSTANCE = new RoomParamsBuilder();

    private RoomParamsBuilder() {
    }

    public static RoomParamsBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the separator only between elements, so [1, 2, 3] gives "1,2,3" and an empty list gives
     * "".
     */
    private static String join(List list, char seperator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(seperator);
            }
        }

        return sb.toString();
    }

    /**
     * 反射方式获取对象字段值，生成参数
     */
    private static Map<String, String> toParamMap(Object object) {
        Map<String, String> params = new HashMap<>();
        List<Field> allFields = new ArrayList<>();
        // Walks up through every superclass so inherited fields are read too; subclass fields come
        // first, so a non-null parent field with the same name later overwrites the child's entry.
        Class currentClass = object.getClass();
        while (currentClass != null) {
            Field[] declaredFields = currentClass.getDeclaredFields();
            allFields.addAll(Arrays.asList(declaredFields));
            currentClass = currentClass.getSuperclass();
        }
        try {
            for (Field field : allFields) {
                String filedName = field.getName();
                boolean originAccess = field.isAccessible();

                // Makes private fields readable before get is called.
                field.setAccessible(true);

                Object data = field.get(object);

                // Keeps the field named shadow$_monitor_ out of the parameters.
                if ("shadow$_monitor_".equals(filedName)) {
                    continue;
                }

                if (data != null) {
                    // Only the first element decides how the whole list is encoded: a String or
                    // boxed scalar means comma-joined, anything else means JSON. For example,
                    // sourceTypes = [1, 3] is sent as sourceType=1,3.
                    if (data instanceof List || data instanceof ArrayList) {
                        // 列表型
                        List dataList = (List<?>) data;
                        if (!dataList.isEmpty()) {
                            Object first = dataList.get(0);
                            if (first.getClass().isPrimitive()
                                    || first instanceof String
                                    || first instanceof Integer
                                    || first instanceof Long
                                    || first instanceof Boolean
                                    || first instanceof Double
                                    || first instanceof Float) {
                                // 基础数据类型
                                if ("sourceTypes".equals(filedName)) {
                                    // The only rename: the list field sourceTypes is sent under
                                    // the singular key.
                                    filedName = "sourceType";
                                }
                                params.put(filedName, join(dataList, ','));
                            } else {
                                // 对象数组此处需转Json
                                String json = GsonUtils.getInstance().toJson(data);
                                params.put(filedName, json);
                            }
                        }
                    } else if (data instanceof org.json.JSONArray) {
                        // Each entry is read with getString and comma-joined; if reading fails,
                        // the exception is printed and this field is omitted.
                        try {
                            JSONArray jsonArray = (JSONArray) data;
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.getString(i));
                            }
                            String listStr = join(list, ',');
                            params.put(filedName, listStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (data.getClass().isPrimitive()
                            || data instanceof String
                            || data instanceof Integer
                            || data instanceof Long
                            || data instanceof Boolean
                            || data instanceof Double
                            || data instanceof Float) {
                        // Integer 2 becomes "2" and Boolean true becomes "true"; fields of other
                        // types, such as nested objects or maps, are not sent.
                        params.put(filedName, data.toString());
                    }
                }

                field.setAccessible(originAccess);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            allFields.clear();
        }
        return params;
    }

    public HttpParams buildParams(final ReqRoomInfo params) {
        // Page 0 means no currentPage parameter is sent.
        return buildPagedParams(params, 0);
    }

    public HttpParams buildPagedParams(final ReqRoomInfo params, int currentPage) {
        Map<String, String> param = toParamMap(params);

        HttpParamsFactory builder = new HttpParamsFactory()
                .params(param);
        // A positive page overrides any currentPage read from the object's fields; zero or a
        // negative page removes the key, including one that came from a field.
        if (currentPage > 0) {
            builder.params("currentPage", "" + currentPage);
        } else {
            builder.remove("currentPage");
        }
        return builder.create();
    }
}
