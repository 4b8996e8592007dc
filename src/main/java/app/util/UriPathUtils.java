package app.util;

import android.content.Context;
import android.net.Uri;

import util.storage.UriPathResolver;

/**
 * 打开的文件 Uri 转本地路径
 */
public class UriPathUtils {

    /**
     * file 或 content Uri 的真实路径；拿不到真实路径的 content 会复制到缓存目录
     *
     * @param context
     * @param uri
     * @return 路径，无法取得时为 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // All the work, including any copy to the cache, is done by UriPathResolver; callers must
        // handle null.
        return UriPathResolver.getPath(context, uri);
    }
}
