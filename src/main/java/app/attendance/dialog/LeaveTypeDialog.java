/*
 * Bottom-sheet fragment that shows a paged grid of report items above a date picker with its year
 * column hidden and a 24-hour time picker. onCreateDialog inflates the layout, stores the pager,
 * dot strip and pickers in fields, adjusts the pickers, and then calls setupPages, which needs
 * those fields already set. setupPages splits items into pages of pageSize cells, gives each page
 * its own GridView, and hands the views to the pager. A row of dot images, updated by a
 * page-change listener, marks the page on screen. Only the list constructor supplies items; with
 * the empty constructor items stay null and setupPages builds nothing.
 */
package app.attendance.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mzcfo.mz.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.model2.ReportBean;
import app.ui.adapter.GridPageAdapter;
import app.ui.adapter.ViewListPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LeaveTypeDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public BottomSheetBehavior sheetBehavior;
    public ImageView backIcon;
    public ViewPager pager;
    public LinearLayout dotsLayout;

    /**
     * Cells per grid page; setupPages divides the item count by it, so it must stay above zero.
     */
    public int pageSize = 9;

    /**
     * Number of grid pages, set by setupPages; it is also the length of dotViews and the bound of
     * the page-change loop.
     */
    public int pageCount;
    /**
     * Every GridPageAdapter gets this whole list plus its own page index and pageSize.
     */
    public List<ReportBean.ReportItem> items;
    public List<View> pageViews;
    /**
     * One dot per page, index-aligned with the pager's pages.
     */
    public ImageView[] dotViews;
    public TimePicker timePicker;
    public DatePicker datePicker;

    public LeaveTypeDialog() {
    }

    /**
     * The only way to supply items; a fragment re-created by the system goes through the empty
     * constructor, which leaves items null.
     */
    public LeaveTypeDialog(List<ReportBean.ReportItem> items) {
        this.items = items;
    }

    /**
     * Must run after onCreateDialog has found pager and dotsLayout, because it writes into both.
     */
    private void setupPages() {
        if (items == null) return;
        // Rounds up so a partial last page still gets a grid: 20 items with pageSize 9 gives
        // ceil(2.22) = 3 pages (9, 9, 2). The 1D factor forces floating-point division, and an
        // empty list gives 0 pages.
        pageCount = (int) Math.ceil(items.size() * 1D / pageSize);
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Each page inflates its own GridView with no parent, so the pager adapter decides
            // when it is attached.
            GridView gridView = (GridView) View.inflate(getContext(), R.layout.layout_item_viewpager, null);
            gridView.setAdapter(new GridPageAdapter(getContext(), items, i, pageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object obj = gridView.getItemAtPosition(position);
                    // Acts only when the grid's adapter reports a ReportItem at the clicked
                    // position.
                    if (obj != null && obj instanceof ReportBean.ReportItem) {
                        ReportBean.ReportItem item = items.get(position);
                        item.getOrder();
                    }
                }
            });
            pageViews.add(gridView);
        }
        // The pager gets the prebuilt views rather than creating pages itself.
        pager.setAdapter(new ViewListPagerAdapter(pageViews));

        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(getContext());
            // Dot 0 starts white because the pager opens on page 0.
            if (i == 0) {
                dotViews[i].setImageResource(R.drawable.shape_circle_white);
            } else {
                dotViews[i].setImageResource(R.drawable.shape_circle);
            }
            // Padding is in raw pixels and keeps the dots apart.
            dotViews[i].setPadding(7, 7, 7, 7);
            dotsLayout.addView(dotViews[i]);
        }
        // The listener repaints every dot on each page change, so exactly one dot, the selected
        // page's, is white.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pageCount; i++) {
                    if (i == position) {
                        dotViews[i].setImageResource(R.drawable.shape_circle_white);
                    } else {
                        dotViews[i].setImageResource(R.drawable.shape_circle);
                    }
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity there is no context to inflate with, so the default dialog is
        // returned, no fields are set, and setupPages is never reached.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_leave_type, null);
        backIcon = view.findViewById(R.id.icon_back);
        pager = view.findViewById(R.id.viewpager);
        dotsLayout = view.findViewById(R.id.points);
        datePicker = view.findViewById(R.id.dp_yue);
        timePicker = view.findViewById(R.id.tp_time);
        // This walks the DatePicker's internal child layout and hides the year spinner column. It
        // depends on the platform's spinner-mode layout, and the casts fail if that structure
        // differs.
        LinearLayout spinnersLayout = ((LinearLayout) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0));
        // getDateFormatOrder returns the locale's order of day, month and year as chars, so the
        // index of 'y' is the year column; for a day-month-year order it is 2.
        int yearIndex = new String(DateFormat.getDateFormatOrder(getActivity())).indexOf('y');
        spinnersLayout.getChildAt(yearIndex).setVisibility(View.GONE);
        // Fields come from the picker's runtime class, so the name match below only finds fields
        // that this class itself declares.
        Field[] pickerFields = datePicker.getClass().getDeclaredFields();

        //隐藏年份Year
        if (datePicker != null) {
            for (Field pf : pickerFields) {
                // Any declared field named mYearPicker or mYearSpinner is made accessible, read
                // from this picker and hidden as a View.
                if (pf.getName().equals("mYearPicker") || pf.getName().equals("mYearSpinner")) {
                    pf.setAccessible(true);
                    Object yearPicker = new Object();
                    try {
                        yearPicker = pf.get(datePicker);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    ((View) yearPicker).setVisibility(View.GONE);
                }
            }
        }
        // Sets the starting date and an empty change listener; DatePicker counts months from zero.
        datePicker.init(2020, 6, 17, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            }
        });
        // Runs after the year column is hidden; it still walks every spinner column, hidden or
        // not.
        setDividerColor(datePicker);

        timePicker = view.findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);//设置24小时制

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity instead of only dismissing the sheet, so the
                // screen behind it closes too.
                getActivity().finish();
            }
        });
        dialog.setContentView(view);
        // setupPages comes last because it uses the pager and dot layout found above.
        setupPages();
        return dialog;
    }


    /**
     * Paints the selection divider of each spinner column white by writing NumberPicker's private
     * mSelectionDivider field. The casts assume that every child of the inner spinner row is a
     * NumberPicker. A failed write is printed and the loop goes on, and break ends the field scan
     * once the divider field is found.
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
                        pf.set(numberPicker, new ColorDrawable(Color.WHITE));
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

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

}
