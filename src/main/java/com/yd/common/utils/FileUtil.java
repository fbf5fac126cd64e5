/*
 * Turns a URI into a file path.
 */
package com.yd.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {
    public static String getPath(Context context, Uri uri) {
        // Non-content URIs, such as file URIs, use their path as it is.
        if (!"content".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Reads the DATA column of the first row; returns null when the query gives no row or
            // no cursor.
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
