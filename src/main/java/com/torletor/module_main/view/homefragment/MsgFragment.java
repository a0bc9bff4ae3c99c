/*
 * Runs the messages home screen: a three-page ViewPager (conversation list, close-friend chats,
 * call list) with a styled tab header, plus a header pill that shows either an online/DND status
 * or a fate-video on/off status, chosen by UserSession.getOnoff(). initCreate wires the pages,
 * tabs, pill and click listeners; page changes restyle the header, refresh the chosen child page
 * and re-run updateBottomVisibility, which is the single place that decides which header widgets
 * and manage-mode bars are visible. Status changes go through MsgModule callbacks that clear a
 * busy flag, restore the pill's opacity, write UserSession and post a main-thread redraw. DND
 * changes are also broadcast as DndStatusChangeEvent over EventBus, which this fragment listens to
 * only between onStart and onStop. Shared mutable state lives in fields: isEditMode, isDndMode,
 * isFateVideoEnabled, four busy flags, the pending page index and a cached video URL that is
 * cleared on every resume.
 */
package com.torletor.module_main.view.homefragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.bean.AppInit2UpdatedEvent;
import com.torletor.lib_common.bean.DndStatusChangeEvent;
import com.torletor.lib_common.bean.MsgAsReadAll;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.FloatingWindowHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.ChatBannerBean;
import com.torletor.lib_http.bean.UserMainInfoResBean;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.FragLayMessageBinding;
import com.torletor.module_main.view.homefragment.homestub.ChatMsgFragment;
import com.torletor.module_main.view.homefragment.homestub.QmdChatFragment;
import com.torletor.module_main.view.homefragment.homestub.RtcCallListFragment;
import com.torletor.module_main.viewmodule.HomeViewModule;
import com.torletor.module_main.viewmodule.MsgModule;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserSession;
import unnamed.AppDialog;
import unnamed.Navigator;
import unnamed.Analytics;
import unnamed.ClickGuard;
import unnamed.MsgMenuPopup;
import unnamed.RouteNavigator;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.LazyKt;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * 消息界面
 */
public final class MsgFragment extends BaseFragment<FragLayMessageBinding> {

    /**
     * Returned by getDeferContentUntilResumed; being final and true, the base class is always told
     * to defer content until resume.
     */
    public final boolean deferContent = true;
    /**
     * Filled in by the constructor; the MsgModule instance is created on the first getMsgModule()
     * call and lives in this fragment's own ViewModelStore.
     */
    public final Lazy msgModuleLazy;
    /**
     * Also scoped to this fragment itself, because its owner producer returns this, so the
     * HomeViewModule here is a separate instance from any held by the host activity.
     */
    public final Lazy homeViewModelLazy;
    /**
     * True while the conversation manage bar and header replace the tab strip;
     * updateBottomVisibility forces it back to false whenever UserSession is not in online mode.
     */
    public boolean isEditMode = false;
    /**
     * Seeded from UserSession once, at construction. toggleDndStatus and showStatusMenu branch on
     * this field, while the status dialog and the pill read UserSession directly, so the two can
     * disagree until onDndStatusChange re-reads it.
     */
    public boolean isDndMode = UserSession.INSTANCE.getDndStatus() == 1;
    /**
     * Seeded at construction, then re-synced from UserSession by updateFateVideoStatusDisplay,
     * showFateVideoDialog and applyFateVideoInfo; the open and close card handlers branch on it.
     */
    public boolean isFateVideoEnabled = UserSession.INSTANCE.getFateVideoStatus() == 1;
    /**
     * Kept so the pill's click listener can ignore taps while this dialog is showing, and so
     * onDestroyView can dismiss it.
     */
    @Nullable
    public Dialog statusDialog;
    /**
     * Only one sort popup is kept; showSortMenu dismisses the previous one before replacing this
     * reference.
     */
    @Nullable
    public PopupWindow sortPopup;
    /**
     * Same role as statusDialog, but for the fate-video selection dialog.
     */
    @Nullable
    public Dialog fateVideoDialog;
    
    // Status indicator views (used when Onoff == 1)
    @Nullable
    public View statusIndicatorView;
    /**
     * Assigned only in the getOnoff() == 1 branch of bindStatusIndicator; updateDndStatusDisplay
     * null-checks it, so the redraw is a no-op until that branch has run.
     */
    @Nullable
    public ImageView statusIconView;
    @Nullable
    public TextView statusTextView;
    
    // Fate video status views (used when Onoff != 1)
    @Nullable
    public View videoStatusView;
    /**
     * Looked up from the same R.id.statusIndicator view as statusIndicatorView, but assigned only
     * in the getOnoff() != 1 branch of bindStatusIndicator.
     */
    @Nullable
    public ImageView videoStatusIconView;
    @Nullable
    public TextView videoStatusTextView;

    /**
     * Tab titles by page index; index i labels the custom tab view for page i in initCreate, so
     * the order must match pageFragments.
     */
    public final Lazy tabTitles = LazyKt.lazy(MsgFragment::createTabTitles);
    /**
     * The three child pages are created once per MsgFragment. Index 0 (ChatMsgFragment), 1
     * (QmdChatFragment) and 2 (RtcCallListFragment) are hard-coded in the header tab clicks,
     * trackTabSwitch and every getOrNull(..., n) lookup below.
     */
    public final Lazy pageFragments = LazyKt.lazy(MsgFragment::createPageFragments);

    /**
     * Builds both view-model lazies without touching the fragment's lifecycle; nothing is resolved
     * until getMsgModule() or getHomeViewModel() is first called.
     */
    public MsgFragment() {
        // NONE means the owner lazies below are unsynchronized, so they assume access from a
        // single thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Function0<Fragment> msgOwnerProducer = () -> this;
        Lazy msgOwner = LazyKt.lazy(mode, () -> (ViewModelStoreOwner) msgOwnerProducer.invoke());
        // Store and factory are passed as producers, so the ViewModelStore and factory are looked
        // up only when the view model is first requested.
        msgModuleLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MsgModule.class),
                () -> ((ViewModelStoreOwner) msgOwner.getValue()).getViewModelStore(),
                () -> resolveFactory(this, msgOwner));
        Function0<Fragment> homeOwnerProducer = () -> this;
        Lazy homeOwner = LazyKt.lazy(mode, () -> (ViewModelStoreOwner) homeOwnerProducer.invoke());
        homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModule.class),
                () -> ((ViewModelStoreOwner) homeOwner.getValue()).getViewModelStore(),
                () -> resolveFactory(this, homeOwner));
    }

    // Prefers the owner's default factory, falls back to the fragment's own
    private static ViewModelProvider.Factory resolveFactory(Fragment fragment, Lazy owner) {
        // The owner resolves to this fragment; a Fragment implements
        // HasDefaultViewModelProviderFactory, so its default factory is returned unless that call
        // gives null, in which case the fragment's own default factory is used.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            ViewModelProvider.Factory factory = ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        return fragment.getDefaultViewModelProviderFactory();
    }

    /**
     * Returns the owner's default CreationExtras when it provides them, otherwise
     * CreationExtras.Empty.INSTANCE.
     */
    private static CreationExtras resolveCreationExtras(Lazy owner) {
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    private static ArrayList createTabTitles() {
        return CollectionsKt.arrayListOf(new String[]{"消息", "密友", "通话"});
    }

    /**
     * The same list instance is handed to HomePageAdapter in initCreate, so the adapter's pages
     * and the lookups in this class refer to the same fragment objects.
     */
    private static ArrayList createPageFragments() {
        return CollectionsKt.arrayListOf(new Fragment[]{new ChatMsgFragment(), new QmdChatFragment(), new RtcCallListFragment()});
    }

    private ArrayList<Fragment> getPageFragments() {
        return (ArrayList<Fragment>) pageFragments.getValue();
    }

    private ArrayList<String> getTabTitles() {
        return (ArrayList<String>) tabTitles.getValue();
    }

    public final MsgModule getMsgModule() {
        return (MsgModule) msgModuleLazy.getValue();
    }

    public final HomeViewModule getHomeViewModel() {
        return (HomeViewModule) homeViewModelLazy.getValue();
    }

    /**
     * Delegates to MsgModule; the callback is invoked by the module, not by this fragment.
     */
    public final void getChatBanner(CommonResCallback<ChatBannerBean> callback) {
        getMsgModule().chatBanner(callback);
    }

    public final void refresh() {
    }


    @Override
    public boolean getDeferContentUntilResumed() {
        return deferContent;
    }

    @Override
    public int initContentView() {
        return R.layout.frag_lay_message;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Wiring order matters: the adapter must be set before setupWithViewPager, because the
     * TabLayout creates its tabs from the adapter's pages, and the loop below relies on
     * getTabCount() matching the three titles.
     */
    @Override
    public void initCreate() {
        getBinding().viewPager.setAdapter(new HomePageAdapter(Objects.requireNonNull(getChildFragmentManager()), getPageFragments()));
        // Keeps one page on each side of the current one alive; with three pages, sitting on page
        // 1 keeps both 0 and 2 attached.
        getBinding().viewPager.setOffscreenPageLimit(1);
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

        // 为每个tab设置自定义view
        for (int i = 0; i < getBinding().tabLayout.getTabCount(); i++) {
            // Inflated without a parent, so any layout params on the XML root are dropped; the
            // view only becomes attached through setCustomView below.
            View tabView = getLayoutInflater().inflate(R.layout.community_home_item, null);
            TextView textView = tabView.findViewById(R.id.nameView);
            textView.setText(getTabTitles().get(i));
            textView.setTextSize(20);
            // 设置初始选中状态
            if (i == 0) {
                // Page 0 is the ViewPager's starting item, so the first custom tab starts
                // selected. updateTabItemStyle is called only from this loop, so these custom
                // views keep their initial styling after later page changes.
                updateTabItemStyle(tabView, true);
            } else {
                updateTabItemStyle(tabView, false);
            }

            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabView);
            }
        }

        // Initial pill style
        updateTabStyles(0);

        // 设置右上角按钮
        bindStatusIndicator();
        // Must run after bindStatusIndicator: it ends with updateBottomVisibility, which hides or
        // shows statusIndicatorView and videoStatusView, and those are null until
        // bindStatusIndicator assigns them.
        bindClickListeners();
        // bindStatusIndicator and every branch of updateBottomVisibility set ivConversMore to
        // GONE; this listener only fires if the view is made visible elsewhere, and ClickGuard
        // then filters fast repeats.
        getBinding().ivConversMore.setOnClickListener(v -> onStatusIconClicked(this, v));

        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the header first, then tracks and refreshes the new page, then
                // recomputes header visibility, which in online mode also re-runs
                // syncStatusFromServer on every page change.
                updateTabStyles(position);
                trackTabSwitch(position);
                if (position == 0) {
                    Object item = getPageFragments().get(0);
                    ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
                    if (chatMsgFragment != null) {
                        // Unless the user chose to keep the current sort order, the conversation
                        // list is re-sorted before being refreshed with false.
                        if (!UserSession.INSTANCE.isKeepSortOrder()) {
                            chatMsgFragment.refreshSelfMessagesSort();
                        }
                        chatMsgFragment.refreshSelfMessages2(false);
                    }
                }
                updateBottomVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The header uses suffixes 1, 2 and 4 for pages 0, 1 and 2; both the container and its
        // text view jump to the same page.
        View.OnClickListener selectMessageTab = v -> getBinding().viewPager.setCurrentItem(0);
        View.OnClickListener selectFriendTab = v -> getBinding().viewPager.setCurrentItem(1);
        View.OnClickListener selectCallTab = v -> getBinding().viewPager.setCurrentItem(2);
        getBinding().tabMsg1.setOnClickListener(selectMessageTab);
        getBinding().tvTab1.setOnClickListener(selectMessageTab);
        getBinding().tabMsg2.setOnClickListener(selectFriendTab);
        getBinding().tvTab2.setOnClickListener(selectFriendTab);
        getBinding().tabMsg4.setOnClickListener(selectCallTab);
        getBinding().tvTab4.setOnClickListener(selectCallTab);

        // 应用待选择的页面索引
        if (pendingPageIndex != null) {
           // selectPage stores an index here when called before the binding exists; it is applied
           // without animation and then cleared, so a later initCreate does not jump again.
           int pageIndex = pendingPageIndex.intValue();
            getBinding().viewPager.setCurrentItem(pageIndex, false);
        }
        pendingPageIndex = null;

    }


    /**
     * Resets all three header tabs to the unselected style, then highlights one. Example:
     * selectedIndex 1 makes viewTabBot2 visible and tvTab2 22sp bold #1D2129, leaving tabs 0 and 2
     * at 18sp medium #5E6673. An index outside 0..2 leaves all three unselected.
     */
    private void updateTabStyles(int selectedIndex) {
        getBinding().viewTabBot1.setVisibility(View.INVISIBLE);
        getBinding().viewTabBot2.setVisibility(View.INVISIBLE);
        getBinding().viewTabBot4.setVisibility(View.INVISIBLE);

        // Resolved on every call, not cached; it is the unselected typeface, while the selected
        // tab switches to the default bold.
        Typeface fontMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        int selectedColor = android.graphics.Color.parseColor("#1D2129");
        int unselectedColor = android.graphics.Color.parseColor("#5E6673");

        getBinding().tvTab1.setTextSize(18f);
        getBinding().tvTab1.setTypeface(fontMedium);
        getBinding().tvTab1.setTextColor(unselectedColor);

        getBinding().tvTab2.setTextSize(18f);
        getBinding().tvTab2.setTypeface(fontMedium);
        getBinding().tvTab2.setTextColor(unselectedColor);

        getBinding().tvTab4.setTextSize(18f);
        getBinding().tvTab4.setTypeface(fontMedium);
        getBinding().tvTab4.setTextColor(unselectedColor);

        switch (selectedIndex) {
            case 0:
                getBinding().viewTabBot1.setVisibility(View.VISIBLE);
                getBinding().tvTab1.setTextSize(22f);
                getBinding().tvTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                getBinding().tvTab1.setTextColor(selectedColor);
                break;
            case 1:
                getBinding().viewTabBot2.setVisibility(View.VISIBLE);
                getBinding().tvTab2.setTextSize(22f);
                getBinding().tvTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                getBinding().tvTab2.setTextColor(selectedColor);
                break;
            case 2:
                getBinding().viewTabBot4.setVisibility(View.VISIBLE);
                getBinding().tvTab4.setTextSize(22f);
                getBinding().tvTab4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                getBinding().tvTab4.setTextColor(selectedColor);
                break;
        }
    }

    /**
     * The loop in initCreate already set 20sp; selected views keep 20sp bold with color_282828,
     * unselected ones shrink to 16sp normal with color_666666.
     */
    private void updateTabItemStyle(View tabView, boolean isSelected) {
        if (isSelected) {
            // 选中状态：深色、加大加粗字号
            TextView textView = tabView.findViewById(R.id.nameView);
            textView.setTextSize(20);
            textView.setTextColor(getResources().getColor(R.color.color_282828));
            textView.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));

        } else {
            // 未选中状态：浅色、普通字号
            TextView textView = tabView.findViewById(R.id.nameView);
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.color_666666));
            textView.setTypeface(android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

        }
    }

    /**
     * Both branches look up the same R.id.statusIndicator view, so one pill serves either mode.
     * Only the current branch's three fields are assigned; the other branch's fields keep whatever
     * they held, which is null on the first call. Both branches make the pill visible and hide
     * ivConversMore, and updateBottomVisibility may hide the pill again in online or edit mode.
     */
    public final void bindStatusIndicator() {
        // Bind views based on Onoff status
        if (UserSession.INSTANCE.getOnoff() == 1) {// Show status indicator (在线/勿扰)
            // Looked up from the binding root by id rather than through a binding field, so the
            // pill may be missing from the layout; each use below is null-checked.
            statusIndicatorView = getBinding().getRoot().findViewById(R.id.statusIndicator);
            statusIconView = statusIndicatorView != null ? statusIndicatorView.findViewById(R.id.ivStatusIcon) : null;
            statusTextView = statusIndicatorView != null ? statusIndicatorView.findViewById(R.id.tvStatusText) : null;
            
            if (statusIndicatorView != null) {
                statusIndicatorView.setVisibility(View.VISIBLE);
            }
            getBinding().ivConversMore.setVisibility(View.GONE);
            
            // Update status display
            refreshStatusIndicatorAsync();
            
            // Bind click listener
            if (statusIndicatorView != null) {
                // Taps are ignored while the previous status dialog is still showing, so repeated
                // taps cannot stack dialogs.
                statusIndicatorView.setOnClickListener(v -> {
                    if (statusDialog != null && statusDialog.isShowing()) return;
                    showStatusDialog();
                });
            }
        } else {
            // Show fate video status indicator (缘分视频：开/关)
            videoStatusView = getBinding().getRoot().findViewById(R.id.statusIndicator);
            videoStatusIconView = videoStatusView != null ? videoStatusView.findViewById(R.id.ivStatusIcon) : null;
            videoStatusTextView = videoStatusView != null ? videoStatusView.findViewById(R.id.tvStatusText) : null;
            
            if (videoStatusView != null) {
                videoStatusView.setVisibility(View.VISIBLE);
            }
            getBinding().ivConversMore.setVisibility(View.GONE);
            
            // Update status display
            refreshFateVideoStatusAsync();
            
            // Bind click listener
            if (videoStatusView != null) {
                // Same guard as the status pill, against fateVideoDialog.
                videoStatusView.setOnClickListener(v -> {
                    if (fateVideoDialog != null && fateVideoDialog.isShowing()) return;
                    showFateVideoDialog();
                });
            }
        }
    }

    /**
     * One LongRef is shared by the "more" and "sort" listeners, so the 300 ms window spans both
     * buttons: a tap on sort within 300 ms of an accepted tap on more is dropped.
     */
    public final void bindClickListeners() {
        Ref.LongRef lastClickTime = new Ref.LongRef();

        View.OnClickListener moreClick = v -> onMoreMenuClicked(lastClickTime, this, v);

        View.OnClickListener sortClick = v -> onSortClicked(lastClickTime, this, v);

        getBinding().btnMessageCleanMenu.setOnClickListener(moreClick);
        getBinding().ivMessageCleanMenu.setOnClickListener(moreClick);
        getBinding().btnMessageSortMenu.setOnClickListener(sortClick);
        getBinding().ivMessageSortMenu.setOnClickListener(sortClick);

        // Back leaves manage mode; select-all and delete act on the conversation list's selection
        // through the static helpers below.
        getBinding().tvConversationManageBack.setOnClickListener(v -> exitEditMode());
        getBinding().tvConversationManageSelectAll.setOnClickListener(v -> toggleSelectAll(this, v));
        getBinding().tvConversationManageDelete.setOnClickListener(v -> onDeleteClicked(this, v));

        updateBottomVisibility();
    }

    private static void onStatusIconClicked(MsgFragment fragment, View view) {
        if (ClickGuard.isFastClick()) return;
        fragment.showStatusMenu();
    }

    /**
     * Uses elapsedRealtime, which does not jump with wall-clock changes. The stored time moves
     * only when a click is accepted. Example: accepted at 10000, a tap at 10250 is dropped (250 <
     * 300), a tap at 10310 passes (310 >= 300) and stores 10310.
     */
    private static void onMoreMenuClicked(Ref.LongRef lastClickTime, MsgFragment fragment, View view) {
        long currentTime = android.os.SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime.element < 300L) return;
        lastClickTime.element = currentTime;
        fragment.showMessageCleanMenu();
    }

    private static void onSortClicked(Ref.LongRef lastClickTime, MsgFragment fragment, View view) {
        long currentTime = android.os.SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime.element < 300L) return;
        lastClickTime.element = currentTime;
        fragment.showSortMenu();
    }


    /**
     * Builds a new bottom sheet on every call; the dialog is not stored in a field, so
     * onDestroyView does not dismiss it.
     */
    public final void showMessageCleanMenu() {
        AppDialog cleanMenuDialog = new AppDialog(requireActivity(), com.torletor.lib_common.R.style.ShareDialog);
        cleanMenuDialog.setContentView(R.layout.dialog_message_clean_menu);
        Window mWindow = cleanMenuDialog.getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            mParams.gravity = Gravity.BOTTOM;
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(mParams);
        }
        // Mark-all-read posts the same MsgAsReadAll(1) event that the status menu's action 1 posts
        // via confirmMenuAction.
        cleanMenuDialog.findViewById(R.id.tvMarkAllRead).setOnClickListener(v -> onMarkAllReadClicked(cleanMenuDialog, v));
        ((TextView) cleanMenuDialog.findViewById(R.id.tvConversationManage)).setOnClickListener(v -> onConversationManageClicked(this, cleanMenuDialog, v));
        ((TextView) cleanMenuDialog.findViewById(R.id.tvCancel)).setOnClickListener(v -> dismissBottomSheet(cleanMenuDialog, v));
        cleanMenuDialog.show();
    }

    private static void onMarkAllReadClicked(AppDialog dialog, View view) {
        // 发送全部已读事件
        EventBus.getDefault().post(new MsgAsReadAll(1));
        dialog.dismiss();
    }

    private static void onConversationManageClicked(MsgFragment fragment, AppDialog dialog, View view) {
        // Enter edit/manage mode
        fragment.enterEditMode();
        // enterEditMode runs before the sheet closes, so the manage bar is already showing when
        // the dialog goes away.
        dialog.dismiss();
    }

    private static void dismissBottomSheet(AppDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Each call replaces the popup: the old one is dismissed, a new one is built with the current
     * listeners and stored in sortPopup. The popup is focusable and touchable outside, so a tap
     * outside dismisses it.
     */
    public final void showSortMenu() {
        // Dismiss any existing popup first
        if (sortPopup != null) {
            sortPopup.dismiss();
        }

        // Inflate the popup layout
        View popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_message_sort_menu, null);
        
        // Create PopupWindow - height wraps content
        PopupWindow popupWindow = new PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        );
        
        // Set popup properties
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 8dp converted to pixels with the display density.
        popupWindow.setElevation(8 * getResources().getDisplayMetrics().density);
        
        // Store reference
        sortPopup = popupWindow;

        // Bind click listeners
        bindSortItem(popupView, this, popupWindow, R.id.tvSortByTime, "time", "已按时间排序");
        // Each option carries a sort key for ChatMsgFragment.applySortMode and the toast text
        // shown afterwards; the popup is dismissed after the option is applied.
        bindSortItem(popupView, this, popupWindow, R.id.tvSortByHeart, "heart", "已按心动值排序");
        bindSortItem(popupView, this, popupWindow, R.id.tvSortFriendUnreplied, "friend_unreplied", "已筛选好友未回复");
        bindSortItem(popupView, this, popupWindow, R.id.tvSortWaitReply, "wait_reply", "已筛选待我回复");

        // Calculate position: right edge aligned with button, below button
        int popupWidth = (int) (168 * getResources().getDisplayMetrics().density);
        // The popup's width is taken as 168dp and xOffset aligns its right edge with the button's
        // right edge. Example at density 3: popupWidth 504, an unmeasured button falls back to
        // 216, xOffset = 216 - 504 = -288 and yOffset = 18.
        int buttonWidth = getBinding().btnMessageSortMenu.getWidth();
        // getWidth() returns 0 before the button has been laid out, hence the 72dp fallback.
        if (buttonWidth <= 0) {
            buttonWidth = (int) (72 * getResources().getDisplayMetrics().density);
        }
        
        int xOffset = buttonWidth - popupWidth;
        int yOffset = (int) (6 * getResources().getDisplayMetrics().density);
        
        // Show popup below the button
        popupWindow.showAsDropDown(getBinding().btnMessageSortMenu, xOffset, yOffset);
    }

    private static void bindSortItem(View popupView, MsgFragment fragment, PopupWindow popupWindow, int viewId, String sortType, String toast) {
        ((TextView) popupView.findViewById(viewId)).setOnClickListener(v -> onSortOptionClicked(fragment, sortType, toast, popupWindow, v));
    }

    private static void onSortOptionClicked(MsgFragment fragment, String sortType, String toastMessage, PopupWindow popupWindow, View view) {
        fragment.applySortOption(sortType, toastMessage);
        popupWindow.dismiss();
    }


    private static void onDeleteClicked(MsgFragment fragment, View view) {
        fragment.showDeleteConfirm();
    }

    /**
     * Decides the header layout. It returns early before the binding exists, because event
     * handlers and onResume may call it at any time. When UserSession is not in online mode, edit
     * mode is forced off and the chat page leaves manage mode. Edit mode then hides the right-hand
     * actions and both pills. Online mode shows the right-hand actions, hides the pills and syncs
     * status. Otherwise the pill matching getOnoff() is shown and redrawn asynchronously.
     */
    public final void updateBottomVisibility() {
        if (!isBindingInit()) return;
        boolean isOnline = UserSession.INSTANCE.isOnlineMode();
        if (!isOnline && isEditMode) {
            isEditMode = false;
            Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
            ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
            if (chatMsgFragment != null) {
                chatMsgFragment.exitManageMode();
            }
        }
        getBinding().conversationManageBar.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        getBinding().conversationManageHeader.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        getBinding().tabContainer.setVisibility(isEditMode ? View.GONE : View.VISIBLE);

        if (isEditMode) {
            getBinding().mianmianRightActions.setVisibility(View.GONE);
            if (statusIndicatorView != null) statusIndicatorView.setVisibility(View.GONE);
            if (videoStatusView != null) videoStatusView.setVisibility(View.GONE);
            getBinding().ivConversMore.setVisibility(View.GONE);
        } else {
            if (isOnline) {
                getBinding().mianmianRightActions.setVisibility(View.VISIBLE);
                if (statusIndicatorView != null) statusIndicatorView.setVisibility(View.GONE);
                if (videoStatusView != null) videoStatusView.setVisibility(View.GONE);
                getBinding().ivConversMore.setVisibility(View.GONE);
                // Runs on every non-edit online pass, including onResume and every page change;
                // syncStatusFromServer's own busy flags keep it from stacking requests.
                syncStatusFromServer();
            } else {
                getBinding().mianmianRightActions.setVisibility(View.GONE);
                getBinding().ivConversMore.setVisibility(View.GONE);
                
                // The field picked here is non-null only if bindStatusIndicator last ran with the
                // same getOnoff() value; otherwise the null check skips the visibility change and
                // only the redraw is posted.
                if (UserSession.INSTANCE.getOnoff() == 1) {
                    if (statusIndicatorView != null) statusIndicatorView.setVisibility(View.VISIBLE);
                    refreshStatusIndicatorAsync();
                } else {
                    if (videoStatusView != null) videoStatusView.setVisibility(View.VISIBLE);
                    refreshFateVideoStatusAsync();
                }
            }
        }
    }

    /**
     * Switches to page 0 first, because manage mode exists only on the conversation list; the
     * delete and select-all labels are reset from the chat page's current selection.
     */
    private void enterEditMode() {
        getBinding().viewPager.setCurrentItem(0);
        isEditMode = true;
        Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
        ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
        if (chatMsgFragment != null) {
            chatMsgFragment.enterManageMode();
        }
        updateBottomVisibility();
        updateBottomBarActions();
    }

    /**
     * Clears the flag and the chat page's manage mode before recomputing visibility, so
     * updateBottomVisibility sees isEditMode false and brings the tab strip back.
     */
    private void exitEditMode() {
        isEditMode = false;
        Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
        ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
        if (chatMsgFragment != null) {
            chatMsgFragment.exitManageMode();
        }
        updateBottomVisibility();
    }

    /**
     * Reads selection state from the chat page. Example: 3 selected gives "删除(3)"; 0 selected, or
     * no chat page, gives the bare label. The select-all button shows its cancel text only when
     * isAllSelected() is true.
     */
    public final void updateBottomBarActions() {
        Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
        ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
        int selected = chatMsgFragment != null ? chatMsgFragment.getSelectedManageableCount() : 0;
        boolean allSelected = chatMsgFragment != null && chatMsgFragment.isAllSelected();
        getBinding().tvConversationManageSelectAll.setText(allSelected ? "取消全选" : "全选");
        String ok = selected > 0 ? "删除(" + selected + ")" : "删除";
        getBinding().tvConversationManageDelete.setText(ok);

    }

    /**
     * The select-all and delete labels are refreshed right after toggling, so they match the new
     * selection.
     */
    private static void toggleSelectAll(MsgFragment fragment, View view) {
        Object item = CollectionsKt.getOrNull(fragment.getPageFragments(), 0);
        ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
        if (chatMsgFragment != null) {
            chatMsgFragment.toggleSelectAll();
        }
        fragment.updateBottomBarActions();
    }

    /**
     * Returns silently when the chat page is missing, and with a toast when nothing is selected.
     * Otherwise the buttons of the dialog returned by AlterDialogUtil are wired: cancel dismisses
     * it, confirm deletes the selected conversations.
     */
    public final void showDeleteConfirm() {
        Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
        ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
        if (chatMsgFragment == null) return;
        int selected = chatMsgFragment.getSelectedManageableCount();
        if (selected <= 0) {
            KotlinUtilKt.showToastDefault("请选择要删除的会话", false, 1, null);
            return;
        }
        Dialog dialog = AlterDialogUtil.commonDialogKind_1(
                getActivity(),
                "删除选中会话",
                "删除后数据无法恢复，请谨慎操作",
                "取消",
                "确定"
        );
        dialog.findViewById(R.id.common_cancel_tv).setOnClickListener(v -> {
            dismissAlertDialog(dialog, v);
        });
        dialog.findViewById(R.id.common_confirm_tv).setOnClickListener(v-> {
            confirmDeleteConversations(chatMsgFragment, this, dialog, v);
        });

    }

    /**
     * Show online/DND switch selection dialog
     */
    public final void showStatusDialog() {
        // Every call builds a new dialog and overwrites statusDialog, so only the newest one is
        // guarded by the pill's click listener and dismissed in onDestroyView.
        Dialog dialog = new Dialog(requireActivity(), com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(R.layout.dialog_status_selection);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);
        
        View onlineCard = dialog.findViewById(R.id.cardOnline);
        View dndCard = dialog.findViewById(R.id.cardDnd);
        TextView tvOnlineTitle = dialog.findViewById(R.id.tvOnlineTitle);
        TextView tvDndTitle = dialog.findViewById(R.id.tvDndTitle);
        
        // Initial state based on current mode
        boolean isDnd = UserSession.INSTANCE.getDndStatus() == 1;
        // Reads UserSession rather than isDndMode, so the highlighted card follows the stored
        // status.
        updateStatusOptions(onlineCard, dndCard, tvOnlineTitle, tvDndTitle, isDnd);
        
        // Online option click listener
        onlineCard.setOnClickListener(v -> onOnlineCardClicked(this, dialog, v));
        
        // DND option click listener
        dndCard.setOnClickListener(v -> onDndCardClicked(this, dialog, v));
        
        // Stored before show() so the reference is set as soon as the dialog is visible.
        statusDialog = dialog;
        dialog.show();
    }

    /**
     * Update status option UI
     */
    public final void updateStatusOptions(View onlineCard, View dndCard, TextView tvOnlineTitle, TextView tvDndTitle, boolean isDnd) {
        // Only selection state and typeface change; whatever the layout draws for selected cards
        // follows setSelected.
        if (isDnd) {
            // DND mode: highlight DND card, de-highlight online card
            dndCard.setSelected(true);
            onlineCard.setSelected(false);
            // Update text styles - bold for selected, normal for unselected
            tvDndTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvOnlineTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            // Online mode: highlight online card, de-highlight DND card
            onlineCard.setSelected(true);
            dndCard.setSelected(false);
            // Update text styles - bold for selected, normal for unselected
            tvOnlineTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDndTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Toggle between online and DND modes
     */
    public final void toggleDndStatus() {
        // Branches on the isDndMode field, not on UserSession. Leaving DND calls vcCloseIgone at
        // once with onDndDisabled; entering DND first asks for confirmation in showCallOffDialog.
        // Both paths only flip isDndMode, while switchToDndMode and switchStatus also write
        // UserSession and post DndStatusChangeEvent.
        if (isDndMode) {
            // Switch from DND to Online
            getMsgModule().vcCloseIgone(() -> onDndDisabled(this));
        } else {
            // Switch from Online to DND
            showCallOffDialog();
        }
    }

    /**
     * Switch to DND mode
     */
    public final void switchToDndMode() {
        // isStatusSwitching is shared with switchStatus, so only one DND change can be in flight.
        // It is cleared, and the dimmed pill restored to full opacity, only when MsgModule invokes
        // applyDndStatus.
        if (isStatusSwitching) {
            KotlinUtilKt.showToastDefault("状态切换中，请稍候", false, 1, null);
            return;
        }
        isStatusSwitching = true;
        if (statusIndicatorView != null) {
            statusIndicatorView.setAlpha(0.5f);
        }
        getMsgModule().vcIgone(() -> applyDndStatus(this));
    }
    
    /**
     * Update the online/DND indicator
     */
    private void updateDndStatusDisplay() {
        // Reads UserSession, not isDndMode, so the pill shows the stored status. Exceptions are
        // printed and swallowed, so a redraw failure does not reach the caller.
        try {
            // Example: stored status 1 shows the xxymwr icon, the "勿扰" text in #C93B2B and the dnd
            // pill background; any other value shows xxymzx, "在线" in #137347 and the online
            // background.
            boolean isDnd = UserSession.INSTANCE.getDndStatus() == 1;

            if (statusIconView != null) statusIconView.setImageResource(isDnd ? R.mipmap.xxymwr : R.mipmap.xxymzx);
            if (statusTextView != null) {
                statusTextView.setText(isDnd ? "勿扰" : "在线");
                statusTextView.setTextColor(isDnd ? 
                    android.graphics.Color.parseColor("#C93B2B") : 
                    android.graphics.Color.parseColor("#137347"));
            }
            if (statusIndicatorView != null) {
                statusIndicatorView.setBackgroundResource(isDnd ? 
                    R.drawable.main_top_header_pill_dnd : 
                    R.drawable.main_top_header_pill_online);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the fate video indicator (缘分视频：开/关)
     */
    private void updateFateVideoStatusDisplay() {
        // The try/catch prints and swallows any exception, so a failed redraw never reaches the
        // poster.
        try {
            // Also resyncs isFateVideoEnabled from UserSession, so every redraw corrects the field.
            isFateVideoEnabled = UserSession.INSTANCE.getFateVideoStatus() == 1;

            // Enabled uses the same icon and pill background as "online"; disabled uses the DND
            // icon and the neutral background with gray #5E6673 text.
            if (videoStatusIconView != null) {
                videoStatusIconView.setImageResource(isFateVideoEnabled ? R.mipmap.xxymzx : R.mipmap.xxymwr);
            }
            if (videoStatusTextView != null) {
                videoStatusTextView.setText(isFateVideoEnabled ? "缘分视频：开" : "缘分视频：关");
                videoStatusTextView.setTextColor(isFateVideoEnabled ? 
                    android.graphics.Color.parseColor("#137347") : 
                    android.graphics.Color.parseColor("#5E6673"));
            }
            if (videoStatusView != null) {
                videoStatusView.setBackgroundResource(isFateVideoEnabled ? 
                    R.drawable.main_top_header_pill_online : 
                    R.drawable.main_top_header_pill_neutral);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步主页面状态：
     * Onoff=1 且处于勿扰时切回在线；
     * 否则缘分视频未开启时检查是否已上传视频，已上传则开启缘分视频
     */
    public final void syncStatusFromServer() {
        // Both the DND and the fate-video path act only in online mode. The fate-video path never
        // turns the feature off; it turns it on only after the video check confirms a video. Its
        // isFateVideoRequesting and isFateVideoSwitching guards make repeat calls no-ops while
        // work is in flight.
        if (!UserSession.INSTANCE.isOnlineMode()) return;
        if (UserSession.INSTANCE.getOnoff() == 1) {
            // 显示状态：在线/勿扰
            int serverValue = UserSession.INSTANCE.getDndStatus();
            if (serverValue == 1) {
                // 勿扰中，切换到在线
                switchStatus(false);
            }
        } else {
            // 显示状态：缘分视频开/关
            int serverValue = UserSession.INSTANCE.getFateVideoStatus();// 缘分视频状态
            if (serverValue == 1) {//开启
                return;
            }
            // 防止重复请求
            if (isFateVideoRequesting || isFateVideoSwitching) {
                return;
            }
            // 异步请求拉取视频信息
            isFateVideoRequesting = true;
            // isFateVideoRequesting is cleared only inside this callback, so the guard stays up
            // until loadFateVideoStatus answers.
            loadFateVideoStatus(hasVideo -> {
                isFateVideoRequesting = false;
                // 已上传视频且缘分视频未开启时，静默开启
                if (hasVideo && UserSession.INSTANCE.getFateVideoStatus() != 1) {
                    // false here means no toasts: the feature is switched on silently.
                    setFateVideoEnabled(false);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * 防止重复请求缘分视频状态的标志
     */
    public boolean isFateVideoRequesting = false;


    /**
     * 回调是否已上传视频；有缓存的视频地址时直接使用，否则请求用户信息
     */
    public final void loadFateVideoStatus(Function1<? super Boolean, Unit> callback) {
        // A non-null cache answers at once on the calling thread, with an empty string counting as
        // "no video". The cache is cleared in onResume and onDestroyView. On a miss the user info
        // request fills the cache and answers on the main thread. A cache hit does not refresh
        // UserSession's fate-video status.
        if (videoUrl != null) {
            callback.invoke(videoUrl.length() > 0);
            return;
        }

        getHomeViewModel().getUserInfo(UserSession.INSTANCE.getUserId(), userInfo -> onUserInfoLoaded(this, callback, userInfo));
    }


    /**
     * Dismiss the dialog
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 更新缘分视频选项UI
     */
    public final void updateFateVideoOptions(View cardOpen, View cardClose, TextView tvOpenTitle, TextView tvCloseTitle, boolean isEnabled) {
        // Uses setTypeface(null, style), so the titles switch between the default bold and normal
        // faces.
        if (isEnabled) {
            // 开启状态：选中开启卡片
            cardOpen.setSelected(true);
            cardClose.setSelected(false);
            
            // 更新文字样式 - 被选中的文字加粗
            tvOpenTitle.setTypeface(null, Typeface.BOLD);
            tvCloseTitle.setTypeface(null, Typeface.NORMAL);
        } else {
            // 关闭状态：选中关闭卡片
            cardOpen.setSelected(false);
            cardClose.setSelected(true);
            
            // 更新文字样式 - 被选中的文字加粗
            tvOpenTitle.setTypeface(null, Typeface.NORMAL);
            tvCloseTitle.setTypeface(null, Typeface.BOLD);
        }
    }
    
    /**
     * 关闭缘分视频
     */
    public final void toggleFateVideo() {
        // Always requests 0 (off). isFateVideoSwitching is shared with setFateVideoEnabled, so an
        // open and a close request cannot overlap, and the pill stays dimmed until
        // onFateVideoCloseResult runs.
        if (isFateVideoSwitching) {
            KotlinUtilKt.showToastDefault("缘分视频状态切换中，请稍候", false, 1, null);
            return;
        }
        isFateVideoSwitching = true;
        if (videoStatusView != null) {
            videoStatusView.setAlpha(0.5f);
        }

        //调用MsgModule的缘分视频切换方法，传入0（关闭）
        getMsgModule().setFateVideoStatus(0, success -> onFateVideoCloseResult(this, success));
    }
    
    /**
     * 开启缘分视频；enabled 为 true 时提示结果
     */
    public final void setFateVideoEnabled(boolean enabled) {
        // The parameter controls only toasts; the request always asks for 1. Example:
        // syncStatusFromServer passes false for a silent switch, while handleFateVideoResult goes
        // through setFateVideoEnabledDefault, which turns its false into true, so that
        // user-started switch shows toasts.
        if (isFateVideoSwitching) {
            if (enabled) {
                KotlinUtilKt.showToastDefault("缘分视频状态切换中，请稍候", false, 1, null);
            }
            return;
        }

        isFateVideoSwitching = true;
        if (videoStatusView != null) {
            videoStatusView.setAlpha(0.5f);
        }
        
        //调用MsgModule的缘分视频切换方法，传入1（开启）
        getMsgModule().setFateVideoStatus(1, success -> onFateVideoOpenResult(this, enabled, success));
    }
    
    /**
     * Set before each MsgModule fate-video request and cleared at the start of both result
     * callbacks.
     */
    public boolean isFateVideoSwitching = false;
    
    /**
     * 更新视频状态显示（异步版本）
     */
    public final void refreshFateVideoStatusAsync() {
        // Posting defers the redraw to a later main-thread pass, so it can be called from any
        // thread, including module callbacks.
        ThreadExecutors.postOnMainThread(this::updateFateVideoStatusDisplay);
    }


    /**
     * 切换到在线状态（关闭勿扰）
     */
    public final void switchStatus(boolean showToast) {
        // 防止重复点击
        if (isStatusSwitching) {
            // showToast gates both this busy toast and the success toast in applyOnlineStatus.
            // syncStatusFromServer passes false; the online card goes through switchStatusDefault,
            // which yields true.
            if (showToast) KotlinUtilKt.showToastDefault("状态切换中，请稍候", false, 1, null);
            return;
        }
        isStatusSwitching = true;
        
        // 更新视觉状态为切换中
        if (statusIndicatorView != null) {
            statusIndicatorView.setAlpha(0.5f);
        }
        
        // 调用MsgModule的方法切换到在线状态
        getMsgModule().vcCloseIgone(() -> applyOnlineStatus(this, showToast));
    }

    /**
     * While a check is running, taps only toast. If already enabled, the dialog just closes.
     * Otherwise the flag is raised and the check starts after 50 ms, with the dialog left open
     * until handleFateVideoResult closes it.
     */
    private static void onFateVideoOpenClicked(MsgFragment fragment, Dialog dialog, View view) {
        if (fragment.isCheckingFateVideo) {
            KotlinUtilKt.showToastDefault("正在检查视频状态...", false, 1, null);
            return;
        }
        if (fragment.isFateVideoEnabled) {
            dialog.dismiss();
            return;
        }
        fragment.isCheckingFateVideo = true;
        ThreadExecutors.postOnMainThreadDelayed(() -> verifyFateVideoStatus(fragment, dialog), 50L);
    }

    /**
     * Cleared only in handleFateVideoResult, so it stays set until loadFateVideoStatus answers.
     */
    public boolean isCheckingFateVideo = false;
    /**
     * 检查是否已上传视频，再处理结果
     */
    private static void verifyFateVideoStatus(MsgFragment fragment, Dialog statusDialog) {
        fragment.loadFateVideoStatus(enabled -> handleFateVideoResult(fragment, statusDialog, enabled));
    }

    /**
     * 处理视频检查结果
     *
     * @param fragment MsgFragment 实例
     * @param dialog 缘分视频对话框
     * @param enabled 是否已上传视频
     */
    private static Unit handleFateVideoResult(MsgFragment fragment, Dialog dialog, boolean enabled) {
        // The flag is cleared before either branch, so the open card can be retried afterwards.
        // Both branches close the selection dialog; the no-video branch waits 100 ms before
        // showing the upload prompt.
        fragment.isCheckingFateVideo = false;
        
        if (!enabled) {
            // 未上传视频：关闭当前弹窗，延迟显示上传提示
            dialog.dismiss();
            ThreadExecutors.postOnMainThreadDelayed(() -> showUploadPromptDelayed(fragment), 100L);
        } else {
            // 已上传视频：关闭弹窗，开启缘分视频
            dialog.dismiss();
            setFateVideoEnabledDefault(fragment, false, 1, null);
        }
        return Unit.INSTANCE;
    }


    /**
     * 显示上传视频提示弹窗（延迟执行，避免对话框冲突）
     *
     * @param fragment MsgFragment 实例
     */
    private static void showUploadPromptDelayed(MsgFragment fragment) {
        fragment.showUploadPrompt();
    }

    /**
     * 缓存视频地址，并在主线程应用用户信息
     */
    private static void onUserInfoLoaded(MsgFragment fragment, Function1 callback, UserMainInfoResBean userInfo) {
        // Caches the URL on whatever thread the view model calls back on; everything that touches
        // UserSession, views or the caller's callback is posted to the main thread.
        fragment.videoUrl = userInfo.getVideoUrl();
        ThreadExecutors.postOnMainThread(() -> applyFateVideoInfo(userInfo, fragment, callback));
    }

    /**
     * 应用缘分视频信息到主线程
     *
     * @param userInfo 用户信息
     * @param fragment MsgFragment 实例
     * @param callback 回调
     */
    private static void applyFateVideoInfo(UserMainInfoResBean userInfo, MsgFragment fragment, Function1 callback) {
        // The server's status is written before the callback runs, so callers such as
        // syncStatusFromServer see the fresh value when they re-check UserSession.
        UserSession.INSTANCE.setFateVideoStatus(userInfo.getFateVideoStatus());
        fragment.isFateVideoEnabled = userInfo.getFateVideoStatus() == 1;

        // Update indicator after confirming status from API
        fragment.refreshFateVideoStatusAsync();
        callback.invoke(userInfo.getVideoUrl().length() > 0);
    }

    /**
     * 显示上传视频提示弹窗
     */
    public final void showUploadPrompt() {
        // Built fresh on each call and not stored, so onDestroyView does not dismiss it; upload
        // dismisses it and then calls openNavigatorTab.
        Dialog dialog = new Dialog(requireActivity(), com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(R.layout.dialog_upload_video_prompt);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);
        
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        View btnUpload = dialog.findViewById(R.id.btnUpload);
        
        ivClose.setOnClickListener(v -> dismissUploadPrompt(dialog, v));
        
        btnUpload.setOnClickListener(v -> onUploadClicked(dialog, this, v));
        
        dialog.show();
    }

    private static void dismissUploadPrompt(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onUploadClicked(Dialog dialog, MsgFragment fragment, View view) {
        dialog.dismiss();
        fragment.openNavigatorTab();
    }

    private static void onDndCardClicked(MsgFragment fragment, Dialog dialog, View view) {
        // Acts only when the stored status is exactly 0, and the online card only when it is
        // exactly 1; any other value just closes the dialog.
        if (UserSession.INSTANCE.getDndStatus() == 0) {
            fragment.switchToDndMode();
        }
        dialog.dismiss();
    }

    private static void onOnlineCardClicked(MsgFragment fragment, Dialog dialog, View view) {
        if (UserSession.INSTANCE.getDndStatus() == 1) {
            switchStatusDefault(fragment, false, 1, null);
        }
        dialog.dismiss();

    }

    /**
     * Flips isDndMode rather than setting it, and leaves UserSession untouched. The next
     * onDndStatusChange re-reads isDndMode from UserSession.
     */
    private static void onDndEnabled(MsgFragment fragment) {
        KotlinUtilKt.showToastDefault("勿扰已开启", false, 1, null);
        // Runs as the vcIgone callback from confirmDndEnable, which has already dismissed its
        // sheet without waiting for this result.
        fragment.isDndMode = !fragment.isDndMode;
    }

    private static void dismissDialogIfAllowed(Dialog dialog, View view) {
        // A tap that ClickGuard treats as too fast is dropped without dismissing, so the user must
        // tap again.
        if (ClickGuard.isFastClick()) return;
        dialog.dismiss();
    }

    private static void confirmDndEnable(MsgFragment fragment, AppDialog dialog, View view) {
        // Dismisses right after sending the request instead of waiting for MsgModule's callback,
        // so the result reaches the user only as the toast in onDndEnabled.
        if (ClickGuard.isFastClick()) return;
        fragment.getMsgModule().vcIgone(() -> onDndEnabled(fragment));
        dialog.dismiss();
    }

    /**
     * A full-width bottom sheet whose only wired button is tvOk; its radius is applied with the
     * shared binding adapter before the listener is set.
     */
    public final void showCallOffDialog() {
        AppDialog dialog = new AppDialog(requireActivity(), com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(R.layout.dialog_chat_calloff_lay);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(mParams);
        TextView ok = dialog.findViewById(R.id.tvOk);
        DetailBindingAdaptersKt.commonViewRadius(ok,10);
        ok.setOnClickListener(v -> confirmDndEnable(this, dialog, v));
        dialog.show();
    }

    public final void applySortOption(String sortKey, String toastMessage) {
        // Jumps to page 0 first so the sorted list is the one on screen; the toast is shown even
        // if the chat page could not be found.
        getBinding().viewPager.setCurrentItem(0);
        Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
        ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
        if (chatMsgFragment != null) {
            chatMsgFragment.applySortMode(sortKey, false);
        }
        KotlinUtilKt.showToastDefault(toastMessage, false, 1, null);
    }

    private static void confirmDeleteConversations(ChatMsgFragment chatMsgFragment, MsgFragment fragment, Dialog dialog, View view) {
        // The count comes back from the chat page. Only a positive count leaves edit mode, and
        // this path sets isEditMode directly without calling exitManageMode as exitEditMode does.
        // The dialog closes in every case.
        int deleted = chatMsgFragment.deleteSelectedConversations();
        if (deleted > 0) {
            KotlinUtilKt.showToastDefault("已删除" + deleted + "个会话", false, 1, null);
            fragment.isEditMode = false;
            fragment.updateBottomVisibility();
        }
        dialog.dismiss();
    }

    private static void dismissAlertDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Prompts only when the permission is missing and FloatingWindowHelper allows another prompt;
     * trackTabSwitch calls this each time the call tab is selected.
     */
    public final void checkFloatingWindowPermission() {
        FloatingWindowHelper helper = FloatingWindowHelper.INSTANCE;
        Context context = requireContext();
        if (!helper.checkFloatPermission(context)) {
            if (helper.shouldShowFloatingWindowDialog()) showFloatingWindowPermissionDialog();
        }
    }

    public final void showFloatingWindowPermissionDialog() {
        Dialog dialog = new Dialog(requireActivity(), com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(R.layout.dialog_floating_window_permission);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnEnableNow = dialog.findViewById(R.id.btnEnableNow);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        // The first manufacturer match replaces the layout's default description; devices matching
        // neither keep the text from the layout.
        if (isVivoDevice()) {
            tvDescription.setText("避免错过Ta的视频来电，请开启「悬浮窗」权限，并在权限管理中打开「后台弹出界面/锁屏显示」");
        } else if (isXiaomiDevice()) {
            tvDescription.setText("避免错过Ta的视频来电和消息提醒，请在小米设置中开启「悬浮窗」「横幅通知」「锁屏通知」和「后台弹出界面」");
        }

        btnCancel.setOnClickListener(v -> dismissDialogIfAllowed(dialog, v));
        btnEnableNow.setOnClickListener(v -> onFloatingPermissionConfirmed(dialog, this, v));
        // Recorded before show(), so the helper counts the prompt even if the user dismisses it at
        // once.
        FloatingWindowHelper.INSTANCE.recordFloatingWindowDialogShown();
        dialog.show();
    }

    private static void onFloatingPermissionConfirmed(Dialog dialog, MsgFragment fragment, View view) {
        if (ClickGuard.isFastClick()) return;
        dialog.dismiss();
        fragment.handleFloatingPermission();
    }

    /**
     * The second manufacturer check routes to an in-app guide and returns. The first tries its
     * vendor page, and only a false result falls through to the generic settings screen. Because
     * openVivoPermissionPage also returns false after opening its app-details fallback, that path
     * starts two settings screens.
     */
    public final void handleFloatingPermission() {
        if (isXiaomiDevice()) {
            RouteNavigator.navigate("/usercenter/AndroidMsgGuideActivity");
            return;
        }
        if (isVivoDevice()) {
            boolean success = openVivoPermissionPage();
            if (success) return;
        }
        
        FloatingWindowHelper helper = FloatingWindowHelper.INSTANCE;
        Context context = requireContext();
        helper.openFloatingWindowSettings(context);
    }

    public final boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        // Case-insensitive substring match on either Build.MANUFACTURER or Build.BRAND.
        return StringsKt.contains(manufacturer, "vivo", true) || StringsKt.contains(brand, "vivo", true);
    }

    public final boolean isXiaomiDevice() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        // Four case-insensitive substring checks; either substring in either field is enough.
        return StringsKt.contains(manufacturer, "xiaomi", true) || StringsKt.contains(manufacturer, "redmi", true) || StringsKt.contains(brand, "xiaomi", true) || StringsKt.contains(brand, "redmi", true);
    }

    public final boolean openVivoPermissionPage() {
        try {
            String model = Build.MODEL != null ? Build.MODEL : "";
            // Example: model "vivo Y85" contains Y85 but not Y85A, so it takes the older
            // component; "vivo Y85A" fails the second test and takes the newer one.
            boolean isY85NotY85A = StringsKt.contains(model, "Y85", true) && !StringsKt.contains(model, "Y85A", true);
            Intent intent = new Intent();
            
            // 判断是否为需要使用旧版跳转方式的设备
            boolean isOldVivoDevice = isY85NotY85A || StringsKt.contains(model, "vivo Y53L", true);
            
            if (isOldVivoDevice) {
                // Y85（非Y85A）/vivo Y53L 使用旧版特殊方式
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                intent.putExtra("tabId", "1");
            } else {
                // 其他 vivo 设备使用新版跳转方式
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                intent.setAction("secure.intent.action.softPermissionDetail");
            }
            
            // Both branches pass this app's package name under the same extra key.
            intent.putExtra("packagename", requireContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any exception here, such as a missing target activity, drops into the app-details
            // fallback; true is returned only when this launch succeeded.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 备用方案：打开应用详情页
            try {
                Intent fallbackIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                fallbackIntent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fallbackIntent);
                KotlinUtilKt.showToastDefault("请在权限页打开后台弹出界面/锁屏显示", false, 1, null);
            } catch (Exception fallbackException) {
                KotlinUtilKt.showToastDefault("无法打开设置页面", false, 1, null);
            }
        }
        return false;
    }

    /**
     * 显示缘分视频选择弹窗
     */
    public final void showFateVideoDialog() {
        // Sync current status from local config
        isFateVideoEnabled = UserSession.INSTANCE.getFateVideoStatus() == 1;
        
        // isFateVideoEnabled was just re-synced from UserSession, so the selected card matches the
        // stored status rather than a stale field value.
        Dialog dialog = new Dialog(requireActivity(), com.torletor.lib_common.R.style.ShareDialog);
        dialog.setContentView(R.layout.dialog_fate_video_selection);
        
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);
        
        // 获取视图
        View cardOpen = dialog.findViewById(R.id.cardOpen);
        View cardClose = dialog.findViewById(R.id.cardClose);
        TextView tvOpenTitle = dialog.findViewById(R.id.tvOpenTitle);
        TextView tvCloseTitle = dialog.findViewById(R.id.tvCloseTitle);
        
        // 初始状态根据当前缘分视频状态
        updateFateVideoOptions(cardOpen, cardClose, tvOpenTitle, tvCloseTitle, isFateVideoEnabled);
        
        // 开启卡片点击事件 - 延迟检查视频状态
        cardOpen.setOnClickListener(v -> onFateVideoOpenClicked(this, dialog, v));
        
        // 关闭卡片点击事件
        cardClose.setOnClickListener(v -> onFateVideoCloseClicked(this, dialog, v));
        
        // Stored for the same reasons as statusDialog: the pill listener skips taps while it
        // shows, and onDestroyView dismisses it.
        fateVideoDialog = dialog;
        dialog.show();
    }

    private static void onFateVideoCloseClicked(MsgFragment fragment, Dialog dialog, View view) {
        // Only an enabled feature is turned off; choosing close while already off just closes the
        // dialog.
        if (fragment.isFateVideoEnabled) {
            dialog.dismiss();
            fragment.toggleFateVideo();
        } else {
            dialog.dismiss();
        }
    }

    public final void openNavigatorTab() {
        Navigator.INSTANCE.openNavigation("", 0);
    }

    /**
     * Cached result of the user info request: null means not checked since the last resume, an
     * empty string means checked with no video.
     */
    @Nullable
    public String videoUrl = null;
    /**
     * Sets the same transparent color and flags as applyStatusBarStyle, so pausing leaves the
     * status bar looking the same as it does while resumed.
     */
    public final void resetStatusBarColor() {
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            Window window = hostActivity.getWindow();
            if (window != null) {
                // 沉浸式：状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
                // LAYOUT_FULLSCREEN draws content under the status bar; LIGHT_STATUS_BAR asks for
                // dark status bar icons.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    private void applyStatusBarStyle() {
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            Window window = hostActivity.getWindow();
            if (window != null) {
                // 沉浸式：状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
                // 内容延伸到状态栏下，状态栏浅色模式（深色图标）
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public final void showStatusMenu() {
        // The menu is built with isDndMode, so its DND entry follows the field, not UserSession.
        MsgMenuPopup popupController = new MsgMenuPopup(getActivity(), isDndMode);
        // Menu actions are routed to onStatusMenuAction through this callback.
        popupController.setOnMenuClickListener(createStatusMenuCallback());
        popupController.showAt(getBinding().ivConversMore);
    }

    public final MsgMenuPopup.OnMenuClickListener createStatusMenuCallback() {
        return action -> onStatusMenuAction(action);
    }

    public final void onStatusMenuAction(int action) {
        // 3: 切换勿扰；1: 一键已读；2: 删除全部消息
        if (action == 3) {
            toggleDndStatus();
            return;
        }
        // Only actions 1 and 2 have text; any other value other than 3 still builds a dialog with
        // empty title and description. Example: action 2 confirmed posts MsgAsReadAll(2).
        String title = action == 1 ? "一键已读" : action == 2 ? "确定删除全部消息" : "";
        String desc = action == 1 ? "未读气泡会清除，但消息不会丢失" : action == 2 ? "删除后数据无法恢复，请谨慎操作" : "";
        Dialog dialog = AlterDialogUtil.commonDialogKind_1(
                getActivity(),
                title,
                desc,
                "取消",
                "确定"
        );
        dialog.findViewById(R.id.common_cancel_tv).setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.findViewById(R.id.common_confirm_tv).setOnClickListener(v -> confirmMenuAction(action, dialog, v));
    }

    private static void confirmMenuAction(int action, Dialog dialog, View view) {
        // The menu's action number becomes the event's argument unchanged, so receivers tell "read
        // all" (1) from "delete all" (2) by that value.
        EventBus.getDefault().post(new MsgAsReadAll(action));
        dialog.dismiss();
    }

    /**
     * Same as onDndEnabled: flips isDndMode and leaves UserSession as it is.
     */
    private static void onDndDisabled(MsgFragment fragment) {
        KotlinUtilKt.showToastDefault("勿扰已关闭", false, 1, null);
        // Runs as the vcCloseIgone callback from toggleDndStatus.
        fragment.isDndMode = !fragment.isDndMode;
    }

    /**
     * Indexes outside 0..2 are ignored. Before the binding exists the index is parked in
     * pendingPageIndex, and a later call overwrites an earlier one. Example: selectPage(2) before
     * initCreate makes initCreate jump to the call list without animation.
     */
    public final void selectPage(int i) {
        if (i >= 0 && i < getPageFragments().size()) {
            if (!isBindingInit()) {
                pendingPageIndex = i;
            } else {
                getBinding().viewPager.setCurrentItem(i);
            }
        }
    }

    @Nullable
    public Integer pendingPageIndex;
    /**
     * Guards switchToDndMode and switchStatus; the toggleDndStatus path does not check or set it.
     */
    public boolean isStatusSwitching = false;

    /**
     * 刷新聊天页会话列表
     */
    public final void refreshChatList() {
        Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
        ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
        if (chatMsgFragment != null) {
            // Passes true, whereas onPageSelected passes false when returning to page 0.
            chatMsgFragment.refreshSelfMessages2(true);
        }
    }

    /**
     * 勿扰开启成功后更新状态并通知其他页面
     */
    private static void applyDndStatus(MsgFragment fragment) {
        // Sets isDndMode and UserSession explicitly, then broadcasts DndStatusChangeEvent.
        // onDndStatusChange will then re-read 1 from UserSession.
        fragment.isStatusSwitching = false;
        if (fragment.statusIndicatorView != null) {
            // Undoes the 0.5 alpha set by switchToDndMode when the request started.
            fragment.statusIndicatorView.setAlpha(1.0f);
        }
        KotlinUtilKt.showToastDefault("已切换至勿扰模式", false, 1, null);
        fragment.isDndMode = true;
        UserSession.INSTANCE.setDndStatus(1);
        fragment.refreshStatusIndicatorAsync();
        EventBus.getDefault().post(new DndStatusChangeEvent());
    }

    /**
     * Writes 0 to UserSession before broadcasting, because onDndStatusChange reads UserSession, not
     * the event.
     */
    private static void applyOnlineStatus(MsgFragment fragment, boolean showToast) {
        fragment.isStatusSwitching = false;
        if (fragment.statusIndicatorView != null) {
            fragment.statusIndicatorView.setAlpha(1.0f);
        }
        // syncStatusFromServer passes false, so the automatic switch back to online shows no
        // toast.
        if (showToast) {
            KotlinUtilKt.showToastDefault("已切换至在线状态", false, 1, null);
        }
        fragment.isDndMode = false;
        UserSession.INSTANCE.setDndStatus(0);
        fragment.refreshStatusIndicatorAsync();
        // 发送状态变更事件，通知其他页面
        EventBus.getDefault().post(new DndStatusChangeEvent());
    }

    /**
     * The busy flag and full opacity are restored before the result is examined, so a failed
     * attempt can be retried. Only success writes 1 to UserSession and redraws.
     */
    private static void onFateVideoOpenResult(MsgFragment fragment, boolean showToast, Boolean success) {
        fragment.isFateVideoSwitching = false;
        if (fragment.videoStatusView != null) {
            fragment.videoStatusView.setAlpha(1.0f);
        }
        if (success) {
            if (showToast) {
                KotlinUtilKt.showToastDefault("已开启缘分视频", false, 1, null);
            }
            fragment.isFateVideoEnabled = true;
            UserSession.INSTANCE.setFateVideoStatus(1);
            fragment.refreshFateVideoStatusAsync();
        } else {
            if (showToast) {
                KotlinUtilKt.showToastDefault("开启失败，请稍后重试", false, 1, null);
            }
        }
    }

    /**
     * Same order as the open result. Only success writes 0 to UserSession. Both outcomes always show
     * a toast.
     */
    private static void onFateVideoCloseResult(MsgFragment fragment, Boolean success) {
        fragment.isFateVideoSwitching = false;
        if (fragment.videoStatusView != null) {
            fragment.videoStatusView.setAlpha(1.0f);
        }
        if (success) {
            KotlinUtilKt.showToastDefault("已关闭缘分视频", false, 1, null);
            fragment.isFateVideoEnabled = false;
            UserSession.INSTANCE.setFateVideoStatus(0);
            fragment.refreshFateVideoStatusAsync();
        } else {
            KotlinUtilKt.showToastDefault("关闭失败，请稍后重试", false, 1, null);
        }
    }

    /**
     * 刷新在线/勿扰状态显示
     */
    public final void refreshStatusIndicatorAsync() {
        // Same deferral as refreshFateVideoStatusAsync; the redraw reads UserSession when it runs,
        // not when it was posted.
        ThreadExecutors.postOnMainThread(this::updateDndStatusDisplay);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBarStyle();
        // 清除缓存的视频地址
        videoUrl = null;
        
        // Re-sorts only if the conversation list is the current page and the user has not asked to
        // keep the order.
        if (getBinding().viewPager.getCurrentItem() == 0 && !UserSession.INSTANCE.isKeepSortOrder()) {
             Object item = CollectionsKt.getOrNull(getPageFragments(), 0);
             ChatMsgFragment chatMsgFragment = item instanceof ChatMsgFragment ? (ChatMsgFragment) item : null;
             if (chatMsgFragment != null) {
                 chatMsgFragment.refreshSelfMessagesSort();
             }
        }
        
        // Runs last so the header reflects the current UserSession values, which also covers
        // DndStatusChangeEvent posts missed while stopped.
        updateBottomVisibility();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        resetStatusBarColor();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an already-registered subscriber registers again, hence the
        // isRegistered check; no events are received between onStop and the next onStart.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and reads DND state from UserSession. Where this class posts the
     * event, it is built with no arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDndStatusChange(DndStatusChangeEvent event) {
        isDndMode = UserSession.INSTANCE.getDndStatus() == 1;
        // Redraws the header from the value just read, which also triggers syncStatusFromServer in
        // online mode.
        updateBottomVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAppInit2Updated(AppInit2UpdatedEvent event) {
        // The event's contents are not read; the header is recomputed from UserSession as it
        // stands.
        updateBottomVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the dialogs and popup held in fields are dismissed here; the clean menu, call-off
        // sheet, upload prompt and permission dialog are not tracked.
        if (statusDialog != null) statusDialog.dismiss();
        statusDialog = null;
        if (fateVideoDialog != null) fateVideoDialog.dismiss();
        fateVideoDialog = null;
        if (sortPopup != null) sortPopup.dismiss();
        sortPopup = null;
        videoUrl = null;
    }

    // 刷新通话列表
    public final void refreshCallList() {
        // Index 2 is the call list; the page refreshes only if it reports itself visible.
        Object item = CollectionsKt.getOrNull(getPageFragments(), 2);
        RtcCallListFragment rtcCallListFragment = item instanceof RtcCallListFragment ? (RtcCallListFragment) item : null;
        if (rtcCallListFragment != null) {
            rtcCallListFragment.refreshIfVisible();
        }
    }

    // 切换刷新
    public final void trackTabSwitch(int position) {
        // Page 0 is neither tracked nor refreshed here, because onPageSelected refreshes the
        // conversation list itself. Selecting the call tab may also trigger the floating-window
        // prompt.
        switch (position) {
            case 1:
                Analytics.trackDefault(Analytics.INSTANCE,"switch_friends",null,2,null);
                refreshQmdChat();
                break;
            case 2:
                Analytics.trackDefault(Analytics.INSTANCE,"switch_calltab",null,2,null);
                refreshCallList();
                checkFloatingWindowPermission();
                break;
            default:
                break;
        }
    }

    public final void refreshQmdChat() {
        // Index 1 is the close-friends chat; refreshIfReady leaves the decision to refresh to that
        // page.
        Object item = CollectionsKt.getOrNull(getPageFragments(), 1);
        QmdChatFragment qmdChatFragment = item instanceof QmdChatFragment ? (QmdChatFragment) item : null;
        if (qmdChatFragment != null) {
            qmdChatFragment.refreshIfReady();
        }
    }

    private static void switchStatusDefault(MsgFragment fragment, boolean showToast, int mask, Object marker) {
        // Bit 1 of mask substitutes the default true for showToast, whatever was passed; marker is
        // not read. Example: (false, 1, null) calls switchStatus(true).
        if ((mask & 1) != 0) {
            showToast = true;
        }
        fragment.switchStatus(showToast);
    }

    private static /* synthetic */ void setFateVideoEnabledDefault(MsgFragment fragment, boolean enabled, int mask, Object marker) {
        // Same rule: with bit 1 set, enabled becomes true, so handleFateVideoResult's call ends up
        // showing toasts.
        if ((mask & 1) != 0) {
            enabled = true;
        }
        fragment.setFateVideoEnabled(enabled);
    }

}
