/*
 * Shows and edits one employee's salary record for the current payroll. onCreate picks a read-only
 * or an editable layout from the normal_worker extra and registers for EventBus and a local
 * broadcast. initData then calls loadStaffInfo, whose response fills workerData and, on the UI
 * thread, runs initViews2, bindSalaryInfo, initEditListeners (editable records only) and
 * loadSubsidy in that order. Edits reach the server field by field (postSalaryField,
 * submitSalaryState, updateBonus, addSubsidy) or as the whole workerData JSON (saveEmployeeInfo,
 * saveCumulativeInfo). The leave flow needs workerInfo and currentEmployeeId from loadEmployeeInfo
 * before submitLeave; a refused leave opens a pending-bill list whose rows hand bills to another
 * checker, payer or payee. State is kept in public fields shared by these steps and read by the
 * anonymous callbacks, mostly through the public static accessors.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.ProcessingIncompleteBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ProcessingIncompleteAdapter;
import java.util.ArrayList;
import java.util.List;
import app.pdf.BaseActivity2;
import app.util.DialogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.content.Intent;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import app.util.PickerUtils;
import app.util.TextViewUtils;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.bean_.SalaryState_;
import app.util.ActivityNavigator;
import app.util.ClickThrottle2;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;
import org.greenrobot.eventbus.EventBus;
import android.os.Vibrator;
import android.view.KeyEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.util.DebouncedClickListener;
import app.util.AppFlags;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import android.text.Editable;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import app.util.ApiEndpoints;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;
import app.util.VibratorUtil;
import app.util.WheelDialogUtils;
import java.util.HashMap;
import java.util.Map;
import android.widget.Toast;
import com.zenvevia.jizhang.jizhang.bean_.BankInfoBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryPostWayData_;
import app.util.BankCardUtil;
import org.jetbrains.annotations.NotNull;
import java.util.Date;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.util.AccountDict;
import app.util.DateUtils;
import java.math.RoundingMode;
import android.widget.CheckBox;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.BonusData_;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import app.util.UserPrefs;
import java.util.concurrent.Executors;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;

/**
 * Salary detail screen for one employee. The "normal_worker" extra picks between a read-only
 * layout for employees already enrolled and an editable layout for those not yet enrolled. Most
 * view fields are assigned only on one of the two paths, so each may be null on the other.
 * <p>
 * 工资信息录入
 * <p>
 * 工资条信息
 * <p>
 * Screen for one worker's salary details. Most fields post their value to the server when the
 * keyboard's done key is pressed, and the salary state and leave date are picked from dialogs.
 * <p>
 * Screen for one worker's salary details and special additional deductions. Each deduction is a
 * group of CheckBoxes that act like radio buttons. For each group, refreshChoiceUI keeps a numeric
 * option code in a field and shows the matching text.
 */
public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener,
        View.OnLongClickListener, TextWatcher {
    public static final int REQUEST_CODE_EDIT = 49;
    public static final int REQUEST_CODE_CHOOSE = 53;
    public static String postDownSignUrl = "/up/kq/money";
    public static String postDownUrl = "/salary/contract";
    public static String postDeliverTongyongUrl = "/update/jxbouns";
    /**
     * Read from the "finish" extra, which defaults to -1 when absent. bindSalaryInfo fills the
     * cumulative tax fields with setTextDark when it is 1 and with setEditTextDark for any other
     * value, including the default.
     */
    public int editMode;
    public TextView deductionTitleText;
    public TextView bankNameView;
    public ItemAdapter workerAdapter;
    public TextView departmentText;
    public int selectedYear;
    public TextView bankTypeView;
    public List<WorkerInfo_> workerList;
    public List<QuerySubsidy_.SubsidyCompany> companySubsidies;
    public TextView deductionInfoText;
    public TextView bankProvinceView;
    public List<FkrListBean.DataBean> fkrList;
    public RecyclerView subsidyRecycler;
    public int selectedMonth;
    public TextView bankCityView;
    public TextView otherTotalText;
    public TextView salaryContentView;
    public int otherCount;
    public TextView yyeContentView;
    public TextView itemsNameText;
    public TextView continueEduValueView;
    public int ivTag;
    public TextView houseRentView;
    public VerticalScrollConstrainLayout formContainer;
    public String provinceCode;
    public String dateTime;
    public String cityCode;
    public AlertDialog dateDialog;
    public SVProgressHUD progressHUD;
    public String startTime;
    public AlertDialog tipDialog;
    public String endTime;
    /**
     * Id of the salary record, read from the "salaryStaffId" extra in initData. loadStaffInfo uses
     * it as the query key, and postSalaryField, submitSalaryState, updateBonus and addSubsidy all
     * send it to name the record they change.
     */
    public String salaryStaffId;
    /**
     * Province entries that PickerUtils.loadCityCodes fills in initData. The bank province picker
     * lists their names in the same order, so a tapped row index picks both the name and the code
     * from this list.
     */
    public List<JsonBean> cityList;
    public String remarkText;
    public String yearMonth;
    public TextView titleText;
    public ItemAdapter itemAdapter;
    public String periodText;
    public Double salaryAmount;
    public Dialog dialog;
    public EditText bankCardInput;
    public Dialog loadingDialog;
    public AlertDialog alertDialog;
    public EditText bankNumInput;
    public TextView cumulativeTaxDataText;
    public AlertDialog confirmDialog;
    public TextView jobTimeText;
    public PopupWindow accumulatedPopup;
    public EditText nameInput;
    public TextView salaryView;
    public String bankNameText;
    public EditText phoneInput;
    public EditText childEducationInput;
    public String bankTypeText;
    public EditText idCardInput;
    public EditText continueEduInput;
    public String bankNumText;
    /**
     * Salary record from the last loadStaffInfo response, set from the network thread before the
     * UI work is posted. Handlers read it directly, so they expect that load to have finished;
     * saveEmployeeInfo and saveCumulativeInfo serialize it whole as their request body.
     */
    public WorkerSalaryInfoData_.DataBean workerData;
    public EditText rentInput;
    public String bankCardText;
    public TextView hintView;
    public EditText loanInput;
    /**
     * Option code of the deduction choice being edited, as a string. showPersonalTaxPopup(step,
     * tip) sets it to "", refreshChoiceUI sets "1" to "5" for a ticked option, "-1" for a none
     * option, and "0" once the box ends unticked; the AccountDict label functions and the medical
     * amount watcher read it.
     */
    public String approvalId;
    public ImageView cumulativeTaxImg;
    public EditText agedInput;
    public TextView salaryPeriodText;
    public ImageView backImage;
    public String medicalInput;
    public String layoutText;
    public BroadcastReceiver receiver;
    public View compensateLayout;
    public EditText cumulativeIncomeInput;
    public String houseCreditText;
    public PopupWindow popupWindow;
    public View companyPayLayout;
    public EditText cumulativeTaxInput;
    public String enrollStatusText;
    public View configParamLayout;
    public EditText cumulativeDeductionInput;
    public TextView totalText;
    public TextView salaryStateView;
    public TextView ceResultText;
    public String addressText;
    public TextView enrollStatusView;
    public TextView continueEduResultText;
    /**
     * Employee record set only by applyWorkerInfo after loadEmployeeInfo succeeds. The leave
     * requests, the transfer remarks, the pending-bill list and the roster screen opened by
     * wsinfo_tax_btn read its name and ids, so they depend on that load having returned.
     */
    public WorkerInfo_ workerInfo;
    public SafeKeyboardHelper keyboardHelper;
    public TextView rentResultText;
    public List<QuerySubsidy_.Subsidy> subsidies;
    public TextView loanResultText;
    /**
     * Employee number of the approver of the tapped pending bill, copied in showImageUpdatePopup;
     * the attendance transfer in initWorkerPopup sends it as approveEmployeeNo.
     */
    public String approveEmployeeNo = "";
    public List<QuerySubsidy_.SubsidyCompany> subsidyCompanies;
    public View contentView;
    /**
     * Rows of the pending-bill popup. showImageUpdatePopup creates the list and its adapter, and
     * loadWorkFlowList clears it on a fresh load and appends the bills the employee must act on.
     */
    public ArrayList<ProcessingIncompleteBean> incompleteItems;
    /**
     * Contract type from bindSalaryInfo. Types 1 and 2 hide the social security, year-end bonus
     * and compensation groups, and type 2 also lifts the required-field check in
     * saveCumulativeInfo.
     */
    public int contractType;
    public PopupWindow imageUpdatePopup;
    public PopupWindow checkerPopup;
    public String staffId;
    public ScrollView scrollView;
    public View contractSectionView;
    public ProcessingIncompleteAdapter incompleteAdapter;
    public View extraView;
    public View leaveSectionView;
    public EditText compensationInput;
    public AlertDialog checkDialog;
    public int radioTag;
    public EditText basicSalaryInput;
    public SafeKeyboardHelper subsidyKeyboard;
    public boolean isFirst;
    public EditText bonusInput;
    public SafeKeyboardHelper bonusKeyboard;
    public EditText pensionInput;
    public EditText allowanceInput;
    public SafeKeyboard popupKeyboard;
    public boolean noticeFillable;
    public TextView addressView;
    public SafeKeyboard safeKeyboard;
    public TextView actualSalaryText;
    public TextView nameView;
    public View sectionView;
    /**
     * Child education option code: 0 when none is chosen and 1 to 5 for the boxes in ceRadioIds
     * order. showPersonalTaxPopup ticks ceRadioIds[code - 1], and saveEmployeeInfo copies the code
     * into workerData.
     */
    public int deductionChild;
    public TextView jobTimeView;
    public AlertDialog approvalDialog;
    public View cumulativeGroup;
    public NoScrollViewPager viewPager;
    public TextView positionView;
    public View yearInfoLayout;
    public EditText endBonusInput;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public TextView monthView;
    public TextView deductionTeachText;
    public EditText performanceBonusInput;
    public List<WorkerInfo_> checkerList;
    public InterceptTouchConstrainLayout rootLayout;
    public int selectedIndex;
    public EditText advanceSalaryInput;
    public AlertDialog chooseCheckerDialog;
    public CircleTextImage avatarImage;
    public TextView otherNumbersText;
    public TextView cityView;
    public View checkerView;
    public TextView companyView;
    public int otherDeductionsSize;
    public TextView bankAccountView;
    public VerticalScrollConstrainLayout workerPopupLayout;
    public String selectedCode = "";
    /**
     * Option containers of the six deduction dialogs. showPersonalTaxPopup(step, tip) makes
     * radioGroupIds[step] visible, so step must be 0 to 5 and lines up with deductionDescriptions
     * by index.
     */
    public int[] radioGroupIds = {R.id.ce_radiogroup, R.id.continue_edu_radiogroup, R.id.rend_radiogroup, R.id.loan_radiogroup,
            R.id.pension_radiogroup, R.id.medical_insurance_radiogroup};
    /**
     * Same ids in the same order as ceRadioIds, which the child education dialog uses.
     */
    public int[] childEducationRadioIds = {R.id.ce_radiobtn_500, R.id.ce_radiobtn_1000, R.id.ce_radiobtn_1500, R.id.ce_radiobtn_2000,
            R.id.ce_radiobtn_2500};
    /**
     * Boxes of the continuing education dialog; deductionTeach 1 ticks the first and 2 the second
     * (index code - 1).
     */
    public int[] continueEduRadioIds = {R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int[] rentRadioIds = {R.id.rend_radiobtn_800, R.id.rend_radiobtn_1100, R.id.rend_radiobtn_1500};
    /**
     * Boxes of the housing loan dialog; housingLoan 1 ticks the first and 2 the second.
     */
    public int[] loanRadioIds = {R.id.loan_radiobtn_500, R.id.loan_radiobtn_1000};
    /**
     * Boxes of the elderly support dialog; provideAged 1 ticks the fixed-amount box and 2 the
     * typed-amount box, whose amount is kept in oldAve.
     */
    public int[] pensionRadioIds = {R.id.pension_rg_radiobtn_2000, R.id.pension_rg_radiobtn_input};
    public int[] medicalInsuranceRadioIds = {R.id.medical_insurance_radiobtn_15};
    public String logTag = "jyl_WorkerSalaryInfoActivity";
    // Explanations of the special additional deduction items, in the order of radioGroupIds
    public String[] deductionDescriptions = {"\u7eb3\u7a0e\u4eba\u7684\u5b50\u5973\u5904\u4e8e\u5b66\u524d\u6559\u80b2\u9636\u6bb5\u6216\u8005\u63a5\u53d7\u5168\u65e5\u5236\u5b66\u5386\u6559\u80b2\u7684\u76f8\u5173\u652f\u51fa\uff0c\u6309\u7167\u6bcf\u4e2a\u5b50\u5973\u6bcf\u67081000\u5143\u7684\u6807\u51c6\u5b9a\u989d\u6263\u9664\u3002\n\n\u5b50\u5973\u5e74\u6ee13\u5c81\u81f3\u5c0f\u5b66\u524d\u5904\u4e8e\u5b66\u524d\u6559\u80b2\u9636\u6bb5\u3002\u5b66\u5386\u6559\u80b2\u5305\u62ec\u4e49\u52a1\u6559\u80b2\uff08\u5c0f\u5b66\u3001\u521d\u4e2d\u6559\u80b2\uff09\u3001\u9ad8\u4e2d\u9636\u6bb5\u6559\u80b2\uff08\u666e\u901a\u9ad8\u4e2d\u3001\u4e2d\u7b49\u804c\u4e1a\u3001\u6280\u5de5\u6559\u80b2\uff09\u3001\u9ad8\u7b49\u6559\u80b2\uff08\u5927\u5b66\u4e13\u79d1\u3001\u5927\u5b66\u672c\u79d1\u3001\u7855\u58eb\u7814\u7a76\u751f\u3001\u535a\u58eb\u7814\u7a76\u751f\u6559\u80b2\uff09\u3002\n\n\u7236\u6bcd\u53ef\u4ee5\u9009\u62e9\u7531\u5176\u4e2d\u4e00\u65b9\u6309\u6263\u9664\u6807\u51c6\u7684100%\u6263\u9664\uff0c\u4e5f\u53ef\u4ee5\u9009\u62e9\u7531\u53cc\u65b9\u5206\u522b\u6309\u6263\u9664\u6807\u51c6\u768450%\u6263\u9664\uff0c\u5177\u4f53\u6263\u9664\u65b9\u5f0f\u5728\u4e00\u4e2a\u7eb3\u7a0e\u5e74\u5ea6\u5185\u4e0d\u80fd\u53d8\u66f4\u3002",
            "\u7eb3\u7a0e\u4eba\u5728\u4e2d\u56fd\u5883\u5185\u63a5\u53d7\u5b66\u5386\uff08\u5b66\u4f4d\uff09\u7ee7\u7eed\u6559\u80b2\u7684\u652f\u51fa\uff0c\u5728\u5b66\u5386\uff08\u5b66\u4f4d\uff09\u6559\u80b2\u671f\u95f4\u6309\u7167\u6bcf\u6708400\u5143\u5b9a\u989d\u6263\u9664\u3002\u540c\u4e00\u5b66\u5386\uff08\u5b66\u4f4d\uff09\u7ee7\u7eed\u6559\u80b2\u7684\u6263\u9664\u671f\u9650\u4e0d\u80fd\u8d85\u8fc748\u4e2a\u6708\u3002\u7eb3\u7a0e\u4eba\u63a5\u53d7\u6280\u80fd\u4eba\u5458\u804c\u4e1a\u8d44\u683c\u7ee7\u7eed\u6559\u80b2\u3001\u4e13\u4e1a\u6280\u672f\u4eba\u5458\u804c\u4e1a\u8d44\u683c\u7ee7\u7eed\u6559\u80b2\u7684\u652f\u51fa\uff0c\u5728\u53d6\u5f97\u76f8\u5173\u8bc1\u4e66\u7684\u5f53\u5e74\uff0c\u6309\u71673600\u5143\u5b9a\u989d\u6263\u9664\u3002\n\n\u4e2a\u4eba\u63a5\u53d7\u672c\u79d1\u53ca\u4ee5\u4e0b\u5b66\u5386\uff08\u5b66\u4f4d\uff09\u7ee7\u7eed\u6559\u80b2\uff0c\u7b26\u5408\u89c4\u5b9a\u6263\u9664\u6761\u4ef6\u7684\uff0c\u53ef\u4ee5\u9009\u62e9\u7531\u5176\u7236\u6bcd\u6263\u9664\u4e5f\u53ef\u4ee5\u9009\u62e9\u7531\u672c\u4eba\u6263\u9664\u3002",
            "\u7eb3\u7a0e\u4eba\u5728\u4e3b\u8981\u5de5\u4f5c\u57ce\u5e02\u6ca1\u6709\u81ea\u6709\u4f4f\u623f\u800c\u53d1\u751f\u7684\u4f4f\u623f\u79df\u91d1\u652f\u51fa\uff0c\u53ef\u4ee5\u6309\u7167\u4ee5\u4e0b\u6807\u51c6\u5b9a\u989d\u6263\u9664\uff1a\n\n\uff08\u4e00\uff09\u76f4\u8f96\u5e02\u3001\u7701\u4f1a\uff08\u9996\u5e9c\uff09\u57ce\u5e02\u3001\u8ba1\u5212\u5355\u5217\u5e02\u4ee5\u53ca\u56fd\u52a1\u9662\u786e\u5b9a\u7684\u5176\u4ed6\u57ce\u5e02\uff0c\u6263\u9664\u6807\u51c6\u4e3a\u6bcf\u67081500\u5143\u3002\n\n\uff08\u4e8c\uff09\u9664\u7b2c\u4e00\u9879\u6240\u5217\u57ce\u5e02\u4ee5\u5916\uff0c\u5e02\u8f96\u533a\u6237\u7c4d\u4eba\u53e3\u8d85\u8fc7100\u4e07\u7684\u57ce\u5e02\uff0c\u6263\u9664\u6807\u51c6\u4e3a\u6bcf\u67081100\u5143\uff1b\u5e02\u8f96\u533a\u6237\u7c4d\u4eba\u53e3\u4e0d\u8d85\u8fc7100\u4e07\uff08\u542b\uff09\u7684\u57ce\u5e02\uff0c\u6263\u9664\u6807\u51c6\u4e3a\u6bcf\u6708800\u5143\u3002",
            "\u7eb3\u7a0e\u4eba\u672c\u4eba\u6216\u914d\u5076\u5355\u72ec\u6216\u5171\u540c\u4f7f\u7528\u5546\u4e1a\u94f6\u884c\u6216\u4f4f\u623f\u516c\u79ef\u91d1\u4e2a\u4eba\u4f4f\u623f\u8d37\u6b3e\u4e3a\u672c\u4eba\u6216\u5176\u914d\u5076\u8d2d\u4e70\u4e2d\u56fd\u5883\u5185\u4f4f\u623f\uff0c\u53d1\u751f\u7684\u9996\u5957\u4f4f\u623f\u8d37\u6b3e\u5229\u606f\u652f\u51fa\uff0c\u5728\u5b9e\u9645\u53d1\u751f\u8d37\u6b3e\u5229\u606f\u7684\u5e74\u5ea6\uff0c\u6309\u7167\u6bcf\u67081000\u5143\u6807\u51c6\u5b9a\u989d\u6263\u9664\uff0c\u6263\u9664\u671f\u9650\u6700\u957f\u4e0d\u8d85\u8fc7240\u4e2a\u6708\u3002\u7eb3\u7a0e\u4eba\u53ea\u80fd\u4eab\u53d7\u4e00\u6b21\u9996\u5957\u4f4f\u623f\u8d37\u6b3e\u7684\u5229\u606f\u6263\u9664\u3002",
            "\u7eb3\u7a0e\u4eba\u8d61\u517b\u4e00\u4f4d\u53ca\u4ee5\u4e0a\u88ab\u8d61\u517b\u4eba\u7684\u8d61\u517b\u652f\u51fa\uff0c\u7edf\u4e00\u6309\u7167\u4ee5\u4e0b\u6807\u51c6\u5b9a\u989d\u6263\u9664\uff1a\n\n\uff08\u4e00\uff09\u7eb3\u7a0e\u4eba\u4e3a\u72ec\u751f\u5b50\u5973\u7684\uff0c\u6309\u7167\u6bcf\u67082000\u5143\u7684\u6807\u51c6\u5b9a\u989d\u6263\u9664\n\n\uff08\u4e8c\uff09\u7eb3\u7a0e\u4eba\u4e3a\u975e\u72ec\u751f\u5b50\u5973\u7684\uff0c\u7531\u5176\u4e0e\u5144\u5f1f\u59d0\u59b9\u5206\u644a\u6bcf\u67082000\u5143\u7684\u6263\u9664\u989d\u5ea6\uff0c\u6bcf\u4eba\u5206\u644a\u7684\u989d\u5ea6\u4e0d\u80fd\u8d85\u8fc7\u6bcf\u67081000\u5143\u3002\u53ef\u4ee5\u7531\u8d61\u517b\u4eba\u5747\u644a\u6216\u7ea6\u5b9a\u5206\u644a\uff0c\u4e5f\u53ef\u4ee5\u7531\u88ab\u8d61\u517b\u4eba\u6307\u5b9a\u5206\u644a\u3002\u7ea6\u5b9a\u6216\u6307\u5b9a\u5206\u644a\u7684\u987b\u7b7e\u8ba2\u4e66\u9762\u5206\u644a\u534f\u8bae\uff0c\u6307\u5b9a\u5206\u644a\u4f18\u5148\u4e8e\u7ea6\u5b9a\u5206\u644a\u3002\u5177\u4f53\u5206\u644a\u65b9\u5f0f\u548c\u989d\u5ea6\u5728\u4e00\u4e2a\u7eb3\u7a0e\u5e74\u5ea6\u5185\u4e0d\u80fd\u53d8\u66f4\u3002\n\n\u88ab\u8d61\u517b\u4eba\u662f\u6307\u5e74\u6ee160\u5c81\uff08\u542b\uff09\u7684\u7236\u6bcd\uff0c\u4ee5\u53ca\u5b50\u5973\u5747\u5df2\u53bb\u4e16\u7684\u5e74\u6ee160\u5c81\u7684\u7956\u7236\u6bcd\u3001\u5916\u7956\u7236\u6bcd\u3002",
            "\u5728\u4e00\u4e2a\u7eb3\u7a0e\u5e74\u5ea6\u7684\uff0c\u7eb3\u7a0e\u4eba\u53d1\u751f\u7684\u4e0e\u57fa\u672c\u533b\u4fdd\u76f8\u5173\u7684\u533b\u836f\u8d39\u7528\uff0c\u6263\u9664\u533b\u4fdd\u62a5\u9500\u540e\u4e2a\u4eba\u8d1f\u62c5\uff08\u6307\u533b\u4fdd\u76ee\u5f55\u8303\u56f4\u5185\u7684\u81ea\u4ed8\u90e8\u5206\uff09\u7d2f\u8ba1\u8d85\u8fc715000\u5143\u7684\u90e8\u5206\uff0c\u7531\u7eb3\u7a0e\u4eba\u5728\u529e\u7406\u5e74\u5ea6\u6c47\u7b97\u6e05\u7f34\u65f6\uff0c\u572880000\u5143\u9650\u989d\u5185\u636e\u5b9e\u6263\u9664\u3002\n\n\u7eb3\u7a0e\u4eba\u53d1\u751f\u7684\u533b\u836f\u8d39\u7528\u652f\u51fa\u53ef\u4ee5\u9009\u62e9\u7531\u672c\u4eba\u6216\u5176\u914d\u5076\u6263\u9664\uff1b\u672a\u6210\u5e74\u5b50\u5973\u53d1\u751f\u7684\u533b\u836f\u8d39\u7528\u652f\u51fa\u53ef\u4ee5\u9009\u62e9\u7531\u5176\u7236\u6bcd\u4e00\u65b9\u6263\u9664\u3002"};
    public String syncMessage = "";
    public double totalSalary = 0.0;
    public boolean jobTimeIsBeforeThisMonth = false;
    /**
     * Copied from totalAmount each time acheBonusInput gains focus; until then it keeps its
     * starting value of 2100.0.
     */
    public Double focusTotal = 2100.0;
    /**
     * Raw result of calculateTotal. It can be negative, while the total text shows 0 in that case.
     */
    public Double totalAmount = 0.0;
    public int childCount = 1;
    /**
     * Starts at 1 and changes only through incrementPageCounter. For an editable record, onClick
     * on wsinfo_tax_btn sends the whole workerInfo as JSON when it is 2 and the record's employee
     * and user ids otherwise.
     */
    public int pageCounter = 1;
    public int radioIndex = 0;
    /**
     * Position of the tapped row in the pending-bill list, stored by refreshWorkerData.
     */
    public int selectedPosition = 0;
    /**
     * Set by applyWorkerInfo to the loaded employee's dimission time when one exists. Once it is
     * non-empty, the save button asks the leave question instead of saving, and submitLeave sends
     * this value as dimissionTime.
     */
    public String currentEmployeeId = "";
    /**
     * Name of the bank province picked last; getSelectedProvince reads it back for display and for
     * workerData.
     */
    public String lastEmployeeId = "";
    /**
     * Employee id: first taken from the "EmployeeId" extra, then replaced by the loaded record's
     * employee id in loadStaffInfo. loadPreviousSalaryInfo sends it as employeeId.
     */
    public String currentKey = "";
    /**
     * Path suffix that loadCheckers and loadWorkerList append to their base address.
     * initWorkerPopup sets the checker list path; openOtherStep switches to the payer list for any
     * step other than 0.
     */
    public String checkersPath = "/employee/getEnterpriseEmployeeCheckers";
    /**
     * Number of items in the work-flow page received last, before filtering; 0 when the page had
     * no data. The load-more handler reads it through getCurrentRadioIndex and ends paging when it
     * is under 20.
     */
    public int pendingPosition = 0;
    /**
     * From the "normal_worker" extra. True selects the read-only layout, disables the bank name
     * and card inputs, skips initViews and initEditListeners, and keeps the deduction rows from
     * being clickable.
     */
    public boolean readOnly;

    /**
     * From the "isManager" extra; initViews2 uses it to change the title text.
     */
    public boolean isAdminMode;
    public String cachedSalaryText = "";
    public String cityResult;
    public int subsidyIndex;
    public ImageView ivAvatar;
    public View contractGroupView;
    public View layoutRemark;
    public View layoutEducation;
    public View layoutCompany;
    public View statusView;

    public TextView lastMedicalView;
    public TextView lastOlderView;

    public ProcessingIncompleteAdapter billAdapter;
    public EditText cumulativeRentInput;
    public EditText bankNameInput;
    public EditText etBase;
    public EditText continueEduEdit;
    public EditText otherDeductionsInput;
    public EditText etLoanAmount;
    public EditText etPensionInput;
    public EditText deSalaryInput;
    public EditText kSalaryInput;
    public EditText etAddress;
    public EditText editPension;
    public EditText agedEdit;
    public EditText cumulativeInfantCareInput;
    public EditText editLeave;

    public TextView stepLabelView;
    public TextView dataTextView;
    public TextView salaryLabelView;
    public TextView houseCreditView;
    public TextView ceValueView;
    public TextView bonusView;

    public AlertDialog pickerDialog, accountDialog;
    /**
     * Both fields share the SafeKeyboard type, but back handling only checks subsidyKeyboard.
     */
    public SafeKeyboard pensionKeyboard;
    public SafeKeyboardHelper positionHelper;
    public PopupWindow firstPopupWindow;
    public ItemAdapter dataLoader;

    public TextView tvApproval;

    public TextView periodSalaryText;

    public int checkedIndex;
    public int checkedType;

    public int[] ceRadioIds = new int[]{
            R.id.ce_radiobtn_500,
            R.id.ce_radiobtn_1000,
            R.id.ce_radiobtn_1500,
            R.id.ce_radiobtn_2000,
            R.id.ce_radiobtn_2500
    };

    public int[] rendRadioIds = new int[]{ // 住房租金
            R.id.rend_radiobtn_800,
            R.id.rend_radiobtn_1100,
            R.id.rend_radiobtn_1500
    };

    public int[] medicalRadioIds = new int[]{
            R.id.medical_insurance_radiobtn_15
    };

    /**
     * Salary state code, 1 to 4 as submitSalaryState lists them. bindSalaryInfo loads it from the
     * record, the long-press buttons set it, and saveEmployeeInfo writes it back into workerData.
     */
    public int salaryStatus;
    public TextView bankNumView;
    /**
     * Rows of the subsidy popup adapter: the company's subsidy types plus one blank input row. A
     * new list is made each time the popup opens.
     */
    public List<QuerySubsidy_.SubsidyCompany> subsidy_companys;
    public SVProgressHUD progressHud;
    public ItemAdapter subsidyAdapter;
    public Dialog subsidyDialog;
    public AlertDialog payWayDialog;
    public EditText acheBonusInput;
    public int checkedPosition;
    public EditText editSocialSecurity;
    public SafeKeyboard salaryKeyboard;
    public TextView layoutView;
    public TextView probationPeriodText;
    public AlertDialog longPressDialog;
    public TextView bankProvinceInput;
    public TextView workerNameView;
    public String text = "";
    /**
     * Set to true only by bindSalaryInfo, when the record has a probation period of at least one
     * day. It makes the probation salary drive salaryValue and makes the save button require that
     * salary.
     */
    public boolean trialEnabled = false;
    /**
     * Rent option code: 0 none chosen, -1 none option, 1 to 3 for the boxes in rendRadioIds.
     */
    public int houseRent;
    /**
     * Housing loan option code: 0 none chosen, -1 none option, 1 or 2 for the boxes in
     * loanRadioIds.
     */
    public int housingLoan;
    /**
     * Elderly support option code: 0 none, 1 fixed amount, 2 typed amount kept in oldAve.
     */
    public int provideAged;
    /**
     * Medical option: 1 when the box is ticked with an amount, otherwise 0. Any code that finds an
     * empty amount resets it to 0.
     */
    public int health;
    public String bankProId;
    public String bankTypeId;
    public EditText cumulativeMoneyEdit;
    public TextView addTaxText;
    public TextView cumulativeTaxAmtView;
    /**
     * Cumulative threshold text kept from the loaded record; onTextChanged only logs it.
     */
    public String cumulativeThresholdText;
    public View rootView;
    public EditText inputEdit;
    /**
     * Continuing education option code: 0 none chosen, -1 none option, 1 or 2 for the two boxes.
     */
    public int deductionTeach;
    /**
     * Flow step, 1 at start; showPersonalTaxPopup() moves it to 2. loadStaffInfo shows the
     * education section only for steps other than 1 and 2 and reveals the cumulative title only in
     * step 3, and loadShenbaoStatus leaves both sections alone in step 2.
     */
    public int currentStep = 1;
    /**
     * Page number of the pending-bill request. A fresh load resets it to 1, and load-more raises
     * it by one before asking for the next page.
     */
    public int pageNumber = 1;
    /**
     * Work flow id and approver user id of the tapped pending bill; the transfer requests in
     * initWorkerPopup and openOtherStep send them.
     */
    public String workFlowId ="", approveUserId ="";
    public EditText extraInput;

    /**
     * Code of the bank province, set from cityList by the picker or from the loaded record;
     * saveEmployeeInfo and the employee save send it.
     */
    public String bankProvinceId;

    /**
     * oldAve is the elderly amount typed in the deduction dialog; saveEmployeeInfo stores it only
     * when it is not empty. initialFine is the fine text right after bindSalaryInfo, and
     * saveEmployeeInfo posts the fine on its own when the field no longer matches it.
     */
    public String oldAve,initialFine;
    public int pageIndex = 1;

    /**
     * Base amount of calculateTotal: the post salary, or the probation salary while trialEnabled
     * is true. An empty source field sets it to 0.
     */
    public double salaryValue = 0;
    /**
     * cumulativeIndex holds the salary state code chosen in a picker (1 to 4); the state picker in
     * initViews copies it into selectedValue before posting.
     */
    public int selectedValue, cumulativeIndex;
    public CircleTextImage circleTextImage;
    public TextView tvDepartment, tvEntryDate, ygContentView;
    /**
     * Start date of the record, taken from workerData by bindSalaryInfo. Picking a leave date in
     * initViews overwrites it with year-month-day text. saveEmployeeInfo refuses to save while it
     * is empty and writes it into workerData, and saveCumulativeInfo parses it as yyyy-MM-dd.
     */
    public String jobTime = "";
	public View specialTaxContainer;

	public View sbgjjGroup;
	public TextView compensateBonusText;
	public EditText bankCardNumberEdit;
	public String infoText;
	public int currentIndex = 1;
	public String selectedText = "";
    public String childEducationText;
    public String continueEduText;
    public String cumulativeRentText;
    public String housingLoanText;
    public String agedText;
    public String cumulativeSalaryText;
    public String cumulativeTaxText;
    public String cumulativeTaxAmtText;
    public String cumulativeProvidentText;
    public List<WorkerInfo_> workerCandidates;
    public TextView layoutTextView;
    public View subsidyView;
    public AlertDialog modifySubsidyDialog;
    public View statusDialog;
    public Dialog popupDialog;
    public TextView tvEducation;

    /**
     * Same object as formContainer once a deduction dialog is open; refreshChoiceUI looks up its
     * boxes and amount fields through it.
     */
    public VerticalScrollConstrainLayout mContainer;//父容器


    public int[] checks = new int[]{R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int pageNum = 1;

    public AlertDialog dialog2;
    /**
     * Name of the approver node of the last bill read by loadWorkFlowList.
     */
    public String lastApproverName;
    public PopupWindow mPopupWindow;

    // Static accessors for this activity's state and private methods

    public static EditText getIdCardInput(WorkerSalaryInfoActivity activity) {
        // The static accessors below give the anonymous callbacks read and write access to this
        // activity's fields and private steps; each one only returns, sets or forwards as its body
        // shows.
        return activity.idCardInput;
    }

    public static PopupWindow getCheckerPopup(WorkerSalaryInfoActivity activity) {
        return activity.checkerPopup;
    }

    public static void callUpdateSalaryViews(WorkerSalaryInfoActivity activity) {
        // Binds workerData into the form views again, so workerData must already be loaded.
        activity.bindSalaryInfo(activity.workerData);
    }

    public static int getSelectedPosition(WorkerSalaryInfoActivity activity) {
        return activity.selectedPosition;
    }

    public static boolean getJobTimeIsBeforeThisMonth(WorkerSalaryInfoActivity activity) {
        return activity.jobTimeIsBeforeThisMonth;
    }

    public static int incrementPageCounter(WorkerSalaryInfoActivity activity) {
        // Returns the value from before the increment: with pageCounter 1 it returns 1 and leaves
        // pageCounter at 2.
        return activity.pageCounter++;
    }

    public static EditText getBasicSalaryInput(WorkerSalaryInfoActivity activity) {
        return activity.basicSalaryInput;
    }

    public static AlertDialog getChooseCheckerDialog(WorkerSalaryInfoActivity activity) {
        return activity.chooseCheckerDialog;
    }

    public static String getSalaryStaffId(WorkerSalaryInfoActivity activity) {
        return activity.salaryStaffId;
    }

    public static List getWorkerList(WorkerSalaryInfoActivity activity) {
        return activity.workerList;
    }

    public static TextView getHouseRentView(WorkerSalaryInfoActivity activity) {
        return activity.houseRentView;
    }

    public static SVProgressHUD getLoadingDialog(WorkerSalaryInfoActivity activity) {
        // Returns progressHud, the HUD made in onCreate; getProgressHUD returns the separate
        // progressHUD field.
        return activity.progressHud;
    }

    public static TextView getZnjyzcContentView(WorkerSalaryInfoActivity activity) {
        return activity.ceValueView;
    }

    public static TextView getJxjyzcContentView(WorkerSalaryInfoActivity activity) {
        return activity.continueEduValueView;
    }

    public static TextView getZfzjzcContentView(WorkerSalaryInfoActivity activity) {
        return activity.houseRentView;
    }

    public static TextView getZfzjzcView(WorkerSalaryInfoActivity activity) {
        return activity.houseRentView;
    }

    public static TextView getZfdklxzcContentView(WorkerSalaryInfoActivity activity) {
        return activity.houseCreditView;
    }

    public static TextView getSylrzcContentView(WorkerSalaryInfoActivity activity) {
        return activity.lastOlderView;
    }

    public static EditText getLjznjyzcView(WorkerSalaryInfoActivity activity) {
        return activity.allowanceInput;
    }

    public static EditText getLjzfzjzcView(WorkerSalaryInfoActivity activity) {
        return activity.cumulativeRentInput;
    }

    public static EditText getLjzfdklxzcView(WorkerSalaryInfoActivity activity) {
        return activity.editPension;
    }

    public static EditText getLjsylrzcView(WorkerSalaryInfoActivity activity) {
        return activity.agedEdit;
    }

    public static EditText getLjyyezhzcView(WorkerSalaryInfoActivity activity) {
        return activity.cumulativeInfantCareInput;
    }

    public static VerticalScrollConstrainLayout getWorkerPopupLayout(WorkerSalaryInfoActivity activity) {
        return activity.workerPopupLayout;
    }

    public static String getRemarkText(WorkerSalaryInfoActivity activity) {
        return activity.remarkText;
    }

    public static List getCityList(WorkerSalaryInfoActivity activity) {
        return activity.cityList;
    }

    public static TextView getCityView(WorkerSalaryInfoActivity activity) {
        return activity.cityView;
    }

    public static void callLoadSalaryInfo(WorkerSalaryInfoActivity activity) {
        // Reloads the whole record from the server, the same request that initData starts.
        activity.loadStaffInfo();
    }

    public static SafeKeyboardHelper getSubsidyKeyboard(WorkerSalaryInfoActivity activity) {
        return activity.subsidyKeyboard;
    }

    public static AlertDialog getAlertDialog(WorkerSalaryInfoActivity activity) {
        return activity.alertDialog;
    }

    public static void callSubmitSalaryInfo(WorkerSalaryInfoActivity activity) {
        // Runs the full validated save of the record through saveEmployeeInfo.
        activity.saveEmployeeInfo();
    }

    public static AlertDialog getApprovalDialog(WorkerSalaryInfoActivity activity) {
        return activity.approvalDialog;
    }

    public static Dialog getDialog(WorkerSalaryInfoActivity activity) {
        return activity.dialog;
    }

    public static SafeKeyboardHelper getBonusKeyboard(WorkerSalaryInfoActivity activity) {
        return activity.bonusKeyboard;
    }

    public static List getSubsidies(WorkerSalaryInfoActivity activity) {
        return activity.subsidies;
    }

    public static List getSubsidyCompanies(WorkerSalaryInfoActivity activity) {
        return activity.subsidyCompanies;
    }

    public static TextView getAddressView(WorkerSalaryInfoActivity activity) {
        return activity.addressView;
    }

    public static ItemAdapter getItemAdapter(WorkerSalaryInfoActivity activity) {
        return activity.itemAdapter;
    }

    public static List getCompanySubsidies(WorkerSalaryInfoActivity activity) {
        return activity.companySubsidies;
    }

    public static AlertDialog getCheckDialog(WorkerSalaryInfoActivity activity) {
        return activity.checkDialog;
    }

    public static int getEditMode(WorkerSalaryInfoActivity activity) {
        return activity.editMode;
    }

    public static String getStaffId(WorkerSalaryInfoActivity activity) {
        return activity.staffId;
    }

    public static void callShowCheckerPopup(WorkerSalaryInfoActivity activity) {
        // Opens the checker picker in voucher mode (type 0).
        activity.initWorkerPopup(0);
    }

    public static SVProgressHUD getProgressHUD(WorkerSalaryInfoActivity activity) {
        return activity.progressHUD;
    }

    public static SafeKeyboard getSafeKeyboard(WorkerSalaryInfoActivity activity) {
        return activity.safeKeyboard;
    }

    public static EditText getLoanInput(WorkerSalaryInfoActivity activity) {
        return activity.loanInput;
    }

    public static String getYearMonth(WorkerSalaryInfoActivity activity) {
        return activity.yearMonth;
    }

    public static EditText getContinueEduEdit(WorkerSalaryInfoActivity activity) {
        return activity.continueEduEdit;
    }

    public static ItemAdapter getDataLoader(WorkerSalaryInfoActivity activity) {
        return activity.dataLoader;
    }

    public static EditText getCumulativeRentInput(WorkerSalaryInfoActivity activity) {
        return activity.cumulativeRentInput;
    }

    public static ChooseShenpiPagerAdapter getPagerAdapter(WorkerSalaryInfoActivity activity) {
        return activity.pagerAdapter;
    }

    public static EditText getEditPension(WorkerSalaryInfoActivity activity) {
        return activity.editPension;
    }

    public static List getFkrList(WorkerSalaryInfoActivity activity) {
        return activity.fkrList;
    }

    public static EditText getAgedEdit(WorkerSalaryInfoActivity activity) {
        return activity.agedEdit;
    }

    public static EditText getBankCardInput(WorkerSalaryInfoActivity activity) {
        return activity.bankCardInput;
    }

    public static EditText getEditLeave(WorkerSalaryInfoActivity activity) {
        return activity.editLeave;
    }

    public static TextView getHintView(WorkerSalaryInfoActivity activity) {
        return activity.hintView;
    }

    public static TextView getTitleText(WorkerSalaryInfoActivity activity) {
        return activity.titleText;
    }

    public static EditText getBankNameInput(WorkerSalaryInfoActivity activity) {
        return activity.bankNameInput;
    }

    public static TextView getSalaryStateView(WorkerSalaryInfoActivity activity) {
        return activity.salaryStateView;
    }

    public static TextView getBankTypeView(WorkerSalaryInfoActivity activity) {
        return activity.bankTypeView;
    }

    public static TextView getContinueEduValueView(WorkerSalaryInfoActivity activity) {
        return activity.continueEduValueView;
    }

    public static WorkerSalaryInfoData_.DataBean getWorkerData(WorkerSalaryInfoActivity activity) {
        return activity.workerData;
    }

    public static TextView getTvName(WorkerSalaryInfoActivity activity) {
        // Returns houseRentView, the same view that getHouseRentView and getZfzjzcView return.
        return activity.houseRentView;
    }

    public static void refreshSalaryView(WorkerSalaryInfoActivity activity) {
        // Looks up the form views and binds their text watchers; loadStaffInfo calls it before
        // binding the record.
        activity.initViews2();
    }

    public static TextView getHouseCreditView(WorkerSalaryInfoActivity activity) {
        return activity.houseCreditView;
    }

    public static boolean isReadOnly(WorkerSalaryInfoActivity activity) {
        return activity.readOnly;
    }

    public static TextView getLastOlderView(WorkerSalaryInfoActivity activity) {
        return activity.lastOlderView;
    }

    public static String getLogTag(WorkerSalaryInfoActivity activity) {
        return activity.logTag;
    }

    public static void refreshPayments(WorkerSalaryInfoActivity activity) {
        // Wires the editable form's click, done-action and keyboard listeners; loadStaffInfo calls
        // it only for records that are not read-only.
        activity.initEditListeners();
    }

    public static void reloadSettings(WorkerSalaryInfoActivity activity) {
        // Same validated save as callSubmitSalaryInfo.
        activity.saveEmployeeInfo();
    }

    public static SafeKeyboard getPensionKeyboard(WorkerSalaryInfoActivity activity) {
        return activity.pensionKeyboard;
    }

    public static void refreshInfoView(WorkerSalaryInfoActivity activity) {
        // Validates and posts the cumulative tax items through saveCumulativeInfo.
        activity.saveCumulativeInfo();
    }

    public static EditText getEtPensionInput(WorkerSalaryInfoActivity activity) {
        return activity.etPensionInput;
    }

    public static View getContractGroupView(WorkerSalaryInfoActivity activity) {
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

    public static TextView getLastMedicalView(WorkerSalaryInfoActivity activity) {
        return activity.lastMedicalView;
    }

    public static PopupWindow getPopupWindow(WorkerSalaryInfoActivity activity) {
        return activity.firstPopupWindow;
    }

    public static TextView getSalaryContentView(WorkerSalaryInfoActivity activity) {
        return activity.salaryContentView;
    }

    public static EditText getDeSalaryInput(WorkerSalaryInfoActivity activity) {
        return activity.deSalaryInput;
    }

    public static AlertDialog getDateDialog(WorkerSalaryInfoActivity activity) {
        return activity.dateDialog;
    }

    public static TextView getPeriodSalaryText(WorkerSalaryInfoActivity activity) {
        return activity.periodSalaryText;
    }

    public static CircleTextImage getAvatarView(WorkerSalaryInfoActivity activity) {
        return activity.avatarImage;
    }

    public static EditText getOtherDeductionsInput(WorkerSalaryInfoActivity activity) {
        return activity.otherDeductionsInput;
    }

    public static TextView getTvApproval(WorkerSalaryInfoActivity activity) {
        return activity.tvApproval;
    }

    public static TextView getEnrollStatusView(WorkerSalaryInfoActivity activity) {
        return activity.enrollStatusView;
    }

    public static void refreshRecords(WorkerSalaryInfoActivity activity) {
        // Queries the subsidies again and refreshes the subsidy total on the form.
        activity.loadSubsidy();
    }

    public static EditText getKSalaryInput(WorkerSalaryInfoActivity activity) {
        return activity.kSalaryInput;
    }

    public static int getCurrentRadioIndex(WorkerSalaryInfoActivity activity) {
        // Returns pendingPosition, the item count of the work-flow page received last.
        return activity.pendingPosition;
    }

    public static EditText getEtAddress(WorkerSalaryInfoActivity activity) {
        return activity.etAddress;
    }

    public static ProcessingIncompleteAdapter getBillAdapter(WorkerSalaryInfoActivity activity) {
        return activity.billAdapter;
    }

    public static EditText getEtBase(WorkerSalaryInfoActivity activity) {
        return activity.etBase;
    }

    /**
     * 加载基础数据
     */
    private void initData() {
        // Reads the launch extras: salaryStaffId, isManager (false when absent) and finish (-1
        // when absent).
        Intent intent = getIntent();
        this.salaryStaffId = intent.getStringExtra("salaryStaffId");
        this.isAdminMode = intent.getBooleanExtra("isManager", false);
        this.editMode = intent.getIntExtra("finish", -1);

        // cityList is filled before any picker can open; showBankProvincePicker refuses to show
        // while it is empty.
        cityList = new ArrayList<>();
        PickerUtils.loadCityCodes(this, cityList);

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

        // The record load runs last, after salaryStaffId is read above and after onCreate has
        // looked up the views its response fills.
        loadStaffInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 结果码100返回增员状态，"false" 表示未增员
        if (resultCode == 100 && intent != null) {
            cityResult = intent.getExtras().getString("city");
            // An empty or missing city value leaves the status text as it is. Any value other than
            // "false" is shown as enrolled.
            if (!TextUtils.isEmpty(cityResult)) {
                enrollStatusView.setTextColor(getResources().getColor(R.color.black_262626));
                if (cityResult.equals("false")) {
                    TextViewUtils.setTextDark(enrollStatusView, "\u672a\u589e\u5458");
                } else {
                    TextViewUtils.setTextDark(enrollStatusView, "\u5df2\u589e\u5458");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        SafeKeyboard keyboard = subsidyKeyboard;
        // Back first closes the visible safe keyboard and consumes the event. Only when
        // subsidyKeyboard is null or not showing does the activity fall through to the normal back
        // handling, which may finish it.
        if (keyboard != null && keyboard.isShowing(false)) {
            subsidyKeyboard.hideKeyboard();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The back button finishes before the throttle check, so it is not dropped by the
        // throttle; the method still goes on to the switch afterwards and reaches its default
        // case.
        if (view.getId() == R.id.wsinfo_back) {
            finish();
        }
        // Every other click is dropped until ClickThrottle2 reports that its delay has elapsed.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }


        // Each of the three keyboards that exists and is showing is hidden before the click is
        // handled.
        if (salaryKeyboard != null && salaryKeyboard.checkShowing(false)) {
            salaryKeyboard.hideKeyboard();
        }
        if (bonusKeyboard != null && bonusKeyboard.checkShowing(false)) {
            bonusKeyboard.hideKeyboard();
        }
        if (subsidyKeyboard != null && subsidyKeyboard.checkShowing(false)) {
            subsidyKeyboard.hideKeyboard();
        }

        // The long-press state dialog is closed on any click; its four buttons route back into
        // this method.
        PopWindowUtils.dismissDialog(longPressDialog);
        switch (view.getId()) {
            case R.id.wsinfo_tax_btn:
                // A read-only record opens the enrolled-employee screen in preview mode with the
                // record's employee and user ids; an editable one opens the roster screen.
                if (readOnly) {
                    //已增员详情
                    Intent intent = new Intent(this, ImproiveEmployeesActivity.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("salary", true);//是否为工资条修改
                    intent.putExtra("Save", true);
                    intent.putExtra("modify", true);//编辑
                    intent.putExtra("EmployeeId", workerData.getEmployeeId());
                    intent.putExtra("EnterpriseId", workerData.getUserId());
                    ActivityNavigator.startIntentSlideIn(intent, this);
                } else if (!readOnly) {
                    //未增员详情
                    Intent intent = new Intent(this, RosterEmployeesActivity.class);
                    intent.putExtra("Save", true);
                    // With pageCounter 2 the roster screen gets the whole workerInfo as JSON and
                    // the dismissed flags; any other value passes the record's ids for editing.
                    if (pageCounter == 2) {
                        intent.putExtra("isUser", true);
                        intent.putExtra("isDismissed", true);
                        intent.putExtra("json", new Gson().toJson(workerInfo));
                    } else {
                        intent.putExtra("salary", true);//是否为工资条转入
                        intent.putExtra("modify", true);//编辑
                        intent.putExtra("EmployeeId", workerData.getEmployeeId());
                        intent.putExtra("EnterpriseId", workerData.getUserId());
                    }
                    Log.d("freeeID", workerData.getEmployeeId() + "");
                    ActivityNavigator.startIntentSlideIn(intent, this);

                }

                break;
            case R.id.wsinfo_set_salary:
                //点击发放方式

                View pay = DialogUtils.inflateView(this, R.layout.pop_pay_way);
                TextView titleTextView = pay.findViewById(R.id.pop_pay_way_titile);
                titleTextView.setText("发放工资");
                RecyclerView recyclerView = pay.findViewById(R.id.pop_pay_way_recycler);
                pay.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getPayWayDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                List<SalaryState_> urls = new ArrayList<>();
                SalaryState_ salaryState = new SalaryState_();
                salaryState.setContent("公司正常发放工资、社保、公积金！");
                salaryState.setTitle("正常发放");
                urls.add(salaryState);
                SalaryState_ salaryState_ = new SalaryState_();
                salaryState_.setContent("公司缴纳社保、公积金、个税，延缓发放工资！");
                salaryState_.setTitle("缓发工资");
                urls.add(salaryState_);
                SalaryState_ salaryState1_ = new SalaryState_();
                salaryState1_.setContent("公司缴纳社保、公积金，不发工资！");
                salaryState1_.setTitle("停发工资");
                urls.add(salaryState1_);
                SalaryState_ salaryState2_ = new SalaryState_();
                salaryState2_.setContent("公司缴纳社保、公积金，但是没有工资！");
                salaryState2_.setTitle("无工资");
                urls.add(salaryState2_);

                ItemAdapter adapter = new ItemAdapter(urls, 49);
                adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick2(View v, int pos) {
                        // Positions 0 to 3 store codes 1 to 4 in cumulativeIndex; any other
                        // position clears the rows and closes the dialog. handleDialogResult then
                        // posts the stored code through submitSalaryState, so tapping position 2
                        // sends salaryStatus 3.
                        if (pos == 0) {
                            WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 1);
                        } else if (pos == 1) {
                            WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 2);
                        } else if (pos == 2) {
                            WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 3);
                        } else if (pos == 3) {
                            WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 4);
                        } else {
                            urls.clear();
                            PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getPayWayDialog(WorkerSalaryInfoActivity.this));
                        }
                        WorkerSalaryInfoActivity activity = WorkerSalaryInfoActivity.this;
                        WorkerSalaryInfoActivity.handleDialogResult(activity, WorkerSalaryInfoActivity.getCheckedIndex(activity),
                                WorkerSalaryInfoActivity.getPayWayDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                recyclerView.setAdapter(adapter);
                payWayDialog = PopWindowUtils.showBottomDialog(this, pay);

                break;
            case R.id.wsinfo_minus_salary:

                // Bonus dialog: the four amount fields are prefilled from workerData and attached
                // to a new bonusKeyboard, replacing any earlier one.
                VerticalScrollConstrainLayout bonusLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateView(this, R.layout.pop_modify_bonus);
                EditText pmbQuarterEdit = bonusLayout.findViewById(R.id.pop_mb_quarter_edit);
                EditText pmbYearEdit = bonusLayout.findViewById(R.id.pop_mb_year_edit);
                EditText pmbBreakEdit = bonusLayout.findViewById(R.id.pop_mb_break_edit);
                EditText pmbOtherEdit = bonusLayout.findViewById(R.id.pop_mb_other_edit);

                TextViewUtils.setEditTextValue(pmbQuarterEdit, workerData.getBouns());
                TextViewUtils.setEditTextValue(pmbYearEdit, workerData.getEndBouns());
                TextViewUtils.setEditTextValue(pmbBreakEdit, workerData.getCompensation());
                TextViewUtils.setEditTextValue(pmbOtherEdit, workerData.getOtherSubsidyBouns());

                View pmbContainer = bonusLayout.findViewById(R.id.modify_bonus_container);
                bonusLayout.findViewById(R.id.pop_modify_bonus_otherarea);
                LinearLayout pmbkeyboardPlace = bonusLayout.findViewById(R.id.modify_bonus_keyboardPlace);
                bonusKeyboard = new SafeKeyboardHelper(this, pmbkeyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, bonusLayout, pmbContainer, new SafeKeyboardHelper.KeyListener() {

                    @Override
                    public void onKey(int primaryCode) {
                        // Key -6 hides this keyboard; other key codes are ignored here.
                        if (primaryCode == -6) {
                            WorkerSalaryInfoActivity.getBonusKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();
                        }
                    }
                });
                bonusKeyboard.attachEditText(pmbQuarterEdit);
                bonusKeyboard.attachEditText(pmbYearEdit);
                bonusKeyboard.attachEditText(pmbBreakEdit);
                bonusKeyboard.attachEditText(pmbOtherEdit);

                alertDialog = DialogUtils.showAnimatedDraggableDialog(this, bonusLayout);
                bonusLayout.setAlertDialog(alertDialog);
                //修改选中的奖金
                bonusLayout.findViewById(R.id.pop_mb_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each empty field is sent as "0", so updateBonus always gets four values.
                        // Quarter "300" with the other three empty posts bouns 300, endBouns 0,
                        // compensation 0 and otherSubsidy 0.
                        String bonus = pmbQuarterEdit.getText().toString();
                        if (TextUtils.isEmpty(bonus)) {
                            bonus = "0";
                        }
                        String endBonus = pmbYearEdit.getText().toString();
                        if (TextUtils.isEmpty(endBonus)) {
                            endBonus = "0";
                        }
                        String compensation = pmbBreakEdit.getText().toString();
                        if (TextUtils.isEmpty(compensation)) {
                            compensation = "0";
                        }
                        String otherSubsidy = pmbOtherEdit.getText().toString();
                        if (TextUtils.isEmpty(otherSubsidy)) {
                            otherSubsidy = "0";
                        }
                        WorkerSalaryInfoActivity activity = WorkerSalaryInfoActivity.this;
                        activity.updateBonus(bonus, endBonus, compensation, otherSubsidy, WorkerSalaryInfoActivity.getAlertDialog(activity));
                    }
                });
                break;
            case R.id.wsinfo_privodent_fund:

                // Subsidy popup. On screens that ScreenAspect does not treat as tall, the save
                // button's bottom margin is set to dp_0.
                VerticalScrollConstrainLayout subsidyLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateView(this, R.layout.pop_personal_subsidy);
                subsidyDialog = DialogUtils.showAnimatedDraggableDialog(this, subsidyLayout);
                if (!ScreenAspect.isTallScreen(this)) {
                    TextView psSave = subsidyLayout.findViewById(R.id.pop_ps_save);
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) psSave.getLayoutParams();
                    params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
                    psSave.setLayoutParams(params);
                }

                // Save sends the ticked rows through submitSubsidies and closes the dialog at
                // once, without waiting for any request to finish.
                subsidyLayout.findViewById(R.id.pop_ps_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WorkerSalaryInfoActivity.submitSubsidies(WorkerSalaryInfoActivity.this);
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getSubsidyDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                //点击背景关闭弹窗
                subsidyLayout.findViewById(R.id.tv_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getSubsidyDialog(WorkerSalaryInfoActivity.this));
                    }
                });

                // The keyboard is tied to the subsidy recycler and handed to the adapter through
                // setStatusCallback, so the rows can open it.
                LinearLayout psKeyboardContainer = subsidyLayout.findViewById(R.id.keyboardPlace);
                subsidyRecycler = subsidyLayout.findViewById(R.id.pop_ps_recycler);
                ScrollView contentScrollView = subsidyLayout.findViewById(R.id.pop_ps_scroll);
                subsidyLayout.setContentScrollView(contentScrollView);
                subsidyLayout.setRecyclerView(subsidyRecycler);
                //初始化数字键盘
                subsidyKeyboard = new SafeKeyboardHelper(this, psKeyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, subsidyLayout, subsidyRecycler, new SafeKeyboardHelper.KeyListener() {

                    @Override
                    public void onKey(int primaryCode) {
                        if (primaryCode == -6) {
                            WorkerSalaryInfoActivity.getSubsidyKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();
                        }
                    }
                });

                // A fresh row list and adapter are made on each opening; loadSubsidies fills the
                // list when its query returns, and getSubsidyCompanyListCopy reads this same list.
                subsidy_companys = new ArrayList<>();
                subsidyAdapter = new ItemAdapter(subsidy_companys, 53);
                subsidyAdapter.setStatusCallback(subsidyKeyboard);
                subsidyAdapter.setPageTypeTitle(workerData.getUserId());
                subsidyAdapter.setActionListener(new ItemAdapter.OnItemActionListener() {
                    @Override
                    public void onItemSelected(View v, int pos) {
                        // A row action reloads the form's subsidy total through loadSubsidy.
                        WorkerSalaryInfoActivity.refreshRecords(WorkerSalaryInfoActivity.this);
                    }
                });

                subsidyRecycler.setAdapter(subsidyAdapter);
                subsidyLayout.setDialog(subsidyDialog);
                loadSubsidies(subsidyLayout, subsidyKeyboard);
                break;

            case R.id.wsinfo_no_salary:

                // The four state buttons of the long-press dialog each set salaryStatus (4 here,
                // then 1, 2 and 3 below), refresh the state and content texts from it, and post it
                // with payWayDialog as the dialog to close on success.
                salaryStatus = 4;
                TextViewUtils.setStatusText(salaryStateView, salaryStatus);
                TextViewUtils.setAmountText(salaryContentView, salaryStatus);
                submitSalaryState(this, salaryStatus, payWayDialog);
                break;

            case R.id.wsinfo_normal_send:
                Log.d("frq999", "1");
                salaryStatus = 1;
                TextViewUtils.setStatusText(salaryStateView, salaryStatus);
                TextViewUtils.setAmountText(salaryContentView, salaryStatus);
                submitSalaryState(this, salaryStatus, payWayDialog);
                break;

            case R.id.wsinfo_delay_salary:
                Log.d("frq999", "2");
                salaryStatus = 2;
                TextViewUtils.setStatusText(salaryStateView, salaryStatus);
                TextViewUtils.setAmountText(salaryContentView, salaryStatus);
                submitSalaryState(this, salaryStatus, payWayDialog);
                break;

            case R.id.wsinfo_stop_salary:
                salaryStatus = 3;
                TextViewUtils.setStatusText(salaryStateView, salaryStatus);
                TextViewUtils.setAmountText(salaryContentView, salaryStatus);
                submitSalaryState(this, salaryStatus, payWayDialog);
                break;
            case R.id.wsinfo_sbgjj:
                //下一个页面
                if (readOnly && !enrollStatusView.getText().toString().equals("未增员")) {
                    enrollStatusView.getText().toString().isEmpty();
                }
                // Opens the social security screen with request code 200. onActivityResult reacts
                // only to result code 100, and the refresh_sbgjj_ui.action broadcast updates the
                // enrollment text too.
                Intent intent = new Intent(this, SocialFundsActivity.class);
                intent.putExtra("salaryStaffId", salaryStaffId);
                intent.putExtra("normal_worker", readOnly);
                intent.putExtra("register", workerData.getRegistered());
                // zy is added only when the text reads 已增员, so 增员 未完善 and an empty text both leave
                // it out.
                if (enrollStatusView.getText().toString().equals("已增员")) {
                    intent.putExtra("zy", true);
                }
                ActivityNavigator.startActivityForResultSlideIn(this, intent, 200);
                break;
            case R.id.pop_cti_cumulative_tax_title:
                showAccumulatedPopup();

                break;
            case R.id.pop_cti_private_tax_title:
            case R.id.tv_private_tax_data:
                showPersonalTaxPopup();
                break;

            case R.id.add_byhand_bank_province: {
                showBankProvincePicker();
                break;
            }
            // The six deduction rows open showPersonalTaxPopup with steps 0 to 5, which index
            // radioGroupIds and deductionDescriptions.
            case R.id.add_byhand_last_education:
                showPersonalTaxPopup(0, "子女教育");
                break;
            case R.id.add_byhand_last_continue_ed:
                showPersonalTaxPopup(1, "继续教育");
                break;
            case R.id.add_byhand_last_house_rent:
                showPersonalTaxPopup(2, "住房租金");
                break;
            case R.id.add_byhand_last_house_credit:
                showPersonalTaxPopup(3, "住房贷款");
                break;
            case R.id.add_byhand_last_older:
                showPersonalTaxPopup(4, "赡养老人");
                break;
            case R.id.add_byhand_last_medical:
                showPersonalTaxPopup(5, "大病医疗");
                break;
            case R.id.add_worker_last_sure: {

                // Once a dimission time is known, the save button asks whether the leaving month
                // has salary; the answer submits the leave with currentEmployeeId as the date, and
                // nothing is saved here.
                if (!currentEmployeeId.isEmpty()) {
                    showConfirmDialog("员工 " + nameView.getText().toString() + " 离职当月是否有工资?", nameView.getText().toString());
                    return;
                }

                // An empty post salary or a lone "." stops the save and marks the salary label,
                // unit and divider red.
                String otherDeduction = deSalaryInput.getText().toString();
                if (otherDeduction.isEmpty() || otherDeduction.equals(".")) {
                    DialogUtils.showToast(this, "请输入岗位工资");
                    layoutView.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                    TextView tv_salary_y_ = findViewById(R.id.tv_salary_y);
                    tv_salary_y_.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                    findViewById(R.id.wsinfo_salary_t_d).setBackgroundColor(getResources().getColor(R.color.text_red_E74B47));
                    return;
                }

                // With no start date, only a toast is shown.
                if (!TextUtils.isEmpty(jobTime)) {

                    // With a probation period, the probation salary field must be filled; an empty
                    // field marks the probation row red and does not save.
                    if (trialEnabled) {
                        //如果试用期为空  直接加警告文案

                        String trialString = editSocialSecurity.getText().toString();

                        if (trialString.isEmpty()) {
                            editSocialSecurity.setHintTextColor(getResources().getColor(R.color.text_red_E74B47));
                            probationPeriodText.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                            layoutRemark.setBackgroundColor(getResources().getColor(R.color.text_red_E74B47));
                            dataTextView.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                            DialogUtils.showToast(this, "请输入试用期工资");
                        } else {
                            //不为空
                            double trial = Double.parseDouble("" + editSocialSecurity.getText().toString());
                            // A positive probation salary restores the row's normal colors.
                            if (trial > 0) {
                                editSocialSecurity.setHintTextColor(getResources().getColor(R.color.text_gray_bbb));
                                probationPeriodText.setTextColor(getResources().getColor(R.color.black_262626));
                                layoutRemark.setBackgroundColor(getResources().getColor(R.color.bg_gray_dbdbdb));
                                dataTextView.setTextColor(getResources().getColor(R.color.black_262626));
                                Log.d("frqSYQ1", "" + editSocialSecurity.getText().toString());
                                String s = "" + editSocialSecurity.getText().toString();

                            } else {
                                editSocialSecurity.setHintTextColor(getResources().getColor(R.color.text_red_E74B47));
                                probationPeriodText.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                                layoutRemark.setBackgroundColor(getResources().getColor(R.color.text_red_E74B47));
                                dataTextView.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                                DialogUtils.showToast(this, "请输入试用期工资");
                            }
                            saveEmployeeInfo();
                        }

                    } else {

                        saveEmployeeInfo();

                    }

                } else {

                    DialogUtils.showToast(this, "服务器开小差");
                }


                break;

            }

            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readOnly picks the layout. The read-only path skips initViews, so the views that
        // initViews and initEditListeners set stay null there.
        readOnly = getIntent().getBooleanExtra("normal_worker", false);
        // Employee id from the launch intent; loadStaffInfo replaces it with the loaded record's
        // id.
        currentKey = getIntent().getStringExtra("EmployeeId");

        if (readOnly) {
            setContentView(R.layout.activity_worker_sinfo_isuser);
            salaryView = findViewById(R.id.tv_set_salary);
            salaryContentView = findViewById(R.id.tv_set_salary_content);
        } else {
            setContentView(R.layout.activity_worker_salary_info);
            addressView = findViewById(R.id.tv_address);
            bankNameView = findViewById(R.id.tv_bank);
            bankNumView = findViewById(R.id.tv_bank_num);
            initViews();
        }
        // Registration with EventBus happens here. onDestroy unregisters it together with the
        // broadcast receiver.
        EventBus.getDefault().register(this);
        //自定义加载框
        progressHud = new SVProgressHUD(this);
        rootLayout = findViewById(R.id.worker_salary_info_container);
        rootLayout.setActivity(this);

        // bankCardNumberEdit and bankCardInput refer to the same view; bindCardNumberWatcher
        // formats it.
        bankProvinceInput = findViewById(R.id.add_byhand_bank_province);
        bankProvinceInput.setOnClickListener(this);
        bankNameInput = findViewById(R.id.add_byhand_bank);
        bankNameInput = findViewById(R.id.add_byhand_bank);
        bankCardInput = findViewById(R.id.add_byhand_bank_num);
        bankCardNumberEdit = bankCardInput;
        bankTypeView = findViewById(R.id.add_byhand_bank_type);
        hintView = findViewById(R.id.tv_hint);
        // Read-only records cannot edit the bank name or card number.
        if (readOnly) {
            bankNameInput.setEnabled(false);
            bankCardInput.setEnabled(false);
        }

        titleText = findViewById(R.id.wsinfo_top);
        findViewById(R.id.wsinfo_back).setOnClickListener(this);
        findViewById(R.id.wsinfo_tax_btn).setOnClickListener(this);

        //点击收起键盘
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (WorkerSalaryInfoActivity.getSalaryKeyboard(WorkerSalaryInfoActivity.this) != null
                        && WorkerSalaryInfoActivity.getSalaryKeyboard(WorkerSalaryInfoActivity.this).isShowing()) {
                    WorkerSalaryInfoActivity.getSalaryKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();
                }
                return false;
            }
        });

        // Updates the enrollment text from the "city" extra the same way onActivityResult does; an
        // empty value changes nothing.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WorkerSalaryInfoActivity.setPendingValue(WorkerSalaryInfoActivity.this, intent.getStringExtra("city"));
                Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this),
                        "citystring: " + WorkerSalaryInfoActivity.getCityValue(WorkerSalaryInfoActivity.this));
                if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getCityValue(WorkerSalaryInfoActivity.this))) {
                    //刷新Ui
                    WorkerSalaryInfoActivity.getEnrollStatusView(WorkerSalaryInfoActivity.this)
                            .setTextColor(WorkerSalaryInfoActivity.this.getResources().getColor(R.color.black_262626));
                    if (WorkerSalaryInfoActivity.getCityValue(WorkerSalaryInfoActivity.this).equals("false")) {
                        TextViewUtils.setTextDark(WorkerSalaryInfoActivity.getEnrollStatusView(WorkerSalaryInfoActivity.this), "未增员");
                    } else {
                        TextViewUtils.setTextDark(WorkerSalaryInfoActivity.getEnrollStatusView(WorkerSalaryInfoActivity.this), "已增员");
                    }
                }
            }
        };
        // Must run after bankCardNumberEdit is set above.
        bindCardNumberWatcher();
        // From Android 13 (TIRAMISU), a receiver registered at runtime must state whether it is
        // exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("refresh_sbgjj_ui.action"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("refresh_sbgjj_ui.action"));
        }
        // Starts the record load only after the receiver and the views found above are ready,
        // since its response fills them.
        initData();

        // Short screens get a taller save button and lose the bottom tip.
        adjustBottomLayout();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides salaryKeyboard when it is visible and consumes the key; onBackPressed
        // does the same for subsidyKeyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (salaryKeyboard != null && salaryKeyboard.isVisible(false)) {
                salaryKeyboard.dismiss();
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
        // Vibrates for 1 ms as long-press feedback.
        vibrator.vibrate(1);
        VerticalScrollConstrainLayout contentView = (VerticalScrollConstrainLayout) PopWindowUtils
                .inflateLayout(this, R.layout.pop_worker_sinfo_longclick);
        longPressDialog= DialogUtils.showAnimatedDraggableDialog(this, contentView);
        contentView.setAlertDialog(longPressDialog);
        // The four state buttons route to onClick, whose matching cases set, show and post the
        // salary state.
        contentView.findViewById(R.id.wsinfo_normal_send).setOnClickListener(this);
        contentView.findViewById(R.id.wsinfo_delay_salary).setOnClickListener(this);
        contentView.findViewById(R.id.wsinfo_stop_salary).setOnClickListener(this);
        contentView.findViewById(R.id.wsinfo_no_salary).setOnClickListener(this);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // Each edit of an attached cumulative field (or the bank province text) recomputes the
        // taxable income and the withheld tax from all eight cumulative inputs, each passed
        // through defaultZero first.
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

        if (money.length()>=2){
            String firstChar = String.valueOf(money.charAt(0));
            String secondChar = String.valueOf(money.charAt(1));
            if (firstChar.equals("0")){
                if (secondChar.equals(".")){

                }
            }
        }

        /**
         * 1.累计收入额减去各项累计扣除，得到累计应纳税所得额
         */
        BigDecimal cumulationTaxable = summation.subtract(minSummation).subtract(bonusSummation)
                .subtract(allowanSummation).subtract(continueSummation).subtract(rentHousingSummation)
                .subtract(socialSummation).subtract(agedSummation).setScale(2, BigDecimal.ROUND_HALF_UP);

        // Negative results are clamped to 0, so deductions larger than the income show a taxable
        // amount of 0.
        double cumulationDouble = cumulationTaxable.doubleValue();

        if (cumulationDouble<=0)cumulationDouble=0.0;

        DecimalFormat df = new DecimalFormat("0.00");
        String formattedNumber = df.format(cumulationDouble);

        Log.d("devDouble",formattedNumber+" ;");

        // A zero result shows as "0", not "0.00".
        if (formattedNumber.equals("0.00")){
            addTaxText.setText("0");
        }else
            addTaxText.setText(""+formattedNumber);

        /**
         * 2.按累计应纳税所得额确定税率（%）和速算扣除数，计算累计应纳税额
         */
        int taxRate = 0;
        int quickDeduction;
        // Cumulative tax bands: each band gives a rate in percent and a quick deduction. A taxable
        // amount of 50000 falls in the 10% band with 2520, and one of 36000 still uses 3% with 0.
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

        // Tax = taxable × rate / 100 − quick deduction. For 200000: 200000 × 20 / 100 − 16920 =
        // 23080.
        double cumulativeWithholding = new BigDecimal(cumulationDouble).multiply(new BigDecimal(taxRate))
                .divide(new BigDecimal(100)).subtract(new BigDecimal(quickDeduction)).doubleValue();

        // Negative tax is clamped to 0.
        if (cumulativeWithholding<0)cumulativeWithholding = 0;
        /**
         * 保留两位小数，四舍五入
         * */
        BigDecimal finalCumulativeWithholding = new BigDecimal(cumulativeWithholding);
        // new BigDecimal(double) keeps the double's exact binary value, and setScale rounds it
        // half up to two places; a zero result shows as "0".
        finalCumulativeWithholding = finalCumulativeWithholding.setScale(2, BigDecimal.ROUND_HALF_UP);
        if (finalCumulativeWithholding.toString().equals("0.00")){
            cumulativeTaxAmtView.setText("0");
        }else
            cumulativeTaxAmtView.setText(finalCumulativeWithholding.toString());
    }

    /**
     * Fills the deduction rows from the stored codes through AccountDict labels. It makes the rows
     * clickable only when readOnly is false, then moves the flow to step 2.
     */
    private void showPersonalTaxPopup() {
        // Rebinds the six deduction label fields to the views of this popup, so later
        // refreshChoiceUI calls write their labels into the popup rather than into the main form.
        InterceptTouchConstrainLayout contentView = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.ppw_activity_personal_tax);
        ceValueView = contentView.findViewById(R.id.add_byhand_last_education);

        continueEduValueView = contentView.findViewById(R.id.add_byhand_last_continue_ed);
        houseRentView = contentView.findViewById(R.id.add_byhand_last_house_rent);
        houseCreditView = contentView.findViewById(R.id.add_byhand_last_house_credit);

        lastOlderView = contentView.findViewById(R.id.add_byhand_last_older);
        lastMedicalView = contentView.findViewById(R.id.add_byhand_last_medical);
        yyeContentView = contentView.findViewById(R.id.tv_yye_content);

        TextViewUtils.setTextNonEmpty(ceValueView,""+ AccountDict.deductionDescription(""+deductionChild));
        TextViewUtils.setTextNonEmpty(continueEduValueView, ""+AccountDict.childcareDeductionOrNone(""+deductionTeach));
        TextViewUtils.setTextNonEmpty(houseRentView, "" + AccountDict.childcareDeductionLabel(""+houseRent));
        TextViewUtils.setTextNonEmpty(houseCreditView, ""+AccountDict.deductionUpTo1000Label(""+housingLoan));

        TextViewUtils.setTextNonEmpty(lastOlderView,AccountDict.deductionWithShareLabel(""+provideAged,workerData.getOldAve()));

        // A medical choice with an empty amount shows 无 and resets health to 0.
        if(health == 1){
            if(workerData.getHealthAmt().isEmpty()){
                TextViewUtils.setTextWithDarkColor(lastMedicalView, "无");
                health = 0;
            }else {
                TextViewUtils.setTextWithDarkColor(lastMedicalView, "按 " + workerData.getHealthAmt() + " 元扣除");
            }
        }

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

        // Back closes the popup through the debounced listener; the step switch below happens as
        // soon as the popup shows.
        PopupWindow popup = PopWindowUtils.showFadingPopup(this, contentView);
        contentView.setPopWindow(popup);
        contentView.findViewById(R.id.personal_tax_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.dismissPopupChecked(popup);
            }
        });
        switchStep(2);

    }

    private void showImageUpdatePopup() {
        // Pending-bill list, opened when submitLeave is refused with a 请先完成 message. A fresh list
        // and adapter are made each time.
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
        billAdapter = new ProcessingIncompleteAdapter(this, incompleteItems, 0);
        billRecycler.setAdapter(billAdapter);
        billAdapter.setItemClickListener(new ProcessingIncompleteAdapter.ProcessingItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the tapped bill's work flow id, approver user id and employee number,
                // which the transfer requests read. Bill types above 41 open the attendance
                // checker transfer. Others follow optional: "1" opens the voucher checker
                // transfer, "2" the payer change, "3" the payee change, and "-" does nothing.
                refreshWorkerData(WorkerSalaryInfoActivity.this, position);
                ProcessingIncompleteBean processingIncompleteBean = incompleteItems.get(position);
                workFlowId =  processingIncompleteBean.getWorkFlowId();
                approveUserId = processingIncompleteBean.getUserId();
                approveEmployeeNo = processingIncompleteBean.getEmployeeId();
                if (processingIncompleteBean.getTypes()>41)
                    initWorkerPopup(1);
                else {
                    String optional = processingIncompleteBean.getOptional();

                    if (optional.equals("1")){
                        initWorkerPopup(0);
                    }else if (optional.equals("2")){
                        openOtherStep(2);
                    }else if (optional.equals("3")){
                        openOtherStep(3);
                    }
                }
            }
        });
        SmartRefreshLayout refreshLayout = scrollConstrainLayout.findViewById(R.id.sr_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull to refresh loads page 1 again with "1", which clears the list first.
                setPageNumber(WorkerSalaryInfoActivity.this, 1);
                loadWorkFlowList(workerInfo.getUserId(),workerInfo.getEmployeeId(),"1"); // 加载单据
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more raises pageNumber and asks for the next page with "2", which appends.
                incrementPageNumber(WorkerSalaryInfoActivity.this);
                loadWorkFlowList(workerInfo.getUserId(),workerInfo.getEmployeeId(),"2"); // 加载单据
                refreshLayout.finishLoadMore();
                // pendingPosition holds the item count of the page received last; below 20, the
                // layout is told there is no more data.
                if (getCurrentRadioIndex(WorkerSalaryInfoActivity.this)<20){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        imageUpdatePopup = DialogUtils.showPopupWindow(this, scrollConstrainLayout);
        scrollConstrainLayout.setPopWindow(imageUpdatePopup);
        // First load of the list when the popup opens.
        loadWorkFlowList(workerInfo.getUserId(),workerInfo.getEmployeeId(),"1"); // 加载单据
    }

    private void showHasSalaryDialog() {
        // 是 submits the leave with "-1" and 否 with "1" as dimissionMonthIsHavaSalary, as
        // showConfirmDialog does.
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

    public static void callDialogItemChosen(WorkerSalaryInfoActivity activity, int choice, AlertDialog dialog) {
        // Posts the chosen code as the salary state through submitSalaryState.
        activity.handleDialogResult(choice, dialog);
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
        // Opens the checker picker; step 0 is the voucher transfer and any other value the
        // attendance transfer.
        activity.initWorkerPopup(step);
    }

    public static void callOpenOtherStep(WorkerSalaryInfoActivity activity, int step) {
        activity.openOtherStep(step);
    }

    public static int setPageNumber(WorkerSalaryInfoActivity activity, int pageNumber) {
        activity.pageNumber = pageNumber;
        return pageNumber;
    }

    private void saveEmployeeInfo() {
        // Validates in order: start date, bank province, bank name, card number. The first missing
        // one stops the save with a toast.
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
        // The card number is stored without the spaces that bindCardNumberWatcher inserts, so
        // "6222 0212 3456" becomes "622202123456".
        String bankCardNum = originalBankNum.replace(" ", "");
        if (TextUtils.isEmpty(bankCardNum)) {
            DialogUtils.showToast(this, "未完善银行卡号");
            return;
        }

        // The form values are copied into workerData, which is then posted whole.
        workerData.setBankName(bankNameInput.getText().toString());
        workerData.setBankCardNum(bankCardNum);
        workerData.setBankProvince(bankProvinceInput.getText().toString());
        workerData.setBankProvinceId(bankProvinceId);

            // The post salary is copied as typed, with no empty check, unlike the bonus fields
            // below.
            String nSalaryStr = deSalaryInput.getText().toString();
            workerData.setDeSalary(nSalaryStr);


        String kSalaryStr = kSalaryInput.getText().toString();
        workerData.setkSalary(kSalaryStr);

        workerData.setJobTime(jobTime);


        // An empty year-end bonus, compensation, performance bonus or fine is stored as "0".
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

        // The deduction codes come from the fields refreshChoiceUI sets, not from the label views.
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
        // The elderly amount is overwritten only when one was typed.
        if(!TextUtils.isEmpty(oldAve)) {
            workerData.setOldAve(oldAve);
        }

        // A fine that differs from its loaded text is also posted on its own through
        // postSalaryField, with an empty field sent as "0".
        if(!initialFine.equals(otherDeductionsInput.getText().toString())){//如果罚款有变动

           if(otherDeductionsInput.getText().toString().isEmpty()){
               postSalaryField("0", ApiEndpoints.updateFinePath, "fine");
           }else {
               postSalaryField(otherDeductionsInput.getText().toString(), ApiEndpoints.updateFinePath, "fine");

           }

        }



        String json = new Gson().toJson(workerData);

        progressHud.k();
        Log.d("frqJsons", json + "");
        HttpUtils.postLoginToken(WorkerSalaryInfoActivity.this,
                json, "https://api.salary.example/manager/salaryservice-employee/updateEmployeeStaffInfo",
                "application/json; charset=utf-8"
                , new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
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
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success with a loaded workerInfo of status 1, the form's bank
                                // details and post salary are copied into it and saveWorkerInfo
                                // posts it; that call posts refreshSalary and closes the screen on
                                // its own success. In every other success case, refreshSalary is
                                // posted here and the screen closes; a non-zero code shows the
                                // server message.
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
                                            // A start date longer than ten characters keeps its
                                            // first ten, the date part.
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
                                            EventBus.getDefault().post(eventBusRefreshBean);

                                            DialogUtils.showToast(WorkerSalaryInfoActivity.this, "保存成功");
                                            finish();
                                        }
                                    }else {

                                        EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
                                        eventBusRefreshBean.setKey("refreshSalary");
                                        EventBus.getDefault().post(eventBusRefreshBean);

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

    private void calculateTotal() {
        // Each empty field counts as 0.
        Double acheBonus = acheBonusInput.getText().toString().isEmpty()?0:Double.valueOf(acheBonusInput.getText().toString());
        Double kSalary = kSalaryInput.getText().toString().isEmpty()?0:Double.valueOf(kSalaryInput.getText().toString());
        Double wprkSalaryLabel = salaryLabelView.getText().toString().isEmpty()?0:Double.valueOf(salaryLabelView.getText().toString());
        Double otherDeductions = otherDeductionsInput.getText().toString().isEmpty()?0:Double.valueOf(otherDeductionsInput.getText().toString());
        Double endBouns = endBonusInput.getText().toString().isEmpty()?0:Double.valueOf(endBonusInput.getText().toString());
        Double compensation = compensationInput.getText().toString().isEmpty()?0:Double.valueOf(compensationInput.getText().toString());

        // Total = salaryValue + performance bonus + subsidy + year-end bonus + compensation −
        // attendance deduction − fine. For 5000 + 300 + 200 + 0 + 0 − 50 − 100 the total is 5350.
        totalAmount = salaryValue + acheBonus + wprkSalaryLabel +  endBouns + compensation - kSalary -otherDeductions  ;

        // A total of zero or less shows as 0; totalAmount keeps the raw value.
        if (totalAmount > 0) {
            totalText.setText(""+ NumberFormatter.normalizeNumber(totalAmount));
        } else {
            totalText.setText("0");// 校正
        }
        Log.d("fffff",totalAmount+"   ");
    }

    private void showBankProvincePicker() {

        // Read-only records cannot change the bank province.
        if (readOnly) {
            return;
        }

        if(cityList==null ||  cityList.size()==0){
            DialogUtils.showToast(this,"数据加载失败，请退出重试");
            return;
        }

        final VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        final AlertDialog dialog = DialogUtils.showViewDialog(this, layout);

        layout.setAlertDialog(dialog);

        layout.findViewById(R.id.pop_rb_pull);
        ScrollView scrollView = layout.findViewById(R.id.tax_record_scroll);
        RecyclerView recyclerView = layout.findViewById(R.id.tax_record_recycler);
        layout.setRecyclerView(recyclerView);
        layout.setContentScrollView(scrollView);

        int month = DateUtils.getCurrentMonth();// 获取月份
        Log.d(logTag, "month: " + month);
        final List<String> names = new ArrayList<>();

        // The names follow cityList order, so the tapped position picks both the name and the
        // code.
        for (int i = 0; i < cityList.size(); i++) {
            names.add(cityList.get(i).getName());
        }

        // 选择项目
        ItemAdapter adapter = new ItemAdapter(names, 69, -1, "");
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The chosen name goes to lastEmployeeId and the code to bankProvinceId; the name
                // is then shown and written into workerData.
                DialogUtils.dismissAlertDialog(dialog);
                WorkerSalaryInfoActivity.setLastEmployeeId(WorkerSalaryInfoActivity.this, names.get(position));
                WorkerSalaryInfoActivity.setBankProvinceId(WorkerSalaryInfoActivity.this,
                        ((JsonBean) WorkerSalaryInfoActivity.getCityList(WorkerSalaryInfoActivity.this).get(position)).getCode());

                TextViewUtils.setTextNonEmpty(WorkerSalaryInfoActivity.getBankProvinceView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedProvince(WorkerSalaryInfoActivity.this));
                WorkerSalaryInfoActivity.getWorkerData(WorkerSalaryInfoActivity.this).setBankProvince(WorkerSalaryInfoActivity.getSelectedProvince(WorkerSalaryInfoActivity.this));
            }
        });
    }

    /**
     * Shows a chosen bank province and stores it on the worker data, as the bank province picker
     * does for its own choice.
     */
    private void applySelection(String value) {
        TextViewUtils.setTextNonEmpty(bankProvinceInput, value);
        workerData.setBankProvince(value);
    }

    private void adjustBottomLayout() {
        // Short screens get a dp_64 save button and no bottom tip.
        if (!ScreenAspect.isTallScreen(this)) {
            TextView save = findViewById(R.id.add_worker_last_sure);
            ViewGroup.LayoutParams layoutParams = save.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            save.setLayoutParams(layoutParams);
            findViewById(R.id.worker_salary_bottom_tip).setVisibility(View.GONE);
        }
    }

    private void bindTextWatchers() {

        // Snapshots the current total whenever the performance bonus field gains focus.
        acheBonusInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    Log.d("fffff","1");
                    focusTotal = totalAmount;
                }

            }
        });

        // Each amount field below recomputes the total after every change.
        acheBonusInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("fffff","2");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("fffff","3");
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }
        });
        kSalaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }
        });
        salaryLabelView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }
        });

        otherDeductionsInput.addTextChangedListener(new TextWatcher() { // 罚款扣款
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotal();
                WorkerSalaryInfoActivity.getOtherDeductionsInput(WorkerSalaryInfoActivity.this).getText().toString().isEmpty();
            }
        });


        endBonusInput.addTextChangedListener(new TextWatcher() { // 年终奖
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }
        });
        compensationInput.addTextChangedListener(new TextWatcher() { // 经济补偿金
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateTotal();
            }
        });


        deSalaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The post salary drives salaryValue only without a probation period; with one,
                // the probation field's watcher below does. Empty text counts as 0.
                if(WorkerSalaryInfoActivity.isManualInput(WorkerSalaryInfoActivity.this)){
                    return;
                }

                String nStr=WorkerSalaryInfoActivity.getDeSalaryInput(WorkerSalaryInfoActivity.this).getText().toString();
                if(nStr.isEmpty()){
                    salaryValue =0;
                }else {
                    double aDouble = Double.parseDouble(nStr + "");
                    salaryValue =aDouble;
                }
                calculateTotal();
            }
        });


        editSocialSecurity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the post salary watcher: it acts only while a probation period is set.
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
                calculateTotal();
                }
        });
    }


    private void initEditListeners() {

        // Runs only for editable records, so these views come from the editable layout.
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

                // On the done action the fine is posted as typed. Returning false lets the editor
                // action continue with its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fine = WorkerSalaryInfoActivity.getOtherDeductionsInput(WorkerSalaryInfoActivity.this).getText().toString();
                    Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "afterTextChanged: " + fine);
                    postSalaryField(fine, ApiEndpoints.UPDATE_FINE, "fine");
                }

                return false;
            }
        });
        deSalaryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the done action the post salary is posted through submitPostSalary.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String fine = WorkerSalaryInfoActivity.getDeSalaryInput(WorkerSalaryInfoActivity.this).getText().toString();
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
                // An empty performance bonus is posted as "0".
                if (actionId  == EditorInfo.IME_ACTION_DONE) {
                    String fine = acheBonusInput.getText().toString();
                    if (TextUtils.isEmpty(fine)) {
                        fine = "0";
                    }
                    Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "afterTextChanged: " + fine);
                        postSalaryField(fine, ApiEndpoints.UPDATE_ACHE_BONUS, "acheBouns");

                }
                return false;
            }
        });

        kSalaryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the listeners above, this one posts the attendance deduction on every
                // editor action, not only done.
                String fine = WorkerSalaryInfoActivity.getKSalaryInput(WorkerSalaryInfoActivity.this).getText().toString();
                Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "afterTextChanged: " + fine);
                postSalaryField(fine, ApiEndpoints.UPDATE_KAOQIN_FINE, "kaoqinFine");
                return false;
            }
        });

        LinearLayout relativeLayout = findViewById(R.id.keyboardPlace);


        // One SafeKeyboard serves the amount fields and the cumulative inputs of the form; it is
        // placed in keyboardPlace and scrolls scrollView.
        salaryKeyboard = new SafeKeyboard(getApplicationContext(), relativeLayout, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, rootLayout, scrollView, new SafeKeyboard.KeyboardListener() {
            @Override
            public void onKey(int primaryCode) {
                // Key -6 clears the focus of the focused input and hides the keyboard
                if (primaryCode == 	-6) {
                        // Only the first focused field, in this order, loses focus before the
                        // keyboard hides.
                        if (WorkerSalaryInfoActivity.getDeSalaryInput(WorkerSalaryInfoActivity.this).isFocused()) {
                            if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getDeSalaryInput(WorkerSalaryInfoActivity.this).getText().toString())) {
                            }
                            WorkerSalaryInfoActivity.getDeSalaryInput(WorkerSalaryInfoActivity.this).clearFocus();
                        }else if (WorkerSalaryInfoActivity.getKSalaryInput(WorkerSalaryInfoActivity.this).isFocused()) {
                            if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getKSalaryInput(WorkerSalaryInfoActivity.this).getText().toString())) {
                            }
                            WorkerSalaryInfoActivity.getKSalaryInput(WorkerSalaryInfoActivity.this).clearFocus();

                        }  else if (acheBonusInput.isFocused()) {
                            if (!TextUtils.isEmpty(acheBonusInput.getText().toString())) {
                            }
                            acheBonusInput.clearFocus();
                        }else if (WorkerSalaryInfoActivity.getOtherDeductionsInput(WorkerSalaryInfoActivity.this).isFocused()) {
                            if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getOtherDeductionsInput(WorkerSalaryInfoActivity.this).getText().toString())) {

                            }
                            WorkerSalaryInfoActivity.getOtherDeductionsInput(WorkerSalaryInfoActivity.this).clearFocus();
                        } else if (WorkerSalaryInfoActivity.getIdCardInput(WorkerSalaryInfoActivity.this) != null
                                && WorkerSalaryInfoActivity.getIdCardInput(WorkerSalaryInfoActivity.this).isFocusable()) {
                            WorkerSalaryInfoActivity.getIdCardInput(WorkerSalaryInfoActivity.this).clearFocus();
                        }else if (WorkerSalaryInfoActivity.getEtCumulative(WorkerSalaryInfoActivity.this).isFocusable()) {
                            WorkerSalaryInfoActivity.getEtCumulative(WorkerSalaryInfoActivity.this).clearFocus();
                        }


                    WorkerSalaryInfoActivity.getSalaryKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();

                }
                // Every other key except the two special codes vibrates briefly
                if (primaryCode == 	-6 || primaryCode == 100861 || primaryCode == 100862) {

                } else {
                    VibratorUtil.vibrate2(WorkerSalaryInfoActivity.this, 1L);
                }


            }
        });

        // The salary amount fields share the keyboard.
        salaryKeyboard.attachEditText(deSalaryInput);
        salaryKeyboard.attachEditText(editSocialSecurity);
        salaryKeyboard.attachEditText(acheBonusInput);
        salaryKeyboard.attachEditText(kSalaryInput);
        salaryKeyboard.attachEditText(otherDeductionsInput);
        salaryKeyboard.attachEditText(endBonusInput);
        salaryKeyboard.attachEditText(compensationInput);

        // The six deduction rows on the main form open their dialogs through onClick.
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

        // The eight cumulative tax inputs share the same keyboard.
        salaryKeyboard.attachEditText(cumulativeMoneyEdit);
        salaryKeyboard.attachEditText(basicSalaryInput);
        salaryKeyboard.attachEditText(bonusInput);
        salaryKeyboard.attachEditText(allowanceInput);
        salaryKeyboard.attachEditText(continueEduEdit);
        salaryKeyboard.attachEditText(cumulativeRentInput);
        salaryKeyboard.attachEditText(editPension);
        salaryKeyboard.attachEditText(agedEdit);
    }

    private void initViews() {
        // Only the editable layout runs this, from onCreate.
        salaryView = findViewById(R.id.tv_set_salary);
        salaryContentView = findViewById(R.id.tv_set_salary_content);
        tvApproval = findViewById(R.id.tv_yg_state);
        ygContentView = findViewById(R.id.tv_yg_content);



        // Picks the leave (stop pay) date from ten years before to ten years after the current
        // year, shows it in red and stores it in jobTime, which saveEmployeeInfo later writes into
        // the record.
        tvApproval.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new WheelDialogUtils().showEmployeeDatePicker(WorkerSalaryInfoActivity.this, DateUtils.getCurrentYear()-10, DateUtils.getCurrentYear()+10, true, true, true, "请选择 离职(停薪)日期", new WheelDialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        String date = year + "-" + month + "-" + day;
                        Log.d("frq0sfjk", "" + date);
                        SpannableStringBuilder leaveDateText = TextViewUtils.buildColoredSpan("", "离职(停薪)日期 " + date, "", 0xFFE74B47);
                        WorkerSalaryInfoActivity.getTvApproval(WorkerSalaryInfoActivity.this).setText(leaveDateText);
                        jobTime = date;
                    }
                });
            }
        });



        // State picker: each option stores code 1 to 4, updates the state texts, posts the code
        // and closes the picker.
        salaryView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Log.d("frq999", "0");
                VerticalScrollConstrainLayout constrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(WorkerSalaryInfoActivity.this, R.layout.pop_worker_sinfo_longclick);
                WorkerSalaryInfoActivity.setAlertDialog(WorkerSalaryInfoActivity.this, PopWindowUtils.showBottomDialog(WorkerSalaryInfoActivity.this, constrainLayout));

                constrainLayout.setAlertDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));

                constrainLayout.findViewById(R.id.wsinfo_normal_send).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Log.d("frq999", "1");
                        // The cumulative index is set first and copied into selectedValue. After
                        // that the color, the text and the server call all read getSelectedValue.
                        WorkerSalaryInfoActivity.this.selectedValue = WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 1);
                        TextViewUtils.setStatusText(WorkerSalaryInfoActivity.getSalaryStateView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setAmountText(WorkerSalaryInfoActivity.getSalaryContentView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPayWayDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                constrainLayout.findViewById(R.id.wsinfo_delay_salary).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        WorkerSalaryInfoActivity.this.selectedValue = WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 2);
                        TextViewUtils.setStatusText(WorkerSalaryInfoActivity.getSalaryStateView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setAmountText(WorkerSalaryInfoActivity.getSalaryContentView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPayWayDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));


                    }
                });
                constrainLayout.findViewById(R.id.wsinfo_stop_salary).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        WorkerSalaryInfoActivity.this.selectedValue = WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 3);
                        TextViewUtils.setStatusText(WorkerSalaryInfoActivity.getSalaryStateView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setAmountText(WorkerSalaryInfoActivity.getSalaryContentView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPayWayDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));

                    }
                });
                constrainLayout.findViewById(R.id.wsinfo_no_salary).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        WorkerSalaryInfoActivity.this.selectedValue = WorkerSalaryInfoActivity.setCumulativeIndex(WorkerSalaryInfoActivity.this, 4);
                        TextViewUtils.setStatusText(WorkerSalaryInfoActivity.getSalaryStateView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        TextViewUtils.setAmountText(WorkerSalaryInfoActivity.getSalaryContentView(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this));
                        WorkerSalaryInfoActivity.submitSalaryState(WorkerSalaryInfoActivity.this, WorkerSalaryInfoActivity.getSelectedValue(WorkerSalaryInfoActivity.this), WorkerSalaryInfoActivity.getPayWayDialog(WorkerSalaryInfoActivity.this));
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getAlertDialog(WorkerSalaryInfoActivity.this));

                    }
                });

                // Highlight the option that matches the current salary state
                String stateText = WorkerSalaryInfoActivity.getSalaryContentView(WorkerSalaryInfoActivity.this).getText().toString();
                int condition = -1;
                // The current content text is matched against the four labels; text that matches
                // none leaves every option unmarked.
                switch (stateText) {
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

    private void loadSubsidy() {
        // Queries the employee's subsidies and the company's subsidy types, links them and shows
        // their total on the form.
        Map<String, String> params = new HashMap<>();
        params.put("userId", workerData.getUserId());
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJson(WorkerSalaryInfoActivity.this, params, "https://api.salary.example/usermanager/employee-buzhubutie/queryBuzhuButie", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response result) {

                HttpUtils<QuerySubsidy_> httpUtils = new HttpUtils<>();
                QuerySubsidy_ subsidyResult = httpUtils.parseResponseAuth(result, QuerySubsidy_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null or failed response leaves everything as it was.
                        if (subsidyResult != null && subsidyResult.getCode() == 0) {


                            WorkerSalaryInfoActivity.setSubsidies(WorkerSalaryInfoActivity.this, subsidyResult.getData().getSubsidy());
                            WorkerSalaryInfoActivity.setCompanySubsidies(WorkerSalaryInfoActivity.this, subsidyResult.getData().getSubsidyCompany());
                            if (WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this) != null
                                    && WorkerSalaryInfoActivity.getCompanySubsidies(WorkerSalaryInfoActivity.this) != null) {
                                // Link each subsidy to its company entry and add up the amounts
                                String total = "0";
                                for (int i=0; i<WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this).size(); i++) {
                                    for (int j=0; j<WorkerSalaryInfoActivity.getCompanySubsidies(WorkerSalaryInfoActivity.this).size(); j++) {
                                        if (((QuerySubsidy_.Subsidy) WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this).get(i)).getSubsidyIdEnterprise()
                                                .equals(((QuerySubsidy_.SubsidyCompany) WorkerSalaryInfoActivity.getCompanySubsidies(WorkerSalaryInfoActivity.this).get(j)).getId())) {
                                            ((QuerySubsidy_.SubsidyCompany) WorkerSalaryInfoActivity.getCompanySubsidies(WorkerSalaryInfoActivity.this).get(j))
                                                    .setSubsidyId(((QuerySubsidy_.Subsidy) WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this).get(i)).getSubsidyId());
                                        }
                                    }
                                    // Amounts are added as BigDecimal and kept as a plain string
                                    // without trailing zeros; 200.00 followed by 150.50 gives
                                    // "200" and then "350.5".
                                    total = ((QuerySubsidy_.Subsidy) WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this).get(i))
                                            .getSubsidyMoney().add(new BigDecimal(total)).stripTrailingZeros().toPlainString();
                                }

                                // A zero total clears the subsidy text, which calculateTotal then
                                // counts as 0.
                                if (total.equals("0")) {
                                    WorkerSalaryInfoActivity.getSalaryLabelView(WorkerSalaryInfoActivity.this).setText("");
                                } else {
                                    Log.d("frqSUb", "1");
                                    if (total.equals("0.00") || total.equals("0.0")) {
                                        TextViewUtils.setTextDark(WorkerSalaryInfoActivity.getSalaryLabelView(WorkerSalaryInfoActivity.this), "0");
                                    } else {
                                        TextViewUtils.setTextDark(WorkerSalaryInfoActivity.getSalaryLabelView(WorkerSalaryInfoActivity.this), total);
                                    }
                                }
                                // When the subsidy popup has built its adapter, its rows are
                                // rebuilt from the company types plus one blank row, and its typed
                                // names and amounts are reset.
                                if (WorkerSalaryInfoActivity.getSubsidyAdapter(WorkerSalaryInfoActivity.this) != null) {
                                    WorkerSalaryInfoActivity.getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).clear();
                                    WorkerSalaryInfoActivity.getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this)
                                            .addAll(WorkerSalaryInfoActivity.getCompanySubsidies(WorkerSalaryInfoActivity.this));
                                    WorkerSalaryInfoActivity.getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).add(new QuerySubsidy_.SubsidyCompany());
                                    WorkerSalaryInfoActivity.getSubsidyAdapter(WorkerSalaryInfoActivity.this).setTags(new HashMap<Integer, String>());
                                    WorkerSalaryInfoActivity.getSubsidyAdapter(WorkerSalaryInfoActivity.this).setLabels(new HashMap<Integer, String>());
                                    WorkerSalaryInfoActivity.getSubsidyAdapter(WorkerSalaryInfoActivity.this)
                                            .setSubsidyList(WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this));
                                    WorkerSalaryInfoActivity.getSubsidyAdapter(WorkerSalaryInfoActivity.this).notifyDataSetChanged();
                                }
                            } else {
                                Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this), "subsidyList: "
                                        + (WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this) == null ? "null"
                                        : WorkerSalaryInfoActivity.getSubsidies(WorkerSalaryInfoActivity.this).size())
                                        + ",subsidyCompanyList:"
                                        + (WorkerSalaryInfoActivity.getCompanySubsidies(WorkerSalaryInfoActivity.this) == null ? "null"
                                        : WorkerSalaryInfoActivity.getCompanySubsidies(WorkerSalaryInfoActivity.this).size()));
                            }
                        }
                    }
                });
            }
        });
    }

	private void initViews2() {
		// Admins get a different title; the rest is the same for both.
		if (isAdminMode) {
			titleText.setText("完善管理员信息");
		}
		layoutView = findViewById(R.id.wsinfo_salary_t);
		sbgjjGroup = findViewById(R.id.wsinfo_sbgjj_group);
		cumulativeMoneyEdit = findViewById(R.id.pop_cti_cumulative_money);
		basicSalaryInput = findViewById(R.id.pop_cti_cumulative_minus);
		bonusInput = findViewById(R.id.pop_cti_cumulative_sbgjj);
		allowanceInput = findViewById(R.id.pop_cti_cumulative_child_edu);
		continueEduEdit = findViewById(R.id.pop_cti_cumulative_con_edu);
		cumulativeRentInput = findViewById(R.id.pop_cti_cumulative_rend);
		editPension = findViewById(R.id.pop_cti_cumulative_loan);
		agedEdit = findViewById(R.id.pop_cti_cumulative_aged);
		cumulativeInfantCareInput = findViewById(R.id.pop_cti_cumulative_infant_care);
		addTaxText = findViewById(R.id.pop_cti_cumulative_add_tax);
		cumulativeTaxAmtView = findViewById(R.id.pop_cti_cumulative_tax);
		// The eight cumulative inputs, which saveCumulativeInfo saves.
		List<EditText> editTexts = new ArrayList<>();
		editTexts.add(cumulativeMoneyEdit);
		editTexts.add(basicSalaryInput);
		editTexts.add(bonusInput);
		editTexts.add(allowanceInput);
		editTexts.add(continueEduEdit);
		editTexts.add(cumulativeRentInput);
		editTexts.add(editPension);
		editTexts.add(agedEdit);

		// Clear a zero value when the field gains focus
		for (int i = 0; i < editTexts.size(); i++) {
			// A field holding a zero value such as "0.00" is cleared when it gains focus, while
			// "12" stays.
			final EditText editText = editTexts.get(i);
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String value = editText.getText().toString();
					if (editText.isFocused() && !TextUtils.isEmpty(value) && Double.parseDouble(value) == 0) {
						editText.setText("");
					}
				}
			});
		}

		jobTimeText = findViewById(R.id.pop_cti_join_jobtime);

		periodSalaryText = findViewById(R.id.wsinfo_salary_period_sal);
		salaryPeriodText = findViewById(R.id.wsinfo_salary_period);
		enrollStatusView = findViewById(R.id.wsinfo_sbgjj_t);
		Log.d(logTag, "初始化ui: ");
		cumulativeGroup = findViewById(R.id.pop_cti_cumulative_group);
		specialTaxContainer = findViewById(R.id.pop_cti_special_tax_container);
		contentView = findViewById(R.id.pop_cti_cumulative_tax_container);
		cumulativeTaxImg = findViewById(R.id.cumulative_tax_img);
		ivAvatar = findViewById(R.id.pop_cti_private_img);
		contractGroupView = findViewById(R.id.pop_cti_cumulative_tax_title);
		cumulativeTaxDataText = findViewById(R.id.tv_cumulative_tax_data);
		layoutEducation = findViewById(R.id.pop_cti_private_tax_title);
		bonusView = findViewById(R.id.tv_private_tax_data);
		actualSalaryText = findViewById(R.id.wsinfo_actually_salary_edit);
		rootLayout = findViewById(R.id.worker_salary_info_container);
		salaryStateView = findViewById(R.id.wsinfo_salary_status);
		deSalaryInput = findViewById(R.id.wsinfo_salary_edit);
		editSocialSecurity = findViewById(R.id.probation_period_edit);
		probationPeriodText = findViewById(R.id.probation_period);
		layoutRemark = findViewById(R.id.probation_period_d);
		dataTextView = findViewById(R.id.tv_probation_period_y);
		layoutCompany = findViewById(R.id.probation_period_group);
		totalText = findViewById(R.id.tv_wages_payable);
		acheBonusInput = findViewById(R.id.wsinfo_performance_salary_edit);
		kSalaryInput = findViewById(R.id.wsinfo_punishment_edit);
		salaryLabelView = findViewById(R.id.wsinfo_subsidy);
		compensateBonusText = findViewById(R.id.wsinfo_compensate_bonus);
		avatarImage = findViewById(R.id.wsinfo_img);
		nameView = findViewById(R.id.wsinfo_user_name);
		otherDeductionsInput = findViewById(R.id.wsinfo_fine_edit);
		endBonusInput = findViewById(R.id.wsinfo_nzj_edit);
		compensationInput = findViewById(R.id.wsinfo_bcj_edit);
		scrollView = findViewById(R.id.wsinfo_scroll);

		// 事件监听
		contractGroupView.setOnClickListener(this);
		layoutEducation.setOnClickListener(this);
		findViewById(R.id.wsinfo_sbgjj).setOnClickListener(this);
		// Runs last, because it needs the amount fields found above.
		bindTextWatchers();
	}

	private void bindCardNumberWatcher() {
		bankCardNumberEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Inserts a space after every four digits of the card number
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Checks positions 4, 9, 14 and 19, the gaps between four-digit groups. Each
				// insertion sets the text again, which runs this watcher once more. The text is
				// rewritten only while the grown text stays under 14 characters for the first two
				// gaps and under 25 for the last two.
				StringBuffer sb = new StringBuffer(s);
				if (s.length() >= 5) {
					if (s.toString().toCharArray()[4] != ' ') {
						sb.insert(4, ' ');
						if (sb.length() < 14) {
							getBankCardInput(WorkerSalaryInfoActivity.this).setText(sb);
							getBankCardInput(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
				if (s.length() >= 10) {
					if (s.toString().toCharArray()[9] != ' ') {
						sb.insert(9, ' ');
						if (sb.length() < 14) {
							getBankCardInput(WorkerSalaryInfoActivity.this).setText(sb);
							getBankCardInput(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
				if (s.length() >= 15) {
					if (s.toString().toCharArray()[14] != ' ') {
						sb.insert(14, ' ');
						if (sb.length() < 25) {
							getBankCardInput(WorkerSalaryInfoActivity.this).setText(sb);
							getBankCardInput(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
				if (s.length() >= 20) {
					if (s.toString().toCharArray()[19] != ' ') {
						sb.insert(19, ' ');
						if (sb.length() < 25) {
							getBankCardInput(WorkerSalaryInfoActivity.this).setText(sb);
							getBankCardInput(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Bank detection starts at 12 digits or more without spaces. A valid number fills
				// an empty bank name when the lookup returns a known name, and shows the card
				// type; 11 digits or fewer hide the type.
				String num = getBankCardInput(WorkerSalaryInfoActivity.this).getText().toString().replace(" ", "");
				if (num.length() > 11) {
					getHintView(WorkerSalaryInfoActivity.this).setText(getBankCardInput(WorkerSalaryInfoActivity.this).getText().toString() + "");
					Log.d("frqcardtype--", BankCardUtil.isValidCardNumber(num) + "");
					if (num != null && BankCardUtil.isValidCardNumber(num)) {
						BankInfoBean bankInfoBean = new BankInfoBean(num);
						Log.d("frqcardtype--2", num + " " + bankInfoBean.getBankName() + "");
						if (getBankNameInput(WorkerSalaryInfoActivity.this).getText().toString().isEmpty() && bankInfoBean.getBankName() != null && !bankInfoBean.getBankName().equals("未知")) {
							getBankNameInput(WorkerSalaryInfoActivity.this).setText(bankInfoBean.getBankName());
						}
						getBankTypeView(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
						getBankTypeView(WorkerSalaryInfoActivity.this).setText(bankInfoBean.getCardType() + "");
						Log.d("frqcardtype--3", bankInfoBean.getCardType() + "");
					}
				} else {
					getBankTypeView(WorkerSalaryInfoActivity.this).setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void saveCumulativeInfo() {
		// Copies the eight cumulative inputs and the two computed tax texts into workerData
		// through parseAmount.
		String cumulativeMoney = cumulativeMoneyEdit.getText().toString();
		workerData.setCumulativeSalary( TextViewUtils.parseAmount(cumulativeMoney));
		String basicSalary = basicSalaryInput.getText().toString();
		workerData.setCumulativeThreshold( TextViewUtils.parseAmount(basicSalary));
		String bankCard = bonusInput.getText().toString();
		workerData.setCumulativeProvident( TextViewUtils.parseAmount(bankCard));
		String childEdu = allowanceInput.getText().toString();
		workerData.setCumulativeChild( TextViewUtils.parseAmount(childEdu));
		String nextEdu = continueEduEdit.getText().toString();
		workerData.setCumulativeNextTeach( TextViewUtils.parseAmount(nextEdu));
		String rent = cumulativeRentInput.getText().toString();
		workerData.setCumulativeRent( TextViewUtils.parseAmount(rent));
		String loan = editPension.getText().toString();
		workerData.setCumulativeHousingLoan( TextViewUtils.parseAmount(loan));
		String aged = agedEdit.getText().toString();
		workerData.setCumulativeSupport( TextViewUtils.parseAmount(aged));
		Log.d(logTag, "jobtime:" + jobTime);
		String taxData = cumulativeTaxAmtView.getText().toString();
		String addTax = addTaxText.getText().toString();
		workerData.setCumulativeTax( TextViewUtils.parseAmount(addTax));
		workerData.setCumulativeTaxAmt( TextViewUtils.parseAmount(taxData));
		// Date.getMonth counts from 0, so 1 is added to get the calendar month.
		Date date = DateUtils.parseDate(jobTime, "yyyy-MM-dd");
		int month = date.getMonth()+1;
		Log.d(logTag,"month: "+month);
		// All cumulative items are required unless the contract type is 2 or the job started this month
		if (contractType != 2) {
			// For a contract type other than 2 with a start month of 3 and a current month of 7,
			// any empty item blocks the save.
			if(month != DateUtils.getCurrentMonth()) {
				if (TextUtils.isEmpty(cumulativeMoney) || TextUtils.isEmpty(basicSalary) || TextUtils.isEmpty(taxData) ||
						TextUtils.isEmpty(addTax) || TextUtils.isEmpty(bankCard) || TextUtils.isEmpty(childEdu)
						|| TextUtils.isEmpty(nextEdu) || TextUtils.isEmpty(rent) || TextUtils.isEmpty(loan) || TextUtils.isEmpty(aged)) {
					Toast.makeText(this, "累计薪酬扣税项目未完善", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
		String jsons = new Gson().toJson(workerData);
		Log.d("frqJsons",jsons+"");
		HttpUtils.postLoginToken(WorkerSalaryInfoActivity.this, jsons, "https://api.payroll.example/manager/salaryservice-employee/updateEmployeeStaffInfo", "application/json; charset=utf-8", new Callback() {
			@Override
			public void onFailure(@NotNull Call call, @NotNull IOException e) {
				Log.d(getLogTag(WorkerSalaryInfoActivity.this), "complete_tax_info onFailure: " + e.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "保存失败");
					}
				});
			}

			@Override
			public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
				final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Success closes the cumulative popup and reloads the whole record.
						if (result.getCode() == 0) {
							PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "保存成功");
							PopWindowUtils.dismissPopupChecked(accumulatedPopup);
							callLoadSalaryInfo(WorkerSalaryInfoActivity.this);
						} else {
							PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, result.getMsg());
						}
					}
				});

			}
		});
	}

	private void loadShenbaoStatus() {
		// Shows a wait window while the enterprise's declaration setting loads.
		firstPopupWindow = PopWindowUtils.showWaitWindow(WorkerSalaryInfoActivity.this);
		Map<String, String> params = new HashMap<>();
		params.put("userId", UserPrefs.getUserId(WorkerSalaryInfoActivity.this));
		params.put("enterpriseId", UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
		HttpUtils.postJson(WorkerSalaryInfoActivity.this, params, "https://api.payroll.example/usermanager/enterprise-service/queryEnterpriseShenbao", new HttpUtils.ResponseCallback() {
			@Override
			public void onResponse2(final Response response) {
				final QueryPostWayData_ queryResult = new HttpUtils<QueryPostWayData_>().parseResponseAuth(response, QueryPostWayData_.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if ((queryResult != null
								&& queryResult.getCode() == 0)) {
							if (getCurrentStep(WorkerSalaryInfoActivity.this) != 2) {
								if (queryResult.getData() != null && !TextUtils.isEmpty(queryResult.getData().getCreateTime())) {
									// A declaration record of type 2 hides both tax sections; any
									// other type, or no record, shows them. Step 2 leaves them as
									// they are.
									if (queryResult.getData().getShenbaoType() == 2) {
										getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
										getContractGroupView(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
									} else {
										getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
										getContractGroupView(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
									}
								} else {
									getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
									getContractGroupView(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
								}
							}
						}
						if (queryResult != null && queryResult.getCode() != 0) {
							Toast.makeText(WorkerSalaryInfoActivity.this, queryResult.getMsg(), Toast.LENGTH_SHORT).show();
						}
						// The wait window closes whatever the result.
						PopWindowUtils.dismissPopupChecked(getPopupWindow(WorkerSalaryInfoActivity.this));
					}
				});
			}
		});
	}

	private void loadStaffInfo() {
		// Asks for the salary record by salaryStaffId for the logged-in user and enterprise.
		Map<String, String> params = new HashMap<>();
		params.put("salaryStaffId", salaryStaffId);
		params.put("userId", UserPrefs.getUserId(WorkerSalaryInfoActivity.this));
		params.put("enterpriseId", UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
		HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, params, "https://api.payroll.example/manager" + ApiEndpoints.querySalaryStaffPath, "application/json; charset=utf-8", new Callback() {
			@Override
			public void onFailure(@NotNull Call call, @NotNull IOException e) {
				Log.d(getLogTag(WorkerSalaryInfoActivity.this), "onFailure: ");
			}

			@Override
			public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
				final WorkerSalaryInfoData_ result = new HttpUtils<WorkerSalaryInfoData_>().parseResponseAuth(response, WorkerSalaryInfoData_.class);
				// A response that does not parse, or has no data block, ends here without touching
				// the views.
				if (result == null) {
					return;
				}
				setSalaryData(WorkerSalaryInfoActivity.this, result.getData());
				if (getWorkerData(WorkerSalaryInfoActivity.this) == null) {
					return;
				}
				// The employee key is read after the null check above, so a missing data block
				// returns there.
				setCurrentKey(WorkerSalaryInfoActivity.this, getWorkerData(WorkerSalaryInfoActivity.this).getEmployeeId());
				Log.d(getLogTag(WorkerSalaryInfoActivity.this), "onResponse: 1");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Order matters: initViews2 finds the form views, bindSalaryInfo fills
						// them, initEditListeners wires the editable form, and loadSubsidy then
						// fills the subsidy total.
						if (result.getCode() == 0) {
							Log.d(getLogTag(WorkerSalaryInfoActivity.this), "onResponse:200");
							refreshSalaryView(WorkerSalaryInfoActivity.this);
							bindSalaryInfo(getWorkerData(WorkerSalaryInfoActivity.this));
							if (!isReadOnly(WorkerSalaryInfoActivity.this)) {
								refreshPayments(WorkerSalaryInfoActivity.this);
							}
							refreshRecords(WorkerSalaryInfoActivity.this);
							// Only the date part before the first space is parsed. A start in the
							// current year and in this month or later hides the cumulative tax
							// title; any other start shows it in step 3.
							Date jobTime = DateUtils.parseDate(result.getData().getJobTime().split(" ")[0], "yyyy-MM-dd");
							if (jobTime != null && DateUtils.getYear(jobTime) == DateUtils.getCurrentYear() && jobTime.getMonth()+1 >= DateUtils.getCurrentMonth()) {
								getContractGroupView(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
							} else {
								if (getCurrentStep(WorkerSalaryInfoActivity.this) == 3) {
									getContractGroupView(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
								}
							}

							// The education section shows only for steps other than 1 and 2.
							if (getCurrentStep(WorkerSalaryInfoActivity.this) != 2 && getCurrentStep(WorkerSalaryInfoActivity.this) != 1) {
								getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
							} else {
								getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
							}
							// Loads the employee record behind this salary record, so workerInfo
							// and any dimission time are known.
							submitPostSalary(WorkerSalaryInfoActivity.this, getWorkerData(WorkerSalaryInfoActivity.this).getUserId(), getWorkerData(WorkerSalaryInfoActivity.this).getEmployeeId(), getWorkerData(WorkerSalaryInfoActivity.this).getEnterpriseId() + "");
						}
					}
				});
			}
		});
	}

    private void initWorkerPopup(int type) {
        // Checker picker for the tapped pending bill. Type 0 posts a voucher transfer with
        // approval result "3"; any other type posts an attendance transfer that also carries the
        // operator and approver employee numbers.
        workerPopupLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateView(this, R.layout.pop_worker_list);
        RecyclerView recycleView = workerPopupLayout.findViewById(R.id.pop_choose_worker_recycler);

        // 为绑定数据预留位置
        workerList = new ArrayList<>();
        // workerList backs this adapter; loadCheckers refills it through getCheckerList.
        dataLoader = new ItemAdapter(workerList,46);
        ScrollView scrollView = workerPopupLayout.findViewById(R.id.sv_bg);
        workerPopupLayout.setContentScrollView(scrollView);
        workerPopupLayout.setRecyclerView(recycleView);
        dataLoader.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                WorkerInfo_ worker = (WorkerInfo_) getWorkerList(WorkerSalaryInfoActivity.this).get(position);
                if(type == 0){
                    String toCheckerUserId = worker.getUserId();
                    BillCheckPost_ postPojo = new BillCheckPost_();
                    postPojo.setOpUserId(UserPrefs.getUserId(WorkerSalaryInfoActivity.this));

                    postPojo.setUserId(approveUserId);
                    postPojo.setEnterpriseId(UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                    postPojo.setToCheckerApproval(toCheckerUserId);
                    postPojo.setWorkFlowId(workFlowId);
                    postPojo.setApprovalResult("3");
                    postPojo.setRemark(UserPrefs.getUserName(WorkerSalaryInfoActivity.this)+"操作员工"+workerInfo.getName()+" 离职处理的转审");
                    String jsonStr = new Gson().toJson(postPojo);
                    submitJsonFor(WorkerSalaryInfoActivity.this,jsonStr, "https://api.ledger.example/voucher" + ApiEndpoints.salaryTransferApproval);

                }else{
                    //员工考勤的操作
                    String toCheckerUserId = worker.getUserId();
                    String toCheckerEmployeeNo = worker.getEmployeeId();
                    BillCheckPost_ postPojo = new BillCheckPost_();
                    postPojo.setOpUserId(UserPrefs.getUserId(WorkerSalaryInfoActivity.this));
                    postPojo.setOpEmployeeNo(UserPrefs.getEmployeeNo(WorkerSalaryInfoActivity.this));

                    postPojo.setApproveUserId(approveUserId);
                    postPojo.setApproveEmployeeNo(approveEmployeeNo);
                    postPojo.setEnterpriseId(UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                    postPojo.setToCheckerApprovalUserId(toCheckerUserId);
                    postPojo.setToCheckerApprovaEmployeeNo(toCheckerEmployeeNo);
                    postPojo.setWorkFlowId(workFlowId);
                    postPojo.setRemark(UserPrefs.getUserName(WorkerSalaryInfoActivity.this)+"操作员工"+workerInfo.getName()+" 离职处理的转审");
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
                // The outer layout may scroll only when the list is at its top; at any other
                // position the list keeps the gesture.
                if (recycleView.canScrollVertically(1)) {
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction 1: " + true);
                    getWorkerPopupLayout(WorkerSalaryInfoActivity.this).setScrollable(false);
                } else {
                    getWorkerPopupLayout(WorkerSalaryInfoActivity.this).setScrollable(false);
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction 1: " + false);
                }
                if (recycleView.canScrollVertically(-1)) {
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction -1: " + true);
                } else {
                    // 已滚动到顶部时交还外层滚动
                    getWorkerPopupLayout(WorkerSalaryInfoActivity.this).setScrollable(true);
                    Log.i(getLogTag(WorkerSalaryInfoActivity.this), "direction -1: " + false);
                }
            }
        });

        if (workerCandidates == null) {
            workerCandidates = new ArrayList<>();
        } else {
            workerCandidates.clear();
        }
        if(type == 0){
             checkersPath ="/employee/getEnterpriseEmployeeCheckers";
        }else{
             checkersPath ="/employee/getEnterpriseEmployeeCheckers";
        }


        // loadCheckers fills the list when its response arrives; the dialog shows right away.
        loadCheckers(1, 50, workerCandidates);
        checkDialog = DialogUtils.showAnimatedDraggableDialog(this, workerPopupLayout);
        workerPopupLayout.setDialog(checkDialog);
    }

    public static void setCurrentWorker(WorkerSalaryInfoActivity worker_natural_information_Activity, WorkerInfo_ worker_bean) {
        // Posts the worker through saveWorkerInfo, which closes the screen on success.
        worker_natural_information_Activity.saveWorkerInfo(worker_bean);
    }

    public static CircleTextImage setAvatarView(WorkerSalaryInfoActivity worker_natural_information_Activity, CircleTextImage circleTextImage) {
        worker_natural_information_Activity.avatarImage = circleTextImage;
        return circleTextImage;
    }

    private void showResignConfirmDialog(String text) {

        // The first listener only closes the dialog; the second closes it and submits the leave
        // with text as the salary flag.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean event) {

        // Reloads the record when another screen posts refreshSalaryDetails; other keys, including
        // the refreshSalary this screen posts, are ignored.
        if(event.getKey().equals("refreshSalaryDetails")){
            loadStaffInfo();
        }
    }
    private void bindSalaryInfo(WorkerSalaryInfoData_.DataBean salaryInfoBean) {
        // Null data leaves the views as they are.
        if (salaryInfoBean == null) return;

        bankProvinceId = salaryInfoBean.getBankProvinceId();
        salaryStatus = salaryInfoBean.getSalaryStatus();
        contractType = salaryInfoBean.getContractType();
        // Contract types 1 and 2 hide the social security, cumulative title, year-end bonus and
        // compensation groups; other types show all of them except the cumulative title.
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
        // The scale is a percentage, so "80" gives a rate of 0.8.
        double trialRate = new BigDecimal(trialScale).doubleValue() / 100;
        // The getters give the dates with "/", and daysBetween reads them with "-".
        int trialDays = DateUtils.daysBetween(("" + salaryInfoBean.getOnTrialTermBegin()).replace("/", "-"), ("" + salaryInfoBean.getOnTrialTermEnd()).replace("/", "-"));
        // Missing start or end dates, or a span under one day, keep the probation row hidden.
        if (TextUtils.isEmpty(salaryInfoBean.getOnTrialTermBegin()) || TextUtils.isEmpty(salaryInfoBean.getOnTrialTermEnd()) || trialDays < 1) {
            salaryPeriodText.setText("试用期:无");
            salaryPeriodText.setVisibility(View.GONE);

            periodSalaryText.setVisibility(View.GONE);
            layoutView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);
            deSalaryInput.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);

        } else {
            salaryPeriodText.setText("试用期:无");
            salaryPeriodText.setVisibility(View.GONE);

            periodSalaryText.setVisibility(View.GONE);
            layoutView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);
            deSalaryInput.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_52);
            // Only a real probation period reveals layoutCompany and puts the probation salary, the
            // post salary times the scale, into editSocialSecurity.
            layoutCompany.setVisibility(View.VISIBLE);
            // The probation salary is the post salary times the rate, rounded to two places: 5000
            // at scale 80 gives "4000".
            editSocialSecurity.setText(new BigDecimal(Double.parseDouble(deSalary) * trialRate).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            Log.d("frqSYQ",""+trialScale);

            trialEnabled = true;
            salaryPeriodText.setText("试用期:" + salaryInfoBean.getOnTrialTermBegin() + " 至 " + salaryInfoBean.getOnTrialTermEnd());
        }



        jobTimeText.setText(salaryInfoBean.getJobTime());
        new BigDecimal(deSalary).doubleValue();

        periodSalaryText.setText(trialScale +"元");

        // isPaymentSS 2 shows 已增员; a notice containing 社保信息未完善 then replaces it with the red 增员
        // 未完善.
        if(salaryInfoBean.getIsPaymentSS() == 2){
            TextViewUtils.setTextDark(enrollStatusView, "已增员");
            enrollStatusView.setTextColor(getResources().getColor(R.color.black_262626));
        }else{
            TextViewUtils.setTextDark(enrollStatusView, "");
        }
        salaryInfoBean.getIsFinish();
        String noticeStr = salaryInfoBean.getNotice();
        if (noticeStr != null && !noticeStr.isEmpty() && noticeStr.contains("社保信息未完善")) {
            TextViewUtils.setTextDark(enrollStatusView, "增员 未完善");
            enrollStatusView.setTextColor(getResources().getColor(R.color.E75850));
        }

        if (editMode == 1) {
            TextViewUtils.setTextDark(cumulativeMoneyEdit, "" + salaryInfoBean.getCumulativeSalary());
            TextViewUtils.setTextDark(basicSalaryInput, "" + salaryInfoBean.getCumulativeThreshold());
            // The cumulative tax is written only when it is not "0", so otherwise the text stays
            // as computed.
            if (!salaryInfoBean.getCumulativeTax().equals("0")) {
                TextViewUtils.setTextDark(addTaxText, "" + salaryInfoBean.getCumulativeTax());
            }
            TextViewUtils.setTextDark(cumulativeTaxAmtView, "" + salaryInfoBean.getCumulativeTaxAmt());
            TextViewUtils.setTextDark(bonusInput, "" + salaryInfoBean.getCumulativeProvident());
            TextViewUtils.setTextDark(allowanceInput, "" + salaryInfoBean.getCumulativeChild());
            TextViewUtils.setTextDark(continueEduEdit, "" + salaryInfoBean.getCumulativeNextTeach());
            TextViewUtils.setTextDark(cumulativeRentInput, "" + salaryInfoBean.getCumulativeRent());
            TextViewUtils.setTextDark(editPension, "" + salaryInfoBean.getCumulativeHousingLoan());
            TextViewUtils.setTextDark(agedEdit, "" + salaryInfoBean.getCumulativeSupport());

        } else {
            TextViewUtils.setEditTextDark(cumulativeMoneyEdit, "" + salaryInfoBean.getCumulativeSalary());
            TextViewUtils.setEditTextDark(basicSalaryInput, "" + salaryInfoBean.getCumulativeThreshold());
            if (!salaryInfoBean.getCumulativeTax().equals("0")) {
                TextViewUtils.setTextDark(addTaxText, "" + salaryInfoBean.getCumulativeTax());
            }
            TextViewUtils.setTextDark(cumulativeTaxAmtView, TextViewUtils.formatDecimal("" + salaryInfoBean.getCumulativeTaxAmt()));
            TextViewUtils.setEditTextDark(bonusInput, "" + salaryInfoBean.getCumulativeProvident());
            TextViewUtils.setEditTextDark(allowanceInput, "" + salaryInfoBean.getCumulativeChild());
            TextViewUtils.setEditTextDark(continueEduEdit, "" + salaryInfoBean.getCumulativeNextTeach());
            TextViewUtils.setEditTextDark(cumulativeRentInput, "" + salaryInfoBean.getCumulativeRent());
            TextViewUtils.setEditTextDark(editPension, "" + salaryInfoBean.getCumulativeHousingLoan());
            TextViewUtils.setEditTextDark(agedEdit, "" + salaryInfoBean.getCumulativeSupport());
        }
        cumulativeTaxText = "" + salaryInfoBean.getCumulativeTax();
        cumulativeTaxAmtText = "" + salaryInfoBean.getCumulativeTaxAmt();
        Log.d("frqSYQsss",""+cumulativeTaxText);

        cumulativeSalaryText = "" + salaryInfoBean.getCumulativeSalary();
        cumulativeThresholdText = "" + salaryInfoBean.getCumulativeThreshold();

        cumulativeProvidentText = "" + salaryInfoBean.getCumulativeProvident();
        childEducationText = "" + salaryInfoBean.getCumulativeChild();
        continueEduText = "" + salaryInfoBean.getCumulativeNextTeach();
        cumulativeRentText = "" + salaryInfoBean.getCumulativeRent();
        housingLoanText = "" + salaryInfoBean.getCumulativeHousingLoan();
        agedText = "" + salaryInfoBean.getCumulativeSupport();
        // This activity's own TextWatcher is attached to each cumulative input, so typing reruns
        // the tax calculation in onTextChanged.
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
        // A change to the bank province text also runs that calculation.
        bankProvinceInput.addTextChangedListener(this);

        jobTime = salaryInfoBean.getJobTime();

        String deSalaryText = "" + salaryInfoBean.getDeSalary();
        // With probation active, salaryValue comes from the probation salary in editSocialSecurity.
        // Otherwise it comes from deSalaryNoPoint.
        if (trialEnabled) {
            salaryValue = Double.parseDouble("" + editSocialSecurity.getText().toString());
        } else {
            salaryValue = Double.parseDouble("" + deSalary);
        }



        // A finished record (isFinish 1) shows the post salary locked; otherwise it stays
        // editable.
        if (salaryInfoBean.getIsFinish() == 1) {
            TextViewUtils.setLockedText(deSalaryInput, "" + deSalary);

        } else {
            TextViewUtils.setEditTextDark(deSalaryInput, "" + deSalary);
        }
        // Bank fields are filled only from non-empty values, so an empty value keeps what is
        // shown.
        if (!salaryInfoBean.getBankProvince().isEmpty()) {
            TextViewUtils.setTextDark(bankProvinceInput, salaryInfoBean.getBankProvince());
        }
        if (!salaryInfoBean.getBankName().isEmpty()) {
            TextViewUtils.setTextDark(bankNameInput, salaryInfoBean.getBankName());
        }
        if (!salaryInfoBean.getBankCardNum().isEmpty()) {
            TextViewUtils.setTextDark(bankCardInput, salaryInfoBean.getBankCardNum());
        }
        //在EditText中添加监听
        deSalaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the probation salary live as post salary × rate: 6000 at scale 80 shows
                // "4800元(80%)", and an empty field shows "...元(80%)".
                String currentNums = getDeSalaryInput(WorkerSalaryInfoActivity.this).getText().toString();
                if (!TextUtils.isEmpty(currentNums)) {
                    double dbNums = new BigDecimal(currentNums).doubleValue();

                    double amountdb = dbNums * trialRate;
                    String amount = new BigDecimal(amountdb).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
                    getPeriodSalaryText(WorkerSalaryInfoActivity.this).setText(amount + "元(" + trialScale
                            + "%)");
                } else {
                    getPeriodSalaryText(WorkerSalaryInfoActivity.this).setText("..." + "元(" + trialScale
                            + "%)");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TextViewUtils.setEditTextDark(acheBonusInput, "" + salaryInfoBean.getAcheBouns());
        TextViewUtils.setEditTextDark(kSalaryInput, "" + salaryInfoBean.getkSalary());
        TextViewUtils.setEditTextDark(otherDeductionsInput, salaryInfoBean.getOtherDeductions1());
        TextViewUtils.setEditTextDark(endBonusInput, salaryInfoBean.getEndBouns());
        TextViewUtils.setEditTextDark(compensationInput, salaryInfoBean.getCompensation());

        // Remembered so saveEmployeeInfo can tell whether the fine changed.
        initialFine = otherDeductionsInput.getText().toString();


        String subsidy = salaryInfoBean.getSubsidy();
        // A subsidy of 0 shows as an empty text, which calculateTotal counts as 0.
        if (Integer.parseInt(subsidy) == 0) {
            TextViewUtils.setColoredText(salaryLabelView, subsidy, "#999999");
            TextViewUtils.setTextDark(salaryLabelView, "");
            Log.d("frqSUb","-0");

        } else {
            Log.d("frqSUb","0");
            if (subsidy.equals("0.00") || subsidy.equals("0.0")) {
                TextViewUtils.setTextDark(salaryLabelView, "0");
            } else {
                TextViewUtils.setTextDark(salaryLabelView, subsidy);
            }
        }
        TextViewUtils.setStatusText(salaryStateView, salaryInfoBean.getSalaryStatus());
        TextViewUtils.setAmountText(salaryContentView, salaryStatus);

        nameView.setText(salaryInfoBean.getNickName());


        ((TextView) findViewById(R.id.wsinfo_user_phone)).setText(salaryInfoBean.getPosition());
        // Actual pay is the sum of deSalary, the ache bonus, the subsidy, compensation, year-end
        // bonus, bonus and other subsidy, minus the attendance deduction and other deductions. For
        // example, 5000 + 300 + 200 + 0 + 0 + 0 + 0 − 50 − 100 gives "5350.0". Every term except
        // deSalary, the attendance deduction and the four bonus amounts (decimals, as updateBonus
        // saves them) goes through Integer.parseInt, so each of those strings must be a whole
        // number. A value such as "0.00" or an empty string throws NumberFormatException.
        actualSalaryText.setText("" + (Double.parseDouble(deSalary) + (double) Integer.parseInt(salaryInfoBean.getAcheBouns())
                + (double) Integer.parseInt(
                salaryInfoBean.getSubsidy()) + Double.parseDouble(salaryInfoBean.getCompensation()) +
                Double.parseDouble(salaryInfoBean.getEndBouns()) + Double.parseDouble(
                salaryInfoBean.getBouns()) + Double.parseDouble(
                salaryInfoBean.getOtherSubsidyBouns())
                        - Double.parseDouble(
                salaryInfoBean.getkSalary()) - (double) Integer.parseInt(salaryInfoBean.getOtherDeductions1())));

        // The six deduction labels on the main form come from their option codes through
        // AccountDict, the same mapping refreshChoiceUI uses.
        ceValueView = findViewById(R.id.add_byhand_last_education);
        deductionChild = salaryInfoBean.getDeductionChild();
        TextViewUtils.setTextDark(ceValueView, "" + AccountDict.deductionDescription("" + deductionChild));

        continueEduValueView = findViewById(R.id.add_byhand_last_continue_ed);
        deductionTeach = salaryInfoBean.getDeductionTeach();

        TextViewUtils.setTextDark(continueEduValueView, "" + AccountDict.childcareDeductionOrNone("" + deductionTeach));

        houseRentView = findViewById(R.id.add_byhand_last_house_rent);
        houseRent = salaryInfoBean.getHouseRent();
        TextViewUtils.setTextDark(houseRentView, "" + AccountDict.childcareDeductionLabel("" + houseRent));

        houseCreditView = findViewById(R.id.add_byhand_last_house_credit);
        housingLoan = salaryInfoBean.getHousingLoan();
        TextViewUtils.setTextDark(houseCreditView, "" + AccountDict.deductionUpTo1000Label("" + housingLoan));

        lastOlderView = findViewById(R.id.add_byhand_last_older);
        provideAged = salaryInfoBean.getProvideAged();
        TextViewUtils.setTextDark(lastOlderView, AccountDict.deductionWithShareLabel("" + provideAged, salaryInfoBean.getOldAve()));
        lastMedicalView = findViewById(R.id.add_byhand_last_medical);

        health = salaryInfoBean.getHealth();
        // A medical choice without an amount shows 无 and resets health to 0.
        if (health == 1) {
            if (salaryInfoBean.getHealthAmt().isEmpty()) {
                TextViewUtils.setTextDark(lastMedicalView, "无");
                health = 0;
            } else {
                TextViewUtils.setTextDark(lastMedicalView, "按 " + salaryInfoBean.getHealthAmt() + " 元扣除");
            }
        }
        if (AccountDict.deductionDescription("" + deductionChild).equals("无") &&
                AccountDict.childcareDeductionOrNone("" + deductionTeach).equals("无") &&
                AccountDict.childcareDeductionLabel("" + houseRent).equals("无") &&
                AccountDict.deductionUpTo1000Label("" + housingLoan).equals("无")
        ) {
            AccountDict.deductionWithShareLabel("" + provideAged, salaryInfoBean.getOldAve()).equals("无");
        }
        if (health == 1) {
            salaryInfoBean.getHealthAmt().isEmpty();
        }
    }//复核人列表路径

    /**
     * The cancel and confirm buttons dismiss this dialog, which is stored in modifySubsidyDialog.
     * Confirm always saves after that dismiss.
     */
    private void showModifySubsidyDialog(QuerySubsidy_.SubsidyCompany subsidy, String typeID, String newSubsidyName) {
        // The second argument carries the typed amount, which addSubsidy sends as subsidyAmt
        // together with the new name and the existing subsidy's id.
        subsidyView = PopWindowUtils.inflateLayout(this, R.layout.pop_tips_modify_subsidy);
        TextView name = subsidyView.findViewById(R.id.modify_subsidy_oname);
        name.setText("确定将 " + subsidy.getSubsidyName());

        SpannableStringBuilder spanName = TextViewUtils.buildSpan("修改为 " + newSubsidyName, newSubsidyName, "");
        TextView subsidyName = subsidyView.findViewById(R.id.modify_subsidy_new_name);
        subsidyName.setText(spanName);
        subsidyView.findViewById(R.id.modify_subsidy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(modifySubsidyDialog);
            }
        });
        subsidyView.findViewById(R.id.modify_subsidy_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(modifySubsidyDialog);
                addSubsidy(subsidy, typeID, newSubsidyName);
            }
        });
        modifySubsidyDialog = DialogUtils.showSizedDialog(this, subsidyView, R.dimen.x270, R.dimen.x270);
    }

    //显示个税 子函数
    private void showPersonalTaxPopup(int step, String tipTxt) {
        // Clears approvalId so the new dialog starts with no pending choice.
        approvalId = "";
        // formContainer and mContainer point to the same new layout, where bindRadioGroupClicks
        // and refreshChoiceUI look up the boxes.
        formContainer = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.ppw_personal_tax);
        mContainer = formContainer;
        TextView title = formContainer.findViewById(R.id.personal_tax_title);


        formContainer.findViewById(R.id.personal_tax_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivitySlideIn(WorkerSalaryInfoActivity.this, StrategyWebViewActivity.class);
            }
        });


        dateDialog = DialogUtils.showAnimatedDraggableDialog(this, formContainer);
        formContainer.setDialog(dateDialog);

        //返回
        formContainer.findViewById(R.id.personal_tax_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(dateDialog);
            }
        });


        // step indexes both arrays, so it must be 0 to 5.
        TextView taxTips1TV = formContainer.findViewById(R.id.personal_tax_tips_1);
        taxTips1TV.setText(deductionDescriptions[step]);
        formContainer.findViewById(radioGroupIds[step]).setVisibility(View.VISIBLE);

        TextView tipsTV = formContainer.findViewById(R.id.personal_tax_top);
        tipsTV.setText(tipTxt);

        // Each step ticks the box of the saved code, using code − 1 as the index, and wires its
        // group; 0 and -1 tick nothing. deductionChild 3 ticks ceRadioIds[2].
        if (step == 0) {
            title.setText("子女教育-个税扣除定额标准");
            int ceLevel = deductionChild;
            if (ceLevel > 0) {
                CheckBox rb = formContainer.findViewById(ceRadioIds[ceLevel - 1]);
                rb.setChecked(true);
            }
            bindRadioGroupClicks(ceRadioIds);
        } else if (step == 1) {
            title.setText("继续教育-个税扣除定额标准");
            int continueEduLevel = deductionTeach;
            if (continueEduLevel > 0) {
                CheckBox rb = formContainer.findViewById(continueEduRadioIds[continueEduLevel - 1]);
                rb.setChecked(true);
            }
            bindRadioGroupClicks(continueEduRadioIds);
        } else if (step == 2) {
            title.setText("住房租金-个税扣除定额标准");
            int rendLevel = houseRent;
            if (rendLevel > 0) {
                CheckBox rb = formContainer.findViewById(rendRadioIds[rendLevel - 1]);
                rb.setChecked(true);
            }
            bindRadioGroupClicks(rendRadioIds);
        } else if (step == 3) {
            title.setText("住房贷款-个税扣除定额标准");
            int loanLevel = housingLoan;
            if (loanLevel > 0) {
                CheckBox rb = formContainer.findViewById(loanRadioIds[loanLevel - 1]);
                rb.setChecked(true);
            }
            bindRadioGroupClicks(loanRadioIds);
        } else if (step == 4) {
            title.setText("赡养老人-个税扣除定额标准");
            // The elderly step adds its own keyboard for the typed amount.
            etPensionInput = formContainer.findViewById(R.id.pension_rg_edit);
            LinearLayout keyboardLayoutPlace = formContainer.findViewById(R.id.keyboardPlace);
            ScrollView sv = formContainer.findViewById(R.id.sv_list);
            //数字键盘
            pensionKeyboard = new SafeKeyboard(this, keyboardLayoutPlace, R.layout.layout_keyboard_containor,
                    R.id.safeKeyboardLetter, formContainer,sv, new SafeKeyboard.KeyboardListener() {
                @Override
                public void onKeyPressed(int primaryCode) {
                    if(primaryCode==-6){//关闭
                        pensionKeyboard.hide();
                    }
                }
            });
            pensionKeyboard.bindEditText(etPensionInput);

            //赡养老人的月扣除总额雇员填写的最大不超过2000元
            if (provideAged == 2) {
                // Only provideAged 2, the typed-amount option, fills the field with the saved
                // amount.
                etPensionInput.setText(workerData.getOldAve() + "");
            }

            etPensionInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An amount over 2000 is replaced with 2000 as it is typed; setText runs this
                    // watcher again, which then sees 2000 and stops.
                    String amt = etPensionInput.getText().toString();
                    if (!TextUtils.isEmpty(amt)) {
                        double amount = Double.parseDouble(amt);
                        if (amount > 2000) {
                            etPensionInput.setText("2000");
                        }
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            int pensionLevel = provideAged;


            if (pensionLevel > 0) {
                CheckBox rb = formContainer.findViewById(pensionRadioIds[pensionLevel - 1]);
                rb.setChecked(true);
            }
            bindRadioGroupClicks(pensionRadioIds);
        } else if (step == 5) {
            title.setText("大病医疗-个税扣除定额标准");
            etLoanAmount = formContainer.findViewById(R.id.medical_insurance_edit);
            int medicalLevel = health;
            if (medicalLevel > 0) {
                CheckBox rb = formContainer.findViewById(medicalRadioIds[medicalLevel - 1]);
                rb.setChecked(true);
                etLoanAmount.setText(workerData.getHealthAmt());
            }
            etLoanAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change writes the amount into workerData and refreshes the medical
                    // label: approvalId "0" shows 无, an empty amount shows 无 and resets health to
                    // 0, and any other amount shows its value.
                    workerData.setHealthAmt(etLoanAmount.getText().toString());
                    if (getApprovalId(WorkerSalaryInfoActivity.this).equals("0")) {
                        TextViewUtils.setTextWithDarkColor(lastMedicalView, "无");
                    } else {
                        if (workerData.getHealthAmt().isEmpty()) {
                            TextViewUtils.setTextWithDarkColor(lastMedicalView, "无");
                            health = 0;
                        } else {
                            TextViewUtils.setTextWithDarkColor(lastMedicalView, "按 " + workerData.getHealthAmt() + " 元扣除");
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

    private void loadEmployeeInfo(final String userId, final String enterpriseId, final String jizhangSalary) {

        Log.d("frqcs", userId + "  " + enterpriseId);

        Map map = new HashMap();
        map.put("userId", userId);
        map.put("enterpriseId", enterpriseId);
        HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, map,
                "https://api.ledger.example/usermanager/employee/getEmployeeInfo-userid",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        HttpUtils<QueryWorkInfo_> httpUtils = new HttpUtils<>();
                        final QueryWorkInfo_ workInfo = httpUtils.parseResponse(response, QueryWorkInfo_.class);

                        WorkerSalaryInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a parsed result with a message and code 0 is applied; any
                                // other code shows its message.
                                if (workInfo != null) {
                                    if (workInfo.getMsg() != null) {
                                        if (workInfo.getCode() == 0) {
                                            WorkerInfo_ info = workInfo.getData();
                                            // A non-null jizhangSalary replaces the probation
                                            // scale; the leave flow passes null.
                                            if (jizhangSalary != null) {
                                                info.setOnTrialTermSalaryScale(jizhangSalary);

                                            }
                                            // Start and dimission dates longer than ten characters
                                            // keep their first ten.
                                            String joinTime = info.getJobTime();
                                            if (joinTime != null && joinTime.length() > 10) {
                                                //只显示日期部分
                                                String joinDate = joinTime.substring(0, 10);
                                                info.setJobTime(joinDate);
                                            }
                                            String dimissionTime = info.getDimissionTime();
                                            if (dimissionTime != null && dimissionTime.length() > 10) {
                                                //只显示日期部分
                                                String dimissionDate = dimissionTime.substring(0, 10);
                                                info.setDimissionTime(dimissionDate);
                                            }

                                            applyWorkerInfo(info);


                                        } else {
                                            PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, workInfo.getMsg() + "");
                                        }
                                    }
                                }
                            }
                        });

                    }
                });

    }

    //加载复核人列表
    private void loadCheckers(int pagNum, int pageSize, List<WorkerInfo_> checkedList) {
        // Only pagNum comes from the arguments; pageSize goes as "100", and month is the current
        // year-month.
        Map checkerParams = new HashMap();
        checkerParams.put("pageNum", pagNum + "");
        checkerParams.put("pageSize", "100");
        checkerParams.put("departmentId", "");
        checkerParams.put("month", DateUtils.getCurrentYearMonth());
        checkerParams.put("name", "");
        checkerParams.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        checkerParams.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, checkerParams, "https://api.ledger.example/usermanager" + checkersPath,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<Roster_> httpUtils = new HttpUtils<>();
                        Roster_ roster = httpUtils.parseResponseAuth(response, Roster_.class);

                        // A null result or a non-zero code leaves the list unchanged.
                        if (roster == null || roster.getCode() != 0) {
                            return;
                        }
                        WorkerSalaryInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List rosters = new ArrayList<>();
                                // workerList is refilled in place, since it is the adapter's
                                // backing list; the pager adapter, when present, gets its own
                                // copy.
                                if (dataLoader != null) {//放list,再去刷新一次
                                    getCheckerList().clear();
                                    getCheckerList().addAll(roster.getData().getList());
                                    //通知数据更新
                                    dataLoader.notifyDataSetChanged();
                                }
                                if (pagerAdapter != null) {//放list,再去刷新一次
                                    rosters.addAll(roster.getData().getList());
                                    pagerAdapter.setWorkerList(rosters);
                                }

                            }
                        });
                    }
                });
    }

    private void submitLeave(WorkerInfo_ subordinateData, String date, String domVal) {
        // Posts the leave with the record's user and employee ids; date is sent as dimissionTime
        // and domVal as the salary-in-leaving-month flag ("-1" or "1" from the dialogs).
        Map<String, String> params = new HashMap<>();
        params.put("opUserId", UserPrefs.getUserId(this));
        params.put("userId", workerData.getUserId() + "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("employeeId", workerData.getEmployeeId() + "");
        params.put("dimissionTime", date + "");
        params.put("dimissionMonthIsHavaSalary", domVal + "");
        String dimissionUrl = "https://api.ledger.example/usermanager/employee/dimission";
        HttpUtils.postJsonLogin(this, params, dimissionUrl, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(WorkerSalaryInfoActivity.this), "onFailure: " + e.getMessage());
                PopWindowUtils.showServerErrorToast(WorkerSalaryInfoActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<DeleteAttendancePlace> httpUtils = new HttpUtils<>();
                DeleteAttendancePlace attendancePlace = httpUtils.parseResponseAuth(response, DeleteAttendancePlace.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success closes the screen. A 身份证 message asks for a valid id card, a
                        // 请先完成 message opens the pending-bill list, and any other message is shown
                        // as it is.
                        if (attendancePlace.getCode() == 0) {
                            PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "该员工已设置离职！");
                            finish();
                        } else {
                            String msg = (attendancePlace.getMsg());
                            if (msg.contains("身份证")) {
                                Toast.makeText(WorkerSalaryInfoActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                            } else if (msg.contains("请先完成")) {
                                PopWindowUtils.dismissDialog(confirmDialog);
                                showImageUpdatePopup();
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
        // Same query as loadSubsidy, but it fills the popup's rows instead of the form total.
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
                                // Fresh tag and label maps clear any typed amounts and names.
                                HashMap<Integer, String> subsidiesType = new HashMap<>();
                                getSubsidyAdapter(WorkerSalaryInfoActivity.this).setTags(subsidiesType);
                                HashMap<Integer, String> subsidiesMap = new HashMap<>();
                                getSubsidyAdapter(WorkerSalaryInfoActivity.this).setLabels(subsidiesMap);
                                setSubsidies(WorkerSalaryInfoActivity.this, querySubsidy.getData().getSubsidy());
                                setCompanySubsidies(WorkerSalaryInfoActivity.this, querySubsidy.getData().getSubsidyCompany());

                                if (getSubsidies(WorkerSalaryInfoActivity.this) != null && getCompanySubsidies(WorkerSalaryInfoActivity.this) != null) {
                                    // Each company type gets the subsidy id of the employee's
                                    // matching subsidy, so submitSubsidies can tell existing
                                    // subsidies from new ones.
                                    for (int i = 0; i < getSubsidies(WorkerSalaryInfoActivity.this).size(); i++) {
                                        Log.d(getLogTag(WorkerSalaryInfoActivity.this), "run: " + i);
                                        for (int j = 0; j < getCompanySubsidies(WorkerSalaryInfoActivity.this).size(); j++) {
                                            // link each company subsidy to the employee's subsidy record
                                            if (((QuerySubsidy_.Subsidy) getSubsidies(WorkerSalaryInfoActivity.this).get(i)).getSubsidyIdEnterprise()
                                                    .equals(((QuerySubsidy_.SubsidyCompany) getCompanySubsidies(WorkerSalaryInfoActivity.this).get(j)).getId())) {
                                                ((QuerySubsidy_.SubsidyCompany) getCompanySubsidies(WorkerSalaryInfoActivity.this).get(j))
                                                        .setSubsidyId(((QuerySubsidy_.Subsidy) getSubsidies(WorkerSalaryInfoActivity.this).get(i)).getSubsidyId());
                                            }
                                        }
                                    }
                                    getSubsidyAdapter(WorkerSalaryInfoActivity.this).setSubsidyList(getSubsidies(WorkerSalaryInfoActivity.this));


                                    // subsidy_companys is new and empty on each opening, so this
                                    // fills it once.
                                    getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).addAll(getCompanySubsidies(WorkerSalaryInfoActivity.this));
                                    setSubsidyIndex(WorkerSalaryInfoActivity.this, getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).size());

                                    // One blank input row is added, except when the company has
                                    // exactly one type and its name is empty; three types give
                                    // four rows.
                                    if (getCompanySubsidies(WorkerSalaryInfoActivity.this).size() == 1) {
                                        if (!((QuerySubsidy_.SubsidyCompany) getCompanySubsidies(WorkerSalaryInfoActivity.this).get(0)).getSubsidyName().isEmpty()) {
                                            getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).add(new QuerySubsidy_.SubsidyCompany());
                                        }
                                    } else {
                                        getSubsidyCompanyListCopy(WorkerSalaryInfoActivity.this).add(new QuerySubsidy_.SubsidyCompany());
                                    }
                                    getSubsidyAdapter(WorkerSalaryInfoActivity.this).notifyDataSetChanged();
                                } else {
                                    Log.d(getLogTag(WorkerSalaryInfoActivity.this), "subsidyList: "
                                            + (getSubsidies(WorkerSalaryInfoActivity.this) == null ? "null" : getSubsidies(WorkerSalaryInfoActivity.this).size())
                                            + ",subsidyCompanyList:"
                                            + (getCompanySubsidies(WorkerSalaryInfoActivity.this) == null ? "null" : getCompanySubsidies(WorkerSalaryInfoActivity.this).size()));
                                }
                            }
                        }
                    }
                });
            }
        });

    }

    private void addSubsidy(QuerySubsidy_.SubsidyCompany subsidyCompany, String amount, String name) {
        // The request is sent from a new single-thread executor.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap<>();
                map.put("salaryStaffId", getSalaryStaffId(WorkerSalaryInfoActivity.this));
                map.put("userId", getWorkerData(WorkerSalaryInfoActivity.this).getUserId());
                if (!TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {
                    map.put("subsidyName", name);
                } else {
                    map.put("subsidyName", name);
                }
                // subsidyId is the company type's id; the amount goes as subsidyAmt.
                map.put("subsidyId", subsidyCompany.getId());
                map.put("enterpriseId", UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                map.put("subsidyAmt", amount);
                HttpUtils.postJson(WorkerSalaryInfoActivity.this, map,
                        "https://api.ledger.example/usermanager/employee-buzhubutie/addSubsidy", new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                        if (result != null && result.getMsg() != null) {
                            // Success reloads the form's subsidy total; failure shows the server
                            // message on the UI thread.
                            if (result.getCode() == 0) {
                                Log.d(getLogTag(WorkerSalaryInfoActivity.this), "添加补助成功");
                                refreshRecords(WorkerSalaryInfoActivity.this);
                            } else {
                                Log.d(getLogTag(WorkerSalaryInfoActivity.this), "添加补助失败");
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
        // userId here is the logged-in user; salaryStaffId names the record.
        Map<String, String> map = new HashMap<>();
        map.put("salaryStaffId", salaryStaffId);
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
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
                        // On success the four values are also stored in workerData, so the next
                        // bonus dialog opens with them.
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
        // Asks for the previous month's special deduction info of currentKey; SpecialInfoCallback
        // handles the answer.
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

        HttpUtils.postJsonWithErrors(WorkerSalaryInfoActivity.this, map, "https://api.ledger.example/usermanager" + ApiEndpoints.getSpecialInfoPath,
                new SpecialInfoCallback(this, screenWidth));
    }

    private void bindRadioGroupClicks(int[] ids) {
        // Every box of the group calls refreshChoiceUI with the whole group.
        for (int i = 0; i < ids.length; i++) {
            formContainer.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshChoiceUI(v.getId(), ids);
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 切换选项
     */
    private void refreshChoiceUI(int id, int[] radioGroup) {
        // whichOne selects the label to refresh: 0 child education, 1 continuing education, 2
        // rent, 3 housing loan, 4 medical, 5 elderly.
        int whichOne = 0;
        final CheckBox chosenBox = mContainer.findViewById(id);
        // The click has already toggled the box, so isChecked is its new state.
        if (!chosenBox.isChecked()) {
            approvalId = "-1";
        } else {
            approvalId = "-2";
        }
        // Unticking the other boxes makes the group a single choice.
        for (int i = 0; i < radioGroup.length; i++) {
            if (radioGroup[i] != id) {
                ((CheckBox) mContainer.findViewById(radioGroup[i])).setChecked(false);
            }
        }
        switch (id) {
            //子女教育
            case R.id.ce_radiobtn_2000:
                if (chosenBox.isChecked()) {
                    approvalId = "4";
                    deductionChild = 4;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            case R.id.ce_radiobtn_500:
                if (chosenBox.isChecked()) {
                    approvalId = "1";
                    deductionChild = 1;
                    CheckBox box1000 = mContainer.findViewById(R.id.ce_radiobtn_1000);
                    box1000.setChecked(false);
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            case R.id.ce_radiobtn_1000:
                if (chosenBox.isChecked()) {
                    approvalId = "2";
                    deductionChild = 2;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;

            case R.id.ce_radiobtn_1500:
                if (chosenBox.isChecked()) {
                    approvalId = "3";
                    deductionChild = 3;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            case R.id.ce_radiobtn_2500:
                if (chosenBox.isChecked()) {
                    approvalId = "5";
                    deductionChild = 5;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            //继续教育
            case R.id.continue_edu_radiobtn_0:
                if (chosenBox.isChecked()) {
                    approvalId = "-1";
                    deductionTeach = -1;
                } else {
                    deductionTeach = 0;
                }
                whichOne = 1;
                break;
            case R.id.continue_edu_radiobtn_400:
                if (chosenBox.isChecked()) {
                    approvalId = "1";
                    deductionTeach = 1;
                } else {
                    deductionTeach = 0;
                }
                whichOne = 1;
                break;
            case R.id.continue_edu_radiobtn_3600:
                if (chosenBox.isChecked()) {
                    approvalId = "2";
                    deductionTeach = 2;
                } else {
                    deductionTeach = 0;
                }
                whichOne = 1;
                break;
            //住房贷款
            case R.id.loan_radiobtn_0:
                if (chosenBox.isChecked()) {
                    approvalId = "-1";
                    housingLoan = -1;
                } else {
                    housingLoan = 0;
                }
                whichOne = 3;
                break;
            case R.id.loan_radiobtn_500:
                if (chosenBox.isChecked()) {
                    approvalId = "1";
                    housingLoan = 1;
                } else {
                    housingLoan = 0;
                }
                whichOne = 3;
                break;
            case R.id.loan_radiobtn_1000:
                if (chosenBox.isChecked()) {
                    approvalId = "2";
                    housingLoan = 2;
                } else {
                    housingLoan = 0;
                }
                whichOne = 3;
                break;
            //住房租金
            case R.id.rend_radiobtn_0:
                if (chosenBox.isChecked()) {
                    approvalId = "-1";
                    houseRent = -1;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.rend_radiobtn_800:
                if (chosenBox.isChecked()) {
                    approvalId = "1";
                    houseRent = 1;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.rend_radiobtn_1100:
                if (chosenBox.isChecked()) {
                    approvalId = "2";
                    houseRent = 2;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.rend_radiobtn_1500:
                if (chosenBox.isChecked()) {
                    approvalId = "3";
                    houseRent = 3;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.medical_insurance_radiobtn_15:
                if (chosenBox.isChecked()) {
                    approvalId = "1";
                    health = 1;
                } else {
                    health = 0;
                }
                whichOne = 4;
                break;
            // The typed-amount option does not set provideAged here; case 5 below sets it to 2
            // once an amount exists.
            case R.id.pension_rg_radiobtn_input://赡养老人
                if (chosenBox.isChecked()) {
                    approvalId = "2";
                    text = "";
                } else {
                    provideAged = 0;
                    text = "";
                }
                whichOne = 5;
                break;
            case R.id.pension_rg_radiobtn_2000:
                if (chosenBox.isChecked()) {
                    approvalId = "1";
                    provideAged=1;
                } else {
                    provideAged = 0;
                    text = "";
                }
                whichOne = 5;
                break;

        }
        // 取消勾选时选项值为 "0"
        if (!chosenBox.isChecked()) {
            approvalId = "0";
        }
        switch (whichOne) {
            case 0:
                TextViewUtils.setTextDark(ceValueView, "" + AccountDict.deductionDescription(approvalId));//子女教育
                AccountDict.deductionDescription(approvalId).equals("无");
                break;
            case 1:
                TextViewUtils.setTextDark(continueEduValueView, "" + AccountDict.childcareDeductionOrNone(approvalId));//继续教育
                AccountDict.childcareDeductionOrNone(approvalId).equals("无");
                break;
            case 2:
                TextViewUtils.setTextDark(houseRentView, "" + AccountDict.childcareDeductionLabel(approvalId));
                AccountDict.childcareDeductionLabel(approvalId).equals("无");
                break;
            case 3:
                TextViewUtils.setTextDark(houseCreditView, "" + AccountDict.deductionUpTo1000Label(approvalId));//住房贷款
                AccountDict.deductionUpTo1000Label(approvalId).equals("无");
                break;
            case 4:
                // A ticked medical box with no amount is unticked again, and the method returns
                // with the dialog still open.
                EditText medicalEdit = mContainer.findViewById(R.id.medical_insurance_edit);
                medicalInput = medicalEdit.getText().toString();
                if (TextUtils.isEmpty(medicalInput) && !approvalId.equals("0")) {
                    Log.d(logTag, "大病医疗金额money is null");
                    PopWindowUtils.showShortToast(this, "大病医疗金额未完善信息");
                    chosenBox.setChecked(false);
                    health = 0;
                    return;
                } else {
                    Log.d(logTag, "resetChecboxUI: " + medicalInput + ",key:" + approvalId);
                    if (approvalId.equals("0")) {
                        TextViewUtils.setTextDark(lastMedicalView, "无");
                    } else {
                        if (workerData.getHealthAmt().isEmpty()) {
                            TextViewUtils.setTextDark(lastMedicalView, "无");
                            health = 0;
                        } else {
                            TextViewUtils.setTextDark(lastMedicalView, "按 " + workerData.getHealthAmt() + " 元扣除");
                        }

                    }
                }
                break;
            case 5:
                // Reads the typed elderly amount. The typed option with an amount sets provideAged
                // 2; with no amount, the box is unticked, the field takes focus and the method
                // returns with the dialog open.
                EditText editText = mContainer.findViewById(R.id.pension_rg_edit);
                oldAve = editText.getText().toString();
                EditText editView = mContainer.findViewById(R.id.pension_rg_edit);
                workerData.setProvideAged(provideAged);
                if(!TextUtils.isEmpty(oldAve)){
                    workerData.setOldAve(oldAve);
                }
                if(approvalId.equals("2")){
                    if(!oldAve.isEmpty()){
                        provideAged=2;
                        TextViewUtils.setTextDark(lastOlderView, AccountDict.deductionWithShareLabel(approvalId,oldAve));
                    }
                }else{
                    TextViewUtils.setTextDark(lastOlderView, AccountDict.deductionWithShareLabel(approvalId,oldAve));
                }

                if (TextUtils.isEmpty(oldAve) && approvalId.equals("2")) {
                    Log.d(logTag, "赡养老人money is null");
                    chosenBox.setChecked(false);
                    editView.requestFocus();
                    PopWindowUtils.showShortToast(this, "请输入金额");
                    return;
                }
                else {
                    AccountDict.deductionWithShareLabel(approvalId,oldAve).equals("无");
                }
                break;
        }
        // A completed choice closes the deduction dialog.
        PopWindowUtils.dismissAlertDialog(dateDialog);
    }





    /**
     * 获取人员信息
     *
     * @param userId
     * @param eid
     */
    private void loadEmployeeInfo(String userId, String eid) {
        // Loads the employee record and posts it back with the form's bank details through
        // saveWorkerInfo, which closes the screen on success.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("enterpriseId", eid);
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/employee/getEmployeeInfo-userid", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryWorkInfo_ queryInfo = new HttpUtils<QueryWorkInfo_>().parseResponseAuth(response, QueryWorkInfo_.class);
                Log.d("dbg000", "1");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryInfo != null && queryInfo.getMsg() != null) {
                            if (queryInfo.getCode()==0) {
                                Log.d("dbg000", "2");
                                WorkerInfo_ wInfo = queryInfo.getData();
                                wInfo.setBankName(bankNameInput.getText().toString());
                                wInfo.setBankCardNum(bankCardInput.getText().toString().replace(" ", ""));
                                wInfo.setBankProvince(bankProvinceView.getText().toString());
                                wInfo.setBankProvinceId(bankProvinceId);
                                String jobTime = wInfo.getJobTime();
                                // A start date longer than ten characters keeps its first ten.
                                if (!jobTime.isEmpty() && jobTime.length() > 10) {
                                    wInfo.setJobTime(jobTime.substring(0, 10));
                                }
                                setCurrentWorker(WorkerSalaryInfoActivity.this, wInfo);
                                avatarImage = findViewById(R.id.wsinfo_img);
                                GlideUtils.loadAvatar(wInfo.getUserHead(), avatarImage, wInfo.getName(), WorkerSalaryInfoActivity.this);
                                avatarImage.setCornerRadius(R.dimen.x4);
                            }
                        }
                    }
                });
            }
        });
    }


    private void saveWorkerInfo(WorkerInfo_ data) {
        // Wraps the employee record with the logged-in user and the enterprise id, and posts it to
        // modify the employee.
        final ModifyWorkerInfo_ info = new ModifyWorkerInfo_();
        info.setUserId(UserPrefs.getUserId(this));
        info.setEnterpriseEmployeeVo3(data);
        info.setEmployeeId(data.getEmployeeId());
        info.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        Gson gson = new Gson();
        String json = gson.toJson(info);
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                PopWindowUtils.showServerErrorToast(WorkerSalaryInfoActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final ModifyWorkInfoResult_ modifyResult = new HttpUtils<ModifyWorkInfoResult_>().parseResponseAuth(response, ModifyWorkInfoResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("dbg000", "3");
                        // Success posts refreshSalary for other screens and closes this one; any
                        // other outcome shows nothing.
                        if (modifyResult != null && modifyResult.getCode() == 0) {
                            Log.d("dbg000", "4");
                            EventBusRefreshBean bean = new EventBusRefreshBean();
                            bean.setKey("refreshSalary");
                            EventBus.getDefault().post(bean);
                            PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "保存成功");
                            finish();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads one page of workflow items, 19 per page at pageNumber, and keeps those where the user
     * uid must act. attr "1" resets pageNumber to 1 and clears incompleteItems first, which means a
     * fresh load. Any other value appends the results for paging.
     */
    private void loadWorkFlowList(String uid, String eid, final String attr) {
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", uid);
        data.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        data.put("employeeId", eid);
        data.put("pageSize", "19");
        // A fresh load ("1") always asks for page 1.
        if (attr.equals("1"))
            pageNumber = 1;
        data.put("pageNum", "" + pageNumber);
        HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, data, "https://api.ledger.example/voucher/workbenchService/v2/workFlowList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WorkerSalaryInfoActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final WorkFlowListBean bean = new HttpUtils<WorkFlowListBean>().parseResponseAuth(response, WorkFlowListBean.class);
                // A null body or code leaves the list unchanged.
                if (bean != null && bean.getCode() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getCode() == 0) {
                                Log.d("dbgLog", "E1");
                                List<WorkFlowListBean.DataDTO> data = bean.getData();
                                if (data == null) {
                                    // pendingPosition takes the raw page size before filtering.
                                    pendingPosition = 0;
                                } else {
                                    pendingPosition = data.size();
                                    if (attr.equals("1"))
                                        incompleteItems.clear();
                                    for (int i = 0; i < data.size(); i++) {
                                        WorkFlowListBean.DataDTO dataDTO = data.get(i);
                                        // System messages are skipped. By default, the last node
                                        // gives the approver and its state, and the first node
                                        // gives the applicant.
                                        if (!dataDTO.isSystemMessage()) {
                                            List<WorkFlowListBean.DataDTO.NodeListDTO> nodeList = dataDTO.getNodeList();
                                            int cutSate = nodeList.get(nodeList.size() - 1).getType();
                                            int bussType = dataDTO.getBussType();
                                            String userName = nodeList.get(0).getUserName();
                                            String employeeId = nodeList.get(nodeList.size() - 1).getEmployeeId();
                                            String userId = nodeList.get(nodeList.size() - 1).getUserId();
                                            lastApproverName=nodeList.get(nodeList.size()-1).getUserName();
                                            //过滤出审核人而非申请人
                                            if (bussType == 60 || bussType == 80 || bussType == 70 || bussType == 50 || bussType == 90 || bussType == 91 || bussType == 92 || bussType == 93 || bussType == 94 || bussType == 95 || bussType == 96
                                            ){
                                                int max = nodeList.get(0).getSortNo();
                                                int applicantIndex = 0;
                                                int approverIndex = 0;
                                                for (int j = 0; j < nodeList.size(); j++) {
                                                    int k = j + 1;
                                                    if (k <= nodeList.size() - 1) {
                                                        int sortNo = nodeList.get(k).getSortNo();
                                                        if (sortNo > max) {
                                                            max = sortNo;
                                                            approverIndex = k;
                                                        }
                                                        if (sortNo < max) {
                                                            applicantIndex = k;
                                                        }
                                                    }
                                                }
                                                lastApproverName=nodeList.get(approverIndex).getUserName();
                                                userId = nodeList.get(approverIndex).getUserId();
                                                employeeId = nodeList.get(approverIndex).getEmployeeId();
                                                cutSate = nodeList.get(approverIndex).getType();
                                                userName = nodeList.get(applicantIndex).getUserName();
                                            }
                                            // Only bills whose approver is uid are kept.
                                            if(userId.equals(uid)){
                                                ProcessingIncompleteBean incompleteItem = new ProcessingIncompleteBean();
                                                incompleteItem.setType(AccountDict.applyTitle(bussType, ""));
                                                incompleteItem.setTypes(bussType);
                                                incompleteItem.setApplicant(userName);
                                                incompleteItem.setWorkFlowId(dataDTO.getWorkflowId());
                                                incompleteItem.setUserId(userId);
                                                incompleteItem.setEmployeeId(employeeId);
                                                incompleteItem.setState(AccountDict.applyStatusName(cutSate, bussType));
                                                // State 2 gives optional "1", 5 gives "2" and 8
                                                // gives "3", which showImageUpdatePopup maps to the
                                                // checker, payer and payee transfers; any other
                                                // state gives "-", and tapping that row does
                                                // nothing.
                                                if (cutSate == 2) {
                                                    incompleteItem.setOptional("1");
                                                } else if (cutSate == 5) {
                                                    incompleteItem.setOptional("2");
                                                } else if (cutSate == 8) {
                                                    incompleteItem.setOptional("3");
                                                }
                                                else {
                                                    incompleteItem.setOptional("-");
                                                }
                                                incompleteItems.add(incompleteItem);
                                            }
                                        }

                                    }
                                    if(billAdapter!=null){
                                        billAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                if (bean.getMsg() != null) {
                                    PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, bean.getMsg() + "");
                                }
                                Log.d("dbgLog", "E2");
                            }
                        }
                    });

                } else
                    Log.d(logTag, "billCheckList_ is null ");
            }
        });
    }
    private void handleDialogResult(int result, final AlertDialog dialog) {
        // Posts the chosen code as the new salary state.
        submitSalaryState(this, result, dialog);
    }

    // Accessors and steps the parts call on this class but that no part declared. Each reads or
    // writes the field the calling code works with (see the comments at the call sites).

    public static SafeKeyboard getSalaryKeyboard(WorkerSalaryInfoActivity activity) {
        return activity.salaryKeyboard;
    }

    /**
     * The bank province row (add_byhand_bank_province) looked up in onCreate.
     */
    public static TextView getBankProvinceView(WorkerSalaryInfoActivity activity) {
        return activity.bankProvinceInput;
    }

    public static String getBankProvinceId(WorkerSalaryInfoActivity activity) {
        return activity.bankProvinceId;
    }

    /**
     * The row chosen in the pay-way picker, stored by setCumulativeIndex (1 to 4).
     */
    public static int getCheckedIndex(WorkerSalaryInfoActivity activity) {
        return activity.cumulativeIndex;
    }

    public static int setCumulativeIndex(WorkerSalaryInfoActivity activity, int index) {
        // Returns the stored code so callers can assign it in the same expression.
        activity.cumulativeIndex = index;
        return index;
    }

    public static int getSelectedValue(WorkerSalaryInfoActivity activity) {
        return activity.selectedValue;
    }

    /**
     * The "city" extra of the refresh_sbgjj_ui.action broadcast, kept in cityResult like the
     * same extra of the result in onActivityResult.
     */
    public static String setPendingValue(WorkerSalaryInfoActivity activity, String value) {
        activity.cityResult = value;
        return value;
    }

    public static String getCityValue(WorkerSalaryInfoActivity activity) {
        return activity.cityResult;
    }

    public static int getCurrentStep(WorkerSalaryInfoActivity activity) {
        return activity.currentStep;
    }

    /**
     * Moves the flow to the given step; loadStaffInfo and loadShenbaoStatus decide which sections
     * show from currentStep.
     */
    private void switchStep(int step) {
        currentStep = step;
    }

    public static EditText getEtCumulative(WorkerSalaryInfoActivity activity) {
        return activity.cumulativeMoneyEdit;
    }

    /**
     * The subsidy total shown on the salary form, which calculateTotal adds into the total.
     */
    public static TextView getSalaryLabelView(WorkerSalaryInfoActivity activity) {
        return activity.salaryLabelView;
    }

    public static PopupWindow getImageUpdatePopup(WorkerSalaryInfoActivity activity) {
        return activity.imageUpdatePopup;
    }

    /**
     * The pay-way picker opened from wsinfo_set_salary.
     */
    public static AlertDialog getPayWayDialog(WorkerSalaryInfoActivity activity) {
        return activity.payWayDialog;
    }

    /**
     * The adapter of the subsidy rows (type 53) made in the wsinfo_privodent_fund branch.
     */
    public static ItemAdapter getSubsidyAdapter(WorkerSalaryInfoActivity activity) {
        return activity.subsidyAdapter;
    }

    /**
     * The row list of the subsidy adapter: the company subsidies plus one blank input row.
     */
    public static List getSubsidyCompanyListCopy(WorkerSalaryInfoActivity activity) {
        return activity.subsidy_companys;
    }

    public static List<QuerySubsidy_.Subsidy> setSubsidies(WorkerSalaryInfoActivity activity, List<QuerySubsidy_.Subsidy> list) {
        activity.subsidies = list;
        return list;
    }

    public static List<QuerySubsidy_.SubsidyCompany> setCompanySubsidies(WorkerSalaryInfoActivity activity, List<QuerySubsidy_.SubsidyCompany> list) {
        activity.companySubsidies = list;
        return list;
    }

    public static Dialog getSubsidyDialog(WorkerSalaryInfoActivity activity) {
        return activity.subsidyDialog;
    }

    public static EditText getSocialSecurityInput(WorkerSalaryInfoActivity activity) {
        return activity.editSocialSecurity;
    }

    /**
     * With a probation period the probation salary (editSocialSecurity) is typed by hand and
     * drives salaryValue; otherwise the post salary does.
     */
    public static boolean isManualInput(WorkerSalaryInfoActivity activity) {
        return activity.trialEnabled;
    }

    public static AlertDialog setAlertDialog(WorkerSalaryInfoActivity activity, AlertDialog dialog) {
        activity.alertDialog = dialog;
        return dialog;
    }

    public static WorkerSalaryInfoData_.DataBean setSalaryData(WorkerSalaryInfoActivity activity, WorkerSalaryInfoData_.DataBean data) {
        // Called from the network thread in loadStaffInfo before the UI work is posted.
        activity.workerData = data;
        return data;
    }

    /**
     * The bank province picker stores the chosen name here and reads it back through
     * getSelectedProvince; the code goes to bankProvinceId, which saveEmployeeInfo sends.
     */
    public static String setLastEmployeeId(WorkerSalaryInfoActivity activity, String value) {
        activity.lastEmployeeId = value;
        return value;
    }

    public static String setBankProvinceId(WorkerSalaryInfoActivity activity, String code) {
        activity.bankProvinceId = code;
        return code;
    }

    public static String getSelectedProvince(WorkerSalaryInfoActivity activity) {
        return activity.lastEmployeeId;
    }

    public static int setSubsidyIndex(WorkerSalaryInfoActivity activity, int index) {
        activity.subsidyIndex = index;
        return index;
    }

    public static int incrementPageNumber(WorkerSalaryInfoActivity activity) {
        // Returns the page number from before the increment.
        return activity.pageNumber++;
    }

    /**
     * Remembers the tapped row of the pending work-flow list.
     */
    public static int refreshWorkerData(WorkerSalaryInfoActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    /**
     * The list behind the checker adapter that initWorkerPopup builds.
     */
    private List<WorkerInfo_> getCheckerList() {
        return workerList;
    }

    public static void handleDialogResult(WorkerSalaryInfoActivity activity, int result, AlertDialog dialog) {
        activity.handleDialogResult(result, dialog);
    }

    public static void submitLeave(WorkerSalaryInfoActivity activity, WorkerInfo_ worker, String date, String hasSalary) {
        activity.submitLeave(worker, date, hasSalary);
    }

    /**
     * Posts the post salary typed in deSalaryInput to the given path.
     */
    public static void submitPostSalary(WorkerSalaryInfoActivity activity, String postSalary, String path) {
        activity.postSalaryField(postSalary, path, "postSalary");
    }

    /**
     * Loads the employee record behind the salary record, so workerInfo is set for the leave and
     * transfer steps.
     */
    public static void submitPostSalary(WorkerSalaryInfoActivity activity, String userId, String employeeId, String enterpriseId) {
        activity.loadEmployeeInfo(userId, enterpriseId, null);
    }

    /**
     * Keeps the loaded employee. A dimission date marks the employee as leaving, which the
     * add_worker_last_sure branch of onClick checks through currentEmployeeId.
     */
    private void applyWorkerInfo(WorkerInfo_ info) {
        workerInfo = info;
        // Without a dimission time, currentEmployeeId keeps its previous value, which is empty at
        // start.
        if (!TextUtils.isEmpty(info.getDimissionTime())) {
            currentEmployeeId = info.getDimissionTime();
        }
    }

    /**
     * Posts one salary field of this salary record (fine, attendance deduction, performance bonus,
     * post salary) to its salaryservice-employee path.
     */
    private void postSalaryField(String value, String path, String key) {
        // userId is the logged-in user, and key names the single field sent, such as "fine" with
        // "120".
        Map<String, String> map = new HashMap<>();
        map.put("salaryStaffId", salaryStaffId);
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put(key, value);
        HttpUtils.postJson(this, map, "https://api.ledger.example/manager" + path, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success shows nothing; a null result or a non-zero code shows a toast.
                        if (result == null) {
                            PopWindowUtils.showServerErrorToast(WorkerSalaryInfoActivity.this);
                        } else if (result.getCode() != 0) {
                            PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "" + result.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the chosen salary state (1 normal, 2 delayed, 3 stopped, 4 no salary) for this salary
     * record; StatusResponseCallback shows the new state and closes the picker on success.
     */
    public static void submitSalaryState(WorkerSalaryInfoActivity activity, int status, AlertDialog dialog) {
        Map<String, String> map = new HashMap<>();
        // Sent with the logged-in user and the enterprise; the callback gets the code and the
        // dialog to close.
        map.put("salaryStaffId", activity.salaryStaffId);
        map.put("userId", UserPrefs.getUserId(activity));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        map.put("salaryStatus", status + "");
        HttpUtils.postJson(activity, map, "https://api.ledger.example/manager" + ApiEndpoints.updateSalaryStatusPath,
                new StatusResponseCallback(activity, status, dialog));
    }

    /**
     * Saves the subsidy rows of the subsidy popup: checked rows with a name are added, a renamed
     * existing subsidy asks for confirmation first, and an existing one is posted again only
     * with an amount.
     */
    public static void submitSubsidies(WorkerSalaryInfoActivity activity) {
        // Does nothing until the subsidy popup has built its adapter and rows.
        if (activity.subsidyAdapter == null || activity.subsidy_companys == null) {
            return;
        }
        // Typed amounts and names are keyed by row position.
        Map<Integer, String> moneyMap = activity.subsidyAdapter.getTagMap();
        Map<Integer, String> nameMap = activity.subsidyAdapter.getLabelMap();
        for (int i = 0; i < activity.subsidy_companys.size(); i++) {
            QuerySubsidy_.SubsidyCompany subsidyCompany = activity.subsidy_companys.get(i);
            String subsidyName = nameMap.get(i);
            String subsidyMoney = moneyMap.get(i);
            // A row is saved only when it is ticked and named. A new name for an existing subsidy
            // asks first; a row without a subsidy id is added; an existing row with the same name
            // is sent again only when an amount was typed.
            if (subsidyCompany.isChecked() && !TextUtils.isEmpty(subsidyName)) {
                if (!TextUtils.isEmpty(subsidyCompany.getSubsidyName()) && !subsidyCompany.getSubsidyName().equals(subsidyName)) {
                    activity.showModifySubsidyDialog(subsidyCompany, subsidyMoney, subsidyName);
                } else if (TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {
                    activity.addSubsidy(subsidyCompany, subsidyMoney, subsidyName);
                } else if (!TextUtils.isEmpty(subsidyMoney)) {
                    activity.addSubsidy(subsidyCompany, subsidyMoney, subsidyName);
                }
            }
        }
    }

    /**
     * Posts a transfer (checker, payer or payee) of one pending bill of the leaving employee. On
     * success the picker closes and the pending list is loaded again.
     */
    public static void submitJsonFor(WorkerSalaryInfoActivity activity, String json, String url) {
        HttpUtils.postLoginToken(activity, json, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(activity.logTag, "onFailure: " + e.getMessage());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showServerErrorToast(activity);
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server message shows for success and failure alike; success also
                        // closes the picker and reloads the pending list from page 1.
                        if (result == null) {
                            PopWindowUtils.showServerErrorToast(activity);
                            return;
                        }
                        PopWindowUtils.showShortToast(activity, "" + result.getMsg());
                        if (result.getCode() == 0) {
                            PopWindowUtils.dismissDialog(activity.checkDialog);
                            if (activity.workerInfo != null) {
                                activity.loadWorkFlowList(activity.workerInfo.getUserId(), activity.workerInfo.getEmployeeId(), "1");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks whether the leaving employee has salary in the leaving month: "是" submits the leave
     * with "-1", "否" with "1".
     */
    private void showConfirmDialog(String content, String name) {
        // The leave uses currentEmployeeId, the dimission time, as the date.
        confirmDialog = PopWindowUtils.showSureDialogWithCancel(this, content, "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(confirmDialog);
                submitLeave(workerInfo, currentEmployeeId, "-1");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(confirmDialog);
                submitLeave(workerInfo, currentEmployeeId, "1");
            }
        });
    }

    /**
     * Opens or closes the cumulative income and tax section that saveCumulativeInfo saves.
     */
    private void showAccumulatedPopup() {
        // Toggles the group and flips the arrow icon.
        if (cumulativeGroup.getVisibility() == View.VISIBLE) {
            cumulativeGroup.setVisibility(View.GONE);
            cumulativeTaxImg.setImageResource(R.drawable.expand_icon_up);
        } else {
            cumulativeGroup.setVisibility(View.VISIBLE);
            cumulativeTaxImg.setImageResource(R.drawable.expand_icon_down);
        }
    }

    private void openOtherStep(int fukuanOrCheck) {//0-复核人 其他-付款人
        // Payer or payee picker for the tapped pending bill. Step 2 posts a payer change and step
        // 3 a payee change, each with the chosen user as toUserId; any other step posts nothing.
        workerPopupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_worker_list);
        RecyclerView recyclerView = workerPopupLayout.findViewById(R.id.pop_choose_worker_recycler);
        fkrList = new ArrayList<>();


        // fkrList backs this adapter; loadWorkerList refills it.
        dataLoader = new ItemAdapter(fkrList, 461);
        dataLoader.setPageType(5);

        ScrollView sv = workerPopupLayout.findViewById(R.id.sv_bg);
        workerPopupLayout.setContentScrollView(sv);//本view不滚动，设置内容所在容器


        workerPopupLayout.setRecyclerView(recyclerView);

        //每行加点击
        dataLoader.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {


            @Override
            public void onItemClick2(View v, int position) {

                String courseId = fkrList.get(position).getUserId();

                BillCheckPost_ data = new BillCheckPost_();
                data.setOpUserId(UserPrefs.getUserId(WorkerSalaryInfoActivity.this));
                data.setUserId(approveUserId);
                data.setEnterpriseId(UserPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                data.setToUserId(courseId);
                data.setWorkFlowId(workFlowId);
                if (fukuanOrCheck == 2) {
                    data.setRemark(UserPrefs.getUserName(WorkerSalaryInfoActivity.this) + "操作员工" + workerInfo.getName() + " 离职处理的付款");
                    String json = new Gson().toJson(data);
                    submitJsonFor(WorkerSalaryInfoActivity.this, json, "https://api.ledger.example/voucher" + ApiEndpoints.EXCHANGE_PAYER_PATH);
                } else if (fukuanOrCheck == 3) {
                    data.setRemark(UserPrefs.getUserName(WorkerSalaryInfoActivity.this) + "操作员工" + workerInfo.getName() + " 离职处理的收款");
                    String json = new Gson().toJson(data);
                    submitJsonFor(WorkerSalaryInfoActivity.this, json, "https://api.ledger.example/voucher" + ApiEndpoints.CHANGE_PAYEE_PATH);
                }
            }
        });


        //设置适配器可能还要调用setLayoutManager，否则显示空白内容
        recyclerView.setAdapter(dataLoader);
        recyclerView.setLayoutManager(new LinearLayoutManager(WorkerSalaryInfoActivity.this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView scrolledView, int newState) {
                super.onScrollStateChanged(scrolledView, newState);
            }

            @Override
            public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                super.onScrolled(scrolledView, dx, dy);

                Log.i(logTag, "--------------------------------------");

                // The outer layout becomes scrollable again only once the list is at its top.
                if (recyclerView.canScrollVertically(1)) {//true 还能向底部滚动
                    Log.i(logTag, "direction 1: true");
                    workerPopupLayout.setScrollable(false);
                } else {
                    workerPopupLayout.setScrollable(false);
                    Log.i(logTag, "direction 1: false");
                }
                if (recyclerView.canScrollVertically(-1)) {//true 还能向顶部滚动
                    Log.i(logTag, "direction -1: true");
                } else {
                    workerPopupLayout.setScrollable(true);
                    Log.i(logTag, "direction -1: false");
                }
            }
        });
        if (workerCandidates == null) {
            workerCandidates = new ArrayList<>();
        } else {
            workerCandidates.clear();
        }
        // Step 0 lists checkers; any other step, including 2 and 3, lists payers.
        if (fukuanOrCheck == 0) {
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        //初始化
        loadWorkerList(1, 50, workerCandidates);
        checkDialog = DialogUtils.showAnimatedDraggableDialog(this, workerPopupLayout);

        workerPopupLayout.setDialog(checkDialog);
    }

    private void loadWorkerList(final int current, int size,List<WorkerInfo_> FkrList) {
        // Sends only name, enterprise and user; the page arguments are not part of the request.
        Map<String, String> param = new HashMap<>();
        param.put("name","");
        param.put("enterpriseId",UserPrefs.getEnterpriseId(this));
        param.put("userId",UserPrefs.getUserId(this));

        HttpUtils.postJsonLogin(this, param, "https://api.ledger.example/usermanager"+checkersPath,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        // The body is read as a string and parsed with Gson directly.
                        String jsonString = HttpUtils.getJsonString(response);
                        Log.d("dbgOOOO",jsonString);
                        FkrListBean finder=new Gson().fromJson(jsonString, FkrListBean.class);
                        // Only a zero code refills the list, on the UI thread, and only once the
                        // adapter exists.
                        if (finder.getCode()==0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dataLoader!=null){
                                        fkrList.clear();
                                        fkrList.addAll(finder.getData());
                                        dataLoader.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });

    }
}
