// Stand-in helper for the Baidu and AMap search SDKs (not served): the small list of places their searches answer from.
package standin.maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A few known places (GCJ-02), searched by keyword and straight-line distance; routes are straight segments. */
public final class Places {
    public static final double WALK_SPEED = 1.2;   // metres per second
    public static final double RIDE_SPEED = 4.0;
    public static final double BUS_SPEED = 8.0;
    public static final double DRIVE_SPEED = 11.0;

    public static final class Place {
        public final String id, name, type, province, city, cityCode, district, street;
        public final double lat, lng;

        Place(String id, String name, String type, String city, String cityCode, String district, String street,
              double lat, double lng) {
            this.id = id;
            this.name = name;
            this.type = type;
            // Province is set from the city, which holds for the municipalities listed.
            this.province = city;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.street = street;
            this.lat = lat;
            this.lng = lng;
        }

        public String address() {
            return district + street;
        }
    }

    public static final List<Place> ALL = new ArrayList<>();

    /** Transit lines: name, then the names of its stations in order. */
    public static final String[][] LINES = {
            {"地铁1号线", "上海火车站", "人民广场", "徐家汇"},
            {"地铁2号线", "中山公园", "静安寺", "人民广场", "南京东路", "陆家嘴"},
            {"地铁10号线", "五角场", "南京东路", "徐家汇"},
            {"地铁1号线", "西单", "天安门", "国贸"},
    };

    /** The stations of a line, in order. */
    public static List<Place> stations(String[] line) {
        List<Place> out = new ArrayList<>();
        // Index 0 is the line name, so stations start at 1; a name with no matching place is
        // skipped, and the first place with that name wins.
        for (int i = 1; i < line.length; i++) {
            for (Place p : ALL) {
                if (p.name.equals(line[i])) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    static {
        add("人民广场", "地铁站", "上海市", "021", "黄浦区", "人民大道", 31.233290, 121.475440);
        add("南京东路", "地铁站", "上海市", "021", "黄浦区", "南京东路", 31.238140, 121.484700);
        add("陆家嘴", "地铁站", "上海市", "021", "浦东新区", "陆家嘴环路", 31.238070, 121.500390);
        add("静安寺", "地铁站", "上海市", "021", "静安区", "南京西路", 31.223710, 121.445810);
        add("徐家汇", "地铁站", "上海市", "021", "徐汇区", "肇嘉浜路", 31.194750, 121.437240);
        add("上海火车站", "地铁站", "上海市", "021", "静安区", "秣陵路", 31.249550, 121.455830);
        add("中山公园", "地铁站", "上海市", "021", "长宁区", "长宁路", 31.219450, 121.416560);
        add("五角场", "地铁站", "上海市", "021", "杨浦区", "淞沪路", 31.299540, 121.514040);
        add("来福士广场", "购物", "上海市", "021", "黄浦区", "西藏中路", 31.232860, 121.471840);
        add("港汇恒隆广场", "购物", "上海市", "021", "徐汇区", "虹桥路", 31.195120, 121.433910);
        add("外滩", "风景名胜", "上海市", "021", "黄浦区", "中山东一路", 31.240450, 121.490560);
        add("南京东路小吃店", "餐饮", "上海市", "021", "黄浦区", "南京东路", 31.237020, 121.481210);
        add("徐家汇餐厅", "餐饮", "上海市", "021", "徐汇区", "漕溪北路", 31.193410, 121.436760);
        add("复旦大学", "学校", "上海市", "021", "杨浦区", "邯郸路", 31.297450, 121.503590);
        add("瑞金医院", "医院", "上海市", "021", "黄浦区", "瑞金二路", 31.211350, 121.467890);
        add("天安门", "风景名胜", "北京市", "010", "东城区", "长安街", 39.908720, 116.397470);
        add("国贸", "地铁站", "北京市", "010", "朝阳区", "建国门外大街", 39.908510, 116.460090);
        add("西单", "地铁站", "北京市", "010", "西城区", "西单北大街", 39.907610, 116.374490);
        add("中关村", "地铁站", "北京市", "010", "海淀区", "中关村大街", 39.984120, 116.316420);
    }

    private static void add(String name, String type, String city, String cityCode, String district, String street,
                            double lat, double lng) {
        // Ids follow insertion order: the first add gives P1, the last P19.
        ALL.add(new Place("P" + (ALL.size() + 1), name, type, city, cityCode, district, street, lat, lng));
    }

    private Places() {
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : ALL) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        // Null only when ALL is empty; on a tie the earlier place is kept.
        return best;
    }

    /** Nearest place of a type ("地铁站" …), or null. */
    public static Place nearest(double lat, double lng, String type) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : ALL) {
            if (!p.type.equals(type)) continue;
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    private static boolean matches(Place p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        // The keyword splits on bars, commas and whitespace, and any matching part counts, e.g.
        // "外滩|餐饮" finds 外滩 and both 餐饮 places.
        for (String part : k.split("[|,\\s]+")) {
            if (part.isEmpty()) continue;
            if (p.name.toLowerCase(Locale.ROOT).contains(part) || p.type.contains(part)
                    || part.contains(p.name) || p.street.contains(part) || p.district.contains(part)) return true;
        }
        return false;
    }

    private static boolean inCity(Place p, String city) {
        if (city == null || city.isEmpty()) return true;
        // A trailing 市 is dropped, so "上海" and "上海市" both match, as does the code "021".
        String c = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        return p.city.startsWith(c) || p.cityCode.equals(city);
    }

    /** Places whose name/type/street holds the keyword, in the city (if given). */
    public static List<Place> search(String keyword, String city) {
        List<Place> out = new ArrayList<>();
        for (Place p : ALL) {
            if (inCity(p, city) && matches(p, keyword)) out.add(p);
        }
        return out;
    }

    /** Places holding the keyword within radius metres of the centre, nearest first. */
    public static List<Place> nearby(String keyword, double lat, double lng, double radius) {
        List<Place> out = new ArrayList<>();
        for (Place p : ALL) {
            if (matches(p, keyword) && distance(lat, lng, p.lat, p.lng) <= radius) out.add(p);
        }
        out.sort((a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
        return out;
    }

    public static Place byId(String id) {
        for (Place p : ALL) if (p.id.equals(id)) return p;
        return null;
    }

    /** Seconds to cover the metres at the speed. */
    public static long duration(double metres, double speed) {
        // E.g. 1200 m at WALK_SPEED 1.2 gives 1000 s.
        return Math.round(metres / speed);
    }

    // ---- coordinate systems (public formulas) ----
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** GCJ-02 → BD-09: returns {lat, lng}. */
    public static double[] gcjToBd(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** BD-09 → GCJ-02: returns {lat, lng}. */
    public static double[] bdToGcj(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /** WGS-84 → GCJ-02: returns {lat, lng}. */
    public static double[] wgsToGcj(double lat, double lng) {
        double dLat = tLat(lng - 105.0, lat - 35.0);
        double dLng = tLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double tLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return r;
    }

    private static double tLng(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }
}
