package com.zenvevia.jizhang.jizhang.activity_;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.message.bean.ChongDiPayBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveCommitBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import f.h.b.f_2;
import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.AccountDict;
import app.util.ApiEndpoints;
import app.util.DateUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import app.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import m.c.a.d_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public AlertDialog confirmDialog;
    public View approveBtnLayout;
    public AlertDialog loadingDialog;
    public View contentView;
    public View footerView;
    public String batchId;
    public VerticalScrollConstrainLayout fkrScrollLayout;
    public ItemAdapter fkrAdapter;
    public int selectedPosition;
    public List<FkrListBean.DataBean> fkrList;
    public TextView titleText;
    public TextView stateText;
    public SVProgressHUD progressHud;
    public List<WorkFlow> workFlows;
    public RecyclerView workFlowRecycler;
    public ItemAdapter workFlowAdapter;
    public RecyclerView voucherRecycler;
    public List<Voucher> vouchers;
    public List<WorkFlow> approvedWorkFlows;
    public ItemAdapter voucherAdapter;
    public AlertDialog workerDialog;
    public AlertDialog actionDialog;
    public RecyclerView workerRecycler;
    public List<WorkerInfo_> shenpiWorkers;
    public String workflowId;
    public int approvalType;
    public TextView hintText;
    public QueryVoucherDetail_ voucherDetail;
    public int currentPage;
    public EditText remarkEdit;
    public ScrollView scrollContainer;
    public String logTag = "jyl_ResultNoDiscussionActivity";
    public String selectedCheckerUserId = "";
    public String selectedPayerUserId = "";
    public String checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
    public String checkerUserId = "";

    /**
     * Builds a ChongDiPayBean from the rows passed in, the remark field, the stored user and
     * enterprise ids and the current workflowId, then posts it as JSON with the login token.
     */
    private void submitChongdiPay(List<ChongDiPayBean.ChongdiListDTO> list) {
        String str = remarkEdit.getText().toString();
        ChongDiPayBean chongDiPayBean = new ChongDiPayBean();
        chongDiPayBean.setChongdiList(list);
        // Prefixing with "" turns the remark into a plain String before it is set on the bean.
        chongDiPayBean.setRemark("" + str);
        chongDiPayBean.setUserId(UserPrefs.getUserId(this));
        chongDiPayBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        chongDiPayBean.setWorkFlowId(workflowId);
        String json = new f_2().a(chongDiPayBean);
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException iOException) {
                // A failed request is only logged; setupPagerFor then runs on the OkHttp callback
                // thread, not the UI thread.
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + iOException.getMessage());
                ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                // The reply is parsed through parseResponseRetryB into a DeleteAttendancePlace
                // bean.
                DeleteAttendancePlace deleteAttendancePlace = (DeleteAttendancePlace) new HttpUtils<>().parseResponseRetryB(response, DeleteAttendancePlace.class);
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Hides the soft keyboard before submitting, so it is gone when the result screen changes.
     */
    private void approveWithRemark(String reason, int approvalResult, String remark, String checkerUserId, String checkerEmployeeNo, String workflowId) {
        PopWindowUtils.hideKeyboard(this);
        submitBillCheck(approvalResult, batchId, remark,checkerUserId,remark,checkerEmployeeNo,workflowId);
    }

    /**
     * Sends one approval decision for the given workflow. The value of i picks which extra fields
     * go into the request: 3 adds the remark and the next checker's user id, employee number and
     * enterprise; 6 adds only the reject reason; 4 adds only the remark. Any other value sends
     * just the common fields.
     */
    private void commitApproveResult(final int i, String reason, String remark, String checkerUserId, String checkerEmployeeNo, String workflowId) {
        ApproveCommitBean approveCommitBean = new ApproveCommitBean();

        approveCommitBean.setUserId(UserPrefs.getUserId(this));
        approveCommitBean.setApproveEmployeeNo(UserPrefs.getEnterpriseEmployeeId(this));
        approveCommitBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        // The result code is sent as a string, so 3 goes out as "3".
        approveCommitBean.setApprovalResult("" + i);
        // Concatenating with "" means a null workflowId is sent as the text "null", not as a
        // missing field.
        approveCommitBean.setWorkFlowId("" + workflowId);
        if (i == 3) {
            approveCommitBean.setRemark("" + remark);
            approveCommitBean.setToCheckerApprovalUserId(checkerUserId);
            approveCommitBean.setToCheckerApproveEmployeeNo(checkerEmployeeNo);
            approveCommitBean.setToCheckerApprovalEnterpriseId(UserPrefs.getEnterpriseId(this));
        } else if (i == 6) {
            approveCommitBean.setRejectReason("" + reason);
        } else if (i == 4) {
            approveCommitBean.setRemark("" + remark);
        }

        String json = new f_2().a(approveCommitBean);
        Log.d("frq9999", "" + json);
        // The progress HUD is shown here, and every path of the callback below dismisses it on the
        // UI thread.
        this.progressHud.show();
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/attendance" + ApiEndpoints.approveRootPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException iOException) {
                // OkHttp calls back on a worker thread, so the dismiss and the toast are posted to
                // the UI thread.
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                // Parsed off the UI thread. The final copy is read later inside the Runnable.
                final Result_ result_ = (Result_) new HttpUtils<>().parseResponseAuth(response, Result_.class);
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        // Code 0 counts as success. The summary is refreshed and the screen
                        // closes. Any other code leaves the screen open and shows a generic
                        // server-busy toast.
                        if (result_.getCode() == 0) {
                            ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                            ResultNoDiscussionActivity.this.finish();
                            return;
                        }
                        PopWindowUtils.showShortToast((Context) ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试");
                    }
                });
            }
        });
    }

    /**
     * Opens a draggable bottom list of people to choose from. i selects the list source: 0 loads
     * checkers, anything else loads payers. The same i also decides which field the first pick
     * sets.
     */
    private void showWorkerPicker(final int i) {
        fkrScrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.pop_worker_list);
        final RecyclerView recyclerView = (RecyclerView) fkrScrollLayout.findViewById(R.id.pop_choose_worker_recycler);
        fkrList = new ArrayList<>();
        // fkrList is recreated on every open. The adapter and the later network refill share this
        // list instance, so replacing the field without rebuilding the adapter would leave the
        // adapter showing a stale list.
        fkrAdapter = new ItemAdapter(fkrList, 461);
        fkrAdapter.setPageType(5);
        ScrollView scrollView = (ScrollView) fkrScrollLayout.findViewById(R.id.sv_bg);

        // The popup layout coordinates its own scrolling with both the outer ScrollView and the
        // inner RecyclerView, so both must be registered before the dialog is shown.
        fkrScrollLayout.setContentScrollView(scrollView);
        fkrScrollLayout.setRecyclerView(recyclerView);
        fkrAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int i2) {
                // The position indexes the live fkrList, so it is only valid while that list has
                // not been cleared or refilled since the last notify.
                FkrListBean.DataBean dataBean = (FkrListBean.DataBean) getFkrList(ResultNoDiscussionActivity.this).get(i2);
                if (i == 0) {
                    ResultNoDiscussionActivity.formatMonth(ResultNoDiscussionActivity.this, dataBean.getUserId());
                } else {
                    ResultNoDiscussionActivity.formatRemark(ResultNoDiscussionActivity.this, dataBean.getUserId());
                }
                ((TextView) findViewById(R.id.tv_select_fkr)).setText(dataBean.getName());
                ((TextView) findViewById(R.id.tv_select_salary_fkr)).setText(dataBean.getName());
                ResultNoDiscussionActivity.formatMonth(ResultNoDiscussionActivity.this, dataBean.getUserId());
                ResultNoDiscussionActivity.formatRemark(ResultNoDiscussionActivity.this, dataBean.getUserId());
                // The picked person's employee id, not their user id, is kept in checkerUserId.
                checkerUserId = dataBean.getEmployeeId();
                // The picker dialog is closed before the salary data for the picked person is
                // requested.
                PopWindowUtils.dismissAlertDialog(ResultNoDiscussionActivity.getCancelDialog(ResultNoDiscussionActivity.this));
                ResultNoDiscussionActivity.loadEmployeeSalaryFor(ResultNoDiscussionActivity.this, dataBean.getUserId(), dataBean.getEmployeeId());
            }
        });
        recyclerView.setAdapter(this.fkrAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The surrounding layout may only scroll once the list has reached its top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@d.b.h0 @d_2 RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
            }

            @Override
            public void onScrolled(RecyclerView scrolledView, int i, int i2) {
                super.onScrolled(scrolledView, i, i2);
                Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "--------------------------------------");
                // canScrollVertically(1) tells whether the list can still move down;
                // canScrollVertically(-1) tells whether it can still move up.
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");
                    ResultNoDiscussionActivity.getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(false);
                } else {
                    ResultNoDiscussionActivity.getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(false);
                    Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction 1: false");
                }
                // While the list can still scroll up, the method returns early and the outer
                // layout keeps whatever scrollable state was set above.
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction -1: true");
                    return;
                }
                // Only when the list is at its top does the outer layout get to scroll, so a drag
                // from there moves the dialog and not the list.
                ResultNoDiscussionActivity.getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(true);
                Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction -1: false");
            }
        });
        // The list object is reused across openings, so it is cleared and not replaced.
        if (shenpiWorkers == null) {
            shenpiWorkers = new ArrayList<>();
        } else {
            shenpiWorkers.clear();
        }
        // checkerApiPath is a field read by loadCheckerList, so it must be set before that call.
        if (i == 0) {
            checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkerApiPath = "/employee/getEmployeeFukuan";
        }
        // Requests page 1 with a size of 50.
        loadCheckerList(1, 50, shenpiWorkers);
        // The dialog is created after the request starts. The reply fills fkrList through the
        // adapter whether or not the dialog is visible yet.
        actionDialog = PopWindowUtils.showAnimatedDraggableDialog((Context) this, (View) fkrScrollLayout);
        // The layout needs its dialog so that dragging it can close that dialog.
        fkrScrollLayout.setDialog(actionDialog);
    }

    /**
     * Loads one page of checkers, 100 rows per page, for the current year and month, filtered by
     * name str. An empty department id is sent on every request.
     */
    private void loadEmployeeCheckers(final int i, final int i2, final String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("pageNum", "" + i);
        hashMap.put("pageSize", "100");
        hashMap.put("departmentId", "");
        hashMap.put("month", DateUtils.getCurrentYearMonth());
        hashMap.put("name", str);
        hashMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        hashMap.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, hashMap, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException iOException) {
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + iOException.getMessage());
            }
            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                final String jsonString = HttpUtils.getJsonString(response);
                f_2 parser = new f_2();
                // The same JSON is parsed three times, so each consumer below gets its own Roster_
                // object and its own lists.
                final Roster_ roster_ = parser.a(jsonString, Roster_.class);
                final Roster_ roster_2 = parser.a(jsonString, Roster_.class);
                final Roster_ roster_3 = parser.a(jsonString, Roster_.class);
                // Only code 0 updates the adapters. Any other code is logged with the server
                // message and nothing on screen changes.
                if (roster_2.getCode() == 0) {
                    ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter gets a fresh list copy, so later changes to the response
                            // objects do not reach the adapter.
                            List srFkrList = new ArrayList();
                            AccountDict.removeInactive(srFkrList);
                            srFkrList.addAll(roster_.getData().getList());
                            ResultNoDiscussionActivity.getShenpiAdapter(ResultNoDiscussionActivity.this).setSrFkrList(srFkrList);
                            List shenpiList = new ArrayList();
                            shenpiList.addAll(roster_2.getData().getList());
                            ResultNoDiscussionActivity.getShenpiAdapter(ResultNoDiscussionActivity.this).setShenpiList(shenpiList);
                            ResultNoDiscussionActivity.filterWorkers(ResultNoDiscussionActivity.this,roster_3.getData().getList());
                            List reasonList = new ArrayList();
                            reasonList.addAll(ResultNoDiscussionActivity.getReasonList(ResultNoDiscussionActivity.this));
                            ResultNoDiscussionActivity.getShenpiAdapter(ResultNoDiscussionActivity.this).setReasonList(reasonList);
                        }
                    });
                    return;
                }
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "请求数据失败: " + roster_2.getMsg());
            }
        });
    }

    /**
     * Posts to the path held in checkerApiPath at the moment of the call. The page number and size
     * arguments are not put in the request. The result replaces the contents of fkrList.
     */
    private void loadCheckerList(final int i, int i2, final List<WorkerInfo_> list) {
        HashMap hashMap = new HashMap();
        hashMap.put("name", "");
        hashMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        hashMap.put("userId", UserPrefs.getUserId(this));
        // Failures are ignored here, so the picker simply stays empty.
        HttpUtils.postJsonLogin(this, hashMap, "https://api.ledger.example/usermanager" + checkerApiPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException iOException) {
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                String jsonString = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", jsonString);
                final FkrListBean fkrListBean = new f_2().a(jsonString, FkrListBean.class);
                if (fkrListBean.getCode() == 0) {
                    ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter check guards against a reply that arrives before any
                            // picker was built.
                            if (getFkrAdapter(ResultNoDiscussionActivity.this) != null) {
                                // Clear and addAll keep the same list instance that the adapter
                                // holds. notifyDataSetChanged then redraws every row.
                                getFkrList(ResultNoDiscussionActivity.this).clear();
                                getFkrList(ResultNoDiscussionActivity.this).addAll(fkrListBean.getData());
                                getFkrAdapter(ResultNoDiscussionActivity.this).notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the HUD and requests salary details for the current workflowId. z is passed through to
     * SalaryDetailCallback unchanged.
     */
    private void loadSalaryDetail(boolean z) {
        Log.d(this.logTag, "初始化工资");
        this.progressHud.show();
        Map<String, String> map = new HashMap();
        map.put("workflowId", this.workflowId);
        HttpUtils.postJson(this, map, "https://api.ledger.example/voucher/workbenchService/v1/salaryDetail", new SalaryDetailCallback(this, z));
    }

    /**
     * Sets which approval controls are visible from node state i and whether the current user is
     * the node's approver. z decides between showing and hiding the actions. 0 and 8 are
     * View.VISIBLE and View.GONE. State 2 shows the approve buttons. State 5 shows the content
     * area, and for approvalType 40 it also loads the flow detail. State 8 relabels the payer
     * field as a payee. Any other state, or a different approver, hides the footer and actions.
     */
    private void applyWorkFlowVisibility(boolean z, WorkFlow workFlow, int i) {
        // getApprovalUserId() is dereferenced, so a node with a null approver throws here.
        if (i == 2 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                this.footerView.setVisibility(0);
                setActionVisible(true);
                approveBtnLayout.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                approveBtnLayout.setVisibility(8);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
            }
            this.contentView.setVisibility(8);
        } else if (i == 5 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
                this.footerView.setVisibility(0);
                setActionVisible(true);
                this.contentView.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                this.contentView.setVisibility(8);
            }
            approveBtnLayout.setVisibility(8);
            if (this.approvalType == 40) {
                loadFlowDetail();
            }
        } else {
            this.footerView.setVisibility(8);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        // State 6 hides both payer pickers no matter who the approver is. This runs after the
        // branch above.
        if (i == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        // This check runs after the branches above, so for state 8 it overrides their hiding and
        // shows the footer again for the approver.
        if (i == 8 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            this.footerView.setVisibility(0);
            setActionVisible(true);
            this.contentView.setVisibility(0);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
        // The status-bar and navigation-bar calls need API 21 or later. Integer.MIN_VALUE is the
        // flag that lets the window draw behind the system bars.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(9216);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().setStatusBarColor(0);
            getWindow().setNavigationBarColor(0);
        }
    }

    /**
     * The same visibility rules as applyWorkFlowVisibility, for a node from the SelectByWorkflowId
     * response. It leaves out the approvalType 40 detail load and the system-bar setup.
     */
    private void applySelectedNodeVisibility(boolean z, SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO workflowNodesDTO, int i) {
        if (i == 2 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                this.footerView.setVisibility(0);
                setActionVisible(true);
                approveBtnLayout.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                approveBtnLayout.setVisibility(8);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
            }
            this.contentView.setVisibility(8);
        } else if (i == 5 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
                this.footerView.setVisibility(0);
                setActionVisible(true);
                this.contentView.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                this.contentView.setVisibility(8);
            }
            approveBtnLayout.setVisibility(8);
        } else {
            this.footerView.setVisibility(8);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        if (i == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        if (i == 8 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            this.footerView.setVisibility(0);
            setActionVisible(true);
            this.contentView.setVisibility(0);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
    }

    /**
     * The same rules again, for a node from the ApproveDetail response. Keep it in step with the
     * other three variants.
     */
    private void applyApproveDetailVisibility(boolean z, ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO workflowNodesDTO, int i) {
        if (i == 2 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                this.footerView.setVisibility(0);
                setActionVisible(true);
                approveBtnLayout.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                approveBtnLayout.setVisibility(8);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
            }
            this.contentView.setVisibility(8);
        } else if (i == 5 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
                this.footerView.setVisibility(0);
                setActionVisible(true);
                this.contentView.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                this.contentView.setVisibility(8);
            }
            approveBtnLayout.setVisibility(8);
        } else {
            this.footerView.setVisibility(8);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        if (i == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        if (i == 8 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            this.footerView.setVisibility(0);
            setActionVisible(true);
            this.contentView.setVisibility(0);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
    }

    /**
     * The same rules for a node from the GetDetailsByWorkflowId response. The four methods differ
     * only in the node type they take.
     */
    private void applyWorkflowDetailsVisibility(boolean z, GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO workflowNodesDTO, int i) {
        if (i == 2 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                this.footerView.setVisibility(0);
                setActionVisible(true);
                approveBtnLayout.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                approveBtnLayout.setVisibility(8);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
            }
            this.contentView.setVisibility(8);
        } else if (i == 5 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (z) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
                findViewById(R.id.result_content_salary_fkr).setVisibility(8);
                this.footerView.setVisibility(0);
                setActionVisible(true);
                this.contentView.setVisibility(0);
            } else {
                this.footerView.setVisibility(8);
                setActionVisible(false);
                this.contentView.setVisibility(8);
            }
            approveBtnLayout.setVisibility(8);
        } else {
            this.footerView.setVisibility(8);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        if (i == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            findViewById(R.id.result_content_salary_fkr).setVisibility(8);
        }
        if (i == 8 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(8);
            this.footerView.setVisibility(0);
            setActionVisible(true);
            this.contentView.setVisibility(0);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
    }
}
