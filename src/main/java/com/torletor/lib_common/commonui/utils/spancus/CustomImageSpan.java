/*
 * An image span whose drawable comes from one of four sources: a drawable, a bitmap, a content Uri
 * or a resource id. The drawable and bitmap constructors build and size the drawable at once, and
 * getDrawable returns it. For a Uri or resource id the drawable is loaded on each getDrawable
 * call, which the parent's weak-reference cache makes on first use or after collection. Every
 * drawable produced gets bounds equal to its intrinsic size, which the parent uses as the span's
 * width and height.
 */
package com.torletor.lib_common.commonui.utils.spancus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;

import unnamed.AppLifecycleTracker;
import unnamed.Logger4;

/**
 * Image SpannableString
 */
public class CustomImageSpan extends CustomDynamicDrawableSpan {

    private Drawable mDrawable;

    private int mResourceId;

    private Uri mContentUri;

    public CustomImageSpan(Drawable drawable,int verticalAlignment) {
        super(verticalAlignment);
        mDrawable = drawable;
        // Bounds are needed because the parent measures and positions the span from getBounds; a
        // drawable left with empty bounds would take no space.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());

    }

    public CustomImageSpan(Uri uri, int verticalAlignment) {
        super(verticalAlignment);
        mContentUri = uri;
    }

    public CustomImageSpan(int resourceId, int verticalAlignment) {
        super(verticalAlignment);
        mResourceId = resourceId;
    }


    public CustomImageSpan(Bitmap bitmap, int verticalAlignment) {
        super(verticalAlignment);
        // Wrapping with the app's Resources lets BitmapDrawable scale the bitmap to the screen
        // density.
        mDrawable = new BitmapDrawable(Utils.getApp().getResources(), bitmap);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());

    }


    @Override
    public Drawable getDrawable() {
        //图片资源类型的话在这里创建  drawable对象即可
        Drawable drawable = null;
        // A drawable built up front takes priority, then the Uri, and the resource id is used only
        // when neither is set.
        if (mDrawable != null) {
            return mDrawable;
        } else if (mContentUri != null) {
            Bitmap bitmap = null;
            InputStream is = null;
            try {
                is = Utils.getApp()
                        .getContentResolver().openInputStream(mContentUri);
                bitmap = BitmapFactory.decodeStream(is);
                drawable = new BitmapDrawable(Utils.getApp().getResources(), bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            } catch (Exception e) {
                // On any failure the error is logged and null is returned.
                Logger4.logError("sms",
                        "Failed to loaded content " + mContentUri, e);
            } finally {
                // The stream is closed on both success and failure; an error while closing is
                // ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
            }


        } else {
            try {
                // A missing id raises an exception that is caught below, logged as a warning and
                // turned into a null result.
                drawable = ContextCompat.getDrawable(AppLifecycleTracker.application,
                        mResourceId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            } catch (Exception e) {
                Logger4.logWarning("sms", "Unable to find resource: " + mResourceId);
            }

        }
        return drawable;
    }

}
