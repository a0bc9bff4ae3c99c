/*
 * Shows a vertically swiped list of users' videos, one page per user, where each page can start a
 * video call, open a chat or open a profile. The user list and start index arrive in the launching
 * intent. initView builds the pager adapter and gives it callbacks that route back into this
 * activity. Call prices are fetched through the shared view model and kept in priceCache, while
 * pendingPriceIds suppresses repeat requests for a user whose request is still pending. Lifecycle
 * callbacks pause playback, re-announce the visible page on resume and release the adapter on
 * destroy.
 */
package com.torletor.module_main.view.act;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.torletor.lib_center.call.AppCallKitFacade;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.RtcChatPriceBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.VideoShowPagerAdapter;
import com.torletor.module_main.bean.VideoShowUser;
import com.torletor.module_main.databinding.MainActVideoShowLayBinding;
import com.torletor.module_main.viewmodule.MessageChildViewModule;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.custom.view.vm.CommViewModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.CallHelper;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import unnamed.Analytics;
import unnamed.LazyFactoryKt;
import unnamed.ClickGuard;
import unnamed.Navigator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import unnamed.ThreadExecutors;
import kotlin.Lazy;

public final class VideoShowActivity extends BaseBindingActivity<MainActVideoShowLayBinding> {

    public static final String EXTRA_VIDEO_SHOW_USERS = "extra_video_show_users";
    public static final String EXTRA_VIDEO_SHOW_INDEX = "extra_video_show_index";
    public static final Companion COMPANION = new Companion(null);
    /**
     * Start page after initView clamps it into the list bounds; the posted initial selection reads
     * it.
     */
    public int currentIndex;
    /**
     * Stays null when initView finishes early for an empty list, which is why the lifecycle
     * methods null-check it.
     */
    public VideoShowPagerAdapter pagerAdapter;
    public final Lazy messageViewModelLazy;
    public final Lazy commViewModelLazy;
    public final Lazy callKitLazy;
    /**
     * Prices keyed by user id. Entries are never removed, so a price fetched once is reused for
     * the rest of the activity's life.
     */
    public final HashMap<String, RtcChatPriceBean> priceCache;
    /**
     * User ids with a price request outstanding. An id is cleared by the response or by the
     * 6-second timeout, whichever comes first.
     */
    public final HashSet<String> pendingPriceIds;
    public ArrayList<VideoShowUser> users;

    /**
     * Nothing is resolved in the constructor; each lazy resolves on its first getValue.
     */
    public VideoShowActivity() {
        MessageViewModelFactory messageFactory = new MessageViewModelFactory(this);
        // Both view models use the activity's own store and default factory. Their extras
        // producers are null, so default extras apply.
        this.messageViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MessageChildViewModule.class), new MessageViewModelStore(this), messageFactory, new MessageViewModelExtras(null, this));
        CommViewModelFactory commFactory = new CommViewModelFactory(this);
        this.commViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CommViewModule.class), new CommViewModelStore(this), commFactory, new CommViewModelExtras(null, this));
        this.callKitLazy = LazyFactoryKt.lazy(() -> createCallKitFacade(this));
        this.priceCache = new HashMap<>();
        this.pendingPriceIds = new HashSet<>();
        this.users = new ArrayList<>();
    }

    public static void onBackClick(VideoShowActivity activity, View view) {
        activity.finish();
    }

    /**
     * Bridges the adapter's price request to loadPrice and returns Unit so it can serve as a
     * Kotlin function body.
     */
    public static Unit loadPriceFromPage(VideoShowActivity activity, VideoShowUser user, Function1 callback) {
        activity.loadPrice(user, callback);
        return Unit.INSTANCE;
    }

    /**
     * Timeout path that frees the id so a later loadPrice can retry even if no answer came. If the
     * response already removed the id, this does nothing.
     */
    public static void removePendingId(VideoShowActivity activity, String userId) {
        activity.pendingPriceIds.remove(userId);
    }

    /**
     * The page-change callback is registered after setCurrentItem, so this posted call makes sure
     * the adapter is told about the starting page.
     */
    public static void selectInitialPage(VideoShowActivity activity) {
        VideoShowPagerAdapter videoShowPagerAdapter = activity.pagerAdapter;
        ViewPager2 viewPager = activity.getBinding().videoPager;
        videoShowPagerAdapter.onPageSelected(viewPager, activity.currentIndex);
    }

    /**
     * Passes the system-bar bottom inset to the adapter; for example, a 48 px navigation bar gives
     * configureInsets(48). The insets are returned unconsumed.
     */
    public static WindowInsetsCompat applyBottomInset(VideoShowActivity activity, View view, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        VideoShowPagerAdapter videoShowPagerAdapter = activity.pagerAdapter;
        videoShowPagerAdapter.configureInsets(bottom);
        return insets;
    }

    /**
     * Places the back button below the status bar: a 36 px margin with a 63 px status bar gives a
     * top margin of 99. The back button's parent must be a FrameLayout or the cast fails. Layout
     * params are set only when the value changes, which avoids a relayout on every inset pass.
     */
    public static WindowInsetsCompat applyTopInset(VideoShowActivity activity, int margin, View view, WindowInsetsCompat insets) {
        int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        ViewGroup.LayoutParams layoutParams = activity.getBinding().backButton.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        int topMargin = margin + topInset;
        if (layoutParams2.topMargin != topMargin) {
            layoutParams2.topMargin = topMargin;
            activity.getBinding().backButton.setLayoutParams(layoutParams2);
        }
        return insets;
    }

    public static AppCallKitFacade createCallKitFacade(VideoShowActivity activity) {
        return AppCallKitFacade.from(activity);
    }

    /**
     * Does nothing on a too-fast click or an empty user id.
     */
    public static Unit openChatForUser(VideoShowUser user) {
        if (!ClickGuard.isFastClick() && user.getUserId().length() != 0) {
            Navigator.INSTANCE.openChat(user.getUserId(), user.getUserName());
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fetches the price when the page has none yet and discards the result, which still lands in
     * priceCache. It then starts the call unless the click guard rejects it. The fetch is issued
     * even when the click is rejected as too fast.
     */
    public static Unit requestCallForUser(VideoShowActivity activity, VideoShowUser user) {
        if (!user.getPriceResolved()) {
            activity.loadPrice(user, VideoShowActivity::ignorePrice);
        }
        if (ClickGuard.isFastClick()) {
            return Unit.INSTANCE;
        }
        activity.startVideoCall(user);
        return Unit.INSTANCE;
    }

    /**
     * Posted from onResume. It skips if the activity is finishing or destroyed, then re-announces
     * the pager's current item to the adapter.
     */
    public static void refreshCurrentPage(VideoShowActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            VideoShowPagerAdapter videoShowPagerAdapter = activity.pagerAdapter;
            if (videoShowPagerAdapter != null) {
                ViewPager2 viewPager = activity.getBinding().videoPager;
                videoShowPagerAdapter.onPageSelected(viewPager, activity.getBinding().videoPager.getCurrentItem());
            }
        }
    }

    /**
     * Records a head-click event and opens the profile, using the same fast-click and empty-id
     * guards as openChatForUser.
     */
    public static Unit onHeadClick(VideoShowUser user) {
        if (!ClickGuard.isFastClick() && user.getUserId().length() != 0) {
            Analytics.spTrackEvent$default(Analytics.INSTANCE, "click_Head", null, 2, null);
            Navigator.openProfile$default(Navigator.INSTANCE, user.getUserId(), null, null, 6, null);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * These static accessors let the page-change callback and the price callback reach the
     * activity's fields.
     */
    public static final VideoShowPagerAdapter getPagerAdapter(VideoShowActivity activity) {
        return activity.pagerAdapter;
    }

    public static final HashMap getPriceCache(VideoShowActivity activity) {
        return activity.priceCache;
    }

    public static final HashSet getPendingPriceIds(VideoShowActivity activity) {
        return activity.pendingPriceIds;
    }

    /**
     * The bottom-inset listener goes on the pager. requestApplyInsets forces a pass so the
     * listener runs even if insets were already dispatched.
     */
    private final void setupPagerInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().videoPager, (view, windowInsets) -> applyBottomInset(this, view, windowInsets));
        ViewCompat.requestApplyInsets(getBinding().videoPager);
    }

    private final AppCallKitFacade callKitFacade() {
        return (AppCallKitFacade) this.callKitLazy.getValue();
    }

    private final CommViewModule commViewModel() {
        return (CommViewModule) this.commViewModelLazy.getValue();
    }

    /**
     * No-op consumer for prices that are requested only to fill the cache.
     */
    public static final Unit ignorePrice(RtcChatPriceBean priceBean) {
        return Unit.INSTANCE;
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_video_show_lay;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // A missing extra or anything that is not an ArrayList becomes an empty list, and an empty
        // list closes the activity at once. The elements are assumed to be VideoShowUser.
        Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_VIDEO_SHOW_USERS);
        ArrayList<VideoShowUser> list;
        if (serializableExtra instanceof ArrayList) {
            list = (ArrayList<VideoShowUser>) serializableExtra;
        } else {
            list = new ArrayList<>();
        }
        this.users = list;
        if (list.isEmpty()) {
            finish();
            return;
        }
        // Clamps the start index: with 5 users, 7 becomes 4 and -2 becomes 0. The list has at
        // least one user here, so the range is valid.
        this.currentIndex = RangesKt.coerceIn(getIntent().getIntExtra(EXTRA_VIDEO_SHOW_INDEX, 0), 0, this.users.size() - 1);
        // Adapter callbacks in order: start a call, open a chat, open a profile, load a price.
        this.pagerAdapter = new VideoShowPagerAdapter(this, this.users, user -> requestCallForUser(this, user), VideoShowActivity::openChatForUser, VideoShowActivity::onHeadClick, (user, callback) -> loadPriceFromPage(this, user, callback));
        ViewPager2 viewPager2 = getBinding().videoPager;
        VideoShowPagerAdapter videoShowPagerAdapter = this.pagerAdapter;
        viewPager2.setAdapter(videoShowPagerAdapter);
        getBinding().videoPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps one neighbouring page on each side created.
        getBinding().videoPager.setOffscreenPageLimit(1);
        getBinding().videoPager.setCurrentItem(this.currentIndex, false);
        getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
        // The top and bottom inset listeners sit on different views (root and pager), so neither
        // replaces the other.
        setupTopInsets();
        setupPagerInsets();
        // Forwards every later page change to the adapter.
        getBinding().videoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                VideoShowPagerAdapter videoShowPagerAdapter2 = VideoShowActivity.getPagerAdapter(VideoShowActivity.this);
                ViewPager2 viewPager22 = VideoShowActivity.this.getBinding().videoPager;
                videoShowPagerAdapter2.onPageSelected(viewPager22, position);
            }
        });
        getBinding().videoPager.post(() -> selectInitialPage(this));
    }

    public final void setupTopInsets() {
        // Base gap above the back button; the status bar height is added to it on each inset pass.
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (view, windowInsets) -> applyTopInset(this, margin, view, windowInsets));
        ViewCompat.requestApplyInsets(getBinding().getRoot());
    }

    public final void startVideoCall(VideoShowUser user) {
        String userId = user.getUserId();
        // An empty id aborts without starting a call.
        if (userId.length() == 0) {
            return;
        }
        CallHelper.startCall$default(CallHelper.INSTANCE, this, userId, "video_show", user.getUserName(), user.getAvatar(), 0, true, false, null, 416, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in initView, where no adapter was created.
        VideoShowPagerAdapter videoShowPagerAdapter = this.pagerAdapter;
        if (videoShowPagerAdapter != null) {
            videoShowPagerAdapter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoShowPagerAdapter videoShowPagerAdapter = this.pagerAdapter;
        if (videoShowPagerAdapter != null) {
            // Pauses the adapter's playback whenever the activity leaves the foreground.
            videoShowPagerAdapter.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than run directly, so refreshCurrentPage runs on a later main-thread pass
        // and re-checks the activity state then.
        if (this.pagerAdapter != null) {
            getBinding().videoPager.post(() -> refreshCurrentPage(this));
        }
    }

    public final MessageChildViewModule messageViewModel() {
        return (MessageChildViewModule) this.messageViewModelLazy.getValue();
    }

    /**
     * Checks run in this order. An empty id does nothing. A cached price is delivered
     * synchronously on the calling thread. If a request is already pending, the call is dropped
     * and its callback never runs. Otherwise a new request is sent, and only that request's
     * callback receives the result.
     */
    public final void loadPrice(VideoShowUser user, Function1<? super RtcChatPriceBean, Unit> onLoaded) {
        String userId = user.getUserId();
        if (userId.length() == 0) {
            return;
        }
        RtcChatPriceBean cached = this.priceCache.get(userId);
        if (cached != null) {
            onLoaded.invoke(cached);
            return;
        }
        if (this.pendingPriceIds.contains(userId)) {
            return;
        }
        this.pendingPriceIds.add(userId);
        // Allow a new request for this user if no answer arrives within 6 seconds
        getBinding().videoPager.postDelayed(() -> removePendingId(this, userId), 6000L);
        commViewModel().videoChatPrice(TUICallDefine.MediaType.Video, userId, new CommonResCallback<RtcChatPriceBean>() {
            // Drops the result if the activity is finishing or destroyed, although the price has
            // already been cached.
            public static void deliverIfAlive(VideoShowActivity activity, Function1 callback, RtcChatPriceBean priceBean) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    callback.invoke(priceBean);
                }
            }

            @Override
            public void onCommonCb(RtcChatPriceBean priceBean) {
                // Caches the price and clears the pending mark before delivery, so any later
                // loadPrice is answered from the cache.
                VideoShowActivity.getPriceCache(VideoShowActivity.this).put(userId, priceBean);
                VideoShowActivity.getPendingPriceIds(VideoShowActivity.this).remove(userId);
                VideoShowActivity activity = VideoShowActivity.this;
                // Delivery moves to the main thread because the callback may update views.
                ThreadExecutors.postOnMainThread(() -> deliverIfAlive(activity, onLoaded, priceBean));
            }
        });
    }

    @Override
    public void setStatusMode() {
        // Draw behind transparent status and navigation bars
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 0 is a fully transparent colour, so page content shows under both bars.
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        // Contrast enforcement, available from API 29, would otherwise tint the transparent
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        getWindow().getDecorView().setSystemUiVisibility(1792);
    }

    /**
     * Holds no state; the DefaultConstructorMarker overload only delegates to the no-argument
     * constructor.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
