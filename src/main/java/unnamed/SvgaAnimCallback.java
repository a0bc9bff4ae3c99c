/*
 * An SVGA playback callback tied to one generation: when the animation finishes, it asks the
 * player to clear that generation. This ends the play and runs the pending callback; other events
 * are ignored.
 */
package unnamed;

import com.opensource.svgaplayer.SVGACallback;
public final class SvgaAnimCallback implements SVGACallback {
    public final GiftAnimationPlayer player;
    public final long $generation;

    public SvgaAnimCallback(GiftAnimationPlayer player, long $generation) {
        this.player = player;
        this.$generation = $generation;
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onFinished() {
        GiftAnimationPlayer.clearForGeneration(this.player, this.$generation);
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }
}
