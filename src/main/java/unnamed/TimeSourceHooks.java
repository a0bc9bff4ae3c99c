package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * Each call goes to the installed hook when one is set, else to the system clock or LockSupport.
 * Setting the hook to null restores those defaults.
 */
public final class TimeSourceHooks {
   public static TimeHook hook = null;

   public static final TimeHook getHook() {
      return hook;
   }

   public static final void setHook(TimeHook timeHook) {
      hook = timeHook;
   }

   /**
    * Same effect as setHook.
    */
   public static final void installHook(TimeHook timeHook) {
      setHook(timeHook);
   }

   public static final long nowMillis() {
      // The hook is read once into a local, so the null check and the call use the same instance
      // even if the hook changes in between.
      TimeHook timeHook = getHook();
      return timeHook != null ? timeHook.currentTimeMillis() : System.currentTimeMillis();
   }

   public static final long nanoTime() {
      TimeHook timeHook = getHook();
      return timeHook != null ? timeHook.nanoTime() : System.nanoTime();
   }

   public static final void park(Object blocker, long nanos) {
      TimeHook timeHook = getHook();
      if (timeHook != null) {
         timeHook.parkNanos(blocker, nanos);
      } else {
         LockSupport.parkNanos(blocker, nanos);
      }
   }

   public static final void unpark(Thread thread) {
      TimeHook timeHook = getHook();
      if (timeHook != null) {
         timeHook.unpark(thread);
      } else {
         LockSupport.unpark(thread);
      }
   }

   public static final Runnable wrapRunnable(Runnable runnable) {
      TimeHook timeHook = getHook();
      if (timeHook == null) {
         return runnable;
      } else {
         Runnable runnable2 = timeHook.wrapRunnable(runnable);
         // If the hook returns null, the original runnable is used unwrapped rather than dropped.
         return runnable2 == null ? runnable : runnable2;
      }
   }

   /**
    * Without a hook, each notify method does nothing.
    */
   public static final void notifyStart() {
      TimeHook timeHook = getHook();
      if (timeHook != null) {
         timeHook.onStart();
      }
   }

   public static final void notifyStop() {
      TimeHook timeHook = getHook();
      if (timeHook != null) {
         timeHook.onStop();
      }
   }

   public static final void notifyReset() {
      TimeHook timeHook = getHook();
      if (timeHook != null) {
         timeHook.onReset();
      }
   }

   public static final void notifyFlush() {
      TimeHook timeHook = getHook();
      if (timeHook != null) {
         timeHook.onFlush();
      }
   }
}
