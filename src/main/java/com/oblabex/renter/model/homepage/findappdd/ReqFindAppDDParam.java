/*
 * Request body carrying only the lookup-table version string the client currently holds.
 */
package com.oblabex.renter.model.homepage.findappdd;

public class ReqFindAppDDParam {
    public String appDDVersion;
}
