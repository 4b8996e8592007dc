/*
 * Fills the salary approval detail screen on the UI thread from a parsed SalaryVoucherDetail_ and
 * decides which follow-up loads run. It stops on a null result, a nonzero code or an empty
 * workflow list. Otherwise it writes month, batch, count, total and reason text, reverses the
 * workflow list and copies it into the activity's flow list, and sets detail state and the adapter
 * start index. Checkers or the filing-status query run only when the current user is the approver
 * of the last entry after reversal. It ends by refreshing the adapter and loading the flow detail.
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

    public class SalaryDetailUpdater implements Runnable {
        /**
         * Supplies the activity and the refreshing flag used further down.
         */
        public final SalaryDetailCallback callback;
        public final SalaryVoucherDetail_ detail;

        public SalaryDetailUpdater(SalaryDetailCallback callback, SalaryVoucherDetail_ detail) {
            this.callback = callback;
            this.detail = detail;
        }

        @Override
        public void run() {
            // A null or failed result returns before any view is touched, so the bank view keeps
            // whatever visibility it had.
            if (detail == null || detail.getCode() != 0) {
                return;
            }

            ResultNoDiscussionActivity.getBankView(callback.activity).setVisibility(View.VISIBLE);
            final SalaryVoucherDetail_.SalaryVoucherDetailData data = detail.getData();

            // getWorkflow() is read here and again on the next line; nothing checks it for null.
            ResultNoDiscussionActivity.setSalaryRemake(callback.activity, data.getWorkflow().getSalaryIsRemake());
            final SalaryVoucherDetail_.SalaryVoucherDetailData.SalaryWorkflow voucher = data.getWorkflow();

            ResultNoDiscussionActivity.setMonthText(callback.activity, voucher.getSalaryMonthStr());
            ResultNoDiscussionActivity.setBatchText(callback.activity, voucher.getBatchId());

            final List<WorkFlow> flows = voucher.getWorkflowList();
            // An empty list returns after month and batch are set, skipping everything below,
            // including loadFlowDetailFor.
            if (flows.isEmpty()) return;
            // This reverses in place, so get(0) and the last index afterwards refer to the
            // server's original last and first entries.
            Collections.reverse(flows);
            final WorkFlow firstFlow = flows.get(0);

            ResultNoDiscussionActivity.setApprovalUserId(callback.activity, voucher.getApproveUserid());
            final WorkFlow finalApprover = flows.get(flows.size() - 1);
            // resolveBussType receives the type of the entry that is first after reversal.
            ResultNoDiscussionActivity.resolveBussType(callback.activity, firstFlow.getType());
            // Appending an empty string turns the numeric salary count into text.
            ResultNoDiscussionActivity.getAmountText(callback.activity).setText(voucher.getSalaryNum() + "");

            String total = String.valueOf(voucher.getTrueMoney());

            TextView totalView = callback.activity.findViewById(R.id.tv_total);
            totalView.setText("" + total);

            // Keeps the stored bill reason up to its first "月" and adds the salary table label;
            // e.g. "3月工资" gives "3月工资表", and a reason with no "月" is kept whole before the label.
            ResultNoDiscussionActivity.getReasonText(callback.activity)
                    .setText(ResultNoDiscussionActivity.getBillReason(callback.activity).split("月")[0] + "月工资表");

            // Business type 41 with a reason not already naming a deferred-pay request replaces
            // that text with the same prefix plus a deferred-pay suffix.
            if (ResultNoDiscussionActivity.getBussType3(callback.activity) == 41 &&
                    !ResultNoDiscussionActivity.getBillReason(callback.activity).contains("缓发申请")) {
                ResultNoDiscussionActivity.getReasonText(callback.activity)
                        .setText(ResultNoDiscussionActivity.getBillReason(callback.activity).split("月")[0]
                                + "月工资表" + "-" + "缓发申请");
            }

            // Status 9 appends a revoked marker to the stored bill reason after the reason text
            // was built, so that text does not carry the marker in this run.
            if (ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 9) {
                ResultNoDiscussionActivity.setBillReason(callback.activity,
                        ResultNoDiscussionActivity.getBillReason(callback.activity) + "-已撤销");
            }

            // The activity's workflow list is emptied here and is not refilled in this method.
            ResultNoDiscussionActivity.getWorkFlowList(callback.activity).clear();

            // Each reversed entry is stamped with the voucher's pay type and bill reason so every
            // item carries them.
            for (int i = 0; i < flows.size(); i++) {
                WorkFlow item = flows.get(i);
                item.getType();
                item.setPayType(voucher.getPayType());
                item.setBillReason(voucher.getBillReason());
            }

            final String userId = voucher.getUserId();

            if (voucher.getBussType() != 40) {
                voucher.getBussType();
            }

            String ownerName = voucher.getUserName();

            ResultNoDiscussionActivity.getTipText(callback.activity).setText(voucher.getUserName());

            ResultNoDiscussionActivity.getFlowList(callback.activity).clear();

            // Salary state 1 puts the last entry at the head with salaryIsRemake set to 1. Because
            // addAll then adds every entry, that same object appears twice; e.g. three flows give
            // a list of four.
            if (ResultNoDiscussionActivity.getSalaryState(callback.activity) == 1) {
                WorkFlow lastFlow = flows.get(flows.size() - 1);
                lastFlow.setSalaryIsRemake(1);
                ResultNoDiscussionActivity.getFlowList(callback.activity).add(lastFlow);
            }

            ResultNoDiscussionActivity.getFlowList(callback.activity).addAll(flows);

            // Detail state is the business type as text; e.g. 40 becomes "40".
            ResultNoDiscussionActivity.setDetailState(callback.activity, voucher.getBussType() + "");
            // getApprovalType must be numeric text, or parseInt throws NumberFormatException.
            ResultNoDiscussionActivity.getDetailAdapter(callback.activity)
                    .setStartIndex(Integer.parseInt(ResultNoDiscussionActivity.getApprovalType(callback.activity)));

            TextView dateText = callback.activity.findViewById(R.id.tv_selary_date);
            // updateTime is parsed with the pattern shown, then reformatted by DateTimeUtil for
            // the date view.
            long timestamp =
                    DateUtils.parseMillis(voucher.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            String formattedDate = DateTimeUtil.formatDate(timestamp);
            dateText.setText(formattedDate);

            // This is the same entry as the last one after reversal, i.e. the server's first
            // entry.
            final String finalApproverId = flows.get(flows.size() - 1).getApprovalUserId();

            // Only the user who matches that approver id triggers any further loads.
            if (UserPrefs.getUserId(callback.activity).equals(finalApproverId)) {
                // For business type 40, checkers load only for status 2. Statuses 4 to 6 query the
                // filing status of the month instead, and any other status does nothing.
                if (ResultNoDiscussionActivity.getBussType3(callback.activity) == 40) {
                    if (ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 2) {
                        ResultNoDiscussionActivity.loadCheckersFor(callback.activity);
                    } else if (ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 4 ||
                            ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 5 ||
                            ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 6) {
                        ResultNoDiscussionActivity.queryShenBaoStatusFor(callback.activity,
                                ResultNoDiscussionActivity.getMonthText(callback.activity));
                    }
                } else {
                    ResultNoDiscussionActivity.loadCheckersFor(callback.activity);
                }
            }

            Log.d("frqItem22--55", " " + ResultNoDiscussionActivity.getSalaryState(callback.activity));

            // The visibility step, based on firstFlow and status, runs only when salary state is
            // not 1.
            if (ResultNoDiscussionActivity.getSalaryState(callback.activity) != 1) {
                ResultNoDiscussionActivity.applyWorkFlowVisibilityFor(callback.activity, callback.refreshing, firstFlow,
                        ResultNoDiscussionActivity.getApprovalType2(callback.activity));
            }

            // Notifies after the flow list and start index are set, so the adapter redraws with
            // both.
            ResultNoDiscussionActivity.getDetailAdapter(callback.activity).notifyDataSetChanged();

            ResultNoDiscussionActivity.loadFlowDetailFor(callback.activity);

            // For status 9, the payer section is hidden when the first entry's approver is the
            // current user; getApprovalUserId must be non-null for this equals call.
            if (ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 9) {
                if (firstFlow.getApprovalUserId().equals(UserPrefs.getUserId(callback.activity))) {
                    callback.activity.findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                }
            }
        }
    }
