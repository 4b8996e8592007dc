package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.PostVoucherPay_;
import com.zenvevia.jizhang.jizhang.bean_.QueryStockholder;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import f.h.b.f_2;
import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.AppFlags;
import app.util.AccountDict;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;

import m.c.a.d_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public AlertDialog approveDialog;
    public int approvalType2;
    public String batchText;
    public View agentCardView;
    public TextView checkerTipText;
    public RecyclerView contentRecycler;
    public ArrayList<QueryStockholder.DataDTO> stockholderList;
    public AppFlags stockholderAdapter;
    public SVProgressHUD progressHud;
    public List<WorkFlow> workFlowList;
    public RecyclerView listRecycler;
    public List<WorkFlow> pendingWorkFlows;
    public ItemAdapter detailAdapter;
    public AlertDialog confirmDialog;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public RecyclerView approvalRecycler;
    public ImageView backIcon;
    public TextView descriptionText;
    public int bizType;
    public EditText remarkInput;
    public View footerView2;
    public String logTag = "dev_ResultNoDiscussionActivity";
    public String offsetType = "";
    public String typeText = "";
    public String offsetEnabled = "0";

    private void submitVoucherPay(int payType, String workFlowId, PopupWindow popupWindow, String bankCardId,
                                  String urlPath) {
        Log.d(logTag, "开始付款");
        // The progress HUD is shown before the request starts and is dismissed on the UI thread in
        // both callbacks, on failure and on any response.
        progressHud.k();
        // The endpoint takes a list of workflow ids, but this screen always submits exactly one.
        List<String> workFlowIds = new ArrayList<>();
        workFlowIds.add(workFlowId);
        PostVoucherPay_ payRequest = new PostVoucherPay_();
        payRequest.setBankCardId(bankCardId)
                .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setPayType("" + payType)
                .setUserId(UserPrefs.getUserId(this))
                .setWorkFlowIds(workFlowIds);
        // Pay type 14 sends the card id inside the remark and clears the bank card field; any
        // other type sends the card id as given and the remark only when one was typed.
        if (payType == 14) {
            // the card id travels in the remark instead of the bank card field
            String remark = remarkInput.getText().toString();
            if (!TextUtils.isEmpty(remark)) {
                // The card id always comes first, on its own line, with the typed remark after it;
                // with no remark the card id alone is sent.
                payRequest.setRemark(bankCardId + "\n" + remark);
            } else {
                payRequest.setRemark(bankCardId);
            }
            // Cleared after the builder chain has already set it, so for type 14 the server
            // receives an empty card id.
            payRequest.setBankCardId("");
        } else {
            String remark = remarkInput.getText().toString();
            if (!TextUtils.isEmpty(remark)) {
                payRequest.setRemark("" + remark);
            }
        }
        String json = new f_2().a(payRequest);
        Log.d("devReponse2", "" + json);
        HttpUtils.postJson(this, json, "https://api.bookkeeping.example/voucher" + urlPath,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@d_2 Call call, @d_2 IOException e) {
                        ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).a();
                                Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                        // The response is parsed on the OkHttp worker thread; only the view work
                        // that follows is posted to the UI thread.
                        Result_ result = (Result_) new HttpUtils<>().parseResponse(response, Result_.class);
                        ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).a();
                                // A null parse result dismisses the HUD and shows nothing else, so
                                // the popup stays open with no message.
                                if (result != null) {
                                    // Code 0 is success: the popup closes, the dependent views are
                                    // refreshed, and the activity finishes. Any other code leaves
                                    // the screen open and toasts the server message.
                                    if (result.getCode() == 0) {
                                        DialogUtils.dismissPopupWindow(popupWindow);
                                        ResultNoDiscussionActivity.showCardsFor(ResultNoDiscussionActivity.this);
                                        ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                                        ResultNoDiscussionActivity.this.finish();
                                    } else {
                                        DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds the payment-method picker as a draggable dialog. A title of "9" lists the given bank
     * cards; any other title lists the fixed cash and offset entries and then loads company
     * stockholders.
     */
    private void showPaymentMethods(String title, List<BankListDetail_> bankList) {
        VerticalScrollConstrainLayout paymentView = (VerticalScrollConstrainLayout) LayoutInflater.from(this).inflate(
                R.layout.pop_other_payment_methods_update, null);

        TextView offsetTitle = paymentView.findViewById(R.id.tv_pay_Offset);
        // Offset types "10" and "20" use the prepaid wording and every other type uses the
        // pre-received wording. The chosen text is reused below as the offset list item's name.
        if (offsetType.equals("10") || offsetType.equals("20")) {
            offsetTitle.setText("冲抵预付过的钱");
        } else {
            offsetTitle.setText("冲抵预收过的钱");
        }

        // Cash (type "0") is always the first entry here, so list positions are offset by one for
        // anything appended after it.
        stockholderList = new ArrayList<>();
        QueryStockholder.DataDTO cashItem = new QueryStockholder.DataDTO();
        cashItem.setStockholderName("库存现金");
        cashItem.setType("0");
        stockholderList.add(cashItem);

        paymentView.setContentScrollView((ScrollView) paymentView.findViewById(R.id.sv));

        agentCardView = paymentView.findViewById(R.id.cl_fr);
        checkerTipText = paymentView.findViewById(R.id.tv_fr);
        contentRecycler = paymentView.findViewById(R.id.rv_list);
        paymentView.setRecyclerView(contentRecycler);
        // The offset entry (type "1") is added only when offsetEnabled is exactly "1". Otherwise
        // the offset row, its title and the divider are hidden.
        if (offsetEnabled.equals("1")) {
            offsetTitle.setTextColor(this.getResources().getColor(R.color.text_blue_4C8AFC));

            QueryStockholder.DataDTO offsetItem = new QueryStockholder.DataDTO();
            offsetItem.setStockholderName(offsetTitle.getText().toString());
            offsetItem.setType("1");
            stockholderList.add(offsetItem);
        } else {
            paymentView.findViewById(R.id.cl_pay_Offset).setVisibility(View.GONE);
            offsetTitle.setVisibility(View.GONE);
            paymentView.findViewById(R.id.v_line).setVisibility(View.GONE);
        }

        // lets the outer scroll view take over once the list reaches its top or bottom
        contentRecycler.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@d.b.h0 @d_2 RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Log.i(getLogTag(ResultNoDiscussionActivity.this), "--------------------------------------");
                        // Reaching the bottom of the list turns off outer scrolling. The check
                        // against -1 runs afterwards and decides the final state: outer scrolling
                        // is on only when the list is at its top.
                        if (ResultNoDiscussionActivity.this.contentRecycler.canScrollVertically(1)) {
                            Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");

                        } else {

                                paymentView.setScrollable(false);

                            Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: false");
                        }

                        if (ResultNoDiscussionActivity.this.contentRecycler.canScrollVertically(-1)) {
                            Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: true");

                                paymentView.setScrollable(false);

                        } else {
                            paymentView.setScrollable(true);

                            Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: false");
                        }
                    }
                }
        );
        // For bank mode the list is replaced wholesale, dropping the cash and offset entries, so
        // each adapter position lines up one-to-one with bankList. The "9" branch of the click
        // handler relies on that match when it indexes bankList by position.
        if (title.equals("9")) {
            stockholderList = new ArrayList<>();
            for (int index = 0; index < bankList.size(); index++) {
                BankListDetail_ bankDetail = bankList.get(index);
                QueryStockholder.DataDTO bankItem = new QueryStockholder.DataDTO();
                bankItem.setStockholderName(bankDetail.getBankName());
                bankItem.setType("9");
                bankItem.setBankName(bankDetail.getBankName());
                bankItem.setBankcardId(bankDetail.getBankcardId());
                bankItem.setBankCardNum(bankDetail.getBankCardNum());
                stockholderList.add(bankItem);
            }
        }
        stockholderAdapter = new AppFlags(this, stockholderList, "");
        stockholderAdapter.setOnItemClickListener(new AppFlags.OnItemClickListener() {
            @Override
            public void onItemClick(View clickedView, int position) {
                // The picker is dismissed before any branch runs, including the "-1" branch that
                // can return early over an empty remark.
                DialogUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                QueryStockholder.DataDTO item = ResultNoDiscussionActivity.this.stockholderList.get(position);

                // A null type means a stockholder row, confirmed as a personal-card payment in the
                // stockholder's name with method code "3".
                if (item.getType() == null) {
                    // Pay type "11" is the receiving direction and uses the wording for receipt;
                    // every other pay type uses the wording for payment.
                    String message = ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11") ?
                            "确认使用 " + "个人卡代发-" + item.getStockholderName() + "（股东） 收款" :
                            "确认使用 " + "个人卡代发-" + item.getStockholderName() + "（股东） 付款";

                    ResultNoDiscussionActivity.showConfirmationDialog(ResultNoDiscussionActivity.this, message,
                              "个人卡代发-" + item.getStockholderName() + "（股东）", "3"
                            );


                } else if (item.getType().equals("1")) {
                    ResultNoDiscussionActivity.openRejectDialog(ResultNoDiscussionActivity.this);

                } else if (item.getType().equals("3")) {
                    String message = ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11") ?
                            "确认使用 " + item.getStockholderName() + " 收款" :
                            "确认使用 " + item.getStockholderName() + " 付款";

                    ResultNoDiscussionActivity.showConfirmationDialog(ResultNoDiscussionActivity.this, message,
                            item.getStockholderName(), "3"
                            );

                } else if (item.getType().equals("0")) {
                    String message = ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11") ?
                            "确认使用 库存现金 收款" :
                            "确认使用 库存现金 付款";

                    ResultNoDiscussionActivity.showConfirmationDialog(ResultNoDiscussionActivity.this, message, "库存现金", "0");
                } else if (item.getType().equals("-1")) {
                    // A reject needs a remark; an empty one shows a toast and aborts.
                    String remarkText = ResultNoDiscussionActivity.getRemarkInput(ResultNoDiscussionActivity.this).getText().toString();
                    if (TextUtils.isEmpty(remarkText)) {
                        DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "备注未填写");
                        return;
                    }
                    // Business type 41 and 40 reject through their salary-specific endpoints;
                    // every other type goes through payVouchers with an empty first argument.
                    if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                        rejectPayment(activity, remarkText, AccountDict.STEP_SIX, getRecordId(activity),
                                "", getWorkFlowId(ResultNoDiscussionActivity.this),
                                "/salary-huanfa-pay/v2/payReject");
                    }
                    else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                        rejectPayment(activity, remarkText, AccountDict.STEP_SIX, getRecordId(activity),
                                "", getWorkFlowId(ResultNoDiscussionActivity.this),
                                "/salary-pay/v2/payReject");
                    }
                    else {
                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                        ResultNoDiscussionActivity.payVouchers(activity, "", remarkText, getWorkFlowId(activity),
                                getBussType3(ResultNoDiscussionActivity.this));
                    }
                } else if (item.getType().equals("9")) {
                    String message = ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11") ?
                            "确认使用 " + bankList.get(position).getBankName() + " 收款" :
                            "确认使用 " + bankList.get(position).getBankName() + " 付款";

                    ResultNoDiscussionActivity.showBankConfirmationDialog(ResultNoDiscussionActivity.this,
                         message, bankList.get(position).getBankName(),
                            bankList, position
                    );

                }
            }
        });
        contentRecycler.setAdapter(stockholderAdapter);



        // The fixed cash row opens the same confirmation as the cash list item, with method code
        // "0".
        paymentView.findViewById(R.id.cl_pay_kcxj).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));

                        String message = ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11") ?
                                "确认使用 " + "库存现金 收款" :
                                "确认使用 " + "库存现金 付款";


                        ResultNoDiscussionActivity.showConfirmationDialog(ResultNoDiscussionActivity.this, message,
                                "库存现金", "0"
                                );

                    }
                });

        paymentView.findViewById(R.id.cl_fr).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));

                        // The submit endpoint is chosen by direction first and by business type
                        // second. Receiving ("11") always goes to the cheque endpoint, whatever
                        // the business type.
                        if (ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11")) {
                            ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                            requestVoucherPay(activity, AccountDict.TAX_CODES[0], getWorkFlowId(activity),
                                    null,
                                    "", "/billCheque/v1/voucherCheque");
                        } else if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                            ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                            requestVoucherPay(activity, AccountDict.TAX_CODES[0], getWorkFlowId(activity),
                                    null,
                                    "", "/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck");
                        }
                        else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                            ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                            requestVoucherPay(activity, AccountDict.TAX_CODES[0], getWorkFlowId(activity),
                                    null,
                                    "", "/salary-pay/v2/voucherPay");
                        }
                        else {
                            ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                            requestVoucherPay(activity, AccountDict.TAX_CODES[0], getWorkFlowId(activity),
                                    null,
                                    "", "/billPay/v1/voucherPay");
                        }
                    }
                }
        );
        paymentView.findViewById(R.id.cl_pay_Offset).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This row does nothing unless the offset flag is "1", which matches the
                        // case where the row is visible.
                        if (getOffsetFlag(ResultNoDiscussionActivity.this).equals("1")) {
                            DialogUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                            ResultNoDiscussionActivity.openRejectDialog(ResultNoDiscussionActivity.this);
                        }
                    }
                }
        );

        paymentView.findViewById(R.id.pop_pay_reject).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String remark = ResultNoDiscussionActivity.getRemarkInput(ResultNoDiscussionActivity.this).getText().toString();
                        // Unlike the list item's reject path, this one closes the dialog only
                        // after the request is sent, so an empty remark keeps the picker open.
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "备注未填写");
                            return;
                        }
                        if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                            ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                            rejectPayment(activity, remark, AccountDict.STEP_SIX,
                                    getRecordId(activity),
                                    "", getWorkFlowId(ResultNoDiscussionActivity.this),
                                    "/salary-huanfa-pay/v2/payReject");
                        }
                        else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                            ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                            rejectPayment(activity, remark, AccountDict.STEP_SIX, getRecordId(activity),
                                    "", getWorkFlowId(ResultNoDiscussionActivity.this),
                                    "/salary-pay/v2/payReject");
                        }
                        else {
                            ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                            ResultNoDiscussionActivity.payVouchers(activity, "", remark, getWorkFlowId(activity),
                                    getBussType3(ResultNoDiscussionActivity.this));
                        }
                        DialogUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                    }
                }
        );
        paymentView.findViewById(R.id.pop_pay_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                    }
                }
        );

        approveDialog = DialogUtils.showDraggableDialog((Context) this, paymentView);
        // The layout gets a reference to the dialog it is shown in.
        paymentView.setDialog(approveDialog);
        // Stockholders are fetched only outside bank mode, after the dialog is already showing.
        if (!title.equals("9")) {
            loadCompanyStockholders();
        }
    }
}
