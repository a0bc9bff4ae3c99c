/*
 * Runs a selfie-based real-person check. The activity loads the user's verification status through
 * RealNameTencentViewModel and shows one of three panels: the bottom button, the side-by-side
 * photo comparison, or the result. A tap goes through a status check, an avatar check, the camera
 * permission, a camera capture and an image upload, then submits the uploaded photo with the
 * invite code to the view model. Status responses go to renderStatus and verify results go to
 * initData$lambda$3. realPersonStatus and avatarUrl, cached by renderStatus, gate startVerify and
 * supply the reference image, and verifyFailed carries the last outcome into the next status
 * render.
 */
package com.torletor.module_minecenter.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.lib_http.bean.RealPersonTencentVerifyResBean;
import com.torletor.lib_http.bean.ResRealStatusBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActRealNameTencentLayBinding;
import com.torletor.module_minecenter.viewmodule.RealNameTencentViewModel;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;

import java.io.File;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.ClickGuard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import unnamed.Logger4;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class RealNameTencentActivity extends BaseBindingActivity<UserActRealNameTencentLayBinding> {
    public static final String EXTRA_CAMERA_OVERLAY_RES_NAME = "extra_camera_overlay_res_name";
    public static final String EXTRA_CAMERA_DISABLE_ALBUM = "extra_camera_disable_album";
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved on the first getViewModel call. The three producers tie the view model to this
     * activity's store, default factory and default extras.
     */
    public final Lazy viewModel$delegate;
    /**
     * 1 means approved, 2 means under review, and any other value means not yet verified;
     * renderStatus and startVerify both branch on it. It stays 0 until the first status arrives,
     * so an early tap takes the not-verified path.
     */
    public int realPersonStatus;
    /**
     * Reference face image from the last status. It is empty until a status arrives, and in that
     * case hasValidAvatar falls back to session data.
     */
    public String avatarUrl;
    public String photoPath;
    /**
     * Set from each verify result and read by renderStatus, so the result panel stays visible
     * after a failed attempt.
     */
    private boolean verifyFailed;

    public RealNameTencentActivity() {
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RealNameTencentViewModel.class), new RealNameTencentActivity$ViewModelStoreProducer(this), new RealNameTencentActivity$ViewModelFactoryProducer(this), new RealNameTencentActivity$CreationExtrasProducer(null, this));
        avatarUrl = "";
        photoPath = "";
    }

    public static void initView$lambda$0(RealNameTencentActivity realNameTencentActivity, View view) {
        if (ClickGuard.isDuplicate()) {
            return;
        }
        realNameTencentActivity.finish();
    }

    public static void initView$lambda$1(RealNameTencentActivity realNameTencentActivity, View view) {
        // ClickGuard drops rapid repeat taps, so a double tap cannot start two camera flows.
        if (ClickGuard.isDuplicate()) {
            return;
        }
        realNameTencentActivity.startVerify();
    }

    public static void initView$lambda$2(RealNameTencentActivity realNameTencentActivity, View view) {
        // The back arrow closes the screen without the duplicate-tap guard that the other two
        // handlers use.
        realNameTencentActivity.finish();
    }

    public static Unit initData$lambda$3(RealNameTencentActivity realNameTencentActivity, RealPersonTencentVerifyResBean it) {
        boolean pass = it.getPass();
        String message = it.getMessage();
        // When the server sends no message, a plain success or failure text is chosen from pass.
        if (message == null) {
            message = it.getPass() ? "认证成功" : "认证失败";
        }
        // verifyFailed is set before the status refresh below, so the new status, rendered through
        // the default branch, keeps the result panel shown. For example, pass=false followed by
        // status 0 leaves the failure text visible above an enabled retry button.
        realNameTencentActivity.verifyFailed = !pass;
        realNameTencentActivity.showResult(pass, message);
        realNameTencentActivity.getViewModel().userRealStatus();
        return Unit.INSTANCE;
    }

    public static void startVerify$lambda$6(RealNameTencentActivity realNameTencentActivity, boolean isGranted) {
        // A denied camera permission ends the flow here with no further message.
        if (!isGranted) {
            return;
        }
        realNameTencentActivity.openCamera();
    }

    public static Unit initData$lambda$5(RealNameTencentActivity realNameTencentActivity, ResRealStatusBean it) {
        realNameTencentActivity.renderStatus(it);
        return Unit.INSTANCE;
    }

    public static final void access$setPhotoPath$p(RealNameTencentActivity realNameTencentActivity, String path) {
        realNameTencentActivity.photoPath = path;
    }

    public static final void access$submitPhoto(RealNameTencentActivity realNameTencentActivity, String path) {
        realNameTencentActivity.submitPhoto(path);
    }

    public final void renderStatus(ResRealStatusBean result) {
        // Both values are cached for later use by startVerify, hasValidAvatar and submitPhoto.
        this.realPersonStatus = result.getRealPersonStatus();
        this.avatarUrl = result.getUserAvatar();
        GlideHelper.loadRfImg(KotlinUtilKt.getApplication(), this.avatarUrl, getBinding().headImage);
        // A non-empty invite code means one is already bound, so the field is locked, cleared and
        // labelled. Otherwise the field is re-enabled, any text already typed is left in place,
        // and the optional hint is set only when the field is empty.
        if (result.getInviteCode().length() > 0) {
            getBinding().inputEdit.setEnabled(false);
            getBinding().inputEdit.setText("");
            getBinding().inputEdit.setHint("已绑定");
        } else {
            getBinding().inputEdit.setEnabled(true);
            Editable text = getBinding().inputEdit.getText();
            if (text == null || text.length() == 0) {
                getBinding().inputEdit.setHint("选填");
            }
        }
        switch (result.getRealPersonStatus()) {
            // Approved: the button is disabled and the result panel reports a pass.
            case 1:
                getBinding().bottomText.setEnabled(false);
                showResult(true, "已认证通过");
                return;
            // Under review: only the bottom area stays visible, with a disabled button showing the
            // waiting label.
            case 2:
                getBinding().bottomText.setEnabled(false);
                getBinding().bottomLayout.setVisibility(View.VISIBLE);
                getBinding().actionLayout.setVisibility(View.GONE);
                getBinding().contentLayout.setVisibility(View.GONE);
                getBinding().bottomText.setText("审核中...");
                return;
            // Not verified, or any other status value: the button is enabled for a new attempt.
            default:
                getBinding().bottomText.setEnabled(true);
                getBinding().bottomText.setText("马上认证");
                getBinding().bottomLayout.setVisibility(View.VISIBLE);
                getBinding().actionLayout.setVisibility(this.verifyFailed ? View.VISIBLE : View.GONE);
                getBinding().contentLayout.setVisibility(View.GONE);
                return;
        }
    }

    public final RealNameTencentViewModel getViewModel() {
        return (RealNameTencentViewModel) this.viewModel$delegate.getValue();
    }

    public final void showResult(boolean pass, String message) {
        // Hides the other two panels so only the result panel shows. The headline is green for a
        // pass and red for a failure, and the message goes below it.
        getBinding().bottomLayout.setVisibility(View.GONE);
        getBinding().contentLayout.setVisibility(View.GONE);
        getBinding().actionLayout.setVisibility(View.VISIBLE);
        getBinding().firstHintText.setText(pass ? "认证成功" : "认证失败");
        getBinding().firstHintText.setTextColor(Color.parseColor(pass ? "#23C466" : "#FF4D4F"));
        getBinding().secondHintText.setText(message);
    }

    public final void startVerify() {
        // Mirrors renderStatus: the approved and under-review states only show a toast, so no new
        // capture starts.
        switch (this.realPersonStatus) {
            case 1:
                KotlinUtilKt.showToast$default("已认证成功", false, 1, null);
                return;
            case 2:
                KotlinUtilKt.showToast$default("审核中，请耐心等待", false, 1, null);
                return;
            default:
                // Without a usable avatar there is no reference face, so the user is sent to edit
                // their profile instead.
                if (!hasValidAvatar()) {
                    KotlinUtilKt.showToast$default("请先更换头像再认证", false, 1, null);
                    Navigator.openEditProfile$default(Navigator.INSTANCE, 0, 1, null);
                    return;
                } else {
                    // Requests camera permission with a notice; the callback opens the camera only
                    // when permission is granted.
                    PermissionPicUtils.requestAllWithNotice(this, MediaPermissionCompat.camera(), false, "需要获取您的相机权限，授权后可以拍照进行真人认证哦~", isGranted -> startVerify$lambda$6(this, isGranted));
                    return;
                }
        }
    }

    // The avatar is the reference face; a missing or default avatar cannot be verified.
    private final boolean hasValidAvatar() {
        // Takes the first non-empty value among the status avatar, the session avatar and the
        // stored avatar. It then rejects an empty result and any value containing defaultImg in
        // any letter case. For example, an empty avatarUrl and a session avatar ending in
        // DefaultImg.png give false.
        String avatar;
        if (this.avatarUrl.length() > 0) {
            avatar = this.avatarUrl;
        } else {
            avatar = UserSession.INSTANCE.getAvatar().length() > 0 ? UserSession.INSTANCE.getAvatar() : CusSpUtils.getAvatar(this);
        }
        return avatar.length() != 0 && !StringsKt.contains(avatar, "defaultImg", true);
    }

    public final void openCamera() {
        // The capture result comes back through a static field on CameraActivity. The callback is
        // installed before the camera screen starts, and each callback path sets the field back to
        // null.
        CameraActivity.mCallBack = new IUIKitCallback<String>() {
            public static void onSuccess$lambda$0(RealNameTencentActivity realNameTencentActivity, String url) {
                RealNameTencentActivity.access$setPhotoPath$p(realNameTencentActivity, url);
                RealNameTencentActivity.access$submitPhoto(realNameTencentActivity, url);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    CameraActivity.mCallBack = null;
                    // An empty path means no photo was taken.
                    if (s.length() == 0) {
                        KotlinUtilKt.showToast$default("拍照失败，请重试", false, 1, null);
                    } else {
                        RealNameTencentActivity activity = RealNameTencentActivity.this;
                        // The local file is uploaded as-is with a size tip. The upload callback
                        // receives the uploaded url, which is stored in photoPath and is what
                        // submitPhoto sends.
                        ImageUtils.uploadOriginalImageWithSizeTip(Uri.fromFile(new File(s)), KotlinUtilKt.getActivity(RealNameTencentActivity.this), url -> onSuccess$lambda$0(activity, url), "照片不超过10MB");
                    }
                } catch (Exception e) {
                    // Any exception while handling the result is logged and reported as a failed
                    // capture.
                    CameraActivity.mCallBack = null;
                    Logger4.log("RealNameTencentCamera", "handle camera result error: " + e.getMessage());
                    KotlinUtilKt.showToast$default("拍照失败，请重试", false, 1, null);
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
                CameraActivity.mCallBack = null;
                KotlinUtilKt.showToast$default("拍照失败，请重试", false, 1, null);
            }
        };
        Intent it = new Intent(this, CameraActivity.class);
        // The extras configure the capture screen: a camera type value, an overlay resource name,
        // album picking disabled and the front camera enabled.
        it.putExtra("camera_type", 257);
        it.putExtra(EXTRA_CAMERA_OVERLAY_RES_NAME, "pzssts");
        it.putExtra(EXTRA_CAMERA_DISABLE_ALBUM, true);
        it.putExtra("extra_use_front_camera", true);
        startActivity(it);
    }

    public final void submitPhoto(String path) {
        // Switches to the comparison panel, with the avatar in the first image and the new photo
        // in the second, while the request is pending.
        getBinding().bottomLayout.setVisibility(View.GONE);
        getBinding().actionLayout.setVisibility(View.GONE);
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        GlideHelper.loadRfImg(KotlinUtilKt.getApplication(), this.avatarUrl, getBinding().firstActionImage);
        GlideHelper.loadRfImg(KotlinUtilKt.getApplication(), path, getBinding().secondActionImage);
        CharSequence text = getBinding().inputEdit.getText();
        // The invite code is trimmed, and null text becomes an empty string, so tencentVerify
        // always receives a non-null code.
        String inviteCode = text != null ? StringsKt.trim(text.toString()).toString() : null;
        if (inviteCode == null) {
            inviteCode = "";
        }
        // The outcome arrives through the getVerifyResult observer registered in initData.
        getViewModel().tencentVerify(path, inviteCode);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_tencent_lay;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.Id.title_text)).setText("真人认证");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.Id.back_image)).setOnClickListener(view -> initView$lambda$2(this, view));
        // The bottom button starts verification, and a tap on titleText closes the screen.
        getBinding().bottomText.setOnClickListener(view -> initView$lambda$1(this, view));
        getBinding().titleText.setOnClickListener(view -> initView$lambda$0(this, view));
    }

    @Override
    public void initData() {
        // Both observers are registered with this activity as owner before the first status
        // request, so the first response is handled by renderStatus.
        getViewModel().getRealStatusBean().observe(this, new RealNameTencentActivity$ObserverAdapter((Function1<ResRealStatusBean, Unit>) it -> initData$lambda$5(this, it)));
        getViewModel().getVerifyResult().observe(this, new RealNameTencentActivity$ObserverAdapter((Function1<RealPersonTencentVerifyResBean, Unit>) it -> initData$lambda$3(this, it)));
        getViewModel().userRealStatus();
    }
}
