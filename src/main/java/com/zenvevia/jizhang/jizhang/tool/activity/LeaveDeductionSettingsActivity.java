/*
 * Lets a user view and edit leave-deduction rules, either for the whole enterprise or, when an
 * employee number arrives in the intent, for one employee. onCreate binds the views, builds the
 * list adapter and then starts two lookups: the leave settings, and the company's location, which
 * in turn fetches the local minimum wage used for a third charging option. Each edit (hours per
 * day, a new leave type, switching a type on or off, changing its charging mode or day count,
 * deleting) posts to the attendance service. onResult2 tells the outcomes apart by their response
 * class and reloads the list on success. The shared category field, fixed by loadLeaveSettings,
 * decides which endpoints and fields every later request uses.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.FindCitySocialBaseNum_;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusRefreshClickBean;
import com.zenvevia.jizhang.jizhang.tool.bean.GetByUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveSetItemBean;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveSettingByEnterprise;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ResultBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import com.google.gson.Gson;
import app.net.PaymentApi;
import app.ui.adapter3.LeaveDeductionSetAdapter;
import app.ui.adapter3.LeaveSettingAdapter;
import app.util.HttpUtils;
import app.util.ApiEndpoints;
import app.util.AppFlags;
import app.util.UserPrefs;
import app.util.DebouncedClickListener;
import app.util.NumberFormatter;
import app.util.PopWindowUtils;
import app.pdf.BaseActivity2;
import presenter.bridge.NetPresenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;

public class LeaveDeductionSettingsActivity extends BaseActivity2 implements PaymentApi.ResultListener {

    /**
     * Submits a new leave type; only updateSubmitState enables or disables it.
     */
    public TextView addButton;
    public TextView titleText;
    public TextView dayNumText;
    public EditText typeNameEdit;
    public TextView qxText;
    public TextView xsText;
    public RecyclerView typeList;
    /**
     * Sends every attendance request; results come back through the ResultListener callbacks, of
     * which only onResult2 acts.
     */
    public NetPresenter requester;
    public TextView minText;

    public LeaveSettingAdapter typeAdapter;
    /**
     * Backing list shared with typeAdapter; dialogs receive its items by reference, so edits made
     * there change the listed items directly, before the server answers.
     */
    public ArrayList<LeaveSettingByEnterprise.DataDTO.SettingsDTO> settingList;
    public String userId;
    public String employeeNo;
    public String employeeName = "";
    /**
     * "1" means enterprise-wide; loadLeaveSettings switches it to "2" when an employee number is
     * present, and every save and hours request then chooses its endpoint and extra fields from
     * it.
     */
    public String category = "1";

    /**
     * Taken from the last successful settings load and sent with each hours-per-day change; empty
     * until that load succeeds.
     */
    public String leaveHoursId = "";
    /**
     * Hours-per-day counter; the same tv_duration view is looked up again as tvNum for the plus
     * and minus buttons.
     */
    public TextView durationText;
    public InterceptTouchConstrainLayout groupLayout;

    /**
     * Stays empty until the minimum-wage lookup succeeds; a non-empty value is what adds the third
     * option to the charging dialog.
     */
    public String hourlyRateText = "";
    public String minSalaryText = "";

    /**
     * Charging mode picked for a new leave type: "1", "3" or "4" from the three option views,
     * empty when none is picked, which keeps submit disabled; cleared again after a successful
     * create.
     */
    public String exceedCharging = "";


    private void initData() {
        // UserId and EmployeeNo may be absent, which leaves the screen in enterprise mode.
        userId = getIntent().getStringExtra("UserId");
        employeeNo = getIntent().getStringExtra("EmployeeNo");
        employeeName = getIntent().getStringExtra("EmployeeName");
        // The title (the employee's name plus "'s leave deduction settings") replaces the layout
        // title only when a name was passed.
        if (employeeName != null && !employeeName.isEmpty()) {
            titleText.setText(employeeName + "的请假扣款设置");
        }
        Log.d("frqxxxxx", employeeNo + "");
        // loadLeaveSettings sets category synchronously before its request, so category is settled
        // before any user action can send a save.
        loadLeaveSettings();
        loadCompanyInfo();


    }

    private void loadLeaveSettings() {
        // Employee mode: switches category to "2" and queries with enterprise id, user id and
        // employee number as query parameters.
        if (employeeNo != null && !employeeNo.isEmpty()) {
            category = "2";
            String queryString = "?enterpriseId=" + UserPrefs.getEnterpriseId(LeaveDeductionSettingsActivity.this)
                    + "&userId=" + userId + "&employeeNo=" + employeeNo;
            requester.startRequest(LeaveDeductionSettingsActivity.this, null, "https://api.ledger-app.example/attendance" + ApiEndpoints.selectUserLeaveSettingPath + queryString, LeaveSettingByEnterprise.class, "GET");

        } else {
            // Enterprise mode appends the enterprise id straight onto the endpoint path rather
            // than as a named parameter.
            String queryString = UserPrefs.getEnterpriseId(LeaveDeductionSettingsActivity.this) + "";
            requester.startRequest(LeaveDeductionSettingsActivity.this, null, "https://api.ledger-app.example/attendance" + ApiEndpoints.leaveSettingByEnterprisePath + queryString, LeaveSettingByEnterprise.class, "GET");

        }


    }

    /**
     * Submit is allowed only when a name is typed and a charging option is chosen; typing a name
     * without tapping an option leaves the button disabled at 0.6 alpha. Called by the name
     * watcher and by each option click.
     */
    private void updateSubmitState() {
        if (typeNameEdit.getText().toString().isEmpty() || exceedCharging.isEmpty()) {
            addButton.setEnabled(false);
            addButton.setAlpha(0.6f);
        } else {
            addButton.setEnabled(true);
            addButton.setAlpha(1.0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews looks up views, the adapter needs typeList from
        // bindViews, and initData needs titleText and requester, hence this order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_deduction_settings);
        requester = new NetPresenter(this);
        bindViews();
        setupRecyclerAdapter();
        initData();
    }

    @Override
    public void onDestroy() {
        // Posts a refresh event tagged "4" on the default EventBus before the activity is torn
        // down, so subscribers elsewhere can react to changes made here.
        EventBusRefreshClickBean menuClickBean = new EventBusRefreshClickBean();
        menuClickBean.setTag("4");
        EventBus.getDefault().post(menuClickBean);


        super.onDestroy();

    }

    private void loadCompanyInfo() {
        // The company callback touches views and fields, so its work is moved onto the UI thread.
        new HttpUtils<CompanyDetailInfo_>().queryCompanyInfo(LeaveDeductionSettingsActivity.this, new HttpUtils.CompanyCallback() {
            @Override
            public void onCompanyInfo(CompanyDetailInfo_ companyDetailInfo_) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if (companyDetailInfo_ != null) {
                            String enterpriseProvinceCode = companyDetailInfo_.getEnterpriseProvinceCode();
                            String enterpriseCityCode = companyDetailInfo_.getEnterpriseCityCode();
                            String enterpriseCity = companyDetailInfo_.getEnterpriseCity();
                            String enterpriseAreaCode = companyDetailInfo_.getEnterpriseAreaCode();
                            companyDetailInfo_.getAddress();


                            // The minimum-wage lookup runs only when a province code exists; city
                            // and area codes are passed on as received, even if null.
                            if (enterpriseProvinceCode != null && !enterpriseProvinceCode.isEmpty()) {
                                queryMinimumSalary(enterpriseProvinceCode, enterpriseCityCode, enterpriseAreaCode, enterpriseCity);

                            }

                        }

                    }
                });


            }
        });
    }

    private void setupRecyclerAdapter() {
        // A fresh list is created here and handed to the adapter; later loads clear and refill
        // this same instance rather than replacing it.
        settingList = new ArrayList<>();
        typeAdapter = new LeaveSettingAdapter(this, settingList);
        typeAdapter.setItemClickListener(new LeaveSettingAdapter.OnSettingClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Tapping a row opens the charging dialog for that item.
                showExceedChargingDialog(settingList.get(pos));
            }
        });
        typeAdapter.setSwitchListener(new LeaveSettingAdapter.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isChecked, int position, View view) {
                if (isChecked) {
                    // Turning a type on is refused with a "please set the leave deduction first"
                    // toast while its charging mode is "0"; otherwise enable "1" is set on the
                    // item and the whole item is posted.
                    if (settingList.get(position).getExceedCharging().equals("0")) {
                        PopWindowUtils.showShortToast(LeaveDeductionSettingsActivity.this, "请先设置请假扣款");
                    } else {
                        LeaveSettingByEnterprise.DataDTO.SettingsDTO settingsDTO = settingList.get(position);
                        settingsDTO.setEnable("1");
                        String toJson = new Gson().toJson(settingsDTO);
                        postSetting(toJson);
                    }
                } else {

                    // Turning a type off posts nothing directly; the confirm dialog decides
                    // whether enable "2" is sent.
                    LeaveSettingByEnterprise.DataDTO.SettingsDTO settingsDTO = settingList.get(position);

                    showCancelOrEditDialog(settingsDTO);
                }
            }
        });
        typeList.setAdapter(typeAdapter);
    }


    private void bindViews() {
        groupLayout = findViewById(R.id.cl_group);
        groupLayout.setActivity(this);
        typeList = findViewById(R.id.rv_type_list);

        titleText = findViewById(R.id.tv_title);
        durationText = findViewById(R.id.tv_duration);
        dayNumText = findViewById(R.id.tv_day_num);
        typeNameEdit = findViewById(R.id.et_name);
        qxText = findViewById(R.id.tv_qx);
        xsText = findViewById(R.id.tv_xs);
        minText = findViewById(R.id.tv_min);
        addButton = findViewById(R.id.tv_add);

        // Initial tags for the two option views; highlightOption and resetOptionStyles overwrite
        // them with string resources.
        qxText.setTag("0");
        xsText.setTag("0");

        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });


        typeNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clears focus and hides the keyboard on the editor action; returning false leaves
                // the action to the editor's default handling as well.
                typeNameEdit.clearFocus();
                hideKeyboard(LeaveDeductionSettingsActivity.this);
                return false;
            }
        });

        typeNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String placeholderText = s.toString();
                updateSubmitState();
            }
        });


        qxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option click stores its mode, highlights itself, resets the other two and
                // re-checks the submit state.
                exceedCharging = "1";
                highlightOption(qxText, xsText, minText);
                updateSubmitState();
            }
        });

        xsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exceedCharging = "3";
                highlightOption(xsText, qxText, minText);
                updateSubmitState();
            }
        });

        minText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exceedCharging = "4";
                highlightOption(minText, xsText, qxText);
                updateSubmitState();
            }
        });


        addButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {

                // Builds the new setting from the typed name, the current hours-per-day text as
                // its duration, the chosen mode, enabled "1" and deletable "1"; user and employee
                // fields are added only in employee mode.
                LeaveSettingByEnterprise.DataDTO.SettingsDTO settingsDTO = new LeaveSettingByEnterprise.DataDTO.SettingsDTO();
                settingsDTO.setEnterpriseId(UserPrefs.getEnterpriseId(LeaveDeductionSettingsActivity.this));
                settingsDTO.setTypeName(typeNameEdit.getText().toString());
                settingsDTO.setDuration(durationText.getText().toString());
                settingsDTO.setExceedCharging(exceedCharging);
                settingsDTO.setEnable("1");
                settingsDTO.setEnableDel("1");

                settingsDTO.setCategory(category);
                if (category.equals("2")) {
                    settingsDTO.setUserId(userId);
                    settingsDTO.setEmployeeNo(employeeNo);

                }
                String toJson = new Gson().toJson(settingsDTO);
                // Sent with ResultBean as the response type, which is how onResult2 knows to clear
                // the form after a create.
                postResultSetting(toJson);

            }
        });


        ImageView imgSubtract = findViewById(R.id.iv_jian);
        ImageView imgAdd = findViewById(R.id.iv_add);
        // Same view as durationText, so these buttons and parseLeaveSettings write to one counter.
        TextView tvNum = findViewById(R.id.tv_duration);


        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNum.getText().toString();
                // The counter stays within 1 to 24: plus stops at "24", minus at "1".
                if (num.equals("24")) {
                    return;

                }

                // The text is changed before the request, e.g. 8 becomes 9 and changeHours "9" is
                // posted with leaveHoursId; a successful reply reloads and overwrites it from the
                // server, a failed one shows a toast and leaves 9 on screen. The text must hold an
                // integer.
                int addNum = Integer.valueOf(num).intValue() + 1;
                tvNum.setText(addNum + "");
                Map<Object, Object> map = new HashMap<>();
                if (category.equals("2")) {
                    map.put("userId", userId);
                    map.put("employeeNo", employeeNo);
                    map.put("category", "2");
                } else {
                    map.put("category", "1");
                }

                map.put("changeHours", tvNum.getText().toString());
                map.put("leaveHoursId", leaveHoursId);
                map.put("enterpriseId", UserPrefs.getEnterpriseId(LeaveDeductionSettingsActivity.this));
                postLeaveHours(map);
            }
        });

        imgSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String num = tvNum.getText().toString();
                if (num.equals("1")) {
                    return;

                }
                int addNum = Integer.valueOf(num).intValue() - 1;
                tvNum.setText(addNum + "");
                Map<Object, Object> map = new HashMap<>();
                if (category.equals("2")) {
                    map.put("userId", userId);
                    map.put("employeeNo", employeeNo);
                    map.put("category", "2");
                } else {
                    map.put("category", "1");
                }
                map.put("changeHours", tvNum.getText().toString());
                map.put("leaveHoursId", leaveHoursId);
                map.put("enterpriseId", UserPrefs.getEnterpriseId(LeaveDeductionSettingsActivity.this));

                postLeaveHours(map);


            }
        });
        // When AppFlags.isEnabled is set, the add button's bottom margin is replaced with the dp_0
        // dimension.
        if (AppFlags.isEnabled) {


            TextView addButton = findViewById(R.id.tv_add);
            ConstraintLayout.LayoutParams commitParams =
                    (ConstraintLayout.LayoutParams) addButton.getLayoutParams();
            commitParams.bottomMargin =
                    (int) getResources().getDimension(R.dimen.dp_0);
            addButton.setLayoutParams(commitParams);
        }

    }


    /**
     * Deletes by appending the id to the delete path in a GET; the NoDataBean response type routes
     * the result to the "deleted" toast and reload in onResult2.
     */
    private void deleteSettingById(String id) {
        Map<Object, Object> params = new HashMap<>();
        params.put("id", id);
        requester.startRequest(this, null, "https://api.ledger-app.example/attendance" + ApiEndpoints.deleteLeaveSettingPath + id, NoDataBean.class, "GET");
    }

    /**
     * Posts one setting's JSON to the per-user or enterprise save endpoint according to category;
     * the DeleteAttendancePlace response type sends the result to the reload branch of onResult2.
     */
    private void postSetting(String entity) {
        if (category.equals("2")) {
            requester.requestWithParams(this, entity, "https://api.ledger-app.example/attendance" + ApiEndpoints.saveUserLeaveSettingPath, DeleteAttendancePlace.class, "POST");

        } else {
            requester.requestWithParams(this, entity, "https://api.ledger-app.example/attendance" + ApiEndpoints.saveLeaveSettingPath, DeleteAttendancePlace.class, "POST");

        }

    }

    /**
     * Same endpoints as postSetting; only the ResultBean response type differs, and it alone makes
     * onResult2 clear the add form afterwards.
     */
    private void postResultSetting(String entity) {
        if (category.equals("2")) {
            requester.requestWithParams(this, entity, "https://api.ledger-app.example/attendance" + ApiEndpoints.saveUserLeaveSettingPath, ResultBean.class, "POST");

        } else {
            requester.requestWithParams(this, entity, "https://api.ledger-app.example/attendance" + ApiEndpoints.saveLeaveSettingPath, ResultBean.class, "POST");

        }


    }

    /**
     * Static so it works for any activity; does nothing if the input method service is
     * unavailable.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * 重置所有选项为未选中状态
     */
    private void resetOptionStyles(TextView option1, TextView option2, TextView option3) {
        // Puts each given option back to normal weight, white background, dark text and the "not
        // selected" tag; option3 may be null.
        option1.setTypeface(null, Typeface.NORMAL);
        option1.setTag(getResources().getString(R.string.string_no_select));
        option1.setBackground(getResources().getDrawable(R.drawable.bg_white_4));
        option1.setTextColor(getResources().getColor(R.color.black_262626));

        option2.setTypeface(null, Typeface.NORMAL);
        option2.setTag(getResources().getString(R.string.string_no_select));
        option2.setBackground(getResources().getDrawable(R.drawable.bg_white_4));
        option2.setTextColor(getResources().getColor(R.color.black_262626));

        if (option3 != null) {
            option3.setTypeface(null, Typeface.NORMAL);
            option3.setTag(getResources().getString(R.string.string_no_select));
            option3.setBackground(getResources().getDrawable(R.drawable.bg_white_4));
            option3.setTextColor(getResources().getColor(R.color.black_262626));

        }
    }

    /**
     * 高亮选中选项
     */
    private void highlightOption(TextView selectedOption, TextView option2, TextView option3) {
        // The first argument gets the selected tag, bold text and blue stroke; the other two are
        // reset as in resetOptionStyles.
        selectedOption.setTag(getResources().getString(R.string.string_select));
        selectedOption.setTypeface(null, Typeface.BOLD);
        selectedOption.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_4));
        selectedOption.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

        option2.setTypeface(null, Typeface.NORMAL);

        option2.setTag(getResources().getString(R.string.string_no_select));
        option2.setBackground(getResources().getDrawable(R.drawable.bg_white_4));
        option2.setTextColor(getResources().getColor(R.color.black_262626));

        if (option3 != null) {
            option3.setTypeface(null, Typeface.NORMAL);
            option3.setTag(getResources().getString(R.string.string_no_select));
            option3.setBackground(getResources().getDrawable(R.drawable.bg_white_4));
            option3.setTextColor(getResources().getColor(R.color.black_262626));

        }
    }

    private void resetState() {

    }

    /**
     * These callbacks do nothing, so messages and errors surface only through what onResult2
     * handles.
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
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResult2(Object resultObj) {
        // Results are handled on the UI thread because they update views and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dispatch is by response class: each request in this activity asks for a distinct
                // class, so the class tells which action finished.
                if (resultObj instanceof LeaveSettingByEnterprise) {
                    parseLeaveSettings(resultObj);
                } else if (resultObj instanceof DeleteAttendancePlace) {
                    DeleteAttendancePlace deleteResp = (DeleteAttendancePlace) resultObj;
                    if (deleteResp.getCode() == 0) {

                        loadLeaveSettings();

                    } else {
                        PopWindowUtils.showShortToast(LeaveDeductionSettingsActivity.this, deleteResp.getMsg() + "");

                    }

                } else if (resultObj instanceof GetByUserSetting) {

                } else if (resultObj instanceof NoDataBean) {
                    // Delete result: code 0 shows "deleted successfully!" and reloads.
                    NoDataBean noDataBean = (NoDataBean) resultObj;
                    if (noDataBean.getCode() == 0) {
                        PopWindowUtils.showShortToast(LeaveDeductionSettingsActivity.this, "删除成功！");

                        loadLeaveSettings();

                    } else {
                        PopWindowUtils.showShortToast(LeaveDeductionSettingsActivity.this, noDataBean.getMsg() + "");

                    }
                } else if (resultObj instanceof ResultBean) {
                    ResultBean resultBean = (ResultBean) resultObj;
                    if (resultBean.getCode() == 0) {
                        // exceedCharging is cleared before the name is emptied, because
                        // setText("") fires the text watcher, and updateSubmitState must then see
                        // both empty to disable the button again.
                        exceedCharging = "";
                        resetOptionStyles(qxText, xsText, minText);
                        typeNameEdit.setText("");
                        typeNameEdit.clearFocus();
                        loadLeaveSettings();
                    } else {
                        PopWindowUtils.showShortToast(LeaveDeductionSettingsActivity.this, resultBean.getMsg() + "");


                    }

                }
            }
        });

    }

    /**
     * Confirm sets enable "2" on the list item itself and posts it; cancel only closes the dialog,
     * leaving the item as it was.
     */
    private void showCancelOrEditDialog(LeaveSettingByEnterprise.DataDTO.SettingsDTO settingsDTO) {
        // 1. 加载自定义布局
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_leave_cancel, null);

        // 2. 显示之前就 findViewById
        TextView sureContent = dialogView.findViewById(R.id.sure_dialog_content);
        // Dialog text reads "cancel or modify" followed by the quoted type name.
        sureContent.setText("取消或修改“" + settingsDTO.getTypeName() + "”");


        LinearLayout ll_clock_out_complete = dialogView.findViewById(R.id.ll_clock_out_complete);
        TextView tv_data = dialogView.findViewById(R.id.tv_data);
        PartColorTextView sure_dialog_content = dialogView.findViewById(R.id.sure_dialog_content);

        // 3. 使用工具类显示弹窗
        final AlertDialog dialog =
                PopWindowUtils.showCenterDialogFixed(this, dialogView);

        // 4. 绑定按钮事件
        dialogView.findViewById(R.id.btn_commit).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                {


                    settingsDTO.setEnable("2");

                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);
                    dialog.dismiss();
                }

            }
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void parseLeaveSettings(Object object) {

        // Only a response with code 0 changes the screen; otherwise the old list and counter stay.
        LeaveSettingByEnterprise resp = (LeaveSettingByEnterprise) object;
        if (resp != null && resp.getCode() == 0) {
            LeaveSettingByEnterprise.DataDTO.LeaveHoursDTO leaveHoursDTO = resp.getData().getLeaveHours();
            // The server's hours per day feed the counter, leaveHoursId and the summary line "set
            // leave deduction at N hours/day".
            durationText.setText(leaveHoursDTO.getChangeHours());
            leaveHoursId = leaveHoursDTO.getLeaveHoursId();
            dayNumText.setText("设置请假扣款按 " + leaveHoursDTO.getChangeHours() + "小时/天");
            List<LeaveSettingByEnterprise.DataDTO.SettingsDTO> settingsDTOList = resp.getData().getSettings();
            // Refills the same list instance the adapter holds, then notifies it, so the adapter
            // sees the new items.
            settingList.clear();
            settingList.addAll(settingsDTOList);
            typeAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Posts the params map to the per-user or enterprise change-hours endpoint; the
     * DeleteAttendancePlace response type makes a success reload the screen.
     */
    private void postLeaveHours(Map<Object, Object> params) {
        if (category.equals("2")) {
            requester.startRequest(LeaveDeductionSettingsActivity.this, params, "https://api.ledger-app.example/attendance" + ApiEndpoints.saveChangeHoursUserPath, DeleteAttendancePlace.class, "POST");


        } else {
            requester.startRequest(LeaveDeductionSettingsActivity.this, params, "https://api.ledger-app.example/attendance" + ApiEndpoints.saveChangeHoursEnterprisePath, DeleteAttendancePlace.class, "POST");

        }


    }


    /**
     * The option list marks the item's current mode: position 0 is full pay, no deduction (mode
     * "1"), position 1 is the employee's hourly wage (mode "3"), and position 2 is the minimum
     * hourly rate (mode "4"). Position 2 exists only once the wage lookup has filled
     * hourlyRateText.
     */
    private void showExceedChargingDialog(LeaveSettingByEnterprise.DataDTO.SettingsDTO settingsDTO) {
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_leave_type);

        final androidx.appcompat.app.AlertDialog dialog
                = PopWindowUtils.showDraggableDialogCancelable(this, view, true);
        view.setDialog(dialog);
        // Local list inside the dialog, separate from the activity's typeList field.
        RecyclerView typeList = view.findViewById(R.id.rv_list);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        List<LeaveSetItemBean> dataList = new ArrayList<>();

        if (settingsDTO.getExceedCharging().equals("1")) {

            dataList.add(new LeaveSetItemBean("全薪", "不扣钱", true));
        } else {
            dataList.add(new LeaveSetItemBean("全薪", "不扣钱", false));
        }
        if (settingsDTO.getExceedCharging().equals("3")) {

            dataList.add(new LeaveSetItemBean("按每小时", "按该员工的每小时工资扣钱", true));
        } else {
            dataList.add(new LeaveSetItemBean("按每小时", "按该员工的每小时工资扣钱", false));
        }
        // 仅在已取得本市最低工资时提供第三个选项
        if (!hourlyRateText.isEmpty()) {
            if (settingsDTO.getExceedCharging().equals("4")) {

                dataList.add(new LeaveSetItemBean(hourlyRateText, minSalaryText, true));

            } else {
                dataList.add(new LeaveSetItemBean(hourlyRateText, minSalaryText, false));


            }

        }

        String typeName = settingsDTO.getTypeName();
        // Tip text reads the type name followed by "excess leave deduction setting".
        tvTip.setText(typeName + "——超出假期扣款设置");


        // Only annual, bereavement, marriage and maternity leave get a day-count editor, titled
        // "this company's <type> days".
        if (typeName.equals("年假") || typeName.equals("丧假") || typeName.equals("婚假") || typeName.equals("产假")) {
            view.findViewById(R.id.cl_attendance_settings).setVisibility(View.VISIBLE);
            view.findViewById(R.id.v_line).setVisibility(View.VISIBLE);

            TextView duration_title=view.findViewById(R.id.tv_duration_title);

            duration_title.setText("本公司"+typeName+"天数");



            ImageView imgSubtract_ = view.findViewById(R.id.iv_jian);

            ImageView imgAdd_ = view.findViewById(R.id.iv_add);

            TextView tvNum_ = view.findViewById(R.id.tv_duration);
            tvNum_.setText(settingsDTO.getDuration());


            imgAdd_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String skipNum_ = tvNum_.getText().toString();

                    // No upper bound here; each tap writes the new duration into the item and
                    // posts the whole item at once, e.g. 5 becomes 6 and duration "6" is sent.
                    int addNum_ = Integer.valueOf(skipNum_).intValue() + 1;


                    tvNum_.setText(addNum_ + "");

                    settingsDTO.setDuration(addNum_ + "");


                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);


                }
            });

            imgSubtract_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String skipNum_ = tvNum_.getText().toString();
                    // Minus stops at "0", so the day count never goes below zero from this editor.
                    if (skipNum_.equals("0")) {
                        return;
                    }

                    int addNum_ = Integer.valueOf(skipNum_).intValue() - 1;


                    tvNum_.setText(addNum_ + "");

                    settingsDTO.setDuration(addNum_ + "");


                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);


                }
            });
        }


        // The delete link appears only for items whose enableDel is "1"; the dialog closes at once
        // and the outcome arrives later as a NoDataBean.
        if (settingsDTO.getEnableDel().equals("1")) {
            TextView tvDelete = view.findViewById(R.id.tv_delete);
            tvDelete.setVisibility(View.VISIBLE);

            tvDelete.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    deleteSettingById(settingsDTO.getLeaveSettingId());
                    PopWindowUtils.dismissAlertDialog(dialog);
                }
            });


        }

        LeaveDeductionSetAdapter adapter = new LeaveDeductionSetAdapter(this, dataList);
        // Checking an option and tapping its row do the same thing: store the mode for that
        // position, post the item, and close the dialog. Tapping the option already checked still
        // posts.
        adapter.setCheckListener(new LeaveDeductionSetAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int position, View view) {
                if (position == 0) {
                    settingsDTO.setExceedCharging("1");
                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);

                } else if (position == 1) {

                    settingsDTO.setExceedCharging("3");

                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);


                } else if (position == 2) {

                    settingsDTO.setExceedCharging("4");

                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);

                }

                PopWindowUtils.dismissAlertDialog(dialog);

            }
        });
        adapter.setItemClickListener(new LeaveDeductionSetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (pos == 0) {
                    settingsDTO.setExceedCharging("1");
                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);

                } else if (pos == 1) {
                    settingsDTO.setExceedCharging("3");

                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);


                } else if (pos == 2) {
                    settingsDTO.setExceedCharging("4");

                    String toJson = new Gson().toJson(settingsDTO);
                    postSetting(toJson);

                }

                PopWindowUtils.dismissAlertDialog(dialog);


            }
        });

        typeList.setAdapter(adapter);


    }

    private void queryMinimumSalary(String enterpriseProvinceCode, String enterpriseCityCode, String enterpriseAreaCode, String
            enterpriseCity) {
        // The location codes go into a JSON body together with the fixed value "registered" = "2".
        Map<Object, Object> params = new HashMap<>();
        params.put("provinceCode", enterpriseProvinceCode);
        params.put("cityCode", enterpriseCityCode);
        params.put("areaCode", enterpriseAreaCode);
        params.put("registered", "2");


        HttpUtils.postJson(LeaveDeductionSettingsActivity.this, (Map) params, "https://api.ledger-app.example/platform/socialSecurity/querySocialSecurity", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // The response is parsed on the callback's thread; an unparseable reply ends here
                // with no message.
                FindCitySocialBaseNum_ dataBean = new HttpUtils<FindCitySocialBaseNum_>().parseResponseAuth(response, FindCitySocialBaseNum_.class);
                if (dataBean == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a code 0 reply with data sets the rate; any other reply shows the
                        // server message when there is one.
                        if (dataBean.getData() != null && dataBean.getCode() == 0) {
                            String result = dataBean.getData().getMinimumSalary();
                            Log.d("frqWW", result + "");


                            if (result != null) {
                                // A monthly minimum of 0 leaves the third option hidden and
                                // hourlyRateText empty.
                                Double monthlyMinimum = Double.valueOf(result);
                                if (monthlyMinimum != 0) {
                                    // 月最低工资按每月 21.75 天、每天 8 小时折算为时薪
                                    Double hourlyRate = monthlyMinimum / 21.75 / 8d;
                                    // Example: 2320 per month gives 2320 / 21.75 / 8 = 13.333...,
                                    // formatted as "13.33". Locale.ROOT keeps a dot as the decimal
                                    // separator, so parseDouble can read the result whatever the
                                    // device locale is.
                                    DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.ROOT));
                                    String formattedNumber = df.format(hourlyRate);
                                    Double roundedRate = Double.parseDouble(formattedNumber);
                                    hourlyRateText = NumberFormatter.normalizeNumber(roundedRate) + "元/时";
                                    minSalaryText = "本市最低工资标准 " + NumberFormatter.normalizeNumber(monthlyMinimum) + "元/月";
                                    Log.d("frqWW", hourlyRateText + " " + minSalaryText);

                                    // Reveals the minimum-rate option for new types and passes the
                                    // same rate to the row adapter.
                                    minText.setVisibility(View.VISIBLE);
                                    minText.setText("最低标准:" + hourlyRateText);
                                    if (typeAdapter != null) {
                                        typeAdapter.setMinimumText(hourlyRateText);

                                    }
                                }
                            }
                        } else {
                            if (dataBean != null && dataBean.getMsg() != null) {
                                PopWindowUtils.showShortToast(LeaveDeductionSettingsActivity.this, dataBean.getMsg() + "");
                            }
                        }

                    }
                });


            }
        });

    }

}
