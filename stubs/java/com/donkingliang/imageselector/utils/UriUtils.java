// Stand-in for donkingliang ImageSelector's com.donkingliang.imageselector.utils.UriUtils (the
// obfuscated f.e.a.e.f_2): the MediaStore content Uri of an image file.
package com.donkingliang.imageselector.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {

    /**
     * The MediaStore Uri of the image at path; a file MediaStore does not know yet is added to it
     * first. Null when the file does not exist or MediaStore refuses it.
     */
    public static Uri getImageContentUri(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(images, String.valueOf(cursor.getLong(0)));
            }
        }
        if (path == null || !new File(path).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(images, values);
    }
}
