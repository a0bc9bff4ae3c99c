package unnamed;

/** The notice texts shown while the app asks for a permission. */
public final class PermissionNotices {
    public static final String CAMERA = "需要获取您的相机权限，授权后可以进行活体检测完成认证哦~";
    public static final String CAMERA_AND_AUDIO = "需要获取您的相机和麦克风权限，授权后可以进行人脸核验哦~";
    public static final String RECORD = "需要获取您的麦克风权限，授权后可以录制语音哦~";

    private PermissionNotices() {
    }
}
