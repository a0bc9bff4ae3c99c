package unnamed;

import com.blankj.utilcode.util.Utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * Every method fetches AudioManager again on each call; nothing is cached.
 */
public class VolumeUtils {

    /**
     * 根据streamType获取当前音量
     *
     * @param streamType 音量类型
     * @return 当前音量
     */
    public static int getVolume(final int streamType) {
        AudioManager am = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(streamType);
    }

    /**
     * 根据streamType获取最小音量，API 28 以下返回 0
     *
     * @param streamType 音量类型
     * @return 最小音量
     */
    public static int getMinVolume(final int streamType) {
        AudioManager am = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        // getStreamMinVolume exists only from API 28, so older devices report 0 as the floor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? am.getStreamMinVolume(streamType) : 0;
    }

    /**
     * 根据streamType获取设备的最大音量
     *
     * @param streamType 音量类型
     * @return 设备的最大音量
     */
    public static int getMaxVolume(final int streamType) {
        AudioManager am = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamMaxVolume(streamType);
    }

    /**
     * 设置音量，无权限时忽略
     *
     * @param streamType 音量类型
     * @param volume     音量值
     * @param flags      AudioManager 的标志位
     */
    public static void setVolume(final int streamType, final int volume, final int flags) {
        AudioManager am = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        // A SecurityException, for example when a change needs Do Not Disturb access, is
        // swallowed, so the caller cannot tell the volume stayed unchanged.
        try {
            am.setStreamVolume(streamType, volume, flags);
        } catch (SecurityException ignored) {
        }
    }


}
