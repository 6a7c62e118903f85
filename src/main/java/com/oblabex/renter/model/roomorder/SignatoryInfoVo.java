/*
 * Serializable holder for one signatory's real name.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class SignatoryInfoVo implements Serializable {

    public String realName;
}
