package com.zenvevia.jizhang.jizhang.activity_;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.tool.activity.EmployeeClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.utils.TimeUtils;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import app.ui.adapter.ItemAdapter;
import app.ledger.core.common.base.BaseActivity2;
import app.ui.adapter3.ApprovalStepAdapter;
import app.ui.adapter3.HandleStepAdapter;
import app.util.TextViewUtils;
import app.util.ApiEndpoints;
import app.util.DebouncedClickListener;
import app.util.PopWindowUtils;
import app.util.NumberFormatter;
import app.util.AppPrefs;
import app.util.ActivityNavigator;
import app.util.HttpUtils;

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
 * Screen showing a submitted approval with its step list; it fills either the leave/overtime/trip
 * detail block or the monthly attendance block, depending on which load method runs.
 */
public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {

    public InterceptTouchConstrainLayout interceptLayout;
    public String logTag = "jyl_ResultNoDiscussionActivity";

    public SVProgressHUD progressHud;


    public QueryVoucherDetail_ voucherDetail;//流水详情数据
    public String offsetType = "";
    public String payType = "";
    public View managementView;
    public TextView tipText;


    public List<WorkFlow> pendingWorkFlows;
    public int approvalType2;

    public List<WorkFlow> workFlowList; // 流程列表

    public String workflowId; // 流程ID
    public int approvalType;




    public View contentView;
    public View footerView;
    public View headerView;

    public RecyclerView approvalRecycler;
    public RecyclerView stepRecycler;
    public ScrollView scrollView;
    public TextView statusText;
    public TextView remarkText;


    public RecyclerView detailRecycler;
    public ItemAdapter detailAdapter;


    /**
     * Fetches one workflow's detail and fills the top block: title, time range, place, remark,
     * images and the reversed approval steps. The response arrives off the main thread, so all
     * view work happens inside runOnUiThread.
     */
    private void loadApprovalDetail() {
        detailRecycler.setVisibility(View.GONE);
        String apiPath;
        // 根据审批类型选择对应的API接口（加班/出差/调休等）
        if (approvalType == 50 || approvalType == 70 || approvalType == 97) {
            apiPath = ApiEndpoints.workOvertimeRecordByWorkflowIdPath;
        } else {
            apiPath = ApiEndpoints.leaveRecordUserApproveDetailPath;
        }

        Map<String, String> headers = new HashMap<>();
        // The workflowId is sent as a header and is also appended to the URL path.
        headers.put("workflowId", workflowId);

        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.leaveRecordUserApproveDetailPath + workflowId);
        HttpUtils.getWithToken(this, headers,
                "https://api.ledger.example/attendance" + apiPath + workflowId,
                "application/json; charset=utf-8",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {}

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        GetDetailsByWorkflowId approvalDetailResponse =
                                new HttpUtils<GetDetailsByWorkflowId>().parseResponseAuth(response, GetDetailsByWorkflowId.class);

                        // A code of 0 counts as success. The null checks come before the
                        // comparison so the Integer is never unboxed while null. Any other
                        // response leaves the screen unchanged.
                        if (approvalDetailResponse != null && approvalDetailResponse.getCode() != null && approvalDetailResponse.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);

                                    final GetDetailsByWorkflowId.DataDTO detailData = approvalDetailResponse.getData();
                                    // 申请数据
                                    final List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowList = detailData.getJzPubWorkflow().getWorkflowNodes();
                                    ResultNoDiscussionActivity.getTipText(ResultNoDiscussionActivity.this).setText(detailData.getJzPubWorkflow().getUserName());
                                    final GetDetailsByWorkflowId.DataDTO.ObjectDTO objectDTO = detailData.getObject();
                                    // 申请类型标题
                                    if (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 50) {
                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText(objectDTO.getTitle() + "申请");

                                    }else if(ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 97){
                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("调休申请");
                                    } else if (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 70) {

                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText(objectDTO.getTitle()+"出差申请");
                                        // 出差预算
                                        String businessMoney = objectDTO.getBusinessMoney();
                                        if (!TextViewUtils.isEmptyOrZero(businessMoney)) {
                                            ResultNoDiscussionActivity.getRejectView(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            ResultNoDiscussionActivity.getWorkflowText(ResultNoDiscussionActivity.this).setText(businessMoney+" 元");
                                            ((TextView) findViewById(R.id.apply_baoxiao_reason)).setText("备       注");

                                        }
                                    } else {
                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("加班申请");
                                    }

                                    final String orderTime = objectDTO.getCreateTime();
                                    // createTime is read by position, which assumes a
                                    // "yyyy-MM-dd..." layout: characters 5–7 give MM and 8–10 give
                                    // dd. A shorter string throws StringIndexOutOfBoundsException.
                                    final String month = orderTime.substring(5, 7);
                                    final String day = orderTime.substring(8, 10);

                                    ResultNoDiscussionActivity.getCheckIcon(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.GONE);

                                    ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);// 申请时间
                                    Log.d("frq1000",detailData.getJzPubWorkflow().getRemark()+"");


                                    // Text is assumed non-null. An empty reason hides the whole
                                    // reason group instead of showing a blank row.
                                    if (detailData.getObject().getText().isEmpty()){
                                        findViewById(R.id.g_reason).setVisibility(View.GONE);
                                    }else {
                                        findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.getStockText(ResultNoDiscussionActivity.this).setText(""+detailData.getObject().getText());

                                    }
                                    objectDTO.getCreateTime();
                                    String start = objectDTO.getStartTime();
                                    // Dashes become dots, so startDate and endDate take the form
                                    // "yyyy.MM.dd". The trip branch removes the dots again to pass
                                    // "yyyyMMdd" to getDay.
                                    start = start.replace("-", ".") ;
                                    String end = objectDTO.getEndTime();
                                    end = end.replace("-", ".");
                                    String startDate = start.substring(0, 10);
                                    String endDate = end.substring(0, 10);

                                    // By default the hours are computed from the raw start and end
                                    // times. For types 50 and 97 the server-supplied duration
                                    // replaces that value.
                                    String time = String.valueOf(TimeUtils.totalHour(objectDTO.getStartTime(), objectDTO.getEndTime()));
                                    if ((ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 50 ) || (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 97 ) ) {
                                        time = objectDTO.getDuration();
                                    }
                                    // For a same-day range, the end shows only "HH:mm", e.g.
                                    // "yyyy.MM.dd 09:00 - 18:00 9小时".
                                    if (startDate.equals(endDate)) {
                                        start = start.substring(0, 16);
                                        end = end.substring(11, 16);
                                        ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText("" + start + " - " + end+" "+ NumberFormatter.formatMoney(time)+"小时");

                                    } else {
                                        // A multi-day trip shows dates only, with the day count on
                                        // a second line, e.g. "yyyy.MM.dd - MM.dd\n3天".
                                        if (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 70) {

                                            start = start.substring(0, 10);

                                            end = end.substring(5, 10);
                                            int day1 = TimeUtils.getDay(startDate.replace(".",""), endDate.replace(".", ""));
                                            ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText( start + " - " + end+ "\n"+day1+"天");

                                        } else {

                                            // Other multi-day ranges keep the time and drop the
                                            // year from the end, giving "yyyy.MM.dd HH:mm - MM.dd
                                            // HH:mm".
                                            start = start.substring(0, 16);

                                            end = end.substring(5, 16);


                                            ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText("" + start + " - " + end+" " + NumberFormatter.formatMoney(time)+"小时");
                                        }
                                    }
                                    ResultNoDiscussionActivity.getPlaceText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    ResultNoDiscussionActivity.getPlaceText(ResultNoDiscussionActivity.this).setText(objectDTO.getPlaceName());

                                    // Setting a listener makes the layout clickable, so taps on it
                                    // are consumed even though the handler does nothing.
                                    ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                        }
                                    });


                                    // 设置图片
                                    final List<String> voucherImages = detailData.getFilesPath();
                                    // Images are passed on only when the list holds at least one
                                    // path.
                                    if (voucherImages != null && voucherImages.size() > 0) {
                                        ResultNoDiscussionActivity.showWorkerList(ResultNoDiscussionActivity.this, voucherImages);
                                    }
                                    List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                                    // The nodes are reversed so the last node comes first. Index 0
                                    // is then treated as the current step, and an empty node list
                                    // throws at list.get(0).
                                    for (int i = workflowList.size() - 1; i >= 0; i--) {
                                        list.add(workflowList.get(i));
                                    }

                                    ApprovalStepAdapter approvalStepAdapter = new ApprovalStepAdapter(ResultNoDiscussionActivity.this, list);
                                    ResultNoDiscussionActivity.getPayRecycler(ResultNoDiscussionActivity.this).setAdapter(approvalStepAdapter);
                                    GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO founDTO = list.get(0);
                                    ResultNoDiscussionActivity.resolveBussType(ResultNoDiscussionActivity.this, founDTO.getType());

                                    ResultNoDiscussionActivity.showDetailNodeStatus(ResultNoDiscussionActivity.this, true, founDTO, ResultNoDiscussionActivity.getStatusCode(ResultNoDiscussionActivity.this));

                                    ResultNoDiscussionActivity.setBillTitle(ResultNoDiscussionActivity.this, detailData.getJzPubWorkflow().getBussType() + "");
                                    // The long-press popup is enabled only when the status is 2,
                                    // the current node's sortNo is 2 and the logged-in user is the
                                    // applicant. In every other case the back control is hidden
                                    // instead.
                                    if (ResultNoDiscussionActivity.getStatusCode(ResultNoDiscussionActivity.this) == 2 && (founDTO.getSortNo()) == 2 && AppPrefs.getUserId(ResultNoDiscussionActivity.this).equals(detailData.getJzPubWorkflow().getUserId())) {
                                        ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.setLongClickEnabled(ResultNoDiscussionActivity.this, true);
                                        ResultNoDiscussionActivity.getPayRecycler(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                // The same toggle is attached to the recycler, the
                                                // layout and two overlay views, so a long press
                                                // anywhere on the block opens it.
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));
                                                // Returning false leaves the long press unconsumed,
                                                // so other long-click handling can still run.
                                                return false;
                                            }
                                        });
                                        ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.tv_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                    }else {
                                        findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                                    }


                                }
                            });
                        }
                    }
                });
    }

    /**
     * Starts with an empty list.
     */
    private void initWorkFlows() {
        workFlowList = new ArrayList<>();
    }
    /**
     * Binds the attendance-approval views before loading the records. The load fills these fields,
     * so they must be bound first.
     */
    private void initSalaryView() {
        attendanceApprovalLayout = (ConstraintLayout) findViewById(R.id.cl_attendance_approval);
        flowText = (TextView) findViewById(R.id.mv_clock_persons);
        confirmText = (TextView) findViewById(R.id.mv_clock_late);

        earlyCountText = (TextView) findViewById(R.id.mv_clock_early);
        outCountText = (TextView) findViewById(R.id.mv_clock_out);
        lackCountText = (TextView) findViewById(R.id.mv_clock_lack);
        kgText = (TextView) findViewById(R.id.tv_kg);
        approvalTypeText = (TextView) findViewById(R.id.tv_attendance_approval_type);
        dateText = (TextView) findViewById(R.id.tv_attendance_reason_text);

        attendanceRecycler = (RecyclerView) findViewById(R.id.rv_attendance_recycler);
        loadAttendanceRecords();
    }

    public ConstraintLayout attendanceApprovalLayout;
    public TextView flowText;
    public TextView confirmText;

    public TextView earlyCountText;
    public TextView outCountText;
    public TextView lackCountText;
    public TextView kgText;
    public TextView approvalTypeText;
    public TextView dateText;
    public RecyclerView attendanceRecycler;

    /**
     * Fetches the monthly attendance submission for the workflow and fills the middle block with
     * counts, the remark, reversed handling steps and a tap-through to the month view.
     */
    private void loadAttendanceRecords() {
        final Map<String, String> queryParams = new HashMap<>();
        queryParams.put("workflowId", workflowId);
        progressHud.k();

        HttpUtils.getWithToken(this, queryParams,
                "https://api.ledger.example/attendance" + ApiEndpoints.adminSubmitClockByWorkflowIdPath + workflowId,
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // This runs for every response, before parsing and the code check, on the
                        // network thread.
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);

                        final SelectByWorkflowId acrecord= new HttpUtils<SelectByWorkflowId>().parseResponseAuth(response, SelectByWorkflowId.class);
                        // getCode() is unboxed here without a null check, so a response that lacks
                        // a code throws instead of being skipped.
                        if (acrecord != null && acrecord.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResultNoDiscussionActivity.getMiddleLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    SelectByWorkflowId.DataDTO.JzPubWorkflowDTO jzPubWorkflowDTO = acrecord.getData().getJzPubWorkflow();
                                    ResultNoDiscussionActivity.getTipText(ResultNoDiscussionActivity.this).setText(jzPubWorkflowDTO.getUserName());

                                    final SelectByWorkflowId.DataDTO.JzClockMonthSubmitRecordsDTO jzClockMonthSubmitRecordsDTO = acrecord.getData().getJzClockMonthSubmitRecords();
                                    // substring(5) drops the leading "yyyy-" from the month value,
                                    // leaving the month part that is passed to setRemark2.
                                    ResultNoDiscussionActivity.getTotalText(ResultNoDiscussionActivity.this).setText(ResultNoDiscussionActivity.setRemark2(ResultNoDiscussionActivity.this, jzClockMonthSubmitRecordsDTO.getMouth().substring(5))+"月考勤表");
                                    String remark = jzPubWorkflowDTO.getRemark();
                                    // An empty remark hides the reason text together with its
                                    // title and divider line.
                                    if (remark.isEmpty()){
                                        ResultNoDiscussionActivity.getDateText(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        findViewById(R.id.tv_attendance_approval_reason_title).setVisibility(View.GONE);
                                        findViewById(R.id.v_line_attendance_approval).setVisibility(View.GONE);
                                    }else {
                                        ResultNoDiscussionActivity.getDateText(ResultNoDiscussionActivity.this).setText(remark);
                                    }


                                    SelectByWorkflowId.DataDTO.RecordsAndUserDTO recordsAndUserDTO = acrecord.getData().getRecordsAndUser();

                                    Integer late = recordsAndUserDTO.getLate();
                                    Integer leaveEarly = recordsAndUserDTO.getLeaveEarly();
                                    Integer lack = recordsAndUserDTO.getLack();
                                    Integer goOut = recordsAndUserDTO.getGoOut();

                                    // The totals from recordsAndUser fill the five counters first.
                                    ResultNoDiscussionActivity.getFlowText(ResultNoDiscussionActivity.this).setText(""+recordsAndUserDTO.getTotalUser());
                                    ResultNoDiscussionActivity.getConfirmText(ResultNoDiscussionActivity.this).setText(""+late);
                                    ResultNoDiscussionActivity.getShenpiText(ResultNoDiscussionActivity.this).setText(""+leaveEarly);
                                    ResultNoDiscussionActivity.getTimeText(ResultNoDiscussionActivity.this).setText(""+lack);
                                    ResultNoDiscussionActivity.getShenpiTitle(ResultNoDiscussionActivity.this).setText(""+goOut);

                                    List<SelectByWorkflowId.DataDTO.RecordsAndUserDTO.ClockRecordDTO> clockRecord = recordsAndUserDTO.getClockRecord();
                                    // Only the first clock record is read, and an empty list
                                    // throws. Its late and lack values overwrite the counters just
                                    // set from the totals, and its minerTimes fills the summary
                                    // text.
                                    SelectByWorkflowId.DataDTO.RecordsAndUserDTO.ClockRecordDTO clockRecordDTO = clockRecord.get(0);
                                    String type_2 = clockRecordDTO.getMinerTimes();
                                    String type_3 = clockRecordDTO.getLackTimes();//缺卡
                                    String type_4 = clockRecordDTO.getLateTimes();//迟到
                                    ResultNoDiscussionActivity.getConfirmText(ResultNoDiscussionActivity.this).setText(""+type_4);
                                    ResultNoDiscussionActivity.getTimeText(ResultNoDiscussionActivity.this).setText(""+type_3);
                                    ResultNoDiscussionActivity.getSummaryText(ResultNoDiscussionActivity.this).setText(""+type_2);
                                    Log.d("frqMi",type_2+" ");
                                    // 申请数据
                                    final List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowList = jzPubWorkflowDTO.getWorkflowNodes();
                                    List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                                    // Reversed for the same reason as in the detail view: index 0
                                    // becomes the current step.
                                    for (int i = workflowList.size() - 1; i >= 0; i--) {
                                        list.add(workflowList.get(i));
                                    }

                                    HandleStepAdapter stepAdapter = new HandleStepAdapter(ResultNoDiscussionActivity.this, list);
                                    ResultNoDiscussionActivity.getStockRecycler(ResultNoDiscussionActivity.this).setAdapter(stepAdapter);
                                    SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO founDTO = list.get(0);
                                    ResultNoDiscussionActivity.resolveBussType(ResultNoDiscussionActivity.this, founDTO.getType());
                                    ResultNoDiscussionActivity.showAttendanceNodeStatus(ResultNoDiscussionActivity.this, true, founDTO, ResultNoDiscussionActivity.getStatusCode(ResultNoDiscussionActivity.this));
                                    Log.d("userIdddd", AppPrefs.getUserId(ResultNoDiscussionActivity.this)+"  "+jzPubWorkflowDTO.getUserId());

                                    // Same gate as the detail view: status 2, current sortNo 2 and
                                    // the viewer is the applicant. Here the popup is anchored on
                                    // the middle layout.
                                    if (ResultNoDiscussionActivity.getStatusCode(ResultNoDiscussionActivity.this) == 2 && (founDTO.getSortNo()) == 2 && AppPrefs.getUserId(ResultNoDiscussionActivity.this).equals(jzPubWorkflowDTO.getUserId())) {
                                        ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.setLongClickEnabled(ResultNoDiscussionActivity.this, true);
                                        ResultNoDiscussionActivity.getStockRecycler(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getMiddleLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        ResultNoDiscussionActivity.getMiddleLayout(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getMiddleLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getMiddleLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.tv_attendance_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getMiddleLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });

                                    }else {
                                        findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                                    }
                                    // A tap opens the clock-in screen in query/preview mode for
                                    // the submitted month, then dismisses the cancel dialog.
                                    ResultNoDiscussionActivity.getMiddleLayout(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            Intent intent = new Intent(ResultNoDiscussionActivity.this, EmployeeClockInActivity.class);
                                            intent.putExtra("query",true);
                                            intent.putExtra("type","1");
                                            intent.putExtra("date",jzClockMonthSubmitRecordsDTO.getMouth());
                                            intent.putExtra("preview",true);
                                            ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
                                            PopWindowUtils.dismissAlertDialog(ResultNoDiscussionActivity.getCancelDialog(ResultNoDiscussionActivity.this));
                                        }
                                    });
                                }
                            });



                        }



                    }
                });
    }

}
