/*
 * Holds a home-screen function payload as three independent lists of small serializable beans,
 * each with plain getters and setters. Two of the bean types carry an image, a title and a jump
 * URL. The rules bean carries an image, a title and a subtitle instead of a link. Nothing links
 * the three lists to each other. Every field starts null, or false for the flag, until a setter or
 * a deserializer fills it.
 */
package com.oblabex.renter.common.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also needs the list implementations and their elements to be
 * serializable, which is why each nested bean implements Serializable.
 */
public class RespHomeFunction implements Serializable {
    /**
     * Each of these lists may be null. Getters return the stored reference itself, so a caller
     * that changes the returned list changes this object's list.
     */
    private List<FunctionsBean> functions;
    private List<MogoRulesBean> mogoRules;
    private List<MoreFunctionsBean> moreFunctions;

    public List<FunctionsBean> getFunctions() {
        return functions;
    }

    public List<MogoRulesBean> getMogoRules() {
        return mogoRules;
    }

    public List<MoreFunctionsBean> getMoreFunctions() {
        return moreFunctions;
    }

    public void setFunctions(List<FunctionsBean> functions) {
        this.functions = functions;
    }

    public void setMogoRules(List<MogoRulesBean> mogoRules) {
        this.mogoRules = mogoRules;
    }

    public void setMoreFunctions(List<MoreFunctionsBean> moreFunctions) {
        this.moreFunctions = moreFunctions;
    }

    /**
     * Unlike the other two beans, it carries a subtitle and no jump URL.
     */
    public static class MogoRulesBean implements Serializable{
        /**
         * image : string
         * subTitle : string
         * title : string
         */

        private String image;
        private String subTitle;
        private String title;

        public String getImage() {
            return image;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class MoreFunctionsBean implements Serializable{
        /**
         * image : string
         * isNew : boolean
         * jumpUrl : string
         * title : string
         */

        private String image;
        /**
         * No setter exists for this flag. It keeps its default false unless filled by field
         * access, such as a reflection-based JSON mapper.
         */
        private boolean isNew;
        private String jumpUrl;
        private String title;

        public String getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class FunctionsBean implements Serializable{
        /**
         * image : string
         * jumpUrl : string
         * title : string
         */

        private String image;
        private String jumpUrl;
        private String title;

        public String getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
