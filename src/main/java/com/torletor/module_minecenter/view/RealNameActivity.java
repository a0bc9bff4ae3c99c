/*
 * Drives a two-step real-person verification screen that sends an avatar, a verification photo and
 * an optional invite code to RealNameViewModel. initView wires the click handlers, shows step 1
 * and asks the ViewModel for the current status. The status observer in initData then fills the
 * fields, locks the form when the status is 1 or 2, and picks the step to show. Image results
 * arrive asynchronously and land in localAvatarPath and applyImageUrl: UCrop crop results come
 * through onActivityResult, and the camera photo comes through a static CameraActivity callback.
 * submitRealName sends both with the invite-code text, and any emission from getRealSuccess shows
 * a toast and closes the screen.
 */
package com.torletor.module_minecenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonPickItemCallback;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.ResRealStatusBean;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActReanNameLayBinding;
import com.torletor.module_minecenter.viewmodule.RealNameViewModel;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import unnamed.Analytics;
import unnamed.Navigator;
import unnamed.ClickGuard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import unnamed.Logger4;
import unnamed.PhotoSelector;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * 实人认证页。
 */
public final class RealNameActivity extends BaseBindingActivity<UserActReanNameLayBinding> {

    public static final String OVERLAY_RES_NAME_KEY = "extra_camera_overlay_res_name";
    public static final String DISABLE_ALBUM_KEY = "extra_camera_disable_album";

    /**
     * Created in the constructor but only resolved on the first getViewModel call; the three
     * providers supply the store, the default factory and the default creation extras.
     */
    public final Lazy viewModel$delegate;
    /**
     * Last status read from the server, labelled on the submit button as 1 verified, 2 under
     * review and 3 resubmit. It stays 0 until the observer runs, and checkStatusAllowed treats 0
     * as allowed.
     */
    public int realPersonStatus;
    /**
     * Avatar picked in this session through the crop result; empty means none was picked. It takes
     * priority over avatarUrl in hasAvatar.
     */
    public String localAvatarPath;
    /**
     * Verification photo URL, either the camera result or the previously applied image from the
     * server; submission is refused while it is empty.
     */
    public String applyImageUrl;
    public String avatarUrl;
    /**
     * Current step as last set by switchTab; starts at 1.
     */
    public int tabState;

    public RealNameActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RealNameViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(null,this));
        this.localAvatarPath = "";
        this.applyImageUrl = "";
        this.avatarUrl = "";
        this.tabState = 1;
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_rean_name_lay;
    }

    @Override
    public void initView() {
        ((TextView)(this.getBinding()
                .getRoot().findViewById(R.id.tv_title))).setText((CharSequence)"真人认证");
        ((ImageView)(this.getBinding()
                .getRoot().findViewById(R.id.iv_back))).setOnClickListener((v) -> onBackClicked(this, v));

        this.getBinding().circleImage.setOnClickListener((v) -> onAvatarClicked(this, v));
        this.getBinding().subtitleText.setOnClickListener((v) -> onPhotoPickClicked(this, v));
        this.getBinding().cancelButton.setOnClickListener((v) -> onUploadAvatarClicked(this, v));
        this.getBinding().formHintText.setOnClickListener((v) -> onCameraClicked(this, v));
        this.getBinding().submitButton.setOnClickListener((v) -> onSubmitClicked(this, v));

        // Start on step 1; the status observer in initData may switch steps later.
        this.switchTab(1);
        this.getViewModel().userRealStatus();
    }

    @Override
    public void initData() {

        // The emitted Boolean is not inspected: any emission shows the toast and closes the
        // screen.
        this.getViewModel().getRealSuccess().observe(this, new CallbackObserver((Function1<Boolean, Unit>)(success) ->
        {
            KotlinUtilKt.showToast("提交成功，等待审核", false, 1, null);
            this.finish();
            return Unit.INSTANCE;
        }));


        this.getViewModel().getRealStatusBean().observe(this, new CallbackObserver((Function1<ResRealStatusBean, Unit>)(bean) ->
        {
            // Status and avatar URL are stored here because checkStatusAllowed and hasAvatar read
            // these fields on later clicks.
            this.realPersonStatus = bean.getRealPersonStatus();
            this.avatarUrl = bean.getUserAvatar();
            GlideHelper.loadRfImg(KotlinUtilKt.getApplication(), this.avatarUrl, this.getBinding().circleImage);

            // An empty apply image leaves applyImageUrl as it is, so a photo already taken in this
            // session is kept.
            if (bean.getApplyImg().length() > 0) {
                this.applyImageUrl = bean.getApplyImg();
                GlideHelper.loadRfImg(KotlinUtilKt.getApplication(), bean.getApplyImg(), this.getBinding().cardImage);
            }

            this.applyStatusToViews(bean);

            // A status outside 0 to 3 leaves the button text unchanged.
            switch(bean.getRealPersonStatus()) {
                case 0:
                    this.getBinding().submitButton.setText("提交认证");
                    break;
                case 1:
                    this.getBinding().submitButton.setText("已认证通过");
                    break;
                case 2:
                    this.getBinding().submitButton.setText("审核中...");
                    break;
                case 3:
                    this.getBinding().submitButton.setText("重新提交");
            }

            // Step choice: statuses 1 and 2 go to step 2, and 3 goes back to step 1. Any other
            // status, for example 0, shows step 2 only if a verification image already exists.
            switch(bean.getRealPersonStatus()) {
                default:
                    this.switchTab(bean.getApplyImg().length() == 0 ? 1 : 2);
                    break;
                case 1:
                case 2:
                    this.switchTab(2);
                    break;
                case 3:
                    this.switchTab(1);
            }

            return Unit.INSTANCE;
        }));
    }

    /**
     * Resolves the lazy delegate; the first call creates the ViewModel or fetches it from this
     * activity's store.
     */
    public final RealNameViewModel getViewModel() {
        return (RealNameViewModel)this.viewModel$delegate.getValue();
    }

    public final void applyStatusToViews(ResRealStatusBean bean) {
        // Statuses 1 and 2 lock the whole form. Any other status keeps the form editable, except
        // for an invite code that is already bound.
        boolean isVerifiedOrPending = bean.getRealPersonStatus() == 1 || bean.getRealPersonStatus() == 2;

        // 副标题、上传状态文字：审核中/已通过隐藏
        this.getBinding().subtitleText.setVisibility(isVerifiedOrPending ? View.GONE : View.VISIBLE);
        this.getBinding().formHintText.setVisibility(isVerifiedOrPending ? View.GONE : View.VISIBLE);

        // 底部按钮：审核中/已通过禁用
        this.getBinding().cancelButton.setEnabled(!isVerifiedOrPending);
        this.getBinding().submitButton.setEnabled(!isVerifiedOrPending);

        if (isVerifiedOrPending) {  // 已认证通过 or 审核中 -----
            // 本人头像不许修改
            this.getBinding().circleImage.setEnabled(false);
            // 邀请码不允许修改
            this.getBinding().inputEditText.setEnabled(false);
            this.getBinding().inputEditText.setBackgroundResource(R.color.input_disabled_bg);
            // When locked, the field shows a status word as its text instead of the code itself.
            this.getBinding().inputEditText.setText(bean.getInviteCode().length() > 0 ? "已绑定" : "未填写");
        } else {    // 未通过认证 ------
            // 本人头像允许修改
            this.getBinding().circleImage.setEnabled(true);
            if (bean.getInviteCode().length() > 0) {
                // 邀请码已绑定，不允许修改
                this.getBinding().inputEditText.setEnabled(false);
                this.getBinding().inputEditText.setBackgroundResource(R.color.input_disabled_bg);
                // The text is cleared so the hint shows; submitRealName then sends an empty invite
                // code.
                this.getBinding().inputEditText.setText("");
                this.getBinding().inputEditText.setHint("已绑定");
            } else  {
                // 未绑定，允许填写邀请码
                this.getBinding().inputEditText.setEnabled(true);
                this.getBinding().inputEditText.setBackgroundResource(R.drawable.bg_input_editable);
                this.getBinding().inputEditText.setHint("选填");
            }
        }
    }

    /**
     * Shows step 1 when tab == 1 and step 2 for any other value, by swapping which layout and
     * bottom button are visible and restyling the step indicators. For example, switchTab(2) hides
     * formLayout and cancelButton and shows infoLayout and submitButton.
     */
    public final void switchTab(int tab) {
        this.tabState = tab;
        boolean isAction = tab == 1; // true：第一步；false：第二步

        this.getBinding().formLayout.setVisibility(isAction ? View.VISIBLE : View.GONE);
        this.getBinding().infoLayout.setVisibility(isAction ? View.GONE : View.VISIBLE);
        this.getBinding().cancelButton.setVisibility(isAction ? View.VISIBLE : View.GONE);
        this.getBinding().submitButton.setVisibility(isAction ? View.GONE : View.VISIBLE);

        this.getBinding().startIndicator.setBackgroundResource(isAction ? R.drawable.bg_step_line_active : R.drawable.bg_step_line_inactive);
        this.getBinding().startLabel.setBackgroundResource(isAction ? R.drawable.bg_step_index_active : R.drawable.bg_step_index_inactive);
        this.getBinding().startLabel.setTextColor(isAction ? Color.WHITE : Color.parseColor("#B9B9B9"));
        this.getBinding().infoTitleText.setTextColor(isAction ? Color.parseColor("#2B2B2B") : Color.parseColor("#D8D8D8"));
        this.getBinding().endIndicator.setBackgroundResource(isAction ? R.drawable.bg_step_line_inactive : R.drawable.bg_step_line_active);
        this.getBinding().endLabel.setBackgroundResource(isAction ? R.drawable.bg_step_index_inactive : R.drawable.bg_step_index_active);
        this.getBinding().endLabel.setTextColor(isAction ? Color.parseColor("#B9B9B9") : Color.WHITE);
        this.getBinding().infoValueText.setTextColor(isAction ? Color.parseColor("#D8D8D8") : Color.parseColor("#F4504F"));

        // The scroll is posted so that it runs after the visibility changes have been laid out.
        this.getBinding().scrollView.post(() -> scrollToTop(this));
    }

    public static void scrollToTop(RealNameActivity activity) {
        activity.getBinding().scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Picks the first non-empty source in order: the local crop path, the server avatar URL, then
     * CusSpUtils.getAvatar. It returns false when that source is empty or contains "defaultImg"
     * ignoring case; for example, ".../DefaultImg.png" counts as no avatar.
     */
    public final boolean hasAvatar() {
        String avatar;
        if (this.localAvatarPath.length() > 0) {
            avatar = this.localAvatarPath;
        } else if (this.avatarUrl.length() > 0) {
            avatar = this.avatarUrl;
        } else {
            avatar = CusSpUtils.getAvatar(this);
        }
        return avatar.length() != 0 && !StringsKt.contains(avatar, "defaultImg", true);
    }

    /**
     * Gate for the action buttons: shows a toast and returns false for statuses 1 and 2, and
     * returns true otherwise.
     */
    public final boolean checkStatusAllowed() {
        switch(this.realPersonStatus) {
            case 1:
                KotlinUtilKt.showToast("已认证成功", false, 1, null);
                return false;
            case 2:
                KotlinUtilKt.showToast("审核中，请耐心等待", false, 1, null);
                return false;
            default:
                return true;
        }
    }

    /**
     * Sends the verification photo URL, the local avatar path and the raw invite-code text. The
     * avatar path is empty when only a server avatar exists.
     */
    public final void submitRealName() {
        Analytics.trackEvent(Analytics.INSTANCE, "click_submit", null, 2, null);
        this.getViewModel().realPersonApply(this.applyImageUrl, this.localAvatarPath, this.getBinding().inputEditText.getText().toString());
    }

    /**
     * Option 1 takes a photo and option 2 opens the album; PhotoSelector handles both.
     */
    public final void showPhotoPickDialog() {
        AlterDialogUtil.showPhotoDialogNoRecord(
                this,
                new CommonPickItemCallback() {
                    @Override
                    public void onCommonPick1() {
                        PhotoSelector.takePhoto(RealNameActivity.this);
                    }

                    @Override
                    public void onCommonPick2() {
                        PhotoSelector.chooseFromAlbum(RealNameActivity.this);
                    }
                }
        );
    }

    /**
     * The camera only starts once the permission is granted; on denial this code just returns and
     * shows no message of its own.
     */
    public final void requestCameraPermission() {
        PermissionPicUtils.requestAllWithNotice(
                this,
                MediaPermissionCompat.camera(),
                false,
                "需要获取您的相机权限，授权后可以拍照进行认证照片上传哦~",
                (granted) -> {
                    if (!granted) {
                        return ;
                    }
                    this.startCameraCapture();
                    return ;
                }
        );
    }

    public final void startCameraCapture() {
        // The camera screen reports back through a static callback, not an activity result. Each
        // path clears the callback so it no longer holds a reference to this activity.
        CameraActivity.mCallBack = new IUIKitCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    CameraActivity.mCallBack = null;
                    // An empty file path is treated as a failed capture.
                    if(data.length() == 0) {
                        KotlinUtilKt.showToast("拍照失败，请重试", false, 1, null);
                        return;
                    }
                    Uri uri = Uri.fromFile(new File(data));
                    // Hands the file to ImageUtils with a 10 MB size notice; the URL it calls back
                    // with becomes applyImageUrl through onCameraImageResult.
                    ImageUtils.uploadOriginalImageWithSizeTip(
                            uri,
                            KotlinUtilKt.getActivity(RealNameActivity.this),
                            url -> {
                                RealNameActivity.onCameraImageResult(RealNameActivity.this,url);
                                return ;
                            },
                            "照片不超过10MB"
                    );

                } catch (Exception e) {
                    // Any exception while handling the result is logged and reported as a failed
                    // capture.
                    Logger4.error("RealNameCamera", "handle camera result error: " + e.getMessage());
                    KotlinUtilKt.showToast("拍照失败，请重试", false, 1, null);
                }
            }

            @Override
            public void onError(String module, int errorCode, String errorMsg) {
                CameraActivity.mCallBack = null;
                KotlinUtilKt.showToast("拍照失败，请重试", false, 1, null);
            }
        };
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        // These extras configure CameraActivity; the overlay and album keys match the two
        // constants declared above.
        cameraIntent.putExtra("camera_type", 257);
        cameraIntent.putExtra("extra_camera_overlay_res_name", "pzssts");
        cameraIntent.putExtra("extra_camera_disable_album", true);
        cameraIntent.putExtra("extra_use_front_camera", true);
        startActivity(cameraIntent);
    }


    public final void showRealNameDialog() {
        AlterDialogUtil.showRealNameDialog(
                activity,
                RealNameActivity::showRealNameTip
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful UCrop result with data is handled; other request codes are left to the
        // superclass call above.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            Uri output = UCrop.getOutput(data);
            Activity hostActivity = KotlinUtilKt.getActivity(this);

            // The cropped image is compressed first, and only the resulting URL becomes the
            // avatar.
            ImageUtils.compress(output, hostActivity, url -> onCropResult(this, url));
        }
    }

    public static void onCropResult(RealNameActivity activity, String url) {
        Logger4.info("CropUtils_crop", "裁剪结果url:".concat(url));
        activity.setAvatarImage(url);
    }

    public static final void onCameraImageResult(RealNameActivity activity, String url) {
        activity.setApplyImage(url);
    }

    /**
     * Stores the avatar for submission and previews it in the round image view.
     */
    private final void setAvatarImage(String url) {
        this.localAvatarPath = url;
        GlideHelper.loadRfImg(KotlinUtilKt.getApplication(), url, this.getBinding().circleImage);
    }

    /**
     * Stores the verification photo for submission and previews it in the card image view.
     */
    public final void setApplyImage(String url) {
        this.applyImageUrl = url;
        GlideHelper.loadRfImg(KotlinUtilKt.getApplication(), url, this.getBinding().cardImage);
    }

    /**
     * Opens home tab 0 through Navigator.
     */
    public static void showRealNameTip() {
        Navigator.INSTANCE.openHomeTab(0);
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Each click handler first drops rapid repeat taps through ClickGuard.
     */
    public static void onAvatarClicked(RealNameActivity activity, View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.showPhotoPickDialog();
    }

    /**
     * Back just closes the screen without setting a result.
     */
    public static void onBackClicked(RealNameActivity this$0, View it) {
        this$0.finish();
    }

    public static void onCameraClicked(RealNameActivity activity, View it) {
        if (ClickGuard.isFastClick() || !activity.checkStatusAllowed()) {
            return;
        }
        activity.requestCameraPermission();
    }

    public static void onPhotoPickClicked(RealNameActivity activity, View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.showPhotoPickDialog();
    }

    /**
     * Advances to step 2 only when the status allows changes and some avatar exists.
     */
    public static void onUploadAvatarClicked(RealNameActivity activity, View it) {
        if (ClickGuard.isFastClick() || !activity.checkStatusAllowed()) {
            return;
        }
        if (!activity.hasAvatar()) {
            KotlinUtilKt.showToast("必须上传本人头像才能认证", false, 1, null);
            return;
        }
        activity.switchTab(2);
    }

    /**
     * Checks run in this order: status, then avatar, then verification photo. A non-empty invite
     * code asks for confirmation first, because it cannot be changed afterwards; otherwise the
     * form is submitted at once.
     */
    public static void onSubmitClicked(RealNameActivity activity, View it) {
        if (ClickGuard.isFastClick() || !activity.checkStatusAllowed()) {
            return;
        }
        if (!activity.hasAvatar()) {
            KotlinUtilKt.showToast("必须上传本人头像才能认证", false, 1, null);
            return;
        }
        if (activity.applyImageUrl.length() == 0) {
            KotlinUtilKt.showToast("请上传认证照片", false, 1, null);
            return;
        }
        CharSequence inviteCode = activity.getBinding().inputEditText.getText();
        if (inviteCode.length() > 0) {
            Dialog dialog = AlterDialogUtil.commonDialogKind_2(activity, "邀请码填写后不可修改，是否确认提交？");
            TextView dialogCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView dialogConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);

            // The dialog buttons are bound here: cancel only dismisses, and confirm dismisses and
            // then submits.
            dialogCancel.setOnClickListener((v) -> dismissDialog(dialog, v));
            dialogConfirm.setOnClickListener((v) -> onConfirmSubmit(dialog, activity, v));
        } else {
            activity.submitRealName();
        }
    }

    public static final void dismissDialog(Dialog dialog, View it) {
        dialog.dismiss();
    }

    public static final void onConfirmSubmit(Dialog dialog, RealNameActivity this$0, View it) {
        dialog.dismiss();
        this$0.submitRealName();
    }
}
