/*
 * The three static calls make one flow: register opens the picker, the activity's result Intent
 * under REQUEST_CODE goes to getPickedUris, and one of the returned Uris goes to startCrop.
 * Nothing is kept between the steps; each call takes what it needs as arguments.
 */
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
 * Opens the system picture picker for one image (request code 9998), reads the picked Uris from
 * its result, and crops the picked image square with uCrop (result under UCrop.REQUEST_CROP).
 */
public final class AlbumPicker {
    public static final int REQUEST_CODE = 9998;

    private AlbumPicker() {
    }

    public static void register(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    public static List<Uri> getPickedUris(Activity activity, Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A null result Intent yields an empty list rather than null.
        if (data == null) {
            return uris;
        }
        // ClipData is checked first, so when a result carries both ClipData and getData, only the
        // clip items are returned.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static void startCrop(Activity activity, Uri uri) {
        // The timestamp gives each crop its own cache file, so a new crop does not overwrite an
        // earlier one unless both start in the same millisecond.
        File target = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(uri, Uri.fromFile(target)).withAspectRatio(1f, 1f).start(activity);
    }
}
