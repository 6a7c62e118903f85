/*
 * Request body for adding an evaluation: free text content plus a list of image URLs.
 */
package com.oblabex.renter.model.mydata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class Note:
 * 新增评价
 */

public class ReqAddEvaluation implements Serializable {
    public ArrayList<String> imageUrls;
    public String content;
}
