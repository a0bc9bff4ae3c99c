/* Stand-in for the FaceUnity beauty data factory (the renderer is not served): binds nothing. */
package com.torvavio.faceunity.nama.data;

public class FaceUnityDataFactory {

    public final FaceBeautyDataFactory mFaceBeautyDataFactory = new FaceBeautyDataFactory();

    public void bindCurrentRenderer() {
    }

    public static class FaceBeautyDataFactory {
        public void enableFaceBeauty(boolean enable) {
        }
    }
}
