/*
 * Lists an employee's records of category 2 from the attendance service, filtered by a leave type
 * picked in a toggleable grid panel and searchable by title. onCreate reads the employee number,
 * user id and name from the Intent, then initData creates the NetPresenter, sets up the type grid
 * and requests the types and page 1 of records. Each response reaches onResult2, which moves to
 * the UI thread and dispatches on its class to a handle method. displayedRecords backs the list,
 * allRecords keeps the unfiltered page for search, and selectedTypeId decides whether record
 * requests carry a typeId.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.activity_.custom.MyGridView;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.GetByEnterpriseSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveByEnterprise;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.RecordPage;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDuration;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.ApiPaths;
import app.util.UserPrefs;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.ui.adapter3.LeaveTypeAdapter;
import app.ui.adapter3.RecordAdapter;
import presenter.bridge.NetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to every NetPresenter request as the listener, so all responses are handled in
 * onResult2.
 */
public class BusinessTravelRecordActivity extends BaseActivity2 implements PaymentApi.ResultListener{

    private InterceptTouchConstrainLayout interceptLayout;
    private RecyclerView recordList;
    private RecordAdapter recordAdapter;
    /**
     * Created once in initViews and handed to RecordAdapter; the code only clears and refills this
     * same list, then calls notifyDataSetChanged, so the adapter keeps seeing the current rows.
     */
    private ArrayList<RecordPage.DataDTO.RecordsDTO> displayedRecords;
    /**
     * Snapshot of the last non-empty page that the title search filters from; handleRecordPage
     * sets it to null when a page comes back empty.
     */
    private ArrayList<RecordPage.DataDTO.RecordsDTO> allRecords;
    private TextView topTitleView;
    private String workOvertimeSettingId="";
    private ConstraintLayout selectLayout;
    private MyGridView leaveGrid;
    /**
     * Backing list of the type grid; once types load, index 0 is the locally built "全部" entry and
     * the server's types follow.
     */
    private List<LeaveByEnterprise.DataDTO> leaveTypes;
    private LeaveTypeAdapter leaveTypeAdapter;
    /**
     * Empty means no type filter, and requestRecords then leaves typeId out of the URL.
     */
    private String selectedTypeId="";
    private String selectedTypeName="";
    private NetPresenter netClient;
    private String employeeNo;
    private String userId;

    private String employeeName;
    private VerticalScrollConstrainLayout pageScrollLayout;
    private VerticalScrollConstrainLayout listScrollLayout;
    private AlertDialog confirmDialog;
    private AlertDialog alertDialog;
    private EditText searchEdit;
    private SVProgressHUD progressHud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_travel_record);
        // The extras are read before initData, because every request URL built there uses them.
        employeeNo= getIntent().getStringExtra("EmployeeNo");
        userId = getIntent().getStringExtra("UserId");
        employeeName= getIntent().getStringExtra("EmployeeName");
        initViews();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        Log.d("frqkey","3");
        // While the type panel is open, Back only closes it; the key is consumed so the activity
        // stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectLayout.getVisibility() == View.VISIBLE) {
            selectLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the soft keyboard using the decor view's window token; it does nothing when the input
     * service is unavailable.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }



    private void initViews() {
        progressHud = new SVProgressHUD(this);
        interceptLayout = (InterceptTouchConstrainLayout) this.<View>findViewById(R.id.cl_group);
        interceptLayout.setActivity(this);
        recordList = findViewById(R.id.recycler_clock_setting);
        topTitleView = findViewById(R.id.attendance_top);
        selectLayout = findViewById(R.id.cl_select);
        leaveGrid=findViewById(R.id.gv);
        searchEdit = findViewById(R.id.et_seach);
        // Only the IME search action is handled and returns true; other actions return false so
        // default handling still runs.
        searchEdit.setOnEditorActionListener( new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean isSearch=false;
                if(i==EditorInfo.IME_ACTION_SEARCH){
                    searchEdit.clearFocus();
                    String searchText=searchEdit.getText().toString();
                    // An empty search reloads page 1 from the server with the current type filter
                    // instead of filtering locally.
                    if(searchText.isEmpty()){
                        requestRecords();
                    }else{
                        displayedRecords.clear();
                        // allRecords is null while the last page loaded was empty, so searching
                        // then shows the empty view.
                        if(allRecords!=null){
                            for (int j = 0; j < allRecords.size(); j++) {
                                // Matching is a case-sensitive substring test on the title, e.g.
                                // searching "Trip" keeps "Trip A" but drops "trip B".
                                if(allRecords.get(j).getTitle().contains(searchText)){
                                    displayedRecords.add(allRecords.get(j));
                                }
                            }
                        }
                        // Both branches refresh the adapter; they differ only in whether the
                        // empty-state view is shown.
                        if(displayedRecords.size()>0){
                            recordAdapter.notifyDataSetChanged();
                            findViewById(R.id.no_message_group).setVisibility(View.GONE);
                        }else{
                            recordAdapter.notifyDataSetChanged();
                            findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);
                        }
                    }
                    //关闭软键盘
                    hideKeyboard(BusinessTravelRecordActivity.this);
                    isSearch=true;
                }
                return isSearch;
            }
        });
        // This view and v_click both toggle the type panel in the same way.
        findViewById(R.id.attendance_top1).setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                if(selectLayout.getVisibility() == View.VISIBLE){
                    selectLayout.setVisibility(View.GONE);
                }else{
                    selectLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.v_click).setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                if(selectLayout.getVisibility() == View.VISIBLE){
                    selectLayout.setVisibility(View.GONE);
                }else{
                    selectLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        displayedRecords = new ArrayList<>();
        recordAdapter = new RecordAdapter(this,displayedRecords);
        recordAdapter.setMode(3);
        recordAdapter.setItemClickListener(new RecordAdapter.OnRecordClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes displayedRecords, so after a search it refers to the
                // filtered row.
                String workflowId = displayedRecords.get(position).getWorkflowId();
                Intent intent = new Intent(BusinessTravelRecordActivity.this, ResultNoDiscussionActivity.class);
                intent.putExtra("workflowId", workflowId);
                intent.putExtra("bussType", 70);
                intent.putExtra("billReason", "");
                ActivityNavigator.startIntentSlideIn(intent, BusinessTravelRecordActivity.this);

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long press opens the settings screen only when an employee name was passed in.
                if(!employeeName.isEmpty()){
                    startLeaveDeductionSettings();
                }

            }
        });
        recordList.setAdapter(recordAdapter);
        findViewById(R.id.icon_back_to_bottom).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 关闭当前页面
                finish();
            }
        });

    }

    private void initData() {
        // The presenter must exist before any request below; the types and records requests are
        // both sent, and their responses can arrive in either order.
        netClient = new NetPresenter(this);
        initLeaveTypeView();
        requestLeaveTypes();
        requestRecords();
    }
    /**
     * Builds a GET for the viewed employee's overtime user setting; its response goes to
     * handleUserSetting, which then chains the duration request.
     */
    private void requestUserSetting(){
        String getUserSettingUrl =  "https://api.attendance-service.example/attendance"+ApiEndpoints.getWorkOvertimeUserSettingPath+"?enterpriseId="
                + UserPrefs.getEnterpriseId(this) +"&userId="+userId+"&employeeNo="+employeeNo;
        netClient.startRequest(this, null, getUserSettingUrl, GetUserSetting.class,"GET" );
    }
    private void initLeaveTypeView(){

        // Reuses an existing list so the adapter and handleLeaveTypes work on the same instance.
        if(leaveTypes==null) { leaveTypes = new ArrayList<>(); }
        leaveTypeAdapter=new LeaveTypeAdapter(this,leaveTypes);
        leaveTypeAdapter.setViewType("3");
        // A tap marks only the tapped type as selected, stores its name and setting id, closes the
        // panel and reloads page 1 with that filter.
        leaveTypeAdapter.setItemClickListener(new LeaveTypeAdapter.OnLeaveTypeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedTypeName=leaveTypes.get(position).getTypeName();
                selectedTypeId=leaveTypes.get(position).getLeaveSettingId();
                for (int i = 0; i < leaveTypes.size(); i++) {
                    if(i==position){
                        leaveTypes.get(i).setSelect(true);
                    }else{
                        leaveTypes.get(i).setSelect(false);
                    }
                }
                for (int i = 0; i < leaveTypes.size(); i++) {
                    Log.d("frqkkk",leaveTypes.get(i).isSelect()+"  "+i);
                }
                // The "全部" entry is built without a setting id, so the id is forced back to "" for
                // requestRecords' isEmpty check and no typeId is sent.
                if(selectedTypeName.equals("全部")){
                    selectedTypeId="";
                }
                leaveTypeAdapter.notifyDataSetChanged();
                selectLayout.setVisibility(View.GONE);
                requestRecords();
            }
        });

        leaveGrid.setAdapter(leaveTypeAdapter);
    }
    /**
     * Always asks for page 1 with 10 rows; e.g. selectedTypeId "" gives a URL without typeId,
     * while "abc" appends "&typeId=abc".
     */
    private void requestRecords(){
        String recordUrl = "https://api.attendance-service.example/attendance"+ApiPaths.selectUserRecordPath+ "?enterpriseId="
                + UserPrefs.getEnterpriseId(this) +"&userId="+userId+"&employeeNo="+employeeNo+"&pageNo=1&pageSize=10&category=2";
        if(!selectedTypeId.isEmpty()){
            recordUrl = "https://api.attendance-service.example/attendance"+ApiPaths.selectUserRecordPath+ "?enterpriseId="
                    + UserPrefs.getEnterpriseId(this) +"&userId="+userId+"&employeeNo="+employeeNo+"&pageNo=1&pageSize=10&category=2&typeId="+selectedTypeId;
        }
        netClient.startRequest(this, null, recordUrl, RecordPage.class,"GET" );
    }
    /**
     * Requested only after a successful user-setting response; the result is handed to the adapter
     * in handleDuration.
     */
    private void requestSelectDuration(){
        String durationUrl = "https://api.attendance-service.example/attendance"+ApiEndpoints.selectWorkOvertimeDurationPath+ "?enterpriseId="
                + UserPrefs.getEnterpriseId(this) +"&userId="+userId+"&employeeNo="+employeeNo;
        netClient.startRequest(this, null, durationUrl, SelectDuration.class,"GET" );
    }
    private void requestLeaveTypes(){
        // Unlike the other requests, this one uses the logged-in user's ids from UserPrefs, not the
        // viewed employee's.
        String leaveTypeUrl = "https://api.attendance-service.example/attendance"+ApiEndpoints.selectEnableUserLeaveTypePath+ "?enterpriseId="
                + UserPrefs.getEnterpriseId(this) +"&userId="+UserPrefs.getUserId(this)+"&employeeNo="+UserPrefs.getEnterpriseEmployeeId(this);
        netClient.startRequest(this, null, leaveTypeUrl, LeaveByEnterprise.class,"GET" );

    }
    private void startLeaveDeductionSettings() {
        Intent intent = new Intent(this, LeaveDeductionSettingsActivity.class);
        // Concatenating with "" turns each value into a String, so a null field is passed on as
        // the text "null".
        intent.putExtra("EmployeeNo", ""+employeeNo);
        intent.putExtra("UserId", ""+userId);
        intent.putExtra("EmployeeName", ""+employeeName);
        Log.d("frqxxxxx",""+employeeNo);
        ActivityNavigator.startIntentSlideIn(intent, BusinessTravelRecordActivity.this);
    }
    @Override
    public void showMessage(String content) {

    }

    @Override
    public void onResult2(final Object result) {
        // Handling is posted to the UI thread because the handlers change adapters and views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace info = (DeleteAttendancePlace) result;
                    if (info != null) {
                        if (info.getCode() == 0) {

                        }
                    }
                } else if (result instanceof UserBean) {
                    handleUserInfo(result);

                }else if(result instanceof GetUserSetting){
                    handleUserSetting(result);
                }else if(result instanceof SelectDuration){
                    handleDuration(result);
                }else if (result instanceof RecordPage){
                    handleRecordPage(result);
                }else if(result instanceof NoDataBean){
                    // A successful NoDataBean with a message shows it as a toast and closes
                    // confirmDialog.
                    NoDataBean responseInfo = (NoDataBean) result;
                    if (responseInfo != null && responseInfo.getMsg() != null) {
                        if (responseInfo.getCode() == 0) {
                            DialogUtils.showShortToast(BusinessTravelRecordActivity.this,responseInfo.getMsg());
                            DialogUtils.dismissAlertDialog(confirmDialog);
                        }

                    }
                }else if(result instanceof GetByEnterpriseSetting){
                    GetByEnterpriseSetting responseInfo = (GetByEnterpriseSetting) result;

                }
                // LeaveByEnterprise is tested outside the else-if chain above, independently of
                // the other checks.
                if(result instanceof LeaveByEnterprise){
                    handleLeaveTypes(result);
                }
            }
        });
    }

    /**
     * Only code 0 stores the setting id, gives the setting to the adapter and then asks for
     * durations, so durations follow a successful setting response.
     */
    private void handleUserSetting(Object result) {
        GetUserSetting info = (GetUserSetting) result;
        if (info != null && info.getCode() != null) {
            if (info.getCode() == 0) {
                GetUserSetting.DataDTO data = info.getData();
                workOvertimeSettingId=data.getWorkOvertimeSettingId();
                recordAdapter.setUserSetting(data);
                requestSelectDuration();
            }
        }
    }

    /**
     * Rebuilds the grid list in place: a "全部" entry first, then the server's types, with the first
     * entry selected. For example 3 server types give 4 entries, index 0 selected.
     */
    private void handleLeaveTypes(Object result) {
        LeaveByEnterprise info = (LeaveByEnterprise) result;
        if (info != null && info.getCode() != null) {
            if (info.getCode() == 0) {
                if(leaveTypes==null) { leaveTypes = new ArrayList<>(); }
                leaveTypes.clear();
                LeaveByEnterprise.DataDTO all=new LeaveByEnterprise.DataDTO();
                all.setTypeName("全部");
                leaveTypes.add(all);
                leaveTypes.addAll(info.getData());
                if(leaveTypes.size()>0){
                    leaveTypes.get(0).setSelect(true);
                    // Only the name is reset here; selectedTypeId keeps its value.
                    selectedTypeName=leaveTypes.get(0).getTypeName();
                    // leaveTypeAdapter is created in initLeaveTypeView, which initData runs
                    // before it requests the types.
                    leaveTypeAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Hands the durations to the adapter without a refresh call; they show on the adapter's next
     * redraw.
     */
    private void handleDuration(Object result) {
        SelectDuration info = (SelectDuration) result;
        if (info != null && info.getCode() != null) {
            if (info.getCode() == 0) {
                SelectDuration.DataDTO data=info.getData();
                recordAdapter.setSelectDuration(data);
            }
        }
    }
    private void handleUserInfo(Object result) {
        UserBean info = (UserBean) result;
        if (info != null && info.getCode() != null) {
            if (info.getCode() == 0) {
                info.getData().getRecords();
            }
        }
    }
    /**
     * A response with a non-zero code changes nothing; code 0 replaces the rows with the page or,
     * if the page is empty, clears them and shows the empty view.
     */
    private void handleRecordPage(Object result) {
        RecordPage info = (RecordPage) result;
        if (info != null && info.getCode() != null) {
            if (info.getCode() == 0) {
                List<RecordPage.DataDTO.RecordsDTO> datas = info.getData().getRecords();
                if(datas.size()>0){
                    displayedRecords.clear();
                    displayedRecords.addAll(datas);
                    recordAdapter.notifyDataSetChanged();
                    findViewById(R.id.no_message_group).setVisibility(View.GONE);
                    //保存搜索原始数据
                    allRecords=new ArrayList<>();
                    allRecords.addAll(datas);
                }else{
                    displayedRecords.clear();
                    allRecords=null;
                    recordAdapter.notifyDataSetChanged();
                    findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * This listener callback and the two below do nothing here.
     */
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
