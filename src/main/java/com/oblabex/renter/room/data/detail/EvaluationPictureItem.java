/*
 * Picture entry of a ReqAddEvaluation, with id, url, order and picGroupId all kept as strings.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class EvaluationPictureItem implements Serializable {
    public String id;
    public String url;
    public String order;
    public String picGroupId;
}
