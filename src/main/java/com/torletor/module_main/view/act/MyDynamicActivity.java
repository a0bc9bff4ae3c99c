/*
 * Shows one user's dynamic posts as a paged list inside a pull-to-refresh layout. Every request
 * goes through DynamicViewModule.dynaByUidList with the shared pageIndex. The results arrive
 * through three LiveData observed in initData, whose callbacks advance pageIndex, fill or extend
 * the adapter and close the refresh or load-more animation. The user id, user name, own-page flag
 * and adapter are resolved lazily from the intent on first use, and isSelf sets the title, the add
 * button and the adapter's mode. Child clicks lead to liking, the detail page, media viewing or
 * deletion; a deletion removes the row and posts an EventBus event.
 */
package com.torletor.module_main.view.act;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.bean.DynamicDeletedEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.DynamicPersonalListAdapter;
import com.torletor.module_main.databinding.MainActMyDynamicLayBinding;
import com.torletor.module_main.viewmodule.DynamicViewModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import unnamed.DynamicFeedWarmStart;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import unnamed.MediaUtils;

public final class MyDynamicActivity extends BaseBindingActivity<MainActMyDynamicLayBinding> {

    /**
     * Page number the next request sends. It starts at 1 and is reset to 1 by pull-to-refresh.
     * Every refresh result increments it, and so does each non-empty load-more page; e.g. the
     * first load asks for 1, success sets 2, and load-more then asks for 2.
     */
    public int pageIndex = 1;

    public final Lazy viewModel$delegate;

    public final Lazy userId$delegate;

    public final Lazy userName$delegate;

    public final Lazy isSelf$delegate;

    public final Lazy adapter$delegate;

    public MyDynamicActivity() {
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this);
        // The ViewModel is only created on the first getViewModel call, from the activity's store,
        // default factory and default creation extras.
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DynamicViewModule.class),
                new ViewModelStoreProducer(this), factoryProducer, new CreationExtrasProducer(null, this));
        this.userId$delegate = LazyKt.lazy(() -> {
            String userId = getIntent().getStringExtra("dynamicUserId");
            if (userId != null) {
                // A blank extra such as "  " counts as missing, so it also falls through to
                // getPageName().
                String nonBlankId = StringsKt.isBlank(userId) ? null : userId;
                if (nonBlankId != null) {
                    return nonBlankId;
                }
            }
            // No usable id was passed in, so the page shows the current user's own dynamics
            return getPageName();
        });
        this.userName$delegate = LazyKt.lazy(() -> {
            String userName = getIntent().getStringExtra("dynamicUserName");
            return userName == null ? "" : userName;
        });
        // True when no usable id was passed, or when the passed id equals getPageName().
        this.isSelf$delegate = LazyKt.lazy(() -> Intrinsics.areEqual(getDynaUserId(), getPageName()));
        // Reading isSelf here fixes the adapter's mode when the adapter is first built, so the
        // intent must already hold its final extras at that point.
        this.adapter$delegate = LazyKt.lazy(() -> new DynamicPersonalListAdapter(new ArrayList(), isSelf()));
    }

    private final DynamicViewModule getViewModel() {
        return (DynamicViewModule) this.viewModel$delegate.getValue();
    }

    private final boolean isVideoUrl(String url) {
        return MediaUtils.isVideoUrl(url);
    }

    private final void loadDynamics() {
        // Refresh and load-more both call this method, so which page is fetched depends only on
        // pageIndex as the caller has left it.
        this.getViewModel().dynaByUidList(this.pageIndex, this.getDynaUserId());
    }

    /**
     * The removal is posted to the main thread, so the adapter and the toast are touched there
     * whatever thread runs the delete callback.
     */
    public static final void onDynamicDeleted(MyDynamicActivity activity, CommunityDynamicItemBean item) {
        ThreadExecutors.postOnMainThread(() -> removeDeletedDynamic(activity, item));
    }

    /**
     * Shows a toast, then finds the first adapter row with the same id and removes it. With ids
     * [a, b, c], deleting b ends the loop at index 1; with no match the index becomes -1 and
     * nothing is removed. The DynamicDeletedEvent is posted in both cases.
     */
    public static final void removeDeletedDynamic(MyDynamicActivity activity, CommunityDynamicItemBean item) {
        KotlinUtilKt.showToast$default("\u5220\u9664\u6210\u529f", false, 1, null);
        int index = 0;
        Iterator<CommunityDynamicItemBean> iterator = activity.getAdapter().getData().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().getId(), item.getId())) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            activity.getAdapter().removeAt(index);
        }
        EventBus.getDefault().post(new DynamicDeletedEvent(item.getId()));
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_my_dynamic_lay;
    }

    @Override
    public void initData() {
        LiveData pageInfoList = this.getViewModel().getPageInfoList();
        // Refresh result: replaces the whole list. pageIndex goes up even if the list is empty, so
        // after a page-1 refresh the next load-more asks for page 2.
        Function1<List, Unit> onRefreshLoaded = list -> {
            this.pageIndex++;
            this.getAdapter().setList((Collection) list);
            this.getBinding().smartRefreshLayout.finishRefresh();
            return Unit.INSTANCE;
        };
        pageInfoList.observe(this, new ObserverWrapper(onRefreshLoaded));

        LiveData pageInfoMoreList = this.getViewModel().getPageInfoMoreList();
        // Load-more result: an empty page marks the end of the data and leaves pageIndex
        // unchanged. A non-empty page is appended and moves pageIndex on.
        Function1<List, Unit> onMoreLoaded = list -> {
            Collection items = (Collection) list;
            if (!items.isEmpty()) {
                this.pageIndex++;
                this.getAdapter().addData(items);
                this.getBinding().smartRefreshLayout.finishLoadMore();
            } else {
                this.getBinding().smartRefreshLayout.finishLoadMore();
                this.getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return Unit.INSTANCE;
        };
        pageInfoMoreList.observe(this, new ObserverWrapper(onMoreLoaded));

        SingleLiveEvent pageLoadFailed = this.getViewModel().getPageLoadFailed();
        // The flag says which request failed: true closes load-more as failed, false closes
        // refresh as failed.
        Function1<Boolean, Unit> onLoadFailed = failed -> {
            if (failed) {
                this.getBinding().smartRefreshLayout.finishLoadMore(false);
            } else {
                this.getBinding().smartRefreshLayout.finishRefresh(false);
            }
            return Unit.INSTANCE;
        };
        pageLoadFailed.observe(this, new ObserverWrapper(onLoadFailed));
    }

    @Override
    public void initView() {
        this.getBinding().ivBack.setOnClickListener(view -> finish());
        this.getBinding().ivAddDynamic.setOnClickListener(view -> Navigator.INSTANCE.openPublishDynamic());
        TextView titleView = this.getBinding().tvTitle;
        String title;
        // Your own page gets a fixed title. Another user's page gets their name, or "TA" when the
        // name is blank, followed by a fixed suffix.
        if (this.isSelf()) {
            title = "\u6211\u7684\u52a8\u6001";
        } else {
            String userName = this.getUserName();
            title = (StringsKt.isBlank(userName) ? "TA" : userName) + "\u7684\u52a8\u6001";
        }

        titleView.setText(title);
        // Only the owner of the page gets the publish button.
        this.getBinding().ivAddDynamic.setVisibility(this.isSelf() ? View.VISIBLE : View.GONE);
        Activity hostActivity = this.mActivity;
        // mActivity may be null, and then no empty view is attached.
        if (hostActivity != null) {
            this.getAdapter().setEmptyView(new EmptyView(hostActivity));
        }

        LayoutManagerUtils.setRvLayoutVer(this, this.getBinding().recyclerView);
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        this.getAdapter().setOnItemClickListener((quickAdapter, itemView, position) -> {
            // getOrNull ignores a position that is outside the current data, so a stale click
            // cannot throw.
            CommunityDynamicItemBean item = (CommunityDynamicItemBean) CollectionsKt.getOrNull(this.getAdapter().getData(), position);
            if (item == null) {
                return;
            }
            // This is the same route as the text clicks in onItemAction: the item is cached first,
            // then the detail page is opened by its id.
            DynamicFeedWarmStart.INSTANCE.cacheDetail(item);
            Navigator.INSTANCE.openDynamicDetail(item.getId());
        });
        this.getAdapter().setOnItemChildClickListener((quickAdapter, childView, position) -> {
            CommunityDynamicItemBean item = (CommunityDynamicItemBean) CollectionsKt.getOrNull(this.getAdapter().getData(), position);
            if (item == null) {
                return;
            }
            this.onItemAction(childView, item);
        });
        this.getBinding().smartRefreshLayout.setEnableRefresh(true);
        this.getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            this.getBinding().smartRefreshLayout.autoRefreshAnimationOnly();
            // Resetting to page 1 before the request makes the refresh observer replace the list
            // instead of appending to it.
            this.pageIndex = 1;
            this.loadDynamics();
        });
        this.getBinding().smartRefreshLayout.setEnableLoadMore(true);
        // Load-more fetches whatever page pageIndex holds after the last successful result.
        this.getBinding().smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> this.loadDynamics());
        // The first load starts at pageIndex 1 as set at construction.
        this.loadDynamics();
    }

    public final DynamicPersonalListAdapter getAdapter() {
        return (DynamicPersonalListAdapter) this.adapter$delegate.getValue();
    }

    public final String getDynaUserId() {
        return (String) this.userId$delegate.getValue();
    }

    public final String getUserName() {
        return (String) this.userName$delegate.getValue();
    }

    @Override
    public void onPause() {
        super.onPause();
        DynamicPersonalListAdapter adapter = this.getAdapter();
        RecyclerView recyclerView = this.getBinding().recyclerView;
        // Every time the activity pauses, the RecyclerView is passed to the adapter's
        // releaseVisibleVideos.
        adapter.releaseVisibleVideos(recyclerView);
    }

    public final boolean isSelf() {
        return (Boolean) this.isSelf$delegate.getValue();
    }

    /**
     * Routes a child click by view id. The like layout calls applyLike with the icon and count
     * views found inside the clicked view. The news layout and full-text view open the detail
     * page. The cover, play icon and video views call openMedia. The more-dots view offers
     * deletion. Any other id does nothing.
     */
    public final void onItemAction(View view, CommunityDynamicItemBean item) {
        int viewId = view.getId();
        if (viewId == R.id.llLikeLay) {
            DynamicViewModule viewModel = this.getViewModel();
            View likeIcon = view.findViewById(R.id.ivLikeIcon);
            viewModel.applyLike((ImageView) likeIcon, item, (TextView) view.findViewById(R.id.tvLikeNum));
            return;
        }
        if (viewId != R.id.llNewsLay && viewId != R.id.tvFullText) {
            if (viewId != R.id.ivFmImg && viewId != R.id.ivPlayIcon && viewId != R.id.flVideoContainer && viewId != R.id.videoView) {
                if (viewId == R.id.ivMoreDots) {
                    // The action sheet's confirm callback asks the view model to delete by id; the
                    // row is only removed once that request reports success through
                    // onDynamicDeleted.
                    AlterDialogUtil.showDynamicDelActionSheet(this,
                            () -> this.getViewModel().dynamicDel(item.getId(), () -> onDynamicDeleted(this, item)));
                }
                return;
            }
            this.openMedia(item);
            return;
        }
        DynamicFeedWarmStart.INSTANCE.cacheDetail(item);
        Navigator.INSTANCE.openDynamicDetail(item.getId());
    }

    public final void openMedia(CommunityDynamicItemBean item) {
        // imgs holds comma-separated URLs. They are split, trimmed, and empty parts are dropped,
        // so " a.jpg, ,b.mp4" becomes [a.jpg, b.mp4]. The first entry picks the viewer: a video
        // URL opens the video player with that URL alone; otherwise the image player gets the
        // first URL plus the whole list. A blank imgs opens nothing.
        if (!StringsKt.isBlank(item.getImgs())) {
            Iterable<String> parts = (Iterable<String>) StringsKt.split(item.getImgs(), new String[]{","}, false, 0);
            List<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : parts) {
                trimmedParts.add(StringsKt.trim(part).toString());
            }

            List<String> media = new ArrayList<>();
            for (String part : trimmedParts) {
                if (part.length() > 0) {
                    media.add(part);
                }
            }

            String first = (String) CollectionsKt.firstOrNull(media);
            String firstUrl = first == null ? "" : first;
            // This can only be blank when no non-empty part was left after trimming.
            if (!StringsKt.isBlank(firstUrl)) {
                // The trailing numbers are the default-argument masks of the route helpers
                if (this.isVideoUrl(firstUrl)) {
                    Navigator.openVideoPlayerBridge$default(Navigator.INSTANCE, firstUrl, item.getUid(), item.getUserName(),
                            item.getAvatar(), item.getRealType(), item.getLikes(), item.getComments(), item.getChooseLike(), 0,
                            item.getId(), item.getSex(), item.getAge(), item.getContent(), item.getCreateTimestamp(),
                            item.getToChat(), item.getOnline(), false, false, 196608, null);
                    return;
                }
                Navigator.openImagePlayerDefault$default(Navigator.INSTANCE, firstUrl, item.getUid(), item.getUserName(),
                        item.getAvatar(), item.getRealType(), item.getLikes(), item.getComments(), item.getChooseLike(), 0,
                        item.getId(), item.getSex(), item.getAge(), item.getContent(), item.getCreateTimestamp(),
                        item.getToChat(), item.getOnline(), false, media, false, 327680, null);
            }
        }
    }
}
