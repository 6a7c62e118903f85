/*
 * Benefit entry with id, title, summary and image; the two-argument constructor sets only id and
 * title.
 */
package com.oblabex.renter.model.homepage;

public class Benefit {
    public Benefit() {
    }

    public Benefit(int contextId, String title) {
        this.contextId = contextId;
        this.title = title;
    }

    public int contextId;
    public String title;
    public String summary;
    public String imageUrl;
}
