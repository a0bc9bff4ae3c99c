/*
 * Turns gift notices from a chat timeline, and gifts the local user has just sent, into
 * full-screen effects played one at a time, plus a sliding banner at the bottom that adds up
 * repeated gifts. onGiftList advances a time watermark, filters and dedupes new GIFT entries, and
 * appends EffectItem objects to pendingQueue. onSelfGift shows the banner at once and records a
 * LocalCredit, so the matching timeline notice is later consumed instead of shown twice. showNext
 * pops the queue head into currentItem and starts playback, and the completion callback returns
 * through onPlaybackEnd. A generation counter makes callbacks from cancelled or preempted
 * playbacks do nothing, and all state is touched from the main looper that also runs hideTask.
 */
package com.torletor.module_chat.view.act;

import kotlin.ranges.RangesKt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.torletor.lib_common.bean.GiftFloatScreenSelfGiftEvent;
import com.torletor.module_chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CusSysContentBean;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import unnamed.BusinessNoticeValidator;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.text.Regex;
import unnamed.GiftAnimationPlayer;
import kotlin.text.MatchResult;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ChatMessageWrapper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import unnamed.UserSession;

/**
 * 聊天页底部的礼物特效编排器。
 *
 * 1. 读取时间线中水位线之后的礼物通知，生成特效并串行排队播放。
 * 2. 自己维护 lastGiftTimeMs 水位线，首次调用只建立水位线。
 * 3. 发送方送礼时先展示本地礼物卡片，并记录本地信用，用于抵消稍后到达的同一礼物通知。
 * 4. 底部礼物横幅在短时间内连续送出同一礼物时合并计数。
 */
public final class GiftBannerController {

    /**
     * 连续 x2/x3/x4 合并时间窗口。
     */
    public static final long MERGE_WINDOW_MS = 5000L;
    /**
     * 发送方本地信用有效期，超过这个时间后从信用队列里清掉。
     */
    public static final long CREDIT_TTL_MS = 45000L;

    /**
     * Root layout that every child view below is looked up from once, in the constructor.
     */
    public final View rootView;
    public final long selfUserId;
    public final Function0<Pair<String, String>> userInfoProvider;
    public final Function0<Boolean> enabledProvider;

    /**
     * Main-looper handler; hideTask is posted on it and removed from it, so banner timing runs on
     * the UI thread.
     */
    public final Handler mainHandler;
    /**
     * Plays the full-screen effect for the item in currentItem and calls back when it ends;
     * resetState is used whenever playback is abandoned.
     */
    public final GiftAnimationPlayer svgaController;
    /**
     * Any of these banner views may be null if the layout lacks the id, which is why showBanner,
     * reset and animateOut check each one before use.
     */
    public final View bannerView;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView sendLabel;
    public final ImageView giftIconView;
    public final TextView countView;

    /**
     * 待播放的礼物特效队列，按到达顺序排列。
     */
    public final ArrayDeque<EffectItem> pendingQueue = new ArrayDeque<>();
    /**
     * 已处理礼物消息的 ID，用于去重，最多保留 128 条。
     */
    public final LinkedHashSet<String> seenKeys = new LinkedHashSet<>();
    /**
     * 发送方本地送礼的信用记录。
     *
     * 自己的礼物通知到达时，若命中一条信用则只消费信用，不再生成第二张卡片。
     */
    public final ArrayDeque<LocalCredit> localCredits = new ArrayDeque<>();

    /**
     * Timeline watermark in the messages' own milliseconds; null means onGiftList has not run yet,
     * and the first call only sets it.
     */
    public Long lastGiftTimeMs;
    /**
     * Non-null while an effect is playing; showNext returns early in that case, which is what
     * keeps playback serial.
     */
    public EffectItem currentItem;
    /**
     * elapsedRealtime when currentItem started, used by onSelfGift to decide whether a playing
     * self gift has run at least 750 ms and may be preempted.
     */
    public long currentStartMs;
    /**
     * Playback token: each showNext captures it, and reset or a preemption increments it, so a
     * late end callback from an older playback fails the check in onPlaybackEnd.
     */
    public long generation;

    /**
     * Banner merge state: key of the last banner shown, when it was shown, and the running count
     * shown as "×N".
     */
    public String lastKey = "";
    public long lastShownMs;
    public int totalCount;

    /**
     * Kept as one instance so removeCallbacks in showBanner and reset can cancel a hide that is
     * already scheduled.
     */
    public final Runnable hideTask = () -> animateOut();

    public GiftBannerController(
            @NonNull View rootView,
            long selfUserId,
            @NonNull Function0<Pair<String, String>> userInfoProvider,
            @NonNull Function0<Boolean> enabledProvider
    ) {
        this.rootView = rootView;
        this.selfUserId = selfUserId;
        this.userInfoProvider = userInfoProvider;
        this.enabledProvider = enabledProvider;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Binds the effect player to six child views of the effect container found under rootView.
        this.svgaController = new GiftAnimationPlayer(
                rootView.findViewById(R.id.gift_effect_container),
                rootView.findViewById(R.id.gift_effect_svga),
                rootView.findViewById(R.id.gift_effect_image),
                rootView.findViewById(R.id.gift_effect_video),
                rootView.findViewById(R.id.gift_effect_overlay),
                rootView.findViewById(R.id.gift_effect_label));
        this.bannerView = rootView.findViewById(R.id.gift_banner);
        this.iconView = rootView.findViewById(R.id.gift_banner_avatar);
        this.nameView = rootView.findViewById(R.id.gift_banner_sender);
        this.sendLabel = rootView.findViewById(R.id.gift_banner_gift);
        this.giftIconView = rootView.findViewById(R.id.gift_banner_icon);
        this.countView = rootView.findViewById(R.id.gift_banner_count);
    }

    /**
     * 发送方送出礼物后立刻展示礼物卡片。
     *
     * 同时记录一条本地信用，等真实礼物通知到达后由 onGiftList 命中并消费。
     */
    public void onSelfGift(@NonNull GiftFloatScreenSelfGiftEvent event) {
        // When disabled, nothing happens at all, not even a credit, so the later timeline notice
        // for this gift goes through the normal path.
        if (!enabledProvider.invoke()) return;
        // Monotonic clock, so credit expiry and the 750 ms preemption check do not move if the
        // wall clock changes.
        long now = SystemClock.elapsedRealtime();
        pruneCredits(now);
        // Credit is recorded before the effects-disabled check, so the echoed notice is still
        // swallowed. The queue is capped at 32 by dropping the oldest, and counts below 1 are
        // stored as 1, the same as in onGiftList, so the counts can match.
        localCredits.addLast(new LocalCredit(
                event.getClientMessageId(),
                event.getGiftIcon(),
                event.getGiftName(),
                RangesKt.coerceAtLeast(event.getSendNum(), 1),
                now));
        while (localCredits.size() > 32) localCredits.removeFirst();
        if (UserSession.INSTANCE.isEffectDisabled()) return;

        // Sender name falls back from the event, to the session nickname, to a fixed literal; the
        // avatar may stay blank, and then showBanner hides the avatar view.
        String senderName = event.getFromName();
        if (StringsKt.isBlank(senderName)) {
            senderName = UserSession.INSTANCE.getNickname();
            if (StringsKt.isBlank(senderName)) senderName = "我";
        }
        String avatar = event.getFromAvatar();
        if (StringsKt.isBlank(avatar)) avatar = UserSession.INSTANCE.getAvatar();

        // Key is giftId plus icon, or name when the icon is blank, with a "self:" prefix, so it
        // never equals a timeline key (fromUid:...) and self banners merge only with other self
        // sends of the same gift.
        String giftKey = event.getGiftId() + ":" + (StringsKt.isBlank(event.getGiftIcon()) ? event.getGiftName() : event.getGiftIcon());
        EffectItem self = new EffectItem(
                "self:" + giftKey,
                true,
                senderName,
                avatar,
                StringsKt.isBlank(event.getGiftName()) ? "心意礼物" : event.getGiftName(),
                event.getGiftIcon(),
                RangesKt.coerceAtLeast(event.getSendNum(), 1),
                event.getMp4Url(),
                event.getMd5(),
                event.getSvgaUrl(),
                false);
        // 预加载该礼物的特效资源。
        GiftAnimationPlayer.Companion.preloadGift(
                rootView.getContext(),
                self.getMp4Url(),
                self.getMd5(),
                self.getSvgaUrl(),
                self.getGiftIcon());
        // The banner is shown before any queue decision, so the sender sees feedback even when the
        // effect is then skipped as a duplicate or because the queue is full.
        showBanner(self);

        EffectItem current = currentItem;
        if (current != null) {
            // Same gift as the one already playing: the banner call above already added to the
            // count, so no second effect is queued.
            if (Intrinsics.areEqual(current.getKey(), self.getKey())) {
                return;
            }
            // A self effect that has played at least 750 ms is cut short. The generation is bumped
            // so its end callback is ignored, it is dropped rather than requeued, and the new gift
            // jumps to the head of the queue.
            if (current.getFromSelf() && now - currentStartMs >= 750L) {
                generation++;
                currentItem = null;
                svgaController.resetState();
                pendingQueue.addFirst(self);
                showNext();
                return;
            }
        }
        // Queue capped at 32; when full, the self gift shows only its banner.
        if (pendingQueue.size() < 32) {
            pendingQueue.addLast(self);
        }
        showNext();
    }

    /** 停止当前播放并收起横幅；未播放完的非本人礼物放回队首。*/
    public void reset() {
        generation++;
        mainHandler.removeCallbacks(hideTask);
        if (bannerView != null) {
            bannerView.animate().cancel();
            hideView(bannerView);
            bannerView.setAlpha(1f);
            bannerView.setTranslationX(0f);
        }
        if (countView != null) {
            ViewPropertyAnimator animator = countView.animate();
            if (animator != null) animator.cancel();
        }
        if (currentItem != null && !currentItem.getFromSelf()) {
            pendingQueue.addFirst(currentItem);
        }
        currentItem = null;
        svgaController.resetState();
    }

    /**
     * 时间线礼物入口：推进水位线，只把水位线之后、类型为 GIFT 的礼物通知编排进播放队列。
     */
    public void onGiftList(@NonNull List<ChatMessageWrapper.TimelineItem> timelineList) {
        // Previous watermark is captured before it is overwritten, because filtering below
        // compares against the old value.
        Long initTime = lastGiftTimeMs;
        long after = initTime != null ? initTime : 0L;
        Iterator<ChatMessageWrapper.TimelineItem> timeIterator = timelineList.iterator();
        // Maximum sentAtMillis over all entries, gift or not; for an empty list it stays null and
        // the watermark keeps its old value.
        Long maxTime = null;
        if (timeIterator.hasNext()) {
            maxTime = timeIterator.next().sentAtMillis;
            while (timeIterator.hasNext()) {
                Long time = timeIterator.next().sentAtMillis;
                if (maxTime.compareTo(time) < 0) maxTime = time;
            }
        }
        // Example: old watermark 1000, entries at 900 and 1500 give a new watermark of 1500, and
        // only the 1500 entry is considered below. A first call with an empty list stores 0, so
        // the next call treats every entry as new.
        long newLastGiftTime = Math.max(after, maxTime != null ? maxTime : 0L);
        lastGiftTimeMs = newLastGiftTime;
        // Expired credits are dropped before any notice tries to match one.
        pruneCredits(SystemClock.elapsedRealtime());
        if (initTime == null) {
            // 首次调用只建立水位线，不播放已有的礼物。
            showNext();
            return;
        }
        // The watermark has already moved, so gifts that arrive while disabled are skipped for
        // good, not played later.
        if (!enabledProvider.invoke()) {
            showNext();
            return;
        }

        // Pair is read as (peer name, peer avatar) and used for every entry not sent by
        // selfUserId.
        Pair<String, String> userInfo = userInfoProvider.invoke();
        String peerName = userInfo.component1();
        String peerAvatar = userInfo.component2();
        String selfName = UserSession.INSTANCE.getNickname();
        if (StringsKt.isBlank(selfName)) selfName = "我";
        String selfAvatar = UserSession.INSTANCE.getAvatar();
        // One Gson instance is reused for the whole batch.
        Gson gson = new Gson();
        for (ChatMessageWrapper.TimelineItem entry : timelineList) {
            if (entry.sentAtMillis <= initTime) continue; // 只处理水位线之后的新消息
            if (entry.revoked) continue;
            // Compares the device wall clock with sentAtMillis: entries older than 600000 ms are
            // dropped even if they are past the watermark.
            if (System.currentTimeMillis() - entry.sentAtMillis > 10 * 60 * 1000) continue; // 超过10分钟的礼物不播放
            // Only entries that BusinessNoticeValidator resolves to the action "GIFT" are handled;
            // all others only count toward the watermark.
            String type = BusinessNoticeValidator.resolveAction(entry.messageType, entry.body, entry.fromUid, entry.toUid);
            if (Intrinsics.areEqual(type, "GIFT")) {
                // 按消息 ID 去重，同一礼物不会被多次塞进动画队列。
                if (entry.id.length() > 0 && !seenKeys.add(entry.id)) continue;
                // LinkedHashSet keeps insertion order, so removing the first element evicts the
                // oldest id until at most 128 remain. Entries with an empty id skip this dedupe
                // entirely.
                while (seenKeys.size() > 128) {
                    String first = seenKeys.iterator().next();
                    seenKeys.remove(first);
                }
                // The notice content is serialized back to JSON and parsed into CusSysContentBean
                // to get typed fields. A null result is skipped after its id is already recorded,
                // so it is never retried.
                CusSysContentBean data = gson.fromJson(gson.toJson(BusinessNoticeValidator.extractContent(entry.body)), CusSysContentBean.class);
                if (data == null) continue;
                String rawName = data.getGiftName();
                // A blank name counts as missing, so the resolver below then tries the raw body.
                if (rawName == null || StringsKt.isBlank(rawName)) {
                    rawName = null;
                }


                String name = rawName;
                if (name == null) {
                    name = nameResolver.extractGiftName(entry.body);
                    if (StringsKt.isBlank(name)) name = "礼物";
                }
                // Counts of 0 or below become 1; this matches how onSelfGift stores credit counts.
                int count = RangesKt.coerceAtLeast(data.getSendNum(), 1);
                // 若这是发送方自己的礼物，且本地还有匹配的信用，只消费信用，不再生成第二张卡片。
                boolean isSelfMsg = entry.fromUid == selfUserId;
                String giftIcon = data.getGiftIcon();
                if (giftIcon == null) giftIcon = "";
                // A credit is spent even when effects are disabled, because the disabled check
                // comes after this. Example: a credit for icon "a.png" with count 3 is consumed by
                // a self notice with "a.png" and count 3, while count 1 would not match and would
                // produce a normal card.
                if (isSelfMsg && removeMatchingCredit(giftIcon, name, count)) {
                    continue;
                }
                if (UserSession.INSTANCE.isEffectDisabled()) continue;
                // Stops the whole batch once 32 items wait; the remaining entries are already
                // behind the new watermark and will not be seen again.
                if (pendingQueue.size() >= 32) break;
                // Banner key is sender uid plus icon, or name when the icon is blank, so repeats
                // of one gift from one sender merge in the banner.
                String giftKey = entry.fromUid + ":" + (StringsKt.isBlank(giftIcon) ? name : giftIcon);
                // Self entries use the session name and avatar; others use the peer pair, with a
                // fixed fallback when the peer name is blank.
                String senderName = isSelfMsg ? selfName : (StringsKt.isBlank(peerName) ? "TA" : peerName);
                String senderAvatar = isSelfMsg ? selfAvatar : peerAvatar;
                String mp4Url = data.getMp4Url();
                String md5 = data.getMd5();
                String svgaUrl = data.getSvgaUrl();
                // Null media fields become empty strings to satisfy EffectItem's non-null fields,
                // and showBannerOnStart is true because no banner was shown for this notice yet.
                EffectItem effectItem = new EffectItem(
                        giftKey,
                        isSelfMsg,
                        senderName,
                        senderAvatar,
                        name,
                        giftIcon,
                        count,
                        mp4Url == null ? "" : mp4Url,
                        md5 == null ? "" : md5,
                        svgaUrl == null ? "" : svgaUrl,
                        true);
                // 入队前预加载特效资源。
                GiftAnimationPlayer.Companion.preloadGift(
                        rootView.getContext(),
                        effectItem.getMp4Url(),
                        effectItem.getMd5(),
                        effectItem.getSvgaUrl(),
                        effectItem.getGiftIcon());
                pendingQueue.addLast(effectItem);
            }
        }
        // Called on every path so a queue filled earlier starts playing even when this batch added
        // nothing.
        showNext();
    }

    /** 播放结束回调：仅当播放代数未变化时释放当前礼物并推进下一个。*/
    public void onPlaybackEnd(long expectedGeneration) {
        // A stale generation means reset or a preemption already released this playback, and the
        // newer state must not be cleared.
        if (expectedGeneration != generation) return;
        currentItem = null;
        showNext();
    }

    /** 串行播放入口：当前没有礼物在播放时，取出队首礼物开始播放。*/
    public void showNext() {
        // Does nothing while disabled or while an item is playing; the queue is left as it is for
        // a later call.
        if (!enabledProvider.invoke() || currentItem != null) return;
        // With effects turned off in the session, all pending items are discarded rather than kept
        // for later.
        if (UserSession.INSTANCE.isEffectDisabled()) {
            pendingQueue.clear();
            return;
        }
        EffectItem item = pendingQueue.pollFirst();
        if (item == null) return;
        // currentStartMs is set here and read by onSelfGift's 750 ms preemption check.
        currentItem = item;
        currentStartMs = SystemClock.elapsedRealtime();
        // While this item plays, the media of the item next in line is fetched ahead.
        EffectItem next = pendingQueue.peekFirst();
        if (next != null) {
            // 预加载下一个礼物的特效资源。
            GiftAnimationPlayer.Companion.preloadGift(
                    rootView.getContext(),
                    next.getMp4Url(),
                    next.getMd5(),
                    next.getSvgaUrl(),
                    next.getGiftIcon());
        }
        // Self gifts already showed their banner in onSelfGift, so only notice items show it here.
        if (item.getShowBannerOnStart()) showBanner(item);
        // The generation in effect now is captured by the callback, so onPlaybackEnd can tell
        // whether this playback is still current.
        long targetGeneration = generation;
        svgaController.playGiftInternal(
                item.getMp4Url(),
                item.getMd5(),
                item.getSvgaUrl(),
                item.getGiftIcon(),
                item.getGiftName(),
                () -> {
                    onPlaybackEnd(targetGeneration);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Credits are appended with a rising elapsedRealtime, so the oldest is at the head and the
     * loop stops at the first fresh one. Example: at 100000 a credit from 50000 (age 50000, over
     * 45000) is removed, and one from 60000 (age 40000) stops the loop.
     */
    public void pruneCredits(long nowElapsed) {
        while (!localCredits.isEmpty()) {
            LocalCredit first = localCredits.peekFirst();
            if (nowElapsed - first.getCreatedAtElapsed() <= CREDIT_TTL_MS) break;
            localCredits.removeFirst();
        }
    }

    /**
     * Scans oldest first and removes only the first credit whose icon or name matches and whose
     * count is equal; it returns whether one was removed.
     */
    public boolean removeMatchingCredit(@NonNull String giftIcon, @NonNull String giftName, int sendNum) {
        Iterator<LocalCredit> iterator = localCredits.iterator();
        while (iterator.hasNext()) {
            LocalCredit credit = iterator.next();
            // An empty icon or name never matches, so two blank fields cannot pair up by accident.
            boolean iconMatch = giftIcon.length() > 0 && Intrinsics.areEqual(credit.getGiftIcon(), giftIcon);
            boolean nameMatch = giftName.length() > 0 && Intrinsics.areEqual(credit.getGiftName(), giftName);
            if ((iconMatch || nameMatch) && credit.getSendNum() == sendNum) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the merge count, fills the banner views, animates the banner in unless it is a
     * visible consecutive repeat, pops the count and schedules the hide.
     */
    public void showBanner(@NonNull EffectItem effectItem) {
        if (bannerView == null) return;
        long now = SystemClock.elapsedRealtime();
        // The window is measured from the previous show of the same key, not the first. Example:
        // shows at 0, 3000 and 7000 ms are all consecutive, because 7000 − 3000 = 4000 ≤ 5000.
        // Counts 2, 1 and 1 display ×2, ×3 and ×4.
        boolean isConsecutive = Intrinsics.areEqual(effectItem.getKey(), lastKey) && now - lastShownMs <= MERGE_WINDOW_MS;
        totalCount = isConsecutive ? totalCount + effectItem.getSendNum() : effectItem.getSendNum();
        lastKey = effectItem.getKey();
        lastShownMs = now;

        if (nameView != null) nameView.setText(effectItem.getSenderName());
        if (sendLabel != null) sendLabel.setText("送出 " + effectItem.getGiftName());
        if (countView != null) countView.setText("×" + totalCount);

        // Glide is given the application context, so image loads follow the application lifecycle,
        // not the activity's.
        Context appContext = rootView.getContext().getApplicationContext();
        // 发送者头像为空时隐藏头像。
        boolean senderAvatarOk = !StringsKt.isBlank(effectItem.getSenderAvatar());
        if (iconView != null) {
            if (senderAvatarOk) {
                Glide.with(appContext)
                        .load(effectItem.getSenderAvatar())
                        .transform(new CircleCrop())
                        .into(iconView);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
        if (giftIconView != null) {
            // 礼物图标为空时回退到 SVGA 地址；该地址不能作为图片加载时不显示。
            String giftIconSource = StringsKt.isBlank(effectItem.getGiftIcon()) ? (GiftAnimationPlayer.Companion.isSvgaUrl(effectItem.getSvgaUrl()) ? "" : effectItem.getSvgaUrl()) : effectItem.getGiftIcon();
            if (!StringsKt.isBlank(giftIconSource)) {
                Glide.with(appContext)
                        .load(giftIconSource)
                        .into(giftIconView);
                giftIconView.setVisibility(View.VISIBLE);
            } else {
                giftIconView.setVisibility(View.GONE);
            }
        }

        // Any pending hide is cancelled so the banner stays up for a full 2800 ms after this
        // latest show.
        mainHandler.removeCallbacks(hideTask);
        float density = rootView.getResources().getDisplayMetrics().density;
        // A slide-in still running from an earlier show is cancelled before its properties are set
        // directly.
        bannerView.animate().cancel();
        // A visible consecutive repeat snaps to rest instead of sliding in again, so only the
        // count animates; otherwise it slides from −48 dp, converted to pixels through density,
        // while fading in over 260 ms.
        if (bannerView.getVisibility() == View.VISIBLE && isConsecutive) {
            bannerView.setAlpha(1f);
            bannerView.setTranslationX(0f);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAlpha(0f);
            bannerView.setTranslationX(-48f * density);
            bannerView.animate()
                    .alpha(1f)
                    .translationX(0f)
                    .setDuration(260L)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
        // The count starts at 1.48× scale and springs back to 1× over 280 ms with an overshoot,
        // for each show, merged or not.
        if (countView != null) {
            countView.animate().cancel();
            countView.setScaleX(1.48f);
            countView.setScaleY(1.48f);
            countView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(280L)
                    .setInterpolator(new OvershootInterpolator(2.2f))
                    .start();
        }
        mainHandler.postDelayed(hideTask, 2800L);
    }

    /**
     * Run by hideTask; slides the banner 24 dp left while fading it out, and on end hides it and
     * clears its translation.
     */
    public void animateOut() {
        View view = bannerView;
        // A banner that is already hidden or missing needs no exit animation.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        float density = rootView.getResources().getDisplayMetrics().density;
        view.animate().cancel();
        view.animate()
                .alpha(0f)
                .translationX(-24f * density)
                .setDuration(220L)
                .withEndAction(() -> hideView(view))
                .start();
    }

    /**
     * Alpha is left as it is here; showBanner and reset set it again before the next display.
     */
    public static void hideView(@NonNull View view) {
        view.setVisibility(View.GONE);
        view.setTranslationX(0f);
    }

    /**
     * Immutable description of one queued effect: who sent it, which gift, how many, and its media
     * sources. equals and hashCode cover all eleven fields.
     */
    public static final class EffectItem {
        /**
         * Key is compared by onSelfGift against the playing item and by showBanner for merging;
         * its form is "self:giftId:icon-or-name" from onSelfGift or "fromUid:icon-or-name" from
         * onGiftList.
         */
        @NonNull
        public final String key;
        public final boolean fromSelf;
        @NonNull
        public final String senderName;
        @NonNull
        public final String senderAvatar;
        @NonNull
        public final String giftName;
        @NonNull
        public final String giftIcon;
        /**
         * Always at least 1 in this class, since both builders clamp the count.
         */
        public final int sendNum;
        @NonNull
        public final String mp4Url;
        @NonNull
        public final String md5;
        @NonNull
        public final String svgaUrl;
        /**
         * 开始播放时是否展示底部礼物横幅。
         *
         * - 发送方本地礼物：送出时已经展示过横幅，为 false。
         * - 礼物通知生成的礼物：为 true。
         */
        public final boolean showBannerOnStart;

        public EffectItem(
                @NonNull String key,
                boolean fromSelf,
                @NonNull String senderName,
                @NonNull String senderAvatar,
                @NonNull String giftName,
                @NonNull String giftIcon,
                int sendNum,
                @NonNull String mp4Url,
                @NonNull String md5,
                @NonNull String svgaUrl,
                boolean showBannerOnStart
        ) {
            this.key = key;
            this.fromSelf = fromSelf;
            this.senderName = senderName;
            this.senderAvatar = senderAvatar;
            this.giftName = giftName;
            this.giftIcon = giftIcon;
            this.sendNum = sendNum;
            this.mp4Url = mp4Url;
            this.md5 = md5;
            this.svgaUrl = svgaUrl;
            this.showBannerOnStart = showBannerOnStart;
        }

        @NonNull
        public final String component1() {
            return key;
        }

        public final boolean component2() {
            return fromSelf;
        }

        @NonNull
        public final String component3() {
            return senderName;
        }

        @NonNull
        public final String component4() {
            return senderAvatar;
        }

        @NonNull
        public final String component5() {
            return giftName;
        }

        @NonNull
        public final String component6() {
            return giftIcon;
        }

        public final int component7() {
            return sendNum;
        }

        @NonNull
        public final String component8() {
            return mp4Url;
        }

        @NonNull
        public final String component9() {
            return md5;
        }

        @NonNull
        public final String component10() {
            return svgaUrl;
        }

        public final boolean component11() {
            return showBannerOnStart;
        }

        /**
         * Builds a new item from the given values; no field of this instance is reused.
         */
        @NonNull
        public final EffectItem copy(
                @NonNull String key,
                boolean fromSelf,
                @NonNull String senderName,
                @NonNull String senderAvatar,
                @NonNull String giftName,
                @NonNull String giftIcon,
                int sendNum,
                @NonNull String mp4Url,
                @NonNull String md5,
                @NonNull String svgaUrl,
                boolean showBannerOnStart
        ) {
            return new EffectItem(key, fromSelf, senderName, senderAvatar, giftName, giftIcon, sendNum, mp4Url, md5,
                    svgaUrl, showBannerOnStart);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EffectItem)) return false;
            EffectItem that = (EffectItem) other;
            if (!Intrinsics.areEqual(key, that.key)) return false;
            if (fromSelf != that.fromSelf) return false;
            if (!Intrinsics.areEqual(senderName, that.senderName)) return false;
            if (!Intrinsics.areEqual(senderAvatar, that.senderAvatar)) return false;
            if (!Intrinsics.areEqual(giftName, that.giftName)) return false;
            if (!Intrinsics.areEqual(giftIcon, that.giftIcon)) return false;
            if (sendNum != that.sendNum) return false;
            if (!Intrinsics.areEqual(mp4Url, that.mp4Url)) return false;
            if (!Intrinsics.areEqual(md5, that.md5)) return false;
            if (!Intrinsics.areEqual(svgaUrl, that.svgaUrl)) return false;
            return showBannerOnStart == that.showBannerOnStart;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier fold over all fields, in declaration order, consistent with
            // equals.
            return (((((((((key.hashCode() * 31 + Boolean.hashCode(fromSelf)) * 31 + senderName.hashCode()) * 31
                    + senderAvatar.hashCode()) * 31 + giftName.hashCode()) * 31 + giftIcon.hashCode()) * 31
                    + Integer.hashCode(sendNum)) * 31 + mp4Url.hashCode()) * 31 + md5.hashCode()) * 31
                    + svgaUrl.hashCode()) * 31 + Boolean.hashCode(showBannerOnStart);
        }

        @NonNull
        @Override
        public String toString() {
            return "EffectItem(key=" + key + ", fromSelf=" + fromSelf + ", senderName=" + senderName
                    + ", senderAvatar=" + senderAvatar + ", giftName=" + giftName + ", giftIcon=" + giftIcon
                    + ", sendNum=" + sendNum + ", mp4Url=" + mp4Url + ", md5=" + md5 + ", svgaUrl=" + svgaUrl
                    + ", showBannerOnStart=" + showBannerOnStart + ")";
        }

        @NonNull
        public final String getKey() {
            return key;
        }

        public final boolean getFromSelf() {
            return fromSelf;
        }

        @NonNull
        public final String getSenderName() {
            return senderName;
        }

        @NonNull
        public final String getSenderAvatar() {
            return senderAvatar;
        }

        @NonNull
        public final String getGiftName() {
            return giftName;
        }

        @NonNull
        public final String getGiftIcon() {
            return giftIcon;
        }

        public final int getSendNum() {
            return sendNum;
        }

        @NonNull
        public final String getMp4Url() {
            return mp4Url;
        }

        @NonNull
        public final String getMd5() {
            return md5;
        }

        @NonNull
        public final String getSvgaUrl() {
            return svgaUrl;
        }

        public final boolean getShowBannerOnStart() {
            return showBannerOnStart;
        }
    }

    /**
     * Record of a gift this device sent, kept for up to CREDIT_TTL_MS so the matching timeline
     * notice can be absorbed by removeMatchingCredit.
     */
    public static final class LocalCredit {
        @NonNull
        public final String clientMessageId;
        @NonNull
        public final String giftIcon;
        @NonNull
        public final String giftName;
        /**
         * Stored already clamped to at least 1, so it can be compared with the clamped count in
         * onGiftList.
         */
        public final int sendNum;
        /**
         * elapsedRealtime at creation; pruneCredits compares it with the current elapsedRealtime,
         * never with wall-clock time.
         */
        public final long createdAtElapsed;

        public LocalCredit(@NonNull String clientMessageId, @NonNull String giftIcon, @NonNull String giftName, int sendNum, long createdAtElapsed) {
            this.clientMessageId = clientMessageId;
            this.giftIcon = giftIcon;
            this.giftName = giftName;
            this.sendNum = sendNum;
            this.createdAtElapsed = createdAtElapsed;
        }

        @NonNull
        public final String component1() {
            return clientMessageId;
        }

        @NonNull
        public final String component2() {
            return giftIcon;
        }

        @NonNull
        public final String component3() {
            return giftName;
        }

        public final int component4() {
            return sendNum;
        }

        public final long component5() {
            return createdAtElapsed;
        }

        @NonNull
        public final LocalCredit copy(@NonNull String clientMessageId, @NonNull String giftIcon, @NonNull String giftName, int sendNum, long createdAtElapsed) {
            return new LocalCredit(clientMessageId, giftIcon, giftName, sendNum, createdAtElapsed);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LocalCredit)) return false;
            LocalCredit that = (LocalCredit) other;
            if (!Intrinsics.areEqual(clientMessageId, that.clientMessageId)) return false;
            if (!Intrinsics.areEqual(giftIcon, that.giftIcon)) return false;
            if (!Intrinsics.areEqual(giftName, that.giftName)) return false;
            if (sendNum != that.sendNum) return false;
            return createdAtElapsed == that.createdAtElapsed;
        }

        @Override
        public int hashCode() {
            // Folds all five fields with multiplier 31, consistent with equals.
            return (((clientMessageId.hashCode() * 31 + giftIcon.hashCode()) * 31 + giftName.hashCode()) * 31
                    + Integer.hashCode(sendNum)) * 31 + Long.hashCode(createdAtElapsed);
        }

        @NonNull
        @Override
        public String toString() {
            return "LocalCredit(clientMessageId=" + clientMessageId + ", giftIcon=" + giftIcon + ", giftName="
                    + giftName + ", sendNum=" + sendNum + ", createdAtElapsed=" + createdAtElapsed + ")";
        }

        @NonNull
        public final String getMessageId() {
            return clientMessageId;
        }

        @NonNull
        public final String getGiftIcon() {
            return giftIcon;
        }

        @NonNull
        public final String getGiftName() {
            return giftName;
        }

        public final int getSendNum() {
            return sendNum;
        }

        public final long getCreatedAtElapsed() {
            return createdAtElapsed;
        }
    }

    public static final class Companion {
        /**
         * Returns the gift name from a notice map, trimmed, or an empty string. It first tries
         * content's "giftName", then parses the map's "text" field.
         */
        public final String extractGiftName(@Nullable Map<String, ? extends Object> customInfo) {
            if (customInfo == null) return "";
            // content's giftName wins when it is a non-blank String; other types count as missing.
            Object value = BusinessNoticeValidator.extractContent(customInfo).get("giftName");
            String giftName = value instanceof String ? (String)value : null;
            String trimmed = giftName != null ? StringsKt.trim(giftName).toString() : null;
            String result = trimmed == null ? "" : trimmed;
            if (result.length() > 0) return result;
            // Fallback path: the text must be a String and non-empty after trimming, or the result
            // is empty.
            Object text = customInfo.get("text");
            String textStr = text instanceof String ? (String)text : null;
            String trimmedText = textStr != null ? StringsKt.trim(textStr).toString() : null;
            String textResult = trimmedText == null ? "" : trimmedText;
            if (textResult.length() == 0) return "";
            // Removes a fixed bracketed prefix when present; otherwise the text is left unchanged.
            String stripped = StringsKt.removePrefix(textResult, "[\u793C\u7269]");
            // One surrounding bracket pair is stripped only when the string is longer than 2
            // characters, so "[]" is left as it is.
            String trimmedStripped = StringsKt.startsWith(stripped, "[", false) && StringsKt.endsWith(stripped, "]", false) && stripped.length() > 2 ? stripped.substring(1, stripped.length() - 1) : stripped;
            String normalized = StringsKt.trim(trimmedStripped).toString();
            // Name and count must make up the whole string. Example: "[Rose×2]" loses its
            // brackets, matches with groups "Rose" and "2", and returns "Rose". Plain "Rose" has
            // no count suffix and returns "".
            MatchResult match = GiftBannerController.GIFT_TAG_PATTERN.matchEntire(normalized);
            String value2 = null;
            if (match != null) {
                List<String> groups = match.getGroupValues();
                if (groups != null) {
                    String group = CollectionsKt.getOrNull(groups, 1);
                    if (group != null) {
                        value2 = StringsKt.trim(group).toString();
                    }
                }
            }
            return value2 == null ? "" : value2;
        }
    }

    /**
     * Shared instance holding no state; onGiftList uses it to recover a name when the parsed bean
     * has none.
     */
    public static final Companion nameResolver = new Companion();
    @NonNull
    public static final Regex GIFT_TAG_PATTERN = new Regex("^(.+)[xX\u00d7](\\d+)$");
}
