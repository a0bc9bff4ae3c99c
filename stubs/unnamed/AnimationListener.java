/* Stand-in for the alpha-video engine's animation callback (not served), as EffectTextureView calls it. */
package unnamed;

public interface AnimationListener {
    void onPrepare();

    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();

    void onAnimationError(Exception e);
}
