/*
 * Maps a Uri to a local File, path, size or display name, and reports failure as null or -1
 * instead of throwing. Uris with a file scheme or no scheme map straight to their path. Content
 * Uris are queried through the ContentResolver for size and name, or copied byte by byte into a
 * cache subfolder. resolveFile gives any other scheme its path, while copyUriToCache and querySize
 * reject those schemes. A copied file is named after the provider's display name, or after a
 * timestamped fallback with a MIME-derived extension, and it gets a numeric suffix when that name
 * is already taken.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class UriPathResolver {
    /**
     * Subfolder of context.getCacheDir() that receives content copies; nothing in this class ever
     * deletes files from it.
     */
    private static final String CACHE_DIR_NAME = "uri_resolver";

    private UriPathResolver() {
    }

    public static File resolveFile(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A scheme-less Uri, such as one parsed from a bare "/sdcard/x.jpg", is treated as a plain
        // file path.
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            return TextUtils.isEmpty(path) ? null : new File(path);
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return copyUriToCache(context, uri);
        }
        // Any other scheme (for example http) falls back to its path as if it were local;
        // copyUriToCache returns null for the same Uri.
        String path = uri.getPath();
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * For content Uris this may perform a full copy into the cache, so it is not a cheap lookup.
     */
    public static String resolvePath(Context context, Uri uri) {
        File file = resolveFile(context, uri);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Returns the byte length, or -1 when it is unknown. For content Uris the SIZE column is tried
     * first. When the column is absent, null or negative, or the query throws, the method opens an
     * asset file descriptor and uses its length, which may itself be -1 (unknown).
     */
    public static long querySize(Context context, Uri uri) {
        if (context == null || uri == null) {
            return -1L;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return -1L;
            }
            File file = new File(path);
            // Checks exists() because File.length() returns 0 for a missing file, and 0 would look
            // like a real empty file.
            return file.exists() ? file.length() : -1L;
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return -1L;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0 && !cursor.isNull(index)) {
                    long size = cursor.getLong(index);
                    // A negative size is treated as unknown and falls through to the descriptor
                    // lookup below.
                    if (size >= 0) {
                        return size;
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only reached when the cursor gave no usable size.
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            return descriptor == null || descriptor.getLength() < 0 ? -1L : descriptor.getLength();
        } catch (Exception ignored) {
            return -1L;
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row only. The name is returned already passed through
     * sanitizeFileName. A missing or empty name, or a failed query, yields null.
     */
    public static String queryDisplayName(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    String displayName = cursor.getString(index);
                    if (!TextUtils.isEmpty(displayName)) {
                        return sanitizeFileName(displayName);
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * File and scheme-less Uris are returned by path without copying, and other non-content
     * schemes give null. Content is streamed into a free name under the cache subfolder, and the
     * new File is returned.
     */
    public static File copyUriToCache(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            return TextUtils.isEmpty(path) ? null : new File(path);
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        // Checks exists() first because mkdirs() also returns false when the directory already
        // exists, which would otherwise count as a failure.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }
        String displayName = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(displayName)) {
            displayName = buildFallbackFileName(context, uri);
        }
        // createUniqueFile only picks an unused name; the file itself is created by the
        // FileOutputStream below.
        File targetFile = createUniqueFile(cacheDir, displayName);
        if (targetFile == null) {
            return null;
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            outputStream = new FileOutputStream(targetFile, false);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return targetFile;
        } catch (Exception ignored) {
            if (targetFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                targetFile.delete();
            }
            return null;
        } finally {
            // Streams are closed on both success and failure; close errors are ignored because the
            // result is already decided.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Used when the provider gives no display name. If MimeTypeMap maps the type "video/mp4" to
     * "mp4", the result is "uri_<millis>.mp4". An unknown type, or a getType failure, gives no
     * extension.
     */
    private static String buildFallbackFileName(Context context, Uri uri) {
        String extension = null;
        try {
            String mimeType = context.getContentResolver().getType(uri);
            if (!TextUtils.isEmpty(mimeType)) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            }
        } catch (Exception ignored) {
        }
        String suffix = TextUtils.isEmpty(extension) ? "" : "." + extension;
        return "uri_" + System.currentTimeMillis() + suffix;
    }

    /**
     * Sanitizes the name, then probes for a free one: if "clip.mp4" exists it tries "clip_1.mp4",
     * then "clip_2.mp4", and so on. It only checks existence and creates nothing.
     */
    private static File createUniqueFile(File directory, String fileName) {
        if (directory == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        String sanitizedName = sanitizeFileName(fileName);
        File file = new File(directory, sanitizedName);
        if (!file.exists()) {
            return file;
        }

        int dotIndex = sanitizedName.lastIndexOf('.');
        // Requires dotIndex > 0 so that a leading-dot name such as ".nomedia" is kept whole and
        // becomes ".nomedia_1".
        String namePart = dotIndex > 0 ? sanitizedName.substring(0, dotIndex) : sanitizedName;
        String extPart = dotIndex > 0 ? sanitizedName.substring(dotIndex) : "";
        int index = 1;
        while (file.exists()) {
            file = new File(directory, namePart + "_" + index + extPart);
            index++;
        }
        return file;
    }

    /**
     * Replaces each of the characters \ / : * ? " < > | with an underscore, so "a/b:c.txt" becomes
     * "a_b_c.txt". Empty input gets a timestamped name instead.
     */
    private static String sanitizeFileName(String input) {
        if (TextUtils.isEmpty(input)) {
            return "uri_" + System.currentTimeMillis();
        }
        return input.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
