/*
 * Serializable header for an insurance detail view: identifier, title, company, icon links, help
 * link and policy number, all as public strings.
 */
package com.oblabex.renter.model.insurance;

import java.io.Serializable;

public class DetailHeaderInfo implements Serializable{

    private static final long serialVersionUID = 5252183312697960910L;

    public String insuId;

    public String insuTitle;

    public String insuCompany;

    public String insuIconURL;

    public String insuStatusIconURL;

    public String helpURL;

    public String policyNo;

}
