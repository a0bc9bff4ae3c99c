/*
 * Renders the remote party's card for a one-to-one video call: avatar, name, a gender/age row, and
 * an extra line joining the city, a value derived from the birthday, and the job. It also holds a
 * primary and an optional secondary hint, and a slot for a floating view. updateUserInfo passes
 * the model's region through resolveDisplayRegion. That method shows a region only once the shared
 * call status is Accept, and reduces it with extractCity, findFirstSeparator and trimPrefix.
 * updateUserProfile then builds the extra line with buildUserExtraInfo. The hint fields keep the
 * last values given to setHintMessage, which initView also calls during construction.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.commonui.utils.CdxDateUtils;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuicallkit.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.LevelHelper;

public class TUICallingSingleVideoUserView extends BaseUserView {
    private Context      mContext;
    private String       mHintMessage;
    private boolean      mShowExtraTip;
    private ImageView    mImageAvatar;
    private TextView     mTextUserName;
    private TextView     mTextGenderAge;
    private LinearLayout mLayoutGenderExtra;
    private TextView     mTextExtraInfo;
    private TextView     mTextHintPrimary;
    private TextView     mTextHintSecondary;
    private FrameLayout  mFloatContainer;

    /**
     * The hint arguments are stored before initView runs because initView replays them through
     * setHintMessage. The application context is kept for inflation, strings, image loading and
     * the status manager lookup.
     */
    public TUICallingSingleVideoUserView(Context context, String hintMessage, boolean showExtraTip) {
        super(context);
        mContext = context.getApplicationContext();
        mHintMessage = hintMessage;
        mShowExtraTip = showExtraTip;
        initView();
    }

    /**
     * Joins non-empty parts with " | " and skips null or empty values, so a separator never
     * appears leading, trailing or doubled.
     */
    private void appendExtraInfo(StringBuilder builder, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(" | ");
        }
        builder.append(value);
    }

    /**
     * The order is fixed as region, birthday-derived value, then job. With region "深圳市", no valid
     * birthday and job "Designer" the result is "深圳市 | Designer"; if all three are empty it is "".
     */
    private String buildUserExtraInfo(String region, String job, String birthday) {
        String constellation = resolveConstellation(birthday);
        StringBuilder extraBuilder = new StringBuilder();
        appendExtraInfo(extraBuilder, region);
        appendExtraInfo(extraBuilder, constellation);
        appendExtraInfo(extraBuilder, job);
        return extraBuilder.toString();
    }

    /**
     * Reduces a region string to its city part in four steps: remove spaces, drop everything from
     * the first separator on, cut off the text up to each of the three administrative markers,
     * then end the string after the first city or district marker. Example: "广东省 深圳市|南山区" becomes
     * "广东省深圳市|南山区", is cut at index 6 to "广东省深圳市", trimmed to "深圳市", and ended after the marker at
     * index 2, returning "深圳市".
     */
    private String extractCity(String fullAddress) {
        String address = fullAddress.replace(" ", "");
        int separatorIndex = findFirstSeparator(address);
        // A separator at index 0 would leave nothing, so only an index above zero cuts; otherwise
        // the whole string is kept.
        String cityAndAbove = separatorIndex > 0 ? address.substring(0, separatorIndex) : address;
        cityAndAbove = trimPrefix(cityAndAbove, "省");
        cityAndAbove = trimPrefix(cityAndAbove, "自治区");
        cityAndAbove = trimPrefix(cityAndAbove, "特别行政区");
        // When the marker is found, the result keeps the text up to and including it. A string
        // with neither marker is returned as reduced so far.
        int cityIndex = cityAndAbove.indexOf("市");
        if (cityIndex >= 0 && cityIndex + 1 <= cityAndAbove.length()) {
            return cityAndAbove.substring(0, cityIndex + 1);
        }
        int districtIndex = cityAndAbove.indexOf("地区");
        if (districtIndex >= 0 && districtIndex + 2 <= cityAndAbove.length()) {
            return cityAndAbove.substring(0, districtIndex + 2);
        }
        return cityAndAbove;
    }

    /**
     * Returns the smallest index of any of the four separator characters, or -1 when none occur.
     * For "a/b-c" the '/' at 1 beats the '-' at 3.
     */
    private int findFirstSeparator(String text) {
        int separatorIndex = -1;
        separatorIndex = resolveSeparatorIndex(text, separatorIndex, '|');
        separatorIndex = resolveSeparatorIndex(text, separatorIndex, '/');
        separatorIndex = resolveSeparatorIndex(text, separatorIndex, '-');
        separatorIndex = resolveSeparatorIndex(text, separatorIndex, '·');
        return separatorIndex;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.tuicalling_single_video_user_view, this);
        mImageAvatar = findViewById(R.id.iv_user_avatar);
        mTextUserName = findViewById(R.id.tv_user_name);
        mTextGenderAge = findViewById(R.id.tv_user_gender_age);
        mLayoutGenderExtra = findViewById(R.id.ll_user_gender_extra);
        mTextExtraInfo = findViewById(R.id.tv_user_extra_info);
        mTextHintPrimary = findViewById(R.id.tv_wait_hint_primary);
        mTextHintSecondary = findViewById(R.id.tv_wait_hint_secondary);
        mFloatContainer = findViewById(R.id.fl_float_button_container);
        // The floating slot stays hidden until setFloatView supplies a view.
        if (mFloatContainer != null) {
            mFloatContainer.setVisibility(GONE);
        }
        setHintMessage(mHintMessage, mShowExtraTip);
    }

    private String resolveConstellation(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        try {
            // Non-lenient parsing rejects impossible dates such as "2001-02-30". Any parse
            // exception falls to the catch and yields an empty string, which appendExtraInfo then
            // skips.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setLenient(false);
            Date date = dateFormat.parse(birthday);
            if (date == null) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, so one is added; a birthday of 1990-03-21 passes month
            // 3 and day 21.
            return CdxDateUtils.getConstellation(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns an empty string, hiding the region, unless the call status in the shared
     * TUICallingStatusManager is Accept. The status is read on each call, so a card updated before
     * acceptance shows no region until updateUserInfo runs again.
     */
    private String resolveDisplayRegion(String region) {
        TUICallDefine.Status callStatus = TUICallingStatusManager.sharedInstance(mContext).getCallStatus();
        if (!TUICallDefine.Status.Accept.equals(callStatus)) {
            return "";
        }
        if (TextUtils.isEmpty(region)) {
            return "";
        }
        String normalizedRegion = region.trim();
        // The literal "xx", in any letter case, is treated like a missing region, both before and
        // after city extraction.
        if (normalizedRegion.equalsIgnoreCase("xx")) {
            return "";
        }
        String city = extractCity(normalizedRegion);
        if (TextUtils.isEmpty(city) || city.equalsIgnoreCase("xx")) {
            return "";
        }
        return city;
    }

    /**
     * Folds one separator into the running minimum: its first index replaces currentIndex only if
     * it is found and currentIndex is -1 or larger.
     */
    private int resolveSeparatorIndex(String text, int currentIndex, char separator) {
        int separatorIndex = text.indexOf(separator);
        if (separatorIndex >= 0 && (currentIndex < 0 || separatorIndex < currentIndex)) {
            return separatorIndex;
        }
        return currentIndex;
    }

    /**
     * Drops everything up to and including the first occurrence of the marker, wherever it sits,
     * but only when text remains after it. "广东省" alone stays unchanged, so a bare marker string is
     * never emptied.
     */
    private String trimPrefix(String text, String prefix) {
        int prefixIndex = text.indexOf(prefix);
        if (prefixIndex >= 0 && prefixIndex + prefix.length() < text.length()) {
            return text.substring(prefixIndex + prefix.length());
        }
        return text;
    }

    /**
     * Replaces the slot's content with the given view; for null it clears and hides the slot. Does
     * nothing if the layout has no slot.
     */
    public void setFloatView(View view) {
        if (mFloatContainer == null) {
            return;
        }
        mFloatContainer.removeAllViews();
        if (view == null) {
            mFloatContainer.setVisibility(GONE);
            return;
        }
        // A view can have only one parent, and addView throws if the view is still attached
        // elsewhere, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mFloatContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFloatContainer.setVisibility(VISIBLE);
    }

    /**
     * Stores both values so the latest hint is kept. When enabled, the secondary line always shows
     * the same string resource, whatever hintMessage is.
     */
    public void setHintMessage(String hintMessage, boolean showExtraTip) {
        mHintMessage = hintMessage;
        mShowExtraTip = showExtraTip;
        if (mTextHintPrimary != null) {
            mTextHintPrimary.setText(hintMessage);
        }
        if (mTextHintSecondary != null) {
            if (mShowExtraTip) {
                mTextHintSecondary.setText(mContext.getString(R.string.tuicalling_waiting_female_tip));
                mTextHintSecondary.setVisibility(VISIBLE);
            } else {
                mTextHintSecondary.setVisibility(GONE);
            }
        }
    }

    @Override
    public void updateUserInfo(CallingUserModel model) {
        // The base update runs first, even for a null model or empty user id; in that case this
        // view's own fields keep their previous contents.
        super.updateUserInfo(model);
        if (model == null || TextUtils.isEmpty(model.userId)) {
            return;
        }
        ImageLoader.loadImage(mContext, mImageAvatar, model.userAvatar, R.drawable.tuicalling_ic_avatar);
        // Falls back to the user id when no name is set.
        mTextUserName.setText(TextUtils.isEmpty(model.userName) ? model.userId : model.userName);
        String displayRegion = resolveDisplayRegion(model.region);
        updateUserProfile(model.sex, model.age, displayRegion, model.job, model.birthday);
    }

    public void updateUserProfile(int sex, int age, String region, String job, String birthday) {
        // The gender/age row and extra line appear only for a positive age with sex 0 or 1; any
        // other input hides the row.
        if (mTextGenderAge != null && age > 0 && (sex == 0 || sex == 1)) {
            if (mLayoutGenderExtra != null) {
                mLayoutGenderExtra.setVisibility(VISIBLE);
            }
            mTextGenderAge.setVisibility(VISIBLE);
            LevelHelper.INSTANCE.applyGenderLabel(mTextGenderAge, sex, age + "");
            if (mTextExtraInfo != null) {
                String extraInfo = buildUserExtraInfo(region, job, birthday);
                // An empty result hides the extra line instead of leaving a blank gap. This
                // happens, for example, with no region before acceptance, no parseable birthday
                // and no job.
                if (!TextUtils.isEmpty(extraInfo)) {
                    mTextExtraInfo.setText(extraInfo);
                    mTextExtraInfo.setVisibility(VISIBLE);
                } else {
                    mTextExtraInfo.setVisibility(GONE);
                }
            }
        } else {
            // When the container exists, hiding it also hides the gender/age text. The text is
            // hidden on its own only when no container was found.
            if (mLayoutGenderExtra != null) {
                mLayoutGenderExtra.setVisibility(GONE);
            } else if (mTextGenderAge != null) {
                mTextGenderAge.setVisibility(GONE);
            }
        }
    }
}
