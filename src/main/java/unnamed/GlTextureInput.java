package unnamed;

import livekit.org.webrtc.GlTextureFrameBuffer;

/** The framebuffer and texture that a camera frame is drawn into before the beauty pass. */
public final class GlTextureInput extends GlTextureFrameBuffer {
    public GlTextureInput(int pixelFormat) {
        super(pixelFormat);
    }

    public int framebufferId() {
        return getFrameBufferId();
    }

    public int textureId() {
        return getTextureId();
    }
}
