/*
 * Interface for checking whether audio effects are enabled or bypassed, and for setting bypass
 * flags on each stage. It also manages LiveKit AudioProcessorInterface instances on the capture
 * post-processing and render pre-processing paths. Several setters carry Kotlin deprecations that
 * point callers to property access instead.
 */
package unnamed;

import io.livekit.android.audio.AudioProcessorInterface;

public interface AudioEffectsController {

    boolean isEnabled();

    boolean isBypassed();

    final class Defaults {

        public static void applyDefaultBypass() {
        }

        public static void applyDefaultPreProcessing() {
        }

        public static void applyDefaultPostProcessing() {
        }

        public static void applyDefaultConfig() {
        }

    }

    /**
     * Add and remove take the same processor type, so a caller removes the exact instance it
     * added.
     */
    void addCapturePostProcessing(AudioProcessorInterface capturePostProcessing);

    void removeCapturePostProcessing(AudioProcessorInterface capturePostProcessing);

    AudioProcessorInterface getCapturePostProcessing();

    /**
     * One bypass flag per stage: capture pre, renderer pre, render post and capture post.
     */
    void setBypassCapturePreProcessing(boolean enabled);

    @kotlin.Deprecated(message = "Use the bypassRendererPreProcessing variable directly instead")
    void setBypassRendererPreProcessing(boolean enabled);

    void setBypassRenderPostProcessing(boolean enabled);

    @kotlin.Deprecated(message = "Use the bypassCapturePostProcessing variable directly instead")
    void setBypassCapturePostProcessing(boolean enabled);

    @kotlin.Deprecated(message = "Use the capturePostProcessing variable directly instead")
    void setCapturePostProcessing(AudioProcessorInterface capturePostProcessing);

    AudioProcessorInterface getRenderPreProcessing();

    @kotlin.Deprecated(message = "Use the renderPreProcessing variable directly instead")
    void setRenderPreProcessing(AudioProcessorInterface renderPreProcessing);

}
