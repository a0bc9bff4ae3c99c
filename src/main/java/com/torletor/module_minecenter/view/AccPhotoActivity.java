/*
 * Shows the user's type-3 accost photos in the photoList RecyclerView, capped at three, and lets
 * the user preview, delete and add them. initView wires the list and click handlers and asks
 * AccostViewModel to load type 3, while initData observes the model's LiveData, which push loading
 * state, list data and add or delete results back into the screen. Adding runs from the picker
 * through compression to addAccostPhotos, and a success signal reloads the list; deleting goes
 * through a dialog to deleteAccost, and the delItemIndex observer removes the row. The adapter's
 * data list is the shared state: its size drives the counter text, the add button and how many
 * photos may still be picked.
 */
package com.torletor.module_minecenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.UserAccostBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.AccImageAdapter;
import com.torletor.module_minecenter.databinding.UserActAccostPhotoLayBinding;
import com.torletor.module_minecenter.viewmodule.AccostViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.ClickGuard;
import unnamed.Navigator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class AccPhotoActivity extends BaseBindingActivity<UserActAccostPhotoLayBinding> {

    /**
     * Created on the first getImageAdapter call with an empty list; rows arrive later through
     * setList in the accInfoBean observer.
     */
    public final Lazy imageAdapter = LazyKt.lazy(AccPhotoActivity::imageAdapter_delegate$lambda$0);

    /**
     * Resolves AccostViewModel on first access from this activity's ViewModelStore, default
     * factory and default creation extras (the null producer makes CreationExtrasProducer fall
     * back to the defaults).
     */
    public final Lazy accostModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AccostViewModel.class), new ViewModelStoreProducer(this), new DefaultFactoryProducer(this), new CreationExtrasProducer(null, this));

    public final AccImageAdapter getImageAdapter() {
        return (AccImageAdapter)this.imageAdapter.getValue();
    }

    public final AccostViewModel getAccostModel() {
        return (AccostViewModel)this.accostModel.getValue();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_accost_photo_lay;
    }

    @Override
    public void initView() {
        ((TextView)this.getBinding().getRoot().findViewById(MineCenterResources.Id.tv_title)).setText("搭讪照片");
        ((ImageView)this.getBinding().getRoot().findViewById(MineCenterResources.Id.iv_back)).setOnClickListener(it -> initView$lambda$2(this, it));
        ((TextView)this.getBinding().getRoot().findViewById(MineCenterResources.Id.tv_right)).setVisibility(View.GONE);
        View rootView = this.getBinding().getRoot();
        // Registers firstLayout as the single padding target that SystemBarInsetHelper applies
        // against the root view.
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[1];
        LinearLayout contentLayout = this.getBinding().firstLayout;
        targets[0] = SystemBarInsetHelper.padding(contentLayout);
        SystemBarInsetHelper.apply(rootView, targets);
        LayoutManagerUtils.setRvLayoutGrid_v_2(KotlinUtilKt.getApplication(), this.getBinding().photoList);
        this.getBinding().photoList.setAdapter(this.getImageAdapter());
        // Change animations are turned off only when the list's animator is a SimpleItemAnimator,
        // so updated rows redraw in place without the change cross-fade; any other animator or
        // none is left as it is.
        RecyclerView.ItemAnimator itemAnimator = this.getBinding().photoList.getItemAnimator();
        SimpleItemAnimator animator;
        if (itemAnimator instanceof SimpleItemAnimator) {
            animator = (SimpleItemAnimator)itemAnimator;
        } else {
            animator = null;
        }

        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        // Delete path: the (bean, position) callback opens a confirm dialog that leads to
        // deleteAccost.
        this.getImageAdapter().setItemClickListener((bean, position) -> initView$lambda$4(this, bean, position));
        // Preview path: a row tap opens the image preview over all photos that have a non-blank
        // url.
        this.getImageAdapter().setOnItemClickListener((adapter, view, position) -> initView$lambda$6(this, adapter, view, position));
        // Both add targets share launchPicker, so the three-photo cap is checked the same way from
        // either one.
        this.getBinding().secondLayout.setOnClickListener(it -> initView$lambda$7(this, it));
        this.getBinding().secondText.setOnClickListener(it -> initView$lambda$8(this, it));
        // The argument 3 matches the type filter applied in the accInfoBean observer.
        this.getAccostModel().loadAccostInfo(3);
    }

    @Override
    public void initData() {
        // Each observer is bound to this activity as lifecycle owner and wrapped in
        // FunctionObserver to adapt the lambda to Observer.
        this.getAccostModel().getLoading().observe(this, new FunctionObserver((Function1<Boolean, Unit>) it -> initData$lambda$8(this, it)));
        this.getAccostModel().getAccInfoBean().observe(this, new FunctionObserver((Function1<List, Unit>) it -> initData$lambda$9(this, it)));
        this.getAccostModel().getAccostPhotoAddSuccess().observe(this, new FunctionObserver((Function1<Boolean, Unit>) it -> initData$lambda$10(this, it)));
        this.getAccostModel().getDelItemIndex().observe(this, new FunctionObserver((Function1<Integer, Unit>) it -> initData$lambda$11(this, it)));
    }

    public static AccImageAdapter imageAdapter_delegate$lambda$0() {
        return new AccImageAdapter(new ArrayList<>());
    }

    public static void initView$lambda$2(AccPhotoActivity this$0, android.view.View it) {
        this$0.finish();
    }

    public static Unit initView$lambda$4(AccPhotoActivity this$0, UserAccostBean.AccostBean bean, int position) {
        // A tap that ClickGuard reports as a duplicate is dropped before any dialog is shown.
        if (ClickGuard.isDuplicateClick()) {
            return Unit.INSTANCE;
        } else {
            // Rejects an id of 0 or a position outside the current list and shows a failure toast
            // instead of sending a delete request.
            if (bean.getId() != 0 && position >= 0 && position < this$0.getImageAdapter().getData().size()) {
                AlterDialogUtil.showSingleItemDialog(this$0.activity, it -> initView$lambda$4$lambda$3(this$0, bean, position, it));
            } else {
                KotlinUtilKt.showToast$default("删除失败，请稍后重试", false, 1, null);
            }

            return Unit.INSTANCE;
        }
    }

    public static final void initView$lambda$4$lambda$3(AccPhotoActivity this$0, UserAccostBean.AccostBean bean, int position, String it) {
        // Only sends the request; the row is removed later, when delItemIndex reports a position
        // that is still in range.
        this$0.getAccostModel().deleteAccost(bean.getId(), position);
    }

    public static void initView$lambda$6(AccPhotoActivity this$0, BaseQuickAdapter adapter, android.view.View view, int position) {
        if (!ClickGuard.isDuplicateClick()) {
            // getOrNull gives null for a stale position, which ends up as an empty string and then
            // matches no url.
            UserAccostBean.AccostBean clickedBean = (UserAccostBean.AccostBean)CollectionsKt.getOrNull(this$0.getImageAdapter().getData(), position);
            String clickedPhoto;
            if (clickedBean != null) {
                clickedPhoto = clickedBean.getInfo();
            } else {
                clickedPhoto = null;
            }
            if (clickedPhoto == null) {
                clickedPhoto = "";
            }

            // Collect the non-blank photo urls of all items
            ArrayList<String> photos = new ArrayList<>();
            for (Object element : this$0.getImageAdapter().getData()) {
                UserAccostBean.AccostBean item = (UserAccostBean.AccostBean)element;
                String info = item.getInfo();
                // Blank urls are dropped with the nulls, so indices in photos can differ from
                // adapter positions.
                if (info != null && StringsKt.isBlank(info)) {
                    info = null;
                }
                if (info != null) {
                    photos.add(info);
                }
            }

            // With no usable url at all, no preview is opened.
            if (!photos.isEmpty()) {
                // Maps the tapped row to its index among the kept urls, for example rows [a,
                // blank, c] with row 2 tapped give photos [a, c] and index 1; an unmatched url
                // falls back to 0, and a duplicated url maps to its first occurrence.
                int index = photos.indexOf(clickedPhoto);
                int newPosition;
                if (index >= 0) {
                    newPosition = index;
                } else {
                    newPosition = 0;
                }

                Navigator.openImagePreview$default(Navigator.INSTANCE, photos, newPosition, null, 4, null);
            }
        }
    }

    public static void initView$lambda$7(AccPhotoActivity this$0, android.view.View it) {
        if (ClickGuard.isDuplicateClick()) {
            return;
        }
        this$0.launchPicker();
    }

    public static void initView$lambda$8(AccPhotoActivity this$0, android.view.View it) {
        if (ClickGuard.isDuplicateClick()) {
            return;
        }
        this$0.launchPicker();
    }

    public static Unit initData$lambda$8(AccPhotoActivity this$0, Boolean it) {
        this$0.showLoading(it);
        return Unit.INSTANCE;
    }

    public static Unit initData$lambda$9(AccPhotoActivity this$0, List list) {
        BaseQuickAdapter adapter = this$0.getImageAdapter();
        // Keep only entries of type 3
        Collection photos = new ArrayList<>();
        for (Object element : list) {
            // Rows of any type other than 3 are dropped before reaching the adapter.
            if (((UserAccostBean.AccostBean)element).getType() == 3) {
                photos.add(element);
            }
        }

        // The adapter gets its own mutable copy, so its later removeAt calls do not touch the
        // filtered list.
        adapter.setList((Collection)CollectionsKt.toMutableList(photos));
        this$0.refreshCountText();
        return Unit.INSTANCE;
    }

    public static Unit initData$lambda$10(AccPhotoActivity this$0, Boolean it) {
        // areEqual treats null and false alike, so only a true value shows the toast and reloads
        // the list.
        if (Intrinsics.areEqual(it, Boolean.TRUE)) {
            KotlinUtilKt.showToast$default("上传成功，等待审核", false, 1, null);
            this$0.getAccostModel().loadAccostInfo(3);
        }

        return Unit.INSTANCE;
    }

    public static Unit initData$lambda$11(AccPhotoActivity this$0, Integer delItemPos) {
        boolean inRange = false;
        if (delItemPos != null) {
            int position = delItemPos.intValue();
            // The position is checked against the current list again, since the list can change
            // between sending the delete and the result arriving; null or out-of-range values do
            // nothing.
            if (0 <= position && position < this$0.getImageAdapter().getData().size()) {
                inRange = true;
            }

            if (inRange) {
                this$0.getImageAdapter().removeAt(delItemPos.intValue());
                this$0.refreshCountText();
                KotlinUtilKt.showToast$default("已删除", false, 1, null);
            }
        }

        return Unit.INSTANCE;
    }

    private final void refreshCountText() {
        int count = this.getImageAdapter().getData().size();
        // With two rows the counter reads "2/3"; the add layout shows only when the list is empty.
        this.getBinding().firstText.setText(count + "/3");
        this.getBinding().secondLayout.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // At three or more rows the add text is dimmed and shows the limit message, though
        // launchPicker still blocks further picks itself.
        this.getBinding().secondText.setAlpha(count >= 3 ? 0.72F : 1.0F);
        this.getBinding().secondText.setText(count >= 3 ? "已达上限（3/3）" : "添加搭讪照片");
    }

    public final void launchPicker() {
        // Slots left under the cap, for example one photo gives remaining 2, which becomes the
        // picker's selection limit; zero or fewer shows the limit toast instead.
        int remaining = 3 - this.getImageAdapter().getData().size();
        if (remaining <= 0) {
            KotlinUtilKt.showToast$default("最多上传 3 张照片，请先删除旧照片", false, 1, null);
        } else {
            this.pickPhotos(remaining);
        }
    }

    public final void pickPhotos(int maxSelectables) {
        PicCameraUtils.pickImagesOnly(this, maxSelectables, it -> pickPhotos$lambda$17$lambda$16(this, it));
    }

    public static void pickPhotos$lambda$17$lambda$16(AccPhotoActivity this$0, List localOriginals) {
        // The picked originals are compressed first, and only the compressed list is passed to the
        // view model.
        ImageUtils.compressList(localOriginals, this$0, it -> pickPhotos$lambda$17$lambda$16$lambda$15(this$0, it));
    }

    public static final void pickPhotos$lambda$17$lambda$16$lambda$15(AccPhotoActivity this$0, List it) {
        AccostViewModel accostViewModel = this$0.getAccostModel();
        // The result comes back through accostPhotoAddSuccess, whose observer reloads the list.
        accostViewModel.addAccostPhotos(it);
    }
}
