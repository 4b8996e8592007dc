package app.ui.adapter;

import android.view.View;

import app.util.PopWindowUtils;

/**
 * Delete button of a bill page, scanned or not. It asks for confirmation and stores the dialog on
 * the adapter so the confirm step can dismiss it.
 */
public class DeleteClickListener implements View.OnClickListener {

    public DeleteClickListener(PaperInfoPagerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    public final PaperInfoPagerAdapter adapter;
    public final View view;

    @Override
    public void onClick(View v) {
        PaperInfoPagerAdapter.setProgressDialog(adapter, PopWindowUtils.showSureDialog(
                PaperInfoPagerAdapter.getContext(adapter), "是否删除票据", new DeleteConfirmListener(this)));
    }
}
