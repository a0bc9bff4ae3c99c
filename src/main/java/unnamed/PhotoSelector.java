package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;


/**
 * Gets the avatar for the real-person check: a new photo from the camera or one picture from the
 * album, cropped square with uCrop. The crop result comes back to the activity's
 * onActivityResult under UCrop.REQUEST_CROP.
 */
public final class PhotoSelector {
    private PhotoSelector() {
    }

    public static void takePhoto(BaseActivity activity) {
        PicCameraUtils.captureImage(activity, uri -> startCrop(activity, uri));
    }

    public static void chooseFromAlbum(BaseActivity activity) {
        PicCameraUtils.pickImages(activity, 1, uris -> {
            if (uris != null && !uris.isEmpty()) {
                startCrop(activity, uris.get(0));
            }
        });
    }

    static void startCrop(Activity activity, Uri source) {
        AlbumPicker.startCrop(activity, source);
    }
}
