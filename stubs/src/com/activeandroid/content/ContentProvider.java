// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// the provider that opens the database when the app starts (the app subclass gives the
// Configuration) and serves a table by the last path segment of a content URI.
package com.activeandroid.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

public class ContentProvider extends android.content.ContentProvider {

    @Override
    public boolean onCreate() {
        ActiveAndroid.initialize(getConfiguration());
        return true;
    }

    protected Configuration getConfiguration() {
        return new Configuration.Builder(getContext()).create();
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + uri.getLastPathSegment();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return ActiveAndroid.getDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = ActiveAndroid.getDatabase().insert(uri.getLastPathSegment(), null, values);
        return id < 0 ? null : uri.buildUpon().appendPath(String.valueOf(id)).build();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return ActiveAndroid.getDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return ActiveAndroid.getDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
    }
}
