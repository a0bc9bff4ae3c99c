/*
 * Drives the fun-question and guard-invite flows of one chat between senderUid and receiverUid by
 * opening dialogs, calling ChatViewModel and keeping two local caches the host reads. Sending a
 * question first stores an optimistic QuestionPreview under a random key, then replaces or drops
 * it when the server replies. Each later onHistoryLoaded prunes both previews and cached question
 * records against the loaded timeline. Most async callbacks capture sessionVersion, which
 * dismissDialogs bumps, and ignore replies that arrive after it moved. The send callback instead
 * compares the user id captured at send time. resultCallback receives false when a preview is
 * added and true once a handled reply succeeds, plus after a failed question send.
 */
package com.torletor.module_chat.view.act;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torletor.lib_http.bean.FunQuestionBean;
import com.torletor.lib_http.bean.FunQuestionRecordBean;
import com.torletor.module_chat.view.viewmodel.ChatViewModel;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FunQuestionMessageBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import unnamed.BusinessNoticeValidator;
import unnamed.ChatMessageWrapper;
import unnamed.FunQuestionDialog;
import unnamed.GuardInviteDialog;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunQuestionController {

    /**
     * Immutable record of a locally sent question. afterSequence is the latestSequence at send
     * time and routeVersion is the user id current then; onHistoryLoaded and the send callback
     * compare that id to currentUserId.
     */
    public static final class QuestionPreview {

        @NonNull
        public final String key;

        @NonNull
        public final FunQuestionMessageBean data;

        public final long sentAt;

        public final long afterSequence;

        public final long routeVersion;

        public QuestionPreview(@NonNull String key, @NonNull FunQuestionMessageBean data, long sentAt, long afterSequence, long routeVersion) {
            this.key = key;
            this.data = data;
            this.sentAt = sentAt;
            this.afterSequence = afterSequence;
            this.routeVersion = routeVersion;
        }

        /**
         * The componentN methods and copy mirror a Kotlin data class, so callers can destructure a
         * preview or rebuild it with one field changed; sendQuestion uses copy to swap in the
         * server record.
         */
        @NonNull
        public String component1() {
            return key;
        }

        @NonNull
        public FunQuestionMessageBean component2() {
            return data;
        }

        public long component3() {
            return sentAt;
        }

        public long component4() {
            return afterSequence;
        }

        public long component5() {
            return routeVersion;
        }

        @NonNull
        public QuestionPreview copy(@NonNull String key, @NonNull FunQuestionMessageBean data, long sentAt, long afterSequence, long routeVersion) {
            return new QuestionPreview(key, data, sentAt, afterSequence, routeVersion);
        }

        /**
         * Aliases for callers: getSequence returns afterSequence and getRouteVersionValue returns
         * routeVersion.
         */
        public long getSequence() {
            return afterSequence;
        }

        @NonNull
        public FunQuestionMessageBean getMessage() {
            return data;
        }

        @NonNull
        public String getKey() {
            return key;
        }

        public long getRouteVersionValue() {
            return routeVersion;
        }

        public long getSentAt() {
            return sentAt;
        }

        @NonNull
        @Override
        public String toString() {
            return "QuestionPreview(" +
                    "key=" + key + ", " +
                    "data=" + data + ", " +
                    "sentAt=" + sentAt + ", " +
                    "afterSequence=" + afterSequence + ", " +
                    "routeVersion=" + routeVersion + ")";
        }

        /**
         * Hash and equality cover all five fields, so two previews with the same key but different
         * data are unequal.
         */
        @Override
        public int hashCode() {
            int result = key.hashCode();
            result = 31 * result + data.hashCode();
            result = 31 * result + Long.hashCode(sentAt);
            result = 31 * result + Long.hashCode(afterSequence);
            result = 31 * result + Long.hashCode(routeVersion);
            return result;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof QuestionPreview)) return false;

            QuestionPreview other = (QuestionPreview) o;

            if (!key.equals(other.key)) {
                return false;
            }
            if (!data.equals(other.data)) {
                return false;
            }
            if (sentAt != other.sentAt) {
                return false;
            }
            if (afterSequence != other.afterSequence) {
                return false;
            }
            if (routeVersion != other.routeVersion) {
                return false;
            }
            return true;
        }
    }


    @NonNull
    public final SelfImChatActivity activity;

    /**
     * The fixed chat pair; cacheQuestion and the send callback check records against these two
     * ids.
     */
    public final long senderUid;

    public final long receiverUid;

    /**
     * Checked on entry to most actions and in most callbacks, so nothing is shown or cached once
     * the host reports itself not visible.
     */
    @NonNull
    public final Function0<Boolean> isVisible;

    @NonNull
    public final Function0<Long> currentUserId;

    @NonNull
    public final Function1<Boolean, Unit> resultCallback;

    @NonNull
    public final ChatViewModel viewModel;

    /**
     * Record ids whose answer request is in flight; Set.add returning false blocks a duplicate
     * submit until the callback removes the id.
     */
    @NonNull
    public final Set<Long> pendingRecordIds = new LinkedHashSet<>();

    /**
     * Question records by record id in insertion order, filled from history and from successful
     * answers and pruned to visible records in onHistoryLoaded.
     */
    @NonNull
    public final Map<Long, FunQuestionMessageBean> questionMessages = new LinkedHashMap<>();

    /**
     * Optimistic previews keyed by "question-local:" plus a random UUID, kept in insertion order
     * so getPreviews lists them in send order.
     */
    @NonNull
    public final LinkedHashMap<String, QuestionPreview> previews = new LinkedHashMap<>();

    /**
     * Bumped only by dismissDialogs; callbacks capture it at request time and drop their result
     * when it has moved.
     */
    public long sessionVersion;

    /**
     * True from sendGuardInvite until its callback runs, blocking both a second invite and opening
     * the invite dialog.
     */
    public boolean invitePending;

    /**
     * Largest primaryOrder from the last non-empty history load; each new preview records it as
     * afterSequence.
     */
    public long latestSequence;

    @Nullable
    public FunQuestionDialog questionDialog;

    @Nullable
    public GuardInviteDialog inviteDialog;

    public FunQuestionController(
        @NonNull SelfImChatActivity activity,
        long senderUid,
        long receiverUid,
        @NonNull Function0<Boolean> isVisible,
        @NonNull Function0<Long> currentUserId,
        @NonNull Function1<? super Boolean, Unit> resultCallback
    ) {
        this.activity = activity;
        this.senderUid = senderUid;
        this.receiverUid = receiverUid;
        this.isVisible = isVisible;
        this.currentUserId = currentUserId;
        this.resultCallback = (Function1<Boolean, Unit>) resultCallback;
        // A ViewModelProvider scoped to the activity returns the same ChatViewModel instance the
        // activity itself gets.
        viewModel = new ViewModelProvider(activity).get(ChatViewModel.class);
    }

    @NonNull
    public List<QuestionPreview> getPreviews() {
        // Returns a new list, so callers iterating it are unaffected by later puts or removals.
        return CollectionsKt.toList(previews.values());
    }

    @Nullable
    public FunQuestionMessageBean getQuestionMessage(long recordId) {
        return questionMessages.get(recordId);
    }

    public void dismissDialogs() {
        // Incrementing first makes every in-flight callback holding the old session discard its
        // reply, including replies meant for the dialogs closed below.
        sessionVersion++;
        if (questionDialog != null) {
            questionDialog.dismiss();
        }
        questionDialog = null;

        if (inviteDialog != null) {
            inviteDialog.dismiss();
        }
        inviteDialog = null;
    }

    public void showQuestionDialog() {
        if (!isVisible.invoke()) return;
        if (questionDialog != null && questionDialog.isShowing()) return;

        // The dialog's lambdas need the dialog itself, which does not exist while its constructor
        // arguments are built; the holder is filled right after and read only when a lambda runs.
        Ref.ObjectRef<FunQuestionDialog> current = new Ref.ObjectRef<>();
        current.element = new FunQuestionDialog(
            activity,
            targetUid -> {
                requestQuestion(current.element, targetUid);
                return Unit.INSTANCE;
            },
            question -> {
                sendQuestion(current.element, question);
                return Unit.INSTANCE;
            }
        );
        questionDialog = current.element;
        current.element.setOnDismissListener(dialog -> {
            // Clears the field only while it still points at this dialog, so a late dismiss of an
            // older dialog cannot erase a newer one.
            if (questionDialog == current.element) {
                questionDialog = null;
            }
        });
        current.element.show();
        // Loads the first question right after showing, with a null target uid.
        requestQuestion(current.element, null);
    }

    public void showInviteDialog(@NonNull Function0<Unit> retryQuestion) {
        if (!isVisible.invoke()) return;
        if (invitePending) return;
        if (inviteDialog != null && inviteDialog.isShowing()) return;

        Ref.ObjectRef<GuardInviteDialog> current = new Ref.ObjectRef<>();
        current.element = new GuardInviteDialog(
            activity,
            () -> {
                sendGuardInvite();
                return Unit.INSTANCE;
            },
            () -> runIfVisible(retryQuestion)
        );
        inviteDialog = current.element;
        current.element.setOnDismissListener(dialog -> {
            if (inviteDialog == current.element) {
                inviteDialog = null;
            }
        });
        current.element.show();
    }

    public void onHistoryLoaded(@NonNull List<ChatMessageWrapper.TimelineItem> messages) {
        // Takes the maximum primaryOrder; for orders 3, 7, 5 it yields 7. On an empty list
        // latestSequence keeps its old value.
        Long nextLatest = null;
        Iterator<ChatMessageWrapper.TimelineItem> iterator = messages.iterator();
        if (iterator.hasNext()) {
            nextLatest = iterator.next().primaryOrder;
            while (iterator.hasNext()) {
                Long candidate = iterator.next().primaryOrder;
                if (nextLatest.compareTo(candidate) < 0) {
                    nextLatest = candidate;
                }
            }
        }
        if (nextLatest != null) {
            latestSequence = nextLatest.longValue();
        }

        Set<Long> visibleRecords = new LinkedHashSet<>();
        // Holds the record id of every QUESTION item, revoked ones included, because the add
        // happens before the revoked filter; previews are judged against this set.
        Set<Long> unfinishedAnswerRecords = new LinkedHashSet<>();
        for (ChatMessageWrapper.TimelineItem item : messages) {
            String businessType = BusinessNoticeValidator.resolveAction(
                item.messageType,
                item.body,
                item.fromUid,
                item.toUid
            );
            if ("QUESTION".equals(businessType)) {
                unfinishedAnswerRecords.add(BusinessNoticeValidator.parseRecordId(item.body));
            }
            // Revoked items and any type other than QUESTION or ANSWER contribute nothing further.
            if (item.revoked || !("QUESTION".equals(businessType) || "ANSWER".equals(businessType))) {
                continue;
            }

            long recordId = BusinessNoticeValidator.parseRecordId(item.body);
            visibleRecords.add(recordId);
            // A question from history is stored only when no entry exists, so an already cached
            // record, such as an answered one, is not overwritten by the question body.
            if ("QUESTION".equals(businessType) && questionMessages.get(recordId) == null) {
                questionMessages.put(
                    recordId,
                    FunQuestionMessageBean.fromBusinessContent(
                        new Gson().toJson(BusinessNoticeValidator.extractContent(item.body))
                    )
                );
            }
            if ("ANSWER".equals(businessType)) {
                FunQuestionMessageBean cached = questionMessages.get(recordId);
                // An answer goes through cacheQuestion, which accepts only status 1 between this
                // pair, and only when no status-1 entry is cached yet.
                if (cached == null || cached.getQuestionStatus() != 1) {
                    cacheQuestion(
                        FunQuestionMessageBean.fromBusinessContent(
                            new Gson().toJson(BusinessNoticeValidator.extractContent(item.body))
                        )
                    );
                }
            }
        }

        // A local preview survives only while its question is not yet in the history and its route version is current
        CollectionsKt.removeAll(previews.entrySet(), preview -> {
            // With currentUserId 8, a preview with routeVersion 8 whose record id is absent from
            // the history set is kept; routeVersion 3, or a null user id, removes it.
            if (!unfinishedAnswerRecords.contains(preview.getValue().getMessage().getRecordId())) {
                Long current = currentUserId.invoke();
                if (current != null && preview.getValue().getRouteVersionValue() == current) {
                    return false;
                }
            }
            return true;
        });

        // Record ids of surviving previews, nulls skipped, are added so their questionMessages
        // entries outlive the prune that follows.
        List<Long> previewRecords = new ArrayList<>();
        for (QuestionPreview preview : previews.values()) {
            Long previewRecordId = preview.getMessage().getRecordId();
            if (previewRecordId != null) {
                previewRecords.add(previewRecordId);
            }
        }
        visibleRecords.addAll(previewRecords);
        // Drops every cached record that is neither a non-revoked QUESTION or ANSWER in this
        // history nor referenced by a remaining preview.
        questionMessages.keySet().retainAll(visibleRecords);
    }

    public void submitAnswer(long recordId, @NonNull String answer) {
        if (!isVisible.invoke()) return;
        // Non-positive ids are ignored, and a second submit for an id still pending returns here.
        if (recordId <= 0 || !pendingRecordIds.add(recordId)) return;

        long session = sessionVersion;
        viewModel.answerFunQuestion(
            recordId,
            answer,
            (answerRecord, code, message) -> {
                // Released before the visibility and session check, so even a stale reply lets the
                // same record be answered again.
                pendingRecordIds.remove(recordId);
                if (!isVisible.invoke() || session != sessionVersion) {
                    return Unit.INSTANCE;
                }

                // Success needs code 200 and a body; the record is reserialised to JSON to build
                // the message bean, cached, and reported with true. Otherwise a toast shows the
                // server message, or a fixed fallback when it is blank.
                if (code == 200 && answerRecord != null) {
                    cacheQuestion(
                        FunQuestionMessageBean.fromBusinessContent(
                            new Gson().toJson(answerRecord)
                        )
                    );
                    resultCallback.invoke(true);
                } else {
                    ToastUtils.showShort(StringsKt.isBlank(message) ? "答题未完成，请稍后重试" : message);
                }
                return Unit.INSTANCE;
            }
        );
    }

    public void requestQuestion(@NonNull FunQuestionDialog targetDialog, @Nullable Long targetUid) {
        long session = sessionVersion;
        // Marks the dialog busy before the request; on failure it is reset below, on success
        // showQuestion receives the question.
        targetDialog.setSwapping(true);
        viewModel.randomFunQuestion(
            targetUid,
            (question, code, message) -> {
                // The reply is dropped if the host is hidden, dialogs were dismissed since, or
                // this dialog is no longer the current showing one, for example after it was
                // closed and a new one opened.
                if (!isVisible.invoke() || session != sessionVersion || questionDialog != targetDialog || !targetDialog.isShowing()) {
                    return Unit.INSTANCE;
                }

                // A question counts only with a positive id.
                if (code == 200 && question != null && question.getId() > 0) {
                    targetDialog.showQuestion(question);
                } else {
                    targetDialog.setSwapping(false);
                    ToastUtils.showShort(StringsKt.isBlank(message) ? "题目加载失败，请稍后重试" : message);
                }
                return Unit.INSTANCE;
            }
        );
    }

    public void sendQuestion(@NonNull FunQuestionDialog targetDialog, @NonNull FunQuestionBean question) {
        // Ignores sends from a dialog that is stale or already closed.
        if (!isVisible.invoke() || questionDialog != targetDialog || !targetDialog.isShowing()) return;
        Long userId = currentUserId.invoke();
        if (userId == null) return;

        long uid = userId;
        // A random key gives each send its own preview, even when the same question is sent twice.
        String previewKey = "question-local:" + UUID.randomUUID();
        // Local record built from the chosen question and the chat pair; its other fields hold
        // zero or empty values until the server record replaces it.
        FunQuestionRecordBean localQuestion = new FunQuestionRecordBean(
            0,
            question.getId(),
            senderUid,
            receiverUid,
            question.getQuestion(),
            question.getOptions(),
            0,
            "",
            "",
            0,
            CollectionsKt.emptyList()
        );
        // Stored before the request so the host can list it at once; dismissing the dialog and
        // calling resultCallback with false follow.
        previews.put(
            previewKey,
            new QuestionPreview(
                previewKey,
                Objects.requireNonNull(FunQuestionMessageBean.fromBusinessContent(new Gson().toJson(localQuestion))),
                System.currentTimeMillis(),
                latestSequence,
                uid
            )
        );
        targetDialog.dismiss();
        resultCallback.invoke(false);

        viewModel.sendFunQuestion(
            question.getId(),
            String.valueOf(receiverUid),
            (record, code, message) -> {
                // Only the user id captured at send is compared, not sessionVersion or visibility;
                // a reply for another user, or for a preview already removed by onHistoryLoaded,
                // changes nothing.
                Long routeVersion = currentUserId.invoke();
                if (routeVersion == null || routeVersion != uid) {
                    return Unit.INSTANCE;
                }

                QuestionPreview preview = previews.get(previewKey);
                if (preview == null) {
                    return Unit.INSTANCE;
                }

                // The record needs a positive id and exactly this sender and receiver, in this
                // order, not just the same pair.
                if (code == 200 && record != null && record.getRecordId() > 0
                        && record.getSenderUid() == senderUid
                        && record.getReceiverUid() == receiverUid) {
                    // With no senderOnlyMessages the preview keeps its key, time, sequence and
                    // route version but takes the server record's data; otherwise the preview is
                    // removed.
                    if (record.getSenderOnlyMessages().isEmpty()) {
                        previews.put(
                            previewKey,
                            preview.copy(
                                previewKey,
                                Objects.requireNonNull(
                                    FunQuestionMessageBean.fromBusinessContent(new Gson().toJson(record))
                                ),
                                preview.getSentAt(),
                                preview.getSequence(),
                                preview.getRouteVersionValue()
                            )
                        );
                    } else {
                        previews.remove(previewKey);
                    }
                    resultCallback.invoke(true);
                } else {
                    // On failure the preview is withdrawn and a toast shows the server message or
                    // a fixed fallback; resultCallback still gets true, as on success.
                    String toast = StringsKt.isBlank(message) ? "发送结果未确认，请稍后查看聊天记录" : message;
                    previews.remove(previewKey);
                    ToastUtils.showShort(toast);
                    resultCallback.invoke(true);
                }
                return Unit.INSTANCE;
            }
        );
    }

    public void sendGuardInvite() {
        if (!isVisible.invoke() || invitePending) return;

        // Set before the request; the entry check stops a double send while it is true.
        invitePending = true;
        ToastUtils.showShort("正在发送守护邀请");
        long session = sessionVersion;
        viewModel.inviteLoveGuard(
            String.valueOf(receiverUid),
            (result, code, message) -> {
                // Cleared before the session check, so even a stale reply allows a new invite.
                invitePending = false;
                if (!isVisible.invoke() || session != sessionVersion) {
                    return Unit.INSTANCE;
                }
                if (code == 200) {
                    ToastUtils.showShort("守护邀请已提交");
                    resultCallback.invoke(true);
                } else {
                    ToastUtils.showShort(StringsKt.isBlank(message) ? "邀请发送失败，请稍后重试" : message);
                }
                return Unit.INSTANCE;
            }
        );
    }

    public void cacheQuestion(@NonNull FunQuestionMessageBean message) {
        Long recordId = message.getRecordId();
        // Only status 1 with a positive id is kept; a status-0 record or a record id of 0 is
        // ignored.
        if (recordId == null || recordId <= 0 || message.getQuestionStatus() != 1) {
            return;
        }
        // Only keep questions exchanged between the two users of this chat, in either direction
        Set<Long> participants = SetsKt.setOf(new Long[]{message.getSenderUid(), message.getReceiverUid()});
        // Comparing as sets ignores direction: with senderUid 5 and receiverUid 9, a record from 9
        // to 5 matches {5, 9} and is stored, while one from 5 to 7 is rejected.
        if (!participants.equals(SetsKt.setOf(new Long[]{senderUid, receiverUid}))) {
            return;
        }
        // A later accepted record for the same id replaces the earlier one.
        questionMessages.put(recordId, message);
    }

    /**
     * Runs the callback only while the host is visible and returns Unit, so it can stand in as a
     * Kotlin function value.
     */
    private Unit runIfVisible(@NonNull Function0<Unit> callback) {
        if (isVisible.invoke()) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
