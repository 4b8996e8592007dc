/*
 * Bottom-sheet fragment that inflates an overtime layout, fixes its height from a dimension
 * resource and gives its window an animation style. onCreateDialog wires the back icon to finish
 * the hosting activity. A private helper can repaint a DatePicker's spinner dividers through
 * reflection.
 */
package app.attendance.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mzcfo.mz.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;

public class OvertimeDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public ImageView backIcon;
    public TimePicker timePickerOne;
    public TimePicker timePickerTwo;
    public DatePicker datePickerOne;
    public DatePicker datePickerTwo;
    public DatePicker datePickerThree;
    public DatePicker datePickerFour;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the default dialog is returned and the height and animation steps
        // are skipped.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // Uses the library's stock bottom-sheet theme.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.overtime_dialog, null);
        backIcon = view.findViewById(R.id.icon_back_to_bottom);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // setContentView must come first: the view was inflated with no parent, so it has no
        // layout params until the dialog attaches it, and reading them earlier would return null.
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // getDimensionPixelOffset converts the dp_472 dimension to pixels and truncates it, fixing
        // the content height.
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_472);
        view.setLayoutParams(layoutParams);
        // getWindow can return null, so the animation is set only when a window exists; the style
        // applies to the whole dialog window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet); //添加动画
        }

        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Sets each spinner column's selection divider to a colour parsed from a hex string by writing
     * NumberPicker's private mSelectionDivider field. The casts assume every child of the inner
     * row is a NumberPicker, and a failed write is printed, not thrown.
     */
    private void setDividerColor(DatePicker picker) {
        LinearLayout spinners = (LinearLayout) ((LinearLayout) picker.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < spinners.getChildCount(); i++) {
            NumberPicker numberPicker = (NumberPicker) spinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(numberPicker, new ColorDrawable(Color.parseColor("#DBDBDB")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }
}
