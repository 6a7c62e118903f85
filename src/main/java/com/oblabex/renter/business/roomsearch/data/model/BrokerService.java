/*
 * Serializable name and score pair for one broker service; the score is kept as text.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class BrokerService implements Serializable {
    /**
     * 服务名称
     */
    public String serviceName;
    /**
     * 服务评分
     */
    public String serviceScore;
}
