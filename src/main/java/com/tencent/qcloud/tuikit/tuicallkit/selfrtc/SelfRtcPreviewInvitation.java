/*
 * Holds one preview invitation that can be finished at most once, by claim, expire or cancel,
 * under the object's lock. Once it is finished, matches and all three finishing methods return
 * false. claim and expire report success only when the stored uid, token and IM uid are non-empty
 * and equal the current ones.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc;

import java.util.Objects;

public final class SelfRtcPreviewInvitation {
    private final String caller;
    private final long deadline;
    private final String imUid;
    private final String signature;
    private final String token;
    private final String uid;
    private boolean finished;

    public SelfRtcPreviewInvitation(String caller, String signature, String uid, String token, String imUid,
                                    long deadline) {
        this.caller = caller;
        this.signature = signature;
        this.uid = uid;
        this.token = token;
        this.imUid = imUid;
        this.deadline = deadline;
    }

    private static boolean nonempty(String v) {
        return v != null && !v.isEmpty();
    }

    private boolean sameAccount(String currentUid, String currentToken, String currentImUid) {
        return nonempty(uid) && nonempty(token) && nonempty(imUid)
                && Objects.equals(uid, currentUid)
                && Objects.equals(token, currentToken)
                && Objects.equals(imUid, currentImUid);
    }

    public synchronized boolean matches(String invite) {
        return !finished && Objects.equals(signature, invite);
    }

    public synchronized boolean claim(String currentUid, String currentToken, String currentImUid, long now) {
        if (finished) {
            return false;
        }
        // finished is set before the deadline and account checks, so a late or mismatched claim
        // still uses up the invitation.
        finished = true;
        return now < deadline && sameAccount(currentUid, currentToken, currentImUid);
    }

    public synchronized boolean expire(String currentUid, String currentToken, String currentImUid, long now) {
        // Expiry applies only once now reaches the deadline: with deadline 1000, now 999 leaves
        // the invitation open and now 1000 finishes it.
        if (finished || now < deadline) {
            return false;
        }
        finished = true;
        return sameAccount(currentUid, currentToken, currentImUid);
    }

    public synchronized boolean cancel(String invite) {
        // A null invite cancels regardless of caller; any other invite must equal the stored
        // caller.
        if (finished || invite != null && !Objects.equals(caller, invite)) {
            return false;
        }
        finished = true;
        return true;
    }
}
