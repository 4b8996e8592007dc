package app.core.common.lib.zxing.result;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.zxing.Result;

/**
 * What can be done with a decoded text: a web address is opened in the browser, any other text
 * is only shown. Wi-Fi configurations ("WIFI:") are treated as secure and never copied.
 */
public final class ScanResultHandler {

    private final Activity activity;
    private final Result result;

    public ScanResultHandler(Activity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    public CharSequence getDisplayContents() {
        String text = result.getText();
        // Carriage returns are dropped, so CRLF text shows as plain lines. null shows as empty.
        return text == null ? "" : text.replace("\r", "");
    }

    public boolean isContentSecure() {
        // A case-sensitive prefix match: "wifi:" does not count.
        return result.getText() != null && result.getText().startsWith("WIFI:");
    }

    private boolean isWebAddress() {
        String text = result.getText();
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** Button 0 (open) for a web address; null when there is no default action. */
    public Integer getDefaultButtonId() {
        // Boxed so that null can mean there is no default action.
        return isWebAddress() ? 0 : null;
    }

    public void handleButtonPress(int index) {
        // Any other index, or text that is not a web address, does nothing.
        if (index == 0 && isWebAddress()) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getText())));
            } catch (ActivityNotFoundException e) {
                // No installed app can view the address.
                Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Offers the default action, if any, as a hint to the user. */
    public void showResultActions() {
        if (getDefaultButtonId() != null) {
            Toast.makeText(activity, "点击链接可在浏览器中打开", Toast.LENGTH_SHORT).show();
        }
    }
}
