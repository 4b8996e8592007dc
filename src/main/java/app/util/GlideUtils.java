/*
 * Loads avatars into CircleTextImage views with Glide and can rotate a bitmap. The URL loaders
 * show initials from NameUtils.getAvatarText(name) when the URL is null or empty. They differ only
 * in how those initials are styled (plain, gray or blue) and in where the corner radius comes
 * from: the x4 dimension or a float from the caller. The resource loaders always load an image.
 * Every image path first passes "" to setText4CircleImage, then lets Glide round the corners and
 * fill the view.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static String logTagPrefix = "abc_GlideUtils_";

    /**
     * 旋转bitmap
     */
    public static Bitmap rotateBitmap(Bitmap origin, int degrees) {

        // Any failure, including running out of memory or a null origin, is caught and gives null,
        // so callers must check the result.
        try {

            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);

            // createBitmap with a rotation matrix returns a bitmap sized to the rotated bounds: a
            // 100x50 source turned 90 degrees comes out 50x100.
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);

            Paint paint = new Paint();
            new Canvas(newBM).drawBitmap(origin, matrix, paint);

            return newBM;
        } catch (OutOfMemoryError ooms) {
            ooms.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public static void loadAvatar(String avatarUrl, CircleTextImage circleTextImage, String name,
                                  Context context) {
        // TextUtils.isEmpty treats null and "" the same, so either one shows initials and starts
        // no network load.
        if (TextUtils.isEmpty(avatarUrl)) {
            circleTextImage.setText4CircleImage(NameUtils.getAvatarText(name));
        } else {
            RequestOptions options = new RequestOptions();
            // getDimension gives pixels as a float, and the int cast truncates it, so 4.7 px
            // becomes a 4 px corner radius.
            RequestOptions requestOptions = options.bitmapTransform(new RoundedCorners((int)
                    context.getResources().getDimension(R.dimen.x4)));
            circleTextImage.setText4CircleImage("");
            Glide.with(context).load(avatarUrl).apply(requestOptions).into(circleTextImage);
        }
    }

    public static void loadAvatarWithInitials(String avatarUrl, CircleTextImage circleTextImage, String name,
                                              Context context) {
        if (TextUtils.isEmpty(avatarUrl)) {
            // Same flow as loadAvatar, except the initials go through setGrayText with true.
            circleTextImage.setGrayText(NameUtils.getAvatarText(name),true);
        } else {
            RequestOptions options = new RequestOptions();
            RequestOptions requestOptions = options.bitmapTransform(new RoundedCorners((int)
                    context.getResources().getDimension(R.dimen.x4)));
            circleTextImage.setText4CircleImage("");
            Glide.with(context).load(avatarUrl).apply(requestOptions).into(circleTextImage);
        }
    }


    public static void loadBlueAvatar(String avatarUrl, CircleTextImage circleTextImage, String name,
                                      Context context) {
        if (TextUtils.isEmpty(avatarUrl)) {
            // Same flow as loadAvatar, except the initials go through setBlueText4CircleImage.
            circleTextImage.setBlueText4CircleImage(NameUtils.getAvatarText(name));
        } else {
            RequestOptions options = new RequestOptions();
            RequestOptions requestOptions = options.bitmapTransform(new RoundedCorners((int)
                    context.getResources().getDimension(R.dimen.x4)));
            circleTextImage.setText4CircleImage("");
            Glide.with(context).load(avatarUrl).apply(requestOptions).into(circleTextImage);
        }
    }

    public static void loadAvatarWithRadius(String avatarUrl, CircleTextImage circleTextImage, String name,
                                            Context context, float radius) {
        if (TextUtils.isEmpty(avatarUrl)) {
            // The log messages "11" and "12" under tag xyzimg show which branch ran.
            Log.d("xyzimg","11");
            circleTextImage.setText4CircleImage(NameUtils.getAvatarText(name));
        } else {
            Log.d("xyzimg","12");

            RequestOptions options01= new RequestOptions();
            options01= options01.placeholder(R.drawable.default_icon);

            // The float radius is raw pixels, not a dimension resource, and the cast truncates it:
            // 7.9f gives a 7 px corner.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) radius));
            circleTextImage.setText4CircleImage("");
            // error() shows default_icon if the URL fails to load; once a URL is given, there is
            // no fallback to initials.
            Glide.with(context).load(avatarUrl).apply(requestOptions).error(R.drawable.default_icon).into(circleTextImage);

        }
    }

    public static void loadBlueAvatarWithRadius(String avatarUrl, CircleTextImage circleTextImage, String name,
                                                Context context, float radius) {
        if (TextUtils.isEmpty(avatarUrl)) {
            Log.d("xyzimg","11");
            // Blue initials fallback; the URL branch matches loadAvatarWithRadius.
            circleTextImage.setBlueText4CircleImage(NameUtils.getAvatarText(name));
        } else {
            Log.d("xyzimg","12");
            RequestOptions options01= new RequestOptions();
            options01= options01.placeholder(R.drawable.default_icon);

            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) radius));
            circleTextImage.setText4CircleImage("");
            Glide.with(context).load(avatarUrl).apply(requestOptions).error(R.drawable.default_icon).into(circleTextImage);

        }
    }

    public static void loadResAvatar(int resId, CircleTextImage circleTextImage, String name,
                                     Context context) {

        // There is no empty check: the resource id is always loaded, with corners from the x4
        // dimension and default_icon if loading fails.
        RequestOptions options01= new RequestOptions();
        options01= options01.placeholder(R.drawable.default_icon);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int)
                context.getResources().getDimension(R.dimen.x4)));
        circleTextImage.setText4CircleImage("");
        Glide.with(context).load(resId).apply(requestOptions).error(R.drawable.default_icon).into(circleTextImage);

    }

    public static void loadResAvatarWithRadius(int resId, CircleTextImage circleTextImage, String name,
                                               Context context, float radius) {

        RequestOptions options01= new RequestOptions();
        options01= options01.placeholder(R.drawable.default_icon);

        // Radius variant of loadResAvatar: the caller's float is truncated to int pixels.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) radius));
        circleTextImage.setText4CircleImage("");
        Glide.with(context).load(resId).apply(requestOptions).error(R.drawable.default_icon).into(circleTextImage);

    }
}
