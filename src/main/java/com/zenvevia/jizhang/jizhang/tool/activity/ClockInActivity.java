/*
 * Attendance screen that keeps one list of title rows, swaps the page shown under it and turns
 * taps on the clock row into punches. Replies handled in this class arrive on OkHttp threads and
 * are moved to the UI thread before they touch fields or views. The place coordinates, range and
 * shift periods in the public fields decide what a tap does, and nothing is sent until a longitude
 * is known and a location fix has arrived. Outside the range, photos are cropped and uploaded
 * first, and only then is the punch posted with the returned file ids. A successful punch reloads
 * the jurisdiction.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockFileBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveClockIn;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveClockInResultBean;
import com.zenvevia.jizhang.jizhang.tool.bean.TitleListBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserAttendanceOneDay;
import com.zenvevia.jizhang.jizhang.tool.bean.UserClockJurisdictionBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserGroupDetails;
import com.zenvevia.jizhang.jizhang.tool.utils.AlarmManagerUtils;
import com.zenvevia.jizhang.jizhang.tool.utils.CameraUtils;
import com.zenvevia.jizhang.jizhang.tool.utils.DistanceUtils;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.attendance.clock.BusinessTravelFragment;
import app.attendance.clock.CompensatoryLeaveFragment;
import app.attendance.clock.EmployeeClockFragment;
import app.attendance.clock.LeaveApplyFragment;
import app.attendance.clock.LeaveApplyFragment2;
import app.pdf.BaseActivity2;
import app.ui.adapter3.PicListAdapter;
import app.ui.adapter3.ToolNavigationAdapter;
import app.util.ApiEndpoints;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 考勤打卡, the attendance home. It asks the server what the user may do here (the reply is read by
 * JurisdictionCallback and JurisdictionResultTask): type "3" clocks at the places it lists, with
 * the employee's month below (EmployeeClockFragment); type "4" has no place and opens the document
 * page (LeaveApplyFragment). A tapped title row opens its page there: 打卡 the month, 文档, 采购,
 * 出差 and 调休 their request pages, each sent for approval. The first title row is the clock: 打卡
 * measures the device's distance to the place (AMap location) and, within its range, clocks in or
 * out, late or early by the
 * shift's times; outside it the field punch takes photos and a remark. The user's group shift also
 * sets the clock-in reminders (AlarmManagerUtils).
 */
public class ClockInActivity extends BaseActivity2 implements AMapLocationListener, ToolNavigationAdapter.NavClickListener {
    /**
     * Base of every request here: each appends an ApiEndpoints path, and the GETs also append
     * userQuery().
     */
    public static final String URL = "https://api.clockapp.example/attendance";
    /**
     * Media type passed with the three GETs and with the punch's JSON post; the photo upload is
     * sent without it.
     */
    public static final String JSON = "application/json; charset=utf-8";
    public String userRole;
    public List<UserClockJurisdictionBean.DataDTO> jurisdictionList;
    /**
     * Place coordinates. While longitude is null no place is known: location fixes are dropped and
     * tapping the clock only shows a toast.
     */
    public Double longitude;
    public Double latitude;
    /**
     * Allowed radius in metres, compared with distance(); a distance equal to it still counts as
     * inside.
     */
    public Integer clockRange;
    /**
     * Shift periods whose work and knock-off times must be HH:mm for minutes(); saveClockIn reads
     * them, and null or empty sends a plain clock-in.
     */
    public List<UserClockJurisdictionBean.DataDTO.TimesDTO> shiftTimes;
    public Integer placeId;
    public String placeName;
    public List<TitleListBean> titleList;
    public ToolNavigationAdapter titleAdapter;
    public AMapLocationClient locationClient;
    /**
     * Last fix with error code 0, kept only once a place is known; null until then, which
     * showClockRow and onItemClick check.
     */
    public AMapLocation currentLocation;
    /**
     * Today's punches, one per line, built by requestDailyAttendanceAsync; empty leaves the clock
     * row with the range line only.
     */
    public String punchText = "";
    /**
     * The open field-punch dialog, dismissed after any successful punch.
     */
    public AlertDialog fieldDialog;
    /**
     * Photos of the current field-punch dialog, replaced by a new list each time it opens; null
     * until the first dialog, which onActivityResult checks.
     */
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> selectedImages;
    public PicListAdapter photoAdapter;
    /**
     * Hidden once four photos are listed and shown again when one is removed.
     */
    public ImageView addPhotoButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in);
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        // Row types are the keys onItemClick and onRowClick switch on; the clock row is type "1"
        // and starts first.
        titleList = new ArrayList<>();
        titleList.add(title("1", "打卡", "上下班不要忘记打卡哟~"));
        titleList.add(title("2", "文档", "您可以写一些事情然后提交审批"));
        titleList.add(title("3", "采购", "您可以写采购的内容然后提交审批"));
        titleList.add(title("5", "出差", "您可以点击选择出差时间和城市"));
        titleList.add(title("15", "调休", "调休工资自动核算 自动计入工资表"));
        titleAdapter = new ToolNavigationAdapter(this, titleList);
        titleAdapter.setNavListener(this);
        RecyclerView titleRecycler = findViewById(R.id.rv_title_list);
        titleRecycler.setLayoutManager(new LinearLayoutManager(this));
        titleRecycler.setAdapter(titleAdapter);
        // Both requests run at once and answer asynchronously, in no fixed order.
        requestJurisdiction(false);
        requestUserGroup();
    }

    private static TitleListBean title(String type, String title, String content) {
        TitleListBean bean = new TitleListBean();
        bean.setType(type);
        bean.setTitle(title);
        bean.setContent(content);
        return bean;
    }

    private String userQuery() {
        // Every GET identifies the user with these three values from UserPrefs; other parameters
        // such as the date are appended after it with &.
        return "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + UserPrefs.getUserId(this)
                + "&employeeNo=" + UserPrefs.getEmployeeNo(this);
    }

    /** What the user may do here; a refresh only reloads today's punches. */
    public void requestJurisdiction(boolean refresh) {
        HttpUtils.getWithToken(this, null, URL + ApiEndpoints.CLOCK_JURISDICTION + userQuery(), JSON, new JurisdictionCallback(this, refresh));
    }

    public void setUserRole(String role) {
        userRole = role;
    }

    public void setPlaceName(String name) {
        placeName = name;
        // Redraw at once so the name shows even before a location fix arrives.
        showClockRow();
    }

    /** The clock row's text: where the device stands against the place, then today's punches. */
    private void showClockRow() {
        // Without a fix only the name shows; with one, e.g. 120 m away against a range of 200, the
        // row reads 已进入考勤范围： followed by the name.
        String range = currentLocation == null ? placeName
                : (distance() <= clockRange ? "已进入考勤范围：" : "不在考勤范围内：") + placeName;
        // Rows are found by type, not index, because onRowClick moves them; every type "1" row
        // gets the text.
        for (TitleListBean bean : titleList) {
            if (bean.getType().equals("1")) {
                bean.setContent(punchText.isEmpty() ? range : range + "\n" + punchText);
            }
        }
        titleAdapter.notifyDataSetChanged();
    }

    /** Asks for the location permission, then follows the device's position. */
    public void checkLocationPermission() {
        // Only one client is started per activity.
        if (locationClient != null) {
            return;
        }
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            startLocation();
                        } else {
                            PopWindowUtils.showShortToast(ClockInActivity.this, "请开启定位权限");
                        }
                    }
                });
    }

    private void startLocation() {
        AMapLocationClient.updatePrivacyShow(this, true, true);//隐私合规接口
        AMapLocationClient.updatePrivacyAgree(this, true);//隐私合规接口
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Repeated fixes every 1000 × 60 × 2 = 120000 ms, two minutes, in high-accuracy mode; each
        // lands in onLocationChanged.
        option.setOnceLocation(false);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(1000 * 60 * 2);
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 is a good fix; failed fixes and those before the place's longitude is known
        // are dropped, so distance() never runs without a place.
        if (location == null || location.getErrorCode() != 0 || longitude == null) {
            return;
        }
        currentLocation = location;
        showClockRow();
    }

    /** Metres from the device to the place. */
    private double distance() {
        return DistanceUtils.getDistance(currentLocation.getLongitude(), currentLocation.getLatitude(), longitude, latitude);
    }

    @Override
    public void onItemClick(View v, int position, String type) {
        if (!type.equals("1")) {
            return;
        }
        // Order matters: distance() needs both the place and a fix, so those are checked first.
        if (longitude == null) {
            PopWindowUtils.showShortToast(this, "您还没有考勤地点");
        } else if (currentLocation == null) {
            PopWindowUtils.showShortToast(this, "正在定位，请稍后");
        } else if (distance() <= clockRange) {
            // Inside the range: a plain punch with no photos or remark.
            saveClockIn(null, null);
        } else {
            showFieldPunchDialog();
        }
    }

    /** A row opens its page below the titles (打卡 the month, the others their requests) and moves to the top. */
    @Override
    public void onRowClick(View v, int position, String type) {
        // Type "1" opens the month, "2" and "3" the two request pages, "5" travel, and any other
        // type, here "15", compensatory leave.
        Fragment page = type.equals("1") ? new EmployeeClockFragment() : type.equals("2") ? new LeaveApplyFragment()
                : type.equals("3") ? new LeaveApplyFragment2() : type.equals("5") ? new BusinessTravelFragment() : new CompensatoryLeaveFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, page).commit();
        // Moves the tapped row to the top: tapping 出差 at index 3 turns 打卡, 文档, 采购, 出差, 调休 into 出差,
        // 打卡, 文档, 采购, 调休.
        titleList.add(0, titleList.remove(position));
        titleAdapter.notifyDataSetChanged();
    }

    private static int minutes(String hhmm) {
        // HH:mm to minutes after midnight: 08:30 gives 8 × 60 + 30 = 510. The hour must be two
        // digits at positions 0–1 and the minutes at 3–4, else parsing throws.
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /**
     * Sends the punch. The shift's period it belongs to decides it (a later period once past the
     * middle of the break before it): before work a clock-in, after it a clock-out; in between,
     * the first half is a late clock-in and the second an early clock-out.
     * With photos it is a field punch (type 2).
     */
    private void saveClockIn(String remarks, List<String> fileIds) {
        SaveClockIn clock = new SaveClockIn();
        clock.setUserId(UserPrefs.getUserId(this));
        clock.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        clock.setEmployeeNo(UserPrefs.getEmployeeNo(this));
        clock.setPlaceId("" + placeId);
        clock.setPlaceName(placeName);
        clock.setLongitude("" + currentLocation.getLongitude());
        // The location's latitude goes in the dimension field.
        clock.setDimension("" + currentLocation.getLatitude());
        // Defaults: type 0 is neither late nor early and category 1 a clock-in; with no shift
        // periods they are sent as is, with an empty required time.
        int type = 0;
        int category = 1;
        String required = "";
        if (shiftTimes != null && !shiftTimes.isEmpty()) {
            // DateUtils.getCurrentTime() must return the HH:mm shape minutes() parses.
            int now = minutes(DateUtils.getCurrentTime());
            UserClockJurisdictionBean.DataDTO.TimesDTO period = shiftTimes.get(0);
            for (UserClockJurisdictionBean.DataDTO.TimesDTO t : shiftTimes) {
                // A later period is taken once now passes the midpoint between the chosen period's
                // end and its start. Shifts 09:00–12:00 and 13:30–18:00 at 12:50: 770 × 2 = 1540 >
                // 720 + 810 = 1530, so the afternoon period applies.
                if (now * 2 > minutes(period.getKnockOffTime()) + minutes(t.getWorkTime())) {
                    period = t;
                }
            }
            String work = period.getWorkTime();
            String off = period.getKnockOffTime();
            int start = minutes(work);
            int end = minutes(off);
            // Past the end, or past the period's midpoint, it is a clock-out. For 09:00–12:00
            // (540–720, midpoint 630): 10:00 is a clock-in, 11:00 and 12:10 are clock-outs, and
            // exactly 09:00 stays a clock-in.
            if (now > end || now > start && now >= (start + end) / 2) {
                category = 2;
            }
            if (now > start && now < end) {
                // Only strictly inside the period is the punch late (1) or early (4): 10:00 gives
                // 1, 11:00 gives 4, while 12:00 or later stays 0.
                type = category == 1 ? 1 : 4;
            }
            // The time the punch is measured against: the period's start for a clock-in, its end
            // for a clock-out, after today's date with seconds :00.
            required = DateUtils.getTodayDate() + " " + (category == 1 ? work : off) + ":00";
        }
        // Only uploadPhotos passes file ids, making it a field punch (type 2) whatever the time
        // gave; the category and required time still come from the shift.
        if (fileIds != null) {
            type = 2;
            clock.setJzClockFileList(fileIds);
            clock.setRemarks(remarks);
        }
        clock.setType(type);
        clock.setCategory("" + category);
        clock.setRequiredClockTime(required);
        HttpUtils.postRawBody(this, new Gson().toJson(clock), URL + ApiEndpoints.CLOCK_IN, JSON, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // OkHttp calls back on a background thread, so the UI work is posted to the main
                // thread.
                runOnUiThread(() -> PopWindowUtils.showRequestFailed(ClockInActivity.this));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                SaveClockInResultBean result = new Gson().fromJson(HttpUtils.readBody(response), SaveClockInResultBean.class);
                runOnUiThread(() -> {
                    PopWindowUtils.showShortToast(ClockInActivity.this, result.getMsg());
                    // Code 0 is success: the field dialog closes and requestJurisdiction(true)
                    // reloads; otherwise the toast with msg is all that happens.
                    if (result.getCode() == 0) {
                        PopWindowUtils.dismissAlertDialog(fieldDialog);
                        requestJurisdiction(true);
                    }
                });
            }
        });
    }

    /** Today's punches under the clock; the month below reloads too. */
    public void requestDailyAttendanceAsync(String date) {
        // A failed request is ignored and the row keeps its last punch text.
        HttpUtils.getWithToken(this, null, URL + ApiEndpoints.ONE_DAY_ATTENDANCE + userQuery() + "&date=" + date, JSON, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                UserAttendanceOneDay day = new Gson().fromJson(HttpUtils.readBody(response), UserAttendanceOneDay.class);
                runOnUiThread(() -> {
                    // Replies without code 0 leave the row unchanged.
                    if (day == null || day.getCode() == null || day.getCode() != 0) {
                        return;
                    }
                    StringBuilder text = new StringBuilder();
                    for (UserAttendanceOneDay.DataDTO.ClockRecordDTO record : day.getData().getClockRecord()) {
                        // One line per record, e.g. 上班 09:02 and the leave status, taken from
                        // characters 11–15 of createTime, the HH:mm of a yyyy-MM-dd HH:mm:ss
                        // stamp; category 1 is 上班, any other 下班.
                        text.append(text.length() == 0 ? "" : "\n").append(record.getCategory() == 1 ? "上班 " : "下班 ")
                                .append(record.getCreateTime().substring(11, 16)).append(" ").append(DateUtils.getLeaveStatus(record.getType()));
                    }
                    // No records give an empty text, and the row shows only the range line.
                    punchText = text.toString();
                    showClockRow();
                    // Posted only after a good reply, once the row is redrawn.
                    EventBusRefreshBean refresh = new EventBusRefreshBean();
                    refresh.setKey("refreshDetailedAdmin");
                    EventBus.getDefault().post(refresh);
                });
            }
        });
    }

    /** Outside the range: a field punch with photos taken now and a remark. */
    private void showFieldPunchDialog() {
        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_field_punch_in);
        fieldDialog = PopWindowUtils.showBottomDialog(this, layout);
        layout.setAlertDialog(fieldDialog);
        ((TextView) layout.findViewById(R.id.pop_clock_loc_t)).setText("不在考勤范围内，距离" + placeName + " " + (int) distance() + "米");
        EditText remarks = layout.findViewById(R.id.pop_clock_remarks);
        RecyclerView imageList = layout.findViewById(R.id.rv_img_list);
        addPhotoButton = layout.findViewById(R.id.pop_clock_camera);
        // A new list per dialog, so photos from an earlier dialog are dropped.
        selectedImages = new ArrayList<>();
        imageList.setLayoutManager(new FullyStaggeredGridLayoutManager(4, 1));
        photoAdapter = new PicListAdapter(this, selectedImages);
        photoAdapter.setOnCloseListener(new PicListAdapter.OnCloseListener() {
            @Override
            public void onClose(View view, int position) {
                // Shown again on any removal, matching the hide at four in onActivityResult.
                selectedImages.remove(position);
                photoAdapter.notifyDataSetChanged();
                addPhotoButton.setVisibility(View.VISIBLE);
            }
        });
        imageList.setAdapter(photoAdapter);
        addPhotoButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Camera permission first; the photo then comes back through onActivityResult,
                // which crops it and adds the crop to this dialog's list.
                new RxPermissions(ClockInActivity.this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            CameraUtils.openCamera(ClockInActivity.this);
                        } else {
                            PopWindowUtils.showShortToast(ClockInActivity.this, "未开启相机权限或存储权限，请到设置页面开启");
                        }
                    }
                });
            }
        });
        layout.findViewById(R.id.tv_field_punch).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A field punch needs at least one photo; the remark may be empty.
                if (selectedImages.isEmpty()) {
                    PopWindowUtils.showShortToast(ClockInActivity.this, "外勤打卡请拍照");
                    return;
                }
                uploadPhotos(remarks.getText().toString().trim());
            }
        });
    }

    private void uploadPhotos(String remarks) {
        List<File> files = new ArrayList<>();
        for (QueryTableImg.TableImgData_.ImgInfo_ image : selectedImages) {
            // Each photo is sent from the crop file path stored in onActivityResult.
            files.add(new File(image.getImgPath()));
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        HttpUtils.uploadFiles(this, map, URL + ApiEndpoints.UPLOAD_FILES, "files", files, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(() -> PopWindowUtils.showRequestFailed(ClockInActivity.this));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                ClockFileBean uploaded = new Gson().fromJson(HttpUtils.readBody(response), ClockFileBean.class);
                runOnUiThread(() -> {
                    if (uploaded.getCode() == 0) {
                        // The upload's ids become the punch's file list, so the punch is posted
                        // only after the upload succeeded.
                        saveClockIn(remarks, uploaded.getData());
                    } else {
                        PopWindowUtils.showShortToast(ClockInActivity.this, uploaded.getMsg());
                    }
                });
            }
        });
    }

    /** The camera's photo goes to the crop, the crop's to the field punch's photos (four at most). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or crop results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CameraUtils.CAMERA_REQUEST_CODE) {
            // The camera result only starts the crop; the photo is listed when the crop returns.
            CameraUtils.cropCapturedPhoto(this);
        } else if (requestCode == CameraUtils.TAILOR_REQUEST_CODE && selectedImages != null) {
            QueryTableImg.TableImgData_.ImgInfo_ image = new QueryTableImg.TableImgData_.ImgInfo_();
            image.setImgPath(CameraUtils.getCuttingFileResult().getAbsolutePath());
            selectedImages.add(image);
            photoAdapter.notifyDataSetChanged();
            // At four photos the add button hides; INVISIBLE keeps its space in the layout.
            if (selectedImages.size() >= 4) {
                addPhotoButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** The user's group: its shift's weekly times set the clock-in reminders. */
    private void requestUserGroup() {
        HttpUtils.getWithToken(this, null, URL + ApiEndpoints.USER_GROUP_DETAILS + userQuery(), JSON, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                UserGroupDetails details = new Gson().fromJson(HttpUtils.readBody(response), UserGroupDetails.class);
                runOnUiThread(() -> {
                    // Failures and replies without code 0 or data leave the reminders untouched.
                    if (details != null && details.getCode() == 0 && details.getData() != null) {
                        try {
                            AlarmManagerUtils.setTimeList(getApplicationContext(), details.getData().getTimeList());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when location was never started or the client failed to build.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
