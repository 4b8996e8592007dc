/*
 * Applies a clock-jurisdiction JSON body to the ClockInActivity reached through its callback, on
 * the UI thread. The body is parsed as UserClockJurisdiction for the code and extra type, and for
 * type "3" again with Gson as UserClockJurisdictionBean for the place list. Type "3" stores the
 * places and checks location permission; type "4" switches to the leave application. Admins and
 * managers keep their current fragment in both cases.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.util.Log;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.TitleListBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserClockJurisdiction;
import com.zenvevia.jizhang.jizhang.tool.bean.UserClockJurisdictionBean;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import app.attendance.clock.EmployeeClockFragment;
import app.attendance.clock.LeaveApplyFragment;
import app.util.AccountDict;
import app.util.AppFlags;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class JurisdictionResultTask implements Runnable{
    public final JurisdictionCallback callback;
    public final String body;

    public JurisdictionResultTask(JurisdictionCallback callback, String bodyStr) {
        this.callback = callback;
        body=bodyStr;
    }

    @Override
    public void run() {
        HttpUtils httpUtils = new HttpUtils();
        UserClockJurisdiction info = (UserClockJurisdiction) httpUtils.parseJson(body, UserClockJurisdiction.class);
        // A missing result, missing code or non-zero code only logs and leaves the activity as it
        // was.
        if (info != null && info.getCode() != null) {
            if (info.getCode() == 0) {
                if(info.getExtra().getType().equals("3")) {
                    callback.activity.setUserRole("3");
                    Gson jsonParser=new Gson();
                    // Parsed a second time to read the data as a list of clock places.
                    UserClockJurisdictionBean userClockJurisdictionBean= jsonParser.fromJson(body, UserClockJurisdictionBean.class);
                    callback.activity.jurisdictionList=new ArrayList<>();
                    List<UserClockJurisdictionBean.DataDTO> data = userClockJurisdictionBean.getData();
                    callback.activity.jurisdictionList.addAll(data);
                    // The loop leaves the last entry in effect: its coordinates, range, times,
                    // id and name. An empty list leaves all of these fields unchanged.
                    for (int j = 0; j < data.size(); j++) {
                        callback.activity.longitude=data.get(j).getLongitude();
                        callback.activity.latitude=data.get(j).getDimension();
                        callback.activity.clockRange=data.get(j).getRange();
                        callback.activity.shiftTimes=data.get(j).getTimes();
                        callback.activity.placeId=data.get(j).getId();
                        callback.activity.setPlaceName(data.get(j).getPlaceName());
                    }
                    callback.activity.checkLocationPermission();
                    // On refresh today's attendance data is requested again instead of replacing
                    // the fragment.
                    if(callback.refresh){
                        //重新拿取一次配置数据
                        String todayDate = DateUtils.getTodayDate();
                        callback.activity.requestDailyAttendanceAsync(todayDate);
                    }else{
                        // Admins and managers keep the current fragment; other users get the
                        // employee clock view.
                        if(UserPrefs.isAdminUser(callback.activity) || AppFlags.isManager){
                        }else{
                            Log.d("frqMapsGG","2113");
                            FragmentTransaction beginTransaction = callback.activity.getSupportFragmentManager().beginTransaction();
                            beginTransaction.replace(R.id.fl_fragment,new EmployeeClockFragment());
                            beginTransaction.commit();
                        }
                    }


                }else if(info.getExtra().getType().equals("4")){
                    if(UserPrefs.isAdminUser(callback.activity) || AppFlags.isManager){
                    }else{
                        Log.d("frqMapsGG","2111");
                        FragmentTransaction beginTransaction = callback.activity.getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.fl_fragment, new LeaveApplyFragment());
                        beginTransaction.commit();
                        // Moves the title at index 1 to the front, e.g. [A, B, C] becomes [B, A,
                        // C]; the list needs at least two entries.
                        TitleListBean bean = callback.activity.titleList.get(1);
                        callback.activity.titleList.remove(1);
                        callback.activity.titleList.add(0, bean);
                        callback.activity.titleAdapter.notifyDataSetChanged();
                    }


                }else{
                    Log.d("frqMapsGG","212");
                }
            }else{
                Log.d("frqMapsGG","213");
            }
        }else{
            Log.d("frqMapsGG","213");
        }
    }
}
