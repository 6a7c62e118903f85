/*
 * Describes one contract image: an id, a name, a sort order and several URL forms, including a
 * thumbnail and a mobile image URL.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class ContractImageUrlsEntity implements Serializable{

    public String imgForMobileUrl;
    public String imgUrl;
    public int id;
    public String name;
    public String thumbnailUrl;
    public int sort;
    public String imgRelativeUrl;
}
