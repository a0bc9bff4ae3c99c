/*
 * Shows burn-after-read chat images in a full-screen dialog, keeps each image's state in a
 * BurnTracker, runs the countdown, and polls the server for open state. syncCardList starts two
 * main-thread loops: a 100 ms tick that updates the caption and closes the viewer when rules fail,
 * and a 2 s poll that refreshes card states in batches. openViewer sends an open or query request,
 * then startDownload fetches and decodes on a single background thread, then a second query
 * confirms state before the image is shown. RefreshTask steps GIF frames the same way. The session
 * counter and the equality of the scope objects decide whether each async result is still wanted.
 */
package com.torletor.module_chat.view.act;

import kotlin.Result;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiHolder;
import unnamed.BurnTracker;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import unnamed.ChatMessageWrapper;
import unnamed.GifAnimationDecoder;
import unnamed.ImageDownloader;
import unnamed.RetrofitCallback;
import unnamed.WindowHelper;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// 阅后即焚图片的查看窗口、倒计时与状态轮询。
public final class BurnAfterReadViewer {
    public final AppCompatActivity activity;
    public final long selfId;
    public final long peerId;
    /**
     * Yields the current scope, or null when burn images are inactive; resolveScope resets
     * everything when the returned value differs by equals from the stored one.
     */
    public final Function0<ViewScope> scopeProvider;
    /**
     * Maps a message id to its timeline item, or null; isViewable uses it to recheck that a card
     * still exists and qualifies.
     */
    public final Function1<String, ChatMessageWrapper.TimelineItem> messageLookup;
    public final Function0<List<ChatMessageWrapper.TimelineItem>> messagesProvider;
    /**
     * Keyed by image URL; consulted only in sender preview, where non-null bytes replace the
     * network download.
     */
    public final Function1<String, byte[]> localImageLookup;
    /**
     * Invoked after every tick, close and poll result so the host can redraw cards.
     */
    public final Function0<Unit> onStateChanged;
    /**
     * All state changes and UI work run on this handler; the tick, poll and frame loops re-post
     * themselves here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One daemon thread, so image decodes and GIF frame steps run one at a time in submission
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(BurnAfterReadViewer::createThread);
    /**
     * In-flight calls; a callback whose call is no longer here was cancelled and is dropped.
     */
    public final Set<Call<?>> pendingCalls = new LinkedHashSet<>();
    /**
     * Ids with a request in flight; openViewer refuses them and pollTask skips them, so a card
     * never has two requests at once from those paths.
     */
    public final Set<String> pendingIds = new LinkedHashSet<>();
    /**
     * Ids the receiver closed while OPENED or EXPIRED; these cannot be reopened by the receiver.
     * Cleared on scope change and pruned to live candidates in syncCardList.
     */
    public final Set<String> viewedIds = new LinkedHashSet<>();
    public Dialog dialog;
    public ImageView imageView;
    public TextView captionView;
    /**
     * The image on screen; pendingImage is decoded but waits for the confirming query before it
     * replaces this.
     */
    public CachedImage currentImage;
    public CachedImage pendingImage;
    public ImageDownloader download;
    /**
     * The GIF frame now shown, recycled when the next frame replaces it.
     */
    public GifAnimationDecoder.Frame currentFrame;
    /**
     * The empty string means no viewer is open; tick and close logic test its length.
     */
    public String currentId = "";
    public boolean senderPreview;
    /**
     * Elapsed-realtime instant when display must stop, or Long.MAX_VALUE while the sender waits.
     * Volatile because the GIF decoder's continue check reads it on the executor thread.
     */
    public volatile long deadline;
    /**
     * Start of the current open, used for the 15 s load timeout in tickTask.
     */
    public long openedAt;
    /**
     * Index where the next poll batch starts, so successive polls rotate through all cards.
     */
    public int pollOffset;
    /**
     * Bumped on every open and close; async work captures it and discards results once it has
     * changed.
     */
    public volatile long session;
    public volatile boolean destroyed;
    public ViewScope scope;
    public BurnTracker tracker;
    public final RefreshTask frameTask = new RefreshTask(this);
    /**
     * Runs every 100 ms while a scope exists; updates the countdown caption and closes the viewer
     * when the image may no longer be shown.
     */
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Returning here ends the loop because the re-post below is skipped; resolveScope may
            // also reset all state if the scope changed.
            if (destroyed || resolveScope() == null) return;
            if (currentId.length() > 0) {
                long remainingMillis = computeRemainingMillis(currentId, SystemClock.elapsedRealtime());
                BurnTracker burnTracker = tracker;
                String state = burnTracker != null ? burnTracker.getState(currentId, SystemClock.elapsedRealtime()) : null;
                // Closes when the card is gone, expired, opened with no time left, or not yet
                // opened with no image 15 s after opening. Example: openedAt 1000, now 16000,
                // currentImage null and state WAITING gives 15000 ≥ 15000, so it closes.
                if (!isViewable(currentId) || Intrinsics.areEqual(state, "EXPIRED") || (Intrinsics.areEqual(state, "OPENED") && remainingMillis <= 0) || (!Intrinsics.areEqual(state, "OPENED") && currentImage == null && SystemClock.elapsedRealtime() - openedAt >= 15_000)) {
                    closeViewer();
                } else if (Intrinsics.areEqual(state, "OPENED")) {
                    TextView textView = captionView;
                    // Rounds up to whole seconds: 1001 ms shows 2, 1000 shows 1, 1 shows 1, so
                    // zero is never shown while time remains.
                    if (textView != null) textView.setText(((remainingMillis + 999) / 1000) + " 秒");
                } else if (senderPreview && Intrinsics.areEqual(state, "WAITING") && currentImage != null) {
                    TextView textView2 = captionView;
                    if (textView2 != null) textView2.setText("发送方预览 · 等待对方查看");
                }
            }
            onStateChanged.invoke();
            mainHandler.postDelayed(this, 100);
        }
    };
    /**
     * Every 2 s, asks the server for the state of up to four burn cards, so card labels change
     * without the user opening them.
     */
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (destroyed || resolveScope() == null) return;
            List<ChatMessageWrapper.TimelineItem> items = messagesProvider.invoke();
            ArrayList arrayList = new ArrayList();
            for (Object obj : items) {
                if (isBurnCandidate((ChatMessageWrapper.TimelineItem) obj)) arrayList.add(obj);
            }
            HashSet hashSet = new HashSet();
            ArrayList arrayList2 = new ArrayList();
            // Drops repeated ids, keeping the first occurrence in list order, so the batch index
            // maps to distinct cards.
            for (Object obj2 : arrayList) if (hashSet.add(((ChatMessageWrapper.TimelineItem) obj2).id)) arrayList2.add(obj2);
            if (!arrayList2.isEmpty()) {
                // 每轮最多刷新 4 条，下次从上次结束处继续
                int batchSize = Math.min(4, arrayList2.size());
                for (int index = 0; index < batchSize; index++) {
                    ChatMessageWrapper.TimelineItem burnCard = (ChatMessageWrapper.TimelineItem) arrayList2.get((pollOffset + index) % arrayList2.size());
                    // Skips cards with a request already in flight and cards the tracker already
                    // reports as EXPIRED.
                    if (!pendingIds.contains(burnCard.id)) {
                        BurnTracker burnTracker = tracker;
                        if (!Intrinsics.areEqual(burnTracker != null ? burnTracker.getState(burnCard.id, SystemClock.elapsedRealtime()) : null, "EXPIRED")) {
                            String str = burnCard.id;
                            str.getClass();
                            requestOpenState(str);
                        }
                    }
                }
                pollOffset = (pollOffset + batchSize) % arrayList2.size();
            }
            mainHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Each getClass call throws NullPointerException on a null argument before any field is set.
     */
    public BurnAfterReadViewer(AppCompatActivity activity, long selfId, long peerId, Function0<ViewScope> scopeProvider, Function1<? super String, ChatMessageWrapper.TimelineItem> messageLookup, Function0<? extends List<ChatMessageWrapper.TimelineItem>> messagesProvider, Function1<? super String, byte[]> localImageLookup, Function0<Unit> onStateChanged) {
        activity.getClass();
        scopeProvider.getClass();
        messageLookup.getClass();
        messagesProvider.getClass();
        localImageLookup.getClass();
        onStateChanged.getClass();
        this.activity = activity;
        this.selfId = selfId;
        this.peerId = peerId;
        this.scopeProvider = scopeProvider;
        this.messageLookup = (Function1<String, ChatMessageWrapper.TimelineItem>) messageLookup;
        this.messagesProvider = (Function0<List<ChatMessageWrapper.TimelineItem>>) messagesProvider;
        this.localImageLookup = (Function1<String, byte[]>) localImageLookup;
        this.onStateChanged = onStateChanged;
    }

    /**
     * Daemon thread, so a pending decode does not keep the process alive.
     */
    private static Thread createThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "self-im-burn");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Returns the current scope, or null after destroy. On any change it cancels all work, builds
     * a fresh tracker for the new version, which drops all known states, and forgets viewed ids.
     */
    public ViewScope resolveScope() {
        ViewScope viewScope = destroyed ? null : scopeProvider.invoke();
        if (!Intrinsics.areEqual(viewScope, scope)) {
            cancelAll();
            scope = viewScope;
            tracker = viewScope != null ? new BurnTracker(selfId, peerId, viewScope.getVersion()) : null;
            viewedIds.clear();
        }
        return viewScope;
    }

    /**
     * True only for non-revoked IMAGE messages exchanged between self and peer in either direction
     * whose body BurnTracker marks as burn-after-read.
     */
    public boolean isBurnCandidate(ChatMessageWrapper.TimelineItem timelineItem) {
        if (timelineItem.revoked || !Intrinsics.areEqual(timelineItem.messageType, "IMAGE")) return false;
        return !((timelineItem.fromUid != selfId || timelineItem.toUid != peerId) && (timelineItem.fromUid != peerId || timelineItem.toUid != selfId)) && BurnTracker.isBurnAfterRead(timelineItem.body);
    }

    /**
     * Builds the card view model. A body that fails to parse gives 0 seconds; with no tracker the
     * state is UNKNOWN and remaining time 0.
     */
    public BurnCard buildCard(ChatMessageWrapper.TimelineItem message) {
        message.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object parsed;
        try {
            parsed = (Object) (BurnTracker.receiptFrom(message.body).burnSeconds);
        } catch (Throwable e) {
            parsed = (Object) (ResultKt.createFailure(e));
        }
        long seconds = ((Number) ((parsed instanceof Result.Failure) ? 0L : parsed)).longValue();
        BurnTracker burnTracker = tracker;
        String state = burnTracker != null ? burnTracker.getState(message.id, elapsedRealtime) : null;
        BurnTracker burnTracker2 = tracker;
        return new BurnCard(state != null ? state : "UNKNOWN", seconds, burnTracker2 != null ? burnTracker2.remainingMillis(message.id, elapsedRealtime) : 0L);
    }

    /**
     * shutdown lets an already queued decode finish; the destroyed flag makes its posted result
     * release the image and return.
     */
    public void destroy() {
        destroyed = true;
        cancelAll();
        executor.shutdown();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
     * 0.5 = 8 px.
     */
    public int dpToPx(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Can be called when nothing is open. Bumping session first invalidates every callback, decode
     * and frame step of the current open.
     */
    public void closeViewer() {
        session++;
        // The receiver's card counts as viewed only once the tracker says OPENED or EXPIRED, so
        // closing before the server confirms an open leaves it openable.
        if (!senderPreview && currentId.length() > 0) {
            BurnTracker burnTracker = tracker;
            String state = burnTracker != null ? burnTracker.getState(currentId, SystemClock.elapsedRealtime()) : null;
            if (CollectionsKt.contains(CollectionsKt.listOf(new String[]{"OPENED", "EXPIRED"}), state)) viewedIds.add(currentId);
        }
        currentId = "";
        senderPreview = false;
        deadline = 0;
        ImageDownloader imageDownloader = download;
        if (imageDownloader != null) imageDownloader.close();
        download = null;
        mainHandler.removeCallbacks(frameTask);
        Dialog openDialog = dialog;
        // The field is cleared before dismiss so the dismiss listener sees a different dialog and
        // does not call back into this method.
        dialog = null;
        ImageView view = imageView;
        // The drawable is cleared before the images are released below, so the view does not keep
        // a recycled bitmap.
        if (view != null) view.setImageDrawable(null);
        imageView = null;
        captionView = null;
        CachedImage image = currentImage;
        if (image != null) image.release();
        currentImage = null;
        image = pendingImage;
        if (image != null) image.release();
        pendingImage = null;
        currentFrame = null;
        if (openDialog != null) openDialog.dismiss();
        onStateChanged.invoke();
    }

    /**
     * Iterates a snapshot and then clears the set, so any later callback for these calls fails its
     * remove check and is dropped. Also stops both loops; syncCardList or openViewer restarts
     * them.
     */
    public void cancelAll() {
        closeViewer();
        for (Object call : CollectionsKt.toList(pendingCalls)) ((Call<?>) call).cancel();
        pendingCalls.clear();
        pendingIds.clear();
        mainHandler.removeCallbacks(tickTask);
        mainHandler.removeCallbacks(pollTask);
    }

    /**
     * Prunes tracker states and viewed ids to the burn cards in the given list, closes a viewer
     * whose card vanished, then restarts both loops at once.
     */
    public void syncCardList(List<ChatMessageWrapper.TimelineItem> collection) {
        collection.getClass();
        ViewScope viewScope = resolveScope();
        if (viewScope == null) return;
        List list = new ArrayList();
        for (Object obj : collection) if (isBurnCandidate((ChatMessageWrapper.TimelineItem) obj)) list.add(obj);
        Collection<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object obj : list) ids.add(((ChatMessageWrapper.TimelineItem) obj).id);
        BurnTracker burnTracker = tracker;
        if (burnTracker != null) burnTracker.retainStates(ids);
        viewedIds.retainAll(CollectionsKt.toSet(ids));
        // Calls the provider again to catch a scope change since resolveScope ran just above.
        if (currentId.length() > 0 && (!isViewable(currentId) || !Intrinsics.areEqual(scopeProvider.invoke(), viewScope))) closeViewer();
        mainHandler.removeCallbacks(tickTask);
        mainHandler.post(tickTask);
        mainHandler.removeCallbacks(pollTask);
        mainHandler.post(pollTask);
    }

    /**
     * Looks the id up again so a removed or revoked message stops being viewable.
     */
    public boolean isViewable(String str) {
        ChatMessageWrapper.TimelineItem timelineItem = messageLookup.invoke(str);
        return timelineItem != null && isBurnCandidate(timelineItem);
    }

    /**
     * Downloads nothing; passes each candidate's body, the server time and the local clock to the
     * tracker so it can set states.
     */
    public void prefetchImages(List<ChatMessageWrapper.TimelineItem> collection, long serverTime) {
        collection.getClass();
        if (resolveScope() == null) return;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        for (ChatMessageWrapper.TimelineItem timelineItem : collection) {
            if (isBurnCandidate(timelineItem)) {
                BurnTracker burnTracker = tracker;
                if (burnTracker != null) burnTracker.updateState(timelineItem.id, timelineItem.body, serverTime, elapsedRealtime);
            }
        }
    }

    /**
     * Opens nothing when there is no scope, the activity lacks window focus, the card is not a
     * live candidate, the receiver already viewed it, a request is in flight, or it has expired.
     * The sender may preview repeatedly.
     */
    public void openViewer(ChatMessageWrapper.TimelineItem timelineItem) {
        timelineItem.getClass();
        ViewScope viewScope = resolveScope();
        if (viewScope == null || !activity.hasWindowFocus() || !isBurnCandidate(timelineItem) || !isViewable(timelineItem.id) || (timelineItem.toUid == selfId && viewedIds.contains(timelineItem.id)) || pendingIds.contains(timelineItem.id)) return;
        BurnTracker burnTracker = tracker;
        if (Intrinsics.areEqual(burnTracker != null ? burnTracker.getState(timelineItem.id, SystemClock.elapsedRealtime()) : null, "EXPIRED")) return;
        // Closes any earlier viewer first; that close also bumps session, and the bump below gives
        // this open its own value.
        closeViewer();
        senderPreview = (timelineItem.fromUid == selfId);
        currentId = timelineItem.id;
        openedAt = SystemClock.elapsedRealtime();
        session++;
        long sessionId = session;
        PhotoView photoView = new PhotoView(activity);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Opaque black, as on the root below; -1 in setTextColor and setColorFilter is opaque
        // white.
        photoView.setBackgroundColor(-16777216);
        TextView caption = new TextView(activity);
        caption.setText("正在打开");
        caption.setTextSize(16f);
        caption.setTextColor(-1);
        caption.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dpToPx(16), 0, 0, 0);
        topBar.addView(caption, new LinearLayout.LayoutParams(0, dpToPx(56), 1f));
        ImageButton imageButton = new ImageButton(activity);
        imageButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        imageButton.setContentDescription("关闭");
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setColorFilter(-1);
        imageButton.setOnClickListener(clicked -> closeViewer());
        topBar.addView(imageButton, new LinearLayout.LayoutParams(dpToPx(56), dpToPx(56)));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(-16777216);
        root.addView(topBar);
        // -1 is MATCH_PARENT; zero height with weight 1 lets the image fill the space under the 56
        // dp bar.
        root.addView(photoView, new LinearLayout.LayoutParams(-1, 0, 1f));
        // Pads the bar below the status bar and cutout and lifts the root above the navigation
        // bar, keeping the 16 dp start padding.
        ViewCompat.setOnApplyWindowInsetsListener(root, (insetView, windowInsetsCompat) -> {
            insetView.getClass();
            windowInsetsCompat.getClass();
            int top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout()).top;
            int bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            topBar.setPadding(dpToPx(16), top, 0, 0);
            root.setPadding(0, 0, 0, bottom);
            return windowInsetsCompat;
        });
        BurnDialog burnDialog = new BurnDialog(activity);
        burnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        burnDialog.setContentView(root);
        // Only closes the viewer if this dialog is still the current one, so dismissing an old
        // dialog cannot end a newer open.
        burnDialog.setOnDismissListener(dialogInterface -> {
            WindowHelper.unprotect(burnDialog.getWindow());
            if (dialog == burnDialog) {
                closeViewer();
            }
        });
        dialog = burnDialog;
        imageView = photoView;
        captionView = caption;
        // Configured before show, so the window's settings are in place when it first appears.
        WindowHelper.configure(burnDialog.getWindow(), "burn");
        burnDialog.show();
        Window window = burnDialog.getWindow();
        // Stretches the window to full screen after show.
        if (window != null) window.setLayout(-1, -1);
        mainHandler.removeCallbacks(tickTask);
        mainHandler.post(tickTask);
        mainHandler.removeCallbacks(pollTask);
        // The tick starts at once to drive the caption; the poll waits 2 s.
        mainHandler.postDelayed(pollTask, 2000);
        long requestStart = SystemClock.elapsedRealtime();
        String str = timelineItem.id;
        str.getClass();
        // The sender only queries the state; the receiver calls the open endpoint.
        Call<ResponseMsg<JsonObject>> call = senderPreview ? ApiHolder.Companion.getInstance().queryBurnImage(peerId, str, viewScope.getDevice(), viewScope.getVersion()) : ApiHolder.Companion.getInstance().openBurnImage(peerId, str, viewScope.getDevice(), viewScope.getVersion());
        String str2 = timelineItem.id;
        str2.getClass();
        // On success storeResponse returns the image URL and the download starts. Any exception
        // from either call closes the viewer with a toast.
        enqueueRequest(str2, call, viewScope, jsonObject -> {
            if (!isCurrentSession(sessionId, viewScope, timelineItem.id)) return Unit.INSTANCE;
            try {
                String imageUrl = storeResponse(jsonObject, timelineItem.id, requestStart);
                String cardId = timelineItem.id;
                cardId.getClass();
                startDownload(imageUrl, cardId, viewScope, sessionId);
            } catch (Exception unused) {
                showUnavailableToast();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Tracks the call in both pending sets and invokes the callback only if the call was not
     * cancelled, the viewer is alive, the session and scope are unchanged, and the card is still
     * viewable.
     */
    public void enqueueRequest(String str, Call<ResponseMsg<JsonObject>> call, ViewScope viewScope, Function1<? super JsonObject, Unit> callback) {
        long sessionId = session;
        pendingCalls.add(call);
        pendingIds.add(str);
        call.enqueue(new RetrofitCallback<ResponseMsg<JsonObject>>() {
            @Override
            public void handleFailure(Call<ResponseMsg<JsonObject>> finishedCall, Throwable throwable) {
                finishedCall.getClass();
                throwable.getClass();
                // A false remove means cancelAll already dropped this call, so the id and callback
                // are left alone.
                if (!pendingCalls.remove(finishedCall)) return;
                pendingIds.remove(str);
                if (destroyed) return;
                // Failures reach the callback as null data.
                if (session == sessionId && Intrinsics.areEqual(scopeProvider.invoke(), viewScope) && isViewable(str)) callback.invoke(null);
            }

            @Override
            public void handleResponse(Call<ResponseMsg<JsonObject>> finishedCall, Response<ResponseMsg<JsonObject>> response) {
                finishedCall.getClass();
                response.getClass();
                if (!pendingCalls.remove(finishedCall)) return;
                pendingIds.remove(str);
                if (destroyed) return;
                if (session != sessionId || !Intrinsics.areEqual(scopeProvider.invoke(), viewScope) || !isViewable(str)) return;
                ResponseMsg<JsonObject> body = response.body();
                // Data is passed only for an HTTP success whose body has code 200; anything else
                // becomes null.
                JsonObject data = response.isSuccessful() && body != null && body.code == 200 ? body.data : null;
                callback.invoke(data);
            }
        });
    }

    /**
     * Uses the stored scope without re-resolving it; a null scope sends nothing.
     */
    public void requestOpenState(String str) {
        ViewScope viewScope = scope;
        if (viewScope == null) return;
        long requestStart = SystemClock.elapsedRealtime();
        enqueueRequest(str, ApiHolder.Companion.getInstance().queryBurnImage(peerId, str, viewScope.getDevice(), viewScope.getVersion()), viewScope, jsonObject -> {
            try {
                BurnTracker burnTracker = tracker;
                if (burnTracker != null) {
                    burnTracker.openImage(jsonObject, str, requestStart, SystemClock.elapsedRealtime(), false);
                }
            } catch (Exception unused) {
                // A response the tracker rejects closes the viewer only if this card is the one on
                // screen.
                if (Intrinsics.areEqual(currentId, str)) closeViewer();
            }
            onStateChanged.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * True only while the viewer is alive, the session and scope match, the dialog is showing, and
     * it still displays this still-viewable card.
     */
    public boolean isCurrentSession(long sessionId, ViewScope viewScope, String str) {
        if (destroyed || session != sessionId || !Intrinsics.areEqual(scopeProvider.invoke(), viewScope)) return false;
        Dialog openDialog = dialog;
        return openDialog != null && openDialog.isShowing() && Intrinsics.areEqual(currentId, str) && isViewable(str);
    }

    public void showUnavailableToast() {
        closeViewer();
        ToastUtils.showShort("阅后图片暂不可用，请刷新后重试");
    }

    /**
     * Picks the card label: expired; a view prompt for the receiver who has not viewed it;
     * otherwise a viewed label when OPENED, or a preview prompt in the other states.
     */
    public String getActionLabel(ChatMessageWrapper.TimelineItem message) {
        message.getClass();
        BurnTracker burnTracker = tracker;
        String state = burnTracker != null ? burnTracker.getState(message.id, SystemClock.elapsedRealtime()) : null;
        if (Intrinsics.areEqual(state, "EXPIRED")) return "阅后图片已失效";
        if (Intrinsics.areEqual(state, "OPENED")) return (message.toUid == selfId && !viewedIds.contains(message.id)) ? "查看阅后图片" : "阅后图片已查看";
        return (message.toUid == selfId && !viewedIds.contains(message.id)) ? "查看阅后图片" : "阅后图片，点击预览";
    }

    /**
     * computeRemainingMillis also sets deadline. With no time left the viewer closes before any
     * download. In sender preview, locally held bytes skip the network.
     */
    public void startDownload(String str, String cardId, ViewScope viewScope, long sessionId) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long remainingMillis = computeRemainingMillis(cardId, elapsedRealtime);
        if (remainingMillis <= 0) {
            closeViewer();
            return;
        }
        final ImageDownloader downloader = new ImageDownloader();
        download = downloader;
        byte[] cached = senderPreview ? localImageLookup.invoke(str) : null;
        executor.execute(() -> decodeImage(cached, downloader, str, elapsedRealtime, remainingMillis, sessionId, viewScope, cardId));
    }

    /**
     * Runs on the executor. It fetches or reuses bytes, decodes a GIF's first frame or a still
     * bitmap, and posts the outcome back to the main thread.
     */
    private void decodeImage(byte[] cached, ImageDownloader downloader, String str, long startTime, long remainingMillis, long sessionId, ViewScope viewScope, String cardId) {
        Object result;
        try {
            CachedImage decodedImage;
            // The fetch must finish within the remaining time capped at 15 s: 8000 ms remaining
            // allows 8 s, Long.MAX_VALUE while waiting allows 15 s. The last argument becomes
            // false once the viewer is destroyed or the session moves on.
            byte[] bytes = cached != null ? cached : downloader.fetch(str, startTime + Math.min(remainingMillis, 15000L), () -> {
                return SystemClock.elapsedRealtime();
            }, () -> !destroyed && session == sessionId);
            if (GifAnimationDecoder.isGif(bytes)) {
                // The decoder's continue check also stops once deadline passes.
                GifAnimationDecoder entry = GifAnimationDecoder.create(bytes, () -> {
                    return !destroyed && session == sessionId && SystemClock.elapsedRealtime() < deadline;
                });
                try {
                    GifAnimationDecoder.Frame frame = entry.nextFrame();
                    if (frame != null) decodedImage = new CachedImage(Objects.requireNonNull(frame.bitmap), entry, frame);
                    else throw new IllegalArgumentException();
                } catch (Throwable e) {
                    // The decoder is closed if no first frame is produced, then the error is
                    // rethrown to become the failure result.
                    entry.close();
                    throw e;
                }
            } else {
                // 下载的字节用完后清零
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int sampleSize = 1;
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    // Rejects bounds of zero or less, either side above 16384, or more than
                    // 40,000,000 pixels before any pixel memory is used.
                    if (options.outWidth <= 0 || options.outHeight <= 0 || options.outWidth > 16384 || options.outHeight > 16384 || (long) options.outWidth * options.outHeight > 40_000_000L) {
                        throw new IllegalArgumentException();
                    }
                    while ((long) options.outWidth / sampleSize * (options.outHeight / sampleSize) > 4_000_000L) sampleSize *= 2;
                    int length = bytes.length;
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = sampleSize;
                    Unit unit = Unit.INSTANCE;
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, length, options2);
                    if (decodeByteArray != null) decodedImage = new CachedImage(decodeByteArray, null, null, 6, null);
                    else throw new IllegalArgumentException();
                } finally {
                    ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
                }
            }
            result = (Object) (decodedImage);
        } catch (Throwable e) {
            result = (Object) (ResultKt.createFailure(e));
        }
        final Object outcome = result;
        // Back on the main thread: a stale result is released, and a failure or expired timer
        // closes the viewer with a toast.
        mainHandler.post(() -> {
            if (download == downloader) download = null;
            CachedImage image = (CachedImage) ((outcome instanceof Result.Failure) ? null : outcome);
            if (!isCurrentSession(sessionId, viewScope, cardId)) {
                if (image != null) image.release();
                return;
            }
            if (image == null || computeRemainingMillis(cardId, SystemClock.elapsedRealtime()) <= 0) {
                if (image != null) image.release();
                showUnavailableToast();
                return;
            }
            // Held as pending until a fresh query confirms the state; closeViewer releases it if
            // the viewer closes first.
            pendingImage = image;
            long requestStart = SystemClock.elapsedRealtime();
            enqueueRequest(cardId, ApiHolder.Companion.getInstance().queryBurnImage(peerId, cardId, viewScope.getDevice(), viewScope.getVersion()), viewScope, jsonObject -> {
                if (!isCurrentSession(sessionId, viewScope, cardId)) {
                    image.release();
                    return Unit.INSTANCE;
                }
                try {
                    // Refreshes tracker state and deadline from the confirming query before
                    // display; a rejected response releases the image and closes the viewer.
                    storeResponse(jsonObject, cardId, requestStart);
                    pendingImage = null;
                    currentImage = image;
                    currentFrame = image.getInfo();
                    ImageView view = imageView;
                    if (view != null) view.setImageBitmap(image.getBitmap());
                    // Only GIFs schedule frame steps, after the shorter of the frame delay and the
                    // remaining time.
                    if (image.getEntry() != null) mainHandler.postDelayed(frameTask, Math.min(currentFrame.delay, computeRemainingMillis(cardId, SystemClock.elapsedRealtime())));
                } catch (Exception unused) {
                    image.release();
                    showUnavailableToast();
                }
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * The sender reads the URL without opening; the receiver records the open and gets the URL.
     * The remaining-time call only refreshes deadline. A null URL throws here, and callers catch
     * that.
     */
    public String storeResponse(JsonObject response, String str, long requestStart) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String imageUrl = senderPreview ? tracker.getImageUrl(response, str, requestStart, elapsedRealtime) : tracker.openImage(response, str, requestStart, elapsedRealtime, true);
        computeRemainingMillis(str, elapsedRealtime);
        imageUrl.getClass();
        return imageUrl;
    }

    /**
     * Returns the milliseconds left and stores the matching deadline. With no tracker it returns
     * 0, so deadline equals now and every caller closes the viewer.
     */
    public long computeRemainingMillis(String str, long elapsedRealtime) {
        // 发送方预览且对方尚未查看时不计时
        boolean waiting = senderPreview && Intrinsics.areEqual(tracker != null ? tracker.getState(str, elapsedRealtime) : null, "WAITING");
        long remainingMillis = waiting ? Long.MAX_VALUE : (tracker != null ? tracker.remainingMillis(str, elapsedRealtime) : 0L);
        deadline = waiting ? Long.MAX_VALUE : elapsedRealtime + remainingMillis;
        return remainingMillis;
    }

    /**
     * Immutable per-card view model from buildCard; equality and hash use all three fields.
     */
    public static final class BurnCard {
        public final String state;
        public final long seconds;
        public final long remainingMillis;

        public BurnCard(String state, long seconds, long remainingMillis) {
            state.getClass();
            this.state = state;
            this.seconds = seconds;
            this.remainingMillis = remainingMillis;
        }

        /**
         * A set mask bit keeps the card's own value: bit 1 state, bit 2 seconds, bit 4 remaining
         * time. Mask 5 keeps state and remaining time and takes newSeconds.
         */
        public static BurnCard copyWithDefaults(BurnCard card, String str, long newSeconds, long newRemainingMillis, int mask, Object marker) {
            return card.copy((mask & 1) != 0 ? card.state : str, (mask & 2) != 0 ? card.seconds : newSeconds, (mask & 4) != 0 ? card.remainingMillis : newRemainingMillis);
        }

        public final String component1() {
            return state;
        }

        public final long component2() {
            return seconds;
        }

        public final long component3() {
            return remainingMillis;
        }

        public final BurnCard copy(String str, long newSeconds, long newRemainingMillis) {
            str.getClass();
            return new BurnCard(str, newSeconds, newRemainingMillis);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof BurnCard)) return false;
            BurnCard burnCard = (BurnCard) obj;
            if (!Intrinsics.areEqual(state, burnCard.state)) return false;
            if (seconds != burnCard.seconds) return false;
            return remainingMillis == burnCard.remainingMillis;
        }

        public final long getRemainingMillis() {
            return remainingMillis;
        }

        public final long getSeconds() {
            return seconds;
        }

        public final String getState() {
            return state;
        }

        @Override
        public int hashCode() {
            return (((state.hashCode() * 31) + Long.hashCode(seconds)) * 31) + Long.hashCode(remainingMillis);
        }

        @Override
        public String toString() {
            return "Card(state=" + state + ", seconds=" + seconds + ", remainingMillis=" + remainingMillis + ")";
        }
    }

    /**
     * Couples a decoded bitmap with its GIF decoder and first frame when animated. Release closes
     * the decoder when there is one and recycles the bitmap only for still images.
     */
    public static final class CachedImage {
        public final Bitmap bitmap;
        public final GifAnimationDecoder entry;
        public final GifAnimationDecoder.Frame info;

        /**
         * Mask bit 2 nulls the decoder and bit 4 the frame; decodeImage passes 6 for still images,
         * so both are null.
         */
        public CachedImage(Bitmap bitmap, GifAnimationDecoder entry, GifAnimationDecoder.Frame info, int mask, DefaultConstructorMarker marker) {
            this(bitmap, (mask & 2) != 0 ? null : entry, (mask & 4) != 0 ? null : info);
        }

        public final void release() {
            GifAnimationDecoder decoder = entry;
            if (decoder != null) {
                decoder.close();
                return;
            }
            if (!bitmap.isRecycled()) bitmap.recycle();
        }

        public final Bitmap getBitmap() {
            return bitmap;
        }

        public final GifAnimationDecoder.Frame getInfo() {
            return info;
        }

        public final GifAnimationDecoder getEntry() {
            return entry;
        }

        public CachedImage(Bitmap bitmap, GifAnimationDecoder entry, GifAnimationDecoder.Frame info) {
            bitmap.getClass();
            this.bitmap = bitmap;
            this.entry = entry;
            this.info = info;
        }
    }

    /**
     * The device and version sent with every request; scopes are equal when both match, and a
     * change makes resolveScope reset all state.
     */
    public static final class ViewScope {
        public final long version;
        public final String device;

        public ViewScope(long version, String device) {
            device.getClass();
            this.version = version;
            this.device = device;
        }

        /**
         * A set mask bit keeps the scope's own value: bit 1 version, bit 2 device.
         */
        public static ViewScope copyWithDefaults(ViewScope viewScope, long newVersion, String str, int mask, Object marker) {
            return viewScope.copy((mask & 1) != 0 ? viewScope.version : newVersion, (mask & 2) != 0 ? viewScope.device : str);
        }

        public final long component1() {
            return version;
        }

        public final String component2() {
            return device;
        }

        public final ViewScope copy(long newVersion, String str) {
            str.getClass();
            return new ViewScope(newVersion, str);
        }

        public final String getDevice() {
            return device;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ViewScope)) return false;
            ViewScope viewScope = (ViewScope) obj;
            if (version != viewScope.version) return false;
            return Intrinsics.areEqual(device, viewScope.device);
        }

        public final long getVersion() {
            return version;
        }

        @Override
        public int hashCode() {
            return (Long.hashCode(version) * 31) + device.hashCode();
        }

        @Override
        public String toString() {
            return "Scope(version=" + version + ", device=" + device + ")";
        }
    }

    /**
     * Inner class so it can compare itself with the viewer's current dialog; a dialog that is no
     * longer current never closes the viewer.
     */
    public final class BurnDialog extends Dialog {
        public boolean hadFocus;

        public BurnDialog(AppCompatActivity activity) {
            super(activity);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            if (hasFocus) {
                hadFocus = true;
                return;
            }
            // 获得过焦点后再失去焦点即关闭
            if (hadFocus && dialog == this) closeViewer();
        }
    }

    /**
     * Steps a GIF one frame at a time: run checks the session and time on the main thread, decodes
     * the next frame on the executor, and the posted result shows it and reschedules.
     */
    public static final class RefreshTask implements Runnable {
        public final BurnAfterReadViewer viewer;

        public RefreshTask(BurnAfterReadViewer viewer) {
            this.viewer = viewer;
        }

        @Override
        public void run() {
            if (viewer.currentImage == null || viewer.currentImage.getEntry() == null || viewer.scope == null) return;
            GifAnimationDecoder entry = viewer.currentImage.getEntry();
            ViewScope viewScope = viewer.scope;
            String str = viewer.currentId;
            long sessionId = viewer.session;
            // A stale session or an expired timer closes the viewer instead of decoding another
            // frame.
            if (!viewer.isCurrentSession(sessionId, viewScope, str) || viewer.computeRemainingMillis(str, SystemClock.elapsedRealtime()) <= 0) {
                viewer.closeViewer();
                return;
            }
            viewer.executor.execute(() -> loadEntry(entry, sessionId, viewScope, str));
        }

        /**
         * Runs on the executor; the decode result is posted back, since views and state change
         * only on the main thread.
         */
        private void loadEntry(GifAnimationDecoder decoder, long sessionId, ViewScope viewScope, String str) {
            Object result;
            try {
                result = (Object) (decoder.nextFrame());
            } catch (Throwable e) {
                result = (Object) (ResultKt.createFailure(e));
            }
            final Object outcome = result;
            viewer.mainHandler.post(() -> {
                GifAnimationDecoder.Frame frame = (GifAnimationDecoder.Frame) ((outcome instanceof Result.Failure) ? null : outcome);
                CachedImage image = viewer.currentImage;
                // A result for an old session or a decoder that is no longer current is recycled
                // without display.
                if (!viewer.isCurrentSession(sessionId, viewScope, str) || (image != null ? image.getEntry() : null) != decoder) {
                    decoder.recycleFrame(frame);
                    return;
                }
                long remainingMillis = viewer.computeRemainingMillis(str, SystemClock.elapsedRealtime());
                if ((outcome instanceof Result.Failure) || remainingMillis <= 0) {
                    decoder.recycleFrame(frame);
                    viewer.showUnavailableToast();
                    return;
                }
                // A null frame with no error ends the animation without closing, since nothing is
                // re-posted.
                if (frame == null) return;
                ImageView view = viewer.imageView;
                if (view != null) view.setImageBitmap(frame.bitmap);
                // The old frame is recycled only after the view holds the new bitmap, so the view
                // never draws a recycled frame.
                decoder.recycleFrame(viewer.currentFrame);
                viewer.currentFrame = frame;
                // Inside this lambda, this is the RefreshTask, so the task re-posts itself after
                // the shorter of the frame delay and the remaining time.
                viewer.mainHandler.postDelayed(this, Math.min(frame.delay, remainingMillis));
            });
        }
    }
}
