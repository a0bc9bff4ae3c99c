/*
 * Receives the newest C2C greeting history requested by loadHistory. Each message is parsed into a
 * GreetingRecord, unparseable ones are dropped, and the rest are sorted newest first and stored as
 * the activity's history items before the list is rebuilt. On error it rebuilds from data already
 * held and shows a toast only if the list ends up empty.
 */
package com.torletor.module_chat.view.act;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.Environment2;
import unnamed.GreetingRecord;
import unnamed.ImMessageParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Applies the C2C history result to the activity only when IM is ready, the captured user ID and
 * token still pass the check against UserSession, and the activity is not closing.
 */
public final class HistoryLoadCallback implements V2TIMValueCallback<List<? extends V2TIMMessage>> {
    /**
     * userId and session hold the account and token captured when the request was made; both
     * callbacks compare them against UserSession.
     */
    public final String userId;
    public final String session;
    public final GroupGreetingRecordsActivity activity;

    public HistoryLoadCallback(String userId, String session, GroupGreetingRecordsActivity activity) {
        this.userId = userId;
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<? extends V2TIMMessage> list) {
        if (!Environment2.isImReady()) {
            return;
        }
        if (!Intrinsics.areEqual(this.userId, UserSession.INSTANCE.getUserId())
                || !Intrinsics.areEqual(this.session, UserSession.INSTANCE.getAccessToken())) {
            return;
        }
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // A null result is treated as empty, so history items are still replaced and the empty
        // view can appear.
        List<? extends V2TIMMessage> sourceList = list;
        if (sourceList == null) {
            sourceList = CollectionsKt.emptyList();
        }
        List infos = new ArrayList();
        for (V2TIMMessage message : (Iterable<V2TIMMessage>) sourceList) {
            GreetingRecord info = ImMessageParser.INSTANCE.parseMessage(message);
            if (info != null) {
                infos.add(info);
            }
        }
        // This newest-first order is not final, because updateList merges these records with the
        // cache and sorts again.
        List sorted = CollectionsKt.sortedWith(infos, new HistoryTimeComparator());
        GroupGreetingRecordsActivity.setHistoryItems(this.activity, sorted);
        GroupGreetingRecordsActivity.refreshList(this.activity);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (!Environment2.isImReady()) {
            return;
        }
        if (!Intrinsics.areEqual(this.userId, UserSession.INSTANCE.getUserId())
                || !Intrinsics.areEqual(this.session, UserSession.INSTANCE.getAccessToken())) {
            return;
        }
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // Refreshes first so the empty check sees the merged cache data. The toast falls back to a
        // fixed text when the error message is null.
        GroupGreetingRecordsActivity.refreshList(this.activity);
        if (!GroupGreetingRecordsActivity.displayItemsOf(this.activity).isEmpty()) {
            return;
        }
        String errorMessage2 = errorMessage;
        ToastUtils.showShort(errorMessage2 == null ? "加载失败" : errorMessage2);
    }
}
