/*
 * Stand-in for the alpha-video engine's player (not served; it decodes the alpha video and draws it
 * with GLES onto the view's surface): it draws nothing. start() reports a missing source or file
 * through onError; otherwise onSuccess then onFinished, as the player would for a video of no length.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import com.taltetra.gtp.alphavideo.gles.ScaleType;

import java.io.File;
import java.io.FileDescriptor;

public class AnimationPlayer {
    private PlayerListener listener;
    private String url;
    private FileDescriptor fileDescriptor;

    public AnimationPlayer(SurfaceTexture surface) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
        this.fileDescriptor = null;
    }

    public void setFileDescriptor(FileDescriptor fd, long startOffset, long length) {
        this.fileDescriptor = fd;
        this.url = null;
    }

    public void setLoop(boolean loop, int count) {
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
    }

    public void updateViewSize(int width, int height) {
    }

    public void start() {
        if (listener == null) return;
        if (fileDescriptor == null && (url == null || !new File(url).isFile())) {
            listener.onError(new Exception("No video data source: " + url));
            return;
        }
        listener.onSuccess();
        listener.onFinished();
    }

    public void stop() {
    }

    public void reset() {
    }

    public void release() {
        listener = null;
    }
}
