/*
 * Shows a first-recharge offer dialog in one of two layouts, standard or soft, chosen once from
 * UserSession when it is built. The constructor picks the cheapest tier from FirstRechargeBean and
 * fills the price, coin and bonus views; the buy and pay views then send that tier and a pay type
 * through FirstRechargeViewModel, and RechargePayHelper finishes the payment. While shown, a
 * one-second timer keeps redrawing the countdown from FirstRechargeCountDownManager. In soft mode,
 * back, outside touches and the close icon open an exit confirmation instead of closing. On stop,
 * an unpaid close is reported unless a payment or the wallet jump set skipUnpaidReport first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonui.panel.firstrecharge.FirstRechargeViewModel;
import com.torletor.lib_common.commonui.utils.FirstRechargeCountDownManager;
import com.torletor.lib_common.commonui.utils.MaleRetentionHelper;
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker;
import com.torletor.lib_common.databinding.DialogFirstRechargeLayBinding;
import com.torletor.lib_http.bean.FirstRechargeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeFirstDialog extends BaseDialog<FirstRechargeViewModel, DialogFirstRechargeLayBinding> implements View.OnClickListener {

    /**
     * Tick period of the countdown timer, so the countdown text is redrawn once per second.
     */
    public static final long TICK_INTERVAL_MS = 1000L;
    /**
     * Scale applied to clSoftRoot only when softLayout is true; the standard layout resets both
     * axes to 1.
     */
    public static final float SCALE_X = 1.0963856F;
    public static final float SCALE_Y = 1.0977012F;

    /**
     * Kept so stopCountdown can cancel the running timer; null whenever no timer runs.
     */
    public CountDownTimer countDownTimer;
    /**
     * The exit confirmation that is open now, or null; it is checked so that only one confirmation
     * is open at a time, and it is cleared by that dialog's own dismiss listener.
     */
    public Dialog exitDialog;

    /**
     * Offer passed to the constructor; its list holds the tiers that bindData chooses from.
     */
    public FirstRechargeBean rechargeData;
    /**
     * Cheapest tier chosen by bindData; requestPayment sends its id, and it stays null when there
     * are no usable tiers.
     */
    public FirstRechargeBean.RechargeInfoBean selectedInfo;
    /**
     * Read once in the constructor; it decides which root is visible, which countdown snapshot is
     * read, and whether back, outside touches and the soft close icon open the exit confirmation.
     */
    public boolean softLayout;
    /**
     * Pay type for the buy buttons; it starts as WX_APP, and the pay rows change it through
     * setPayType.
     */
    public RechargeConstant.RechargeEnum payType = RechargeConstant.RechargeEnum.WX_APP;

    /**
     * Passed with sceneFlag to RechargeSceneTracker, both when paying and in the unpaid report in
     * onStop.
     */
    public String entrySource = "";
    public boolean sceneFlag = false;

    /** 为 true 时 onStop 不再上报未支付关闭。 */
    public boolean skipUnpaidReport = false;

    /**
     * Forwarded to MaleRetentionHelper on an unpaid close; setRetentionArgs trims both values and
     * stores null as an empty string.
     */
    public String retentionKey = "";
    public String retentionValue = "";

    /**
     * Binds data right after super; applyLayoutMode, bindData and refreshPayTypeViews each return
     * early if mDataBinding is still null.
     */
    public RechargeFirstDialog(FragmentActivity activity, FirstRechargeBean rechargeData) {
        super(activity);
        this.rechargeData = rechargeData;
        this.softLayout = UserSession.isSoftFirstRecharge();

        applyLayoutMode();
        bindData();
        refreshPayTypeViews();

        // A tap outside cancels only the standard layout; in soft mode, dispatchTouchEvent turns
        // such taps into the exit confirmation.
        setCanceledOnTouchOutside(!softLayout);
        setOnKeyListener((dialog, keyCode, event) -> {
            // Consuming the ACTION_UP of back keeps the default back handling from cancelling the
            // dialog; the DOWN event still passes through.
            if (softLayout && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                showExitConfirm();
                return true;
            }
            return false;
        });
    }

    @Override
    public int getContainerId() {
        return R.layout.dialog_first_recharge_lay;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Views of both layouts share one listener, and onClick tells them apart by view id.
        mDataBinding.clPayZfb.setOnClickListener(this);
        mDataBinding.clPayWx.setOnClickListener(this);
        mDataBinding.tvProtocolTips.setOnClickListener(this);
        mDataBinding.flBuy.setOnClickListener(this);

        mDataBinding.ivClose.setOnClickListener(this);

        mDataBinding.flSoftPayZfb.setOnClickListener(this);
        mDataBinding.flSoftPayWx.setOnClickListener(this);
        mDataBinding.tvSoftProtocolTips.setOnClickListener(this);
        mDataBinding.flSoftBuy.setOnClickListener(this);
        mDataBinding.ivSoftClose.setOnClickListener(this);

        mDataBinding.tvMoreRecharge.setOnClickListener(this);
        mDataBinding.tvSoftMoreRecharge.setOnClickListener(this);
    }

    /**
     * Called from the constructor and again from show, so the visible root always matches
     * softLayout.
     */
    public final void applyLayoutMode() {
        if (mDataBinding == null) {
            return;
        }
        mDataBinding.clRoot.setVisibility(softLayout ? android.view.View.GONE : android.view.View.VISIBLE);
        mDataBinding.clSoftRoot.setVisibility(softLayout ? android.view.View.VISIBLE : android.view.View.GONE);
        mDataBinding.clSoftRoot.setScaleX(softLayout ? SCALE_X : 1f);
        mDataBinding.clSoftRoot.setScaleY(softLayout ? SCALE_Y : 1f);

        if (softLayout) {
            // Padding is given in dp; at density 3, 16 dp becomes 48 px.
            mDataBinding.softContainer.setPadding(dpToPx(16), dpToPx(26), dpToPx(16), dpToPx(25));
        } else {
            mDataBinding.softContainer.setPadding(0, 0, 0, 0);
        }
    }

    public final void bindData() {
        // With no tiers, selectedInfo is left as it was (null after construction), so the buy
        // buttons only show the toast in requestPayment.
        if (rechargeData == null || rechargeData.getList() == null || rechargeData.getList().isEmpty()) {
            return;
        }

        List<FirstRechargeBean.RechargeInfoBean> infoList = rechargeData.getList();
        // Cheapest-tier search: null entries are skipped, and a null first entry is replaced by
        // the first non-null one. An empty or unparsable price counts as Double.MAX_VALUE, so it
        // never wins over a parsable one, and a tie keeps the earlier tier. Example: prices "12",
        // "6", "6.0" select "6".
        FirstRechargeBean.RechargeInfoBean firstInfo = infoList.get(0);
        for (FirstRechargeBean.RechargeInfoBean info : infoList) {
            if (info == null) {
                continue;
            }
            if (firstInfo == null) {
                firstInfo = info;
                continue;
            }
            double currentPrice = parseDoubleOr(firstInfo.getPrice(), Double.MAX_VALUE);
            double nextPrice = parseDoubleOr(info.getPrice(), Double.MAX_VALUE);
            if (nextPrice < currentPrice) {
                firstInfo = info;
            }
        }
        selectedInfo = firstInfo;
        if (mDataBinding == null || selectedInfo == null) {
            return;
        }

        // An empty price shows as "9". A price of "6" gives "￥6 立即抢购" and "¥6.00", and a negative
        // coin count shows as 0.
        String currentPrice = TextUtils.isEmpty(selectedInfo.getPrice()) ? "9" : selectedInfo.getPrice();
        String coinCount = Math.max(selectedInfo.getCoin(), 0) + "金币";
        String originPrice = "￥" + currentPrice + " 立即抢购";
        String originPriceValue = "\u00a5" + formatPrice(currentPrice);
        mDataBinding.tvBuy.setText(originPrice);
        mDataBinding.tvOriPriceValue.setText(originPriceValue);
        mDataBinding.tvCoinCount.setText(coinCount);

        bindBonusTexts(selectedInfo);
        bindCoinReward(selectedInfo);
        bindGiveAmount(selectedInfo);
        bindGiftItems(selectedInfo);
    }

    /**
     * Formats with two decimals under Locale.CHINA, so the decimal point is '.'. An empty or
     * unparsable value falls back to 8.9, shown as "8.90".
     */
    public final String formatPrice(String price) {
        double value = parseDoubleOr(price, 8.9d);
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * Returns the default for a null or empty string (TextUtils.isEmpty covers null) and for any
     * text that Double.parseDouble rejects.
     */
    public final double parseDoubleOr(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Has no null check on mDataBinding; it relies on bindData having checked it before calling.
     */
    public final void bindGiveAmount(FirstRechargeBean.RechargeInfoBean info) {
        if (info.getGiveAmount() > 0) {
            mDataBinding.clFreeReward.setVisibility(android.view.View.VISIBLE);
            mDataBinding.tvFreeRewardValue.setText("赠送金币\nX" + info.getGiveAmount());
            mDataBinding.ivFreeRewardIcon.setImageResource(R.mipmap.common_icon_task_coin);
        } else {
            mDataBinding.clFreeReward.setVisibility(android.view.View.GONE);
        }
    }

    public final void bindBonusTexts(FirstRechargeBean.RechargeInfoBean info) {
        if (mDataBinding == null) {
            return;
        }

        boolean hasGiveCoin = info.getGiveAmount() > 0;
        // tv2xBadge is looked up by id on the root instead of through a binding field.
        mDataBinding.getRoot().findViewById(R.id.tv2xBadge).setVisibility(hasGiveCoin ? android.view.View.VISIBLE : android.view.View.GONE);
        mDataBinding.tvBonusCoinTitle.setVisibility(hasGiveCoin ? android.view.View.VISIBLE : android.view.View.GONE);
        if (hasGiveCoin) {
            mDataBinding.tvBonusCoinTitle.setText("赠送" + info.getGiveAmount() + "金币");
        }

        boolean hasChatCard = info.getChatCardNum() > 0;
        boolean hasGift = info.getGiftNum() > 0;
        boolean hasCoupon = info.getMatchCouponNum() > 0;
        String giftName = TextUtils.isEmpty(info.getGiftName()) ? "心心相印" : info.getGiftName();

        // The list row shows one headline by priority: chat cards first, then the gift when a
        // coupon also exists, then the coupon alone. A gift with no coupon is left to the icon
        // row.
        boolean showBonusList = false;
        if (hasChatCard) {
            mDataBinding.tvBonusItemTitle.setText(info.getChatCardNum() + "张聊天卡");
            showBonusList = true;
        } else if (hasGift && hasCoupon) {
            mDataBinding.tvBonusItemTitle.setText(giftName + "×" + info.getGiftNum());
            showBonusList = true;
        } else if (hasCoupon) {
            mDataBinding.tvBonusItemTitle.setText("速配券×" + info.getMatchCouponNum());
            showBonusList = true;
        }
        mDataBinding.ivBonusLine.setVisibility(showBonusList ? android.view.View.VISIBLE : android.view.View.GONE);
        mDataBinding.tvBonusItemTitle.setVisibility(showBonusList ? android.view.View.VISIBLE : android.view.View.GONE);

        // The icon row shows what the list row left out. Example: chat 0, gift 2, coupon 3 gives
        // list "gift×2" and icon "速配券×3"; chat 1, gift 0, coupon 3 gives list chat cards and icon
        // coupon; a gift only hides the list row and shows the gift icon.
        boolean showBonusIcon = false;
        if (!hasChatCard && hasGift && hasCoupon) {
            mDataBinding.tvBonusIconTitle.setText("速配券×" + info.getMatchCouponNum());
            mDataBinding.ivBonusIcon.setImageResource(R.mipmap.speed_volume);
            showBonusIcon = true;
        } else if (hasGift) {
            mDataBinding.tvBonusIconTitle.setText(giftName + "×" + info.getGiftNum());
            if (!TextUtils.isEmpty(info.getGiftIcon())) {
                Glide.with(mDataBinding.ivBonusIcon)
                        .load(info.getGiftIcon())
                        .placeholder(R.mipmap.xxxy)
                        .error(R.mipmap.xxxy)
                        .into(mDataBinding.ivBonusIcon);
            } else {
                mDataBinding.ivBonusIcon.setImageResource(R.mipmap.xxxy);
            }
            showBonusIcon = true;
        } else if (hasChatCard && hasCoupon) {
            mDataBinding.tvBonusIconTitle.setText("速配券×" + info.getMatchCouponNum());
            mDataBinding.ivBonusIcon.setImageResource(R.mipmap.speed_volume);
            showBonusIcon = true;
        }
        mDataBinding.tvBonusIconContent.setVisibility(showBonusIcon ? android.view.View.VISIBLE : android.view.View.GONE);
        mDataBinding.tvBonusIconTitle.setVisibility(showBonusIcon ? android.view.View.VISIBLE : android.view.View.GONE);
        // The section title needs a give-coin bonus plus at least one other bonus row; the reward
        // title needs both rows to be visible.
        mDataBinding.tvBonusTitle.setVisibility(hasGiveCoin && (showBonusList || showBonusIcon) ? android.view.View.VISIBLE : android.view.View.GONE);
        mDataBinding.tvBonusRewardTitle.setVisibility((showBonusList && showBonusIcon) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * The coin block is always shown; a negative coin count is shown as 0.
     */
    public final void bindCoinReward(FirstRechargeBean.RechargeInfoBean info) {
        mDataBinding.clGiveCoin.setVisibility(android.view.View.VISIBLE);
        mDataBinding.tvGiveCoinValue.setText("金币X" + Math.max(info.getCoin(), 0));
        mDataBinding.ivGiveCoinIcon.setImageResource(R.mipmap.common_icon_task_coin);
    }

    public final void bindGiftItems(FirstRechargeBean.RechargeInfoBean info) {
        // Builds the items in this order: chat cards, a card-like gift (name contains 卡 or 券), the
        // match coupon, then an ordinary gift. The two gift conditions exclude each other, so the
        // gift appears at most once. Only the first two items are shown: with chat 1, coupon 2
        // lasting 7 days and an unnamed gift, the views show chat cards and "速配券X2（7天）", and the
        // gift "礼物X1" is dropped.
        List<GiftItem> giftItems = new ArrayList<>();
        String giftName = TextUtils.isEmpty(info.getGiftName()) ? "礼物" : info.getGiftName();
        boolean hasGiftCard = info.getGiftNum() > 0 && (giftName.contains("卡") || giftName.contains("券"));

        if (info.getChatCardNum() > 0) {
            giftItems.add(new GiftItem("道具卡", R.mipmap.ltk, "聊天卡X" + info.getChatCardNum(), null));
        }
        if (hasGiftCard) {
            giftItems.add(new GiftItem("道具卡", R.mipmap.ltk, giftName + "X" + info.getGiftNum(), info.getGiftIcon()));
        }
        if (info.getMatchCouponNum() > 0) {
            String title = "速配券X" + info.getMatchCouponNum();
            String subtitle = info.getMatchCouponExpireDays() > 0
                    ? title + "（" + info.getMatchCouponExpireDays() + "天）"
                    : title;
            giftItems.add(new GiftItem("速配券", R.mipmap.speed_volume, subtitle, null));
        }
        if (info.getGiftNum() > 0 && !hasGiftCard) {
            giftItems.add(new GiftItem("礼物", R.mipmap.xxxy, giftName + "X" + info.getGiftNum(), info.getGiftIcon()));
        }

        GiftItem firstGift = giftItems.size() > 0 ? giftItems.get(0) : null;
        bindGiftItem(firstGift, mDataBinding.clGift, mDataBinding.tvTitle, mDataBinding.ivIcon, mDataBinding.tvContent);

        GiftItem secondGift = giftItems.size() > 1 ? giftItems.get(1) : null;
        bindGiftItem(secondGift, mDataBinding.clSubGift, mDataBinding.tvSubTitle, mDataBinding.ivSubIcon, mDataBinding.tvSubContent);
    }

    /**
     * A null item hides its container. A non-empty URL loads through Glide, with the resource icon
     * as placeholder and error image; otherwise the resource icon is set directly.
     */
    public final void bindGiftItem(GiftItem giftItem, android.widget.LinearLayout container, android.widget.TextView title,
                              android.widget.ImageView icon, android.widget.TextView content) {
        if (giftItem == null) {
            container.setVisibility(android.view.View.GONE);
            return;
        }

        container.setVisibility(android.view.View.VISIBLE);
        title.setText(giftItem.title);
        content.setText(giftItem.subtitle);
        if (!TextUtils.isEmpty(giftItem.imageUrl)) {
            Glide.with(icon)
                    .load(giftItem.imageUrl)
                    .placeholder(giftItem.iconRes)
                    .error(giftItem.iconRes)
                    .into(icon);
        } else {
            icon.setImageResource(giftItem.iconRes);
        }
    }

    /**
     * Rounds to the nearest pixel; 25 dp at density 2.75 gives 68.75, which becomes 69 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Standard pay rows only change the selection, while soft pay buttons select and pay at once;
     * both buy buttons pay with the current payType.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clPayZfb) {
            setPayType(RechargeConstant.RechargeEnum.ALIPAY_APP);
        } else if (id == R.id.clPayWx) {
            setPayType(RechargeConstant.RechargeEnum.WX_APP);
        } else if (id == R.id.flSoftPayZfb) {
            setPayType(RechargeConstant.RechargeEnum.ALIPAY_APP);
            requestPayment(RechargeConstant.RechargeEnum.ALIPAY_APP);
        } else if (id == R.id.flSoftPayWx) {
            setPayType(RechargeConstant.RechargeEnum.WX_APP);
            requestPayment(RechargeConstant.RechargeEnum.WX_APP);
        } else if (id == R.id.tvProtocolTips || id == R.id.tvSoftProtocolTips) {
            Navigator.INSTANCE.openWebPageWithTop(ServerUrls.webBaseUrl + "/czxy.html", true);
        } else if (id == R.id.flBuy || id == R.id.flSoftBuy) {
            requestPayment(payType);
        } else if (id == R.id.tvMoreRecharge || id == R.id.tvSoftMoreRecharge) {
            // Set before dismiss so that onStop, which runs on dismiss, does not report this as an
            // unpaid close.
            skipUnpaidReport = true;
            Navigator.INSTANCE.openWallet(0);
            // 跳转充值中心后关闭当前弹窗
            dismiss();
        } else if (id == R.id.ivClose) {
            // The standard close dismisses directly, so onStop reports the unpaid close; the soft
            // close asks first.
            dismiss();
        } else if (id == R.id.ivSoftClose) {
            showExitConfirm();
        }
    }

    /**
     * Does nothing outside soft mode, when this dialog is hidden, or when a confirmation is
     * already open. "Leave" closes both dialogs, and "Claim" closes only the confirmation.
     */
    public final void showExitConfirm() {
        if (!softLayout || !isShowing()) {
            return;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }

        Dialog confirmDialog = new Dialog(mContext, R.style.base_panel_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_first_recharge_exit_confirm, null, false);
        confirmDialog.setContentView(view);
        confirmDialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.tvLeave).setOnClickListener(v -> {
            confirmDialog.dismiss();
            dismiss();
        });
        view.findViewById(R.id.tvClaim).setOnClickListener(v -> confirmDialog.dismiss());

        confirmDialog.setOnDismissListener(dialog -> {
            // Clears the field only if it still points to this instance, so a newer confirmation
            // is not forgotten.
            if (exitDialog == confirmDialog) {
                exitDialog = null;
            }
        });
        confirmDialog.show();

        Window window = confirmDialog.getWindow();
        if (window != null) {
            // The window is styled after show(): a transparent background, wrap-content size,
            // centred, and 0.65 dim behind it.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.65f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        exitDialog = confirmDialog;
    }

    /**
     * Chainable setters; they must be called before a payment or close, since the values are read
     * only then.
     */
    public RechargeFirstDialog setSceneFlag(boolean flag) {
        this.sceneFlag = flag;
        return this;
    }

    public RechargeFirstDialog setEntrySource(String source) {
        this.entrySource = source == null ? "" : source.trim();
        return this;
    }

    public RechargeFirstDialog setRetentionArgs(String key, String value) {
        this.retentionKey = key == null ? "" : key.trim();
        this.retentionValue = value == null ? "" : value.trim();
        return this;
    }

    /**
     * Scoped to the activity, so dialogs on the same activity share one FirstRechargeViewModel;
     * the factory runs only when no instance exists yet.
     */
    @Override
    public FirstRechargeViewModel createViewModel(Context context) {
        return new ViewModelProvider(getActivity(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new FirstRechargeViewModel();
            }
        }).get(FirstRechargeViewModel.class);
    }

    public final void setPayType(RechargeConstant.RechargeEnum type) {
        payType = type;
        refreshPayTypeViews();
    }

    /**
     * The standard layout marks the chosen row as selected and shows its radio icon; the soft
     * layout dims the other button to 0.82 alpha.
     */
    public final void refreshPayTypeViews() {
        if (mDataBinding == null) {
            return;
        }

        boolean zfbSelected = payType == RechargeConstant.RechargeEnum.ALIPAY_APP;
        boolean wxSelected = payType == RechargeConstant.RechargeEnum.WX_APP;

        mDataBinding.clPayZfb.setSelected(zfbSelected);
        mDataBinding.clPayWx.setSelected(wxSelected);

        mDataBinding.ivZfbRadio.setVisibility(zfbSelected ? View.VISIBLE : View.GONE);
        mDataBinding.ivWxRadio.setVisibility(wxSelected ? View.VISIBLE : View.GONE);

        mDataBinding.flSoftPayZfb.setAlpha(zfbSelected ? 1f : 0.82f);
        mDataBinding.flSoftPayWx.setAlpha(wxSelected ? 1f : 0.82f);
    }

    private void requestPayment(RechargeConstant.RechargeEnum type) {
        // Needs a chosen tier with a non-empty id; otherwise it only shows a toast.
        if (selectedInfo == null || TextUtils.isEmpty(selectedInfo.getId())) {
            ToastUtils.showLong("请选择充值档位");
            return;
        }

        // The order is built from the tier before the request, and the callback uses it once the
        // server answers.
        RechargePayHelper.PayOrder order = RechargePayHelper.createFirstRechargeOrder(selectedInfo, type);

        // resolve scene tag
        String sceneTag = RechargeSceneTracker.resolveDialogScene(getActivity(), RechargeSceneTracker.PanelType.FIRST_POPUP, entrySource, sceneFlag);

        // The pay type is sent as its enum ordinal, so reordering RechargeEnum changes the value
        // sent. The callback returns Unit because it is a Kotlin function type.
        mBaseViewModel.toRecharge(selectedInfo.getId(), type.ordinal(), sceneTag,
                payRes -> {
                    // Set before handing over to RechargePayHelper so the dismiss passed as its
                    // completion does not count as unpaid.
                    skipUnpaidReport = true;
                    RechargePayHelper.requestPayment(getActivity(), order, payRes, this::dismiss);
                    return kotlin.Unit.INSTANCE;
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // In soft mode, every outside touch is consumed, but only DOWN or OUTSIDE opens the
        // confirmation, so one gesture opens at most one.
        if (softLayout && isShowing() && isOutsideTouch(event)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                showExitConfirm();
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    // 判断触摸点是否落在弹窗内容区域之外
    public final boolean isOutsideTouch(MotionEvent event) {
        // Coordinates are relative to this window, so any point outside the decor view's bounds
        // counts as outside.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        View decorView = window.getDecorView();
        return event.getX() < 0.0F || event.getY() < 0.0F || event.getX() >= decorView.getWidth()
                || event.getY() >= decorView.getHeight();
    }

    @Override
    public void setLayoutWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int setupGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void show() {
        // When the minor-mode guard returns true, the dialog is never shown and no countdown
        // starts.
        if (MinorModeGuard.showMinorModeToast()) {
            return;
        }
        applyLayoutMode();
        super.show();
        // Started after super.show, so ticks only run while the dialog is visible.
        startCountdown();
    }

    @Override
    public void onStop() {
        // Runs when the dialog closes. skipUnpaidReport is never reset, so after a payment attempt
        // or the wallet jump this instance never reports again. Any error from the report is
        // swallowed so it cannot break closing.
        super.onStop();
        if (skipUnpaidReport) {
            return;
        }
        try {
            String sceneTag = RechargeSceneTracker.resolveDialogScene(
                    getActivity(),
                    RechargeSceneTracker.PanelType.FIRST_POPUP,
                    entrySource,
                    sceneFlag
            );
            MaleRetentionHelper.onRechargePopupUnpaidDismiss(
                    getActivity(), retentionKey, retentionValue, sceneTag);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void dismiss() {
        // Stops the timer and closes any open confirmation first, so neither outlives this dialog.
        stopCountdown();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        super.dismiss();
    }

    /**
     * Cancels any earlier timer, draws the text at once, and then on each tick reads the remaining
     * time from the shared manager instead of using the tick argument. The duration is
     * Long.MAX_VALUE, and onFinish restarts the timer.
     */
    public final void startCountdown() {
        stopCountdown();
        updateCountdownText(remainingMs());
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long ms) {
                updateCountdownText(remainingMs());
            }

            @Override
            public void onFinish() {
                startCountdown();
            }
        }.start();
    }

    public final void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The soft layout reads the soft snapshot; the standard layout reads the normal one.
     */
    public final long remainingMs() {
        return softLayout
                ? FirstRechargeCountDownManager.getSoftSnapshot().getRemainMs()
                : FirstRechargeCountDownManager.getSnapshot().getRemainMs();
    }

    /**
     * The soft layout shows hours, minutes and seconds; the standard layout shows minutes and
     * seconds after "仅限今日：".
     */
    public final void updateCountdownText(long remainingMs) {
        if (mDataBinding == null) {
            return;
        }
        if (softLayout) {
            mDataBinding.tvSoftCountdown.setText(
                    FirstRechargeCountDownManager.formatHourMinuteSecond(remainingMs)
            );
        } else {
            mDataBinding.tvTime.setText("仅限今日：" + FirstRechargeCountDownManager.formatMinuteSecond(remainingMs));
        }
    }

    /**
     * Immutable row data for bindGiftItem; iconRes is shown when imageUrl is empty, and it is also
     * the placeholder and error image while the URL loads.
     */
    public static class GiftItem {
        public final String title;
        public final int iconRes;
        public final String subtitle;
        public final String imageUrl;

        public GiftItem(String title, int iconRes, String subtitle, String imageUrl) {
            this.title = title;
            this.iconRes = iconRes;
            this.subtitle = subtitle;
            this.imageUrl = imageUrl;
        }
    }
}
