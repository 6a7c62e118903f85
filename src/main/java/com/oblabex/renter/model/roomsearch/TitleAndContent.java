/*
 * A serializable pair of a title string and a content string, with no logic.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class TitleAndContent implements Serializable {

    private static final long serialVersionUID = 4416122990723672367L;

    public String title;

    public String content;

}
