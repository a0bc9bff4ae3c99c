/*
 * The countdown repeats itself each second until the deadline. Any dismissal, whether from the
 * close button or the deadline, stops the countdown and runs onClose. Retry does not close the
 * dialog.
 */
package unnamed

import android.app.Dialog
import android.os.SystemClock
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.R

/**
 * The pay-result wait dialog of RechargePayHelper: the order's price (and its coins), the time left to pay it
 * again, its retry (重新支付) and its close (关闭). It closes itself at the deadline.
 */
class PayWaitDialog(
    activity: FragmentActivity,
    private val priceDisplay: PriceDisplay,
    private val deadlineMs: Long,
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
) : Dialog(activity) {
    private lateinit var countdown: TextView
    private val tick = object : Runnable {
        override fun run() {
            // deadlineMs must be on the elapsedRealtime clock. Whole seconds are rounded down: 125
            // 500 ms left shows as 2 minutes 5 seconds.
            val left = (deadlineMs - SystemClock.elapsedRealtime()) / 1_000L
            // At or past the deadline the dialog dismisses instead of reposting, which runs the
            // dismiss listener.
            if (left <= 0) return dismiss()
            countdown.text = context.getString(R.string.pay_wait_left, left / 60, left % 60)
            countdown.postDelayed(this, 1_000L)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_wait)
        countdown = findViewById(R.id.tvPayWaitCountdown)
        findViewById<TextView>(R.id.tvPayWaitPrice).text = if (priceDisplay.totalCoins > 0)
            context.getString(R.string.pay_wait_price_coins, priceDisplay.price, priceDisplay.totalCoins)
        else context.getString(R.string.pay_wait_price, priceDisplay.price)
        findViewById<TextView>(R.id.btnPayWaitRetry).setOnClickListener { onRetry() }
        findViewById<TextView>(R.id.btnPayWaitClose).setOnClickListener { dismiss() }
        // Every way of closing passes through here, so pending ticks are removed before onClose
        // runs.
        setOnDismissListener {
            countdown.removeCallbacks(tick)
            onClose()
        }
        // The first tick runs at once so the countdown is never blank for the first second.
        tick.run()
    }
}
