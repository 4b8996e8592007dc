package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryState_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.ClickThrottle2;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.util.TextViewUtils;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Salary detail screen for one employee. The "normal_worker" extra picks between a read-only
 * layout for employees already enrolled and an editable layout for those not yet enrolled. Most
 * view fields are assigned only on one of the two paths, so each may be null on the other.
 */
public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener, TextWatcher, View.OnLongClickListener {

    public int salaryStatus;
    public TextView bankNameView;
    public TextView salaryStateView;
    public TextView bankNumView;
    public List<QuerySubsidy_.SubsidyCompany> subsidy_companys;
    public TextView bankTypeView;
    public RecyclerView subsidyRecycler;//部分选项列表
    public TextView hintView;
    public TextView salaryContentView;
    public TextView salaryView;
    public String currentKey;
    public SVProgressHUD progressHud;//自定义加载框
    public TextView enrollStatusView;
    public ItemAdapter dataHelper;//部分选项适配器
    public String jobTime;
    public Dialog subsidyDialog;
    public AlertDialog alertDialog;
    public AlertDialog payWayDialog;
    public EditText acheBonusInput;
    public WorkerSalaryInfoData_.DataBean workerData;
    public BroadcastReceiver receiver;
    public PopupWindow popupWindow;
    public View layoutCompany;
    public View layoutRemark;
    public TextView titleText;
    public WorkerInfo_ workerInfo;
    public String salaryStaffId;
    public EditText otherDeductionsInput;
    public int checkedPosition;
    public EditText editSocialSecurity;
    public SafeKeyboardHelper adapterHelper;
    public EditText deSalaryInput;
    public SafeKeyboardHelper filterHelper;
    public boolean readOnly;
    public TextView salaryLabelView;
    public SafeKeyboard addressPicker;
    public TextView layoutView;
    public TextView probationPeriodText;
    public AlertDialog alertDialog3;
    public TextView dataTextView;
    public EditText bankNameInput;
    public InterceptTouchConstrainLayout rootLayout;
    public EditText bankCardInput;
    public TextView bankProvinceInput;
    public TextView workerNameView;
    public int contractType;
    public TextView addressView;
    public String text = "";
    public int[] pensionRadioIds = {R.id.pension_rg_radiobtn_2000, R.id.pension_rg_radiobtn_input};
    public String logTag = "jyl_WorkerSalaryInfoActivity";
    public String currentEmployeeId = "";
    public boolean trialEnabled = false;
    public int pageCounter = 1;
    public String approveEmployeeNo = "";

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wsinfo_back) {
            finish();
        }
        // The back button is handled before the click throttle, so finish() always runs even on a
        // rapid second tap. Every other click is dropped until the throttle's delay has elapsed.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }


        // Any of the three custom keyboards that is still showing is hidden before a new dialog
        // opens, so a keyboard is never left floating over another popup.
        if (addressPicker != null && addressPicker.checkShowing(false)) {
            addressPicker.hideKeyboard();
        }
        if (adapterHelper != null && adapterHelper.checkShowing(false)) {
            adapterHelper.hideKeyboard();
        }
        if (filterHelper != null && filterHelper.checkShowing(false)) {
            filterHelper.hideKeyboard();
        }

        PopWindowUtils.dismissDialog(alertDialog3);
        switch (view.getId()) {
            case R.id.wsinfo_tax_btn:
                // In read-only mode the tax button opens the enrolled-employee editor keyed by
                // EmployeeId. In editable mode it opens the roster editor instead.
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
                    // When pageCounter is 2, the roster editor receives the whole workerInfo as
                    // JSON, flagged as a dismissed user, rather than the employee and enterprise
                    // ids.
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

                View pay = PopWindowUtils.inflateView(this, R.layout.pop_pay_way);
                TextView titleTextView = (TextView) pay.findViewById(R.id.pop_pay_way_titile);
                titleTextView.setText("发放工资");
                RecyclerView recyclerView = (RecyclerView) pay.findViewById(R.id.pop_pay_way_recycler);
                pay.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getPickerDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                // The four options are listed in the order they are shown. Row index pos maps to
                // status pos + 1, so row 0 is status 1 and row 3 is status 4. This matches the
                // salaryStatus values set by the wsinfo_normal_send, wsinfo_delay_salary,
                // wsinfo_stop_salary and wsinfo_no_salary buttons. Reordering the list changes
                // which status each row sends.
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
                        // Any position outside 0..3 clears the option list and dismisses the
                        // picker. The result handler below still runs in every case.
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
                            PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getPickerDialog(WorkerSalaryInfoActivity.this));
                        }
                        WorkerSalaryInfoActivity activity = WorkerSalaryInfoActivity.this;
                        WorkerSalaryInfoActivity.handleDialogResult(activity, WorkerSalaryInfoActivity.getCheckedIndex(activity),
                                WorkerSalaryInfoActivity.getPickerDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                recyclerView.setAdapter(adapter);
                payWayDialog = PopWindowUtils.showBottomDialog((Context) this, pay);

                break;
            case R.id.wsinfo_minus_salary:

                VerticalScrollConstrainLayout pMB = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.pop_modify_bonus);
                EditText pmbQuarterEdit = (EditText) pMB.findViewById(R.id.pop_mb_quarter_edit);
                EditText pmbYearEdit = (EditText) pMB.findViewById(R.id.pop_mb_year_edit);
                EditText pmbBreakEdit = (EditText) pMB.findViewById(R.id.pop_mb_break_edit);
                EditText pmbOtherEdit = (EditText) pMB.findViewById(R.id.pop_mb_other_edit);

                TextViewUtils.setAmount(pmbQuarterEdit, workerData.getBouns());
                TextViewUtils.setAmount(pmbYearEdit, workerData.getEndBouns());
                TextViewUtils.setAmount(pmbBreakEdit, workerData.getCompensation());
                TextViewUtils.setAmount(pmbOtherEdit, workerData.getOtherSubsidyBouns());

                View pmbContainer = pMB.findViewById(R.id.modify_bonus_container);
                pMB.findViewById(R.id.pop_modify_bonus_otherarea);
                LinearLayout pmbkeyboardPlace = (LinearLayout) pMB.findViewById(R.id.modify_bonus_keyboardPlace);
                // The -6 key code from the custom keyboard is treated as its close key, so it
                // hides the keyboard bound to the bonus dialog.
                adapterHelper = new SafeKeyboardHelper(this, pmbkeyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, pMB, pmbContainer, new SafeKeyboardHelper.KeyListener() {

                    @Override
                    public void onKey(int primaryCode) {
                        if (primaryCode == -6) {
                            WorkerSalaryInfoActivity.getBonusKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();
                        }
                    }
                });
                // All four bonus fields share this one custom keyboard.
                adapterHelper.attachEditText(pmbQuarterEdit);
                adapterHelper.attachEditText(pmbYearEdit);
                adapterHelper.attachEditText(pmbBreakEdit);
                adapterHelper.attachEditText(pmbOtherEdit);

                alertDialog = PopWindowUtils.showAlertDialog((Context) this, (View) pMB);
                // The layout keeps a reference to its own dialog so it can work with the dialog it
                // lives in.
                pMB.setAlertDialog(alertDialog);
                //修改选中的奖金
                pMB.findViewById(R.id.pop_mb_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty bonus field is sent as "0", so a cleared field resets that
                        // amount to zero instead of being skipped. Text such as "." is passed
                        // through unchanged.
                        String x = pmbQuarterEdit.getText().toString();
                        if (TextUtils.isEmpty(x)) {
                            x = "0";
                        }
                        String y = pmbYearEdit.getText().toString();
                        if (TextUtils.isEmpty(y)) {
                            y = "0";
                        }
                        String z = pmbBreakEdit.getText().toString();
                        if (TextUtils.isEmpty(z)) {
                            z = "0";
                        }
                        String f = pmbOtherEdit.getText().toString();
                        if (TextUtils.isEmpty(f)) {
                            f = "0";
                        }
                        WorkerSalaryInfoActivity activity = WorkerSalaryInfoActivity.this;
                        WorkerSalaryInfoActivity.confirmSubmit(activity, x, y, z, f, WorkerSalaryInfoActivity.getSubmitDialog(activity));
                    }
                });
                break;
            case R.id.wsinfo_privodent_fund:

                VerticalScrollConstrainLayout pSS = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.pop_personal_subsidy);
                subsidyDialog = PopWindowUtils.showDialog((Context) this, (View) pSS);
                // On screens that are not tall, the save button's bottom margin is reduced to dp_0
                // so the button stays visible. The cast assumes the button sits inside a
                // ConstraintLayout.
                if (!ScreenAspect.isTallScreen(this)) {
                    TextView psSave = (TextView) pSS.findViewById(R.id.pop_ps_save);
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) psSave.getLayoutParams();
                    params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
                    psSave.setLayoutParams(params);
                }

                // Saving submits the subsidies first and then closes the dialog.
                pSS.findViewById(R.id.pop_ps_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WorkerSalaryInfoActivity.submitSubsidies(WorkerSalaryInfoActivity.this);
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getSubsidyDialog(WorkerSalaryInfoActivity.this));
                    }
                });
                //点击背景关闭弹窗
                pSS.findViewById(R.id.tv_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissDialog(WorkerSalaryInfoActivity.getSubsidyDialog(WorkerSalaryInfoActivity.this));
                    }
                });

                LinearLayout psKeyboardContainer = (LinearLayout) pSS.findViewById(R.id.keyboardPlace);
                subsidyRecycler = (RecyclerView) pSS.findViewById(R.id.pop_ps_recycler);
                ScrollView contentScrollView = (ScrollView) pSS.findViewById(R.id.pop_ps_scroll);
                pSS.setContentScrollView(contentScrollView);
                pSS.setRecyclerView(subsidyRecycler);
                //初始化数字键盘
                filterHelper = new SafeKeyboardHelper(this, psKeyboardContainer, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, pSS, subsidyRecycler, new SafeKeyboardHelper.KeyListener() {

                    @Override
                    public void onKey(int primaryCode) {
                        // Same -6 close-key handling as the bonus keyboard, here for the subsidy
                        // keyboard.
                        if (primaryCode == -6) {
                            WorkerSalaryInfoActivity.getSubsidyKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();
                        }
                    }
                });

                // The subsidy list starts empty on every open. The adapter refreshes the records
                // whenever an item is selected, and the adapter takes its title from the
                // employee's user id.
                subsidy_companys = new ArrayList<>();
                dataHelper = new ItemAdapter(subsidy_companys, 53);
                dataHelper.setStatusCallback(filterHelper);
                dataHelper.setTitle(workerData.getUserId());
                dataHelper.setActionListener(new ItemAdapter.OnItemActionListener() {
                    @Override
                    public void onItemSelected(View v, int pos) {
                        WorkerSalaryInfoActivity.refreshRecords(WorkerSalaryInfoActivity.this);
                    }
                });

                subsidyRecycler.setAdapter(dataHelper);
                pSS.setDialog(subsidyDialog);
                showSubsidyPopup(pSS, filterHelper);
                break;

            case R.id.wsinfo_no_salary:

                // Status 4 means "no salary". The label, the description text and the stored state
                // are all updated from this one value.
                salaryStatus = 4;
                TextViewUtils.setSalaryState(salaryStateView, salaryStatus);
                TextViewUtils.setSalaryStateContent(salaryContentView, salaryStatus);
                applySalaryState(salaryStatus, payWayDialog);
                break;

            case R.id.wsinfo_normal_send:
                Log.d("frq999", "1");
                // Status 1 means normal payment.
                salaryStatus = 1;
                TextViewUtils.setSalaryState(salaryStateView, salaryStatus);
                TextViewUtils.setSalaryStateContent(salaryContentView, salaryStatus);
                applySalaryState(salaryStatus, payWayDialog);
                break;

            case R.id.wsinfo_delay_salary:
                Log.d("frq999", "2");
                // Status 2 means delayed payment.
                salaryStatus = 2;
                TextViewUtils.setSalaryState(salaryStateView, salaryStatus);
                TextViewUtils.setSalaryStateContent(salaryContentView, salaryStatus);
                applySalaryState(salaryStatus, payWayDialog);
                break;

            case R.id.wsinfo_stop_salary:
                // Status 3 means stopped payment.
                salaryStatus = 3;
                TextViewUtils.setSalaryState(salaryStateView, salaryStatus);
                TextViewUtils.setSalaryStateContent(salaryContentView, salaryStatus);
                applySalaryState(salaryStatus, payWayDialog);
                break;
            case R.id.wsinfo_sbgjj:
                //下一个页面
                if (readOnly && !enrollStatusView.getText().toString().equals("未增员")) {
                    enrollStatusView.getText().toString().isEmpty();
                }
                // The social security and housing fund screen is opened for a result with request
                // code 200. The "zy" flag is added only when the status label reads exactly "已增员".
                Intent intent2 = new Intent(this, SocialFundsActivity.class);
                intent2.putExtra("salaryStaffId", salaryStaffId);
                intent2.putExtra("normal_worker", readOnly);
                intent2.putExtra("register", workerData.getRegistered());
                if (enrollStatusView.getText().toString().equals("已增员")) {
                    intent2.putExtra("zy", true);
                }
                ActivityNavigator.startActivityForResultSlideIn(this, intent2, 200);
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
            // Indexes 0 to 5 select the deduction category that the cumulative dialog edits.
            case R.id.add_byhand_last_education:
                showCumulativeDialog(0, "子女教育");
                break;
            case R.id.add_byhand_last_continue_ed:
                showCumulativeDialog(1, "继续教育");
                break;
            case R.id.add_byhand_last_house_rent:
                showCumulativeDialog(2, "住房租金");
                break;
            case R.id.add_byhand_last_house_credit:
                showCumulativeDialog(3, "住房贷款");
                break;
            case R.id.add_byhand_last_older:
                showCumulativeDialog(4, "赡养老人");
                break;
            case R.id.add_byhand_last_medical:
                showCumulativeDialog(5, "大病医疗");
                break;
            case R.id.add_worker_last_sure: {

                // When currentEmployeeId is set, the employee is leaving. The user is asked
                // whether there is salary in the final month, and no validation or save happens
                // here.
                if (!currentEmployeeId.isEmpty()) {
                    showConfirmDialog("员工 " + workerNameView.getText().toString() + " 离职当月是否有工资?", workerNameView.getText().toString());
                    return;
                }

                String otherDeduction = otherDeductionsInput.getText().toString();
                // A position salary that is empty or only "." counts as missing. The related
                // labels and the divider turn red and nothing is saved.
                if (otherDeduction.isEmpty() || otherDeduction.equals(".")) {
                    PopWindowUtils.showToast((Context) this, "请输入岗位工资");
                    layoutView.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                    TextView tv_salary_y_ = (TextView) findViewById(R.id.tv_salary_y);
                    tv_salary_y_.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                    findViewById(R.id.wsinfo_salary_t_d).setBackgroundColor(getResources().getColor(R.color.text_red_E74B47));
                    return;
                }

                // An empty jobTime stops the save and shows a server error toast.
                if (!TextUtils.isEmpty(jobTime)) {

                    if (trialEnabled) {
                        //如果试用期为空  直接加警告文案

                        String trialString = editSocialSecurity.getText().toString();

                        // With a probation period enabled, an empty probation salary marks the
                        // fields red and does not save.
                        if (trialString.isEmpty()) {
                            editSocialSecurity.setHintTextColor(getResources().getColor(R.color.text_red_E74B47));
                            probationPeriodText.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                            layoutRemark.setBackgroundColor(getResources().getColor(R.color.text_red_E74B47));
                            dataTextView.setTextColor(getResources().getColor(R.color.text_red_E74B47));
                            PopWindowUtils.showToast((Context) this, "请输入试用期工资");
                        } else {
                            //不为空
                            double trial = Double.parseDouble("" + editSocialSecurity.getText().toString());
                            // A probation salary of zero or less still shows the warning in red,
                            // but saveEmployeeInfo still runs afterwards.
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
                                PopWindowUtils.showToast((Context) this, "请输入试用期工资");
                            }
                            saveEmployeeInfo();
                        }

                    } else {

                        saveEmployeeInfo();

                    }

                } else {

                    PopWindowUtils.showToast((Context) this, "服务器开小差");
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
        // Both the layout choice and which fields are enabled depend on this flag being read
        // before setContentView.
        readOnly = getIntent().getBooleanExtra("normal_worker", false);
        currentKey = getIntent().getStringExtra("EmployeeId");

        if (readOnly) {
            setContentView(R.layout.activity_worker_sinfo_isuser);
            salaryView = (TextView) findViewById(R.id.tv_set_salary);
            salaryContentView = (TextView) findViewById(R.id.tv_set_salary_content);
        } else {
            setContentView(R.layout.activity_worker_salary_info);
            addressView = (TextView) findViewById(R.id.tv_address);
            bankNameView = (TextView) findViewById(R.id.tv_bank);
            bankNumView = (TextView) findViewById(R.id.tv_bank_num);
            initViews();
        }
        // Registration with EventBus happens here. onDestroy only unregisters the broadcast
        // receiver.
        EventBus.getDefault().register(this);
        //自定义加载框
        progressHud = new SVProgressHUD(this);
        rootLayout = (InterceptTouchConstrainLayout) findViewById(R.id.worker_salary_info_container);
        rootLayout.setActivity(this);

        // These ids are looked up in whichever layout was set, so a layout without them leaves the
        // field null.
        bankProvinceInput = (TextView) findViewById(R.id.add_byhand_bank_province);
        bankProvinceInput.setOnClickListener(this);
        bankNameInput = (EditText) findViewById(R.id.add_byhand_bank);
        bankNameInput = (EditText) findViewById(R.id.add_byhand_bank);
        bankCardInput = (EditText) findViewById(R.id.add_byhand_bank_num);
        bankTypeView = (TextView) findViewById(R.id.add_byhand_bank_type);
        hintView = (TextView) findViewById(R.id.tv_hint);
        // Bank name and card number are locked in read-only mode.
        if (readOnly) {
            bankNameInput.setEnabled(false);
            bankCardInput.setEnabled(false);
        }

        titleText = (TextView) findViewById(R.id.wsinfo_top);
        findViewById(R.id.wsinfo_back).setOnClickListener(this);
        findViewById(R.id.wsinfo_tax_btn).setOnClickListener(this);

        //点击收起键盘
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (WorkerSalaryInfoActivity.getAddressKeyboard(WorkerSalaryInfoActivity.this).isShowing()) {
                    WorkerSalaryInfoActivity.getAddressKeyboard(WorkerSalaryInfoActivity.this).hideKeyboard();
                }
                return false;
            }
        });

        // Listens for "refresh_sbgjj_ui.action". The "city" extra is used as an enrollment flag:
        // the string "false" means not enrolled, and any other non-empty value means enrolled. An
        // empty or missing value leaves the label unchanged.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WorkerSalaryInfoActivity.setPendingValue(WorkerSalaryInfoActivity.this, intent.getStringExtra("city"));
                Log.d(WorkerSalaryInfoActivity.getLogTag(WorkerSalaryInfoActivity.this),
                        "citystring: " + WorkerSalaryInfoActivity.getCityValue(WorkerSalaryInfoActivity.this));
                if (!TextUtils.isEmpty(WorkerSalaryInfoActivity.getCityValue(WorkerSalaryInfoActivity.this))) {
                    //刷新Ui
                    WorkerSalaryInfoActivity.getTvMemberStatus(WorkerSalaryInfoActivity.this)
                            .setTextColor(WorkerSalaryInfoActivity.this.getResources().getColor(R.color.black_262626));
                    if (WorkerSalaryInfoActivity.getCityValue(WorkerSalaryInfoActivity.this).equals("false")) {
                        TextViewUtils.setStatusText(WorkerSalaryInfoActivity.getTvMemberStatus(WorkerSalaryInfoActivity.this), "未增员");
                    } else {
                        TextViewUtils.setStatusText(WorkerSalaryInfoActivity.getTvMemberStatus(WorkerSalaryInfoActivity.this), "已增员");
                    }
                }
            }
        };
        bindCardNumberWatcher();
        // The receiver is registered after the views it updates have been looked up, and it is
        // unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter("refresh_sbgjj_ui.action"));
        initData();

        adjustBottomLayout();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check guards against onDestroy running when onCreate did not get far enough to
        // create the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

}
