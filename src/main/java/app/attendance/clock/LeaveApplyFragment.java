/*
 * Drives an attendance application form in which the user types a title and a reason, attaches up
 * to eight images, picks dates and a region in a bottom popup, and sends the form to an approver
 * chosen from a second popup. onViewCreated wires the views and registers with EventBus, and a
 * sticky EventBusRefreshClickBean with tag "4" opens the date and region popup. A long press opens
 * the approver popup, which requestWorkerList fills. Picking an approver either uploads the images
 * first, with the returned file ids then triggering submitApproval, or submits at once. Every
 * NetPresenter response comes back through onResult2 on the UI thread and is routed by its runtime
 * type. The fields selectedImages, fileIds, selectedUserId and selectedEmployeeId carry state
 * across those asynchronous steps, and both popups share the popupLayout and popupDialog fields.
 */
package app.attendance.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.BigImgListActivity;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.tool.activity.DocumentRecordActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.LeaveDeductionSettingsActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.OverTimeEmployeeSetActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.PunchtheclockActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockFileBean;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusRefreshClickBean;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusScrollBean;
import com.zenvevia.jizhang.jizhang.tool.bean.GetByUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.HolidayBean;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveByEnterprise;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDuration;
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitResultBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserApproveBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserGroupDetails;
import com.zenvevia.jizhang.jizhang.tool.utils.CameraUtils;
import com.zenvevia.jizhang.jizhang.tool.utils.TimeUtils;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.LeaveTypeAdapter;
import app.ui.adapter3.PicListAdapter;
import app.net.NetConfig;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PickerUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.WheelDialogUtils;
import app.ui.wheel.WheelChangeListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements ResultListener so that the NetPresenter built in onViewCreated delivers its parsed
 * responses to onResult2. The onClick override is empty, so only the long-click registrations in
 * onViewCreated and the per-view listeners do anything.
 */
public class LeaveApplyFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, PaymentApi.ResultListener {

    /**
     * Filled from the "param1" and "param2" arguments that newInstance stores; they stay null when
     * the fragment is created without arguments.
     */
    public String param1;
    public String param2;
    /**
     * Replaced with a fresh empty list each time the date popup opens; onAttendancePlaces clears
     * and refills it in place.
     */
    public List<AttendancePlaceBean.DataDTO.RecordsDTO> placeRecords;
    public InterceptTouchConstrainLayout touchLayout;
    public EditText titleEdit, reasonEdit;
    public TextView timeText, sizeText, remainingText, selectTimeText, hourHintText;
    public StaggeredGridLayoutManager gridLayoutManager;
    public RecyclerView imageRecycler, attachmentRecycler;
    /**
     * The picked attachments. imageAdapter is built on this same list instance, so adding or
     * removing entries and then calling notifyDataSetChanged keeps the thumbnails in step. The
     * pickers compute their remaining slots as 8 minus its size.
     */
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> selectedImages;
    /**
     * workerAdapter is rebuilt on each opening of the approver popup and bound to the workers list
     * that requestWorkerList appends to.
     */
    public ItemAdapter placeAdapter, workerAdapter;
    public PicListAdapter imageAdapter;
    public MyWheelView leaveMonthWheel, spareWheelA, leaveDayWheel, spareWheelB, endMonthWheel, endDayWheel;
    /**
     * Month and day values are the raw wheel texts, which may carry the 月 and 日 unit characters
     * that the confirm handler and computeLeaveHours strip out. startClock and endClock are
     * appended after the day only in computeLeaveHours.
     */
    public String startMonth, startDay, endDay, endMonth, currentYear, startClock = "09:00", endClock = "09:00";
    /**
     * The approver picked in the worker popup. It is kept in fields because submission can happen
     * later, after an upload or a delete response arrives in onResult2.
     */
    public String selectedUserId, selectedEmployeeId;
    public View titleBarView, uploadView, uploadCountView, moreView, rootView;
    public TextView startLocTypeText;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final int DEFAULT_PAGE_SIZE = 100;
    /**
     * Requested through RxPermissions before the Matisse picker is opened.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * The one NetPresenter created in onViewCreated with this fragment as listener; requestHoliday
     * swaps in a new instance before its own request.
     */
    public NetPresenter requestHelper;
    /**
     * sureDialog holds the conflict dialog and deductionDialog the missing-leave-type dialog.
     * Their button listeners read these fields at click time so that they can dismiss them.
     */
    public AlertDialog sureDialog, deductionDialog;

    /**
     * Filled by onLeaveTypes. Its first entry is marked selected, and that entry's id and name are
     * copied into leaveSettingId and leaveTypeName.
     */
    public List<LeaveByEnterprise.DataDTO> leaveTypes;
    public LeaveTypeAdapter leaveTypeAdapter;
    public String leaveSettingId = "", leaveTypeName = "";
    /**
     * Hours between the chosen start and end, as computed by TimeUtils.totalHour in
     * computeLeaveHours.
     */
    public float leaveHours;

    /**
     * Region chosen on the two wheels of the date popup. provinceIndex and cityIndex are wheel
     * positions that index directly into cityList, cityNames and districtNames.
     */
    public String provinceCode;
    public String cityCode;
    /**
     * Parallel to cityList: entry i holds the second-level names for cityList.get(i).
     * districtNames is parallel in the same way, with one more level of nesting.
     */
    public ArrayList<ArrayList<String>> cityNames;
    public List<JsonBean> cityList;
    public ArrayList<ArrayList<ArrayList<String>>> districtNames;
    public String provinceName;
    public String cityName;
    public int provinceIndex, cityIndex;
    /**
     * startTime and endTime hold the confirmed dates with units stripped; countLeaveDays reads
     * their first ten characters as yyyy-MM-dd. remainingHours comes from onSelectDuration.
     */
    public String remainingHours = "", startTime = "", endTime = "";
    /**
     * Shared by the approver popup and the date popup, so opening either one replaces the other's
     * references.
     */
    public VerticalScrollConstrainLayout popupLayout;
    public AlertDialog popupDialog;
    /**
     * Ids returned by the file upload. submitApproval sends them only when the list is non-empty,
     * and the worker click sets it to null when there is nothing to upload.
     */
    public List<String> fileIds;
    public List<WorkerInfo_> workers;
    public int selectedIndex;

    public LeaveApplyFragment() {
        // Required empty public constructor
    }

    /**
     * Whole days from the date of startTime to the date of endTime. Both are cut to their first
     * ten characters, parsed as yyyy-MM-dd, and the millisecond difference is divided by 86400000,
     * the number of milliseconds in a day. A start three calendar days before the end gives 3, and
     * the same day gives 0. The confirm handler must set startTime and endTime before this is
     * called.
     */
    private double countLeaveDays() {
        System.out.print("开始时间:");
        String startDateText = this.startTime.substring(0, 10);
        System.out.println("n结束时间:");
        String endDateText = this.endTime.substring(0, 10);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = simpleDateFormat.parse(startDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date endDate = null;
        try {
            endDate = simpleDateFormat.parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar startCalendar = new GregorianCalendar();
        GregorianCalendar endCalendar = new GregorianCalendar();
        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);
        // The division is done on longs, so any partial day is dropped before the result is
        // widened to double; the caller casts it back to int.
        return (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / 86400000;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them param1 and param2 stay null.
        if (getArguments() != null) {
            this.param1 = getArguments().getString("param1");
            this.param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_file, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated so that registration follows the view's
        // lifetime. EventBus throws if the same subscriber registers twice, which would happen
        // when the view is recreated without this call.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // Because onRefreshClick is a sticky subscriber, registering here at once delivers the
        // last posted EventBusRefreshClickBean, so the date popup can open as soon as the view is
        // created.
        EventBus.getDefault().register(this);
        // Responses to every startRequest, uploadFiles and requestWithParams call made through
        // this presenter come back through onResult2.
        this.requestHelper = new NetPresenter(this);
        this.touchLayout = view.findViewById(R.id.cl_group);
        this.touchLayout.setActivity(getActivity());
        this.touchLayout.setScrollable(false);
        this.imageRecycler = view.findViewById(R.id.rv_img);
        this.titleEdit = view.findViewById(R.id.tv_leave_title1);
        this.timeText = view.findViewById(R.id.tv_leave_time);
        this.startLocTypeText = view.findViewById(R.id.clock_nw_start_loc_type);
        this.sizeText = view.findViewById(R.id.tv_size);
        this.titleBarView = view.findViewById(R.id.g_title);
        this.uploadView = view.findViewById(R.id.iv_upload);
        this.attachmentRecycler = view.findViewById(R.id.rv_over_fujian);
        this.moreView = view.findViewById(R.id.cl_more);
        this.uploadCountView = view.findViewById(R.id.tv_upload_num);
        TextView numberInputText = view.findViewById(R.id.tv_number_input);
        this.reasonEdit = view.findViewById(R.id.apply_baoxiao_reason_text);
        // Turning off horizontal scrolling and lifting the line limit lets long text wrap onto
        // many lines.
        this.reasonEdit.setHorizontallyScrolling(false);
        this.reasonEdit.setMaxLines(Integer.MAX_VALUE);
        // Any editor action, such as the keyboard's done key, drops focus from the field.
        // Returning false leaves the action unconsumed so its default handling still runs.
        this.reasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LeaveApplyFragment.this.reasonEdit.clearFocus();
                return false;
            }
        });
        this.reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, for example "42/300". The counter only
                // displays the count and does not cut the text.
                numberInputText.setText(LeaveApplyFragment.this.reasonEdit.getText().toString().length() + "/300");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        this.titleEdit.setHorizontallyScrolling(false);
        this.titleEdit.setMaxLines(Integer.MAX_VALUE);
        this.titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LeaveApplyFragment.this.titleEdit.clearFocus();
                return false;
            }
        });
        // The upload icon asks for camera permission and then opens the Matisse picker, whose
        // result comes back with request code 221.
        view.findViewById(R.id.iv_upload).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestPermissionAndPick();
            }
        });
        // These long presses go to onLongClick, which decides whether to open the approver popup.
        view.findViewById(R.id.cl_group).setOnLongClickListener(this);
        view.findViewById(R.id.tv_title).setOnLongClickListener(this);
        view.findViewById(R.id.v_bg).setOnLongClickListener(this);
        view.findViewById(R.id.rv_img).setOnLongClickListener(this);
        view.findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ActivityNavigator.goBack(LeaveApplyFragment.this.getActivity());
            }
        });
        // Must run after imageRecycler is looked up above. It also creates selectedImages, which
        // the pickers, the worker click handler and onActivityResult all read.
        setupImageList();
    }

    /**
     * GET of page 1 with 10 attendance places for the stored enterprise. The AttendancePlaceBean
     * response is routed by onResult2 to onAttendancePlaces.
     */
    private void requestWorkerOrPlaces() {
        StringBuilder query = new StringBuilder();
        query.append("?enterpriseId=").append(UserPrefs.getEnterpriseId(getActivity()));
        query.append("&pageNo=1&pageSize=10");
        Log.d("frqPlace", "https://api.ledger.example/" + "attendance" + ApiEndpoints.ATTENDANCE_PLACE + query);
        this.requestHelper.startRequest(getActivity(), null, "https://api.ledger.example/" + "attendance" + ApiEndpoints.ATTENDANCE_PLACE + query, AttendancePlaceBean.class, "GET");
    }

    private void showLeaveSettingsPopup() {
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1);
        // Inflates the approver popup into the shared popupLayout field, replacing whatever the
        // date popup left there.
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_over_time_longclick);
        RecyclerView workerRecycler = popupLayout.findViewById(R.id.pop_choose_worker_recycler);
        ScrollView scrollView = popupLayout.findViewById(R.id.sv_bg);
        popupLayout.setContentScrollView(scrollView);
        popupLayout.setRecyclerView(workerRecycler);
        TextView tv_set = popupLayout.findViewById(R.id.tv_set);
        // Relabels the shared popup layout for this screen: the settings row reads "leave
        // deduction settings", the record row reads "document records", and the tip says this is
        // the user's document history.
        tv_set.setText("请假扣款设置");
        TextView tvJilu = popupLayout.findViewById(R.id.tv_jilu);
        TextView tvTip = popupLayout.findViewById(R.id.tv_tip);
        tvJilu.setText("文档记录");
        tvTip.setText("☺这里是您历史的文档记录哦~");
        // Hides the attendance settings row, the deduction settings row and a divider, so the
        // click listeners attached to those rows below cannot be reached while the rows stay
        // hidden.
        popupLayout.findViewById(R.id.cl_attendance_settings).setVisibility(View.GONE);
        popupLayout.findViewById(R.id.cl_deduction_settings).setVisibility(View.GONE);
        popupLayout.findViewById(R.id.v_line).setVisibility(View.GONE);
        workerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The upward check below sets the final value every time: when the list is at its
                // top, canScrollVertically(-1) is false and the popup container may scroll, and
                // once the list has moved down the container stops scrolling so the list keeps the
                // gesture.
                if (!workerRecycler.canScrollVertically(1)) {
                    LeaveApplyFragment.this.popupLayout.setScrollable(false);
                }
                if (workerRecycler.canScrollVertically(-1)) {
                    LeaveApplyFragment.this.popupLayout.setScrollable(false);
                } else {
                    LeaveApplyFragment.this.popupLayout.setScrollable(true);
                }
            }
        });

        // A fresh list and adapter for each opening. requestWorkerList appends into this same list
        // instance, and the adapter is refreshed through the workerAdapter field.
        workers = new ArrayList<>();
        workerAdapter = new ItemAdapter(workers, 46);
        workerAdapter.setSubType(11);
        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                // The click position indexes workers directly, so it relies on the adapter showing
                // that list in order.
                WorkerInfo_ worker = workers.get(position);
                LeaveApplyFragment.this.selectedUserId = worker.getUserId();
                LeaveApplyFragment.this.selectedEmployeeId = worker.getEmployeeId();
                new ArrayList<>();
                // Both checks return before the dismiss at the end, so on an empty title or reason
                // the popup stays open with a toast asking for the missing field.
                if (LeaveApplyFragment.this.titleEdit.getText().toString().isEmpty()) {
                    DialogUtils.showToast(LeaveApplyFragment.this.getActivity(), "请输入标题");
                    return;
                }
                if (reasonEdit.getText().toString().isEmpty()) {
                    DialogUtils.showToast(LeaveApplyFragment.this.getActivity(), "请输入内容");
                    return;
                }
                ArrayList files;
                if (selectedImages.size() > 0) {
                    // Upload the attachments first; the approval is submitted once the file ids arrive
                    files = LeaveApplyFragment.this.toFiles(selectedImages);
                    LeaveApplyFragment.this.uploadImages("1", files);
                } else {
                    // Clears ids left from an earlier upload so that a submission without images
                    // carries no stale file ids.
                    LeaveApplyFragment.this.fileIds = null;
                    LeaveApplyFragment.this.submitApproval(LeaveApplyFragment.this.selectedUserId, LeaveApplyFragment.this.selectedEmployeeId);
                }
                // The popup closes as soon as the upload or submission has been started. The
                // outcome arrives later in onResult2.
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        workerRecycler.setAdapter(workerAdapter);
        // Opens the employee set screen with type "leave". This row is hidden above, so the
        // listener is not reachable from this popup.
        popupLayout.findViewById(R.id.cl_attendance_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaveApplyFragment.this.getActivity(), OverTimeEmployeeSetActivity.class);
                intent.putExtra("type", "leave");
                ActivityNavigator.startActivity(intent, LeaveApplyFragment.this.getActivity());
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        popupLayout.findViewById(R.id.cl_deduction_settings).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ActivityNavigator.startActivity(new Intent(LeaveApplyFragment.this.getActivity(), LeaveDeductionSettingsActivity.class), LeaveApplyFragment.this.getActivity());
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        popupLayout.findViewById(R.id.cl_leave_record).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Opens the document record list for the current user, taking the employee number
                // and user id from UserPrefs, with an empty name and Type "1".
                Intent intent = new Intent(LeaveApplyFragment.this.getActivity(), DocumentRecordActivity.class);
                intent.putExtra("EmployeeNo", UserPrefs.getEmployeeNo(LeaveApplyFragment.this.getActivity()));
                intent.putExtra("UserId", UserPrefs.getUserId(LeaveApplyFragment.this.getActivity()));
                intent.putExtra("EmployeeName", "");
                intent.putExtra("Type", "1");
                ActivityNavigator.startActivity(intent, LeaveApplyFragment.this.getActivity());
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        popupLayout.findViewById(R.id.cl_upload_attachments).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Started through the fragment's own startActivity rather than ActivityNavigator.
                Intent intent = new Intent(LeaveApplyFragment.this.getActivity(), PunchtheclockActivity.class);
                LeaveApplyFragment.this.startActivity(intent);
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
        // The dialog is shown before any approvers load. The list fills in when the page-1 request
        // of 100 entries returns and notifies workerAdapter.
        this.popupDialog = PopWindowUtils.showBottomDialog(getActivity(), popupLayout);
        this.popupLayout.setDialog(this.popupDialog);
        this.requestWorkerList(1, 100, workers);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View view) {
        int viewId = view.getId();
        // Only these three views open the popup, and only while NetConfig.isDebug is
        // false. rv_img is registered too but is not matched here. Returning false leaves the long
        // click unconsumed.
        if ((viewId == R.id.cl_group || viewId == R.id.tv_title || viewId == R.id.v_bg) && !NetConfig.isDebug) {
            LeaveApplyFragment.this.showLeaveSettingsPopup();
        }
        return false;
    }

    /**
     * The standard fragment factory. The values go into the arguments Bundle so that onCreate can
     * read them again when the system recreates the fragment.
     */
    public static LeaveApplyFragment newInstance(String param1, String param2) {
        LeaveApplyFragment fragment = new LeaveApplyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // These locals are declared once and overwritten on each loop pass below.
        Uri pickedUri;
        String pickedPath;
        Uri selectedUri;
        String selectedPath;
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("frqImg", "1");
        // The picker results below apply only on success.
        if (resultCode == Activity.RESULT_OK) {
            // 221 matches the forResult code used by the Matisse picker in
            // requestPermissionAndPick.
            if (requestCode == 221) {
                List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);//得到选中图片的路径列表
                for (int i = 0; i < paths.size(); i++) {
                    // Each picked path is turned into a content Uri and then back into an absolute
                    // file path, which is stored in a new ImgInfo so that toFiles can later open
                    // it as a File.
                    pickedUri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(getActivity(), paths.get(i));
                    pickedPath = CameraUtils.uriToFilePath(getActivity(), pickedUri);//将Uri转变为 绝对路径
                    BitmapFactory.decodeFile(pickedPath);
                    QueryTableImg.TableImgData_.ImgInfo_ imgInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                    imgInfo.setImgPath(pickedPath);

                    // selectedImages is created in setupImageList, so the guard only matters if a
                    // result arrives before the view was set up.
                    if (selectedImages != null) {
                        selectedImages.add(imgInfo);
                    }
                }
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                    Log.d("frqImg", "" + selectedImages.size());
                }
                // The 221 branch also rebuilds the attachment preview row. The 222 branch below
                // only refreshes the thumbnail adapter.
                LeaveApplyFragment.this.showAttachmentPreview(selectedImages);
            } else if (requestCode == 222) {
                Log.d("frqImg", "2");

                ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");//得到选中图片的路径列表
                for (int i = 0; i < selectedPaths.size(); i++) {
                    selectedUri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(this.getActivity(), selectedPaths.get(i));
                    selectedPath = CameraUtils.uriToFilePath(getActivity(), selectedUri);//将Uri转变为 绝对路径
                    QueryTableImg.TableImgData_.ImgInfo_ imgInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                    imgInfo.setImgPath(selectedPath);
                    if (selectedImages != null) {
                        selectedImages.add(imgInfo);
                    }
                }
                if (this.imageAdapter != null) {
                    this.imageAdapter.notifyDataSetChanged();
                    Log.d("frqImg", "" + selectedImages.size());
                }
            }
        } else if (requestCode == NetConfig.imagePreviewRequestCode && data != null) {
            int position = data.getIntExtra("position", -1);
            Log.d("frqImg", "  " + position);
            if (position > -1) {
                ArrayList<QueryTableImg.TableImgData_.ImgInfo_> images = this.selectedImages;
                // The size check guards against removing from an empty list. The position still
                // has to be below the list size.
                if (images != null && images.size() > 0) {
                    this.selectedImages.remove(position);
                    showAttachmentPreview(this.selectedImages);
                    RecyclerView.Adapter adapter = this.imageAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        Log.d("frqImg", "" + this.selectedImages.size());
                    }
                }
            }
        }
    }

    /**
     * Creates the three lists only if one of them is missing, then fills them in place on a
     * background thread. Anything that reads them must tolerate lists that are not fully loaded
     * yet.
     */
    private void loadCityData() {
        if (this.cityList == null || this.cityNames == null || this.districtNames == null) {
            this.cityList = new ArrayList<>();
            this.cityNames = new ArrayList<>();
            this.districtNames = new ArrayList<>();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickerUtils.loadCityData(LeaveApplyFragment.this.getActivity(), "city_code_no_shixiaqu.json", cityList, cityNames, districtNames);
            }
        }).start();
    }

    /**
     * Builds selectedImages and binds it to imageRecycler as a horizontal strip through
     * PicListAdapter. It then wires the tap, close and touch callbacks so that scroll state is
     * broadcast over EventBus.
     */
    private void setupImageList() {
        this.selectedImages = new ArrayList<>();
        // A five-column staggered grid manager is configured and kept in a field, but the recycler
        // itself receives the horizontal linear manager built below.
        this.gridLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        this.gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.imageRecycler.setLayoutManager(linearLayoutManager);
        // The adapter receives the selectedImages instance itself, so every later change to that
        // list needs only a notify call.
        this.imageAdapter = new PicListAdapter(getActivity(), this.selectedImages, 11);
        this.imageRecycler.setAdapter(this.imageAdapter);
        this.imageAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(View imgv, int pos) {
                // A tap opens the full-size viewer for that image's local path.
                Intent intent = new Intent(LeaveApplyFragment.this.getActivity(), BigImgActivity.class);
                intent.putExtra("img_url", ((QueryTableImg.TableImgData_.ImgInfo_) selectedImages.get(pos)).getImgPath());
                ActivityNavigator.startActivity(intent, LeaveApplyFragment.this.getActivity());
            }
        });
        this.imageAdapter.setOnCloseListener(new PicListAdapter.OnCloseListener() {
            @Override
            public void onClose(View imgv, int pos) {
                // Removes by adapter position and then redraws the whole list, so the positions of
                // later items shift down by one.
                selectedImages.remove(pos);
                LeaveApplyFragment.this.imageAdapter.notifyDataSetChanged();
            }
        });
        this.imageAdapter.setOnTouchListener2(new PicListAdapter.OnTouchActionListener() {
            @Override
            public void onTouchAction(View v, int action) {
                // Action 0 (press or move) posts type "1", and a release posts type "0". Returning
                // to idle (state 0) always posts "0".
                if (action == 0) {
                    LeaveApplyFragment.this.postScrollEvent(false);
                } else {
                    LeaveApplyFragment.this.postScrollEvent(true);
                }
            }
        });
        this.imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the strip settles, postScrollEvent(true) sends type "0".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LeaveApplyFragment.this.postScrollEvent(true);
                }
            }
        });
    }

    /**
     * Posts an EventBusScrollBean with key "refreshScroll". true maps to type "0" and false to
     * type "1". The post is not sticky, so only subscribers registered at that moment receive it.
     */
    private void postScrollEvent(boolean open) {
        EventBusScrollBean busBean = new EventBusScrollBean();
        busBean.setKey("refreshScroll");
        if (open) {
            busBean.setType("0");
        } else {
            busBean.setType("1");
        }
        EventBus.getDefault().post(busBean);
    }

    /**
     * GET of the SELECT_DURATION endpoint for the stored enterprise, user and employee number. The
     * SelectDuration response goes to onSelectDuration, which shows the remaining hours.
     */
    private void requestPlaceList() {
        StringBuilder query = new StringBuilder();
        query.append("?enterpriseId=").append(UserPrefs.getEnterpriseId(getActivity()));
        query.append("&userId=").append(UserPrefs.getUserId(getContext()));
        query.append("&employeeNo=").append(UserPrefs.getEmployeeNo(getContext()));
        this.requestHelper.startRequest(getActivity(), null, "https://api.ledger.example/" + "attendance" + ApiEndpoints.SELECT_DURATION + query, SelectDuration.class, "GET");
    }

    /**
     * Returns "" for null or for any value of one character or less, so "5" becomes "". When the
     * first character is '0', replace removes every zero, not just the leading one: "05" becomes
     * "5" and "010" becomes "1". Other values come back unchanged, so "12" stays "12".
     */
    private String stripLeadingZero(String value) {
        if (value == null || value.length() <= 1) {
            return "";
        }
        if (value.substring(0, 1).equals("0")) {
            return value.replace("0", "");
        }
        return value;
    }

    /**
     * GET of the leave types set up for the enterprise. The LeaveByEnterprise response goes to
     * onLeaveTypes, which opens either the date popup or the missing-leave-type dialog.
     */
    private void requestLeaveTypes() {
        StringBuilder query = new StringBuilder();
        query.append("?enterpriseId=").append(UserPrefs.getEnterpriseId(getContext()));
        query.append("&userId=").append(UserPrefs.getUserId(getContext()));
        query.append("&employeeNo=").append(UserPrefs.getEmployeeNo(getContext()));
        this.requestHelper.startRequest(getContext(), null, "https://api.ledger.example/" + "attendance" + ApiEndpoints.LEAVE_BY_ENTERPRISE + query, LeaveByEnterprise.class, "GET");
    }

    /**
     * Builds the bottom popup that has two region wheels, start and end date wheels and a confirm
     * button. It replaces the shared popupLayout and popupDialog, and the dialog is shown before
     * the wheels are filled.
     */
    private void showTimePickerPopup() {
        Log.d("frqClick", "01");
        this.popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_business_commit);
        this.popupDialog = PopWindowUtils.showBottomDialog(getActivity(), this.popupLayout);
        this.popupLayout.setDialog(this.popupDialog);
        MyWheelView provinceWheel = this.popupLayout.findViewById(R.id.pop_province_wv);
        provinceWheel.initWheel();
        MyWheelView cityWheel = this.popupLayout.findViewById(R.id.pop_city_wv);
        cityWheel.initWheel();
        provinceWheel.setVerticalScrollConstrainLayout(this.popupLayout);
        cityWheel.setVerticalScrollConstrainLayout(this.popupLayout);
        // If the region lists were never created, they are loaded on the UI thread right here. If
        // loadCityData created them earlier, this block is skipped and its background fill is
        // used.
        if (this.cityList == null) {
            this.cityList = new ArrayList<>();
            this.cityNames = new ArrayList<>();
            this.districtNames = new ArrayList<>();
            PickerUtils.loadCityData(getActivity(), "city_code_no_shixiaqu.json", this.cityList, this.cityNames, this.districtNames);
        }
        // Names are added in cityList order, so a province wheel position can index cityList,
        // cityNames and districtNames directly.
        ArrayList<String> provinceNames = new ArrayList();
        for (int i = 0; i < this.cityList.size(); i++) {
            provinceNames.add(this.cityList.get(i).getName());
        }
        provinceWheel.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheelView, List<? extends Object> list, int position) {
                // Records the province position, name and code, then resets the second wheel to
                // position 0 with the list that matches the new province.
                LeaveApplyFragment.this.provinceIndex = position;
                String code = LeaveApplyFragment.this.cityList.get(position).getCode();
                LeaveApplyFragment.this.provinceName = (String) list.get(position);
                LeaveApplyFragment.this.provinceCode = LeaveApplyFragment.this.cityList.get(position).getCode();
                // Municipalities have no city level, so the second wheel lists their districts
                if (code.equals("110000") || code.equals("120000") || code.equals("310000") || code.equals("500000")) {
                    cityWheel.setData(districtNames.get(LeaveApplyFragment.this.provinceIndex).get(0), 0);
                } else {
                    cityWheel.setData(cityNames.get(position), 0);
                }
            }
        });

        cityWheel.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheelView, List<? extends Object> list, int position) {
                // cityCode changes only for provinces outside the four listed codes, so for those
                // four it keeps whatever earlier value it had. cityName is taken from the wheel in
                // every case. The check reads provinceCode, which the province listener sets.
                LeaveApplyFragment.this.cityIndex = position;
                if (!LeaveApplyFragment.this.provinceCode.equals("110000") && !LeaveApplyFragment.this.provinceCode.equals("120000") && !LeaveApplyFragment.this.provinceCode.equals("310000") && !LeaveApplyFragment.this.provinceCode.equals("500000")) {
                    LeaveApplyFragment.this.cityCode = cityList.get(provinceIndex).getCity().get(position).getCode();
                }
                LeaveApplyFragment.this.cityName = (String) list.get(position);
            }
        });

        // The first province is selected, and the second wheel starts on the district list of that
        // province's first entry, matching what the municipality branch above produces for
        // position 0.
        provinceWheel.setData(provinceNames, 0);
        cityWheel.setData(this.districtNames.get(0).get(0), 0);
        ScrollView scrollView = this.popupLayout.findViewById(R.id.sv_bg);
        this.popupLayout.setContentScrollView(scrollView);
        // These views exist only inside this popup, which is why onSelectDuration, onUserSetting
        // and computeLeaveHours null-check them before writing.
        this.remainingText = this.popupLayout.findViewById(R.id.tv_shengyu_time);
        this.hourHintText = this.popupLayout.findViewById(R.id.tv_time_h);
        this.selectTimeText = this.popupLayout.findViewById(R.id.tv_select_time);
        this.placeRecords = new ArrayList<>();
        this.workers = new ArrayList<>();
        // The wheels are initialised here, and the fields are then replaced by the wheels that
        // WheelDialogUtils returns for the same ids below.
        this.leaveMonthWheel = this.popupLayout.findViewById(R.id.mywheel_leave_month);
        this.leaveMonthWheel.initWheel();
        this.leaveMonthWheel.setDrawLine(false);
        this.leaveDayWheel = this.popupLayout.findViewById(R.id.mywheel_leave_day);
        this.leaveDayWheel.initWheel();
        this.leaveDayWheel.setDrawLine(false);
        this.endMonthWheel = this.popupLayout.findViewById(R.id.mv_end_month);
        this.endMonthWheel.initWheel();
        this.endMonthWheel.setDrawLine(false);
        this.endDayWheel = this.popupLayout.findViewById(R.id.mv_end_day);
        this.endDayWheel.initWheel();
        this.endDayWheel.setDrawLine(false);
        // Stored for reference; the confirm handler and computeLeaveHours call
        // DateUtils.getCurrentYear themselves.
        this.currentYear = String.valueOf(DateUtils.getCurrentYear());
        this.leaveMonthWheel = WheelDialogUtils.initMonthWheelWithUnit(0, this.popupLayout, R.id.mywheel_leave_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheelView, List<? extends Object> data, int position) {
                // The start month is kept as raw wheel text, units and all. The confirm handler
                // strips the units later.
                LeaveApplyFragment.this.startMonth = (String) data.get(position);
            }
        });
        this.leaveDayWheel = WheelDialogUtils.initDayWheelForMonth(0, this.popupLayout, R.id.mywheel_leave_day, 2022, Integer.parseInt("1"), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheelView, List<? extends Object> timeList, int position) {
                LeaveApplyFragment.this.startDay = (String) timeList.get(position);
            }
        });
        // The wheel at id mv_end_month is built as a day wheel and writes endDay. Each change
        // recomputes the leave hours, so the hours text follows the end day.
        this.endMonthWheel = WheelDialogUtils.initDayWheelForMonth(0, this.popupLayout, R.id.mv_end_month, 2022, Integer.parseInt("1"), new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheelView, List<? extends Object> timeList, int position) {
                LeaveApplyFragment.this.endDay = (String) timeList.get(position);
                LeaveApplyFragment.this.computeLeaveHours();
            }
        });
        // The wheel at id mv_end_day is built as a month wheel and writes endMonth. Changing it
        // alone does not recompute the hours.
        this.endDayWheel = WheelDialogUtils.initMonthWheelWithUnit(0, this.popupLayout, R.id.mv_end_day, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheelView, List<? extends Object> list, int position) {
                LeaveApplyFragment.this.endMonth = (String) list.get(position);
            }
        });
        if (this.leaveTypes == null) {
            this.leaveTypes = new ArrayList<>();
        }
        this.popupLayout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Joins year, month and day with "-" and appends "00:00:00" straight after the
                // day, with no separator. If any wheel has never fired, its field is null, the
                // joined text contains "null", and the check below returns silently, leaving the
                // popup open.
                String startTime = DateUtils.getCurrentYear() + "-" + LeaveApplyFragment.this.startMonth + "-" + LeaveApplyFragment.this.startDay + "00:00:00";
                String endTime = DateUtils.getCurrentYear() + "-" + LeaveApplyFragment.this.endMonth + "-" + LeaveApplyFragment.this.endDay + "00:00:00";
                if (startTime.contains("null") || endTime.contains("null")) {
                    return;
                }
                // The unit characters are stripped, and the results are kept in fields because
                // countLeaveDays reads startTime and endTime.
                LeaveApplyFragment.this.startTime = startTime.replace("月", "").replace("日", "");
                LeaveApplyFragment.this.endTime = endTime.replace("月", "").replace("日", "");
                String strippedStart = startTime.replace("月", "").replace("日", "");
                String strippedEnd = endTime.replace("月", "").replace("日", "");
                // TimeUtils.timeCompare returning 1 or 2 is treated as an invalid pair: a toast
                // saying the date selection is wrong is shown and the popup stays open.
                float compareResult = TimeUtils.timeCompare(strippedStart, strippedEnd);
                if (compareResult == 1.0f || compareResult == 2.0f) {
                    DialogUtils.showToast(LeaveApplyFragment.this.getActivity(), "日期选择错误");
                    return;
                }
                String dottedStart = strippedStart.replace("-", ".");
                String dottedEnd = strippedEnd.replace("-", ".");
                // Displays dot-separated dates. The slices assume two-digit month and day texts.
                // When both dates are equal, the full start date is followed by characters 11 to
                // 16 of the end text. Otherwise the result reads as start yyyy.MM.dd, then " - ",
                // then the end's MM.dd.
                if (dottedStart.substring(0, 10).equals(dottedEnd.substring(0, 10))) {
                    LeaveApplyFragment.this.timeText.setText(dottedStart.substring(0, 10) + " - " + dottedEnd.substring(11, 16));
                } else {
                    LeaveApplyFragment.this.timeText.setText(dottedStart.substring(0, 10) + " - " + dottedEnd.substring(5, 10));
                }

                // The title field is overwritten with the chosen province and city names and drawn
                // in the normal text colour.
                LeaveApplyFragment.this.titleEdit.setText(LeaveApplyFragment.this.provinceName + LeaveApplyFragment.this.cityName);
                LeaveApplyFragment.this.titleEdit.setTextColor(LeaveApplyFragment.this.getResources().getColor(R.color.black_262626));
                LeaveApplyFragment.this.titleBarView.setVisibility(View.VISIBLE);
                // Appends the whole-day count from countLeaveDays, so a span of three days ends in
                // "  3天". The popup closes only after every step has passed.
                double t = countLeaveDays();
                String date = LeaveApplyFragment.this.timeText.getText().toString();
                LeaveApplyFragment.this.timeText.setText(date + "  " + Integer.valueOf((int) t) + "天");
                PopWindowUtils.dismissDialog(popupDialog);
            }
        });
    }

    /**
     * Asks the user to set up leave types first. The first listener passed only closes the dialog,
     * and the second opens the leave deduction settings screen before closing it.
     */
    private void showNoLeaveTypeDialog() {
        this.deductionDialog = PopWindowUtils.showSureDialogWithOptionalKnow(getContext(), false, "请先设置请假类型", "前往设置", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(LeaveApplyFragment.this.deductionDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(new Intent(LeaveApplyFragment.this.getActivity(), LeaveDeductionSettingsActivity.class), LeaveApplyFragment.this.getActivity());
                PopWindowUtils.dismissDialog(LeaveApplyFragment.this.deductionDialog);
            }
        });
    }

    /**
     * NetPresenter callbacks that do nothing here. All response handling happens in onResult2, and
     * onError at the end of the class is likewise empty, so failures produce no message.
     */
    @Override
    public void showMessage(String str) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResult2(final Object obj) {
        // Returns when the fragment is no longer attached. Otherwise the work moves to the UI
        // thread, because the presenter may call back from a background thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Routes by the response type. The delete result resubmits on code 0 and otherwise
                // shows its message, or the object itself when the message is null.
                // GetByUserSetting is accepted with no action. The other known types go to their
                // handlers.
                if (obj instanceof LeaveByEnterprise) {
                    LeaveApplyFragment.this.onLeaveTypes(obj);
                } else if (obj instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace deleteAttendancePlace = (DeleteAttendancePlace) obj;
                    if (deleteAttendancePlace.getMsg() != null) {
                        if (deleteAttendancePlace.getCode().intValue() == 0) {
                            // A successful delete of the conflicting record resubmits with the
                            // approver stored earlier, using the current fileIds.
                            LeaveApplyFragment.this.submitApproval(LeaveApplyFragment.this.selectedUserId, LeaveApplyFragment.this.selectedEmployeeId);
                        } else {
                            DialogUtils.showToast(LeaveApplyFragment.this.getActivity(), "" + deleteAttendancePlace.getMsg());
                        }
                    } else {
                        DialogUtils.showToast(LeaveApplyFragment.this.getActivity(), "" + obj);
                    }
                } else if (!(obj instanceof GetByUserSetting)) {
                    if (obj instanceof AttendancePlaceBean) {
                        LeaveApplyFragment.this.onAttendancePlaces((AttendancePlaceBean) obj);
                    } else if (obj instanceof SelectDuration) {
                        LeaveApplyFragment.this.onSelectDuration(obj);
                    } else if (obj instanceof GetUserSetting) {
                        LeaveApplyFragment.this.onUserSetting(obj);
                    } else if (obj instanceof SubmitResultBean) {
                        LeaveApplyFragment.this.onSubmitResult(obj);
                    } else if (obj instanceof ClockFileBean) {
                        // The upload result. Only code 0 stores the returned ids and submits. Any
                        // other code returns silently, so nothing is submitted and no message
                        // appears.
                        Log.d("frqwq", "0");
                        ClockFileBean clockFileBean = (ClockFileBean) obj;
                        if (clockFileBean == null || clockFileBean.getCode() == null || clockFileBean.getCode().intValue() != 0) {
                            return;
                        }
                        LeaveApplyFragment.this.fileIds = clockFileBean.getData();
                        LeaveApplyFragment.this.submitApproval(LeaveApplyFragment.this.selectedUserId, LeaveApplyFragment.this.selectedEmployeeId);

                    }
                }
            }
        });
    }

    /**
     * GET of the user group details for the stored enterprise, user and employee number, with the
     * URL logged first.
     */
    private void requestUserGroup() {
        StringBuilder query = new StringBuilder();
        query.append("?enterpriseId=").append(UserPrefs.getEnterpriseId(getActivity()));
        query.append("&userId=").append(UserPrefs.getUserId(getActivity()));
        query.append("&employeeNo=").append(UserPrefs.getEmployeeNo(getActivity()));
        Log.d("frqPlace1", "https://api.ledger.example/" + "attendance" + ApiEndpoints.USER_GROUP_DETAILS + query);
        this.requestHelper.startRequest(getActivity(), null, "https://api.ledger.example/" + "attendance" + ApiEndpoints.USER_GROUP_DETAILS + query, UserGroupDetails.class, "GET");
    }

    /**
     * A sticky subscriber on the main thread. The last posted event is delivered again on every
     * register, so each new view with tag "4" reopens the date popup. runOnUiThread runs the body
     * at once because it is already on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshClick(final EventBusRefreshClickBean refreshClickBean) {
        Log.d("frqClick", "00");
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only tag "4" acts; other tags are ignored.
                if (refreshClickBean.getTag().equals("4")) {
                    LeaveApplyFragment.this.showTimePickerPopup();
                }
            }
        });
    }

    private void requestHoliday() {
        // Builds a new NetPresenter and replaces the shared requestHelper before requesting the
        // holiday list.
        this.requestHelper = new NetPresenter(this);
        this.requestHelper.startRequest(getActivity(), null, "https://api.ledger.example/" + "attendance" + ApiEndpoints.HOLIDAY, HolidayBean.class, "GET");
    }

    /**
     * Like the confirm handler, but it appends startClock or endClock plus ":00" after the day.
     * With the default "09:00" on both sides, only the dates differ. It returns early while any
     * month or day is still null.
     */
    private void computeLeaveHours() {
        String startDateTime = DateUtils.getCurrentYear() + "-" + this.startMonth + "-" + this.startDay + this.startClock + ":00";
        String endDateTime = DateUtils.getCurrentYear() + "-" + this.endMonth + "-" + this.endDay + this.endClock + ":00";
        if (startDateTime.contains("null") || endDateTime.contains("null")) {
            return;
        }
        String startText = startDateTime.replace("月", "").replace("日", "");
        String endText = endDateTime.replace("月", "").replace("日", "");
        Log.d("frq123", startText + "===" + endText);
        // The hours go into leaveHours and are shown as "选择调休时长 N小时", meaning the chosen
        // compensatory leave length in hours, but only when the date popup's text view exists.
        this.leaveHours = TimeUtils.totalHour(startText, endText);
        TextView textView = this.selectTimeText;
        if (textView != null) {
            textView.setText("选择调休时长 " + this.leaveHours + "小时");
        }
    }

    /**
     * GET of the user's attendance setting. The GetUserSetting response goes to onUserSetting.
     */
    private void requestUserSetting() {
        StringBuilder query = new StringBuilder();
        query.append("?enterpriseId=").append(UserPrefs.getEnterpriseId(getActivity()));
        query.append("&userId=").append(UserPrefs.getUserId(getContext()));
        query.append("&employeeNo=").append(UserPrefs.getEmployeeNo(getContext()));
        this.requestHelper.startRequest(getActivity(), null, "https://api.ledger.example/" + "attendance" + ApiEndpoints.USER_SETTING + query, GetUserSetting.class, "GET");
    }

    /**
     * Ignores null responses and non-zero codes. On success it shows a note that overtime is
     * converted to time off at the returned number of hours per day, but only while the date
     * popup's hint view exists.
     */
    private void onUserSetting(Object obj) {
        GetUserSetting getUserSetting = (GetUserSetting) obj;
        if (getUserSetting == null || getUserSetting.getCode() == null || getUserSetting.getCode().intValue() != 0) {
            return;
        }
        GetUserSetting.DataDTO data = getUserSetting.getData();
        TextView textView = this.hourHintText;
        if (textView != null) {
            textView.setText("注：加班调休按" + data.getHours() + "h/天");
        }
    }

    /**
     * On code 0 it stores the residue as remainingHours and shows it as the remaining compensatory
     * hours, if the date popup is open. Failures are ignored.
     */
    private void onSelectDuration(Object obj) {

        SelectDuration selectDuration = (SelectDuration) obj;
        if (selectDuration != null && selectDuration.getCode() != null && selectDuration.getCode().intValue() == 0) {
            this.remainingHours = selectDuration.getData().getResidue();
            TextView textView = this.remainingText;
            if (textView != null) {
                textView.setText("剩余可调休时间" + this.remainingHours + "小时");
            }
        }
    }

    /**
     * Asks for camera permission first. When it is granted and ClickThrottle2 reports that enough
     * time has passed, the Matisse picker opens with request code 221. A refusal shows a toast
     * asking the user to enable a permission.
     */
    private void requestPermissionAndPick() {
        new RxPermissions(getActivity()).request(CAMERA_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    if (ClickThrottle2.isDelayElapsed()) {
                        // Caps the total at eight attachments. With 3 already picked, remaining is
                        // 5 and the picker allows up to 5 more. With 8 picked, remaining is 0 and
                        // a toast replaces the picker.
                        int remaining = 8 - LeaveApplyFragment.this.selectedImages.size();
                        if (remaining < 1) {
                            DialogUtils.showToast(LeaveApplyFragment.this.getActivity(), "最多可以上传8张");
                            return;
                        }
                        com.zhihu.matisse.Matisse.from(LeaveApplyFragment.this.getActivity()).choose(com.zhihu.matisse.MimeType.ofImage()).countable(true).maxSelectable(remaining).restrictOrientation(-1).thumbnailScale(0.85f).imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).showSingleMediaType(false).showPreview(false).theme(R.style.Matisse_Dracula).imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).forResult(221);
                    }
                } else {
                    DialogUtils.showToast(LeaveApplyFragment.this.getActivity(), "请开启定位权限");
                }
            }
        });
    }

    /**
     * Applies the same eight-image cap, but through ImageSelector with camera and preview enabled
     * and request code 222, which onActivityResult handles.
     */
    private void pickImagesWithPicker() {
        int remaining = 8 - this.selectedImages.size();
        if (remaining < 1) {
            DialogUtils.showToast(getActivity(), "最多可以上传8张");
        } else {
            com.donkingliang.imageselector.utils.ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(remaining).canPreview(true).start(getActivity(), 222);
        }
    }

    /**
     * POSTs a JSON query for enterprise employees, sending the given page number, a fixed page
     * size of "100", the current month and empty department and name filters. On code 0, the
     * returned workers are appended to the caller's list on the UI thread and workerAdapter is
     * refreshed.
     */
    private void requestWorkerList(final int pageNum, int size, final List<WorkerInfo_> list) {
        Map params = new HashMap();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("userId", UserPrefs.getUserId(getActivity()));
        HttpUtils.postJsonLogin(getContext(), params, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // onResponse runs on an OkHttp background thread, so the JSON is parsed here and
                // only the list update moves to the UI thread.
                String json = HttpUtils.getJsonString(response);
                final Roster_ listRoster = new Gson().fromJson(json, Roster_.class);
                Roster_ responseBean = new Gson().fromJson(json, Roster_.class);
                Roster_ extraRoster = new Gson().fromJson(json, Roster_.class);
                if (responseBean != null && responseBean.getCode() == 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> workerList = listRoster.getData().getList();
                            // Appends rather than replaces, so calling again with the same list
                            // adds duplicates. The popup avoids this by passing a new list each
                            // time it opens.
                            list.addAll(workerList);
                            if (workerAdapter != null) {
                                workerAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes the image paths through the application object's tag list, which is cleared and
     * refilled, instead of intent extras. It then opens the list viewer with delete enabled,
     * expecting a result with NetConfig.imagePreviewRequestCode.
     */
    private void openImageList(List<String> list, int position) {
        MyApplication application = (MyApplication) getActivity().getApplicationContext();
        List<String> imageList = application.getTags();
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        imageList.clear();
        imageList.addAll(list);
        application.setTags(imageList);
        Intent intent = new Intent(getActivity(), BigImgListActivity.class);
        // The preview holds the first five images in selection order, so a position coming back
        // from the viewer also matches the same entry in selectedImages.
        intent.putExtra("position", position);
        intent.putExtra("delete", true);
        ActivityNavigator.startActivityForResult(getActivity(), intent, NetConfig.imagePreviewRequestCode);
    }

    /**
     * One File per stored path, in the same order, so the upload keeps the order in which images
     * were picked.
     */
    private ArrayList<File> toFiles(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> images) {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            files.add(new File(images.get(i).getImgPath()));
        }
        return files;
    }

    /**
     * A multipart POST of the files under the field name "files", with the given type, to the
     * upload endpoint. The ClockFileBean response comes back through onResult2.
     */
    private void uploadImages(String type, List<File> files) {
        Map map = new HashMap();
        map.put("type", type);
        this.requestHelper.uploadFiles(getActivity(), map, "https://api.ledger.example/" + "attendance" + ApiEndpoints.FILE_UPLOAD, "files", files, ClockFileBean.class, "POST");
    }

    /**
     * Shows the image count badge and rebuilds the horizontal preview row with a new adapter and
     * layout manager on each call. A tap on a thumbnail opens openImageList at that position.
     */
    private void showAttachmentPreview(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> images) {
        TextView textView = this.rootView.findViewById(R.id.tv_upload_num);
        textView.setVisibility(View.VISIBLE);
        textView.setText("" + images.size());
        this.attachmentRecycler.setVisibility(View.VISIBLE);
        final ArrayList<String> imagePaths = new ArrayList<>();
        // At most five thumbnails are shown; the "more" view signals the rest
        if (images.size() > 5) {
            this.moreView.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                imagePaths.add(images.get(i).getImgPath());
            }
        } else {
            this.moreView.setVisibility(View.GONE);
            for (int i = 0; i < images.size(); i++) {
                imagePaths.add(images.get(i).getImgPath());
            }
        }
        RecyclerView attachmentView = this.rootView.findViewById(R.id.rv_over_fujian);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        attachmentView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter(getActivity(), imagePaths, 0);
        imagePreviewAdapter.setListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openImageList(imagePaths, position);
            }

            @Override
            public void onItemTouch(View view, boolean isTouched) {
            }
        });
        imagePreviewAdapter.setMode(1);
        attachmentView.setAdapter(imagePreviewAdapter);
        // With an empty list the badge is hidden again, while the preview row stays visible with
        // no items.
        if (images.size() <= 0) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed submission shows the server message, or returns silently when there is no message.
     * A success without a conflict posts a refreshMessageFragment event so that listening screens
     * reload.
     */
    private void onSubmitResult(Object obj) {
        final SubmitResultBean submitResultBean = (SubmitResultBean) obj;
        if (submitResultBean == null || submitResultBean.getCode() == null || submitResultBean.getCode().intValue() != 0) {
            if (submitResultBean == null || submitResultBean.getMsg() == null) {
                return;
            }
            DialogUtils.showToast(getActivity(), "" + submitResultBean.getMsg());
            return;
        }
        // A title in the result means a conflicting application already exists
        if (submitResultBean.getData().getTitle() != null) {
            showConflictDialog(submitResultBean);
            return;
        }
        EventBusRefreshBean eventbus = new EventBusRefreshBean();
        eventbus.setKey("refreshMessageFragment");
        EventBus.getDefault().post(eventbus);
    }

    /**
     * Builds the centred conflict dialog. Confirm deletes the conflicting record, and the later
     * delete response resubmits through onResult2. Cancel only closes the dialog.
     */
    private void showConflictDialog(final SubmitResultBean submitResultBean) {
        ConstraintLayout confirmationLayout = (ConstraintLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.tool_sure_tips_dialog);
        TextView message = confirmationLayout.findViewById(R.id.sure_dialog_content);
        PartColorTextView title = confirmationLayout.findViewById(R.id.tv_content);
        TextView confirm = confirmationLayout.findViewById(R.id.sure_dialog_sure);
        TextView cancel = confirmationLayout.findViewById(R.id.sure_dialog_cancel);
        confirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LeaveApplyFragment.this.deleteLeaveRecord(submitResultBean.getData().getLeaveRecordId());
                // sureDialog is assigned at the end of this method, before any click can happen,
                // so the field is set by the time this listener reads it.
                LeaveApplyFragment.this.sureDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sureDialog.dismiss();
            }
        });
        SubmitResultBean.ExtraDTO result = submitResultBean.getExtra();
        SubmitResultBean.DataDTO details = submitResultBean.getData();
        String titleText = "";

        String contentText = "";
        String startTime = details.getStartTime().replace("-", ".");
        String endTime = details.getEndTime().replace("-", ".");
        String startDate = startTime.substring(0, 10);
        String endDate = endTime.substring(0, 10);
        // extraCode 1 leaves the title and content empty and the default message in place. Code 2
        // describes a business trip, with region, date range and day count. Any other code
        // describes a leave, with its title, time range and total hours.
        if (result.getExtraCode() == 1) {
            titleText = "";
            contentText = "";
        } else if (result.getExtraCode().intValue() == 2) {
            titleText = details.getProvince() + details.getCity() + "出差申请";
            message.setText("继续申请出差，会作废出差申请，\n是否继续？");
            // Day count from TimeUtils.daysBetween on the dates with their dots removed, so two
            // dates in yyyy.MM.dd form are compared as yyyyMMdd.
            contentText = startTime.substring(0, 10) + " - " + endTime.substring(5, 10) + "\n" + TimeUtils.daysBetween(startDate.replace(".", ""), endDate.replace(".", "")) + "天";
            confirm.setText("申请出差");
        } else {
            titleText = details.getTitle() + "申请";
            message.setText("继续申请出差，会作废请假申请，\n是否继续？");
            float totalHour = TimeUtils.totalHour(details.getStartTime(), details.getEndTime());
            // A same-day leave shows the full start time followed by only the end's hour and
            // minute. A longer leave shows the end's month, day and time as well.
            if (startDate.equals(endDate)) {
                contentText = startTime.substring(0, 16) + " - " + endTime.substring(11, 16) + "\n" + totalHour + "小时";
            } else {
                contentText = startTime.substring(0, 16) + " - " + endTime.substring(5, 16) + "\n" + totalHour + "小时";
            }
        }

        // Maps the workflow state to a status label: "9" revoked, "2" pending approval, "7"
        // rejected, "4" approved. "11" and any other state show no label.
        String workflowState = details.getWorkflowState();
        String statusLabel = "";
        if (workflowState.equals("9")) {
            statusLabel = " 已撤销\n";
        } else if (workflowState.equals("2")) {
            statusLabel = " 待审批\n";
        } else if (workflowState.equals("7")) {
            statusLabel = " 驳回\n";
        } else if (workflowState.equals("4")) {
            statusLabel = " 审批同意\n";
        } else if (workflowState.equals("11")) {
        }
        // The title line joins the heading, the status label and the detail text into one span
        // coloured by TextViewUtils.
        title.setText(TextViewUtils.buildColoredSpan(titleText + " - ", statusLabel, contentText, getResources().getColor(R.color.text_gray_bbb)));
        Map settings = new HashMap();
        settings.put("已撤销", getResources().getColor(R.color.text_gray_999));
        settings.put("待审批", getResources().getColor(R.color.text_gray_bbb));
        settings.put("驳回", getResources().getColor(R.color.text_red_E74B47));
        settings.put("审批同意", getResources().getColor(R.color.black_262626));
        this.sureDialog = PopWindowUtils.showCenterDialog(getActivity(), confirmationLayout);
    }

    /**
     * The approver comes from the picked worker, and the applicant from UserPrefs. fileIds is sent
     * only when the upload returned ids, so a null or empty list is simply omitted.
     */
    private void submitApproval(String userId, String employeeId) {
        // Reads the title and reason at send time, so edits made while an upload was running are
        // included. The bean is serialised with Gson and POSTed. The SubmitResultBean response
        // goes to onSubmitResult.
        String reasonContent = this.reasonEdit.getText().toString();
        UserApproveBean userApproveBean = new UserApproveBean();
        userApproveBean.setApproveUserId(userId);
        userApproveBean.setApproveEmployeeNo(employeeId);
        userApproveBean.setTitle(this.titleEdit.getText().toString());
        userApproveBean.setText(reasonContent);
        userApproveBean.setUserId(UserPrefs.getUserId(getActivity()));
        userApproveBean.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        userApproveBean.setEmployeeNo(UserPrefs.getEmployeeNo(getActivity()));
        if (this.fileIds != null && this.fileIds.size() > 0) {
            userApproveBean.setFileIds(this.fileIds);
        }
        String request = new Gson().toJson(userApproveBean);
        this.requestHelper.requestWithParams(getActivity(), request, "https://api.ledger.example/" + "attendance" + ApiEndpoints.SUBMIT_APPROVAL, SubmitResultBean.class, "POST");
    }

    /**
     * On code 0, replaces the place list contents in place and refreshes placeAdapter. This
     * happens only after the date popup has created placeRecords. Any other code shows the server
     * message. The whole response is logged as JSON either way.
     */
    private void onAttendancePlaces(AttendancePlaceBean bean) {
        if (bean.getCode().intValue() == 0) {
            AttendancePlaceBean.DataDTO data = bean.getData();
            if (this.placeRecords != null) {
                this.placeRecords.clear();
                this.placeRecords.addAll(data.getRecords());
                this.placeAdapter.notifyDataSetChanged();
            }
        } else {
            DialogUtils.showToast(getActivity(), "" + bean.getMsg());
        }
        Log.d("frqPlace", "" + new Gson().toJson(bean));
    }

    /**
     * Ignores null responses and non-zero codes. Otherwise it refills leaveTypes, shows the setup
     * dialog when the list is empty or the date popup when it is not, and makes the first type the
     * current choice.
     */
    private void onLeaveTypes(Object obj) {
        LeaveByEnterprise leaveByEnterprise = (LeaveByEnterprise) obj;
        if (leaveByEnterprise == null || leaveByEnterprise.getCode() == null || leaveByEnterprise.getCode().intValue() != 0) {
            return;
        }
        if (this.leaveTypes == null) {
            this.leaveTypes = new ArrayList<>();
        }
        this.leaveTypes.clear();
        this.leaveTypes.addAll(leaveByEnterprise.getData());
        if (this.leaveTypes.size() == 0) {
            showNoLeaveTypeDialog();
        } else {
            showTimePickerPopup();
        }
        if (this.leaveTypes.size() > 0) {
            this.leaveTypes.get(0).setSelect(true);
            this.leaveSettingId = this.leaveTypes.get(0).getLeaveSettingId();
            this.leaveTypeName = this.leaveTypes.get(0).getTypeName();
            leaveTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the delete endpoint with the record id appended straight to the path. The query
     * built above appears only in the log line, next to a different endpoint. The
     * DeleteAttendancePlace response triggers the resubmit in onResult2.
     */
    private void deleteLeaveRecord(String leaveRecordId) {
        StringBuilder query = new StringBuilder();
        query.append("?enterpriseId=").append(UserPrefs.getEnterpriseId(getActivity()));
        query.append("&userId=").append(UserPrefs.getUserId(getActivity()));
        query.append("&employeeNo=").append(UserPrefs.getEmployeeNo(getActivity()));
        Log.d("frqPlace1", "https://api.ledger.example/" + "attendance" + ApiEndpoints.USER_GROUP_DETAILS + query);
        requestHelper.startRequest(getActivity(), null, "https://api.ledger.example/" + "attendance" + ApiEndpoints.DELETE_LEAVE_RECORD + leaveRecordId, DeleteAttendancePlace.class, "GET");
    }

    @Override
    public void onError(Throwable th) {
    }

}
