/*
 * Extends the SVGA player callback with step, finish, pause and repeat notifications.
 */
package unnamed;

public interface TimerListener extends com.opensource.svgaplayer.SVGACallback {
   void onStep(int step, double progress);

   void onFinished();

   void onPause();

   void onRepeat();
}
