// Stand-in for MobTools' ReflectHelper: classes imported by name or package, made by simple name.
package com.mob.tools.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectHelper {

    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static final List<String> packages = new ArrayList<>();

    /** "pkg.*" imports a package; a full class name imports that class (it must exist). */
    public static synchronized String importClass(String name) throws ClassNotFoundException {
        if (name.endsWith(".*")) {
            String pkg = name.substring(0, name.length() - 2);
            if (!packages.contains(pkg)) {
                packages.add(pkg);
            }
            return "*";
        }
        Class<?> cls = Class.forName(name);
        classes.put(cls.getSimpleName(), cls);
        return cls.getSimpleName();
    }

    /** A new instance of the imported class of that simple name, or null when no import has it. */
    public static Object newInstance(String className, Object... args) throws Exception {
        Class<?> cls = find(className);
        if (cls == null) {
            return null;
        }
        Class<?>[] types = new Class<?>[args.length];
        for (int k = 0; k < args.length; k++) {
            types[k] = args[k] == null ? Object.class : args[k].getClass();
        }
        java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    private static synchronized Class<?> find(String simpleName) {
        Class<?> cls = classes.get(simpleName);
        if (cls != null) {
            return cls;
        }
        for (String pkg : packages) {
            try {
                cls = Class.forName(pkg + "." + simpleName);
                classes.put(simpleName, cls);
                return cls;
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        return null;
    }
}
