/*
 * A Glide target that receives the decoded SVGA for one play and generation. A successful load is
 * handed to the main thread, where the view is configured, a playback limit is armed and playback
 * starts. A load failure or that limit falls back to the image stage through afterSvga, while
 * natural completion ends the play through SvgaAnimCallback.
 */
package unnamed;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGADrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class SvgaLoadTarget extends CustomTarget<SVGAVideoEntity> {
    public final Function0<Unit> $afterSvga;
    public final String $svgaUrl;
    public final GiftAnimationPlayer player;
    public final long $generation;

    public SvgaLoadTarget(String $svgaUrl, GiftAnimationPlayer player, long $generation, Function0<Unit> $afterSvga) {
        this.$svgaUrl = $svgaUrl;
        this.player = player;
        this.$generation = $generation;
        this.$afterSvga = $afterSvga;
    }

    @Override// com.bumptech.glide.request.target.Target
    public void onResourceReady(SVGAVideoEntity resource, Transition<? super SVGAVideoEntity> transition) {
        resource.getClass();
        GiftAnimationPlayer currentPlayer = this.player;
        long generation = this.$generation;
        // Handed to postIfCurrent so the setup is skipped if the play was reset after the request
        // began.
        GiftAnimationPlayer.postIfCurrent(currentPlayer, generation, () -> onResourceReady$lambda$3(resource, currentPlayer, generation, this.$afterSvga));
    }

    @Override// com.bumptech.glide.request.target.Target
    public void onLoadFailed(Drawable errorDrawable) {
        Logger4.warn("GiftAnimationPlayer", "SVGA load failed: " + $svgaUrl);
        // Falls back to the image stage through finishAndNotify, which also releases the SVGA
        // view.
        GiftAnimationPlayer.finishIfCurrentStatic(this.player, this.$generation, $afterSvga);
    }

    @Override// com.bumptech.glide.request.target.Target
    public void onLoadCleared(Drawable placeholder) {
    }

    public static Unit onResourceReady$lambda$3(SVGAVideoEntity $resource, GiftAnimationPlayer player, long $generation, Function0 $afterSvga) {
        // Example: 750 wide by 1334 high gives 750 × 1.25 = 937.5 ≤ 1334, so CENTER_CROP. A zero
        // or negative width is always fitted.
        double videoWidth = $resource.getVideoSize().getWidth();
        double videoHeight = $resource.getVideoSize().getHeight();
        // Tall animations fill the view, others are fitted.
        if (videoWidth <= 0.0 || videoHeight < videoWidth * 1.25d) {

            SVGAImageView svgaView = GiftAnimationPlayer.getSvgaView(player);
            svgaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {

            SVGAImageView svgaView = GiftAnimationPlayer.getSvgaView(player);
            svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }


        SVGAImageView svgaView = GiftAnimationPlayer.getSvgaView(player);
        // A single loop, so the play can end when that one pass finishes.
        svgaView.setLoops(1);

        svgaView = GiftAnimationPlayer.getSvgaView(player);
        svgaView.setImageDrawable(new SVGADrawable($resource));


        svgaView = GiftAnimationPlayer.getSvgaView(player);
        SvgaAnimCallback svgaAnimCallback = new SvgaAnimCallback(player, $generation);
        // On finish, the callback clears this generation and calls the caller's callback.
        svgaView.setCallback(svgaAnimCallback);
        GiftAnimationPlayer.runFadeInBackground(player);
        GiftAnimationPlayer.getSvgaView(player).setVisibility(View.VISIBLE);
        // For example, an FPS of 20 and 100 frames give 100 × 1000 / 20 + 3500 = 8500 ms, clamped
        // with 4000 and 60000. Non-positive values use 20 s instead.
        long durationMs = ($resource.getFPS() <= 0 || $resource.getFrames() <= 0) ? 20000L : RangesKt.coerceIn(($resource.getFrames() * 1000L) / $resource.getFPS() + 3500L, 4000L, 60000L);
        // Replaces the 8500 ms load timeout. If this limit fires first, afterSvga falls back to
        // the image stage.
        GiftAnimationPlayer.access$scheduleTimeout(player, $generation, durationMs, () -> onResourceReady$lambda$3$lambda$1(player, $generation, $afterSvga));
        SVGAImageView startView = GiftAnimationPlayer.getSvgaView(player);
        startView.j();
        return Unit.INSTANCE;
    }

    public static final Unit onResourceReady$lambda$3$lambda$1(GiftAnimationPlayer player, long $generation, Function0 $afterSvga) {
        GiftAnimationPlayer.finishIfCurrentStatic(player, $generation, $afterSvga);
        return Unit.INSTANCE;
    }
}
