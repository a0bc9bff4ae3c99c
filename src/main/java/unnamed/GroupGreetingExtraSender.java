package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Sends the extra message of a group greeting to each greeted user, one after another, for the
 * session it was made in. The result counts the sends that went out, those that failed and those
 * still unanswered when the sending was cancelled or the session changed.
 */
public final class GroupGreetingExtraSender {
    private final String sessionToken;
    private final String sessionUid;
    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The client message id of the text last sent to each peer, made as the chat screen makes them. */
    private final Map<Long, String> messageIds = new ConcurrentHashMap<>();
    private int generation;

    public GroupGreetingExtraSender(Context context, String sessionToken, String sessionUid) {
        this.appContext = context.getApplicationContext();
        this.sessionToken = sessionToken;
        this.sessionUid = sessionUid;
    }

    public static final class Result {
        private final int sentCount;
        private final int failedCount;
        private final int pendingCount;
        private final String messageText;

        public Result(int sentCount, int failedCount, int pendingCount, String messageText) {
            this.sentCount = sentCount;
            this.failedCount = failedCount;
            this.pendingCount = pendingCount;
            this.messageText = messageText;
        }

        public int getSentCount() {
            return sentCount;
        }

        public int getFailedCount() {
            return failedCount;
        }

        public int getPendingCount() {
            return pendingCount;
        }

        public String getMessageText() {
            return messageText;
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public Map<Long, String> getMessageIds() {
        return messageIds;
    }

    /** Tells the self-IM screens of the session's owner that its conversations changed (peer 0: any). */
    public void reportSendState() {
        Long owner = sessionUid == null ? null : StringsKt.toLongOrNull(sessionUid);
        if (owner != null) EventBus.getDefault().post(new SelfImHistoryChangedEvent(owner, 0L, null));
    }

    /** A text message: sendOne(peer, text, done) sends it to one peer, each under a new client message id. */
    public void sendWithMessageId(List<Long> peers, String text, Function3<Long, String, Function1<Boolean, Unit>, Unit> sendOne, Function1<Result, Unit> onDone) {
        for (Long peer : peers) messageIds.put(peer, UUID.randomUUID().toString());
        sendToPeers(peers, (peer, done) -> sendOne.invoke(peer, text, done), onDone);
    }

    public void sendToPeers(List<Long> peers, Function2<Long, Function1<Boolean, Unit>, Unit> sendOne, Function1<Result, Unit> onDone) {
        int gen = ++generation;
        next(gen, new ArrayList<>(peers), 0, new int[2], sendOne, onDone);
    }

    /** Stops the sending under way; what was not answered yet counts as pending. */
    public void cancelAll() {
        generation++;
    }

    private boolean sameSession() {
        return sessionToken != null && sessionToken.equals(UserSession.getSessionToken())
                && sessionUid != null && sessionUid.equals(UserSession.getSessionUid());
    }

    private void next(int gen, List<Long> peers, int index, int[] counts, Function2<Long, Function1<Boolean, Unit>, Unit> sendOne, Function1<Result, Unit> onDone) {
        if (gen != generation || !sameSession()) {
            onDone.invoke(new Result(counts[0], counts[1], peers.size() - index, sameSession() ? "" : "登录状态已变化"));
            return;
        }
        if (index >= peers.size()) {
            onDone.invoke(new Result(counts[0], counts[1], 0, ""));
            return;
        }
        sendOne.invoke(peers.get(index), ok -> {
            main.post(() -> {
                counts[ok ? 0 : 1]++;
                next(gen, peers, index + 1, counts, sendOne, onDone);
            });
            return Unit.INSTANCE;
        });
    }
}
