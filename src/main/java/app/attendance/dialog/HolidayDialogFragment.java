/*
 * Shows the remark of one leave item in a bottom sheet. The item comes in through the constructor
 * and is kept in a public field. onCreateDialog inflates dialog_holiday, writes the remark into
 * its text view and makes the back icon dismiss the sheet. Without an attached activity, the
 * superclass dialog is returned and nothing is filled in.
 */
package app.attendance.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mzcfo.mz.R;

import androidx.annotation.NonNull;

import app.model2.ReportBean;

/**
 * Bottom-sheet dialog for one leave (holiday) item of the list; it shows the item's text and
 * closes on the back icon.
 */
public class HolidayDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public ReportBean.ReportItem item;

    /**
     * Leaves item null, and onCreateDialog then shows an empty string in place of a remark instead
     * of failing.
     */
    public HolidayDialogFragment() {
    }

    public HolidayDialogFragment(ReportBean.ReportItem item) {
        this.item = item;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_holiday, null);
        TextView contentText = view.findViewById(R.id.tv_holiday_content);
        contentText.setText(item == null ? "" : item.getRemark());
        view.findViewById(R.id.icon_back_to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes the fragment and with it the sheet, so no result is passed back
                // to the caller.
                dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }
        return dialog;
    }
}
