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
import app.main.core.common.base.BaseActivity2;
import app.main.core.common.util.dialog.SafeKeyboard;
import app.main.core.common.util.dialog.SafeKeyboardHelper;
import java.util.ArrayList;
import java.util.List;

public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener,
        View.OnLongClickListener, TextWatcher {
    /**
     * Request codes for activity results. They must stay distinct from each other and from any
     * other request code this activity starts, or results would be routed to the wrong branch.
     */
    public static final int REQUEST_CODE_EDIT = 49;
    public static final int REQUEST_CODE_CHOOSE = 53;
    /**
     * Relative endpoint paths. They are static and not final, so any code can reassign them for
     * every instance of this class. Read them at request time rather than caching them.
     */
    public static String postDownSignUrl = "/up/kq/money";
    public static String postDownUrl = "/salary/contract";
    public static String postDeliverTongyongUrl = "/update/jxbouns";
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
    public String salaryStaffId;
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
    public WorkerSalaryInfoData_.DataBean workerData;
    public EditText rentInput;
    public String bankCardText;
    public TextView hintView;
    public EditText loanInput;
    public String approvalId;
    public ImageView cumulativeTaxImg;
    public EditText agedInput;
    public String salaryPeriodText;
    public ImageView backImage;
    public EditText medicalInput;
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
    public String totalText;
    public TextView salaryStateView;
    public TextView ceResultText;
    public String addressText;
    public TextView enrollStatusView;
    public TextView continueEduResultText;
    public WorkerInfo_ workerInfo;
    public SafeKeyboardHelper keyboardHelper;
    public TextView rentResultText;
    public List<QuerySubsidy_.Subsidy> subsidies;
    public TextView loanResultText;
    public String approveEmployeeNo;
    public List<QuerySubsidy_.SubsidyCompany> subsidyCompanies;
    public View contentView;
    public ArrayList<ProcessingIncompleteBean> incompleteItems;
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
    public SafeKeyboardHelper filterHelper;
    public boolean isFirst;
    public EditText bonusInput;
    public SafeKeyboardHelper adapterHelper;
    public EditText pensionInput;
    public EditText allowanceInput;
    public SafeKeyboard popupKeyboard;
    public boolean noticeFillable;
    public TextView addressView;
    public SafeKeyboard safeKeyboard;
    public TextView actualSalaryText;
    public TextView nameView;
    public View sectionView;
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
    /**
     * Starts as an empty string rather than null, so string comparisons on it need no null check
     * before a code is chosen.
     */
    public String selectedCode = "";
    /**
     * Radio group ids in a fixed order: child education, continuing education, rent, loan,
     * pension, medical insurance. deductionDescriptions is indexed in the same order, so both
     * arrays must be reordered or extended together.
     */
    public int[] radioGroupIds = {R.id.ce_radiogroup, R.id.continue_edu_radiogroup, R.id.rend_radiogroup, R.id.loan_radiogroup,
            R.id.pension_radiogroup, R.id.medical_insurance_radiogroup};
    /**
     * Button ids for each group follow the order of their options on screen. An index into one of
     * these arrays is only meaningful within that group's array.
     */
    public int[] childEducationRadioIds = {R.id.ce_radiobtn_500, R.id.ce_radiobtn_1000, R.id.ce_radiobtn_1500, R.id.ce_radiobtn_2000,
            R.id.ce_radiobtn_2500};
    public int[] continueEduRadioIds = {R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int[] rentRadioIds = {R.id.rend_radiobtn_800, R.id.rend_radiobtn_1100, R.id.rend_radiobtn_1500};
    public int[] loanRadioIds = {R.id.loan_radiobtn_500, R.id.loan_radiobtn_1000};
    public int[] pensionRadioIds = {R.id.pension_rg_radiobtn_2000, R.id.pension_rg_radiobtn_input};
    /**
     * This group has a single button, so only index 0 is valid here.
     */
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
     * Boxed Double with a preset value rather than zero. Unboxing is safe until something assigns
     * null to it.
     */
    public Double focusTotal = 2100.0;
    /**
     * Boxed totals can be set to null by assignment. Arithmetic on them would then throw
     * NullPointerException.
     */
    public Double totalAmount = 0.0;
    /**
     * Starts at 1, not 0, so a count read before any user change is one.
     */
    public int childCount = 1;
    public int pageCounter = 1;
    public int radioIndex = 0;
    public int selectedPosition = 0;
    /**
     * The empty string marks that no employee is selected yet. Comparing currentEmployeeId with
     * lastEmployeeId detects a change of employee.
     */
    public String currentEmployeeId = "";
    public String lastEmployeeId = "";
    public String currentKey = "";
    /**
     * Relative path, to be joined to a base address by the caller.
     */
    public String checkersPath = "/employee/getEnterpriseEmployeeCheckers";

    // Static accessors for this activity's state and private methods

    public static EditText getIdCardInput(WorkerSalaryInfoActivity activity) {
        return activity.idCardInput;
    }

    public static PopupWindow getCheckerPopup(WorkerSalaryInfoActivity activity) {
        return activity.checkerPopup;
    }

    /**
     * Delegates to the instance method on the given activity. It runs on whatever thread calls it,
     * so view updates must be invoked from the UI thread.
     */
    public static void callUpdateSalaryViews(WorkerSalaryInfoActivity activity) {
        activity.updateSalaryViews();
    }

    public static int getSelectedPosition(WorkerSalaryInfoActivity activity) {
        return activity.selectedPosition;
    }

    /**
     * Defaults to false until the job time has been evaluated.
     */
    public static boolean getJobTimeIsBeforeThisMonth(WorkerSalaryInfoActivity activity) {
        return activity.jobTimeIsBeforeThisMonth;
    }

    /**
     * Returns the counter's value from before the increment, so the first call returns 1 and
     * leaves pageCounter at 2. Callers that need the new value must add one themselves.
     */
    public static int incrementPageCounter(WorkerSalaryInfoActivity activity) {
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

    /**
     * Returns the raw List type, so callers get no element type checking and must cast to
     * WorkerInfo_ themselves.
     */
    public static List getWorkerList(WorkerSalaryInfoActivity activity) {
        return activity.workerList;
    }

    public static TextView getHouseRentView(WorkerSalaryInfoActivity activity) {
        return activity.houseRentView;
    }

    public static VerticalScrollConstrainLayout getWorkerPopupLayout(WorkerSalaryInfoActivity activity) {
        return activity.workerPopupLayout;
    }

    public static String getRemarkText(WorkerSalaryInfoActivity activity) {
        return activity.remarkText;
    }

    /**
     * Raw List of JsonBean entries. May be null until the activity fills it.
     */
    public static List getCityList(WorkerSalaryInfoActivity activity) {
        return activity.cityList;
    }

    public static TextView getCityView(WorkerSalaryInfoActivity activity) {
        return activity.cityView;
    }

    /**
     * Triggers loading for the given activity. It is exposed statically so that callbacks outside
     * the class can reload after a change.
     */
    public static void callLoadSalaryInfo(WorkerSalaryInfoActivity activity) {
        activity.loadSalaryInfo();
    }

    public static SafeKeyboardHelper getFilterHelper(WorkerSalaryInfoActivity activity) {
        return activity.filterHelper;
    }

    public static AlertDialog getAlertDialog(WorkerSalaryInfoActivity activity) {
        return activity.alertDialog;
    }

    /**
     * Runs the activity's submit routine on behalf of external listeners, such as dialog buttons.
     */
    public static void callSubmitSalaryInfo(WorkerSalaryInfoActivity activity) {
        activity.submitSalaryInfo();
    }

    public static AlertDialog getApprovalDialog(WorkerSalaryInfoActivity activity) {
        return activity.approvalDialog;
    }

    public static Dialog getDialog(WorkerSalaryInfoActivity activity) {
        return activity.dialog;
    }

    public static SafeKeyboardHelper getAdapterHelper(WorkerSalaryInfoActivity activity) {
        return activity.adapterHelper;
    }

    /**
     * Raw List holding QuerySubsidy_.Subsidy elements. Callers must cast.
     */
    public static List getSubsidies(WorkerSalaryInfoActivity activity) {
        return activity.subsidies;
    }

    /**
     * subsidyCompanies and companySubsidies are separate fields of the same element type. Return
     * the one the caller actually means.
     */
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

    /**
     * editMode is an int left at its default 0 until assigned, so 0 is the mode before any setup.
     */
    public static int getEditMode(WorkerSalaryInfoActivity activity) {
        return activity.editMode;
    }

    public static String getStaffId(WorkerSalaryInfoActivity activity) {
        return activity.staffId;
    }

    public static void callShowCheckerPopup(WorkerSalaryInfoActivity activity) {
        activity.showCheckerPopup();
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

    /**
     * May be null until a year and month have been chosen.
     */
    public static String getYearMonth(WorkerSalaryInfoActivity activity) {
        return activity.yearMonth;
    }
}
