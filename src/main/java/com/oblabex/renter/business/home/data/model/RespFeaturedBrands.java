/*
 * Serializable section response for featured brands, held by HomeEntity as mFeaturedBrands. It
 * carries a section title, a more-link URL, a join picture with its own link, and a list of brand
 * beans. All values pass through getters and setters unchanged, with no checks. Strings and the
 * list read as null until set.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

public class RespFeaturedBrands implements Serializable {

    private String brandTitle;
    private String moreSkipUrl;

    /**
     * The join picture and its link are separate from the more link and from each brand's own
     * click link.
     */
    private String joinPicUrl;
    private String joinSkipUrl;

    /**
     * Holds this file's nested BrandsBean, not HomeDataBean.BrandsBean, which shares the simple
     * name in the same package.
     */
    private List<BrandsBean> brands;

    public String getBrandTitle() {
        return brandTitle;
    }

    public String getMoreSkipUrl() {
        return moreSkipUrl;
    }

    public String getJoinPicUrl() {
        return joinPicUrl;
    }

    public String getJoinSkipUrl() {
        return joinSkipUrl;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public void setMoreSkipUrl(String moreSkipUrl) {
        this.moreSkipUrl = moreSkipUrl;
    }

    public void setJoinPicUrl(String joinPicUrl) {
        this.joinPicUrl = joinPicUrl;
    }

    public void setJoinSkipUrl(String joinSkipUrl) {
        this.joinSkipUrl = joinSkipUrl;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }


    /**
     * One featured brand: text, icon and cover URLs, a click link, an ad icon, a star count and a
     * tracker id. Refer to it as RespFeaturedBrands.BrandsBean wherever HomeDataBean.BrandsBean is
     * also in scope.
     */
    public static class BrandsBean implements Serializable {
        private String title;
        private String subTitle;
        /**
         * brandId and brandStars are ints, so each reads as 0 when never set, and this class
         * enforces no range on either.
         */
        private int brandId;
        private String brandIcon;
        private String coverPicUrl;
        private int brandStars;
        private String clickSkipUrl;
        private String adIconUrl;

        /**
         * Public and also exposed through getTrackerId and setTrackerId, so it can be changed
         * either way; both reach the same field.
         */
        public String trackerId;


        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public String getCoverPicUrl() {
            return coverPicUrl;
        }

        public int getBrandStars() {
            return brandStars;
        }

        public String getClickSkipUrl() {
            return clickSkipUrl;
        }

        public String getAdIconUrl() {
            return adIconUrl;
        }

        public String getTrackerId() {
            return trackerId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandIcon(String brandIcon) {
            this.brandIcon = brandIcon;
        }

        public void setCoverPicUrl(String coverPicUrl) {
            this.coverPicUrl = coverPicUrl;
        }

        public void setBrandStars(int brandStars) {
            this.brandStars = brandStars;
        }

        public void setClickSkipUrl(String clickSkipUrl) {
            this.clickSkipUrl = clickSkipUrl;
        }

        public void setAdIconUrl(String adIconUrl) {
            this.adIconUrl = adIconUrl;
        }

        public void setTrackerId(String trackerId) {
            this.trackerId = trackerId;
        }
    }
}
