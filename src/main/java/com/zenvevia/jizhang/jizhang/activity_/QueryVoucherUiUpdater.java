/*
 * Fills the voucher detail screen on the UI thread from the QueryVoucherDetail_ that
 * QueryVoucherCallback stored on the activity. It stops early on a missing or failed response,
 * missing data, a missing workflow or an empty step list. Otherwise it reverses the steps, copies
 * them into the activity's workflow list, stores the voucher list, filters the bills and writes
 * amounts, reasons, dates, pay mode and the requester name into views. The first and last entries
 * of the reversed step list decide which back and long-click controls show and what
 * updateButtonVisibility receives. Adapters are refreshed and any accessories go to
 * showAccessories.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;

import app.util.AccountDict;
import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QueryVoucherUiUpdater implements Runnable {
    public final QueryVoucherCallback callback;

    public QueryVoucherUiUpdater(QueryVoucherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The card container is shown and the progress HUD dismissed before any early return, so a failed
        // or empty response still clears the loading state.
        MessageDetailActivity.getCardContainer(callback.activity).setVisibility(View.VISIBLE);
        MessageDetailActivity.getProgressHud(callback.activity).dismiss();
        // A null response or a non-zero code leaves the card shown with none of the fields below
        // updated.
        if (MessageDetailActivity.getVoucherDetail(callback.activity) == null || MessageDetailActivity.getVoucherDetail(callback.activity).getCode() != 0) {
            return;
        }
        QueryVoucherDetail_.VoucherAndWorkflow data = MessageDetailActivity.getVoucherDetail(callback.activity).getData();
        if (data == null) {
            return;
        }
        QueryVoucherDetail_.VoucherWorkerFlow workerFlow = data.getWorkflow();
        if (workerFlow == null) {
            return;
        }
        List<WorkFlow> workFlowList = workerFlow.getWorkflowList();
        // An empty step list returns before the voucher list or bills are touched.
        if (workFlowList.size() <= 0) return;

        // newest approval step first
        Collections.reverse(workFlowList);
        // The activity's workflow list is cleared and refilled in place, so the same list object
        // is kept.
        MessageDetailActivity.getWorkFlowAll(callback.activity).clear();
        MessageDetailActivity.getWorkFlowAll(callback.activity).addAll(workFlowList);

        // Every step gets the workflow-level pay type copied onto it.
        for (int i = 0; i < MessageDetailActivity.getWorkFlowAll(callback.activity).size(); i++) {
            MessageDetailActivity.getWorkFlowAll(callback.activity).get(i).setPayType(workerFlow.getPayType());
        }

        MessageDetailActivity.setVoucherList(callback.activity, data.getVoucherList());
        // An empty voucher list shows a toast and stops, so bills, amounts and buttons below keep
        // their earlier state.
        if (MessageDetailActivity.getVoucherList(callback.activity).size() == 0) {
            Toast.makeText(callback.activity, "凭证为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first voucher receives the bill list.
        MessageDetailActivity.getVoucherList(callback.activity).get(0).setBillList(data.getBillList());

        Voucher bankVoucher = MessageDetailActivity.getVoucherList(callback.activity).get(0);
        for (int i = 0; i < MessageDetailActivity.getVoucherList(callback.activity).size(); i++) {
            if (MessageDetailActivity.getVoucherList(callback.activity).get(i).getBankVoucher() != null) {
                bankVoucher = MessageDetailActivity.getVoucherList(callback.activity).get(i);
                break;
            }
        }
        List<Bill_> billList = data.getBillList();
        // drop bills that have no image and were not scanned
        for (int i = 0; i < billList.size(); i++) {
            Bill_ bill_ = billList.get(i);
            if (TextUtils.isEmpty(bill_.getBillImg()) && bill_.getIsScan() != 1)
                billList.remove(i--);
        }
        // A fresh list replaces the activity's billList field, holding the ids of the remaining
        // bills as strings in filtered order.
        callback.activity.billList = new ArrayList<>();
        for (int i = 0; i < billList.size(); i++) {
            callback.activity.billList.add(billList.get(i).getId() + "");
        }

        // The offset flag comes from the workflow, and only "1" relabels tv_other.
        MessageDetailActivity.setOffsetFlag(callback.activity, workerFlow.getIsCanchongdi());
        if (MessageDetailActivity.getOffsetFlag(callback.activity).equals("1"))
            ((TextView) callback.activity.findViewById(R.id.tv_other)).setText("冲抵");
        MessageDetailActivity.getAmountView(callback.activity).setText(workerFlow.getTrueMoney() + " 元");
        String subsidyMoney = workerFlow.getSubsidyMoney();
        String billReason = workerFlow.getBillReason();
        // The intro group and reason text appear only for a non-empty reason. The label text
        // changes unless the filter text equals "10".
        if (!TextUtils.isEmpty(billReason)) {
            MessageDetailActivity.getIntroGroup(callback.activity).setVisibility(View.VISIBLE);
            MessageDetailActivity.getBillReasonText(callback.activity).setText(billReason);
            if (!MessageDetailActivity.getFilterText(callback.activity).equals("10"))
                ((TextView) callback.activity.findViewById(R.id.result_reason_t)).setText("备注");
        }
        // The bottom view and the subsidy text are shown only when TextViewUtils.isEmptyOrZero
        // rejects the subsidy money.
        if (!TextViewUtils.isEmptyOrZero(subsidyMoney)) {
            MessageDetailActivity.getBottomView(callback.activity).setVisibility(View.VISIBLE);
            MessageDetailActivity.getSubsidyText(callback.activity).setText(subsidyMoney + " 元");
        }
        // When bills remain, pay mode and payment subject both take the first bill's class; with
        // no bills, pay mode takes the workflow's business type. A later setPayMode call below
        // sets the business type in every case, so the bill class is kept only in payment subject.
        if (billList.size() != 0)
            MessageDetailActivity.setPayMode(callback.activity, data.getBillList().get(0).getBillClass());
        if (billList.size() != 0)
            MessageDetailActivity.setPaymentSubject(callback.activity, data.getBillList().get(0).getBillClass());
        else MessageDetailActivity.setPayMode(callback.activity, data.getWorkflow().getBussType() + "");

        // Integer.parseInt throws NumberFormatException if the filter text is not a plain integer.
        // The same parsed value also feeds AccountDict.applyTitle below.
        MessageDetailActivity.getDetailAdapter(callback.activity)
                .setStartIndex(Integer.parseInt(MessageDetailActivity.getFilterText(callback.activity)));
        MessageDetailActivity.getDetailAdapter(callback.activity).notifyDataSetChanged();
        MessageDetailActivity.setPayMode(callback.activity, data.getWorkflow().getBussType() + "");

        String tipText = AccountDict.applyTitle(Integer.parseInt(MessageDetailActivity.getFilterText(callback.activity)), billReason);
        String userName = workerFlow.getUserName();
        String requestUserId = workerFlow.getUserId();
        boolean isOwner = requestUserId.equals(UserPrefs.getUserId(callback.activity));
        MessageDetailActivity.getTitleTv(callback.activity).setText(workerFlow.getUserName());
        ((TextView) callback.activity.findViewById(R.id.tv_bill_type)).setText(tipText);
        ((TextView) callback.activity.findViewById(R.id.tv_bill_date)).setText(
                DateTimeUtil.formatDate(DateUtils.parseMillis(workerFlow.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"))
        );

        // After the reversal, index 0 holds the newest step and the final index holds the oldest.
        // For example, server steps [A,B,C] become [C,B,A], so lastWorkFlow is C and
        // lastApproverId comes from A.
        final WorkFlow lastWorkFlow = workFlowList.get(0);
        String lastApproverId = workFlowList.get(workFlowList.size() - 1).getApprovalUserId();
        // A match shows result_pj_back and checks the pay way, but the status and type-code checks
        // below can hide it again.
        if (UserPrefs.getUserId(callback.activity).equals(lastApproverId)) {
            callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
            MessageDetailActivity.setPayWayChecked(callback.activity, true);
        }
        Log.d(MessageDetailActivity.getLogTag(callback.activity), "last_workFlow:" + lastWorkFlow.getApprovalUserId() + "," + lastWorkFlow.getApprovalName());
        MessageDetailActivity.setTaskType(callback.activity, lastWorkFlow.getType());

        // Status 8 limits the detail adapter's end index to 21 before the button visibility is
        // worked out.
        if (MessageDetailActivity.getBillStatus(callback.activity) == 8)
            MessageDetailActivity.getDetailAdapter(callback.activity).setEndIndex(21);
        MessageDetailActivity.updateButtonVisibility(callback.activity, callback.editable, lastWorkFlow, MessageDetailActivity.getBillStatus(callback.activity));
        if (lastWorkFlow == null) {
            Toast.makeText(callback.activity, "审批人数据为空", Toast.LENGTH_SHORT).show();
        }
        MessageDetailActivity.setTaskId(callback.activity, workerFlow.getWorkflowId());
        String userId = workerFlow.getUserId();
        callback.activity.findViewById(R.id.result_content_container).requestLayout();
        MessageDetailActivity.getDetailRecycler(callback.activity).setOnLongClickListener(callback.activity);
        MessageDetailActivity.getCardContainer(callback.activity).setOnLongClickListener(callback.activity);
        callback.activity.findViewById(R.id.tv_bg).setOnLongClickListener(callback.activity);
        // result_pj_back stays visible only for status 2 or 8 when the newest step has sort number
        // 2 and the current user is the workflow's requester; every other case hides it. The
        // long-click listeners set just above apply in every case, and this branch adds
        // v_long_click.
        if (MessageDetailActivity.getBillStatus(callback.activity) == 2 || MessageDetailActivity.getBillStatus(callback.activity) == 8) {
            if (lastWorkFlow.getSortNo() == 2 && UserPrefs.getUserId(callback.activity).equals(workerFlow.getUserId())) {
                MessageDetailActivity.getDetailRecycler(callback.activity).setOnLongClickListener(callback.activity);
                MessageDetailActivity.getCardContainer(callback.activity).setOnLongClickListener(callback.activity);
                callback.activity.findViewById(R.id.v_long_click).setOnLongClickListener(callback.activity);
            } else callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
        } else callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
        // Type code "11" overrides the visibility set above. Only status 8 together with the
        // current user as the oldest step's approver shows result_pj_back and checks the pay way;
        // otherwise it is hidden and unchecked.
        if (MessageDetailActivity.getTypeCode(callback.activity).equals("11")) {
            if (MessageDetailActivity.getBillStatus(callback.activity) == 8 && UserPrefs.getUserId(callback.activity).equals(lastApproverId)) {
                callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                MessageDetailActivity.setPayWayChecked(callback.activity, true);
            } else {
                callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                MessageDetailActivity.setPayWayChecked(callback.activity, false);
            }

        }
        // Passing the list to its own removeAll empties the activity's bill list in place, and the
        // filtered bills are added back before the main adapter is notified.
        MessageDetailActivity.getBillList(callback.activity).removeAll(MessageDetailActivity.getBillList(callback.activity));
        MessageDetailActivity.getBillList(callback.activity).addAll(billList);
        MessageDetailActivity.getMainAdapter(callback.activity).notifyDataSetChanged();
        // The paper count shows how many bills are left after filtering.
        MessageDetailActivity.getPaperNumText(callback.activity).setText(billList.size() + "");
        MessageDetailActivity.loadWorkflowPersonalFor(callback.activity);

        // Accessories are read back from the stored detail and passed on only when the list is
        // non-null and non-empty.
        List<QueryVoucherDetail_.VoucherAndWorkflow.WorkFlowAccessoryDTO> workFlowAccessory = MessageDetailActivity.getVoucherDetail(callback.activity).getData().getWorkFlowAccessory();
        if (workFlowAccessory != null && workFlowAccessory.size() > 0) {
            MessageDetailActivity.showAccessories(callback.activity, workFlowAccessory);
        }
    }
}
