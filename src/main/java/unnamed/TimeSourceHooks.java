/*
 * Routes time reads, thread parking, task wrapping and task tracking through an optional
 * kotlinx.coroutines AbstractTimeSource held in a static field. When no source is installed, it
 * falls back to System clocks and LockSupport. Each method reads the hook once into a local, so
 * its null check and its call use the same object even if setHook runs in between. The notify
 * methods do nothing when no hook is installed.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class TimeSourceHooks {
   /**
    * Null means no hook; setHook and installHook both overwrite it, and setting null restores the
    * system defaults.
    */
   public static kotlinx.coroutines.AbstractTimeSource hook = null;

   public static final kotlinx.coroutines.AbstractTimeSource getHook() {
      return hook;
   }

   public static final void setHook(kotlinx.coroutines.AbstractTimeSource timeHook) {
      hook = timeHook;
   }

   public static final void installHook(kotlinx.coroutines.AbstractTimeSource timeHook) {
      setHook(timeHook);
   }

   public static final long nowMillis() {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      return timeHook != null ? timeHook.currentTimeMillis() : System.currentTimeMillis();
   }

   public static final long nanoTime() {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      return timeHook != null ? timeHook.nanoTime() : System.nanoTime();
   }

   /**
    * Without a hook, this parks the current thread for up to nanos nanoseconds via LockSupport;
    * with a hook, the call is delegated to the hook's parkNanos.
    */
   public static final void park(Object blocker, long nanos) {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      if (timeHook != null) {
         timeHook.parkNanos(blocker, nanos);
      } else {
         LockSupport.parkNanos(blocker, nanos);
      }
   }

   public static final void unpark(Thread thread) {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      if (timeHook != null) {
         timeHook.unpark(thread);
      } else {
         LockSupport.unpark(thread);
      }
   }

   public static final Runnable wrapRunnable(Runnable runnable) {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      if (timeHook == null) {
         return runnable;
      } else {
         Runnable runnable2 = timeHook.wrapTask(runnable);
         // If the hook's wrapTask returns null, the original runnable is used instead.
         return runnable2 == null ? runnable : runnable2;
      }
   }

   public static final void notifyStart() {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      if (timeHook != null) {
         timeHook.trackTask();
      }
   }

   public static final void notifyStop() {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      if (timeHook != null) {
         timeHook.unTrackTask();
      }
   }

   public static final void notifyReset() {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      if (timeHook != null) {
         timeHook.registerTimeLoopThread();
      }
   }

   public static final void notifyFlush() {
      kotlinx.coroutines.AbstractTimeSource timeHook = getHook();
      if (timeHook != null) {
         timeHook.unregisterTimeLoopThread();
      }
   }
}
