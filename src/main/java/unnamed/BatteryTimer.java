/*
 * Arms a five-minute (300000 ms) one-shot timeout only while the device is on battery, using a
 * Handler bound to the looper of the constructing thread and a receiver for battery-change
 * broadcasts. start registers the receiver and arms the timer; stop cancels it and unregisters.
 * Each broadcast posts its plug state through the same handler to setUnplugged, which re-arms or
 * cancels the timer.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

// Schedules the timeout task while the device runs on battery; every battery broadcast restarts the timer.
public final class BatteryTimer {
   public final Context context;
   public final BroadcastReceiver receiver;
   public Runnable timeoutTask;
   public Handler handler;
   public static final long timeoutMillis = 300000L;
   public boolean isUnplugged;
   public boolean isRegistered = false;
   public static final String TAG = "ps5";

   public BatteryTimer(Context context, Runnable timeoutTask) {
      super();
      this.context = context;
      this.timeoutTask = timeoutTask;
      this.receiver = new BatteryReceiver();
      this.handler = new Handler();
   }

   public void start() {
      this.register();
      // isUnplugged starts false, so nothing is posted here until the first battery broadcast
      // arrives; that broadcast is sticky, so it normally comes right after registering.
      this.restartTimer();
   }

   public void stop() {
      this.cancelTimer();
      this.unregister();
   }

   public void restartTimer() {
      this.cancelTimer();
      if (this.isUnplugged) {
         this.handler.postDelayed(this.timeoutTask, timeoutMillis);
      }

   }

   public final void cancelTimer() {
      // A null token removes every pending callback on this handler, including queued plug-state
      // updates from the receiver, not only the timeout task.
      this.handler.removeCallbacksAndMessages(null);
   }

   public final void setUnplugged(boolean unplugged) {
      this.isUnplugged = unplugged;
      // Before registration the state is only stored.
      if (this.isRegistered) {
         this.restartTimer();
      }

   }

   public final void register() {
      if (!this.isRegistered) {
         this.context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
         this.isRegistered = true;
      }
   }

   public final void unregister() {
      if (this.isRegistered) {
         this.context.unregisterReceiver(this.receiver);
         this.isRegistered = false;
      }
   }

   public static void dispatchUnplugged(BatteryTimer timer, boolean unplugged) {
      timer.setUnplugged(unplugged);
   }

   public static Handler getHandler(BatteryTimer timer) {
      return timer.handler;
   }

   public final class BatteryReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            int plugged = intent.getIntExtra("plugged", -1);
            // 0 means on battery; -1 is the default when the extra is missing, and it is also
            // treated as unplugged.
            boolean isUnplugged = plugged <= 0;
            BatteryTimer.getHandler(BatteryTimer.this).post(() -> {
               BatteryTimer.dispatchUnplugged(BatteryTimer.this, isUnplugged);
            });
         }

      }
   }
}
