/*
 * Base activity that keeps the font scale fixed and turns an incoming VIEW intent into a file path
 * for MainActivity. getResources resets the resource configuration on every call. onCreate relaxes
 * orientation locking for translucent activities on Android 8.0 before the framework setup runs.
 * onResume resolves the launching intent's URI, starts MainActivity with position 1 and the path,
 * then clears the intent's action.
 */
package app.pdf;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.activity_.MainActivity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.DialogUtils;
import app.util.UriPathUtils;

public class BaseActivity extends AppCompatActivity {

    public String logTag = "jyl_BaseActivity";
    /**
     * Resolved path from the last VIEW intent; it is not reset after forwarding, so it still holds
     * the old path on later resumes.
     */
    public String pdfFilePath;
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // setToDefaults gives fontScale 1.0, and because this runs on each getResources call, a
        // system font scale is overwritten whenever resources are fetched.
        configuration.setToDefaults();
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

    }

    @Override
    protected void onResume() {
        super.onResume();

        // getIntent() is the launching intent; its action is cleared once forwarded, so a later
        // resume does not forward again.
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // The decoded URI path is the fallback; file and content URIs replace it with what
            // UriPathUtils resolves, and other schemes keep it.
            this.pdfFilePath = Uri.decode(uri.getEncodedPath());

                if (TextUtils.equals(uri.getScheme(), "file")) {
                    this.pdfFilePath = UriPathUtils.getRealPathFromUri(this, uri);
                }else if(TextUtils.equals(uri.getScheme(), "content")){
                    this.pdfFilePath = UriPathUtils.getRealPathFromUri(this, uri);
                }

            Log.d(logTag, " first pdf_filePath: " + this.pdfFilePath);

            Log.d(logTag, "intent.getDataString(): " + intent.getDataString());
            Log.d(logTag, "uri.getEncodedPath(): " + uri.getEncodedPath());


            // With an empty path nothing is started and the action stays set, so every later
            // resume retries the same intent.
            if (!TextUtils.isEmpty(this.pdfFilePath)) {
                Log.d("ImgListresultCodess","1");
                Intent forwardIntent = new Intent(BaseActivity.this, MainActivity.class);
                forwardIntent.putExtra("position", 1);
                forwardIntent.putExtra("pdf_filePath", this.pdfFilePath);
                startActivity(forwardIntent);
                intent.setAction(null);
            }
        }
    }



}
