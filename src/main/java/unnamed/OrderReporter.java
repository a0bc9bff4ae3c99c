package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Keeps the order that was just placed as the pending recharge for the OpenInstall effect report,
 * and marks it ready when the payment succeeds; the registered callback then sends it
 * (OpenInstallReporter.tryReportRechargeEffectIfPending). Prices are in yuan, stored in fen.
 */
public final class OrderReporter {
    public interface Callback {
        void onRechargeEffectReady();
    }

    private static volatile Callback callback;

    private OrderReporter() {
    }

    public static void registerCallback(Callback cb) {
        callback = cb;
    }

    public static void report(String orderNum, String skuId, String price, String payWay) {
        reportOrder(orderNum, skuId, price, payWay);
    }

    public static void reportOrder(String orderNum, String skuId, String price, String payWay) {
        KeyValueStore2.putBoolean("openinstall_pending_recharge_ready", false);
        KeyValueStore2.putString("openinstall_pending_recharge_order_num", orderNum == null ? "" : orderNum);
        KeyValueStore2.putString("openinstall_pending_recharge_sku_id", skuId == null ? "" : skuId);
        KeyValueStore2.putLong("openinstall_pending_recharge_amount_fen", toFen(price));
        KeyValueStore2.putString("openinstall_pending_recharge_pay_way", payWay == null ? "" : payWay);
    }

    public static void onPaySuccess() {
        KeyValueStore2.putBoolean("openinstall_pending_recharge_ready", true);
        Callback cb = callback;
        if (cb != null) {
            cb.onRechargeEffectReady();
        }
    }

    static long toFen(String price) {
        if (TextUtils.isEmpty(price)) return 0L;
        try {
            return new BigDecimal(price.trim()).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
