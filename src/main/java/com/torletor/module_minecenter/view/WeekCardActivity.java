package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_base.exter.ui.BottomSafeAreaLayout;
import com.torletor.lib_common.bean.PayResEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.SpecialPackDetailBean;
import com.torletor.lib_http.bean.SpecialPackReceiveBean;
import com.torletor.lib_http.bean.SpecialPackRewardBean;
import com.torletor.lib_http.bean.WeekCardConfigBean;
import com.torletor.lib_http.bean.WeekCardDetailBean;
import com.torletor.lib_http.bean.WeekCardSignBean;
import com.torletor.lib_http.bean.WxPayResponse;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.databinding.UserActWeekCardLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.AppDialog;
import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.OrderReporter;
import unnamed.PaymentUtils;
import unnamed.ServerUrls;
import unnamed.ThreadExecutors;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * 周卡 H5 容器页。
 *
 * 设计原则：
 * 1. 原生只负责开启页面和提供支付/签到能力；
 * 2. H5 页面负责周卡展示、按钮动态、规则文案和状态渲染。
 */
public final class WeekCardActivity extends BaseBindingActivity<UserActWeekCardLayBinding> {

    /**
     * 页面模式。
     *
     * WEEK_CARD：普通周卡页面。
     * SPECIAL_PACK：链接包含 /thb 或 specialPack 的特惠礼包页面。
     */
    public enum PageMode {
        WEEK_CARD,
        SPECIAL_PACK
    }

    /**
     * Creates WalletViewModel on first access, scoped to this activity's ViewModelStore with its
     * default factory and extras; the two observed LiveData and every load call share this one
     * instance.
     */
    public final Lazy walletViewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ActivityViewModelStoreLambda(this), new ActivityViewModelFactoryLambda(this), new ActivityCreationExtrasLambda(null, this));

    /**
     * Pay dialog currently shown, or null; showPayDialog replaces it, onDialogDismissed clears it
     * only while it is still the dismissed dialog, and handlePayResult and onDestroy dismiss it.
     */
    public Dialog dialog;
    /**
     * Channel chosen in the pay dialog; its ordinal is sent with the order and it selects which
     * launcher handlePayResult uses. showPayDialog resets it to the first channel the config
     * allows.
     */
    public RechargeConstant.RechargeEnum rechargeType = RechargeConstant.RechargeEnum.WX_APP;
    /**
     * startPay refuses to place an order while this is false; showPayDialog sets it back to true
     * for each new dialog.
     */
    public boolean agreementChecked = true;
    /**
     * Set from the page URL by loadWebPage; it picks the detail endpoint, the order call, the pay
     * tag and the report group id.
     */
    public PageMode pageMode = PageMode.WEEK_CARD;
    /**
     * Becomes true in onPageFinished; before that the push methods return at once, and the cached
     * bean is pushed from onPageFinished instead.
     */
    public boolean isPageLoaded;

    /**
     * Price asked for by a buy while weekCardDetail was still null; applyWeekCardDetail consumes
     * it once and retries buyWeekCard with it.
     */
    public Integer pendingPrice;
    /**
     * Last loaded week card detail, read by the native buy buttons, the active check in
     * showPayDialog and onPageFinished.
     */
    public WeekCardDetailBean weekCardDetail;
    /**
     * Config selected when the pay dialog opened; startPay, reportPayOrder and
     * updatePayMethodIcons read it. In special pack mode it is a config built locally from the
     * pack detail.
     */
    public WeekCardConfigBean weekCardConfig;
    /**
     * Last loaded special pack detail, used by buySpecialPack, the pay-success text and
     * onPageFinished.
     */
    public SpecialPackDetailBean specialPackDetail;

    // 价格最多保留两位小数且不补零：38.5、88 不会被补成 38.50、88.00。
    public final DecimalFormat priceFormat = new DecimalFormat("0.##");

    private WalletViewModel getWalletViewModel() {
        return (WalletViewModel) walletViewModel$delegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_week_card_lay;
    }

    /**
     * Starts the detail load for the current mode; onResume calls refreshData again, so detail is
     * reloaded each time the page comes back to the front.
     */
    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initView() {
        // WebView 是真正的页面内容，底部安全区统一交给容器处理。
        BottomSafeAreaLayout.applyToWindow(getWindow());
        // 注册事件总线，接收支付结果事件。
        EventBus.getDefault().register(this);

        // 关闭按钮保证原生兜底能力；H5 也可通过 WeekCardBridge.close() 调用同样的 finish()。
        ((UserActWeekCardLayBinding) getBinding()).ivClose.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WeekCardActivity.onCloseClick(WeekCardActivity.this, view);
            }
        });

        // 原价文字加删除线。
        ((UserActWeekCardLayBinding) getBinding()).tvOriginalPrice38.setPaintFlags(((UserActWeekCardLayBinding) getBinding()).tvOriginalPrice38.getPaintFlags() | 16);
        ((UserActWeekCardLayBinding) getBinding()).tvOriginalPrice88.setPaintFlags(((UserActWeekCardLayBinding) getBinding()).tvOriginalPrice88.getPaintFlags() | 16);

        // 原生暂保留两个入口，并在打开支付弹窗前从接口返回的 WeekCardDetailBean 查找真实配置。
        ((UserActWeekCardLayBinding) getBinding()).tvBuy38.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WeekCardActivity.onBuy38Click(WeekCardActivity.this, view);
            }
        });
        ((UserActWeekCardLayBinding) getBinding()).tvBuy88.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WeekCardActivity.onBuy88Click(WeekCardActivity.this, view);
            }
        });
        ((UserActWeekCardLayBinding) getBinding()).tvSign.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WeekCardActivity.onSignClick(WeekCardActivity.this, view);
            }
        });

        // Fills the native reward rows with fixed labels that do not come from the detail
        // response.
        bindRewardItems();
        // Loading the page also sets pageMode, which later loads, pushes and payments read.
        loadWebPage();

        // Each new week card detail is cached and applied to the native views and the page. Both
        // observers are bound to this activity's lifecycle, so they stop once it is destroyed.
        LiveData<WeekCardDetailBean> weekCardData = getWalletViewModel().getWeekCardDetail();
        weekCardData.observe(this, new ObserverFunctionAdapter((Function1<WeekCardDetailBean, Unit>) new Function1() {
            public Unit invoke(Object bean) {
                Unit result = onWeekCardDetailLoaded(WeekCardActivity.this, (WeekCardDetailBean) bean);
                return result;
            }
        }));

        LiveData<SpecialPackDetailBean> specialPackData = getWalletViewModel().getSpecialPackDetail();
        specialPackData.observe(this, new ObserverFunctionAdapter((Function1<SpecialPackDetailBean, Unit>) new Function1() {
            public Unit invoke(Object bean) {
                Unit result = onSpecialPackDetailLoaded(WeekCardActivity.this, (SpecialPackDetailBean) bean);
                return result;
            }
        }));
    }

    public final void refreshData() {
        // 按页面模式刷新对应的详情接口。
        if (pageMode == PageMode.SPECIAL_PACK) {
            getWalletViewModel().loadSpecialPackDetail();
        } else {
            getWalletViewModel().loadWeekCardDetail();
        }
    }

    /**
     * Observer targets for the two LiveData; each forwards the bean to its apply method and
     * returns Unit as Function1 requires.
     */
    public static Unit onSpecialPackDetailLoaded(WeekCardActivity activity, SpecialPackDetailBean response) {
        activity.applySpecialPackDetail(response);
        return Unit.INSTANCE;
    }

    public static Unit onWeekCardDetailLoaded(WeekCardActivity activity, WeekCardDetailBean response) {
        activity.applyWeekCardDetail(response);
        return Unit.INSTANCE;
    }

    public final void loadWebPage() {
        // The intent extra wins when it is non-empty after trimming; a missing or empty extra
        // falls back to the URL kept in UserSession.
        String requestedUrl = getIntent().getStringExtra("weekCardPageUrl");
        String targetUrl = null;
        if (requestedUrl != null) {
            targetUrl = StringsKt.trim(requestedUrl).toString();
        }
        if (targetUrl == null) {
            targetUrl = "";
        }

        if (targetUrl.length() == 0) {
            targetUrl = UserSession.INSTANCE.getWeekCardPageUrl();
        }
        // 没有可用地址时隐藏 WebView 并提示。
        if (StringsKt.isBlank(targetUrl)) {
            ((UserActWeekCardLayBinding) getBinding()).webView.setVisibility(8);
            KotlinUtilKt.showToast("周卡页面地址未配置", false, 1, null);
            return;
        }

        // The mode comes from the final URL, e.g. a URL whose path contains /thb gives
        // SPECIAL_PACK and any other URL gives WEEK_CARD.
        pageMode = resolvePageMode(targetUrl);
        WebView webView = ((UserActWeekCardLayBinding) getBinding()).webView;
        webView.setVisibility(0);

        // JavaScript and DOM storage are needed by the H5 page; overview mode with a wide viewport
        // fits the page to the screen width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);

        // JS 调用必须发生在主线程；所有 H5 调原生入口都做了 runOnUiThread 调度。
        webView.addJavascriptInterface(new WeekCardBridge(), "WeekCardBridge");
        // Both bridges are added in either mode, so the page may call WeekCardBridge or
        // SpecialPackBridge regardless of pageMode.
        webView.addJavascriptInterface(new SpecialPackBridge(), "SpecialPackBridge");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // From here on the push methods send state. A cached bean is pushed at once; with
                // nothing cached the detail is requested, and its observer pushes it when it
                // arrives.
                isPageLoaded = true;
                if (pageMode == PageMode.SPECIAL_PACK) {
                    SpecialPackDetailBean cachedSpecial = specialPackDetail;
                    if (cachedSpecial != null) {
                        pushSpecialPackState(cachedSpecial);
                    } else {
                        getWalletViewModel().loadSpecialPackDetail();
                    }
                    return;
                }

                WeekCardDetailBean cachedDetail = weekCardDetail;
                if (cachedDetail != null) {
                    pushWeekCardState(cachedDetail);
                } else {
                    getWalletViewModel().loadWeekCardDetail();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = null;
                if (request != null) {
                    Uri requestUri = request.getUrl();
                    if (requestUri != null) {
                        requestUrl = requestUri.toString();
                    }
                }
                return handleAppUrl(requestUrl == null ? "" : requestUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 旧版 WebView 兼容回调，统一分流 app:// 指令。
                return handleAppUrl(url == null ? "" : url);
            }
        });
        // Adds a timestamp parameter and, only for the app's own page hosts, the user token before
        // loading.
        String loadUrl = appendWebParams(targetUrl);
        webView.loadUrl(loadUrl);
    }

    /**
     * Calls the sign-in endpoint; the callback toasts the server text, or a default text when it
     * is empty, and reloads the detail so the sign row and the page show the new state.
     */
    public final void signWeekCard() {
        getWalletViewModel().weekCardSignIn(new CommonResCallback<WeekCardSignBean>() {
            public void onCommonCb(WeekCardSignBean response) {
                String text = response.getText();
                String message = text.length() == 0 ? "领取成功" : text;
                KotlinUtilKt.showToast(message, false, 1, null);
                getWalletViewModel().loadWeekCardDetail();
            }
        });
    }
    /**
     * 支付流程说明：
     * 1. 校验已选档位、协议勾选和所选支付渠道是否可用；
     * 2. 特惠礼包与周卡分别走各自的下单接口，周卡把 WeekCardConfigBean.id 传给后端；
     * 3. 下单成功后回到主线程关闭弹窗并调起对应支付。
     */
    public final void startPay() {
        WeekCardConfigBean selectedConfig = weekCardConfig;
        if (selectedConfig == null) {
            KotlinUtilKt.showToast("请选择购买档位", false, 1, null);
            return;
        }

        if (!agreementChecked) {
            KotlinUtilKt.showToast("请先阅读并同意《用户充值协议》", false, 1, null);
            return;
        }

        // A channel the config marks with 0 is refused even when it is selected, e.g. wxPay 0 with
        // WX_APP chosen gives a toast and no order.
        if (rechargeType == RechargeConstant.RechargeEnum.WX_APP && selectedConfig.getWxPay() == 0) {
            KotlinUtilKt.showToast("当前周卡暂不支持微信支付", false, 1, null);
            return;
        }

        if (rechargeType == RechargeConstant.RechargeEnum.ALIPAY_APP && selectedConfig.getAliPay() == 0) {
            KotlinUtilKt.showToast("当前周卡暂不支持支付宝支付", false, 1, null);
            return;
        }

        // The result is posted to the main thread before it touches the dialog and launches
        // payment; selectedConfig is captured so the pay-success text uses the tier this order was
        // placed for.
        CommonResCallback<PayResBean> callback = new CommonResCallback<PayResBean>() {
            public void onCommonCb(PayResBean response) {
                ThreadExecutors.postOnMainThread(() -> handlePayResult(WeekCardActivity.this, selectedConfig, response));
            }
        };

        // The special pack order sends only the channel ordinal; the week card order also sends
        // the config id as text, e.g. id 3 becomes "3".
        if (pageMode == PageMode.SPECIAL_PACK) {
            getWalletViewModel().toSpecialPackRecharge(rechargeType.ordinal(), callback);
        } else {
            WalletViewModel walletViewModel = getWalletViewModel();
            walletViewModel.toWeekCardRecharge(String.valueOf(selectedConfig.getId()), rechargeType.ordinal(), callback);
        }
    }

    /**
     * Both handlers post to the main thread again before they report the order and launch payment.
     */
    public final void handleWxPayResult(PayResBean response) {
        ThreadExecutors.postOnMainThread(() -> onWxPayCallback(WeekCardActivity.this, response));
    }

    public final void handleAliPayResult(PayResBean response) {
        ThreadExecutors.postOnMainThread(() -> onAliPayCallback(WeekCardActivity.this, response));
    }

    /**
     * Reports the order, marks UserSession with this page's pay tag and an unfinished payment,
     * then converts the order data into a WeChat Pay request and launches it.
     */
    public static void onWxPayCallback(WeekCardActivity activity, PayResBean response) {
        activity.reportPayOrder(response, RechargeConstant.RechargeEnum.WX_APP);
        UserSession config = UserSession.INSTANCE;
        config.setPayScene(activity.getPayTag());
        config.setPayFinished(false);
        WxPayResponse payResponse = WxPayResponse.convert(response.getData());
        PaymentUtils.launchWeChatPay(payResponse, activity);
    }

    /**
     * Alipay is launched only when it is installed; otherwise only a toast is shown, and neither
     * the order report nor the session pay state is touched.
     */
    public static void onAliPayCallback(WeekCardActivity activity, PayResBean response) {
        boolean alipayInstalled = PaymentUtils.isAlipayInstalled();
        if (alipayInstalled) {
            activity.reportPayOrder(response, RechargeConstant.RechargeEnum.ALIPAY_APP);
            UserSession config = UserSession.INSTANCE;
            config.setPayScene(activity.getPayTag());
            config.setPayFinished(false);
            PaymentUtils.payWithAlipay(response.getData(), activity);
        } else {
            ToastUtils.showLong("您尚未安装支付宝应用");
        }
    }

    /**
     * A null step, as from a missing or non-numeric step parameter, only shows a toast; a valid
     * step claims that reward and reloads the pack detail on success.
     */
    public final void receiveSpecialPackReward(Integer step) {
        if (step != null) {
            int stepNo = step.intValue();
            getWalletViewModel().specialPackReceive(stepNo, new CommonResCallback<SpecialPackReceiveBean>() {
                public void onCommonCb(SpecialPackReceiveBean response) {
                    String text = response.getText();
                    String message = text.length() == 0 ? "领取成功" : text;
                    KotlinUtilKt.showToast(message, false, 1, null);
                    getWalletViewModel().loadSpecialPackDetail();
                }
            });
        } else {
            KotlinUtilKt.showToast("请选择要领取的奖励", false, 1, null);
        }
    }

    public final String getPayTag() {
        // 支付调起时标记页面来源。
        if (pageMode == PageMode.SPECIAL_PACK) {
            return "PAY_SPECIAL_PACK";
        }
        return "PAY_WEEK_CARD";
    }

    public final void reportPayOrder(PayResBean response, RechargeConstant.RechargeEnum paymentType) {
        // 上报订单号、档位分组、价格和支付方式。
        WeekCardConfigBean selectedConfig = weekCardConfig;
        if (selectedConfig == null) {
            return;
        }

        // The group id is the mode prefix plus the config id, e.g. week card config 5 gives
        // week_card_5; the price is formatted with formatPrice, so 38.5 and 88 are sent without
        // trailing zeros.
        String groupId;
        if (pageMode == PageMode.SPECIAL_PACK) {
            groupId = "special_pack_" + selectedConfig.getId();
        } else {
            groupId = "week_card_" + selectedConfig.getId();
        }
        String price = formatPrice(selectedConfig.getPrice());
        OrderReporter.reportOrder(response.getOrderNum(), groupId, price, paymentType.name());
    }

    /**
     * Runs on the main thread after an order succeeds. If the activity is still alive it closes
     * the pay dialog, stores the text to show after payment and passes the response to the
     * launcher for the chosen channel; a finishing or destroyed activity drops the result.
     */
    public static void handlePayResult(WeekCardActivity activity, WeekCardConfigBean selectedConfig, PayResBean response) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Dialog currentDialog = activity.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }

            // 保存支付成功后要展示的奖励文案。
            if (activity.pageMode == PageMode.SPECIAL_PACK) {
                // Each pack field is passed as null when no detail is cached, so the text can
                // still be built without one.
                SpecialPackDetailBean specialDetail = activity.specialPackDetail;
                UserSession.INSTANCE.setSpecialPackPaySuccessText(UserSession.buildSpecialPackPaySuccessText(
                        specialDetail != null ? specialDetail.getPaySuccessDesc() : null,
                        specialDetail != null ? specialDetail.getRewardType() : null,
                        specialDetail != null ? Integer.valueOf(specialDetail.getDailyAmount()) : null,
                        specialDetail != null ? Integer.valueOf(specialDetail.getTotalDays()) : null));
            } else {
                // The text depends on the tier captured when the order started, e.g. the 88 config
                // gives the 500-coin text.
                UserSession.INSTANCE.setWeekCardPaySuccessText(getRewardTextOf(activity, selectedConfig));
            }
            // Any channel other than WX_APP and ALIPAY_APP launches nothing.
            switch (activity.rechargeType) {
                case WX_APP:
                    relayWxPayResult(activity, response);
                    return;
                case ALIPAY_APP:
                    relayAliPayResult(activity, response);
                    return;
                default:
                    break;
            }
        }
    }

    public static String getRewardTextOf(WeekCardActivity activity, WeekCardConfigBean config) {
        return activity.buildRewardText(config);
    }

    /**
     * Matching ignores case and is a plain substring test, e.g. a path with /THB/ or a query
     * containing SPECIALPACK both give SPECIAL_PACK.
     */
    public final PageMode resolvePageMode(String url) {
        // 链接包含 /thb 或 specialPack 时进入礼包模式。
        if (StringsKt.contains(url, "/thb", true) || StringsKt.contains(url, "specialPack", true)) {
            return PageMode.SPECIAL_PACK;
        }

        return PageMode.WEEK_CARD;
    }

    public final void bindRewardItems() {
        // 原生奖励项的默认文案。
        bindRewardItem(((UserActWeekCardLayBinding) getBinding()).layoutReward38Coin, R.drawable.ic_reward_coin, "金币×430");
        bindRewardItem(((UserActWeekCardLayBinding) getBinding()).layoutReward38Video, R.drawable.ic_reward_video_card, "视频卡×5");
        bindRewardItem(((UserActWeekCardLayBinding) getBinding()).layoutReward38Chat, R.drawable.ic_reward_chat_card, "聊天卡×13");

        bindRewardItem(((UserActWeekCardLayBinding) getBinding()).layoutReward88Coin, R.drawable.ic_reward_coin, "金币×1040");
        bindRewardItem(((UserActWeekCardLayBinding) getBinding()).layoutReward88Video, R.drawable.ic_reward_video_card, "视频卡×12");
        bindRewardItem(((UserActWeekCardLayBinding) getBinding()).layoutReward88Chat, R.drawable.ic_reward_chat_card, "聊天卡×20");
    }

    /**
     * Child views are looked up inside the given row; a row that lacks the icon or the text view
     * is left partly filled instead of failing.
     */
    public final void bindRewardItem(View item, int iconRes, String text) {
        ImageView icon = (ImageView) item.findViewById(R.id.iv_reward_icon);
        if (icon != null) {
            icon.setImageResource(iconRes);
        }

        TextView textView = (TextView) item.findViewById(R.id.tv_reward_text);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * With no config for the tier the button reads not-available and is dimmed to 0.55; otherwise
     * the struck-through label shows the original price. detail must be non-null when config is,
     * which holds because configs are found in that same detail.
     */
    public final void bindPriceButton(TextView buyButton, TextView originalPriceView, WeekCardConfigBean config, WeekCardDetailBean detail) {
        // 按接口配置展示原价和购买按钮文案。
        if (config == null) {
            buyButton.setText("暂不可购买");
            buyButton.setAlpha(0.55f);
            originalPriceView.setText("");
            return;
        }

        originalPriceView.setText("原价" + formatPrice(config.getOriginalPrice()) + "元");
        // active==1 表示已有周卡生效，此时按钮半透明。
        float alpha = detail.getActive() == 1 ? 0.72f : 1.0f;
        // While any card is active both buttons are dimmed to 0.72 but stay clickable; the click
        // path then stops at the active check in showPayDialog.
        buyButton.setAlpha(alpha);
        buyButton.setText(buildBuyButtonText(config, detail));
    }

    /**
     * Three outcomes: the active card's own tier says bought, any other tier while a card is
     * active says not purchasable this period, and otherwise price plus buy-now, e.g. 38.0 gives
     * 38元立即购买.
     */
    public final String buildBuyButtonText(WeekCardConfigBean config, WeekCardDetailBean detail) {
        boolean alreadyBought = detail.getActive() == 1 && detail.getConfigId() == config.getId();
        if (alreadyBought) {
            return "已购买";
        }

        if (detail.getActive() == 1) {
            return "本期不可购买";
        }

        return formatPrice(config.getPrice()) + "元立即购买";
    }

    /**
     * Uses the shared 0.## pattern, so 38.0 gives 38 and 38.456 gives 38.46 under DecimalFormat's
     * default half-even rounding.
     */
    public final String formatPrice(double price) {
        String formatted = priceFormat.format(price);
        return formatted;
    }

    /**
     * Bit 2 of mask replaces the passed detail with the cached weekCardDetail, so callers passing
     * 2 search the latest loaded detail; other is not used.
     */
    public static WeekCardConfigBean findWeekCardConfigOrDefault(WeekCardActivity activity, int price, WeekCardDetailBean detail, int mask, Object other) {
        if ((mask & 2) != 0) {
            detail = activity.weekCardDetail;
        }
        return activity.findConfigByPrice(price, detail);
    }

    /**
     * Returns the first config whose price, truncated to int, equals the tier, e.g. 38.9 matches
     * 38 but 37.99 does not; a null detail, a null list or no match gives null.
     */
    public final WeekCardConfigBean findConfigByPrice(int price, WeekCardDetailBean detail) {
        if (detail == null) {
            return null;
        }

        ArrayList<WeekCardConfigBean> configList = detail.getList();
        if (configList == null) {
            return null;
        }

        WeekCardConfigBean result = null;
        Iterator<WeekCardConfigBean> iterator = configList.iterator();
        while (iterator.hasNext()) {
            WeekCardConfigBean item = iterator.next();
            if ((int) item.getPrice() == price) {
                return item;
            }
        }

        return result;
    }

    /**
     * Fast repeat taps are dropped; the 38 tier opens the pay dialog only when the cached detail
     * has a matching config, otherwise the tap does nothing.
     */
    public static void onBuy38Click(WeekCardActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        WeekCardConfigBean bean = findWeekCardConfigOrDefault(activity, 38, null, 2, null);
        if (bean != null) {
            activity.showPayDialog(bean);
        }
    }

    /**
     * Same as the 38 entry, for the 88 tier.
     */
    public static void onBuy88Click(WeekCardActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        WeekCardConfigBean bean = findWeekCardConfigOrDefault(activity, 88, null, 2, null);
        if (bean != null) {
            activity.showPayDialog(bean);
        }
    }

    /**
     * 购买入口统一处理：
     * 1. 普通周卡模式按传入价格查找接口配置；
     * 2. 特惠礼包模式转入礼包购买流程；
     * 3. 详情还在加载时挂起一次购买，详情返回后再继续。
     */
    public final void buyWeekCard(Integer price) {
        if (pageMode == PageMode.SPECIAL_PACK) {
            buySpecialPack();
            return;
        }

        if (price != null) {
            int targetPrice = price.intValue();
            WeekCardDetailBean detail = weekCardDetail;
            // Only one pending price is kept: a second buy before the detail arrives overwrites
            // the first, and applyWeekCardDetail retries just the latest.
            if (detail == null) {
                pendingPrice = price;
                getWalletViewModel().loadWeekCardDetail();
                return;
            }

            WeekCardConfigBean selectedConfig = findConfigByPrice(targetPrice, detail);
            if (selectedConfig == null) {
                // The detail is loaded but has no config for this price, e.g. a price of 50 from
                // the page, so no dialog opens.
                KotlinUtilKt.showToast("周卡配置加载中，请稍后再试", false, 1, null);
                return;
            }

            showPayDialog(selectedConfig);
        } else {
            KotlinUtilKt.showToast("请选择购买档位", false, 1, null);
        }
    }

    /**
     * 特惠礼包购买入口：
     * 1. 详情未加载时先请求详情并提示；
     * 2. 活动未开启或已开通时只提示；
     * 3. 否则由 SpecialPackDetailBean 拼出 WeekCardConfigBean 并弹出支付。
     */
    public final void buySpecialPack() {
        SpecialPackDetailBean detail = specialPackDetail;
        if (detail == null) {
            // The detail is requested here, but unlike the week card path no buy is queued, so the
            // buy must be repeated after it loads.
            getWalletViewModel().loadSpecialPackDetail();
            KotlinUtilKt.showToast("礼包配置加载中，请稍后再试", false, 1, null);
            return;
        }

        // 礼包名称和奖励类型文案仅用于提示。
        String packName = UserSession.resolveSpecialPackName(detail.getPackName(), detail.getRewardType(), detail.getTotalDays());
        String rewardTypeText = UserSession.resolveRewardTypeName(detail.getRewardType());

        // Any enable value other than 1 stops here, even when the pack is already purchased.
        if (detail.getEnable() != 1) {
            KotlinUtilKt.showToast("" + packName + "活动暂未开启", false, 1, null);
            return;
        }

        // Already purchased, or canBuy anything but 1, both end here with the same daily-reward
        // toast.
        if (detail.getPurchased() == 1 || detail.getCanBuy() != 1) {
            KotlinUtilKt.showToast("你已开通" + packName + "，本期每天登录可领" + rewardTypeText, false, 1, null);
            return;
        }

        buildSpecialPackConfigAndPay();
    }

    public final void buildSpecialPackConfigAndPay() {
        SpecialPackDetailBean detail = specialPackDetail;
        String rewardType = detail != null ? detail.getRewardType() : null;
        // A null or blank reward type falls back to the UserSession default before it is
        // normalized into the scene checked below.
        if (rewardType == null || StringsKt.isBlank(rewardType)) {
            rewardType = UserSession.getDefaultRewardType();
        }
        String rewardScene = UserSession.normalizeRewardType(rewardType);
        String packName = UserSession.resolveSpecialPackName(detail != null ? detail.getPackName() : null, detail != null ? detail.getRewardType() : null, detail != null ? Integer.valueOf(detail.getTotalDays()) : null);

        // 奖励总数 = 天数 × 每日数量，未配置或不大于 0 时使用默认值。
        int totalDays = detail != null && detail.getTotalDays() > 0 ? detail.getTotalDays() : UserSession.getDefaultTotalDays();
        // Values of 0 or less are replaced by UserSession defaults, e.g. a detail with totalDays 0
        // uses the default day count.
        int dailyAmount = detail != null && detail.getDailyAmount() > 0 ? detail.getDailyAmount() : UserSession.getDefaultDailyAmount();
        // Each factor is also floored at 1 before multiplying, e.g. 7 days at 20 per day gives
        // 140.
        long totalRewardCount = RangesKt.coerceAtLeast(totalDays, 1) * RangesKt.coerceAtLeast(dailyAmount, 1);

        // For CHAT_CARD the total goes into the second count argument and 0 into the first; any
        // other scene does the reverse.
        boolean isChatCardScene = Intrinsics.areEqual(rewardScene, "CHAT_CARD");
        // Price and original price come from the detail when present, otherwise from UserSession
        // defaults.
        WeekCardConfigBean autoConfig = new WeekCardConfigBean(CollectionsKt.emptyList(), "", "", 1L, packName, (detail != null ? detail.getPrice() : UserSession.getDefaultPrice()), (detail != null ? detail.getOriginalPrice() : UserSession.getDefaultOriginalPrice()), 0.0, isChatCardScene ? 0L : totalRewardCount, isChatCardScene ? totalRewardCount : 0L, 1, 1);
        // The already-active check in showPayDialog applies only to WEEK_CARD, so this config
        // always reaches the dialog.
        showPayDialog(autoConfig);
    }

    /**
     * Fast repeat taps are dropped before signing in.
     */
    public static void onSignClick(WeekCardActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        activity.signWeekCard();
    }

    public final void applyWeekCardDetail(WeekCardDetailBean response) {
        weekCardDetail = response;
        // The entry flag is on when a card is active or purchase is enabled; this method only ever
        // sets the active flag to true and leaves it alone otherwise.
        UserSession.INSTANCE.setWeekCardEntryEnabled(response.getActive() == 1 || response.getEnable() == 1);
        if (response.getActive() == 1) {
            UserSession.INSTANCE.setWeekCardActive(true);
        }

        // An empty recent text falls back to a fixed sample line.
        String recentText = response.getRecentText();
        ((UserActWeekCardLayBinding) getBinding()).tvRecent.setText(recentText.length() == 0 ? "恭喜XY充值了特惠周卡38元礼包" : recentText);

        // Tiers are found by integer prices 38 and 88, and each binds to its own native button and
        // original-price label.
        WeekCardConfigBean config38 = findConfigByPrice(38, response);
        WeekCardConfigBean config88 = findConfigByPrice(88, response);

        bindPriceButton(((UserActWeekCardLayBinding) getBinding()).tvBuy38, ((UserActWeekCardLayBinding) getBinding()).tvOriginalPrice38, config38, response);
        bindPriceButton(((UserActWeekCardLayBinding) getBinding()).tvBuy88, ((UserActWeekCardLayBinding) getBinding()).tvOriginalPrice88, config88, response);
        bindSignState(response);

        // H5 已加载时实时同步动态文字；尚未 onPageFinished 时会在 onPageFinished 再次补发。
        pushWeekCardState(response);

        // The pending price is cleared before the retry, so a retry that still finds no config
        // shows a toast rather than queueing again.
        Number number = pendingPrice;
        if (number != null) {
            int price = number.intValue();
            pendingPrice = null;
            buyWeekCard(Integer.valueOf(price));
        }
    }

    public final void applySpecialPackDetail(SpecialPackDetailBean response) {
        specialPackDetail = response;
        // Because && binds tighter than ||, this reads as active, or enabled and not purchased;
        // e.g. enable 1, active 0, purchased 1 gives false.
        boolean hasEffectiveGame = response.getActive() == 1 || response.getEnable() == 1 && response.getPurchased() != 1;
        boolean shouldFollowPack = false;
        UserSession.INSTANCE.setSpecialPackEntryEnabled(hasEffectiveGame);

        // The can-buy flag needs all four conditions: enabled, not active, not purchased and
        // canBuy 1.
        if (response.getEnable() == 1 && response.getActive() != 1 && response.getPurchased() != 1 && response.getCanBuy() == 1) {
            shouldFollowPack = true;
        }
        UserSession.INSTANCE.setSpecialPackCanBuy(shouldFollowPack);

        // H5 已加载时实时同步动态文字；尚未 onPageFinished 时会在 onPageFinished 再次补发。
        pushSpecialPackState(response);
    }

    public final void bindSignState(WeekCardDetailBean response) {
        View signRow = ((UserActWeekCardLayBinding) getBinding()).layoutSign;
        int activeVisibility;

        if (response.getActive() == 1) {
            activeVisibility = 0;
        } else {
            activeVisibility = 8;
        }
        signRow.setVisibility(activeVisibility);
        // For an inactive card the row is hidden and the method returns, leaving the sign text and
        // button as they were.
        if (response.getActive() != 1) {
            return;
        }

        // The button is enabled and fully opaque only when canSign is 1; otherwise it is dimmed to
        // 0.55 and disabled, so onSignClick is not reached.
        boolean canSign = response.getCanSign() == 1;
        String signText = buildSignText(response);
        ((UserActWeekCardLayBinding) getBinding()).tvSignText.setText(signText);

        String buttonText = "已处理";
        if (canSign) {
            buttonText = "立即签到";
        }

        float alpha;
        if (canSign) {
            alpha = 1.0f;
        } else {
            alpha = 0.55f;
        }
        ((UserActWeekCardLayBinding) getBinding()).tvSign.setText(buttonText);
        ((UserActWeekCardLayBinding) getBinding()).tvSign.setAlpha(alpha);
        ((UserActWeekCardLayBinding) getBinding()).tvSign.setEnabled(canSign);
    }

    /**
     * Days of 1 or less and days above 7 get fixed texts, so the clamp to 1..7 never changes a day
     * that reaches the day texts; e.g. currentDay 3 with canSign 1 gives 周卡第3天，今日可签到领取.
     */
    public final String buildSignText(WeekCardDetailBean response) {
        int currentDay = RangesKt.coerceIn(response.getCurrentDay(), 1, 7);
        boolean canSign = response.getCanSign() == 1;
        if (response.getCurrentDay() <= 1) {
            return "周卡第1天奖励已在购买后发放";
        }

        if (response.getCurrentDay() > 7) {
            return "周卡周期已结束";
        }

        if (canSign) {
            return "周卡第" + currentDay + "天，今日可签到领取";
        }

        return "周卡第" + currentDay + "天，今日奖励已领取或已过期";
    }

    /**
     * The high tier is a price of 88 or an original price of 388, both truncated to int; it yields
     * 500 coins and 3 video cards, while any other config yields 100 and 2.
     */
    public final String buildRewardText(WeekCardConfigBean config) {
        boolean isHighTier = (int) config.getPrice() == 88 || (int) config.getOriginalPrice() == 388;
        int coinAmount = isHighTier ? 500 : 100;
        int videoCardAmount = isHighTier ? 3 : 2;
        return "第1天奖励" + coinAmount + "金币、视频卡" + videoCardAmount + "张已发放，剩余奖励请在7天内每天进入周卡页签到领取，过期未领将作废。";
    }

    /**
     * Does nothing without a dialog or a selected config. A channel shows as checked only when it
     * is both selected and allowed, so a config with wxPay 0 shows neither icon checked while
     * rechargeType is WX_APP; unavailable rows fade to 0.45.
     */
    public final void updatePayMethodIcons(Dialog dialog) {
        WeekCardConfigBean config;

        if (dialog != null && (config = weekCardConfig) != null) {
            // 只切换支付方式的选中图标和可用状态的透明度。
            boolean wxAvailable = config.getWxPay() != 0;
            boolean aliAvailable = config.getAliPay() != 0;
            boolean wxChecked = rechargeType == RechargeConstant.RechargeEnum.WX_APP && wxAvailable;
            boolean aliChecked = rechargeType == RechargeConstant.RechargeEnum.ALIPAY_APP && aliAvailable;

            ImageView wxIcon = (ImageView) dialog.findViewById(R.id.iv_wx_select);
            if (wxIcon != null) {
                int wxIconRes;
                if (wxChecked) {
                    wxIconRes = R.mipmap.ic_pay_selected;
                } else {
                    wxIconRes = R.mipmap.ic_pay_unselected;
                }
                wxIcon.setImageResource(wxIconRes);
            }

            ImageView aliIcon = (ImageView) dialog.findViewById(R.id.iv_ali_select);
            if (aliIcon != null) {
                int aliIconRes;
                if (aliChecked) {
                    aliIconRes = R.mipmap.ic_pay_selected;
                } else {
                    aliIconRes = R.mipmap.ic_pay_unselected;
                }
                aliIcon.setImageResource(aliIconRes);
            }

            float wxRowAlpha;
            LinearLayout wxRow = (LinearLayout) dialog.findViewById(R.id.ll_wx_pay);
            if (wxRow != null) {
                if (wxAvailable) {
                    wxRowAlpha = 1.0f;
                } else {
                    wxRowAlpha = 0.45f;
                }
                wxRow.setAlpha(wxRowAlpha);
            }

            float aliRowAlpha;
            LinearLayout aliRow = (LinearLayout) dialog.findViewById(R.id.ll_ali_pay);
            if (aliRow != null) {
                if (aliAvailable) {
                    aliRowAlpha = 1.0f;
                } else {
                    aliRowAlpha = 0.45f;
                }
                aliRow.setAlpha(aliRowAlpha);
            }
        }
    }

    public final void updateAgreementIcon(Dialog dialog) {
        if (dialog != null) {
            // 协议勾选状态由图标表达。
            ImageView iconView = (ImageView) dialog.findViewById(R.id.iv_agreement_select);
            if (iconView != null) {
                int iconRes;
                if (agreementChecked) {
                    iconRes = R.drawable.ic_agreement_selected;
                } else {
                    iconRes = R.drawable.ic_agreement_unselected;
                }
                iconView.setImageResource(iconRes);
            }
        }
    }

    public final boolean handleAppUrl(String url) {
        if (!StringsKt.startsWith(url, "app://", true)) {
            return false;
        }

        Object parsedObject;
        // A parse failure is kept as a Kotlin Result failure and turned into null below, which
        // ends the method with the URL consumed.
        try {
            parsedObject = (Object) (Uri.parse(url));
        } catch (Throwable th) {
            parsedObject = (Object) (ResultKt.createFailure(th));
        }

        boolean hasError = (parsedObject instanceof Result.Failure);
        Uri uri = (Uri) (hasError ? null : parsedObject);
        if (uri == null) {
            return true;
        }

        String host = uri.getHost();
        if (host == null) {
            host = "";
        }

        // Host and action are lowercased with Locale.ROOT so matching does not depend on the
        // device language.
        Locale rootLocale = Locale.ROOT;
        String deepLinkHost = host.toLowerCase(rootLocale);
        String action = uri.getQueryParameter("action");
        if (action == null) {
            action = "";
        }
        String deepLinkAction = action.toLowerCase(rootLocale);

        if (Intrinsics.areEqual(deepLinkHost, "weekcard-buy") || Intrinsics.areEqual(deepLinkHost, "weekcardpay") || Intrinsics.areEqual(deepLinkHost, "weekcard") && Intrinsics.areEqual(deepLinkAction, "buy")) {
            String priceText = uri.getQueryParameter("price");
            buyWeekCard(priceText != null ? StringsKt.toIntOrNull(priceText) : null);
            return true;
        }

        // Each later command accepts a hyphenated host, or the plain host with a matching action,
        // in the same way as buy.
        if (Intrinsics.areEqual(deepLinkHost, "weekcard-sign") || Intrinsics.areEqual(deepLinkHost, "weekcard") && Intrinsics.areEqual(deepLinkAction, "sign")) {
            signWeekCard();
            return true;
        }

        if (Intrinsics.areEqual(deepLinkHost, "specialpack-buy") || Intrinsics.areEqual(deepLinkHost, "specialpack") && Intrinsics.areEqual(deepLinkAction, "buy")) {
            buySpecialPack();
            return true;
        }

        if (Intrinsics.areEqual(deepLinkHost, "specialpack-receive") || Intrinsics.areEqual(deepLinkHost, "specialpack") && Intrinsics.areEqual(deepLinkAction, "receive")) {
            String stepText = uri.getQueryParameter("step");
            receiveSpecialPackReward(stepText != null ? StringsKt.toIntOrNull(stepText) : null);
            return true;
        }

        if (Intrinsics.areEqual(deepLinkHost, "specialpack-close") || Intrinsics.areEqual(deepLinkHost, "specialpack") && Intrinsics.areEqual(deepLinkAction, "close")) {
            finish();
            return true;
        }

        if (Intrinsics.areEqual(deepLinkHost, "weekcard-close") || Intrinsics.areEqual(deepLinkHost, "weekcard") && Intrinsics.areEqual(deepLinkAction, "close")) {
            finish();
            return true;
        }

        return true;
    }

    public static void onCloseClick(WeekCardActivity activity, View view) {
        activity.finish();
    }

    public final void pushWeekCardState(WeekCardDetailBean response) {
        if (!isPageLoaded) {
            return;
        }

        try {
            // 约定 H5 入口：window.renderWeekCardState(statePayload)。
            // H5 自己决定按钮样式、规则文案、签到表现；这里只提供结构化状态。
            WeekCardConfigBean config38 = findConfigByPrice(38, response);
            // Both tiers are always sent; a tier with no config goes out as disabled with the
            // not-available text, the same texts the native buttons show.
            WeekCardConfigBean config88 = findConfigByPrice(88, response);

            JSONObject payload = new JSONObject();
            payload.put("active", response.getActive());
            payload.put("canSign", response.getCanSign());
            payload.put("currentDay", response.getCurrentDay());
            payload.put("recentText", response.getRecentText());
            payload.put("signText", buildSignText(response));
            payload.put("price38", buildPriceJson(config38, response));
            payload.put("price88", buildPriceJson(config88, response));

            // The guard makes a page without renderWeekCardState ignore the call; the payload's
            // JSON text is embedded directly as the argument.
            String script = "window.renderWeekCardState && window.renderWeekCardState(" + payload + ");";
            ((UserActWeekCardLayBinding) getBinding()).webView.evaluateJavascript(script, null);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void pushSpecialPackState(SpecialPackDetailBean response) {
        if (!isPageLoaded) {
            return;
        }

        try {
            // 约定 H5 入口：window.renderSpecialPackState(statePayload)。
            JSONArray rewards = new JSONArray();
            // Each reward becomes one JSON object with its ids, thresholds, card counts, status
            // and times, kept in list order.
            Iterator<SpecialPackRewardBean> iterator = response.getRewards().iterator();
            while (iterator.hasNext()) {
                SpecialPackRewardBean reward = iterator.next();

                JSONObject rewardJson = new JSONObject();
                rewardJson.put("id", reward.getId());
                rewardJson.put("dayNo", reward.getDayNo());
                rewardJson.put("stepNo", reward.getStepNo());
                rewardJson.put("requiredSeconds", reward.getRequiredSeconds());
                rewardJson.put("videoCardNum", reward.getVideoCardNum());
                rewardJson.put("chatCardNum", reward.getChatCardNum());
                rewardJson.put("matchCouponNum", reward.getMatchCouponNum());
                rewardJson.put("receiveStatus", reward.getReceiveStatus());
                rewardJson.put("receiveTime", reward.getReceiveTime());
                rewardJson.put("expireTime", reward.getExpireTime());
                rewards.put(rewardJson);
            }

            JSONObject payload = new JSONObject();
            payload.put("enable", response.getEnable());
            payload.put("active", response.getActive());
            payload.put("purchased", response.getPurchased());
            payload.put("canBuy", response.getCanBuy());
            payload.put("currentDay", response.getCurrentDay());
            payload.put("todayOnlineSeconds", response.getTodayOnlineSeconds());
            payload.put("canReceive", response.getCanReceive());
            payload.put("recentText", response.getRecentText());
            payload.put("ruleText", response.getRuleText());
            payload.put("price", response.getPrice());
            payload.put("originalPrice", response.getOriginalPrice());
            payload.put("startTime", response.getStartTime());
            payload.put("endTime", response.getEndTime());
            // A blank reward type, and a daily amount or day count of 0 or less, are replaced by
            // the same UserSession defaults that buildSpecialPackConfigAndPay uses for the order.
            String payloadRewardType = response.getRewardType();
            if (StringsKt.isBlank(payloadRewardType)) {
                payloadRewardType = UserSession.getDefaultRewardType();
            }
            payload.put("rewardType", payloadRewardType);
            payload.put("packName", UserSession.resolveSpecialPackName(response.getPackName(), response.getRewardType(), Integer.valueOf(response.getTotalDays())));
            payload.put("dailyAmount", response.getDailyAmount() > 0 ? response.getDailyAmount() : UserSession.getDefaultDailyAmount());
            payload.put("totalDays", response.getTotalDays() > 0 ? response.getTotalDays() : UserSession.getDefaultTotalDays());
            payload.put("rewards", rewards);

            String script = "window.renderSpecialPackState && window.renderSpecialPackState(" + payload + ");";
            ((UserActWeekCardLayBinding) getBinding()).webView.evaluateJavascript(script, null);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Mirrors bindPriceButton for the page: a missing config is disabled with empty old-price
     * text, otherwise disabled follows active, so while any card is active both tiers are
     * disabled.
     */
    public final JSONObject buildPriceJson(WeekCardConfigBean config, WeekCardDetailBean detail) throws JSONException {
        // 价格按钮的显示文本和可用状态，供 H5 渲染。
        JSONObject jsonObject = new JSONObject();
        if (config == null) {
            jsonObject.put("buyText", "暂不可购买");
            jsonObject.put("oldText", "");
            jsonObject.put("disabled", true);
            return jsonObject;
        }

        jsonObject.put("buyText", buildBuyButtonText(config, detail));
        jsonObject.put("oldText", "原价" + formatPrice(config.getOriginalPrice()) + "元");
        jsonObject.put("disabled", detail.getActive() == 1);
        return jsonObject;
    }

    public final String appendWebParams(String url) {
        try {
            Uri uri = Uri.parse(url);
            // The s parameter carries the current time in milliseconds, so each load URL differs.
            // If parsing or building throws, the unmodified URL is loaded without timestamp or
            // token.
            Uri.Builder builder = uri.buildUpon()
                    .appendQueryParameter("s", String.valueOf(System.currentTimeMillis()));
            // 仅向应用自身配置的页面域名附带登录凭证。
            if (isAppPageHost(uri)) {
                builder.appendQueryParameter("userToken", UserSession.INSTANCE.getUserToken());
            }
            return builder.build().toString();
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * A URL counts as an app page only when both its host and scheme match, ignoring case, those
     * of the configured week card page URL or the web base URL; a URL without host or scheme never
     * matches, and the same host over http does not match an https base.
     */
    private boolean isAppPageHost(Uri uri) {
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (host == null || scheme == null) {
            return false;
        }
        // A null page URL is skipped below; a null webBaseUrl becomes the text null, which parses
        // to a Uri with no host and matches nothing.
        String[] bases = {UserSession.INSTANCE.getWeekCardPageUrl(), String.valueOf(ServerUrls.webBaseUrl)};
        for (String base : bases) {
            if (base == null) {
                continue;
            }
            Uri baseUri = Uri.parse(base.trim());
            if (host.equalsIgnoreCase(baseUri.getHost()) && scheme.equalsIgnoreCase(baseUri.getScheme())) {
                return true;
            }
        }
        return false;
    }

    public static final void relayWxPayResult(WeekCardActivity activity, PayResBean response) {
        activity.handleWxPayResult(response);
    }

    public static final void relayAliPayResult(WeekCardActivity activity, PayResBean response) {
        activity.handleAliPayResult(response);
    }

    public final void showPayDialog(WeekCardConfigBean config) {
        WeekCardDetailBean detail = weekCardDetail;
        // Only week card mode refuses while a card is active; special pack configs pass this
        // check.
        if (pageMode == PageMode.WEEK_CARD && detail != null && detail.getActive() == 1) {
            KotlinUtilKt.showToast("你已购买周卡，本期结束后可再次购买", false, 1, null);
            return;
        }

        weekCardConfig = config;
        agreementChecked = true;
        // The initial channel is WeChat if allowed, else Alipay if allowed, else WeChat anyway;
        // with neither allowed, startPay then refuses with the WeChat toast.
        rechargeType = config.getWxPay() != 0 ? RechargeConstant.RechargeEnum.WX_APP : (config.getAliPay() != 0 ? RechargeConstant.RechargeEnum.ALIPAY_APP : RechargeConstant.RechargeEnum.WX_APP);

        // Dismisses any earlier dialog so only one pay dialog is open at a time.
        Dialog currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        // Every listener below captures this appDialog and the passed config instead of rereading
        // the fields.
        AppDialog appDialog = new AppDialog(this, com.torletor.lib_resources.R.style.ShareDialog);
        appDialog.setContentView(R.layout.dialog_week_card_pay);
        appDialog.setCanceledOnTouchOutside(true);
        dialog = appDialog;

        // 关闭按钮只关闭支付弹窗，不关闭周卡页面。
        ImageView closeDialog = (ImageView) appDialog.findViewById(R.id.iv_dialog_close);
        if (closeDialog != null) {
            closeDialog.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    WeekCardActivity.dismissDialog(appDialog, view);
                }
            });
        }

        // The agreement text opens the help page, while the agreement row and its icon toggle the
        // flag.
        TextView helpCenter = (TextView) appDialog.findViewById(R.id.tv_agreement);
        if (helpCenter != null) {
            helpCenter.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    WeekCardActivity.openRechargeHelp(view);
                }
            });
        }

        LinearLayout agreement = (LinearLayout) appDialog.findViewById(R.id.ll_agreement);
        if (agreement != null) {
            agreement.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    WeekCardActivity.onAgreementRowClick(WeekCardActivity.this, appDialog, view);
                }
            });
        }

        ImageView agreementToggle = (ImageView) appDialog.findViewById(R.id.iv_agreement_select);
        if (agreementToggle != null) {
            agreementToggle.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    WeekCardActivity.onAgreementToggleClick(WeekCardActivity.this, appDialog, view);
                }
            });
        }

        LinearLayout wxMethod = (LinearLayout) appDialog.findViewById(R.id.ll_wx_pay);
        if (wxMethod != null) {
            wxMethod.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    WeekCardActivity.onWxPayClick(config, WeekCardActivity.this, appDialog, view);
                }
            });
        }

        LinearLayout aliMethod = (LinearLayout) appDialog.findViewById(R.id.ll_ali_pay);
        if (aliMethod != null) {
            aliMethod.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    WeekCardActivity.onAliPayClick(config, WeekCardActivity.this, appDialog, view);
                }
            });
        }

        TextView payButton = (TextView) appDialog.findViewById(R.id.tv_pay);
        if (payButton != null) {
            payButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    WeekCardActivity.onPayButtonClick(WeekCardActivity.this, view);
                }
            });
        }

        appDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                WeekCardActivity.onDialogDismissed(WeekCardActivity.this, appDialog, dialogInterface);
            }
        });

        // Icons are set before showing so the dialog opens with the current channel and the
        // agreement checked.
        updatePayMethodIcons(appDialog);
        updateAgreementIcon(appDialog);
        appDialog.show();

        // Transparent background, dim behind at 0.58, anchored to the bottom (gravity 80), full
        // width and content height.
        Window window = appDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(2);
            window.setDimAmount(0.58f);
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    public static void dismissDialog(AppDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Opens a help page path under ServerUrls.webBaseUrl through Navigator.
     */
    public static void openRechargeHelp(View view) {
        Navigator.openUrl(Navigator.INSTANCE, ServerUrls.webBaseUrl + "/czxy.html", true, null, 4, null);
    }

    /**
     * Tapping the row or the icon both flip the same flag.
     */
    public static void onAgreementRowClick(WeekCardActivity activity, AppDialog dialog, View view) {
        activity.toggleAgreement(dialog);
    }

    public static void onAgreementToggleClick(WeekCardActivity activity, AppDialog dialog, View view) {
        activity.toggleAgreement(dialog);
    }

    public final void toggleAgreement(Dialog dialog) {
        agreementChecked = !agreementChecked;
        updateAgreementIcon(dialog);
    }

    /**
     * A channel the config disallows only shows a toast and leaves the current selection and icons
     * unchanged, as onAliPayClick does for Alipay.
     */
    public static void onWxPayClick(WeekCardConfigBean config, WeekCardActivity activity, AppDialog dialog, View view) {
        if (config.getWxPay() == 0) {
            KotlinUtilKt.showToast("当前周卡暂不支持微信支付", false, 1, null);
            return;
        }

        activity.rechargeType = RechargeConstant.RechargeEnum.WX_APP;
        activity.updatePayMethodIcons(dialog);
    }

    public static void onAliPayClick(WeekCardConfigBean config, WeekCardActivity activity, AppDialog dialog, View view) {
        if (config.getAliPay() == 0) {
            KotlinUtilKt.showToast("当前周卡暂不支持支付宝支付", false, 1, null);
            return;
        }

        activity.rechargeType = RechargeConstant.RechargeEnum.ALIPAY_APP;
        activity.updatePayMethodIcons(dialog);
    }

    /**
     * Fast repeat taps are dropped before startPay runs its checks and places an order.
     */
    public static void onPayButtonClick(WeekCardActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        activity.startPay();
    }

    /**
     * The identity check keeps a late dismissal of an older dialog from clearing the field that
     * now holds a newer one.
     */
    public static void onDialogDismissed(WeekCardActivity activity, AppDialog dialog, DialogInterface dialogInterface) {
        if (Intrinsics.areEqual(activity.dialog, dialog)) {
            activity.dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Dialog currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        dialog = null;

        // The JavaScript interfaces and the page client are removed and loading is stopped before
        // destroy, so the page's bridge calls and link handling no longer reach this activity.
        WebView webView = ((UserActWeekCardLayBinding) getBinding()).webView;
        webView.removeJavascriptInterface("WeekCardBridge");
        webView.removeJavascriptInterface("SpecialPackBridge");
        webView.stopLoading();
        webView.setWebViewClient(new WebViewClient());
        webView.destroy();

        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back (keyCode 4) steps back in the WebView history while there is any; only with no history
     * does the key reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && ((UserActWeekCardLayBinding) getBinding()).webView.canGoBack()) {
            ((UserActWeekCardLayBinding) getBinding()).webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the detail on every resume, on top of the first load from initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Only WeChat and Alipay events are handled. In special pack mode the pending flag in
     * UserSession is cleared first; then the detail reloads at once and again 1500 ms later
     * through the root view, and the delayed pass skips a finishing or destroyed activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void paySuccessEvent(PayResEvent event) {
        RechargeConstant.RechargeEnum eventTagEnum = event.getResTagEnum();
        if (eventTagEnum != RechargeConstant.RechargeEnum.WX_APP && eventTagEnum != RechargeConstant.RechargeEnum.ALIPAY_APP) {
            return;
        }

        if (pageMode == PageMode.SPECIAL_PACK) {
            UserSession.setSpecialPackPending(false);
        }

        refreshData();
        getBinding().getRoot().postDelayed(() -> refreshIfAlive(WeekCardActivity.this), 1500L);
    }

    public static void refreshIfAlive(WeekCardActivity activity) {
        boolean destroyed = activity.isFinishing() || activity.isDestroyed();
        if (!destroyed) {
            activity.refreshData();
        }
    }

    // 不声明受检异常，原样抛出。
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public final class WeekCardBridge {
        @JavascriptInterface
        public final void buy(final String price) {
            runOnUiThread(new Runnable() {
                public final void run() {
                    WeekCardActivity.WeekCardBridge.buyWeekCardFromJs(WeekCardActivity.this, price);
                }
            });
        }

        @JavascriptInterface
        public final void sign() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    WeekCardActivity.WeekCardBridge.signFromJs(WeekCardActivity.this);
                }
            });
        }

        @JavascriptInterface
        public final void close() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    WeekCardActivity.WeekCardBridge.finishFromJs(WeekCardActivity.this);
                }
            });
        }

        /**
         * A null or non-numeric price becomes null, which buyWeekCard answers with the choose-tier
         * toast; in special pack mode the price is ignored.
         */
        public static void buyWeekCardFromJs(WeekCardActivity activity, String price) {
            activity.buyWeekCard(price != null ? StringsKt.toIntOrNull(price) : null);
        }

        public static void signFromJs(WeekCardActivity activity) {
            activity.signWeekCard();
        }

        public static void finishFromJs(WeekCardActivity activity) {
            activity.finish();
        }
    }

    /**
     * Same posting pattern as WeekCardBridge for the pack actions; the step text is parsed in
     * receiveFromJs, so a non-numeric step ends in the choose-reward toast.
     */
    public final class SpecialPackBridge {
        @JavascriptInterface
        public final void buy() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    WeekCardActivity.SpecialPackBridge.buySpecialPackFromJs(WeekCardActivity.this);
                }
            });
        }

        @JavascriptInterface
        public final void receive(final String step) {
            runOnUiThread(new Runnable() {
                public final void run() {
                    WeekCardActivity.SpecialPackBridge.receiveFromJs(WeekCardActivity.this, step);
                }
            });
        }

        @JavascriptInterface
        public final void close() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    WeekCardActivity.SpecialPackBridge.closeFromJs(WeekCardActivity.this);
                }
            });
        }

        public static void buySpecialPackFromJs(WeekCardActivity activity) {
            activity.buySpecialPack();
        }

        public static void receiveFromJs(WeekCardActivity activity, String step) {
            activity.receiveSpecialPackReward(step != null ? StringsKt.toIntOrNull(step) : null);
        }

        public static void closeFromJs(WeekCardActivity activity) {
            activity.finish();
        }
    }
}
