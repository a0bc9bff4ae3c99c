/* Stand-in for the alpha-video engine's player callback (not served), as EffectTextureView implements it. */
package unnamed;

public interface PlayerListener {
    void onSuccess();

    void onFinished();

    void onError(Exception e);
}
