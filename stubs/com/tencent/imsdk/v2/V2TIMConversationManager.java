/* Stand-in for the Tencent IM SDK (not served): the logged-in user's one-to-one conversations, built from V2TIMManager's in-memory store. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** Pinned first, then by latest message; nextSeq is the index where the next page starts. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.getLoginUser() == null) {
            im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMConversation> all = all(im);
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + Math.max(count, 0));
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size());
        im.post(() -> callback.onSuccess(result));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.getLoginUser() == null) {
            im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        V2TIMConversation c = of(im, peer);
        im.post(() -> callback.onSuccess(c));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String owner = im.getLoginUser();
        if (owner == null) {
            im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        Set<String> set = im.pinnedOf(owner);
        synchronized (im) {
            if (isPinned) set.add(peer); else set.remove(peer);
        }
        if (callback != null) im.post(callback::onSuccess);
    }

    /**
     * Only one-to-one peers found in the message store are listed, so the group conversations the
     * SDK would also list never appear here.
     */
    private static List<V2TIMConversation> all(V2TIMManager im) {
        Set<String> peers = new LinkedHashSet<>();
        List<V2TIMMessage> store;
        synchronized (im) {
            store = new ArrayList<>(im.store);
        }
        String me = im.getLoginUser();
        for (int i = store.size() - 1; i >= 0; i--) {
            V2TIMMessage m = store.get(i);
            if (me.equals(m.sender)) peers.add(m.receiver);
            else if (me.equals(m.receiver)) peers.add(m.sender);
        }
        List<V2TIMConversation> pinnedList = new ArrayList<>();
        List<V2TIMConversation> rest = new ArrayList<>();
        for (String peer : peers) {
            V2TIMConversation c = of(im, peer);
            (c.isPinned() ? pinnedList : rest).add(c);
        }
        pinnedList.addAll(rest);
        return pinnedList;
    }

    private static V2TIMConversation of(V2TIMManager im, String peer) {
        V2TIMMessage last = null;
        for (V2TIMMessage m : im.conversation(peer)) {
            if (!m.excludedFromLastMessage) last = m;
        }
        return new V2TIMConversation(peer, last, im.unread(peer), im.pinnedOf(im.getLoginUser()).contains(peer));
    }
}
