/*
 * Sends Glide's GlideUrl loads through OkHttp. Factory builds loaders, and OkHttpGlideLoader turns
 * each model into an OkHttpFetcher. The fetcher enqueues an asynchronous call and hands Glide the
 * response body stream or an HttpException. Every preload entry point, on the loader, Factory and
 * both companions, ends in FactoryCompanion.preload. That method prefetches DNS and sends at most
 * one HEAD warm-up per 60 seconds. createClient keeps a single OkHttpClient in a static field once
 * it has been built, so the warm-up and loaders made with mask 1 share one dispatcher and
 * connection pool.
 */
package com.torletor.cdx;

import android.os.SystemClock;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FastDns;
import unnamed.RuntimeGuard;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * OkHttp 仅用于加载url
 */
public final class OkHttpGlideLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Instance behind the static preloadDefault and preloadUrl wrappers on the loader.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Each fetcher this loader builds gets this call factory.
     */
    public final Call.Factory callFactory;

    public final static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public static final FactoryCompanion companion = new FactoryCompanion(null);
        /**
         * SystemClock.elapsedRealtime value of the last warm-up that was sent. 0 means none has
         * been sent yet, or RequestCallback cleared it after a failure.
         */
        public static final AtomicLong lastPreloadTime = new AtomicLong(0);

        /**
         * Volatile so the unlocked first read in createClient sees a client that is fully built.
         */
        public static volatile Call.Factory sharedClient;

        public final Call.Factory callFactory;

        /**
         * Goes through mask 1, so the shared client is used.
         */
        public Factory() {
            this(null, 1, null);
        }

        // mask 第 1 位为 1 时使用共享的默认 OkHttpClient
        public Factory(Call.Factory callFactory, int mask, DefaultConstructorMarker marker) {
            // When bit 1 is set, callFactory is ignored.
            this((mask & 1) != 0 ? companion.createClient() : callFactory);
        }

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public static final AtomicLong getLastPreloadTime() {
            return lastPreloadTime;
        }

        public static final Call.Factory getSharedClient() {
            return sharedClient;
        }

        public static final void setSharedClient(Call.Factory factory) {
            sharedClient = factory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Loaders reuse this factory's call factory; building a loader creates no new client.
            return new OkHttpGlideLoader(this.callFactory);
        }

        /**
         * Nothing is released here; the shared client stays in its static field.
         */
        @Override
        public void teardown() {
        }


        public static final class FactoryCompanion {

            public FactoryCompanion(DefaultConstructorMarker marker) {
                this();
            }

            public FactoryCompanion() {
            }

            /**
             * Double-checked creation. The first read skips the lock once a client exists, and the
             * second read inside the lock stops a racing thread from building another client.
             */
            public final Call.Factory createClient() {
                Call.Factory existing = Factory.getSharedClient();
                if (existing != null) {
                    return existing;
                }
                Call.Factory factory;
                synchronized (this) {
                    Call.Factory existing2 = Factory.getSharedClient();
                    if (existing2 != null) {
                        factory = existing2;
                    } else {
                        Dispatcher dispatcher = new Dispatcher();
                        // At most 64 requests run at once, 16 of them per host. The pool keeps up
                        // to 10 idle connections for 5 minutes each.
                        dispatcher.setMaxRequests(64);
                        dispatcher.setMaxRequestsPerHost(16);
                        ConnectionPool connectionPool = new ConnectionPool(10, 5, TimeUnit.MINUTES);
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        // Timeouts are 10 s connect, 20 s read and 15 s write. When
                        // RuntimeGuard.useSystemDns() is true the system resolver is used;
                        // otherwise FastDns.INSTANCE is used.
                        OkHttpClient.Builder builder = new OkHttpClient.Builder().dns(RuntimeGuard.useSystemDns() ? okhttp3.Dns.SYSTEM : FastDns.INSTANCE).dispatcher(dispatcher).connectionPool(connectionPool).connectTimeout(10, timeUnit).readTimeout(20, timeUnit).writeTimeout(15, timeUnit).retryOnConnectionFailure(true);
                        factory = builder.build();
                        // Published only after build() returns, so readers never see a client that
                        // is only partly set up.
                        Factory.setSharedClient(factory);
                    }
                }
                return factory;
            }

            @JvmStatic
            public final void preloadDefault() {
                preloadOrDefault$default(this, null, 1, null);
            }

            @JvmStatic
            public final void preload(String url) {
                // DNS prefetch runs on every call (not in the isolated run mode, where the system resolves); only the HEAD request is throttled.
                if (!RuntimeGuard.useSystemDns()) FastDns.prefetch(url);
                // elapsedRealtime counts up steadily and does not move when the wall clock
                // changes, so the 60-second gap holds.
                long now = SystemClock.elapsedRealtime();
                long last = Factory.getLastPreloadTime().get();
                // 60 秒内最多发起一次预热请求
                if (last <= 0 || now - last >= 60000) {
                    // Of several callers that read the same last value, only one wins the
                    // compareAndSet and sends the request; the others skip it.
                    boolean success = Factory.getLastPreloadTime().compareAndSet(last, now);
                    if (success) {
                        // If building or enqueueing fails, for example on a URL that cannot be
                        // parsed, the timestamp stays set, so no new try happens for 60 seconds.
                        try {
                            // HEAD asks only for headers; the connection it opens can stay in the
                            // shared pool for later image loads.
                            Request request = new Request.Builder().url(url).head().build();
                            Call.Factory client = createClient();
                            Call call = client.newCall(request);
                            Callback[] callbackArr = {new RequestCallback()};
                            // Runs asynchronously; RequestCallback clears the timestamp if the
                            // call fails.
                            call.enqueue(callbackArr[0]);
                        } catch (Throwable th) {
                        }
                    }
                }
            }

            /**
             * Default-argument bridge: bit 1 of mask replaces url with the default URL.
             */
            public static void preloadOrDefault$default(FactoryCompanion factoryCompanion, String url, int mask, Object object) {
                if ((mask & 1) != 0) {
                    url = "https://cdn.example/favicon.ico";
                }
                factoryCompanion.preload(url);
            }
        }

        @JvmStatic
        public static final void preloadDefault() {
            companion.preloadDefault();
        }

        @JvmStatic
        public static final void preload(String url) {
            companion.preload(url);
        }
    }

    /**
     * One fetcher serves one load. It keeps the call, body and stream in fields so that cancel and
     * cleanup can reach them.
     */
    public static final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
        public ResponseBody body;
        /**
         * Volatile because Glide may call cancel on a different thread from the one that ran
         * loadData.
         */
        public volatile Call call;
        public DataCallback<? super InputStream> callback;
        public final Call.Factory callFactory;
        public InputStream stream;
        public final GlideUrl url;

        public OkHttpFetcher(Call.Factory callFactory, GlideUrl url) {
            this.callFactory = callFactory;
            this.url = url;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Request.Builder requestBuilder = new Request.Builder().url(this.url.toStringUrl());
            // Headers carried by the GlideUrl are copied onto the OkHttp request.
            for (Map.Entry<String, String> header : this.url.getHeaders().entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            // Stored before enqueue, because OkHttp's callbacks can fire on its own threads at any
            // time after the call is queued.
            this.callback = callback;
            Call newCall = this.callFactory.newCall(requestBuilder.build());
            this.call = newCall;
            newCall.enqueue(this);
        }

        @Override
        public void cleanup() {
            // 关闭失败时忽略异常
            try {
                // The stream is closed before the body. Each close has its own try, so a failure
                // in the first does not skip the second.
                InputStream stream = this.stream;
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
            try {
                ResponseBody body = this.body;
                if (body != null) {
                    body.close();
                }
            } catch (Throwable th) {
            }
            // Once the callback is cleared, a response that arrives late is not passed on to
            // Glide.
            this.callback = null;
        }

        @Override
        public void cancel() {
            // The volatile field is read once, so the null check and cancel act on the same call.
            Call call = this.call;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came from the network, and its disk cache strategy
            // decides on that basis.
            return DataSource.REMOTE;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            DataCallback dataCallback = this.callback;
            if (dataCallback != null) {
                dataCallback.onLoadFailed(e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            this.body = response.body();
            // On a successful status with a body, the body stream is wrapped with its
            // Content-Length before it is handed over.
            if (response.isSuccessful()) {
                if (this.body != null) {
                    ResponseBody responseBody = this.body;
                    long contentLength = responseBody.contentLength();
                    InputStream byteStream = responseBody.byteStream();
                    this.stream = ContentLengthInputStream.obtain(byteStream, contentLength);
                    DataCallback dataCallback = this.callback;
                    if (dataCallback != null) {
                        dataCallback.onDataReady(this.stream);
                    }
                } else {
                    DataCallback dataCallback = this.callback;
                    if (dataCallback != null) {
                        // A successful status with no body is still reported as a failure,
                        // carrying the HTTP code.
                        dataCallback.onLoadFailed(new HttpException("Empty image response body", response.code()));
                    }
                }
            } else {
                // On a status that is not successful, the body is closed at once because no stream
                // from it reaches Glide.
                ResponseBody responseBody = this.body;
                if (responseBody != null) {
                    try {
                        responseBody.close();
                    } catch (Throwable th) {
                    }
                }
                DataCallback dataCallback = this.callback;
                if (dataCallback != null) {
                    dataCallback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        }
    }

    /**
     * Both preload paths here hand off to FactoryCompanion.preload, so the same 60-second limit
     * applies.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        @JvmStatic
        public final void preloadDefault() {
            preloadOrDefault$default(this, null, 1, null);
        }

        @JvmStatic
        public final void preload(String url) {
            Factory.companion.preload(url);
        }

        public static void preloadOrDefault$default(Companion companion, String url, int mask, Object object) {
            if ((mask & 1) != 0) {
                url = "https://cdn.example/favicon.ico";
            }
            companion.preload(url);
        }
    }

    public OkHttpGlideLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Claims every GlideUrl; with registry.replace, this becomes the loader for GlideUrl to
        // InputStream.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl model itself serves as the cache key for the load.
        return new LoadData<>(model, new OkHttpFetcher(this.callFactory, model));
    }

    @JvmStatic
    public static final void preloadDefault() {
        companion.preloadDefault();
    }

    @JvmStatic
    public static final void preloadUrl(String url) {
        companion.preload(url);
    }
}
