/*
 * Lets a user file a business-trip request. They pick a province and city and start and end
 * month/day on wheel pickers, type a reason and an optional amount, attach up to eight photos, and
 * then choose an approver from a long-press popup. City data loads on a background thread, and the
 * inline pickers are built on the UI thread once it is ready. Replies for the NetPresenter created
 * with this fragment arrive in onResult2, which dispatches by result type. submitLeave can run
 * after a direct tap, an upload reply, a workflow submit or a record deletion, so the approver and
 * times stay in fields across these round trips. A conflicting submission opens a tips dialog that
 * can remove, shorten or resubmit the existing record before retrying.
 */
package app.attendance.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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

import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.BigImgListActivity;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.tool.activity.BusinessTravelRecordActivity;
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
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitResultListBean;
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

import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.LeaveTypeAdapter;
import app.ui.adapter3.PicListAdapter;
import app.net.NetConfig;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.util.AccountDict;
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
 * Acts as its own long-click listener for the background views and as the result listener handed
 * to NetPresenter; it is registered on EventBus from onViewCreated until onDestroyView.
 */
public class BusinessTravelFragment extends Fragment implements View.OnClickListener ,
        View.OnLongClickListener, PaymentApi.ResultListener{
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String PARAM1_KEY = "param1";
    public static final String PARAM2_KEY = "param2";

    public static final int REQUEST_CODE = 100;

    /**
     * Permission set requested before the Matisse picker opens; a refusal shows a toast instead of
     * the picker.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            "android.permission.CAMERA"
    };

    public String argument1;
    public String argument2;

    public TextView tvSizeText, tvLeaveTypeText, tvLeaveTimeText,  clockNwStartLocTypeText, tvUploadNum;
    public View viewTitleBg;
    public RecyclerView rvImg;
    public PicListAdapter imgAdapter;
    public AlertDialog dialog;
    public VerticalScrollConstrainLayout layout;
    /**
     * Photos picked for upload, in picking order; created in initImageList, kept at eight or fewer
     * by the two pickers, and turned into files for the upload before submitting.
     */
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> imgList;
    public StaggeredGridLayoutManager gridLayoutManager;
    public InterceptTouchConstrainLayout allLayout;
    public ItemAdapter adapter_;
    /**
     * Approver candidates shown in the long-press popup, filled by requestWorkers with the
     * logged-in user left out.
     */
    public List<WorkerInfo_> workers;
    public ItemAdapter adapterPlace;
    public List<AttendancePlaceBean.DataDTO.RecordsDTO> places;
    /**
     * Approver chosen in the popup, kept in fields because submitLeave may run later from an
     * upload, workflow or delete reply rather than from the tap itself.
     */
    public String workerUserId;
    public String workerEmployeeId;
    public NetPresenter helper;

    /**
     * Raw wheel item texts; each stays null until its wheel listener fires, and the confirm step
     * returns early while any of them is still null.
     */
    public String startMonth;
    public String startDay;
    public String endMonth;
    public String endDay;
    public String currentYear;
    /**
     * Remaining hours from the last SelectDuration reply, shown in tvOverWaiBao.
     */
    public String residueTime = "";
    public MyWheelView mywheelLeaveMonth, mywheelLeaveDay, mvEndMonth, mvEndDay;
    public MyWheelView mywheelLeave, mywheelLeaveEnd;

    public TextView tvOverWaiBao;
    public TextView hoursText;
    public TextView durationText;
    public EditText etOverTimeReason;
    public EditText etOverTimeFine;
    public View view;
    public View ivUpload;
    public View clMore;

    /**
     * File ids from the last successful upload, sent with the next submission; set to null when a
     * submission carries no photos so earlier ids are not resent.
     */
    public List<String> fileIdsFujian;

    public AlertDialog popupTipsDialog;
    public AlertDialog leaveTypeDialog;
    public RecyclerView rvFujian;

    /**
     * Leave types from the last LeaveByEnterprise reply; the first entry is marked selected.
     */
    public List<LeaveByEnterprise.DataDTO> dataDTOS;
    public LeaveTypeAdapter leaveTypeAdapter;
    public String leaveSettingId = "";
    public String leaveTypeName = "";

    /**
     * City tree filled by loadCityData: provinces by index, city names per province index, and
     * district lists per province index and then city index.
     */
    public List<JsonBean> provinces;
    public ArrayList<ArrayList<String>> cities;
    public ArrayList<ArrayList<ArrayList<String>>> districts;
    /**
     * Current wheel positions, used to index provinces, cities and districts.
     */
    public int provinceIndex;
    public int cityIndex;
    public int selectedTimeIndex;
    public String provinceName, cityName;
    /**
     * provinceCode is only set by a province wheel change; cityCode is only set for provinces
     * outside the four special codes listed in the wheel listeners.
     */
    public String provinceCode, cityCode;

    /**
     * Chosen trip bounds written by a confirm button, empty until then; the worker tap refuses to
     * submit while either is empty.
     */
    public String startTime = "", endTime = "";
    /**
     * Hours computed by updateDurationText and sent as the duration string in submitLeave.
     */
    public float durationHours;
    /**
     * Clock parts that updateDurationText appends to the chosen dates.
     */
    public String startClock = "09:00", endClock = "09:00";

    /**
     * Handles two picker results and the viewer's deletion result. With RESULT_OK, code 221
     * (Matisse) and code 222 (ImageSelector) both turn each chosen path into a content URI and
     * back into a file path before adding it to imgList; only the 221 branch also redraws the
     * count and preview strip through updateImageViews.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("devImg", "1");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 221) {
                // 图片选择结果回调
                List<String> selectList = Matisse.obtainPathResult(data);
                for (int i=0;i<selectList.size(); i++) {
                    String localMediaPath = selectList.get(i);
                    Uri realLocalMediaUri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(getActivity(), localMediaPath);
                    String realFilePath = CameraUtils.uriToFilePath(getActivity(), realLocalMediaUri);
                    BitmapFactory.decodeFile(realFilePath);
                    QueryTableImg.TableImgData_.ImgInfo_ imgInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                    imgInfo.setImgPath(realFilePath);
                    // imgList is null only before initImageList has run, and picks arriving then
                    // are dropped.
                    if (imgList != null) {
                        imgList.add(imgInfo);
                    }
                }
                updateImageViews(imgList);
                if (imgAdapter != null) {
                    imgAdapter.notifyDataSetChanged();
                    Log.d("devImg", imgList.size()+"");
                }
            } else if(requestCode == 222) {
                Log.d("devImg", "2");
                //选择本地照片路径的集合
                ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                for (int i=0;i<select_result.size(); i++) {
                    String localMediaPath = select_result.get(i);
                    Uri realLocalMediaUri = com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(getActivity(), localMediaPath);
                    String realFilePath = CameraUtils.uriToFilePath(getActivity(), realLocalMediaUri);
                    QueryTableImg.TableImgData_.ImgInfo_ imgInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                    imgInfo.setImgPath(realFilePath);
                    if (imgList != null) {
                        imgList.add(imgInfo);
                    }
                }
                if (imgAdapter != null) {
                    imgAdapter.notifyDataSetChanged();
                    Log.d("devImg", imgList.size()+"");
                }
            }
        } else if (requestCode == NetConfig.imagePreviewRequestCode) {
            if(data != null) {
                int position = data.getIntExtra("position", -1);
                Log.d("devImg", "  "+position);
                if (position > -1) {
                    if (imgList != null && imgList.size() > 0) {
                        // The position indexes imgList directly, which holds because
                        // updateImageViews hands the viewer the first entries of imgList in the
                        // same order.
                        imgList.remove(position);
                        updateImageViews(imgList);
                        if (imgAdapter != null) {
                            imgAdapter.notifyDataSetChanged();
                            Log.d("devImg", imgList.size()+"");
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance.
        if (getArguments() != null) {
            argument1 = getArguments().getString(PARAM1_KEY);
            argument2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates; all view wiring happens in onViewCreated.
        return inflater.inflate(R.layout.fragment_business_travel, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated so each view lifetime holds exactly one
        // EventBus registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the approver popup on a long press of the listed background views, but only when
     * NetConfig.isDebug is false. rv_img also routes here yet matches no case. Returning false
     * leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.cl_group:
            case R.id.sv_long:
            case R.id.tv_title:
            case R.id.v_bg:
                if (!NetConfig.isDebug) {
                    showLongClickPopup();
                }
                break;
        }
        return false;
    }

    // 长按出现弹窗
    private void showLongClickPopup() {
        // Builds a fresh popup on each long press, replacing layout, dialog, workers and adapter_.
        // The settings rows are hidden, the record row opens the trip history of the logged-in
        // user, and tapping a worker is what submits the request.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // A one-millisecond vibration as press feedback.
        vibrator.vibrate(1);
        layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_over_time_longclick);
        RecyclerView rvWorkers = layout.findViewById(R.id.pop_choose_worker_recycler);
        ScrollView svBg = layout.findViewById(R.id.sv_bg);
        // The popup layout is told about both the scroll view and the worker list so it can decide
        // which one handles a drag.
        layout.setContentScrollView(svBg);
        layout.setRecyclerView(rvWorkers);
        TextView tvSet = layout.findViewById(R.id.tv_set);
        tvSet.setText("请假扣款设置");
        TextView tvJilu = layout.findViewById(R.id.tv_jilu);
        TextView tvTip = layout.findViewById(R.id.tv_tip);
        tvJilu.setText("出差记录");
        tvTip.setText("☺这里是您历史的出差记录哦~");
        layout.findViewById(R.id.cl_attendance_settings).setVisibility(View.GONE);
        layout.findViewById(R.id.cl_deduction_settings).setVisibility(View.GONE);
        layout.findViewById(R.id.v_line).setVisibility(View.GONE);
        rvWorkers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The second check always overrides this one, so the outer layout may scroll only
                // while the list sits at its very top.
                if (!rvWorkers.canScrollVertically(1)) {
                    // 滑动到底部
                    layout.setScrollable(false);
                }
                if (rvWorkers.canScrollVertically(-1)) {
                    layout.setScrollable(false);
                } else {
                    // 已在顶部，允许外层布局拦截滑动
                    layout.setScrollable(true);
                }
            }
        });
        workers = new ArrayList<>();
        adapter_ = new ItemAdapter(workers, 46);
        adapter_.setSubType(11);
        adapter_.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // position indexes workers, which requestWorkers fills asynchronously after the
                // popup opens.
                WorkerInfo_ workerInfo_ = workers.get(position);
                workerUserId = workerInfo_.getUserId();
                workerEmployeeId = workerInfo_.getEmployeeId();
                ArrayList<File> filesFuJian = new ArrayList<>();
                // Checks the trip time first, then the reason. With photos, the upload runs first
                // and its ClockFileBean reply in onResult2 calls submitLeave; without photos,
                // fileIdsFujian is cleared and the request is sent at once. The popup closes as
                // soon as validation passes, before any reply.
                if (startTime.isEmpty()||endTime.isEmpty()) {
                    PopWindowUtils.showShortToast(getActivity(), "请选择出差时间");
                } else if(etOverTimeReason.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(getActivity(), "请输入出差原因");
                } else {
                    if (imgList.size()>0) {
                        requestUploadFiles("1", toImageFiles(imgList));
                    } else {
                        fileIdsFujian = null;
                        submitLeave(workerUserId, workerEmployeeId);
                    }
                    PopWindowUtils.dismissAlertDialog(dialog);
                }

            }
        });
        rvWorkers.setAdapter(adapter_);
        // This row and the deduction row were hidden above, so their listeners only act if that
        // visibility changes.
        layout.findViewById(R.id.cl_attendance_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OverTimeEmployeeSetActivity.class);
                intent.putExtra("type", "leave");
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        layout.findViewById(R.id.cl_deduction_settings).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 请假扣款设置
                Intent intent = new Intent(getActivity(), LeaveDeductionSettingsActivity.class);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        layout.findViewById(R.id.cl_leave_record).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 出差记录
                Intent intent = new Intent(getActivity(), BusinessTravelRecordActivity.class);
                // The history screen opens for the logged-in user, with an empty name and type
                // "0".
                intent.putExtra("EmployeeNo", UserPrefs.getEnterpriseEmployeeId(getActivity()));
                intent.putExtra("UserId", UserPrefs.getUserId(getActivity()));
                intent.putExtra("EmployeeName", "");
                intent.putExtra("Type","0");
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        layout.findViewById(R.id.cl_upload_attachments).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 上传附件
                Intent intent = new Intent(getActivity(), PunchtheclockActivity.class);
                startActivity(intent);
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        // The layout is given the dialog it sits in, and the worker list is requested only after
        // the popup is up; rows appear when the reply arrives.
        dialog = DialogUtils.showAnimatedDraggableDialog(getActivity(), layout);
        layout.setDialog(dialog);
        // 获取人员资料
        requestWorkers(1, 100, workers);
    }

    /**
     * Empty; every view here sets its own click listener instead.
     */
    @Override
    public void onClick(View view) {
    }

    // 图片选择
    private void requestPhotoPermission() {
        // Asks for the camera permission, then opens Matisse for as many images as remain under
        // the limit of eight; with three already picked, maxSelectNum is 5. ClickThrottle2 drops
        // the call if the previous one was too recent. The picker starts from the host activity
        // with request code 221, the code onActivityResult handles.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(CAMERA_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (!ClickThrottle2.isDelayElapsed()) {
                                return;
                            }
                            int maxSelectNum = 8 - imgList.size();
                            if (maxSelectNum < 1) {
                                PopWindowUtils.showShortToast(getActivity(), "最多可以上传8张");
                                return;
                            }

                            Matisse.from(getActivity())
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(maxSelectNum)
                                    .restrictOrientation(-1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                    .showSingleMediaType(false)
                                    .showPreview(false)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                    .forResult(221);
                        } else {
                            PopWindowUtils.showShortToast(getActivity(), "请开启相机权限");
                        }
                    }
                });
    }

    /**
     * Same eight-image limit as requestPhotoPermission, but uses ImageSelector with its own camera
     * option and returns under code 222, whose branch in onActivityResult reads the select_result
     * extra.
     */
    private void pickImagesFromAlbum() {
        int maxSelectNum = 8 - imgList.size();
        if (maxSelectNum < 1) {
            PopWindowUtils.showShortToast(getActivity(), "最多可以上传8张");
            return;
        }
        com.donkingliang.imageselector.utils.ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(maxSelectNum)
                .canPreview(true)
                .start(getActivity(),222);
    }

    /**
     * Builds a BusinessTravelFragment with both params in its arguments, which onCreate reads back.
     */
    public static BusinessTravelFragment newInstance(String param1, String param2) {
        BusinessTravelFragment fragment = new BusinessTravelFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Presenter messages are not shown on this screen; results are handled in onResult2.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onSuccess() {

    }

    // 显示省市区时间弹窗
    private void showDatePickerDialog() {
        // Popup copy of the city and date pickers, opened by the sticky tag "4" event or when
        // leave types exist. It needs the city load to have finished, because it indexes provinces
        // and districts.get(0) directly. Each opening replaces layout, dialog, places and workers
        // and rebinds the shared month and day fields.
        Log.d("devClick", "01");
        layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_business_commit);
        dialog = DialogUtils.showAnimatedDraggableDialog(getActivity(), layout);
        layout.setDialog(dialog);

        final MyWheelView mywheelLeaveProvince = layout.findViewById(R.id.pop_province_wv);
        mywheelLeaveProvince.initWheel();
        final MyWheelView mywheelLeaveCity =  layout.findViewById(R.id.pop_city_wv);
        mywheelLeaveCity.initWheel();
        mywheelLeaveProvince.setVerticalScrollConstrainLayout(layout);
        mywheelLeaveCity.setVerticalScrollConstrainLayout(layout);
        // An array wrapper around the item list; only index 0 is used.
        final List<String>[] typeItems = new List[]{new ArrayList<String>()};
        for (int i=0; i<provinces.size(); i++) {
            typeItems[0].add(provinces.get(i).getName());
        }
        mywheelLeaveProvince.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int position) {
                provinceIndex = position;
                String code = provinces.get(provinceIndex).getCode();
                provinceName = (String) items.get(provinceIndex);
                provinceCode = provinces.get(provinceIndex).getCode();
                // For these four province codes the second wheel lists the province's first
                // district group instead of its city list.
                if (code.equals("110000") || code.equals("120000") || code.equals("310000") || code.equals("500000")) {
                    List<String> sureCities =  districts.get(provinceIndex).get(0);
                    mywheelLeaveCity.setData(sureCities, 0);
                } else {
                    mywheelLeaveCity.setData(cities.get(provinceIndex), 0);
                }

            }
        });
        mywheelLeaveCity.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int position) {
                cityIndex = position;
                // provinceCode is only assigned by the province listener, so that listener must
                // have fired before this one; for the four special codes cityCode keeps its
                // previous value.
                if (provinceCode.equals("110000") || provinceCode.equals("120000") || provinceCode.equals("310000") || provinceCode.equals("500000")) {

                } else {
                    cityCode = provinces.get(provinceIndex).getCity().get(cityIndex).getCode();
                }
                cityName = (String) items.get(cityIndex);
            }
        });
        mywheelLeaveProvince.setData(typeItems[0], 0);
        // Starts the second wheel on districts.get(0).get(0), the first district list of the first
        // province.
        mywheelLeaveCity.setData(districts.get(0).get(0), 0);

        ScrollView svBg = layout.findViewById(R.id.sv_bg);
        layout.setContentScrollView(svBg);
        tvOverWaiBao = layout.findViewById(R.id.tv_shengyu_time); // 剩余可休
        hoursText = layout.findViewById(R.id.tv_time_h); // 特别提示
        places = new ArrayList<>();
        workers = new ArrayList<>();
        mywheelLeaveMonth = layout.findViewById(R.id.mywheel_leave_month);
        mywheelLeaveMonth.initWheel(); // 开始
        mywheelLeaveMonth.setDrawLine(false);
        mywheelLeaveDay =  layout.findViewById(R.id.mywheel_leave_day); // 开始
        mywheelLeaveDay.initWheel();
        mywheelLeaveDay.setDrawLine(false);
        mvEndMonth =  layout.findViewById(R.id.mv_end_month); // 结束
        mvEndMonth.initWheel();
        mvEndMonth.setDrawLine(false);
        mvEndDay =  layout.findViewById(R.id.mv_end_day); // 结束
        mvEndDay.initWheel();
        mvEndDay.setDrawLine(false);
        currentYear = String.valueOf(DateUtils.getCurrentYear());
        // Each init call returns the wheel it configured and replaces the reference found just
        // above.
        mywheelLeaveMonth = WheelDialogUtils.initMonthWheelWithUnit(0, layout, R.id.mywheel_leave_month,
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        startMonth = (String) items.get(selectedIndex);
                    }
                });

        mywheelLeaveDay = WheelDialogUtils.initDayWheelForMonth(0, layout, R.id.mywheel_leave_day, 2022, Integer.parseInt("1"),
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        startDay = (String) items.get(selectedIndex);
                    }
                });

        // The wheel with id mv_end_month is built as a day wheel; its listener writes endDay and
        // refreshes the duration label.
        mvEndMonth = WheelDialogUtils.initDayWheelForMonth(0, layout, R.id.mv_end_month, 2022, Integer.parseInt("1"),
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        endDay = (String) items.get(selectedIndex);
                        updateDurationText();
                    }
                });
        // The wheel with id mv_end_day is built as a month wheel and writes endMonth.
        mvEndDay = WheelDialogUtils.initMonthWheelWithUnit(0, layout, R.id.mv_end_day,
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        endMonth = (String) items.get(selectedIndex);
                    }
                });

        // Keeps the leave type list non-null for later readers.
        if (dataDTOS == null) {
            dataDTOS = new ArrayList<>();
        }
        layout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // 确认时间
                String startTimeString = DateUtils.getCurrentYear()+"-"+startMonth+"-"+startDay+"00:00:00";
                String endTimeString = DateUtils.getCurrentYear()+"-"+endMonth+"-"+endDay+"00:00:00";
                // Concatenating a null field yields the text "null", so this check blocks
                // confirmation until all four wheels have reported a value.
                if (startTimeString.contains("null") || endTimeString.contains("null")) {
                    return;
                }
                // The 月 and 日 unit characters are stripped so the date part can be compared and
                // parsed; startTime and endTime keep this form for submitLeave.
                startTime = startTimeString.replace("月","").replace("日","");
                endTime = endTimeString.replace("月","").replace("日","");
                // TimeUtils.timeCompare results 1 and 2 reject the choice with a toast; any other
                // value accepts it.
                float dayNumTime= TimeUtils.timeCompare(startTime, endTime);
                if(dayNumTime!=1 && dayNumTime!=2){
                    String startTime_ = startTime.replace("-",".");
                    String endTime_ = endTime.replace("-",".");
                    // When both dates match, the start date is shown once followed by characters
                    // 11 to 16 of the end; otherwise the full start date is followed by the end's
                    // month.day, characters 5 to 10.
                    if(startTime_.substring(0,10).equals(endTime_.substring(0,10))){
                        String startTimeSub = startTime_.substring(0,10);
                        String endTimeSub = endTime_.substring(11,16);
                        tvLeaveTimeText.setText(startTimeSub+" - "+endTimeSub);
                    }else{
                        String startTimeSub = startTime_.substring(0,10);
                        String endTimeSub = endTime_.substring(5,10);
                        tvLeaveTimeText.setText(startTimeSub+" - "+endTimeSub);
                    }
                    // The popup writes the place with no separator, while the inline picker puts a
                    // dash between province and city.
                    tvLeaveTypeText.setText(provinceName+cityName);
                    tvLeaveTypeText.setTextColor(getResources().getColor(R.color.black_262626));
                    viewTitleBg.setVisibility(View.VISIBLE);
                    // The whole-day count from computeDayDiff is appended to the range; a start
                    // and end on the same date give 0天.
                    double dayDiff = computeDayDiff();
                    String rangeText = tvLeaveTimeText.getText().toString();
                    tvLeaveTimeText.setText(rangeText+"  "+(int) dayDiff+"天");
                    PopWindowUtils.dismissAlertDialog(dialog);
                }else{
                    PopWindowUtils.showShortToast(getActivity(), "日期选择错误");
                }

            }
        });
    }

    private void showSetLeaveTypeDialog() {
        // Shown when the enterprise has no leave types. One listener only closes the dialog; the
        // other opens LeaveDeductionSettingsActivity and then closes it.
        leaveTypeDialog = PopWindowUtils.showSureDialogWithOptionalKnow(getContext(),
                false, "请先设置请假类型", "前往设置", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopWindowUtils.dismissAlertDialog(leaveTypeDialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), LeaveDeductionSettingsActivity.class);
                        ActivityNavigator.startIntentSlideIn(intent, getActivity());
                        PopWindowUtils.dismissAlertDialog(leaveTypeDialog);
                    }
                });
    }

    // 获取请假类型
    private void requestLeaveByEnterprise() {
        // Query values are the current enterprise, user and employee number from UserPrefs; the
        // LeaveByEnterprise reply reaches updateLeaveTypes through onResult2.
        String args = "?enterpriseId="+ UserPrefs.getEnterpriseId(getContext())+
                "&userId="+UserPrefs.getUserId(getContext())+
                "&employeeNo="+ UserPrefs.getEnterpriseEmployeeId(getContext());
        helper.startRequest(getContext(),
                null, "https://api.app.example/attendance"+ ApiEndpoints.LEAVE_BY_ENTERPRISE+args,
                LeaveByEnterprise.class, "GET");
    }

    private double computeDayDiff() {
        // Counts whole days between the date parts, the first ten characters, of startTime and
        // endTime. Each is parsed as yyyy-MM-dd in the default zone, and the millisecond gap is
        // divided by 86,400,000 with integer division, so a 36-hour gap yields 1. A parse failure
        // is only printed and leaves that date null for the calendar step.
        System.out.print("开始时间:");
        String inspectionStartDay= startTime.substring(0,10);
        System.out.println("n结束时间:");
        String inspectionEndDay= endTime.substring(0,10);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

        Date startDate=null;
        Date endDate = null;
        try {
            startDate = simpleDateFormat.parse(inspectionStartDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDate = simpleDateFormat.parse(inspectionEndDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar startCalendar = new GregorianCalendar();
        GregorianCalendar endCalendar = new GregorianCalendar();
        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);

        long endMillis = endCalendar.getTimeInMillis();
        long startMillis = startCalendar.getTimeInMillis();

        // 整天数差，按整数除法截断
        long diffMillis= endMillis-startMillis;
        return diffMillis/(1000*60*60*24);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onViewCreated(@NonNull View view_, @Nullable Bundle savedInstanceState) {
        // Sets up the views, registers on EventBus and creates the shared presenter. initImageList
        // must run before any picker or submission, because they all read imgList.
        super.onViewCreated(view_, savedInstanceState);
        view = view_;
        EventBus.getDefault().register(this);
        helper = new NetPresenter(this);
        allLayout = view.findViewById(R.id.cl_group);
        allLayout.setActivity(getActivity());
        // The outer layout starts with its own scrolling turned off.
        allLayout.setScrollable(false);
        rvImg = view.findViewById(R.id.rv_img);
        tvLeaveTypeText = view.findViewById(R.id.tv_leave_type);
        tvLeaveTimeText = view.findViewById(R.id.tv_leave_time1);
        clockNwStartLocTypeText = view.findViewById(R.id.clock_nw_start_loc_type);
        tvSizeText = view.findViewById(R.id.tv_size);
        viewTitleBg = view.findViewById(R.id.g_title);
        ivUpload = view.findViewById(R.id.iv_upload);
        rvFujian = view.findViewById(R.id.rv_over_fujian);
        clMore = view.findViewById(R.id.cl_more);
        tvUploadNum = view.findViewById(R.id.tv_upload_num);
        TextView tvNum = view.findViewById(R.id.tv_number_input);
        etOverTimeReason = view.findViewById(R.id.apply_baoxiao_reason_text);
        etOverTimeFine = view.findViewById(R.id.wsinfo_fine_edit);

        // Lets the reason wrap over many lines instead of scrolling sideways.
        etOverTimeReason.setHorizontallyScrolling(false);
        etOverTimeReason.setMaxLines(Integer.MAX_VALUE);//设置最大行数
        // Any editor action just drops focus; returning false lets the default handling continue.
        etOverTimeReason.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                etOverTimeReason.clearFocus();
                return false;
            }
        });
        etOverTimeFine.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                etOverTimeFine.clearFocus();
                return false;
            }
        });

        view.findViewById(R.id.iv_upload).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestPhotoPermission();
            }
        });
        etOverTimeReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 150; 12 characters give 12/150.
                int len = etOverTimeReason.getText().toString().length();
                String numInt = len+"/150";
                tvNum.setText(numInt);
            }
        });
        // These views share onLongClick; rv_img is registered too but has no case there.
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
        // Creates imgList and the photo strip before anything can add to it.
        initImageList();
        // Starts the background load. The city wheels are built on the UI thread once it has
        // filled provinces, cities and districts.
        loadCityData();

    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered when it
     * registers. Only tag "4" opens the popup picker, and clickBean.getTag() must be non-null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshClick(EventBusRefreshClickBean clickBean) {
        Log.d("devClick", "00");
        // The fragment may be detached when the event arrives.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (clickBean.getTag().equals("4")) {
                    showDatePickerDialog();
                }
            }
        });
    }

    private void loadCityData() {
        // The three lists are replaced only when one of them is missing; otherwise the existing
        // lists go to the loader again. The worker thread fills them and then posts
        // initCityAndDatePickers to the main looper, so the pickers read only finished data.
        if (provinces == null || cities == null || districts == null) {
            provinces = new ArrayList<>();
            cities = new ArrayList<>();
            districts = new ArrayList<>();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickerUtils.loadCityData(getActivity(), "city_code_no_shixiaqu.json",
                        provinces, cities, districts);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initCityAndDatePickers();
                    }
                });
            }
        }).start();

    }

    private void initCityAndDatePickers() {
        // The inline version of the picker, built once after the city data has loaded.
        Log.d("devClick", "01");

        // These two panels, tv_sure, tv_sure_bg and v_line_f4 show and hide together; a valid
        // confirm hides them again.
        ConstraintLayout clCity = view.findViewById(R.id.cl_city);
        ConstraintLayout clTime = view.findViewById(R.id.cl_time11);
        ImageView ivExpand = view.findViewById(R.id.iv_expand);
        View vClick = view.findViewById(R.id.v_click);
        // Tapping v_click collapses or expands the picker panels and swaps the arrow icon to
        // match.
        vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clCity.getVisibility() == View.VISIBLE) {
                    clCity.setVisibility(View.GONE);
                    clTime.setVisibility(View.GONE);
                    view.findViewById(R.id.tv_sure).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_sure_bg).setVisibility(View.GONE);
                    view.findViewById(R.id.v_line_f4).setVisibility(View.GONE);
                    ivExpand.setBackgroundResource(R.mipmap.zhankai_icon_hui);
                } else {
                    ivExpand.setBackgroundResource(R.mipmap.shouqi_icon_hui);
                    clCity.setVisibility(View.VISIBLE);
                    clTime.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_sure).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_sure_bg).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.v_line_f4).setVisibility(View.VISIBLE);
                }
            }
        });

        // Same city wheel logic as in showDatePickerDialog, bound to the fragment's own views
        // instead of a popup.
        final MyWheelView mywheelLeaveProvince = view.findViewById(R.id.pop_province_wv);
        mywheelLeaveProvince.initWheel();
        final MyWheelView mywheelLeaveCity =  view.findViewById(R.id.pop_city_wv);
        mywheelLeaveCity.initWheel();
        final List<String>[] typeItems = new List[]{new ArrayList<String>()};
        for (int i=0; i<provinces.size(); i++) {
            typeItems[0].add(provinces.get(i).getName());
        }
        mywheelLeaveProvince.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int position) {
                provinceIndex = position;
                String code = provinces.get(provinceIndex).getCode();
                provinceName = (String) items.get(provinceIndex);
                provinceCode = provinces.get(provinceIndex).getCode();
                if (code.equals("110000") || code.equals("120000") || code.equals("310000") || code.equals("500000")) {
                    List<String> sureCities =  districts.get(provinceIndex).get(0);
                    mywheelLeaveCity.setData(sureCities, 0);
                } else {
                    mywheelLeaveCity.setData(cities.get(provinceIndex), 0);
                }

            }
        });
        mywheelLeaveCity.setWheelViewSelectedListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int position) {
                cityIndex = position;
                // As in the popup, this needs provinceCode to have been set by an earlier province
                // change.
                if (provinceCode.equals("110000") || provinceCode.equals("120000") || provinceCode.equals("310000") || provinceCode.equals("500000")) {

                } else {
                    cityCode = provinces.get(provinceIndex).getCity().get(cityIndex).getCode();
                }
                cityName = (String) items.get(cityIndex);
            }
        });
        mywheelLeaveProvince.setData(typeItems[0], 0);
        // Needs districts.get(0) to exist, which the finished city load provides.
        mywheelLeaveCity.setData(districts.get(0).get(0), 0);

        places = new ArrayList<>();
        mywheelLeaveMonth = view.findViewById(R.id.mywheel_leave_month);
        mywheelLeaveMonth.initWheel(); // 开始
        mywheelLeaveMonth.setDrawLine(false);
        mywheelLeaveDay =  view.findViewById(R.id.mywheel_leave_day); // 开始
        mywheelLeaveDay.initWheel();
        mywheelLeaveDay.setDrawLine(false);
        mvEndMonth =  view.findViewById(R.id.mv_end_month); // 结束
        mvEndMonth.initWheel();
        mvEndMonth.setDrawLine(false);
        mvEndDay =  view.findViewById(R.id.mv_end_day); // 结束
        mvEndDay.initWheel();
        mvEndDay.setDrawLine(false);
        currentYear = String.valueOf(DateUtils.getCurrentYear());
        mywheelLeaveMonth = WheelDialogUtils.initMonthWheelWithUnit(0, view, R.id.mywheel_leave_month,
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        startMonth = (String) items.get(selectedIndex);
                    }
                });

        mywheelLeaveDay = WheelDialogUtils.initDayWheelForMonth( 0, view, R.id.mywheel_leave_day, 2022, Integer.parseInt("1"),
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        startDay = (String) items.get(selectedIndex);
                    }
                });

        // As in the popup, the mv_end_month wheel is a day wheel writing endDay, and the
        // mv_end_day wheel below is a month wheel writing endMonth.
        mvEndMonth = WheelDialogUtils.initDayWheelForMonth( 0, view, R.id.mv_end_month, 2022, Integer.parseInt("1"),
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        endDay = (String) items.get(selectedIndex);
                        updateDurationText();
                    }
                });
        mvEndDay = WheelDialogUtils.initMonthWheelWithUnit( 0, view, R.id.mv_end_day,
                new WheelChangeListener() {
                    @Override
                    public void onWheelChanged(MyWheelView sender, List<? extends Object> items, int selectedIndex) {
                        endMonth = (String) items.get(selectedIndex);
                    }
                });

        if (dataDTOS == null) {
            dataDTOS = new ArrayList<>();
        }
        view.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // 确认时间
                String startTimeString = DateUtils.getCurrentYear()+"-"+startMonth+"-"+startDay+"00:00:00";
                String endTimeString = DateUtils.getCurrentYear()+"-"+endMonth+"-"+endDay+"00:00:00";
                // Same null guard and the same rejected timeCompare results as the popup confirm.
                if (startTimeString.contains("null") || endTimeString.contains("null")) {
                    return;
                }
                startTime = startTimeString.replace("月","").replace("日","");
                endTime = endTimeString.replace("月","").replace("日","");
                float dayNumTime= TimeUtils.timeCompare(startTime, endTime);
                if(dayNumTime!=1 && dayNumTime!=2){
                    String startTime_ = startTime.replace("-",".");
                    String endTime_ = endTime.replace("-",".");
                    if(startTime_.substring(0,10).equals(endTime_.substring(0,10))){
                        String startTimeSub = startTime_.substring(0,10);
                        String endTimeSub = endTime_.substring(11,16);
                        tvLeaveTimeText.setText(startTimeSub+" - "+endTimeSub);
                    }else{
                        String startTimeSub = startTime_.substring(0,10);
                        String endTimeSub = endTime_.substring(5,10);
                        tvLeaveTimeText.setText(startTimeSub+" - "+endTimeSub);
                    }
                    // The inline confirm joins province and city with a dash for display, while
                    // submitLeave sends the title without one.
                    tvLeaveTypeText.setText(provinceName+"-"+cityName);
                    double dayDiff = computeDayDiff();
                    String rangeText = tvLeaveTimeText.getText().toString();
                    tvLeaveTimeText.setText(rangeText+"  "+(int) dayDiff+"天");
                    // On success the range becomes visible and the picker panels collapse;
                    // dismissing dialog also closes a popup picker that is still open.
                    tvLeaveTimeText.setVisibility(View.VISIBLE);
                    clCity.setVisibility(View.GONE);
                    clTime.setVisibility(View.GONE);
                    view.findViewById(R.id.tv_sure).setVisibility(View.GONE);
                    view.findViewById(R.id.v_line_f4).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_sure_bg).setVisibility(View.GONE);
                    PopWindowUtils.dismissAlertDialog(dialog);
                }else{
                    PopWindowUtils.showShortToast(getActivity(), "日期选择错误");
                }

            }
        });
    }

    // 根据所选起止时间刷新调休时长
    private void updateDurationText() {
        // Builds start and end strings from the wheel fields plus startClock and endClock, skips
        // while any wheel field is null, strips the unit characters and stores TimeUtils.totalHour
        // in durationHours. It runs only from end-day wheel changes, so durationHours reflects the
        // start fields as they were at the last end-day change.
        String startTimeString = DateUtils.getCurrentYear()+"-"+startMonth+"-"+startDay+startClock+":00";
        String endTimeString = DateUtils.getCurrentYear()+"-"+endMonth+"-"+endDay+endClock+":00";
        if (startTimeString.contains("null") || endTimeString.contains("null")) {
            return;
        }
        String st = startTimeString.replace("月","").replace("日","");
        String et = endTimeString.replace("月","").replace("日","");
        Log.d("dev123", st+"==="+et);
        durationHours = TimeUtils.totalHour(st, et);
        if (durationText != null) {
            durationText.setText("选择调休时长 "+durationHours+"小时");
        }
    }

    /**
     * Requests the group details for the current enterprise, user and employee number; the full
     * URL is logged first.
     */
    private void requestUserGroup() {
        String args = "?enterpriseId="+ UserPrefs.getEnterpriseId(getActivity()) +
                "&userId="+UserPrefs.getUserId(getActivity())+
                "&employeeNo="+ UserPrefs.getEnterpriseEmployeeId(getActivity());
        Log.d("devPlace1", "https://api.app.example/attendance"+ ApiEndpoints.USER_GROUP_DETAILS+args);
        helper.startRequest(getActivity(),
                null, "https://api.app.example/attendance"+ ApiEndpoints.USER_GROUP_DETAILS+args,
                UserGroupDetails.class, "GET");
    }

    /**
     * The GetUserSetting reply reaches updateDeductionText through onResult2.
     */
    private void requestUserSetting() {
        String args = "?enterpriseId="+ UserPrefs.getEnterpriseId(getActivity()) +
                "&userId="+ UserPrefs.getUserId(getContext())+
                "&employeeNo="+ UserPrefs.getEnterpriseEmployeeId(getContext());
        helper.startRequest(getActivity(),
                null, "https://api.app.example/attendance"+ ApiEndpoints.USER_SETTING+args,
                GetUserSetting.class, "GET");
    }

    /**
     * Replaces the shared helper with a new NetPresenter before the HolidayBean request.
     */
    private void requestHolidays() {
        helper = new NetPresenter(this);
        helper.startRequest(getActivity(),
                null, "https://api.app.example/attendance"+ ApiEndpoints.HOLIDAY_LIST,
                HolidayBean.class, "GET");
    }

    /**
     * The SelectDuration reply reaches submitPlaceResult, which shows the remaining hours.
     */
    private void requestSelectDuration() {
        String args = "?enterpriseId="+ UserPrefs.getEnterpriseId(getActivity()) +
                "&userId="+ UserPrefs.getUserId(getContext())+
                "&employeeNo="+ UserPrefs.getEnterpriseEmployeeId(getContext());
        helper.startRequest(getActivity(),
                null, "https://api.app.example/attendance"+ ApiEndpoints.SELECT_DURATION+args,
                SelectDuration.class, "GET");
    }

    private void initImageList() {
        // Creates imgList and binds it to rv_img through PicListAdapter, which is handed the same
        // list, so changes to imgList show after notifyDataSetChanged. The recycler is given the
        // horizontal LinearLayoutManager.
        imgList = new ArrayList<>();
        gridLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(linearLayoutManager);
        imgAdapter = new PicListAdapter(getActivity(), imgList, 11);
        rvImg.setAdapter(imgAdapter);

        imgAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BigImgActivity.class);
                intent.putExtra("img_url", imgList.get(position).getImgPath());
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
            }
        });

        imgAdapter.setOnCloseListener(new PicListAdapter.OnCloseListener() {
            @Override
            public void onClose(View view, int position) {
                // Removes only from imgList and this adapter; the count and preview strip change
                // on the next updateImageViews call.
                imgList.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
        imgAdapter.setOnTouchListener2(new PicListAdapter.OnTouchActionListener() {
            @Override
            public void onTouchAction(View view, int action) {
                // Action 0 is MotionEvent.ACTION_DOWN: touching a photo posts a stop-scrolling
                // event, and any other action, or the strip settling idle, posts one that allows
                // scrolling again.
                if (action == 0) {
                    postScrollEvent(false);
                } else {
                    postScrollEvent(true);
                }
            }
        });
        rvImg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    postScrollEvent(true);
                }
            }
        });

    }

    private void updatePlaces(AttendancePlaceBean attendancePlaceBean) {
        // On code 0 the place list is refilled in place, so adapterPlace must exist whenever
        // places is non-null; any other code shows the server message.
        if (attendancePlaceBean.getCode()==0) {
            AttendancePlaceBean.DataDTO data = attendancePlaceBean.getData();
            if (places != null) {
                places.clear();
                places.addAll(data.getRecords());
                adapterPlace.notifyDataSetChanged();
            }
        } else {
            PopWindowUtils.showShortToast(getActivity(), ""+attendancePlaceBean.getMsg());
        }
        Log.d("devPlace", ""+new Gson().toJson(attendancePlaceBean));
    }

    /**
     * Requests the first ten attendance places of the enterprise; the AttendancePlaceBean reply
     * reaches updatePlaces.
     */
    private void requestPlaces() {
        String args = "?enterpriseId="+UserPrefs.getEnterpriseId(getActivity())+"&pageNo=1&pageSize=10";
        Log.d("devPlace", "https://api.app.example/attendance"+ ApiEndpoints.PLACE_LIST+args);
        helper.startRequest(getActivity(),
                null, "https://api.app.example/attendance"+ ApiEndpoints.PLACE_LIST+args,
                AttendancePlaceBean.class, "GET");
    }

    /**
     * onResult2 calls this only for GetUserSetting replies; on code 0 the label shows the reply's
     * hours per day.
     */
    private void updateDeductionText(Object object) {
        GetUserSetting getUserSetting = (GetUserSetting) object;
        if (getUserSetting != null && getUserSetting.getCode() != null) {
            if (getUserSetting.getCode()==0) {
                GetUserSetting.DataDTO data = getUserSetting.getData();
                if (hoursText != null) {
                    hoursText.setText("注：加班调休按"+data.getHours()+"h/天");
                }
            }
        }
    }

    /**
     * Posted as a normal, non-sticky event, so only subscribers registered at that moment receive
     * it.
     */
    private void postScrollEvent(boolean flag) {
        EventBusScrollBean scrollBean = new EventBusScrollBean();
        scrollBean.setKey("refreshScroll");
        if (flag) {
            scrollBean.setType("0"); // 允许滑动
        } else {
            scrollBean.setType("1"); // 禁止滑动
        }
        EventBus.getDefault().post(scrollBean);
    }

    private void submitWorkflow(String workFlowId) {
        // Submits the existing pending workflow and then retries this trip's submission. OkHttp
        // calls back on a background thread, so both outcomes switch to the UI thread and stop if
        // the fragment has lost its activity. Success needs both code 0 and state 200; anything
        // else shows the server message.
        String args = "?enterpriseId="+UserPrefs.getEnterpriseId(getActivity())+"&userId="+UserPrefs.getUserId(getActivity())+
                "&employeeNo="+ UserPrefs.getEnterpriseEmployeeId(getActivity())+"&workFlowId="+workFlowId;
        HttpUtils.getWithToken(getActivity(),
                null,
                "https://api.app.example/attendance"+ApiEndpoints.WORKFLOW+args,
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<Result_> httpUtils = new HttpUtils<Result_>();
                        // A null parse result ends the callback without any message.
                        Result_ result_ = httpUtils.parseResponseAuth(response, Result_.class);
                        Activity activity = getActivity();
                        if (activity == null || result_ == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode()==0 && result_.getState() == 200) {
                                    submitLeave(workerUserId, workerEmployeeId);
                                } else {
                                    PopWindowUtils.showShortToast(activity, result_.getMsg());
                                }
                            }
                        });
                    }
                });
    }

    private void handleSubmitResult(Object object) {
        // Code 0 with an extra code means the new trip overlaps an existing record, so the
        // conflict dialog opens; code 0 without one means it was accepted, and a
        // refreshMessageFragment event is posted. Any other code shows the message. getExtra()
        // must be non-null whenever the code is 0.
        SubmitResultBean submit = (SubmitResultBean) object;
        if (submit != null && submit.getCode() != null && submit.getCode()==0) {
            if (submit.getExtra().getExtraCode() != null) {
                showSubmitTipsDialog(submit);
            } else {
                EventBusRefreshBean refreshBean = new EventBusRefreshBean();
                refreshBean.setKey("refreshMessageFragment");
                EventBus.getDefault().post(refreshBean);
            }
        } else if (submit != null && submit.getMsg() != null) {
            PopWindowUtils.showShortToast(getActivity(), ""+submit.getMsg());
        }
    }

    // 首位为 "0" 时去掉其中的 "0"，过短则返回空串
    private String trimLeadingZero(String value) {
        // "05" becomes "5" and "12" is returned unchanged; null or a single character yields "".
        // Once the first character is 0, every 0 in the string is removed.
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
     * The request URL is the base, the endpoint path and the record id joined together; a
     * DeleteAttendancePlace reply with code 0 makes onResult2 resubmit through submitLeave.
     */
    private void requestDeleteRecord(String url, String id) {
        Log.d("devPlace1", "https://api.app.example/attendance"+ ApiEndpoints.USER_GROUP_DETAILS+url);
        helper.startRequest(getActivity(),
                null, "https://api.app.example/attendance"+url+id,
                DeleteAttendancePlace.class, "GET");
    }

    /**
     * Like requestDeleteRecord, but adds newEndTime with the given time as a query parameter; the
     * reply follows the same resubmit path.
     */
    private void requestDeletePlace(String url, String id, String time) {
        Log.d("devPlace1", "https://api.app.example/attendance"+ ApiEndpoints.USER_GROUP_DETAILS+url);
        helper.startRequest(getActivity(),
                null, "https://api.app.example/attendance"+url+id+"?newEndTime="+time,
                DeleteAttendancePlace.class, "GET");
    }

    private void showSubmitTipsDialog(SubmitResultBean object) {
        // Explains a conflict with an existing record described by extra and data, and lets the
        // user resolve it. extraCode 1 is an attendance record, while 2, 3 and 4 carry a time
        // range labelled 出差, 请假 and 调休. Confirm resolves the conflict and then closes; cancel only
        // closes.
        final ConstraintLayout dialogLayout = (ConstraintLayout) PopWindowUtils.inflateLayout(getActivity(),
                R.layout.tool_sure_tips_dialog);
        TextView message = dialogLayout.findViewById(R.id.sure_dialog_content);
        PartColorTextView tvContent = dialogLayout.findViewById(R.id.tv_content);
        TextView confirm = dialogLayout.findViewById(R.id.sure_dialog_sure);
        TextView cancel = dialogLayout.findViewById(R.id.sure_dialog_cancel);

        SubmitResultBean.ExtraDTO extra = object.getExtra();
        SubmitResultBean.DataDTO data = object.getData();
        confirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // extraCode 1 deletes the attendance record, and its reply resubmits. Otherwise a
                // record in workflow state "2" goes through submitWorkflow instead of being
                // changed.
                if (extra.getExtraCode() == 1) {
                    requestDeleteRecord(ApiEndpoints.ATTENDANCE_RECORD, object.getData().getAttendanceRecordId());
                } else {
                    if (data.getWorkflowState().equals("2")) {
                        submitWorkflow(data.getWorkflowId());
                        Log.d("devTextp", "0");
                    } else {
                        String startTimeCurrent = data.getStartTime();
                        String endTimeCurrent = data.getEndTime();
                        Log.d("devTextp", startTimeCurrent+"  "+endTimeCurrent);
                        // For trip conflicts (code 2) the comparison point is today at 00:00:00
                        // instead of the current time.
                        String currentDate = DateUtils.getCurrentDateTime();
                        if (extra.getExtraCode() == 2) {
                            String date = DateUtils.getTodayDate();
                            currentDate = date+" 00:00:00";
                        }
                        // The compareDateTime results choose the action. An end result of 1 shows
                        // the conflict toast. Otherwise a start result of 3 deletes the record.
                        // Otherwise, when comparing with this request's startTime gives 3, a trip
                        // record is deleted if its start result is 2 or else given today 00:00:00
                        // as its new end, and other records get ten minutes before now; any other
                        // case shows the toast.
                        int endCompare = DateUtils.compareDateTime(currentDate, endTimeCurrent);
                        int startCompare = DateUtils.compareDateTime(currentDate, startTimeCurrent);
                        String typeString = "";
                        if (extra.getExtraCode() == 2) {
                            typeString = "出差";
                        } else if (extra.getExtraCode() == 3) {
                            typeString = "请假";
                        } else if (extra.getExtraCode() == 4) {
                            typeString = "调休";
                        }
                        if (endCompare == 1) {
                            PopWindowUtils.showShortToast(getActivity(), "申请时间与已提交的"+typeString+"时间有冲突，请选择其他时间");
                        } else {
                            if (startCompare == 3) {
                                requestDeleteRecord(ApiEndpoints.LEAVE_RECORD, object.getData().getLeaveRecordId());
                                Log.d("devTextp", "1");
                            } else {
                                int newStartCompare = DateUtils.compareDateTime(currentDate, startTime);
                                if (newStartCompare == 3) {
                                    if (extra.getExtraCode() == 2) {
                                        if (startCompare == 2) {
                                            requestDeleteRecord(ApiEndpoints.LEAVE_RECORD, object.getData().getLeaveRecordId());
                                        } else {
                                            String backTime = DateUtils.getTodayDate()+" 00:00:00";
                                            requestDeletePlace(ApiEndpoints.LEAVE_RECORD, object.getData().getLeaveRecordId(), backTime);
                                        }
                                    } else {
                                        String backTime = DateUtils.subtractTenMinutes(DateUtils.getCurrentDateTime());
                                        requestDeletePlace(ApiEndpoints.LEAVE_RECORD, object.getData().getLeaveRecordId(), backTime);
                                    }
                                } else {
                                    PopWindowUtils.showShortToast(getActivity(), "申请时间与已提交的"+typeString+"时间有冲突，请选择其他时间");
                                }
                                Log.d("devTextp", "2");
                            }
                        }
                    }
                }
                // popupTipsDialog is assigned at the end of this method, before either button can
                // be pressed.
                popupTipsDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                popupTipsDialog.dismiss();
            }
        });

        String title = "";
        String sub = "";
        // The title, message and second line differ per extraCode, while the confirm label is the
        // same in every case.
        String typeName = AccountDict.workflowActionName(extra, data);
        if (extra.getExtraCode() == 1) {
            String attendanceType = AccountDict.attendanceTypeName(data.getType());
            title = "" + attendanceType;
            message.setText("继续申请出差，会"+typeName+attendanceType+"，\n是否继续？");
            // Keeps the first 16 characters of the creation time with dots, so yyyy-MM-dd HH:mm:ss
            // becomes yyyy.MM.dd HH:mm.
            String createTime = data.getCreateTime().substring(0,16).replace("-",".");
            sub = createTime+"\n"+data.getPlaceName();
            confirm.setText("申请出差");
        } else if (extra.getExtraCode() == 2) {
            String startTime_ = data.getStartTime().replace("-",".");
            String endTime_ = data.getEndTime().replace("-",".");
            // The end is shown as month.day, characters 5 to 10, and the day count comes from
            // TimeUtils.daysBetween on the dates with separators removed, in yyyyMMdd form.
            String endTimeSub = endTime_.substring(5,10);
            String startDate = startTime_.substring(0,10);
            String endDate = endTime_.substring(0,10);
            title = data.getProvince()+data.getCity()+"出差申请";
            message.setText("继续申请出差，会"+typeName+"出差申请，\n是否继续？");
            sub = startTime_.substring(0,10)+" - "+endTimeSub+"\n"
                    +TimeUtils.daysBetween(startDate.replace(".",""), endDate.replace(".",""))+"天";
            confirm.setText("申请出差");
        } else if (extra.getExtraCode() == 3) {
            String startTime_ = data.getStartTime().replace("-",".");
            String endTime_ = data.getEndTime().replace("-",".");
            String startDate = startTime_.substring(0,10);
            String endDate = endTime_.substring(0,10);
            title = data.getTitle()+"申请";
            message.setText("继续申请出差，会"+typeName+"请假申请，\n是否继续？");
            float totalHour = TimeUtils.totalHour(data.getStartTime(),
                    data.getEndTime());
            // A same-day range shows the end as HH:mm only, a longer one as MM.dd HH:mm; the hours
            // come from TimeUtils.totalHour on the raw times.
            if(startDate.equals(endDate)){
                String startShown = startTime_.substring(0,16);
                String endShown = endTime_.substring(11,16);
                sub = startShown+" - "+endShown+"\n"+totalHour+"小时";
            }else{
                String startShown = startTime_.substring(0,16);
                String endShown = endTime_.substring(5,16);
                sub = startShown+" - "+endShown+"\n"+totalHour+"小时";
            }
            confirm.setText("申请出差");
        } else if (extra.getExtraCode() == 4) {
            String startTime_ = data.getStartTime().replace("-",".");
            String endTime_ = data.getEndTime().replace("-",".");
            String startDate = startTime_.substring(0,10);
            String endDate = endTime_.substring(0,10);
            title = data.getTitle()+"申请";
            message.setText("继续申请出差，会"+typeName+"调休申请，\n是否继续？");
            float totalHour = TimeUtils.totalHour(data.getStartTime(),
                    data.getEndTime());
            if(startDate.equals(endDate)){
                String startShown = startTime_.substring(0,16);
                String endShown = endTime_.substring(11,16);
                sub = startShown+" - "+endShown+"\n"+totalHour+"小时";
            }else{
                String startShown = startTime_.substring(0,16);
                String endShown = endTime_.substring(5,16);
                sub = startShown+" - "+endShown+"\n"+totalHour+"小时";
            }
            confirm.setText("申请出差");
        }
        // Maps workflow states 9, 2, 7, 4 and empty to the status text placed between title and
        // details; any other state shows none. workflowState must be non-null.
        String workflowState = data.getWorkflowState();
        String subTip = "";
        if (workflowState.equals("9")) {
            subTip = " 已撤销\n";
        } else if (workflowState.equals("2")) {
            subTip = " 待审批\n";
        } else if (workflowState.equals("7")) {
            subTip = " 驳回\n";
        } else if (workflowState.equals("4")) {
            subTip = " 审批同意\n";
        } else if (workflowState.equals("")) {
            subTip = " 未提交\n";
        }
        String start = title + " - ";
        String end = sub;
        // The status part is drawn in the text_gray_bbb color between the title and the details.
        tvContent.setText(TextViewUtils.buildColoredSpan(start, subTip, end, getResources().getColor(R.color.text_gray_bbb)));
        Map<String, Integer> map = new HashMap<>();
        map.put("已撤销", getResources().getColor(R.color.text_gray_999));
        map.put("待审批", getResources().getColor(R.color.text_gray_bbb));
        map.put("驳回", getResources().getColor(R.color.text_red_E74B47));
        map.put("审批同意", getResources().getColor(R.color.black_262626));
        popupTipsDialog = PopWindowUtils.showCenterDialog(getActivity(), dialogLayout);
    }

    /**
     * Stores and shows the remaining hours from a SelectDuration reply with code 0; other codes
     * change nothing.
     */
    private void submitPlaceResult(Object object) {
        SelectDuration selectDuration = (SelectDuration) object;
        if (selectDuration != null && selectDuration.getCode() != null) {
            if (selectDuration.getCode()==0) {
                residueTime = selectDuration.getData().getResidue();
                if (tvOverWaiBao != null) {
                    tvOverWaiBao.setText("剩余可调休时间"+residueTime+"小时");
                }
            }
        }
    }

    private void submitLeave(String approveUserId, String approveEmployeeNo) {
        // Builds and POSTs the trip request from the current fields: approver, province and city
        // names and codes, startTime and endTime, reason, the latest durationHours and category
        // "2". File ids and amount are added only when present. The SubmitResultBean reply goes
        // through onResult2 to handleSubmitResult.
        String reason = etOverTimeReason.getText().toString();
        UserApproveBean approveBean = new UserApproveBean();
        approveBean.setApproveUserId(approveUserId);
        approveBean.setApproveEmployeeNo(approveEmployeeNo);
        approveBean.setTitle(provinceName + cityName);
        approveBean.setText(reason);
        approveBean.setStartTime(startTime);
        approveBean.setEndTime(endTime);
        approveBean.setUserId(UserPrefs.getUserId(getActivity()));
        approveBean.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        approveBean.setEmployeeNo(UserPrefs.getEnterpriseEmployeeId(getActivity()));
        approveBean.setCategory("2");
        approveBean.setCity(cityName);
        approveBean.setCityCode(cityCode);
        approveBean.setProvince(provinceName);
        approveBean.setProvinceCode(provinceCode);
        approveBean.setDuration("" + durationHours);
        List<String> fileIds = fileIdsFujian;
        if (fileIds != null && fileIds.size() > 0) {
            approveBean.setFileIds(fileIdsFujian);
        }
        String money = etOverTimeFine.getText().toString();
        if (!money.isEmpty()) {
            approveBean.setBusinessMoney(money);
        }
        String json = new Gson().toJson(approveBean);
        helper.requestWithParams(getActivity(), json,
                "https://api.app.example/attendance" + ApiEndpoints.USER_APPROVE,
                SubmitResultBean.class, "POST");
    }

    /**
     * Sends all files in one multipart POST under the field name files, with the type value as a
     * form field; a ClockFileBean reply with code 0 stores the ids and submits.
     */
    private void requestUploadFiles(String TYPE, List<File> targetFiles) {
        Map<String, String> map = new HashMap<>();
        map.put("type", TYPE);
        helper.uploadFiles(getActivity(),
                map,
                "https://api.app.example/attendance"+ ApiEndpoints.CLOCK_FILE_UPLOAD,
                "files",
                targetFiles,
                ClockFileBean.class,
                "POST");

    }

    private void updateLeaveTypes(Object object) {
        // Replaces dataDTOS with the reply's types. With none, the setup prompt shows; otherwise
        // the popup date picker opens and the first type is preselected, which needs
        // leaveTypeAdapter to be set.
        LeaveByEnterprise leaveByEnterprise = (LeaveByEnterprise) object;
        if (leaveByEnterprise != null && leaveByEnterprise.getCode() != null) {
            if (leaveByEnterprise.getCode()==0) {
                if (dataDTOS == null) {
                    dataDTOS = new ArrayList<>();
                }
                dataDTOS.clear();
                dataDTOS.addAll(leaveByEnterprise.getData());
                if (dataDTOS.size()==0) { // 请假类型为0，调出未设置弹窗
                    showSetLeaveTypeDialog();
                } else {
                    showDatePickerDialog();
                }
                if (dataDTOS.size() > 0) {
                    dataDTOS.get(0).setSelect(true);
                    leaveSettingId = dataDTOS.get(0).getLeaveSettingId();
                    leaveTypeName = dataDTOS.get(0).getTypeName();
                    leaveTypeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handling is moved to the UI thread and skipped once the fragment has no activity. Dispatch
     * goes by runtime type, and GetByUserSetting replies fall through with no action.
     */
    @Override
    public void onResult2(Object object) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (object instanceof LeaveByEnterprise) {
                    updateLeaveTypes(object);
                } else if (object instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace deletePlace = (DeleteAttendancePlace) object;
                    // A delete reply with a message resubmits on code 0 or shows the message;
                    // without a message, the reply object's text is shown.
                    if (deletePlace.getMsg() != null) {
                        if (deletePlace.getCode().intValue() == 0) {
                            submitLeave(workerUserId, workerEmployeeId);
                        } else {
                            PopWindowUtils.showShortToast(getActivity(), "" + deletePlace.getMsg());
                        }
                    } else {
                        PopWindowUtils.showShortToast(getActivity(), "" + String.valueOf(object));
                    }
                } else if (!(object instanceof GetByUserSetting)) {
                    if (object instanceof AttendancePlaceBean) {
                        AttendancePlaceBean attendancePlaceBean = (AttendancePlaceBean) object;
                        updatePlaces(attendancePlaceBean);
                    } else if (object instanceof SelectDuration) {
                        submitPlaceResult(object);
                    } else if (object instanceof GetUserSetting) {
                        updateDeductionText(object);
                    } else if (object instanceof SubmitResultBean) {
                        handleSubmitResult(object);
                    } else if (object instanceof SubmitResultListBean) {
                        Log.d("devhhhhh", "2");
                        SubmitResultListBean listBean = (SubmitResultListBean) object;
                        if (listBean != null && listBean.getCode() != null && listBean.getCode().intValue() == 0) {
                            // A list result is rebuilt as a SubmitResultBean from its first entry
                            // so the single-result conflict path can handle it; the list must hold
                            // at least one entry.
                            SubmitResultListBean.DataDTO listData = (SubmitResultListBean.DataDTO) listBean.getData().get(0);
                            SubmitResultBean.ExtraDTO extraDTO = new SubmitResultBean.ExtraDTO();
                            extraDTO.setExtraCode(listBean.getExtra().getExtraCode());
                            SubmitResultBean.DataDTO dataDTO = new SubmitResultBean.DataDTO();
                            dataDTO.setWorkflowState(listData.getWorkflowState());
                            // extraCode 1 copies attendance fields, and any other code copies the
                            // time, place, leave record and workflow fields. This matches what
                            // showSubmitTipsDialog reads for each code.
                            if (listBean.getExtra().getExtraCode().intValue() == 1) {
                                dataDTO.setTitle(listData.getTitle());
                                dataDTO.setType(listData.getType());
                                dataDTO.setCreateTime(listData.getCreateTime());
                                dataDTO.setPlaceName(listData.getPlaceName());
                                dataDTO.setAttendanceRecordId(listData.getAttendanceRecordId());
                            } else {
                                dataDTO.setStartTime(listData.getStartTime());
                                dataDTO.setEndTime(listData.getEndTime());
                                dataDTO.setTitle(listData.getTitle());
                                dataDTO.setProvince(listData.getProvince());
                                dataDTO.setCity(listData.getCity());
                                dataDTO.setLeaveRecordId(listData.getLeaveRecordId());
                                dataDTO.setWorkflowId(listData.getWorkflowId());
                            }
                            SubmitResultBean submitResultBean = new SubmitResultBean();
                            submitResultBean.setCode(listBean.getCode());
                            submitResultBean.setMsg(listBean.getMsg());
                            submitResultBean.setExtra(extraDTO);
                            submitResultBean.setData(dataDTO);
                            handleSubmitResult(submitResultBean);
                            Log.d("devhhhhh", "3");
                        }
                    } else if (object instanceof ClockFileBean) {
                        Log.d("devwq", "0");
                        ClockFileBean clockFileBean = (ClockFileBean) object;
                        if (clockFileBean != null && clockFileBean.getCode() != null && clockFileBean.getCode().intValue() == 0) {
                            // Only a successful upload submits; a failed one ends without a
                            // message, with the worker popup already closed.
                            fileIdsFujian = clockFileBean.getData();
                            submitLeave(workerUserId, workerEmployeeId);
                        }
                    }
                }
            }
        });
    }

    private void updateImageViews(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> list) {
        // Refreshes the counter and the preview strip. At most the first five paths are previewed,
        // and the more marker appears above five, so seven photos show five previews, the marker
        // and a count of 7. A new adapter is built on each call, and the counter hides again when
        // the list is empty.
        TextView uploadNum = view.findViewById(R.id.tv_upload_num);
        uploadNum.setVisibility(View.VISIBLE);
        uploadNum.setText("" + list.size());
        rvFujian.setVisibility(View.VISIBLE);
        ArrayList<String> paths = new ArrayList<>();
        if (list.size() > 5) {
            clMore.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                paths.add(list.get(i).getImgPath());
            }
        } else {
            clMore.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                paths.add(list.get(i).getImgPath());
            }
        }
        RecyclerView rvPreview = view.findViewById(R.id.rv_over_fujian);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvPreview.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(getActivity(), paths, 0);
        previewAdapter.setListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Passes only the previewed paths, so positions from the viewer line up with the
                // start of imgList.
                openBigImageList(paths, position);
            }

            @Override
            public void onItemTouch(View v, boolean checked) {
            }
        });
        previewAdapter.setMode(1);
        rvPreview.setAdapter(previewAdapter);
        if (list.size() <= 0) {
            uploadNum.setVisibility(View.GONE);
        }
    }

    /**
     * The full path list is handed over through the application's shared tag list, which is
     * cleared first. A deletion comes back to onActivityResult under NetConfig.imagePreviewRequestCode.
     */
    private void openBigImageList(List<String> list, int position) {
        MyApplication myApplication = (MyApplication) getActivity().getApplicationContext();
        List<String> tags = myApplication.getTags();
        // A missing shared list is replaced by a new one and stored back with setTags.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.clear();
        tags.addAll(list);
        myApplication.setTags(tags);
        Intent intent = new Intent(getActivity(), BigImgListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("delete", true);
        ActivityNavigator.startActivityForResultSlideIn(getActivity(), intent, NetConfig.imagePreviewRequestCode);
    }

    private void requestWorkers(int pageNum, int pageSize, List<WorkerInfo_> workers_) {
        // Posts a JSON query for the current month with empty department and name filters. On code
        // 0 the UI thread drops the first entry whose user id equals the logged-in user, which
        // keeps that user out of the approver list. It then appends the rest to workers_ and
        // refreshes adapter_. A network failure leaves the list unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", ""+pageNum);
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("name", "");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("userId", UserPrefs.getUserId(getActivity()));
        HttpUtils.postJsonLogin(getContext(),
                map,
                "https://api.app.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // The body is read as a string once and parsed from it, and responseBean
                        // decides whether the list is applied.
                        String jsonStr = HttpUtils.getJsonString(response);
                        Gson gson = new Gson();
                        Roster_ listRoster = gson.fromJson(jsonStr, Roster_.class);
                        Roster_ responseBean = gson.fromJson(jsonStr, Roster_.class);
                        Roster_ extraRoster = gson.fromJson(jsonStr, Roster_.class);
                        if (responseBean != null && responseBean.getCode()==0) {
                            // The fragment may have been detached while the request ran.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // getData().getList() must be non-null whenever the code is 0.
                                    List<WorkerInfo_> workerInfos = listRoster.getData().getList();
                                    for (int i = 0; i<workerInfos.size(); i++) {
                                        if (workerInfos.get(i).getUserId().equals(UserPrefs.getUserId(getActivity()))) {
                                            workerInfos.remove(i);
                                            break;
                                        }
                                    }
                                    workers_.addAll(workerInfos);
                                    if (adapter_ != null) {
                                        adapter_.notifyDataSetChanged();
                                    }
                                }
                            });

                        }

                    }
                });
    }

    /**
     * Makes one File per stored path, in imgList order; the paths come from
     * CameraUtils.uriToFilePath in onActivityResult.
     */
    private ArrayList<File> toImageFiles(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> imgList) {
        ArrayList<File> targetFiles = new ArrayList<>();
        for (int i=0;i<imgList.size();i++) {
            String imgPath = imgList.get(i).getImgPath();
            File targetFile = new File(imgPath);
            targetFiles.add(targetFile);
        }
        return targetFiles;
    }
}
