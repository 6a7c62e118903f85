/*
 * Looks up a handler by reflection, matching on the annotation's name.
 */
package com.garmetor.hybrid.mgwebkit;

import com.garmetor.hybrid.mgwebkit.annotation.JSMethod;

import java.lang.reflect.Method;

/**
 * Finds the JSService handler of a page message: the declared method of the class (or a
 * superclass) whose enabled JSMethod carries the message's name.
 */
public class MethodLookup {

    public static Method findMethod(Class<?> clazz, String messageName) {
        // Walks up from the given class through its superclasses and stops before Object, so a
        // subclass match is found before a superclass one.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                JSMethod annotation = method.getAnnotation(JSMethod.class);
                // A disabled method is skipped but the search goes on, so an enabled one further
                // up can still match. With no match the result is null.
                if (annotation != null && annotation.enabled() && annotation.name().equals(messageName)) {
                    return method;
                }
            }
        }
        return null;
    }
}
