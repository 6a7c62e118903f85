/*
 * Serializable request with tag id and city id, both strings.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class ReqHomeRec implements Serializable {
    public String id; //标签id
    public String cityId; //城市id
}
