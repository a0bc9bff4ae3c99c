package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Avatar picking on the profile screens: the system image picker answers with request code 9998,
 * then uCrop cuts a square (its own request code 69).
 */
public final class PhotoPicker {
    public static final int REQUEST_CODE_PICK = 9998;

    private PhotoPicker() {
    }

    /** Makes the folder that the cropped avatars are written to. */
    public static void init(Activity activity) {
        cropDir(activity).mkdirs();
    }

    public static void openPicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_PICK);
    }

    /** The chosen images of a picker result, in order. */
    public static List<Uri> obtainResult(Activity activity, Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static void startCrop(Activity activity, Uri uri) {
        File out = new File(cropDir(activity), "avatar_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(uri, Uri.fromFile(out)).withAspectRatio(1f, 1f).start(activity);
    }

    private static File cropDir(Activity activity) {
        return new File(activity.getCacheDir(), "avatar_crop");
    }
}
