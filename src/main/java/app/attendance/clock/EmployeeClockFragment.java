/*
 * Shows one month of attendance, either for the signed-in user or, when the starting intent
 * carries an employee number, for that employee, with a marked calendar, month counters and the
 * record list of the chosen day. Requests go out through a NetPresenter or HttpUtils, and
 * presenter replies return to onResult2, which picks a handler by the reply's class on the UI
 * thread. The month reply (handleMonthData) is the hub: it fills monthData, marks the calendar and
 * lists a day, and later day taps, the abnormal-record dialog and the approval application all
 * read from it. A long press opens menus that lead to batch submission of abnormal records and to
 * the approval sheet, whose approver is remembered per enterprise in preferences. A separate chain
 * fetches clock places, asks for location permission, starts location updates and compares the
 * position with the place ranges.
 */
package app.attendance.clock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.ApproverClockDataBean;
import com.zenvevia.jizhang.jizhang.bean_.ClockInDateBean;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.calendar_view.CalendarLayout;
import com.zenvevia.jizhang.jizhang.calendar_view.CalendarView;
import com.zenvevia.jizhang.jizhang.tool.activity.AttendanceSettingsActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.ClockSetActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.EmployeeClockSetActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.HistoricalAttendanceRecordActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.PunchtheclockActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockEnterpriseAttendanceUser;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockInGuide;
import com.zenvevia.jizhang.jizhang.tool.bean.CodeBean;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.EnterpriseAttendanceUser;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusScrollBean;
import com.zenvevia.jizhang.jizhang.tool.bean.GetByUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserClockPlaceSettingBean;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.OneMonthBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthDetailedAdmin;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthStatistics;
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitAttendance;
import com.zenvevia.jizhang.jizhang.tool.bean.UserAttendanceLackClock;
import com.zenvevia.jizhang.jizhang.tool.bean.UserAttendanceOneDay;
import com.zenvevia.jizhang.jizhang.tool.bean.UserClockJurisdiction;
import com.zenvevia.jizhang.jizhang.tool.bean.UserClockJurisdictionBean;
import com.zenvevia.jizhang.jizhang.tool.utils.CameraUtils;
import com.zenvevia.jizhang.jizhang.tool.utils.DistanceUtils;
import com.zenvevia.jizhang.jizhang.tool.utils.MaxHeightRecyclerView;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.LongClickViewPager;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.ToolBtnView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalViewPager;

import app.recycler2.CalendarDay;
import app.net.NetConfig;
import app.net.PaymentApi;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.AddressListAdapter;
import app.ui.adapter3.ChildRecyclerAdapter;
import app.ui.adapter3.ClockApproveAdapter;
import app.ui.adapter3.ClockDatePagerAdapter;
import app.ui.adapter3.ClockRecordAdapter;
import app.ui.adapter3.MonthRecordAdapter;
import app.ui.adapter3.PersonnelAdapter;
import app.ui.adapter3.PicListAdapter;
import app.ui.adapter3.ToolNavigationAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.AppFlags;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.util.TextViewUtils;
import app.util.WheelDialogUtils;
import presenter.bridge.NetPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EmployeeClockFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, PaymentApi.ResultListener, AMapLocationListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate into argParam1 and argParam2.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Used only as a log tag, by the list scroll listeners and by the camera branch of
     * onActivityResult.
     */
    public static String cameraTag = "camera";
    public static final int CAMERA_REQUEST = 100;
    public static final int LOCATION_REQUEST = 101;
    /**
     * Asked for through RxPermissions before the field-punch dialog opens the camera.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * requestLocationPermission asks for these with requestEach, which reports each permission
     * separately. So startLocationUpdates can run once for every granted entry; after the first
     * call the client exists and later calls only restart it.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
            "android.permission.FOREGROUND_SERVICE", "android.permission.ACCESS_BACKGROUND_LOCATION"};

    /**
     * Bound only in the administrator or manager branch of initViews and left null for staff.
     * Elsewhere a non-null value is the test for the administrator view: it decides whether the
     * commit bar appears and whether fetchMonthStatistics also loads the detailed sheet.
     */
    public TextView monthLateText;
    /**
     * Addresses shown in the address dialog. The list is recreated empty each time that dialog
     * opens, filled by handlePlaceList and read by submitSelectedPlaces through each entry's check
     * flag.
     */
    public List<AttendancePlaceBean.DataDTO.RecordsDTO> placeRecords;
    public TextView monthEarlyText;
    public ItemAdapter placeAdapter;
    public TextView monthOutText;
    public AlertDialog addressDialog;
    public TextView monthLackText;
    public AlertDialog confirmDialog;
    /**
     * Created once by startLocationUpdates and kept, so that method's later calls just restart the
     * same client.
     */
    public AMapLocationClient locationClient;
    public RecyclerView imageListRecycler;
    public ItemAdapter historyAdapter;
    public StaggeredGridLayoutManager photoLayoutManager;
    /**
     * Photos picked for a field punch. Both onActivityResult and onImageAdded append to it and
     * hide the add button once it holds four.
     */
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> selectedImages;
    public ImageView addPhotoButton;
    public PicListAdapter photoAdapter;
    public ClockRecordAdapter batchAdapter;
    public List<EnterpriseAttendanceUser.DataDTO.RecordsDTO> attendanceUserRecords;
    /**
     * Records chosen for an approval application. An empty list means the month sheet rather than
     * single records; showApplicationDialog and the submit methods branch on its size.
     */
    public List<OneMonthBean.DataDTO.RecordDTO> selectedRecords;
    public AlertDialog approverDialog;
    /**
     * Several fetch methods replace this with a fresh presenter before they request. Each
     * presenter is built with this fragment as listener, so every reply still lands in onResult2.
     */
    public NetPresenter mPresenter;
    public TextView approverNameText;
    public ConstraintLayout commitLayout;
    public ChooseShenpiPagerAdapter approverPagerAdapter;
    /**
     * Set either by restoring the saved approver in showApplicationDialog or by a pick in
     * showApproverPicker; the commit button refuses to submit while it is empty.
     */
    public String approverUserId;
    /**
     * Filled by handleUserPlaceSettings. handlePlaceList uses it to pre-check the addresses
     * already assigned, so it only has an effect if it arrives before the address list does.
     */
    public List<GetUserClockPlaceSettingBean.DataDTO> savedPlaceSettings;
    public String approverName;
    /**
     * Null until a jurisdiction reply sets it; onLocationChanged returns early while it is null,
     * so no position is compared before places are known.
     */
    public Double targetLongitude;
    public String approverEmployeeNo;
    public Double targetLatitude;
    public String approverEnterpriseId;
    public Integer clockRange;
    /**
     * Set when the application sheet opens and then used, with the suffix "ClockError", as the
     * preference key under which the chosen approver is saved and restored.
     */
    public String enterpriseId;
    /**
     * Shift times of the matched place. updateLocationStatus acts only when this holds exactly one
     * entry.
     */
    public List<UserClockJurisdictionBean.DataDTO.TimesDTO> clockTimes;
    public Double currentLatitude;
    public String argParam1;
    /**
     * Clock places from the jurisdiction reply, each with a position, a range and its shift times;
     * onLocationChanged scans it in order.
     */
    public List<UserClockJurisdictionBean.DataDTO> jurisdictionList;
    public Double currentLongitude;
    public String argParam2;
    public View rootView;
    /**
     * The last month reply. collectAbnormalRecords, refreshSelectedDayRecords and
     * showDayRecordList read it, and a null value makes the latter two do nothing.
     */
    public OneMonthBean monthData;
    public View createButton;
    /**
     * Year and month the calendar shows. The month is kept without a leading zero, so fetches pad
     * it back to two digits: 3 becomes "03".
     */
    public int selectedYear;
    public View leftArrowView;
    public int selectedMonth;
    public InterceptTouchConstrainLayout touchLayout;
    public TextView monthTitle;
    public RecyclerView titleRecycler;
    /**
     * With employeeNo, identifies whose attendance is queried. It comes from the intent for
     * another employee, otherwise from the signed-in user's preferences.
     */
    public String userId;
    public RecyclerView dateTitleRecycler;
    public String employeeNo;
    public RecyclerView dateListRecycler;
    public String employeeName;
    public RecyclerView detailRecycler;
    public String userHeadUrl;
    public RecyclerView navigationRecycler;
    public RecyclerView leftDateRecycler;
    /**
     * Taken from the intent's "preview" extra. When set, long presses open no menu and the listed
     * day comes from WeekUtil.day instead of today.
     */
    public boolean previewMode;
    public ItemAdapter dateItemAdapter;
    public CalendarLayout calendarLayout;
    public ToolNavigationAdapter clockStatusAdapter;
    public CalendarView bigCalendarView;
    public FrameLayout fragmentContainer;
    public LongClickViewPager datePager;
    public VerticalScrollConstrainLayout popupLayout;
    public ToolBtnView toolButtonView;
    /**
     * Shared by the long-press menus and the approver picker. Each new dialog replaces the
     * reference, so a dismiss through it closes whichever was opened last.
     */
    public AlertDialog popupDialog;
    public View backgroundView;
    public ItemAdapter workerAdapter;
    public TextView previewHintText;
    public List<WorkerInfo_> workerList;
    public TextView nwLateText;
    public RecyclerView addressRecycler;
    public TextView nwEarlyText;
    public TextView latePenaltyText;
    public TextView nwUnclockText;
    public TextView earlyLeavePenaltyText;
    public TextView nwOutText;
    public TextView missingCardPenaltyText;
    public TextView neglectContentText;
    public TextView absenteeismPenaltyText;
    public TextView titleText;
    public TextView commitUserText;
    /**
     * Number of shift times of the first place, set only by fetchClockJurisdiction; it is the
     * denominator in the day header that handleOneDayAttendance writes.
     */
    public int totalClockCount = 0;
    /**
     * Stays false until the first month reply. Until then a month change only updates the title
     * and selection, because initFromIntent already starts the first fetch itself.
     */
    public boolean monthDataLoaded = false;
    /**
     * Subtracted from the list size when the batch dialog decides whether every record is checked;
     * collectAbnormalRecords resets it to zero.
     */
    public int excludedCount = 0;
    /**
     * Set by collectAbnormalRecords when any record of the month has a nonzero type and an empty
     * workflow state. It picks which toast appears when nothing can be submitted.
     */
    public boolean hasPendingRecord = false;
    /**
     * True when the intent names another employee. It hides the administrator's own sheet and the
     * day header, and selects the employee's name as title.
     */
    public boolean isOtherEmployee = false;
    /**
     * Month being shown, in "year-month" form. It is set once in initFromIntent and reused by
     * onRefreshEvent, so a refresh reloads that month even after the calendar has moved on.
     */
    public String currentDate = "";
    public AMapLocationClientOption locationOption = null;
    public int lastCheckedCount = 0;
    /**
     * Number of checked rows in the batch dialog. The dialog resets it to zero, each check change
     * moves it by one, and the select-all box sets it outright.
     */
    public int checkedCount = 0;
    /**
     * Written only by updateLocationStatus, from the current time compared with the single shift's
     * start and end.
     */
    public int punchPhase = 0;
    /**
     * Starts at -1. updateLocationStatus sets it from the time of day, and it is forced to 2
     * whenever the position is outside every place range.
     */
    public int punchStatus = -1;
    /**
     * 0 before any fix, 1 when onLocationChanged finds a place range containing the position, and
     * 2 when it finds none.
     */
    public int locationMatchState = 0;

    /**
     * Stores both strings in the arguments Bundle rather than in fields, because the framework
     * restores the arguments when it recreates the fragment.
     */
    public static EmployeeClockFragment newInstance(String param1, String param2) {
        EmployeeClockFragment fragment = new EmployeeClockFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, both argParam
        // fields stay null.
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_clock, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that later handlers and event callbacks can look up views after onViewCreated
        // has returned.
        rootView = view;
        mPresenter = new NetPresenter(this);
        // Registered here and released in onDestroyView, so the @Subscribe methods receive events
        // only while the view exists. A sticky refresh posted earlier is delivered at this point.
        EventBus.getDefault().register(this);

        // initViews has to come first, because initFromIntent writes into titleText, the calendar
        // and commitLayout, which are bound there.
        initViews(view);
        initFromIntent();
        Log.d("", "2111--");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the commit area, the floating tool button and the clock header. If the tool button
     * reports it is not contracted, a tap on the header moves it back with updatePosition and
     * hides the dimmed background.
     */
    private void initClockButtons() {
        commitLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });
        // Once the tool button has scrolled, the dimmed background is hidden; nothing is done when
        // it has not.
        toolButtonView.setOnScrollListener(new ToolBtnView.OnStateChangeListener() {
            @Override
            public void onStateChanged(Boolean scrolled) {
                if (scrolled) {
                    Log.d("dbg_ToolBtnView", "");
                    if (backgroundView.getVisibility() != View.GONE) {
                        backgroundView.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("dbg_ToolBtnView", "");
                    backgroundView.getVisibility();
                }
            }
        });
        rootView.findViewById(R.id.cl_clock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the tool button from being dragged before its state is read, so it cannot
                // move while the header tap is being handled.
                toolButtonView.setCanMove(false);
                boolean contractState = toolButtonView.getContractState();
                Log.d("dbg_ToolBtnView", contractState + "xxx");
                if (!contractState) {
                    toolButtonView.updatePosition();
                    if (backgroundView.getVisibility() != View.GONE) {
                        backgroundView.setVisibility(View.GONE);
                    }
                }
            }
        });
        rootView.findViewById(R.id.clock_nw_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Binds the views and decides between the staff layout and the administrator layout. Staff get
     * the personal counters and a hint to long-press for an approval; administrators and managers
     * also get the month counters and a hint to long-press to manage employees. The two long-click
     * targets both route to onLongClick.
     */
    private void initViews(View rootView) {
        touchLayout = rootView.findViewById(R.id.cl_group);
        touchLayout.setActivity(getActivity());
        calendarLayout = rootView.findViewById(R.id.calendarLayout);
        monthTitle = rootView.findViewById(R.id.clock_top_month);
        bigCalendarView = rootView.findViewById(R.id.calendarView);
        titleRecycler = rootView.findViewById(R.id.clock_title_recycler);
        dateTitleRecycler = rootView.findViewById(R.id.rv_date_title);
        leftDateRecycler = rootView.findViewById(R.id.rv_date_list_left);
        dateListRecycler = rootView.findViewById(R.id.rv_date_list);
        detailRecycler = rootView.findViewById(R.id.recyclerView_detail);
        navigationRecycler = rootView.findViewById(R.id.rv_navigation);
        datePager = rootView.findViewById(R.id.vp_list);
        backgroundView = rootView.findViewById(R.id.v_bg);
        previewHintText = rootView.findViewById(R.id.lcbt_view);
        fragmentContainer = rootView.findViewById(R.id.fl_fragment);
        createButton = rootView.findViewById(R.id.ll_create);
        leftArrowView = rootView.findViewById(R.id.iv_left);
        commitLayout = rootView.findViewById(R.id.cl_commit);
        rootView.findViewById(R.id.cl_clock_in_staff_person).setOnLongClickListener(this);
        rootView.findViewById(R.id.cl_clock_in_admin).setOnLongClickListener(this);

        // Must run after the calendar view is bound and before initFromIntent scrolls it, so the
        // scroll already reaches the select and month-change listeners.
        initCalendarListeners();
        // The outer layout starts without vertical scrolling; only the date pager's touch handlers
        // switch it on, when a finger lifts.
        touchLayout.setScrollable(false);
        nwLateText = rootView.findViewById(R.id.clock_nw_late_t);
        nwEarlyText = rootView.findViewById(R.id.clock_nw_early_t);
        nwUnclockText = rootView.findViewById(R.id.clock_nw_unclock_t);
        nwOutText = rootView.findViewById(R.id.clock_nw_out_t);
        neglectContentText = rootView.findViewById(R.id.tv_neglect_work_content);
        titleText = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getActivity().finish();
            }
        });

        // The four personal counters are looked up again in this branch. Only the administrator
        // branch binds the month counters, and that is what makes monthLateText the later test for
        // the administrator view.
        if (!UserPrefs.isAdmin(getActivity()) && !AppFlags.isManager) {
            previewHintText.setText("长按屏幕 提交审批");
            nwLateText = rootView.findViewById(R.id.clock_nw_late_t);
            nwEarlyText = rootView.findViewById(R.id.clock_nw_early_t);
            nwUnclockText = rootView.findViewById(R.id.clock_nw_unclock_t);
            nwOutText = rootView.findViewById(R.id.clock_nw_out_t);
        } else {
            previewHintText.setText("长按屏幕 管理员工");
            monthLateText = rootView.findViewById(R.id.mv_clock_late);
            monthEarlyText = rootView.findViewById(R.id.mv_clock_early);
            monthOutText = rootView.findViewById(R.id.mv_clock_out);
            monthLackText = rootView.findViewById(R.id.mv_clock_lack);
        }

        // A "query" extra marks a screen opened on top of another, so it shows the back row and
        // the status-bar backdrop.
        if (getActivity().getIntent().getBooleanExtra("query", false)) {
            rootView.findViewById(R.id.ll_back).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.v_status_bg).setVisibility(View.VISIBLE);
        }

        // Runs last because it resizes the hint label that the branch above has just filled.
        adjustPreviewHeight();
    }

    /**
     * Reads the intent to fix whose data is shown and which month, then starts the first
     * statistics and month fetches. For another employee, userId and employeeNo come from the
     * intent. For the signed-in user they come from preferences, and the calendar's month view is
     * locked.
     */
    private void initFromIntent() {
        userId = getActivity().getIntent().getStringExtra("userId");
        employeeNo = getActivity().getIntent().getStringExtra("employeeNo");
        previewMode = getActivity().getIntent().getBooleanExtra("preview", false);
        bigCalendarView.scrollToCurrent();
        // A non-empty employee number means another employee's page: the title becomes that name
        // and the avatar is loaded from the passed head image.
        if (employeeNo != null && !employeeNo.isEmpty()) {
            employeeName = getActivity().getIntent().getStringExtra("employeeName");
            userHeadUrl = getActivity().getIntent().getStringExtra("userHead");
            titleText.setText(TextViewUtils.maskLastTwo(employeeName));
            CircleTextImage imageView = rootView.findViewById(R.id.clock_nw_img);
            GlideUtils.loadAvatar(userHeadUrl, imageView, TextViewUtils.maskLastTwo(employeeName), getActivity());
            isOtherEmployee = true;
        } else {
            CircleTextImage imageView = rootView.findViewById(R.id.clock_nw_img);
            GlideUtils.loadAvatar(userHeadUrl, imageView, TextViewUtils.maskLastTwo(UserPrefs.getUserName(getActivity())), getActivity());
            titleText.setText(DateUtils.getTitleText() + "");

            // The own page overwrites any intent values with the signed-in user's ids, so the
            // fetches below always query the current user.
            userId = UserPrefs.getUserId(getActivity());
            employeeNo = UserPrefs.getEmployeeNo(getActivity());

            bigCalendarView.setMonthViewScrollable(false);

            // Posts the refresh-scroll event with type "1", the value broadcastScrollRefresh uses
            // when isFirst is false.
            broadcastScrollRefresh(false);
        }
        // Preview mode takes its month from the intent's "date" extra. The year is its first four
        // characters and the month starts at position 5, so a month part of "07" becomes 7.
        if (previewMode) {
            previewHintText.setText("");
            currentDate = getActivity().getIntent().getStringExtra("date");
            String mothYear = currentDate.substring(0, 4);
            String mothDay = currentDate.substring(5);

            selectedYear = Integer.parseInt(mothYear);

            if (mothDay.substring(0, 1).equals("0")) {
                selectedMonth = Integer.parseInt(mothDay.substring(1));
            } else {
                selectedMonth = Integer.parseInt(mothDay);
            }
            // one employee's month, or the month's sheet (no employee, no day: it opens at the first)
            titleText.setText(isOtherEmployee ? employeeName + "" : selectedMonth + "月考勤表");
            // The month-sheet preview opens at the first of the month, so WeekUtil.day is forced
            // to 1. handleMonthData later uses the same value to pick the listed day.
            if (!isOtherEmployee) {
                WeekUtil.day = 1;
            }
            bigCalendarView.scrollToDate(selectedYear, selectedMonth, WeekUtil.day, false, false);
            monthTitle.setText(mothYear + "年" + mothDay + "月");
        } else {
            // Without preview, the calendar's current year and month are used and the title pads
            // single-digit months: 3 becomes "03".
            currentDate = DateUtils.getCurrentYearMonth();
            int curYear = bigCalendarView.getCurYear();
            int curMonth = bigCalendarView.getCurMonth();
            selectedYear = bigCalendarView.getCurYear();
            selectedMonth = bigCalendarView.getCurMonth();
            if (curMonth < 10) {
                monthTitle.setText(curYear + "年0" + curMonth + "月");
            } else {
                monthTitle.setText(curYear + "年" + curMonth + "月");
            }
            // the administrator submits this month's sheet for approval
            if (monthLateText != null && !isOtherEmployee) {
                // Shown only to an administrator on their own page. It opens the application sheet
                // with an empty selection, which showApplicationDialog treats as the month sheet.
                commitLayout.setVisibility(View.VISIBLE);
                commitLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        selectedRecords = new ArrayList<>();
                        showApplicationDialog();
                    }
                });
            }
        }

        // Both requests use the same month string; their replies arrive separately in onResult2 as
        // SelectByMonthStatistics and OneMonthBean.
        fetchMonthStatistics(currentDate);
        fetchMonthAttendance(currentDate);

        bigCalendarView.getCurDay();
    }

    /**
     * On screens that ScreenAspect does not count as tall, shrinks the long-press hint label to
     * the 36dp dimension and removes its bottom margin, so the label fits.
     */
    private void adjustPreviewHeight() {
        if (!ScreenAspect.isTallScreen(getActivity())) {
            TextView viewLab = rootView.findViewById(R.id.lcbt_view);
            ViewGroup.MarginLayoutParams lab1Params = (ConstraintLayout.LayoutParams) viewLab.getLayoutParams();
            lab1Params.height = (int) (getResources().getDimension(R.dimen.dp_36));
            lab1Params.bottomMargin = (int) (getResources().getDimension(R.dimen.dp_0));
            viewLab.setLayoutParams(lab1Params);
        }
    }

    /**
     * Scrolls to the given position with no offset and stacks items from the end, so a short list
     * sits against the bottom edge.
     */
    public static void configureLayoutManager(LinearLayoutManager layoutManager, int direction) {
        layoutManager.scrollToPositionWithOffset(direction, 0);
        layoutManager.setStackFromEnd(true);
    }

    private void initCalendarListeners() {
        // setup comes before the listeners and the shared touch layout are attached to the
        // calendar.
        bigCalendarView.setup();
        bigCalendarView.setInterceptTouchConstrainLayout(touchLayout);
        bigCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(CalendarDay calendar, boolean isClick) {
                // Any selection, by tap or by scrolling, rebuilds the record list for the newly
                // selected day from the stored monthData.
                refreshSelectedDayRecords();
            }

            @Override
            public void onCalendarOutOfRange(CalendarDay calendar) {
            }
        });
        // Keeps the title, the selected year and month, and DistanceUtils.month in step with the
        // calendar's page.
        bigCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                monthTitle.setText(year + "年" + month + "月");
                selectedYear = year;
                selectedMonth = month;
                DistanceUtils.month = String.valueOf(month);
                // Refetches only after the first month reply has arrived. Until then,
                // initFromIntent has already requested the starting month.
                if (monthDataLoaded) {
                    Log.d("", "1");
                    String mon;
                    if (selectedMonth < 10) {
                        mon = "0" + selectedMonth;
                    } else {
                        mon = selectedMonth + "";
                    }
                    fetchMonthStatistics(selectedYear + "-" + mon);
                    fetchMonthAttendance(selectedYear + "-" + mon);
                }
            }
        });
    }

    /**
     * Gathers the month's records that can be sent for approval and marks each one submittable or
     * not; records made today are skipped. It also resets excludedCount and recomputes
     * hasPendingRecord across every record of the month, submittable or not. An empty list is
     * returned when monthData is missing or its code is not zero.
     */
    private List<OneMonthBean.DataDTO.RecordDTO> collectAbnormalRecords() {
        excludedCount = 0;
        hasPendingRecord = false;
        List<OneMonthBean.DataDTO.RecordDTO> tempDataList = new ArrayList<>();
        OneMonthBean monthData = this.monthData;
        if (monthData != null && monthData.getCode() == 0) {
            List<OneMonthBean.DataDTO> data = this.monthData.getData();
            for (int i = 0; i < data.size(); i++) {
                List<OneMonthBean.DataDTO.RecordDTO> dtos = data.get(i).getRecord();
                data.get(i).getDate();
                if (dtos != null) {
                    for (int j = 0; j < dtos.size(); j++) {
                        // Because && binds tighter than ||, a record qualifies when its enable
                        // value is not "2", its type is neither 0 nor 11 and its workflow state is
                        // empty. A workflow state of "7" or "9" qualifies a record on its own,
                        // whatever the other fields say.
                        if (!dtos.get(j).getEnable().equals("2") && dtos.get(j).getType() != 0
                                && dtos.get(j).getType() != 11
                                && dtos.get(j).getWorkflowState().equals("")
                                || dtos.get(j).getWorkflowState().equals("7")
                                || dtos.get(j).getWorkflowState().equals("9")) {
                            Integer type = dtos.get(j).getType();
                            // Every qualifying record starts unchecked, so the batch dialog opens
                            // with nothing selected.
                            dtos.get(j).setChecked(false);
                            if (type != 0) {
                                String recordDate = dtos.get(j).getCreateTime();
                                // Type 10 records are dated by getMinerDate instead of their
                                // create time. Either date string must have at least ten
                                // characters for the comparison below.
                                if (type == 10) {
                                    recordDate = dtos.get(j).getMinerDate();
                                }
                                // records of today are not offered for submission
                                if (recordDate.substring(0, 10).equals(DateUtils.getToday())) {
                                    dtos.get(j).setSubmit(false);
                                } else {
                                    dtos.get(j).setSubmit(true);
                                    tempDataList.add(dtos.get(j));
                                }
                            } else {
                                dtos.get(j).setSubmit(true);
                                tempDataList.add(dtos.get(j));
                            }
                        }
                        // Counted for every record with a nonzero type and an empty workflow
                        // state, even today's, so the dialog can tell "something exists but not
                        // yet" apart from "nothing abnormal".
                        if (dtos.get(j).getType() != 0
                                && dtos.get(j).getWorkflowState().equals("")) {
                            hasPendingRecord = true;
                        }
                    }
                }
            }
        }
        return tempDataList;
    }

    /**
     * Builds a horizontal pager of clock-in dates with a custom tab per date, then starts near the
     * end of the range. Its touch listeners lock the outer layout's scrolling while a finger is
     * down on the pager or the tabs, and free it again on release.
     */
    private void initDatePager() {
        List<String> list = new ArrayList<>();
        int i = 0;
        for (int j = 0; j < 20; j++) {
            list.add("" + j);
        }
        List<ClockInDateBean> dates = DateUtils.getClockInDates();
        datePager.setAdapter(new ClockDatePagerAdapter(getActivity(), dates));
        // The pager first moves to the last date, then, once the tabs are built, to the third from
        // last.
        datePager.setCurrentItem(dates.size() - 1);
        datePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // ACTION_DOWN locks the outer layout and ACTION_UP frees it; other actions leave
                // it as is. Returning false lets the pager still handle the swipe.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        touchLayout.setScrollable(true);
                    }
                } else {
                    touchLayout.setScrollable(false);
                }
                return false;
            }
        });
        datePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    if (state != ViewPager.SCROLL_STATE_DRAGGING) {
                        if (state == ViewPager.SCROLL_STATE_SETTLING) {
                            Log.e("", "");
                        }
                    } else {
                        Log.e("", "状态改变=====SCROLL_STATE_DRAGGING==滑动状态");
                    }
                } else {
                    Log.e("", "");
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("", "" + position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        TabLayout tabLayout = rootView.findViewById(R.id.tl_title);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setupWithViewPager(datePager);
        // setupWithViewPager fills tabs from the adapter. They are removed and rebuilt with the
        // custom date-and-weekday view.
        tabLayout.removeAllTabs();
        for (; i < dates.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = View.inflate(getActivity(), R.layout.item_tab_clock_in, null);
            TextView dateText = tabView.findViewById(R.id.tv_date);
            TextView weekText = tabView.findViewById(R.id.tv_week);
            dateText.setText(dates.get(i).getDay());
            weekText.setText(dates.get(i).getWeek());
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // The selected tab colours both its lines blue; an unselected tab goes back to black for
        // the date and gray for the weekday.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                View tabView = tab.getCustomView();
                TextView dateText = tabView.findViewById(R.id.tv_date);
                TextView weekText = tabView.findViewById(R.id.tv_week);
                dateText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                weekText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView weekText = tabView.findViewById(R.id.tv_week);
                ((TextView) tabView.findViewById(R.id.tv_date))
                        .setTextColor(getResources().getColor(R.color.black_262626));
                weekText.setTextColor(getResources().getColor(R.color.text_gray_999));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        datePager.setCurrentItem(dates.size() - 3);
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the pager, the tabs also lock the outer layout on ACTION_MOVE, so a
                // sideways drag on the tab strip never scrolls the page.
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            Log.d("", "2");
                            touchLayout.setScrollable(false);
                        }
                    } else {
                        Log.d("", "1");
                        touchLayout.setScrollable(true);
                    }
                } else {
                    Log.d("", "0");
                    touchLayout.setScrollable(false);
                }
                return false;
            }
        });
    }

    /**
     * Administrator bottom sheet with a worker list and links to attendance settings, personnel
     * and the clock-in address screen. Each link dismisses the sheet after starting its screen,
     * and the worker list is filled afterwards by fetchWorkerList.
     */
    private void showLongClickWorkerPopup() {
        Activity activity = getActivity();
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1L);
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_clockin_longclick);
        RecyclerView workerRecycler = popupLayout.findViewById(R.id.pop_choose_worker_recycler);
        ScrollView scrollView = popupLayout.findViewById(R.id.sv_bg);
        popupLayout.setContentScrollView(scrollView);
        popupLayout.setRecyclerView(workerRecycler);
        workerList = new ArrayList<>();
        workerAdapter = new ItemAdapter(workerList, 46);
        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                WorkerInfo_ info = workerList.get(position);
            }
        });
        workerRecycler.setAdapter(workerAdapter);
        popupLayout.findViewById(R.id.cl_attendance_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AttendanceSettingsActivity.class);
                startActivity(intent);
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        popupLayout.findViewById(R.id.cl_attendance_personnel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PunchtheclockActivity.class);
                startActivity(intent);
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        popupLayout.findViewById(R.id.cl_clock_in_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(new Intent(getActivity(), ClockSetActivity.class), getActivity(), v,
                        "sharedView");
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        // popupDialog now refers to this sheet; the link handlers above dismiss it through that
        // field.
        popupDialog = PopWindowUtils.showBottomDialog(getActivity(), popupLayout);
        popupLayout.setDialog(popupDialog);
        // The roster reply appends to workerList, the same list the adapter holds, then calls
        // notifyDataSetChanged on workerAdapter.
        fetchWorkerList(1, 100, workerList);
    }

    /**
     * Staff long-press menu. History closes the sheet and opens the month picker; the abnormal
     * entry closes it and opens the batch submission dialog.
     */
    private void showLongClickStaffDialog() {
        Activity activity = getActivity();
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1L);
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.dialog_long_click_staff);
        popupLayout.findViewById(R.id.cl_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog((Dialog) popupDialog);
                showMonthPicker();
            }
        });
        popupLayout.findViewById(R.id.cl_abnormal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog((Dialog) popupDialog);
                showBatchSubmitDialog();
            }
        });
        popupDialog = PopWindowUtils.showBottomDialog(getActivity(), popupLayout);
        popupLayout.setDialog(popupDialog);
    }

    /**
     * Sheet for one employee's clock settings. It shows the assigned addresses and the penalty
     * amounts, and these fields are filled when the two requests started at its end reply, in
     * handleUserPlaceSettings and handleUserSetting.
     */
    private void showEmployeeClockSettingsDialog() {
        VerticalScrollConstrainLayout scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(),
                R.layout.dialog_set_employees_clock);
        AlertDialog alertDialog = PopWindowUtils.showBottomDialog(getActivity(), scrollLayout);
        scrollLayout.setAlertDialog(alertDialog);
        View vAddressBg = scrollLayout.findViewById(R.id.v_address_bg);
        ConstraintLayout clTitle = scrollLayout.findViewById(R.id.cl_address_title);
        ViewGroup clAttendance = (ConstraintLayout) scrollLayout.findViewById(R.id.cl_attendance_settings);
        addressRecycler = scrollLayout.findViewById(R.id.rv_address_list);
        latePenaltyText = scrollLayout.findViewById(R.id.tv_late_penalty);
        earlyLeavePenaltyText = scrollLayout.findViewById(R.id.tv_early_leave_penalty);
        missingCardPenaltyText = scrollLayout.findViewById(R.id.tv_missing_card_penalty);
        absenteeismPenaltyText = scrollLayout.findViewById(R.id.tv_absenteeism_penalty);
        commitUserText = scrollLayout.findViewById(R.id.tv_commit_user);
        vAddressBg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showClockAddressDialog();
            }
        });
        clAttendance.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(getActivity(), AttendanceSettingsActivity.class);
                intent.putExtra("personal", true);
                intent.putExtra("employeeNo", employeeNo);
                intent.putExtra("userId", userId);
                ActivityNavigator.start(intent, getActivity());
                PopWindowUtils.dismissAlertDialog(alertDialog);
            }
        });
        // The submit entry appears only on another employee's page whose userId equals the
        // signed-in user's id.
        if (isOtherEmployee && UserPrefs.getUserId(getActivity()).equals(userId)) {
            commitUserText.setVisibility(View.VISIBLE);
            commitUserText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    PopWindowUtils.dismissAlertDialog(alertDialog);
                    showBatchSubmitDialog();
                }
            });
        }
        // Both replies write into views bound above, so they must be requested after those views
        // are found.
        fetchUserPlaceSettings();
        fetchUserClockSetting();
    }

    /**
     * Asks for each location permission on the main thread. Every granted one starts or restarts
     * location updates. When a denial can still be explained, a toast asks the user to turn
     * location on; otherwise a denial is silent.
     */
    private void requestLocationPermission() {
        new RxPermissions(getActivity()).requestEach(LOCATION_PERMISSIONS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Log.d("", "1");
                            startLocationUpdates();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            DialogUtils.showToast(getActivity(), "请开启定位权限");
                        }
                    }
                });
    }

    /**
     * GET to the clock-place check endpoint for the signed-in user. The query string is appended
     * straight after the endpoint constant, and the reply is parsed as DeleteAttendancePlace.
     */
    private void fetchClockSettings() {
        mPresenter = new NetPresenter(this);
        String decoded = "" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" + UserPrefs.getUserId(getActivity())
                + "&employeeNo=" + UserPrefs.getEmployeeNo(getActivity());
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.CLOCK_PLACE_CHECK + decoded,
                DeleteAttendancePlace.class, "GET");
    }

    /**
     * Rebuilds the list for the selected day: the day's clock records, plus leave, overtime and
     * business-trip entries turned into records. The day's data is taken from position day-1, so
     * the month reply is assumed to hold one entry per day in order. Nothing happens unless the
     * stored reply has code 0.
     */
    private void refreshSelectedDayRecords() {
        if (monthData != null && monthData.getCode() != null && monthData.getCode() == 0) {
            CalendarDay selectedCalendar = bigCalendarView.getSelectedCalendar();
            Log.d("", selectedCalendar.getMonth() + "  " + selectedCalendar.getDay());
            String selectMonth = selectedCalendar.getMonth() + "";
            // Single-digit month and day are zero-padded, so 3 becomes "03". Both values are only
            // logged.
            if (selectMonth.length() == 1) {
                selectMonth = "0" + selectedCalendar.getMonth();
            }
            String selectDay = selectedCalendar.getDay() + "";
            if (selectDay.length() == 1) {
                selectDay = "0" + selectedCalendar.getDay();
            }
            List<OneMonthBean.DataDTO> data = monthData.getData();
            List<OneMonthBean.DataDTO.RecordDTO> dataList = new ArrayList<>();
            // A day beyond the reply's last entry, or an empty reply, leaves the list empty, and
            // showDayRecordList then shows an empty list.
            if (selectedCalendar.getDay() - 1 < data.size() && data.size() > 0) {
                List<OneMonthBean.DataDTO.RecordDTO> record = data.get(selectedCalendar.getDay() - 1).getRecord();
                if (record != null && record.size() > 0) {
                    dataList.addAll(record);
                }

                // Leave entries become records with id "50", overtime "90" and business trips
                // "70". showDayRecordList later passes that id as the business type when such a
                // row is opened.
                List<OneMonthBean.DataDTO.LeaveListDTO> leaveList = data.get(selectedCalendar.getDay() - 1).getLeaveList();
                int e = 0;
                if (leaveList != null) {
                    for (int i = 0; i < leaveList.size(); i++) {
                        OneMonthBean.DataDTO.LeaveListDTO dtoX = leaveList.get(i);
                        OneMonthBean.DataDTO.RecordDTO recordDTO = new OneMonthBean.DataDTO.RecordDTO();
                        recordDTO.setId("50");
                        recordDTO.setStartTime(dtoX.getStartTime());
                        recordDTO.setEndTime(dtoX.getEndTime());
                        recordDTO.setTitle(dtoX.getTitle());
                        recordDTO.setWorkflowId(dtoX.getWorkflowId());
                        recordDTO.setWorkflowState(dtoX.getWorkflowState() + "");
                        recordDTO.setDuration(dtoX.getDuration() + "");
                        dataList.add(recordDTO);
                    }
                }

                List<OneMonthBean.DataDTO.LeaveListDTO> overtimeList = data.get(selectedCalendar.getDay() - 1).getWorkOvertimeRecord();
                //加班
                if (overtimeList != null) {
                    for (int i = 0; i < overtimeList.size(); i++) {
                        OneMonthBean.DataDTO.LeaveListDTO dtoX = overtimeList.get(i);
                        OneMonthBean.DataDTO.RecordDTO recordDTO = new OneMonthBean.DataDTO.RecordDTO();
                        recordDTO.setId("90");
                        recordDTO.setStartTime(dtoX.getStartTime());
                        recordDTO.setEndTime(dtoX.getEndTime());
                        recordDTO.setTitle(dtoX.getTitle());
                        recordDTO.setWorkflowId(dtoX.getWorkflowId());
                        recordDTO.setWorkflowState(dtoX.getWorkflowState() + "");
                        dataList.add(recordDTO);
                    }
                }

                List<OneMonthBean.DataDTO.LeaveListDTO> evectionList = data.get(selectedCalendar.getDay() - 1).getEvectionRecord();
                //出差
                if (evectionList != null) {
                    for (; e < evectionList.size(); e++) {
                        OneMonthBean.DataDTO.LeaveListDTO dtoX = evectionList.get(e);
                        OneMonthBean.DataDTO.RecordDTO recordDTO = new OneMonthBean.DataDTO.RecordDTO();
                        recordDTO.setId("70");
                        recordDTO.setStartTime(dtoX.getStartTime());
                        recordDTO.setEndTime(dtoX.getEndTime());
                        recordDTO.setTitle(dtoX.getTitle());
                        recordDTO.setProvince(dtoX.getProvince());
                        recordDTO.setCity(dtoX.getCity());
                        recordDTO.setWorkflowId(dtoX.getWorkflowId());
                        recordDTO.setWorkflowState(dtoX.getWorkflowState() + "");
                        dataList.add(recordDTO);
                    }
                }
            }

            // Newest first by comparing create-time strings. In the fixed-width "yyyy-MM-dd
            // HH:mm:ss" form, text order equals time order, so "18:01:00" comes before "08:59:00"
            // on the same day. Rows without a create time, such as the leave rows built above,
            // compare as equal to any other row.
            Collections.sort(dataList, new Comparator<OneMonthBean.DataDTO.RecordDTO>() {
                private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                @Override
                public int compare(OneMonthBean.DataDTO.RecordDTO o1, OneMonthBean.DataDTO.RecordDTO o2) {
                    if (o2.getCreateTime() != null && o1.getCreateTime() != null) {
                        return o2.getCreateTime().compareTo(o1.getCreateTime());
                    }
                    return 0;
                }
            });
            showDayRecordList(dataList);
        }
    }

    /**
     * Year-month wheel covering the current year and the ten before it. A pick moves the calendar
     * and title and, once month data has loaded, refetches statistics and records for that month.
     */
    private void showMonthPicker() {
        WheelDialogUtils dateDialog = new WheelDialogUtils();
        dateDialog.showLinkedDatePickerCompact(getActivity(), true, "", DateUtils.getCurrentYear() - 10,
                DateUtils.getCurrentYear(), true, true,
                false, true, new WheelDialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        monthTitle.setText(year + "年" + month + "月");
                        selectedYear = Integer.parseInt(year);
                        // "10" is kept as is, because removing every "0" would turn it into "1".
                        // For the other months the leading zero is dropped, so "07" becomes 7.
                        if (!month.equals("10")) {
                            if (month.contains("0")) {
                                String replace = month.replace("0", "");
                                selectedMonth = Integer.parseInt(replace);
                            } else {
                                selectedMonth = Integer.parseInt(month);
                            }
                        } else {
                            selectedMonth = Integer.parseInt(month);
                        }
                        // Scrolls to the same day number in the picked month, with both flags set;
                        // that move may also fire the month-change listener.
                        bigCalendarView.scrollToDate(selectedYear, selectedMonth, bigCalendarView.getCurDay(), true, true);
                        DistanceUtils.month = String.valueOf(month);
                        if (monthDataLoaded) {
                            Log.d("", "1");
                            String mon;
                            if (selectedMonth < 10) {
                                mon = "0" + selectedMonth;
                            } else {
                                mon = selectedMonth + "";
                            }
                            fetchMonthStatistics(selectedYear + "-" + mon);
                            fetchMonthAttendance(selectedYear + "-" + mon);
                        }
                    }
                });
    }

    /**
     * Sends the checked addresses as the employee's clock places. The flag is 1 when at least one
     * id is sent and 0 when none are, so clearing every address is still posted.
     */
    private void submitSelectedPlaces() {
        ArrayList<String> idList = new ArrayList<>();
        ClockEnterpriseAttendanceUser enterpriseAttendance = new ClockEnterpriseAttendanceUser();
        enterpriseAttendance.setUserId(userId);
        enterpriseAttendance.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        enterpriseAttendance.setEmployeeNo(employeeNo);
        for (int i = 0; i < placeRecords.size(); i++) {
            if (placeRecords.get(i).isCheck()) {
                idList.add("" + placeRecords.get(i).getId());
            }
        }
        enterpriseAttendance.setPlaceIds(idList);
        if (idList.size() > 0) {
            enterpriseAttendance.setFlag(1);
        } else {
            enterpriseAttendance.setFlag(0);
        }
        submitEnterpriseAttendance(enterpriseAttendance);
    }

    /**
     * Starts continuous high-accuracy location with this fragment as the listener. The privacy
     * consent calls come first because the location SDK expects them before a client is built.
     */
    private void startLocationUpdates() {
        AMapLocationClient.updatePrivacyShow(getActivity(), true, true);//隐私合规接口
        AMapLocationClient.updatePrivacyAgree(getActivity(), true);//隐私合规接口
        // An existing client is restarted with its old options instead of building a second one.
        if (null != locationClient) {
            locationClient.startLocation();
            return;
        }
        //初始化定位
        try {
            // If construction throws, locationClient stays null.
            locationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒,这里是2分钟更新一次
        locationOption.setInterval(1000 * 60 * 2);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Posts a clock-in for the signed-in user with type "0", category "1" and an empty required
     * time; the reply comes back as DeleteAttendancePlace.
     */
    private void submitClockIn() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getActivity()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        map.put("employeeNo", UserPrefs.getEmployeeNo(getActivity()));
        map.put("type", "0");
        map.put("category", "1");
        map.put("requiredClockTime", "");
        mPresenter.startRequest(getActivity(), (Map) map, "https://api.clockapp.example/attendance" + ApiEndpoints.CLOCK_IN,
                DeleteAttendancePlace.class, "POST");
    }

    /**
     * Handles returns from the picker, the camera and the cropper. A cancel from requests 17, 18
     * or 19 stops here, and request 111 only reveals the cl_no view. A camera return goes on to
     * cropping, and a crop return adds the cropped file to the field-punch photos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ImgList", "");
        if (resultCode == Activity.RESULT_CANCELED && (requestCode == 17 || requestCode == 18 || requestCode == 19)) {
            return;
        }
        if (requestCode == 111) {
            rootView.findViewById(R.id.cl_no).setVisibility(View.VISIBLE);
            return;
        }
        // A finished capture is passed straight to cropping. Its result comes back here as the
        // crop request code.
        if (requestCode == CameraUtils.CAMERA_REQUEST_CODE) {
            Log.e(cameraTag, "");
            CameraUtils.cropCapturedPhoto(getActivity());
        }
        if (requestCode == CameraUtils.TAILOR_REQUEST_CODE) {
            Uri uri = Uri.fromFile(CameraUtils.getCuttingFileResult());

            QueryTableImg.TableImgData_.ImgInfo_ imgInfo = new QueryTableImg.TableImgData_.ImgInfo_();
            imgInfo.setImgPath(uri + "");

            // The photo is kept only while the field-punch dialog has created selectedImages;
            // otherwise the cropped file is ignored.
            if (selectedImages != null) {
                selectedImages.add(imgInfo);
                photoAdapter.notifyDataSetChanged();
                // Hitting four photos hides the add button. Removing one in the dialog shows it
                // again.
                if (selectedImages.size() >= 4) {
                    if (addPhotoButton != null) {
                        addPhotoButton.setVisibility(View.INVISIBLE);
                    }
                }
                Log.d("ImgList1", selectedImages.size() + "  " + uri);
            }
        }
    }

    /**
     * Handles each location fix. A zero error code stores the coordinates. Once a target exists,
     * the distance to that target is tested against each place's range in order; the first range
     * that is larger adopts that place's position and times, sets the match state to 1 and updates
     * the punch status. If no range is larger, the state becomes 2.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            Log.d("onLocationChanged", "" + new Gson().toJson(aMapLocation));

            if (aMapLocation.getErrorCode() == 0) {
                currentLatitude = aMapLocation.getLatitude();
                currentLongitude = aMapLocation.getLongitude();
                String aoiName = aMapLocation.getAoiName();
                String city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                String street = aMapLocation.getStreet();
                String locationDetail = city + district + aoiName;
                // Fixes that arrive before a jurisdiction reply has set a target only update the
                // stored coordinates.
                if (targetLongitude == null) {
                    return;
                }
                // The same distance, measured to the current target, is compared with every
                // entry's range in the loop below.
                double sourceDistance = DistanceUtils.getDistance(currentLongitude, currentLatitude, targetLongitude, targetLatitude);
                for (int i = 0; i < jurisdictionList.size(); i++) {
                    if (sourceDistance < jurisdictionList.get(i).getRange()) {
                        targetLongitude = jurisdictionList.get(i).getLongitude();
                        targetLatitude = jurisdictionList.get(i).getDimension();
                        jurisdictionList.get(i).getRange();
                        clockTimes = jurisdictionList.get(i).getTimes();
                        locationMatchState = 1;
                        updateLocationStatus();
                        return;
                    }
                }
                // Outside every range: the match state and the punch status both become 2.
                locationMatchState = 2;
                punchStatus = 2;
            }
        }
    }

    /**
     * Classifies the time of day against the single shift of the matched place. Times are compared
     * as whole numbers after the colon is removed and one leading zero is dropped: "09:00" becomes
     * 900 and "18:00" becomes 1800. Nothing is done when the place has more than one shift.
     */
    private void updateLocationStatus() {
        if (clockTimes.size() == 1) {
            String workDate = clockTimes.get(0).getWorkTime().replace(":", "");
            String offWorkDate = clockTimes.get(0).getKnockOffTime().replace(":", "");
            String workTime;
            String offWorkTime;
            if (workDate.substring(0, 1).equals("0")) {
                workTime = workDate.substring(1);
            } else {
                workTime = workDate;
            }
            if (offWorkDate.substring(0, 1).equals("0")) {
                offWorkTime = offWorkDate.substring(1);
            } else {
                offWorkTime = offWorkDate;
            }
            String format = new SimpleDateFormat("").format(new Date());
            System.out.println(format);
            int currentTime = Integer.parseInt(format);
            int workStart = Integer.parseInt(workTime);
            int workEnd = Integer.parseInt(offWorkTime);
            int midTime = workEnd - workStart + workStart;

            // Before the shift starts, the phase is 1 and the status 0; after it ends, the phase
            // is 2 and the status 0.
            if (currentTime < workStart) {
                punchPhase = 1;
                punchStatus = 0;
            } else if (currentTime > workEnd) {
                punchPhase = 2;
                punchStatus = 0;
            } else if (currentTime < midTime) {
                punchPhase = 1;
                punchStatus = 1;
            } else if (currentTime > midTime) {
                punchPhase = 2;
                punchStatus = 4;
            }

            // Being out of range wins over any time-based status.
            if (locationMatchState == 2) {
                punchStatus = 2;
            }
        }
    }

    /**
     * Opens the menu for the page, except in debug builds and while the vertical pager is being
     * dragged. Staff get the staff sheet. An administrator or manager gets the full popup on their
     * own page and the reduced popup on another employee's page. False is always returned, so the
     * long click is never consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (!NetConfig.isDebug && !VerticalViewPager.dragging) {
            switch (v.getId()) {
                case R.id.cl_clock_in_admin:
                case R.id.cl_clock_in_staff_person:
                    // Preview pages never open a menu.
                    if (previewMode) {
                        return false;
                    }
                    if (!UserPrefs.isAdmin(getActivity()) && !AppFlags.isManager) {
                        showLongClickStaffDialog();
                        break;
                    }
                    if (UserPrefs.getUserId(getActivity()).equals(userId)) {
                        showClockInLongClickPopup(1);
                        break;
                    }
                    showClockInLongClickPopup(2);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * GET of the per-employee attendance setting, for the page's user and not always the signed-in
     * one; the reply is handled by handleUserSetting.
     */
    private void fetchUserClockSetting() {
        mPresenter = new NetPresenter(this);
        String decoded = "" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" + userId + "&employeeNo=" + employeeNo;
        Log.d("dbgPlace1", "https://api.clockapp.example/attendance" + ApiEndpoints.USER_SETTING + decoded);
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.USER_SETTING + decoded,
                GetByUserSetting.class, "GET");
    }

    /**
     * GET of the places assigned to the page's employee; the reply is handled by
     * handleUserPlaceSettings.
     */
    private void fetchUserPlaceSettings() {
        mPresenter = new NetPresenter(this);
        String decoded = "" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" + userId + "&employeeNo=" + employeeNo;
        Log.d("dbgPlace1", "https://api.clockapp.example/attendance" + ApiEndpoints.PLACE_LIST + decoded);
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.USER_PLACE_SETTING + decoded,
                GetUserClockPlaceSettingBean.class, "GET");
    }

    /**
     * Lists the month's submittable abnormal records with checkboxes, a select-all box, a counter
     * and a submit button. Submitting copies the checked rows into selectedRecords and opens the
     * application sheet. The running count lives in checkedCount and is reset each time the dialog
     * opens.
     */
    private void showBatchSubmitDialog() {
        checkedCount = 0;
        List<OneMonthBean.DataDTO.RecordDTO> tempDataList = collectAbnormalRecords();
        for (int i = 0; i < tempDataList.size(); i++) {
            Log.d("", "" + tempDataList.get(i).isSubmit());
        }
        // With nothing submittable, one toast is shown when pending records exist and the "no
        // abnormal records" toast otherwise, and no dialog opens.
        if (tempDataList.size() == 0) {
            if (hasPendingRecord) {
                DialogUtils.showToast(getActivity(), "");
            } else {
                DialogUtils.showToast(getActivity(), "您没有异常打卡记录哟");
            }
            return;
        }
        VerticalScrollConstrainLayout scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(),
                R.layout.dialog_batch_submission);
        AlertDialog alertDialog = PopWindowUtils.showBottomDialog(getActivity(), scrollLayout);
        scrollLayout.setAlertDialog(alertDialog);
        ScrollView scrollView = scrollLayout.findViewById(R.id.tax_record_scroll);
        RecyclerView recyclerView = scrollLayout.findViewById(R.id.rv_list);
        CheckBox checkBox = scrollLayout.findViewById(R.id.cb_selectAll);
        TextView selectedNum = scrollLayout.findViewById(R.id.pc_num);
        TextView submit = scrollLayout.findViewById(R.id.btn_commit);

        scrollLayout.setRecyclerView(recyclerView);
        scrollLayout.setContentScrollView(scrollView);
        // In tablet mode the sheet is capped at the 500dp dimension and the submit button is
        // resized.
        if (AppFlags.tabletMode) {
            ((VerticalScrollConstrainLayout) scrollLayout.findViewById(R.id.vscl))
                    .setMaxHeight((int) getResources().getDimension(R.dimen.dp_500));
        }
        adjustSubmitButtonHeight(scrollLayout, 0);

        // Each scroll first disables dragging of the sheet, then re-enables it only when the list
        // cannot scroll further up. So the sheet can be dragged only from the list's top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(cameraTag, "--------------------------------------");
                // 1: can scroll up, -1: can scroll down
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(cameraTag, "direction 1: " + true);
                    scrollLayout.setScrollable(false);
                } else {
                    scrollLayout.setScrollable(false);
                    Log.i(cameraTag, "direction 1: " + false);
                }
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(cameraTag, "direction -1: " + true);
                } else {
                    scrollLayout.setScrollable(true);
                    Log.i(cameraTag, "direction -1: " + false);
                }
            }
        });
        attendanceUserRecords = new ArrayList<>();
        batchAdapter = new ClockRecordAdapter(getActivity(), tempDataList);
        recyclerView.setAdapter(batchAdapter);
        // Each check change moves the count by one. When it reaches the list size minus
        // excludedCount, select-all turns on: with three rows and nothing excluded, checking the
        // third row gives 3 and ticks the box.
        batchAdapter.setOnCheckListener(new ClockRecordAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int position, View itemView) {
                if (isChecked) {
                    checkedCount++;
                } else {
                    checkedCount--;
                }

                if (checkedCount == tempDataList.size() - excludedCount) {
                    checkBox.setChecked(true);
                    selectedNum.setText("" + checkedCount + "");
                } else {
                    checkBox.setChecked(false);
                    selectedNum.setText("" + checkedCount + "");
                }
            }
        });
        // Select-all sets every row's flag directly and then sets the count outright, so the
        // per-row listener does not need to run for each row.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean cbState = checkBox.isChecked();
                if (cbState) {
                    for (int i = 0; i < tempDataList.size(); i++) {
                        tempDataList.get(i).isChecked = true;
                        batchAdapter.notifyDataSetChanged();
                    }
                    checkedCount = tempDataList.size() - excludedCount;
                    Log.d("", "" + lastCheckedCount + "");
                    selectedNum.setText("" + checkedCount + "");
                } else {
                    for (int i = 0; i < tempDataList.size(); i++) {
                        tempDataList.get(i).isChecked = false;
                        batchAdapter.notifyDataSetChanged();
                    }
                    checkedCount = 0;
                    Log.d("", "" + lastCheckedCount + "");
                    selectedNum.setText("");
                }
            }
        });
        // The checked flags are the source of truth here, not the counter. Nothing checked gives a
        // toast and keeps the dialog open.
        submit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                selectedRecords = new ArrayList<>();
                for (int i = 0; i < tempDataList.size(); i++) {
                    if (tempDataList.get(i).isChecked) {
                        selectedRecords.add(tempDataList.get(i));
                    }
                }
                if (selectedRecords.size() == 0) {
                    DialogUtils.showToast(getActivity(), "");
                    return;
                }
                showApplicationDialog();
                PopWindowUtils.dismissAlertDialog(alertDialog);
            }
        });
    }

    /**
     * Sheet for a field punch with photos. Photos come from the camera through onActivityResult,
     * the close icon removes one, and submitting uploads every chosen file with type "1". At least
     * one photo is required.
     */
    private void showFieldPunchDialog() {
        VerticalScrollConstrainLayout scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(),
                R.layout.dialog_field_punch_in);
        scrollLayout.setAlertDialog(PopWindowUtils.showBottomDialog(getActivity(), scrollLayout));
        RecyclerView rvImgList = scrollLayout.findViewById(R.id.rv_img_list);
        TextView locationText = scrollLayout.findViewById(R.id.pop_clock_loc_t);
        addPhotoButton = scrollLayout.findViewById(R.id.pop_clock_camera);
        TextView fieldPunch = scrollLayout.findViewById(R.id.tv_field_punch);
        EditText remarksInput = scrollLayout.findViewById(R.id.pop_clock_remarks);
        selectedImages = new ArrayList<>();
        // Five photo columns; no gap handling, so the staggered grid does not shift items between
        // spans.
        photoLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        photoLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvImgList.setLayoutManager(photoLayoutManager);
        photoAdapter = new PicListAdapter(getActivity(), selectedImages);
        rvImgList.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(View view, int position) {
            }
        });
        // Removing a photo always shows the add button again, since the count is now below four.
        photoAdapter.setOnCloseListener(new PicListAdapter.OnCloseListener() {
            @Override
            public void onClose(View view, int position) {
                selectedImages.remove(position);
                photoAdapter.notifyDataSetChanged();
                addPhotoButton.setVisibility(View.VISIBLE);
            }
        });
        addPhotoButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The camera opens only when permission is granted; both kinds of refusal show the
                // same toast.
                new RxPermissions(getActivity()).requestEach(CAMERA_PERMISSIONS).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            CameraUtils.openCamera(getActivity());
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            DialogUtils.showToast(getActivity(),
                                    "未开启相机权限或存储权限，请到设置页面开启");
                        } else {
                            DialogUtils.showToast(getActivity(),
                                    "未开启相机权限或存储权限，请到设置页面开启");
                        }
                    }
                });
            }
        });
        fieldPunch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (selectedImages.size() == 0) {
                    DialogUtils.showToast(getActivity(), "");
                    return;
                }
                ArrayList<File> files = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    String imgPath = selectedImages.get(i).getImgPath();
                    files.add(new File(imgPath));
                }
                uploadFieldImages("1", files);
            }
        });
    }

    /**
     * Fetches the page employee's clock places with a raw OkHttp call. The body is read on the
     * callback thread, then parsed on the UI thread. An extra type of "3" stores the places and
     * starts the permission-and-location chain; any other type shows the server's message.
     */
    private void fetchClockJurisdiction() {
        String params = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" + userId + "&employeeNo=" + employeeNo;
        Log.d("dbgPlace1", "https://api.clockapp.example/attendance" + ApiEndpoints.PLACE_LIST + params);
        HttpUtils.getWithToken(getActivity(), null, "https://api.clockapp.example/attendance" + ApiEndpoints.CLOCK_JURISDICTION + params,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d("dbgTians", "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // The body is read here, off the UI thread, because it can be read only
                        // once and the callback runs in the background.
                        String resultJson = response.body().string();
                        Log.d("", params);
                        Log.d("", resultJson);
                        // The fragment may have been detached while the call was running; then the
                        // reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserClockJurisdiction jurisdictionResult = new Gson().fromJson(resultJson, UserClockJurisdiction.class);
                                if (jurisdictionResult.getCode() == 0) {
                                    if (jurisdictionResult.getExtra().getType().equals("3")) {
                                        UserClockJurisdictionBean clockJurisdictionBean = new Gson().fromJson(resultJson, UserClockJurisdictionBean.class);
                                        jurisdictionList = new ArrayList<>();
                                        List<UserClockJurisdictionBean.DataDTO> data = clockJurisdictionBean.getData();
                                        jurisdictionList.addAll(data);
                                        // After the loop, the target position and range come from
                                        // the last entry, while the shift times and their count
                                        // always come from the first.
                                        for (int i = 0; i < data.size(); i++) {
                                            targetLongitude = data.get(i).getLongitude();
                                            targetLatitude = data.get(i).getDimension();
                                            clockRange = data.get(i).getRange();
                                            clockTimes = data.get(0).getTimes();
                                            totalClockCount = clockTimes.size();
                                        }
                                        // Location starts only after places are known, so
                                        // onLocationChanged has something to compare with.
                                        requestLocationPermission();
                                    } else {
                                        DialogUtils.showToast(getActivity(), "" + jurisdictionResult.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds the application for one abnormal record, taking place, position, files and type from
     * the first selected record, and posts it as JSON. The NoDataBean reply closes the screen on
     * success.
     */
    private void submitAttendanceRecord(String reason) {
        SubmitAttendance submitAttendance = new SubmitAttendance();
        submitAttendance.setUserId(UserPrefs.getUserId(getActivity()));
        submitAttendance.setEmployeeNo(UserPrefs.getEmployeeNo(getActivity()));
        submitAttendance.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        submitAttendance.setApproveUserId(approverUserId);
        submitAttendance.setApproveEmployeeNo(approverEmployeeNo);
        submitAttendance.setRemarks("" + reason);
        submitAttendance.setPlaceName(selectedRecords.get(0).getPlaceName());
        submitAttendance.setLongitude(selectedRecords.get(0).getLongitude());
        submitAttendance.setDimension(selectedRecords.get(0).getDimension());
        submitAttendance.setAttendanceRecordId("" + selectedRecords.get(0).getId());
        submitAttendance.setJzClockFileList(selectedRecords.get(0).getFileList());
        submitAttendance.setType("" + selectedRecords.get(0).getType());
        String jsonString = new Gson().toJson(submitAttendance);
        mPresenter.requestWithParams(getActivity(), jsonString, "https://api.clockapp.example/attendance" + ApiEndpoints.SUBMIT_ATTENDANCE,
                NoDataBean.class, "POST");
    }

    /**
     * Builds the application for missing clock-ins from all selected records and posts it as JSON.
     * The id field is filled only when exactly one record is sent.
     */
    private void submitLackClockRecords(String remarks) {
        UserAttendanceLackClock lackClock = new UserAttendanceLackClock();
        lackClock.setUserId(UserPrefs.getUserId(getActivity()));
        lackClock.setEmployeeNo(UserPrefs.getEmployeeNo(getActivity()));
        lackClock.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        lackClock.setApproveId(approverUserId);
        lackClock.setApproveEmployeeNo(approverEmployeeNo);
        lackClock.setRemarks("" + remarks);
        lackClock.setList(selectedRecords);
        if (selectedRecords.size() == 1) {
            lackClock.setId("" + selectedRecords.get(0).getId());
        }
        String jsonString = new Gson().toJson(lackClock);
        mPresenter.requestWithParams(getActivity(), jsonString, "https://api.clockapp.example/attendance" + ApiEndpoints.SUBMIT_LACK_CLOCK,
                NoDataBean.class, "POST");
    }

    /**
     * GET of one day's clock records for the page's employee; the reply is handled by
     * handleOneDayAttendance.
     */
    private void fetchOneDayAttendance(String date) {
        String params = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" + userId + "&employeeNo=" + employeeNo + "&date=" + date;
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.ONE_DAY_ATTENDANCE + params,
                UserAttendanceOneDay.class, "GET");
    }

    /**
     * Opens a draggable address picker. The list starts empty and is filled when the place list
     * reply arrives, with the addresses already assigned to the employee pre-checked. Confirming
     * posts the checked set and closes the picker.
     */
    private void showClockAddressDialog() {
        Log.d("", "0-");
        placeRecords = new ArrayList<>();
        // The request goes out before the adapter exists; handlePlaceList fills the list only when
        // both placeRecords and placeAdapter are set.
        fetchPlaceList();
        VerticalScrollConstrainLayout scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(),
                R.layout.dialog_choosepunch_address);
        adjustSubmitButtonHeight(scrollLayout, 1);
        AlertDialog alertDialog = PopWindowUtils.showDraggableDialogCancelable(getActivity(), scrollLayout, true);
        scrollLayout.setDialog(alertDialog);
        RecyclerView rvList = scrollLayout.findViewById(R.id.pop_choose_ads_recycler);
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        scrollLayout.setOnViewCloseListener(new VerticalScrollConstrainLayout.OnViewCloseListener() {
            @Override
            public void onClose(View view, int position) {
                Log.d("", "0");
            }
        });
        placeAdapter = new ItemAdapter(placeRecords, 100);
        // A view tag of "1" checks the address. Any other tag unchecks it, except when it is the
        // only checked address: then a confirmation comes first.
        placeAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                if (((String) view.getTag()).equals("1")) {
                    placeRecords.get(position).setCheck(true);
                } else {
                    int checkedPlaces = 0;
                    for (int i = 0; i < placeRecords.size(); i++) {
                        if (placeRecords.get(i).isCheck()) {
                            checkedPlaces++;
                        }
                    }
                    // the last checked address needs a confirmation before it is removed
                    if (checkedPlaces == 1) {
                        showRemovePlaceConfirm(position);
                    } else {
                        placeRecords.get(position).setCheck(false);
                    }
                }
                placeAdapter.notifyDataSetChanged();
            }
        });
        scrollLayout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitSelectedPlaces();
                PopWindowUtils.dismissAlertDialog(alertDialog);
            }
        });
        rvList.setAdapter(placeAdapter);
    }

    /**
     * GET of the enterprise's setup guide state; handleClockGuide opens the matching setup screen.
     */
    private void fetchOnlyCompanyGuide() {
        mPresenter = new NetPresenter(this);
        String decoded = "" + UserPrefs.getEnterpriseId(getActivity());
        Log.d("dbgPlace", "https://api.clockapp.example/attendance" + ApiEndpoints.CLOCK_GUIDE + decoded);
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.CLOCK_GUIDE + decoded, ClockInGuide.class, "GET");
    }

    /**
     * Approval sheet with three layouts chosen by the size of selectedRecords. Empty means this
     * month's sheet; more than one shows a count and a list; one shows the record's date, clock
     * type and place. The approver is restored from preferences, the reason is counted against 150
     * characters, and commit routes to one of three submit methods.
     */
    private void showApplicationDialog() {
        VerticalScrollConstrainLayout scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(),
                R.layout.dialog_clock_application_submission);
        approverNameText = scrollLayout.findViewById(R.id.apply_salary_approver_name);
        TextView remarkText = scrollLayout.findViewById(R.id.apply_baoxiao_reason_text);
        TextView tvTime = scrollLayout.findViewById(R.id.tv_time);
        TextView tvType = scrollLayout.findViewById(R.id.tv_clock_type);
        TextView tvAddress = scrollLayout.findViewById(R.id.tv_address);
        TextView tvWordLength = scrollLayout.findViewById(R.id.tv_number_input);
        PartColorTextView tvMultiple = scrollLayout.findViewById(R.id.tv_num);
        TextView tvMultipleType = scrollLayout.findViewById(R.id.tv_type);
        ImageView ivGps = scrollLayout.findViewById(R.id.iv_gps);
        EditText etInput = scrollLayout.findViewById(R.id.apply_baoxiao_reason_text);
        MaxHeightRecyclerView rvTax = scrollLayout.findViewById(R.id.rv_list);
        TextView tvPurpose = scrollLayout.findViewById(R.id.result_nod_smonth);
        // In tablet mode the sheet is capped at the 500dp dimension and the commit button is
        // resized.
        if (AppFlags.tabletMode) {
            ((VerticalScrollConstrainLayout) scrollLayout.findViewById(R.id.vscl))
                    .setMaxHeight((int) getResources().getDimension(R.dimen.dp_500));
            adjustSubmitButtonHeight(scrollLayout, 0);
        }
        ScrollView taxRecordScrollView = scrollLayout.findViewById(R.id.sv_bg);
        scrollLayout.setContentScrollView(taxRecordScrollView);
        scrollLayout.setRecyclerView(rvTax);
        // Same rule as the batch dialog: the sheet may be dragged only when the list is scrolled
        // to its top.
        rvTax.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(cameraTag, "--------------------------------------");
                if (rvTax.canScrollVertically(1)) {
                    Log.i(cameraTag, "direction 1: " + true);
                    scrollLayout.setScrollable(false);
                } else {
                    scrollLayout.setScrollable(false);
                    Log.i(cameraTag, "direction 1: " + false);
                }
                if (rvTax.canScrollVertically(-1)) {
                    Log.i(cameraTag, "direction -1: " + true);
                } else {
                    scrollLayout.setScrollable(true);
                    Log.i(cameraTag, "direction -1: " + false);
                }
            }
        });

        // Lets the reason wrap onto as many lines as it needs instead of scrolling sideways.
        etInput.setHorizontallyScrolling(false);
        etInput.setMaxLines(Integer.MAX_VALUE);
        // The counter shows the current length over 150, for example "12/150" after twelve
        // characters.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvWordLength.setText(etInput.getText().toString().length() + "/150");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // restore the last chosen approver of this enterprise
        enterpriseId = UserPrefs.getEnterpriseId(getActivity());
        String approverJson = UserPrefs.getString(getActivity(), enterpriseId + "ClockError");
        // The saved approver is used unless the stored text is "null". It fills the ids and the
        // name field, so the user can commit without opening the picker.
        if (!approverJson.equals("null")) {
            ApproverClockDataBean savedApprover = new Gson().fromJson(approverJson, ApproverClockDataBean.class);
            if (savedApprover != null) {
                approverUserId = savedApprover.getCheckId();
                approverEmployeeNo = savedApprover.getEmployeeId();
                approverEnterpriseId = savedApprover.getEnterpriseId();
                approverNameText.setHint("");
                approverNameText.setText("" + savedApprover.getApproverName());
            }
        }

        if (selectedRecords.isEmpty()) {
            // the administrator's month: no records, the month's sheet
            tvPurpose.setText(DateUtils.getCurrentMonth() + "月考勤表");
        } else if (selectedRecords.size() > 1) {
            tvTime.setVisibility(View.INVISIBLE);
            tvType.setVisibility(View.INVISIBLE);
            tvAddress.setVisibility(View.INVISIBLE);
            ivGps.setVisibility(View.INVISIBLE);
            tvMultiple.setVisibility(View.VISIBLE);
            taxRecordScrollView.setVisibility(View.VISIBLE);
            tvMultiple.setText(selectedRecords.size() + "");
            rvTax.setAdapter(new ClockApproveAdapter(getActivity(), selectedRecords));
        } else {
            OneMonthBean.DataDTO.RecordDTO selectedRecord = selectedRecords.get(0);
            tvAddress.setText(selectedRecords.get(0).getPlaceName());
            // Types 10 and 3 use the compact count layout below. Every other type shows the
            // record's date and clock type, with the time cut from position 11 to 16 of
            // "yyyy-MM-dd HH:mm:ss", which is HH:mm.
            if (selectedRecord.getType() != 10 && selectedRecord.getType() != 3) {
                if (selectedRecord.getType() == 2) {
                    // Type 2 shows its clock time in green.
                    String clockTime = selectedRecord.getCreateTime().substring(11, 16);
                    tvTime.setText("" + selectedRecord.getCreateTime().substring(0, 10));
                    tvType.setText(" (" + DateUtils.getClockTypeName(selectedRecord.getType()) + " " + clockTime + ")");
                    tvType.setTextColor(getResources().getColor(R.color.green_70C050));
                } else {
                    Integer category = selectedRecord.getCategory();
                    String offWorkType;
                    if (category != null) {
                        if (category == 1) {
                            offWorkType = "";
                        } else if (category == 2) {
                            offWorkType = "";
                        } else {
                            offWorkType = "";
                        }
                    } else {
                        offWorkType = "";
                    }
                    // The required clock time is optional here; without it only the date and the
                    // empty label are shown.
                    String requiredClock = selectedRecord.getRequiredClockTime() != null
                            ? selectedRecord.getRequiredClockTime().substring(11, 16) : "";
                    String createSubstring = selectedRecord.getCreateTime().substring(11, 16);
                    tvTime.setText(selectedRecord.getCreateTime().substring(0, 10) + " " + offWorkType + requiredClock);
                    tvType.setText(" (" + DateUtils.getClockTypeName(selectedRecord.getType()) + createSubstring + ")");
                    tvType.setTextColor(getResources().getColor(R.color.orange_FF931E));
                }
            } else {
                tvTime.setVisibility(View.INVISIBLE);
                tvType.setVisibility(View.INVISIBLE);
                tvAddress.setVisibility(View.INVISIBLE);
                ivGps.setVisibility(View.INVISIBLE);
                tvMultiple.setVisibility(View.VISIBLE);
                tvMultipleType.setVisibility(View.VISIBLE);
                // Type 10 is shown by its getMinerDate date. The other compact type shows the
                // required time and the clock type name.
                if (selectedRecord.getType() == 10) {
                    tvMultiple.setHighlightText(selectedRecord.getMinerDate().substring(0, 10) + "", "",
                            getResources().getColor(R.color.black_262626), getResources().getColor(R.color.E75850));
                    tvMultiple.setText("" + selectedRecord.getMinerDate().substring(0, 10));
                    tvMultipleType.setText("");
                } else {
                    Integer category = selectedRecord.getCategory();
                    String offWorkType;
                    if (category != null) {
                        if (category == 1) {
                            offWorkType = "";
                        } else if (category == 2) {
                            offWorkType = "";
                        } else {
                            offWorkType = "";
                        }
                    } else {
                        offWorkType = "";
                    }
                    // This compact branch reads getRequiredClockTime without a null check, unlike
                    // the detailed branch above.
                    String createSubstring = selectedRecord.getRequiredClockTime().substring(11, 16);
                    tvMultiple.setHighlightText(selectedRecord.getCreateTime().substring(0, 10) + " " + offWorkType + createSubstring,
                            "(" + DateUtils.getClockTypeName(selectedRecord.getType()) + ")",
                            getResources().getColor(R.color.black_262626), getResources().getColor(R.color.E75850));
                    tvMultipleType.setText(" (" + DateUtils.getClockTypeName(selectedRecord.getType()) + ")");
                }
            }
            // The heading names the application: a late record gets the late-clock title. Type 2
            // also reveals the remark and its photos, shown read-only in four columns.
            Integer type = selectedRecord.getType();
            if (type == 1) {
                tvPurpose.setText("迟到打卡申请");
            } else if (type == 10) {
                tvPurpose.setText("");
            } else if (type == 3) {
                tvPurpose.setText("");
            } else if (type == 4) {
                tvPurpose.setText("");
            } else if (type == 2) {
                tvPurpose.setText("");
                View clWq = scrollLayout.findViewById(R.id.cl_wq);
                clWq.setVisibility(View.VISIBLE);
                ((TextView) scrollLayout.findViewById(R.id.tv_remake_wq)).setText("" + selectedRecord.getRemarks());
                RecyclerView rvImgList = scrollLayout.findViewById(R.id.rv_img_list);
                photoLayoutManager = new FullyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                rvImgList.setLayoutManager(photoLayoutManager);
                ArrayList<QueryTableImg.TableImgData_.ImgInfo_> tempList = new ArrayList<>();
                Log.d("", selectedRecord.getJzClockFileList().size() + "  ");
                for (int i = 0; i < selectedRecord.getJzClockFileList().size(); i++) {
                    QueryTableImg.TableImgData_.ImgInfo_ tableImgData = new QueryTableImg.TableImgData_.ImgInfo_();
                    tableImgData.setImgPath(selectedRecord.getJzClockFileList().get(i));
                    tempList.add(tableImgData);
                }
                photoAdapter = new PicListAdapter(getActivity(), tempList);
                photoAdapter.setViewType(1);
                rvImgList.setAdapter(photoAdapter);
            }
        }
        scrollLayout.findViewById(R.id.apply_salary_approver).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showApproverPicker(scrollLayout, 0, approverNameText);
            }
        });

        // 提交申请
        scrollLayout.findViewById(R.id.btn_commit).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // No approver, no submission; the sheet stays open with a toast.
                if (TextUtils.isEmpty(approverUserId)) {
                    DialogUtils.showToast(getActivity(), "请选择审批人");
                    return;
                }
                String reason = remarkText.getText().toString().trim();
                // Empty selection goes to the month sheet. A single type-3 record and any multiple
                // selection go to the missing-clock endpoint; any other single record goes to the
                // single-record endpoint.
                if (selectedRecords.isEmpty()) {
                    submitMonthApproval(reason);
                } else if (selectedRecords.size() == 1) {
                    if (selectedRecords.get(0).getType() == 3) {
                        submitLackClockRecords(reason);
                    } else {
                        submitAttendanceRecord(reason);
                    }
                } else {
                    submitLackClockRecords(reason);
                }
                // The sheet closes as soon as the request is sent; the outcome arrives later in
                // onResult2.
                PopWindowUtils.dismissAlertDialog(approverDialog);
            }
        });
        approverDialog = PopWindowUtils.showBottomDialog(getContext(), scrollLayout);
        scrollLayout.setDialog(approverDialog);
    }

    /**
     * GET of the enterprise's first ten attendance places; the reply is handled by
     * handlePlaceList.
     */
    private void fetchPlaceList() {
        String decoded = "" + UserPrefs.getEnterpriseId(getActivity()) + "&pageNo=1&pageSize=10";
        Log.d("dbgPlace", "https://api.clockapp.example/attendance" + ApiEndpoints.PLACE_LIST + decoded);
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.PLACE_LIST + decoded,
                AttendancePlaceBean.class, "GET");
    }

    /**
     * Posts the remarks to the approve-remarks endpoint. onResult2 takes no action on a successful
     * reply of this type.
     */
    private void submitApproveRemarks(String remarks) {
        Map<String, String> map = new HashMap<>();
        map.put("", remarks);
        map.put("approveId", remarks);
        map.put("approveEmployeeNo", remarks);
        map.put("approveEnterpriseId", remarks);
        map.put("remarks", remarks);
        mPresenter.startRequest(getActivity(), (Map) map, "https://api.clockapp.example/attendance" + ApiEndpoints.APPROVE_REMARKS,
                DeleteAttendancePlace.class, "POST");
    }

    /**
     * GET of the whole month's records for the page's employee; the reply goes to handleMonthData.
     */
    private void fetchMonthAttendance(String date) {
        String params = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" + userId + "&employeeNo=" + employeeNo + "&date=" + date;
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.MONTH_ATTENDANCE + params, OneMonthBean.class,
                "GET");
    }

    /**
     * GET of the enterprise-wide sheet for the month with a page size of 31; the reply goes to
     * showDetailedAdminStats.
     */
    private void fetchDetailedAdminStats(String date) {
        String params = "?pageNo=1&pageSize=31&enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&date=" + date;
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.MONTH_DETAILED_ADMIN + params,
                SelectByMonthDetailedAdmin.class, "GET");
    }

    /**
     * GET of the page employee's month counters.
     */
    private void fetchMonthStatistics(String date) {
        String params = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" + userId + "&employeeNo=" + employeeNo + "&date=" + date;
        mPresenter.startRequest(getActivity(), null,
                "https://api.clockapp.example/attendance" + ApiEndpoints.MONTH_STATISTICS + params,
                SelectByMonthStatistics.class, "GET");
        // The administrator on their own page also loads the enterprise sheet for the same month.
        if (monthLateText != null && !isOtherEmployee) {
            fetchDetailedAdminStats(date);
        }
    }

    /**
     * Fills the four month counters, turns each one red when above zero, and lays out the
     * enterprise sheet. The reply's clock records are one row per employee, each holding that
     * employee's clocks day by day.
     */
    private void showDetailedAdminStats(Object object) {
        SelectByMonthDetailedAdmin stats = (SelectByMonthDetailedAdmin) object;
        if (stats == null || stats.getCode() != 0) {
            return;
        }
        SelectByMonthDetailedAdmin.DataDTO data = stats.getData();
        Integer late = data.getLate();
        Integer leaveEarly = data.getLeaveEarly();
        Integer lack = data.getLack();
        Integer goOut = data.getGoOut();
        monthLateText.setText("" + late);
        monthEarlyText.setText("" + leaveEarly);
        monthLackText.setText("" + lack);
        monthOutText.setText("" + goOut);
        if (late != null && late > 0) {
            monthLateText.setTextColor(getActivity().getResources().getColor(R.color.text_red_E74B47));
        }
        if (leaveEarly != null && leaveEarly > 0) {
            monthEarlyText.setTextColor(getActivity().getResources().getColor(R.color.text_red_E74B47));
        }
        if (lack != null && lack > 0) {
            monthLackText.setTextColor(getActivity().getResources().getColor(R.color.text_red_E74B47));
        }
        if (goOut != null && goOut > 0) {
            monthOutText.setTextColor(getActivity().getResources().getColor(R.color.text_red_E74B47));
        }
        List<List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO>> dataList = new ArrayList<>();
        List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO> clockRecord = data.getClockRecord();
        // one column a day, each employee's clocks of that day, under the day and its weekday
        List<ClockInDateBean> dates = new ArrayList<>();
        // Turns employee rows into day columns. Day i collects the i-th clock of every employee,
        // so two employees over thirty days give thirty lists of two. The day count is taken from
        // the first employee, and no columns are built when the reply has no employees.
        for (int i = 0; clockRecord.size() > 0 && i < clockRecord.get(0).getClocks().size(); i++) {
            List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO> dtoList = new ArrayList<>();
            for (int j = 0; j < clockRecord.size(); j++) {
                dtoList.add((SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO) clockRecord.get(j).getClocks().get(i));
            }
            dataList.add(dtoList);
            // The header for day i is i+1, with the weekday worked out from the first employee's
            // clock date for that day.
            dates.add(new ClockInDateBean(String.valueOf(i + 1), WeekUtil.formatWeekdays(DateUtils.getWeek(dtoList.get(0).getDate()))));
        }
        // The sheet is revealed only once data is there, and the header row, the left name column
        // and the grid get fresh adapters.
        rootView.findViewById(R.id.cl_clock_in_admin).setVisibility(View.VISIBLE);
        dateTitleRecycler.setAdapter(new ItemAdapter(dates, 970));
        leftDateRecycler.setAdapter(new PersonnelAdapter(getActivity(), clockRecord, 1));
        dateListRecycler.setAdapter(new ChildRecyclerAdapter(getActivity(), dataList, 0));
    }

    /**
     * Posts the signed-in user's approval request for the current month to the chosen approver.
     * Remarks are sent only when non-empty. A success reply closes popupDialog and posts a message
     * refresh.
     */
    private void submitMonthApproval(String remarks) {
        Map<String, String> map = new HashMap<>();
        map.put("approveUserId", approverUserId);
        map.put("approveEmployeeNo", approverEmployeeNo);
        map.put("mouth", DateUtils.getCurrentYearMonth());
        map.put("userId", UserPrefs.getUserId(getActivity()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        map.put("employeeNo", UserPrefs.getEmployeeNo(getActivity()));
        if (!remarks.isEmpty()) {
            map.put("remarks", remarks);
        }
        mPresenter.startRequest(getActivity(), (Map) map, "https://api.clockapp.example/attendance" + ApiEndpoints.MONTH_APPROVE,
                DeleteAttendancePlace.class, "POST");
    }

    /**
     * Reads which setup step the enterprise is missing and opens the matching setup screen in
     * create mode: 1 the clock place screen, 2 the personnel screen, 3 the attendance settings.
     * Other values do nothing.
     */
    private void handleClockGuide(Object object) {
        ClockInGuide clockInGuide = (ClockInGuide) object;
        if (clockInGuide != null && clockInGuide.getCode() == 0) {
            if (clockInGuide.getData() == 1) {
                Intent intent = new Intent(getActivity(), ClockSetActivity.class);
                intent.putExtra("create", true);
                ActivityNavigator.start(intent, getActivity());
            } else if (clockInGuide.getData() == 2) {
                Intent intent = new Intent(getActivity(), PunchtheclockActivity.class);
                intent.putExtra("create", true);
                ActivityNavigator.start(intent, getActivity());
            } else if (clockInGuide.getData() == 3) {
                Intent intent = new Intent(getActivity(), AttendanceSettingsActivity.class);
                intent.putExtra("create", true);
                ActivityNavigator.start(intent, getActivity());
            }
            Log.d("", "" + clockInGuide.getData());
        }
    }

    /**
     * Stores the employee's assigned places for later pre-checking and, while the settings sheet
     * is open, shows them in its address list.
     */
    private void handleUserPlaceSettings(Object object) {
        GetUserClockPlaceSettingBean placeSettingsResult = (GetUserClockPlaceSettingBean) object;
        if (placeSettingsResult != null && placeSettingsResult.getCode() == 0) {
            savedPlaceSettings = placeSettingsResult.getData();
            if (addressRecycler != null) {
                AddressListAdapter addressRecyAdapter = new AddressListAdapter(getActivity(), savedPlaceSettings);
                addressRecycler.setAdapter(addressRecyAdapter);
            }
        }
    }

    /**
     * With the setting enabled, the four penalty amounts are written into the settings sheet;
     * otherwise the four fields are hidden. Nothing happens unless that sheet has bound its views.
     */
    private void handleUserSetting(Object object) {
        GetByUserSetting settingResponse = (GetByUserSetting) object;
        if (settingResponse != null && settingResponse.getCode() == 0) {
            GetByUserSetting.DataDTO userSetting = settingResponse.getData();
            if (latePenaltyText != null) {
                if (userSetting.getEnable() == 1) {
                    latePenaltyText.setText("" + userSetting.getLatePenaltyMoney() + "");
                    earlyLeavePenaltyText.setText("" + userSetting.getEarlyLeaveMoney() + "");
                    missingCardPenaltyText.setText("" + userSetting.getLackPenaltyMoney() + "");
                    absenteeismPenaltyText.setText("" + userSetting.getMinerPenaltyMoney() + "");
                } else {
                    latePenaltyText.setVisibility(View.INVISIBLE);
                    earlyLeavePenaltyText.setVisibility(View.INVISIBLE);
                    missingCardPenaltyText.setVisibility(View.INVISIBLE);
                    absenteeismPenaltyText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Image handed over through EventBus instead of an activity result. It is appended the same
     * way, with the same four-photo limit for the add button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageAdded(QueryTableImg.TableImgData_.ImgInfo_ imgInfo) {
        selectedImages.add(imgInfo);
        photoAdapter.notifyDataSetChanged();
        if (selectedImages.size() >= 4) {
            if (addPhotoButton != null) {
                addPhotoButton.setVisibility(View.INVISIBLE);
            }
        }
        Log.d("ImgList2", selectedImages.size() + "  " + imgInfo.getImgType());
    }

    /**
     * Single entry point for presenter replies. It is posted to the UI thread and dispatched by
     * the reply's class. The catch-all reply class DeleteAttendancePlace is then told apart by its
     * type, compared against endpoint constants.
     */
    @Override
    public void onResult2(Object response) {
        // A reply that arrives after the fragment has left its activity is dropped before anything
        // is posted.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // the page may have been left (another title row opened) before the reply ran
                if (getActivity() == null) {
                    return;
                }
                if (response instanceof UserClockJurisdiction) {
                    handleJurisdiction(response);
                } else if (response instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace clockResponse = (DeleteAttendancePlace) response;
                    // Successful replies from the approve-remarks and missing-clock endpoints are
                    // left alone here. Upload is only logged, the month approval closes the popup
                    // and refreshes messages, and saving places shows a toast and reloads the
                    // assigned places.
                    if (clockResponse.getCode() == 0 && !clockResponse.getType().equals(ApiEndpoints.APPROVE_REMARKS)
                            && !clockResponse.getType().equals(ApiEndpoints.SUBMIT_LACK_CLOCK)) {
                        if (clockResponse.getType().equals(ApiEndpoints.UPLOAD_FILES)) {
                            Log.d("dbgPlace", "" + clockResponse.getMsg());
                        } else if (clockResponse.getType().equals(ApiEndpoints.MONTH_APPROVE)) {
                            PopWindowUtils.dismissAlertDialog(popupDialog);
                            EventBusRefreshBean refreshBean = new EventBusRefreshBean();
                            refreshBean.setKey("refreshMessageFragment");
                            EventBus.getDefault().post(refreshBean);
                        } else if (clockResponse.getType().equals(ApiEndpoints.SAVE_ATTENDANCE_USER)) {
                            DialogUtils.showToast(getActivity(), "");
                            fetchUserPlaceSettings();
                        }
                    }
                } else if (response instanceof UserAttendanceOneDay) {
                    handleOneDayAttendance(response);
                } else if (response instanceof SelectByMonthStatistics) {
                    handleMonthStatistics(response);
                } else if (response instanceof OneMonthBean) {
                    handleMonthData(response);
                } else if (response instanceof SelectByMonthDetailedAdmin) {
                    showDetailedAdminStats(response);
                } else if (response instanceof ClockInGuide) {
                    handleClockGuide(response);
                } else if (response instanceof GetUserClockPlaceSettingBean) {
                    handleUserPlaceSettings(response);
                } else if (response instanceof GetByUserSetting) {
                    handleUserSetting(response);
                } else if (response instanceof AttendancePlaceBean) {
                    AttendancePlaceBean placeBean = (AttendancePlaceBean) response;
                    handlePlaceList(placeBean);
                } else if (response instanceof CodeBean) {
                    CodeBean attendancePlace = (CodeBean) response;
                    if (attendancePlace != null) {
                        DialogUtils.showToast(getActivity(), "" + attendancePlace.getMsg());
                        EventBusScrollBean eventBusScrollBean = new EventBusScrollBean();
                        eventBusScrollBean.setKey("refreshClock");
                        EventBus.getDefault().post(eventBusScrollBean);
                        fetchUserPlaceSettings();
                    }
                } else if (response instanceof NoDataBean) {
                    NoDataBean attendancePlace = (NoDataBean) response;
                    if (attendancePlace != null && attendancePlace.getCode() == 0) {
                        EventBusRefreshBean refreshBean = new EventBusRefreshBean();
                        refreshBean.setKey("refreshMessageFragment");
                        EventBus.getDefault().post(refreshBean);
                        getActivity().finish();
                    } else if (attendancePlace != null && attendancePlace.getCode() != null) {
                        DialogUtils.showToast(getActivity(), "" + attendancePlace.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Types "1" and "2" only show the server's message. Type "3" stores the places, takes the
     * target from the loop the same way fetchClockJurisdiction does, and starts the location
     * permission request.
     */
    private void handleJurisdiction(Object object) {
        UserClockJurisdiction jurisdiction = (UserClockJurisdiction) object;
        if (jurisdiction == null) {
            return;
        }
        if (jurisdiction.getExtra().getType().equals("1")) {
            DialogUtils.showToast(getActivity(), "" + jurisdiction.getMsg());
        } else if (jurisdiction.getExtra().getType().equals("2")) {
            DialogUtils.showToast(getActivity(), "" + jurisdiction.getMsg());
        } else if (jurisdiction.getExtra().getType().equals("3")) {
            UserClockJurisdictionBean clockJurisdictionBean = (UserClockJurisdictionBean) object;
            jurisdictionList = new ArrayList<>();
            List<UserClockJurisdictionBean.DataDTO> data = clockJurisdictionBean.getData();
            jurisdictionList.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                targetLongitude = data.get(i).getLongitude();
                targetLatitude = data.get(i).getDimension();
                clockRange = data.get(i).getRange();
                clockTimes = data.get(0).getTimes();
            }
            requestLocationPermission();
        }
    }

    /**
     * Posts the "refreshScroll" event with type "0" when isFirst is true and "1" otherwise.
     */
    private void broadcastScrollRefresh(boolean isFirst) {
        EventBusScrollBean refreshBean = new EventBusScrollBean();
        refreshBean.setKey("refreshScroll");
        if (isFirst) {
            refreshBean.setType("0");
        } else {
            refreshBean.setType("1");
        }
        EventBus.getDefault().post(refreshBean);
    }

    /**
     * Sticky, so a "refreshDetailedAdmin1" posted before this fragment registered is still
     * delivered when it registers. The only effect is revealing the cl_no view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyRefresh(EventBusRefreshBean refreshBean) {
        if (refreshBean.getKey().equals("refreshDetailedAdmin1")) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rootView.findViewById(R.id.cl_no).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Multipart upload of the files under the "files" part with the given type; the reply is
     * logged in onResult2.
     */
    private void uploadFieldImages(String type, List<File> files) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        mPresenter.uploadFiles(getActivity(), map, "https://api.clockapp.example/attendance" + ApiEndpoints.UPLOAD_FILES, "files", files,
                DeleteAttendancePlace.class, "POST");
    }

    /**
     * Asks before the last checked address is removed. The first button only closes the dialog;
     * the second unchecks the address at index, refreshes the list and closes.
     */
    private void showRemovePlaceConfirm(int index) {
        confirmDialog = PopWindowUtils.showSureDialogWithOptionalKnow(getContext(), false, "取消该地址，该员工将从考勤表删除", "", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(confirmDialog);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeRecords.get(index).setCheck(false);
                        placeAdapter.notifyDataSetChanged();
                        PopWindowUtils.dismissAlertDialog(confirmDialog);
                    }
                });
    }

    /**
     * Writes the page employee's late, early-leave, missing-clock, field-work and absence counts
     * into the personal counters.
     */
    private void handleMonthStatistics(Object object) {
        SelectByMonthStatistics monthBean = (SelectByMonthStatistics) object;
        if (monthBean != null && monthBean.getCode() == 0) {
            SelectByMonthStatistics.DataDTO dataDTO = monthBean.getData();
            nwLateText.setText("" + dataDTO.getLate());
            nwEarlyText.setText("" + dataDTO.getLeaveEarly());
            nwUnclockText.setText("" + dataDTO.getLack());
            nwOutText.setText("" + dataDTO.getGoOut());
            neglectContentText.setText("" + dataDTO.getMiner());
        }
    }

    /**
     * Lists one day's clock records. On the signed-in user's own, non-preview page, the list gets
     * a header counting the day's clocks against totalClockCount.
     */
    private void handleOneDayAttendance(Object object) {
        UserAttendanceOneDay attendanceOneDay = (UserAttendanceOneDay) object;
        if (attendanceOneDay != null && attendanceOneDay.getCode() == 0) {
            Log.d("", "0");
            List<UserAttendanceOneDay.DataDTO.ClockRecordDTO> clockRecord = attendanceOneDay.getData().getClockRecord();
            LinearLayoutManager detailLayoutManager = new LinearLayoutManager(getActivity());
            detailLayoutManager.setOrientation(RecyclerView.VERTICAL);
            detailRecycler.setLayoutManager(detailLayoutManager);
            MonthRecordAdapter adapter = new MonthRecordAdapter(getActivity(), clockRecord);
            if (!isOtherEmployee && !previewMode) {
                adapter.setHeaderVisible(true);
                int normal = 0;
                int index = 0;
                // Type-3 records are counted apart from all others. Types 0, 3 and 1 with a total
                // of 2 give 1 and 2, so the header reads "2/2" followed by the type-3 count "1".
                for (int i = 0; i < clockRecord.size(); i++) {
                    if (clockRecord.get(i).getType() == 3) {
                        normal++;
                    } else {
                        index++;
                    }
                }
                String count;
                if (normal > 0) {
                    count = "" + normal;
                } else {
                    count = "";
                }
                adapter.setHeaderText("" + index + "/" + totalClockCount + count);
                Log.d("", "" + index + "/" + totalClockCount + count);
                adapter.notifyDataSetChanged();
            }
            detailRecycler.setAdapter(adapter);
        }
    }

    /**
     * Appends the place list to the open address dialog and pre-checks the places whose id equals
     * a saved setting's place id. Without a code-0 reply it shows the server's message; a null
     * reply reaches that message call.
     */
    private void handlePlaceList(AttendancePlaceBean placeResult) {
        if (placeResult != null && placeResult.getCode() == 0) {
            AttendancePlaceBean.DataDTO placePage = placeResult.getData();
            if (placeRecords != null && placeAdapter != null) {
                placeRecords.addAll(placePage.getRecords());
                if (savedPlaceSettings != null && savedPlaceSettings.size() > 0) {
                    for (int i = 0; i < placeRecords.size(); i++) {
                        for (int j = 0; j < savedPlaceSettings.size(); j++) {
                            // The inner loop stops at the first matching setting, so each place is
                            // checked at most once.
                            if (placeRecords.get(i).getId().equals(savedPlaceSettings.get(j).getPlaceId())) {
                                placeRecords.get(i).setCheck(true);
                                break;
                            }
                        }
                    }
                }
                placeAdapter.notifyDataSetChanged();
                Log.d("", "00");
            }
        } else {
            DialogUtils.showToast(getActivity(), "" + placeResult.getMsg());
        }
        Log.d("dbgPlace", "" + new Gson().toJson(placeResult));
    }

    /**
     * Administrator popup with entries for statistics submission, settings, history and the month
     * picker. With currentUser 2, used for another employee's page, the "submit abnormal clock-ins
     * for approval" entry is hidden.
     */
    private void showClockInLongClickPopup(int currentUser) {
        ViewGroup popupView = (ConstraintLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.pop_clock_in_long_click, null);
        TextView statistics = popupView.findViewById(R.id.tv_statistics);
        statistics.setText("异常打卡提交审批");
        ((TextView) popupView.findViewById(R.id.tv_manager)).setText("考勤设置");
        popupView.findViewById(R.id.tv_tj).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.tv_tj).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMonthPicker();
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });

        if (currentUser == 2) {
            statistics.setVisibility(View.GONE);
        }

        popupView.findViewById(R.id.tv_statistics).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showBatchSubmitDialog();
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });

        popupView.findViewById(R.id.tv_manager).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Settings open for the page's employee as a query screen, so
                // EmployeeClockSetActivity receives the same ids this page uses.
                Intent intent = new Intent(getActivity(), EmployeeClockSetActivity.class);
                intent.putExtra("query", true);
                intent.putExtra("employeeNo", employeeNo);
                intent.putExtra("userId", userId);
                ActivityNavigator.start(intent, getActivity());
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });

        popupView.findViewById(R.id.tv_history).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ActivityNavigator.start(new Intent(getActivity(), HistoricalAttendanceRecordActivity.class), getActivity());
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });

        popupView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        popupDialog = PopWindowUtils.showBottomDialog(getActivity(), popupView);
    }

    /**
     * Shows a day's records and decides what a row tap does. A row tagged "0" shows its photos. A
     * row with an empty workflow state opens the batch dialog, but on another employee's page only
     * when that employee is the signed-in user. Any other row opens its approval result, unless
     * its state is "9".
     */
    private void showDayRecordList(List<OneMonthBean.DataDTO.RecordDTO> dataList) {
        if (monthData != null) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            Log.d("", "" + dataList.size());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            detailRecycler.setLayoutManager(layoutManager);
            MonthRecordAdapter adapter = new MonthRecordAdapter(getActivity(), dataList);
            List<OneMonthBean.DataDTO.RecordDTO> records = dataList;
            adapter.setOnItemClickListener(new MonthRecordAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    if (itemView.getTag().equals("0")) {
                        OneMonthBean.DataDTO.RecordDTO recordDTO = records.get(position);
                        showPhotoDetailDialog(recordDTO);
                    } else {
                        OneMonthBean.DataDTO.RecordDTO recordDTO = records.get(position);
                        // Records that have not entered an approval yet lead to submitting them
                        // instead of to a result screen.
                        if (recordDTO.getWorkflowState().equals("")) {
                            if (employeeNo != null && !employeeNo.isEmpty()) {
                                if (employeeNo.equals(UserPrefs.getEmployeeNo(getContext()))) {
                                    showBatchSubmitDialog();
                                }
                            } else {
                                showBatchSubmitDialog();
                            }
                        } else {
                            String workflowState = recordDTO.getWorkflowState();
                            String workflowId = recordDTO.getWorkflowId();
                            Log.d("", "1 " + workflowState + " " + workflowId);
                            if (workflowState != null && workflowId != null) {
                                Log.d("", "2");
                                // A state of "9" shows a "withdrawn" toast instead of opening the
                                // result.
                                if (workflowState.equals("9")) {
                                    DialogUtils.showToast(getActivity(), "该信息已经撤回");
                                } else {
                                    Intent intent = new Intent(getContext(), ResultNoDiscussionActivity.class);
                                    intent.putExtra("workflowId", workflowId);
                                    String id = recordDTO.getId();
                                    Log.d("", "3  " + id);
                                    String type = String.valueOf(recordDTO.getType());
                                    // Clock record types 10, 1, 3, 2 and 4 open with business type
                                    // 92. Leave, trip and overtime rows carry ids 50, 70 and 90
                                    // from the list builders and pass that id on.
                                    if (type != null && (type.equals("10") || type.equals("1") || type.equals("3")
                                            || type.equals("2") || type.equals("4"))) {
                                        intent.putExtra("bussType", 92);
                                    } else if (id.equals("50") || id.equals("70") || id.equals("90")) {
                                        intent.putExtra("bussType", Integer.valueOf(id));
                                    }
                                    intent.putExtra("billReason", "");
                                    ActivityNavigator.start(intent, getActivity());
                                }
                            }
                        }
                    }
                }
            });
            detailRecycler.setAdapter(adapter);
        }
    }

    /**
     * Centered dialog with the given text; cancel closes it and the commit button has no action.
     */
    private void showSubmitResultDialog(String content) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_submit_application, null);
        ((TextView) dialogView.findViewById(R.id.sure_dialog_content)).setText(content);
        LinearLayout completeLayout = dialogView.findViewById(R.id.ll_clock_out_complete);
        dialogView.findViewById(R.id.btn_commit).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });
        AlertDialog alertDialog = PopWindowUtils.showCenterDialog(getActivity(), dialogView);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Tablet mode only: the commit button for kind 0, or the confirm button otherwise, gets the
     * 64dp height and no bottom margin.
     */
    private void adjustSubmitButtonHeight(View view, int buttonKind) {
        if (AppFlags.tabletMode) {
            TextView button;
            if (buttonKind == 0) {
                button = (TextView) view.findViewById(R.id.btn_commit);
            } else {
                button = (TextView) view.findViewById(R.id.tv_sure);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) button.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
            button.setLayoutParams(layoutParams);
        }
    }

    /**
     * Marks month data as loaded, keeps the reply and, on code 0, marks the calendar day by day
     * and lists one day's records. The listed day is today's day number, or WeekUtil.day in
     * preview. Each day's types are joined into text and rewritten into labels. A failing reply
     * only shows its message, if it has one.
     */
    private void handleMonthData(Object object) {
        // Set before the reply is checked, so even a failing first reply lets later month changes
        // trigger fetches.
        monthDataLoaded = true;
        monthData = (OneMonthBean) object;
        if (monthData != null && monthData.getCode() == 0) {
            List<OneMonthBean.DataDTO> data = monthData.getData();
            Map<String, CalendarDay> schemeMap = new HashMap<>();
            Log.d("", selectedYear + " " + selectedMonth);
            int markedCount = 0;
            for (int i = 0; i < data.size(); i++) {
                List types = data.get(i).getType();
                String date = data.get(i).getDate();
                Boolean holidayFlag = data.get(i).getHolidayFlag();
                // Holiday days are marked even without any anomaly, with an empty note.
                if (holidayFlag != null && holidayFlag) {
                    Log.d("", "0");
                    int day = i + 1;
                    schemeMap.put(buildSchemeCalendar(selectedYear, selectedMonth, day, -1619129, "", true).toString(),
                            buildSchemeCalendar(selectedYear, selectedMonth, day, -1619129, "", true));
                }
                date.equals(DateUtils.getToday());
                String typeText = "";
                // The day's types are joined with trailing spaces, so types 1 and 3 give "1 3 ".
                for (int j = 0; j < types.size(); j++) {
                    typeText = typeText + types.get(j) + " ";
                }
                // A day is labelled when its text has neither "0" nor "5", or has any of "6", "7",
                // "8" or "97". The replacements turn "1 3 " into the late and missing-clock
                // labels, which buildSchemeCalendar then turns into coloured schemes.
                if (!typeText.contains("0") && !typeText.contains("5") || typeText.contains("6") || typeText.contains("7")
                        || typeText.contains("8") || typeText.contains("97")) {
                    String schemeText = typeText.replace("1", "迟到").replace("2", "外勤")
                            .replace("3", "缺卡").replace("4", "早退").replace("10", "旷工")
                            .replace("97", "调休").replace("6", "请假").replace("7", "出差")
                            .replace("8", "加班").trim();
                    if (holidayFlag == null) {
                        holidayFlag = false;
                    }
                    int day = i + 1;
                    schemeMap.put(buildSchemeCalendar(selectedYear, selectedMonth, day, -1619129, schemeText, holidayFlag).toString(),
                            buildSchemeCalendar(selectedYear, selectedMonth, day, -1619129, schemeText, holidayFlag.booleanValue()));
                    markedCount++;
                    Log.d("", "11");
                }
                // A type-10 day fails the first test because "10" contains "0", so it gets its own
                // absence label here.
                if (typeText.contains("10")) {
                    String schemeText = typeText.replace("10", "旷工").trim();
                    if (holidayFlag == null) {
                        holidayFlag = false;
                    }
                    int day = i + 1;
                    schemeMap.put(buildSchemeCalendar(selectedYear, selectedMonth, day, -1619129, schemeText, holidayFlag).toString(),
                            buildSchemeCalendar(selectedYear, selectedMonth, day, -1619129, schemeText, holidayFlag.booleanValue()));
                    markedCount++;
                    Log.d("", "11");
                }
                // Today also gets a gray "today" scheme, so the current day stands out even
                // without anomalies.
                if (date.equals(DateUtils.getToday())) {
                    if (holidayFlag == null) {
                        holidayFlag = false;
                    }
                    if (markedCount == 1) {
                        schemeMap.put(buildSchemeCalendar(selectedYear, selectedMonth, 1, getResources().getColor(R.color.text_gray_999), ".",
                                holidayFlag.booleanValue()).toString(),
                                buildSchemeCalendar(selectedYear, selectedMonth, 1, getResources().getColor(R.color.text_gray_999), ".",
                                        holidayFlag.booleanValue()));
                    }
                    int color = getResources().getColor(R.color.text_gray_999);
                    boolean holiday = holidayFlag;
                    int day = i + 1;
                    schemeMap.put(buildSchemeCalendar(selectedYear, selectedMonth, day, color, "今天", holiday).toString(),
                            buildSchemeCalendar(selectedYear, selectedMonth, day, getResources().getColor(R.color.text_gray_999), "今天",
                                    holidayFlag.booleanValue()));
                }
            }
            int e = 0;
            bigCalendarView.setSchemeDate(schemeMap);
            List<OneMonthBean.DataDTO.RecordDTO> dataList = new ArrayList<>();
            if (data.size() > 0) {
                // Records are taken only when the day index falls inside the reply's days, so a
                // short reply lists nothing instead of failing.
                Integer dayIndex = bigCalendarView.getCurDay() - 1;
                if (previewMode) {
                    dayIndex = WeekUtil.day - 1;
                }
                Log.d("dbgInteger", dayIndex + "");
                if (dayIndex < data.size()) {
                    List<OneMonthBean.DataDTO.RecordDTO> record = data.get(dayIndex).getRecord();
                    if (record != null && record.size() > 0) {
                        dataList.addAll(record);
                    }
                }
            }
            Integer dayIndex = bigCalendarView.getCurDay() - 1;
            if (previewMode) {
                dayIndex = WeekUtil.day - 1;
            }
            // Leave, overtime and trip entries for the same day are turned into rows with ids
            // "50", "90" and "70", matching refreshSelectedDayRecords.
            List<OneMonthBean.DataDTO.LeaveListDTO> leaveList = dayIndex < data.size() ? data.get(dayIndex).getLeaveList() : null;
            if (leaveList != null) {
                for (int i = 0; i < leaveList.size(); i++) {
                    OneMonthBean.DataDTO.LeaveListDTO dtoX = leaveList.get(i);
                    OneMonthBean.DataDTO.RecordDTO recordDTO = new OneMonthBean.DataDTO.RecordDTO();
                    recordDTO.setId("50");
                    recordDTO.setStartTime(dtoX.getStartTime());
                    recordDTO.setEndTime(dtoX.getEndTime());
                    recordDTO.setTitle(dtoX.getTitle());
                    recordDTO.setWorkflowId(dtoX.getWorkflowId());
                    recordDTO.setWorkflowState("" + dtoX.getWorkflowState());
                    recordDTO.setDuration("" + dtoX.getDuration());
                    dataList.add(recordDTO);
                }
            }
            List<OneMonthBean.DataDTO.LeaveListDTO> overtimeList = dayIndex < data.size() ? data.get(dayIndex).getWorkOvertimeRecord() : null;
            //加班
            if (overtimeList != null) {
                for (int i = 0; i < overtimeList.size(); i++) {
                    OneMonthBean.DataDTO.LeaveListDTO dtoX = overtimeList.get(i);
                    OneMonthBean.DataDTO.RecordDTO recordDTO = new OneMonthBean.DataDTO.RecordDTO();
                    recordDTO.setId("90");
                    recordDTO.setStartTime(dtoX.getStartTime());
                    recordDTO.setEndTime(dtoX.getEndTime());
                    recordDTO.setTitle(dtoX.getTitle());
                    recordDTO.setWorkflowId(dtoX.getWorkflowId());
                    recordDTO.setWorkflowState("" + dtoX.getWorkflowState());
                    dataList.add(recordDTO);
                }
            }
            List<OneMonthBean.DataDTO.LeaveListDTO> evectionList = dayIndex < data.size() ? data.get(dayIndex).getEvectionRecord() : null;
            //出差
            if (evectionList != null) {
                for (; e < evectionList.size(); e++) {
                    OneMonthBean.DataDTO.LeaveListDTO dtoX = evectionList.get(e);
                    OneMonthBean.DataDTO.RecordDTO recordDTO = new OneMonthBean.DataDTO.RecordDTO();
                    recordDTO.setId("70");
                    recordDTO.setStartTime(dtoX.getStartTime());
                    recordDTO.setEndTime(dtoX.getEndTime());
                    recordDTO.setTitle(dtoX.getTitle());
                    recordDTO.setProvince(dtoX.getProvince());
                    recordDTO.setCity(dtoX.getCity());
                    recordDTO.setWorkflowId(dtoX.getWorkflowId());
                    recordDTO.setWorkflowState("" + dtoX.getWorkflowState());
                    dataList.add(recordDTO);
                }
            }
            // Newest first by create-time string, as in refreshSelectedDayRecords; rows without a
            // create time compare as equal.
            Collections.sort(dataList, new Comparator<OneMonthBean.DataDTO.RecordDTO>() {
                private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                @Override
                public int compare(OneMonthBean.DataDTO.RecordDTO o1, OneMonthBean.DataDTO.RecordDTO o2) {
                    if (o2.getCreateTime() != null && o1.getCreateTime() != null) {
                        return o2.getCreateTime().compareTo(o1.getCreateTime());
                    }
                    return 0;
                }
            });
            showDayRecordList(dataList);
        } else {
            if (monthData != null && monthData.getMsg() != null) {
                DialogUtils.showToast(getActivity(), "" + monthData.getMsg());
            }
        }
    }

    /**
     * Issues a GET through HttpUtils with the ids in a map and only logs the response body on the
     * UI thread; failures are ignored.
     */
    private void submitJurisdictionRequest(String userId, String employeeNo, String enterpriseId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("enterpriseId", enterpriseId);
        HttpUtils.getWithToken(getActivity(), map,
                "http://192.168.1.108:8009/clock/enterpriseAttendanceUser/getUserClockJurisdiction?userId=5&enterpriseId=2",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("dbgResponse23", "" + HttpUtils.readBody(response));
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }
                });
    }

    /**
     * A "refreshDetailedAdmin" event reloads the statistics and records of currentDate, the month
     * set when the page opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean refreshBean) {
        if (refreshBean.getKey().equals("refreshDetailedAdmin")) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fetchMonthStatistics(currentDate);
                    fetchMonthAttendance(currentDate);
                }
            });
        }
    }

    /**
     * Builds the calendar marker for one day. The color argument is stored as the event count and
     * the label text as the note. Each known label in the text adds a scheme of its colour: red
     * for missing clock-ins and absence, orange for late and early leave, blue for leave, trips,
     * overtime and time off, green for field work, gray for today. One text can add several
     * schemes.
     */
    private CalendarDay buildSchemeCalendar(int year, int month, int day, int color, String text, boolean holiday) {
        CalendarDay calendar = new CalendarDay();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setEventCount(color);
        calendar.setNote(text);
        if (text.contains("缺卡")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("缺卡");
            scheme.setAmount(getResources().getColor(R.color.E75850));
            calendar.addScheme(scheme);
        }
        if (text.contains("旷工")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("旷工");
            scheme.setAmount(getResources().getColor(R.color.E75850));
            calendar.addScheme(scheme);
        }
        if (text.contains("迟到")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("迟到");
            scheme.setAmount(getResources().getColor(R.color.orange_FF931E));
            calendar.addScheme(scheme);
        }
        if (text.contains("早退")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("早退");
            scheme.setAmount(getResources().getColor(R.color.orange_FF931E));
            calendar.addScheme(scheme);
        }
        if (text.contains("请假")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("请假");
            scheme.setAmount(getResources().getColor(R.color.text_blue_4C8AFC));
            calendar.addScheme(scheme);
        }
        if (text.contains("出差")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("出差");
            scheme.setAmount(getResources().getColor(R.color.text_blue_4C8AFC));
            calendar.addScheme(scheme);
        }
        if (text.contains("加班")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("加班");
            scheme.setAmount(getResources().getColor(R.color.text_blue_4C8AFC));
            calendar.addScheme(scheme);
        }
        if (text.contains("调休")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("调休");
            scheme.setAmount(getResources().getColor(R.color.text_blue_4C8AFC));
            calendar.addScheme(scheme);
        }
        if (text.contains("外勤")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("外勤");
            scheme.setAmount(getResources().getColor(R.color.green_70C050));
            calendar.addScheme(scheme);
        }
        if (text.contains("今天")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setLabel("今天");
            scheme.setAmount(getResources().getColor(R.color.text_gray_999));
            calendar.addScheme(scheme);
        }
        // Every marker gets a festival text of the day number and a parent day whose festival is
        // "LunarCalendar".
        calendar.setHoliday(holiday);
        calendar.setFestival("" + day + " day");
        CalendarDay lunarCalendar = new CalendarDay();
        lunarCalendar.setFestival("LunarCalendar");
        calendar.setParent(lunarCalendar);
        return calendar;
    }

    /**
     * Posts the employee's place selection as JSON; the CodeBean reply shows its message and
     * reloads the assigned places.
     */
    private void submitEnterpriseAttendance(ClockEnterpriseAttendanceUser enterpriseAttendance) {
        String jsonString = new Gson().toJson(enterpriseAttendance);
        mPresenter.requestWithParams(getActivity(), jsonString, "https://api.clockapp.example/attendance" + ApiEndpoints.SAVE_ATTENDANCE_USER,
                CodeBean.class, "POST");
    }

    /**
     * Read-only sheet for a record's photos: its clock time and place, its remark, and a
     * five-column grid in which tapping a photo opens it full size.
     */
    private void showPhotoDetailDialog(OneMonthBean.DataDTO.RecordDTO selectedRecord) {
        VerticalScrollConstrainLayout scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(),
                R.layout.dialog_wq_picture);
        scrollLayout.setAlertDialog(PopWindowUtils.showBottomDialog(getActivity(), scrollLayout));
        TextView tvAddress = scrollLayout.findViewById(R.id.tv_address);
        TextView tvRemake = scrollLayout.findViewById(R.id.tv_remake);
        // Positions 11 to 16 of "yyyy-MM-dd HH:mm:ss" are HH:mm, placed before the place name.
        tvAddress.setText(selectedRecord.getCreateTime().substring(11, 16) + " " + selectedRecord.getPlaceName());
        tvRemake.setText("" + selectedRecord.getRemarks());
        RecyclerView rvImgList = scrollLayout.findViewById(R.id.rv_img_list);
        photoLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        int i = 0;
        photoLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvImgList.setLayoutManager(photoLayoutManager);
        ArrayList<QueryTableImg.TableImgData_.ImgInfo_> photoList = new ArrayList<>();
        Log.d("", selectedRecord.getJzClockFileList().size() + "  ");
        for (; i < selectedRecord.getJzClockFileList().size(); i++) {
            QueryTableImg.TableImgData_.ImgInfo_ tableImgData = new QueryTableImg.TableImgData_.ImgInfo_();
            tableImgData.setImgPath(selectedRecord.getJzClockFileList().get(i));
            photoList.add(tableImgData);
        }
        photoAdapter = new PicListAdapter(getActivity(), photoList);
        photoAdapter.setViewType(12);
        photoAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(View view, int position) {
                Intent intent = new Intent(getContext(), BigImgActivity.class);
                intent.putExtra("img_url", photoList.get(position).getImgPath());
                ActivityNavigator.start(intent, getActivity());
            }
        });
        rvImgList.setAdapter(photoAdapter);
    }

    /**
     * Opens the approver picker over the application sheet. A pick stores the approver's ids,
     * updates the sheet's name field, saves the approver for this enterprise and closes the
     * picker. The candidate lists are filled by fetchWorkerCandidates.
     */
    private void showApproverPicker(View popViewItem, int role, TextView textView) {
        VerticalScrollConstrainLayout scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(),
                R.layout.aite_choose_person);
        ViewPager viewPager = scrollLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        approverPagerAdapter = new ChooseShenpiPagerAdapter(getContext());
        viewPager.setAdapter(approverPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int offset) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        approverPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int position, int columnId, WorkerInfo_ info) {
                approverUserId = info.getUserId();
                approverName = info.getName();
                approverEmployeeNo = info.getEmployeeId();
                approverEnterpriseId = info.getEnterpriseId();
                if (approverNameText != null) {
                    Log.d("dbgNotNull", "1");
                    approverNameText.setHint("");
                    approverNameText.setText(info.getName());
                }
                // remember the chosen approver for the next application
                ApproverClockDataBean approverBean = new ApproverClockDataBean();
                approverBean.setCheckId(approverUserId);
                approverBean.setEmployeeId(approverEmployeeNo);
                approverBean.setApproverName(approverName);
                approverBean.setEnterpriseId(approverEnterpriseId);
                String bean = new Gson().toJson(approverBean);
                // Saved under the same key showApplicationDialog reads, so the next application
                // opens with this approver already filled in.
                UserPrefs.putString(getActivity(), enterpriseId + "ClockError", bean);
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });

        popupDialog = PopWindowUtils.showDraggableDialog(getContext(), scrollLayout);
        scrollLayout.setDialog(popupDialog);
        // The picker is on screen before its lists arrive; the reply fills the adapter already
        // attached.
        fetchWorkerCandidates(1, 100, scrollLayout);
    }

    /**
     * Loads the enterprise's possible checkers for the current month and fills the three picker
     * lists. The same JSON is parsed separately, so removing the current user from one list leaves
     * the other parse's list whole.
     */
    private void fetchWorkerCandidates(int pageNum, int pageSize, VerticalScrollConstrainLayout scrollLayout) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("name", "");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("userId", UserPrefs.getUserId(getActivity()));
        HttpUtils.postJsonMap(getContext(), map, "https://api.clockapp.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String responseJson = HttpUtils.readBody(response);
                        Roster_ altTeamRoster = new Gson().fromJson(responseJson, Roster_.class);
                        Roster_ worker = new Gson().fromJson(responseJson, Roster_.class);
                        Roster_ approver = new Gson().fromJson(responseJson, Roster_.class);
                        if (worker != null && worker.getCode() == 0) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<WorkerInfo_> mList = worker.getData().getList();
                                    List<WorkerInfo_> candidates = new ArrayList<>();
                                    // the current user cannot approve their own application
                                    for (int i = 0; i < mList.size(); i++) {
                                        // Only the first entry with the signed-in user's id is
                                        // removed, so nobody is offered as approver of their own
                                        // request.
                                        if (mList.get(i).getUserId().equals(UserPrefs.getUserId(getActivity()))) {
                                            mList.remove(i);
                                            break;
                                        }
                                    }
                                    candidates.addAll(mList);
                                    if (candidates.size() == 0) {
                                        DialogUtils.showToast(getActivity(), "暂无其他审批人");
                                        return;
                                    }
                                    List<WorkerInfo_> altTeam = new ArrayList<>();
                                    // The first tab takes the full parse, still including the
                                    // current user, filtered by AccountDict.removeInactive; the
                                    // other two tabs share the candidate list.
                                    altTeam.addAll(altTeamRoster.getData().getList());
                                    AccountDict.removeInactive(altTeam);
                                    approverPagerAdapter.setWorkerList(altTeam);
                                    approverPagerAdapter.setApproverList(candidates);
                                    approverPagerAdapter.setThirdList(candidates);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }
                });
    }

    /**
     * Posts the same checker query as fetchWorkerCandidates and appends the result to targetList.
     * The list's adapter is refreshed only while the worker popup has created it.
     */
    private void fetchWorkerList(int pageNum, int pageSize, List<WorkerInfo_> targetList) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("name", "");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("userId", UserPrefs.getUserId(getActivity()));
        HttpUtils.postJsonMap(getContext(), map, "https://api.clockapp.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String responseJson = HttpUtils.readBody(response);
                        Roster_ roster = new Gson().fromJson(responseJson, Roster_.class);
                        Roster_ checkedRoster = new Gson().fromJson(responseJson, Roster_.class);
                        Roster_ extraRoster = new Gson().fromJson(responseJson, Roster_.class);
                        if (checkedRoster != null && checkedRoster.getCode() == 0) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appends rather than replaces, so a second call adds the
                                    // roster to the entries already there.
                                    targetList.addAll(roster.getData().getList());
                                    if (workerAdapter != null) {
                                        workerAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }
                });
    }

    /**
     * Listener callbacks that this fragment leaves empty; presenter replies are handled in
     * onResult2.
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
    public void onClick(View v) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
