/*
 * Base activity that fixes the font scale, draws content under transparent status and navigation
 * bars, and forwards an incoming VIEW intent to Main2ListVerticalActivity. onCreate unlocks
 * orientation for translucent activities on Android 8.0, runs the framework setup, then makes the
 * system bars transparent. onResume resolves the launching intent's URI to a path and starts the
 * list activity with position 1 and that path. It then clears both the path and the intent's
 * action.
 */
package app.pdf;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.DialogUtils;
import app.util.UriPathUtils;

public class BaseActivity2 extends AppCompatActivity  {

    /**
     * Same tag string as BaseActivity, so log lines from both classes appear under one tag.
     */
    public String logTag = "jyl_BaseActivity";
    public String pdfFilePath;
    /**
     * LAYOUT_FULLSCREEN lets content extend behind the status bar, and LIGHT_STATUS_BAR requests
     * dark status icons. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window apply the
     * transparent bar colors set below.
     */
    private void applyTransparentSystemBars()
    {
        //设置透明状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Runs on every resource lookup, so fontScale is forced back to the default 1.0 each time.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //Android 8.0 且 Activity 透明时解除屏幕方向锁定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && DialogUtils.isActivityTranslucent(this)) {
            DialogUtils.unlockScreenOrientation(this);
        }
        super.onCreate(savedInstanceState);
        applyTransparentSystemBars();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The launching intent is read on resume; its VIEW action is dropped once it has been
        // forwarded.
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // The decoded path is kept only for schemes other than file and content.
            this.pdfFilePath = Uri.decode(uri.getEncodedPath());

            if (TextUtils.equals(uri.getScheme(), "file")) {
                this.pdfFilePath = UriPathUtils.getRealPathFromUri(this, uri);
            }else if(TextUtils.equals(uri.getScheme(), "content")){
                this.pdfFilePath = UriPathUtils.getRealPathFromUri(this, uri);
            }

            Log.d(logTag, " first pdf_filePath: " + this.pdfFilePath);

            Log.d(logTag, "intent.getDataString(): " + intent.getDataString());
            Log.d(logTag, "uri.getEncodedPath(): " + uri.getEncodedPath());


            // With an empty path nothing is forwarded and the action is kept, so the next resume
            // tries again.
            if (!TextUtils.isEmpty(this.pdfFilePath)) {
                Intent forwardIntent = new Intent(BaseActivity2.this, Main2ListVerticalActivity.class);
                forwardIntent.putExtra("position", 1);
                forwardIntent.putExtra("pdf_filePath", this.pdfFilePath);
                startActivity(forwardIntent);
                // Cleared once handed over; the intent is no longer treated as a VIEW request.
                this.pdfFilePath = "";
                intent.setAction(null);
            }
        }
    }



}
