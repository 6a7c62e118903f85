/*
 * Immutable holder of one layout resource id, read by CustomDialog when it inflates its content.
 */
package com.oblabex.renter.widget.dialog;

/**
 * The content of a CustomDialog: the layout it inflates.
 */
public class DialogLayoutConfig {

    private final int layoutId;

    public DialogLayoutConfig(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
