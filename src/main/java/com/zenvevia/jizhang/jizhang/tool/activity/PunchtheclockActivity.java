/*
 * Lets the user choose which of the enterprise's employees join an attendance group, and edit the
 * clock-in places assigned to employees. On start it fetches the enterprise's users, locks those
 * already grouped elsewhere, and pre-checks members of the group passed in the "data" extra. The
 * select-all box and the per-row check listener keep each row's flag, the counter text and the
 * bottom button in step. The bottom button returns the flagged rows to the caller as a SaveGroup.
 * Every network reply arrives through onResult2, which switches to the UI thread and dispatches on
 * the reply's class, so the class given with each request decides which handler runs.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockEnterpriseAttendanceUser;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.EmployeeListBean;
import com.zenvevia.jizhang.jizhang.tool.bean.EnterpriseAttendanceUser;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.model2.StaffInfo;
import app.attendance.ui.AttendancePersonnelAdapter;
import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.util.ApiEndpoints;
import app.util.AppFlags;
import app.util.DebouncedClickListener;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.util.UserPrefs;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤人员与打卡地址选择
 */
public class PunchtheclockActivity extends BaseActivity2 implements PaymentApi.ResultListener{
    /**
     * checkedCount is recomputed from the row flags rather than adjusted step by step.
     * selectableCount is the number of rows with pType 0 in the last user response, and the row
     * check listener compares checkedCount against it to decide the select-all state.
     */
    public int checkedCount = 0,selectableCount = 0;
    public TextView addressButton,totalPersonText,checkedCountText;
    public ListView listView;
    public CheckBox selectAllBox;
    public boolean allSelected,createMode;
    /**
     * Rows shown in listView. flag 1 marks a row as selected. pType 0 marks it selectable, and
     * pType 1 locks it because the user already belongs to another group.
     */
    public List<UserBean.DataDTO.RecordsDTO> userList;
    public NetPresenter requestHelper;
    public AttendancePersonnelAdapter userAdapter;
    /**
     * Employee records that handleEnterpriseUsers refills and the place chooser reads and edits.
     * Their placeIds lists are what submitEmployeeList and submitPlaceAssignments send.
     */
    public List<EnterpriseAttendanceUser.DataDTO.RecordsDTO> enterpriseUsers;
    public AttendanceManagementBean.DataBean.RecordsBean selectedRecord;
    public List<AttendancePlaceBean.DataDTO.RecordsDTO> placeList;
    /**
     * Place ids of the employee whose chooser is open. handlePlaceBean pre-checks the places whose
     * string id matches one of these.
     */
    public List<String> selectedPlaceIds;
    public AlertDialog pendingDialog,placeDialog;
    /**
     * Filled by submitPlaceAssignments only while it is still null, so later calls reuse the first
     * set of flagged employees.
     */
    public ArrayList<EnterpriseAttendanceUser.DataDTO.RecordsDTO> selectedUsers;
    public ItemAdapter placeAdapter;

    /**
     * Passed to ItemAdapter together with the place list.
     */
    public static final int PAGE_SIZE_LIMIT = 100;
    public InterceptTouchConstrainLayout interceptLayout;
    /**
     * JSON of an existing SaveGroup. When present, its members start checked and stay selectable
     * even though they already have a group.
     */
    public String dataExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchtheclock);

        // requestHelper must exist before initData runs, because initData sends the first request
        // at once.
        requestHelper = new NetPresenter(this);

        // initViews has to run first: initData attaches listeners to selectAllBox and userAdapter,
        // which are only assigned there.
        initViews();
        initData();
        applyAddressButtonLayout();
    }

    private void initViews() {
        interceptLayout = findViewById(R.id.punch_contain);
        interceptLayout.setActivity(this);
        checkedCountText = findViewById(R.id.pc_num);
        listView = findViewById(R.id.lvTest);
        findViewById(R.id.icon_back_to_bottom).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        totalPersonText = findViewById(R.id.tv_total_person);
        // The adapter keeps this list instance. Handlers refill it with clear and addAll and never
        // reassign it, so the rows the adapter shows stay the rows the code edits.
        userList = new ArrayList<>();
        userAdapter = new AttendancePersonnelAdapter(this, userList);
        listView.setAdapter(userAdapter);
        selectAllBox = findViewById(R.id.cbQuanxuan);
        addressButton = findViewById(R.id.btn_choose_Punch_address);
        // Tapping the address button turns the selection into the activity result. When
        // setAddressButtonEnabled(false) makes it unclickable, the tap is ignored.
        addressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
    }

    private void applyAddressButtonLayout() {
        // On screens that ScreenAspect does not report as tall, the button takes the dp_64 height
        // and the dp_0 bottom margin instead of the layout's values.
        if (!ScreenAspect.isTallScreen(this)) {
            TextView addressBtn = findViewById(R.id.btn_choose_Punch_address);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) addressBtn.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
            addressBtn.setLayoutParams(layoutParams);
        }
    }

    private void initData() {
        // createMode is read here, but only onResult2 checks it later, and both of its branches
        // finish the activity.
        createMode = getIntent().getBooleanExtra("create", false);
        dataExtra = getIntent().getStringExtra("data");
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all checks only rows with pType 0. For example, with five rows of which
                // two are locked, three rows get flag 1 and the counter reads 考勤3人.
                if (selectAllBox.isChecked()) {
                    allSelected = true;
                    checkedCount = 0; // 重置计数
                    for (int i = 0; i < userList.size(); i++) {
                        if (userList.get(i).getPType() == 0) {
                            userList.get(i).setFlag(1);
                            userList.get(i).setCheck(true);
                            checkedCount++; // 更新已选数量
                        }
                    }
                    userAdapter.notifyDataSetChanged(); // 刷新适配器
                    Log.d("frqSizeTure", "已选" + checkedCount + "人");
                    checkedCountText.setText("考勤" + checkedCount + "人"); // 更新显示

                    // If every row is locked, the count stays 0 and the button stays disabled even
                    // though the box is checked.
                    if (checkedCount > 0) {
                        setAddressButtonEnabled(true);
                    } else {
                        setAddressButtonEnabled(false);
                    }
                } else {
                    // Clearing select-all resets every row, locked ones included, so any flag 1
                    // left on a locked row is removed too.
                    for (int i = 0; i < userList.size(); i++) {
                        userList.get(i).setFlag(0);
                        userList.get(i).setCheck(false);
                    }
                    userAdapter.notifyDataSetChanged(); // 刷新适配器
                    checkedCount = 0;
                    Log.d("frqSize", "已选" + checkedCount + "人");
                    checkedCountText.setText("考勤" + checkedCount + "人"); // 更新显示
                    setAddressButtonEnabled(false);
                }
            }
        });

        userAdapter.setCheckListener(new AttendancePersonnelAdapter.CheckListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                userList.get(position).isCheck = isChecked;
                if (isChecked) {
                    userList.get(position).setCheck(true);
                    userList.get(position).setFlag(1);
                } else {
                    userList.get(position).setCheck(false);
                    userList.get(position).setFlag(0);
                }
                // The count is rebuilt from all rows after each toggle, so it can't drift from the
                // flags.
                checkedCount = 0; // 重置计数
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).getFlag() == 1 && userList.get(i).getPType() == 0) {
                        checkedCount++; // 更新已选数量
                        // The box is checked once the running count equals selectableCount. With
                        // three selectable rows, checking the third one makes the count 3 and
                        // ticks the box. Any row that is not a selected, selectable row unchecks
                        // it.
                        if (checkedCount == selectableCount) {
                            selectAllBox.setChecked(true);
                        }
                    } else {
                        selectAllBox.setChecked(false); // 未选中时取消全选
                    }
                }
                Log.d("frqSize=", "已选" + checkedCount + "人");
                checkedCountText.setText("考勤" + checkedCount + "人"); // 更新显示
                userAdapter.notifyDataSetChanged(); // 刷新适配器

                if (checkedCount == 0) {
                    setAddressButtonEnabled(false);
                } else {
                    setAddressButtonEnabled(true);
                }
            }
        });

        // A position tap, as distinct from a check toggle, opens the place chooser for that row
        // through onItemClick.
        userAdapter.setPositionListener(new AttendancePersonnelAdapter.PositionListener() {
            @Override
            public void onPositionSelected(int position) {
                Log.d("frqReff", "1");
                onItemClick(position);
            }
        });
        // Both modes load the same user list. The mode only matters when the activity finishes.
        if (createMode) {
            requestUserList();
        } else {
            requestUserList();
        }
    }

    /**
     * Handles an EnterpriseAttendanceUser reply. It refills enterpriseUsers and then sets the
     * select-all box and the counter from how many records have flag 1.
     */
    private void handleEnterpriseUsers(Object response) {
        EnterpriseAttendanceUser subResponse = (EnterpriseAttendanceUser) response;
        if (subResponse != null && subResponse.getCode() != null && subResponse.getCode() == 0) {
            List<EnterpriseAttendanceUser.DataDTO.RecordsDTO> records = subResponse.getData().getRecords();
            Log.d("frqRe", records.size() + "");
            if (enterpriseUsers != null) {
                enterpriseUsers.clear();
                enterpriseUsers.addAll(records);
                totalPersonText.setText("共" + enterpriseUsers.size() + "人");
                userAdapter.notifyDataSetChanged();
            }
            int checkedCount2 = 0;
            for (int i = 0; i < enterpriseUsers.size(); i++) {
                if (enterpriseUsers.get(i).getFlag() == 1) {
                    checkedCount2++;
                }
            }
            Log.d("frqListsize", checkedCount2 + "   " + enterpriseUsers.size());
            // The box is ticked only when every record is flagged. With 4 of 5 flagged it is
            // cleared, and the counter still reads 考勤4人.
            if (checkedCount2 == enterpriseUsers.size()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
            checkedCountText.setText("考勤" + checkedCount2 + "人"); // 更新显示
        }
    }

    /**
     * Handles a UserBean reply. It decides each record's checked state and selectability, recounts
     * selectableCount, refills userList and resets the box, the counter and, for an empty list,
     * the button.
     */
    private void handleUserBean(Object response) {
        UserBean subResponse = (UserBean) response;
        if (subResponse != null && subResponse.getCode() != null && subResponse.getCode() == 0) {
            List<UserBean.DataDTO.RecordsDTO> records = subResponse.getData().getRecords();
            // The count is rebuilt for each response, so a repeated load does not add onto the
            // previous total.
            selectableCount = 0; // 重置可选数量

            if (dataExtra != null) {
                SaveGroup detailedDate = new Gson().fromJson(dataExtra, SaveGroup.class);
                String memberIds = "";
                List<SaveGroup.UserListDTO> userListDTOList = detailedDate.getUserList();
                for (int i = 0; i < userListDTOList.size(); i++) {
                    // Ids are joined with trailing spaces, and the checks below pad with a leading
                    // space. With ids 12 and 7 the string becomes " 12 7 ", so a user with id 1
                    // does not match inside "12" while " 7 " does.
                    memberIds = memberIds + userListDTOList.get(i).getUserId() + " ";
                }
                for (int i = 0; i < records.size(); i++) {
                    Log.d("frqAA", memberIds + "   ---" + records.get(i).getUserId());
                    // memberIds holds the user ids from the "data" extra, each followed by a space. A
                    // record whose id is found in that string starts out checked with flag 1,
                    // which restores the group's saved selection.
                    if ((" " + memberIds).contains(" " + records.get(i).getUserId() + " ")) {
                        records.get(i).setCheck(true);
                        records.get(i).setFlag(1);
                    }
                    // A non-empty groupUserId means the user is already grouped. Such a user stays
                    // selectable only when the edited group itself contains them.
                    if (!records.get(i).getGroupUserId().isEmpty()) {
                        // 非空
                        if (!(" " + memberIds).contains(" " + records.get(i).getUserId() + " ")) {
                            Log.d("frqAA", "aa");
                            records.get(i).setPType(1); // 不可选
                        } else {
                            records.get(i).setPType(0); // 可选
                            Log.d("frqAA", "bb");
                            selectableCount++; // 增加可选数量
                        }
                    } else {
                        Log.d("frqAA", "cc");
                        records.get(i).setPType(0); // 可选
                        selectableCount++; // 增加可选数量
                    }
                }
            } else {
                // Without a "data" extra no group is being edited, so every user with a
                // groupUserId is locked.
                for (int i = 0; i < records.size(); i++) {
                    if (!records.get(i).getGroupUserId().isEmpty()) {
                        // 非空
                        records.get(i).setPType(1); // 不可选
                    } else {
                        records.get(i).setPType(0); // 可选
                        selectableCount++; // 增加可选数量
                    }
                }
            }

            Log.d("frqRe", records.size() + "");
            if (userList != null) {
                userList.clear();
                userList.addAll(records);
                totalPersonText.setText("共" + userList.size() + "人");
                userAdapter.notifyDataSetChanged();
            }
            // Only flagged rows that are also selectable count as checked, and this local count
            // feeds the counter text.
            int checkedCount2 = 0;
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getFlag() == 1) {
                    if (userList.get(i).getPType() == 0) {
                        checkedCount2++;
                    }
                }
            }
            Log.d("frqListsize", checkedCount2 + "   " + userList.size());
            // The total here includes locked rows. With 3 flagged selectable rows and 1 locked
            // row, 3 is not 4, so the box stays unchecked.
            if (checkedCount2 == userList.size()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
            checkedCountText.setText("考勤" + checkedCount2 + "人"); // 更新显示
            // An empty list would pass the check above as 0 equals 0 and tick the box. This branch
            // clears it again and disables the button.
            if (userList.size() == 0) {
                setAddressButtonEnabled(false);
                selectAllBox.setChecked(false);
            }
        }
    }

    /**
     * Refills the place list that the open chooser dialog shows and pre-checks the current
     * employee's places. A reply code other than 0 only shows the server message as a toast.
     */
    private void handlePlaceBean(AttendancePlaceBean subResponse) {
        if (subResponse.getCode().intValue() == 0) {
            AttendancePlaceBean.DataDTO data = subResponse.getData();
            // placeList is created by showPlaceChooser just before the request, so this refill
            // goes into the list that the chooser's adapter holds.
            if (placeList != null) {
                placeList.clear();
                placeList.addAll(data.getRecords());
                if (selectedPlaceIds != null && selectedPlaceIds.size() > 0) {
                    for (int i = 0; i < placeList.size(); i++) {
                        for (int j = 0; j < selectedPlaceIds.size(); j++) {
                            // Ids are compared as strings because placeIds holds strings. The
                            // inner loop stops at the first match, since one hit is enough to
                            // check a place.
                            if (String.valueOf(placeList.get(i).getId()).equals(selectedPlaceIds.get(j))) {
                                placeList.get(i).setCheck(true);
                                break;
                            }
                        }
                    }
                }
                placeAdapter.notifyDataSetChanged();
            }
        } else {
            PopWindowUtils.showShortToast(this, subResponse.getMsg() + "");
        }
        Log.d("frqPlace", new Gson().toJson(subResponse) + "");
    }

    /**
     * GET of the enterprise's users, using the enterprise id saved in UserPrefs. The UserBean
     * class routes the reply to handleUserBean.
     */
    private void requestUserList() {
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String urlParams = "?enterpriseId=" + enterpriseId ;
        requestHelper.startRequest(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.userPath + urlParams, UserBean.class, "GET");
    }

    /**
     * Requests the first page of up to 31 attendance users. The reply class sends it to
     * handleEnterpriseUsers.
     */
    private void requestEnterpriseUsers() {
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String urlParams = "?pageNo=1&pageSize=31&enterpriseId=" + enterpriseId;
        requestHelper.startRequest(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.clockUserPath + urlParams, EnterpriseAttendanceUser.class, "GET");
    }

    /**
     * Same paging as requestEnterpriseUsers but a different endpoint, and the reply goes to the
     * same handler. onResult2 calls this after a DeleteAttendancePlace reply with code 0, to
     * reload the employees.
     */
    private void loadEnterpriseUsers() {
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String urlParams = "?pageNo=1&pageSize=31&enterpriseId=" + enterpriseId;
        requestHelper.startRequest(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.attendanceUserPageByEnterprisePath + urlParams, EnterpriseAttendanceUser.class, "GET");
    }

    /**
     * Requests up to 10 places. The reply reaches handlePlaceBean through onResult2.
     */
    private void requestPlaceList() {
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String urlParams = "?enterpriseId=" + enterpriseId + "&pageNo=1&pageSize=10";
        Log.d("frqPlace", "https://api.ledger.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath + urlParams);
        requestHelper.startRequest(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath + urlParams, AttendancePlaceBean.class, "GET");
    }

    /**
     * selectedPlaceIds is captured before the chooser opens, so the place reply it triggers can
     * pre-check this employee's current places.
     */
    private void onItemClick(int position) {
        selectedPlaceIds = enterpriseUsers.get(position).getPlaceIds();
        String username = enterpriseUsers.get(position).getEmployeeName();
        showPlaceChooser(position);
    }

    /**
     * Collects rows with flag 1 into a SaveGroup. With none selected it only shows a toast and the
     * screen stays open.
     */
    private void submitSelection() {
        ArrayList<SaveGroup.UserListDTO> selectedUsers = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getFlag() == 1) {
                SaveGroup.UserListDTO user = new SaveGroup.UserListDTO();
                user.setUserId(userList.get(i).getUserId());
                user.setEmployeeNo(userList.get(i).getEmployeeNo());
                user.setEnterpriseId(userList.get(i).getEnterpriseId());
                selectedUsers.add(user);
            }
        }
        if (selectedUsers.size() == 0) {
            PopWindowUtils.showShortToast(this, "请选择员工");
        } else {
            SaveGroup saveGroup = new SaveGroup();
            saveGroup.setUserList(selectedUsers);
            // The launching intent is reused, so the caller gets back its own extras plus "str".
            // The caller must check for result code 1 to read it.
            Intent intent = getIntent();
            intent.putExtra("str", saveGroup);
            setResult(1, intent);
            finish();
        }
    }

    /**
     * Sends one entry for every enterprise employee, selected or not. Place ids are copied only
     * for flagged employees, and the NoDataBean reply class triggers the refresh-and-finish branch
     * of onResult2.
     */
    private void submitEmployeeList() {
        ArrayList<ClockEnterpriseAttendanceUser> employeeList = new ArrayList<>();
        for (int i = 0; i < enterpriseUsers.size(); i++) {
            ClockEnterpriseAttendanceUser user = new ClockEnterpriseAttendanceUser();
            user.setUserId(enterpriseUsers.get(i).getUserId());
            user.setEnterpriseId(UserPrefs.getEnterpriseId(this));
            user.setEmployeeNo(enterpriseUsers.get(i).getEmployeeNo());
            user.setEmployeeName(enterpriseUsers.get(i).getEmployeeName());
            List<String> placeIds = new ArrayList<>();
            user.setFlag(enterpriseUsers.get(i).getFlag());
            if (enterpriseUsers.get(i).getFlag() == 1) {
                user.setPlaceIds(enterpriseUsers.get(i).getPlaceIds());
            }
            employeeList.add(user);
        }
        postEmployeeList(employeeList);
    }

    /**
     * Gives each flagged employee the places currently checked in the chooser, then posts them.
     * The reply class routes the answer to the reload branch.
     */
    private void submitPlaceAssignments() {
        ArrayList<ClockEnterpriseAttendanceUser> employeeList = new ArrayList<>();
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
            for (int i = 0; i < enterpriseUsers.size(); i++) {
                if (enterpriseUsers.get(i).getFlag() == 1) {
                    selectedUsers.add(enterpriseUsers.get(i));
                }
            }
        }
        for (int i = 0; i < selectedUsers.size(); i++) {
            ClockEnterpriseAttendanceUser user = new ClockEnterpriseAttendanceUser();
            user.setUserId(selectedUsers.get(i).getUserId());
            user.setEnterpriseId(UserPrefs.getEnterpriseId(this));
            user.setEmployeeNo(selectedUsers.get(i).getEmployeeNo());
            user.setEmployeeName(selectedUsers.get(i).getEmployeeName());
            ArrayList<String> placeIds = new ArrayList<>();
            // The checked-place list is rebuilt for each employee, so every employee gets the same
            // set of ids in a new list.
            for (int j = 0; j < placeList.size(); j++) {
                if (placeList.get(j).isCheck()) {
                    placeIds.add("" + placeList.get(j).getId());
                }
            }
            // Flag 1 is set only when at least one place is checked. Otherwise the employee is
            // sent with an empty place list and the flag is not set here.
            if (placeIds.size() > 0) {
                user.setFlag(1);
                user.setPlaceIds(placeIds);
            } else {
                placeIds.clear();
                user.setPlaceIds(placeIds);
            }
            employeeList.add(user);
        }
        postPlaceAssignments(employeeList);
    }

    /**
     * Serialises the list into an EmployeeListBean and POSTs it as JSON. A NoDataBean reply with
     * code 0 broadcasts a refresh and closes the screen.
     */
    private void postEmployeeList(List<ClockEnterpriseAttendanceUser> employeeList) {
        EmployeeListBean employeeListBean = new EmployeeListBean();
        employeeListBean.setList(employeeList);
        String json = new Gson().toJson(employeeListBean);
        requestHelper.requestWithParams(this, json, "https://api.ledger.example/attendance" + ApiEndpoints.enterpriseAttendanceUserPath, NoDataBean.class, "POST");
    }

    /**
     * Same endpoint and body as postEmployeeList. Only the reply class differs, and that sends the
     * answer to the DeleteAttendancePlace branch, which reloads the employees.
     */
    private void postPlaceAssignments(List<ClockEnterpriseAttendanceUser> employeeList) {
        EmployeeListBean employeeListBean = new EmployeeListBean();
        employeeListBean.setList(employeeList);
        String json = new Gson().toJson(employeeListBean);
        requestHelper.requestWithParams(this, json, "https://api.ledger.example/attendance" + ApiEndpoints.enterpriseAttendanceUserPath, DeleteAttendancePlace.class, "POST");
    }

    /**
     * Confirms removing the last checked place. One listener only closes the dialog. The other
     * unchecks the place at position and refreshes the list before closing.
     */
    private void showRemovePlaceDialog(final int position) {
        placeDialog = PopWindowUtils.showSureDialogWithOptionalKnow(this, false, "取消该地址，该员工将从考勤表删除", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(placeDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeList.get(position).setCheck(false);
                placeAdapter.notifyDataSetChanged();
                PopWindowUtils.dismissAlertDialog(placeDialog);
            }
        });
    }

    /**
     * Opens a draggable dialog that lists the enterprise's places for one employee, or for all
     * flagged employees when position is 9999. Its confirm button writes the checked place ids
     * back into enterpriseUsers.
     */
    private void showPlaceChooser(final int position) {
        // A new list is built on every opening and filled later by handlePlaceBean, so checks from
        // an earlier dialog do not carry over.
        placeList = new ArrayList<>();
        requestPlaceList();
        final VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_choosepunch_address);
        final AlertDialog dialog = PopWindowUtils.showDraggableDialogCancelable(this, layout, true);
        layout.setDialog(dialog);
        RecyclerView recyclerView = layout.findViewById(R.id.pop_choose_ads_recycler);
        // 9999 表示为所有已选且未设地址的员工批量设置
        if (position != 9999) {
            TextView name = layout.findViewById(R.id.tv_title);
            name.setVisibility(View.VISIBLE);
            String empName = enterpriseUsers.get(position).getEmployeeName();
            name.setText(empName + "的打卡地址");
        }
        applyConfirmButtonLayout(layout);
        List<String> onSettings = new ArrayList<>();
        onSettings.add("1");
        onSettings.add("1");
        layout.setOnViewCloseListener(new VerticalScrollConstrainLayout.OnViewCloseListener() {
            @Override
            public void onClose(View view, int position) {
                Log.d("frqItem", "0");
            }
        });
        placeAdapter = new ItemAdapter(placeList, PAGE_SIZE_LIMIT);
        placeAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int poss) {
                // A view tag of "1" means the tap checks the place. Any other tag means it
                // unchecks one.
                if (((String) view.getTag()).equals("1")) {
                    placeList.get(poss).setCheck(true);
                } else {
                    int kk = 0;
                    for (int i = 0; i < placeList.size(); i++) {
                        if (placeList.get(i).isCheck()) {
                            kk++;
                        }
                    }
                    // When this is the only checked place, removal first needs confirmation. For
                    // example, with three checked places the tapped one is unchecked at once, but
                    // with one a dialog is shown.
                    if (kk == 1) {
                        showRemovePlaceDialog(poss);
                    } else {
                        placeList.get(poss).setCheck(false);
                    }
                }
                placeAdapter.notifyDataSetChanged();
            }
        });
        layout.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < placeList.size(); i++) {
                    if (placeList.get(i).isCheck()) {
                        ids.add(placeList.get(i).getId() + "");
                    }
                }
                // In batch mode, only flagged employees whose place list is empty receive the
                // chosen ids. Employees that already have places keep them, and the batched
                // employees all share this one ids list.
                if (position == 9999) {
                    for (int i = 0; i < enterpriseUsers.size(); i++) {
                        if (enterpriseUsers.get(i).getFlag() == 1) {
                            if (enterpriseUsers.get(i).getPlaceIds().size() == 0) {
                                enterpriseUsers.get(i).setPlaceIds(ids);
                            }
                        }
                    }
                } else {
                    enterpriseUsers.get(position).setPlaceIds(ids);
                }
                userAdapter.notifyDataSetChanged();
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        recyclerView.setAdapter(placeAdapter);
    }

    /**
     * Disabling keeps the button visible at 0.4 alpha but makes it ignore taps.
     */
    private void setAddressButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            addressButton.setClickable(true);
            addressButton.setAlpha(1.0f);
        } else {
            addressButton.setClickable(false);
            addressButton.setAlpha(0.4f);
        }
    }

    private void applyConfirmButtonLayout(View rootView) {
        // When AppFlags.enabled is set, the dialog's confirm button gets the same dp_64 height and
        // dp_0 bottom margin as the address button on shorter screens.
        if (AppFlags.enabled) {
            TextView confirmBtn = rootView.findViewById(R.id.tv_sure);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) confirmBtn.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
            confirmBtn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds six placeholder StaffInfo items with empty id, position and name. Odd indexes start
     * checked, so item 3 is checked and titled 我的内容3.
     */
    private List<StaffInfo> createDummyItems() {
        List<StaffInfo> dummyItems = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            String name = "";
            String position = "";
            String id = "";
            StaffInfo userBean = new StaffInfo(id, position, name);
            if (i % 2 == 0) {
                userBean.checked = false;
            } else {
                userBean.checked = true;
            }

            userBean.jobTitle = "我的内容" + i;
            dummyItems.add(userBean);
        }
        return dummyItems;
    }

    @Override
    public void onResult2(final Object response) {
        // Handlers touch views and adapters, so the reply is handled on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Object result = response;
                // The reply's runtime class selects the handler. A UserBean goes to
                // handleUserBean, and a NoDataBean or DeleteAttendancePlace comes from one of the
                // two POST paths.
                if (result instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace place = (DeleteAttendancePlace) result;
                    if (place != null && place.getCode().intValue() == 0) {
                        loadEnterpriseUsers();
                    }
                } else if (result instanceof EnterpriseAttendanceUser) {
                    handleEnterpriseUsers(result);
                } else if (result instanceof UserBean) {
                    handleUserBean(result);
                } else if (result instanceof AttendancePlaceBean) {
                    AttendancePlaceBean placeBean = (AttendancePlaceBean) result;
                    handlePlaceBean(placeBean);
                } else if (result instanceof NoDataBean) {
                    NoDataBean bean = (NoDataBean) result;
                    // After a successful save, other screens listening on EventBus get the
                    // "refreshDetailedAdmin" key, and this screen closes in either mode.
                    if (bean != null && bean.getCode().intValue() == 0) {
                        EventBusRefreshBean refreshBean = new EventBusRefreshBean();
                        refreshBean.setKey("refreshDetailedAdmin");
                        EventBus.getDefault().post(refreshBean);
                        if (createMode) {
                            finish();
                        } else {
                            finish();
                        }
                    } else if (bean != null && bean.getCode() != null) {
                        PopWindowUtils.showShortToast(PunchtheclockActivity.this, "" + bean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * These ResultListener callbacks are left empty, so this activity reacts to requests only
     * through onResult2.
     */
    @Override
    public void showMessage(String message) {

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
