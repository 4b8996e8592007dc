/*
 * Shows one employee's leave records, or their compensatory-leave records when the intent's "type"
 * extra is "CompensatoryLeave", with a grid of leave types for filtering the list. onCreate reads
 * the employee extras, builds the views, asks for page one of records and then for the
 * enterprise's leave types. Each request made through NetPresenter answers in onResult2, which
 * hands the result to a handler chosen by its class on the UI thread. The records list and the
 * leaveTypes list are each shared with their adapter, so handlers change them in place and then
 * notify the adapter. Picking a grid entry sets the type filter and reloads the records.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.activity_.custom.MyGridView;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.GetByEnterpriseSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveByEnterprise;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.RecordPage;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDuration;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.ui.adapter3.LeaveTypeAdapter;
import app.ui.adapter3.RecordAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;


public class LeaveRecordActivity extends BaseActivity2  implements PaymentApi.ResultListener {
    /**
     * The same list object is given to RecordAdapter in initViews, so handlers clear and refill it
     * and never replace it.
     */
    public ArrayList<RecordPage.DataDTO.RecordsDTO> records;
    public RecordAdapter recordAdapter;
    public RecyclerView clockSettingList;
    public SVProgressHUD progressHud;
    public InterceptTouchConstrainLayout groupLayout;
    public NetPresenter requestClient;

    /**
     * Never null after onCreate; "CompensatoryLeave" switches the title, the endpoint and the
     * long-press shortcuts.
     */
    public String type = "";

    public String employeeNo;
    public String userId;
    public String employeeName;
    public TextView titleView;
    public ConstraintLayout selectLayout;
    public MyGridView gridView;
    public VerticalScrollConstrainLayout scrollLayoutOne;
    public VerticalScrollConstrainLayout scrollLayoutTwo;

    public AlertDialog dialogOne;
    public AlertDialog dialogTwo;
    public List<LeaveByEnterprise.DataDTO> leaveTypes;
    public LeaveTypeAdapter leaveTypeAdapter;
    /**
     * An empty string means no type filter; loadRecordPage adds a typeId parameter only when this
     * is non-empty.
     */
    public String leaveTypeId = "";
    public String leaveTypeName = "";
    /**
     * Filled from the user-setting response in handleUserSetting.
     */
    public String workOvertimeSettingId = "";



    /**
     * Must run after initViews because it writes to titleView, and before the other load methods
     * because it creates requestClient.
     */
    private void initData() {
        requestClient =new  NetPresenter(this);
        // When no employee name was passed, the title keeps its layout text and the lctips view is
        // hidden.
        if (!employeeName.isEmpty()) {
            titleView.setText(employeeName + "-全部记录");
        } else {
            findViewById(R.id.lctips).setVisibility(View.INVISIBLE);
        }

        // Compensatory mode runs after the name check, so its title and its hidden views override
        // the ones set above.
        if (type.equals("CompensatoryLeave")) {
            titleView.setText(employeeName + "-调休记录");
            findViewById(R.id.iv_other).setVisibility(View.GONE);
            findViewById(R.id.lctips).setVisibility(View.GONE);
        }

        // 加载请假记录
        loadRecordPage();
    }

    /**
     * Finds the views, wires the selector toggles and creates the record adapter, whose list later
     * responses fill.
     */
    private void initViews() {
        progressHud = new SVProgressHUD(this);
        groupLayout = findViewById(R.id.cl_group);
        groupLayout.setActivity(this);
        clockSettingList = findViewById(R.id.recycler_clock_setting);
        titleView = findViewById(R.id.attendance_top);
        selectLayout = findViewById(R.id.cl_select);
        gridView = findViewById(R.id.gv);
        // Tapping the title area or the v_click view toggles the leave-type selector panel between
        // shown and gone.
        findViewById(R.id.attendance_top1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectLayout.getVisibility() == View.VISIBLE) {
                    selectLayout.setVisibility(View.GONE);
                } else {
                    selectLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.v_click).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (selectLayout.getVisibility() == View.VISIBLE) {
                    selectLayout.setVisibility(View.GONE);
                } else {
                    selectLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        records = new ArrayList<>();
        recordAdapter = new RecordAdapter(this, records);
        // Mode 2 and the item listener are set before the adapter is attached to the RecyclerView.
        recordAdapter.setMode(2);
        recordAdapter.setItemClickListener(new RecordAdapter.OnRecordClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped record's workflowId goes to the detail screen together with a fixed
                // bussType of 50 and an empty billReason.
                String workFlowId = records.get(position).getWorkflowId();
                Intent intent = new Intent(LeaveRecordActivity.this, ResultNoDiscussionActivity.class);
                intent.putExtra("workflowId", workFlowId);
                intent.putExtra("bussType", 50);
                intent.putExtra("billReason", "");
                ActivityNavigator.startIntentSlideIn(intent,LeaveRecordActivity.this);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long-pressing a record opens deduction settings only when an employee name was
                // passed.
                if (!employeeName.isEmpty()) {
                    openDeductionSettings();
                }
            }
        });

        clockSettingList.setAdapter(recordAdapter);

        // These long-press shortcuts to deduction settings exist only for a named employee in
        // leave mode, not in compensatory mode.
        if (!employeeName.isEmpty() && !type.equals("CompensatoryLeave")) {
            findViewById(R.id.v_bottom_bg).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    openDeductionSettings();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });

            findViewById(R.id.salary_m_wlist_swipe).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    openDeductionSettings();
                    return false;
                }
            });

            findViewById(R.id.attendance_top1).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    openDeductionSettings();
                    return false;
                }
            });
        }

        findViewById(R.id.icon_back_to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends a GET for the employee's attendance setting; handleUserSetting receives the answer and
     * then requests the selectable durations.
     */
    private void loadUserSetting() {
        String param = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo;
        requestClient.startRequest(this, null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.USER_SETTING + param, GetUserSetting.class, "GET");

    }

    /**
     * Builds the grid adapter on the leaveTypes list, creating it when still null, so the later
     * handleLeaveTypes response can refill that list in place.
     */
    private void initLeaveTypeList() {
        if (leaveTypes == null) {
            leaveTypes = new ArrayList<>();
        }
        leaveTypeAdapter = new LeaveTypeAdapter(this, leaveTypes);
        leaveTypeAdapter.setViewType("2");
        leaveTypeAdapter.setItemClickListener(new LeaveTypeAdapter.OnLeaveTypeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                leaveTypeName = leaveTypes.get(position).getTypeName();
                leaveTypeId = leaveTypes.get(position).getLeaveSettingId();
                // Marks only the tapped entry as selected so that exactly one grid cell shows as
                // chosen.
                for (int i = 0; i < leaveTypes.size(); i++) {
                    if (i == position) {
                        leaveTypes.get(i).setSelect(true);
                    } else {
                        leaveTypes.get(i).setSelect(false);
                    }
                }

                for (int i = 0; i < leaveTypes.size(); i++) {
                    Log.d("frqkkk", leaveTypes.get(i).isSelect() + "  " + i);
                }
                if (!employeeName.isEmpty()) {
                    titleView.setText(employeeName + "-" + leaveTypeName + "记录");
                } else {
                    titleView.setText(leaveTypeName + "记录");
                }

                // The synthetic "全部" (all) entry added in handleLeaveTypes clears the filter,
                // whatever its leaveSettingId returned.
                if (leaveTypeName.equals("全部")) {// 全部
                    leaveTypeId = "";
                }
                leaveTypeAdapter.notifyDataSetChanged();
                selectLayout.setVisibility(View.GONE);
                // The selector is closed and page one is requested again with the new filter.
                loadRecordPage();
            }

        });
        gridView.setAdapter(leaveTypeAdapter);
    }

    /**
     * Always asks for page 1 with page size 10 and category 1; for example, an empty leaveTypeId
     * sends no typeId, while a leaveTypeId of "abc" appends "&typeId=abc".
     */
    private void loadRecordPage() {
        String param = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo + "&pageNo=1&pageSize=10&category=1";
        if (!leaveTypeId.isEmpty()) {
            param = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo + "&pageNo=1&pageSize=10&category=1&typeId=" + leaveTypeId;
        }
        // Compensatory mode uses its own records endpoint; both endpoints decode into RecordPage,
        // so handleRecordPage handles either response.
        if (type.equals("CompensatoryLeave")) {
            requestClient.startRequest(this, null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.COMPENSATORY_LEAVE_RECORDS + param, RecordPage.class, "GET");

        } else {
            requestClient.startRequest(this, null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.LEAVE_RECORDS + param, RecordPage.class, "GET");

        }
    }

    private void loadSelectDuration() {
        String param = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo;
        requestClient.startRequest(this, null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.SELECT_DURATION + param, SelectDuration.class, "GET");

    }


    private void loadLeaveTypes() {
        String param = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo;

        requestClient.startRequest(this, null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.LEAVE_TYPES + param, LeaveByEnterprise.class, "GET");

    }


    /**
     * String concatenation turns a null extra into the text "null", so the next screen always
     * receives non-null strings.
     */
    private void openDeductionSettings() {
        Intent intent = new Intent(this, LeaveDeductionSettingsActivity.class);
        intent.putExtra("EmployeeNo", "" + employeeNo);
        intent.putExtra("UserId", "" + userId);
        intent.putExtra("EmployeeName", "" + employeeName);
        Log.d("frqxxxxx", "" + employeeNo);
        ActivityNavigator.startIntentSlideIn(intent, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_leave_record2);


        // A missing extra becomes "" so that the later type.equals calls cannot throw.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }

        employeeNo = getIntent().getStringExtra("EmployeeNo");
        userId = getIntent().getStringExtra("UserId");
        // initViews and initData call employeeName.isEmpty(), so the EmployeeName extra must be
        // present.
        employeeName = getIntent().getStringExtra("EmployeeName");

        // This order matters: views first, then the first record request, then the grid adapter,
        // and only then the leave-type request whose handler notifies that adapter.
        initViews();
        initData();
        initLeaveTypeList();
        loadLeaveTypes();

    }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("frqkey", "3");

        // With the selector open, Back only closes the selector; the next Back goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectLayout.getVisibility() == View.VISIBLE) {// 重写的后退键
            selectLayout.setVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void handleDeleteAttendancePlace(Object result) {
        DeleteAttendancePlace record = (DeleteAttendancePlace) result;
        if (record == null) {
            return;
        }
        if (record.getCode() == 0) {

        }
    }

    private void handleUserBean(Object result) {
        UserBean record = (UserBean) result;
        if (record == null || record.getCode() == null) {
            return;
        }
        if (record.getCode() == 0) {
            record.getData().getRecords();

        }
    }


    /**
     * On code 0 stores workOvertimeSettingId, passes the setting to the record adapter and chains
     * the duration request, so the two calls run one after the other.
     */
    private void handleUserSetting(Object result) {
        GetUserSetting record = (GetUserSetting) result;
        if (record == null || record.getCode() == null) {
            return;
        }
        if (record.getCode() == 0) {
            GetUserSetting.DataDTO datum = record.getData();
            workOvertimeSettingId = datum.getWorkOvertimeSettingId();

            recordAdapter.setUserSetting(datum);
            loadSelectDuration();

        }
    }

    /**
     * On code 0 passes the selectable durations to the record adapter; a null result or null code
     * is ignored.
     */
    private void handleSelectDuration(Object result) {
        SelectDuration record = (SelectDuration) result;
        if (record == null || record.getCode() == null) {
            return;
        }
        if (record.getCode() == 0) {
            SelectDuration.DataDTO datum =record.getData();
            recordAdapter.setSelectDuration(datum);
        }
    }

    /**
     * Rebuilds the grid as a synthetic "全部" (all) entry followed by the server's types, and
     * selects that first entry.
     */
    private void handleLeaveTypes(Object result) {
        LeaveByEnterprise record = (LeaveByEnterprise) result;
        if (record == null || record.getCode() == null) {
            return;
        }
        if (record.getCode() == 0) {
            if (leaveTypes == null) {
                leaveTypes = new ArrayList<>();
            }
            // Cleared in place because LeaveTypeAdapter holds this list object.
            leaveTypes.clear();
            LeaveByEnterprise.DataDTO datum = new LeaveByEnterprise.DataDTO();
            datum.setTypeName("全部");
            leaveTypes.add(datum);
            leaveTypes.addAll(record.getData());
            // The size check always passes, since the synthetic entry was just added.
            if (leaveTypes.size() > 0) {
                leaveTypes.get(0).setSelect(true);
                leaveTypeName = leaveTypes.get(0).getTypeName();
                leaveTypeAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * A null result or null code shows a "request failed" toast; a non-zero code shows the server
     * message instead.
     */
    private void handleRecordPage(Object result) {
        RecordPage record = (RecordPage) result;
        if (record == null || record.getCode() == null) {
            PopWindowUtils.showShortToast(this, "请求失败!");
            return;
        }
        if (record.getCode() == 0) {
            List<RecordPage.DataDTO.RecordsDTO> pageRecords = record.getData().getRecords();
            // Both branches clear the list first, so an empty page removes stale rows and shows
            // the no-data group.
            if (pageRecords.size() > 0) {
                records.clear();
                records.addAll(pageRecords);
                recordAdapter.notifyDataSetChanged();
                findViewById(R.id.no_message_group).setVisibility(View.GONE);

            } else {
                records.clear();
                recordAdapter.notifyDataSetChanged();
                findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);//没有数据
            }
        } else {
            PopWindowUtils.showShortToast(this, record.getMsg() + "");
            return;
        }
    }

    /**
     * Acts on a record by its workflowState: "2" cancels its workflow, "4" shortens or ends its
     * overtime record based on the current time, and any other state only shows a toast.
     */
    private void handleRecordAction(int position) {
        RecordPage.DataDTO.RecordsDTO item = records.get(position);
        String workflowState = item.getWorkflowState();
        if (workflowState.equals("2")) {
            String param = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + UserPrefs.getUserId(this) + "&employeeNo=" + UserPrefs.getEmployeeNo(this) + "&workFlowId=" + item.getWorkflowId();
            sendAttendanceRequest(ApiEndpoints.CANCEL_WORKFLOW + param);
            Log.d("frqTextp", "0");
        } else if (workflowState.equals("4")) {
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            Log.d("frqTextp", startTime + "  " + endTime);
            String ctime = DateUtils.getCurrentDateTime();
            // Each comparison puts the current time first; the record counts as finished when the
            // end comparison returns 1 and as not started when the start comparison returns 3.
            int compareDateTime = DateUtils.compareDateTime(ctime, endTime);
            int i = DateUtils.compareDateTime(ctime, startTime);
            if (compareDateTime == 1) {
                PopWindowUtils.showShortToast(this, "该记录已执行完成!");
            } else if (i == 3) {
                sendAttendanceRequest(ApiEndpoints.WORK_OVERTIME_RECORD + item.getWorkOvertimeRecordId());
                Log.d("frqTextp", "1");
            } else {
                int compareDateTime1 = DateUtils.compareDateTime(ctime, endTime);
                if (compareDateTime1 == 3) {
                    // An ongoing record gets a new end time ten minutes before now, sent as the
                    // newEndTime parameter.
                    String subtractTenMinutes = DateUtils.subtractTenMinutes(DateUtils.getCurrentDateTime());
                    sendAttendanceRequest(ApiEndpoints.WORK_OVERTIME_RECORD + item.getWorkOvertimeRecordId() + "?newEndTime=" + subtractTenMinutes);

                } else {
                    PopWindowUtils.showShortToast(this, "该记录已执行完成!");
                }
                Log.d("frqTextp", "2");
            }
        } else {
            // States "9", "7" and "11" add revoked, rejected or voided to the toast; any other
            // state leaves that word empty.
            PopWindowUtils.showShortToast(this, "该记录已" + (workflowState.equals("9") ? "撤销" : workflowState.equals("7") ? "驳回" : workflowState.equals("11") ? "作废" : "") + "!");
        }
    }

    /**
     * Sends an authenticated GET with OkHttp; both callbacks run off the main thread, so toasts
     * and the reload are posted with runOnUiThread.
     */
    private void sendAttendanceRequest(String param) {
        HttpUtils.getWithToken(this, null, "https://api.bookkeeping.example/attendance" + param, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LeaveRecordActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The response is parsed on the callback thread, and the resulting object is then
                // used inside the posted Runnable.
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both code 0 and state 200 are needed to count as success, which reloads
                        // page one; anything else shows the server message.
                        if (result.getCode() == 0 && result.getState() == 200) {
                            loadRecordPage();
                        } else {
                            PopWindowUtils.showShortToast(LeaveRecordActivity.this, result.getMsg());
                        }
                    }
                });

            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * NetPresenter results can arrive off the main thread, so dispatch happens inside
     * runOnUiThread before any view or adapter is touched.
     */
    @Override
    public void onResult2(Object result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof DeleteAttendancePlace) {
                    handleDeleteAttendancePlace(result);
                } else if (result instanceof UserBean) {
                    handleUserBean(result);
                } else if (result instanceof GetUserSetting) {
                    handleUserSetting(result);
                } else if (result instanceof SelectDuration) {
                    handleSelectDuration(result);
                } else if (result instanceof RecordPage) {
                    handleRecordPage(result);
                } else if (result instanceof NoDataBean) {
                    NoDataBean noDataBean = (NoDataBean) result;
                    // This return exits only the Runnable; a NoDataBean with code 0 shows its
                    // message and dismisses dialogTwo.
                    if (noDataBean == null || noDataBean.getMsg() == null) {
                        return;
                    }
                    if (noDataBean.getCode() == 0) {
                        PopWindowUtils.showShortToast(LeaveRecordActivity.this, noDataBean.getMsg());
                          PopWindowUtils.dismissAlertDialog(dialogTwo);
                    }
                } else if (result instanceof GetByEnterpriseSetting) {
                    GetByEnterpriseSetting getByEnterpriseSetting = (GetByEnterpriseSetting) result;
                }
                // LeaveByEnterprise is tested by a separate if after the else-if chain, not as one
                // more branch of it.
                if (result instanceof LeaveByEnterprise) {
                    handleLeaveTypes(result);
                }

            }

        });

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
