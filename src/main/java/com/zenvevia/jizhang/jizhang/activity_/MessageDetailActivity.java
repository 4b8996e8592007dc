/*
 * Shows one approval workflow opened from a message and lets the signed-in user approve, reject,
 * transfer, pay, offset or revoke it. onCreate reads workflowId and bussType from the intent and
 * binds the views, then loadBussTypeData picks the detail request; salary, document, attendance,
 * clock-exception and voucher workflows each fill their own card. OkHttp callbacks parse on a
 * background thread and switch back with runOnUiThread, reaching fields through the static get,
 * set and access helpers. The newest workflow node's step and approver decide which controls
 * updateButtonVisibility shows, and canRevoke gates the long-press revoke bubble. Successful
 * submissions post a "refreshMessage" EventBus event and finish.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkflowPersonalBean;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;
import app.pdf.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.PicListAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.ClickThrottle2;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.VoucherPayBean;
import com.zenvevia.jizhang.jizhang.message.activity.OffsetActivity;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagBean;
import app.util.ApiEndpoints;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.tool.activity.EmployeeClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;
import app.ui.adapter3.ApprovalStepAdapter;
import app.ui.adapter3.HandleStepAdapter;
import app.util.DebouncedClickListener;
import org.jetbrains.annotations.NotNull;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import app.ui.adapter3.ApproveStepAdapter;
import app.ui.adapter3.ClockAbnormalAdapter;
import app.util.DateUtils;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import app.ui.adapter.BillListAdapter;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.bean_.QueryBaoShuiStatus;
import com.zenvevia.jizhang.jizhang.bean_.RosterData_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;
import com.zenvevia.jizhang.jizhang.message.bean.ChongDiPayBean;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveCommitBean;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import android.app.Activity;
import android.os.Handler;
import com.bumptech.glide.Glide;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckPost_;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.PostVoucherPay_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import app.ui.adapter2.BankListAdapter;
import app.util.AppFlags;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Outer content container. initViews hands it this activity, and the nested horizontal lists
     * call setScrollable on it while they are touched or scrolling, so the outer area stops
     * scrolling during a swipe and resumes when the list is idle.
     */
    public InterceptTouchConstrainLayout interceptLayout;
    /**
     * Bound in initViews to the same view as cardContainer, so onLongClick anchors the revoke
     * bubble on the generic card.
     */
    public View revokeAnchorView;
    public ArrayList<String> selectedNames;
    public View headerView;
    public String approverId;
    public View dividerView;
    public View cardView;
    public ChooseFkrPagerAdapter fkrPagerAdapter;
    public View secondDividerView;
    /**
     * When this is 1, tapping the salary content only shows a toast instead of opening the sheet.
     * It is written through setSalaryRemake and read back by getStatusCode2.
     */
    public int salaryRemade;
    /**
     * salaryMonth and salaryBatch travel as the "month" and "batch" extras when the salary content
     * is tapped and the salary sheet opens.
     */
    public String salaryMonth;
    public VerticalScrollConstrainLayout fkrScrollLayout;
    public String salaryBatch;
    public ItemAdapter fkrAdapter;
    /**
     * Logged on every long click and passed as the first string argument to requestApproval when
     * the reject-reason keyboard action fires in showRejectDialog.
     */
    public String approvalUserId;
    /**
     * Backing list of the picker built by showWorkerPopup. showWorkerPopup creates it fresh on
     * each open, and loadFukuanList clears and refills it with the server's data.
     */
    public List<FkrListBean.DataBean> fkrList;
    public TextView summaryText;
    public List<WorkerInfo_> fkrWorkerList;
    public TextView detailText;
    public TextView fkrNameText;
    public ScrollView contentScrollView;
    public TextView fkrTipText;
    public List<Voucher> pagedVoucherList;
    public AlertDialog fkrDialog;
    public AVLoadingIndicatorView loadingView;
    public LinearLayout contentLayout;
    public TextView revokeText;
    public TextView payerText;
    public TextView payeeText;
    /**
     * Created in initViews. Almost every request shows it first, and its callback dismisses it on
     * the UI thread, so initViews must run before any load method is called.
     */
    public SVProgressHUD progressHud;
    public View approverLayout;
    public TextView approverText;
    public View reviewerLayout;
    public ConstraintLayout topSectionLayout;
    public TextView reviewerText;
    public ConstraintLayout middleSectionLayout;
    public PopupWindow popupWindow;
    public ConstraintLayout bottomSectionLayout;
    public VerticalScrollConstrainLayout verticalScrollLayout;
    public ConstraintLayout extraSectionLayout;
    public RecyclerView personRecycler;
    public TextView titleText;
    public RecyclerView stepRecycler;
    public TextView nameText;
    public RecyclerView billRecycler;
    public TextView dateText;
    public RecyclerView imageRecycler;
    public TextView amountText;
    public List<WorkFlow> selectedWorkflows;
    public RecyclerView itemRecycler;
    public TextView reasonText;
    public RecyclerView workflowRecycler;
    public RecyclerView reviewerRecycler;
    public TextView statusText;
    public ItemAdapter itemAdapter;
    public List<WorkerInfo_> workerList;
    public TextView typeText;
    public ArrayList<String> billList;
    public ItemAdapter reviewerAdapter;
    /**
     * Holds the first seven characters of the record time picked in showRecordDetail, and is sent
     * as the "date" extra when the multi-record count row is tapped. It stays empty until a record
     * is shown.
     */
    public String remarkText = "";
    public List<Voucher> voucherList;
    public AlertDialog shenpiDialog;
    public TextView companyText;
    public List<WorkFlow> workflowList;
    public ChooseShenpiPagerAdapter shenpiPagerAdapter;
    public TextView accountText;
    public AlertDialog approveDialog;
    public List<WorkerInfo_> shenpiWorkerList;
    public TextView bankText;
    public RecyclerView voucherRecycler;
    public String approverName;
    public TextView departmentText;
    public RecyclerView entryRecycler;
    public String checkUserId;
    public TextView monthText;
    public ItemAdapter projectAdapter;
    public String approverNote;
    public TextView payerNameText;
    public String workflowId;
    public NoScrollViewPager shenpiViewPager;
    public TextView payeeNameText;
    /**
     * Starts as the intent's "bussType" extra, or -1 when the extra is absent. setPayMode and
     * setBussType can later replace it with the server's value, while bussType2 and approvalType2
     * keep the intent's value for routing.
     */
    public int bussType;
    public ImageView avatarImage;
    public TextView noteText;
    public String billReason;
    public ImageView statusImage;
    public TextView periodText;
    public TextView dialogTitleText;
    public TextView countText;
    public QueryVoucherDetail_ voucherDetail;
    public TextView dialogCancelText;
    public View bottomBarView;
    public QueryWorkflowPersonalBean workflowPersonal;
    public TextView dialogConfirmText;
    public ImageView arrowImage;
    public View rejectButton;
    public ImageView expandImage;
    public View translateButton;
    public TextView headerTitleText;
    public View cashButton;
    /**
     * A value of 9 makes a tap on the salary content show the withdrawn toast instead of opening
     * the sheet.
     */
    public int workflowStatus;
    public View bankButton;
    public StaggeredGridLayoutManager imageLayoutManager;
    public EditText remarkEdit;
    public View sureButton;
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> imageInfoList;
    public ScrollView pageScrollView;
    public View backButton;
    public PicListAdapter picListAdapter;
    public TextView applicantText;
    public AlertDialog revokeDialog;
    public TextView applyDateText;
    public AlertDialog confirmDialog;
    public String tag = "jyl_MessageDetailActivity";
    public String infoText = "";
    /**
     * Compared with "11" to choose the alternative confirmation wording, the type "2" sent by
     * loadWorkflowPersonal, and the cheque-style paths used for payment and payment rejection.
     */
    public String billType = "";
    public String countValue = "0";
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Set to true through setSalaryFlag once the remark field is clicked or focused. The keyboard
     * layout listener hides the button bar only after that has happened.
     */
    public boolean loaded = false;
    public String signPath = "";
    public boolean firstLoad = true;
    public String checkersUrl = "/employee/getEnterpriseEmployeeCheckers";
    public String searchKeyword = "";
    public String selectedFkrId = "";
    public String selectedFkrName = "";
    public String selectedBankName = "";
    public String selectedBankAccount = "";
    public String selectedPayType = "";
    public String selectedRemark = "";
    /**
     * Gate for showRevokePopup and showBubbleMenu. setPayWayChecked, setCanRevoke,
     * initLongClickBack and setupLongClick turn it on. Both bubbles do nothing while it is false.
     */
    public boolean canRevoke = false;
    /**
     * When true, tapping the salary content closes this screen instead of opening the salary sheet
     * a second time.
     */
    public boolean fromSalary = false;

    // Static accessors for the callbacks
    public static InterceptTouchConstrainLayout accessInterceptLayout(MessageDetailActivity activity) {
        return activity.interceptLayout;
    }

    public static ItemAdapter accessFkrAdapter(MessageDetailActivity activity) {
        return activity.fkrAdapter;
    }

    public static ConstraintLayout accessTopSectionLayout(MessageDetailActivity activity) {
        return activity.topSectionLayout;
    }

    /**
     * Goes through reloadVouchers, which calls loadVoucherDetail(false). The HUD still shows; only
     * the flag handed to QueryVoucherCallback differs from the first load.
     */
    public static void accessReloadVouchers(MessageDetailActivity activity) {
        activity.reloadVouchers();
    }

    public static List accessBillList(MessageDetailActivity activity) {
        return activity.billList;
    }

    public static ScrollView accessContentScrollView(MessageDetailActivity activity) {
        return activity.contentScrollView;
    }

    public static TextView accessDateText(MessageDetailActivity activity) {
        return activity.dateText;
    }

    public static void accessPostRefreshMessage(MessageDetailActivity activity) {
        activity.postRefreshMessage();
    }

    public static TextView accessTitleText(MessageDetailActivity activity) {
        return activity.titleText;
    }

    public static void accessReloadApprovers(MessageDetailActivity activity) {
        activity.reloadApprovers();
    }

    public static TextView accessReasonText(MessageDetailActivity activity) {
        return activity.reasonText;
    }

    public static void accessReloadPayers(MessageDetailActivity activity) {
        activity.reloadPayers();
    }

    public static ConstraintLayout accessMiddleSectionLayout(MessageDetailActivity activity) {
        return activity.middleSectionLayout;
    }

    public static String accessApproverId(MessageDetailActivity activity) {
        return activity.approverId;
    }

    public static ConstraintLayout accessExtraSectionLayout(MessageDetailActivity activity) {
        return activity.extraSectionLayout;
    }

    public static ChooseShenpiPagerAdapter accessShenpiPagerAdapter(MessageDetailActivity activity) {
        return activity.shenpiPagerAdapter;
    }

    public static TextView accessNameText(MessageDetailActivity activity) {
        return activity.nameText;
    }

    public static List accessShenpiWorkerList(MessageDetailActivity activity) {
        return activity.shenpiWorkerList;
    }

    public static RecyclerView accessBillRecycler(MessageDetailActivity activity) {
        return activity.billRecycler;
    }

    public static AlertDialog accessFkrDialog(MessageDetailActivity activity) {
        return activity.fkrDialog;
    }

    public static String accessInfoText(MessageDetailActivity activity) {
        return activity.infoText;
    }

    public static TextView accessTypeText(MessageDetailActivity activity) {
        return activity.typeText;
    }

    public static List accessVoucherList(MessageDetailActivity activity) {
        return activity.voucherList;
    }

    public static String accessRemarkText(MessageDetailActivity activity) {
        return activity.remarkText;
    }

    public static ImageView accessArrowImage(MessageDetailActivity activity) {
        return activity.arrowImage;
    }

    public static TextView accessAmountText(MessageDetailActivity activity) {
        return activity.amountText;
    }

    public static RecyclerView accessImageRecycler(MessageDetailActivity activity) {
        return activity.imageRecycler;
    }

    public static TextView accessStatusText(MessageDetailActivity activity) {
        return activity.statusText;
    }

    public static ImageView accessExpandImage(MessageDetailActivity activity) {
        return activity.expandImage;
    }

    public static TextView accessAccountText(MessageDetailActivity activity) {
        return activity.accountText;
    }

    public static TextView accessCompanyText(MessageDetailActivity activity) {
        return activity.companyText;
    }

    public static TextView accessPayerText(MessageDetailActivity activity) {
        return activity.payerText;
    }

    public static TextView accessPayeeText(MessageDetailActivity activity) {
        return activity.payeeText;
    }

    public static RecyclerView accessItemRecycler(MessageDetailActivity activity) {
        return activity.itemRecycler;
    }

    public static AlertDialog accessApproveDialog(MessageDetailActivity activity) {
        return activity.approveDialog;
    }

    public static List accessPagedVoucherList(MessageDetailActivity activity) {
        return activity.pagedVoucherList;
    }

    public static int accessBussType(MessageDetailActivity activity) {
        return activity.bussType;
    }

    public static QueryVoucherDetail_ accessVoucherDetail(MessageDetailActivity activity) {
        return activity.voucherDetail;
    }

    public static ConstraintLayout accessBottomSectionLayout(MessageDetailActivity activity) {
        return activity.bottomSectionLayout;
    }

    public static View accessRevokeAnchorView(MessageDetailActivity activity) {
        return activity.revokeAnchorView;
    }

    public static AlertDialog accessConfirmDialog(MessageDetailActivity activity) {
        return activity.confirmDialog;
    }

    public static SVProgressHUD accessProgressHud(MessageDetailActivity activity) {
        return activity.progressHud;
    }

    public static void accessReloadBills(MessageDetailActivity activity) {
        activity.reloadBills();
    }

    public static List accessWorkflowList(MessageDetailActivity activity) {
        return activity.workflowList;
    }

    public static TextView accessHeaderTitleText(MessageDetailActivity activity) {
        return activity.headerTitleText;
    }

    public static String accessCountValue(MessageDetailActivity activity) {
        return activity.countValue;
    }

    /**
     * Returns the value it stores, so a caller can use the assignment as an expression, like the
     * other set helpers in this class.
     */
    public static String accessSetSelectedRemark(MessageDetailActivity activity, String value) {
        activity.selectedRemark = value;
        return value;
    }

    public static boolean accessLoaded(MessageDetailActivity activity) {
        return activity.loaded;
    }

    public static String accessSalaryMonth(MessageDetailActivity activity) {
        return activity.salaryMonth;
    }

    public static TextView accessApplyDateText(MessageDetailActivity activity) {
        return activity.applyDateText;
    }

    public static String accessSetSalaryBatch(MessageDetailActivity activity, String value) {
        activity.salaryBatch = value;
        return value;
    }

    public static View accessApproverLayout(MessageDetailActivity activity) {
        return activity.approverLayout;
    }

    public static String accessSetApprovalUserId(MessageDetailActivity activity, String value) {
        activity.approvalUserId = value;
        return value;
    }

    public static TextView accessApproverText(MessageDetailActivity activity) {
        return activity.approverText;
    }

    /**
     * Reads the intent and prepares the shared lists. It must run before initViews, whose adapters
     * are built over billList2 and flowList, so these lists have to exist before the adapters are
     * constructed.
     */
    private void initData() {
        // 通知主页刷新
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", 4);
        sendBroadcast(intent);
        workflowId = getIntent().getStringExtra("workflowId");
        // A missing extra yields -1. That matches none of the listed types in loadBussTypeData, so
        // such a screen takes the voucher branch.
        bussType = getIntent().getIntExtra("bussType", -1);
        // approvalType2 and bussType2 copy the intent's type once. bussType itself is overwritten
        // later by setPayMode from the server answer, so the routing that must follow the opened
        // type reads these copies instead.
        approvalType2 = bussType2 = bussType;
        Log.d("frqItem22--", bussType + " ");
        billReason = getIntent().getStringExtra("billReason");
        // voucherList starts empty. The bill-click handler in initViews empties it in place again
        // before each viewer opens.
        billList = new ArrayList<>();
        voucherList = new ArrayList<>();
        workflowList = new ArrayList<>();
        billList2 = new ArrayList<>();
        flowList = new ArrayList<>();
    }

    public static String accessSetBillReason(MessageDetailActivity activity, String value) {
        activity.billReason = value;
        return value;
    }

    public static View accessReviewerLayout(MessageDetailActivity activity) {
        return activity.reviewerLayout;
    }

    /**
     * normalizeText is trimLeadingZero, so "05" comes back as "5", "12" stays "12", and a null or
     * one-character string comes back empty.
     */
    public static String accessNormalizeText(MessageDetailActivity activity, String value) {
        return activity.normalizeText(value);
    }

    public static TextView accessReviewerText(MessageDetailActivity activity) {
        return activity.reviewerText;
    }

    public static void accessReloadWorkflow(MessageDetailActivity activity) {
        activity.reloadWorkflow();
    }

    public static String accessBillType(MessageDetailActivity activity) {
        return activity.billType;
    }

    public static void accessReloadImages(MessageDetailActivity activity) {
        activity.reloadImages();
    }

    public static ItemAdapter accessProjectAdapter(MessageDetailActivity activity) {
        return activity.projectAdapter;
    }

    /**
     * reloadCheckers only dismisses the progress HUD on the UI thread; it sends no request.
     */
    public static void accessReloadCheckers(MessageDetailActivity activity) {
        activity.reloadCheckers();
    }

    public static String accessWorkflowId(MessageDetailActivity activity) {
        return activity.workflowId;
    }

    public static TextView accessNoteText(MessageDetailActivity activity) {
        return activity.noteText;
    }

    public static RecyclerView accessWorkflowRecycler(MessageDetailActivity activity) {
        return activity.workflowRecycler;
    }

    public static TextView accessPeriodText(MessageDetailActivity activity) {
        return activity.periodText;
    }

    public static String accessTag(MessageDetailActivity activity) {
        return activity.tag;
    }

    public static TextView accessBankText(MessageDetailActivity activity) {
        return activity.bankText;
    }

    public static ItemAdapter accessItemAdapter(MessageDetailActivity activity) {
        return activity.itemAdapter;
    }

    public static TextView accessDepartmentText(MessageDetailActivity activity) {
        return activity.departmentText;
    }

    public static TextView accessApplicantText(MessageDetailActivity activity) {
        return activity.applicantText;
    }

    public static TextView accessMonthText(MessageDetailActivity activity) {
        return activity.monthText;
    }

    /**
     * Re-runs loadBussTypeData with the current bussType, which may already hold the server's
     * value rather than the intent's.
     */
    public static void accessReloadDetail(MessageDetailActivity activity) {
        activity.reloadDetail();
    }

    public static TextView accessPayeeNameText(MessageDetailActivity activity) {
        return activity.payeeNameText;
    }

    public static QueryWorkflowPersonalBean accessWorkflowPersonal(MessageDetailActivity activity) {
        return activity.workflowPersonal;
    }

    public static TextView accessPayerNameText(MessageDetailActivity activity) {
        return activity.payerNameText;
    }

    public static View accessCardView(MessageDetailActivity activity) {
        return activity.cardView;
    }

    public static TextView accessCountText(MessageDetailActivity activity) {
        return activity.countText;
    }

    public static String accessCheckUserId(MessageDetailActivity activity) {
        return activity.checkUserId;
    }

    public static RecyclerView accessReviewerRecycler(MessageDetailActivity activity) {
        return activity.reviewerRecycler;
    }

    public static EditText accessRemarkEdit(MessageDetailActivity activity) {
        return activity.remarkEdit;
    }

    public static int accessWorkflowStatus(MessageDetailActivity activity) {
        return activity.workflowStatus;
    }

    public static List accessFkrList(MessageDetailActivity activity) {
        return activity.fkrList;
    }

    public static TextView accessRevokeText(MessageDetailActivity activity) {
        return activity.revokeText;
    }

    public static VerticalScrollConstrainLayout accessFkrScrollLayout(MessageDetailActivity activity) {
        return activity.fkrScrollLayout;
    }

    public static AlertDialog accessShenpiDialog(MessageDetailActivity activity) {
        return activity.shenpiDialog;
    }

    public static List accessFkrWorkerList(MessageDetailActivity activity) {
        return activity.fkrWorkerList;
    }

    /**
     * Each call applies a fresh default Configuration to the shared Resources before returning
     * them. The system font scale and any other user configuration are therefore replaced by
     * defaults whenever resources are read through this activity, including by the layout
     * inflation in onCreate.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Dispatches the bottom-bar buttons and the salary content tap. The remark text is read once
     * up front for every click: the reject branch needs it non-empty, and the approve branch reads
     * the field again inside submitApprovalResult.
     */
    @Override
    public void onClick(View view) {
        String remark = remarkEdit.getText().toString();
        switch (view.getId()) {
            case R.id.result_cash_btn:
                // billType "11" picks the alternative wording. The second argument is the
                // highlighted tip text, and the confirm listener in showConfirmDialog starts the
                // payment with tag 11.
                showConfirmDialog(billType.equals("11") ? "确认使用 库存现金 收款"
                        : "确认使用 库存现金 付款", "库存现金");
                break;
            case R.id.result_nod_back:
                finish();
                break;
            case R.id.result_nod_bank:
                // The "2" reaches CompanyInfoCallback as its name argument. The pay-option rows in
                // setupPayButtons send "0" and "1" down the same path.
                handleBankPay("2");
                break;
            case R.id.result_nod_sure:
                // Agreement uses the same bussType routing as the reject button, through
                // submitApprovalResult.
                submitApprovalResult(AccountDict.APPROVE_AGREE);
                break;
            case R.id.result_reject_btn:
                {
                    // An empty remark stops the rejection with a toast before any request is
                    // built.
                    if (TextUtils.isEmpty(remark)) {
                        ToastUtil.showToast("备注未填写");
                        return;
                    }
                    // Routing by bussType: 41 and 40 use their own salary check paths, and a type
                    // outside 60, 80 and 90 to 96 uses the bill-check path. The rest go to
                    // submitApproval. For example, type 92 reaches submitApproval, while types 50
                    // and 10 take the bill-check path.
                    int type = bussType;
                    if (type == 41) {
                        submitCheckWithPath(remark, AccountDict.REJECTED, checkUserId, "", workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
                        break;
                    }
                    if (type == 40) {
                        submitCheckWithPath(remark, AccountDict.REJECTED, checkUserId, "", workflowId, "/salary-check/v2/checkSalary");
                        break;
                    }
                    if (type != 60 && type != 80 && type != 90 && type != 92 && type != 91 && type != 93 && type != 94 && type != 96
                            && type != 95) {
                        submitCheckWithPath(remark, AccountDict.REJECTED, checkUserId, "", workflowId, "/billCheck/v1/billCheckApproval");
                        break;
                    }
                    // The remark fills both the reject-reason and remark arguments, and
                    // submitApproval keeps only the reject reason for REJECTED. The checker user
                    // and employee arguments are empty because no transfer target is involved.
                    submitApproval(AccountDict.REJECTED, remarkEdit.getText().toString(), remarkEdit.getText().toString(), "", "", workflowId);
                    break;
                }
            case R.id.result_reject_pay_btn:
                // The empty url does not affect routing. rejectApproval chooses its own path from
                // approvalType2 and billType and checks the remark again.
                rejectApproval("", remark, workflowId, bussType);
                break;
            case R.id.result_translate_btn:
                // Asks for page 1 with size 100 of the enterprise checkers. loadCheckers removes
                // the signed-in user before offering the list, so a transfer to oneself cannot be
                // picked there.
                translateBill(1, 100, "");
                break;
            case R.id.result_translate_pay_btn:
                // Opens the worker picker with opType 3, which is the only opType whose item taps
                // call selectWorker.
                translatePayment();
                break;
            case R.id.salary_content:
                {
                    // billReason is split at the first month character and only the text before it
                    // is used. For "3月工资表" the toast starts with "3".
                    if (salaryRemade == 1) {
                        Toast.makeText(this,
                                billReason.split("月")[0] + "月份工资表已重新制作",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // A withdrawn sheet gets the same month prefix in its toast and is not opened.
                    if (workflowStatus == 9) {
                        Toast.makeText(this, billReason.split("月")[0] + "月份工资表已撤回",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (fromSalary) {
                        finish();
                        break;
                    }
                    // The salary sheet opens read-only ("isRead" true) with the stored batch and
                    // month and the current bussType.
                    Intent intent = new Intent(this, DelarySalaryActivity.class);
                    intent.putExtra("title", "工资表");
                    intent.putExtra("batch", salaryBatch);
                    intent.putExtra("month", salaryMonth);
                    intent.putExtra("isRead", true);
                    intent.putExtra("bussType", bussType);
                    ActivityNavigator.startIntentSlideIn(intent, this);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Set-up order matters. initViews needs the lists made in initData, initSalaryViews uses
     * cardContainer bound by initViews, and loadBussTypeData sends requests whose callbacks write
     * into views that must be bound by then.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_detail);
        // Registers this activity through EventBus.getDefault().register. This happens before initData, so anything
        // delivered through it can arrive while fields are still being set up.
        EventBus.getDefault().register(this);
        initData();
        initViews();
        initSalaryViews();
        Log.d("fqrmmm", "" + bussType);
        // bussType is turned into text here and parsed back to an int in loadBussTypeData.
        loadBussTypeData("" + bussType);
    }

    /**
     * WeekUtil.day and WeekUtil.month are static and are set by the clock-record click handlers,
     * so resetting them here keeps those values from outliving this screen. Unregistering before
     * super.onDestroy stops EventBus from delivering refresh events to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        WeekUtil.day = 0;
        WeekUtil.month = 0;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles long presses on the card, the horizontal bill list and the bg and fkr rows. The
     * revoke bubble appears only when canRevoke is set and revokeText, which is the same view as
     * backText and result_pj_back, is visible. Returning false leaves the long press unconsumed,
     * so the view's own click handling can still run.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.result_card_container:
            case R.id.result_content_paper_recycler:
            case R.id.tv_bg:
            case R.id.tv_fkr:
            case R.id.v_long_click:
                if (canRevoke && revokeText.getVisibility() == View.VISIBLE) {
                    showRevokePopup(revokeAnchorView);
                }
                break;
            default:
                break;
        }
        Log.d(tag, "approval_UserId: " + approvalUserId);
        Log.d(tag, "SharedPreferenceUtils.getUserId(this)):" + UserPrefs.getUserId(this));
        return false;
    }

    private void postRefreshMessage() {
        // Posts a "refreshMessage" event through EventBus.getDefault().post so other listeners can reload their
        // message data.
        EventBusRefreshBean bean = new EventBusRefreshBean("refreshMessage");
        EventBus.getDefault().post(bean);
    }

    /**
     * Same text as tag and TAG; the callbacks read it through getLogTag.
     */
    public String logTag = "jyl_MessageDetailActivity";

    public TextView submitText;

    /**
     * The intent's type, copied in initData. initSalaryViews, handleButtonClick, selectWorker,
     * payByBankCard, submitVoucherCheck and rejectApproval branch on it.
     */
    public int approvalType2;
    /**
     * Holds a user id chosen in a picker, written by setPayType, setPayType2 and selectWorker.
     * submitBillCheck sends it as the fukuanrenId for STEP_FOUR, and showPayWayDialog compares it
     * with "11" to pick its wording.
     */
    public String payType;
    public String typeName;
    public RecyclerView bankRecycler;
    public String month;
    public String month2;
    /**
     * Type of the newest workflow node, written by resolveStepType, setStepType and the int
     * setTaskType. getBillStatus and getStepType both read it for the button and revoke rules.
     */
    public int billStatus;

    /**
     * Bills shown in the horizontal detail list. The adapter in initViews is built over this list,
     * so its contents must be changed in place for the list to update.
     */
    public List<Bill_> billList2;

    public RecyclerView listRecycler;

    public String recordId;
    /**
     * User id picked in selectWorker, sent as the transfer target in STEP_THREE requests.
     */
    public String approvalId;
    public ScrollView scrollContainer;
    public int pageIndex;
    public List<WorkerInfo_> checkerList;
    /**
     * Used as the single workflow id in the payment request that payByBankCard sends.
     */
    public String voucherNo;
    public String rejectReason;
    public AVLoadingIndicatorView loadingIndicator;

    public TextView amountView;
    public TextView detailTitle;
    public TextView headerText;
    public TextView paperNumText;
    public TextView backText;
    public TextView billReasonText;
    public TextView subsidyText;
    public TextView monthText2;

    public ItemAdapter adapter;
    public ItemAdapter detailAdapter;
    public List<WorkFlow> workFlowList;
    /**
     * Shared by detailAdapter, which both the process recycler and the salary recycler display.
     */
    public List<WorkFlow> flowList;

    public View cardContainer;
    public View contentView;
    public View applyGroup;
    public View approvalPanel;
    public View bottomView;
    public View introGroup;
    public View bottomGroup;
    public LinearLayout bottomBar;

    public RecyclerView detailRecycler;

    /**
     * customerName, remark, ownerId and accountName are filled by showPayWaySelector through
     * setTaskType, setApprovalStatus, setTaskId and setApprovalNote. submitVoucherPay(String)
     * requires customerName and accountName to be non-empty before it sends any of them.
     */
    public String customerName = "";
    public String remark = "";
    public String ownerId = "";
    public String accountName = "";
    /**
     * Dialog of the current pay-method sheet or bank list; getAlertDialog and getPayWayDialog both
     * return it.
     */
    public AlertDialog payWayDialog;

    public ItemAdapter otherAdapter;
    public AlertDialog alertDialog;

    public List<Voucher> voucherList2;
    public View bottomView2;


    /**
     * "1" makes the offset row visible and clickable in showPayPopup; any other value hides the
     * row together with its divider.
     */
    public String offsetFlag = "0";


    /**
     * Builds the draggable pay-method sheet. The bank payment, offset and rejection rows each
     * start their own flow, and every handler closes the sheet through getAlertDialog, which
     * returns the payWayDialog stored at the end of this method.
     */
    private void showPayPopup() {
        VerticalScrollConstrainLayout containerView = (VerticalScrollConstrainLayout)
                LayoutInflater.from(this).inflate(R.layout.pop_other_payment_methods, null);
        TextView tvPayOffset = containerView.findViewById(R.id.tv_pay_Offset);
        // Types 10 and 20 get one offset label and every other type gets the other.
        // openOffsetActivity splits types 10 and 20 the same way for its "type" extra.
        if (bussType == 10 || bussType == 20) {
            tvPayOffset.setText("冲抵预付过的钱");
        } else {
            tvPayOffset.setText("冲抵预收过的钱");
        }

        // When offsetFlag is anything but "1", the offset row and its divider are both hidden
        // rather than greyed out.
        if (offsetFlag.equals("1")) {
            tvPayOffset.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        } else {
            tvPayOffset.setVisibility(View.GONE);
            containerView.findViewById(R.id.v_line).setVisibility(View.GONE);
        }

        containerView.findViewById(R.id.tv_pay_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
                // Path choice: billType "11" first, then bussType2 41 and 40, then the general
                // bill payment. Every branch sends TAX_CODES[0] as the pay type tag, with no popup
                // and an empty bank id.
                if (getTypeCode(MessageDetailActivity.this).equals("11")) {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/billCheque/v1/voucherCheque");
                } else if (getBussType2(MessageDetailActivity.this) == 41) {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck");
                } else if (getBussType2(MessageDetailActivity.this) == 40) {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/salary-pay/v2/voucherPay");
                } else {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/billPay/v1/voucherPay");
                }
            }
        });

        containerView.findViewById(R.id.tv_pay_Offset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked again at click time, so the row does nothing if offsetFlag
                // has changed since the sheet was built.
                if (getOffsetFlag(MessageDetailActivity.this).equals("1")) {
                    PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
                    openOffsetActivityFor(MessageDetailActivity.this);
                }
            }
        });

        containerView.findViewById(R.id.pop_pay_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason comes from the main remark field, not from a field in the sheet. An
                // empty value stops with a toast and leaves the sheet open.
                String rejectReason = getRemarkEdit(MessageDetailActivity.this).getText().toString();
                if (TextUtils.isEmpty(rejectReason)) {
                    PopWindowUtils.showShortToast(MessageDetailActivity.this, "备注未填写");
                    return;
                }

                // Types 41 and 40 send STEP_SIX through submitVoucherCheck on their salary
                // pay-reject paths. Other types use rejectApproval, which checks the remark again
                // and picks its own path.
                if (getBussType2(MessageDetailActivity.this) == 41) {
                    requestReject(MessageDetailActivity.this, rejectReason, AccountDict.STEP_SIX,
                            getApprovalType(MessageDetailActivity.this), "", getWorkflowId(MessageDetailActivity.this), "/salary-huanfa-pay/v2/payReject");
                } else if (getBussType2(MessageDetailActivity.this) == 40) {
                    requestReject(MessageDetailActivity.this, rejectReason, AccountDict.STEP_SIX,
                            getApprovalType(MessageDetailActivity.this), "", getWorkflowId(MessageDetailActivity.this), "/salary-pay/v2/payReject");
                } else {
                    requestBillReject(MessageDetailActivity.this, "", rejectReason,
                            getWorkflowId(MessageDetailActivity.this), getBussType2(MessageDetailActivity.this));
                }

                // Reached only with a non-empty remark. The sheet closes right after the request
                // starts, without waiting for the answer.
                PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
            }
        });
        containerView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
            }
        });
        // The dialog is stored before any handler can fire, and setDialog hands it to the
        // draggable layout so that layout can work with the same dialog.
        payWayDialog = PopWindowUtils.showDraggableDialog(this, containerView);
        containerView.setDialog(payWayDialog);
    }

    /**
     * Opens a draggable reason input. The request is sent only when the keyboard's done action
     * fires, after the keyboard is hidden and the dialog is dismissed.
     */
    private void showRejectDialog() {
        VerticalScrollConstrainLayout containerView = (VerticalScrollConstrainLayout)
                PopWindowUtils.inflateView(this, R.layout.pop_input_reject_reason);
        final Dialog rejectDialog = PopWindowUtils.showDraggableDialogAdjust(this, containerView);
        containerView.setDialog(rejectDialog);
        final EditText rejectReasonEdit = containerView.findViewById(R.id.reject_reason_edit);
        rejectReasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions fall through to return false and leave the dialog open with
                // nothing sent.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInputFor(MessageDetailActivity.this);
                    PopWindowUtils.dismissDialog(rejectDialog);
                    // The typed text is kept in rejectReason before the request is built.
                    setRejectReason(MessageDetailActivity.this, rejectReasonEdit.getText().toString());
                    // All three branches send STEP_SIX through submitVoucherCheck with
                    // approvalUserId and the main remark field's text; only the path depends on
                    // bussType2.
                    if (getBussType2(MessageDetailActivity.this) == 41) {
                        requestApproval(MessageDetailActivity.this, getApprovalUserId(MessageDetailActivity.this), AccountDict.STEP_SIX,
                                getApprovalType(MessageDetailActivity.this), getRemarkEdit(MessageDetailActivity.this).getText().toString(),
                                getWorkflowId(MessageDetailActivity.this), "/salary-huanfa-pay/v2/payReject");
                    } else if (getBussType2(MessageDetailActivity.this) == 40) {
                        requestApproval(MessageDetailActivity.this, getApprovalUserId(MessageDetailActivity.this), AccountDict.STEP_SIX,
                                getApprovalType(MessageDetailActivity.this), getRemarkEdit(MessageDetailActivity.this).getText().toString(),
                                getWorkflowId(MessageDetailActivity.this), "/salary-check/v1/checkSalary");
                    } else {
                        requestApproval(MessageDetailActivity.this, getApprovalUserId(MessageDetailActivity.this), AccountDict.STEP_SIX,
                                getApprovalType(MessageDetailActivity.this), getRemarkEdit(MessageDetailActivity.this).getText().toString(),
                                getWorkflowId(MessageDetailActivity.this), "/billCheck/v1/billCheckApproval");
                    }
                }
                return false;
            }
        });
        // Focus moves to the reason field at once, so typing starts there.
        rejectReasonEdit.requestFocus();
    }

    public static void callLoadSalaryDetail(MessageDetailActivity activity, boolean state) {
        activity.loadSalaryDetail(state);
    }

    public static String setRemark(MessageDetailActivity activity, String value) {
        activity.remark = value;
        return value;
    }

    public static String setAccountName(MessageDetailActivity activity, String value) {
        activity.accountName = value;
        return value;
    }

    public static String setCustomerName(MessageDetailActivity activity, String value) {
        activity.customerName = value;
        return value;
    }

    public static String setOwnerId(MessageDetailActivity activity, String value) {
        activity.ownerId = value;
        return value;
    }

    public static int getPageIndex(MessageDetailActivity activity) {
        return activity.pageIndex;
    }

    public static String setPayType(MessageDetailActivity activity, String value) {
        activity.payType = value;
        return value;
    }

    public static TextView getSubmitText(MessageDetailActivity activity) {
        return activity.submitText;
    }

    public static String getApprovalId(MessageDetailActivity activity) {
        return activity.approvalId;
    }

    public static TextView getMonthText(MessageDetailActivity activity) {
        return activity.monthText;
    }

    public static List getWorkFlowList(MessageDetailActivity activity) {
        return activity.workFlowList;
    }

    public static void callHandleResult(MessageDetailActivity activity, String remark) {
        activity.handleResult(remark);
    }

    public static void callHandleDetail(MessageDetailActivity activity, String workflowId) {
        activity.handleDetail(workflowId);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric value, so callers must pass
     * a digit string such as "40".
     */
    public static String setBussType(MessageDetailActivity activity, String value) {
        activity.bussType = Integer.parseInt(value);
        return value;
    }

    public static String setOffsetFlag(MessageDetailActivity activity, String value) {
        activity.offsetFlag = value;
        return value;
    }

    public static String setBillType(MessageDetailActivity activity, String value) {
        activity.billType = value;
        return value;
    }

    public static String setVoucherNo(MessageDetailActivity activity, String voucherNo) {
        activity.voucherNo = voucherNo;
        return voucherNo;
    }

    public static String setRecordId(MessageDetailActivity activity, String recordId) {
        activity.recordId = recordId;
        return recordId;
    }

    public static String setTypeName(MessageDetailActivity activity, String typeName) {
        activity.typeName = typeName;
        return typeName;
    }

    public static void callHandleFlow(MessageDetailActivity activity, String workflowId) {
        activity.handleFlow(workflowId);
    }

    public static void callHandleVoucher(MessageDetailActivity activity, String workflowId) {
        activity.handleVoucher(workflowId);
    }

    public static String setRejectReason(MessageDetailActivity activity, String value) {
        activity.rejectReason = value;
        return value;
    }

    /**
     * Only types 40 and 41 bind the salary card: the generic card is hidden, the salary content
     * becomes tappable through onClick, and workFlowList is created. contentView stays null for
     * other types, and the salary long-press helpers rely on it.
     */
    private void initSalaryViews() {
        int type = approvalType2;
        if (type == 40 || type == 41) {
            // 薪资  / 换发
            monthText = findViewById(R.id.result_nod_smonth);
            contentView = findViewById(R.id.salary_content);
            submitText = findViewById(R.id.result_nod_total_persons);

            cardContainer.setVisibility(View.GONE);
            contentView.setOnClickListener(this);
            initWorkFlowList();
        }
    }

    /**
     * Binds the shared views, wires the seven bottom buttons to onClick, and sets up the bill
     * list, the process lists and the remark field. It also installs the layout listener that
     * hides the button bar while the soft keyboard covers the screen.
     */
    private void initViews() {
        // Chained assignments make cardContainer and revokeAnchorView one view, and backText and
        // revokeText another. Changing visibility under either name affects both.
        cardContainer = revokeAnchorView = findViewById(R.id.result_card_container);
        backText = revokeText = findViewById(R.id.result_pj_back);

        findViewById(R.id.result_translate_btn).setOnClickListener(this);
        findViewById(R.id.result_reject_btn).setOnClickListener(this);
        findViewById(R.id.result_translate_pay_btn).setOnClickListener(this);
        findViewById(R.id.result_cash_btn).setOnClickListener(this);
        findViewById(R.id.result_nod_bank).setOnClickListener(this);
        findViewById(R.id.result_nod_back).setOnClickListener(this);
        findViewById(R.id.result_nod_sure).setOnClickListener(this);

        loadingIndicator = findViewById(R.id.avloadingIndicatorView_BallGridPulse);
        bottomBar = findViewById(R.id.ll_loading);
        progressHud = new SVProgressHUD(this);
        bottomView = findViewById(R.id.result_content_subsidy_g);
        introGroup = findViewById(R.id.result_content_introduction_g);
        billReasonText = findViewById(R.id.result_reason);
        subsidyText = findViewById(R.id.result_subsidy);
        bottomGroup = findViewById(R.id.result_nod_bgroup);
        applyGroup = findViewById(R.id.result_nod_apply_group);
        approvalPanel = findViewById(R.id.result_nod_pay_group);
        interceptLayout = findViewById(R.id.result_content_container);
        // The container keeps a reference to this activity for its touch handling.
        interceptLayout.setActivity(this);

        amountView = findViewById(R.id.result_nod_money);
        scrollContainer = findViewById(R.id.result_lc_scroll);
        remarkEdit = findViewById(R.id.result_remark_edit);
        paperNumText = findViewById(R.id.result_nod_paper_num);
        detailTitle = titleText = findViewById(R.id.result_nod_top);
        detailRecycler = findViewById(R.id.result_content_paper_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Fixed orientation HORIZONTAL on the layout manager before it is attached, so the bill list is
        // laid out from the start with that setting.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        detailRecycler.setLayoutManager(layoutManager);
        // The adapter holds billList2 itself, so later changes to that list appear after a notify;
        // 20 is the adapter's view type.
        adapter = new ItemAdapter(billList2, 20, true);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Log.e("frqItem", "0");
                Bill_ billData = (Bill_) getBillList(MessageDetailActivity.this).get(position);
                // voucherList is created when null and otherwise emptied in place with removeAll
                // on itself. Any holder of the same list sees it empty before the viewer opens at
                // the clicked bill.
                if (getVoucherAll(MessageDetailActivity.this) == null) {
                    setVoucherAll(MessageDetailActivity.this, new ArrayList());
                } else {
                    getVoucherAll(MessageDetailActivity.this).removeAll(getVoucherAll(MessageDetailActivity.this));
                }
                showBillVouchers(MessageDetailActivity.this, getBillList(MessageDetailActivity.this), position);
            }
        });
        findViewById(R.id.pop_nod_edit_container).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout callbacks fire on every global layout pass; this gate skips passes until
                // ClickThrottle2 lets it through, so the button bar is not toggled repeatedly during
                // rapid relayouts.
                if (!ClickThrottle2.isDelayElapsed()) return;

                Rect rect = new Rect();
                //获取root在窗体的可视区域
                findViewById(R.id.pop_nod_edit_container).getWindowVisibleDisplayFrame(rect);
                int rootHeight = findViewById(R.id.pop_nod_edit_container).getRootView().getHeight();
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = rootHeight - rect.bottom;
                // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is
                // above the 200 threshold, so the bar hides. With the keyboard closed the
                // difference stays small and the bar is shown again.
                Log.e("TAG", " " + rootInvisibleHeight + "  " + rootHeight);
                //若不可视区域高度大于200，则键盘显示
                if (rootInvisibleHeight > 200) {
                    // Hiding also needs loaded, which the remark field's click and focus listeners
                    // set. Showing has no such condition.
                    if (isLoaded(MessageDetailActivity.this)) {
                        Log.e("TAG", "隐藏");
                        findViewById(R.id.result_nod_btn_container).setVisibility(View.GONE);
                    }

                } else {
                    findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
                    Log.e("TAG", "显示");
                }
            }
        });
        detailRecycler.setAdapter(adapter);

        bankRecycler = findViewById(R.id.baoxiao_handle_process_recycler);
        // One adapter over flowList serves both the process recycler and the salary recycler below
        // it.
        detailAdapter = new ItemAdapter(flowList, 21);
        bankRecycler.setAdapter(detailAdapter);

        listRecycler = findViewById(R.id.baoxiao_handle_salary_recycler);
        listRecycler.setAdapter(detailAdapter);

        // With horizontal scrolling off and no line limit, the remark wraps onto as many lines as
        // it needs.
        remarkEdit.setHorizontallyScrolling(false);
        remarkEdit.setMaxLines(Integer.MAX_VALUE);
        remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(getLogTag(MessageDetailActivity.this), "onEditorAction: " + actionId);
                // Any editor action drops focus from the remark field. Returning false lets the
                // default action handling run as well.
                getRemarkEdit(MessageDetailActivity.this).clearFocus();
                return false;
            }
        });
        remarkEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking or focusing the remark field marks loaded, which allows the keyboard
                // listener to hide the button bar from then on.
                setSalaryFlag(MessageDetailActivity.this, true);
                Log.e("TAG", "click");
            }
        });
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSalaryFlag(MessageDetailActivity.this, true);
                    Log.e("TAG", "click2");
                }
            }
        });

        // On screens that ScreenAspect does not treat as tall, six divider views are drawn with a
        // software layer instead of the hardware one.
        if (!ScreenAspect.isTallScreen(this)) {
            findViewById(R.id.v_line_one).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_two).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_many).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_clock_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_attendance_approval).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_attendance_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }


    public int payWay;
    public String actionTag;
    public List<WorkerInfo_> checkerList2;
    public View salaryView;
    public TextView approvalTypeText;
    public View approveLine;
    /**
     * salaryBankCardId and extraRemark are set by showPayWaySelector and sent in the salary
     * payment built by submitVoucherPay(String).
     */
    public String salaryBankCardId = "";
    public String extraRemark = "";
    public RecyclerView clockImageRecycler;

    /**
     * 查询付款人
     */
    private void loadWorkflowPersonal() {
        // The request is keyed by user, enterprise and workflow. Its answer preselects the first
        // listed person on the tv_fkr row or the salary row and stores that user id.
        Map<String, String> queryWorkflowPersonalMap = new HashMap<>();
        queryWorkflowPersonalMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        queryWorkflowPersonalMap.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        queryWorkflowPersonalMap.put("workFlowId", workflowId);
        // Sends type "2" when billType is "11" and "1" otherwise.
        if (billType.equals("11")) {
            queryWorkflowPersonalMap.put("type", "2");
        } else {
            queryWorkflowPersonalMap.put("type", "1");
        }
        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure is only logged; the row keeps its previous text and listeners.
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Parsed on the OkHttp thread and stored before the UI runnable reads it back
                // through getWorkflowPersonal.
                setWorkflowPersonal(MessageDetailActivity.this, (QueryWorkflowPersonalBean) new HttpUtils().parseResponseRetryA(response, QueryWorkflowPersonalBean.class));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("frq7878", "0");

                        // A null result or a non-zero code leaves both rows without listeners.
                        if (getWorkflowPersonal(MessageDetailActivity.this) == null || getWorkflowPersonal(MessageDetailActivity.this).getCode() != 0) {
                            return;
                        }
                        Log.d("frq7878", "1");

                        // Types other than 40 and 41 use the tv_fkr row, whose long press goes to
                        // onLongClick. The salary types use the tv_salary_fkr row, whose long
                        // press opens the revoke popup on contentView.
                        if (getBussType2(MessageDetailActivity.this) != 40 && getBussType2(MessageDetailActivity.this) != 41) {
                            findViewById(R.id.tv_fkr).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showChoosePerson(MessageDetailActivity.this, 1);
                                }
                            });
                            findViewById(R.id.tv_fkr).setOnLongClickListener(MessageDetailActivity.this);
                            TextView tv_sdigndwcpy = findViewById(R.id.tv_select_fkr);
                            // Only the first entry is used: its name goes through maskLastTwo, and
                            // its user id goes into both approvalType and payType. An empty list
                            // leaves the label and the ids unchanged.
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
                                    showRevokePopup(MessageDetailActivity.this, getContentView(MessageDetailActivity.this));
                                    return false;
                                }
                            });
                            TextView tv_sdigndwcpy = findViewById(R.id.tv_select_salary_fkr);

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
        // The query bean carries the employee, user, enterprise, workflow id, bussType and
        // billList, and is sent as JSON in the "json" extra. OffsetActivity also gets bussType and
        // a "type" of "1" for types 10 and 20, or "2" otherwise.
        QueryCagBean queryCagBean = new QueryCagBean();
        queryCagBean.setEmployeeId(UserPrefs.getEnterpriseEmployeeId(MessageDetailActivity.this));
        queryCagBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        queryCagBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        queryCagBean.setWorkFlowId(workflowId);
        queryCagBean.setQueryType("" + bussType);
        queryCagBean.setBillList(billList);

        String json = new Gson().toJson(queryCagBean);
        Log.d("frqCag", "" + json);
        Intent intent = new Intent(MessageDetailActivity.this, OffsetActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("bussType", bussType);
        if (bussType == 10 || bussType == 20) {
            intent.putExtra("type", "1");

        } else {
            intent.putExtra("type", "2");

        }
        ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);

    }

    public static void callHandlePopupItem(MessageDetailActivity activity, int tag, String voucherNo, PopupWindow window, String bankId, String path) {
        activity.handlePopupItem(tag, voucherNo, window, bankId, path);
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
        // Lists the enterprise bank accounts with adapter type 36. Choosing one closes this dialog
        // and opens showBankConfirmDialog, whose confirm calls payByBankCard with the same list
        // and position.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView payWayList = popView.findViewById(R.id.pop_pay_way_recycler);
        ItemAdapter bankAdapter = new ItemAdapter(bankList, 36);
        bankAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                DialogUtils.dismissDialog(getPayWayDialog(MessageDetailActivity.this));
                // payType "11" selects the alternative wording. The bank name is placed in the
                // text and also passed as the highlighted tip.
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
        payWayDialog = DialogUtils.showViewDialog(this, popView);
    }

    /**
     * 提交凭证付款申请
     */
    private void submitVoucherPay(String remark) {
        // Sends the salary payment with both pay methods chosen in showPayWaySelector. The checks
        // below stop with a toast until the "0" option and the other option have each been picked.
        Log.d(logTag, "开始付款");

        if (customerName.isEmpty()) {
            DialogUtils.showShortToast(MessageDetailActivity.this, "请确认工资薪金付款方式");
            return;
        }
        if (accountName.isEmpty()) {
            DialogUtils.showShortToast(MessageDetailActivity.this, "请确认社保公积金付款方式");
            return;
        }
        // The HUD is shown only after both checks pass, so an early return leaves nothing to
        // dismiss.
        progressHud.show();

        List<String> workFlowIds = new ArrayList<>();
        workFlowIds.add(workflowId);

        // Field mapping: salaryBankCardId and customerName describe the salary option, ownerId and
        // accountName describe the other option, and the workflow list holds only the current
        // workflowId.
        VoucherPayBean voucherPayBean = new VoucherPayBean();
        voucherPayBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        voucherPayBean.setPaySalaryBankCardId(salaryBankCardId);
        voucherPayBean.setPaySalaryType(customerName);
        voucherPayBean.setPaySheBaoBnkCardId(ownerId);
        voucherPayBean.setPaySheBaoType(accountName);
        voucherPayBean.setRemark(this.remark + "\n" + extraRemark);
        voucherPayBean.setWorkFlowIds(workFlowIds);
        voucherPayBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        // This replaces the remark set a few lines above. With label texts "A" and "B" and a typed
        // "x", the remark is "A", "B" and the prefixed "x" on three lines. With nothing typed,
        // only the first two lines are sent.
        if (remark.isEmpty()) {
            voucherPayBean.setRemark(this.remark + "\n" + extraRemark);
        } else {
            voucherPayBean.setRemark(this.remark + "\n" + extraRemark + "\n备注: " + remark);
        }

        String json = new Gson().toJson(voucherPayBean);
        Log.d("frqReponse2", "" + json);


        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();

                        Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();


                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ result_ = (Result_) new HttpUtils().parseResponseRetryA(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();


                        // A null result only dismisses the HUD, with no toast.
                        if (result_ != null) {
                            if (result_.getCode() == 0) {
                                // On success the soft keyboard is hidden and a refresh is posted
                                // before the activity finishes, so the previous screen sees the
                                // updated state.
                                hideSoftInputFor(MessageDetailActivity.this);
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
        // Revokes a bill workflow for the current user. The HUD shown here is dismissed in both
        // callbacks.
        progressHud.show();
        Map<String, String> billMap = new HashMap<>();
        billMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        billMap.put("workFlowId", workflowId);

        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the progress indicator is dismissed and a toast is shown.
                        // The activity stays open so the user can retry.
                        dismissProgressFor(MessageDetailActivity.this);
                        Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();


                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        // Success needs both code 0 and state 200. It posts "refreshPj" and then
                        // "refreshMessage" before finishing, while any other result toasts the
                        // server's message.
                        if (result_.getCode() == 0 && result_.getState() == 200) {
                            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean("refreshPj");
                            EventBus.getDefault().post(eventBusRefreshBean);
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
        // Revokes an attendance workflow with a GET request.
        progressHud.show();


        // The enterprise, user, employee number and workflow id go into a query string appended to
        // the revoke path, which is why getWithToken receives null params.
        String lastUrl = "?enterpriseId=" + UserPrefs.getEnterpriseId(MessageDetailActivity.this) + "&userId=" +
                UserPrefs.getUserId(MessageDetailActivity.this)
                + "&employeeNo=" + UserPrefs.getEnterpriseEmployeeId(MessageDetailActivity.this) + "&workFlowId=" + workflowId;

        okhttp3.Callback callback = new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure dismisses the progress indicator and keeps the screen open, the
                        // same as the bill revoke path.
                        dismissProgressFor(MessageDetailActivity.this);
                        Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();


                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ result_ = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        // Unlike the bill revoke, success here posts only "refreshMessage".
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
     * Posts the dismissal to the UI thread, so OkHttp callbacks can call it directly, as the
     * attendance load does.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getProgressHud(MessageDetailActivity.this).dismiss();
            }
        });
    }

    public ConstraintLayout attendanceApprovalLayout;
    public RecyclerView manyTitleRecycler;
    public RecyclerView attendanceRecycler;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public TextView personsCountText;
    public TextView lateCountText;
    public TextView earlyCountText;
    public TextView outCountText;
    public TextView lackCountText;
    public int bussType2;
    public TextView attendanceReasonText;
    public TextView kgText;

    private void initWorkFlowList() {
        workFlowList = new ArrayList<>();
    }

    /**
     * The views are bound before loadAttendanceApproval runs because its callback writes into
     * every one of them.
     */
    private void bindAttendanceViews() {
        attendanceApprovalLayout = findViewById(R.id.cl_attendance_approval);
        personsCountText = findViewById(R.id.mv_clock_persons);
        lateCountText = findViewById(R.id.mv_clock_late);
        earlyCountText = findViewById(R.id.mv_clock_early);
        outCountText = findViewById(R.id.mv_clock_out);
        lackCountText = findViewById(R.id.mv_clock_lack);
        kgText = findViewById(R.id.tv_kg);
        approvalTypeText = findViewById(R.id.tv_attendance_approval_type);
        attendanceReasonText = findViewById(R.id.tv_attendance_reason_text);
        attendanceRecycler = findViewById(R.id.rv_attendance_recycler);
        loadAttendanceApproval();
    }

    /**
     * Loads a document or purchase workflow and fills the clock card. bindClockViews calls it
     * last, since manyTitleRecycler and the clock views it touches are bound there.
     */
    private void loadWorkflowDetail() {
        manyTitleRecycler.setVisibility(View.GONE);
        String apiPath = ApiEndpoints.documentByWorkflowIdPath;
        // Type 60 uses the purchase path, and 50, 80 and any other type use the document path. The
        // workflow id is appended to the path and also sent as a parameter.
        if (bussType2 == 60) {
            apiPath = ApiEndpoints.purchaseByWorkflowIdPath;
        }
        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.workOvertimeRecordByWorkflowIdPath + workflowId);
        HttpUtils.getWithToken(this, params, "https://api.ledger.example/attendance" + apiPath + workflowId, "application/json; charset=utf-8", new Callback() {

            // Failures are ignored: no toast and no HUD to dismiss.
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final GetDetailsByWorkflowId result = (GetDetailsByWorkflowId) new HttpUtils().parseResponseAuth(response, GetDetailsByWorkflowId.class);
                // A null result, a null code or a non-zero code takes the toast branch, which
                // shows only a non-null message.
                if (result != null && result.getCode() != null && result.getCode() == 0) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getClockLayout(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                            GetDetailsByWorkflowId.DataDTO data = result.getData();
                            List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = data.getJzPubWorkflow().getWorkflowNodes();
                            getTitleTv(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getUserName());
                            // bussType2 still holds the intent's type here, so type 60 reads the
                            // purchase part and other types read the document part.
                            GetDetailsByWorkflowId.DataDTO.DocumentDTO purchase = getBussType2(MessageDetailActivity.this) == 60 ? data.getPurchase() : data.getDocumentDTO();
                            String goodsSetStr = purchase.getTitle();
                            if (goodsSetStr != null)
                                getDetailTextC(MessageDetailActivity.this).setText("" + goodsSetStr);
                            // Takes the first ten characters and replaces the dashes, so
                            // "yyyy-MM-dd HH:mm" becomes "yyyy.MM.dd".
                            String createDate = purchase.getCreateTime().substring(0, 10).replace("-", ".");
                            getClockApplicationText(MessageDetailActivity.this).setText(createDate);
                            getLabelText(MessageDetailActivity.this).setText(purchase.getText());
                            getLabelText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                            String createTime = purchase.getCreateTime();
                            createTime.substring(5, 7);
                            createTime.substring(8, 10);
                            getManyLayout(MessageDetailActivity.this).setVisibility(View.GONE);
                            Log.d("frq1000", "" + data.getJzPubWorkflow().getRemark());
                            purchase.getCreateTime();
                            // The clock card's click listener is replaced with a debounced one
                            // that does nothing for this card type.
                            getClockLayout(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                }
                            });


                            // Attachments show a count and open the image list at position 0. With
                            // none, the count row becomes INVISIBLE, so it still takes its space
                            // in the layout.
                            final List<String> filesPath = data.getFilesPath();
                            if (filesPath != null && filesPath.size() > 0) {
                                getNumLayout(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                getClockNumText(MessageDetailActivity.this).setText("" + filesPath.size());
                                getNumLayout(MessageDetailActivity.this).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MyApplication injectedObject = (MyApplication) MessageDetailActivity.this.getApplicationContext();
                                        List<String> tags = injectedObject.getTags();
                                        if (tags == null) {
                                            tags = new ArrayList<>();
                                        }
                                        // The application's tag list is cleared and refilled in
                                        // place before BigImgListActivity starts, so the paths
                                        // travel through MyApplication, not through an intent
                                        // extra.
                                        tags.clear();
                                        tags.addAll(filesPath);
                                        injectedObject.setTags(tags);
                                        Intent intent = new Intent(MessageDetailActivity.this, BigImgListActivity.class);
                                        intent.putExtra("position", 0);

                                        ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
                                    }
                                });
                            } else {
                                getNumLayout(MessageDetailActivity.this).setVisibility(View.INVISIBLE);
                            }


                            // nodes arrive oldest first; show the latest one on top
                            List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                            for (int i = workflowNodes.size() - 1; i >= 0; i--)
                                list.add(workflowNodes.get(i));
                            ApprovalStepAdapter approvalStepAdapter = new ApprovalStepAdapter(MessageDetailActivity.this, list);
                            getRecyclerC(MessageDetailActivity.this).setAdapter(approvalStepAdapter);
                            // After the reversal, list.get(0) is the newest node, so this needs at
                            // least one node from the server. Its type becomes billStatus and then
                            // drives updateButtonVisibility.
                            resolveStepType(MessageDetailActivity.this, list.get(0).getType());
                            updateButtonVisibility(MessageDetailActivity.this, true, list.get(0), getBillStatus(MessageDetailActivity.this));
                            // bussType is replaced by the server's value here, while bussType2
                            // keeps the intent's value.
                            setPayMode(MessageDetailActivity.this, "" + data.getJzPubWorkflow().getBussType());
                            //是否可撤回
                            if (getBillStatus(MessageDetailActivity.this) == 2 && list.get(0).getSortNo() == 2 && UserPrefs.getUserId(MessageDetailActivity.this).equals(data.getJzPubWorkflow().getUserId())) {
                                // Revoke is offered when the newest node has status 2 and sortNo 2
                                // and the signed-in user submitted the workflow. Then canRevoke is
                                // set and four views open the bubble on a long press.
                                getBackText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                setPayWayChecked(MessageDetailActivity.this, true);
                                getRecyclerC(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getClockLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });

                                getClockLayout(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getClockLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                                findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getClockLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });

                                findViewById(R.id.tv_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getClockLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                            } else {
                                // result_pj_back is the view bound as backText and revokeText, so
                                // hiding it also blocks the bubble in onLongClick.
                                findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                } else {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An error message is shown only when the server sent one.
                            if (result != null && result.getMsg() != null)
                                PopWindowUtils.showShortToast(MessageDetailActivity.this, "" + result.getMsg());
                        }
                    });
                }
            }
        });

    }

    /**
     * Loads the monthly attendance submission. The HUD is shown before the request and dismissed
     * in both callbacks.
     */
    private void loadAttendanceApproval() {
        Map<String, String> parm = new HashMap<>();
        parm.put("workflowId", workflowId);
        progressHud.show();
        HttpUtils.getWithToken(this, parm, "https://api.ledger.example/attendance" + ApiEndpoints.adminSubmitClockByWorkflowIdPath + workflowId, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // dismissProgressFor posts to the UI thread itself, so it is called straight from
                // the OkHttp thread before parsing.
                dismissProgressFor(MessageDetailActivity.this);
                final SelectByWorkflowId result = (SelectByWorkflowId) new HttpUtils().parseResponseAuth(response, SelectByWorkflowId.class);
                // A null result or a non-zero code leaves the attendance card hidden, with no
                // message.
                if (result != null && result.getCode() == 0) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //考勤审批卡
                            getAttendanceApprovalLayout(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                            SelectByWorkflowId.DataDTO data = result.getData();
                            SelectByWorkflowId.DataDTO.JzPubWorkflowDTO jzPubWorkflow = data.getJzPubWorkflow();
                            getTitleTv(MessageDetailActivity.this).setText(jzPubWorkflow.getUserName());
                            final SelectByWorkflowId.DataDTO.JzClockMonthSubmitRecordsDTO jzClockMonthSubmitRecords = data.getJzClockMonthSubmitRecords();
                            // This drops the first five characters of the month string. For a
                            // "yyyy-MM" value, only "MM" is left, which trimLeadingZeroFor turns into the
                            // month shown before "月考勤表".
                            String month = jzClockMonthSubmitRecords.getMouth().substring(5);
                            getApprovalTypeText(MessageDetailActivity.this).setText(trimLeadingZeroFor(MessageDetailActivity.this, month) + "月考勤表");
                            String remark = jzPubWorkflow.getRemark();
                            // An empty remark hides the reason text, its title and its divider.
                            if (remark.isEmpty()) {
                                getAttendanceReasonText(MessageDetailActivity.this).setVisibility(View.GONE);
                                findViewById(R.id.tv_attendance_approval_reason_title).setVisibility(View.GONE);
                                findViewById(R.id.v_line_attendance_approval).setVisibility(View.GONE);
                            } else {
                                getAttendanceReasonText(MessageDetailActivity.this).setText(remark);
                            }
                            SelectByWorkflowId.DataDTO.RecordsAndUserDTO recordsAndUser = data.getRecordsAndUser();

                            Integer late = recordsAndUser.getLate();
                            Integer leaveEarly = recordsAndUser.getLeaveEarly();
                            Integer lack = recordsAndUser.getLack();
                            Integer goOut = recordsAndUser.getGoOut();

                            // The late and lack counts are first set from the totals, then
                            // overwritten by the first clock record's time strings. The early and
                            // out counts keep the totals, and the kg text gets minerTimes.
                            getPersonsCountText(MessageDetailActivity.this).setText("" + recordsAndUser.getTotalUser());
                            getLateCountText(MessageDetailActivity.this).setText("" + late);
                            getEarlyCountText(MessageDetailActivity.this).setText("" + leaveEarly);
                            getLackCountText(MessageDetailActivity.this).setText("" + lack);
                            getOutCountText(MessageDetailActivity.this).setText("" + goOut);


                            // Only the first clock record is read, so the server must send at
                            // least one.
                            SelectByWorkflowId.DataDTO.RecordsAndUserDTO.ClockRecordDTO clockRecordDTO = recordsAndUser.getClockRecord().get(0);
                            String minerTimes = clockRecordDTO.getMinerTimes();
                            String lackTimes = clockRecordDTO.getLackTimes();
                            String lateTimes = clockRecordDTO.getLateTimes();
                            getLateCountText(MessageDetailActivity.this).setText("" + lateTimes);
                            getLackCountText(MessageDetailActivity.this).setText("" + lackTimes);
                            getKgText(MessageDetailActivity.this).setText("" + minerTimes);
                            Log.d("frqMi", minerTimes + " ");


                            // nodes arrive oldest first; show the latest one on top
                            List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = jzPubWorkflow.getWorkflowNodes();
                            List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                            for (int i = workflowNodes.size() - 1; i >= 0; i--)
                                list.add(workflowNodes.get(i));
                            HandleStepAdapter otherApprovalAdapter = new HandleStepAdapter(MessageDetailActivity.this, list);
                            getAttendanceRecycler(MessageDetailActivity.this).setAdapter(otherApprovalAdapter);
                            resolveStepType(MessageDetailActivity.this, list.get(0).getType());
                            updateButtonVisibility(MessageDetailActivity.this, true, list.get(0), getBillStatus(MessageDetailActivity.this));
                            Log.d("userIdddd", UserPrefs.getUserId(MessageDetailActivity.this) + "  " + jzPubWorkflow.getUserId());
                            // This is the same three-part revoke rule as the document card, but
                            // the long-press menu anchors on the attendance card (getAttendanceApprovalLayout).
                            if (getBillStatus(MessageDetailActivity.this) == 2 && list.get(0).getSortNo() == 2 && UserPrefs.getUserId(MessageDetailActivity.this).equals(jzPubWorkflow.getUserId())) {
                                getBackText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                setPayWayChecked(MessageDetailActivity.this, true);
                                getAttendanceRecycler(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getAttendanceApprovalLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });

                                getAttendanceApprovalLayout(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getAttendanceApprovalLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                                findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getAttendanceApprovalLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });

                                findViewById(R.id.tv_attendance_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showBubbleMenu(MessageDetailActivity.this, getAttendanceApprovalLayout(MessageDetailActivity.this));
                                        return false;
                                    }
                                });
                            } else {
                                findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                            }
                            // Tapping the card opens the clock-in screen in preview query mode for
                            // the submitted month, then passes workerDialog to dismissAlertDialog.
                            getAttendanceApprovalLayout(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {

                                    Intent intent = new Intent(MessageDetailActivity.this, EmployeeClockInActivity.class);
                                    intent.putExtra("query", true);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("date", jzClockMonthSubmitRecords.getMouth());
                                    intent.putExtra("preview", true);//预览
                                    ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
                                    PopWindowUtils.dismissAlertDialog(getWorkerDialog(MessageDetailActivity.this));
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    /**
     * Shows result_pj_back, sets canRevoke and installs the revoke long presses. salaryView is
     * assigned only in bindApproveViews and contentView only in initSalaryViews, so both must have
     * run before this.
     */
    private void initLongClickBack() {
        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
        canRevoke = true;
        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRevokePopup(MessageDetailActivity.this, getContentView(MessageDetailActivity.this));
                return false;
            }
        });

        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRevokePopup(MessageDetailActivity.this, getContentView(MessageDetailActivity.this));
                return false;
            }
        });

        // This long press anchors the bubble on the pressed view itself, while the other two
        // anchor it on contentView.
        salaryView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRevokePopup(MessageDetailActivity.this, v);
                return false;
            }
        });

    }


    public InterceptTouchConstrainLayout interceptTouchConstrainLayout;
    public View approveTitle;
    public View rePayTitle;
    public TextView bankTextView;
    public TextView cancelText;
    public View approveTailBt;
    public TextView tvApproveTitle;
    public View payTailBt;
    public TextView tvApprovingText;
    public VerticalScrollConstrainLayout scrollConstrainLayout;
    public RecyclerView recycler;
    public RecyclerView rvJe;
    public RecyclerView recycler2;
    public ItemAdapter adapter2;
    public TextView tvAmount;
    public int approvalState;
    public ScrollView scrollView1;
    public TextView tvReapply;
    public TextView tvFinish;


    /**
     * Loads a clock-exception approval. Several records, or type 92, get the selectable
     * multi-record layout, and a single record fills the single-record layout. The workflow nodes
     * then drive the buttons and the revoke offer, as in the other loaders.
     */
    private void loadApproveDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.APPROVE_DETAIL + workflowId);
        HttpUtils.getWithToken(MessageDetailActivity.this, params, "https://api.ledger.example/attendance" + ApiEndpoints.APPROVE_DETAIL + workflowId, "application/json; charset=utf-8", new Callback() {
            // Failures are ignored without a message.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApproveDetail item = new HttpUtils<ApproveDetail>().parseResponseAuth(response,
                        ApproveDetail.class);
                if (item != null && item.getCode() != null && item.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ApproveDetail.DataDTO data = item.getData();
                            List<ApproveDetail.DataDTO.RecordDTO> records = data.getRecord();
                            List<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = data.getJzPubWorkflow().getWorkflowNodes();
                            MessageDetailActivity.getTitleTv(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getUserName());
                            // Type 92 takes the multi-record layout even with one record, and
                            // records.get(0) needs a non-empty list.
                            if (records.size() > 1 || MessageDetailActivity.getBussType2(MessageDetailActivity.this) == 92) {
                                ApproveDetail.DataDTO.RecordDTO firstRecord = records.get(0);
                                String recordTime = "";
                                //旷工记录使用 minerDate
                                if (firstRecord.getType() == 10) {
                                    recordTime = firstRecord.getMinerDate();
                                    MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("旷工申请");
                                } else {
                                    recordTime = firstRecord.getCreateTime();
                                }
                                // The positions assume a "yyyy-MM-dd HH:mm" style string:
                                // characters 5 to 7 are the month and 8 to 10 the day, both still
                                // zero-padded.
                                String monthText = recordTime.substring(5, 7);
                                String dayText = recordTime.substring(8, 10);
                                MessageDetailActivity.getTimeText(MessageDetailActivity.this).setVisibility(View.GONE);
                                MessageDetailActivity.getNameText(MessageDetailActivity.this).setVisibility(View.GONE);
                                MessageDetailActivity.getIconView(MessageDetailActivity.this).setVisibility(View.GONE);
                                MessageDetailActivity.getManyLayout(MessageDetailActivity.this).setVisibility(View.VISIBLE);


                                //只有多条异常记录才会显示
                                MessageDetailActivity.getImgNumText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getImgNumText(MessageDetailActivity.this).setText(records.size() + "条记录");
                                MessageDetailActivity.getImgNumText(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        // The day and month go into static WeekUtil fields, not
                                        // intent extras, so the clock-in screen reads them from
                                        // shared state. They are parsed at click time, and
                                        // trimLeadingZeroFor has to give back a plain integer string or
                                        // parseInt throws.
                                        WeekUtil.day = Integer.parseInt(MessageDetailActivity.trimLeadingZeroFor(MessageDetailActivity.this, dayText));
                                        WeekUtil.month = Integer.parseInt(MessageDetailActivity.trimLeadingZeroFor(MessageDetailActivity.this, monthText));
                                        // The navigation below goes through a null-typed
                                        // ActivityNavigator reference. startIntentSlideIn is
                                        // called on the class elsewhere, so the call binds
                                        // statically and the null is never dereferenced.
                                        Intent intent = new Intent(MessageDetailActivity.this, EmployeeClockInActivity.class);
                                        intent.putExtra("query", true);
                                        intent.putExtra("employeeNo", records.get(0).getEmployeeNo());
                                        intent.putExtra("userId", records.get(0).getUserId());
                                        intent.putExtra("employeeName", data.getJzPubWorkflow().getUserName());
                                        intent.putExtra("preview", true);
                                        // This passes remarkText, the year-month of the selected
                                        // record, as the single-record path passes the yearMonth
                                        // slice of the record's time.
                                        intent.putExtra("date", MessageDetailActivity.this.remarkText);
                                        ((ActivityNavigator) null).startIntentSlideIn(intent, MessageDetailActivity.this);
                                        // billDialog returns workerDialog, so this passes the
                                        // worker picker's dialog to dismissAlertDialog.
                                        PopWindowUtils.dismissAlertDialog(MessageDetailActivity.billDialog(MessageDetailActivity.this));
                                    }
                                });
                                // Position 0 starts selected. Tapping a title moves the selection
                                // and shows that record, and touches on the list switch the outer
                                // container's scrolling.
                                ClockAbnormalAdapter adapter = new ClockAbnormalAdapter(MessageDetailActivity.this, records);
                                adapter.setSelectedPosition(0);
                                MessageDetailActivity.getManyTitleRecycler(MessageDetailActivity.this).setAdapter(adapter);
                                adapter.setItemClickListener(new ClockAbnormalAdapter.OnAbnormalClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        ApproveDetail.DataDTO.RecordDTO recordTemp = records.get(position);
                                        adapter.setSelectedPosition(position);
                                        MessageDetailActivity.showRecordDetail(MessageDetailActivity.this, recordTemp);
                                    }

                                    @Override
                                    public void onItemTouch(View v, boolean isTouch) {
                                        // While the title list is touched the outer container is
                                        // told to stop or resume scrolling, so a horizontal swipe
                                        // is not taken over by the vertical scroll.
                                        MessageDetailActivity.getInterceptLayout(MessageDetailActivity.this).setScrollable(isTouch);
                                    }
                                });

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MessageDetailActivity.this);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                MessageDetailActivity.getManyTitleRecycler(MessageDetailActivity.this).setLayoutManager(linearLayoutManager);
                                // The first record is shown without a tap, which also sets
                                // remarkText for the count-row click.
                                MessageDetailActivity.showRecordDetail(MessageDetailActivity.this, records.get(0));
                            } else if (records.size() == 1) {
                                MessageDetailActivity.getIconView(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getManyLayout(MessageDetailActivity.this).setVisibility(View.GONE);
                                ApproveDetail.DataDTO.RecordDTO record = records.get(0);
                                // Types 10 and 3 use the label and count texts, and other types
                                // use the time, name, address icon and count views.
                                if (record.getType() == 10 || record.getType() == 3) {
                                    MessageDetailActivity.getLabelText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getClockNumText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                } else {
                                    MessageDetailActivity.getTimeText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getNameText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getClockAddressIcon(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getCountText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                }
                                Log.d("frq1000", data.getJzPubWorkflow().getRemark() + "");
                                // The reason group is set here and again after the branch; the
                                // later block applies the same rule for every record count.
                                if (data.getJzPubWorkflow().getRemark().isEmpty()) {
                                    findViewById(R.id.g_reason).setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getTypeText(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getRemark() + "");
                                }
                                DateUtils.getLeaveStatus(record.getType());
                                String createTime = "";
                                //旷工记录使用 minerDate
                                if (record.getType() == 10) {
                                    createTime = record.getMinerDate();
                                    MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("旷工申请");
                                } else {
                                    createTime = record.getCreateTime();
                                }
                                String monthText = createTime.substring(5, 7);
                                String dayText = createTime.substring(8, 10);
                                // Characters 11 to 16 are "HH:mm", and 0 to 7 are the year and
                                // month, which are sent later as the "date" extra.
                                String hourText = createTime.substring(11, 16);
                                String yearMonth = createTime.substring(0, 7);
                                //处理异常时间
                                String timeText = "";
                                // Type 3 and the other non-10 types show the date, the shift name
                                // from AccountDict and the HH:mm of the required clock time. Type
                                // 2 then falls back to the date alone, and type 10 always shows
                                // the date alone.
                                if (record.getType() == 3) {
                                    String clockDate = record.getRequiredClockTime();
                                    String shiftName = AccountDict.shiftName(record.getCategory());
                                    timeText = createTime.substring(0, 10) + " " + shiftName + clockDate.substring(11, 16);
                                } else if (record.getType() != 10) {
                                    String clockDate = record.getRequiredClockTime();
                                    String shiftName = AccountDict.shiftName(record.getCategory());
                                    timeText = createTime.substring(0, 10) + " " + shiftName + clockDate.substring(11, 16);
                                    if (record.getType() == 1) {
                                        MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("迟到打卡申请");
                                    } else if (record.getType() == 4) {
                                        MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("早退打卡申请");
                                    } else if (record.getType() == 2) {
                                        timeText = "" + createTime.substring(0, 10);
                                        MessageDetailActivity.getDetailTextC(MessageDetailActivity.this).setText("外勤打卡申请");
                                        // Type 2 also colours the name text green.
                                        MessageDetailActivity.getNameText(MessageDetailActivity.this).setTextColor(getResources().getColor(R.color.green_70C050));
                                    }
                                } else {
                                    timeText = createTime.substring(0, 10);
                                }
                                // Types 10 and 3 put the text in the label with the status in
                                // brackets. Others put it in the time view, and the name view
                                // shows the status followed by the record's own HH:mm in brackets.
                                if (record.getType() == 10 || record.getType() == 3) {
                                    MessageDetailActivity.getLabelText(MessageDetailActivity.this).setText(timeText);
                                    MessageDetailActivity.getClockNumText(MessageDetailActivity.this).setText(" (" + DateUtils.getLeaveStatus(record.getType()) + ")");
                                } else {
                                    MessageDetailActivity.getTimeText(MessageDetailActivity.this).setText(timeText);
                                    MessageDetailActivity.getNameText(MessageDetailActivity.this).setText(" (" + DateUtils.getLeaveStatus(record.getType()) + hourText + ")");
                                }
                                MessageDetailActivity.getCountText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getCountText(MessageDetailActivity.this).setText(record.getPlaceName());
                                MessageDetailActivity.getClockLayout(MessageDetailActivity.this).setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        WeekUtil.day = Integer.parseInt(MessageDetailActivity.trimLeadingZeroFor(MessageDetailActivity.this, dayText));
                                        WeekUtil.month = Integer.parseInt(MessageDetailActivity.trimLeadingZeroFor(MessageDetailActivity.this, monthText));
                                        Intent intent = new Intent(MessageDetailActivity.this, EmployeeClockInActivity.class);
                                        intent.putExtra("query", true);
                                        intent.putExtra("employeeNo", record.getEmployeeNo());
                                        intent.putExtra("userId", record.getUserId());
                                        intent.putExtra("employeeName", data.getJzPubWorkflow().getUserName());
                                        intent.putExtra("preview", true);
                                        intent.putExtra("date", yearMonth);
                                        ((ActivityNavigator) null).startIntentSlideIn(intent, MessageDetailActivity.this);
                                        PopWindowUtils.dismissAlertDialog(MessageDetailActivity.billDialog(MessageDetailActivity.this));
                                    }
                                });
                                Log.d("frquuu", "--" + record.getType());
                                // Type 2 also uses the multi layout to show remarks and pictures
                                // through showRecordDetail, with the title list, the divider and
                                // the note hidden.
                                if (record.getType() == 2) {
                                    findViewById(R.id.v_many).setVisibility(View.GONE);
                                    MessageDetailActivity.getManyTitleRecycler(MessageDetailActivity.this).setVisibility(View.GONE);
                                    MessageDetailActivity.getNoteText(MessageDetailActivity.this).setVisibility(View.GONE);
                                    MessageDetailActivity.getManyLayout(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getAmountText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.getClockImageRecycler(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                    MessageDetailActivity.showRecordDetail(MessageDetailActivity.this, records.get(0));
                                }
                            }
                            // This block runs for every record count, including an empty record
                            // list.
                            if (data.getJzPubWorkflow().getRemark().isEmpty()) {
                                findViewById(R.id.g_reason).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                MessageDetailActivity.getTypeText(MessageDetailActivity.this).setText(data.getJzPubWorkflow().getRemark() + "");
                            }
                            // 审批节点倒序显示
                            ArrayList<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> reversed = new ArrayList<>();
                            for (int i = workflowNodes.size() - 1; i >= 0; i--) {
                                reversed.add(workflowNodes.get(i));
                            }
                            ApproveStepAdapter stepAdapter = new ApproveStepAdapter(MessageDetailActivity.this, reversed);
                            MessageDetailActivity.getRecyclerC(MessageDetailActivity.this).setAdapter(stepAdapter);
                            // reversed.get(0) is the newest node. setStepType stores its type in
                            // billStatus, and getStepType reads the same field back for the calls
                            // below.
                            ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode = reversed.get(0);
                            MessageDetailActivity.setStepType(MessageDetailActivity.this, currentNode.getType());
                            MessageDetailActivity.updateButtonVisibility(MessageDetailActivity.this, true, currentNode, MessageDetailActivity.getStepType(MessageDetailActivity.this));
                            MessageDetailActivity.setPayMode(MessageDetailActivity.this, "" + data.getJzPubWorkflow().getBussType());
                            // Same revoke rule as the document card: status 2, sortNo 2, and the
                            // signed-in user as the submitter.
                            if (MessageDetailActivity.getStepType(MessageDetailActivity.this) == 2 && currentNode.getSortNo() == 2 && UserPrefs.getUserId(MessageDetailActivity.this).equals(data.getJzPubWorkflow().getUserId())) {
                                MessageDetailActivity.getBackText(MessageDetailActivity.this).setVisibility(View.VISIBLE);
                                MessageDetailActivity.setPayWayChecked(MessageDetailActivity.this, true);
                                MessageDetailActivity.getRecyclerC(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getClockLayout(activity));
                                        return false;
                                    }
                                });
                                MessageDetailActivity.getClockLayout(MessageDetailActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getClockLayout(activity));
                                        return false;
                                    }
                                });
                                findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getClockLayout(activity));
                                        return false;
                                    }
                                });
                                findViewById(R.id.tv_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showBubbleMenu(activity, MessageDetailActivity.getClockLayout(activity));
                                        return false;
                                    }
                                });
                            } else {
                                findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Works like initLongClickBack, but the third long press goes on contentView, which only
     * initSalaryViews binds, for types 40 and 41. queryShenbaoStatus runs it unless the first
     * status is "60".
     */
    private void setupLongClick() {
        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
        canRevoke = true;
        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                MessageDetailActivity activity = MessageDetailActivity.this;
                MessageDetailActivity.showRevokePopup(activity, MessageDetailActivity.getContentView(activity));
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
        // This long press anchors the bubble on the pressed view; the other two use contentView as
        // the anchor.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                MessageDetailActivity.showRevokePopup(MessageDetailActivity.this, v);
                return false;
            }
        });
    }


    /**
     * Switches the bottom area to the payment layout, which updateButtonVisibility does for type
     * 40 at step 5. The approval panel is hidden, and the two pay-option rows, the reject button
     * and the pay button are shown and wired.
     */
    private void setupPayButtons() {
        approvalPanel.setVisibility(View.GONE);
        findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
        findViewById(R.id.pop_nod_edit_container).setVisibility(View.VISIBLE);
        findViewById(R.id.g_pay).setVisibility(View.VISIBLE);
        findViewById(R.id.cl_select_pay_type).setVisibility(View.VISIBLE);

        // 选择工资现金方式
        findViewById(R.id.cl_gzxj).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                // "0" and "1" are the keys passed to loadEnterpriseInfoFor for the two pay options.
                MessageDetailActivity.loadEnterpriseInfoFor(MessageDetailActivity.this, "0");
            }
        });

        // 选择社保公积金方式
        findViewById(R.id.cl_sbgjj).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                MessageDetailActivity.loadEnterpriseInfoFor(MessageDetailActivity.this, "1");
            }
        });

        // 驳回按钮
        findViewById(R.id.ll_bh).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                String remark = MessageDetailActivity.getRemarkEdit(MessageDetailActivity.this).getText().toString();
                // The reject needs a remark. Types 41 and 40 send STEP_SIX on their salary
                // pay-reject paths, and other types go through rejectApproval.
                if (TextUtils.isEmpty(remark)) {
                    PopWindowUtils.showShortToast(MessageDetailActivity.this, "备注未填写");
                    return;
                }
                if (MessageDetailActivity.getBussType2(MessageDetailActivity.this) == 41) {
                    MessageDetailActivity activity = MessageDetailActivity.this;
                    MessageDetailActivity.submitPayReject(activity, remark, AccountDict.STEP_SIX, MessageDetailActivity.getApprovalType(activity), "", MessageDetailActivity.getWorkflowId(MessageDetailActivity.this), "/salary-huanfa-pay/v2/payReject");
                    return;
                }
                if (MessageDetailActivity.getBussType2(MessageDetailActivity.this) == 40) {
                    MessageDetailActivity activity = MessageDetailActivity.this;
                    MessageDetailActivity.submitPayReject(activity, remark, AccountDict.STEP_SIX, MessageDetailActivity.getApprovalType(activity), "", MessageDetailActivity.getWorkflowId(MessageDetailActivity.this), "/salary-pay/v2/payReject");
                    return;
                }
                MessageDetailActivity activity = MessageDetailActivity.this;
                MessageDetailActivity.submitApprovalReject(activity, "", remark, MessageDetailActivity.getWorkflowId(activity), MessageDetailActivity.getBussType2(MessageDetailActivity.this));
            }
        });

        // 支付按钮
        findViewById(R.id.tv_pay).setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                String remark = MessageDetailActivity.getRemarkEdit(MessageDetailActivity.this).getText().toString();
                // Paying does not require a remark; the text, even when empty, is passed to
                // submitVoucherPayFor.
                MessageDetailActivity.submitVoucherPayFor(MessageDetailActivity.this, remark);
            }
        });

        // The two option labels are bound after the listeners but before any tap can run, and
        // showPayWaySelector writes the chosen account names into them.
        bankTextView = findViewById(R.id.tv_gzxj_content);
        cancelText = findViewById(R.id.tv_sbgjj_content);
    }

    public ConstraintLayout clockLayout;
    public ConstraintLayout manyLayout;
    public ConstraintLayout numLayout;
    public RecyclerView recyclerA;
    public TextView timeText;
    public RecyclerView recyclerB;
    public TextView imgNumText;
    public RecyclerView approverRecycler;
    public TextView clockApplicationText;
    public TextView clockNumText;
    public TextView labelText;
    public TextView applyReasonText;
    public List<WorkFlow> workFlowList2;
    public String approvalType;
    public ImageView iconView;
    public ImageView clockAddressIcon;
    public AlertDialog chooseDialog;
    public PaperInfoPagerAdapter checkerAdapter;
    /**
     * Written by the attachment list's scroll listener; it is true when that list cannot scroll
     * upward.
     */
    public boolean autoRefresh = true;
    /**
     * Set to true just before the screen finishes after a successful salary revoke.
     */
    public boolean readOnly = false;

    /**
     * Drops zeros from strings of two or more characters that start with "0": "05" gives "5", and
     * "12" stays "12". Null, empty and one-character input all return "". The WeekUtil click
     * handlers parse the result as an int.
     */
    private String trimLeadingZero(String input) {
        String trimmed = "";
        if (input != null && input.length() > 1) {
            trimmed = input;
            // replace removes every "0", not only the leading one, once the first character is
            // "0".
            if (input.substring(0, 1).equals("0")) {
                trimmed = input.replace("0", "");
            }
        }

        return trimmed;
    }

    /**
     * Routes a picker result. An index of -1 only switches the window to adjust-resize when an
     * approver is set. STEP_FOUR and STEP_THREE submit according to approvalType2, and a transfer
     * to oneself is refused.
     */
    private void handleButtonClick(int buttonIndex) {
        if (buttonIndex == -1) {
            if(!TextUtils.isEmpty(this.approvalType)) {
                PopWindowUtils.setAdjustResize(this);
            }
        } else if (buttonIndex == AccountDict.STEP_FOUR) {
            if (this.approvalType2 == 41) {
                // Type 41 passes approvalType as both the fkr id and the transfer target, with no
                // reject reason.
                this.submitCheckRequest(AccountDict.STEP_FOUR, null, this.approvalType, this.remarkEdit.getText().toString(), this.approvalType, this.workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            }else if (this.approvalType2 == 40) {
                this.checkSalary(AccountDict.STEP_FOUR + "", workflowId, "", remarkEdit.getText().toString(), this.approvalType);
            } else if(approvalType2 == 60 || approvalType2 == 80
            || approvalType2 == 50 || approvalType2 == 90
                    || approvalType2 == 92 || approvalType2 == 91
                    || approvalType2 == 93 || approvalType2 == 94 || approvalType2 == 96 || approvalType2 == 95) {
                // The approval types listed here, 50 included, go to submitApproval with the
                // remark as both the reason and the remark.
                submitApproval(AccountDict.STEP_FOUR, remarkEdit.getText().toString(), remarkEdit.getText().toString(), "", "", workflowId);
            } else {
                this.submitCheckRequest(AccountDict.STEP_FOUR, null, this.approvalType, this.remarkEdit.getText().toString(), this.approvalType, this.workflowId, "/billCheck/v1/billCheckApproval");
            }
        } else if (buttonIndex == AccountDict.STEP_THREE) {
            // approvalType holds the chosen user id. If it matches the signed-in user, the
            // transfer stops with a toast.
            if (this.approvalType.equals(UserPrefs.getUserId(this))) {
                PopWindowUtils.showShortToast(this, "不能转审给自己");
                return;
            }

            if (this.approvalType2 == 41) {
                this.submitCheckRequest(AccountDict.STEP_THREE, null, this.approvalType, this.remarkEdit.getText().toString(), this.approvalId, this.workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (this.approvalType2 == 40) {
                this.checkSalary(AccountDict.STEP_THREE + "", workflowId, approvalId, remarkEdit.getText().toString(), this.approvalType);
            } else {
                this.submitCheckRequest(AccountDict.STEP_THREE, this.remarkEdit.getText().toString(), this.approvalType, this.remarkEdit.getText().toString(), this.approvalId, this.workflowId, "/billCheck/v1/billCheckApproval");
            }
        }

    }

    /**
     * Shows or hides the button container and the remark edit container together.
     */
    private void setOperationButtons(boolean state) {
        if (state) {
            this.findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
            this.findViewById(R.id.pop_nod_edit_container).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.result_nod_btn_container).setVisibility(View.GONE);
            this.findViewById(R.id.pop_nod_edit_container).setVisibility(View.GONE);
        }

    }

    /**
     * Binds the clock and document card views, then calls loadWorkflowDetail, whose callback
     * writes into them.
     */
    private void bindClockViews(String workflowId) {
        clockLayout = findViewById(R.id.cl_clock);
        manyLayout = findViewById(R.id.cl_many);
        numLayout = findViewById(R.id.cl_num);
        clockApplicationText = findViewById(R.id.tv_clock_application);
        timeText = findViewById(R.id.tv_time);
        imgNumText = findViewById(R.id.tv_wq_img_num);
        clockNumText = findViewById(R.id.tv_clock_num);
        labelText = findViewById(R.id.tv_kg_content);
        typeText = findViewById(R.id.tv_kg_content_type);
        amountText = findViewById(R.id.tv_clock_content);
        // nameText and detailText are the same view, so text set through either name shows in one
        // place.
        nameText = detailText = (TextView)findViewById(R.id.tv_clock_content_type);
        countText = findViewById(R.id.tv_clock_address);
        clockAddressIcon = findViewById(R.id.iv_clock_address);
        iconView = findViewById(R.id.iv_clock_application);
        recyclerB = findViewById(R.id.rv_list);

        dividerView = findViewById(R.id.g_reason);
        applyReasonText = findViewById(R.id.apply_baoxiao_reason_text);
        approverRecycler = findViewById(R.id.rv_clock_recycler);
        dateText = findViewById(R.id.tv_clock_type_many);
        headerText = findViewById(R.id.tv_clock_reason);
        manyTitleRecycler = findViewById(R.id.rv_title_many);
        clockImageRecycler = findViewById(R.id.rv_picture_many);
        manyTitleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE. When the title list stops moving, the outer
                // container may scroll again.
                if (newState == 0) {
                    interceptLayout.setScrollable(true);
                    Log.d("FRQ99911", "10");
                }
            }
        });
        loadWorkflowDetail();
    }

    /**
     * Revokes a submitted salary check for the workflow. On code 0 it posts "refreshSalary" and
     * then "refreshMessage", marks readOnly and finishes. Any other non-null result toasts the
     * server's message.
     */
    private void revokeSalaryCheck(String suppressReload) {
        this.progressHud.show();
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("userId", UserPrefs.getUserId(this));
        map.put("workflowId", this.workflowId);
        HttpUtils.postJsonWithErrors(this, map, "https://api.bookkeeping.example/manager/salarySubmmitCheck/v2/submmitSalaryCheck-revoke", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                final Result_ result = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                MessageDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.dismiss();
                        Result_ jsonObject = result;
                        if (jsonObject != null && jsonObject.getCode() == 0) {
                            EventBusRefreshBean event = new EventBusRefreshBean("refreshSalary");
                            EventBus.getDefault().post(event);
                            postRefreshMessage();
                            PopWindowUtils.showShortToast(MessageDetailActivity.this, "撤销成功");
                            MessageDetailActivity.this.readOnly = true;
                            finish();
                        } else if (result != null) PopWindowUtils.showShortToast(MessageDetailActivity.this, result.getMsg() + "");

                    }
                });
            }

            @Override
            public void onError(IOException e) {
                // A network failure only dismisses the progress dialog; nothing is reloaded.
                reloadCheckers();
            }
        });
    }

    // Drops heads with the same user name; the result is sorted by user name.
    private List<Head_> dedupeHeads(List<Head_> heads) {
        Set<Head_> set = new TreeSet<>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });
        // TreeSet.add ignores an element that compares equal to one already present, so the first
        // head with each user name is kept.
        set.addAll(heads);
        // The caller's list is cleared and refilled in place and then returned, so the list passed
        // in and the result are the same object.
        heads.clear();
        heads.addAll(set);
        return heads;
    }

    /**
     * The handler is already delivered on the main thread, and the extra runOnUiThread only posts
     * the reload again. Types 40 and 41 reload the salary detail; all other types reload the
     * voucher detail.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onRefreshEvent(EventBusRefreshBean event) {
        // Only "refreshOffset" triggers a reload. Other keys, including the "refreshMessage" this
        // screen posts itself while registered, are ignored.
        if (event.getKey().equals("refreshOffset")) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(approvalType2 == 40 || approvalType2 == 41) loadSalaryDetail(true);
                    else loadVoucherDetail(true);
                }
            });
        }
    }

    /**
     * Opens a pager over the bills at the tapped position, built on the voucher list that the bill
     * click has just emptied.
     */
    private void showPaperViewer(List<Bill_> detailList, int position) {
        View detailView = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager viewPager = detailView.findViewById(R.id.paper_viewpager);
        alertDialog = PopWindowUtils.showDialogHeight80(this, detailView, (ScrollView)detailView.findViewById(R.id.paper_info_scroll));
        List<Voucher> temp = new ArrayList<>();
        // With more than one voucher the pager gets a copy; otherwise it shares voucherList
        // itself, so later additions show through.
        if(voucherList.size() > 1) temp.addAll(voucherList);
        else temp = voucherList;

        // alertDialog is assigned above before the adapter is built, so the adapter receives the
        // dialog that is already open.
        checkerAdapter = new PaperInfoPagerAdapter(temp, detailList, true, this, this.alertDialog);
        checkerAdapter.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
                // A data change passes chooseDialog to dismissAlertDialog.
                PopWindowUtils.dismissAlertDialog(chooseDialog);
            }
        });
        viewPager.setAdapter(checkerAdapter);
        // The start page is set before the refresh, so the pager opens at the tapped bill.
        viewPager.setCurrentItem(position);
        checkerAdapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On each page change, when there is more than one voucher and the index is valid,
                // the adapter is refreshed with the full voucherList and chooseDialog.
                if(voucherList.size() > 1 && voucherList.size() > position) {
                    Log.d("frqPager", position + "");
                    List<Voucher> temp = new ArrayList<>();
                    temp.add(voucherList.get(position));
                    checkerAdapter.updateData(voucherList, detailList, true, MessageDetailActivity.this, chooseDialog);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        this.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * The name argument goes to CompanyInfoCallback unchanged: "0" and "1" come from the
     * pay-option rows and "2" from the bank button.
     */
    private void loadEnterpriseInfo(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params,
                "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8",new CompanyInfoCallback(this, name));
    }

    /**
     * Shows a one-item bubble below the target view when canRevoke is set, and ignores the press
     * otherwise.
     */
    private void showRevokePopup(View targetView) {
        if(canRevoke) {
            BubblePopupView mPopup = new BubblePopupView(targetView.getContext());
            mPopup.setItemWidth(80.0F);
            mPopup.setTextSize(getResources().getDimension(R.dimen.sp_16));
            List<String> mContentList = new ArrayList<>();
            mContentList.add("撤回");
            // x is the middle of the view's left and right edges in its parent, and y is its
            // screen top plus its height minus 20. For left 100, right 300, top 500 and height 80,
            // the bubble goes to x 200 and y 560.
            int centerX = (targetView.getLeft() + targetView.getRight()) / 2;
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            int delta = location[0];
            mPopup.showBubble(targetView, 0, centerX, location[1] + targetView.getHeight() - 20, mContentList,
                    new BubblePopupView.OnBubbleItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, int textViewdId) {
                            // The single "撤回" item passes month2 to revoke. The tapped
                            // position is not used.
                            revoke(month2);
                        }

                        @Override
                        public boolean onShowPopup(View view, View popupview, int textViewdId) {
                            return true;
                        }
                    });
        }

    }

    public VerticalScrollConstrainLayout scrollLayout;
    public ItemAdapter workerAdapter;
    public VerticalScrollConstrainLayout choosePersonLayout;
    public List<WorkerInfo_> staffList;
    public AlertDialog workerDialog;
    public ItemAdapter approverAdapter;
    public NoScrollViewPager chooseViewPager;
    public TextView titleView;
    public StaggeredGridLayoutManager clockImageLayoutManager;
    public PicListAdapter imageAdapter;
    public AlertDialog promptDialog;
    public AlertDialog messageDialog;
    public String checkersPath = "/employee/getEnterpriseEmployeeCheckers";
    public String nextEmployeeNo = "";

    /**
     * Fills the multi-record detail area for one record: the date line in dateText, the remarks in
     * amountText and the pictures in a four-column grid. It also stores the record's year and
     * month in remarkText for the count-row click.
     */
    private void showRecordDetail(ApproveDetail.DataDTO.RecordDTO itemData) {
        Log.d("frquuu", "0");

        int type = itemData.getType();
        String recordTime = "";
        // Type 10 uses minerDate and other types use createTime. The substrings below assume at
        // least a "yyyy-MM-dd HH:mm" string.
        if (itemData.getType().intValue() == 10) {
            recordTime = itemData.getMinerDate();
        } else {
            recordTime = itemData.getCreateTime();
        }

        // For a "yyyy-MM-dd HH:mm" time this keeps "yyyy-MM", which the count-row click sends as
        // "date".
        remarkText = recordTime.substring(0, 7);
        String month = recordTime.substring(5, 7);
        String day = recordTime.substring(8, 10);
        String time = recordTime.substring(11, 16);
        String txt = "";
        if (itemData.getType().intValue() == 3) {
            String requiredTime = itemData.getRequiredClockTime();
            txt = recordTime.substring(0, 10) + " " + AccountDict.shiftName(itemData.getCategory().intValue()) + requiredTime.substring(11, 16);
        } else if (itemData.getType().intValue() == 10) {
            txt = recordTime.substring(0, 10);
        } else {
            String requiredTime = itemData.getRequiredClockTime();

            txt = recordTime.substring(0, 10) + " " + AccountDict.shiftName(itemData.getCategory().intValue()) + requiredTime.substring(11, 16);

            if (itemData.getType().intValue() == 2) {
                txt = recordTime.substring(0, 10);
            }

        }
        // Types 10 and 3 show only the status in brackets; other types add the record's own HH:mm
        // right after the status text.
        if (itemData.getType().intValue() == 10 || itemData.getType().intValue() == 3) {
            dateText.setText(txt + " (" + DateUtils.getLeaveStatus(type) + ")");
        } else {
            dateText.setText(txt + " (" + DateUtils.getLeaveStatus(type) + recordTime.substring(11, 16) + ")");
        }

        String content = itemData.getRemarks();
        // A null or empty remark hides the remark text instead of showing an empty line.
        if (content == null || content.isEmpty()) {
            amountText.setVisibility(View.GONE); //备注内容
        } else {
            amountText.setVisibility(View.VISIBLE);
            amountText.setText(itemData.getRemarks() + ""); //备注内容
        }

        //显示图片
        List<String> jzClockFileList = itemData.getJzClockFileList();
        // Each picture path becomes an ImgInfo_, and a tap opens that single image in
        // BigImgActivity. Without pictures the grid is hidden.
        if (jzClockFileList != null && jzClockFileList.size() > 0) {
            clockImageRecycler.setVisibility(View.VISIBLE);
            clockImageLayoutManager = new FullyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            clockImageRecycler.setLayoutManager(clockImageLayoutManager);
            List<QueryTableImg.TableImgData_.ImgInfo_> images = new ArrayList<>();
            for (int i = 0; i < jzClockFileList.size(); i++) {
                QueryTableImg.TableImgData_.ImgInfo_ imgInfo_ = new QueryTableImg.TableImgData_.ImgInfo_();
                imgInfo_.setImgPath(jzClockFileList.get(i));
                images.add(imgInfo_);
            }
            imageAdapter = new PicListAdapter(this, images);
            imageAdapter.setViewType(1);
            imageAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
                @Override
                public void onPicClick(View v, int pos) {
                    Intent intent = new Intent(MessageDetailActivity.this, BigImgActivity.class);
                    intent.putExtra("img_url", images.get(pos).getImgPath());
                    ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
                }
            });

            clockImageRecycler.setAdapter(imageAdapter);

            Log.d("frquuu", "ppp");
        } else {
            clockImageRecycler.setVisibility(View.GONE);
        }


    }

    /**
     * Bottom-sheet picker over workerList with adapter type 46. Only opType 3 acts on a tap,
     * calling chooseWorker with STEP_THREE and type 1; every tap closes the sheet.
     */
    private void showWorkerPicker(int opType) {   //选择审核人的弹框

        scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(MessageDetailActivity.this, R.layout.pop_worker_list);

        RecyclerView recyclerview = scrollLayout.findViewById(R.id.pop_choose_worker_recycler);
        // A fresh workerList is created on each open, and requestWorkers fills this same list
        // through getWorkerList.
        workerList = new ArrayList<>();
        workerAdapter = new ItemAdapter(workerList, 46);
        workerAdapter.setPageType(5);

        ScrollView sv = scrollLayout.findViewById(R.id.sv_bg);
        scrollLayout.setContentScrollView(sv);
        scrollLayout.setRecyclerView(recyclerview);

        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // For opType 3 the tap reaches selectWorker with viewId STEP_THREE, so it submits
                // a transfer to the tapped worker.
                if (opType == 3) {
                    MessageDetailActivity activity = MessageDetailActivity.this;
                    MessageDetailActivity.chooseWorker(activity, AccountDict.STEP_THREE,
                            position, 1, (WorkerInfo_) MessageDetailActivity.getWorkerList(activity).get(position));
                }
                PopWindowUtils.dismissAlertDialog(MessageDetailActivity.getWorkerDialog(MessageDetailActivity.this));
            }

        });
        recyclerview.setAdapter(workerAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(MessageDetailActivity.this));
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "--------------------------------------");

                // Both branches make the sheet non-scrollable while the list moves. The sheet
                // becomes scrollable again only when the list cannot scroll further up.
                if (recyclerview.canScrollVertically(1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: true");

                    MessageDetailActivity.getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                } else {
                    MessageDetailActivity.getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: false");
                }

                if (recyclerview.canScrollVertically(-1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: true");

                } else {
                    // 已经到顶部，允许外层滑动
                    MessageDetailActivity.getScrollLayout(MessageDetailActivity.this).setScrollable(true);

                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: false");
                }

            }
        });
        // checkerList2 is reset here, while requestWorkers writes its result into workerList
        // through workerAdapter.
        if (checkerList2 == null) {
            checkerList2 = new ArrayList<>();
        } else {
            checkerList2.clear();
        }

        // opType 3 reads the checkers path and any other opType the Fukuan path; requestWorkers
        // reads checkersPath when it builds the address.
        if (opType == 3) {
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        // requestWorkers sends the page size as "100", whatever size is passed.
        requestWorkers(1, 50, checkerList2);

        // The dialog is stored in workerDialog, so the item handler and the other dismiss calls
        // reach it through getWorkerDialog.
        workerDialog = PopWindowUtils.showBottomDialog(this, scrollLayout);
        scrollLayout.setDialog(workerDialog);


    }

    /**
     * Queries the shenbao status for a month and calls setupLongClickFor unless the first returned
     * status is "60".
     */
    private void queryShenbaoStatus(String month) {
        Log.d("frqCCC", "queryShenBaoStatus");

        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        map.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));

        HttpUtils.postJson(MessageDetailActivity.this,
                map,
                "https://api.ledger.example/manager/baoshui-geshui/geshui-v2-query-shenbao-status",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        QueryBaoShuiStatus queryBaoShuiStatus = new HttpUtils<QueryBaoShuiStatus>().parseResponseRetryD(response, QueryBaoShuiStatus.class);
                        // A null result or a null message ends on the OkHttp thread with no UI
                        // change.
                        if (queryBaoShuiStatus == null || queryBaoShuiStatus.getMsg() == null) {
                            Log.d("frqsdfasf---12", "  gg");
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<QueryBaoShuiStatus.DataBean> dataList_ = queryBaoShuiStatus.getData();
                                boolean requesting = false;
                                if (dataList_ != null && dataList_.size() > 0) {
                                    // A first status of "60" means no refresh is needed. A missing
                                    // or empty list, or any other status, re-runs setupLongClickFor. A
                                    // null status on the first entry would throw.
                                    if (dataList_.get(0).getStatus().equals("60")) {
                                        requesting = false;
                                    } else {
                                        requesting = true;
                                    }
                                } else {
                                    requesting = true;
                                }
                                if (requesting) {
                                    MessageDetailActivity.setupLongClickFor(MessageDetailActivity.this);
                                }
                            }
                        });

                    }
                });
    }


    /**
     * Broadcasts the main-screen refresh action with the given tag, the same action that initData
     * sends with tag 4.
     */
    private void sendRefreshBroadcast(int t) {

        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", t);
        sendBroadcast(intent);
    }

    /**
     * Loads the people at checkersPath for the current year and month, with the page size fixed at
     * "100", and puts the result into workerList.
     */
    private void requestWorkers(int pageNum, int pageSize, List<WorkerInfo_> checkerList) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "100");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        map.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        HttpUtils.postJsonLogin(MessageDetailActivity.this,
                map,
                "https://api.ledger.example/usermanager" + checkersPath,
                "application/json; charset=utf-8",
                new Callback() {

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        String json = HttpUtils.getJsonString(response);
                        Log.d("frqOOOO", json);

                        final Gson gson = new Gson();
                        final Roster_ roster = gson.fromJson(json, Roster_.class);
                        // A null message or a non-zero code ends without any UI change.
                        if (roster.getMsg() == null || roster.getCode() != 0) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RosterData_ rosterData = roster.getData();
                                // The list is refilled only while workerAdapter exists, and the
                                // pickers create it.
                                if (MessageDetailActivity.getWorkerAdapter(MessageDetailActivity.this) != null) { //更新审核人列表
                                    MessageDetailActivity.getWorkerList(MessageDetailActivity.this).clear();
                                    MessageDetailActivity.getWorkerList(MessageDetailActivity.this).addAll(rosterData.getList());
                                    MessageDetailActivity.getWorkerAdapter(MessageDetailActivity.this).notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Turns each workflow's approver name and head image into a Head_, and arrangeHeads then drops
     * repeated names and sorts by name. Example: approvers B, A, B give two heads, A then B.
     */
    private List<Head_> buildHeads(List<WorkFlow> workFlowList) {
        List<Head_> headList = new ArrayList<>();
        String headUrl = "";
        for (int i = 0; i < workFlowList.size(); i++) {
            WorkFlow item = workFlowList.get(i);
            headUrl = item.getApprovalUserHeadimg();
            headList.add(new Head_().setUserName(item.getApprovalName()).setHeadUrl(headUrl));
        }

        return arrangeHeads(headList);
    }


    /**
     * Opens the fkr pager dialog. opType 0 loads from the checkers path and any other value loads
     * from the Fukuan path. A selection updates both labels, stores the user and employee ids,
     * closes the dialog and calls changeFukuan.
     */
    private void showChoosePerson(int opType) { //选择审核人或付款人弹框 0:审核

        choosePersonLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(MessageDetailActivity.this, R.layout.aite_choose_person);

        chooseViewPager = choosePersonLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        chooseViewPager.setParentView(choosePersonLayout);

        // Swiping is off and three offscreen pages are kept, so the pages keep their state while
        // the dialog is open.
        chooseViewPager.setScroll(false);
        fkrPagerAdapter = new ChooseFkrPagerAdapter(MessageDetailActivity.this);
        chooseViewPager.setAdapter(fkrPagerAdapter);
        chooseViewPager.setCurrentItem(0);
        chooseViewPager.setOffscreenPageLimit(3);

        fkrPagerAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int groupIdx, int childIdx, FkrListBean.DataBean bean) {

                if (opType == 0) {

                    MessageDetailActivity.setWorkFlowId(MessageDetailActivity.this, bean.getUserId());
                } else {

                    MessageDetailActivity.setPayType(MessageDetailActivity.this, bean.getUserId());
                }
                TextView payerText = findViewById(R.id.tv_select_fkr);
                payerText.setText(bean.getName());

                TextView salaryPayerText = findViewById(R.id.tv_select_salary_fkr);
                salaryPayerText.setText(bean.getName());
                // After the opType branch, both workFlowId and payType are written with the chosen
                // user id, so each holds it whichever opType was given.
                MessageDetailActivity.setWorkFlowId(MessageDetailActivity.this, bean.getUserId());
                MessageDetailActivity.setPayType(MessageDetailActivity.this, bean.getUserId());


                // The employee id is kept in nextEmployeeNo and sent right away through
                // onPayerSelected.
                nextEmployeeNo = bean.getEmployeeId();
                PopWindowUtils.dismissAlertDialog(MessageDetailActivity.getWorkerDialog(MessageDetailActivity.this));
                MessageDetailActivity.onPayerSelected(MessageDetailActivity.this, bean.getUserId(), bean.getEmployeeId());


            }
        });
        if (checkerList2 == null) {
            checkerList2 = new ArrayList<>();
        } else {
            checkerList2.clear();
        }
        fkrPagerAdapter.setScrollLayout(choosePersonLayout); //绑定[可以上下滑动的布局]
        if (opType == 0) {
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        // loadFukuanList refills fkrList through workerAdapter when one exists.
        loadFukuanList(1, 50, checkerList2);

        workerDialog = PopWindowUtils.showDialog(this, choosePersonLayout);
        choosePersonLayout.setDialog(workerDialog);

    }


    /**
     * Shows the workflow's attachments as a horizontal image list. A tap hands all paths to
     * MyApplication and opens BigImgListActivity at the tapped index.
     */
    private void showAttachments(List<QueryVoucherDetail_.VoucherAndWorkflow.WorkFlowAccessoryDTO> workFlowAccessory) {

        View list = findViewById(R.id.g_fujian);
        list.setVisibility(View.VISIBLE);
        List<String> photoList = new ArrayList<>();
        for (int i = 0; i < workFlowAccessory.size(); i++) {

            photoList.add(workFlowAccessory.get(i).getAccessoryUrl());
        }

        RecyclerView recyclerView = findViewById(R.id.rv_fujian);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "newState" + newState);
                // 停止滑动后恢复外层滑动
                if (newState == 0) {
                    MessageDetailActivity.getInterceptLayout(MessageDetailActivity.this).setScrollable(true);
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: true");

                    // autoRefresh ends up false while the list can scroll upward and true once it
                    // cannot. The downward check can only set false before the upward check
                    // decides the final value.
                    autoRefresh = false;

                } else {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: false");
                }

                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: true");

                    autoRefresh = false;
                } else {
                    autoRefresh = true;
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: false");
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, photoList, 0);
        adapter.setListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int pos) { //传递图片列表，打开大图浏览

                // The shared tag list is reused, cleared and refilled, so the image viewer
                // receives exactly this workflow's paths.
                MyApplication myApp = (MyApplication) getApplicationContext();
                List<String> tags = myApp.getTags();
                if (tags == null) tags = new ArrayList<>();
                tags.clear();
                tags.addAll(photoList);
                myApp.setTags(tags);

                Intent intent = new Intent(MessageDetailActivity.this, BigImgListActivity.class);
                intent.putExtra("position", pos); //开始位置
                ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);

            }

            @Override
            public void onItemTouch(View v, boolean lock) {
                // Touch state from the adapter switches the outer container's scrolling off or on.
                MessageDetailActivity.getInterceptLayout(MessageDetailActivity.this).setScrollable(lock);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests the voucher detail for the workflow and the signed-in user.
     */
    private void loadVoucherDetail(boolean showProg) {
        Log.d(logTag, "初始化报销");

        // The HUD is shown in every case; showProg is only handed on to QueryVoucherCallback.
        progressHud.show();

        Map<String, Object> map = new HashMap<>();
        map.put("workflowId", workflowId);
        map.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(MessageDetailActivity.this,
                map,
                "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail",
                "application/json; charset=utf-8",
                new QueryVoucherCallback(this, showProg));


    }


    public ScrollView scrollView;
    public AlertDialog bankDialog;
    public ImageView approveImg;
    public TextView approveName;
    public TextView chaosongName;
    public View payerBtn;
    public View approveBtn;
    public View chaosongBtn;
    public String fkrEmployeeNo = "";

    /**
     * Sends the chosen offset list with the remark field's text, the user, the enterprise and the
     * workflow id as JSON. A failure dismisses the HUD.
     */
    private void submitChongdiPay(List<ChongDiPayBean.ChongdiListDTO> chongdiList) {
        String remark = remarkEdit.getText().toString();
        ChongDiPayBean approveCommitBean = new ChongDiPayBean();
        approveCommitBean.setChongdiList(chongdiList);
        approveCommitBean.setRemark(remark + "");
        approveCommitBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        approveCommitBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        approveCommitBean.setWorkFlowId(workflowId);

        String json = new Gson().toJson(approveCommitBean);
        HttpUtils.postLoginToken(this, json, "https://api.bookkeeping.example/voucher/workbenchService/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());

                dismissProgressFor(MessageDetailActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                DeleteAttendancePlace resultBean = (DeleteAttendancePlace) new HttpUtils().parseResponseRetryB(response, DeleteAttendancePlace.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result does not change the screen.
                    }
                });
            }
        });
    }

    /**
     * Sends the decision through the endpoint of the workflow's business type, as the reject
     * button does: 41 and 40 use the salary checks, 60, 80 and 90 to 96 the approval endpoint,
     * every other type the general bill check.
     */
    private void submitApprovalResult(int action) {
        String remark = remarkEdit.getText().toString();
        int type = bussType;
        if (type == 41) {
            submitCheckWithPath(remark, action, checkUserId, "", workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
        } else if (type == 40) {
            submitCheckWithPath(remark, action, checkUserId, "", workflowId, "/salary-check/v2/checkSalary");
        } else if (type != 60 && type != 80 && type != 90 && type != 92 && type != 91 && type != 93 && type != 94 && type != 96
                && type != 95) {
            submitCheckWithPath(remark, action, checkUserId, "", workflowId, "/billCheck/v1/billCheckApproval");
        } else {
            // submitApproval keeps either the remark or the reject reason, depending on the
            // action.
            submitApproval(action, remark, remark, "", "", workflowId);
        }
    }

    /**
     * Commits an approval decision as JSON to the attendance approve path. Which optional fields
     * are filled depends on the result code.
     */
    private void submitApproval(int approvalResult, String rejectReason, String remark, String checkerUserId, String checkerEmployeeNo, String workFlowId) {
        ApproveCommitBean approveCommitBean = new ApproveCommitBean();

        approveCommitBean.setUserId(UserPrefs.getUserId(MessageDetailActivity.this));
        approveCommitBean.setApproveEmployeeNo(UserPrefs.getEnterpriseEmployeeId(MessageDetailActivity.this));
        approveCommitBean.setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        approveCommitBean.setApprovalResult(approvalResult+"");
        approveCommitBean.setWorkFlowId(workFlowId + "");
        // A transfer carries the remark and the target's user id, employee number and the current
        // enterprise. A rejection carries only the reason and an agreement only the remark. Other
        // result codes send neither.
        if (approvalResult == AccountDict.APPROVE_TRANSFER) {
            approveCommitBean.setRemark(remark + "");
            approveCommitBean.setToCheckerApprovalUserId(checkerUserId);
            approveCommitBean.setToCheckerApproveEmployeeNo(checkerEmployeeNo);
            approveCommitBean.setToCheckerApprovalEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        } else if (approvalResult == AccountDict.REJECTED) {
            approveCommitBean.setRejectReason(rejectReason + "");
        } else if (approvalResult == AccountDict.APPROVE_AGREE) {
            approveCommitBean.setRemark(remark + "");
        }

        String json = new Gson().toJson(approveCommitBean);
        Log.d("abc9999",""+json);

        // The HUD is shown only after the body is built and dismissed in both callbacks.
        progressHud.show();
        HttpUtils.postLoginToken(this, json, "https://api.bookkeeping.example/attendance" + ApiEndpoints.approveRootPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ resultBean = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        // Any non-zero code shows the generic server-error toast, not the server's
                        // message.
                        if (resultBean.getCode() == 0) {
                            callPostRefresh(MessageDetailActivity.this);
                            finish();

                        } else {
                            PopWindowUtils.showShortToast(MessageDetailActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    private void changeFukuan(String workerId,String employeeId) {

        // Sends the new fkr user id and employee id for this workflow.
        Map<String, String> requestBodyMap=new HashMap<>();
        requestBodyMap.put("userId",UserPrefs.getUserId(MessageDetailActivity.this));
        requestBodyMap.put("enterpriseId",UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        requestBodyMap.put("workFlowId",workflowId);
        requestBodyMap.put("fukuanrenId",workerId);
        requestBodyMap.put("fukuanEmployeeId",employeeId);

        // The server's answer is not handled.
        HttpUtils.postJsonLogin(MessageDetailActivity.this,requestBodyMap, "https://api.bookkeeping.example/voucher/billCheck/v1/changeFukuan", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            }
        });
    }

    /**
     * Picker over fkrList with adapter type 461. A tap stores the chosen user id in approvalType
     * and payType, writes the name into both labels, keeps the employee id in fkrEmployeeNo for
     * submitBillCheck, closes the sheet and calls changeFukuan.
     */
    private void showWorkerPopup(final int type) {
        VerticalScrollConstrainLayout verticalScrollConstrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopupLayout(this, R.layout.pop_worker_list);
        scrollLayout = verticalScrollConstrainLayout;
        final RecyclerView recyclerView = scrollLayout.findViewById(R.id.pop_choose_worker_recycler);
        fkrList=new ArrayList<>();
        workerAdapter = new ItemAdapter(fkrList, 461);
        workerAdapter.setPageType(5);
        ScrollView scrollView=scrollLayout.findViewById(R.id.sv_bg);
        scrollLayout.setContentScrollView(scrollView);

        scrollLayout.setRecyclerView(recyclerView);

        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {

                FkrListBean.DataBean checkItem = (FkrListBean.DataBean) getFkrList(MessageDetailActivity.this).get(position);

                // The type branch sets one field, and the two calls after the labels set both, so
                // both end up with the chosen id.
                if (type==0) {
                    setApprovalType(MessageDetailActivity.this,checkItem.getUserId());
                }else {
                    setPayType2(MessageDetailActivity.this,checkItem.getUserId());
                }

                ((TextView) MessageDetailActivity.this.findViewById(R.id.tv_select_fkr)).setText(checkItem.getName());
                ((TextView) MessageDetailActivity.this.findViewById(R.id.tv_select_salary_fkr)).setText(checkItem.getName());
                setApprovalType(MessageDetailActivity.this,checkItem.getUserId());
                setPayType2(MessageDetailActivity.this,checkItem.getUserId());
                // fkrEmployeeNo stays set for the rest of the screen, and submitBillCheck adds it
                // to every later check.
                fkrEmployeeNo = checkItem.getEmployeeId();
                PopWindowUtils.dismissAlertDialog(MessageDetailActivity.getWorkerDialog(MessageDetailActivity.this));
                changeFukuan(checkItem.getUserId(),checkItem.getEmployeeId());
            }
        });

        recyclerView.setAdapter(workerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(getLogTag(MessageDetailActivity.this), "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(getLogTag(MessageDetailActivity.this), "direction 1: true");
                    getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                } else {
                    getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                    Log.i(getLogTag(MessageDetailActivity.this), "direction 1: false");
                }

                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(getLogTag(MessageDetailActivity.this), "direction -1: true");

                } else {
                    getScrollLayout(MessageDetailActivity.this).setScrollable(true);
                    Log.i(getLogTag(MessageDetailActivity.this), "direction -1: false");
                }
            }
        });
        if (checkerList2 == null) {
            checkerList2 = new ArrayList<>();
        } else {
            checkerList2.clear();
        }
        // Type 0 reads the checkers path and other types the Fukuan path, and loadFukuanList reads
        // checkersPath when it builds the address.
        if (type==0){
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        }else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        loadFukuanList(1, 50, checkerList2);

        workerDialog = PopWindowUtils.showAnimatedDraggableDialog(this, verticalScrollConstrainLayout);
        scrollLayout.setDialog(workerDialog);
    }

    /**
     * Binds the approve, payer and chaosong rows from the given view. The approve button starts
     * hidden and the payer button visible. salaryView is assigned here for initLongClickBack.
     */
    private void bindApproveViews(View v) {
        this.approveImg = v.findViewById(R.id.aite_approve_img);
        this.arrowImage = v.findViewById(R.id.aite_payer_img);
        this.headerText = v.findViewById(R.id.aite_payer_name);
        this.approveName = v.findViewById(R.id.aite_approve_name);
        this.chaosongName = v.findViewById(R.id.aite_chaosong_name);
        this.cardView = v.findViewById(R.id.aite_payer_line);
        this.approveLine = v.findViewById(R.id.aite_approve_line);
        this.salaryView = v.findViewById(R.id.aite_chaosong_line);
        this.payerBtn = v.findViewById(R.id.aite_payer_btn);
        this.approveBtn = v.findViewById(R.id.aite_approve_btn);
        this.chaosongBtn = v.findViewById(R.id.aite_chaosong_btn);
        this.approveBtn.setVisibility(View.GONE);
        this.payerBtn.setVisibility(View.VISIBLE);
    }


    /**
     * 加载生成提交的审批人、抄送人、审核人
     */
    private void loadEmployeeCheckers(int pageIndex, int pageSize, String month) {
        // Requests up to 100 checkers for the enterprise and feeds three lists of the shenpi
        // adapter.
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("pageNum", pageIndex + "");
        requestBodyMap.put("pageSize", "100");
        requestBodyMap.put("departmentId", "");
        requestBodyMap.put("month", DateUtils.getCurrentYearMonth());
        // The month argument is sent as the name filter, while the month field carries the current
        // year and month.
        requestBodyMap.put("name", month);
        requestBodyMap.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));
        requestBodyMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));

        HttpUtils.postJsonLogin(MessageDetailActivity.this, requestBodyMap, "https://api.bookkeeping.example/usermanager" + "/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonResult = HttpUtils.getJsonString(response);
                // The same JSON is parsed three times, so each list handed to the shenpi adapter
                // is a separate set of objects.
                Roster_ workerRoster = new Gson().fromJson(jsonResult, Roster_.class);
                Roster_ approverRoster = new Gson().fromJson(jsonResult, Roster_.class);

                Roster_ checkerRoster = new Gson().fromJson(jsonResult, Roster_.class);

                if (approverRoster.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> todoWorkers = new ArrayList<>();
                            todoWorkers.addAll(workerRoster.getData().getList());
                            // Only the first list is filtered by removeInactive; the approver and
                            // third lists keep every entry.
                            AccountDict.removeInactive(todoWorkers);
                            getShenpiAdapter(MessageDetailActivity.this).setWorkerList(todoWorkers);

                            List<WorkerInfo_> approveWorkers = new ArrayList<>();
                            approveWorkers.addAll(approverRoster.getData().getList());
                            getShenpiAdapter(MessageDetailActivity.this).setApproverList(approveWorkers);

                            List<WorkerInfo_> checkers = new ArrayList<>();
                            // The third list is also stored in checkerList, and getCheckerList
                            // reads it back for the copy.
                            MessageDetailActivity.this.checkerList = checkerRoster.getData().getList();

                            checkers.addAll(getCheckerList(MessageDetailActivity.this));
                            getShenpiAdapter(MessageDetailActivity.this).setThirdList(checkers);
                        }
                    });
                } else {
                    Log.d(getLogTag(MessageDetailActivity.this), "请求数据失败: " + approverRoster.getMsg());
                }
            }
        });
    }


    /**
     * Asks for confirmation of a cash payment. The first listener only dismisses. The second pays
     * with tag 11 on the path chosen by billType and then by bussType2, and then dismisses.
     */
    private void showConfirmDialog(String content, String tipContent) {
        bankDialog = PopWindowUtils.showColoredTipsDialog(this, content, tipContent, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(getBankDialog(MessageDetailActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTypeCode(MessageDetailActivity.this).equals("11")) {
                    handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"","/billCheque/v1/voucherCheque");
                } else {
                    if (getBussType2(MessageDetailActivity.this) == 41) {
                        handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"", "/salary-huanfa-pay/v1/voucherPay");
                    } else if (getBussType2(MessageDetailActivity.this) == 40) {
                        handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"", "/salary-pay/v2/voucherPay");
                    } else {

                        handlePopupAction(MessageDetailActivity.this,11, getWorkflowId(MessageDetailActivity.this),null,"", "/billPay/v1/voucherPay");
                    }
                }
                PopWindowUtils.dismissDialog(getBankDialog(MessageDetailActivity.this));
            }
        });
    }

    /**
     * Posts the workflow id to the salary detail service and hands the state flag to
     * SalaryVoucherCallback.
     */
    private void loadSalaryDetail(boolean state) {
        Log.d(logTag, "初始化工资");
        progressHud.show();
        Map<String,String> params = new HashMap();
        params.put("workflowId",workflowId);
        HttpUtils.postJson(this, params, "https://api.bookkeeping.example/voucher/workbenchService/v1/salaryDetail", new SalaryVoucherCallback(this,state));
    }

    /**
     * Requests the whole list at checkersPath with an empty name filter for the user and
     * enterprise.
     */
    private void loadFukuanList(int pageNum, int pageSize, List<WorkerInfo_> workerList) {
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("name", "");
        requestBodyMap.put("userId", UserPrefs.getUserId(MessageDetailActivity.this));
        requestBodyMap.put("enterpriseId", UserPrefs.getEnterpriseId(MessageDetailActivity.this));

        HttpUtils.postJsonLogin(MessageDetailActivity.this, requestBodyMap, "https://api.bookkeeping.example/usermanager" + checkersPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonResult = HttpUtils.getJsonString(response);
                Log.d("abcOOOO",jsonResult);
                FkrListBean responseResult = new Gson().fromJson(jsonResult, FkrListBean.class);
                // On code 0, fkrList is cleared and refilled only while workerAdapter exists.
                if (responseResult.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getWorkerAdapter(MessageDetailActivity.this) != null) {
                                getFkrList(MessageDetailActivity.this).clear();

                                getFkrList(MessageDetailActivity.this).addAll(responseResult.getData());

                                getWorkerAdapter(MessageDetailActivity.this).notifyDataSetChanged();
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Shows the controls for the newest node when its approver is the signed-in user. Step 2 shows
     * the approve group, step 5 shows the payment panel (calling setupPayButtons for type 40), and
     * step 8 shows the payment panel with the row relabelled. Every other case hides them, and
     * here setPayWayChecked toggles canRevoke. Example: step 5, own node, show true leaves
     * bottomGroup and approvalPanel visible and applyGroup gone.
     */
    private void updateButtonVisibility(boolean show, WorkFlow workFlow, int step) {
        if (step == 2 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (show) {
                bottomGroup.setVisibility(View.VISIBLE);
                setPayWayChecked(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                setPayWayChecked(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            approvalPanel.setVisibility(View.GONE);
        } else if (step == 5 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (show) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                setPayWayChecked(true);
                approvalPanel.setVisibility(View.VISIBLE);

            } else {
                bottomGroup.setVisibility(View.GONE);
                setPayWayChecked(false);
                approvalPanel.setVisibility(View.GONE);

            }
            applyGroup.setVisibility(View.GONE);
            if (approvalType2==40){
                setupPayButtons();
            }
        } else {
            bottomGroup.setVisibility(View.GONE);
            setPayWayChecked(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }

        // Step 6 hides both fkr rows, whoever the approver is.
        if (step == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        // Step 8 is checked after the earlier branches, so it shows the payment panel even though
        // the else branch above has just hidden bottomGroup.
        if (step == 8 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            setPayWayChecked(true);
            approvalPanel.setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
        // Each call also makes the status and navigation bars transparent, with dark status bar
        // icons on a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    public RecyclerView flowRecycler;



    /**
     * Same rules for attendance nodes, except that the toggles go to showApprovalActions, which
     * shows or hides the button and edit containers. There is no payment setup and no status bar
     * change.
     */
    private void updateButtonVisibility(boolean approved, SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode, int status) {
        if (status == 2 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            approvalPanel.setVisibility(View.GONE);
        } else if (status == 5 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                approvalPanel.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                approvalPanel.setVisibility(View.GONE);
            }
            applyGroup.setVisibility(View.GONE);
        } else {
            bottomGroup.setVisibility(View.GONE);
            showApprovalActions(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            showApprovalActions(true);
            approvalPanel.setVisibility(View.VISIBLE);
            TextView fkr_tv = findViewById(R.id.tv_fkr);
            fkr_tv.setText("收款人");
        }
    }

    /**
     * Same rules as the attendance overload, applied to clock-exception nodes.
     */
    private void updateButtonVisibility(boolean approved, ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode, int status) {
        if (status == 2 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            approvalPanel.setVisibility(View.GONE);
        } else if (status == 5 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                approvalPanel.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                approvalPanel.setVisibility(View.GONE);
            }
            applyGroup.setVisibility(View.GONE);
        } else {
            bottomGroup.setVisibility(View.GONE);
            showApprovalActions(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            showApprovalActions(true);
            approvalPanel.setVisibility(View.VISIBLE);
            TextView fkr_tv = findViewById(R.id.tv_fkr);
            fkr_tv.setText("收款人");
        }
    }

    /**
     * Same rules as the attendance overload, applied to document and purchase nodes.
     */
    private void updateButtonVisibility(boolean approved, GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode, int status) {
        if (status == 2 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                applyGroup.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                applyGroup.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            approvalPanel.setVisibility(View.GONE);
        } else if (status == 5 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            if (approved) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                bottomGroup.setVisibility(View.VISIBLE);
                showApprovalActions(true);
                approvalPanel.setVisibility(View.VISIBLE);
            } else {
                bottomGroup.setVisibility(View.GONE);
                showApprovalActions(false);
                approvalPanel.setVisibility(View.GONE);
            }
            applyGroup.setVisibility(View.GONE);
        } else {
            bottomGroup.setVisibility(View.GONE);
            showApprovalActions(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && currentNode.getApprovalUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            bottomGroup.setVisibility(View.VISIBLE);
            showApprovalActions(true);
            approvalPanel.setVisibility(View.VISIBLE);
            TextView fkr_tv = findViewById(R.id.tv_fkr);
            fkr_tv.setText("收款人");
        }
    }


    //显示票据详情弹窗
    private AlertDialog showBillInfoDialog(Activity activity, Bill_ billData, final List<Voucher> vouchers) {
        // Builds a read-only bill dialog. The edit and delete controls are hidden, the amount
        // field is not focusable, and the vouchers load asynchronously into the given list. The
        // back button and the image tap dismiss confirmDialog.
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.paper_info);
        ImageView paper_img = view.findViewById(R.id.paper_info_img);
        View paper_comple = view.findViewById(R.id.paper_info_type_right);
        paper_comple.setVisibility(View.GONE);
        View paper_clear = view.findViewById(R.id.paper_info_clear);
        paper_clear.setVisibility(View.GONE);
        view.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(getConfirmDialog(MessageDetailActivity.this));
            }
        });
        paper_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissDialog(getConfirmDialog(MessageDetailActivity.this));
                Intent intent = new Intent(MessageDetailActivity.this, BigImgActivity.class);
                intent.putExtra("img_url", billData.getBillImg());
                ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
            }
        });
        view.requestFocus();
        View baoxiao_delete = view.findViewById(R.id.baoxiao_delete);
        baoxiao_delete.setVisibility(View.GONE);
        EditText paper_num = view.findViewById(R.id.paper_info_num);
        // The amount field only displays the bill money; it cannot take focus.
        paper_num.setFocusable(false);
        TextView paper_type = view.findViewById(R.id.paper_info_type);

        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);

        ItemAdapter adapter = new ItemAdapter(vouchers, 98);
        recyclerView.setAdapter(adapter);

        // loadBillInfo appends to vouchers and notifies this adapter when the answer arrives.
        loadBillInfo(activity, vouchers, adapter, billData.getId());

        Glide.with(activity).load(billData.getBillImg()).into(paper_img);
        paper_num.setText("" + billData.getBillMoney());
        paper_type.setText(billData.getBillPurposeDesc());
        // scrollView is a field, so the delayed scroll in loadBillInfo can reach it through
        // getScrollView.
        scrollView = view.findViewById(R.id.paper_info_scroll);
        AlertDialog alertDialog = PopWindowUtils.showDialogHeight80(activity, view, scrollView);
        view.setAlertDialog(alertDialog);
        view.setContentScrollView(scrollView);


        // Scrolls to the top now, and again half a second after the vouchers arrive.
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        return alertDialog;

    }

    //获取票据详情
    private void loadBillInfo(Activity activity, List<Voucher> vouchers, ItemAdapter adapter, String billId) {
        // Fetches a bill's vouchers and appends them to the given list. After a successful answer,
        // the dialog's scroll view returns to the top after 500 ms.
        Map map = new HashMap<>();
        map.put("billId", billId);
        HttpUtils.postJson(activity.getApplicationContext(), map, "https://api.ledger.example/voucher/bill/v1/queryBillInfo", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<BillInfoData_> HttpUtils = new HttpUtils<BillInfoData_>();
                BillInfoData_ result = HttpUtils.parseResponseAuth(response, BillInfoData_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The voucher list is read only after the code is checked.
                        if (result.getCode() == 0) {
                            List<Voucher> voucherList = result.getData().getVoucher();
                            if (voucherList != null) {
                                vouchers.addAll(voucherList);
                                adapter.notifyDataSetChanged();
                            }
                            // The delay lets the new rows lay out before the scroll view jumps to
                            // the top.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getScrollView(MessageDetailActivity.this).fullScroll(ScrollView.FOCUS_UP);
                                }
                            }, 500);
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads checkers for a transfer, removes the signed-in user, and shows the chooser, or a toast
     * when nobody else is left.
     */
    private void loadCheckers(int requestCode, int approvalType, String type1) {
        Map map = new HashMap<>();
        map.put("pageNum", "" + requestCode);
        map.put("pageSize", "100");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
                PopWindowUtils.showShortToast(MessageDetailActivity.this, "请求数据失败!");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String requestData = HttpUtils.getJsonString(response);
                final Roster_ roster = new Gson().fromJson(requestData, Roster_.class);
                if (roster.getCode() == 0) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> workerInfo_List = roster.getData().getList();
                            List<WorkerInfo_> workerInfoResult = new ArrayList<>();

                            // Only the first entry matching the signed-in user is removed. The
                            // break also stops the loop after the removal shifts the indexes.
                            for (int i = 0; i < workerInfo_List.size(); i++) {
                                Log.d("frqlistget", "" + workerInfo_List.get(i).getUserId() + "" + "  " + UserPrefs.getUserId(MessageDetailActivity.this));
                                if (workerInfo_List.get(i).getUserId().equals(UserPrefs.getUserId(MessageDetailActivity.this))) {
                                    workerInfo_List.remove(i);
                                    break;
                                }
                            }
                            workerInfoResult.addAll(workerInfo_List);
                            // An empty list after the removal means no other approver, so no
                            // chooser opens.
                            if (workerInfoResult.size() == 0) {
                                PopWindowUtils.showShortToast(MessageDetailActivity.this, "暂无其他审批人");
                            } else {
                                final PopWindowUtils picker = new PopWindowUtils();
                                // getFilterText is bussType as text, parsed back to an int for the
                                // chooser.
                                TextView textView = picker.showAiteChooser(requestData, Integer.parseInt(getFilterText(MessageDetailActivity.this)), MessageDetailActivity.this, 0, new ChooseShenpiPagerAdapter.ItemSelectListener() {
                                            @Override
                                            public void onItemSelect(int viewId, int position, WorkerInfo_ bean) {
                                                PopWindowUtils.dismissDialog(picker.pickerDialog);
                                                // In selectWorker's order, the arguments land as
                                                // viewId STEP_THREE, position set to the chooser's
                                                // view id, and type set to the chooser's position.
                                                selectWorker(AccountDict.STEP_THREE, viewId, position, bean);
                                            }
                                        }
                                ).findViewById(R.id.aite_search);
                                textView.setText("请选择审批人");
                            }
                        }
                    });
                } else {
                    Log.d(getLogTag(MessageDetailActivity.this), "请求数据失败: " + roster.getMsg());
                    PopWindowUtils.showShortToast(MessageDetailActivity.this, "请求数据失败!");
                }
            }
        });
    }

    /**
     * Stores the chosen approver and submits a STEP_FOUR or STEP_THREE decision; a viewId of -1
     * only hides the keyboard.
     */
    private void selectWorker(int viewId, int position, int type, WorkerInfo_ bean) {
        PopWindowUtils.dismissDialog(workerDialog);
        String name;
        // Types 0 and 1 take the user id and the name. Any other type leaves approvalId as it was
        // and the name null.
        if (type == 1) {
            approvalId = bean.getUserId();
            name = bean.getName();
        } else if (type == 0) {
            approvalId = bean.getUserId();
            name = bean.getName();
        } else {
            name = null;
        }
        // With a name, payType and approvalType both become the chosen user id.
        if (!TextUtils.isEmpty(name)) {
            payType = approvalType = approvalId;
        }
        // -1 hides the keyboard only when an approver is already set, and never submits.
        if (viewId == -1) {
            if (!TextUtils.isEmpty(approvalType)) {
                PopWindowUtils.hideSoftInput(this);
            }
            return;
        }
        // STEP_FOUR routing: 41 uses its salary check path, 40 uses checkSalary, and other types
        // use the bill-check path.
        if (viewId == AccountDict.STEP_FOUR) {
            if (approvalType2 == 41) {
                submitBillCheck(AccountDict.STEP_FOUR, null, approvalType, remarkEdit.getText().toString(), approvalType, workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (approvalType2 == 40) {
                checkSalary("" + AccountDict.STEP_FOUR, workflowId, "", remarkEdit.getText().toString(), approvalType);
            } else {
                submitBillCheck(AccountDict.STEP_FOUR, null, approvalType, remarkEdit.getText().toString(), approvalType, workflowId, "/billCheck/v1/billCheckApproval");
            }
        } else if (viewId == AccountDict.STEP_THREE) {
            // 检测如果审批人和转审是同一个人则不允许转
            if (approvalType.equals(UserPrefs.getUserId(this))) {
                PopWindowUtils.showShortToast(MessageDetailActivity.this, "不能转审给自己");
                return;
            }
            if (approvalType2 == 41) {
                submitBillCheck(AccountDict.STEP_THREE, null, approvalType, remarkEdit.getText().toString(), approvalId, workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (approvalType2 == 40) {
                checkSalary("" + AccountDict.STEP_THREE, workflowId, approvalId, remarkEdit.getText().toString(), approvalType);
            } else if (approvalType2 != 60 && approvalType2 != 80 && approvalType2 != 50 && approvalType2 != 90 && approvalType2 != 92 && approvalType2 != 91 && approvalType2 != 93 && approvalType2 != 94
                    && approvalType2 != 96 && approvalType2 != 95) {
                // Types outside the listed set use the bill-check path with the remark as the
                // reject reason. The listed ones go to submitApproval with the chosen employee id.
                submitBillCheck(AccountDict.STEP_THREE, remarkEdit.getText().toString(), approvalType, remarkEdit.getText().toString(), approvalId, workflowId, "/billCheck/v1/billCheckApproval");
            } else {
                submitApproval(AccountDict.STEP_THREE, remarkEdit.getText().toString(), remarkEdit.getText().toString(), approvalId, bean.getEmployeeId(), workflowId);
            }
        }
    }

    /**
     * Hides the keyboard before handing the values to submitVoucherCheck.
     */
    private void submitWithKeyboardHidden(String payType, int viewId, String approvalType, String approvalId, String remark, String workflowId) {
        PopWindowUtils.hideKeyboard(MessageDetailActivity.this);
        submitVoucherCheck(viewId, payType, approvalType, approvalType, remark, workflowId);
    }

    //审核凭证和工资
    private void submitBillCheck(int viewId, String payType, String approvalType, String remark, String approvalId, String workflowId, String savaSleepjzb) {
        // Builds a BillCheckPost_ and posts it to the voucher service on the given path.
        String type = approvalType;
        // For STEP_FOUR the fkr id comes from the payType field instead of the approvalType
        // argument.
        if (AccountDict.STEP_FOUR == viewId) {
            type = this.payType;
        }
        BillCheckPost_ billCheckPost = new BillCheckPost_();
        // fkrEmployeeNo is added once showWorkerPopup has stored it. The payType argument travels
        // as the reject reason and approvalId as toCheckerApproval.
        if (!fkrEmployeeNo.isEmpty()) {
            billCheckPost
                    .setUserId(UserPrefs.getUserId(MessageDetailActivity.this)).setApprovalResult("" + viewId).setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this))
                    .setFukuanrenId(type).setRejectReason(payType).setRemark(remark).setToCheckerApproval(approvalId).setWorkFlowId(workflowId)
                    .setFukuanEmployeeId(fkrEmployeeNo);
        } else {
            billCheckPost
                    .setUserId(UserPrefs.getUserId(MessageDetailActivity.this)).setApprovalResult("" + viewId).setEnterpriseId(UserPrefs.getEnterpriseId(MessageDetailActivity.this))
                    .setFukuanrenId(type).setRejectReason(payType).setRemark(remark).setToCheckerApproval(approvalId).setWorkFlowId(workflowId);
        }


        String json = new Gson().toJson(billCheckPost);
        Log.d("frq9999", json + "");
        progressHud.show();
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/voucher" + savaSleepjzb, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                MessageDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(MessageDetailActivity.this).dismiss();
                        Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                // Only a result carrying a message is handled on the UI thread.
                if (result != null && result.getMsg() != null) {
                    MessageDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(MessageDetailActivity.this).dismiss();
                            if (result.getCode() == 0) {
                                callPostRefresh(MessageDetailActivity.this);
                                MessageDetailActivity.this.finish();
                            } else {
                                PopWindowUtils.showShortToast(MessageDetailActivity.this, "" + result.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }


    public String workFlowId;
    public SVProgressHUD svpHud;
    public String groupId;
    public String fukuanrenName;
    public int pageCount;
    public String TAG = "jyl_MessageDetailActivity";
    /**
     * Sent as fukuanEmployeeId by submitVoucherCheck when it is non-empty; it starts empty.
     */
    public String fukuanrenId = "";

    // 提交凭证审批
    private void submitVoucherCheck(int action, String remark, String approvalType, String voucherNo, String workflowId, String path) {
        // Posts an approval result with the remark and the workflow id to the voucher service path
        // given.
        int result = AppFlags.billRef;
        BillCheckPost_ billCheckPost = new BillCheckPost_();
        if (!this.fukuanrenId.isEmpty()) {
            billCheckPost.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult(action + "")
                    .setUserId(UserPrefs.getUserId(this))
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setRemark(remark)
                    .setWorkFlowId(workflowId)
                    .setFukuanEmployeeId(fukuanrenId);
        } else {
            billCheckPost.setUserId(UserPrefs.getUserId(this))
                    .setApprovalResult(action + "")
                    .setUserId(UserPrefs.getUserId(this))
                    .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                    .setRemark(remark)
                    .setWorkFlowId(workflowId);
        }

        // For approval types 41 and 40, the remark is sent as the reject reason as well as the
        // remark, so the same text reaches both fields.
        if (approvalType2 == 41 || approvalType2 == 40) {
            billCheckPost.setRejectReason(remark);
        }

        String json = new Gson().toJson(billCheckPost);
        Log.d("frq9999", json + "   https://api.bookkeeping.example/voucher" + path);

        progressHud.show();
        HttpUtils.postLoginToken(this, json, "https://api.bookkeeping.example/voucher" + path,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).dismiss();
                                Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).dismiss();
                                // A null result or a null message shows the generic error toast.
                                if (result != null && result.getMsg() != null) {
                                    if (result.getCode() == 0) {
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
        // Both buttons dismiss the dialog returned by getBankDialog. Confirm starts the payment
        // first, and the dismissal does not wait for the request.
        bankDialog = DialogUtils.showColoredTipsDialog(this, title, message, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(MessageDetailActivity.getBankDialog(MessageDetailActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailActivity.confirmBankPay(MessageDetailActivity.this, list, position);
                DialogUtils.dismissDialog(MessageDetailActivity.getBankDialog(MessageDetailActivity.this));
            }
        });
    }

    /**
     * Pays with type 10 and the chosen card on the path picked by billType and then approvalType2;
     * voucherNo is sent as the workflow id.
     */
    private void payByBankCard(List<BankListDetail_> list, int position) {
        if (billType.equals("11")) {
            submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/billCheque/v1/voucherCheque");

        } else {
            if (approvalType2 == 41) {
                submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/salary-huanfa-pay/v1/voucherPay");

            } else if (approvalType2 == 40) {
                submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/salary-pay/v2/voucherPay");

            } else {
                submitVoucherPay(10, voucherNo, null, list.get(position).getBankcardId(), "/billPay/v1/voucherPay");

            }
        }

    }

    // 提交支付
    private void submitVoucherPay(int tag, String voucherNo, PopupWindow popupWindow, String bankCardId, String path) {
        // Posts one payment request whose workflow list holds only voucherNo, with the given pay
        // type tag and bank card id.
        Log.d(TAG, "开始付款");

        progressHud.show();

        List<String> voucherNoList = new ArrayList<>();
        voucherNoList.add(voucherNo);

        PostVoucherPay_ payParams = new PostVoucherPay_();
        payParams.setBankCardId(bankCardId)
                .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setPayType(tag + "")
                .setUserId(UserPrefs.getUserId(this))
                .setWorkFlowIds(voucherNoList);

        String json = new Gson().toJson(payParams);
        Log.d("frqReponse2", "" + json);

        HttpUtils.postLoginToken(this, json, "https://api.bookkeeping.example/voucher" + path,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).dismiss();
                                Toast.makeText(MessageDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseRetryA(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).dismiss();
                                if (result != null) {
                                    if (result.getCode() == 0) {
                                        // The given popup is passed to dismissPopupChecked before
                                        // the keyboard is hidden.
                                        DialogUtils.dismissPopupChecked(popupWindow);
                                        // On success the popup is dismissed and the soft keyboard is
                                        // hidden before the refresh and finish.
                                        MessageDetailActivity.hideSoftInputFor(MessageDetailActivity.this);
                                        MessageDetailActivity.callPostRefresh(MessageDetailActivity.this);
                                        finish();
                                    } else {
                                        DialogUtils.showShortToast(MessageDetailActivity.this, result.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    // 选择付款账户弹窗
    private void showPayWaySelector(List<BankListDetail_> list, String tag) {
        // Lists the bank accounts plus a cash entry. Tag "0" writes the salary option and any
        // other tag writes the other option.
        VerticalScrollConstrainLayout popupView = (VerticalScrollConstrainLayout) LayoutInflater.from(this).inflate(R.layout.pop_select_band_type, null);
        RecyclerView payWayRecycler = popupView.findViewById(R.id.pop_pay_way_recycler);
        BankListDetail_ bankListDetail = new BankListDetail_();
        bankListDetail.setBankName("库存现金");
        // The cash entry is appended to the caller's list, so it is always last: with two banks it
        // sits at position 2.
        list.add(bankListDetail);
        BankListAdapter bankAdapter = new BankListAdapter(this, list);
        bankAdapter.setItemClickListener(new BankListAdapter.BankItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 列表最后一项为库存现金
                if (position == list.size() - 1) {
                    // The tag decides which label and which set of fields receive the choice.
                    if (tag.equals("0")) {
                        bankTextView.setText("库存现金");
                        bankTextView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        // Cash clears the card id and stores "11", while a bank stores its card id
                        // and "10". The label text goes to remark or extraRemark for the payment
                        // remark.
                        MessageDetailActivity.setBankCardId(MessageDetailActivity.this, "");
                        MessageDetailActivity.setTaskType(MessageDetailActivity.this, "11");
                        MessageDetailActivity.setApprovalStatus(MessageDetailActivity.this, "工资薪金 (库存现金)");
                    } else {
                        cancelText.setText("库存现金");
                        cancelText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                        MessageDetailActivity.setTaskId(MessageDetailActivity.this, "");
                        MessageDetailActivity.setApprovalNote(MessageDetailActivity.this, "11");
                        MessageDetailActivity.setExtraRemark(MessageDetailActivity.this, "社保公积金 (库存现金)");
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
                        MessageDetailActivity.setExtraRemark(MessageDetailActivity.this, "社保公积金 (" + bank_detail_.getBankName() + "已支付)");
                    }
                }
                DialogUtils.dismissAlertDialog(MessageDetailActivity.this.alertDialog);
            }
        });
        payWayRecycler.setAdapter(bankAdapter);
        alertDialog = DialogUtils.showDraggableDialog(this, popupView);
        popupView.setDialog(alertDialog);
    }

    // 驳回审批
    private void rejectApproval(String url, String remark, String workflowId, int bussType) {

        // Rejects a payment with the remark; an empty remark stops here with a toast.
        if (TextUtils.isEmpty(remark)) {
            DialogUtils.showShortToast(this, "备注未填写");
            return;
        }

        // Path choice: 41, then 40, then billType "11" for the cheque reject; anything else gets
        // the general pay reject.
        String toVoucherRejectUrl;
        if (approvalType2 == 41) {
            toVoucherRejectUrl = "/salary-huanfa-pay/v2/payReject";
        } else if (approvalType2 == 40) {
            toVoucherRejectUrl = "/salary-pay/v2/payReject";
        } else {
            if (billType.equals("11")) {
                toVoucherRejectUrl = "/billCheque/v1/voucherChequeReject";
            } else {
                toVoucherRejectUrl = "/billPay/v1/payReject";
            }
        }

        progressHud.show();

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("workFlowId", workflowId);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("remark", remark);
        // A rejection always sends approval result "6", whatever bussType was passed in.
        params.put("approvalResult", "6");

        HttpUtils.postJsonWithAuth(this, params, "https://api.bookkeeping.example/voucher" + toVoucherRejectUrl,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).dismiss();
                                Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).dismiss();
                                // A null result shows the generic error toast.
                                if (result == null) {
                                    Toast.makeText(MessageDetailActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                } else if (result.getCode() == 0) {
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

    /**
     * Posts a salary check. reason fills both rejectReason and remark, payerId goes to
     * fukuanrenId, and groupId is empty.
     */
    private void checkSalary(String approvalResult, String workFlowId, String toCheckerApproval, String reason, String payerId) {
        progressHud.show();

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("workFlowId", workFlowId);
        params.put("approvalResult", approvalResult);
        // The same text goes into rejectReason and remark, whatever approvalResult is.
        params.put("rejectReason", reason);
        params.put("toCheckerApproval", toCheckerApproval);
        params.put("fukuanrenId", payerId);
        params.put("remark", reason);
        params.put("groupId", "");

        HttpUtils.postJsonWithErrors(this, params, "https://api.bookkeeping.example/voucher/salary-check/v2/checkSalary",
                new HttpUtils.NetworkCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        HttpUtils<Result_> httpUtils = new HttpUtils<>();
                        Result_ result = httpUtils.parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageDetailActivity.getProgressHud(MessageDetailActivity.this).dismiss();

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
                        // On a network error this only dismisses the progress indicator and does
                        // not show any message.
                        MessageDetailActivity.dismissProgressFor(MessageDetailActivity.this);
                    }
                });
    }


    /**
     * Fetches unsubmitted salaries with an empty month and batch, and offers revoke only when the
     * answer allows it.
     */
    private void loadUnsubmittedSalary(int currentPage, int pageSize, boolean isIncome) {
        Log.d("frqNET", "111");
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", currentPage + "");
        params.put("pageSize", pageSize + "");
        String month = "";

        String batch = "";
        params.put("month", month);
        params.put("batch", batch);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonWithAuth(this, params, "https://api.bookkeeping.example/manager/salaryservice/findEmployeeSalary-nosubmmit", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<QuerySalary_> httpUtils = new HttpUtils<>();
                QuerySalary_ result = httpUtils.parseResponseAuth(response, QuerySalary_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getData() != null) {
                            QuerySalary_.QuerySalaryData data = result.getData();
                            if (result.getCode() == 0 && data != null && data.getSalaryEndList() != null && data.getSalaryEndList().getList() != null
                                    && data.getSalaryEndList().getList().size() != 0) {
                                // Revoke is offered when the list is non-empty, the month is at
                                // most one month back, and the shenbao status is below 60.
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


    /**
     * Fetches page 1 of ten salaries for a month and batch.
     */
    private void loadEmployeeSalary(String month, String batch) {
        Log.d("frqppp", "1");
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        params.put("month", month);
        params.put("batch", batch);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonWithAuth(this, params, "https://api.bookkeeping.example/manager/salaryservice/findEmployeeSalary", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<QuerySalary_> httpUtils = new HttpUtils<>();

                QuerySalary_ result = httpUtils.parseResponseRetryB(response, QuerySalary_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getCode() == 0) {
                            Log.d("frqppp", "2");
                            // A comprehensive status other than 60 and 50 shows the back text,
                            // sets canRevoke and installs three revoke long presses.
                            if (result.getData().getComprehensive().getStatus() != 60&& result.getData().getComprehensive().getStatus() != 50) {
                                Log.d("frqppp", "3");
                                findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                                MessageDetailActivity.setPayWayChecked(MessageDetailActivity.this, true);
                                findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        MessageDetailActivity activity = MessageDetailActivity.this;
                                        MessageDetailActivity.showRevokePopup(activity, MessageDetailActivity.getContentView(activity));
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
        // Same placement as showRevokePopup, with an indicator arrow added. The single item calls
        // revokeFor, which revokes with month2.
        if (canRevoke) {
            BubblePopupView popupView = new BubblePopupView(anchorView.getContext());
            popupView.setShowIndicator(true);
            popupView.setItemWidth(80.0F);
            popupView.setTextSize(getResources().getDimension(R.dimen.sp_16));
            List<String> itemTitles = new ArrayList<>();
            itemTitles.add("撤回");
            int startX = (anchorView.getLeft() + anchorView.getRight()) / 2;
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int startY = location[0];
            popupView.showBubble(anchorView, 0, startX, location[1] + anchorView.getHeight() - 20, itemTitles, new BubblePopupView.OnBubbleItemClickListener() {

                @Override
                public void onItemClick(View clickedView, int position, int itemPosition) {

                    MessageDetailActivity.revokeFor(MessageDetailActivity.this);

                }

                @Override
                public boolean onShowPopup(View popupView, View touchTarget, int itemPosition) {
                    return true;
                }
            });
        }
    }


    // Accessors and bridges used by the callbacks and runnables of this screen.
    public static String getLogTag(MessageDetailActivity activity) {
        return activity.logTag;
    }

    public static SVProgressHUD getProgressHud(MessageDetailActivity activity) {
        return activity.progressHud;
    }

    public static String getWorkflowId(MessageDetailActivity activity) {
        return activity.workflowId;
    }

    public static int getBussType2(MessageDetailActivity activity) {
        return activity.bussType2;
    }

    public static QueryWorkflowPersonalBean getWorkflowPersonal(MessageDetailActivity activity) {
        return activity.workflowPersonal;
    }

    public static ConstraintLayout getClockLayout(MessageDetailActivity activity) {
        return activity.clockLayout;
    }

    public static ConstraintLayout getManyLayout(MessageDetailActivity activity) {
        return activity.manyLayout;
    }

    public static ConstraintLayout getNumLayout(MessageDetailActivity activity) {
        return activity.numLayout;
    }

    public static View getAttendanceApprovalLayout(MessageDetailActivity activity) {
        return activity.attendanceApprovalLayout;
    }

    public static View getContentView(MessageDetailActivity activity) {
        return activity.contentView;
    }

    public static EditText getRemarkEdit(MessageDetailActivity activity) {
        return activity.remarkEdit;
    }

    public static String getApprovalType(MessageDetailActivity activity) {
        return activity.approvalType;
    }

    public static String getApprovalUserId(MessageDetailActivity activity) {
        return activity.approvalUserId;
    }

    /**
     * Returns payWayDialog, the dialog stored by showPayPopup and showPayWayDialog.
     */
    public static AlertDialog getAlertDialog(MessageDetailActivity activity) {
        return activity.payWayDialog;
    }

    public static AlertDialog getPayWayDialog(MessageDetailActivity activity) {
        return activity.payWayDialog;
    }

    public static AlertDialog getConfirmDialog(MessageDetailActivity activity) {
        return activity.confirmDialog;
    }

    public static AlertDialog getBankDialog(MessageDetailActivity activity) {
        return activity.bankDialog;
    }

    public static AlertDialog getWorkerDialog(MessageDetailActivity activity) {
        return activity.workerDialog;
    }

    /**
     * Returns workerDialog, as getWorkerDialog does.
     */
    public static AlertDialog billDialog(MessageDetailActivity activity) {
        return activity.workerDialog;
    }

    public static int getBillStatus(MessageDetailActivity activity) {
        return activity.billStatus;
    }

    /**
     * Reads billStatus, the same field that getBillStatus reads.
     */
    public static int getStepType(MessageDetailActivity activity) {
        return activity.billStatus;
    }

    public static String getTypeCode(MessageDetailActivity activity) {
        return activity.billType;
    }

    public static String getOffsetFlag(MessageDetailActivity activity) {
        return activity.offsetFlag;
    }

    /**
     * Reads salaryRemade.
     */
    public static int getStatusCode2(MessageDetailActivity activity) {
        return activity.salaryRemade;
    }

    /**
     * bussType as text; loadCheckers parses it back to an int.
     */
    public static String getFilterText(MessageDetailActivity activity) {
        return activity.bussType + "";
    }

    public static String getPayType(MessageDetailActivity activity) {
        return activity.payType;
    }

    public static List getCheckerList(MessageDetailActivity activity) {
        return activity.checkerList;
    }

    public static List getFkrList(MessageDetailActivity activity) {
        return activity.fkrList;
    }

    public static List getWorkerList(MessageDetailActivity activity) {
        return activity.workerList;
    }

    public static ItemAdapter getWorkerAdapter(MessageDetailActivity activity) {
        return activity.workerAdapter;
    }

    public static ChooseShenpiPagerAdapter getShenpiAdapter(MessageDetailActivity activity) {
        return activity.shenpiPagerAdapter;
    }

    public static VerticalScrollConstrainLayout getScrollLayout(MessageDetailActivity activity) {
        return activity.scrollLayout;
    }

    public static ScrollView getScrollView(MessageDetailActivity activity) {
        return activity.scrollView;
    }

    public static InterceptTouchConstrainLayout getInterceptLayout(MessageDetailActivity activity) {
        return activity.interceptLayout;
    }

    /**
     * Same list as getVoucherList.
     */
    public static List getVoucherAll(MessageDetailActivity activity) {
        return activity.voucherList;
    }

    /**
     * Returns billList2, the list behind the horizontal bill adapter.
     */
    public static List getBillList(MessageDetailActivity activity) {
        return activity.billList2;
    }

    public static List<Voucher> getVoucherList(MessageDetailActivity activity) {
        return activity.voucherList;
    }

    public static QueryVoucherDetail_ getVoucherDetail(MessageDetailActivity activity) {
        return activity.voucherDetail;
    }

    /**
     * Same list as getFlowList.
     */
    public static List<WorkFlow> getWorkFlowAll(MessageDetailActivity activity) {
        return activity.flowList;
    }

    public static List<WorkFlow> getFlowList(MessageDetailActivity activity) {
        return activity.flowList;
    }

    public static ItemAdapter getDetailAdapter(MessageDetailActivity activity) {
        return activity.detailAdapter;
    }

    public static ItemAdapter getMainAdapter(MessageDetailActivity activity) {
        return activity.adapter;
    }

    public static TextView getTitleTv(MessageDetailActivity activity) {
        return activity.titleText;
    }

    public static TextView getClockApplicationText(MessageDetailActivity activity) {
        return activity.clockApplicationText;
    }

    public static TextView getClockNumText(MessageDetailActivity activity) {
        return activity.clockNumText;
    }

    /**
     * detailText is the same view as nameText after bindClockViews.
     */
    public static TextView getDetailTextC(MessageDetailActivity activity) {
        return activity.detailText;
    }

    public static TextView getImgNumText(MessageDetailActivity activity) {
        return activity.imgNumText;
    }

    public static TextView getLabelText(MessageDetailActivity activity) {
        return activity.labelText;
    }

    public static TextView getTypeText(MessageDetailActivity activity) {
        return activity.typeText;
    }

    public static TextView getAmountText(MessageDetailActivity activity) {
        return activity.amountText;
    }

    public static TextView getNameText(MessageDetailActivity activity) {
        return activity.nameText;
    }

    public static TextView getCountText(MessageDetailActivity activity) {
        return activity.countText;
    }

    public static TextView getTimeText(MessageDetailActivity activity) {
        return activity.timeText;
    }

    public static TextView getNoteText(MessageDetailActivity activity) {
        return activity.noteText;
    }

    public static TextView getBackText(MessageDetailActivity activity) {
        return activity.backText;
    }

    public static ImageView getClockAddressIcon(MessageDetailActivity activity) {
        return activity.clockAddressIcon;
    }

    public static ImageView getIconView(MessageDetailActivity activity) {
        return activity.iconView;
    }

    /**
     * Returns approverRecycler, the clock card's node list.
     */
    public static RecyclerView getRecyclerC(MessageDetailActivity activity) {
        return activity.approverRecycler;
    }

    public static RecyclerView getManyTitleRecycler(MessageDetailActivity activity) {
        return activity.manyTitleRecycler;
    }

    public static RecyclerView getClockImageRecycler(MessageDetailActivity activity) {
        return activity.clockImageRecycler;
    }

    public static RecyclerView getAttendanceRecycler(MessageDetailActivity activity) {
        return activity.attendanceRecycler;
    }

    public static TextView getApprovalTypeText(MessageDetailActivity activity) {
        return activity.approvalTypeText;
    }

    public static TextView getAttendanceReasonText(MessageDetailActivity activity) {
        return activity.attendanceReasonText;
    }

    public static TextView getPersonsCountText(MessageDetailActivity activity) {
        return activity.personsCountText;
    }

    public static TextView getLateCountText(MessageDetailActivity activity) {
        return activity.lateCountText;
    }

    public static TextView getEarlyCountText(MessageDetailActivity activity) {
        return activity.earlyCountText;
    }

    public static TextView getLackCountText(MessageDetailActivity activity) {
        return activity.lackCountText;
    }

    public static TextView getOutCountText(MessageDetailActivity activity) {
        return activity.outCountText;
    }

    public static TextView getKgText(MessageDetailActivity activity) {
        return activity.kgText;
    }

    public static View getCardContainer(MessageDetailActivity activity) {
        return activity.cardContainer;
    }

    public static RecyclerView getDetailRecycler(MessageDetailActivity activity) {
        return activity.detailRecycler;
    }

    public static TextView getAmountView(MessageDetailActivity activity) {
        return activity.amountView;
    }

    public static View getIntroGroup(MessageDetailActivity activity) {
        return activity.introGroup;
    }

    public static TextView getBillReasonText(MessageDetailActivity activity) {
        return activity.billReasonText;
    }

    public static View getBottomView(MessageDetailActivity activity) {
        return activity.bottomView;
    }

    public static TextView getSubsidyText(MessageDetailActivity activity) {
        return activity.subsidyText;
    }

    public static TextView getPaperNumText(MessageDetailActivity activity) {
        return activity.paperNumText;
    }

    /**
     * Returns submitText, which initSalaryViews binds to the total-persons view.
     */
    public static TextView getTotalPersonsText(MessageDetailActivity activity) {
        return activity.submitText;
    }

    /**
     * Returns billReason.
     */
    public static String getBillId(MessageDetailActivity activity) {
        return activity.billReason;
    }

    /**
     * Returns salaryMonth.
     */
    public static String getMonth(MessageDetailActivity activity) {
        return activity.salaryMonth;
    }

    public static boolean isLoaded(MessageDetailActivity activity) {
        return activity.loaded;
    }

    public static String setApprovalType(MessageDetailActivity activity, String value) {
        activity.approvalType = value;
        return value;
    }

    /**
     * Writes payType, the same field that setPayType writes.
     */
    public static String setPayType2(MessageDetailActivity activity, String value) {
        activity.payType = value;
        return value;
    }

    /**
     * Writes workFlowId, a separate field from the workflowId that the requests read.
     */
    public static String setWorkFlowId(MessageDetailActivity activity, String value) {
        activity.workFlowId = value;
        return value;
    }

    /**
     * Writes remark, the salary option's label text used in the payment remark.
     */
    public static String setApprovalStatus(MessageDetailActivity activity, String value) {
        activity.remark = value;
        return value;
    }

    /**
     * Writes accountName, the other option's pay type code.
     */
    public static String setApprovalNote(MessageDetailActivity activity, String value) {
        activity.accountName = value;
        return value;
    }

    /**
     * Writes salaryBankCardId, the salary option's bank card id.
     */
    public static String setBankCardId(MessageDetailActivity activity, String value) {
        activity.salaryBankCardId = value;
        return value;
    }

    public static String setExtraRemark(MessageDetailActivity activity, String value) {
        activity.extraRemark = value;
        return value;
    }

    /**
     * Writes ownerId, the other option's bank card id.
     */
    public static String setTaskId(MessageDetailActivity activity, String value) {
        activity.ownerId = value;
        return value;
    }

    /**
     * This String overload writes customerName, the salary option's pay type code; the int
     * overload below writes billStatus.
     */
    public static String setTaskType(MessageDetailActivity activity, String value) {
        activity.customerName = value;
        return value;
    }

    /**
     * The int overload writes billStatus, the node type that the button and revoke rules read.
     */
    public static int setTaskType(MessageDetailActivity activity, int value) {
        activity.billStatus = value;
        return value;
    }

    /**
     * Unboxes into billStatus, so a null node type throws NullPointerException.
     */
    public static Integer setStepType(MessageDetailActivity activity, Integer value) {
        activity.billStatus = value;
        return value;
    }

    /**
     * Parses into bussType; a non-numeric value throws NumberFormatException.
     */
    public static String setPayMode(MessageDetailActivity activity, String value) {
        activity.bussType = Integer.parseInt(value);
        return value;
    }

    /**
     * Writes billType.
     */
    public static String setPaymentSubject(MessageDetailActivity activity, String value) {
        activity.billType = value;
        return value;
    }

    public static QueryWorkflowPersonalBean setWorkflowPersonal(MessageDetailActivity activity, QueryWorkflowPersonalBean value) {
        activity.workflowPersonal = value;
        return value;
    }

    public static List setVoucherAll(MessageDetailActivity activity, List value) {
        activity.voucherList = value;
        return value;
    }

    public static List<Voucher> setVoucherList(MessageDetailActivity activity, List<Voucher> value) {
        activity.voucherList = value;
        return value;
    }

    public static QueryVoucherDetail_ setVoucherDetail(MessageDetailActivity activity, QueryVoucherDetail_ value) {
        activity.voucherDetail = value;
        return value;
    }

    public static int setSalaryRemake(MessageDetailActivity activity, int value) {
        activity.salaryRemade = value;
        return value;
    }

    public static String setSalaryMonth(MessageDetailActivity activity, String value) {
        activity.salaryMonth = value;
        return value;
    }

    public static String setBatch(MessageDetailActivity activity, String value) {
        activity.salaryBatch = value;
        return value;
    }

    public static String setApprovalUserId(MessageDetailActivity activity, String value) {
        activity.approvalUserId = value;
        return value;
    }

    public static String setBillReason(MessageDetailActivity activity, String value) {
        activity.billReason = value;
        return value;
    }

    public static AlertDialog setAlertDialog(MessageDetailActivity activity, AlertDialog value) {
        activity.alertDialog = value;
        return value;
    }

    /**
     * Writes canRevoke, the flag that gates both revoke bubbles.
     */
    public static boolean setPayWayChecked(MessageDetailActivity activity, boolean value) {
        activity.canRevoke = value;
        return value;
    }

    /**
     * Writes loaded, the flag the keyboard listener checks.
     */
    public static boolean setSalaryFlag(MessageDetailActivity activity, boolean value) {
        activity.loaded = value;
        return value;
    }

    /**
     * Stores the node type in billStatus.
     */
    public static void resolveStepType(MessageDetailActivity activity, Integer stepType) {
        activity.billStatus = stepType;
    }

    public static void callPostRefresh(MessageDetailActivity activity) {
        activity.postRefreshMessage();
    }

    public static void dismissProgressFor(MessageDetailActivity activity) {
        activity.dismissProgress();
    }

    public static void showRevokePopup(MessageDetailActivity activity, View view) {
        activity.showRevokePopup(view);
    }

    public static void showBubbleMenu(MessageDetailActivity activity, View view) {
        activity.showBubbleMenu(view);
    }

    public static void showRecordDetail(MessageDetailActivity activity, ApproveDetail.DataDTO.RecordDTO record) {
        activity.showRecordDetail(record);
    }

    public static void showChoosePerson(MessageDetailActivity activity, int opType) {
        activity.showChoosePerson(opType);
    }

    public static void showBillVouchers(MessageDetailActivity activity, List bills, int position) {
        activity.showPaperViewer(bills, position);
    }

    public static void showAccessories(MessageDetailActivity activity, List<QueryVoucherDetail_.VoucherAndWorkflow.WorkFlowAccessoryDTO> accessories) {
        activity.showAttachments(accessories);
    }

    public static void showBankSelector(MessageDetailActivity activity, List<BankListDetail_> bankList, String type) {
        activity.showPayWaySelector(bankList, type);
    }

    public static void showBankConfirm(MessageDetailActivity activity, String message, String bankName, List<BankListDetail_> bankList, int position) {
        activity.showBankConfirmDialog(message, bankName, bankList, position);
    }

    /**
     * Same target as showBankConfirm.
     */
    public static void showConfirmBankDialog(MessageDetailActivity activity, String message, String bankName, List<BankListDetail_> bankList, int position) {
        activity.showBankConfirmDialog(message, bankName, bankList, position);
    }

    public static void showBankList(MessageDetailActivity activity, List<BankListDetail_> bankList) {
        activity.showPayWayDialog(bankList);
    }

    public static void confirmBankPay(MessageDetailActivity activity, List<BankListDetail_> bankList, int position) {
        activity.payByBankCard(bankList, position);
    }

    public static void chooseWorker(MessageDetailActivity activity, int viewId, int position, int type, WorkerInfo_ worker) {
        activity.selectWorker(viewId, position, type, worker);
    }

    public static void onPayerSelected(MessageDetailActivity activity, String userId, String employeeId) {
        activity.changeFukuan(userId, employeeId);
    }

    public static void updateButtonVisibility(MessageDetailActivity activity, boolean show, SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int status) {
        activity.updateButtonVisibility(show, node, status);
    }

    public static void updateButtonVisibility(MessageDetailActivity activity, boolean show, ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int status) {
        activity.updateButtonVisibility(show, node, status);
    }

    public static void updateButtonVisibility(MessageDetailActivity activity, boolean show, GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int status) {
        activity.updateButtonVisibility(show, node, status);
    }

    public static void updateButtonVisibility(MessageDetailActivity activity, boolean show, WorkFlow workFlow, int status) {
        activity.updateButtonVisibility(show, workFlow, status);
    }

    public static void requestPayment(MessageDetailActivity activity, int tag, String voucherNo, PopupWindow popupWindow, String bankId, String path) {
        activity.submitVoucherPay(tag, voucherNo, popupWindow, bankId, path);
    }

    /**
     * requestReject, submitPayReject and requestApproval all forward to submitVoucherCheck with
     * the same argument order.
     */
    public static void requestReject(MessageDetailActivity activity, String remark, int action, String approvalType, String voucherNo, String workflowId, String path) {
        activity.submitVoucherCheck(action, remark, approvalType, voucherNo, workflowId, path);
    }

    public static void submitPayReject(MessageDetailActivity activity, String remark, int action, String approvalType, String voucherNo, String workflowId, String path) {
        activity.submitVoucherCheck(action, remark, approvalType, voucherNo, workflowId, path);
    }

    public static void requestApproval(MessageDetailActivity activity, String remark, int action, String approvalType, String voucherNo, String workflowId, String path) {
        activity.submitVoucherCheck(action, remark, approvalType, voucherNo, workflowId, path);
    }

    /**
     * Both reject bridges forward to rejectApproval.
     */
    public static void requestBillReject(MessageDetailActivity activity, String url, String remark, String workflowId, int bussType) {
        activity.rejectApproval(url, remark, workflowId, bussType);
    }

    public static void submitApprovalReject(MessageDetailActivity activity, String url, String remark, String workflowId, int bussType) {
        activity.rejectApproval(url, remark, workflowId, bussType);
    }

    public static void loadEnterpriseInfoFor(MessageDetailActivity activity, String payKind) {
        activity.loadEnterpriseInfo(payKind);
    }

    public static void submitVoucherPayFor(MessageDetailActivity activity, String remark) {
        activity.submitVoucherPay(remark);
    }

    public static void openOffsetActivityFor(MessageDetailActivity activity) {
        activity.openOffsetActivity();
    }

    public static void hideSoftInputFor(MessageDetailActivity activity) {
        PopWindowUtils.hideSoftInput(activity);
    }

    /**
     * Revokes with month2.
     */
    public static void revokeFor(MessageDetailActivity activity) {
        activity.revoke(activity.month2);
    }

    public static void setupLongClickFor(MessageDetailActivity activity) {
        activity.setupLongClick();
    }

    public static void initLongClickBackFor(MessageDetailActivity activity) {
        activity.initLongClickBack();
    }

    public static void queryShenbaoStatusFor(MessageDetailActivity activity, String month) {
        activity.queryShenbaoStatus(month);
    }

    public static void loadWorkflowPersonalFor(MessageDetailActivity activity) {
        activity.loadWorkflowPersonal();
    }

    /**
     * Bridge to trimLeadingZero for the runnables and click handlers.
     */
    public static String trimLeadingZeroFor(MessageDetailActivity activity, String value) {
        return activity.trimLeadingZero(value);
    }

    private String normalizeText(String value) {
        return trimLeadingZero(value);
    }

    private List<Head_> arrangeHeads(List<Head_> heads) {
        return dedupeHeads(heads);
    }

    /**
     * Only dismisses the HUD.
     */
    private void reloadCheckers() {
        dismissProgress();
    }

    /**
     * reloadVouchers, reloadBills and reloadImages all reload the voucher detail with showProg
     * false.
     */
    private void reloadVouchers() {
        loadVoucherDetail(false);
    }

    private void reloadBills() {
        loadVoucherDetail(false);
    }

    private void reloadImages() {
        loadVoucherDetail(false);
    }

    /**
     * reloadPayers and reloadApprovers both re-query through loadWorkflowPersonal.
     */
    private void reloadPayers() {
        loadWorkflowPersonal();
    }

    private void reloadApprovers() {
        loadWorkflowPersonal();
    }

    private void reloadWorkflow() {
        loadWorkflowDetail();
    }

    private void reloadDetail() {
        loadBussTypeData("" + bussType);
    }

    /**
     * updateViewState and showApprovalActions both switch the operation containers.
     */
    private void updateViewState(boolean state) {
        setOperationButtons(state);
    }

    private void showApprovalActions(boolean show) {
        setOperationButtons(show);
    }

    private void setPayWayChecked(boolean checked) {
        canRevoke = checked;
    }

    public static void handlePopupAction(MessageDetailActivity activity, int tag, String voucherNo, PopupWindow window, String bankId, String path) {
        activity.submitVoucherPay(tag, voucherNo, window, bankId, path);
    }

    private void handlePopupItem(int tag, String voucherNo, PopupWindow window, String bankId, String path) {
        submitVoucherPay(tag, voucherNo, window, bankId, path);
    }

    /**
     * The field is updated before loading because loadVoucherDetail reads workflowId.
     */
    private void handleVoucher(String workflowId) {
        this.workflowId = workflowId;
        loadVoucherDetail(true);
    }

    /**
     * The field is updated before loadWorkflowDetail reads it in its path.
     */
    private void handleFlow(String workflowId) {
        this.workflowId = workflowId;
        loadWorkflowDetail();
    }

    /**
     * The field is updated before the type routing sends its requests.
     */
    private void handleDetail(String workflowId) {
        this.workflowId = workflowId;
        loadBussTypeData("" + bussType);
    }

    private void handleResult(String remark) {
        submitVoucherPay(remark);
    }

    /**
     * 银行付款: the enterprise's bank accounts are queried and CompanyInfoCallback/BankListHandler
     * show them for the given pay type.
     */
    private void handleBankPay(String type) {
        loadEnterpriseInfo(type);
    }

    /**
     * 转审: opens the checker list of the enterprise so the approval can be handed to another
     * checker.
     */
    private void translateBill(int requestCode, int pageSize, String type) {
        loadCheckers(requestCode, pageSize, type);
    }

    /**
     * 付款转审: opens the worker picker in transfer mode (opType 3, STEP_THREE).
     */
    private void translatePayment() {
        showWorkerPicker(3);
    }

    private void submitCheckWithPath(String remark, int action, String approvalType, String voucherNo, String workflowId, String path) {
        submitVoucherCheck(action, remark, approvalType, voucherNo, workflowId, path);
    }

    private void submitCheckRequest(int viewId, String payType, String approvalType, String remark, String approvalId, String workflowId, String path) {
        submitBillCheck(viewId, payType, approvalType, remark, approvalId, workflowId, path);
    }

    /**
     * 撤回: the revoke endpoint depends on the business type; salary sheets (40, 41) pass the month
     * along, attendance approvals (90 to 96) use the attendance revoke, all others the bill revoke.
     */
    private void revoke(String month) {
        // Uses bussType2, the intent's type, even after setPayMode has replaced bussType.
        if (bussType2 == 40 || bussType2 == 41) {
            revokeSalaryCheck(month);
        } else if (bussType2 >= 90 && bussType2 <= 96) {
            revokeAttendance();
        } else {
            revokeBillCheck();
        }
    }

    /**
     * Loads the detail for the business type: salary sheets (40, 41), purchase and document
     * approvals (50, 60, 80), the monthly attendance sheet (90), clock exceptions (91 to 96) and
     * vouchers for every other type.
     */
    private void loadBussTypeData(String type) {
        // Integer.parseInt throws for non-numeric text. The callers pass bussType joined to an
        // empty string.
        int code = Integer.parseInt(type);
        if (code == 40 || code == 41) {
            loadSalaryDetail(true);
            // The salary branch, like the voucher branch, sends two requests at once: the detail
            // and the fkr preselection.
            loadWorkflowPersonal();
        } else if (code == 50 || code == 60 || code == 80) {
            // Types 50, 60 and 80 bind the clock card, which then loads its own detail.
            bindClockViews(workflowId);
        } else if (code == 90) {
            bindAttendanceViews();
        } else if (code >= 91 && code <= 96) {
            loadApproveDetail();
        } else {
            // Any type not listed above, including the -1 default, loads the voucher detail and
            // the fkr preselection.
            loadVoucherDetail(true);
            loadWorkflowPersonal();
        }
    }
}
