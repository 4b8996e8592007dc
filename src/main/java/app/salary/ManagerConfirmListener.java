/*
 * Confirm button of the switch-manager dialog. It passes the picked index and the picker's worker
 * list to RosterFragment.exchangeAdmin, then dismisses the dialog stored on the fragment.
 */
package app.salary;

import android.view.View;

public class ManagerConfirmListener implements View.OnClickListener {

    public final ManagerPickListener listener;
    public final int index;

    public ManagerConfirmListener(ManagerPickListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        RosterFragment.exchangeAdmin(listener.fragment, listener.workers, index);
        listener.fragment.tipDialog.dismiss();
    }
}
