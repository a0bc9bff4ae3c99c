/*
 * Shows the recently listened stories held by RecordManager in a vertical list and lets the user
 * play, favorite or clear them. refreshList is the single path that pulls records into the adapter
 * and shows or hides the clear control. It runs at setup, on resume, on pull to refresh, after
 * clearing and on each distinct player state change. The activity listens to
 * StoryMeetingAudioPlayerManager only between onResume and onPause, and currentId with playing
 * remember the last seen state so repeated callbacks do not reload the list.
 */
package com.torletor.module_main.view.act;

import android.app.AlertDialog;
import android.view.View;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.StoryMeetingItemBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.StoryMeetingListAdapter;
import com.torletor.module_main.databinding.MainActStoryMeetingRecentLayBinding;
import com.torletor.module_main.utils.StoryMeetingAudioPlayerManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import unnamed.FavoriteManager;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.RecordManager;

/**
 * 最近收听列表页。
 */
public final class StoryMeetingRecentActivity extends BaseBindingActivity<MainActStoryMeetingRecentLayBinding>
        implements StoryMeetingAudioPlayerManager.PlaybackStateListener {

    /**
     * Built on the first getAdapter call, so every caller shares one adapter instance that starts
     * with an empty list.
     */
    public final Lazy<StoryMeetingListAdapter> adapter = LazyFactoryKt.lazy(() ->
            new StoryMeetingListAdapter(new ArrayList<>(), true)
    );
    /**
     * -1 means no current item, the same value onStateChanged uses when the player reports null;
     * together with playing false, a first report of nothing playing is skipped.
     */
    public long currentId = -1L;
    public boolean playing = false;

    @Override
    public int initContentView() {
        return R.layout.main_act_story_meeting_recent_lay;
    }

    @Override
    public void setStatusMode() {
        setStatusBarDark(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        postStatusBarPadding();
        // clearAllText closes the screen while backContainer opens the clear confirmation;
        // backContainer is also the view refreshList hides when there are no records.
        getBinding().clearAllText.setOnClickListener(v -> finish());
        getBinding().backContainer.setOnClickListener(v -> showClearDialog());

        LayoutManagerUtils.setRvLayoutVer(this, getBinding().recyclerView);
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(getAdapter());
        EmptyView emptyView = new EmptyView(this);
        emptyView.setTips("暂无最近收听记录");
        // The empty view shows whenever refreshList sets an empty record list.
        getAdapter().setEmptyView(emptyView);
        getAdapter().setOnItemClickListener((adapter, view, position) -> {
            // getOrNull returns null for a position outside the current data, such as a click that
            // lands after the list was replaced, so the click is dropped instead of throwing.
            StoryMeetingItemBean bean = CollectionsKt.getOrNull(getAdapter().getData(), position);
            if (bean == null) return;
            // The whole visible list becomes the playlist before the player opens on the tapped
            // item's id, so the player works against these records.
            StoryMeetingAudioPlayerManager.INSTANCE.replacePlaylist(getAdapter().getData());
            Navigator.INSTANCE.openStoryMeetingPlayer(String.valueOf(bean.getId()));
        });
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            StoryMeetingItemBean bean = CollectionsKt.getOrNull(getAdapter().getData(), position);
            if (bean == null) return;
            if (view.getId() == R.id.tvPlay) {
                StoryMeetingAudioPlayerManager.INSTANCE.playStoryOrResume(bean, getAdapter().getData());
                return;
            }
            if (view.getId() == R.id.layoutItemLike) {
                boolean isFav = FavoriteManager.INSTANCE.toggle(bean);
                KotlinUtilKt.showToast(isFav ? "已收藏到「喜欢」" : "已取消收藏", false, 1, null);
                // Redraws only this row so its like state matches the toggle result.
                getAdapter().notifyItemChanged(position);
            }
        });
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshList();
            // The records are read synchronously, so the refresh indicator can be closed straight
            // away.
            getBinding().smartRefreshLayout.finishRefresh();
        });
        // Records come whole from RecordManager, so load more has nothing to fetch and only ends
        // its indicator.
        getBinding().smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getBinding().smartRefreshLayout.finishLoadMore());

        refreshList();
    }

    @Override
    public void onStateChanged(StoryMeetingItemBean currentItem, boolean isPlaying, int currentIndex, int totalCount) {
        long id = currentItem != null ? currentItem.getId() : -1L;
        // Only a change of item id or of play state reloads the list; e.g. a second call with id
        // 42 and isPlaying true, after one with the same values, returns here.
        if (id == currentId && isPlaying == playing) return;
        currentId = id;
        playing = isPlaying;
        refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addStateListener in onResume, so the manager holds this activity only while
        // it is in the foreground.
        StoryMeetingAudioPlayerManager.INSTANCE.removeStateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StoryMeetingAudioPlayerManager.INSTANCE.addStateListener(this);
        // Reloads on every return because the records can change while another screen, such as the
        // player, is on top.
        refreshList();
    }

    public final void postStatusBarPadding() {
        // Posted so it runs after the bar is attached. The top padding is set rather than added,
        // so the other sides keep their values and a repeated call does not stack. E.g. a 63 px
        // status bar and dpToPixel(4) of 11 give a top padding of 74.
        getBinding().layoutTopBar.post(() -> {
            getBinding().layoutTopBar.setPadding(
                    getBinding().layoutTopBar.getPaddingLeft(),
                    getStatusBarHeight() + (int) KotlinUtilKt.dpToPixel(4),
                    getBinding().layoutTopBar.getPaddingRight(),
                    getBinding().layoutTopBar.getPaddingBottom()
            );
        });
    }

    private final int getStatusBarHeight() {
        // Reads the platform's own status bar dimension; the identifier is 0 when that resource is
        // absent, and then no status bar height is added.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public final void refreshList() {
        List<StoryMeetingItemBean> records = RecordManager.INSTANCE.getRecords();
        // setList replaces the adapter contents, so removed or reordered records show up in full.
        getAdapter().setList(records);
        getBinding().backContainer.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void showClearDialog() {
        // With nothing to clear, no dialog is shown.
        if (getAdapter().getData().isEmpty()) return;
        new AlertDialog.Builder(this)
                .setTitle("清空最近收听")
                .setMessage("确定要清空全部收听记录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定清空", (dialog, which) -> {
                    // Clears storage first, then reloads so the list empties and the clear control
                    // hides, then confirms with a toast.
                    RecordManager.INSTANCE.clearAll();
                    refreshList();
                    KotlinUtilKt.showToast("已清空收听记录", false, 1, null);
                })
                .show();
    }

    public final StoryMeetingListAdapter getAdapter() {
        return adapter.getValue();
    }
}
