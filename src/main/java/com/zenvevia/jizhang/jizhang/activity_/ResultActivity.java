/*
 * Shows the detail of one approval item and lets the current user approve, transfer, reject, pay
 * or revoke it. The item is either a bill/voucher workflow or a salary workflow; bussTypeCode from
 * the intent decides which. onCreate reads the intent extras, binds the views, then calls
 * loadVoucherDetail or loadSalaryDetail. Each loader parses its response on the OkHttp thread and
 * then refills, on the UI thread, the shared lists (workFlows, bills, vouchers, voucherDetails)
 * that the adapters were built over. Action handlers post to an endpoint picked by bussTypeCode
 * and reload the same detail on success. The picker-chosen ids (currentApproverId, pendingUserId)
 * and the last workflow's type (workflowType) carry state between these steps.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.PostVoucherPay_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryDetailItem_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryTableResultData_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherDetail;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.AdapterHeightViewPager;
import com.zenvevia.jizhang.jizhang.utils_.BottomDialog;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.ContentEditText;
import com.zenvevia.jizhang.jizhang.utils_.InterceptRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.wildma.pictureselector.PictureBean;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.VoucherPagerAdapter;
import app.util.AccountDict;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import app.util.PopWindowUtils;
import app.util.SoftKeyboardStateHelper;
import media.picker.CameraHelper;
import media.picker.PermissionHelper;
import util.storage.UriPathResolver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * One onClick dispatches every button of the screen by view id. onLongClick is attached to
 * applyRContent only when the loaded voucher item belongs to the current user and its last
 * workflow type is 2.
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * These adapter type codes are handed to ItemAdapter to choose a row kind. The workflow list
     * starts with APPROVAL_FLOW_TYPE in initViews. loadVoucherDetail swaps in a
     * WORKFLOW_ADAPTER_TYPE adapter over the same workFlows list. CHAOSONG_ADAPTER_TYPE backs the
     * chosen-people strip in the picker.
     */
    public static final int WORKFLOW_ADAPTER_TYPE = 42;
    public static final int CHAOSONG_ADAPTER_TYPE = 45;
    public static final int APPROVAL_FLOW_TYPE = 56;
    public static final int ALT_ADAPTER_TYPE = 78;
    public static String TAG = "jyl_ResultActivity";
    public static final int PAY_TYPE_BANK = 0;
    public static final int PAY_TYPE_CASH = 1;
    public ViewPager viewPager;
    public View currentLine;
    public List<View> pagerViews;
    /**
     * Set together with currentApproverId when a person is picked in the aite picker, and cleared
     * when the mention is deleted from contentEdit. submitApprovalWithBody sends it as the payer
     * id whenever the result is STEP_FOUR.
     */
    public String pendingUserId;
    public List<WorkerInfo_> workers;
    /**
     * Hold the last worker picked in the aite picker. They are only overwritten for userType 0 or
     * 1, so other types keep the earlier pick.
     */
    public String selectedUserId;
    public ChooseShenpiPagerAdapter shenpiPagerAdapter;
    public String selectedUserName;
    public AlertDialog approverDialog;
    public AlertDialog payWayDialog;
    public AdapterHeightViewPager voucherPager;
    public VoucherPagerAdapter voucherAdapter;
    public AlertDialog paperInfoDialog;
    /**
     * Holds the vouchers of the bill shown in the paper-info dialog. The list is reused and
     * emptied on each bill tap, then filled asynchronously by bindBillInfo.
     */
    public List<Voucher> selectedVouchers;
    public TextView titleText;
    public ConstraintLayout approveContainer;
    public ScrollView contentScroll;
    public ImageView approveImgAite;
    public ImageView payerImgAite;
    public View payerBtn;
    public View approveBtn;
    public View chaosongBtn;
    public View picContainer;
    //    提现json, 详情
    public Map<String, String> requestParams;
    public GestureDetector gestureDetector;
    public String billReason;
    public View chaosongItemView;
    public View leftTableContainer;
    public ImageView chaosongImg;
    public View rightTableContainer;
    public TextView chaosongName;
    public TextView leftTitle;
    public TextView rightTitle;
    public View tmpView;
    public TextView leftTotalNum;
    /**
     * When this holds an id, the agree and transfer buttons submit at once instead of opening the
     * picker. The picker sets it, and deleting the mention from contentEdit clears it.
     */
    public String currentApproverId;
    public TextView rightTotalNum;
    public PopupWindow transferPopup;
    /**
     * batchId and salaryMonth come from the salary detail. They are forwarded to
     * DelarySalaryActivity when the salary card is tapped.
     */
    public String batchId;
    public String salaryMonth;
    public List<SalaryTableResultData_.DataBean.MessageBean> messageList;
    /**
     * The type of the last workflow entry from the latest load. It decides which action group the
     * keyboard listener shows, the picker's starting tab, the salary card's toast and whether
     * revoke is offered.
     */
    public int workflowType;
    public View salaryContent;
    /**
     * submitTransfer reads the worker at the tapped index from this list to get the new checker
     * id.
     */
    public List<WorkerInfo_> transferList;
    public View inputGroup;
    public ConstraintLayout contentContainer;
    public RecyclerView workflowRecycler;
    public CircleTextImage applyRImg;
    public SwipeRefreshLayout refreshLayout;
    public ItemAdapter workflowAdapter;
    public CircleTextImage applyLImg;
    /**
     * salaryIsRemake from the salary detail. A value of 1 turns a salary-card tap into a toast and
     * withholds the revoke long-press.
     */
    public int salaryRemake;
    public List<WorkFlow> workFlows;
    public AlertDialog tipDialog;
    public InterceptRecyclerView paperRecycler;
    public BottomDialog bottomDialog;
    public PopupWindow loadingPopup;
    public TextView topText;
    public ConstraintLayout applyRContent;
    public ItemAdapter billAdapter;
    public List<Bill_> bills;
    public AlertDialog payDialog;
    public ItemAdapter voucherDetailAdapter;
    public View shenpiRejectBtn;
    public List<VoucherDetail> voucherDetails;
    public String bussType;
    public List<Voucher> vouchers;
    public QueryVoucherDetail_ voucherDetail;
    public RecyclerView voucherRecycler;
    /**
     * Read from the "bussType" extra, with -1 when the extra is missing. Codes 40 and 41 take the
     * salary loader and salary endpoints; every other value takes the voucher path.
     */
    public int bussTypeCode;
    public TextView contentNum;
    public SoftKeyboardStateHelper keyboardHelper;
    public String workflowId;
    public String pendingRemark;
    public ContentEditText contentEdit;
    public View bottomBtnGroup;
    public InterceptTouchConstrainLayout containerLayout;
    public TextView payerNameText;
    public View payGroup;
    public TextView approveNameText;
    public View approvalGroup;
    public TextView chaosongNameText;
    public VerticalScrollConstrainLayout chooseLayout;
    public View payerLine;
    public List<WorkerInfo_> chosenWorkers;
    public View approveLine;
    public RecyclerView chaosongRecycler;
    public View chaosongLine;
    public ItemAdapter chaosongAdapter;
    public TextView selectedTab;
    /**
     * The request code handed to PermissionHelper for the camera and album permission requests.
     */
    public int permissionRequestCode = 21;
    public int pageIndex = 0;
    /**
     * handleMessage reads msg.what but takes no action on it. The handler is used for postDelayed
     * runnables that scroll contentScroll on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    /**
     * Stays empty until a detail load fills it. The keyboard listener returns early while it is
     * empty, so no action group is shown before data arrives.
     */
    public String approvalUserId = "";
    /**
     * Passed to loadCheckers when the picker opens. loadCheckers sends pageNum but always sends a
     * fixed page size of 100.
     */
    public int pageSize = 10;
    public int pageNum = 1;

    /**
     * Static accessor for TAG, used by every log call in this class.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Applies the right-slide transition on every finish: the back button, a revoke success and a
     * cancelled result in onActivityResult.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * The order matters. initData creates the lists, and initViews builds adapters that keep
     * references to those lists. Only then is the detail loaded, so the loader can fill lists the
     * adapters already watch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initData();
        initViews();
        Log.d(getTag(), "onCreate: " + bussTypeCode);
        // Codes 40 and 41 load the salary detail; everything else, including the -1 default, loads
        // the voucher detail.
        if (bussTypeCode != 40 && bussTypeCode != 41) {
            loadVoucherDetail();
        } else {
            loadSalaryDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a toast and the revoke bubble anchored on approveContainer. It returns false, so the
     * long click is not reported as consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        PopWindowUtils.showToast(this, "长按");
        showRevokeBubble(approveContainer);
        return false;
    }

    /**
     * Runs before initViews. It broadcasts a refresh, reads workflowId, bussType and billReason
     * from the intent, sets the title and allocates the lists.
     */
    private void initData() {
        // Sends the refresh_main_ui.action broadcast with refresh_tag 4 every time this screen is
        // created.
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", 4);
        sendBroadcast(intent);

        workflowId = getIntent().getStringExtra("workflowId");
        bussTypeCode = getIntent().getIntExtra("bussType", -1);
        billReason = getIntent().getStringExtra("billReason");
        titleText = findViewById(R.id.result_content_title);
        // The title is only set from the extras when bussType was supplied; loadVoucherDetail
        // later replaces it with the server's values.
        if (bussTypeCode != -1) {
            titleText.setText(AccountDict.applyTitle(bussTypeCode, billReason));
        }
        // These lists are created once and only mutated afterwards. The adapters built in
        // initViews hold these exact instances, so later loads must clear and refill them rather
        // than assign new lists.
        bills = new ArrayList<>();
        workFlows = new ArrayList<>();
        voucherDetails = new ArrayList<>();
        vouchers = new ArrayList<>();
        messageList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped entirely, including the back
        // button.
        if (!ClickThrottle2.isDelayElapsed()) return;
        int id = v.getId();
        // The pay-reject id is handled before the switch. An empty reason stops with a toast.
        // Otherwise rejectBill runs and control still falls through to hideSoftInput and the
        // switch, where this id matches no case.
        if (id == R.id.message_pay_reject) {
            String reasonReject = contentEdit.getText().toString();
            if (TextUtils.isEmpty(reasonReject)) {
                PopWindowUtils.showToast(this, "驳回原因未填写");
                return;
            }
            rejectBill(reasonReject, workflowId, bussTypeCode);
        }
        PopWindowUtils.hideSoftInput(this);
        switch (id) {
            // Fetches the enterprise bank cards first; the bank sheet and the payment only follow
            // once that query answers.
            case R.id.message_pay_bank:
                loadBankInfo();
                break;
            // Cash payment sends pay type 11 with no bank card. The path follows bussTypeCode: 41
            // and 40 use their salary pay paths and every other code uses the bill pay path.
            case R.id.message_pay_cash:
                if (bussTypeCode == 41) {
                    submitPayment(11, workflowId, null, "", "/salary-huanfa-pay/v1/voucherPay");
                } else if (bussTypeCode == 40) {
                    submitPayment(11, workflowId, null, "", "/salary-pay/v1/voucherPay");
                } else {
                    submitPayment(11, workflowId, null, "", "/billPay/v1/voucherPay");
                }
                PopWindowUtils.dismissDialog(payDialog);
                break;
            case R.id.message_pay_others:
                queryEnterpriseInfoForPost();
                break;
            // With an approver already mentioned, the approval is posted at once. Code 40 goes
            // through submitSalaryCheck with that id as the payer; other codes go through
            // submitRejectReason, which refuses an empty remark. With no mention, the picker opens
            // in STEP_FOUR mode and a pick submits the approval.
            case R.id.message_shenpi_agree:
                if (!TextUtils.isEmpty(currentApproverId)) {
                    if (bussTypeCode == 41) {
                        submitRejectReason("是否同意审批", AccountDict.STEP_FOUR, currentApproverId,
                                contentEdit.getText().toString(), workflowId,
                                "/salary-huanfa-check/v1/checkSalaryHuanfa");
                    } else if (bussTypeCode == 40) {
                        submitSalaryCheck("" + AccountDict.STEP_FOUR, workflowId, "", contentEdit.getText().toString(), currentApproverId);
                    } else {
                        submitRejectReason("是否同意审批", AccountDict.STEP_FOUR, currentApproverId,
                                contentEdit.getText().toString(), workflowId, "/billCheck/v1/billCheckApproval");
                    }
                    break;
                }
                showAitePicker(AccountDict.STEP_FOUR, workflowType);
                break;
            // Rejection always goes through submitRejectReason with STEP_SIX, so an empty
            // contentEdit only produces a toast. currentApproverId may be null here and is passed
            // along as it is.
            case R.id.message_shenpi_reject:
                if (bussTypeCode == 41) {
                    submitRejectReason("是否确定驳回", AccountDict.STEP_SIX, currentApproverId, contentEdit.getText().toString(),
                            workflowId, "/salary-huanfa-pay/v1/payReject");
                } else if (bussTypeCode == 40) {
                    submitRejectReason("是否确定驳回", AccountDict.STEP_SIX, currentApproverId, contentEdit.getText().toString(),
                            workflowId, "/salary-check/v1/checkSalary");
                } else {
                    submitRejectReason("是否确定驳回", AccountDict.STEP_SIX, currentApproverId, contentEdit.getText().toString(),
                            workflowId, "/billCheck/v1/billCheckApproval");
                }
                break;
            // Transfer follows the agree pattern with STEP_THREE. A mentioned person is submitted
            // directly; otherwise the picker opens and the pick submits the transfer.
            case R.id.message_shenpi_transfer:
                if (!TextUtils.isEmpty(currentApproverId)) {
                    if (bussTypeCode == 41) {
                        submitRejectReason("是否确定转审", AccountDict.STEP_THREE, currentApproverId,
                                contentEdit.getText().toString(), workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
                    } else if (bussTypeCode == 40) {
                        submitRejectReason("是否确定转审", AccountDict.STEP_THREE, currentApproverId,
                                contentEdit.getText().toString(), workflowId, "/salary-check/v1/checkSalary");
                    } else {
                        submitRejectReason("是否确定转审", AccountDict.STEP_THREE, currentApproverId,
                                contentEdit.getText().toString(), workflowId, "/billCheck/v1/billCheckApproval");
                    }
                    break;
                }
                showAitePicker(AccountDict.STEP_THREE, workflowType);
                break;
            // Opens BaoXiaoActivity for the same workflowId with function_tag 4.
            case R.id.result_apply_r_content: {
                Intent intent = new Intent(ResultActivity.this, BaoXiaoActivity.class);
                intent.putExtra("workflowId", workflowId);
                intent.putExtra("function_tag", 4);
                startActivity(intent);
                break;
            }
            case R.id.result_back:
                finish();
                break;
            case R.id.result_camera_btn:
                // The camera opens only when requestPermissions returns true for all three
                // permissions; otherwise a toast is shown. The album button below uses the same
                // check.
                if (PermissionHelper.requestPermissions(this, permissionRequestCode, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                    CameraHelper.openCamera(this);
                    break;
                }
                PopWindowUtils.showToast(this, "没有打开相机的权限");
                break;
            case R.id.result_choose_picture_btn:
                if (PermissionHelper.requestPermissions(this, permissionRequestCode, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                    CameraHelper.openAlbum(this);
                    break;
                }
                PopWindowUtils.showToast(this, "没有查看相册的权限");
                break;
            case R.id.result_input_add_btn:
                // Reveals the picture picker row; a single tap on the scroll view or the workflow
                // list hides it again through gestureDetector.
                picContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.result_input_aite_btn:
                // Opens the picker with tab -1: a pick only inserts the mention and shows the
                // keyboard, and nothing is submitted.
                showAitePicker(-1, workflowType);
                break;
            case R.id.result_salary_content:
                // A remade table (salaryRemake 1) and a workflow of type 9 each show only a toast.
                // The month prefix is the part of billReason before the first 月, so "3月工资" gives
                // "3". Any other state opens the salary table read-only with the batch and month.
                if (salaryRemake == 1) {
                    PopWindowUtils.showToast(this, billReason.split("月")[0] + "月份工资表已重新制作");
                } else if (workflowType == 9) {
                    PopWindowUtils.showToast(this, billReason.split("月")[0] + "月份工资表已撤回");
                } else {
                    Intent intent_ = new Intent(ResultActivity.this, DelarySalaryActivity.class);
                    intent_.putExtra("title", "工资表");
                    intent_.putExtra("batch", batchId);
                    intent_.putExtra("month", salaryMonth);
                    intent_.putExtra("isRead", true);
                    intent_.putExtra("bussType", bussTypeCode);
                    startActivity(intent_);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the picture handling after any returned activity, including the ones that trigger
     * finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 equals Activity.RESULT_CANCELED. For request codes 17, 18 or 19 that
        // closes this screen. finish does not return early, so the picture handling below still
        // runs.
        if (resultCode == 0 && (requestCode == 17 || requestCode == 18 || requestCode == 19)) {
            finish();
        }
        // CameraHelper turns the returned data into a file path, with the fixed arguments shown.
        // That path is loaded into both preview images.
        String picturePath = CameraHelper.handleResult(this, requestCode, resultCode, data, true, 200, 200, 1, 1);
        Log.d(getTag(), "picturePath: " + picturePath);
        Glide.with(this).load(picturePath).into((ImageView) findViewById(R.id.result_choose_img));
        Glide.with(this).load(picturePath).into((ImageView) findViewById(R.id.result_camera_img));
        if (!TextUtils.isEmpty(picturePath)) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPath(picturePath);
            pictureBean.setCut(true);
            // From Android Q on, the path is turned into a content Uri through UriPathResolver;
            // older versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = UriPathResolver.getUriFromPath(this, picturePath);
                pictureBean.setUri(uri);
            } else {
                Uri uri = Uri.fromFile(new File(picturePath));
                pictureBean.setUri(uri);
            }
        }
    }

    /**
     * Posts userId and workFlowId to the bill revoke endpoint. Success needs both code 0 and state
     * 200, and then closes the screen; any other reply or a network failure shows the retry toast.
     */
    private void revokeBill() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("workFlowId", workflowId);
        HttpUtils.postJsonLogin(this, params,
                "https://api.ledger.example/voucher/billSubmmit/v1/billCheckRevoke", "application/json; charset=utf-8",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final Result_ result = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getCode() == 0 && result.getState() == 200) {
                                    PopWindowUtils.showToast(ResultActivity.this, "撤销成功");
                                    finish();
                                } else PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                            }
                        });
                    }
                });
    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        PopWindowUtils.hideSoftInput(this);
    }

    /**
     * Loads the bill/voucher detail, then on the UI thread picks the voucher and its bills, sets
     * titles and the top line, records workflowType and approvalUserId, rebuilds the workflow list
     * and refills all shared lists. Every successful voucher action calls it again, as does
     * pull-to-refresh.
     */
    private void loadVoucherDetail() {

        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(ResultActivity.this, params,
                "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail", "application/json; charset=utf-8",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(getTag(), "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // Stored in a field on the OkHttp thread and read inside the UI runnable.
                        // A later load replaces it.
                        voucherDetail = (QueryVoucherDetail_) new HttpUtils().parseResponseAuth(response, QueryVoucherDetail_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null body, non-zero code, missing data or workflow, or an
                                // empty workflow list returns silently and leaves the previous
                                // contents on screen.
                                if (voucherDetail != null && voucherDetail.getCode() == 0) {
                                    QueryVoucherDetail_.VoucherAndWorkflow data = voucherDetail.getData();
                                    if (data == null) return;
                                    QueryVoucherDetail_.VoucherWorkerFlow workflow = data.getWorkflow();
                                    if (workflow == null) return;
                                    List<WorkFlow> workflowList = workflow.getWorkflowList();

                                    if (workflowList.size() == 0)
                                        return;

                                    List<Voucher> voucherList = data.getVoucherList();
                                    if (voucherList.size() == 0) {
                                        PopWindowUtils.showToast(ResultActivity.this, "凭证为空");
                                        return;
                                    }

                                    //找到那个有bankvoucher的
                                    Voucher voucher = voucherList.get(0);
                                    // Picks the first voucher that has a bank voucher and falls
                                    // back to index 0. For [A without, B with, C with] the result
                                    // is B.
                                    for (int i = 0; i < voucherList.size(); i++) {
                                        if (voucherList.get(i).getBankVoucher() != null) {
                                            voucher = voucherList.get(i);
                                            break;
                                        }
                                    }
                                    List<Bill_> billList = voucher.getBillList();
                                    //remove billImg为空的
                                    for (int i = 0; i < billList.size(); i++) {
                                        // Bills without an image are removed in place from the
                                        // parsed list. Stepping i back after each removal keeps
                                        // the next bill from being skipped: for [empty, empty, x]
                                        // both empties go and x stays at index 0.
                                        if (TextUtils.isEmpty(billList.get(i).getBillImg())) {
                                            billList.remove(i);
                                            i--;
                                        }
                                    }
                                    if (billList.size() == 0) {
                                        PopWindowUtils.showToast(ResultActivity.this, "票据为空");
                                        return;
                                    }
                                    //billClass为11时禁用驳回按钮
                                    if (billList.get(0).getBillClass().equals("11")) {
                                        // Only the first remaining bill is tested. The button is
                                        // made unclickable and dimmed to 30% opacity.
                                        shenpiRejectBtn.setClickable(false);
                                        shenpiRejectBtn.setAlpha(0.3f);
                                    }

                                    String subsidy_money = workflow.getSubsidyMoney();
                                    String billReason = workflow.getBillReason();
                                    TextUtils.isEmpty(billReason);
                                    NumberFormatter.formatMoney(subsidy_money);
                                    bussType = workflow.getBussType();
                                    // The workflow's bussType string must parse as a decimal
                                    // integer, or parseInt throws before anything below runs.
                                    String reason = AccountDict.applyTitle(Integer.parseInt(bussType), billReason);
                                    titleText.setText(reason);
                                    String userUserName_workflow = workflow.getUserName();
                                    // When someone else applied, the title gains a "name-" prefix.
                                    // When the current user applied, the displayed name switches
                                    // to the approver's name.
                                    if (!userUserName_workflow.equals(UserPrefs.getUserName(ResultActivity.this))) {
                                        reason = userUserName_workflow + "-" + reason;
                                    } else {
                                        userUserName_workflow = workflow.getApprovalName();
                                    }

                                    // The heads are deduplicated by approver name. Fewer than 3
                                    // distinct names shows the name line, otherwise the title
                                    // line. Names Li, Li and Wang give 2 heads, so the name is
                                    // shown.
                                    List<Head_> head_s = buildHeadList(workflowList);
                                    if (head_s.size() < 3) {
                                        topText.setText(userUserName_workflow);
                                    } else {
                                        topText.setText(reason);
                                    }

                                    // The last workflow entry stands for the item's current step;
                                    // its type and approver drive the action buttons.
                                    WorkFlow workflow_last = workflowList.get(workflowList.size() - 1);
                                    workflowType = workflow_last.getType();
                                    // When the step type is 5 and the approver is the current
                                    // user, the input hint switches to the pay-confirmation
                                    // prompt.
                                    if (workflowType == 5 && workflow_last.getApprovalUserId().equals(UserPrefs.getUserId(ResultActivity.this))) {
                                        contentEdit.setHint("请确认交易方式");
                                    }
                                    if (workflow_last == null) {
                                        PopWindowUtils.showToast(ResultActivity.this, "审批人数据为空");
                                    }

                                    requestParams = new HashMap<>();
                                    approvalUserId = workflow_last.getApprovalUserId();
                                    requestParams.put("approvalUserId", approvalUserId);
                                    // workflowId is overwritten with the server's id, so every
                                    // later submission from this screen uses the value from the
                                    // response.
                                    workflowId = workflow.getWorkflowId();
                                    String userId = workflow.getUserId();
                                    Log.d(getTag(), "run: " + userId);
                                    Log.d(getTag(), "myUserId:" + UserPrefs.getUserId(ResultActivity.this));
                                    // Places the applicant card on the right for the user's own
                                    // item and on the left otherwise, labelled with the first
                                    // entry's job type.
                                    showApproval(workflow, workflowList.get(0).getJobType());
                                    findViewById(R.id.result_content_container).requestLayout();
                                    // A fresh WORKFLOW_ADAPTER_TYPE adapter is built over the same
                                    // workFlows list on every load. Old decorations are stripped
                                    // first so that repeated loads do not stack the spacing.
                                    workflowAdapter = new ItemAdapter(workFlows, WORKFLOW_ADAPTER_TYPE);
                                    while (workflowRecycler.getItemDecorationCount() > 0)
                                        workflowRecycler.removeItemDecorationAt(0);
                                    // Adds an x10 bottom gap under every row except adapter
                                    // position 0.
                                    workflowRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                            super.getItemOffsets(outRect, view, parent, state);
                                            if (parent.getChildAdapterPosition(view) != 0) {
                                                outRect.bottom = (int) getResources().getDimension(R.dimen.x10);
                                            }
                                        }
                                    });
                                    workflowRecycler.setAdapter(workflowAdapter);

                                    // Passing the list to its own removeAll empties it in place,
                                    // so the adapter keeps the same instance.
                                    workFlows.removeAll(workFlows);
                                    //同一个item，可能有多个审批流程
                                    for (int i = 0; i < workflowList.size(); i++) {
                                        WorkFlow workFlow = workflowList.get(i);
                                        int type = workFlow.getType();

                                        // Only types 1, 3, 4, 6 and 7 are listed, each stamped
                                        // with the parent workflow's payType. Types [2, 1, 5, 3]
                                        // become [1, 3].
                                        if (type == 1 || type == 3 || type == 4 || type == 6 || type == 7) {
                                            Log.d(getTag(), "allow _ type: " + type);
                                            workFlow.setPayType(workflow.getPayType());
                                            workFlows.add(workFlow);
                                        }
                                    }
                                    workflowAdapter.notifyDataSetChanged();

                                    // The adapter was just recreated, so a voucher without a bank
                                    // voucher leaves it with none set.
                                    if (voucher.getBankVoucher() != null)
                                        workflowAdapter.setVoucher(voucher.getBankVoucher());
                                    voucherDetails.removeAll(voucherDetails);
                                    voucherDetails.addAll(voucher.getVoucherDetailList());
                                    voucherDetailAdapter.notifyDataSetChanged();
                                    vouchers.removeAll(vouchers);
                                    vouchers.addAll(voucherList);
                                    // The pager shows every voucher of the item, not only the one
                                    // chosen above, plus the workflow's reason and subsidy money.
                                    voucherAdapter.setBillReason(workflow.getBillReason());
                                    voucherAdapter.setSubsidyMoney(workflow.getSubsidyMoney());
                                    voucherAdapter.notifyDataSetChanged();

                                    //本人的申请可以长按撤回
                                    if (workflowType == 2 && UserPrefs.getUserId(ResultActivity.this).equals(workflow.getUserId())) {
                                        // Both the applicant card's long click and a long press on
                                        // the voucher pager open the revoke bubble, whose item
                                        // calls revokeBill.
                                        applyRContent.setOnLongClickListener(ResultActivity.this);
                                        voucherPager.setViewPagerLongClickListener(
                                                new AdapterHeightViewPager.OnLongPressListener() {
                                                    @Override
                                                    public void onLongPress(View view) {
                                                        showRevokeBubble(approveContainer);
                                                    }
                                                });
                                    }
                                    // Bills are refilled in place from the filtered list, and the
                                    // counter shows how many are left.
                                    bills.removeAll(bills);
                                    bills.addAll(billList);
                                    billAdapter.notifyDataSetChanged();
                                    contentNum.setText("票据" + billList.size() + "张");
                                    // The scroll to the bottom waits 500 ms so the recyclers have
                                    // laid out the new rows first.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            contentScroll.fullScroll(View.FOCUS_DOWN);
                                        }
                                    }, 500L);
                                }
                            }
                        });
                    }
                });
    }

    //工资表审批界面数据
    private void loadSalaryDetail() {
        // Loads the salary detail, rebuilds the filtered workflow list, fills the applicant table
        // on the left or right, and registers the revoke long-press when allowed. Every salary
        // action calls it again after success. Each call also makes the salary card visible and
        // clickable.
        salaryContent = findViewById(R.id.result_salary_content);
        salaryContent.setVisibility(View.VISIBLE);
        salaryContent.setOnClickListener(this);
        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        // This call uses ResponseCallback's onResponse2 only; a failed request never reaches this
        // code.
        HttpUtils.postJson(this, params,
                "https://api.ledger.example/voucher/workbenchService/v1/salaryDetail",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        final SalaryVoucherDetail_ detail = (SalaryVoucherDetail_) new HttpUtils().parseResponseAuth(response, SalaryVoucherDetail_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (detail != null && detail.getCode() == 0) {
                                    SalaryVoucherDetail_.SalaryVoucherDetailData data = detail.getData();
                                    salaryRemake = data.getWorkflow().getSalaryIsRemake();

                                    SalaryVoucherDetail_.SalaryVoucherDetailData.SalaryWorkflow workflow = data.getWorkflow();
                                    salaryMonth = workflow.getSalaryMonthStr();
                                    batchId = workflow.getBatchId();
                                    List<WorkFlow> workflowList = workflow.getWorkflowList();
                                    // approvalUserId comes from the salary workflow itself, unlike
                                    // the voucher path, which reads it from the last entry.
                                    approvalUserId = workflow.getApproveUserid();
                                    // The last entry is read before filtering. workflowType
                                    // therefore reflects the unfiltered tail, for example 5 or 9,
                                    // even though such types are removed from the list shown.
                                    WorkFlow workFlow_last = workflowList.get(workflowList.size() - 1);
                                    workflowType = workFlow_last.getType();
                                    if (workflowType == 5 && workflow.getApproveUserid().equals(UserPrefs.getUserId(ResultActivity.this))) {
                                        contentEdit.setHint("请确认交易方式");
                                    }

                                    workFlows.clear();
                                    //同一个item，可能有多个审批流程
                                    for (int i = 0; i < workflowList.size(); i++) {
                                        WorkFlow workFlow = workflowList.get(i);

                                        int type = workFlow.getType();
                                        // Unlike the voucher path, this filters the response list
                                        // in place by removing the object and stepping i back.
                                        // Types [1, 2, 5, 3] become [1, 3], and the kept entries
                                        // get the workflow's payType.
                                        if (type != 1 && type != 3 && type != 4 && type != 6 && type != 7) {
                                            workflowList.remove(workFlow);
                                            i--;
                                        } else {
                                            workFlow.setPayType(workflow.getPayType());
                                        }
                                    }

                                    // The heads come from the filtered list, so the "fewer than 3"
                                    // rule counts only the listed types.
                                    List<Head_> list_headWorker = buildHeadList(workflowList);

                                    applyRContent.setBackgroundResource(R.color.transparent);
                                    String list_Workflow_userId = workflow.getUserId();
                                    String reason = AccountDict.applyTitle(workflow.getBussType(), billReason);
                                    String userUserName_workflow = workflow.getUserName();
                                    if (!userUserName_workflow.equals(UserPrefs.getUserName(ResultActivity.this))) {
                                        reason = userUserName_workflow + "-" + reason;
                                    } else {
                                        userUserName_workflow = workflow.getApprovalName();
                                    }

                                    if (list_headWorker.size() < 3) {
                                        topText.setText(userUserName_workflow);
                                    } else {
                                        topText.setText(reason);
                                    }

                                    // The user's own item fills the right-side table with the last
                                    // entry's avatar, date and the salary head count; someone
                                    // else's fills the left side. The date keeps the text before
                                    // the first space of createTime.
                                    if (list_Workflow_userId.equals(UserPrefs.getUserId(ResultActivity.this))) {
                                        //设置右边的主人信息
                                        ((TextView) findViewById(R.id.result_apply_r_name)).setText(userUserName_workflow);
                                        GlideUtils.loadAvatar(workFlow_last.getApprovalUserHeadimg(), applyRImg, userUserName_workflow, ResultActivity.this);
                                        applyRImg.setCornerRadius(getResources().getDimension(R.dimen.x4));
                                        ((TextView) findViewById(R.id.result_apply_r_position)).setText(workFlow_last.getJobType());
                                        ((TextView) findViewById(R.id.result_apply_r_date)).setText(workFlow_last.getCreateTime().split(" ")[0]);
                                        rightTableContainer.setVisibility(View.VISIBLE);
                                        findViewById(R.id.result_apply_r_group).setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.result_apply_r_position)).setText(workflowList.get(0).getJobType());
                                        rightTitle.setText(AccountDict.applyTitle(bussTypeCode, billReason));
                                        rightTotalNum.setText("合计 " + workflow.getSalaryNum() + "人");
                                    } else {
                                        //别人的
                                        ((TextView) findViewById(R.id.result_apply_l_name)).setText(userUserName_workflow);
                                        GlideUtils.loadAvatar(workflowList.get(0).getApprovalUserHeadimg(), applyLImg, userUserName_workflow, ResultActivity.this);
                                        applyLImg.setCornerRadius(getResources().getDimension(R.dimen.x4));
                                        ((TextView) findViewById(R.id.result_apply_l_position)).setText(workFlow_last.getJobType());
                                        ((TextView) findViewById(R.id.result_apply_l_date)).setText(workFlow_last.getCreateTime().split(" ")[0]);
                                        leftTableContainer.setVisibility(View.VISIBLE);
                                        findViewById(R.id.result_apply_l_group).setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.result_apply_r_position)).setText(workflowList.get(0).getJobType());
                                        leftTitle.setText(AccountDict.applyTitle(bussTypeCode, billReason));
                                        leftTotalNum.setText("合计 " + workflow.getSalaryNum() + "人");
                                    }

                                    // The salary path keeps the adapter from initViews. It is
                                    // given bussTypeCode as its start index and the month prefix
                                    // of billReason; "3月工资" gives "3".
                                    workflowAdapter.setStartIndex(bussTypeCode);
                                    workflowAdapter.salaryMonth = billReason.split("月")[0];
                                    // workFlows was cleared above, so this leaves exactly the
                                    // filtered entries.
                                    workFlows.addAll(workflowList);

                                    workflowAdapter.notifyDataSetChanged();
                                    findViewById(R.id.result_content_container).requestLayout();

                                    //只有自己可以撤销，且未撤回、未重新制作
                                    if (UserPrefs.getUserId(ResultActivity.this).equals(workflow.getUserId()) && workflowType != 9 && salaryRemake != 1) {
                                        // The long-press shows a single "撤销" bubble, and tapping
                                        // it calls revokeSalaryCheck. It is only registered for
                                        // the applicant, while the type is not 9 and the table is
                                        // not remade.
                                        salaryContent.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                PopWindowUtils.showBubbleWithText(salaryContent, "撤销", 0, new BubblePopupView.OnBubbleItemClickListener() {
                                                    @Override
                                                    public void onItemClick(View parent, int childrenView, int clickPosition) {
                                                        revokeSalaryCheck(salaryMonth);
                                                    }

                                                    @Override
                                                    public boolean onShowPopup(View parent, View childrenView, int clickPosition) {
                                                        return true;
                                                    }
                                                });
                                                return false;
                                            }
                                        });
                                    }
                                    // Scrolls to the bottom after 500 ms, once the refreshed rows
                                    // have been laid out.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            contentScroll.fullScroll(View.FOCUS_DOWN);
                                        }
                                    }, 500L);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Binds every view, builds the adapters over the lists from initData and installs the touch,
     * gesture and keyboard listeners. It must run after initData and before any loader.
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.result_swipe);
        // A pull reloads the matching detail and stops the spinner at once, without waiting for
        // the response.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(getTag(), "onCreate: " + bussTypeCode);
                if (bussTypeCode != 40 && bussTypeCode != 41) {
                    loadVoucherDetail();
                } else {
                    loadSalaryDetail();
                }
                refreshLayout.setRefreshing(false);
            }
        });
        applyRContent = findViewById(R.id.result_apply_r_content);
        contentContainer = findViewById(R.id.result_content_container);
        approveContainer = findViewById(R.id.result_content_approve_container);
        leftTableContainer = findViewById(R.id.rpi_table_container_l);
        rightTableContainer = findViewById(R.id.rpi_table_container_r);
        leftTitle = findViewById(R.id.rpi_title_l);
        rightTitle = findViewById(R.id.rpi_title_r);
        leftTotalNum = findViewById(R.id.rpi_total_num_l);
        rightTotalNum = findViewById(R.id.rpi_total_num_r);

        workflowRecycler = findViewById(R.id.result_workflow_recycler);
        // The starting workflow adapter uses APPROVAL_FLOW_TYPE. The salary path keeps it, while
        // loadVoucherDetail replaces it.
        workflowAdapter = new ItemAdapter(workFlows, APPROVAL_FLOW_TYPE);
        workflowRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.x10);
                }
            }
        });

        workflowRecycler.setAdapter(workflowAdapter);
        contentScroll = findViewById(R.id.result_scroll);
        findViewById(R.id.result_back).setOnClickListener(this);
        findViewById(R.id.message_pay_bank).setOnClickListener(this);
        findViewById(R.id.message_pay_cash).setOnClickListener(this);
        findViewById(R.id.message_pay_others).setOnClickListener(this);
        findViewById(R.id.message_pay_reject).setOnClickListener(this);
        findViewById(R.id.message_shenpi_agree).setOnClickListener(this);
        findViewById(R.id.message_shenpi_transfer).setOnClickListener(this);
        // Kept in a field because loadVoucherDetail may disable and dim this button.
        shenpiRejectBtn = findViewById(R.id.message_shenpi_reject);
        shenpiRejectBtn.setOnClickListener(this);

        findViewById(R.id.result_choose_picture_btn).setOnClickListener(this);
        findViewById(R.id.result_camera_btn).setOnClickListener(this);

        picContainer = findViewById(R.id.result_pic_container);
        payGroup = findViewById(R.id.result_pay_group);
        approvalGroup = findViewById(R.id.result_approval_group);
        contentEdit = findViewById(R.id.result_edit);
        contentEdit.clearFocus();
        //   删除aite时清空参数
        contentEdit.setDeleteAiteListener(new ContentEditText.OnDeleteAiteListener() {
            @Override
            public void onDeleteAite() {
                // Clearing both ids sends the next agree or transfer tap back to the picker
                // instead of submitting directly.
                currentApproverId = null;
                pendingUserId = null;
            }
        });
        inputGroup = findViewById(R.id.result_input_group);
        bottomBtnGroup = findViewById(R.id.result_bottom_btn);

        containerLayout = findViewById(R.id.result_container);
        // Both pagers below toggle this layout's scrolling while they are being touched.
        containerLayout.setActivity(this);
        contentNum = findViewById(R.id.result_content_num);
        paperRecycler = findViewById(R.id.result_content_paper_recycler);
        paperRecycler.setViewPagerTouchListener(new AdapterHeightViewPager.ViewPagerTouchListener() {
            @Override
            public void onTouchChanged(boolean isTouch) {
                containerLayout.setScrollable(isTouch);
            }
        });
        LinearLayoutManager manager_paperRecycler = new LinearLayoutManager(this);
        manager_paperRecycler.setOrientation(RecyclerView.HORIZONTAL);
        paperRecycler.setLayoutManager(manager_paperRecycler);
        // Bills are shown in a horizontal list using row type 20 with the extra true flag.
        billAdapter = new ItemAdapter(bills, 20, true);

        billAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                // The voucher pager only moves when the tapped bill's index is at or before the
                // current page: from page 3, tapping 1 goes to page 1; from page 0, tapping 2
                // leaves it.
                if (voucherPager.getCurrentItem() >= position) {
                    voucherPager.setCurrentItem(position);
                }
                //点击票据查看
                Bill_ bill = bills.get(position);
                // The same list is emptied and reused, then filled asynchronously by bindBillInfo
                // for the opened bill.
                if (selectedVouchers == null) {
                    selectedVouchers = new ArrayList<>();
                } else {
                    selectedVouchers.removeAll(selectedVouchers);
                }
                paperInfoDialog = showPaperInfo(ResultActivity.this, bill, selectedVouchers);
            }
        });
        paperRecycler.setAdapter(billAdapter);
        topText = findViewById(R.id.result_top);
        applyRImg = findViewById(R.id.result_apply_r_img);
        applyLImg = findViewById(R.id.result_apply_l_img);

        topText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        voucherPager = findViewById(R.id.result_voucher_viewpager);
        voucherAdapter = new VoucherPagerAdapter(this, vouchers);
        voucherPager.setAdapter(voucherAdapter);
        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // kept.
        voucherPager.setOffscreenPageLimit(0);
        voucherPager.setViewPagerTouchListener(new AdapterHeightViewPager.ViewPagerTouchListener() {

            @Override
            public void onTouchChanged(boolean isTouch) {
                Log.d(getTag(), "isTouch: " + isTouch);
                // On the first voucher page the outer layout always stays scrollable, whatever the
                // touch state.
                if (voucherPager.getCurrentItem() == 0) {
                    isTouch = true;
                }
                containerLayout.setScrollable(isTouch);
            }
        });
        voucherRecycler = findViewById(R.id.result_voucher_recycler);
        voucherDetailAdapter = new ItemAdapter(voucherDetails, 35);
        voucherRecycler.setAdapter(voucherDetailAdapter);

        // Only a single tap does anything: it hides picContainer and returns true, which consumes
        // that event.
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                picContainer.setVisibility(View.GONE);

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // Touches on the scroll view and the workflow list go through the same detector, so a tap
        // on either hides the picture row.
        findViewById(R.id.result_scroll).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        workflowRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Watches containerLayout for the soft keyboard. Opening shows the bottom button group and
        // picks the action group; closing hides the bottom group.
        keyboardHelper = new SoftKeyboardStateHelper(containerLayout);
        keyboardHelper.addStateListener(new SoftKeyboardStateHelper.StateListener() {
            @Override
            public void onKeyboardOpened(int keyboardHeightInPx) {
                Log.d(getTag(), "键盘高度: " + keyboardHeightInPx);
                bottomBtnGroup.setVisibility(View.VISIBLE);
                // Before a load fills approvalUserId, only the bottom group appears, with its
                // sub-groups unchanged.
                if (TextUtils.isEmpty(approvalUserId)) {
                    return;
                }
                // Users who are not the current approver see neither approve nor pay buttons.
                if (!approvalUserId.equals(UserPrefs.getUserId(ResultActivity.this))) {
                    //不是自己
                    approvalGroup.setVisibility(View.GONE);
                    payGroup.setVisibility(View.GONE);
                    containerLayout.requestLayout();
                    Log.d(getTag(), "approval_UserId 不是审批人");
                    return;
                }

                Log.d(getTag(), "workFlow_last_type: " + workflowType);
                // Types 1, 2, 3 and 7 show the approval buttons, type 5 shows the pay buttons, and
                // every other type shows neither.
                if (workflowType == 1
                        || workflowType == 2
                        || workflowType == 3
                        || workflowType == 7) {
                    approvalGroup.setVisibility(View.VISIBLE);
                    payGroup.setVisibility(View.GONE);
                } else if (workflowType == 5) {
                    payGroup.setVisibility(View.VISIBLE);
                    approvalGroup.setVisibility(View.GONE);
                } else {
                    approvalGroup.setVisibility(View.GONE);
                    payGroup.setVisibility(View.GONE);
                }

                containerLayout.requestLayout();
                // After 500 ms the view scrolls to the bottom and focus returns to the input; the
                // line after this block also requests focus at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contentScroll.fullScroll(View.FOCUS_DOWN);
                        contentEdit.requestFocus();
                    }
                }, 500L);

                contentEdit.requestFocus();
            }

            @Override
            public void onKeyboardClosed() {
                bottomBtnGroup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Queries the enterprise's bank cards. With none, a notice dialog appears; administrators get
     * a button to CompleteCompanyInfoActivity, while for others the button starts nothing. With
     * cards, the bank pay sheet opens.
     */
    private void loadBankInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        //查询所有银行卡
        HttpUtils.postJsonLogin(this, params,
                "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(getTag(), "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final QueryMyCompanyInfo info = (QueryMyCompanyInfo) new HttpUtils().parseResponseAuth(response, QueryMyCompanyInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A non-zero code shows the query-failed toast. The list is only
                                // read after code 0.
                                if (info.getCode() == 0) {
                                    List<BankListDetail_> banksList = info.getData().getBankList();
                                    if (banksList.size() == 0) {
                                        String comNotice = "请联系管理员完善银行信息";
                                        String notice = "我知道了";
                                        if (UserPrefs.isAdminUser(ResultActivity.this)) {
                                            comNotice = "请完善银行信息";
                                            notice = "去完善";
                                        }
                                        tipDialog = PopWindowUtils.showInfoDialogWithButton(ResultActivity.this, comNotice, notice, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (UserPrefs.isAdminUser(ResultActivity.this)) {
                                                    Intent intent = new Intent(ResultActivity.this, CompleteCompanyInfoActivity.class);
                                                    intent.putExtra("post_tax", true);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        return;
                                    }
                                    showBankPayWay(banksList);

                                } else
                                    PopWindowUtils.showToast(ResultActivity.this, "查询信息失败,请稍后再试");
                            }
                        });
                    }
                });

    }

    /**
     * Posts a STEP_SIX bill check with a fixed literal reject reason and empty payer and checker
     * ids; success reloads the voucher detail.
     */
    private void submitBillApproval() {
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(UserPrefs.getUserId(this))
                .setApprovalResult(AccountDict.STEP_SIX + "")
                .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setFukuanrenId("")
                .setRejectReason("暂时写个死的")
                .setToCheckerApproval("")
                .setWorkFlowId(workflowId);

        HttpUtils.postLoginToken(this, new Gson().toJson(billCheckPost_), "https://api.ledger.example/voucher/billCheck/v1/billCheckApproval",
                "application/json; charset=utf-8", new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.showToast(ResultActivity.this, "提交失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    PopWindowUtils.showToast(ResultActivity.this, "提交成功");
                                    loadVoucherDetail();
                                } else
                                    PopWindowUtils.showToast(ResultActivity.this, "提交失败");
                            }
                        });
                    }
                });

    }

    /**
     * Bottom sheet of other pay channels. The row order must match AccountDict.TAX_CODES,
     * which turns the tapped index into the pay type code.
     */
    private void queryEnterpriseInfoForPost() {

        View payWayView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView recycler = payWayView.findViewById(R.id.pop_pay_way_recycler);
        List<String> payWays = new ArrayList<>();
        payWays.add("个人银行卡付款");
        payWays.add("微信");
        payWays.add("支付宝");
        // The three payment channels become rows of type 36. The tapped index is what the sheet
        // passes on.
        ItemAdapter adapter = new ItemAdapter(payWays, 36);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                // The channel pay type is AccountDict.TAX_CODES at the tapped index, so the first
                // row sends TAX_CODES[0]. No bank card id is sent, and the path depends on
                // bussTypeCode.
                if (!ClickThrottle2.isDelayElapsed()) return;
                if (bussTypeCode == 41) {
                    submitPayment(AccountDict.TAX_CODES[position], workflowId,
                            null, "", "/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck");
                } else if (bussTypeCode == 40) {
                    submitPayment(AccountDict.TAX_CODES[position], workflowId,
                            null, "", "/salary-pay/v1/voucherPay");
                } else {
                    submitPayment(AccountDict.TAX_CODES[position], workflowId,
                            null, "", "/billPay/v1/voucherPay");
                }
                // Only payDialog is dismissed here; submitPayment dismisses payWayDialog once the
                // server accepts.
                PopWindowUtils.dismissDialog(payDialog);
            }
        });
        recycler.setAdapter(adapter);
        payWayView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(payWayDialog);
            }
        });
        payWayDialog = PopWindowUtils.showBottomDialog(this, payWayView);

    }

    /**
     * Posts workflowId, uuid, userId and message. Unlike the voucher endpoints, success here is
     * code 200, which reloads the salary detail.
     */
    private void sendPayReturn(String workflowId, String voucher_bank_con_uuid, String userId, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        params.put("uuid", voucher_bank_con_uuid);
        params.put("userId", userId);
        params.put("message", msg);
        HttpUtils.postJson(ResultActivity.this, params, "https://api.ledger.example/manager/app/pay/ret", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 200) {
                            loadSalaryDetail();
                        } else
                            PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                    }
                });
            }
        });
    }

    /**
     * Posts enterpriseId, userId and workflowId to the salary revoke endpoint. Code 0 shows a
     * success toast and reloads; other codes show nothing.
     */
    private void revokeSalaryCheck(String salaryMonth) {

        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        params.put("workflowId", workflowId);

        HttpUtils.postJson(ResultActivity.this, params,
                "https://api.ledger.example/manager/salarySubmmitCheck/v1/submmitSalaryCheck-revoke",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    PopWindowUtils.showToast(ResultActivity.this, "撤销成功");
                                    loadSalaryDetail();
                                }
                            }
                        });
                    }
                });


    }

    /**
     * Shows or hides the input row. The keyboard is toggled open whenever it is not already
     * showing and the type is not 6, whichever way show points.
     */
    private void showInputGroup(boolean show) {
        if (show) {
            inputGroup.setVisibility(View.VISIBLE);
        } else {
            inputGroup.setVisibility(View.GONE);
        }
        if (workflowType != 6 && !PopWindowUtils.isKeyboardShowing(this)) {
            PopWindowUtils.toggleKeyboard(this);
        }
    }

    /**
     * Lists the bank cards as type 36 rows. A tap closes both dialogs and pays with pay type 10
     * and that card's id, on the path chosen by bussTypeCode.
     */
    private void showBankPayWay(final List<BankListDetail_> banks) {
        View payWayView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView recycler = payWayView.findViewById(R.id.pop_pay_way_recycler);
        ItemAdapter adapter = new ItemAdapter(banks, 36);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                PopWindowUtils.dismissDialog(payDialog);
                PopWindowUtils.dismissDialog(payWayDialog);
                PopupWindow bankLoading = PopWindowUtils.showLoading(ResultActivity.this);
                if (bussTypeCode == 41) {
                    submitPayment(10, workflowId, null,
                            banks.get(position).getBankcardId(), "/salary-huanfa-pay/v1/voucherPay");
                } else if (bussTypeCode == 40) {
                    submitPayment(10, workflowId, null,
                            banks.get(position).getBankcardId(), "/salary-pay/v1/voucherPay");
                } else {
                    submitPayment(10, workflowId, null,
                            banks.get(position).getBankcardId(), "/billPay/v1/voucherPay");
                }
                // submitPayment only starts the asynchronous request, so this loading popup closes
                // right away; submitPayment shows its own loadingPopup until the reply.
                PopWindowUtils.dismissPopup(bankLoading);
            }
        });
        recycler.setAdapter(adapter);
        payWayView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(payWayDialog);
            }
        });
        payWayDialog = PopWindowUtils.showBottomDialog(this, payWayView);
    }

    /**
     * Posts uuid, workflowId, userId, message and nwUserId. Code 200 counts as success and reloads
     * the salary detail; anything else shows the retry toast.
     */
    private void sendApproval(String uuid, String workflowId_, String userId, String msg, String nwUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("workflowId", workflowId_);
        params.put("userId", userId);
        params.put("message", msg);
        params.put("nwUserId", nwUserId);
        HttpUtils.postJson(this, params, "https://api.ledger.example/manager/app/appro/send", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 200) {
                            loadSalaryDetail();
                        } else
                            PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                    }
                });
            }
        });
    }

    /**
     * Same contract as sendApproval without nwUserId: code 200 reloads the salary detail, and any
     * other code shows the retry toast.
     */
    private void sendApprovalError(String userId, String uuid, String workflowId_, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("uuid", uuid);
        params.put("workflowId", workflowId_);
        params.put("message", msg);
        HttpUtils.postJson(this, params, "https://api.ledger.example/manager/app/appro/error", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() == 200) {
                            loadSalaryDetail();
                        } else
                            PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                    }
                });
            }
        });
    }

    /**
     * Builds a read-only bill dialog: the editing controls are hidden, the amount field cannot
     * take focus, and the image, amount and purpose come from the bill. The voucher list under it
     * fills later through bindBillInfo.
     */
    private AlertDialog showPaperInfo(Activity activity, Bill_ bill, List<Voucher> codeList) {

        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(activity, R.layout.paper_info);

        layout.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        layout.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
        layout.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paperInfoDialog is assigned by the caller from this method's return value, so
                // the back button closes the dialog built here.
                PopWindowUtils.dismissDialog(paperInfoDialog);
            }
        });
        layout.requestFocus();
        layout.findViewById(R.id.baoxiao_delete).setVisibility(View.GONE);
        EditText billNum = layout.findViewById(R.id.paper_info_num);
        billNum.setFocusable(false);
        ImageView img = layout.findViewById(R.id.paper_info_img);
        TextView typeDesc = layout.findViewById(R.id.paper_info_type);
        RecyclerView recyclerView = layout.findViewById(R.id.paper_info_recycler);
        ItemAdapter adapter = new ItemAdapter(codeList, 98);
        recyclerView.setAdapter(adapter);
        bindBillInfo(activity, codeList, adapter, bill.getId());
        Glide.with(activity).load(bill.getBillImg()).into(img);
        billNum.setText("" + bill.getBillMoney());
        typeDesc.setText(bill.getBillPurposeDesc());
        ScrollView scrollView = layout.findViewById(R.id.paper_info_scroll);
        // The dialog is sized through showDialogHeight80 and handed back to the layout along with
        // the scroll view.
        AlertDialog dialog = PopWindowUtils.showDialogHeight80(activity, layout, scrollView);
        layout.setAlertDialog(dialog);
        layout.setContentScrollView(scrollView);
        return dialog;
    }


    /**
     * Binds the picker's tab names, underlines, avatars and buttons into fields. The approve
     * button starts hidden and the payer button visible.
     */
    private void bindAiteViews(View viewPagerPop) {
        approveImgAite = viewPagerPop.findViewById(R.id.aite_approve_img);
        payerImgAite = viewPagerPop.findViewById(R.id.aite_payer_img);
        payerNameText = viewPagerPop.findViewById(R.id.aite_payer_name);
        approveNameText = viewPagerPop.findViewById(R.id.aite_approve_name);
        chaosongNameText = viewPagerPop.findViewById(R.id.aite_chaosong_name);
        payerLine = viewPagerPop.findViewById(R.id.aite_payer_line);
        approveLine = viewPagerPop.findViewById(R.id.aite_approve_line);
        chaosongLine = viewPagerPop.findViewById(R.id.aite_chaosong_line);
        payerBtn = viewPagerPop.findViewById(R.id.aite_payer_btn);
        approveBtn = viewPagerPop.findViewById(R.id.aite_approve_btn);
        chaosongBtn = viewPagerPop.findViewById(R.id.aite_chaosong_btn);
        approveBtn.setVisibility(View.GONE);
        payerBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Position 1 highlights the payer tab, 0 the approve tab and 2 the chaosong tab; any other
     * value changes nothing. The previous tab turns grey with its underline hidden before the new
     * one turns blue. For example, selectTab(0) then selectTab(1) leaves only payer blue.
     */
    private void selectTab(int position) {
        TextView newName;
        View newLine;
        if (position == 1) {
            newName = payerNameText;
            newLine = payerLine;

        } else if (position == 0) {
            newName = approveNameText;
            newLine = approveLine;
        } else if (position == 2) {
            newName = chaosongNameText;
            newLine = chaosongLine;

        } else {
            return;
        }
        if (selectedTab != null && currentLine != null) {

            selectedTab.setTextColor(Color.parseColor("#999999"));
            currentLine.setVisibility(View.INVISIBLE);
        }
        newLine.setVisibility(View.VISIBLE);
        newName.setTextColor(Color.parseColor("#4C8AFC"));
        selectedTab = newName;
        currentLine = newLine;

    }


    /**
     * Fetches the bill's vouchers with the application context and appends them to codeList, the
     * same list the dialog's adapter shows. A null voucher list leaves it empty.
     */
    private void bindBillInfo(final Activity activity, final List<Voucher> codeList, final ItemAdapter adapter, String billId) {
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        HttpUtils.postJson(activity.getApplicationContext(), params, "https://api.ledger.example/voucher/bill/v1/queryBillInfo", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final BillInfoData_ billInfoData = (BillInfoData_) new HttpUtils().parseResponseAuth(response, BillInfoData_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getData() is read only after the code is checked.
                        if (billInfoData.getCode() == 0) {
                            List<Voucher> voucherData = billInfoData.getData().getVoucher();
                            if (voucherData != null) {
                                codeList.addAll(voucherData);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads the enterprise's checkers for the current year-month and fills the three picker lists.
     * The request always asks for 100 rows of page pageNum, with empty department and name
     * filters.
     */
    private void loadCheckers(int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(ResultActivity.this, params,
                "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(getTag(), "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String json = HttpUtils.getJsonString(response);
                        // The same JSON is parsed three times, so each picker list holds its own
                        // worker objects. Marking a worker clicked in one list does not mark it in
                        // the others.
                        final Roster_ roster = new Gson().fromJson(json, Roster_.class);
                        final Roster_ roster_checker = new Gson().fromJson(json, Roster_.class);
                        final Roster_ roster_total = new Gson().fromJson(json, Roster_.class);

                        // On a non-zero code the lists are left as they were and only a log line
                        // is written.
                        if (roster_checker.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<WorkerInfo_> approveList = new ArrayList<>();
                                    // The first list goes through AccountDict.removeInactive
                                    // before it becomes the worker list. The second and third
                                    // lists are copies of the full roster.
                                    approveList.addAll(roster.getData().getList());
                                    AccountDict.removeInactive(approveList);
                                    shenpiPagerAdapter.setWorkerList(approveList);
                                    List<WorkerInfo_> checkerList = new ArrayList<>();
                                    checkerList.addAll(roster_checker.getData().getList());
                                    shenpiPagerAdapter.setApproverList(checkerList);
                                    workers = roster_total.getData().getList();

                                    List<WorkerInfo_> allList = new ArrayList<>();
                                    allList.addAll(workers);
                                    shenpiPagerAdapter.setThirdList(allList);
                                }
                            });
                        } else {
                            Log.d(getTag(), "请求数据失败: " + roster_checker.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the applicant card from the workflow: name, job title, and an update time parsed with
     * the pattern below and formatted by DateTimeUtil. The current user's item goes on the right,
     * anyone else's on the left.
     */
    private void showApproval(QueryVoucherDetail_.VoucherWorkerFlow voucherWorkerFlow, String job_title) {
        String userId = null;
        String name;
        String updateTime;
        if (voucherWorkerFlow != null) {
            userId = voucherWorkerFlow.getUserId();
            name = voucherWorkerFlow.getUserName();
            long millis = DateUtils.parseMillis(voucherWorkerFlow.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            DateUtils.formatMillis(millis, "MM-dd HH:mm");
            updateTime = DateTimeUtil.formatChineseDateTime(millis);
        } else {
            updateTime = null;
            name = null;
        }
        approveContainer.setVisibility(View.VISIBLE);
        if (userId.equals(UserPrefs.getUserId(this))) {
            alignApproveCard(true);

            Log.d(getTag(), "我的操作");
            findViewById(R.id.result_apply_r_group).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.result_apply_r_name)).setText(name);
            ((TextView) findViewById(R.id.result_apply_r_position)).setText(job_title);
            ((TextView) findViewById(R.id.result_apply_r_date)).setText(updateTime);
            // The avatar is requested with an empty image url together with the name.
            applyRImg.setTextSize(R.dimen.x12);
            GlideUtils.loadAvatar("", applyRImg, name, this);
            applyRImg.setCornerRadius(getResources().getDimension(R.dimen.x4));
        } else {
            alignApproveCard(false);
            Log.d(getTag(), "别人的操作");
            findViewById(R.id.result_apply_l_group).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.result_apply_l_name)).setText(name);
            ((TextView) findViewById(R.id.result_apply_l_position)).setText(job_title);
            ((TextView) findViewById(R.id.result_apply_l_date)).setText(updateTime);
            applyLImg.setTextSize(R.dimen.x12);
            GlideUtils.loadAvatar("", applyLImg, name, this);
            applyLImg.setCornerRadius(getResources().getDimension(R.dimen.x4));
        }
    }

    /**
     * Makes one head per workflow entry from the approver's name and head image, then drops
     * repeated names through dedupeByUserName.
     */
    private List<Head_> buildHeadList(List<WorkFlow> workflowList) {
        List<Head_> head_list = new ArrayList<>();

        for (int i = 0; i < workflowList.size(); i++) {

            WorkFlow workFlow = workflowList.get(i);
            String headImg = workFlow.getApprovalUserHeadimg();
            Head_ headInfo = new Head_().setUserName(workFlow.getApprovalName())
                    .setHeadUrl(headImg);
            head_list.add(headInfo);
        }
        //去重
        return dedupeByUserName(head_list);
    }

    // 本人操作时审批卡片贴右侧，否则贴左侧
    private void alignApproveCard(boolean isMine) {
        // Clones applyRContent's constraints, pins the container to the parent's right or left
        // edge and applies them, then adds the top edge and applies again.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(applyRContent);
        if (isMine) {
            constraintSet.connect(R.id.result_content_approve_container, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        } else {
            constraintSet.connect(R.id.result_content_approve_container, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        }
        constraintSet.applyTo(applyRContent);
        constraintSet.connect(R.id.result_content_approve_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.applyTo(applyRContent);
    }

    /**
     * A TreeSet ordered by userName keeps the first head for each name and sorts the rest by
     * String.compareTo. Zhao, Li, Zhao becomes Li, Zhao. The input list is refilled in place and
     * returned, and every userName must be non-null.
     */
    private List<Head_> dedupeByUserName(List<Head_> head_list) {
        TreeSet<Head_> head_set = new TreeSet<>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }

        });
        head_set.addAll(head_list);
        head_list.clear();
        head_list.addAll(head_set);
        return head_list;
    }


    /**
     * Posts a payment rejection with the same text as both rejectReason and remark. The path comes
     * from the bussTypeCode field. Success reloads the matching detail; otherwise the server's
     * message is shown.
     */
    private void rejectBill(String msg, String workflowId_, int bussType) {
        String postUrl = bussTypeCode == 41 ? "/salary-huanfa-pay/v1/payReject" :
                bussTypeCode == 40 ? "/salary-pay/v1/payReject"
                        : "/billPay/v1/payReject";
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("workFlowId", workflowId_);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("rejectReason", msg);
        params.put("remark", msg);
        HttpUtils.postJsonLogin(this, params,
                "https://api.ledger.example/voucher" + postUrl, "application/json; charset=utf-8",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final Result_ result = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getCode() == 0) {
                                    PopWindowUtils.showToast(ResultActivity.this, "驳回成功");
                                    if (bussTypeCode != 40 && bussTypeCode != 41) {
                                        loadVoucherDetail();
                                    } else {
                                        loadSalaryDetail();
                                    }
                                } else {
                                    PopWindowUtils.showToast(ResultActivity.this, result.getMsg());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Refuses an empty remark with a toast. Otherwise it closes the keyboard and sends toChecker
     * as both the payer and checker id, with no reject reason.
     */
    private void submitRejectReason(String title, int approvalResult, String toChecker,
                                    String remark, String workId, String url) {
        if (TextUtils.isEmpty(remark)) {
            PopWindowUtils.showToast(this, "驳回原因未填写");
            return;
        }
        PopWindowUtils.hideSoftInput(this);
        submitApprovalWithBody(approvalResult, null, toChecker, remark, toChecker, workId, url);
    }

    /**
     * Opens a fresh picker each time, with new chaosong and pager adapters. A pick records the
     * person and inserts a mention; then, depending on aiteTab, it only shows the keyboard (-1),
     * approves (STEP_FOUR) or transfers (STEP_THREE). The pager lists arrive later from
     * loadCheckers.
     */
    private void showAitePicker(final int aiteTab, int workflowType) {
        VerticalScrollConstrainLayout viewPagerPop = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.aite_choose_person);
        chooseLayout = viewPagerPop;

        bindAiteViews(viewPagerPop);
        viewPagerPop.findViewById(R.id.aite_choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewPagerPop.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(approverDialog);
            }
        });
        chaosongRecycler = viewPagerPop.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager manager_chaosong = new LinearLayoutManager(this);
        manager_chaosong.setOrientation(RecyclerView.HORIZONTAL);
        chaosongRecycler.setLayoutManager(manager_chaosong);
        chosenWorkers = new ArrayList<>();
        chaosongAdapter = new ItemAdapter(chosenWorkers, CHAOSONG_ADAPTER_TYPE);
        chaosongAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                if (!ClickThrottle2.isDelayElapsed()) return;
                // Tapping a chosen person clears that worker's clicked flag, refreshes the pager
                // and removes the person from the strip.
                chosenWorkers.get(position).setClick(false);
                shenpiPagerAdapter.notifyDataSetChanged();
                chosenWorkers.remove(position);
                chaosongAdapter.notifyDataSetChanged();
            }
        });

        chaosongRecycler.setAdapter(chaosongAdapter);

        viewPager = viewPagerPop.findViewById(R.id.aite_choose_shenpi_viewpager);

        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this);

        viewPager.setAdapter(shenpiPagerAdapter);

        // Type 7 opens on the approve tab, types 2 and 5 on the payer tab. Other types leave the
        // pager on page 0 with no tab highlighted.
        if (workflowType == 7) {
            selectTab(0);
            viewPager.setCurrentItem(0);
            approveBtn.setAlpha(1.0f);
        } else if (workflowType == 2 || workflowType == 5) {
            viewPager.setCurrentItem(1);
            selectTab(1);
            payerBtn.setAlpha(1.0f);
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        shenpiPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int position, int userType, WorkerInfo_ worker) {
                // userType 1 and 0 record the worker the same way; any other type keeps the
                // previous selection.
                if (userType == 1) {
                    selectedUserId = worker.getUserId();
                    selectedUserName = worker.getName();
                } else if (userType == 0) {
                    selectedUserId = worker.getUserId();
                    selectedUserName = worker.getName();
                }
                showWorkerInfo(worker, userType);
                PopWindowUtils.dismissDialog(approverDialog);

                // A non-empty name stores the id as both currentApproverId and pendingUserId. The
                // mention is inserted for every mode except STEP_FOUR.
                if (!TextUtils.isEmpty(selectedUserName)) {
                    currentApproverId = selectedUserId;
                    pendingUserId = selectedUserId;
                    if (aiteTab != AccountDict.STEP_FOUR)
                        contentEdit.insertAite("@", selectedUserName);
                }
                if (aiteTab == -1) {
                    if (!TextUtils.isEmpty(currentApproverId)) PopWindowUtils.showKeyboard(contentEdit);
                    return;
                }
                if (aiteTab == AccountDict.STEP_FOUR) {//审批通过
                    if (bussTypeCode == 41) {
                        submitApprovalWithBody(AccountDict.STEP_FOUR, null,
                                currentApproverId,
                                contentEdit.getText().toString(),
                                currentApproverId, workflowId,
                                "/salary-huanfa-check/v1/checkSalaryHuanfa");
                    } else if (bussTypeCode == 40) {
                        // The salary approval prefixes the remark with the mention: picking Li
                        // with text "ok" sends "@Li ok".
                        submitSalaryCheck("" + AccountDict.STEP_FOUR, workflowId, "", "@" + selectedUserName + " " + contentEdit.getText().toString(), currentApproverId);
                    } else {
                        submitApprovalWithBody(AccountDict.STEP_FOUR, null,
                                currentApproverId,
                                contentEdit.getText().toString(),
                                currentApproverId, workflowId, "/billCheck/v1/billCheckApproval");
                    }
                } else if (aiteTab == AccountDict.STEP_THREE) {
                    //转审
                    if (bussTypeCode == 41) {
                        submitApprovalWithBody(AccountDict.STEP_THREE, null,
                                currentApproverId,
                                contentEdit.getText().toString(),
                                selectedUserId, workflowId, "/salary-huanfa-check/v1/checkSalaryHuanfa");
                    } else if (bussTypeCode == 40) {
                        submitSalaryCheck("" + AccountDict.STEP_THREE, workflowId, selectedUserId, contentEdit.getText().toString(), currentApproverId);
                    } else {
                        // For a bill transfer the remark text is sent as both the reject reason
                        // and the remark, and selectedUserId becomes the new checker.
                        submitApprovalWithBody(AccountDict.STEP_THREE, contentEdit.getText().toString(),
                                currentApproverId, contentEdit.getText().toString(),
                                selectedUserId, workflowId, "/billCheck/v1/billCheckApproval");
                    }
                }
            }
        });
        // The dialog shows at once, and the lists fill in when the roster reply arrives.
        loadCheckers(pageNum, pageSize);
        approverDialog = PopWindowUtils.showBottomDialog(this, viewPagerPop);
        viewPagerPop.setAlertDialog(approverDialog);
    }

    /**
     * userType 1 fills the approve slot's name and avatar, and userType 0 fills the payer slot.
     * Other types leave both slots as they were.
     */
    private void showWorkerInfo(WorkerInfo_ worker, int userType) {
        String userUserName = worker.getName();
        String headImg = worker.getUserHead();
        if (userType == 1) {
            approveNameText.setText(userUserName);

            Glide.with(this).load(headImg).into(approveImgAite);
        } else if (userType == 0) {
            payerNameText.setText(userUserName);

            Glide.with(this).load(headImg).into(payerImgAite);
        }
    }

    /**
     * Wires the three picker buttons: payer calls selectTab(0) and shows page 1, approve calls
     * selectTab(1) and shows page 0, and chaosong uses 2 for both. It then rebinds the tab name
     * and underline fields.
     */
    private void bindAiteTabs(View viewPagerPop, final ViewPager viewPager) {
        viewPagerPop.findViewById(R.id.aite_payer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                viewPager.setCurrentItem(1);
            }
        });
        viewPagerPop.findViewById(R.id.aite_approve_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(0);
            }
        });
        viewPagerPop.findViewById(R.id.aite_chaosong_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                viewPager.setCurrentItem(2);
            }
        });
        payerNameText = viewPagerPop.findViewById(R.id.aite_payer_name);
        approveNameText = viewPagerPop.findViewById(R.id.aite_approve_name);
        chaosongNameText = viewPagerPop.findViewById(R.id.aite_chaosong_name);
        payerLine = viewPagerPop.findViewById(R.id.aite_payer_line);
        approveLine = viewPagerPop.findViewById(R.id.aite_approve_line);
        chaosongLine = viewPagerPop.findViewById(R.id.aite_chaosong_line);
    }

    /**
     * Works like selectTab but takes the views directly; the previous pair is greyed only when
     * both views are non-null.
     */
    private void selectTabView(TextView newName, View newLine, TextView previousName, View previousLine) {
        if (previousName != null && previousLine != null) {
            previousName.setTextColor(Color.parseColor("#999999"));
            previousLine.setVisibility(View.INVISIBLE);
        }
        newLine.setVisibility(View.VISIBLE);
        newName.setTextColor(Color.parseColor("#4C8AFC"));
        selectedTab = newName;
        currentLine = newLine;
    }


    /**
     * Posts a STEP_THREE bill check that hands the item to the worker at the given index, and
     * stores that worker's id as currentApproverId. Success reloads the voucher detail, and
     * transferPopup closes on either outcome.
     */
    private void submitTransfer(int position) {
        currentApproverId = transferList.get(position).getUserId();
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(UserPrefs.getUserId(this))
                .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setWorkFlowId(workflowId)
                .setApprovalResult("" + AccountDict.STEP_THREE)
                .setToCheckerApproval(transferList.get(position).getUserId())
                .setFukuanrenId("")
                .setRejectReason("");

        HttpUtils.postLoginToken(this, new Gson().toJson(billCheckPost_),
                "https://api.ledger.example/voucher/billCheck/v1/billCheckApproval",
                "application/json; charset=utf-8", new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(getTag(), "chooseTransferApprover: " + e.getMessage());
                                transferPopup.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0) {
                                    PopWindowUtils.showToast(ResultActivity.this, "提交成功");
                                    loadVoucherDetail();
                                } else
                                    PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");

                                PopWindowUtils.dismissPopup(transferPopup);
                            }
                        });
                    }
                });
    }

    /**
     * Adds two custom tabs built from chaosong_item, both with the close icon hidden. The first is
     * labelled and supplies chaosongImg only if that field is still unset.
     */
    private void initTabs(TabLayout tabLayout) {
        chaosongItemView = PopWindowUtils.inflateView(this, R.layout.chaosong_item);
        chaosongItemView.findViewById(R.id.chaosong_item_close_img).setVisibility(View.GONE);
        if (chaosongImg == null) chaosongImg = chaosongItemView.findViewById(R.id.chaosong_item_img);
        chaosongName = chaosongItemView.findViewById(R.id.chaosong_item_name);
        chaosongName.setText("审批人");
        tabLayout.addTab(tabLayout.newTab().setCustomView(chaosongItemView));


        View chaosongItem2 = PopWindowUtils.inflateView(this, R.layout.chaosong_item);
        chaosongItem2.findViewById(R.id.chaosong_item_close_img).setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setCustomView(chaosongItem2));
    }

    /**
     * For STEP_FOUR the payer id comes from pendingUserId, the last person picked, not from the
     * argument. Success reloads the salary or voucher detail, split by bussTypeCode.
     */
    private void submitApprovalWithBody(int approvalResult, String rejectReason, String fukuanrenId,
                                        String remark, String toChecker, String workflowId_, String requestUrl) {
        // loadingPopup is a shared field: each submit overwrites it, and the response dismisses
        // whatever it holds at that moment.
        loadingPopup = PopWindowUtils.showLoading(this);
        String fukuan;
        if (AccountDict.STEP_FOUR == approvalResult) {
            fukuan = pendingUserId;
        } else fukuan = fukuanrenId;
        BillCheckPost_ billCheckPost_ = new BillCheckPost_();
        billCheckPost_.setUserId(UserPrefs.getUserId(this))
                .setApprovalResult("" + approvalResult)
                .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setFukuanrenId(fukuan)
                .setRejectReason(rejectReason)
                .setRemark(remark)
                .setToCheckerApproval(toChecker)
                .setWorkFlowId(workflowId_);

        // requestUrl is a path appended to the voucher service base, so one builder serves the
        // bill, salary and huanfa checks.
        HttpUtils.postLoginToken(this, new Gson().toJson(billCheckPost_),
                "https://api.ledger.example/voucher" + requestUrl,
                "application/json; charset=utf-8", new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopup(loadingPopup);

                                PopWindowUtils.showToast(ResultActivity.this, "提交失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopup(loadingPopup);
                                if (result_.getCode() == 0) {
                                    if (bussTypeCode != 40 && bussTypeCode != 41) {
                                        loadVoucherDetail();
                                    } else {
                                        loadSalaryDetail();
                                    }
                                } else
                                    PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                            }
                        });
                    }
                });
    }

    /**
     * Posts a salary check as form parameters, with the remark as both rejectReason and remark and
     * an empty groupId. Code 0 shows success and reloads the salary detail; other codes show the
     * retry toast.
     */
    private void submitSalaryCheck(String approvalResult, String workId,
                                   String toChecker, String remark, String fukuanrenId) {
        loadingPopup = PopWindowUtils.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("workFlowId", workId);
        params.put("approvalResult", approvalResult);
        params.put("rejectReason", remark);
        params.put("toCheckerApproval", toChecker);
        params.put("fukuanrenId", fukuanrenId);
        params.put("remark", remark);
        params.put("groupId", "");
        HttpUtils.postJson(this, params,
                "https://api.ledger.example/voucher/salary-check/v1/checkSalary",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopup(loadingPopup);
                                if (result_.getCode() == 0) {
                                    PopWindowUtils.showToast(ResultActivity.this, "提交成功");
                                    loadSalaryDetail();
                                } else
                                    PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                            }
                        });
                    }
                });
    }

    /**
     * Wraps the single workflow id in a list and posts the pay type as a string along with the
     * bank card id. A cash voucher payment sends "11", an empty card id and the bill pay path.
     */
    private void submitPayment(int payType, String workflowId_, final PopupWindow bankPop, String bankCardId, String postUrl) {
        loadingPopup = PopWindowUtils.showLoading(this);
        List<String> workFlowIds = new ArrayList<>();
        workFlowIds.add(workflowId_);
        PostVoucherPay_ postVoucherPay_ = new PostVoucherPay_();
        postVoucherPay_.setBankCardId(bankCardId).setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setPayType("" + payType).setUserId(UserPrefs.getUserId(this))
                .setWorkFlowIds(workFlowIds);
        HttpUtils.postLoginToken(ResultActivity.this, new Gson().toJson(postVoucherPay_),
                "https://api.ledger.example/voucher" + postUrl,
                "application/json; charset=utf-8", new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopup(loadingPopup);
                                PopWindowUtils.showToast(ResultActivity.this, "提交失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopup(loadingPopup);
                                // On success the given popup and the pay-way sheet close before
                                // the matching detail reloads; any other code keeps them open with
                                // a failure toast.
                                if (result_.getCode() == 0) {
                                    PopWindowUtils.dismissPopup(bankPop);
                                    PopWindowUtils.dismissDialog(payWayDialog);

                                    if (bussTypeCode != 40 && bussTypeCode != 41) {
                                        loadVoucherDetail();
                                    } else {
                                        loadSalaryDetail();
                                    }
                                    PopWindowUtils.showToast(ResultActivity.this, "提交成功");
                                } else
                                    PopWindowUtils.showToast(ResultActivity.this, "提交失败");
                            }
                        });
                    }
                });
    }

    /**
     * Posts an empty bankCardId, the enterpriseId and the given payType. Code 200 counts as
     * success and reloads the salary detail.
     */
    private void submitSalaryPay(String workflowId_, String payType, String userId, String remark) {

        Map<String, String> params = new HashMap<>();
        params.put("bankCardId", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("payType", payType);
        HttpUtils.postJson(this, params,
                "https://api.ledger.example/manager/salary-pay/v1/voucherPay",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        final Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 200) {
                                    loadSalaryDetail();
                                } else
                                    PopWindowUtils.showToast(ResultActivity.this, "服务器开小差，请稍后再试");
                            }
                        });
                    }
                });


    }

    /**
     * Shows a single "撤回" bubble whose item calls revokeBill. The x is the anchor's centre in
     * parent coordinates, and the y is half of screen top plus height: left 100 and right 300 give
     * 200; top 400 and height 100 give 250.
     */
    private void showRevokeBubble(View btn) {
        BubblePopupView popupView = new BubblePopupView(btn.getContext());
        popupView.setOutsideDismiss(true);
        popupView.setItemWidth(80.0F);
        List<String> itemList = new ArrayList<>();
        itemList.add("撤回");
        int centerX = (btn.getLeft() + btn.getRight()) / 2;
        int[] location = new int[2];
        btn.getLocationOnScreen(location);
        int screenX = location[0];
        popupView.showBubble(btn, 0, centerX,
                (location[1] + btn.getHeight()) / 2, itemList, new BubblePopupView.OnBubbleItemClickListener() {
                    @Override
                    public void onItemClick(View parent, int childrenView, int clickPosition) {
                        revokeBill();
                    }

                    @Override
                    public boolean onShowPopup(View parent, View childrenView, int clickPosition) {
                        return true;
                    }
                });
    }

    /**
     * Wraps the given AllBean in a new SalaryDetail_ through setNewSalaryDetail.
     */
    private SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ buildSalaryDetail(SalaryDetailItem_.DataBean.AllBean all) {
        SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ salaryDetail_ = new SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_();
        salaryDetail_.setNewSalaryDetail(all);
        return salaryDetail_;
    }
}
