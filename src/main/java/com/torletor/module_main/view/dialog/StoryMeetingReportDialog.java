/*
 * Shows a bottom-sheet dialog for reporting a story-meeting item, where the user picks reasons
 * from a resource string array, attaches up to four compressed screenshots and types an optional
 * description, then submits through the activity-scoped view model. initView wires the click
 * targets, the inset handling, the reason grid, the image grid and the description counter. Two
 * flags, uploading and submitting, are shared state: each is set before an async step and cleared
 * in its callbacks, and together they disable the confirm control, block the photo picker and gate
 * sendReason so that a report can't be sent mid-upload or twice.
 */
package com.torletor.module_main.view.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.ReportReasonBean;
import com.torletor.lib_common.commonui.adapter.ReportImageAdapter;
import com.torletor.lib_common.commonui.adapter.ReportReasonAdapter;
import com.torletor.lib_common.commonui.utils.CommonDefCallback;
import com.torletor.lib_common.commonui.utils.CommonPickItemCallback;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_common.databinding.DialogReportLayBinding;
import com.torletor.lib_http.bean.StoryMeetingItemBean;
import com.torletor.module_main.viewmodule.StoryMeetingReportViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Navigator;
import unnamed.BaseDialog;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class StoryMeetingReportDialog extends BaseDialog<StoryMeetingReportViewModel, DialogReportLayBinding> implements View.OnClickListener {

    /**
     * Only its id is read, as the target of the report.
     */
    public final StoryMeetingItemBean item;
    public ReportReasonAdapter reasonAdapter;

    public ReportImageAdapter imageAdapter;
    /**
     * True from the start of compression until its success or error callback runs.
     */
    public boolean uploading;
    /**
     * Set once validation passes in sendReason; cleared only by the second reportAdd callback.
     */
    public boolean submitting;

    /**
     * Placeholder entry kept in the image adapter's data; tapping it opens the picker instead of a
     * preview.
     */
    public static final String EMPTY_ICON = "emptyIcon";
    public static final int MAX_IMAGES = 4;
    public static final int MAX_DESC_LENGTH = 200;

    public StoryMeetingReportDialog(FragmentActivity act, StoryMeetingItemBean item) {
        super(act);
        this.item = item;
    }

    @Override
    public int getContainerId() {
        return R.layout.dialog_report_lay;
    }

    @Override
    public StoryMeetingReportViewModel createViewModel(Context mContext) {
        // The provider is scoped to the host activity, so a view model already stored there is
        // returned and the factory only runs when none exists yet.
        return new ViewModelProvider(Objects.requireNonNull(getActivity()), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                StoryMeetingReportViewModel vm = new StoryMeetingReportViewModel();
                return (T) vm;
            }
        }).get(StoryMeetingReportViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        mDataBinding.p.setText("举报故事会");
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.g.setOnClickListener(this);

        // The inset listener is installed before the lists are filled; it only reads binding
        // views, so this order is not otherwise required.
        applySheetInsetsAndImeResize();
        initReason();
        initImages();
        initDescriptionInput();
    }

    public final void applySheetInsetsAndImeResize() {
        View rootView = this.mDataBinding.getRoot();
        // Captured once so each inset pass adds to the layout's own bottom padding instead of
        // piling up earlier insets.
        int btnBasePaddingBottom = mDataBinding.i.getPaddingBottom();
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int minSheetHeight = BaseDialog.dip2px(mContext, 280f);
        // With the keyboard closed the sheet is capped at 86% of the screen, e.g. 2064 px on a
        // 2400 px display.
        int maxSheetHeight = (int) (screenHeight * 0.86f);
        mDataBinding.b.setMaxHeight(maxSheetHeight);
        // Keeps the sheet and its buttons above the system bars and the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            View screenRoot = v.getRootView();
            // Falls back to the display height when the root view has not been laid out yet.
            int screenH = (screenRoot != null && screenRoot.getHeight() > 0) ? screenRoot.getHeight() : screenHeight;
            View parent = (v.getParent() instanceof View) ? (View) v.getParent() : null;
            int parentOccludeBottom = 0;
            if (parent != null && parent.getHeight() > 0) {
                // Measures how much of the screen below the dialog's parent is already cut off,
                // e.g. 2400 - 2280 = 120 px, so that part is not counted twice.
                parentOccludeBottom = RangesKt.coerceAtLeast(screenH - parent.getBottom(), 0);
            }

            // Only the keyboard height beyond that already-cut region is added as padding; with
            // ime.bottom 900 and 120 occluded this gives 780.
            int imeHeight = RangesKt.coerceAtLeast(ime.bottom - parentOccludeBottom, 0);
            int bottomInset = RangesKt.coerceAtLeast(Math.max(systemBars.bottom, imeHeight), 0);
            mDataBinding.i.setPadding(mDataBinding.i.getPaddingLeft(),
                    mDataBinding.i.getPaddingTop(),
                    mDataBinding.i.getPaddingRight(),
                    btnBasePaddingBottom + bottomInset);


            // With ime.bottom 900, systemBars.top 80 and 28dp as 84 px, targetSheetHeight is 2400
            // - 80 - 900 - 84 = 1336.
            int keyboardHeight = Math.max(ime.bottom, parentOccludeBottom);
            int targetSheetHeight = screenH - systemBars.top - RangesKt.coerceAtLeast(keyboardHeight, 0) - BaseDialog.dip2px(mContext, 28f);
            int realMaxHeight = maxSheetHeight;
            // A keyboard is assumed only when the occluded height exceeds the navigation bar; then
            // the cap shrinks to fit above it but never below 280dp, otherwise the 86% cap is
            // restored.
            if (keyboardHeight > systemBars.bottom) {
                realMaxHeight = RangesKt.coerceAtLeast(targetSheetHeight, minSheetHeight);
            }
            // Max height is changed only when it differs, since this listener runs on every inset
            // dispatch.
            if (mDataBinding.b.getMaxHeight() != realMaxHeight) {
                mDataBinding.b.setMaxHeight(realMaxHeight);
            }

            // Scroll the description input into view while the keyboard is open
            if (ime.bottom > 0 && mDataBinding.c.hasFocus()) {
                // Posted so the scroll runs after the layout pass that applies the new height and
                // padding.
                mDataBinding.k.post(() ->
                        mDataBinding.k.smoothScrollTo(0, mDataBinding.h.getBottom()));
            }
            return insets;
        });
        // Insets are only dispatched to attached views, so the request is made now if attached or
        // deferred to the first attach.
        if (ViewCompat.isAttachedToWindow(rootView)) {
            ViewCompat.requestApplyInsets(rootView);
        } else {
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Removed first so the request is made a single time.
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    public final void initDescriptionInput() {
        mDataBinding.m.setText("0/" + MAX_DESC_LENGTH);
        mDataBinding.c.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters of the current text, e.g. 37 characters shows "37/200"; the
                // label reflects length only.
                int length = s != null ? s.length() : 0;
                mDataBinding.m.setText(length + "/" + MAX_DESC_LENGTH);
            }
        });
        mDataBinding.c.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Scrolls 180 ms after focus so the description area is brought into view as the
                // keyboard opens.
                mDataBinding.k.postDelayed(() ->
                        mDataBinding.k.smoothScrollTo(0, mDataBinding.h.getBottom()), 180);
            }
        });
    }

    public final void initReason() {
        List<ReportReasonBean> dataList = new ArrayList<>();
        // One ReportReasonBean per string in the array, in array order.
        String[] arrayReason = getContext().getResources().getStringArray(R.array.main_report_reason_array);
        for (String itemReason : arrayReason) {
            ReportReasonBean bean = new ReportReasonBean();
            bean.setReason(itemReason);
            dataList.add(bean);
        }
        reasonAdapter = new ReportReasonAdapter(dataList);
        LayoutManagerUtils.setRvLayoutGrid_v_3(getContext(), mDataBinding.l);
        mDataBinding.l.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection state lives in the adapter; sendReason later reads it through
                // getPickedReasons.
                reasonAdapter.selectReason(position);
            }
        });
    }

    @Override
    public void initWindow() {
        super.initWindow();
        Window window = getWindow();
        if (window != null) {
            // ADJUST_RESIZE lets the window shrink for the keyboard so the inset listener sees ime
            // insets, and STATE_HIDDEN keeps the keyboard closed when the dialog opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCancel || id == R.id.flReportClose) {
            this.dismiss();
        } else if (id == R.id.llConfirm) {
            // Only the confirm path is throttled; cancel and close dismiss immediately.
            if (ClickGuard.isFastClick()) return;
            sendReason();
        }
    }

    public final void initImages() {
        // The adapter starts holding just the placeholder, with MAX_IMAGES passed as its limit.
        imageAdapter = new ReportImageAdapter(CollectionsKt.mutableListOf(EMPTY_ICON), EMPTY_ICON, MAX_IMAGES);
        LayoutManagerUtils.setRvLayoutGrid_v_4(getContext(), mDataBinding.e);
        mDataBinding.e.setAdapter(imageAdapter);
        // Sets the initial badge, after which the change listener keeps it current as images are
        // added or removed.
        updateImageCountBadge(imageAdapter.getImages());

        imageAdapter.setChangeListener(list -> updateImageCountBadge(list));
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> items = imageAdapter.getData();
            // Guards against a stale position after the list changes.
            if (position < 0 || position >= items.size()) return;
            String item = items.get(position);
            if (EMPTY_ICON.equals(item)) {
                showPhotoPicker();
                return;
            }
            List<String> images = imageAdapter.getImages();
            // The preview index is looked up in the image list, not the adapter data, and falls
            // back to 0 when the item is not found.
            int index = RangesKt.coerceAtLeast(images.indexOf(item), 0);
            Navigator.previewImages(Navigator.INSTANCE, new ArrayList<>(images), index, null, 4, null);
        });
    }

    public final void updateImageCountBadge(List<String> images) {
        int count = images != null ? images.size() : 0;
        mDataBinding.n.setText("已传 " + count + "/" + MAX_IMAGES);
    }

    public final void showPhotoPicker() {
        // No picking while a compression or submission is in flight.
        if (uploading || submitting) return;
        BaseActivity act = getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
        if (act == null) return;
        // Limits how many gallery images may be chosen, e.g. with 1 image already added, 3 remain.
        int remaining = MAX_IMAGES - imageAdapter.getImages().size();
        if (remaining <= 0) {
            ToastUtils.showShort("最多上传" + MAX_IMAGES + "张截图");
            return;
        }
        AlterDialogUtil.showPhotoDialogNoRecord(act, new CommonPickItemCallback() {
            @Override
            public void onCommonPick1() {
                // Camera capture yields one uri, wrapped in a list so both paths share
                // compressAndUpload.
                PicCameraUtils.captureImage(act, uri -> compressAndUpload(CollectionsKt.listOf(uri), act));
            }

            @Override
            public void onCommonPick2() {
                PicCameraUtils.pickImagesOnly(act, remaining,
                        list -> compressAndUpload(list, act));
            }
        });
    }

    public final void compressAndUpload(List<Uri> compressList, BaseActivity act) {
        // An empty or null pick (such as a cancelled picker) leaves the flags untouched.
        if (compressList == null || compressList.isEmpty()) return;
        uploading = true;
        refreshConfirmButtonState();
        ImageUtils.compressList(compressList, act,
                uploadList -> {
                    uploading = false;
                    refreshConfirmButtonState();
                    // Results are dropped if the dialog was dismissed during compression; the flag
                    // is still cleared so state stays consistent.
                    if (isShowing() && !uploadList.isEmpty()) {
                        imageAdapter.addImages(uploadList);
                    }
                },
                throwable -> {
                    uploading = false;
                    refreshConfirmButtonState();
                    ToastUtils.showShort("截图上传失败，请重试");
                });
    }

    public final void refreshConfirmButtonState() {
        boolean disabled = uploading || submitting;
        mDataBinding.g.setEnabled(!disabled);
        // The submitting label takes precedence when both flags are set.
        mDataBinding.o.setText(submitting ? "提交中..." : (uploading ? "上传截图中..." : "提交举报"));
    }

    public final void sendReason() {
        // Checks run in this order: pending upload, pending submit, at least one reason, at least
        // one image.
        if (uploading) {
            ToastUtils.showShort("截图正在上传中，请稍候");
            return;
        }
        if (submitting) return;

        List<String> checkedReason = reasonAdapter.getPickedReasons();
        if (checkedReason.isEmpty()) {
            ToastUtils.showShort("请先选择举报原因");
            return;
        }

        List<String> images = imageAdapter.getImages();
        if (images.isEmpty()) {
            ToastUtils.showShort("请至少上传1张截图证据");
            return;
        }

        // The description is trimmed and may be empty; it is not required.
        String desc = mDataBinding.c.getText() != null
                ? StringsKt.trim(mDataBinding.c.getText().toString()).toString() : "";

        submitting = true;
        refreshConfirmButtonState();
        mBaseViewModel.reportAdd(
                item.getId(),
                checkedReason.get(0),
                desc,
                images,
                new CommonDefCallback() {
                    @Override
                    public void onCommonRes() {
                        ToastUtils.showLong("举报已提交，官方将尽快核实处理");

                        // On success the dialog closes, so submitting is never cleared on this
                        // path.
                        dismiss();
                    }
                },
                new CommonDefCallback() {
                    @Override
                    public void onCommonRes() {
                        // The second callback re-enables the confirm control only while the dialog
                        // is still showing.
                        if (isShowing()) {
                            submitting = false;
                            refreshConfirmButtonState();
                        }
                    }
                });
    }
}
