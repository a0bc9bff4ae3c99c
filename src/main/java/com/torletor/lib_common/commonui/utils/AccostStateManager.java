/*
 * Tracks per-user greeting state in three concurrent maps: whether a user has been greeted, a
 * one-shot tip for the card area, and a one-shot tip for the chat area. The chat tip is also
 * mirrored into a SharedPreferences string set, so a pending tip survives a process restart. The
 * static block registers the singleton with EventBus, so each DynamicAccostEvent marks its user as
 * greeted. Every chat-tip read-modify-write holds the INSTANCE monitor, so mark and consume cannot
 * interleave. Null or blank user IDs are ignored by every public method.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torletor.lib_common.bean.DynamicAccostEvent;
import com.torletor.lib_common.commonui.GApplication;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;

public final class AccostStateManager {
    private static final String SP_NAME          = "accost_state_manager";
    private static final String KEY_ACCOST_CHAT_TIP_PENDING_SET = "accost_chat_tip_pending_set";

    public static final AccostStateManager INSTANCE = new AccostStateManager();

    /** 用户 → 是否已打招呼（内存态） */
    private static final ConcurrentHashMap<String, Boolean> accostedUsers   = new ConcurrentHashMap<>();

    /** 用户 → 名片区待消费的招呼提示（内存态） */
    private static final ConcurrentHashMap<String, Boolean> accostCardTipPending = new ConcurrentHashMap<>();

    /** 用户 → 聊天区待消费的招呼提示（内存态，另持久化到 SharedPreferences） */
    private static final ConcurrentHashMap<String, Boolean> accostChatTipPending = new ConcurrentHashMap<>();

    // 注册 EventBus 以接收打招呼事件
    static {
        // EventBus rejects registering the same subscriber twice, so registration only happens
        // when INSTANCE is not already a subscriber.
        if (!EventBus.getDefault().isRegistered(INSTANCE)) {
            EventBus.getDefault().register(INSTANCE);
        }
    }

    private AccostStateManager() {
    }

    /**
     * Returns null when there is no application context or the lookup throws; callers treat null
     * as "nothing persisted" and skip disk work.
     */
    private SharedPreferences getPrefs() {
        try {
            Context context = GApplication.getAppContext();
            if (context == null) return null;
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * SharedPreferences must not see its returned set modified in place, so this returns a
     * separate mutable copy that callers may add to or remove from.
     */
    private Set<String> readChatTipPendingSet() {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return new LinkedHashSet<>();
        Set<String> raw = prefs.getStringSet(KEY_ACCOST_CHAT_TIP_PENDING_SET, SetsKt.emptySet());
        return CollectionsKt.toMutableSet(raw == null ? SetsKt.emptySet() : raw);
    }

    private void writeChatTipPendingSet(Set<String> values) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return;
        try {
            // The set is copied again before storing; apply() writes asynchronously and any
            // failure is swallowed, leaving only the in-memory map.
            prefs.edit().putStringSet(KEY_ACCOST_CHAT_TIP_PENDING_SET, new HashSet<>(values)).apply();
        } catch (Exception ignored) {
        }
    }

    public static boolean hasAccosted(String userId) {
        if (userId == null || StringsKt.isBlank(userId)) return false;
        return Boolean.TRUE.equals(accostedUsers.get(userId));
    }

    public static void markAccosted(String userId) {
        if (userId == null || StringsKt.isBlank(userId)) return;
        accostedUsers.put(userId, Boolean.TRUE);
    }

    public static void markAccostCardTip(String userId) {
        if (userId == null || StringsKt.isBlank(userId)) return;
        accostCardTipPending.put(userId, Boolean.TRUE);
    }

    /**
     * Remove-and-test makes the tip one-shot: after markAccostCardTip, the first call returns true
     * and later calls return false.
     */
    public boolean consumeAccostCardTip(String userId) {
        if (userId == null || StringsKt.isBlank(userId)) return false;
        return Boolean.TRUE.equals(accostCardTipPending.remove(userId));
    }

    public static void markAccostChatTip(String userId) {
        if (userId == null || StringsKt.isBlank(userId)) return;
        // Locking INSTANCE is the same monitor the synchronized instance methods use, so this
        // read-add-write cannot race with consumeAccostChatTip.
        synchronized (INSTANCE) {
            accostChatTipPending.put(userId, Boolean.TRUE);
            try {
                Set<String> pendingSet = INSTANCE.readChatTipPendingSet();
                pendingSet.add(userId);
                INSTANCE.writeChatTipPendingSet(pendingSet);
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized boolean hasAccostChatTipPending(String userId) {
        if (userId == null || StringsKt.isBlank(userId)) return false;
        // Memory is checked first; the disk set covers tips marked before a restart, when the map
        // starts empty.
        if (Boolean.TRUE.equals(accostChatTipPending.get(userId))) return true;
        try {
            return readChatTipPendingSet().contains(userId);
        } catch (Exception ignored) {
            return false;
        }
    }

    public synchronized boolean consumeAccostChatTip(String userId) {
        boolean pendingFromMemory = false;
        boolean pendingFromDisk = false;
        if (userId != null && !StringsKt.isBlank(userId)) {
            // Both stores are cleared and either one is enough. For example, after a restart
            // memory holds nothing but disk holds the ID, so this returns true and removes it, and
            // the next call returns false.
            pendingFromMemory = Boolean.TRUE.equals(accostChatTipPending.remove(userId));

            try {
                Set<String> pendingSet = readChatTipPendingSet();
                pendingFromDisk = pendingSet.remove(userId);
                // The set is rewritten only when the ID was actually present, avoiding a needless
                // preferences write.
                if (pendingFromDisk) {
                    writeChatTipPendingSet(pendingSet);
                }
            } catch (Exception ignored) {
            }
        }

        return pendingFromMemory || pendingFromDisk;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicAccostEvent(DynamicAccostEvent event) {
        markAccosted(event.getUserId());
    }
}
