/*
 * Builds a bottom-sheet dialog with two linked scroll pickers and two date pickers. onCreateDialog
 * inflates the layout, tints each date picker's dividers white, hides the first spinner and the
 * year spinner of each date picker, and starts both on the same date. It then calls loadProvinces,
 * which parses the asset JSON into the provinces field and fills the left picker. Selecting a left
 * item calls loadCities with that item's code, which is used as an index into provinces and
 * refills the right picker with that province's groups. The pickers must be bound in
 * onCreateDialog before either loader runs.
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.wtt.library.adapter.ScrollPickerAdapter;
import com.zenvevia.jizhang.jizhang.wtt.library.view.ScrollPickerView;

import app.model2.PickerBean;
import app.picker.item.PickerValue;
import app.picker.item.PickerValueRenderer;
import app.util.PickerUtils;
import com.google.gson.Gson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityPickerDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public ImageView backIcon;
    public ScrollPickerView provincePicker;
    public ScrollPickerView cityPicker;
    public DatePicker datePicker;
    public DatePicker datePickerSecond;
    /**
     * Filled by loadProvinces; loadCities indexes into it with the selected left item's code, so
     * it must be loaded before any selection fires.
     */
    public List<PickerBean> provinces = new ArrayList<>();
    /**
     * Left-picker items, cleared and rebuilt on each loadProvinces call so repeated calls do not
     * duplicate rows; each item's code equals its index in provinces.
     */
    public List<PickerValue> pickerItems = new ArrayList<>();
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Reads the asset, keeps the parsed beans in provinces, wraps each name as a PickerValue and
     * installs a new adapter on the left picker whose selection listener drives the right picker.
     */
    private void loadProvinces() {
        String json = PickerUtils.readAssetFile(getContext(), "provin.json");
        provinces = parseProvinces(json);
        pickerItems.clear();
        for (int i = 0; i < provinces.size(); i++) {
            PickerValue pickerValue = new PickerValue();
            // The position is stored as the code so a selection maps straight back: the third
            // province gets code 2 and selecting it calls loadCities(2), which reads
            // provinces.get(2).
            pickerValue.code = i;
            pickerValue.label = provinces.get(i).getName();
            pickerItems.add(pickerValue);
        }
        ScrollPickerAdapter adapter = new ScrollPickerAdapter
                .ScrollPickerAdapterBuilder<PickerValue>(getContext())
                .setItems(pickerItems)
                .setSelectedPosition(2)
                .setVisibleCount(5)
                .setItemStyle(new PickerValueRenderer())
                .setSelectedListener(new ScrollPickerAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View view) {
                        // The selected row's tag is read as a PickerValue; a row without a tag is
                        // ignored, so the right picker keeps its current items.
                        PickerValue message = (PickerValue) view.getTag();
                        if (message != null) {
                            loadCities(message.getCode());
                        }
                    }
                })
                .build();
        provincePicker.setAdapter(adapter);
    }

    /**
     * Builds a fresh item list and a new adapter on every call, so the previous province's cities
     * are replaced rather than appended to. provinceCode must be a valid index into provinces,
     * otherwise get throws IndexOutOfBoundsException; a province with no groups leaves the right
     * picker empty.
     */
    private void loadCities(int provinceCode) {
        List<PickerValue> cityItems = new ArrayList<>();
        for (int j = 0; j < provinces.get(provinceCode).getGroups().size(); j++) {
            PickerValue cityUnit = new PickerValue();
            cityUnit.code = j;
            // Each group entry is cast to PickerBean.PickerGroup to read its name, and its
            // position becomes the code, as for provinces.
            cityUnit.label = ((PickerBean.PickerGroup) provinces.get(provinceCode).getGroups().get(j)).getName();
            cityItems.add(cityUnit);
        }
        final ScrollPickerAdapter adapter = new ScrollPickerAdapter
                .ScrollPickerAdapterBuilder<PickerValue>(getContext())
                .setItems(cityItems)
                .setSelectedPosition(2)
                .setVisibleCount(5)
                .setItemStyle(new PickerValueRenderer())
                .setSelectedListener(new ScrollPickerAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View view) {
                        PickerValue message = (PickerValue) view.getTag();
                    }
                })
                .build();
        cityPicker.setAdapter(adapter);
    }

    /**
     * Parses a JSON array of objects into beans one element at a time with Gson. Any exception,
     * such as malformed text, stops parsing, is printed, and the beans added so far are returned,
     * so the result may be partial or empty but is never null.
     */
    public ArrayList<PickerBean> parseProvinces(String json) {
        ArrayList<PickerBean> list = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(json);
            Gson parser = new Gson();
            for (int i = 0; i < jsonarray.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the toString
                // call then throws and ends the loop through the catch below.
                JSONObject jsonobject = jsonarray.optJSONObject(i);
                PickerBean bean = parser.fromJson(jsonobject.toString(), PickerBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a host activity there is nothing to inflate against, so the default dialog is
        // returned with none of the views below bound.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_dialog, null);
        backIcon = view.findViewById(R.id.icon_back_to_bottom);
        provincePicker = view.findViewById(R.id.scroll_picker_view);
        cityPicker = view.findViewById(R.id.scroll_picker_view_right);
        datePicker = view.findViewById(R.id.date_picker);
        datePickerSecond = view.findViewById(R.id.date_picker_second);
        // Both pickers get a layout manager here, before loadProvinces attaches an adapter to the
        // left one and a selection attaches one to the right.
        provincePicker.setLayoutManager(new LinearLayoutManager(getContext()));
        cityPicker.setLayoutManager(new LinearLayoutManager(getContext()));

        // Runs before any spinner is hidden; the helper casts every spinner child to NumberPicker,
        // so it expects the spinner layout of DatePicker.
        tintPickerDividers(datePickerSecond);
        tintPickerDividers(datePicker);

        ((LinearLayout) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE); //隐藏第一个选择器

        // The year spinner is found by reflection under either of two private field names; if the
        // class declares neither, the loop matches nothing and the year stays visible.
        Field[] declaredFields = datePicker.getClass().getDeclaredFields();
        Object mYearSpinner = null;

        if (datePicker != null) {
            for (Field field : declaredFields) {
                if (field.getName().equals("mYearPicker") || field.getName().equals("mYearSpinner")) {
                    field.setAccessible(true);
                    mYearSpinner = new Object();

                    try {
                        mYearSpinner = field.get(datePicker);
                    } catch (IllegalAccessException e) {

                        e.printStackTrace();
                    }

                    ((View) mYearSpinner).setVisibility(View.GONE);

                }
            }
        }

        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            public void onDateChanged(
                    DatePicker view,
                    int year,
                    int month,
                    int day) {
                Calendar c = Calendar.getInstance();
                c.set(year, month, day);
            }
        };

        // DatePicker.init takes a zero-based month, so 8 here is the ninth month; the listener is
        // registered at the same time.
        datePicker.init(2013, 8, 20, dateChangedListener);

        ((LinearLayout) ((ViewGroup) datePickerSecond.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE); //隐藏第一个选择器
        // Repeats the spinner-hiding steps above for the second date picker, so both show the same
        // set of spinners.
        Field[] secondPickerFields = datePickerSecond.getClass().getDeclaredFields();
        Object secondYearSpinner = null;

        if (datePicker != null) {
            for (Field field : secondPickerFields) {
                if (field.getName().equals("mYearPicker") || field.getName().equals("mYearSpinner")) {
                    field.setAccessible(true);
                    secondYearSpinner = new Object();
                    try {
                        secondYearSpinner = field.get(datePickerSecond);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    ((View) secondYearSpinner).setVisibility(View.GONE);

                }
            }
        }

        DatePicker.OnDateChangedListener secondDateChangedListener = new DatePicker.OnDateChangedListener() {
            public void onDateChanged(
                    DatePicker view,
                    int year,
                    int month,
                    int day) {
                Calendar c = Calendar.getInstance();
                c.set(year, month, day);
            }
        };

        // Both pickers start on the same date, with the same kind of listener.
        datePickerSecond.init(2013, 8, 20, secondDateChangedListener);

        // Tapping the back icon finishes the host activity rather than just dismissing the dialog.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        bottomSheetDialog.setContentView(view);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // Runs last because it needs provincePicker, which is bound above, and getContext() to
        // read the asset.
        loadProvinces();
        return bottomSheetDialog;
    }

    /**
     * Only delegates to the superclass; callers show the dialog through it as with any
     * bottom-sheet fragment.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    //修改分割线颜色
    private void tintPickerDividers(DatePicker datePicker) {
        // Expects the DatePicker's first child to be a LinearLayout whose first child is the row
        // of NumberPicker spinners; any other layout makes these casts throw ClassCastException.
        LinearLayout linearLayout = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            NumberPicker numberPicker = (NumberPicker) linearLayout.getChildAt(i);
            // Fields are looked up on NumberPicker.class because that class declares
            // mSelectionDivider, and reading it from each spinner's own class could miss it.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {

                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        // The divider drawable is replaced with a solid white ColorDrawable on
                        // this one spinner.
                        pf.set(numberPicker, new ColorDrawable(Color.WHITE));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning once the divider field is found, since it is declared only
                    // once.
                    break;
                }
            }
        }
    }
}
