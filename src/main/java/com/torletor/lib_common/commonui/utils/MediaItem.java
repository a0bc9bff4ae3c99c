/*
 * Holds a media Uri together with whether it is an image or a video, plus an optional thumbnail
 * Uri. The two-argument constructor leaves the thumbnail null, and isImage and isVideo simply
 * compare the stored type.
 */
package com.torletor.lib_common.commonui.utils;

import android.net.Uri;

public class MediaItem {
    public enum MediaType {
        IMAGE, VIDEO
    }

    private Uri uri;
    private MediaType type;
    private Uri thumbnailUri;

    public MediaItem(Uri uri, MediaType type, Uri thumbnailUri) {
        this.uri = uri;
        this.type = type;
        this.thumbnailUri = thumbnailUri;
    }

    public MediaItem(Uri uri, MediaType type) {
        this.uri = uri;
        this.type = type;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public MediaType getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isImage() {
        return type == MediaType.IMAGE;
    }

    public boolean isVideo() {
        return type == MediaType.VIDEO;
    }
}
