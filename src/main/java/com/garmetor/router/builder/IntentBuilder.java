/*
 * Subclass of BaseIntentBuilder that adds nothing: each constructor passes its context or fragment
 * and the target class straight through, keeping the same self-typed chaining.
 */
package com.garmetor.router.builder;

import android.app.Fragment;
import android.content.Context;

/**
 * The same builder as {@link BaseIntentBuilder}, under the name some generated classes extend.
 */
public class IntentBuilder<T extends IntentBuilder<T>> extends BaseIntentBuilder<T> {

    public IntentBuilder(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    public IntentBuilder(Fragment fragment, Class<?> clazz) {
        super(fragment, clazz);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment, Class<?> clazz) {
        super(fragment, clazz);
    }
}
