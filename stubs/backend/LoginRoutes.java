/*
 * Stand-in for the start and login part of the app's backend server (which can't be had):
 * api/app/initConfig (pointing the app, its customer-service and agreement pages at this server), SMS codes, phone, password, one-key,
 * WeChat and third-party login, registration and profile completion, account binding, the
 * cancellation check and logout. Field names follow the app's beans (AppConfigBean,
 * UserLoginResBean, SmsSendResBean, UserCompileInfoBean, MineInfoResBean, UserCancelApplyBean).
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.User;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class LoginRoutes {

    /** Profile fields that api/user/updateInfo may set and api/user/info reads back. */
    static final String[] PROFILE = {"height", "weight", "address", "emotion", "marriagePlan",
            "livingSituation", "friendPurpose", "acceptDate", "premaritalCohabitation", "carStatus",
            "houseStatus", "job", "qualification", "annualIncome", "personalityTags", "favoriteSports",
            "favoriteMusic", "favoriteFood", "favoriteMovies", "travelFootprints", "voice", "voiceLength",
            "videoUrl"};

    private LoginRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.open("api/app/initConfig", r -> obj("envType", 0, "apiBaseUrl", s.baseUrl(),
                "oneKeyLoginEnable", 1, "wxLoginVisible", 1, "wxLoginBindMobileEnable", 0,
                "antiCaptureEnable", 0, "kfUrl", s.baseUrl() + "kf/chat", "policyH5Url", s.baseUrl(),
                "storyMeetingEnable", st.storyMeetingEnable));
        s.open("api/app/init", r -> obj("version", obj("platform", 1, "versionName", r.headers.getOrDefault("version", ""),
                "newVersionName", r.headers.getOrDefault("version", ""), "isUpdate", 0, "isForceUpdate", 0)));
        s.open("api/dataReport/activation", r -> null);
        s.open("api/dataReport/huaweiCursor", r -> null);
        s.open("api/user/send/sms", r -> {
            String phone = need(r, "phone");
            if (r.str("smsType").equals("PWD") && st.byMobile(phone) == null) throw new Fail(REFUSED, "该手机号未注册");
            st.sendSms(phone);
            return obj("statusToken", "sms:" + phone);
        });
        s.open("api/user/send/sms/status", r -> {
            String phone = r.str("statusToken").startsWith("sms:") ? r.str("statusToken").substring(4) : "";
            return obj("status", st.smsCodes.containsKey(phone) ? 1 : 3, "message", "");
        });
        s.open("api/user/login", r -> login(st, r));
        s.open("api/user/checkWxRegister", r -> {
            String openid = "wx:" + need(r, "wxCode");
            return obj("isRegister", st.byOpenid(openid) == null ? 0 : 1, "openid", openid, "unionid", "");
        });
        s.open("api/user/randomName", r -> obj("str", randomName(st)));
        s.open("api/user/randomAvatar", r -> obj("str", s.baseUrl() + "avatar/" + r.num("sex", 0) + "/" + st.newId() + ".png"));
        s.open("api/user/reset/pwd", r -> {
            User user = known(st.byMobile(need(r, "mobile")));
            code(st, r.str("mobile"), r.str("code"));
            user.password = need(r, "password");
            return null;
        });
        s.open("api/user/improveInfo", r -> {
            User user = caller(st, r);
            String name = need(r, "userName");
            for (User other : st.users.values()) {
                if (other != user && name.equals(other.userName)) throw new Fail(REFUSED, "昵称已被使用");
            }
            user.userName = name;
            user.sex = (int) r.num("sex", user.sex);
            user.birthday = r.str("birthday");
            user.avatar = r.str("avatar");
            user.improveInformation = 1;
            return loginRes(user, st.tokenOf(user.id));
        });
        s.open("api/user/bind", r -> bind(st, caller(st, r), r));
        s.on("api/user/bindMobile", r -> bind(st, r.me(), r));
        s.on("api/user/bindInfo", r -> obj("mobile", r.me().mobile, "bindWx", r.me().openid.isEmpty() ? 0 : 1));
        s.on("api/user/untie", r -> {
            r.me().openid = "";
            return null;
        });
        s.on("api/user/getWxInfo", r -> obj("isRegister", r.me().openid.isEmpty() ? 0 : 1, "openid", r.me().openid, "unionid", ""));
        s.on("api/user/modify/pwd", r -> {
            if (!r.me().password.isEmpty() && !r.me().password.equals(r.str("oldPassword"))) throw new Fail(REFUSED, "原密码错误");
            r.me().password = need(r, "password");
            return null;
        });
        s.on("api/user/info", r -> compileInfo(r.me()));
        s.on("api/user/updateInfo", r -> {
            User me = r.me();
            if (r.params.has("userName")) me.userName = r.str("userName");
            if (r.params.has("avatar")) me.avatar = r.str("avatar");
            if (r.params.has("birthday")) me.birthday = r.str("birthday");
            if (r.params.has("signature")) me.signature = r.str("signature");
            for (String key : PROFILE) {
                if (r.params.has(key)) me.profile.put(key, r.str(key));
            }
            return null;
        });
        s.on("api/user/getMe", r -> mine(st, r.me()));
        s.on("api/user/imSig/refresh", r -> BackendStub.hex("SHA-1", r.me().id + ":" + r.token));
        s.on("api/user/cancelApply/sendSms", r -> {
            if (r.me().mobile.isEmpty()) throw new Fail(REFUSED, "未绑定手机号");
            st.sendSms(r.me().mobile, 4);
            return obj("statusToken", "sms:" + r.me().mobile);
        });
        s.on("api/user/cancelApply", r -> {
            User me = r.me();
            if (r.params.has("code") || r.params.has("sms_code")) {
                code(st, me.mobile, r.params.has("code") ? r.str("code") : r.str("sms_code"));
                me.cancelStatus = 0;
                me.cancelTime = LocalDateTime.now().plusDays(15).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            }
            return cancelInfo(me);
        });
        s.on("api/user/cancelApply/cancel", r -> {
            if (r.me().cancelStatus == 0) {
                r.me().cancelStatus = 2;
                r.me().cancelTime = null;
            }
            return cancelInfo(r.me());
        });
        s.on("api/user/cancelInfo", r -> cancelInfo(r.me()));
        s.on("api/user/login/logout", r -> {
            st.tokens.remove(r.token);
            return null;
        });
    }

    /** api/user/login: signType VER_CODE (mobile, code), PWD (mobile, password), WX (wxCode), ONE_KEY. */
    static Object login(Store st, Req r) {
        String type = r.str("signType");
        User user;
        if (type.equals("VER_CODE") || type.equals("0")) {
            String mobile = need(r, "mobile");
            code(st, mobile, r.str("code"));
            user = st.byMobile(mobile);
            if (user == null) {
                user = st.newUser(mobile);
                user.password = r.str("password");
                if (r.params.has("sex")) user.sex = sex(r.str("sex"));
            }
        } else if (type.equals("PWD") || type.equals("1")) {
            user = known(st.byMobile(need(r, "mobile")));
            if (user.password.isEmpty() || !user.password.equals(r.str("password"))) throw new Fail(REFUSED, "密码错误");
        } else if (type.equals("WX") || type.equals("2")) {
            String openid = "wx:" + need(r, "wxCode");
            user = st.byOpenid(openid);
            if (user == null) {
                user = st.newUser("");
                user.openid = openid;
            }
        } else if (type.equals("ONE_KEY") || type.equals("3")) {
            if (r.params.has("zuid")) {
                String third = "mr:" + need(r, "zuid");
                user = st.byThirdId(third);
                if (user == null) {
                    user = st.newUser("");
                    user.thirdId = third;
                }
            } else {
                String mobile = st.oneKeyPhones.remove(need(r, "token"));
                if (mobile == null) throw new Fail(REFUSED, "一键登录失败，请使用验证码登录");
                user = st.byMobile(mobile);
                if (user == null) user = st.newUser(mobile);
            }
        } else {
            throw new Fail(REFUSED, "不支持的登录方式");
        }
        Map<String, Object> res = loginRes(user, st.login(user));
        user.isNewUser = 0;
        return res;
    }

    /** api/user/bind: a WeChat code, a one-key token or a mobile with its SMS code. */
    static Object bind(Store st, User user, Req r) {
        if (r.params.has("wxCode")) {
            String openid = "wx:" + r.str("wxCode");
            User other = st.byOpenid(openid);
            if (other != null && other != user) throw new Fail(REFUSED, "该微信已绑定其他账号");
            user.openid = openid;
        } else {
            String mobile = r.params.has("carrier") ? st.oneKeyPhones.remove(r.str("token")) : need(r, "mobile");
            if (mobile == null) throw new Fail(REFUSED, "一键绑定失败");
            if (!r.params.has("carrier")) code(st, mobile, r.str("code"));
            User other = st.byMobile(mobile);
            if (other != null && other != user) throw new Fail(REFUSED, "该手机号已绑定其他账号");
            user.mobile = mobile;
        }
        String token = st.tokenOf(user.id);
        return loginRes(user, token == null ? st.login(user) : token);
    }

    static Map<String, Object> loginRes(User u, String token) {
        return obj("id", u.id, "userNumber", u.userNumber, "mobile", u.mobile, "userToken", token == null ? "" : token,
                "userName", u.userName, "avatar", u.avatar, "openid", u.openid, "sex", u.sex, "city", u.city,
                "improveInformation", u.improveInformation, "userSig", BackendStub.hex("SHA-1", u.id + ":" + token),
                "desc", u.signature, "birthday", u.birthday, "age", String.valueOf(u.age()), "province", u.province,
                "isNewUser", u.isNewUser, "isJustCreated", u.isNewUser, "userType", u.sex == 1 ? "1" : "0");
    }

    static Map<String, Object> compileInfo(User u) {
        Map<String, Object> m = obj("id", u.id, "userName", u.userName, "avatar", u.avatar, "birthday", u.birthday,
                "signature", u.signature, "realType", u.realType, "sex", u.sex);
        for (String key : PROFILE) m.put(key, u.profile.getOrDefault(key, ""));
        return m;
    }

    static Map<String, Object> mine(Store st, User u) {
        int mutual = 0;
        for (long f : st.following(u.id)) {
            if (st.follows(f, u.id)) mutual++;
        }
        boolean vip = u.vip == 1 && u.vipDueTime > System.currentTimeMillis();
        return obj("userName", u.userName, "userNumber", u.userNumber, "avatar", u.avatar, "vip", vip ? 1 : 0,
                "vipDueTime", vip ? u.vipDueTime : 0, "realType", u.realType, "age", u.age(), "sex", u.sex,
                "friend", String.valueOf(mutual), "attention", String.valueOf(st.following(u.id).size()),
                "fans", String.valueOf(st.fans(u.id).size()), "looks", String.valueOf(u.lookers.size()),
                "mutual", String.valueOf(mutual), "profileLikeCount", u.profileLikes.size());
    }

    static Map<String, Object> cancelInfo(User u) {
        Map<String, Object> m = obj("status", u.cancelStatus);
        if (u.cancelTime != null) m.put("cancelTime", u.cancelTime);
        return m;
    }

    /** The caller by userToken header, else by the id and token in the body (registration). */
    static User caller(Store st, Req r) {
        if (r.user != null) return r.user;
        User user = st.users.get(r.num("id", 0));
        if (user == null) throw new Fail(REFUSED, "用户不存在");
        if (!r.str("token").equals(st.tokenOf(user.id))) throw new Fail(BackendStub.TOKEN_INVALID, "INVAILD_USER_TOKRN");
        return user;
    }

    static void code(Store st, String mobile, String code) {
        if (!st.checkSms(mobile, code)) throw new Fail(REFUSED, "验证码错误");
    }

    static User known(User user) {
        if (user == null) throw new Fail(REFUSED, "用户不存在");
        return user;
    }

    static String need(Req r, String key) {
        String v = r.str(key).trim();
        if (v.isEmpty()) throw new Fail(REFUSED, "缺少参数 " + key);
        return v;
    }

    /** GenderEnumType goes out as its name (FEMALE, MAN, NEUTRAL) or its ordinal. */
    static int sex(String value) {
        switch (value) {
            case "FEMALE": return 0;
            case "MAN": return 1;
            case "NEUTRAL": return 2;
            default:
                try {
                    return (int) Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    return 0;
                }
        }
    }

    private static String randomName(Store st) {
        String[] first = {"清风", "明月", "星河", "晚霞", "微光", "山川"};
        String[] second = {"旅人", "少年", "姑娘", "过客", "知己", "故人"};
        long n = st.newId();
        return first[(int) (n % first.length)] + second[(int) (n / first.length % second.length)] + n % 1000;
    }
}
