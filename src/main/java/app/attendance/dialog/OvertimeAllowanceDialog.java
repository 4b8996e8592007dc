/*
 * Bottom-sheet fragment of paired option buttons for overtime allowance choices, where tapping one
 * button of a pair marks it selected and its partner unselected. onCreateDialog inflates the
 * layout, looks up the buttons, and gives every button of four pairs a click listener that swaps
 * background and text colour between the two. Which button is chosen is held only in those
 * drawables and colours; no field records it. The back icon finishes the hosting activity.
 */
package app.attendance.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mzcfo.mz.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public class OvertimeAllowanceDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public BottomSheetBehavior sheetBehavior;
    public ImageView backIcon;
    public View contentView;
    public Button overAllowanceButton;
    public Button oneYearButton;
    public Button workDayFirstButton;
    public Button workDayTwoButton;
    public Button restDayFirstButton;
    public Button restDayTwoButton;
    public Button legalHolidaysFirstButton;
    public Button legalHolidaysTwoButton;
    public Button extraButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity the default dialog is returned and none of the button fields are
        // assigned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        // Inflated without a parent; setContentView places it in the sheet at the end.
        contentView = View.inflate(getContext(), R.layout.overtime_allowance_dialog, null);
        backIcon = contentView.findViewById(R.id.icon_back_to_bottom);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole hosting activity, not just this sheet.
                getActivity().finish();
            }
        });
        // These lookups must run before the listeners below, since each listener reads both fields
        // of its pair.
        overAllowanceButton = contentView.findViewById(R.id.btn_over_allowance);
        oneYearButton = contentView.findViewById(R.id.btn_oneyear);
        workDayFirstButton = contentView.findViewById(R.id.btn_work_day_first);
        workDayTwoButton = contentView.findViewById(R.id.btn_work_day_two);
        restDayFirstButton = contentView.findViewById(R.id.btn_rest_day_first);
        restDayTwoButton = contentView.findViewById(R.id.btn_rest_day_two);
        legalHolidaysFirstButton = contentView.findViewById(R.id.btn_legal_holidays_first);
        legalHolidaysTwoButton = contentView.findViewById(R.id.btn_legal_holidays_two);


        // Every pair follows one rule: the tapped button gets the blue background and blue text,
        // and its partner gets the grey background and grey text. After any tap at most one button
        // of the pair looks selected; before the first tap both keep what the layout gives them.
        // Tapping the already selected button repaints the same state.
        overAllowanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overAllowanceButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                // Colours are read from resources at click time, which requires the fragment to
                // still be attached to its context.
                overAllowanceButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                oneYearButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                oneYearButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        // Mirror of the listener above, with the two buttons' roles swapped.
        oneYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneYearButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                oneYearButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                overAllowanceButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                overAllowanceButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        // Work-day pair, with the same swap rule; it does not touch any other pair.
        workDayFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workDayFirstButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                workDayFirstButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                workDayTwoButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                workDayTwoButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });
        workDayTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workDayTwoButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                workDayTwoButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                workDayFirstButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                workDayFirstButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });


        // Rest-day pair, handled like the work-day pair.
        restDayFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restDayFirstButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                restDayFirstButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                restDayTwoButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                restDayTwoButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });

        restDayTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restDayTwoButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                restDayTwoButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                restDayFirstButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                restDayFirstButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });

        // Legal-holiday pair, the last of the four wired pairs.
        legalHolidaysFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                legalHolidaysFirstButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                legalHolidaysFirstButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                legalHolidaysTwoButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                legalHolidaysTwoButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });

        legalHolidaysTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                legalHolidaysTwoButton.setBackgroundResource(R.drawable.shape_blue_corner_6);
                legalHolidaysTwoButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                legalHolidaysFirstButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                legalHolidaysFirstButton.setTextColor(getResources().getColor(R.color.text_gray_bbb));
            }
        });


        // The content is set only after every listener is attached.
        dialog.setContentView(contentView);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager,
                  @Nullable String tag) {
        super.show(manager, tag);
    }

}
