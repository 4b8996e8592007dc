// Stand-in for donkingliang ImageSelector's com.donkingliang.imageselector.utils.ImageSelector
// (the library behind the obfuscated f.e.a.e.b; served by no registry reachable here):
// builder()…start(activity, requestCode) lets the user pick images through Android's own picker
// (and camera, with useCamera), opened by ImageSelectorActivity; the picked files' paths come back
// under SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean single;
        private boolean canPreview = true;
        private int maxSelectCount;

        private ImageSelectorBuilder() {
        }

        /** Offers taking a photo besides picking one. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** At most this many pictures; 0 or less means no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Whether a picture can be looked at large before picking (Android's picker decides). */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_USE_CAMERA, useCamera);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, single ? 1 : maxSelectCount);
            // Passed on, but ImageSelectorActivity never reads it, so Android's picker is shown
            // either way. With this set, the library opens its own preview screen.
            intent.putExtra(ImageSelectorActivity.EXTRA_CAN_PREVIEW, canPreview);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
