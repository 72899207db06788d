/*
 * Static helpers that copy a stream or write UTF-8 text into a file, copy one file to another,
 * delete a file or a whole folder tree, and name the video cache folder. Failures are logged and
 * returned as false, not thrown. Every stream these helpers open or are handed is closed through
 * closeQuietly before they return.
 */
package com.nortevio.tools;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File helpers: write, copy, delete and the video cache folder.
 */
public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Writes the stream to the file, creating missing parent folders, and closes the stream.
     */
    public static boolean writeFile(File file, InputStream in) {
        // The stream is closed even when the call is rejected, so the caller never has to close
        // it.
        if (file == null || in == null) {
            closeQuietly(in);
            return false;
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                // The mkdirs result is not checked; if the folder cannot be made, the
                // FileOutputStream below throws and the method returns false.
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeFile " + file, e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean writeFile(String filePath, InputStream in) {
        return writeFile(filePath == null ? null : new File(filePath), in);
    }

    /**
     * Writes the text as UTF-8, appending when append is true; parent folders are created.
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        if (filePath == null || content == null) {
            return false;
        }
        Writer writer = null;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            // With append false, an existing file is truncated first.
            writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
            writer.write(content);
            writer.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeFile " + filePath, e);
            return false;
        } finally {
            closeQuietly(writer);
        }
    }

    public static boolean copyFile(String sourcePath, String destPath) {
        try {
            // Opening a missing or unreadable source throws FileNotFoundException, which is an
            // IOException; once the stream is open, writeFile owns it and closes it.
            return writeFile(new File(destPath), new FileInputStream(sourcePath));
        } catch (IOException e) {
            Log.e(TAG, "copyFile " + sourcePath, e);
            return false;
        }
    }

    /**
     * Deletes the file, or the folder with everything in it. Returns true when nothing is left.
     */
    public static boolean deleteFile(String path) {
        // A null path counts as nothing to delete, so it gives true.
        return path == null || deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file, so only folders recurse. Children go first
        // because a folder must be empty before it can be deleted; their results are ignored, and
        // a survivor makes the final delete return false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean isFileExist(String path) {
        // isFile is false for a folder, so a folder path gives false.
        return path != null && new File(path).isFile();
    }

    /**
     * The folder that holds downloaded videos, ending with a separator so a file name can follow.
     */
    public static String getVideoCacheDir(Context context) {
        // The external cache is null when shared storage is unavailable; the internal cache is
        // then used. The folder is only named here, not created.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "video").getAbsolutePath() + File.separator;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
