/*
 * Shows one of four contact lists, chosen by the intent's contactType extra, with pull-to-refresh
 * and paged load-more. initView sets the title, wires both adapters and the refresh layout, marks
 * the followed or fans unread state as viewed, and requests the first page. The LiveData observers
 * set up in initData fill the list and close the refresh or load-more state. Type 0 uses the
 * friend adapter and FriendPage results; other types use the contact adapter with first-page and
 * next-page lists. pageIndex is shared by requests and callbacks, and destroying the screen posts
 * a ReloadMineInfoEvent.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.bean.ReloadMineInfoEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.helper.MineSocialUnreadStore;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.AttentionBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.ContactAdapter;
import com.torletor.module_minecenter.databinding.UserActContactUserLayBinding;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;
import com.tencent.qcloud.tuikit.tuichat.custom.FriendAdapter;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import unnamed.LazyFactoryKt;
import kotlin.Lazy;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import unnamed.ThreadExecutors;
import kotlin.Unit;

public final class ContactUserActivity extends BaseBindingActivity<UserActContactUserLayBinding> {
    // 0: friends, 1: followed, 2: fans, 3: mutual follows
    public final Lazy contactType = LazyFactoryKt.lazy(() -> contactType_delegate$lambda$2(this));
    /**
     * Page number sent with the next request. Refresh and a reloading unfollow reset it to 1.
     * Contact callbacks add one per delivered page, while friend callbacks set it from the
     * received page number.
     */
    public int pageIndex = 1;
    /**
     * Activity-scoped view model built from the activity's store and default factory. Because null
     * is passed as the extras producer, it also gets the default creation extras.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserDefViewModel.class), new ContactUserActivity$ActivityViewModelStoreProducer(this), new ContactUserActivity$ActivityViewModelFactoryProducer(this), new ContactUserActivity$ActivityCreationExtrasProducer(null, this));
    /**
     * Built on first use with an empty list and the contact type, so the adapter knows which kind
     * of list it renders.
     */
    public final Lazy contactAdapter = LazyFactoryKt.lazy(() -> contactAdapter_delegate$lambda$0(this));
    /**
     * Starts with an empty list; it is attached to the list view only for type 0.
     */
    public final Lazy friendAdapter = LazyFactoryKt.lazy(ContactUserActivity::friendAdapter_delegate$lambda$1);

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_contact_user_lay;
    }

    public final FriendAdapter getFriendAdapter() {
        return (FriendAdapter) friendAdapter.getValue();
    }

    public final ContactAdapter getContactAdapter() {
        return (ContactAdapter) contactAdapter.getValue();
    }

    public final int getContactType() {
        return ((Number) contactType.getValue()).intValue();
    }

    public final UserDefViewModel getViewModel() {
        return (UserDefViewModel) viewModel.getValue();
    }

    @Override
    public void initData() {
        // First or refreshed page of a non-friend list; the handler replaces the contact adapter's
        // data.
        getViewModel().getContactInfo().observe(this, new ContactUserActivity$FunctionObserver(list -> {
            ContactUserActivity.initData$lambda$3(this, (List<? extends Object>) list);
            return Unit.INSTANCE;
        }));
        // Later pages of a non-friend list; an empty one ends paging.
        getViewModel().getContactMoreInfo().observe(this, new ContactUserActivity$FunctionObserver(dataDTO -> {
            ContactUserActivity.initData$lambda$4((ContactUserActivity) this, (List<? extends Object>) dataDTO);
            return Unit.INSTANCE;
        }));
        // Every friend page, first or later, arrives here, carrying its page number and whether
        // more pages exist.
        getViewModel().getFriendPage().observe(this, new ContactUserActivity$FunctionObserver(friendPage -> {
            ContactUserActivity.initData$lambda$6(this, (UserDefViewModel.FriendPage) friendPage);
            return Unit.INSTANCE;
        }));
        // A load failure; true fails the pending load-more, false fails the pending refresh.
        getViewModel().getContactLoadFailed().observe(this, new ContactUserActivity$FunctionObserver(hasNext -> initData$lambda$7(this, (Boolean) hasNext)));
    }

    /**
     * Asks the view model for page pageIndex of the current type's list; any type outside 0 to 3
     * requests nothing. The result comes back asynchronously through the observers registered in
     * initData, not as a return value.
     */
    private final void loadData2() {
        switch (getContactType()) {
            case 1:
                getViewModel().loadAttentionList(pageIndex);
                break;
            case 2:
                getViewModel().loadFansList(pageIndex);
                break;
            case 3:
                getViewModel().loadMutualList(pageIndex);
                break;
            case 0:
                getViewModel().loadFriendList(pageIndex);
                break;
        }
    }

    @Override
    public void initView() {
        TextView titleView = (TextView) getBinding().getRoot().findViewById(MineCenterResources.id.tv_title);
        // An unknown contact type gets an empty title.
        switch (getContactType()) {
            case 1:
                titleView.setText("已关注");
                break;
            case 2:
                titleView.setText("粉丝");
                break;
            case 3:
                titleView.setText("互相关注");
                break;
            case 0:
                titleView.setText("好友");
                break;
            default:
                titleView.setText("");
                break;
        }

        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.iv_back)).setOnClickListener(v -> {
            ContactUserActivity.initView$lambda$10(this, v);
        });

        LayoutManagerUtils.setRvLayoutHOR(KotlinUtilKt.getAppContext(), getBinding().recyclerView);
        // Both adapters get an empty view and a child-click handler whatever the type, though only
        // one of them is attached below.
        ContactAdapter contactAdapter = getContactAdapter();
        contactAdapter.setEmptyView(new EmptyView(this));
        getContactAdapter().setOnItemChildClickListener((adapter, view, item) -> {
            ContactUserActivity.initView$lambda$12(this, adapter, view, item);
        });

        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getAppContext(), getBinding().recyclerView);
        FriendAdapter friendAdapter = getFriendAdapter();
        friendAdapter.setEmptyView(new EmptyView(this));
        getFriendAdapter().setOnItemChildClickListener((adapter, view, item) -> {
            ContactUserActivity.initView$lambda$14(this, adapter, view, item);
        });

        // Only type 0 shows the friend adapter; every other value, unknown ones included, shows
        // the contact adapter.
        getBinding().recyclerView.setAdapter(getContactType() == 0 ? getFriendAdapter() : getContactAdapter());
        getBinding().refreshLayout.setEnableRefresh(true);
        // Refresh goes back to page 1 and reloads.
        getBinding().refreshLayout.setOnRefreshListener(it -> ContactUserActivity.initView$lambda$15(this, it));
        getBinding().refreshLayout.setEnableLoadMore(true);
        // Load-more requests the current pageIndex, which the last successful page has already
        // advanced.
        getBinding().refreshLayout.setOnLoadMoreListener(it -> ContactUserActivity.initView$lambda$16(this, it));

        // the second argument is left to its default value
        switch (getContactType()) {
            // Only the followed and fans lists clear their unread state; friends and mutual
            // follows have none marked here.
            case 1:
                MineSocialUnreadStore.markViewed$default(MineSocialUnreadStore.INSTANCE, MineSocialUnreadStore.StatType.ATTENTION, null, 2, null);
                break;
            case 2:
                MineSocialUnreadStore.markViewed$default(MineSocialUnreadStore.INSTANCE, MineSocialUnreadStore.StatType.FANS, null, 2, null);
                break;
        }

        // First request, with pageIndex still at its initial value of 1.
        loadData2();
    }

    /**
     * Requests the opposite of the item's current local remind flag. An item with remind on sends
     * 0 and one with remind off sends 1. The callback's Integer is taken as the state that
     * resulted.
     */
    public final void toggleRemind(ContactItemBean contactItemBean) {
        int status = contactItemBean.isLocalRemind() ? 0 : 1;
        getViewModel().sendFriendRequest(contactItemBean.getId(), status, it -> ContactUserActivity.toggleRemind$lambda$17(this, contactItemBean, it));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ReloadMineInfoEvent());
    }

    public final void unfollow(String userId) {
        // After the user state query calls back, the list may reload; see the callback below.
        getViewModel().queryUserState(userId, () -> ContactUserActivity.unfollow$lambda$18(this));
    }

    public final void showUnfollowDialog(String userId) {
        // Asks the user to confirm the unfollow, with a close button and a confirm button. Cancel
        // only dismisses the dialog, while confirm dismisses it and then calls unfollow.
        Dialog dialog = AlterDialogUtil.commonDialogKind_2(
                mContext, "是否确认取消关注？", "关闭弹窗", "确认取消"
        );

        ((TextView) dialog.findViewById(MineCenterResources.id.tv_cancel)).setOnClickListener(v -> ContactUserActivity.showUnfollowDialog$lambda$19(dialog, v));
        ((TextView) dialog.findViewById(MineCenterResources.id.tv_confirm)).setOnClickListener(v -> ContactUserActivity.showUnfollowDialog$lambda$20(dialog, this, userId, v));
    }

    public static ContactAdapter contactAdapter_delegate$lambda$0(ContactUserActivity thisAct) {
        return new ContactAdapter(new ArrayList(), thisAct.getContactType());
    }

    public static FriendAdapter friendAdapter_delegate$lambda$1() {
        return new FriendAdapter(new ArrayList());
    }

    public static int contactType_delegate$lambda$2(ContactUserActivity thisAct) {
        // Intent key "contactType"; a missing extra gives 0.
        return thisAct.getIntent().getIntExtra("contactType", 0);
    }

    public static Unit initData$lambda$3(ContactUserActivity thisAct, List list) {
        // The unread state is marked viewed again each time fresh followed or fans data arrives,
        // not only when the screen opens.
        if (thisAct.getContactType() == 1) {
            MineSocialUnreadStore.markViewed$default(MineSocialUnreadStore.INSTANCE, MineSocialUnreadStore.StatType.ATTENTION, null, 2, null);
        } else if (thisAct.getContactType() == 2) {
            MineSocialUnreadStore.markViewed$default(MineSocialUnreadStore.INSTANCE, MineSocialUnreadStore.StatType.FANS, null, 2, null);
        }

        // After a refresh pageIndex is 1, so receiving this page moves it to 2 and the next
        // load-more asks for page 2. The increment happens even when the delivered list is empty.
        thisAct.pageIndex++;
        thisAct.getContactAdapter().setList(list);
        thisAct.getBinding().refreshLayout.finishRefresh();
        return Unit.INSTANCE;
    }

    public static Unit initData$lambda$4(ContactUserActivity thisAct, List it) {
        // An empty next page marks the end of data and leaves pageIndex unchanged.
        if (it.isEmpty()) {
            thisAct.getBinding().refreshLayout.finishLoadMore();
            thisAct.getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A non-empty page advances the page and is appended to the items already shown.
            thisAct.pageIndex++;
            thisAct.getContactAdapter().addData(it);
            thisAct.getBinding().refreshLayout.finishLoadMore();
        }

        return Unit.INSTANCE;
    }

    public static Unit initData$lambda$6(ContactUserActivity thisAct, UserDefViewModel.FriendPage friendPage) {
        // A null list signals failure: both pending states close as failed, and the list and
        // pageIndex stay as they were.
        if (friendPage.getList() == null) {
            thisAct.getBinding().refreshLayout.finishLoadMore(false);
            thisAct.getBinding().refreshLayout.finishRefresh(false);
            return Unit.INSTANCE;
        }

        // Page 1 replaces the list. Later pages append only items whose id is not already shown.
        if (friendPage.getPageNum() == 1) {
            thisAct.getFriendAdapter().setList(friendPage.getList());
        } else {
            FriendAdapter friendAdapter = thisAct.getFriendAdapter();
            Iterable<ContactItemBean> iterable = friendPage.getList();
            ArrayList result = new ArrayList();
            // only add items whose id is not already in the adapter
            for (ContactItemBean contactItemBean : iterable) {
                // Each incoming item is checked against the adapter's current data only, not
                // against other items of the same page, because result is added after the loop.
                // For example, with ids A and B shown and a page bringing B and C, only C is
                // appended.
                Iterable adapterData = (Iterable) thisAct.getFriendAdapter().getData();
                boolean none = true;

                // An empty collection skips the scan, leaving none true, so every item is kept.
                if (!(adapterData instanceof Collection) || !((Collection) adapterData).isEmpty()) {
                    for (Object t : adapterData) {
                        ContactItemBean existing = (ContactItemBean) t;
                        if (Intrinsics.areEqual(existing.getId(), contactItemBean.getId())) {
                            none = false;
                            break;
                        }
                    }
                }

                if (none) {
                    result.add(contactItemBean);
                }
            }

            friendAdapter.addData((List) result);
        }

        // The next request follows the page actually received. Receiving page 3 sets pageIndex to
        // 4, whatever value was sent.
        thisAct.pageIndex = friendPage.getPageNum() + 1;

        thisAct.getBinding().refreshLayout.finishRefresh();
        thisAct.getBinding().refreshLayout.finishLoadMore();
        // hasNext false turns off further loading; true turns it back on after an earlier end of
        // data.
        thisAct.getBinding().refreshLayout.setNoMoreData(!friendPage.getHasNext());
        return Unit.INSTANCE;
    }

    public static Unit initData$lambda$7(ContactUserActivity thisAct, boolean it) {
        if (it) {
            thisAct.getBinding().refreshLayout.finishLoadMore(false);
        } else {
            thisAct.getBinding().refreshLayout.finishRefresh(false);
        }

        return Unit.INSTANCE;
    }

    public static void initView$lambda$10(ContactUserActivity thisAct, View view) {
        thisAct.finish();
    }

    public static void initView$lambda$12(ContactUserActivity thisAct, BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeat clicks and any child view other than the unfollow button.
        if (ClickGuard.isFastClick() || view.getId() != MineCenterResources.id.tv_unfollow) {
            return;
        }

        // The item's id is sent as a string to the confirmation dialog.
        AttentionBean.ListBean element = (AttentionBean.ListBean) thisAct.getContactAdapter().getData().get(position);
        thisAct.showUnfollowDialog(String.valueOf(element.getId()));
    }

    public static void initView$lambda$14(ContactUserActivity thisAct, BaseQuickAdapter adapter, View view, int position) {
        if (ClickGuard.isFastClick() || view.getId() != MineCenterResources.id.btn_remind) {
            return;
        }

        // A position outside the current list gives null, and the click does nothing.
        ContactItemBean contactItemBean = (ContactItemBean) CollectionsKt.getOrNull(thisAct.getFriendAdapter().getData(), position);
        if (contactItemBean == null) {
            return;
        }

        thisAct.toggleRemind(contactItemBean);
    }

    public static void initView$lambda$15(ContactUserActivity thisAct, RefreshLayout it) {
        thisAct.getBinding().refreshLayout.autoRefreshAnimationOnly();
        // Back to page 1 before reloading, so the first-page handler replaces the list instead of
        // appending.
        thisAct.pageIndex = 1;
        thisAct.loadData2();
    }

    public static void initView$lambda$16(ContactUserActivity thisAct, RefreshLayout it) {
        thisAct.loadData2();
    }

    public static void toggleRemind$lambda$17(ContactUserActivity thisAct, ContactItemBean contactItemBean, Integer it) {
        // The list lookup, adapter update and toast run on the main thread.
        ThreadExecutors.postOnMainThread(() -> {
            ContactUserActivity.toggleRemind$lambda$17$lambda$17(thisAct, it, contactItemBean);
        });
    }

    public static final void toggleRemind$lambda$17$lambda$17(ContactUserActivity thisAct, Integer $it, ContactItemBean contactItemBean) {
        // Linear search by id for the item's current position, since the list may have changed
        // while the request was running. The index is -1 when no item has that id.
        int index = 0;
        Iterator iterator = thisAct.getFriendAdapter().getData().iterator();

        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            ContactItemBean item = (ContactItemBean) iterator.next();
            if (Intrinsics.areEqual(item.getId(), contactItemBean.getId())) {
                break;
            }

            index++;
        }

        if (!(index < 0)) {
            boolean localRemind = ((ContactItemBean) thisAct.getFriendAdapter().getData().get(index)).isLocalRemind();
            // Only a result of exactly 1 means remind is on; null or any other value means off.
            boolean wantMark = $it != null && $it == 1;
            // The adapter item changes only when its flag differs from the result, so a matching
            // result leaves it untouched.
            if (localRemind != wantMark) {
                thisAct.getFriendAdapter().updateItemRemind(index);
            }
        }

        // The toast is shown even when the item was not found. A result of 1 reports that the
        // online reminder was turned on; any other result reports it was turned off.
        if ($it == null || $it != 1) {
            KotlinUtilKt.showToast$default("成功关闭上线提醒", false, 1, null);
        } else {
            KotlinUtilKt.showToast$default("成功开启上线提醒", false, 1, null);
        }
    }

    public static void unfollow$lambda$18(ContactUserActivity thisAct) {
        // Only the followed (1) and mutual (3) lists reload from page 1 after an unfollow; the
        // friends and fans lists stay as shown.
        switch (thisAct.getContactType()) {
            case 1:
            case 3:
                thisAct.pageIndex = 1;
                thisAct.loadData2();
        }
    }

    public static void showUnfollowDialog$lambda$19(Dialog dialog, View it) {
        dialog.dismiss();
    }

    public static void showUnfollowDialog$lambda$20(Dialog dialog, ContactUserActivity thisAct, String userId, View it) {
        // The dialog closes before the unfollow request starts.
        dialog.dismiss();
        thisAct.unfollow(userId);
    }
}
