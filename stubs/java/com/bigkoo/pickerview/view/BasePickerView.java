// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (the library is
// served by no registry reachable here): the picker's panel (a bar with cancel, title and
// confirm above the wheels, or the caller's own layout given to setLayoutRes) and its showing in a dialog at the bottom of the screen (centred
// when built with isDialog). The wheels are Android's NumberPickers. The bar's buttons and
// title carry the ids btnCancel, btnSubmit and tvTitle where the app's R declares them.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** The whole panel: the bar, then the row of wheels. */
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheelsRow;
    private final TextView titleView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.setBackgroundColor(options.bgColorWheel);

        View custom = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            // With a custom layout, this title view is never attached, so setTitleText shows
            // nothing here. The library instead looks up a tvTitle view, and a tvTitle in the
            // custom layout would be changed.
            titleView = new TextView(context);
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(options.bgColorTitle);
            int barHeight = (int) (44 * density);
            contentContainer.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));

            TextView cancel = barButton(options.textContentCancel, options.textColorCancel, "btnCancel");
            cancel.setOnClickListener(v -> dismiss());
            bar.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            titleView = new TextView(context);
            titleView.setId(idNamed("tvTitle"));
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setText(options.textContentTitle);
            titleView.setTextColor(options.textColorTitle);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            TextView submit = barButton(options.textContentConfirm, options.textColorConfirm, "btnSubmit");
            submit.setOnClickListener(v -> {
                returnData(v);
                dismiss();
            });
            bar.addView(submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // This stub uses dividerColor for this line under the bar. In the library that colour
            // goes to the wheels' dividers.
            View divider = new View(context);
            divider.setBackgroundColor(options.dividerColor);
            contentContainer.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        }

        wheelsRow = new LinearLayout(context);
        wheelsRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelsRow.setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        wheelsRow.setPadding(padding, padding, padding, padding);
        contentContainer.addView(wheelsRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (custom != null && options.customListener != null) {
            options.customListener.customLayout(custom);
        }
    }

    private TextView barButton(String text, int color, String idName) {
        TextView button = new TextView(context);
        button.setId(idNamed(idName));
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        return button;
    }

    private int idNamed(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** Adds one wheel to the row, styled from the options. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        // NumberPicker takes a text size and colour only from Android 10. On older versions this
        // stub ignores textSizeContent and textColorCenter, while the library's own wheels apply
        // them on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
            wheel.setTextColor(mPickerOptions.textColorCenter);
        }
        wheelsRow.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows values on a wheel and selects index (clamped); an empty list leaves the wheel blank. */
    protected static void setWheelValues(NumberPicker wheel, String[] values, int index) {
        wheel.setDisplayedValues(null);
        if (values.length == 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            wheel.setValue(0);
            wheel.setEnabled(false);
            return;
        }
        wheel.setEnabled(true);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(values.length - 1, index)));
    }

    /** Tells the listener what is picked; called by the confirm button. */
    protected abstract void returnData(View confirm);

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /** The panel, for showing it in a container of one's own instead of calling show(). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (contentContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentContainer.getParent()).removeView(contentContainer);
        }
        // This stub always shows the panel in a Dialog. Without isDialog, the library instead
        // attaches it to the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        dialog.setCancelable(mPickerOptions.cancelable);
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!mPickerOptions.isDialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
