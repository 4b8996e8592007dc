package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.tool.activity.EmployeeClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import app.shared.core.lib.activity.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.ApproveStepAdapter;
import app.ui.adapter3.ClockAbnormalAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.shared.core.lib.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.shared.core.lib.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {

    public InterceptTouchConstrainLayout interceptTouchConstrainLayout;
    public View approveTitle;
    public View approvalPanel;
    public View contentView;
    public View rePayTitle;
    public TextView bankTextView;
    public TextView cancelText;
    public View approveTailBt;
    public TextView tvApproveTitle;
    public View payTailBt;
    public TextView tvApprovingText;
    public PopupWindow popupWindow;
    public VerticalScrollConstrainLayout scrollConstrainLayout;
    public List<WorkFlow> workFlowList;
    public RecyclerView recycler;
    public RecyclerView rvJe;
    public ItemAdapter itemAdapter;
    public List<Voucher> voucherList;
    public ChooseShenpiPagerAdapter adapter;
    public RecyclerView recycler2;
    public ItemAdapter adapter2;
    public String workflowId;
    public int pageIndex;
    public String month2;
    public TextView tvAmount;
    public View salaryView;
    public int approvalState;
    public View bottomView;
    public ScrollView scrollView1;
    public TextView tvReapply;
    public TextView tvFinish;
    public String billType = "";
    public String remark = "";
    public boolean canRevoke = false;


    private void loadApproveDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.APPROVE_DETAIL + workflowId);
        HttpUtils.getWithToken(MessageDetailActivity.this, params, "https://api.ledger.example/attendance" + ApiEndpoints.APPROVE_DETAIL + workflowId, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApproveDetail item = new HttpUtils<ApproveDetail>().parseResponseAuth(response,
                        ApproveDetail.class);
                // The response is parsed and checked off the UI thread; only a result with code 0
                // reaches the views, and every other outcome, like a network failure, leaves the
                // screen unchanged.
                if (item != null && item.getCode() != null && item.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This block assumes data, the record list and the workflow object are
                            // all non-null, because each is dereferenced without a check.
                            ApproveDetail.DataDTO data = item.getData();
                            List<ApproveDetail.DataDTO.RecordDTO> records = data.getRecord();
                            List<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = data.getJzPubWorkflow().getWorkflowNodes();
                            MessageDetailActivity.getTitleTv(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getUserName());
                            // Business type 92 takes the multi-record layout even when it has just
                            // one record, so records.get(0) still needs at least one element. With
                            // zero records the list path throws.
                            if (records.size() > 1 || MessageDetailActivity.getBussType2(MessageDetailActivity.this) == 92) {
                                ApproveDetail.DataDTO.RecordDTO firstRecord = records.get(0);
                                String time1 = "";
                                //旷工记录使用 minerDate
                                if (firstRecord.getType() == 10) {
                                    time1 = firstRecord.getMinerDate();
                                    MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("旷工申请");
                                } else {
                                    time1 = firstRecord.getCreateTime();
                                }
                                // These slices assume a "yyyy-MM-dd..." layout. For example,
                                // "2023-07-05 08:30:00" gives month "07" and day "05". A shorter
                                // string throws StringIndexOutOfBoundsException.
                                String monthText = time1.substring(5, 7);
                                String dayText = time1.substring(8, 10);
                                // The single-record time, name and icon views are hidden so only
                                // the card holding the record list and its selected record's
                                // detail shows.
                                MessageDetailActivity.getTimeText(MessageDetailActivity.this).setVisibility(View.GONE);
                                MessageDetailActivity.getNameText(MessageDetailActivity.this).setVisibility(View.GONE);
                                MessageDetailActivity.getIconView(MessageDetailActivity.this).setVisibility(View.GONE);
                                MessageDetailActivity.getCardLayoutB(MessageDetailActivity.this).setVisibility(View.VISIBLE);


                                //只有多条异常记录才会显示
                                MessageDetailActivity.getDetailTextD(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getDetailTextD(MessageDetailActivity.this).setText(records.size() + "条记录");
                                MessageDetailActivity.getDetailTextD(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        // The day and month go into static WeekUtil fields, not
                                        // intent extras, so the clock-in screen reads them from
                                        // shared state. They are parsed at click time, and
                                        // formatText has to give back a plain integer string or
                                        // parseInt throws.
                                        WeekUtil.day = Integer.parseInt(MessageDetailActivity.formatText(MessageDetailActivity.this, dayText));
                                        WeekUtil.month = Integer.parseInt(MessageDetailActivity.formatText(MessageDetailActivity.this, monthText));
                                        Intent intent = new Intent(MessageDetailActivity.this, EmployeeClockInActivity.class);
                                        intent.putExtra("query", true);
                                        intent.putExtra("employeeNo", records.get(0).getEmployeeNo());
                                        intent.putExtra("userId", records.get(0).getUserId());
                                        intent.putExtra("employeeName", data.getJzPubWorkflow().getUserName());
                                        intent.putExtra("preview", true);
                                        // This passes this.remark, the field, while the
                                        // single-record path passes the yearMonth slice of the
                                        // record's time.
                                        intent.putExtra("date", MessageDetailActivity.this.remark);
                                        ((ActivityNavigator) null).startIntentSlideIn(intent, MessageDetailActivity.this);
                                        PopWindowUtils.dismissAlertDialog(MessageDetailActivity.billDialog(MessageDetailActivity.this));
                                    }
                                });
                                ClockAbnormalAdapter adapter = new ClockAbnormalAdapter(MessageDetailActivity.this, records);
                                // Row 0 starts selected to match showRecordDetail(records.get(0))
                                // below, so the highlighted row and the detail agree on first
                                // display.
                                adapter.setSelectedPosition(0);
                                MessageDetailActivity.getRecyclerD(MessageDetailActivity.this).setAdapter(adapter);
                                adapter.setItemClickListener(new ClockAbnormalAdapter.OnAbnormalClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        ApproveDetail.DataDTO.RecordDTO recordTemp = records.get(position);
                                        adapter.setSelectedPosition(position);
                                        MessageDetailActivity.showRecordDetail(MessageDetailActivity.this, recordTemp);
                                    }

                                    @Override
                                    public void onItemTouch(View v, boolean isTouch) {
                                        // While a row is being touched, the intercepting layout's
                                        // scrolling follows isTouch, keeping row gestures and the
                                        // outer scroll from fighting.
                                        MessageDetailActivity.getInterceptLayout(MessageDetailActivity.this).setScrollable(isTouch);
                                    }
                                });

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MessageDetailActivity.this);
                                linearLayoutManager.l(0);
                                MessageDetailActivity.getRecyclerD(MessageDetailActivity.this).setLayoutManager(linearLayoutManager);
                                MessageDetailActivity.showRecordDetail(MessageDetailActivity.this, records.get(0));
                            } else if (records.size() == 1) {
                                MessageDetailActivity.getIconView(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getCardLayoutB(MessageDetailActivity.this).setVisibility(View.GONE);
                                ApproveDetail.DataDTO.RecordDTO record = records.get(0);
                                // Types 10 and 3 use the label/detail pair, and every other type
                                // uses the time/name/icon/count views. The text setting further
                                // down follows the same split.
                                if (record.getType() == 10 || record.getType() == 3) {
                                    MessageDetailActivity.getLabelText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getDetailTextB(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                } else {
                                    MessageDetailActivity.getTimeText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getNameText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getIconTwo(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getCountText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                }
                                Log.d("frq1000", data.getJzPubWorkflow().getRemark() + "");
                                // getRemark() must not be null here because isEmpty() is called on
                                // it directly. The same check repeats after the branches, so the
                                // reason row is set even for the multi-record case.
                                if (data.getJzPubWorkflow().getRemark().isEmpty()) {
                                    findViewById(R.id.g_reason).setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getTypeText(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getRemark() + "");
                                }
                                DateUtils.getLeaveStatus(record.getType());
                                String createTime = "";
                                //旷工记录使用 minerDate
                                if (record.getType() == 10) {
                                    createTime = record.getMinerDate();
                                    MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("旷工申请");
                                } else {
                                    createTime = record.getCreateTime();
                                }
                                // createTime needs at least 16 characters for the hour slice. For
                                // example, "2023-07-05 08:30:00" gives hourText "08:30" and
                                // yearMonth "2023-07".
                                String monthText = createTime.substring(5, 7);
                                String dayText = createTime.substring(8, 10);
                                String hourText = createTime.substring(11, 16);
                                String yearMonth = createTime.substring(0, 7);
                                //处理异常时间
                                String timeText = "";
                                // Types other than 10 need requiredClockTime to reach 16
                                // characters, since its substring(11, 16) supplies the scheduled
                                // clock time shown after the shift name.
                                if (record.getType() == 3) {
                                    String clockDate = record.getRequiredClockTime();
                                    String shiftName = AccountDict.shiftName(record.getCategory());
                                    timeText = createTime.substring(0, 10) + " " + shiftName + clockDate.substring(11, 16);
                                } else if (record.getType() != 10) {
                                    String clockDate = record.getRequiredClockTime();
                                    String shiftName = AccountDict.shiftName(record.getCategory());
                                    timeText = createTime.substring(0, 10) + " " + shiftName + clockDate.substring(11, 16);
                                    if (record.getType() == 1) {
                                        MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("迟到打卡申请");
                                    } else if (record.getType() == 4) {
                                        MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("早退打卡申请");
                                    } else if (record.getType() == 2) {
                                        // For type 2, the timeText built above is replaced by the
                                        // date alone, so only the date is shown, not the shift or
                                        // clock time.
                                        timeText = "" + createTime.substring(0, 10);
                                        MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("外勤打卡申请");
                                        MessageDetailActivity.getNameText(MessageDetailActivity.this).setTextColor(getResources().getColor(R.color.green_70C050));
                                    }
                                } else {
                                    timeText = createTime.substring(0, 10);
                                }
                                if (record.getType() == 10 || record.getType() == 3) {
                                    MessageDetailActivity.getLabelText(MessageDetailActivity.this).setText(timeText);
                                    MessageDetailActivity.getDetailTextB(MessageDetailActivity.this).setText(" (" + DateUtils.getLeaveStatus(record.getType()) + ")");
                                } else {
                                    MessageDetailActivity.getTimeText(MessageDetailActivity.this).setText(timeText);
                                    MessageDetailActivity.getNameText(MessageDetailActivity.this).setText(" (" + DateUtils.getLeaveStatus(record.getType()) + hourText + ")");
                                }
                                // The count view is made visible for every single-record type,
                                // including 10 and 3, and shows the place name.
                                MessageDetailActivity.getCountText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getCountText(MessageDetailActivity.this).setText(record.getPlaceName());
                                MessageDetailActivity.getCardLayoutA(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        WeekUtil.day = Integer.parseInt(MessageDetailActivity.formatText(MessageDetailActivity.this, dayText));
                                        WeekUtil.month = Integer.parseInt(MessageDetailActivity.formatText(MessageDetailActivity.this, monthText));
                                        Intent intent = new Intent(MessageDetailActivity.this, EmployeeClockInActivity.class);
                                        intent.putExtra("query", true);
                                        intent.putExtra("employeeNo", record.getEmployeeNo());
                                        intent.putExtra("userId", record.getUserId());
                                        intent.putExtra("employeeName", data.getJzPubWorkflow().getUserName());
                                        intent.putExtra("preview", true);
                                        intent.putExtra("date", yearMonth);
                                        ((ActivityNavigator) null).startIntentSlideIn(intent, MessageDetailActivity.this);
                                        PopWindowUtils.dismissAlertDialog(MessageDetailActivity.billDialog(MessageDetailActivity.this));
                                    }
                                });
                                Log.d("frquuu", "--" + record.getType());
                                // For type 2, the extra card and recycler used by the multi-record
                                // layout are turned back on to show the record's detail, while the
                                // list and note parts stay hidden.
                                if (record.getType() == 2) {
                                    findViewById(R.id.v_many).setVisibility(View.GONE);
                                    MessageDetailActivity.getRecyclerD(MessageDetailActivity.this).setVisibility(View.GONE);
                                    MessageDetailActivity.getNoteText(MessageDetailActivity.this).setVisibility(View.GONE);
                                    MessageDetailActivity.getCardLayoutB(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getAmountText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getRecyclerE(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.showRecordDetail(MessageDetailActivity.this, records.get(0));
                                }
                            }
                            if (data.getJzPubWorkflow().getRemark().isEmpty()) {
                                findViewById(R.id.g_reason).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getTypeText(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getRemark() + "");
                            }
                            // 审批节点倒序显示
                            ArrayList<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> reversed = new ArrayList<>();
                            for (int i = workflowNodes.size() - 1; i >= 0; i--) {
                                reversed.add(workflowNodes.get(i));
                            }
                            ApproveStepAdapter stepAdapter = new ApproveStepAdapter(MessageDetailActivity.this, reversed);
                            MessageDetailActivity.getRecyclerC(MessageDetailActivity.this).setAdapter(stepAdapter);
                            ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode = reversed.get(0);
                            MessageDetailActivity.setStepType(MessageDetailActivity.this, currentNode.getType());
                            // The step type must be stored before this call and before the revoke
                            // check below, because both read it back through getStepType.
                            MessageDetailActivity.updateButtonVisibility(MessageDetailActivity.this, true, currentNode, MessageDetailActivity.getStepType(MessageDetailActivity.this));
                            MessageDetailActivity.setPayMode(MessageDetailActivity.this, "" + data.getJzPubWorkflow().getBussType());
                            // The revoke long-press menu is attached only when the step type is 2,
                            // the current node's sortNo is 2 and the logged-in user is the
                            // applicant. Otherwise the back view is made invisible.
                            if (MessageDetailActivity.getStepType(MessageDetailActivity.this) == 2 && currentNode.getSortNo() == 2 && UserPrefs.getUserId(MessageDetailActivity.this).equals(data.getJzPubWorkflow().getUserId())) {
                                MessageDetailActivity.getStatusText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.setPayWayChecked(MessageDetailActivity.this, true);
                                MessageDetailActivity.getRecyclerC(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getCardLayoutA(activity));
                                        // Returning false leaves the long-press unconsumed, so
                                        // other handling of the same gesture still runs.
                                        return false;
                                    }
                                });
                                MessageDetailActivity.getCardLayoutA(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getCardLayoutA(activity));
                                        return false;
                                    }
                                });
                                findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getCardLayoutA(activity));
                                        return false;
                                    }
                                });
                                findViewById(R.id.tv_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getCardLayoutA(activity));
                                        return false;
                                    }
                                });
                            } else {
                                findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Shows the back view, marks the request revocable and attaches the revoke popup to three
     * long-press targets. It has to run after the views have been bound, because contentView is
     * used directly.
     */
    private void setupLongClick() {
        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
        canRevoke = true;
        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                MessageDetailActivity activity = MessageDetailActivity.this;
                MessageDetailActivity.showRevokePopup(activity, MessageDetailActivity.getContentView(activity));
                return false;
            }
        });
        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                MessageDetailActivity activity = MessageDetailActivity.this;
                MessageDetailActivity.showRevokePopup(activity, MessageDetailActivity.getContentView(activity));
                return false;
            }
        });
        contentView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // This handler anchors the popup to the pressed view, while the other two anchor
                // it to the content view.
                MessageDetailActivity.showRevokePopup(MessageDetailActivity.this, v);
                return false;
            }
        });
    }


    /**
     * Replaces the approval panel with the pay panel: the reject button, remark input, pay group
     * and pay-type picker. The bank and cancel text views are bound only at the end, so they stay
     * null until this runs.
     */
    private void setupPayButtons() {
        approvalPanel.setVisibility(View.GONE);
        findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
        findViewById(R.id.pop_nod_edit_container).setVisibility(View.VISIBLE);
        findViewById(R.id.g_pay).setVisibility(View.VISIBLE);
        findViewById(R.id.cl_select_pay_type).setVisibility(View.VISIBLE);

        // 选择工资现金方式
        findViewById(R.id.cl_gzxj).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                // "0" and "1" are the keys passed to showWarning for the two pay options.
                MessageDetailActivity.showWarning(MessageDetailActivity.this, "0");
            }
        });

        // 选择社保公积金方式
        findViewById(R.id.cl_sbgjj).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                MessageDetailActivity.showWarning(MessageDetailActivity.this, "1");
            }
        });

        // 驳回按钮
        findViewById(R.id.ll_bh).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                String remark = MessageDetailActivity.getInputEdit(MessageDetailActivity.this).getText().toString();
                // A reject must carry a remark; with an empty one, a toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(remark)) {
                    PopWindowUtils.showShortToast(MessageDetailActivity.this, "备注未填写");
                    return;
                }
                // Business types 41 and 40 reject through their own pay endpoints with step six.
                // Every other type goes to the general approval reject.
                if (MessageDetailActivity.getBussType2(MessageDetailActivity.this) == 41) {
                    MessageDetailActivity activity = MessageDetailActivity.this;
                    MessageDetailActivity.submitPayReject(activity, remark, AccountDict.STEP_SIX, MessageDetailActivity.getApprovalType(activity), "", MessageDetailActivity.getWorkflowId(MessageDetailActivity.this), "/salary-huanfa-pay/v2/payReject");
                    return;
                }
                if (MessageDetailActivity.getBussType2(MessageDetailActivity.this) == 40) {
                    MessageDetailActivity activity = MessageDetailActivity.this;
                    MessageDetailActivity.submitPayReject(activity, remark, AccountDict.STEP_SIX, MessageDetailActivity.getApprovalType(activity), "", MessageDetailActivity.getWorkflowId(MessageDetailActivity.this), "/salary-pay/v2/payReject");
                    return;
                }
                MessageDetailActivity activity = MessageDetailActivity.this;
                MessageDetailActivity.submitApprovalReject(activity, "", remark, MessageDetailActivity.getWorkflowId(activity), MessageDetailActivity.getBussType2(MessageDetailActivity.this));
            }
        });

        // 支付按钮
        findViewById(R.id.tv_pay).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                String remark = MessageDetailActivity.getInputEdit(MessageDetailActivity.this).getText().toString();
                // Paying does not require a remark; the text, even when empty, is passed to
                // showTip.
                MessageDetailActivity.showTip(MessageDetailActivity.this, remark);
            }
        });

        bankTextView = findViewById(R.id.tv_gzxj_content);
        cancelText = findViewById(R.id.tv_sbgjj_content);
    }
}
