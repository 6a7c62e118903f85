/*
 * Price-range filter condition for room search. Each Rent holds an optional lower and upper bound
 * as strings, plus a display label built from them. getDefaultRents supplies the preset ranges,
 * and the two-argument constructor stores the toString label in name.
 */
package com.oblabex.renter.model.roomsearch;

import android.text.TextUtils;

import com.oblabex.renter.room.data.model.BaseCondition;

import java.util.ArrayList;
import java.util.List;

public class Rent extends BaseCondition {

   private static final long serialVersionUID = 4416122990723671367L;

   public String minPrice;
   public String maxPrice;

   public Rent() {

   }

   /**
    * name is computed once here, so later changes to minPrice or maxPrice do not update the stored
    * label.
    */
   public Rent(String min, String max) {
      minPrice = min;
      maxPrice = max;
      name = this.toString();
   }


   /**
    * Builds a new list on each call: first an entry with no bounds, then ranges in steps of 500
    * from below 1500 up to 4000 and above.
    */
   public static List<Rent> getDefaultRents(){

      List<Rent> defaultRents = new ArrayList<>();
      defaultRents.add(new Rent(null, null));
      defaultRents.add(new Rent(null, "1500"));
      defaultRents.add(new Rent("1500","2000"));
      defaultRents.add(new Rent("2000","2500"));
      defaultRents.add(new Rent("2500","3000"));
        defaultRents.add(new Rent("3000","3500"));
        defaultRents.add(new Rent("3500","4000"));
        defaultRents.add(new Rent("4000",null));

      return defaultRents;
   }


   /**
    * An empty or null value counts as no bound. For example, (null, "1500") gives "¥1500 -",
    * ("4000", null) gives "¥4000 +" and ("1500", "2000") gives "¥1500 - 2000".
    */
   @Override public String toString() {
      if(TextUtils.isEmpty(minPrice)&& TextUtils.isEmpty(maxPrice)){
         return  "租金不限";
      }
      if(TextUtils.isEmpty(minPrice)&& !TextUtils.isEmpty(maxPrice)){
         return "¥" + maxPrice+" -";
      }
      if(!TextUtils.isEmpty(minPrice)&& TextUtils.isEmpty(maxPrice)){
         return "¥" + minPrice+" +";
      }
      // This line is reached only when both bounds are present, so minPrice is not null here.
      if(minPrice.equals(maxPrice)){
         return "¥" + minPrice;
      }
      return "¥" + minPrice + " - " + maxPrice;
   }
}
