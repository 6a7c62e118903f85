/*
 * Serializable response for a broker's room list, with business categories in businesses and the
 * broker's profile in broker. All profile fields, including counts, scores and flags, are strings.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import com.oblabex.renter.room.data.model.BrokerBusiness;

import java.io.Serializable;
import java.util.List;

public class RespBrokerRoomList implements Serializable {

    /**
     * 分类数组
     */
    public List<BrokerBusiness> businesses;

    public Broker broker;

    /**
     * Broker is a non-static inner class, so each instance is tied to an enclosing
     * RespBrokerRoomList, and Java serialization of a Broker also writes that outer object.
     */
    public class Broker implements Serializable{
        /**
         * 房源总数
         */
        public String roomTotalCount;
        /**
         * 房源标识Icon
         */
        public String labelIcon;
        public String zhimaScore;
        public String zhimaDesc;
        /**
         * 是否已认证
         */
        public String isAuth;
        /**
         * 经纪人虚拟号码
         */
        public String virtualNum;
        /**
         * 经纪人头像
         */
        public String brokerIcon;
        public String brokerRank;
        public String brokerId;

        public String brokerName;
        public String brokerRankName;

    }

}
