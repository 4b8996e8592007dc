/*
 * Shows one employee's document or purchase records in a searchable list and opens a record's
 * workflow detail on tap. onCreate reads the employee and Type extras, builds the views, then
 * loadRecords sends a GET. Each reply comes back through onResult2, which branches on the reply
 * object's class. Search filters locally over the last loaded page. Picking a leave type in the
 * grid sets typeId and reloads from the server. The user-setting reply starts the duration
 * request, so those two arrive in that order and both feed the adapter.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.app.Activity;
import android.content.Context;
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
import com.zenvevia.jizhang.jizhang.activity_.MessageDetailActivity;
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

import app.net.PaymentApi;
import app.ui.adapter3.LeaveTypeAdapter;
import app.ui.adapter3.DocumentRecordAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.PopWindowUtils;
import presenter.bridge.NetPresenter;
import app.pdf.BaseActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentRecordActivity extends BaseActivity2 implements PaymentApi.ResultListener {
    public RecyclerView recyclerView;
    public DocumentRecordAdapter adapter;
    public SVProgressHUD progressHud;
    public TextView attendanceTop;
    public ConstraintLayout selectLayout;
    public MyGridView gridView;
    public EditText searchEdit;
    /**
     * Name of the leave type last picked in the grid; "全部" is the no-filter entry.
     */
    public String typeName = "";
    public NetPresenter requestHelper;
    public VerticalScrollConstrainLayout scrollLayout, scrollLayoutBackup;
    public InterceptTouchConstrainLayout interceptLayout;
    public AlertDialog settingDialog;
    public AlertDialog dialog;
    /**
     * Rows of the leave-type grid; element 0 is a "全部" entry that onResult2 puts ahead of the
     * server's types.
     */
    public List<LeaveByEnterprise.DataDTO> leaveTypes;
    public LeaveTypeAdapter leaveTypeAdapter;
    // 列表当前显示的记录（搜索结果）
    public ArrayList<RecordPage.DataDTO.RecordsDTO> allRecords;
    // 最近一次加载到的全部记录，搜索时从中筛选
    public ArrayList<RecordPage.DataDTO.RecordsDTO> filteredRecords;
    /**
     * "2" selects the purchase endpoint, the purchase title and adapter mode 2; any other value
     * selects the document endpoint and mode 3.
     */
    public String type;

    public String employeeNo;
    public String userId;
    public String employeeName;
    /**
     * Empty means loadRecords sends no typeId parameter; it is set from the picked leave type and
     * cleared again when "全部" is picked.
     */
    public String typeId = "";
    /**
     * Filled from a successful GetUserSetting reply.
     */
    public String overtimeSettingId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_document_record2);

        // Extras are read before initViews because initViews branches on type and the list
        // listeners use employeeName.
        employeeNo = getIntent().getStringExtra("EmployeeNo");
        userId = getIntent().getStringExtra("UserId");
        employeeName = getIntent().getStringExtra("EmployeeName");
        type = getIntent().getStringExtra("Type");

        // Views and the adapter must exist before initData sends the first request, since the
        // reply handler writes to both.
        initViews();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键事件
        Log.d("frqkey", "3");
        // Back first closes the filter panel and consumes the key; only a second back reaches the
        // default handling, which can finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectLayout.getVisibility() == View.VISIBLE) {
            selectLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        progressHud = new SVProgressHUD(this);

        interceptLayout = findViewById(R.id.cl_group);
        interceptLayout.setActivity(this);
        recyclerView = findViewById(R.id.recycler_clock_setting);
        attendanceTop = findViewById(R.id.attendance_top);

        if (type.equals("2")) {
            attendanceTop.setText("采购记录");
        }

        selectLayout = findViewById(R.id.cl_select);
        gridView = findViewById(R.id.gv);

        searchEdit = findViewById(R.id.et_seach);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEdit.clearFocus();
                    //点击完成后，取消焦点，关闭键盘
                    String searchText = searchEdit.getText().toString();
                    // An empty query reloads page 1 from the server with the current typeId,
                    // instead of restoring the list from filteredRecords.
                    if (searchText.isEmpty()) {
                        loadRecords();
                    } else {
                        // Matching is a case-sensitive substring test on the title, so query "an"
                        // keeps "Plan" but not "ANNUAL".
                        allRecords.clear();
                        // filteredRecords stays null until a non-empty page has loaded, so a
                        // search before that leaves the list empty and shows the empty view.
                        if (filteredRecords != null) {
                            for (int i = 0; i < filteredRecords.size(); i++) {
                                if (filteredRecords.get(i).getTitle().contains(searchText)) {
                                    allRecords.add(filteredRecords.get(i));
                                }
                            }
                        }
                        // Both branches refresh the list; only the visibility of the empty-state
                        // view differs.
                        if (allRecords.size() > 0) {
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.no_message_group).setVisibility(View.GONE);
                        } else {
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs after either branch, so the keyboard closes whether the search went to
                    // the server or stayed local.
                    hideKeyboard((Activity) DocumentRecordActivity.this);
                    return true;
                }
                return false;
            }
        });

        // Created before the adapter, and later updated with clear and addAll rather than being
        // reassigned.
        allRecords = new ArrayList<>();

        adapter = new DocumentRecordAdapter(this, allRecords);

        if (type.equals("2")) {
            adapter.setDocumentType(2);
        } else {
            adapter.setDocumentType(3);
        }
        adapter.setItemClickListener(new DocumentRecordAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes allRecords, the list on screen, so after a search the tapped
                // row's workflowId matches the visible item.
                String workflowId = allRecords.get(position).getWorkflowId();
                Intent intent = new Intent(DocumentRecordActivity.this, MessageDetailActivity.class);
                intent.putExtra("workflowId", workflowId);
                intent.putExtra("bussType", 80);
                intent.putExtra("billReason", "");
                ActivityNavigator.startIntentSlideIn(intent, DocumentRecordActivity.this);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press opens the deduction settings only when the launcher passed a
                // non-empty employee name.
                if (!employeeName.isEmpty()) {
                    openLeaveDeductionSettings();
                }
            }
        });

        recyclerView.setAdapter(adapter);

        findViewById(R.id.icon_back_to_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view holds focus; a
     * null input service is skipped.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void initData() {
        // The presenter must exist before loadRecords, which sends its request through
        // requestHelper.
        requestHelper = new NetPresenter(this);

        loadRecords();
    }

    /**
     * A successful GetUserSetting reply in onResult2 stores the setting id, hands the setting to
     * the adapter, and then calls requestSelectDuration.
     */
    private void requestUserSetting() {
        String params = ("?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo);
        String endUrl = ApiEndpoints.getWorkOvertimeUserSettingPath + params;
        Map<String, String> mapParams = null;
        requestHelper.startRequest(DocumentRecordActivity.this, (Map) mapParams, "https://api.service.example/attendance" + endUrl, GetUserSetting.class, "GET");
    }

    /**
     * Builds the grid adapter over leaveTypes in view type "3", creating an empty list first if
     * none has arrived yet.
     */
    private void initLeaveTypes() {
        if (leaveTypes == null) {
            leaveTypes = new ArrayList<>();
        }
        leaveTypeAdapter = new LeaveTypeAdapter(this, leaveTypes);
        leaveTypeAdapter.setViewType("3");
        leaveTypeAdapter.setItemClickListener(new LeaveTypeAdapter.OnLeaveTypeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                typeName = leaveTypes.get(position).getTypeName();
                typeId = leaveTypes.get(position).getLeaveSettingId();
                // Exactly one row ends up selected; tapping position 2 of 4 rows flags index 2 and
                // clears indexes 0, 1 and 3.
                for (int i = 0; i < leaveTypes.size(); i++) {
                    if (i == position) {
                        leaveTypes.get(i).setSelect(true);
                    } else {
                        leaveTypes.get(i).setSelect(false);
                    }
                }
                for (int i = 0; i < leaveTypes.size(); i++) {
                    Log.d("frqkkk", leaveTypes.get(i).isSelect() + "  " + i);
                }
                // The "全部" row is built with only a type name and no leave setting id, so typeId
                // is forced empty and the next request drops the filter.
                if (typeName.equals("全部")) {
                    typeId = "";
                }
                leaveTypeAdapter.notifyDataSetChanged();
                // Closes the panel and reloads page 1 with the new filter.
                selectLayout.setVisibility(View.GONE);
                loadRecords();
            }
        });
        gridView.setAdapter(leaveTypeAdapter);
    }

    private void loadRecords() {
        // Always requests page 1 with 10 rows and category 2. With typeId "" the query ends at
        // category=2; otherwise "&typeId=<id>" is appended.
        String params = ("?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo + "&pageNo="
                + "1" + "&pageSize=10&category=2");
        if (!typeId.isEmpty()) {
            params = ("?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo + "&pageNo="
                    + "1" + "&pageSize=10&category=2" + "&typeId=" + typeId);
        }
        Map<String, String> mapDatas = null;
        // The reply class is RecordPage for both endpoints, so onResult2 handles purchase and
        // document pages the same way.
        if (type.equals("2")) {
            String endUrl = ApiEndpoints.purchasePagePath + params;
            requestHelper.startRequest(this, (Map) mapDatas, "https://api.service.example/attendance" + endUrl, RecordPage.class, "GET");
        } else {
            String endUrl = ApiEndpoints.documentPagePath + params;
            requestHelper.startRequest(this, (Map) mapDatas, "https://api.service.example/attendance" + endUrl, RecordPage.class, "GET");
        }
    }

    private void requestSelectDuration() {
        // Its SelectDuration reply is passed to the adapter in onResult2.
        String params = ("?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + userId + "&employeeNo=" + employeeNo);
        String endUrl = ApiEndpoints.selectWorkOvertimeDurationPath + params;
        Map<String, String> mapParams = null;
        requestHelper.startRequest(DocumentRecordActivity.this, (Map) mapParams, "https://api.service.example/attendance" + endUrl, SelectDuration.class, "GET");
    }

    private void requestLeaveByEnterprise() {
        // Uses the stored signed-in user's enterprise, user and employee ids, not the extras, so
        // the list holds the current user's enabled leave types.
        String params = ("?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + UserPrefs.getUserId(this) + "&employeeNo=" + UserPrefs.getEnterpriseEmployeeId(this));
        String endUrl = ApiEndpoints.selectEnableUserLeaveTypePath + params;
        Map<String, String> mapParams = null;
        requestHelper.startRequest(DocumentRecordActivity.this, (Map) mapParams, "https://api.service.example/attendance" + endUrl, LeaveByEnterprise.class, "GET");
    }

    private void openLeaveDeductionSettings() {
        Intent intent = new Intent(this, LeaveDeductionSettingsActivity.class);
        // Appending "" turns a null extra into the text "null" rather than passing null on.
        intent.putExtra("EmployeeNo", employeeNo + "");
        intent.putExtra("UserId", userId + "");
        intent.putExtra("EmployeeName", employeeName + "");
        Log.d("frqxxxxx", employeeNo + "");
        ActivityNavigator.startIntentSlideIn(intent, this);
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onResult2(Object data) {
        // All handling runs on the UI thread because each branch touches views or adapters. A
        // reply code of 0 counts as success, and any other code is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace bean = (DeleteAttendancePlace) data;
                    if (bean != null) {
                        int code = bean.getCode();
                    }
                } else if (data instanceof UserBean) {
                    UserBean bean = (UserBean) data;
                    if (bean != null && bean.getCode() != null) {
                        int code = bean.getCode();
                        if (code == 0) {
                            bean.getData().getRecords();
                        }
                    }
                } else if (data instanceof GetUserSetting) {
                    GetUserSetting bean = (GetUserSetting) data;
                    if (bean != null && bean.getCode() != null) {
                        int code = bean.getCode();
                        if (code == 0) {
                            GetUserSetting.DataDTO settingData = bean.getData();
                            overtimeSettingId = settingData.getWorkOvertimeSettingId();
                            adapter.setUserSetting(settingData);
                            requestSelectDuration();
                        }
                    }
                } else if (data instanceof SelectDuration) {
                    SelectDuration sd = (SelectDuration) data;
                    if (sd != null && sd.getCode() != null) {
                        int code = sd.getCode();
                        if (code == 0) {
                            SelectDuration.DataDTO durationData = sd.getData();
                            adapter.setDuration(durationData);
                        }
                    }
                } else if (data instanceof RecordPage) {
                    RecordPage page = (RecordPage) data;
                    if (page != null && page.getCode() != null) {
                        int code = page.getCode();
                        if (code == 0) {
                            List<RecordPage.DataDTO.RecordsDTO> records = page.getData().getRecords();
                            // A non-empty page replaces both the shown rows and the search
                            // snapshot; a fresh snapshot list means later searches see only this
                            // page.
                            if (records.size() > 0) {
                                allRecords.clear();
                                allRecords.addAll(records);
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.no_message_group).setVisibility(View.GONE);
                                filteredRecords = new ArrayList<>();
                                filteredRecords.addAll(records);
                            } else {
                                allRecords.clear();
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (data instanceof NoDataBean) {
                    NoDataBean reply = (NoDataBean) data;
                    // A toast and dialog close happen only for code 0 with a non-null message.
                    if (reply != null && reply.getMsg() != null && reply.getCode() == 0) {
                        PopWindowUtils.showShortToast(DocumentRecordActivity.this, reply.getMsg());
                        PopWindowUtils.dismissAlertDialog(dialog);
                    }
                } else if (data instanceof GetByEnterpriseSetting) {
                    GetByEnterpriseSetting setting = (GetByEnterpriseSetting) data;
                }
                // This is a separate if rather than part of the chain; since the reply classes
                // differ, at most one branch runs for a given reply.
                if (data instanceof LeaveByEnterprise) {
                    LeaveByEnterprise lbe = (LeaveByEnterprise) data;
                    if (lbe != null && lbe.getCode() != null) {
                        int code = lbe.getCode();
                        if (code == 0) {
                            if (leaveTypes == null) {
                                leaveTypes = new ArrayList<>();
                            }
                            // Clearing before refilling keeps a repeated reply from duplicating
                            // rows.
                            leaveTypes.clear();
                            // The "全部" row goes first and starts selected, so typeName starts as
                            // "全部" and the grid refresh marks that row.
                            LeaveByEnterprise.DataDTO allTypes = new LeaveByEnterprise.DataDTO();
                            allTypes.setTypeName("全部");
                            leaveTypes.add(allTypes);
                            leaveTypes.addAll(lbe.getData());
                            if (leaveTypes.size() > 0) {
                                leaveTypes.get(0).setSelect(true);
                                typeName = leaveTypes.get(0).getTypeName();
                                leaveTypeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }
}
