// Stand-in for com.baidu.mapapi.map.TextOptions (Baidu Map SDK, not served): what a text label is made from.
package com.baidu.mapapi.map;

import android.graphics.Typeface;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    public static final int ALIGN_LEFT = 1, ALIGN_RIGHT = 2, ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_TOP = 8, ALIGN_BOTTOM = 16, ALIGN_CENTER_VERTICAL = 32;

    String text;
    LatLng position;
    int fontColor = 0xff000000;
    int fontSize = 12;
    int bgColor;
    Typeface typeface;
    float rotate;

    public TextOptions text(String text) {
        if (text == null || text.isEmpty()) throw new IllegalArgumentException("text can not be null or empty");
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontColor(int color) {
        fontColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        fontSize = size;
        return this;
    }

    public TextOptions bgColor(int color) {
        bgColor = color;
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        // Both arguments are ignored in this stub, unlike the SDK's TextOptions, which uses them
        // to align the label against its position.
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TextOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    Overlay make() {
        // typeface and rotate are stored but not copied to the Text, so unlike the SDK the label
        // keeps the default typeface and is never rotated.
        Text t = new Text();
        t.from(this);
        t.text = text;
        t.position = position;
        t.fontColor = fontColor;
        t.fontSize = fontSize;
        t.bgColor = bgColor;
        return t;
    }
}
