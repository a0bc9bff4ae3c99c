/*
 * Stand-in for the profile-editing and verification part of the app's backend server (which can't
 * be had): the accost greetings, voice clips and photos a user keeps (at most 3 of each type, as the
 * app's pages allow), the real-person / real-name status, the manual real-name application (kept
 * under review: face verification is a device and sign-in service, so nothing here ever marks a user
 * verified) and the WeChat-number check. Field names follow UserAccostBean.AccostBean,
 * ResRealStatusBean and WechatAuthStatusBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MineInfoRoutes {

    /** Most entries a user keeps of one accost type. */
    static final int ACCOST_MAX = 3;

    private MineInfoRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/userAccost/list", r -> {
            long type = r.num("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : accosts(st, r.me())) {
                if (type == 0 || ((Number) a.get("type")).longValue() == type) list.add(a);
            }
            return obj("list", list);
        });
        s.on("api/userAccost/addSet", r -> {
            long type = r.num("type", 0);
            String info = r.str("info");
            if (type < 1 || type > 3 || info.isEmpty()) throw new Fail(REFUSED, "参数错误");
            List<Map<String, Object>> mine = accosts(st, r.me());
            int same = 0;
            for (Map<String, Object> a : mine) if (((Number) a.get("type")).longValue() == type) same++;
            if (same >= ACCOST_MAX) throw new Fail(REFUSED, "最多设置" + ACCOST_MAX + "条");
            // Text greetings pass at once; voice clips and photos wait for review (status 0).
            mine.add(obj("id", ++st.accostSeq, "uid", r.me().id, "type", type, "status", type == 2 ? 1 : 0,
                    "hasChoice", 0, "info", info, "uuid", r.str("uuid"), "second", r.num("voiceLength", 0)));
            return null;
        });
        s.on("api/userAccost/delSet", r -> {
            long id = r.num("id", 0);
            for (Iterator<Map<String, Object>> it = accosts(st, r.me()).iterator(); it.hasNext(); ) {
                if (((Number) it.next().get("id")).longValue() == id) {
                    it.remove();
                    return null;
                }
            }
            throw new Fail(REFUSED, "记录不存在");
        });
        s.on("api/userAccost/choiceSet", r -> {
            long id = r.num("id", 0);
            Map<String, Object> chosen = null;
            for (Map<String, Object> a : accosts(st, r.me())) if (((Number) a.get("id")).longValue() == id) chosen = a;
            if (chosen == null) throw new Fail(REFUSED, "记录不存在");
            // One choice per type.
            for (Map<String, Object> a : accosts(st, r.me())) {
                if (a.get("type").equals(chosen.get("type"))) a.put("hasChoice", a == chosen ? 1 : 0);
            }
            return null;
        });
        s.on("api/user/realStatus", r -> realStatus(r.me()));
        s.on("api/user/realStatus/v2", r -> realStatus(r.me()));
        s.on("api/realName/apply", r -> {
            User me = r.me();
            if (r.str("payeeName").isEmpty() || r.str("payeeCardNo").isEmpty()) throw new Fail(REFUSED, "请填写姓名和身份证号");
            if ("1".equals(me.profile.get("realNameStatus"))) throw new Fail(REFUSED, "已认证通过");
            me.profile.put("realNameStatus", "2");
            me.profile.put("payeeName", r.str("payeeName"));
            return null;
        });
        s.on("api/wechatAuth/status", r -> wechat(r.me()));
        s.on("api/wechatAuth/apply", r -> {
            String no = r.str("wechatNo").trim();
            if (no.length() < 5) throw new Fail(REFUSED, "请输入正确的微信号");
            r.me().profile.put("wechatNo", no);
            r.me().profile.put("wechatAuthStatus", "2");
            return wechat(r.me());
        });
    }

    static List<Map<String, Object>> accosts(Store st, User u) {
        return st.accostSets.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    /** 0 not applied, 1 passed, 2 under review; real person follows the user's realType. */
    static Map<String, Object> realStatus(User u) {
        return obj("realPersonStatus", u.realType > 0 ? 1 : 0,
                "realNameStatus", Integer.parseInt(u.profile.getOrDefault("realNameStatus", "0")),
                "wechatAuthStatus", Integer.parseInt(u.profile.getOrDefault("wechatAuthStatus", "0")),
                "wechatNo", u.profile.getOrDefault("wechatNo", ""), "userAvatar", u.avatar, "applyImg", "");
    }

    static Map<String, Object> wechat(User u) {
        return obj("status", Integer.parseInt(u.profile.getOrDefault("wechatAuthStatus", "0")),
                "wechatNo", u.profile.getOrDefault("wechatNo", ""), "userNumber", u.userNumber);
    }
}
