/*
 * Full-screen swipeable preview of photos passed in by intent, with deletion of the shown photo.
 * photoUrls and photoIds are parallel lists that share one index, and pageIndex tracks the visible
 * page. Delete goes through a confirmation dialog to deleteCurrentPhoto, which records
 * pendingDeleteId and asks AlbumPreviewViewModel to delete. initData observes deleteSuccess, and
 * onDeleteResult then removes the entry from both lists, refreshes pager and counter, and closes
 * the screen once no photos remain.
 */
package com.torletor.module_minecenter.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.torletor.lib_common.bean.UpdateAccostImg;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAlbumPreviewLayBinding;
import com.torletor.module_minecenter.viewmodule.AlbumPreviewViewModel;

import java.util.ArrayList;

import unnamed.ClickGuard;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class AlbumPreviewActivity extends BaseBindingActivity<UserActAlbumPreviewLayBinding> {
    public final ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Same length and order as photoUrls; initView finishes the activity when the two sizes differ
     * or either list is empty.
     */
    public final ArrayList<Integer> photoIds = new ArrayList<>();
    /**
     * Zero-based visible page, updated on swipe and kept within 0..size-1 after loading and after
     * each deletion.
     */
    public int pageIndex;
    /**
     * Id of the photo whose delete request was last sent.
     */
    private Integer pendingDeleteId;
    public final Lazy pagerAdapter = LazyKt.lazy(this::createAdapter);
    public final Lazy viewModel;

    public AlbumPreviewActivity() {
        // Resolved on the first getViewModel call through the activity's store, default factory
        // and default extras, so the instance is activity-scoped.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AlbumPreviewViewModel.class),
            new AlbumStoreProducer(this), new AlbumFactoryProducer(this),
            new AlbumExtrasProducer(null, this));
    }

    public final PhotoPagerAdapter getPagerAdapter() {
        return (PhotoPagerAdapter) this.pagerAdapter.getValue();
    }

    public final AlbumPreviewViewModel getViewModel() {
        return (AlbumPreviewViewModel) this.viewModel.getValue();
    }

    public static void onBackClick(AlbumPreviewActivity albumPreviewActivity, View view) {
        albumPreviewActivity.finish();
    }

    public static void onDeleteClick(AlbumPreviewActivity albumPreviewActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        albumPreviewActivity.showDeleteDialog();
    }

    public static Unit onDeleteResult(AlbumPreviewActivity albumPreviewActivity, Boolean deleteSuccess) {
        // A false or null result returns with no changes, and pendingDeleteId is kept.
        if (!Intrinsics.areEqual(deleteSuccess, Boolean.TRUE)) {
            return Unit.INSTANCE;
        }
        EventBus.getDefault().post(new UpdateAccostImg());
        int photoCount = albumPreviewActivity.photoUrls.size();
        // The row is found by id rather than by pageIndex, since the user can swipe between
        // sending the request and getting the result; a null pending id gives -1 and skips
        // removal.
        int deleteIndex = albumPreviewActivity.pendingDeleteId == null ? -1 : albumPreviewActivity.photoIds.indexOf(albumPreviewActivity.pendingDeleteId);
        albumPreviewActivity.pendingDeleteId = null;
        // deleteIndex is an int, so remove(int) drops by position in both lists, including the
        // Integer list, and not by value.
        if (deleteIndex >= 0 && deleteIndex < photoCount) {
            albumPreviewActivity.photoUrls.remove(deleteIndex);
            albumPreviewActivity.photoIds.remove(deleteIndex);
            // Removing a page before the current one shifts it left: with ids [11,12,13] on page
            // 2, deleting 11 leaves [12,13] and pageIndex 1, so the same photo stays shown.
            if (deleteIndex < albumPreviewActivity.pageIndex) {
                albumPreviewActivity.pageIndex--;
            }
        }
        if (albumPreviewActivity.photoUrls.isEmpty()) {
            albumPreviewActivity.finish();
            return Unit.INSTANCE;
        }
        albumPreviewActivity.getPagerAdapter().notifyDataSetChanged();
        // Deleting the current last page leaves pageIndex past the end: deleting 13 from
        // [11,12,13] on page 2 leaves two photos, and coerceIn turns 2 into 1.
        albumPreviewActivity.pageIndex = RangesKt.coerceIn(albumPreviewActivity.pageIndex, 0, albumPreviewActivity.photoUrls.size() - 1);
        albumPreviewActivity.getBinding().viewPager.setCurrentItem(albumPreviewActivity.pageIndex);
        albumPreviewActivity.updateCounter();
        return Unit.INSTANCE;
    }

    public final void showDeleteDialog() {
        // The confirm callback's argument is cast to String and passed on, but deleteCurrentPhoto
        // does not read it.
        AlterDialogUtil.showPhotoDeleteConfirmDialog(this, deleteConfirm -> this.deleteCurrentPhoto(this, (String) deleteConfirm));
    }

    public final void deleteCurrentPhoto(AlbumPreviewActivity albumPreviewActivity, String str) {
        // getOrNull yields null when pageIndex is outside photoIds, and then no request is sent.
        Integer pid = CollectionsKt.getOrNull(albumPreviewActivity.photoIds, albumPreviewActivity.pageIndex);
        if (pid != null) {
            int n = pid.intValue();
            albumPreviewActivity.pendingDeleteId = pid;
            albumPreviewActivity.getViewModel().deletePhoto(n);
        }
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_album_preview_lay;
    }

    @Override
    public void initView() {
        ArrayList<String> urlArrayList = getIntent().getStringArrayListExtra("photoUrls");
        ArrayList<Integer> idArrayList = getIntent().getIntegerArrayListExtra("photoIds");
        // A missing list extra leaves its field empty, which makes the check below finish the
        // activity; a missing index means page 0.
        this.pageIndex = getIntent().getIntExtra("index", 0);
        if (urlArrayList != null) {
            photoUrls.addAll(urlArrayList);
        }
        if (idArrayList != null) {
            photoIds.addAll(idArrayList);
        }
        if (photoUrls.isEmpty() || photoIds.isEmpty() || photoUrls.size() != photoIds.size()) {
            finish();
            return;
        }
        // Clamps an out-of-range start, e.g. index 5 with three photos opens page 2.
        pageIndex = RangesKt.coerceIn(pageIndex, 0, photoUrls.size() - 1);
        getBinding().backBtn.setOnClickListener(view -> onBackClick(this, view));
        getBinding().deleteBtn.setOnClickListener(view -> onDeleteClick(this, view));
        getBinding().viewPager.setAdapter(getPagerAdapter());
        getBinding().viewPager.setCurrentItem(pageIndex);
        // Called directly because the page listener is added after the initial setCurrentItem and
        // so does not report the starting page.
        updateCounter();
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                updateCounter();
            }
        });
    }

    @Override
    public void initData() {
        getViewModel().getDeleteSuccess().observe(this, new FunctionObserver(result -> onDeleteResult(this, (Boolean) result)));
    }

    public final void updateCounter() {
        // One-based position, e.g. pageIndex 0 of three photos reads 1/3.
        getBinding().indexTv.setText((this.pageIndex + 1) + "/" + this.photoUrls.size());
    }

    public final PhotoPagerAdapter createAdapter() {
        return new PhotoPagerAdapter();
    }

    public final class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity check
            // suffices and destroyItem removes that object directly.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged recreates every page and
            // no page of a removed photo is kept.
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setBackgroundColor(getResources().getColor(MineCenterResources.color.album_preview_bg));
            GlideHelper.loadFitCenter(AlbumPreviewActivity.this,photoUrls.get(position), photoView);
            photoView.setOnClickListener(view -> onCloseClick(AlbumPreviewActivity.this, view));
            container.addView(photoView);
            return photoView;
        }

        public static void onCloseClick(AlbumPreviewActivity albumPreviewActivity, View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            albumPreviewActivity.finish();
        }
    }
}
