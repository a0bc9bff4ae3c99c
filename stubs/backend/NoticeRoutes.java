/*
 * Stand-in for the app's backend server (which can't be had), the home screen's two reports:
 * api/user/kfNotice (the customer-service page was opened: kept as the user's "kfNoticeSeen" event) and
 * api/user/checkCaptcha (a solved captcha's ticket; the captcha service isn't here, so a ticket and a
 * random string that are both given pass, kept as a "captchaChecked" event, and anything less answers
 * 412, verification failed).
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.User;

final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/user/kfNotice", r -> {
            User me = r.me();
            return obj("kfNotice", 0, "seenAt", st.addEvent("kfNoticeSeen", me.id, 0, "", 0).time);
        });
        s.on("api/user/checkCaptcha", r -> {
            User me = r.me();
            String ticket = r.str("ticket");
            if (ticket.isBlank() || r.str("randStr").isBlank()) throw new Fail(412, "验证失败");
            st.addEvent("captchaChecked", me.id, 0, ticket, 0);
            return obj("passed", 1);
        });
    }
}
