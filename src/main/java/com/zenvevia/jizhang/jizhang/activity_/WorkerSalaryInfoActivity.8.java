package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.adapter.ItemAdapter;
import app.ui.base.BaseActivity2;
import app.util.AccountDict;
import app.util.ApiEndpoints;
import app.util.AppPrefs;
import app.util.DateUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener, TextWatcher {

    public Dialog confirmDialog;

    public BroadcastReceiver receiver;
    public TextView enrollStatusView;
    public TextView salaryPeriodText;
    public TextView periodSalaryText;
    public String childEducationText;
    public String continueEduText;
    public String cumulativeRentText;
    public String housingLoanText;
    public String agedText;
    public String cumulativeSalaryText;
    public String cumulativeThresholdText;
    public String addTaxText2;
    public String cumulativeTaxAmtText;
    public String cumulativeProvidentText;

    public EditText acheBonusInput;
    public EditText kSalaryInput;
    public EditText otherDeductionsInput;
    public EditText endBonusInput;
    public EditText compensationInput;
    public TextView salaryLabelView;
    public TextView salaryStateView;
    public TextView salaryContentView;
    public String initialFine;
    public TextView houseRentView,lastOlderView,lastMedicalView,houseCreditView;
    public int health;
    public TextView ceValueView;  //子女教育
    public TextView continueEduValueView;  //继续教育
    public TextView layoutView;
    public WorkerInfo_ workerInfo;
    public EditText editSocialSecurity,editPension;
    public TextView nameView;
    public TextView actualSalaryText;
    public CircleTextImage avatarImage;
    public View layoutCompany;
    public VerticalScrollConstrainLayout workerPopupLayout;
    public AlertDialog checkDialog;

    public List<WorkerInfo_> workerList;
    public List<WorkerInfo_> workerCandidates;
    public ItemAdapter dataLoader;
    public View sbgjjGroup;
    public PopupWindow popupWindow;
    public View contractGroupView;
    public TextView layoutTextView;
    public TextView bankProvinceInput;
    public EditText bankNameInput;
    public EditText bankCardInput;
    public TextView addTaxText;
    public EditText deSalaryInput;
    public TextView jobTimeText;
    public String jobTime;
    public String bankProvinceId;
    public int salaryStatus;
    public int contractType; // 人员合同状态
    public TextView cumulativeTaxAmtView;
    public EditText cumulativeMoneyEdit;
    public EditText basicSalaryInput;
    public EditText bonusInput;
    public EditText allowanceInput;
    public EditText continueEduEdit;
    public EditText cumulativeRentInput;
    public EditText agedEdit;

    // 享受个税各种扣款数字状态
    public int deductionChild;//    子女教育
    public int deductionTeach;//    继续教育
    public int houseRent;//    住房租金
    public int housingLoan;//    住房贷款
    public int provideAged;//    赡养老人
    public String text ="";

    public int[] ceRadioIds = new int[]{R.id.ce_radiobtn_500, R.id.ce_radiobtn_1000, R.id.ce_radiobtn_1500, R.id.ce_radiobtn_2000, R.id.ce_radiobtn_2500};
    public int[] continueEduRadioIds = new int[]{R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int[] rendRadioIds = new int[]{R.id.rend_radiobtn_800, R.id.rend_radiobtn_1100, R.id.rend_radiobtn_1500};
    public int[] medicalRadioIds = new int[]{R.id.medical_insurance_radiobtn_15};
    public String currentEmployeeId = "";
    public int editMode ;
    public double salaryValue = 0;
    public TextView probationPeriodText;

    public boolean  trialEnabled = false;
    public int pageCounter = 1;

    public String workFlowId = "";
    public String approveUserId = "";
    public String approveEmployeeNo = "";
    public String checkersPath ="/employee/getEnterpriseEmployeeCheckers";

    /**
     * This builds the checker-picker dialog. Type 0 sends a salary transfer approval, and any
     * other type sends an attendance transfer approval that also carries employee numbers.
     */
    private void initWorkerPopup(int type) {
        workerPopupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.pop_worker_list);
        RecyclerView recycleView = (RecyclerView) workerPopupLayout.findViewById(R.id.pop_choose_worker_recycler);

        // 为绑定数据预留位置
        workerList = new ArrayList<>();
        dataLoader = new ItemAdapter(workerList,46);
        ScrollView scrollView = (ScrollView) workerPopupLayout.findViewById(R.id.sv_bg);
        workerPopupLayout.setContentScrollView(scrollView);
        workerPopupLayout.setRecyclerView(recycleView);
        dataLoader.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The clicked row is looked up by position in the list returned by getWorkerList.
                // That list must stay in the same order as the adapter's rows.
                WorkerInfo_ worker = (WorkerInfo_) getWorkerList(WorkerSalaryInfoActivity.this).get(position);
                if(type == 0){
                    String toCheckerUserId = worker.getUserId();
                    BillCheckPost_ postPojo = new BillCheckPost_();
                    postPojo.setOpUserId(AppPrefs.getUserId(WorkerSalaryInfoActivity.this));

                    postPojo.setUserId(approveUserId);
                    postPojo.setEnterpriseId(AppPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                    postPojo.setToCheckerApproval(toCheckerUserId);
                    postPojo.setWorkFlowId(workFlowId);
                    // A salary transfer is posted with approval result "3" and the current
                    // approver's user id. The chosen worker becomes the next checker.
                    postPojo.setApprovalResult("3");
                    postPojo.setRemark(AppPrefs.getUserName(WorkerSalaryInfoActivity.this)+"操作员工"+workerInfo.getName()+" 离职处理的转审");
                    String jsonStr = new Gson().toJson(postPojo);
                    submitJsonFor(WorkerSalaryInfoActivity.this,jsonStr, "https://api.ledger.example/voucher" + ApiEndpoints.salaryTransferApproval);

                }else{
                    //员工考勤的操作
                    String toCheckerUserId = worker.getUserId();
                    String toCheckerEmployeeNo = worker.getEmployeeId();
                    BillCheckPost_ postPojo = new BillCheckPost_();
                    postPojo.setOpUserId(AppPrefs.getUserId(WorkerSalaryInfoActivity.this));
                    postPojo.setOpEmployeeNo(AppPrefs.getEmployeeNo(WorkerSalaryInfoActivity.this));

                    // An attendance transfer identifies both the current approver and the chosen
                    // checker by user id and employee number, not by user id alone.
                    postPojo.setApproveUserId(approveUserId);
                    postPojo.setApproveEmployeeNo(approveEmployeeNo);
                    postPojo.setEnterpriseId(AppPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                    postPojo.setToCheckerApprovalUserId(toCheckerUserId);
                    postPojo.setToCheckerApprovaEmployeeNo(toCheckerEmployeeNo);
                    postPojo.setWorkFlowId(workFlowId);
                    postPojo.setRemark(AppPrefs.getUserName(WorkerSalaryInfoActivity.this)+"操作员工"+workerInfo.getName()+" 离职处理的转审");
                    String jsonStr = new Gson().toJson(postPojo);
                    submitJsonFor(WorkerSalaryInfoActivity.this,jsonStr, "https://api.ledger.example/attendance" + ApiEndpoints.attendanceTransferApproval);
                }

            }
        });

        recycleView.setAdapter(dataLoader);
        recycleView.setLayoutManager(new LinearLayoutManager(WorkerSalaryInfoActivity.this));
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @org.jetbrains.annotations.NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(getLogTag(WorkerSalaryInfoActivity.this), "--------------------------------------");
                // While the list can still scroll down, the outer popup layout is kept from
                // scrolling. Both branches set it to false, so only the top check below ever turns
                // outer scrolling back on.
                if (recycleView.canScrollVertically(1)) {
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction 1: " + true);
                    getWorkerPopupLayout(WorkerSalaryInfoActivity.this).setScrollable(false);
                } else {
                    getWorkerPopupLayout(WorkerSalaryInfoActivity.this).setScrollable(false);
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction 1: " + false);
                }
                // Once the list reaches its top, scrolling is handed back to the outer layout, so
                // a further downward drag moves the popup instead.
                if (recycleView.canScrollVertically(-1)) {
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction -1: " + true);
                } else {
                    // 已滚动到顶部时交还外层滚动
                    getWorkerPopupLayout(WorkerSalaryInfoActivity.this).setScrollable(true);
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction -1: " + false);
                }
            }
        });

        // The candidate list is reused between openings. It is cleared rather than replaced, so
        // anything holding a reference to it sees the new results.
        if (workerCandidates == null) {
            workerCandidates = new ArrayList<>();
        } else {
            workerCandidates.clear();
        }
        // Both types currently query the same checkers path.
        if(type == 0){
             checkersPath ="/employee/getEnterpriseEmployeeCheckers";
        }else{
             checkersPath ="/employee/getEnterpriseEmployeeCheckers";
        }


        // Only the first page is loaded here, 50 candidates at a time. The dialog is created after
        // the query has been started.
        query(1, 50, workerCandidates);
        checkDialog = PopWindowUtils.createDialog(this, workerPopupLayout);
        workerPopupLayout.setDialog(checkDialog);
    }

    /**
     * Static entry point that forwards the worker to saveWorkerInfo on the given activity.
     */
    public static void setCurrentWorker(WorkerSalaryInfoActivity worker_natural_information_Activity, WorkerInfo_ worker_bean) {
        worker_natural_information_Activity.saveWorkerInfo(worker_bean);
    }

    /**
     * Stores the avatar view on the activity and returns the same view, so a caller can assign and
     * use it in one step.
     */
    public static CircleTextImage setAvatarView(WorkerSalaryInfoActivity worker_natural_information_Activity, CircleTextImage circleTextImage) {
        worker_natural_information_Activity.avatarImage = circleTextImage;
        return circleTextImage;
    }

    /**
     * One listener only closes the dialog. The other closes it first and then submits the
     * resignation for the current worker and employee id. The question uses the name currently
     * shown in nameView.
     */
    private void showResignConfirmDialog(String text) {

        confirmDialog = PopWindowUtils.showSureDialogWithCancel(this, "确定 " + nameView.getText().toString() + " 离职吗?", "确定", "取消",
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(confirmDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(confirmDialog);
                submitLeave(WorkerSalaryInfoActivity.this, workerInfo, currentEmployeeId, text);
            }
        });
    }

    /**
     * This is delivered on the main thread, so it can touch views directly. Only the
     * "refreshSalaryDetails" key reloads the staff info, and all other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean event) {

        if(event.getKey().equals("refreshSalaryDetails")){
            loadStaffInfo();
        }
    }
    /**
     * This fills the whole salary screen from one server record. A null record leaves every view
     * unchanged.
     */
    private void bindSalaryInfo(WorkerSalaryInfoData_.DataBean salaryInfoBean) {
        if (salaryInfoBean == null) return;

        bankProvinceId = salaryInfoBean.getBankProvinceId();
        salaryStatus = salaryInfoBean.getSalaryStatus();
        contractType = salaryInfoBean.getContractType();
        // Contract types 1 and 2 hide the social security and fund group, the contract group, and
        // the wsinfo_nzj and wsinfo_bcj groups. Every other type shows them again, except
        // contractGroupView, which is never re-shown here.
        if(contractType == 2 || contractType == 1){
            PopWindowUtils.hideView(sbgjjGroup);
            PopWindowUtils.hideView(contractGroupView);
            PopWindowUtils.hideView(findViewById(R.id.wsinfo_nzj_group));
            PopWindowUtils.hideView(findViewById(R.id.wsinfo_bcj_group));
        }else{
            PopWindowUtils.showView(sbgjjGroup);
            PopWindowUtils.showView(findViewById(R.id.wsinfo_nzj_group));
            PopWindowUtils.showView(findViewById(R.id.wsinfo_bcj_group));
        }


        String deSalary = salaryInfoBean.getDeSalaryNoPoint();
        String trialScale = salaryInfoBean.getOnTrialTermSalaryScale();
        // The scale is a percentage string, so "80" becomes a rate of 0.8. An empty or non-numeric
        // scale throws NumberFormatException here, before any view is touched.
        double trialRate = new BigDecimal(trialScale).doubleValue() / 100;
        int trialDays = DateUtils.daysBetween(salaryInfoBean.getOnTrialTermBegin(), salaryInfoBean.getOnTrialTermEnd());
        // There is no probation when either date is empty or the span is under one day. Only the
        // else branch sets trialEnabled, and that later decides which value goes into salaryValue.
        if (TextUtils.isEmpty(salaryInfoBean.getOnTrialTermBegin()) || TextUtils.isEmpty(salaryInfoBean.getOnTrialTermEnd()) || trialDays < 1) {
            salaryPeriodText.setText("试用期:无");
            salaryPeriodText.setVisibility(View.GONE);

            periodSalaryText.setVisibility(View.GONE);
            // Both branches force the layout and the salary input to the same 52dp height, so the
            // probation row never changes the height.
            layoutView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);
            deSalaryInput.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);

        } else {
            salaryPeriodText.setText("试用期:无");
            salaryPeriodText.setVisibility(View.GONE);

            periodSalaryText.setVisibility(View.GONE);
            layoutView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);
            deSalaryInput.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);
            // Only a real probation period reveals layoutCompany and puts the probation scale into
            // editSocialSecurity.
            layoutCompany.setVisibility(View.VISIBLE);
            editSocialSecurity.setText(""+trialScale);
            Log.d("frqSYQ",""+trialScale);

            trialEnabled = true;
            salaryPeriodText.setText("试用期:" + salaryInfoBean.getOnTrialTermBegin() + " 至 " + salaryInfoBean.getOnTrialTermEnd());
        }



        jobTimeText.setText(salaryInfoBean.getJobTime());
        new BigDecimal(deSalary).doubleValue();

        periodSalaryText.setText(trialScale +"元");

        if(salaryInfoBean.getIsPaymentSS() == 2){
            TextViewUtils.setText(enrollStatusView, "已增员");
            enrollStatusView.setTextColor(getResources().getColor(R.color.black_262626));
        }else{
            TextViewUtils.setText(enrollStatusView, "");
        }
        salaryInfoBean.getIsFinish();
        String noticeStr = salaryInfoBean.getNotice();
        // This runs after the enrollment label is set from isPaymentSS. An incomplete
        // social-security notice therefore overrides the "已增员" text and shows in the alert colour.
        if (noticeStr != null && !noticeStr.isEmpty() && noticeStr.contains("社保信息未完善")) {
            TextViewUtils.setText(enrollStatusView, "增员 未完善");
            enrollStatusView.setTextColor(getResources().getColor(R.color.E75850));
        }

        // Edit mode 1 writes plain display text. Any other mode uses the editable setters, and the
        // tax amount there goes through the amount formatter.
        if (editMode == 1) {
            TextViewUtils.setText(cumulativeMoneyEdit, "" + salaryInfoBean.getCumulativeSalary());
            TextViewUtils.setText(basicSalaryInput, "" + salaryInfoBean.getCumulativeThreshold());
            // A cumulative tax of exactly "0" leaves addTaxText as it is rather than writing "0".
            // Any other value, including "0.00", is written.
            if (!salaryInfoBean.getCumulativeTax().equals("0")) {
                TextViewUtils.setText(addTaxText, "" + salaryInfoBean.getCumulativeTax());
            }
            TextViewUtils.setText(cumulativeTaxAmtView, "" + salaryInfoBean.getCumulativeTaxAmt());
            TextViewUtils.setText(bonusInput, "" + salaryInfoBean.getCumulativeProvident());
            TextViewUtils.setText(allowanceInput, "" + salaryInfoBean.getCumulativeChild());
            TextViewUtils.setText(continueEduEdit, "" + salaryInfoBean.getCumulativeNextTeach());
            TextViewUtils.setText(cumulativeRentInput, "" + salaryInfoBean.getCumulativeRent());
            TextViewUtils.setText(editPension, "" + salaryInfoBean.getCumulativeHousingLoan());
            TextViewUtils.setText(agedEdit, "" + salaryInfoBean.getCumulativeSupport());

        } else {
            TextViewUtils.setEditableText(cumulativeMoneyEdit, "" + salaryInfoBean.getCumulativeSalary());
            TextViewUtils.setEditableText(basicSalaryInput, "" + salaryInfoBean.getCumulativeThreshold());
            if (!salaryInfoBean.getCumulativeTax().equals("0")) {
                TextViewUtils.setText(addTaxText, "" + salaryInfoBean.getCumulativeTax());
            }
            TextViewUtils.setAmountText(cumulativeTaxAmtView, "" + salaryInfoBean.getCumulativeTaxAmt());
            TextViewUtils.setEditableText(bonusInput, "" + salaryInfoBean.getCumulativeProvident());
            TextViewUtils.setEditableText(allowanceInput, "" + salaryInfoBean.getCumulativeChild());
            TextViewUtils.setEditableText(continueEduEdit, "" + salaryInfoBean.getCumulativeNextTeach());
            TextViewUtils.setEditableText(cumulativeRentInput, "" + salaryInfoBean.getCumulativeRent());
            TextViewUtils.setEditableText(editPension, "" + salaryInfoBean.getCumulativeHousingLoan());
            TextViewUtils.setEditableText(agedEdit, "" + salaryInfoBean.getCumulativeSupport());
        }
        // These are string snapshots of the loaded cumulative values. They stay fixed while the
        // user edits the inputs.
        addTaxText2 = "" + salaryInfoBean.getCumulativeTax();
        cumulativeTaxAmtText = "" + salaryInfoBean.getCumulativeTaxAmt();
        Log.d("frqSYQsss",""+addTaxText2);

        cumulativeSalaryText = "" + salaryInfoBean.getCumulativeSalary();
        cumulativeThresholdText = "" + salaryInfoBean.getCumulativeThreshold();

        cumulativeProvidentText = "" + salaryInfoBean.getCumulativeProvident();
        childEducationText = "" + salaryInfoBean.getCumulativeChild();
        continueEduText = "" + salaryInfoBean.getCumulativeNextTeach();
        cumulativeRentText = "" + salaryInfoBean.getCumulativeRent();
        housingLoanText = "" + salaryInfoBean.getCumulativeHousingLoan();
        agedText = "" + salaryInfoBean.getCumulativeSupport();
        // These watchers are attached only after the fields above have been filled. That way the
        // initial fill does not fire this activity's afterTextChanged handling.
        cumulativeMoneyEdit.addTextChangedListener(this);
        basicSalaryInput.addTextChangedListener(this);
        bonusInput.addTextChangedListener(this);
        allowanceInput.addTextChangedListener(this);
        continueEduEdit.addTextChangedListener(this);
        cumulativeRentInput.addTextChangedListener(this);
        editPension.addTextChangedListener(this);
        agedEdit.addTextChangedListener(this);
        cumulativeMoneyEdit.addTextChangedListener(this);
        basicSalaryInput.addTextChangedListener(this);
        bankProvinceInput.addTextChangedListener(this);

        jobTime = salaryInfoBean.getJobTime();

        String deSalaryText = "" + salaryInfoBean.getDeSalary();
        // With probation active, salaryValue comes from the probation scale string. Otherwise it
        // comes from deSalaryNoPoint.
        if (trialEnabled) {
            salaryValue = Double.parseDouble("" + trialScale);
        } else {
            salaryValue = Double.parseDouble("" + deSalary);
        }



        // A finished record (isFinish == 1) locks the base salary input. Otherwise it stays
        // editable.
        if (salaryInfoBean.getIsFinish() == 1) {
            TextViewUtils.setLockedText(deSalaryInput, "" + deSalary);

        } else {
            TextViewUtils.setEditableText(deSalaryInput, "" + deSalary);
        }
        // Bank fields are overwritten only when the server value is non-empty, so an empty value
        // leaves any existing text in place.
        if (!salaryInfoBean.getBankProvince().isEmpty()) {
            TextViewUtils.setText(bankProvinceInput, salaryInfoBean.getBankProvince());
        }
        if (!salaryInfoBean.getBankName().isEmpty()) {
            TextViewUtils.setText(bankNameInput, salaryInfoBean.getBankName());
        }
        if (!salaryInfoBean.getBankCardNum().isEmpty()) {
            TextViewUtils.setText(bankCardInput, salaryInfoBean.getBankCardNum());
        }
        //在EditText中添加监听
        deSalaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This recomputes on every keystroke from the salary input's current text. An
                // empty field shows "..." in place of an amount, but the percentage is still
                // shown.
                String currentNums = getEtNote(WorkerSalaryInfoActivity.this).getText().toString();
                if (!TextUtils.isEmpty(currentNums)) {
                    double dbNums = new BigDecimal(currentNums).doubleValue();

                    // The probation amount is the typed salary times trialRate, rounded to 2
                    // places HALF_UP, with trailing zeros stripped. For example, 4321.5 × 0.8
                    // gives "3457.2" and 5000 × 0.8 gives "4000". The rounding also hides the
                    // binary noise that new BigDecimal(double) carries.
                    double amountdb = dbNums * trialRate;
                    String amount = new BigDecimal(amountdb).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
                    getProbationSalaryView(WorkerSalaryInfoActivity.this).setText(amount + "元(" + trialScale
                            + "%)");
                } else {
                    getProbationSalaryView(WorkerSalaryInfoActivity.this).setText("..." + "元(" + trialScale
                            + "%)");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Server values go into these inputs unconverted. The deductions, year-end bonus and
        // compensation values are passed as the raw strings.
        TextViewUtils.setEditableText(acheBonusInput, "" + salaryInfoBean.getAcheBouns());
        TextViewUtils.setEditableText(kSalaryInput, "" + salaryInfoBean.getkSalary());
        TextViewUtils.setEditableText(otherDeductionsInput, salaryInfoBean.getOtherDeductions1());
        TextViewUtils.setEditableText(endBonusInput, salaryInfoBean.getEndBouns());
        TextViewUtils.setEditableText(compensationInput, salaryInfoBean.getCompensation());

        // This snapshot of the deductions input is taken after the fill above, so it holds the
        // value as loaded, not the raw server string.
        initialFine = otherDeductionsInput.getText().toString();


        String subsidy = salaryInfoBean.getSubsidy();
        // Zero and non-zero subsidies take different paths. A zero subsidy leaves the label empty,
        // and any other value is shown as is.
        if (Integer.parseInt(subsidy) == 0) {
            TextViewUtils.setTextWithColor(salaryLabelView, subsidy, "#999999");
            TextViewUtils.setText(salaryLabelView, "");
            Log.d("frqSUb","-0");

        } else {
            Log.d("frqSUb","0");
            if (subsidy.equals("0.00") || subsidy.equals("0.0")) {
                TextViewUtils.setText(salaryLabelView, "0");
            } else {
                TextViewUtils.setText(salaryLabelView, subsidy);
            }
        }
        // The state text is taken from the record, while the content style uses the salaryStatus
        // field stored above. Both hold the same value at this point.
        TextViewUtils.setSalaryStatusText(salaryStateView, salaryInfoBean.getSalaryStatus());
        TextViewUtils.setSalaryStatusStyle(salaryContentView, salaryStatus);

        nameView.setText(salaryInfoBean.getNickName());


        ((TextView) findViewById(R.id.wsinfo_user_phone)).setText(salaryInfoBean.getPosition());
        // Actual pay is the sum of deSalary, the subsidy, compensation, year-end bonus, bonus and
        // other subsidy, minus other deductions. The ache bonus is both added and subtracted, so
        // it cancels out. For example, 5000 + 200 + 0 + 0 + 300 + 0 − 100 gives "5400.0". Every
        // term except deSalary goes through Integer.parseInt, so each of those strings must be a
        // whole number. A value such as "0.00" or an empty string throws NumberFormatException.
        actualSalaryText.setText("" + (Double.parseDouble(deSalary) + (double) Integer.parseInt(salaryInfoBean.getAcheBouns())
                + (double) Integer.parseInt(
                salaryInfoBean.getSubsidy()) + (double) Integer.parseInt(salaryInfoBean.getCompensation()) +
                (double) Integer.parseInt(salaryInfoBean.getEndBouns()) + (double) Integer.parseInt(
                salaryInfoBean.getBouns()) + (double) Integer.parseInt(
                salaryInfoBean.getOtherSubsidyBouns())
                        - (double) Integer.parseInt(
                salaryInfoBean.getAcheBouns()) - (double) Integer.parseInt(salaryInfoBean.getOtherDeductions1())));

        ceValueView = (TextView) findViewById(R.id.add_byhand_last_education);
        deductionChild = salaryInfoBean.getDeductionChild();
        // Each deduction code is stored as an int and shown through AccountDict as text, with "无"
        // meaning not enjoyed.
        TextViewUtils.setText(ceValueView, "" + AccountDict.getChildEducationText("" + deductionChild));

        continueEduValueView = (TextView) findViewById(R.id.add_byhand_last_continue_ed);
        deductionTeach = salaryInfoBean.getDeductionTeach();

        TextViewUtils.setText(continueEduValueView, "" + AccountDict.getContinueEducationText("" + deductionTeach));

        houseRentView = (TextView) findViewById(R.id.add_byhand_last_house_rent);
        houseRent = salaryInfoBean.getHouseRent();
        TextViewUtils.setText(houseRentView, "" + AccountDict.getHouseRentText("" + houseRent));

        houseCreditView = (TextView) findViewById(R.id.add_byhand_last_house_credit);
        housingLoan = salaryInfoBean.getHousingLoan();
        TextViewUtils.setText(houseCreditView, "" + AccountDict.getHousingLoanText("" + housingLoan));

        lastOlderView = (TextView) findViewById(R.id.add_byhand_last_older);
        provideAged = salaryInfoBean.getProvideAged();
        // The elderly support text also depends on oldAve, not just on the provideAged code.
        TextViewUtils.setText(lastOlderView, AccountDict.getSupportElderlyText("" + provideAged, salaryInfoBean.getOldAve()));
        lastMedicalView = (TextView) findViewById(R.id.add_byhand_last_medical);

        health = salaryInfoBean.getHealth();
        // When health is flagged but no amount is given, the label shows "无" and health is reset
        // to 0. The check further down then treats it as not enjoyed.
        if (health == 1) {
            if (salaryInfoBean.getHealthAmt().isEmpty()) {
                TextViewUtils.setDeductionText(lastMedicalView, "无");
                health = 0;
            } else {
                TextViewUtils.setDeductionText(lastMedicalView, "按 " + salaryInfoBean.getHealthAmt() + " 元扣除");
            }
        }
        // This reads whether every listed deduction is "无". The result is not stored, so no view
        // or field changes here.
        if (AccountDict.getChildEducationText("" + deductionChild).equals("无") &&
                AccountDict.getContinueEducationText("" + deductionTeach).equals("无") &&
                AccountDict.getHouseRentText("" + houseRent).equals("无") &&
                AccountDict.getHousingLoanText("" + housingLoan).equals("无")
        ) {
            AccountDict.getSupportElderlyText("" + provideAged, salaryInfoBean.getOldAve()).equals("无");
        }
        if (health == 1) {
            salaryInfoBean.getHealthAmt().isEmpty();
        }
    }
}
