/*
 * Serializable pair of one broker service's name and its score, both strings.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class BrokerService implements Serializable{
    public String serviceName;
    public String serviceScore;
}
