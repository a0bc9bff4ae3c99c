/*
 * Runs the accost receipts against the backend set up through LoginTestSupport, with the signed-in
 * user's token and id put into UserSession first. The first test greets the same peer twice and
 * checks the reply codes, the pending keys and the stored accost events. The second stores an
 * accost event directly, then asks GreetingNotifyStore for a notice's status before and after a
 * receipt for that notice key turns up.
 */
package com.torletor.lib_common.selfim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_http.bean.ChatAccostResultBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.Store;
import unnamed.GreetingNotifyStore;
import unnamed.GreetingStatusQuery;
import unnamed.OnlineNotifyUser;
import unnamed.UserSession;

/**
 * One greeting through the accost receipts: answered at once it leaves nothing pending; a second one is refused.
 * A group greeting's notice left "sending" past the valid minutes is confirmed from the batch's receipts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfImPublicAccostReceiptsTest extends LoginTestSupport {

    @SuppressWarnings("unchecked")
    private static ResponseMsg<ChatAccostResultBean> accost(long toUid) throws Exception {
        // runBlocking drives the suspend chatAccost to completion on the test thread; the cast
        // gives back the response type, since the lambda's result is typed as Object.
        return (ResponseMsg<ChatAccostResultBean>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> SelfImPublicAccostReceipts.INSTANCE.chatAccost(Map.of("toUid", toUid), cont));
    }

    @Test
    public void aGreetingAnsweredAtOnceLeavesNothingPendingAndIsNotRepeated() throws Exception {
        String token = backend.seedUser("13800000061", "Eve", 1, 0);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));
        long peer = backend.user(backend.seedUser("13800000062", "Fay", 2, 0)).id;

        ResponseMsg<ChatAccostResultBean> first = accost(peer);
        assertEquals(200, first.code);
        // An empty pending list right after a code 200 reply shows the answered greeting was
        // cleared, and the single stored event shows it went out once.
        assertTrue(SelfImPublicAccostReceipts.INSTANCE.pendingKeys(UserSession.getUserId()).isEmpty());
        assertEquals(1, backend.store.events("accost").size());

        // The repeat to the same peer gets 402 and, as the next check shows, leaves no pending key
        // either.
        assertEquals(402, accost(peer).code);
        assertEquals(List.of(), SelfImPublicAccostReceipts.INSTANCE.pendingKeys(UserSession.getUserId()));
    }

    @Test
    public void aNoticeLeftSendingPastItsValidMinutesIsConfirmedFromTheBatchReceipts() throws Exception {
        String token = backend.seedUser("13800000063", "Gil", 1, 0);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));
        Store.User peer = backend.user(backend.seedUser("13800000064", "Hana", 2, 0));
        // The notice time is in seconds, 600 before now, well past the 3 valid minutes passed to
        // the query below.
        long noticeSeconds = System.currentTimeMillis() / 1000 - 600; // ten minutes ago; the default window is 3
        backend.store.addEvent("accost", backend.user(token).id, peer.id, "hi", 0);
        GreetingStatusQuery query = new GreetingStatusQuery("system:forgotten", noticeSeconds,
                List.of(new OnlineNotifyUser(String.valueOf(peer.id), "Hana", "")), 3);

        assertEquals(5, GreetingNotifyStore.INSTANCE.resolveStatus(query));
        // Nothing in the test files the receipt, so this polls up to 50 times at 100 ms, about
        // five seconds, and stops once one exists under the notice key.
        for (int i = 0; i < 50 && SelfImPublicAccostReceipts.INSTANCE.findReceipt("system:forgotten") == null; i++) Thread.sleep(100);
        assertEquals(1, GreetingNotifyStore.INSTANCE.resolveStatus(query));
    }
}
