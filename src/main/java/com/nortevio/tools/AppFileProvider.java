/*
 * Produces a Uri another app can open for a local file: from Android N (API 24) on through
 * FileProvider, below that as a plain file Uri. addPermission sets the matching grant flags on an
 * Intent for API 24+ only, so callers use both together when sharing.
 */
package com.nortevio.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AppFileProvider extends FileProvider {

    public static Uri fromFile(Context context, File file) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = AppFileProvider.fromFile_API24(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static Uri fromFile_API24(Context context, File file) {
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // declared.
        String authorities = context.getPackageName() + ".app.fileprovider";
        return FileProvider.getUriForFile(context, authorities, file);
    }

    public static void addPermission(Intent intent, boolean read, boolean write) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        if (read) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (write) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

    }
}
