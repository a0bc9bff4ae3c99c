package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator
import com.blankj.utilcode.util.Utils

/** The sound and the buzz of an in-app message notice: the device's notification sound, and the push channel's vibration pattern. */
object NotifyReminder {
    fun playSound() {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        RingtoneManager.getRingtone(Utils.getApp(), uri)?.play()
    }

    fun vibrate() {
        val vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createWaveform(PushNotificationHelper.VIBRATE_PATTERN, -1))
    }
}
