/*
 * Stand-in for the profile page's contact view of the app's backend server (which can't be had):
 * api/user/viewContact gives the WeChat number that the user "id" keeps in the profile
 * ("wechatNo", set by api/wechatAuth/apply) once the pair's warmth (ChatChromeRoutes.degree, in ℃)
 * reaches the contact privacy level that user set (api/user/contactPrivacy, 0 open to all);
 * below it the answer names the level needed; a user without a number has none to show.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.User;

final class ProfileContactRoutes {

    private ProfileContactRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/user/viewContact", r -> {
            User me = r.me();
            User u = SocialRoutes.user(st, r.num("id", 0));
            String wechat = u.profile.getOrDefault("wechatNo", "");
            if (wechat.isEmpty()) throw new Fail(REFUSED, "对方暂未填写联系方式");
            int level = Integer.parseInt(u.profile.getOrDefault("contactPrivacyLevel", "0"));
            if (u != me && ChatChromeRoutes.degree(st, me.id, u.id) < level) {
                throw new Fail(REFUSED, "心动等级达到LV" + level + "后可查看联系方式");
            }
            return BackendStub.obj("targetUid", u.id, "wechatNo", wechat, "maskedWechatNo", "", "viewed", 1,
                    "contactPrivacyLevel", level, "contactPrivacyCoin", 0);
        });
    }
}
