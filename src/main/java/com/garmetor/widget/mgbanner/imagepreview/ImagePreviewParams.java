/*
 * A Serializable holder with public fields and no checks, so it can travel in an Intent or Bundle
 * as long as its lists are serializable.
 */
package com.garmetor.widget.mgbanner.imagepreview;

import java.io.Serializable;
import java.util.List;

/**
 * What the image preview shows: the images of each tab, the tab titles, and the image (counted
 * across all tabs) to open at.
 */
public class ImagePreviewParams implements Serializable {
    public int index;
    public List<List<String>> tabImages;
    public List<String> tabTitles;
}
