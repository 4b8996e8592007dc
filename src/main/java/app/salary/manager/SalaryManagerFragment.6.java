package app.salary.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.ApproverDataBean;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.PostSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseFragment;
import app.ui.adapter.ItemAdapter;
import app.util.AppPrefs;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.TextViewUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.a.a.c_2;
import okhttp3.Response;

/**
 * 工资管理
 */
public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {
    public String declarationDate;
    public RecyclerView taxListView;
    public TextView payerName;
    public TextView approveName;
    public TextView ccName;
    public View cancelBar;
    public View approveLine;
    public View ccLine;
    public PopupWindow popupWindow;
    public View headerView;
    public AlertDialog warningDialog;
    public RecyclerView recyclerView;
    public TextView rentName;
    public List<View> tabViews;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryStaffList;
    public NoScrollViewPager contentPager;
    public AlertDialog loadingDialog;
    public SVProgressHUD progressHud;
    public View rootView;
    public int currentMonth2;
    public AlertDialog remakeDialog;
    public View tabViewA;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> querySalaryItems;
    public TextView selectedTab;
    public String batch;
    public View emptyView;
    public String salaryMonth;
    public String monthText;
    public SlideConflictRecyclerView rightRecycler;
    /**
     * Horizontal lists inside this fragment; SlideConflictRecyclerView is used so their horizontal
     * swipes are not taken by the surrounding pager or parent layout.
     */
    public SlideConflictRecyclerView dataRecycler;
    public int currentTabIndex = requestCodeTableRecord;
    public String logTag10 = "jyl_SalaryManagerFragment";
    public boolean isFirstLoad = true;
    public double declaredTotal = 0.0;
    public int approvalStatus = 0;
    public boolean isCancelled = false;
    public int retryCount = 0;
    public boolean isEnabled = true;
    public double declaredTaxTotal = 0.0;
    public InterceptTouchConstrainLayout touchLayout;
    public boolean isLoading2;

    /**
     * 查询月度工资状态并刷新界面
     *
     * @param month 月份，2022-12
     */
    private void queryMonthSalaryList(String month) {
        Map map = new HashMap<>();
        map.put("userId", AppPrefs.getUserId(getActivity()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/salaryservice-v2/queryMonthSalaryList-v2", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                QueryMonthSalaryList list = (QueryMonthSalaryList) new HttpUtils<>().parseResponse(response, QueryMonthSalaryList.class);
                if (list != null && SalaryManagerFragment.this.getActivity() != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(SalaryManagerFragment.this).dismiss();
                            List data = list.getData();
                            // The server reports months without a separator, so "2022-12" is
                            // compared as "202212".
                            String newMonth = month.replace("-", "");
                            int index = 0;
                            // Walks the month list until the first entry whose month matches; only
                            // that entry drives the UI, and the loop breaks after handling it. If
                            // no month matches, nothing changes, though the progress HUD has
                            // already been dismissed.
                            while (index < data.size()) {
                                Log.d("frqsssssize",
                                        ((QueryMonthSalaryList.DataDTO) data.get(index)).getMonth() + "  " + month);
                                if (!((QueryMonthSalaryList.DataDTO) data.get(index)).getMonth().equals(newMonth)) {
                                    index++;
                                    continue;
                                }
                                QueryMonthSalaryList.DataDTO dto = (QueryMonthSalaryList.DataDTO) data.get(index);
                                Integer salaryStatus = dto.getSalaryStatus();
                                Log.d("frqsssssize6", salaryStatus + "  " + month);
                                // salaryStatus 2 means the table exists: load the current page of
                                // staff salaries, stop any pending refresh message 0, and record
                                // the approval status before deciding which bottom buttons to
                                // show.
                                if (salaryStatus.intValue() == 2) {
                                    SalaryManagerFragment fragment = SalaryManagerFragment.this;
                                    accessLoadSalaryPage(fragment, getPageNumber(fragment), getPageSize(SalaryManagerFragment.this), false);
                                    SalaryManagerFragment.this.uiHandler.removeMessages(0);
                                    setApprovalStatus(SalaryManagerFragment.this, dto.getShenpiStatus().intValue());
                                    // Approval status 1 and 4 leave the table editable, so only
                                    // the submit button is shown; any other approval status shows
                                    // the automatic declaration area and reads the declaration
                                    // state.
                                    if (dto.getShenpiStatus().intValue() != 1 && dto.getShenpiStatus().intValue() != 4) {
                                        getRootView(SalaryManagerFragment.this).findViewById(R.id.sm_2_report_automate).setVisibility(View.VISIBLE);
                                        // Only the first entry of baoshuiList is read, so the list
                                        // must be non-empty whenever approval status is not 1 or
                                        // 4, or get(0) throws.
                                        Integer status = ((QueryMonthSalaryList.DataDTO.BaoshuiListDTO) dto.getBaoshuiList()
                                                .get(0)).getStatus();
                                        setDeclarationStatus(SalaryManagerFragment.this, status.intValue());
                                        Log.d("frqsdfasf", status + "  ");
                                        int intValue = status;
                                        // Declaration status -1 does nothing further. 41 and 50
                                        // post message 1 to the UI handler, 60 queries declaration
                                        // status with type 2, which shows the loading HUD, and 100
                                        // queries with type -2, which does not.
                                        if (intValue != -1) {
                                            if (intValue != 41 && intValue != 50) {
                                                if (intValue != 60) {
                                                    if (intValue == 100) {
                                                        SalaryManagerFragment current = SalaryManagerFragment.this;
                                                        accessQueryDeclarationStatus(current, getMonthValue(current), -2);
                                                    }
                                                } else {
                                                    SalaryManagerFragment current = SalaryManagerFragment.this;
                                                    accessQueryDeclarationStatus(current, getMonthValue(current), 2);
                                                }
                                            } else {
                                                SalaryManagerFragment.this.uiHandler.sendEmptyMessage(1);
                                            }
                                        }
                                    } else {
                                        getRootView(SalaryManagerFragment.this).findViewById(R.id.salary_submit).setVisibility(View.VISIBLE);
                                        getRootView(SalaryManagerFragment.this).findViewById(R.id.sm_2_report_automate).setVisibility(View.INVISIBLE);
                                    }
                                } else if (salaryStatus.intValue() == 1) {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
                                    TextView salaryText = (TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_salary);
                                    String monthStr = getMonthValue(SalaryManagerFragment.this).substring(getMonthValue(SalaryManagerFragment.this).length() - 2);
                                    salaryText.setText(getMonthLabel(SalaryManagerFragment.this, monthStr)
                                            + "月工资表制作中");
                                } else if (salaryStatus.intValue() == -2) {
                                    // salaryStatus -2 sends the page back to table creation.
                                    makeSalaryAt(SalaryManagerFragment.this, 0);
                                }
                                break;
                            }
                        }
                    });
                }
            }
        });
    }

    public static void accessSetTabView(SalaryManagerFragment fragment, View view, int index, TextView textView) {
        fragment.setTabView(view, index, textView);
    }

    public static void accessShowCheckError(SalaryManagerFragment fragment, String approver, String payer, String remark) {
        fragment.showCheckError(approver, payer, remark);
    }

    /**
     * Static setter for use by callbacks outside this class; it returns the assigned value so it
     * can be used inside an expression.
     */
    public static boolean setCancelled(SalaryManagerFragment fragment, boolean cancelled) {
        fragment.isCancelled = cancelled;
        return cancelled;
    }

    public static void accessShowTabCount(SalaryManagerFragment fragment, int index, TextView textView) {
        fragment.showTabCount(index, textView);
    }

    public static void accessShowTaxSummary(SalaryManagerFragment fragment, String month, double first, double second) {
        fragment.showTaxSummary(month, first, second);
    }

    public static void accessRefreshSalaryState(SalaryManagerFragment fragment, String text, boolean flag) {
        fragment.refreshSalaryState(text, flag);
    }

    public static void accessSubmitForApproval(SalaryManagerFragment fragment, String approver, String payer, String remark) {
        fragment.submitForApproval(approver, payer, remark);
    }

    public static void accessRevokeSalary(SalaryManagerFragment fragment, boolean flag) {
        fragment.revokeSalary(flag);
    }

    /**
     * 去掉月份前面的0
     *
     * @param month 两位月份
     */
    private String removeLeadingZero(String month) {
        // Strings shorter than two characters, including null, become "". A leading "0" removes
        // every "0" in the string: "05" becomes "5", while "10" is kept unchanged.
        if (month != null && month.length() > 1) {
            if (month.substring(0, 1).equals("0")) {
                month = month.replace("0", "");
            }
        } else {
            month = "";
        }
        return month;
    }

    public static void accessQueryDeclarationStatus(SalaryManagerFragment fragment, String month, int type) {
        fragment.queryDeclarationStatus(month, type);
    }

    public static void accessShowTotalPersons(SalaryManagerFragment fragment, String text, boolean flag) {
        fragment.showTotalPersons(text, flag);
    }

    public static void accessUpdateSalaryTip(SalaryManagerFragment fragment, String text, boolean flag) {
        fragment.updateSalaryTip(text, flag);
    }

    public static double setDeclaredTaxTotal(SalaryManagerFragment fragment, double total) {
        fragment.declaredTaxTotal = total;
        return total;
    }

    public static void accessBindWorkerList(SalaryManagerFragment fragment, List list, View view, ItemAdapter itemAdapter) {
        fragment.bindWorkerList(list, view, itemAdapter);
    }

    /**
     * 选中控制
     *
     * @param index 索引
     */
    private void selectTab(int index) {
        TextView selectedTab2;
        View underline;

        // Tab 0 is the approver, tab 1 the payer and tab 2 the cc list; any other index leaves the
        // selection unchanged.
        if (index == 1) {
            selectedTab2 = payerName;
            underline = cancelBar;
        } else if (index == 0) {
            selectedTab2 = approveName;
            underline = approveLine;
        } else if (index == 2) {
            selectedTab2 = ccName;
            underline = ccLine;
        } else {
            return;
        }
        // The previous tab is greyed and its underline hidden before the new one is highlighted.
        // emptyView holds the underline of the current tab, not an empty-state view.
        if (selectedTab != null && emptyView != null) {
            selectedTab.setTextColor(Color.parseColor("#999999"));
            emptyView.setVisibility(View.INVISIBLE);
        }
        underline.setVisibility(View.VISIBLE);
        selectedTab2.setTextColor(Color.parseColor("#4C8AFC"));
        selectedTab = selectedTab2;
        emptyView = underline;
    }

    public static ArrayList setQuerySalaryItems(SalaryManagerFragment fragment, ArrayList items) {
        fragment.querySalaryItems = items;
        return items;
    }

    /**
     * 提交工资
     *
     * @param approver 审批人
     * @param payer    付款人
     * @param remark   备注
     */
    private void submitForApproval(String approver, String payer, String remark) {
        // An approver is required; the payer may be empty and is sent as given.
        if (TextUtils.isEmpty(approver)) {
            DialogUtils.showShortToast((Context) getActivity(), "请选择审批人");
            return;
        }
        DialogUtils.showLongToast(getActivity(), "提交中...");

        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        params.put("userId", AppPrefs.getUserId(getContext()));
        params.put("batch", batch);
        params.put("month", salaryMonth);
        params.put("checkId", approver);
        params.put("fukuanrenId", payer);
        // remark must not be null here; an empty remark is left out of the request entirely rather
        // than sent as "".
        if (!remark.isEmpty()) params.put("remark", remark);

        HttpUtils.postJsonWithErrors(getContext(), params, "https://api.payroll.example/manager/salarySubmmitCheck/v2/submmitSalaryCheck-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                PostSalaryResult_ result = (PostSalaryResult_) new HttpUtils<>().parseResponseAuth(response, PostSalaryResult_.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result also reaches result.getMsg(), which throws a
                        // NullPointerException instead of showing a toast.
                        if (result == null || result.getCode() != 0) {
                            DialogUtils.showShortToast(getContext(), "" + result.getMsg());
                            return;
                        }

                        DialogUtils.dismissAlertDialog(getDialog(SalaryManagerFragment.this));

                        ApproverDataBean applyDataBean = new ApproverDataBean();
                        applyDataBean.setCheckId(approver);
                        applyDataBean.setPayerId(payer);
                        applyDataBean.setApproverName(getApproverName(SalaryManagerFragment.this));
                        applyDataBean.setPayerName(getPayerName(SalaryManagerFragment.this));
                        // The chosen approver and payer are serialized and stored per enterprise
                        // under the key "<enterprise>Salary", so the next submission can prefill
                        // them.
                        String applyDataStr = new f.h.b.f_2().a(applyDataBean);


                        AppPrefs.putStringByKey(getActivity(), getEnterpriseLabel(SalaryManagerFragment.this) + "Salary", applyDataStr);
                        EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
                        eventBusRefreshBean.setKey("refreshMessageFragment");
                        // The event is posted before finish() so the message list refreshes while
                        // this screen closes.
                        c_2.f().c(eventBusRefreshBean);
                        getActivity().finish();

                    }
                });
            }

            @Override
            public void onError(IOException e) {
                dismissLoading(SalaryManagerFragment.this);
            }
        });

    }

    public static void accessShowSubmitSuccessDialog(SalaryManagerFragment fragment, boolean revoke) {
        fragment.showSubmitSuccessDialog(revoke);
    }

    /**
     * 确认是否重新制作工资表
     *
     * @param month 月份
     */
    private void showRemakeDialog(String month) {
        View dialogView = DialogUtils.inflateView(getContext(), R.layout.pop_complete_worker_tip);
        ((TextView) dialogView.findViewById(R.id.pop_complete_worker_title)).setText("是否重新制作?");
        // The prompt names the month from currentMonth2, not from the month argument that is
        // actually sent to remakeSalary.
        SpannableStringBuilder builder = TextViewUtils.buildSpan("是否重新制作?",
                currentMonth2 + "月份工资表", "");
        ((TextView) dialogView.findViewById(R.id.pop_complete_worker_tips)).setText(builder);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.pop_complete_worker_cancel);
        cancelButton.setText("否");
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(getRemakeDialog(SalaryManagerFragment.this));
            }
        });
        TextView sureButton = (TextView) dialogView.findViewById(R.id.pop_complete_worker_sure);
        sureButton.setText("是");
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalaryManagerFragment fragment = SalaryManagerFragment.this;
                // The loading dialog is stored in the field so the remake callback can dismiss it;
                // the confirmation dialog closes right after the request is started.
                setLoadingDialog(fragment, DialogUtils.showLoadingDialog(fragment.getActivity()));
                remakeSalary(SalaryManagerFragment.this, month);
                DialogUtils.dismissAlertDialog(getRemakeDialog(SalaryManagerFragment.this));
            }
        });
        remakeDialog = DialogUtils.showSizedDialog(getContext(), dialogView, R.dimen.x270, R.dimen.x270);
    }

    /**
     * 撤回工资
     *
     * @param flag 是否跳过审批状态检查
     */
    private void revokeSalary(boolean flag) {
        // Revoking is allowed only while approval status is 1 or 4, unless flag forces it, as the
        // failure screen's back-to-edit button does.
        if (approvalStatus != 1 && approvalStatus != 4 && !flag) {
            DialogUtils.showShortToast(getContext(), "请先撤回工资表，再重新制作工资");
            return;
        }
        progressHud.show();

        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        params.put("month", salaryMonth);
        params.put("userId", AppPrefs.getUserId(getContext()));

        HttpUtils.postJsonWithErrors(getContext(), params, "https://api.payroll.example/manager/salaryservice-v2/revokeSalary-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                // Loading is dismissed on the network thread before parsing; the UI work itself is
                // posted to the main thread.
                dismissLoading(SalaryManagerFragment.this);
                Result_ result = (Result_) new HttpUtils<>().parseResponseAuth(response, Result_.class);
                if (result != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.getCode() != 0) {
                                DialogUtils.showShortToast(getContext(), result.getMsg() + " ");
                                return;
                            }

                            // "refreshSalaryState" tells the other screens to reload the salary
                            // state before this activity closes.
                            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean("refreshSalaryState");
                            c_2.f().c(eventBusRefreshBean);
                            getActivity().finish();
                        }
                    });
                }
            }

            @Override
            public void onError(IOException e) {
                dismissLoading(SalaryManagerFragment.this);
            }
        });

    }

    public static void accessLoadSalaryPage(SalaryManagerFragment fragment, int page, int count, boolean flag) {
        fragment.loadSalaryPage(page, count, flag);
    }

    public static void accessApplySalaryResult(SalaryManagerFragment fragment, String first, String second, String third, int type) {
        fragment.applySalaryResult(first, second, third, type);
    }

    public static double setDeclaredTotal(SalaryManagerFragment fragment, double total) {
        fragment.declaredTotal = total;
        return total;
    }

    public static void accessShowDeclareSuccess(SalaryManagerFragment fragment, String month, double amount, double tax) {
        fragment.showDeclareSuccess(month, amount, tax);
    }

    public static void accessSetStatusText(SalaryManagerFragment fragment, String text, Drawable drawable, int color, boolean show) {
        fragment.setStatusText(text, drawable, color, show);
    }

    public static void accessApplyMonthSalary(SalaryManagerFragment fragment, QueryMonthSalaryList querySalaryList, String month) {
        fragment.applyMonthSalary(querySalaryList, month);
    }

    public static void accessShowCreateTaxTable(SalaryManagerFragment fragment, IsCreateTaxTableData data) {
        fragment.showCreateTaxTable(data);
    }

    public static void accessShowStaffSalary(SalaryManagerFragment fragment, SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean bean, String month) {
        fragment.showStaffSalary(bean, month);
    }

    public static AlertDialog setLoadingDialog(SalaryManagerFragment fragment, AlertDialog dialog) {
        fragment.loadingDialog = dialog;
        return dialog;
    }

    public static void accessShowPayrollState(SalaryManagerFragment fragment, String first, int type, String second) {
        fragment.showPayrollState(first, type, second);
    }

    public static PopupWindow setPopupWindow(SalaryManagerFragment fragment, PopupWindow window) {
        fragment.popupWindow = window;
        return window;
    }

    /**
     * 查询个税申报状态
     *
     * @param month 月份
     * @param type  为2时显示loading
     */
    private void queryShenBaoStatus(String month, int type) {
        Log.d("frqCCC", "queryShenBaoStatus");
        if (getActivity() == null) {
            return;
        }
        // Only type 2 shows the HUD; ShenBaoStatusCallback receives the same type so it can decide
        // how to handle the result.
        if (type == 2) {
            progressHud.show();
        }
        Map map = new HashMap<>();
        map.put("month", month);
        map.put("userId", AppPrefs.getUserId(getContext()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJsonWithErrors(getActivity(), map, "https://api.payroll.example/manager/baoshui-geshui/baoshui-v2-query-shenbao-status",
                new ShenBaoStatusCallback(this, type));
    }

    /**
     * 按数据库中记录的点击时间给员工排序，最近点击的在前
     */
    private void sortWorkersByClickTime(String tableName, List<WorkerInfo_> list, SQLiteDatabase database) {
        // Every row of the table is read; each worker_id is matched against the list by userId,
        // and ids not present in the list are ignored.
        Cursor cursor = database.query(tableName, null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String workerId = cursor.getString(cursor.getColumnIndex("worker_id"));
            long clickTime = cursor.getLong(cursor.getColumnIndex("click_time"));
            Log.d(logTag10, "quertApplyDataBase clickTime: " + clickTime);
            for (int i = 0; i < list.size(); i++) {
                WorkerInfo_ workerInfo = list.get(i);
                // getUserId() must not be null for any worker, or equals throws.
                if (workerInfo.getUserId().equals(workerId)) {
                    workerInfo.setClickTime(clickTime);
                    break;
                }
            }
            Log.d(logTag10, "quertApplyDataBase: " + workerId);
        }
        // Sorted by clickTime descending, so the most recently clicked come first and workers
        // never clicked (0) go last. Ties keep their order because Collections.sort is stable.
        Collections.sort(list, new Comparator<WorkerInfo_>() {
            @Override
            public int compare(WorkerInfo_ o1, WorkerInfo_ o2) {
                // This check has no effect on the result; the ordering comes only from the final
                // Long.compare.
                if (o1.getClickTime() == 0L) {
                    o2.getClickTime();
                }
                return Long.compare(o2.getClickTime(), o1.getClickTime());
            }
        });
    }

    /**
     * 显示算税失败状态
     *
     * @param type 为1时隐藏重新生成按钮
     */
    private void showFailState(int type) {
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_payroll_fail).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.cl_state).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_state_fail).setVisibility(View.GONE);
        TextView failText = (TextView) rootView.findViewById(R.id.tv_salary_fail);
        TextView againText = (TextView) rootView.findViewById(R.id.tv_again_fail);
        TextView backUpdateText = (TextView) rootView.findViewById(R.id.tv_back_update_fail);
        taxListView = (RecyclerView) rootView.findViewById(R.id.rv_tax_list);
        String month = salaryMonth;
        // salaryMonth must have at least two characters; its last two give the month label, e.g.
        // "202205" gives "5月".
        failText.setText(removeLeadingZero(month.substring(month.length() - 2)) + "月工资表算税失败");
        loadTaxFailList(salaryMonth);
        showTotalPersons("生成工资算税", false);
        // Type 1 hides the retry button. The listener below still branches on type, retrying the
        // tax calculation for type 1 and otherwise resubmitting the salary.
        if (type == 1) {
            againText.setVisibility(View.GONE);
        } else {
            againText.setVisibility(View.VISIBLE);
        }
        againText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (type == 1) {
                    SalaryManagerFragment fragment = SalaryManagerFragment.this;
                    retryCalculateTax(fragment, getMonthValue(fragment));
                } else {
                    SalaryManagerFragment fragment = SalaryManagerFragment.this;
                    resubmitSalary(fragment, getMonthValue(fragment));
                }
            }
        });
        backUpdateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // true skips the approval status check, so the table can always be pulled back for
                // editing from the failure state.
                accessRevokeSalary(SalaryManagerFragment.this, true);
            }
        });
    }

    /**
     * 显示申报成功待缴费
     *
     * @param month  月份，202212
     * @param amount 申报总额
     * @param tax    申报总税额
     */
    private void showDeclareSuccess(String month, double amount, double tax) {
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
        TextView statusText = (TextView) rootView.findViewById(R.id.tv_declaration_status);
        TextView dateText = (TextView) rootView.findViewById(R.id.tv_declaration_date);
        TextView amountText = (TextView) rootView.findViewById(R.id.tv_total_amount_declared);
        TextView taxText = (TextView) rootView.findViewById(R.id.tv_total_tax_declared);
        statusText.setText("申报成功 待缴费");
        // Only a six-character yyyyMM value is shown, e.g. "202212" becomes "2022-12"; any other
        // value leaves the previous date text and declarationDate untouched.
        if (month != null && month.length() == 6) {
            declarationDate = month.substring(0, 4) + "-" + month.substring(4);
            dateText.setText(declarationDate);
        }
        // The amount is formatted to two decimals with at least one integer digit, e.g. 1234.5
        // becomes "1234.50". The tax argument is not written to taxText here.
        amountText.setText("" + new DecimalFormat("######0.00").format(amount));
        // Turning off isEnabled and then calling updateButtonState refreshes the buttons for a
        // declared month that is waiting for payment.
        isEnabled = false;
        updateButtonState();
    }
}
