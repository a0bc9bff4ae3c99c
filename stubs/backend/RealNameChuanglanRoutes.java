/*
 * Stand-in for the app's backend server (which can't be had): the quick real-name check of RealAuthQuickFragment.
 * Chuanglan's liveness service is a sign-in service that isn't here. `api/realName/chuanglan/prepare` issues a
 * liveness token for the name and ID card given, kept in the user's profile; `api/realName/chuanglan/confirm`
 * passes the real name once the token is the one issued for that name and card and the liveness page reported a
 * pass, and refuses with the page's message otherwise.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import java.util.Arrays;
import java.util.UUID;

import stubs.backend.BackendStub.Fail;

final class RealNameChuanglanRoutes {

    private RealNameChuanglanRoutes() {
    }

    static void register(BackendStub s) {
        s.on("api/realName/chuanglan/prepare", r -> {
            Store.User me = r.me();
            if (r.str("payeeName").isEmpty() || r.str("payeeCardNo").isEmpty()) throw new Fail(REFUSED, "请填写姓名和身份证号");
            if ("1".equals(me.profile.get("realNameStatus"))) throw new Fail(REFUSED, "已认证通过");
            String token = UUID.randomUUID().toString().replace("-", "");
            me.profile.put("chuanglanToken", token + "|" + r.str("payeeName") + "|" + r.str("payeeCardNo"));
            return obj("authToken", token);
        });
        s.on("api/realName/chuanglan/confirm", r -> {
            Store.User me = r.me();
            String issued = me.profile.remove("chuanglanToken");
            if (issued == null || !issued.equals(r.str("authToken") + "|" + r.str("payeeName") + "|" + r.str("payeeCardNo"))) {
                throw new Fail(REFUSED, "认证已失效，请重新认证");
            }
            // the liveness page's pass codes (the quick form sends these alone)
            if (!Arrays.asList("200", "201", "000902", "000720").contains(r.str("livingCode"))) {
                throw new Fail(REFUSED, r.str("livingMessage").isEmpty() ? "活体检测失败" : r.str("livingMessage"));
            }
            me.profile.put("realNameStatus", "1");
            me.profile.put("payeeName", r.str("payeeName"));
            return null;
        });
    }
}
