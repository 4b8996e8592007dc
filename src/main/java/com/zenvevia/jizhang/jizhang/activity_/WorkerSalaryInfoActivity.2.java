package com.zenvevia.jizhang.jizhang.activity_;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ProcessingIncompleteAdapter;
import app.client.core.common.base.BaseActivity2;
import app.util.PickerUtils;
import app.util.TextViewUtils;
import app.client.core.common.util.dialog.SafeKeyboard;
import app.client.core.common.util.dialog.SafeKeyboardHelper;
import java.util.ArrayList;
import java.util.List;

public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener, TextWatcher {

    public int editMode;
    public int contractType;
    public int pendingPosition = 0;
    /**
     * readOnly is exposed to other classes through isReadOnly.
     */
    public boolean readOnly;

    public boolean isAdminMode;

    /**
     * The same tag string is handed out by getLogTag, so log lines from helper classes share this
     * activity's tag.
     */
    public String logTag = "dev_WorkerSalaryInfoActivity";
    public String approvalId;
    public String salaryStaffId;
    /**
     * This starts as an empty string rather than null, so it can be read before any salary text is
     * cached.
     */
    public String cachedSalaryText = "";
    public String cityResult;

    public WorkerSalaryInfoData_.DataBean workerData;
    public List<QuerySubsidy_.SubsidyCompany> companySubsidies;
    public List<QuerySubsidy_.Subsidy> subsidies;
    public int subsidyIndex;

    public List<FkrListBean.DataBean> fkrList;
    public List<JsonBean> cityList;

    public CircleTextImage avatarImage;
    public InterceptTouchConstrainLayout rootLayout;
    public ImageView ivAvatar;
    public View contractGroupView;
    public View layoutRemark;
    public View layoutEducation;
    public View layoutCompany;
    public View contentView;
    public View statusView;

    public TextView lastMedicalView;
    public TextView lastOlderView;

    public ProcessingIncompleteAdapter imageAdapter;
    public BroadcastReceiver receiver;
    public EditText cumulativeRentInput;
    public EditText bankCardInput;
    public EditText bankNameInput;
    public EditText etBase;
    public EditText endBonusInput;
    public EditText continueEduEdit;
    public EditText otherDeductionsInput;
    public EditText etLoanAmount;
    public EditText etPensionInput;
    public EditText deSalaryInput;
    public EditText kSalaryInput;
    public EditText etAddress;
    public EditText editPension;
    public EditText agedEdit;
    public EditText editLeave;

    public TextView stepLabelView;
    public TextView titleText;
    public TextView nameView;
    public TextView salaryContentView;
    public TextView dataTextView;
    public TextView salaryLabelView;
    public TextView houseRentView;
    public TextView houseCreditView;
    public TextView salaryStateView;
    public TextView bankTypeView;
    public TextView hintView;
    public TextView ceValueView;
    public TextView bonusView;
    public TextView continueEduValueView;

    public AlertDialog pickerDialog, accountDialog;
    /**
     * Both fields share the SafeKeyboard type, but back handling only checks filterHelper.
     */
    public SafeKeyboard popupHelper, filterHelper;
    public SafeKeyboardHelper adapterHelper, keyboardHelper, positionHelper;

    public PopupWindow popupWindow;
    public PopupWindow firstPopupWindow;

    public ChooseShenpiPagerAdapter pagerAdapter;
    public ItemAdapter dataLoader;
    public AlertDialog dateDialog;
    public AlertDialog alertDialog;

    public TextView tvApproval;
    public TextView enrollStatusView;

    public TextView periodSalaryText;

    public int checkedIndex;
    public int checkedType;

    /**
     * Each array lists one radio group's button ids in a fixed order, so a position in the array
     * stands for one button. Reordering an array changes which button that position means.
     */
    public int[] ceRadioIds = new int[]{
            R.id.ce_radiobtn_500,
            R.id.ce_radiobtn_1000,
            R.id.ce_radiobtn_1500,
            R.id.ce_radiobtn_2000,
            R.id.ce_radiobtn_2500
    };

    public int[] continueEduRadioIds = new int[]{
            R.id.continue_edu_radiobtn_400,
            R.id.continue_edu_radiobtn_3600
    };

    public int[] rendRadioIds = new int[]{ // 住房租金
            R.id.rend_radiobtn_800,
            R.id.rend_radiobtn_1100,
            R.id.rend_radiobtn_1500
    };

    public int[] loanRadioIds = new int[]{ // 住房贷款
            R.id.loan_radiobtn_500,
            R.id.loan_radiobtn_1000
    };

    /**
     * The second id belongs to the button for entering a custom amount, not a preset value.
     */
    public int[] pensionRadioIds = new int[]{ // 基本养老保险
            R.id.pension_rg_radiobtn_2000,
            R.id.pension_rg_radiobtn_input
    };

    /**
     * This group holds a single button id, so position 0 is the only valid index.
     */
    public int[] medicalRadioIds = new int[]{
            R.id.medical_insurance_radiobtn_15
    };

    /**
     * Each static accessor returns exactly the field in its body. When calling one, go by that
     * field rather than by the accessor's name.
     */
    public static EditText getEtBaseSalary(WorkerSalaryInfoActivity activity) {
        return activity.continueEduEdit;
    }

    public static ItemAdapter getDataLoader(WorkerSalaryInfoActivity activity) {
        return activity.dataLoader;
    }

    public static EditText getEtBonus(WorkerSalaryInfoActivity activity) {
        return activity.cumulativeRentInput;
    }

    public static ChooseShenpiPagerAdapter getPagerAdapter(WorkerSalaryInfoActivity activity) {
        return activity.pagerAdapter;
    }

    public static EditText getEtAllowance(WorkerSalaryInfoActivity activity) {
        return activity.editPension;
    }

    public static List getFkrList(WorkerSalaryInfoActivity activity) {
        return activity.fkrList;
    }

    public static EditText getEtDeduction(WorkerSalaryInfoActivity activity) {
        return activity.agedEdit;
    }

    public static EditText getEtPerformance(WorkerSalaryInfoActivity activity) {
        return activity.bankCardInput;
    }

    public static EditText getEtFine(WorkerSalaryInfoActivity activity) {
        return activity.editLeave;
    }

    public static TextView getTvBank(WorkerSalaryInfoActivity activity) {
        return activity.hintView;
    }

    public static TextView getTvNameValue(WorkerSalaryInfoActivity activity) {
        return activity.titleText;
    }

    public static EditText getEtWelfare(WorkerSalaryInfoActivity activity) {
        return activity.bankNameInput;
    }

    public static TextView getTvDepartment(WorkerSalaryInfoActivity activity) {
        return activity.salaryStateView;
    }

    public static TextView getTvStartDate(WorkerSalaryInfoActivity activity) {
        return activity.bankTypeView;
    }

    public static TextView getTvPostName(WorkerSalaryInfoActivity activity) {
        return activity.continueEduValueView;
    }

    public static WorkerSalaryInfoData_.DataBean getWorkerData(WorkerSalaryInfoActivity activity) {
        return activity.workerData;
    }

    public static TextView getTvName(WorkerSalaryInfoActivity activity) {
        return activity.houseRentView;
    }

    /**
     * These static helpers only forward to instance methods. refreshSalaryView calls initViews2,
     * refreshPayments calls initEditListeners, reloadSettings calls saveEmployeeInfo,
     * refreshInfoView calls saveCumulativeInfo, and refreshRecords calls loadSubsidy.
     */
    public static void refreshSalaryView(WorkerSalaryInfoActivity activity) {
        activity.initViews2();
    }

    public static TextView getTvRemark(WorkerSalaryInfoActivity activity) {
        return activity.houseCreditView;
    }

    public static boolean isReadOnly(WorkerSalaryInfoActivity activity) {
        return activity.readOnly;
    }

    public static TextView getTvSubsidy(WorkerSalaryInfoActivity activity) {
        return activity.lastOlderView;
    }

    public static String getLogTag(WorkerSalaryInfoActivity activity) {
        return activity.logTag;
    }

    public static void refreshPayments(WorkerSalaryInfoActivity activity) {
        activity.initEditListeners();
    }

    public static void reloadSettings(WorkerSalaryInfoActivity activity) {
        activity.saveEmployeeInfo();
    }

    public static SafeKeyboard getPopupHelper(WorkerSalaryInfoActivity activity) {
        return activity.popupHelper;
    }

    public static void refreshInfoView(WorkerSalaryInfoActivity activity) {
        activity.saveCumulativeInfo();
    }

    public static EditText getEtPensionInput(WorkerSalaryInfoActivity activity) {
        return activity.etPensionInput;
    }

    public static View getLayoutPension(WorkerSalaryInfoActivity activity) {
        return activity.contractGroupView;
    }

    public static EditText getEtLoanAmount(WorkerSalaryInfoActivity activity) {
        return activity.etLoanAmount;
    }

    public static int getContractType(WorkerSalaryInfoActivity activity) {
        return activity.contractType;
    }

    public static String getApprovalId(WorkerSalaryInfoActivity activity) {
        return activity.approvalId;
    }

    public static View getLayoutEducation(WorkerSalaryInfoActivity activity) {
        return activity.layoutEducation;
    }

    public static TextView getTvSocialInsurance(WorkerSalaryInfoActivity activity) {
        return activity.lastMedicalView;
    }

    public static PopupWindow getPopupWindow(WorkerSalaryInfoActivity activity) {
        return activity.firstPopupWindow;
    }

    public static TextView getTvPhone(WorkerSalaryInfoActivity activity) {
        return activity.salaryContentView;
    }

    public static EditText getEtNote(WorkerSalaryInfoActivity activity) {
        return activity.deSalaryInput;
    }

    public static AlertDialog getStatusDialog(WorkerSalaryInfoActivity activity) {
        return activity.dateDialog;
    }

    public static TextView getTvCompanyStatus(WorkerSalaryInfoActivity activity) {
        return activity.periodSalaryText;
    }

    public static CircleTextImage getAvatarView(WorkerSalaryInfoActivity activity) {
        return activity.avatarImage;
    }

    public static EditText getEtRemarks(WorkerSalaryInfoActivity activity) {
        return activity.otherDeductionsInput;
    }

    public static TextView getTvApproval(WorkerSalaryInfoActivity activity) {
        return activity.tvApproval;
    }

    public static TextView getTvMemberStatus(WorkerSalaryInfoActivity activity) {
        return activity.enrollStatusView;
    }

    public static void refreshRecords(WorkerSalaryInfoActivity activity) {
        activity.loadSubsidy();
    }

    public static EditText getEtContact(WorkerSalaryInfoActivity activity) {
        return activity.kSalaryInput;
    }

    /**
     * This returns pendingPosition, which starts at 0 until something else sets it.
     */
    public static int getCurrentRadioIndex(WorkerSalaryInfoActivity activity) {
        return activity.pendingPosition;
    }

    public static EditText getEtAddress(WorkerSalaryInfoActivity activity) {
        return activity.etAddress;
    }

    public static ProcessingIncompleteAdapter getSalaryCalculator(WorkerSalaryInfoActivity activity) {
        return activity.imageAdapter;
    }

    public static EditText getEtBase(WorkerSalaryInfoActivity activity) {
        return activity.etBase;
    }

    public static AlertDialog getAlertDialog(WorkerSalaryInfoActivity activity) {
        return activity.alertDialog;
    }

    /**
     * 加载基础数据
     */
    private void initData() {
        Intent intent = getIntent();
        this.salaryStaffId = intent.getStringExtra("salaryStaffId");
        this.isAdminMode = intent.getBooleanExtra("isManager", false);
        // Missing extras fall back to defaults: salaryStaffId becomes null, isManager false and
        // finish -1. So -1 in editMode means no mode was passed in.
        this.editMode = intent.getIntExtra("finish", -1);

        // A fresh list is made on each call and filled by loadCityCodes, so earlier city entries
        // never carry over.
        cityList = new ArrayList<>();
        PickerUtils.loadCityCodes(this, cityList);

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

        // Staff info is loaded last, after salaryStaffId and the mode flags have been read from
        // the intent.
        loadStaffInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // The base class sees every result first, before this screen looks for its own result
        // code.
        super.onActivityResult(requestCode, resultCode, intent);
        // 结果码100返回增员状态，"false" 表示未增员
        if (resultCode == 100 && intent != null) {
            // The "city" extra carries the enrollment state, not a city name. An empty or missing
            // value leaves both the label text and its colour as they were.
            cityResult = intent.getExtras().getString("city");
            if (!TextUtils.isEmpty(cityResult)) {
                // The colour is set before either branch, so both status labels show in the same
                // dark colour.
                enrollStatusView.setTextColor(getResources().getColor(R.color.black_262626));
                // Only the exact string "false" selects the first status label. Any other
                // non-empty value, "true" included, selects the second label.
                if (cityResult.equals("false")) {
                    TextViewUtils.setText(enrollStatusView, "\u672a\u589e\u5458");
                } else {
                    TextViewUtils.setText(enrollStatusView, "\u5df2\u589e\u5458");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        SafeKeyboard keyboard = filterHelper;
        // Back first closes the visible safe keyboard and consumes the event. Only when
        // filterHelper is null or not showing does the activity fall through to the normal back
        // handling, which may finish it.
        if (keyboard != null && keyboard.isShowing(false)) {
            filterHelper.hideKeyboard();
            return;
        }
        super.onBackPressed();
    }

}
