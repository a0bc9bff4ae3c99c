/*
 * Shows a dialog offering up to three daily recharge tiers and pays for the chosen tier through
 * Alipay or WeChat. The constructor copies the tiers and preselects one. Option taps go through
 * selectOption and refreshViews, which redraw the tier buttons, the reward rows and the pay
 * buttons. A pay tap checks the selected tier, stores it in payingInfo and asks the shared
 * FirstRechargeViewModel for an order. Its callback then reports the order, launches the payment
 * app and closes the dialog after a delay. selectedIndex and selectedInfo are read by every redraw
 * method, so they must be updated together.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.constant.RechargeConstant.PayTagEnum;
import com.torletor.lib_common.commonbase.constant.RechargeConstant.RechargeEnum;
import com.torletor.lib_common.commonui.panel.firstrecharge.FirstRechargeViewModel;
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker;
import com.torletor.lib_common.databinding.DialogDailyRechargeLayBinding;
import com.torletor.lib_http.bean.DailyRechargeBean;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.WxPayResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DailyRechargeDialog extends BaseDialog<FirstRechargeViewModel, DialogDailyRechargeLayBinding> implements View.OnClickListener {
    /**
     * Tiers in server order. Positions 0, 1 and 2 are bound to the three option buttons, and any
     * later entries are never shown.
     */
    public final List<DailyRechargeBean.RechargeInfoBean> infoList = new ArrayList<>();
    /**
     * -1 means nothing is selected. refreshViews resyncs it from selectedInfo, so selectedInfo is
     * the value that decides.
     */
    public int selectedIndex = -1;
    public DailyRechargeBean.RechargeInfoBean selectedInfo;
    /**
     * Tier captured when payment starts. Reporting uses it rather than selectedInfo, which can
     * change before the payment callback runs.
     */
    private DailyRechargeBean.RechargeInfoBean payingInfo;

    public DailyRechargeDialog(FragmentActivity context, DailyRechargeBean dailyRechargeBean) {
        super(context);
        // A null bean or a null list leaves infoList empty, and resetSelection then clears the
        // selection.
        if (dailyRechargeBean != null && dailyRechargeBean.getList() != null) {
            infoList.addAll(dailyRechargeBean.getList());
        }
        resetSelection();
        // refreshViews and refreshPayButtons return early while mDataBinding is null. These calls
        // only change the views if the base class has already built the binding by this point.
        refreshViews();
        refreshPayButtons();
    }

    @Override
    public int getContainerId() {
        return R.layout.dialog_daily_recharge_lay;
    }

    @Override
    public FirstRechargeViewModel createViewModel(Context context) {
        // The provider is scoped to the activity. get returns the activity's existing
        // FirstRechargeViewModel if there is one, and the factory only runs when none exists.
        return new ViewModelProvider(getActivity(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new FirstRechargeViewModel();
            }
        }).get(FirstRechargeViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        mDataBinding.tvOption19.setOnClickListener(this);
        mDataBinding.tvOption39.setOnClickListener(this);
        mDataBinding.tvOption99.setOnClickListener(this);
        mDataBinding.clPayZfb.setOnClickListener(this);
        mDataBinding.clPayWx.setOnClickListener(this);
        mDataBinding.tvProtocolTips.setOnClickListener(this);
        mDataBinding.ivClose.setOnClickListener(this);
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
        // When the guard reports true, the dialog is not shown at all.
        if (MinorModeGuard.showMinorModeToast()) return;
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three option buttons map to fixed list positions 0, 1 and 2. The button names do not
        // tie them to prices.
        if (id == R.id.tvOption19) {
            selectOption(0);
        } else if (id == R.id.tvOption39) {
            selectOption(1);
        } else if (id == R.id.tvOption99) {
            selectOption(2);
        } else if (id == R.id.clPayZfb) {
            pay(RechargeEnum.ALIPAY_APP);
        } else if (id == R.id.clPayWx) {
            pay(RechargeEnum.WX_APP);
        } else if (id == R.id.tvProtocolTips) {
            Navigator.INSTANCE.openWebPageWithTop(ServerUrls.baseUrl + "/czxy.html", true);
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    public final void selectOption(int index) {
        // A tap on a position with no tier is ignored, so the current selection is kept.
        DailyRechargeBean.RechargeInfoBean info = getInfoAt(index);
        if (info == null) {
            return;
        }
        selectedIndex = index;
        selectedInfo = info;
        refreshViews();
    }

    public final void pay(RechargeEnum rechargeEnum) {
        // Checks run in order: a tier with an id must be selected, then the chosen channel must be
        // enabled for that tier (a flag of 0 means not supported). Each failed check shows a toast
        // and starts no order.
        if (selectedInfo == null || TextUtils.isEmpty(selectedInfo.getId())) {
            ToastUtils.showLong("请选择充值档位");
            return;
        }
        if (rechargeEnum == RechargeEnum.ALIPAY_APP && selectedInfo.getAliPay() == 0) {
            ToastUtils.showShort("当前档位不支持支付宝");
            return;
        }
        if (rechargeEnum == RechargeEnum.WX_APP && selectedInfo.getWxPay() == 0) {
            ToastUtils.showShort("当前档位不支持微信");
            return;
        }
        payingInfo = selectedInfo;
        // The scene label is resolved once per pay tap and sent with the order request.
        String scene = RechargeSceneTracker.resolveDialogScene(getActivity(), RechargeSceneTracker.PanelType.DAILY_POPUP, null, false);
        switch (rechargeEnum) {
            case WX_APP:
                // The enum ordinal is passed as the pay type, so the order of the RechargeEnum
                // constants must not change.
                mBaseViewModel.toRecharge(selectedInfo.getId(), RechargeEnum.WX_APP.ordinal(), scene, new Function1<PayResBean, Unit>() {
                    @Override
                    public Unit invoke(PayResBean payResBean) {
                        payWithWx(payResBean);
                        return null;
                    }
                });
                break;
            case ALIPAY_APP:
            // Any channel other than WX_APP falls through to the Alipay order path.
            default:
                mBaseViewModel.toRecharge(selectedInfo.getId(), RechargeEnum.ALIPAY_APP.ordinal(), scene, new Function1<PayResBean, Unit>() {
                    @Override
                    public Unit invoke(PayResBean payResBean) {
                        payWithAlipay(payResBean);
                        return null;
                    }
                });
                break;

        }

    }

    public final void payWithAlipay(PayResBean result) {
        // Posted to the main thread because the callback may arrive on another thread. The report
        // and the pay tag are only set when Alipay is installed.
        ThreadExecutors.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PaymentUtils.isAlipayInstalled()) {
                    reportPaymentOf(result, RechargeEnum.ALIPAY_APP.name());
                    UserSession.INSTANCE.setPayTag(PayTagEnum.PAY_POP.name());
                    PaymentUtils.payWithAlipay(result.getData(), getActivity());
                    // Closes the dialog one second after handing off to Alipay, inside the
                    // installed branch, so a missing app leaves the dialog open.
                    ThreadExecutors.postOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 1000);
                } else {
                    ToastUtils.showLong("您尚未安装支付宝应用");
                }
            }
        });

    }

    public final void payWithWx(PayResBean result) {
        ThreadExecutors.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                reportPaymentOf(result, RechargeEnum.WX_APP.name());
                UserSession.INSTANCE.setPayTag(PayTagEnum.PAY_POP.name());
                // The server payload is converted into a WeChat request before launch.
                PaymentUtils.launchWeChatPay(WxPayResponse.convert(result.getData()), getActivity());
            }
        });
        // This dismissal is scheduled outside the posted runnable, so the dialog closes after one
        // second regardless of how the launch goes.
        ThreadExecutors.postOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);

    }

    /**
     * Reads the tier captured when the payment was started, so the report uses the tier that was
     * paid for.
     */
    public final void reportPaymentOf(PayResBean result, String payType) {
        // Without an order result or a captured tier, nothing is reported.
        if (result == null || payingInfo == null) {
            return;
        }
        OrderReporter.report(result.getOrderNum(), payingInfo.getId(), payingInfo.getPrice(), payType);
    }

    public final void resetSelection() {
        if (infoList.isEmpty()) {
            selectedIndex = -1;
            selectedInfo = null;
            return;
        }
        // 默认选中第二个档位，只有一个档位时选中第一个
        int index = 1;
        index = Math.min(index, infoList.size() - 1);
        selectedIndex = index;
        selectedInfo = getInfoAt(index);
    }

    public final void refreshViews() {
        if (mDataBinding == null) {
            return;
        }
        // Recomputes selectedIndex from the tier object, so the highlighted button follows
        // selectedInfo even if the index went stale.
        if (selectedInfo != null) {
            int foundIndex = findSelectedIndex();
            if (foundIndex >= 0) {
                selectedIndex = foundIndex;
            }
        }

        // The price strings are only fallbacks shown when a position has no tier or no price.
        bindOption(mDataBinding.tvOption19, 0, "19元");
        bindOption(mDataBinding.tvOption39, 1, "39元");
        bindOption(mDataBinding.tvOption99, 2, "99元");

        if (selectedInfo == null) {
            // With no selection, the reward texts are zeroed and the card rows are hidden. The pay
            // buttons are still refreshed so they show as disabled.
            mDataBinding.tvCoinAmount.setText("0金币");
            mDataBinding.tvRewardTag.setText("赠送金币X0");
            mDataBinding.tvChatCard.setText("聊天卡X0");
            mDataBinding.tvMatchCoupon.setText("速配券X0");
            mDataBinding.layoutChatCard.setVisibility(View.GONE);
            mDataBinding.layoutMatchCoupon.setVisibility(View.GONE);
            refreshPayButtons();
            return;
        }
        mDataBinding.tvCoinAmount.setText(selectedInfo.getAmount() + "金币");
        // A tier with VIP days shows the member icon and a VIP tag. Otherwise it shows the coin
        // icon, and falls back to a give-amount text when the server tag is empty.
        if (selectedInfo.getVipDaysReward() > 0) {
            mDataBinding.layoutReward.setVisibility(View.VISIBLE);
            mDataBinding.ivRewardIcon.setImageResource(R.mipmap.ic_member);
            mDataBinding.tvRewardTag.setText(vipRewardTag(selectedInfo.getTagText(), selectedInfo.getVipDaysReward()));
        } else {
            mDataBinding.layoutReward.setVisibility(View.VISIBLE);
            mDataBinding.ivRewardIcon.setImageResource(R.mipmap.ic_coin);
            String tagText = selectedInfo.getTagText();
            if (!TextUtils.isEmpty(tagText)) {
                mDataBinding.tvRewardTag.setText(normalizeTag(tagText));
            } else {
                mDataBinding.tvRewardTag.setText(normalizeTag("赠送金币X" + selectedInfo.getGiveAmount()));
            }
        }
        mDataBinding.tvChatCard.setText("聊天卡X" + selectedInfo.getChatCardNum());
        mDataBinding.tvMatchCoupon.setText("速配券X" + selectedInfo.getMatchCouponNum());
        // The card and coupon rows are shown only for counts above zero.
        mDataBinding.layoutChatCard.setVisibility(selectedInfo.getChatCardNum() > 0 ? View.VISIBLE : View.GONE);
        mDataBinding.layoutMatchCoupon.setVisibility(selectedInfo.getMatchCouponNum() > 0 ? View.VISIBLE : View.GONE);
        refreshPayButtons();
    }

    public final void refreshPayButtons() {
        if (mDataBinding == null) {
            return;
        }
        // Both channels are disabled when nothing is selected. A zero flag disables one channel
        // and dims it to 0.45 alpha.
        boolean hasAliPay = selectedInfo != null && selectedInfo.getAliPay() != 0;
        boolean hasWxPay = selectedInfo != null && selectedInfo.getWxPay() != 0;

        mDataBinding.clPayZfb.setEnabled(hasAliPay);
        mDataBinding.clPayWx.setEnabled(hasWxPay);
        mDataBinding.clPayZfb.setAlpha(hasAliPay ? 1f : 0.45f);
        mDataBinding.clPayWx.setAlpha(hasWxPay ? 1f : 0.45f);
    }

    public final void bindOption(TextView textView, int index, String fallbackText) {
        DailyRechargeBean.RechargeInfoBean info = getInfoAt(index);
        boolean enabled = info != null;
        textView.setEnabled(enabled);
        textView.setAlpha(enabled ? 1f : 0.45f);
        // Only the button whose position equals selectedIndex is marked selected.
        textView.setSelected(enabled && selectedIndex == index);
        if (enabled) {
            textView.setText(formatPrice(info.getPrice(), fallbackText));
        } else {
            textView.setText(fallbackText);
        }
    }

    public final DailyRechargeBean.RechargeInfoBean getInfoAt(int index) {
        // Out-of-range indexes, including -1, return null instead of throwing.
        if (index < 0 || index >= infoList.size()) {
            return null;
        }
        return infoList.get(index);
    }

    public final String vipRewardTag(String tagText, int vipDaysReward) {
        if (TextUtils.isEmpty(tagText)) {
            // An empty tag is built from the day count; 7 days gives "免费赠送\nVIP7天".
            return "免费赠送\nVIP" + vipDaysReward + "天";
        }
        String normalized = tagText.trim();
        // A tag that already contains a line break is kept as written. Otherwise the known prefix
        // is moved onto its own line, replacing "免费送" (3 chars) with "免费赠送".
        if (normalized.contains("\n")) {
            return normalized;
        }
        if (normalized.startsWith("免费送")) {
            return "免费赠送\n" + normalized.substring(3);
        }
        if (normalized.startsWith("赠送")) {
            return "赠送\n" + normalized.substring(2);
        }
        return normalized;
    }

    public final String formatPrice(String price, String fallbackText) {
        // Trailing zeros are stripped, so "19.00" becomes "19元" and "9.90" becomes "9.9元".
        // toPlainString keeps "10.0" as "10元" rather than an exponent form. Text that does not
        // parse is shown raw with the suffix.
        if (TextUtils.isEmpty(price)) {
            return fallbackText;
        }
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString() + "元";
        } catch (Exception e) {
            return price + "元";
        }
    }

    public final String normalizeTag(String tagText) {
        if (TextUtils.isEmpty(tagText)) {
            return "";
        }
        String normalized = tagText.trim();
        if (normalized.contains("\n")) {
            return normalized;
        }
        // Splits only tags that end with "金币", so "赠送100金币" becomes "赠送\nX100金币". The fallback
        // "赠送金币X" plus an amount ends with the number and stays on one line.
        if (normalized.startsWith("免费送") && normalized.endsWith("金币")) {
            return "免费赠送\nX" + normalized.substring(3);
        }
        if (normalized.startsWith("赠送") && normalized.endsWith("金币")) {
            return "赠送\nX" + normalized.substring(2);
        }
        return normalized;
    }

    public final int findSelectedIndex() {
        if (selectedInfo == null) {
            return -1;
        }
        for (int i = 0; i < infoList.size(); i++) {
            DailyRechargeBean.RechargeInfoBean info = infoList.get(i);
            // Matches by identity or equals, and the first matching position wins when tiers are
            // duplicated.
            if (info == selectedInfo || (info != null && info.equals(selectedInfo))) {
                return i;
            }
        }
        return -1;
    }
}
