/*
 * Lets the user edit the clock-in time periods of a shift and save them to the server. The shift
 * is either new, or an existing one passed as JSON in the "json" extra. onCreate fills periodList
 * and wires an adapter whose clicks edit, delete or append periods. The save button checks the
 * name and overlaps, then saves directly for a new shift or goes through a day-choice dialog for
 * an existing one. saveShift posts the periods plus the deleted server periods. On success it
 * sends the periods and refresh events over EventBus and finishes.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockInPeriodBean;
import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveShiftBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity2;
import app.ui.adapter3.ClockInPeriodAdapter;
import app.util.ApiEndpoints;
import app.util.AppState;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import app.util.WheelDialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//打卡时间段页(新增页）
public class ClockInPeriodActivity extends BaseActivity2 {

    public LinearLayout backButton;
    public RecyclerView recyclerView;
    /**
     * Periods backing the list; its last entry is the placeholder, so every loop stops at size()-1
     * and adapter positions index straight into it.
     */
    public ArrayList<ClockInPeriodBean> periodList;
    public InterceptTouchConstrainLayout punchWeatherLayout;
    public TextView saveText;
    public SVProgressHUD progressHud;

    public TextView shiftNameView;
    /**
     * Raw JSON of the shift being edited; null means a new shift, and each create-versus-edit
     * branch in this class tests it.
     */
    public String shiftJson;
    /**
     * Parsed form of shiftJson, set only when shiftJson is non-null; saveShift reads its shiftId
     * in edit mode.
     */
    public QueryShiftBean.DataDTO.RecordsDTO selectedShift;
    /**
     * Removed periods that carried a shiftId, meaning they came from the server; saveShift sends
     * them as the delete list.
     */
    public ArrayList<ClockInPeriodBean> deletedPeriods;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    public AlertDialog confirmDialog;

    /**
     * Day-choice dialog from showDaySelectDialog, held so its cancel button can dismiss it.
     */
    public AlertDialog selectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_period);
        progressHud = new SVProgressHUD(this);
        // A missing extra leaves this null, which selects create mode.
        shiftJson = getIntent().getStringExtra("json");

        punchWeatherLayout = findViewById(R.id.punch_contain);
        punchWeatherLayout.setActivity(this);
        deletedPeriods = new ArrayList<>();
        backButton = findViewById(R.id.icon_back_to_bottom);
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rv_list);
        saveText = findViewById(R.id.tv_save);
        shiftNameView = findViewById(R.id.add_byhand_name);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("frqPPP","1");
                // A blank name only shows a toast; nothing is validated or saved.
                if (shiftNameView.getText().toString().isEmpty()) {
                    DialogUtils.showToast (ClockInPeriodActivity.this, "请输入班次名称");
                }else {
                    // Each pair of real periods is compared with times turned into integers, e.g.
                    // "09:30" becomes "0930", then "930". The placeholder is left out.
                    for (int i = 0;i<periodList.size()-1;i++){
                        ClockInPeriodBean bean = periodList.get(i);
                        String StartTime = bean.getStartTime().replace(":","");
                        String EndTime = bean.getEndTime().replace(":","");
                        if (StartTime.substring(0,1).equals("0")){
                            StartTime = StartTime.substring(1);
                        }
                        if (EndTime.substring(0,1).equals("0")){
                            EndTime = EndTime.substring(1);
                        }
                        int start = Integer.parseInt(StartTime);
                        int end = Integer.parseInt(EndTime);
                        // The inner loop visits every other period, so each pair is checked from
                        // both sides; this catches full containment, e.g. 800–2000 around
                        // 900–1800, on the pass where the inner period is i.
                        for (int a = 0; a < periodList.size()-1; a++){
                            if (a == i) {
                                continue;
                            }
                            ClockInPeriodBean otherBean = periodList.get(a);
                            String otherStartTime = otherBean.getStartTime().replace(":","");
                            String otherEndTime = otherBean.getEndTime().replace(":","");
                            if (otherStartTime.substring(0,1).equals("0")){
                                otherStartTime = otherStartTime.substring(1);
                            }
                            if (otherEndTime.substring(0,1).equals("0")){
                                otherEndTime = otherEndTime.substring(1);
                            }
                            int otherStart = Integer.parseInt(otherStartTime);
                            int otherEnd = Integer.parseInt(otherEndTime);
                            Log.d("frqwork",start+" "+end+" "+otherStart+" "+otherEnd);
                            // Example: 900–1800 against 1200–2000 fails the second test, since
                            // 1800 > 1200 and 1800 ≤ 2000. Touching periods such as 900–1200 and
                            // 1200–1800 pass, because both bounds are compared strictly on one
                            // side.
                            if (start >= otherStart && start < otherEnd) {
                                DialogUtils.showToast (ClockInPeriodActivity.this, "打卡时间段时间不能重合！");
                                return;
                            } else if (end > otherStart && end <= otherEnd) {
                                DialogUtils.showToast (ClockInPeriodActivity.this, "打卡时间段时间不能重合！");
                                return;
                            }
                        }
                    }
                    // An existing shift first asks which day the change applies from; a new shift
                    // saves at once, and its empty argument is ignored because saveShift forces
                    // "1".
                    if (shiftJson != null) {
                        showDaySelectDialog();
                    }else {
                        saveShift("");
                    }
                }
            }
        });
        periodList = new ArrayList<>();
        // 列表末尾多放一项作占位，校验和保存时跳过
        if (shiftJson != null) {
            selectedShift = new Gson().fromJson(shiftJson, QueryShiftBean.DataDTO.RecordsDTO.class);
            String shiftName= selectedShift.getShiftName();
            shiftNameView.setText("" + shiftName);
            List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList = selectedShift.getShiftTimeList();
            // Each server period keeps its shiftId and shiftTimeId, so a save updates those rows
            // and a later delete can be recorded.
            for(int a =0;a<shiftTimeList.size();a++){
                ClockInPeriodBean periodBean = new ClockInPeriodBean(shiftTimeList.get(a).getWorkTime(), shiftTimeList.get(a).getKnockOffTime());
                periodBean.setShiftId(shiftTimeList.get(a).getShiftId());
                periodBean.setShiftTimeId(shiftTimeList.get(a).getShiftTimeId());
                periodList.add(periodBean);
            }
            // Placeholder after the loaded periods.
            ClockInPeriodBean addBean = new ClockInPeriodBean("09:00","18:00");
            periodList.add(addBean);
        }else {
            // The same instance is added twice: one real 09:00–18:00 period plus the placeholder.
            // The pickers replace entries instead of changing them, so the two never affect each
            // other.
            ClockInPeriodBean defaultPeriod = new ClockInPeriodBean("09:00","18:00");
            periodList.add(defaultPeriod);
            periodList.add(defaultPeriod);
        }

        final ClockInPeriodAdapter periodAdapter = new ClockInPeriodAdapter(this, periodList);
        periodAdapter.setOnItemClickListener(new ClockInPeriodAdapter.PeriodClickListener(){
            @Override
            public void onItemClick(View view, final int position) {
                // The tapped view's tag chooses the action: "0" edits the start, "1" edits the
                // end, "DELETE" removes and "ADD" appends; any other tag is ignored.
                switch (""+view.getTag()){
                    case "0":
                        String StartTimeDepart = periodList.get(position).getStartTime();
                        String begin = StartTimeDepart.substring(0,2);
                        // The picker opens on the current start time; its callback's first two
                        // strings are joined with a colon to form the new start.
                        new WheelDialogUtils().showTimePickerWithValue( StartTimeDepart, ClockInPeriodActivity.this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear() , true, true, false, true, false, false,new WheelDialogUtils.DateSelectListener() {
                            @Override
                            public void onDateSelected(String begin, String end, String today) {
                                ClockInPeriodBean newBean = new ClockInPeriodBean(begin+":"+end,periodList.get(position).getEndTime());
                                newBean.setShiftId(periodList.get(position).getShiftId());
                                newBean.setShiftTimeId(periodList.get(position).getShiftTimeId());
                                // The entry is replaced with a new bean that keeps the end time
                                // and both ids, rather than being changed in place.
                                periodList.remove(position);
                                periodList.add(position,newBean);
                                periodAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case "1":
                        String EndTimeDepart = periodList.get(position).getEndTime();
                        // Same as the start picker, but the callback sets the end time and keeps
                        // the start.
                        new WheelDialogUtils().showTimePickerWithValue(EndTimeDepart, ClockInPeriodActivity.this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear() , true, true, false, true, false, false,new WheelDialogUtils.DateSelectListener() {
                            @Override
                            public void onDateSelected(String begin, String end, String today) {
                                ClockInPeriodBean newBean = new ClockInPeriodBean(periodList.get(position).getStartTime(),begin+":"+end);
                                newBean.setShiftId(periodList.get(position).getShiftId());
                                newBean.setShiftTimeId(periodList.get(position).getShiftTimeId());
                                periodList.remove(position);
                                periodList.add(position,newBean);
                                periodAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case "DELETE":
                        // Only server-backed periods, which have a shiftId, are queued for
                        // deletion; locally added ones are simply dropped.
                        if (periodList.get(position).getShiftId()!= null){
                            deletedPeriods.add(periodList.get(position));
                        }
                        periodList.remove(position);
                        periodAdapter.notifyDataSetChanged();
                        break;
                    case "ADD":
                        // The new bean goes to the end, so the old placeholder becomes a counted
                        // period and the new bean is the placeholder.
                        ClockInPeriodBean newBean = new ClockInPeriodBean("09:00","18:00");
                        periodList.add(newBean);
                        periodAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        recyclerView.setAdapter(periodAdapter);
        adjustSaveButtonMargin();
    }


    /**
     * Network callbacks run off the main thread, so the progress HUD is dismissed through
     * runOnUiThread.
     */
    private void dismissHudOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }

    // 调整保存按钮的外边距
    private void adjustSaveButtonMargin() {
        // Only when the app-wide flag is set does the save button's bottom margin change, to the
        // dp_13 dimension.
        if (AppState.useSmallBottomMargin) {
            TextView saveBtn = findViewById(R.id.tv_save);
            ConstraintLayout.LayoutParams margin = (ConstraintLayout.LayoutParams) saveBtn.getLayoutParams();
            margin.bottomMargin = (int) getResources().getDimension(R.dimen.dp_13);
            saveBtn.setLayoutParams(margin);
        }
    }

    /**
     * The buttons with ids tv_today and tv_tomorrow save with enable "1" and "2"; cancel only
     * closes the dialog.
     */
    private void showDaySelectDialog(){
        ConstraintLayout deleteDialog = (ConstraintLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_select_shengxiao);
        TextView todayButton = deleteDialog.findViewById(R.id.tv_today);
        TextView tomorrowButton = deleteDialog.findViewById(R.id.tv_tomorrow);
        TextView cancelButton = deleteDialog.findViewById(R.id.tv_no_agree);
        todayButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                saveShift("1");
            }
        });
        tomorrowButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                saveShift("2");
            }
        });
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                selectDialog.dismiss();
            }
        });
        selectDialog = PopWindowUtils.showCenterDialog( ClockInPeriodActivity.this,deleteDialog);
    }
    
    /**
     * Builds a SaveShiftBean from the name, the enterprise id, the real periods and the deleted
     * periods, then posts it as JSON. In edit mode enable comes from the caller and the shift id
     * is added; a new shift always gets enable "1".
     */
    private void saveShift(String enable) {
        SaveShiftBean saveShiftBean = new SaveShiftBean();
        saveShiftBean.setShiftName(shiftNameView.getText().toString());
        saveShiftBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        if (shiftJson != null){
            saveShiftBean.setEnable(enable);
            saveShiftBean.setShiftId(selectedShift.getShiftId());
        }else{
            saveShiftBean.setEnable("1");
        }


        ArrayList<SaveShiftBean.ShiftTimeListDTO> listDTOS = new ArrayList<>();
        // The placeholder is skipped; period ids are copied only in edit mode, so a new shift's
        // periods go out without ids.
        for(int a = 0 ;a<periodList.size()-1;a++){
            ClockInPeriodBean bean = periodList.get(a);
            SaveShiftBean.ShiftTimeListDTO shiftTimeListDTO = new SaveShiftBean.ShiftTimeListDTO();
            shiftTimeListDTO.setWorkTime(bean.getStartTime());
            shiftTimeListDTO.setKnockOffTime(bean.getEndTime());
            if (shiftJson != null){
                shiftTimeListDTO.setShiftTimeId(bean.getShiftTimeId());
                shiftTimeListDTO.setShiftId(bean.getShiftId());
            }
            listDTOS.add(shiftTimeListDTO);
        }
        saveShiftBean.setShiftTimeList(listDTOS);

        ArrayList<SaveShiftBean.ShiftTimeListDTO> deletedlistDTOS = new ArrayList<>();
        // Deleted periods carry both ids, so each can be matched to a server row.
        for (int a = 0; a<deletedPeriods.size(); a++){
            SaveShiftBean.ShiftTimeListDTO deleteTimeListDTO = new SaveShiftBean.ShiftTimeListDTO();
            ClockInPeriodBean bean = deletedPeriods.get(a);
            deleteTimeListDTO.setWorkTime(bean.getStartTime());
            deleteTimeListDTO.setKnockOffTime(bean.getEndTime());
            deleteTimeListDTO.setShiftTimeId(bean.getShiftTimeId());
            deleteTimeListDTO.setShiftId(bean.getShiftId());
            deletedlistDTOS.add(deleteTimeListDTO);
        }
        saveShiftBean.setDeleteShiftTimeList(deletedlistDTOS);

        // The HUD is shown here and dismissed on failure and on every response, including a null
        // parse result.
        progressHud.show();
        // OkHttp invokes this callback on a background thread, so UI work is posted to the main
        // thread.
        HttpUtils.postRawBody(this,new Gson().toJson(saveShiftBean),  "https://api.accounting.example/attendance" + ApiEndpoints.shiftPath, "application/json; charset=utf-8",new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull  IOException e) {
                dismissHudOnUiThread();
                DialogUtils.showRequestFailed((Context)ClockInPeriodActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull  Response response) throws IOException {
                // A null result means nothing is shown apart from dismissing the HUD.
                final ModifyWorkInfoResult_ workInfoResult = new HttpUtils<ModifyWorkInfoResult_>().parseResponseAuth(response, ModifyWorkInfoResult_.class);
                ClockInPeriodActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHudOnUiThread();
                        Log.d("frq000","3");
                        if (workInfoResult != null) {
                            if (workInfoResult.getCode() == 0) {
                                Log.d("frq000","4");

                                DialogUtils.showToast(ClockInPeriodActivity.this, "保存成功");
                                // The placeholder is removed before posting, so subscribers get
                                // only real periods.
                                periodList.remove(periodList.size() - 1);
                                EventBus.getDefault().post(periodList);
                                // The "one" extra triggers an extra "refreshOne" event before the
                                // general "refreshShift" event.
                                if (getIntent().getBooleanExtra("one",false)){
                                    Log.d("frqTime","0");
                                    EventBusRefreshBean refreshOneBean = new EventBusRefreshBean("refreshOne");
                                    EventBus.getDefault().post(refreshOneBean);
                                }
                                EventBusRefreshBean bean = new EventBusRefreshBean();
                                bean.setKey("refreshShift");
                                EventBus.getDefault().post(bean);
                                finish(); // 结束当前Activity
                            } else {
                                DialogUtils.showToast(ClockInPeriodActivity.this, "" + workInfoResult.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a tip dialog with "确定" and "取消"; the first listener only dismisses, and the second
     * saves with enable "1" and then dismisses.
     */
    private void showConfirmDialog(String title, String message, String positiveBtnText) {
        confirmDialog = PopWindowUtils.showSureTipsDialog(this, title,  message, "确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissDialog(confirmDialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveShift("1");
                        PopWindowUtils.dismissDialog(confirmDialog);
                    }
                });
    }

}
