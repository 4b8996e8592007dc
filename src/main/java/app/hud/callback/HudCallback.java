/*
 * Single-method callback that receives the SVProgressHUD instance it acts on.
 */
package app.hud.callback;

import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

public interface HudCallback {
    void onProgress(SVProgressHUD svProgressHUD);
}
