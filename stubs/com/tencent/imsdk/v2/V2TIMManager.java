/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served; its core is the native
 * libImSDK and Tencent's servers): one user logs in per process; one-to-one messages between users are
 * kept in memory for the life of the process, numbered in send order, each with its sender's profile
 * (the backend stand-in's account of that id), and handed to the listeners when they reach the
 * logged-in user. Callbacks run on the main thread, as the SDK's do.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();

    final List<V2TIMMessage> store = new ArrayList<>();
    /** owner -> peer -> last sequence read. */
    final Map<String, Map<String, Long>> readSeq = new HashMap<>();
    /** owner -> pinned peers. */
    final Map<String, Set<String>> pinned = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser;
    private long nextSeq = 1;
    private long nextId = 1;
    private Handler main;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
            return;
        }
        synchronized (this) {
            loginUser = userID;
        }
        if (callback != null) post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        if (callback != null) post(callback::onSuccess);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** Stores a sent message and hands it to the listeners when it is addressed to the logged-in user. */
    synchronized V2TIMMessage deliver(V2TIMMessage msg, String receiver) {
        msg.sender = loginUser;
        msg.receiver = receiver;
        // The IM server keeps each account's profile, which the app's backend gives it.
        stubs.backend.Store.User account = stubs.backend.BackendStub.account(loginUser);
        if (account != null) {
            msg.nickName = account.userName;
            msg.faceUrl = account.avatar;
        }
        msg.msgID = "msg-" + nextId++;
        msg.seq = nextSeq++;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        store.add(msg);
        if (receiver.equals(loginUser)) {
            for (V2TIMAdvancedMsgListener l : listeners) post(() -> l.onRecvNewMessage(msg));
        }
        return msg;
    }

    /** The logged-in user's messages with peer, oldest first. */
    synchronized List<V2TIMMessage> conversation(String peer) {
        List<V2TIMMessage> out = new ArrayList<>();
        for (V2TIMMessage m : store) {
            boolean out1 = m.sender.equals(loginUser) && m.receiver.equals(peer);
            boolean in1 = m.sender.equals(peer) && m.receiver.equals(loginUser);
            if (out1 || in1) out.add(m);
        }
        return out;
    }

    synchronized int unread(String peer) {
        long read = readSeq.containsKey(loginUser) && readSeq.get(loginUser).containsKey(peer)
                ? readSeq.get(loginUser).get(peer) : 0;
        int n = 0;
        for (V2TIMMessage m : conversation(peer)) {
            if (!m.isSelf() && !m.excludedFromUnreadCount && m.seq > read) n++;
        }
        return n;
    }

    synchronized void markRead(String peer) {
        Map<String, Long> mine = readSeq.get(loginUser);
        if (mine == null) readSeq.put(loginUser, mine = new HashMap<>());
        mine.put(peer, nextSeq - 1);
    }

    synchronized Set<String> pinnedOf(String owner) {
        Set<String> set = pinned.get(owner);
        if (set == null) pinned.put(owner, set = new HashSet<>());
        return set;
    }

    void post(Runnable r) {
        synchronized (this) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }
}
