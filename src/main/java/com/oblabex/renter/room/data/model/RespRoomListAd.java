/*
 * Holds an ad icon URL and a list of ads, each ad a nested AdBean with an id, title, description,
 * image, action, tracker id and logo. Both classes keep their fields private behind getters and
 * setters, which return and store the references exactly as given.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;
import java.util.List;

public class RespRoomListAd implements Serializable {
    private String adIconUrl;

    private List<AdBean> ads;

    public String getAdIconUrl() {
        return adIconUrl;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also change this object's list.
     */
    public List<AdBean> getAds() {
        return ads;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAds(List<AdBean> ads) {
        this.ads = ads;
    }

    /**
     * Static nested, so it can be built and serialized without an outer RespRoomListAd instance.
     */
    public static class AdBean implements Serializable {
        private String adId;

        private String adDescription;

        private String adImage;

        private String adTitle;

        private String action;

        /**
         * trackerId is public while the other fields are private, so it can be read or set
         * directly as well as through its accessors.
         */
        public String trackerId;

        private String logoUrl;

        public String getAction() {
            return action;
        }

        public String getAdDescription() {
            return adDescription;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdImage() {
            return adImage;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getTrackerId() {
            return trackerId;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAdDescription(String adDescription) {
            this.adDescription = adDescription;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdImage(String adImage) {
            this.adImage = adImage;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setTrackerId(String trackerId) {
            this.trackerId = trackerId;
        }
    }
}
