/*
 * Converts between Uris and file paths. getPath handles file Uris directly, resolves document and
 * other content Uris to a DATA-column path through queryDataColumn, and falls back to copyToCache
 * whenever no readable file results. getUriFromPath works the other way: it looks the path up in
 * the MediaStore images table, on Android 10 and later inserts and fills a new entry through
 * copyFileToUri, and otherwise returns a file Uri. The helpers log failures under logTag and
 * report them as null or false.
 */
package util.storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 与文件路径互转
 */
public class UriPathResolver {

    public static String logTag = "UriPathResolver";

    /**
     * Uri 转本地文件路径。file 直接取路径；媒体库、下载、外部存储文档按各自规则查；
     * 查不到真实路径的 content（如网盘、微信分享）复制到应用缓存目录后返回副本路径。
     *
     * @param context
     * @param uri
     * @return 路径，无法取得时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Any other scheme, such as http, gives null without trying a copy.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Document ids here have the form "volume:relative path". Only the primary volume
                // is mapped, so "primary:Pictures/a.jpg" becomes the external storage directory
                // plus "/Pictures/a.jpg"; other volumes leave path null and fall through to the
                // copy.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the file path itself, so
                // "raw:/storage/emulated/0/Download/a.pdf" yields
                // "/storage/emulated/0/Download/a.pdf".
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else {
                    try {
                        // Numeric ids are appended to the public downloads Uri and queried. A
                        // non-numeric id fails Long.parseLong, is only logged, and leaves path
                        // null for the copy below.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = queryDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        Log.d(logTag, "download id: " + docId);
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media document ids are "type:row id". "image:42" queries the Images table for
                // _id 42; types other than image, video or audio use the external Files table.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                if (split.length > 1) {
                    path = queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else {
            // A content Uri that is not a document Uri is queried directly for its DATA column.
            path = queryDataColumn(context, uri, null, null);
        }
        // The DATA column is empty or unreadable under scoped storage, so the content is copied.
        if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
            String copied = copyToCache(context, uri);
            if (copied != null) {
                path = copied;
            }
        }
        return path;
    }

    /**
     * 本地图片路径转 Uri：先在媒体库里查，查不到就把文件登记进媒体库（Android 10 起），
     * 仍不行则退回 file Uri
     */
    public static Uri getUriFromPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Exact match on the DATA column, in the images table only; the first matching row's
            // id gives the Uri.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        } catch (Exception e) {
            Log.d(logTag, "query uri failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File file = new File(path);
        // Only on Android 10 and later, and only for a file that exists. The new entry is named
        // after the file, typed image/jpeg and placed under the Pictures relative path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && file.exists()) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    if (copyFileToUri(resolver, file, uri)) {
                        return uri;
                    }
                    // Copying failed, so the empty entry is removed and the method falls back to a
                    // file Uri.
                    resolver.delete(uri, null, null);
                }
            } catch (Exception e) {
                Log.d(logTag, "insert uri failed: " + e.getMessage());
            }
        }
        // Also the result below Android 10, for a file that does not exist, or after any
        // exception.
        return Uri.fromFile(file);
    }

    public static Uri resolveUri(Context context, String path) {
        // Same result as getUriFromPath.
        return getUriFromPath(context, path);
    }

    /**
     * Returns the DATA value of the first row. Null results when there is no row, no DATA column
     * or the query throws.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.d(logTag, "query data failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * content Uri 内容复制到 cacheDir，文件名取显示名
     */
    public static String copyToCache(Context context, Uri uri) {
        // The display name is only used for the copy's file name; when it is missing or empty,
        // "file_" plus the current time in milliseconds is used.
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.d(logTag, "query name failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        // new File(name).getName() keeps only the last path segment, so the copy always lands
        // directly in the cache directory. A later copy with the same name overwrites the earlier
        // one.
        File out = new File(context.getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // A null stream returns before the output file is opened, so no file is created.
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.d(logTag, "copy failed: " + e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Streams the file's bytes into the Uri's output stream. Returns true only when every chunk
     * was written without an exception, and false when the resolver gives no stream or any step
     * throws.
     */
    public static boolean copyFileToUri(ContentResolver resolver, File file, Uri uri) {
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new java.io.FileInputStream(file);
            os = resolver.openOutputStream(uri);
            if (os == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            Log.d(logTag, "write uri failed: " + e.getMessage());
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }
}
