/*
 * Contract for a pluggable JSON converter: parse text into a class or a generic Type, and
 * serialise objects to text.
 */
package com.garmetor.sdk.mgjsonformatloader;

import java.io.Serializable;
import java.lang.reflect.Type;

public interface IJsonFormatLoader extends Serializable {
    <T> T fromJson(String str, Class<T> cls);

    <T> T fromJson(String str, Type type);

    String toJson(Object obj);
}
