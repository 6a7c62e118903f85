package com.oblabex.renter.business.home.data.model;

import com.oblabex.renter.common.model.RoomRecommend;

import java.io.Serializable;
import java.util.List;

/**
 * response of recommended list  in homepage.
 */
public class RespHomRecommend implements Serializable {

    /**
     * list : []
     * page : {"pageSize":0,"pageNum":0,"totalPage":0,"total":0,"isEnd":0,"nextPage":0}
     */

    public Page page;

    /**
     * May be null as well as empty; check both before iterating.
     */
    public List<RoomRecommend> list;

    /**
     * Non-static inner class, so each Page keeps its enclosing response, and serializing a Page
     * also writes that response.
     */
    public class Page implements Serializable{
        /**
         * pageSize : 0
         * pageNum : 0
         * totalPage : 0
         * total : 0
         * isEnd : 0
         * nextPage : 0
         * pid : string
         */

        public int pageSize;
        public int pageNum;
        public int totalPage;
        public int total;
        public int isEnd;
        public int nextPage;
        public String pid;
    }
}
