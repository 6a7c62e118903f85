/*
 * One serializable insurance entry in a list response: identifier, title, period text and icon
 * link, all as public strings.
 */
package com.oblabex.renter.model.insurance;

import java.io.Serializable;

public class Insurance implements Serializable{

    private static final long serialVersionUID = 62592644311818017L;

    public String insuId;

    public String insuTitle;

    public String insuPeriod;

    public String iconUrl;
}
