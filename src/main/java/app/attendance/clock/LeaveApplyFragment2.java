/*
 * Builds a request screen where the user enters a title and a reason, attaches up to 8 images and
 * long-presses to choose an approver, which sends the request. Picking a worker in that popup
 * first checks both text fields. It then either uploads the images and waits for the upload reply,
 * or submits at once. Every NetPresenter reply comes back through onResult2, which moves to the UI
 * thread and dispatches by response class. A sticky EventBus event with tag "4" opens a separate
 * date and place popup that fills the time line and the title. The picked approver ids, fileIds
 * and selectedImages carry state between these steps.
 */
package app.attendance.clock;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import app.net.NetConfig;
import app.net.PaymentApi;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.LeaveTypeAdapter;
import app.ui.adapter3.PicListAdapter;
import app.ui.wheel.WheelChangeListener;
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

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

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

/**
 * Serves as its own long-click listener and as the PaymentApi.ResultListener handed to
 * NetPresenter, so network replies land in onResult2. The onClick override is empty; every tap is
 * wired through anonymous listeners instead.
 */
public class LeaveApplyFragment2 extends Fragment implements View.OnClickListener, View.OnLongClickListener, PaymentApi.ResultListener {

    public static final String PARAM1_KEY = "param1";
    public static final String PARAM2_KEY = "param2";
    public static final int PAGE_SIZE = 100;

    /**
     * Copied from the arguments Bundle in onCreate; no other code in this class reads them.
     */
    private String paramValue1;
    private String paramValue2;
    /**
     * Root container; onViewCreated gives it the host activity and switches its own scrolling off.
     */
    private InterceptTouchConstrainLayout scrollLayout;
    private NetPresenter httpClient;
    /**
     * Approver ids taken from the worker row the user picks. They are kept in fields so onResult2
     * can call submitLeave with them later, both after the upload reply and after the conflict
     * dialog's delete request succeeds.
     */
    private String selectedUserId;
    private String selectedEmployeeId;
    /**
     * Backing list for workerAdapter; showWorkerPopup replaces it with a new list each time, and
     * requestWorkers appends the server rows into it.
     */
    private List<WorkerInfo_> workers;
    private ItemAdapter workerAdapter;
    /**
     * Filled by handlePlaces. showDurationPopup resets it to a new empty list each time it opens,
     * and handlePlaces only refills it while it is non-null.
     */
    private List<AttendancePlaceBean.DataDTO.RecordsDTO> placeRecords;
    private ItemAdapter placeAdapter;
    /**
     * Set by handleLeaveTypes from the first returned type, together with leaveTypeName; both stay
     * empty strings until such a reply arrives.
     */
    private String leaveSettingId = "";
    private String leaveTypeName = "";
    private LeaveTypeAdapter leaveTypeAdapter;
    private RecyclerView imageList;
    private PicListAdapter imageAdapter;
    private View uploadButton;
    private TextView leaveTimeText;
    private TextView startLocTypeText;
    private TextView sizeText;
    private EditText titleEdit;
    private EditText reasonEdit;
    private View titleBarView;
    /**
     * Shared by the duration popup and the worker popup. Whichever opened last replaces it, so
     * code reading this field acts on the newest popup.
     */
    private VerticalScrollConstrainLayout popupLayout;
    /**
     * Conflict dialog from showSubmitResultDialog; its buttons close it through this field.
     */
    private AlertDialog confirmDialog;
    /**
     * Permission list passed to RxPermissions before the image picker opens.
     */
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Set only by the duration popup's confirm button, as year-month-day text with the wheel unit
     * characters removed. computeDays reads the first ten characters of both, so they must be set
     * before it runs.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    /**
     * Ids returned by a successful upload. The worker click sets this to null when nothing is
     * attached, so a later submit does not resend ids from an earlier upload.
     */
    private List<String> fileIds;
    private View moreView;
    private View uploadNumView;
    /**
     * Remaining-hours text from the SelectDuration reply, also shown in remainingHoursText.
     */
    private String residueHours = "";
    private TextView remainingHoursText;
    private TextView hoursHintText;
    private TextView selectTimeText;
    /**
     * Hour span computed by updateDurationText through TimeUtils.totalHour.
     */
    private float durationHours;
    /**
     * Dialog of the most recently opened popup; both popups and their buttons dismiss through this
     * field.
     */
    private AlertDialog popupDialog;
    private View rootView;
    /**
     * Attachments picked so far, each holding only a file path. The pick methods cap the total at
     * 8 by limiting how many more may be chosen.
     */
    private ArrayList<QueryTableImg.TableImgData_.ImgInfo_> selectedImages;
    /**
     * Leave types from the LeaveByEnterprise reply; created lazily both here in handleLeaveTypes
     * and in showDurationPopup.
     */
    private List<LeaveByEnterprise.DataDTO> leaveTypes;
    private StaggeredGridLayoutManager staggeredLayout;
    private MyWheelView leaveMonthWheel;
    private MyWheelView leaveDayWheel;
    private String currentYearText;
    private String startMonth;
    private String startDay;
    private MyWheelView monthWheel;
    private MyWheelView dayWheel;
    private String endMonth;
    private String endDay;
    private MyWheelView endMonthWheel;
    private MyWheelView endDayWheel;
    /**
     * Clock parts appended to the chosen dates in updateDurationText. No code in this class
     * changes them, so both stay "09:00".
     */
    private String startClock = "09:00";
    private String endClock = "09:00";
    /**
     * Held so the two button listeners of showSetLeaveTypeDialog can close the dialog that created
     * them.
     */
    private AlertDialog timeDialog;

    public LeaveApplyFragment2() {

    }

    /**
     * Puts both values into the arguments Bundle instead of fields, so onCreate can read them back
     * when the system recreates the fragment.
     */
    public static LeaveApplyFragment2 newInstance(String param1, String param2) {
        LeaveApplyFragment2 fragment = new LeaveApplyFragment2();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the public constructor; the two
        // fields then stay null.
        if (getArguments() != null) {
            paramValue1 = getArguments().getString(PARAM1_KEY);
            paramValue2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; without it the bus would keep calling
        // onRefreshClick on a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Any of the four listed ids opens the worker popup, and only while NetConfig.isDebug is
        // false. rv_img also gets this listener but has no case, so it does nothing. Returning
        // false reports the long press as not consumed.
        switch (v.getId()) {
            case R.id.cl_group:
            case R.id.tv_title:
            case R.id.apply_baoxiao_reason_li:
            case R.id.v_bg:
                if (!NetConfig.isDebug) {
                    showWorkerPopup();
                }

                break;
            default:
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so updateAttachmentView can look up views after this method has returned.
        rootView = view;
        // Registering delivers any pending sticky EventBusRefreshClickBean to onRefreshClick
        // straight away.
        EventBus.getDefault().register(this);
        // The presenter reports every reply to this fragment through onResult2.
        httpClient = new NetPresenter(this);
        // Starts filling the province, city and district lists on a background thread;
        // showDurationPopup reads them later.
        loadCityData();
        scrollLayout = view.findViewById(R.id.cl_group);
        scrollLayout.setActivity(getActivity());
        scrollLayout.setScrollable(false);
        imageList = view.findViewById(R.id.rv_img);
        titleEdit = view.findViewById(R.id.tv_leave_title1);
        leaveTimeText = view.findViewById(R.id.tv_leave_time);
        startLocTypeText = view.findViewById(R.id.clock_nw_start_loc_type);
        sizeText = view.findViewById(R.id.tv_size);
        titleBarView = view.findViewById(R.id.g_title);
        uploadButton = view.findViewById(R.id.iv_upload);
        // Assigns the public recyclerView field declared further down; it holds the attachment
        // thumbnails drawn by updateAttachmentView.
        recyclerView = view.findViewById(R.id.rv_over_fujian);
        moreView = view.findViewById(R.id.cl_more);
        uploadNumView = view.findViewById(R.id.tv_upload_num);
        // Local view captured by the TextWatcher below to show the reason length.
        TextView tvNumberInput = view.findViewById(R.id.tv_number_input);//输入字数
        reasonEdit = view.findViewById(R.id.apply_baoxiao_reason_text);
        // With horizontal scrolling off and no line limit, the reason wraps onto new lines instead
        // of running along one line.
        reasonEdit.setHorizontallyScrolling(false);
        reasonEdit.setMaxLines(Integer.MAX_VALUE);
        reasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action only drops focus; returning false leaves the default editor
                // action to run as well.
                reasonEdit.clearFocus();
                return false;
            }
        });
        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays a count, so a 12-character reason shows "12/150"; nothing here
                // stops input past 150 characters.
                tvNumberInput.setText(reasonEdit.getText().toString().length() + "/150");
            }
        });
        titleEdit.setHorizontallyScrolling(false);
        titleEdit.setMaxLines(Integer.MAX_VALUE);
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                titleEdit.clearFocus();
                return false;
            }
        });

        // The debounced listener keeps rapid taps from starting several permission requests and
        // pickers.
        view.findViewById(R.id.iv_upload).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestPermissionAndPickImages();
            }
        });

        // These views all route to onLongClick, which is the only path to the worker popup and
        // therefore to submitting.
        view.findViewById(R.id.apply_baoxiao_reason_li).setOnLongClickListener(this);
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

        // Runs last because it needs imageList, which is looked up above.
        setupImageList();
    }

    /**
     * Builds the attachment strip as a horizontal list over selectedImages. The close handler
     * removes from that same list before notifying the adapter. Touch and scroll callbacks post
     * EventBusScrollBean events through postScrollRefresh.
     */
    private void setupImageList() {
        selectedImages = new ArrayList<>();
        staggeredLayout = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        staggeredLayout.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(linearLayoutManager);
        // The adapter receives selectedImages, so later changes to that list show after
        // notifyDataSetChanged.
        imageAdapter = new PicListAdapter(getActivity(), selectedImages, 11);
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BigImgActivity.class);
                // Opens one image full screen by its stored file path.
                intent.putExtra("img_url", selectedImages.get(position).getImgPath());
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
            }
        });
        imageAdapter.setOnCloseListener(new PicListAdapter.OnCloseListener() {
            @Override
            public void onClose(View view, int position) {
                // Removes by adapter position, which matches the index in selectedImages because
                // the adapter was given that list.
                selectedImages.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        imageAdapter.setOnTouchListener2(new PicListAdapter.OnTouchActionListener() {
            @Override
            public void onTouchAction(View view, int action) {
                // Action 0 posts false, which becomes type "1". Any other action posts true, which
                // becomes type "0".
                if (action == 0) {
                    postScrollRefresh(false);
                } else {
                    postScrollRefresh(true);
                }
            }
        });
        imageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the strip comes to rest, the same event as a non-zero touch action is
                // posted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postScrollRefresh(true);
                }
            }
        });
    }

    /**
     * 发送刷新滑动到顶部的指令定义
     */
    private void postScrollRefresh(boolean trueToTop) {
        // Posts an EventBusScrollBean with key "refreshScroll". Its type is "0" when trueToTop is
        // set and "1" otherwise, and any EventBusScrollBean subscriber receives it.
        EventBusScrollBean eventBusTabClickBean = new EventBusScrollBean();
        eventBusTabClickBean.setKey("refreshScroll");
        if (trueToTop) {
            eventBusTabClickBean.setType("0");
        } else {
            eventBusTabClickBean.setType("1");
        }
        EventBus.getDefault().post(eventBusTabClickBean);
    }

    /**
     * Parallel lists filled by PickerUtils.loadCityData. As the wheel listeners read them,
     * cityData is indexed by province position, and districtData by province position and then
     * city position.
     */
    private List<JsonBean> provinceData;
    private ArrayList<ArrayList<String>> cityData;
    private ArrayList<ArrayList<ArrayList<String>>> districtData;
    /**
     * Filled by the wheel listeners in showDurationPopup; on confirm, selectedProvince and
     * selectedCity become the title text.
     */
    private int selectedCityIndex;
    private String selectedProvinceCode;
    private int selectedDistrictIndex;
    private int provinceIndex;
    private String selectedCityCode;
    private String selectedProvince;
    private String selectedCity;
    /**
     * Creates the three lists and lets PickerUtils fill them on a new thread. showDurationPopup
     * reads districtData.get(0), so it relies on this load having added at least one entry by the
     * time the popup opens.
     */
    private void loadCityData() {
        // When any list is missing, all three are replaced together so they stay aligned by index.
        if (provinceData == null || cityData == null || districtData == null) {
            provinceData = new ArrayList<>();
            cityData = new ArrayList<>();
            districtData = new ArrayList<>();
        }
        // The load runs off the main thread, and nothing waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickerUtils.loadCityData(getActivity(), "city_code_no_shixiaqu.json", provinceData, cityData, districtData);
            }
        }).start();
    }


    /**
     * Opens a draggable dialog with a province and city wheel pair plus start and end date wheels.
     * The wheel listeners store the chosen parts in fields. The confirm button joins them into
     * start and end strings, checks their order with TimeUtils.timeCompare, writes the range and
     * day count into leaveTimeText, and puts the province plus city into the title.
     */
    private void showDurationPopup() {
        Log.d("frqClick", "01");
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_business_commit);
        popupDialog = DialogUtils.showAnimatedDraggableDialog(getActivity(), popupLayout);
        popupLayout.setDialog(popupDialog);

        MyWheelView provinceWv = popupLayout.findViewById(R.id.pop_province_wv);
        provinceWv.initWheel();
        MyWheelView cityWv = popupLayout.findViewById(R.id.pop_city_wv);
        cityWv.initWheel();
        provinceWv.setVerticalScrollConstrainLayout(popupLayout);
        cityWv.setVerticalScrollConstrainLayout(popupLayout);
        // Only the names go onto the wheel; the listener maps the chosen index back to
        // provinceData to read the code.
        List<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < provinceData.size(); i++) {
            provinceNames.add(provinceData.get(i).getName());
        }

        provinceWv.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> items, int selectedIndex) {
                // provinceIndex stores the province position. The city listener reads
                // it to find the province when it looks up the city code.
                provinceIndex = selectedIndex;
                String code = provinceData.get(selectedIndex).getCode();
                selectedProvince = (String) items.get(selectedIndex);
                selectedProvinceCode = provinceData.get(selectedIndex).getCode();
                // For these four codes the city wheel is filled from the province's first district
                // list instead of from cityData.
                if (code.equals("110000") || code.equals("120000") || code.equals("310000") || code.equals("500000")) {
                    cityWv.setData(districtData.get(provinceIndex).get(0), 0);
                } else {
                    cityWv.setData(cityData.get(selectedIndex), 0);
                }
            }
        });
        cityWv.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView wheel, List<? extends Object> items, int selectedIndex) {
                selectedCityIndex = selectedIndex;
                // For the same four codes selectedCityCode is left unchanged, because their city
                // wheel holds district names instead of entries of getCity().
                if (!selectedProvinceCode.equals("110000") && !selectedProvinceCode.equals("120000") && !selectedProvinceCode.equals("310000") && !selectedProvinceCode.equals("500000")) {
                    selectedCityCode = provinceData.get(provinceIndex).getCity().get(selectedIndex).getCode();
                }
                selectedCity = (String) items.get(selectedIndex);
            }
        });
        // Data is set after both listeners exist. The city wheel starts with districtData[0][0],
        // the same source the province listener uses for the four listed codes.
        provinceWv.setData(provinceNames, 0);//初始化省市区数据
        cityWv.setData(districtData.get(0).get(0), 0);//初始化省市区数据

        ScrollView svBg = popupLayout.findViewById(R.id.sv_bg);
        popupLayout.setContentScrollView(svBg);

        remainingHoursText = popupLayout.findViewById(R.id.tv_shengyu_time);
        hoursHintText = popupLayout.findViewById(R.id.tv_time_h);
        selectTimeText = popupLayout.findViewById(R.id.tv_select_time);

        // Both lists are replaced here, so earlier contents are dropped each time the popup opens.
        placeRecords = new ArrayList<>();
        workers = new ArrayList<>();

        //日期滚轮
        MyWheelView leaveMonthWV = popupLayout.findViewById(R.id.mywheel_leave_month);
        // The date wheels are set up twice: first directly here, then again through
        // WheelDialogUtils by the same layout ids below.
        leaveMonthWV.initWheel();
        leaveMonthWV.setDrawLine(false);
        MyWheelView leaveDayWV = popupLayout.findViewById(R.id.mywheel_leave_day);
        leaveDayWV.initWheel();
        leaveDayWV.setDrawLine(false);

        MyWheelView endMonthWv = popupLayout.findViewById(R.id.mv_end_month);
        endMonthWv.initWheel();
        endMonthWv.setDrawLine(false);
        MyWheelView endDayWv = popupLayout.findViewById(R.id.mv_end_day);
        endDayWv.initWheel();
        endDayWv.setDrawLine(false);

        currentYearText = String.valueOf(DateUtils.getCurrentYear());
        // Each WheelDialogUtils call takes a layout id and a listener. The listener stores the
        // displayed value text, which the confirm button later strips of unit characters.
        leaveMonthWheel = WheelDialogUtils.initMonthWheelWithUnit(0, popupLayout, R.id.mywheel_leave_month, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView myWheelView, List<? extends Object> values, int pos) {
                startMonth = (String) values.get(pos);
            }
        });

        // Built with year 2022 and month 1, as passed here; changing the month wheel does not
        // rebuild it.
        leaveDayWheel = WheelDialogUtils.initDayWheelForMonth(0, popupLayout, R.id.mywheel_leave_day,
                2022, Integer.parseInt("1"), new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView myWheelView, List<? extends Object> values, int pos) {
                        startDay = (String) values.get(pos);
                    }
                });

        endMonthWheel = WheelDialogUtils.initDayWheelForMonth(0, popupLayout, R.id.mv_end_month,
                2022, Integer.parseInt("1"), new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView myWheelView, List<? extends Object> values, int pos) {
                        endDay = (String) values.get(pos);
                        // This is the only date listener that also refreshes selectTimeText
                        // through updateDurationText.
                        updateDurationText();
                    }
                });
        endDayWheel = WheelDialogUtils.initMonthWheelWithUnit(0, popupLayout, R.id.mv_end_day, new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView myWheelView, List<? extends Object> values, int pos) {
                endMonth = (String) values.get(pos);
            }
        });
        if (leaveTypes == null) {
            leaveTypes = new ArrayList<>();
        }

        popupLayout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // String concatenation turns any unset part into the text "null", so the check
                // below blocks the confirm until every wheel has reported a value.
                String startTime = DateUtils.getCurrentYear() + "-" + startMonth + "-" + startDay + "00:00:00";
                String endTime = DateUtils.getCurrentYear() + "-" + endMonth + "-" + endDay + "00:00:00";
                if (startTime.contains("null") || endTime.contains("null")) {
                    return;
                }
                // Removes the month and day unit characters the wheels append, leaving text that
                // TimeUtils and computeDays can read.
                startTimeStr = startTime.replace("月", "").replace("日", "");
                endTimeStr = endTime.replace("月", "").replace("日", "");

                float number = TimeUtils.timeCompare(startTimeStr, endTimeStr);
                // A result of 1 or 2 from timeCompare ends the confirm with a toast and leaves the
                // dialog open.
                if (number == 1 || number == 2) {
                    PopWindowUtils.showShortToast(getActivity(), "日期选择错误");
                    return;
                }

                String start = startTimeStr.replace("-", ".");
                String end = endTimeStr.replace("-", ".");
                // When both strings share their first ten characters (the date part), the end is
                // shown by its characters 11 to 16. Otherwise it is shown by characters 5 to 10,
                // its month and day after the dot replacement.
                if (start.substring(0, 10).equals(end.substring(0, 10))) {
                    String startShown = start.substring(0, 10);
                    String endShown = end.substring(11, 16);
                    leaveTimeText.setText(startShown + " - " + endShown);
                } else {
                    String startShown = start.substring(0, 10);
                    String endShown = end.substring(5, 10);
                    leaveTimeText.setText(startShown + " - " + endShown);
                }

                // A province or city field that is still null appears as the text "null" in the
                // title.
                titleEdit.setText(selectedProvince + selectedCity);
                titleEdit.setTextColor(getResources().getColor(R.color.black_262626));
                titleBarView.setVisibility(View.VISIBLE);
                //弹窗关闭时，标题上面一行更新
                double days = computeDays();
                String dateText = leaveTimeText.getText().toString();
                leaveTimeText.setText(dateText + "  " + (int) days + "天");
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
    }

    /**
     * Opens the approver popup: a list of workers loaded by requestWorkers plus shortcut rows.
     * Picking a worker is the submit step. It checks the title and reason, then either uploads the
     * images and lets onResult2 submit later, or submits at once.
     */
    private void showWorkerPopup() {
        // Returns early when detached, since the vibrator and the inflater both need the activity.
        if (getActivity() == null) return;
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 1 ms as feedback for the long press.
        vibrator.vibrate(1L);
        popupLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_over_time_longclick);

        RecyclerView rv = popupLayout.findViewById(R.id.pop_choose_worker_recycler);
        ScrollView svBg = popupLayout.findViewById(R.id.sv_bg);
        popupLayout.setContentScrollView(svBg);
        popupLayout.setRecyclerView(rv);

        TextView setText = popupLayout.findViewById(R.id.tv_set);
        setText.setText("请假扣款设置");
        TextView tvJiLu = popupLayout.findViewById(R.id.tv_jilu);
        TextView tvTip = popupLayout.findViewById(R.id.tv_tip);
        tvJiLu.setText("采购记录");
        tvTip.setText("☺这里是您历史的采购记录哦~");

        // These three rows are hidden, so their click listeners set below cannot be tapped while
        // they stay GONE.
        popupLayout.findViewById(R.id.cl_attendance_settings).setVisibility(View.GONE);
        popupLayout.findViewById(R.id.cl_deduction_settings).setVisibility(View.GONE);
        popupLayout.findViewById(R.id.v_line).setVisibility(View.GONE);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The second check decides the final state: the popup may be dragged only while
                // the list sits at its top.
                if (!rv.canScrollVertically(1)) {
                    popupLayout.setScrollable(false);
                }
                if (rv.canScrollVertically(-1)) {
                    popupLayout.setScrollable(false);
                } else {
                    popupLayout.setScrollable(true);
                }
            }
        });
        // A fresh list for each popup; requestWorkers appends into this same object, which the new
        // adapter shows.
        workers = new ArrayList<>();
        workerAdapter = new ItemAdapter(workers, 46);
        workerAdapter.setSubType(11);
        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                WorkerInfo_ workerInfo = workers.get(position);
                // The ids are stored before the checks, so they change even when a check below
                // returns early.
                selectedUserId = workerInfo.getUserId();
                selectedEmployeeId = workerInfo.getEmployeeId();

                List<QueryTableImg.TableImgData_.ImgInfo_> myList = new ArrayList<>();
                if (titleEdit.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(LeaveApplyFragment2.this.getActivity(), "请输入标题");
                    return;
                }
                if (reasonEdit.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(LeaveApplyFragment2.this.getActivity(), "请输入内容");
                    return;
                }
                // With attachments, the submit waits for the upload reply in onResult2. Without
                // any, fileIds is cleared and the request goes out directly.
                if (selectedImages.size() > 0) {
                    ArrayList<File> files = toFiles(selectedImages);
                    uploadFiles("1", files);

                } else {
                    fileIds = null;
                    submitLeave(selectedUserId, selectedEmployeeId);
                }
                // The popup closes as soon as the request starts, and the outcome arrives later in
                // onResult2. A failed check returns above and leaves the popup open.
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        rv.setAdapter(workerAdapter);
        popupLayout.findViewById(R.id.cl_attendance_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OverTimeEmployeeSetActivity.class);
                intent.putExtra("type", "leave");
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        popupLayout.findViewById(R.id.cl_deduction_settings).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(getActivity(), LeaveDeductionSettingsActivity.class);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());

                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        //跳转到我的采购记录
        popupLayout.findViewById(R.id.cl_leave_record).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(getActivity(), DocumentRecordActivity.class);
                // Opens the records for the current user from UserPrefs, not for the picked
                // worker.
                intent.putExtra("EmployeeNo", UserPrefs.getEnterpriseEmployeeId(getActivity()));
                intent.putExtra("UserId", UserPrefs.getUserId(getActivity()));
                intent.putExtra("EmployeeName", "");
                intent.putExtra("Type", "2");
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        popupLayout.findViewById(R.id.cl_upload_attachments).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(getActivity(), PunchtheclockActivity.class);
                startActivity(intent);
                PopWindowUtils.dismissAlertDialog(popupDialog);
            }
        });
        popupDialog = DialogUtils.showAnimatedDraggableDialog(getActivity(), popupLayout);
        popupLayout.setDialog(popupDialog);
        // Loads the first page into workers; the rows appear once the reply is applied on the UI
        // thread.
        requestWorkers(1, 100, workers);
    }

    /**
     * Recomputes the hour span between the chosen start and end dates, with their clock parts, and
     * shows it in selectTimeText. It does nothing until every date part has been set.
     */
    private void updateDurationText() {
        // 请假时间
        String startTime = DateUtils.getCurrentYear() + "-" + startMonth + "-" + startDay + startClock + ":00";
        String endTime = DateUtils.getCurrentYear() + "-" + endMonth + "-" + endDay + endClock + ":00";
        if (startTime.contains("null") || endTime.contains("null")) {
            return;
        }
        startTime = startTime.replace("月", "").replace("日", "");
        endTime = endTime.replace("月", "").replace("日", "");
        Log.d("frq123", startTime + "===" + endTime);

        durationHours = TimeUtils.totalHour(startTime, endTime);

        // selectTimeText belongs to the duration popup and stays null until showDurationPopup has
        // run.
        if (selectTimeText != null)
            selectTimeText.setText("选择调休时长 " + durationHours + "小时");
    }

    /**
     * Asks for the camera permission through RxPermissions. On grant it opens the Matisse image
     * picker, with a limit that keeps the total at 8; the result comes back to onActivityResult
     * under code 221. With 3 images attached, up to 5 more may be chosen.
     */
    private void requestPermissionAndPickImages() {
        new RxPermissions(LeaveApplyFragment2.this.getActivity())
                .request(CAMERA_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Returns without opening the picker when ClickThrottle2 reports that its
                    // delay has not yet elapsed.
                    if (!ClickThrottle2.isDelayElapsed())
                        return;

                    int maxSelectableCount = 8 - selectedImages.size();
                    // At 8 or more attachments the limit would be below 1, so a toast is shown
                    // instead of the picker.
                    if (maxSelectableCount < 1) {
                        PopWindowUtils.showShortToast(LeaveApplyFragment2.this.getActivity(), "最多可以上传8张");
                        return;
                    }

                    Matisse.from(getActivity())
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(maxSelectableCount)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .showSingleMediaType(false)
                            .showPreview(false)
                            .theme(R.style.Matisse_Dracula)
                            .imageEngine(new GlideEngine())
                            .forResult(221);
                } else {
                    PopWindowUtils.showShortToast(LeaveApplyFragment2.this.getActivity(), "请开启定位权限");
                }
            }
        });
    }

    /**
     * Applies the same 8-image cap through the ImageSelector library, with camera and preview on;
     * its result arrives in onActivityResult under code 222.
     */
    private void pickImages() {
        int maxSelectableCount = 8 - selectedImages.size();
        if (maxSelectableCount < 1) {
            PopWindowUtils.showShortToast(getActivity(), "最多可以上传8张");
            return;
        }

        com.donkingliang.imageselector.utils.ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(maxSelectableCount)
                .canPreview(true)
                .start(getActivity(), 222);
    }

    /**
     * Returns the whole days between the date parts of startTimeStr and endTimeStr. Both are
     * parsed as yyyy-MM-dd at local midnight, and the millisecond gap is divided by 86,400,000, so
     * a gap of 259,200,000 ms gives 3. A parse failure is only printed, leaving that date null.
     */
    private double computeDays() {
        System.out.print("开始时间:");
        String startDateText = startTimeStr.substring(0, 10);
        System.out.println("n结束时间:");
        String endDateText = endTimeStr.substring(0, 10);

        // 获取日期之间的相差天数
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = df.parse(startDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date endDate = null;
        try {
            endDate = df.parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar startCalendar = new GregorianCalendar();
        GregorianCalendar endCalendar = new GregorianCalendar();
        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);
        // The long division runs before the widening to double, so any fraction of a day is
        // dropped.
        return (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000L * 3600 * 24);
    }

    /**
     * Posts a JSON body asking for one page of enterprise employees for the current month. On code
     * 0 it appends the returned list into workerList on the UI thread and refreshes workerAdapter.
     * A failed call is ignored.
     */
    private void requestWorkers(int pageNum, int pageSize, List<WorkerInfo_> workerList) {
        Map<String, String> map = new HashMap();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("name", "");
        // Enterprise and user ids come from UserPrefs, so the list is scoped to the signed-in
        // account.
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("userId", UserPrefs.getUserId(getActivity()));
        HttpUtils.postJsonLogin(getContext(), map, "https://api.bookkeeping.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String json = HttpUtils.getJsonString(response);
                        // The same JSON is parsed three times. The code check uses responseBean,
                        // while the list comes from listRoster. Both hold the same
                        // content.
                        Roster_ listRoster = new Gson().fromJson(json, Roster_.class);
                        Roster_ responseBean = new Gson().fromJson(json, Roster_.class);
                        Roster_ extraRoster = new Gson().fromJson(json, Roster_.class);
                        if (responseBean != null && responseBean.getCode() == 0) {
                            // The OkHttp callback runs on a background thread and the fragment may
                            // be detached by then, so UI work goes through runOnUiThread after
                            // this check.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //刷新本地列表
                                    List<WorkerInfo_> remoteList = listRoster.getData().getList();
                                    // Appends rather than replaces; showWorkerPopup passes a fresh
                                    // list each time, so rows are not repeated across popups.
                                    workerList.addAll(remoteList);
                                    if (workerAdapter != null)
                                        workerAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Requests the first 10 attendance places for the enterprise; the AttendancePlaceBean reply
     * goes through onResult2 to handlePlaces.
     */
    private void requestPlaces() {
        String paras = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&pageNo=1&pageSize=10";
        Log.d("frqPlace", "https://api.bookkeeping.example/attendance" + ApiEndpoints.ATTENDANCE_PLACE + paras);
        httpClient.startRequest(getActivity(), null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.ATTENDANCE_PLACE + paras, AttendancePlaceBean.class, "GET");
    }

    /**
     * Attachment thumbnail list; set in onViewCreated and looked up again in updateAttachmentView.
     */
    public RecyclerView recyclerView;

    /**
     * Handles three results. Codes 221 (Matisse) and 222 (ImageSelector) add the picked paths to
     * selectedImages; the preview code removes one image. The preview branch runs whatever the
     * result code, since it sits outside the RESULT_OK check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("frqImg", "1");
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 221) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                for (int i = 0; i < mSelected.size(); i++) {
                    // Each picked path becomes a content Uri and then a file path again; that path
                    // is what toFiles later turns into a File for upload.
                    Uri contentUri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(getActivity(), mSelected.get(i));

                    String path = CameraUtils.uriToFilePath(getActivity(), contentUri);

                    BitmapFactory.decodeFile(path);
                    QueryTableImg.TableImgData_.ImgInfo_ imgInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                    imgInfo.setImgPath(path);
                    if (selectedImages != null)
                        selectedImages.add(imgInfo);
                }
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                    Log.d("frqImg", selectedImages.size() + "");
                }
                // In this branch the count and thumbnail preview are refreshed as well as the
                // adapter.
                updateAttachmentView(selectedImages);
            } else if (requestCode == 222) {
                Log.d("frqImg", "2");
                // ImageSelector returns its picks in the "select_result" extra.
                ArrayList<String> mSelected = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < mSelected.size(); i++) {
                    Uri contentUri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(getActivity(), mSelected.get(i));

                    String path = CameraUtils.uriToFilePath(getActivity(), contentUri);
                    QueryTableImg.TableImgData_.ImgInfo_ imgInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                    imgInfo.setImgPath(path);
                    if (selectedImages != null)
                        selectedImages.add(imgInfo);
                }
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                    Log.d("frqImg", selectedImages.size() + "");
                }
            }
        } else if (requestCode == NetConfig.imagePreviewRequestCode) {
            if (data == null) return;
            // The viewer returns the index to delete; -1, also the default, means nothing is
            // removed.
            int picPosition = data.getIntExtra("position", -1);
            Log.d("frqImg", "  " + picPosition);
            if (picPosition > -1) {
                if (selectedImages != null && selectedImages.size() > 0) {
                    // The preview list holds the first 5 entries of selectedImages in the same
                    // order, so a returned index maps directly onto selectedImages.
                    selectedImages.remove(picPosition);
                    updateAttachmentView(selectedImages);
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                        Log.d("frqImg", selectedImages.size() + "");
                    }
                }
            }
        }
    }

    /**
     * Single entry point for every NetPresenter reply. It moves to the UI thread, then dispatches
     * by class: leave types, the delete result (which resubmits on code 0), places, duration, user
     * setting, submit result and upload result. A GetByUserSetting reply is accepted and ignored.
     */
    @Override
    public void onResult2(Object response) {
        // Replies can arrive after the fragment is detached; without an activity nothing is done.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response instanceof LeaveByEnterprise) {
                    handleLeaveTypes(response);
                } else if (response instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace personalPlace = (DeleteAttendancePlace) response;
                    if (personalPlace.getMsg() != null) {
                        if (personalPlace.getCode() == 0) {
                            // Code 0 answers the delete request sent from the conflict dialog's
                            // confirm button, so the request is submitted again with the stored
                            // approver ids.
                            submitLeave(selectedUserId, selectedEmployeeId);
                        } else {
                            PopWindowUtils.showShortToast(getActivity(), "" + personalPlace.getMsg());
                        }
                    } else {
                        // When the reply has no message, its toString is shown instead.
                        PopWindowUtils.showShortToast(getActivity(), "" + response.toString());
                    }
                } else if (response instanceof GetByUserSetting) {

                } else if (response instanceof AttendancePlaceBean) {
                    AttendancePlaceBean attendancePlaceBean = null;
                    attendancePlaceBean = (AttendancePlaceBean) response;
                    handlePlaces(attendancePlaceBean);
                } else if (response instanceof SelectDuration) {
                    handleDuration(response);
                } else if (response instanceof GetUserSetting) {
                    handleUserSetting(response);
                } else if (response instanceof SubmitResultBean) {
                    handleSubmitResult(response);
                } else if (response instanceof ClockFileBean) {
                    Log.d("frqwq", "0");
                    ClockFileBean clockFileBean = null;
                    clockFileBean = (ClockFileBean) response;
                    if (response != null) {
                        if (clockFileBean != null) {
                            if (clockFileBean.getCode() != null) {
                                // Only code 0 continues to submitLeave; any other upload code ends
                                // the flow without a message.
                                if (clockFileBean.getCode() == 0) {
                                    //上传成功
                                    fileIds = clockFileBean.getData();
                                    submitLeave(selectedUserId, selectedEmployeeId);

                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sticky, so an event posted before this fragment registered still arrives when it registers.
     * Tag "4" opens the duration popup and other tags are ignored. ThreadMode.MAIN already
     * delivers on the main thread, where runOnUiThread runs the block at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshClick(EventBusRefreshClickBean bean) {
        Log.d("frqClick", "00");
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getTag() must not be null, since equals is called on it.
                if (bean.getTag().equals("4")) {
                    showDurationPopup();
                }
            }
        });
    }

    /**
     * Shows the attachment count and up to 5 thumbnails of the given list, with moreView shown
     * when there are more. 7 images show the count 7, the first 5 thumbnails and moreView; 0
     * images hide the count. A new layout manager and adapter are built on every call.
     */
    private void updateAttachmentView(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> img) {
        TextView attachmentNum = rootView.findViewById(R.id.tv_upload_num);
        attachmentNum.setVisibility(View.VISIBLE);
        attachmentNum.setText("" + img.size());
        recyclerView.setVisibility(View.VISIBLE);
        List<String> myImgPaths = new ArrayList<>();
        if (img.size() > 5) {
            moreView.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                myImgPaths.add(img.get(i).getImgPath());
            }
        } else {
            moreView.setVisibility(View.GONE);
            for (int i = 0; i < img.size(); i++) {
                myImgPaths.add(img.get(i).getImgPath());
            }
        }

        // Looked up again from rootView, replacing the field with the same view found in
        // onViewCreated.
        recyclerView = rootView.findViewById(R.id.rv_over_fujian);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter(getActivity(), myImgPaths, 0);
        imagePreviewAdapter.setListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the viewer over the thumbnail paths only, so the returned position stays
                // within the first 5.
                openBigImageList(myImgPaths, pos);
            }

            @Override
            public void onItemTouch(View view, boolean isLongClick) {

            }
        });
        imagePreviewAdapter.setMode(1);
        recyclerView.setAdapter(imagePreviewAdapter);
        if (img.size() <= 0) {
            attachmentNum.setVisibility(View.GONE);
        }
    }

    /**
     * 显示成功的结果，或者失败的提示
     */
    private void handleSubmitResult(Object response) {
        // On code 0 with a non-null data title, the conflict dialog opens. With a null title, a
        // "refreshMessageFragment" EventBusRefreshBean is posted instead. Other codes show the
        // server message when one is present. getData() is read without a null check on code 0.
        SubmitResultBean submitResultBean = (SubmitResultBean) response;
        if (submitResultBean != null && submitResultBean.getCode() != null && submitResultBean.getCode() == 0) {
            if (submitResultBean.getData().getTitle() != null) {
                showSubmitResultDialog(submitResultBean);
            } else {
                EventBusRefreshBean refreshBean = new EventBusRefreshBean();
                refreshBean.setKey("refreshMessageFragment");
                EventBus.getDefault().post(refreshBean);
            }
        } else {
            if (submitResultBean != null) {
                if (submitResultBean.getMsg() != null) {
                    PopWindowUtils.showShortToast(getActivity(), "" + submitResultBean.getMsg());
                }
            }

        }
    }

    /**
     * On code 0, writes the reply's hours-per-day value into the popup hint. The hint is skipped
     * when the popup has not been built.
     */
    private void handleUserSetting(Object response) {
        GetUserSetting getUserSetting = (GetUserSetting) response;
        if (getUserSetting != null && getUserSetting.getCode() != null) {
            if (getUserSetting.getCode() == 0) {
                GetUserSetting.DataDTO data = getUserSetting.getData();
                if (hoursHintText != null)
                    hoursHintText.setText("注：加班调休按" + data.getHours() + "h/天");
            }
        }
    }

    /**
     * On code 0, keeps the reply's remaining hours in residueHours and shows them when the popup
     * view exists.
     */
    private void handleDuration(Object response) {
        SelectDuration selectDuration = (SelectDuration) response;
        if (selectDuration != null && selectDuration.getCode() != null) {
            if (selectDuration.getCode() == 0) {
                residueHours = selectDuration.getData().getResidue();
                if (remainingHoursText != null)
                    remainingHoursText.setText("剩余可调休时间" + residueHours + "小时");
            }
        }
    }

    /**
     * On code 0, replaces placeRecords with the reply's records; otherwise shows the message. The
     * whole reply is logged as JSON in both cases.
     */
    private void handlePlaces(AttendancePlaceBean attendancePlaceBean) {
        if (attendancePlaceBean.getCode() == 0) {
            AttendancePlaceBean.DataDTO placeBeanData = attendancePlaceBean.getData();

            if (placeRecords != null) {
                placeRecords.clear();
                placeRecords.addAll(placeBeanData.getRecords());
                placeAdapter.notifyDataSetChanged();
            }
        } else {
            PopWindowUtils.showShortToast(getActivity(), "" + attendancePlaceBean.getMsg());
        }
        Log.d("frqPlace", "" + new Gson().toJson(attendancePlaceBean));
    }

    /**
     * 没有请假类型时提示先设置，否则弹出弹窗并默认选中第一个类型
     */
    private void handleLeaveTypes(Object response) {
        // The list is cleared before the refill, so each reply fully replaces earlier types. The
        // first type's id and name are copied into leaveSettingId and leaveTypeName for later use.
        LeaveByEnterprise leaveByEnterprise = (LeaveByEnterprise) response;
        if (leaveByEnterprise != null && leaveByEnterprise.getCode() != null) {
            if (leaveByEnterprise.getCode() == 0) {
                if (leaveTypes == null) {
                    leaveTypes = new ArrayList<>();
                }
                leaveTypes.clear();
                leaveTypes.addAll(leaveByEnterprise.getData());
                if (leaveTypes.size()==0){
                    showSetLeaveTypeDialog();
                    return;
                }
                showDurationPopup();

                if (leaveTypes.size() > 0) {
                    leaveTypes.get(0).setSelect(true);
                    leaveSettingId = leaveTypes.get(0).getLeaveSettingId();
                    leaveTypeName = leaveTypes.get(0).getTypeName();
                    leaveTypeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores the dialog in timeDialog so both button listeners can close it. One listener only
     * closes it; the other also opens LeaveDeductionSettingsActivity.
     */
    private void showSetLeaveTypeDialog() {
        timeDialog = PopWindowUtils.showSureDialogWithOptionalKnow(getContext(), false, "请先设置请假类型",
                "前往设置", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), LeaveDeductionSettingsActivity.class);
                        ActivityNavigator.startIntentSlideIn(intent, getActivity());
                        PopWindowUtils.dismissAlertDialog(timeDialog);
                    }
                });
    }

    /**
     * Requests the delete endpoint with the id appended to the path. The DeleteAttendancePlace
     * reply triggers a resubmit in onResult2 when its code is 0.
     */
    private void requestDeletePlace(String id) {
        String paras = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" +
                UserPrefs.getUserId(getActivity()) + "&employeeNo=" + UserPrefs.getEnterpriseEmployeeId(getActivity());
        Log.d("frqPlace1", "https://api.bookkeeping.example/attendance" + ApiEndpoints.USER_GROUP_DETAILS + paras);
        httpClient.startRequest(getActivity(), null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.DELETE_ATTENDANCE_PLACE +
                id, DeleteAttendancePlace.class, "GET");
    }

    /**
     * Requests the user's group details, passing enterprise, user and employee ids from UserPrefs
     * as query parameters; the reply class is UserGroupDetails.
     */
    private void requestGroupDetails() {
        String paras = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" +
                UserPrefs.getUserId(getActivity()) + "&employeeNo=" + UserPrefs.getEnterpriseEmployeeId(getActivity());
        Log.d("frqPlace1", "https://api.bookkeeping.example/attendance" + ApiEndpoints.USER_GROUP_DETAILS + paras);
        httpClient.startRequest(getActivity(), null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.USER_GROUP_DETAILS + paras,
                UserGroupDetails.class, "GET");
    }

    /**
     * Requests the user setting; the GetUserSetting reply goes to handleUserSetting, which fills
     * the popup hint.
     */
    private void requestUserSetting() {
        String paras = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" +
                UserPrefs.getUserId(getContext()) + "&employeeNo=" + UserPrefs.getEnterpriseEmployeeId(getContext());
        httpClient.startRequest(getActivity(), null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.USER_SETTING + paras,
                GetUserSetting.class, "GET");
    }

    /**
     * Replaces httpClient with a new presenter before the request; the new one also reports to
     * this fragment.
     */
    private void requestHolidays() {
        httpClient = new NetPresenter(this);
        httpClient.startRequest(getActivity(), null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.HOLIDAY,
                HolidayBean.class, "GET");
    }

    /**
     * Requests the remaining duration; the SelectDuration reply goes to handleDuration.
     */
    private void requestTimeInfo() {
        String paras = "?enterpriseId=" + UserPrefs.getEnterpriseId(getActivity()) + "&userId=" +
                UserPrefs.getUserId(getContext()) + "&employeeNo=" + UserPrefs.getEnterpriseEmployeeId(getContext());
        httpClient.startRequest(getActivity(), null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.SELECT_DURATION + paras, SelectDuration.class, "GET");
    }

    /**
     * Requests the enterprise's leave types. handleLeaveTypes then either prompts the user to set
     * them up or opens the duration popup.
     */
    private void requestLeaveSettings() {
        String paras = "?enterpriseId=" + UserPrefs.getEnterpriseId(getContext()) + "&userId=" +
                UserPrefs.getUserId(getContext()) + "&employeeNo=" +
                UserPrefs.getEnterpriseEmployeeId(getContext());
        httpClient.startRequest(getContext(), null, "https://api.bookkeeping.example/attendance" + ApiEndpoints.LEAVE_BY_ENTERPRISE + paras, LeaveByEnterprise.class, "GET");
    }

    /**
     * Null and values shorter than 2 characters become empty. For longer values starting with '0',
     * replace removes every '0' in the string, so "05" gives "5" and "00" gives "". Values not
     * starting with '0', such as "12", are returned unchanged.
     */
    private String trimLeadingZero(String value) {
        if (value != null && value.length() > 1) {
            if (value.substring(0, 1).equals("0")) {
                value = value.replace("0", "");
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Builds a UserApproveBean from the title, the reason, the picked approver and the current
     * user's ids from UserPrefs, and POSTs it as JSON. fileIds is added only when non-empty. The
     * SubmitResultBean reply is handled by handleSubmitResult.
     */
    private void submitLeave(String approveUserId, String approveEmployeeNo) {
        String content = reasonEdit.getText().toString();
        UserApproveBean approveBean = new UserApproveBean();
        approveBean.setApproveUserId(approveUserId);
        approveBean.setApproveEmployeeNo(approveEmployeeNo);
        approveBean.setTitle(titleEdit.getText().toString());
        approveBean.setText(content);
        approveBean.setUserId(UserPrefs.getUserId(getActivity()));
        approveBean.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        approveBean.setEmployeeNo(UserPrefs.getEnterpriseEmployeeId(getActivity()));
        if (fileIds != null && fileIds.size() > 0) {
            approveBean.setFileIds(fileIds);
        }
        String json = new Gson().toJson(approveBean);
        httpClient.requestWithParams(getActivity(), json, "https://api.bookkeeping.example/attendance" + ApiEndpoints.purchasePath,
                SubmitResultBean.class, "POST");
    }

    /**
     * Sends the files under the part name "files" with the given type value. The ClockFileBean
     * reply supplies fileIds in onResult2, which then submits.
     */
    private void uploadFiles(String fileType, List<File> files) {
        Map<String, String> map = new HashMap<>();
        map.put("type", fileType);

        httpClient.uploadFiles(getActivity(), map, "https://api.bookkeeping.example/attendance" + ApiEndpoints.CLOCK_FILE_UPLOAD, "files",
                files, ClockFileBean.class, "POST");
    }

    /**
     * Shows a centred dialog describing the record returned by the submit: its name, a state label
     * and its time span. Confirm sends requestDeletePlace with the record's id, which leads to a
     * resubmit; cancel only closes.
     */
    private void showSubmitResultDialog(SubmitResultBean submitResultBean) {

        ConstraintLayout popupLayout = (ConstraintLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.tool_sure_tips_dialog);
        TextView sureDialogContent = popupLayout.findViewById(R.id.sure_dialog_content);
        PartColorTextView tvContent = popupLayout.findViewById(R.id.tv_content);
        TextView sureDialogSure = popupLayout.findViewById(R.id.sure_dialog_sure);
        TextView sureDialogCancel = popupLayout.findViewById(R.id.sure_dialog_cancel);

        sureDialogSure.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // confirmDialog is assigned at the end of this method, before any tap on these
                // buttons can happen.
                requestDeletePlace(submitResultBean.getData().getLeaveRecordId());
                confirmDialog.dismiss();
            }
        });
        sureDialogCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                confirmDialog.dismiss();
            }
        });

        SubmitResultBean.ExtraDTO extra = submitResultBean.getExtra();
        SubmitResultBean.DataDTO dataDTO = submitResultBean.getData();
        String stateStr = "";
        String timeStr = "";
        String annexNameStr = "";
        // Dashes become dots for display; the first 10 characters are the date part used below.
        String start = dataDTO.getStartTime().replace("-", ".");
        String end = dataDTO.getEndTime().replace("-", ".");
        String startTemp = start.substring(0, 10);
        String endTemp = end.substring(0, 10);
        // extraCode 2 describes the record by province and city with a day count. Code 1 leaves
        // the texts empty. Any other code uses the title and an hour count.
        if (extra.getExtraCode() == 1) {

        } else if (extra.getExtraCode() == 2) {
            annexNameStr = dataDTO.getProvince() + dataDTO.getCity() + "出差申请";
            sureDialogContent.setText("继续申请出差，会作废出差申请，\n是否继续？");
            timeStr = start.substring(0, 10) + " - " + end.substring(5, 10) + "\n" +
                    TimeUtils.daysBetween(startTemp.replace(".", ""), endTemp.replace(".", "")) + "天";

            sureDialogSure.setText("申请出差");
        } else {
            annexNameStr = dataDTO.getTitle() + "申请";
            sureDialogContent.setText("继续申请出差，会作废请假申请，\n是否继续？");
            float totalHour = TimeUtils.totalHour(dataDTO.getStartTime(), dataDTO.getEndTime());
            // Same-date records show only the end's clock part, characters 11 to 16; other records
            // show the end from the month onward.
            if (startTemp.equals(endTemp)) {
                timeStr = start.substring(0, 16) + " - " + end.substring(11, 16) + "\n" + totalHour + "小时";
            } else {
                timeStr = start.substring(0, 16) + " - " + end.substring(5, 16) + "\n" + totalHour + "小时";
            }
        }
        // Each listed state maps to a label; any other value, 11 included, leaves stateStr empty.
        String workflowState = dataDTO.getWorkflowState();
        if (workflowState.equals("9")) {
            stateStr = " 已撤销\n";
        } else if (workflowState.equals("2")) {
            stateStr = " 待审批\n";
        } else if (workflowState.equals("7")) {
            stateStr = " 驳回\n";
        } else if (workflowState.equals("4")) {
            stateStr = " 审批同意\n";
        } else if (workflowState.equals("11")) {

        }
        // buildColoredSpan receives the name with a trailing dash, the state, the time text and a
        // grey colour.
        tvContent.setText(TextViewUtils.buildColoredSpan(annexNameStr + " - ", stateStr, timeStr, getResources().getColor(R.color.text_gray_bbb)));
        HashMap<String, Integer> map = new HashMap();
        map.put("已撤销", getResources().getColor(R.color.text_gray_999));
        map.put("待审批", getResources().getColor(R.color.text_gray_bbb));
        map.put("驳回", getResources().getColor(R.color.text_red_E74B47));
        map.put("审批同意", getResources().getColor(R.color.black_262626));

        confirmDialog = PopWindowUtils.showCenterDialog(getActivity(), popupLayout);
    }

    /**
     * Hands the paths to BigImgListActivity through MyApplication's tags list rather than the
     * Intent, then starts it for a result under imagePreviewRequestCode. The shared list is
     * cleared first, so earlier contents are replaced.
     */
    private void openBigImageList(List<String> img, int pos) {
        MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
        List<String> tags = myApplication.getTags();
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.clear();
        tags.addAll(img);
        myApplication.setTags(tags);

        Intent intent = new Intent(getActivity(), BigImgListActivity.class);
        intent.putExtra("position", pos);
        // With the "delete" extra set, the viewer can return a position to remove. That result
        // arrives in onActivityResult under imagePreviewRequestCode.
        intent.putExtra("delete", true);
        ActivityNavigator.startActivityForResultSlideIn(getActivity(), intent, NetConfig.imagePreviewRequestCode);
    }

    /**
     * Makes one File per stored path, in list order, for uploadFiles.
     */
    private ArrayList<File> toFiles(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> imgPathsList) {
        ArrayList<File> list = new ArrayList();
        File file;
        for (int i = 0; i < imgPathsList.size(); i++) {
            String imagePath = imgPathsList.get(i).getImgPath();
            file = new File(imagePath);
            list.add(file);
        }
        return list;
    }

    /**
     * The remaining ResultListener callbacks are empty; all reply handling happens in onResult2.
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
    public void onError(Throwable e) {

    }
}
