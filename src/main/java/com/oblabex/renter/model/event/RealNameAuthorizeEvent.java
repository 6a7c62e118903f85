/*
 * Carries a source activity name, a success flag and two strings, name and idNumber, all copied
 * straight from the constructor.
 */
package com.oblabex.renter.model.event;

public class RealNameAuthorizeEvent {

    public String fromActivity;
    public boolean authorizeSuccess;
    public String name;
    public String idNumber;

    public RealNameAuthorizeEvent(String fromActivity, boolean authorizeSuccess, String name, String idNumber) {
        this.fromActivity = fromActivity;
        this.authorizeSuccess = authorizeSuccess;
        this.name = name;
        this.idNumber = idNumber;
    }
}
