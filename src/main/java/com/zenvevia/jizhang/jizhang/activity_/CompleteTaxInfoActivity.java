/*
 * Screen where a manager completes one staff member's tax and payroll record, identified by the
 * salaryStaffId extra. On each resume it posts a query for the record and keeps the parsed result
 * in salaryInfo. bindSalaryInfo then fills the views and the deduction-code fields from it, and
 * most dialogs and pickers edit those views or the salaryInfo data bean in place. Bonus amounts
 * and subsidies are posted by their own dialogs at once. The main save button copies the views
 * back into the bean, posts it as JSON and closes the screen on success. A text watcher on the
 * cumulative fields recomputes the taxable amount and the tax as the user types.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BonusData_;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SearchBankData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.AccountDict;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.PickerUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.SoftInputShelter;
import app.util.TextViewUtils;
import app.util.WheelDialogUtils;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 完善员工信息
 */
public class CompleteTaxInfoActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnLongClickListener {
    /**
     * Page number sent with each bank-name search; it starts at 1 and nothing in this class
     * advances it, so every search asks for the first page.
     */
    private int pageIndex = 1;
    private String TAG = "tax_CompleteTaxInfoActivity";

    private static final int LAST_TAB_INDEX = 4;

    private TextView bonusView;
    private TextView subsidyView;
    private View cumulativeGroup;
    private boolean normalWorker;
    /**
     * Confirmation shown by the save button when jobTime is empty; its confirm button still goes
     * through saveEmployeeInfo, which then stops on the missing date.
     */
    private AlertDialog leijiDialog;

    /**
     * Address of the bank row last picked in the branch search; that text becomes the bank name
     * label that saveEmployeeInfo reads.
     */
    private String bankAddress;

    /**
     * The views below are looked up in bindSalaryInfo, not in initViews, so they stay null until
     * the first record has been bound. Their click listeners are also set there, which keeps the
     * matching onClick cases from running before a record is shown.
     */
    private TextView joinDateView;
    private TextView contractTypeView;
    private TextView identifyView;
    private TextView residenceView;
    private TextView hukouView;
    private EditText idCardEdit;
    private EditText bankCardEdit;

    /**
     * Selected option per special deduction, as a 1-based index into the matching CheckBox id
     * array (for rendRadioIds: 1 = the 800 box, 2 = 1100, 3 = 1500), or -1 once cleared.
     * bindSalaryInfo loads them from the record, selectRadio changes them, and saveEmployeeInfo
     * sends them back.
     */
    private int childDeduction;
    private int teachDeduction;
    private int houseRentDeduction;
    private int housingLoanDeduction;
    private int elderDeduction;
    private int healthDeduction;

    private AlertDialog spareDialogA;
    private AlertDialog spareDialogB;
    private AlertDialog spareDialogC;

    /**
     * Identity dialog views, looked up again each time the dialog opens; the radio buttons follow
     * the order of identityCheckIds and of identity codes 1 to 6.
     */
    private RadioGroup identityGroup;
    private RadioButton workerRadio, bossRadio, internRadio, insuranceRadio, securitiesRadio, otherRadio;
    /**
     * Label written into identifyView. saveEmployeeInfo turns that label back into the identity
     * code, so the label on screen is what gets saved.
     */
    private String identityName;
    /**
     * Text of the stake field; saveEmployeeInfo copies it into the bean only when it is non-null,
     * that is after the identity dialog has set it.
     */
    private String stakeIn;

    private TextView socialFundView;
    private TextView bankNameView;
    private ItemAdapter bankAdapter;
    /**
     * Backs bankAdapter; searchBank replaces its contents in place so the adapter keeps pointing
     * at the same list instance.
     */
    private List<SearchBankData_.SearchBank_> searchBanks;

    private AlertDialog branchBankDialog;
    private VerticalScrollConstrainLayout branchBankLayout;


    private EditText stakeInEdit;
    private AlertDialog identifyDialog;
    private VerticalScrollConstrainLayout identifyLayout;
    private AlertDialog internTipsDialog;

    private EditText salaryEdit;
    private Dialog subsidyDialog;

    /**
     * Set true in onResume and false at the end of every click that onClick handles.
     */
    private boolean clickable;

    /**
     * Code chosen in the open deduction popup, as a string: empty when the popup opens with
     * nothing stored, a 1-based option index, "-1" when cleared, or, for the elder-care input
     * option, the typed amount. The popup's post button refuses to continue while it is empty.
     */
    private String deductionCode;
    /**
     * Identity CheckBox ids in code order: index 0 is code 1 through index 5 for code 6, the same
     * mapping the identity radio listener applies.
     */
    private int[] identityCheckIds = {R.id.pop_w_identify_worker_check,
            R.id.pop_w_identify_boss_check,
            R.id.pop_w_identify_intern_check,
            R.id.pop_w_identify_baoxian_check,
            R.id.pop_w_identify_zhengquan_check,
            R.id.pop_w_identify_other_check};

    private AlertDialog modifyBonusDialog;
    /**
     * Help texts for the six special deductions, indexed by the popup key used in
     * showPersonalTaxPopup: 0 child education, 1 continuing education, 2 house rent, 3 housing
     * loan, 4 elder care, 5 medical, the same order as radioGroupIds.
     */
    private String[] tipTexts = {"纳税人的子女处于学前教育阶段或者接受全日制学历教育的相关支出，按照每个子女每月1000元的标准定额扣除。\n" +
            "\n" +
            "子女年满3岁至小学前处于学前教育阶段。学历教育包括义务教育（小学、初中教育）、高中阶段教育（普通高中、中等职业、技工教育）、高等教育（大学专科、大学本科、硕士研究生、博士研究生教育）。\n" +
            "\n" +
            "父母可以选择由其中一方按扣除标准的100%扣除，也可以选择由双方分别按扣除标准的50%扣除，具体扣除方式在一个纳税年度内不能变更。"
            , "纳税人在中国境内接受学历（学位）继续教育的支出，在学历（学位）教育期间按照每月400元定额扣除。" +
            "同一学历（学位）继续教育的扣除期限不能超过48个月。纳税人接受技能人员职业资格继续教育、专业技术人员职业资格继续教育的支出，在取得相关证书的当年，按照3600元定额扣除。" +
            "\n" +
            "\n" +
            "个人接受本科及以下学历（学位）继续教育，符合规定扣除条件的，可以选择由其父母扣除也可以选择由本人扣除。",
            "纳税人在主要工作城市没有自有住房而发生的住房租金支出，可以按照以下标准定额扣除：\n" +
                    "\n" +
                    "（一）直辖市、省会（首府）城市、计划单列市以及国务院确定的其他城市，扣除标准为每月1500元。\n" +
                    "\n" +
                    "（二）除第一项所列城市以外，市辖区户籍人口超过100万的城市，扣除标准为每月1100元；市辖区户籍人口不超过100万（含）的城市，扣除标准为每月800元。",
            "纳税人本人或配偶单独或共同使用商业银行或住房公积金个人住房贷款为本人或其配偶购买中国境内住房，发生的首套住房贷款利息支出，在实际发生贷款利息的年度，按照每月1000元标准定额扣除，扣除期限最长不超过240个月。纳税人只能享受一次首套住房贷款的利息扣除。",
            "纳税人赡养一位及以上被赡养人的赡养支出，统一按照以下标准定额扣除：\n" +
                    "\n" +
                    "（一）纳税人为独生子女的，按照每月2000元的标准定额扣除\n" +
                    "\n" +
                    "（二）纳税人为非独生子女的，由其与兄弟姐妹分摊每月2000元的扣除额度，每人分摊的额度不能超过每月1000元。可以由赡养人均摊或约定分摊，也可以由被赡养人指定分摊。约定或指定分摊的须签订书面分摊协议，指定分摊优先于约定分摊。具体分摊方式和额度在一个纳税年度内不能变更。\n" +
                    "\n" +
                    "被赡养人是指年满60岁（含）的父母，以及子女均已去世的年满60岁的祖父母、外祖父母。",
            "在一个纳税年度的，纳税人发生的与基本医保相关的医药费用，扣除医保报销后个人负担（指医保目录范围内的自付部分）累计超过15000元的部分，由纳税人在办理年度汇算清缴时，在80000元限额内据实扣除。\n" +
                    "\n" +
                    "纳税人发生的医药费用支出可以选择由本人或其配偶扣除；未成年子女发生的医药费用支出可以选择由其父母一方扣除。"};

    /**
     * Amount typed for the elder-care option that has an input field; it starts as "0" and
     * saveEmployeeInfo sends it whenever it is non-empty.
     */
    private String oldAve = "0";
    private AlertDialog longClickDialog;
    /**
     * Job start date taken from the loaded record; saveEmployeeInfo refuses to post while it is
     * empty.
     */
    private String jobTime;
    /**
     * Deduction popup currently open, if any; onKeyDown lets the back key close it before the
     * screen itself is left.
     */
    private PopupWindow popupWindow;
    private View personalTaxBtn;

    /**
     * Residence chosen in the region picker during this visit. saveEmployeeInfo writes these to
     * the bean only when province is non-null, so an untouched residence keeps the loaded values.
     */
    private String province;
    private String city;
    private String area;
    private String provinceId;
    private String cityId;
    private String areaId;
    private AlertDialog regionPickerDialog;


    /**
     * Option group shown for each popup key, in the same order as tipTexts; showPersonalTaxPopup
     * makes only the group for its key visible.
     */
    private int[] radioGroupIds = {R.id.ce_radiogroup, R.id.continue_edu_radiogroup, R.id.rend_radiogroup,
            R.id.loan_radiogroup, R.id.pension_radiogroup, R.id.medical_insurance_radiogroup};
    /**
     * Each option array lists CheckBox ids so that index + 1 is the code stored in the matching
     * deduction field; showPersonalTaxPopup checks the box at index code - 1 for a stored code.
     */
    private int[] ceRadioIds = {R.id.ce_radiobtn_500, R.id.ce_radiobtn_1000};
    private int[] continueEduRadioIds = {R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    private int[] rendRadioIds = {R.id.rend_radiobtn_800, R.id.rend_radiobtn_1100, R.id.rend_radiobtn_1500};
    private int[] loanRadioIds = {R.id.loan_radiobtn_500, R.id.loan_radiobtn_1000};
    private int[] pensionRadioIds = {R.id.pension_rg_radiobtn_2000, R.id.pension_rg_radiobtn_input};
    private int[] medicalRadioIds = {R.id.medical_insurance_radiobtn_15};
    private String pensionInput = "";
    /**
     * Amount typed in the medical popup; it must be non-empty before that popup shows it on the
     * row, and it is sent on save.
     */
    private String healthAmt;
    private InterceptTouchConstrainLayout ctiContainer;
    private TextView medicalView;
    private TextView olderView;
    private TextView houseLoanView;
    private TextView houseRentView;
    private TextView continueEduView;
    private TextView educationView;
    private View specialTaxContainer;
    private ImageView privateTaxImg;
    private ImageView cumulativeTaxImg;
    private AlertDialog modifySubsidyDialog;
    private View modifySubsidyView;
    private CircleTextImage avatarImg;
    private TextView userNameView;
    private TextView salaryStatusView;
    private RecyclerView subsidyRecycler;
    private List<QuerySubsidy_.SubsidyCompany> subsidyCompanies;
    private List<QuerySubsidy_.Subsidy> subsidies;
    private ItemAdapter subsidyAdapter;
    private SafeKeyboardHelper keyboard;
    /**
     * Rows shown in the subsidy dialog: the enterprise's subsidy types plus one blank row at the
     * end for adding a new subsidy. Row positions key the adapter's name and amount maps that
     * saveSubsidyChanges reads.
     */
    private List<QuerySubsidy_.SubsidyCompany> subsidyCompanyList;
    /**
     * Last parsed record, replaced on every load. The dialogs read and edit its data bean
     * directly, so they rely on a load having succeeded.
     */
    private WorkerSalaryInfoData_ salaryInfo;
    private SafeKeyboardHelper bonusKeyboard;

    /**
     * Staff key from the launching intent, sent with the record, subsidy and bonus requests and
     * passed on to the social funds screen.
     */
    private String salaryStaffId;
    /**
     * City returned by the social funds screen; while it is set, a reload does not overwrite the
     * social fund label with "是".
     */
    private String selectedCity;
    /**
     * Region picker data filled on a background thread by initData: cities.get(p) holds the city
     * names of province p and areas.get(p).get(c) the area names of city c.
     */
    private ArrayList<ArrayList<String>> cities;
    private ArrayList<ArrayList<ArrayList<String>>> areas;
    private List<JsonBean> provinces;
    private View cumulativeTaxContainer;
    private InterceptTouchConstrainLayout personalTaxLayout;
    private View taxPostInfoContainer;
    /**
     * Contract type names, built once from AccountDict.contractTypes the first time the picker
     * opens.
     */
    private List<String> taxRecordItems;
    private EditText cumulativeSalaryEdit;
    private EditText cumulativeThresholdEdit;
    private EditText cumulativeSbgjjEdit;
    private EditText cumulativeChildEdit;
    private EditText cumulativeContinueEduEdit;
    private EditText cumulativeRentEdit;
    private EditText cumulativeLoanEdit;
    private EditText cumulativeAgedEdit;
    private TextView cumulativeAddTaxView;
    private TextView cumulativeTaxView;
    private List<String> hukouTypes;
    /**
     * Household type code derived from hukouView's label by AccountDict.regionCodeByName, both
     * when opening the social funds screen and on save.
     */
    private int hukouType;

    /**
     * Plays the slide-out animation on every exit, including the finish after a successful save.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Only the result code is checked: any result with code 100 and data sets selectedCity from
     * its "city" extra, whatever the request code. The social funds screen is started with request
     * code 200.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null) {
            selectedCity = data.getExtras().getString("city");
            TextViewUtils.setTextNonEmpty(socialFundView,selectedCity);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks arriving before ClickThrottle2's delay has elapsed are dropped entirely,
        // including dialog buttons routed to this listener.
        if (!ClickThrottle2.isDelayElapsed())
            return;
        // The system keyboard is hidden before any case runs, so the dialogs opened below start
        // without it.
        PopWindowUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.pop_cti_back:
                finish();
                break;
            // The cumulative toggle shows or hides the cumulative container and the
            // special-deduction container together, and only its own arrow icon changes.
            case R.id.pop_cti_salaryinfo_culmulate_btn:
                if (cumulativeTaxContainer.getVisibility() == View.VISIBLE) {
                    cumulativeTaxContainer.setVisibility(View.GONE);
                    specialTaxContainer.setVisibility(View.GONE);
                    cumulativeTaxImg.setImageResource(R.drawable.expand_icon_up);
                } else {
                    cumulativeTaxContainer.setVisibility(View.VISIBLE);
                    specialTaxContainer.setVisibility(View.VISIBLE);
                    cumulativeTaxImg.setImageResource(R.drawable.expand_icon_down);
                }
                break;
            case R.id.pop_cti_private_tax_btn:
                //专项扣除
                if (specialTaxContainer.getVisibility() == View.VISIBLE) {
                    specialTaxContainer.setVisibility(View.GONE);
                    privateTaxImg.setImageResource(R.drawable.expand_icon_up);
                } else {
                    specialTaxContainer.setVisibility(View.VISIBLE);
                    privateTaxImg.setImageResource(R.drawable.expand_icon_down);
                }
                break;
            case R.id.wsinfo_minus_salary:
                //点击修改补发明细
                EditText quarterEdit, yearEdit, breakEdit, otherEdit;
                // A fresh bonus layout and keyboard are built on every open. The four fields start
                // from salaryInfo's stored amounts, which postBonusUpdate keeps current after each
                // accepted save.
                View modifyBonusLayout = PopWindowUtils.inflateLayout(this, R.layout.pop_modify_bonus);
                quarterEdit = modifyBonusLayout.findViewById(R.id.pop_mb_quarter_edit);
                yearEdit = modifyBonusLayout.findViewById(R.id.pop_mb_year_edit);
                breakEdit = modifyBonusLayout.findViewById(R.id.pop_mb_break_edit);
                otherEdit = modifyBonusLayout.findViewById(R.id.pop_mb_other_edit);


                TextViewUtils.setEditTextIfNonZero(quarterEdit, salaryInfo.getData().getBouns());
                TextViewUtils.setEditTextIfNonZero(yearEdit, salaryInfo.getData().getEndBouns());
                TextViewUtils.setEditTextIfNonZero(breakEdit, salaryInfo.getData().getCompensation());
                TextViewUtils.setEditTextIfNonZero(otherEdit, salaryInfo.getData().getOtherSubsidyBouns());

                View modifyBonusContainer = modifyBonusLayout.findViewById(R.id.modify_bonus_container);
                modifyBonusLayout.findViewById(R.id.pop_modify_bonus_otherarea);
                LinearLayout keyboardPlace = modifyBonusLayout.findViewById(R.id.modify_bonus_keyboardPlace);
                // The custom keyboard serves the four amount fields; its done key only hides it,
                // and saving happens through the save button.
                bonusKeyboard = new SafeKeyboardHelper(this, keyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, modifyBonusLayout, modifyBonusContainer, new SafeKeyboardHelper.KeyListener() {
                    @Override
                    public void onKey(int primaryCode) {
                        if (primaryCode == SafeKeyboard.KEYCODE_DONE) {
                            bonusKeyboard.hide();
                        }
                    }
                });
                bonusKeyboard.bindEditText(quarterEdit);
                bonusKeyboard.bindEditText(yearEdit);
                bonusKeyboard.bindEditText(breakEdit);
                bonusKeyboard.bindEditText(otherEdit);

                modifyBonusDialog = PopWindowUtils.showDraggableDialog(this, modifyBonusLayout);
                View pop_mb_save = modifyBonusLayout.findViewById(R.id.pop_mb_save);
                SoftInputShelter.keepViewVisible(modifyBonusLayout, modifyBonusLayout);
                pop_mb_save.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Empty fields are sent as "0" because the success handler parses all four
                        // as numbers.
                        String quarter = quarterEdit.getText().toString();
                        if (TextUtils.isEmpty(quarter))
                            quarter = "0";
                        String year = yearEdit.getText().toString();
                        if (TextUtils.isEmpty(year))
                            year = "0";
                        String monthBreak = breakEdit.getText().toString();
                        if (TextUtils.isEmpty(monthBreak))
                            monthBreak = "0";
                        String other = otherEdit.getText().toString();
                        if (TextUtils.isEmpty(other))
                            other = "0";
                        postBonusUpdate(quarter, year, monthBreak, other, modifyBonusDialog);
                    }
                });
                break;
            case R.id.wsinfo_privodent_fund:
                //补助金点击
                VerticalScrollConstrainLayout subsidyLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_personal_subsidy);
                subsidyLayout.findViewById(R.id.pop_ps_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving is started before the dismiss; the posts run asynchronously, and
                        // each successful one also reloads the record.
                        saveSubsidyChanges();
                        PopWindowUtils.dismissDialog(subsidyDialog);
                    }
                });
                LinearLayout subsidyKeyboardPlace = subsidyLayout.findViewById(R.id.keyboardPlace);
                subsidyRecycler = subsidyLayout.findViewById(R.id.pop_ps_recycler);


                // keyboard is a field shared with the identity dialog and reassigned here; the
                // listener hides whichever helper the field holds when done is pressed.
                keyboard = new SafeKeyboardHelper(this, subsidyKeyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, subsidyLayout, subsidyLayout, new SafeKeyboardHelper.KeyListener() {

                    @Override
                    public void onKey(int primaryCode) {
                        if (primaryCode == SafeKeyboard.KEYCODE_DONE) {
                            keyboard.hide();
                        }
                    }
                });
                loadSubsidies(subsidyLayout, keyboard);


                final View see_or_hide_subbtn = subsidyLayout.findViewById(R.id.pop_ps_save);
                SoftInputShelter.keepViewVisible(subsidyLayout, see_or_hide_subbtn);
                subsidyDialog = DialogUtils.showDraggableDialogAdjust(this, subsidyLayout);
                subsidyLayout.setDialog(subsidyDialog);
                subsidyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadSalaryInfo();
                    }
                });

                break;
            case R.id.add_byhand_last_sbgjj:
                //点击社保地区
                hukouType = AccountDict.regionCodeByName(hukouView.getText().toString());
                Intent intent = new Intent(this, SocialFundsActivity.class);
                intent.putExtra("salaryStaffId", salaryStaffId);
                intent.putExtra("hukou", hukouType);
                // onActivityResult picks the city out of the result this screen returns with code
                // 100.
                startActivityForResult(intent, 200);

                break;
            case R.id.add_byhand_agreement_type:

                showTaxRecordPicker();
                break;
            case R.id.pop_w_identify_cancel:
                PopWindowUtils.dismissAlertDialog(identifyDialog);
                break;
            case R.id.add_byhand_identify:
                // The stored identity code preselects a radio button before the change listener is
                // attached, so that preselection neither closes the dialog nor changes
                // identityName.
                identifyLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_worker_identify);

                workerRadio = identifyLayout.findViewById(R.id.pop_w_identify_worker_check);
                bossRadio = identifyLayout.findViewById(R.id.pop_w_identify_boss_check);
                internRadio = identifyLayout.findViewById(R.id.pop_w_identify_intern_check);
                insuranceRadio = identifyLayout.findViewById(R.id.pop_w_identify_baoxian_check);
                securitiesRadio = identifyLayout.findViewById(R.id.pop_w_identify_zhengquan_check);
                otherRadio = identifyLayout.findViewById(R.id.pop_w_identify_other_check);

                LinearLayout identifyKeyboardPlace = identifyLayout.findViewById(R.id.keyboardPlace);
                View identifyButtons = identifyLayout.findViewById(R.id.wi_btn_container);
                stakeInEdit = identifyLayout.findViewById(R.id.pop_w_identify_money);
                // The stake field starts from the stored stake, and the safe keyboard's done key
                // is what confirms a shareholder choice.
                TextViewUtils.setEditTextIfNonZero(stakeInEdit, salaryInfo.getData().getStakeIn());
                keyboard = new SafeKeyboardHelper(this, identifyKeyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, identifyLayout, identifyButtons, new SafeKeyboardHelper.KeyListener() {
                    @Override
                    public void onKey(int primaryCode) {
                        // Done confirms the shareholder identity: it hides the keyboard, closes
                        // the dialog, stores the typed stake in both stakeIn and the bean, and
                        // shows the "股东" label.
                        if (primaryCode == SafeKeyboard.KEYCODE_DONE) {
                            keyboard.hide();
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                            identityName = "股东";
                            stakeIn = stakeInEdit.getText().toString();
                            salaryInfo.getData().setStakeIn(stakeIn);
                            TextViewUtils.setTextNonEmpty(identifyView, identityName);
                        }
                    }
                });
                keyboard.bindEditText(stakeInEdit);

                // Tapping a row checks its radio button, which fires the group listener below when
                // the button was not already checked.
                identifyLayout.findViewById(R.id.pop_w_identify_boss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        bossRadio.setChecked(true);
                    }
                });

                if (salaryInfo.getData().getIdentity() == 1) {
                    workerRadio.setChecked(true);
                } else if (salaryInfo.getData().getIdentity() == 2) {
                    bossRadio.setChecked(true);
                } else if (salaryInfo.getData().getIdentity() == 3) {
                    internRadio.setChecked(true);
                } else if (salaryInfo.getData().getIdentity() == 4) {
                    insuranceRadio.setChecked(true);
                } else if (salaryInfo.getData().getIdentity() == 5) {
                    securitiesRadio.setChecked(true);
                } else if (salaryInfo.getData().getIdentity() == 6) {
                    otherRadio.setChecked(true);
                }

                identityGroup = identifyLayout.findViewById(R.id.wi_radiogroup);
                // Codes 1, 4, 5 and 6 set the identity, pick a label and close the dialog at once.
                // Code 2 only focuses the stake field and leaves the dialog open for the done key.
                // Code 3 opens a tips dialog and returns early, so its label is set by that
                // dialog's buttons.
                identityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        if (checkedId == R.id.pop_w_identify_worker_check) {
                            salaryInfo.getData().setIdentity(1);
                            identityName = "普通员工";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                            salaryInfo.getData().setIdentity(1);
                        } else if (checkedId == R.id.pop_w_identify_boss_check) {
                            salaryInfo.getData().setIdentity(2);
                            stakeInEdit.requestFocus();
                            stakeInEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                                    return false;
                                }
                            });
                        } else if (checkedId == R.id.pop_w_identify_intern_check) {
                            // Both buttons of the tips dialog apply the intern identity, set its
                            // label and close both dialogs.
                            View internTipsView = PopWindowUtils.inflateLayout(CompleteTaxInfoActivity.this, R.layout.pop_intern_tips);
                            internTipsView.findViewById(R.id.pop_complete_worker_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    salaryInfo.getData().setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(internTipsDialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                    identityName = "应届实习生(全日制学历教育)";
                                    TextViewUtils.setTextNonEmpty(identifyView, identityName);
                                }
                            });
                            internTipsView.findViewById(R.id.pop_complete_worker_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    identityName = "应届实习生(全日制学历教育)";
                                    TextViewUtils.setTextNonEmpty(identifyView, identityName);
                                    salaryInfo.getData().setIdentity(3);
                                    PopWindowUtils.dismissAlertDialog(internTipsDialog);
                                    PopWindowUtils.dismissAlertDialog(identifyDialog);
                                }
                            });
                            internTipsDialog = DialogUtils.showSizedDialog(CompleteTaxInfoActivity.this, internTipsView, R.dimen.x270, R.dimen.x270);
                            return;

                        } else if (checkedId == R.id.pop_w_identify_baoxian_check) {
                            salaryInfo.getData().setIdentity(4);
                            identityName = "保险营销员";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);

                        } else if (checkedId == R.id.pop_w_identify_zhengquan_check) {
                            salaryInfo.getData().setIdentity(5);
                            identityName = "证券经纪人";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        } else if (checkedId == R.id.pop_w_identify_other_check) {
                            salaryInfo.getData().setIdentity(6);
                            identityName = "其他";
                            PopWindowUtils.dismissAlertDialog(identifyDialog);
                        }
                        // The shareholder branch does not change identityName, so the label is
                        // rewritten with its previous value until done is pressed.
                        stakeIn = stakeInEdit.getText().toString();
                        TextViewUtils.setTextNonEmpty(identifyView, identityName);
                    }
                });


                identifyLayout.findViewById(R.id.pop_w_identify_other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        otherRadio.setChecked(true);
                    }
                });
                identifyLayout.findViewById(R.id.pop_w_identify_zhengquan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        securitiesRadio.setChecked(true);
                    }
                });
                identifyLayout.findViewById(R.id.pop_w_identify_baoxian).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        insuranceRadio.setChecked(true);
                    }
                });
                // The worker row sets identityName before checking its button; when that button
                // was not already checked, the listener it fires overwrites the name with its own
                // label.
                identifyLayout.findViewById(R.id.pop_w_identify_item_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        identityName = "员工";
                        workerRadio.setChecked(true);
                    }
                });

                identifyLayout.findViewById(R.id.pop_w_identify_save).setOnClickListener(this);
                identifyLayout.findViewById(R.id.pop_w_identify_cancel).setOnClickListener(this);


                identifyLayout.findViewById(R.id.pop_w_identify_intern).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        internRadio.setChecked(true);
                    }
                });

                // Focusing the stake field selects the shareholder identity, so typing an amount
                // implies that choice.
                stakeInEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            bossRadio.setChecked(true);
                        }
                    }
                });


                SoftInputShelter.keepViewVisible(identifyLayout, stakeInEdit);
                identifyDialog = PopWindowUtils.showDraggableDialog(this, identifyLayout);
                identifyLayout.setDialog(identifyDialog);
                break;
            case R.id.add_byhand_last_bank_name:
                // The picked or typed branch name is written to bankNameView, which
                // saveEmployeeInfo reads as the bank name.
                showBranchBankPicker(bankNameView);
                break;
            case R.id.add_byhand_last_education:
                // Each deduction row opens the shared popup with its key into tipTexts,
                // radioGroupIds and the option arrays, plus the popup title.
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
            case R.id.add_byhand_hukou:
                //设置户口属性
                showHukouPicker();
                break;
            case R.id.add_byhand_huji:
                // provinces is null when no staff id was given and empty until the background load
                // has filled it; in both cases a toast is shown instead of the picker.
                if (provinces == null || provinces.size() == 0) {
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                regionPickerDialog=
                PickerUtils.showCityPickerDefault(this, provinces, cities, areas, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        // The three option indices select into the parallel name lists for the
                        // label and into the nested JsonBean tree for the codes kept for saving.
                        province = provinces.get(option1).getPickerViewText();
                        city = cities.get(option1).get(option2);
                        area = areas.get(option1).get(option2).get(option3);

                        provinceId = provinces.get(option1).getCode();
                        cityId = provinces.get(option1).getCity().get(option2).getCode();
                        areaId = provinces.get(option1).getCity().get(option2).getArea().get(option3).getCode();

                        TextViewUtils.setTextNonEmpty(residenceView, province + "-" + city + "-" + area);
                        PopWindowUtils.dismissAlertDialog(regionPickerDialog);
                    }
                });
                break;
            case R.id.add_byhand_join_date:
                // Years offered run from 60 years before the current year up to the current year;
                // only the year and month of the pick are shown, joined as year-month.
                new WheelDialogUtils().showYearMonthDayPicker
                        (this, DateUtils.getCurrentYear() - 60, DateUtils.getCurrentYear(), true, true, true,
                                new WheelDialogUtils.DateSelectListener() {
                                    @Override
                                    public void onDateSelected(String year, String month, String day) {
                                        String date = year + "-" + month;
                                        TextViewUtils.setTextNonEmpty(joinDateView, date);
                                    }
                                });
                break;

            case R.id.add_worker_last_sure:
                //没有入职日期时先弹出累计提示，否则直接保存
                if (TextUtils.isEmpty(jobTime)) {
                    View leijiView = PopWindowUtils.inflateLayout(this, R.layout.pop_leiji);
                    leijiView.findViewById(R.id.leiji_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming still goes through saveEmployeeInfo, which shows the
                            // missing-date toast and returns without posting when jobTime is
                            // empty.
                            saveEmployeeInfo();
                            PopWindowUtils.dismissAlertDialog(leijiDialog);
                        }
                    });
                    leijiView.findViewById(R.id.leiji_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PopWindowUtils.dismissAlertDialog(leijiDialog);
                        }
                    });
                    leijiDialog = PopWindowUtils.showCenterDialogFixed(this, leijiView);
                } else {
                    saveEmployeeInfo();
                }
                break;
            default:
                break;
        }
        clickable = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The staff name only builds the title; the staff id is read before initData, which skips
        // the region load when it is empty.
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        salaryStaffId = getIntent().getStringExtra("salaryStaffId");
        normalWorker = getIntent().getBooleanExtra("normal_worker", false);
        if (normalWorker) {
            setContentView(R.layout.pop_complete_tax_info2);
        } else {
            setContentView(R.layout.pop_complete_tax_info2);
        }
        // initData starts the region data load and initViews wires the views that do not depend on
        // the record; the record itself loads in onResume.
        initData();
        TextView userNameView = findViewById(R.id.pop_cti_top);
        userNameView.setText(name + "个税信息");
        initViews();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first tries to close an open deduction popup, and the key is consumed only when
        // that attempt reports success.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopWindowUtils.dismissPopupChecked(popupWindow))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the scroll area vibrates and opens the salary status menu; returning
        // false reports the long press as not consumed.
        showSalaryLongClickMenu();
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputes on every edit of any of the eight cumulative fields. Each field's text goes
        // through defaultZero and is then parsed as a BigDecimal, so text that is not a number
        // throws here.
        String salaryAdd = TextViewUtils.defaultZero(cumulativeSalaryEdit.getText().toString());
        String minus = TextViewUtils.defaultZero(cumulativeThresholdEdit.getText().toString());
        String sbgjj = TextViewUtils.defaultZero(cumulativeSbgjjEdit.getText().toString());
        String edu = TextViewUtils.defaultZero(cumulativeChildEdit.getText().toString());
        String contEdu = TextViewUtils.defaultZero(cumulativeContinueEduEdit.getText().toString());
        String rend = TextViewUtils.defaultZero(cumulativeRentEdit.getText().toString());
        String loan = TextViewUtils.defaultZero(cumulativeLoanEdit.getText().toString());
        String aged = TextViewUtils.defaultZero(cumulativeAgedEdit.getText().toString());

        BigDecimal salaryAddAmount = new BigDecimal(salaryAdd);
        BigDecimal minusAmount = new BigDecimal(minus);
        BigDecimal sbgjjAmount = new BigDecimal(sbgjj);
        BigDecimal eduAmount = new BigDecimal(edu);
        BigDecimal contEduAmount = new BigDecimal(contEdu);
        BigDecimal rendAmount = new BigDecimal(rend);
        BigDecimal loanAmount = new BigDecimal(loan);
        BigDecimal agedAmount = new BigDecimal(aged);

        if (salaryAdd.length() >= 2) {
            String firstChar = String.valueOf(salaryAdd.charAt(0));
            String secondChar = String.valueOf(salaryAdd.charAt(1));
            if (firstChar.equals("0")) {

                if (secondChar.equals(".")) {

                }
            }
        }

        // Taxable amount = cumulative salary minus the threshold, the sbgjj field and the five
        // deduction fields. Example: salary 60000, threshold 30000, sbgjj 6000 and child 12000
        // give 12000. A result of exactly 0 returns early and leaves both result views showing
        // their earlier values.
        double taxableAmount = salaryAddAmount.subtract(minusAmount).subtract(sbgjjAmount).subtract(eduAmount).subtract(contEduAmount).subtract(rendAmount).subtract(loanAmount).subtract(agedAmount).doubleValue();
        if (taxableAmount == 0)
            return;

        cumulativeAddTaxView.setText(taxableAmount + "");
        int taxProportion = 0;
        int subtractAmt = 0;
        // The bracket is chosen by upper bound and gives a percent rate and a fixed subtraction:
        // 12000 falls in the first at 3% with nothing subtracted, 50000 in the second at 10% minus
        // 2520. A negative taxable amount also lands in the first bracket.
        if (taxableAmount <= 36000) {
            taxProportion = 3;
        } else if (taxableAmount <= 144000 && taxableAmount > 36000) {
            taxProportion = 10;
            subtractAmt = 2520;
        } else if (taxableAmount <= 300000 && taxableAmount > 144000) {
            taxProportion = 20;
            subtractAmt = 16920;
        } else if (taxableAmount <= 420000 && taxableAmount > 300000) {
            taxProportion = 25;
            subtractAmt = 31920;
        } else if (taxableAmount <= 660000 && taxableAmount > 420000) {
            taxProportion = 30;
            subtractAmt = 52920;
        } else if (taxableAmount <= 960000 && taxableAmount > 660000) {
            taxProportion = 35;
            subtractAmt = 85920;
        } else if (taxableAmount > 960000) {
            taxProportion = 45;
            subtractAmt = 181920;
        }

        // Tax = taxable × rate / 100 − subtraction: 12000 gives 360, and 50000 gives 5000 − 2520 =
        // 2480. Dividing by 100 always terminates, so the exact BigDecimal divide cannot throw; a
        // negative result, as from a negative taxable amount, is shown as 0.
        double tax = new BigDecimal(taxableAmount).multiply(new BigDecimal(taxProportion)).divide(new BigDecimal(100)).subtract(new BigDecimal(subtractAmt)).doubleValue();
        if (tax < 0) {
            tax = 0;
        }
        cumulativeTaxView.setText(tax + "");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onResume() {
        super.onResume();
        clickable = true;
        Log.d(TAG, "iclickable:" + clickable);

        // Reloads the record on every resume, so returning from the social funds screen or the
        // strategy page rebinds the views from the server copy.
        loadSalaryInfo();

    }


    private void initData() {
        // Without a staff id the region lists stay null, which the residence picker checks before
        // use.
        if (TextUtils.isEmpty(salaryStaffId))
            return;
        //加载地址列表
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        areas = new ArrayList<>();


        // The lists are filled from a plain background thread while the screen is already usable;
        // the picker only checks that provinces is non-empty before reading them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickerUtils.loadDefaultCityData(CompleteTaxInfoActivity.this, provinces, cities, areas);
            }
        }).start();
    }

    /**
     * 合同类型选择器
     */
    private void showTaxRecordPicker() {

        // The contract type list uses the same list dialog layout as the hukou picker, with the
        // dialog handed to the layout.
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        AlertDialog pickerDialog = DialogUtils.showAnimatedDraggableDialog(this, view);
        view.setAlertDialog(pickerDialog);
        RecyclerView recyclerView = view.findViewById(R.id.tax_record_recycler);

        if (taxRecordItems == null) {
            taxRecordItems = new ArrayList<>();
            String[] items = new AccountDict().contractTypes();
            for (int i = 0; i < items.length; i++) {
                taxRecordItems.add(items[i]);
            }
        }

        ItemAdapter itemAdapter = new ItemAdapter(taxRecordItems, 69);
        itemAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                TextViewUtils.setTextNonEmpty(contractTypeView, taxRecordItems.get(position));
                PopWindowUtils.dismissAlertDialog(pickerDialog);
                // Choosing the item at position 1 hides the cumulative group and any other choice
                // shows it. The label shown is later saved as AccountDict.contractTypeCode of that
                // text.
                if (position == 1) {
                    resetState();
                    //隐藏累计项
                    cumulativeGroup.setVisibility(View.GONE);
                } else {
                    cumulativeGroup.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

    private void resetState() {
    }

    /**
     * Four household types; saveEmployeeInfo and the social funds click turn the chosen label into
     * a code with AccountDict.regionCodeByName.
     */
    private void showHukouPicker() {
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        AlertDialog pickerDialog = DialogUtils.showAnimatedDraggableDialog(this, view);
        view.setAlertDialog(pickerDialog);
        RecyclerView recyclerView = view.findViewById(R.id.tax_record_recycler);
        if (hukouTypes == null) {
            hukouTypes = new ArrayList<>();
            hukouTypes.add("本市农村");
            hukouTypes.add("本市城镇");
            hukouTypes.add("外埠农村");
            hukouTypes.add("外埠城镇");
        }
        ItemAdapter itemAdapter = new ItemAdapter(hukouTypes, 69);
        itemAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                PopWindowUtils.dismissAlertDialog(pickerDialog);
                TextViewUtils.setTextNonEmpty(hukouView, hukouTypes.get(position));
            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

    /*
        加载并绑定数据
     */
    private void loadSalaryInfo() {
        Map<String, String> map = new HashMap<>();

        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("salaryStaffId", salaryStaffId);
        HttpUtils.postJson(this, map, "https://api.ledger.example/manager" + ApiEndpoints.querySalaryStaffPath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // The response is parsed in the callback and stored in salaryInfo before the hop
                // to the UI thread; a null parse stores null there and binds nothing.
                salaryInfo = new HttpUtils<WorkerSalaryInfoData_>().parseResponseAuth(response, WorkerSalaryInfoData_.class);
                if (salaryInfo == null)
                    return;
                CompleteTaxInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both 200 and 0 count as success for this query; any other code only
                        // shows a toast and leaves the views as they were.
                        if (salaryInfo.getCode() == 200 || salaryInfo.getCode() == 0) {
                            bindSalaryInfo(salaryInfo.getData());
                        } else {
                            Toast.makeText(CompleteTaxInfoActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Wires the header, the collapsible sections and the buttons that exist before any data
     * arrives; views tied to record fields are wired in bindSalaryInfo.
     */
    private void initViews() {
        personalTaxBtn = findViewById(R.id.pop_cti_private_tax_btn);
        personalTaxBtn.setOnClickListener(this);

        salaryStatusView = findViewById(R.id.wsinfo_salary_status);
        cumulativeGroup = findViewById(R.id.pop_cti_cumulative_group);
        userNameView = findViewById(R.id.wsinfo_user_name);
        avatarImg = findViewById(R.id.wsinfo_img);
        cumulativeTaxImg = findViewById(R.id.cumulative_tax_img);
        privateTaxImg = findViewById(R.id.private_tax_img);
        ctiContainer = findViewById(R.id.cti_container);
        ctiContainer.setActivity(this);
        subsidyView = findViewById(R.id.wsinfo_subsidy);
        taxPostInfoContainer = findViewById(R.id.pop_cti_tax_post_info_container);
        cumulativeTaxContainer = findViewById(R.id.pop_cti_cumulative_tax_container);
        specialTaxContainer = findViewById(R.id.pop_cti_special_tax_container);
        findViewById(R.id.wsinfo_privodent_fund).setOnClickListener(this);
        bonusView = findViewById(R.id.wsinfo_compensate_bonus);
        findViewById(R.id.pop_cti_salaryinfo_culmulate_btn).setOnClickListener(this);
        findViewById(R.id.wsinfo_minus_salary).setOnClickListener(this);
        findViewById(R.id.pop_cti_scroll).setOnLongClickListener(this);
        findViewById(R.id.pop_cti_back).setOnClickListener(this);
        findViewById(R.id.add_worker_last_sure).setOnClickListener(this);

        educationView = findViewById(R.id.add_byhand_last_education);
        continueEduView = findViewById(R.id.add_byhand_last_continue_ed);
        findViewById(R.id.add_byhand_last_education).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_continue_ed).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_house_rent).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_house_credit).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_older).setOnClickListener(this);
        findViewById(R.id.add_byhand_last_medical).setOnClickListener(this);

    }

    private void saveSubsidyChanges() {
        //保存修改
        Map<Integer, String> subsidyMoneyMap = subsidyAdapter.getTagMap();
        Map<Integer, String> subsidyNameMap = subsidyAdapter.getLabelMap();

        // Only checked rows with a non-empty name are saved. A rename of an existing subsidy
        // triggers a confirmation dialog and is posted only when confirmed there. Rows
        // without a subsidyId are added. Existing ones are posted only when an amount is present.
        for (int i = 0; i < subsidyCompanyList.size(); i++) {
            QuerySubsidy_.SubsidyCompany subsidyCompany = subsidyCompanyList.get(i);
            String subsidyName = subsidyNameMap.get(i);
            String subsidyMoney = subsidyMoneyMap.get(i);
            if (subsidyCompany.isChecked() && !TextUtils.isEmpty(subsidyName)) {
                if (!TextUtils.isEmpty(subsidyCompany.getSubsidyName()) && !subsidyCompany.getSubsidyName().equals(subsidyName)) {
                    showModifySubsidyDialog(subsidyCompany, subsidyMoneyMap.get(i), subsidyName);
                    continue;
                }
                // A row without a subsidyId had no matching subsidy in loadSubsidies, so it is
                // added; the trailing blank row also lands here once it is checked and named.
                if (TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {
                    addSubsidy(subsidyCompany, subsidyMoneyMap.get(i), subsidyName);
                } else {
                    if (!TextUtils.isEmpty(subsidyCompany.getSubsidyId())
                            && !TextUtils.isEmpty(subsidyName) && !TextUtils.isEmpty(subsidyMoney)) {
                        Log.d(TAG, "修改补助金额");
                        addSubsidy(subsidyCompany, subsidyMoney, subsidyName);
                    }
                }
            }
        }
    }

    private void showSalaryLongClickMenu() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1L);
        VerticalScrollConstrainLayout salaryMenu =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_worker_sinfo_longclick);
        longClickDialog = DialogUtils.showAnimatedDraggableDialog(this, salaryMenu);
        salaryMenu.setAlertDialog(longClickDialog);
        // The four menu items are routed to this activity's onClick.
        salaryMenu.findViewById(R.id.wsinfo_normal_send).setOnClickListener(this);
        salaryMenu.findViewById(R.id.wsinfo_delay_salary).setOnClickListener(this);
        salaryMenu.findViewById(R.id.wsinfo_stop_salary).setOnClickListener(this);
        salaryMenu.findViewById(R.id.wsinfo_no_salary).setOnClickListener(this);
    }

    /**
     * 保存员工个税信息
     */
    private void saveEmployeeInfo() {
        // Validation order: a missing job date stops first, then a missing bank name or card
        // number; nothing is posted in either case.
        if (TextUtils.isEmpty(jobTime)) {
            Toast.makeText(this, "没有入职日期，请前往花名册添加", Toast.LENGTH_SHORT).show();
            return;
        }
        String bankName = bankNameView.getText().toString();

        String cardNum = bankCardEdit.getText().toString();
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(cardNum)) {
            Toast.makeText(this, "未完善银行信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loaded bean is edited in place and then sent whole, so fields not set here keep the
        // values from the last load.
        WorkerSalaryInfoData_.DataBean dataBean = salaryInfo.getData();
        // The base salary passes through parseNonNegativeInt and is stored as that number's
        // string.
        dataBean.setDeSalary(TextViewUtils.parseNonNegativeInt(salaryEdit.getText().toString())+"");
        dataBean.setBankName(bankName);
        dataBean.setBankCardNum(cardNum);
        dataBean.setIdNum(idCardEdit.getText().toString());
        hukouType = AccountDict.regionCodeByName(hukouView.getText().toString());
        dataBean.setRegistered(hukouType);
        if (province != null) {
            dataBean.setProvince(province);
            dataBean.setCity(city);
            dataBean.setArea(area);

            dataBean.setProvince(province);
            dataBean.setCity(city);
            dataBean.setArea(area);

            dataBean.setProvinceId(provinceId);
            dataBean.setCityId(cityId);
            dataBean.setAreaId(areaId);
        }

        // Identity is taken from the label on screen, not from the code the identity dialog set on
        // the bean, so the label must map back through AccountDict.staffRoleCode.
        dataBean.setIdentity(AccountDict.staffRoleCode(identifyView.getText().toString()));
        if (stakeIn != null)
            dataBean.setStakeIn(stakeIn);

        dataBean.setContractType(AccountDict.contractTypeCode(contractTypeView.getText().toString()));

        dataBean.setJobTime(jobTime);

        // Cumulative amounts come from the edit fields, while the taxable amount and the tax come
        // from the two result views that onTextChanged last filled.
        dataBean.setCumulativeSalary(TextViewUtils.parseAmount(cumulativeSalaryEdit.getText().toString()));
        dataBean.setCumulativeThreshold(TextViewUtils.parseAmount(cumulativeThresholdEdit.getText().toString()));
        dataBean.setCumulativeTax(TextViewUtils.parseAmount(cumulativeTaxView.getText().toString()));
        dataBean.setCumulativeTaxAmt(TextViewUtils.parseAmount(cumulativeAddTaxView.getText().toString()));
        dataBean.setCumulativeProvident(TextViewUtils.parseAmount(cumulativeSbgjjEdit.getText().toString()));
        dataBean.setCumulativeChild(TextViewUtils.parseAmount(cumulativeChildEdit.getText().toString()));
        dataBean.setCumulativeNextTeach(TextViewUtils.parseAmount(cumulativeContinueEduEdit.getText().toString()));
        dataBean.setCumulativeRent(TextViewUtils.parseAmount(cumulativeRentEdit.getText().toString()));
        dataBean.setCumulativeHousingLoan(TextViewUtils.parseAmount(cumulativeLoanEdit.getText().toString()));
        dataBean.setCumulativeSupport(TextViewUtils.parseAmount(cumulativeAgedEdit.getText().toString()));
        // Deduction codes as loaded or as last changed by selectRadio; -1 marks a cleared
        // category.
        dataBean.setDeductionChild(childDeduction);
        dataBean.setDeductionTeach(teachDeduction);
        dataBean.setProvideAged(elderDeduction);
        dataBean.setHouseRent(houseRentDeduction);
        dataBean.setHousingLoan(housingLoanDeduction);
        dataBean.setHealth(healthDeduction);
        dataBean.setHealthAmt(healthAmt);
        // oldAve starts as "0", so it is sent unless the elder-care popup stored an empty input.
        if (!TextUtils.isEmpty(oldAve)) {
            dataBean.setOldAve(oldAve);
        }


        String json = new Gson().toJson(dataBean);

        // A transport failure is only logged. A reply with code 0 finishes the screen and shows a
        // toast; any other reply leaves the screen open with no message.
        HttpUtils.postRawBody(this, json, "https://api.ledger.example/manager/salaryservice-employee/updateEmployeeStaffInfo", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(TAG, "complete_tax_info onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                CompleteTaxInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getCode() == 0) {
                            finish();
                            Toast.makeText(CompleteTaxInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirmation for renaming an existing subsidy: the old name and the new one, built with
     * buildSpan, are shown, and only confirming posts the change through addSubsidy. Each rename
     * opens its own dialog, while modifySubsidyDialog keeps a reference to the latest only.
     */
    private void showModifySubsidyDialog(QuerySubsidy_.SubsidyCompany subsidyCompany, String subsidyMoney, String subsidyName) {
        modifySubsidyView = PopWindowUtils.inflateLayout(this, R.layout.pop_tips_modify_subsidy);
        TextView originName = modifySubsidyView.findViewById(R.id.modify_subsidy_oname);
        originName.setText("确定将 " + subsidyCompany.getSubsidyName());
        SpannableStringBuilder spannableStringBuilder = TextViewUtils.buildSpan("修改为 " + subsidyName, subsidyName, "");
        TextView modifyTitle = modifySubsidyView.findViewById(R.id.modify_subsidy_new_name);
        modifyTitle.setText(spannableStringBuilder);
        modifySubsidyView.findViewById(R.id.modify_subsidy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(modifySubsidyDialog);
            }
        });
        modifySubsidyView.findViewById(R.id.modify_subsidy_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(modifySubsidyDialog);
                addSubsidy(subsidyCompany, subsidyMoney, subsidyName);
            }
        });
        modifySubsidyDialog = DialogUtils.showSizedDialog(this, modifySubsidyView, R.dimen.x270, R.dimen.x270);
    }

    private void bindSalaryInfo(final WorkerSalaryInfoData_.DataBean data) {
        // A null data bean leaves every view as it was.
        if (data == null)
            return;
        TextViewUtils.setStatusText(salaryStatusView, data.getSalaryStatus());
        TextView userPhoneView = findViewById(R.id.wsinfo_user_phone);
        userPhoneView.setText(data.getPosition());
        userNameView.setText(data.getNickName());
        GlideUtils.loadAvatar(data.getHead(), avatarImg, data.getNickName(), this);
        TextViewUtils.setTextIfNonZero(subsidyView, data.getSubsidy());
        // Each bonus component must be a number string, decimals included (as postBonusUpdate
        // saves them). Null or empty values throw and stop the rest of the binding.
        BigDecimal bonusesSum = new BigDecimal(data.getCompensation()).add(new BigDecimal(data.getEndBouns())).add(new BigDecimal(data.getBouns())).add(new BigDecimal(data.getOtherSubsidyBouns()));
        TextViewUtils.setTextIfNonZero(bonusView, bonusesSum.toPlainString());

        salaryEdit = findViewById(R.id.add_byhand_last_salary);
        TextViewUtils.setEditTextIfNonZero(salaryEdit, data.getDeSalary() + "");

        socialFundView = findViewById(R.id.add_byhand_last_sbgjj);
        // An isPaymentSS of 2 shows "是" unless a city came back from the social funds screen; any
        // other value shows "否", replacing such a city.
        if (data.getIsPaymentSS()==2) {
            if(TextUtils.isEmpty(selectedCity))
                TextViewUtils.setTextNonEmpty(socialFundView,"是");
        }else{
            TextViewUtils.setTextNonEmpty(socialFundView,"否");
        }


        bankNameView = findViewById(R.id.add_byhand_last_bank_name);
        TextViewUtils.setTextWithDarkColor(bankNameView, data.getBankName());
        bankCardEdit = findViewById(R.id.add_byhand_last_bank_card_num);
        TextViewUtils.setEditTextIfNotZeroStr(bankCardEdit, data.getBankCardNum());

        idCardEdit = findViewById(R.id.add_byhand_idcard);
        TextViewUtils.setEditTextIfNotZeroStr(idCardEdit, data.getIdNum());


        hukouView = findViewById(R.id.add_byhand_hukou);
        // Codes from the record become labels through AccountDict, and saveEmployeeInfo turns the
        // labels back into codes, so each label and its reverse lookup have to agree.
        TextViewUtils.setTextWithDarkColor(hukouView, AccountDict.regionNameFromCode(data.getRegistered()+""));

        residenceView = findViewById(R.id.add_byhand_huji);
        String residence = "";
        // The residence label is written only when the record has a province; otherwise the view
        // keeps its earlier text.
        if (!TextUtils.isEmpty(data.getProvince())) {
            residence = data.getProvince() + "-" + data.getCity() + "-" + data.getArea();
            TextViewUtils.setTextWithDarkColor(residenceView, residence);
        }

        identifyView = findViewById(R.id.add_byhand_identify);
        TextViewUtils.setTextWithDarkColor(identifyView, AccountDict.staffIdentityName(data.getIdentity()));

        contractTypeView = findViewById(R.id.add_byhand_agreement_type);
        TextViewUtils.setTextWithDarkColor(contractTypeView, AccountDict.contractNameFromCode(data.getContractType()+""));

        Log.d("taxContract",data.getContractType()+" p");
        // Contract type 3 opens the cumulative and special-deduction containers and any other type
        // closes them, whatever the toggle buttons had set before.
        if (data.getContractType() == 3) {
            findViewById(R.id.pop_cti_cumulative_tax_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pop_cti_special_tax_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pop_cti_cumulative_tax_container).setVisibility(View.GONE);
            findViewById(R.id.pop_cti_special_tax_container).setVisibility(View.GONE);
        }

        joinDateView = findViewById(R.id.add_byhand_join_date);
        TextViewUtils.setTextWithDarkColor(joinDateView, data.getJobTime() + "");


        educationView = findViewById(R.id.add_byhand_last_education);
        // Each deduction code is kept in its field for the popup and for saving, and its row label
        // comes from its own AccountDict lookup.
        childDeduction = data.getDeductionChild();
        String educationType = childDeduction + "";
        TextViewUtils.setTextNonEmpty(educationView, "" + AccountDict.deductionDescription(educationType));

        continueEduView = findViewById(R.id.add_byhand_last_continue_ed);
        teachDeduction = data.getDeductionTeach();
        String continueType = teachDeduction + "";
        TextViewUtils.setTextNonEmpty(continueEduView, "" + AccountDict.childcareDeductionOrNone(continueType));

        houseRentView = findViewById(R.id.add_byhand_last_house_rent);
        houseRentDeduction = data.getHouseRent();
        String houseRentType = houseRentDeduction + "";
        TextViewUtils.setTextNonEmpty(houseRentView, "" + AccountDict.childcareDeductionLabel(houseRentType));


        houseLoanView = findViewById(R.id.add_byhand_last_house_credit);
        housingLoanDeduction = data.getHousingLoan();
        String houseLoanType = housingLoanDeduction + "";
        TextViewUtils.setTextNonEmpty(houseLoanView, "" + AccountDict.deductionUpTo1000Label(houseLoanType));

        olderView = findViewById(R.id.add_byhand_last_older);
        elderDeduction = data.getProvideAged();
        String olderType = elderDeduction + "";
        TextViewUtils.setTextNonEmpty(olderView, "" + AccountDict.deductionWithShareLabel(olderType,"null_"));

        medicalView = findViewById(R.id.add_byhand_last_medical);
        healthDeduction = data.getHealth();
        String medicalType = healthDeduction + "";
        TextViewUtils.setTextNonEmpty(medicalView, "" + AccountDict.elderDeductionLabel(medicalType));
        // jobTime, which gates saving, is taken from the record here.
        jobTime = data.getJobTime();

        // Without an id number the cumulative container is shown even when the contract type check
        // above hid it.
        if (!TextUtils.isEmpty(data.getIdNum())) {
            TextView sure = findViewById(R.id.add_worker_last_sure);
            sure.setText("保 存");
        } else {
            TextView sure = findViewById(R.id.add_worker_last_sure);
            sure.setText("保 存");
            findViewById(R.id.pop_cti_cumulative_tax_container).setVisibility(View.VISIBLE);
        }

        // On the first bind the fields are filled before any watcher is attached, so the loaded
        // values do not run onTextChanged.
        cumulativeSalaryEdit = findViewById(R.id.pop_cti_cumulative_money);
        TextViewUtils.setEditTextIfNonZero(cumulativeSalaryEdit, data.getCumulativeSalary() + "");
        cumulativeThresholdEdit = findViewById(R.id.pop_cti_cumulative_minus);
        TextViewUtils.setEditTextIfNonZero(cumulativeThresholdEdit, data.getCumulativeThreshold() + "");

        cumulativeAddTaxView = findViewById(R.id.pop_cti_cumulative_add_tax);
        TextViewUtils.setTextIfNonZero(cumulativeAddTaxView, data.getCumulativeTaxAmt() + "");
        cumulativeTaxView = findViewById(R.id.pop_cti_cumulative_tax);
        TextViewUtils.setTextIfNonZero(cumulativeTaxView, data.getCumulativeTax() + "");
        cumulativeSbgjjEdit = findViewById(R.id.pop_cti_cumulative_sbgjj);
        TextViewUtils.setEditTextIfNonZero(cumulativeSbgjjEdit, data.getCumulativeProvident() + "");
        cumulativeChildEdit = findViewById(R.id.pop_cti_cumulative_child_edu);
        TextViewUtils.setEditTextIfNonZero(cumulativeChildEdit, data.getCumulativeChild() + "");
        cumulativeContinueEduEdit = findViewById(R.id.pop_cti_cumulative_con_edu);
        TextViewUtils.setEditTextIfNonZero(cumulativeContinueEduEdit, data.getCumulativeNextTeach() + "");
        cumulativeRentEdit = findViewById(R.id.pop_cti_cumulative_rend);
        TextViewUtils.setEditTextIfNonZero(cumulativeRentEdit, data.getCumulativeRent() + "");
        cumulativeLoanEdit = findViewById(R.id.pop_cti_cumulative_loan);
        TextViewUtils.setEditTextIfNonZero(cumulativeLoanEdit, data.getCumulativeHousingLoan() + "");
        cumulativeAgedEdit = findViewById(R.id.pop_cti_cumulative_aged);
        TextViewUtils.setEditTextIfNonZero(cumulativeAgedEdit, data.getCumulativeSupport() + "");


        cumulativeSalaryEdit.addTextChangedListener(this);
        cumulativeThresholdEdit.addTextChangedListener(this);


        cumulativeSbgjjEdit.addTextChangedListener(this);
        cumulativeChildEdit.addTextChangedListener(this);
        cumulativeContinueEduEdit.addTextChangedListener(this);
        cumulativeRentEdit.addTextChangedListener(this);
        cumulativeLoanEdit.addTextChangedListener(this);
        cumulativeAgedEdit.addTextChangedListener(this);

        cumulativeSalaryEdit.addTextChangedListener(this);
        cumulativeThresholdEdit.addTextChangedListener(this);

        salaryEdit.setOnClickListener(this);
        socialFundView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        bankCardEdit.setOnClickListener(this);
        idCardEdit.setOnClickListener(this);
        hukouView.setOnClickListener(this);
        residenceView.setOnClickListener(this);
        identifyView.setOnClickListener(this);
        contractTypeView.setOnClickListener(this);
        educationView.setOnClickListener(this);
        continueEduView.setOnClickListener(this);
        houseRentView.setOnClickListener(this);
        houseLoanView.setOnClickListener(this);
        olderView.setOnClickListener(this);


    }

    /**
     * Clears every identity CheckBox in the given layout except the one with the given id.
     */
    private void uncheckOthers(int id, View northLayout) {
        for (int i = 0; i < identityCheckIds.length; i++) {
            if (id == identityCheckIds[i])
                continue;
            CheckBox checkBox = northLayout.findViewById(identityCheckIds[i]);
            checkBox.setChecked(false);
        }
    }

    /**
     * Branch search dialog: typing searches by name, and tapping a result or pressing done on the
     * keyboard writes the name into bankView and closes the dialog.
     */
    private void showBranchBankPicker(TextView bankView) {
        branchBankLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_choose_branch_bank);
        branchBankLayout.findViewById(R.id.choose_branch_bank_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(branchBankDialog);
                    }
                });
        EditText branchEdit = branchBankLayout.findViewById(R.id.choose_bank_branch_edit);
        branchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    TextViewUtils.setTextNonEmpty(bankView, branchEdit.getText().toString());
                    PopWindowUtils.dismissAlertDialog(branchBankDialog);
                }
                return false;
            }
        });


        RecyclerView recyclerView = branchBankLayout.findViewById(R.id.choose_branch_bank_recycler);
        // The shared list is emptied rather than replaced, because searchBank fills the same
        // instance the new adapter holds.
        if (searchBanks == null) {
            searchBanks = new ArrayList<>();
        } else
            searchBanks.removeAll(searchBanks);
        bankAdapter = new ItemAdapter(searchBanks, 40);
        bankAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // A picked result writes its bank address into both the search field and bankView.
                bankAddress = searchBanks.get(position).getBankAddress();
                branchEdit.setText(bankAddress);
                TextViewUtils.setTextNonEmpty(bankView, bankAddress);
                PopWindowUtils.dismissAlertDialog(branchBankDialog);
            }
        });
        branchBankLayout.requestFocus();
        branchEdit.requestFocus();
        recyclerView.setAdapter(bankAdapter);
        branchBankDialog = DialogUtils.showDialogHeightRatio(this, branchBankLayout, recyclerView);
        branchBankLayout.setAlertDialog(branchBankDialog);
        branchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = branchEdit.getText().toString();
                // A search is sent only for keys of at least 2 characters. Each search asks for
                // page pageIndex.
                if (!TextUtils.isEmpty(key) && key.length() >= 2) {
                    searchBank(key, pageIndex, 20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts one page of bank matches for key. On success (code 0 and state 200) the results
     * replace searchBanks and the adapter redraws; a transport failure shows a toast, and any
     * other reply is ignored.
     */
    private void searchBank(String key, int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankName", key);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        HttpUtils.postJsonMap(this, params, "https://api.ledger.example/platform/bank-service/serchBank", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                CompleteTaxInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CompleteTaxInfoActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                SearchBankData_ searchBankData = new HttpUtils<SearchBankData_>().parseResponseAuth(response, SearchBankData_.class);
                CompleteTaxInfoActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (searchBankData != null && searchBankData.getCode() == 0 && searchBankData.getState() == 200) {
                            List<SearchBankData_.SearchBank_> foundBanks = searchBankData.getData();
                            searchBanks.removeAll(searchBanks);
                            searchBanks.addAll(foundBanks);
                            bankAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the deduction popup for key mKey, 0 to 5. deductionCode is reset and, when the stored
     * code for that category is above 0, set to it with the CheckBox at index code - 1 checked;
     * the stored code must lie between 1 and the array's length.
     */
    private void showPersonalTaxPopup(int mKey, String title) {
        deductionCode = "";
        personalTaxLayout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.activity_personal_tax);
        personalTaxLayout.findViewById(R.id.personal_tax_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivitySlideIn(CompleteTaxInfoActivity.this, StrategyWebViewActivity.class);
            }
        });
        popupWindow = DialogUtils.showDimmedDialog(this, personalTaxLayout);
        personalTaxLayout.setPopWindow(popupWindow);

        personalTaxLayout.findViewById(R.id.personal_tax_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissPopupChecked(popupWindow);
            }
        });

        TextView tips1 = personalTaxLayout.findViewById(R.id.personal_tax_tips_1);
        tips1.setText(tipTexts[mKey]);


        // Posting requires a code, then closes the popup and relabels the category's row from that
        // code. The elder-care and medical keys also read their amount fields and show a toast
        // when the amount is empty.
        personalTaxLayout.findViewById(R.id.personal_tax_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(deductionCode)) {
                    Log.d(TAG, "key is null");
                    Toast.makeText(CompleteTaxInfoActivity.this, "未完善信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                PopWindowUtils.dismissPopupChecked(popupWindow);
                if (mKey == 0) {
                    TextViewUtils.setTextWithDarkColor(educationView, AccountDict.deductionDescription(deductionCode)+"");

                }
                if (mKey == 1) {
                    TextViewUtils.setTextWithDarkColor(continueEduView, AccountDict.childcareDeductionOrNone(deductionCode)+"");

                }
                if (mKey == 2) {
                    TextViewUtils.setTextWithDarkColor(houseRentView, AccountDict.childcareDeductionLabel(deductionCode)+"");

                }
                if (mKey == 3) {
                    TextViewUtils.setTextWithDarkColor(houseLoanView, AccountDict.deductionUpTo1000Label(deductionCode)+"");
                }
                if (mKey == 4) {
                    oldAve = ((EditText) personalTaxLayout.findViewById(R.id.pension_rg_edit)).getText().toString();
                    // Option 2 of elder care carries the typed amount: deductionCode is replaced
                    // by that text and the row shows the amount itself, while elderDeduction stays
                    // 2.
                    if (deductionCode.equals("2")) {
                        //供用户展示
                        deductionCode = oldAve;
                        TextViewUtils.setTextWithDarkColor(olderView, oldAve);
                    } else {
                        TextViewUtils.setTextWithDarkColor(olderView, AccountDict.deductionWithShareLabel(deductionCode, "null_") + "");
                    }
                    if (TextUtils.isEmpty(oldAve)) {
                        Log.d(TAG, "money is null");
                        Toast.makeText(CompleteTaxInfoActivity.this, "未完善信息", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                if (mKey == 5) {
                    healthAmt = ((EditText) personalTaxLayout.findViewById(R.id.medical_insurance_edit)).getText().toString();
                    if (TextUtils.isEmpty(healthAmt)) {
                        Log.d(TAG, "money is null");
                        Toast.makeText(CompleteTaxInfoActivity.this, "未完善信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TextViewUtils.setTextWithDarkColor(medicalView, healthAmt);
                }
            }
        });
        // Only the option group for mKey is made visible; the other groups keep their layout
        // visibility.
        int showId = radioGroupIds[mKey];

        View shownGroup = personalTaxLayout.findViewById(showId);
        shownGroup.setVisibility(View.VISIBLE);

        TextView tv = personalTaxLayout.findViewById(R.id.personal_tax_top);
        tv.setText(title);
        if (mKey == 0) {
            if (childDeduction > 0) {
                deductionCode = childDeduction + "";
                ((CheckBox) personalTaxLayout.findViewById(ceRadioIds[childDeduction - 1]))
                        .setChecked(true);
            }
            bindRadioGroup(ceRadioIds);
        } else if (mKey == 1) {
            if (teachDeduction > 0) {
                deductionCode = teachDeduction + "";
                ((CheckBox) personalTaxLayout.findViewById(continueEduRadioIds[teachDeduction - 1]))
                        .setChecked(true);
            }
            bindRadioGroup(continueEduRadioIds);
        } else if (mKey == 2) {
            if (houseRentDeduction > 0) {
                deductionCode = houseRentDeduction + "";
                ((CheckBox) personalTaxLayout.findViewById(rendRadioIds[houseRentDeduction - 1]))
                        .setChecked(true);
            }
            bindRadioGroup(rendRadioIds);
        } else if (mKey == 3) {
            if (housingLoanDeduction > 0) {
                deductionCode = housingLoanDeduction + "";
                ((CheckBox) personalTaxLayout.findViewById(loanRadioIds[housingLoanDeduction - 1]))
                        .setChecked(true);
            }
            bindRadioGroup(loanRadioIds);
        } else if (mKey == 4) {
            if (elderDeduction > 0) {
                deductionCode = elderDeduction + "";
                ((CheckBox) personalTaxLayout.findViewById(pensionRadioIds[elderDeduction - 1]))
                        .setChecked(true);
            }
            bindRadioGroup(pensionRadioIds);
        } else if (mKey == 5) {
            if (healthDeduction > 0) {
                deductionCode = healthDeduction + "";
                ((CheckBox) personalTaxLayout.findViewById(medicalRadioIds[healthDeduction - 1]))
                        .setChecked(true);
            }
            bindRadioGroup(medicalRadioIds);
        }
    }


    /**
     * Each CheckBox in the array forwards its click to selectRadio with that same array, which
     * tells selectRadio the category.
     */
    private void bindRadioGroup(int[] radioIds) {
        for (int i = 0; i < radioIds.length; i++) {
            personalTaxLayout.findViewById(radioIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    selectRadio(view.getId(), radioIds);
                }
            });
        }
    }

    /**
     * The CheckBoxes act as a single-choice group: every other box in radioIds is cleared, and the
     * switch records the 1-based code both in deductionCode and in the category field sent on
     * save. Ids of the "0" buttons map to -1. Unchecking the clicked box records -1 in both and
     * skips the switch.
     */
    private void selectRadio(int id, int[] radioIds) {
        // The click has already toggled the box, so an unchecked state means the user cleared the
        // current choice.
        CheckBox checkBox = personalTaxLayout.findViewById(id);
        if (!checkBox.isChecked()) {
            deductionCode = "-1";
            if (radioIds == ceRadioIds) childDeduction = -1;
            else if (radioIds == continueEduRadioIds) teachDeduction = -1;
            else if (radioIds == rendRadioIds) houseRentDeduction = -1;
            else if (radioIds == loanRadioIds) housingLoanDeduction = -1;
            else if (radioIds == pensionRadioIds) elderDeduction = -1;
            else if (radioIds == medicalRadioIds) healthDeduction = -1;
            return;
        }
        for (int i = 0; i < radioIds.length; i++) {
            if (radioIds[i] == id)
                continue;
            CheckBox box = personalTaxLayout.findViewById(radioIds[i]);
            box.setChecked(false);
        }
        switch (id) {
            // The 500 option also clears the 1000 box by id, the same effect as the loop above.
            case R.id.ce_radiobtn_500:
                deductionCode = "1";
                childDeduction = 1;
                CheckBox box1000 = personalTaxLayout.findViewById(R.id.ce_radiobtn_1000);
                box1000.setChecked(false);
                break;
            case R.id.ce_radiobtn_1000:

                deductionCode = 2 + "";
                childDeduction = 2;
                break;
            case R.id.continue_edu_radiobtn_400:

                deductionCode = 1 + "";
                teachDeduction = 1;
                break;
            case R.id.continue_edu_radiobtn_3600:

                deductionCode = 2 + "";
                teachDeduction = 2;
                break;
            case R.id.continue_edu_radiobtn_0:

                deductionCode = "-1";
                teachDeduction = -1;
                break;
            case R.id.rend_radiobtn_0:

                deductionCode = "-1";
                houseRentDeduction = -1;
                break;
            case R.id.rend_radiobtn_800:

                deductionCode = 1 + "";
                houseRentDeduction = 1;
                break;
            case R.id.rend_radiobtn_1100:

                deductionCode = 2 + "";
                houseRentDeduction = 2;
                break;
            case R.id.rend_radiobtn_1500:

                deductionCode = 3 + "";
                houseRentDeduction = 3;
                break;
            case R.id.loan_radiobtn_0:

                deductionCode = "-1";
                housingLoanDeduction = -1;
                break;
            case R.id.loan_radiobtn_500:

                deductionCode = 1 + "";
                housingLoanDeduction = 1;
                break;
            case R.id.loan_radiobtn_1000:

                deductionCode = 2 + "";
                housingLoanDeduction = 2;
                break;
            case R.id.pension_rg_radiobtn_2000:

                deductionCode = 1 + "";
                elderDeduction = 1;
                break;
            case R.id.pension_rg_radiobtn_input:

                // The input option clears pensionInput; the typed amount itself is read from the
                // popup's edit field when posting.
                deductionCode = 2 + "";
                elderDeduction = 2;
                pensionInput = "";
                break;
            case R.id.medical_insurance_radiobtn_15:
                deductionCode = 1 + "";
                healthDeduction = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Each call starts a new single-thread executor for one request. It sends the row's id as
     * subsidyId together with the name and amount, and a reply with code 0 reloads the record.
     */
    private void addSubsidy(QuerySubsidy_.SubsidyCompany subsidyCompany, String subsidyMoney, String subsidyName) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                // salaryInfo is read when the task runs, so a record must have loaded by then.
                params.put("userId", salaryInfo.getData().getUserId());

                if (!TextUtils.isEmpty(subsidyCompany.getSubsidyId())) {
                    params.put("subsidyName", subsidyName);
                } else {
                    params.put("subsidyName", subsidyName);
                }

                params.put("subsidyId", subsidyCompany.getId());
                params.put("enterpriseId", UserPrefs.getEnterpriseId(CompleteTaxInfoActivity.this));
                params.put("subsidyAmt", subsidyMoney);
                HttpUtils.postJson(CompleteTaxInfoActivity.this, params, "https://api.ledger.example/usermanager/employee-buzhubutie/addSubsidy", new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        Result_ subsidyResult = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        if (subsidyResult.getCode() == 0) {
                            Log.d(TAG, "添加补助成功");
                            loadSalaryInfo();
                        } else {
                            Log.d(TAG, "添加补助失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a new empty row list and adapter on each opening, then fills them from the query.
     * Each loaded subsidy whose subsidyIdEnterprise equals a row's id gives that row its
     * subsidyId, which marks it as existing for saveSubsidyChanges; for example, a subsidy with
     * subsidyIdEnterprise "7" tags the row with id "7".
     */
    private void loadSubsidies(VerticalScrollConstrainLayout popLayout, SafeKeyboardHelper keyboard) {
        subsidyCompanyList = new ArrayList<>();
        subsidyAdapter = new ItemAdapter(subsidyCompanyList, 53);
        subsidyAdapter.setStatusCallback(keyboard);
        subsidyRecycler.setAdapter(subsidyAdapter);

        Map<String, String> params = new HashMap<>();
        params.put("salaryStaffId", salaryStaffId);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(CompleteTaxInfoActivity.this));
        HttpUtils.postJson(CompleteTaxInfoActivity.this, params, "https://api.ledger.example/usermanager/employee-buzhubutie/queryBuzhuButie", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                QuerySubsidy_ subsidyData = new HttpUtils<QuerySubsidy_>().parseResponseAuth(response, QuerySubsidy_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (subsidyData == null || subsidyData.getCode() != 0)
                            return;
                        // Fresh name and amount maps are handed to the adapter before any rows are
                        // added, so every row position starts empty.
                        HashMap<Integer, String> labelMap = new HashMap<>();
                        subsidyAdapter.setLabels(labelMap);

                        HashMap<Integer, String> mapMoney = new HashMap<>();
                        subsidyAdapter.setTags(mapMoney);
                        subsidies = subsidyData.getData().getSubsidy();
                        subsidyCompanies = subsidyData.getData().getSubsidyCompany();

                        if (subsidies != null && subsidyCompanies != null) {

                            for (int j = 0; j < subsidies.size(); j++) {
                                Log.d(TAG, "run: " + j);
                                for (int k = 0; k < subsidyCompanies.size(); k++) {
                                    if (subsidies.get(j).getSubsidyIdEnterprise().equals(subsidyCompanies.get(k).getId())) {
                                        subsidyCompanies.get(k).setSubsidyId(subsidies.get(j).getSubsidyId());
                                    }
                                }
                            }
                            subsidyAdapter.setSubsidyList(subsidies);
                            subsidyCompanyList.addAll(subsidyCompanies);
                            // The trailing blank row is where a new subsidy is entered.
                            subsidyCompanyList.add(new QuerySubsidy_.SubsidyCompany());
                            subsidyAdapter.notifyDataSetChanged();
                        } else {
                            // If either list is missing, no rows are added and only the two sizes
                            // are logged.
                            Log.d(TAG, "subsidyList: " + (subsidies == null ? null : subsidies.size())
                                    + ",subsidyCompanyList:" + (subsidyCompanies == null ? null : subsidyCompanies.size()));
                        }
                    }
                });
            }
        });
    }

    /**
     * The amounts are posted as typed, with empty ones already replaced by "0" by the caller.
     * Example: 1000, empty, 500, empty posts bouns 1000, endBouns 0, compensation 500 and
     * otherSubsidy 0, and the label then shows 1500.
     */
    private void postBonusUpdate(String bouns, String endBouns, String compensation, String other, AlertDialog modifyBonusDialog) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("salaryStaffId", salaryStaffId);
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("endBouns", endBouns);
        map.put("bouns", bouns);
        map.put("compensation", compensation);

        map.put("otherSubsidy", other);

        HttpUtils.postJson(this, map, "https://api.ledger.example/manager/salaryservice-employee/updateBonus", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                BonusData_ bonusData = new HttpUtils<BonusData_>().parseResponseAuth(response, BonusData_.class);
                CompleteTaxInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bonusData != null && bonusData.getCode() == 0) {
                            salaryInfo.getData().setCompensation(compensation);
                            salaryInfo.getData().setEndBouns(endBouns);
                            salaryInfo.getData().setBouns(bouns);
                            salaryInfo.getData().setOtherSubsidyBouns(other);
                            // This runs only after the server accepts the update. The local copy
                            // is updated so the modify dialog reopens with the new values.
                            // The four amounts are summed as decimals.
                            BigDecimal result = new BigDecimal(compensation).add(new BigDecimal(endBouns)).add(new BigDecimal(bouns)).add(new BigDecimal(other));
                            // A zero total is shown in grey as its BigDecimal string, and a
                            // non-zero one in the dark text color as its plain string.
                            if(result.signum()==0){
                                TextViewUtils.setColoredText(bonusView, result + "", "#999999");
                            }else{
                                TextViewUtils.setTextWithDarkColor(bonusView, result.toPlainString());
                            }
                            PopWindowUtils.dismissAlertDialog(modifyBonusDialog);

                            Toast.makeText(CompleteTaxInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CompleteTaxInfoActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
