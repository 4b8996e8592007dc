package app.salary;

import android.content.Intent;
import android.text.TextUtils;

import com.zenvevia.jizhang.jizhang.activity_.RosterEmployeesActivity;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;

import app.util.ActivityNavigator;

/**
 * Runs on the UI thread with the parsed worker info and picks the next screen from the contact
 * detail and mode.
 */
public class WorkerInfoUiTask implements Runnable {
    public final WorkerInfoCallback callback;
    public final QueryWorkInfo_ info;

    public WorkerInfoUiTask(WorkerInfoCallback callback, QueryWorkInfo_ info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // Any non-zero code is ignored silently, with no toast.
        if (info != null && info.getCode() == 0) {
            // A missing or empty detail address (the one the admin's info form saves) always takes
            // priority over the mode and asks the user to complete their info first.
            if (TextUtils.isEmpty(info.getData().getOftenDetail())) {
                RosterFragment.showPerfectInfoDialog(callback.fragment);
            } else if (callback.mode == 0) {
                Intent intent = new Intent(callback.fragment.getContext(), RosterEmployeesActivity.class);
                ActivityNavigator.startActivityForResultSlideIn(callback.fragment.getActivity(), intent, 1);
            } else {
                RosterFragment.showInviteQrCode(callback.fragment);
            }
        }
    }
}
