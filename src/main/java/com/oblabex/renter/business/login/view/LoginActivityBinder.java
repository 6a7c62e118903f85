/*
 * Copies the "fromActivity", "redirect" and "Cell" route arguments from a Bundle into a
 * LoginActivity, setting each field only when its key is present. The capitalised "Cell" key lands
 * in the lower-case cell field. A null bundle changes nothing, and a key holding a non-string
 * value sets its field to null.
 */
package com.oblabex.renter.business.login.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class LoginActivityBinder implements Binder2 {
    private final static String Cell = "Cell";
    private final static String fromActivity = "fromActivity";
    private final static String redirect = "redirect";

    @Override
    public void bind(Object target, Bundle args) {
        // Any other target type fails here with a ClassCastException.
        LoginActivity sourceTargetPatcher = (LoginActivity) target;
        if (args != null) {
            if (args.containsKey(fromActivity)) {
                sourceTargetPatcher.fromActivity = args.getString(fromActivity);
            }

            if (args.containsKey(redirect)) {
                sourceTargetPatcher.redirect = args.getString(redirect);
            }

            if (args.containsKey(Cell)) {
                sourceTargetPatcher.cell = args.getString(Cell);
            }

        }
    }
}
