/*
 * Shows a report sheet where the user picks a reason, attaches up to four screenshots and types an
 * optional description, then submits it through the view model. initView wires the click targets,
 * title, inset handling, reason grid, image grid and counter. Tapping the placeholder cell runs
 * addDynaImg, which picks one of three image-picking paths by activity type; every path ends in
 * uploadSelectedImages, which compresses the picks and appends them to the image adapter. The
 * flags isUploadingImages and isSubmitting are shared by picking, submitting and the confirm
 * button's state, so each busy phase blocks the other.
 */
package com.tencent.qcloud.tuikit.tuichat.custom.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.lib_common.bean.ReportReasonBean;
import com.torletor.lib_common.commonui.adapter.ReportImageAdapter;
import com.torletor.lib_common.commonui.adapter.ReportReasonAdapter;
import com.torletor.lib_common.commonui.utils.CommonDefCallback;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.commonui.utils.SystemMediaPicker;
import com.torletor.lib_common.commonui.utils.cosutils.picture.Matisse;
import com.torletor.lib_common.commonui.utils.cosutils.picture.MimeType;
import com.torletor.lib_common.commonui.utils.cosutils.picture.imageEngine.impl.GlideEngine;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.lib_common.databinding.DialogReportLayBinding;
import com.tencent.qcloud.tuikit.tuichat.custom.ChatBaseLifecycleActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLifecycleTracker;
import unnamed.Navigator;
import unnamed.BaseDialog;
import unnamed.ClickGuard;
import unnamed.FragmentLifecycleManager;

/**
 * Binding views are reached through the casted mDataBinding; the title, state label and badge
 * texts are all written from here rather than from the layout.
 */
public class ReportComDialog extends BaseDialog<ReportViewModel, DialogReportLayBinding> implements View.OnClickListener {

    /**
     * Both adapters are created in initView, so they are null until then; sendReason and the image
     * callbacks rely on initView having run.
     */
    private ReportReasonAdapter reasonAdapter;
    private ReportImageAdapter imgAdapter;
    /**
     * Supplies the report type for the title and receives the reason, description and images
     * before submission; sendReason refuses to submit while it is null or has a blank beUid.
     */
    private ReportInfoBean mReasonInfo;
    /**
     * True between the start of compression and its callback; blocks new picks and submission.
     */
    private boolean isUploadingImages = false;
    /**
     * True from the reportAdd call until a callback clears it or the dialog closes.
     */
    private boolean isSubmitting = false;
    /**
     * Shared by all three picker paths, so each result handler filters on this one code.
     */
    private static final int REQUEST_CODE_CHOOSE = 8888;
    /**
     * Sentinel string kept in the image adapter's data to render the add cell; a click on an item
     * equal to it opens the picker instead of the preview.
     */
    private static final String EMPTY_ICON = "emptyIcon";
    /**
     * Used only for the counter label's denominator; no length limit is applied in this class.
     */
    private static final int MAX_DESC_LEN = 200;
    private static final int MAX_IMGS = 4;

    public ReportComDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * bindReportTitle here may find no binding yet and return early; initView calls it again, so
     * the title is set whichever runs last with a binding present.
     */
    public ReportComDialog(FragmentActivity activity, ReportInfoBean mReasonInfo) {
        super(activity);
        this.mReasonInfo = mReasonInfo;
        bindReportTitle();
    }

    /**
     * Maps the report type to a fixed title: 1 to 4 each get their own text, and any other value,
     * including the 0 used when mReasonInfo is null, gets the generic title.
     */
    private void bindReportTitle() {
        if (mDataBinding == null || ((DialogReportLayBinding) mDataBinding).p == null) {
            return;
        }
        String title;
        int reportType = mReasonInfo != null ? mReasonInfo.getReportType() : 0;
        switch (reportType) {
            case 1:
                title = "举报动态";
                break;
            case 2:
                title = "举报评论";
                break;
            case 3:
                title = "举报个人主页";
                break;
            case 4:
                title = "举报聊天用户";
                break;
            default:
                title = "举报反馈";
                break;
        }
        ((DialogReportLayBinding) mDataBinding).p.setText(title);
    }

    /**
     * Scoped to the host activity, so dialogs opened on the same activity receive the same
     * ReportViewModel instance; the factory ignores modelClass and always builds ReportViewModel.
     */
    @Override
    public ReportViewModel createViewModel(Context context) {
        return new ViewModelProvider(getActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ReportViewModel();
            }
        }).get(ReportViewModel.class);
    }

    @Override
    public int getContainerId() {
        return R.layout.dialog_report_lay;
    }

    /**
     * Order matters: the title needs the binding, the inset listener must read i's padding before
     * any inset pass changes it, and initImages sets the badge from the adapter's initial data.
     */
    @Override
    public void initView() {
        super.initView();
        ((DialogReportLayBinding) mDataBinding).f.setOnClickListener(this);
        ((DialogReportLayBinding) mDataBinding).d.setOnClickListener(this);
        ((DialogReportLayBinding) mDataBinding).g.setOnClickListener(this);
        bindReportTitle();
        applySheetInsetsAndImeResize();
        initReason();
        initImages();
        initDescriptionInput();
    }

    @Override
    public void initWindow() {
        super.initWindow();
        Window window = getWindow();
        if (window != null) {
            // ADJUST_RESIZE lets the window shrink for the keyboard so the inset listener below
            // gets an ime value, and STATE_HIDDEN keeps the keyboard closed when the sheet first
            // opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Keeps the sheet above the navigation bar and keyboard by padding i and capping b's max
     * height on each insets pass.
     */
    private void applySheetInsetsAndImeResize() {
        final View dialogRoot = mDataBinding.getRoot();
        // Captured once, before the listener runs, so repeated passes add to the layout's own
        // padding instead of stacking onto earlier results.
        final int basePadBottom = ((DialogReportLayBinding) mDataBinding).i.getPaddingBottom();
        final int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        final int minSheetHeight = dip2px(mContext, 280f);
        // On a 2400 px tall display the cap without a keyboard is (int)(2400 × 0.86) = 2064 px.
        final int desiredMaxHeight = (int) (screenHeight * 0.86f);
        ((DialogReportLayBinding) mDataBinding).b.setMaxHeight(desiredMaxHeight);
        ViewCompat.setOnApplyWindowInsetsListener(dialogRoot, (v, insets) -> {
            androidx.core.graphics.Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            androidx.core.graphics.Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            View rootView = dialogRoot.getRootView();
            // Falls back to the display height while the root has not been measured yet.
            int rootHeight = (rootView != null && rootView.getHeight() > 0) ? rootView.getHeight() : screenHeight;
            View parentContainer = (dialogRoot.getParent() instanceof View) ? (View) dialogRoot.getParent() : null;
            // Space between the parent's bottom and the root's bottom; part of the keyboard height
            // may already be covered by that gap, so it is subtracted next.
            int containerTopInset = (parentContainer != null && parentContainer.getHeight() > 0)
                    ? Math.max(0, rootHeight - parentContainer.getBottom()) : 0;
            int effectiveImeBottom = Math.max(0, ime.bottom - containerTopInset);
            // Bottom padding is the larger of the nav bar and the remaining keyboard height.
            // Example: root 2400, parent bottom 2400 gives gap 0; ime 900 and nav 120 give padding
            // base + 900.
            int effectiveNavBottom = Math.max(sysBars.bottom, effectiveImeBottom);
            ((DialogReportLayBinding) mDataBinding).i.setPadding(
                    ((DialogReportLayBinding) mDataBinding).i.getPaddingLeft(),
                    ((DialogReportLayBinding) mDataBinding).i.getPaddingTop(),
                    ((DialogReportLayBinding) mDataBinding).i.getPaddingRight(),
                    basePadBottom + Math.max(0, effectiveNavBottom));

            int imeBottomGap = Math.max(ime.bottom, containerTopInset);
            // Same example with status bar 80 and 28 dp as 84 px: 2400 − 80 − 900 − 84 = 1336 px
            // available.
            int availableHeight = rootHeight - sysBars.top - Math.max(0, imeBottomGap) - dip2px(mContext, 28f);
            // The keyboard branch applies only when the bottom gap exceeds the nav bar; with 900 >
            // 120 the cap becomes max(280 dp, 1336). With the keyboard closed, gap 0 is not above
            // 120, so the 2064 cap returns.
            int targetMaxHeight = imeBottomGap > sysBars.bottom
                    ? Math.max(minSheetHeight, availableHeight)
                    : desiredMaxHeight;
            // Skipping equal values avoids a needless layout pass on every inset dispatch.
            if (((DialogReportLayBinding) mDataBinding).b.getMaxHeight() != targetMaxHeight) {
                ((DialogReportLayBinding) mDataBinding).b.setMaxHeight(targetMaxHeight);
            }
            // Posting the scroll waits until the new padding and height are laid out, so h's
            // bottom is measured after the resize.
            if (ime.bottom > 0 && ((DialogReportLayBinding) mDataBinding).c.hasFocus()) {
                ((DialogReportLayBinding) mDataBinding).k.post(() -> ((DialogReportLayBinding) mDataBinding).k.smoothScrollTo(0, ((DialogReportLayBinding) mDataBinding).h.getBottom()));
            }
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
        // requestApplyInsets only dispatches to an attached view; otherwise it waits for
        // attachment, and the one-shot listener removes itself so it runs once.
        if (ViewCompat.isAttachedToWindow(dialogRoot)) {
            ViewCompat.requestApplyInsets(dialogRoot);
        } else {
            dialogRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }
                @Override
                public void onViewDetachedFromWindow(View v) { }
            });
        }
    }

    /**
     * m shows the current length of c as "n/200" and updates after every edit.
     */
    private void initDescriptionInput() {
        ((DialogReportLayBinding) mDataBinding).m.setText("0/" + MAX_DESC_LEN);
        ((DialogReportLayBinding) mDataBinding).c.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s == null ? 0 : s.length();
                ((DialogReportLayBinding) mDataBinding).m.setText(length + "/" + MAX_DESC_LEN);
            }
        });
        ((DialogReportLayBinding) mDataBinding).c.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ((DialogReportLayBinding) mDataBinding).k.postDelayed(() -> ((DialogReportLayBinding) mDataBinding).k.smoothScrollTo(0, ((DialogReportLayBinding) mDataBinding).h.getBottom()), 180L);
            }
        });
    }

    private void initImages() {
        // Starts with only the placeholder cell; the adapter also receives the sentinel and the
        // four-image limit.
        imgAdapter = new ReportImageAdapter(new ArrayList<>(Collections.singleton(EMPTY_ICON)), EMPTY_ICON, MAX_IMGS);
        LayoutManagerUtils.setRvLayoutGrid_v_4(getContext(), ((DialogReportLayBinding) mDataBinding).e);
        ((DialogReportLayBinding) mDataBinding).e.setAdapter(imgAdapter);
        updateImageCountBadge(imgAdapter.getImages());
        // Keeps the badge in step whenever the adapter reports a change to its image list.
        imgAdapter.setChangeListener(this::updateImageCountBadge);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<String> data = imgAdapter.getData();
                // Guards against stale positions after the data changed between layout and click.
                if (position < 0 || position >= data.size()){
                    return;
                }
                String img = data.get(position);
                if (EMPTY_ICON.equals(img)) {
                    addDynaImg();
                } else {
                    List<String> thumbImages = imgAdapter.getImages();//去空白后的图片集合
                    // indexOf returns -1 if the image is missing from the filtered list; clamping
                    // to 0 opens the preview at the first image instead.
                    int previewIndex = Math.max(0,thumbImages.indexOf(img));
                    Navigator.INSTANCE.previewPhotosAt(new ArrayList<String>(thumbImages), previewIndex);
                }
            }
        });
    }

    /**
     * Builds one ReportReasonBean per string in the reason array resource, in resource order, and
     * lets the adapter track selection on tap.
     */
    private void initReason() {
        List<ReportReasonBean> reasons = new ArrayList<>();
        for (String text : AppLifecycleTracker.application.getResources().getStringArray(R.array.main_report_reason_array)) {
            ReportReasonBean reason = new ReportReasonBean();
            reason.setReason(text);
            reasons.add(reason);
        }
        reasonAdapter = new ReportReasonAdapter(reasons);
        LayoutManagerUtils.setRvLayoutGrid_v_3(getContext(), ((DialogReportLayBinding) mDataBinding).l);
        ((DialogReportLayBinding) mDataBinding).l.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                reasonAdapter.selectReason(position);
            }
        });
    }

    /**
     * Ignored while a compression or submission is running. The remaining slot count limits the
     * picker: with 3 images stored, remain is 4 − 3 = 1.
     */
    private void addDynaImg() {
        if (isUploadingImages || isSubmitting) {
            return;
        }
        int remain = MAX_IMGS - imgAdapter.getImages().size();
        if (remain <= 0) {
            ToastUtils.showShort("最多上传" + MAX_IMGS + "张截图");
            return;
        }
        showPhotoDialog(remain);
    }

    /**
     * Does nothing for a missing, finishing or destroyed host. BaseActivity uses the shared
     * helper, the chat activity uses its result-callback registry, and any other activity gets a
     * headless fragment that receives the result itself.
     */
    private void showPhotoDialog(int maxSelection) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            PicCameraUtils.pickImagesOnly(baseActivity, maxSelection, (imgList) -> uploadSelectedImages(imgList, baseActivity));
        } else if (activity instanceof ChatBaseLifecycleActivity) {
            ChatBaseLifecycleActivity chatActivity = (ChatBaseLifecycleActivity) activity;
            pickImagesChatPage(chatActivity, maxSelection, (imgList) -> uploadSelectedImages(imgList, chatActivity));
        } else {
            pickImagesReportPage(activity, maxSelection, (imgList) -> uploadSelectedImages(imgList, activity));
        }
    }

    /**
     * Works on any FragmentActivity because the result arrives in the attached fragment rather
     * than in the host.
     */
    private void pickImagesReportPage(FragmentActivity activity, int maxSelection, Consumer<List<Uri>> onComplete) {
        ReportImagePickerFragment.attach(activity).startPick(maxSelection, onComplete);
    }

    /**
     * UI-less fragment that launches the picker and receives its result. It stays attached only
     * for one pick and removes itself afterwards.
     */
    public static class ReportImagePickerFragment extends Fragment {

        private static final String TAG = "ReportImagePickerFragment";
        private Consumer<List<Uri>> onComplete;
        private int maxSelection;

        /**
         * Reuses a fragment already registered under TAG so repeated taps do not stack copies;
         * commitNow makes it attached before startPick checks isAdded, and the state-loss variant
         * lets it attach after state was saved.
         */
        public static ReportImagePickerFragment attach(FragmentActivity activity) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment existing = fragmentManager.findFragmentByTag(TAG);
            if (existing instanceof ReportImagePickerFragment) {
                return (ReportImagePickerFragment) existing;
            }
            ReportImagePickerFragment fragment = new ReportImagePickerFragment();
            if (fragmentManager.isStateSaved()) {
                fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }

        public void startPick(int maxSelection, Consumer<List<Uri>> onComplete) {
            // Clamped to at least 1 so the picker never opens with a zero or negative limit.
            this.maxSelection = Math.max(1, maxSelection);
            this.onComplete = onComplete;
            // If not yet attached, the launch is retried once on the next frame of the decor view,
            // and only if the fragment is attached by then.
            if (isAdded()) {
                launchPicker();
            } else if (getActivity() != null) {
                getActivity().getWindow().getDecorView().post(() -> {
                    if (isAdded()) {
                        launchPicker();
                    }
                });
            }
        }

        private void launchPicker() {
            if (getActivity() == null) {
                return;
            }
            // Chooses between the in-app Matisse picker and the system picker; both use the same
            // request code, so onActivityResult handles either.
            if (MediaPermissionCompat.shouldUseCustomImagePicker(getActivity())) {
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(maxSelection)
                        .thumbnailScale(0.5f)
                        .imageEngine(new GlideEngine())
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_CODE_CHOOSE);
            } else {
                SystemMediaPicker.pickImages(this, REQUEST_CODE_CHOOSE, maxSelection);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE_CHOOSE) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> pickedImages = new ArrayList<>();
                if (data != null) {
                    // Tries Matisse's parser first and falls back to the system picker's parser if
                    // it yields nothing, because this handler does not record which picker was
                    // launched.
                    pickedImages = Matisse.obtainResult(data);
                    if (pickedImages == null || pickedImages.isEmpty()) {
                        pickedImages = SystemMediaPicker.obtainResult(getActivity(), data);
                    }
                }
                // A cancelled or empty pick never calls onComplete.
                if (onComplete != null && pickedImages != null && !pickedImages.isEmpty()) {
                    onComplete.accept(pickedImages);
                }
            }
            // Runs for every result with this request code, including cancellation, so the
            // fragment is removed and the callback dropped after each pick.
            cleanup();
        }

        private void cleanup() {
            if (getActivity() != null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            onComplete = null;
        }
    }

    /**
     * Permission first, then the picker, then a callback registered on the activity's lifecycle
     * manager that receives the result.
     */
    public void pickImagesChatPage(ChatBaseLifecycleActivity activity, int maxSelection, Consumer<List<Uri>> onComplete) {
        PermissionPicUtils.requestAllWithNotice(activity, MediaPermissionCompat.readImages(), false,
                "选择举报截图使用系统安全相册，无需申请存储权限；若系统需要确认，允许后即可上传截图证据。",
                grant -> {
                    // Denial ends the flow quietly, with no picker and no callback registered.
                    if (!grant) {
                        return;
                    }
                    // Captured once so the result is parsed with the same picker's parser that was
                    // launched.
                    boolean useCustomPicker = MediaPermissionCompat.shouldUseCustomImagePicker(activity);
                    if (useCustomPicker) {
                        Matisse.from(activity)
                                .choose(MimeType.ofImage())
                                .showSingleMediaType(true)
                                .countable(true)
                                .maxSelectable(maxSelection)
                                .thumbnailScale(0.5f)
                                .imageEngine(new GlideEngine())
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_CODE_CHOOSE);
                    } else {
                        SystemMediaPicker.pickImages(activity, REQUEST_CODE_CHOOSE, maxSelection);
                    }
                    FragmentLifecycleManager.ResultCallback resultCallback = new FragmentLifecycleManager.ResultCallback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (requestCode == REQUEST_CODE_CHOOSE) {
                                // Removed on the first matching result, whatever its outcome, so
                                // one callback handles one pick.
                                activity.getLifecycleManager().removeCallback(this);
                                if (resultCode != Activity.RESULT_OK || data == null) {
                                    return;
                                }
                                List<Uri> imgList = useCustomPicker
                                        ? Matisse.obtainResult(data)
                                        : SystemMediaPicker.obtainResult(activity, data);
                                if (imgList == null || imgList.isEmpty()) {
                                    return;
                                }
                                onComplete.accept(imgList);
                            }
                        }
                    };
                    activity.getLifecycleManager().addCallback(resultCallback);
                });
    }

    /**
     * Compresses the picked URIs in the background and appends the results to the adapter; both
     * callbacks switch to the UI thread before touching views or flags.
     */
    private void uploadSelectedImages(List<Uri> imgList, Activity activity) {
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        // Set before compression starts so the confirm button is disabled and further picks are
        // refused until a callback clears it.
        setUploadingState(true);
        ImageUtils.compressList(imgList, activity, (compressedImgs) -> {
            ThreadUtils.runOnUiThread(() -> {
                setUploadingState(false);
                // The busy flag is cleared first, then results are dropped if the dialog was
                // closed meanwhile.
                if (!isShowing()) {
                    return;
                }
                if (compressedImgs == null || compressedImgs.isEmpty()) {
                    return;
                }
                imgAdapter.addImages(compressedImgs);
            });
        }, (throwable) -> {
            ThreadUtils.runOnUiThread(() -> {
                setUploadingState(false);
                // On failure nothing is added; the user can pick again once the flag is cleared.
                ToastUtils.showShort("截图上传失败，请重试");
            });
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCancel || id == R.id.flReportClose) {
            dismiss();
        } else if (id == R.id.llConfirm) {
            // ClickGuard filters rapid repeat taps on confirm; isSubmitting inside sendReason
            // covers the request itself.
            if (ClickGuard.isDuplicateClick()) {
                return;
            }
            sendReason();
        }
    }

    /**
     * Checks run in a fixed order and each failure shows one toast and stops: uploading, already
     * submitting, target info, reason, screenshots. Only then are the fields written and the
     * request sent.
     */
    private void sendReason() {
        if (isUploadingImages) {
            ToastUtils.showShort("截图正在上传中，请稍候");
            return;
        }
        if (isSubmitting) {
            return;
        }
        // The trim check also rejects a beUid of only spaces, which isEmpty alone would accept.
        if (mReasonInfo == null || TextUtils.isEmpty(mReasonInfo.getBeUid()) || mReasonInfo.getBeUid().trim().isEmpty()) {
            ToastUtils.showShort("举报对象信息异常，请返回重试");
            return;
        }
        List<String> checkedReason = reasonAdapter.getPickedReasons();
        if (checkedReason.isEmpty()) {
            ToastUtils.showShort("请先选择举报原因");
            return;
        }
        List<String> imgs = imgAdapter.getImages();
        if (imgs == null || imgs.isEmpty()) {
            ToastUtils.showShort("请至少上传1张截图证据");
            return;
        }
        String des = ((DialogReportLayBinding) mDataBinding).c.getText() == null ? "" : ((DialogReportLayBinding) mDataBinding).c.getText().toString().trim();
        // Only the first picked reason is sent, even if the adapter returns several.
        mReasonInfo.setReason(checkedReason.get(0));
        mReasonInfo.setDes(des);
        mReasonInfo.setImgList(imgs);
        setSubmittingState(true);
        // The first callback shows a success toast and closes the sheet. The second only clears
        // the submitting flag while the dialog is still showing, which leaves the button enabled
        // for a retry.
        mBaseViewModel.reportAdd(mReasonInfo, new CommonDefCallback() {
            @Override
            public void onCommonRes() {
                ToastUtils.showLong("举报已提交，官方将尽快核实处理");
                dismiss();
            }
        }, new CommonDefCallback() {
            @Override
            public void onCommonRes() {
                if (isShowing()) {
                    setSubmittingState(false);
                }
            }
        });
    }

    private void setUploadingState(boolean uploading) {
        isUploadingImages = uploading;
        refreshConfirmButtonState();
    }

    private void setSubmittingState(boolean submitting) {
        isSubmitting = submitting;
        refreshConfirmButtonState();
    }

    /**
     * Re-applied after every flag change. The button is disabled if either flag is set, and the
     * submitting label takes precedence over the uploading label.
     */
    private void refreshConfirmButtonState() {
        if (mDataBinding == null) {
            return;
        }
        boolean busy = isUploadingImages || isSubmitting;
        ((DialogReportLayBinding) mDataBinding).g.setEnabled(!busy);
        if (isSubmitting) {
            ((DialogReportLayBinding) mDataBinding).o.setText("提交中...");
        } else if (isUploadingImages) {
            ((DialogReportLayBinding) mDataBinding).o.setText("上传截图中...");
        } else {
            ((DialogReportLayBinding) mDataBinding).o.setText("提交举报");
        }
    }

    /**
     * Shows how many real images are stored out of four; a null list counts as 0.
     */
    private void updateImageCountBadge(List<String> images) {
        if (mDataBinding == null || ((DialogReportLayBinding) mDataBinding).n == null) {
            return;
        }
        int selectedCount = images == null ? 0 : images.size();
        ((DialogReportLayBinding) mDataBinding).n.setText("已传 " + selectedCount + "/" + MAX_IMGS);
    }
}
