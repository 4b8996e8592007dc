package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryStockholder;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkflowPersonalBean;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.message.activity.OffsetActivity;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import f.h.b.f_2;
import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.AppFlags;
import app.util.TextViewUtils;
import app.util.ApiEndpoints;
import app.util.DebouncedClickListener;
import app.util.AccountDict;
import app.util.DialogUtils;
import app.util.UserPrefs;
import app.util.HttpUtils;
import app.util.ActivityNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import m.c.a.d_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {


    public String approverId;
    public String billDate = "";
    public String logTag = "jyl_ResultNoDiscussionActivity";

    public View footerView2;
    public String payType = "";

    public List<Voucher> voucherList2;
    public TextView descriptionText;
    public AppFlags stockholderAdapter;
    public ItemAdapter detailAdapter;
    public ItemAdapter recordAdapter;
    public RecyclerView voucherRecycler;
    public RecyclerView confirmRecycler;
    public View longClickView;

    public List<WorkFlow> workFlowList;
    public View bankView;


    public String sourceType = "";
    public View spacerView;
    public String approvalUserId;
    public int approvalType2;
    public String monthText;
    public String batchText;
    public TextView reasonText;
    public AlertDialog approveDialog;

    public QueryVoucherDetail_ voucherDetail;
    public TextView approvalTimeText;
    public TextView salaryPayWayText;
    public TextView amountText;
    public String workflowId;
    public String batchId;
    public String offsetEnabled = "0";
    public String offsetType = "";

    public TextView tipText;
    public RecyclerView approvalRecycler;
    public int approvalType;
    public ScrollView scrollContainer;
    public String payerId;
    public String rejectReason;


    public ArrayList<String> imageNames;

    public ArrayList<QueryStockholder.DataDTO> stockholderList;

    public TextView lateText;


    public View footerView;
    public View lockBgView;
    public View approveBtnLayout;

    public View contentView;

    public String targetName = "";
    public ItemAdapter approvalAdapter;

    public List<WorkFlow> pendingWorkFlows;

    public InterceptTouchConstrainLayout interceptLayout;



    public String checkerIds = "";
    public String salaryTitle = "";

    public String remark = "";


    /**
     * Asks the server for the personal workflow entry of the current user on workflowId and fills
     * the payer row from the first entry returned; payType "11" sends type "2", every other value
     * sends type "1".
     */
    private void resetViews() {
        Map<String, String> map5 = new HashMap<>();
        map5.put("userId", UserPrefs.getUserId(this));
        map5.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map5.put("workFlowId", workflowId);


        // payType starts as "" and is compared with equals, so it must be reset through setPayType
        // with a non-null value, or this line throws before the request is sent.
        if (payType.equals("11")) {
            map5.put("type", "2");
        } else {
            map5.put("type", "1");
        }


        HttpUtils.postJsonLogin(this, map5, "https://api.ledger.example/voucher/billCheck/v1/queryWorkflowPersonal", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                Log.d(getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + e.getMessage());
            }

            // Runs on an OkHttp worker thread, so the parsed bean is stored here and every view
            // access is moved into runOnUiThread below.
            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {

                HttpUtils httputils = new HttpUtils();

                // The bean is stored even when parsing yields null; the UI block checks for null
                // and a non-zero code, so a failed parse only leaves the payer row untouched.
                setWorkerDataList(ResultNoDiscussionActivity.this,
                        (QueryWorkflowPersonalBean) httputils.parseResponseRetryA(response, QueryWorkflowPersonalBean.class));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("frq7878", "0");

                        // getWorkerDataList is read again inside the Runnable instead of captured,
                        // so a later response that replaces the stored bean before this runs wins.
                        if (getWorkerDataList(ResultNoDiscussionActivity.this) != null) {
                            if (getWorkerDataList(ResultNoDiscussionActivity.this).getCode() == 0) {
                                Log.d("frq7878", "1");
                                // Business types 40 and 41 are salary flows and use the
                                // tv_salary_fkr rows; every other type uses the tv_fkr rows, and
                                // both branches fill the same fields.
                                if (getBussType3(ResultNoDiscussionActivity.this) == 40 || getBussType3(ResultNoDiscussionActivity.this) == 41) {
                                    findViewById(R.id.tv_salary_fkr).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openWorkerPicker(ResultNoDiscussionActivity.this, 1);
                                        }
                                    });

                                    findViewById(R.id.tv_salary_fkr).setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {
                                            // Returning false lets the long press continue to the
                                            // normal click handling after the bubble is shown.
                                            showBubbleFor(ResultNoDiscussionActivity.this, getBankView(ResultNoDiscussionActivity.this));
                                            return false;
                                        }
                                    });



                                    TextView tv_select_salary_fkr = findViewById(R.id.tv_select_salary_fkr);

                                    // An empty data list leaves the payer text and the stored ids
                                    // unchanged; only the first entry is ever used.
                                    if (getWorkerDataList(ResultNoDiscussionActivity.this).getData().size() > 0) {
                                        tv_select_salary_fkr.setText(TextViewUtils.maskLastTwo(getWorkerDataList(ResultNoDiscussionActivity.this).getData().get(0).getUserName()));

                                        // Despite their names, formatMonth stores its argument in
                                        // monthText and formatRemark stores it in payerId, so both
                                        // end up holding the first worker's user id.
                                        formatMonth(ResultNoDiscussionActivity.this, getWorkerDataList(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

                                        formatRemark(ResultNoDiscussionActivity.this, getWorkerDataList(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

                                    }

                                } else {
                                    findViewById(R.id.tv_fkr).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openWorkerPicker(ResultNoDiscussionActivity.this, 1);
                                        }
                                    });

                                    // This branch reuses the activity's own onLongClick, unlike
                                    // the salary branch which shows a bubble over the bank view.
                                    findViewById(R.id.tv_fkr).setOnLongClickListener(ResultNoDiscussionActivity.this);


                                    TextView tv_select_fkr = findViewById(R.id.tv_select_fkr);
                                    if (getWorkerDataList(ResultNoDiscussionActivity.this).getData().size() > 0) {
                                        tv_select_fkr.setText(TextViewUtils.maskLastTwo(getWorkerDataList(ResultNoDiscussionActivity.this).getData().get(0).getUserName()));

                                        formatMonth(ResultNoDiscussionActivity.this, getWorkerDataList(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

                                        formatRemark(ResultNoDiscussionActivity.this, getWorkerDataList(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

                                    }

                                }

                            }
                        }

                    }
                });

            }
        });

    }

    /**
     * Opens OffsetActivity with the workflow and bill image names serialised as JSON; offsetType
     * is passed both as bussType and inside the JSON.
     */
    private void showRejectDialog() {

        QueryCagBean cag = new QueryCagBean();
        cag.setEmployeeId(UserPrefs.getEnterpriseEmployeeId(this));
        cag.setUserId(UserPrefs.getUserId(this));
        cag.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        cag.setWorkFlowId(workflowId);
        cag.setQueryType(offsetType);
        cag.setBillList(imageNames);

        String json = new f_2().a(cag);
        Log.d("frqCag", json + "");
        Intent intent = new Intent(this, OffsetActivity.class);

        intent.putExtra("json", json);
        intent.putExtra("bussType", offsetType);
        // Offset types "10" and "20" open the screen with type "1"; all others, including "", use
        // type "2".
        if (offsetType.equals("10") || offsetType.equals("20")) {
            intent.putExtra("type", "1");
        } else {
            intent.putExtra("type", "2");
        }
        ActivityNavigator.startIntentSlideIn(intent, this);

    }

    /**
     * Adds a synthetic "驳回" entry with type "-1" at the end of the list, so it always follows the
     * stockholders loaded before it; callers can tell it from real entries by that type.
     */
    private void loadDetail() {

        QueryStockholder.DataDTO d = new QueryStockholder.DataDTO();
        d.setStockholderName("驳回");
        d.setType("-1");
        stockholderList.add(d);

        stockholderAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a draggable dialog for a rejection reason and submits on the keyboard Done action
     * only; other editor actions do nothing.
     */
    private void showRejectReasonInput() {
        VerticalScrollConstrainLayout inflate = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_input_reject_reason);
        Dialog dialog = DialogUtils.showDraggableDialogAdjust(this, inflate);
        inflate.setDialog(dialog);

        EditText rejectReasonEdit = inflate.findViewById(R.id.reject_reason_edit);

        rejectReasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    showCardsFor(ResultNoDiscussionActivity.this);

                    // The dialog is dismissed before the text is read, and the reason is stored in
                    // rejectReason through formatDate before submitReject runs.
                    DialogUtils.dismissDialog(dialog);
                    formatDate(ResultNoDiscussionActivity.this, rejectReasonEdit.getText().toString());
                    // Type 41 and type 40 post to different salary endpoints and any other type
                    // goes to the bill approval endpoint; all three pass STEP_SIX and the remark
                    // text, not the reason typed here.
                    if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                        submitReject(ResultNoDiscussionActivity.this, getBatchId(ResultNoDiscussionActivity.this), AccountDict.STEP_SIX, getConfirmText(ResultNoDiscussionActivity.this), getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString(), getDescriptionText(ResultNoDiscussionActivity.this), "/salary-huanfa-pay/v2/payReject");

                    } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                        submitReject(ResultNoDiscussionActivity.this, getBatchId(ResultNoDiscussionActivity.this), AccountDict.STEP_SIX, getConfirmText(ResultNoDiscussionActivity.this), getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString(), getDescriptionText(ResultNoDiscussionActivity.this), "/salary-check/v1/checkSalary");

                    } else {
                        submitReject(ResultNoDiscussionActivity.this, getBatchId(ResultNoDiscussionActivity.this), AccountDict.STEP_SIX, getConfirmText(ResultNoDiscussionActivity.this), getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString(), getDescriptionText(ResultNoDiscussionActivity.this), "/billCheck/v1/billCheckApproval");

                    }


                }
                // Returning false leaves the Done action to the default handling as well, so the
                // keyboard may still close.
                return false;
            }
        });
        rejectReasonEdit.requestFocus();

    }



    /**
     * Loads the enterprise stockholders; setupPagerFor runs on both success and error, so the
     * pager is set up whether or not the request works.
     */
    private void loadFlows() {

        Map<String, String> map9 = new HashMap<>();
        map9.put("userId", UserPrefs.getUserId(this));
        map9.put("enterpriseId", UserPrefs.getEnterpriseId(this));


        HttpUtils.postJsonWithErrors(this, map9, "https://api.ledger.example/usermanager" + ApiEndpoints.queryStockholderPath, new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {

                setupPagerFor(ResultNoDiscussionActivity.this);
                HttpUtils httputils = new HttpUtils();
                QueryStockholder results = (QueryStockholder) httputils.parseResponseAuth(response, QueryStockholder.class);

                // A null parse result skips the list update entirely, and loadDetailFor is then
                // never reached.
                if (results != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Items are appended without clearing stockholderList first, so
                            // calling this twice duplicates the entries.
                            if (results.getCode().intValue() == 0) {

                                List<QueryStockholder.DataDTO> data = results.getData();
                                if (data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        stockholderList.add(data.get(i));
                                    }
                                }

                                // Runs after the server items are added so the reject entry ends
                                // up last, even when the server returns no items.
                                loadDetailFor(ResultNoDiscussionActivity.this);

                            }

                        }
                    });
                }


            }

            @Override
            public void onError(IOException e) {
                setupPagerFor(ResultNoDiscussionActivity.this);
            }
        });
    }

    /**
     * The static helpers below write or read activity fields for callers outside this class; each
     * setter returns the value it stored.
     */
    public static void loadSalaryDetailFor(ResultNoDiscussionActivity activity, boolean visible) {
        activity.loadSalaryDetail(visible);
    }

    public static String setBillDate(ResultNoDiscussionActivity activity, String value) {
        activity.billDate = value;
        return value;
    }

    public static String setTargetName(ResultNoDiscussionActivity activity, String value) {
        activity.targetName = value;
        return value;
    }

    public static String setSalaryTitle(ResultNoDiscussionActivity activity, String value) {
        activity.salaryTitle = value;
        return value;
    }

    public static String setSourceType(ResultNoDiscussionActivity activity, String value) {
        activity.sourceType = value;
        return value;
    }

    public static String setCheckerIds(ResultNoDiscussionActivity activity, String value) {
        activity.checkerIds = value;
        return value;
    }

    public static String setRemark(ResultNoDiscussionActivity activity, String value) {
        activity.remark = value;
        return value;
    }

    public static String setApprovalUserId(ResultNoDiscussionActivity activity, String value) {
        activity.approvalUserId = value;
        return value;
    }

    public static String setBatchText(ResultNoDiscussionActivity activity, String value) {
        activity.batchText = value;
        return value;
    }

    public static TextView getAmountText(ResultNoDiscussionActivity activity) {
        return activity.amountText;
    }

    public static String setApproverId(ResultNoDiscussionActivity activity, String approverId) {
        activity.approverId = approverId;
        return approverId;
    }

    public static void displayMessageFor(ResultNoDiscussionActivity activity, String value) {
        activity.displayMessage(value);
    }

    public static void displayErrorFor(ResultNoDiscussionActivity activity, String value) {
        activity.displayError(value);
    }

    public static String normalizeRemarkFor(ResultNoDiscussionActivity activity, String value) {
        return activity.normalizeRemark(value);
    }

    public static String setOffsetType(ResultNoDiscussionActivity activity, String value) {
        activity.offsetType = value;
        return value;
    }

    public static String setOffsetEnabled(ResultNoDiscussionActivity activity, String value) {
        activity.offsetEnabled = value;
        return value;
    }

    public static String setPayType(ResultNoDiscussionActivity activity, String payType) {
        activity.payType = payType;
        return payType;
    }

    public static String setWorkflowId(ResultNoDiscussionActivity activity, String workflowId) {
        activity.workflowId = workflowId;
        return workflowId;
    }

    /**
     * Stores its argument in monthText; the name does not match what it does.
     */
    public static String formatMonth(ResultNoDiscussionActivity activity, String monthText) {
        activity.monthText = monthText;
        return monthText;
    }

    /**
     * Stores its argument in payerId.
     */
    public static String formatRemark(ResultNoDiscussionActivity activity, String payerId) {
        activity.payerId = payerId;
        return payerId;
    }

    public static void startPaymentFor(ResultNoDiscussionActivity activity, String value) {
        activity.startPayment(value);
    }

    public static void submitPayRequestFor(ResultNoDiscussionActivity activity, String value) {
        activity.submitPayRequest(value);
    }

    /**
     * Stores its argument as the rejection reason.
     */
    public static String formatDate(ResultNoDiscussionActivity activity, String value) {
        activity.rejectReason = value;
        return value;
    }

    /**
     * Hides the approve buttons and shows the payment controls: pay type, remark edit and the
     * reject and pay buttons.
     */
    private void setupActionButtons() {
        approveBtnLayout.setVisibility(View.GONE);
        findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
        findViewById(R.id.pop_nod_edit_container).setVisibility(View.VISIBLE);
        findViewById(R.id.g_pay).setVisibility(View.VISIBLE);
        findViewById(R.id.cl_select_pay_type).setVisibility(View.VISIBLE);
        findViewById(R.id.v_bg_1).setVisibility(View.VISIBLE);
        findViewById(R.id.v_bg_2).setVisibility(View.VISIBLE);

        // The two pay-type rows call startPayment with "0" and "1"; DebouncedClickListener keeps a
        // quick double tap from starting it twice.
        findViewById(R.id.cl_gzxj).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startPaymentFor(ResultNoDiscussionActivity.this, "0");
            }
        });
        findViewById(R.id.cl_sbgjj).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startPaymentFor(ResultNoDiscussionActivity.this, "1");
            }
        });
        findViewById(R.id.ll_bh).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                String remark = getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString();

                // A rejection needs a remark; an empty one only shows a toast and sends nothing.
                if (TextUtils.isEmpty(remark)) {
                    DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "备注未填写");
                    return;
                }

                // Here type 40 rejects through /salary-pay/v2/payReject, unlike the reason dialog
                // above which posts type 40 to /salary-check/v1/checkSalary.
                if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                    submitPayReject(ResultNoDiscussionActivity.this, remark, AccountDict.STEP_SIX, getConfirmText(ResultNoDiscussionActivity.this), "", getDescriptionText(ResultNoDiscussionActivity.this), "/salary-huanfa-pay/v2/payReject");

                } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                    submitPayReject(ResultNoDiscussionActivity.this, remark, AccountDict.STEP_SIX, getConfirmText(ResultNoDiscussionActivity.this), "", getDescriptionText(ResultNoDiscussionActivity.this), "/salary-pay/v2/payReject");

                } else {
                    submitBillReject(ResultNoDiscussionActivity.this, "", remark, getDescriptionText(ResultNoDiscussionActivity.this), getBussType3(ResultNoDiscussionActivity.this));

                }
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Paying does not require a remark; an empty string is passed through.
                String remark = getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString();
                submitPayRequestFor(ResultNoDiscussionActivity.this, remark);
            }
        });


        salaryPayWayText = findViewById(R.id.tv_gzxj_content);
        approvalTimeText = findViewById(R.id.tv_sbgjj_content);
    }

    /**
     * Only approval types 40 and 41 bind the salary views and load the workflows; for any other
     * type reasonText, bankView and amountText stay null.
     */
    private void setupViews() {
        if (approvalType == 40 || approvalType == 41) {
            reasonText = findViewById(R.id.result_nod_smonth);
            bankView = findViewById(R.id.salary_content);
            amountText = findViewById(R.id.result_nod_total_persons);

            // longClickView must already be assigned before this runs, or it throws.
            longClickView.setVisibility(View.GONE);
            bankView.setOnClickListener(this);

            initWorkFlows();

        }

    }

}
