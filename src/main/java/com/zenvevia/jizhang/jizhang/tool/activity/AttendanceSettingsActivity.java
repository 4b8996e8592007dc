/*
 * An edit form for a group's attendance deductions. onCreate reads the optional group JSON, keeps
 * its deduction or builds a default one, and copies each value into the switch and the seven
 * fields. In preview mode every control is disabled and the sure button is hidden, so no result
 * can be sent. On sure the form is written back into that same deduction object, wrapped in a
 * fresh SaveGroup, and returned on the starting intent.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;

import app.pdf.BaseActivity2;
import app.util.DebouncedClickListener;

/**
 * Attendance deduction rules of a group: whether deductions apply, and the money and exempt
 * times for late arrival, early leave and missing clock-ins, plus the absenteeism deduction.
 * The "data" extra is a SaveGroup as JSON whose deduction fills the form; "preview" shows it read
 * only. Without data the form starts from the create defaults (off, no exemptions, absenteeism type
 * "3"). Sure sends the group back under "str" with result code 4.
 */
public class AttendanceSettingsActivity extends BaseActivity2 {

    public Switch deductionSwitch;
    public EditText lateMoneyEdit;
    public EditText lateTimesEdit;
    public EditText earlyLeaveMoneyEdit;
    public EditText earlyLeaveTimesEdit;
    public EditText lackMoneyEdit;
    public EditText lackTimesEdit;
    public EditText absenteeismMoneyEdit;
    /**
     * Parsed from the extra or created with defaults. The form reads from it at start and writes
     * into it on sure.
     */
    public SaveGroup.DeductionDTO deduction;
    public boolean isPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_settings);
        deductionSwitch = findViewById(R.id.sw_deduction);
        lateMoneyEdit = findViewById(R.id.et_late_money);
        lateTimesEdit = findViewById(R.id.et_late_times);
        earlyLeaveMoneyEdit = findViewById(R.id.et_early_leave_money);
        earlyLeaveTimesEdit = findViewById(R.id.et_early_leave_times);
        lackMoneyEdit = findViewById(R.id.et_lack_money);
        lackTimesEdit = findViewById(R.id.et_lack_times);
        absenteeismMoneyEdit = findViewById(R.id.et_absenteeism_money);

        isPreview = getIntent().getBooleanExtra("preview", false);
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            // Only the deduction is kept from the parsed group. Its other fields are not sent
            // back.
            deduction = new Gson().fromJson(data, SaveGroup.class).getDeduction();
        }
        // Also covers a group whose JSON carries no deduction.
        if (deduction == null) {
            deduction = new SaveGroup.DeductionDTO();
            // "2" is the off state: the switch is checked only for "1", and sure writes "2" when
            // it is unchecked.
            deduction.setEnable("2");
            deduction.setLackPenaltyTimes("0");
            deduction.setLatePenaltyTimes("0");
            deduction.setEarlyLeavePenaltyTimes("0");
            deduction.setMinerPenaltyType("3");
        }
        // Any value other than "1", null included, shows the switch off.
        deductionSwitch.setChecked("1".equals(deduction.getEnable()));
        lateMoneyEdit.setText(shown(deduction.getLatePenaltyMoney()));
        lateTimesEdit.setText(shown(deduction.getLatePenaltyTimes()));
        earlyLeaveMoneyEdit.setText(shown(deduction.getEarlyLeaveMoney()));
        earlyLeaveTimesEdit.setText(shown(deduction.getEarlyLeavePenaltyTimes()));
        lackMoneyEdit.setText(shown(deduction.getLackPenaltyMoney()));
        lackTimesEdit.setText(shown(deduction.getLackPenaltyTimes()));
        absenteeismMoneyEdit.setText(shown(deduction.getMinerPenaltyMoney()));

        View sureView = findViewById(R.id.tv_sure);
        if (isPreview) {
            sureView.setVisibility(View.GONE);
            deductionSwitch.setEnabled(false);
            for (EditText editText : new EditText[]{lateMoneyEdit, lateTimesEdit, earlyLeaveMoneyEdit, earlyLeaveTimesEdit,
                    lackMoneyEdit, lackTimesEdit, absenteeismMoneyEdit}) {
                editText.setEnabled(false);
            }
        }
        sureView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Field text is stored as typed, so an empty field becomes an empty string, not
                // null.
                deduction.setEnable(deductionSwitch.isChecked() ? "1" : "2");
                deduction.setLatePenaltyMoney(lateMoneyEdit.getText().toString());
                deduction.setLatePenaltyTimes(lateTimesEdit.getText().toString());
                deduction.setEarlyLeaveMoney(earlyLeaveMoneyEdit.getText().toString());
                deduction.setEarlyLeavePenaltyTimes(earlyLeaveTimesEdit.getText().toString());
                deduction.setLackPenaltyMoney(lackMoneyEdit.getText().toString());
                deduction.setLackPenaltyTimes(lackTimesEdit.getText().toString());
                deduction.setMinerPenaltyMoney(absenteeismMoneyEdit.getText().toString());
                // The returned group carries only the deduction.
                SaveGroup saveGroup = new SaveGroup();
                saveGroup.setDeduction(deduction);
                // Because the starting intent is reused, its "data" and "preview" extras are sent
                // back too.
                Intent intent = getIntent();
                intent.putExtra("str", saveGroup);
                // The result code is 4 rather than RESULT_OK, so the caller has to check for 4.
                setResult(4, intent);
                finish();
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Back finishes without setResult, so the caller gets RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * A value that was never set, or was carried as the text "null", shows as an empty field.
     */
    private static String shown(String value) {
        // For example, null, "" and "null" all show as "", while "0" shows as "0".
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }
}
