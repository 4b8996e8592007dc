/*
 * Runs a compensatory-leave request screen. It loads the enterprise's leave setting, leave types,
 * attendance-group shift times, holidays and remaining balance through NetPresenter, and every
 * reply comes back through onResult2, which dispatches on the result class. Month, day and hour
 * wheels set startMonth, startDay, startClock, endMonth, endDay and endClock; each change rebuilds
 * startTime and endTime and recomputes hours by clipping the range to the first shift of the rule
 * whose clockWeek matches the weekday. A long press opens a popup of approvers. Picking one
 * uploads any attached images first and then submits the request. A submit reply that carries an
 * extra code opens a conflict dialog that deletes, shortens or re-queries the clashing record and
 * then resubmits.
 */
package app.attendance.clock;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.BigImgListActivity;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.tool.activity.AttendanceManagementListActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.LeaveDeductionSettingsActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.LeaveRecordActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.OverTimeEmployeeSetActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.PunchtheclockActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockFileBean;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusRefreshClickBean;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusScrollBean;
import com.zenvevia.jizhang.jizhang.tool.bean.GetByUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.HolidayBean;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveByEnterprise;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveSettingByEnterprise;
import com.zenvevia.jizhang.jizhang.tool.bean.ResultBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDuration;
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitResultBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitResultListBean;
import com.zenvevia.jizhang.jizhang.tool.bean.TransferBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserApproveBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserGroupDetails;
import com.zenvevia.jizhang.jizhang.tool.bean.UserGroupDetails.DataBean.TimeListBean.ShiftBean.ShiftTimeListBean;
import com.zenvevia.jizhang.jizhang.tool.utils.CameraUtils;
import com.zenvevia.jizhang.jizhang.tool.utils.MaxHeightGridView;
import com.zenvevia.jizhang.jizhang.tool.utils.TimeUtils;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.LeavePagerAdapter;
import app.ui.adapter3.LeaveTypeAdapter;
import app.ui.adapter3.PicListAdapter;
import app.net.NetConfig;
import app.net.PaymentApi;
import app.ui.wheel.WheelChangeListener;
import presenter.bridge.NetPresenter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.AppState;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.AccountDict;
import app.util.TextViewUtils;
import app.util.WheelDialogUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The fragment is its own long-click listener and NetPresenter result listener.
 * View.OnClickListener is implemented, but the buttons use their own DebouncedClickListener
 * instances, so onClick receives nothing from them.
 */
public class CompensatoryLeaveFragment extends Fragment implements View.OnClickListener, PaymentApi.ResultListener, View.OnLongClickListener {


    /**
     * Bundle key for the first argument of newInstance, read back in onCreate into mParam1.
     */
    public static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key for the second argument of newInstance, read back in onCreate into mParam2.
     */
    public static final String ARG_PARAM2 = "param2";
    /**
     * Passed as the pageSize argument to loadWorkers when the approver popup opens.
     */
    public static final int PAGE_SIZE = 100;
    /**
     * The one runtime permission that openImagePicker requests through RxPermissions before it
     * opens the picker.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    public String mParam1;
    public String mParam2;
    public String startMonth;
    public String startDay;
    public String endMonth;
    public String endDay;
    /**
     * Conflict dialog created at the end of showSubmitConflictDialog; its own buttons dismiss it,
     * so it is assigned before any click can reach them.
     */
    public AlertDialog submitDialog;
    /**
     * Adapter over places; its click handler keeps at most one place checked.
     */
    public ItemAdapter placeAdapter;
    /**
     * Employee id of the approver picked in the popup, kept so that submissions triggered later by
     * replies use the same approver.
     */
    public String workerEmployeeId;
    /**
     * Label for the remaining balance, rebound to the commit popup's view by showLeaveCommitPopup;
     * handleDuration writes it only when it is non-null.
     */
    public TextView remainingView;
    /**
     * Root of whichever popup is showing; showLeavePopup and showLeaveCommitPopup each replace it,
     * so scroll callbacks act on the latest popup.
     */
    public VerticalScrollConstrainLayout popupLayout;
    /**
     * Hours chosen on the wheels, recomputed by getLeaveHours and compared with remainingHours
     * before a 调休假 request is confirmed in the commit popup; reset to 0 when a picker is rebuilt.
     */
    public float leaveHours;
    /**
     * Enable switch in the long-press popup; null until that popup has been opened once, hence the
     * null check in showConfirmDialog.
     */
    public Switch enableSwitch;
    /**
     * Remaining balance as the server's string; empty until a SelectDuration reply arrives, and
     * the commit popup refuses 调休假 while it is empty.
     */
    public String remainingHours = "";
    /**
     * Set true by handleTransfer when a setting exists, or by handleLeaveTypes when a type named
     * 调休假 is found; the expand toggle prompts for setup while it is false.
     */
    public boolean hasLeaveSetting = false;
    public MaxHeightGridView typeGrid;
    public TextView leaveTypeView;
    public TextView leaveTimeView;
    /**
     * Whole hours from updateLeaveHours, shown in leaveTimeView after a range is confirmed; kept
     * apart from leaveHours, which tracks the wheels live.
     */
    public int hours = 0;
    /**
     * Per-day entries of the chosen range: the chosen start or end timestamp on those days, and
     * "yyyy-MM-dd 00:00:00" markers on whole days in between.
     */
    public ArrayList<String> dateList;//存每一天开始时间
    public View rootView;
    /**
     * Last UserGroupDetails reply, kept so timeList and clockWeeks can be taken from it.
     */
    public UserGroupDetails groupDetails;
    /**
     * All clockWeek strings joined with no separator, so rules "1,2,3" and "4,5" give "1,2,34,5";
     * tested with contains against DateUtils.getWeek output to decide whether a day counts as a
     * working day.
     */
    public String clockWeeks = ""; // 考勤日
    public TextView sizeView;
    public TextView selectTimeView;
    public TextView overtimeHintView;
    /**
     * Upload button; its click handler is attached directly in onViewCreated.
     */
    public View uploadView;
    /**
     * Dialog of the current popup; confirm and approver handlers dismiss it once their work is
     * started.
     */
    public AlertDialog popupDialog;
    /**
     * Single-button notice; showKnownDialog returns early while it is still showing, so repeated
     * prompts do not stack.
     */
    public AlertDialog knownDialog;
    /**
     * Two-button prompt; showConfirmDialog returns early while it is still showing.
     */
    public AlertDialog confirmDialog;
    /**
     * Notice from showWarnDialog; either of its exits reloads the leave setting.
     */
    public AlertDialog warnDialog;
    /**
     * The six wheel fields hold the wheels built by WheelDialogUtils for the view tree last
     * initialised, inline or popup.
     */
    public MyWheelView leaveMonthWheel;
    public MyWheelView leaveDayWheel;
    public MyWheelView leaveTimeWheel;
    public MyWheelView endMonthWheel;
    public MyWheelView endDayWheel;
    public MyWheelView endTimeWheel;
    public String currentYear;
    /**
     * Hour text of the start wheel, reset in each init method so a new picker starts from the same
     * hour as its wheel.
     */
    public String startClock = "09:00";
    /**
     * Hour text of the end wheel, reset together with startClock.
     */
    public String endClock = "09:00";
    /**
     * Network presenter that delivers replies to onResult2; created in onViewCreated and replaced
     * on each loadHolidays call, so it must exist before any load method runs.
     */
    public NetPresenter httpClient;
    /**
     * Attached images in pick order; the same list object is handed to PicListAdapter, so any
     * change to it needs notifyDataSetChanged on imageAdapter.
     */
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> images;
    public StaggeredGridLayoutManager imageLayoutManager;
    public PicListAdapter imageAdapter;
    public View uploadCountView;
    public View moreView;
    /**
     * True while the selected type is 调休假 in the commit popup; it blocks the type grid from
     * re-enabling outer scrolling and makes grid scroll states post scroll events.
     */
    public boolean scrollLocked = false;
    /**
     * Approver list that loadWorkers fills asynchronously; workerAdapter holds the same object.
     */
    public List<WorkerInfo_> workers;
    public ItemAdapter workerAdapter;
    /**
     * Place records for placeAdapter, refilled by handlePlaceResult only when this list exists.
     */
    public List<AttendancePlaceBean.DataDTO.RecordsDTO> places;
    /**
     * User id of the approver picked in the popup, read again when a reply triggers submitApprove.
     */
    public String workerUserId;
    public InterceptTouchConstrainLayout touchLayout;
    public RecyclerView imageList;
    public RecyclerView attachmentList;
    public LinearLayout indexLayout;
    public TextView ruleView;
    /**
     * Enable state from the leave setting; only "1" opens the time picker and shows the popup
     * switch as checked.
     */
    public String enableFlag = "";
    public View titleBar;
    public List<ImageView> dots = new ArrayList<>();
    public LinearLayout.LayoutParams dotParams;
    public ViewPager imagePager;
    /**
     * Page shown in imagePager, used to look up the tapped type inside leaveTypePages.
     */
    public int pageIndex = 0;
    /**
     * Grid adapter over leaveTypes, created by showLeaveCommitPopup.
     */
    public LeaveTypeAdapter leaveTypeAdapter;
    /**
     * Leave types from the last LeaveByEnterprise reply; cleared and refilled on each reply.
     */
    public List<LeaveByEnterprise.DataDTO> leaveTypes;
    /**
     * Built only when there are more than 9 types: subList views of leaveTypes for items 0–8 and 9
     * onward, so 12 types give pages of 9 and 3.
     */
    public ArrayList<List<LeaveByEnterprise.DataDTO>> leaveTypePages;
    /**
     * Id of the existing leave setting, sent by saveLeaveSetting when it updates rather than
     * creates.
     */
    public String leaveSettingId = "";
    /**
     * Attendance rules of the user's group; each rule's clockWeek lists its weekdays and its
     * shift's first time pair gives the work hours used in every hour calculation.
     */
    public List<UserGroupDetails.DataBean.TimeListBean> timeList;
    /**
     * Leave setting id of the chosen type, sent as typeId in submitApprove.
     */
    public String typeId = "";
    /**
     * Name of the chosen type, used as the request title and compared with 调休假 to switch balance
     * checks.
     */
    public String typeName = "";
    /**
     * Start timestamp built from the wheels; later code reads characters 0–10 as the date and
     * 11–13 as the hour, so it must read like "2024-05-06 09:00:00".
     */
    public String startTime = "";
    /**
     * End timestamp in the same layout as startTime.
     */
    public String endTime = "";
    public EditText reasonInput;
    /**
     * Ids returned by the attachment upload, sent with the request when non-empty; set to null
     * before a submission that has no attachments.
     */
    public List<String> fileIds;
    /**
     * Besides the values noted, updateLeaveHours sets 1 or 3 from the day difference, and
     * handleHolidays can set 2 for a single non-working day.
     */
    public int leaveMode = 1;//请假日期类型 1 同一天 2 非工作日 3 不在同一天

    public CompensatoryLeaveFragment() {
    }

    /**
     * Stores both strings in the argument Bundle so they survive re-creation and come back in
     * onCreate.
     */
    public static CompensatoryLeaveFragment newInstance(String param1, String param2) {
        CompensatoryLeaveFragment fragment = new CompensatoryLeaveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments only when present; without them both fields stay null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * Only inflates the layout; binding views and starting loads happen in onViewCreated, once the
     * view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_compensatory_leave, container, false);
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onViewCreated, so events stop reaching this instance once its
        // views are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a refresh posted before this fragment registered is delivered on registration;
     * only tag "4" reloads the leave types, which in turn rebuilds the inline picker.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshClick(EventBusRefreshClickBean eventBusRefreshBean) {
        Log.d("frqClick", "00");
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventBusRefreshBean.getTag().equals("4")) {
                    loadLeaveTypes();
                }
            }
        });

    }

    //时间选择layout
    private void initLeaveViews() {
        // Builds the inline time picker: resets the picked state, binds shared view fields to the
        // root layout, sets up six wheels whose changes recompute leaveHours, wires the confirm
        // button, and starts the setting, holiday and group-details loads. It runs from
        // onViewCreated and again after each successful leave-type reply.
        Log.d("frqClick", "01");
        leaveHours = 0;
        startClock = "09:00";
        endClock = "09:00";
        pageIndex = 0;
        typeGrid = rootView.findViewById(R.id.gv);
        indexLayout = rootView.findViewById(R.id.ll_index);
        imagePager = rootView.findViewById(R.id.pop_imglist_vp);

        //剩余多少调休
        remainingView = rootView.findViewById(R.id.tv_shengyu_time);
        //加班调休每天时长提示
        overtimeHintView = rootView.findViewById(R.id.tv_time_h);
        //所选调休时长
        selectTimeView = rootView.findViewById(R.id.tv_select_time);
        //时间布局
        ConstraintLayout timeLayout = rootView.findViewById(R.id.cl_time);
        ImageView iv_expand = rootView.findViewById(R.id.iv_expand);
        View vClick = rootView.findViewById(R.id.v_click);
        // Toggles the picker. Collapsing always hides it. Expanding shows it only when a setting
        // exists and its enable flag is "1"; otherwise an admin gets a prompt that can create (tag
        // "3") or enable (tag "5", handled by the confirm dialog's last branch) the setting, and
        // other users get a notice.
        vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeLayout.getVisibility() == View.VISIBLE) {
                    typeGrid.setVisibility(View.GONE);
                    imagePager.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    iv_expand.setBackgroundResource(R.mipmap.zhankai_icon_hui);
                } else {
                    if (hasLeaveSetting) {
                        if (enableFlag.equals("1")) {
                            iv_expand.setBackgroundResource(R.mipmap.shouqi_icon_hui);
                            imagePager.setVisibility(View.VISIBLE);
                            timeLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (UserPrefs.isAdmin(getActivity())) {
                                showConfirmDialog("请先开启调休假", "5");
                            } else {
                                showKnownDialog("请联系管理员开启调休假");
                            }
                        }
                    } else {
                        if (UserPrefs.isAdmin(getActivity())) {
                            showConfirmDialog("请先设置调休假", "3");
                        } else {
                            showKnownDialog("请联系管理员设置调休假");
                        }
                    }
                }

            }
        });

        //时间选择器
        MyWheelView mwLeaveMonth = rootView.findViewById(R.id.mywheel_leave_month);
        mwLeaveMonth.initWheel();
        mwLeaveMonth.setDrawLine(false);
        MyWheelView mwLeaveDay = rootView.findViewById(R.id.mywheel_leave_day);
        mwLeaveDay.initWheel();
        mwLeaveDay.setDrawLine(false);
        MyWheelView mwLeaveTime = rootView.findViewById(R.id.mywheel_leave_time);
        mwLeaveTime.initWheel();
        mwLeaveTime.setDrawLine(false);
        MyWheelView mv_end_month = rootView.findViewById(R.id.mv_end_month);
        mv_end_month.initWheel();
        mv_end_month.setDrawLine(false);
        MyWheelView mv_end_day = rootView.findViewById(R.id.mv_end_day);
        mv_end_day.initWheel();
        mv_end_day.setDrawLine(false);
        MyWheelView mv_end_time = rootView.findViewById(R.id.mv_end_time);
        mv_end_time.initWheel();
        mv_end_time.setDrawLine(false);


        // Kept for reference; the timestamps below call DateUtils.getYear directly, so the year is
        // read again on each confirm.
        currentYear = String.valueOf(DateUtils.getYear());
        /**********************   开始时间选择   ************************/
        //月
        leaveMonthWheel = WheelDialogUtils.initMonthWheelWithUnit(0, rootView, R.id.mywheel_leave_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                startMonth = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //天
        leaveDayWheel = WheelDialogUtils.initDayWheelForMonth(0, rootView, R.id.mywheel_leave_day, 2022, Integer.parseInt("1"), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                startDay = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //时
        leaveTimeWheel = WheelDialogUtils.initHourWheelColon(9, rootView, R.id.mywheel_leave_time, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, final int position) {
                startClock = (String) list.get(position);
                getLeaveHours(selectTimeView);
            }
        });

        /**********************   结束时间选择   ************************/
        //月
        endMonthWheel = WheelDialogUtils.initMonthWheelWithUnit(0, rootView, R.id.mv_end_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                endMonth = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //天
        endDayWheel = WheelDialogUtils.initDayWheelForMonth(0, rootView, R.id.mv_end_day, 2022, Integer.parseInt("1"), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                endDay = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //时
        endTimeWheel = WheelDialogUtils.initHourWheelColon(9, rootView, R.id.mv_end_time, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, final int position) {
                endClock = (String) list.get(position);
                getLeaveHours(selectTimeView);
            }
        });
        Log.d("frqClick", "02");
        Log.d("frqClick", "03");
        // The list must exist before a leave-type reply or the commit popup uses it.
        if (leaveTypes == null) {
            leaveTypes = new ArrayList<>();
        }

        // Confirms the picked range: builds timestamps, rejects incomplete or badly ordered ranges
        // and ranges with no working weekday, shows the range, computes hours into leaveTimeView
        // and collapses the picker.
        rootView.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {


                // No separator is added between day and hour, so the wheel texts must supply it
                // for startTime to end up as "yyyy-MM-dd HH:mm:ss" once 月 and 日 are removed.
                String start = DateUtils.getYear() + "-" + startMonth + "-" + startDay + startClock + ":00";
                String end = DateUtils.getYear() + "-" + endMonth + "-" + endDay + endClock + ":00";
                // A wheel that has not fired leaves its field null, and string concatenation
                // writes it as "null", so this catches any missing part.
                if (start.contains("null") || end.contains("null")) {
                    return;
                }
                startTime = start.replace("月", "").replace("日", "");
                endTime = end.replace("月", "").replace("日", "");
                Log.d("frq123", startTime + "===" + endTime);
                // Result values 1.0 and 2.0 from TimeUtils.timeCompare are treated as an invalid
                // order and reported as a wrong date choice.
                float compareResult = TimeUtils.timeCompare(startTime, endTime);
                if (compareResult == 1.0 || compareResult == 2.0) {
                    DialogUtils.showToast(getActivity(), "日期选择错误");
                    return;
                }


                //判断你选择的时间是否在上班时间内，在才能提交申请
                try {
                    // Counts days in the range whose weekday appears in clockWeeks; zero means the
                    // whole range lies outside working days. A ParseException is only printed, so
                    // the confirm then goes on.
                    int clockWeekCount = 0;
                    List<String> daysRegion = TimeUtils.findDates(startTime, endTime);
                    for (int i = 0; i < daysRegion.size(); i++) {
                        String weekday = DateUtils.getWeek(daysRegion.get(i)); //根据年月日获取星期;
                        if (clockWeeks.contains(weekday)) {
                            clockWeekCount += 1;
                        }
                    }
                    if (clockWeekCount==0){
                        DialogUtils.showToast(getActivity(), "不在上班时间内无法请假");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // For display the dashes become dots. A same-day range shows only the end's HH:mm,
                // e.g. "2024.05.06 09:00 - 18:00"; otherwise the end keeps month and day, e.g.
                // "2024.05.06 09:00 - 05.08 18:00".
                String inTimeStr = startTime.replace("-", ".");
                String outTimeStr = endTime.replace("-", ".");
                //同一天的话结束时间只显示时分
                if (inTimeStr.substring(0, 10).equals(outTimeStr.substring(0, 10))) {
                    String later = inTimeStr.substring(0, 16);
                    String before = outTimeStr.substring(11, 16);
                    leaveTypeView.setText(later + " - " + before);
                } else {
                    String later = inTimeStr.substring(0, 16);
                    String before = outTimeStr.substring(5, 16);
                    leaveTypeView.setText(later + " - " + before);
                }

                leaveTimeView.setVisibility(View.VISIBLE);
                // updateLeaveHours reads timeList, so the group-details reply must already have
                // arrived when the user confirms.
                updateLeaveHours();
                typeGrid.setVisibility(View.GONE);
                imagePager.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        //加载用户调休假设置
        loadUserSetting();
        //获取公司节假日。请假要用到
        loadHolidays();
        //获取考勤组详情
        loadUserGroupDetails();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set before initLeaveViews and showAttachments, which look views up through
        // it.
        rootView = view;
        // Registration comes first so the sticky refresh event can be delivered straight away.
        EventBus.getDefault().register(this);
        // Every load method below uses this presenter, so it has to exist before initImageList and
        // the loads.
        httpClient = new NetPresenter(this);
        touchLayout = view.findViewById(R.id.cl_group);
        touchLayout.setActivity(getActivity());
        touchLayout.setScrollable(false);
        uploadView = view.findViewById(R.id.iv_upload);
        attachmentList = view.findViewById(R.id.rv_over_fujian);
        moreView = view.findViewById(R.id.cl_more);
        uploadCountView = view.findViewById(R.id.tv_upload_num);
        TextView numberView = view.findViewById(R.id.tv_number_input);
        imageList = view.findViewById(R.id.rv_img);
        leaveTypeView = view.findViewById(R.id.tv_leave_type);
        leaveTimeView = view.findViewById(R.id.tv_leave_time1);
        ruleView = view.findViewById(R.id.clock_nw_start_loc_type);
        sizeView = view.findViewById(R.id.tv_size);
        titleBar = view.findViewById(R.id.g_title);
        reasonInput = view.findViewById(R.id.apply_baoxiao_reason_text);
        // Together with unlimited max lines, this lets the reason wrap onto as many lines as
        // needed instead of scrolling sideways.
        reasonInput.setHorizontallyScrolling(false);
        reasonInput.setMaxLines(Integer.MAX_VALUE);
        // Returning false leaves the editor action to its default handling after focus is cleared.
        reasonInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                reasonInput.clearFocus();
                return false;
            }
        });
        // Updates the "n/150" counter after every edit; the counter only displays the length and
        // does not cut the text.
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                numberView.setText(reasonInput.getText().toString().length() + "/150");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view.findViewById(R.id.iv_upload).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openImagePicker();
            }
        });
        // Long presses on these views reach onLongClick, which opens the popup for four of the
        // ids; rv_img falls through to its default branch.
        view.findViewById(R.id.sv_long).setOnLongClickListener(this);
        view.findViewById(R.id.cl_group).setOnLongClickListener(this);
        view.findViewById(R.id.tv_title).setOnLongClickListener(this);
        view.findViewById(R.id.v_bg).setOnLongClickListener(this);
        view.findViewById(R.id.rv_img).setOnLongClickListener(this);
        view.findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ActivityNavigator.goBack(getActivity());
            }
        });
        initImageList();
        // Preference key "15" records that the first-use tip was acknowledged; without it the tip
        // is shown and the leave setting loads when the tip closes.
        if (UserPrefs.getBoolean(getActivity(), "15")) {
            loadLeaveSetting();
            Log.d("FRQ888", "1-1");
        } else {
            showFirstTips("15");
        }
        // Must run after initImageList and after httpClient exists, because it starts network
        // loads.
        initLeaveViews();
        //查询考勤规则列表，未设置时提示设置
        loadAttendanceManagement();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("frqImg", "1");
        // Request 221 comes from the Matisse picker and 222 from the album selector; both convert
        // each path to a content Uri and back to a file path before adding it to images.
        if (resultCode == Activity.RESULT_OK) {
            int i = 0;
            if (requestCode == 221) {
                // Matisse returns file paths; each becomes one ImgInfo_ appended after earlier
                // attachments, so the order follows the pick order.
                List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
                for (; i < paths.size(); i++) {
                    Uri uri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(getActivity(), paths.get(i));
                    String path = CameraUtils.uriToFilePath(getActivity(), uri);
                    BitmapFactory.decodeFile(path);
                    QueryTableImg.TableImgData_.ImgInfo_ info = new QueryTableImg.TableImgData_.ImgInfo_();
                    info.setImgPath(path);
                    if (images != null) {
                        images.add(info);
                    }
                }
                // Only the Matisse branch refreshes the thumbnail strip and count; the album
                // branch refreshes only the image list adapter.
                showAttachments(images);
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                    Log.d("frqImg", "" + images.size());
                }
            } else if (requestCode == 222) {
                Log.d("frqImg", "2");
                // The album selector returns its paths under the "select_result" extra.
                ArrayList<String> selected = data.getStringArrayListExtra("select_result");
                for (; i < selected.size(); i++) {
                    Uri uri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(getActivity(), selected.get(i));
                    String path = CameraUtils.uriToFilePath(getActivity(), uri);
                    QueryTableImg.TableImgData_.ImgInfo_ info = new QueryTableImg.TableImgData_.ImgInfo_();
                    info.setImgPath(path);
                    if (images != null) {
                        images.add(info);
                    }
                }
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                    Log.d("frqImg", "" + images.size());
                }
            }
        } else if (requestCode == NetConfig.imagePreviewRequestCode && data != null) {
            // A missing extra yields -1, which removes nothing.
            int position = data.getIntExtra("position", -1);
            Log.d("frqImg", "  " + position);
            if (position > -1) {
                if (images != null && images.size() > 0) {
                    // Preview positions come from the first five paths of images in order, so the
                    // index maps straight onto images.
                    images.remove(position);
                    showAttachments(images);
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                        Log.d("frqImg", "" + images.size());
                    }
                }
            }
        }
    }

    /**
     * Left empty; every button in this screen uses its own listener instead.
     */
    @Override
    public void onClick(View view) {

    }

    //获取考勤组详情
    private void loadUserGroupDetails() {
        // Query values are joined as they come from UserPrefs; the reply is handled by
        // handleGroupDetails, which sets timeList and clockWeeks.
        String data = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) +
                "&userId=" + UserPrefs.getUserId(getActivity()) +
                "&employeeNo=" + UserPrefs.getEmployeeNo(getActivity());
        Log.d("frqPlace1", "https://api.attendance.example/attendance" + ApiEndpoints.USER_GROUP_DETAILS + data);
        httpClient.startRequest(getActivity(), null, "https://api.attendance.example/attendance" + ApiEndpoints.USER_GROUP_DETAILS + data,
                UserGroupDetails.class, "GET");
    }

    /**
     * 查询公司节假日
     */
    private void loadHolidays() {
        // Replaces the shared presenter before requesting, so later loads go through this new
        // instance; the reply goes to handleHolidays.
        httpClient = new NetPresenter(this);
        httpClient.startRequest(getActivity(), null, "https://api.attendance.example/attendance" + ApiEndpoints.HOLIDAY_LIST,
                HolidayBean.class, "GET");
    }


    /**
     * *************** 图片列表  ***************
     */
    private void initImageList() {
        // A fresh list each time; PicListAdapter keeps this same object, so later changes made
        // through images show up after a notify.
        images = new ArrayList<>();
        imageLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        imageLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        LinearLayoutManager layoutManager_h = new LinearLayoutManager(getActivity());
        layoutManager_h.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The strip scrolls horizontally using a LinearLayoutManager.
        imageList.setLayoutManager(layoutManager_h);
        imageAdapter = new PicListAdapter(getActivity(), images, 11);
        imageList.setAdapter(imageAdapter);
        // A tap opens the single-image viewer with that image's local path.
        imageAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BigImgActivity.class);
                intent.putExtra("img_url", images.get(position).getImgPath());
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
            }
        });
        // Removing through images keeps the adapter and the later upload in step, since both read
        // this one list.
        imageAdapter.setOnCloseListener(new PicListAdapter.OnCloseListener() {

            @Override
            public void onClose(View view, int position) {
                images.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        imageAdapter.setOnTouchListener2(new PicListAdapter.OnTouchActionListener() {
            @Override
            public void onTouchAction(View view, int action) {
                // A touch action of 0 posts "locked" (type "1"). Any other action posts "scrollable"
                // (type "0").
                if (action == 0) {
                    postScrollEvent(false);
                } else {
                    postScrollEvent(true);
                }
            }
        });
        // Once the strip comes to rest, scrolling is posted as allowed again, so the lock from a
        // touch lasts only while the strip is being dragged.
        imageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postScrollEvent(true);
                }
            }
        });
    }

    /*************************  图片列表 END ****************************/

    @Override
    public void showMessage(String s) {

    }

    /**
     * onError, onSuccess and onComplete are empty, so screens react only to replies delivered to
     * onResult2.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Dispatches each reply by its runtime class on the UI thread; each class has one handler, and
     * GetByUserSetting replies are deliberately passed over.
     */
    @Override
    public void onResult2(Object object) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (object instanceof LeaveByEnterprise) {
                    handleLeaveTypes(object);
                } else if (object instanceof DeleteAttendancePlace) {
                    // Reply to deleteRecord or deleteRecordWithEnd: code 0 means the clashing
                    // record is gone, so the request is resubmitted with the approver picked
                    // earlier.
                    DeleteAttendancePlace data = (DeleteAttendancePlace) object;
                    if (data.getMsg() != null) {
                        if (data.getCode().intValue() == 0) {
                            submitApprove(workerUserId, workerEmployeeId);
                        } else {
                            DialogUtils.showToast(getActivity(), "" + data.getMsg());
                        }
                    } else {
                        // With no message the whole object's string form is shown.
                        DialogUtils.showToast(getActivity(), "" + String.valueOf(object));
                    }


                } else if (!(object instanceof GetByUserSetting)) {
                    if (object instanceof AttendancePlaceBean) {
                        AttendancePlaceBean bean = (AttendancePlaceBean) object;
                        handlePlaceResult(bean);
                    } else if (object instanceof SelectDuration) {
                        handleDuration(object);
                    } else if (object instanceof GetUserSetting) {
                        handleUserSetting(object);
                    } else if (object instanceof ClockFileBean) {
                        Log.d("frqwq", "0");
                        ClockFileBean bean = (ClockFileBean) object;
                        // Only a successful upload stores the ids and submits; a failed upload
                        // leaves the request unsent and shows nothing.
                        if (bean != null && bean.getCode() != null && bean.getCode().intValue() == 0) {
                            fileIds = bean.getData();
                            submitApprove(workerUserId, workerEmployeeId);
                        }

                    } else if (object instanceof HolidayBean) {
                        Log.d("FRQll", "0--");
                        /******************   节假日   ************************/
                        handleHolidays(object);
                    } else if (object instanceof UserGroupDetails) {
                        Log.d("FRQll", "1--");
                        /******************   考勤日   ************************/
                        handleGroupDetails(object);
                    } else if (object instanceof SubmitResultBean) {
                        Log.d("frqhhhhh", "-2");
                        handleSubmitResult(object);
                    } else if (object instanceof SubmitResultListBean) {
                        Log.d("frqhhhhh", "2");
                        /******************   提交后回调   ************************/
                        SubmitResultListBean listResult = (SubmitResultListBean) object;
                        if (listResult != null && listResult.getCode() != null && listResult.getCode().intValue() == 0) {
                            SubmitResultListBean.DataDTO firstRecord = (SubmitResultListBean.DataDTO) listResult.getData().get(0);
                            SubmitResultBean.ExtraDTO extra = new SubmitResultBean.ExtraDTO();
                            extra.setExtraCode(listResult.getExtra().getExtraCode());
                            SubmitResultBean.DataDTO resultData = new SubmitResultBean.DataDTO();
                            resultData.setWorkflowState(firstRecord.getWorkflowState());
                            // Extra code 1 copies the fields the conflict dialog reads for
                            // overtime (type, creation time, place, record id); other codes copy
                            // the range, location, leave record id and workflow id.
                            if (listResult.getExtra().getExtraCode().intValue() == 1) {//加班
                                resultData.setTitle(firstRecord.getTitle());
                                resultData.setType(firstRecord.getType());
                                resultData.setCreateTime(firstRecord.getCreateTime());
                                resultData.setPlaceName(firstRecord.getPlaceName());
                                resultData.setAttendanceRecordId(firstRecord.getAttendanceRecordId());
                            } else {//出差 和请假公用一个
                                resultData.setStartTime(firstRecord.getStartTime());
                                resultData.setEndTime(firstRecord.getEndTime());
                                resultData.setTitle(firstRecord.getTitle());
                                resultData.setProvince(firstRecord.getProvince());
                                resultData.setCity(firstRecord.getCity());
                                resultData.setLeaveRecordId(firstRecord.getLeaveRecordId());
                                resultData.setWorkflowId(firstRecord.getWorkflowId());
                            }
                            SubmitResultBean submitResult = new SubmitResultBean();
                            submitResult.setCode(listResult.getCode());
                            submitResult.setMsg(listResult.getMsg());
                            submitResult.setExtra(extra);
                            submitResult.setData(resultData);
                            handleSubmitResult(submitResult);
                            Log.d("frqhhhhh", "3");

                        }
                        /******************   跳转是否需要设置   ************************/
                    } else if (object instanceof AttendanceManagementBean) {
                        // Checks whether any attendance rule exists before leave types are loaded.
                        handleManagement(object);
                    }
                    /******************   调休假设置   ************************/
                    else if (object instanceof TransferBean) {
                        // Leave setting reply: stores whether the setting exists and whether it is
                        // enabled.
                        handleTransfer(object);
                    }
                    else if (object instanceof ResultBean) {
                        // Generic reply to a setting save or state change; success reloads the
                        // setting.
                        handleResult(object);
                    }
                }
            }
        });
    }

    /**
     * *************** 查询地点列表  ***************
     */
    private void loadPlaces() {
        // Requests the first page of at most 10 places; handlePlaceResult fills places.
        String data = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) +
                "&pageNo=1&pageSize=10";
        Log.d("frqPlace", "https://api.attendance.example/attendance" + ApiEndpoints.PLACE_LIST + data);
        httpClient.startRequest(getActivity(), null, "https://api.attendance.example/attendance" + ApiEndpoints.PLACE_LIST + data,
                AttendancePlaceBean.class, "GET");
    }

    /*************************  查询地点列表 END ****************************/

    /**
     * 查询考勤规则列表
     */
    private void loadAttendanceManagement() {
        String data = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity());
        // Goes through requestFromActivity with a weak reference to the activity; the reply
        // reaches handleManagement.
        WeakReference reference = new WeakReference<>(getActivity());
        httpClient.requestFromActivity(reference, null, "https://api.attendance.example/attendance" + ApiEndpoints.ATTENDANCE_MANAGEMENT_LIST + data,
                AttendanceManagementBean.class, "GET");
    }

    /**
     * 加载用户调休假设置
     */
    private void loadUserSetting() {
        // Reply goes to handleUserSetting, which writes the daily-hours hint.
        String data = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) +
                "&userId=" + UserPrefs.getUserId(getContext()) +
                "&employeeNo=" + UserPrefs.getEmployeeNo(getContext());
        httpClient.startRequest(getActivity(), null, "https://api.attendance.example/attendance" + ApiEndpoints.USER_SETTING + data,
                GetUserSetting.class, "GET");
    }

    /**
     * 相册选择图片上传
     */
    private void openAlbumPicker() {
        // Caps attachments at 8 in total: with 5 already attached the selector allows 3 more, and
        // with 8 it refuses to open.
        int maxSelectable = 8 - images.size();
        if (maxSelectable < 1) {
            DialogUtils.showToast(getActivity(), "最多可以上传8张");
            return;
        }
        // Opens the album selector with camera and preview allowed; results come back under
        // request code 222.
        com.donkingliang.imageselector.utils.ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(maxSelectable)
                .canPreview(true)
                .start(getActivity(), 222);

    }

    /**
     * 拍照或选择图片上传
     */
    private void openImagePicker() {
        // Asks for the camera permission; when granted it checks ClickThrottle2, caps the picks at
        // 8 minus the current count and opens Matisse with request code 221. On denial it only
        // shows a toast.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(CAMERA_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // A second grant arriving inside the throttle window is ignored, so
                            // the picker cannot open twice.
                            if (!ClickThrottle2.isDelayElapsed()) {
                                return;
                            }
                            int maxSelectable = 8 - images.size();
                            if (maxSelectable < 1) {
                                DialogUtils.showToast(getActivity(), "最多可以上传8张");

                                return;
                            }
                            com.zhihu.matisse.Matisse.from(getActivity())
                                    .choose(com.zhihu.matisse.MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(maxSelectable)
                                    .restrictOrientation(-1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                    .showSingleMediaType(false)
                                    .showPreview(false)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                    .forResult(221);
                        } else {
                            DialogUtils.showToast(getActivity(), "请开启定位权限");
                        }
                    }

                });


    }

    /**
     * 按请假日期类型计算调休时长
     */
    private void calculateHours() {
        // Computes hours for leaveMode. Mode 2 gives 0. Mode 1 uses the first rule whose clockWeek
        // holds the start weekday, taking the later of the requested and shift start hours and the
        // later of the requested and shift end hours: shift 09–18 with request 10–17 gives
        // 18−10=8. Other modes sum dateList entries.
        int mode = leaveMode;
        if (mode == 2) {
            hours = 0;
        } else {
            if (mode == 1) {
                String day = DateUtils.getWeek(startTime.substring(0, 10));
                for (int i = 0; i < timeList.size(); i++) {
                    if (timeList.get(i).getClockWeek().contains(day)) {
                        ShiftTimeListBean bean = (ShiftTimeListBean) timeList.get(i)
                                .getShift().getShiftTimeList().get(0);
                        String startWork = bean.getWorkTime();
                        String endWork = bean.getKnockOffTime();
                        int startWorkTime = Integer.parseInt(trimHour(startWork.substring(0, 2)));
                        int startRequestTime = Integer.parseInt(trimHour(startTime.substring(11, 13)));
                        int start = startRequestTime >= startWorkTime ? startRequestTime : startWorkTime;
                        int endWorkTime = Integer.parseInt(trimHour(endWork.substring(0, 2)));
                        int endRequestTime = Integer.parseInt(trimHour(endTime.substring(11, 13)));
                        hours = (endRequestTime >= endWorkTime ? endRequestTime : endWorkTime) - start;
                        return;
                    }
                }
                return;
            }
            hours = 0;
            // For each stored day the inner loop skips rules until its weekday check passes, then
            // uses rule j's first shift: the first entry counts from its hour to shift end, a
            // 00:00:00 marker counts the full shift, and a later timed entry counts from its hour
            // to shift end; break ends the search for that day.
            for (int i = 0; i < dateList.size(); i++) {
                String day = DateUtils.getWeek(dateList.get(i).substring(0, 10));
                int j = 0;
                while (j < timeList.size()) {
                    if (!timeList.get(i).getClockWeek().contains(day)) {
                        j++;
                        continue;
                    }
                    ShiftTimeListBean bean = (ShiftTimeListBean) timeList.get(j)
                            .getShift().getShiftTimeList().get(0);
                    String startWork = bean.getWorkTime();
                    String endWork = bean.getKnockOffTime();
                    int startWorkTime = Integer.parseInt(trimHour(startWork.substring(0, 2)));
                    int endWorkTime = Integer.parseInt(trimHour(endWork.substring(0, 2)));
                    if (i == 0) {
                        int startRequestTime = Integer.parseInt(trimHour(dateList.get(i).substring(11, 13)));
                        if (startRequestTime < startWorkTime) {
                            hours += endWorkTime - startWorkTime;
                        } else if (startRequestTime <= endWorkTime) {
                            hours += endWorkTime - startRequestTime;
                        }
                    } else if (dateList.get(i).contains("00:00:00")) {
                        hours += endWorkTime - startWorkTime;
                    } else {
                        int endRequestTime = Integer.parseInt(trimHour(dateList.get(i).substring(11, 13)));
                        if (endRequestTime > endWorkTime) {
                            hours += endWorkTime - startWorkTime;
                        } else if (endRequestTime >= startWorkTime) {
                            hours += endWorkTime - endRequestTime;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 查询调休假设置
     */
    private void loadLeaveSetting() {
        // Sent with the "POST1" method tag; the TransferBean reply goes to handleTransfer.
        Map param = new HashMap<>();
        param.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        param.put("userId", UserPrefs.getUserId(getActivity()));
        param.put("employeeNo", UserPrefs.getEmployeeNo(getActivity()));
        httpClient.startRequest(getContext(), param, "https://api.attendance.example/attendance" + ApiEndpoints.LEAVE_SETTING_TRANSFER,
                TransferBean.class, "POST1");
    }

    /**
     * Returns the difference in whole calendar days between the dates of startTime and endTime;
     * the time of day is dropped first. Example: 2024-05-06 and 2024-05-08 give 2.0; the same date
     * gives 0.0.
     */
    private double getDaysBetween() {
        System.out.print("开始时间:");
        String startDateText = startTime.substring(0, 10);
        System.out.println("n结束时间:");
        String endDateText = endTime.substring(0, 10);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate;
        Date endDate = null;
        try {
            // 格式化时间
            startDate = simpleDateFormat.parse(startDateText);
        } catch (ParseException e) {
            e.printStackTrace();
            startDate = null;
        }
        try {
            endDate = simpleDateFormat.parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 时间格式GregorianCalendar
        GregorianCalendar startCalendar = new GregorianCalendar();
        GregorianCalendar endCalendar = new GregorianCalendar();
        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);
        // 相差天数
        return (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (24 * 60 * 60 * 1000);

    }

    /**
     * Computes hours for the confirmed range and writes them to leaveTimeView. A same-day range
     * uses one rule's clipped shift; a multi-day range lists the working days and sums per-day
     * hours.
     */
    private void updateLeaveHours() {
        //判断时间是不是一天
        if (getDaysBetween() == 0) {
            leaveMode = 1;
        } else {
            leaveMode = 3;
        }
        if (leaveMode == 2) {//非工作日
            hours = 0;
        } else if (leaveMode == 1) {//只在一天
            // Clips to the first rule whose clockWeek contains the weekday. Shift 09–18 with
            // request 08–12 starts at 9 and gives 3; request 14–20 ends at 18 and gives 4. With no
            // matching rule, hours keeps its previous value.
            String day = DateUtils.getWeek(startTime.substring(0, 10));
            for (int i = 0; i < timeList.size(); i++) {
                if (timeList.get(i).getClockWeek().contains(day)) {
                    //考勤规则上下班时间
                    ShiftTimeListBean bean = (ShiftTimeListBean) timeList.get(i).getShift().getShiftTimeList().get(0);
                    String startWork = bean.getWorkTime();
                    String endWork = bean.getKnockOffTime();
                    int startWorkTime = Integer.parseInt(trimHour(startWork.substring(0, 2)));//考勤规则上班时间
                    int startRequestTime = Integer.parseInt(trimHour(startTime.substring(11, 13)));//开始请假时间
                    if (startRequestTime < startWorkTime) {//请假时间小于考勤规则开始上班时间
                        startRequestTime = startWorkTime;//取考勤规则上班时间
                    }
                    int endWorkTime = Integer.parseInt(trimHour(endWork.substring(0, 2)));//考勤规则下班时间
                    int endRequestTime = Integer.parseInt(trimHour(endTime.substring(11, 13)));//结束请假时间
                    if (endRequestTime > endWorkTime) {// 结束请假时间大于考勤规则下班时间
                        endRequestTime = endWorkTime;//将规则下班时间作为请假结束时间
                    }
                    hours = (endRequestTime - startRequestTime);
                    break;
                }
            }
            leaveTimeView.getText().toString();
            leaveTimeView.setText("调休时长 " + hours + "小时");
        } else {
            //两个日期之间有几天
            if (dateList == null) {
                dateList = new ArrayList<>();//存每一天开始时间
            }
            // Rebuilt on every call, so entries from an earlier range do not carry over.
            dateList.clear();
            List<String> daysRegion = null;
            try {
                daysRegion = TimeUtils.findDates(startTime, endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String startDate = startTime.substring(0, 10);
            String endDate = endTime.substring(0, 10);
            // Only weekdays found in clockWeeks are kept: the start date gets the chosen start
            // time, the end date the chosen end time, and days in between a midnight marker.
            for (int i = 0; i < daysRegion.size(); i++) {
                String weekday = DateUtils.getWeek(daysRegion.get(i)); //根据年月日获取星期;
                if (clockWeeks.contains(weekday)) {
                    Log.d("frq00", daysRegion.get(i) + " 00:00:00");
                    if (daysRegion.get(i).equals(startDate)) {
                        dateList.add(startTime);//开始那天用选择的开始时间
                        Log.d("frqIIIIIII", "1");
                    } else if (daysRegion.get(i).equals(endDate)) {
                        dateList.add(endTime);//结束那天用选择的结束时间
                        Log.d("frqIIIIIII", "2");
                    } else {
                        dateList.add(daysRegion.get(i) + " 00:00:00");
                        Log.d("frqIIIIIII", "3");
                    }
                }
            }
            hours = 0;
            //根据每天数的开始和结束时间计算
            for (int i = 0; i < dateList.size(); i++) {//你选的天数
                String day = DateUtils.getWeek(dateList.get(i).substring(0, 10));
                for (int j = 0; j < timeList.size(); j++) {//循环考勤规则
                    if (timeList.get(j).getClockWeek().contains(day)) {//选择的一天在考勤规则的那几天内
                        //考勤规则上下班时间
                        ShiftTimeListBean bean = (ShiftTimeListBean) timeList.get(j).getShift().getShiftTimeList().get(0);
                        String startWork = bean.getWorkTime();
                        String endWork = bean.getKnockOffTime();
                        int startWorkTime = Integer.parseInt(trimHour(startWork.substring(0, 2)));//考勤规则上班时间
                        int endWorkTime = Integer.parseInt(trimHour(endWork.substring(0, 2)));//考勤规则下班时间
                        // The first entry is treated as the start day even when the start date was
                        // not a working day; then it is a midnight marker whose hour 0 falls
                        // before shift start and counts a full shift.
                        if (i == 0) {//开始请假那天，结束时间为考勤规则下班时间
                            int startRequestTime = Integer.parseInt(trimHour(dateList.get(i).substring(11, 13)));
                            if (startRequestTime < startWorkTime) {
                                hours += (endWorkTime - startWorkTime);
                                Log.d("frqIIIIIII", "1-1");
                            } else if (startRequestTime > endWorkTime) {
                                Log.d("frqIIIIIII", "1-2");
                            } else {
                                hours += (endWorkTime - startRequestTime);
                                Log.d("frqIIIIIII", "1-3");
                            }
                        } else {
                            if (dateList.get(i).contains("00:00:00")) {
                                hours += (endWorkTime - startWorkTime);
                                Log.d("frqIIIIIII", "22");
                            } else {
                                int endRequestTime = Integer.parseInt(trimHour(dateList.get(i).substring(11, 13)));
                                if (endRequestTime > endWorkTime) {
                                    hours += (endWorkTime - startWorkTime);
                                    Log.d("frqIIIIIII", "3-1");
                                } else if (endRequestTime < startWorkTime) {
                                    Log.d("frqIIIIIII", "3-2");
                                } else {
                                    hours += (endRequestTime - startWorkTime);
                                    Log.d("frqIIIIIII", "3-3");
                                }
                            }

                        }
                        break;
                    }
                }


            }
            leaveTimeView.getText().toString();
            leaveTimeView.setText("调休时长 " + hours + "小时");
        }
    }


    /**
     * Builds one File per stored path in list order, for the multipart upload; files are not
     * checked for existence here.
     */
    private ArrayList<File> toFiles(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> imgs) {
        ArrayList<File> fileArrayList = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            String path = imgs.get(i).getImgPath();
            File file = new File(path);
            fileArrayList.add(file);
        }
        return fileArrayList;

    }

    private void openBigImage(List<String> paths, int position) {
        // The full path list travels through the application object's tags instead of the Intent;
        // the existing tags are cleared first so no earlier list leaks into this preview.
        MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
        List<String> tags = myApplication.getTags();
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.clear();
        tags.addAll(paths);
        myApplication.setTags(tags);
        Intent intent = new Intent(getActivity(), BigImgListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("delete", true);
        // Started for a result with NetConfig.imagePreviewRequestCode and delete enabled, so a
        // deletion in the viewer comes back to the preview branch of onActivityResult.
        ActivityNavigator.startActivityForResultSlideIn(getActivity(), intent, NetConfig.imagePreviewRequestCode);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only these four views open the popup, and only when NetConfig.isDebug is false;
        // returning false leaves the long press unconsumed.
        switch (v.getId()) {
            case R.id.cl_group:
            case R.id.sv_long:
            case R.id.tv_title:
            case R.id.v_bg:
                if (!NetConfig.isDebug) {
                    showLeavePopup();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Builds the long-press popup: scroll coordination, admin-only rows, the enable switch, the
     * approver list that triggers submission, and navigation rows. The dialog is shown before
     * loadWorkers fills the list.
     */
    private void showLeavePopup() {
        Activity activity = getActivity();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A 1 ms vibration as feedback for the long press.
        vibrator.vibrate(1);
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_com_leave_longclick);
        RecyclerView recycler = popupLayout.findViewById(R.id.pop_choose_worker_recycler);
        ScrollView scrollView = popupLayout.findViewById(R.id.sv_bg);
        popupLayout.setContentScrollView(scrollView);
        popupLayout.setRecyclerView(recycler);
        // The draggable popup may take over scrolling only when the approver list is at its top;
        // anywhere below, the list keeps the gesture.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recycler.canScrollVertically(1)) {
                    popupLayout.setScrollable(false);
                }
                //能否继续向上滑动
                if (recycler.canScrollVertically(-1)) {
                    popupLayout.setScrollable(false);
                } else {
                    popupLayout.setScrollable(true);
                }
            }
        });
        TextView tvSet = popupLayout.findViewById(R.id.tv_set);
        tvSet.setText("请假扣款设置");
        TextView tvJilu = popupLayout.findViewById(R.id.tv_jilu);
        TextView tv_tip = popupLayout.findViewById(R.id.tv_tip);
        tv_tip.setText("☺这里是您历史的请假记录哦~");
        // Non-admins lose the settings and deduction rows, the separator and the leave row, and
        // the record row is relabelled as the compensatory-leave record.
        if (!UserPrefs.isAdmin(getActivity())) {
            popupLayout.findViewById(R.id.cl_attendance_settings).setVisibility(View.GONE);
            popupLayout.findViewById(R.id.cl_deduction_settings).setVisibility(View.GONE);
            popupLayout.findViewById(R.id.v_line).setVisibility(View.GONE);
            popupLayout.findViewById(R.id.cl_leave).setVisibility(View.GONE);
            tvJilu.setText("调休记录");
        }
        enableSwitch = popupLayout.findViewById(R.id.s_switch);
        if (enableFlag.equals("1")) {
            enableSwitch.setChecked(true);
        }
        // Turning the switch on sends state "1" at once. Turning it off is undone immediately and
        // a confirm with tag "4" is shown; only confirming sends "2" and unchecks it.
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enableSwitch.isChecked()) {
                    updateLeaveState("1");
                } else {
                    enableSwitch.setChecked(true);
                    showConfirmDialog("确认关闭调休假吗", "4");

                }

            }
        });
        //选择审批人后提交调休申请
        workers = new ArrayList<>();
        workerAdapter = new ItemAdapter(workers, 46);
        workerAdapter.setSubType(11);
        // Picking an approver stores the ids, then requires a chosen range and a non-empty reason.
        // With attachments it uploads first and the upload reply submits; otherwise it clears
        // fileIds and submits now. The popup closes once either path has started.
        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                WorkerInfo_ week = workers.get(position);
                workerUserId = week.getUserId();
                workerEmployeeId = week.getEmployeeId();
                ArrayList<File> images_ = new ArrayList<>();

                // startTime and endTime stay empty until a wheel change or a confirm has built
                // them.
                if (!startTime.isEmpty() && !endTime.isEmpty()) {
                } else {
                    DialogUtils.showToast(getActivity(), "请选择调休时间");
                    return;
                }
                if (reasonInput.getText().toString().isEmpty()) {
                    DialogUtils.showToast(getActivity(), "请输入调休原因");
                    return;
                }

                //有附件先上传附件，否则直接提交
                if (images.size() > 0) {
                    images_ = toFiles(images);
                    uploadFiles("1", images_);

                } else {
                    fileIds = null;
                    submitApprove(workerUserId, workerEmployeeId);
                }
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        recycler.setAdapter(workerAdapter);
        /***************  点击对应按钮跳转 **************/
        //点击考勤设置
        popupLayout.findViewById(R.id.cl_attendance_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OverTimeEmployeeSetActivity.class);
                intent.putExtra("type", "leave");
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        //点击请假扣款设置
        popupLayout.findViewById(R.id.cl_deduction_settings).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ActivityNavigator.startIntentSlideIn(new Intent(getActivity(), LeaveDeductionSettingsActivity.class), getActivity());
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        //调休记录
        popupLayout.findViewById(R.id.cl_leave_record).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!UserPrefs.isAdmin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LeaveRecordActivity.class);
                    intent.putExtra("type", "CompensatoryLeave");
                    intent.putExtra("EmployeeNo", UserPrefs.getEmployeeNo(getActivity()));
                    intent.putExtra("UserId", UserPrefs.getUserId(getActivity()));
                    intent.putExtra("EmployeeName", UserPrefs.getEmployeeName(getActivity()));
                    ActivityNavigator.startIntentSlideIn(intent, getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), OverTimeEmployeeSetActivity.class);
                    intent.putExtra("type", "CompensatoryLeave");
                    ActivityNavigator.startIntentSlideIn(intent, getActivity());
                }
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        // This row starts PunchtheclockActivity with no extras.
        popupLayout.findViewById(R.id.cl_upload_attachments).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(getActivity(), PunchtheclockActivity.class);
                startActivity(intent);
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        // setDialog is called after showing, so the layout can close the dialog it belongs to.
        popupDialog = PopWindowUtils.showDraggableDialog(getActivity(), popupLayout);
        popupLayout.setDialog(popupDialog);
        loadWorkers(1, PAGE_SIZE, workers);
    }

    /**
     * Builds a commit popup with leave types, places, time wheels and a balance check, and rebinds
     * the shared view fields (grid, pager, balance labels, wheels) to it, so handlers and replies
     * update the popup instead of the inline layout.
     */
    private void showLeaveCommitPopup(){
        Log.d("frqClick", "01");
        leaveHours = 0;
        startClock = "09:00";
        endClock = "09:00";
        pageIndex = 0;
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_leave_commit);
        popupDialog = PopWindowUtils.showDraggableDialog(getActivity(), popupLayout);
        popupLayout.setDialog(popupDialog);
        RecyclerView rvList = popupLayout.findViewById(R.id.rv_list);
        typeGrid = popupLayout.findViewById(R.id.gv);
        indexLayout = popupLayout.findViewById(R.id.ll_index);
        imagePager = popupLayout.findViewById(R.id.pop_imglist_vp);
        // More than 9 types are shown as pages with dot indicators; the grid turns INVISIBLE
        // rather than GONE, so it keeps its place in the layout. leaveTypePages exists here
        // because handleLeaveTypes builds it whenever there are more than 9 types.
        if (leaveTypes.size() > 9) {
            typeGrid.setVisibility(View.INVISIBLE);
            imagePager.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.VISIBLE);
            LeavePagerAdapter pagerAdapter = new LeavePagerAdapter(leaveTypePages, getActivity());
            imagePager.setAdapter(pagerAdapter);//设置view的适配器
            imagePager.setCurrentItem(0);
            initDots(leaveTypePages.size());
            imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Records the page so item clicks can find their type, and highlights the matching
                // dot.
                @Override
                public void onPageSelected(int position) {//页面选择
                    //这里实现滑动显示小圆点的效果
                    pageIndex = position;
                    Log.d("frqPOPO", position + "");
                    for (int i = 0; i < dots.size(); i++) {
                        ImageView roundView = dots.get(i);
                        if (i == position) {
                            roundView.setBackgroundResource(R.drawable.bg_select_blue);
                            Log.d("frqPOPO", i + " --11");
                        } else {
                            roundView.setBackgroundResource(R.drawable.bg_grey);
                            Log.d("frqPOPO", i + " --22");
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Clears the selection on every page, then selects the tapped item on the current
            // page, so one type stays selected across pages; picking 调休假 shows its two balance
            // rows.
            pagerAdapter.setListener(new LeavePagerAdapter.OnLeaveTypePageClickListener() {
                @Override
                public void onItemSelected(View view, int position) {
                    typeId = leaveTypePages.get(pageIndex).get(position).getLeaveSettingId();
                    typeName = leaveTypePages.get(pageIndex).get(position).getTypeName(); //请假类型名称
                    //将所有选项置为false
                    for (int i = 0; i < leaveTypePages.size(); i++) {
                        for (int k = 0; k < leaveTypePages.get(i).size(); k++) {
                            leaveTypePages.get(i).get(k).setSelect(false);
                        }
                    }
                    for (int i = 0; i < leaveTypePages.get(pageIndex).size(); i++) {
                        if (i == position) {
                            leaveTypePages.get(pageIndex).get(i).setSelect(true);
                        } else {
                            leaveTypePages.get(pageIndex).get(i).setSelect(false);
                        }
                    }


                    if (leaveTypePages.get(pageIndex).get(position).getTypeName().equals("调休假")) {
                        popupLayout.findViewById(R.id.cl_tiaoxiu).setVisibility(View.VISIBLE);
                        popupLayout.findViewById(R.id.cl_tiaoxiu_h).setVisibility(View.VISIBLE);
                    } else {
                        popupLayout.findViewById(R.id.cl_tiaoxiu).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.cl_tiaoxiu_h).setVisibility(View.GONE);
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
            });
        } else {
            imagePager.setVisibility(View.GONE);
            indexLayout.setVisibility(View.GONE);
        }
        ScrollView scrollView = popupLayout.findViewById(R.id.sv_bg);
        popupLayout.setContentScrollView(scrollView);
        popupLayout.setRecyclerView(rvList);
        popupLayout.setGridView(typeGrid);
        /************** 设置请假类型列表 **************/
        typeGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滑动到底部改变
                if (!typeGrid.canScrollVertically(1)) { // 1 代表向下滑动
                    popupLayout.setScrollable(false);
                    Log.d("frqonScroll", "1");
                }
                //能否继续向上滑动
                if (typeGrid.canScrollVertically(-1)) { // -1 代表向上滑动
                    popupLayout.setScrollable(false);
                    Log.d("frqonScroll", "2");
                } else {
                    if (!scrollLocked) {
                        popupLayout.setScrollable(true);
                    }
                    Log.d("frqonScroll", "3");
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d("frqonScroll", "0---" + scrollState);
                // While locked, a touch scroll posts the locked state and any other state posts
                // scrollable, so the screen behind follows the grid.
                if (scrollLocked) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        postScrollEvent(false);
                    } else {
                        postScrollEvent(true);
                    }
                }

            }
        });

        //剩余多少调休
        remainingView = popupLayout.findViewById(R.id.tv_shengyu_time);
        //加班调休每天时长提示
        overtimeHintView = popupLayout.findViewById(R.id.tv_time_h);
        //所选调休时长
        selectTimeView = popupLayout.findViewById(R.id.tv_select_time);
        // Starts at 0 hours until a wheel change calls getLeaveHours.
        selectTimeView.setText("选择调休时长 " + 0 + "小时");


        /**********************   考勤地点  ***********************/
        places = new ArrayList<>();
        workers = new ArrayList<>();
        placeAdapter = new ItemAdapter(places, 100);
        // Single select: the tapped place is checked and every other place unchecked.
        placeAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {

                String value = (String) view.getTag();
                for (int i = 0; i < places.size(); i++) {
                    if (position == i) {
                        places.get(position).setCheck(true);
                    } else {
                        places.get(i).setCheck(false);
                    }
                }
                placeAdapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(placeAdapter);

        //时间选择器
        MyWheelView mwLeaveMonth = popupLayout.findViewById(R.id.mywheel_leave_month);
        mwLeaveMonth.initWheel();
        mwLeaveMonth.setDrawLine(false);
        MyWheelView mwLeaveDay = popupLayout.findViewById(R.id.mywheel_leave_day);
        mwLeaveDay.initWheel();
        mwLeaveDay.setDrawLine(false);
        MyWheelView mwLeaveTime = popupLayout.findViewById(R.id.mywheel_leave_time);
        mwLeaveTime.initWheel();
        mwLeaveTime.setDrawLine(false);
        MyWheelView mv_end_month = popupLayout.findViewById(R.id.mv_end_month);
        mv_end_month.initWheel();
        mv_end_month.setDrawLine(false);
        MyWheelView mv_end_day = popupLayout.findViewById(R.id.mv_end_day);
        mv_end_day.initWheel();
        mv_end_day.setDrawLine(false);
        MyWheelView mv_end_time = popupLayout.findViewById(R.id.mv_end_time);
        mv_end_time.initWheel();
        mv_end_time.setDrawLine(false);


        currentYear = String.valueOf(DateUtils.getYear());
        /**********************   开始时间选择   ************************/
        //月
        leaveMonthWheel = WheelDialogUtils.initMonthWheelWithUnit(0, popupLayout, R.id.mywheel_leave_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                startMonth = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //天
        leaveDayWheel = WheelDialogUtils.initDayWheelForMonth(0, popupLayout, R.id.mywheel_leave_day, 2022, Integer.parseInt("1"), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                startDay = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //时
        leaveTimeWheel = WheelDialogUtils.initHourWheelColon(9, popupLayout, R.id.mywheel_leave_time, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, final int position) {
                startClock = (String) list.get(position);
                getLeaveHours(selectTimeView);
            }
        });

        /**********************   结束时间选择   ************************/
        //月
        endMonthWheel = WheelDialogUtils.initMonthWheelWithUnit(0, popupLayout, R.id.mv_end_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                endMonth = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //天
        endDayWheel = WheelDialogUtils.initDayWheelForMonth(0, popupLayout, R.id.mv_end_day, 2022, Integer.parseInt("1"), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, int position) {
                endDay = (String) list.get(position);
                //计算时长，更新数据
                getLeaveHours(selectTimeView);
            }
        });
        //时
        endTimeWheel = WheelDialogUtils.initHourWheelColon(9, popupLayout, R.id.mv_end_time, false, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> list, final int position) {
                endClock = (String) list.get(position);
                getLeaveHours(selectTimeView);
            }
        });
        Log.d("frqClick", "02");
        Log.d("frqClick", "03");
        if (leaveTypes == null){
            leaveTypes = new ArrayList<>();
        }
        leaveTypeAdapter = new LeaveTypeAdapter(getActivity(), leaveTypes);
        // Single select over leaveTypes; choosing 调休假 locks scrolling and shows the balance rows,
        // and any other type hides them.
        leaveTypeAdapter.setItemClickListener(new LeaveTypeAdapter.OnLeaveTypeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popupLayout.setScrollable(false);
                typeId = leaveTypes.get(position).getLeaveSettingId();
                typeName = leaveTypes.get(position).getTypeName(); //请假类型名称
                //只选中当前项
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
                if (leaveTypes.get(position).getTypeName().equals("调休假")) {
                    scrollLocked = true;
                    popupLayout.findViewById(R.id.cl_tiaoxiu).setVisibility(View.VISIBLE);
                    popupLayout.findViewById(R.id.cl_tiaoxiu_h).setVisibility(View.VISIBLE);
                } else {
                    scrollLocked = false;
                    popupLayout.findViewById(R.id.cl_tiaoxiu).setVisibility(View.GONE);
                    popupLayout.findViewById(R.id.cl_tiaoxiu_h).setVisibility(View.GONE);
                }
                leaveTypeAdapter.notifyDataSetChanged();
            }
        });
        typeGrid.setAdapter(leaveTypeAdapter);
        // When the first type is 调休假 its rows and lock are applied up front, although no item is
        // marked selected yet.
        if (leaveTypes.size()>0){
            if (leaveTypes.get(0).getTypeName().equals("调休假")) {
                scrollLocked = true;
                popupLayout.findViewById(R.id.cl_tiaoxiu).setVisibility(View.VISIBLE);
                popupLayout.findViewById(R.id.cl_tiaoxiu_h).setVisibility(View.VISIBLE);
            }
        }
        // For 调休假 the balance is checked first: with remaining "8", 9 chosen hours are refused.
        // The range checks follow the inline confirm, then the type title and rule text are shown
        // and hours are computed only when rules are loaded.
        popupLayout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (typeName.equals("调休假")) {
                    if (remainingHours.isEmpty()) {
                        DialogUtils.showToast(getActivity(), "剩余可调休时间不足");
                        return;
                    } else if (leaveHours > Float.valueOf(remainingHours)) {
                        DialogUtils.showToast(getActivity(), "剩余可调休时间不足");
                        return;
                    }
                }


                String start = DateUtils.getYear() + "-" + startMonth + "-" + startDay + startClock + ":00";
                String end = DateUtils.getYear() + "-" + endMonth + "-" + endDay + endClock + ":00";
                if (start.contains("null") || end.contains("null")) {
                    return;
                }
                startTime = start.replace("月", "").replace("日", "");
                endTime = end.replace("月", "").replace("日", "");
                Log.d("frq123", startTime + "===" + endTime);
                float compareResult = TimeUtils.timeCompare(startTime, endTime);
                if (compareResult == 1.0 || compareResult == 2.0) {
                    DialogUtils.showToast(getActivity(), "日期选择错误");
                    return;
                }


                //判断你选择的时间是否在上班时间内，在才能提交申请
                try {
                    int clockWeekCount = 0;
                    List<String> daysRegion = TimeUtils.findDates(startTime, endTime);
                    for (int i = 0; i < daysRegion.size(); i++) {
                        String weekday = DateUtils.getWeek(daysRegion.get(i)); //根据年月日获取星期;
                        if (clockWeeks.contains(weekday)) {
                            clockWeekCount += 1;
                        }
                    }
                    if (clockWeekCount==0){
                        DialogUtils.showToast(getActivity(), "不在上班时间内无法请假");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }



                String inTimeStr = startTime.replace("-", ".");
                String outTimeStr = endTime.replace("-", ".");
                //同一天的话结束时间只显示时分
                if (inTimeStr.substring(0, 10).equals(outTimeStr.substring(0, 10))) {
                    String later = inTimeStr.substring(0, 16);
                    String before = outTimeStr.substring(11, 16);
                    leaveTimeView.setText(later + " - " + before);
                } else {
                    String later = inTimeStr.substring(0, 16);
                    String before = outTimeStr.substring(5, 16);
                    leaveTimeView.setText(later + " - " + before);
                }


                leaveTypeView.setText(typeName + "申请");
                leaveTypeView.setTextColor(getResources().getColor(R.color.black_262626));

                titleBar.setVisibility(View.VISIBLE);
                if (timeList != null) {
                    // The rule text and updateLeaveHours both need timeList, hence the null check.
                    String ruleStr = buildWorkTimeText(timeList);
                    ruleView.setText("考勤规则：" + ruleStr);
                    updateLeaveHours();
                }
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        /**************************   数据加载   **************************/
        //加载用户调休假设置
        loadUserSetting();
        //初始化剩余调休
        loadSelectDuration();
        //获取公司节假日。请假要用到
        loadHolidays();
        //获取考勤组详情
        loadUserGroupDetails();
    }


    //查询剩余可调休时长
    private void loadSelectDuration() {
        // Reply goes to handleDuration, which stores remainingHours.
        String data = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) +
                "&userId=" + UserPrefs.getUserId(getContext()) +
                "&employeeNo=" + UserPrefs.getEmployeeNo(getContext());
        httpClient.startRequest(getActivity(), null, "https://api.attendance.example/attendance" + ApiEndpoints.SELECT_DURATION + data,
                SelectDuration.class, "GET");
    }

    //根据企业查询请假类型列表 如果请假类型为空跳转请假设置
    private void loadLeaveTypes() {
        // Runs after handleManagement finds attendance rules, or on a sticky refresh with tag "4";
        // the reply goes to handleLeaveTypes.
        String data = "?enterpriseId=" + UserPrefs.getEnterpriseId(getContext()) +
                "&userId=" + UserPrefs.getUserId(getContext()) +
                "&employeeNo=" + UserPrefs.getEmployeeNo(getContext());
        httpClient.startRequest(getContext(), null, "https://api.attendance.example/attendance" + ApiEndpoints.LEAVE_BY_ENTERPRISE + data,
                LeaveByEnterprise.class, "GET");
    }

    //提交审批
    private void submitApprove(String userId, String employNumber) {
        // Sends the request as JSON with the approver, the chosen type and range, the reason and
        // the user's identity; category is sent as "3" and file ids only when present. It runs
        // after an approver is picked, an upload succeeds, a clashing record is removed, or the
        // workflow query succeeds.
        String reason = reasonInput.getText().toString();
        UserApproveBean mUserApproveBean = new UserApproveBean();
        mUserApproveBean.setApproveUserId(userId);
        mUserApproveBean.setApproveEmployeeNo(employNumber);
        mUserApproveBean.setTitle(typeName);
        mUserApproveBean.setText(reason);
        mUserApproveBean.setStartTime(startTime);
        mUserApproveBean.setEndTime(endTime);
        mUserApproveBean.setUserId(UserPrefs.getUserId(getActivity()));
        mUserApproveBean.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        mUserApproveBean.setEmployeeNo(UserPrefs.getEmployeeNo(getActivity()));
        mUserApproveBean.setCategory("3");
        mUserApproveBean.setTypeId(typeId);
        if (fileIds != null && fileIds.size() > 0) {
            mUserApproveBean.setFileIds(fileIds);
        }

        String approveJson = new Gson().toJson(mUserApproveBean);
        httpClient.requestWithParams(getActivity(), approveJson,
                "https://api.attendance.example/attendance" + ApiEndpoints.SUBMIT_APPROVE,
                SubmitResultBean.class, "POST");
    }

    /**
     * 提交时与已有申请冲突的提示
     */
    private void showSubmitConflictDialog(SubmitResultBean mSubmitResultBean) {
        // Shows a clash with an existing record and offers to carry on. On confirm, overtime
        // clashes delete the overtime record; pending workflows are re-queried; other records are
        // checked against the current time and are deleted, shortened or reported.
        ViewGroup inflate = (ConstraintLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.tool_sure_tips_dialog);

        TextView tv_title = inflate.findViewById(R.id.sure_dialog_content);
        TextView tv_content = (PartColorTextView) inflate.findViewById(R.id.tv_content);
        TextView sure = inflate.findViewById(R.id.sure_dialog_sure);
        TextView cancel = inflate.findViewById(R.id.sure_dialog_cancel);
        SubmitResultBean.ExtraDTO extra = mSubmitResultBean.getExtra();
        SubmitResultBean.DataDTO data = mSubmitResultBean.getData();
        sure.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Extra code 1 removes the clashing overtime record; its deletion reply then
                // resubmits.
                if (extra.getExtraCode().intValue() == 1) {
                    deleteRecord(ApiEndpoints.DELETE_OVER_WORK_RECORD, mSubmitResultBean.getData().getAttendanceRecordId());
                } else {//出差和请假
                    // Workflow state "2" re-queries the workflow, and a successful query
                    // resubmits.
                    if (data.getWorkflowState().equals("2")) {//待审批
                        restartWorkflow(data.getWorkflowId());
                        Log.d("frqTextp", "0");
                    } else {
                        String requestStart = data.getStartTime();
                        String requestEnd = data.getEndTime();
                        Log.d("frqTextp", requestStart + "  " + requestEnd);
                        // For extra code 2 the comparison time is today's midnight rather than
                        // now.
                        String now = DateUtils.getNow();
                        if (extra.getExtraCode().intValue() == 2) {
                            now = DateUtils.getToday() + " 00:00:00";
                        }
                        int endCompare = DateUtils.compareDate(now, requestEnd);
                        int startCompare = DateUtils.compareDate(now, requestStart);
                        String tip;
                        if (extra.getExtraCode().intValue() == 2) {
                            tip = "出差";
                        } else if (extra.getExtraCode().intValue() == 3) {
                            tip = "请假";
                        } else if (extra.getExtraCode().intValue() == 4) {
                            tip = "调休";
                        } else {
                            tip = "";
                        }
                        // A compareDate result of 1 between now and the record's end reports the
                        // clash; a result of 3 against its start deletes the whole record.
                        if (endCompare == 1) {//结束时间
                            DialogUtils.showToast(getActivity(), "申请时间与已提交的" + tip + "时间有冲突，请选择其他时间");
                        } else if (startCompare == 3) {
                            deleteRecord(ApiEndpoints.DELETE_LEAVE_RECORD, mSubmitResultBean.getData().getLeaveRecordId());
                            Log.d("frqTextp", "1");
                        } else {
                            // Otherwise, when now compared with this request's startTime gives 3,
                            // the record is deleted or cut short with deleteRecordWithEnd (for
                            // code 2 at today's midnight, else at today's date); any other result
                            // reports the clash.
                            if (DateUtils.compareDate(now, startTime) == 3) {
                                if (extra.getExtraCode().intValue() == 2) {
                                    if (startCompare == 2) {
                                        deleteRecord(ApiEndpoints.DELETE_LEAVE_RECORD, mSubmitResultBean.getData().getLeaveRecordId());
                                    } else {
                                        deleteRecordWithEnd(ApiEndpoints.DELETE_LEAVE_RECORD, mSubmitResultBean.getData().getLeaveRecordId(), DateUtils.getToday() + " 00:00:00");
                                    }
                                } else {
                                    String today = DateUtils.formatDay(DateUtils.getNow());//今天
                                    deleteRecordWithEnd(ApiEndpoints.DELETE_LEAVE_RECORD, mSubmitResultBean.getData().getLeaveRecordId(), today);
                                }
                            } else {
                                DialogUtils.showToast(getActivity(), "申请时间与已提交的" + tip + "时间有冲突，请选择其他时间");
                            }
                            Log.d("frqTextp", "2");
                        }
                    }
                }
                // Closes after any branch; the requests started above finish through onResult2.
                submitDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitDialog.dismiss();
            }
        });
        /*     组合title     */
        String continueTitle = AccountDict.workflowActionName(extra, data);
        int extraCode = extra.getExtraCode();
        String state = "";
        String title;
        String text;
        if (extraCode == 1) {//加班
            String type = AccountDict.attendanceTypeName(data.getType());
            title = "" + type;
            tv_title.setText("继续申请调休，会" + continueTitle + type + "，\n是否继续？");
            text = data.getCreateTime().substring(0, 16).replace("-", ".") + "\n" + data.getPlaceName();
            sure.setText("申请调休");
        } else if (extra.getExtraCode().intValue() == 2) {//出差
            String startTimes = data.getStartTime().replace("-", ".");
            String endTimes = data.getEndTime().replace("-", ".");
            String start = startTimes.substring(0, 10);
            String end = endTimes.substring(0, 10);
            title = data.getProvince() + data.getCity() + "出差申请";
            tv_title.setText("继续申请调休，会" + continueTitle + "出差申请，\n是否继续？");
            text = startTimes.substring(0, 10) + " - " + endTimes.substring(5, 10) + "\n" +
                    TimeUtils.daysBetween(start.replace(".", ""), end.replace(".", "")) + "天";
            sure.setText("申请调休");

        } else {//请假
            String startTimes = data.getStartTime().replace("-", ".");
            String endTimes = data.getEndTime().replace("-", ".");
            String start = startTimes.substring(0, 10);
            String end = endTimes.substring(0, 10);
            title = data.getTitle() + "申请";
            tv_title.setText("继续申请调休，会" + continueTitle + "请假申请，\n是否继续？");
            float day = TimeUtils.totalHour(data.getStartTime(), data.getEndTime());
            if (start.equals(end)) {
                text = startTimes.substring(0, 16) + " - " + endTimes.substring(11, 16) + "\n" + day + "小时";
            } else {
                text = startTimes.substring(0, 16) + " - " + endTimes.substring(5, 16) + "\n" + day + "小时";
            }
            sure.setText("申请调休");
        }
        //设置状态
        String workflowState = data.getWorkflowState();
        // Maps workflow states to labels; only an empty state yields 未提交, and unlisted states such
        // as "11" leave the label empty.
        if (workflowState.equals("9")) {
            state = " 已撤销\n";
        } else if (workflowState.equals("2")) {
            state = " 待审批\n";
        } else if (workflowState.equals("7")) {
            state = " 驳回\n";
        } else if (workflowState.equals("4")) {
            state = " 审批同意\n";
        } else if (!workflowState.equals("11") && workflowState.equals("")) {
            state = " 未提交\n";
        }
        tv_content.setText(TextViewUtils.buildColoredSpan(title + " - ", state, text, getResources().getColor(R.color.text_gray_bbb)));
        Map<String, Integer> sMap = new HashMap<>();
        sMap.put("已撤销", getResources().getColor(R.color.text_gray_999));
        sMap.put("待审批", getResources().getColor(R.color.text_gray_bbb));
        sMap.put("驳回", getResources().getColor(R.color.text_red_E74B47));
        sMap.put("审批同意", getResources().getColor(R.color.black_262626));
        // Shown last, so submitDialog is set before either button can be clicked.
        submitDialog = PopWindowUtils.showCenterDialog(getActivity(), inflate);
    }


    private void updateLeaveState(String states) {
        // Sent as form data; the ResultBean reply reaches handleResult, which reloads the setting
        // so enableFlag matches the server.
        Map params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        params.put("states", states);
        httpClient.startRequest(getContext(), params, "https://api.attendance.example/attendance" + ApiEndpoints.UPDATE_LEAVE_STATE,
                ResultBean.class, "POST_form_data");
    }

    /**
     * Posts "refreshScroll" with type "0" when scrolling is allowed and "1" when it is locked.
     */
    private void postScrollEvent(boolean su) {
        EventBusScrollBean mEventBusScrollBean = new EventBusScrollBean();
        mEventBusScrollBean.setKey("refreshScroll");
        if (su) {
            mEventBusScrollBean.setType("0");
        } else {
            mEventBusScrollBean.setType("1");
        }
        EventBus.getDefault().post(mEventBusScrollBean);
    }

    /**
     * 提示框
     */
    private void showConfirmDialog(String string, String tag) {
        // Tag picks the action on confirm: "1" opens deduction settings, "2" the attendance rule
        // list in query mode, "3" creates an enabled setting, "4" disables the setting and
        // unchecks the switch, and anything else enables it. Cancel only dismisses.
        if (confirmDialog != null && confirmDialog.isShowing()) return;
        confirmDialog = PopWindowUtils.showSureDialogWithOptionalKnow(getContext(), false, string
                , "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissDialog(confirmDialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tag.equals("1")) {
                            ActivityNavigator.startIntentSlideIn(new Intent(getActivity(), LeaveDeductionSettingsActivity.class), getActivity());
                        } else if (tag.equals("2")) {
                            Intent intent = new Intent(getActivity(), AttendanceManagementListActivity.class);
                            intent.putExtra("query", true);
                            ActivityNavigator.startIntentSlideIn(intent, getActivity());
                        } else if (tag.equals("3")) {
                            saveLeaveSetting("3");
                        } else if (tag.equals("4")) {
                            updateLeaveState("2");
                            if (enableSwitch != null) {
                                enableSwitch.setChecked(false);
                            }
                        } else {
                            updateLeaveState("1");
                        }
                        PopWindowUtils.dismissDialog(confirmDialog);
                    }
                });
    }

    /**
     * 提示知道了
     */
    private void showKnownDialog(String string) {
        // A second call while the notice is showing is ignored.
        if (knownDialog != null && knownDialog.isShowing()) return;
        knownDialog = PopWindowUtils.showSureDialogWithSureText(getActivity(), string, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(knownDialog);
            }
        });
    }


    /**
     * 首次进入的调休提示
     */
    private void showFirstTips(String key) {
        // Either exit loads the leave setting, but only the button stores the "seen" flag under
        // key, so cancelling shows the tip again on the next visit.
        View tipView = LayoutInflater.from(getActivity()).inflate(R.layout.first_tips_dialog, null);
        TextView tv = tipView.findViewById(R.id.tv_no_data_title);
        TextView tv_tip = tipView.findViewById(R.id.tv_no_data);
        LinearLayout ll_tip = tipView.findViewById(R.id.ll_no_data);
        ll_tip.setVisibility(View.GONE);
        tv_tip.setGravity(Gravity.CENTER);
        tv.setText("《调休》");
        tv_tip.setText("调休工资自动核算\n自动计入工资表");
        final AlertDialog dialog = PopWindowUtils.showCenterDialogFixed(getActivity(), tipView);
        tipView.findViewById(R.id.pop_iv_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                loadLeaveSetting();
                Log.d("FRQ888", "1-2");
                UserPrefs.putBoolean(getActivity(), key, true);
                PopWindowUtils.dismissDialog(dialog);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadLeaveSetting();
                Log.d("FRQ888", "1-3");
            }
        });
    }

    /**
     * 设置调休假的警告
     */
    private void showWarnDialog(String string) {
        // Both the button and cancelling reload the setting; unlike the other dialogs this one has
        // no guard against stacking.
        warnDialog = PopWindowUtils.showSureDialogWithSureText(getActivity(), string, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLeaveSetting();
                PopWindowUtils.dismissDialog(warnDialog);
            }
        });
        warnDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadLeaveSetting();
            }
        });
    }


    /**
     * 按审批流程查询，成功后重新提交调休申请
     */
    private void restartWorkflow(String workFlowId) {
        // Queries the workflow through OkHttp, whose callbacks run off the main thread, so both
        // results switch to the UI thread; code 0 with state 200 resubmits and anything else shows
        // the server message.
        String data = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) +
                "&userId=" + UserPrefs.getUserId(getActivity()) +
                "&employeeNo=" + UserPrefs.getEmployeeNo(getActivity()) +
                "&workFlowId=" + workFlowId;
        HttpUtils.getWithToken(getActivity(), null, "https://api.attendance.example/attendance" + ApiEndpoints.WORKFLOW_BY_ID + data,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        Result_ result = (Result_) new HttpUtils<Result_>().parseResponse(response, Result_.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getCode() == 0 && result.getState() == 200) {
                                    submitApprove(workerUserId, workerEmployeeId);
                                } else {
                                    DialogUtils.showToast(getActivity(), result.getMsg());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 上传附件
     */
    private void uploadFiles(String type, List<File> images) {
        // Sends the files as multipart field "files" with the given type; the ClockFileBean reply
        // stores the returned ids and submits.
        Map params = new HashMap<>();
        params.put("type", type);
        httpClient.uploadFiles(getActivity(), params, "https://api.attendance.example/attendance" + ApiEndpoints.UPLOAD_FILES, "files",
                images, ClockFileBean.class, "POST");

    }


    /**
     * Builds one line per rule, "每" + weekdays + " start-end " per shift, joined by newlines with
     * none after the last. Weekdays are read one character at a time, skipping commas, so "1,2,3"
     * yields three days and goes to the range formatter; clockWeek must hold only single digits
     * and commas.
     */
    private String buildWorkTimeText(List<UserGroupDetails.DataBean.TimeListBean> mGroupDetailsBeans) {
        if (mGroupDetailsBeans == null || mGroupDetailsBeans.size() <= 0) return "";
        String ruleText = "";
        for (int i = 0; i < mGroupDetailsBeans.size(); i++) {
            List<Integer> weekdays = new ArrayList<>();//组合一次含有几个星期
            String clockWeek = mGroupDetailsBeans.get(i).getClockWeek();//查看原字符串里面有几个数字
            for (int j = 0; j < clockWeek.length(); j++) {
                String week = String.valueOf(clockWeek.charAt(j));
                if (!week.equals(",")) {
                    weekdays.add(Integer.valueOf(week));
                }
            }
            String weekText;
            if (weekdays.size() >= 3) {
                weekText = WeekUtil.formatWeekdayRanges(mGroupDetailsBeans.get(i).getClockWeek());//星期截取
            } else {
                weekText = WeekUtil.formatWeekdays(mGroupDetailsBeans.get(i).getClockWeek());//星期
            }

            final List shiftTimeList = mGroupDetailsBeans.get(i).getShift().getShiftTimeList();
            String shiftTimes = " ";
            for (int w = 0; w < shiftTimeList.size(); w++) {
                shiftTimes += ((ShiftTimeListBean) shiftTimeList.get(w)).getWorkTime() + "-"
                        + ((ShiftTimeListBean) shiftTimeList.get(w)).getKnockOffTime() + " ";
            }
            if (mGroupDetailsBeans.size() == 1) {
                ruleText += ("每" + weekText + shiftTimes);
            } else {
                if (i == mGroupDetailsBeans.size() - 1) {
                    ruleText += ("每" + weekText + shiftTimes);
                } else {
                    ruleText += "每" + weekText + shiftTimes + "\n";
                }
            }
        }
        return ruleText;
    }




    private void handlePlaceResult(AttendancePlaceBean object) {
        AttendancePlaceBean data = object;
        // Code 0 replaces the place list and refreshes it; other codes show the server message.
        if (data.getCode().intValue() == 0) {
            AttendancePlaceBean.DataDTO dataDTO = data.getData();
            if (places != null) {
                places.clear();
                places.addAll(dataDTO.getRecords());
                placeAdapter.notifyDataSetChanged();
            }
        } else {
            DialogUtils.showToast(getActivity(), "" + data.getMsg());
        }
        Log.d("frqPlace", "" + new Gson().toJson(data));
    }

    private void handleUserSetting(Object object) {
        GetUserSetting setting = (GetUserSetting) object;
        // Shows the daily hours used for overtime-to-leave conversion; skipped when the hint view
        // is not yet bound.
        if (setting != null && setting.getCode() != null && setting.getCode().intValue() == 0) {
            GetUserSetting.DataDTO data = setting.getData();
            if (overtimeHintView != null) {
                overtimeHintView.setText("注：加班调休按" + data.getHours() + "h/天");
            }
        }
    }

    private void handleManagement(Object object) {
        AttendanceManagementBean bean = (AttendanceManagementBean) object;
        // No rules leads an admin to a setup prompt (tag "2") and others to a notice, and clears
        // AppState.hasAttendanceRule; any rules start the leave-type load.
        if (bean != null && bean.getMsg() != null && bean.getCode() == 0) {
            Log.d("FRQ888", "1");
            if (bean.getData().getRecords().size() == 0) {
                if (UserPrefs.isAdmin(getActivity())) {
                    showConfirmDialog("请先设置考勤规则", "2");
                } else {
                    showKnownDialog("请联系管理员设置考勤规则");
                }
                AppState.hasAttendanceRule = false;
            } else {
                loadLeaveTypes();
            }
        } else {
            Log.d("FRQ888", "0");
        }
    }

    private void handleTransfer(Object object) {
        TransferBean bean = (TransferBean) object;
        if (bean != null && bean.getMsg() != null) {
            Log.d("FRQ888", "1-");
            // A code-0 reply without settings prompts for setup; one with settings stores the id
            // and enable flag that the toggle and switch read.
            if (bean.getCode().intValue() == 0) {
                TransferBean.DataDTO.SettingsDTO settings = bean.getData().getSettings();
                if (settings != null) {
                    hasLeaveSetting = true;
                    leaveSettingId = settings.getLeaveSettingId();
                    enableFlag = settings.getEnable();
                } else if (UserPrefs.isAdmin(getActivity())) {
                    showConfirmDialog("请先设置调休假", "3");
                } else {
                    showKnownDialog("请联系管理员设置调休假");
                }
            } else {
                DialogUtils.showToast(getActivity(), "" + bean.getMsg());
            }
        } else {
            Log.d("FRQ888", "0");
        }
    }

    private void handleLeaveTypes(Object object) {
        LeaveByEnterprise enterprise = (LeaveByEnterprise) object;
        // Replaces the type list, splits it into pages above 9, picks 调休假 as the default type when
        // present, and rebuilds the inline picker. An empty list prompts an admin (tag "1") or
        // shows a notice.
        if (enterprise != null && enterprise.getCode() != null && enterprise.getCode().intValue() == 0) {
            if (leaveTypes == null) {
                leaveTypes = new ArrayList<>();
            }
            leaveTypes.clear();
            leaveTypes.addAll(enterprise.getData());
            //超过9个分两页显示
            if (leaveTypes.size() > 9) {
                leaveTypePages = new ArrayList<>();
                leaveTypePages.add(leaveTypes.subList(0, 9));
                leaveTypePages.add(leaveTypes.subList(9, leaveTypes.size()));
            }
            if (leaveTypes.size() != 0) {
                for (int i = 0; i < leaveTypes.size(); i++) {
                    if (leaveTypes.get(i).getTypeName().equals("调休假")) {
                        typeId = leaveTypes.get(i).getLeaveSettingId();
                        typeName = leaveTypes.get(i).getTypeName();
                        hasLeaveSetting = true;
                        break;
                    }
                }
                // Rebuilding the picker issues the setting, holiday and group-details loads again.
                initLeaveViews();
                return;
            }
            if (UserPrefs.isAdmin(getActivity())) {
                showConfirmDialog("请先设置请假类型", "1");
            } else {
                showKnownDialog("请联系管理员设置请假类型");
            }
        }
    }

    private void handleDuration(Object object) {
        SelectDuration duration = (SelectDuration) object;
        if (duration != null && duration.getCode() != null && duration.getCode().intValue() == 0) {
            // Stores the balance string used by the 调休假 check and shows it when the label is
            // bound.
            remainingHours = duration.getData().getResidue();
            if (remainingView != null) {
                remainingView.setText("剩余可调休时间" + remainingHours + "小时");
            }
        } else if (duration != null && duration.getMsg() != null) {
            DialogUtils.showToast(getActivity(), "" + duration.getMsg());
        }
    }

    private void handleGroupDetails(Object object) {
        groupDetails = (UserGroupDetails) object;
        // Ignored unless the message is non-null and code is 0; a null data block leaves the
        // earlier rules in place.
        if (groupDetails != null && groupDetails.getMsg() != null && groupDetails.getCode() == 0) {
            if (groupDetails.getData() == null) {
                return;
            }
            timeList = groupDetails.getData().getTimeList();
            timeList.get(0).getShift().getShiftTimeList();
            // Reset before concatenating, so repeated replies do not keep adding weekdays.
            clockWeeks = "";
            for (int i = 0; i < timeList.size(); i++) {
                clockWeeks = clockWeeks + timeList.get(i).getClockWeek();
            }
        }
    }

    /**
     * Needs a chosen range, otherwise it only reloads group details. One day: an entry for that
     * date sets mode 1 if isWorkDay is "1", else 2. Several days: walks the list in order, adding
     * the start, working days after the start as midnight markers and a working end day, and stops
     * at the end date.
     */
    private void handleHolidays(Object object) {
        HolidayBean bean = (HolidayBean) object;
        if (bean.getCode() == 0) {
            List<HolidayBean.DataBean> data = bean.getData();
            if (data == null || startTime.isEmpty() || endTime.isEmpty()) {
                loadUserGroupDetails();
                return;
            }
            dateList = new ArrayList<>();
            String startDate = startTime.substring(0, 10);
            String endDate = endTime.substring(0, 10);
            if (startDate.equals(endDate)) {
                for (int i = 0; i < data.size(); i++) {
                    HolidayBean.DataBean holiday = data.get(i);
                    if (holiday.getHolidayDay().equals(startDate)) {
                        if (holiday.getIsWorkDay().equals("1")) {
                            leaveMode = 1;
                            break;
                        }
                        leaveMode = 2;
                        break;
                    }
                }
            } else {
                int started = 0;
                for (int i = 0; i < data.size(); i++) {
                    HolidayBean.DataBean holiday = data.get(i);
                    if (holiday.getHolidayDay().equals(endDate)) {
                        if (holiday.getIsWorkDay().equals("1")) {
                            dateList.add(endTime);
                        }
                        break;
                    }
                    // Relies on the holiday list being in date order, since entries are collected
                    // only after the start date has been seen.
                    if (started != 0 && holiday.getIsWorkDay().equals("1")) {
                        dateList.add(holiday.getHolidayDay() + " 00:00:00");
                    }
                    if (holiday.getHolidayDay().equals(startDate)) {
                        if (holiday.getIsWorkDay().equals("1")) {
                            dateList.add(startTime);
                            leaveMode = 3;
                        } else {
                            leaveMode = 3;
                        }
                        started = 1;
                    }
                }
            }
            // Every branch ends by reloading group details, so each holiday reply causes a second
            // group-details request besides the one initLeaveViews sends.
            loadUserGroupDetails();
        } else {
            loadUserGroupDetails();
        }
    }

    private void handleSubmitResult(Object object) {
        SubmitResultBean bean = (SubmitResultBean) object;
        if (bean != null && bean.getCode() != null && bean.getCode().intValue() == 0) {
            // A code-0 reply with an extra code means a clash; without one the submission went
            // through and the message screen is told to refresh.
            if (bean.getExtra().getExtraCode() != null) {
                showSubmitConflictDialog(bean);
            } else {
                EventBusRefreshBean refreshBean = new EventBusRefreshBean();
                refreshBean.setKey("refreshMessageFragment");
                EventBus.getDefault().post(refreshBean);
            }
        } else if (bean != null && bean.getMsg() != null) {
            DialogUtils.showToast(getActivity(), bean.getMsg());
        }
    }

    private void handleResult(Object object) {
        ResultBean bean = (ResultBean) object;
        // Saves and state changes both end here; success reloads the setting so hasLeaveSetting
        // and enableFlag update.
        if (bean != null && bean.getMsg() != null && bean.getCode().intValue() == 0) {
            Log.d("FRQ888", "1-4");
            loadLeaveSetting();
        } else {
            Log.d("FRQ888", "0");
        }
    }

    /**
     * Adds one dot per page with the first highlighted; sizes and margins are in pixels because
     * LayoutParams takes raw pixel values.
     */
    private void initDots(int count) {
        dots.clear();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getActivity());
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.bg_select_blue);
            } else {
                dot.setBackgroundResource(R.drawable.bg_grey);
            }
            dotParams = new LinearLayout.LayoutParams(10, 10);
            dotParams.setMargins(15, 0, 15, 0);
            indexLayout.addView(dot, dotParams);
            dots.add(dot);
        }
    }

    //去掉小时前面的0
    private String trimHour(String hour) {
        // Removes a leading zero before parsing: "00" gives "0", "09" gives "9", "10" stays "10".
        // Every caller passes a two-character slice, so the empty-string branch is not reached
        // from this class.
        if (hour.equals("00")) {
            return "0";
        }
        if (hour != null && hour.length() > 1) {
            if (hour.substring(0, 1).equals("0")) {
                hour = hour.replace("0", "");
            }
        } else {
            hour = "";
        }
        return hour;
    }

    private void deleteRecord(String path, String id) {
        Log.d("frqPlace1", "https://api.attendance.example/attendance" + ApiEndpoints.USER_GROUP_DETAILS + path);
        // Asks the server to remove the clashing record by appending its id to the path; the
        // DeleteAttendancePlace reply resubmits on success.
        httpClient.startRequest(getActivity(), null, "https://api.attendance.example/attendance" + path + id,
                DeleteAttendancePlace.class, "GET");
    }

    private void deleteRecordWithEnd(String path, String id, String newEndTime) {
        Log.d("frqPlace1", "https://api.attendance.example/attendance" + ApiEndpoints.USER_GROUP_DETAILS + path);
        // Same as deleteRecord but passes newEndTime, so the record is shortened instead of
        // removed.
        httpClient.startRequest(getActivity(), null, "https://api.attendance.example/attendance" + path + id + "?newEndTime=" + newEndTime,
                DeleteAttendancePlace.class, "GET");
    }

    /**
     * 保存调休假设置
     */
    private void saveLeaveSetting(String enable) {
        // Saves the 调休假 setting with fixed defaults. "3" creates a new enabled setting with no id;
        // any other value updates the stored setting to that enable state.
        LeaveSettingByEnterprise.DataDTO.SettingsDTO leaveSetting = new LeaveSettingByEnterprise.DataDTO.SettingsDTO();
        leaveSetting.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        leaveSetting.setTypeName("调休假");
        leaveSetting.setDuration("0");
        leaveSetting.setExceedCharging("1");
        leaveSetting.setEnableDel("1");
        leaveSetting.setCategory("1");
        if (enable.equals("3")) {
            leaveSetting.setEnable("1");
        } else {
            leaveSetting.setEnable(enable);
            leaveSetting.setLeaveSettingId(leaveSettingId);
        }
        String param = new Gson().toJson(leaveSetting);
        httpClient.requestWithParams(getContext(), param, "https://api.attendance.example/attendance" + ApiEndpoints.SAVE_LEAVE_SETTING,
                ResultBean.class, "POST");
    }

    /**
     * 显示附件缩略图，最多显示5张
     */
    private void showAttachments(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> list) {
        // Shows the attachment count and at most five thumbnails, with the "more" view when there
        // are over five; a new adapter is built on each call, and the count is hidden when the
        // list is empty.
        TextView countView = rootView.findViewById(R.id.tv_upload_num);
        countView.setVisibility(View.VISIBLE);
        countView.setText("" + list.size());
        attachmentList.setVisibility(View.VISIBLE);
        ArrayList<String> paths = new ArrayList<>();
        if (list.size() > 5) {
            moreView.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                paths.add(list.get(i).getImgPath());
            }
        } else {
            moreView.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                paths.add(list.get(i).getImgPath());
            }
        }
        RecyclerView recycler = rootView.findViewById(R.id.rv_over_fujian);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(getActivity(), paths, 0);
        adapter.setListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openBigImage(paths, position);
            }

            @Override
            public void onItemTouch(View view, boolean checked) {
            }
        });
        adapter.setMode(1);
        recycler.setAdapter(adapter);
        if (list.size() <= 0) {
            countView.setVisibility(View.GONE);
        }
    }

    /**
     * 选择调休时长
     *
     * @param timeView 时间选择器显示用时间
     */
    private void getLeaveHours(TextView timeView) {
        // Recomputes leaveHours as the wheels move and writes the timestamps into startTime and
        // endTime, so those fields follow the wheels even before a confirm. It returns once an end
        // month is missing, any part is null, or rules are not loaded.
        if (endMonth == null || endMonth.isEmpty()) {
            return;
        }
        String start = DateUtils.getYear() + "-" + startMonth + "-" + startDay + startClock + ":00";
        String end = DateUtils.getYear() + "-" + endMonth + "-" + endDay + endClock + ":00";
        if (start.contains("null") || end.contains("null")) {
            return;
        }
        String startStr = start.replace("月", "").replace("日", "");
        String endStr = end.replace("月", "").replace("日", "");
        Log.d("frq123", startStr + "===" + endStr);
        startTime = startStr;
        endTime = endStr;
        if (timeList == null) return;
        // One day: clipped to the matching rule's shift, as in updateLeaveHours; shift 09–18 with
        // request 08–20 gives 9.
        if (getDaysBetween() == 0.0) {
            String day = DateUtils.getWeek(startTime.substring(0, 10));
            for (int i = 0; i < timeList.size(); i++) {//循环考勤规则
                if (timeList.get(i).getClockWeek().contains(day)) {
                    //考勤规则上下班时间
                    ShiftTimeListBean bean = (ShiftTimeListBean) timeList.get(i).getShift().getShiftTimeList().get(0);
                    String startWork = bean.getWorkTime();
                    String endWork = bean.getKnockOffTime();
                    int startWorkTime = Integer.parseInt(trimHour(startWork.substring(0, 2)));//考勤规则上班时间
                    int startRequestTime = Integer.parseInt(trimHour(startTime.substring(11, 13)));//开始请假时间
                    if (startRequestTime < startWorkTime) {//请假时间小于考勤规则开始上班时间
                        startRequestTime = startWorkTime;//取考勤规则上班时间
                    }
                    int endWorkTime = Integer.parseInt(trimHour(endWork.substring(0, 2)));//考勤规则下班时间
                    int endRequestTime = Integer.parseInt(trimHour(endTime.substring(11, 13)));//结束请假时间
                    if (endRequestTime > endWorkTime) {// 结束请假时间大于考勤规则下班时间
                        endRequestTime = endWorkTime;//将规则下班时间作为请假结束时间
                    }
                    leaveHours = endRequestTime - startRequestTime;
                    break;
                }
            }
            if (timeView != null) {
                timeView.setText("选择调休时长 " + leaveHours + "小时");
            }
            return;
        }
        //两个日期之间有几天
        try {
            if (dateList == null) {
                dateList = new ArrayList<>();//存每一天开始时间
            }
            dateList.clear();
            List<String> daysRegion = TimeUtils.findDates(startTime, endTime);
            String startDate = startTime.substring(0, 10);
            String endDate = endTime.substring(0, 10);
            // Every working day here, the start and end included, becomes a midnight marker, so
            // each one counts a full shift: shift 09–18 over Monday to Wednesday gives 27, and the
            // exact total comes from updateLeaveHours on confirm.
            for (int i = 0; i < daysRegion.size(); i++) {
                String weekday = DateUtils.getWeek(daysRegion.get(i)); //根据年月日获取星期;
                if (clockWeeks.contains(weekday)) {
                    dateList.add(daysRegion.get(i) + " 00:00:00");
                    Log.d("frq00", daysRegion.get(i) + " 00:00:00");
                }
            }


            leaveHours = 0;
            //根据每天数的开始和结束时间计算
            for (int i = 0; i < dateList.size(); i++) {//你选的天数
                String day = DateUtils.getWeek(dateList.get(i).substring(0, 10));
                for (int j = 0; j < timeList.size(); j++) {//循环考勤规则
                    if (timeList.get(j).getClockWeek().contains(day)) {//选择的一天在考勤规则的那几天内
                        //考勤规则上下班时间
                        ShiftTimeListBean bean = (ShiftTimeListBean) timeList.get(j).getShift().getShiftTimeList().get(0);
                        String startWork = bean.getWorkTime();
                        String endWork = bean.getKnockOffTime();
                        int startWorkTime = Integer.parseInt(trimHour(startWork.substring(0, 2)));//考勤规则上班时间
                        int endWorkTime = Integer.parseInt(trimHour(endWork.substring(0, 2)));//考勤规则下班时间
                        if (i == 0) {//开始请假那天，结束时间为考勤规则下班时间
                            int startRequestTime = Integer.parseInt(trimHour(dateList.get(i).substring(11, 13)));
                            if (startRequestTime < startWorkTime) {
                                leaveHours += (endWorkTime - startWorkTime);
                            } else if (startRequestTime > endWorkTime) {
                            } else {
                                leaveHours += (endWorkTime - startRequestTime);
                            }
                        } else {
                            if (dateList.get(i).contains("00:00:00")) {
                                leaveHours += (endWorkTime - startWorkTime);
                            } else {
                                int endRequestTime = Integer.parseInt(trimHour(dateList.get(i).substring(11, 13)));
                                if (endRequestTime > endWorkTime) {
                                    leaveHours += (endWorkTime - startWorkTime);
                                } else if (endRequestTime < startWorkTime) {
                                } else {
                                    leaveHours += (endWorkTime - endRequestTime);
                                }
                            }

                        }
                        break;
                    }
                }


            }
            if (timeView != null) {
                timeView.setText("选择调休时长 " + leaveHours + "小时");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**************************   加载员工  **************************/
    private void loadWorkers(int page, int pageSize, List<WorkerInfo_> works) {
        // Asks for checkers of the enterprise for the current month, filtering by neither
        // department nor name; a failure or non-zero code leaves the list empty.
        Map params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("userId", UserPrefs.getUserId(getActivity()));

        HttpUtils.postJsonLogin(getContext(), params, "https://api.attendance.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String json = HttpUtils.getJsonString(response);
                Roster_ listRoster = new Gson().fromJson(json,
                        Roster_.class);
                Roster_ responseBean = new Gson().fromJson(json,
                        Roster_.class);
                Roster_ extraRoster = new Gson().fromJson(json,
                        Roster_.class);
                // The reply is parsed three times. Only responseBean is checked and only listRoster is read,
                // so both must describe the same JSON.
                if (responseBean == null || responseBean.getCode() != 0) return;
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //删除自己
                        List<WorkerInfo_> list = listRoster.getData().getList();
                        // Removes the current user's first entry so nobody picks themselves as
                        // approver.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getUserId().equals(UserPrefs.getUserId(getActivity()))) {
                                list.remove(i);
                                break;
                            }
                        }
                        // Appends into the list the popup's adapter holds, then refreshes it on
                        // the UI thread.
                        works.addAll(list);
                        if (workerAdapter != null) {
                            workerAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**************************   加载员工 END  **************************/
}
