/*
 * Builds and launches the picture selection screen, passing the crop settings as Intent extras.
 * The caller is held only by weak references, so a kept builder does not keep the Activity or
 * Fragment alive. The result goes to the Fragment when one was given and still exists, otherwise
 * to the Activity, under the caller's request code.
 */
package media.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenvevia.jizhang.jizhang.pictureselector.PictureSelectActivity;

import java.lang.ref.WeakReference;

public class PictureSelector2 {
    public static final String RESULT_EXTRA = "picture_result";
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    public int requestCode;
    public static final int REQUEST_PICTURE = 0x015;// 列表选择

    public static PictureSelector2 fromActivity(Activity activity, int requestCode) {
        return new PictureSelector2(activity, requestCode);
    }

    public static PictureSelector2 fromFragment(Fragment fragment, int requestCode) {
        return new PictureSelector2(fragment, requestCode);
    }

    public PictureSelector2(Activity activity, int requestCode) {
        this(activity, null, requestCode);
    }

    public PictureSelector2(Fragment fragment, int requestCode) {
        // A Fragment caller also stores its host Activity, which supplies the Context for the
        // Intent.
        this(fragment.getActivity(), fragment, requestCode);
    }

    public PictureSelector2(Activity activity, Fragment fragment, int requestCode) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
        this.requestCode = requestCode;
    }

    public void start() {
        // Both shortcuts pass 0 for every size and ratio.
        startWithOptions(false, 0, 0, 0, 0);// 默认不剪切
    }

    public void startWithCrop(boolean enableCrop) {
        startWithOptions(enableCrop, 0, 0, 0, 0);// 不指定裁剪尺寸和比例
    }

    public void startWithOptions(boolean enableCrop, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Activity activity = activityRef.get();
        Fragment fragment = fragmentRef.get();
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        // The receiving screen must read these exact keys, including mixed-case ones such as
        // "crop_Height".
        intent.putExtra("enable_crop", enableCrop);
        intent.putExtra("crop_width", cropWidth);
        intent.putExtra("crop_Height", cropHeight);
        intent.putExtra("ratio_Width", ratioWidth);
        intent.putExtra("ratio_Height", ratioHeight);
        // Starting from the Fragment makes its own onActivityResult receive the result.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
