/*
 * Lists the current enterprise's attendance groups and lets the user add, edit or delete them.
 * onCreate creates the HUD and NetPresenter, binds views and loads the list. Both the list request
 * and the delete request go through requestFromActivity, and their replies return through
 * onResult2, which dispatches on the reply's type. An AttendanceManagementBean rebuilds the
 * adapter; a NoDataBean is a delete reply, which triggers a reload when it succeeds. Add and edit
 * both open AttendanceManagementActivity with request code 0. A returned result with data reloads
 * the list and sets needsRefresh, which makes onDestroy post refresh events for other screens.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusScrollBean;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import androidx.annotation.Nullable;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.ui.adapter3.AttendanceGroupAdapter;
import app.util.ApiEndpoints;
import app.util.AppConstants;
import app.util.AppFlags;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.UserPrefs;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttendanceManagementListActivity extends BaseActivity2 implements View.OnClickListener, PaymentApi.ResultListener {

    public InterceptTouchConstrainLayout groupLayout;
    public RecyclerView recyclerView;
    // 考勤组列表接口的示例返回数据
    public String sampleJson = "{\n" +
            "    \"code\": 0,\n" +
            "    \"data\": {\n" +
            "        \"countId\": \"\",\n" +
            "        \"current\": 1,\n" +
            "        \"hitCount\": false,\n" +
            "        \"maxLimit\": 0,\n" +
            "        \"optimizeCountSql\": true,\n" +
            "        \"orders\": [],\n" +
            "        \"pages\": 1,\n" +
            "        \"records\": [\n" +
            "            {\n" +
            "                \"attendanceGroupId\": \"25799c8caca9a2d95ac035a8d9322c49\",\n" +
            "                \"createTime\": \"2022-03-29 17:47:06\",\n" +
            "                \"deduction\": {\n" +
            "                    \"attendanceGroupId\": \"25799c8caca9a2d95ac035a8d9322c49\",\n" +
            "                    \"createTime\": \"2022-03-29 17:47:06\",\n" +
            "                    \"deductionId\": \"220811e870c1aafbe1b3df06fe43b3e1\",\n" +
            "                    \"earlyLeaveMoney\": 700.0,\n" +
            "                    \"earlyLeavePenaltyTimes\": 2,\n" +
            "                    \"enable\": 2,\n" +
            "                    \"lackPenaltyMoney\": 100.0,\n" +
            "                    \"lackPenaltyTimes\": 3,\n" +
            "                    \"lackPenaltyType\": 0,\n" +
            "                    \"latePenaltyMoney\": 100.0,\n" +
            "                    \"latePenaltyTimes\": 6,\n" +
            "                    \"minerPenaltyMoney\": 0,\n" +
            "                    \"minerPenaltyTimes\": 0,\n" +
            "                    \"minerPenaltyType\": 500,\n" +
            "                    \"updateTime\": \"2022-03-29 17:47:06\"\n" +
            "                },\n" +
            "                \"enterpriseId\": \"211346792584052736\",\n" +
            "                \"groupName\": \"分组名称\",\n" +
            "                \"placeList\": [\n" +
            "                    {\n" +
            "                        \"attendanceGroupId\": \"25799c8caca9a2d95ac035a8d9322c49\",\n" +
            "                        \"createTime\": \"2022-03-29 17:47:06\",\n" +
            "                        \"dimension\": 1.0,\n" +
            "                        \"longitude\": 1.0,\n" +
            "                        \"placeId\": \"6a3d53b341cdf7be37130571a8795a22\",\n" +
            "                        \"placeName\": \"地点名称1\",\n" +
            "                        \"range\": 1,\n" +
            "                        \"updateTime\": null\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"timeList\": [\n" +
            "                    {\n" +
            "                        \"attendanceGroupId\": \"25799c8caca9a2d95ac035a8d9322c49\",\n" +
            "                        \"clockWeek\": \"1,2,3\",\n" +
            "                        \"createTime\": \"2022-03-29 17:47:06\",\n" +
            "                        \"ruleId\": \"31b8f4c8f2547d77201323123fa4d592\",\n" +
            "                        \"shiftId\":\"857b954aadd1d200626825caa21d675e\",\n" +
            "                        \n" +
            "                        \"updateTime\": null\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"updateTime\": null,\n" +
            "                \"userList\": [\n" +
            "                    {\n" +
            "                        \"attendanceGroupId\": \"25799c8caca9a2d95ac035a8d9322c49\",\n" +
            "                        \"createTime\": \"2022-03-29 17:47:06\",\n" +
            "                      \n" +
            "                        \"groupUserId\": \"0893fa1ae353af138f08c26fad59a140\",\n" +
            "                        \"updateTime\": \"2022-03-29 18:10:30\",\n" +
            "                        \"userId\":\"111276630116007937\",\n" +
            "        \"employeeNo\":\"311276630116007936\",\n" +
            "        \"enterpriseId\":\"211242359284695040\"\n" +
            "                    }\n" +
            "                    \n" +
            "                ]\n" +
            "            }\n" +
            "        ],\n" +
            "        \"searchCount\": true,\n" +
            "        \"size\": 10,\n" +
            "        \"total\": 1\n" +
            "    },\n" +
            "    \"extra\": {},\n" +
            "    \"msg\": \"请求成功!\",\n" +
            "    \"state\": 200\n" +
            "}\n";
    /**
     * Holds the most recent confirm dialog so its own button listeners can dismiss it; each call
     * to showConfirmDialog overwrites it.
     */
    public AlertDialog dialog;
    /**
     * Created in onCreate and detached in onDestroy. Every network request on this screen goes
     * through it.
     */
    public NetPresenter requestHelper;
    /**
     * Shown before each request and dismissed by the result handlers or by showMessage.
     */
    public SVProgressHUD progressHud;
    /**
     * Becomes true only when a child screen returns with data, and is never reset, so a single
     * edit is enough to trigger the events in onDestroy.
     */
    public boolean needsRefresh = false;

    /**
     * Add and edit both use request code 0. A result whose Intent is null is ignored entirely, so
     * the list is not reloaded and needsRefresh is left as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 0) {
            needsRefresh = true;
            Log.d("FRQresult", "0");
            loadList();


        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Order matters here. The HUD and presenter must exist before loadList uses them, and
     * bindViews must set recyclerView before the list response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_management_list);

        progressHud = new SVProgressHUD(this);
        requestHelper = new NetPresenter(this);
        bindViews();
        loadList();
        adjustAddButtonMargin();

    }

    /**
     * The events go out before the presenter is detached. They use plain post, not postSticky, so
     * only subscribers registered at this moment receive the keys "refreshDetailedAdmin" and
     * "refreshClock".
     */
    @Override
    public void onDestroy() {
        if (needsRefresh) {
            EventBusRefreshBean bean = new EventBusRefreshBean();
            bean.setKey("refreshDetailedAdmin");
            EventBus.getDefault().post(bean);

            EventBusScrollBean scrollBean = new EventBusScrollBean();
            scrollBean.setKey("refreshClock");
            EventBus.getDefault().post(scrollBean);
        }
        requestHelper.detach();
        super.onDestroy();

    }


    private void bindViews() {

        groupLayout = findViewById(R.id.cl_group);
        groupLayout.setActivity(this);
        recyclerView = findViewById(R.id.rv_list);

        // The add button opens the editor with create set to true and request code 0, so its
        // result reaches onActivityResult.
        findViewById(R.id.tv_add).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent toAddIntent = new Intent(AttendanceManagementListActivity.this, AttendanceManagementActivity.class);
                toAddIntent.putExtra("create", true);
                startActivityForResult(toAddIntent, 0);
                // Applies the slide animation to the activity start just above, which is why it
                // must follow startActivityForResult.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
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
     * The change applies only when AppFlags.useCustomMargin is set. The cast requires tv_add's
     * layout params to be ConstraintLayout.LayoutParams. getDimension returns pixels as a float,
     * and the int cast truncates it, so 35.75 px becomes a 35 px bottom margin.
     */
    private void adjustAddButtonMargin() {
        if (AppFlags.useCustomMargin) {
            TextView tvAdd = findViewById(R.id.tv_add);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvAdd.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_13);
            tvAdd.setLayoutParams(layoutParams);
        }
    }


    /**
     * A null reply, a missing msg or a code other than 0 returns early and leaves the previous
     * adapter in place. Once the checks pass, data and records are read without further null
     * checks.
     */
    private void handleListResponse(Object result) {
        AttendanceManagementBean listBean = (AttendanceManagementBean) result;
        if (listBean == null || listBean.getMsg() == null || listBean.getCode() != 0) {
            Log.d("FRQ888", "0");
            return;
        }
        Log.d("FRQ888", "1");
        final List<AttendanceManagementBean.DataBean.RecordsBean> idList = ((AttendanceManagementBean) result).getData().getRecords();

        // 判断数据是否为空
        if(idList.size() == 0) {
            // The shared static flag AppConstants.isEnabled ends up true exactly when at least one
            // record came back. The empty-state group is shown only when there are no records.
            findViewById(R.id.no_message_group).setVisibility(View.VISIBLE);
            AppConstants.isEnabled = false;
        } else {
            findViewById(R.id.no_message_group).setVisibility(View.GONE);
            AppConstants.isEnabled = true;
        }


        // Each response builds a new adapter that replaces the old one, and the listener closes
        // over this response's idList, so index refers to that list. Action 99 edits, 0 deletes,
        // and any other code is ignored.
        AttendanceGroupAdapter adapter = new AttendanceGroupAdapter(this, idList, 0);
        adapter.setActionListener(new AttendanceGroupAdapter.OnGroupActionListener() {
            @Override
            public void onGroupAction(int action, int index) {
                if (action == 99) {

                    AttendanceManagementBean.DataBean.RecordsBean recordsBeanThis = idList.get(index);
                    // The whole record, including its nested place, time and user lists, is
                    // serialized with Gson and passed as the "data" extra, with create set to
                    // false where the add button passes true.
                    String finalJson = new Gson().toJson(recordsBeanThis);

                    Intent toAddIntent = new Intent(AttendanceManagementListActivity.this, AttendanceManagementActivity.class);
                    toAddIntent.putExtra("create", false);
                    toAddIntent.putExtra("data", finalJson);
                    startActivityForResult(toAddIntent, 0);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                } else if(action == 0) {
                    String affirm = "";
                    String tips = "";

                    String name = idList.get(index).getGroupName();
                    String idThis = idList.get(index).getAttendanceGroupId();

                    // This is the number of users in the group. It is passed along so the delete
                    // can be refused; for example, a group with one user gives 1, and the confirm
                    // handler then shows a toast instead of sending the request.
                    int isCheck = idList.get(index).getUserList().size();
                    affirm = "确定删除 " + name + " 考勤组吗";
                    tips = name;

                    showConfirmDialog(affirm, tips, idThis, isCheck);
                }
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * The parameter named name actually receives the group ID (idThis). One listener only
     * dismisses the dialog. The other refuses to delete a group that still has users, otherwise
     * sends the delete request, and dismisses the dialog in both cases.
     */
    private void showConfirmDialog(String affirm, String tips, String name, int isCheck) {
        // 点击删除，弹出提醒框
        dialog = DialogUtils.showColoredTipsDialog(AttendanceManagementListActivity.this, affirm, tips, "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(isCheck > 0) {
                            DialogUtils.showShortToast(AttendanceManagementListActivity.this, "该考勤组下存在人员");
                        } else {
                            // 发送请求删除该考勤组

                            sendDeleteRequest(name);

                        }

                        DialogUtils.dismissDialog(dialog);

                    }
                });
    }


    /**
     * The group ID is appended straight to the delete path and sent as a GET with no parameters.
     * Asking for NoDataBean routes the reply to handleNoDataResponse. The HUD shown here stays up
     * until that handler or the follow-up list response dismisses it.
     */
    private void sendDeleteRequest(String name) {

        String url = "https://api.ledger.example/attendance" + ApiEndpoints.attendanceGroupDeletePath + name;
        progressHud.show();
        WeakReference<Activity> weakActivity = new WeakReference<Activity>(this);
        requestHelper.requestFromActivity(weakActivity, (Map) null, url, NoDataBean.class, "GET");

    }

    /**
     * runOnUiThread runs the action immediately when already on the UI thread, as it is when
     * called from the result handlers, and otherwise posts it.
     */
    private void dismissProgressOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }


    /**
     * There are three outcomes. A null reply or missing msg gives a generic retry toast. Code 0
     * reloads the list, so the HUD stays up until the list reply dismisses it. Any other code
     * shows the server's msg.
     */
    private void handleNoDataResponse(Object result) {
        NoDataBean reply = (NoDataBean) result;

        if (reply == null || reply.getMsg() == null) {
            dismissProgressOnUi();
            DialogUtils.showShortToast(this, "请稍后再试");
            return;
        }
        if (reply.getCode() == 0) {
            // 重新发起请求，刷新当前数据
            loadList();
        } else {
            dismissProgressOnUi();
            DialogUtils.showShortToast(this, reply.getMsg() + "");
            return;
        }
    }


    /**
     * Every call shows the HUD. The stored enterprise ID is concatenated directly into the query
     * string, and requesting AttendanceManagementBean routes the reply to handleListResponse.
     */
    private void loadList() {
        progressHud.show();
        String params = "?enterpriseId="+ UserPrefs.getEnterpriseId(this);
        String url = "https://api.ledger.example/attendance" + ApiEndpoints.attendanceGroupListPath + params;
        WeakReference<Activity> weakActivity = new WeakReference<Activity>(this);
        requestHelper.requestFromActivity(weakActivity, (Map) null, url, AttendanceManagementBean.class, "GET");
    }





    @Override
    public void onSuccess() {
    }

    /**
     * Handling is moved to the UI thread so view and toast work runs there, whichever thread
     * delivers the result. A list reply dismisses the HUD before it is checked, so even a rejected
     * reply clears it. Replies of any other type are ignored and leave the HUD showing.
     */
    @Override
    public void onResult2(final Object result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof AttendanceManagementBean) {
                    dismissProgressOnUi();
                    handleListResponse((AttendanceManagementBean) result);
                } else if (result instanceof NoDataBean) {
                    handleNoDataResponse((NoDataBean) result);
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * The msg text is not shown. Whatever the failure, the user sees the same retry toast after
     * the HUD is dismissed.
     */
    @Override
    public void showMessage(String msg) {
        // NetPresenter reports a failed request (for example, no network) here, not in onError.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
                DialogUtils.showShortToast(AttendanceManagementListActivity.this, "请稍后再试");
            }
        });
    }


}
