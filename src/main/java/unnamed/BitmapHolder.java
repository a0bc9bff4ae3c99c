package unnamed;

import android.graphics.Bitmap;

/** What holds a bitmap and hands it out (BitmapPaintDrawable); no served library holds this type. */
public interface BitmapHolder {
    Bitmap getBitmap();
}
