/*
 * Interface of the generated binders that copy launch extras onto a screen's fields.
 */
package com.garmetor.router.binder;

import android.os.Bundle;

/**
 * Implemented by the generated {@code <Screen>_Router} classes: copies the extras of the bundle
 * onto the fields of the screen.
 */
public interface RouterBinder {

    void bind(Object target, Bundle extras);
}
