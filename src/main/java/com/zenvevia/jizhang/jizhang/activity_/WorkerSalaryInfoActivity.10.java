package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BonusData_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import app.base.BaseActivity2;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener, TextWatcher {
    public TextView salaryLabelView;
    public BroadcastReceiver receiver;
    public Dialog popupDialog;
    public Dialog confirmDialog;
    public TextView tvEducation;

    public WorkerSalaryInfoData_.DataBean workerData;
    public String salaryStaffId;
    public String approvalId;

    public VerticalScrollConstrainLayout formContainer;

    public int deductionChild;
    public int deductionTeach;
    public int houseRent;
    public int housingLoan;
    public int provideAged;
    public int health;
    public String currentKey;
    public String text = "";
    public SVProgressHUD progressHud;

    public AlertDialog alertDialog;
    public AlertDialog alertDialog2;

    public int[] radioGroupIds = new int[]{R.id.ce_radiogroup, R.id.continue_edu_radiogroup, R.id.rend_radiogroup, R.id.loan_radiogroup, R.id.pension_radiogroup, R.id.medical_insurance_radiogroup};

    public SafeKeyboardHelper filterHelper;

    public SafeKeyboardHelper adapterHelper;

    public EditText compensationInput;
    public EditText etLoanAmount;
    public EditText endBonusInput;
    public EditText etPensionInput;

    public int[] ceRadioIds = new int[]{R.id.ce_radiobtn_500, R.id.ce_radiobtn_1000, R.id.ce_radiobtn_1500, R.id.ce_radiobtn_2000,
            R.id.ce_radiobtn_2500};
    public int[] continueEduRadioIds = new int[]{R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int[] rendRadioIds = new int[]{R.id.rend_radiobtn_800, R.id.rend_radiobtn_1100, R.id.rend_radiobtn_1500};
    public int[] loanRadioIds = new int[]{R.id.loan_radiobtn_500, R.id.loan_radiobtn_1000};
    public int[] pensionRadioIds = new int[]{R.id.pension_rg_radiobtn_2000, R.id.pension_rg_radiobtn_input};
    public int[] medicalRadioIds = new int[]{R.id.medical_insurance_radiobtn_15};
    public SafeKeyboard popupHelper;

    public int pageCounter = 1;

    private void submitLeave(WorkerInfo_ subordinateData, String date, String domVal) {
        Map<String, String> params = new HashMap<>();
        params.put("opUserId", UserPrefs.getUserId(this));
        params.put("userId", workerData.getUserId() + "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("employeeId", workerData.getEmployeeId() + "");
        // date and domVal are appended to "", so a null argument is sent as the text "null".
        params.put("dimissionTime", date + "");
        params.put("dimissionMonthIsHavaSalary", domVal + "");
        String dimissionUrl = "https://api.ledger.example/usermanager/employee/dimission";
        HttpUtils.postJsonWithAuth(this, params, dimissionUrl, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getTag(WorkerSalaryInfoActivity.this), "onFailure: " + e.getMessage());
                PopWindowUtils.showServerErrorToast(WorkerSalaryInfoActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<DeleteAttendancePlace> httpUtils = new HttpUtils<>();
                DeleteAttendancePlace attendancePlace = httpUtils.parseResponseAuth(response, DeleteAttendancePlace.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means the resignation was recorded; the screen closes.
                        // parseResponseAuth's result is not null-checked here.
                        if (attendancePlace.getCode() == 0) {
                            PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "该员工已设置离职！");
                            finish();
                        } else {
                            String msg = (attendancePlace.getMsg());
                            if (msg.contains("身份证")) {
                                Toast.makeText(WorkerSalaryInfoActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                            } else if (msg.contains("请先完成")) {
                                PopWindowUtils.dismissDialog(confirmDialog);
                                resetForm(WorkerSalaryInfoActivity.this);
                            } else {
                                PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "" + attendancePlace.getMsg());
                            }
                        }

                    }
                });
            }
        });
    }

    private void loadSubsidies(VerticalScrollConstrainLayout contentView, SafeKeyboardHelper helper) {
        Map map = new HashMap<>();
        map.put("userId", workerData.getUserId());
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        String url = "https://api.ledger.example/usermanager/employee-buzhubutie/queryBuzhuButie";
        HttpUtils.postJson(this, map, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<QuerySubsidy_> httpUtils = new HttpUtils<>();
                QuerySubsidy_ querySubsidy = httpUtils.parseResponseAuth(response, QuerySubsidy_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (querySubsidy != null) {
                            if (querySubsidy.getCode() == 0) {
                                HashMap<Integer, String> subsidiesType = new HashMap<>();
                                getBillListAdapter(WorkerSalaryInfoActivity.this).loadSubsidyTypes(subsidiesType);
                                HashMap<Integer, String> subsidiesMap = new HashMap<>();
                                getBillListAdapter(WorkerSalaryInfoActivity.this).loadSubsidyNames(subsidiesMap);
                                setSubsidies(WorkerSalaryInfoActivity.this, querySubsidy.getData().getSubsidy());
                                setCompanySubsidies(WorkerSalaryInfoActivity.this, querySubsidy.getData().getSubsidyCompany());

                                // Linking runs only when both lists came back; otherwise only
                                // their sizes are logged.
                                if (getSubsidies(WorkerSalaryInfoActivity.this) != null && getSubsidyCompanies(WorkerSalaryInfoActivity.this) != null) {
                                    for (int i = 0; i < getSubsidies(WorkerSalaryInfoActivity.this).size(); i++) {
                                        Log.d(getTag(WorkerSalaryInfoActivity.this), "run: " + i);
                                        // Nested scan is O(subsidies × companies). A company entry
                                        // whose id matches an employee subsidy's enterprise id
                                        // takes that subsidy's id, and the last match wins.
                                        // getSubsidyIdEnterprise() must be non-null or equals
                                        // throws.
                                        for (int j = 0; j < getSubsidyCompanies(WorkerSalaryInfoActivity.this).size(); j++) {
                                            // link each company subsidy to the employee's subsidy record
                                            if (((QuerySubsidy_.Subsidy) getSubsidies(WorkerSalaryInfoActivity.this).get(i)).getSubsidyIdEnterprise()
                                                    .equals(((QuerySubsidy_.SubsidyCompany) getSubsidyCompanies(WorkerSalaryInfoActivity.this).get(j)).getId())) {
                                                ((QuerySubsidy_.SubsidyCompany) getSubsidyCompanies(WorkerSalaryInfoActivity.this).get(j))
                                                        .setSubsidyId(((QuerySubsidy_.Subsidy) getSubsidies(WorkerSalaryInfoActivity.this).get(i)).getSubsidyId());
                                            }
                                        }
                                    }
                                    getBillListAdapter(WorkerSalaryInfoActivity.this).setSubsidies(getSubsidies(WorkerSalaryInfoActivity.this));


                                    // Company subsidies are appended to the existing list and not
                                    // cleared first, so calling this twice duplicates entries.
                                    getSubsidyList(WorkerSalaryInfoActivity.this).addAll(getSubsidyCompanies(WorkerSalaryInfoActivity.this));
                                    // The index is recorded before any blank row is appended, so
                                    // it counts only the real entries.
                                    setSubsidyIndex(WorkerSalaryInfoActivity.this, getSubsidyList(WorkerSalaryInfoActivity.this).size());

                                    // A trailing empty SubsidyCompany is added as an input row.
                                    // The one exception is a single company entry with an empty
                                    // name, which already acts as the blank row. An empty company
                                    // list also gets a blank row.
                                    if (getSubsidyCompanies(WorkerSalaryInfoActivity.this).size() == 1) {
                                        if (!((QuerySubsidy_.SubsidyCompany) getSubsidyCompanies(WorkerSalaryInfoActivity.this).get(0)).getSubsidyName().isEmpty()) {
                                            getSubsidyList(WorkerSalaryInfoActivity.this).add(new QuerySubsidy_.SubsidyCompany());
                                        }
                                    } else {
                                        getSubsidyList(WorkerSalaryInfoActivity.this).add(new QuerySubsidy_.SubsidyCompany());
                                    }
                                    getBillListAdapter(WorkerSalaryInfoActivity.this).notifyDataSetChanged();
                                } else {
                                    Log.d(getTag(WorkerSalaryInfoActivity.this), "subsidyList: "
                                            + (getSubsidies(WorkerSalaryInfoActivity.this) == null ? "null" : getSubsidies(WorkerSalaryInfoActivity.this).size())
                                            + ",subsidyCompanyList:"
                                            + (getSubsidyCompanies(WorkerSalaryInfoActivity.this) == null ? "null" : getSubsidyCompanies(WorkerSalaryInfoActivity.this).size()));
                                }
                            }
                        }
                    }
                });
            }
        });

    }

    private void addSubsidy(QuerySubsidy_.SubsidyCompany subsidyCompany, String amount, String name) {
        // Each call makes a new single-thread executor that is never shut down.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap<>();
                map.put("salaryStaffId", getSalaryStaffId(WorkerSalaryInfoActivity.this));
                map.put("userId", getWorkerData(WorkerSalaryInfoActivity.this).getUserId());
                // Both branches put the same name, so the presence of subsidyId has no effect on
                // the request.
                if (!TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {
                    map.put("subsidyName", name);
                } else {
                    map.put("subsidyName", name);
                }
                // subsidyId is sent as the company entry's id, not the linked employee subsidyId.
                map.put("subsidyId", subsidyCompany.getId());
                map.put("enterpriseId", UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                map.put("subsidyAmt", amount);
                HttpUtils.postJson(WorkerSalaryInfoActivity.this, map,
                        "https://api.ledger.example/usermanager/employee-buzhubutie/addSubsidy", new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                        // A null result or a null msg is dropped silently, with no feedback.
                        // onSubsidyAdded runs on the network callback thread, not the UI thread.
                        if (result != null && result.getMsg() != null) {
                            if (result.getCode() == 0) {
                                Log.d(getTag(WorkerSalaryInfoActivity.this), "添加补助成功");
                                onSubsidyAdded(WorkerSalaryInfoActivity.this);
                            } else {
                                Log.d(getTag(WorkerSalaryInfoActivity.this), "添加补助失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "" + result.getMsg());
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    private void updateBonus(String bonus, String endBonus, String compensation, String otherSubsidy, Dialog dialog) {
        Map<String, String> map = new HashMap<>();
        map.put("salaryStaffId", salaryStaffId);
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // "endBouns" and "bouns" are the request key spellings; renaming them changes the request.
        map.put("endBouns", endBonus);
        map.put("bouns", bonus);
        map.put("compensation", compensation);
        map.put("otherSubsidy", otherSubsidy);
        HttpUtils.postJson(this, map, "https://api.ledger.example/manager/salaryservice-employee/updateBonus", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<BonusData_> httpUtils = new HttpUtils<>();
                BonusData_ bonusData = httpUtils.parseResponseAuth(response, BonusData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local workerData is changed only after the server returns code 0, so
                        // a failed save leaves the old values shown. bonusData is not
                        // null-checked.
                        if (bonusData.getCode() == 0) {
                            getWorkerData(WorkerSalaryInfoActivity.this).setCompensation(compensation);
                            getWorkerData(WorkerSalaryInfoActivity.this).setEndBouns(endBonus);
                            getWorkerData(WorkerSalaryInfoActivity.this).setBouns(bonus);
                            getWorkerData(WorkerSalaryInfoActivity.this).setOtherSubsidyBouns(otherSubsidy);
                            PopWindowUtils.dismissDialog(dialog);
                        } else {
                            Toast.makeText(WorkerSalaryInfoActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void loadPreviousSalaryInfo(int screenWidth) {
        progressHud.show();
        // 获取当前月份
        int month = DateUtils.getCurrentMonth();
        int year = DateUtils.getCurrentYear();

        // 如果是一月，则返回去年12月
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }

        // 拼接月份字符串
        String monthStr = year + "-" + month;
        // 构建请求参数
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
        map.put("employeeId", currentKey);
        map.put("month", monthStr);

        HttpUtils.postJson(WorkerSalaryInfoActivity.this, map, "https://api.ledger.example/usermanager" + ApiEndpoints.getSpecialInfoPath,
                new SpecialInfoCallback(this, screenWidth));
    }

    private void showPersonalTaxPopup(int index, String title) {
        // Clears any earlier approval id each time a deduction popup opens.
        approvalId = "";

        VerticalScrollConstrainLayout contentView = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopupLayout(this, R.layout.ppw_personal_tax);
        contentView.findViewById(R.id.personal_tax_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(WorkerSalaryInfoActivity.this, StrategyWebViewActivity.class);
            }
        });
        AlertDialog dialog = PopWindowUtils.showAnimatedDraggableDialog(this, contentView);
        contentView.setDialog(dialog);
        contentView.findViewById(R.id.personal_tax_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(dialog);
            }
        });
        TextView markTextView = (TextView) contentView.findViewById(R.id.personal_tax_tips_1);
        markTextView.setText(taxTips[index]);
        // index picks both the tip text and the radio group, so taxTips and radioGroupIds must
        // stay in the same order (0 child, 1 continuing education, 2 rent, 3 loan, 4 pension, 5
        // medical).
        View rightFormContainer = contentView.findViewById(radioGroupIds[index]);

        rightFormContainer.setVisibility(View.VISIBLE);
        TextView topTextView = (TextView) contentView.findViewById(R.id.personal_tax_top);
        topTextView.setText(title);

        if (index == 0) {
            if (deductionChild > 0) {
                // deductionChild is a 1-based option index: 0 means nothing chosen, and 1..5 map
                // to ceRadioIds[0..4]. A stored value above 5 throws
                // ArrayIndexOutOfBoundsException here.
                CheckBox ceRadioButton = (CheckBox) contentView.findViewById(ceRadioIds[deductionChild -1]);
                ceRadioButton.setChecked(true);
            }
            bindRadioGroupClicks(ceRadioIds);
        } else if (index == 1) {
            if (deductionTeach > 0) {
                CheckBox ceRadioButton = (CheckBox) contentView.findViewById(continueEduRadioIds[deductionTeach-1]);
                ceRadioButton.setChecked(true);
            }
            bindRadioGroupClicks(continueEduRadioIds);
        } else if (index == 2) {
            if (houseRent > 0) {
                CheckBox ceRadioButton = (CheckBox) contentView.findViewById(rendRadioIds[houseRent-1]);
                ceRadioButton.setChecked(true);
            }
            bindRadioGroupClicks(rendRadioIds);

        } else if (index == 3) {
            if (housingLoan > 0) {
                CheckBox ceRadioButton = (CheckBox) contentView.findViewById(loanRadioIds[housingLoan-1]);
                ceRadioButton.setChecked(true);
            }
            bindRadioGroupClicks(loanRadioIds);
        } else if (index == 4) {
            etPensionInput = (EditText) contentView.findViewById(R.id.pension_rg_edit);
            LinearLayout keyboardPlace = (LinearLayout) contentView.findViewById(R.id.keyboardPlace);
            ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.sv_list);
            popupHelper = new SafeKeyboard(this, keyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter,
                    contentView, scrollView, new SafeKeyboard.KeyboardListener() {
                @Override
                public void onKeyPressed(int primaryCode) {
                    switch (primaryCode) {
                        // key code -6 hides the keyboard
                        case -6:
                            getPopupHelper(WorkerSalaryInfoActivity.this).hide();
                            break;
                    }
                }
            });
            // 将 EditText 绑定到安全键盘
            popupHelper.attachTo(etPensionInput);
            // This pre-fill happens before the text watcher is added, so the 2000 clamp is not
            // applied to the stored value.
            if (provideAged == 2) {
                etPensionInput.setText(workerData.getOldAve() + "");
            }
            etPensionInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the field instead of using s, so the value seen is whatever is in the
                    // EditText after the edit.
                    String text = getPensionInput(WorkerSalaryInfoActivity.this).getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Any typed amount above 2000 is clamped back to "2000". The setText call
                        // fires this watcher again, but "2000" is not above 2000, so it stops
                        // there. A lone "." or other non-numeric text makes parseDouble throw.
                        if (Double.parseDouble(text) > 2000) {
                            getPensionInput(WorkerSalaryInfoActivity.this).setText("2000");
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (provideAged > 0) {
                // provideAged is 1-based into pensionRadioIds: 1 is the fixed 2000 option and 2 is
                // the manual-input option, which is why the edit box is pre-filled only when it
                // equals 2.
                CheckBox ceRadioButton = (CheckBox) contentView.findViewById(pensionRadioIds[provideAged - 1]);
                ceRadioButton.setChecked(true);
            }
            bindRadioGroupClicks(pensionRadioIds);

        } else if (index == 5) {
            etLoanAmount = (EditText) contentView.findViewById(R.id.medical_insurance_edit);

            if (health > 0) {
                CheckBox ceRadioButton = (CheckBox) contentView.findViewById(medicalRadioIds[health - 1]);
                ceRadioButton.setChecked(true);
                // The stored health amount is restored only when an option is already chosen
                // (health > 0).
                etLoanAmount.setText(workerData.getHealthAmt());
            }
            etLoanAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke writes the raw text straight into workerData's health
                    // amount, so the model follows the field with no confirm step.
                    getWorkerData(WorkerSalaryInfoActivity.this).setHealthAmt(getLoanAmountInput(WorkerSalaryInfoActivity.this).getText().toString());
                    // A health status of "0" shows "无" whatever the amount is. Otherwise an empty
                    // amount also shows "无" and resets the checked index to 0.
                    if (getHealthStatus(WorkerSalaryInfoActivity.this).equals("0")) {
                        TextViewUtils.setTextWithDarkColor(getTvSocialInsurance(WorkerSalaryInfoActivity.this), "无");
                    } else {
                        if (getWorkerData(WorkerSalaryInfoActivity.this).getHealthAmt().isEmpty()) {
                            TextViewUtils.setTextWithDarkColor(getTvSocialInsurance(WorkerSalaryInfoActivity.this), "无");
                            setCheckedRadioIndex(WorkerSalaryInfoActivity.this, 0);
                        } else {
                            TextViewUtils.setTextWithDarkColor(getTvSocialInsurance(WorkerSalaryInfoActivity.this),
                                    "按 " + getWorkerData(WorkerSalaryInfoActivity.this).getHealthAmt() + " 元扣除");
                        }
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            bindRadioGroupClicks(medicalRadioIds);
        }
    }

    private void bindRadioGroupClicks(int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            // Lookups go through formContainer, not the popup's contentView, so these ids must
            // resolve inside formContainer for the listeners to attach. A missing id gives null
            // and then a NullPointerException.
            formContainer.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button in one group passes the same ids array, so updateRadioGroup can
                    // treat the group as single-choice even though the views are CheckBoxes.
                    updateRadioGroup(WorkerSalaryInfoActivity.this, v.getId(), ids);
                }
            });
        }
    }
}
