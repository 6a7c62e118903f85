/*
 * Two public colour strings, both null until set.
 */
package com.garmetor.hybrid.mgwebkit.model;

/**
 * Colours of the navigation bar asked by the page ("#RRGGBB"); an empty one is left as it is.
 */
public class NavStyle {
    public String backgroundColor;
    public String textColor;
}
