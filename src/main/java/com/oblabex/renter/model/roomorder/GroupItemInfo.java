/*
 * Describes one item in a GroupInfo group: its id, text, icon, name, a link parameter and image
 * URLs.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;
import java.util.List;

public class GroupItemInfo implements Serializable{
   public String itemId;
   public String itemText;
   public String itemIcon;
   public String itemName;
   public String linkParam;
   public List<String> itemImages;
}
