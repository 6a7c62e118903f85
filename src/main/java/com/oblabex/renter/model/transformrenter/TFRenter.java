/*
 * Holds a renter's real name, cellphone, sex description and birthday value, all as strings.
 */
package com.oblabex.renter.model.transformrenter;

import java.io.Serializable;

public class TFRenter implements Serializable {

    private static final long serialVersionUID = 7899627078633612007L;

    public String realName;

    public String cellphone;

    public String sexDesc;

    public String birthdayValue;
}
