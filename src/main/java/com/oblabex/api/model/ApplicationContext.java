/*
 * Keeps a static reference to the Application context. The constructor rejects any other Context
 * with IllegalArgumentException, and get returns null until one has been constructed.
 */
package com.oblabex.api.model;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public class ApplicationContext extends ContextWrapper {
    static Context context;

    public ApplicationContext(Context base) {
        super(base);
        if (base instanceof Application) {
            context = base;
        } else {
            throw new IllegalArgumentException("please give me application, ok?");
        }
    }

    public static Context get(){
        return context;
    }
}
