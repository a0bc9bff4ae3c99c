/*
 * Stand-in for the Shanyan SDK's auth-page look (vendor AAR, not served): the builder keeps every
 * setting the app makes, by name, and the app's own views; the page itself never opens here.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShanYanUIConfig {
    public final Map<String, Object> values;
    public final List<View> customViews;

    ShanYanUIConfig(Builder builder) {
        values = new LinkedHashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
    }

    public static final class Builder {
        final Map<String, Object> values = new LinkedHashMap<>();
        final List<View> customViews = new ArrayList<>();

        public Builder setStatusBarColor(int value) { values.put("StatusBarColor", value); return this; }
        public Builder setLightColor(boolean value) { values.put("LightColor", value); return this; }
        public Builder setFitsSystemWindows(boolean value) { values.put("FitsSystemWindows", value); return this; }
        public Builder setNavText(String value) { values.put("NavText", value); return this; }
        public Builder setAuthNavHidden(boolean value) { values.put("AuthNavHidden", value); return this; }
        public Builder setNavReturnImgHidden(boolean value) { values.put("NavReturnImgHidden", value); return this; }
        public Builder setAuthNavTransparent(boolean value) { values.put("AuthNavTransparent", value); return this; }
        public Builder setAuthBGImgPath(Drawable value) { values.put("AuthBGImgPath", value); return this; }
        public Builder setLogoHeight(int value) { values.put("LogoHeight", value); return this; }
        public Builder setLogoWidth(int value) { values.put("LogoWidth", value); return this; }
        public Builder setLogoOffsetY(int value) { values.put("LogoOffsetY", value); return this; }
        public Builder setLogoImgPath(Drawable value) { values.put("LogoImgPath", value); return this; }
        public Builder setNumberSize(int value) { values.put("NumberSize", value); return this; }
        public Builder setNumberColor(int value) { values.put("NumberColor", value); return this; }
        public Builder setNumFieldHeight(int value) { values.put("NumFieldHeight", value); return this; }
        public Builder setNumFieldOffsetY(int value) { values.put("NumFieldOffsetY", value); return this; }
        public Builder setLogBtnText(String value) { values.put("LogBtnText", value); return this; }
        public Builder setLogBtnTextColor(int value) { values.put("LogBtnTextColor", value); return this; }
        public Builder setLogBtnTextSize(int value) { values.put("LogBtnTextSize", value); return this; }
        public Builder setLogBtnTextBold(boolean value) { values.put("LogBtnTextBold", value); return this; }
        public Builder setLogBtnHeight(int value) { values.put("LogBtnHeight", value); return this; }
        public Builder setLogBtnWidth(int value) { values.put("LogBtnWidth", value); return this; }
        public Builder setLogBtnOffsetY(int value) { values.put("LogBtnOffsetY", value); return this; }
        public Builder setLogBtnImgPath(Drawable value) { values.put("LogBtnImgPath", value); return this; }
        public Builder setSloganOffsetBottomY(int value) { values.put("SloganOffsetBottomY", value); return this; }
        public Builder setSloganTextSize(int value) { values.put("SloganTextSize", value); return this; }
        public Builder setSloganTextColor(int value) { values.put("SloganTextColor", value); return this; }
        public Builder setSloganHidden(boolean value) { values.put("SloganHidden", value); return this; }
        public Builder setCheckBoxHidden(boolean value) { values.put("CheckBoxHidden", value); return this; }
        public Builder setPrivacyTextSize(int value) { values.put("PrivacyTextSize", value); return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean value) { values.put("PrivacyOffsetGravityLeft", value); return this; }
        public Builder setPrivacyGravityHorizontalCenter(boolean value) { values.put("PrivacyGravityHorizontalCenter", value); return this; }
        public Builder setOperatorPrivacyAtLast(boolean value) { values.put("OperatorPrivacyAtLast", value); return this; }
        public Builder setPrivacyOffsetBottomY(int value) { values.put("PrivacyOffsetBottomY", value); return this; }
        public Builder setPrivacyWidth(int value) { values.put("PrivacyWidth", value); return this; }
        public Builder setPrivacySmhHidden(boolean value) { values.put("PrivacySmhHidden", value); return this; }
        public Builder setPrivacyState(boolean value) { values.put("PrivacyState", value); return this; }
        public Builder setCheckBoxTipDisable(boolean value) { values.put("CheckBoxTipDisable", value); return this; }
        public Builder setUncheckedImgPath(Drawable value) { values.put("UncheckedImgPath", value); return this; }
        public Builder setCheckedImgPath(Drawable value) { values.put("CheckedImgPath", value); return this; }
        public Builder setCheckBoxWH(int width, int height) { values.put("CheckBoxWH", new int[]{width, height}); return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { values.put("CheckBoxMargin", new int[]{left, top, right, bottom}); return this; }
        public Builder setAppPrivacyOne(String name, String url) { values.put("AppPrivacyOne", new String[]{name, url}); return this; }
        public Builder setAppPrivacyTwo(String name, String url) { values.put("AppPrivacyTwo", new String[]{name, url}); return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { values.put("PrivacyText", new String[]{a, b, c, d, e}); return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { values.put("AppPrivacyColor", new int[]{baseColor, linkColor}); return this; }

        /**
         * Only the view is kept; finishOnClick, landscape and listener are dropped, so nothing in
         * this stub ever calls the listener, unlike the Shanyan SDK, which calls it when the view
         * is tapped on its auth page.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean landscape, ShanYanCustomInterface listener) {
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
