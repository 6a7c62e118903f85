/*
 * Serializable holder of one filter option whose kind is one of DISTRICT, METRO or RENT.
 */
package com.oblabex.renter.entity;

import java.io.Serializable;

/**
 * One option of the oldest search filters: its id, the text shown and the kind of filter it
 * belongs to (district, metro line or rent band).
 */
public class BaseCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int DISTRICT = 1;
    public static final int METRO = 2;
    public static final int RENT = 3;

    public String id;
    public String name;
    /**
     * Neither constructor sets this, so type stays 0, matching no constant, until setType is
     * called.
     */
    public int type;

    public BaseCondition() {
    }

    public BaseCondition(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
