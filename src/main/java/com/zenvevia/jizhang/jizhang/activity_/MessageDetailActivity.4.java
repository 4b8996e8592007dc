package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.tool.activity.EmployeeClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.ApprovalStepAdapter;
import app.ui.adapter3.HandleStepAdapter;
import app.util.ApiEndpoints;
import app.util.ActivityNavigator;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * This screen shows one approval message: a document or purchase workflow, an attendance month
 * submission, or a salary item. It lists the approval steps newest first. When the current user
 * may revoke, a long press opens the revoke menu.
 */
public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public View applyGroup;
    public String month2;
    public View salaryView;
    public View bottomGroup;
    public SVProgressHUD progressHud;
    public ConstraintLayout attendanceApprovalLayout;
    public RecyclerView recyclerD;
    public List<WorkFlow> workFlowList;
    public RecyclerView detailRecycler;
    public RecyclerView attendanceRecycler;
    public ItemAdapter adapter;
    public ItemAdapter otherAdapter;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public TextView personsCountText;
    public TextView lateCountText;
    public RecyclerView listRecycler;
    public TextView dateTextTwo;
    public TextView outCountText;
    public String workflowId;
    public TextView lackCountText;
    public int bussType2;
    public TextView amountText2;
    public String voucherNo;
    public TextView amountTextTwo;
    public TextView kgText;
    public QueryVoucherDetail_ voucherDetail;
    public TextView amountView;
    public View contentView;
    public int approvalType2;
    public ScrollView scrollView2;
    public TextView detailTitle;
    public TextView approvalBar;
    public String logTag = "jyl_MessageDetailActivity";
    public String bussType = "";
    public String billType = "";
    public boolean canRevoke = false;

    private void initWorkFlowList() {
        workFlowList = new ArrayList<>();
    }

    /**
     * The views must be bound before loadAttendanceApproval, because its callback writes into
     * them.
     */
    private void bindAttendanceViews() {
        attendanceApprovalLayout = findViewById(R.id.cl_attendance_approval);
        personsCountText = findViewById(R.id.mv_clock_persons);
        lateCountText = findViewById(R.id.mv_clock_late);
        dateTextTwo = findViewById(R.id.mv_clock_early);
        outCountText = findViewById(R.id.mv_clock_out);
        lackCountText = findViewById(R.id.mv_clock_lack);
        kgText = findViewById(R.id.tv_kg);
        amountText2 = findViewById(R.id.tv_attendance_approval_type);
        amountTextTwo = findViewById(R.id.tv_attendance_reason_text);
        attendanceRecycler = findViewById(R.id.rv_attendance_recycler);
        loadAttendanceApproval();
    }

    private void loadWorkflowDetail() {
        // The document view does not use this list, so it is hidden before the request goes out.
        recyclerD.setVisibility(View.GONE);
        String str = ApiEndpoints.documentByWorkflowIdPath;
        // Business type 60 is a purchase. It uses the purchase endpoint here and reads
        // data.getPurchase() below. Every other type uses the document endpoint and
        // getDocumentDTO().
        if (bussType2 == 60) {
            str = ApiEndpoints.purchaseByWorkflowIdPath;
        }
        Map<String, String> parm = new HashMap<>();
        parm.put("workflowId", workflowId);
        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.workOvertimeRecordByWorkflowIdPath + workflowId);
        HttpUtils.getWithToken(this, parm, "https://api.ledger.example/attendance" + str + workflowId, "application/json; charset=utf-8", new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // onResponse runs on the OkHttp worker thread. Parsing happens here, and every
                // view change is posted through runOnUiThread.
                final GetDetailsByWorkflowId result = (GetDetailsByWorkflowId) new HttpUtils<>().parseResponseAuth(response, GetDetailsByWorkflowId.class);
                // getCode is checked for null before the comparison so the Integer is not unboxed
                // from null. Any other code, or a parse that returns null, goes to the toast
                // branch instead.
                if (result != null && result.getCode() != null && result.getCode() == 0) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCardLayoutA(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                            GetDetailsByWorkflowId.DataDTO data = result.getData();
                            List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = data.getJzPubWorkflow().getWorkflowNodes();
                            getTitleTv(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getUserName());
                            // This must use the same type-60 test as the endpoint choice above, or
                            // it will read the wrong field of the response.
                            GetDetailsByWorkflowId.DataDTO.DocumentDTO purchase = getBussType2(MessageDetailActivity.this) == 60 ? data.getPurchase() : data.getDocumentDTO();
                            String goodsSetStr = purchase.getTitle();
                            if (goodsSetStr != null)
                                getDetailTextC(MessageDetailActivity.this).setText("" + goodsSetStr);
                            // This takes the first ten characters of the create time and turns the
                            // dashes into dots. A value shaped year-month-day becomes
                            // year.month.day. A create time shorter than ten characters throws
                            // here.
                            String d = purchase.getCreateTime().substring(0, 10).replace("-", ".");
                            getDetailTextA(MessageDetailActivity.this).setText(d);
                            getLabelText(MessageDetailActivity.this).setText(purchase.getText());
                            String createTime = purchase.getCreateTime();
                            createTime.substring(5, 7);
                            createTime.substring(8, 10);
                            getCardLayoutB(MessageDetailActivity.this).setVisibility(View.GONE);
                            Log.d("frq1000", "" + data.getJzPubWorkflow().getRemark());
                            purchase.getCreateTime();
                            getCardLayoutA(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                }
                            });


                            final List<String> filesPath = data.getFilesPath();
                            if (filesPath != null && filesPath.size() > 0) {
                                getCardLayoutD(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                getDetailTextB(MessageDetailActivity.this).setText("" + filesPath.size());
                                getCardLayoutD(MessageDetailActivity.this).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MyApplication injectedObject = (MyApplication) MessageDetailActivity.this.getApplicationContext();
                                        List<String> tags = injectedObject.getTags();
                                        if (tags == null) {
                                            tags = new ArrayList<>();
                                        }
                                        // The application-wide tag list is cleared and refilled
                                        // with this workflow's file paths. BigImgListActivity then
                                        // opens on the first image, position 0.
                                        tags.clear();
                                        tags.addAll(filesPath);
                                        injectedObject.setTags(tags);
                                        Intent intent = new Intent(MessageDetailActivity.this, BigImgListActivity.class);
                                        intent.putExtra("position", 0);

                                        ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
                                    }
                                });
                            } else {
                                // INVISIBLE, not GONE, so the attachment card keeps its space and
                                // the layout does not shift.
                                getCardLayoutD(MessageDetailActivity.this).setVisibility(View.INVISIBLE);
                            }


                            // nodes arrive oldest first; show the latest one on top
                            List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                            // The server sends the nodes oldest first, so this copy runs newest
                            // first. list.get(0) below is the latest node. An empty node list has
                            // no element 0.
                            for (int i = workflowNodes.size() - 1; i >= 0; i--)
                                list.add(workflowNodes.get(i));
                            ApprovalStepAdapter approvalStepAdapter = new ApprovalStepAdapter(MessageDetailActivity.this, list);
                            getRecyclerC(MessageDetailActivity.this).setAdapter(approvalStepAdapter);
                            resolveStepType(MessageDetailActivity.this, list.get(0).getType());
                            updateButtonVisibility(MessageDetailActivity.this, true, list.get(0), getBillStatus(MessageDetailActivity.this));
                            setPayMode(MessageDetailActivity.this, "" + data.getJzPubWorkflow().getBussType());
                            //是否可撤回
                            if (getBillStatus(MessageDetailActivity.this) == 2 && list.get(0).getSortNo() == 2 && UserPrefs.getUserId(MessageDetailActivity.this).equals(data.getJzPubWorkflow().getUserId())) {
                                getStatusText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                setPayWayChecked(MessageDetailActivity.this, true);
                                getRecyclerC(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutA(MessageDetailActivity.this));
                                        // Returning false leaves the long press unconsumed, so the
                                        // view's normal long-click handling can still run after
                                        // the menu opens.
                                        return false;
                                    }
                                });

                                getCardLayoutA(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutA(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                                findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutA(MessageDetailActivity.this));
                                        return false;
                                    }
                                });

                                findViewById(R.id.tv_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutA(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                            } else {
                                // Without the revoke right, the long-press revoke hint is hidden.
                                findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                } else {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A toast is shown only when the server sent a message. A null result
                            // shows nothing.
                            if (result != null && result.getMsg() != null)
                                PopWindowUtils.showShortToast(MessageDetailActivity.this, "" + result.getMsg());
                        }
                    });
                }
            }
        });

    }

    private void loadAttendanceApproval() {
        Map<String, String> parm = new HashMap<>();
        parm.put("workflowId", workflowId);
        // The progress HUD is shown before the request, and the request finishes asynchronously.
        progressHud.show();
        HttpUtils.getWithToken(this, parm, "https://api.ledger.example/attendance" + ApiEndpoints.adminSubmitClockByWorkflowIdPath + workflowId, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // This runs before parsing, on the worker thread, for every response, whether it
                // succeeded or not.
                reloadCheckers(MessageDetailActivity.this);
                final SelectByWorkflowId result = (SelectByWorkflowId) new HttpUtils<>().parseResponseAuth(response, SelectByWorkflowId.class);
                // Only a zero code fills the attendance card. Other codes leave the card
                // untouched.
                if (result != null && result.getCode() == 0) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //考勤审批卡
                            getCardLayoutC(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                            SelectByWorkflowId.DataDTO data = result.getData();
                            SelectByWorkflowId.DataDTO.JzPubWorkflowDTO jzPubWorkflow = data.getJzPubWorkflow();
                            getTitleTv(MessageDetailActivity.this).setText(jzPubWorkflow.getUserName());
                            final SelectByWorkflowId.DataDTO.JzClockMonthSubmitRecordsDTO jzClockMonthSubmitRecords = data.getJzClockMonthSubmitRecords();
                            // This drops the first five characters of the month string. For a
                            // "yyyy-MM" value, only "MM" is left, which formatText turns into the
                            // month shown before "月考勤表".
                            String s = jzClockMonthSubmitRecords.getMouth().substring(5);
                            getAmountTextTwo(MessageDetailActivity.this).setText(formatText(MessageDetailActivity.this, s) + "月考勤表");
                            String str = jzPubWorkflow.getRemark();
                            // An empty remark hides the reason text together with its title and
                            // divider, so no blank reason row is shown.
                            if (str.isEmpty()) {
                                getDueText(MessageDetailActivity.this).setVisibility(View.GONE);
                                findViewById(R.id.tv_attendance_approval_reason_title).setVisibility(View.GONE);
                                findViewById(R.id.v_line_attendance_approval).setVisibility(View.GONE);
                            } else {
                                getDueText(MessageDetailActivity.this).setText(str);
                            }
                            SelectByWorkflowId.DataDTO.RecordsAndUserDTO recordsAndUser = data.getRecordsAndUser();

                            Integer late = recordsAndUser.getLate();
                            Integer leaveEarly = recordsAndUser.getLeaveEarly();
                            Integer lack = recordsAndUser.getLack();
                            Integer goOut = recordsAndUser.getGoOut();

                            getReasonText(MessageDetailActivity.this).setText("" + recordsAndUser.getTotalUser());
                            getValueText(MessageDetailActivity.this).setText("" + late);
                            getDateTextTwo(MessageDetailActivity.this).setText("" + leaveEarly);
                            getTimeTextTwo(MessageDetailActivity.this).setText("" + lack);
                            getStatusTextTwo(MessageDetailActivity.this).setText("" + goOut);


                            // Only the first clock record is read. Its late and lack counts
                            // overwrite the per-user totals that were just written into the value
                            // and time views, so the record figures are the ones that stay on
                            // screen.
                            SelectByWorkflowId.DataDTO.RecordsAndUserDTO.ClockRecordDTO clockRecordDTO = recordsAndUser.getClockRecord().get(0);
                            String minerTimes = clockRecordDTO.getMinerTimes();
                            String lackTimes = clockRecordDTO.getLackTimes();
                            String lateTimes = clockRecordDTO.getLateTimes();
                            getValueText(MessageDetailActivity.this).setText("" + lateTimes);
                            getTimeTextTwo(MessageDetailActivity.this).setText("" + lackTimes);
                            getLabelTextTwo(MessageDetailActivity.this).setText("" + minerTimes);
                            Log.d("frqMi", minerTimes + " ");


                            // nodes arrive oldest first; show the latest one on top
                            List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = jzPubWorkflow.getWorkflowNodes();
                            List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                            // The nodes are reversed here too, so list.get(0) is the latest node
                            // for the step type, the buttons and the revoke check.
                            for (int i = workflowNodes.size() - 1; i >= 0; i--)
                                list.add(workflowNodes.get(i));
                            HandleStepAdapter otherApprovalAdapter = new HandleStepAdapter(MessageDetailActivity.this, list);
                            getWorkerRecycler(MessageDetailActivity.this).setAdapter(otherApprovalAdapter);
                            resolveStepType(MessageDetailActivity.this, list.get(0).getType());
                            updateButtonVisibility(MessageDetailActivity.this, true, list.get(0), getBillStatus(MessageDetailActivity.this));
                            Log.d("userIdddd", UserPrefs.getUserId(MessageDetailActivity.this) + "  " + jzPubWorkflow.getUserId());
                            // This is the same three-part revoke rule as the document card, but
                            // the long-press menu anchors on the attendance card (getCardLayoutC).
                            if (getBillStatus(MessageDetailActivity.this) == 2 && list.get(0).getSortNo() == 2 && UserPrefs.getUserId(MessageDetailActivity.this).equals(jzPubWorkflow.getUserId())) {
                                getStatusText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                setPayWayChecked(MessageDetailActivity.this, true);
                                getWorkerRecycler(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutC(MessageDetailActivity.this));
                                        return false;
                                    }
                                });

                                getCardLayoutC(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutC(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                                findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutC(MessageDetailActivity.this));
                                        return false;
                                    }
                                });

                                findViewById(R.id.tv_attendance_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getCardLayoutC(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                            } else {
                                // Same as the document card: the revoke hint is hidden when the
                                // revoke rule fails.
                                findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                            }
                            // Tapping the card opens the month's clock-in sheet read-only (query
                            // and preview). It uses the same month string the title came from,
                            // then closes the bill dialog.
                            getCardLayoutC(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {

                                    Intent intent = new Intent(MessageDetailActivity.this, EmployeeClockInActivity.class);
                                    intent.putExtra("query", true);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("date", jzClockMonthSubmitRecords.getMouth());
                                    intent.putExtra("preview", true);//预览
                                    ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
                                    PopWindowUtils.dismissAlertDialog(getBillDialog(MessageDetailActivity.this));
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    /**
     * This turns on revoking for the salary view: it shows the hint, sets canRevoke, and wires the
     * same popup to three long-press targets.
     */
    private void initLongClickBack() {
        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
        canRevoke = true;
        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRevokePopup(MessageDetailActivity.this, getContentView(MessageDetailActivity.this));
                return false;
            }
        });

        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRevokePopup(MessageDetailActivity.this, getContentView(MessageDetailActivity.this));
                return false;
            }
        });

        salaryView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This one anchors the popup on the pressed view itself. The other two anchor it
                // on the content view.
                showRevokePopup(MessageDetailActivity.this, v);
                return false;
            }
        });

    }
}
