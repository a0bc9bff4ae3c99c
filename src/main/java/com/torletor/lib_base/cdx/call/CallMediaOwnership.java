/*
 * Tracks at most one current call session and decides when its media cleanup may run. A caller
 * starts a session with beginCall, brackets work with beginOperation, runOperation and
 * finishOperation, and ends the session by registering a cleanup and an end action through
 * setCleanup, directly or under a lease. finishCall runs the cleanup only once the session is
 * ended, no operation is registered, no action is running and a cleanup exists. Leases carry a
 * generation number, so registrations made under an older generation are ignored after renewLease.
 * All state is guarded by this object's monitor, but cleanup and end actions run outside it.
 */
package com.torletor.lib_base.cdx.call;

import unnamed.Logger6;

/**
 * 统一管理通话音视频的创建、对象拥有权和释放。
 */
public final class CallMediaOwnership {
    public enum Engine {
        TENCENT,
        SELF_HOSTED
    }

    public static final CallMediaOwnership INSTANCE = new CallMediaOwnership();

    public static CallMediaOwnership getInstance() {
        return INSTANCE;
    }

    public CallSession currentCall;
    /**
     * Identity-based, so two distinct lease objects with equal fields count as separate claims;
     * emptied whenever the current call is released.
     */
    private final java.util.Set<CallLease> claimedCloseAttempts =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public synchronized CallSession beginCall(Engine engine, Object token) {
        if (engine == null || token == null) {
            throw new IllegalArgumentException("Call owner required");
        }
        // A second beginCall gets null instead of replacing the current call, until finishCall
        // releases it.
        if (currentCall != null) {
            return null;
        }
        currentCall = new CallSession(this, engine, token);
        return currentCall;
    }

    public synchronized boolean hasCall() {
        return currentCall != null;
    }

    /**
     * 通话是当前通话且尚未结束。
     */
    public synchronized boolean isCallActive(CallSession call) {
        return call != null && currentCall == call && !call.ended;
    }

    /**
     * 通话是当前通话且 token 相同。
     */
    public synchronized boolean isOwnedBy(CallSession call, Object token) {
        // The token is compared by reference, not with equals.
        return call != null && currentCall == call && call.token == token;
    }

    public boolean isLeaseActive(CallSession call) {
        return isCallActive(call);
    }

    public boolean isLeaseOwnedBy(CallSession call, Object token) {
        return isOwnedBy(call, token);
    }

    /** The operation has not been finished yet, so its outcome still counts. */
    public synchronized boolean isOperationPending(CallOperation operation) {
        // An operation stays pending until finishOperation releases it, even after it was closed
        // or the call ended.
        return operation != null && operation.call.owner == this && !operation.released;
    }

    /** The first claim of a still-current close attempt wins; later claims of it, and stale ones, lose. */
    public synchronized boolean claimCloseAttempt(CallLease attempt) {
        // Example: for an ended current call at leaseId 1, the first claim of a lease with id 1
        // adds it and returns true; claiming it again returns false; after renewLease moves the
        // call to 2 it fails isLeaseCurrent.
        return isLeaseCurrent(attempt) && claimedCloseAttempts.add(attempt);
    }

    /**
     * 把当前通话标记为已结束,不直接释放。
     */
    public synchronized boolean markEnded(CallSession call) {
        if (call == null || currentCall != call) {
            return false;
        }
        call.ended = true;
        return true;
    }

    /**
     * 标记结束并换代,清空旧的清理和结束动作;清理执行中时返回 false。
     */
    public synchronized boolean renewLease(CallSession call) {
        // markEnded runs first, so the call is marked ended even when a running cleanup makes this
        // return false.
        if (!markEnded(call) || call.finishing) {
            return false;
        }
        // Raising the generation invalidates older leases, and clearing the actions lets the next
        // applyCleanup register new ones, since applyCleanup keeps only the first.
        call.leaseId++;
        call.cleanupAction = null;
        call.endAction = null;
        return true;
    }

    /**
     * 标记操作已关闭;操作已释放或已关闭时返回 false。
     */
    public boolean closeOperation(CallOperation operation) {
        // Only sets a flag: the count is not decreased and no cleanup is attempted, so the
        // operation still blocks cleanup until finishOperation.
        synchronized (this) {
            if (operation == null || operation.call.owner != this || operation.released
                    || operation.closed) {
                return false;
            }
            operation.closed = true;
            return true;
        }
    }

    public static final class CallSession {
        public final CallMediaOwnership owner;
        public final Engine engine;
        public final Object token;
        /**
         * Set by markEnded and never reset in this class; an ended call accepts no new operations.
         */
        public boolean ended;
        public long leaseId;
        public Runnable cleanupAction;
        public Runnable endAction;
        /**
         * True while the cleanup runs; blocks a second concurrent run and makes renewLease fail.
         */
        public boolean finishing;
        public boolean cleanupFailed;
        /**
         * Operations begun and not yet finished; activeRunners counts actions currently inside
         * runOperation.
         */
        public int activeOperations;
        public int activeRunners;

        public CallSession(CallMediaOwnership owner, Engine engine, Object token) {
            this.owner = owner;
            this.engine = engine;
            this.token = token;
        }
    }

    /**
     * 租约属于当前已结束的通话且代次仍是最新。
     */
    public synchronized boolean isLeaseCurrent(CallLease lease) {
        // Requires the call to be ended, so a lease can never be current while the call is still
        // active.
        return lease != null && currentCall == lease.call && lease.call.ended
                && lease.leaseId == lease.call.leaseId;
    }

    /**
     * 换代后返回新代次的租约,失败时返回 null。
     */
    public synchronized CallLease acquireLease(CallSession call) {
        if (!renewLease(call)) {
            return null;
        }
        // Example: a call at leaseId 0 is moved to 1 and the returned lease carries 1.
        return new CallLease(call, call.leaseId);
    }

    public synchronized boolean isCleanupFailed(CallSession call) {
        return call != null && currentCall == call && call.cleanupFailed;
    }

    /**
     * 为活动中的通话登记一个操作,通话不活动时返回 null。
     */
    public synchronized CallOperation beginOperation(CallSession call) {
        if (!isCallActive(call)) {
            return null;
        }
        call.activeOperations++;
        return new CallOperation(call);
    }

    /**
     * 执行操作,执行期间不会进行清理;结束后尝试清理。
     */
    public boolean runOperation(CallOperation operation, Runnable action) {
        if (action == null) {
            Logger6.report("Call operation required");
            return false;
        }
        CallSession call = null;
        synchronized (this) {
            // The running flag is never reset, so each operation can run its action at most once.
            if (operation == null || operation.released || operation.running
                    || !isCallActive(operation.call)) {
                return false;
            }
            operation.running = true;
            call = operation.call;
            // Raised before leaving the lock so a finishCall from another thread cannot start
            // cleanup while the action runs.
            call.activeRunners++;
        }
        try {
            action.run();
        } finally {
            synchronized (this) {
                call.activeRunners--;
            }
            // In finally, so even when the action throws, the runner count drops and cleanup can
            // proceed before the exception propagates.
            finishCall(call);
        }
        return true;
    }

    /**
     * 释放操作并减少计数,随后尝试清理。
     */
    public void finishOperation(CallOperation operation) {
        CallSession call = null;
        synchronized (this) {
            if (operation == null || operation.call.owner != this || operation.released) {
                return;
            }
            operation.released = true;
            call = operation.call;
            // A release without a matching beginOperation would drive the count negative, so it
            // fails loudly instead.
            if (call.activeOperations <= 0) {
                throw new IllegalStateException("Call operation count invalid");
            }
            call.activeOperations--;
        }
        finishCall(call);
    }

    /**
     * 标记结束并返回当前代次的租约,失败时返回 null。
     */
    public synchronized CallLease createLease(CallSession call) {
        if (!markEnded(call)) {
            return null;
        }
        // No generation change here, so earlier leases of the same generation stay valid.
        return new CallLease(call, call.leaseId);
    }

    /**
     * 租约仍有效时登记清理和结束动作。
     */
    public void setCleanup(CallLease lease, Runnable cleanup,
                           Runnable endAction) {
        if (lease == null) {
            return;
        }
        applyCleanup(lease.call, lease, cleanup, endAction);
    }

    /**
     * 没有结束动作时使用空实现。
     */
    public void setCleanup(CallSession call, Runnable cleanup) {
        // A no-op end action is passed because applyCleanup rejects a null one.
        setCleanup(call, cleanup, () -> {
        });
    }

    /**
     * 登记清理和结束动作。
     */
    public void setCleanup(CallSession call, Runnable cleanup,
                           Runnable endAction) {
        applyCleanup(call, null, cleanup, endAction);
    }

    /**
     * 标记通话结束,只保留第一次登记的清理动作,随后尝试清理。
     */
    public final void applyCleanup(CallSession call, CallLease lease,
                                   Runnable cleanup, Runnable endAction) {
        if (cleanup == null || endAction == null) {
            Logger6.report("Call cleanup required");
            return;
        }
        synchronized (this) {
            // A stale lease is ignored without any report.
            if (lease != null && !isLeaseCurrent(lease)) {
                return;
            }
            if (!markEnded(call)) {
                return;
            }
            // Within one generation the first registration wins and later ones are dropped;
            // renewLease clears it to allow a new one.
            if (call.cleanupAction == null) {
                call.cleanupAction = cleanup;
                call.endAction = endAction;
            }
        }
        // Returns at once while operations remain; the last finishOperation or runOperation then
        // triggers the cleanup.
        finishCall(call);
    }

    /**
     * 通话已结束、没有进行中的操作且已登记清理时执行清理;
     * 清理成功后释放当前通话并执行结束动作,清理失败时保留通话并记为失败。
     */
    public final void finishCall(CallSession call) {
        final Runnable cleanup;
        synchronized (this) {
            if (currentCall != call || !call.ended || call.activeOperations != 0
                    || call.activeRunners != 0 || call.cleanupAction == null || call.finishing) {
                return;
            }
            call.finishing = true;
            cleanup = call.cleanupAction;
        }
        try {
            cleanup.run();
        } catch (RuntimeException e) {
            synchronized (this) {
                call.cleanupFailed = true;
            }
            synchronized (this) {
                call.finishing = false;
            }
            return;
        } catch (Throwable t) {
            synchronized (this) {
                call.finishing = false;
            }
            throw t;
        }
        synchronized (this) {
            call.finishing = false;
            if (currentCall == call) {
                currentCall = null;
                claimedCloseAttempts.clear();
            }
        }
        // Runs after the lock is released and the slot is cleared, so the end action may already
        // begin a new call.
        call.endAction.run();
    }

    public static final class CallLease {
        public final CallSession call;
        public final long leaseId;

        public CallLease(CallSession call, long leaseId) {
            this.call = call;
            this.leaseId = leaseId;
        }
    }

    public static final class CallOperation {
        public final CallSession call;
        public boolean released;
        public boolean closed;
        public boolean running;

        public CallOperation(CallSession call) {
            this.call = call;
        }
    }
}
