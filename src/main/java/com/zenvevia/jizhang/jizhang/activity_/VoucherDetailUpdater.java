/*
 * Fills the general voucher approval detail screen on the UI thread from the QueryVoucherDetail_
 * that VoucherDetailCallback stored on the activity. It first shows the long-click view and
 * dismisses the progress HUD. It then stops on a null or failed result, missing data or workflow,
 * an empty workflow list or an empty voucher list. Otherwise it reverses the workflows into the
 * flow list, filters the bills and records their ids, and sets money, reason, subsidy, type and
 * date text. It then works out the back control and checker flag from status, pay type and user,
 * and finally refreshes the bill list and loads flow detail and accessories.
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

    public class VoucherDetailUpdater implements Runnable {
        /**
         * Supplies the activity and the refreshing flag; the detail itself is read from the
         * activity.
         */
        public final VoucherDetailCallback callback;

        public VoucherDetailUpdater(VoucherDetailCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // These two steps run before any early return, so the HUD is dismissed even when the
            // response failed.
            ResultNoDiscussionActivity.getLongClickView(callback.activity).setVisibility(View.VISIBLE);
            ResultNoDiscussionActivity.getProgressHud(callback.activity).dismiss();

            if (ResultNoDiscussionActivity.getVoucherDetail(callback.activity) == null ||
                    ResultNoDiscussionActivity.getVoucherDetail(callback.activity).getCode() != 0) {
                return;
            }

            QueryVoucherDetail_.VoucherAndWorkflow data =
                    ResultNoDiscussionActivity.getVoucherDetail(callback.activity).getData();
            if (data == null) return;

            QueryVoucherDetail_.VoucherWorkerFlow workerFlow = data.getWorkflow();
            if (workerFlow == null) return;

            final List<WorkFlow> workflows = workerFlow.getWorkflowList();
            if (workflows.isEmpty()) return;
            // Reverses the server list in place before it is copied into the flow list.
            Collections.reverse(workflows);

            ResultNoDiscussionActivity.getFlowList(callback.activity).clear();
            ResultNoDiscussionActivity.getFlowList(callback.activity).addAll(workflows);

            // Every entry in the flow list gets the workflow's pay type.
            for (int i = 0; i < ResultNoDiscussionActivity.getFlowList(callback.activity).size(); i++) {
                ResultNoDiscussionActivity.getFlowList(callback.activity).get(i).setPayType(workerFlow.getPayType());
            }
            ResultNoDiscussionActivity.setVoucherList(callback.activity, data.getVoucherList());
            // An empty voucher list shows a toast and stops, leaving the flow list filled but the
            // rest of the screen unset.
            if (ResultNoDiscussionActivity.getVoucherList(callback.activity).size() == 0) {
                Toast.makeText(callback.activity, "凭证为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only the first voucher is given the bill list, and it gets it before the filtering
            // below.
            ResultNoDiscussionActivity.getVoucherList(callback.activity).get(0).setBillList(data.getBillList());
            Voucher voucher = ResultNoDiscussionActivity.getVoucherList(callback.activity).get(0);

            for (int j = 0; j < ResultNoDiscussionActivity.getVoucherList(callback.activity).size(); j++) {
                if (ResultNoDiscussionActivity.getVoucherList(callback.activity).get(j).getBankVoucher() != null) {
                    Voucher subVoucher =
                            ResultNoDiscussionActivity.getVoucherList(callback.activity).get(j);

                    break;
                }
            }

            List<Bill_> bills = data.getBillList();

            // Drop bills that have no image and were not scanned
            for (int k = 0; k < bills.size(); k++) {
                Bill_ bill = bills.get(k);
                if (TextUtils.isEmpty(bill.getBillImg()) && bill.getIsScan() != 1) {
                    // Decrementing k after the removal re-checks the element that shifted into
                    // this index; e.g. removing index 2 of 5 moves the old index 3 to 2, which is
                    // checked next.
                    bills.remove(k);
                    k--;
                }
            }

            // Replaces imageNames with the kept bills' ids as text, in the same order as bills.
            callback.activity.imageNames = new ArrayList<>();

            for (int k = 0; k < bills.size(); k++) {
                callback.activity.imageNames.add(bills.get(k).getId() + "");
            }

            ResultNoDiscussionActivity.setOffsetEnabled(callback.activity, workerFlow.getIsCanchongdi());

            // An offset flag of "1" relabels the other field to show other and offset.
            if (ResultNoDiscussionActivity.getOffsetFlag(callback.activity).equals("1")) {

                TextView tv=callback.activity.findViewById(R.id.tv_other);
                tv.setText("其他/冲抵");
            }

            // Appends the yuan unit to the true money amount.
            ResultNoDiscussionActivity.getMoneyText(callback.activity).setText(workerFlow.getTrueMoney() + " 元");
            String subsidyMoney = workerFlow.getSubsidyMoney();
            String cashReason = workerFlow.getBillReason();

            // A non-empty bill reason shows the cash row; its label becomes the remark label for
            // every approval type except "10".
            if (!TextUtils.isEmpty(cashReason)) {
                ResultNoDiscussionActivity.getCashView(callback.activity).setVisibility(View.VISIBLE);
                ResultNoDiscussionActivity.getCashLabel(callback.activity).setText(cashReason);

                if (!ResultNoDiscussionActivity.getApprovalType(callback.activity).equals("10")) {
                    TextView label = callback.activity.findViewById(R.id.result_reason_t);
                    label.setText("备注");
                }
            }

            // Subsidy is shown only when TextViewUtils reports the value as neither empty nor
            // zero.
            if (!TextViewUtils.isEmptyOrZero(subsidyMoney)) {
                // Show subsidy information
                ResultNoDiscussionActivity.getSubsidyView(callback.activity).setVisibility(View.VISIBLE);
                ResultNoDiscussionActivity.getSubsidyText(callback.activity).setText(subsidyMoney + " 元");
            }

            // With any bill kept, the bill class of entry 0 of data.getBillList() sets both detail
            // state and pay type; with none, detail state is the business type.
            if (bills.size() != 0) {
                ResultNoDiscussionActivity.setDetailState(callback.activity, data.getBillList().get(0).getBillClass());
                ResultNoDiscussionActivity.setPayType(callback.activity, data.getBillList().get(0).getBillClass());
            } else {
                ResultNoDiscussionActivity.setDetailState(callback.activity, data.getWorkflow().getBussType() + "");
            }

            // getApprovalType must parse as an integer, here and again for applyTitle below.
            ResultNoDiscussionActivity.getDetailAdapter(callback.activity)
                    .setStartIndex(Integer.parseInt(ResultNoDiscussionActivity.getApprovalType(callback.activity)));
            ResultNoDiscussionActivity.getDetailAdapter(callback.activity).notifyDataSetChanged();

            // This overwrites the detail state set a few lines above, so the final value is always
            // the business type.
            ResultNoDiscussionActivity.setDetailState(callback.activity, data.getWorkflow().getBussType() + "");

            // The bill type label comes from AccountDict using the numeric approval type and the
            // cash reason.
            String billType = AccountDict.applyTitle(
                    Integer.parseInt(ResultNoDiscussionActivity.getApprovalType(callback.activity)), cashReason);

            String approverName = workerFlow.getUserName();

            workerFlow.getUserId().equals(UserPrefs.getUserId(callback.activity));

            ResultNoDiscussionActivity.getTipText(callback.activity).setText(workerFlow.getUserName());

            TextView billTypeView = callback.activity.findViewById(R.id.tv_bill_type);
            billTypeView.setText(billType);

            TextView billDateView = callback.activity.findViewById(R.id.tv_bill_date);
            // creaetTime is parsed with the pattern shown, then reformatted for the bill date
            // view.
            long timestamp = DateUtils.parseMillis(workerFlow.getCreaetTime(), "yyyy-MM-dd HH:mm:ss");
            // Format the timestamp to a readable date string
            String formattedDate = DateTimeUtil.formatDate(timestamp);
            billDateView.setText(formattedDate);

            // These index reads rely on the earlier return for an empty workflow list, so the list
            // is never empty here. After the reversal, index 0 and the last index hold
            // the server's original last and first entries.
            WorkFlow firstFlow = workflows.get(0);
            // Get last approval user ID
            String finalApprovalUserId = workflows.get(workflows.size() - 1).getApprovalUserId();

            // The final approver gets the back control shown and the checker flag set true; the
            // status and pay type checks further down can reverse both.
            if (UserPrefs.getUserId(callback.activity).equals(finalApprovalUserId)) {
                callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                ResultNoDiscussionActivity.isShowingCheckers(callback.activity, true);
            }

            Log.d(ResultNoDiscussionActivity.getLogTag(callback.activity),
                    "last_workFlow:" + firstFlow.getApprovalUserId() + "," + firstFlow.getApprovalName());

            // resolveBussType is called with the first entry's type before the status 8 check
            // reads approvalType2.
            ResultNoDiscussionActivity.resolveBussType(callback.activity, firstFlow.getType());
            if (ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 8) {
                ResultNoDiscussionActivity.getDetailAdapter(callback.activity).setEndIndex(21);
            }
            // Uses the refreshing flag given to VoucherDetailCallback.
            ResultNoDiscussionActivity.applyWorkFlowVisibilityFor(callback.activity, callback.refreshing, firstFlow,
                    ResultNoDiscussionActivity.getApprovalType2(callback.activity));
            // This check comes after firstFlow has already been dereferenced by the log and getType
            // calls above, so it never guards those.
            if (firstFlow == null) {
                Toast.makeText(callback.activity, "审批人数据为空", Toast.LENGTH_SHORT).show();
            }

            ResultNoDiscussionActivity.setWorkflowId(callback.activity, workerFlow.getWorkflowId());

            String creatorUserId = workerFlow.getUserId();

            // Asks for a new layout pass of the content container after the text and visibility
            // changes above.
            callback.activity.findViewById(R.id.result_content_container).requestLayout();

            // At this point the activity becomes the long-click listener for the bill recycler,
            // the long-click view and the background view, whatever the status.
            ResultNoDiscussionActivity.getBillRecycler(callback.activity).setOnLongClickListener(callback.activity);
            ResultNoDiscussionActivity.getLongClickView(callback.activity).setOnLongClickListener(callback.activity);
            callback.activity.findViewById(R.id.tv_bg).setOnLongClickListener(callback.activity);

            // For status 2 or 8, the back control stays as set earlier only when firstFlow has sort
            // number 2 and the current user created the workflow. Every other case hides it, which can
            // undo the VISIBLE set earlier for the final approver.
            if (ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 2
                    || ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 8) {
                if (firstFlow.getSortNo() == 2 &&
                        UserPrefs.getUserId(callback.activity).equals(workerFlow.getUserId())) {
                    ResultNoDiscussionActivity.getBillRecycler(callback.activity).setOnLongClickListener(callback.activity);
                    ResultNoDiscussionActivity.getLongClickView(callback.activity).setOnLongClickListener(callback.activity);

                    View keyboardToggle = callback.activity.findViewById(R.id.v_long_click);
                    keyboardToggle.setOnLongClickListener(callback.activity);
                } else {
                    callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                }
            } else {
                callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
            }

            // Pay type "11" overrides the earlier outcome: back control and checker flag are on
            // only for status 8 with the current user as final approver, and both are off
            // otherwise.
            if (ResultNoDiscussionActivity.getPayType(callback.activity).equals("11")) {
                if (ResultNoDiscussionActivity.getApprovalType2(callback.activity) == 8 &&
                        UserPrefs.getUserId(callback.activity).equals(finalApprovalUserId)) {
                    callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                    ResultNoDiscussionActivity.isShowingCheckers(callback.activity, true);
                } else {
                    callback.activity.findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                    ResultNoDiscussionActivity.isShowingCheckers(callback.activity, false);
                }
            }

            // removeAll with the list itself empties it before the kept bills are added; the count
            // then shows how many remain, e.g. 5 bills with 2 dropped shows 3.
            ResultNoDiscussionActivity.getBillList(callback.activity)
                    .removeAll(ResultNoDiscussionActivity.getBillList(callback.activity));
            ResultNoDiscussionActivity.getBillList(callback.activity).addAll(bills);
            ResultNoDiscussionActivity.getBillAdapter(callback.activity).notifyDataSetChanged();
            ResultNoDiscussionActivity.getBillCountText(callback.activity).setText(bills.size() + "");

            ResultNoDiscussionActivity.loadFlowDetailFor(callback.activity);
            // Reads the stored detail again; the accessory list is shown only when it is present
            // and non-empty.
            List<QueryVoucherDetail_.VoucherAndWorkflow.WorkFlowAccessoryDTO> voucherAndWorkflow =
                    ResultNoDiscussionActivity.getVoucherDetail(callback.activity).getData().getWorkFlowAccessory();

            if (voucherAndWorkflow != null && voucherAndWorkflow.size() > 0) {
                ResultNoDiscussionActivity.showFlowList(callback.activity, voucherAndWorkflow);
            }
        }
    }
