/*
 * A plain mutable holder: n, o, p, q and r set c, a, b, d and f one at a time, and g is only ever
 * set directly.
 */
package com.garmetor.widget.mglinkedlist;

import android.graphics.drawable.Drawable;

/**
 * One entry of a LinkedView column. The one-letter members are the names the app's code uses.
 */
public class Level {
    /** Id (value) of the entry. */
    public String a;
    /** Text shown. */
    public String b;
    /** Column (1 = first). */
    public int c;
    /** Id of the entry in the column before that this one belongs to. */
    public String d;
    /** Whether the entry is chosen. */
    public boolean f;
    /** Icon shown after the text, or null. */
    public Drawable g;

    public Level() {
    }

    /**
     * The arguments come in the order id, name, parent id, column, which differs from the field
     * order a, b, d, c.
     */
    public Level(String id, String name, String parentId, int column) {
        a = id;
        b = name;
        d = parentId;
        c = column;
    }

    public void n(int column) {
        c = column;
    }

    public void o(String id) {
        a = id;
    }

    public void p(String name) {
        b = name;
    }

    public void q(String parentId) {
        d = parentId;
    }

    public void r(boolean chosen) {
        f = chosen;
    }
}
