/*
 * Shows one employee's overtime records and lets the user edit that employee's overtime settings
 * in a draggable popup. On creation it wires the views and reads the employee number, user id and
 * name from the launching intent. It then sends GET requests for the first record page and the
 * personal setting. Replies come back through onResult2, which moves to the UI thread and routes
 * each reply by its class. A successful personal setting stores its id, hands the data to the
 * adapter and chains a duration request. A long press opens the popup, which loads the current
 * setting into its switch, hour counter and option boxes, keeps the boxes to one leave option or
 * one rate per day type, and POSTs the choice; a successful save closes the popup and reloads the
 * personal setting.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.GetByEnterpriseSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.RecordPage;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveByEnterpriseSettingBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDuration;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import com.google.gson.Gson;
import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import app.ui.adapter3.DocumentRecordAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.DebouncedClickListener;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.util.UserPrefs;
import presenter.bridge.NetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PaymentApi.ResultListener so that the NetPresenter requests started with this
 * activity as listener report back to onResult2 and the empty callbacks at the end.
 */
public class OverTimeRecordActivity extends BaseActivity2 implements PaymentApi.ResultListener {
    private VerticalScrollConstrainLayout scrollLayout;
    private RecyclerView recyclerView;
    private DocumentRecordAdapter adapter;
    /**
     * Backing list that the adapter shares by reference. handleRecordPage refills it in place and
     * then notifies, so it must not be swapped for a new list.
     */
    private ArrayList<RecordPage.DataDTO.RecordsDTO> records;

    /**
     * Created in initData. Every load method and saveSetting go through it, so none of them may
     * run before onCreate has called initData.
     */
    private NetPresenter requestHelper;

    /**
     * Read from the launching intent's extras and appended as-is to every request query and to the
     * save body, together with userId.
     */
    private String employeeNo;
    private String userId;
    private String employeeName;

    private TextView titleView;
    private SVProgressHUD progressHud;
    private InterceptTouchConstrainLayout interceptLayout;

    /**
     * Rebuilt on each showPopup call. The popup widget fields below point into the most recent
     * copy, which is the one applyEnterpriseSetting and saveSetting read and write.
     */
    private VerticalScrollConstrainLayout popupLayout;
    private AlertDialog dialog;
    private AlertDialog popupDialog;

    private Switch enableSwitch;
    private TextView tvSwitchState;

    private TextView tvRestTime;
    private TextView tvDuration;
    /**
     * Empty until a personal setting reply succeeds. saveSetting sends it as it stands, so a save
     * made before that reply carries an empty id.
     */
    private String workOvertimeSettingId = "";

    /**
     * Two leave options and three rate pairs (weekday, rest day and legal holiday, each with a 100
     * and a 150 box). The click handlers keep the selection to either one leave option or at most
     * one box per pair.
     */
    private CheckBox banYearBox;
    private CheckBox oneYearBox;
    private CheckBox weekday100Box;
    private CheckBox weekday150Box;
    private CheckBox holiday100Box;
    private CheckBox holiday150Box;
    private CheckBox legalHoliday100Box;
    private CheckBox legalHoliday150Box;
    /**
     * Label views coloured in step with the box of the same name: white when that box is picked,
     * dark when it is cleared.
     */
    private TextView tvBanYear;
    private TextView tvOneYear;
    private TextView tvWeekday100;
    private TextView tvWeekday150;
    private TextView tvHoliday100;
    private TextView tvHoliday150;
    private TextView tvLegalHoliday100;
    private TextView tvLegalHoliday150;
    private TextView tvSure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_time_record2);
        // initViews must run first, because initData writes the title into titleView and its
        // requests deliver their results into the adapter built there.
        initViews();
        initData();
    }

    private void initData() {
        // Built with this activity, which also serves as the listener passed to each startRequest
        // call.
        requestHelper = new NetPresenter(this);
        Intent intent = getIntent();
        employeeNo = intent.getStringExtra("EmployeeNo");
        userId = intent.getStringExtra("UserId");
        employeeName = intent.getStringExtra("EmployeeName");
        // The title gets the name plus a suffix only when the name is non-empty; otherwise the
        // text set in the layout stays.
        if (!employeeName.isEmpty()){
            titleView.setText(employeeName+"-加班记录");
        }
        // Both requests go out together, so their replies can arrive in either order; onResult2
        // tells them apart by class.
        loadRecordPage();
        loadUserSetting();
    }



    private void initViews() {
        progressHud = new SVProgressHUD(this);
        interceptLayout = findViewById(R.id.cl_group);
        interceptLayout.setActivity(this);
        recyclerView = findViewById(R.id.recycler_clock_setting);
        titleView = findViewById(R.id.attendance_top);
        records = new ArrayList<>();
        // The adapter receives the same list instance that handleRecordPage later clears and
        // refills.
        adapter = new DocumentRecordAdapter(this, records);
        adapter.setItemClickListener(new DocumentRecordAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View target, int position) {
                // The position indexes the shared records list, which matches the adapter because
                // records is always refilled before notifyDataSetChanged is called.
                String workflowId = records.get(position).getWorkflowId();

                Intent intent = new Intent(OverTimeRecordActivity.this, ResultNoDiscussionActivity.class);
                intent.putExtra("workflowId", workflowId);
                // bussType 90 and an empty billReason are passed as fixed extras alongside the
                // workflow id of the tapped record.
                intent.putExtra("bussType", 90);
                intent.putExtra("billReason","");
                ActivityNavigator.startIntentSlideIn(intent,OverTimeRecordActivity.this);


            }

            @Override
            public void onItemLongClick(View target, int position) {
                // A long press on any row opens the settings popup; the position is not used.
                showPopup();
            }
        });
        recyclerView.setAdapter(adapter);


        // Long presses on the bottom background, the empty-state view and the title open the same
        // popup, so the settings stay reachable when there are no rows.
        View bottomBg = findViewById(R.id.v_bottom_bg);
        bottomBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        View emptyMessage = findViewById(R.id.salary_m_wlist_swipe);
        emptyMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup();
                return false;
            }
        });

        View topTitle = findViewById(R.id.attendance_top);
        topTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup();
                return false;
            }
        });

        View back = findViewById(R.id.icon_back_to_bottom);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 获取企业加班设置
     */
    private void loadEnterpriseSetting(){
        // Builds the same query and path as loadUserSetting, but has NetPresenter parse the reply
        // as GetByEnterpriseSetting, which onResult2 routes to applyEnterpriseSetting to fill the
        // popup.
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String query = "?enterpriseId=" + enterpriseId +
                "&userId="+userId+
                "&employeeNo="+employeeNo;
        String url = "https://api.company.example/attendance"+ ApiEndpoints.getWorkOvertimeUserSettingPath + query;
        requestHelper.startRequest(this, null, url, GetByEnterpriseSetting.class, "GET");
    }

    /**
     * 获取个人加班设置
     */
    private void loadUserSetting(){
        // The reply, parsed as GetUserSetting, goes to handleUserSetting. This method is called at
        // start-up and again after each successful save.
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String query = "?enterpriseId=" + enterpriseId +
                "&userId="+userId+
                "&employeeNo="+employeeNo;
        String url = "https://api.company.example/attendance"+ ApiEndpoints.getWorkOvertimeUserSettingPath + query;
        requestHelper.startRequest(this, null, url, GetUserSetting.class, "GET");
    }

    /**
     * 查询加班调休时长
     */
    private void loadSelectDuration(){
        // Called only from handleUserSetting after a successful personal setting reply, so the
        // duration request always follows a loaded setting.
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String query = "?enterpriseId=" + enterpriseId +
                "&userId="+userId+
                "&employeeNo="+employeeNo;
        String url = "https://api.company.example/attendance"+ ApiEndpoints.selectWorkOvertimeDurationPath + query;
        requestHelper.startRequest(this, null, url, SelectDuration.class, "GET");
    }



    private void showPopup() {
        Log.d("frqClick","01");
        // A fresh layout and dialog are built on every call, so the widgets of any earlier popup
        // are abandoned and every popup field below is reassigned.
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_set_over_time);
        popupDialog = PopWindowUtils.showDraggableDialog(this, popupLayout);
        popupLayout.setDialog(popupDialog);

        View layoutTop = popupLayout.findViewById(R.id.mywheel_leave_month);
        enableSwitch = popupLayout.findViewById(R.id.s_switch);
        tvSwitchState = popupLayout.findViewById(R.id.tv_switch_state);
        // Fires on user toggles and also on the setChecked calls in applyEnterpriseSetting and the
        // cancel dialog. Turning the switch on shows the hour and rate sections; turning it off
        // opens a confirmation, and the sections stay visible until the user commits.
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tvSwitchState.setText("已开启");
                    popupLayout.findViewById(R.id.cl_time).setVisibility(View.VISIBLE);
                    popupLayout.findViewById(R.id.cl_xinzi).setVisibility(View.VISIBLE);
                }else {
                    tvSwitchState.setText("关闭");
                    showCancelDialog();
                }
            }
        });
        tvRestTime = popupLayout.findViewById(R.id.tv_tiao_xiu_time);
        ImageView ivJian = popupLayout.findViewById(R.id.iv_jian);
        ImageView ivAdd = popupLayout.findViewById(R.id.iv_add);
        tvDuration = popupLayout.findViewById(R.id.tv_duration);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts up by one while the value is below 24. For example, from 8 the text
                // becomes 9 and the summary line is rebuilt with 9. At 24 or above nothing
                // changes, so a loaded 30 stays at 30 when plus is tapped.
                String durationStr = tvDuration.getText().toString();
               // tvDuration holds whole hours only: applyEnterpriseSetting copies no other text.
               int duration =  Integer.valueOf(durationStr);
               if (duration >=24){
                   return;
               }else {
                   duration = duration+1;
                   tvDuration.setText(duration+"");
                   tvRestTime.setText("设置加班调休按 "+duration+"小时/天");
               }
            }
        });
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts down by one while the value is above 1, and at 1 it returns, so the
                // sequence 2 → 1 → 1 stops at 1. Together with plus, the buttons keep a value that
                // starts in 1 to 24 inside that range.
                String durationStr = tvDuration.getText().toString();
                int duration =  Integer.valueOf(durationStr);
                if (duration <=1){
                    return;
                }else {
                    duration = duration-1;
                    tvDuration.setText(duration+"");
                    tvRestTime.setText("设置加班调休按 "+duration+"小时/天");
                }
            }
        });


        // Reassigned on each popup, so the handlers, saveSetting and applyEnterpriseSetting all
        // act on the boxes of the popup currently shown.
        banYearBox = popupLayout.findViewById(R.id.cb_ban_year);
        oneYearBox = popupLayout.findViewById(R.id.cb_one_year);
        weekday100Box = popupLayout.findViewById(R.id.cb_gzr_100);
        weekday150Box = popupLayout.findViewById(R.id.cb_gzr_150);
        holiday100Box = popupLayout.findViewById(R.id.cb_xxr_100);
        holiday150Box = popupLayout.findViewById(R.id.cb_xxr_150);
        legalHoliday100Box = popupLayout.findViewById(R.id.cb_jjr_100);
        legalHoliday150Box = popupLayout.findViewById(R.id.cb_jjr_150);

        tvBanYear = popupLayout.findViewById(R.id.tv_ban_year);
        tvOneYear = popupLayout.findViewById(R.id.tv_one_year);
        tvWeekday100 = popupLayout.findViewById(R.id.tv_gzr_100);
        tvWeekday150 = popupLayout.findViewById(R.id.tv_gzr_150);
        tvHoliday100 = popupLayout.findViewById(R.id.tv_xxr_100);
        tvHoliday150 = popupLayout.findViewById(R.id.tv_xxr_150);
        tvLegalHoliday100 = popupLayout.findViewById(R.id.tv_jjr_100);
        tvLegalHoliday150 = popupLayout.findViewById(R.id.tv_jjr_150);
        tvSure = popupLayout.findViewById(R.id.tv_sure);

        banYearBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a leave option checks it and clears the other leave option and all six
                // rate boxes. The text views passed to colorTextGroup follow the same order as the
                // boxes, so each label matches its box.
                applyCheckGroup(banYearBox, oneYearBox,
                        weekday100Box, weekday150Box,
                        holiday100Box, legalHoliday150Box,
                        holiday150Box, legalHoliday100Box);

                colorTextGroup(tvBanYear,tvOneYear,
                        tvWeekday100,tvWeekday150,
                        tvHoliday100,tvLegalHoliday150,
                        tvHoliday150,tvLegalHoliday100);
            }
        });

        oneYearBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCheckGroup(oneYearBox, banYearBox,
                        weekday100Box, weekday150Box,
                        holiday100Box, legalHoliday150Box,
                        holiday150Box, legalHoliday100Box);
                colorTextGroup(tvOneYear,tvBanYear,
                        tvWeekday100,tvWeekday150,
                        tvHoliday100,tvLegalHoliday150,
                        tvHoliday150,tvLegalHoliday100);
            }
        });

        weekday100Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a rate clears its partner in the same pair and both leave options. Boxes
                // in the other two pairs keep their state.
                updateCheckPair(weekday100Box,weekday150Box);
                colorTextPair(tvWeekday100,tvWeekday150);
            }
        });
        weekday150Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckPair(weekday150Box,weekday100Box);
                colorTextPair(tvWeekday150,tvWeekday100);
            }
        });
        holiday100Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckPair(holiday100Box,holiday150Box);
                colorTextPair(tvHoliday100,tvHoliday150);
            }
        });
        holiday150Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckPair(holiday150Box,holiday100Box);
                colorTextPair(tvHoliday150,tvHoliday100);
            }
        });
        legalHoliday100Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckPair(legalHoliday100Box,legalHoliday150Box);
                colorTextPair(tvLegalHoliday100,tvLegalHoliday150);
            }
        });
        legalHoliday150Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckPair(legalHoliday150Box,legalHoliday100Box);
                colorTextPair(tvLegalHoliday150,tvLegalHoliday100);
            }
        });

        // The enabled state of this button is set by updateSureButton. saveSetting reads whatever
        // the popup shows at the moment of the tap.
        tvSure.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                saveSetting();
            }
        });

        // The bottom spacer stays only on screens that ScreenAspect reports as tall. The setting
        // request that follows is sent after all widgets and listeners exist, because its reply
        // writes into them.
        if (!ScreenAspect.isTallScreen(this)) {
            popupLayout.findViewById(R.id.v_bottom).setVisibility(View.GONE);
        }

        //请求当前加班设置
        loadEnterpriseSetting();

    }


    /**
     * 请求记录分页
     */
    private void loadRecordPage(){
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        // pageNo and pageSize are fixed at 1 and 10, and loadRecordPage is called once from
        // initData, so at most the first ten records are shown.
        String query = "?enterpriseId=" + enterpriseId +
                "&userId="+userId+
                "&employeeNo="+employeeNo+
                "&pageNo=1&pageSize=10";
        String url = "https://api.company.example/attendance"+ ApiEndpoints.workOvertimeRecordPagePath + query;
        requestHelper.startRequest(this, null, url, RecordPage.class, "GET");
    }


    private void saveSetting(){
        // Builds the body from the popup's current widgets. The category is fixed at "2", status
        // is "1" when the switch is on and "2" otherwise, and hours is the counter text.
        SaveByEnterpriseSettingBean bean = new SaveByEnterpriseSettingBean();
        bean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        bean.setUserId(userId);
        bean.setEmployeeNo(employeeNo);
        bean.setCategory("2");
        // Empty if no personal setting reply has succeeded yet.
        bean.setWorkOvertimeSettingId(""+workOvertimeSettingId);
        if (enableSwitch.isChecked()){
            bean.setStatus("1");
        }else {
            bean.setStatus("2");
        }
        bean.setHours(tvDuration.getText().toString()+"");
        // Leave mode: compensatoryLeave is "1" when banYear is checked and "2" when oneYear is
        // checked.
        if (banYearBox.isChecked()||oneYearBox.isChecked()){
            if (banYearBox.isChecked()){
                bean.setCompensatoryLeave("1");
            }else {
                bean.setCompensatoryLeave("2");
            }
            //选择调休方式时，各倍率项传0
            bean.setWeekdays("0");
            bean.setLegalHoliday("0");
            bean.setHoliday("0");
        }else {
            // Each rate is "1" when its 100 box is checked and "2" otherwise, so the 150 boxes are
            // never read. For example, weekday150 plus holiday100 gives weekdays "2" and holiday
            // "1", and compensatoryLeave is sent as "0".
            if (weekday100Box.isChecked()){
                bean.setWeekdays("1");
            }else {
                bean.setWeekdays("2");
            }
            if (legalHoliday100Box.isChecked()){
                bean.setLegalHoliday("1");
            }else {
                bean.setLegalHoliday("2");
            }
            if (holiday100Box.isChecked()){
                bean.setHoliday("1");
            }else {
                bean.setHoliday("2");
            }
            bean.setCompensatoryLeave("0");
        }


        // Gson turns the bean's fields into JSON. The reply is parsed as NoDataBean and handled in
        // onResult2.
        String json = new Gson().toJson(bean);
        requestHelper.requestWithParams(this, json, "https://api.company.example/attendance"+ ApiEndpoints.saveWorkOvertimeUserSettingPath, NoDataBean.class, "POST");

    }


    /**
     * 返回监听
     */
    @Override
    public void onResult2(Object result) {
        // The branches touch widgets, so the whole dispatch is posted to the UI thread regardless
        // of which thread delivered the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace bean = (DeleteAttendancePlace) result;
                    if (bean != null) {
                        int code = bean.getCode();
                    }
                }else if (result instanceof UserBean) {
                    handleUserBean(result);
                }else if (result instanceof GetUserSetting) {
                    handleUserSetting(result);
                }else if (result instanceof SelectDuration) {
                    handleSelectDuration(result);
                }else if (result instanceof RecordPage) {
                    handleRecordPage(result);
                }else if (result instanceof NoDataBean) {
                    // A save reply. With code 0 the popup closes and the personal setting is
                    // reloaded, which in turn chains a fresh duration request. A reply with a null
                    // msg is ignored.
                    NoDataBean bean = (NoDataBean) result;
                    if (bean == null || bean.getMsg() == null) return;
                    if (bean.getCode() == 0) {
                        PopWindowUtils.dismissAlertDialog(popupDialog);
                        loadUserSetting();
                    }
                }else if (result instanceof GetByEnterpriseSetting) {
                    // Reply to the popup's setting request; it fills the most recently built
                    // popup.
                    GetByEnterpriseSetting bean = (GetByEnterpriseSetting) result;
                    applyEnterpriseSetting(bean);
                }
            }
        });
    }


    private void handleUserBean(Object result) {
        UserBean userBean = (UserBean) result;
        if (userBean == null || userBean.getCode() == null) return;
        if (userBean.getCode() == 0) {
            userBean.getData().getRecords();
        }

    }

    private void handleUserSetting(Object result) {
        GetUserSetting userBean = (GetUserSetting) result;
        if (userBean == null || userBean.getCode() == null) return;
        if (userBean.getCode() == 0) {
            GetUserSetting.DataDTO data = userBean.getData();
            // With code 0 this stores the setting id for the next save, gives the data to the
            // adapter, redraws the list and then requests the duration. A null code or any other
            // code changes nothing.
            workOvertimeSettingId = data.getWorkOvertimeSettingId();
            adapter.setUserSetting(data);
            adapter.notifyDataSetChanged();
            loadSelectDuration();
        }

    }

    private void handleSelectDuration(Object result) {
        SelectDuration userBean = (SelectDuration) result;
        if (userBean == null || userBean.getCode() == null) return;
        if (userBean.getCode() == 0) {
            SelectDuration.DataDTO data = userBean.getData();
            // Hands the duration data to the adapter; no other state in this class changes.
            adapter.setDuration(data);
        }

    }

    private void applyEnterpriseSetting(GetByEnterpriseSetting bean) {
        // A reply with a null msg is dropped without any message, even when its code is 0.
        if (bean.getMsg() == null) return;
        if (bean.getCode() == 0) {
            GetByEnterpriseSetting.DataDTO data = bean.getData();
           // Status "1" checks the switch, and through its listener that reveals the hour and rate
           // sections. Any other status unchecks it; the listener then fires only if the switch
           // was on, which opens the cancel dialog.
           if (data.getStatus().equals("1")){
               enableSwitch.setChecked(true);
               String hours = data.getHours();
               // Plus, minus and saveSetting read tvDuration as whole hours, so hours of any other
               // form leave the counter at its value.
               if (hours != null && hours.matches("\\d+")) {
                   tvDuration.setText(hours);
               }
               // The summary line takes the counter's text, so it shows the loaded hours or, if
               // those were not digits, the value the counter already held.
               tvRestTime.setText("设置加班调休按 "+tvDuration.getText()+"小时/天");
               String compensatoryLeave = data.getCompensatoryLeave();
               // A leave value of "1" or "2" checks one leave box and skips the rates. Otherwise
               // each rate value of "1" picks the 100 box and "2" picks the 150 box; any other
               // value leaves that pair unchecked, which keeps the confirm button disabled.
               if (compensatoryLeave.equals("1")||compensatoryLeave.equals("2")){
                   if (compensatoryLeave.equals("1")){
                       applyCheckedStyle(banYearBox,tvBanYear);
                   }else {
                       applyCheckedStyle(oneYearBox,tvOneYear);
                   }
               }else {
                   String holiday = data.getHoliday();
                   if (holiday.equals("1")){
                       applyCheckedStyle(holiday100Box,tvHoliday100);
                   }else if (holiday.equals("2")){
                       applyCheckedStyle(holiday150Box,tvHoliday150);
                   }

                   String weekdays = data.getWeekdays();
                   if (weekdays.equals("1")){
                       applyCheckedStyle(weekday100Box,tvWeekday100);
                   }else if (weekdays.equals("2")){
                       applyCheckedStyle(weekday150Box,tvWeekday150);
                   }

                   String legalHoliday = data.getLegalHoliday();
                   if (legalHoliday.equals("1")){
                       applyCheckedStyle(legalHoliday100Box,tvLegalHoliday100);
                   }else if (legalHoliday.equals("2")){
                       applyCheckedStyle(legalHoliday150Box,tvLegalHoliday150);
                   }
               }
           }else {
               //禁用状态
               enableSwitch.setChecked(false);
           }

            // Runs in both switch states after every box has its loaded state, so the confirm
            // button's enabled state matches what was loaded.
            updateSureButton();



        } else {
            // A non-zero code shows the server's msg as a toast and leaves the popup as it was
            // built.
            PopWindowUtils.showShortToast(this, "" + bean.getMsg());
        }

        // Logs the whole reply as JSON under the frqPlace tag.
        Log.d("frqPlace",""+new Gson().toJson(bean));


    }

    private void handleRecordPage(Object result) {
        RecordPage recordPage = (RecordPage) result;
        if (recordPage == null || recordPage.getCode() == null) return;
        if (recordPage.getCode() == 0) {
            RecordPage.DataDTO data = recordPage.getData();
            List<RecordPage.DataDTO.RecordsDTO> list = data.getRecords();
            // A non-empty page replaces the list contents. An empty page only shows the no-message
            // group and leaves any earlier rows in place.
            if (list.size()>0){
                records.clear();
                records.addAll(list);
                adapter.notifyDataSetChanged();
            }else {
                findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);
            }
        }

    }


    private void showCancelDialog() {
        // Confirms turning the setting off. Commit hides the hour and rate sections while the
        // switch stays off; cancel turns the switch back on, and the switch listener then shows
        // the sections again. Nothing is sent to the server until saveSetting runs.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_leave_cancel, null);
        TextView dialogContent =view.findViewById(R.id.sure_dialog_content);
        dialogContent.setText("取消加班设置");
        dialogContent.setTextColor(getResources().getColor(R.color.black_262626));
        LinearLayout llExecutorList = view.findViewById(R.id.ll_clock_out_complete);
        TextView tvContent = view.findViewById(R.id.tv_data);
        tvContent.setText("注：取消加班调休规则，累计加班时间将清零。");
        tvContent.setTextColor(getResources().getColor(R.color.text_gray_999));

        PartColorTextView sureDialogContent = view.findViewById(R.id.sure_dialog_content);
        final AlertDialog alertDialog = PopWindowUtils.showCenterDialogFixed(this, view);

        View btnCommit = view.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                popupLayout.findViewById(R.id.cl_time).setVisibility(View.GONE);
                popupLayout.findViewById(R.id.cl_xinzi).setVisibility(View.GONE);
                alertDialog.dismiss();
            }
        });

        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
               enableSwitch.setChecked(true);
                alertDialog.dismiss();
            }
        });



    }

    private void applyCheckedStyle(CheckBox checkBox, TextView textView) {
        // Unlike updateCheckPair, this does not clear the partner box or reset the leave options.
        // Its only caller is applyEnterpriseSetting.
        checkBox.setBackground(getResources().getDrawable(R.drawable.bg_button_blue));
        checkBox.setChecked(true);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    private void updateSureButton() {
        // Enabled when a leave option is checked, or when each of the three pairs has a box
        // checked. For example, weekday100, holiday150 and legalHoliday100 together enable it,
        // while weekday100 and holiday100 alone do not. The disabled state is shown at 60% alpha.
        boolean isEnabled = (banYearBox.isChecked() || oneYearBox.isChecked()) ||
                ((weekday100Box.isChecked() || weekday150Box.isChecked()) &&
                        (holiday100Box.isChecked() || holiday150Box.isChecked()) &&
                        (legalHoliday100Box.isChecked() || legalHoliday150Box.isChecked()));

        tvSure.setEnabled(isEnabled);
        tvSure.setAlpha(isEnabled ? 1.0f : 0.6f);
    }

    /**
     * Makes the first box the single selection across all eight. That box gets the blue background
     * and is checked; the other seven get the stroke background and are cleared. Callers pass the
     * other leave option and all six rate boxes.
     */
    private void applyCheckGroup(CheckBox checked, CheckBox unchecked1,
                                 CheckBox unchecked2, CheckBox unchecked3,
                                 CheckBox unchecked4, CheckBox unchecked5,
                                 CheckBox unchecked6, CheckBox unchecked7) {
        // 设置选中的复选框样式和状态
        checked.setBackground(getResources().getDrawable(R.drawable.bg_button_blue));
        unchecked1.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        unchecked2.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        unchecked3.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        unchecked4.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        unchecked5.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        unchecked6.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        unchecked7.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));

        // 设置选中状态
        checked.setChecked(true);
        unchecked1.setChecked(false);
        unchecked2.setChecked(false);
        unchecked3.setChecked(false);
        unchecked4.setChecked(false);
        unchecked5.setChecked(false);
        unchecked6.setChecked(false);
        unchecked7.setChecked(false);
        // 更新确认按钮状态
        updateSureButton();
    }

    /**
     * The colour counterpart of applyCheckGroup. Callers must pass arguments in the same order as
     * the boxes so each label follows its own box.
     */
    private void colorTextGroup(TextView checkedText, TextView uncheckedText1,
                                TextView uncheckedText2, TextView uncheckedText3,
                                TextView uncheckedText4, TextView uncheckedText5,
                                TextView uncheckedText6, TextView uncheckedText7) {
        // 设置选中的文本颜色
        checkedText.setTextColor(getResources().getColor(R.color.white));

        // 设置未选中的文本颜色
        uncheckedText1.setTextColor(getResources().getColor(R.color.black_262626));
        uncheckedText2.setTextColor(getResources().getColor(R.color.black_262626));
        uncheckedText3.setTextColor(getResources().getColor(R.color.black_262626));
        uncheckedText4.setTextColor(getResources().getColor(R.color.black_262626));
        uncheckedText5.setTextColor(getResources().getColor(R.color.black_262626));
        uncheckedText6.setTextColor(getResources().getColor(R.color.black_262626));
        uncheckedText7.setTextColor(getResources().getColor(R.color.black_262626));
    }

    /**
     * Used for rate boxes. The leave options must be cleared because saveSetting treats any
     * checked leave option as leave mode and sends every rate as "0", which would discard this
     * choice.
     */
    private void updateCheckPair(CheckBox checked, CheckBox unchecked) {
        // 设置选中的复选框为激活状态，未选中的为非激活状态
        checked.setBackground(getResources().getDrawable(R.drawable.bg_button_blue));
        unchecked.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));

        // 设置选中的复选框为选中状态，未选中的为未选中状态
        checked.setChecked(true);
        unchecked.setChecked(false);

        // 将两个调休选项的复选框和文本还原为默认状态
        banYearBox.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        banYearBox.setChecked(false);
        tvBanYear.setTextColor(getResources().getColor(R.color.black_262626));
        oneYearBox.setBackground(getResources().getDrawable(R.drawable.bg_stroke_db));
        oneYearBox.setChecked(false);
        tvOneYear.setTextColor(getResources().getColor(R.color.black_262626));
        // 更新确认按钮状态
        updateSureButton();
    }

    /**
     * The colour counterpart of updateCheckPair; the leave-option labels are reset in
     * updateCheckPair, not here.
     */
    private void colorTextPair(TextView checkedText, TextView uncheckedText) {
        // 设置选中的文本颜色为白色，未选中的文本颜色为深色
        checkedText.setTextColor(getResources().getColor(R.color.white));
        uncheckedText.setTextColor(getResources().getColor(R.color.black_262626));
    }

    /**
     * These callbacks have empty bodies, so messages, completion and errors produce no change on
     * this screen; the replies it uses are handled in onResult2.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onSuccess() {

    }
    @Override
    public void onComplete() {

    }
    @Override
    public void onError(Throwable throwable) {

    }
}
