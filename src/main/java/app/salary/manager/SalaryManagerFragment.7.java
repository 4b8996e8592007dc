package app.salary.manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;
import com.zenvevia.jizhang.jizhang.bean_.ApproverDataBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.salary.bean.GetAgreementBankInfo;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.LongClickExpandableListView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.base.BaseFragment;
import app.ui.adapter.ExpandableSalaryAdapter;
import app.ui.adapter.ItemAdapter;
import app.salary.adapter.BankListAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.menu.LoadingHelper;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {
    public String logTag10 = "dev_SalaryManagerFragment";
    public static int maxRetryCount = 6;
    public static int gridSpan = 87;

    public int layoutResId = R.layout.activity_payroll;
    public ArrayList<String> groupIds;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public List<QuerySalary_.QuerySalaryDataItem> querySalaryList;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryStaffList;
    public String salaryMonth;
    public String monthText;
    public String payerId, checkId;
    public int layoutFlag;

    public ExpandableSalaryAdapter detailAdapter;
    public LongClickExpandableListView expandableList;
    public RecyclerView recyclerView;

    public ItemAdapter salaryAdapter;
    public int currentTabIndex = requestCodeTableRecord;
    public boolean isFirstLoad = true;


    public LoadingHelper progressDialog;
    public double pendingTotalTax = 0;//待缴费总额
    public AlertDialog payDialog;
    public AlertDialog approveDialog;
    public View reportAutomateView;
    public View approveBtn;
    public BankListAdapter bankAdapter;
    public List<GetAgreementBankInfo.DataDTO.BanksListDTO> bankList;
    public TextView bankNameText;


    public View bottomView;
    public View headerView;
    public View contentView;

    public String approverAvatarUrl = "";
    public String batchNote = "";
    public String approverName = "";
    public String payerId2 = "";

    public CircleTextImage approveImg;
    public CircleTextImage payerImg;
    public TextView payerNameText;
    public TextView approveName;
    public TextView ccName;
    public View payerLine;
    public View approveLine;
    public View ccLine;
    public View payerBtn;
    public View ccBtn;

    public CircleTextImage approverAvatar;
    public CircleTextImage payerAvatar;

    public View bottomActionView;
    public View bottomTipView;
    public View bottomBarView;
    public View fineRow;


    public View addBtn;
    public View headerContainer;
    public View normalWorkerContainer;
    public TextView dateText;
    public TextView salaryTopView;
    public View rootView;

    public ConstraintLayout constraintLayout;
    public SQLiteDatabase salaryDatabase;
    public String enterpriseId;

    public LinearLayout contentLayout;
    public VerticalScrollConstrainLayout scrollLayout;
    public InterceptTouchConstrainLayout touchLayout;
    public boolean isLoading2;

    public int checkedCount = 0;

    /**
     * 绑定审批人、付款人、抄送人相关视图
     */
    private void bindAiteViews(View view) {
        approveImg = view.findViewById(R.id.aite_approve_img);
        payerImg = view.findViewById(R.id.aite_payer_img);
        payerNameText = view.findViewById(R.id.aite_payer_name);
        approveName = view.findViewById(R.id.aite_approve_name);
        ccName = view.findViewById(R.id.aite_chaosong_name);
        payerLine = view.findViewById(R.id.aite_payer_line);
        approveLine = view.findViewById(R.id.aite_approve_line);
        ccLine = view.findViewById(R.id.aite_chaosong_line);
        payerBtn = view.findViewById(R.id.aite_payer_btn);
        approveBtn = view.findViewById(R.id.aite_approve_btn);
        ccBtn = view.findViewById(R.id.aite_chaosong_btn);
    }

    /**
     * isLoading2 is always set to true here, so setupViews always builds ItemAdapter with
     * gridSpan. It uses the expandable list unless layoutResId is activity_salary_manager. The
     * type argument replaces the requestCodeTableRecord default of currentTabIndex.
     */
    public SalaryManagerFragment(int type, InterceptTouchConstrainLayout touchLayout, int layoutResId, int layoutFlag) {
        this.layoutFlag = layoutFlag;
        this.touchLayout = touchLayout;
        this.layoutResId = layoutResId;
        this.isLoading2 = true;
        this.currentTabIndex = type;
    }

    /**
     * The state panel is hidden and the pay panel shown in its place. The three strings are
     * written as given into the salary, tax-title and tax fields.
     */
    private void showPayInfo(String eid, String payer, String tax) {
        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_pay).setVisibility(View.VISIBLE);
        TextView tvSalaryPay = rootView.findViewById(R.id.tv_salary_pay);
        TextView tvTotalTaxTitle = rootView.findViewById(R.id.tv_total_tax_title);
        TextView tvTotalTax = rootView.findViewById(R.id.tv_total_tax);
        tvSalaryPay.setText(eid);
        tvTotalTaxTitle.setText(payer);
        tvTotalTax.setText(tax);
    }

    /**
     * INVISIBLE, not GONE, keeps the space of the total-persons view so the layout does not shift
     * when it is hidden.
     */
    private void showTotalPersons(String string, boolean isShow) {
        salaryTopView.setText("" + string);
        if (isShow) {
            rootView.findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 查询协议银行信息
     *
     * @param checkersUrl 接口路径
     */
    private void requestBankInfo(String checkersUrl, boolean isCheck) {
        if (getActivity() == null) return;
        Log.d("qaCCC", "getAgreementBankInfo");
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppPrefs.getUserId(getContext()));
        params.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        params.put("taxMonth", salaryMonth);

        // checkersUrl is appended to the base path, so it must begin with "/". The tax month sent
        // is salaryMonth, which must be set before this call.
        HttpUtils.postJsonLogin(getContext(), params, "https://api.salary.example/manager" + checkersUrl, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<GetAgreementBankInfo> httpUtil = new HttpUtils<>();
                GetAgreementBankInfo info = httpUtil.parseResponseAuth(response, GetAgreementBankInfo.class);
                // The UI is updated only while the fragment is attached and the body parsed.
                // Otherwise message 2 is posted to uiHandler after 2000 ms and checkedCount is
                // incremented.
                if (getActivity() != null && info != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭对话框
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            // Any code other than 0 shows a failure toast. The progress dialog is
                            // dismissed before the switch, so it closes whatever the result is.
                            switch (info.getCode()) {
                                case 0:
                                    // Only status "1" carries a usable bank list. Any other status
                                    // just counts one more check in checkedCount.
                                    if (info.getData().getStatus().equals("1")) {
                                        List<GetAgreementBankInfo.DataDTO.BanksListDTO> banksList = info.getData().getBanksList();
                                        if (banksList != null && banksList.size() > 0) {
                                            // When bankAdapter is null, the bank name, agreement
                                            // flag and list are all left untouched, but the
                                            // success toast below still appears.
                                            if (bankAdapter != null) {
                                                // The first bank in the response supplies both the
                                                // shown name and the agreement flag.
                                                bankNameText.setText("" + banksList.get(0).getYhhbmc());
                                                setAgreementFlag(SalaryManagerFragment.this, banksList.get(0).getSfxyh());
                                                // The list is cleared and refilled in place rather
                                                // than replaced, because bankAdapter keeps the same
                                                // list instance.
                                                bankList.clear();
                                                bankList.addAll(banksList);
                                                bankAdapter.notifyDataSetChanged();
                                                Log.d("qaupdate", "1");
                                            }
                                        }
                                        // This toast also shows when the returned bank list is
                                        // null or empty.
                                        PopWindowUtils.showShortToast((Context) getActivity(), "更新成功");
                                    } else {
                                        checkedCount++;

                                        Log.d("qaupdate", "2");
                                    }
                                    break;
                                default:
                                    Toast.makeText(getContext(), "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                } else {
                    Log.d("qaCCC", "getAgreementBankInfo----2");
                    Log.d("qaupdate", "null2");
                    uiHandler.sendEmptyMessageDelayed(2, 2000);
                    checkedCount++;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }
            }
        });
    }


    private void saveApplyRecord(int position, WorkerInfo_ item) {
        ContentValues cv = new ContentValues();
        cv.put("worker_id", item.getUserId());
        cv.put("click_time", System.currentTimeMillis());
        // With CONFLICT_REPLACE, an insert that hits a constraint replaces the existing row, which
        // then holds the latest click time.
        salaryDatabase.insertWithOnConflict("salary_apply", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }


    private void setupViews(View view) {
        enterpriseId = AppPrefs.getEnterpriseId(getActivity());
        normalWorkerContainer = view.findViewById(R.id.st_normal_worker_container);

        View addExtraExpenseBtn = view.findViewById(R.id.salary_m_post_tax);

        addExtraExpenseBtn.setOnClickListener(this);


        bottomActionView = view.findViewById(R.id.salary_jixiao_tablerow);
        bottomTipView = view.findViewById(R.id.salary_jjbcj_tablerow);
        bottomBarView = view.findViewById(R.id.salary_laoqin_tablerow);
        fineRow = view.findViewById(R.id.salary_fine_tablerow);

        TextView textView = view.findViewById(R.id.no_salary_text);
        view.findViewById(R.id.salary_m_record).setOnClickListener(this);
        dateText = view.findViewById(R.id.salary_m_date);
        dateText.setText(DateUtils.getCurrentYearMonth());
        addBtn = view.findViewById(R.id.salary_m_add);
        addBtn.setOnClickListener(this);
        headerContainer = view.findViewById(R.id.salary_m_make_table);
        headerContainer.setOnClickListener(this);
        // The second ItemAdapter argument is gridSpan when isLoading2 is set and maxRetryCount
        // otherwise.
        if (isLoading2) {
            salaryAdapter = new ItemAdapter(salaryStaffList, gridSpan);
        } else {
            salaryAdapter = new ItemAdapter(salaryStaffList, maxRetryCount);
        }
        salaryAdapter.setOnItemClickListener(this);

        // Only one of the two lists is wired up. With activity_salary_manager, expandableList,
        // detailAdapter, the submit button and the approver or payer avatars stay null.
        if (layoutResId == R.layout.activity_salary_manager) {
            recyclerView = view.findViewById(R.id.salary_m_recycler);
            recyclerView.setOnLongClickListener(this);
            recyclerView.setAdapter(salaryAdapter);
        } else if (layoutResId == R.layout.activity_payroll || isLoading2) {
            expandableList = view.findViewById(R.id.salary_m_expandable);
            expandableList.setOnLongClickListener(this);
            groupIds = new ArrayList<>();
            groupIds.add("1");
            if (isLoading2) {
                detailAdapter = new ExpandableSalaryAdapter(groupIds, getContext(), salaryStaffList, R.layout.mv_sly_group_item, R.layout.mv_sly_child_item);
            } else {
                detailAdapter = new ExpandableSalaryAdapter(groupIds, salaryStaffList, getContext());
            }
            expandableList.setAdapter(detailAdapter);
            // Returning true consumes the group tap, so tapping the single group header never
            // collapses or expands it.
            expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                    return true;
                }
            });
            expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Taps arriving before ClickThrottle2 reports its delay as elapsed are
                    // consumed and ignored, so a quick double tap cannot open the detail screen
                    // twice.
                    if (!ClickThrottle2.isDelayElapsed()) {
                        return true;
                    }
                    Log.d(getLogTag(SalaryManagerFragment.this), "onChildClick: " + getExpandableList(SalaryManagerFragment.this).isLongPressed);
                    // A long press is also delivered as a child click when the finger lifts. The
                    // flag is cleared here, so this one click is swallowed and the next tap opens
                    // the details normally.
                    if (getExpandableList(SalaryManagerFragment.this).isLongPressed) {
                        //不执行点击事件，
                        getExpandableList(SalaryManagerFragment.this).isLongPressed = false;
                        Log.d(getLogTag(SalaryManagerFragment.this), "salary_m_expandable.isLongClick: " + getExpandableList(SalaryManagerFragment.this).isLongPressed);
                        return true;
                    }
                    //执行点击事件，
                    Log.d(getLogTag(SalaryManagerFragment.this), "打开工资详情");

                    Intent intent3 = new Intent(getContext(), WorkerSalaryInfoActivity.class);
                    // The group position indexes the worker list and the child position indexes
                    // that group's salary staff list. Both indexes must match what detailAdapter
                    // is showing, or get() throws.
                    intent3.putExtra("salaryStaffId", ((SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean) ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this)
                            .get(groupPosition)).getSalaryStaffList().get(childPosition)).getSalaryStaffId());
                    intent3.putExtra("finish", ((SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean) ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this)
                            .get(groupPosition)).getSalaryStaffList().get(childPosition)).getIsFinish());
                    Log.d(getLogTag(SalaryManagerFragment.this), "onChildClick: " + ((SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean) ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this)
                            .get(groupPosition)).getSalaryStaffList().get(childPosition)).getIsFinish());
                    ActivityNavigator.startIntentSlideIn(intent3, getActivity());
                    return true;
                }
            });
            Log.d("tttt", "1");
            reportAutomateView = view.findViewById(R.id.sm_2_report_automate);
            constraintLayout = view.findViewById(R.id.salary_submit);
            constraintLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Log.d("tttt", "tttt");
                    // Pay status 2 blocks submission with an info dialog. Every other status goes
                    // on to submitApproval.
                    if (getPayStatusCode(SalaryManagerFragment.this) == 2) {
                        PopWindowUtils.showInfoDialog(getContext(), "审批通过后才可以申报个税哦！");

                    } else {
                        submitApproval(SalaryManagerFragment.this);

                    }

                }
            });


            //审批人
            approverAvatar = view.findViewById(R.id.iv_spr);
            approverAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTabView(SalaryManagerFragment.this, view, 0, null);
                }

            });
            //付款人
            payerAvatar = view.findViewById(R.id.iv_fkr);
            payerAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabStatus(SalaryManagerFragment.this, 1, null);
                }
            });
            // The literal string "null" is treated as nothing saved for this enterprise. The key
            // is the enterprise id followed by "Salary".
            String salaryValue = AppPrefs.getStringByKey(getActivity(), enterpriseId + "Salary");
            if (!salaryValue.equals("null")) {
                ApproverDataBean approverDataBean = new Gson().fromJson(salaryValue, ApproverDataBean.class);
                // Gson returns null for an empty JSON string, so the saved approver, payer and
                // avatar fields are applied only when a bean was actually read.
                if (approverDataBean != null) {
                    checkId = approverDataBean.getCheckId();
                    payerId = approverDataBean.getPayerId();
                    approverName = approverDataBean.getApproverName();
                    payerId2 = approverDataBean.getPayerName();
                    approverAvatarUrl = approverDataBean.getSprUserHead();
                    batchNote = approverDataBean.getFkrUserHead();
                    updateApproverViews();
                }
            }
            TextView reportText = view.findViewById(R.id.sm_2_report_automate_t);
            if (reportAutomateView != null) {
                reportAutomateView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // With no salary data the button does nothing. The checks run in order:
                        // status 1 (not yet submitted), then status 2 or 4 (awaiting approval),
                        // then table status 60 (pay), and otherwise the tax report is submitted.
                        if (getSalaryDataList(SalaryManagerFragment.this) != null && getSalaryDataList(SalaryManagerFragment.this).size() != 0) {
                            if (getPayStatusCode(SalaryManagerFragment.this) == 1) {
                                PopWindowUtils.showInfoDialog(getContext(), "请先提交审批，审批通过后才可以申报个税哦！");
                            } else if (getPayStatusCode(SalaryManagerFragment.this) == 2 || getPayStatusCode(SalaryManagerFragment.this) == 4) {
                                PopWindowUtils.showInfoDialog(getContext(), "审批通过后才可以申报个税哦！");

                            } else if (getTableStatusCode(SalaryManagerFragment.this) == 60) {
                                // A total of exactly 0 is read as the pending amount still being
                                // queried, so payment cannot start while the value is 0.
                                if (pendingTotalTax == 0) {
                                    PopWindowUtils.showShortToast((Context) getActivity(), "正在查询待缴费总额");
                                } else {
                                    startTaxPayment(SalaryManagerFragment.this);
                                }

                            } else {
                                submitTaxReport(SalaryManagerFragment.this);

                            }
                        }
                    }
                });
            }

        }

        view.findViewById(R.id.salary_m_back).setOnClickListener(this);
    }

    /**
     * Only the first page of up to 100 employees is requested. The results are appended to workers
     * without clearing it, so calling this twice adds the same entries again.
     */
    private void setWorkers(List<WorkerInfo_> workers, ItemAdapter adapter) {

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        params.put("userId", AppPrefs.getUserId(getActivity()));
        HttpUtils.postJsonLogin(getContext(), params, "https://api.salary.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<Roster_> httpUtil = new HttpUtils<>();
                Roster_ roster = httpUtil.parseResponseAuth(response, Roster_.class);
                if ((roster != null) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both a non-zero code and a failed request show the same toast. A
                            // null parse result, or a detached fragment, shows nothing.
                            if (roster.getCode() == 0) {
                                workers.addAll(roster.getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                            }
                        }
                    });

                }
            }
        });
    }

    private void loadCheckers(int pageNum, int day) {
        Map<String, String> params = new HashMap<>();

        // The month is always the current year-month, not salaryMonth.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        params.put("userId", AppPrefs.getUserId(getActivity()));
        HttpUtils.postJsonLogin(getContext(), params, "https://api.salary.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

                Log.d(getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonString = HttpUtils.getJsonString(response);
                // The same JSON is parsed three times so that the subsidy list, the item list and
                // the worker list each get their own object graph. Changing one list then does not
                // change the other two.
                Roster_ roster_allChecker = new Gson().fromJson(jsonString, Roster_.class);
                Roster_ roster = new Gson().fromJson(jsonString, Roster_.class);

                Roster_ roster_subsidyList = new Gson().fromJson(jsonString, Roster_.class);
                // Only the result of the roster parse is checked. The other two come from the same
                // string, so they are non-null whenever this one is.
                if (roster != null && roster.getCode() == 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> subsidyList = new ArrayList<>();
                            AccountDict.removeInactive(subsidyList);
                            subsidyList.addAll(roster_allChecker.getData().getList());
                            // The subsidy list must be set before updateItems. sortByUserName then
                            // runs last, ordering the items by the worker list stored just before
                            // it.
                            getSalaryItems(SalaryManagerFragment.this).setSubsidyList(subsidyList);

                            List<WorkerInfo_> workerInfoList = new ArrayList<>();
                            workerInfoList.addAll(roster.getData().getList());
                            getSalaryItems(SalaryManagerFragment.this).updateItems(workerInfoList);

                            setWorkerList(SalaryManagerFragment.this, roster_subsidyList.getData().getList());
                            getSalaryItems(SalaryManagerFragment.this).sortByUserName(getWorkerList(SalaryManagerFragment.this));
                        }
                    });
                } else {
                    // A missing body or a non-zero code is only logged, and the UI is left
                    // unchanged.
                    Log.d(getLogTag(SalaryManagerFragment.this), "请求数据失败: " + (roster == null ? null : roster.getMsg()));
                }

            }
        });
    }


}
