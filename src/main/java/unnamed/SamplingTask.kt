package unnamed

// Refreshes the card countdown every 100 ms while ticking is scheduled
class SamplingTask(val holder: VipCardHolder) : Runnable {
    override fun run() {
        if (!holder.isTickScheduled) return
        VipCardUi.updateCountdownFor(holder, System.currentTimeMillis())
        holder.handler.postDelayed(this, 100L)
    }
}
