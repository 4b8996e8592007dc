package com.zenvevia.jizhang.jizhang.activity_;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.message.bean.ChongDiPayBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveCommitBean;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.AccountDict;
import app.util.ApiPaths;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {

    public View cardContainer;
    public View applyGroup;
    public String payType;
    public View approvalPanel;
    public View bottomGroup;
    public int pageIndex;
    public VerticalScrollConstrainLayout scrollLayout;
    public ItemAdapter workerAdapter;
    public List<FkrListBean.DataBean> fkrList;
    public TextView amountView;
    public TextView amountText2;
    public ScrollView scrollView;
    public AlertDialog bankDialog;
    public SVProgressHUD progressHud;
    public List<WorkFlow> flowList;
    public RecyclerView payWayRecycler;
    public RecyclerView detailRecycler;
    public ItemAdapter adapter;
    public List<WorkerInfo_> checkerList;
    public List<Voucher> voucherList2;
    public AlertDialog workerDialog;
    public List<WorkFlow> workFlowList;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public AlertDialog alertDialog;
    public List<WorkerInfo_> checkerList2;
    public RecyclerView listRecycler;
    public String voucherNo;
    public String workflowId;
    public int approvalType2;
    public ImageView approveImg;
    public String month2;
    public ImageView arrowImage;
    public TextView submitText;
    public TextView headerText;
    public QueryVoucherDetail_ voucherDetail;
    public TextView approveName;
    public TextView chaosongName;
    public View cardView;
    public View approveLine;
    public View salaryView;
    public int billStatus;
    public View payerBtn;
    public EditText remarkEdit;
    public View approveBtn;
    public View chaosongBtn;
    public AlertDialog chooseDialog;
    public TextView monthText;
    public String logTag = "xyz_MessageDetailActivity";
    public String bussType = "";
    public String billType = "";
    public String checkersPath = "/employee/getEnterpriseEmployeeCheckers";
    public String fkrEmployeeNo = "";

    /**
     * Sends the chosen offset entries with the typed remark under the current workflow. On network
     * failure the checker list is reloaded; a server reply is parsed but leaves the screen
     * unchanged.
     */
    private void submitChongdiPay(List<ChongDiPayBean.ChongdiListDTO> chongdiList) {
        String remark = remarkEdit.getText().toString();
        ChongDiPayBean approveCommitBean = new ChongDiPayBean();
        approveCommitBean.setChongdiList(chongdiList);
        approveCommitBean.setRemark(remark + "");
        approveCommitBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        approveCommitBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        approveCommitBean.setWorkFlowId(workflowId);

        // The body is the Gson form of the bean, so the JSON keys follow the bean's field names.
        String json = new Gson().toJson(approveCommitBean);
        HttpUtils.postLoginToken(this, json, "https://api.bookkeeping.example/voucher/workbenchService/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());

                reloadCheckers(MessageDetailActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                DeleteAttendancePlace resultBean = (DeleteAttendancePlace) new HttpUtils<>().parseResponseRetryB(response, DeleteAttendancePlace.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result does not change the screen.
                    }
                });
            }
        });
    }

    /**
     * Sends one approval decision for the workflow. approvalResult picks the extra fields: 3 adds
     * the remark and the checker to hand over to, 6 adds only the reject reason, 4 adds only the
     * remark. Any other value sends just the user, employee, enterprise and workflow ids.
     */
    private void submitApproval(int approvalResult, String rejectReason, String remark, String checkerUserId, String checkerEmployeeNo, String workFlowId) {
        ApproveCommitBean approveCommitBean = new ApproveCommitBean();

        approveCommitBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        approveCommitBean.setApproveEmployeeNo(UserPrefs.getEnterpriseEmployeeId(MessageDetailActivity.this));
        approveCommitBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        approveCommitBean.setApprovalResult(approvalResult+"");
        // Concatenating with "" means a null workFlowId is sent as the text "null", not left out.
        approveCommitBean.setWorkFlowId(workFlowId + "");
        if (approvalResult == 3) {
            approveCommitBean.setRemark(remark + "");
            approveCommitBean.setToCheckerApprovalUserId(checkerUserId);
            approveCommitBean.setToCheckerApproveEmployeeNo(checkerEmployeeNo);
            // The handover checker is always placed in the current user's own enterprise.
            approveCommitBean.setToCheckerApprovalEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        } else if (approvalResult == 6) {
            approveCommitBean.setRejectReason(rejectReason + "");
        } else if (approvalResult == 4) {
            approveCommitBean.setRemark(remark + "");
        }

        String json = new Gson().toJson(approveCommitBean);
        Log.d("abc9999",""+json);

        // The progress HUD is shown before the request, and both callbacks dismiss it, so every
        // outcome clears it.
        progressHud.show();
        HttpUtils.postLoginToken(this, json, "https://api.bookkeeping.example/attendance" + ApiPaths.approveRootPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // OkHttp callbacks run off the main thread, so the toast and the dismiss are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ resultBean = (Result_) new HttpUtils<>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        // Only code 0 counts as success: the caller is told to refresh and this
                        // screen closes. Any other code keeps the screen open so the user can try
                        // again.
                        if (resultBean.getCode() == 0) {
                            callPostRefresh(MessageDetailActivity.this);
                            finish();

                        } else {
                            PopWindowUtils.showShortToast(MessageDetailActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Tells the server which person pays for the current workflow. The pop-up click handler calls
     * this after the local labels have already changed, so the screen shows the choice even if
     * this request fails.
     */
    private void changeFukuan(String workerId,String employeeId) {

        Map<String, String> requestBodyMap=new HashMap<>();
        requestBodyMap.put("userId",UserPrefs.getUserId(MessageDetailActivity.this));
        requestBodyMap.put("enterpriseId",UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        requestBodyMap.put("workFlowId",workflowId);
        requestBodyMap.put("fukuanrenId",workerId);
        requestBodyMap.put("fukuanEmployeeId",employeeId);

        // The server's answer is not handled.
        HttpUtils.postJsonLogin(MessageDetailActivity.this,requestBodyMap, "https://api.bookkeeping.example/voucher/billCheck/v1/changeFukuan", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            }
        });
    }

    /**
     * Opens the draggable person-picker pop-up. type 0 lists checkers, any other value lists
     * payers; the type also decides which field the picked user id fills first.
     */
    private void showWorkerPopup(final int type) {
        VerticalScrollConstrainLayout verticalScrollConstrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopupLayout(this, R.layout.pop_worker_list);
        scrollLayout = verticalScrollConstrainLayout;
        final RecyclerView recyclerView = scrollLayout.findViewById(R.id.pop_choose_worker_recycler);
        // A fresh list and adapter are made on every opening, so a previous pop-up's entries never
        // carry over.
        fkrList=new ArrayList<>();
        workerAdapter = new ItemAdapter(fkrList, 461);
        workerAdapter.setPageType(5);
        ScrollView scrollView=scrollLayout.findViewById(R.id.sv_bg);
        scrollLayout.setContentScrollView(scrollView);

        scrollLayout.setRecyclerView(recyclerView);

        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {

                // The position indexes fkrList, which loadFukuanList refills in place; a new list
                // object would leave the adapter out of step with it.
                FkrListBean.DataBean checkItem = (FkrListBean.DataBean) getFkrList(MessageDetailActivity.this).get(position);

                if (type==0) {
                    setApprovalType(MessageDetailActivity.this,checkItem.getUserId());
                }else {
                    setPayType2(MessageDetailActivity.this,checkItem.getUserId());
                }

                ((TextView) MessageDetailActivity.this.findViewById(R.id.tv_select_fkr)).setText(checkItem.getName());
                ((TextView) MessageDetailActivity.this.findViewById(R.id.tv_select_salary_fkr)).setText(checkItem.getName());
                // Whatever the type, both the approval and the pay fields end up holding the
                // picked user id, and both name labels show the picked name.
                setApprovalType(MessageDetailActivity.this,checkItem.getUserId());
                setPayType2(MessageDetailActivity.this,checkItem.getUserId());
                fkrEmployeeNo = checkItem.getEmployeeId();
                PopWindowUtils.dismissAlertDialog(MessageDetailActivity.getBillDialog(MessageDetailActivity.this));
                // The pop-up is closed before the server call, and closing does not wait for the
                // call to finish.
                changeFukuan(checkItem.getUserId(),checkItem.getEmployeeId());
            }
        });

        recyclerView.setAdapter(workerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The outer layout takes drag gestures only when the list is at its top (it cannot scroll
        // up any further). As long as the list can still scroll up, the list keeps the drag, so
        // the dialog is not dragged down in the middle of a scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(getLogTag(MessageDetailActivity.this), "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(getLogTag(MessageDetailActivity.this), "direction 1: true");
                    getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                } else {
                    getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                    Log.i(getLogTag(MessageDetailActivity.this), "direction 1: false");
                }

                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(getLogTag(MessageDetailActivity.this), "direction -1: true");

                } else {
                    getScrollLayout(MessageDetailActivity.this).setScrollable(true);
                    Log.i(getLogTag(MessageDetailActivity.this), "direction -1: false");
                }
            }
        });
        // Reuses the existing list when there is one, so references held elsewhere stay valid.
        if (checkerList2 == null) {
            checkerList2 = new ArrayList<>();
        } else {
            checkerList2.clear();
        }
        // checkersPath is a field that loadFukuanList reads when it builds the URL, so it must be
        // set before that call.
        if (type==0){
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        }else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        // The request body carries only name, userId and enterpriseId, so the page numbers passed
        // here do not limit the result.
        loadFukuanList(1, 50, checkerList2);

        workerDialog = PopWindowUtils.showAnimatedDraggableDialog(this, verticalScrollConstrainLayout);
        // The layout needs the dialog so that dragging it can dismiss the pop-up.
        scrollLayout.setDialog(workerDialog);
    }

    /**
     * Caches the approval-row views of v. The approve button starts hidden and the payer button
     * visible.
     */
    private void bindApproveViews(View v) {
        this.approveImg = v.findViewById(R.id.aite_approve_img);
        this.arrowImage = v.findViewById(R.id.aite_payer_img);
        this.headerText = v.findViewById(R.id.aite_payer_name);
        this.approveName = v.findViewById(R.id.aite_approve_name);
        this.chaosongName = v.findViewById(R.id.aite_chaosong_name);
        this.cardView = v.findViewById(R.id.aite_payer_line);
        this.approveLine = v.findViewById(R.id.aite_approve_line);
        this.salaryView = v.findViewById(R.id.aite_chaosong_line);
        this.payerBtn = v.findViewById(R.id.aite_payer_btn);
        this.approveBtn = v.findViewById(R.id.aite_approve_btn);
        this.chaosongBtn = v.findViewById(R.id.aite_chaosong_btn);
        this.approveBtn.setVisibility(View.GONE);
        this.payerBtn.setVisibility(View.VISIBLE);
    }


    /**
     * 加载生成提交的审批人、抄送人、审核人
     */
    private void loadEmployeeCheckers(int pageIndex, int pageSize, String month) {
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("pageNum", pageIndex + "");
        // The page size is always 100, whatever pageSize is passed.
        requestBodyMap.put("pageSize", "100");
        requestBodyMap.put("departmentId", "");
        // The month sent is always the current year-month; the month argument goes into the name
        // filter instead.
        requestBodyMap.put("month", DateUtils.getCurrentYearMonth());
        requestBodyMap.put("name", month);
        requestBodyMap.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        requestBodyMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));

        HttpUtils.postJsonLogin(MessageDetailActivity.this, requestBodyMap, "https://api.bookkeeping.example/usermanager" + "/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonResult = HttpUtils.getJsonString(response);
                // The same JSON is parsed three times, so each of the three lists gets its own
                // objects, and changes to one list do not reach the others.
                Roster_ responseResult = new Gson().fromJson(jsonResult, Roster_.class);
                Roster_ responseResult2 = new Gson().fromJson(jsonResult, Roster_.class);

                Roster_ responseResult3 = new Gson().fromJson(jsonResult, Roster_.class);

                // Only the second parse's code is checked, which is enough because all three come
                // from the same text.
                if (responseResult2.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> todoWorkers = new ArrayList<>();
                            AccountDict.removeInactive(todoWorkers);
                            todoWorkers.addAll(responseResult.getData().getList());
                            getShenpiAdapter(MessageDetailActivity.this).setWorkerList(todoWorkers);

                            List<WorkerInfo_> approveWorkers = new ArrayList<>();
                            approveWorkers.addAll(responseResult2.getData().getList());
                            getShenpiAdapter(MessageDetailActivity.this).setApproverList(approveWorkers);

                            List<WorkerInfo_> checkers = new ArrayList<>();
                            setSelectedWorkers(MessageDetailActivity.this,responseResult3.getData().getList());

                            checkers.addAll(getCheckerList(MessageDetailActivity.this));
                            getShenpiAdapter(MessageDetailActivity.this).setThirdList(checkers);
                        }
                    });
                } else {
                    Log.d(getLogTag(MessageDetailActivity.this), "请求数据失败: " + responseResult2.getMsg());
                }
            }
        });
    }


    /**
     * Shows the confirm/cancel tips dialog. On confirm the endpoint is picked from the type code
     * first ("11" goes to the cheque path), then from the bussType value: 41 goes to the salary
     * path, 40 to the salary-pay v2 path, and everything else to the bill-pay path.
     */
    private void showConfirmDialog(String content, String tipContent) {
        bankDialog = PopWindowUtils.showColoredTipsDialog(this, content, tipContent, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(getRejectDialog(MessageDetailActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type code is compared with equals, so a null type code would throw here.
                if (getTypeCode(MessageDetailActivity.this).equals("11")) {
                    handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"","/billCheque/v1/voucherCheque");
                } else {
                    if (getBussType2(MessageDetailActivity.this) == 41) {
                        handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"", "/salary-huanfa-pay/v1/voucherPay");
                    } else if (getBussType2(MessageDetailActivity.this) == 40) {
                        handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"", "/salary-pay/v2/voucherPay");
                    } else {

                        handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"", "/billPay/v1/voucherPay");
                    }
                }
                // The dialog is dismissed after the action starts, on both buttons.
                PopWindowUtils.dismissDialog(getRejectDialog(MessageDetailActivity.this));
            }
        });
    }

    /**
     * Loads the salary voucher for the current workflow. The HUD shown here is expected to be
     * dismissed by SalaryVoucherCallback, which also receives state.
     */
    private void loadSalaryDetail(boolean state) {
        Log.d(logTag, "初始化工资");
        progressHud.show();
        Map<String,String> params = new HashMap();
        params.put("workflowId",workflowId);
        HttpUtils.postJson(this, params, "https://api.bookkeeping.example/voucher/workbenchService/v1/salaryDetail", new SalaryVoucherCallback(this,state));
    }

    private void loadFukuanList(int pageNum, int pageSize, List<WorkerInfo_> workerList) {
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("name", "");
        requestBodyMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        requestBodyMap.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));

        HttpUtils.postJsonLogin(MessageDetailActivity.this, requestBodyMap, "https://api.bookkeeping.example/usermanager" + checkersPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonResult = HttpUtils.getJsonString(response);
                Log.d("abcOOOO",jsonResult);
                FkrListBean responseResult = new Gson().fromJson(jsonResult, FkrListBean.class);
                if (responseResult.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is refilled only while a pop-up adapter exists; a reply
                            // that arrives with no adapter is dropped.
                            if (getFkrAdapter(MessageDetailActivity.this) != null) {
                                // Clearing and refilling the same list in place keeps the
                                // adapter's reference valid before notifyDataSetChanged.
                                getFkrList(MessageDetailActivity.this).clear();

                                getFkrList(MessageDetailActivity.this).addAll(responseResult.getData());

                                getFkrAdapter(MessageDetailActivity.this).notifyDataSetChanged();
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Sets the bottom controls for the workflow step. Steps 2, 5 and 8 show their controls only
     * when the current user is the step's approver; every other case hides the bottom group. The
     * step checks run in order, and step 6 and step 8 override parts of what the first block set.
     */
    private void updateButtonVisibility(boolean show, WorkFlow workFlow, int step) {
        // getApprovalUserId is compared with equals, so a workflow with no approver would throw
        // here.
        if (step == 2 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (show) {
                bottomGroup.setVisibility(View.VISIBLE);
                setPayWayChecked(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                setPayWayChecked(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            // At step 2 the approval panel is always hidden, whatever show is.
            approvalPanel.setVisibility(View.GONE);
        } else if (step == 5 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (show) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                setPayWayChecked(true);
                approvalPanel.setVisibility(View.VISIBLE);

            } else {
                bottomGroup.setVisibility(View.GONE);
                setPayWayChecked(false);
                approvalPanel.setVisibility(View.GONE);

            }
            applyGroup.setVisibility(View.GONE);
            // At step 5 with approvalType2 equal to 40, the pay buttons are set up again.
            if (approvalType2==40){
                setupPayButtons();
            }
        } else {
            bottomGroup.setVisibility(View.GONE);
            setPayWayChecked(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }

        // Step 6 hides both payer rows for every user, after the block above.
        if (step == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (step == 8 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            setPayWayChecked(true);
            approvalPanel.setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
        // The status bar and navigation bar colour calls need API 21 or higher; below that the
        // window is left as it is.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
