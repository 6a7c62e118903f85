/*
 * Password update request with a registration id, the clp field and the new password.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqUpdatePSW implements Serializable {
    public String regId;
    public String clp;
    public String pwd;
}
