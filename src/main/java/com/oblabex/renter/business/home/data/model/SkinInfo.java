/*
 * Serializable bean for one skin configuration: string metadata (title, platform, validity window
 * in raw and formatted form, background and search-bar images, audit fields, status) plus a list
 * of SkinItem entries. Each SkinItem holds per-location data: integer ids and positions, long
 * timestamps, word colours, and default, selected and background images. Setters store values
 * exactly as given, with no parsing, validation or derived fields. Both classes override toString
 * to render their fields as one string, and SkinInfo's version nests each item's own toString
 * inside it.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 换肤里面 info 实体
 *
 */

public class SkinInfo implements Serializable {

    /**
     * The id is a String here, while SkinItem keeps its own id and skinId as int, so comparing
     * them needs a conversion.
     */
    private String id;
    private String skinTitle;
    private String platform;
    /**
     * The raw and "Str" date fields are independent Strings; no setter derives one from the other,
     * so they can disagree.
     */
    private String validBeginDate;
    private String validBeginDateStr;
    private String validEndDate;
    private String validEndDateStr;
    private String backgroundImage;
    private String searchBgImage;
    /**
     * Kept apart from searchBgImage; neither getter falls back to the other when its own value is
     * null.
     */
    private String androidSearchBgImage;
    private String createTime;
    private String createTimeStr;
    private String createBy;
    private String createByName;
    private String updateTime;
    private String updateBy;
    private String status;
    private String statusDesc;
    /**
     * valid is a String here but an int in SkinItem.
     */
    private String valid;
    /**
     * This field does not appear in the toString output.
     */
    private String searchBgColor;

    public String getAndroidSearchBgImage() {
        return androidSearchBgImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * Returns the list field declared further down by reference; it is null unless
     * setFestivalSkinDetailDTOS was called.
     */
    public List<SkinItem> getFestivalSkinDetailDTOS() {
        return festivalSkinDetailDTOS;
    }

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSearchBgColor() {
        return searchBgColor;
    }

    public String getSearchBgImage() {
        return searchBgImage;
    }

    public String getSkinTitle() {
        return skinTitle;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValid() {
        return valid;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidBeginDateStr() {
        return validBeginDateStr;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getValidEndDateStr() {
        return validEndDateStr;
    }

    public void setAndroidSearchBgImage(String androidSearchBgImage) {
        this.androidSearchBgImage = androidSearchBgImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are
     * visible through the getter.
     */
    public void setFestivalSkinDetailDTOS(List<SkinItem> festivalSkinDetailDTOS) {
        this.festivalSkinDetailDTOS = festivalSkinDetailDTOS;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSearchBgColor(String searchBgColor) {
        this.searchBgColor = searchBgColor;
    }

    public void setSearchBgImage(String searchBgImage) {
        this.searchBgImage = searchBgImage;
    }

    public void setSkinTitle(String skinTitle) {
        this.skinTitle = skinTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setValidBeginDate(String validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public void setValidBeginDateStr(String validBeginDateStr) {
        this.validBeginDateStr = validBeginDateStr;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public void setValidEndDateStr(String validEndDateStr) {
        this.validEndDateStr = validEndDateStr;
    }

    /**
     * Declared after the accessors that use it; member order in a Java class has no effect on
     * their access.
     */
    private List<SkinItem> festivalSkinDetailDTOS ;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null prints as 'null'. The list is
        // printed through Arrays.toString, so two items give "[SkinItem{...}, SkinItem{...}]". An
        // empty list gives "[]", and a null list prints nothing after "festivalSkinDetailDTOS=".
        return "SkinInfo{" +
                "id='" + id + '\'' +
                ", skinTitle='" + skinTitle + '\'' +
                ", platform='" + platform + '\'' +
                ", validBeginDate='" + validBeginDate + '\'' +
                ", validBeginDateStr='" + validBeginDateStr + '\'' +
                ", validEndDate='" + validEndDate + '\'' +
                ", validEndDateStr='" + validEndDateStr + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", searchBgImage='" + searchBgImage + '\'' +
                ", androidSearchBgImage='" + androidSearchBgImage + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createByName='" + createByName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", status='" + status + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", valid='" + valid + '\'' +
                ", festivalSkinDetailDTOS=" + ( festivalSkinDetailDTOS!=null?Arrays.toString(festivalSkinDetailDTOS.toArray()):"") +
                '}';
    }

    /**
     * Static nested class, so instances need no enclosing SkinInfo. Its numeric fields default to
     * 0 and its strings to null when they are never set.
     */
    public static class SkinItem implements Serializable{
        private int id;
        private int skinId;
        /**
         * location and subLocation are plain ints with no range check. locationDesc is a separate
         * free-text field.
         */
        private int location;
        private String locationDesc;
        private String bgImage;
        private String defaultWordsColor;
        private String selectedWordsColor;
        /**
         * The remaining fields are declared after the accessors, further down in the class.
         */
        private int subLocation ;

        public String getBgImage() {
            return bgImage;
        }

        /**
         * Returns the int createBy field, unlike SkinInfo, where createBy is a String.
         */
        public int getCreateBy() {
            return createBy;
        }

        public String getCreateByName() {
            return createByName;
        }

        /**
         * The timestamps are longs here, while SkinInfo stores createTime and updateTime as
         * Strings.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public String getDefaultWordsColor() {
            return defaultWordsColor;
        }

        public int getId() {
            return id;
        }

        public int getLocation() {
            return location;
        }

        public String getLocationDesc() {
            return locationDesc;
        }

        public int getOs() {
            return os;
        }

        public int getPlatform() {
            return platform;
        }

        public String getSelectedImage() {
            return selectedImage;
        }

        public String getSelectedWordsColor() {
            return selectedWordsColor;
        }

        public int getSkinId() {
            return skinId;
        }

        public int getSubLocation() {
            return subLocation;
        }

        public String getSubWordsColor() {
            return subWordsColor;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns 0 when valid was never set, since it is a primitive int.
         */
        public int getValid() {
            return valid;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDefaultImage(String defaultImage) {
            this.defaultImage = defaultImage;
        }

        public void setDefaultWordsColor(String defaultWordsColor) {
            this.defaultWordsColor = defaultWordsColor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public void setLocationDesc(String locationDesc) {
            this.locationDesc = locationDesc;
        }

        public void setOs(int os) {
            this.os = os;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setSelectedImage(String selectedImage) {
            this.selectedImage = selectedImage;
        }

        public void setSelectedWordsColor(String selectedWordsColor) {
            this.selectedWordsColor = selectedWordsColor;
        }

        public void setSkinId(int skinId) {
            this.skinId = skinId;
        }

        public void setSubLocation(int subLocation) {
            this.subLocation = subLocation;
        }

        public void setSubWordsColor(String subWordsColor) {
            this.subWordsColor = subWordsColor;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        private String subWordsColor;
        private String defaultImage;//未选中
        private String selectedImage;//选中
        /**
         * updateTime and createTime are long values; their unit is not interpreted anywhere in
         * this class.
         */
        private long updateTime;
        private long createTime;
        private int updateBy;
        private int createBy;
        private String createByName;
        /**
         * os and platform are separate int fields; nothing here ties one to the other.
         */
        private int os;
        private int valid;
        private int platform;

        @Override
        public String toString() {
            // Numbers are printed unquoted and strings in single quotes, and the fields appear in
            // declaration order. For example, an item with id 3 and a null bgImage prints "id=3"
            // and "bgImage='null'".
            return "SkinItem{" +
                    "id=" + id +
                    ", skinId=" + skinId +
                    ", location=" + location +
                    ", locationDesc='" + locationDesc + '\'' +
                    ", bgImage='" + bgImage + '\'' +
                    ", defaultWordsColor='" + defaultWordsColor + '\'' +
                    ", selectedWordsColor='" + selectedWordsColor + '\'' +
                    ", subLocation=" + subLocation +
                    ", subWordsColor='" + subWordsColor + '\'' +
                    ", defaultImage='" + defaultImage + '\'' +
                    ", selectedImage='" + selectedImage + '\'' +
                    ", updateTime=" + updateTime +
                    ", createTime=" + createTime +
                    ", updateBy=" + updateBy +
                    ", createBy=" + createBy +
                    ", createByName='" + createByName + '\'' +
                    ", os=" + os +
                    ", valid=" + valid +
                    ", platform=" + platform +
                    '}';
        }
    }

}
