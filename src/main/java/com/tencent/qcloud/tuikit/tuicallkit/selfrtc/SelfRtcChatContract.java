/*
 * Stateless checks that a chat session, a route and a send receipt belong to the expected owner
 * and peer. requireRoute returns nothing; it hands the route's fields to
 * ChatMessageWrapper.validateRoute and calls Preconditions5.fail on a provider mismatch.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc;

import com.torletor.lib_http.bean.SelfImRouteBean;
import com.torletor.lib_http.bean.SelfImSendBean;

import kotlin.collections.CollectionsKt;
import unnamed.ChatMessageWrapper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Preconditions5;
import kotlin.text.Regex;

public final class SelfRtcChatContract {
    public static final SelfRtcChatContract INSTANCE = new SelfRtcChatContract();

    private SelfRtcChatContract() {
    }

    public final boolean sessionMatches(String current, String peerUid, String snapshotPeerUid) {
        // An empty current id never matches. Otherwise the current, requested and snapshot peer
        // ids must all be identical.
        return current.length() > 0 && current.equals(peerUid) && current.equals(snapshotPeerUid);
    }

    public final void requireRoute(long owner, long peer, SelfImRouteBean route) {
        ChatMessageWrapper.validateRoute(owner, peer, route.getOwnerUid(), route.getPeerUid(), route.getProtocolVersion(),
                route.getChatProvider(),
                route.getState(), route.getRouteVersion(), route.getAcceptNewMessages());
        // Beyond the shared validation, the route must name the expected provider and must not
        // require an upgrade.
        if (!"OPENFIRE".equals(route.getChatProvider())
                || route.getUpgradeRequired()) Preconditions5.fail("Failed requirement.");
    }

    public final boolean receiptMatches(long owner, long peer, String clientMessageId, long routeVersion, String messageId,
                                  SelfImSendBean receipt) {
        // Sender, recipient and route version must match exactly. The message id must be "self:"
        // followed by exactly 32 lowercase hex digits, since Regex.matches checks the whole
        // string. The status must be one of four values. An empty expected messageId, or an empty
        // receipt clientMessageId, skips that comparison.
        return receipt.getFromUid() == owner
                && receipt.getToUid() == peer
                && receipt.getRouteVersion() == routeVersion
                && new Regex("self:[a-f0-9]{32}").matches(receipt.getMessageId())
                && (messageId.length() == 0 || Intrinsics.areEqual(
                receipt.getMessageId(),
                messageId))
                && CollectionsKt.listOf("RECEIVED", "READY", "ROUTED", "REJECTED").contains(receipt.getStatus())
                && (receipt.getClientMessageId().length() == 0 || Intrinsics.areEqual(
                receipt.getClientMessageId(),
                clientMessageId));
    }
}
