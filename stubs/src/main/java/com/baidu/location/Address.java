// Stand-in for com.baidu.location.Address (Baidu Location SDK, not served): the address of a fix.
package com.baidu.location;

/**
 * Immutable address record that BDLocation.getAddress builds from its own address fields.
 */
public final class Address {
    public final String address, province, city, cityCode, district, street, streetNumber;

    Address(String address, String province, String city, String cityCode, String district, String street, String streetNumber) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
