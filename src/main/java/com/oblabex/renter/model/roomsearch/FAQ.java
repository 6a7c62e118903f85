/*
 * One FAQ section: a title and its list of questions, each one a TitleAndContent.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class FAQ implements Serializable {
    private static final long serialVersionUID = 4416122991722672367L;
    public String title;
    public List<TitleAndContent> problemList;

}
