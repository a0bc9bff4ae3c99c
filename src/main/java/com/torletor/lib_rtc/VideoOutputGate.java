/*
 * Routes video frames of type F to at most one current OutputBinding and lets a caller wait until
 * frames in flight have finished. bind installs a new binding and closes the previous one.
 * dispatchToPrimary and dispatchToSecondary forward a frame to the matching callback of the
 * current binding. The gate closes for good when close is called or when isActive first finds
 * enabledProvider returning false, and closing it detaches and closes its binding. Each binding
 * counts its running dispatches and completes drained once it is closed and that count is zero.
 */
package com.torletor.lib_rtc;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.Logger6;
import unnamed.Preconditions5;
import kotlin.Unit;

public final class VideoOutputGate<F> implements AutoCloseable {
    public final Function0<Boolean> enabledProvider;
    public final Function0<Boolean> ownerCheck;
    /**
     * Set once and never cleared, so a closed gate stays closed.
     */
    public final AtomicBoolean closed;
    public final AtomicReference<VideoOutputGate<F>.OutputBinding> currentOwner;

    public VideoOutputGate(Function0<Boolean> enabledProvider, Function0<Boolean> ownerCheck) {
        this.enabledProvider = enabledProvider;
        this.ownerCheck = ownerCheck;
        closed = new AtomicBoolean(false);
        currentOwner = new AtomicReference<>(null);
    }

    /**
     * Used when the defaulting constructor leaves a provider out; together with defaultOwnerCheck
     * it means always enabled and owner always accepted.
     */
    public static boolean defaultEnabled() {
        return true;
    }

    public static boolean defaultOwnerCheck() {
        return true;
    }

    public static final boolean access$isActive(VideoOutputGate gate) {
        return gate.isActive();
    }

    public static final AtomicReference access$getCurrentOwner(VideoOutputGate gate) {
        return gate.currentOwner;
    }

    public static final Function0 access$getOwnerCheck(VideoOutputGate gate) {
        return gate.ownerCheck;
    }

    @Override
    public void close() {
        // The flag is set before the owner is detached, so concurrent isActive and isCurrent calls
        // already fail. This does not wait for running dispatches to drain.
        closed.set(true);
        OutputBinding previous = currentOwner.getAndSet(null);
        if (previous != null) {
            previous.close();
        }
    }

    public final VideoOutputGate<F>.OutputBinding bind(Function1<? super F, Unit> primary,
            Function1<? super F, Unit> secondary) {
        if (isActive()) {
            // A binding with neither callback is rejected.
            if (primary == null && secondary == null) {
                Preconditions5.fail("Failed requirement.");
                return null;
            }
            OutputBinding binding = new OutputBinding(primary, secondary);
            // The atomic swap means exactly one caller closes the previous owner, even when bind
            // runs concurrently.
            OutputBinding previous = currentOwner.getAndSet(binding);
            if (previous != null) {
                previous.close();
            }
            // Checked again because the gate may have been closed or disabled during the swap; in
            // that case the new binding is closed and null is returned.
            if (isActive()) {
                return binding;
            }
            binding.close();
            Logger6.report("RTC video output owner changed");
            return null;
        }
        Logger6.report("RTC video output is no longer current");
        return null;
    }

    // Closes the gate as soon as the provider reports it is no longer enabled.
    public final boolean isActive() {
        if (!closed.get() && !enabledProvider.invoke().booleanValue()) {
            close();
        }
        return !closed.get();
    }

    public final void dispatchToPrimary(F frame) {
        OutputBinding binding = currentOwner.get();
        if (binding != null) {
            binding.dispatch(frame, true);
        }
    }

    public final void dispatchToSecondary(F frame) {
        OutputBinding binding = currentOwner.get();
        if (binding != null) {
            binding.dispatch(frame, false);
        }
    }

    public VideoOutputGate() {
        this(null, null, 3, null);
    }

    public VideoOutputGate(Function0 enabledProvider, Function0 ownerCheck, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? VideoOutputGate::defaultEnabled : enabledProvider,
                (mask & 2) != 0 ? VideoOutputGate::defaultOwnerCheck : ownerCheck);
    }

    public final class OutputBinding implements AutoCloseable {
        public final Function1<F, Unit> onPrimary;
        public final Function1<F, Unit> onSecondary;
        public final AtomicBoolean closed;
        public final AtomicInteger activeAccesses;
        public final CompletableDeferred<Unit> drained;

        public OutputBinding(Function1<? super F, Unit> onPrimary, Function1<? super F, Unit> onSecondary) {
            this.onPrimary = (Function1<F, Unit>) onPrimary;
            this.onSecondary = (Function1<F, Unit>) onSecondary;
            closed = new AtomicBoolean(false);
            activeAccesses = new AtomicInteger(0);
            // Completed when the binding is closed while no dispatch is running, or by the last
            // dispatch to finish after close.
            drained = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        }

        // Closes the binding and suspends until no dispatch is running any more.
        public final Object awaitDrained(Continuation<? super Unit> continuation) {
            // close runs first, so no new dispatch can pass isCurrent. If one is still running,
            // the last to finish completes drained.
            close();
            Object result = drained.await(continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return Unit.INSTANCE;
        }

        public final boolean isCurrent() {
            // Current only while the binding is not closed, is still the gate's owner, the gate is
            // still active, and ownerCheck agrees. The isActive call may itself close the gate.
            return !closed.get() && VideoOutputGate.access$getCurrentOwner(VideoOutputGate.this).get() == this
                    && VideoOutputGate.access$isActive(VideoOutputGate.this)
                    && (Boolean) VideoOutputGate.access$getOwnerCheck(VideoOutputGate.this).invoke();
        }

        public final void dispatch(F frame, boolean primary) {
            if (isCurrent()) {
                // The count is raised before the second isCurrent check. A close between the two
                // checks either sees a count above zero and leaves draining to finally, or
                // completes drained first and makes this check fail. Either way, no callback runs
                // after drained completes.
                activeAccesses.incrementAndGet();
                try {
                    if (isCurrent()) {
                        Function1<F, Unit> callback;
                        if (primary) {
                            callback = this.onPrimary;
                        } else {
                            callback = onSecondary;
                        }
                        if (callback != null) {
                            callback.invoke(frame);
                        }
                    }
                } finally {
                    // The decrement happens even when the callback throws, and the last dispatch
                    // to leave after close completes drained.
                    if (activeAccesses.decrementAndGet() == 0 && closed.get()) {
                        drained.complete(Unit.INSTANCE);
                    }
                }
            }
        }

        @Override
        public void close() {
            closed.set(true);
            // compareAndSet clears the gate's owner only if it is still this binding, so closing a
            // replaced binding never removes its successor.
            VideoOutputGate.access$getCurrentOwner(VideoOutputGate.this).compareAndSet(this, null);
            if (activeAccesses.get() == 0) {
                drained.complete(Unit.INSTANCE);
            }
        }
    }
}
