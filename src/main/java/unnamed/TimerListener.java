package unnamed;

public interface TimerListener {
   void onStep(int step, double progress);

   void onFinished();

   void onPause();

   void onRepeat();
}
