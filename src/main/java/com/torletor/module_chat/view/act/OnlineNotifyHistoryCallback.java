/*
 * Turns a fetched IM history into rows for the online-notify screen, merges them with the system
 * rows already on it, and shows the result. Both outcomes first drop the reply unless IM is ready,
 * the owner uid and device fingerprint captured at request time still match the session, and the
 * activity is still alive. On success the screen's conversations, displayedKeys, empty view and
 * adapter are replaced together. On error only the empty view is updated.
 */
package com.torletor.module_chat.view.act;

import android.view.View;

import com.torletor.module_chat.databinding.ChatActOnlineNotifyBinding;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import unnamed.UserSession;
import unnamed.Environment2;
import unnamed.OnlineNotifyItem;
import unnamed.OnlineNotifyParser;
import unnamed.GreetingNotifyStore;
import unnamed.OnlineNotifyUser;
import kotlin.Pair;

public final class OnlineNotifyHistoryCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
    private final String ownerUid;
    private final String deviceFingerprint;
    private final OnlineNotifyActivity activity;

    public OnlineNotifyHistoryCallback(String ownerUid, String deviceFingerprint, OnlineNotifyActivity activity) {
        this.ownerUid = ownerUid;
        this.deviceFingerprint = deviceFingerprint;
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> messages) {
        UserSession config = UserSession.INSTANCE;
        // A reply that arrives after a change of login or device is stale, so it is ignored.
        if (!Environment2.isImReady() || !Objects.equals(ownerUid, config.getOwnerUid())
                || !Objects.equals(deviceFingerprint, config.getDeviceFingerprint())) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null list counts as empty, and the sort runs on a copy, so the list passed in stays as
        // it was.
        List<V2TIMMessage> sortedMessages =
                new ArrayList<>(messages == null ? Collections.<V2TIMMessage>emptyList() : messages);
        Collections.sort(sortedMessages, new MessageTimestampComparator<>());
        List<OnlineNotifyItem> loaded = new ArrayList<>();
        for (V2TIMMessage msg : sortedMessages) {
            Pair<String, List<OnlineNotifyUser>> parsed = OnlineNotifyParser.INSTANCE.parseMessage(msg);
            String compound = parsed.component1();
            List<OnlineNotifyUser> modules = parsed.component2();
            // A message whose parse yields no users adds no row.
            if (modules.isEmpty()) {
                continue;
            }
            loaded.add(new OnlineNotifyItem(compound, msg.getTimestamp(), modules,
                    GreetingNotifyStore.INSTANCE.getStatus(compound)));
        }

        // IM 记录与现有的系统消息合并
        List<OnlineNotifyItem> combined = new ArrayList<>(activity.mergeConversationList(loaded));
        // The screen's rows whose keys start with "system:" are not in the IM history, so they are
        // appended after the merged IM rows to survive the reload.
        for (OnlineNotifyItem item : activity.conversations) {
            if (item.getKey().startsWith("system:")) {
                combined.add(item);
            }
        }
        // Only the first row with each key is kept, so a merged IM row wins over a system row with
        // the same key.
        HashSet<String> seenKeys = new HashSet<>();
        List<OnlineNotifyItem> merged = new ArrayList<>();
        for (OnlineNotifyItem item : combined) {
            if (seenKeys.add(item.getKey())) {
                merged.add(item);
            }
        }
        Collections.sort(merged, new ConversationTimeKeyComparator<>());

        // displayedKeys is rebuilt so that it holds exactly the keys of the rows now shown.
        activity.displayedKeys.clear();
        for (OnlineNotifyItem item : merged) {
            activity.displayedKeys.add(item.getKey());
        }
        activity.conversations = merged;
        ChatActOnlineNotifyBinding binding = activity.getBinding();
        binding.emptyLayout.setVisibility(merged.isEmpty() ? View.VISIBLE : View.GONE);
        activity.getAdapter().submitList(merged);
        if (!merged.isEmpty()) {
            binding.recordList.scrollToPosition(merged.size() - 1);
        }
    }

    @Override
    public void onError(int code, String desc) {
        UserSession config = UserSession.INSTANCE;
        if (!Environment2.isImReady() || !Objects.equals(ownerUid, config.getOwnerUid())
                || !Objects.equals(deviceFingerprint, config.getDeviceFingerprint())) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The rows already on screen stay, so the empty view shows only when there are none.
        activity.getBinding().emptyLayout
                .setVisibility(activity.conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
