package com.zenvevia.jizhang.jizhang.activity_;

import android.content.BroadcastReceiver;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.module.main.core.base.BaseActivity2;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.AppPrefs;
import app.module.main.core.utils.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.module.main.core.utils.keyboard.SafeKeyboard;
import app.module.main.core.utils.keyboard.SafeKeyboardHelper;
import f.h.b.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener, TextWatcher {
    public ItemAdapter dataLoader;
    public int houseRent;//住房租金 档位
    public List<FkrListBean.DataBean> fkrList;
    public int housingLoan;//住房贷款 档位
    public TextView dataTextView;
    public int provideAged;//赡养老人 档位
    public int health;//大病医疗 档位
    public VerticalScrollConstrainLayout formContainer;
    public String approvalId;
    public AlertDialog dateDialog;
    public AlertDialog payWayDialog;
    public WorkerSalaryInfoData_.DataBean workerData;
    public BroadcastReceiver receiver;
    public PopupWindow popupWindow;
    public View layoutCompany;
    public TextView lastOlderView;
    public WorkerInfo_ workerInfo;
    public View subsidyView;
    public AlertDialog alertDialog2;
    public int contractType;
    public SafeKeyboardHelper adapterHelper;
    public EditText editSocialSecurity;
    public SafeKeyboardHelper filterHelper;
    public EditText etLoanAmount;
    public SafeKeyboard popupHelper;
    public View statusDialog;
    public TextView ceValueView;
    public EditText etPensionInput;
    public TextView bonusView;
    public List<WorkerInfo_> workerCandidates;
    public int deductionChild;//子女教育 档位
    public AlertDialog checkDialog;
    public int deductionTeach;//继续教育 档位
    public VerticalScrollConstrainLayout workerPopupLayout;
    public String text = "";
    public int[] radioGroupIds = {R.id.ce_radiogroup,R.id.continue_edu_radiogroup,R.id.rend_radiogroup,R.id.loan_radiogroup,
            R.id.pension_radiogroup,R.id.medical_insurance_radiogroup};
    public int[] ceRadioIds = {R.id.ce_radiobtn_500,R.id.ce_radiobtn_1000,R.id.ce_radiobtn_1500,R.id.ce_radiobtn_2000,R.id.ce_radiobtn_2500};
    public int[] continueEduRadioIds = {R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public int[] rendRadioIds = {R.id.rend_radiobtn_800, R.id.rend_radiobtn_1100,R.id.rend_radiobtn_1500};
    public int[] loanRadioIds = {R.id.loan_radiobtn_500, R.id.loan_radiobtn_1000};
    public int[] pensionRadioIds = {R.id.pension_rg_radiobtn_2000,R.id.pension_rg_radiobtn_input};
    public int[] medicalRadioIds = {R.id.medical_insurance_radiobtn_15};
    public int pageCounter = 1;//复核人列表 页数
    public String workFlowId = "";//复核人审批流程ID
    public String approveUserId = "";
    public String approveEmployeeNo = "";
    public String checkersPath = "/employee/getEnterpriseEmployeeCheckers";//复核人列表路径

    /**
     * The cancel and confirm buttons dismiss payWayDialog, but this dialog is stored in
     * alertDialog2. Confirm always saves after that dismiss.
     */
    private void showModifySubsidyDialog(QuerySubsidy_.SubsidyCompany subsidy, String typeID, String newSubsidyName) {
        subsidyView = PopWindowUtils.inflateLayout(this, R.layout.pop_tips_modify_subsidy);
        TextView name = subsidyView.findViewById(R.id.modify_subsidy_oname);
        name.setText("确定将 " + subsidy.getSubsidyName());

        SpannableStringBuilder spanName = TextViewUtils.buildSpan("修改为 " + newSubsidyName, newSubsidyName, "");
        TextView subsidyName = subsidyView.findViewById(R.id.modify_subsidy_new_name);
        subsidyName.setText(spanName);
        subsidyView.findViewById(R.id.modify_subsidy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(payWayDialog);
            }
        });
        subsidyView.findViewById(R.id.modify_subsidy_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(payWayDialog);
                saveSubsidy(subsidy, typeID, newSubsidyName);
            }
        });
        alertDialog2 = PopWindowUtils.showSizedDialog(this, subsidyView, R.dimen.x270, R.dimen.x270);
    }

    //显示个税 子函数
    private void showPersonalTaxPopup(int step, String tipTxt) {
        // Clearing approvalId each time the tax popup opens keeps a value from an earlier popup
        // from carrying over.
        approvalId = "";
        formContainer = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.ppw_personal_tax);
        TextView title = formContainer.findViewById(R.id.personal_tax_title);


        formContainer.findViewById(R.id.personal_tax_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivitySlideIn(WorkerSalaryInfoActivity.this, StrategyWebViewActivity.class);
            }
        });


        // The dialog is created before the back button's listener is set, and that listener
        // dismisses whatever dateDialog holds when it is clicked. Opening another popup that
        // reassigns dateDialog changes which dialog this button closes.
        dateDialog = PopWindowUtils.showAnimatedDraggableDialog(this, formContainer);
        // The layout keeps a reference to its own dialog, so the draggable container can act on
        // the dialog that hosts it.
        formContainer.setDialog(dateDialog);

        //返回
        formContainer.findViewById(R.id.personal_tax_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(dateDialog);
            }
        });


        TextView taxTips1TV = formContainer.findViewById(R.id.personal_tax_tips_1);
        // step indexes both taxTipTexts and radioGroupIds, so it must stay in 0..5 and both arrays
        // must share the order child education, continuing education, rent, loan, elderly support,
        // medical. Only the group for this step is made visible.
        taxTips1TV.setText(taxTipTexts[step]);
        formContainer.findViewById(radioGroupIds[step]).setVisibility(View.VISIBLE);

        TextView tipsTV = formContainer.findViewById(R.id.personal_tax_top);
        tipsTV.setText(tipTxt);

        if (step == 0) {
            title.setText("子女教育-个税扣除定额标准");
            // deductionChild is read only to preselect a box here; this method never writes it
            // back.
            int ceLevel = deductionChild;
            if (ceLevel > 0) {
                // Levels are 1-based: 0 means nothing chosen and checks no box, level n checks
                // ceRadioIds[n-1]. A level above the array length (5 here) would throw
                // ArrayIndexOutOfBoundsException.
                CheckBox rb = formContainer.findViewById(ceRadioIds[ceLevel - 1]);
                rb.setChecked(true);
            }
            refreshRadioIds(ceRadioIds);
        } else if (step == 1) {
            title.setText("继续教育-个税扣除定额标准");
            int continueEduLevel = deductionTeach;
            if (continueEduLevel > 0) {
                CheckBox rb = formContainer.findViewById(continueEduRadioIds[continueEduLevel - 1]);
                rb.setChecked(true);
            }
            refreshRadioIds(continueEduRadioIds);
        } else if (step == 2) {
            title.setText("住房租金-个税扣除定额标准");
            int rendLevel = houseRent;
            if (rendLevel > 0) {
                CheckBox rb = formContainer.findViewById(rendRadioIds[rendLevel - 1]);
                rb.setChecked(true);
            }
            refreshRadioIds(rendRadioIds);
        } else if (step == 3) {
            title.setText("住房贷款-个税扣除定额标准");
            int loanLevel = housingLoan;
            if (loanLevel > 0) {
                CheckBox rb = formContainer.findViewById(loanRadioIds[loanLevel - 1]);
                rb.setChecked(true);
            }
            refreshRadioIds(loanRadioIds);
        } else if (step == 4) {
            title.setText("赡养老人-个税扣除定额标准");
            etPensionInput = formContainer.findViewById(R.id.pension_rg_edit);
            LinearLayout keyboardLayoutPlace = formContainer.findViewById(R.id.keyboardPlace);
            ScrollView sv = formContainer.findViewById(R.id.sv_list);
            //数字键盘
            popupHelper = new SafeKeyboard(this, keyboardLayoutPlace, R.layout.layout_keyboard_containor,
                    R.id.safeKeyboardLetter, formContainer,sv, new SafeKeyboard.KeyboardListener() {
                @Override
                public void onKeyPressed(int primaryCode) {
                    // -6 is the close key code coming from SafeKeyboard. Every other key is left
                    // to the keyboard's own input handling.
                    if(primaryCode==-6){//关闭
                        popupHelper.hide();
                    }
                }
            });
            // The custom numeric keyboard is bound to the elderly-support field only. Other steps
            // keep the default input.
            popupHelper.bindEditText(etPensionInput);

            //赡养老人的月扣除总额雇员填写的最大不超过2000元
            if (provideAged == 2) {
                etPensionInput.setText(workerData.getOldAve() + "");
            }

            etPensionInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String amt = etPensionInput.getText().toString();
                    if (!TextUtils.isEmpty(amt)) {
                        // Double.parseDouble throws NumberFormatException on text it cannot parse,
                        // such as a lone "." typed into the field. Empty text is skipped just
                        // above.
                        double amount = Double.parseDouble(amt);
                        if (amount > 2000) {
                            // Input over the cap is replaced with "2000", so typing 2500 leaves
                            // 2000. Calling setText fires this watcher again, and the second pass
                            // stops because 2000 is not above 2000.
                            etPensionInput.setText("2000");
                        }
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Preselecting the pension box comes after the watcher is attached. The text set at
            // level 2 happens before the watcher exists, so it is not clamped.
            int pensionLevel = provideAged;


            if (pensionLevel > 0) {
                CheckBox rb = formContainer.findViewById(pensionRadioIds[pensionLevel - 1]);
                rb.setChecked(true);
            }
            refreshRadioIds(pensionRadioIds);
        } else if (step == 5) {
            title.setText("大病医疗-个税扣除定额标准");
            etLoanAmount = formContainer.findViewById(R.id.medical_insurance_edit);
            int medicalLevel = health;
            if (medicalLevel > 0) {
                CheckBox rb = formContainer.findViewById(medicalRadioIds[medicalLevel - 1]);
                rb.setChecked(true);
                // The stored amount is put back into the field only when a medical level is set.
                // At level 0 the field starts empty.
                etLoanAmount.setText(workerData.getHealthAmt());
            }
            etLoanAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke writes the typed amount straight into workerData, so the bean
                    // follows the field with no separate save step.
                    workerData.setHealthAmt(etLoanAmount.getText().toString());
                    // When getCurrentStep() is "0" the summary shows 无 whatever amount was typed.
                    // Otherwise clearing the field also resets health to 0, so the checkbox is not
                    // preselected next time.
                    if (getCurrentStep().equals("0")) {
                        TextViewUtils.setTextWithDarkColor(tvSocialInsurance, "无");
                    } else {
                        if (workerData.getHealthAmt().isEmpty()) {
                            TextViewUtils.setTextWithDarkColor(tvSocialInsurance, "无");
                            health = 0;
                        } else {
                            TextViewUtils.setTextWithDarkColor(tvSocialInsurance, "按 " + workerData.getHealthAmt() + " 元扣除");
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            refreshRadioIds(medicalRadioIds);
        }
    }

    private void loadEmployeeInfo(final String userId, final String enterpriseId, final String jizhangSalary) {

        Log.d("frqcs", userId + "  " + enterpriseId);

        // userId and enterpriseId are sent as given, and null values are passed straight into the
        // map.
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("enterpriseId", enterpriseId);
        HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, map,
                "https://api.ledger.example/usermanager/employee/getEmployeeInfo-userid",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {

                        HttpUtils<QueryWorkInfo_> httpUtils = new HttpUtils<>();
                        final QueryWorkInfo_ workInfo = httpUtils.parseResponse(response, QueryWorkInfo_.class);

                        WorkerSalaryInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The data is used only when the response parsed, carries a
                                // non-null msg and has code 0. A null msg drops the response
                                // silently, even when the code is 0.
                                if (workInfo != null) {
                                    if (workInfo.getMsg() != null) {
                                        if (workInfo.getCode() == 0) {
                                            WorkerInfo_ info = workInfo.getData();
                                            // A non-null jizhangSalary overrides the probation
                                            // salary scale returned by the server before the info
                                            // is shown.
                                            if (jizhangSalary != null) {
                                                info.setOnTrialTermSalaryScale(jizhangSalary);

                                            }
                                            String joinTime = info.getJobTime();
                                            // Timestamps longer than 10 characters are cut to
                                            // their first 10, the date part. For "2021-03-05
                                            // 09:00:00" that gives "2021-03-05". Shorter strings
                                            // are kept as they are.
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

                                            // applyWorkerInfo runs on the UI thread because it is
                                            // inside runOnUiThread.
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

    //保存雇员信息
    private void saveWorkerInfo(final WorkerInfo_ workerData) {
        //创建修改结构体
        ModifyWorkerInfo_ modify_ = new ModifyWorkerInfo_();
        // The employee id comes from the edited bean, while the operator user id and the
        // enterprise id come from stored preferences. The bean itself is nested unchanged as
        // enterpriseEmployeeVo3.
        modify_.setUserId(AppPrefs.getUserId(WorkerSalaryInfoActivity.this));
        modify_.setEnterpriseEmployeeVo3(workerData);
        modify_.setEmployeeId(workerData.getEmployeeId());
        modify_.setEnterpriseId(AppPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
        String json = new f_2().a(modify_);
        HttpUtils.postLoginToken(WorkerSalaryInfoActivity.this, json,
                "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {

                        HttpUtils<ModifyWorkInfoResult_> httpUtils = new HttpUtils<>();

                        final ModifyWorkInfoResult_ modifyWorkInfoResult = httpUtils.parseResponseAuth(response, ModifyWorkInfoResult_.class);


                        WorkerSalaryInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // modifyWorkInfoResult is dereferenced with no null check. On
                                // success the settings are reloaded so the screen shows what the
                                // server saved.
                                if (modifyWorkInfoResult.getCode() == 0) {
                                    reloadSettings();
                                } else {
                                    PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, modifyWorkInfoResult.getMsg() + "");
                                }
                            }
                        });
                    }
                });
    }

    //加载复核人列表
    private void loadCheckers(int pagNum, int pageSize, List<WorkerInfo_> checkedList) {
        Map map2 = new HashMap();
        map2.put("pageNum", pagNum + "");
        // The pageSize argument is ignored and 100 is always sent. The checkedList argument is not
        // used either.
        map2.put("pageSize", "100");
        map2.put("departmentId", "");
        map2.put("month", DateUtils.getCurrentYearMonth());
        map2.put("name", "");
        map2.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        map2.put("userId", AppPrefs.getUserId(this));
        // checkersPath picks the endpoint. initWorkerPopup sets it before loading, choosing
        // between the reviewer list and the payer list.
        HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, map2, "https://api.ledger.example/usermanager" + checkersPath,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {
                    }

                    @Override
                    public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {
                        HttpUtils<Roster_> httpUtils = new HttpUtils<>();
                        Roster_ roster = httpUtils.parseResponseAuth(response, Roster_.class);

                        // A failed parse or a nonzero code ends the load quietly, so the list
                        // keeps its old contents. Network failures are likewise ignored.
                        if (roster == null || roster.getCode() != 0) {
                            return;
                        }
                        WorkerSalaryInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List rosters = new ArrayList<>();
                                if (dataLoader != null) {//放list,再去刷新一次
                                    // The adapter list is replaced, not appended to, so each load
                                    // shows exactly one page.
                                    getCheckerList().clear();
                                    getCheckerList().addAll(roster.getData().getList());
                                    //通知数据更新
                                    dataLoader.notifyDataSetChanged();
                                }
                                // Each load gives pagerAdapter a fresh list copy, so it does not
                                // share the backing list with dataLoader.
                                if (pagerAdapter != null) {//放list,再去刷新一次
                                    rosters.addAll(roster.getData().getList());
                                    pagerAdapter.updateList(rosters);
                                }

                            }
                        });
                    }
                });
    }

    //复核人列表
    private void initWorkerPopup(int fukuanOrCheck) {//0-复核人 其他-付款人
        workerPopupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_worker_list);
        RecyclerView recyclerView = workerPopupLayout.findViewById(R.id.pop_choose_worker_recycler);
        fkrList = new ArrayList<>();


        // fkrList is the adapter's backing list. Item clicks read from it by position, so it must
        // hold the same items the adapter displays.
        dataLoader = new ItemAdapter(fkrList, 461);
        dataLoader.setPageType(5);

        ScrollView sv = workerPopupLayout.findViewById(R.id.sv_bg);
        workerPopupLayout.setContentScrollView(sv);//本view不滚动，设置内容所在容器


        workerPopupLayout.setRecyclerView(recyclerView);

        //每行加点击
        dataLoader.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {


            @Override
            public void onItemClick2(View v, int position) {

                // The clicked person becomes the target user. approveUserId and workFlowId must be
                // set before the popup is used, because they default to empty strings.
                String courseId = fkrList.get(position).getUserId();

                BillCheckPost_ data = new BillCheckPost_();
                data.setOpUserId(AppPrefs.getUserId(WorkerSalaryInfoActivity.this));
                data.setUserId(approveUserId);
                data.setEnterpriseId(AppPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
                data.setToUserId(courseId);
                data.setWorkFlowId(workFlowId);
                // Mode 2 reassigns the payer and mode 3 the payee, each with a remark naming the
                // operator and the employee. Any other mode, including 0, sends nothing on click.
                // workerInfo must be non-null in modes 2 and 3.
                if (fukuanOrCheck == 2) {
                    data.setRemark(AppPrefs.getUserName(WorkerSalaryInfoActivity.this) + "操作员工" + workerInfo.getName() + " 离职处理的付款");
                    String json = new f_2().a(data);
                    submitJsonFor(json, "https://api.ledger.example/voucher" + ApiEndpoints.EXCHANGE_PAYER_PATH);
                } else if (fukuanOrCheck == 3) {
                    data.setRemark(AppPrefs.getUserName(WorkerSalaryInfoActivity.this) + "操作员工" + workerInfo.getName() + " 离职处理的收款");
                    String json = new f_2().a(data);
                    submitJsonFor(json, "https://api.ledger.example/voucher" + ApiEndpoints.CHANGE_PAYEE_PATH);
                }
            }
        });


        //设置适配器可能还要调用setLayoutManager，否则显示空白内容
        recyclerView.setAdapter(dataLoader);
        // A RecyclerView without a layout manager lays out no children, so this call is needed for
        // anything to appear.
        recyclerView.setLayoutManager(new LinearLayoutManager(WorkerSalaryInfoActivity.this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@d.b.h0 @m.c.a.d_2 RecyclerView scrolledView, int newState) {
                super.onScrollStateChanged(scrolledView, newState);
            }

            @Override
            public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                super.onScrolled(scrolledView, dx, dy);

                Log.i(TAG, "--------------------------------------");

                // This sets the scrollability of formContainer, the tax popup layout, not
                // workerPopupLayout. The outer layout becomes scrollable again only once the list
                // is at its top.
                if (recyclerView.canScrollVertically(1)) {//true 还能向底部滚动
                    Log.i(TAG, "direction 1: true");
                    formContainer.setScrollable(false);
                } else {
                    formContainer.setScrollable(false);
                    Log.i(TAG, "direction 1: false");
                }
                if (recyclerView.canScrollVertically(-1)) {//true 还能向顶部滚动
                    Log.i(TAG, "direction -1: true");
                } else {
                    formContainer.setScrollable(true);
                    Log.i(TAG, "direction -1: false");
                }
            }
        });
        // The candidate list is reused across openings of the popup and cleared, so entries from
        // an earlier popup do not remain.
        if (workerCandidates == null) {
            workerCandidates = new ArrayList<>();
        } else {
            workerCandidates.clear();
        }
        // Mode 0 loads reviewers, and every other mode loads the payer list.
        if (fukuanOrCheck == 0) {
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        //初始化
        loadWorkerList(1, 50, workerCandidates);
        // The list load is asynchronous, so the dialog opens right away and its contents fill in
        // when the response arrives.
        checkDialog = PopWindowUtils.showAnimatedDraggableDialog(this, workerPopupLayout);

        workerPopupLayout.setDialog(checkDialog);
    }
}
