/*
 * visible is a Boolean, so it can be null as well as true or false.
 */
package com.garmetor.hybrid.mgwebkit.model;

/**
 * Status bar look asked by the page: shown or not, and its colour ("#RRGGBB").
 */
public class StatusStyle {
    public Boolean visible;
    public String color;
}
