/*
 * Runs the personal album screen: it loads the user's photos through AccostViewModel, shows them
 * in a grid, and lets the user add or delete photos. Adding goes from the image picker to
 * compression to uploadAlbum; a successful upload reloads the album, and that result comes back
 * through the photo-info observer. Deleting needs manage mode, where the adapter is in select mode
 * and the action label deletes the checked ids. The managing flag and the adapter's list are
 * shared state, and refreshViews redraws every label and visibility from them, so it must be
 * called after either one changes.
 */
package com.torletor.module_minecenter.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torletor.lib_common.bean.UpdateAccostImg;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_http.bean.AlbumPhotoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.UserUpPhotoAdapter;
import com.torletor.module_minecenter.databinding.UserActUploadAlbumPhotoLayBinding;
import com.torletor.module_minecenter.viewmodule.AccostViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import kotlin.Unit;
import kotlin.LazyKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class UploadPhotoActivity extends BaseBindingActivity<UserActUploadAlbumPhotoLayBinding> {
    // True while the user is choosing photos to delete
    public boolean managing;
    public final Lazy viewModel32;
    public final Lazy adapter;

    public UploadPhotoActivity() {
        // The ViewModel is created on the first viewModel() call and is scoped to this activity's
        // store. The null extras producer means the activity's default extras are always used.
        this.viewModel32 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccostViewModel.class), new ActivityStoreProvider(this), new ActivityFactoryProvider(this), new ActivityExtrasProvider(null, this));
        // The adapter starts with an empty list and is filled by the photo-info observer.
        this.adapter = LazyKt.lazy(UploadPhotoActivity::createAdapter);
    }

    public static Unit onPhotoInfo(UploadPhotoActivity activity, AlbumPhotoBean bean) {
        // If the reloaded list is empty, manage mode is left, because there is nothing left to
        // select and the right-hand button would otherwise stay visible only for cancelling.
        activity.getAdapter().setList(bean.getAlbumObjList());
        if (activity.getAdapter().getData().isEmpty() && activity.managing) {
            activity.managing = false;
            activity.getAdapter().setSelectMode(false);
        }
        activity.refreshViews();
        return Unit.INSTANCE;
    }

    public static void onManageClick(UploadPhotoActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.toggleManageMode();
    }

    public static void onActionClick(UploadPhotoActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (activity.managing) {
            // In manage mode the bottom label deletes the adapter's checked ids; outside it, the
            // same label starts adding photos.
            activity.viewModel().deleteAlbumPhotos(activity.getAdapter().getCheckedIds());
            return;
        }
        activity.addPhotos();
    }

    public static void compressAndUpload(UploadPhotoActivity activity, List imgs) {
        // Compression runs first, and the compressed list, not the picked one, is what gets
        // uploaded.
        ImageUtils.compressList(imgs, activity.activity, comList -> uploadPhotos(activity, comList));
    }

    public static Unit onPhotoDeleted(UploadPhotoActivity activity, Boolean deleted) {
        // Manage mode is left and other listeners are notified only when the delete succeeded and
        // the adapter's removeUnchecked() also returns true.
        if (deleted && activity.getAdapter().removeUnchecked()) {
            activity.managing = false;
            activity.getAdapter().setSelectMode(false);
            activity.refreshViews();
            // Tells subscribers elsewhere that the album images have changed.
            EventBus.getDefault().post(new UpdateAccostImg());
        }
        return Unit.INSTANCE;
    }

    public static void onEmptyAreaClick(UploadPhotoActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.addPhotos();
    }

    public static Unit onPhotoUploaded(UploadPhotoActivity activity, Boolean uploaded) {
        if (uploaded) {
            // Reloads rather than appending locally, so the grid and count reflect the server
            // list.
            activity.viewModel().loadMyAlbum();
            EventBus.getDefault().post(new UpdateAccostImg());
        }
        return Unit.INSTANCE;
    }

    public static Unit onSelectionChanged(UploadPhotoActivity activity, int selected) {
        if (activity.managing) {
            // Outside manage mode the bottom label keeps its upload text. For example, 2 selected
            // photos show the delete text with "(2)".
            activity.getBinding().albumLabelFour.setText((CharSequence)(selected > 0 ? "删除已选照片 (" + selected + ")" : "请选择要删除的照片"));
        }
        return Unit.INSTANCE;
    }

    /**
     * Back first leaves manage mode, and only finishes the screen when not managing, like
     * onBackPressed.
     */
    public static void onBackClick(UploadPhotoActivity activity, View view) {
        if (activity.managing) {
            activity.exitManageMode();
            return;
        }
        activity.finish();
    }

    public static UserUpPhotoAdapter createAdapter() {
        return new UserUpPhotoAdapter(new ArrayList<>());
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_upload_album_photo_lay;
    }

    @Override
    public void initData() {
        // The observers are bound to this activity's lifecycle. Each callback routes the LiveData
        // value into the static handlers above.
        this.viewModel().getPhotoInfo().observe(this, new FunctionObserver((Function1<AlbumPhotoBean, Unit>) bean -> onPhotoInfo(this, bean)));
        this.viewModel().getPhotoDelSuccess().observe(this, new FunctionObserver((Function1<Boolean, Unit>) deleted -> onPhotoDeleted(this, deleted)));
        this.viewModel().getPhotoUploadSuccess().observe(this, new FunctionObserver((Function1<Boolean, Unit>) uploaded -> onPhotoUploaded(this, uploaded)));
    }

    @Override
    public void initView() {
        View root = this.getBinding().getRoot();
        // System bar insets are applied as padding to the first section only.
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[1];
        LinearLayout sectionOne = this.getBinding().albumSectionOne;
        targets[0] = SystemBarInsetHelper.padding(sectionOne);
        SystemBarInsetHelper.apply(root, targets);
        ((TextView)this.getBinding().getRoot().findViewById(MineCenterResources.id.tv_title)).setText("我的相册");
        ((ImageView)this.getBinding().getRoot().findViewById(MineCenterResources.id.iv_back)).setOnClickListener(view -> onBackClick(this, view));
        ((TextView)this.getBinding().getRoot().findViewById(MineCenterResources.id.tv_right)).setOnClickListener(view -> onManageClick(this, view));
        LayoutManagerUtils.setRvLayoutGrid_v_3(KotlinUtilKt.getApplication(), this.getBinding().albumRecycler, 8);
        this.getBinding().albumRecycler.setAdapter(this.getAdapter());
        RecyclerView.ItemAnimator itemAnimator = this.getBinding().albumRecycler.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time an item is rebound,
        // for example when a photo's checked state changes.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator it = (SimpleItemAnimator)itemAnimator;
            it.setSupportsChangeAnimations(false);
        }

        // Each selection change updates the delete label count while in manage mode.
        this.getAdapter().setSelectionListener(selected -> onSelectionChanged(this, selected));
        this.getBinding().albumSectionTwo.setOnClickListener(view -> onEmptyAreaClick(this, view));
        this.getBinding().albumLabelFour.setOnClickListener(view -> onActionClick(this, view));
        // Draws the empty state before loading, and the loaded list then arrives through
        // onPhotoInfo.
        this.refreshViews();
        this.viewModel().loadMyAlbum();
    }

    public final AccostViewModel viewModel() {
        return (AccostViewModel)this.viewModel32.getValue();
    }

    public final UserUpPhotoAdapter getAdapter() {
        return (UserUpPhotoAdapter)this.adapter.getValue();
    }

    private final void addPhotos() {
        // The album holds at most six photos
        int remain = 6 - this.getAdapter().getData().size();
        // The remaining room sets the picker's maximum. For example, with 4 photos the picker
        // allows 2 more, and with 6 it shows a toast and opens nothing.
        if (remain <= 0) {
            KotlinUtilKt.showToast("照片已达上限，请先点击右上角“管理”删除部分照片", false, 1, null);
        } else {
            this.pickPhotos(remain);
        }

    }

    private final void pickPhotos(int remain) {
        PicCameraUtils.pickImagesOnly(this, remain, images -> compressAndUpload(this, images));
    }

    public static final void uploadPhotos(UploadPhotoActivity activity, List imgs) {
        AccostViewModel model = activity.viewModel();
        model.uploadAlbum(imgs);
    }

    public final void toggleManageMode() {
        // Toggling leaves manage mode if it is on, refuses with a toast when there are no photos,
        // and otherwise enables selection before redrawing.
        if (this.managing) {
            this.exitManageMode();
        } else if (this.getAdapter().getData().isEmpty()) {
            KotlinUtilKt.showToast("请先上传照片", false, 1, null);
        } else {
            this.getAdapter().setSelectMode(true);
            this.managing = true;
            this.refreshViews();
        }

    }

    public final void exitManageMode() {
        // The flag must change before refreshViews runs, because refreshViews reads it to choose
        // every label.
        this.managing = false;
        this.getAdapter().setSelectMode(false);
        this.refreshViews();
    }

    public final void refreshViews() {
        // The texts are derived from the photo count, out of a maximum of 6. For example, with
        // count 0 the empty area shows and the grid hides, and with count 6 outside manage mode
        // the action label shows the full-album text.
        int count = this.getAdapter().getData().size();
        this.getBinding().albumLabelOne.setText((CharSequence)("个人生活相册 (" + count + "/6)"));
        this.getBinding().albumSectionTwo.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        this.getBinding().albumRecycler.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        TextView rightText = (TextView)this.getBinding().getRoot().findViewById(MineCenterResources.id.tv_right);
        // The right-hand button stays visible while managing even at count 0, so the user can
        // still cancel.
        if (count != 0 || this.managing) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setTextSize(15.0F);
            if (this.managing) {
                rightText.setText((CharSequence)"取消");
                rightText.setTextColor(Color.parseColor("#646A73"));
            } else {
                rightText.setText((CharSequence)"管理");
                rightText.setTextColor(Color.parseColor("#1F2329"));
            }
        } else {
            rightText.setVisibility(View.GONE);
        }

        if (this.managing) {
            // The label reads the current checked count, so it is correct on entering manage mode
            // with no photos selected.
            int selected = this.getAdapter().getCheckedIds().size();
            this.getBinding().albumLabelTwo.setText((CharSequence)"点击照片右上角勾选需要删除的照片");
            this.getBinding().albumLabelFour.setText((CharSequence)(selected > 0 ? "删除已选照片 (" + selected + ")" : "请选择要删除的照片"));
            this.getBinding().albumLabelFour.setVisibility(View.VISIBLE);
        } else {
            this.getBinding().albumLabelTwo.setText((CharSequence)"相册照片将展示在您的个人主页，也可用于打招呼配图");
            this.getBinding().albumLabelFour.setText((CharSequence)(count >= 6 ? "相册已满 (6/6)" : "上传相册照片"));
            this.getBinding().albumLabelFour.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // The system back press mirrors the toolbar back button: it leaves manage mode before it
        // closes the screen.
        if (this.managing) {
            this.exitManageMode();
        } else {
            super.onBackPressed();
        }

    }
}
