package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Sends the extra message of a group greeting to each greeted user, one after another, for the
 * session it was made in. The result counts the sends that went out, those that failed and those
 * still unanswered when the sending was cancelled or the session changed.
 */
public final class GroupGreetingExtraSender {
    private final String sessionToken;
    private final String sessionUid;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int generation;

    public GroupGreetingExtraSender(Context context, String sessionToken, String sessionUid) {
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

    /** A text message: sendOne(peer, text, done) sends it to one peer. */
    public void sendWithMessageId(List<Long> peers, String text, Function3<Long, String, Function1<Boolean, Unit>, Unit> sendOne, Function1<Result, Unit> onDone) {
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
