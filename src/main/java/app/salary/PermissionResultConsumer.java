/*
 * Handles each permission result emitted by PermissionClickListener's request. A granted
 * permission captures the anchor view as a bitmap and shares it through the fragment. A denial
 * shows the same settings toast whether or not the user chose not to be asked again.
 */
package app.salary;

import com.luck.picture.lib.permissions.Permission;

import app.util.BitmapUtils;
import app.util.ClickThrottle2;
import app.util.PopWindowUtils;

import io.reactivex.functions.Consumer;

public class PermissionResultConsumer implements Consumer<Permission> {

    public final PermissionClickListener listener;

    public PermissionResultConsumer(PermissionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Permission permission) throws Exception {
        // 允许权限，分享视图截图
        if (permission.granted) {
            // requestEach can emit several granted results for one click, and sharing is skipped
            // whenever ClickThrottle2 reports that its delay has not yet passed.
            if (!ClickThrottle2.isDelayElapsed()) {
                return;
            }
            RosterFragment.shareBitmap(listener.fragment, BitmapUtils.getViewBitmap(listener.anchor));
        } else if (permission.shouldShowRequestPermissionRationale) {// 只拒绝了，但是没多选不再询问
            // 拒绝权限
            PopWindowUtils.showShortToast(listener.fragment.getActivity(),
                    "未开启相机权限或存储权限，请到设置页面开启");
        } else {// 选择不再询问，需要引导用户去应用设置里面打开权限
            PopWindowUtils.showShortToast(listener.fragment.getActivity(),
                    "未开启相机权限或存储权限，请到设置页面开启");
        }
    }
}
