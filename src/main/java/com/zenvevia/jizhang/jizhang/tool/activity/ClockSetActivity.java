/*
 * Lists an enterprise's attendance places, the locations and schedules where staff may clock in,
 * and lets the user add, edit or delete one through a bottom dialog. onCreate builds the views and
 * sends a paged GET. Its parsed reply arrives in onResult2, which dispatches on the result type: a
 * list bean fills the RecyclerView, and an add, edit or delete reply with code 0 reloads the list
 * and closes the dialog. showDialog (create) and fromEdit (edit) each inflate a fresh dialog and
 * reset the shared fields it works on: coordinates, range, weekday tags, timesDTOS and the rule
 * text. The AMap location callback and two EventBus subscribers, fed from LocationAddressActivity
 * and ClockInPeriodActivity, also write those fields from outside the dialog, and submitting
 * serializes an AddAttendancePlace to JSON and POSTs it.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.tool.bean.AddAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.AddressBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockInPeriodBean;
import com.zenvevia.jizhang.jizhang.tool.bean.CodeBean;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.IntentAttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.ui.adapter.ItemAdapter;
import app.net.PaymentApi;
import app.util.ApiEndpoints;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.pdf.BaseActivity2;
import com.bigkoo.pickerview.view.TimePickerView;
import app.ui.wheel.WheelChangeListener;
import presenter.bridge.NetPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤地址设置
 */
public class ClockSetActivity extends BaseActivity2 implements View.OnClickListener, PaymentApi.ResultListener, AMapLocationListener {
    public String TAG = "mwk_ClockSetActivity";
    public InterceptTouchConstrainLayout constrainLayout;
    public TextView tvNo;
    public TextView tvAdress;
    public TextView tvTimeSet;
    public TextView tvTimeNum;
    public TextView tvRule;
    public String longitude;
    public String latitude;
    public VerticalScrollConstrainLayout dialogLayout;
    public TimePickerView timePickerView;
    public Calendar calendar;
    public AlertDialog dialog;
    public NetPresenter netPresenter;
    public SVProgressHUD svProgressHUD;
    /**
     * Read from the "create" intent extra in initData. When true, the title bar and the
     * choose-punch-address button are shown, and fillPlaceList makes that button opaque and
     * clickable once at least one place is loaded.
     */
    public boolean isCreate;
    public RecyclerView rcyClockSet;
    /**
     * timesText and weekText are concatenated into tvRule. timesText holds one " HH:mm-HH:mm"
     * piece per period with a leading space, for example " 09:00-18:00", so the two parts stay
     * separated.
     */
    public String timesText = "";
    public String weekText = "";
    public String workHour;
    /**
     * Reset to 100 whenever the create dialog opens, set to 100, 500 or 1000 by the preset
     * buttons, and taken from the saved record in fromEdit.
     */
    public int range = 100;
    /**
     * Ordered Monday to Sunday, so index i stands for weekday number i + 1. buildWeekLabel,
     * buildWeekNumbers and fromEdit all rely on this order to turn tags into day numbers and back.
     */
    public int[] views = {R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday,
            R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday};
    /**
     * Periods sent as times in the request. Each dialog opening creates a new list, and
     * ClockInPeriodEvent clears and refills the current one, so only the most recently opened
     * dialog sees later period changes.
     */
    public ArrayList<AddAttendancePlace.TimesDTO> timesDTOS;

    public Calendar 开始;
    public Calendar 结束;
    public ItemAdapter itemAdapter;
    public TextView rightAdress;
    /**
     * Records of the first page of places. fillPlaceList clears and refills this same instance
     * before notifyDataSetChanged, and the item click handler indexes it by adapter position, so
     * it must stay in step with what the adapter shows.
     */
    public List<AttendancePlaceBean.DataDTO.RecordsDTO> lsrecords;
    public String spareString1;
    public String spareString2;
    public TextView spareTextView3;
    public TextView spareTextView1;
    public TextView spareTextView2;
    public String workMinute;
    public String offHour;
    public String offMinute;
    public static final int ACCESS_FINE_LOCATION_CONTACTS = 93;
    /**
     * Created once by startLocation and reused after that. It is stopped when the create dialog is
     * submitted and when AddressEvent supplies coordinates, and released in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Last address text built by onLocationChanged from a successful fix.
     */
    public String address = "";
    public List<String> flagList;
    /**
     * Id of the record opened by fromEdit, kept as a string and sent as id in the edit request;
     * the create request sets no id.
     */
    public String recordId;

    /**
     * Requested each time the create dialog opens. requestEach emits a separate Permission result
     * for every entry in this array, not one combined result.
     */
    public static final String[] LOCATION_AND_CONTACTS =
            {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.FOREGROUND_SERVICE,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clock_set);
        // The HUD is built before initNet, which shows it at once. initData runs before initView
        // because initView reads isCreate and hands lsrecords to the adapter, and
        // handlePageDisplay comes last because it resizes buttons that exist only after
        // setContentView.
        svProgressHUD = new SVProgressHUD(this);
        initData();
        initView();
        initNet();

        handlePageDisplay();
    }


    private void initData() {
        // Subscribes this activity to the AddressBean and period-list events handled further down;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // getBooleanExtra defaults to false, so an activity started without the extra runs in
        // list-only mode with the choose-address button hidden.
        isCreate = getIntent().getBooleanExtra("create", false);
        lsrecords = new ArrayList<>();
        flagList = new ArrayList<>();
        flagList.add("1");
    }

    private void initView() {
        constrainLayout = findViewById(R.id.clock_set_container);
        constrainLayout.setActivity(this);

        tvNo = findViewById(R.id.tv_no);
        findViewById(R.id.icon_back_to_bottom).setOnClickListener(this);
        findViewById(R.id.clock_set_add).setOnClickListener(this);
        rcyClockSet = findViewById(R.id.recycler_clock_setting);
        List<String> flagList = new ArrayList<>();
        flagList.add("q");
        flagList.add("q");
        itemAdapter = new ItemAdapter(lsrecords, ACCESS_FINE_LOCATION_CONTACTS);
        // The adapter reports which child was clicked through the view's tag. "1" opens the edit
        // dialog prefilled with the record at that position, "2" starts a delete request, and any
        // other tag does nothing.
        itemAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Log.d("qtzDele", "1");
                if (view.getTag().equals("1")) {

                    AttendancePlaceBean.DataDTO.RecordsDTO 背背 = lsrecords.get(position);
                    //调出弹窗进行编辑
                    fromEdit(背背);

                } else if (view.getTag().equals("2")) {
                    //删除接口
                    deleteAddressItem(position);
                }
            }
        });
        rcyClockSet.setAdapter(itemAdapter);


        // In create mode the choose-punch-address button is shown and routed to onClick.
        // fillPlaceList later raises its alpha and clickability, and onClick itself checks that
        // lsrecords is not empty before navigating.
        if (isCreate) {
            ConstraintLayout rl = findViewById(R.id.cl_title_select);
            rl.setVisibility(View.VISIBLE);

            rightAdress = findViewById(R.id.btn_choose_Punch_address);
            rightAdress.setVisibility(View.VISIBLE);
            rightAdress.setOnClickListener(this);

        }

    }


    /**
     * Because requestEach emits once per permission, startLocation can run several times for one
     * request: the first call builds the client and later calls only restart it. A denial with
     * rationale shows a toast, while a denial without rationale, such as one marked never ask
     * again, is passed over silently.
     */
    private void 获取定位权限() {
        Log.d("qtzMapsGG", "2");
        //申请定位权限
        new RxPermissions(this)
                .requestEach(LOCATION_AND_CONTACTS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //权限允许
                            Log.d("qtzMapsGG", "1");
                            startLocation();

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //权限拒绝
                            PopWindowUtils.showShortToast(ClockSetActivity.this, "请开启定位权限");
                        }
                    }
                });
    }


    private void showDialog() {

        // The coordinates are cleared for the new dialog and stay empty until onLocationChanged or
        // AddressEvent supplies them.
        获取定位权限();
        longitude = "";
        latitude = "";
        range = 100;
        // Each call inflates a new layout and replaces dialogLayout and dialog, so the fields set
        // below always point at the most recently opened dialog.
        dialogLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_clock_in_settings);
        dialog = DialogUtils.showAnimatedDraggableDialog(this, dialogLayout);
        dialogLayout.setAlertDialog(dialog);

        ImageView minusButton = dialogLayout.findViewById(R.id.iv_jian);
        ImageView plusButton = dialogLayout.findViewById(R.id.iv_jia);
        TextView rangeText = dialogLayout.findViewById(R.id.tv_mi_content);

        adjustSureButton(dialogLayout);


        // The counter steps down by 50 only while it is above 50, so it never goes below 50: 150
        // becomes 100, 100 becomes 50, and 50 stays 50. The counter text is parsed on every tap,
        // so it must hold an integer.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = Integer.valueOf(rangeText.getText().toString());
                if (n > 50) {
                    n -= 50;
                    rangeText.setText(n + "");
                }

            }
        });

        // Stepping up has no upper bound; 1000 becomes 1050.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int n = Integer.valueOf(rangeText.getText().toString());
                n += 50;
                rangeText.setText(n + "");
            }
        });
        // Tag "1" marks the selected preset. In the create dialog the 100 preset starts tagged,
        // but a preset's style only changes when one of the preset buttons is clicked.
        TextView range100View = dialogLayout.findViewById(R.id.tv_meater);
        range100View.setTag("1");


        TextView range500View = dialogLayout.findViewById(R.id.tv_five_meater);
        range500View.setTag("0");


        TextView range1000View = dialogLayout.findViewById(R.id.tv_thound_meater);
        range1000View.setTag("0");


        // toggleWeekDay, which these handlers call, writes to tvRule; tvRule is assigned further
        // down in this method, before any tap can happen.
        bindWeekButtons(dialogLayout);

        timesDTOS = new ArrayList<>();
        tvAdress = dialogLayout.findViewById(R.id.pop_clock_add_loc);
        // startActivity returns no result here. The picked place reaches this dialog only through
        // the AddressEvent subscriber, which writes tvAdress and the coordinates.
        tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClockSetActivity.this, LocationAddressActivity.class);

                startActivity(intent);
            }
        });
        tvTimeSet = dialogLayout.findViewById(R.id.tv_time_set);
        tvTimeNum = dialogLayout.findViewById(R.id.tv_time_num);
        tvRule = dialogLayout.findViewById(R.id.tv_rule);
        // The create path opens the period screen with no extras, unlike fromEdit, which passes
        // the current periods as JSON. The chosen list comes back through ClockInPeriodEvent.
        tvTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 在Activity中调用startActivity方法
                ActivityNavigator.startActivitySlideIn(ClockSetActivity.this, ClockInPeriodActivity.class);

            }
        });


        dialogLayout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // The address text must be non-empty first, then the punch-count text. Both checks
                // read the on-screen text, not the coordinate fields.
                if (tvAdress.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(ClockSetActivity.this, "请选择打卡地址");
                } else if (tvTimeNum.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(ClockSetActivity.this, "请设置上下班时间");
                } else {
                    // 弹出 loading
                    svProgressHUD.show();

                    // Weekday numbers come from the tags; for example, Monday to Friday selected
                    // gives "1,2,3,4,5".
                    String weekNumbers = buildWeekNumbers(dialogLayout);

                    Map map = new HashMap();
                    map.put("userId", UserPrefs.getUserId(ClockSetActivity.this));
                    map.put("enterpriseId", UserPrefs.getEnterpriseId(ClockSetActivity.this));
                    map.put("longitude", longitude);
                    map.put("dimension", latitude);
                    map.put("range", range);
                    map.put("placeName", tvAdress.getText().toString() + "");
                    map.put("clockWeek", weekNumbers);
                    map.put("times", timesDTOS);

                    AddAttendancePlace addAttendancePlace = new AddAttendancePlace();
                    addAttendancePlace.setEnterpriseId(UserPrefs.getEnterpriseId(ClockSetActivity.this));
                    // Double.valueOf needs longitude and latitude to hold numbers. They do so only
                    // after onLocationChanged or AddressEvent has filled them following the reset
                    // at the top of showDialog.
                    addAttendancePlace.setLongitude(Double.valueOf(longitude));
                    addAttendancePlace.setDimension(Double.valueOf(latitude));
                    // The range sent is read from the plus/minus counter text, which the
                    // 100/500/1000 buttons also set. The map built above is never sent;
                    // only the JSON of addAttendancePlace goes out.
                    addAttendancePlace.setRange(Integer.valueOf(rangeText.getText().toString()));
                    addAttendancePlace.setPlaceName(tvAdress.getText().toString() + "");
                    addAttendancePlace.setClockWeek(weekNumbers);
                    addAttendancePlace.setTimes(timesDTOS);
                    String strJson = new Gson().toJson(addAttendancePlace);

                    // The reply is parsed as DeleteAttendancePlace, so onResult2 handles it in
                    // that branch: code 0 reloads the list and closes this dialog, and any other
                    // code shows the server message.
                    netPresenter.requestWithParams(ClockSetActivity.this, strJson, "https://api.service.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath, DeleteAttendancePlace.class, "POST");

                    // Stopping the client here keeps a later periodic fix from rewriting tvAdress
                    // after the place has been sent.
                    if (null != locationClient) {
                        locationClient.stopLocation();
                    }
                }

            }
        });


        // Each preset sets range and the counter text, highlights itself, greys the other two and
        // moves tag "1" to itself, so exactly one preset is tagged after any click.
        range100View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                range = 100;
                rangeText.setText(range + "");
                range100View.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                range100View.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                range500View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range500View.setTextColor(getResources().getColor(R.color.black_262626));
                range1000View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range1000View.setTextColor(getResources().getColor(R.color.black_262626));

                range100View.setTag("1");
                range500View.setTag("0");
                range1000View.setTag("0");
            }
        });

        range500View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                range = 500;
                rangeText.setText(range + "");
                range500View.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                range500View.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                range100View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range100View.setTextColor(getResources().getColor(R.color.black_262626));
                range1000View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range1000View.setTextColor(getResources().getColor(R.color.black_262626));

                range100View.setTag("0");
                range500View.setTag("1");
                range1000View.setTag("0");

            }
        });

        range1000View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                range = 1000;
                rangeText.setText(range + "");
                range1000View.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                range1000View.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                range100View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range100View.setTextColor(getResources().getColor(R.color.black_262626));
                range500View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range500View.setTextColor(getResources().getColor(R.color.black_262626));

                range100View.setTag("0");
                range500View.setTag("0");
                range1000View.setTag("1");
            }
        });
        // Builds 25 labels, "00" to "24", where the index equals the hour, so default index 9
        // shows "09" and 18 shows "18".
        List<String> hour = new ArrayList();

        for (int i = 0; i <= 24; i++) {
            if (i < 10) {
                hour.add("0" + i);
            } else {
                hour.add(i + "");

            }
        }

        // Six minute labels in ten-minute steps; index 0 is "00".
        List<String> minute = new ArrayList<>();
        minute.add("00");
        minute.add("10");
        minute.add("20");
        minute.add("30");
        minute.add("40");
        minute.add("50");


        // The dialog starts with one 09:00-18:00 period. Each period means two punches, so one
        // period shows "每天打卡2次".
        timesDTOS = new ArrayList<>();
        timesText = " 09:00-18:00";
        AddAttendancePlace.TimesDTO timesDTO = new AddAttendancePlace.TimesDTO();
        timesDTO.setWorkTime("09:00");
        timesDTO.setKnockOffTime("18:00");
        timesDTOS.add(timesDTO);
        tvTimeNum.setText("每天打卡" + timesDTOS.size() * 2 + "次");


        // These three minute wheels get the list with a listener that does nothing.
        // pop_clock_as_center_minute is passed again to setupWheel below, which runs later and
        // gives it default index 0 and the listener that stores workMinute.
        setupMinuteWheel(dialogLayout, R.id.pop_clock_as_center_minute, minute);
        setupMinuteWheel(dialogLayout, R.id.pop_clock_as_left_minute, minute);
        setupMinuteWheel(dialogLayout, R.id.pop_clock_as_right_minute, minute);

        MyWheelView workHourWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_hour);
        workHourWheel.initWheel();
        MyWheelView workMinuteWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_minute);
        workMinuteWheel.initWheel();

        MyWheelView offHourWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_off_hour);
        MyWheelView offMinuteWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_off_minute);
        offHourWheel.initWheel();
        offMinuteWheel.initWheel();
        // The value picked on each wheel is stored in the field named for that wheel.
        // The wheel values never reach timesDTOS; only ClockInPeriodEvent changes the periods.
        setupWheel(9, dialogLayout, workHourWheel, hour, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                workHour = (String) data.get(position);
            }
        });
        setupWheel(0, dialogLayout, workMinuteWheel, minute, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                workMinute = (String) data.get(position);
            }
        });
        setupWheel(18, dialogLayout, offHourWheel, hour, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                offHour = (String) data.get(position);
            }
        });
        setupWheel(0, dialogLayout, offMinuteWheel, minute, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                offMinute = (String) data.get(position);
            }
        });

        workHourWheel.setVerticalScrollConstrainLayout(dialogLayout);

    }


    /**
     * Builds the AMap client on the first call and reuses it after that. The two privacy calls
     * record consent before the client is constructed. The constructor is declared to throw, and
     * its exception is only printed.
     */
    private void startLocation() {
        //设置定位回调监听
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        // A repeat call, for example from the next granted permission result, restarts the
        // existing client and keeps its listener and options.
        if (null != locationClient) {
            locationClient.startLocation();
            return;
        }
        try {
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = new AMapLocationClientOption();

        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        locationOption.setOnceLocation(false);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationOption.setInterval(2 * 60 * 1000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back_to_bottom:
                finish();
                break;
            case R.id.clock_set_add:
                showDialog();
                break;

            // Navigation happens only when at least one place has loaded. PunchtheclockActivity is
            // started with create=true, and this screen finishes, so going back does not return
            // here.
            case R.id.btn_choose_Punch_address:


                if (lsrecords.size() > 0) {
                    Intent intent = new Intent(ClockSetActivity.this, PunchtheclockActivity.class);
                    intent.putExtra("create", true);
                    ActivityNavigator.startIntentSlideIn(intent, this);
                    finish();
                }


                break;


        }
    }

    /**
     * 根据屏幕高度调整Activity布局
     */
    private void handlePageDisplay() {
        // 如果屏幕为一般尺寸，减少底部间距
        if (!ScreenAspect.isTallScreen(this)) {
            // On screens that are not tall, the add button is set to 64dp high and the bottom
            // background view is hidden.
            TextView clockSetAdd = findViewById(R.id.clock_set_add);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clockSetAdd.getLayoutParams();
            int height = (int) getResources().getDimension(R.dimen.dp_64);
            layoutParams.height = height; // 更新高度
            // In create mode rightAdress also gets 64dp height and zero bottom margin; otherwise
            // the zero margin goes on the add button.
            if (isCreate) {
                rightAdress = findViewById(R.id.btn_choose_Punch_address);
                ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) rightAdress.getLayoutParams();
                rightLayoutParams.height = height; // 更新高度
                int margin = (int) getResources().getDimension(R.dimen.dp_0);
                rightLayoutParams.bottomMargin = margin; // 更新margin
                clockSetAdd.setLayoutParams(rightLayoutParams);

            } else {
                int margin = (int) getResources().getDimension(R.dimen.dp_0);
                layoutParams.bottomMargin = margin; // 更新margin
            }
            clockSetAdd.setLayoutParams(layoutParams);
            findViewById(R.id.v_bottom_bg).setVisibility(View.GONE);
        }


    }

    //初始化请求
    private void initNet() {
        // Called at start-up and again after every successful add, edit or delete. Each call
        // builds a new NetPresenter and shows the HUD, which onResult2 dismisses.
        netPresenter = new NetPresenter(this);
        svProgressHUD.show();
        // Only page 1 with a page size of 10 is requested; the query becomes
        // "?enterpriseId=<id>&pageNo=1&pageSize=10".
        String pageQuery = "&pageNo=" + 1 + "&pageSize=" + 10;
        String query = "?" + "enterpriseId=" + UserPrefs.getEnterpriseId(this) + pageQuery;

        Log.d("qtzPlace", "https://api.service.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath + query);
        // A GET with no body; its reply is parsed into AttendancePlaceBean and routed to
        // fillPlaceList by onResult2.
        netPresenter.startRequest(this, null, "https://api.service.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath + query, AttendancePlaceBean.class, "GET");


    }


    @Override
    public void onResult2(Object result) {
        // Results may be delivered off the main thread, so all handling is posted to the UI
        // thread. A null result, which showMessage also produces for failed requests, shows a
        // generic error toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissHudOnUiThread();
                if (result == null) {
                    PopWindowUtils.showShortToast(ClockSetActivity.this, "服务器开小差 请稍后再试");
                } else {
                    // The result type tells which request answered: AttendancePlaceBean comes from
                    // the list GET, DeleteAttendancePlace from the create POST and the delete GET,
                    // and CodeBean from the edit POST.
                    if (result instanceof AttendancePlaceBean) {
                        AttendancePlaceBean placeBean = (AttendancePlaceBean) result;
                        fillPlaceList(placeBean);
                    } else if (result instanceof DeleteAttendancePlace) {
                        DeleteAttendancePlace attendancePlaceBean = (DeleteAttendancePlace) result;
                        if (attendancePlaceBean != null) {
                            // A non-zero code shows the server's message and leaves the dialog
                            // open, so the user can change the fields and submit again.
                            if (attendancePlaceBean.getCode() == 0) {
                                //增加成功并重新请求一次数据 更新列表
                                initNet();
                                // initNet runs before the dialog closes and shows the HUD again
                                // for the reload.
                                PopWindowUtils.dismissAlertDialog(dialog);
                            } else {
                                //失败
                                PopWindowUtils.showShortToast(ClockSetActivity.this, "" + attendancePlaceBean.getMsg());
                            }
                        }
                    } else if (result instanceof CodeBean) {
                        CodeBean attendancePlaceBean = (CodeBean) result;
                        if (attendancePlaceBean != null) {
                            // Comparing through Integer.valueOf(0).equals means a null code
                            // returns false and takes the failure branch.
                            if (Integer.valueOf(0).equals(attendancePlaceBean.code)) {
                                initNet();
                                PopWindowUtils.dismissAlertDialog(dialog);
                            } else {
                                //失败
                                PopWindowUtils.showShortToast(ClockSetActivity.this, "" + attendancePlaceBean.getMsg());
                            }
                        }
                    }
                }
            }
        });
    }



    /**
     * Builds the Chinese weekday label from the tags. Trace: Monday, Wednesday and Sunday tagged
     * gives "每1、3、7、", the replacements turn it into "每一、三、日、", and cutting the last character
     * gives "每一、三、日". With no day tagged the string is just "每", and cutting one character leaves
     * "".
     */
    private String buildWeekLabel(VerticalScrollConstrainLayout layout) {
        String week = "每";
        for (int i = 0; i < views.length; i++) {
            TextView textView = layout.findViewById(views[i]);
            if (textView.getTag().equals("1")) {
                if (i == views.length - 1) {
                    week += (i + 1 + "、");
                } else {
                    week += (i + 1 + "、");
                }
            }
        }
        week = week.replace("1", "一").replace("2", "二").replace("3", "三").replace("4", "四").replace("5", "五").replace("6", "六").replace("7", "日");
        week = week.substring(0, week.length() - 1);
        return week;
    }

    /**
     * Posts the dismiss to the UI thread, so it works from any thread; onResult2 calls it from
     * inside its own UI-thread runnable.
     */
    private void dismissHudOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                svProgressHUD.dismiss();
            }
        });
    }

    /**
     * 数据填充方法
     */
    private void fillPlaceList(AttendancePlaceBean placeBean) {
        // When placeBean is null, the else branch calls placeBean.getMsg(), and the log line below
        // also serializes placeBean.
        if (placeBean != null && placeBean.getCode() == 0) {
            //表示显示列表数据
            AttendancePlaceBean.DataDTO data = placeBean.getData();
            // The list is replaced, not appended, so each reload shows the records of page 1 only;
            // data and its records must be non-null here. This method hides tvNo when records
            // exist but never makes it visible again.
            lsrecords.clear();
            lsrecords.addAll(data.getRecords());
            itemAdapter.notifyDataSetChanged();

            // rightAdress is assigned only in create mode, which is why it is touched only under
            // isCreate.
            if (lsrecords.size() > 0) {
                tvNo.setVisibility(View.GONE);
                if (isCreate) {
                    //可以跳转
                    rightAdress.setAlpha(1);
                    rightAdress.setClickable(true);

                }
            }

        } else {
            //失败
            PopWindowUtils.showShortToast(this, "" + placeBean.getMsg());
        }

        Log.d("qtzPlace", "" + new Gson().toJson(placeBean));
    }


    private void deleteAddressItem(int id) {

        // The HUD stays up until onResult2, whose DeleteAttendancePlace branch reloads the list
        // when code is 0.
        svProgressHUD.show();

        // ItemAdapter passes the record's id for a delete (tag "2"), and it is appended to the
        // delete path.
        netPresenter.startRequest(this, null, "https://api.service.example/attendance" + ApiEndpoints.deleteAttendancePlaceByIdPath + id, DeleteAttendancePlace.class, "GET");
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void showMessage(String message) {
        // A failed request (for example, no network) is handled as a null result.
        onResult2(null);
    }

    @Override
    public void onError(Throwable ex) {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in initData. locationClient.onDestroy
        // releases the AMap client only if startLocation ever built one.
        EventBus.getDefault().unregister(this);
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    //SubscribeMode.Main 表示在主线程订阅，ThreadMode.POSTING表示在发布事件的线程订阅，
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(AddressBean addressBean) {
        Log.d("qtzPop", "0");
        // Before any dialog has opened, tvAdress is null, so an address event at that point is
        // dropped. The shown text is the city followed by the title.
        if (null != tvAdress && null != addressBean) {
            Log.d("qtzPop", "1");
            tvAdress.setText(addressBean.getCity() + addressBean.getTitle());
            // The address coordinates replace any GPS fix, and the location client is stopped so
            // that a later onLocationChanged callback cannot overwrite them.
            longitude = String.valueOf(addressBean.getLongitude());
            latitude = String.valueOf(addressBean.getLatitude());
            if (null != locationClient) {
                locationClient.stopLocation();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClockInPeriodEvent(ArrayList<ClockInPeriodBean> clockInPeriodBeans) {


        // EventBus matches on the erased class, so any ArrayList posted on the default bus is
        // delivered here. Each ClockInPeriodBean becomes one TimesDTO with two punches, so three
        // periods show "每天打卡6次" and timesText becomes for example " 08:00-12:00 13:00-17:00
        // 18:00-20:00". tvTimeNum, timesDTOS and tvRule must already be set, which happens once
        // either dialog has opened.
        if (null != clockInPeriodBeans) {

            Log.d("qtzPPP", "2");
            tvTimeNum.setText("每天打卡" + clockInPeriodBeans.size() * 2 + "次");

            timesDTOS.clear();
            timesText = "";
            for (int i = 0; i < clockInPeriodBeans.size(); i++) {
                AddAttendancePlace.TimesDTO timesDTO = new AddAttendancePlace.TimesDTO();
                timesDTO.setWorkTime(clockInPeriodBeans.get(i).getStartTime());
                timesDTO.setKnockOffTime(clockInPeriodBeans.get(i).getEndTime());
                timesDTOS.add(timesDTO);
                timesText += (" " + clockInPeriodBeans.get(i).getStartTime() + "-" + clockInPeriodBeans.get(i).getEndTime());
            }
            tvRule.setText(weekText + timesText);

        }


    }

    /**
     * Gives each day its starting tag and a click toggle. Backgrounds are not set here, so the
     * views keep their layout look until they are toggled or until fromEdit calls setDayState.
     */
    private void bindWeekButtons(VerticalScrollConstrainLayout layout) {

        TextView mondayView = layout.findViewById(R.id.tv_monday);
        mondayView.setTag("1");
        mondayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeekDay(mondayView);
            }
        });

        TextView tuesdayView = layout.findViewById(R.id.tv_tuesday);
        tuesdayView.setTag("1");
        tuesdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeekDay(tuesdayView);
            }
        });

        TextView wednesdayView = layout.findViewById(R.id.tv_wednesday);
        wednesdayView.setTag("1");
        wednesdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeekDay(wednesdayView);
            }
        });

        TextView thursdayView = layout.findViewById(R.id.tv_thursday);
        thursdayView.setTag("1");
        thursdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeekDay(thursdayView);
            }
        });

        TextView fridayView = layout.findViewById(R.id.tv_friday);
        fridayView.setTag("1");
        fridayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeekDay(fridayView);
            }
        });

        // Monday to Friday start selected and the weekend starts off. The tag "1" is what buildWeekLabel
        // and buildWeekNumbers read.
        TextView saturdayView = layout.findViewById(R.id.tv_saturday);
        saturdayView.setTag("0");
        saturdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeekDay(saturdayView);
            }
        });

        TextView sundayView = layout.findViewById(R.id.tv_sunday);
        sundayView.setTag("0");
        sundayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeekDay(sundayView);
            }
        });
    }

    /**
     * Flips one day between tag "1" with the blue style and tag "0" with the grey style. It then
     * rebuilds weekText from dialogLayout, the most recently inflated dialog, and refreshes
     * tvRule, so the rule line follows each tap.
     */
    private void toggleWeekDay(TextView weekBg) {
        if (weekBg.getTag().equals("1")) {
            weekBg.setTag("0");
            weekBg.setBackground(getResources().getDrawable(R.drawable.bg_clock_grey));
            weekBg.setTextColor(getResources().getColor(R.color.black_262626));
        } else {
            weekBg.setTag("1");
            weekBg.setBackground(getResources().getDrawable(R.drawable.bg_button_blue));
            weekBg.setTextColor(getResources().getColor(R.color.white));
        }

        weekText = buildWeekLabel(dialogLayout);
        tvRule.setText(weekText + timesText);
    }

    /**
     * Applies the same styling as toggleWeekDay, forced to the given state and without rebuilding
     * the label. fromEdit calls buildWeekLabel itself after setting all seven days.
     */
    private void setDayState(TextView weekBg, boolean selected) {
        if (selected) {
            weekBg.setTag("1");
            weekBg.setBackground(getResources().getDrawable(R.drawable.bg_button_blue));
            weekBg.setTextColor(getResources().getColor(R.color.white));
        } else {
            weekBg.setTag("0");
            weekBg.setBackground(getResources().getDrawable(R.drawable.bg_clock_grey));
            weekBg.setTextColor(getResources().getColor(R.color.black_262626));
        }
    }

    /**
     * Trace: Monday, Tuesday and Saturday tagged gives "1,2,6,", and cutting the trailing comma
     * gives "1,2,6". Days always come out in Monday-to-Sunday order, whatever order they were
     * tapped in.
     */
    private String buildWeekNumbers(VerticalScrollConstrainLayout layout) {
        String week = "";
        for (int i = 0; i < views.length; i++) {
            TextView textView = layout.findViewById(views[i]);
            if (textView.getTag().equals("1")) {
                if (i == views.length - 1) {
                    week += (i + 1 + ",");
                } else {
                    week += (i + 1 + ",");
                }
            }
        }
        // 没有选中任何一天时不截取末尾逗号
        if (week.isEmpty()) {
            return week;
        }
        return week.substring(0, week.length() - 1);
    }

    /**
     * 完成按钮尺寸调整方法
     *
     * @param layout 传入的View对象
     */
    private void adjustSureButton(View layout) {
        // Applies only when AppFlags.enabled is set, making the confirm button 64dp tall with no
        // bottom margin; otherwise the layout values stand.
        if (AppFlags.enabled) {
            TextView textView = layout.findViewById(R.id.tv_sure);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            int height = (int) getResources().getDimension(R.dimen.dp_64);
            layoutParams.height = height; // 更新高度
            int margin = (int) getResources().getDimension(R.dimen.dp_0);
            layoutParams.bottomMargin = margin; // 更新margin
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * defaultSelected is an index into data; for example, 9 in the hour list picks "09". The
     * listener receives the list and the selected position, which the callers turn into the
     * matching hour or minute field.
     */
    private void setupWheel(int defaultSelected, View layout, MyWheelView wheel, List<String> data, WheelChangeListener listener) {
        wheel.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheel.setWheelViewSelectedListener(listener);
        wheel.setData(data, defaultSelected);
        wheel.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) layout);

    }


    /**
     * Loads the list at index 0, which is "00" for the minute list, and attaches a listener that
     * does nothing, so scrolling this wheel changes no field.
     */
    private void setupMinuteWheel(View parent, int wheelId, List<String> data) {
        MyWheelView wheel = parent.findViewById(wheelId);
        wheel.setData(data, 0);
        wheel.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
            }
        });
        wheel.setVerticalScrollConstrainLayout((VerticalScrollConstrainLayout) parent);
    }


    /**
     * Opens the same dialog as showDialog but prefilled from a saved record, and submits it with
     * the record id. It requests no location, so the coordinates stay those of the record unless
     * AddressEvent, or a fix from a location client that is already running, replaces them.
     */
    private void fromEdit(AttendancePlaceBean.DataDTO.RecordsDTO addressBean) {
        longitude = String.valueOf(addressBean.getLongitude());
        // The record stores latitude under dimension, the same name the request uses.
        latitude = String.valueOf(addressBean.getDimension());
        range = addressBean.getRange();
        recordId = "" + addressBean.getId();
        dialogLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_clock_in_settings);

        dialog = DialogUtils.showAnimatedDraggableDialog(this, dialogLayout);
        dialogLayout.setAlertDialog(dialog);
        adjustSureButton(dialogLayout);

        ImageView minusButton = dialogLayout.findViewById(R.id.iv_jian);
        ImageView plusButton = dialogLayout.findViewById(R.id.iv_jia);
        TextView rangeText = dialogLayout.findViewById(R.id.tv_mi_content);

        // The counter shows the saved range, and all three presets below start with tag "0" and no
        // highlight.
        rangeText.setText(range + "");
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = Integer.valueOf(rangeText.getText().toString());
                if (n > 50) {
                    n -= 50;
                    rangeText.setText(n + "");
                }

            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int n = Integer.valueOf(rangeText.getText().toString());
                n += 50;
                rangeText.setText(n + "");
            }
        });
        TextView range100View = dialogLayout.findViewById(R.id.tv_meater);
        range100View.setTag("0");


        TextView range500View = dialogLayout.findViewById(R.id.tv_five_meater);
        range500View.setTag("0");


        TextView range1000View = dialogLayout.findViewById(R.id.tv_thound_meater);
        range1000View.setTag("0");


        bindWeekButtons(dialogLayout);
        String clockWeek = addressBean.getClockWeek();//上班的时间

        // Each day is marked by a substring test on the saved string, so "1,3,5" marks Monday,
        // Wednesday and Friday. Because day numbers are the single digits 1 to 7, one entry cannot
        // match another.
        for (int i = 0; i < views.length; i++) {
            TextView dayView = dialogLayout.findViewById(views[i]);
            if (clockWeek.contains((i + 1) + "")) {
                setDayState(dayView, true);
            } else {
                setDayState(dayView, false);
            }

        }
        // tvRule must be assigned here, before buildWeekLabel's result is written to it below.
        tvRule = dialogLayout.findViewById(R.id.tv_rule);

        // Saved periods are copied into fresh request TimesDTO objects, and timesText is rebuilt
        // the same way ClockInPeriodEvent builds it.
        timesDTOS = new ArrayList<>();
        List<AttendancePlaceBean.DataDTO.RecordsDTO.TimesDTO> savedTimes = addressBean.getTimes();

        timesText = "";
        for (int i = 0; i < savedTimes.size(); i++) {
            AddAttendancePlace.TimesDTO timesDTO = new AddAttendancePlace.TimesDTO();
            timesDTO.setWorkTime(savedTimes.get(i).getWorkTime());
            timesDTO.setKnockOffTime(savedTimes.get(i).getKnockOffTime());
            timesDTOS.add(timesDTO);
            timesText += (" " + savedTimes.get(i).getWorkTime() + "-" + savedTimes.get(i).getKnockOffTime());
        }
        weekText = buildWeekLabel(dialogLayout);
        tvRule.setText(weekText + timesText);

        tvAdress = dialogLayout.findViewById(R.id.pop_clock_add_loc);
        tvAdress.setText(addressBean.getPlaceName()); //地址
        tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClockSetActivity.this, LocationAddressActivity.class);

                startActivity(intent);
            }
        });
        tvTimeSet = dialogLayout.findViewById(R.id.tv_time_set);
        tvTimeNum = dialogLayout.findViewById(R.id.tv_time_num);
        tvTimeNum.setText("每天打卡" + timesDTOS.size() * 2 + "次");
        // Unlike the create dialog, this passes the current periods to ClockInPeriodActivity as
        // JSON in the "json" extra. The edited list comes back through ClockInPeriodEvent, which
        // rewrites timesDTOS.
        tvTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // 将Activity传递实例转化为字符串
                IntentAttendancePlaceBean intentAttendancePlaceBean = new IntentAttendancePlaceBean();
                intentAttendancePlaceBean.setClockInPeriodBeans(timesDTOS);
                String attendancePlaceBeanJson = new Gson().toJson(intentAttendancePlaceBean);
                Intent intent = new Intent(ClockSetActivity.this, ClockInPeriodActivity.class);
                intent.putExtra("json", attendancePlaceBeanJson);
                ActivityNavigator.startIntentSlideIn(intent, ClockSetActivity.this);
            }
        });

        dialogLayout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Log.d("qtz000000", "1");
                // The checks and weekday numbers work as in the create dialog. Double.valueOf
                // reads the record's coordinates or those from a later AddressEvent.
                if (tvAdress.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(ClockSetActivity.this, "请选择打卡地址");
                } else if (tvTimeNum.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(ClockSetActivity.this, "请设置上下班时间");
                } else {
                    // 弹出 loading
                    svProgressHUD.show();

                    String weekNumbers = buildWeekNumbers(dialogLayout);

                    Map map = new HashMap();
                    map.put("userId", UserPrefs.getUserId(ClockSetActivity.this));
                    map.put("enterpriseId", UserPrefs.getEnterpriseId(ClockSetActivity.this));
                    map.put("longitude", longitude);
                    map.put("dimension", latitude);
                    map.put("range", range);
                    map.put("placeName", tvAdress.getText().toString() + "");
                    map.put("clockWeek", weekNumbers);
                    map.put("times", timesDTOS);

                    AddAttendancePlace addAttendancePlace = new AddAttendancePlace();
                    // recordId ties the request to the record being edited; the create request
                    // leaves id unset.
                    addAttendancePlace.setId(recordId);
                    addAttendancePlace.setEnterpriseId(UserPrefs.getEnterpriseId(ClockSetActivity.this));
                    addAttendancePlace.setLongitude(Double.valueOf(longitude));
                    addAttendancePlace.setDimension(Double.valueOf(latitude));
                    addAttendancePlace.setRange(Integer.valueOf(rangeText.getText().toString()));
                    addAttendancePlace.setPlaceName(tvAdress.getText().toString() + "");
                    addAttendancePlace.setClockWeek(weekNumbers);
                    addAttendancePlace.setTimes(timesDTOS);
                    String strJson = new Gson().toJson(addAttendancePlace);

                    // An edit goes to the same path as create, but it carries recordId and is
                    // parsed as CodeBean. onResult2 reloads and closes the dialog when its code
                    // is 0.
                    netPresenter.requestWithParams(ClockSetActivity.this, strJson, "https://api.service.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath, CodeBean.class, "POST");
                }

            }
        });


        // These are the same preset handlers as in showDialog. Because no preset is highlighted
        // when the edit dialog opens, the first click on any preset is what highlights it.
        range100View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                range = 100;
                rangeText.setText(range + "");
                range100View.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                range100View.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                range500View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range500View.setTextColor(getResources().getColor(R.color.black_262626));
                range1000View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range1000View.setTextColor(getResources().getColor(R.color.black_262626));

                range100View.setTag("1");
                range500View.setTag("0");
                range1000View.setTag("0");
            }
        });

        range500View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                range = 500;
                rangeText.setText(range + "");
                range500View.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                range500View.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                range100View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range100View.setTextColor(getResources().getColor(R.color.black_262626));
                range1000View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range1000View.setTextColor(getResources().getColor(R.color.black_262626));

                range100View.setTag("0");
                range500View.setTag("1");
                range1000View.setTag("0");

            }
        });

        range1000View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                range = 1000;
                rangeText.setText(range + "");
                range1000View.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                range1000View.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                range100View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range100View.setTextColor(getResources().getColor(R.color.black_262626));
                range500View.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_4));
                range500View.setTextColor(getResources().getColor(R.color.black_262626));

                range100View.setTag("0");
                range500View.setTag("0");
                range1000View.setTag("1");
            }
        });
        // The wheels start at 09 and 18 with 00 minutes, whatever the record's saved periods are.
        // The saved times appear only in tvRule and tvTimeNum.
        List<String> hour = new ArrayList();

        for (int i = 0; i <= 24; i++) {
            if (i < 10) {
                hour.add("0" + i);
            } else {
                hour.add(i + "");

            }
        }

        List<String> minute = new ArrayList<>();
        minute.add("00");
        minute.add("10");
        minute.add("20");
        minute.add("30");
        minute.add("40");
        minute.add("50");


        // Same wheel setup as in showDialog, with the center minute wheel configured twice and the
        // later setupWheel call running last.
        setupMinuteWheel(dialogLayout, R.id.pop_clock_as_center_minute, minute);
        setupMinuteWheel(dialogLayout, R.id.pop_clock_as_left_minute, minute);
        setupMinuteWheel(dialogLayout, R.id.pop_clock_as_right_minute, minute);

        MyWheelView workHourWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_hour);
        workHourWheel.initWheel();
        MyWheelView workMinuteWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_minute);
        workMinuteWheel.initWheel();

        MyWheelView offHourWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_off_hour);
        MyWheelView offMinuteWheel = dialogLayout.findViewById(R.id.pop_clock_as_center_off_minute);
        offHourWheel.initWheel();
        offMinuteWheel.initWheel();
        setupWheel(9, dialogLayout, workHourWheel, hour, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                workHour = (String) data.get(position);
            }
        });
        setupWheel(0, dialogLayout, workMinuteWheel, minute, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                workMinute = (String) data.get(position);
            }
        });
        setupWheel(18, dialogLayout, offHourWheel, hour, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                offHour = (String) data.get(position);
            }
        });
        setupWheel(0, dialogLayout, offMinuteWheel, minute, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<?> data, int position) {
                Log.d("qtzPosition", (String) data.get(position));
                offMinute = (String) data.get(position);
            }
        });

        workHourWheel.setVerticalScrollConstrainLayout(dialogLayout);

    }

    /**
     * Called by the AMap client started in startLocation. A fix with error code 0 sets both
     * coordinates and builds address from getCity, then getDistrict, then getAoiName.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (null != aMapLocation) {
            Log.d("onLocationChanged", "" + new Gson().toJson(aMapLocation));
            //解析定位结果
            if (aMapLocation.getErrorCode() == 0) {
                latitude = String.valueOf(aMapLocation.getLatitude());
                longitude = String.valueOf(aMapLocation.getLongitude());
                String country = aMapLocation.getAoiName();
                String province = aMapLocation.getCity();
                String city = aMapLocation.getDistrict();
                String district = aMapLocation.getStreet();
                address = province + city + country;

                // tvAdress is null until a dialog opens. After that, each successful fix
                // overwrites whatever the address field shows, until the client is stopped on
                // submit or by AddressEvent.
                if (null != tvAdress) {
                    tvAdress.setText("" + address);
                }
                if (!ClickThrottle2.isDelayElapsed()) {
                }

            }
        }
    }

}
