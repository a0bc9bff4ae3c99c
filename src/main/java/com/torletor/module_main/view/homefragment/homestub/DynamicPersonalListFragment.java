/*
 * Shows one user's posts in a pull-to-refresh list with paging, auto-play of visible videos, and
 * click routing to detail, video and image screens. Requests go through
 * DynamicViewModule.dynaByUidList with the shared page counter. Results come back on three
 * LiveData streams observed in initData: a first page that replaces the rows, further pages that
 * append, and a failure flag that stops the spinner. EventBus events from elsewhere patch comment
 * counts, likes and deletions into the adapter's data in place, or force a reload from page 1.
 * After the first page for a non-empty user id, a one-time summary event is posted.
 */
package com.torletor.module_main.view.homefragment.homestub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.bean.DynamicCommentCountEvent;
import com.torletor.lib_common.bean.DynamicDeletedEvent;
import com.torletor.lib_common.bean.DynamicLikeEvent;
import com.torletor.lib_common.bean.PersonalDynamicListLoadedEvent;
import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.lib_common.bean.RfDynamicListEvent;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.DynamicPersonalListAdapter;
import com.torletor.module_main.databinding.DynaFragDynamicLayBinding;
import com.torletor.module_main.viewmodule.DynamicViewModule;
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DynamicFeedWarmStart;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmStatic;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.Logger4;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Unit;

public final class DynamicPersonalListFragment extends BaseFragment<DynaFragDynamicLayBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Read lazily from the arguments written by Companion.newInstance. It yields the stored int,
     * which is 0 when the key is absent, or null when the fragment has no arguments at all.
     */
    public final Lazy dynaType = LazyKt.lazy(() -> {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getInt("dynaType", 0);
        }
        return null;
    });
    /**
     * Falls back to an empty string when the arguments or the key are missing; an empty id keeps
     * onFirstPageLoaded from posting its summary event.
     */
    public final Lazy userId = LazyKt.lazy(() -> {
        Bundle bundle = getArguments();
        String str = bundle != null ? bundle.getString("dynaUserId") : null;
        return str == null ? "" : str;
    });
    public final Lazy viewModel;
    /**
     * Created once with an empty list. setList and addData replace or extend its data, and the
     * EventBus handlers edit that same list in place.
     */
    public final Lazy adapter = LazyKt.lazy(() -> new DynamicPersonalListAdapter(new ArrayList(), false));
    public final Lazy sensitiveWords = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new String[]{"政治", "诈骗", "色情", "侵权", "广告"}));
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh, delete and
     * RfDynamicListEvent, and goes up by one after each first page and each non-empty appended
     * page. Example: a refresh requests page 1 and its result sets page to 2; load more then
     * requests 2, and a non-empty result sets it to 3 while an empty one leaves it at 2.
     */
    public int page = 1;
    /**
     * Stays set for the life of this instance, so later refreshes never post the event again.
     */
    public boolean hasSentLoadedEvent;

    /**
     * Scopes the view model to this fragment: the owner lazy resolves to the fragment itself, and
     * the store and factory suppliers share that single lazy. LazyThreadSafetyMode.NONE gives the
     * lazy no locking, so its first access is expected to happen on one thread.
     */
    public DynamicPersonalListFragment() {
        DynamicPersonalListFragment$FragmentSupplier fragmentSupplier = new DynamicPersonalListFragment$FragmentSupplier(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new DynamicPersonalListFragment$ViewModelOwnerSupplier(fragmentSupplier));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DynamicViewModule.class),
                new DynamicPersonalListFragment$ViewModelStoreSupplier(ownerLazy),
                new DynamicPersonalListFragment$ViewModelFactorySupplier(this, ownerLazy));
    }

    @JvmStatic
    public static final DynamicPersonalListFragment newInstance(int dynaType, String userId) {
        return Companion.newInstance(dynaType, userId);
    }

    /**
     * Sends the current page and user id. This method doesn't choose which LiveData stream
     * receives the answer.
     */
    private final void requestPage() {
        getViewModel().dynaByUidList(page, getUserId());
    }

    // 根据文件扩展名判断地址是否为视频
    private final boolean isMediaUrl(String value) {
        // Blank input is never media. Otherwise the URL is trimmed and lowercased, cut before the
        // first '?' and then before the first '#', and reduced to the text after the last '/'.
        // Each substringBefore returns its input unchanged when the delimiter is missing.
        if (StringsKt.isBlank(value)) return false;
        String lowerCase = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        String withoutFragment = StringsKt.substringBefore(StringsKt.substringBefore(lowerCase, '?', lowerCase), '#', StringsKt.substringBefore(lowerCase, '?', lowerCase));
        String fileName = StringsKt.substringAfterLast(withoutFragment, '/', withoutFragment);
        if (StringsKt.isBlank(fileName)) return false;
        Iterable<String> imageExt = (Iterable<String>) CollectionsKt.listOf(new String[]{".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic", ".avif"});
        for (String suffix : imageExt) {
            if (StringsKt.endsWith(fileName, suffix, false)) return false;
        }
        Iterable<String> videoExt = (Iterable<String>) CollectionsKt.listOf(new String[]{".mp4", ".avi", ".mov", ".wmv", ".flv", ".mkv", ".webm", ".m4v", ".3gp", ".3gpp"});
        for (String suffix : videoExt) {
            if (StringsKt.endsWith(fileName, suffix, false)) return true;
        }
        return StringsKt.startsWith(fileName, "video_", false);
    }

    private final void initListener() {
        // The static handlers take the fragment explicitly and use its lazily created adapter, not
        // the adapter argument from the click callback.
        getAdapter().setOnItemClickListener((baseQuickAdapter, view, i) -> handleItemClick(this, baseQuickAdapter, view, i));
        getAdapter().setOnItemChildClickListener((baseQuickAdapter, view, i) -> handleItemChildClick(this, baseQuickAdapter, view, i));
        // Both callbacks re-run reportExposure so videos in the visible rows start playing.
        // onScrolled fires on every scroll step, and onScrollStateChanged acts only when the state
        // becomes 0, RecyclerView's idle state.
        getBinding().recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                DynamicPersonalListFragment.this.reportExposure(recyclerView, DynamicPersonalListFragment.this.getAdapter());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                if (i == 0) {
                     reportExposure(recyclerView, getAdapter());
                }
            }
        });
        // Posted to the view's message queue so an initial pass runs without waiting for a scroll.
        getBinding().recycler.post(() -> DynamicPersonalListFragment.this.reportExposure(getBinding().recycler, getAdapter()));
        getBinding().refreshLayout.setEnableRefresh(true);
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> handleRefresh(this, refreshLayout));
        getBinding().refreshLayout.setEnableLoadMore(true);
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> handleLoadMore(this, refreshLayout));
    }

    @Override
    public void initView() {
        registerEventBus();
        getBinding().htLayout.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The empty view is set only while an activity is attached, because EmptyView is built
            // from it.
            getAdapter().setEmptyView(new EmptyView(activity));
        }
        initListener();
        requestPage();
    }

    @Override
    public void initData() {
        // Each stream gets its own adapter around a new function object, so the three observers
        // stay distinct. They are tied to the fragment's lifecycle, not the view's.
        getViewModel().getPageInfoList().observe(this, new DynamicPersonalListFragment$FunctionObserver(new Function1<List, Unit>() {
            @Override
            public Unit invoke(List p1) {
                return onFirstPageLoaded(p1);
            }
        }));
        getViewModel().getPageInfoMoreList().observe(this, new DynamicPersonalListFragment$FunctionObserver(new Function1<List, Unit>() {
            @Override
            public Unit invoke(List p1) {
                return appendPage(p1);
            }
        }));
        // Expects a non-null Boolean, which tells onLoadingFinished which indicator to stop.
        getViewModel().getPageLoadFailed().observe(this, new DynamicPersonalListFragment$FunctionObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean p1) {
                return onLoadingFinished(p1.booleanValue());
            }
        }));
    }

    @Override
    public int initContentView() {
        return R.layout.dyna_frag_dynamic_lay;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from editing the list once the view is gone. onDestroy
        // calls this again, and the isRegistered check makes that second call a no-op.
        unregisterEventBus();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped until the binding exists, so a pause before the view is created never reaches
        // getBinding.
        if (isBindingInit()) {
            getAdapter().releaseVisibleVideos(getBinding().recycler);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // reportExposure only acts when the layout manager set here is a LinearLayoutManager.
        LayoutManagerUtils.setRvLayoutVer(getContext(), getBinding().recycler);
        getBinding().recycler.setAdapter(getAdapter());
    }

    /**
     * EventBus rejects a second registration of the same subscriber, and the isRegistered check
     * keeps repeated initView calls from attempting one.
     */
    private final void registerEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    private final void unregisterEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicCommentCountEvent(DynamicCommentCountEvent event) {
        // Negative counts and blank ids are ignored. Only the first item with a matching id is
        // touched, and only when its count differs, so a repeated event causes no redraw.
        if (event.getCommentCount() < 0 || StringsKt.isBlank(event.getDynamicId())) return;
        List<CommunityDynamicItemBean> data = this.getAdapter().getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(data.get(i).getId(), event.getDynamicId()) &&
                    data.get(i).getComments() != event.getCommentCount()) {
                data.get(i).setComments(event.getCommentCount());
                getAdapter().notifyItemChanged(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicDeletedEvent(DynamicDeletedEvent event) {
        // Finds the first item whose id equals the event's id. index stays -1 when there is no
        // match, and then nothing is removed.
        int index = -1;
        List<CommunityDynamicItemBean> data = getAdapter().getData();
        int position = 0;
        for (CommunityDynamicItemBean t : data) {
            if (Intrinsics.areEqual(t.getId(), event.getDynamicId())) {
                index = position;
                break;
            } else position++;
        }
        if (index >= 0) getAdapter().removeAt(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicLikeEvent(DynamicLikeEvent event) {
        // Unlike the comment handler, this always rewrites and redraws the first matching item. It
        // stores the liked flag as 1 or 0 together with the new count.
        List<CommunityDynamicItemBean> data = getAdapter().getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(data.get(i).getId(), event.getDynamicId())) {
                data.get(i).setHasLike(event.getHasLiked() ? 1 : 0);
                data.get(i).setLikes(event.getLikeCount());
                getAdapter().notifyItemChanged(i);
                break;
            }
        }
    }

    private final void deleteDynamic(String id) {
        // The view model receives a callback that runs onDeleteSucceeded.
        getViewModel().dynamicDel(id, () -> onDeleteSucceeded(this));
    }

    /**
     * Walks the visible positions of a linear layout and hands each bound BaseViewHolder to
     * adapter.autoPlayVisibleVideo. A failure on one row is logged and the loop moves on to the
     * next; a failure outside the loop is logged and ends the pass.
     */
    public final void reportExposure(RecyclerView recyclerView, DynamicPersonalListAdapter adapter) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager layoutManager2 = (layoutManager instanceof LinearLayoutManager) ? (LinearLayoutManager) layoutManager : null;
            if (layoutManager2 == null) return;

            int first = layoutManager2.findFirstVisibleItemPosition();
            int last = layoutManager2.findLastVisibleItemPosition();
            // Either finder returns -1 when nothing is visible, for example on an empty list; a
            // reversed range is also rejected.
            if (first < 0 || last < 0 || first > last) return;
            for (int index = first; index <= last; index++) {
                try {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                    // Rows without a bound holder come back null and are skipped.
                    BaseViewHolder viewHolder = (holder instanceof BaseViewHolder) ? (BaseViewHolder) holder : null;
                    if (viewHolder != null) {
                        adapter.autoPlayVisibleVideo(viewHolder);
                    }
                } catch (Exception ex) {
                    Logger4.error("DynamicPersonalListFragment", ex);
                }
                if (index == last) return;
            }
        } catch (Exception e) {
            Logger4.error("DynamicPersonalListFragment", e);
        }
    }

    private final void showReportDialog(CommunityDynamicItemBean item) {
        ReportInfoBean reportInfoBean = new ReportInfoBean();
        // Report type 1 carries the author's uid and the post id; the dialog is built on the
        // current activity.
        reportInfoBean.setReportType(1);
        reportInfoBean.setBeUid(item.getUid());
        reportInfoBean.setTargetId(item.getId());
        new ReportComDialog(getActivity(), reportInfoBean).show();
    }

    /**
     * With no threadMode, EventBus uses its default and calls this on the posting thread, unlike
     * the MAIN handlers above.
     */
    @Subscribe
    public final void rfListEvent(RfDynamicListEvent event) {
        // Restarts paging from the first page before requesting it.
        page = 1;
        requestPage();
    }

    private final DynamicViewModule getViewModel() {
        return (DynamicViewModule) viewModel.getValue();
    }

    private final ArrayList<String> getSensitiveWords() {
        return (ArrayList) sensitiveWords.getValue();
    }

    private final String getUserId() {
        return (String) userId.getValue();
    }

    public final DynamicPersonalListAdapter getAdapter() {
        return (DynamicPersonalListAdapter) adapter.getValue();
    }

    private final Unit appendPage(List<CommunityDynamicItemBean> items) {
        // An empty page finishes load-more with no more data and leaves page unchanged.
        if (items.isEmpty()) {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // page advances only when rows arrived.
            page++;
            getAdapter().addData((Collection) items);
            getBinding().refreshLayout.finishLoadMore();
        }
        return Unit.INSTANCE;
    }

    private final Unit onLoadingFinished(boolean loadMore) {
        if (!isBindingInit()) return Unit.INSTANCE;
        // true stops the load-more footer and false stops the refresh header, each with success
        // set to false.
        if (loadMore) getBinding().refreshLayout.finishLoadMore(false);
        else getBinding().refreshLayout.finishRefresh(false);
        return Unit.INSTANCE;
    }

    private final Unit onFirstPageLoaded(List<CommunityDynamicItemBean> list) {
        // After a request for page 1 this moves page to 2, and setList replaces the current rows
        // instead of adding to them.
        page++;
        getAdapter().setList((Collection) list);
        getBinding().refreshLayout.finishRefresh();
        // 个人页首次加载完成后只通知一次
        if (!hasSentLoadedEvent) {
            CharSequence uidCharSequence = getUserId();
            // With an empty user id the flag stays false and nothing is posted, so the next first
            // page is checked again.
            if (uidCharSequence != null && uidCharSequence.length() != 0) {
                hasSentLoadedEvent = true;
                boolean hasData = !list.isEmpty();
                // validCount is the size of the whole page, including items without images.
                int validCount = list.size();
                CommunityDynamicItemBean firstWithImage = null;
                for (CommunityDynamicItemBean item : list) {
                    if (extractFirstImage(item) != null) {
                        firstWithImage = item;
                        break;
                    }
                }
                String firstImage = null;
                if (firstWithImage != null && firstWithImage.getImgs() != null) {
                    firstImage = extractFirstImage(firstWithImage);
                }
                String firstImageUrl = (firstImage != null) ? firstImage : "";
                // Example: imgs of "a.jpg, b.jpg", "", " ,c.png", "d.jpg" and "e.jpg" give
                // firstImageUrl "a.jpg", previews [a.jpg, c.png, d.jpg] because the sequence stops
                // after three, and validCount 5.
                List<String> previews = SequencesKt.toList(SequencesKt.take(
                        SequencesKt.filter(SequencesKt.mapNotNull(CollectionsKt.asSequence(list),
                                new Function1<CommunityDynamicItemBean, String>() {
                                    @Override
                                    public String invoke(CommunityDynamicItemBean it) {
                                        return extractFirstImage(it);
                                    }
                                }), new Function1<String, Boolean>() {
                            @Override
                            public Boolean invoke(String it) {
                                return isNotEmpty(it);
                            }
                        }), 3));
                // For an empty page, hasData is false, firstImageUrl is "" and the preview list is
                // empty.
                EventBus.getDefault().post(new PersonalDynamicListLoadedEvent(getUserId(), hasData, validCount, firstImageUrl, previews));
            }
        }
        return Unit.INSTANCE;
    }

    public static final String extractFirstImage(CommunityDynamicItemBean bean) {
        // Splits on commas and returns the first part that is non-empty after trimming, in trimmed
        // form, or null when every part is blank. Example: " , x.jpg,y.jpg" gives "x.jpg".
        for (String part : (List<String>) StringsKt.split(bean.getImgs(), new String[]{","}, false, 0)) {
            if (StringsKt.trim(part).toString().length() > 0) {
                return StringsKt.trim(part).toString();
            }
        }
        return null;
    }

    public static final boolean isNotEmpty(String value) {
        return value.length() > 0;
    }

    public final void onItemChildClicked(View view, DynamicPersonalListAdapter adapter, int position) {
        int id;
        // getOrNull turns a stale or out-of-range position into an ignored click instead of an
        // exception.
        CommunityDynamicItemBean item = CollectionsKt.getOrNull(adapter.getData(), position);
        if (item != null) {
            id = view.getId();
            if (id == R.id.llLikeLay) {
                // The like icon and count are found under the clicked view and passed to applyLike
                // along with the item.
                View likeIcon = view.findViewById(R.id.ivLikeIcon);
                getViewModel().applyLike(
                        (ImageView) likeIcon, item,
                        (TextView) view.findViewById(R.id.tvLikeNum)
                );
            } else if (id == R.id.llNewsLay || id == R.id.tvFullText) {
                // The item is handed to DynamicFeedWarmStart before the detail screen opens by id;
                // a plain row tap in handleItemClick opens the detail without this step.
                DynamicFeedWarmStart.INSTANCE.cacheDetail(item);
                Navigator.INSTANCE.openDynamicDetail(item.getId());
            } else if (id == R.id.ivFmImg || id == R.id.ivPlayIcon ||
                    id == R.id.flVideoContainer || id == R.id.videoView) {
                // Media taps rebuild the comma list as trimmed, non-empty parts, and the tap does
                // nothing if none remain. The first part picks the screen: a video according to
                // isMediaUrl opens the video player with that one URL, and anything else opens the
                // image player, which also receives the whole list.
                Iterable<String> parts = (Iterable<String>) StringsKt.split(item.getImgs(), new String[]{","}, false, 0);
                ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : parts) {
                    trimmed.add(StringsKt.trim(part).toString());
                }
                ArrayList<String> allImages = new ArrayList<>();
                for (String part : trimmed) {
                    if (part.length() > 0) {
                        allImages.add(part);
                    }
                }
                if (!allImages.isEmpty()) {
                    String imgUrl = allImages.get(0);
                    if (isMediaUrl(imgUrl)) {
                        Navigator.openVideoPlayerBridge(Navigator.INSTANCE, imgUrl, item.getUid(), item.getUserName(),
                                item.getAvatar(), item.getRealType(), item.getLikes(), item.getComments(), item.getChooseLike(),
                                0, item.getId(), item.getSex(), item.getAge(), item.getContent(), item.getCreateTimestamp(),
                                item.getToChat(), item.getOnline(), false, false, 196608, null);
                    } else {
                        Navigator.openImagePlayerBridge(Navigator.INSTANCE, imgUrl, item.getUid(), item.getUserName() ,
                                item.getAvatar(), item.getRealType(), item.getLikes(), item.getComments(), item.getChooseLike(),
                                0, item.getId(), item.getSex(), item.getAge(), item.getContent(), item.getCreateTimestamp(),
                                item.getToChat(), item.getOnline(), false, allImages, false, 327680, null);
                    }
                }
            }
        }
    }

    public final Integer getDynaType() {
        return (Integer) dynaType.getValue();
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public static DynamicPersonalListFragment newInstance$default(Companion companion, int dynaType, String userId, int mask, Object marker) {
            // Bit 2 of the mask marks userId as omitted, and "" is then used.
            return companion.newInstance(dynaType, (mask & 2) != 0 ? "" : userId);
        }

        @JvmStatic
        public final DynamicPersonalListFragment newInstance(int dynaType, String userId) {
            // The arguments written here are read back lazily by dynaType and userId under the
            // same keys, so the keys must stay in sync.
            DynamicPersonalListFragment dynamicPersonalListFragment = new DynamicPersonalListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("dynaType", dynaType);
            bundle.putString("dynaUserId", userId);
            dynamicPersonalListFragment.setArguments(bundle);
            return dynamicPersonalListFragment;
        }
    }

    /**
     * Reuses the current page, which already points one past the last page that returned rows.
     */
    public static void handleLoadMore(DynamicPersonalListFragment fragment, RefreshLayout refreshEvent) {
        fragment.requestPage();
    }

    public static void handleRefresh(DynamicPersonalListFragment fragment, RefreshLayout refreshEvent) {
        // Setting page to 1 before requestPage is what makes this a reload instead of another load
        // more.
        fragment.getBinding().refreshLayout.autoRefreshAnimationOnly();
        fragment.page = 1;
        fragment.requestPage();
    }

    public static void handleItemChildClick(DynamicPersonalListFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemChildClicked(view, fragment.getAdapter(), position);
    }

    public static void handleItemClick(DynamicPersonalListFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        CommunityDynamicItemBean item = CollectionsKt.getOrNull(fragment.getAdapter().getData(), position);
        if (item == null) return;
        // 动态ID为空时不打开详情
        if (StringsKt.isBlank(item.getId())) {
            return;
        }
        Navigator.INSTANCE.openDynamicDetail(item.getId());
    }

    public static void onDeleteSucceeded(DynamicPersonalListFragment fragment) {
        // After a delete the list reloads from page 1 instead of removing the row locally, so page
        // is reset before the request.
        KotlinUtilKt.showToast$default("删除成功", false, 1, null);
        fragment.page = 1;
        fragment.requestPage();
    }
}
