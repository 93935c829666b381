/*
 * Static file helpers with no shared state. They delete a file or a whole tree, copy bytes between
 * files, resolve a URI to a filesystem path, and read a path's extension. Failures show up as
 * return values or log entries rather than as checked exceptions.
 */
package melvovia.edotor.allin.one.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean delete(File file) {
        return file.delete();
    }

    /**
     * Deletes a folder with everything in it, or a single file.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // listFiles gives null for a plain file, so a file skips the loop and is deleted directly.
        // Children go first because a non-empty directory can't be deleted.
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * A failed copy is logged and leaves what was written so far.
     */
    public static void copyFile(Context context, File source, File destination) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end. Any positive count is written, at most 8192 bytes per
            // pass.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("FileUtils", "copy " + source + " failed", e);
        }
    }

    /**
     * A file URI gives its path; a content URI its DATA column, or null when the query yields no
     * row.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // Only the scheme is compared, so a file URI never touches the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The text after the last dot, "mp4" for "a.mp4"; empty when there is none.
     */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        // Only the last dot counts, so "a.b.mp4" gives "mp4" and a trailing dot gives an empty
        // string.
        return dot < 0 ? "" : path.substring(dot + 1);
    }
}
