/*
 * Reports an install-attribution registration and recharge effect points to the OpenInstall SDK at
 * most once per stored id, using KeyValueStore2 as the queue. Each method reads a pending marker
 * and clears it without calling the SDK when the stored reported id already matches. Otherwise it
 * calls the SDK, then stores the reported id and clears the marker. Store writes happen only after
 * the SDK call returns, so an exception leaves the marker in place and a later call retries.
 */
package com.ralbelia.pei.openinstall;

import android.text.TextUtils;

import com.fm.openinstall.OpenInstall;

import java.util.HashMap;
import java.util.Map;

import unnamed.KeyValueStore2;
import unnamed.Logger4;

public final class OpenInstallReporter {

    private static final String EFFECT_POINT_RECHARGE_COUNT_ID = "recharge_count";
    private static final String EFFECT_POINT_RECHARGE_AMOUNT_ID = "recharge_amount";

    private OpenInstallReporter() {
    }

    /**
     * A matching reported id means this user was already sent, so only the pending marker is
     * cleared; for example pending "42" with reported "42" makes no SDK call.
     */
    public static void tryReportRegisterIfPending() {
        String pendingUserId = KeyValueStore2.getString("openinstall_pending_register_userid");
        if (TextUtils.isEmpty(pendingUserId)) {
            return;
        }

        String reportedUserId = KeyValueStore2.getString("openinstall_register_reported_userid");
        if (pendingUserId.equals(reportedUserId)) {
            KeyValueStore2.putString("openinstall_pending_register_userid", "");
            return;
        }

        try {
            OpenInstall.reportRegister();
            KeyValueStore2.putString("openinstall_register_reported_userid", pendingUserId);
            KeyValueStore2.putString("openinstall_pending_register_userid", "");
            Logger4.info("OpenInstall_reportRegister_ok", "userId=" + pendingUserId);
        } catch (Throwable e) {
            Logger4.error("OpenInstall_reportRegister_err", String.valueOf(e.getMessage()));
        }
    }

    public static void tryReportRechargeEffectIfPending() {
        if (!KeyValueStore2.getBoolean("openinstall_pending_recharge_ready")) {
            return;
        }

        String orderNum = KeyValueStore2.getString("openinstall_pending_recharge_order_num");
        String skuId = KeyValueStore2.getString("openinstall_pending_recharge_sku_id");
        long amountFen = KeyValueStore2.getLong("openinstall_pending_recharge_amount_fen");
        String payWay = KeyValueStore2.getString("openinstall_pending_recharge_pay_way");

        // Nothing identifies or values the purchase, so the ready flag is dropped instead of
        // reporting an empty event.
        if (TextUtils.isEmpty(orderNum) && TextUtils.isEmpty(skuId) && amountFen <= 0L) {
            KeyValueStore2.putBoolean("openinstall_pending_recharge_ready", false);
            return;
        }

        // The order number is the dedup id when present; otherwise a composite is built, e.g.
        // skuId "vip1", 600 fen and payWay "alipay" give "vip1:600:alipay", and a null part
        // appears as the text null.
        String reportedOrderId = !TextUtils.isEmpty(orderNum)
                ? orderNum
                : skuId + ":" + amountFen + ":" + payWay;
        String reportedOrder = KeyValueStore2.getString("openinstall_recharge_reported_order_num");
        if (!TextUtils.isEmpty(reportedOrderId) && reportedOrderId.equals(reportedOrder)) {
            KeyValueStore2.putBoolean("openinstall_pending_recharge_ready", false);
            return;
        }

        // Only non-empty values go into extras, and the same map is attached to both effect
        // points.
        Map<String, String> extras = new HashMap<>();
        String userId = KeyValueStore2.getString("userLocal_UserId");
        if (!TextUtils.isEmpty(userId)) {
            extras.put("userId", userId);
        }
        if (!TextUtils.isEmpty(orderNum)) {
            extras.put("orderNum", orderNum);
        }
        if (!TextUtils.isEmpty(skuId)) {
            extras.put("skuId", skuId);
        }
        if (!TextUtils.isEmpty(payWay)) {
            extras.put("payWay", payWay);
        }
        if (amountFen > 0L) {
            extras.put("amountFen", String.valueOf(amountFen));
        }

        // The count point carries 1 and the amount point carries amountFen only when positive; if
        // either call throws, nothing is recorded, so a retry sends both again.
        try {
            if (!TextUtils.isEmpty(EFFECT_POINT_RECHARGE_COUNT_ID)) {
                OpenInstall.reportEffectPoint(EFFECT_POINT_RECHARGE_COUNT_ID, 1L, extras);
            }
            if (amountFen > 0L && !TextUtils.isEmpty(EFFECT_POINT_RECHARGE_AMOUNT_ID)) {
                OpenInstall.reportEffectPoint(EFFECT_POINT_RECHARGE_AMOUNT_ID, amountFen, extras);
            }

            KeyValueStore2.putString("openinstall_recharge_reported_order_num", reportedOrderId);
            KeyValueStore2.putBoolean("openinstall_pending_recharge_ready", false);
            Logger4.info("OpenInstall_reportEffect_ok", "order=" + reportedOrderId + ", amountFen=" + amountFen);
        } catch (Throwable e) {
            Logger4.error("OpenInstall_reportEffect_err", String.valueOf(e.getMessage()));
        }
    }
}
