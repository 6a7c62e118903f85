// Stand-in for com.baidu.location.BDLocation (Baidu Location SDK, not served): a fix with its address.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location fix: coordinates, accuracy, type, time, address and a place description, all set
 * through setters. setAddress also rebuilds addrStr and hasAddr from the parts, with a blank
 * string when no city is given. writeToParcel writes the fields in a fixed order. createFromParcel
 * reads them back in that order and passes the address through setAddress, so hasAddr and addrStr
 * are rebuilt, not carried. Any field added to one side must be added to the other at the same
 * position.
 */
public class BDLocation implements Parcelable {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude, longitude;
    private float radius, direction = -1;
    private int locType;
    private String locTypeDescription = "";
    private String coorType = "gcj02";
    private String time = "";
    private boolean hasAddr;
    private String province = "", city = "", cityCode = "", district = "", street = "", streetNumber = "", addrStr = "";
    private String locationDescribe = "";

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double v) {
        latitude = v;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double v) {
        longitude = v;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float v) {
        radius = v;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float v) {
        direction = v;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int v) {
        locType = v;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public void setLocTypeDescription(String v) {
        locTypeDescription = v;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String v) {
        coorType = v;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String v) {
        time = v;
    }

    public boolean hasAddr() {
        return hasAddr;
    }

    /** Sets the address parts; the address counts as present when a city is given. */
    public void setAddress(String province, String city, String cityCode, String district, String street, String streetNumber) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.hasAddr = city != null && !city.isEmpty();
        this.addrStr = hasAddr ? "中国" + (province.equals(city) ? city : province + city) + district + street + streetNumber : "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return new Address(addrStr, province, city, cityCode, district, street, streetNumber);
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String v) {
        locationDescribe = v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeFloat(direction);
        dest.writeInt(locType);
        dest.writeString(locTypeDescription);
        dest.writeString(coorType);
        dest.writeString(time);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(locationDescribe);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.radius = in.readFloat();
            l.direction = in.readFloat();
            l.locType = in.readInt();
            l.locTypeDescription = in.readString();
            l.coorType = in.readString();
            l.time = in.readString();
            l.setAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            l.locationDescribe = in.readString();
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
