/* Stand-in for the FaceUnity beauty renderer's listener (the renderer is not served): the callbacks its users implement. */
package com.torvavio.faceunity.nama.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {
    void onPrepare();

    void onTrackStatusChanged(FUAIProcessorEnum type, int status);

    void onFpsChanged(double fps, double renderTime);

    void onRelease();
}
