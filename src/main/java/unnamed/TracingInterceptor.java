/*
 * Registers each call in the shared map of in-flight timings and then proceeds with the request.
 * For WebSocket upgrade requests it reports one line through the notifier, either on success or on
 * IOException. The lock, map and rejected counter come from ConnectTracer.wrapClient and are
 * shared with its DNS resolver. The finally block undoes exactly the registration made before
 * proceeding.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Response;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class TracingInterceptor
        implements Interceptor {
    public final Function0 clock;
    public final Object lock;
    public final Function1 notifier;
    public final LinkedHashMap active;
    public final Ref.IntRef rejected;

    public TracingInterceptor(Function0 function0, Object object, Function1 function1, LinkedHashMap linkedHashMap, Ref.IntRef intRef) {
        this.clock = function0;
        this.lock = object;
        this.notifier = function1;
        this.active = linkedHashMap;
        this.rejected = intRef;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        chain.getClass();
        // The header match ignores case, and an absent Upgrade header counts as not a WebSocket.
        boolean isWebSocket = StringsKt.equals(chain.request().header("Upgrade"), "websocket", true);
        Call call = chain.call();
        ConnectTracer.CallTiming timing = new ConnectTracer.CallTiming(((Number) this.clock.invoke()).longValue(), System.currentTimeMillis());
        // At most four calls are tracked at once; any further ones are only counted.
        boolean tracked = true;
        synchronized (this.lock) {
            // A second call in flight makes DNS attribution ambiguous, so the new record and every
            // existing one are flagged.
            if (!this.active.isEmpty()) {
                timing.setConcurrentRouteUnknown(true);
                Collection timings = this.active.values();
                timings.getClass();
                for (ConnectTracer.CallTiming callTiming : (Collection<ConnectTracer.CallTiming>) timings) {
                    callTiming.setConcurrentRouteUnknown(true);
                }
            }
            // Calls beyond the fourth are counted in rejected, which stops the resolver from
            // attributing DNS time until those calls finish.
            if (this.active.size() < 4) {
                this.active.put(call, timing);
            } else {
                this.rejected.element++;
                timing.setConcurrentRouteUnknown(true);
                tracked = false;
            }
        }
        Response response;
        try {
            response = chain.proceed(chain.request());
            if (isWebSocket) {
                String description;
                synchronized (this.lock) {
                    // The phase is changed under the lock because the resolver also writes it.
                    timing.setPhase("RESPONSE");
                    description = timing.describeAt(((Number) this.clock.invoke()).longValue());
                }
                int code = response.code();
                // Codes 100 to 399 count as ok, so a 101 upgrade reports ok and a 404 reports
                // failed.
                ConnectTracer.notifySafely(ConnectTracer.INSTANCE, this.notifier,
                        "channel=WEBSOCKET result=" + (100 <= code && code < 400 ? "ok" : "failed")
                        + " httpStatus=" + response.code() + " " + description);
            }
        }
        catch (IOException ioException) {
            if (isWebSocket) {
                // A cancelled call is reported as an event rather than as a failure.
                String result = call.isCanceled() ? "event" : "failed";
                boolean canceled = call.isCanceled();
                String description;
                synchronized (this.lock) {
                    description = timing.describeAt(((Number) this.clock.invoke()).longValue());
                }
                String failure = ExceptionFormatter.format(ioException);
                ConnectTracer.notifySafely(ConnectTracer.INSTANCE, this.notifier,
                        "channel=WEBSOCKET result=" + result + " cancelled=" + canceled + " " + description
                        + " failure=" + failure);
            }
            // The original exception is rethrown after reporting; non-IO exceptions skip reporting
            // but still reach the finally block.
            throw ioException;
        }
        finally {
            synchronized (this.lock) {
                // An untracked call was never put in the map, so it gives back its rejected count
                // instead.
                if (tracked) {
                    this.active.remove(call);
                } else {
                    this.rejected.element--;
                }
            }
        }
        return response;
    }
}
