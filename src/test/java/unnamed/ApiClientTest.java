/*
 * Exercises the app's API layers end to end against the backend from LoginTestSupport. It covers
 * the suspend service, the ResponseMsg envelope methods, the user-info continuation helpers and
 * Gson parsing of one bean. Each test sets UserSession's token first, because the client signs
 * requests with it. Suspend methods are called from Java by handing await a lambda that receives
 * the Continuation runBlocking supplies. One test starts a second backend, repoints the shared
 * client at it and clears the stored override in finally, so later tests go back to the default
 * server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.torletor.lib_common.commonui.utils.CdxConfigUtils;
import com.google.gson.Gson;
import com.torletor.lib_http.bean.MineInfoResBean;
import com.torletor.lib_http.bean.RemarkNicknameBean;
import com.torletor.lib_http.bean.SelfImSendBean;
import com.torletor.lib_http.bean.UserMainInfoResBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.torletor.module_login.LoginTestSupport;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Response;
import stubs.backend.BackendStub;

/**
 * The app's HTTP client against the backend stand-in: requests go out through RetrofitProvider's
 * client (interceptors, converter) on the base URL that the RuntimeGuard setting names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest extends LoginTestSupport {

    /** Runs a suspend API method to its result. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<Object>, Object> call) throws Exception {
        // runBlocking passes the lambda its coroutine scope and continuation. The continuation is
        // handed to the Kotlin suspend method, and runBlocking returns the method's result once it
        // completes, cast to the caller's type.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((Continuation<Object>) cont));
    }

    @Test
    public void signedRequestIsUnwrappedToItsData() throws Exception {
        // seedUser returns the new user's token, and storing it in the session is what the client
        // signs with.
        UserSession.setUserToken(backend.seedUser("13800000001", "Alice", 2, 50));

        // getMe returns the unwrapped data rather than the envelope, so a bean field can be
        // checked directly.
        MineInfoResBean me = await(c -> ApiServiceHolder.get().getMe(c));

        // The stand-in answers only when tsign and sign fit the token and timestamp.
        assertEquals("Alice", me.getUserName());
    }

    @Test
    public void initConfigApiBaseUrlSwitchesTheServer() throws Exception {
        // Port 0 lets a free port be picked, so the second backend does not clash with the shared
        // one.
        BackendStub other = BackendStub.start(0);
        try {
            UserSession.setUserToken(other.seedUser("13800000003", "Carol", 2, 0));
            // As the start does with initConfig's apiBaseUrl.
            KeyValueStore2.putString("apiBaseUrlOverride", other.baseUrl());
            // The reset makes the override get read again, and the check on ServerUrls.baseUrl
            // below confirms that it was.
            ServerUrls.reset();
            // A new Retrofit is built and installed in ApiBaseUrlManager, so ApiServiceHolder's
            // next call goes to the second backend.
            ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));

            MineInfoResBean me = await(c -> ApiServiceHolder.get().getMe(c));

            // Carol exists only on the second backend, so her name proves the request went there.
            assertEquals("Carol", me.getUserName());
            assertEquals(other.baseUrl(), ServerUrls.baseUrl);
        } finally {
            // The override is emptied in finally so it does not leak into later tests, even when
            // an assertion fails; only after that is the second backend stopped.
            KeyValueStore2.putString("apiBaseUrlOverride", "");
            other.stop();
        }
    }

    @Test
    public void missingTokenBecomesTheLogoutApiException() throws Exception {
        // With an empty token, the suspend call must throw rather than return.
        UserSession.setUserToken("");
        try {
            await(c -> ApiServiceHolder.get().getMe(c));
            fail("no error");
        } catch (ApiException e) {
            // NetworkErrorHandler takes 301 to the re-login dialog for the session it names.
            assertEquals(301, e.getCode());
            assertEquals("INVAILD_USER_TOKRN", e.getMessage());
            // matches ties the error to the current user id and to the empty token it was raised
            // for.
            assertTrue(e.matches(UserSession.getUserId(), ""));
        }
    }

    @Test
    public void envelopeMethodsGetTheCodeInsteadOfAnException() throws Exception {
        UserSession.setUserToken("");

        // The Retrofit call runs synchronously, and envelope methods return the ResponseMsg
        // instead of throwing.
        Response<ResponseMsg<SelfImSendBean>> response = ApiHolder.Companion.getInstance().getMessage("1").execute();

        // The token is empty here too, but this time 301 arrives as the envelope's code rather
        // than as an exception.
        assertEquals(301, response.body().code);
    }

    @Test
    public void sessionTagSignsWithItsOwnToken() throws Exception {
        String token = backend.seedUser("13800000002", "Bob", 1, 0);
        // A stale session token would fail a request signed from the session, so success below
        // must come from the AuthenticatedSession.
        UserSession.setUserToken("stale");
        // Carries Bob's id and his real token into the call.
        AuthenticatedSession session = new AuthenticatedSession(String.valueOf(backend.user(token).id), token);

        Response<ResponseMsg<SelfImSendBean>> response =
                ApiHolder.Companion.getInstance().lookupMessageByClientId("c1", session).execute();

        assertNotEquals(301, response.body().code);
        // Getting neither the logout code nor a sign error shows the request was signed with the
        // session object's token.
        assertNotEquals("sign error", response.body().msg);
    }

    @Test
    public void userInfoCallsSendTheirMap() throws Exception {
        // Bob is seeded only so he can be looked up; Alice's token is the one the requests use.
        String bob = String.valueOf(backend.user(backend.seedUser("13800000005", "Bob", 1, 0)).id);
        UserSession.setUserToken(backend.seedUser("13800000004", "Alice", 2, 0));
        // An immutable one-entry map holding Bob's id under id, which both helpers take as is.
        Map<String, Object> map = Collections.singletonMap("id", bob);

        // Both helpers must return Bob's data for the same map.
        UserMainInfoResBean home = await(c -> GetUserInfoContinuationKt.GetUserInfoContinuation(map, c));
        UserMainInfoResBean withCode = await(c -> GetUserInfoWithCodeContinuationKt.GetUserInfoWithCodeContinuation(map, c));

        assertEquals("Bob", home.getUserName());
        assertEquals("Bob", withCode.getUserName());
    }

    @Test
    public void remarkNicknameKeepsAStringData() {
        // Here data is a JSON string rather than an object, and the bean must keep it as a string.
        RemarkNicknameBean bean = new Gson().fromJson("{\"code\":0,\"data\":\"Ann\"}", RemarkNicknameBean.class);

        assertEquals("Ann", bean.getData());
    }
}
