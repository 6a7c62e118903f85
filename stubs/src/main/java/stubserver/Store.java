// Stand-in for the app's server: its in-memory data, seeded on creation. Routes read and change it
// while holding its lock (StubServer synchronizes on the store); tests may read it the same way.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static class City {
        public int cityId;
        public String cityName;
        public String pinyin;
        public double lat;
        public double lng;
        public String adcode;
        public boolean isHot;
        public final List<District> districts = new ArrayList<>();
        public final List<MetroLine> metroLines = new ArrayList<>();
    }

    public static class District {
        public int id;
        public String name;
        public final List<Area> areas = new ArrayList<>();
    }

    public static class Area {
        public int id;
        public String name;
    }

    public static class MetroLine {
        public int id;
        public String name;
        public final List<Station> stations = new ArrayList<>();
    }

    public static class Station {
        public int id;
        public String name;
        public double lat;
        public double lng;
    }

    public static class Landlord {
        public int id;
        public String name;
        public String phone;
        public String avatar;
        /** What the landlord's IM answers by itself to a renter's first message. */
        public String imAutoReply;
        /** The brand's introduction shown from its room list. */
        public String brief;
    }

    /** An agent letting rooms for their landlords. */
    public static class Broker {
        public int id;
        public String name;
        public String phone;
        public String avatar;
    }

    public static class Room {
        public int id;
        public int cityId;
        public int districtId;
        public int areaId;
        public int metroLineId;
        public int stationId;
        public String title;
        public String address;
        public int price;
        public int bedrooms;
        public double size;
        public double lat;
        public double lng;
        public final List<String> photos = new ArrayList<>();
        public int landlordId;
        /** The broker letting it, 0 for none. */
        public int brokerId;
        public final List<Roommate> roommates = new ArrayList<>();
        /** The room's number in a landlord's apartment building; null for a room of a flat. */
        public String roomNo;
        /** "ONLINE" while it can be rented. */
        public String state = "ONLINE";
    }

    public static class Renter {
        public int id;
        public String phone;
        public String name;
        public String token;
        /** MD5 hex of the login password as the app sends it; null until one is set. */
        public String password;
        public String payPassword;
        public String email;
        public String regId;
        public String idCard;
        public String realName;
        /** "1" man, "2" woman. */
        public String sex;
        public String birthday;
        public String constellationId;
        public String career;
        public String hobby;
        public String nationalityId;
        public String userLogo;
        /** A lease was transferred to this renter. */
        public boolean leaseTransferredIn;
        /** The late-fee notice the "Me" tab shows; null for none. */
        public String lateFeeMsg;
    }

    /** A code sent by SMS or voice call to a phone for one business type. */
    public static class SentCode {
        public String mobile;
        public String bizType;
        public String code;
        public long time;
        public boolean voice;
    }

    public static class StartupAd {
        public String id;
        public int cityId;
        public String title;
        public String imageUrl;
        public String redirectUrl;
        public int showTime;
        public String trackerId;
    }

    public static class AppVersion {
        public int versionCode;
        public String versionName;
        public String title;
        public String url;
        /** 1 normal, 2 forced. */
        public int updateState;
        public final List<String> detail = new ArrayList<>();
        /** Channels this build is offered to; empty = all. */
        public final List<String> channels = new ArrayList<>();
    }

    public static class ShortLink {
        public int type;
        public String redirect;
    }

    /** A home banner or subject card of a city. */
    public static class HomeCard {
        public int cityId;
        public String title;
        public String subTitle;
        public String pictureUrl;
        public String jumpUrl;
    }

    /** A banner of one page (location) of a city, e.g. "pinpaizhuye" for the brand home. */
    public static class PageBanner {
        public String id;
        public int cityId;
        public String location;
        public String coverImage;
        public String jumpUrl;
    }

    /** A pop-up shown on the home screen of a city. */
    public static class ElasticFrame {
        public int cityId;
        public String location;
        public String coverImage;
        public String jumpUrl;
    }

    public static class TerminalOpen {
        public String idfa;
        public String userId;
        public long time;
    }

    /** A renter's lease; bills belong to it. */
    public static class Lease {
        public String orderId;
        public int renterId;
        public int roomId;
        public String orderType = "1";
        public String orderStatusName = "已入住";
        public boolean isAddBill = true;
        public boolean creditFlag;
        public String headTips;
        /** Order state: 1 to confirm, 2 living, 3 move out applied, 4 moved out. */
        public String orderStatus = "2";
        /** 1 e-contract, 2 paper. */
        public String contractType = "1";
        public String billType = "1";
        public String contractId;
        public String startDate;
        public String endDate;
        /** The move-out application: date and reason. */
        public String checkoutDate;
        public String checkoutReason;
        /** The e-mail the contract was last sent to. */
        public String contractSentTo;
        /** The contract is to be signed by hand or face scan on the signing page. */
        public boolean handSignContract;
        /** Signed by hand or face scan on the signing page. */
        public boolean handSigned;
        /** Signed with a QBB certificate on its page. */
        public boolean qbbSigned;
    }

    /** One bill of a lease, shown in the group (month) it falls in. */
    public static class Bill {
        public String acctBillId;
        public String orderId;
        public String billType;
        public String title;
        public String groupName;
        public String price;
        /** 0 unpaid, 1 paid. */
        public int state;
        public String deadline;
        public String payTime;
        /** The open trade paying it, if any. */
        public String lockedBy;
        /** 1 when it can be paid together with other bills. */
        public int isMerge = 1;
        /** Detail lines: name and value. */
        public final List<String[]> items = new ArrayList<>();
        /** A renter-added bill's remark and photo urls. */
        public String remark;
        public final List<String> pictures = new ArrayList<>();
    }

    /** A payment started at the cashier for some bills; the pay channel's notice sets it PAID. */
    /** One change of a renter's wallet balance; money is signed ("-100.00" went out). */
    public static class WaterEntry {
        public int renterId;
        public String statusInfo;
        public String money;
        /** yyyy/MM/dd HH:mm */
        public String time;
        public final List<String[]> details = new ArrayList<>();
    }

    /** A renter's credit rent loan, paid back in period instalments (Repayment, by lendId). */
    public static class Loan {
        public int renterId;
        public String lendId;
        public String period;
        public String lendAmount;
        /** yyyy-MM-dd */
        public String lendDate;
    }

    /** One instalment of a renter's credit rent loan; status "1" once repaid. */
    public static class Repayment {
        public int renterId;
        public String lendId;
        public String status;
        public String statusDesc;
        /** yyyy-MM-dd */
        public String deadline;
        public String repayAmount;
        public final List<String[]> items = new ArrayList<>();
    }

    /** A bank card bound to a renter's wallet; employ "1" marks the card withdrawals go to. */
    public static class WalletCard {
        public String id;
        public int renterId;
        public String accountName;
        public String bankName;
        public String bankCode;
        public String accountNo;
        /** 0 debit card, 1 credit card. */
        public int accountType;
        public String province;
        public String city;
        public String branch;
        public String employ = "0";
    }

    public static class Trade {
        public String tradeLogId;
        public String tradeNo;
        public int renterId;
        public String orderId;
        public final List<String> billIds = new ArrayList<>();
        public final List<String> couponIds = new ArrayList<>();
        public String amount;
        public String payType;
        /** WAIT, PAID (bills settled) or CLOSED. */
        public String state = "WAIT";
        public boolean settled;
    }

    /** A coupon a renter holds. */
    public static class RenterCoupon {
        public String couponId;
        public int renterId;
        public String name;
        public String remark;
        /** Money off. */
        public String amount;
        /** Least bill total it applies to. */
        public String minSpend = "0";
        public String endTime;
        /** 0 usable, 1 used, 2 expired. */
        public int state;
        /** The package it came in, and the exchange code it was claimed with, if any. */
        public String pkgId = "P1";
        public String pkgName = "交租优惠礼包";
        public String code;
    }

    /** A renter's favourite room. */
    public static class Favorite {
        public String favoriteId;
        public int renterId;
        public int roomId;
        public String sourceType;
        public long createTime;
    }

    /** A logged-in renter who opened a room's detail. */
    public static class Visit {
        public int id;
        public int roomId;
        public int renterId;
        public String phone;
        public long time;
    }

    /** A renter living in a shared flat, shown as a roommate of its other rooms. */
    public static class Roommate {
        public String roomName;
        public int sex;
        public String career;
        public String constellation;
        public int salePrice;
    }

    /** A coupon campaign of a city; landlordId 0 is the platform's own. */
    public static class CouponActivity {
        public String actiId;
        public int cityId;
        public int landlordId;
        public String name;
        public int amount;
        public String useLimit;
        public String validDesc;
        public final List<Integer> claimedBy = new ArrayList<>();
    }

    public final String baseUrl;
    /** A notice sent to a renter (message centre and push); read once the renter opens it. */
    /** A renter's IM conversation with a landlord (friendType IM_LANDLORD). */
    public static class ImDialogue {
        public int renterId;
        public int friendUserId;
        public int friendType;
        /** The renter blocked the friend: nothing more goes either way. */
        public boolean blocked;
        /** Messages up to this id went with a deleted dialogue; a newer one brings it back. */
        public int deletedUpTo;
        public boolean autoReplied;
    }

    /** One IM message between a renter and a landlord. */
    public static class ImMessage {
        public int id;
        public int renterId;
        public int friendUserId;
        public int friendType;
        public boolean fromRenter;
        /** 2 text, 3 image, 21 room card (the app's MessageContent types). */
        public int contentType;
        public String text;
        public String picUrl;
        public Map<String, Object> roomCard;
        public String sendTime;
        /** 1 once the receiver has read it. */
        public int toAck;
    }

    public static class Message {
        public int recordId;
        public int renterId;
        public String title;
        public String content;
        public String jumpCode;
        public String jumpValue;
        public boolean read;
        /** The message centre group it is listed in (messageGroups). */
        public int groupType = 1;
        public String sendTime;
    }

    /** A smart door lock in a let room; its password is set by the renter. */
    public static class SmartLock {
        public String lockKeyId;
        public int roomId;
        public String name;
        public String passId;
        /** 1 online, 2 offline. */
        public int status;
        /** Battery, percent. */
        public int power;
        /** "1" a password may be set, "3" the rent is overdue. */
        public String pwdStatus;
        public String password;
    }

    /** A room's electricity meter. */
    public static class Meter {
        public String hwKeyId;
        public int roomId;
        public String startDate;
        public String endDate;
        public String electricPrice;
        /** 1 online. */
        public int onlineStatus;
        /** kWh left. */
        public double elemBalance;
        public String updateTime;
    }

    /** One day's reading of a meter: the room's own use and its share of the common use, in kWh. */
    public static class MeterReading {
        public String hwKeyId;
        public String date;
        public double consumed;
        public double pool;
    }

    public final List<City> cities = new ArrayList<>();
    public final List<Landlord> landlords = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    public final List<Broker> brokers = new ArrayList<>();
    public final List<Renter> renters = new ArrayList<>();
    /** Picture captcha codes by the token the app made up for each picture. */
    public final Map<String, String> picCodes = new LinkedHashMap<>();
    public final List<SentCode> sentCodes = new ArrayList<>();
    /** Star signs a renter can pick, in the order the app lists them. */
    public final List<String> constellations = new ArrayList<>(java.util.Arrays.asList("白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"));
    /** Provinces by the first two digits of their cities' adcode: {provinceId, name}. */
    public final List<String[]> provinces = new ArrayList<>(java.util.Arrays.asList(
            new String[]{"31", "上海"}, new String[]{"11", "北京"}, new String[]{"44", "广东"}));
    /** The bank dictionary a card is bound from: {code, name, bank code}. */
    public final List<String[]> banks = new ArrayList<>(java.util.Arrays.asList(
            new String[]{"1", "工商银行", "ICBC"}, new String[]{"2", "农业银行", "ABC"}, new String[]{"3", "招商银行", "CMB"}));
    /** Nationalities: {id, name}. */
    public final List<String[]> countries = new ArrayList<>(java.util.Arrays.asList(
            new String[]{"1", "中国"}, new String[]{"2", "日本"}, new String[]{"3", "美国"}));
    /** The company's contact entries, by the codes the app reads. */
    public final Map<String, String> corpInfo = new LinkedHashMap<>();
    public final List<StartupAd> startupAds = new ArrayList<>();
    public final List<AppVersion> appVersions = new ArrayList<>();
    public final Map<String, ShortLink> shortLinks = new LinkedHashMap<>();
    public final List<TerminalOpen> terminalOpens = new ArrayList<>();
    public final List<HomeCard> homeBanners = new ArrayList<>();
    public final List<HomeCard> homeSubjects = new ArrayList<>();
    public final List<PageBanner> pageBanners = new ArrayList<>();
    public final List<ElasticFrame> elasticFrames = new ArrayList<>();
    public final List<Lease> leases = new ArrayList<>();
    public final List<SmartLock> smartLocks = new ArrayList<>();
    public final List<Meter> meters = new ArrayList<>();
    public final List<MeterReading> meterReadings = new ArrayList<>();
    /** Ratings of let rooms, in the fields of the app's Evaluation; newest last. */
    public final List<Map<String, Object>> roomEvaluations = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<RenterCoupon> renterCoupons = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    /** Wallet balance per renter id (yuan); a renter not named has 0. */
    public final Map<Integer, java.math.BigDecimal> balances = new java.util.HashMap<>();
    public final List<WaterEntry> waterEntries = new ArrayList<>();
    public final List<WalletCard> walletCards = new ArrayList<>();
    /** Credit rent limit per renter id (yuan); a renter not named has none. */
    public final Map<Integer, java.math.BigDecimal> creditLimits = new java.util.HashMap<>();
    /** Whether the cashier also lists credit rent, under "more" (greyed for a renter with no limit). */
    public boolean cashierCreditRent;
    public final List<Loan> loans = new ArrayList<>();
    public final List<Repayment> repayments = new ArrayList<>();
    /** Exchange codes a renter may type in, with the coupon each gives. */
    public final Map<String, RenterCoupon> exchangeCodes = new LinkedHashMap<>();
    public final List<Favorite> favorites = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    public final List<CouponActivity> couponActivities = new ArrayList<>();
    /** Behaviour records (calls) and service ratings as the app sent them. */
    public final List<Map<String, String>> behaviorRecords = new ArrayList<>();
    public final List<Map<String, String>> serviceEvaluates = new ArrayList<>();
    /** A renter's repair orders: renterId, state ("done" once finished). */
    public final List<Map<String, String>> repairs = new ArrayList<>();
    /** Renters who asked landlords/brokers to recommend rooms like one they saw (room ids by renter). */
    public final List<int[]> customizations = new ArrayList<>();
    /** The room requirements a renter saved ("find me a room"), in the request's fields, by renter id. */
    public final Map<Integer, Map<String, String>> customRequires = new LinkedHashMap<>();
    /** Viewings booked by renters, in the request's fields (plus "id" and "renterId"); oldest first. */
    public final List<Map<String, String>> reservations = new ArrayList<>();
    /** Listing complaints as the app sent them (with the renter's id under "renterId"). */
    public final List<Map<String, String>> complaints = new ArrayList<>();
    /** Photo upload tokens handed out (upload key to token) and the bytes put under each key. */
    public final Map<String, String> uploadTokens = new LinkedHashMap<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** The message centre groups by type. */
    public final Map<Integer, String> messageGroups = new LinkedHashMap<>();
    /** Feedback as the app sent it (with the renter's id under "renterId"). */
    public final List<Map<String, String>> suggestions = new ArrayList<>();
    public static final int IM_LANDLORD = 2;
    public final List<ImDialogue> imDialogues = new ArrayList<>();
    public final List<ImMessage> imMessages = new ArrayList<>();
    /** IM tokens handed out, to the renter id. */
    public final Map<String, Integer> imTokens = new LinkedHashMap<>();
    /** The phrases offered above the chat input. */
    public final List<String> imPhrases = new ArrayList<>();
    /** The chat socket of this server (set by ImRoutes). */
    public ImSocket imSocket;
    private int nextId = 1000;

    public Store(String baseUrl) {
        this.baseUrl = baseUrl;
        seed();
        seedMoney();
        seedMessages();
        seedMessageGroups();
        seedBrokers();
        seedIm();
        seedSmartHome();
        seedRepairs();
    }

    /** Renter 9001's repairs in room 10001: one being done, one finished. */
    private void seedRepairs() {
        String[][] repairData = {{"701", "1", "水电", "厨房水龙头漏水", "水龙头一直滴水", "2026-11-20 09:00", "doing"},
                {"702", "2", "家电", "空调不制冷", "", "2026-10-02 18:30", "done"}};
        for (String[] data : repairData) {
            Map<String, String> repair = new LinkedHashMap<>();
            repair.put("id", data[0]);
            repair.put("renterId", "9001");
            repair.put("orderId", "80001");
            repair.put("roomId", "10001");
            repair.put("typeId", data[1]);
            repair.put("typeName", data[2]);
            repair.put("title", data[3]);
            repair.put("desc", data[4]);
            repair.put("addTime", data[5]);
            repair.put("state", data[6]);
            repairs.add(repair);
        }
    }

    /** Two locks and a meter with its readings in room 10001 of renter 9001's first lease. */
    private void seedSmartHome() {
        String[][] lockData = {{"L501", "大门智能锁", "P501", "1", "86", "1"}, {"L502", "卧室智能锁", "P502", "1", "40", "1"}};
        for (String[] data : lockData) {
            SmartLock lock = new SmartLock();
            lock.lockKeyId = data[0];
            lock.roomId = 10001;
            lock.name = data[1];
            lock.passId = data[2];
            lock.status = Integer.parseInt(data[3]);
            lock.power = Integer.parseInt(data[4]);
            lock.pwdStatus = data[5];
            smartLocks.add(lock);
        }
        // The meter runs over a year around today, and has read the last six days.
        java.time.LocalDate today = java.time.LocalDate.now();
        Meter meter = new Meter();
        meter.hwKeyId = "E601";
        meter.roomId = 10001;
        meter.startDate = today.minusMonths(6).toString().replace('-', '.');
        meter.endDate = today.plusMonths(6).toString().replace('-', '.');
        meter.electricPrice = "1.20";
        meter.onlineStatus = 1;
        meter.elemBalance = 56.5;
        meter.updateTime = today + " 08:00";
        meters.add(meter);
        double[][] readingData = {{5.2, 0.8}, {6.1, 0.9}, {4.7, 0.6}, {5.5, 0.7}, {7.0, 1.1}, {6.4, 0.5}};
        for (int i = 0; i < readingData.length; i++) {
            MeterReading reading = new MeterReading();
            reading.hwKeyId = "E601";
            reading.date = today.minusDays(readingData.length - i).toString();
            reading.consumed = readingData[i][0];
            reading.pool = readingData[i][1];
            meterReadings.add(reading);
        }
    }

    /** The landlords' IM auto-replies and the common phrases; conversations start from chatting. */
    private void seedIm() {
        for (Landlord landlord : landlords) {
            landlord.imAutoReply = "您好，我是" + landlord.name + "，看房请提前一天约时间。";
        }
        imPhrases.add("这套房子还在吗？");
        imPhrases.add("可以约明天看房吗？");
        imPhrases.add("房租可以月付吗？");
    }

    public ImDialogue imDialogue(int renterId, int friendUserId, int friendType) {
        for (ImDialogue dialogue : imDialogues) {
            if (dialogue.renterId == renterId && dialogue.friendUserId == friendUserId && dialogue.friendType == friendType) {
                return dialogue;
            }
        }
        return null;
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** URL of a served placeholder photo. */
    public String image(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    public City city(int cityId) {
        for (City city : cities) {
            if (city.cityId == cityId) {
                return city;
            }
        }
        return null;
    }

    public Room room(int roomId) {
        for (Room room : rooms) {
            if (room.id == roomId) {
                return room;
            }
        }
        return null;
    }

    public Landlord landlord(int landlordId) {
        for (Landlord landlord : landlords) {
            if (landlord.id == landlordId) {
                return landlord;
            }
        }
        return null;
    }

    public Renter renterByPhone(String phone) {
        for (Renter renter : renters) {
            if (renter.phone.equals(phone)) {
                return renter;
            }
        }
        return null;
    }

    /** The newest code sent to the phone, or null. */
    public SentCode lastCode(String mobile) {
        SentCode last = null;
        for (SentCode sent : sentCodes) {
            if (sent.mobile.equals(mobile)) {
                last = sent;
            }
        }
        return last;
    }

    /** The renter a request's Token header belongs to, or null. */
    public Renter renterByToken(String token) {
        for (Renter renter : renters) {
            if (renter.token != null && renter.token.equals(token)) {
                return renter;
            }
        }
        return null;
    }

    /** Items of one page, pages counted from 1. */
    public static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private void seed() {
        corpInfo.put("corpTele-1", "400-820-0000");
        corpInfo.put("corpEmail-1", "service@renter.test");
        String[][] cityData = {
                {"289", "上海", "shanghai", "31.2304", "121.4737", "310000"},
                {"131", "北京", "beijing", "39.9042", "116.4074", "110000"},
                {"340", "深圳", "shenzhen", "22.5431", "114.0579", "440300"},
        };
        String[][] districtNames = {
                {"浦东新区", "徐汇区", "静安区"},
                {"朝阳区", "海淀区", "东城区"},
                {"南山区", "福田区", "罗湖区"},
        };
        for (int i = 0; i < 3; i++) {
            City city = new City();
            city.cityId = Integer.parseInt(cityData[i][0]);
            city.cityName = cityData[i][1];
            city.pinyin = cityData[i][2];
            city.lat = Double.parseDouble(cityData[i][3]);
            city.lng = Double.parseDouble(cityData[i][4]);
            city.adcode = cityData[i][5];
            city.isHot = i < 2;
            for (int d = 0; d < 3; d++) {
                District district = new District();
                district.id = city.cityId * 100 + d + 1;
                district.name = districtNames[i][d];
                for (int a = 0; a < 2; a++) {
                    Area area = new Area();
                    area.id = district.id * 10 + a + 1;
                    area.name = district.name.substring(0, 2) + "板块" + (a + 1);
                    district.areas.add(area);
                }
                city.districts.add(district);
            }
            for (int l = 0; l < 2; l++) {
                MetroLine line = new MetroLine();
                line.id = city.cityId * 10 + l + 1;
                line.name = (l + 1) + "号线";
                for (int s = 0; s < 3; s++) {
                    Station station = new Station();
                    station.id = line.id * 10 + s + 1;
                    station.name = city.cityName + line.name + "站" + (s + 1);
                    station.lat = city.lat + 0.01 * (s - 1) + 0.005 * l;
                    station.lng = city.lng + 0.01 * (s - 1) - 0.005 * l;
                    line.stations.add(station);
                }
                city.metroLines.add(line);
            }
            cities.add(city);

            StartupAd ad = new StartupAd();
            ad.id = "ad" + city.cityId;
            ad.cityId = city.cityId;
            ad.title = city.cityName + "租房季";
            ad.imageUrl = image("ad-" + city.cityId);
            ad.redirectUrl = "mogorenter:///room/search";
            ad.showTime = 3;
            ad.trackerId = "tracker-" + city.cityId;
            startupAds.add(ad);

            for (int b = 0; b < 2; b++) {
                HomeCard banner = new HomeCard();
                banner.cityId = city.cityId;
                banner.title = city.cityName + "活动" + (b + 1);
                banner.pictureUrl = image("banner-" + city.cityId + "-" + b);
                banner.jumpUrl = "mogorenter:///room/list";
                homeBanners.add(banner);
                HomeCard subject = new HomeCard();
                subject.cityId = city.cityId;
                subject.title = b == 0 ? "地铁沿线" : "品质整租";
                subject.subTitle = city.cityName + (b == 0 ? "通勤好房" : "拎包入住");
                subject.pictureUrl = image("subject-" + city.cityId + "-" + b);
                subject.jumpUrl = "mogorenter:///room/list";
                homeSubjects.add(subject);
            }
            for (int b = 0; b < 2; b++) {
                PageBanner banner = new PageBanner();
                banner.id = "pb-" + city.cityId + "-" + b;
                banner.cityId = city.cityId;
                banner.location = "pinpaizhuye";
                banner.coverImage = image("brand-banner-" + city.cityId + "-" + b);
                banner.jumpUrl = "mogorenter:///room/list";
                pageBanners.add(banner);
            }
        }

        String[] landlordNames = {"王先生", "李女士", "张先生"};
        for (int i = 0; i < landlordNames.length; i++) {
            Landlord landlord = new Landlord();
            landlord.id = 500 + i;
            landlord.name = landlordNames[i];
            landlord.phone = "1380000000" + i;
            landlord.avatar = image("landlord-" + landlord.id);
            landlord.brief = landlord.name + "自持公寓，统一装修，管家驻场。";
            landlords.add(landlord);
        }

        int roomId = 10001;
        for (City city : cities) {
            for (int r = 0; r < 8; r++) {
                District district = city.districts.get(r % 3);
                MetroLine line = city.metroLines.get(r % 2);
                Station station = line.stations.get(r % 3);
                Room room = new Room();
                room.id = roomId++;
                room.cityId = city.cityId;
                room.districtId = district.id;
                room.areaId = district.areas.get(r % 2).id;
                room.metroLineId = line.id;
                room.stationId = station.id;
                room.bedrooms = 1 + r % 3;
                room.size = 20 + 15 * room.bedrooms + r;
                room.price = 1800 + 450 * r + 300 * room.bedrooms;
                room.title = district.name + " " + room.bedrooms + "室 近" + station.name;
                room.address = city.cityName + district.name + "幸福路" + (r + 1) + "号";
                room.lat = station.lat + 0.002 * (r % 4);
                room.lng = station.lng + 0.002 * (r % 3);
                room.landlordId = landlords.get(r % landlords.size()).id;
                if (city != cities.get(0) && r % 6 == 0) {
                    // Two rooms of one landlord's apartment building, numbered by floor.
                    room.roomNo = (r + 1) + "01";
                }
                for (int p = 0; p < 3; p++) {
                    room.photos.add(image("room-" + room.id + "-" + p));
                }
                if (room.bedrooms > 1) {
                    for (int m = 1; m < room.bedrooms; m++) {
                        Roommate mate = new Roommate();
                        mate.roomName = (char) ('A' + m) + "室";
                        mate.sex = m % 2 + 1;
                        mate.career = m % 2 == 0 ? "设计师" : "工程师";
                        mate.constellation = m % 2 == 0 ? "天秤座" : "白羊座";
                        mate.salePrice = room.price - 200 * m;
                        room.roommates.add(mate);
                    }
                }
                rooms.add(room);
            }
        }

        for (City city : cities) {
            CouponActivity platform = new CouponActivity();
            platform.actiId = "act-" + city.cityId + "-0";
            platform.cityId = city.cityId;
            platform.name = "新客租房券";
            platform.amount = 100;
            platform.useLimit = "首月房租可用";
            platform.validDesc = "领取后30天内有效";
            couponActivities.add(platform);
            for (Landlord landlord : landlords) {
                CouponActivity own = new CouponActivity();
                own.actiId = "act-" + city.cityId + "-" + landlord.id;
                own.cityId = city.cityId;
                own.landlordId = landlord.id;
                own.name = landlord.name + "签约立减";
                own.amount = 200;
                own.useLimit = "签约满6个月可用";
                own.validDesc = "领取后15天内有效";
                couponActivities.add(own);
            }
        }

        Renter renter = new Renter();
        renter.id = 9001;
        renter.phone = "13900000001";
        renter.name = "租客小明";
        renter.token = "token-9001";
        // MD5 of "abc123", the form the app sends a password in.
        renter.password = "e99a18c428cb38d5f260853678922e03";
        renter.email = "xiaoming@example.com";
        renter.realName = "王小明";
        renter.sex = "1";
        renter.idCard = "310101199003074511";
        renter.career = "工程师";
        renter.hobby = "跑步";
        renters.add(renter);
        Renter newcomer = new Renter();
        newcomer.id = 9002;
        newcomer.phone = "13900000002";
        newcomer.name = "租客小红";
        newcomer.token = "token-9002";
        newcomer.password = renter.password;
        newcomer.realName = "李小红";
        newcomer.sex = "2";
        newcomer.leaseTransferredIn = true;
        renters.add(newcomer);
        balances.put(renter.id, new java.math.BigDecimal("1280.50"));
        String[][] water = {{"房租退款", "1500.50", "2026/11/02 10:20"}, {"提现", "-220.00", "2026/11/20 15:05"}};
        for (String[] w : water) {
            WaterEntry entry = new WaterEntry();
            entry.renterId = renter.id;
            entry.statusInfo = w[0];
            entry.money = w[1];
            entry.time = w[2];
            entry.details.add(new String[]{"交易类型", w[0]});
            entry.details.add(new String[]{"交易时间", w[2]});
            waterEntries.add(entry);
        }

        creditLimits.put(renter.id, new java.math.BigDecimal("10000.00"));
        Loan loan = new Loan();
        loan.renterId = renter.id;
        loan.lendId = "L1001";
        loan.period = "2";
        loan.lendAmount = "3001.00";
        loan.lendDate = "2026-10-10";
        loans.add(loan);
        String[][] instalments = {{"L1001", "1", "已还款", "2026-11-10", "1500.50"}, {"L1001", "0", "待还款", "2026-12-10", "1500.50"}};
        for (String[] i : instalments) {
            Repayment repayment = new Repayment();
            repayment.renterId = renter.id;
            repayment.lendId = i[0];
            repayment.status = i[1];
            repayment.statusDesc = i[2];
            repayment.deadline = i[3];
            repayment.repayAmount = i[4];
            repayment.items.add(new String[]{"房租", i[4]});
            repayments.add(repayment);
        }

        AppVersion version = new AppVersion();
        version.versionCode = 1;
        version.versionName = "1.0.0";
        version.title = "";
        version.url = baseUrl + "download/renter.apk";
        version.updateState = 1;
        appVersions.add(version);

        ShortLink link = new ShortLink();
        link.type = 1;
        link.redirect = "mogorenter:///room/search";
        shortLinks.put("r10001", link);
    }

    /** Leases, bills and coupons of the seeded renter 9001. */
    private void seedMoney() {
        String[][] leaseData = {{"80001", "10001"}, {"80002", "10009"}};
        for (String[] data : leaseData) {
            Lease lease = new Lease();
            lease.orderId = data[0];
            lease.renterId = 9001;
            lease.roomId = Integer.parseInt(data[1]);
            lease.contractId = "C" + data[0];
            lease.startDate = "2026-06-01";
            lease.endDate = "2027-05-31";
            leases.add(lease);
        }
        // The lease transferred to renter 9002, to be confirmed by signing its contract by hand.
        Lease transferred = new Lease();
        transferred.orderId = "80003";
        transferred.renterId = 9002;
        transferred.roomId = 10002;
        transferred.orderStatus = "1";
        transferred.handSignContract = true;
        transferred.contractId = "C80003";
        transferred.startDate = "2026-12-01";
        transferred.endDate = "2027-11-30";
        leases.add(transferred);
        // billId, orderId, type, title, group, price, state, deadline, payTime
        String[][] billData = {
                {"B1001", "80001", "1", "房租", "2026年11月", "3000.00", "1", "2026-11-05", "2026-11-03 10:00"},
                {"B1002", "80001", "2", "水电费", "2026年11月", "120.50", "1", "2026-11-05", "2026-11-03 10:00"},
                {"B1003", "80001", "1", "房租", "2026年12月", "3000.00", "0", "2026-12-05", null},
                {"B1004", "80001", "2", "水电费", "2026年12月", "135.80", "0", "2026-12-05", null},
                {"B1005", "80001", "1", "房租", "2027年1月", "3000.00", "0", "2027-01-05", null},
                {"B1006", "80001", "1", "房租", "2027年2月", "3000.00", "0", "2027-02-05", null},
                {"B2001", "80002", "1", "房租", "2026年12月", "2600.00", "0", "2026-12-10", null},
                {"B2002", "80002", "1", "房租", "2026年11月", "2600.00", "1", "2026-11-10", "2026-11-08 09:30"},
        };
        for (String[] data : billData) {
            Bill bill = new Bill();
            bill.acctBillId = data[0];
            bill.orderId = data[1];
            bill.billType = data[2];
            bill.title = data[3];
            bill.groupName = data[4];
            bill.price = data[5];
            bill.state = Integer.parseInt(data[6]);
            bill.deadline = data[7];
            bill.payTime = data[8];
            bill.items.add(new String[]{"费用类型", bill.title});
            bill.items.add(new String[]{"账期", bill.groupName});
            bill.items.add(new String[]{"最晚支付日", bill.deadline});
            bills.add(bill);
        }
        String[][] couponData = {{"C301", "租金立减券", "100", "1000"}, {"C302", "账单通用券", "50", "0"}};
        for (String[] data : couponData) {
            RenterCoupon coupon = new RenterCoupon();
            coupon.couponId = data[0];
            coupon.renterId = 9001;
            coupon.name = data[1];
            coupon.amount = data[2];
            coupon.minSpend = data[3];
            coupon.remark = "满" + data[3] + "元可用";
            coupon.endTime = "2027-06-30";
            renterCoupons.add(coupon);
        }
        RenterCoupon expired = new RenterCoupon();
        expired.couponId = "C303";
        expired.renterId = 9001;
        expired.name = "新客立减券";
        expired.amount = "30";
        expired.remark = "满0元可用";
        expired.endTime = "2026-10-31";
        expired.state = 2;
        renterCoupons.add(expired);
        RenterCoupon gift = new RenterCoupon();
        gift.name = "兑换码立减券";
        gift.amount = "80";
        gift.minSpend = "500";
        gift.remark = "满500元可用";
        gift.endTime = "2027-12-31";
        gift.pkgId = "P2";
        gift.pkgName = "兑换礼包";
        exchangeCodes.put("GIFT2026", gift);
    }

    public Bill bill(String acctBillId) {
        for (Bill bill : bills) {
            if (bill.acctBillId.equals(acctBillId)) {
                return bill;
            }
        }
        return null;
    }

    /** Notices of the seeded renter 9001, each leading to the screen its jump code names. */
    private void seedMessages() {
        String[][] messageData = {
                {"70001", "本月账单已出", "您有新的账单待支付", "MODULE_MyBill", ""},
                {"70002", "租约提醒", "您的租约将在30天后到期", "MODULE_OrderList", ""}};
        for (String[] data : messageData) {
            Message message = new Message();
            message.recordId = Integer.parseInt(data[0]);
            message.renterId = 9001;
            message.title = data[1];
            message.content = data[2];
            message.jumpCode = data[3];
            message.jumpValue = data[4];
            messages.add(message);
        }
    }

    /** Two message centre groups; the notices above are system notices, two offers follow. */
    private void seedMessageGroups() {
        messageGroups.put(1, "系统通知");
        messageGroups.put(2, "优惠活动");
        String[][] offers = {{"70003", "新人专享券", "首月房租立减200元"}, {"70004", "春季租房节", "精选房源限时九折"}};
        for (String[] data : offers) {
            Message message = new Message();
            message.recordId = Integer.parseInt(data[0]);
            message.renterId = 9001;
            message.title = data[1];
            message.content = data[2];
            message.groupType = 2;
            messages.add(message);
        }
        for (Message message : messages) {
            message.sendTime = "2026-12-" + (message.recordId - 69990) + " 10:00";
        }
    }

    /** One broker, letting every fourth room of each city. */
    private void seedBrokers() {
        Broker broker = new Broker();
        broker.id = 700;
        broker.name = "经纪人小李";
        broker.phone = "13800000700";
        broker.avatar = image("broker-700");
        brokers.add(broker);
        for (int i = 0; i < rooms.size(); i += 4) {
            rooms.get(i).brokerId = broker.id;
        }
    }

    public Broker broker(int brokerId) {
        for (Broker broker : brokers) {
            if (broker.id == brokerId) {
                return broker;
            }
        }
        return null;
    }
}
