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
import app.base.BaseActivity2;
import app.ui.adapter.DetailListAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.PicListAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;

import m.a.a.c_2;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public InterceptTouchConstrainLayout interceptLayout;
    public View revokeAnchorView;
    public ArrayList<String> selectedNames;
    public View headerView;
    public String approverId;
    public View dividerView;
    public View cardView;
    public ChooseFkrPagerAdapter fkrPagerAdapter;
    public View secondDividerView;
    public int salaryRemade;
    public String salaryMonth;
    public VerticalScrollConstrainLayout fkrScrollLayout;
    public String salaryBatch;
    public ItemAdapter fkrAdapter;
    public String approvalUserId;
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
    public List<Bill_> billList;
    public ItemAdapter reviewerAdapter;
    public TextView remarkText;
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
    public DetailListAdapter detailListAdapter;
    public TextView applyDateText;
    public AlertDialog confirmDialog;
    public String tag = "jyl_MessageDetailActivity";
    /**
     * infoText, billType and the selected payer and bank fields start as "" rather than null, so
     * string calls on them are valid before any data loads.
     */
    public String infoText = "";
    public String billType = "";
    /**
     * countValue is kept as a string and starts at "0" for display before the count is known.
     */
    public String countValue = "0";
    /**
     * Paging starts at page 1 with 10 items per page.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public boolean loaded = false;
    public String signPath = "";
    public boolean firstLoad = true;
    /**
     * Relative path of the endpoint that returns the enterprise's employee checkers.
     */
    public String checkersUrl = "/employee/getEnterpriseEmployeeCheckers";
    public String searchKeyword = "";
    public String selectedFkrId = "";
    public String selectedFkrName = "";
    public String selectedBankName = "";
    public String selectedBankAccount = "";
    public String selectedPayType = "";
    public String selectedRemark = "";
    /**
     * canRevoke starts false, so long presses do nothing until the loaded data allows revoking.
     */
    public boolean canRevoke = false;
    /**
     * When true, tapping the salary content finishes this screen instead of opening the sheet.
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

    public static TextView accessRemarkText(MessageDetailActivity activity) {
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
     * The setter accessors store the value and return it, so a caller can assign and use the value
     * in one expression.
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
     * Reads the launch extras and creates the empty bill, voucher and workflow lists. It must run
     * before initViews and loadBussTypeData, which rely on bussType and these lists.
     */
    private void initData() {
        // 通知主页刷新
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", 4);
        sendBroadcast(intent);
        workflowId = getIntent().getStringExtra("workflowId");
        // If the extra is missing, bussType becomes -1. No branch in onClick matches -1, so a
        // reject then goes through the general billCheck path.
        bussType = getIntent().getIntExtra("bussType", -1);
        Log.d("frqItem22--", bussType + " ");
        // billReason may be null when the extra is absent. The salary_content branch of onClick
        // calls split on it and would then throw.
        billReason = getIntent().getStringExtra("billReason");
        billList = new ArrayList<>();
        voucherList = new ArrayList<>();
        workflowList = new ArrayList<>();
    }

    public static String accessSetBillReason(MessageDetailActivity activity, String value) {
        activity.billReason = value;
        return value;
    }

    public static View accessReviewerLayout(MessageDetailActivity activity) {
        return activity.reviewerLayout;
    }

    /**
     * Exposes the private normalizeText to callbacks.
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

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onClick(View view) {
        // The remark is read before the switch for every click, so remarkEdit must already be
        // bound by initViews even for buttons that ignore the remark.
        String remark = remarkEdit.getText().toString();
        switch (view.getId()) {
            case R.id.result_cash_btn:
                // billType "11" shows the receive wording and any other value shows the pay
                // wording. billType starts as "" rather than null, so equals is called on a
                // non-null string here.
                showConfirmDialog(billType.equals("11") ? "确认使用 库存现金 收款"
                        : "确认使用 库存现金 付款", "库存现金");
                break;
            case R.id.result_nod_back:
                finish();
                break;
            case R.id.result_nod_bank:
                handleBankPay("2");
                break;
            case R.id.result_nod_sure:
                submitApprovalResult(AccountDict.APPROVED);
                break;
            case R.id.result_reject_btn:
                {
                    // A rejection needs a non-empty remark. Without one, the method returns before
                    // any request is sent.
                    if (TextUtils.isEmpty(remark)) {
                        ToastUtil.show((Context) this, "备注未填写");
                        return;
                    }
                    int type = bussType;
                    // Salary types have their own check endpoints: 41 uses the huanfa salary check
                    // and 40 uses the plain salary check. Each is tested before the general rule.
                    if (type == 41) {
                        submitCheckWithPath(remark, AccountDict.REJECTED, checkUserId, "", workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
                        break;
                    }
                    if (type == 40) {
                        submitCheckWithPath(remark, AccountDict.REJECTED, checkUserId, "", workflowId, "/salary-check/v2/checkSalary");
                        break;
                    }
                    // Any type outside 60, 80 and 90 to 96 goes to the general bill check
                    // endpoint. Those listed types fall through to submitApproval, which gets the
                    // remark as both of its text arguments.
                    if (type != 60 && type != 80 && type != 90 && type != 92 && type != 91 && type != 93 && type != 94 && type != 96
                            && type != 95) {
                        submitCheckWithPath(remark, AccountDict.REJECTED, checkUserId, "", workflowId, "/billCheck/v1/billCheckApproval");
                        break;
                    }
                    submitApproval(AccountDict.REJECTED, remarkEdit.getText().toString(), remarkEdit.getText().toString(), "", "", workflowId);
                    break;
                }
            case R.id.result_reject_pay_btn:
                rejectApproval("", remark, workflowId, bussType);
                break;
            case R.id.result_translate_btn:
                translateBill(1, 100, "");
                break;
            case R.id.result_translate_pay_btn:
                translatePayment();
                break;
            case R.id.salary_content:
                {
                    // The checks run in order. A remade sheet wins over a withdrawn one (status
                    // 9), and both stop navigation. The month is the text before the first "月", so
                    // "3月工资" shows "3月份…". Without a "月", the whole billReason is used.
                    if (salaryRemade == 1) {
                        Toast.makeText(this,
                                billReason.split("月")[0] + "月份工资表已重新制作",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (workflowStatus == 9) {
                        Toast.makeText(this, billReason.split("月")[0] + "月份工资表已撤回",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // When this screen was opened from the salary sheet, finishing it returns
                    // there instead of stacking another DelarySalaryActivity.
                    if (fromSalary) {
                        finish();
                        break;
                    }
                    // Opens the sheet read-only for the stored batch and month. Both fields may
                    // still be null if they were never assigned through accessSetSalaryBatch or
                    // elsewhere.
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

    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set before registration, data and views so that view lookups and callbacks
        // find their targets. Data is loaded last, after initData and both view setups.
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_detail);
        // Registers this activity through c_2.f().e. This happens before initData, so anything
        // delivered through it can arrive while fields are still being set up.
        c_2.f().e(this);
        initData();
        initViews();
        initSalaryViews();
        Log.d("fqrmmm", "" + bussType);
        // bussType is passed as a string, so -1 arrives as "-1".
        loadBussTypeData("" + bussType);
    }

    @Override
    public void onDestroy() {
        // WeekUtil.day and WeekUtil.month are static and shared. They are cleared here so the next
        // screen does not inherit this one's date selection.
        WeekUtil.day = 0;
        WeekUtil.month = 0;
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.result_card_container:
            case R.id.result_content_paper_recycler:
            case R.id.tv_bg:
            case R.id.tv_fkr:
            case R.id.v_long_click:
                // The revoke popup appears only when revoking is allowed and the revoke label is
                // visible. All five views anchor it to revokeAnchorView, not to the view that was
                // pressed.
                if (canRevoke && revokeText.getVisibility() == View.VISIBLE) {
                    showRevokePopup(revokeAnchorView);
                }
                break;
            default:
                break;
        }
        Log.d(tag, "approval_UserId: " + approvalUserId);
        Log.d(tag, "SharedPreferenceUtils.getUserId(this)):" + AppPrefs.getUserId(this));
        // Returning false leaves the event unconsumed, so a long press on these views does not
        // block their other handlers.
        return false;
    }

    private void postRefreshMessage() {
        // Posts a "refreshMessage" event through c_2.f().c so other listeners can reload their
        // message data.
        EventBusRefreshBean bean = new EventBusRefreshBean("refreshMessage");
        c_2.f().c(bean);
    }
}
