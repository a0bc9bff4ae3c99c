/*
 * Runs the identity check screen. The user takes front and back ID photos after a camera
 * permission prompt. Each photo is uploaded, and the returned URL is stored and shown. Name, ID
 * number, both URLs and the cached avatar are then sent through UserDefViewModel. On start, the
 * real-person status is fetched, and any status other than 1 shows a toast, opens the real-person
 * check and closes this screen. Submitting is gated by an agreement checkbox that also drives the
 * submit button's enabled state and alpha.
 */
package com.torletor.module_minecenter.view;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.lib_http.bean.ResRealStatusBean;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAuthSmLayBinding;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;
import com.tencent.qcloud.tuicore.CusSpUtils;

import unnamed.ClickGuard;
import unnamed.Navigator;
import unnamed.ServerUrls;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * 实名认证页面
 */
public final class AuthSmActivity extends BaseBindingActivity<UserActAuthSmLayBinding> {

    /**
     * Creates UserDefViewModel on the first getViewModel() call, kept in this activity's
     * ViewModelStore and built with its default factory and creation extras.
     */
    public final Lazy viewModelLazy;
    /**
     * Set once the status redirect has run, so a repeated status callback cannot toast or navigate
     * a second time.
     */
    public boolean statusNotified;
    /**
     * Both photo URLs start empty, and submitRealName treats an empty value as a photo not yet
     * uploaded.
     */
    public String idCardFrontUrl;
    public String idCardBackUrl;
    /**
     * Filled from the cached avatar in initView and sent unchanged with the submission.
     */
    public String avatarUrl;

    public AuthSmActivity() {
        super();
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserDefViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
        this.idCardFrontUrl = "";
        this.idCardBackUrl = "";
        this.avatarUrl = "";
    }

    @Override
    public int initContentView() {
        return MineCenterResources.Layout.user_act_auth_sm_lay;
    }

    @Override
    public void initData() {
        loadRealNameStatus();
    }

    @Override
    public void initView() {
        View root = getBinding().getRoot();
        LinearLayout rightSection = getBinding().rightSection;
        SystemBarInsetHelper.apply(root, SystemBarInsetHelper.padding(rightSection));
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.Id.tv_title)).setText("实名认证");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.Id.iv_back)).setOnClickListener((view) -> onCloseClick(this, view));
        String avatar = CusSpUtils.getAvatar(activity);
        this.avatarUrl = avatar;
        // Sets the submit button's initial state from the checkbox, so it needs the binding to
        // exist.
        setupAgreement();

        // Tapping backImage captures type 1 (idCardFrontUrl) and tapping frontImage captures type
        // 2 (idCardBackUrl). showImage draws each result back into the view that was tapped.
        getBinding().backImage.setOnClickListener((view) -> onFrontImageClick(this, view));
        getBinding().frontImage.setOnClickListener((view) -> onBackImageClick(this, view));
        getBinding().submitText.setOnClickListener((view) -> handleSubmitClick(this, view));
    }

    public static void onCloseClick(AuthSmActivity authSmActivity, View view) {
        authSmActivity.finish();
    }

    public static void onFrontImageClick(AuthSmActivity authSmActivity, View view) {
        // ClickGuard drops rapid repeat taps, so one click cannot start two permission or capture
        // flows.
        if (ClickGuard.isFastClick()) {
            return;
        }
        authSmActivity.requestCameraPermission(1);
    }

    public static void onBackImageClick(AuthSmActivity authSmActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        authSmActivity.requestCameraPermission(2);
    }

    public static void handleSubmitClick(AuthSmActivity authSmActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        authSmActivity.submitRealName();
    }

    public final void requestCameraPermission(int type) {
        // The same notice text is passed on to the camera capture. The type value travels through
        // every callback so the upload lands in the right slot.
        PermissionPicUtils.requestAllWithNotice(this, MediaPermissionCompat.camera(), false, "需要获取您的相机权限，授权后可以拍照进行身份证上传哦~",
                granted -> captureImage(this, "需要获取您的相机权限，授权后可以拍照进行身份证上传哦~", type, granted));
    }

    public static void captureImage(final AuthSmActivity authSmActivity, String message, final int type, boolean granted) {
        // A denied permission ends the flow without storing anything.
        if (!granted) {
            return;
        }
        PicCameraUtils.captureImageWithNoticeText(authSmActivity, message, uri -> uploadImage(authSmActivity, type, uri));
    }

    public static final void uploadImage(AuthSmActivity authSmActivity, final int type, Uri uri) {
        // Uploads the original image with a size tip and passes the returned URL to showImage
        // through onImageUploaded.
        ImageUtils.uploadOriginalImageWithSizeTip(uri, authSmActivity.activity, imgUrl -> onImageUploaded(authSmActivity, type, imgUrl),
                "照片不超过10MB");
    }

    public static final void onImageUploaded(AuthSmActivity authSmActivity, int type, String imgUrl) {
        authSmActivity.showImage(type, imgUrl);
    }

    public final UserDefViewModel getViewModel() {
        return (UserDefViewModel) this.viewModelLazy.getValue();
    }

    public final void loadRealNameStatus() {
        UserDefViewModel userDefViewModel = getViewModel();
        // The result is posted to the UI thread in onRealPersonStatus before the activity is
        // touched.
        userDefViewModel.loadRealStatus(result -> onRealPersonStatus(this, result));
    }

    public static void onRealPersonStatus(AuthSmActivity authSmActivity, final ResRealStatusBean it) {
        authSmActivity.runOnUiThread(() -> showRealNameStatus(authSmActivity, it));
    }

    public static final void showRealNameStatus(AuthSmActivity authSmActivity, ResRealStatusBean it) {
        // Does nothing when the activity is finishing or destroyed, when the redirect already ran,
        // or when the status is 1, which leaves this page usable.
        if (authSmActivity.isFinishing() || authSmActivity.isDestroyed() || authSmActivity.statusNotified || it.getRealPersonStatus() == 1) {
            return;
        }
        authSmActivity.statusNotified = true;
        // Statuses 2 and 3 get their own toast, and any other value, for example 0, gets the
        // generic message. All three paths then open the real-person check and close this page.
        switch (it.getRealPersonStatus()) {
            case 2:
                KotlinUtilKt.showToast$default("真人认证审核中，请先完成真人认证", false, 1, null);
                break;
            case 3:
                KotlinUtilKt.showToast$default("真人认证未通过，请先完成真人认证", false, 1, null);
                break;
            default:
                KotlinUtilKt.showToast$default("请先完成真人认证", false, 1, null);
                break;
        }
        Navigator.INSTANCE.openRealNameAuth();
        authSmActivity.finish();
    }

    public final void setupAgreement() {
        // Submit starts enabled only if the checkbox is already checked, and is dimmed to 0.6
        // alpha otherwise. handleAgreementChecked keeps this in sync afterwards.
        getBinding().submitText.setEnabled(getBinding().checkBox.isChecked());
        getBinding().submitText.setAlpha(getBinding().checkBox.isChecked() ? 1.0f : 0.6f);
        // Tapping anywhere in the left section flips the checkbox, which fires the change listener
        // below.
        getBinding().leftSection.setOnClickListener((view) -> toggleAgreement(this, view));
        getBinding().checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AuthSmActivity.handleAgreementChecked(AuthSmActivity.this, compoundButton, isChecked);
            }
        });
        String text = "我已阅读并同意《实名认证协议》";
        String keyword = "《实名认证协议》";
        // The keyword follows 7 leading characters, so start is 7 and end is 7 + 8 = 15, the full
        // text length. Only the bracketed part becomes clickable.
        int start = StringsKt.indexOf(text, keyword, 0, false);
        int end = start + keyword.length();
        SpannableString spannableString = new SpannableString(text);
        // Keeps setSpan from getting a -1 index if the text and keyword no longer match.
        if (start >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View it) {
                    AuthSmActivity.openProtocol(AuthSmActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(AuthSmActivity.this, R.color.color_282828));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getBinding().titleText.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpan receive taps, and a highlight color of 0
        // removes the tap highlight.
        getBinding().titleText.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().titleText.setHighlightColor(0);
    }

    public static void toggleAgreement(AuthSmActivity authSmActivity, View view) {
        authSmActivity.getBinding().checkBox.setChecked(!authSmActivity.getBinding().checkBox.isChecked());
    }

    public static void handleAgreementChecked(AuthSmActivity authSmActivity, CompoundButton compoundButton, boolean isChecked) {
        authSmActivity.getBinding().submitText.setEnabled(isChecked);
        authSmActivity.getBinding().submitText.setAlpha(isChecked ? 1.0f : 0.6f);
    }

    public static final void openProtocol(AuthSmActivity authSmActivity) {
        authSmActivity.openRealNameProtocol();
    }

    public final void openRealNameProtocol() {
        // Builds the protocol page address from the server base URL and opens it in the in-app web
        // page.
        String url = ServerUrls.BASE_URL + "api/h5/protocol/realname";
        Navigator.openWebPage$default(Navigator.INSTANCE, url, true, null, 4, null);
    }

    public final void showImage(int type, String url) {
        // Types 1 and 2 match the values passed from the image click handlers, and any other type
        // is ignored.
        switch (type) {
            case 1:
                this.idCardFrontUrl = url;
                GlideHelper.load(KotlinUtilKt.getApplication(), url, getBinding().backImage);
                return;
            case 2:
                this.idCardBackUrl = url;
                GlideHelper.load(KotlinUtilKt.getApplication(), url, getBinding().frontImage);
                return;
            default:
                return;
        }
    }

    public final void submitRealName() {
        // Checks run in order: agreement, both photos, name, then ID number. The first failure
        // shows a toast and stops, and trimmed input means whitespace-only text counts as empty.
        if (!getBinding().checkBox.isChecked()) {
            ToastUtils.showLong("请阅读并同意实名认证协议");
            return;
        }
        if (this.idCardFrontUrl.length() == 0 || this.idCardBackUrl.length() == 0) {
            ToastUtils.showLong("请上传证件照片");
            return;
        }
        // The real name is read from codeInput and the ID number from phoneInput.
        String realName = StringsKt.trim(getBinding().codeInput.getText().toString()).toString();
        if (realName.length() == 0) {
            ToastUtils.showLong("请填写真实姓名");
            return;
        }
        String idCardNumber = StringsKt.trim(getBinding().phoneInput.getText().toString()).toString();
        if (idCardNumber.length() == 0) {
            ToastUtils.showLong("请输入身份证号码");
            return;
        }
        UserDefViewModel userDefViewModel = getViewModel();
        // Sends name, ID number, both photo URLs and the avatar URL. The page closes only through
        // the success callback.
        userDefViewModel.sendGreeting(realName, idCardNumber, this.idCardFrontUrl, this.idCardBackUrl, this.avatarUrl, () -> onSubmitSuccess(this));
    }

    public static void onSubmitSuccess(AuthSmActivity authSmActivity) {
        KotlinUtilKt.showToast$default("提交成功", false, 1, null);
        authSmActivity.finish();
    }
}
