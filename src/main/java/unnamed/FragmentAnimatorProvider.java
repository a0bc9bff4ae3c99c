/*
 * Contract for a host that exposes its fragment and transaction delegates, creates and swaps the
 * FragmentAnimator used for transitions, and receives touch, back-press and enter-animation-end
 * callbacks.
 */
package unnamed;

import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface FragmentAnimatorProvider {
    boolean dispatchTouchEvent(MotionEvent motionEvent);

    FragmentDelegate getDelegate();

    FragmentAnimator getFragmentAnimator();

    TransactionDelegate getTransactionDelegate();

    FragmentAnimator onCreateFragmentAnimator();

    void onEnterAnimationEnd();

    void onBackPressed();

    void post(Runnable runnable);

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);
}
