/*
 * Holds the star-sign options read from the static data; getConstellation returns null when the
 * data had no list.
 */
package com.oblabex.renter.common.db;

import java.io.Serializable;
import java.util.List;

/**
 * 静态数据文件的内容（MetaDataStorage 读入）
 */
public class UserOptionsVo implements Serializable {
    private List<ConstellationBean> constellation;

    public List<ConstellationBean> getConstellation() {
        return constellation;
    }

    /** One star sign the renter can pick: id, code (sent as constellationId) and name. */
    public static class ConstellationBean implements Serializable {
        /**
         * Unlike the beans of the other static-data classes, this one has setters, so entries can
         * also be built or changed in code.
         */
        private int id;
        private String code;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
