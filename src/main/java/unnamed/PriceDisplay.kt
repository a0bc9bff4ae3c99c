package unnamed

import com.torletor.lib_http.bean.RechargeRetentionDisplayBean

/** An order's price as the pay-wait dialog shows it, with the coins the tier brings (its base and with the gift) when it says. */
class PriceDisplay(val price: String, val baseCoins: Long, val totalCoins: Long) {
    companion object {
        /** None without a price: no wait dialog is shown then. */
        fun create(price: String?, retentionDisplay: RechargeRetentionDisplayBean?): PriceDisplay? =
            price?.takeIf { it.isNotBlank() }?.let { PriceDisplay(it, retentionDisplay?.base ?: 0L, retentionDisplay?.total ?: 0L) }
    }
}
