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
import unnamed.UserSession;

/** One greeting through the accost receipts: answered at once it leaves nothing pending; a second one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfImPublicAccostReceiptsTest extends LoginTestSupport {

    @SuppressWarnings("unchecked")
    private static ResponseMsg<ChatAccostResultBean> accost(long toUid) throws Exception {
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
        assertTrue(SelfImPublicAccostReceipts.INSTANCE.pendingKeys(UserSession.getUserId()).isEmpty());
        assertEquals(1, backend.store.events("accost").size());

        assertEquals(402, accost(peer).code);
        assertEquals(List.of(), SelfImPublicAccostReceipts.INSTANCE.pendingKeys(UserSession.getUserId()));
    }
}
