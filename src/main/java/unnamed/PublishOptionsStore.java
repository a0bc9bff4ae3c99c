/*
 * Holds one shared, mutable set of publishing options: audio, general video, separate capture and
 * encoding options for camera and for screen share, and a simulcast flag. Because of Singleton,
 * injection creates it once per injector. Callers read or replace each option object whole through
 * the getters and setters.
 */
package unnamed;

import io.livekit.android.room.track.ScreenSharePresets;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PublishOptionsStore {
    public AudioOptions audioOptions;
    public VideoCaptureOptions cameraCaptureOptions;
    public VideoEncodingOptions cameraEncodingOptions;
    public VideoCaptureOptions screenShareCaptureOptions;
    public VideoEncodingOptions screenShareEncodingOptions;
    /**
     * Not set in the constructor, so simulcast starts disabled.
     */
    public boolean simulcastEnabled;
    public VideoOptions videoOptions;

    /**
     * Every option field starts with a freshly built object, so no getter returns null until a
     * setter stores one.
     */
    @Inject
    public PublishOptionsStore() {
        this.videoOptions = new VideoOptions(false, false, false, false, false, 31, null);
        this.audioOptions = new AudioOptions(null, false, false, false, 15, null);
        this.cameraCaptureOptions = new VideoCaptureOptions(false, null, null, null, 15, null);
        this.cameraEncodingOptions = new VideoEncodingOptions(null, false, null, null, null, null, null, 127, null);
        // Screen share capture is built with true as its first argument and the capture settings
        // of ScreenSharePresets.ORIGINAL, while camera capture gets false and no preset.
        this.screenShareCaptureOptions = new VideoCaptureOptions(true, null, null, ScreenSharePresets.ORIGINAL.getCapture(), 6, null);
        // Screen share encoding takes its encoding from ScreenSharePresets.ORIGINAL; camera
        // encoding starts with null there.
        this.screenShareEncodingOptions = new VideoEncodingOptions(ScreenSharePresets.ORIGINAL.getEncoding(), false, null, null, null, null, null, 126, null);
    }

    public final AudioOptions getAudioOptions() {
        return this.audioOptions;
    }

    public final VideoCaptureOptions getCameraCaptureOptions() {
        return this.cameraCaptureOptions;
    }

    public final VideoEncodingOptions getCameraEncodingOptions() {
        return this.cameraEncodingOptions;
    }

    public final VideoCaptureOptions getScreenShareCaptureOptions() {
        return this.screenShareCaptureOptions;
    }

    public final VideoEncodingOptions getScreenShareEncodingOptions() {
        return this.screenShareEncodingOptions;
    }

    public final VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public final boolean isSimulcastEnabled() {
        return this.simulcastEnabled;
    }

    /**
     * Setters store the given reference as is; holders of the old object keep seeing the old one.
     */
    public final void setAudioOptions(AudioOptions value) {
        this.audioOptions = value;
    }

    public final void setCameraCaptureOptions(VideoCaptureOptions value) {
        this.cameraCaptureOptions = value;
    }

    public final void setCameraEncodingOptions(VideoEncodingOptions value) {
        this.cameraEncodingOptions = value;
    }

    public final void setScreenShareCaptureOptions(VideoCaptureOptions value) {
        this.screenShareCaptureOptions = value;
    }

    public final void setScreenShareEncodingOptions(VideoEncodingOptions value) {
        this.screenShareEncodingOptions = value;
    }

    public final void setSimulcastEnabled(boolean z) {
        this.simulcastEnabled = z;
    }

    public final void setVideoOptions(VideoOptions value) {
        this.videoOptions = value;
    }
}
