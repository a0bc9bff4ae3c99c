package com.torletor.lib_common.commonui.utils.cosutils.picture;

import com.torletor.lib_common.commonui.utils.SystemMediaPicker;
import com.torletor.lib_common.commonui.utils.cosutils.picture.imageEngine.impl.GlideEngine;

import java.util.Set;

/**
 * The choices of one pick: which media and how many. forResult opens SystemMediaPicker for those
 * types for a result; the system picker keeps no other setting, so the others are taken and left.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        if (max < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = max;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine engine) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator maxVideoSizeBytes(long bytes) {
        return this;
    }

    public SelectionCreator videoDurationRangeSec(int minSec, int maxSec) {
        return this;
    }

    public SelectionCreator showPreview(boolean show) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean images = false;
        boolean videos = false;
        for (MimeType type : mimeTypes) {
            images |= type.isImage();
            videos |= type.isVideo();
        }
        if (matisse.fragment == null) {
            SystemMediaPicker.pickMedia(matisse.activity, requestCode, images, videos, maxSelectable);
        } else if (videos) {
            SystemMediaPicker.pickImagesAndVideos(matisse.fragment, requestCode, maxSelectable);
        } else {
            SystemMediaPicker.pickImages(matisse.fragment, requestCode, maxSelectable);
        }
    }
}
