/*
 * Stand-in for TUICore's ServiceInitializer (Tencent TUIKit, not served): a ContentProvider that the
 * manifest declares so that its init(Context) runs when the process starts, before the Application.
 */
package com.tencent.qcloud.tuicore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ServiceInitializer extends ContentProvider {
    public void init(Context context) {
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            TUILogin.appContext = context.getApplicationContext();
            init(context);
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
