/*
 * Stand-in for the fate-video switch of the app's backend server (which can't be had): the message
 * tab's 缘分视频 开/关 (api/user/fateVideoStatus, status 1 on or 0 off) is kept in the user's profile
 * as "fateVideoStatus"; turning it on needs the user's video show (profile "videoUrl"). A home page
 * (api/user/getUserHomeByUid) gives the status back.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.User;

import java.util.Map;

final class FateVideoRoutes {

    private FateVideoRoutes() {
    }

    static void register(BackendStub s) {
        s.on("api/user/fateVideoStatus", r -> {
            User me = r.me();
            long status = r.num("status", -1);
            if (status != 0 && status != 1) throw new Fail(REFUSED, "设置有误");
            if (status == 1 && me.profile.getOrDefault("videoUrl", "").isEmpty()) throw new Fail(REFUSED, "请先上传视频");
            me.profile.put("fateVideoStatus", String.valueOf(status));
            return BackendStub.obj("status", status);
        });
        BackendStub.Handler home = s.handler("api/user/getUserHomeByUid");
        s.on("api/user/getUserHomeByUid", r -> {
            Object out = home.handle(r);
            User u = s.store.users.get(r.num("id", r.me().id));
            if (u != null && out instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> page = (Map<String, Object>) out;
                page.put("fateVideoStatus", Integer.parseInt(u.profile.getOrDefault("fateVideoStatus", "0")));
            }
            return out;
        });
    }
}
