package com.zenvevia.jizhang.jizhang.activity_;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import f.h.b.f_2;
import app.project.main.core.activity.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.ApiEndpoints;
import app.project.main.core.util.DateUtils;
import app.project.main.core.util.DialogUtils;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import app.util.ScreenAspect;
import app.util.TextViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import m.a.a.c_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 工资条信息
 */
public class WorkerSalaryInfoActivity extends BaseActivity2 implements
        View.OnClickListener, View.OnLongClickListener, TextWatcher {


    /**
     * Screen for viewing and editing a worker's pay-slip details. Every money field feeds one
     * running total, and that total is shown as the gross amount payable.
     */
    public SVProgressHUD progressHud;
    public View layoutCompany;
    public EditText editSocialSecurity,
            acheBonusInput, kSalaryInput, deSalaryInput,
            bankNameInput, bankCardInput, endBonusInput, compensationInput,
            otherDeductionsInput, extraInput;
    public boolean readOnly;
    public String text = "";

    public TextView salaryStateView,
            dataTextView, totalText, salaryLabelView, bankProvinceInput;
    public WorkerSalaryInfoData_.DataBean workerData;
    public RecyclerView subsidyRecycler;
    public List<QuerySubsidy_.SubsidyCompany> subsidyCompanies;

    public String bankProvinceId;
    public String jobTime;
    public WorkerInfo_ workerInfo;
    public AlertDialog alertDialog3;
    public int[] ceRadioIds = {R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int[] loanRadioIds = {R.id.loan_radiobtn_500, R.id.loan_radiobtn_1000};
    public int[] pensionRadioIds = {R.id.pension_rg_radiobtn_2000, R.id.pension_rg_radiobtn_input};
    public int[] medicalRadioIds = {R.id.medical_insurance_radiobtn_15,};

    public String logTag = "jyl_WorkerSalaryInfoActivity";

    public List<JsonBean> cityList;

    public VerticalScrollConstrainLayout workerPopupLayout;
    public BroadcastReceiver receiver;

    public String oldAve,initialFine;
    public Double focusTotal;//获取点击输入框时的应发合计

    public int deductionTeach,//继续教育扣除
            deductionChild,//子女教育扣除
            provideAged,//赡养
            houseRent,//租赁
            housingLoan,//房贷
            health;//大病扣除

    public int salaryStatus;
    public int selectedIndex;
    public int pageIndex = 1;

    public double salaryValue = 0;
    public Double totalAmount = 0.0;

    /**
     * Validates the required bank fields and then copies the form into workerData before posting
     * it. It stops at the first missing field with a toast and sends nothing.
     */
    private void saveEmployeeInfo() {
        // The entry date is not editable here. A missing one must be added in the roster first.
        if (TextUtils.isEmpty(jobTime)) {
            DialogUtils.showToast(this, "没有入职日期，请前往花名册添加");
            return;
        }

        if (TextUtils.isEmpty(bankProvinceInput.getText().toString())) {
            DialogUtils.showToast(this, "未完善开户银行所在省份");
            return;
        }
        if (TextUtils.isEmpty(bankNameInput.getText().toString())) {
            DialogUtils.showToast(this, "未完善所属银行");
            return;
        }
        String originalBankNum = bankCardInput.getText().toString();
        // Spaces are removed from the card number, so a grouped entry such as "6222 0200 1234" is
        // saved as "62220200" followed by "1234". A value made only of spaces counts as empty.
        String bankCardNum = originalBankNum.replace(" ", "");
        if (TextUtils.isEmpty(bankCardNum)) {
            DialogUtils.showToast(this, "未完善银行卡号");
            return;
        }

        workerData.setBankName(bankNameInput.getText().toString());
        workerData.setBankCardNum(bankCardNum);
        workerData.setBankProvince(bankProvinceInput.getText().toString());
        workerData.setBankProvinceId(bankProvinceId);

            String nSalaryStr = deSalaryInput.getText().toString();
            workerData.setDeSalary(nSalaryStr);


        String kSalaryStr = kSalaryInput.getText().toString();
        workerData.setkSalary(kSalaryStr);

        workerData.setJobTime(jobTime);


        // The empty bonus, compensation and deduction fields below are sent as "0" rather than an
        // empty string, so the server always gets a number.
        if (endBonusInput.getText().toString().isEmpty()) {
            workerData.setEndBouns("0");
        } else {
            workerData.setEndBouns(endBonusInput.getText().toString());
        }
        if (compensationInput.getText().toString().isEmpty()) {
            workerData.setCompensation("0");
        } else {
            workerData.setCompensation(compensationInput.getText().toString());
        }

        workerData.setDeductionChild(deductionChild);
        workerData.setDeductionTeach(deductionTeach);
        workerData.setProvideAged(provideAged);
        workerData.setHouseRent(houseRent);
        workerData.setHousingLoan(housingLoan);
        workerData.setHealth(health);

        if (acheBonusInput.getText().toString().isEmpty()) {
            workerData.setAcheBouns("0");
        } else {
            workerData.setAcheBouns(acheBonusInput.getText().toString());
        }

        if (otherDeductionsInput.getText().toString().isEmpty()) {
            workerData.setOtherDeductions1("0");

        } else {
            workerData.setOtherDeductions1(otherDeductionsInput.getText().toString());
        }

        workerData.setSalaryStatus(salaryStatus);
        // The old average is sent only when one is present, so an empty value never overwrites the
        // stored one.
        if(!TextUtils.isEmpty(oldAve)) {
            workerData.setOldAve(oldAve);
        }

        // Runs only when the fine text differs from the value captured in initialFine. The fine is
        // posted to its own endpoint as well as going into the full record below. An empty field
        // is sent as "0". initialFine must be non-null by the time this runs, or equals throws.
        if(!initialFine.equals(otherDeductionsInput.getText().toString())){//如果罚款有变动

           if(otherDeductionsInput.getText().toString().isEmpty()){
               postSalaryField("0", ApiEndpoints.updateFinePath, "fine");
           }else {
               postSalaryField(otherDeductionsInput.getText().toString(), ApiEndpoints.updateFinePath, "fine");

           }

        }



        // The record is serialized only after every setter above has run, so all of the edits are
        // included in the JSON.
        String json = new f_2().a(workerData);

        progressHud.k();
        Log.d("frqJsons", json + "");
        HttpUtils.postLoginToken(WorkerSalaryInfoActivity.this,
                json, "https://api.salary.example/manager/salaryservice-employee/updateEmployeeStaffInfo",
                "application/json; charset=utf-8"
                , new Callback() {
                    @Override
                    public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {
                        Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this),
                                "complete_tax_info onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                DialogUtils.showToast(WorkerSalaryInfoActivity.this, "保存失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {
                        // Parsing happens on the network thread. The result is only read inside
                        // runOnUiThread, because views may only be touched on the main thread.
                        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success there are two paths. A worker with status 1 stays on
                                // this screen and refreshes the cached worker and avatar. Any
                                // other worker, or no worker at all, posts a "refreshSalary" event
                                // and closes the screen.
                                if (result.getCode() == 0) {
                                    if(workerInfo!=null) {

                                        if(workerInfo.getStatus()==1){
                                            Log.d("frq000","8");
                                            workerInfo.setBankName(WorkerSalaryInfoActivity.getBankNameInput(WorkerSalaryInfoActivity.this).getText().toString());//开户行
                                            workerInfo.setBankCardNum(WorkerSalaryInfoActivity.getBankCardInput(WorkerSalaryInfoActivity.this).getText().toString().replace(" ", ""));//银行卡号
                                            workerInfo.setBankProvince(WorkerSalaryInfoActivity.getBankProvinceView(WorkerSalaryInfoActivity.this).getText().toString());//所在省份
                                            workerInfo.setBankProvinceId(WorkerSalaryInfoActivity.getBankProvinceId(WorkerSalaryInfoActivity.this));//所在省份id
                                            String postSalary=WorkerSalaryInfoActivity.getDeSalaryInput(WorkerSalaryInfoActivity.this).getText().toString();
                                            workerInfo.setPostSalary(postSalary);
                                            // Keeps only the first ten characters of the job time,
                                            // such as "2020-01-01" out of a longer date-time
                                            // string. This assumes getJobTime() is non-null.
                                            String jobTime=workerInfo.getJobTime();
                                            if(!jobTime.isEmpty() && jobTime.length()>10){
                                                workerInfo.setJobTime(jobTime.substring(0,10));
                                            }

                                            WorkerSalaryInfoActivity.setCurrentWorker(WorkerSalaryInfoActivity.this,workerInfo);
                                            WorkerSalaryInfoActivity.setAvatarView(WorkerSalaryInfoActivity.this,(CircleTextImage) findViewById(R.id.wsinfo_img));
                                            GlideUtils.loadAvatar(workerInfo.getUserHead(), WorkerSalaryInfoActivity.getAvatarView(WorkerSalaryInfoActivity.this), workerInfo.getName(), WorkerSalaryInfoActivity.this);
                                            WorkerSalaryInfoActivity.getAvatarView(WorkerSalaryInfoActivity.this).setCornerRadius(R.dimen.x4);
                                        }else {
                                            Log.d("frq000","9");
                                            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
                                            eventBusRefreshBean.setKey("refreshSalary");
                                            c_2.f().c(eventBusRefreshBean);

                                            DialogUtils.showToast(WorkerSalaryInfoActivity.this, "保存成功");
                                            finish();
                                        }
                                    }else {

                                        EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
                                        eventBusRefreshBean.setKey("refreshSalary");
                                        c_2.f().c(eventBusRefreshBean);

                                        DialogUtils.showToast(WorkerSalaryInfoActivity.this, "保存成功");
                                        finish();
                                    }


                                } else {
                                    DialogUtils.showToast(WorkerSalaryInfoActivity.this, result.getMsg());
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Recomputes the gross total: the base salary, plus the bonus, the salary label, the year-end
     * bonus and the compensation, minus the deduction and the fine. Each empty field counts as 0.
     * Text that is not a number throws NumberFormatException.
     */
    private void calculateTotal() {
        Double acheBonus = acheBonusInput.getText().toString().isEmpty()?0:Double.valueOf(acheBonusInput.getText().toString());
        Double kSalary = kSalaryInput.getText().toString().isEmpty()?0:Double.valueOf(kSalaryInput.getText().toString());
        Double wprkSalaryLabel = salaryLabelView.getText().toString().isEmpty()?0:Double.valueOf(salaryLabelView.getText().toString());
        Double otherDeductions = otherDeductionsInput.getText().toString().isEmpty()?0:Double.valueOf(otherDeductionsInput.getText().toString());
        Double endBouns = endBonusInput.getText().toString().isEmpty()?0:Double.valueOf(endBonusInput.getText().toString());
        Double compensation = compensationInput.getText().toString().isEmpty()?0:Double.valueOf(compensationInput.getText().toString());

        // For example, a base of 5000, a bonus of 300, a label of 0, a year-end bonus of 0,
        // compensation of 0, a deduction of 200 and a fine of 100 gives 5000.
        totalAmount = salaryValue + acheBonus + wprkSalaryLabel +  endBouns + compensation - kSalary -otherDeductions  ;

        // A zero or negative total is displayed as "0", but totalAmount itself keeps the negative
        // value.
        if (totalAmount > 0) {
            totalText.setText(""+ NumberFormatter.normalizeNumber(totalAmount));
        } else {
            totalText.setText("0");// 校正
        }
        Log.d("fffff",totalAmount+"   ");
    }

    /**
     * Opens a list of province names built from cityList. Picking one sets the bank province text
     * and copies it into workerData. Nothing opens in read-only mode, or when the list has not
     * loaded.
     */
    private void showBankProvincePicker() {

        if (readOnly) {
            return;
        }

        if(cityList==null ||  cityList.size()==0){
            DialogUtils.showToast(this,"数据加载失败，请退出重试");
            return;
        }

        final VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        final AlertDialog dialog = DialogUtils.showViewDialog((Context) this, (View) layout);

        layout.setAlertDialog(dialog);

        layout.findViewById(R.id.pop_rb_pull);
        ScrollView scrollView = (ScrollView) layout.findViewById(R.id.tax_record_scroll);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.tax_record_recycler);
        layout.setRecyclerView(recyclerView);
        layout.setContentScrollView(scrollView);

        int month = DateUtils.getCurrentMonth();// 获取月份
        Log.d(logTag, "month: " + month);
        final List<String> names = new ArrayList<>();

        // The names are added in cityList order, so the clicked position indexes both names and
        // cityList. The code is then taken from the same position.
        for (int i = 0; i < cityList.size(); i++) {
            names.add(cityList.get(i).getName());
        }

        // 选择项目
        ItemAdapter adapter = new ItemAdapter(names, 69, -1, "");
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The dialog is dismissed before the selection is applied, so a second tap cannot
                // apply the choice twice.
                DialogUtils.dismissAlertDialog(dialog);
                WorkerSalaryInfoActivity.setLastEmployeeId(WorkerSalaryInfoActivity.this, names.get(position));
                WorkerSalaryInfoActivity.setLastUserId(WorkerSalaryInfoActivity.this,
                        ((JsonBean) WorkerSalaryInfoActivity.getCityList(WorkerSalaryInfoActivity.this).get(position)).getCode());

                TextViewUtils.setTextNonEmpty(WorkerSalaryInfoActivity.getBankProvinceView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.setSelectedProvince(WorkerSalaryInfoActivity.this));
                WorkerSalaryInfoActivity.getWorkerData(WorkerSalaryInfoActivity.this).setBankProvince(WorkerSalaryInfoActivity.setSelectedProvince(WorkerSalaryInfoActivity.this));
            }
        });
    }

    /**
     * On screens that are not tall, the save button is set to a fixed height and the bottom tip is
     * hidden, so the form keeps its space.
     */
    private void adjustBottomLayout() {
        if (!ScreenAspect.isTallScreen(this)) {
            TextView save = findViewById(R.id.add_worker_last_sure);
            ViewGroup.LayoutParams layoutParams = save.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            save.setLayoutParams(layoutParams);
            findViewById(R.id.worker_salary_bottom_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Every money field refreshes the total after each edit. Two watchers share salaryValue, and
     * the manual-input flag decides which one of them owns it.
     */
    private void bindTextWatchers() {

        acheBonusInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    Log.d("fffff","1");
                    // Stores the total as it was when the bonus field gains focus, so it can be
                    // compared with the total after editing.
                    focusTotal = totalAmount;
                }

            }
        });

        acheBonusInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
                Log.d("fffff","2");
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                Log.d("fffff","3");
            }

            @Override
            public void afterTextChanged(Editable p1) {
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
            }
        });
        kSalaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
            }
        });
        salaryLabelView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
            }
        });

        otherDeductionsInput.addTextChangedListener(new TextWatcher() { // 罚款扣款
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
                WorkerSalaryInfoActivity.getRemarksInput(WorkerSalaryInfoActivity.this).getText().toString().isEmpty();
            }
        });


        endBonusInput.addTextChangedListener(new TextWatcher() { // 年终奖
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
            }
        });
        compensationInput.addTextChangedListener(new TextWatcher() { // 经济补偿金
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
            }
        });


        deSalaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {

                // When manual input is on, the social-security field drives salaryValue instead,
                // so this watcher leaves it alone.
                if(WorkerSalaryInfoActivity.isManualInput(WorkerSalaryInfoActivity.this)){
                    return;
                }

                String nStr=WorkerSalaryInfoActivity.getDeSalaryInput(WorkerSalaryInfoActivity.this).getText().toString();
                if(nStr.isEmpty()){
                    salaryValue =0;
                }else {
                    // Text that is not a number, such as a single ".", makes parseDouble throw.
                    double aDouble = Double.parseDouble(nStr + "");
                    salaryValue =aDouble;
                }
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
            }
        });


        editSocialSecurity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                // This is the mirror of the deSalary watcher: this field updates salaryValue only
                // while manual input is on.
                if(!WorkerSalaryInfoActivity.isManualInput(WorkerSalaryInfoActivity.this)){
                    return;
                }

                String nStr=WorkerSalaryInfoActivity.getSocialSecurityInput(WorkerSalaryInfoActivity.this).getText().toString();
                if(nStr.isEmpty()){
                    salaryValue =0;
                }else {
                    double aDouble = Double.parseDouble(nStr + "");
                    salaryValue =aDouble;
                }
                WorkerSalaryInfoActivity.refreshTotal(WorkerSalaryInfoActivity.this);
                }
        });
    }

}
