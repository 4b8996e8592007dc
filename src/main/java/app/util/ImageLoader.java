/*
 * Base for loaders that fill an ImageView from a source of type T; subclasses implement load,
 * while createImageView supplies a center-cropped CircleTextImage for them to fill.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;

public abstract class ImageLoader<T> {
    public abstract void load(Context context, ImageView view, T URI);

    public ImageView createImageView(Context context) {
        ImageView imageView = new CircleTextImage(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
