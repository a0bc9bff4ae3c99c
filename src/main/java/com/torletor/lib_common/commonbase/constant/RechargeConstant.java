/*
 * Holds the recharge constants: a singleton instance and two enums, one naming the payment channel
 * and one tagging where a payment was started. Each enum exposes its constants through getEntries,
 * an EnumEntries list in declaration order.
 */
package com.torletor.lib_common.commonbase.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @Des 充值 常量
 */
public final class RechargeConstant {

    public static final RechargeConstant INSTANCE = new RechargeConstant();

    public enum RechargeEnum {
        DEF,
        WX_APP,     // 微信
        ALIPAY_APP; // 支付宝

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<RechargeEnum> getEntries() {
            return $ENTRIES;
        }
    }

    public enum PayTagEnum {
        PAY_DEF, /*默认*/
        PAY_WALLET,
        PAY_FIRST, /*首充*/
        PAY_POP,
        PAY_POP_VIP, /*vip*/
        PAY_WEEK_CARD, /*周卡*/
        PAY_SPECIAL_PACK, /*特价礼包*/
        PAY_GROUP_BUY, /*拼团*/
        PAY_DECORATION_MALL;

        /**
         * Built once when the enum class loads, so every getEntries call returns the same list.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<PayTagEnum> getEntries() {
            return $ENTRIES;
        }
    }

}
