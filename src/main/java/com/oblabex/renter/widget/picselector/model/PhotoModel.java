package com.oblabex.renter.widget.picselector.model;

import java.io.Serializable;

/**
 * A photo on the device, picked in PhotoSelectorActivity.
 */
public class PhotoModel implements Serializable {
    private String originalPath;

    public PhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
