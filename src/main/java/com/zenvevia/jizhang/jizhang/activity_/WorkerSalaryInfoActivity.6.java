package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import app.ui.adapter.ItemAdapter;
import app.core.base.common.ui.BaseActivity2;
import app.util.HttpUtils;
import app.util.TextViewUtils;
import app.util.ApiEndpoints;
import app.util.VibratorUtil;
import app.util.DebouncedClickListener;
import app.core.base.common.util.DateUtils;
import app.util.PopWindowUtils;
import app.util.AppPrefs;
import app.util.WheelDialogUtils;
import app.core.base.common.util.keyboard.SafeKeyboard;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Response;

/**
 * Screen for one worker's salary details. Most fields post their value to the server when the
 * keyboard's done key is pressed, and the salary state and leave date are picked from dialogs.
 */
public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener , TextWatcher{
    public EditText cumulativeMoneyEdit, basicSalaryInput, 	endBonusInput, compensationInput, bonusInput, allowanceInput,
            continueEduEdit, cumulativeRentInput, editPension, agedEdit, otherDeductionsInput, deSalaryInput,
            editSocialSecurity, acheBonusInput, kSalaryInput;
    public int[] continueEduRadioIds = {R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int selectedValue, cumulativeIndex;
    public AlertDialog dialog;
    public EditText editLeave;
    public ScrollView scrollView;
    public Dialog pickerDialog;
    public CircleTextImage circleTextImage;
    public TextView tvDepartment, tvEntryDate, nameView, ygContentView, salaryContentView, salaryView, tvApproval;
    public View contentView;
    public ItemAdapter dataHelper;
    public InterceptTouchConstrainLayout rootLayout;
    public BroadcastReceiver receiver;
    public SafeKeyboard addressPicker;
    public WorkerSalaryInfoData_.DataBean workerData;
    /**
     * These start as empty strings, so code that reads them sees "" and not null before they are
     * assigned.
     */
    public String approveEmployeeNo = "", currentEmployeeId = "";
    /**
     * Paging starts at 1.
     */
    public int pageCounter = 1;
    public String jobTime = "", text;


    /**
     * Wires the click targets, the done-key handlers that upload single fields, and the custom
     * keyboard shared by the numeric inputs.
     */
    private void initEditListeners() {

        View addWorkerSure = findViewById(R.id.add_worker_last_sure);
        addWorkerSure.setOnClickListener(this);
        View setSalaryView= findViewById(R.id.wsinfo_set_salary);
        setSalaryView.setOnClickListener(this);
        View minusSalaryView= findViewById(R.id.wsinfo_minus_salary);
        minusSalaryView.setOnClickListener(this);
        View privodentFundView= findViewById(R.id.wsinfo_privodent_fund);
        privodentFundView.setOnClickListener(this);

        // The done key sends the typed value to the server
        otherDeductionsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fine = WorkerSalaryInfoActivity.getEtRemarks(WorkerSalaryInfoActivity.this).getText().toString();
                    Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "afterTextChanged: " + fine);
                    WorkerSalaryInfoActivity.postSalaryFieldFor(WorkerSalaryInfoActivity.this, fine, ApiEndpoints.UPDATE_FINE, "fine");
                }

                // Returning false lets the default editor action still run after the upload
                // starts.
                return false;
            }
        });
        deSalaryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fine = WorkerSalaryInfoActivity.getEtNote(WorkerSalaryInfoActivity.this).getText().toString();
                    Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "afterTextChanged: " + fine);
                    WorkerSalaryInfoActivity.submitPostSalary(WorkerSalaryInfoActivity.this, fine,
                            "/salaryservice-employee/updatePostsalary");
                }

                return false;
            }
        });

        acheBonusInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId  == EditorInfo.IME_ACTION_DONE) {
                    String fine = WorkerSalaryInfoActivity.getEtContact(WorkerSalaryInfoActivity.this).getText().toString();
                    // For this field only, an empty input is sent as "0". The other handlers send
                    // the text exactly as typed.
                    if (TextUtils.isEmpty(fine)) {
                        fine = "0";
                    }
                    Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "afterTextChanged: " + fine);
                        WorkerSalaryInfoActivity.postSalaryFieldFor(WorkerSalaryInfoActivity.this, fine, ApiEndpoints.UPDATE_ACHE_BONUS, "acheBouns");

                }
                return false;
            }
        });

        kSalaryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This handler has no IME_ACTION_DONE check. It posts on every editor action that
                // reaches it.
                String fine = WorkerSalaryInfoActivity.getEtAddress(WorkerSalaryInfoActivity.this).getText().toString();
                Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "afterTextChanged: " + fine);
                WorkerSalaryInfoActivity.postSalaryFieldFor(WorkerSalaryInfoActivity.this, fine, ApiEndpoints.UPDATE_KAOQIN_FINE, "kaoqinFine");
                return false;
            }
        });

        LinearLayout relativeLayout = findViewById(R.id.keyboardPlace);


        addressPicker = new SafeKeyboard(getApplicationContext(), relativeLayout, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, rootLayout, scrollView, new SafeKeyboard.KeyboardListener() {
            @Override
            public void onKey(int primaryCode) {
                // Key -6 clears the focus of the focused input and hides the keyboard
                if (primaryCode == 	-6) {
                        if (WorkerSalaryInfoActivity.getEtNote(WorkerSalaryInfoActivity.this).isFocused()) {
                            if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getEtNote(WorkerSalaryInfoActivity.this).getText().toString())) {
                            }
                            WorkerSalaryInfoActivity.getEtNote(WorkerSalaryInfoActivity.this).clearFocus();
                        }else if (WorkerSalaryInfoActivity.getEtContact(WorkerSalaryInfoActivity.this).isFocused()) {
                            if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getEtContact(WorkerSalaryInfoActivity.this).getText().toString())) {
                            }
                            WorkerSalaryInfoActivity.getEtContact(WorkerSalaryInfoActivity.this).clearFocus();

                        }  else if (WorkerSalaryInfoActivity.getEtAddress(WorkerSalaryInfoActivity.this).isFocused()) {
                            if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getEtAddress(WorkerSalaryInfoActivity.this).getText().toString())) {
                            }
                            WorkerSalaryInfoActivity.getEtAddress(WorkerSalaryInfoActivity.this).clearFocus();
                        }else if (WorkerSalaryInfoActivity.getEtRemarks(WorkerSalaryInfoActivity.this).isFocused()) {
                            if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getEtRemarks(WorkerSalaryInfoActivity.this).getText().toString())) {

                            }
                            WorkerSalaryInfoActivity.getEtRemarks(WorkerSalaryInfoActivity.this).clearFocus();
                        } else if (WorkerSalaryInfoActivity.getEtIdCard(WorkerSalaryInfoActivity.this).isFocusable()) {
                            WorkerSalaryInfoActivity.getEtIdCard(WorkerSalaryInfoActivity.this).clearFocus();
                        }else if (WorkerSalaryInfoActivity.getEtCumulative(WorkerSalaryInfoActivity.this).isFocusable()) {
                            WorkerSalaryInfoActivity.getEtCumulative(WorkerSalaryInfoActivity.this).clearFocus();
                        }


                    WorkerSalaryInfoActivity.getSafeKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();

                }
                // Every other key except the two special codes vibrates briefly
                if (primaryCode == 	-6 || primaryCode == 100861 || primaryCode == 100862) {

                } else {
                    VibratorUtil.vibrate(WorkerSalaryInfoActivity.this, 1L);
                }


            }
        });

        // Every input attached here takes its typing from the custom keyboard rather than the
        // system one.
        addressPicker.attachEditText(deSalaryInput);
        addressPicker.attachEditText(editSocialSecurity);
        addressPicker.attachEditText(acheBonusInput);
        addressPicker.attachEditText(kSalaryInput);
        addressPicker.attachEditText(otherDeductionsInput);
        addressPicker.attachEditText(endBonusInput);
        addressPicker.attachEditText(compensationInput);

        View continueEducationDegree = findViewById(R.id.add_byhand_last_education);
        continueEducationDegree.setOnClickListener(this);
        View continueEducationStartTime = findViewById(R.id.add_byhand_last_continue_ed);
        continueEducationStartTime.setOnClickListener(this);
        View houseRent = findViewById(R.id.add_byhand_last_house_rent);
        houseRent.setOnClickListener(this);
        View houseCredit = findViewById(R.id.add_byhand_last_house_credit);
        houseCredit.setOnClickListener(this);
        View loadAged = findViewById(R.id.add_byhand_last_older);
        loadAged.setOnClickListener(this);
        View medical = findViewById(R.id.add_byhand_last_medical);
        medical.setOnClickListener(this);

        addressPicker.attachEditText(cumulativeMoneyEdit);
        addressPicker.attachEditText(basicSalaryInput);
        addressPicker.attachEditText(bonusInput);
        addressPicker.attachEditText(allowanceInput);
        addressPicker.attachEditText(continueEduEdit);
        addressPicker.attachEditText(cumulativeRentInput);
        addressPicker.attachEditText(editPension);
        addressPicker.attachEditText(agedEdit);
    }

    /**
     * Binds the state views and sets up the two dialog-driven controls: the leave date picker and
     * the salary state sheet.
     */
    private void initViews() {
        salaryView = (TextView) findViewById(R.id.tv_set_salary);
        salaryContentView = (TextView) findViewById(R.id.tv_set_salary_content);
        tvApproval = (TextView) findViewById(R.id.tv_yg_state);
        ygContentView = (TextView) findViewById(R.id.tv_yg_content);



        tvApproval.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The picker offers years from ten before to ten after the current year.
                new WheelDialogUtils().showDatePicker(WorkerSalaryInfoActivity.this, DateUtils.getCurrentYear()-10, DateUtils.getCurrentYear()+10, true, true, true, "请选择 离职(停薪)日期", new WheelDialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // The date is joined from the picker's strings exactly as given, with no
                        // padding added here.
                        String date = year + "-" + month + "-" + day;
                        Log.d("frq0sfjk", "" + date);
                        SpannableStringBuilder $spannableData = TextViewUtils.buildSpannable("", "离职(停薪)日期 " + date, "", 0xFFE74B47);
                        WorkerSalaryInfoActivity.getTvApproval(WorkerSalaryInfoActivity.this).setText($spannableData);
                        // jobTime is set only by this picker. Until a date is chosen it stays an
                        // empty string.
                        jobTime = date;
                    }
                });
            }
        });



        salaryView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Log.d("frq999", "0");
                VerticalScrollConstrainLayout constrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(WorkerSalaryInfoActivity.this, R.layout.pop_worker_sinfo_longclick);
                // The dialog is stored before it is passed to the layout. That way the option
                // handlers and the layout refer to the same dialog when dismissing it.
                WorkerSalaryInfoActivity.setAlertDialog(WorkerSalaryInfoActivity.this, PopWindowUtils.showBottomDialog((Context) WorkerSalaryInfoActivity.this, (View) constrainLayout));

                constrainLayout.setAlertDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));

                constrainLayout.findViewById(R.id.wsinfo_normal_send).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Log.d("frq999", "1");
                        // The cumulative index is set first. After that the color, the text and
                        // the server call all read getSelectedValue, not the index just set.
                        WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 1);
                        TextViewUtils.setStateColor(WorkerSalaryInfoActivity.getTvDepartment(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setStateText(WorkerSalaryInfoActivity.getTvPhone(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPickerDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                constrainLayout.findViewById(R.id.wsinfo_delay_salary).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 2);
                        TextViewUtils.setStateColor(WorkerSalaryInfoActivity.getTvDepartment(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setStateText(WorkerSalaryInfoActivity.getTvPhone(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPickerDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));


                    }
                });
                constrainLayout.findViewById(R.id.wsinfo_stop_salary).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 3);
                        TextViewUtils.setStateColor(WorkerSalaryInfoActivity.getTvDepartment(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setStateText(WorkerSalaryInfoActivity.getTvPhone(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPickerDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));

                    }
                });
                constrainLayout.findViewById(R.id.wsinfo_no_salary).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 4);
                        TextViewUtils.setStateColor(WorkerSalaryInfoActivity.getTvDepartment(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setStateText(WorkerSalaryInfoActivity.getTvPhone(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPickerDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));

                    }
                });

                // Highlight the option that matches the current salary state
                String string = WorkerSalaryInfoActivity.getTvPhone(WorkerSalaryInfoActivity.this).getText().toString();
                // The highlighted option is chosen from the state text currently shown. Text that
                // matches none of the four cases leaves condition at -1, so no option is
                // highlighted.
                int condition = -1;
                switch (string) {
                    case "正常发放":
                        condition = 0;
                        break;
                    case "缓发工资":
                        condition = 1;
                        break;
                    case "停发工资":
                        condition = 2;
                        break;
                    case "无薪":
                        condition = 3;
                        break;
                }



                // The highlight indices run from 0 to 3. The click handlers above store 1 to 4 as
                // the cumulative index, so the two numberings differ by one.
                switch (condition) {
                    case 0:
                        View iv_wst_normal = constrainLayout.findViewById(R.id.iv_normal);
                        iv_wst_normal.setVisibility(View.VISIBLE);
                        ((TextView) constrainLayout.findViewById(R.id.wsinfo_normal_send_t)).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        break;
                    case 1:
                        View iv_wst_delay = constrainLayout.findViewById(R.id.iv_delay_salary);
                        iv_wst_delay.setVisibility(View.VISIBLE);
                        ((TextView)constrainLayout.findViewById(R.id.wsinfo_delay_salary_t)).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        break;
                    case 2:
                        View iv_wstop_salary = constrainLayout.findViewById(R.id.iv_stop_salary);
                        iv_wstop_salary.setVisibility(View.VISIBLE);
                        ((TextView)constrainLayout.findViewById(R.id.wsinfo_stop_salary_t)).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        break;
                    case 3:
                        View iv_no_salary = constrainLayout.findViewById(R.id.iv_no_salary);
                        iv_no_salary.setVisibility(View.VISIBLE);
                        ((TextView)constrainLayout.findViewById(R.id.wsinfo_no_salary_t)).setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        break;
                }
            }
        });
    }

    /**
     * Loads the worker's subsidies and the enterprise's subsidy options. It links the two, shows
     * the summed amount and refreshes the subsidy adapter. workerData must be set before this
     * runs.
     */
    private void loadSubsidy() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", workerData.getUserId());
        params.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        HttpUtils.postJson(WorkerSalaryInfoActivity.this, params, "https://api.salary.example/usermanager/employee-buzhubutie/queryBuzhuButie", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response result) {

                HttpUtils<QuerySubsidy_> httpUtils = new HttpUtils<>();
                QuerySubsidy_ result2 = (QuerySubsidy_) httpUtils.parseResponseAuth(result, QuerySubsidy_.class);

                // The response is parsed on the callback's thread. Only the view updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null parse result or a nonzero code leaves all subsidy fields and the
                        // adapter unchanged.
                        if (result2 != null && result2.getCode() == 0) {


                            WorkerSalaryInfoActivity.setSubsidies(WorkerSalaryInfoActivity.this, result2.getData().getSubsidy());
                            WorkerSalaryInfoActivity.setCompanySubsidies(WorkerSalaryInfoActivity.this, result2.getData().getSubsidyCompany());
                            // The totals and the adapter are updated only when both lists are
                            // present. Otherwise only their sizes, or null, are logged.
                            if (WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this) != null
                                    && WorkerSalaryInfoActivity.getSubsidyCompanyList(WorkerSalaryInfoActivity.this) != null) {
                                // Link each subsidy to its company entry and add up the amounts
                                String total = "0";
                                // Each subsidy is compared with every company entry, so the cost
                                // is subsidies times company entries. A company entry whose id
                                // equals the subsidy's getSubsidyIdEnterprise takes that subsidy's
                                // id. A company entry with no match keeps whatever subsidyId it
                                // already had.
                                for (int i=0; i<WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this).size(); i++) {
                                    for (int j=0; j<WorkerSalaryInfoActivity.getSubsidyCompanyList(WorkerSalaryInfoActivity.this).size(); j++) {
                                        // equals is called on the subsidy's enterprise id, so that
                                        // value must not be null.
                                        if (((QuerySubsidy_.Subsidy) WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this).get(i)).getSubsidyIdEnterprise()
                                                .equals(((QuerySubsidy_.SubsidyCompany) WorkerSalaryInfoActivity.getSubsidyCompanyList(WorkerSalaryInfoActivity.this).get(j)).getId())) {
                                            ((QuerySubsidy_.SubsidyCompany) WorkerSalaryInfoActivity.getSubsidyCompanyList(WorkerSalaryInfoActivity.this).get(j))
                                                    .setSubsidyId(((QuerySubsidy_.Subsidy) WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this).get(i)).getSubsidyId());
                                        }
                                    }
                                    // The total is kept as a String and rebuilt on every pass by
                                    // adding this subsidy's BigDecimal amount. stripTrailingZeros
                                    // plus toPlainString keep it free of exponents and trailing
                                    // zeros, so 100.00 plus 50.50 gives "150.5".
                                    total = ((QuerySubsidy_.Subsidy) WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this).get(i))
                                            .getSubsidyMoney().add(new BigDecimal(total)).stripTrailingZeros().toPlainString();
                                }

                                // A zero total leaves the field empty instead of showing 0. This
                                // includes an empty subsidy list, where the loop never runs.
                                if (total.equals("0")) {
                                    WorkerSalaryInfoActivity.getEtSubsidyTotal(WorkerSalaryInfoActivity.this).setText("");
                                } else {
                                    Log.d("frqSUb", "1");
                                    // A zero that still carries a scale such as "0.0" or "0.00" is
                                    // shown as "0" rather than left blank.
                                    if (total.equals("0.00") || total.equals("0.0")) {
                                        TextViewUtils.setMoneyText(WorkerSalaryInfoActivity.getEtSubsidyTotal(WorkerSalaryInfoActivity.this), "0");
                                    } else {
                                        TextViewUtils.setMoneyText(WorkerSalaryInfoActivity.getEtSubsidyTotal(WorkerSalaryInfoActivity.this), total);
                                    }
                                }
                                if (WorkerSalaryInfoActivity.getProcessingAdapter(WorkerSalaryInfoActivity.this) != null) {
                                    WorkerSalaryInfoActivity.getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).clear();
                                    WorkerSalaryInfoActivity.getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this)
                                            .addAll(WorkerSalaryInfoActivity.getSubsidyCompanyList(WorkerSalaryInfoActivity.this));
                                    // The copy holds every company entry plus one blank
                                    // SubsidyCompany at the end. Code that reads the copy must
                                    // allow for that extra trailing item.
                                    WorkerSalaryInfoActivity.getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).add(new QuerySubsidy_.SubsidyCompany());
                                    // The input and check maps are replaced before the data is
                                    // set. This keeps values stored for old row positions from
                                    // showing on the new rows.
                                    WorkerSalaryInfoActivity.getProcessingAdapter(WorkerSalaryInfoActivity.this).setInputMap(new HashMap<Integer, String>());
                                    WorkerSalaryInfoActivity.getProcessingAdapter(WorkerSalaryInfoActivity.this).setCheckMap(new HashMap<Integer, String>());
                                    WorkerSalaryInfoActivity.getProcessingAdapter(WorkerSalaryInfoActivity.this)
                                            .setSubsidyData(WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this));
                                    WorkerSalaryInfoActivity.getProcessingAdapter(WorkerSalaryInfoActivity.this).notifyDataSetChanged();
                                }
                            } else {
                                Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "subsidyList: "
                                        + (WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this) == null ? "null"
                                        : WorkerSalaryInfoActivity.getSubsidyList(WorkerSalaryInfoActivity.this).size())
                                        + ",subsidyCompanyList:"
                                        + (WorkerSalaryInfoActivity.getSubsidyCompanyList(WorkerSalaryInfoActivity.this) == null ? "null"
                                        : WorkerSalaryInfoActivity.getSubsidyCompanyList(WorkerSalaryInfoActivity.this).size()));
                            }
                        }
                    }
                });
            }
        });
    }




}
