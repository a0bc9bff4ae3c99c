/*
 * Drives the post-login profile form (gender, nickname, age, avatar and an optional invite code),
 * submits it through LoginCompleteViewModel and routes on the result. initView wires the click
 * handlers, builds the starting avatar, starts a nickname fetch and looks for an invite code,
 * while observeViewModel binds the loading, result and error LiveData once. The nickname logic
 * shares requestSeq, the per-gender pending slots and userEditedNickname, so a reply tied to an
 * older request or gender is stored rather than shown. An avatar goes from picker to size check,
 * crop and ImageUtils.compress; avatarSeq drops stale image loads, and saveUploadToken and
 * clearUploadToken bracket the upload. Submission runs validateForm, an optional invite lookup
 * bounded by a 650 ms timeout, then either a female tip dialog with the anti-fraud page or a
 * direct submitInfo.
 */
package com.torletor.module_login.view.register;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager;
import com.torletor.lib_common.commonui.utils.UriPathResolver;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.R;
import com.torletor.module_login.constant.LoginConstant;
import com.torletor.module_login.databinding.ActCompleteInfoBinding;
import com.torletor.module_login.viewmodule.LoginCompleteViewModel;
import com.yalantis.ucrop.UCrop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.RegexOption;

import unnamed.Analytics;
import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorReporter3;
import unnamed.FragmentLifecycleManager;
import kotlin.jvm.functions.Function1;
import unnamed.ImageLoader;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LazyFactoryKt;
import kotlin.Lazy;
import unnamed.Logger4;
import kotlin.ranges.RangesKt;
import unnamed.OptionsPicker;
import unnamed.OptionsPickerBuilder;
import unnamed.PhotoPicker;
import unnamed.PickerDismissable;
import kotlin.random.Random;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.Result;
import kotlin.ResultKt;
import unnamed.RouteNavigator;
import unnamed.ShareInviteFallbackResolver;
import kotlin.text.StringsKt;
import unnamed.ThreadExecutors;
import kotlin.Unit;

/**
 * CompleteInfoActivity
 *
 * 作用：登录信息完善页面 Activity
 * 功能：完成用户登录后的基本信息完善与提交
 * 关键点：
 * - 收集昵称、性别、头像、年龄、邀请码等基础资料
 * - 处理默认头像与本人上传头像的加载策略
 * - 提交完成信息后进入首页或实名认证
 * 边界情况：头像上传失败或接口异常时保留输入并提示重试
 */
public final class CompleteInfoActivity extends BaseBindingActivity<ActCompleteInfoBinding> {
    /**
     * Request code for the bind-reset route opened by openBindResetPage. onActivityResult tests
     * the plain number 1202 rather than this constant, so a change here must be made there too.
     */
    public static final int REQUEST_CODE_BIND_RESET = 1202;
    /**
     * Request code for the anti-fraud page started by openAntiFraudAssessment; onActivityResult
     * treats a RESULT_OK with 1001 as the signal to run submitInfo. Both places use the number
     * directly.
     */
    public static final int REQUEST_CODE_ANTI_FRAUD = 1001;
    /**
     * Intent extra key; readAfterCompleteFlag reads the same text as a literal and defaults to
     * false when it is absent.
     */
    public static final String EXTRA_AFTER_COMPLETE_TO_REAL_NAME = "afterCompleteToRealName";
    /**
     * Lowest selectable age. showBirthdayPicker, setAge, validateForm, onDecadeChipPicked and
     * BirthDateFormatter all repeat 18 as a literal bound, and a picker index is the age minus 18.
     */
    public static final int MIN_AGE = 18;
    /**
     * Upper age bounds per gender, matching getMaxAge: 70 for men and for any gender other than
     * FEMALE, 59 for women.
     */
    public static final int MAX_AGE_MALE = 70;
    public static final int MAX_AGE_FEMALE = 59;
    /**
     * Starting ages. The constructor sets 48, and switchGender sets it when a man's age is out of
     * range. 26 is the female fallback, used only as the picker's initial position.
     */
    public static final int DEFAULT_AGE_MALE = 48;
    public static final int DEFAULT_AGE_FEMALE = 26;
    /**
     * Timing values that are also written inline: 650 ms bounds the submit-time invite lookup, 700
     * ms and 200 ms delay the local nickname fallback for manual and automatic fetches, and 220 ms
     * is the minimum gap between accepted random-name taps.
     */
    public static final long INVITE_RESOLVE_TIMEOUT_MS = 650L;
    public static final long RANDOM_NAME_DELAY_MANUAL_MS = 700L;
    public static final long RANDOM_NAME_CLICK_INTERVAL_MS = 220L;
    public static final long RANDOM_NAME_DELAY_AUTO_MS = 200L;
    /**
     * Shared formatter instance passed to the static BirthDateFormatter helpers by the constructor
     * and by setAge.
     */
    public static final BirthDateFormatter COMPANION = new BirthDateFormatter(null);
    /**
     * Recognises server default avatars: an optional directory prefix, then defaultImg or web,
     * then a file named boy or girl with an optional h_ prefix and trailing digits, ending in
     * .jpg, ignoring case. For example a path ending in defaultImg/h_girl2.jpg matches, while one
     * ending in defaultImg/girl2.png does not.
     */
    public static final Regex DEFAULT_AVATAR_PATTERN = new Regex("^(?:.*/)?(defaultImg|web)/((h_)?(boy|girl)\\d*)\\.jpg$",
            RegexOption.IGNORE_CASE);
    /**
     * Local fallback nicknames, twelve for men and eight for women. pickRandomName draws from the
     * list for the given gender and uses the male list for every gender other than FEMALE.
     */
    public static final String[] MALE_NICKNAMES = {"清风徐来", "云淡风轻", "山河远阔", "海阔天空", "岁月从容",
            "松风自在", "岁月静好", "朗月清风", "宁静致远", "随遇而安", "顺其自然", "笑看风云"};
    public static final String[] FEMALE_NICKNAMES = {"温婉如初", "浅笑安然", "苏晚晴", "林知夏", "晚晴", "清欢",
            "小茉莉", "岁月温柔"};
    /**
     * Per-gender prefetch guards. requestRandomName sets one before asking the view model, and
     * savePendingNameOnMain clears it when the reply arrives, so requestRandomName keeps at most
     * one prefetch per gender outstanding.
     */
    public boolean manNameLoading;
    public boolean femaleNameLoading;
    // 随机昵称请求序号，用于丢弃过期的回调
    public int requestSeq;
    /**
     * elapsedRealtime of the last accepted tap on randomNameText; a tap less than 220 ms later is
     * ignored. It is updated even when the tap then returns because a submit is running.
     */
    public long lastClickTime;
    /**
     * Local nickname fallback last posted by fetchRandomName. cancelPendingRandomName removes and
     * clears it, and retryPickRandomName clears it when it runs, so it is null whenever no
     * fallback is queued.
     */
    public Runnable pendingDelayedRunnable;
    /**
     * True only while setNicknameText writes to the input. The TextWatcher runs synchronously
     * inside setText and checks this flag, so names written by code are not counted as user edits.
     */
    public boolean updatingNickname;
    /**
     * Set by the TextWatcher when the user types. While it is true, automatic fetches store
     * replies as pending names and the delayed fallback does nothing. A random-name tap and
     * switchGender clear it.
     */
    public boolean userEditedNickname;
    /**
     * Lock for the submit flow, set by resetSubmitButton2 and cleared by resetSubmitButton or by a
     * successful result. While it is true, the page ignores taps on gender, avatar, birthday, bind
     * and random name, the system back key, and late nickname replies.
     */
    public boolean submitting;
    /**
     * True from the crop result until the compress callback or its failure, and reset on destroy.
     * It blocks reopening the picker and makes both submit methods show a wait toast.
     */
    public boolean avatarUploading;
    /**
     * initView and initData both call observeViewModel; this flag keeps the three LiveData
     * observers from being added twice.
     */
    public boolean observersBound;
    // 头像加载序号，用于丢弃过期的加载任务
    public int avatarSeq;
    /**
     * Used by the saveUploadToken/clearUploadToken pair. It says whether UserSession currently holds
     * the token written by this page; savedToken holds the value to put back.
     */
    public boolean tokenSaved;
    /**
     * Marks invite-code discovery as done. It is set by the stored link code, by the entry-time
     * lookup reply, or by the start of the first submit-time lookup. submitInfo2 starts a lookup
     * only while this is false.
     */
    public boolean inviteCodeFromLink;
    /**
     * Latest user bean. initView copies the intent bean here and a bind result replaces it;
     * getUserInfo falls back to the intent bean while this is still null.
     */
    public UserLoginResBean userInfo;
    /**
     * Set only by onAvatarCompressed after a usable URL comes back, and cleared by resetAvatar.
     * hasUploadedAvatar requires it, so setting a default avatar alone does not count as an
     * upload.
     */
    public boolean avatarUploaded;
    /**
     * View model for the submit, nickname and avatar requests. It is created lazily through
     * ViewModelLazy with the activity's store and createViewModelFactory.
     */
    public final Lazy loginViewModel;
    /**
     * Lazily read intent values: the user bean from the userInfoBean extra, and the real-name
     * flag.
     */
    public final Lazy intentUserInfo;
    public final Lazy afterCompleteToRealName;
    /**
     * Selected age and its matching birth date string, kept in step by setAge. An age of 0 with an
     * empty string means no age is chosen.
     */
    public int age;
    public String birthDate;
    /**
     * Current gender, MAN by default. Nickname replies, avatar loads and the random-name fallback
     * capture it at request time and compare against it on delivery.
     */
    public LoginConstant.GenderEnumType gender;
    /**
     * Avatar URL sent on submit: empty, a default server avatar, or an uploaded image URL.
     * setAvatarUrl assigns it before the image loads.
     */
    public String avatarUrl;
    public String lastNickname;
    /**
     * Cached male default avatar from userRandomAvatar. initAvatar reuses it, so switching back to
     * male does not ask again.
     */
    public String defaultMaleAvatar;
    /**
     * Last shown server nickname per gender, restored by switchGender when the user flips back.
     */
    public String maleRandomNickname;
    public String femaleRandomNickname;
    /**
     * Name most recently written with random true by setNicknameText, or empty after a local or
     * blank write. submitInfo reports no name change only when the input equals it.
     */
    public String currentRandomName;
    /**
     * One-slot buffers of server nicknames per gender. savePendingName fills a slot only while it
     * is empty, takePendingName empties it, and requestRandomName will not prefetch into a full
     * slot.
     */
    public String pendingMaleName;
    public String pendingFemaleName;
    /**
     * Token that UserSession held before saveUploadToken wrote the user's token; clearUploadToken
     * writes it back.
     */
    public String savedToken;

    /**
     * Sets the starting form: male, age 48 with its birth date, and empty strings for the other
     * text fields. formatBirthDate is called with mask 2, so its maxAge argument 0 is replaced by
     * 70 and the date becomes the current year minus 48 followed by -01-01.
     */
    public CompleteInfoActivity() {
        Function0<ViewModelProvider.Factory> callback2 = CompleteInfoActivity::createViewModelFactory;
        // The extras producer is given null, so CreationExtrasProducer falls back to the
        // activity's default creation extras.
        loginViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoginCompleteViewModel.class), new ViewModelStoreProducer(this), callback2, new CreationExtrasProducer(null, this));
        intentUserInfo = LazyFactoryKt.lazy(() -> loadUserInfoFromIntent(this));
        afterCompleteToRealName = LazyFactoryKt.lazy(() -> readAfterCompleteFlag(this));
        age = 48;
        birthDate = BirthDateFormatter.formatBirthDate(COMPANION, age, 0, 2, null);
        gender = LoginConstant.GenderEnumType.MAN;
        avatarUrl = "";
        lastNickname = "";
        defaultMaleAvatar = "";
        maleRandomNickname = "";
        femaleRandomNickname = "";
        currentRandomName = "";
        pendingMaleName = "";
        pendingFemaleName = "";
        savedToken = "";
    }

    /**
     * Handles the reply to the submit-time invite lookup. It shares handled with
     * onInviteResolveTimeout, so only the first of the reply and the 650 ms timeout continues the
     * flow. A non-blank code is filled in only when the user left the field empty.
     * resetSubmitButton must run before checkFemaleSubmit, because submitInfo returns at once
     * while submitting is true.
     */
    public static Unit onSubmitInviteResolved(CompleteInfoActivity activity, Runnable timeoutRunnable, Ref.BooleanRef handled, String code) {
        // The timeout is removed first so it cannot run later. If the timeout already ran, handled
        // is true and this reply is dropped.
        activity.getMainHandler().removeCallbacks(timeoutRunnable);
        if (!handled.element && !activity.isFinishing() && !activity.isDestroyed()) {
            handled.element = true;
            if (!StringsKt.isBlank(code)) {
                Editable editableText = activity.getBinding().inviteCodeInput.getText();
                String text;
                CharSequence trim;
                if (editableText != null && (text = editableText.toString()) != null) {
                    trim = StringsKt.trim(text).toString();
                } else {
                    trim = null;
                }
                if (trim == null || trim.length() == 0) {
                    activity.fillInviteCode(code);
                }
            }
            activity.showLoading(false);
            activity.resetSubmitButton();
            activity.checkFemaleSubmit();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Leave button of the exit dialog: closes the dialog and finishes the page without submitting.
     */
    public static void onRewardDialogLeave(Dialog dialog, CompleteInfoActivity activity, View view) {
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Default-argument bridge. When bit 0 of mask is set, manual falls back to false (automatic fetch).
     */
    public static void fetchRandomName$default(CompleteInfoActivity activity, boolean manual, int mask, Object marker) {
        activity.fetchRandomName((mask & 1) != 0 ? false : manual);
    }

    /**
     * Undoes what onActivityResult set before compressing: clears the upload flag and the spinner
     * and restores the saved token, then logs and shows a toast. The previous avatar and
     * avatarUploaded are left as they were.
     */
    public static void onAvatarCompressFailed(CompleteInfoActivity activity, Throwable error) {
        activity.avatarUploading = false;
        activity.showLoading(false);
        activity.clearUploadToken();
        Logger4.error("CompleteInfoActivity", "avatar upload failed", error);
        KotlinUtilKt.showToastText$default("头像上传失败，请重试", false, 1, null);
    }

    /**
     * Applies a server nickname on the main thread. name is the nickname, seq the requestSeq at request
     * time, and manual true for a manual tap. A response whose seq or gender no longer matches is kept
     * as a pending name instead of being shown.
     */
    public static final void applyRandomName(CompleteInfoActivity activity, String name, int seq,
            LoginConstant.GenderEnumType genderEnumType, boolean manual) {
        // Once a submit has started, replies no longer touch the nickname.
        if (!activity.isFinishing() && !activity.isDestroyed() && !activity.submitting) {
            String empty = "";
            String trim = null;
            if (name != null && name.length() != 0) {
                if (seq == activity.requestSeq && activity.gender == genderEnumType) {
                    activity.cancelPendingRandomName();
                    // An automatic reply that arrives after the user typed is kept as pending, so
                    // the next manual tap can offer it instead of the reply replacing the user's
                    // text.
                    if (!manual && activity.userEditedNickname) {
                        activity.savePendingName(genderEnumType, name);
                        return;
                    }
                    Editable editableText = activity.getBinding().nickNameInput.getText();
                    if (editableText != null) {
                        String text = editableText.toString();
                        if (text != null) {
                            trim = StringsKt.trim(text).toString();
                        }
                    }
                    if (trim != null) {
                        empty = trim;
                    }
                    // A manual tap that brings back the name already shown would change nothing,
                    // so a different local name is used instead. It is written with random false,
                    // which clears currentRandomName, so submit reports a name change.
                    if (manual && Intrinsics.areEqual(name, empty)) {
                        activity.setNickname(activity.pickRandomName(genderEnumType, empty), false);
                    } else {
                        switch (genderEnumType) {
                            case MAN:
                                activity.maleRandomNickname = name;
                                break;
                            case FEMALE:
                                activity.femaleRandomNickname = name;
                                break;
                            default:
                                break;
                        }
                        activity.setNickname(name, true);
                    }
                    // After a server name is shown, another one is prefetched into the pending
                    // slot so the next manual tap can be answered without waiting.
                    activity.requestRandomName(genderEnumType);
                    return;
                }
                activity.savePendingName(genderEnumType, name);
                return;
            }
            // The reply is null or empty. If the request is still current, a local name is used,
            // except that an automatic fetch leaves a user edit or any non-blank text alone.
            if (seq == activity.requestSeq && activity.gender == genderEnumType) {
                activity.cancelPendingRandomName();
                if (!manual) {
                    if (activity.userEditedNickname) {
                        return;
                    }
                    Editable editableText = activity.getBinding().nickNameInput.getText();
                    if (editableText != null && !StringsKt.isBlank(editableText)) {
                        return;
                    }
                }
                Editable editableText = activity.getBinding().nickNameInput.getText();
                if (editableText != null) {
                    String text = editableText.toString();
                    if (text != null) {
                        trim = StringsKt.trim(text).toString();
                    }
                }
                activity.setNickname(activity.pickRandomName(genderEnumType, trim != null ? trim : empty), false);
            }
        }
    }

    public static void onRewardDialogClose(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Forwards the trimmed form values, the avatar URL, the last random name and the gender to the
     * anti-fraud page. A RESULT_OK for request 1001 then makes onActivityResult run submitInfo,
     * which performs the actual submit.
     */
    public static Unit openAntiFraudAssessment(CompleteInfoActivity activity) {
        Intent intent = new Intent(activity, AntiFraudAssessmentActivity.class);
        intent.putExtra("userInfoBean", activity.getUserInfo());
        Editable editableText = activity.getBinding().nickNameInput.getText();
        String inviteCode = null;
        String text;
        String nickName;
        if (editableText != null && (text = editableText.toString()) != null) {
            nickName = StringsKt.trim(text).toString();
        } else {
            nickName = null;
        }
        String empty = "";
        intent.putExtra("nickName", nickName == null ? "" : nickName);
        intent.putExtra("birthStr", StringsKt.trim(activity.birthDate).toString());
        Editable editableText2 = activity.getBinding().inviteCodeInput.getText();
        if (editableText2 != null) {
            String text2 = editableText2.toString();
            if (text2 != null) {
                inviteCode = StringsKt.trim(text2).toString();
            }
        }
        intent.putExtra("inviteCodeStr", inviteCode != null ? inviteCode : empty);
        intent.putExtra("currUserHead", activity.avatarUrl);
        intent.putExtra("currRandomName", activity.currentRandomName);
        intent.putExtra("mGenderType", activity.gender);
        activity.startActivityForResult(intent, 1001);
        return Unit.INSTANCE;
    }

    /**
     * Opens the bind-reset route with bindResetType 1 and resultMode true. onActivityResult
     * handles the returned bindResult extra under request 1202.
     */
    public static void openBindResetPage(CompleteInfoActivity activity, View view) {
        if (ClickGuard.isFastClick() || activity.submitting) {
            return;
        }
        Map map = new HashMap<>();
        map.put("bindResetType", 1);
        map.put("userInfoBean", activity.getUserInfo());
        map.put("resultMode", Boolean.TRUE);
        RouteNavigator.navigateForResult(activity, "/login/UserBindResetActivity", map, 1202);
    }

    /**
     * formComplete is the "form already complete" state computed when the dialog was built. Only then does
     * confirm submit; otherwise it just closes the dialog so the user can keep editing.
     */
    public static void onRewardDialogConfirm(Dialog dialog, boolean formComplete, CompleteInfoActivity activity, View view) {
        dialog.dismiss();
        if (formComplete) {
            activity.submitInfo2();
        }
    }

    /**
     * Writes a nickname without it counting as a user edit. When random is true, name is recorded as
     * currentRandomName; when false, currentRandomName is cleared.
     */
    public static void setNicknameText(CompleteInfoActivity completeInfoActivity, boolean random, String name) {
        // Runs from a posted task, so the page may have finished in between.
        if (completeInfoActivity.isFinishing() || completeInfoActivity.isDestroyed()) return;
        completeInfoActivity.updatingNickname = true;
        String empty = "";
        completeInfoActivity.currentRandomName = random ? name : "";
        Editable editableText = completeInfoActivity.getBinding().nickNameInput.getText();
        String currentText;
        if (editableText != null) {
            currentText = editableText.toString();
        } else {
            currentText = null;
        }

        // setText is skipped when the text already matches, so an unchanged name leaves the
        // Editable and the cursor as they are.
        if (!Intrinsics.areEqual(currentText != null ? currentText : empty, name)) {
            completeInfoActivity.getBinding().nickNameInput.setText(name);
        }

        // When the input has focus, the cursor moves to the end of the new name, bounded by the
        // text actually present; for a 4-character name it lands at 4.
        if (completeInfoActivity.getBinding().nickNameInput.hasFocus()) {
            EditText nickNameInput = completeInfoActivity.getBinding().nickNameInput;
            int length = name.length();
            CharSequence charSequence2 = completeInfoActivity.getBinding().nickNameInput.getText();
            nickNameInput.setSelection(Math.min(length, charSequence2 != null ? charSequence2.length() : 0));
        }
        // Reset after setText returns; afterTextChanged has already run by then and seen the flag
        // set.
        completeInfoActivity.updatingNickname = false;
    }

    public static final void onPickerCancelClick(Ref.ObjectRef pickerRef, View view) {
        PickerDismissable picker = (OptionsPicker) pickerRef.element;
        if (picker != null) {
            picker.dismiss();
        }
    }

    /**
     * Reply to a requestRandomName prefetch. savePendingNameOnMain handles it on the main thread
     * and only fills the pending slot; it never writes the input.
     */
    public static Unit onRandomNameLoaded(LoginConstant.GenderEnumType genderEnumType, CompleteInfoActivity completeInfoActivity, String name) {
        ThreadExecutors.postOnMainThread(() -> savePendingNameOnMain(genderEnumType, completeInfoActivity, name));
        return Unit.INSTANCE;
    }

    /**
     * The picker is read through pickerRef, which showBirthdayPicker fills after build; a null
     * reference does nothing.
     */
    public static final void onPickerSubmitClick(Ref.ObjectRef pickerRef, View view) {
        OptionsPicker optionsPicker = (OptionsPicker) pickerRef.element;
        if (optionsPicker != null) {
            optionsPicker.confirmSelection();
        }
        PickerDismissable picker = (OptionsPicker) pickerRef.element;
        if (picker != null) {
            picker.dismiss();
        }
    }

    /**
     * Delayed local fallback from fetchRandomName. It acts only if the page is alive, no submit is
     * running, and its seq and gender are still current. It then increments requestSeq, so a
     * server reply for the same request that arrives later is stored as pending instead of
     * replacing the local name. For example, a manual tap at 0 ms with no reply by 700 ms shows a
     * local name, and a reply at 900 ms lands in the pending slot.
     */
    public static void retryPickRandomName(CompleteInfoActivity completeInfoActivity, int seq, LoginConstant.GenderEnumType genderEnumType, boolean manual) {
        String trim = null;
        // Cleared first because this runnable has now left the queue, whether or not it goes on to
        // act.
        completeInfoActivity.pendingDelayedRunnable = null;
        if (completeInfoActivity.isFinishing() || completeInfoActivity.isDestroyed() || completeInfoActivity.submitting) return;
        if (seq != completeInfoActivity.requestSeq || completeInfoActivity.gender != genderEnumType) return;

        if (!manual) {
            if (completeInfoActivity.userEditedNickname) return;
            Editable editableText = completeInfoActivity.getBinding().nickNameInput.getText();
            if (editableText != null && !StringsKt.isBlank(editableText)) return;
        }

        completeInfoActivity.requestSeq++;
        Editable editableText = completeInfoActivity.getBinding().nickNameInput.getText();
        if (editableText != null) {
            String text = editableText.toString();
            if (text != null) {
                trim = StringsKt.trim(text).toString();
            }
        }

        completeInfoActivity.setNickname(completeInfoActivity.pickRandomName(genderEnumType, trim == null ? "" : trim), false);
    }

    /**
     * Maps a chip's target age to a picker row. The labels start at 18, so age 35 becomes index
     * 17, clamped to the last row; for a woman, whose list ends at 59, index 41 is the maximum.
     */
    public static final Unit onDecadeChipPicked(ArrayList list, Ref.ObjectRef pickerRef, int age) {
        int index = RangesKt.coerceIn(age - 18, 0, CollectionsKt.getLastIndex(list));
        OptionsPicker optionsPicker = (OptionsPicker) pickerRef.element;
        if (optionsPicker != null) {
            optionsPicker.setSelectedIndex(index);
        }
        return Unit.INSTANCE;
    }

    /**
     * Factory that creates a plain LoginCompleteViewModel, used by the ViewModelLazy in the
     * constructor.
     */
    public static ViewModelProvider.Factory createViewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> viewMode_delegate$lambda$0$0());
    }

    /**
     * Birthday row tap, debounced over 300 ms; the keyboard is hidden before the picker opens.
     */
    public static void onBirthdayClick(CompleteInfoActivity activity, View view) {
        if (ClickGuard.isFastClickWithin(300) || activity.submitting) return;
        activity.hideKeyboard();
        activity.showBirthdayPicker();
    }

    /**
     * Reply to a fetchRandomName request. seq, gender and manual are the values captured when the
     * request was made, and applyRandomName compares them on the main thread.
     */
    public static Unit onRandomNameResult(CompleteInfoActivity completeInfoActivity, int seq, LoginConstant.GenderEnumType genderEnumType, boolean manual, String name) {
        ThreadExecutors.postOnMainThread(() -> applyRandomName(completeInfoActivity, name, seq, genderEnumType, manual));
        return Unit.INSTANCE;
    }

    public static final boolean checkAvatarSizeFor(CompleteInfoActivity activity, Uri uri) {
        return activity.checkAvatarSize(uri);
    }

    public static final boolean isUpdatingNickname(CompleteInfoActivity activity) {
        return activity.updatingNickname;
    }

    public static final void setUserEdited(CompleteInfoActivity activity, boolean edited) {
        activity.userEditedNickname = edited;
    }

    /**
     * A chip tap first highlights the chip whose range holds its target age, then scrolls the
     * picker to that age through onDecadeChipPicked.
     */
    public static final void onDecadeChipClick(Function1 highlight, AgeQuickChipSpec spec, Function1 onPicked, View view) {
        highlight.invoke(spec.getTargetAge());
        onPicked.invoke(spec.getTargetAge());
    }

    /**
     * Reselecting the current gender, or tapping during a submit, is ignored, so switchGender runs
     * only on a real change.
     */
    public static void onMaleClick(CompleteInfoActivity activity, View view) {
        if (activity.submitting || activity.gender == LoginConstant.GenderEnumType.MAN) return;
        activity.switchGender(LoginConstant.GenderEnumType.MAN);
    }

    /**
     * Wheel scroll callback. The first wheel index is turned into an age from list, which holds 18
     * up to the maximum age, and passed to the chip highlighter. It does nothing while
     * chipListenerRef is empty, which is the case when setupDecadeChips found a chip view missing
     * or has not run yet.
     */
    public static void onPickerOptionsChanged(List list, Ref.ObjectRef chipListenerRef, int i, int i2, int i3) {
        Number num = (Integer) CollectionsKt.getOrNull(list, i);
        if (num != null) {
            int intValue = num.intValue();
            Function1 function1 = (Function1) chipListenerRef.element;
            if (function1 != null) {
                function1.invoke(intValue);
            }
        }
    }

    /**
     * The getClass call throws NullPointerException when the userInfoBean extra is missing, so a
     * page opened without it fails on the first use of getIntentUserInfo.
     */
    public static UserLoginResBean loadUserInfoFromIntent(CompleteInfoActivity activity) {
        Serializable serializableExtra = activity.getIntent().getSerializableExtra("userInfoBean");
        serializableExtra.getClass();
        return (UserLoginResBean) serializableExtra;
    }

    /**
     * Switches the invite section between visible and gone and changes the toggle text to match.
     */
    public static void toggleInviteCodeVisibility(CompleteInfoActivity activity, View view) {
        int visibility = activity.getBinding().inviteCodeLayout.getVisibility();
        boolean show = visibility != View.VISIBLE;
        activity.getBinding().inviteCodeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.getBinding().toggleInviteText.setText(show ? "收起好友邀请码 \u25b4" : "有好友邀请码？点击选填 \u25be");
    }

    /**
     * Submit button: debounced, then the full path through submitInfo2, including the optional
     * invite lookup.
     */
    public static void onSubmitClick(CompleteInfoActivity activity, View view) {
        if (ClickGuard.isFastClick()) return;
        activity.hideKeyboard();
        activity.submitInfo2();
    }

    /**
     * When bit 0 of mask is set, the gender argument is replaced by the current gender.
     */
    public static int getDefaultAvatarRes$default(CompleteInfoActivity activity, LoginConstant.GenderEnumType genderEnumType, int mask, Object marker) {
        return activity.getDefaultAvatarRes((mask & 1) != 0 ? activity.gender : genderEnumType);
    }

    /**
     * Avatar areas: debounced, and ignored during a submit or while an upload is in progress.
     */
    public static void onAvatarPickClick(CompleteInfoActivity activity, View view) {
        if (ClickGuard.isFastClick() || activity.submitting || activity.avatarUploading) return;
        activity.openAvatarPicker();
    }

    /**
     * Picker selection: the first wheel index is looked up in the age list and passed to setAge;
     * an index outside the list is ignored.
     */
    public static void onPickerOptionsSelected(List list, CompleteInfoActivity completeInfoActivity, int i, int i2, int i3, View view) {
        Integer num = (Integer) CollectionsKt.getOrNull(list, i);
        if (num != null) {
            completeInfoActivity.setAge(num);
        }
    }

    public static void onFemaleTipConfirm(Dialog dialog, Function0 onConfirm, View view) {
        dialog.dismiss();
        onConfirm.invoke();
    }

    private final UserLoginResBean getIntentUserInfo() {
        return (UserLoginResBean) intentUserInfo.getValue();
    }

    /**
     * Result observer. A null value means the request ended without a user, so only the button is
     * unlocked. On success the page tracks the event, marks the gift, reports attribution and
     * registration, then opens real-name auth and finishes, or enters home with a cleared task.
     */
    public static Unit onCompleteResult(CompleteInfoActivity completeInfoActivity, UserLoginResBean userLoginResBean) {
        if (userLoginResBean == null) {
            completeInfoActivity.resetSubmitButton();
            return Unit.INSTANCE;
        }
        completeInfoActivity.submitting = false;
        Analytics.trackEvent$default(Analytics.INSTANCE, "successful_registered", null, 2, null);
        MaleRegisterGiftManager.markPendingIfNeeded(userLoginResBean);
        completeInfoActivity.markRegisterAttribution(userLoginResBean);
        ErrorReporter3.reportRegistration(userLoginResBean);
        if (completeInfoActivity.isAfterCompleteToRealName()) {
            Navigator.INSTANCE.openRealNameAuth();
            completeInfoActivity.finish();
        } else {
            Navigator.INSTANCE.enterHomeClearTask();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs 650 ms after a submit-time lookup starts. If no reply came first, it continues the
     * submit without a code, exactly as the reply handler would.
     */
    public static void onInviteResolveTimeout(Ref.BooleanRef handled, CompleteInfoActivity activity) {
        if (!handled.element && !activity.isFinishing() && !activity.isDestroyed()) {
            handled.element = true;
            activity.showLoading(false);
            activity.resetSubmitButton();
            activity.checkFemaleSubmit();
        }
    }

    /**
     * Reply from userRandomAvatar. The male URL is cached even if the user has switched away. It
     * is applied only while the gender is still male and nothing was uploaded, and
     * applyDefaultAvatar repeats that check on the main thread because either may change before
     * the post runs.
     */
    public static void onRandomAvatarLoaded(LoginConstant.GenderEnumType genderEnumType, CompleteInfoActivity completeInfoActivity, String url) {
        LoginConstant.GenderEnumType man = LoginConstant.GenderEnumType.MAN;
        if (genderEnumType == man) {
            completeInfoActivity.defaultMaleAvatar = url;
        }
        if (!completeInfoActivity.hasUploadedAvatar() && completeInfoActivity.gender == man) {
            ThreadExecutors.postOnMainThread(() -> applyDefaultAvatar(completeInfoActivity, url));
        }
    }

    /**
     * The loading spinner follows the view model; null counts as false.
     */
    public static Unit onLoadingChanged(CompleteInfoActivity activity, Boolean loading) {
        activity.showLoading(Intrinsics.areEqual(loading, Boolean.TRUE));
        return Unit.INSTANCE;
    }

    /**
     * Highlights each chip whose inclusive range holds age. For a woman at 45 only the 40-49 chip
     * is selected; for a man at 25 none is, since the male chips start at 30.
     */
    public static Unit highlightDecadeChips(List list, int selectedColor, int normalColor, int age) {
        for (AgeQuickChipSpec spec : (List<AgeQuickChipSpec>) list) {
            IntProgression range = spec.getRange();
            int first = range.getFirst();
            int last = range.getLast();
            boolean selected = age <= last && first <= age;
            spec.getChipView().setBackgroundResource(selected ? R.drawable.login_complete_decade_chip_selected_bg
                    : R.drawable.login_complete_decade_chip_unselected_bg);
            spec.getChipView().setTextColor(selected ? selectedColor : normalColor);
        }
        return Unit.INSTANCE;
    }

    public static final void applyDefaultAvatar(CompleteInfoActivity completeInfoActivity, String url) {
        if (completeInfoActivity.isFinishing() || completeInfoActivity.isDestroyed() || completeInfoActivity.hasUploadedAvatar() || completeInfoActivity.gender != LoginConstant.GenderEnumType.MAN) {
            return;
        }
        completeInfoActivity.setAvatarUrl(url);
    }

    /**
     * Binds the picker's custom layout. The click handlers read pickerRef when clicked, because
     * the picker is assigned to it only after build. The return value of setupDecadeChips is
     * stored in chipListenerRef so that wheel scrolls can update the highlight.
     */
    public static void bindPickerLayout(Ref.ObjectRef chipListenerRef, CompleteInfoActivity completeInfoActivity, boolean isFemale, int initialAge,
            Ref.ObjectRef pickerRef, ArrayList labels, View view) {
        View tvCancel = view.findViewById(R.id.tvCancel);
        if (tvCancel != null) tvCancel.setOnClickListener(view2 -> onPickerCancelClick(pickerRef, view2));

        View btnSubmit = view.findViewById(R.id.btnSubmit);
        if (btnSubmit != null) btnSubmit.setOnClickListener(view2 -> onPickerSubmitClick(pickerRef, view2));

        chipListenerRef.element = completeInfoActivity.setupDecadeChips(view, isFemale, initialAge, age -> onDecadeChipPicked(labels, pickerRef, age));
    }

    /**
     * Error observer: unlocks submit and shows the message if it is not blank.
     */
    public static Unit onSubmitError(CompleteInfoActivity completeInfoActivity, String message) {
        completeInfoActivity.resetSubmitButton();
        if (message != null && !StringsKt.isBlank(message)) {
            KotlinUtilKt.showToastText$default(message, false, 1, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Bound to randomNameText. An accepted tap clears userEditedNickname, so the user's own typing
     * may be replaced, and starts a manual fetch. Of taps at 0, 100 and 300 ms, only those at 0
     * and 300 are accepted.
     */
    public static void onAvatarDebouncedClick(CompleteInfoActivity activity, View view) {
        long value = SystemClock.elapsedRealtime();
        if (value - activity.lastClickTime >= 220L) {
            activity.lastClickTime = value;
            if (activity.submitting) return;
            activity.userEditedNickname = false;
            activity.fetchRandomName(true);
        }
    }

    /**
     * Reply to the entry-time lookup. It marks discovery as done even when the code is blank, so
     * submit will not look again, and fills a code only into an empty field.
     */
    public static Unit onEnterInviteResolved(CompleteInfoActivity activity, String code) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.inviteCodeFromLink = true;
            if (!StringsKt.isBlank(code)) {
                Editable editableText = activity.getBinding().inviteCodeInput.getText();
                String text;
                CharSequence trim;
                if (editableText != null && (text = editableText.toString()) != null) {
                    trim = StringsKt.trim(text).toString();
                } else {
                    trim = null;
                }
                if (trim == null || trim.length() == 0) {
                    activity.fillInviteCode(code);
                }
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public static int getMaxAge$default(CompleteInfoActivity activity, LoginConstant.GenderEnumType genderEnumType, int mask, Object marker) {
        return activity.getMaxAge((mask & 1) != 0 ? activity.gender : genderEnumType);
    }

    public static void onFemaleClick(CompleteInfoActivity activity, View view) {
        if (activity.submitting || activity.gender == LoginConstant.GenderEnumType.FEMALE) return;
        activity.switchGender(LoginConstant.GenderEnumType.FEMALE);
    }

    /**
     * Main-thread part of a successful upload: loads the new image and refreshes the avatar hint
     * text.
     */
    public static final void onAvatarUploaded(CompleteInfoActivity activity, String url) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.setAvatarUrl(url);
            activity.updateAvatarHint();
        }
    }

    public static void onFemaleTipCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static boolean readAfterCompleteFlag(CompleteInfoActivity activity) {
        return activity.getIntent().getBooleanExtra("afterCompleteToRealName", false);
    }

    /**
     * Success path of the upload. The state set by onActivityResult is undone first. An empty URL,
     * or one matching the default-avatar pattern, is treated as a failure and leaves the avatar
     * unchanged. Otherwise avatarUploaded is set at once and the URL is applied on the main
     * thread.
     */
    public static void onAvatarCompressed(CompleteInfoActivity thisCompleteInfoActivity, String string) {
        thisCompleteInfoActivity.avatarUploading = false;
        thisCompleteInfoActivity.showLoading(false);
        thisCompleteInfoActivity.clearUploadToken();

        String str = StringsKt.trim(string).toString();
        if (str == null) {
            str = "";
        }
        if (str.length() == 0 || thisCompleteInfoActivity.isDefaultAvatarUrl(str)) {
            KotlinUtilKt.showToastText$default("头像上传失败，请重试", false, 1, null);
            return;
        }
        Logger4.debug("CropUtils_crop", "裁剪结果url:".concat(str));
        thisCompleteInfoActivity.avatarUploaded = true;
        String url = str;
        ThreadExecutors.postOnMainThread(() -> onAvatarUploaded(thisCompleteInfoActivity, url));
    }

    private static final ViewModel viewMode_delegate$lambda$0$0() {
        return new LoginCompleteViewModel();
    }

    /**
     * When bit 1 of mask is set, currentName defaults to "".
     */
    public static String pickRandomName$default(CompleteInfoActivity activity, LoginConstant.GenderEnumType genderEnumType, String currentName, int mask,
            Object marker) {
        return activity.pickRandomName(genderEnumType, (mask & 2) != 0 ? "" : currentName);
    }

    /**
     * Back arrow: debounced, and shows the exit dialog even during a submit, unlike onBackPressed.
     */
    public static void onBackClick(CompleteInfoActivity activity, View view) {
        if (ClickGuard.isFastClick()) return;
        activity.showExitDialog();
    }

    /**
     * Loads an avatar into the head view. seq is the avatarSeq captured by setAvatarUrl; if a newer
     * call or a reset has happened since, this returns without loading. Exceptions are only
     * logged.
     */
    public static void loadAvatarImage(CompleteInfoActivity completeInfoActivity, int seq, String url, LoginConstant.GenderEnumType genderEnumType) {
        if (completeInfoActivity.isFinishing() || completeInfoActivity.isDestroyed() || seq != completeInfoActivity.avatarSeq) return;
        try {
            String savedAvatarUrl;
            if (StringsKt.isBlank(url)) {
                savedAvatarUrl = "";
            } else {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                CircleImageView userHeadImage = completeInfoActivity.getBinding().userHeadImage;
                savedAvatarUrl = imageLoader.resolveAvatarUrl(url, userHeadImage);
            }
            // The gender's default image is the error fallback. The gender used is the one
            // captured by setAvatarUrl, not the current one.
            Drawable defaultAvatarRes = ContextCompat.getDrawable(completeInfoActivity, completeInfoActivity.getDefaultAvatarRes(genderEnumType));

            Drawable currentDrawable = completeInfoActivity.getBinding().userHeadImage.getDrawable();
            // Keeping the current picture as the placeholder avoids flashing the default while the
            // new image loads; the default is used only when the view is empty.
            Drawable placeHolder = currentDrawable == null ? defaultAvatarRes : currentDrawable;

            BaseRequestOptions options = ((RequestOptions) new RequestOptions().centerCrop().placeholder(placeHolder)).error(defaultAvatarRes);
            RequestOptions requestOptions = (RequestOptions) options;
            // The application context is used, so the request is not tied to this activity's
            // lifecycle; protection against stale loads rests on the avatarSeq check above.
            Glide.with(completeInfoActivity.getApplicationContext())
                    .load(savedAvatarUrl)
                    .apply(requestOptions)
                    .into(completeInfoActivity.getBinding().userHeadImage);
        } catch (Exception e) {
            Logger4.warn("CompleteInfoActivity_head", e.toString());
        }
    }

    /**
     * Prefetch reply on the main thread. The loading flag is cleared before any other check, so a
     * failed or late reply still lets the next prefetch start.
     */
    public static final void savePendingNameOnMain(LoginConstant.GenderEnumType genderEnumType, CompleteInfoActivity completeInfoActivity, String name) {
        switch (genderEnumType) {
            case MAN:
                completeInfoActivity.manNameLoading = false;
                break;
            case FEMALE:
                completeInfoActivity.femaleNameLoading = false;
                break;
            default:
                break;
        }
        if (completeInfoActivity.isFinishing() || completeInfoActivity.isDestroyed() || name == null || name.length() == 0) {
            return;
        }
        completeInfoActivity.savePendingName(genderEnumType, name);
    }

    /**
     * Women see a confirmation dialog and then go through the anti-fraud page, whose result
     * triggers submitInfo; men submit at once.
     */
    public final void checkFemaleSubmit() {
        if (gender == LoginConstant.GenderEnumType.FEMALE) {
            showFemaleSubmitTipDialog(() -> openAntiFraudAssessment(this));
            return;
        }
        submitInfo();
    }

    /**
     * Fetches a nickname for the current gender; manual true means a manual tap. A stored pending name
     * that differs from the current text is used immediately. Otherwise a server request and a
     * delayed local fallback race, and whichever lands first with the current requestSeq wins.
     */
    public final void fetchRandomName(boolean manual) {
        // The gender is captured so that the fallback and the reply are judged against the gender
        // at request time.
        LoginConstant.GenderEnumType genderEnumType = gender;
        cancelPendingRandomName();
        Editable editableText = getBinding().nickNameInput.getText();
        String text;
        String trim;
        if (editableText != null && (text = editableText.toString()) != null) {
            trim = StringsKt.trim(text).toString();
        } else {
            trim = null;
        }
        String currentName = trim == null ? "" : trim;

        // A manual tap first uses a prefetched name. requestSeq is increased so that any reply
        // still in flight is stored as pending, the name is remembered per gender, and another
        // prefetch is started.
        if (manual) {
            String pendingName = takePendingName(genderEnumType, currentName);
            if (pendingName.length() > 0) {
                requestSeq++;
                switch (genderEnumType) {
                    case MAN:
                        maleRandomNickname = pendingName;
                        break;
                    case FEMALE:
                        femaleRandomNickname = pendingName;
                        break;
                    default:
                        break;
                }
                setNickname(pendingName, true);
                requestRandomName(genderEnumType);
                return;
            }
        }

        int seq = requestSeq + 1;
        requestSeq = seq;
        // Example: a manual tap posts the fallback for 700 ms. A reply at 300 ms with this seq
        // cancels the fallback and shows the server name; with no reply by 700 ms, a local name is
        // shown instead.
        long delay = manual ? 700L : 200L;
        Runnable runnable = () -> retryPickRandomName(
                CompleteInfoActivity.this,
                seq,
                genderEnumType,
                manual
        );
        pendingDelayedRunnable = runnable;
        getMainHandler().postDelayed(runnable, delay);
        getViewModel().userRandomNameOrNull(genderEnumType, name -> onRandomNameResult(this, seq, genderEnumType, manual, name));
    }

    /**
     * Shows the optional bind-phone entry only when the user bean's mobile is blank. It runs again
     * after a bind result replaces the bean.
     */
    public final void fetchEnterFlow() {
        boolean noMobile = StringsKt.isBlank(getUserInfo().getMobile());
        getBinding().bindPhoneOptionalLayout.setVisibility(noMobile ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the token saved by saveUploadToken, only if this page wrote one, and clears the
     * flag so that a second call does nothing.
     */
    public final void clearUploadToken() {
        if (!tokenSaved) {
            return;
        }
        UserSession.INSTANCE.setSavedToken(savedToken);
        tokenSaved = false;
    }

    public final void showExitDialog() {
        showCompleteRewardDialog();
    }

    /**
     * Always posts, so the input changes after the current call returns; a caller that reads the
     * input right afterwards still sees the old text.
     */
    public final void setNickname(String name, boolean random) {
        ThreadExecutors.postOnMainThread(() -> setNicknameText(this, random, name));
    }

    /**
     * Builds an age wheel from 18 to the gender's maximum, with labels such as 26岁. A current age
     * outside that range starts the wheel at the gender's default, so a woman whose age was
     * cleared by switchGender starts at 26, which is index 8.
     */
    public final void showBirthdayPicker() {
        boolean isFemale = gender == LoginConstant.GenderEnumType.FEMALE;
        int maxAge = getMaxAge$default(this, null, 1, null);

        List list = CollectionsKt.toList(new IntRange(18, maxAge));

        Iterable ages = (Iterable) list;
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ages, 10));
        Iterator iterator = ages.iterator();
        while (iterator.hasNext()) {
            collection.add(((Number) iterator.next()).intValue() + "岁");
        }
        ArrayList labels = new ArrayList<>(collection);

        int defaultAge = isFemale ? 26 : 48;
        int selectedAge = this.age;
        if (18 > selectedAge || selectedAge > maxAge) {
            selectedAge = defaultAge;
        }
        int selectedIndex = RangesKt.coerceIn(selectedAge - 18, 0, CollectionsKt.getLastIndex(labels));

        // 选择器与年代快捷标签在布局回调中互相引用，先用引用占位
        Ref.ObjectRef pickerRef = new Ref.ObjectRef<>();
        Ref.ObjectRef chipListenerRef = new Ref.ObjectRef<>();
        int initialAge = selectedAge;

        // A selection writes the age through setAge; scrolling only updates the chip highlight,
        // through chipListenerRef.
        OptionsPicker optionsPicker = new OptionsPickerBuilder(KotlinUtilKt.getActivity(this), (i, i2, i3, view) -> onPickerOptionsSelected(list, this, i, i2, i3, view))
                .onSelectChanged((i, i2, i3) -> onPickerOptionsChanged(list, chipListenerRef, i, i2, i3))
                .layoutRes(R.layout.pickerview_complete_info_birthday, view -> bindPickerLayout(chipListenerRef, this, isFemale, initialAge, pickerRef, labels, view))
                .backgroundColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.color_white))
                .centerTextColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.color_282828))
                .outerTextColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.color_9C9C9C)).contentTextSize(22).lineSpacing(2.0f)
                .dividerColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.color_F0F0F0)).centerLabel(true).build();
        // Assigned after build. The handlers bound in the layout callback read pickerRef at click
        // time, so they see this value.
        pickerRef.element = optionsPicker;
        optionsPicker.setItems(labels);
        ((OptionsPicker) pickerRef.element).setSelectedIndex(selectedIndex);
        ((OptionsPicker) pickerRef.element).show();
    }

    /**
     * The dialog is centered; the width is 82% of the screen and the height wraps its
     * content. Back cancels it but outside taps do not. The dialog has no title.
     */
    public final void showFemaleSubmitTipDialog(Function0<Unit> onConfirm) {
        Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_female_submit_tip, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);
        if (tvCancel != null) tvCancel.setOnClickListener(view -> onFemaleTipCancel(dialog, view));

        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tvConfirm);
        if (tvConfirm != null) tvConfirm.setOnClickListener(view -> onFemaleTipConfirm(dialog, onConfirm, view));

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.82f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The result callback is registered before the picker opens so that the result for request
     * 9998 is caught. Each call adds a callback, and that callback removes itself when the result
     * arrives.
     */
    public final void openAvatarPicker() {
        registerImagePicker();
        PhotoPicker.openPicker(this);
    }

    /**
     * Exit confirmation. Its copy and confirm action depend on formComplete, which requires a male user, a
     * nickname of at least 2 characters after trimming, and a birth date set.
     */
    public final void showCompleteRewardDialog() {
        Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_complete_reward, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        boolean isMale = gender == LoginConstant.GenderEnumType.MAN;
        Editable editableText = getBinding().nickNameInput.getText();
        String text;
        String trim;
        int length;
        if (editableText != null && (text = editableText.toString()) != null && (trim = StringsKt.trim(text).toString()) != null) {
            length = trim.length();
        } else {
            length = 0;
        }
        boolean nameLongEnough = length >= 2;
        boolean birthDateBlank = StringsKt.isBlank(birthDate);
        // A woman's dialog therefore always uses the finish-the-form copy, and its confirm only
        // closes the dialog.
        boolean formComplete = isMale && nameLongEnough && (!birthDateBlank);

        TextView textView = (TextView) inflate.findViewById(R.id.tvTitle);
        if (textView != null) {
            textView.setText(isMale ? "马上就好，领完礼包再走吧" : "差一步即可完成注册");
        }

        TextView textView2 = (TextView) inflate.findViewById(R.id.tvRewardLeft);
        if (textView2 != null) {
            textView2.setText(isMale ? "免费聊天礼包" : "新人专属福利");
        }

        TextView textView3 = (TextView) inflate.findViewById(R.id.tvSubTitle);
        if (textView3 != null) {
            textView3.setText(formComplete ? "资料已为您填好，点一下即可认识同城女士" : "完成最后一步资料，开启同城真人缘分");
        }

        TextView textView4 = (TextView) inflate.findViewById(R.id.tvConfirm);
        if (textView4 != null) {
            textView4.setText(formComplete ? "一键进入交友" : "继续完善");
        }

        View ivClose = inflate.findViewById(R.id.ivClose);
        if (ivClose != null) ivClose.setOnClickListener(view -> onRewardDialogClose(dialog, view));

        TextView tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);
        if (tvCancel != null) tvCancel.setOnClickListener(view -> onRewardDialogLeave(dialog, this, view));

        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tvConfirm);
        if (tvConfirm != null) tvConfirm.setOnClickListener(view -> onRewardDialogConfirm(dialog, formComplete, this, view));

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The dialog width is 84% of the screen; on a 1080-pixel-wide screen that is 907
            // pixels.
            int width = (int) (screenWidth * 0.84f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Each call increments avatarSeq and captures the gender, then posts the load. An earlier
     * posted load whose seq no longer matches returns without loading.
     */
    public final void setAvatarUrl(String url) {
        avatarUrl = url;
        int seq = ++avatarSeq;
        LoginConstant.GenderEnumType genderEnumType = gender;
        ThreadExecutors.postOnMainThread(() -> loadAvatarImage(this, seq, url, genderEnumType));
    }

    /**
     * Buffers a name for later manual taps. A name equal to the trimmed input is dropped, and an
     * occupied slot is kept as it is: if pendingMaleName already holds A, a later B is discarded.
     */
    public final void savePendingName(LoginConstant.GenderEnumType genderEnumType, String name) {
        if (name.length() == 0) return;

        Editable editableText = getBinding().nickNameInput.getText();
        String text;
        String trim;
        if (editableText != null && (text = editableText.toString()) != null) {
            trim = StringsKt.trim(text).toString();
        } else {
            trim = null;
        }
        if (!Intrinsics.areEqual(name, trim == null ? "" : trim)) {
            switch (genderEnumType) {
                case MAN:
                    if (this.pendingMaleName.length() == 0) {
                        this.pendingMaleName = name;
                    }
                    return;
                case FEMALE:
                    if (this.pendingFemaleName.length() == 0) {
                        this.pendingFemaleName = name;
                    }
                    return;
                default:
                    break;
            }
        }
    }

    public final String getSubmitButtonText() {
        if (gender == LoginConstant.GenderEnumType.FEMALE) {
            return "下一步 \u00b7 完成注册";
        }
        return "开启同城交友";
    }

    /**
     * Sets the avatar back to the gender's built-in image. Incrementing avatarSeq makes any posted
     * load return early, and clearing the Glide target stops a running request from replacing the
     * default; a failure of that clear is ignored.
     */
    public final void resetAvatar(LoginConstant.GenderEnumType genderEnumType) {
        avatarSeq++;
        avatarUrl = "";
        avatarUploaded = false;
        try {
            Glide.with(getApplicationContext()).clear(getBinding().userHeadImage);
        } catch (Throwable th) {
        }
        getBinding().userHeadImage.setImageResource(getDefaultAvatarRes(genderEnumType));
    }

    /**
     * Final submit, used after checkFemaleSubmit for men and after the anti-fraud page for women.
     * It validates again, locks the button, records attribution and calls completeInfo; the result
     * and error observers unlock the button.
     */
    public final void submitInfo() {
        if (submitting) return;

        if (avatarUploading) {
            KotlinUtilKt.showToastText$default("头像正在上传，请稍候", false, 1, null);
            return;
        }

        Editable editableText = getBinding().nickNameInput.getText();
        String text;
        String trim;
        if (editableText != null && (text = editableText.toString()) != null) {
            trim = StringsKt.trim(text).toString();
        } else {
            trim = null;
        }
        if (trim == null) trim = "";

        String trim2 = StringsKt.trim(birthDate).toString();
        Editable editableText2 = getBinding().inviteCodeInput.getText();
        String text2;
        String trim3;
        if (editableText2 != null && (text2 = editableText2.toString()) != null) {
            trim3 = StringsKt.trim(text2).toString();
        } else {
            trim3 = null;
        }
        String inviteCode = (trim3 == null) ? "" : trim3;

        if (!validateForm(trim, trim2)) return;

        if (gender == LoginConstant.GenderEnumType.NEUTRAL) {
            KotlinUtilKt.showToastText$default("请选择性别", false, 1, null);
            return;
        }

        // Locks the button before the request, so repeated taps and gender changes are ignored
        // until an observer answers.
        resetSubmitButton2();

        // Example: with currentRandomName 晚晴 and input 晚晴, nameChange is false. If the user types
        // 晚晴1, or a local name has cleared currentRandomName, it is true.
        boolean nameChange = currentRandomName.length() == 0 || !Intrinsics.areEqual(trim, currentRandomName);

        UserLoginResBean userInfo2 = getUserInfo();
        Log.i("CompleteInfoActivity", "submitInfo markRegisterAttribution userId=" + userInfo2.getId());
        // Attribution is reported again from onCompleteResult with the server's bean.
        markRegisterAttribution(userInfo2);

        getViewModel().completeInfo(
                userInfo2.getId(),
                gender,
                trim,
                trim2,
                inviteCode,
                avatarUrl,
                userInfo2.getUserToken(),
                nameChange
        );
    }

    /**
     * Trims the code and ignores a blank one. Otherwise it opens the invite section and disables
     * the field, so an auto-filled code cannot be edited.
     */
    public final void fillInviteCode(String str) {
        CharSequence code = StringsKt.trim(str).toString();
        if (code.length() == 0) {
            return;
        }
        getBinding().inviteCodeLayout.setVisibility(View.VISIBLE);
        getBinding().toggleInviteText.setText("已自动填入邀请码");
        getBinding().inviteCodeInput.setTextColor(ContextCompat.getColor(this, R.color.color_9C9C9C));
        getBinding().inviteCodeInput.setText(code);
        getBinding().inviteCodeInput.setEnabled(false);
    }

    /**
     * Entry point for the submit button and the exit dialog's confirm. It rejects the same cases
     * as submitInfo, then may run a one-time invite lookup before calling checkFemaleSubmit.
     */
    public final void submitInfo2() {
        if (submitting) return;

        if (avatarUploading) {
            KotlinUtilKt.showToastText$default("头像正在上传，请稍候", false, 1, null);
            return;
        }

        Editable editableText = getBinding().nickNameInput.getText();
        String text;
        String trim;
        if (editableText != null && (text = editableText.toString()) != null) {
            trim = StringsKt.trim(text).toString();
        } else {
            trim = null;
        }
        String nickName2 = (trim == null) ? "" : trim;
        String birthDate2 = StringsKt.trim(birthDate).toString();

        if (!validateForm(nickName2, birthDate2)) return;

        if (gender == LoginConstant.GenderEnumType.NEUTRAL) {
            KotlinUtilKt.showToastText$default("请选择性别", false, 1, null);
            return;
        }

        Editable editableText2 = getBinding().inviteCodeInput.getText();
        CharSequence trim2 = null;
        if (editableText2 != null) {
            String text2 = editableText2.toString();
            if (text2 != null) {
                trim2 = StringsKt.trim(text2).toString();
            }
        }
        CharSequence inviteCode = (trim2 == null) ? "" : trim2;

        // 未填写邀请码时先尝试解析分享邀请码，超时后继续提交
        if (inviteCode.length() == 0 && !inviteCodeFromLink) {
            // Set before the async call so that a second tap cannot start another lookup. The
            // button is also locked and the spinner shown until the reply or the timeout.
            inviteCodeFromLink = true;
            resetSubmitButton2();
            showLoading(true);

            // Shared between the reply and the timeout; whichever runs first sets it and continues
            // the submit, and the other finds it set and stops.
            Ref.BooleanRef ref$BooleanRef = new Ref.BooleanRef();

            Runnable delayedRunnable = () -> onInviteResolveTimeout(ref$BooleanRef, this);

            getMainHandler().postDelayed(delayedRunnable, 650L);

            ShareInviteFallbackResolver.resolveAsync("complete_submit", code -> onSubmitInviteResolved(this, delayedRunnable, ref$BooleanRef, code));
            return;
        }

        checkFemaleSubmit();
    }

    /**
     * Labels the four decade chips for the gender and wires them. If any chip view is missing it
     * returns null, which leaves the wheel without highlights and the chips unwired. The returned
     * function highlights the chip holding a given age, and it is called once with initialAge.
     */
    public final Function1<Integer, Unit> setupDecadeChips(View view, boolean isFemale, int initialAge, Function1<? super Integer, Unit> onPicked) {
        TextView tvDecade90 = (TextView) view.findViewById(R.id.tvDecade90);
        if (tvDecade90 == null) {
            return null;
        }

        TextView tvDecade80 = (TextView) view.findViewById(R.id.tvDecade80);
        if (tvDecade80 == null) {
            return null;
        }

        TextView tvDecade70 = (TextView) view.findViewById(R.id.tvDecade70);
        if (tvDecade70 == null) {
            return null;
        }

        TextView tvDecade60 = (TextView) view.findViewById(R.id.tvDecade60);
        if (tvDecade60 == null) {
            return null;
        }

        List chips;
        // Women get chips for their 20s to 50s with targets 26, 35, 45 and 53. Men get their 30s
        // up to a 60-70 range with targets 35, 45, 55 and 62. Each target lies inside its chip's
        // range and within the gender's age limit.
        if (isFemale) {
            chips = CollectionsKt.listOf(new AgeQuickChipSpec[]{new AgeQuickChipSpec(tvDecade90, "20多岁", new IntRange(20, 29), 26),
                    new AgeQuickChipSpec(tvDecade80, "30多岁", new IntRange(30, 39), 35),
                    new AgeQuickChipSpec(tvDecade70, "40多岁", new IntRange(40, 49), 45),
                    new AgeQuickChipSpec(tvDecade60, "50多岁", new IntRange(50, 59), 53)});
        } else {
            chips = CollectionsKt.listOf(new AgeQuickChipSpec[]{new AgeQuickChipSpec(tvDecade90, "30多岁", new IntRange(30, 39), 35),
                    new AgeQuickChipSpec(tvDecade80, "40多岁", new IntRange(40, 49), 45),
                    new AgeQuickChipSpec(tvDecade70, "50多岁", new IntRange(50, 59), 55),
                    new AgeQuickChipSpec(tvDecade60, "60岁+", new IntRange(60, 70), 62)});
        }
        Iterable iterable = (Iterable) chips;
        for (AgeQuickChipSpec spec : (Iterable<AgeQuickChipSpec>) iterable) {
            spec.getChipView().setText(spec.getDisplayLabel());
        }

        int selectedColor = ContextCompat.getColor(this, R.color.color_FF4A8F);
        int normalColor = ContextCompat.getColor(this, R.color.color_282828);
        List chipList = chips;
        Function1 chipListener = (Function1<Integer, Unit>) age -> highlightDecadeChips(chipList, selectedColor, normalColor, age);
        chipListener.invoke(initialAge);
        for (AgeQuickChipSpec spec : (Iterable<AgeQuickChipSpec>) iterable) {
            spec.getChipView().setOnClickListener(view2 -> onDecadeChipClick(chipListener, spec, onPicked, view2));
        }

        return chipListener;
    }

    /**
     * Unlocks submit and restores the gender-specific label.
     */
    public final void resetSubmitButton() {
        submitting = false;
        getBinding().submit.setEnabled(true);
        getBinding().submit.setText(getSubmitButtonText());
    }

    /**
     * An age from 18 to the current gender's maximum is stored with a birth date and shown.
     * Anything else, such as the 0 passed on switching to female, clears both and shows the choose
     * prompt. For example, 60 is out of range for a woman and clears the age.
     */
    public final void setAge(int i) {
        int maxAge = getMaxAge$default(this, null, 1, null);
        if (18 <= i && i <= maxAge) {
            age = i;
            birthDate = BirthDateFormatter.birthDateOf(COMPANION, i, maxAge);
            getBinding().birthText.setText(i + "岁");
            getBinding().birthText.setHint("");
            getBinding().editBirthButton.setText("修改");
        } else {
            age = 0;
            birthDate = "";
            getBinding().birthText.setText("");
            getBinding().birthText.setHint("请选择年龄");
            getBinding().editBirthButton.setText("选择");
        }
        getBinding().ageTag.setVisibility(View.GONE);
    }

    /**
     * The observers are bound to this activity's lifecycle, and each forwards to a static handler:
     * loading to onLoadingChanged, the result to onCompleteResult, and errors to onSubmitError.
     */
    public final void observeViewModel() {
        if (this.observersBound) {
            return;
        }
        this.observersBound = true;
        LiveData loading = getViewModel().getLoading();
        Function1 loadingObserver = (Function1<Boolean, Unit>) value -> onLoadingChanged(this, value);
        loading.observe(this, new LiveDataObserver(loadingObserver));
        LiveData userInfoRes = getViewModel().getUserInfoRes();
        Function1 resultObserver = (Function1<UserLoginResBean, Unit>) value -> onCompleteResult(this, value);
        userInfoRes.observe(this, new LiveDataObserver(resultObserver));
        LiveData submitError = getViewModel().getSubmitError();
        Function1 errorObserver = (Function1<String, Unit>) value -> onSubmitError(this, value);
        submitError.observe(this, new LiveDataObserver(errorObserver));
    }

    /**
     * Men see an optional-avatar prompt and no tip. Women see a required-avatar prompt in a bold
     * accent colour until hasUploadedAvatar is true, and for them the tip line stays visible
     * either way.
     */
    public final void updateAvatarHint() {
        boolean isMale = gender == LoginConstant.GenderEnumType.MAN;
        boolean uploaded = hasUploadedAvatar();

        if (isMale) {
            getBinding().changeAvatarButton.setText(uploaded ? "头像已选好（点此重选）" : "点击换本人头像（选填）");
            getBinding().changeAvatarButton.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            getBinding().changeAvatarButton.getPaint().setFakeBoldText(false);
            getBinding().uploadHeadTip.setVisibility(View.GONE);
        } else {
            if (uploaded) {
                getBinding().changeAvatarButton.setText("头像已上传（点此重选）");
                getBinding().changeAvatarButton.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                getBinding().changeAvatarButton.getPaint().setFakeBoldText(false);
                getBinding().uploadHeadTip.setText("已上传本人头像，完善昵称与年龄即可注册");
            } else {
                getBinding().changeAvatarButton.setText("点击上传本人头像（必传）");
                getBinding().changeAvatarButton.setTextColor(ContextCompat.getColor(this, R.color.color_FF4A8F));
                getBinding().changeAvatarButton.getPaint().setFakeBoldText(true);
                getBinding().uploadHeadTip.setText("女士注册须上传本人清晰头像");
            }
            getBinding().uploadHeadTip.setVisibility(View.VISIBLE);
        }
    }

    public final void cancelPendingRandomName() {
        Runnable runnable = pendingDelayedRunnable;
        if (runnable != null) {
            getMainHandler().removeCallbacks(runnable);
        }
        pendingDelayedRunnable = null;
    }

    /**
     * Restyles both gender rows and the banner and tip copy for the chosen gender, then refreshes
     * the avatar hint. The submit label is left alone during a submit so the in-progress text
     * stays.
     */
    public final void updateGenderUi(LoginConstant.GenderEnumType genderEnumType) {
        boolean isMale = genderEnumType == LoginConstant.GenderEnumType.MAN;
        int color = ContextCompat.getColor(this, R.color.color_FF4A8F);
        int color2 = ContextCompat.getColor(this, R.color.color_666666);
        int color3 = ContextCompat.getColor(this, R.color.color_8A8A8A);

        getBinding().genderMLayout.setBackgroundResource(isMale ? R.drawable.login_complete_gender_selected_bg : R.drawable.login_complete_gender_unselected_bg);
        getBinding().genderMText.setTextColor(isMale ? color : color2);
        ImageViewCompat.setImageTintList(getBinding().genderMIcon, ColorStateList.valueOf(isMale ? color : color3));

        getBinding().genderWLayout.setBackgroundResource(isMale ? R.drawable.login_complete_gender_unselected_bg : R.drawable.login_complete_gender_selected_bg);
        getBinding().genderWText.setTextColor(isMale ? color2 : color);
        if (!isMale) {
            color3 = color;
        }
        ImageViewCompat.setImageTintList(getBinding().genderWIcon, ColorStateList.valueOf(color3));

        getBinding().giftBannerText.setText(isMale ? "完成即领新人免费聊天礼包，结识同城女士" : "完善本人真实资料，获得同城男士优先推荐");
        getBinding().autoFillTip.setText(isMale ? "已为您默认填好资料，不用打字可直接点底部进入" : "已为您默认填好昵称，上传本人头像并选好年龄即可注册");
        getBinding().autoFillTip.setVisibility(View.VISIBLE);
        updateAvatarHint();
        if (!submitting) {
            getBinding().submit.setText(getSubmitButtonText());
        }
    }

    /**
     * Rejects files over 10485760 bytes, which is 10 × 1024 × 1024. The shown size divides by
     * 1048576, so 15728640 bytes reads as 15.00MB. If the size query throws, the error is logged
     * and the image is allowed.
     */
    public final boolean checkAvatarSize(Uri uri) {
        try {
            long querySize = UriPathResolver.querySize(this, uri);
            if (querySize > 10485760L) {
                Object[] args = new Object[1];
                args[0] = querySize / 1.048576E06;
                Toast.makeText(this,
                        String.format("头像照片大小不能超过10MB，当前大小为%.2fMB", Arrays.copyOf(args, 1)), Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            Logger4.error("CompleteInfoActivity", "检查头像文件大小失败", e);
        }
        return true;
    }

    /**
     * Checks in order and stops at the first failure. A woman must have an uploaded avatar, or the
     * picker opens. The trimmed nickname must be 2 to 12 characters. The age must lie between 18
     * and the maximum with a non-blank birth date, or the age picker opens. The callers check
     * gender separately.
     */
    public final boolean validateForm(String nameInput, String birthDateInput) {
        if (gender == LoginConstant.GenderEnumType.FEMALE && !hasUploadedAvatar()) {
            KotlinUtilKt.showToastText$default("女士注册请先上传本人头像", false, 1, null);
            getBinding().scrollContent.smoothScrollTo(0, 0);
            openAvatarPicker();
            return false;
        }
        String nickName = StringsKt.trim(nameInput).toString();
        if (nickName.length() == 0) {
            KotlinUtilKt.showToastText$default("请填写昵称", false, 1, null);
            getBinding().nickNameInput.requestFocus();
            return false;
        }
        if (nickName.length() < 2) {
            KotlinUtilKt.showToastText$default("昵称不能少于2个字", false, 1, null);
            getBinding().nickNameInput.requestFocus();
            return false;
        }
        if (nickName.length() > 12) {
            KotlinUtilKt.showToastText$default("昵称不能超过12个字", false, 1, null);
            getBinding().nickNameInput.requestFocus();
            return false;
        }
        int maxAge = getMaxAge$default(this, null, 1, null);
        int currentAge = this.age;
        if (18 <= currentAge && currentAge <= maxAge && StringsKt.trim(birthDateInput).toString().length() != 0) {
            return true;
        }
        KotlinUtilKt.showToastText$default("请选择年龄", false, 1, null);
        showBirthdayPicker();
        return false;
    }

    /**
     * Keeps an uploaded avatar. When switching to male it also keeps a non-blank avatar whose path
     * contains /boy. For any gender other than MAN and FEMALE, isDefaultAvatarOf is true, so any
     * non-blank avatar is kept. Every other case, including every switch to female without an
     * upload, resets to the built-in image.
     */
    public final void resetAvatarForGender(LoginConstant.GenderEnumType genderEnumType) {
        if (this.hasUploadedAvatar()
                || this.isDefaultAvatarOf(genderEnumType) && !StringsKt.isBlank(this.avatarUrl) && genderEnumType != LoginConstant.GenderEnumType.FEMALE) {
            return;
        }

        this.resetAvatar(genderEnumType);
    }

    /**
     * Always empties the slot. Returns "" when nothing was stored or when the stored name equals
     * currentText, the current text.
     */
    public final String takePendingName(LoginConstant.GenderEnumType genderEnumType, String currentText) {
        switch (genderEnumType) {
            case MAN: {
                String pendingMaleNameValue = this.pendingMaleName;
                this.pendingMaleName = "";
                if (pendingMaleNameValue.length() > 0 && !Intrinsics.areEqual(pendingMaleNameValue, currentText)) {
                    return pendingMaleNameValue;
                }
                return "";
            }
            case FEMALE: {
                String takePendingFemaleName = pendingFemaleName;
                pendingFemaleName = "";
                if (takePendingFemaleName.length() > 0 && !Intrinsics.areEqual(takePendingFemaleName, currentText)) {
                    return takePendingFemaleName;
                }
                return "";
            }
            default:
                return "";
        }
    }

    public final int getDefaultAvatarRes(LoginConstant.GenderEnumType genderEnumType) {
        if (genderEnumType == LoginConstant.GenderEnumType.FEMALE) {
            return R.mipmap.login_userinfo_def_head_female;
        }
        return R.mipmap.login_userinfo_def_head;
    }

    // 上传头像前临时写入当前用户 token，结束后由 clearUploadToken 还原
    public final void saveUploadToken() {
        if (!tokenSaved) {
            UserSession config = UserSession.INSTANCE;
            String currentToken = config.getSavedToken();
            // Writes only when UserSession holds no token. An existing token is left as it is, and
            // nothing is recorded for restore.
            if (currentToken.length() > 0) {
                return;
            }
            String userToken = getUserInfo().getUserToken();
            if (!StringsKt.isBlank(userToken)) {
                savedToken = currentToken;
                config.setSavedToken(userToken);
                tokenSaved = true;
            }
        }
    }

    /**
     * An ACTION_DOWN outside the focused EditText clears focus and hides the keyboard. The
     * event is still dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                int[] location = new int[2];
                currentFocus.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int width = currentFocus.getWidth() + left;
                int height = currentFocus.getHeight() + top;
                // Raw coordinates are screen-based, the same space as getLocationOnScreen, so the
                // bounds of the edit box can be compared directly.
                if (motionEvent.getRawX() < left || motionEvent.getRawX() > width || motionEvent.getRawY() < top || motionEvent.getRawY() > height) {
                    currentFocus.clearFocus();
                    Object systemService = getSystemService("input_method");
                    if (!(systemService instanceof InputMethodManager)) {
                        systemService = null;
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Takes the URL path, or the whole string if parsing throws, and lowercases it. MAN needs /boy
     * in it and FEMALE needs /girl; other genders always match. A path ending in
     * /defaultImg/Boy2.jpg matches MAN, and an empty avatarUrl matches neither MAN nor FEMALE.
     */
    public final boolean isDefaultAvatarOf(LoginConstant.GenderEnumType genderEnumType) {
        Object result;
        try {
            Uri uri = Uri.parse(this.avatarUrl);
            String path = uri.getPath();
            result = path == null ? "" : path;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        String fallback = this.avatarUrl;
        String path = (String) (result instanceof Result.Failure ? fallback : result);
        String lowerCase = path.toLowerCase(Locale.ROOT);
        boolean matches = true;
        switch (genderEnumType) {
            case MAN:
                matches = StringsKt.contains(lowerCase, "/boy", false);
                break;
            case FEMALE:
                matches = StringsKt.contains(lowerCase, "/girl", false);
                break;
            default:
                break;
        }
        return matches;
    }

    public final boolean isAfterCompleteToRealName() {
        return (Boolean) afterCompleteToRealName.getValue();
    }

    public final UserLoginResBean getUserInfo() {
        UserLoginResBean current = this.userInfo;
        if (current == null) {
            return getIntentUserInfo();
        }
        return current;
    }

    public final LoginCompleteViewModel getViewModel() {
        return (LoginCompleteViewModel) loginViewModel.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.act_complete_info;
    }

    /**
     * Either call order works, because observeViewModel returns early on its second call.
     */
    @Override
    public void initData() {
        observeViewModel();
    }

    @Override
    public void initView() {
        // The intent bean is copied first, so getUserInfo and fetchEnterFlow have a user before
        // any request is made.
        userInfo = getIntentUserInfo();
        observeViewModel();
        // Any change not made by setNicknameText is taken as a user edit.
        getBinding().nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CompleteInfoActivity.isUpdatingNickname(CompleteInfoActivity.this)) {
                    return;
                }
                CompleteInfoActivity.setUserEdited(CompleteInfoActivity.this, true);
            }
        });
        // Applies the starting age of 48 and the male styling before the listeners are bound.
        setAge(age);
        updateGenderUi(gender);
        getBinding().backFrame.setOnClickListener(view -> onBackClick(this, view));

        View.OnClickListener avatarClickListener = view -> onAvatarPickClick(this, view);
        getBinding().userHeadImage.setOnClickListener(avatarClickListener);
        getBinding().headLayout.setOnClickListener(avatarClickListener);
        getBinding().changeAvatarButton.setOnClickListener(avatarClickListener);

        getBinding().randomNameText.setOnClickListener(view -> onAvatarDebouncedClick(this, view));
        getBinding().birthInputLayout.setOnClickListener(view -> onBirthdayClick(this, view));
        getBinding().genderWLayout.setOnClickListener(view -> onFemaleClick(this, view));
        getBinding().genderMLayout.setOnClickListener(view -> onMaleClick(this, view));
        getBinding().toggleInviteText.setOnClickListener(view -> toggleInviteCodeVisibility(this, view));
        getBinding().submit.setOnClickListener(view -> onSubmitClick(this, view));
        // Startup order: build the avatar for the starting gender, fetch a male nickname
        // automatically, and prefetch a female one so that a switch to female can show it at once.
        initAvatar();
        fetchRandomName(false);
        requestRandomName(LoginConstant.GenderEnumType.FEMALE);
        // A stored link code is filled in and marks discovery as done. Without one, an async
        // lookup runs and may fill the field later.
        String stringExtra = UserSession.INSTANCE.getLocalValue("localLinkInviteCode");
        if (!StringsKt.isBlank(stringExtra)) {
            inviteCodeFromLink = true;
            fillInviteCode(stringExtra);
        } else {
            resolveEnterInviteCode();
        }

        getBinding().bindPhoneOptionalLayout.setOnClickListener(view -> openBindResetPage(this, view));
        fetchEnterFlow();
    }

    /**
     * Counts as an upload only when avatarUploaded is set and the trimmed URL is non-empty, does
     * not match the default-avatar pattern, and does not start with file: or content:. A local
     * image reference is therefore not treated as uploaded.
     */
    public final boolean hasUploadedAvatar() {
        String avatarUrl2 = StringsKt.trim(avatarUrl).toString();
        if (avatarUploaded && avatarUrl2.length() != 0 && !isDefaultAvatarUrl(avatarUrl2)) {
            String lowerCase = avatarUrl2.toLowerCase(Locale.ROOT);
            return !StringsKt.startsWith(lowerCase, "file:", false) && !StringsKt.startsWith(lowerCase, "content:", false);
        }
        return false;
    }

    /**
     * Without a focused view, the root view's window token is used, so the keyboard still closes.
     */
    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = getBinding().getRoot();
        }
        Object systemService = getSystemService("input_method");
        InputMethodManager inputMethodManager;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        } else {
            inputMethodManager = null;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Cuts off the query string before matching, so a value ending in web/girl2.jpg?x=1 is tested
     * as web/girl2.jpg and matches. An empty or blank value is never a default.
     */
    public final boolean isDefaultAvatarUrl(String url) {
        CharSequence subString = StringsKt.substringBefore(StringsKt.trim(url).toString(), '?', StringsKt.trim(url).toString());
        if (subString.length() == 0) {
            return false;
        }
        return DEFAULT_AVATAR_PATTERN.containsMatchIn(subString);
    }

    /**
     * Does nothing once an avatar is uploaded. Otherwise it shows the built-in image, and women
     * stop there. Men reuse defaultMaleAvatar when it is set; otherwise any gender other than
     * FEMALE asks userRandomAvatar for one.
     */
    public final void initAvatar() {
        if (hasUploadedAvatar()) {
            return;
        }
        LoginConstant.GenderEnumType genderEnumType = gender;
        resetAvatar(genderEnumType);

        if (genderEnumType != LoginConstant.GenderEnumType.FEMALE) {
            String defaultAvatar;
            if (genderEnumType == LoginConstant.GenderEnumType.MAN) {
                defaultAvatar = this.defaultMaleAvatar;
            } else {
                defaultAvatar = "";
            }
            if (defaultAvatar.length() > 0) {
                setAvatarUrl(defaultAvatar);
            } else {
                getViewModel().userRandomAvatar(genderEnumType, value -> onRandomAvatarLoaded(genderEnumType, this, value));
            }
        }
    }

    /**
     * Enters the submitting state: sets the lock, disables the button and shows the in-progress
     * label.
     */
    public final void resetSubmitButton2() {
        submitting = true;
        getBinding().submit.setEnabled(false);
        getBinding().submit.setText("正在进入...");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 69 && resultCode == -1 && data != null) {
            Uri uri = UCrop.getOutput(data);
            if (uri != null) {
                this.avatarUploading = true;
                this.showLoading(true);
                // The user's token is placed in UserSession before compressing, and both compress
                // callbacks call clearUploadToken.
                this.saveUploadToken();
                ImageUtils.compress(uri, KotlinUtilKt.getActivity(this), value -> onAvatarCompressed(this, value),
                        error -> onAvatarCompressFailed(this, error));
            }
        } else if (requestCode == 1202 && resultCode == -1 && data != null) {
            Serializable userInfoResBean = data.getSerializableExtra("bindResult");
            UserLoginResBean userLoginResBean;
            if (userInfoResBean instanceof UserLoginResBean) {
                userLoginResBean = (UserLoginResBean) userInfoResBean;
            } else {
                userLoginResBean = null;
            }
            if (userLoginResBean != null) {
                this.userInfo = userLoginResBean;
                this.fetchEnterFlow();
                // A non-zero improveInformation skips this form: the registration is reported, and
                // the page goes home and finishes. Zero keeps the user here with a success toast.
                if (userLoginResBean.getImproveInformation() != 0) {
                    MaleRegisterGiftManager.markPendingIfNeeded(userLoginResBean);
                    ErrorReporter3.reportRegistration(userLoginResBean);
                    Navigator.INSTANCE.enterHomeClearTask();
                    this.finish();
                    return;
                }
                KotlinUtilKt.showToastText$default("绑定成功", false, 1, null);
            }
        } else if (requestCode == 1001 && resultCode == -1) {
            this.submitInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key is ignored during a submit; otherwise it shows the exit dialog.
        if (submitting) return;
        showExitDialog();
    }

    /**
     * Removes the pending fallback and restores the token before teardown, so no name runnable
     * runs against a destroyed page and UserSession does not keep the upload token.
     */
    @Override
    public void onDestroy() {
        cancelPendingRandomName();
        avatarUploading = false;
        clearUploadToken();
        super.onDestroy();
    }

    /**
     * Uses the given bean's id if it is positive, otherwise the current user's id; with no
     * positive id, nothing is reported. Reporting errors are only logged.
     */
    public final void markRegisterAttribution(UserLoginResBean bean) {
        UserLoginResBean current = getUserInfo();
        long id;
        if (bean != null && bean.getId() > 0L) {
            id = bean.getId();
        } else {
            if (current.getId() <= 0L) {
                return;
            }
            id = current.getId();
        }
        try {
            ErrorReporter3.reportAttribution(String.valueOf(id));
        } catch (Throwable th) {
            Log.w("CompleteInfoActivity", "markRegisterAttributionIfNeeded_err:" + th.getMessage());
        }
    }

    public final int getMaxAge(LoginConstant.GenderEnumType genderEnumType) {
        if (genderEnumType == LoginConstant.GenderEnumType.FEMALE) {
            return 59;
        }
        return 70;
    }

    /**
     * Initializes PhotoPicker and adds a one-shot result callback for request 9998. The callback
     * takes the first returned URI; a failed read gives an empty list, and then nothing happens.
     * An image that passes checkAvatarSize goes on to cropping, whose result arrives in
     * onActivityResult.
     */
    public final void registerImagePicker() {
        PhotoPicker.init(this);
        FragmentLifecycleManager.ActivityResultCallback callback = new FragmentLifecycleManager.ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == 9998) {
                    CompleteInfoActivity.this.getLifecycleManager().removeActivityResultCallback(this);
                    if (resultCode == -1 && data != null) {
                        CompleteInfoActivity activity = CompleteInfoActivity.this;
                        Object result;
                        try {
                            result = PhotoPicker.obtainResult(activity, data);
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        List empty = CollectionsKt.emptyList();
                        List uris = (List) (result instanceof Result.Failure ? empty : result);
                        if (!((Collection) uris).isEmpty()) {
                            Uri uri = (Uri) uris.get(0);
                            if (CompleteInfoActivity.checkAvatarSizeFor(CompleteInfoActivity.this, uri)) {
                                PhotoPicker.startCrop(CompleteInfoActivity.this, uri);
                            }
                        }
                    }
                }
            }
        };
        getLifecycleManager().addActivityResultCallback(callback);
    }

    /**
     * The order matters. Gender is set first so that later checks see it. The fallback is
     * cancelled and requestSeq increased so that replies for the old gender become pending names.
     * resetAvatarForGender runs before initAvatar, so an upload is kept and otherwise the default
     * is rebuilt. Styling is applied last.
     */
    public final void switchGender(LoginConstant.GenderEnumType genderEnumType) {
        this.gender = genderEnumType;
        cancelPendingRandomName();
        requestSeq++;
        resetAvatarForGender(genderEnumType);
        switch (genderEnumType) {
            case MAN: {
                userEditedNickname = false;
                if (!StringsKt.isBlank(maleRandomNickname)) {
                    setNickname(maleRandomNickname, true);
                    requestRandomName(LoginConstant.GenderEnumType.MAN);
                } else {
                    fetchRandomName(false);
                }
                initAvatar();
                int currentAge = this.age;
                // A man keeps any age from 18 to 70 (below 71); otherwise the age resets to 48.
                if (18 <= currentAge && currentAge < 71) {
                    break;
                }
                setAge(48);
                break;
            }
            case FEMALE: {
                userEditedNickname = false;
                String name;
                if (!StringsKt.isBlank(this.femaleRandomNickname)) {
                    name = this.femaleRandomNickname;
                } else {
                    // With no remembered female name, a prefetched one is taken; comparing against
                    // empty text means any non-empty pending name is used.
                    name = takePendingName(LoginConstant.GenderEnumType.FEMALE, "");
                }
                if (!StringsKt.isBlank(name)) {
                    this.femaleRandomNickname = name;
                    setNickname(name, true);
                    requestRandomName(LoginConstant.GenderEnumType.FEMALE);
                } else {
                    // No name yet: the input is cleared and an automatic fetch starts.
                    // userEditedNickname was just cleared, so the fallback can fill the input.
                    setNickname("", false);
                    fetchRandomName(false);
                }
                initAvatar();
                // Women always restart with no age, so they must pick one before validateForm
                // passes.
                setAge(0);
                break;
            }
            default:
                break;
        }
        updateGenderUi(genderEnumType);
    }

    /**
     * Picks a random local name different from currentName. If every entry equals currentName, the full list is
     * used. For example, with the female list of 8 and the current name among them, the pick comes
     * from the other 7.
     */
    public final String pickRandomName(LoginConstant.GenderEnumType genderEnumType, String currentName) {
        String[] strArr;
        if (genderEnumType == LoginConstant.GenderEnumType.FEMALE) {
            strArr = FEMALE_NICKNAMES;
        } else {
            strArr = MALE_NICKNAMES;
        }
        List arrayList = new ArrayList();

        for (String name : strArr) {
            if (!Intrinsics.areEqual(name, currentName)) {
                arrayList.add(name);
            }
        }

        if (arrayList.isEmpty()) {
            arrayList = ArraysKt.asList(strArr);
        }
        return (String) arrayList.get(Random.Default.nextInt(arrayList.size()));
    }

    /**
     * Prefetches one server name for the gender into its pending slot. It is skipped when the slot
     * is full, when a prefetch is running, or when the gender is neither MAN nor FEMALE.
     */
    public final void requestRandomName(LoginConstant.GenderEnumType genderEnumType) {
        switch (genderEnumType) {
            case MAN:
                if (this.pendingMaleName.length() > 0) return;
                if (this.manNameLoading) return;
                this.manNameLoading = true;
                break;
            case FEMALE:
                if (this.pendingFemaleName.length() > 0) return;
                if (this.femaleNameLoading) return;
                this.femaleNameLoading = true;
                break;
            default:
                return;
        }
        getViewModel().userRandomNameOrNull(genderEnumType, name -> onRandomNameLoaded(genderEnumType, this, name));
    }

    /**
     * Entry-time invite lookup, tagged complete_enter; its reply goes to onEnterInviteResolved.
     */
    public final void resolveEnterInviteCode() {
        ShareInviteFallbackResolver.resolveAsync("complete_enter", code -> onEnterInviteResolved(this, code));
    }

    /**
     * Immutable description of one decade chip: the chip view, its label, the inclusive age range
     * it highlights, and the age a tap selects.
     */
    public static final class AgeQuickChipSpec {
        public final TextView view;
        public final String label;
        public final IntRange range;
        public final int targetAge;

        public AgeQuickChipSpec(TextView view, String label, IntRange range, int targetAge) {
            this.view = view;
            this.label = label;
            this.range = range;
            this.targetAge = targetAge;
        }

        /**
         * Mask bits 1, 2, 4 and 8 keep view, label, range and targetAge from spec instead of the
         * passed values.
         */
        public static AgeQuickChipSpec copy$default(AgeQuickChipSpec spec, TextView view, String label, IntRange range, int targetAge,
                int mask, Object marker) {
            return spec.copy((mask & 1) != 0 ? spec.view : view, (mask & 2) != 0 ? spec.label : label, (mask & 4) != 0 ? spec.range : range,
                    (mask & 8) != 0 ? spec.targetAge : targetAge);
        }

        public final TextView component1() {
            return view;
        }

        public final String component2() {
            return label;
        }

        public final IntRange component3() {
            return range;
        }

        public final int component4() {
            return targetAge;
        }

        public final AgeQuickChipSpec copy(TextView view, String label, IntRange range, int targetAge) {
            return new AgeQuickChipSpec(view, label, range, targetAge);
        }

        /**
         * Equality and hashCode cover all four fields, with the view compared by its own equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AgeQuickChipSpec)) {
                return false;
            }
            AgeQuickChipSpec other = (AgeQuickChipSpec) o;
            if (!Intrinsics.areEqual(view, other.view)) {
                return false;
            }
            if (!Intrinsics.areEqual(label, other.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(range, other.range)) {
                return false;
            }
            return targetAge == other.targetAge;
        }

        public final String getDisplayLabel() {
            return label;
        }

        public final IntRange getRange() {
            return range;
        }

        @Override
        public int hashCode() {
            return ((view.hashCode() * 31 + label.hashCode()) * 31 + range.hashCode()) * 31 + Integer.hashCode(targetAge);
        }

        public final int getTargetAge() {
            return targetAge;
        }

        public final TextView getChipView() {
            return view;
        }

        @Override
        public String toString() {
            return "AgeQuickChipSpec(view=" + view + ", label=" + label + ", range=" + range + ", targetAge=" + targetAge + ")";
        }
    }

    /**
     * Turns an age into a birth date string using only the current calendar year; the month and
     * day are fixed at 01-01.
     */
    public static final class BirthDateFormatter {
        public BirthDateFormatter(DefaultConstructorMarker marker) {
            this();
        }

        public static final String birthDateOf(BirthDateFormatter formatter, int age, int maxAge) {
            return formatter.format(age, maxAge);
        }

        /**
         * Mask bit 2 replaces maxAge with 70, as the constructor uses it.
         */
        public static String formatBirthDate(BirthDateFormatter formatter, int age, int maxAge, int mask, Object marker) {
            return formatter.format(age, (mask & 2) != 0 ? 70 : maxAge);
        }

        /**
         * An age outside 18 to maxAge gives an empty string. Locale.US keeps the digits ASCII and
         * %04d pads the year to four digits; for age 26 the year is the current year minus 26.
         */
        public final String format(int age, int maxAge) {
            if (18 <= age && age <= maxAge) {
                Object[] args = new Object[1];
                // Calendar.get(1) reads Calendar.YEAR.
                int year = Calendar.getInstance().get(1) - age;
                Locale locale = Locale.US;
                args[0] = year;
                return String.format(locale, "%04d-01-01", Arrays.copyOf(args, 1));
            }
            return "";
        }

        public BirthDateFormatter() {}
    }
}
