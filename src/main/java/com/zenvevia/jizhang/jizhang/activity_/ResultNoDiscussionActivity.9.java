package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {

    public RecyclerView listRecycler;
    public RecyclerView approvalRecycler;
    public String logTag = "dev_ResultNoDiscussionActivity";
    public List<WorkFlow> pendingWorkFlows;
    public String pendingUserId;
    public String workflowId;
    public ItemAdapter detailAdapter;
    public View footerView2;
    public ImageView backIcon;
    public EditText remarkInput;
    public TextView descriptionText;
    public RecyclerView detailRecycler;
    public RecyclerView approverRecycler2;
    public TextView cashLabel;
    public ScrollView paperInfoScroll;
    public AlertDialog confirmDialog2;
    public List<WorkFlow> workFlowList;
    public AlertDialog actionDialog;
    public String payerId,approverId;
    public View bankView;
    public String payType="";
    public int approvalType,approvalType2,bizType;
    public String checkerUserId = "";
    public SVProgressHUD progressHud;

    private AlertDialog showPaperInfoDialog(Activity context, final Bill_ billItem, List<Voucher> list) {
        VerticalScrollConstrainLayout paperLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateDialogLayout(context, R.layout.paper_info);
        ImageView paperPic = paperLayout.findViewById(R.id.paper_info_img);
        paperLayout.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        paperLayout.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
        paperLayout.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(getConfirmDialog(ResultNoDiscussionActivity.this));
            }
        });
        paperPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog is dismissed before the full-size image activity opens, so
                // the dialog is not left behind it.
                DialogUtils.dismissAlertDialog(getConfirmDialog(ResultNoDiscussionActivity.this));
                Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgActivity.class);
                intent.putExtra("img_url", billItem.getBillImg());
                ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
            }
        });
        paperLayout.requestFocus();
        paperLayout.findViewById(R.id.baoxiao_delete).setVisibility(View.GONE);
        EditText paperMoney = paperLayout.findViewById(R.id.paper_info_num);
        paperMoney.setFocusable(false);
        TextView paperDescrip = paperLayout.findViewById(R.id.paper_info_type);
        RecyclerView detailRecycler = paperLayout.findViewById(R.id.paper_info_recycler);
        ItemAdapter adapter = new ItemAdapter(list, 98);
        detailRecycler.setAdapter(adapter);
        // The vouchers load asynchronously into the same list the adapter holds. The adapter
        // starts with whatever list already contains.
        loadBillVouchers(context,list, adapter,billItem.getId());
        Glide.with(context).load(billItem.getBillImg()).into(paperPic);
        // Concatenating with "" shows the amount as its plain string form; a null amount shows as
        // "null".
        paperMoney.setText(billItem.getBillMoney() + "");
        paperDescrip.setText( billItem.getBillPurposeDesc());
        paperInfoScroll = paperLayout.findViewById(R.id.paper_info_scroll);
        // The dialog is 80% of the screen height with the paper scroll view as its content. The
        // layout gets both the dialog and the scroll view so it can manage vertical drags.
        AlertDialog dialog = DialogUtils.showDialogHeight80(context, paperLayout, paperInfoScroll);
        paperLayout.setAlertDialog(dialog);
        paperLayout.setContentScrollView(paperInfoScroll);
        // Starts the dialog scrolled to the top, even though loading the image and the vouchers
        // may change the height afterwards.
        paperInfoScroll.fullScroll(View.FOCUS_UP);
        return dialog;
    }

    private void loadBillVouchers(final Activity context, final List<Voucher> list, final ItemAdapter adapter, String billId) {
        Map<String, String> map = new HashMap<>();
        map.put("billId", billId);
        HttpUtils.postJson(context.getApplicationContext(), map, "https://api.ledger.example/voucher/bill/v1/queryBillInfo", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<BillInfoData_> net = new HttpUtils<>();
                final BillInfoData_ resultData = net.parseResponseAuth(response, BillInfoData_.class);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getData() is called before the code is checked. A null result or null
                        // data throws here, on the UI thread, even on an error response.
                        List<Voucher> voucherList = resultData.getData().getVoucher();
                        if (resultData.getCode() == 0) {
                            if (voucherList != null ) {
                                list.addAll(voucherList);
                                adapter.notifyDataSetChanged();
                            }
                            // The scroll back to the top is delayed 500 ms so it runs after the
                            // added vouchers have been laid out; scrolling straight away could
                            // leave the view away from the top.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getScrollContainer(ResultNoDiscussionActivity.this).fullScroll(View.FOCUS_UP);
                                }
                            }, 500);
                        } else {
                            Toast.makeText(context.getApplicationContext(), "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the other approvers for the enterprise and lets the user pick one to forward the
     * approval to, with the current user left out of the list.
     */
    private void refreshEmployeeInfo(int currentPage, int mode, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", currentPage + "");
        map.put("pageSize", "100");

        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this,map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers",
            "application/json; charset=utf-8", new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    Log.d(getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + e.getMessage());
                    DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "请求数据失败!");
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    String json = HttpUtils.getJsonString(response);
                    Gson gson = new Gson();
                    final Roster_ roster = gson.fromJson(json, Roster_.class);
                    // A response body Gson cannot map, or an empty one that yields a null roster,
                    // throws here on the network thread before the code is checked.
                    if (roster.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The roster is requested with pageSize 100 and only the page
                                // passed in, so any employees past that page never reach the
                                // chooser.
                                List<WorkerInfo_> list = roster.getData().getList();
                                List<WorkerInfo_> ss = new ArrayList();
                                //过滤自己的userid然后再显示
                                for (int k = 0; k < list.size(); k++) {
                                    Log.d("dbglistget", list.get(k).getUserId() + "  " + UserPrefs.getUserId(ResultNoDiscussionActivity.this));
                                    // Only the first entry whose user id matches the current user
                                    // is removed, and the loop stops there, so a duplicate entry
                                    // for the same user would still be listed. Removing inside the
                                    // loop is fine only because of the break right after it.
                                    if (list.get(k).getUserId().equals(UserPrefs.getUserId(ResultNoDiscussionActivity.this))) {
                                        list.remove(k);
                                        break;
                                    }

                                }


                                ss.addAll(list);
                                // If only the current user was in the list, nothing is left to
                                // pick and a toast is shown instead of the chooser.
                                if (ss.size() == 0) {
                                    DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "暂无其他审批人");
                                } else {
                                    DialogUtils dialog = new DialogUtils();
                                    TextView titleSearch = (TextView) dialog
                                            .showAiteChooser(json, Integer.parseInt(getUserId2(ResultNoDiscussionActivity.this)), ResultNoDiscussionActivity.this, 0, new ChooseShenpiPagerAdapter
                                                    .ItemSelectListener() {
                                                @Override
                                                public void onItemSelected(int positionView, int positionChild, WorkerInfo_ infoData) {
                                                    DialogUtils.dismissDialog(dialog.pickerDialog);
                                                    // The pick is always applied as a STEP_THREE
                                                    // forward, whatever state the screen is in.
                                                    applyApproverChoice(AccountDict.STEP_THREE, positionView, positionChild, infoData);
                                                }
                                            }).findViewById(R.id.aite_search);
                                    titleSearch.setText("请选择审批人");
                                }
                            }
                        });
                    } else {
                        Log.d(getLogTag(ResultNoDiscussionActivity.this), "请求数据失败: " + roster.getMsg());
                        // This toast is shown from the network callback thread, as is the one in
                        // onFailure, unlike the success path, which switches to the UI thread.
                        DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "请求数据失败!");
                    }
                }
            });

    }

    private void applyApproverChoice(int procedureType, int positionView, int positionChild, WorkerInfo_ data) {
        DialogUtils.dismissAlertDialog(actionDialog);
        String name = null;
        // Both branches do the same thing; positionChild values other than 0 and 1 leave
        // pendingUserId unchanged and name null.
        if (positionChild == 1) {
            pendingUserId = data.getUserId();
            name = data.getName();
        } else if (positionChild == 0) {
            pendingUserId = data.getUserId();
            name = data.getName();
        }


        if (!TextUtils.isEmpty(name)) {
            // payerId and approverId are both set to the chosen user only when the picked worker
            // has a non-empty name; with an empty name they keep whatever value they held before,
            // and the calls below use that older approverId.
            payerId=approverId=pendingUserId;
        }



        if (procedureType == -1) {
            if (!TextUtils.isEmpty(approverId)) {
                DialogUtils.setAdjustResize(this);
            }
        } else if (procedureType == AccountDict.STEP_FOUR) {
            if (approvalType == 41) {
                // For type 41, approverId fills both the payer slot and the to-checker slot.
                // submitBillCheck then overwrites the payer with payerId anyway, because the step
                // is STEP_FOUR.
                submitBillCheck(AccountDict.STEP_FOUR, null,  approverId, remarkInput.getText().toString(), approverId, workflowId,  "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (approvalType == 40) {
                submitSalaryCheck("" + AccountDict.STEP_FOUR, workflowId, "", remarkInput.getText().toString(), approverId);
            } else {
                submitBillCheck(AccountDict.STEP_FOUR, null,  approverId, remarkInput.getText().toString(), approverId, workflowId,  "/billCheck/v1/billCheckApproval");
            }
        } else if (procedureType == AccountDict.STEP_THREE) {
            // Throws if approverId is still null, which happens when no worker with a name has
            // ever been picked.
            if (approverId.equals(UserPrefs.getUserId(this))) {
                DialogUtils.showShortToast(this, "不能转审给自己");
                return;
            }

            if (approvalType == 41) {
                submitBillCheck(AccountDict.STEP_THREE, null,  approverId, remarkInput.getText().toString(), pendingUserId, workflowId,  "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (approvalType == 40) {
                submitSalaryCheck("" + AccountDict.STEP_THREE, workflowId, pendingUserId, remarkInput.getText().toString(), approverId);
            } else if(approvalType == 70 || approvalType == 50||approvalType == 90||
                    approvalType == 92||approvalType == 91||
                    approvalType == 93||approvalType == 94||approvalType == 96||
                    approvalType == 95||approvalType == 97){
                commitApproveResult(AccountDict.STEP_THREE, remarkInput.getText().toString(), remarkInput.getText().toString(), pendingUserId, data.getEmployeeId(),  workflowId);
            }else {
                submitBillCheck(AccountDict.STEP_THREE, remarkInput.getText().toString(),  approverId, remarkInput.getText().toString(), pendingUserId, workflowId,  "/billCheck/v1/billCheckApproval");
            }
        }

    }

    private void submitPayOperation(String remark, int typeTransfer, String payShenId, String fukuanrenId, String workflowId, String specialAction) {
        DialogUtils.hideKeyboard(this);

        // payShenId is passed in both the payShenId and fukuanrenId slots. The fukuanrenId
        // argument given to this method is never used.
        submitVoucherAction(typeTransfer, remark, payShenId, payShenId, workflowId, specialAction);
    }
    private void submitBillCheck(int type, String rejectReason, String fukuanrenId, String remark, String toCheckerApproval, String workflowId,  String
            specialAction) {
        int action = type;
        // At STEP_FOUR the payer argument is ignored and the field payerId is sent instead.
        // Callers passing approverId only get the same value when applyApproverChoice has just set
        // both fields.
        if (AccountDict.STEP_FOUR == type) {
            fukuanrenId = payerId;
        }

        BillCheckPost_ post = new BillCheckPost_();
        // The two builders differ only in fukuanEmployeeId, which is sent only when checkerUserId
        // is non-empty. checkerUserId starts as "", so it is left out unless something sets it.
        if(!checkerUserId.isEmpty()){
            post.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult("" + action)
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setFukuanrenId(fukuanrenId)
                    .setRejectReason(rejectReason)
                    .setRemark(remark)
                    .setToCheckerApproval(toCheckerApproval)
                    .setWorkFlowId(workflowId)
                    .setFukuanEmployeeId(checkerUserId)
            ;
        }else{

            post.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult("" + action)
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setFukuanrenId(fukuanrenId)
                    .setRejectReason(rejectReason)
                    .setRemark(remark)
                    .setToCheckerApproval(toCheckerApproval)
                    .setWorkFlowId(workflowId)
            ;
        }
        Gson gson = new Gson();
        String json = gson.toJson(post);
        Log.d("dbg9999", ""+json);


        // The progress HUD must be hidden on every path. onFailure hides it. onResponse hides it
        // only when the result and its message are non-null, so a null result leaves it showing.
        progressHud.k();
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/voucher"+specialAction, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(ResultNoDiscussionActivity.this).a();
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<Result_> httpUtils = new HttpUtils<>();
                final Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                // A response that does not parse, or that has no msg, gives no toast and does not
                // finish the activity.
                if (result != null && result.getMsg() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(ResultNoDiscussionActivity.this).a();
                            if (result.getCode() == 0) {
                                refreshSummaryFor(ResultNoDiscussionActivity.this);
                                // On success the summary is refreshed before finish() so the
                                // screen underneath shows the new state.
                                finish();
                            } else {
                                DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg() + "");
                            }
                        }
                    });

                }

            }
        });
    }


    private void submitVoucherAction(final int action, String remark, String payShenId, String fukuanrenId, String workflowId, String specialAction) {
        // This local is never read. The action sent is the action parameter.
        final int alreadyReject = AccountDict.STEP_FOUR;
        BillCheckPost_ post = new BillCheckPost_();
        if(!checkerUserId.isEmpty()){
            post.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult("" + action)
                    .setUserId(UserPrefs.getUserId(this))
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setRemark(remark)
                    .setWorkFlowId(workflowId)
                    .setFukuanEmployeeId(checkerUserId)
            ;
        }else{
            post.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult("" + action)
                    .setUserId(UserPrefs.getUserId(this))
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setRemark(remark)
                    .setWorkFlowId(workflowId)
            ;
        }
        // For the salary types 40 and 41 the remark is also sent as the reject reason. For other
        // types the reject reason is left unset.
        if (approvalType == 41 || approvalType == 40) {
            post.setRejectReason(remark);
        }
        Gson gson = new Gson();
        String json = gson.toJson(post);
        Log.d("dbg9999", json + "   https://api.ledger.example/voucher" + specialAction);



        progressHud.k();
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/voucher" + specialAction, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(ResultNoDiscussionActivity.this).a();
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<Result_> httpUtils = new HttpUtils<>();
                final Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                // Unlike submitBillCheck, the UI update here always runs, so the HUD is hidden and
                // a generic error toast is shown when the result or its msg is null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(ResultNoDiscussionActivity.this).a();
                        if (result != null && result.getMsg() != null) {
                            if (result.getCode() == 0) {
                                refreshSummaryFor(ResultNoDiscussionActivity.this);
                                finish();
                            } else {
                                DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg() + "");
                            }
                        } else {
                            DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }






    private void showBankCardDialog(String title, String msg, final List<BankListDetail_> bankListDetail_List, final int bankIndex) {
        confirmDialog2 = DialogUtils.showColoredTipsDialog(this, title, msg, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(getNoticeDialog(ResultNoDiscussionActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWithBankCard(ResultNoDiscussionActivity.this,bankListDetail_List, bankIndex);
                DialogUtils.dismissDialog(getNoticeDialog(ResultNoDiscussionActivity.this));
            }
        });
    }

    private void showOperationDialog(String title, final String tips, final String selectItem) {
        confirmDialog2 = DialogUtils.showColoredTipsDialog(this, title, tips, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(getNoticeDialog(ResultNoDiscussionActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem "3" renames the title, "0" pays, "1" opens the reject dialog and "-1"
                // rejects the payment. Any other value only dismisses the dialog.
                if (selectItem.equals("3")) {
                    updateTitle(ResultNoDiscussionActivity.this,tips);
                } else if (selectItem.equals("0")) {
                    // Pay type "11" goes to the cheque endpoint whatever the business type is.
                    // Otherwise the business types 41 and 40 choose the salary endpoints.
                    if (getPayTypeCode(ResultNoDiscussionActivity.this).equals("11")) {
                        showPopupAction(ResultNoDiscussionActivity.this,11, getDescriptionText(ResultNoDiscussionActivity.this), null, "", "/billCheque/v1/voucherCheque");
                    } else {
                        if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                            showPopupAction(ResultNoDiscussionActivity.this,11, getDescriptionText(ResultNoDiscussionActivity.this), null, "", "/salary-huanfa-pay/v1/voucherPay");
                        } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                            showPopupAction(ResultNoDiscussionActivity.this,11, getDescriptionText(ResultNoDiscussionActivity.this), null, "", "/salary-pay/v2/voucherPay");
                        } else {
                            showPopupAction(ResultNoDiscussionActivity.this,11, getDescriptionText(ResultNoDiscussionActivity.this), null, "", "/billPay/v1/voucherPay");
                        }
                    }
                } else if (selectItem.equals("1")) {
                    openRejectDialog(ResultNoDiscussionActivity.this);
                } else if (selectItem.equals("-1")) {
                    String remark = getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString();

                    if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                        submitPayOperation(remark, AccountDict.USE_TYPE_6, getPaymentRemark(ResultNoDiscussionActivity.this), "", getDescriptionText(ResultNoDiscussionActivity.this), "/salary-huanfa-pay/v2/payReject");
                    } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                        submitPayOperation(remark, AccountDict.USE_TYPE_6,  getPaymentRemark(ResultNoDiscussionActivity.this), "", getDescriptionText(ResultNoDiscussionActivity.this), "/salary-pay/v2/payReject");
                    } else {
                        // Business types other than 41 and 40 reject through submitApproval, not
                        // through submitPayOperation.
                        submitApproval(ResultNoDiscussionActivity.this,"", remark, getDescriptionText(ResultNoDiscussionActivity.this), getBussType3(ResultNoDiscussionActivity.this));
                    }

                }
                // The notice dialog is dismissed after the chosen action has started, whichever
                // branch ran.
                DialogUtils.dismissDialog(getNoticeDialog(ResultNoDiscussionActivity.this));
            }
        });
    }
    /**
     * bankIndex must be a valid index into bankListDetail_List, or get() throws. The action code
     * 10 is sent for every endpoint. As in showOperationDialog, pay type "11" comes before the
     * approval-type routing.
     */
    private void payByBankCard(List<BankListDetail_> bankListDetail_List, int bankIndex) {
        if (payType.equals("11")) {
            submitPayment(10,workflowId,null,bankListDetail_List.get(bankIndex).getBankcardId(),"/billCheque/v1/voucherCheque");
        } else {
            if (approvalType == 41) {
                submitPayment(10,workflowId,null,bankListDetail_List.get(bankIndex).getBankcardId(),"/salary-huanfa-pay/v1/voucherPay");
            } else if (approvalType == 40) {
                submitPayment(10,workflowId,null,bankListDetail_List.get(bankIndex).getBankcardId(),"/salary-pay/v2/voucherPay");
            } else {
                submitPayment(10,workflowId,null,bankListDetail_List.get(bankIndex).getBankcardId(),"/billPay/v1/voucherPay");
            }
        }
    }

}
