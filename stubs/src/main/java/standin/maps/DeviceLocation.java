// Stand-in helper for the Baidu and AMap location SDKs (not served): the device position that their location clients report.
package standin.maps;

/**
 * The position a location client reports when started. GCJ-02 degrees (the AMap system); the Baidu
 * client converts to BD-09 when its option asks for "bd09ll". A test sets it with {@link #set}; a
 * non-zero {@link #errorCode} makes the clients report a failed fix.
 */
public final class DeviceLocation {
    public static double latitude;
    public static double longitude;
    public static String province;
    public static String city;
    public static String cityCode;
    public static String district;
    public static String street;
    public static String streetNumber;
    public static int errorCode;

    static {
        reset();
    }

    private DeviceLocation() {
    }

    /** Default: the city centre of Shanghai (People's Square). */
    public static void reset() {
        set(31.230416, 121.473701, "上海市", "上海市", "021", "黄浦区", "人民大道", "200号");
    }

    public static void set(double lat, double lng, String province, String city, String cityCode,
                           String district, String street, String streetNumber) {
        latitude = lat;
        longitude = lng;
        DeviceLocation.province = province;
        DeviceLocation.city = city;
        DeviceLocation.cityCode = cityCode;
        DeviceLocation.district = district;
        DeviceLocation.street = street;
        DeviceLocation.streetNumber = streetNumber;
        errorCode = 0;
    }

    /** Moves the device to a place the stand-in knows by name (see {@link Places}), or to a bare point. */
    public static void set(double lat, double lng) {
        // Names come from the nearest listed place however far it is; the street number is left
        // empty.
        Places.Place p = Places.nearest(lat, lng);
        set(lat, lng, p.province, p.city, p.cityCode, p.district, p.street, "");
    }

    public static String address() {
        // Equal province and city, as in the default, are written once.
        return province.equals(city) ? city + district + street + streetNumber
                : province + city + district + street + streetNumber;
    }
}
