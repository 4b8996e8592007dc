/*
 * Sets up a leave type: four pay buttons choose how the leave is paid, and an add button turns the
 * typed holiday name into a new list row. The chosen pay option is kept in moneyType and shown by
 * giving that button a blue stroke background and blue text while the other three go back to white
 * and black. Adding a name appends a ReportItem carrying the name as its remark to leaveItems,
 * refreshes LeaveAdapter and opens a draggable dialog. onCreate wires the buttons first and builds
 * the list and adapter right after, before any click can arrive.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.model2.ReportBean.ReportItem;
import app.ui.adapter.LeaveAdapter;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import app.pdf.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaveSettingActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView leaveRecycler;
    public List<ReportItem> leaveItems;
    public LeaveAdapter leaveAdapter;
    public View anchorView;
    public View contentView;
    public Dialog dialog;
    public Window dialogWindow;
    public View popupView;
    public InterceptTouchConstrainLayout containerLayout;
    public AlertDialog confirmDialog;
    public TextView allMoneyButton;
    public TextView halfMoneyButton;
    public TextView noMoneyButton;
    public TextView fixedMoneyButton;
    public EditText holidayNameEdit;
    public String topTitle;
    public String notes;
    public TextView addSickButton;
    public String holidayName;
    /**
     * Selected pay option: 0 all money, 1 half, 2 no money, 3 fixed, matching the four buttons; it
     * starts at 0, the all-money choice.
     */
    public int moneyType = 0;

    /**
     * Wires only the back, pay and add buttons; the RecyclerView, item list and adapter are
     * created in onCreate after this call.
     */
    private void initViews() {
        containerLayout = findViewById(R.id.leave_container);
        containerLayout.setActivity(this);

        findViewById(R.id.icon_back).setOnClickListener(this);

        allMoneyButton = findViewById(R.id.btn_all_money);
        halfMoneyButton = findViewById(R.id.btn_half_of_monry);
        noMoneyButton = findViewById(R.id.btn_no_money);
        fixedMoneyButton = findViewById(R.id.btn_fixed_money);
        addSickButton = findViewById(R.id.btn_add_sick);
        holidayNameEdit = findViewById(R.id.edit_holiday_name);

        addSickButton.setOnClickListener(this);
        allMoneyButton.setOnClickListener(this);
        halfMoneyButton.setOnClickListener(this);
        noMoneyButton.setOnClickListener(this);
        fixedMoneyButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;

            // Each pay case sets moneyType and restyles all four buttons on its own, so a fifth
            // option means editing every case, or the new button keeps its highlight when another
            // is picked.
            case R.id.btn_all_money:
                moneyType = 0;
                allMoneyButton.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                halfMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                noMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                fixedMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                allMoneyButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                halfMoneyButton.setTextColor(Color.BLACK);
                noMoneyButton.setTextColor(Color.BLACK);
                fixedMoneyButton.setTextColor(Color.BLACK);
                break;

            case R.id.btn_half_of_monry:
                moneyType = 1;
                halfMoneyButton.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                noMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                fixedMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                allMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                halfMoneyButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                allMoneyButton.setTextColor(Color.BLACK);
                noMoneyButton.setTextColor(Color.BLACK);
                fixedMoneyButton.setTextColor(Color.BLACK);
                break;

            case R.id.btn_no_money:
                moneyType = 2;
                noMoneyButton.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                fixedMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                halfMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                allMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                noMoneyButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                allMoneyButton.setTextColor(Color.BLACK);
                halfMoneyButton.setTextColor(Color.BLACK);
                fixedMoneyButton.setTextColor(Color.BLACK);
                break;

            case R.id.btn_fixed_money:
                moneyType = 3;
                fixedMoneyButton.setBackgroundResource(R.drawable.shape_bg_blue_corner_stroke);
                noMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                halfMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                allMoneyButton.setBackgroundResource(R.drawable.shape_bg_white_corner_4);
                fixedMoneyButton.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                allMoneyButton.setTextColor(Color.BLACK);
                halfMoneyButton.setTextColor(Color.BLACK);
                noMoneyButton.setTextColor(Color.BLACK);
                break;

            case R.id.btn_add_sick:
                // The name is read at tap time, so each tap adds whatever the field holds then;
                // tapping twice with the same name adds two rows.
                holidayName = holidayNameEdit.getText().toString();
                // An empty name stops the flow before a row is added or the modify dialog opens.
                if (TextUtils.isEmpty(holidayName)) {
                    Toast.makeText(this, "请先输入假日名称", Toast.LENGTH_LONG).show();
                    return;
                }

                // The new item carries only the name as its remark and goes to the end of the
                // list; the full-set notify redraws every row.
                ReportItem item = new ReportItem();
                item.setRemark(holidayName);
                leaveItems.add(item);
                leaveAdapter.notifyDataSetChanged();

                // A fresh popup view and dialog are created on each add, and confirmDialog is
                // overwritten with the newest one.
                popupView = PopWindowUtils.inflateLayout(this, R.layout.pop_modify_vacate);
                confirmDialog = PopWindowUtils.showDraggableDialog(this, popupView);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavesetting);
        initViews();

        // The list and adapter are created here rather than in initViews; leaveItems must exist
        // before the add button is tapped, which holds because clicks arrive only after onCreate
        // returns.
        leaveRecycler = findViewById(R.id.recycler_leave);
        // Vertical and not reversed, so items appended to the end show at the bottom.
        leaveRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leaveItems = new ArrayList<>();
        leaveAdapter = new LeaveAdapter(this, leaveItems);

        leaveRecycler.setAdapter(leaveAdapter);
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserPrefs.getEnterpriseId(this));
    }
}
