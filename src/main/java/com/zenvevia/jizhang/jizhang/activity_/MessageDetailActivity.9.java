package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageDetailActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {

    public String payType;
    public EditText remarkEdit;
    public AlertDialog workerDialog;
    public ScrollView scrollView;

    public View bottomGroup;
    public View applyGroup;
    public View approvalPanel;

    public int pageIndex;
    public String approvalId;
    public String approvalType;
    public String workflowId;
    public List<WorkerInfo_> checkerList;
    public int approvalType2;
    public List<WorkFlow> workFlowList;
    public List<WorkFlow> flowList;
    public int billStatus;

    public TextView headerText;

    public RecyclerView detailRecycler;
    public RecyclerView flowRecycler;
    public RecyclerView listRecycler;
    public RecyclerView payWayRecycler;
    public SVProgressHUD progressHud;
    public String fkrEmployeeNo = "";
    public View contentView;

    public String month2;



    /**
     * Three overloads with the same body, one per workflow-node DTO type. They keep the action
     * buttons in step with the flow status and with whether the signed-in user is the approver of
     * the current node. currentNode is dereferenced only when status is 2, 5 or 8, because the &&
     * short-circuits.
     */
    private void updateButtonVisibility(boolean approved, SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode, int status) {
        // Status 2 for the current approver: the apply group follows "approved", and the approval
        // panel is always hidden.
        if (status == 2 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            approvalPanel.setVisibility(View.GONE);
        } else if (status == 5 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                approvalPanel.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                approvalPanel.setVisibility(View.GONE);
            }
            applyGroup.setVisibility(View.GONE);
        } else {
            bottomGroup.setVisibility(View.GONE);
            showApprovalActions(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        // Status 6 hides the payee rows even though the branch above may already have done so.
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        // This check runs after the if/else chain, so status 8 can show the buttons again after
        // the else branch hid them. Only the subsidy payee row is hidden here, and the label is
        // switched to read as payee.
        if (status == 8 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            showApprovalActions(true);
            approvalPanel.setVisibility(View.VISIBLE);
            TextView fkr_tv = findViewById(R.id.tv_fkr);
            fkr_tv.setText("收款人");
        }
    }

    /**
     * Same rules as the SelectByWorkflowId overload, for the ApproveDetail node type.
     */
    private void updateButtonVisibility(boolean approved, ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode, int status) {
        if (status == 2 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            approvalPanel.setVisibility(View.GONE);
        } else if (status == 5 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                approvalPanel.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                approvalPanel.setVisibility(View.GONE);
            }
            applyGroup.setVisibility(View.GONE);
        } else {
            bottomGroup.setVisibility(View.GONE);
            showApprovalActions(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            showApprovalActions(true);
            approvalPanel.setVisibility(View.VISIBLE);
            TextView fkr_tv = findViewById(R.id.tv_fkr);
            fkr_tv.setText("收款人");
        }
    }

    /**
     * Same rules as the SelectByWorkflowId overload, for the GetDetailsByWorkflowId node type.
     */
    private void updateButtonVisibility(boolean approved, GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode, int status) {
        if (status == 2 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            approvalPanel.setVisibility(View.GONE);
        } else if (status == 5 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                approvalPanel.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                approvalPanel.setVisibility(View.GONE);
            }
            applyGroup.setVisibility(View.GONE);
        } else {
            bottomGroup.setVisibility(View.GONE);
            showApprovalActions(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && currentNode.getApprovalUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            showApprovalActions(true);
            approvalPanel.setVisibility(View.VISIBLE);
            TextView fkr_tv = findViewById(R.id.tv_fkr);
            fkr_tv.setText("收款人");
        }
    }


    //显示票据详情弹窗
    private AlertDialog showBillInfoDialog(Activity activity, Bill_ billData, final List<Voucher> vouchers) {
        // The bill dialog is read-only: the type, clear and delete controls are hidden and the
        // amount field cannot take focus.
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.paper_info);
        ImageView paper_img = view.findViewById(R.id.paper_info_img);
        View paper_comple = view.findViewById(R.id.paper_info_type_right);
        paper_comple.setVisibility(View.GONE);
        View paper_clear = view.findViewById(R.id.paper_info_clear);
        paper_clear.setVisibility(View.GONE);
        view.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(getConfirmDialog(MessageDetailActivity.this));
            }
        });
        paper_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(getConfirmDialog(MessageDetailActivity.this));
                Intent intent = new Intent(MessageDetailActivity.this, BigImgActivity.class);
                intent.putExtra("img_url", billData.getBillImg());
                ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
            }
        });
        view.requestFocus();
        View baoxiao_delete = view.findViewById(R.id.baoxiao_delete);
        baoxiao_delete.setVisibility(View.GONE);
        EditText paper_num = view.findViewById(R.id.paper_info_num);
        paper_num.setFocusable(false);
        TextView paper_type = view.findViewById(R.id.paper_info_type);

        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);

        // The adapter wraps the caller's vouchers list, which loadBillInfo fills later, so the
        // rows appear after the request returns.
        ItemAdapter adapter = new ItemAdapter(vouchers, 98);
        recyclerView.setAdapter(adapter);

        loadBillInfo(activity, vouchers, adapter, billData.getId());

        Glide.with(activity).load(billData.getBillImg()).into(paper_img);
        paper_num.setText("" + billData.getBillMoney());
        paper_type.setText(billData.getBillPurposeDesc());
        // scrollView is a field because the delayed scroll in loadBillInfo reaches it again
        // through getScrollView.
        scrollView = view.findViewById(R.id.paper_info_scroll);
        AlertDialog alertDialog = PopWindowUtils.showScrollDialog(activity, view, scrollView);
        view.setAlertDialog(alertDialog);
        view.setContentScrollView(scrollView);


        // Starts the dialog at the top before any voucher rows are added.
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        return alertDialog;

    }

    //获取票据详情
    private void loadBillInfo(Activity activity, List<Voucher> vouchers, ItemAdapter adapter, String billId) {
        // Requests voucher details for one bill and appends them to the given list.
        Map map = new HashMap<>();
        map.put("billId", billId);
        HttpUtils.postJson(activity.getApplicationContext(), map, "https://api.ledger.example/voucher/bill/v1/queryBillInfo", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<BillInfoData_> HttpUtils = new HttpUtils<BillInfoData_>();
                BillInfoData_ result = HttpUtils.parseResponseAuth(response, BillInfoData_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The voucher list is read before the code check, so result.getData() must
                        // be present even when code is not 0.
                        List<Voucher> voucherList = result.getData().getVoucher();
                        if (result.getCode() == 0) {
                            // A null voucher list leaves the rows unchanged but still schedules
                            // the scroll.
                            if (voucherList != null) {
                                vouchers.addAll(voucherList);
                                adapter.notifyDataSetChanged();
                            }
                            // Scrolls back to the top about 500 ms after the rows change, once the
                            // taller list has been laid out.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getScrollView(MessageDetailActivity.this).fullScroll(ScrollView.FOCUS_UP);
                                }
                            }, 500);
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * requestCode is sent as the page number. Up to 100 checkers are fetched per page for the
     * current enterprise.
     */
    private void loadCheckers(int requestCode, int approvalType, String type1) {
        Map map = new HashMap<>();
        map.put("pageNum", "" + requestCode);
        map.put("pageSize", "100");
        map.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        map.put("userId", AppPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
                PopWindowUtils.showShortToast(MessageDetailActivity.this, "请求数据失败!");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String requestData = HttpUtils.getJsonString(response);
                final Roster_ roster = new Gson().fromJson(requestData, Roster_.class);
                // Any non-zero code only logs the message and shows a toast. The picker is not
                // opened.
                if (roster.getCode() == 0) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> workerInfo_List = roster.getData().getList();
                            List<WorkerInfo_> workerInfoResult = new ArrayList<>();

                            // Removes the signed-in user from the candidates. The loop stops at
                            // the first match, so removing inside it does not skip elements, and
                            // only one entry is removed.
                            for (int i = 0; i < workerInfo_List.size(); i++) {
                                Log.d("frqlistget", "" + workerInfo_List.get(i).getUserId() + "" + "  " + AppPrefs.getUserId(MessageDetailActivity.this));
                                if (workerInfo_List.get(i).getUserId().equals(AppPrefs.getUserId(MessageDetailActivity.this))) {
                                    workerInfo_List.remove(i);
                                    break;
                                }
                            }
                            workerInfoResult.addAll(workerInfo_List);
                            // If the only checker was the user, the list is now empty and a toast
                            // is shown instead of the picker.
                            if (workerInfoResult.size() == 0) {
                                PopWindowUtils.showShortToast(MessageDetailActivity.this, "暂无其他审批人");
                            } else {
                                final PopWindowUtils picker = new PopWindowUtils();
                                // The filter text is parsed as an int, so it must hold digits or
                                // parseInt throws on the UI thread.
                                TextView textView = picker.showAiteChooser(requestData, Integer.parseInt(getFilterText(MessageDetailActivity.this)), MessageDetailActivity.this, 0, new ChooseShenpiPagerAdapter.ItemSelectListener() {
                                            @Override
                                            public void onItemSelected(int viewId, int position, WorkerInfo_ bean) {
                                                PopWindowUtils.dismissDialog(picker.pickerDialog);
                                                // The arguments go in as viewId = STEP_THREE,
                                                // position = the picker's viewId and type = the
                                                // picker's position. So only picker positions 0 and
                                                // 1 set approvalId in selectWorker.
                                                selectWorker(AccountDict.STEP_THREE, viewId, position, bean);
                                            }
                                        }
                                ).findViewById(R.id.aite_search);
                                textView.setText("请选择审批人");
                            }
                        }
                    });
                } else {
                    Log.d(getLogTag(MessageDetailActivity.this), "请求数据失败: " + roster.getMsg());
                    PopWindowUtils.showShortToast(MessageDetailActivity.this, "请求数据失败!");
                }
            }
        });
    }

    /**
     * Records the chosen checker and then submits according to viewId and approvalType2. A viewId
     * of -1 only records the choice.
     */
    private void selectWorker(int viewId, int position, int type, WorkerInfo_ bean) {
        PopWindowUtils.dismissDialog(workerDialog);
        String name;
        // Types 0 and 1 both take the bean's user id. Any other type leaves approvalId unchanged
        // and skips the assignment below.
        if (type == 1) {
            approvalId = bean.getUserId();
            name = bean.getName();
        } else if (type == 0) {
            approvalId = bean.getUserId();
            name = bean.getName();
        } else {
            name = null;
        }
        if (!TextUtils.isEmpty(name)) {
            // payType and approvalType both end up holding the chosen user id, not a type code.
            payType = approvalType = approvalId;
        }
        // -1 is a select-only call: the keyboard is hidden when something was chosen, and no
        // request is sent.
        if (viewId == -1) {
            if (!TextUtils.isEmpty(approvalType)) {
                PopWindowUtils.hideSoftInput(this);
            }
            return;
        }
        if (viewId == AccountDict.STEP_FOUR) {
            // Type 41 goes to the salary huanfa check, 40 goes to checkSalary, and all others go
            // to the generic bill-check endpoint.
            if (approvalType2 == 41) {
                submitBillCheck(AccountDict.STEP_FOUR, null, approvalType, remarkEdit.getText().toString(), approvalType, workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (approvalType2 == 40) {
                checkSalary("" + AccountDict.STEP_FOUR, workflowId, "", remarkEdit.getText().toString(), approvalType);
            } else {
                submitBillCheck(AccountDict.STEP_FOUR, null, approvalType, remarkEdit.getText().toString(), approvalType, workflowId, "/billCheck/v1/billCheckApproval");
            }
        } else if (viewId == AccountDict.STEP_THREE) {
            // 检测如果审批人和转审是同一个人则不允许转
            if (approvalType.equals(AppPrefs.getUserId(this))) {
                // The selected checker is compared against the signed-in user before any request
                // is sent.
                PopWindowUtils.showShortToast(MessageDetailActivity.this, "不能转审给自己");
                return;
            }
            if (approvalType2 == 41) {
                submitBillCheck(AccountDict.STEP_THREE, null, approvalType, remarkEdit.getText().toString(), approvalId, workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (approvalType2 == 40) {
                checkSalary("" + AccountDict.STEP_THREE, workflowId, approvalId, remarkEdit.getText().toString(), approvalType);
            } else if (approvalType2 != 60 && approvalType2 != 80 && approvalType2 != 50 && approvalType2 != 90 && approvalType2 != 92 && approvalType2 != 91 && approvalType2 != 93 && approvalType2 != 94
                    && approvalType2 != 96 && approvalType2 != 95) {
                // Types not listed above use the bill-check endpoint, with the remark also sent as
                // the reject reason. The listed types (50, 60, 80, 90–96) go through
                // submitApproval with the bean's employee id.
                submitBillCheck(AccountDict.STEP_THREE, remarkEdit.getText().toString(), approvalType, remarkEdit.getText().toString(), approvalId, workflowId, "/billCheck/v1/billCheckApproval");
            } else {
                submitApproval(AccountDict.STEP_THREE, remarkEdit.getText().toString(), remarkEdit.getText().toString(), approvalId, bean.getEmployeeId(), workflowId);
            }
        }
    }

    /**
     * Hides the keyboard before submitting. approvalType is passed for both the approval-type and
     * approver-id arguments, and approvalId is not used.
     */
    private void submitWithKeyboardHidden(String payType, int viewId, String approvalType, String approvalId, String remark, String workflowId) {
        PopWindowUtils.hideKeyboard(MessageDetailActivity.this);
        submitVoucherCheck(viewId, payType, approvalType, approvalType, remark, workflowId);
    }

    //审核凭证和工资
    private void submitBillCheck(int viewId, String payType, String approvalType, String remark, String approvalId, String workflowId, String savaSleepjzb) {
        String type = approvalType;
        // For STEP_FOUR the payer id comes from the payType field set in selectWorker, not from
        // the approvalType argument.
        if (AccountDict.STEP_FOUR == viewId) {
            type = this.payType;
        }
        BillCheckPost_ billCheckPost = new BillCheckPost_();
        // The payer employee number is only sent once a value has been set. The empty default
        // leaves it out of the JSON.
        if (!fkrEmployeeNo.isEmpty()) {
            billCheckPost
                    .setUserId(AppPrefs.getUserId(MessageDetailActivity.this)).setApprovalResult("" + viewId).setEnterpriseId(AppPrefs.getEnterpriseId(MessageDetailActivity.this))
                    .setFukuanrenId(type).setRejectReason(payType).setRemark(remark).setToCheckerApproval(approvalId).setWorkFlowId(workflowId)
                    .setFukuanEmployeeId(fkrEmployeeNo);
        } else {
            billCheckPost
                    .setUserId(AppPrefs.getUserId(MessageDetailActivity.this)).setApprovalResult("" + viewId).setEnterpriseId(AppPrefs.getEnterpriseId(MessageDetailActivity.this))
                    .setFukuanrenId(type).setRejectReason(payType).setRemark(remark).setToCheckerApproval(approvalId).setWorkFlowId(workflowId);
        }


        String json = new Gson().toJson(billCheckPost);
        Log.d("frq9999", json + "");
        // The HUD is dismissed on failure, and on a response only when both the result and its
        // message are non-null.
        progressHud.show();
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/voucher" + savaSleepjzb, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                MessageDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                if (result != null && result.getMsg() != null) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(MessageDetailActivity.this).dismiss();
                            // Success refreshes the caller and closes this screen. Any other code
                            // shows the server message and keeps the screen open.
                            if (result.getCode() == 0) {
                                callPostRefresh(MessageDetailActivity.this);
                                MessageDetailActivity.this.finish();
                            } else {
                                PopWindowUtils.showShortToast(MessageDetailActivity.this, "" + result.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }
}
