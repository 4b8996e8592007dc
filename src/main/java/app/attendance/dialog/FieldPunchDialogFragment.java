/*
 * Builds the field clock-in sheet. While attached to an activity, it inflates dialog_field_punch
 * into a BottomSheetDialog with the Material bottom-sheet theme and sets the BottomSheet window
 * animations. Otherwise it falls back to the superclass's default dialog.
 */
package app.attendance.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mzcfo.mz.R;

import androidx.annotation.NonNull;

/**
 * Bottom-sheet dialog of a field (out-of-office) clock-in, opened from the clock screen.
 */
public class FieldPunchDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity yet there is nothing to inflate against, so the plain superclass dialog
        // is returned without this layout.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_field_punch, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }
        return dialog;
    }
}
