/*
 * Passive serializable holder for three lists of home-page content: banners, brands and subjects.
 * Each list uses its own nested bean of string and int fields with getters and setters. Nothing is
 * computed or validated here. Lists and strings stay null until set. Setters store the given
 * reference as is, so later changes to a passed-in list show through the getter.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The nested beans are static, so serializing them does not pull in an outer instance. They also
 * implement Serializable, because serializing a list that holds a non-serializable element fails.
 */
public class HomeDataBean implements Serializable {

    private List<BannersBean> banners;
    private List<BrandsBean> brands;
    private List<SubjectsBean> subjects;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * One subject entry: title, subtitle, cover image URL and jump URL, all strings that read as
     * null when never set.
     */
    public static class SubjectsBean implements Serializable {
        private String title;
        private String subTitle;
        private String coverImage;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * One brand entry. This class shares its simple name with RespFeaturedBrands.BrandsBean in the
     * same package, so qualify it as HomeDataBean.BrandsBean. id and roomCount read as 0 when
     * never set.
     */
    public static class BrandsBean implements Serializable {
        private int id;
        private String bgImage;
        private String name;
        private int roomCount;
        private String brandLogo;
        private String jumpUrl;

        public int getId() {
            return id;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getName() {
            return name;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * One banner entry. jumpUrl sits beside jumpCode and jumpValue, and this class enforces no
     * link between them. trackerId is a free-form string.
     */
    public static class BannersBean implements Serializable {
        private String pictureUrl;
        private String jumpCode;
        private String jumpValue;
        private String jumpUrl;
        private String trackerId;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getJumpCode() {
            return jumpCode;
        }

        public String getJumpValue() {
            return jumpValue;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTrackerId() {
            return trackerId;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setJumpCode(String jumpCode) {
            this.jumpCode = jumpCode;
        }

        public void setJumpValue(String jumpValue) {
            this.jumpValue = jumpValue;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTrackerId(String trackerId) {
            this.trackerId = trackerId;
        }
    }
}
