/*
 * Serializable holder for one room's listing data, with private fields behind plain getters and
 * setters that store and return references unchanged. Label data uses two nested static classes:
 * HotLabelBean for the single hot label and LabelsBean for the elements of the labels list. The
 * two share the same three fields but are separate types, so one cannot be assigned to the other.
 */
package com.oblabex.renter.maps.data.model;

import java.io.Serializable;
import java.util.List;

public class RoomListVo implements Serializable {

    /**
     * Every field starts null; nothing here validates the values or supplies defaults.
     */
    private String roomId;
    private String subTitle;
    private String title;
    private String showPrice;
    private String adIconUrl;
    private String detailDesc;
    private String adLabel;
    private String location;
    /**
     * Stays null until setHotLabel is called, because no default instance is created.
     */
    private HotLabelBean hotLabel;
    private String communityId;
    private String sourceType;
    private String pictureUrl;
    private String cityId;
    private String clickSkipUrl;
    /**
     * getLabels returns this same list, so changes made through it affect this object; it is null
     * until set.
     */
    private List<LabelsBean> labels;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public HotLabelBean getHotLabel() {
        return hotLabel;
    }

    public void setHotLabel(HotLabelBean hotLabel) {
        this.hotLabel = hotLabel;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getClickSkipUrl() {
        return clickSkipUrl;
    }

    public void setClickSkipUrl(String clickSkipUrl) {
        this.clickSkipUrl = clickSkipUrl;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    /**
     * Static and Serializable so that serializing a RoomListVo can include hotLabel; a field of a
     * non-serializable type would make Java serialization fail with NotSerializableException.
     */
    public static class HotLabelBean implements Serializable {

        private String iconPicUrl;
        private String title;
        private String type;

        public String getIconPicUrl() {
            return iconPicUrl;
        }

        public void setIconPicUrl(String iconPicUrl) {
            this.iconPicUrl = iconPicUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Has the same fields as HotLabelBean but is a separate class, used for the elements of the
     * labels list.
     */
    public static class LabelsBean implements Serializable {

        private String iconPicUrl;
        private String title;
        private String type;

        public String getIconPicUrl() {
            return iconPicUrl;
        }

        public void setIconPicUrl(String iconPicUrl) {
            this.iconPicUrl = iconPicUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
