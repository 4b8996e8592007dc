/*
 * Runs one screen that creates, edits or shows an enterprise employee record, with dialogs for the
 * usual address, department, leave date and permissions. onCreate binds the views, turns the
 * intent flags into mode booleans and sets workerInfo from intent JSON or a fresh object; some
 * modes then fetch the record again and refill the form, while a background thread fills the
 * address lists the picker reads. The pickers write into shared fields (the province, city and
 * area codes, leaveDate, department fields of workerInfo), and validateAndSubmit copies the form
 * into workerInfo before submitWorker posts it. Each network callback parses off the main thread
 * and then uses runOnUiThread before it touches views or workerInfo.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.AddEmployee_;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.AllocateWorkerPermission_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.HideHintEdittext;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.pdf.BaseActivity2;

import app.ui.adapter.BreadcrumbAdapter;
import app.ui.adapter.CityAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.PickerOptionAdapter;

import app.util.AccountDict;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PickerUtils;
import app.util.PopWindowUtils;
import app.util.SoftInputShelter;
import app.util.TextViewUtils;
import app.util.WheelDialogUtils;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form activity for an employee record. Its behaviour depends on the boolean mode flags read in
 * initData. It also handles its own clicks through onClick.
 */
public class AddEmployeeActivity extends BaseActivity2 implements View.OnClickListener {
    public InterceptTouchConstrainLayout rootLayout;
    public HideHintEdittext nameEdit;

    public HideHintEdittext phoneEdit;
    public TextView oftenAddressText;
    public HideHintEdittext positionEdit;
    public HideHintEdittext detailAddressEdit;
    public TextView statusText;
    public TextView sureButton;
    public SVProgressHUD progressHud;
    public TextView authorityText;
    public TextView joinButton;
    public TextView deleteButton;
    public TextView departmentText;
    public List<String> addressCrumbs;
    /**
     * Function type chosen in the department dialogs. The three choices set 10, 11 or 12, and 0
     * means none is chosen yet: saveDepartment refuses 0 and resetDepartmentForm sets it back to
     * 0.
     */
    public int departmentType;
    /**
     * Address parts set by the picker (selectArea, selectCity and the level clicks). fillForm also
     * sets province alone from the loaded record.
     */
    public String province;
    public String city;
    public String area;
    public String provinceCode;
    public String cityCode;
    /**
     * Stays null until the picker reaches an area. validateAndSubmit copies the six address fields
     * into workerInfo only when this is non-null.
     */
    public String areaCode;
    /**
     * Three parallel lists filled in place by the thread in loadNationData. Index i of
     * provinceList matches cityList.get(i), and areaList.get(i).get(j) holds the areas of city j
     * in province i.
     */
    public List<JsonBean> provinceList;
    public ArrayList<ArrayList<String>> cityList;
    public ArrayList<ArrayList<ArrayList<String>>> areaList;
    /**
     * The record the form edits. Server loads replace it as a whole, and the pickers and
     * validateAndSubmit write into it before submission.
     */
    public WorkerInfo_ workerInfo;
    public View addButton;
    /**
     * Mode flags, each read from an intent extra with a default of false. Several can be true at
     * once, and initData applies them in a fixed order, so later blocks override what earlier ones
     * set.
     */
    public boolean isJoin;
    public boolean isAddWorker;
    public int selectedDepartmentType;
    public EditText newDepartmentEdit;
    public boolean isModify;
    public List<Nation_bean> nationList;
    public LinearLayout backLayout;
    public Group statusGroup;
    public Group authorityGroup;
    public TextView titleText;
    public boolean isModifyManager;
    public boolean isPerfect;
    public boolean isUser;
    public boolean isSave;
    public boolean isDismissed;
    /**
     * Date chosen in the leave-date picker as year-month-day. When it is non-empty at submit, the
     * employee is marked as left and a confirmation is asked first.
     */
    public String leaveDate;
    public List<WorkerInfo_.UserAuthorization> authorizationList;
    /**
     * Checkbox ids at the same indexes as the permissions array in showPermissionDialog. Index 0
     * is the box that the item-1 click and syncPermissionAllBox treat as the one covering the
     * others.
     */
    public int[] permissionCheckIds = {R.id.a_permission_check_100101, R.id.a_permission_check_100102, R.id.a_permission_check_100103, R.id.a_permission_check_100104, R.id.a_permission_check_100105, R.id.a_permission_check_100106, R.id.a_permission_check_100108, R.id.a_permission_check_100109, R.id.a_permission_check_100110};
    public AlertDialog permissionDialog;
    public RecyclerView departmentRecycler;
    public List<Department_> departmentList;
    public ItemAdapter employeeAdapter;
    public AlertDialog departmentDialog;
    public TextView selectedTypeText;
    public TextView manageText;
    public TextView sellText;
    public TextView developText;
    public TextView managePosText;
    public TextView sellPosText;
    public TextView developPosText;
    public View noDataView;
    public SafeKeyboardHelper keyboard;
    /**
     * Labels for the popular-cities grid. The position of each label is the case number handled in
     * the grid's click switch in showAddressPicker.
     */
    public String[] cities = new String[]{
            "北京",
            "上海",
            "广州",
            "深圳",
            "杭州",
            "南京",
            "苏州",
            "天津",
            "武汉",
            "长沙",
            "重庆",
            "成都"};
    public GridView popularCitiesGrid;
    public View popularCitiesGroup;
    /**
     * Current level of the address list: 1 shows provinces, 2 shows cities and 3 shows areas. The
     * list click handler branches on it, and it goes back to 1 once an area is picked.
     */
    public int addressLevel = 1;

    public String logTag = "dev_AddEmployeeActivity";
    public TextView selectedPositionText;
    /**
     * Sent as a constant string with every department add and modify request.
     */
    public int rdDirection = 10;
    /**
     * Passed as the preselected row when the department-type list is built. Nothing in this class
     * changes it.
     */
    public int selectedIndex = 0;
    public CityAdapter addressAdapter;
    /**
     * Picker positions kept so the breadcrumb can rebuild a level's list and restore its
     * highlight.
     */
    public int selectedProvinceIndex;
    public int selectedCityIndex;
    public int selectedAreaIndex;
    public TextView departmentNameText;
    public BreadcrumbAdapter crumbAdapter;
    public View lineView;
    /**
     * Address shown in the field as province-city-area. showAddressPicker splits it on "-" to
     * preselect the matching entries.
     */
    public String fullAddress = "";
    public PopupWindow departmentPopup;
    public AlertDialog addressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews has to run before initData, because initData changes views such as sureButton
        // and the groups. If the order were swapped, those view fields would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        bindViews();
        initData();
        // The address lists are created in initData before this thread starts, so it always has
        // non-null lists to fill.
        loadNationData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Each extra defaults to false, so a plain launch with no extras is the add-new-employee
        // mode.
        isPerfect = intent.getBooleanExtra("perfect", false);
        isModify = intent.getBooleanExtra("modify", false);
        isModifyManager = intent.getBooleanExtra("modify_manager", false);
        isJoin = intent.getBooleanExtra("isJoin", false);
        isAddWorker = intent.getBooleanExtra("add_worker", false);
        isUser = intent.getBooleanExtra("isUser", false);
        isSave = intent.getBooleanExtra("Save", false);
        isDismissed = intent.getBooleanExtra("isDismissed", false);

        // Created here and filled later by the background thread. The address picker reads
        // whatever they hold when it opens.
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();

        // Outside the two modify modes, the record is either an existing one shown as a left
        // employee or a new blank one.
        if (!isModify && !isModifyManager) {
            if (isDismissed) {
                String workerJson = intent.getStringExtra("json");
                // A left employee's record comes from the intent and is only displayed, so the
                // save button is removed.
                workerInfo = new Gson().fromJson(workerJson, WorkerInfo_.class);
                sureButton.setVisibility(View.GONE);
            } else {
                // A new record starts with an empty base-salary object and idType 1.
                // validateAndSubmit later sets idType to 0 before sending.
                workerInfo = new WorkerInfo_();
                WorkerInfo_.EnterpriseEmployeeBaseSalary enterpriseEmployeeBaseSalary = new WorkerInfo_.EnterpriseEmployeeBaseSalary();
                workerInfo.setEnterpriseEmployeeBaseSalary(enterpriseEmployeeBaseSalary);
                workerInfo.setIdType(1);
            }
        } else {
            // Both modify modes take the record from the intent, then show the authority and
            // status rows and relabel the button for saving.
            String workerJson = intent.getStringExtra("json");
            Log.d(logTag, "worker_json: " + workerJson);
            workerInfo = new Gson().fromJson(workerJson, WorkerInfo_.class);
            authorityGroup.setVisibility(View.VISIBLE);
            statusGroup.setVisibility(View.VISIBLE);
            sureButton.setText("保 存");
        }

        // In the modify modes the record is fetched again by its three ids. The reply replaces
        // workerInfo and refills the form later, on the UI thread.
        if (isModifyManager || isModify) {
            if (workerInfo != null) {
                loadEmployeeByIds(workerInfo.getUserId(), workerInfo.getEmployeeId(), workerInfo.getEnterpriseId());
            }
        }

        if (isJoin) {
            titleText.setText("完善个人信息");
        }

        if (workerInfo != null) {
            // An admin's phone number cannot be edited. The field loses focusability and is
            // dimmed.
            if (workerInfo.getIsAdmin()!=null&&workerInfo.getIsAdmin().equals("1")) {
                phoneEdit.setFocusable(false);
                phoneEdit.setAlpha(0.5f);
            }
        }

        // Any record that already has a mobile number also gets the phone field locked, whether or
        // not it is an admin.
        if (!TextUtils.isEmpty(workerInfo.getMobile())){
            phoneEdit.setFocusable(false);
            phoneEdit.setAlpha(0.5f);
        }


        // In modify mode the status row is hidden for admins. For others it is shown and the
        // add_byhand_huji_detail_d view is hidden. Outside modify mode, isUser alone decides the
        // same two views.
        if (isModify) {
            if ("1".equals(workerInfo.getIsAdmin())) {
                findViewById(R.id.employee_status_group).setVisibility(View.GONE);
            } else {
                Log.d("devccc", "2");
                findViewById(R.id.employee_status_group).setVisibility(View.VISIBLE);
                findViewById(R.id.add_byhand_huji_detail_d).setVisibility(View.GONE);
            }
        } else {
            if (isUser) {
                findViewById(R.id.employee_status_group).setVisibility(View.VISIBLE);
                findViewById(R.id.add_byhand_huji_detail_d).setVisibility(View.GONE);
            } else {
                findViewById(R.id.employee_status_group).setVisibility(View.GONE);
            }
        }
        // The add_worker mode comes after the blocks above and overrides them. It shows ll_group,
        // makes the save button invisible while keeping its space, hides the status and authority
        // rows and shows add_byhand_huji_detail_d.
        if (isAddWorker) {
            Log.d("devccc", "1");
            findViewById(R.id.ll_group).setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.INVISIBLE);
            findViewById(R.id.employee_status_group).setVisibility(View.GONE);
            findViewById(R.id.add_byhand_huji_detail_d).setVisibility(View.VISIBLE);
            authorityGroup.setVisibility(View.GONE);
        }

        // The Save flag shows the authority row. It also makes fillForm call showAuthority.
        if (isSave) {
            authorityGroup.setVisibility(View.VISIBLE);
            sureButton.setText("保 存");
        }
        // A left employee's record is put into the form and then locked. The title is set here,
        // but fillForm then replaces it with the admin title or the worker's name.
        if (isDismissed) {
            titleText.setText("个人信息");
            fillForm();
            disableEditing();
            Log.d("dev999", "2");
        }
        // For isUser the worker's record is fetched again. It then overwrites workerInfo and
        // locks the form, whatever state the earlier steps left it in.
        if (isUser) {
            loadEmployeeInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered with this listener. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.add_byhand_agree_join:
                saveBasicInfo(workerInfo);
                break;
            case R.id.add_byhand_delete:
                rejectJoin(workerInfo);
                break;
            case R.id.add_byhand_back:
            case R.id.add_employee_back:
                finish();
                break;
            case R.id.add_byhand_often_huji:
                showAddressPicker();
                break;
            case R.id.add_byhand_department:
                // A department can be chosen only after a position name is typed. An empty
                // position shows a toast, and the dialog does not open.
                if (TextUtils.isEmpty(positionEdit.getText().toString())) {
                    PopWindowUtils.showShortToast(this, "请先输入岗位名称");
                    return;
                }
                // Hides the system keyboard first so it does not cover the department popup.
                hideKeyboard();
                showDepartmentDialog();
                break;
            case R.id.tv_employee_authority:
                showPermissionDialog();
                break;
            case R.id.tv_employee_status:
                showLeaveDatePicker();
                break;
            case R.id.tv_sure:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        Log.d("devccc", "2");
        // All values are read from the views and not from workerInfo, so only what is shown on
        // screen is checked and saved.
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String position = positionEdit.getText().toString();
        String address = oftenAddressText.getText().toString();
        String detailAddress = detailAddressEdit.getText().toString();
        String department = departmentText.getText().toString();

        // Fields are checked in a fixed order, and the first empty one shows its toast and stops.
        // Nothing is written into workerInfo until every check passes.
        if (TextUtils.isEmpty(name)) {
            PopWindowUtils.showShortToast(this, "真实姓名未完善");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            PopWindowUtils.showShortToast(this, "手机号未完善");
            return;
        }
        if (TextUtils.isEmpty(position)) {
            PopWindowUtils.showShortToast(this, "岗位名称未完善");
            return;
        }
        if (TextUtils.isEmpty(department)) {
            PopWindowUtils.showShortToast(this, "所属部门未完善");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            PopWindowUtils.showShortToast(this, "经常居住地未完善");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            PopWindowUtils.showShortToast(this, "详细地址未完善");
            return;
        }

        // Province, city, area and their codes come from the picker fields and not from the shown
        // text. They are written only once the picker has set an area code, so a loaded address
        // is kept as it was when the picker was never used.
        workerInfo.setName(name);
        workerInfo.setMobile(phone);
        if (areaCode != null) {
            workerInfo.setOftenProvince(province);
            workerInfo.setOftenProvinceId(provinceCode);
            workerInfo.setOftenCity(city);
            workerInfo.setOftenCityId(cityCode);
            workerInfo.setOftenArea(area);
            workerInfo.setOftenAreaId(areaCode);
        }
        workerInfo.setPostName(position);
        workerInfo.setOftenDetail(detailAddress);

        // These four values are fixed. They overwrite whatever the loaded or new record held, so
        // every submit sends idType 0, contract type "3", identity 1 and nationality "0".
        workerInfo.setIdType(0);
        workerInfo.setContractType("3");
        workerInfo.setIdentity(1);
        workerInfo.setNationality("0");
        Log.d("devttt", "1");
        // In modify mode, a job time longer than 10 characters keeps only its first 10. For
        // example, a 19-character timestamp is cut to its 10-character date part before it is
        // sent.
        if (isModify) {
            Log.d("devttt", "2");
            String jobTime = workerInfo.getJobTime();
            if (jobTime != null && jobTime.length() > 10) {
                Log.d("devttt", "3");
                String trimTime = jobTime.substring(0, 10);
                workerInfo.setJobTime(trimTime);
            }
        }

        // With a leave date, the dismission time and status 2 are written into workerInfo before
        // the confirm dialog opens, so they stay set even if the user does not confirm. Only the
        // confirm button calls submitWorker. Without a leave date the record is sent at once.
        if (!TextUtils.isEmpty(leaveDate)) {
            workerInfo.setDimissionTime(leaveDate);
            workerInfo.setStatus(2);//离职状态
            PopWindowUtils.showSureDialogWithSureText(this, TextViewUtils.buildSpan("确定 ", nameEdit.getText().toString(), " 离职吗?")
                    , "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitWorker();
                        }
                    });
        } else {
            submitWorker();
        }
    }

    /**
     * Locks the visible fields and removes the save button. The phone field is not touched here;
     * initData may already have made it non-focusable.
     */
    private void disableEditing() {
        sureButton.setVisibility(View.GONE);
        nameEdit.setEnabled(false);
        positionEdit.setEnabled(false);
        oftenAddressText.setEnabled(false);
        detailAddressEdit.setEnabled(false);
        statusText.setEnabled(false);
        authorityText.setEnabled(false);
    }

    /**
     * Joins permission names with single spaces. For example, codes A and B give "nameA nameB". If
     * any entry is AccountDict.PERMISSION_ALL, the text becomes just that one name. An admin always shows
     * "管理员", whatever permissions are listed.
     */
    private void showAuthority() {
        authorizationList = workerInfo.getUserAuthorizationList();//当前员工已有的权限
        // An empty permission list shows the "none" text in gray and skips the admin override
        // below.
        if (authorizationList.size() > 0) {
            String allPermissionStr = "";
            for (int j = 0; j < authorizationList.size(); j++) {
                String permissionCode = authorizationList.get(j).getUserAuthority();
                // A match on the all-permissions code ends the loop at once. Names added before it
                // are dropped, because the string is replaced and not appended to.
                if (permissionCode.equals(AccountDict.PERMISSION_ALL)) {
                    allPermissionStr = AccountDict.permissionNameOrNone(permissionCode);
                    break;
                }
                if (j == 0) {
                    allPermissionStr = allPermissionStr + AccountDict.permissionNameOrNone(permissionCode);
                } else {
                    allPermissionStr += " " + AccountDict.permissionNameOrNone(permissionCode);
                }
            }
            if (authorityText != null) {
                authorityText.setText(allPermissionStr);
                // Gray is used when the joined text equals the none label, for example when a
                // single code maps to it. Any other text is blue.
                if (allPermissionStr.equals("无")) {
                    authorityText.setTextColor(getResources().getColor(R.color.text_gray_999));
                } else {
                    authorityText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                }
            }
            // The admin label is applied after the joined text, so an admin never shows the
            // permission names. The row is also disabled so the permission dialog cannot open.
            if (workerInfo.getIsAdmin().equals("1")) {
                authorityText.setText("管理员");
                authorityText.setTextColor(getResources().getColor(R.color.text_gray_999));
                authorityText.setEnabled(false);
            }
        } else {
            authorityText.setText("无");
            authorityText.setTextColor(getResources().getColor(R.color.text_gray_999));
        }

    }

    private void loadNationData() {
        // Runs off the main thread because it reads and parses bundled data files. It only adds
        // into the existing lists and replaces nationList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickerUtils.loadDefaultCityData(AddEmployeeActivity.this
                        , provinceList, cityList, areaList);
                nationList = PickerUtils.loadNations(AddEmployeeActivity.this, "nation_.json");
            }
        }).start();
    }

    /**
     * Loads the shown worker's employee record by userId and enterpriseId, then shows it
     * read-only.
     */
    private void loadEmployeeInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", workerInfo.getUserId());
        // The enterprise id comes from the saved preferences, not from the record, while the user
        // id comes from the record.
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/employee/getEmployeeInfo-userid",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // A network failure is only logged. The form keeps whatever it showed
                        // before.
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        // The response is parsed on the network thread. Only the reading of the
                        // result and the view changes run on the UI thread.
                        QueryWorkInfo_ queryWorkInfo_ = new HttpUtils<QueryWorkInfo_>().parseResponseAuth(response
                                , QueryWorkInfo_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 means success. Any other code shows a toast and leaves
                                // workerInfo unchanged.
                                if (queryWorkInfo_.getCode() == 0) {
                                    workerInfo = queryWorkInfo_.getData();
                                    fillForm();
                                    disableEditing();
                                } else {
                                    PopWindowUtils.showShortToast(AddEmployeeActivity.this, "请求数据失败");
                                }
                            }
                        });
                    }
                });
    }

    private void bindViews() {
        progressHud = new SVProgressHUD(this);
        rootLayout = findViewById(R.id.add_employee_container);
        // The root layout is given the activity so that this custom layout can work with the
        // screen that holds it.
        rootLayout.setActivity(this);
        nameEdit = findViewById(R.id.add_byhand_name);

        titleText = findViewById(R.id.add_employee_top);
        backLayout = findViewById(R.id.add_employee_back);
        backLayout.setOnClickListener(this);
        authorityGroup = findViewById(R.id.employee_authority_group);
        authorityText = findViewById(R.id.tv_employee_authority);
        authorityText.setOnClickListener(this);
        phoneEdit = findViewById(R.id.add_byhand_phone);
        positionEdit = findViewById(R.id.add_byhand_position_name);
        oftenAddressText = findViewById(R.id.add_byhand_often_huji);
        oftenAddressText.setOnClickListener(this);
        detailAddressEdit = findViewById(R.id.add_byhand_often_huji_detail);
        statusGroup = findViewById(R.id.employee_status_group);
        statusText = findViewById(R.id.tv_employee_status);
        statusText.setOnClickListener(this);
        sureButton = findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(this);
        joinButton = findViewById(R.id.add_byhand_agree_join);
        deleteButton = findViewById(R.id.add_byhand_delete);
        joinButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        departmentText = findViewById(R.id.add_byhand_department);
        departmentText.setOnClickListener(this);
        LinearLayout keyboardPlace = findViewById(R.id.keyboardPlace);
        // The safe keyboard is placed in keyboardPlace and listens through rootLayout. It is
        // attached only to the phone field, and its DONE key is the only key this listener acts
        // on.
        keyboard = new SafeKeyboardHelper(this, keyboardPlace, R.layout.layout_keyboard_containor
                , R.id.safeKeyboardLetter, rootLayout, rootLayout, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int key) {
                // key code -6 closes the safe keyboard
                if (key == SafeKeyboard.KEYCODE_DONE) {
                    keyboard.hide();
                }
            }
        });
        keyboard.attach(phoneEdit);
    }

    private void loadDepartmentList() {
        Map<String, Object> params = new HashMap<>();
        // Departments are listed for the signed-in user and enterprise from preferences, not for
        // the shown worker.
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                DepartmentList_ result = new HttpUtils<DepartmentList_>().parseResponseAuth(response, DepartmentList_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or a non-zero code leaves the list and views as they were,
                        // with no message.
                        if (result != null && result.getCode() == 0) {
                            List<Department_> data = result.getData();

                            // The list is emptied in place because the adapter holds this same
                            // list object. Replacing the reference would leave the adapter showing
                            // the old rows.
                            departmentList.removeAll(departmentList);
                            for (int i = 0; i < data.size(); i++) {
                                // The department text does not change during the loop. So when it
                                // is empty the loop stops at its first pass and nothing is marked;
                                // when it is set, each department whose name equals the worker's
                                // is marked.
                                if (TextUtils.isEmpty(departmentText.getText().toString())) {
                                    break;
                                }
                                if (data.get(i).getDepartmentName().equals(workerInfo.getDepartmentName())) {
                                    data.get(i).setNeedChangeState(true);
                                }
                            }

                            departmentList.addAll(data);
                            // An empty reply shows the no-data view in place of the list.
                            if (departmentList.size() == 0) {
                                departmentRecycler.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                departmentRecycler.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                employeeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    private void fillForm() {
        // Only the Save mode shows the permission text here. Other modes leave the authority row
        // as it was.
        if (isSave) {
            showAuthority();
        }
        nameEdit.setText(workerInfo.getName());
        phoneEdit.setText(workerInfo.getMobile());
        positionEdit.setText(workerInfo.getPostName());
        TextViewUtils.setTextNonEmpty(departmentText, workerInfo.getDepartmentName());
        // The address is shown only when the record has a province. Only the province field is set
        // from it; the codes stay null, so a submit keeps the record's own address parts unless
        // the picker is used.
        if (!TextUtils.isEmpty(workerInfo.getOftenProvince())) {
            province = workerInfo.getOftenProvince();
            TextViewUtils.setTextNonEmpty(oftenAddressText, workerInfo.getOftenProvince() + "-" + workerInfo.getOftenCity() + "-" + workerInfo.getOftenArea());
            // Kept as province-city-area so the picker can split it on "-" and preselect all three
            // levels.
            fullAddress = workerInfo.getOftenProvince() + "-" + workerInfo.getOftenCity() + "-" + workerInfo.getOftenArea();

        }
        TextViewUtils.setTextNonEmpty(detailAddressEdit, workerInfo.getOftenDetail());
        // The title depends on the perfect flag, and this call replaces any title that initData
        // set before fillForm ran.
        if (isPerfect) {
            titleText.setText("管理员个人信息");
        } else {
            titleText.setText(workerInfo.getName());
        }
        // Status 2 with a dismission time shows in red as status name, a colon and the part of the
        // time before the first space. For example, a time "D T" shows "D". Any other status shows
        // its name only.
        if (workerInfo.getStatus() == 2 && !TextUtils.isEmpty(workerInfo.getDimissionTime())) {
            TextViewUtils.setColoredText(statusText, AccountDict.employeeStatusName(workerInfo.getStatus()) + ":" + workerInfo.getDimissionTime().split(" ")[0], "#E74B47");
        } else {
            TextViewUtils.setTextNonEmpty(statusText, AccountDict.employeeStatusName(workerInfo.getStatus()));
        }
    }

    private void showLeaveDatePicker() {
        // The wheel covers ten years before and after the current year. The selected date only
        // updates the status text and leaveDate here; it takes effect when the form is submitted.
        new WheelDialogUtils().showTimePicker
                (this, DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear() + 10, true, true, true, "请选择离职日期"
                        , new WheelDialogUtils.DateSelectListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day) {
                                // Joined from the picker's own strings, so the format of month and
                                // day depends on what the picker returns.
                                String date = year + "-" + month + "-" + day;
                                SpannableStringBuilder builder = TextViewUtils.buildColoredSpan("", "离职日期 " + date, "", 0xFFE74B47);
                                statusText.setText(builder);
                                leaveDate = date;
                            }
                        });
    }


    private void showAddressPicker() {
        // Builds a fresh picker view each time it opens. The breadcrumb list and both adapters are
        // created again, so nothing from an earlier opening is reused except the saved index and
        // address fields.
        VerticalScrollConstrainLayout cityLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_choose_address);
        ScrollView cityScrollView = cityLayout.findViewById(R.id.sv_city_list);
        RecyclerView provinceRecycle = cityLayout.findViewById(R.id.rv_select_procedure);
        RecyclerView cityRecycle = cityLayout.findViewById(R.id.rv_city_list);
        popularCitiesGroup = cityLayout.findViewById(R.id.g_popular_cities);
        popularCitiesGrid = cityLayout.findViewById(R.id.gv_popular_cities_list);
        lineView = cityLayout.findViewById(R.id.v_line_select_procedure);
        // Province names are copied from provinceList when the picker opens. If the background
        // load has not finished, the list may be shorter than the data loaded later.
        List<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames.add(provinceList.get(i).getName());
        }
        addressCrumbs = new ArrayList<>();

        crumbAdapter = new BreadcrumbAdapter(AddEmployeeActivity.this, addressCrumbs);
        // A breadcrumb tap returns to that level and rebuilds its list from the saved indexes.
        // Position 0 also shows the popular-cities grid again, which is only shown at province
        // level.
        crumbAdapter.setItemListener(new BreadcrumbAdapter.BreadcrumbClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (position == 0) {
                    popularCitiesGroup.setVisibility(View.VISIBLE);
                    addressAdapter.setSelectedPosition(selectedProvinceIndex);
                    addressAdapter.setCities(provinceNames);
                    addressLevel = 1;
                } else if (position == 1) {
                    popularCitiesGroup.setVisibility(View.GONE);
                    addressAdapter.setSelectedPosition(selectedCityIndex);
                    addressAdapter.setCities(cityList.get(selectedProvinceIndex));
                    addressLevel = 2;
                } else {
                    popularCitiesGroup.setVisibility(View.GONE);
                    addressAdapter.setSelectedPosition(selectedAreaIndex);
                    addressAdapter.setCities(areaList.get(selectedProvinceIndex).get(selectedCityIndex));
                    addressLevel = 3;
                }
            }
        });
        provinceRecycle.setAdapter(crumbAdapter);
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(this);
        provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecycle.setLayoutManager(provinceLayoutManager);

        // Grid of popular cities. Each position jumps straight to a fixed province and city index
        // in the loaded data, so these numbers depend on the order of that data.
        PickerOptionAdapter adapter = new PickerOptionAdapter(this, null, cities);
        adapter.setItemListener(new PickerOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Each case calls selectCity, which skips to the area list of that city. The user
                // still has to tap an area to finish.
                switch (position) {
                    case 0:
                        //北京
                        selectCity(0, 0);
                        break;
                    case 1:
                        //上海
                        selectCity(8, 0);
                        break;
                    case 2:
                        //广州
                        selectCity(18, 0);
                        break;
                    case 3:
                        //深圳
                        selectCity(18, 2);
                        break;
                    case 4:
                        //杭州
                        selectCity(10, 0);
                        break;
                    case 5:
                        //南京
                        selectCity(9, 0);
                        break;
                    case 6:
                        //苏州
                        selectCity(9, 4);
                        break;
                    case 7:
                        //天津
                        selectCity(1, 0);
                        break;
                    case 8:
                        //武汉
                        selectCity(16, 0);
                        break;
                    case 9:
                        //长沙
                        selectCity(17, 0);
                        break;
                    case 10:
                        //重庆
                        selectCity(21, 0);
                        break;
                    case 11:
                        //成都
                        selectCity(22, 0);
                        break;
                }
            }
        });
        popularCitiesGrid.setAdapter(adapter);
        addressAdapter = new CityAdapter(AddEmployeeActivity.this, provinceNames);

        addressAdapter.setItemClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(View view, int position) {
                // 99999 matches no row, so no item stays highlighted
                addressAdapter.setSelectedPosition(99999);
                lineView.setVisibility(View.VISIBLE);

                // Level 1 stores the province and its code, shows that province's cities and sets
                // the breadcrumb to the province plus a city prompt.
                if (addressLevel == 1) {
                    selectedProvinceIndex = position;
                    province = provinceList.get(position).getName();
                    provinceCode = provinceList.get(position).getCode();
                    ArrayList<String> cityBean = cityList.get(position);
                    addressAdapter.setCities(cityBean);
                    addressLevel = 2;
                    addressCrumbs.clear();
                    addressCrumbs.add(province);
                    addressCrumbs.add("请选择城市");
                    crumbAdapter.setItems(addressCrumbs);
                    popularCitiesGroup.setVisibility(View.GONE);
                    cityRecycle.smoothScrollToPosition(0);
                } else if (addressLevel == 2) {
                    selectedCityIndex = position;
                    city = cityList.get(selectedProvinceIndex).get(position);
                    cityCode = provinceList.get(selectedProvinceIndex).getCity().get(position).getCode();

                    ArrayList<String> areaBean = areaList.get(selectedProvinceIndex).get(position);
                    addressAdapter.setCities(areaBean);
                    addressLevel = 3;
                    addressCrumbs.clear();
                    addressCrumbs.add(province);
                    addressCrumbs.add(city);
                    addressCrumbs.add("请选择区/县");
                    crumbAdapter.setItems(addressCrumbs);
                    cityRecycle.smoothScrollToPosition(0);
                } else {
                    selectedAreaIndex = position;
                    area = areaList.get(selectedProvinceIndex).get(selectedCityIndex).get(position);
                    areaCode = provinceList.get(selectedProvinceIndex).getCity().get(selectedCityIndex).getArea().get(position).getCode();

                    addressCrumbs.clear();
                    addressCrumbs.add(province);
                    addressCrumbs.add(city);
                    addressCrumbs.add("全部");
                    crumbAdapter.setItems(addressCrumbs);
                    addressLevel = 1;

                    addressDialog.dismiss();
                    TextViewUtils.setTextWithDarkColor(oftenAddressText, province + "-" + city + "-" + area);
                    fullAddress = province + "-" + city + "-" + area;
                }
                Log.d("devCity", province + " " + city + " " + area);
            }
        });

        cityRecycle.setAdapter(addressAdapter);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(this);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycle.setLayoutManager(cityLayoutManager);
        // Decides whether the outer draggable layout or the inner list takes vertical drags, based
        // on where the list is.
        cityRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(logTag, "--------------------------------------");
                // 1向下滚动 -1向上滚动
                boolean canScrollDownBool = cityRecycle.canScrollVertically(1);
                if (canScrollDownBool) {
                    //列表能下滚
                    Log.i(logTag, "direction 1: true");
                } else {
                    // This value is always replaced by the second check below, which runs on every
                    // scroll event.
                    cityLayout.setScrollable(false);
                    //列表下滚到底了
                    Log.i(logTag, "direction 1: false");
                }

                // The outer layout can scroll only when the list is at its top. So a drag at the
                // top moves the dialog, and anywhere else it scrolls the list.
                boolean canScrollUpBool = cityRecycle.canScrollVertically(-1);
                // 是否可以向上滚动
                if (canScrollUpBool) {
                    //能向上滚动
                    Log.i(logTag, "direction -1: true");
                    cityLayout.setScrollable(false);
                } else {
                    cityLayout.setScrollable(true);
                    //向上滚动到顶了
                    Log.i(logTag, "direction -1: false");
                }
            }
        });

        // The dialog is created before the layout is given its dialog, list and scroll view. The
        // preselection below then updates the list that is already on screen.
        addressDialog = PopWindowUtils.showAnimatedDraggableDialog(this, cityLayout);
        cityLayout.setDialog(addressDialog);
        cityLayout.setRecyclerView(cityRecycle);
        cityLayout.setContentScrollView(cityScrollView);
        // preselect the address that is already shown
        if (!oftenAddressText.getText().toString().isEmpty()) {
            // Preselection needs all three parts. An address with fewer than three dash-separated
            // parts leaves the picker at province level.
            String[] strings = fullAddress.split("-");
            if (strings.length > 2){
                for (int a = 0; a < provinceList.size(); a++) {
                    if (provinceList.get(a).getPickerViewText().equals(strings[0])) {
                        // Both branches do the same search. They scan the matched province's
                        // cities for the second part and that city's areas for the third, and call
                        // selectArea on a full match. The outer loop stops after the first
                        // province whose name matches.
                        if (provinceList.get(a).getCode().equals("110000") || provinceList.get(a).getCode().equals("120000") || provinceList.get(a).getCode().equals("310000") || provinceList.get(a).getCode().equals("500000")) {
                            for (int b = 0; b < cityList.get(a).size(); b++) {
                                if (cityList.get(a).get(b).equals(strings[1])) {
                                    selectedCityIndex = a;
                                    selectedAreaIndex = b;
                                    ArrayList<String> areaBean = areaList.get(a).get(b);
                                    for (int c = 0; c < areaBean.size(); c++) {
                                        if (areaBean.get(c).equals(strings[2])) {
                                            selectArea(a, b, c);
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        } else {
                            for (int b = 0; b < cityList.get(a).size(); b++) {
                                if (cityList.get(a).get(b).equals(strings[1])) {
                                    selectedCityIndex = a;
                                    selectedAreaIndex = b;
                                    ArrayList<String> areaBean = areaList.get(a).get(b);
                                    for (int c = 0; c < areaBean.size(); c++) {
                                        if (areaBean.get(c).equals(strings[2])) {
                                            selectArea(a, b, c);
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    private void showPermissionDialog() {
        String userID = workerInfo.getUserId();

        // The signed-in user cannot open their own permission dialog. A toast is shown and nothing
        // is built.
        if (UserPrefs.getUserId(this).equals(userID)) {
            PopWindowUtils.showShortToast(this, "不能修改自己的权限");
            return;
        }

        Log.d("devstatus", "dididi");
        // Codes to send when the dialog is confirmed. They are collected only through the checkbox
        // listeners and the item-1 click below.
        Set<Long> grantSet = new HashSet<>();

        // Same order as permissionCheckIds, so index i pairs a checkbox with its code.
        long[] permissions = {100101L, 100102L, 100103L, 100104L, 100105L
                , 100106L, 100108L, 100109L, 100110L};

        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.activity_allocate_permission);

        // Toggles the box at index 0. When it becomes ticked, every box except the 100103, 100106
        // and 100108 boxes is ticked, and every code except 100102, 100103, 100106 and 100108 is
        // added. When it becomes unticked, every box is unticked and the set is emptied.
        layout.findViewById(R.id.a_permission_item_1_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = layout.findViewById(permissionCheckIds[0]);
                checkBox.setChecked(!checkBox.isChecked());
                for (int i = 0; i < (permissionCheckIds.length); i++) {
                    if (checkBox.isChecked()) {
                        if (!(permissionCheckIds[i] == R.id.a_permission_check_100103 || permissionCheckIds[i] == R.id.a_permission_check_100108
                                || permissionCheckIds[i] == R.id.a_permission_check_100106)) {
                            CheckBox itemBox = layout.findViewById(permissionCheckIds[i]);
                            itemBox.setChecked(true);
                        }
                        if (!(permissions[i] == 100102L || permissions[i] == 100103L
                                || permissions[i] == 100106L || permissions[i] == 100108L)) {
                            grantSet.add(permissions[i]);
                        }
                    } else {
                        CheckBox itemBox = layout.findViewById(permissionCheckIds[i]);
                        itemBox.setChecked(false);
                        grantSet.clear();
                    }
                }
            }
        });

        // Each of these item rows toggles its box and then updates the index-0 box, so that box
        // follows the four boxes it covers.
        layout.findViewById(R.id.a_permission_item_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = layout.findViewById(permissionCheckIds[7]);
                checkBox.setChecked(!checkBox.isChecked());
                syncPermissionAllBox(layout);
            }
        });
        layout.findViewById(R.id.a_permission_item_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = layout.findViewById(permissionCheckIds[8]);
                checkBox.setChecked(!checkBox.isChecked());
                syncPermissionAllBox(layout);
            }
        });

        layout.findViewById(R.id.a_permission_item_4_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = layout.findViewById(permissionCheckIds[3]);
                checkBox.setChecked(!checkBox.isChecked());
                syncPermissionAllBox(layout);
            }
        });
        layout.findViewById(R.id.a_permission_item_5_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = layout.findViewById(permissionCheckIds[4]);
                checkBox.setChecked(!checkBox.isChecked());
                syncPermissionAllBox(layout);
            }
        });

        // This row toggles the 100108 box without updating the index-0 box. Its code is one the
        // listeners ignore, so grantSet does not change.
        layout.findViewById(R.id.a_permission_item_8_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = layout.findViewById(permissionCheckIds[6]);
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

        layout.findViewById(R.id.shebao_mask).setOnClickListener(this);
        layout.findViewById(R.id.kaipiao_mask).setOnClickListener(this);
        layout.findViewById(R.id.kaoqin_mask).setOnClickListener(this);
        // The worker's current permissions are read here and used to tick boxes after the dialog
        // is shown.
        authorizationList = workerInfo.getUserAuthorizationList();//当前员工已有的权限

        // Each box adds its code to grantSet when ticked and removes it when unticked. The four
        // codes 100102, 100103, 100106 and 100108 return early and never change the set.
        for (int i = 0; i < permissionCheckIds.length; i++) {
            CheckBox checkBox = layout.findViewById(permissionCheckIds[i]);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (int i = 0; i < permissionCheckIds.length; i++) {
                        if (buttonView.getId() == permissionCheckIds[i]) {
                            if (permissions[i] == 100102L || permissions[i] == 100103L
                                    || permissions[i] == 100106L || permissions[i] == 100108L) {
                                return;
                            }
                            if (isChecked) {
                                grantSet.add(permissions[i]);
                            } else {
                                grantSet.remove(permissions[i]);
                            }
                        }
                    }
                }
            });
        }

        // Sends grantSet as the full list for this worker. The dialog closes only after the server
        // reports success.
        layout.findViewById(R.id.a_permission_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grantAuthority(workerInfo.getUserId(), grantSet, null);
            }
        });

        layout.findViewById(R.id.a_permission_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(permissionDialog);
            }
        });
        TextView titleText = layout.findViewById(R.id.a_permission_top);
        titleText.setText("分配权限");

        // The listeners above are attached before the existing permissions are ticked below. So
        // each existing permission not in the ignored four is added to grantSet, and confirming
        // with no changes sends the current permissions again.
        permissionDialog = PopWindowUtils.showDraggableDialog(this, layout);
        layout.setAlertDialog(permissionDialog);

        for (int i = 0; i < authorizationList.size(); i++) {
            String son_permission_code = authorizationList.get(i).getUserAuthority();
            // Codes not in this list, including AccountDict.PERMISSION_ALL, tick nothing.
            switch (son_permission_code) {
                case "100101":
                    CheckBox checkBox1 = layout.findViewById(permissionCheckIds[0]);
                    checkBox1.setChecked(true);
                    break;
                case "100102":
                    CheckBox checkBox2 = layout.findViewById(permissionCheckIds[1]);
                    checkBox2.setChecked(true);
                    break;
                case "100103":
                    CheckBox checkBox3 = layout.findViewById(permissionCheckIds[2]);
                    checkBox3.setChecked(true);
                    break;
                case "100104":
                    CheckBox checkBox4 = layout.findViewById(permissionCheckIds[3]);
                    checkBox4.setChecked(true);
                    break;
                case "100105":
                    CheckBox checkBox5 = layout.findViewById(permissionCheckIds[4]);
                    checkBox5.setChecked(true);
                    break;
                case "100106":
                    CheckBox checkBox6 = layout.findViewById(permissionCheckIds[5]);
                    checkBox6.setChecked(true);
                    break;
                case "100108":
                    CheckBox checkBox7 = layout.findViewById(permissionCheckIds[6]);
                    checkBox7.setChecked(true);
                    break;
                case "100109":
                    CheckBox checkBox8 = layout.findViewById(permissionCheckIds[7]);
                    checkBox8.setChecked(true);
                    break;
                case "100110":
                    CheckBox checkBox9 = layout.findViewById(permissionCheckIds[8]);
                    checkBox9.setChecked(true);
                    break;
            }
        }

        ((CheckBox) layout.findViewById(R.id.a_permission_check_100108)).setChecked(false);
        ((CheckBox) layout.findViewById(R.id.a_permission_check_100103)).setChecked(false);
        ((CheckBox) layout.findViewById(R.id.a_permission_check_100106)).setChecked(false);
    }

    private void showDepartmentDialog() {
        // The department popup. The worker's name goes in the header, an inline form adds a
        // department, and the list below selects, edits or deletes one.
        InterceptTouchConstrainLayout pop3Layout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(AddEmployeeActivity.this, R.layout.pop_set_position_3);
        departmentNameText = pop3Layout.findViewById(R.id.pop_mp2_department_name_t);
        // The header prompt with the worker's name is set only when the record has a name.
        // Otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(workerInfo.getName())) {
            SpannableStringBuilder builder = TextViewUtils.buildSpan("请选择", workerInfo.getName(), "所在部门");
            departmentNameText.setText(builder);
        }
        newDepartmentEdit = pop3Layout.findViewById(R.id.pop_mp3_new_department_name_edit);
        TextView functionText = pop3Layout.findViewById(R.id.pop_tv_department);
        functionText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDepartmentTypePicker(functionText);
            }
        });

        SoftInputShelter.keepViewVisible(pop3Layout, newDepartmentEdit);
        // Keeps the add button in step with the form. It is enabled only when the name is
        // non-empty and a function type has been picked in functionText.
        newDepartmentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String departmentName = newDepartmentEdit.getText().toString();

                if (departmentName.isEmpty()) {
                    TextViewUtils.setBackgroundResourceIfSet(newDepartmentEdit, R.drawable.shape_white_6_corner);
                } else {
                    TextViewUtils.setBackgroundResourceIfSet(newDepartmentEdit, R.drawable.blue_solid_1);
                }

                if (TextUtils.isEmpty(departmentName)) {
                    addButton.setAlpha(0.5f);
                    addButton.setClickable(false);
                } else {
                    // Enabling needs the picked function text too. Typing a name before choosing a
                    // type leaves the button disabled until showDepartmentTypePicker enables it.
                    if (!addButton.isClickable() && !functionText.getText().toString().isEmpty()) {
                        addButton.setAlpha(1f);
                        addButton.setClickable(true);
                    }
                }
                Log.d(logTag, "pop_mp2_add  isClickable: " + addButton.isClickable());
            }
        });
        pop3Layout.findViewById(R.id.set_position_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopupChecked(departmentPopup);
            }
        });
        // The three type buttons each set departmentType (11, 10 or 12), move the blue background
        // from the last chosen button to this one and recolor the other two. Only this one also
        // closes departmentDialog.
        manageText = pop3Layout.findViewById(R.id.pop_mp2_manage);
        manageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentType = 11;
                TextViewUtils.setBackgroundResourceIfSet(selectedPositionText, R.drawable.shape_white_6_corner);
                TextViewUtils.setBackgroundResourceIfSet(manageText, R.drawable.blue_solid_1);
                selectedPositionText = manageText;
                manageText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sellText.setTextColor(getResources().getColor(R.color.black_262626));
                developText.setTextColor(getResources().getColor(R.color.black_262626));
                PopWindowUtils.dismissAlertDialog(departmentDialog);
                pop3Layout.requestLayout();
            }
        });
        sellText = pop3Layout.findViewById(R.id.pop_mp2_sell);
        sellText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentType = 10;
                TextViewUtils.setBackgroundResourceIfSet(selectedPositionText, R.drawable.shape_white_6_corner);
                TextViewUtils.setBackgroundResourceIfSet(sellText, R.drawable.blue_solid_1);
                selectedPositionText = sellText;
                Log.d(logTag, "departmentFuncitonType: " + departmentType);
                sellText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                manageText.setTextColor(getResources().getColor(R.color.black_262626));
                developText.setTextColor(getResources().getColor(R.color.black_262626));
                pop3Layout.requestLayout();
            }
        });
        developText = pop3Layout.findViewById(R.id.pop_mp2_develop);
        developText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentType = 12;
                TextViewUtils.setBackgroundResourceIfSet(selectedPositionText, R.drawable.shape_white_6_corner);
                TextViewUtils.setBackgroundResourceIfSet(developText, R.drawable.blue_solid_1);
                selectedPositionText = developText;
                Log.d(logTag, "departmentFuncitonType: " + departmentType);
                developText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                manageText.setTextColor(getResources().getColor(R.color.black_262626));
                sellText.setTextColor(getResources().getColor(R.color.black_262626));
                pop3Layout.requestLayout();
            }
        });
        // The add button starts dimmed and not clickable. Only the text watcher or the type picker
        // makes it clickable.
        addButton = pop3Layout.findViewById(R.id.pop_mp2_add);
        addButton.setAlpha(0.5f);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDepartment();
            }
        });
        addButton.setClickable(false);

        departmentRecycler = pop3Layout.findViewById(R.id.set_position_recycler);

        // The same list object is kept across openings so that loadDepartmentList and the adapters
        // share one reference. It is emptied until the server reply fills it.
        if (departmentList == null) {
            departmentList = new ArrayList<>();
        } else {
            departmentList.clear();
        }
        employeeAdapter = new ItemAdapter(departmentList, 66);
        employeeAdapter.setHeaderView(pop3Layout);
        noDataView = pop3Layout.findViewById(R.id.c_department_no_data);

        departmentRecycler.setAdapter(employeeAdapter);
        // Picking a department writes its name, function type and id into workerInfo as strings,
        // shows the name and closes the popup.
        employeeAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                Department_ department = departmentList.get(position);
                selectedDepartmentType = department.getDepartmentFuncitonType();
                String departmentName = department.getDepartmentName();
                workerInfo.setDepartmentName(department.getDepartmentName());
                workerInfo.setDepartmentFuncitonType(selectedDepartmentType + "");
                workerInfo.setDepartmentId(departmentList.get(position).getDepartmentId() + "");
                TextViewUtils.setTextNonEmpty(departmentText, departmentName);
                PopWindowUtils.dismissPopupChecked(departmentPopup);

            }
        });
        // The item's action opens the edit dialog for that row in modify mode.
        employeeAdapter.setActionListener(new ItemAdapter.OnItemActionListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                showDepartmentEditDialog(false, position);

            }
        });
        employeeAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                deleteDepartment(position, departmentList, employeeAdapter, AddEmployeeActivity.this);
            }
        });
        // The request runs while the popup is already on screen, and the list fills in when the
        // reply arrives.
        loadDepartmentList();
        departmentPopup = PopWindowUtils.showFadingPopup(this, pop3Layout);
        pop3Layout.setPopWindow(departmentPopup);
    }

    private void submitWorker() {
        // The default endpoint modifies a record. Only the add branch below switches to the add
        // endpoint.
        String url = "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee";
        Gson jsonParser = new Gson();
        String jsonWorkInfo = null;
        // Join, manager-modify and modify all send the same wrapper: the signed-in user id, the
        // record, its employee id and the enterprise id from preferences.
        if (isJoin || isModifyManager) {
            Log.d("devintent", "intent1");
            ModifyWorkerInfo_ modifyWorkInfo = new ModifyWorkerInfo_();
            modifyWorkInfo.setUserId(UserPrefs.getUserId(this));
            modifyWorkInfo.setEnterpriseEmployeeVo3(workerInfo);
            modifyWorkInfo.setEmployeeId(workerInfo.getEmployeeId());
            modifyWorkInfo.setEnterpriseId(UserPrefs.getEnterpriseId(this));
            jsonWorkInfo = jsonParser.toJson(modifyWorkInfo);
        } else if (isModify) {
            Log.d("devintent", "intent2");
            ModifyWorkerInfo_ modifyWorkInfo = new ModifyWorkerInfo_();
            modifyWorkInfo.setUserId(UserPrefs.getUserId(this));
            modifyWorkInfo.setEnterpriseEmployeeVo3(workerInfo);
            modifyWorkInfo.setEmployeeId(workerInfo.getEmployeeId());
            modifyWorkInfo.setEnterpriseId(UserPrefs.getEnterpriseId(this));
            jsonWorkInfo = jsonParser.toJson(modifyWorkInfo);

        } else {
            // Any other mode adds a new employee, wrapping the record with the enterprise and user
            // ids from preferences.
            Log.d("devintent", "intent3");
            AddEmployee_ addEmployee = new AddEmployee_();
            addEmployee.setEnterpriseEmployee(workerInfo);
            addEmployee.setEnterpriseId(UserPrefs.getEnterpriseId(this));
            addEmployee.setUserId(UserPrefs.getUserId(this));
            jsonWorkInfo = jsonParser.toJson(addEmployee);
            url = "https://api.ledger.example/usermanager/employee/addEmployee";
        }
        Log.d(logTag, "jsonWorkInfo: " + jsonWorkInfo);
        HttpUtils.postLoginToken(this, jsonWorkInfo, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                PopWindowUtils.showServerErrorToast(AddEmployeeActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                ModifyWorkInfoResult_ result = new HttpUtils<ModifyWorkInfoResult_>().parseResponseAuth(response
                        , ModifyWorkInfoResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, a refresh broadcast is sent when the record has no user id
                        // or belongs to the signed-in user.
                        if (result.getCode() == 0) {
                            if (TextUtils.isEmpty(workerInfo.getUserId())||workerInfo.getUserId().equals(UserPrefs.getUserId(AddEmployeeActivity.this))){
                                Intent intent = new Intent("refresh_main_ui.action");
                                intent.putExtra("refresh_tag", 7);
                                sendBroadcast(intent);
                            }
                            // The saved record goes back to a caller that waits for it (WorkerActivity).
                            setResult(WorkerActivity.RESULT_MODIFIED, new Intent().putExtra("json", new Gson().toJson(workerInfo)));
                            finish();
                        } else {
                            // A failure message that mentions the ID card gets a fixed toast. Any
                            // other message is shown as sent by the server.
                            if (result.getMsg().contains("身份证")){
                                Toast.makeText(AddEmployeeActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PopWindowUtils.showShortToast(AddEmployeeActivity.this, "" + result.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void saveDepartment() {
        // Repeated taps within the throttle window are ignored before any checks run.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        String departmentName = newDepartmentEdit.getText().toString();
        if (TextUtils.isEmpty(departmentName)) {
            PopWindowUtils.showShortToast(AddEmployeeActivity.this, "请先输入部门名称");
            return;
        }
        // A department can only be added after one of the function types has set departmentType
        // above 0.
        if (departmentType == 0) {
            PopWindowUtils.showShortToast(AddEmployeeActivity.this, "未选择部门职能");
            return;
        }
        // Names are compared exactly, case and spaces included, with the list as last loaded. A
        // duplicate shows both names and sends nothing.
        for (int i = 0; i < departmentList.size(); i++) {
            if (departmentName.equals(departmentList.get(i).getDepartmentName())
            ) {
                PopWindowUtils.showShortToast(AddEmployeeActivity.this, "添加部门重复，请重新填写" + departmentName + "," + departmentList.get(i).getDepartmentName());
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("departmentName", departmentName);
        params.put("rdDirection", rdDirection + "");
        params.put("departmentFuncitonType", departmentType + "");
        params.put("userId", UserPrefs.getUserId(AddEmployeeActivity.this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(AddEmployeeActivity.this));
        HttpUtils.postJsonLogin(AddEmployeeActivity.this, params, "https://api.ledger.example/usermanager/enterprise-service/addEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                AddNewDepartment_ result = new HttpUtils<AddNewDepartment_>().parseResponseAuth(response, AddNewDepartment_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the list is loaded again from the server, the add form is
                        // reset and the edit dialog is closed. A failure keeps the typed values so
                        // the user can try again.
                        if (result.getCode() == 0) {
                            loadDepartmentList();
                            employeeAdapter.notifyDataSetChanged();
                            resetDepartmentForm();
                            PopWindowUtils.dismissAlertDialog(departmentDialog);

                        } else {
                            Toast.makeText(AddEmployeeActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    private void resetDepartmentForm() {
        // Clearing the text runs the watcher in showDepartmentDialog, which dims and disables the
        // add button again.
        newDepartmentEdit.setText("");
        // With the type back at 0, the next department added needs a function type chosen again.
        departmentType = 0;
        TextViewUtils.setBackgroundResourceIfSet(selectedPositionText, R.drawable.shape_white_6_corner);
        developText.setTextColor(getResources().getColor(R.color.black_262626));
        manageText.setTextColor(getResources().getColor(R.color.black_262626));
        sellText.setTextColor(getResources().getColor(R.color.black_262626));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet. In that case the
        // keyboard is left as it is.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    private void showDepartmentTypePicker(TextView functionText) {
        // In the isUser mode the type list never opens.
        if (isUser) {
            return;
        }
        ConstraintLayout pickerLayout = (ConstraintLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_add_cancel);
        TextView titleText = pickerLayout.findViewById(R.id.tv_title);
        titleText.setText("职能部门");
        AlertDialog typePickerDialog = PopWindowUtils.showAnimatedDraggableDialog(this, pickerLayout);
        pickerLayout.findViewById(R.id.pop_rb_pull);
        RecyclerView typeRecycler = pickerLayout.findViewById(R.id.tax_record_recycler);
        int currentMonth = DateUtils.getCurrentMonth();
        Log.d(logTag, "month: " + currentMonth);
        // Five types are listed, but the click handler only acts on the first three.
        List<String> list = new ArrayList<>();
        list.add("管理后勤服务类");
        list.add("市场销售运营类");
        list.add("产品设计研发类");
        list.add("生产制造管理类");
        list.add("生产制造工人类");
        pickerLayout.findViewById(R.id.tv_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.dismissAlertDialog(typePickerDialog);
            }
        });
        ItemAdapter adapter = new ItemAdapter(list, 669, selectedIndex, null);
        typeRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                // only the first three department types can be chosen
                if (position < 3) {
                    if (position == 0) {
                        departmentType = 11;
                        functionText.setText("管理后勤服务类");
                    } else if (position == 1) {
                        departmentType = 10;
                        functionText.setText("市场销售运营类");
                    } else {
                        departmentType = 12;
                        functionText.setText("产品设计研发类");
                    }
                    TextViewUtils.setBackgroundResourceIfSet(functionText, R.drawable.blue_solid_1);
                    // The add button is enabled here only when a name is already typed. The text
                    // watcher enables it later otherwise.
                    if (!newDepartmentEdit.getText().toString().isEmpty()) {
                        addButton.setAlpha(1f);
                        addButton.setClickable(true);
                    }
                    PopWindowUtils.dismissAlertDialog(typePickerDialog);
                }
            }
        });
    }

    private void showDepartmentEditDialog(boolean isAdd, int position) {
        // The edit dialog starts with the department's own function type, so saving without a new
        // choice keeps it.
        departmentType = departmentList.get(position).getDepartmentFuncitonType();
        View modifyLayout = PopWindowUtils.inflateLayout(this, R.layout.add_department);

        // A tap outside the dialog hides the keyboard and closes the dialog without saving.
        modifyLayout.findViewById(R.id.add_department_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) AddEmployeeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                AddEmployeeActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                imm.hideSoftInputFromWindow(newDepartmentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                PopWindowUtils.dismissDialog(departmentDialog);
            }
        });
        LinearLayout functionLayout = modifyLayout.findViewById(R.id.ll_select_d);
        TextView gl = modifyLayout.findViewById(R.id.tv_gl);
        TextView sc = modifyLayout.findViewById(R.id.tv_sc);
        TextView cp = modifyLayout.findViewById(R.id.tv_cp);
        TextView functionText = modifyLayout.findViewById(R.id.pop_tv_department);
        // Tapping the function text shows or hides the three type choices.
        functionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionLayout.getVisibility() == View.VISIBLE) {
                    functionLayout.setVisibility(View.INVISIBLE);
                } else {
                    functionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each of these choices sets departmentType, shows its label, hides the choice row and
        // marks only itself in blue.
        gl.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                departmentType = 11;
                functionText.setText("管理后勤服务类");
                functionLayout.setVisibility(View.INVISIBLE);
                gl.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sc.setTextColor(getResources().getColor(R.color.black_262626));
                cp.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        sc.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                departmentType = 10;
                functionText.setText("市场销售运营类");
                functionLayout.setVisibility(View.INVISIBLE);
                gl.setTextColor(getResources().getColor(R.color.black_262626));
                sc.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                cp.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        cp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                departmentType = 12;
                functionText.setText("产品设计研发类");
                functionLayout.setVisibility(View.INVISIBLE);
                gl.setTextColor(getResources().getColor(R.color.black_262626));
                sc.setTextColor(getResources().getColor(R.color.black_262626));
                cp.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            }
        });
        EditText departmentEdit = modifyLayout.findViewById(R.id.pop_mp2_modify_d_edit);
        // The caller in this class passes false for isAdd, so this saves an edit. The dialog
        // closes right away, before the request returns.
        modifyLayout.findViewById(R.id.pop_mp2_modify_pos_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    saveDepartment();
                } else {
                    modifyDepartment(departmentEdit, position, departmentType);
                }
                PopWindowUtils.dismissAlertDialog(departmentDialog);
            }
        });
        if (!isAdd) {
            departmentEdit.setText(departmentList.get(position).getDepartmentName());
        }
        // The listener always reports the action as handled. A done action shows a toast asking
        // for the function type and saves nothing.
        departmentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {     //可以根据editorInfo判断点击事件的类型
                    Toast.makeText(AddEmployeeActivity.this, "请选择部门职能", Toast.LENGTH_SHORT).show();
                    return true;
                }

                return true;
            }
        });
        departmentEdit.requestFocus();

        // A second set of type buttons in this layout. Each sets departmentType and moves the blue
        // background from the last chosen one.
        managePosText = modifyLayout.findViewById(R.id.pop_mp2_manage);
        managePosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentType = 11;
                TextViewUtils.setBackgroundResourceIfSet(selectedTypeText, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(managePosText, R.drawable.blue_solid_1);
                selectedTypeText = managePosText;
                managePosText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sellPosText.setTextColor(getResources().getColor(R.color.black_262626));
                developPosText.setTextColor(getResources().getColor(R.color.black_262626));

            }
        });
        sellPosText = modifyLayout.findViewById(R.id.pop_mp2_sell);
        sellPosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentType = 10;
                TextViewUtils.setBackgroundResourceIfSet(selectedTypeText, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(selectedTypeText, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(sellPosText, R.drawable.blue_solid_1);
                selectedTypeText = sellPosText;
                Log.d(logTag, "departmentFuncitonType: " + departmentType);
                sellPosText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                managePosText.setTextColor(getResources().getColor(R.color.black_262626));
                developPosText.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });
        developPosText = modifyLayout.findViewById(R.id.pop_mp2_develop);
        developPosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentType = 12;
                TextViewUtils.setBackgroundResourceIfSet(selectedTypeText, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(developPosText, R.drawable.blue_solid_1);
                selectedTypeText = developPosText;
                Log.d(logTag, "departmentFuncitonType: " + departmentType);
                developPosText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                managePosText.setTextColor(getResources().getColor(R.color.black_262626));
                sellPosText.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });

        // The current type highlights its buttons and fills the function text. A type other than
        // 10, 11 or 12 leaves nothing highlighted and the function text as the layout set it.
        if (departmentList.get(position).getDepartmentFuncitonType() == 11) {
            TextViewUtils.setBackgroundResourceIfSet(managePosText, R.drawable.blue_solid_1);
            managePosText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            selectedTypeText = managePosText;
            functionText.setText("管理后勤服务类");
            gl.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        } else if (departmentList.get(position).getDepartmentFuncitonType() == 10) {
            sellPosText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            TextViewUtils.setBackgroundResourceIfSet(sellPosText, R.drawable.blue_solid_1);
            selectedTypeText = sellPosText;
            functionText.setText("市场销售运营类");
            sc.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        } else if (departmentList.get(position).getDepartmentFuncitonType() == 12) {
            developPosText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
            TextViewUtils.setBackgroundResourceIfSet(developPosText, R.drawable.blue_solid_1);
            selectedTypeText = developPosText;
            functionText.setText("产品设计研发类");
            cp.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        }
        TextViewUtils.setBackgroundResourceIfSet(functionText, R.drawable.blue_solid_1);

        // Dragging the dialog away hides the keyboard, using the window token of the add-form
        // field in the department popup.
        departmentDialog = PopWindowUtils.showDraggableDialogWithListener(this, modifyLayout, new PopWindowUtils.DragDismissListener() {
            @Override
            public void onDragDismiss() {
                InputMethodManager imm = (InputMethodManager) AddEmployeeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                AddEmployeeActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                imm.hideSoftInputFromWindow(newDepartmentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        departmentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        departmentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // On every dismissal the keyboard is toggled with HIDE_NOT_ALWAYS.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    // ticks the "all" box only when every box it covers is ticked
    private void syncPermissionAllBox(VerticalScrollConstrainLayout layout) {
        CheckBox box100109 = layout.findViewById(permissionCheckIds[7]);
        CheckBox box100110 = layout.findViewById(permissionCheckIds[8]);
        CheckBox box100104 = layout.findViewById(permissionCheckIds[3]);
        CheckBox box100105 = layout.findViewById(permissionCheckIds[4]);
        CheckBox allBox = layout.findViewById(permissionCheckIds[0]);
        // Setting the index-0 box here fires its change listener, which only adds or removes that
        // box's own code. The other boxes are not changed.
        if (box100109.isChecked() && box100110.isChecked() && box100104.isChecked() && box100105.isChecked()) {
            allBox.setChecked(true);
        } else {
            allBox.setChecked(false);
        }
    }

    /**
     * Sends the full permission list for one worker as raw JSON, signed with the signed-in admin
     * and enterprise from preferences.
     */
    private void grantAuthority(String modifiedUserId, Set<Long> grantSet, TextView btnView) {

        //参数封装成json字符串
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adminId", UserPrefs.getUserId(this));
            jsonObject.put("userId", modifiedUserId);
            // Built from a HashSet, so the order of codes in the array is not fixed.
            JSONArray jsonArray = new JSONArray(grantSet);

            jsonObject.put("userAuthorityList", jsonArray);
            jsonObject.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();

        Log.d(logTag, "onClick: jsonString:" + jsonString);
        HttpUtils.postRawJson(AddEmployeeActivity.this, jsonString, "https://api.ledger.example/usermanager/employee/enterpriseGrantAuthorization",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        //解析Response,是一个 json ，解析方法
                        AllocateWorkerPermission_ result = new HttpUtils<AllocateWorkerPermission_>().parseResponseAuth(response, AllocateWorkerPermission_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success, the modify modes fetch the record again so
                                // workerInfo holds the new permissions. Listeners of the roster
                                // refresh key are notified and the dialog closes.
                                if (result != null && result.getCode() == 0) {
                                    if ((isModifyManager || isModify) && workerInfo != null) {
                                        loadEmployeeByIds(workerInfo.getUserId(), workerInfo.getEmployeeId(), workerInfo.getEnterpriseId());
                                    }
                                    PopWindowUtils.showShortToast(AddEmployeeActivity.this, "权限分配成功");
                                    EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
                                    eventBusRefreshBean.setKey("refreshRosterJoin");
                                    EventBus.getDefault().post(eventBusRefreshBean);

                                    PopWindowUtils.dismissAlertDialog(permissionDialog);
                                } else {
                                    PopWindowUtils.showShortToast(AddEmployeeActivity.this, "服务器开小差，请稍后再试");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Fetches a record by its user, employee and enterprise ids, all taken from the record and not
     * from preferences.
     */
    private void loadEmployeeByIds(String userId, String employeeId, String enterpriseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("employeeId", employeeId);
        params.put("enterpriseId", enterpriseId);
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/employee/getEmployeeInfo",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        QueryWorkInfo_ result = new HttpUtils<QueryWorkInfo_>().parseResponseAuth(response
                                , QueryWorkInfo_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success replaces workerInfo and refills the form. Any other code
                                // shows a toast and keeps the current record.
                                if (result.getCode() == 0) {
                                    workerInfo = result.getData();
                                    fillForm();
                                } else {
                                    Toast.makeText(AddEmployeeActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The parameter hides the workerInfo field, so the employee id comes from the record passed
     * in.
     */
    private void rejectJoin(WorkerInfo_ workerInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("adminId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // confirmResult "2" answers the join request as declined. On success the caller gets
        // result code 3 and the screen closes.
        params.put("confirmResult", "2");
        params.put("employeeId", workerInfo.getEmployeeId());

        HttpUtils.postJson(this, params, "https://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                //解析Response,是一个 json ，解析方法
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            setResult(3);
                            finish();
                        } else {
                            PopWindowUtils.showShortToast(AddEmployeeActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    private void agreeJoin(WorkerInfo_ workerInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("adminId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        // confirmResult "1" accepts the join request. On success the screen closes without setting
        // a result.
        params.put("confirmResult", "1");
        params.put("employeeId", workerInfo.getEmployeeId());

        HttpUtils.postJson(this, params, "https://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            finish();
                        } else {
                            PopWindowUtils.showShortToast(AddEmployeeActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    private void saveBasicInfo(WorkerInfo_ workerInfo) {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String position = positionEdit.getText().toString();
        // Only name, phone and position are required here, and any empty one stops the save with a
        // single toast.
        if (TextViewUtils.hasEmptyField(new String[]{name, phone, position})) {
            Toast.makeText(this, "请先完善信息", Toast.LENGTH_SHORT).show();
            return;
        }
        workerInfo.setName(name);
        workerInfo.setMobile(phone);
        workerInfo.setPostName(position);
        String jobTime = workerInfo.getJobTime();
        // A job time longer than 10 characters keeps its first 10 before sending, as in
        // validateAndSubmit.
        if (jobTime != null && jobTime.length() > 10) {
            workerInfo.setJobTime(jobTime.substring(0, 10));
        }
        ModifyWorkerInfo_ modifyWorkInfo = new ModifyWorkerInfo_();
        modifyWorkInfo.setUserId(UserPrefs.getUserId(this));
        modifyWorkInfo.setEnterpriseEmployeeVo3(workerInfo);
        modifyWorkInfo.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        // the join request is accepted once the employee info has been saved
        HttpUtils.postRawJson(this, new Gson().toJson(modifyWorkInfo), "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        ModifyWorkInfoResult_ result = new HttpUtils<ModifyWorkInfoResult_>().parseResponseAuth(response
                                , ModifyWorkInfoResult_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null result or a non-zero code shows the server-error toast,
                                // and the join request is not answered.
                                if (result != null && result.getCode() == 0) {
                                    agreeJoin(workerInfo);
                                } else {
                                    PopWindowUtils.showServerErrorToast(AddEmployeeActivity.this);
                                }
                            }
                        });
                    }
                });
    }

    private void modifyDepartment(EditText editText, int position, int departmentFunction) {
        String departmentName = editText.getText().toString();
        // A function type below 10 counts as not chosen, which includes the reset value 0. The
        // toast shows that value.
        if (departmentFunction < 10) {
            Toast.makeText(AddEmployeeActivity.this, "未选择部门类型:" + departmentFunction, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(departmentName)) {
            Toast.makeText(AddEmployeeActivity.this, "未填写部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read before the request so the callback can compare against the department's name from
        // before the edit.
        Department_ department = departmentList.get(position);

        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(AddEmployeeActivity.this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(AddEmployeeActivity.this));
        params.put("departmentId", department.getDepartmentId() + "");
        params.put("departmentName", departmentName);
        params.put("departmentFuncitonType", departmentFunction + "");
        params.put("rdDirection", rdDirection + "");

        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/enterprise-service/modifyEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getCode() == 0) {
                            // When the renamed department is the worker's current one, the
                            // worker's department name and the form field are updated to match.
                            if (department.getDepartmentName().equals(workerInfo.getDepartmentName())) {
                                workerInfo.setDepartmentName(departmentName);
                                departmentText.setText(departmentName);
                            }
                            employeeAdapter.notifyDataSetChanged();
                        } else {
                            PopWindowUtils.showShortToast(AddEmployeeActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    private void deleteDepartment(int position, List<Department_> mList, ItemAdapter mAdapter, Context mContext) {
        // The department is read by position now, so the id sent is the one at that position when
        // the delete is asked for.
        Department_ department = mList.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(mContext));
        params.put("departmentId", department.getDepartmentId() + "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(mContext));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/enterprise-service/deleteEnterpriseDepartment", "application/json; charset=utf-8"
                , new DeleteWorkerCallback(this, mContext, mList, position, mAdapter));
    }

    /**
     * Used by the popular-cities grid. It sets province and city with their codes and opens that
     * city's area list, but leaves area and areaCode as they were until an area is tapped.
     */
    private void selectCity(int provinceIndex, int cityIndex) {
        lineView.setVisibility(View.VISIBLE);
        addressAdapter.setSelectedPosition(99999);
        selectedProvinceIndex = provinceIndex;
        province = provinceList.get(provinceIndex).getName();
        provinceCode = provinceList.get(provinceIndex).getCode();
        popularCitiesGroup.setVisibility(View.GONE);
        selectedCityIndex = cityIndex;
        city = cityList.get(provinceIndex).get(cityIndex);
        cityCode = provinceList.get(provinceIndex).getCity().get(cityIndex).getCode();
        ArrayList<String> areaNames = areaList.get(provinceIndex).get(cityIndex);
        addressAdapter.setCities(areaNames);
        addressLevel = 3;
        addressCrumbs.clear();
        addressCrumbs.add(province);
        addressCrumbs.add(city);
        addressCrumbs.add("请选择区/县");
        crumbAdapter.setItems(addressCrumbs);
    }

    /**
     * Restores a full earlier choice: it sets all three names and codes and highlights the area
     * row. Because areaCode is set, a later submit writes this address even if the user only
     * opened and closed the picker.
     */
    private void selectArea(int provinceIndex, int cityIndex, int areaIndex) {
        lineView.setVisibility(View.VISIBLE);
        addressAdapter.setSelectedPosition(99999);
        selectedProvinceIndex = provinceIndex;
        province = provinceList.get(provinceIndex).getName();
        provinceCode = provinceList.get(provinceIndex).getCode();
        popularCitiesGroup.setVisibility(View.GONE);
        selectedCityIndex = cityIndex;
        city = cityList.get(provinceIndex).get(cityIndex);
        cityCode = provinceList.get(provinceIndex).getCity().get(cityIndex).getCode();
        addressLevel = 3;
        area = areaList.get(selectedProvinceIndex).get(cityIndex).get(areaIndex);
        areaCode = provinceList.get(selectedProvinceIndex).getCity().get(cityIndex).getArea().get(areaIndex).getCode();
        ArrayList<String> areaNames = areaList.get(provinceIndex).get(cityIndex);
        // The area row is highlighted, unlike the other paths, which clear the highlight with
        // 99999.
        addressAdapter.setSelectedPosition(areaIndex);
        addressAdapter.setCities(areaNames);
        addressCrumbs.clear();
        addressCrumbs.add(province);
        addressCrumbs.add(city);
        addressCrumbs.add(area);
        crumbAdapter.setItems(addressCrumbs);
        selectedAreaIndex = areaIndex;
    }

}
