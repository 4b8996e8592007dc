/*
 * Lets the user edit a list of attendance time rules, each holding a comma-separated weekday
 * string and an assigned shift, then returns them to the caller. Rules come from a JSON "data"
 * extra, or start as one Monday-to-Friday rule. Adapter callbacks delete rules, toggle weekdays or
 * start a shift lookup. The lookup goes through NetPresenter, comes back in onResult2 and opens a
 * dialog whose confirm button writes the chosen shift into the rule at selectedIndex. timeRules,
 * selectedIndex and shiftRecords are shared by the adapter, the dialog, the network callbacks and
 * the EventBus handler, so all changes to them happen on the UI thread.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AddAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.AddressBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.bean.IntentAttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.ui.adapter3.AttendanceTimeAdapter;
import app.ui.adapter3.ShiftListAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.AppState;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Also receives NetPresenter results through PaymentApi.ResultListener; only onResult2 acts on
 * them.
 */
public class AttendanceTimeActivity extends BaseActivity2 implements View.OnClickListener, PaymentApi.ResultListener {
    public RecyclerView ruleListView;
    public AttendanceTimeAdapter ruleAdapter;
    /**
     * The rules being edited. The rule adapter, the shift dialog and fetchShifts all index into
     * this same list, so removing an entry shifts the positions that selectedIndex refers to.
     */
    public ArrayList<SaveGroup.TimeListDTO> timeRules;
    public boolean isCreate;
    public boolean isPreview;
    /**
     * Position of the rule that the next shift lookup assigns to. Set when the adapter reports
     * action 99, then read by showShiftDialog and fetchShifts.
     */
    public int selectedIndex;
    public NetPresenter netRequest;
    public ShiftListAdapter shiftAdapter;
    public ArrayList<AddAttendancePlace.TimesDTO> placeTimes;
    public List<QueryShiftBean.DataDTO.RecordsDTO> shiftRecords;
    public RecyclerView dialogRecyclerView;
    public AttendanceManagementBean.DataBean.RecordsBean attendanceRecord;
    public InterceptTouchConstrainLayout groupLayout;
    /**
     * Shift id of the rule last acted on, used to pre-check that shift in the dialog; a rule with
     * no shift yields null, which matches no record.
     */
    public String selectedShiftId = "";
    /**
     * Needs ruleListView, so it must run after initViews.
     */
    private void initRules(){

    timeRules = new ArrayList<>();

        // In preview mode the add and save buttons are hidden, and every adapter action is ignored
        // further down.
        isCreate=getIntent().getBooleanExtra("create",false);
        isPreview=getIntent().getBooleanExtra("preview",false);
        if (isPreview){
            findViewById(R.id.tv_add).setVisibility(View.GONE);
            findViewById(R.id.tv_sure).setVisibility(View.GONE);
        }

            // When present, the extra is a serialized SaveGroup; its time list seeds the editable
            // rules.
            String data=getIntent().getStringExtra("data");
        if (data!=null){
            SaveGroup group=new Gson().fromJson(data,SaveGroup.class);
            List<SaveGroup.TimeListDTO> timeList=group.getTimeList();
            timeRules.addAll(timeList);
        }else {
            // With no incoming data, a single rule covering weekdays "1" to "5" is created, so the
            // list is never empty.
            SaveGroup.TimeListDTO timeListDTO=new SaveGroup.TimeListDTO();
            timeListDTO.setClockWeek("1,2,3,4,5");
            timeRules.add(timeListDTO);
        }





    ruleAdapter = new AttendanceTimeAdapter(this,timeRules);
        ruleAdapter.setHideDelete(isPreview);
        // Action codes from the adapter: 0 deletes the rule at position, 99 opens shift selection
        // for it, and 1 to 7 toggle that weekday.
        ruleAdapter.setActionListener(new AttendanceTimeAdapter.ActionListener() {
        @Override
        public void onAction(int type, int position) { if (isPreview){
        return;
        }
            // Deleting is refused while only one rule remains, which keeps at least one rule in
            // the list for the save button.
            if (type == 0) {
                if (timeRules.size()==1){
                    PopWindowUtils.showShortToast(AttendanceTimeActivity.this,"必须保留一个考勤规则");
                } else {
                timeRules.remove(position);
                ruleAdapter.notifyDataSetChanged();
                PopWindowUtils.showShortToast(AttendanceTimeActivity.this,"删除成功");
                }
            } else {

                // Every non-delete action records this rule's shift id, but only type 99 starts a
                // request. That response later pre-selects this id in the dialog.
                SaveGroup.TimeListDTO timeListDTO = timeRules.get(position);
                selectedShiftId = timeListDTO.getShiftId();
                // 99：为该规则选择班次
                if (type==99){
                    selectedIndex=position;
                    loadShifts();
                }

            // Each case passes its own number as the weekday digit, so type 3 toggles "3" in the
            // rule's clockWeek.
            switch (type){
                case 1:
                    toggleWeekDay(position,"1");
                    break;
                case 2:
                    toggleWeekDay(position,"2");
                    break;
                case 3:
                    toggleWeekDay(position,"3");
                    break;
                case 4:
                    toggleWeekDay(position,"4");
                    break;
                case 5:
                    toggleWeekDay(position,"5");
                    break;
                case 6:
                    toggleWeekDay(position,"6");
                    break;
                case 7:
                    toggleWeekDay(position,"7");
                    break;

            }
            }


            // Runs after every non-preview action, including a refused delete, so the list always
            // reflects the current timeRules.
            ruleAdapter.notifyDataSetChanged();
        }

    });
        ruleListView.setAdapter(ruleAdapter);
}


/**
 * Requests the enterprise's shifts. The response reaches onResult2 as a QueryShiftBean and is
 * handled by applyShiftResult.
 */
private void loadShifts() {
    String url;
    String urlOnly;

    // Only the first page of up to 90 shifts is requested; any beyond that never reach the dialog.
    urlOnly = "?pageNo=1&pageSize=90&enterpriseId="+ UserPrefs.getEnterpriseId(this);

    url = "https://api.ledger.example/attendance" + ApiEndpoints.shiftPath + urlOnly;

    netRequest.startRequest(this, null, url, QueryShiftBean.class, "GET");
}
    /**
     * Wires the add, save and back buttons. The click handlers read timeRules only when clicked,
     * after initRules has created it.
     */
    private void initViews() {
        groupLayout=findViewById(R.id.cl_group);
        groupLayout.setActivity(this);
        ruleListView = findViewById(R.id.rv_list);
        findViewById(R.id.tv_add).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SaveGroup.TimeListDTO timeListDTO = new SaveGroup.TimeListDTO();
                // The new rule starts with an empty weekday string rather than null, because
                // toggleWeekDay calls contains and isEmpty on it.
                timeListDTO.setClockWeek("");
                timeRules.add(timeListDTO);

                ruleAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Each rule must have a shift before saving. The first rule without one is
                // reported using a 1-based number: index 0 appears as rule 1.
                for (int i=0;i<timeRules.size();i++){
                    if (timeRules.get(i).getShiftId()==null) {
                        PopWindowUtils.showShortToast(AttendanceTimeActivity.this, "规则" + (i + 1) + "没设置上下班打卡时间");
                        return;
                    }
                }
                SaveGroup saveGroup=new SaveGroup();
                saveGroup.setTimeList(timeRules);
                // The rules are written as the "str" extra onto the intent that started this
                // screen, and sent back with result code 3.
                Intent intent=getIntent();
                intent.putExtra("str",saveGroup);
                setResult(3,intent);

                finish();

            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
    }

    /**
     * On tablets only, the save button is resized from dimension resources; phones keep the
     * layout's values.
     */
    private void adjustButtonLayout() {
        if (AppState.isTablet) {
            // 找到按钮
            TextView confirmBtn = findViewById(R.id.tv_sure);

            // 获取按钮的布局参数并调整高度和边距
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) confirmBtn.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_64);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);

            // 应用新的布局参数
            confirmBtn.setLayoutParams(params);
        }
    }

    /**
     * Fetches the same shift list as loadShifts but over a direct OkHttp call. If exactly one
     * shift exists, it is applied straight to the rule at selectedIndex without opening the
     * dialog.
     */
    private void fetchShifts() {
        Log.d("frqTime", "1");
        String query = "?pageNo=1&pageSize=90&enterpriseId=" + UserPrefs.getEnterpriseId(this);
        Log.d("frqPlace11", "https://api.ledger.example/attendance" + ApiEndpoints.placePath + query);
        HttpUtils.getWithToken(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.shiftPath + query, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d("frqTians", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The response body is read here, on OkHttp's background thread. Parsing and
                // changes to timeRules are posted to the UI thread so they don't race adapter
                // updates.
                String body = response.body().string();
                Log.d("FRQllss", query);
                Log.d("FRQll", body);
                Log.d("frqTime", "2");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QueryShiftBean queryShiftBean = new HttpUtils<QueryShiftBean>().parseJson(body, QueryShiftBean.class);
                        if (queryShiftBean != null && queryShiftBean.getCode() != null && queryShiftBean.getCode() == 0) {
                            List<QueryShiftBean.DataDTO.RecordsDTO> records = queryShiftBean.getData().getRecords();
                            // 只有一个班次时直接应用到当前规则
                            if (records.size() == 1) {
                                // A single shift is copied into the rule as its id, its time list
                                // and that list's size; zero or several shifts leave the rule
                                // unchanged.
                                String shiftId = records.get(0).getShiftId();
                                timeRules.get(selectedIndex).setShiftId(shiftId);
                                List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> times = records.get(0).getShiftTimeList();
                                timeRules.get(selectedIndex).setList(times.size());
                                timeRules.get(selectedIndex).setShiftTimeList(times);
                                if (ruleAdapter != null) {
                                    ruleAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Log.d("frqMapsGG", "213");
                        }
                    }
                });
            }
        });
    }
    /**
     * Registers with EventBus and creates netRequest before any request can be made; initViews
     * must come before initRules because the rule adapter is attached to the RecyclerView it
     * finds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_time);
        EventBus.getDefault().register(this);
        netRequest=new NetPresenter(this);
        initViews();
        initRules();
        adjustButtonLayout();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the default bus stops delivering events to this
        // finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Handles the shift list from loadShifts. An empty list sends the user to
     * ClockInPeriodActivity with "one" set; otherwise the selection dialog opens.
     */
    private void applyShiftResult(Object result) {
        QueryShiftBean queryShiftBean = (QueryShiftBean) result;
        if (queryShiftBean != null && queryShiftBean.getMsg() != null && queryShiftBean.getCode() == 0) {
            List<QueryShiftBean.DataDTO.RecordsDTO> records = queryShiftBean.getData().getRecords();
            if (records.size() == 0) {

                Intent intent = new Intent(this, ClockInPeriodActivity.class);
                intent.putExtra("one", true);
                ActivityNavigator.startIntentSlideIn(intent, this);
            } else {
                // The dialog must be built first: it creates the shiftRecords list and its
                // adapter, which the lines below fill and refresh.
                showShiftDialog(selectedIndex);
                shiftRecords.clear();
                shiftRecords.addAll(records);
                // Pre-checks the shift that the current rule already uses. For example,
                // selectedShiftId "7" checks only the record whose id is "7".
                for (int i = 0; i < shiftRecords.size(); i++) {
                    if (shiftRecords.get(i).getShiftId().equals(selectedShiftId)) {
                        shiftRecords.get(i).setCheck(true);
                    }
                }
                Log.d("frqReco", records.size() + " " + selectedShiftId);
                shiftAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Its NoDataBean response is routed by onResult2 to onSaveResult, which reloads the shift list
     * on success.
     */
    private void deleteShift(String id){
        netRequest.startRequest(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.deleteGroupPath + id, NoDataBean.class, "GET");
    }
    /**
     * NetPresenter results may arrive off the UI thread, so dispatch is posted there and chosen by
     * the result's type.
     */
    @Override
    public void onResult2(Object result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof QueryShiftBean) {
                    applyShiftResult(result);
                } else if (result instanceof NoDataBean){
                    onSaveResult(result);
                }
            }
        });

    }
    /**
     * Builds a place entry from the chosen address's latitude, longitude, range, title and city as
     * strings, then refreshes the rule list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelected(AddressBean addressBean) {
        Log.d("frqPop","0");
        if (ruleAdapter != null && addressBean != null){
            Log.d("frqPop","1");
            SaveGroup.PlaceListDTO placeListDTO = new SaveGroup.PlaceListDTO();
            placeListDTO.setDimension(addressBean.getLatitude() +"");
            placeListDTO.setLongitude(addressBean.getLongitude() +"");
            placeListDTO.setRange(addressBean.getRange() +"");
            placeListDTO.setPlaceName( addressBean.getTitle() +"");
            placeListDTO.setPlaceDescribe(addressBean.getCity() + "");




            ruleAdapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean event) {
        // A "refreshOne" event re-fetches shifts through fetchShifts; any other key is ignored.
        if (event.getKey().equals("refreshOne")){
            fetchShifts();

        }
    }
    /**
     * Builds a draggable, cancelable dialog listing the shifts. shiftRecords is replaced with a
     * fresh empty list each time, and the caller fills it after this returns; index is the rule
     * that the confirm button writes to.
     */
    private void showShiftDialog(int index) {
        shiftRecords = new ArrayList<>();
        VerticalScrollConstrainLayout shiftListLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_work_time_list);
        AlertDialog dialog = PopWindowUtils.showDraggableDialogCancelable(this, shiftListLayout, true);
        shiftListLayout.setDialog(dialog);



        dialogRecyclerView = shiftListLayout.findViewById(R.id.pop_choose_ads_recycler);
        shiftListLayout.setContentScrollView(shiftListLayout.findViewById(R.id.sv));
        shiftListLayout.setRecyclerView(dialogRecyclerView);
        // The title view is shown for every index except 9999.
        if (index != 9999) {
            TextView oldShift = shiftListLayout.findViewById(R.id.tv_title);
            oldShift.setVisibility(View.VISIBLE);
        }

        // Keeps the outer draggable layout from stealing scroll gestures.
        dialogRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The later check decides the outcome: the outer layout stays scrollable only
                // while the list is at its top and cannot scroll further up.
                if (!dialogRecyclerView.canScrollVertically(1)) {
                    shiftListLayout.setScrollable(false);
                }
                if (dialogRecyclerView.canScrollVertically(-1)) {
                    shiftListLayout.setScrollable(false);
                } else {
                    shiftListLayout.setScrollable(true);
                }
            }
        });

        adjustDialogButton(shiftListLayout);
        List<String> strings = new ArrayList();
        strings.add("1");
        strings.add("1");
        shiftListLayout.setOnViewCloseListener(new VerticalScrollConstrainLayout.OnViewCloseListener() {
            @Override
            public void onClose(View view, int position) {
                Log.d("frqItem", "0");
            }

        });
        // The adapter shares the shiftRecords list, so clear and addAll in applyShiftResult show
        // up after notifyDataSetChanged.
        shiftAdapter = new ShiftListAdapter(this,shiftRecords);
        shiftAdapter.setItemClickListener(new ShiftListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view, int i) {
                // A view tagged "10" opens ClockInPeriodActivity with that shift serialized as the
                // "json" extra and closes the dialog; other taps select a shift.
                if (((String)view.getTag()).equals("10")){
                    placeTimes=new ArrayList<>();
                    QueryShiftBean.DataDTO.RecordsDTO recordsBean=shiftRecords.get(i);
                    String json=new Gson().toJson(recordsBean);
                    IntentAttendancePlaceBean bean=new IntentAttendancePlaceBean();
                    bean.setClockInPeriodBeans(placeTimes);
                    String str=new Gson().toJson(bean);
                    Intent intent = new Intent(AttendanceTimeActivity.this, ClockInPeriodActivity.class);
                    intent.putExtra("json",json);
                    ActivityNavigator.startIntentSlideIn(intent,AttendanceTimeActivity.this);
                    PopWindowUtils.dismissAlertDialog(dialog);
                    return;
                }
                // Single selection: all checks are cleared before the tapped record is checked.
                for (int j=0;j<shiftRecords.size();j++){
                    shiftRecords.get(j).setCheck(false);
                }

                shiftRecords.get(i).setCheck(true);
                shiftAdapter.notifyDataSetChanged();
            }
        });
        shiftListLayout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Copies the checked shift's id, enable flag, time list and time count into the
                // rule at index; with nothing checked, the rule stays as it was.
                for (int i=0;i<shiftRecords.size();i++){
                    if (shiftRecords.get(i).isCheck()){
                        String shiftId=shiftRecords.get(i).getShiftId();
                        timeRules.get(index).setShiftId(shiftId);
                       timeRules.get(index).setEnable(shiftRecords.get(i).getEnable());
                        List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> times=shiftRecords.get(i).getShiftTimeList();
                        timeRules.get(index).setList(times.size());
                       timeRules.get(index).setShiftTimeList(times);
                    }
                }
                if (ruleAdapter!=null){
                ruleAdapter.notifyDataSetChanged();}

                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        shiftListLayout.findViewById(R.id.tv_add).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                ActivityNavigator.startActivitySlideIn(AttendanceTimeActivity.this, ClockInPeriodActivity.class);
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        dialogRecyclerView.setAdapter(shiftAdapter);
    }


    /**
     * On tablets only, changes the bottom margin of the dialog's confirm button from a dimension
     * resource.
     */
    private void adjustDialogButton(View dialogView) {
        if (AppState.isTablet) {
            // 找到弹窗中的 tv_sure 按钮
            TextView confirmBtn = dialogView.findViewById(R.id.tv_sure);

            // 获取按钮的布局参数并调整边距
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) confirmBtn.getLayoutParams();

            params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_13);

            // 应用新的布局参数
            confirmBtn.setLayoutParams(params);
        }
    }
    /**
     * No-op: a failed request leaves the rules and dialog unchanged.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showMessage(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    /**
     * A successful NoDataBean result, meaning code 0 with a message, triggers a fresh shift
     * lookup; anything else is ignored.
     */
    private void onSaveResult(Object result) {

        NoDataBean  dataBean = (NoDataBean) result;
        if (dataBean != null && dataBean.getMsg() != null && dataBean.getCode() == 0) {
            loadShifts();
        }
    }

    //切换规则中某个星期的选中状态，其他规则已占用时提示
    private void toggleWeekDay(int ruleIndex, String targetDay) {
        // Removes targetDay from the rule's weekday string if present. Otherwise adds it, unless
        // another rule already claims it. Each weekday can belong to only one rule, and the
        // single-character digit makes contains exact.
        SaveGroup.TimeListDTO currentRule = timeRules.get(ruleIndex);
        String weekStr = currentRule.getClockWeek();

                // Removal keeps the comma format. For "5", toggling 5 gives "". For "1,2,3",
                // toggling 3 removes ",3" to give "1,2". Toggling 1 removes "1," to give "2,3".
                if (weekStr.contains(targetDay)){ // 已选中
                    if (weekStr.length()==1){
                        weekStr =  weekStr.replace(""+targetDay,"");
                    }else {

                    if (weekStr.substring(weekStr.length()-1).equals(targetDay)){
                        weekStr =weekStr.replace(","+targetDay,"");
                    }else
                        weekStr =weekStr.replace(targetDay +",","");
                }

                }
                else {
                    // 检查是否有冲突
                    boolean hasConflict = false;
                // Counts other rules whose weekday string contains targetDay. Example: adding "6"
                // when another rule has "6,7" gives a count of 1, so a toast is shown and nothing
                // changes.
                int conflictCount = 0;
                for (int i = 0; i < timeRules.size(); i++) {
                    if (i != ruleIndex) {
                        String otherWeek = timeRules.get(i).getClockWeek();
                        if (otherWeek.contains(targetDay)) {
                            conflictCount++;
                        }
                    }
                }
                hasConflict=conflictCount == 0? false :true;
                if (!hasConflict) {
                    // An empty string gets the bare digit and a non-empty one gets a comma first,
                    // so "" becomes "6" and "1,2" becomes "1,2,6".
                    if (weekStr.isEmpty()){
                        weekStr += targetDay; // 选中
                    }else {
                        weekStr += "," + targetDay; // 选中
                    }
                } else {
                    PopWindowUtils.showShortToast(AttendanceTimeActivity.this,"该星期已存在");
                }

            }

            // 更新数据模型
        currentRule.setClockWeek(weekStr);
    }

    /**
     * Returns true only when the two comma lists share an item. Common items are gathered with a
     * trailing comma and printed without it. With no match the buffer is empty, substring(0, -1)
     * throws, and the catch returns false. Example: "1,2" and "2,3" prints "2" and returns true;
     * "1" and "3" returns false.
     */
    public   boolean hasCommonItems(String first, String second) {
        try {
            String[] firstItems = first.split(",");//字符串1
            String[] secondItems = second.split(",");//字符串2
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < secondItems.length; i++) {
                for (int j = 0; j < firstItems.length; j++) {
                    if (firstItems[j].equals(secondItems[i])) {//两字符串比较 相同则输出重复字符
                        stringBuffer.append(firstItems[j] + ",");
                    }
                }
            }
            System.out.println("结果：" + stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
            return true;
        }catch (Exception e){
            System.out.println("结果:没有重复的数据");
            return false;
        }

    }
    /**
     * No-op, like onComplete and onClick below; results are handled only through onResult2.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {

    }

}
