// Stand-in for the app's server: the renter's account (picture captcha, SMS and voice codes, log in
// by code or password, password, bound phone and e-mail).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountRoutes implements RouteFile {
    /** A sent code can be used for five minutes. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000;
    /** One code a minute to the same phone. */
    static final long RESEND_MS = 60 * 1000;
    /** Business type of the code that logs in. */
    static final String BIZ_LOGIN = "506";
    /** The code the app's token interceptor takes for a login that is no longer valid. */
    static final String TOKEN_EXPIRED = "S233021";
    /** Business type of the code that binds an e-mail address. */
    static final String BIZ_EMAIL = "511";

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // A new picture code for the token the app made up; the picture is served, its code kept.
        server.get("renter-operation/renterPermission/getPicVeriCode", req -> {
            String token = req.require("picVerifyCodeToken");
            String code = String.valueOf(1000 + random.nextInt(9000));
            store.picCodes.put(token, code);
            return Raw.png("pic-" + code);
        });

        server.post("renter-operation/renterPermission/sendMessageSecurityCode", req -> {
            // The code that binds an e-mail goes to the address itself.
            String mobile = BIZ_EMAIL.equals(req.param("bizType")) ? email(req, "mobile") : mobile(req, "mobile");
            String bizType = req.param("bizType", "");
            // The login code is only sent against the picture code; other codes when one is given.
            if (BIZ_LOGIN.equals(bizType) || req.param("picVerifyCodeToken") != null) {
                checkPicCode(store, req);
            }
            send(store, mobile, bizType, false);
            return null;
        });

        // A voice call reading out a new code, in place of the SMS last sent to the phone.
        server.post("renter-operation/renterPermission/sendVoiceMessageCode", req -> {
            String mobile = mobile(req, "codeAccount");
            Store.SentCode last = store.lastCode(mobile);
            if (last == null) {
                throw new ApiError(ApiError.BAD_PARAM, "请先获取短信验证码");
            }
            send(store, mobile, last.bizType, true);
            return null;
        });

        // An unknown phone gets a new account.
        server.post("renter-operation/renterPermission/verifyCodeLogin", req -> {
            String mobile = mobile(req, "mobile");
            checkPicCode(store, req);
            useCode(store, mobile, req.require("mobileVerifyCode"));
            Store.Renter renter = store.renterByPhone(mobile);
            if (renter == null) {
                renter = new Store.Renter();
                renter.id = store.nextId();
                renter.phone = mobile;
                renter.name = "用户" + mobile.substring(7);
                store.renters.add(renter);
            }
            return login(renter, req);
        });

        server.post("renter-operation/renterPermission/verifyPwdLogin", req -> {
            Store.Renter renter = store.renterByPhone(mobile(req, "mobile"));
            String password = req.require("password");
            if (renter == null || renter.password == null || !renter.password.equals(password)) {
                throw new ApiError("S233010", "手机号或密码错误");
            }
            return login(renter, req);
        });

        server.post("renter-operation/renterPermission/checkSecurityCode", req -> {
            useCode(store, mobile(req, "mobile"), req.require("code"));
            return null;
        });

        // Sets the password of the phone's account with a code sent to it, and logs in.
        server.post("renter-operation/renterPermission/updatePwd", req -> {
            String mobile = mobile(req, "cellphone");
            useCode(store, mobile, req.require("code"));
            Store.Renter renter = store.renterByPhone(mobile);
            if (renter == null) {
                throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
            }
            renter.password = req.require("password");
            return login(renter, req);
        });

        // A new phone for the logged-in renter, with a code sent to that phone.
        server.post("renter-operation/info/phone", req -> {
            Store.Renter renter = renter(store, req);
            String mobile = mobile(req, "mobile");
            useCode(store, mobile, req.require("code"));
            Store.Renter owner = store.renterByPhone(mobile);
            if (owner != null && owner != renter) {
                throw new ApiError(ApiError.BAD_PARAM, "该手机号已被其他账号绑定");
            }
            renter.phone = mobile;
            return null;
        });

        server.post("renter-operation/info/email", req -> {
            Store.Renter renter = renter(store, req);
            String email = email(req, "email");
            useCode(store, email, req.require("code"));
            renter.email = email;
            return null;
        });

        // The pay password of the logged-in renter, with a code sent to the renter's own phone.
        server.post("renter-operation/payPassword/setPayPwd", req -> {
            Store.Renter renter = renter(store, req);
            String mobile = mobile(req, "cellphone");
            if (!mobile.equals(renter.phone)) {
                throw new ApiError(ApiError.BAD_PARAM, "手机号与账号不符");
            }
            useCode(store, mobile, req.require("code"));
            String payPassword = req.require("newPayPwd");
            if (!payPassword.matches("\\d{6}")) {
                throw new ApiError(ApiError.BAD_PARAM, "支付密码须为6位数字");
            }
            renter.payPassword = payPassword;
            return null;
        });

        server.get("renter-operation/info/renterInfo", req -> renterInfo(renter(store, req)));

        // Changes the fields sent; the name and ID number come from real-name checks and stay.
        server.post("renter-operation/info/renterInfo", req -> {
            Store.Renter renter = renter(store, req);
            String sex = req.param("sex");
            if (sex != null && !sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) {
                throw new ApiError(ApiError.BAD_PARAM, "性别不正确");
            }
            renter.sex = req.param("sex", renter.sex);
            renter.birthday = req.param("birthday", renter.birthday);
            renter.constellationId = req.param("constellationId", renter.constellationId);
            renter.career = req.param("career", renter.career);
            renter.hobby = req.param("hobby", renter.hobby);
            return renterInfo(renter);
        });

        server.post("renter-operation/info/userLogo", req -> {
            Store.Renter renter = renter(store, req);
            renter.userLogo = req.require("userLogo");
            return user(renter);
        });

        // Real-name check: an 18-character ID number whose last character is its check digit.
        server.post("find/realnameauthorize", req -> {
            Store.Renter renter = renter(store, req);
            String realName = req.require("realName");
            String idCard = req.require("idCard").toUpperCase();
            if (!validIdCard(idCard)) {
                throw new ApiError(ApiError.BAD_PARAM, "身份证号码不正确");
            }
            renter.realName = realName;
            renter.idCard = idCard;
            return null;
        });

        // The static data files the app keeps; the hash changes with the content, so the app
        // fetches a file again only when it changed.
        server.get("metadata/files", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : new String[]{"user_options", "province", "city", "country", "config"}) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("name", name);
                file.put("hashCode", Integer.toHexString(Envelope.GSON.toJson(metaFile(store, name)).hashCode()));
                file.put("url", "metadata/file/" + name + ".json");
                list.add(file);
            }
            Map<String, Object> files = new LinkedHashMap<>();
            files.put("files", list);
            return files;
        });

        for (String name : new String[]{"user_options", "province", "city", "country", "config"}) {
            server.get("metadata/file/" + name + ".json", req -> metaFile(store, name));
        }

        // Whether the renter has a pay password and an ID card number: 1 yes, 0 no.
        server.post("renter-operation/payPassword/checkPayPwdOrIdcard", req -> {
            Store.Renter renter = renter(store, req);
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("payPwdState", renter.payPassword != null ? 1 : 0);
            verify.put("idCardState", renter.idCard != null ? 1 : 0);
            return verify;
        });
    }

    /** One static data file, in the shape the app's *Vo class of that file reads. */
    static Map<String, Object> metaFile(Store store, String name) {
        Map<String, Object> file = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (name) {
            case "province":
                for (String[] p : store.provinces) {
                    rows.add(row("provinceId", Integer.parseInt(p[0]), "provinceName", p[1]));
                }
                file.put("provinces", rows);
                break;
            case "city":
                for (Store.City c : store.cities) {
                    Map<String, Object> city = row("cityId", c.cityId, "cityName", c.cityName);
                    city.put("provinceId", Integer.parseInt(c.adcode.substring(0, 2)));
                    rows.add(city);
                }
                file.put("citys", rows);
                break;
            case "country":
                for (String[] c : store.countries) {
                    rows.add(row("id", c[0], "name", c[1]));
                }
                file.put("dataList", rows);
                break;
            case "config":
                for (String[] b : store.banks) {
                    Map<String, Object> bank = row("code", b[0], "value", b[1]);
                    bank.put("fcode", b[2]);
                    rows.add(bank);
                }
                file.put("bankList", rows);
                List<Map<String, Object>> corp = new ArrayList<>();
                store.corpInfo.forEach((code, value) -> corp.add(row("code", code, "value", value)));
                file.put("corpInfo", corp);
                break;
            default:
                return userOptions(store);
        }
        return file;
    }

    private static Map<String, Object> row(String key1, Object value1, String key2, Object value2) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(key1, value1);
        row.put(key2, value2);
        return row;
    }

    static Map<String, Object> userOptions(Store store) {
        List<Map<String, Object>> constellation = new ArrayList<>();
        for (int i = 0; i < store.constellations.size(); i++) {
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("id", i + 1);
            sign.put("code", "constellation" + (i + 1));
            sign.put("name", store.constellations.get(i));
            constellation.add(sign);
        }
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("constellation", constellation);
        return options;
    }

    /** The renter's own data as the app's RenterInfo reads it. */
    static Map<String, Object> renterInfo(Store.Renter renter) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("realName", renter.realName);
        info.put("sex", renter.sex);
        info.put("idCard", renter.idCard);
        info.put("career", renter.career);
        info.put("birthday", renter.birthday);
        info.put("constellationId", renter.constellationId);
        info.put("hobby", renter.hobby);
        info.put("nationalityId", renter.nationalityId);
        info.put("hasIdentity", renter.idCard != null ? "1" : "0");
        return info;
    }

    /** Mainland ID check digit: weighted sum of the first 17 digits, mod 11, mapped to 1 0 X 9 ... 2. */
    static boolean validIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }

    static String email(Req req, String name) throws ApiError {
        String email = req.require(name);
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new ApiError(ApiError.BAD_PARAM, "邮箱格式不正确");
        }
        return email;
    }

    /** The renter the request's Token belongs to; an unknown token is an expired login. */
    static Store.Renter renter(Store store, Req req) throws ApiError {
        Store.Renter renter = store.renterByToken(req.header("Token"));
        if (renter == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return renter;
    }

    /** As renter, but a request with no token is a guest's (null). */
    static Store.Renter renterOrGuest(Store store, Req req) throws ApiError {
        String token = req.header("Token");
        return token == null || token.isEmpty() ? null : renter(store, req);
    }

    static String mobile(Req req, String name) throws ApiError {
        String mobile = req.require(name);
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError(ApiError.BAD_PARAM, "手机号码格式不正确");
        }
        return mobile;
    }

    /**
     * The picture code must be the one served for the token; a wrong answer spends the picture, so
     * the app has to fetch a new one.
     */
    static void checkPicCode(Store store, Req req) throws ApiError {
        String token = req.param("picVerifyCodeToken", "");
        String expected = store.picCodes.get(token);
        if (expected == null || !expected.equalsIgnoreCase(req.param("picVerifyCode", ""))) {
            store.picCodes.remove(token);
            throw new ApiError("S233004", "图形验证码错误");
        }
    }

    private void send(Store store, String mobile, String bizType, boolean voice) throws ApiError {
        Store.SentCode last = store.lastCode(mobile);
        if (last != null && last.voice == voice && System.currentTimeMillis() - last.time < RESEND_MS) {
            throw new ApiError("S233005", "验证码发送过于频繁，请稍后再试");
        }
        Store.SentCode sent = new Store.SentCode();
        sent.mobile = mobile;
        sent.bizType = bizType;
        sent.code = String.format("%06d", random.nextInt(1000000));
        sent.time = System.currentTimeMillis();
        sent.voice = voice;
        store.sentCodes.add(sent);
    }

    /**
     * The newest code sent to the phone must match and be fresh. It stays good for its life, as
     * the steps of one flow (check it, then set a password with it) send it again.
     */
    static Store.SentCode useCode(Store store, String mobile, String code) throws ApiError {
        Store.SentCode last = store.lastCode(mobile);
        if (last == null || !last.code.equals(code)) {
            throw new ApiError("S233003", "验证码错误");
        }
        if (System.currentTimeMillis() - last.time > CODE_LIFE_MS) {
            throw new ApiError("S233003", "验证码已过期");
        }
        return last;
    }

    private static Map<String, Object> login(Store.Renter renter, Req req) {
        renter.token = UUID.randomUUID().toString();
        if (req.param("regId") != null) {
            renter.regId = req.param("regId");
        }
        return user(renter);
    }

    /** The renter in the fields of the app's User. */
    static Map<String, Object> user(Store.Renter renter) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("renterId", String.valueOf(renter.id));
        user.put("mobile", renter.phone);
        user.put("userName", renter.name);
        user.put("realName", renter.realName);
        user.put("userLogo", renter.userLogo);
        user.put("email", renter.email);
        user.put("token", renter.token);
        user.put("pwdState", renter.password != null ? "1" : "0");
        user.put("payPwdState", renter.payPassword != null ? "1" : "0");
        user.put("turnOffFlag", renter.leaseTransferredIn ? "1" : "0");
        return user;
    }
}
