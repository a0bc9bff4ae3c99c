package com.torletor.lib_common.commonui.utils.cosutils.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.torletor.lib_common.commonui.utils.SystemMediaPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry of the media picker: from(activity or fragment).choose(types)... .forResult(code) opens
 * the picker; obtainResult reads the picked items from the result Intent.
 */
public final class Matisse {
    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    /** The picked items, in the order the picker gave them, each once. */
    public static List<Uri> obtainResult(Intent data) {
        return SystemMediaPicker.obtainResult(null, data);
    }

    /** The picked items as strings: the file path of a file URI, else the URI itself. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        return paths;
    }
}
