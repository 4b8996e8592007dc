package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.StockholderAdapter;
import app.ui.adapter3.ApproveStepAdapter;
import app.ui.adapter3.ClockAbnormalAdapter;
import app.ui.base.BaseActivity2;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.AppPrefs;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryStockholder;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.tool.activity.EmployeeClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public View bankView;
    public View agentCardView;
    public ArrayList<QueryStockholder.DataDTO> stockholderList;
    public StockholderAdapter stockholderAdapter;
    public View lockBgView;
    public View cashView;
    public View payView;
    public TextView handlerBtn;
    public TextView detailBtn;
    public PopupWindow popupWindow;
    public VerticalScrollConstrainLayout interceptLayout;
    public RecyclerView approvalRecycler;
    public List<WorkFlow> workFlowList;
    public RecyclerView nodeRecyclerView;
    public RecyclerView vouchRV;
    public RecyclerView detailRecycler;
    public ItemAdapter adapter;
    public List<Voucher> voucherList;
    public List<WorkFlow> passPayList;
    public ItemAdapter detailAdapter;
    public ItemAdapter recordAdapter;
    public String workflowId;
    public int approvalType;
    public TextView resultText;
    public int bussType;
    public View batchTitle;
    public String logTag = "jyl_ResultNoDiscussionActivity";
    public String payType = "";
    public String checkerName = "";
    public boolean bubbleEnabled = false;

    private void bindBill() {

        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);

        // This turns on the bubble behaviour that the bill screen depends on.
        bubbleEnabled = true;

        findViewById(R.id.tv_salary_bg)
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                        ResultNoDiscussionActivity.showLongPressMenu(activity, ResultNoDiscussionActivity.getBankView(activity));
                        // Returning false lets the long press continue to other handlers after the
                        // menu opens.
                        return false;
                    }
                });

        findViewById(R.id.v_long_click)
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                        ResultNoDiscussionActivity.showLongPressMenu(activity, ResultNoDiscussionActivity.getBankView(activity));
                        return false;
                    }
                });

        // The bank view passes itself as the anchor, while the other two views anchor the menu to
        // the bank view.
        bankView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ResultNoDiscussionActivity.showLongPressMenu(ResultNoDiscussionActivity.this, v);
                return false;
            }
        });

    }

    private void loadApproveDetail() {

        // The id is sent both as a query parameter and at the end of the path.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("workflowId", workflowId);

        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.approvePath + workflowId);

        HttpUtils.getWithToken(this, paramMap, "https://api.ledger.example/attendance" + ApiEndpoints.approvePath + workflowId,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<ApproveDetail> utils = new HttpUtils<>();
                        ApproveDetail data = utils.parseResponseAuth(response, ApproveDetail.class);
                        // Only a parsed body whose code is exactly 0 changes the screen; a null
                        // body, a missing code or any other code leaves the screen as it was, with
                        // nothing shown.
                        if (data != null && data.getCode() != null && data.getCode() == 0) {
                            // The callback runs on an OkHttp worker thread, so every view change
                            // is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    ApproveDetail.DataDTO info = data.getData();
                                    // The record list and the node list are read without null
                                    // checks; the code expects the server to always send both.
                                    List<ApproveDetail.DataDTO.RecordDTO> record = info.getRecord();
                                    List<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = info.getJzPubWorkflow()
                                            .getWorkflowNodes();

                                    ResultNoDiscussionActivity.getTipText(ResultNoDiscussionActivity.this).setText(info.getJzPubWorkflow().getUserName());//发起人姓名

                                    // A list view of records is used when there is more than one
                                    // record or when the business type is 92; with type 92 and an
                                    // empty record list, record.get(0) throws here.
                                    if (record.size() > 1 || ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 92) {
                                        ApproveDetail.DataDTO.RecordDTO recordDTO = record.get(0);

                                        String time;
                                        if (recordDTO.getType() == 10) {
                                            time = recordDTO.getMinerDate();
                                            ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("旷工申请");
                                        } else {
                                            time = recordDTO.getCreateTime();
                                        }
                                        // The timestamp is cut by fixed position, so it must be in
                                        // the form "yyyy-MM-dd..."; for "2023-04-07 09:15:00" the
                                        // month is "04" and the day is "07". A shorter string
                                        // makes substring throw on the UI thread.
                                        String setMonth = time.substring(5, 7);
                                        String setDay = time.substring(8, 10);

                                        ResultNoDiscussionActivity.getBillTitleText(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        ResultNoDiscussionActivity.getCheckIcon(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.getRejectPayText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);// 显示记录条数
                                        ResultNoDiscussionActivity.getRejectPayText(ResultNoDiscussionActivity.this).setText(record.size() + "条记录");
                                        ResultNoDiscussionActivity.getRejectPayText(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                            @Override
                                            public void onDebouncedClick(View v) {
                                                // setRemark2 runs on the two-digit day and month
                                                // strings before parsing, and the result is written
                                                // into static fields of WeekUtil that the clock-in
                                                // screen reads. They must be set before the activity
                                                // starts, and a result that is not a number makes
                                                // parseInt throw.
                                                WeekUtil.day  = Integer.parseInt(ResultNoDiscussionActivity.setRemark2(ResultNoDiscussionActivity.this, setDay));
                                                WeekUtil.month  = Integer.parseInt(ResultNoDiscussionActivity.setRemark2(ResultNoDiscussionActivity.this, setMonth));
                                                Intent intent = new Intent(ResultNoDiscussionActivity.this, EmployeeClockInActivity.class);
                                                intent.putExtra("query", true);
                                                intent.putExtra("employeeNo", record.get(0).getEmployeeNo());
                                                intent.putExtra("userId", record.get(0).getUserId());
                                                intent.putExtra("employeeName", info.getJzPubWorkflow().getUserName());
                                                intent.putExtra("preview", true);
                                                // In this branch the "date" extra is checkerName,
                                                // not the month string that the single-record branch
                                                // sends.
                                                intent.putExtra("date", ResultNoDiscussionActivity.this.checkerName);

                                                ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
                                                PopWindowUtils.dismissDialog(ResultNoDiscussionActivity.getCancelDialog(ResultNoDiscussionActivity.this));

                                            }
                                        });

                                        ClockAbnormalAdapter clockAbnormalAdapter = new ClockAbnormalAdapter(ResultNoDiscussionActivity.this,
                                                record);
                                        // The first record starts selected to match the
                                        // showRecordDetail call on record.get(0) below, so the
                                        // highlighted card and the detail panel agree on first
                                        // display.
                                        clockAbnormalAdapter.setSelectedPosition(0);// 默认选中第一项
                                        ResultNoDiscussionActivity.getVoucherRecycler(ResultNoDiscussionActivity.this).setAdapter(clockAbnormalAdapter);

                                        clockAbnormalAdapter.setItemClickListener(new ClockAbnormalAdapter.OnAbnormalClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                ApproveDetail.DataDTO.RecordDTO dataDTO = record.get(position);

                                                clockAbnormalAdapter.setSelectedPosition(position);

                                                ResultNoDiscussionActivity.showRecordDetail(ResultNoDiscussionActivity.this, dataDTO);

                                            }

                                            @Override
                                            public void onItemTouch(View view, boolean isScroll) {
                                                // The parent layout stops intercepting vertical
                                                // scrolls while the horizontal record list is being
                                                // dragged, so a swipe across the cards does not also
                                                // scroll the page.
                                                ResultNoDiscussionActivity.getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(isScroll);
                                            }
                                        });

                                        LinearLayoutManager layoutManager = new LinearLayoutManager(ResultNoDiscussionActivity.this);
                                        // The records are laid out horizontally as swipeable
                                        // cards.
                                        layoutManager.l(LinearLayoutManager.HORIZONTAL);
                                        ResultNoDiscussionActivity.getVoucherRecycler(ResultNoDiscussionActivity.this).setLayoutManager(layoutManager);
                                        ResultNoDiscussionActivity.showRecordDetail(ResultNoDiscussionActivity.this, record.get(0));
                                    } else {
                                        // With an empty record list neither branch fills the
                                        // record views; only the reason, the nodes and the
                                        // permission checks below still run.
                                        if (record.size() == 1) {
                                            ResultNoDiscussionActivity.getCheckIcon(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                            ApproveDetail.DataDTO.RecordDTO recordDTO = record.get(0);
                                            // Types 10 and 3 put their text in the translate
                                            // views; every other type uses the bill title, detail
                                            // and place views instead.
                                            if (recordDTO.getType() == 10 || recordDTO.getType() == 3) {
                                                ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getTranslateTipText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            } else {
                                                ResultNoDiscussionActivity.getBillTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getDeleteIcon(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getPlaceText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            }

                                            Log.d("frq1000", data.getData().getJzPubWorkflow().getRemark() + "");

                                            // getRemark is called without a null check, so a
                                            // missing remark throws; this check is repeated for
                                            // every response after the branches.
                                            if (data.getData().getJzPubWorkflow().getRemark().isEmpty()) {
                                                findViewById(R.id.g_reason).setVisibility(View.GONE);
                                            } else {
                                                findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getStockText(ResultNoDiscussionActivity.this).setText(data.getData().getJzPubWorkflow().getRemark() + "");// 显示原因
                                            }

                                            String status = DateUtils.getLeaveStatus(recordDTO.getType());
                                            String time = "";//时间

                                            if (recordDTO.getType() == 10) {
                                                time = recordDTO.getMinerDate();
                                                ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("旷工申请");
                                            } else {
                                                time = recordDTO.getCreateTime();

                                            }

                                            // All of these cuts assume the full "yyyy-MM-dd
                                            // HH:mm..." form; time1 reads characters 11 to 16, so
                                            // a date-only value such as the absence date for type
                                            // 10 would throw here if it has no time part.
                                            String month = time.substring(5, 7);
                                            String day = time.substring(8, 10);
                                            String time1 = time.substring(11, 16);

                                            // time2 keeps only "yyyy-MM" (for example "2023-04");
                                            // this month string is what the top layout's click
                                            // passes as the "date" extra.
                                            String time2 = time.substring(0, 7);
                                            String finalTime = "";
                                            // Type 3 and the default path join the date, the shift
                                            // name from AccountDict and the "HH:mm" part of the
                                            // required clock time, for example "2023-04-07 " +
                                            // shift name + "09:00". The required clock time must
                                            // also be at least 16 characters long.
                                            if(recordDTO.getType() == 3){

                                                String shift =recordDTO.getRequiredClockTime();
                                                String string = time.substring(0, 10) + " "+ AccountDict.shiftName(recordDTO.getCategory());
                                                String string2 = shift.substring(11, 16);
                                                finalTime =string+string2;


                                            }else if (recordDTO.getType() == 10) {
                                                finalTime = time.substring(0, 10);
                                            } else {
                                                String shift =recordDTO.getRequiredClockTime();
                                                String string = time.substring(0, 10) + " "+ AccountDict.shiftName(recordDTO.getCategory());
                                                String string2 = shift.substring(11, 16);
                                                finalTime =string+string2;

                                                if (recordDTO.getType() == 1) {
                                                    ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("迟到打卡申请");
                                                } else if (recordDTO.getType() == 4) {

                                                    ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("早退打卡申请");
                                                } else if (recordDTO.getType() == 2) {
                                                    // For type 2 the shift part is dropped again and
                                                    // only the date "yyyy-MM-dd" is kept.
                                                    finalTime = "" + time.substring(0, 10);
                                                    ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("外勤打卡申请");
                                                    ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setTextColor(getResources().getColor(R.color.green_70C050));
                                                }

                                            }

                                            if (recordDTO.getType() == 10 || recordDTO.getType() == 3) {
                                                ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText(finalTime);// 显示时间
                                                ResultNoDiscussionActivity.getTranslateTipText(ResultNoDiscussionActivity.this).setText(" (" + status + ")");
                                            } else {
                                                ResultNoDiscussionActivity.getBillTitleText(ResultNoDiscussionActivity.this).setText(finalTime);// 显示时间
                                                // Non-3/10 types add the record's own "HH:mm" after
                                                // the status inside the brackets.
                                                ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setText(" (" + status + time.substring(11, 16) + ")");
                                            }


                                            ResultNoDiscussionActivity.getPlaceText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            ResultNoDiscussionActivity.getPlaceText(ResultNoDiscussionActivity.this).setText(recordDTO.getPlaceName());
                                            ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                                @Override
                                                public void onDebouncedClick(View v) {

                                                    WeekUtil.day  = Integer.parseInt(ResultNoDiscussionActivity.setRemark2(ResultNoDiscussionActivity.this, day));
                                                    WeekUtil.month  = Integer.parseInt(ResultNoDiscussionActivity.setRemark2(ResultNoDiscussionActivity.this, month));
                                                    Intent intent = new Intent(ResultNoDiscussionActivity.this, EmployeeClockInActivity.class);
                                                    intent.putExtra("query", true);
                                                    intent.putExtra("employeeNo", record.get(0).getEmployeeNo());
                                                    intent.putExtra("userId", record.get(0).getUserId());
                                                    intent.putExtra("employeeName", info.getJzPubWorkflow().getUserName());
                                                    intent.putExtra("preview", true);
                                                    intent.putExtra("date", time2);

                                                    ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);

                                                    PopWindowUtils.dismissDialog(ResultNoDiscussionActivity.getCancelDialog(ResultNoDiscussionActivity.this));
                                                }
                                            });

                                            Log.d("frquuu", "--" + recordDTO.getType());
                                            // Only type 2 hides the card lists and shows the
                                            // bottom detail panel filled by showRecordDetail.
                                            if (recordDTO.getType() == 2) {
                                                findViewById(R.id.v_many).setVisibility(View.GONE);

                                                ResultNoDiscussionActivity.getVoucherRecycler(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                                ResultNoDiscussionActivity.getDetailRecycler(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                                ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getCashTipText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getStatusText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.showRecordDetail(ResultNoDiscussionActivity.this, recordDTO);
                                            }
                                        }
                                    }

                                    // This repeats the reason handling from the single-record
                                    // branch so the multi-record path gets it as well.
                                    if (data.getData().getJzPubWorkflow().getRemark().isEmpty()) {
                                        findViewById(R.id.g_reason).setVisibility(View.GONE);
                                    } else {
                                        findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.getStockText(ResultNoDiscussionActivity.this).setText(data.getData().getJzPubWorkflow().getRemark() + "");// 显示原因
                                    }

                                    // 节点排序倒置,从最后一个开始
                                    List<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> nodeList = new ArrayList<>();

                                    // The server sends nodes in forward order; the list is
                                    // reversed so that index 0 holds the last node, which drives
                                    // the business type, the visibility and the permission check
                                    // below. An empty node list makes nodeList.get(0) throw.
                                    for (int i = workflowNodes.size() - 1; i >= 0; i--) {
                                        nodeList.add(workflowNodes.get(i));
                                    }

                                    ApproveStepAdapter nodeAdapter = new ApproveStepAdapter(ResultNoDiscussionActivity.this, nodeList);
                                    ResultNoDiscussionActivity.getPayRecycler(ResultNoDiscussionActivity.this).setAdapter(nodeAdapter);

                                    ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO startNode = nodeList.get(0);

                                    ResultNoDiscussionActivity.resolveBussType(ResultNoDiscussionActivity.this, startNode.getType());
                                    ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                    ResultNoDiscussionActivity.applyApproveDetailVisibility(activity, true, startNode,
                                            ResultNoDiscussionActivity.getStatusCode(activity));

                                    ResultNoDiscussionActivity.setBillTitle(ResultNoDiscussionActivity.this, info.getJzPubWorkflow().getBussType() + "");

                                    // 判断是否能审核
                                    if (ResultNoDiscussionActivity.getStatusCode(ResultNoDiscussionActivity.this) == 2 && startNode.getSortNo() == 2 && (AppPrefs.getUserId(ResultNoDiscussionActivity.this)
                                            .equals(info.getJzPubWorkflow().getUserId()))) {
                                        ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.isShowingCheckers(ResultNoDiscussionActivity.this, true);

                                        ResultNoDiscussionActivity.getPayRecycler(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
                                                // Returning false leaves the long press unconsumed,
                                                // so the view's other long-click handling still
                                                // runs.
                                                return false;
                                            }
                                        });

                                        ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
                                                return false;
                                            }
                                        });

                                        // These calls replace the listeners that bindBill set on
                                        // the same views with ones that open the popup menu.
                                        findViewById(R.id.v_long_click)
                                                .setOnLongClickListener(new View.OnLongClickListener() {
                                                    @Override
                                                    public boolean onLongClick(View v) {
                                                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                        ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
                                                        return false;
                                                    }
                                                });
                                        findViewById(R.id.tv_clock_bg)
                                                .setOnLongClickListener(new View.OnLongClickListener() {
                                                    @Override
                                                    public boolean onLongClick(View v) {
                                                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                        ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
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

                    // A network failure is ignored, so the screen stays in its initial state.
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }
                });

    }

    private void loadCompanyStockholders() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", AppPrefs.getUserId(this));
        paramMap.put("enterpriseId", AppPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, paramMap,
                "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new Callback() {

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<QueryMyCompanyInfo> utils = new HttpUtils<>();
                        QueryMyCompanyInfo info = utils.parseResponseAuth(response, QueryMyCompanyInfo.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // parseResponseAuth may leave info null, and that would throw here
                                // on the UI thread; unlike the detail request, there is no null
                                // guard.
                                if (info.getCode() == 0) {
                                    String corporation = info.getData().getCorporation();
                                    // When the company has no legal representative name, the only
                                    // option added is a "reject" entry with type "-1", and flows
                                    // are not loaded.
                                    if(corporation == null || corporation.isEmpty()){

                                        QueryStockholder.DataDTO dataData = new QueryStockholder.DataDTO();
                                        dataData.setStockholderName("驳回");
                                        dataData.setType("-1");
                                        stockholderList.add(dataData);
                                        stockholderAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // The legal-person card option (type "3") is added, and flows
                                    // are loaded, only when the agent-card view exists.
                                    if (agentCardView != null) {
                                        QueryStockholder.DataDTO dataDTO = new QueryStockholder.DataDTO();
                                        dataDTO.setStockholderName("个人卡代发-" + corporation + "（法人）");
                                        dataDTO.setType("3");
                                        // Entries are appended each time the request succeeds, so
                                        // calling this more than once adds duplicate options.
                                        stockholderList.add(dataDTO);

                                        stockholderAdapter.notifyDataSetChanged();

                                        ResultNoDiscussionActivity.loadFlowsFor(ResultNoDiscussionActivity.this);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // A network failure is only logged, and the option list stays as it was.
                        Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + e.getMessage());
                    }
                });
    }


}
