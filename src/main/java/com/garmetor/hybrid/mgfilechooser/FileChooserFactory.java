/*
 * Creates this package's FileChooser for a given activity as the webkit FileChooser.Factory.
 */
package com.garmetor.hybrid.mgfilechooser;

import android.app.Activity;

public class FileChooserFactory extends com.garmetor.hybrid.mgwebkit.FileChooser.Factory {
    @Override
    public com.garmetor.hybrid.mgwebkit.FileChooser create(Activity activity) {
        return new FileChooser(activity);
    }
}
