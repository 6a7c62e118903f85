/*
 * Maps one room as a read-only bean. Display fields (title, subtitle, location, description,
 * price, picture, ad icon) sit beside navigation and tracking fields (clickSkipUrl, sourceType,
 * trackerId). It also carries a single hotLabel and a list of ordinary labels, both of the
 * RoomLabel type.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One room of the home lists (nearby rooms, broker and landlord rooms).
 */
public class RoomsBean implements Serializable {

    private int roomId;
    private String title;
    private String subTitle;
    private String location;
    private String detailDesc;
    /**
     * The price is kept as the text to display; nothing here parses it as a number.
     */
    private String showPrice;
    private String pictureUrl;
    private String adIconUrl;
    private String clickSkipUrl;
    private String sourceType;
    private String trackerId;
    /**
     * One highlighted label, kept apart from the general labels list below.
     */
    private RoomLabel hotLabel;
    private List<RoomLabel> labels;

    public int getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLocation() {
        return location;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getClickSkipUrl() {
        return clickSkipUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public RoomLabel getHotLabel() {
        return hotLabel;
    }

    public List<RoomLabel> getLabels() {
        return labels;
    }

    /**
     * Serializable so that a RoomsBean holding labels can itself be serialized; otherwise that
     * would throw NotSerializableException.
     */
    public static class RoomLabel implements Serializable {
        private String title;
        private String iconPicUrl;

        public String getTitle() {
            return title;
        }

        public String getIconPicUrl() {
            return iconPicUrl;
        }
    }
}
