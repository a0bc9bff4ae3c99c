package com.torletor.lib_common.commonui.utils.cosutils.picture;

import android.content.Intent;

import com.torletor.lib_common.commonui.utils.cosutils.picture.imageEngine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.Set;

/**
 * The choices of one pick: which media, how many, and the limits on videos. forResult starts the
 * picker activity (the system's document picker for those MIME types) for a result.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaTypeExclusive;
    private boolean showSingleMediaType;
    private boolean countable;
    private int maxSelectable = 1;
    private float thumbnailScale = 0.5f;
    private int themeId;
    private GlideEngine imageEngine;
    private long maxVideoSizeBytes = Long.MAX_VALUE;
    private int minVideoSec;
    private int maxVideoSec = Integer.MAX_VALUE;
    private boolean showPreview = true;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        this.showSingleMediaType = single;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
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
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator maxVideoSizeBytes(long bytes) {
        this.maxVideoSizeBytes = bytes;
        return this;
    }

    public SelectionCreator videoDurationRangeSec(int minSec, int maxSec) {
        this.minVideoSec = minSec;
        this.maxVideoSec = maxSec;
        return this;
    }

    public SelectionCreator showPreview(boolean show) {
        this.showPreview = show;
        return this;
    }

    /** The MIME types that the picker is asked for. */
    String[] mimeTypeNames() {
        boolean images = false;
        boolean videos = false;
        for (MimeType type : mimeTypes) {
            images |= type.isImage();
            videos |= type.isVideo();
        }
        ArrayList<String> names = new ArrayList<>();
        if (images) names.add("image/*");
        if (videos) names.add("video/*");
        if (names.isEmpty()) names.add("*/*");
        return names.toArray(new String[0]);
    }

    public void forResult(int requestCode) {
        String[] types = mimeTypeNames();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else if (matisse.activity != null) {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
