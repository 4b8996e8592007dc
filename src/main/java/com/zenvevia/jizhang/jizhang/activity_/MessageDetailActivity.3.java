package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkflowPersonalBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherPayBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.message.activity.OffsetActivity;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagBean;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;

import f.h.b.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.a.a.c_2;
import m.c.a.d_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public String logTag = "jyl_MessageDetailActivity";

    public int pageIndex, payWay, billStatus;
    public String actionTag;
    public String bussType = "";
    public String month2;
    public List<WorkFlow> flowList;
    public List<WorkerInfo_> checkerList, checkerList2;
    public ItemAdapter adapter, detailAdapter;
    public TextView headerText;
    public RecyclerView listRecycler;
    public View salaryView;
    public TextView amountView, approvalBar;
    public TextView amountText2;
    public RecyclerView detailRecycler, bankRecycler;
    public View approveLine;

    public String billType = "";
    public String voucherNo;
    public String workflowId;
    public String payType;
    public boolean loaded = false;
    public String billNo = "";
    public String ownerId = "";
    public String customerName = "";
    public String accountName = "";
    public String remark = "";
    public String extraRemark = "";
    public EditText remarkEdit;
    public ArrayList<String> billList;

    public List<WorkFlow> workFlowList;
    public List<Voucher> voucherList2;

    public AlertDialog payWayDialog;
    public SVProgressHUD progressHud;
    public RecyclerView payWayRecycler;

    public boolean canRevoke = false;

    /**
     * 查询付款人
     */
    private void loadWorkflowPersonal() {
        Map<String, String> queryWorkflowPersonalMap = new HashMap<>();
        queryWorkflowPersonalMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        queryWorkflowPersonalMap.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        queryWorkflowPersonalMap.put("workFlowId", workflowId);
        // A bill type of "11" queries workflow personnel with type "2"; every other bill type,
        // including an empty one, uses type "1".
        if (billType.equals("11")) {
            queryWorkflowPersonalMap.put("type", "2");
        } else {
            queryWorkflowPersonalMap.put("type", "1");
        }
        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                // The response is parsed and stored on the OkHttp callback thread. The view
                // updates below are posted to the UI thread because views may only be touched
                // there.
                setWorkflowPersonal(MessageDetailActivity.this, (QueryWorkflowPersonalBean) new HttpUtils().parseResponseRetryA(response, QueryWorkflowPersonalBean.class));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("frq7878", "0");

                        // A null result or any non-zero code leaves the payer views untouched. No
                        // click handler is attached in that case, so the payer cannot be chosen.
                        if (getWorkflowPersonal(MessageDetailActivity.this) == null || getWorkflowPersonal(MessageDetailActivity.this).getCode() != 0) {
                            return;
                        }
                        Log.d("frq7878", "1");

                        // Business types 40 and 41 use the salary payer views (tv_salary_fkr /
                        // tv_select_salary_fkr). All other types use the general payer views.
                        if (getBussType2(MessageDetailActivity.this) != 40 && getBussType2(MessageDetailActivity.this) != 41) {
                            findViewById(R.id.tv_fkr).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showChoosePerson(MessageDetailActivity.this, 1);
                                }
                            });
                            findViewById(R.id.tv_fkr).setOnLongClickListener(MessageDetailActivity.this);
                            TextView tv_sdigndwcpy = findViewById(R.id.tv_select_fkr);
                            // The first returned person becomes the default payer and approval
                            // user. An empty list keeps the label's existing text and sets no
                            // default.
                            if (getWorkflowPersonal(MessageDetailActivity.this).getData().size() > 0) {
                                tv_sdigndwcpy.setText(TextViewUtils.maskLastTwo((getWorkflowPersonal(MessageDetailActivity.this).getData().get(0).getUserName())));
                                setApprovalType(MessageDetailActivity.this, getWorkflowPersonal(MessageDetailActivity.this).getData().get(0).getUserId());
                                setPayType2(MessageDetailActivity.this, getWorkflowPersonal(MessageDetailActivity.this).getData().get(0).getUserId());
                            }
                        } else {

                            findViewById(R.id.tv_salary_fkr).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showChoosePerson(MessageDetailActivity.this, 1);
                                }
                            });
                            findViewById(R.id.tv_salary_fkr).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    // Returning false leaves the long press unconsumed, so a
                                    // normal click can still follow it.
                                    showRevokePopup(MessageDetailActivity.this, getContentView(MessageDetailActivity.this));
                                    return false;
                                }
                            });
                            TextView tv_sdigndwcpy = findViewById(R.id.tv_select_salary_fkr);

                            // Same default-payer rule as the general branch: only data entry 0 is
                            // used, and only when the list is non-empty.
                            if (getWorkflowPersonal(MessageDetailActivity.this).getData().size() > 0) {
                                tv_sdigndwcpy.setText(TextViewUtils.maskLastTwo((getWorkflowPersonal(MessageDetailActivity.this).getData().get(0).getUserName())));
                                setApprovalType(MessageDetailActivity.this, getWorkflowPersonal(MessageDetailActivity.this).getData().get(0).getUserId());
                                setPayType2(MessageDetailActivity.this, getWorkflowPersonal(MessageDetailActivity.this).getData().get(0).getUserId());
                            }
                        }
                    }
                });
            }
        };

        HttpUtils.postJsonLogin(MessageDetailActivity.this, queryWorkflowPersonalMap,
                "https://api.ledger.example/voucher/billCheck/v1/queryWorkflowPersonal", "application/json; charset=utf-8", callback);
    }

    /**
     * 打开核销冲账页面
     */
    private void openOffsetActivity() {
        QueryCagBean queryCagBean = new QueryCagBean();
        queryCagBean.setEmployeeId(UserPrefs.getEnterpriseEmployeeId(MessageDetailActivity.this));
        queryCagBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        queryCagBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        queryCagBean.setWorkFlowId(workflowId);
        queryCagBean.setQueryType(bussType);
        queryCagBean.setBillList(billList);

        // The query bean is serialized to JSON and handed to OffsetActivity as the "json" extra,
        // along with the raw bussType.
        String json = new f_2().a(queryCagBean);
        Log.d("frqCag", "" + json);
        Intent intent = new Intent(MessageDetailActivity.this, OffsetActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("bussType", bussType);
        // Business types "10" and "20" open the offset page in type "1". Every other business
        // type, including an empty one, uses type "2".
        if (bussType.equals("10") || bussType.equals("20")) {
            intent.putExtra("type", "1");

        } else {
            intent.putExtra("type", "2");

        }
        ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);

    }

    /**
     * Static bridges let the anonymous callbacks and helper code reach private instance members.
     * Each setter returns the value it stored.
     */
    public static void callHandlePopupItem(MessageDetailActivity activity, int position, String text, PopupWindow window, String value1, String value2) {
        activity.handlePopupItem(position, text, window, value1, value2);
    }

    public static void callUpdateViewState(MessageDetailActivity activity, boolean state) {
        activity.updateViewState(state);
    }

    public static boolean setCanRevoke(MessageDetailActivity activity, boolean canRevoke) {
        activity.canRevoke = canRevoke;
        return canRevoke;
    }

    public static boolean setLoaded(MessageDetailActivity activity, boolean loaded) {
        activity.loaded = loaded;
        return loaded;
    }

    public static List setCheckerList2(MessageDetailActivity activity, List checkerList2) {
        activity.checkerList2 = checkerList2;
        return checkerList2;
    }

    /**
     * 选择银行对话框
     *
     * @param bankList
     */
    private void showPayWayDialog(List<BankListDetail_> bankList) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView payWayList = (RecyclerView) popView.findViewById(R.id.pop_pay_way_recycler);
        // ItemAdapter view type 36 renders bank rows. The click position indexes straight into
        // bankList.
        ItemAdapter bankAdapter = new ItemAdapter(bankList, 36);
        bankAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The bank list dialog is dismissed before the confirmation dialog opens, so only
                // one dialog is visible at a time.
                DialogUtils.dismissDialog(getPayWayDialog(MessageDetailActivity.this));
                // Pay type "11" words the confirmation as receiving money (收款). Any other pay type
                // words it as paying (付款).
                String confirmText = getPayType(MessageDetailActivity.this).equals("11")
                        ? "确认使用 " + bankList.get(position).getBankName() + " 收款"
                        : "确认使用 " + bankList.get(position).getBankName() + " 付款";
                showConfirmBankDialog(MessageDetailActivity.this, confirmText, bankList.get(position).getBankName(), bankList,
                        position);
            }
        });
        payWayList.setAdapter(bankAdapter);
        popView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(getPayWayDialog(MessageDetailActivity.this));
            }
        });
        // The dialog is kept in payWayDialog so the item and cancel handlers can dismiss it later.
        payWayDialog = DialogUtils.showViewDialog(this, popView);
    }

    /**
     * 提交凭证付款申请
     */
    private void submitVoucherPay(String remark) {
        Log.d(logTag, "开始付款");

        // The salary pay type (customerName) is checked before the social-security pay type
        // (accountName). The user is therefore told about the salary method first, and no request
        // is sent while either one is empty.
        if (customerName.isEmpty()) {
            DialogUtils.showShortToast(MessageDetailActivity.this, "请确认工资薪金付款方式");
            return;
        }
        if (accountName.isEmpty()) {
            DialogUtils.showShortToast(MessageDetailActivity.this, "请确认社保公积金付款方式");
            return;
        }
        // The progress HUD is shown only after validation passes, so an early return never leaves
        // it on screen.
        progressHud.show();

        List<String> workFlowIds = new ArrayList<>();
        // The pay request takes a list of workflow ids, but this screen always sends exactly one,
        // the current workflowId.
        workFlowIds.add(workflowId);

        VoucherPayBean voucherPayBean = new VoucherPayBean();
        voucherPayBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        voucherPayBean.setPaySalaryBankCardId(billNo);
        voucherPayBean.setPaySalaryType(customerName);
        voucherPayBean.setPaySheBaoBnkCardId(ownerId);
        voucherPayBean.setPaySheBaoType(accountName);
        voucherPayBean.setRemark(this.remark + "\n" + extraRemark);
        voucherPayBean.setWorkFlowIds(workFlowIds);
        voucherPayBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        // The remark is built from the stored remark, then the extra remark, then the user's text,
        // one per line. For example, remark "A", extraRemark "B" and input "C" give "A\nB\n备注: C".
        // Empty input omits the "备注" line.
        if (remark.isEmpty()) {
            voucherPayBean.setRemark(this.remark + "\n" + extraRemark);
        } else {
            voucherPayBean.setRemark(this.remark + "\n" + extraRemark + "\n备注: " + remark);
        }

        String json = new f_2().a(voucherPayBean);
        Log.d("frqReponse2", "" + json);


        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();

                        Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();


                    }
                });
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                // Parsing happens off the UI thread. The result is only read inside the UI
                // runnable below.
                Result_ result_ = (Result_) new HttpUtils().parseResponseRetryA(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();


                        // A null result only dismisses the HUD. The screen stays open with no
                        // message.
                        if (result_ != null) {
                            if (result_.getCode() == 0) {
                                // On success the adapters are rebuilt and a refresh is posted
                                // before the activity finishes, so the previous screen sees the
                                // updated state.
                                setupAdapters(MessageDetailActivity.this);
                                callPostRefresh(MessageDetailActivity.this);

                                finish();

                            } else {
                                DialogUtils.showShortToast(MessageDetailActivity.this, result_.getMsg());
                            }
                        }

                    }
                });

            }
        };
        HttpUtils.postLoginToken(MessageDetailActivity.this, json,
                "https://api.ledger.example/voucher/salary-pay/v3/voucherPay", "application/json; charset=utf-8", callback);
    }

    /**
     * 撤销单据审批
     */
    private void revokeBillCheck() {
        progressHud.show();
        Map<String, String> billMap = new HashMap<>();
        billMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        billMap.put("workFlowId", workflowId);

        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the checker list is reloaded and a toast is shown.
                        // The activity stays open so the user can retry.
                        reloadCheckers(MessageDetailActivity.this);
                        Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();


                    }
                });
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        // A revoke counts as successful only when both the business code is 0 and
                        // the state is 200. Anything else shows the server message.
                        if (result_.getCode() == 0 && result_.getState() == 200) {
                            // The "refreshPj" event goes out on the event bus before finishing, so
                            // subscribers can reload the bill list.
                            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean("refreshPj");
                            c_2.f().c(eventBusRefreshBean);
                            callPostRefresh(MessageDetailActivity.this);
                            DialogUtils.showShortToast(MessageDetailActivity.this, "撤销成功");

                            finish();
                        } else {
                            DialogUtils.showShortToast(MessageDetailActivity.this, result_.getMsg());
                        }

                    }
                });
            }
        };

        HttpUtils.postJsonLogin(MessageDetailActivity.this, billMap,
                "https://api.ledger.example/voucher/billSubmmit/v1/billCheckRevoke", "application/json; charset=utf-8", callback);
    }

    private void clearRemark() {
        remarkEdit.setText("");
    }

    /**
     * 撤销考勤单据审批
     */
    private void revokeAttendance() {
        progressHud.show();


        // The attendance revoke is a GET, so all parameters go into the query string. Values are
        // concatenated as they are, with no URL encoding, in the order enterpriseId, userId,
        // employeeNo, workFlowId.
        String lastUrl = "?enterpriseId=" + UserPrefs.getEnterpriseId(MessageDetailActivity.this) + "&userId=" +
                UserPrefs.getUserId(MessageDetailActivity.this)
                + "&employeeNo=" + UserPrefs.getEnterpriseEmployeeId(MessageDetailActivity.this) + "&workFlowId=" + workflowId;

        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure reloads the checkers and keeps the screen open, the
                        // same as the bill revoke path.
                        reloadCheckers(MessageDetailActivity.this);
                        Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();


                    }
                });
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        // Success rule matches the bill revoke: code 0 and state 200. Unlike the
                        // bill revoke, no "refreshPj" event is posted here.
                        if (result_.getCode() == 0 && result_.getState() == 200) {

                            callPostRefresh(MessageDetailActivity.this);

                            DialogUtils.showShortToast(MessageDetailActivity.this, "撤销成功");

                            finish();
                        } else {
                            DialogUtils.showShortToast(MessageDetailActivity.this, result_.getMsg());
                        }

                    }
                });
            }
        };
        HttpUtils.getWithToken(MessageDetailActivity.this, null,

                "https://api.ledger.example/attendance" + ApiEndpoints.approveRevokePath + lastUrl, "application/json; charset=utf-8", callback);


    }

    /**
     * The dismiss is posted to the UI thread, so this can be called from network callback threads.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getProgressHud(MessageDetailActivity.this).dismiss();
            }
        });
    }

}
