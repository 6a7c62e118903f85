/*
 * Plain serializable record of one lookup entry, with every attribute, including sort and status,
 * kept as a String.
 */
package com.oblabex.renter.model.homepage.findappdd;

import java.io.Serializable;

public class FindAppDDCommonVo implements Serializable {
    public String id;

    public String code;
    public String value;
    public String enValue;
    public String keyPro;
    public String fcode;
    public String sort;
    public String status;
    public String groupName;
}
