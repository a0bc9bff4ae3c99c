/*
 * Turns a Uri into a filesystem path: a file-scheme Uri yields its own path, and any other Uri is
 * copied into a "faceunity_uri" folder under the app cache directory, returning the copy's
 * absolute path. The copy is named from the ContentResolver's DISPLAY_NAME column, or from a
 * timestamp when that is blank. Null is returned whenever the context or Uri is null, or the
 * folder, stream or copy fails.
 */
package com.torvavio.faceunity.nama.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Uri2PathUtil {

    /**
     * 获取文件路径
     *
     * @param context 上下文
     * @param uri     uri
     * @return 文件路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // Single public entry point; every call goes through the API 19+ branch.
        return getRealPathFromUri_AboveApi19(context, uri);
    }

    /**
     *  Api11以下
     */
    private static String getRealPathFromUri_BelowApi11(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return copyUriToCache(context, uri);
    }

    /**
     *  Api11 - Api18
     */
    private static String getRealPathFromUri_Api11To18(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return copyUriToCache(context, uri);
    }

    /**
     * 高版本兼容性处理
     */
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        // The scheme test ignores case, so "FILE" also matches, and such a path is returned
        // without copying or checking that it exists.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return copyUriToCache(context, uri);
    }

    private static String copyUriToCache(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }

        // The subfolder is created on first use; if it is missing and mkdirs fails, the method
        // gives up with null.
        File cacheDir = new File(context.getCacheDir(), "faceunity_uri");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }

        String displayName = queryDisplayName(context, uri);
        if (displayName == null || displayName.trim().isEmpty()) {
            // Fallback when the provider gives no usable name, e.g. "faceunity_" followed by the
            // current epoch milliseconds.
            displayName = "faceunity_" + System.currentTimeMillis();
        }
        // Replaces each of \ / : * ? " < > | with an underscore, so "a/b:c.jpg" becomes
        // "a_b_c.jpg".
        File targetFile = new File(cacheDir, displayName.replaceAll("[\\\\/:*?\"<>|]", "_"));
        int index = 1;
        // Earlier copies are never overwritten: a second "x.jpg" becomes "faceunity_1_x.jpg", then
        // "faceunity_2_x.jpg", so the folder grows with each call.
        while (targetFile.exists()) {
            targetFile = new File(cacheDir, "faceunity_" + index + "_" + displayName.replaceAll("[\\\\/:*?\"<>|]", "_"));
            index++;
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
            // Copies in 8 KB chunks until read signals end of stream with -1.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            // Removes a partly written copy so a failed call leaves no truncated file behind.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            return null;
        } finally {
            // Each stream closes in its own try, so a failure closing the input still lets the
            // output close.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Asks only for the display-name column; a null or empty cursor falls through to
            // return null.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getColumnIndex gives -1 when the provider lacks the column.
                if (index >= 0) {
                    return cursor.getString(index);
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
}
