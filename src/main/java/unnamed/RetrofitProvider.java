/*
 * Builds, caches and hands out Retrofit instances and API services. buildRetrofit puts together an
 * OkHttp client with a DNS choice, anti-capture pinning and a fixed interceptor chain, and
 * registers every result in RetrofitRegistry; the default instance is built once, lazily, on
 * ServerUrls.BASE_URL. getClientRetrofit and getMainService take the registered Retrofit, or the
 * default when none is registered. Whenever that base instance changes, they rebuild their cached
 * value under the INSTANCE lock, checking the volatile fields before and inside the lock. The
 * client variant keeps the base's settings but swaps in a shared dispatcher and connection pool.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.LazyThreadSafetyMode;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

public final class RetrofitProvider {
    public static final String TAG = "ApiConfig";
    /**
     * All five caches are volatile so the unlocked first check sees values written inside the
     * lock.
     */
    public static volatile Retrofit clientRetrofit;
    public static volatile ApiHolder clientService;
    /**
     * The base instance that clientRetrofit was built from, compared by identity to detect a
     * change.
     */
    public static volatile Retrofit lastBaseRetrofit;
    public static volatile ApiHolder mainService;
    public static volatile Retrofit mainRetrofit;
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    public static final Lazy dispatcherLazy = LazyKt.lazy(RetrofitProvider::createDispatcher);
    public static final Lazy connectionPoolLazy = LazyKt.lazy(RetrofitProvider::createConnectionPool);
    /**
     * SYNCHRONIZED matters because each build registers itself; the default is built and
     * registered once even when threads race.
     */
    public static final Lazy retrofitLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RetrofitProvider::createDefaultRetrofit);

    public static final ConnectionPool createConnectionPool() {
        // Keeps at most 3 idle connections, each closed after 2 minutes idle.
        return new ConnectionPool(3, 2L, TimeUnit.MINUTES);
    }

    public static final Dispatcher createDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // Allows 16 requests in flight overall and 6 per host, lower than the 64 and 16 that
        // buildRetrofit sets.
        dispatcher.setMaxRequests(16);
        dispatcher.setMaxRequestsPerHost(6);
        return dispatcher;
    }

    @JvmStatic
    public static final ApiHolder getApiService() {
        // Called only to refresh clientService; its return value is dropped.
        getClientRetrofit();
        ApiHolder apiHolder = clientService;
        if (apiHolder != null) {
            return apiHolder;
        }
        throw new IllegalStateException("Required value was null.");
    }

    // Rebuilds the client Retrofit whenever the registered base Retrofit changes.
    @JvmStatic
    public static final Retrofit getClientRetrofit() {
        RetrofitRegistry registry = RetrofitRegistry.INSTANCE;
        Retrofit baseRetrofit = registry.getRegistered();
        if (baseRetrofit == null) {
            baseRetrofit = INSTANCE.getDefaultRetrofit();
        }
        Retrofit lastBase = lastBaseRetrofit;
        Retrofit retrofit = clientRetrofit;
        if (retrofit != null && lastBase == baseRetrofit) {
            return retrofit;
        }
        RetrofitProvider retrofitProvider = INSTANCE;
        // The base and the cache are read again under the lock, since another thread may have
        // rebuilt the cache after the first check.
        synchronized (retrofitProvider) {
            Retrofit lockedBaseRetrofit = registry.getRegistered();
            if (lockedBaseRetrofit == null) {
                lockedBaseRetrofit = retrofitProvider.getDefaultRetrofit();
            }
            Retrofit retrofit2 = clientRetrofit;
            if (retrofit2 != null && lastBaseRetrofit == lockedBaseRetrofit) {
                return retrofit2;
            }
            Call.Factory callFactory = lockedBaseRetrofit.callFactory();
            callFactory.getClass();
            // The base's call factory must be an OkHttpClient; any other Call.Factory fails this
            // cast.
            OkHttpClient okHttpClient = (OkHttpClient) callFactory;
            // newBuilder copies the base client's interceptors, DNS and pinner, and replaces only
            // the dispatcher, the connection pool and the read timeout, set to 15 seconds.
            Retrofit builtRetrofit = lockedBaseRetrofit.newBuilder().client(okHttpClient.newBuilder().dispatcher(retrofitProvider.getDispatcher()).connectionPool(retrofitProvider.getConnectionPool()).readTimeout(15L, TimeUnit.SECONDS).build()).build();
            // The service is stored before clientRetrofit, so a thread that sees the new
            // clientRetrofit on the fast path also finds clientService set.
            clientService = builtRetrofit.create(ApiHolder.class);
            clientRetrofit = builtRetrofit;
            lastBaseRetrofit = lockedBaseRetrofit;
            return builtRetrofit;
        }
    }

    /** The client Retrofit under the name its Kotlin callers use. */
    @JvmStatic
    public static Retrofit publicRetrofit() {
        return getClientRetrofit();
    }

    // Recreates the service whenever the registered base Retrofit changes.
    @JvmStatic
    public static final ApiHolder getMainService() {
        RetrofitRegistry registry = RetrofitRegistry.INSTANCE;
        Retrofit baseRetrofit = registry.getRegistered();
        if (baseRetrofit == null) {
            baseRetrofit = INSTANCE.getDefaultRetrofit();
        }
        Retrofit lastMain = mainRetrofit;
        ApiHolder apiHolder = mainService;
        // Unlike the client path, the service is created straight from the base Retrofit, with no
        // client changes.
        if (apiHolder != null && lastMain == baseRetrofit) {
            return apiHolder;
        }
        RetrofitProvider retrofitProvider = INSTANCE;
        synchronized (retrofitProvider) {
            Retrofit lockedBaseRetrofit = registry.getRegistered();
            if (lockedBaseRetrofit == null) {
                lockedBaseRetrofit = retrofitProvider.getDefaultRetrofit();
            }
            ApiHolder apiHolder2 = mainService;
            if (apiHolder2 != null && mainRetrofit == lockedBaseRetrofit) {
                return apiHolder2;
            }
            ApiHolder apiHolder3 = lockedBaseRetrofit.create(ApiHolder.class);
            mainService = apiHolder3;
            mainRetrofit = lockedBaseRetrofit;
            apiHolder3.getClass();
            return apiHolder3;
        }
    }

    public final Retrofit buildRetrofit(String baseUrl) {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(64);
        dispatcher.setMaxRequestsPerHost(16);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder().dispatcher(dispatcher);
        // FastDns is used unless RuntimeGuard.useSystemDns() returns true.
        if (!RuntimeGuard.useSystemDns()) {
            clientBuilder = clientBuilder.dns(FastDns.INSTANCE);
        }
        AntiCapturePolicyManager antiCapturePolicyManager = AntiCapturePolicyManager.INSTANCE;
        // One decision feeds the host interceptor, the pinner and the pin report interceptor, so
        // all three agree on the host and pins.
        AntiCapturePolicyManager.PolicyDecision decision = antiCapturePolicyManager.buildDecision();
        Interceptor hostInterceptor = antiCapturePolicyManager.createHostInterceptor(decision);
        if (hostInterceptor != null) {
            clientBuilder = clientBuilder.addInterceptor(hostInterceptor);
        }
        CertificatePinner certificatePinner = antiCapturePolicyManager.createCertificatePinner(decision);
        if (certificatePinner != null) {
            clientBuilder = clientBuilder.certificatePinner(certificatePinner);
            Logger4.info("ApiConfig", "anti-capture enforce enabled, host=" + decision.getHost() + ", gray=" + decision.getGrayPercent() + ", pins=" + decision.getPins().size());
        }
        Interceptor pinReportInterceptor = antiCapturePolicyManager.createPinReportInterceptor(decision);
        if (pinReportInterceptor != null) {
            // Added as a network interceptor, so it runs for each request that goes over the
            // network, redirects included.
            clientBuilder = clientBuilder.addNetworkInterceptor(pinReportInterceptor);
            Logger4.info("ApiConfig", "anti-capture monitor enabled, host=" + decision.getHost() + ", gray=" + decision.getGrayPercent() + ", pins=" + decision.getPins().size());
        }
        // A disabled decision is only logged here; the three factories above decide on their own
        // whether to return anything.
        if (!decision.getEnabled()) {
            Logger4.info("ApiConfig", "anti-capture disabled, reason=" + decision.getReason());
        }
        // Application interceptors run in the order added, after any host interceptor:
        // CommonInterceptor first and ErrorInterceptor last on the way out, and the reverse for
        // responses.
        OkHttpClient.Builder interceptedBuilder = clientBuilder.eventListenerFactory(NetworkEventListener.FACTORY).addNetworkInterceptor(new TimestampSyncInterceptor()).addInterceptor(new CommonInterceptor()).addInterceptor(new ApiRecoveryInterceptor()).addInterceptor(new ResponseInterceptor()).addInterceptor(new ErrorInterceptor());
        interceptedBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        // Retrofit asks call adapter factories in order and takes the first that handles a return
        // type, so RxJava2 types are claimed before the other two factories see them.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(interceptedBuilder.build()).addConverterFactory(ConverterProvider.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addCallAdapterFactory(new ApiCallAdapterFactory()).addCallAdapterFactory(new ResultCallAdapterFactory());
        if (baseUrl.length() > 0) {
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl);
        } else {
            // Retrofit.Builder.baseUrl changes the builder itself, so ignoring the returned
            // builder loses nothing.
            retrofitBuilder.baseUrl(ServerUrls.BASE_URL);
        }
        Retrofit retrofit = retrofitBuilder.build();
        // Every built instance is registered, including ones from retrofitFor, so later
        // getClientRetrofit and getMainService calls can see a new base and rebuild.
        RetrofitRegistry.INSTANCE.register(retrofit);
        retrofit.getClass();
        return retrofit;
    }

    /**
     * Default-argument bridge. Mask bit 1 means baseUrl was omitted, so it becomes "" and BASE_URL is
     * used.
     */
    public static Retrofit createRetrofit$default(RetrofitProvider retrofitProvider, String baseUrl, int mask, Object unused) {
        // createDefaultRetrofit passes null with mask 1, so the default is built on BASE_URL.
        if ((mask & 1) != 0) {
            baseUrl = "";
        }
        return retrofitProvider.buildRetrofit(baseUrl);
    }

    public final ConnectionPool getConnectionPool() {
        return (ConnectionPool) connectionPoolLazy.getValue();
    }

    public final Dispatcher getDispatcher() {
        return (Dispatcher) dispatcherLazy.getValue();
    }

    // Requests under /selfIm/ bypass the wrapped interceptor.
    public static final Response interceptUnlessSelfIm(Interceptor interceptor, Interceptor.Chain chain) throws IOException {
        chain.getClass();
        String encodedPath = chain.request().url().encodedPath();
        // The match is case-sensitive and may occur anywhere in the encoded path, so
        // "/v1/selfIm/send" bypasses the interceptor and "/v1/selfim/send" does not.
        return StringsKt.contains(encodedPath, "/selfIm/", false) ? chain.proceed(chain.request()) : interceptor.intercept(chain);
    }

    public static final Retrofit createDefaultRetrofit() {
        return createRetrofit$default(INSTANCE, null, 1, null);
    }

    public final Retrofit getDefaultRetrofit() {
        return (Retrofit) retrofitLazy.getValue();
    }

    public final void init(Context context) {
        context.getClass();
    }

    public static Retrofit retrofitFor(String baseUrl) {
        baseUrl.getClass();
        // Not cached: each call builds a new client with its own dispatcher and registers another
        // Retrofit.
        return INSTANCE.buildRetrofit(baseUrl);
    }

    public final Interceptor selfImInterceptor(final Interceptor interceptor) {
        return new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                return RetrofitProvider.interceptUnlessSelfIm(interceptor, chain);
            }
        };
    }
}
