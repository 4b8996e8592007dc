package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Vibrator;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.ProcessingIncompleteBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.base.BaseActivity2;
import app.ui.adapter.ProcessingIncompleteAdapter;
import app.util.TextViewUtils;
import app.util.DebouncedClickListener;
import app.util.dialog.AddressPicker;
import app.util.AppFlags;
import app.util.PopWindowUtils;
import f.p.b.b.c.h_2;
import f.p.b.b.g.d_2;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 工资信息录入
 */
public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener,View.OnLongClickListener,
        TextWatcher {

    public int salaryStatus;
    public TextView houseRentView;
    public TextView salaryStateView;
    public int houseRent;
    public List<QuerySubsidy_.SubsidyCompany> subsidyCompanies;
    public TextView houseCreditView;
    public int housingLoan;
    public TextView lastOlderView;
    public int provideAged;
    public TextView lastMedicalView;
    public int health;
    public String currentKey;
    public String bankProId;
    public String bankTypeId;
    public EditText basicSalaryInput;
    public Dialog confirmDialog;
    public EditText cumulativeMoneyEdit;
    public TextView yyeContentView;
    public TextView addTaxText;
    public TextView cumulativeTaxAmtView;
    public WorkerSalaryInfoData_.DataBean workerData;
    public EditText bonusInput;
    public String cumulativeThresholdText;
    public EditText allowanceInput;
    public EditText continueEduEdit;
    public EditText cumulativeRentInput;
    public BroadcastReceiver receiver;
    public View rootView;
    public EditText editPension;
    public PopupWindow popupWindow;
    public EditText agedEdit;
    public TextView hintView;
    public WorkerInfo_ workerInfo;
    public ArrayList<ProcessingIncompleteBean> incompleteItems;
    //加载图片
    public PopupWindow imageUpdatePopup;
    public ProcessingIncompleteAdapter imageAdapter;
    public EditText inputEdit;
    public boolean readOnly;
    public AddressPicker addressPicker;
    public AlertDialog alertDialog3;
    public TextView ceValueView;
    public int deductionChild;
    public TextView continueEduValueView;
    public int deductionTeach;
    public String text="";
    public int[] ceRadioIds = {
            R.id.ce_radiobtn_500,
            R.id.ce_radiobtn_1000,
            R.id.ce_radiobtn_1500,
            R.id.ce_radiobtn_2000,
            R.id.ce_radiobtn_2500
    };
    public int[] continueEduRadioIds = {
            R.id.continue_edu_radiobtn_400,
            R.id.continue_edu_radiobtn_3600};
    public String currentEmployeeId="";
    public int currentStep = 1;
    public int pageNumber = 1;
    public String workFlowId ="",approveUserId ="",approveEmployeeNo = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open address picker first instead of leaving the screen. Only when no
            // picker is showing does the default back handling run.
            if (addressPicker != null && addressPicker.isVisible(false)) {
                addressPicker.dismiss();
                return true; // 返回true表示我们已经处理了该事件
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 长按
     */
    @Override
    public boolean onLongClick(View v) {
        /**
         * 提供振动处理
         */
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Gives a 1 ms vibration as tactile feedback for the long press.
        vibrator.vibrate(1);
        VerticalScrollConstrainLayout contentView = (VerticalScrollConstrainLayout) PopWindowUtils
                .inflateLayout(this, R.layout.pop_worker_sinfo_longclick);
        alertDialog3= PopWindowUtils.showAnimatedDraggableDialog(this, contentView);
        // The draggable layout keeps the dialog so it can dismiss it itself.
        contentView.setAlertDialog(alertDialog3);
        contentView.findViewById(R.id.wsinfo_normal_send).setOnClickListener(this);
        contentView.findViewById(R.id.wsinfo_delay_salary).setOnClickListener(this);
        contentView.findViewById(R.id.wsinfo_stop_salary).setOnClickListener(this);
        contentView.findViewById(R.id.wsinfo_no_salary).setOnClickListener(this);
        // Returns false, so the long press is not marked as consumed and other long-click handling
        // may still run.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        String money = TextViewUtils.defaultZero(cumulativeMoneyEdit.getText().toString());
        String baseSalary =TextViewUtils.defaultZero(basicSalaryInput.getText().toString());
        String bonusMoney = TextViewUtils.defaultZero(bonusInput.getText().toString());
        String allowance = TextViewUtils.defaultZero(allowanceInput.getText().toString());
        String continueEdu = TextViewUtils.defaultZero(continueEduEdit.getText().toString());
        String cumulativeRent = TextViewUtils.defaultZero(cumulativeRentInput.getText().toString());
        String social = TextViewUtils.defaultZero(editPension.getText().toString());
        String aged = TextViewUtils.defaultZero(agedEdit.getText().toString());

        Log.d("dev11234---------",cumulativeThresholdText+" ");
        BigDecimal summation = new BigDecimal(money); //累计收入额
        BigDecimal minSummation = new BigDecimal(baseSalary); // 基本工资
        BigDecimal bonusSummation = new BigDecimal(bonusMoney); // 奖金
        BigDecimal allowanSummation = new BigDecimal(allowance); // 津贴
        BigDecimal continueSummation = new BigDecimal(continueEdu); // 继续教育
        BigDecimal rentHousingSummation = new BigDecimal(cumulativeRent); // 累计租房
        BigDecimal socialSummation = new BigDecimal(social); //累计扣社保
        BigDecimal agedSummation = new BigDecimal(aged); // 累计养老

        // This checks for a leading "0." in the cumulative income but does nothing with the
        // result, so it has no effect on the calculation.
        if (money.length()>=2){
            String mm = String.valueOf(money.charAt(0));
            String m2 = String.valueOf(money.charAt(1));
            if (mm.equals("0")){
                if (m2.equals(".")){

                }
            }
        }

        /**
         * 1.累计收入额减去各项累计扣除，得到累计应纳税所得额
         */
        BigDecimal cumulationTaxable = summation.subtract(minSummation).subtract(bonusSummation)
                .subtract(allowanSummation).subtract(continueSummation).subtract(rentHousingSummation)
                .subtract(socialSummation).subtract(agedSummation).setScale(2, BigDecimal.ROUND_HALF_UP);

        double cumulationDouble = cumulationTaxable.doubleValue();

        // Deductions larger than income would give a negative taxable amount. It is clamped to
        // zero so the tax step never sees a negative base.
        if (cumulationDouble<=0)cumulationDouble=0.0;

        DecimalFormat df = new DecimalFormat("0.00");
        String formattedNumber = df.format(cumulationDouble);

        Log.d("devDouble",formattedNumber+" ;");

        // Shows "0" instead of "0.00" when nothing is taxable.
        if (formattedNumber.equals("0.00")){
            addTaxText.setText("0");
        }else
            addTaxText.setText(""+formattedNumber);

        /**
         * 2.按累计应纳税所得额确定税率（%）和速算扣除数，计算累计应纳税额
         */
        int taxRate = 0;
        int quickDeduction;
        // Brackets are picked by cumulative taxable amount with upper bounds inclusive. The quick
        // deductions make adjacent brackets agree at each boundary. For example, at 36000, 3%
        // gives 1080 and 10% less 2520 also gives 1080.
        if (cumulationDouble<=36000){
            quickDeduction = 0;
            taxRate = 3;
        }
        else if (cumulationDouble<=144000&&cumulationDouble>36000){
            taxRate = 10;
            quickDeduction = 2520;
        }
        else if (cumulationDouble<=300000&&cumulationDouble>144000){
            taxRate = 20;
            quickDeduction = 16920;
        }
        else if (cumulationDouble<=420000&&cumulationDouble>300000){
            taxRate = 25;
            quickDeduction = 31920;
        }
        else if (cumulationDouble<=660000&&cumulationDouble>420000){
            taxRate = 30;
            quickDeduction = 52920;
        }
        else if (cumulationDouble<=960000&&cumulationDouble>660000){
            taxRate = 35;
            quickDeduction = 85920;
        }
        else if (cumulationDouble>960000){
            taxRate = 45;
            quickDeduction = 181920;
        }
        else {
            quickDeduction = 0;
        }

        // Tax is the cumulative taxable amount times the percentage rate, less the quick
        // deduction. For example, 50000 at 10% gives 5000 - 2520 = 2480. BigDecimal(double)
        // carries the binary expansion of the double, so the result can hold long tails until it
        // is rounded below.
        double cumulativeWithholding = new BigDecimal(cumulationDouble).multiply(new BigDecimal(taxRate))
                .divide(new BigDecimal(100)).subtract(new BigDecimal(quickDeduction)).doubleValue();

        // A small taxable amount whose rate product falls below the quick deduction would go
        // negative, so withheld tax is floored at zero.
        if (cumulativeWithholding<0)cumulativeWithholding = 0;
        /**
         * 保留两位小数，四舍五入
         * */
        BigDecimal finalCumulativeWithholding = new BigDecimal(cumulativeWithholding);
        // Rounds half up to cents before display. For example, 2480.005 becomes 2480.01.
        finalCumulativeWithholding = finalCumulativeWithholding.setScale(2, BigDecimal.ROUND_HALF_UP);
        // A zero result is shown as a bare "0" rather than "0.00", the same as the taxable amount
        // display above.
        if (finalCumulativeWithholding.toString().equals("0.00")){
            cumulativeTaxAmtView.setText("0");
        }else
            cumulativeTaxAmtView.setText(finalCumulativeWithholding.toString());
    }

    /**
     * Fills the deduction rows from the stored codes through AppFlags labels. It makes the rows
     * clickable only when readOnly is false, then moves the flow to step 2.
     */
    private void showPersonalTaxPopup() {
        InterceptTouchConstrainLayout contentView = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.ppw_activity_personal_tax);
        ceValueView = contentView.findViewById(R.id.add_byhand_last_education);

        continueEduValueView = contentView.findViewById(R.id.add_byhand_last_continue_ed);
        houseRentView = contentView.findViewById(R.id.add_byhand_last_house_rent);
        houseCreditView = contentView.findViewById(R.id.add_byhand_last_house_credit);

        lastOlderView = contentView.findViewById(R.id.add_byhand_last_older);
        lastMedicalView = contentView.findViewById(R.id.add_byhand_last_medical);
        yyeContentView = contentView.findViewById(R.id.tv_yye_content);

        TextViewUtils.setTextNonEmpty(ceValueView,""+ AppFlags.deductionDescription(""+deductionChild));
        TextViewUtils.setTextNonEmpty(continueEduValueView, ""+AppFlags.childDeductionLabel(""+deductionTeach));
        TextViewUtils.setTextNonEmpty(houseRentView, "" + AppFlags.childcareDeductionLabel(""+houseRent));
        TextViewUtils.setTextNonEmpty(houseCreditView, ""+AppFlags.housingLoanDeductionLabel(""+housingLoan));

        TextViewUtils.setTextNonEmpty(lastOlderView,AppFlags.describeDeduction(""+provideAged,workerData.getOldAve()));

        // When health is 1 but no amount is on record, the row shows "无" and health is reset to 0.
        // The stored flag then matches what is displayed.
        if(health == 1){
            if(workerData.getHealthAmt().isEmpty()){
                TextViewUtils.setTextWithDarkColor(lastMedicalView, "无");
                health = 0;
            }else {
                TextViewUtils.setTextWithDarkColor(lastMedicalView, "按 " + workerData.getHealthAmt() + " 元扣除");
            }
        }

        // In read-only mode the rows are disabled and get no click listeners, so no deduction can
        // be edited.
        if(readOnly){
            ceValueView.setEnabled(false);
            continueEduValueView.setEnabled(false);
            houseRentView.setEnabled(false);
            houseCreditView.setEnabled(false);
            lastOlderView.setEnabled(false);
            lastMedicalView.setEnabled(false);
        }
        else {
            ceValueView.setOnClickListener(this);
            continueEduValueView.setOnClickListener(this);
            houseRentView.setOnClickListener(this);
            houseCreditView.setOnClickListener(this);
            lastOlderView.setOnClickListener(this);
            lastMedicalView.setOnClickListener(this);
        }

        PopupWindow popup = PopWindowUtils.showFadingPopup(this, contentView);
        // The layout keeps its popup so touch interception can close it.
        contentView.setPopWindow(popup);
        contentView.findViewById(R.id.personal_tax_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.dismissPopupChecked(popup);
            }
        });
        switchStep(2);

    }

    /**
     * Each time it opens, it starts a fresh, empty item list shared with the adapter, then loads
     * page 1 of work-flow items for the current worker.
     */
    private void showImageUpdatePopup() {
        incompleteItems = new ArrayList<>();
        InterceptTouchConstrainLayout scrollConstrainLayout = (InterceptTouchConstrainLayout) PopWindowUtils
                .inflateLayout(this, R.layout.pop_bill_img_update);
        scrollConstrainLayout.findViewById(R.id.pop_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissPopupChecked(getImageUpdatePopup(WorkerSalaryInfoActivity.this));
            }
        });
        RecyclerView billRecycler = scrollConstrainLayout.findViewById(R.id.pop_bi_recycler);
        imageAdapter = new ProcessingIncompleteAdapter(this, incompleteItems, 0);
        billRecycler.setAdapter(imageAdapter);
        imageAdapter.setItemClickListener(new ProcessingIncompleteAdapter.ProcessingItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The approval ids are taken from the tapped item before navigating, so the step
                // that opens can use them.
                refreshWorkerData(WorkerSalaryInfoActivity.this, position);
                ProcessingIncompleteBean processingIncompleteBean = incompleteItems.get(position);
                workFlowId =  processingIncompleteBean.getWorkFlowId();
                approveUserId = processingIncompleteBean.getUserId();
                approveEmployeeNo = processingIncompleteBean.getEmployeeId();
                // A type code above 41 always goes to salary step 1. Otherwise, optional "1", "2"
                // or "3" picks the step, and any other value does nothing. A null optional would
                // throw here.
                if (processingIncompleteBean.getTypes()>41)
                    openSalaryStep(1);
                else {
                    String optional = processingIncompleteBean.getOptional();

                    if (optional.equals("1")){
                        openSalaryStep(0);
                    }else if (optional.equals("2")){
                        openOtherStep(2);
                    }else if (optional.equals("3")){
                        openOtherStep(3);
                    }
                }
            }
        });
        SmartRefreshLayout refreshLayout = scrollConstrainLayout.findViewById(R.id.sr_refresh);
        refreshLayout.a(new d_2() {
            @Override
            public void a(h_2 layout) {
                // Pull-to-refresh goes back to page 1, and the request is tagged "1".
                setPageNumber(WorkerSalaryInfoActivity.this, 1);
                submitAllowance(WorkerSalaryInfoActivity.this, workerInfo.getUserId(),workerInfo.getEmployeeId(),"1"); // 加载单据
                refreshLayout.e();
            }
        });
        refreshLayout.a(new f.p.b.b.g.b() {
            @Override
            public void b(h_2 layout) {
                // Load-more moves to the next page, with the request tagged "2".
                incrementPageNumber(WorkerSalaryInfoActivity.this);
                submitAllowance(WorkerSalaryInfoActivity.this, workerInfo.getUserId(),workerInfo.getEmployeeId(),"2"); // 加载单据
                refreshLayout.g();
                // Further loading is turned off when the count read here is below 20, taken as a
                // short final page.
                if (getCurrentRadioIndex(WorkerSalaryInfoActivity.this)<20){
                    refreshLayout.m();
                }
            }
        });
        imageUpdatePopup = PopWindowUtils.showPopup(this, scrollConstrainLayout);
        scrollConstrainLayout.setPopWindow(imageUpdatePopup);
        loadWorkFlowList(workerInfo.getUserId(),workerInfo.getEmployeeId(),"1"); // 加载单据
    }

    /**
     * "是" submits with "-1" and "否" submits with "1". Each button closes the dialog before
     * submitting.
     */
    private void showHasSalaryDialog() {
        confirmDialog = PopWindowUtils.showSureDialogWithCancel(this, "该员工是否有工资", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(confirmDialog);
                submitLeave(WorkerSalaryInfoActivity.this, workerInfo,currentEmployeeId,"-1");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(confirmDialog);
                submitLeave(WorkerSalaryInfoActivity.this, workerInfo,currentEmployeeId,"1");
            }
        });
    }

    /**
     * The static call and set methods below let outside code reach instance state and steps. Each
     * setter returns the value it stored.
     */
    public static void callDialogItemChosen(WorkerSalaryInfoActivity activity, int choice, AlertDialog dialog) {
        activity.onDialogItemChosen(choice, dialog);
    }

    public static String setCurrentKey(WorkerSalaryInfoActivity activity, String key) {
        activity.currentKey = key;
        return key;
    }

    public static String setBankProId(WorkerSalaryInfoActivity activity, String id) {
        activity.bankProId = id;
        return id;
    }

    public static String setBankTypeId(WorkerSalaryInfoActivity activity, String id) {
        activity.bankTypeId = id;
        return id;
    }

    public static void callApplySelection(WorkerSalaryInfoActivity activity, String value) {
        activity.applySelection(value);
    }

    public static void callOpenSalaryStep(WorkerSalaryInfoActivity activity, int step) {
        activity.openSalaryStep(step);
    }

    public static void callOpenOtherStep(WorkerSalaryInfoActivity activity, int step) {
        activity.openOtherStep(step);
    }

    public static int setPageNumber(WorkerSalaryInfoActivity activity, int pageNumber) {
        activity.pageNumber = pageNumber;
        return pageNumber;
    }
}
