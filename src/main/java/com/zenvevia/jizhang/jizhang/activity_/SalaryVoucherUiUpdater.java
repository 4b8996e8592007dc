/*
 * Fills the salary voucher screen on the UI thread from the SalaryVoucherDetail_ that
 * SalaryVoucherCallback hands over, and does nothing when that result is null or its code is
 * non-zero. It copies the remake flag, month and batch onto the activity, reverses the step list,
 * copies the workflow's pay type and reason onto each step and rebuilds the activity's workflow
 * list. Titles, totals and dates go into views. Then the current user's id, business type, bill
 * status and status code decide whether long-click back, queryShenbaoStatusFor or
 * updateButtonVisibility runs.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.SalaryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;

import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.UserPrefs;

import java.util.Collections;
import java.util.List;

public class SalaryVoucherUiUpdater implements Runnable {
    public final SalaryVoucherCallback callback;
    public final SalaryVoucherDetail_ detail_;

    public SalaryVoucherUiUpdater(SalaryVoucherCallback callback, SalaryVoucherDetail_ detail_) {
        this.callback = callback;
        this.detail_ = detail_;
    }

    @Override
    public void run() {
        if (detail_ != null && detail_.getCode() == 0) {
            MessageDetailActivity.getContentView(callback.activity).setVisibility(View.VISIBLE);
            final SalaryVoucherDetail_.SalaryVoucherDetailData data = detail_.getData();
            MessageDetailActivity.setSalaryRemake(callback.activity,data.getWorkflow().getSalaryIsRemake());
            final SalaryVoucherDetail_.SalaryVoucherDetailData.SalaryWorkflow workFlow = data.getWorkflow();
            MessageDetailActivity.setSalaryMonth(callback.activity,workFlow.getSalaryMonthStr());
            MessageDetailActivity.setBatch(callback.activity,workFlow.getBatchId());
            final List<WorkFlow> workflowList = workFlow.getWorkflowList();
            // An empty step list returns after the content view is shown and the remake flag,
            // month and batch are set, but before any other view changes.
            if (workflowList.isEmpty()) return;
            // newest approval step first
            Collections.reverse(workflowList);
            // workflowLast is the element at index 0 after the reversal. For example, server steps
            // [A,B,C] become [C,B,A], so workflowLast is C while the final index used below holds
            // A.
            final WorkFlow workflowLast = workflowList.get(0);
            MessageDetailActivity.setApprovalUserId(callback.activity,workFlow.getApproveUserid());
            final WorkFlow lastFlow = workflowList.get(workflowList.size() - 1);
            MessageDetailActivity.setTaskType(callback.activity,workflowLast.getType());
            MessageDetailActivity.getTotalPersonsText(callback.activity).setText(workFlow.getSalaryNum() + "");
            ((TextView) callback.activity.findViewById(R.id.tv_total)).setText((workFlow.getTrueMoney()) + "");
            // The title uses the bill id up to its first "月"; for example, a bill id "3月报销" gives
            // "3月工资表". Business type 41 appends a suffix unless the bill id already contains
            // "缓发申请".
            MessageDetailActivity.getMonthText(callback.activity).setText(MessageDetailActivity.getBillId(callback.activity).split("月")[0] + "月工资表");
            if (MessageDetailActivity.getBussType2(callback.activity) == 41 && !MessageDetailActivity.getBillId(callback.activity).contains("缓发申请"))
                MessageDetailActivity.getMonthText(callback.activity).setText(MessageDetailActivity.getBillId(callback.activity).split("月")[0] + "月工资表-缓发申请");
            // Status 9 sets the bill reason to the bill id with a suffix appended.
            if (MessageDetailActivity.getBillStatus(callback.activity) == 9)
                MessageDetailActivity.setBillReason(callback.activity,MessageDetailActivity.getBillId(callback.activity) + "-已撤销");
            MessageDetailActivity.getFlowList(callback.activity).clear();
            // Each step gets the workflow-level pay type and bill reason copied onto it.
            for (int i = 0; i < workflowList.size(); i++) {
                final WorkFlow flow = workflowList.get(i);
                int type = flow.getType();

                flow.setPayType(workFlow.getPayType());

                flow.setBillReason(workFlow.getBillReason());

            }
            String userId = workFlow.getUserId();

            if (workFlow.getBussType() != 40) {
                workFlow.getBussType();
            }
            String userName = workFlow.getUserName();
            MessageDetailActivity.getTitleTv(callback.activity).setText(workFlow.getUserName());
            MessageDetailActivity.getWorkFlowAll(callback.activity).clear();
            // With status code 1, the oldest step is flagged as remade and added first, so it
            // appears twice in the activity's list. For example, [C,B,A] becomes [A,C,B,A].
            if (MessageDetailActivity.getStatusCode2(callback.activity) == 1) {
                WorkFlow remakeFlow = workflowList.get(workflowList.size() - 1);
                remakeFlow.setSalaryIsRemake(1);
                MessageDetailActivity.getWorkFlowAll(callback.activity).add(remakeFlow);
            }
            MessageDetailActivity.getWorkFlowAll(callback.activity).addAll(workflowList);
            MessageDetailActivity.setPayMode(callback.activity, workFlow.getBussType() + "");
            // Integer.parseInt throws NumberFormatException if the filter text is not a plain
            // integer.
            MessageDetailActivity.getDetailAdapter(callback.activity).setStartIndex(Integer.parseInt(MessageDetailActivity.getFilterText(callback.activity)));
            ((TextView) callback.activity.findViewById(R.id.tv_selary_date)).setText(
                    DateTimeUtil.formatDate(DateUtils.parseMillis(workFlow.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"))
            );

            // What runs here depends on whether the current user is the oldest step's approver and
            // on the business type and bill status.
            String approverId = workflowList.get(workflowList.size() - 1).getApprovalUserId();
            // This runs only when the current user approved the oldest step. For business type 40,
            // status 2 calls initLongClickBackFor, status 4, 5 or 6 calls queryShenbaoStatusFor
            // with the activity's month, and other statuses do nothing. Any other business type
            // calls initLongClickBackFor.
            if (UserPrefs.getUserId(callback.activity).equals(approverId)) {
                if (MessageDetailActivity.getBussType2(callback.activity) == 40) {
                    if (MessageDetailActivity.getBillStatus(callback.activity) == 2)
                        MessageDetailActivity.initLongClickBackFor(callback.activity);
                    else if (MessageDetailActivity.getBillStatus(callback.activity) == 4
                            || MessageDetailActivity.getBillStatus(callback.activity) == 5
                            || MessageDetailActivity.getBillStatus(callback.activity) == 6) {
                        MessageDetailActivity.queryShenbaoStatusFor(callback.activity,MessageDetailActivity.getMonth(callback.activity));
                    }
                } else {
                    MessageDetailActivity.initLongClickBackFor(callback.activity);
                }
            }
            Log.d("frqItem22--55", " " + MessageDetailActivity.getStatusCode2(callback.activity));
            // Skipped for status code 1, the same case that added the repeated remade step above.
            if (MessageDetailActivity.getStatusCode2(callback.activity) != 1) {
                MessageDetailActivity.updateButtonVisibility(callback.activity,callback.editable, workflowLast, MessageDetailActivity.getBillStatus(callback.activity));
            }
            MessageDetailActivity.getDetailAdapter(callback.activity).notifyDataSetChanged();
            MessageDetailActivity.loadWorkflowPersonalFor(callback.activity);

            // For status 9, the fkr section is hidden when the newest step's approver is the
            // current user.
            if (MessageDetailActivity.getBillStatus(callback.activity) == 9) {
                if (workflowLast.getApprovalUserId().equals(UserPrefs.getUserId(callback.activity))) {
                    callback.activity.findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                }
            }
        }
    }
}
