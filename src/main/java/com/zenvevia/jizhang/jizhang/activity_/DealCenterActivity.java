/*
 * Runs the account screen that shows the enterprise balance and recent transactions, and starts
 * the recharge flow. On creation it sends two independent requests: one fills the balance and
 * consumption figures, and the other asks for the first ten transactions and groups them by month
 * for MonthlyDetailAdapter. Both reply on OkHttp threads and post their UI work through
 * runOnUiThread. Tapping recharge loads the user's company list, then opens a company picker, goes
 * straight to AccountEstablishmentActivity, or first queries enterprise details to decide whether
 * company info must be completed.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryAccountBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryTransFlow;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity2;
import app.ui.adapter.CompanyListAdapter;
import app.ui.adapter3.MonthlyDetailAdapter;
import app.util.ActivityNavigator;
import app.util.AppState;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DealCenterActivity extends BaseActivity2 implements View.OnClickListener {
    public RecyclerView recordList;
    public TextView totalText, consumeText;
    public InterceptTouchConstrainLayout containerLayout;
    /**
     * confirmDialog is reassigned by whichever of the three confirm-style builders ran last. Their
     * dismiss listeners read the field at click time, so they close the dialog stored there at
     * that moment.
     */
    public AlertDialog confirmDialog, rechargeTipDialog, companySelectDialog;
    /**
     * Both are filled from the getEnterpriseList response in loadCompanyList and overwritten on
     * each recharge tap.
     */
    public QueryCompanyInfo_ companyInfo;
    public List<CompanyDetailInfo_> companies;
    /**
     * Tracks whether the company list inside the picker dialog is shown; showCompanySelectDialog
     * resets it to false each time it builds the dialog.
     */
    public boolean expanded = false;
    public SVProgressHUD progressHud;
    /**
     * Start empty, are set to the first company when the picker opens, change on list clicks, and
     * are read only when the picker's confirm button is pressed.
     */
    public String selectedCompanyId = "", selectedCompanyName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and progressHud must exist
        // before initViews, because initViews calls loadAccountBalance, which uses the HUD
        // straight away.
        setContentView(R.layout.activity_deal_center);
        progressHud = new SVProgressHUD(this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deal_center_back:
                finish();
                break;
            case R.id.deal_center_recharge:
                // Recharge does not open a dialog directly; it first fetches the company list, and
                // the reply decides which screen or dialog follows.
                loadCompanyList();
                break;
        }
    }


    private void initViews() {
        containerLayout = findViewById(R.id.deal_center_container);
        // The custom container is given this activity before anything else uses it.
        containerLayout.setActivity(this);
        totalText = findViewById(R.id.tv_total);
        consumeText = findViewById(R.id.tv_xf);
        findViewById(R.id.deal_center_back).setOnClickListener(this);
        findViewById(R.id.deal_center_recharge).setOnClickListener(this);
        recordList = findViewById(R.id.rv_record);
        // Both requests are sent without waiting for each other, so the balance and the record
        // list can fill in either order.
        loadAccountBalance();
        loadTransFlow();
        PartColorTextView buyText = findViewById(R.id.tv_buy);
        // The second argument is the substring of the first to recolour: the number is drawn in
        // blue and the rest in dark grey.
        buyText.setHighlightText("充值续费请拨打400-555-0100电话 进行购买",
                "400-555-0100", getResources().getColor(R.color.black_262626), getResources().getColor(R.color.text_blue_4C8AFC));
        // A debounced listener keeps rapid repeated taps from stacking call dialogs.
        buyText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.showCallDialog(DealCenterActivity.this, "400 555 0100");
            }
        });

        // On screens that are not tall, the background view is removed and the buy text is given a
        // fixed dp_64 height with no bottom margin, so it fits without the extra space.
        if(!ScreenAspect.isTallScreen(this)){
            findViewById(R.id.v_bg).setVisibility(View.GONE);
            TextView buy=findViewById(R.id.tv_buy);
            // 获取其LayoutParams参数
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) buy.getLayoutParams();
            // 修改高度
            layoutParams.height= (int) getResources().getDimension(R.dimen.dp_64);
            // 设置新的底部边距
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);  // 设置底部边距
            // 将修改后的LayoutParams应用到View上
            buy.setLayoutParams(layoutParams);
        }
    }

    /**
     * The dialog is stored in a field so that its own button listener can reach it and dismiss it.
     */
    private void showRechargeTipDialog() {
        rechargeTipDialog = DialogUtils.showConfirmDialog(this, "充值续费请拨打400550100 进行购买",
                "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(rechargeTipDialog);
                    }
                });
    }

    /**
     * Requests page 1 with 10 items for the enterprise saved in UserPrefs. The onFailure runnable
     * is empty, so a network failure leaves the list as it was and shows no message.
     */
    private void loadTransFlow() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", "1");
        paramsMap.put("pageSize", "10");
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, paramsMap, "https://api.bookkeeping.example/payserver/order/queryTransFlow", "application/json; charset=utf-8", new Callback() {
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
                QueryTransFlow transFlow = new HttpUtils<QueryTransFlow>().parseResponseRetryA(response, QueryTransFlow.class);
                // A null parse result or missing data returns before any UI work is posted, so the
                // list stays untouched.
                if (transFlow == null || transFlow.getData() == null) return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在UI线程中更新变量
                        if (transFlow.getCode() == 0) {

                            List<QueryTransFlow.DataDTO.ListDTO> beans = transFlow.getData().getList();

                            // With an empty list no adapter is set, so the RecyclerView keeps
                            // whatever it showed before.
                            if (beans.size() > 0) {

                                // 数据集合，每个元素是一个月份的数据
                                List<List<QueryTransFlow.DataDTO.ListDTO>> monthGroups = new ArrayList<>();

                                // The month key is the first seven characters of createTime; each
                                // entry's createTime must be at least that long. Entries of the
                                // same month must be adjacent, because a later return to an
                                // earlier month starts a new group.
                                String date = beans.get(0).getCreateTime().substring(0, 7);


                                // temp collects the entries of the month being scanned. needAdd
                                // records whether the last inner scan ran to the end of the list
                                // (true) or stopped at a month change (false).
                                List<QueryTransFlow.DataDTO.ListDTO> temp = new ArrayList<>();
                                boolean needAdd = true;
                                // Example with months [A, A, B]: the inner scan adds entries 0 and
                                // 1, hits B at index 2, closes [0,1] and starts temp with entry 2.
                                // i becomes 2, which is the last index, so [2] is added as its own
                                // group, giving two groups.
                                for (int i = 0; i < beans.size(); i++) {
                                    int indexPosition = i;
                                    for (int j = i; j < beans.size(); j++) {

                                        if (date.equals(beans.get(j).getCreateTime().substring(0, 7))) {
                                            Log.d("frq999", "0  " + beans.get(j).getTransAmount());

                                            temp.add(beans.get(j));
                                            indexPosition++;
                                            needAdd = true;
                                        } else {

                                            for (int k = 0; k < temp.size(); k++) {
                                                Log.d("frq999====", "" + temp.get(k).getTransAmount());
                                            }

                                            // On a month change the finished group is stored, and
                                            // the differing entry opens the next group at once.
                                            // That is why resuming the outer loop just past it
                                            // does not lose it.
                                            monthGroups.add(temp);
                                            temp = new ArrayList<>();
                                            temp.add(beans.get(j));
                                            Log.d("frq888", "0");
                                            Log.d("frq999", "1  " + j);
                                            date = beans.get(j).getCreateTime().substring(0, 7);
                                            needAdd = false;

                                            break;// 跳出循环
                                        }
                                    }
                                    // 跳到下一个月份的起始位置
                                    i = indexPosition;

                                    Log.d("frq999", "2");

                                    // 循环结束后，将数据添加到对应月份的集合中
                                    if (needAdd) {
                                        Log.d("frq888", "1");
                                        monthGroups.add(temp);
                                    }
                                    // When the month change happened on the last entry, no further
                                    // pass will run, so that lone entry's group has to be stored
                                    // here.
                                    if (i == beans.size() - 1 && !needAdd && temp.size() > 0) {
                                        monthGroups.add(temp);
                                    }
                                }


                                Log.d("frq999", " --" + monthGroups.size());


                                // This loop only logs each group's remarks and does not change
                                // monthGroups.
                                for (int i = 0; i < monthGroups.size(); i++) {
                                    List<QueryTransFlow.DataDTO.ListDTO> monthGroup = monthGroups.get(i);
                                    Log.d("frq999===", "+++++++++++++++++++++++++++++");
                                    for (int k = 0; k < monthGroup.size(); k++) {
                                        Log.d("frq999===","" + monthGroup.get(k).getRemark());
                                    }

                                }


                                // The adapter receives one inner list per month, in the order the
                                // months first appear in the response.
                                MonthlyDetailAdapter adapter = new MonthlyDetailAdapter(DealCenterActivity.this, monthGroups);
                                recordList.setAdapter(adapter);


                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The first listener only closes the dialog. The second opens CompleteCompanyInfoActivity with
     * the save_company and qb flags set, then closes the dialog. queryEnterpriseInfo shows this
     * dialog when the enterprise address is blank.
     */
    private void showCompleteInfoDialog() {

        confirmDialog = PopWindowUtils.showSureDialogWithOptionalKnow(this, false, "请先完善企业信息\n提交建账再充值", "去完善", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(confirmDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DealCenterActivity.this, CompleteCompanyInfoActivity.class);
                intent.putExtra("save_company", true);
                intent.putExtra("qb", true);
                ActivityNavigator.startIntentSlideIn(intent, DealCenterActivity.this);
                PopWindowUtils.dismissAlertDialog(confirmDialog);
            }
        });
    }

    private void loadAccountBalance() {
        // The progress HUD is hidden in onResponse, and also in onFailure on a network failure.
        progressHud.k();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserPrefs.getUserId(this));
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, paramsMap, "https://api.bookkeeping.example/manager/enterprise-info/queryAccount", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.a();
                        PopWindowUtils.showShortToast(DealCenterActivity.this, "查询账户余额失败,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // This runs before parsing, so the HUD goes away even when parsing yields null and
                // the callback returns early.
                hideProgress();
                QueryAccountBean accountBean = new HttpUtils<QueryAccountBean>().parseResponseRetryA(response, QueryAccountBean.class);
                if (accountBean == null || accountBean.getData() == null) return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在UI线程中更新变量
                        if (accountBean.getCode() == 0) {
                            // The total balance goes through Double.valueOf and
                            // NumberFormatter.normalizeNumber before display, while getAliAmount
                            // is shown as returned; the empty-string prefix turns each value into
                            // text.
                            totalText.setText("" + NumberFormatter.normalizeNumber(Double.valueOf(accountBean.getData().getTotalBalance())));
                            consumeText.setText("" + accountBean.getData().getAliAmount());
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the HUD call to the UI thread, so the OkHttp callbacks can call this directly from
     * their background threads.
     */
    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.a();
            }
        });
    }

    /**
     * The first listener only dismisses; the second opens CompleteCompanyInfoActivity with the
     * update_company flag, then dismisses.
     */
    private void showUpdateCompanyDialog() {
        confirmDialog = PopWindowUtils.showSureDialogWithCancel(this, "请先完成企业建账", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(confirmDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DealCenterActivity.this, CompleteCompanyInfoActivity.class);
                intent.putExtra("update_company", true);
                ActivityNavigator.startIntentSlideIn(intent, DealCenterActivity.this);
                PopWindowUtils.dismissDialog(confirmDialog);
            }
        });
    }

    /**
     * The second listener opens the dialer with ACTION_DIAL, which fills in the number without
     * placing the call, so no call permission is needed.
     */
    private void showConfirmDialog(String title, String content) {
        confirmDialog = PopWindowUtils.showSureTipsDialog(this, title, content, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(confirmDialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005-550-100"));
                startActivity(intent);
                PopWindowUtils.dismissDialog(confirmDialog);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the screen comes back to the foreground, a Boolean false is posted on the
        // default EventBus to any subscriber listening for Boolean events.
        EventBus.getDefault().post(Boolean.valueOf(false));
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish applies the slide-right exit animation on every way out, including the
        // back button handled in onClick.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    /**
     * In this class it is called from loadCompanyList only, while the HUD shown there is still
     * visible. This method's callbacks hide the HUD, and a blank address leads to the
     * complete-info dialog instead of the establishment screen.
     */
    private void queryEnterpriseInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserPrefs.getUserId(this));
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, paramsMap, "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.a();
                        PopWindowUtils.showShortToast(DealCenterActivity.this, "查询公司信息失败,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                hideProgress();
                QueryMyCompanyInfo queryCompanyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                if (queryCompanyInfo == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 with no data shows a "not found" toast. Any other code shows the
                        // failure toast also used for network errors.
                        if (queryCompanyInfo.getCode() == 0) {
                            CompanyDetailInfo_ companyDetailInfo = queryCompanyInfo.getData();
                            if (companyDetailInfo == null) {
                                PopWindowUtils.showShortToast(DealCenterActivity.this, "未查询到公司信息");
                                return;
                            }
                            String address = companyDetailInfo.getEnterpriseAddress();
                            if (address == null || address.isEmpty()) {
                                showCompleteInfoDialog();
                            } else {
                                Intent intent = new Intent(DealCenterActivity.this, AccountEstablishmentActivity.class);
                                intent.putExtra("show", true);
                                intent.putExtra("qb", true);
                                ActivityNavigator.startIntentSlideIn(intent, DealCenterActivity.this);
                            }

                        } else {
                            PopWindowUtils.showShortToast(DealCenterActivity.this, "查询公司信息失败,请稍后再试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the HUD, then picks one of three paths from the company count and
     * AppState.directEstablishment. Only the queryEnterpriseInfo path leaves the HUD up, which is
     * then hidden by that request's callbacks.
     */
    private void loadCompanyList() {
        progressHud.k();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserPrefs.getUserId(this));

        HttpUtils.postJson(this, paramsMap, "https://api.bookkeeping.example/usermanager/user-service/getEnterpriseList", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                companyInfo = new HttpUtils<QueryCompanyInfo_>().parseResponseAuth(response,
                        QueryCompanyInfo_.class);
                // On a parse failure the HUD is hidden and nothing else happens, so the tap has no
                // visible result beyond that.
                if (companyInfo == null) {
                    hideProgress();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        companies = companyInfo.getData();
                        // Example: two companies open the picker. One company with
                        // directEstablishment set goes straight to AccountEstablishmentActivity.
                        // One company without that flag triggers a second request.
                        if (companies.size() > 1) {//该手机号创建的公司大于1家，用户需选择一家来建账
                            hideProgress();
                            showCompanySelectDialog(companies);
                        } else if (AppState.directEstablishment) {
                            hideProgress();
                            Intent intent = new Intent(DealCenterActivity.this, AccountEstablishmentActivity.class);
                            intent.putExtra("show", true);
                            intent.putExtra("qb", true);
                            ActivityNavigator.startIntentSlideIn(intent, DealCenterActivity.this);
                        } else {
                            // The HUD is not hidden on this branch, so it stays up until
                            // queryEnterpriseInfo's reply arrives.
                            queryEnterpriseInfo();
                        }

                    }
                });
            }
        });
    }

    /**
     * Expects a non-empty list and preselects its first entry, so confirming without touching the
     * list uses that company.
     */
    private void showCompanySelectDialog(List<CompanyDetailInfo_> list) {
        CompanyDetailInfo_ bean = list.get(0);
        selectedCompanyId = bean.getId();
        selectedCompanyName = bean.getCompany();
        expanded = false;
        View v = LayoutInflater.from(this).inflate(R.layout.sure_select_company_dialog, null);
        TextView content = v.findViewById(R.id.sure_dialog_content);
        content.setText(bean.getCompany());
        TextView sure = v.findViewById(R.id.sure_dialog_sure);
        // The confirm button starts AccountEstablishmentActivity with the selected id and name
        // read at click time. It does not dismiss the picker dialog.
        sure.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(DealCenterActivity.this, AccountEstablishmentActivity.class);
                intent.putExtra("show", true);
                intent.putExtra("other", true);
                intent.putExtra("enterpriseId", selectedCompanyId);
                intent.putExtra("companyName", selectedCompanyName);
                ActivityNavigator.startIntentSlideIn(intent, DealCenterActivity.this);
            }
        });
        companySelectDialog = PopWindowUtils.showCenterDialogFixed(this, v);
        TextView cancel = v.findViewById(R.id.sure_dialog_cancel);
        RecyclerView rvList = v.findViewById(R.id.rv_company_list);
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.dismissAlertDialog(companySelectDialog);
            }
        });

        // Tapping the header toggles the company list between shown and hidden, and keeps expanded
        // in step with it.
        v.findViewById(R.id.tv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expanded) {
                    rvList.setVisibility(View.GONE);
                    expanded = false;
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    expanded = true;
                }
            }
        });

        // The list adapter is attached only when there is more than one company. With a single
        // company, expanding the header shows an empty list.
        if (list.size() > 1) {
            CompanyListAdapter companyListAdapter = new CompanyListAdapter(DealCenterActivity.this, list, "");
            companyListAdapter.setOnItemClickListener(new CompanyListAdapter.CompanyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    content.setText(list.get(position).getCompany());
                    selectedCompanyId = list.get(position).getId();
                    selectedCompanyName = list.get(position).getCompany();
                    rvList.setVisibility(View.GONE);
                    expanded = false;
                }
            });
            rvList.setAdapter(companyListAdapter);
        }
    }


}
