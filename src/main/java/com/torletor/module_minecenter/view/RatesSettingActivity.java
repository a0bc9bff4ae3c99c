/*
 * Fee settings screen where the user sets a per-message price, per-minute voice and video prices
 * and an optional per-use friend price, each saved through SettingViewModel. initData checks
 * gender and then loads the current prices. The friend-price flag in that first response decides
 * how verification works: either the real-person and real-name status only toggles
 * realNameVerified, or it can redirect to the auth center and close the page. Most view model
 * callbacks are re-posted with ThreadExecutors.postOnMainThread and check isFinishing/isDestroyed
 * before touching views. priceBean, charmLevel and realNameVerified are the shared state: the load
 * path fills them, and the click handlers and dialogs read them to mark current picks, gate
 * editing and skip unchanged prices.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.baseview.BaseFactoryKt;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.RatesSetBean;
import com.torletor.lib_http.bean.ResRealStatusBean;
import com.torletor.lib_http.bean.RtcMyPriceBean;
import com.torletor.lib_http.bean.RtcMyPriceListBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActRatesSettingLayBinding;
import com.torletor.module_minecenter.viewmodule.SettingViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Reflection;
import unnamed.RouteNavigator;
import kotlin.text.StringsKt;
import unnamed.ThreadExecutors;
import kotlin.Unit;

/**
 * 收费设置页
 *
 * 作用：女性用户设置消息、语音、视频通话及好友价格
 */
public final class RatesSettingActivity extends BaseBindingActivity<UserActRatesSettingLayBinding> {

    /**
     * Charm level passed to the rates dialog. updateCharmLevel raises any reported level below 1
     * to 1, so it never drops below this starting value.
     */
    public int charmLevel = 1;
    /**
     * Gate for the chat, voice and video price rows, read by checkRealVerified. It becomes true
     * from authType 2 or from a status where both real-person and real-name equal 1. The friend
     * price row does not consult it.
     */
    public boolean realNameVerified;
    /**
     * Current prices. The field starts as an empty bean, and updatePriceViews replaces it with
     * each loaded response. onPriceUpdated and onFriendPriceSet write changes into whichever bean
     * is current, and the rates dialog compares against it to mark the selected option.
     */
    public RtcMyPriceBean priceBean = new RtcMyPriceBean();
    /**
     * Creates SettingViewModel on the first getValue from this activity's ViewModelStore, the
     * factory from createViewModelFactory and the default creation extras. Later
     * getSettingViewModel calls get that same instance back.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SettingViewModel.class),
            new ViewModelStoreProducer(this),
            RatesSettingActivity::createViewModelFactory,
            new CreationExtrasProducer(null, this)
    );

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_rates_setting_lay;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.id.tv_toolbar_title)).setText("收费设置");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.iv_toolbar_back)).setOnClickListener(view ->
                onBackClick(this, view)
        );
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.iv_toolbar_right)).setVisibility(8);

        // The toolbar's right text becomes a bold pink link to the fee explanation page, while the
        // right icon above is hidden (8 is View.GONE).
        TextView titleTv = getBinding().getRoot().findViewById(MineCenterResources.id.tv_toolbar_right);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("收费说明");
        titleTv.setTextColor(ContextCompat.getColor(this, com.torletor.lib_resources.R.color.color_FF4A8F));
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setOnClickListener(view -> onExplainClick(view));

        // 内容区 LinearLayout 按系统栏 inset 设置 padding
        SystemBarInsetHelper.apply(getBinding().getRoot(),
                new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.padding(getBinding().llContent)}
        );

        // One listener shared by the top-up button and the top-up text, so both open recharge the
        // same way.
        View.OnClickListener onClickListener = v -> onTopUpClick(v);

        ((UserActRatesSettingLayBinding) getBinding()).btnTopUp.setOnClickListener(onClickListener);
        ((UserActRatesSettingLayBinding) getBinding()).tvTopUp.setOnClickListener(onClickListener);
        ((UserActRatesSettingLayBinding) getBinding()).layoutChatPrice.setOnClickListener(v -> onChatPriceClick(this, v));
        ((UserActRatesSettingLayBinding) getBinding()).layoutAudioPrice.setOnClickListener(v -> onAudioPriceClick(this, v));
        ((UserActRatesSettingLayBinding) getBinding()).layoutVideoPrice.setOnClickListener(v -> onVideoPriceClick(this, v));
        ((UserActRatesSettingLayBinding) getBinding()).layoutFriendPrice.setOnClickListener(v -> onFriendPriceEditClick(this, v));
    }

    @Override
    public void initData() {
        // Any gender value other than 0 gets a toast, and the screen closes before anything loads.
        // Otherwise the first price request starts the load chain in onPriceInfoLoaded.
        if (UserSession.INSTANCE.getGender() != 0) {
            KotlinUtilKt.showToastText$default("仅女性用户可使用该功能", false, 1, null);
            finish();
        } else {
            getSettingViewModel().videoChatMyPrice(myPrice -> onPriceInfoLoaded(this, myPrice));
        }
    }

    /**
     * Opens the fee explanation route, but does nothing while ClickGuard.isFastClick() returns
     * true.
     */
    private static final void onExplainClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        RouteNavigator.navigate("/usercenter/RatesExplainActivity");
    }

    /**
     * The chat, voice and video rows share one pattern. Each drops fast repeat clicks, then
     * requires realNameVerified (checkRealVerified toasts when it is false) before opening the
     * options for type 1, 2 or 3.
     */
    public static void onChatPriceClick(RatesSettingActivity this$0, View it) {
        if (ClickGuard.isFastClick() || !this$0.checkRealVerified()) {
            return;
        }
        this$0.showPriceDialog(1);
    }

    public static void onAudioPriceClick(RatesSettingActivity this$0, View it) {
        if (ClickGuard.isFastClick() || !this$0.checkRealVerified()) {
            return;
        }
        this$0.showPriceDialog(2);
    }

    public static void onVideoPriceClick(RatesSettingActivity this$0, View it) {
        if (ClickGuard.isFastClick() || !this$0.checkRealVerified()) {
            return;
        }
        this$0.showPriceDialog(3);
    }

    // priceType：1 消息，2 语音，3 视频
    public final void showPriceDialog(int priceType) {
        // Fetches the selectable prices for the type. The result arrives in onRatesListLoaded,
        // with the type carried along in the lambda.
        getSettingViewModel().videoChatPriceList(priceType, priceListBean -> onRatesListLoaded(priceType, this, priceListBean));
    }

    /**
     * Turns the server price list into dialog options and marks as localPick the one equal to the
     * current price of this type. Example: type 2 with audioPrice 30 and prices 20, 30, 50 marks
     * only 30. An empty list shows nothing, and a type outside 1 to 3 never calls setLocalPick.
     */
    public static void onRatesListLoaded(int type, RatesSettingActivity this$0, RtcMyPriceListBean bean) {
        if (bean.getList().isEmpty()) {
            return;
        }
        ArrayList<RatesSetBean.RatesBean> ratesBeans = new ArrayList<>();
        for (RtcMyPriceListBean.RtcPriceBean rtcPriceBean : bean.getList()) {
            RatesSetBean.RatesBean ratesBean = new RatesSetBean.RatesBean();
            ratesBean.setRate(rtcPriceBean.getPrice());
            ratesBean.setCharm(rtcPriceBean.getCharm());

            boolean localPick;
            switch (type) {
                case 2:
                    localPick = rtcPriceBean.getPrice() == this$0.priceBean.getAudioPrice();
                    ratesBean.setLocalPick(localPick);
                    break;
                case 1:
                    localPick = rtcPriceBean.getPrice() == this$0.priceBean.getChatPrice();
                    ratesBean.setLocalPick(localPick);
                    break;
                case 3:
                    localPick = rtcPriceBean.getPrice() == this$0.priceBean.getVideoPrice();
                    ratesBean.setLocalPick(localPick);
                    break;
            }
            ratesBeans.add(ratesBean);
        }
        if (ratesBeans.isEmpty()) {
            return;
        }
        // The dialog is opened from a task posted to the main thread.
        ThreadExecutors.postOnMainThread(() -> showRatesDialog(this$0, type, ratesBeans));
    }

    /**
     * Skips the dialog when the activity is finishing or destroyed, because the list arrives
     * asynchronously. The current charmLevel is passed along with the options.
     */
    public static final void showRatesDialog(RatesSettingActivity this$0, int type, ArrayList<RatesSetBean.RatesBean> ratesList) {
        if (this$0.isFinishing() || this$0.isDestroyed()) {
            return;
        }
        AlterDialogUtil.showRatesSetDialog(this$0, type, this$0.charmLevel, ratesList, ratesBean ->
                onRateSelected(type, this$0, ratesBean)
        );
    }

    /**
     * Called with the option picked in the dialog. It sends an update only for a positive rate
     * that differs from the stored price of the type. With videoPrice 50, picking 50 does nothing
     * and picking 80 calls updatePrice(3, 80). For an unknown type the current price counts as 0.
     */
    public static final void onRateSelected(int type, RatesSettingActivity this$0, RatesSetBean.RatesBean ratesBean) {
        int newPrice = ratesBean.getRate();
        int currentPrice = 0;

        switch (type) {
            case 2:
                currentPrice = this$0.priceBean.getAudioPrice();
                break;
            case 1:
                currentPrice = this$0.priceBean.getChatPrice();
                break;
            case 3:
                currentPrice = this$0.priceBean.getVideoPrice();
                break;
        }

        if (newPrice > 0 && newPrice != currentPrice) {
            this$0.updatePrice(type, newPrice);
        }
    }

    /**
     * The view model call takes the price before the type. Its callback hands the UI update to
     * postPriceUpdate, which moves it to the main thread.
     */
    public final void updatePrice(int priceType, int newPrice) {
        getSettingViewModel().videoChatPriceSet(newPrice, priceType, () ->
                postPriceUpdate(this, priceType, newPrice)
        );
    }

    public static void postPriceUpdate(RatesSettingActivity this$0, int priceType, int newPrice) {
        ThreadExecutors.postOnMainThread(() -> onPriceUpdated(this$0, priceType, newPrice));
    }

    /**
     * Writes the new price into priceBean and the matching row. The message type uses the
     * per-message label, while voice and video use per-minute. Nothing happens if the activity is
     * gone, and the success toast also appears for a type outside 1 to 3.
     */
    public static final void onPriceUpdated(RatesSettingActivity this$0, int priceType, int newPrice) {
        if (this$0.isFinishing() || this$0.isDestroyed()) {
            return;
        }

        switch (priceType) {
            case 2:
                this$0.priceBean.setAudioPrice(newPrice);
                ((UserActRatesSettingLayBinding) this$0.getBinding()).tvAudioPrice.setText(this$0.formatPerMinute(newPrice));
                break;
            case 1:
                this$0.priceBean.setChatPrice(newPrice);
                ((UserActRatesSettingLayBinding) this$0.getBinding()).tvChatPrice.setText(this$0.formatPerMessage(newPrice));
                break;
            case 3:
                this$0.priceBean.setVideoPrice(newPrice);
                ((UserActRatesSettingLayBinding) this$0.getBinding()).tvVideoPrice.setText(this$0.formatPerMinute(newPrice));
                break;
        }
        KotlinUtilKt.showToastText$default("修改成功", false, 1, null);
    }

    public static void onTopUpClick(View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Opens recharge through Navigator.openRecharge$default with fixed arguments, after the
        // fast-click check.
        Navigator.openRecharge$default(Navigator.INSTANCE, 1, true, null, 4, null);
    }

    /**
     * Unlike the other price rows, the friend price row is gated only by the fast-click check, not
     * by realNameVerified.
     */
    public static void onFriendPriceEditClick(RatesSettingActivity this$0, View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        this$0.showFriendPriceDialog();
    }

    /**
     * Builds the friend price dialog by hand and does nothing unless friend pricing is enabled in
     * priceBean. The range text, initial value, hint and preset chips all derive from safeMin and
     * safeMax, which confirm later validates against.
     */
    public final void showFriendPriceDialog() {
        RtcMyPriceBean currentBean = priceBean;
        if (!currentBean.getFriendPriceEnabled()) {
            return;
        }
        // The range is normalized so min is at least 1 and max is never below min. Example: min 0,
        // max 0 gives 1 ~ 1, and min 100, max 50 gives 100 ~ 100.
        int safeMin = RangesKt.coerceAtLeast(currentBean.getFriendPriceMin(), 1);
        int safeMax = RangesKt.coerceAtLeast(currentBean.getFriendPriceMax(), safeMin);

        Dialog dialog = new Dialog(this, R.style.ShareDialog);
        dialog.setContentView(MineCenterResources.layout.dialog_friend_price_setting);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Fixed 316dp wide window with wrap-content height, centered, with no decor padding
            // and a transparent window background.
            params.width = dpToPx(316f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView titleTextView = dialog.findViewById(MineCenterResources.id.tv_friend_price_title);
        TextView dynamicTextView = dialog.findViewById(MineCenterResources.id.tv_friend_price_range);
        TextView dynamicTextView2 = dialog.findViewById(MineCenterResources.id.tv_friend_price_desc);
        EditText editText = dialog.findViewById(MineCenterResources.id.et_friend_price);
        LinearLayout linearLayout = dialog.findViewById(MineCenterResources.id.ll_friend_price_presets);
        TextView cancelTextView = dialog.findViewById(MineCenterResources.id.tv_friend_price_cancel);
        TextView confirmTextView = dialog.findViewById(MineCenterResources.id.tv_friend_price_confirm);

        // The server-provided title and confirm text fall back to built-in defaults when empty.
        String title = priceBean.getFriendPriceSettingTitle();
        titleTextView.setText(TextUtils.isEmpty(title) ? "好友价格设置" : title);
        dynamicTextView.setText("可设范围：" + safeMin + " ~ " + safeMax + " 金币/次");

        // The description row is hidden when the server text is blank after trimming.
        CharSequence descText = StringsKt.trim(priceBean.getFriendPriceSettingDescription()).toString();
        if (descText.length() > 0) {
            dynamicTextView2.setVisibility(View.VISIBLE);
            dynamicTextView2.setText(descText);
        } else {
            dynamicTextView2.setVisibility(View.GONE);
        }

        Integer existingPrice = currentBean.getFriendPrice();
        // A stored friend price outside the normalized range is discarded, and the field starts at
        // safeMin instead. Example: with range 100 ~ 500, friendPrice 800 shows 100 and
        // friendPrice 300 shows 300.
        Integer basePrice = (existingPrice.intValue() < safeMin || existingPrice.intValue() > safeMax)
                ? null
                : existingPrice;
        editText.setText(String.valueOf(basePrice != null ? basePrice.intValue() : safeMin));

        CharSequence text = editText.getText();
        // Puts the cursor after the prefilled number so typing appends to it.
        editText.setSelection(text != null ? text.length() : 0);
        editText.setHint(safeMin + "-" + safeMax);

        // The fixed preset amounts are kept only if they fall inside the range, in their listed
        // order. Example: range 100 ~ 1000 keeps 520 and 888.
        Iterable presetPricesIterable = (Iterable) CollectionsKt.listOf(new Integer[]{520, 888, 1314, 1888});
        Collection presetPricesCollection = new ArrayList();
        for (Object presetPrice : presetPricesIterable) {
            int priceValue = ((Number) presetPrice).intValue();
            if (safeMin <= priceValue && priceValue <= safeMax) {
                presetPricesCollection.add(presetPrice);
            }
        }

        // When no preset fits, three chips come from the range instead: min, the integer midpoint
        // and max. Example: 1 ~ 100 gives 1, 50, 100, and a one-value range such as 1 ~ 1 gives
        // three identical chips.
        List presetPrices = (List) (presetPricesCollection.isEmpty()
                ? CollectionsKt.toList((Iterable) CollectionsKt.listOf(new Integer[]{safeMin, (safeMin + safeMax) / 2, safeMax}))
                : presetPricesCollection);

        // Clears any views already in the chip row before the new chips are added.
        linearLayout.removeAllViews();
        int presetIndex = 0;
        for (Object presetValue : presetPrices) {
            int priceIndex = presetIndex + 1;
            if (presetIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            int price = ((Number) presetValue).intValue();
            TextView chip = new TextView(this);
            chip.setText(price + "金币");
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(2, 12.5f);
            chip.setTypeface(null, Typeface.BOLD);
            chip.setTextColor(Color.parseColor("#FF4A8F"));
            chip.setBackgroundResource(MineCenterResources.drawable.bg_friend_price_chip);
            chip.setPadding(dpToPx(8f), dpToPx(5f), dpToPx(8f), dpToPx(5f));
            // Tapping a chip only fills the field and moves the cursor to the end; saving still
            // requires confirm.
            chip.setOnClickListener(chipView -> {
                editText.setText(String.valueOf(price));
                CharSequence valueText = editText.getText();
                editText.setSelection(valueText != null ? valueText.length() : 0);
            });

            // Chips share the row equally (zero width, weight 1), and every chip after the first
            // gets a 6dp start gap.
            ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            if (presetIndex > 0) {
                chipParams.setMarginStart(dpToPx(6f));
            }
            linearLayout.addView(chip, chipParams);
            presetIndex = priceIndex;
        }

        String confirmText = priceBean.getFriendPriceSettingConfirmText();
        confirmTextView.setText(TextUtils.isEmpty(confirmText) ? "保存设置" : confirmText);

        cancelTextView.setOnClickListener(v -> dismissDialog(dialog, v));
        // Confirm receives the normalized bounds, so the typed value is checked against the same
        // range the dialog shows.
        confirmTextView.setOnClickListener(v -> onFriendPriceConfirm(editText, safeMin, safeMax, confirmTextView, this, dialog, v));

        dialog.show();
    }

    public static void closeDialog(Dialog dialog, View it) {
        dialog.dismiss();
    }

    /**
     * Validates the trimmed input as an integer within min..max. Empty, non-numeric or
     * out-of-range text only shows a range toast, and the dialog stays open. A valid value
     * disables confirm and the field until friendPriceSet reports back, so the same value cannot
     * be submitted again meanwhile.
     */
    public static void onFriendPriceConfirm(EditText editTv, int min, int max, TextView confirmTv, RatesSettingActivity this$0, Dialog dialog, View it) {
        Integer price = StringsKt.toIntOrNull(StringsKt.trim(editTv.getText().toString()).toString());
        if (price == null || price.intValue() < min || price.intValue() > max) {
            KotlinUtilKt.showToastText$default("请输入" + min + "-" + max + "之间的金币数", false, 1, null);
        } else {
            confirmTv.setEnabled(false);
            editTv.setEnabled(false);
            this$0.getSettingViewModel().friendPriceSet(price, (success, str) ->
                    onFriendPriceSet(this$0, price, dialog, confirmTv, editTv, (boolean) success, str)
            );
        }
    }

    /**
     * Handles the friendPriceSet result without a main-thread post. Success stores the price,
     * shows it as "N金币/次", closes the dialog and toasts. Failure re-enables the inputs for a retry
     * and toasts the returned message, or a default network message when that message is empty.
     */
    public static final Unit onFriendPriceSet(RatesSettingActivity this$0, Integer price, Dialog dialog, TextView confirmTv, EditText editTv, boolean code, String msg) {
        if (code) {
            this$0.priceBean.setFriendPrice(price);
            ((UserActRatesSettingLayBinding) this$0.getBinding()).tvFriendPrice.setText(price + "金币/次");
            dialog.dismiss();
            KotlinUtilKt.showToastText$default("修改成功", false, 1, null);
        } else {
            confirmTv.setEnabled(true);
            editTv.setEnabled(true);
            KotlinUtilKt.showToastText$default(TextUtils.isEmpty(msg) ? "设置失败，请检查网络后重试" : msg, false, 1, null);
        }
        return Unit.INSTANCE;
    }

    public static void dismissDialog(Dialog dialog, View it) {
        dialog.dismiss();
    }

    public static void onBackClick(RatesSettingActivity this$0, View it) {
        this$0.finish();
    }

    /**
     * Factory used by viewModelDelegate; it builds a SettingViewModel with its no-argument
     * constructor.
     */
    public static ViewModelProvider.Factory createViewModelFactory() {
        return BaseFactoryKt.viewModelFactory(() -> new SettingViewModel());
    }

    /**
     * Accessor used by the anonymous continue listener in showReverifyFeeDialog to reach the view
     * model.
     */
    public static final SettingViewModel getActivityViewModel(RatesSettingActivity this$0) {
        return this$0.getSettingViewModel();
    }

    private final SettingViewModel getSettingViewModel() {
        return (SettingViewModel) viewModelDelegate.getValue();
    }

    /**
     * Converts dp to pixels using unit 1 (TypedValue.COMPLEX_UNIT_DIP), and the int cast
     * truncates. Example: 5dp at density 2.75 is 13.75, which becomes 13.
     */
    private final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
    }

    /**
     * Per-minute label for voice and video. Prices of 0 or less show "--", and 30 becomes
     * "30金币/分钟".
     */
    public final String formatPerMinute(int price) {
        if (price <= 0) {
            return "--";
        }
        return price + "金币/分钟";
    }

    /**
     * Per-message label, with the same "--" rule for prices of 0 or less.
     */
    public final String formatPerMessage(int price) {
        if (price <= 0) {
            return "--";
        }
        return price + "金币/条";
    }

    /**
     * Always refreshes the charm level. It then shows the given prices directly or, when rtcPrice
     * is null, requests them again and applies them on the main thread.
     */
    public final void loadPrices(RtcMyPriceBean rtcPrice) {
        getSettingViewModel().loadCharmLevelNumber(level -> updateCharmLevel(this, level));
        if (rtcPrice != null) {
            updatePriceViews(rtcPrice);
        } else {
            getSettingViewModel().videoChatMyPrice(myPrice -> applyPriceOnMain(this, myPrice));
        }
    }

    /**
     * Bit 1 of mask replaces rtcPrice with null. Both callers pass 1, so they always trigger a
     * fresh price request.
     */
    public static void loadPrices$default(RatesSettingActivity this$0, RtcMyPriceBean rtcPrice, int mask, Object marker) {
        this$0.loadPrices((mask & 1) != 0 ? null : rtcPrice);
    }

    /**
     * Stores the level raised to at least 1 (0 or -3 become 1) and shows it, unless the activity
     * is finishing or destroyed.
     */
    public static Unit updateCharmLevel(RatesSettingActivity this$0, int level) {
        if (!this$0.isFinishing() && !this$0.isDestroyed()) {
            this$0.charmLevel = RangesKt.coerceAtLeast(level, 1);
            ((UserActRatesSettingLayBinding) this$0.getBinding()).tvCharmLevel.setText("当前魅力等级 Lv." + this$0.charmLevel);
        }
        return Unit.INSTANCE;
    }

    /**
     * Posts the refetched prices to the main thread. applyPrice then goes through
     * updatePriceViews, which does its own lifecycle check.
     */
    public static void applyPriceOnMain(RatesSettingActivity this$0, RtcMyPriceBean rtcPrice) {
        ThreadExecutors.postOnMainThread(() -> applyPrice(this$0, rtcPrice));
    }

    public static final void applyPrice(RatesSettingActivity this$0, RtcMyPriceBean rtcPrice) {
        this$0.updatePriceViews(rtcPrice);
    }

    /**
     * Called only when friend pricing is off. authType 2 counts as verified and loads prices at
     * once. Any other value asks for real-person and real-name status, and handleRealStatus may
     * then close the page.
     */
    public final void initRealStatus() {
        if (UserSession.INSTANCE.getAuthType() == 2) {
            realNameVerified = true;
            loadPrices$default(this, null, 1, null);
        } else {
            getSettingViewModel().userRealStatusV2(realStatus -> handleRealStatusResult(this, realStatus));
        }
    }

    public static void handleRealStatusResult(RatesSettingActivity this$0, ResRealStatusBean realStatus) {
        ThreadExecutors.postOnMainThread(() -> handleRealStatus(this$0, realStatus));
    }

    /**
     * Strict status handling: prices load only when both statuses are 1. Otherwise the page closes
     * after a toast and a jump to the auth center. The exception is the real-name reverify case,
     * where a paid reverify opens auth directly and an unpaid one shows the reverify dialog and
     * keeps the page open.
     */
    public static final void handleRealStatus(RatesSettingActivity this$0, ResRealStatusBean realStatus) {
        if (this$0.isFinishing() || this$0.isDestroyed()) {
            return;
        }

        boolean realPersonOk = realStatus.getRealPersonStatus() == 1;
        boolean realNameOk = realStatus.getRealNameStatus() == 1;

        if (realPersonOk && realNameOk) {
            this$0.realNameVerified = true;
            loadPrices$default(this$0, null, 1, null);
        } else if (!realPersonOk) {
            // Real-person status 2 gets the under-review message; any other value besides 1 gets
            // the please-complete message.
            String message = realStatus.getRealPersonStatus() == 2 ? "真人认证审核中" : "请先完成真人认证";
            KotlinUtilKt.showToastText$default(message, false, 1, null);
            RouteNavigator.navigate("/usercenter/AuthCenterActivity");
            this$0.finish();
        } else if (realStatus.getRealNameStatus() == 2) {
            KotlinUtilKt.showToastText$default("实名认证审核中", false, 1, null);
            RouteNavigator.navigate("/usercenter/AuthCenterActivity");
            this$0.finish();
        } else if (realStatus.getRealNameReverify() == 1) {
            // Reached only when real-person status is 1, real-name status is neither 1 nor 2, and
            // reverify is flagged.
            if (realStatus.getRealNameReverifyPaid() == 1) {
                Navigator.INSTANCE.openAuthSmOrRealAuth();
                this$0.finish();
            } else {
                this$0.showRealNameReverifyDialog(realStatus);
            }
        } else {
            KotlinUtilKt.showToastText$default("请先完成实名认证", false, 1, null);
            RouteNavigator.navigate("/usercenter/AuthCenterActivity");
            this$0.finish();
        }
    }

    /**
     * Branches on the friend-price flag of the first response. When it is enabled, prices show at
     * once and verification only toggles realNameVerified. When it is disabled, initRealStatus
     * runs straight from this callback without a main-thread post, and prices load again only
     * after verification passes.
     */
    public static void onPriceInfoLoaded(RatesSettingActivity this$0, RtcMyPriceBean rtcPrice) {
        if (rtcPrice.getFriendPriceEnabled()) {
            ThreadExecutors.postOnMainThread(() -> initPriceAndStatus(this$0, rtcPrice));
        } else {
            this$0.initRealStatus();
        }
    }

    public static final void initPriceAndStatus(RatesSettingActivity this$0, RtcMyPriceBean rtcPrice) {
        // Lenient path: authType 2 marks the user verified at once. Otherwise the page stays
        // usable, and the status request below decides whether the gated rows open.
        this$0.realNameVerified = UserSession.INSTANCE.getAuthType() == 2;
        this$0.loadPrices(rtcPrice);
        if (!this$0.realNameVerified) {
            this$0.getSettingViewModel().userRealStatusV2(realStatus -> onRealStatusLoaded(this$0, realStatus));
        }
    }

    public static final void onRealStatusLoaded(RatesSettingActivity this$0, ResRealStatusBean realStatus) {
        ThreadExecutors.postOnMainThread(() -> updateRealStatus(this$0, realStatus));
    }

    /**
     * Only recomputes realNameVerified; unlike handleRealStatus, it never navigates or closes the
     * page.
     */
    public static final void updateRealStatus(RatesSettingActivity this$0, ResRealStatusBean realStatus) {
        if (this$0.isFinishing() || this$0.isDestroyed()) {
            return;
        }
        this$0.realNameVerified = realStatus.getRealPersonStatus() == 1 && realStatus.getRealNameStatus() == 1;
    }

    /**
     * Returns the flag, and shows a toast explaining the requirement when the flag is false.
     */
    public final boolean checkRealVerified() {
        if (realNameVerified) {
            return true;
        }
        KotlinUtilKt.showToastText$default("消息、语音和视频价格需完成真人及实名认证后设置", false, 1, null);
        return false;
    }

    /**
     * Skips the update after the activity is gone. Replaces priceBean with the given bean and
     * fills the three price rows. The friend row and its divider are shown only when friend
     * pricing is enabled, and the video row gets the matching background. A friend price of 0 or
     * less shows "--".
     */
    public final void updatePriceViews(RtcMyPriceBean rtcPrice) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        priceBean = rtcPrice;
        ((UserActRatesSettingLayBinding) getBinding()).tvChatPrice.setText(formatPerMessage(rtcPrice.getChatPrice()));
        ((UserActRatesSettingLayBinding) getBinding()).tvAudioPrice.setText(formatPerMinute(rtcPrice.getAudioPrice()));
        ((UserActRatesSettingLayBinding) getBinding()).tvVideoPrice.setText(formatPerMinute(rtcPrice.getVideoPrice()));

        boolean friendPriceEnabled = rtcPrice.getFriendPriceEnabled();
        ((UserActRatesSettingLayBinding) getBinding()).layoutFriendPrice.setVisibility(friendPriceEnabled ? View.VISIBLE : View.GONE);
        ((UserActRatesSettingLayBinding) getBinding()).friendPriceDivider.setVisibility(friendPriceEnabled ? View.VISIBLE : View.GONE);
        ((UserActRatesSettingLayBinding) getBinding()).layoutVideoPrice.setBackgroundResource(
                friendPriceEnabled ? MineCenterResources.drawable.bg_rates_video_with_friend : MineCenterResources.drawable.bg_rates_video_without_friend
        );
        ((UserActRatesSettingLayBinding) getBinding()).tvFriendPrice.setText(rtcPrice.getFriendPrice() > 0 ? rtcPrice.getFriendPrice() + "金币/次" : "--");
    }

    public final void showRealNameReverifyDialog(ResRealStatusBean realStatus) {
        // Reverify prompt, centered, with wrapped height and 75% of the default display width
        // (1080 px gives 810). It shows the payee name and card number from the status, or "--"
        // when either is empty.
        Dialog dialog = new Dialog(this, MineCenterResources.style.ReverifyDialog);
        dialog.setContentView(R.layout.common_dialog_realname_reverify);

        Window window = dialog.getWindow();
        // Throws NullPointerException here if the dialog has no window, before any attributes are
        // read.
        window.getClass();

        WindowManager.LayoutParams params = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (int) (display.getWidth() * 0.75);
        window.setAttributes(params);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvInfoTitle = dialog.findViewById(R.id.tvInfoTitle);
        TextView tvRealName = dialog.findViewById(R.id.tvRealName);
        TextView tvRealCard = dialog.findViewById(R.id.tvRealCard);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnConfirm = dialog.findViewById(R.id.btnConfirm);

        String payeeName = realStatus.getRealNameReverifyPayeeName();
        String realNameDisplay = TextUtils.isEmpty(payeeName) ? "--" : payeeName;

        String payeeCardNo = realStatus.getRealNameReverifyPayeeCardNo();
        String cardNo = !TextUtils.isEmpty(payeeCardNo) ? payeeCardNo : "--";

        tvTitle.setText("系统检测到您近期账号异常");
        tvContent.setText("保护您的个人隐私及财产安全，请重新进行认证\n(收费:1元/次)");
        tvInfoTitle.setText("该账号实名信息为:");
        tvRealName.setText("真实姓名:" + realNameDisplay);
        tvRealCard.setText("身份证号码:" + cardNo);
        btnCancel.setText("取消");
        btnConfirm.setText("立即认证");

        btnCancel.setOnClickListener(v -> closeDialog(dialog, v));
        btnConfirm.setOnClickListener(v -> onRealNameReverifyConfirm(dialog, realStatus, this, v));
        dialog.show();
    }

    /**
     * Dismisses the prompt after the fast-click check. If the fee is already paid, it opens auth
     * and closes the page right away. Otherwise it first asks for the fee, passing the same
     * open-and-finish step as the onPaid callback.
     */
    public static void onRealNameReverifyConfirm(Dialog dialog, ResRealStatusBean realStatus, RatesSettingActivity this$0, View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        dialog.dismiss();
        if (realStatus.getRealNameReverifyPaid() == 1) {
            Navigator.INSTANCE.openAuthSmOrRealAuth();
            this$0.finish();
        } else {
            this$0.showReverifyFeeDialog(realStatus, () -> {
                Navigator.INSTANCE.openAuthSmOrRealAuth();
                this$0.finish();
                return Unit.INSTANCE;
            });
        }
    }

    public final void showReverifyFeeDialog(ResRealStatusBean realStatus, Function0<Unit> onPaid) {
        // Negative fees fall back to 10 coins and 100 diamonds, while a fee of 0 is kept as sent.
        int coinFee = realStatus.getRealNameReverifyCoinFee() >= 0 ? realStatus.getRealNameReverifyCoinFee() : 10;
        int diamondFee = realStatus.getRealNameReverifyDiamondFee() >= 0 ? realStatus.getRealNameReverifyDiamondFee() : 100;

        String content;
        if (realStatus.getRealNameReverifyPaid() == 1) {
            content = "认证费用已支付，是否继续认证？";
        } else {
            content = "本次认证将扣除" + coinFee + "金币或" + diamondFee + "钻石，是否继续？";
        }

        // Cancel uses DismissClickListener. Continue dismisses the dialog and calls
        // realNameReverifyPay, which runs onPaid only on success.
        AlterDialogUtil.commonDialogKind_2(this, content, "取消", "继续", new DismissClickListener(),
                new AlterDialogUtil.OnDialogViewClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        dialog.getClass();
                        v.getClass();
                        dialog.dismiss();

                        getActivityViewModel(RatesSettingActivity.this).realNameReverifyPay((success, str) -> {
                            if (success) {
                                onPaid.invoke();
                            } else if (str.length() > 0) {
                                // A failed payment toasts the returned message, and shows nothing
                                // when that message is empty.
                                KotlinUtilKt.showToastText$default(str, false, 1, null);
                            }
                            return Unit.INSTANCE;
                        });
                    }
                });
    }
}
