/*
 * Lets the user pick which attendance group one employee belongs to. onCreate reads the employee
 * number and user id from the intent, then asks NetPresenter for the enterprise's attendance
 * groups. The parsed list comes back through onResult2 into renderRecords. When the list is not
 * empty, renderRecords also fetches the employee's current group so that row starts checked and
 * expanded. Row taps either toggle a row's details, open a preview screen for a group's
 * deductions, shift times or clock-in places, or make that row the one selected group. The confirm
 * button posts the checked group, and a reply with code 0 and a message closes the screen.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;
import com.zenvevia.jizhang.jizhang.tool.bean.UserGroupDetails;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.ui.adapter3.AttendanceGroupAdapter2;
import app.util.ApiEndpoints;
import app.util.AppFlags;
import app.util.UserPrefs;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as NetPresenter's result listener; onResult2 and showMessage both post their work with
 * runOnUiThread before touching views or the list.
 */
public class EmployeeClockSetActivity extends BaseActivity2 implements View.OnClickListener, PaymentApi.ResultListener {
    public InterceptTouchConstrainLayout groupLayout;
    public RecyclerView recyclerView;
    public AttendanceGroupAdapter2 adapter;
    /**
     * One instance serves every preview launch, and each action sets only its own part
     * (deductions, time list or place list), so parts set by earlier taps stay in the JSON sent on
     * later launches.
     */
    public SaveGroup saveGroup;
    public NetPresenter requestHelper;
    public SVProgressHUD progressHud;
    public String employeeNo;
    public String userId;
    /**
     * Last parsed current-group response; null until loadGroupDetails gets a reply.
     */
    public UserGroupDetails groupDetails;
    /**
     * Null until the group list arrives. Each item's check flag marks the selected group and its
     * show flag marks an expanded row, and the adapter reads both.
     */
    public List<AttendanceManagementBean.DataBean.RecordsBean> records;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_clock_set);
        saveGroup = new SaveGroup();
        // Must exist before loadAttendanceGroups runs, because that method shows it right away.
        progressHud = new SVProgressHUD(this);
        requestHelper = new NetPresenter(this);
        // Both extras go unchanged into the details query and the save body; a missing extra is
        // null, which string concatenation turns into the text "null".
        employeeNo = getIntent().getStringExtra("employeeNo");
        userId = getIntent().getStringExtra("userId");
        initViews();
        loadAttendanceGroups();
        adjustButtonHeight();
    }
    /**
     * Posts the dismiss to the UI thread so it can be called from whatever thread delivers a
     * network result.
     */
    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }

    @Override
    public void onResult2(Object o) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(o instanceof AttendanceManagementBean){
                    // The progress HUD is dismissed when the list arrives, or in showMessage if a
                    // request fails.
                    hideProgress();
                    renderRecords(o);
                } else if (o instanceof NoDataBean) {
                    // A NoDataBean is the reply to the POST from saveAttendanceGroup. Code 0 with
                    // a non-null message counts as saved and closes the screen; anything else
                    // toasts the server message, where + "" shows a null message as "null".
                    NoDataBean noDataBean = (NoDataBean) o;
                    if (noDataBean != null) {
                        if(noDataBean.getMsg()!=null && noDataBean.getCode() == 0){
                            finish();
                        }else{
                            PopWindowUtils.showShortToast(EmployeeClockSetActivity.this,noDataBean.getMsg() + "");
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showMessage(String msg) {
        // NetPresenter reports a failed request (for example, no network) here, not in onError.
        hideProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.showShortToast(EmployeeClockSetActivity.this, msg + "");
            }
        });
    }

    /**
     * Fetches the employee's current group with HttpUtils directly instead of NetPresenter, then
     * on the UI thread marks the matching record checked and shown and clears both flags on every
     * other record. For example, with group ids A, B, C and a reply of B, only B is checked and
     * expanded. If no id matches, nothing is checked and confirm does nothing. Only renderRecords
     * calls it, and only after records is filled with at least one item.
     */
    private void loadGroupDetails() {
        final String url = "https://api.bookkeeping.example/attendance" + ApiEndpoints.getUserAttendanceGroupDetailsPath +
                "?" + "enterpriseId=" + UserPrefs.getEnterpriseId(this) +
                "&userId=" + userId +
                "&employeeNo=" + employeeNo;
        Log.d("frqPlace1","https://api.bookkeeping.example/attendance" + ApiEndpoints.getUserAttendanceGroupDetailsPath +
                "?" + "enterpriseId=" + UserPrefs.getEnterpriseId(this) +
                "&userId=" + userId +
                "&employeeNo=" + employeeNo);
        HttpUtils.getWithToken(this, null, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d("frqTians", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is read on the callback thread, while parsing and flag changes are
                // posted to the UI thread, where the adapter also reads the same records.
                final String responseText = response.body().string();
                Log.d("FRQllss",ApiEndpoints.getUserAttendanceGroupDetailsPath+"");
                Log.d("FRQll",responseText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtils<UserGroupDetails> httpUtils = new HttpUtils<>();
                        groupDetails = httpUtils.parseJson(responseText, UserGroupDetails.class);
                        // A null result, null message or non-zero code is only logged, so the list
                        // keeps the flags it came with.
                        if (null == groupDetails || null == groupDetails.getMsg() || groupDetails.getCode() != 0) {
                            Log.d("frqMapsGG", "213");
                          }else {
                            if (groupDetails.getData() == null) return;
                            String attendanceGroupId = groupDetails.getData().getAttendanceGroupId() ;//考勤组ID
                            for (int i=0;i<records.size();i++)
                            {
                                if(records.get(i).getAttendanceGroupId().equals(attendanceGroupId))
                                {
                                    records.get(i).setCheck(true);
                                    records.get(i).setShow(true);
                                }
                                else {
                                    records.get(i).setCheck(false);
                                    records.get(i).setShow(false);
                                }
                            }
                            // renderRecords creates the adapter in the same UI-thread pass that
                            // starts this request, so it is normally set by now; the check covers
                            // the case where it is not.
                            if(adapter!=null)
                                adapter.notifyDataSetChanged();
                        }
                    }
                });
        }});
    }

    /**
     * Shows the HUD and GETs the group list for the enterprise; NetPresenter parses the reply as
     * AttendanceManagementBean and hands it to onResult2.
     */
    private void loadAttendanceGroups() {
        progressHud.show();
        final String url = "https://api.bookkeeping.example/attendance" + ApiEndpoints.groupPath + "?" + "enterpriseId=" + UserPrefs.getEnterpriseId(EmployeeClockSetActivity.this) ;
        requestHelper.startRequest(this,null, url, AttendanceManagementBean.class,"GET");

    }

    private void initViews() {

        groupLayout = findViewById(R.id.cl_group);
        groupLayout.setActivity(this);
        recyclerView = findViewById(R.id.rv_list);
        // Saves the group of the first checked record and stops there; if records is still null or
        // no row is checked, the tap does nothing.
        findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if(records != null){
                    for(int i=0;i<records.size();i++)
                    {
                        if(records.get(i).isCheck())
                        {
                            String id = records.get(i).getAttendanceGroupId();
                            saveAttendanceGroup(id);
                            return;
                        }
                    }

                }

            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });
    }

    /**
     * In compact mode the confirm button gets a dp_64 height and no bottom margin; the cast
     * requires its parent to be a ConstraintLayout.
     */
    private void adjustButtonHeight() {
        if (AppFlags.isCompact) {
            TextView makeSureButton = findViewById(R.id.tv_sure);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) makeSureButton.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
            makeSureButton.setLayoutParams(layoutParams);
        }
    }
    /**
     * Sends user, employee, enterprise and group ids as the POST body; the reply comes back as
     * NoDataBean in onResult2.
     */
    private void saveAttendanceGroup(String id) {
        Map map = new HashMap();
        map.put("userId",userId);
        map.put("employeeNo",employeeNo);
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("attendanceGroupId",id);
        requestHelper.startRequest(this,map, "https://api.bookkeeping.example/attendance" + ApiEndpoints.updateUserGroupPath,NoDataBean.class,"POST");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * On a null result, a null message or a non-zero code this only logs, and no adapter is
     * attached. On success it stores the records, shows or hides the empty view, and starts
     * loadGroupDetails only when there are rows. It then builds the adapter over that same list
     * object, so flag changes made later by loadGroupDetails or the row handlers appear after
     * notifyDataSetChanged.
     */
    private void renderRecords(Object o) {
        AttendanceManagementBean attendanceGroupsBean = (AttendanceManagementBean)o;
         if (null == attendanceGroupsBean || null == attendanceGroupsBean.getMsg() || attendanceGroupsBean.getCode() != 0) {
             Log.d("FRQ888","0");
        }else {
            Log.d("FRQ888","1");
                // Expects getData() to be non-null whenever the code is 0.
                records = attendanceGroupsBean.getData().getRecords();
                if (records.size() == 0) {
                    findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_message_group).setVisibility(View.GONE);
                    loadGroupDetails();
                }
                adapter = new AttendanceGroupAdapter2(EmployeeClockSetActivity.this, records,0);
                // Actions: 10 shows and 11 hides a group's details, 4 opens deductions, 3 shift times,
                // 2 clock-in places; any other action selects the group.
                adapter.setListener(new AttendanceGroupAdapter2.OnGroupActionListener() {
                    @Override
                    public void onAction(int action, int position) {
                        // Expanding or collapsing changes only the tapped row's show flag; other
                        // rows and the checked selection stay as they are.
                        if(action == 10)
                        {

                            Log.d("frq111","1-");
                            records.get(position).setShow(true);
                            adapter.notifyDataSetChanged();
                        }
                        else if( action == 11)
                        {
                            Log.d("frq111","1");
                            records.get(position).setShow(false);
                            adapter.notifyDataSetChanged();
                        }
                        else if(action == 4)
                        {
                            // Copies every deduction value of the tapped record into saveGroup as
                            // text through + "". It then sends saveGroup as JSON under "data" with
                            // preview set, using request code 4.
                            Intent intent = new Intent(EmployeeClockSetActivity.this,AttendanceSettingsActivity.class);
                            AttendanceManagementBean.DataBean.RecordsBean.DeductionBean deduction = records.get(position).getDeduction();
                            SaveGroup.DeductionDTO deductionDTO = new SaveGroup.DeductionDTO();
                            deductionDTO.setEnable(deduction.getEnable()+"");
                            deductionDTO.setLackPenaltyMoney(deduction.getLackPenaltyMoney()+"");
                            deductionDTO.setLackPenaltyType(deduction.getLackPenaltyType()+"");
                            deductionDTO.setMinerPenaltyMoney(deduction.getMinerPenaltyMoney()+"");
                            deductionDTO.setMinerPenaltyType(deduction.getMinerPenaltyType()+"");
                            deductionDTO.setEarlyLeaveMoney(deduction.getEarlyLeaveMoney()+"");
                            deductionDTO.setLatePenaltyMoney(deduction.getLatePenaltyMoney()+"");
                            deductionDTO.setEarlyLeavePenaltyTimes(deduction.getEarlyLeavePenaltyTimes()+"");
                            deductionDTO.setLackPenaltyTimes(deduction.getLackPenaltyTimes()+"");
                            deductionDTO.setLatePenaltyTimes(deduction.getLatePenaltyTimes()+"");
                            deductionDTO.setMinerPenaltyTimes(deduction.getMinerPenaltyTimes()+"");
                            saveGroup.setDeduction(deductionDTO);
                            intent.putExtra("data", new Gson().toJson(saveGroup));
                            intent.putExtra("preview",true);
                            startActivityForResult(intent,4);
                            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                        }
                        else if(action == 3)
                        {
                            // Builds one TimeListDTO per time-list entry of the tapped record: the
                            // clock week, the shift id, the count of shift time pairs, and a copy
                            // of each work and knock-off pair. For example, an entry whose shift
                            // has two pairs gets setList(2) and two ShiftTimeListDTOs.
                            Intent intent = new Intent(EmployeeClockSetActivity.this,AttendanceTimeActivity.class);
                            ArrayList<SaveGroup.TimeListDTO> timeListDTOS = new ArrayList<>();
                            List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean> timeList = records.get(position).getTimeList();
                            for(int i=0;i<timeList.size();i++)
                            {
                                AttendanceManagementBean.DataBean.RecordsBean.TimeListBean tb = timeList.get(i);
                                SaveGroup.TimeListDTO timeListDTO = new SaveGroup.TimeListDTO();
                                timeListDTO.setClockWeek(tb.getClockWeek());
                                timeListDTO.setShiftId(tb.getShiftId());
                                timeListDTO.setList(tb.getShift().getShiftTimeList().size());
                                ArrayList<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeListDTOS = new ArrayList<>();
                                List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean.ShiftBean.ShiftTimeListBean> timeListBeans= tb.getShift().getShiftTimeList();
                                for(int j =0 ; j< timeListBeans.size() ; j++)
                                {
                                    QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO shiftTimeListDTO = new QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO();
                                    shiftTimeListDTO.setKnockOffTime(timeListBeans.get(j).getKnockOffTime());
                                    shiftTimeListDTO.setWorkTime(timeListBeans.get(j).getWorkTime());
                                    shiftTimeListDTO.setShiftId(timeListBeans.get(j).getShiftIdX());
                                    shiftTimeListDTOS.add(shiftTimeListDTO);
                                }
                                timeListDTO.setShiftTimeList(shiftTimeListDTOS);
                                timeListDTOS.add(timeListDTO);
                            }
                            saveGroup.setTimeList(timeListDTOS);
                            intent.putExtra("data", new Gson().toJson(saveGroup));
                            intent.putExtra("preview",true);
                            startActivityForResult(intent,4);
                            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                        }
                        else if(action == 2)
                        {
                            // Copies each clock-in place of the tapped record, with every value as
                            // text, and marks each copy checked before sending saveGroup for
                            // preview.
                            Intent intent = new Intent(EmployeeClockSetActivity.this,ClockInAddressActivity.class);
                            ArrayList<SaveGroup.PlaceListDTO> placeListDTOS = new ArrayList<>();
                            List<AttendanceManagementBean.DataBean.RecordsBean.PlaceListBean> placeList = records.get(position).getPlaceList();
                            for(int i=0;i<placeList.size();i++)
                            {
                                AttendanceManagementBean.DataBean.RecordsBean.PlaceListBean pl = placeList.get(i);
                                SaveGroup.PlaceListDTO placeListDTO = new SaveGroup.PlaceListDTO();
                                placeListDTO.setDimension(pl.getDimension()+"");
                                placeListDTO.setLongitude(pl.getLongitude()+"");
                                placeListDTO.setRange(pl.getRange()+"");
                                placeListDTO.setPlaceName(pl.getPlaceName()+"");
                                placeListDTO.setPlaceDescribe(pl.getPlaceDescribe()+"");
                                placeListDTO.setCheck(true);
                                placeListDTOS.add(placeListDTO);
                            }
                            saveGroup.setPlaceList(placeListDTOS);
                            intent.putExtra("data", new Gson().toJson(saveGroup));
                            intent.putExtra("preview",true);
                            startActivityForResult(intent,4);
                            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                        }
                        else
                        {
                            // Any other action clears every check flag and then checks the tapped
                            // row, so this branch leaves exactly one row selected for the confirm
                            // button to save.
                            for(int i=0;i<records.size();i++)
                            {
                                records.get(i).setCheck(false);
                            }
                            records.get(position).setCheck(true);
                            adapter.notifyDataSetChanged();

                        }

                    }
                });
                // The adapter is attached only on a successful reply, so a failed list load leaves
                // the RecyclerView with no adapter.
                recyclerView.setAdapter(adapter);
            }
    }
}
