/*
 * Confirm button of the delete dialog: it closes the dialog that DeleteClickListener stored on the
 * adapter, then deletes the bill whose index is the page's view tag.
 */
package app.ui.adapter;

import android.view.View;

import app.util.PopWindowUtils;

public class DeleteConfirmListener implements View.OnClickListener {

    public DeleteConfirmListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    public final DeleteClickListener listener;

    @Override
    public void onClick(View v) {
        PopWindowUtils.dismissAlertDialog(PaperInfoPagerAdapter.getProgressDialog(listener.adapter));
        PaperInfoPagerAdapter.requestDeleteBill(listener.adapter, (int) listener.view.getTag());
    }
}
