/*
 * Screen for manual identity verification: the user enters a name and an ID number, supplies three
 * document photos, accepts an agreement and submits everything through UserDefViewModel. initView
 * wires the click handlers. Each photo tap runs requestImageSource, whose upload callback stores
 * the returned path in one of three fields through setSlotImage. submitAuthentication checks its
 * inputs in a fixed order, shows one toast and stops at the first failure, and finishes the host
 * activity once the ViewModel reports success.
 */
package com.torletor.module_minecenter.view.frag;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserFragRealAuthManualLayBinding;
import com.torletor.module_minecenter.viewmodule.UserDefViewModel;
import com.tencent.qcloud.tuicore.CusSpUtils;

import java.util.Locale;

import kotlin.LazyThreadSafetyMode;

import unnamed.ClickGuard;
import unnamed.IdCardRuleChecker;
import unnamed.IdCardValidator;
import unnamed.Navigator;
import unnamed.ServerUrls;
import unnamed.UserSession;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class RealAuthManualFragment extends BaseFragment<UserFragRealAuthManualLayBinding> {
    /**
     * Resolves UserDefViewModel on the first getViewModel call, using the store and factory
     * suppliers built in the constructor.
     */
    public final Lazy viewModelLazy;
    /**
     * Stays empty until an upload for this slot succeeds; submitAuthentication refuses to submit
     * while any of the three paths is blank.
     */
    public String frontImagePath = "";
    public String backImagePath = "";
    public String handHeldImagePath = "";
    /**
     * Read from CusSpUtils in initView and passed unchanged to submitManualAuth.
     */
    public String avatarUrl = "";

    public RealAuthManualFragment() {
        // ViewModel scoped to this fragment
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // NONE skips synchronization. The owner is this fragment, obtained on first use of the
        // lazy, and both the store supplier and the factory supplier below share it.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(fragmentSupplier));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserDefViewModel.class),
                new ViewModelStoreSupplier(ownerLazy),
                new ViewModelFactorySupplier(this, ownerLazy));
    }

    private final UserDefViewModel getViewModel() {
        return (UserDefViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final int initContentView() {
        return MineCenterResources.layout.user_frag_real_auth_manual_lay;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        this.avatarUrl = CusSpUtils.getAvatar(requireActivity());
        View root = getBinding().getRoot();
        SystemBarInsetHelper.apply(root, new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.padding(getBinding().firstLinearLayout)});
        setupAgreementText();
        // Taps for which ClickGuard.isFastClick returns true are dropped, so a quick double tap
        // does not start two pickers; slots 1 to 3 map to firstImage, secondImage and thirdImage
        // in setSlotImage.
        getBinding().firstLayout.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            requestImageSource(1);
        });
        getBinding().secondLayout.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            requestImageSource(2);
        });
        getBinding().thirdLayout.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            requestImageSource(3);
        });
        // secondText acts as the submit button; setupAgreementText keeps it disabled while the
        // agreement box is unchecked.
        getBinding().secondText.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            submitAuthentication();
        });
    }

    private final void setupAgreementText() {
        // The initial button state copies the checkbox here, because the change listener below
        // only fires on later toggles.
        boolean isChecked = getBinding().checkBox.isChecked();
        getBinding().secondText.setEnabled(isChecked);
        getBinding().secondText.setAlpha(isChecked ? 1.0f : 0.6f);
        // Tapping the whole row flips the checkbox, which fires the listener below and so also
        // updates the button.
        getBinding().secondLinearLayout.setOnClickListener(v ->
                getBinding().checkBox
                        .setChecked(!getBinding().checkBox.isChecked()));
        getBinding().checkBox.setOnCheckedChangeListener((button, checked) -> {
            getBinding().secondText.setEnabled(checked);
            getBinding().secondText.setAlpha(checked ? 1.0f : 0.6f);
        });
        String string = "我已阅读并同意《实名认证协议》";
        // For this text the title starts at index 7 and the span ends at 15, the full string
        // length; the span is set only when indexOf finds the title (start >= 0).
        int start = StringsKt.indexOf(string, "《实名认证协议》", 0, false);
        // 8 is the length of the linked agreement title
        int length = start + 8;
        SpannableString spannableString = new SpannableString(string);
        if (start >= 0) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not join
            // the link.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    openRealNameProtocol();
                }

                @Override
                public final void updateDrawState(TextPaint textPaint) {
                    // The link is drawn without an underline, in the color_282828 resource color.
                    textPaint.setUnderlineText(false);
                    textPaint.setColor(ContextCompat.getColor(RealAuthManualFragment.this.requireContext(), R.color.color_282828));
                }
            }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getBinding().firstText.setText(spannableString);
        TextView textView2 = getBinding().firstText;
        // LinkMovementMethod is what delivers taps to the ClickableSpan; a highlight color of 0
        // stops a tinted background from showing over the link on press.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setHighlightColor(0);
    }

    private final void openRealNameProtocol() {
        // The URL is ServerUrls.baseUrl with the protocol path appended directly, so the joined
        // URL only has a separator if baseUrl ends with one.
        String s = ServerUrls.baseUrl + "api/h5/protocol/realname";
        Navigator.openWebPage$default(Navigator.INSTANCE, s, true, null, 4, null);
    }

    public final void requestImageSource(int i) {
        FragmentActivity activity = getActivity();
        // The pickers need a BaseActivity host; with any other host, or none, the tap does
        // nothing.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            // Slot 3 lets the user choose the picture source; the other slots go straight to the camera
            if (i == 3) {
                PicCameraUtils.showChooseDialogWithNoticeText(baseActivity, 1, "需要获取您的相机权限，授权后可以拍照进行身份证上传哦~", images -> {
                    // Only the first returned image is uploaded, and an empty result leaves the
                    // slot unchanged.
                    if (!images.isEmpty()) {
                        // The upload callback captures the slot number i, so the returned path
                        // lands in the slot that was tapped.
                        ImageUtils.uploadOriginalImageWithSizeTip((Uri) images.get(0), baseActivity,
                                path -> setSlotImage(i, path), "照片不超过10MB");
                    }
                });
            } else {
                PermissionPicUtils.requestAllWithNotice(baseActivity, MediaPermissionCompat.camera(), false, "需要获取您的相机权限，授权后可以拍照进行身份证上传哦~", granted -> {
                    // A denied camera permission ends the flow silently and leaves the slot
                    // unchanged.
                    if (!granted) {
                        return;
                    }
                    PicCameraUtils.captureImageWithNoticeText(baseActivity, "需要获取您的相机权限，授权后可以拍照进行身份证上传哦~",
                            uri -> ImageUtils.uploadOriginalImageWithSizeTip(uri, baseActivity,
                                    path -> setSlotImage(i, path), "照片不超过10MB"));
                });
            }
        }
    }

    private final void setSlotImage(int slot, String path) {
        // Stores the uploaded path and shows it in the matching image view: slot 1 is front, 2 is
        // back and 3 is hand-held; any other slot number is ignored.
        if (slot != 1) {
            if (slot != 2) {
                if (slot == 3) {
                    this.handHeldImagePath = path;
                    GlideHelper.load(requireContext(), path, getBinding().thirdImage);
                    return;
                }
                return;
            }
            this.backImagePath = path;
            GlideHelper.load(requireContext(), path, getBinding().secondImage);
            return;
        }
        this.frontImagePath = path;
        GlideHelper.load(requireContext(), path, getBinding().firstImage);
    }

    private final void submitAuthentication() {
        String rawName;
        // Rechecked here even though the button is already disabled while the box is unchecked.
        if (!getBinding().checkBox.isChecked()) {
            ToastUtils.showLong("请阅读并同意实名认证协议");
            return;
        }
        Editable nameText = getBinding().secondEditText.getText();
        // A null Editable gives an empty name, which then fails the blank check; otherwise
        // surrounding whitespace is trimmed before use.
        if (nameText == null || (rawName = nameText.toString()) == null) {
            rawName = null;
        } else {
            rawName = StringsKt.trim(rawName).toString();
        }
        String name = rawName;
        if (name == null) {
            name = "";
        }
        if (StringsKt.isBlank(name)) {
            ToastUtils.showLong("请填写真实姓名");
            return;
        }
        Editable idText = getBinding().firstEditText.getText();
        String idNumber = "";
        if (idText != null) {
            String idString = idText.toString();
            if (idString != null) {
                String trimmedId = StringsKt.trim(idString).toString();
                if (trimmedId != null) {
                    // Locale.ROOT makes the uppercasing independent of the device locale, so a
                    // trailing 'x' becomes 'X' before validation and submission.
                    idNumber = trimmedId.toUpperCase(Locale.ROOT);
                }
            }
        }
        if (!IdCardValidator.isValid(idNumber)) {
            ToastUtils.showLong("请输入正确的18位身份证号码");
            return;
        }
        // The restriction check runs against the current session's auth profile with the
        // normalized ID, and only after format validation has passed.
        if (IdCardRuleChecker.isRestricted(IdCardRuleChecker.INSTANCE, UserSession.INSTANCE.getAuthProfile(), idNumber, 0, 0, 12, null)) {
            ToastUtils.showLong("你不符合实名认证规则，实名认证失败，请联系客服。");
            return;
        }
        // The photo checks come last, so name and ID errors are reported before missing photos.
        if (StringsKt.isBlank(this.frontImagePath) || StringsKt.isBlank(this.backImagePath) || StringsKt.isBlank(this.handHeldImagePath)) {
            ToastUtils.showLong("请上传证件照片");
            return;
        }
        getViewModel().submitManualAuth(name, idNumber, this.frontImagePath, this.backImagePath, this.handHeldImagePath, this.avatarUrl, () -> {
            KotlinUtilKt.showToast("已提交成功请等待审核", false, 1, null);
            // getActivity() may return null once the fragment is detached, hence the check before
            // finishing.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }
}
