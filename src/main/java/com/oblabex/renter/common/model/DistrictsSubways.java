/*
 * Describes one city's location filters as two trees. Districts hold business areas, and subway
 * lines hold stations, with each station holding CommunityInfo summaries. All coordinates are
 * strings parsed on demand into map library points. District counts are ints, while area, line and
 * station counts are strings. The nested classes are static, so each can be built and serialized
 * without an outer instance.
 */
package com.oblabex.renter.common.model;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：区域和地铁
 */
public class DistrictsSubways implements Serializable {

    /**
     * 城市编码
     */
    public int cityCode;

    /**
     * 城市区域列表
     */
    public List<District> districts;

    /**
     * 地铁列表
     */
    public List<Subway> subways;

    /**
     * 城市区域
     */
    public static class District implements Serializable {
        /**
         * 城市区域ID
         */
        public String districtId;

        /**
         * 城市区域名称
         */
        public String districtName;

        /**
         * 拼音
         */
        public String pinyin;

        /**
         * 行政区域中心纬度
         */
        public String lat;

        /**
         * 行政区域中心经度
         */
        public String lng;

        /**
         * 区域内房间数
         */
        public int count;

        /**
         * 商圈列表
         */
        public List<Area> areas;

        /**
         * 城市区域里面的商圈信息
         */
        public static class Area implements Serializable {
            /**
             * 商圈ID
             */
            public String areaId;
            /**
             * 商圈名称
             */
            public String areaName;
            /**
             * 区域内房间数
             */
            public String count;
            /**
             * 纬度
             */
            public String lat;
            /**
             * 经度
             */
            public String lng;
            /**
             * 拼音
             */
            public String pinyin;

            /**
             * The no-argument form leaves every field null, and the name-only form sets just
             * areaName, so getLatLng on such an area returns null.
             */
            public Area() {
            }

            public Area(String areaName) {
                this.areaName = areaName;
            }

            /**
             * Returns null when either coordinate is missing, since TextUtils.isEmpty is true for
             * null or zero-length text. For example, lat set with lng null gives null.
             */
            public LatLng getLatLng() {
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    return null;
                }
                // Text that is present but not numeric still makes parseDouble throw
                // NumberFormatException; only emptiness is screened.
                double lat1 = Double.parseDouble(lat);
                double lng1 = Double.parseDouble(lng);
                return new LatLng(lat1, lng1);
            }
        }

    }

    /**
     * 地铁
     */
    public static class Subway implements Serializable {
        /**
         * 地铁ID
         */
        public String subwayId;
        /**
         * 地铁名称
         */
        public String subwayName;
        /**
         * 纬度
         */
        public String lat;
        /**
         * 经度
         */
        public String lng;
        /**
         * 拼音
         */
        public String pinyin;
        /**
         * 颜色
         */
        public String color;
        /**
         * 区域内房间数
         */
        public String count;
        /**
         * 区域房间的最低价格
         */
        public String minPrice;

        /**
         * 地铁站列表
         */
        public List<Station> stations;

        /**
         * 地铁站
         */
        public static class Station implements Serializable {
            /**
             * 地铁站ID
             */
            public String stationId;
            /**
             * 地铁站名称
             */
            public String stationName;
            /**
             * 排序序号
             */
            public String sort;
            /**
             * 区域内房间数
             */
            public String count;
            /**
             * 地铁站最低价格
             */
            public String minPrice;
            /**
             * 地铁站最低价格小区
             */
            public CommunityInfo minPriceCommunity;
            /**
             * 纬度
             */
            public String lat;
            /**
             * 经度
             */
            public String lng;
            /**
             * 拼音
             */
            public String pinyin;

            /**
             * 这个地铁附近的小区.
             */
            public List<CommunityInfo> communitySummary;

            public Station() {
            }

            /**
             * Sets only stationName. The coordinates stay null, which getLatLng() reports as null.
             */
            public Station(String stationName) {
                this.stationName = stationName;
            }

            /**
             * Follows the same null rule as Area.getLatLng: either coordinate empty gives null.
             * Otherwise, for example, lat "39.9" and lng "116.4" become LatLng(39.9, 116.4).
             */
            public LatLng getLatLng() {
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    return null;
                }
                double lat1 = Double.parseDouble(lat);
                double lng1 = Double.parseDouble(lng);
                return new LatLng(lat1, lng1);
            }

            /**
             * Reads the argument rather than this station and skips the emptiness check. A null
             * coordinate raises NullPointerException, and bad text raises NumberFormatException.
             */
            public LatLng getLatLng(Station station) {
                double lat1 = Double.parseDouble(station.lat);
                double lng1 = Double.parseDouble(station.lng);
                return new LatLng(lat1, lng1);
            }

            /** The same point of the argument for the Baidu map screens. */
            public com.baidu.mapapi.model.LatLng getBDLatLng(Station station) {
                // Like getLatLng(Station), it has no emptiness check, so a null field throws
                // NullPointerException.
                return new com.baidu.mapapi.model.LatLng(Double.parseDouble(station.lat), Double.parseDouble(station.lng));
            }
        }
    }
}
