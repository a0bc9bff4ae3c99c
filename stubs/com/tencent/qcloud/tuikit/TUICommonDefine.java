/*
 * Stand-in for TUICommonDefine of Tencent's TUICallEngine (not served; the real one ships with the
 * native call engine): the callback and value types that the call kit code uses.
 */
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public interface ValueCallback<T> {
        void onSuccess(T data);

        void onError(int errCode, String errMsg);
    }

    public interface PlayCallback {
        void onPlaying(String userId);

        void onLoading(String userId);

        void onError(String userId, int errCode, String errMsg);
    }

    public enum Camera { Front, Back }

    public enum AudioPlaybackDevice { Speakerphone, Earpiece }

    public static class VideoRenderParams {
        public enum FillMode { Fill, Fit }

        public enum Rotation { Rotation_0, Rotation_90, Rotation_180, Rotation_270 }

        public FillMode fillMode = FillMode.Fill;
        public Rotation rotation = Rotation.Rotation_0;
    }
}
