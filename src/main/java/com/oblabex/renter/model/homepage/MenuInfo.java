/*
 * Serializable menu entry with id, name, selection flag and resource id.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class MenuInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = -1967375875833294319L;

    public String id;
    public String name;
    public boolean isSelected;
    public int resoureId;

    public MenuInfo() {

    }

    public MenuInfo(String id, String name, boolean isSelected, int resoureId) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
        this.resoureId = resoureId;
    }
}
