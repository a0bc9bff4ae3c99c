/*
 * Stand-in for the gift TV setting of the app's backend server (which can't be had):
 * api/user/tvSet keeps how the user's sent gifts show on the home TV banner (tvSet 0 open,
 * 1 anonymous, 2 closed) in the user's profile as "tvSet" and answers it back.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.User;

final class GiftTvRoutes {

    private GiftTvRoutes() {
    }

    static void register(BackendStub s) {
        s.on("api/user/tvSet", r -> {
            User me = r.me();
            long tvSet = r.num("tvSet", -1);
            if (tvSet < 0 || tvSet > 2) throw new Fail(REFUSED, "设置有误");
            me.profile.put("tvSet", String.valueOf(tvSet));
            return BackendStub.obj("tvSet", tvSet);
        });
    }
}
