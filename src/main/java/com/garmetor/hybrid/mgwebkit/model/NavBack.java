/*
 * Holds a back-navigation URL and a boxed visibility flag, where null means unset.
 */
package com.garmetor.hybrid.mgwebkit.model;

public class NavBack {

    public  String url;
    public  Boolean visible;
}
