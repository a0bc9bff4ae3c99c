/*
 * Drives UserCenterRepository's suspending calls from Java through runBlocking, against the seeded
 * backend, with the user's token set in UserSession. One test sends the SMS, applies for
 * cancellation with the code the backend issued, and then reads the record back; the other applies
 * with a wrong code. Results arrive as ApiResult, whose error part carries the status code even
 * when the call succeeds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.torletor.lib_http.bean.SmsSendResBean;
import com.torletor.lib_http.bean.UserCancelApplyBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Account cancellation through UserCenterRepository and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCenterRepositoryTest extends LoginTestSupport {

    @Test
    public void cancellationAppliesWithTheSmsCodeAndCanBeWithdrawn() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000025", "cancel", 1, 0));
        UserCenterRepository repository = new UserCenterRepository();

        // A success still reports its status through getError, here 200.
        ApiResult<SmsSendResBean, ApiRepository.ErrorMsg> sent = run(c -> repository.sendSms(c));
        assertEquals(200, sent.getError().getStatusCode());

        // Reads the code the backend generated for this phone number, so the application below
        // uses the real one.
        String code = backend.smsCode("13800000025");
        ApiResult<UserCancelApplyBean, ApiRepository.ErrorMsg> applied = run(c -> repository.cancelApplyWithId(code, c));
        assertEquals(200, applied.getError().getStatusCode());
        assertEquals(0, applied.getData().getStatus());

        UserCancelApplyBean withdrawn = run(c -> repository.getCancelApplyRecord(c));
        // The record read afterwards reports status 2, unlike the 0 that the fresh application
        // returned.
        assertEquals(2, withdrawn.getStatus());
    }

    @Test
    public void aWrongCodeComesBackAsTheRefusalForTheScreen() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000026", "cancel", 1, 0));
        UserCenterRepository repository = new UserCenterRepository();
        run(c -> repository.sendSms(c));

        // "000000" is not the code that was sent, so the answer is 400 with no data.
        ApiResult<UserCancelApplyBean, ApiRepository.ErrorMsg> applied = run(c -> repository.cancelApplyWithId("000000", c));
        assertEquals(400, applied.getError().getStatusCode());
        assertNull(applied.getData());
    }

    /** A suspending call of the repository, run to its end on this thread. */
    @SuppressWarnings("rawtypes")
    private interface Suspending {
        /**
         * A raw Continuation lets any of the repository's suspend methods fit this one interface.
         */
        Object call(Continuation c);
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Suspending call) throws InterruptedException {
        // runBlocking holds this thread until the suspend call finishes; the cast is unchecked, so
        // a wrong T only fails where the caller uses the value.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.call(c));
    }
}
