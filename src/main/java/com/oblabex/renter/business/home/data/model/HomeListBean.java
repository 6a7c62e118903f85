/*
 * Serializable page of list results: a list of room entries, paging data and an untyped roomInfos
 * value. PageBean tells where this page sits and whether more pages follow. Each ListBean
 * describes one room with location, picture, text, source type and price fields. All classes are
 * passive holders whose setters and getters store and return references unchanged.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

public class HomeListBean implements Serializable {

    private List<ListBean> list;
    private PageBean page;
    /**
     * Typed only as Object, so this class does not define its content; a caller must check its
     * type before casting it.
     */
    private Object roomInfos;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public Object getRoomInfos() {
        return roomInfos;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setRoomInfos(Object roomInfos) {
        this.roomInfos = roomInfos;
    }

    /**
     * Paging counters; each int reads as 0 when never set.
     */
    public static class PageBean implements Serializable {
        private int pageNum;
        private int pageSize;
        /**
         * Stored as an int rather than a boolean; this class gives no meaning to its values.
         */
        private int isEnd;
        private int totalPage;
        private int total;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class ListBean implements Serializable {
        /**
         * Coordinates are kept as strings, so a caller must parse them before numeric use and
         * handle null or non-numeric text.
         */
        private String lat;
        private String lng;
        private String pictureUrl;
        private String roomId;
        private String title;
        private String detailDesc;
        private String subTitle;
        /**
         * A string here, unlike the sourceType that WishAdapter compares with the int 1 on its
         * wish-list entries.
         */
        private String sourceType;
        /**
         * Two separate boolean fields hold a max-show-price flag. getIsMaxShowPrice and
         * setIsMaxShowPrice use this one; getMaxShowPrice and setMaxShowPrice use maxShowPrice
         * below. Setting one does not change the other.
         */
        private boolean isMaxShowPrice;
        /**
         * A double, so a whole price such as 1500 prints as 1500.0 if converted to text directly.
         */
        private double showPrice;
        /**
         * Wildcard-typed, so the element type is not fixed here; callers must check each element
         * before casting.
         */
        private List<?> labels;
        private String location;
        private String cityId;
        private String communityId;
        private boolean maxShowPrice;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTitle() {
            return title;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSourceType() {
            return sourceType;
        }

        public boolean getIsMaxShowPrice() {
            return isMaxShowPrice;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setIsMaxShowPrice(boolean isMaxShowPrice) {
            this.isMaxShowPrice = isMaxShowPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public List<?> getLabels() {
            return labels;
        }

        public void setLabels(List<?> labels) {
            this.labels = labels;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public boolean getMaxShowPrice() {
            return maxShowPrice;
        }

        public void setMaxShowPrice(boolean maxShowPrice) {
            this.maxShowPrice = maxShowPrice;
        }
    }
}
