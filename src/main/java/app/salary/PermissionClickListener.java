/*
 * Click handler that requests the permissions returned by RosterFragment.getStoragePermissions
 * through RxPermissions. Each per-permission result goes to a PermissionResultConsumer, which may
 * share a bitmap of the anchor view.
 */
package app.salary;

import android.view.View;

import com.luck.picture.lib.permissions.RxPermissions;

public class PermissionClickListener implements View.OnClickListener {

    public final RosterFragment fragment;
    public final View anchor;

    public PermissionClickListener(RosterFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        new RxPermissions(fragment.getActivity())
                .requestEach(RosterFragment.getStoragePermissions())
                .subscribe(new PermissionResultConsumer(this));
    }
}
