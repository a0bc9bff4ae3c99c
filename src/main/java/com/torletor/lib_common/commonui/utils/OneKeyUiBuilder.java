/*
 * Builds the ShanYan SDK config for the one-key login (authorization) page. getBuilder first asks
 * LoginDynamicBackgroundHelper to prepare the page. OneKeyUiSpec.fromLayout then inflates
 * act_onekey_oauth_root_view, reads sizes, offsets, colours and texts off its views, and detaches
 * the brand block and the two other-login views so they can be given to the SDK as custom views. A
 * value the layout lacks is replaced by a per-field default, and a missing view is replaced by the
 * matching buildFallback* view. The public overloads only choose isPrivacyCheck and isBind, which
 * switch the button and link texts and decide whether the other-login-methods row appears.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.torletor.lib_common.R;

import unnamed.UserSession;
import unnamed.DensityUtils;
import unnamed.ServerUrls;

public class OneKeyUiBuilder {
    private static final String TAG = "shanyan_Dlog";
    /**
     * 自定义视图额外向下偏移的 dp，当前为 0。
     */
    private static final int AUTH_CONTENT_SHIFT_DOWN_DP = 0;

    /**
     * 按 dp 增加自定义视图的 **顶部**外边距（向下移动）。
     */
    private static void applyTopMarginShift(View view, int dpDown) {
        // A null view or a zero shift leaves the params untouched; with AUTH_CONTENT_SHIFT_DOWN_DP
        // at 0, both callers in getBuilder return here.
        if (view == null || dpDown == 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only margin-capable params carry topMargin, so a view whose params are null or plain
        // LayoutParams stays where it is.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        // Adds to the existing margin rather than replacing it, so two calls with the same dp move
        // the view by twice the px value from DensityUtils.dpToPx.
        mlp.topMargin += DensityUtils.dpToPx(dpDown);
        // Setting the params again makes the view apply the changed margin on its next layout
        // pass.
        view.setLayoutParams(mlp);
    }

    /**
     * 布局中未解析到品牌区时使用的占位视图。
     */
    private static View buildFallbackBrandView(Context context) {
        LinearLayout root = new LinearLayout(context);
        // Reuses the layout's ids (llBrandBlock, ivLogo, tvAppName), so getBuilder's
        // findViewById(R.id.tvAppName) finds the name view in the placeholder as well as in the
        // inflated block.
        root.setId(R.id.llBrandBlock);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The 130 dp top margin equals the brandOffsetYDp default that fromLayout uses when the
        // layout gives none.
        rlp.setMargins(0, DensityUtils.dpToPx(130), 0, 0);
        root.setLayoutParams(rlp);

        ImageView logo = new ImageView(context);
        logo.setId(R.id.ivLogo);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(80),
                DensityUtils.dpToPx(80)
        );
        logo.setLayoutParams(llp);
        logo.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.app_ic_logo));
        root.addView(logo);

        TextView name = new TextView(context);
        // Left without text; getBuilder sets the name after looking the view up by this id.
        name.setId(R.id.tvAppName);
        name.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        name.setTextSize(22f);
        name.setGravity(Gravity.CENTER);
        name.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams nlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        nlp.topMargin = DensityUtils.dpToPx(8);
        name.setLayoutParams(nlp);
        root.addView(name);
        return root;
    }

    /**
     * Placeholder for the other-login-methods row: a centred label above a 50 dp icon, placed 550
     * dp from the top of a RelativeLayout parent. getBuilder builds it only when not binding, when
     * the session switch is on, and when the spec has no row.
     */
    private static LinearLayout buildFallbackOtherLoginMethodsLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(R.id.llOtherLoginMethods);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.setMargins(0, DensityUtils.dpToPx(550), 0, 0);
        layout.setLayoutParams(rlp);

        TextView label = new TextView(context);
        label.setText("其他方式登录");
        label.setTextColor(ContextCompat.getColor(context, R.color.color_9C9C9C));
        label.setTextSize(14);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        labelLp.setMargins(0, 0, 0, DensityUtils.dpToPx(15));
        label.setLayoutParams(labelLp);
        layout.addView(label);

        ImageView icon = new ImageView(context);
        icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.wxdl));
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(50),
                DensityUtils.dpToPx(50)
        );
        icon.setLayoutParams(iconLp);
        layout.addView(icon);
        return layout;
    }

    /**
     * Placeholder for the other-phone link, 440 dp down and 42 dp tall, with the layout's
     * tvOtherPhoneLogin id; in bind mode getBuilder overwrites its text, colour and size.
     */
    private static TextView buildFallbackOtherLoginView(Context context) {
        TextView tv = new TextView(context);
        tv.setId(R.id.tvOtherPhoneLogin);
        tv.setText("使用其他手机号登录>");
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        tv.setTextSize(16f);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(42)
        );
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.setMargins(0, DensityUtils.dpToPx(440), 0, 0);
        tv.setLayoutParams(rlp);
        return tv;
    }

    /**
     * The four public entry points only fix the last two flags of the private getBuilder: this
     * pair gives login texts, the getBindBuilder pair gives bind texts, and isPrivacyCheck is
     * false unless passed.
     */
    public static ShanYanUIConfig getBuilder(Context context, ShanYanCustomInterface listener) {
        return getBuilder(context, listener, false);
    }
    public static ShanYanUIConfig getBindBuilder(Context context, ShanYanCustomInterface listener) {
        return getBuilder(context, listener, false, true);
    }
    public static ShanYanUIConfig getBindBuilder(Context context, ShanYanCustomInterface listener, boolean isPrivacyCheck) {
        return getBuilder(context, listener, isPrivacyCheck, true);
    }
    public static ShanYanUIConfig getBuilder(Context context, ShanYanCustomInterface listener, boolean isPrivacyCheck) {
        return getBuilder(context, listener, isPrivacyCheck, false);
    }

    /**
     * 解析 {@code act_onekey_oauth_root_view.xml} 的布局参数，供 SDK API 与控件配置共用。
     */
    public static final class OneKeyUiSpec {
        /**
         * Brand block detached from the inflated layout; it is null when the layout has no
         * llBrandBlock or inflation failed, and getBuilder then builds a placeholder.
         */
        final View brandView;
        /**
         * Every *Dp and *Sp int is already converted from the layout's px and is positive, because
         * each zero or negative reading is replaced by a default.
         */
        final int brandOffsetYDp;
        final int numberTextSizeSp;
        final int numberTextColor;
        final int numberHeightDp;
        final int numberOffsetYDp;
        /**
         * Text as shown in the layout; getBuilder ignores it in bind mode.
         */
        final String loginBtnText;
        final int loginBtnTextColor;
        final int loginBtnTextSizeSp;
        final boolean loginBtnTextBold;
        final int loginBtnHeightDp;
        final int loginBtnWidthDp;
        final int loginBtnOffsetYDp;
        /**
         * Background of the layout's button, or null, in which case getBuilder loads
         * R.drawable.common_login_warm_pink_btn_r28.
         */
        final Drawable loginBtnBackgroundDrawable;
        /**
         * Read from the carrier tip view's bottom margin, because the slogan is positioned by its
         * distance from the bottom.
         */
        final int sloganOffsetBottomYDp;
        final int sloganTextSizeSp;
        final int sloganTextColor;
        /**
         * Detached other-phone link and methods row; null means getBuilder builds the matching
         * placeholder.
         */
        final TextView otherLoginView;
        final LinearLayout otherLoginMethodsLayout;

        private OneKeyUiSpec(
                View brandView,
                int brandOffsetYDp,
                int numberTextSizeSp,
                int numberTextColor,
                int numberHeightDp,
                int numberOffsetYDp,
                String loginBtnText,
                int loginBtnTextColor,
                int loginBtnTextSizeSp,
                boolean loginBtnTextBold,
                int loginBtnHeightDp,
                int loginBtnWidthDp,
                int loginBtnOffsetYDp,
                Drawable loginBtnBackgroundDrawable,
                int sloganOffsetBottomYDp,
                int sloganTextSizeSp,
                int sloganTextColor,
                TextView otherLoginView,
                LinearLayout otherLoginMethodsLayout
        ) {
            this.brandView = brandView;
            this.brandOffsetYDp = brandOffsetYDp;
            this.numberTextSizeSp = numberTextSizeSp;
            this.numberTextColor = numberTextColor;
            this.numberHeightDp = numberHeightDp;
            this.numberOffsetYDp = numberOffsetYDp;
            this.loginBtnText = loginBtnText;
            this.loginBtnTextColor = loginBtnTextColor;
            this.loginBtnTextSizeSp = loginBtnTextSizeSp;
            this.loginBtnTextBold = loginBtnTextBold;
            this.loginBtnHeightDp = loginBtnHeightDp;
            this.loginBtnWidthDp = loginBtnWidthDp;
            this.loginBtnOffsetYDp = loginBtnOffsetYDp;
            this.loginBtnBackgroundDrawable = loginBtnBackgroundDrawable;
            this.sloganOffsetBottomYDp = sloganOffsetBottomYDp;
            this.sloganTextSizeSp = sloganTextSizeSp;
            this.sloganTextColor = sloganTextColor;
            this.otherLoginView = otherLoginView;
            this.otherLoginMethodsLayout = otherLoginMethodsLayout;
        }

        /**
         * Inflates with no parent, so nothing is attached to a window. Each view is found by id,
         * and each reading falls back to a default when the view or its RelativeLayout params are
         * missing. All values are read before the views are detached.
         */
        public static OneKeyUiSpec fromLayout(Context context) {
            try {
                View root = LayoutInflater.from(context).inflate(R.layout.act_onekey_oauth_root_view, null, false);

                View brand = root.findViewById(R.id.llBrandBlock);
                // In isReviewMode or isPreviewMode the brand slogan gets a fixed line; this
                // happens before the brand view is detached and handed out. Other modes keep the
                // layout's text.
                if (brand != null && (UserSession.INSTANCE.isReviewMode() || UserSession.INSTANCE.isPreviewMode())) {
                    TextView slogan = brand.findViewById(R.id.tvBrandSlogan);
                    if (slogan != null) {
                        slogan.setText("同城真诚交友 · 实名沟通");
                    }
                }
                TextView tvPhone = root.findViewById(R.id.tvPhoneNumber);
                TextView btnLogin = root.findViewById(R.id.btnOneKeyLogin);
                TextView tvOther = root.findViewById(R.id.tvOtherPhoneLogin);
                LinearLayout llOther = root.findViewById(R.id.llOtherLoginMethods);
                TextView tvCarrier = root.findViewById(R.id.tvCarrierTip);

                // Params are only read when they are RelativeLayout.LayoutParams; any other params
                // type gives the field its default, just as a missing view does.
                RelativeLayout.LayoutParams blp = null;
                if (brand != null && brand.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    blp = (RelativeLayout.LayoutParams) brand.getLayoutParams();
                }
                // For example, a topMargin of 0 makes pxToDp return 0, and dpOrDefault then yields
                // the 130 default.
                int brandOffsetYDp = blp != null ? dpOrDefault(context, blp.topMargin, 130) : 130;

                RelativeLayout.LayoutParams phoneLp = null;
                if (tvPhone != null && tvPhone.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    phoneLp = (RelativeLayout.LayoutParams) tvPhone.getLayoutParams();
                }
                // getTextSize is in px and spOrDefault divides it by scaledDensity: 60 px at 3.0
                // gives 20 sp, and a result of 0 also gives the 20 default.
                int numberTextSizeSp = tvPhone != null ? spOrDefault(context, tvPhone.getTextSize(), 20) : 20;
                int numberTextColor = tvPhone != null ? tvPhone.getCurrentTextColor() : ContextCompat.getColor(context, R.color.color_white);
                // A height of MATCH_PARENT (-1) or WRAP_CONTENT (-2) is not positive, so pxToDp
                // returns 0 and the field uses 52 dp rather than a measured size.
                int numberHeightDp = phoneLp != null ? dpOrDefault(context, phoneLp.height, 52) : 52;
                int numberOffsetYDp = phoneLp != null ? dpOrDefault(context, phoneLp.topMargin, 260) : 260;

                RelativeLayout.LayoutParams loginLp = null;
                if (btnLogin != null && btnLogin.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    loginLp = (RelativeLayout.LayoutParams) btnLogin.getLayoutParams();
                }
                String loginBtnText = btnLogin != null ? String.valueOf(btnLogin.getText()) : "本机号码一键登录";
                int loginBtnTextColor = btnLogin != null ? btnLogin.getCurrentTextColor() : ContextCompat.getColor(context, R.color.color_white);
                int loginBtnTextSizeSp = btnLogin != null ? spOrDefault(context, btnLogin.getTextSize(), 18) : 18;
                // Bold comes from the typeface when one is set, otherwise from the paint's
                // fake-bold flag; a missing button gives false.
                boolean loginBtnTextBold = btnLogin != null && (btnLogin.getTypeface() != null
                        ? btnLogin.getTypeface().isBold() : btnLogin.getPaint().isFakeBoldText());
                int loginBtnHeightDp = loginLp != null ? dpOrDefault(context, loginLp.height, 55) : 55;
                int loginBtnWidthDp = loginLp != null ? dpOrDefault(context, loginLp.width, 264) : 264;
                int loginBtnOffsetYDp = loginLp != null ? dpOrDefault(context, loginLp.topMargin, 320) : 320;
                Drawable loginBtnBackgroundDrawable = btnLogin != null ? btnLogin.getBackground() : null;

                RelativeLayout.LayoutParams carrierLp = null;
                if (tvCarrier != null && tvCarrier.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    carrierLp = (RelativeLayout.LayoutParams) tvCarrier.getLayoutParams();
                }
                // A missing tip view or non-RelativeLayout params gives 100 dp from the bottom.
                int sloganOffsetBottomYDp = carrierLp != null ? dpOrDefault(context, carrierLp.bottomMargin, 100) : 100;
                int sloganTextSizeSp = tvCarrier != null ? spOrDefault(context, tvCarrier.getTextSize(), 12) : 12;
                int sloganTextColor = tvCarrier != null ? tvCarrier.getCurrentTextColor() : ContextCompat.getColor(context, R.color.color_9C9C9C);

                // Detaching is required because these views are still children of the inflated
                // root, and Android throws IllegalStateException when a view that has a parent is
                // added to another ViewGroup.
                View brandView = detachFromParent(brand);
                TextView otherLoginView = detachFromParent(tvOther);
                LinearLayout otherLoginMethodsLayout = detachFromParent(llOther);

                return new OneKeyUiSpec(
                        brandView,
                        brandOffsetYDp,
                        numberTextSizeSp,
                        numberTextColor,
                        numberHeightDp,
                        numberOffsetYDp,
                        loginBtnText,
                        loginBtnTextColor,
                        loginBtnTextSizeSp,
                        loginBtnTextBold,
                        loginBtnHeightDp,
                        loginBtnWidthDp,
                        loginBtnOffsetYDp,
                        loginBtnBackgroundDrawable,
                        sloganOffsetBottomYDp,
                        sloganTextSizeSp,
                        sloganTextColor,
                        otherLoginView,
                        otherLoginMethodsLayout
                );
            } catch (Throwable ignored) {
                // Any Throwable from inflating or reading, such as a missing resource, lands here
                // and gives a fixed spec with no custom views, so getBuilder builds all three
                // placeholders. Its numbers are separate from the per-field defaults above, e.g.
                // brand offset 120 versus 130 and button 288x56 versus 264x55.
                return new OneKeyUiSpec(
                        null,
                        120,
                        26,
                        ContextCompat.getColor(context, R.color.color_white),
                        56,
                        294,
                        "本机号码一键登录",
                        ContextCompat.getColor(context, R.color.color_white),
                        19,
                        true,
                        56,
                        288,
                        360,
                        ContextCompat.getDrawable(context, R.drawable.common_login_warm_pink_btn_r28),
                        100,
                        12,
                        ContextCompat.getColor(context, R.color.color_9C9C9C),
                        null,
                        null
                );
            }
        }

        /**
         * Returns the same view so the result can be assigned inline; a view without a ViewGroup
         * parent comes back unchanged, and null stays null.
         */
        private static <T extends View> T detachFromParent(T view) {
            if (view == null) {
                return null;
            }
            ViewParent p = view.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(view);
            }
            return view;
        }

        /**
         * Any converted result of 0 or less yields defaultDp.
         */
        private static int dpOrDefault(Context context, int px, int defaultDp) {
            int dp = pxToDp(context, px);
            return dp > 0 ? dp : defaultDp;
        }

        private static int spOrDefault(Context context, float px, int defaultSp) {
            int sp = pxToSp(context, px);
            return sp > 0 ? sp : defaultSp;
        }

        /**
         * A non-positive px returns 0 at once, so DensityUtils never receives MATCH_PARENT or
         * WRAP_CONTENT values.
         */
        private static int pxToDp(Context context, int px) {
            if (px <= 0) {
                return 0;
            }
            return DensityUtils.pxToDp(px);
        }

        private static int pxToSp(Context context, float px) {
            // scaledDensity includes the user's font scale, so the same px size gives fewer sp at
            // a larger font setting; 54 px at 3.0 gives 18.
            float density = context.getResources().getDisplayMetrics().scaledDensity;
            // A zero or negative density would break the division, so the px value is only
            // rounded.
            if (density <= 0f) {
                return Math.round(px);
            }
            // Rounds to the nearest whole number: 50 px at 3.0 is 16.67 and becomes 17, and
            // anything under half an sp becomes 0, which spOrDefault swaps for its default.
            return Math.round(px / density);
        }
    }

    /**
     * Order matters: the background helper is prepared before its drawable is fetched below, and
     * the spec is read before any view is placed.
     */
    private static ShanYanUIConfig getBuilder(Context context, ShanYanCustomInterface listener, boolean isPrivacyCheck, boolean isBind) {
        LoginDynamicBackgroundHelper.prepareAuthPage(context);
        final OneKeyUiSpec spec = OneKeyUiSpec.fromLayout(context);

        // 统一从 act_onekey_oauth_root_view.xml 读取按钮文案（并兼容 isBind 覆写文案）。
        String loginBtnText = isBind ? "本机号码一键绑定" : spec.loginBtnText;

        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();
        // The navigation bar is hidden and transparent with an empty title, so only the background
        // and the custom views show at the top.
        builder.setStatusBarColor(Color.WHITE).setLightColor(true).setFitsSystemWindows(false).setNavText("");

        builder.setAuthNavHidden(true)
                .setNavReturnImgHidden(true)
                .setAuthNavTransparent(true);

        // 审核或预览时使用审核背景图；否则视频背景开关开启时使用动态背景，取不到时回落到默认背景图。
        boolean isPreviewOrReview = UserSession.INSTANCE.isReviewMode() || UserSession.INSTANCE.isPreviewMode();
        // The video background is used only outside isReviewMode and isPreviewMode, and only when
        // the helper's switch is on.
        boolean useVideoBg = !isPreviewOrReview && LoginDynamicBackgroundHelper.isVideoBackgroundEnabled();
        int defaultBgResId = isPreviewOrReview ? R.mipmap.login_screen_bg_audit : R.mipmap.login_screen_bg;
        Drawable dynamicBg = useVideoBg
                ? LoginDynamicBackgroundHelper.getAuthPageBackgroundDrawable(context)
                : ContextCompat.getDrawable(context, defaultBgResId);
        // A null from the helper loads the default resource instead; in preview mode, for
        // instance, that is login_screen_bg_audit.
        builder.setAuthBGImgPath(dynamicBg != null ? dynamicBg : ContextCompat.getDrawable(context, defaultBgResId));

        // 隐藏 SDK 默认 Logo，使用自定义品牌区。
        builder.setLogoHeight(1).setLogoWidth(1).setLogoOffsetY(0).setLogoImgPath(new ColorDrawable(0x00000000));

        // 品牌区：优先使用从 act_onekey_oauth_root_view 解析得到的 brandView，缺失时使用占位视图。
        View brandBlock = spec.brandView;
        if (brandBlock == null) {
            brandBlock = buildFallbackBrandView(context);
        }
        // Both the layout's brand block and the placeholder get the name set here; a block without
        // a tvAppName view keeps its own content.
        TextView tvAppName = brandBlock.findViewById(R.id.tvAppName);
        if (tvAppName != null) tvAppName.setText("中年速聊");
        // The brand block is registered with a null listener; only the other-phone link and the
        // methods row below receive listener.
        builder.addCustomView(brandBlock, false, false, null);

        builder.setNumberSize(spec.numberTextSizeSp)
                .setNumberColor(spec.numberTextColor)
                .setNumFieldHeight(spec.numberHeightDp)
                .setNumFieldOffsetY(spec.numberOffsetYDp);

        // 登录按钮：从 XML 读文案/尺寸/字号
        builder.setLogBtnText(loginBtnText)
                .setLogBtnTextColor(spec.loginBtnTextColor)
                .setLogBtnTextSize(spec.loginBtnTextSizeSp)
                .setLogBtnTextBold(spec.loginBtnTextBold)
                .setLogBtnHeight(spec.loginBtnHeightDp)
                .setLogBtnWidth(spec.loginBtnWidthDp)
                .setLogBtnOffsetY(spec.loginBtnOffsetYDp)
                .setLogBtnImgPath(spec.loginBtnBackgroundDrawable != null
                        ? spec.loginBtnBackgroundDrawable
                        : ContextCompat.getDrawable(context, R.drawable.common_login_warm_pink_btn_r28));

        // Slogan：位置/尺寸/颜色取自 XML 中的运营商文案控件，并隐藏
        builder.setSloganOffsetBottomY(spec.sloganOffsetBottomYDp)
                .setSloganTextSize(spec.sloganTextSizeSp)
                .setSloganTextColor(spec.sloganTextColor)
                .setSloganHidden(true);

        // 其他手机号登录入口：取自 XML 中的 tvOtherPhoneLogin，缺失时使用占位视图
        TextView tvOtherLogin = spec.otherLoginView;
        if (tvOtherLogin == null) {
            tvOtherLogin = buildFallbackOtherLoginView(context);
        }
        // 绑定：改用绑定文案，白色、16sp。
        if (isBind) {
            tvOtherLogin.setText("使用其它手机号绑定 >");
            tvOtherLogin.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            tvOtherLogin.setTextSize(16f);
        }

        // The shift uses AUTH_CONTENT_SHIFT_DOWN_DP; at 0, applyTopMarginShift returns at once and
        // the link keeps its layout margin.
        applyTopMarginShift(tvOtherLogin, AUTH_CONTENT_SHIFT_DOWN_DP);
        builder.addCustomView(tvOtherLogin, false, false, listener);

        // 其他方式登录布局：仅在非绑定且开关开启时添加
        if (!isBind && UserSession.INSTANCE.isOtherLoginMethodsEnabled()) {
            LinearLayout llOtherMethods = spec.otherLoginMethodsLayout;
            // A null row means the layout had no llOtherLoginMethods or fromLayout fell back; the
            // placeholder carries the same id.
            if (llOtherMethods == null) {
                llOtherMethods = buildFallbackOtherLoginMethodsLayout(context);
            }
            applyTopMarginShift(llOtherMethods, AUTH_CONTENT_SHIFT_DOWN_DP);
            builder.addCustomView(llOtherMethods, false, false, listener);
        }

        // 勾选框与隐私协议文案
        builder.setCheckBoxHidden(false)
                .setCheckBoxWH(18, 18)
                .setCheckBoxMargin(0, 0, 4, 0)
                .setAppPrivacyOne("中年速聊用户服务协议", ServerUrls.baseUrl+"/yhxy.html")
                .setAppPrivacyTwo("隐私协议", ServerUrls.baseUrl+"/yszc.html")
                .setPrivacyTextSize(13)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyGravityHorizontalCenter(true)
                .setOperatorPrivacyAtLast(false)
                .setPrivacyText("同意", "、", "、", "和", "")
                .setAppPrivacyColor(
                        ContextCompat.getColor(context, R.color.color_white10),
                        ContextCompat.getColor(context, R.color.color_login_protocol_link)
                )
                .setPrivacyOffsetBottomY(36)
                .setPrivacyWidth(312)
                .setPrivacySmhHidden(true)
                .setPrivacyState(isPrivacyCheck)
                .setCheckBoxTipDisable(true)
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.protocol_btn_unpre))
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.protocol_btn_pre));

        // These methods are looked up by name at runtime. If the SDK builder lacks either one, the
        // Throwable is swallowed and the page keeps the SDK's default animations, and a failure on
        // the first call skips the second.
        try {
            // 关闭授权页与隐私协议页的切换动画
            builder.getClass()
                    .getMethod("setActivityTranslateAnim", String.class, String.class)
                    .invoke(builder, "shanyan_anim_none", "shanyan_anim_none");
            builder.getClass()
                    .getMethod("setPrivacyActivityTranslateAnim", String.class, String.class)
                    .invoke(builder, "shanyan_anim_none", "shanyan_anim_none");
        } catch (Throwable ignored) {
        }
        // This call has its own try, so a failure in the animation calls above does not skip it.
        try {
            // 隐藏闪验内置 Slogan（方法可能不存在，故用反射调用）
            builder.getClass()
                    .getMethod("setShanYanSloganHidden", boolean.class)
                    .invoke(builder, Boolean.TRUE);
        } catch (Throwable ignored) {
        }

        // build() is reached even when every reflective call has failed.
        return builder.build();
    }
}
