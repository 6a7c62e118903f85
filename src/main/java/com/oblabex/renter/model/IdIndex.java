/*
 * Pairs an id with a position index and an optional WishHistory; two instances are equal when both
 * id and index match, and they sort by index alone.
 */
package com.oblabex.renter.model;

import com.oblabex.renter.model.homepage.WishHistory;

import java.io.Serializable;

public class IdIndex implements Serializable, Comparable<IdIndex> {
    public int id;
    public int index;
    public WishHistory wishHistory;

    public IdIndex() {
    }

    public IdIndex(int id, int index, WishHistory wishHistory) {
        this.id = id;
        this.index = index;
        this.wishHistory = wishHistory;
    }

    public IdIndex(int id, int index) {
        this.id = id;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IdIndex)) {
            return false;
        }
        IdIndex idIndex = (IdIndex) obj;
        return this.index == idIndex.index && this.id == idIndex.id;
    }

    @Override
    public int compareTo(IdIndex idIndex) {
        // Sorts ascending by index: index 2 compared with index 5 gives -3, so it comes first. id
        // and wishHistory play no part, so two instances with the same index compare as 0.
        return this.index - idIndex.index;
    }
}
