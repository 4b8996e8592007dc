/*
 * Builds a new attendance group or edits an existing one, collecting its name, deductions,
 * clock-in places, weekly time rules and members into one shared SaveGroup, groupData, posted as
 * JSON. onCreate reads the "create" extra. bindViews then wires the controls, fills groupData from
 * the "data" extra when editing, and sets up the place and time lists before the member list is
 * loaded. Presenter results come back through onResult2, which switches to the UI thread and
 * dispatches on the result's type. The sure button validates each section and opens
 * showDayPickerDialog, which calls submitAttendanceGroup. The shift dialogs let a time rule pick,
 * add or change a shift through saveShift.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.tool.bean.AddAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.AddressBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ClockInPeriodBean;
import com.zenvevia.jizhang.jizhang.tool.bean.CodeBean;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusScrollBean;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.QueryShiftBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveShiftBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.tool.utils.ListViewForScrollView;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.AppFlags;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import app.util.PopWindowUtils;
import app.util.WheelDialogUtils;

import app.net.PaymentApi;

import app.ui.adapter3.AttendanceManagementAdapter;
import app.ui.adapter3.ClockInPeriodAdapter;
import app.ui.adapter3.PlaceAdapter;
import app.ui.adapter3.SelectDataAdapter;
import app.ui.adapter3.ShiftListAdapter;
import app.ui.adapter3.TimeRuleAdapter;

import app.attendance.ui.AttendancePersonnelAdapter;

import presenter.bridge.NetPresenter;

import app.pdf.BaseActivity2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AttendanceManagementActivity extends BaseActivity2 implements View.OnClickListener, PaymentApi.ResultListener {
    public TextView addAddressView;
    public ConstraintLayout lateDeductionLayout;
    public RecyclerView timeRecycler;
    public TextView sureView;
    public TextView addTimeView;
    public RecyclerView addressRecycler;
    public TextView timeContentView;
    public ConstraintLayout punchLocationLayout;
    public ImageView timeArrowView;
    public TextView lackTimesView;
    public TextView earlyLeaveTimesView;
    public TextView absenteeismTimesView;
    public TextView deductionContentView;
    public ImageView deductionArrowView;
    public EditText groupNameEdit;
    public TextView lateTimesView;
    public ConstraintLayout timeLayout;
    public Switch locationSwitch;
    public ListViewForScrollView personListView;
    public RecyclerView actionRecycler;
    public TextView personContentView;
    public Switch lateDeductionSwitch;
    public InterceptTouchConstrainLayout rootLayout;
    public TextView addressContentView;
    public ImageView nameEditIcon;
    public Switch personSwitch;
    public Switch timeSwitch;
    public TextView totalPersonView;
    public CheckBox selectAllBox;
    public TextView checkedCountView;
    public ConstraintLayout personLayout;
    public EditText lateMoneyEdit;
    public EditText earlyLeaveMoneyEdit;
    public EditText lackMoneyEdit;
    public EditText absenteeismMoneyEdit;
    /**
     * Only whether this is null is ever read. After a shift is saved, a null value reloads through
     * loadShiftForTimeRule. The shift list dialog's add and edit actions set it to a new list, so
     * after that the reload goes through fetchShiftList.
     */
    public ArrayList<AddAttendancePlace.TimesDTO> timesList;

    /**
     * Created in onCreate, then detached and set to null in onDestroy. Requests sent through it
     * return in onResult2.
     */
    public NetPresenter requestHelper;
    /**
     * Checked in handleShiftQueryResult so that a new shift query result refills a dialog that is
     * already open instead of stacking a second one.
     */
    public AlertDialog shiftListDialog;
    /**
     * Backing list of shiftListAdapter. showShiftListDialog replaces it with a new list each time
     * it opens, and handleShiftQueryResult refills it in place.
     */
    public List<QueryShiftBean.DataDTO.RecordsDTO> shiftRecords;
    public AlertDialog shiftEditDialog;
    public TimeRuleAdapter timeRuleAdapter;
    /**
     * JSON of the shift chosen for editing, or null when a new shift is being added. saveShift
     * reads this field, not its own argument, to decide whether to send the shift id and the
     * period ids.
     */
    public String editShiftJson;
    /**
     * The raw "data" extra and the record parsed from it. Both are set only in edit mode, and only
     * the parsed record is read afterwards.
     */
    public String groupJson;
    public AttendanceManagementBean.DataBean.RecordsBean editingGroup;
    /**
     * Taken from the "create" extra with a default of false, so an intent without that extra opens
     * the screen in edit mode.
     */
    public boolean isCreateMode;
    public AttendancePersonnelAdapter personAdapter;
    /**
     * List behind placeAdapter. After onAddressSelected it is also the object held by groupData as
     * its place list.
     */
    public ArrayList<SaveGroup.PlaceListDTO> placeData;
    /**
     * List behind timeRuleAdapter. Its elements are the same TimeListDTO objects that groupData
     * holds, so edits to a rule reach the submitted data.
     */
    public ArrayList<SaveGroup.TimeListDTO> timeData;
    public ShiftListAdapter shiftListAdapter;
    /**
     * Id of the shift currently set on the rule being edited. handleShiftQueryResult uses it to
     * pre-tick that shift in the list.
     */
    public String selectedShiftId = "";
    /**
     * Index into timeData of the rule whose shift is being chosen. loadShiftForTimeRule and the
     * shift list dialog write into that rule.
     */
    public int selectedTimeIndex;
    public TextView shiftNameView;
    /**
     * Rows of the shift edit dialog. The last element is never saved or checked, because the
     * overlap loop and saveShift both stop at size - 1. After a successful save, that last element
     * is removed.
     */
    public ArrayList<ClockInPeriodBean> periodData;
    /**
     * Periods deleted in the edit dialog that already had a shift id. saveShift sends them as
     * deleteShiftTimeList.
     */
    public ArrayList<ClockInPeriodBean> deletedPeriods;
    /**
     * Every section handler writes into this object. Its deduction is set in bindViews for both
     * modes, before any picker or watcher can call getDeduction() on it.
     */
    public SaveGroup groupData;/*提交的总的对象*/
    /**
     * Shift parsed from the JSON passed to showShiftEditDialog. saveShift reads its shiftId when
     * editing.
     */
    public QueryShiftBean.DataDTO.RecordsDTO editingShift;
    public AlertDialog confirmDialog;
    public String sampleGroupJson = "{\n" +
            "  \"groupName\" : \"考勤组一d\",\n" +
            "  \"timeList\" : [\n" +
            "    {\n" +
            "      \"clockWeek\" : \"1,2,3,4,5\",\n" +
            "      \"shiftId\" : \"857b954aadd1d200626825caa21d675e\",\n" +
            "        \"enterpriseId\" : \"200000000000000001\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"placeList\" : [\n" +
            "    {\n" +
            "      \"range\" : 350,\n" +
            "      \"longitude\" : \"116.000000\",\n" +
            "      \"placeName\" : \"示例区示例街道示例大厦\",\n" +
            "      \"dimension\" : \"39.000000\",\n" +
            "      \"placeDescribe\" : \"示例市示例区示例街道示例大厦\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"deduction\" : {\n" +
            "    \"lackPenaltyTimes\" : \"0\",\n" +
            "    \"enable\" : 2,\n" +
            "    \"earlyLeaveMoney\" : \"\",\n" +
            "    \"latePenaltyTimes\" : \"0\",\n" +
            "    \"latePenaltyMoney\" : \"\",\n" +
            "    \"earlyLeavePenaltyTimes\" : \"0\",\n" +
            "    \"lackPenaltyType\" : \"0\"\n" +
            "  },\n" +
            "  \"enterpriseId\" : \"200000000000000001\",\n" +
            "  \"userList\" : [\n" +
            "    {\n" +
            "      \"positionName\" : \"测试工程师\",\n" +
            "      \"employeeName\" : \"王小明\",\n" +
            "      \"flag\" : 1,\n" +
            "      \"departmentId\" : \"239233\",\n" +
            "      \"userId\" : \"100000000000000001\",\n" +
            "      \"groupUserId\" : \"\",\n" +
            "      \"jobTime\" : \"2021-08-03 00:00:00\",\n" +
            "      \"canSelect\" : true,\n" +
            "      \"employeeNo\" : \"300000000000000001\",\n" +
            "      \"updateTime\" : \"2022-05-06 17:56:45\",\n" +
            "\n" +
            "      \"departmentName\" : \"技术研发部\",\n" +
            "      \"enterpriseId\" : \"200000000000000001\",\n" +
            "      \"userHead\" : \"\",\n" +
            "      \"createTime\" : \"2022-05-06 17:56:45\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";
    /**
     * Shared with personAdapter. Flag 1 marks a selected person, and PType 0 marks a person
     * counted as pending and eligible for select-all.
     */
    public List<UserBean.DataDTO.RecordsDTO> personList;
    /**
     * Recomputed on every user result. It is compared with the running checked count in the
     * item-check listener.
     */
    public int pendingPersonCount = 0;/*待考的选中的人数*/
    /**
     * Assigned after the dialog's listeners are created. They read the field only when clicked, by
     * which time it is set.
     */
    public AlertDialog dayPickerDialog;
    public AlertDialog messageDialog;
    /**
     * Shared by the deduction picker and the week picker. Each picker replaces both the list and
     * the adapter when it opens.
     */
    public SelectDataAdapter selectDataAdapter;
    public List<SelectDataBean> selectDataList;
    /**
     * Reassigned by every dialog that opens, so it always points at the most recently opened
     * dialog's list.
     */
    public RecyclerView dialogRecycler;

    /**
     * Each sub-screen returns a SaveGroup under "str". The request code picks which part of
     * groupData it replaces, and the matching summary row and arrow icon are updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen closed without a result delivers null data. Leaving early keeps groupData
        // unchanged.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                //考勤人员
                SaveGroup personResult = (SaveGroup) data.getSerializableExtra("str");
                Log.d("frqSTr", "" + personResult.getUserList().size());
                // Code 1 comes from PunchtheclockActivity, started by action 1 in
                // setupAddressList. The returned user list replaces the group's members, and the
                // row shows their count, for example "3人".
                groupData.setUserList(personResult.getUserList());
                personContentView.setHint("");
                personContentView.setText(groupData.getUserList().size() + "人");
                personArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));
                break;
            case 2:

                //dizhi
                SaveGroup placeResult = (SaveGroup) data.getSerializableExtra("str");
                Log.d("frqSTr1", "" + placeResult.getPlaceList().size());
                groupData.setPlaceList(placeResult.getPlaceList());
                String placeNames = "";

                // Place names are joined with "、" and no leading separator, so [A, B, C] becomes
                // "A、B、C".
                for (int i = 0; i < groupData.getPlaceList().size(); i++) {
                    if (i == 0) {
                        placeNames = placeNames + groupData.getPlaceList().get(i).getPlaceName();
                    } else {
                        placeNames = placeNames + "、" + groupData.getPlaceList().get(i).getPlaceName();
                    }

                }
                addressContentView.setText(placeNames + "");
                addressArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));

                break;
            case 3:
                //kaoqinqingkuang
                SaveGroup timeResult = (SaveGroup) data.getSerializableExtra("str");

                String timeText = data.getStringExtra("string");
                if (timeText != null) {
                    timeContentView.setText(timeText + "");
                }

                Log.d("frqSTr3", timeResult.getTimeList().size() + "");

                groupData.setTimeList(timeResult.getTimeList());
                List<SaveGroup.TimeListDTO> timeList = groupData.getTimeList();
                String timeRule = "";
                ArrayList<String> numbers = new ArrayList<>();
                // The summary rebuilt from the returned rules replaces whatever the "string" extra
                // set a few lines above.
                timeRule = buildTimeSummary(groupData.getTimeList());
                timeContentView.setText(timeRule + "");
                timeArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));
                break;
            case 4:
                // Code 4 returns a whole deduction object. The inline switch, money fields and
                // count labels are refilled from it, so the sure button later reads the same
                // values.
                SaveGroup deductionResult = (SaveGroup) data.getSerializableExtra("str");
                Log.d("frqSTr4", deductionResult.getDeduction().getLatePenaltyMoney() + "");
                groupData.setDeduction(deductionResult.getDeduction());
                // The form below shows, and sends, the deduction set there.
                lateDeductionSwitch.setChecked("1".equals(deductionResult.getDeduction().getEnable()));
                lateMoneyEdit.setText(deductionResult.getDeduction().getLatePenaltyMoney());
                earlyLeaveMoneyEdit.setText(deductionResult.getDeduction().getEarlyLeaveMoney());
                lackMoneyEdit.setText(deductionResult.getDeduction().getLackPenaltyMoney());
                absenteeismMoneyEdit.setText(deductionResult.getDeduction().getMinerPenaltyMoney());
                // Each stored count is shown through DateUtils.getExemptionLabel. The deduction
                // picker pre-ticks an option only when its title equals the label text shown here.
                lateTimesView.setText(DateUtils.getExemptionLabel(deductionResult.getDeduction().getLatePenaltyTimes()));
                earlyLeaveTimesView.setText(DateUtils.getExemptionLabel(deductionResult.getDeduction().getEarlyLeavePenaltyTimes()));
                lackTimesView.setText(DateUtils.getExemptionLabel(deductionResult.getDeduction().getLackPenaltyTimes()));
                deductionContentView.setText("已设置");
                deductionArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));


                break;
        }
        refreshFormState();
    }

    /**
     * The call order matters. groupData must exist before bindViews writes into it, and
     * setupPersonList must create personList and its adapter before fetchUserList's result
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_management_update);
        EventBus.getDefault().register(this);
        /*区分页面*/
        isCreateMode = getIntent().getBooleanExtra("create", false);
        // Results of this presenter are delivered to onResult2, which this activity implements as
        // a PaymentApi.ResultListener.
        requestHelper = new NetPresenter(this);
        groupData = new SaveGroup();
        bindViews();
        setupPersonList();
        fetchUserList();
        adjustSureButtonLayout();
    }

    @Override
    public void onDestroy() {
        /*销毁数据，避免内存泄漏*/
        EventBus.getDefault().unregister(this);
        // Unregistering here pairs with the registration in onCreate. It stops onAddressSelected
        // and onRefreshEvent from reaching a finished activity.
        requestHelper.detach();
        requestHelper = null;
        super.onDestroy();

    }


    /**
     * Shows a single-button notice. The dialog is stored in messageDialog so that its own button
     * listener can dismiss it.
     */
    private void showAcknowledgeDialog(String message) {
        messageDialog = PopWindowUtils.showInfoDialogWithButton(this, message, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(messageDialog);
            }
        });
    }

    /*选中所有的对象，用来提交*/
    private void buildSelectedUsers() {
        // Rebuilds groupData's user list from scratch, using every person with flag 1 and copying
        // only userId, employeeNo and enterpriseId. Fields such as attendanceGroupId, set while
        // loading an edit, are not carried into the new entries.
        ArrayList<SaveGroup.UserListDTO> selectUserList = new ArrayList<>();

        for (int i = 0; i < personList.size(); i++) {
            if (personList.get(i).getFlag() == 1) {
                SaveGroup.UserListDTO userListDTO = new SaveGroup.UserListDTO();
                userListDTO.setUserId(personList.get(i).getUserId());
                userListDTO.setEmployeeNo(personList.get(i).getEmployeeNo());
                userListDTO.setEnterpriseId(personList.get(i).getEnterpriseId());
                selectUserList.add(userListDTO);
            }
        }

        // Either branch sets a non-null list. An empty one is caught later by the sure button's
        // "请设置考勤人员" check.
        if (selectUserList.size() == 0) {
            ArrayList<SaveGroup.UserListDTO> emptyUserList = new ArrayList<>();
            groupData.setUserList(emptyUserList);
        } else {
            groupData.setUserList(selectUserList);
        }
    }

    /*对于地址区域的设置*/
    private void setupPlaceList() {
        // In edit mode the list starts as a copy of groupData's places, which bindViews marked as
        // checked. In create mode it starts empty.
        placeData = new ArrayList<>();
        if (!isCreateMode) {
            placeData.addAll(groupData.getPlaceList());
        }

        placeAdapter = new PlaceAdapter(this, placeData);
        placeAdapter.setType(2);
        placeAdapter.setEditable(false);

        placeAdapter.setListener(new PlaceAdapter.PlaceClickListener() {
            @Override
            public void onPlaceClick(View view, int position) {
                // A view tag of "9" deletes the row. Any other tag sets the check state: "0"
                // unticks the row, and anything else ticks it.
                String tag = String.valueOf(view.getTag());
                if (tag.equals("9")) {
                    SaveGroup.PlaceListDTO removed = placeData.remove(position);
                    // Once onAddressSelected has made groupData share placeData, the remove above
                    // has already changed groupData's list. Removing again would drop a second,
                    // equal place.
                    if (groupData.getPlaceList() != placeData) {
                        groupData.getPlaceList().remove(removed);
                    }
                    placeAdapter.notifyDataSetChanged();
                } else {
                    /*记录选中的数据*/
                    boolean isUncheck = tag.equals("0");
                    if (isUncheck) {
                        placeData.get(position).setCheck(false);
                    } else {
                        placeData.get(position).setCheck(true);
                    }
                    placeAdapter.notifyDataSetChanged();
                    // groupData's places are rebuilt from the ticked rows only. Unticked places
                    // stay visible but are not submitted.
                    ArrayList<SaveGroup.PlaceListDTO> selectList = new ArrayList<>();
                    for (int i = 0; i < placeData.size(); i++) {
                        if (placeData.get(i).isCheck()) {
                            selectList.add(placeData.get(i));
                        }
                    }
                    groupData.setPlaceList(selectList);
                }

            }
        });

        addressRecycler.setAdapter(placeAdapter);
    }

    /*对于打卡地址的设置*/
    private void setupAddressList() {
        // A single blank record gives the adapter one row to draw the section actions on. Actions
        // 1 to 4 start sub-screens with request codes that match the cases in onActivityResult.
        List<AttendanceManagementBean.DataBean.RecordsBean> records = new ArrayList<>();
        AttendanceManagementBean.DataBean.RecordsBean recordsBean = new AttendanceManagementBean.DataBean.RecordsBean();
        records.add(recordsBean);

        AttendanceManagementAdapter adapter = new AttendanceManagementAdapter(this, records, 0);

        adapter.setOnActionListener(new AttendanceManagementAdapter.OnActionClickListener() {
            @Override
            public void onAction(int actionCode, int position) {
                // Action 0 reads the enterprise id from the blank record created above and passes
                // it to fetchCode.
                if (actionCode == 0) {
                    String enterpriseId = records.get(position).getEnterpriseId();
                    fetchCode(enterpriseId);
                } else if (actionCode == 1) {
                    Intent intent = new Intent(AttendanceManagementActivity.this, PunchtheclockActivity.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else if (actionCode == 2) {
                    Intent intent = new Intent(AttendanceManagementActivity.this, ClockInAddressActivity.class);
                    // Actions 2 to 4 hand the current groupData to the sub-screen as JSON under
                    // "data". The sub-screen sends back its edited part under "str".
                    startActivityForResult(intent.putExtra("data", new Gson().toJson(groupData)), 2);
                } else if (actionCode == 3) {
                    startActivityForResult(new Intent(AttendanceManagementActivity.this, AttendanceTimeActivity.class).putExtra("data", new Gson().toJson(groupData)), 3);
                } else if (actionCode == 4) {
                    startActivityForResult(new Intent(AttendanceManagementActivity.this, AttendanceSettingsActivity.class).putExtra("data", new Gson().toJson(groupData)), 4);
                }
            }
        });
        actionRecycler.setAdapter(adapter);
    }

    /*相关的监听*/
    private void bindListeners() {
        // Each section switch only shows or hides its section. Whether a section is required is
        // decided when the sure button is pressed.
        lateDeductionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lateDeductionLayout.setVisibility(View.VISIBLE);
                } else {
                    lateDeductionLayout.setVisibility(View.GONE);
                }
            }
        });


        locationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    punchLocationLayout.setVisibility(View.VISIBLE);
                } else {
                    punchLocationLayout.setVisibility(View.GONE);
                }
            }
        });

        timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    timeLayout.setVisibility(View.VISIBLE);
                } else {
                    timeLayout.setVisibility(View.GONE);
                }
            }
        });
        personSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    personLayout.setVisibility(View.VISIBLE);
                } else {
                    personLayout.setVisibility(View.GONE);
                }

            }
        });

        // The type number picks the option set and the deduction field written by
        // showDeductionPicker: 0 late, 1 early leave, 2 missed punch, 3 absenteeism.
        lateTimesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeductionPicker(0, lateTimesView);
            }
        });
        earlyLeaveTimesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeductionPicker(1, earlyLeaveTimesView);
            }
        });
        lackTimesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeductionPicker(2, lackTimesView);
            }
        });
        absenteeismTimesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeductionPicker(3, absenteeismTimesView);
            }
        });
        // The name field starts disabled. The pencil icon enables it, moves the caret to the end,
        // opens the keyboard and hides itself until editing ends.
        nameEditIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupNameEdit.setEnabled(true);
                groupNameEdit.requestFocus();
                groupNameEdit.setSelection(groupNameEdit.getText().toString().length());
                showSoftKeyboard();
                nameEditIcon.setVisibility(View.INVISIBLE);


            }
        });
        // Returning false lets the keyboard's default action run as well, after the field is
        // locked again and the pencil is shown.
        groupNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                Log.d("frqEEE", "1");
                groupNameEdit.clearFocus();
                groupNameEdit.setEnabled(false);

                nameEditIcon.setVisibility(View.VISIBLE);

                return false;
            }
        });


        // This screen is not started for a result. A place chosen there reaches this activity only
        // through the AddressBean event handled in onAddressSelected.
        addAddressView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent intent = new Intent(AttendanceManagementActivity.this, LocationAddressActivity.class);
                intent.putExtra("query", true);
                ActivityNavigator.startIntentSlideIn(intent, AttendanceManagementActivity.this);
            }
        });

        // The new rule has an empty week, which the sure button rejects until days are picked.
        // groupData's time list is pointed at timeData so both hold the same list.
        addTimeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                SaveGroup.TimeListDTO timeListDTO = new SaveGroup.TimeListDTO();
                timeListDTO.setClockWeek("");
                timeData.add(timeListDTO);
                groupData.setTimeList(timeData);
                timeRuleAdapter.notifyDataSetChanged();
            }
        });
        // setChecked(false) on a switch that is already off does not fire its listener, so create
        // mode hides the four sections directly. In edit mode the deduction switch is left alone
        // and set later in bindViews from the loaded enable value.
        if (isCreateMode) {
            lateDeductionSwitch.setChecked(false);
            locationSwitch.setChecked(false);
            timeSwitch.setChecked(false);
            personSwitch.setChecked(false);
            lateDeductionLayout.setVisibility(View.GONE);
            punchLocationLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            personLayout.setVisibility(View.GONE);
        } else {
            locationSwitch.setChecked(true);
            timeSwitch.setChecked(true);
            personSwitch.setChecked(true);
        }
    }

    /*考勤组查询*/
    private void fetchAttendanceGroup() {
        // Queries the enterprise's attendance groups. The AttendanceManagementBean result arrives
        // through onResult2 and is handled by handleAttendanceResult.
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String query = "?enterpriseId=" + enterpriseId;
        WeakReference<Activity> ref = new WeakReference<>(this);
        requestHelper.requestFromActivity(ref, null, "https://api.service.example/attendance" + ApiEndpoints.groupPath + query, AttendanceManagementBean.class, "GET");
    }

    @Override
    public void onClick(View v) {

    }


    /*考勤人员的设置*/
    private void setupPersonList() {
        // The adapter is given the same personList object that handleUserResult later clears and
        // refills, so a data-set notification is enough to redraw the list.
        personList = new ArrayList<>();
        personAdapter = new AttendancePersonnelAdapter(this, personList);
        /*设置样式*/
        personAdapter.setMode(2);
        personListView.setAdapter(personAdapter);
        // Ticking select-all marks only people with PType 0 whose oinwage is "1", and counts them.
        // Unticking clears everyone, whatever their PType.
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAllBox.isChecked()) {
                    checkedPersonCount = 0;
                    for (int i = 0; i < personList.size(); i++) {
                        String oinwage = personList.get(i).getOinwage();
                        // A PType 0 person whose oinwage is null is skipped by select-all here.
                        // The same person can still be ticked one by one, because the item
                        // listener below lets null through.
                        if (personList.get(i).getPType() == 0) {
                            /*找到已经加入工资支付的*/
                            if (oinwage != null && oinwage.equals("1")) {
                                personList.get(i).setFlag(1);
                                personList.get(i).setCheck(true);
                                /*累计选中的数量*/
                                checkedPersonCount = checkedPersonCount + 1;
                            }
                        }
                    }
                    personAdapter.notifyDataSetChanged();
                    Log.d("frqSizeTure", "已选" + checkedPersonCount + "人");
                    checkedCountView.setText("考勤" + checkedPersonCount + "人");
                } else {
                    // groupData's user list is rebuilt after either branch by the
                    // buildSelectedUsers call at the end.
                    for (int i = 0; i < personList.size(); i++) {
                        personList.get(i).setFlag(0);
                        personList.get(i).setCheck(false);
                    }
                    personAdapter.notifyDataSetChanged();
                    checkedPersonCount = 0;
                    Log.d("frqSize", "已选" + checkedPersonCount + "人");
                    checkedCountView.setText("考勤" + checkedPersonCount + "人");
                }
                buildSelectedUsers();
            }
        });

        // Called by the adapter when a row's box changes. It updates that person's flag, recounts,
        // and rebuilds groupData's users.
        personAdapter.setCheckListener(new AttendancePersonnelAdapter.CheckListener() {
            @Override
            public void onItemChecked(int position, boolean isCheck) {
                /*加入工资统计的人员才能被选*/
                String oinwage = personList.get(position).getOinwage();
                // A non-null oinwage other than "1" blocks the change and shows a notice. The
                // row's stored flag is left as it was.
                if (oinwage != null && !oinwage.equals("1")) {

                    String message = "员工 " + personList.get(position).getEmployeeName() + " 尚未加入工资，无需打卡";
                    showAcknowledgeDialog(message);
                    return;
                }

                personList.get(position).isCheck = isCheck;
                if (isCheck) {
                    personList.get(position).setCheck(true);
                    personList.get(position).setFlag(1);
                } else {
                    personList.get(position).setCheck(false);
                    personList.get(position).setFlag(0);

                }
                // Only selected rows with PType 0 are counted. The select-all box is set as the
                // loop runs: ticked when the count reaches pendingPersonCount, and cleared by any
                // other row.
                checkedPersonCount = 0;
                for (int i = 0; i < personList.size(); i++) {
                    if (personList.get(i).getFlag() == 1 && personList.get(i).getPType() == 0) {
                        checkedPersonCount = checkedPersonCount + 1;
                        if (checkedPersonCount == pendingPersonCount) {
                            selectAllBox.setChecked(true);
                        }
                    } else {
                        selectAllBox.setChecked(false);
                    }
                }
                Log.d("frqSize=", "已选" + checkedPersonCount + "人");
                checkedCountView.setText("考勤" + checkedPersonCount + "人");
                personAdapter.notifyDataSetChanged();
                buildSelectedUsers();
            }
        });
    }

    /*考勤时间的设置*/
    private void setupTimeList() {
        // In edit mode addAll copies element references, so rule objects changed through timeData
        // are the same ones held in groupData's list.
        timeData = new ArrayList<>();
        /*如果是新增的情况默认新增一条*/
        if (!isCreateMode) {
            List<SaveGroup.TimeListDTO> timeList = groupData.getTimeList();
            timeData.addAll(timeList);
        } else {
            // A new group starts with one rule covering days "1,2,3,4,5" and no shift. groupData
            // is pointed at timeData itself.
            SaveGroup.TimeListDTO rule = new SaveGroup.TimeListDTO();
            rule.setClockWeek("1,2,3,4,5");
            timeData.add(rule);
            groupData.setTimeList(timeData);
        }
        timeRuleAdapter = new TimeRuleAdapter(this, timeData);
        timeRuleAdapter.setEditable(false);
        timeRuleAdapter.setListener(new TimeRuleAdapter.TimeRuleActionListener() {
            @Override
            public void onTimeAction(int actionCode, int position) {
                // Action 0 deletes a rule but always keeps at least one. With a single rule it
                // shows a toast and changes nothing.
                if (actionCode == 0) {
                    if (timeData.size() == 1) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "必须保留一个考勤规则");
                    } else {
                        timeData.remove(position);
                        groupData.setTimeList(timeData);
                        timeRuleAdapter.notifyDataSetChanged();
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "删除成功");
                    }
                } else if (actionCode == 98) {
                    // Action 98 edits the rule's weekdays. Action 99 stores the rule's current
                    // shift and index, then requests the shift list. handleShiftQueryResult then
                    // opens either the list dialog or, when no shifts exist, the edit dialog.
                    showWeekPicker(position);
                } else if (actionCode == 99) {

                    /*班次选择*/
                    SaveGroup.TimeListDTO timeListDTO = timeData.get(position);
                    selectedShiftId = timeListDTO.getShiftId();
                    selectedTimeIndex = position;
                    fetchShiftList();
                }
                timeRuleAdapter.notifyDataSetChanged();
            }
        });
        timeRecycler.setAdapter(timeRuleAdapter);
    }

    /*初始化的控件*/
    private void bindViews() {
        // Views are found first, then bindListeners runs, which needs them. groupData is filled
        // for the chosen mode before setupPlaceList and setupTimeList copy from it.
        rootLayout = findViewById(R.id.cl_group);
        rootLayout.setActivity(this);
        actionRecycler = findViewById(R.id.rv_list);
        sureView = findViewById(R.id.tv_sure);
        groupNameEdit = findViewById(R.id.edit_holiday_name);
        personContentView = findViewById(R.id.tv_person_content);
        addressContentView = findViewById(R.id.tv_address_content);
        timeContentView = findViewById(R.id.tv_time_content);
        deductionContentView = findViewById(R.id.tv_deduction_content);
        /*三角图标*/
        personArrowView = findViewById(R.id.iv_person);
        addressArrowView = findViewById(R.id.iv_address);
        timeArrowView = findViewById(R.id.iv_time);
        deductionArrowView = findViewById(R.id.iv_deduction);
        nameEditIcon = findViewById(R.id.iv_update_name);
        /*扣款设置*/
        lateDeductionLayout = findViewById(R.id.cl_kqkk);
        lateDeductionSwitch = findViewById(R.id.s_kqkk);
        lateMoneyEdit = findViewById(R.id.et_yuan_late);
        earlyLeaveMoneyEdit = findViewById(R.id.et_yuan_early);
        lackMoneyEdit = findViewById(R.id.et_yuan_shortage);
        absenteeismMoneyEdit = findViewById(R.id.et_yuan_absenteeism);
        /*扣款次数*/
        lateTimesView = findViewById(R.id.tv_num_late);
        earlyLeaveTimesView = findViewById(R.id.tv_num_early);
        lackTimesView = findViewById(R.id.tv_num_shortage);
        absenteeismTimesView = findViewById(R.id.tv_num_absenteeism);
        /*打卡地址*/
        locationSwitch = findViewById(R.id.s_dkdz);
        punchLocationLayout = findViewById(R.id.cl_dadz);
        addressRecycler = findViewById(R.id.rv_list_address);
        addAddressView = findViewById(R.id.tv_address_add);
        /*考勤时间*/
        timeSwitch = findViewById(R.id.s_kqsj);
        timeLayout = findViewById(R.id.cl_kqsj);
        timeRecycler = findViewById(R.id.rv_list_kqsj);
        addTimeView = findViewById(R.id.tv_add_kqsj);
        /*考勤人员*/
        personSwitch = findViewById(R.id.s_kqry);
        personLayout = findViewById(R.id.cl_kqry);
        personListView = findViewById(R.id.rv_list_person);
        checkedCountView = findViewById(R.id.pc_num);
        selectAllBox = findViewById(R.id.cbQuanxuan);
        totalPersonView = findViewById(R.id.tv_total_person);


        /*状态监听*/
        bindListeners();
        refreshFormState();
        /*输入监听*/
        groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshFormState();
            }
        });

        findViewById(R.id.tv_add).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View view) {
            }
        });

        // Checks run in order: name, deductions (only when that switch is on), places, time rules,
        // members. The first failure shows a toast and stops.
        findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The name is checked again in submitAttendanceGroup, which the confirm dialog can
                // also reach.
                String groupName = groupNameEdit.getText().toString();
                if (groupName.isEmpty()) {
                    PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请输入考勤组名称");
                    return;
                }
                if (lateDeductionSwitch.isChecked()) {
                    /*扣款校验*/
                    String lateMoney = lateMoneyEdit.getText().toString();
                    // Late and early-leave deductions both need an amount and a chosen exemption
                    // label. The labels are not read here, because the picker already wrote their
                    // codes into the deduction.
                    String earlyLeaveMoney = earlyLeaveMoneyEdit.getText().toString();

                    if (lateMoney.isEmpty()) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请输入迟到扣款");
                        return;
                    }
                    if (earlyLeaveMoney.isEmpty()) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请输入早退扣款");
                        return;
                    }
                    if (lateTimesView.getText().toString().isEmpty()) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请选择迟到减免次数");
                        return;
                    } else if (earlyLeaveTimesView.getText().toString().isEmpty()) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请选择早退减免次数");
                        return;
                    }
                    /*次数和金额选一个*/
                    String lackMoney = lackMoneyEdit.getText().toString();
                    String lackTime = lackTimesView.getText().toString();
                    // A missed punch needs an amount and a count label, or a pay-based label
                    // containing "薪" on its own. For example, money "10" with no label asks for a
                    // count, and label "减免1次" with no money asks for an amount.
                    if (lackMoney.isEmpty() && lackTime.isEmpty()) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请输入缺卡扣款或选择缺卡减免次数");
                        return;
                    } else if (!lackMoney.isEmpty() && lackTime.isEmpty() && !lackTime.contains("薪")) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请选择缺卡减免次数");
                        return;
                    } else if (lackMoney.isEmpty() && !lackTime.isEmpty() && !lackTime.contains("薪")) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请输入缺卡扣款");
                        return;
                    }


                    /*次数和金额选一个*/
                    String absenteeismMoney = absenteeismMoneyEdit.getText().toString();
                    String absenteeismTime = absenteeismTimesView.getText().toString();
                    // Absenteeism needs either an amount or a label. The money and label watchers
                    // clear each other, so normally only one is set.
                    if (absenteeismMoney.isEmpty() && absenteeismTime.isEmpty()) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请输入旷工扣款或选择旷工减免次数");
                        return;

                    }
                    // Only the four money texts are copied here. The exemption counts and penalty
                    // types were already written by showDeductionPicker and the money watchers.
                    groupData.getDeduction().setLatePenaltyMoney(lateMoney);
                    groupData.getDeduction().setEarlyLeaveMoney(earlyLeaveMoney);
                    groupData.getDeduction().setLackPenaltyMoney(lackMoney);
                    groupData.getDeduction().setMinerPenaltyMoney(absenteeismMoney);
                } else {
                    // With deductions off, the deduction object gets enable "2"; a fresh one is
                    // used only when none exists yet.
                    SaveGroup.DeductionDTO deduction = groupData.getDeduction();
                    if (deduction == null) {
                        deduction = new SaveGroup.DeductionDTO();
                    }
                    deduction.setEnable("2");
                    groupData.setDeduction(deduction);
                }

                // A section counts as set only when its switch is on and its list is non-empty.
                if (!locationSwitch.isChecked()) {
                    PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请设置打卡地址");
                    return;
                } else {
                    if (groupData.getPlaceList() == null || groupData.getPlaceList().size() == 0) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请设置打卡地址");
                        return;
                    }

                }
                if (!timeSwitch.isChecked()) {
                    PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请设置考勤时间");
                    return;
                } else {
                    // Every rule must have weekdays and a shift. Rules are numbered from 1 in the
                    // toast, so the first rule (index 0) is reported as "时间规则1".
                    if (groupData.getTimeList().size() == 0) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请设置考勤时间");
                        return;
                    } else {
                        for (int i = 0; i < groupData.getTimeList().size(); i++) {
                            String clockWeek = groupData.getTimeList().get(i).getClockWeek();
                            // showWeekPicker stores an empty string when no day is ticked, which
                            // is the case caught here.
                            if (clockWeek.isEmpty()) {
                                PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请选择 时间规则" + (i + 1) + " 中的工作日");
                                return;
                            }
                            String shiftId = groupData.getTimeList().get(i).getShiftId();
                            if (shiftId == null || shiftId.isEmpty()) {
                                PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请选择 时间规则" + (i + 1) + " 中的班次");
                                return;
                            }
                        }
                    }
                }
                // Members come from groupData, filled either by the edit-mode load or by
                // buildSelectedUsers after a tick.
                if (!personSwitch.isChecked()) {
                    PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请设置考勤人员");
                    return;
                } else {
                    if (groupData.getUserList() == null || groupData.getUserList().size() == 0) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请设置考勤人员");
                        return;
                    }
                }

                // The enable code is written again after all checks: "1" when deductions are on,
                // "2" when they are off.
                if (lateDeductionSwitch.isChecked()) {
                    groupData.getDeduction().setEnable("1");
                } else {
                    groupData.getDeduction().setEnable("2");
                }

                // Dialog type "1" makes the day picker submit the group rather than save a shift.
                if (!isCreateMode) {
                    showDayPickerDialog("1");
                } else {
                    showDayPickerDialog("1");
                }

            }
        });

        // Leaves without setting a result, so groupData is discarded.
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });
        setupAddressList();

        // Create mode starts with deductions off, all exemption counts "0" and absenteeism type
        // "3". The shown labels equal the picker titles for those codes, so reopening a picker
        // pre-ticks them. For example, "扣除日薪" carries data "3" in the absenteeism options.
        if (isCreateMode) {
            SaveGroup.DeductionDTO deduction = new SaveGroup.DeductionDTO();
            deduction.setEnable("2");
            deduction.setLackPenaltyTimes("0");
            deduction.setLatePenaltyTimes("0");
            deduction.setEarlyLeavePenaltyTimes("0");
            deduction.setMinerPenaltyType("3");
            groupData.setDeduction(deduction);
            lateTimesView.setText("不减免");
            earlyLeaveTimesView.setText("不减免");
            lackTimesView.setText("不减免");
            absenteeismTimesView.setText("扣除日薪");

        } else {
            // The "data" extra is a group record in JSON. Its members, rules, places and deduction
            // are converted one by one into the SaveGroup types that are submitted.
            Intent intent = getIntent();
            groupJson = intent.getStringExtra("data");
            Gson gson = new Gson();
            editingGroup = gson.fromJson(groupJson, AttendanceManagementBean.DataBean.RecordsBean.class);
            /*如果是编辑显示编辑的数据*/
            if (editingGroup != null) {

                if (!editingGroup.getGroupName().isEmpty()) {
                    groupNameEdit.setText(editingGroup.getGroupName());
                }
                // Edit mode fills the summary rows straight from the loaded record and shows every
                // section's arrow as set.
                personContentView.setHint("");
                personContentView.setText(editingGroup.getUserList().size() + "人");
                String placeNames = "";

                for (int i = 0; i < editingGroup.getPlaceList().size(); i++) {
                    if (i == 0) {
                        placeNames = placeNames + editingGroup.getPlaceList().get(i).getPlaceName();
                    } else {
                        placeNames = placeNames + "、" + editingGroup.getPlaceList().get(i).getPlaceName();
                    }
                }

                addressContentView.setText(placeNames + "");
                List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean> timeList = editingGroup.getTimeList();
                deductionContentView.setText("已设置");
                personArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));
                addressArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));
                timeArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));
                deductionArrowView.setImageDrawable(getResources().getDrawable(R.mipmap.heisejiantou));

                /*解析数据*/
                //提交人员的数据
                groupData.setAttendanceGroupId(editingGroup.getAttendanceGroupId());
                groupData.setGroupName("" + editingGroup.getGroupName());
                // Loaded members keep their attendanceGroupId and immediate values, unlike the
                // entries built later by buildSelectedUsers.
                ArrayList<SaveGroup.UserListDTO> editUserList = new ArrayList<>();
                List<AttendanceManagementBean.DataBean.RecordsBean.UserListBean> userList = editingGroup.getUserList();
                for (int i = 0; i < userList.size(); i++) {
                    AttendanceManagementBean.DataBean.RecordsBean.UserListBean bean = userList.get(i);
                    SaveGroup.UserListDTO userListDTO = new SaveGroup.UserListDTO();
                    userListDTO.setEmployeeNo(bean.getEmployeeNo());
                    userListDTO.setUserId(bean.getUserId());
                    userListDTO.setEnterpriseId(bean.getEnterpriseId());
                    userListDTO.setAttendanceGroupId(bean.getAttendanceGroupId());
                    userListDTO.setImmediate(bean.getImmediate());
                    editUserList.add(userListDTO);
                }
                groupData.setUserList(editUserList);

                //提交时间规则的数据
                ArrayList<SaveGroup.TimeListDTO> editTimeList = new ArrayList<>();
                // Each rule's shift periods are copied into QueryShiftBean period objects. Each
                // copy is stamped with the rule's shift name and id, the same type the shift
                // dialogs put into a rule.
                List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean> sourceTimeList = editingGroup.getTimeList();
                for (int i = 0; i < sourceTimeList.size(); i++) {
                    AttendanceManagementBean.DataBean.RecordsBean.TimeListBean bean = sourceTimeList.get(i);
                    SaveGroup.TimeListDTO timeListDTO = new SaveGroup.TimeListDTO();
                    timeListDTO.setClockWeek(bean.getClockWeek());
                    timeListDTO.setShiftId(bean.getShiftId());
                    timeListDTO.setEnable(bean.getEnable());
                    // The period count stored here is what setList receives throughout this class,
                    // always the size of the shift's period list.
                    timeListDTO.setList(bean.getShift().getShiftTimeList().size());

                    ArrayList<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> editShiftTimeList = new ArrayList<>();
                    List<AttendanceManagementBean.DataBean.RecordsBean.TimeListBean.ShiftBean.ShiftTimeListBean> shiftTimeList = bean.getShift().getShiftTimeList();
                    for (int j = 0; j < shiftTimeList.size(); j++) {
                        QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO dto = new QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO();
                        dto.setKnockOffTime(shiftTimeList.get(j).getKnockOffTime());
                        dto.setWorkTime(shiftTimeList.get(j).getWorkTime());
                        dto.setShiftName(bean.getShift().getShiftName());
                        dto.setShiftId(bean.getShiftId());
                        dto.setShiftTimeId(shiftTimeList.get(j).getShiftTimeId());
                        editShiftTimeList.add(dto);
                    }
                    timeListDTO.setShiftTimeList(editShiftTimeList);
                    editTimeList.add(timeListDTO);
                }
                groupData.setTimeList(editTimeList);
                // The summary is built from the converted rules, so it reads them exactly as the
                // AttendanceTimeActivity result would be read.
                String timeRule = buildTimeSummary(groupData.getTimeList());
                timeContentView.setText(timeRule + "");

                /*提交地址的数据*/
                ArrayList<SaveGroup.PlaceListDTO> editPlaceList = new ArrayList<>();
                // Every loaded place is marked checked, so setupPlaceList shows them ticked and
                // place toggling starts from all selected.
                List<AttendanceManagementBean.DataBean.RecordsBean.PlaceListBean> placeList = editingGroup.getPlaceList();
                for (int i = 0; i < placeList.size(); i++) {
                    AttendanceManagementBean.DataBean.RecordsBean.PlaceListBean bean = placeList.get(i);
                    SaveGroup.PlaceListDTO placeListDTO = new SaveGroup.PlaceListDTO();
                    placeListDTO.setDimension("" + bean.getDimension());
                    placeListDTO.setLongitude("" + bean.getLongitude());
                    placeListDTO.setRange("" + bean.getRange());
                    placeListDTO.setPlaceName("" + bean.getPlaceName());
                    placeListDTO.setPlaceDescribe("" + bean.getPlaceDescribe());
                    placeListDTO.setCheck(true);
                    editPlaceList.add(placeListDTO);
                }
                groupData.setPlaceList(editPlaceList);

                /*提交扣款的数据*/
                AttendanceManagementBean.DataBean.RecordsBean.DeductionBean deduction = editingGroup.getDeduction();
                // Every deduction value is stored as a string through "" concatenation, matching
                // the string fields the pickers and watchers later write.
                SaveGroup.DeductionDTO deductionDTO = new SaveGroup.DeductionDTO();
                deductionDTO.setEnable("" + deduction.getEnable());
                deductionDTO.setLackPenaltyMoney("" + deduction.getLackPenaltyMoney());
                deductionDTO.setLackPenaltyType("" + deduction.getLackPenaltyType());
                deductionDTO.setMinerPenaltyMoney("" + deduction.getMinerPenaltyMoney());
                deductionDTO.setMinerPenaltyType("" + deduction.getMinerPenaltyType());
                deductionDTO.setEarlyLeaveMoney("" + deduction.getEarlyLeaveMoney());
                deductionDTO.setLatePenaltyMoney("" + deduction.getLatePenaltyMoney());
                deductionDTO.setEarlyLeavePenaltyTimes("" + deduction.getEarlyLeavePenaltyTimes());
                deductionDTO.setLackPenaltyTimes("" + deduction.getLackPenaltyTimes());
                deductionDTO.setLatePenaltyTimes("" + deduction.getLatePenaltyTimes());
                deductionDTO.setMinerPenaltyTimes("" + deduction.getMinerPenaltyTimes());
                groupData.setDeduction(deductionDTO);


                // When deductions are off the layout is hidden directly, because unchecking a
                // switch that is already off does not fire its listener.
                if (groupData.getDeduction().getEnable().equals("1")) {
                    lateDeductionSwitch.setChecked(true);
                } else {
                    lateDeductionSwitch.setChecked(false);
                    lateDeductionLayout.setVisibility(View.GONE);
                }

                refreshFormState();
                // Called before the money watchers below are added, so filling the money fields
                // here does not clear the loaded labels.
                fillDeductionFields(deduction);
            }
        }
        /*地址设置*/
        setupPlaceList();
        /*考勤时间设置*/
        setupTimeList();
        // All four money fields only drop focus on the keyboard action. Returning false keeps the
        // default action.
        lateMoneyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                lateMoneyEdit.clearFocus();
                return false;
            }
        });

        earlyLeaveMoneyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                earlyLeaveMoneyEdit.clearFocus();
                return false;
            }
        });
        lackMoneyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                lackMoneyEdit.clearFocus();
                return false;
            }
        });
        absenteeismMoneyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                absenteeismMoneyEdit.clearFocus();
                return false;
            }
        });

        // Typing a missed-punch amount clears a pay-based label containing "薪" and resets the type
        // to "0". Count labels such as "减免2次" are kept, since they pair with an amount.
        lackMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!editable.toString().isEmpty()){
                    if(lackTimesView.getText().toString().contains("薪")){
                        /*清空缺卡扣除日薪次数*/
                        lackTimesView.setText("");
                        groupData.getDeduction().setLackPenaltyType("0");
                    }
                }
            }
        });
        // Any non-empty absenteeism amount clears the label and sets type "0". Clearing the field
        // does nothing, which lets the picker empty it without losing the label it has just set.
        absenteeismMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    absenteeismTimesView.setText("");
                    groupData.getDeduction().setMinerPenaltyType("0");
                }
            }
        });
    }

    /**
     * When AppFlags.enabled is set, the main sure button gets a fixed dp_64 height and no bottom
     * margin. The cast needs the button's parent to be a ConstraintLayout.
     */
    private void adjustSureButtonLayout() {
        /*特殊适配*/
        if (AppFlags.enabled) {
            TextView sureView = findViewById(R.id.tv_sure);
            ViewGroup.MarginLayoutParams params  = (ConstraintLayout.LayoutParams) sureView.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_64);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
            sureView.setLayoutParams(params );

        }

    }

    /**
     * Fetches the first page of up to 90 shifts directly through OkHttp. Used after saving a new
     * shift when timesList is null.
     */
    private void loadShiftForTimeRule() {
        Log.d("frqTime", "1");
        String enterpriseId = UserPrefs.getEnterpriseId(AttendanceManagementActivity.this);
        String query = "?pageNo=1&pageSize=90&enterpriseId=" + enterpriseId;
        Log.d("frqPlace11", "https://api.service.example/attendance" + ApiEndpoints.enterpriseAttendancePlacePath + query);

        HttpUtils.getWithToken(this, null, "https://api.service.example/attendance" + ApiEndpoints.shiftPath + query, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d("frqTians", "onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is read on the OkHttp callback thread. Only the parsing and view
                // updates move to the UI thread.
                String body = response.body().string();
                Log.d("FRQllss", query);
                Log.d("FRQll", body);
                Log.d("frqTime", "2");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QueryShiftBean queryShiftBean = new HttpUtils<QueryShiftBean>().parseJson(body, QueryShiftBean.class);
                        // A missing result, a missing code or a non-zero code ends quietly,
                        // leaving the rule unchanged.
                        if (queryShiftBean == null || queryShiftBean.getCode() == null || queryShiftBean.getCode() != 0) {
                            Log.d("frqMapsGG", "213");
                            return;
                        } else {
                            List<QueryShiftBean.DataDTO.RecordsDTO> records = queryShiftBean.getData().getRecords();
                            // The shift is put into the rule at selectedTimeIndex only when
                            // exactly one shift exists. With several, the rule is left for the
                            // user to choose.
                            if (records.size() == 1) {
                                String shiftId = records.get(0).getShiftId();
                                timeData.get(selectedTimeIndex).setShiftId(shiftId);
                                timeData.get(selectedTimeIndex).setShiftName(records.get(0).getShiftName());
                                List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList = records.get(0).getShiftTimeList();
                                timeData.get(selectedTimeIndex).setList(shiftTimeList.size());
                                timeData.get(selectedTimeIndex).setShiftTimeList(shiftTimeList);
                                if (timeRuleAdapter != null) {
                                    timeRuleAdapter.notifyDataSetChanged();
                                }
                            }


                        }
                    }
                });
            }
        });
    }

    /**
     * Created in setupPlaceList. onAddressSelected ignores events until it exists.
     */
    public PlaceAdapter placeAdapter;
    public ImageView addressArrowView;
    public ImageView personArrowView;
    /**
     * Number of selected people with PType 0, as shown in the "考勤N人" label.
     */
    public int checkedPersonCount;

    /**
     * The UserBean result is handled by handleUserResult, which rebuilds personList.
     */
    private void fetchUserList() {
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String query = "?enterpriseId=" + enterpriseId;
        requestHelper.startRequest(this, null, "https://api.service.example/attendance" + ApiEndpoints.userPath + query, UserBean.class, "GET");
    }

    /**
     * Uses the same first page of up to 90 shifts as loadShiftForTimeRule, but through the
     * presenter. The QueryShiftBean result goes to handleShiftQueryResult.
     */
    private void fetchShiftList() {
        String enterpriseId = UserPrefs.getEnterpriseId(this);
        String query = "?pageNo=1&pageSize=90&enterpriseId=" + enterpriseId;
        requestHelper.startRequest(this, null, "https://api.service.example/attendance" + ApiEndpoints.shiftPath + query, QueryShiftBean.class, "GET");
    }

    public void showSoftKeyboard() {
        Log.d("frqEEE", "000");
        /*弹出输入法*/
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's state, so it can hide a keyboard that is already
        // showing.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        boolean active = inputMethodManager.isActive();
    }

    /**
     * A missing message or a non-zero code is ignored. A successful result either opens the edit
     * dialog or fills the shift list dialog.
     */
    private void handleShiftQueryResult(Object result) {
        QueryShiftBean bean = (QueryShiftBean) result;
        if (bean == null || bean.getMsg() == null) {
        } else if (bean.getCode() != 0) {
        } else {
            final List<QueryShiftBean.DataDTO.RecordsDTO> records = bean.getData().getRecords();

            // With no shifts at all, the edit dialog opens with editShiftJson as it stands. A null
            // value gives an empty add form.
            if (records.size() == 0) {
                /*进入新增或编辑页面*/
                showShiftEditDialog(editShiftJson);

            } else {
                // showShiftListDialog replaces shiftRecords and shiftListAdapter, so it must run
                // before the refill below. A dialog already showing is reused, which is how a
                // refresh after saving updates it.
                if (shiftListDialog == null || !shiftListDialog.isShowing()) {
                    showShiftListDialog(selectedTimeIndex);
                }

                shiftRecords.clear();
                shiftRecords.addAll(records);
                // Pre-ticks the shift whose id equals selectedShiftId. The list is not cleared of
                // earlier ticks, because its records are fresh objects from this result.
                for (int i = 0; i < shiftRecords.size(); i++) {
                    if (shiftRecords.get(i).getShiftId().equals(selectedShiftId)) {
                        shiftRecords.get(i).setCheck(true);
                    }
                }
                Log.d("frqReco", records.size() + " " + selectedShiftId);
                shiftListAdapter.notifyDataSetChanged();
            }
        }
    }


    /*复用的编辑*/
    private void showShiftEditDialog(String jsonData) {
        // One dialog serves both adding (null JSON) and editing (a shift's JSON). It builds
        // periodData and deletedPeriods anew each time it opens.
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_shifit_list_update);
        shiftEditDialog = PopWindowUtils.showDraggableDialogCancelable(this, view, true);
        view.setDialog(shiftEditDialog);
        dialogRecycler = view.findViewById(R.id.rv_list);
        ScrollView scrollView = view.findViewById(R.id.sv);
        shiftNameView = view.findViewById(R.id.add_byhand_name);
        view.setContentScrollView(scrollView);
        view.setRecyclerView(dialogRecycler);
        // The later top check decides: the container may scroll only while the list cannot scroll
        // further up, and is otherwise set not scrollable.
        dialogRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!dialogRecycler.canScrollVertically(1)) {//滑动到底部了
                    view.setScrollable(false);
                }


                if (dialogRecycler.canScrollVertically(-1)) {

                    view.setScrollable(false);

                } else {

                    view.setScrollable(true);
                }
            }
        });
        adjustLayoutMargin(view);
        view.setOnViewCloseListener(new VerticalScrollConstrainLayout.OnViewCloseListener() {
            @Override
            public void onClose(View view, int position) {
                Log.d("frqItem", 0 + "");
            }
        });
        // Requires a name, then rejects overlapping periods. An edit goes through the day picker
        // to choose the enable code, while a new shift is saved at once.
        view.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {


                /*提交新增页面*/
                if (shiftNameView.getText().toString().isEmpty()) {
                    PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请输入班次名称");
                    return;
                }
                // Every pair of periods is compared in both directions, skipping the last element
                // of periodData.
                for (int i = 0; i < periodData.size() - 1; i++) {
                    ClockInPeriodBean period = periodData.get(i);
                    String workTime = period.getStartTime().replace(":", "");
                    String offWorkTime = period.getEndTime().replace(":", "");
                    // "HH:mm" becomes a number by removing the colon and one leading zero. For
                    // example, "09:00" becomes "0900", then "900", and "18:30" becomes 1830.
                    if (workTime.substring(0, 1).equals("0")) {
                        workTime = workTime.substring(1);
                    }
                    if (offWorkTime.substring(0, 1).equals("0")) {
                        offWorkTime = offWorkTime.substring(1);
                    }
                    int start = Integer.parseInt(workTime);
                    int end = Integer.parseInt(offWorkTime);
                    for (int j = 0; j < periodData.size() - 1; j++) {
                        if (j != i) {
                            ClockInPeriodBean otherPeriod = periodData.get(j);
                            String otherWorkTime = otherPeriod.getStartTime().replace(":", "");
                            String otherOffWorkTime = otherPeriod.getEndTime().replace(":", "");
                            if (otherWorkTime.substring(0, 1).equals("0")) {
                                otherWorkTime = otherWorkTime.substring(1);
                            }
                            if (otherOffWorkTime.substring(0, 1).equals("0")) {
                                otherOffWorkTime = otherOffWorkTime.substring(1);
                            }
                            int otherStart = Integer.parseInt(otherWorkTime);
                            int otherEnd = Integer.parseInt(otherOffWorkTime);

                            Log.d("frqwork", start + " " + end + " " + otherStart + " " + otherEnd);
                            // Overlap means the start falls in [otherStart, otherEnd) or the end
                            // falls in (otherStart, otherEnd]. For example, 900-1200 against
                            // 1100-1400 is rejected, because 1200 lies in (1100, 1400]. Touching
                            // periods 900-1200 and 1200-1400 pass.
                            if (start >= otherStart && start < otherEnd) {
                                PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "打卡时间段时间不能重合！");

                                return;
                            } else if (end > otherStart && end <= otherEnd) {
                                PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "打卡时间段时间不能重合！");

                                return;
                            }
                        }
                    }
                }


                // Dialog type "2" makes the day picker call saveShift with "1" or "2". A new shift
                // is saved with enable "1".
                if (jsonData != null) {
                    showDayPickerDialog("2");
                } else {
                    saveShift("");
                }

            }
        });
        // When editing, each saved period keeps its shift id and period id, so saveShift can send
        // them back.
        periodData = new ArrayList<>();
        deletedPeriods = new ArrayList<>();
        if (jsonData != null) {
            Gson gson = new Gson();
            editingShift = gson.fromJson(jsonData, QueryShiftBean.DataDTO.RecordsDTO.class);
            String shiftName = editingShift.getShiftName();
            shiftNameView.setText("" + shiftName);
            List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList = editingShift.getShiftTimeList();

            for (int i = 0; i < shiftTimeList.size(); i++) {
                ClockInPeriodBean bean = new ClockInPeriodBean(shiftTimeList.get(i).getWorkTime(), shiftTimeList.get(i).getKnockOffTime());
                bean.setShiftId(shiftTimeList.get(i).getShiftId());
                bean.setShiftTimeId(shiftTimeList.get(i).getShiftTimeId());
                periodData.add(bean);
            }
            // A default row is added after the saved periods. It is the last element, which the
            // checks and the save loop skip.
            ClockInPeriodBean clockInPeriodBean = new ClockInPeriodBean("09:00", "18:00");
            periodData.add(clockInPeriodBean);
        } else {
            // The same default object is added twice: once as the one real period and once as the
            // skipped last element. The time handlers swap in a new object instead of changing it,
            // so one entry never changes the other.
            ClockInPeriodBean defaultPeriod = new ClockInPeriodBean("09:00", "18:00");
            periodData.add(defaultPeriod);
            periodData.add(defaultPeriod);
        }
        ClockInPeriodAdapter adapter = new ClockInPeriodAdapter(this, periodData);

        // The clicked view's tag picks the action: "0" edits the start time, "1" the end time,
        // "DELETE" removes the row and "ADD" appends one.
        adapter.setOnItemClickListener(new ClockInPeriodAdapter.PeriodClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String tag = view.getTag() + "";
                switch (tag) {
                    case "0":
                        String startTime = periodData.get(position).getStartTime();
                        startTime.substring(0, 2);
                        WheelDialogUtils wheelDialogUtils = new WheelDialogUtils();
                        wheelDialogUtils.showTimePickerWithValue(startTime, AttendanceManagementActivity.this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true
                                , false, true, false, false, new WheelDialogUtils.DateSelectListener() {
                                    @Override
                                    public void onDateSelected(String hour, String minuite, String second) {
                                        // A new bean is built with the picked time and the row's
                                        // ids, then put back at the same index. The other time of
                                        // the row and its ids are carried over.
                                        String time = hour + ":" + minuite;
                                        ClockInPeriodBean bean = new ClockInPeriodBean(time, periodData.get(position).getEndTime());
                                        bean.setShiftId(periodData.get(position).getShiftId());
                                        bean.setShiftTimeId(periodData.get(position).getShiftTimeId());
                                        periodData.remove(position);
                                        periodData.add(position, bean);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                        break;
                    case "1":
                        String endTime = periodData.get(position).getEndTime();
                        WheelDialogUtils endTimeWheel = new WheelDialogUtils();
                        endTimeWheel.showTimePickerWithValue(endTime, AttendanceManagementActivity.this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true
                                , false, true, false, false, new WheelDialogUtils.DateSelectListener() {
                                    @Override
                                    public void onDateSelected(String hour, String minuite, String second) {
                                        String time = hour + ":" + minuite;
                                        ClockInPeriodBean bean = new ClockInPeriodBean(periodData.get(position).getStartTime(), time);
                                        bean.setShiftId(periodData.get(position).getShiftId());
                                        bean.setShiftTimeId(periodData.get(position).getShiftTimeId());
                                        periodData.remove(position);
                                        periodData.add(position, bean);

                                        adapter.notifyDataSetChanged();
                                    }
                                });
                        break;
                    // Only periods that already have a shift id are remembered for deletion. New,
                    // unsaved rows are just dropped.
                    case "DELETE":
                        if (periodData.get(position).getShiftId() != null) {
                            deletedPeriods.add(periodData.get(position));
                        }
                        periodData.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    // The new row gets the default 09:00 to 18:00 times and is appended at the end
                    // of periodData.
                    case "ADD":
                        ClockInPeriodBean bean = new ClockInPeriodBean("09:00", "18:00");
                        periodData.add(bean);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        dialogRecycler.setAdapter(adapter);
    }

    /*新增或修改班次*/
    private void saveShift(String dateIndex) {
        // Sends the shift's name, enterprise and periods, plus the deleted periods. On success it
        // closes the edit dialog and reloads shifts so the time rules see the change.
        SaveShiftBean saveShiftBean = new SaveShiftBean();
        saveShiftBean.setShiftName(shiftNameView.getText().toString());
        saveShiftBean.setEnterpriseId(UserPrefs.getEnterpriseId(AttendanceManagementActivity.this));
        // An edit takes its enable code from the day picker and includes the shift id. A new shift
        // always gets enable "1".
        if (editShiftJson != null) {
            saveShiftBean.setEnable(dateIndex);
            saveShiftBean.setShiftId(editingShift.getShiftId());
        } else {
            saveShiftBean.setEnable("1");
        }
        ArrayList<SaveShiftBean.ShiftTimeListDTO> shiftTimeList = new ArrayList<>();
        // Stops at size - 1, so the last element of periodData is never sent. Period ids are
        // attached only when editing.
        for (int i = 0; i < periodData.size() - 1; i++) {
            ClockInPeriodBean clockInPeriodBean = periodData.get(i);
            SaveShiftBean.ShiftTimeListDTO dto = new SaveShiftBean.ShiftTimeListDTO();
            dto.setWorkTime(clockInPeriodBean.getStartTime());
            dto.setKnockOffTime(clockInPeriodBean.getEndTime());
            if (editShiftJson != null) {
                dto.setShiftTimeId(clockInPeriodBean.getShiftTimeId());
                dto.setShiftId(clockInPeriodBean.getShiftId());
            }
            shiftTimeList.add(dto);
        }
        saveShiftBean.setShiftTimeList(shiftTimeList);
        // Always sent. For a new shift the list is empty because no saved period could have been
        // deleted.
        ArrayList<SaveShiftBean.ShiftTimeListDTO> deleteShiftTimeList = new ArrayList<>();
        for (int i = 0; i < deletedPeriods.size(); i++) {
            SaveShiftBean.ShiftTimeListDTO dto = new SaveShiftBean.ShiftTimeListDTO();
            ClockInPeriodBean clockInPeriodBean = deletedPeriods.get(i);
            dto.setWorkTime(clockInPeriodBean.getStartTime());
            dto.setKnockOffTime(clockInPeriodBean.getEndTime());
            dto.setShiftTimeId(clockInPeriodBean.getShiftTimeId());
            dto.setShiftId(clockInPeriodBean.getShiftId());
            deleteShiftTimeList.add(dto);
        }
        saveShiftBean.setDeleteShiftTimeList(deleteShiftTimeList);
        // The POST creates or updates a shift, depending on whether the body carries a shiftId.
        HttpUtils.postLoginToken(this, new Gson().toJson(saveShiftBean), "https://api.service.example/attendance" + ApiEndpoints.shiftPath, "application/json; charset=utf-8", new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

                PopWindowUtils.showServerErrorToast(AttendanceManagementActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils util = new HttpUtils();
                // The response is parsed on the callback thread. The parsed value is then read
                // inside the UI-thread block.
                ModifyWorkInfoResult_ result = (ModifyWorkInfoResult_) util.parseResponseAuth(response, ModifyWorkInfoResult_.class);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("frq000", "3");
                        // A null result shows a generic retry toast. A non-zero code shows the
                        // server's message and keeps the dialog open.
                        if (result == null || result.getCode() != 0) {
                            PopWindowUtils.showShortToast(AttendanceManagementActivity.this, result == null ? "请稍后再试" : "" + result.getMsg());
                        } else {
                            PopWindowUtils.dismissAlertDialog(shiftEditDialog);

                            Log.d("frq000", "4");


                            // Drops the last element of periodData after the save.
                            periodData.remove(periodData.size() - 1);
                            // Shift picking from the list dialog sets timesList, so that path
                            // refreshes the open list through fetchShiftList. Otherwise
                            // loadShiftForTimeRule assigns the shift when it is the only one.
                            if (timesList == null) {
                                loadShiftForTimeRule();
                            } else {
                                fetchShiftList();

                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives a picked address on the main thread. It is added as a checked place, with latitude
     * stored as dimension, title as placeName and city as placeDescribe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelected(AddressBean addressBean) {
        Log.d("frqPop", 0 + "");
        // Events that arrive before setupPlaceList has created the adapter, or that carry no
        // address, are ignored.
        if (placeAdapter != null && addressBean != null) {
            Log.d("frqPop", 1 + "");
            SaveGroup.PlaceListDTO placeListDTO = new SaveGroup.PlaceListDTO();
            placeListDTO.setDimension(addressBean.getLatitude() + "");
            placeListDTO.setLongitude(addressBean.getLongitude() + "");
            placeListDTO.setRange(addressBean.getRange() + "");
            placeListDTO.setPlaceName(addressBean.getTitle() + "");
            placeListDTO.setPlaceDescribe(addressBean.getCity() + "");
            placeListDTO.setCheck(true);
            placeData.add(placeListDTO);
            // From here on, groupData and the adapter hold the same list object, which
            // setupPlaceList's delete handler depends on.
            groupData.setPlaceList(placeData);
            placeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On success, replaces the action row adapter with the returned group records. An empty result
     * gets one blank record so the row still shows.
     */
    private void handleAttendanceResult(Object result) {
        AttendanceManagementBean bean = (AttendanceManagementBean) result;
        if (bean == null || bean.getMsg() == null) {
        } else if (bean.getCode() != 0) {
        } else {
            List<AttendanceManagementBean.DataBean.RecordsBean> records = bean.getData().getRecords();
            // The blank record is added to the response's own list, which also becomes the new
            // adapter's data.
            if (records.size() == 0) {
                records.add(new AttendanceManagementBean.DataBean.RecordsBean());
            }
            AttendanceManagementAdapter adapter = new AttendanceManagementAdapter(this, records, 0);

            adapter.setOnActionListener(new AttendanceManagementAdapter.OnActionClickListener() {
                @Override
                public void onAction(int actionCode, int position) {
                    // This listener branches on the row position. Row 0 calls fetchCode, and row 1
                    // opens PunchtheclockActivity with the slide-in transition, not for a result.
                    if (position == 0) {
                        String enterpriseId = records.get(position).getEnterpriseId();
                        fetchCode(enterpriseId);
                    } else if (position == 1) {
                        Intent intent = new Intent(AttendanceManagementActivity.this, PunchtheclockActivity.class);
                        ActivityNavigator.startIntentSlideIn(intent, AttendanceManagementActivity.this);
                    }
                }

            });
            actionRecycler.setAdapter(adapter);
        }
    }

    /**
     * Only the "refreshShift" key does anything. It reloads shifts, which refills the shift list
     * dialog or opens one through handleShiftQueryResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean event) {
        String key = event.getKey();

        if (key.equals("refreshShift")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fetchShiftList();
                }
            });
        }

    }


    /**
     * Builds one line per rule, such as "每<days> 09:00-18:00 ". Lines are separated by "\n" with
     * none after the last. Each non-comma character is read as one digit, so days must be single
     * digits 1 to 7. Three or more days use WeekUtil.formatWeekdayRanges, fewer use WeekUtil.formatWeekdays.
     */
    private String buildTimeSummary(List<SaveGroup.TimeListDTO> timeList) {
        String timeRule = "";
        if (timeList != null && timeList.size() > 0) {
            for (int i = 0; i < timeList.size(); i++) {
                ArrayList<Integer> numbers = new ArrayList<>();
                String clockWeek = timeList.get(i).getClockWeek();
                // For "1,2,3,4,5" the commas are skipped, giving five numbers, so
                // formatWeekdayRanges is used. For "6,7" there are two numbers, so formatWeekdays
                // is used.
                for (int j = 0; j < clockWeek.length(); j++) {
                    char charAt = clockWeek.charAt(j);
                    String s = String.valueOf(charAt);
                    if (!s.equals(",")) {
                        int anInt = Integer.valueOf(s);
                        numbers.add(anInt);
                    }
                }
                String clockWeekString = "";
                if (numbers.size() >= 3) {
                    clockWeekString = WeekUtil.formatWeekdayRanges(timeList.get(i).getClockWeek());
                } else {
                    clockWeekString = WeekUtil.formatWeekdays(timeList.get(i).getClockWeek());
                }
                List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList = timeList.get(i).getShiftTimeList();

                // The period text starts and ends with a space. For example, 09:00-12:00 and
                // 13:00-18:00 give " 09:00-12:00 13:00-18:00 ".
                String shiftTime = " ";

                for (int j = 0; j < shiftTimeList.size(); j++) {
                    shiftTime = shiftTime + shiftTimeList.get(j).getWorkTime() + "-" + shiftTimeList.get(j).getKnockOffTime() + " ";
                }
                if (timeList.size() == 1) {
                    timeRule = timeRule + "每" + clockWeekString + shiftTime;
                } else if (i == timeList.size() - 1) {
                    timeRule = timeRule + "每" + clockWeekString + shiftTime + "";
                } else {
                    timeRule = timeRule + "每" + clockWeekString + shiftTime + "\n";
                }
            }
        }

        return timeRule;
    }

    /**
     * Marks each returned person as selectable or not and pre-ticks current members. It then fills
     * personList and updates the counts and the select-all box.
     */
    private void handleUserResult(Object result) {
        UserBean bean = (UserBean) result;
        if (bean == null || bean.getCode() == null) {
        } else if (bean.getCode() != 0) {
        } else {
            List<UserBean.DataDTO.RecordsDTO> records = bean.getData().getRecords();
            /*记录待选人数*/
            pendingPersonCount = 0;
            // In edit mode a person is pre-ticked when their user id appears in the space-joined
            // id string of the group's members, matched as a whole id. A person with a group
            // user id who is not in this group gets PType 1; everyone else gets PType 0 and counts
            // as pending.
            if (!isCreateMode) {
                List<SaveGroup.UserListDTO> userList = groupData.getUserList();
                String userListStr = "";
                for (int i = 0; i < userList.size(); i++) {
                    userListStr = userListStr + userList.get(i).getUserId() + " ";
                }
                for (int i = 0; i < records.size(); i++) {
                    Log.d("frqAA", userListStr + "   ---" + records.get(i).getUserId());

                    // The member id string is padded so every id sits between spaces. For example,
                    // members "11" and "22" give " 11 22 ". Person "22" matches, and person "2"
                    // does not.
                    if ((" " + userListStr).contains(" " + records.get(i).getUserId() + " ")) {
                        records.get(i).setCheck(true);
                        records.get(i).setFlag(1);
                    }
                    if (!records.get(i).getGroupUserId().isEmpty()) {
                        /*判断userid对不对*/
                        if ((" " + userListStr).contains(" " + records.get(i).getUserId() + " ")) {
                            records.get(i).setPType(0);
                            Log.d("frqAA", "bb");
                            pendingPersonCount = pendingPersonCount + 1;
                        } else {
                            Log.d("frqAA", "aa");
                            records.get(i).setPType(1);
                        }
                    } else {
                        Log.d("frqAA", "cc");
                        /*待选人员*/
                        records.get(i).setPType(0);
                        pendingPersonCount = pendingPersonCount + 1;
                    }
                }

            } else {
                // When creating, anyone who already has a group user id gets PType 1. Only people
                // with an empty group user id count as pending.
                for (int i = 0; i < records.size(); i++) {
                    if (!records.get(i).getGroupUserId().isEmpty()) {
                        records.get(i).setPType(1);
                    } else {
                        records.get(i).setPType(0);
                        pendingPersonCount = pendingPersonCount + 1;
                    }
                }
            }
            Log.d("frqRe", records.size() + "");
            // The list is refilled in place, so the adapter set up in setupPersonList sees the new
            // records.
            if (personList != null) {
                personList.clear();
                personList.addAll(records);
                totalPersonView.setText("共" + personList.size() + "人");
                personAdapter.notifyDataSetChanged();
            }


            // The select-all box is ticked only when every person in the list is both selected and
            // PType 0. With 5 people of whom 4 qualify, it stays unticked.
            int selectedCount = 0;
            for (int i = 0; i < personList.size(); i++) {
                if (personList.get(i).getFlag() == 1) {
                    if (personList.get(i).getPType() == 0) {
                        selectedCount = selectedCount + 1;
                    }
                }
            }
            Log.d("frqListsize", selectedCount + "   " + personList.size());
            if (selectedCount == personList.size()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
            checkedCountView.setText("考勤" + selectedCount + "人");
            // An empty list would give 0 == 0 and tick the box, so it is cleared here.
            if (personList.size() == 0) {
                selectAllBox.setChecked(false);
            }
        }
    }

    /**
     * The enterprise id is appended straight to the path with no query key, and the result is
     * parsed as CodeBean.
     */
    private void fetchCode(String enterpriseId) {
        requestHelper.startRequest(this, null, "https://api.service.example/attendance" + ApiEndpoints.deleteGroupPath + enterpriseId, CodeBean.class, "GET");
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Presenter callbacks can arrive off the UI thread, so every result is handled inside
     * runOnUiThread and dispatched on its runtime type.
     */
    @Override
    public void onResult2(Object result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof AttendanceManagementBean) {
                    handleAttendanceResult(result);

                } else if (result instanceof UserBean) {
                    handleUserResult(result);

                } else if (result instanceof NoDataBean) {
                    // A result with no message shows a generic retry toast. A non-zero code shows
                    // the server's message.
                    NoDataBean submitModifiedData = (NoDataBean) result;
                    if (submitModifiedData == null || submitModifiedData.getMsg() == null) {
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请稍后再试");

                    } else if (submitModifiedData.getCode() != 0) {
                        String tips = submitModifiedData.getMsg();
                        PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "" + tips);
                    } else {
                        // On success, a refresh event and a scroll event are posted for other
                        // screens. The activity then returns result 0 with "str" set to "0" and
                        // finishes.
                        EventBusRefreshBean busRefreshBean = new EventBusRefreshBean();
                        busRefreshBean.setKey("refreshDetailedAdmin");
                        EventBus.getDefault().post(busRefreshBean);
                        /*考勤记录要进行刷新*/
                        EventBusScrollBean busScrollBean = new EventBusScrollBean();
                        busScrollBean.setKey("refreshClock");
                        EventBus.getDefault().post(busScrollBean);
                        Intent intent = getIntent();
                        intent.putExtra("str", "0");
                        setResult(0, intent);
                        finish();
                    }
                } else if (result instanceof QueryShiftBean) {
                    handleShiftQueryResult(result);
                }
            }
        });
    }


    /*新增时间排班的班次选择框*/
    private void showShiftListDialog(int timeIndex) {
        // Each opening builds a new shiftRecords list and adapter. handleShiftQueryResult fills
        // them after this returns.
        shiftRecords = new ArrayList<>();
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_shifit_list);
        shiftListDialog = PopWindowUtils.showDraggableDialogCancelable(this, view, true);
        view.setDialog(shiftListDialog);
        dialogRecycler = view.findViewById(R.id.pop_choose_ads_recycler);
        ScrollView scrollView = view.findViewById(R.id.sv);
        view.setContentScrollView(scrollView);
        view.setRecyclerView(dialogRecycler);
        dialogRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!dialogRecycler.canScrollVertically(1)) {//滑动到底部了
                    view.setScrollable(false);
                }


                if (dialogRecycler.canScrollVertically(-1)) {

                    view.setScrollable(false);

                } else {

                    view.setScrollable(true);
                }
            }
        });
        adjustLayoutMargin(view);
        List<String> days = new ArrayList<>();
        days.add("1");
        days.add("1");


        view.setOnViewCloseListener(new VerticalScrollConstrainLayout.OnViewCloseListener() {
            @Override
            public void onClose(View view, int position) {
                Log.d("frqItem", 0 + "");
            }
        });
        // Layout type 1 is passed to the adapter. Each row's click tag tells the listener below
        // whether it was an edit tap or a selection.
        shiftListAdapter = new ShiftListAdapter(AttendanceManagementActivity.this, shiftRecords);
        shiftListAdapter.setLayoutType(1);
        shiftListAdapter.setItemClickListener(new ShiftListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String flag = (String) view.getTag();
                // Tag "10" opens that shift for editing. timesList is set first so that saving
                // reloads through fetchShiftList and refreshes this list.
                if (flag.equals("10")) {
                    /*进入编辑页面*/
                    timesList = new ArrayList<>();

                    QueryShiftBean.DataDTO.RecordsDTO recordsDTO = shiftRecords.get(position);
                    editShiftJson = new Gson().toJson(recordsDTO);
                    showShiftEditDialog(editShiftJson);

                } else {
                    // Any other tag selects that shift, unticking all the others first.
                    for (int i = 0; i < shiftRecords.size(); i++) {
                        shiftRecords.get(i).setCheck(false);
                    }
                    shiftRecords.get(position).setCheck(true);
                    shiftListAdapter.notifyDataSetChanged();
                }


            }
        });
        // The ticked shift's id, name, enable code and periods are copied into the rule at the
        // index captured when the dialog opened. With no shift ticked, the rule is unchanged, and
        // the dialog closes either way.
        view.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View view) {
                /*点击勾选返回*/
                for (int i = 0; i < shiftRecords.size(); i++) {
                    if (shiftRecords.get(i).isCheck()) {
                        String shiftId = shiftRecords.get(i).getShiftId();
                        timeData.get(timeIndex).setShiftId(shiftId);
                        timeData.get(timeIndex).setShiftName(shiftRecords.get(i).getShiftName());
                        timeData.get(timeIndex).setEnable(shiftRecords.get(i).getEnable());
                        List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO> shiftTimeList = shiftRecords.get(i).getShiftTimeList();
                        timeData.get(timeIndex).setList(shiftTimeList.size());
                        timeData.get(timeIndex).setShiftTimeList(shiftTimeList);
                    }
                }
                if (timeRuleAdapter != null) {
                    timeRuleAdapter.notifyDataSetChanged();
                }

                PopWindowUtils.dismissAlertDialog(shiftListDialog);
            }
        });
        // Opens an empty add form. editShiftJson is cleared so saveShift treats the result as a
        // new shift.
        view.findViewById(R.id.tv_add).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View view) {
                timesList = new ArrayList<>();
                editShiftJson = null;
                showShiftEditDialog(editShiftJson);
            }
        });


        dialogRecycler.setAdapter(shiftListAdapter);

    }

    /**
     * On a successful NoDataBean, reloads the attendance groups. A missing message or a non-zero
     * code is ignored.
     */
    private void handleNoDataResult(Object result) {
        NoDataBean bean = (NoDataBean) result;
        if (bean == null || bean.getMsg() == null) {
        } else if (bean.getCode() != 0) {
        } else {
            fetchAttendanceGroup();
        }
    }

    /**
     * The first listener only dismisses. The second submits the group with immediate "1", then
     * dismisses.
     */
    private void showConfirmDialog(String title, String message, String submitJson) {
        confirmDialog = PopWindowUtils.showColoredTipsDialog(this, title, message, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(confirmDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAttendanceGroup("1");
                PopWindowUtils.dismissDialog(confirmDialog);
            }
        });
    }

    /*扣款次数-选择框*/
    private void showDeductionPicker(int type, TextView origin) {
        // Opens a single-choice picker of exemption or penalty options. On confirm it writes the
        // chosen title into the origin view and its code into groupData's deduction.
        selectDataList = new ArrayList<>();
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_work_time_list_update);
        AlertDialog dialog = PopWindowUtils.showDraggableDialogCancelable(this, view, true);
        view.setDialog(dialog);
        dialogRecycler = view.findViewById(R.id.pop_choose_ads_recycler);
        view.setRecyclerView(dialogRecycler);
        adjustLayoutMargin(view);
        // Absenteeism offers only pay-based penalties. Missed punch offers counts plus two
        // pay-based choices, and late and early leave offer counts only.
        if (type == 3) {
            /*旷工*/
            selectDataList.add(new SelectDataBean("3", "扣除日薪"));
            selectDataList.add(new SelectDataBean("2", "扣除双薪"));
            selectDataList.add(new SelectDataBean("1", "扣除三薪"));
        } else if (type == 2) {
            /*缺卡*/
            selectDataList.add(new SelectDataBean("0", "不减免"));
            selectDataList.add(new SelectDataBean("1", "减免1次"));
            selectDataList.add(new SelectDataBean("2", "减免2次"));
            selectDataList.add(new SelectDataBean("3", "减免3次"));
            selectDataList.add(new SelectDataBean("5", "减免5次"));
            // These two data codes repeat the count codes "1" and "2". The sure handler tells them
            // apart by the "薪" in the title and writes them to lackPenaltyType rather than
            // lackPenaltyTimes.
            selectDataList.add(new SelectDataBean("1", "半薪"));
            selectDataList.add(new SelectDataBean("2", "扣除日薪"));
        } else {
            selectDataList.add(new SelectDataBean("0", "不减免"));
            selectDataList.add(new SelectDataBean("1", "减免1次"));
            selectDataList.add(new SelectDataBean("2", "减免2次"));
            selectDataList.add(new SelectDataBean("3", "减免3次"));
            selectDataList.add(new SelectDataBean("5", "减免5次"));
        }
        // Options are matched to the current label by title, so labels set elsewhere must equal
        // one of these titles to appear ticked.
        String originString = origin.getText().toString();
        for (int i = 0; i < selectDataList.size(); i++) {
            /*如果有原来的内容，还需要设置选中的状态*/
            if (selectDataList.get(i).getTitle().equals(originString)) {
                selectDataList.get(i).setCheck(true);
            }
        }

        view.setOnViewCloseListener(new VerticalScrollConstrainLayout.OnViewCloseListener() {
            @Override
            public void onClose(View view, int position) {
                Log.d("frqItem", 0 + "");
            }
        });
        selectDataAdapter = new SelectDataAdapter(this, selectDataList);

        // Single choice: the tapped row is ticked and every other row is unticked.
        selectDataAdapter.setItemClickListener(new SelectDataAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String data = (String) view.getTag();
                for (int i = 0; i < selectDataList.size(); i++) {
                    if (i == position) {
                        selectDataList.get(i).setCheck(true);
                    } else {
                        selectDataList.get(i).setCheck(false);
                    }
                }
                selectDataAdapter.notifyDataSetChanged();

            }
        });

        // The first ticked option is applied. Its title is written to the origin view before the
        // money field is cleared, and the break stops after that one option.
        view.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View view) {
                boolean isSelect = false;
                for (int i = 0; i < selectDataList.size(); i++) {
                    if (selectDataList.get(i).isCheck()) {
                        isSelect = true;
                        origin.setText(selectDataList.get(i).getTitle());
                        if (type == 0) {

                            groupData.getDeduction().setLatePenaltyTimes(selectDataList.get(i).getData());
                        } else if (type == 1) {
                            groupData.getDeduction().setEarlyLeavePenaltyTimes(selectDataList.get(i).getData());
                        } else if (type == 2) {
                            // A pay-based missed-punch choice empties the amount and sets the
                            // count to "0" and the type to the code. A count choice sets the count
                            // and resets the type to "0".
                            if (selectDataList.get(i).getTitle().contains("薪")){
                                Log.d("frqxxx", "" + lackMoneyEdit.getText().toString());
                                lackMoneyEdit.setText("");
                                groupData.getDeduction().setLackPenaltyTimes("0");
                                groupData.getDeduction().setLackPenaltyType(selectDataList.get(i).getData());
                            }else {
                                groupData.getDeduction().setLackPenaltyTimes(selectDataList.get(i).getData());
                                groupData.getDeduction().setLackPenaltyType("0");
                            }
                        } else if (type == 3) {
                            // Clearing the amount runs the watcher with empty text, which leaves
                            // the label just set. The money is then stored as "0" and the type as
                            // the chosen code.
                            if (!absenteeismMoneyEdit.getText().toString().isEmpty()) {
                                absenteeismMoneyEdit.setText("");
                            }
                            groupData.getDeduction().setMinerPenaltyMoney("0");

                            groupData.getDeduction().setMinerPenaltyType(selectDataList.get(i).getData());
                        }
                        break;
                    }
                }
                // With nothing ticked, a toast asks for a choice, but the dialog still closes and
                // nothing is written.
                if (!isSelect) {
                    PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请选择");
                }
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        dialogRecycler.setAdapter(selectDataAdapter);

    }

    /**
     * Fills the inline deduction fields from a loaded record. A null record changes nothing, and
     * enable "2" leaves the fields as they are.
     */
    private void fillDeductionFields(AttendanceManagementBean.DataBean.RecordsBean.DeductionBean editingDeduction) {
        if (editingDeduction == null) {
            return;
        }
        if (editingDeduction.getEnable().equals("2")) {

        } else {
            lateDeductionSwitch.setChecked(true);
            lateMoneyEdit.setText("" + NumberFormatter.formatMoney(editingDeduction.getLatePenaltyMoney()));
            lateTimesView.setText(DateUtils.getExemptionLabel("" + editingDeduction.getLatePenaltyTimes()));
            earlyLeaveMoneyEdit.setText("" + NumberFormatter.formatMoney(editingDeduction.getEarlyLeaveMoney()));
            earlyLeaveTimesView.setText(DateUtils.getExemptionLabel("" + editingDeduction.getEarlyLeavePenaltyTimes()));
            lackMoneyEdit.setText("" + NumberFormatter.formatMoney(editingDeduction.getLackPenaltyMoney()));
            lackTimesView.setText(DateUtils.getExemptionLabel("" + editingDeduction.getLackPenaltyTimes()));
            // Absenteeism types "1", "2" and "3" are pay-based, so their label is shown. Any other
            // type shows the amount. For example, type "3" shows its label, and type "0" shows the
            // formatted money.
            if (!editingDeduction.getMinerPenaltyType().equals("1") && !editingDeduction.getMinerPenaltyType().equals("2") && !editingDeduction.getMinerPenaltyType().equals("3")) {
                absenteeismMoneyEdit.setText("" + NumberFormatter.formatMoney(editingDeduction.getMinerPenaltyMoney()));
            } else {
                absenteeismTimesView.setText(DateUtils.getDeductionLabel("" + editingDeduction.getMinerPenaltyType()));
            }

        }

    }

    /*工作日-选择框*/
    private void showWeekPicker(int timeIndex) {
        selectDataList = new ArrayList<>();
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_work_time_list_update);
        AlertDialog dialog = PopWindowUtils.showDraggableDialogCancelable(this, view, true);
        view.setDialog(dialog);
        dialogRecycler = view.findViewById(R.id.pop_choose_ads_recycler);

        view.setRecyclerView(dialogRecycler);

        adjustLayoutMargin(view);
        selectDataList.add(new SelectDataBean("1", "周一"));
        selectDataList.add(new SelectDataBean("2", "周二"));
        selectDataList.add(new SelectDataBean("3", "周三"));
        selectDataList.add(new SelectDataBean("4", "周四"));
        selectDataList.add(new SelectDataBean("5", "周五"));
        selectDataList.add(new SelectDataBean("6", "周六"));
        selectDataList.add(new SelectDataBean("7", "周日"));

        // Each day's digit is searched for in the stored string. For example, "1,3,5" pre-ticks
        // 周一, 周三 and 周五.
        String clockWeek = timeData.get(timeIndex).getClockWeek();
        if (clockWeek.contains("1")) {
            selectDataList.get(0).setCheck(true);
        }
        if (clockWeek.contains("2")) {
            selectDataList.get(1).setCheck(true);
        }
        if (clockWeek.contains("3")) {
            selectDataList.get(2).setCheck(true);
        }
        if (clockWeek.contains("4")) {
            selectDataList.get(3).setCheck(true);
        }
        if (clockWeek.contains("5")) {
            selectDataList.get(4).setCheck(true);
        }
        if (clockWeek.contains("6")) {
            selectDataList.get(5).setCheck(true);
        }
        if (clockWeek.contains("7")) {
            selectDataList.get(6).setCheck(true);
        }


        view.setOnViewCloseListener(new VerticalScrollConstrainLayout.OnViewCloseListener() {
            @Override
            public void onClose(View view, int position) {
                Log.d("frqItem", 0 + "");
            }
        });
        selectDataAdapter = new SelectDataAdapter(this, selectDataList);

        // Multiple choice: a tap flips only that day.
        selectDataAdapter.setItemClickListener(new SelectDataAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                boolean check = selectDataList.get(position).isCheck();
                selectDataList.get(position).setCheck(!check);
                selectDataAdapter.notifyDataSetChanged();

            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Ticked codes are joined with a comma after each one. 周一 and 周三 give "1,3,", and
                // no tick gives "", which the sure button rejects. buildTimeSummary skips the
                // commas, so the trailing one does no harm.
                String days = "";
                for (int i = 0; i < selectDataList.size(); i++) {
                    if (selectDataList.get(i).isCheck()) {
                        days = days + selectDataList.get(i).getData() + ",";
                    }
                }
                timeData.get(timeIndex).setClockWeek(days);
                timeRuleAdapter.notifyDataSetChanged();
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        dialogRecycler.setAdapter(selectDataAdapter);

    }


    /*复用的提交选择框*/
    private void showDayPickerDialog(String dialogType) {
        // Type "1" submits the group. Any other type saves the edited shift.
        ViewGroup view = (ConstraintLayout) PopWindowUtils.inflateLayout(this, R.layout.dialog_select_shengxiao);
        TextView todayView = view.findViewById(R.id.tv_today);
        TextView tomorrowView = view.findViewById(R.id.tv_tomorrow);
        TextView cancelView = view.findViewById(R.id.tv_no_agree);
        todayView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // tv_today submits the group with immediate "2" or saves the shift with enable
                // "1". tv_tomorrow uses "1" for the group and "2" for the shift.
                if (dialogType.equals("1")) {
                    /*保存考勤组*/
                    submitAttendanceGroup("2");
                } else {
                    /*保存班次*/
                    saveShift("1");
                }
                dayPickerDialog.dismiss();
            }
        });
        tomorrowView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (dialogType.equals("1")) {
                    submitAttendanceGroup("1");
                } else {
                    saveShift("2");
                }
                dayPickerDialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dayPickerDialog.dismiss();
            }
        });
        // The dialog is stored only after its listeners are set. Each listener reads this field
        // when clicked.
        dayPickerDialog = PopWindowUtils.showCenterDialog(this, view);
    }

    /*提交考勤组*/
    private void submitAttendanceGroup(String immediate) {
        // Stamps every member with the immediate code, nests each rule's periods under a shift
        // object, and posts the group. On success it returns result 0 and finishes.
        if (groupNameEdit.getText().toString().isEmpty()) {
            PopWindowUtils.showShortToast(this, "请输入考勤组名称");
            return;
        }
        String groupPath = ApiEndpoints.groupPath;
        boolean createMode = isCreateMode;
        List<SaveGroup.UserListDTO> userList = groupData.getUserList();
        // The same immediate code goes to every member, whether loaded in edit mode or built by
        // buildSelectedUsers.
        for (int i = 0; i < userList.size(); i++) {
            userList.get(i).setImmediate(immediate);
        }
        List<SaveGroup.TimeListDTO> timeList = groupData.getTimeList();
        // Only the first rule's enable is set here. Validation has already ensured at least one
        // rule exists.
        timeList.get(0).setEnable("1");
        // Each rule's periods move into a nested shift object and the flat list is set to null
        // while serializing. Gson skips null fields by default, so the periods are serialized
        // only under shift.
        for (int i = 0; i < timeList.size(); i++) {
            SaveGroup.ShiftDTO shift = new SaveGroup.ShiftDTO();
            shift.setShiftTimeList(timeList.get(i).getShiftTimeList());
            timeList.get(i).setShift(shift);
        }
        List<List<QueryShiftBean.DataDTO.RecordsDTO.ShiftTimeListDTO>> periods = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            periods.add(timeList.get(i).getShiftTimeList());
            timeList.get(i).setShiftTimeList(null);
        }
        groupData.setGroupName("" + groupNameEdit.getText().toString());
        groupData.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        String json = new Gson().toJson(groupData);
        // Each rule gets its period list back after serialization, so the rule adapter and the
        // summary still see the periods if the submit fails.
        for (int i = 0; i < timeList.size(); i++) {
            timeList.get(i).setShiftTimeList(periods.get(i));
        }
        Log.d("frqsss", json);
        // The POST body is the JSON serialized above. It carries attendanceGroupId only in edit
        // mode.
        HttpUtils.postLoginToken(this, json, "https://api.service.example/attendance" + groupPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                NoDataBean result = (NoDataBean) new HttpUtils().parseResponseAuth(response, NoDataBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result with no message shows a generic retry toast. A non-zero code
                        // shows the server's message. Success posts "refreshToolUI", returns
                        // result 0 with "str" set to "0", and finishes.
                        if (result != null && result.getMsg() != null) {
                            if (result.getCode() == 0) {
                                EventBusRefreshBean bean = new EventBusRefreshBean();
                                bean.setKey("refreshToolUI");
                                EventBus.getDefault().post(bean);
                                Intent intent = getIntent();
                                intent.putExtra("str", "0");
                                setResult(0, intent);
                                finish();
                            } else {
                                PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "" + result.getMsg());
                            }
                        } else {
                            PopWindowUtils.showShortToast(AttendanceManagementActivity.this, "请稍后再试");
                        }
                    }
                });
            }
        });
    }


    /*复用*/
    private void adjustLayoutMargin(View view) {
        // When AppFlags.enabled is set, the dialog's sure button gets a dp_13 bottom margin. The
        // cast needs the button's parent to be a ConstraintLayout.
        if (AppFlags.enabled) {
            TextView sureButton = view.findViewById(R.id.tv_sure);
            ViewGroup.MarginLayoutParams params  = (ConstraintLayout.LayoutParams) sureButton.getLayoutParams();
            params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_13);
            sureButton.setLayoutParams(params );

        }

    }



    private void refreshFormState() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
