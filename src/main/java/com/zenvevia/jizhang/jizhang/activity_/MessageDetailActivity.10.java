package com.zenvevia.jizhang.jizhang.activity_;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.PostVoucherPay_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import f.h.b.f_2;
import app.core.common.shared.activity.BaseActivity2;
import app.core.common.shared.adapter.BankAdapter;
import app.ui.adapter.ItemAdapter;
import app.core.common.shared.util.AppFlags;
import app.core.common.shared.util.DateUtils;
import app.core.common.shared.util.DialogUtils;
import app.util.HttpUtils;
import app.core.common.shared.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.c.a.d_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Shows one approval message and lets the user approve, reject, pay or revoke it; every network
 * reply is handled on the UI thread and ends the screen on success.
 */
public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {

    public String workFlowId;
    public int pageIndex;
    public String approvalId;
    public TextView bankTextView;
    public ScrollView scrollView;
    public TextView cancelText;
    public AlertDialog bankDialog;
    public SVProgressHUD svpHud;
    public List<WorkFlow> workFlowList;
    public RecyclerView detailRecycler;
    public RecyclerView bankRecycler;
    public ItemAdapter detailAdapter;
    public List<WorkFlow> voucherList;
    public RecyclerView listRecycler;
    public String groupId;
    public RecyclerView flowRecycler;
    public String voucherNo;
    public int approvalType;
    public String fukuanrenName;
    public TextView headerText;
    public View salaryView;
    public int pageCount;
    public AlertDialog alertDialog;
    public String TAG = "jyl_MessageDetailActivity";
    public String billType = "";
    public String fukuanrenId = "";
    public boolean canRevoke = false;

    // 提交凭证审批
    private void submitVoucherCheck(int action, String bank_id, String voucherNo, String voucherNoaaa, String approvalId, String url2) {
        int result = AppFlags.billRef;
        BillCheckPost_ billCheckPost = new BillCheckPost_();
        // The payer id is attached only when it is non-empty. The field starts as "", but it is
        // public, so if it is set to null, isEmpty() throws here.
        if (!this.fukuanrenId.isEmpty()) {
            billCheckPost.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult(action + "")
                    .setUserId(UserPrefs.getUserId(this))
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setRemark(bank_id)
                    .setWorkFlowId(approvalId)
                    .setFukuanEmployeeId(fukuanrenId);
        } else {
            billCheckPost.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult(action + "")
                    .setUserId(UserPrefs.getUserId(this))
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setRemark(bank_id)
                    .setWorkFlowId(approvalId);
        }

        // For approval types 41 and 40, bank_id is sent as the reject reason as well as the
        // remark, so the same text reaches both fields.
        if (approvalType == 41 || approvalType == 40) {
            billCheckPost.setRejectReason(bank_id);
        }

        String s = new f_2().a(billCheckPost);
        Log.d("frq9999", s + "   https://api.bookkeeping.example/voucher" + url2);

        svpHud.k();
        HttpUtils.postLoginToken(this, s, "https://api.bookkeeping.example/voucher" + url2,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@d_2 Call call, @d_2 IOException e) {
                        // OkHttp calls back on a background thread, so toasts and view changes are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).a();
                                Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        // The response body is parsed on the network thread. Only the finished
                        // result is passed to the UI thread.
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).a();
                                // Success needs a non-null result, a non-null message and code 0.
                                // A reply with code 0 but no message still shows the generic error
                                // toast and keeps the screen open.
                                if (result != null && result.getMsg() != null) {
                                    if (result.getCode() == 0) {
                                        // On success a refresh is triggered before finish(), so
                                        // the list behind this screen updates.
                                        MessageDetailActivity.callPostRefresh(MessageDetailActivity.this);
                                        finish();
                                    } else {
                                        DialogUtils.showShortToast(MessageDetailActivity.this, "" + result.getMsg());
                                    }
                                } else {
                                    DialogUtils.showShortToast(MessageDetailActivity.this, "服务器开小差，请稍后再试");
                                }
                            }
                        });
                    }
                });

    }

    private void showBankConfirmDialog(String title, String message, List<BankListDetail_> list, int position) {
        // Both buttons dismiss the dialog returned by getRejectDialog. Confirm starts the payment
        // first, and the dismissal does not wait for the request.
        bankDialog = DialogUtils.showColoredTipsDialog(this, title, message, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(MessageDetailActivity.getRejectDialog(MessageDetailActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailActivity.confirmBankPay(MessageDetailActivity.this, list, position);
                DialogUtils.dismissDialog(MessageDetailActivity.getRejectDialog(MessageDetailActivity.this));
            }
        });
    }

    private void payByBankCard(List<BankListDetail_> list, int position) {
        // billType "11" is checked before approvalType, so a cheque bill always goes to the cheque
        // endpoint whatever its approval type. Every path sends pay type 10.
        if (billType.equals("11")) {
            submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/billCheque/v1/voucherCheque");

        } else {
            if (approvalType == 41) {
                submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/salary-huanfa-pay/v1/voucherPay");

            } else if (approvalType == 40) {
                submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/salary-pay/v2/voucherPay");

            } else {
                submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/billPay/v1/voucherPay");

            }
        }

    }

    // 提交支付
    private void submitVoucherPay(int tag, String voucherNo, PopupWindow popupWindow, String bank_id, String url2) {
        Log.d(TAG, "开始付款");

        svpHud.k();

        // The endpoint takes a list of workflow ids, so the single voucher number is wrapped in a
        // one-element list.
        List<String> voucherNoList = new ArrayList<>();
        voucherNoList.add(voucherNo);

        PostVoucherPay_ payParams = new PostVoucherPay_();
        payParams.setBankCardId(bank_id)
                .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setPayType(tag + "")
                .setUserId(UserPrefs.getUserId(this))
                .setWorkFlowIds(voucherNoList);

        String json2 = new f_2().a(payParams);
        Log.d("frqReponse2", "" + json2);

        HttpUtils.postLoginToken(this, json2, "https://api.bookkeeping.example/voucher" + url2,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@d_2 Call call, @d_2 IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).a();
                                Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result1 = httpUtils.parseResponseRetryA(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).a();
                                // A null parse result only hides the progress view. No toast is
                                // shown and the screen stays open.
                                if (result1 != null) {
                                    if (result1.getCode() == 0) {
                                        DialogUtils.dismissPopupChecked(popupWindow);
                                        // On success the popup is dismissed and the adapters are
                                        // rebuilt before the refresh and finish.
                                        MessageDetailActivity.setupAdapters(MessageDetailActivity.this);
                                        MessageDetailActivity.callPostRefresh(MessageDetailActivity.this);
                                        finish();
                                    } else {
                                        DialogUtils.showShortToast(MessageDetailActivity.this, result1.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    // 选择付款账户弹窗
    private void showPayWaySelector(List<BankListDetail_> list, String tag) {
        VerticalScrollConstrainLayout popupView = (VerticalScrollConstrainLayout) LayoutInflater.from(this).inflate(R.layout.pop_select_band_type, null);
        RecyclerView payWayRecycler = popupView.findViewById(R.id.pop_pay_way_recycler);
        BankListDetail_ bankListDetail = new BankListDetail_();
        bankListDetail.setBankName("库存现金");
        // The caller's list is changed in place: a cash entry is appended, so each call adds one
        // more row to that same list. The click handler relies on this entry being the last one.
        list.add(bankListDetail);
        BankAdapter bankAdapter = new BankAdapter(this, list);
        bankAdapter.setOnItemClickListener(new BankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 列表最后一项为库存现金
                if (position == list.size() - 1) {
                    // Tag "0" fills in the salary payment fields and any other tag fills in the
                    // social security fields. Cash uses type "11" with an empty card id, and a
                    // bank card uses type "10" with its card id.
                    if (tag.equals("0")) {
                        bankTextView.setText("库存现金");
                        bankTextView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        MessageDetailActivity.setBankCardId(MessageDetailActivity.this, "");
                        MessageDetailActivity.setTaskType(MessageDetailActivity.this, "11");
                        MessageDetailActivity.setApprovalStatus(MessageDetailActivity.this, "工资薪金 (库存现金)");
                    } else {
                        cancelText.setText("库存现金");
                        cancelText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        MessageDetailActivity.setTaskId(MessageDetailActivity.this, "");
                        MessageDetailActivity.setApprovalNote(MessageDetailActivity.this, "11");
                        MessageDetailActivity.setPayerId(MessageDetailActivity.this, "社保公积金 (库存现金)");
                    }
                } else {

                    BankListDetail_ bank_detail_ = list.get(position);
                    if (tag.equals("0")) {
                        bankTextView.setText(list.get(position).getBankName());
                        bankTextView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        MessageDetailActivity.setBankCardId(MessageDetailActivity.this, bank_detail_.getBankcardId());
                        MessageDetailActivity.setTaskType(MessageDetailActivity.this, "10");
                        MessageDetailActivity.setApprovalStatus(MessageDetailActivity.this, "工资薪金 (" + bank_detail_.getBankName() + "已支付)");
                    } else {
                        cancelText.setText(list.get(position).getBankName());
                        cancelText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        MessageDetailActivity.setTaskId(MessageDetailActivity.this, bank_detail_.getBankcardId());
                        MessageDetailActivity.setApprovalNote(MessageDetailActivity.this, "10");
                        MessageDetailActivity.setPayerId(MessageDetailActivity.this, "社保公积金 (" + bank_detail_.getBankName() + "已支付)");
                    }
                }
                DialogUtils.dismissAlertDialog(MessageDetailActivity.getAlertDialog(MessageDetailActivity.this));
            }
        });
        payWayRecycler.setAdapter(bankAdapter);
        // The dialog is kept in a field so the item click handler can dismiss it. The layout also
        // gets a reference to it so it can close the dialog itself.
        alertDialog = DialogUtils.showDraggableDialog(this, popupView);
        popupView.setDialog(alertDialog);
    }

    // 驳回审批
    private void rejectApproval(String url, String mark, String voucherNo, int action) {

        // A null or empty remark stops here, before the progress view is shown or any request is
        // sent.
        if (TextUtils.isEmpty(mark)) {
            DialogUtils.showShortToast(this, "备注未填写");
            return;
        }

        String toVoucherRejectUrl;
        // This checks approvalType before billType, which is the reverse of payByBankCard. A type
        // 40 or 41 item with billType "11" is rejected through the salary endpoint but paid
        // through the cheque endpoint.
        if (approvalType == 41) {
            toVoucherRejectUrl = "/salary-huanfa-pay/v2/payReject";
        } else if (approvalType == 40) {
            toVoucherRejectUrl = "/salary-pay/v2/payReject";
        } else {
            if (billType.equals("11")) {
                toVoucherRejectUrl = "/billCheque/v1/voucherChequeReject";
            } else {
                toVoucherRejectUrl = "/billPay/v1/payReject";
            }
        }

        svpHud.k();

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("workFlowId", voucherNo);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("remark", mark);
        // A rejection always sends approval result "6", whatever action was passed in.
        params.put("approvalResult", "6");

        HttpUtils.postJsonWithAuth(this, params, "https://api.bookkeeping.example/voucher" + toVoucherRejectUrl,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@d_2 Call call, @d_2 IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).a();
                                Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).a();
                                // The result is dereferenced without a null check, unlike the
                                // other reply handlers.
                                if (result.getCode() == 0) {
                                    MessageDetailActivity.callPostRefresh(MessageDetailActivity.this);
                                    finish();
                                } else {
                                    Toast.makeText(MessageDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
    }

    private void checkSalary(String approvalResult, String workFlowId, String toCheckerApproval, String reason, String fukuanrenId2) {
        svpHud.k();

        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", UserPrefs.getUserId(this));
        params1.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params1.put("workFlowId", workFlowId);
        params1.put("approvalResult", approvalResult);
        params1.put("rejectReason", reason);
        params1.put("toCheckerApproval", toCheckerApproval);
        params1.put("fukuanrenId", fukuanrenId2);
        params1.put("remark", reason);
        // groupId is always sent empty, and the activity's groupId field is not used.
        params1.put("groupId", "");

        HttpUtils.postJsonWithErrors(this, params1, "https://api.bookkeeping.example/voucher/salary-check/v2/checkSalary",
                new HttpUtils.NetworkCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).a();

                                if (result.getCode() == 0) {
                                    MessageDetailActivity.callPostRefresh(MessageDetailActivity.this);
                                    finish();
                                } else {
                                    DialogUtils.showShortToast(MessageDetailActivity.this, "" + result.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(IOException e) {
                        // On a network error this reloads the checkers and does not hide the
                        // progress view here or show any message.
                        MessageDetailActivity.reloadCheckers(MessageDetailActivity.this);
                    }
                });
    }


    private void loadUnsubmittedSalary(int currentPage, int pageSize, boolean isIncome) {
        Log.d("frqNET", "111");
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", currentPage + "");
        params.put("pageSize", pageSize + "");
        // Month and batch are sent as empty strings.
        String month = "";

        String batch = "";
        params.put("month", month);
        params.put("batch", batch);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonWithAuth(this, params, "https://api.bookkeeping.example/manager/salaryservice/findEmployeeSalary-nosubmmit", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                // A failed request is only logged, and the view stays as it was.
                Log.d(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                HttpUtils<QuerySalary_> httpUtils = new HttpUtils<>();
                QuerySalary_ result = httpUtils.parseResponseAuth(response, QuerySalary_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getData() != null) {
                            QuerySalary_.QuerySalaryData data = result.getData();
                            // The list must be present and non-empty. An empty page leaves the
                            // view unchanged.
                            if (result.getCode() == 0 && data != null && data.getSalaryEndList() != null && data.getSalaryEndList().getList() != null
                                    && data.getSalaryEndList().getList().size() != 0) {
                                // The back button appears only when the data month is at most one
                                // month from now and the filing status is below 60. For example, a
                                // status of 50 shows it and 60 hides it.
                                if (DateUtils.getMonthDiff(data.getMonth()) <= 1 && data.getComprehensive().getShenbaoStatus() < 60 ) {
                                    findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.setPayWayChecked(MessageDetailActivity.this, true);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    private void loadEmployeeSalary(String month, String batch) {
        Log.d("frqppp", "1");
        Map<String, String> params = new HashMap<>();
        // This always asks for the first page of 10 rows for the given month and batch.
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        params.put("month", month);
        params.put("batch", batch);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonWithAuth(this, params, "https://api.bookkeeping.example/manager/salaryservice/findEmployeeSalary", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {

            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                HttpUtils<QuerySalary_> httpUtils = new HttpUtils<>();

                QuerySalary_ result = httpUtils.parseResponseRetryB(response, QuerySalary_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getCode() == 0) {
                            Log.d("frqppp", "2");
                            // Statuses 50 and 60 leave the revoke handlers uninstalled. Any other
                            // status shows the back button and puts the same revoke popup on three
                            // views.
                            if (result.getData().getComprehensive().getStatus() != 60&& result.getData().getComprehensive().getStatus() != 50) {
                                Log.d("frqppp", "3");
                                findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                                MessageDetailActivity.setPayWayChecked(MessageDetailActivity.this, true);
                                findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showRevokePopup(activity, MessageDetailActivity.getContentView(activity));
                                        // Returning false does not consume the long press, so a
                                        // normal click can still follow it.
                                        return false;
                                    }
                                });

                                findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showRevokePopup(activity, MessageDetailActivity.getContentView(activity));
                                        return false;
                                    }
                                });

                                MessageDetailActivity.getContentView(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity.showRevokePopup(MessageDetailActivity.this, v);
                                        return false;
                                    }
                                });
                            }
                        }
                    }
                });

            }
        });
    }



    /**
     * 显示气泡菜单
     *
     */
    private void showBubbleMenu(View anchorView) {
        // The menu is built only when canRevoke is set. Otherwise a long press does nothing here.
        if (canRevoke) {
            BubblePopupView popupView = new BubblePopupView(anchorView.getContext());
            popupView.setShowIndicator(true);
            popupView.setIndicatorWidth(80.0F);
            popupView.setTextSize(getResources().getDimension(R.dimen.sp_16));
            List<String> itemTitles = new ArrayList<>();
            itemTitles.add("撤回");
            // X is the anchor's midpoint in its parent's coordinates, for example left 100 and
            // right 300 give 200. Y uses screen coordinates: the anchor's bottom edge minus 20
            // pixels.
            int startX = (anchorView.getLeft() + anchorView.getRight()) / 2;
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int startY = location[0];
            popupView.showPopupList(anchorView, 0, startX, location[1] + anchorView.getHeight() - 20, itemTitles, new BubblePopupView.OnBubbleItemClickListener() {

                @Override
                public void onBubbleItemClick(View clickedView, int position, int itemPosition) {

                    MessageDetailActivity.setupData(MessageDetailActivity.this);

                }

                @Override
                public boolean onItemTouch(View popupView, View touchTarget, int itemPosition) {
                    // Returning true consumes touches on the popup items.
                    return true;
                }
            });
        }
    }

}
