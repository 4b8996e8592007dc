/*
 * Row-click handler for choosing a new manager from a worker list. A click builds a prompt
 * containing that worker's name and opens a confirm dialog whose button is a
 * ManagerConfirmListener for the same position.
 */
package app.salary;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;

import app.ui.adapter.ItemAdapter;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;

import java.util.List;

public class ManagerPickListener implements ItemAdapter.OnItemClickListener {

    public final RosterFragment fragment;
    public final List workers;

    public ManagerPickListener(RosterFragment fragment, List workers) {
        this.fragment = fragment;
        this.workers = workers;
    }

    @Override
    public void onItemClick2(View v, int position) {
        SpannableStringBuilder spanned = TextViewUtils.buildSpan("切换管理员给 ", ((WorkerInfo_) workers.get(position)).getName(), "");
        // The dialog is stored on the fragment so that ManagerConfirmListener can dismiss it, and
        // each click replaces the stored reference.
        fragment.tipDialog = PopWindowUtils.showInfoDialogWithButton(fragment.getContext(),
                spanned, "确定", new ManagerConfirmListener(this, position));
    }
}
