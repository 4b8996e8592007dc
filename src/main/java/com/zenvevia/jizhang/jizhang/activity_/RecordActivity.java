/*
 * Shows a history screen with a search box, a month picker and a type picker, and each picker
 * writes its choice into a text view. Clicking the type field builds a two-column popup from a
 * JSON asset. The left list picks a group, the right list picks an entry inside that group, and
 * the sure button copies that entry's content into typeText. selectedGroup and selectedChild are
 * shared by the two list listeners and the sure button. The tax data in taxItem is parsed once and
 * reused by later popups.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.TaxClickAdapter;
import app.util.PickerUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.WheelDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class RecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used by the Log.d calls in showTaxPopup and in the title click listener.
     */
    public String tag = "jyl_RecordActivity";

    /**
     * Backing rows for recordAdapter. It is created in initData so it is non-null before initViews
     * hands it to the adapter.
     */
    public List<String> dataList;
    public ItemAdapter recordAdapter;
    public RecyclerView recordRecycler;
    public TextView dateText,typeText;

    public View popupView;
    public InterceptTouchConstrainLayout container;
    /**
     * Index of the chosen group and of the chosen entry inside it. The two list listeners write
     * them and the sure button reads them. Both start at 0, so confirming without any click picks
     * the first entry of the first group.
     */
    public int selectedGroup, selectedChild;
    public String selectedContent;
    /**
     * Parsed form of the type JSON asset. It is filled by the first showTaxPopup call and kept for
     * the activity's lifetime.
     */
    public TaxItem_ taxItem;
    public RecyclerView titleRecycler,itemRecycler;
    public TaxClickAdapter titleAdapter,itemAdapter;
    public AlertDialog dialog;
    public EditText searchEdit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Data must exist first, because initViews builds recordAdapter from dataList.
        initData();
        initViews();
    }

    private void initData(){
        dataList = new ArrayList<>();
    }

    private void initViews(){
        findViewById(R.id.record_back).setOnClickListener(this);

        container = findViewById(R.id.record_container);
        container.setActivity(this);
        dateText = findViewById(R.id.record_search_date_t);
        typeText = findViewById(R.id.record_search_type_t);
        findViewById(R.id.record_search_type).setOnClickListener(this);
        findViewById(R.id.record_search_date).setOnClickListener(this);

        recordRecycler = findViewById(R.id.record_recycler);
        recordAdapter = new ItemAdapter(dataList,43);
        recordRecycler.setAdapter(recordAdapter);

        searchEdit = findViewById(R.id.record_seach_edit);

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacting only on ACTION_UP handles each Enter press once, not on both key down
                // and key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP){
                    //隐藏键盘
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String key = searchEdit.getText().toString();


                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default Enter handling.
                return false;
            }
        });


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches by view id. The back button, date field and type field all register this
        // activity as their listener in initViews.
        switch (view.getId()){
            case R.id.record_back:supportFinishAfterTransition();
                break;
            case R.id.record_search_date:showDateSelector();
                break;

            // The type popup reads record_type.json and writes the chosen entry into typeText.
            case R.id.record_search_type:showTaxPopup("record_type.json",typeText);
                break;
        }
    }

    private void showDateSelector(){
        WheelDialogUtils wheelDialogUtils = new WheelDialogUtils();
        // The year wheel spans from ten years before the current year up to the current year; if
        // the current year is Y, the range is Y-10 to Y.
        wheelDialogUtils.showDatePickerSimple(RecordActivity.this, false, "",DateUtils.getCurrentYear()-10,DateUtils.getCurrentYear()
                ,true,true,false,new WheelDialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // Only year and month are shown, joined with a dash; the day argument is
                        // dropped.
                        dateText.setText(year + "-" + month);
                    }
                });
    }

    private void showTaxPopup(String path,TextView textView) {
        Log.d(tag, "taxAddItem_: ");
        // Only the first call reads and parses the asset; later calls reuse taxItem whatever path
        // they pass.
        if (taxItem == null) {
            String json = PickerUtils.readAssetFile(this, path);
            taxItem = new Gson().fromJson(json, TaxItem_.class);
        }
        // The popup view, both adapters and the dialog are rebuilt on every call, but
        // selectedGroup and selectedChild keep their last values until a click changes them.
        popupView = DialogUtils.inflateLayout(this, R.layout.pop_tax_recycler);
        popupView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the confirmed entry in two steps: group selectedGroup in taxItem's
                // data, then entry selectedChild in that group's item list. For example, group 1
                // and child 2 give the third item of the second group.
                TaxItem_.Item_ item_ = taxItem.getData().get(selectedGroup);

                selectedContent = item_.getItemList().get(selectedChild).getContent();

                textView.setText(selectedContent);

                // Closes the dialog stored by the most recent showTaxPopup call.
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        titleRecycler = popupView.findViewById(R.id.pop_tax_r_title_r);
        // Both adapters are built from the same group list; the numbers 44 and 33 are passed to
        // TaxClickAdapter as they are.
        List<TaxItem_.Item_> list = taxItem.getData();
        titleAdapter = new TaxClickAdapter(list, 44);
        titleAdapter.setItemClickListener(new TaxClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Log.d(tag, "getClickPost: " + position);
                // Clicks that arrive while itemRecycler is computing layout are ignored, so the
                // group is never switched in the middle of a layout pass.
                if (!itemRecycler.isComputingLayout()) {
                    selectedGroup = position;
                    itemAdapter.setGroupPosition(position);
                    itemAdapter.clearSelection();
                    // Switching group resets the child to 0, so an entry index from the previous
                    // group is not applied to the new one.
                    selectedChild = 0;
                }
            }
        });
        titleRecycler.setAdapter(titleAdapter);
        itemRecycler = popupView.findViewById(R.id.pop_tax_r_item_r);
        itemAdapter = new TaxClickAdapter(list, 33);
        itemAdapter.setChildClickListener(new TaxClickAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int position, View view) {
                // position indexes into the group currently held in selectedGroup.
                selectedChild = position;

            }
        });
        itemRecycler.setAdapter(itemAdapter);
        // The dialog is kept in a field so that the sure button can dismiss it.
        dialog = DialogUtils.showDialogHeightRatio(this, popupView, titleRecycler);
    }

}
