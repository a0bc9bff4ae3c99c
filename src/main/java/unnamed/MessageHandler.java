/*
 * Wraps the Android Handler calls the program needs: building Messages from a what code, int args
 * and an object, posting Runnables now or after a delay, dropping queued work, sending empty
 * messages and reaching the Looper.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public interface MessageHandler {

    Message obtainMessage(int what);

    Message obtainMessage(int what, int arg1, int arg2, Object obj);

    Message obtainMessage(int what, int arg1, int arg2);

    Message obtainMessage(int what, Object obj);

    boolean post(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delayMillis);

    Looper getLooper();

    void removeMessages(int what);

    void removeCallbacksAndMessages(Object token);

    boolean sendEmptyMessage(int what);

    boolean sendEmptyMessageAtTime(int what, long uptimeMillis);
}
