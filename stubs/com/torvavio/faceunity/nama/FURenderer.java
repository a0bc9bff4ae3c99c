/*
 * Stand-in for the FaceUnity beauty renderer (native engine, not served). Setup succeeds, the
 * listener gets onPrepare/onRelease, and a frame comes back unchanged: onDrawFrameSingleInput
 * returns 0 ("no output texture"), so callers keep their own input texture.
 */
package com.torvavio.faceunity.nama;

import android.content.Context;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.torvavio.faceunity.nama.listener.FURendererListener;

public final class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();

    private volatile boolean setupReady;
    private FURendererListener listener;

    private FURenderer() {
    }

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
        setupReady = true;
    }

    public void setupAsync(Context context) {
        setup(context);
    }

    public boolean isSetupReady() {
        return setupReady;
    }

    public void setCameraFacing(CameraFacingEnum facing) {
    }

    public void setInputTextureType(FUInputTextureEnum type) {
    }

    public void setInputOrientation(int orientation) {
    }

    public void setDeviceOrientation(int orientation) {
    }

    public void setInputTextureMatrix(FUTransformMatrixEnum matrix) {
    }

    public void setInputBufferMatrix(FUTransformMatrixEnum matrix) {
    }

    public void setOutputMatrix(FUTransformMatrixEnum matrix) {
    }

    public void prepareRenderer(FURendererListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onPrepare();
        }
    }

    public int onDrawFrameSingleInput(int textureId, int width, int height) {
        return 0;
    }

    public void release() {
        FURendererListener current = listener;
        listener = null;
        if (current != null) {
            current.onRelease();
        }
    }
}
