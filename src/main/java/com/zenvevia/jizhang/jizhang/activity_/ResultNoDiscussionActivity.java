/*
 * Shows one submitted approval item and lets the current user act on it. onCreate reads the
 * workflowId and bussType extras and starts one loader: salary detail, monthly attendance sheet,
 * leave/overtime/trip or clock-record detail through loadByType, or voucher detail. Each loader
 * parses its OkHttp reply on the network thread and fills views inside runOnUiThread; the first
 * entry of the reversed node list then decides which footer controls and withdraw bubbles appear.
 * Approve, reject, transfer and pay requests take their endpoint from approvalType and payType,
 * and a success broadcasts a refresh and finishes. Anonymous callbacks reach the shared public
 * fields through the static get/set helpers.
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
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryStockholder;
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
import app.ui.adapter.PaperInfoPagerAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.StockholderAdapter;
import app.ui.adapter3.PicListAdapter;
import app.util.PopWindowUtils;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.pdf.BaseActivity2;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.zenvevia.jizhang.jizhang.message.activity.OffsetActivity;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagBean;
import com.google.gson.Gson;
import app.util.TextViewUtils;
import app.util.ApiEndpoints;
import app.util.DebouncedClickListener;
import app.util.UserPrefs;
import app.util.HttpUtils;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.VoucherPayBean;
import app.util.ClickThrottle2;
import app.util.ScreenAspect;
import com.zenvevia.jizhang.jizhang.tool.activity.EmployeeClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.utils.TimeUtils;
import app.ui.adapter3.ApprovalStepAdapter;
import app.ui.adapter3.HandleStepAdapter;
import app.util.NumberFormatter;
import org.jetbrains.annotations.NotNull;
import app.ui.adapter3.ApproveStepAdapter;
import app.ui.adapter3.ClockAbnormalAdapter;
import app.util.DateUtils;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.QueryBaoShuiStatus;
import app.ui.adapter.ImagePreviewAdapter;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zenvevia.jizhang.jizhang.bean_.RosterData_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import androidx.annotation.Nullable;
import android.os.Build;
import android.graphics.Color;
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

/**
 * Screen that shows one approval item and its actions. The item is picked by the "bussType" extra,
 * and the handlers below branch on it.
 *
 * Screen showing a submitted approval with its step list; it fills either the leave/overtime/trip
 * detail block or the monthly attendance block, depending on which load method runs.
 *
 * Detail screen for one approval workflow. It routes approve and transfer actions to a different
 * endpoint by bussType, and most static members just forward to an instance method or set a field,
 * so anonymous callbacks elsewhere can reach this activity.
 */
public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public InterceptTouchConstrainLayout interceptLayout;
    public AlertDialog actionDialog;
    public View cashView;
    public AlertDialog approveDialog;
    public ChooseFkrPagerAdapter fkrPagerAdapter;
    public View rejectView;
    public View longClickView;
    public View approveBtnView;
    public String detailState;
    public VerticalScrollConstrainLayout fkrScrollLayout;
    public View emptyView;
    public ItemAdapter fkrAdapter;
    /**
     * Salary remake flag, written by setSalaryRemake. When it equals 1, a tap on the salary card
     * only shows the remade toast instead of opening the salary sheet, so this check comes before
     * the node-type and isFinished checks in onClick.
     */
    public int bizType;
    public List<FkrListBean.DataBean> fkrList;
    /**
     * Salary month. It is sent as the month extra when the salary sheet opens, and the salary
     * withdraw bubble hands it to revokeSalary through getMonthText.
     */
    public String monthText;
    public List<WorkerInfo_> shenpiWorkers;
    /**
     * Salary batch, sent as the batch extra when the salary sheet is opened from the salary card.
     */
    public String batchText;
    public TextView nameText;
    /**
     * Written through setApprovalUserId; in this class it is read by the log line in onLongClick.
     */
    public String approvalUserId;
    public TextView stockholderCountText;
    public TextView confirmText;
    public AlertDialog confirmDialog;
    public TextView timeText;
    public View contentView2;
    public ScrollView scrollContainer;
    public TextView employeeCountText;
    /**
     * Vouchers of the tapped bill. The bill click handler creates this list when it is null and
     * empties it otherwise, so a bill never starts with the vouchers of the previously tapped one.
     */
    public List<Voucher> voucherItems;
    public RecyclerView stockholderRecycler;
    /**
     * Rows of the other-payment dialog. showPaymentMethods replaces it with a new list holding
     * cash on hand and, when offsetting is enabled, the offset row; loadCompanyStockholders and
     * loadFlows then append the legal-person card, the stockholders and finally the reject row,
     * and the tap handler reads rows back by position.
     */
    public ArrayList<QueryStockholder.DataDTO> stockholderList;
    public AVLoadingIndicatorView loadingIndicator;
    public StockholderAdapter stockholderAdapter;
    public LinearLayout rootLayout;
    public TextView titleText;
    public TextView amountTitleText;
    public View payView;
    public TextView billTitleText;
    public TextView tipText;
    public SVProgressHUD progressHud;
    public View bankView;
    public View shadowView;
    public TextView flowText;
    public ConstraintLayout topLayout;
    public TextView detailText;
    public ConstraintLayout attendanceApprovalLayout;
    public PopupWindow popupWindow;
    public ConstraintLayout bottomLayout;
    public VerticalScrollConstrainLayout bottomScroll;
    public TextView dateText;
    public RecyclerView attendanceRecycler;
    public TextView approvalTypeText;
    public RecyclerView confirmRecycler;
    public TextView reasonText;
    //凭证-流程-审批
    public List<WorkFlow> pendingWorkFlows;
    public RecyclerView billRecycler;
    public TextView stockText;
    public RecyclerView detailRecycler;
    public RecyclerView nodeRecyclerView;
    public TextView workerText;
    public ItemAdapter pendingFlowAdapter;
    public RecyclerView listRecycler;
    public TextView translateText;
    /**
     * Bills of the item, shown by billAdapter in the horizontal bill list. initData creates it
     * before initAdapters builds the adapter around it, so the field and the adapter share one
     * list object and changes to it only need a notify.
     */
    public List<Bill_> billList;
    public RecyclerView approverRecycler;
    public TextView rejectPayText;
    /**
     * Vouchers shown by the voucher pager; created in initData and replaceable through
     * setVoucherList. showVoucherPager copies it when it has two or more entries and passes it
     * directly otherwise.
     */
    public List<Voucher> voucherList;
    public List<WorkerInfo_> workerList;
    public TextView cashLabel;
    /**
     * Approval steps behind recordAdapter. initData creates it before the adapter wraps it;
     * getFlowList hands the same list to the callbacks that fill it.
     */
    public List<WorkFlow> workFlowItems;
    public ItemAdapter detailAdapter;
    public TextView shenpiText;
    public AlertDialog loadingDialog;
    public AlertDialog shenpiDialog;
    public TextView checkerTipText;
    public RecyclerView approverRecycler2;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public TextView translateTipText;
    public RecyclerView recordRecycler;
    public List<WorkerInfo_> employeeList;
    public TextView cashTipText;
    public ItemAdapter recordAdapter;
    /**
     * User id chosen in the approver chooser, written by applyApproverChoice. A transfer sends it
     * as the target checker, while agree and reject send approverId instead.
     */
    public String pendingUserId;
    public TextView lackCountText;
    /**
     * Workflow id from the launching intent. Every load, submit, withdraw and payment request of
     * this screen is keyed by it; it is null when the extra is missing.
     */
    public String workflowId;
    /**
     * Selected approver or payer user id. formatMonth, applyApproverChoice and the pickers write
     * it; the check requests send it as fukuanrenId and onApproveAction uses it to refuse a
     * transfer to oneself.
     */
    public String approverId;
    public TextView outCountText;
    //审批信息
    public int approvalType;
    /**
     * Payer user id written by formatRemark, the pickers and applyApproverChoice. submitBillCheck
     * substitutes it for fukuanrenId at STEP_FOUR, and the salary pay-reject paths pass it as
     * payShenId.
     */
    public String payerId;
    public TextView kgText;
    public String billReason;
    public NoScrollViewPager viewPager;
    public TextView earlyCountText;
    public ImageView checkIcon;
    public View lineView;
    /**
     * Voucher detail stored through setVoucherDetail and read back by getVoucherDetail.
     */
    public QueryVoucherDetail_ voucherDetail;
    public ImageView deleteIcon;
    public ImageView shareIcon;
    /**
     * Latest reply of the workflow-personal query. resetViews stores it on the network thread,
     * then its UI step reads the first payer candidate from it.
     */
    public QueryWorkflowPersonalBean personalBean;
    public TextView billCountText;
    public ImageView backIcon;
    public TextView moneyText;
    public TextView statusText;
    public TextView titleLabel;
    public View footerView;
    public StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Type of the newest workflow node, stored by resolveBussType after each detail load. It is
     * passed on as the node state to the visibility methods and compared with 2 to decide whether
     * the withdraw bubble is offered; the salary card also compares it with 9.
     */
    public int approvalType2;
    public View approveButton;
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> tableImages;
    /**
     * Remark field under the detail. Approve, reject, transfer and pay actions read their remark
     * text from it at the moment they run, and showCards clears it after a successful payment.
     */
    public EditText remarkInput;
    public View dividerView;
    public PicListAdapter tableAdapter;
    public ScrollView paperInfoScroll;
    public View spacerView;
    public PaperInfoPagerAdapter imageAdapter;
    public TextView secondContent;
    public View agentCardView;
    public TextView noteText;
    public View lockBgView;
    public ArrayList<String> imageList;
    /**
     * Log tag that the anonymous callbacks read through getLogTag.
     */
    public String logTag = "jyl_ResultNoDiscussionActivity";
    /**
     * Business type as text for the offset screen and for the offset row wording. initData fills
     * it from approvalType, and setOffsetType can overwrite it, as the social-security bank choice
     * does with "10" or "11".
     */
    public String offsetType = "";
    /**
     * Payment mode text. "11" switches the confirmation wording to the collecting form, selects
     * the cheque endpoints for paying and rejecting, and makes resetViews ask for list type 2.
     */
    public String payType = "";
    /**
     * Offset switch as text. With "1" the payment dialog adds an offset row and its offset button
     * opens the offset screen; other values hide both.
     */
    public String offsetEnabled = "0";
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Set when the remark input is clicked or gains focus. While it is true, the global layout
     * listener hides the action buttons whenever the keyboard is up, so the remark has room.
     */
    public boolean remarkFocused = false;
    public String checkerName = "";
    /**
     * Written by the attachment scroll listeners: true while the list cannot scroll further up,
     * false otherwise.
     */
    public boolean showDetail = true;
    /**
     * Roster path appended to the user manager base before loadCheckerList and loadWorkerPage
     * post. The pickers set it to the checker list for type 0 and to the payer list otherwise,
     * right before loading.
     */
    public String checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
    /**
     * Employee id of the picked payer. When it is not empty, submitBillCheck and
     * submitVoucherAction add it to the request as fukuanEmployeeId.
     */
    public String checkerUserId = "";
    /**
     * Bank card id for the salary payment; showBankSelectDialog leaves it empty when cash on hand
     * is picked.
     */
    public String salaryBankCardId = "";
    /**
     * Bank card id for the social security and housing fund payment; empty when cash on hand is
     * picked.
     */
    public String sheBaoBankCardId = "";
    /**
     * Salary pay type, sent as paySalaryType. submitVoucherPay(String) refuses to send while it is
     * empty and asks for the salary payment method instead.
     */
    public String checkerIds = "";
    /**
     * Social security pay type, sent as paySheBaoType; submitVoucherPay(String) also refuses while
     * it is empty.
     */
    public String sourceType = "";
    /**
     * First line of the combined payment remark, describing the salary payment choice.
     */
    public String salaryPayNote = "";
    /**
     * Second line of the combined payment remark, describing the social security choice;
     * setSalaryTip and setRemark both write it.
     */
    public String remark = "";
    /**
     * Whether the long-press withdraw bubble may open. The detail loaders set it when the current
     * user started the item and it can still be withdrawn; showPopupAt and showBubbleMenu return
     * early while it is false.
     */
    public boolean bubbleEnabled = false;
    /**
     * Set after the salary sheet is withdrawn. A later tap on the salary card then closes the
     * screen instead of opening the withdrawn sheet.
     */
    public boolean isFinished = false;

    //凭证-详情
    public List<Voucher> voucherList2;
    public TextView descriptionText;
    public RecyclerView voucherRecycler;

    /**
     * Created empty by initWorkFlows for salary types and handed out through getWorkFlowList.
     */
    public List<WorkFlow> workFlowList;
    public TextView approvalTimeText;
    public TextView salaryPayWayText;
    public TextView amountText;
    public String batchId;
    /**
     * Reason typed in the reject-reason dialog, stored by formatDate before the reject is sent.
     */
    public String rejectReason;


    /**
     * Bill names passed to the offset screen as the bill list of its query.
     */
    public ArrayList<String> imageNames;
    /**
     * Group holding the approve buttons. The visibility methods show it in node state 2 for the
     * node's approver and hide it in state 5.
     */
    public View approveBtnLayout;

    /**
     * Pay group. The visibility methods show it in node states 5 and 8 for the node's approver and
     * hide it in state 2.
     */
    public View contentView;
    public ItemAdapter billAdapter;
    public int bussType3;
    public View durationTextView;
    public TextView subsidyText;
    public TextView recordListView;
    public ItemAdapter workerAdapter;
    public String s_clear_bank = "";
    public String s_type_four = "";
    public View managementView;
    public View headerView;
    public RecyclerView stepRecycler;
    public ScrollView scrollView;
    public TextView remarkText;
    public TextView handlerBtn;
    public TextView detailBtn;
    public RecyclerView vouchRV;
    public ItemAdapter adapter;
    public List<WorkFlow> passPayList;
    public TextView resultText;
    public int bussType;
    public View batchTitle;
    public RecyclerView detailTitleView;
    public AlertDialog pagerDialog;
    public ScrollView nsc_root;
    public View popupAnchorView;
    public View divider;
    public TextView secondaryText;
    public TextView tvTag;
    /**
     * Year and month, as yyyy-MM, of the clock record shown last by showRecordDetail.
     */
    public String batchNo = "";
    public int selectedPosition;
    public TextView stateText;
    public List<WorkFlow> workFlows;
    public RecyclerView workFlowRecycler;
    public ItemAdapter workFlowAdapter;
    public List<Voucher> vouchers;
    public List<WorkFlow> approvedWorkFlows;
    public ItemAdapter voucherAdapter;
    public AlertDialog workerDialog;
    public RecyclerView workerRecycler;
    public TextView hintText;
    public int currentPage;
    public EditText remarkEdit;
    public String selectedCheckerUserId = "";
    public String selectedPayerUserId = "";
    public AlertDialog tipsDialog;
    public RecyclerView contentRecycler;
    public String typeText = "";
    public RecyclerView flowRecycler;


    /**
     * Each call resets the configuration to its defaults, font scale 1 among them, and applies it
     * before returning, so text sizes read through this activity's resources ignore the system
     * font-size setting. The reset runs on every lookup, including those made during layout
     * passes.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    /**
     * Broadcasts the main-screen refresh, reads the intent extras and creates the lists that
     * initAdapters wraps. onCreate has to run it before initAdapters, or the bill and step
     * adapters would be built around null lists.
     */
    private void initData() {
        // Refresh tag 4 asks the main screen to reload as soon as the detail opens, the same tag
        // the success paths send through sendRefreshBroadcast.
        Intent refreshIntent = new Intent("refresh_main_ui.action");
        refreshIntent.putExtra("refresh_tag", 4);
        sendBroadcast(refreshIntent);

        workflowId = getIntent().getStringExtra("workflowId");
        // A missing bussType gives -1, which matches none of the type branches in onCreate and
        // ends in loadWorkFlowNodes, the voucher detail.
        approvalType = getIntent().getIntExtra("bussType", -1);
        // The offset page and the payment picker's offset wording go by the business type.
        offsetType = "" + approvalType;
        Log.d("frqItem22--", approvalType + " ");
        // Item text; the salary card toasts show its part before the first 月 as the month.
        billReason = getIntent().getStringExtra("billReason");
        billList = new ArrayList<>();
        voucherList = new ArrayList<>();
        workFlowItems = new ArrayList<>();
    }

    /**
     * Binds the layout, registers for refresh events, prepares data and views in a fixed order,
     * then starts one loader chosen from approvalType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_discussion);
        // The activity is registered with EventBus before initData runs, so it is already registered
        // when the loaders below start.
        EventBus.getDefault().register(this);
        initData();
        // initAdapters runs before setupViews because setupViews hides longClickView, which
        // initAdapters binds; both run before the loaders so progressHud and the shared views
        // exist when the first reply arrives.
        initAdapters();
        setupViews();
        Log.d("fqrmmm", "" + approvalType);
        // 40 and 41 are salary sheet approvals
        if (approvalType == 40 || approvalType == 41) {
            loadSalaryDetail(true);
        } else if (approvalType == 95) {
            initSalaryView();
        } else if (approvalType == 92 ||
                approvalType == 91 ||
                approvalType == 93 ||
                approvalType == 94 ||
                approvalType == 96 ||
                approvalType == 97) {
            // These types, like 90, 50 and 70 below, go through loadByType, which binds the
            // leave/clock views and then picks the leave-style or the clock-record loader.
            loadBillDetail("" + approvalType);
        } else {
            if (approvalType == 90 || approvalType == 50 || approvalType == 70) {
                loadBillDetail("" + approvalType);
            } else {
                // Every remaining type, the -1 default included, loads the voucher detail.
                loadWorkFlowNodes(true);
            }
        }
    }

    /**
     * Clears the day and month that the clock-record links stored in WeekUtil, so another screen
     * does not pick them up later, and undoes the EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        WeekUtil.day = 0;
        WeekUtil.month = 0;
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        // The remark is read once here and reused by the reject branches below.
        String remarkText = remarkInput.getText().toString();
        switch (view.getId()) {
            case R.id.result_nod_back:
                finish();

                break;
            case R.id.result_reject_pay_btn:
                // Pay rejection: rejectPay sends types 41 and 40 to their salary pay-reject
                // endpoints and the others to submitPayReject.
                rejectPay(

                        "",
                        remarkText, workflowId, approvalType);
                break;
            case R.id.result_reject_btn:
                // Rejecting an approval needs a remark; an empty one stops with a toast and sends
                // nothing.
                if (TextUtils.isEmpty(remarkText)) {
                    PopWindowUtils.showToast(this, "备注未填写");
                    return;
                }
                // 41 and 40 reject through their salary check endpoints, the attendance, leave and
                // trip types through commitApproveResult, and every other type through the bill
                // check approval endpoint; all send STEP_SIX.
                if (approvalType == 41) {
                    checkApproval(remarkText, AccountDict.STEP_SIX, approverId, "", workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
                } else if (approvalType == 40) {
                    checkApproval(remarkText, AccountDict.STEP_SIX, approverId, "", workflowId, "/salary-check/v2/checkSalary");
                } else if (approvalType == 70 ||
                        approvalType == 50 ||
                        approvalType == 90 ||
                        approvalType == 92 ||
                        approvalType == 91 ||
                        approvalType == 93 ||
                        approvalType == 94 ||
                        approvalType == 96 ||
                        approvalType == 95 ||
                        approvalType == 97) {
                    // The remark is sent both as reason and as remark, with no next checker.
                    checkAccountApproval(AccountDict.STEP_SIX, remarkInput.getText().toString()
                            , remarkInput.getText().toString(), "", "", workflowId);
                } else {
                    checkApproval(
                            remarkText
                            , AccountDict.STEP_SIX, approverId, "", workflowId, "/billCheck/v1/billCheckApproval");
                }
                break;

            case R.id.result_translate_btn:
                // Transfer: loads page 1 of the checker roster and opens the approver chooser,
                // whose pick reaches applyApproverChoice as STEP_THREE.
                refreshEmployeeInfo(1, 100, "");
                break;

            case R.id.result_translate_pay_btn:
                // Payment transfer: opens the payer picker.
                showPayerChooser("", (List) null);

                break;

            case R.id.result_nod_sure:
                // Agree: passApproval routes the STEP_FOUR decision to the endpoint of the type.
                passApproval(AccountDict.STEP_FOUR);
                break;

            case R.id.result_nod_bank:
                // Mode "2": the company's bank accounts, to pay from one of them.
                startPayment("2");
                break;

            case R.id.salary_content:
                // Salary card tap. A remade sheet or a node type of 9 only shows a toast;
                // otherwise the screen closes after a withdrawal or the sheet opens read-only.
                if (bizType == 1) {
                    Toast.makeText(this, billReason.split("月")[0] + "月份工资表已重新制作", Toast.LENGTH_SHORT).show();
                } else if (approvalType2 == 9) {
                    Toast.makeText(this, billReason.split("月")[0] + "月份工资表已撤回", Toast.LENGTH_SHORT).show();
                } else {
                    if (isFinished) {
                        finish();
                    } else {
                        // Opens the salary sheet read-only with the month and batch stored by the
                        // salary detail and the type, so the sheet can tell which salary kind it
                        // shows.
                        Intent intent = new Intent(ResultNoDiscussionActivity.this, DelarySalaryActivity.class);
                        intent.putExtra("title", "工资表");
                        intent.putExtra("batch", batchText);
                        intent.putExtra("month", monthText);
                        intent.putExtra("isRead", true);
                        intent.putExtra("bussType", approvalType);
                        ActivityNavigator.startIntentSlideIn(intent, this);
                    }
                }
                break;

            case R.id.result_cash_btn:
                String title = "";
                // payType "11" words the cash confirmation as collecting, other values as paying.
                if (payType.equals("11")) {
                    title = "确认使用 " + "库存现金" + " 收款";
                } else {
                    title = "确认使用 " + "库存现金" + " 付款";
                }
                // Selection code "0" makes showOperationDialog pay with cash on hand once the user
                // confirms.
                confirmCashPay(title, "库存现金", "0");
                break;

        }

    }

    /**
     * A long press on any of the listed card areas opens the withdraw bubble anchored at
     * longClickView rather than at the pressed view, and only when bubbleEnabled is set and the
     * withdraw hint is visible.
     */
    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.tv_bg:
            case R.id.result_content_paper_recycler:
            case R.id.v_long_click:
            case R.id.tv_fkr:
            case R.id.result_card_container:
                if (bubbleEnabled && titleText.getVisibility() == View.VISIBLE) {
                    showLongClickPopup(longClickView);
                }
                break;
        }
        Log.d(logTag, "approval_UserId: " + approvalUserId);
        Log.d(logTag, "SharedPreferenceUtils.getUserId(this)):" + UserPrefs.getUserId(this));


        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire on release.
        return false;
    }


    /**
     * Asks for the payer candidates of this workflow and preselects the first one. The reply is
     * stored on the network thread; the UI step then wires the payer row for salary or other types
     * and writes the first candidate into approverId and payerId.
     */
    private void resetViews() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("workFlowId", workflowId);


        // List type 2 when payType is "11", type 1 otherwise.
        if (payType.equals("11")) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }


        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/voucher/billCheck/v1/queryWorkflowPersonal", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                HttpUtils httputils = new HttpUtils();

                // Parsing and storing happen on the OkHttp thread; the UI step reads the stored
                // bean afterwards.
                setWorkerDataList(ResultNoDiscussionActivity.this,
                        (QueryWorkflowPersonalBean) httputils.parseResponseRetryA(response, QueryWorkflowPersonalBean.class));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("frq7878", "0");

                        // getPersonalBean is read again inside the Runnable instead of captured,
                        // so a later response that replaces the stored bean before this runs wins.
                        if (getPersonalBean(ResultNoDiscussionActivity.this) != null) {
                            if (getPersonalBean(ResultNoDiscussionActivity.this).getCode() == 0) {
                                Log.d("frq7878", "1");
                                // Salary types use the salary payer row, whose long press opens
                                // the salary withdraw bubble; other types use tv_fkr, whose long
                                // press goes through onLongClick.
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
                                            showBubbleFor(ResultNoDiscussionActivity.this, getBankView(ResultNoDiscussionActivity.this));
                                            return false;
                                        }
                                    });



                                    TextView tv_select_salary_fkr = findViewById(R.id.tv_select_salary_fkr);

                                    // With at least one candidate, the first is shown with its
                                    // name masked by maskLastTwo and becomes the selected payer;
                                    // an empty list leaves the row and both ids unchanged.
                                    if (getPersonalBean(ResultNoDiscussionActivity.this).getData().size() > 0) {
                                        tv_select_salary_fkr.setText(TextViewUtils.maskLastTwo(getPersonalBean(ResultNoDiscussionActivity.this).getData().get(0).getUserName()));

                                        // formatMonth stores its argument in approverId and
                                        // formatRemark in payerId, so both end up holding the
                                        // first worker's user id.
                                        formatMonth(ResultNoDiscussionActivity.this, getPersonalBean(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

                                        formatRemark(ResultNoDiscussionActivity.this, getPersonalBean(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

                                    }

                                } else {
                                    findViewById(R.id.tv_fkr).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openWorkerPicker(ResultNoDiscussionActivity.this, 1);
                                        }
                                    });

                                    findViewById(R.id.tv_fkr).setOnLongClickListener(ResultNoDiscussionActivity.this);


                                    TextView tv_select_fkr = findViewById(R.id.tv_select_fkr);
                                    if (getPersonalBean(ResultNoDiscussionActivity.this).getData().size() > 0) {
                                        tv_select_fkr.setText(TextViewUtils.maskLastTwo(getPersonalBean(ResultNoDiscussionActivity.this).getData().get(0).getUserName()));

                                        formatMonth(ResultNoDiscussionActivity.this, getPersonalBean(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

                                        formatRemark(ResultNoDiscussionActivity.this, getPersonalBean(ResultNoDiscussionActivity.this).getData().get(0).getUserId());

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
     * Opens the offset screen with the workflow packed as QueryCagBean JSON. Employee, user and
     * enterprise ids come from UserPrefs, the query type from offsetType and the bill list from
     * imageNames.
     */
    private void openOffsetActivity() {

        QueryCagBean cag = new QueryCagBean();
        cag.setEmployeeId(UserPrefs.getEnterpriseEmployeeId(this));
        cag.setUserId(UserPrefs.getUserId(this));
        cag.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        cag.setWorkFlowId(workflowId);
        cag.setQueryType(offsetType);
        cag.setBillList(imageNames);

        String json = new Gson().toJson(cag);
        Log.d("frqCag", json + "");
        Intent intent = new Intent(this, OffsetActivity.class);

        intent.putExtra("json", json);
        intent.putExtra("bussType", offsetType);
        // Offset types "10" and "20" pass type "1", everything else "2"; the same two values
        // choose the prepaid or pre-received wording in showPaymentMethods.
        if (offsetType.equals("10") || offsetType.equals("20")) {
            intent.putExtra("type", "1");
        } else {
            intent.putExtra("type", "2");
        }
        ActivityNavigator.startIntentSlideIn(intent, this);

    }

    /**
     * Appends the reject row, typed "-1", to the payment list and refreshes the adapter. Callers
     * add it after the other rows so that it comes last; the tap handler treats type "-1" as a
     * payment rejection.
     */
    private void addRejectEntry() {

        QueryStockholder.DataDTO rejectEntry = new QueryStockholder.DataDTO();
        rejectEntry.setStockholderName("驳回");
        rejectEntry.setType("-1");
        stockholderList.add(rejectEntry);

        stockholderAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a draggable dialog for a reject reason. On the keyboard's Done action it clears the
     * remark input, closes the dialog, stores the reason with formatDate and sends a STEP_SIX
     * reject for the workflow to the endpoint of its type.
     */
    private void showRejectReasonInput() {
        VerticalScrollConstrainLayout reasonLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_input_reject_reason);
        Dialog dialog = PopWindowUtils.showDraggableDialogAdjust(this, reasonLayout);
        reasonLayout.setDialog(dialog);

        EditText rejectReasonEdit = reasonLayout.findViewById(R.id.reject_reason_edit);

        rejectReasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    showCardsFor(ResultNoDiscussionActivity.this);

                    PopWindowUtils.dismissDialog(dialog);
                    formatDate(ResultNoDiscussionActivity.this, rejectReasonEdit.getText().toString());
                    // 41 and 40 use their salary endpoints, other types the bill check approval
                    // endpoint; the salary card id fills the payer slot.
                    if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                        submitReject(ResultNoDiscussionActivity.this, getSalaryBankCardId(ResultNoDiscussionActivity.this), AccountDict.STEP_SIX, getPayerId(ResultNoDiscussionActivity.this), getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString(), getWorkflowId(ResultNoDiscussionActivity.this), "/salary-huanfa-pay/v2/payReject");

                    } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                        submitReject(ResultNoDiscussionActivity.this, getSalaryBankCardId(ResultNoDiscussionActivity.this), AccountDict.STEP_SIX, getPayerId(ResultNoDiscussionActivity.this), getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString(), getWorkflowId(ResultNoDiscussionActivity.this), "/salary-check/v1/checkSalary");

                    } else {
                        submitReject(ResultNoDiscussionActivity.this, getSalaryBankCardId(ResultNoDiscussionActivity.this), AccountDict.STEP_SIX, getPayerId(ResultNoDiscussionActivity.this), getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString(), getWorkflowId(ResultNoDiscussionActivity.this), "/billCheck/v1/billCheckApproval");

                    }


                }
                // Returning false lets the field keep its default handling of the action.
                return false;
            }
        });
        // Focus goes to the reason field as soon as the dialog is built.
        rejectReasonEdit.requestFocus();

    }



    /**
     * Appends the company's stockholders to the payment list and then the reject row.
     * setupPagerFor dismisses the HUD on success and on error alike.
     */
    private void loadFlows() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));


        HttpUtils.postJsonWithErrors(this, params, "https://api.ledger.example/usermanager" + ApiEndpoints.queryStockholderPath, new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {

                setupPagerFor(ResultNoDiscussionActivity.this);
                HttpUtils httputils = new HttpUtils();
                // Parsing runs on the OkHttp thread; only the list change is posted to the UI
                // thread, where the adapter has to be notified.
                QueryStockholder results = (QueryStockholder) httputils.parseResponseAuth(response, QueryStockholder.class);

                // A null parse result skips the list update entirely, and addRejectEntryFor is then
                // never reached.
                if (results != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A nonzero code leaves the list unchanged, without the reject row.
                            if (results.getCode().intValue() == 0) {

                                List<QueryStockholder.DataDTO> data = results.getData();
                                if (data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        stockholderList.add(data.get(i));
                                    }
                                }

                                addRejectEntryFor(ResultNoDiscussionActivity.this);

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
     * The static forwarders and setters from here on let anonymous classes reach this activity;
     * each setter writes one field and returns the value it stored.
     */
    public static void loadSalaryDetailFor(ResultNoDiscussionActivity activity, boolean visible) {
        activity.loadSalaryDetail(visible);
    }

    /**
     * Writes sheBaoBankCardId, the social-security card id.
     */
    public static String setBillDate(ResultNoDiscussionActivity activity, String value) {
        activity.sheBaoBankCardId = value;
        return value;
    }

    /**
     * Writes salaryPayNote, the first line of the combined payment remark.
     */
    public static String setTargetName(ResultNoDiscussionActivity activity, String value) {
        activity.salaryPayNote = value;
        return value;
    }

    /**
     * Writes salaryBankCardId, the salary card id.
     */
    public static String setSalaryTitle(ResultNoDiscussionActivity activity, String value) {
        activity.salaryBankCardId = value;
        return value;
    }

    /**
     * Writes sourceType, later sent as paySheBaoType.
     */
    public static String setSourceType(ResultNoDiscussionActivity activity, String value) {
        activity.sourceType = value;
        return value;
    }

    /**
     * Writes checkerIds, later sent as paySalaryType.
     */
    public static String setCheckerIds(ResultNoDiscussionActivity activity, String value) {
        activity.checkerIds = value;
        return value;
    }

    /**
     * Writes remark, the second line of the combined payment remark.
     */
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

    /**
     * Writes approverId, the user the check requests send as fukuanrenId.
     */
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

    /**
     * Returns the value trimmed, or empty for null.
     */
    public static String normalizeRemarkFor(ResultNoDiscussionActivity activity, String value) {
        return activity.normalizeRemark(value);
    }

    /**
     * Writes offsetType, which chooses the offset wording and the offset screen's type.
     */
    public static String setOffsetType(ResultNoDiscussionActivity activity, String value) {
        activity.offsetType = value;
        return value;
    }

    /**
     * Writes offsetEnabled; "1" shows the offset row.
     */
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
     * Stores the picked user in approverId, which the agree step sends (monthText keeps the
     * salary month the table opens with).
     */
    public static String formatMonth(ResultNoDiscussionActivity activity, String monthText) {
        activity.approverId = monthText;
        return monthText;
    }

    /**
     * Stores the picked user in payerId.
     */
    public static String formatRemark(ResultNoDiscussionActivity activity, String payerId) {
        activity.payerId = payerId;
        return payerId;
    }

    /**
     * Starts the enterprise-info lookup; the mode string is handed to ResultCompanyInfoCallback.
     */
    public static void startPaymentFor(ResultNoDiscussionActivity activity, String value) {
        activity.startPayment(value);
    }

    public static void submitPayRequestFor(ResultNoDiscussionActivity activity, String value) {
        activity.submitPayRequest(value);
    }

    /**
     * Stores the reject reason in rejectReason.
     */
    public static String formatDate(ResultNoDiscussionActivity activity, String value) {
        activity.rejectReason = value;
        return value;
    }

    /**
     * Turns the footer into salary-payment mode: hides the approve buttons, shows the pay controls
     * and wires the salary and social-security method rows, the reject link and the pay button. It
     * also binds salaryPayWayText and approvalTimeText, which showBankSelectDialog writes, so it
     * has to run before that dialog.
     */
    private void setupActionButtons() {
        approveBtnLayout.setVisibility(View.GONE);
        findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
        findViewById(R.id.pop_nod_edit_container).setVisibility(View.VISIBLE);
        findViewById(R.id.g_pay).setVisibility(View.VISIBLE);
        findViewById(R.id.cl_select_pay_type).setVisibility(View.VISIBLE);
        findViewById(R.id.v_bg_1).setVisibility(View.VISIBLE);
        findViewById(R.id.v_bg_2).setVisibility(View.VISIBLE);

        findViewById(R.id.cl_gzxj).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Mode "0" for the salary row and "1" for the social security row.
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

                // A reject needs a remark; an empty one stops with a toast.
                if (TextUtils.isEmpty(remark)) {
                    PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "备注未填写");
                    return;
                }

                // 41 and 40 reject through their salary pay-reject endpoints, other types through
                // the bill pay reject.
                if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                    submitPayReject(ResultNoDiscussionActivity.this, remark, AccountDict.STEP_SIX, getPayerId(ResultNoDiscussionActivity.this), "", getWorkflowId(ResultNoDiscussionActivity.this), "/salary-huanfa-pay/v2/payReject");

                } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                    submitPayReject(ResultNoDiscussionActivity.this, remark, AccountDict.STEP_SIX, getPayerId(ResultNoDiscussionActivity.this), "", getWorkflowId(ResultNoDiscussionActivity.this), "/salary-pay/v2/payReject");

                } else {
                    submitBillReject(ResultNoDiscussionActivity.this, "", remark, getWorkflowId(ResultNoDiscussionActivity.this), getBussType3(ResultNoDiscussionActivity.this));

                }
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                String remark = getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString();
                // Pays both rows, with the remark appended as a note to the combined payment
                // remark.
                submitPayRequestFor(ResultNoDiscussionActivity.this, remark);
            }
        });


        salaryPayWayText = findViewById(R.id.tv_gzxj_content);
        approvalTimeText = findViewById(R.id.tv_sbgjj_content);
    }

    /**
     * Salary types only: binds the month, total-persons and salary card views, makes the salary
     * card both bankView and popupAnchorView, hides the generic card container and creates the
     * workflow list.
     */
    private void setupViews() {
        if (approvalType == 40 || approvalType == 41) {
            reasonText = findViewById(R.id.result_nod_smonth);
            // One view fills both fields, so the salary withdraw bubble and the bank long presses
            // anchor to the salary card.
            bankView = popupAnchorView = findViewById(R.id.salary_content);
            amountText = findViewById(R.id.result_nod_total_persons);

            longClickView.setVisibility(View.GONE);
            bankView.setOnClickListener(this);

            initWorkFlows();

        }

    }

    /**
     * Binds the shared views and listeners for every type: buttons route to onClick, the bill and
     * step lists get their adapters, the remark input gets its focus and keyboard handling, and
     * screens that are not tall get size adjustments. The HUD is created here, so the loaders
     * started later in onCreate can show it.
     */
    private void initAdapters() {
        // Bound before setupViews, which hides it for salary types.
        longClickView = findViewById(R.id.result_card_container);
        titleText = findViewById(R.id.result_pj_back);
        findViewById(R.id.result_translate_btn).setOnClickListener(this);

        findViewById(R.id.result_reject_btn).setOnClickListener(this);
        findViewById(R.id.result_translate_pay_btn).setOnClickListener(this);
        findViewById(R.id.result_reject_pay_btn).setOnClickListener(this);
        findViewById(R.id.result_cash_btn).setOnClickListener(this);
        findViewById(R.id.result_nod_bank).setOnClickListener(this);
        findViewById(R.id.result_nod_back).setOnClickListener(this);
        findViewById(R.id.result_nod_sure).setOnClickListener(this);
        // Other payment methods: an empty title builds the cash and offset rows, then loads the
        // legal person and the stockholders.
        findViewById(R.id.tv_other).setOnClickListener(v -> showPaymentMethods("", null));

        loadingIndicator = findViewById(R.id.avloadingIndicatorView_BallGridPulse);
        rootLayout = findViewById(R.id.ll_loading);
        progressHud = new SVProgressHUD(this);

        payView = findViewById(R.id.result_content_subsidy_g);
        durationTextView = findViewById(R.id.result_content_clock_g);
        cashView = findViewById(R.id.result_content_introduction_g);
        cashLabel = findViewById(R.id.result_reason);
        subsidyText = findViewById(R.id.result_subsidy);
        recordListView = findViewById(R.id.result_subsidy_clock);
        footerView = findViewById(R.id.result_nod_bgroup);
        approveBtnLayout = findViewById(R.id.result_nod_apply_group);
        contentView = findViewById(R.id.result_nod_pay_group);
        interceptLayout = findViewById(R.id.result_content_container);
        interceptLayout.setActivity(this);
        moneyText = findViewById(R.id.result_nod_money);
        scrollContainer = findViewById(R.id.result_lc_scroll);
        remarkInput = findViewById(R.id.result_remark_edit);
        billCountText = findViewById(R.id.result_nod_paper_num);
        tipText = findViewById(R.id.result_nod_top);
        billRecycler = findViewById(R.id.result_content_paper_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        billRecycler.setLayoutManager(manager);
        // View type 20 over the bill list created in initData.
        billAdapter = new ItemAdapter(billList, 20, true);
        billAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Log.e("devItem", "0");
                // The voucher list is created if it is null and emptied otherwise, so the tapped
                // bill starts from an empty voucher list before openVoucherPager runs.
                Bill_ itemBean = (Bill_) ResultNoDiscussionActivity.getBillList(ResultNoDiscussionActivity.this).get(position);
                if (ResultNoDiscussionActivity.getVoucherItems(ResultNoDiscussionActivity.this) == null) {
                    ResultNoDiscussionActivity.setVoucherItems(ResultNoDiscussionActivity.this, new ArrayList());
                } else {
                    ResultNoDiscussionActivity.getVoucherItems(ResultNoDiscussionActivity.this)
                            .removeAll(ResultNoDiscussionActivity.getVoucherItems(ResultNoDiscussionActivity.this));
                }
                ResultNoDiscussionActivity.openVoucherPager(ResultNoDiscussionActivity.this,
                        ResultNoDiscussionActivity.getBillList(ResultNoDiscussionActivity.this), position);

            }
        });
        // Detects the soft keyboard by comparing the root view's height with the bottom of the
        // window's visible frame on every layout pass.
        findViewById(R.id.pop_nod_edit_container).getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    //当键盘弹出隐藏的时候会 调用此方法。
                    public void onGlobalLayout() {
                        // Layout passes that arrive before the ClickThrottle2 delay has elapsed are
                        // ignored, so the button container keeps whatever visibility it already
                        // had until then.
                        if (!ClickThrottle2.isDelayElapsed()) {
                            return;
                        }

                        final Rect r = new Rect();
                        findViewById(R.id.pop_nod_edit_container).getWindowVisibleDisplayFrame(r);
                        final int screenHeight = findViewById(R.id.pop_nod_edit_container)
                                .getRootView()
                                .getHeight();
                        // A root of 2340 px with a visible bottom of 1500 gives 840, above the 200
                        // threshold, so the keyboard is taken as shown; a difference of 0 means it
                        // is hidden and the buttons come back.
                        final int heightDifference = screenHeight - r.bottom;
                        Log.e("TAG", " " + heightDifference + "  " + screenHeight);
                        if (heightDifference > 200) { // if more than 200 pixels, its probably a keyboard...
                            //软键盘显示
                            if (ResultNoDiscussionActivity.isRemarkFocused(ResultNoDiscussionActivity.this)) {
                                Log.e("TAG", "隐藏");
                                // Buttons hide only after the remark field was touched, so a
                                // keyboard that opens before that leaves them visible.
                                findViewById(R.id.result_nod_btn_container).setVisibility(View.GONE);
                            }

                        } else {
                            //软键盘隐藏
                            findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
                            Log.e("TAG", "显示");
                        }
                    }
                });
        billRecycler.setAdapter(billAdapter);
        approverRecycler2 = findViewById(R.id.baoxiao_handle_process_recycler);
        // View type 21 over workFlowItems; the same adapter is also set on the salary step list
        // further down, so both lists show the same steps.
        recordAdapter =  new ItemAdapter(workFlowItems, 21);
        approverRecycler2.setAdapter(recordAdapter);
        recordAdapter.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
            @Override
            public void onPositionClick(int position, View view) {
                Log.e("TAG","显示1");
                // Salary types open the salary withdraw bubble at bankView; other types also need
                // the withdraw hint to be visible and anchor at longClickView.
                if ((ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 40) || ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 41) {
                    if(ResultNoDiscussionActivity.isBubbleEnabled(ResultNoDiscussionActivity.this)){
                        ResultNoDiscussionActivity.onBankViewLongPressed(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getBankView(ResultNoDiscussionActivity.this));
                    }

                } else {
                    if(ResultNoDiscussionActivity.isBubbleEnabled(ResultNoDiscussionActivity.this)&&(ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).getVisibility()==View.VISIBLE)){

                    ResultNoDiscussionActivity.onViewLongPressed(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getLongClickView(ResultNoDiscussionActivity.this));
                }
                }
            }
        });

        // Screens that are not tall get a shorter salary scroll area (dp_50) and a smaller top
        // margin (dp_2) on the withdraw hint.
        if (ScreenAspect.isTallScreen(this)) {

        } else {
            ConstraintLayout.LayoutParams salaryScrollLayoutParams;
            ScrollView salaryScrollView = findViewById(R.id.result_salary_scroll);
            salaryScrollLayoutParams = (ConstraintLayout.LayoutParams) salaryScrollView.getLayoutParams();
            ConstraintLayout.LayoutParams topTextLayoutParams;
            View topTextView = findViewById(R.id.result_pj_back);
            topTextLayoutParams = (ConstraintLayout.LayoutParams) topTextView.getLayoutParams();

            salaryScrollLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_50);

            topTextLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_2);


            salaryScrollView.setLayoutParams(salaryScrollLayoutParams);
            topTextView.setLayoutParams(topTextLayoutParams);

        }
        listRecycler = findViewById(R.id.baoxiao_handle_salary_recycler);
        listRecycler.setAdapter(recordAdapter);
        // Turning off horizontal scrolling and allowing unlimited lines lets the remark wrap onto
        // several lines while the keyboard still shows its action button instead of a new-line
        // key.
        remarkInput.setHorizontallyScrolling(false);
        remarkInput.setMaxLines(Integer.MAX_VALUE);
        // Any editor action clears the remark's focus; Done also hides the keyboard.
        remarkInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onEditorAction: " + actionId);
                ResultNoDiscussionActivity.getRemarkEdit(ResultNoDiscussionActivity.this).clearFocus();
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ResultNoDiscussionActivity.this.onRemarkEditDone();
                }

                return false;
            }
        });

        // Click and focus both mark the remark as touched, so the layout listener may hide the
        // buttons.
        remarkInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultNoDiscussionActivity.setRemarkFocused(ResultNoDiscussionActivity.this, true);
                Log.e("TAG", "click");

            }
        });
        remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ResultNoDiscussionActivity.setRemarkFocused(ResultNoDiscussionActivity.this, true);
                    Log.e("TAG", "click2");
                }
            }
        });

        // Screens that are not tall draw these lines and blocks with software rendering.
        if (ScreenAspect.isTallScreen(this)) {

        } else {
            findViewById(R.id.v_line_one).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_two).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_many).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_clock_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_attendance_approval).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_attendance_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public static void handleListItemFor(ResultNoDiscussionActivity activity, List list, int position) {
        activity.handleListItem(list, position);
    }

    public static void updateStateFor(ResultNoDiscussionActivity activity, boolean enabled) {
        activity.updateState(enabled);
    }

    public static List setVoucherList(ResultNoDiscussionActivity activity, List list) {
        activity.voucherList = list;
        return list;
    }

    public static boolean setBubbleEnabled(ResultNoDiscussionActivity activity, boolean enabled) {
        activity.bubbleEnabled = enabled;
        return enabled;
    }

    public static List setWorkerList(ResultNoDiscussionActivity activity, List list) {
        activity.workerList = list;
        return list;
    }

    /**
     * Lists the company's bank accounts in a draggable dialog with item view type 36. Picking one
     * closes the payment dialog and asks for confirmation, worded for collecting or paying, with
     * the bank name.
     */
    private void showPayWayDialog(List<BankListDetail_> banks) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView payWayRecycler = popupView.findViewById(R.id.pop_pay_way_recycler);
        ItemAdapter payWayAdapter = new ItemAdapter(banks, 36);
        payWayAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                PopWindowUtils.dismissAlertDialog(ResultNoDiscussionActivity.getPayDialog(ResultNoDiscussionActivity.this));
                String title = "";
                if (ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11")) {
                    title = "确认使用 " + banks.get(position).getBankName() + " 收款";

                } else {
                    title = "确认使用 " + banks.get(position).getBankName() + " 付款";
                }

                ResultNoDiscussionActivity.showPayConfirm(ResultNoDiscussionActivity.this, title, banks.get(position).getBankName(), banks, position);
            }
        });
        payWayRecycler.setAdapter(payWayAdapter);
        popupView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(ResultNoDiscussionActivity.getPayDialog(ResultNoDiscussionActivity.this));
            }
        });
        // The dialog is kept in confirmDialog.
        confirmDialog = PopWindowUtils.showDraggableDialog(this, popupView);
    }

    /**
     * Dismisses the HUD on the UI thread, so the network callbacks can call it from their worker
     * thread.
     */
    private void setupPager() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
            }
        });
    }

    /**
     * Withdraws the salary sheet submission for this workflow. Code 0 posts a refreshSalary event,
     * broadcasts the refresh, marks isFinished and closes; another code shows the server message;
     * a network error only dismisses the HUD.
     */
    private void revokeSalary(String month) {
        progressHud.show();
        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        params.put("workflowId", workflowId);
        HttpUtils.postJsonWithErrors(this, params, "https://api.ledger.example/manager/salarySubmmitCheck/v2/submmitSalaryCheck-revoke",
                new HttpUtils.NetworkCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                                if (result != null && result.getCode() == 0) {

                                    EventBusRefreshBean salary_bean = new EventBusRefreshBean("refreshSalary");
                                    EventBus.getDefault().post(salary_bean);
                                    ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                                    PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "撤销成功");
                                    isFinished = true;
                                    finish();
                                } else if (result != null) {
                                    PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg()+ "");
                                }


                            }
                        });


                    }

                    @Override
                    public void onError(IOException e) {
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
                    }
                });


    }
    /**
     * Pays the salary with both rows at once. It stops with a toast until the salary pay type
     * (checkerIds) and the social-security pay type (sourceType) are set, then posts one
     * VoucherPayBean for this workflow with both cards, both types and the combined remark.
     */
    private void submitVoucherPay(String description) {
        Log.d(logTag,"开始付款");
        if (checkerIds.isEmpty()) {
            PopWindowUtils.showShortToast(this, "请确认工资薪金付款方式");
            return;
        }

        if (sourceType.isEmpty()) {
            PopWindowUtils.showShortToast(this, "请确认社保公积金付款方式");
            return;

        }

        progressHud.show();

        List<String> workFlowIds = new ArrayList<>();
        workFlowIds.add(workflowId);


        VoucherPayBean payBean = new VoucherPayBean();

        payBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        // Card ids and pay types of both rows go out in the same request.
        payBean.setPaySalaryBankCardId(salaryBankCardId);
        payBean.setPaySalaryType(checkerIds);
        payBean.setPaySheBaoBnkCardId(sheBaoBankCardId);
        payBean.setPaySheBaoType(sourceType);
        payBean.setRemark(salaryPayNote + "\n" + remark);
        payBean.setWorkFlowIds(workFlowIds);
        payBean.setUserId(UserPrefs.getUserId(this));


        // This branch overwrites the remark set a few lines above, so the value sent is always
        // decided here. With salaryPayNote "A", remark "B" and description "C", the remark becomes
        // "A\nB\n备注: C".
        if (description.isEmpty()) {
            payBean.setRemark(salaryPayNote + "\n" + remark);
        } else {
            payBean.setRemark(salaryPayNote + "\n" + remark + "\n备注: " + description);
        }


        String payJson = new Gson().toJson(payBean);
        Log.d("devReponse2", "" + payJson);
        HttpUtils.postLoginToken(this, payJson, "https://api.ledger.example/voucher/salary-pay/v3/voucherPay", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseRetryA(response, Result_.class);

                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        if (result != null) {
                            // Code 0 clears the remark, broadcasts the refresh and closes; another
                            // code shows the server message, and a reply that did not parse only
                            // dismisses the HUD.
                            if (result.getCode() == 0) {
                                ResultNoDiscussionActivity.showCardsFor(ResultNoDiscussionActivity.this);

                                ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                                finish();

                            } else {
                                PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());

                            }
                        }
                    }
                });
            }

        });
    }

    /**
     * Withdraws a bill submission. Success needs code 0 and state 200; it then posts a refreshPj
     * event, broadcasts and closes, otherwise the server message is shown.
     */
    private void hideCards() {
        progressHud.show();

        Map<String,String> params = new HashMap<>();
        params.put("userId",UserPrefs.getUserId(this));
        params.put("workFlowId",workflowId);

        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/voucher/billSubmmit/v1/billCheckRevoke", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
                        Toast.makeText(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        if (result.getCode() == 0 && result.getState() == 200) {

                            EventBusRefreshBean bean = new EventBusRefreshBean("refreshPj");
                            EventBus.getDefault().post(bean);
                            ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                            PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "撤销成功");


                            finish();

                        } else {
                            PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears the remark input after a successful payment or a sent reject reason.
     */
    private void showCards() {
        remarkInput.setText("");
    }

    /**
     * Withdraws an attendance submission with a GET whose query string carries the enterprise,
     * user, employee number and workflow; success needs code 0 and state 200, then broadcasts and
     * closes.
     */
    private void loadWorkers() {
        progressHud.show();
        String query = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + UserPrefs.getUserId(this) + "&employeeNo=" + UserPrefs.getEmployeeNo(this) +                "&workFlowId=" + workflowId;
        HttpUtils.getWithToken(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.approveRevokePath + query, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
                        Toast.makeText(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        if (result.getCode() == 0 && result.getState() == 200) {
                            ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                            PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "撤销成功");
                            finish();
                        } else {
                            PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads a leave, overtime, trip or time-off detail and fills the top block: applicant, title,
     * time span with hours or days, place, reason, attachments and the step list. The newest node
     * then sets approvalType2 and the footer controls, and the withdraw bubble is enabled when
     * that node has state 2 and sort number 2 and the current user started the item.
     */
    private void loadApprovalDetail() {
        detailRecycler.setVisibility(View.GONE);
        String apiPath;
        // 根据审批类型选择对应的API接口（加班/出差/调休等）
        if (approvalType == 50 || approvalType == 70 || approvalType == 97) {
            // 50, 70 and 97 use the overtime-record path, other types the leave-record path; the
            // workflow id is appended to the path.
            apiPath = ApiEndpoints.workOvertimeRecordByWorkflowIdPath;
        } else {
            apiPath = ApiEndpoints.leaveRecordUserApproveDetailPath;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("workflowId", workflowId);

        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.leaveRecordUserApproveDetailPath + workflowId);
        HttpUtils.getWithToken(this, headers,
                "https://api.ledger.example/attendance" + apiPath + workflowId,
                "application/json; charset=utf-8",
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {}

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        GetDetailsByWorkflowId approvalDetailResponse =
                                new HttpUtils<GetDetailsByWorkflowId>().parseResponseAuth(response, GetDetailsByWorkflowId.class);

                        // Nothing is shown unless the reply parsed with code 0; a network failure
                        // is not reported.
                        if (approvalDetailResponse != null && approvalDetailResponse.getCode() != null && approvalDetailResponse.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);

                                    final GetDetailsByWorkflowId.DataDTO detailData = approvalDetailResponse.getData();
                                    // 申请数据
                                    final List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowList = detailData.getJzPubWorkflow().getWorkflowNodes();
                                    ResultNoDiscussionActivity.getTipText(ResultNoDiscussionActivity.this).setText(detailData.getJzPubWorkflow().getUserName());
                                    final GetDetailsByWorkflowId.DataDTO.ObjectDTO objectDTO = detailData.getObject();
                                    // 申请类型标题
                                    if (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 50) {
                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText(objectDTO.getTitle() + "申请");

                                    }else if(ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 97){
                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("调休申请");
                                    } else if (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 70) {

                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText(objectDTO.getTitle()+"出差申请");
                                        // 出差预算
                                        String businessMoney = objectDTO.getBusinessMoney();
                                        // A trip budget that is not empty or zero shows the reason
                                        // group with the amount in yuan and relabels the field as
                                        // a remark.
                                        if (!TextViewUtils.isEmptyOrZero(businessMoney)) {
                                            ResultNoDiscussionActivity.getEmptyView(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            ResultNoDiscussionActivity.getWorkflowText(ResultNoDiscussionActivity.this).setText(businessMoney+" 元");
                                            ((TextView) findViewById(R.id.apply_baoxiao_reason)).setText("备       注");

                                        }
                                    } else {
                                        ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("加班申请");
                                    }

                                    final String orderTime = objectDTO.getCreateTime();
                                    final String month = orderTime.substring(5, 7);
                                    final String day = orderTime.substring(8, 10);

                                    ResultNoDiscussionActivity.getCheckIcon(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.GONE);

                                    ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);// 申请时间
                                    Log.d("frq1000",detailData.getJzPubWorkflow().getRemark()+"");


                                    // An empty object text hides the reason group.
                                    if (detailData.getObject().getText().isEmpty()){
                                        findViewById(R.id.g_reason).setVisibility(View.GONE);
                                    }else {
                                        findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.getStockText(ResultNoDiscussionActivity.this).setText(""+detailData.getObject().getText());

                                    }
                                    objectDTO.getCreateTime();
                                    String start = objectDTO.getStartTime();
                                    // Dashes become dots, so startDate and endDate take the form
                                    // "yyyy.MM.dd". The trip branch removes the dots again to pass
                                    // "yyyyMMdd" to daysBetween.
                                    start = start.replace("-", ".") ;
                                    String end = objectDTO.getEndTime();
                                    end = end.replace("-", ".");
                                    String startDate = start.substring(0, 10);
                                    String endDate = end.substring(0, 10);

                                    // Trips and overtime take hours computed from start and end;
                                    // 50 and 97 use the server's duration string instead.
                                    String time = String.valueOf(TimeUtils.totalHour(objectDTO.getStartTime(), objectDTO.getEndTime()));
                                    if ((ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 50 ) || (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 97 ) ) {
                                        time = objectDTO.getDuration();
                                    }
                                    // Same day: the start keeps date and time and the end only
                                    // HH:mm, so the text reads yyyy.MM.dd 09:00 - 18:00 followed
                                    // by the formatted hours.
                                    if (startDate.equals(endDate)) {
                                        start = start.substring(0, 16);
                                        end = end.substring(11, 16);
                                        ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText("" + start + " - " + end+" "+ NumberFormatter.formatMoney(time)+"小时");

                                    } else {
                                        // Trips over several days show dates only plus the day
                                        // count from daysBetween on the dot-free dates; other
                                        // types keep the times and show the end as MM.dd HH:mm.
                                        if (ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 70) {

                                            start = start.substring(0, 10);

                                            // substring(5, 10) of yyyy.MM.dd keeps MM.dd, so the
                                            // year is not repeated after the dash.
                                            end = end.substring(5, 10);
                                            int day1 = TimeUtils.daysBetween(startDate.replace(".",""), endDate.replace(".", ""));
                                            ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText( start + " - " + end+ "\n"+day1+"天");

                                        } else {

                                            start = start.substring(0, 16);

                                            end = end.substring(5, 16);


                                            ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText("" + start + " - " + end+" " + NumberFormatter.formatMoney(time)+"小时");
                                        }
                                    }
                                    ResultNoDiscussionActivity.getWorkerText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    ResultNoDiscussionActivity.getWorkerText(ResultNoDiscussionActivity.this).setText(objectDTO.getPlaceName());

                                    ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                        }
                                    });


                                    // 设置图片
                                    final List<String> voucherImages = detailData.getFilesPath();
                                    // Attachments show only when the list is non-null and has
                                    // entries.
                                    if (voucherImages != null && voucherImages.size() > 0) {
                                        ResultNoDiscussionActivity.showVoucherImageNames(ResultNoDiscussionActivity.this, voucherImages);
                                    }
                                    List<GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                                    // Reversed copy of the reply's node list, so index 0 holds the
                                    // reply's last node.
                                    for (int i = workflowList.size() - 1; i >= 0; i--) {
                                        list.add(workflowList.get(i));
                                    }

                                    ApprovalStepAdapter approvalStepAdapter = new ApprovalStepAdapter(ResultNoDiscussionActivity.this, list);
                                    ResultNoDiscussionActivity.getNodeRecyclerView(ResultNoDiscussionActivity.this).setAdapter(approvalStepAdapter);
                                    GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO founDTO = list.get(0);
                                    // The newest node's type becomes approvalType2, which is then
                                    // passed as the node state.
                                    ResultNoDiscussionActivity.resolveBussType(ResultNoDiscussionActivity.this, founDTO.getType());

                                    ResultNoDiscussionActivity.showDetailNodeStatus(ResultNoDiscussionActivity.this, true, founDTO, ResultNoDiscussionActivity.getApprovalType2(ResultNoDiscussionActivity.this));

                                    ResultNoDiscussionActivity.setDetailState(ResultNoDiscussionActivity.this, detailData.getJzPubWorkflow().getBussType() + "");
                                    // Withdraw is offered for state 2 with sort number 2 when the
                                    // current user started the item; the step list, the block and
                                    // two backgrounds then open the bubble on long press.
                                    if (ResultNoDiscussionActivity.getApprovalType2(ResultNoDiscussionActivity.this) == 2 && (founDTO.getSortNo()) == 2 && UserPrefs.getUserId(ResultNoDiscussionActivity.this).equals(detailData.getJzPubWorkflow().getUserId())) {
                                        ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.setLongClickEnabled(ResultNoDiscussionActivity.this, true);
                                        ResultNoDiscussionActivity.getNodeRecyclerView(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));
                                                return false;
                                            }
                                        });
                                        ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.tv_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                    }else {
                                        // Otherwise the hint becomes INVISIBLE, so the layout
                                        // keeps its space.
                                        findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                                    }


                                }
                            });
                        }
                    }
                });
    }

    private void initWorkFlows() {
        workFlowList = new ArrayList<>();
    }
    /**
     * Binds the monthly attendance block's views and starts loading it.
     */
    private void initSalaryView() {
        attendanceApprovalLayout = findViewById(R.id.cl_attendance_approval);
        flowText = findViewById(R.id.mv_clock_persons);
        confirmText = findViewById(R.id.mv_clock_late);

        earlyCountText = findViewById(R.id.mv_clock_early);
        outCountText = findViewById(R.id.mv_clock_out);
        lackCountText = findViewById(R.id.mv_clock_lack);
        kgText = findViewById(R.id.tv_kg);
        approvalTypeText = findViewById(R.id.tv_attendance_approval_type);
        dateText = findViewById(R.id.tv_attendance_reason_text);

        attendanceRecycler = findViewById(R.id.rv_attendance_recycler);
        loadAttendanceRecords();
    }

    /**
     * Loads the monthly attendance submission: month title, reason, totals for persons, late,
     * early, lack and out, the first record's counts and the step list, with the same withdraw
     * rule as the leave detail.
     */
    private void loadAttendanceRecords() {
        final Map<String, String> queryParams = new HashMap<>();
        queryParams.put("workflowId", workflowId);
        progressHud.k();

        HttpUtils.getWithToken(this, queryParams,
                "https://api.ledger.example/attendance" + ApiEndpoints.adminSubmitClockByWorkflowIdPath + workflowId,
                "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // The HUD is dismissed as soon as a reply arrives, before parsing.
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);

                        final SelectByWorkflowId acrecord= new HttpUtils<SelectByWorkflowId>().parseResponseAuth(response, SelectByWorkflowId.class);
                        if (acrecord != null && acrecord.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResultNoDiscussionActivity.getAttendanceApprovalLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    SelectByWorkflowId.DataDTO.JzPubWorkflowDTO jzPubWorkflowDTO = acrecord.getData().getJzPubWorkflow();
                                    ResultNoDiscussionActivity.getTipText(ResultNoDiscussionActivity.this).setText(jzPubWorkflowDTO.getUserName());

                                    final SelectByWorkflowId.DataDTO.JzClockMonthSubmitRecordsDTO jzClockMonthSubmitRecordsDTO = acrecord.getData().getJzClockMonthSubmitRecords();
                                    // substring(5) drops the leading "yyyy-" from the month value,
                                    // leaving the month part that is passed to stripLeadingZeroFor.
                                    ResultNoDiscussionActivity.getApprovalTypeText(ResultNoDiscussionActivity.this).setText(ResultNoDiscussionActivity.stripLeadingZeroFor(ResultNoDiscussionActivity.this, jzClockMonthSubmitRecordsDTO.getMouth().substring(5))+"月考勤表");
                                    String remark = jzPubWorkflowDTO.getRemark();
                                    // An empty remark hides the reason text, its title and the
                                    // line above it.
                                    if (remark.isEmpty()){
                                        ResultNoDiscussionActivity.getDateText(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        findViewById(R.id.tv_attendance_approval_reason_title).setVisibility(View.GONE);
                                        findViewById(R.id.v_line_attendance_approval).setVisibility(View.GONE);
                                    }else {
                                        ResultNoDiscussionActivity.getDateText(ResultNoDiscussionActivity.this).setText(remark);
                                    }


                                    SelectByWorkflowId.DataDTO.RecordsAndUserDTO recordsAndUserDTO = acrecord.getData().getRecordsAndUser();

                                    Integer late = recordsAndUserDTO.getLate();
                                    Integer leaveEarly = recordsAndUserDTO.getLeaveEarly();
                                    Integer lack = recordsAndUserDTO.getLack();
                                    Integer goOut = recordsAndUserDTO.getGoOut();

                                    ResultNoDiscussionActivity.getFlowText(ResultNoDiscussionActivity.this).setText(""+recordsAndUserDTO.getTotalUser());
                                    ResultNoDiscussionActivity.getConfirmText(ResultNoDiscussionActivity.this).setText(""+late);
                                    ResultNoDiscussionActivity.getEarlyCountText(ResultNoDiscussionActivity.this).setText(""+leaveEarly);
                                    ResultNoDiscussionActivity.getLackCountText(ResultNoDiscussionActivity.this).setText(""+lack);
                                    ResultNoDiscussionActivity.getOutCountText(ResultNoDiscussionActivity.this).setText(""+goOut);

                                    List<SelectByWorkflowId.DataDTO.RecordsAndUserDTO.ClockRecordDTO> clockRecord = recordsAndUserDTO.getClockRecord();
                                    SelectByWorkflowId.DataDTO.RecordsAndUserDTO.ClockRecordDTO clockRecordDTO = clockRecord.get(0);
                                    String minerTimes = clockRecordDTO.getMinerTimes();
                                    String lackTimes = clockRecordDTO.getLackTimes();//缺卡
                                    String lateTimes = clockRecordDTO.getLateTimes();//迟到
                                    // The late and lack texts set above from the totals are
                                    // replaced here by the first clock record's values, while
                                    // early and out keep the totals.
                                    ResultNoDiscussionActivity.getConfirmText(ResultNoDiscussionActivity.this).setText(""+lateTimes);
                                    ResultNoDiscussionActivity.getLackCountText(ResultNoDiscussionActivity.this).setText(""+lackTimes);
                                    ResultNoDiscussionActivity.getKgText(ResultNoDiscussionActivity.this).setText(""+minerTimes);
                                    Log.d("frqMi",minerTimes+" ");
                                    // 申请数据
                                    final List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowList = jzPubWorkflowDTO.getWorkflowNodes();
                                    List<SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> list = new ArrayList<>();
                                    // Reversed like the other loaders, so index 0 decides the
                                    // state.
                                    for (int i = workflowList.size() - 1; i >= 0; i--) {
                                        list.add(workflowList.get(i));
                                    }

                                    HandleStepAdapter stepAdapter = new HandleStepAdapter(ResultNoDiscussionActivity.this, list);
                                    ResultNoDiscussionActivity.getAttendanceRecycler(ResultNoDiscussionActivity.this).setAdapter(stepAdapter);
                                    SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO currentNode = list.get(0);
                                    ResultNoDiscussionActivity.resolveBussType(ResultNoDiscussionActivity.this, currentNode.getType());
                                    ResultNoDiscussionActivity.showAttendanceNodeStatus(ResultNoDiscussionActivity.this, true, currentNode, ResultNoDiscussionActivity.getApprovalType2(ResultNoDiscussionActivity.this));
                                    Log.d("userIdddd", UserPrefs.getUserId(ResultNoDiscussionActivity.this)+"  "+jzPubWorkflowDTO.getUserId());

                                    if (ResultNoDiscussionActivity.getApprovalType2(ResultNoDiscussionActivity.this) == 2 && (currentNode.getSortNo()) == 2 && UserPrefs.getUserId(ResultNoDiscussionActivity.this).equals(jzPubWorkflowDTO.getUserId())) {
                                        ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.setLongClickEnabled(ResultNoDiscussionActivity.this, true);
                                        ResultNoDiscussionActivity.getAttendanceRecycler(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getAttendanceApprovalLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        ResultNoDiscussionActivity.getAttendanceApprovalLayout(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getAttendanceApprovalLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getAttendanceApprovalLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });
                                        findViewById(R.id.tv_attendance_clock_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.togglePopup(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getAttendanceApprovalLayout(ResultNoDiscussionActivity.this));

                                                return false;
                                            }
                                        });

                                    }else {
                                        findViewById(R.id.result_pj_back).setVisibility(View.INVISIBLE);
                                    }
                                    // Tapping the block opens the clock-in screen in query and
                                    // preview mode for the submitted month, then dismisses the
                                    // action dialog.
                                    ResultNoDiscussionActivity.getAttendanceApprovalLayout(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            Intent intent = new Intent(ResultNoDiscussionActivity.this, EmployeeClockInActivity.class);
                                            intent.putExtra("query",true);
                                            intent.putExtra("type","1");
                                            intent.putExtra("date",jzClockMonthSubmitRecordsDTO.getMouth());
                                            intent.putExtra("preview",true);
                                            ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
                                            PopWindowUtils.dismissAlertDialog(ResultNoDiscussionActivity.getActionDialog(ResultNoDiscussionActivity.this));
                                        }
                                    });
                                }
                            });



                        }



                    }
                });
    }

    /**
     * Shows the withdraw hint, enables the bubble and makes long presses on the salary background,
     * the long-click strip and bankView open the bill withdraw popup, whose item calls hideCards.
     */
    private void bindBill() {

        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);

        bubbleEnabled = true;

        findViewById(R.id.tv_salary_bg)
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                        ResultNoDiscussionActivity.showLongPressMenu(activity, ResultNoDiscussionActivity.getBankView(activity));
                        return false;
                    }
                });

        findViewById(R.id.v_long_click)
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                        ResultNoDiscussionActivity.showLongPressMenu(activity, ResultNoDiscussionActivity.getBankView(activity));
                        return false;
                    }
                });

        bankView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ResultNoDiscussionActivity.showLongPressMenu(ResultNoDiscussionActivity.this, v);
                return false;
            }
        });

    }

    /**
     * Loads clock-record approvals. Several records, or type 92, show a selectable record strip
     * and a record count that opens the clock-in screen; a single record fills the top block with
     * title, time, status and place. Both paths then show the reason, reverse the nodes and apply
     * the same withdraw rule.
     */
    private void loadApproveDetail() {

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("workflowId", workflowId);

        Log.d("frqsjdfka", "https://api.ledger.example/attendance" + ApiEndpoints.APPROVE_DETAIL + workflowId);

        HttpUtils.getWithToken(this, paramMap, "https://api.ledger.example/attendance" + ApiEndpoints.APPROVE_DETAIL + workflowId,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<ApproveDetail> utils = new HttpUtils<>();
                        ApproveDetail data = utils.parseResponseAuth(response, ApproveDetail.class);
                        if (data != null && data.getCode() != null && data.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                    ApproveDetail.DataDTO info = data.getData();
                                    List<ApproveDetail.DataDTO.RecordDTO> record = info.getRecord();
                                    List<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> workflowNodes = info.getJzPubWorkflow()
                                            .getWorkflowNodes();

                                    ResultNoDiscussionActivity.getTipText(ResultNoDiscussionActivity.this).setText(info.getJzPubWorkflow().getUserName());//发起人姓名

                                    // More than one record, or type 92 whatever the count, takes
                                    // the list layout.
                                    if (record.size() > 1 || ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 92) {
                                        ApproveDetail.DataDTO.RecordDTO recordDTO = record.get(0);

                                        String time;
                                        // Absence records (type 10) use minerDate and the absence
                                        // title; other types use createTime.
                                        if (recordDTO.getType() == 10) {
                                            time = recordDTO.getMinerDate();
                                            ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("旷工申请");
                                        } else {
                                            time = recordDTO.getCreateTime();
                                        }
                                        // Characters 5 to 7 and 8 to 10 of yyyy-MM-dd are MM and
                                        // dd, for example 04 and 09, which the click later turns
                                        // into 4 and 9.
                                        String setMonth = time.substring(5, 7);
                                        String setDay = time.substring(8, 10);

                                        ResultNoDiscussionActivity.getBillTitleText(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        ResultNoDiscussionActivity.getCheckIcon(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                        ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.getRejectPayText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);// 显示记录条数
                                        // The count text reads 3条记录 for three records.
                                        ResultNoDiscussionActivity.getRejectPayText(ResultNoDiscussionActivity.this).setText(record.size() + "条记录");
                                        ResultNoDiscussionActivity.getRejectPayText(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                            @Override
                                            public void onDebouncedClick(View v) {
                                                // stripLeadingZeroFor runs on the two-digit day and month
                                                // strings before parsing, and the result is written
                                                // into static fields of WeekUtil that the clock-in
                                                // screen reads. They must be set before the activity
                                                // starts, and a result that is not a number makes
                                                // parseInt throw.
                                                WeekUtil.day  = Integer.parseInt(ResultNoDiscussionActivity.stripLeadingZeroFor(ResultNoDiscussionActivity.this, setDay));
                                                WeekUtil.month  = Integer.parseInt(ResultNoDiscussionActivity.stripLeadingZeroFor(ResultNoDiscussionActivity.this, setMonth));
                                                Intent intent = new Intent(ResultNoDiscussionActivity.this, EmployeeClockInActivity.class);
                                                intent.putExtra("query", true);
                                                intent.putExtra("employeeNo", record.get(0).getEmployeeNo());
                                                intent.putExtra("userId", record.get(0).getUserId());
                                                intent.putExtra("employeeName", info.getJzPubWorkflow().getUserName());
                                                intent.putExtra("preview", true);
                                                intent.putExtra("date", ResultNoDiscussionActivity.this.checkerName);

                                                ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
                                                PopWindowUtils.dismissDialog(ResultNoDiscussionActivity.getActionDialog(ResultNoDiscussionActivity.this));

                                            }
                                        });

                                        ClockAbnormalAdapter clockAbnormalAdapter = new ClockAbnormalAdapter(ResultNoDiscussionActivity.this,
                                                record);
                                        // The first record is selected and shown in detail
                                        // straight away.
                                        clockAbnormalAdapter.setSelectedPosition(0);// 默认选中第一项
                                        ResultNoDiscussionActivity.getVoucherRecycler(ResultNoDiscussionActivity.this).setAdapter(clockAbnormalAdapter);

                                        clockAbnormalAdapter.setItemClickListener(new ClockAbnormalAdapter.OnAbnormalClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                ApproveDetail.DataDTO.RecordDTO dataDTO = record.get(position);

                                                clockAbnormalAdapter.setSelectedPosition(position);

                                                ResultNoDiscussionActivity.showRecordDetail(ResultNoDiscussionActivity.this, dataDTO);

                                            }

                                            @Override
                                            public void onItemTouch(View view, boolean isScroll) {
                                                // While a record item is touched, the outer layout
                                                // may scroll only as the adapter reports.
                                                ResultNoDiscussionActivity.getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(isScroll);
                                            }
                                        });

                                        LinearLayoutManager layoutManager = new LinearLayoutManager(ResultNoDiscussionActivity.this);
                                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        ResultNoDiscussionActivity.getVoucherRecycler(ResultNoDiscussionActivity.this).setLayoutManager(layoutManager);
                                        ResultNoDiscussionActivity.showRecordDetail(ResultNoDiscussionActivity.this, record.get(0));
                                    } else {
                                        // A single record; an empty list leaves the record block
                                        // hidden.
                                        if (record.size() == 1) {
                                            ResultNoDiscussionActivity.getCheckIcon(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                            ApproveDetail.DataDTO.RecordDTO recordDTO = record.get(0);
                                            // Absence (10) and type 3 use the kg text pair; other
                                            // types use the clock content pair plus the address
                                            // icon.
                                            if (recordDTO.getType() == 10 || recordDTO.getType() == 3) {
                                                ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getTranslateTipText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            } else {
                                                ResultNoDiscussionActivity.getBillTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getDeleteIcon(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getWorkerText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            }

                                            Log.d("frq1000", data.getData().getJzPubWorkflow().getRemark() + "");

                                            if (data.getData().getJzPubWorkflow().getRemark().isEmpty()) {
                                                findViewById(R.id.g_reason).setVisibility(View.GONE);
                                            } else {
                                                findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getStockText(ResultNoDiscussionActivity.this).setText(data.getData().getJzPubWorkflow().getRemark() + "");// 显示原因
                                            }

                                            // Status text comes from DateUtils for the record
                                            // type.
                                            String status = DateUtils.getLeaveStatus(recordDTO.getType());
                                            String time = "";//时间

                                            if (recordDTO.getType() == 10) {
                                                time = recordDTO.getMinerDate();
                                                ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("旷工申请");
                                            } else {
                                                time = recordDTO.getCreateTime();

                                            }

                                            // All of these cuts assume the full "yyyy-MM-dd
                                            // HH:mm..." form; clockTime reads characters 11 to 16, so
                                            // a date-only value such as the absence date for type
                                            // 10 would throw here if it has no time part.
                                            String month = time.substring(5, 7);
                                            String day = time.substring(8, 10);
                                            String clockTime = time.substring(11, 16);

                                            // yearMonth keeps only "yyyy-MM" (for example "2023-04");
                                            // this month string is what the top layout's click
                                            // passes as the "date" extra.
                                            String yearMonth = time.substring(0, 7);
                                            String finalTime = "";
                                            // Type 3 and the default build yyyy-MM-dd, a space,
                                            // the category's shift name and the required clock
                                            // time HH:mm; absence keeps only the date.
                                            if(recordDTO.getType() == 3){

                                                String shift =recordDTO.getRequiredClockTime();
                                                String datePart = time.substring(0, 10) + " "+ AccountDict.shiftName(recordDTO.getCategory());
                                                String clockPart = shift.substring(11, 16);
                                                finalTime =datePart+clockPart;


                                            }else if (recordDTO.getType() == 10) {
                                                finalTime = time.substring(0, 10);
                                            } else {
                                                String shift =recordDTO.getRequiredClockTime();
                                                String datePart = time.substring(0, 10) + " "+ AccountDict.shiftName(recordDTO.getCategory());
                                                String clockPart = shift.substring(11, 16);
                                                finalTime =datePart+clockPart;

                                                // Titles for types 1, 4 and 2; type 2 also replaces
                                                // the time with the date and colors the status
                                                // green.
                                                if (recordDTO.getType() == 1) {
                                                    ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("迟到打卡申请");
                                                } else if (recordDTO.getType() == 4) {

                                                    ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("早退打卡申请");
                                                } else if (recordDTO.getType() == 2) {
                                                    finalTime = "" + time.substring(0, 10);
                                                    ResultNoDiscussionActivity.getAmountTitleText(ResultNoDiscussionActivity.this).setText("外勤打卡申请");
                                                    ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setTextColor(getResources().getColor(R.color.green_70C050));
                                                }

                                            }

                                            // Types 10 and 3 show time and status in the kg pair;
                                            // other types show it in the clock pair with the clock
                                            // time after the status.
                                            if (recordDTO.getType() == 10 || recordDTO.getType() == 3) {
                                                ResultNoDiscussionActivity.getTranslateText(ResultNoDiscussionActivity.this).setText(finalTime);// 显示时间
                                                ResultNoDiscussionActivity.getTranslateTipText(ResultNoDiscussionActivity.this).setText(" (" + status + ")");
                                            } else {
                                                ResultNoDiscussionActivity.getBillTitleText(ResultNoDiscussionActivity.this).setText(finalTime);// 显示时间
                                                ResultNoDiscussionActivity.getDetailText(ResultNoDiscussionActivity.this).setText(" (" + status + time.substring(11, 16) + ")");
                                            }


                                            ResultNoDiscussionActivity.getWorkerText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                            ResultNoDiscussionActivity.getWorkerText(ResultNoDiscussionActivity.this).setText(recordDTO.getPlaceName());
                                            ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnClickListener(new DebouncedClickListener() {
                                                @Override
                                                public void onDebouncedClick(View v) {

                                                    // Same hand-off as the record count: day and month
                                                    // go into WeekUtil before the clock-in screen
                                                    // starts, and the month extra is yearMonth.
                                                    WeekUtil.day  = Integer.parseInt(ResultNoDiscussionActivity.stripLeadingZeroFor(ResultNoDiscussionActivity.this, day));
                                                    WeekUtil.month  = Integer.parseInt(ResultNoDiscussionActivity.stripLeadingZeroFor(ResultNoDiscussionActivity.this, month));
                                                    Intent intent = new Intent(ResultNoDiscussionActivity.this, EmployeeClockInActivity.class);
                                                    intent.putExtra("query", true);
                                                    intent.putExtra("employeeNo", record.get(0).getEmployeeNo());
                                                    intent.putExtra("userId", record.get(0).getUserId());
                                                    intent.putExtra("employeeName", info.getJzPubWorkflow().getUserName());
                                                    intent.putExtra("preview", true);
                                                    intent.putExtra("date", yearMonth);

                                                    ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);

                                                    PopWindowUtils.dismissDialog(ResultNoDiscussionActivity.getActionDialog(ResultNoDiscussionActivity.this));
                                                }
                                            });

                                            Log.d("frquuu", "--" + recordDTO.getType());
                                            // Type 2 also shows the bottom record block with
                                            // images and reason and hides the list rows.
                                            if (recordDTO.getType() == 2) {
                                                findViewById(R.id.v_many).setVisibility(View.GONE);

                                                ResultNoDiscussionActivity.getVoucherRecycler(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                                ResultNoDiscussionActivity.getDetailRecycler(ResultNoDiscussionActivity.this).setVisibility(View.GONE);
                                                ResultNoDiscussionActivity.getBottomLayout(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getCashTipText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.getStatusText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.showRecordDetail(ResultNoDiscussionActivity.this, recordDTO);
                                            }
                                        }
                                    }

                                    // The reason group is set again after both paths, so the
                                    // multi-record path shows it too.
                                    if (data.getData().getJzPubWorkflow().getRemark().isEmpty()) {
                                        findViewById(R.id.g_reason).setVisibility(View.GONE);
                                    } else {
                                        findViewById(R.id.g_reason).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.getStockText(ResultNoDiscussionActivity.this).setText(data.getData().getJzPubWorkflow().getRemark() + "");// 显示原因
                                    }

                                    // 节点排序倒置,从最后一个开始
                                    List<ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO> nodeList = new ArrayList<>();

                                    for (int i = workflowNodes.size() - 1; i >= 0; i--) {
                                        nodeList.add(workflowNodes.get(i));
                                    }

                                    ApproveStepAdapter nodeAdapter = new ApproveStepAdapter(ResultNoDiscussionActivity.this, nodeList);
                                    ResultNoDiscussionActivity.getNodeRecyclerView(ResultNoDiscussionActivity.this).setAdapter(nodeAdapter);

                                    // After the reversal index 0 is the newest node.
                                    ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO startNode = nodeList.get(0);

                                    ResultNoDiscussionActivity.resolveBussType(ResultNoDiscussionActivity.this, startNode.getType());
                                    ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                    ResultNoDiscussionActivity.applyApproveDetailVisibility(activity, true, startNode,
                                            ResultNoDiscussionActivity.getApprovalType2(activity));

                                    ResultNoDiscussionActivity.setDetailState(ResultNoDiscussionActivity.this, info.getJzPubWorkflow().getBussType() + "");

                                    // 判断是否能审核
                                    if (ResultNoDiscussionActivity.getApprovalType2(ResultNoDiscussionActivity.this) == 2 && startNode.getSortNo() == 2 && (UserPrefs.getUserId(ResultNoDiscussionActivity.this)
                                            .equals(info.getJzPubWorkflow().getUserId()))) {
                                        // isShowingCheckers sets bubbleEnabled, which
                                        // showBubbleMenu checks before opening.
                                        ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).setVisibility(View.VISIBLE);
                                        ResultNoDiscussionActivity.isShowingCheckers(ResultNoDiscussionActivity.this, true);

                                        ResultNoDiscussionActivity.getNodeRecyclerView(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
                                                return false;
                                            }
                                        });

                                        ResultNoDiscussionActivity.getTopLayout(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
                                                return false;
                                            }
                                        });

                                        findViewById(R.id.v_long_click)
                                                .setOnLongClickListener(new View.OnLongClickListener() {
                                                    @Override
                                                    public boolean onLongClick(View v) {
                                                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                        ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
                                                        return false;
                                                    }
                                                });
                                        findViewById(R.id.tv_clock_bg)
                                                .setOnLongClickListener(new View.OnLongClickListener() {
                                                    @Override
                                                    public boolean onLongClick(View v) {
                                                        ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                        ResultNoDiscussionActivity.togglePopup(activity, ResultNoDiscussionActivity.getTopLayout(activity));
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

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }
                });

    }

    /**
     * Adds the legal person's personal card to the payment list. Without a corporation name it
     * appends the reject row and stops; otherwise, when the payment dialog was built
     * (agentCardView set), it adds a type "3" row and loads the stockholders, which append the
     * reject row last. Resulting order: cash, offset, legal person card, stockholders, reject.
     */
    private void loadCompanyStockholders() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", UserPrefs.getUserId(this));
        paramMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, paramMap,
                "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new Callback() {

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<QueryMyCompanyInfo> utils = new HttpUtils<>();
                        QueryMyCompanyInfo info = utils.parseResponseAuth(response, QueryMyCompanyInfo.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The code is read on the UI thread after parsing on the OkHttp
                                // thread.
                                if (info.getCode() == 0) {
                                    String corporation = info.getData().getCorporation();
                                    if(corporation == null || corporation.isEmpty()){

                                        QueryStockholder.DataDTO dataData = new QueryStockholder.DataDTO();
                                        dataData.setStockholderName("驳回");
                                        dataData.setType("-1");
                                        stockholderList.add(dataData);
                                        stockholderAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    if (agentCardView != null) {
                                        QueryStockholder.DataDTO dataDTO = new QueryStockholder.DataDTO();
                                        dataDTO.setStockholderName("个人卡代发-" + corporation + "（法人）");
                                        dataDTO.setType("3");
                                        stockholderList.add(dataDTO);

                                        stockholderAdapter.notifyDataSetChanged();

                                        ResultNoDiscussionActivity.loadFlowsFor(ResultNoDiscussionActivity.this);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + e.getMessage());
                    }
                });
    }

    /**
     * Enables the salary withdraw bubble on the salary background, the long-click strip and
     * bankView; onShenBaoPending runs it while the month's filing is still open.
     */
    private void loadCheckers() {
        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
        bubbleEnabled = true;
        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                openPopupAtFor(activity, getPopupAnchorView(activity));
                return false;
            }
        });
        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                openPopupAtFor(activity, getPopupAnchorView(activity));
                return false;
            }
        });
        bankView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                openPopupAtFor(ResultNoDiscussionActivity.this, v);
                return false;
            }
        });
    }

    /**
     * Toggles the soft keyboard when the input manager reports an active view.
     */
    public void toggleKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static  void payWithPersonalCardFor(final ResultNoDiscussionActivity ac, String card) {
        ac.payWithPersonalCard(card);
    }

    /**
     * Stores the node type in approvalType2 and returns it.
     */
    public static  int resolveBussType(final ResultNoDiscussionActivity ac, int approvalType2) {

        ac.approvalType2 = approvalType2;
        return approvalType2;
    }

    /**
     * Writes remarkFocused.
     */
    public static  boolean setRefreshing(final ResultNoDiscussionActivity ac, boolean focused) {
        ac.remarkFocused = focused;
        return focused;
    }

    public static  void showFlowList(final ResultNoDiscussionActivity ac, List workFlowAccessoryList) {
                ac.showAttachments(workFlowAccessoryList);

    }

    /**
     * Sorts heads by user name and drops entries whose names compare equal, then writes the result
     * back into the same list; names B, A, B become A, B.
     */
    private List<Head_> sortHeads(List<Head_> heads) {
        Set<Head_> set = new TreeSet<>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });
        set.addAll(heads);
        heads.clear();
        heads.addAll(set);
        return heads;
    }

    public static  void submitPaymentFor(final ResultNoDiscussionActivity ac, int payType, String workFlowId, PopupWindow popupWindow, String bankCardId, String urlPath) {
        ac.submitPayment(payType, workFlowId, popupWindow, bankCardId, urlPath);

    }

    /**
     * Opens the attendance withdraw bubble at the view.
     */
    public static  void togglePopup(final ResultNoDiscussionActivity ac, View v) {
        ac.showBubbleMenu(v);

    }

    public static  void pickWorkerFor(final ResultNoDiscussionActivity ac, int parentPosition) {
        ac.showWorkerPicker(parentPosition);

    }

    /**
     * Binds the views shared by the leave and clock-record layouts, then chooses the loader: "90",
     * "50", "70" and "97" load the leave-style detail, other codes the clock-record detail. The
     * binding must come first because both loaders' callbacks write these fields.
     */
    private void loadByType(String bussType) {
        topLayout = findViewById(R.id.cl_clock);
        amountTitleText = findViewById(R.id.tv_clock_application);
        rejectPayText = findViewById(R.id.tv_clock_num);
        translateText = findViewById(R.id.tv_kg_content);
        translateTipText = findViewById(R.id.tv_kg_content_type);

        billTitleText = findViewById(R.id.tv_clock_content);
        detailText = findViewById(R.id.tv_clock_content_type);
        workerText = findViewById(R.id.tv_clock_address);
        deleteIcon = findViewById(R.id.iv_clock_address);
        checkIcon = findViewById(R.id.iv_clock_application);
        // approverRecycler2 is rebound to rv_list here, so showRecordDetail puts record images
        // into that list for these types.
        approverRecycler2 = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.g_reason);
        stockText = findViewById(R.id.apply_baoxiao_reason_text);

        nodeRecyclerView = findViewById(R.id.rv_clock_recycler);
        bottomLayout = findViewById(R.id.cl_many);
        statusText = findViewById(R.id.tv_clock_type_many);
        cashTipText = findViewById(R.id.tv_clock_reason);
        detailRecycler = findViewById(R.id.rv_title_many);
        approverRecycler = findViewById(R.id.rv_picture_many);


        // When the detail list stops scrolling, the outer layout may scroll again.
        detailRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(true);
                    Log.d("FRQ99911","10");
                }

            }
        });
        if (bussType.equals("90") || bussType.equals("50") ||  bussType.equals("70")|| bussType.equals("97")) {
            loadApprovalDetail();
        } else {
            loadApproveDetail();

        }


    }

    public static  void showBankSelectDialogFor(final ResultNoDiscussionActivity ac, List list, String text) {
        ac.showBankSelectDialog(list, text);
    }

    public static  void showImageNamesFor(final ResultNoDiscussionActivity ac, List list) {
        ac.showImageNames(list);
    }

    public static  void openPopupAtFor(final ResultNoDiscussionActivity ac, View v) {
        ac.showPopupAt(v);
    }

    public static  AlertDialog setApproveDialog(final ResultNoDiscussionActivity ac, AlertDialog dialog) {
        ac.approveDialog = dialog;
        return dialog;
    }

    public static  void showVoucherPagerFor(final ResultNoDiscussionActivity ac, List list, int position) {
        ac.showVoucherPager(list, position);
    }

    /**
     * Shows or hides the action buttons and the remark container together.
     */
    private void setEditContainerVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pop_nod_edit_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.result_nod_btn_container).setVisibility(View.GONE);
            findViewById(R.id.pop_nod_edit_container).setVisibility(View.GONE);
        }
    }

    public static  void showBankCardDialogFor(final ResultNoDiscussionActivity ac, String title, String msg, List bankList, int bankIndex) {
        ac.showBankCardDialog(title, msg, bankList, bankIndex);
    }

    public static  void approveWithRemarkFor(final ResultNoDiscussionActivity ac, String reason, int approvalResult, String remark, String checkerUserId, String checkerEmployeeNo, String workflowId) {
        ac.approveWithRemark(reason, approvalResult, remark, checkerUserId, checkerEmployeeNo, workflowId);
    }

    /**
     * Action -1 means nothing was chosen. The remark input takes focus and the keyboard only when
     * an approver id is already set, and nothing is submitted either way.
     */
    private void onApproveAction(int action) {
        if (action == -1) {
            if (!TextUtils.isEmpty(approverId)) {
                PopWindowUtils.showKeyboard(remarkInput);
            }
            return;
        }
        int agree = AccountDict.APPROVE_AGREE;
        if (action == agree) {
            // Agree routes by type: 41 and the bill types to submitBillCheck, 40 to
            // submitSalaryCheck, the attendance, leave and trip types to commitApproveResult.
            int type = bussType;
            if (type == 41) {
                submitBillCheck(agree, null, approverId, remarkInput.getText().toString(), approverId, workflowId,
                        "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (type == 40) {
                submitSalaryCheck("" + AccountDict.APPROVE_AGREE, workflowId, "", remarkInput.getText().toString(),
                        approverId);
            } else if (type != 70 && type != 50 && type != 90 && type != 92 && type != 91 && type != 93 && type != 94
                    && type != 96 && type != 95 && type != 97) {
                submitBillCheck(agree, null, approverId, remarkInput.getText().toString(), approverId, workflowId,
                        "/billCheck/v1/billCheckApproval");
            } else {
                commitApproveResult(AccountDict.APPROVE_AGREE, remarkInput.getText().toString(),
                        remarkInput.getText().toString(), "", "", workflowId);
            }
        } else if (action == AccountDict.APPROVE_TRANSFER) {
            // A transfer to oneself is refused with a toast before any request goes out.
            if (approverId.equals(UserPrefs.getUserId(this))) {
                PopWindowUtils.showShortToast(this, "\u4e0d\u80fd\u8f6c\u5ba1\u7ed9\u81ea\u5df1");
                return;
            }
            int type = bussType;
            if (type == 41) {
                submitBillCheck(AccountDict.APPROVE_TRANSFER, null, approverId, remarkInput.getText().toString(),
                        pendingUserId, workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (type == 40) {
                submitSalaryCheck("" + AccountDict.APPROVE_TRANSFER, workflowId, pendingUserId,
                        remarkInput.getText().toString(), approverId);
            } else {
                submitBillCheck(AccountDict.APPROVE_TRANSFER, remarkInput.getText().toString(), approverId,
                        remarkInput.getText().toString(), pendingUserId, workflowId, "/billCheck/v1/billCheckApproval");
            }
        }
    }

    public static  void showPaymentMethodsFor(final ResultNoDiscussionActivity ac, String text, List list) {
        ac.showPaymentMethods(text, list);
    }

    // A value starting with "0" loses its zeros; null or one-character values become empty
    private String stripLeadingZero(String s) {
        if (s != null && s.length() > 1) {
            // "09" starts with 0, so replace leaves "9"; "10" starts with 1 and is kept; "00"
            // becomes empty.
            if (s.substring(0, 1).equals("0")) {
                s = s.replace("0", "");
            }
        } else {
            s = "";
        }
        return s;
    }

    public static  void showOperationDialogFor(final ResultNoDiscussionActivity ac, String title, String tips, String selectItem) {
        ac.showOperationDialog(title, tips, selectItem);
    }

    /**
     * Checks the filing status of the month. A reply with a message whose first entry has status
     * "60" leaves the screen unchanged; any other such reply enables the salary withdraw bubble
     * through onShenBaoPending.
     */
    private void queryShenBaoStatus(String month) {
        Log.d("frqCCC", "queryShenBaoStatus");
        Map params = new HashMap<>();
        params.put("month", month);
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJson(this, params, "https://api.ledger-app.example/manager/baoshui-geshui/geshui-v2-query-shenbao-status",
                new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response httpResponse) {
                final QueryBaoShuiStatus shenbaoStatus = new HttpUtils<QueryBaoShuiStatus>().parseResponse(httpResponse, QueryBaoShuiStatus.class);
                if (shenbaoStatus != null && shenbaoStatus.getMsg() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<QueryBaoShuiStatus.DataBean> data = shenbaoStatus.getData();
                            if (data != null && data.size() > 0 && data.get(0).getStatus().equals("60")) {
                                return;
                            }
                            onShenBaoPending(ResultNoDiscussionActivity.this);
                        }
                    });
                    // A reply without a message falls through to the log line.
                    return;
                }
                Log.d("frqsdfasf---12", "  gg");
            }
        });
    }

    public static  int setApprovalType(final ResultNoDiscussionActivity ac, int approvalType) {
        ac.approvalType = approvalType;
        return approvalType;
    }

    /**
     * Shows the bills in a read-only pager dialog at the given position and keeps the adapter's
     * selection in step with the visible page; a data change closes the dialog.
     */
    private void showBillPager(List<Bill_> bills, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager pager = view.findViewById(R.id.paper_viewpager);
        pagerDialog = PopWindowUtils.showDialogHeight80(this, view, pager);
        pager.setOffscreenPageLimit(1);
        final PaperInfoPagerAdapter adapter = new PaperInfoPagerAdapter(bills, this, true, pagerDialog);
        adapter.setReadOnly(true);
        adapter.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
                PopWindowUtils.dismissDialog(getPagerDialog(ResultNoDiscussionActivity.this));
            }
        });
        adapter.selectPosition(position);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                adapter.selectPosition(selected);
                Log.d("frqccc", "|--" + selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }

    public static  void toggleBubbleFor(final ResultNoDiscussionActivity ac, View v) {
        ac.toggleBubble(v);
    }

    public static  void showSelectNodeFor(final ResultNoDiscussionActivity ac, boolean visible,
            SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        ac.showSelectNode(visible, node, index);
    }

    /**
     * Shows the vouchers in a pager dialog at the given position. With two or more vouchers the
     * adapter gets a copy of voucherList, otherwise the list itself; selecting a page inside
     * voucherList refreshes the adapter with voucherList and the bills.
     */
    private void showVoucherPager(final List<Bill_> bills, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager pager = view.findViewById(R.id.paper_viewpager);
        pagerDialog = PopWindowUtils.showDialogHeight80(this, view, (ScrollView) view.findViewById(R.id.paper_info_scroll));
        List<Voucher> vouchers = new ArrayList<>();
        if (voucherList.size() > 1) {
            vouchers.addAll(voucherList);
        } else {
            vouchers = voucherList;
        }
        imageAdapter = new PaperInfoPagerAdapter(vouchers, bills, true, this, pagerDialog);
        imageAdapter.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
                PopWindowUtils.dismissDialog(getPagerDialog(ResultNoDiscussionActivity.this));
            }
        });
        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(position);
        imageAdapter.notifyDataSetChanged();
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                if (getVoucherList(ResultNoDiscussionActivity.this).size() > 1
                        && getVoucherList(ResultNoDiscussionActivity.this).size() > selected) {
                    Log.d("frqPager", "" + selected);
                    new ArrayList<Voucher>()
                            .add((Voucher) getVoucherList(ResultNoDiscussionActivity.this).get(selected));
                    ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                    activity.imageAdapter.updateData(getVoucherList(activity), bills, true, activity,
                            getPagerDialog(activity));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        pagerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {}
        });
    }

    public static  List setVoucherList2(final ResultNoDiscussionActivity ac, List list) {
        ac.voucherList2 = list;
        return list;
    }

    public static  void showDetailsNodeFor(final ResultNoDiscussionActivity ac, boolean visible,
            GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        ac.showDetailsNode(visible, node, index);
    }

    public static  void showApproveRecordFor(final ResultNoDiscussionActivity ac, ApproveDetail.DataDTO.RecordDTO record) {
        ac.showApproveRecord(record);
    }

    public static  void applyApproveDetailVisibilityFor(final ResultNoDiscussionActivity ac, boolean visible,
            ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        ac.applyApproveDetailVisibility(visible, node, index);
    }

    public static  QueryVoucherDetail_ setVoucherDetail(final ResultNoDiscussionActivity ac, QueryVoucherDetail_ detail) {
        ac.voucherDetail = detail;
        return detail;
    }

    public static  void applyWorkFlowVisibilityFor(final ResultNoDiscussionActivity ac, boolean visible, WorkFlow flow, int index) {
        ac.applyWorkFlowVisibility(visible, flow, index);
    }

    public static  QueryWorkflowPersonalBean setPersonalBean(final ResultNoDiscussionActivity ac, QueryWorkflowPersonalBean bean) {
        ac.personalBean = bean;
        return bean;
    }

    public static  void applyRemarkFor(final ResultNoDiscussionActivity ac, String code, String msg) {
        ac.applyRemark(code, msg);
    }

    public static  void handleApproverChoiceFor(final ResultNoDiscussionActivity ac, int procedureType, int positionView, int positionChild, WorkerInfo_ data) {
        ac.handleApproverChoice(procedureType, positionView, positionChild, data);
    }

    public static  void submitPayOperationFor(final ResultNoDiscussionActivity ac, String remark, int typeTransfer, String payShenId, String fukuanrenId, String workflowId, String specialAction) {
        ac.submitPayOperation(remark, typeTransfer, payShenId, fukuanrenId, workflowId, specialAction);
    }

    /**
     * Shows attachment thumbnails in a horizontal list. Scrolling records in showDetail whether
     * the list is at its top, an idle list hands scrolling back to the outer layout, and a tap
     * copies the URLs into the application's tags before opening BigImgListActivity at the tapped
     * position.
     */
    private void showAttachments(List<QueryVoucherDetail_.VoucherAndWorkflow.WorkFlowAccessoryDTO> accessories) {
        findViewById(R.id.g_fujian).setVisibility(View.VISIBLE);
        final ArrayList urls = new ArrayList<>();
        for (int i = 0; i < accessories.size(); i++) {
            urls.add(accessories.get(i).getAccessoryUrl());
        }
        final RecyclerView attachmentRecycler = findViewById(R.id.rv_fujian);
        attachmentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(getLogTag(ResultNoDiscussionActivity.this), "newState" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(true);
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(getLogTag(ResultNoDiscussionActivity.this),
                        "--------------------------------------");
                if (attachmentRecycler.canScrollVertically(1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");
                    showDetail = false;
                } else {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: false");
                }
                // This second check decides showDetail: true only when the list cannot scroll up
                // any further.
                if (attachmentRecycler.canScrollVertically(-1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: true");
                    showDetail = false;
                } else {
                    showDetail = true;
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: false");
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        attachmentRecycler.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(this, urls, 0);
        previewAdapter.setListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyApplication application = (MyApplication) getApplicationContext();
                List images = application.getTags();
                // The shared tag list is created when missing and emptied otherwise, so the viewer
                // gets exactly this item's URLs.
                if (images == null) {
                    images = new ArrayList<>();
                }
                images.clear();
                images.addAll(urls);
                application.setTags(images);
                Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgListActivity.class);
                intent.putExtra("position", position);
                ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
            }

            @Override
            public void onItemTouch(View view, boolean enabled) {
                getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(enabled);
            }
        });
        attachmentRecycler.setAdapter(previewAdapter);
    }

    public static  void submitPayRejectFor(final ResultNoDiscussionActivity ac, String pay, String remark, String workFlowId, int status) {
        ac.submitPayReject(pay, remark, workFlowId, status);
    }

    /**
     * Handles refreshOffset after the offset screen: salary types reload the salary detail, other
     * types the voucher detail. The subscriber already runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean data) {
        if (data.getKey().equals("refreshOffset")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getBussType3(ResultNoDiscussionActivity.this) == 40 || getBussType3(ResultNoDiscussionActivity.this) == 41) {
                        reloadSalaryDetail(ResultNoDiscussionActivity.this, true);
                    } else {
                        loadWorkFlowNodesFor(ResultNoDiscussionActivity.this, true);
                    }
                }
            });
        }

    }

    /**
     * Fills the bottom record block for one clock record: time text with status, remarks, and a
     * four-column image grid whose tap opens the image full-screen. It also stores the record's
     * year and month in batchNo.
     */
    private void showRecordDetail(ApproveDetail.DataDTO.RecordDTO recordDTO) {
        String month;
        Log.d("frquuu", "0");
        if (recordDTO.getType() == 10) {
            month = recordDTO.getMinerDate();
        } else {
            month = recordDTO.getCreateTime();
        }
        // substring(0, 7) keeps yyyy-MM; 11 to 16 keeps HH:mm, which follows the status for types
        // other than 10 and 3.
        batchNo = month.substring(0, 7);
        String day = month.substring(5, 7);
        String dayOfMonth = month.substring(8, 10);
        String hour = month.substring(11, 16);
        if (recordDTO.getType() == 3) {
            String date = recordDTO.getRequiredClockTime();
            String datePart = month.substring(0, 10);
            String timePart = date.substring(11, 16);
            month = datePart + " " + AccountDict.shiftName(recordDTO.getCategory()) + timePart;
        } else {
            if (recordDTO.getType() == 10) {
                month = month.substring(0, 10);
            } else {
                String date = recordDTO.getRequiredClockTime();
                String datePart = month.substring(0, 10);
                String timePart = date.substring(11, 16);
                month = datePart + " " + AccountDict.shiftName(recordDTO.getCategory()) + timePart;
                // Of the three checks, type == 2 decides; type 2 keeps just the date.
                if (recordDTO.getType() != 1 && recordDTO.getType() != 4 && recordDTO.getType() == 2) {
                    month = "" + month.substring(0, 10);
                }
            }
        }
        if (recordDTO.getType() == 10||recordDTO.getType()==3) {
            statusText.setText(month + " (" + DateUtils.getLeaveStatus(recordDTO.getType()) + ")");
        } else {
            statusText.setText(month + " (" + DateUtils.getLeaveStatus(recordDTO.getType()) + hour + ")");
        }
        // Remarks that are null or empty hide the reason text.
        if (recordDTO.getRemarks() == null || recordDTO.getRemarks().isEmpty()) {
            cashTipText.setVisibility(View.GONE);
        } else {
            cashTipText.setVisibility(View.VISIBLE);
            cashTipText.setText("" + recordDTO.getRemarks());
        }
        List<String> imgList = recordDTO.getJzClockFileList();
        if (imgList != null && imgList.size() > 0) {
            approverRecycler2.setVisibility(View.VISIBLE);
            // Four columns laid out vertically.
            gridLayoutManager =
                    new FullyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            approverRecycler2.setLayoutManager(gridLayoutManager);
            List<QueryTableImg.TableImgData_.ImgInfo_> imageItems = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                QueryTableImg.TableImgData_.ImgInfo_ travelInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                travelInfo.setImgPath(imgList.get(i));
                imageItems.add(travelInfo);
            }
            tableAdapter = new PicListAdapter(this, imageItems);
            tableAdapter.setViewType(12);
            tableAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
                @Override
                public void onPicClick(View view, int position) {
                    Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgActivity.class);
                    intent.putExtra("img_url", imageItems.get(position).getImgPath());
                    ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
                }
            });
            approverRecycler2.setAdapter(tableAdapter);
            Log.d("frquuu", "ppp");
        } else {
            approverRecycler2.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches the enterprise info, then ResultCompanyInfoCallback continues with the given payment
     * mode.
     */
    private void startPayment(String payType) {
        Map<String, String> fkrMap = new HashMap<>();
        fkrMap.put("userId", UserPrefs.getUserId(this));
        fkrMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, fkrMap, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new ResultCompanyInfoCallback(this, payType));
    }

    /**
     * Works like showAttachments, but takes the file paths directly and uses rv_over_fujian; state
     * 0 is SCROLL_STATE_IDLE.
     */
    private void showImageNames(List<String> filePaths) {
        findViewById(R.id.rv_over_fujian).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rv_over_fujian);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                Log.i(getLogTag(ResultNoDiscussionActivity.this), "newState" + newState);
                if (newState == 0) {
                    getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                Log.i(getLogTag(ResultNoDiscussionActivity.this), "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");
                    showDetail = false;
                } else Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: false");
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: true");
                    showDetail = false;
                } else {
                    showDetail = true;
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: false");
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, filePaths, 0);
        adapter.setListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyApplication myApplication = (MyApplication) getApplicationContext();
                List tags = myApplication.getTags();
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                tags.clear();
                tags.addAll(filePaths);
                myApplication.setTags(tags);
                Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgListActivity.class);
                intent.putExtra("position", position);
                ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
            }

            @Override
            public void onItemTouch(View view, boolean isChecked) {
                getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(isChecked);
            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**
     * Opens the pager-based person picker. entryType 0 loads checkers, other values payers; a pick
     * writes the user into approverId and payerId, shows the name on both payer rows, keeps the
     * employee id, closes the dialog and sends the payer change.
     */
    private void showFkrPicker(int entryType) {
        bottomScroll = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.aite_choose_person);
        viewPager = bottomScroll.findViewById(R.id.aite_choose_shenpi_viewpager);
        viewPager.setParentView(bottomScroll);
        viewPager.setScroll(false);
        fkrPagerAdapter = new ChooseFkrPagerAdapter(this);
        viewPager.setAdapter(fkrPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(3);
        fkrPagerAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int groupPos, int childPos, FkrListBean.DataBean data) {
                // The entry type picks one setter, but both run again below, so both ids end with
                // the picked user.
                if (entryType == 0) {
                    formatMonth(ResultNoDiscussionActivity.this, data.getUserId());
                } else {
                    formatRemark(ResultNoDiscussionActivity.this, data.getUserId());
                }
                TextView tvEmployee = findViewById(R.id.tv_select_fkr);
                tvEmployee.setText(data.getName());
                TextView tvSalaryEmployee = findViewById(R.id.tv_select_salary_fkr);
                tvSalaryEmployee.setText(data.getName());
                formatMonth(ResultNoDiscussionActivity.this, data.getUserId());
                formatRemark(ResultNoDiscussionActivity.this, data.getUserId());
                // The id stored here is the employee id, not the user id passed to the format and
                // payer-change calls.
                ResultNoDiscussionActivity.this.checkerUserId = data.getEmployeeId();
                PopWindowUtils.dismissAlertDialog(getActionDialog(ResultNoDiscussionActivity.this));
                changePayer(ResultNoDiscussionActivity.this, data.getUserId(), data.getEmployeeId());
            }
        });
        // shenpiWorkers is created or cleared before the load.
        if (shenpiWorkers == null) {
            shenpiWorkers = new ArrayList<>();
        } else shenpiWorkers.clear();
        fkrPagerAdapter.setScrollLayout(bottomScroll);
        if (entryType == 0) {
            checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkerApiPath = "/employee/getEmployeeFukuan";
        }
        loadCheckerList(1, 50, shenpiWorkers);
        actionDialog = PopWindowUtils.showDraggableDialog(this, bottomScroll);
        bottomScroll.setDialog(actionDialog);
    }

    /**
     * Shows the salary withdraw bubble when enabled, at (left + right) / 2 in parent coordinates
     * and 20 px above the anchor's bottom on screen: left 40 and right 680 give x 360; screen y
     * 500 and height 120 give y 600. Its item withdraws the salary sheet for monthText.
     */
    private void showPopupAt(View anchor) {
        if (bubbleEnabled) {
            BubblePopupView popup = new BubblePopupView(anchor.getContext());
            popup.setShowIndicator(true);
            popup.setItemWidth(80f);
            popup.setTextSize(getResources().getDimension(R.dimen.sp_16));
            List<String> labels = new ArrayList<>();
            labels.add("撤回");
            int midX = (anchor.getLeft() + anchor.getRight()) / 2;
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int leftMargin = location[0];
            int y = location[1];
            popup.showBubble(anchor, 0, midX, y + anchor.getHeight() - 20, labels, new BubblePopupView.OnBubbleItemClickListener() {
                @Override
                public void onItemClick(View view, int subIndex, int mainIndex) {
                    ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                    revokeSalaryFor(activity, getMonthText(activity));
                }

                @Override
                public boolean onShowPopup(View view, View longClickView, int mainIndex) {
                    return true;
                }
            });
        }
    }

    /**
     * Tells the server that the workflow's payer changed to the given user and employee; the reply
     * is not read.
     */
    private void changeFukuan(String rightId, String employeeId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("workFlowId", workflowId);
        params.put("fukuanrenId", rightId);
        params.put("fukuanEmployeeId", employeeId);
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/voucher/billCheck/v1/changeFukuan", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@Nullable Call call, @Nullable IOException e) {
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
            }
        });
    }
    /**
     * Broadcasts refresh_main_ui.action with the given tag.
     */
    private void sendRefreshBroadcast(int tag) {
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", tag);
        sendBroadcast(intent);
    }
    /**
     * Binds the views of the person-selection panel and shows the payer button in place of the
     * approve button.
     */
    private void bindAiteViews(View contentView) {//@人员
        backIcon = contentView.findViewById(R.id.aite_approve_img);
        shareIcon = contentView.findViewById(R.id.aite_payer_img);
        nameText = contentView.findViewById(R.id.aite_payer_name);
        descriptionText = contentView.findViewById(R.id.aite_approve_name);
        secondaryText = contentView.findViewById(R.id.aite_chaosong_name);
        divider = contentView.findViewById(R.id.aite_payer_line);
        lineView = contentView.findViewById(R.id.aite_approve_line);
        shadowView = contentView.findViewById(R.id.aite_chaosong_line);
        spacerView = contentView.findViewById(R.id.aite_payer_btn);
        approveButton = contentView.findViewById(R.id.aite_approve_btn);
        lockBgView = contentView.findViewById(R.id.aite_chaosong_btn);
        approveButton.setVisibility(View.GONE);
        spacerView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads one roster page for the current month from checkerApiPath and replaces employeeList
     * with it when fkrAdapter exists.
     */
    private void loadWorkerPage(int page, int pageSize, List<WorkerInfo_> workerList) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", page + "");
        params.put("pageSize", "100");
        String currentYearMonth = DateUtils.getCurrentYearMonth();
        params.put("month", currentYearMonth);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager" + checkerApiPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@Nullable Call call, @Nullable IOException e) {
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                String result = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", result);
                Roster_ roster = new Gson().fromJson(result, Roster_.class);
                if (roster.getMsg() != null) {
                    if (roster.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RosterData_ data = roster.getData();
                                if (getFkrAdapter(ResultNoDiscussionActivity.this) != null) {
                                    getEmployeeList(ResultNoDiscussionActivity.this).clear();
                                    getEmployeeList(ResultNoDiscussionActivity.this).addAll(data.getList());
                                    getFkrAdapter(ResultNoDiscussionActivity.this).notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Builds one head per workflow entry from approver name and avatar, then sorts and
     * de-duplicates them by name through sortHeads.
     */
    private List<Head_> buildHeads(List<WorkFlow> flowList) {
        int size = flowList.size();
        List<Head_> headList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            WorkFlow flow = flowList.get(i);
            String appUserHeadimg = flow.getApprovalUserHeadimg();
            Head_ head = new Head_().setUserName(flow.getApprovalName()).setHeadUrl(appUserHeadimg);
            headList.add(head);
        }
        List<Head_> finalList = sortHeads(headList);
        return finalList;
    }

    /**
     * Pays with the first TAX_CODES entry and the card text ma: the cheque endpoint for payType
     * "11", otherwise the salary or bill voucher endpoints by type.
     */
    private void submitPayByType(String ma) {
        switch (payType) {
            case "11":
                submitVoucherPay(AccountDict.TAX_CODES[0], workflowId, null, ma, "/billCheque/v1/voucherCheque");
                break;
            default:
                if (approvalType == 41) {
                    submitVoucherPay(AccountDict.TAX_CODES[0], workflowId, null, ma, "/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck");
                } else if (approvalType == 40) {
                    submitVoucherPay(AccountDict.TAX_CODES[0], workflowId, null, ma, "/salary-pay/v2/voucherPay");
                } else {
                    submitVoucherPay(AccountDict.TAX_CODES[0], workflowId, null, ma, "/billPay/v1/voucherPay");
                }
                break;
        }
    }

    /**
     * Shows the bill withdraw bubble at the anchor, placed like showPopupAt but without the
     * enabled check; its item calls hideCards.
     */
    private void showRevokePopup(View anchor) {
        BubblePopupView popup = new BubblePopupView(anchor.getContext());
        popup.setShowIndicator(true);
        popup.setItemWidth(80f);
        popup.setTextSize(getResources().getDimension(R.dimen.sp_16));
        List<String> labels = new ArrayList<>();
        labels.add("撤回");
        int midX = (anchor.getLeft() + anchor.getRight()) / 2;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int leftMargin = location[0];
        int y = location[1];
        popup.showBubble(anchor, 0, midX, y + anchor.getHeight() - 20, labels, new BubblePopupView.OnBubbleItemClickListener() {
            @Override
            public void onItemClick(View view, int subIndex, int mainIndex) {
                hideCardsFor(ResultNoDiscussionActivity.this);
            }

            @Override
            public boolean onShowPopup(View view, View longClickView, int mainIndex) {
                return true;
            }
        });
    }

    /**
     * Shows the HUD and requests the voucher detail for this workflow; VoucherDetailCallback
     * handles the reply with the reload flag.
     */
    private void loadVoucherDetail(boolean reload) {
        Log.d(logTag, "初始化报销");
        progressHud.show();
        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail", "application/json; charset=utf-8", new VoucherDetailCallback(this, reload));
    }

    /**
     * Posts an offset-payment list with the remark, user, enterprise and workflow; the parsed
     * reply is not used further.
     */
    private void submitChongdiPay(List<ChongDiPayBean.ChongdiListDTO> list) {
        String remark = remarkEdit.getText().toString();
        ChongDiPayBean chongDiPayBean = new ChongDiPayBean();
        chongDiPayBean.setChongdiList(list);
        chongDiPayBean.setRemark("" + remark);
        chongDiPayBean.setUserId(UserPrefs.getUserId(this));
        chongDiPayBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        chongDiPayBean.setWorkFlowId(workflowId);
        String json = new Gson().toJson(chongDiPayBean);
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + iOException.getMessage());
                ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                DeleteAttendancePlace deleteAttendancePlace = new HttpUtils<DeleteAttendancePlace>().parseResponseRetryB(response, DeleteAttendancePlace.class);
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Hides the keyboard, then submits through submitBillCheck.
     */
    private void approveWithRemark(String reason, int approvalResult, String remark, String checkerUserId, String checkerEmployeeNo, String workflowId) {
        PopWindowUtils.hideKeyboard(this);
        submitBillCheck(approvalResult, batchId, remark,checkerUserId,remark,checkerEmployeeNo,workflowId);
    }

    /**
     * Sends one approval decision for the given workflow. The value of approvalResult picks which extra fields
     * go into the request: 3 adds the remark and the next checker's user id, employee number and
     * enterprise; 6 adds only the reject reason; 4 adds only the remark. Any other value sends
     * just the common fields.
     */
    private void commitApproveResult(final int approvalResult, String reason, String remark, String checkerUserId, String checkerEmployeeNo, String workflowId) {
        // Common fields: current user, employee id, enterprise, decision code as text and workflow
        // id.
        ApproveCommitBean approveCommitBean = new ApproveCommitBean();

        approveCommitBean.setUserId(UserPrefs.getUserId(this));
        approveCommitBean.setApproveEmployeeNo(UserPrefs.getEnterpriseEmployeeId(this));
        approveCommitBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        approveCommitBean.setApprovalResult("" + approvalResult);
        approveCommitBean.setWorkFlowId("" + workflowId);
        if (approvalResult == AccountDict.APPROVE_TRANSFER) {
            approveCommitBean.setRemark("" + remark);
            approveCommitBean.setToCheckerApprovalUserId(checkerUserId);
            approveCommitBean.setToCheckerApproveEmployeeNo(checkerEmployeeNo);
            approveCommitBean.setToCheckerApprovalEnterpriseId(UserPrefs.getEnterpriseId(this));
        } else if (approvalResult == AccountDict.REJECTED) {
            approveCommitBean.setRejectReason("" + reason);
        } else if (approvalResult == AccountDict.APPROVE_AGREE) {
            approveCommitBean.setRemark("" + remark);
        }

        String json = new Gson().toJson(approveCommitBean);
        Log.d("frq9999", "" + json);
        // The HUD shows just before the request, and both callbacks dismiss it.
        this.progressHud.show();
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/attendance" + ApiEndpoints.approveRootPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Result_ result_ = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        // Code 0 broadcasts the refresh and closes; other codes show a generic
                        // toast rather than the server message.
                        if (result_.getCode() == 0) {
                            ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                            ResultNoDiscussionActivity.this.finish();
                            return;
                        }
                        PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试");
                    }
                });
            }
        });
    }

    /**
     * Opens a draggable bottom list of people to choose from. listType selects the list source: 0 loads
     * checkers, anything else loads payers. The same listType also decides which field the first pick
     * sets.
     */
    private void showWorkerPicker(final int listType) {
        fkrScrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.pop_worker_list);
        final RecyclerView recyclerView = fkrScrollLayout.findViewById(R.id.pop_choose_worker_recycler);
        // A new list and adapter (view type 461, page type 5) on each open, so rows from an
        // earlier open are not reused.
        fkrList = new ArrayList<>();
        fkrAdapter = new ItemAdapter(fkrList, 461);
        fkrAdapter.setPageType(5);
        ScrollView scrollView = fkrScrollLayout.findViewById(R.id.sv_bg);

        fkrScrollLayout.setContentScrollView(scrollView);
        fkrScrollLayout.setRecyclerView(recyclerView);
        fkrAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                FkrListBean.DataBean dataBean = (FkrListBean.DataBean) getFkrList(ResultNoDiscussionActivity.this).get(position);
                // The list type picks the first setter, but both run again below, so approverId
                // and payerId both hold the picked user.
                if (listType == 0) {
                    ResultNoDiscussionActivity.formatMonth(ResultNoDiscussionActivity.this, dataBean.getUserId());
                } else {
                    ResultNoDiscussionActivity.formatRemark(ResultNoDiscussionActivity.this, dataBean.getUserId());
                }
                ((TextView) findViewById(R.id.tv_select_fkr)).setText(dataBean.getName());
                ((TextView) findViewById(R.id.tv_select_salary_fkr)).setText(dataBean.getName());
                ResultNoDiscussionActivity.formatMonth(ResultNoDiscussionActivity.this, dataBean.getUserId());
                ResultNoDiscussionActivity.formatRemark(ResultNoDiscussionActivity.this, dataBean.getUserId());
                checkerUserId = dataBean.getEmployeeId();
                // The picker dialog is closed before the payer change for the picked person is
                // sent.
                PopWindowUtils.dismissAlertDialog(ResultNoDiscussionActivity.getActionDialog(ResultNoDiscussionActivity.this));
                ResultNoDiscussionActivity.changeFukuanFor(ResultNoDiscussionActivity.this, dataBean.getUserId(), dataBean.getEmployeeId());
            }
        });
        recyclerView.setAdapter(this.fkrAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The surrounding layout may only scroll once the list has reached its top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                super.onScrolled(scrolledView, dx, dy);
                Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");
                    ResultNoDiscussionActivity.getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(false);
                } else {
                    ResultNoDiscussionActivity.getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(false);
                    Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction 1: false");
                }
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction -1: true");
                    return;
                }
                ResultNoDiscussionActivity.getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(true);
                Log.i(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "direction -1: false");
            }
        });
        // shenpiWorkers is created or cleared before loading.
        if (shenpiWorkers == null) {
            shenpiWorkers = new ArrayList<>();
        } else {
            shenpiWorkers.clear();
        }
        // listType 0 loads the checker roster, other values the payer roster.
        if (listType == 0) {
            checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkerApiPath = "/employee/getEmployeeFukuan";
        }
        loadCheckerList(1, 50, shenpiWorkers);
        // The dialog is kept in actionDialog so a pick can dismiss it.
        actionDialog = PopWindowUtils.showAnimatedDraggableDialog(this, fkrScrollLayout);
        fkrScrollLayout.setDialog(actionDialog);
    }

    /**
     * Loads one page of checkers, 100 rows per page, for the current year and month, filtered by
     * name. An empty department id is sent on every request.
     */
    private void loadEmployeeCheckers(final int pageNum, final int pageSize, final String name) {
        HashMap hashMap = new HashMap();
        hashMap.put("pageNum", "" + pageNum);
        hashMap.put("pageSize", "100");
        hashMap.put("departmentId", "");
        hashMap.put("month", DateUtils.getCurrentYearMonth());
        hashMap.put("name", name);
        hashMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        hashMap.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, hashMap, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + iOException.getMessage());
            }
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final String jsonString = HttpUtils.getJsonString(response);
                Gson parser = new Gson();
                // The same JSON is parsed three times, so each chooser page gets its own list
                // objects and filtering the first does not change the others.
                final Roster_ workerRoster = parser.fromJson(jsonString, Roster_.class);
                final Roster_ approverRoster = parser.fromJson(jsonString, Roster_.class);
                final Roster_ checkerRoster = parser.fromJson(jsonString, Roster_.class);
                if (approverRoster.getCode() == 0) {
                    ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List srFkrList = new ArrayList();
                            srFkrList.addAll(workerRoster.getData().getList());
                            // Inactive entries are removed from the worker page's list.
                            AccountDict.removeInactive(srFkrList);
                            ResultNoDiscussionActivity.getPagerAdapter(ResultNoDiscussionActivity.this).setWorkerList(srFkrList);
                            List shenpiList = new ArrayList();
                            shenpiList.addAll(approverRoster.getData().getList());
                            ResultNoDiscussionActivity.getPagerAdapter(ResultNoDiscussionActivity.this).setApproverList(shenpiList);
                            // The third list is stored in workerList and copied for the chooser's
                            // last page.
                            ResultNoDiscussionActivity.filterWorkers(ResultNoDiscussionActivity.this,checkerRoster.getData().getList());
                            List checkers = new ArrayList();
                            checkers.addAll(ResultNoDiscussionActivity.getWorkerList(ResultNoDiscussionActivity.this));
                            ResultNoDiscussionActivity.getPagerAdapter(ResultNoDiscussionActivity.this).setThirdList(checkers);
                        }
                    });
                    return;
                }
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "请求数据失败: " + approverRoster.getMsg());
            }
        });
    }

    /**
     * Posts the roster request at checkerApiPath with an empty name filter; on code 0 it replaces
     * fkrList with the reply and refreshes fkrAdapter when the picker built one.
     */
    private void loadCheckerList(final int pageNum, int pageSize, final List<WorkerInfo_> list) {
        HashMap hashMap = new HashMap();
        hashMap.put("name", "");
        hashMap.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        hashMap.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, hashMap, "https://api.ledger.example/usermanager" + checkerApiPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonString = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", jsonString);
                final FkrListBean fkrListBean = new Gson().fromJson(jsonString, FkrListBean.class);
                if (fkrListBean.getCode() == 0) {
                    ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getFkrAdapter(ResultNoDiscussionActivity.this) != null) {
                                getFkrList(ResultNoDiscussionActivity.this).clear();
                                getFkrList(ResultNoDiscussionActivity.this).addAll(fkrListBean.getData());
                                getFkrAdapter(ResultNoDiscussionActivity.this).notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the HUD and requests salary details for the current workflowId. visible is passed through to
     * SalaryDetailCallback unchanged.
     */
    private void loadSalaryDetail(boolean visible) {
        Log.d(this.logTag, "初始化工资");
        this.progressHud.show();
        Map<String, String> map = new HashMap();
        map.put("workflowId", this.workflowId);
        HttpUtils.postJson(this, map, "https://api.ledger.example/voucher/workbenchService/v1/salaryDetail", new SalaryDetailCallback(this, visible));
    }

    /**
     * Sets which approval controls are visible from node state status and whether the current user is
     * the node's approver. visible decides between showing and hiding the actions.
     * State 2 shows the approve buttons. State 5 shows the content
     * area, and for approvalType 40 it also loads the flow detail. State 8 relabels the payer
     * field as a payee. Any other state, or a different approver, hides the footer and actions.
     */
    private void applyWorkFlowVisibility(boolean visible, WorkFlow workFlow, int status) {
        // State 2 for this node's approver: the footer and approve buttons follow visible, and the
        // pay group is hidden.
        if (status == 2 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                approveBtnLayout.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                approveBtnLayout.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            this.contentView.setVisibility(View.GONE);
        } else if (status == 5 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                this.contentView.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                this.contentView.setVisibility(View.GONE);
            }
            approveBtnLayout.setVisibility(View.GONE);
            if (this.approvalType == 40) {
                loadFlowDetail();
            }
        } else {
            // Any other state, or another approver, hides the footer and the payer rows.
            this.footerView.setVisibility(View.GONE);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        // State 6 hides the payer rows whoever the approver is.
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        // State 8 is checked after the chain above, so for the approver it shows again the footer
        // and pay group that the other-state branch hid, and relabels the row as payee.
        if (status == 8 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            this.footerView.setVisibility(View.VISIBLE);
            setActionVisible(true);
            this.contentView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
        // The status-bar and navigation-bar calls need API 21 or later. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is the
        // flag that lets the window draw behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Same state rules as applyWorkFlowVisibility for attendance nodes, without the flow-detail
     * reload and the system bar styling.
     */
    private void applySelectedNodeVisibility(boolean visible, SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO workflowNodesDTO, int status) {
        if (status == 2 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                approveBtnLayout.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                approveBtnLayout.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            this.contentView.setVisibility(View.GONE);
        } else if (status == 5 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                this.contentView.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                this.contentView.setVisibility(View.GONE);
            }
            approveBtnLayout.setVisibility(View.GONE);
        } else {
            this.footerView.setVisibility(View.GONE);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            this.footerView.setVisibility(View.VISIBLE);
            setActionVisible(true);
            this.contentView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
    }

    /**
     * Same state rules for clock-record nodes.
     */
    private void applyApproveDetailVisibility(boolean visible, ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO workflowNodesDTO, int status) {
        if (status == 2 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                approveBtnLayout.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                approveBtnLayout.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            this.contentView.setVisibility(View.GONE);
        } else if (status == 5 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                this.contentView.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                this.contentView.setVisibility(View.GONE);
            }
            approveBtnLayout.setVisibility(View.GONE);
        } else {
            this.footerView.setVisibility(View.GONE);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            this.footerView.setVisibility(View.VISIBLE);
            setActionVisible(true);
            this.contentView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
    }

    /**
     * Same state rules for leave, overtime and trip nodes.
     */
    private void applyWorkflowDetailsVisibility(boolean visible, GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO workflowNodesDTO, int status) {
        if (status == 2 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                approveBtnLayout.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                approveBtnLayout.setVisibility(View.GONE);
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
            }
            this.contentView.setVisibility(View.GONE);
        } else if (status == 5 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            if (visible) {
                findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
                findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
                this.footerView.setVisibility(View.VISIBLE);
                setActionVisible(true);
                this.contentView.setVisibility(View.VISIBLE);
            } else {
                this.footerView.setVisibility(View.GONE);
                setActionVisible(false);
                this.contentView.setVisibility(View.GONE);
            }
            approveBtnLayout.setVisibility(View.GONE);
        } else {
            this.footerView.setVisibility(View.GONE);
            setActionVisible(false);
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 6) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            findViewById(R.id.result_content_salary_fkr).setVisibility(View.GONE);
        }
        if (status == 8 && workflowNodesDTO.getApprovalUserId().equals(UserPrefs.getUserId(this))) {
            findViewById(R.id.result_content_subsidy_fkr).setVisibility(View.GONE);
            this.footerView.setVisibility(View.VISIBLE);
            setActionVisible(true);
            this.contentView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_fkr)).setText("收款人");
        }
    }

    /**
     * Builds a read-only bill dialog with image, amount and purpose and the edit controls hidden;
     * the image opens full-screen, vouchers load into the given list in the background, and the
     * dialog is returned.
     */
    private AlertDialog showPaperInfoDialog(Activity context, final Bill_ billItem, List<Voucher> list) {
        VerticalScrollConstrainLayout paperLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateDialogLayout(context, R.layout.paper_info);
        ImageView paperPic = paperLayout.findViewById(R.id.paper_info_img);
        paperLayout.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        paperLayout.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
        paperLayout.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(getConfirmDialog(ResultNoDiscussionActivity.this));
            }
        });
        paperPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(getConfirmDialog(ResultNoDiscussionActivity.this));
                Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgActivity.class);
                intent.putExtra("img_url", billItem.getBillImg());
                ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
            }
        });
        paperLayout.requestFocus();
        paperLayout.findViewById(R.id.baoxiao_delete).setVisibility(View.GONE);
        EditText paperMoney = paperLayout.findViewById(R.id.paper_info_num);
        // The amount field cannot take focus, so it is display only.
        paperMoney.setFocusable(false);
        TextView paperDescrip = paperLayout.findViewById(R.id.paper_info_type);
        RecyclerView detailRecycler = paperLayout.findViewById(R.id.paper_info_recycler);
        ItemAdapter adapter = new ItemAdapter(list, 98);
        detailRecycler.setAdapter(adapter);
        loadBillVouchers(context,list, adapter,billItem.getId());
        Glide.with(context).load(billItem.getBillImg()).into(paperPic);
        paperMoney.setText(billItem.getBillMoney() + "");
        paperDescrip.setText( billItem.getBillPurposeDesc());
        paperInfoScroll = paperLayout.findViewById(R.id.paper_info_scroll);
        AlertDialog dialog = PopWindowUtils.showDialogHeight80(context, paperLayout, paperInfoScroll);
        paperLayout.setAlertDialog(dialog);
        paperLayout.setContentScrollView(paperInfoScroll);
        // Starts at the top of the content.
        paperInfoScroll.fullScroll(View.FOCUS_UP);
        return dialog;
    }

    /**
     * Loads the vouchers of one bill and appends them to the list behind the adapter; half a
     * second later the main scroll container goes back to the top.
     */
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
                        // getData() is read only after the code is checked.
                        if (resultData.getCode() == 0) {
                            List<Voucher> voucherList = resultData.getData().getVoucher();
                            if (voucherList != null ) {
                                list.addAll(voucherList);
                                adapter.notifyDataSetChanged();
                            }
                            // The Handler is created on the UI thread inside runOnUiThread, so the
                            // delayed scroll runs there too.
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
     * Loads the checker roster, drops the current user from it and opens the approver chooser; an
     * empty result shows a toast instead. The chosen person goes to applyApproverChoice as a
     * STEP_THREE transfer.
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
                    PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "请求数据失败!");
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    String json = HttpUtils.getJsonString(response);
                    Gson gson = new Gson();
                    final Roster_ roster = gson.fromJson(json, Roster_.class);
                    if (roster.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<WorkerInfo_> list = roster.getData().getList();
                                List<WorkerInfo_> ss = new ArrayList();
                                //过滤自己的userid然后再显示
                                for (int k = 0; k < list.size(); k++) {
                                    Log.d("dbglistget", list.get(k).getUserId() + "  " + UserPrefs.getUserId(ResultNoDiscussionActivity.this));
                                    // The first entry with the current user's id is removed and
                                    // the loop stops, so a second entry with that id would remain
                                    // in the list.
                                    if (list.get(k).getUserId().equals(UserPrefs.getUserId(ResultNoDiscussionActivity.this))) {
                                        list.remove(k);
                                        break;
                                    }

                                }


                                ss.addAll(list);
                                if (ss.size() == 0) {
                                    PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "暂无其他审批人");
                                } else {
                                    PopWindowUtils dialog = new PopWindowUtils();
                                    // The chooser gets the raw JSON and the approval type as a
                                    // number; its search title is replaced with the
                                    // choose-approver prompt.
                                    TextView titleSearch = (TextView) dialog
                                            .showAiteChooser(json, Integer.parseInt(getApprovalType(ResultNoDiscussionActivity.this)), ResultNoDiscussionActivity.this, 0, new ChooseShenpiPagerAdapter
                                                    .ItemSelectListener() {
                                                @Override
                                                public void onItemSelect(int positionView, int positionChild, WorkerInfo_ infoData) {
                                                    PopWindowUtils.dismissDialog(dialog.pickerDialog);
                                                    applyApproverChoice(AccountDict.STEP_THREE, positionView, positionChild, infoData);
                                                }
                                            }).findViewById(R.id.aite_search);
                                    titleSearch.setText("请选择审批人");
                                }
                            }
                        });
                    } else {
                        Log.d(getLogTag(ResultNoDiscussionActivity.this), "请求数据失败: " + roster.getMsg());
                        PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "请求数据失败!");
                    }
                }
            });

    }

    /**
     * Acts on a pick from the approver chooser by procedure type: -1 only adjusts the window when
     * an approver is set, STEP_FOUR agrees, STEP_THREE transfers. The picked user becomes
     * pendingUserId and, when it has a name, also approverId and payerId.
     */
    private void applyApproverChoice(int procedureType, int positionView, int positionChild, WorkerInfo_ data) {
        PopWindowUtils.dismissAlertDialog(actionDialog);
        String name = null;
        // Picks from child positions 0 and 1 are taken; other positions leave pendingUserId and
        // the name unchanged.
        if (positionChild == 1) {
            pendingUserId = data.getUserId();
            name = data.getName();
        } else if (positionChild == 0) {
            pendingUserId = data.getUserId();
            name = data.getName();
        }


        if (!TextUtils.isEmpty(name)) {
            payerId=approverId=pendingUserId;
        }



        if (procedureType == -1) {
            if (!TextUtils.isEmpty(approverId)) {
                PopWindowUtils.setAdjustResize(this);
            }
        } else if (procedureType == AccountDict.STEP_FOUR) {
            if (approvalType == 41) {
                submitBillCheck(AccountDict.STEP_FOUR, null,  approverId, remarkInput.getText().toString(), approverId, workflowId,  "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (approvalType == 40) {
                submitSalaryCheck("" + AccountDict.STEP_FOUR, workflowId, "", remarkInput.getText().toString(), approverId);
            } else {
                submitBillCheck(AccountDict.STEP_FOUR, null,  approverId, remarkInput.getText().toString(), approverId, workflowId,  "/billCheck/v1/billCheckApproval");
            }
        } else if (procedureType == AccountDict.STEP_THREE) {
            // approverId was just set to the picked user, so picking oneself is refused here.
            if (approverId.equals(UserPrefs.getUserId(this))) {
                PopWindowUtils.showShortToast(this, "不能转审给自己");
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
                // Attendance, leave and trip types transfer through commitApproveResult with the
                // picked user and employee id.
                commitApproveResult(AccountDict.STEP_THREE, remarkInput.getText().toString(), remarkInput.getText().toString(), pendingUserId, data.getEmployeeId(),  workflowId);
            }else {
                submitBillCheck(AccountDict.STEP_THREE, remarkInput.getText().toString(),  approverId, remarkInput.getText().toString(), pendingUserId, workflowId,  "/billCheck/v1/billCheckApproval");
            }
        }

    }

    /**
     * Hides the keyboard and sends the action with the remark through submitVoucherAction.
     */
    private void submitPayOperation(String remark, int typeTransfer, String payShenId, String fukuanrenId, String workflowId, String specialAction) {
        PopWindowUtils.hideKeyboard(this);

        submitVoucherAction(typeTransfer, remark, payShenId, payShenId, workflowId, specialAction);
    }
    /**
     * Posts a BillCheckPost_ decision to the voucher endpoint given by specialAction. At STEP_FOUR
     * fukuanrenId is replaced by payerId, and a non-empty checkerUserId adds fukuanEmployeeId.
     * Code 0 broadcasts and closes; other codes show the server message.
     */
    private void submitBillCheck(int type, String rejectReason, String fukuanrenId, String remark, String toCheckerApproval, String workflowId,  String
            specialAction) {
        int action = type;
        if (AccountDict.STEP_FOUR == type) {
            fukuanrenId = payerId;
        }

        BillCheckPost_ post = new BillCheckPost_();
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
                if (result != null && result.getMsg() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(ResultNoDiscussionActivity.this).a();
                            if (result.getCode() == 0) {
                                refreshSummaryFor(ResultNoDiscussionActivity.this);
                                finish();
                            } else {
                                PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg() + "");
                            }
                        }
                    });

                }

            }
        });
    }


    /**
     * Posts a pay-stage decision to the voucher endpoint given by specialAction; types 40 and 41
     * also send the remark as rejectReason. A reply that did not parse gets a generic toast.
     */
    private void submitVoucherAction(final int action, String remark, String payShenId, String fukuanrenId, String workflowId, String specialAction) {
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressHud(ResultNoDiscussionActivity.this).a();
                        if (result != null && result.getMsg() != null) {
                            if (result.getCode() == 0) {
                                refreshSummaryFor(ResultNoDiscussionActivity.this);
                                finish();
                            } else {
                                PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg() + "");
                            }
                        } else {
                            PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }






    /**
     * Confirms paying from one bank card: Confirm pays with it through payWithBankCard, Cancel
     * only dismisses.
     */
    private void showBankCardDialog(String title, String msg, final List<BankListDetail_> bankListDetail_List, final int bankIndex) {
        tipsDialog = PopWindowUtils.showColoredTipsDialog(this, title, msg, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(getTipsDialog(ResultNoDiscussionActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWithBankCard(ResultNoDiscussionActivity.this,bankListDetail_List, bankIndex);
                PopWindowUtils.dismissDialog(getTipsDialog(ResultNoDiscussionActivity.this));
            }
        });
    }

    /**
     * Shows a confirmation for a chosen payment method and runs it on Confirm according to
     * selectItem; tips carries the card text for personal cards.
     */
    private void showOperationDialog(String title, final String tips, final String selectItem) {
        tipsDialog = PopWindowUtils.showColoredTipsDialog(this, title, tips, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissDialog(getTipsDialog(ResultNoDiscussionActivity.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem "3" pays with the personal card named in tips, "0" pays cash, "1" opens
                // the offset page and "-1" rejects the payment. Any other value only dismisses.
                if (selectItem.equals("3")) {
                    payWithPersonalCardFor(ResultNoDiscussionActivity.this,tips);
                } else if (selectItem.equals("0")) {
                    // Cash (item "0") uses action 11: the cheque endpoint for payType "11",
                    // otherwise the salary or bill voucher endpoints by type.
                    if (getPayTypeCode(ResultNoDiscussionActivity.this).equals("11")) {
                        showPopupAction(ResultNoDiscussionActivity.this,11, getWorkflowId(ResultNoDiscussionActivity.this), null, "", "/billCheque/v1/voucherCheque");
                    } else {
                        if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                            showPopupAction(ResultNoDiscussionActivity.this,11, getWorkflowId(ResultNoDiscussionActivity.this), null, "", "/salary-huanfa-pay/v1/voucherPay");
                        } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                            showPopupAction(ResultNoDiscussionActivity.this,11, getWorkflowId(ResultNoDiscussionActivity.this), null, "", "/salary-pay/v2/voucherPay");
                        } else {
                            showPopupAction(ResultNoDiscussionActivity.this,11, getWorkflowId(ResultNoDiscussionActivity.this), null, "", "/billPay/v1/voucherPay");
                        }
                    }
                } else if (selectItem.equals("1")) {
                    openOffsetActivityFor(ResultNoDiscussionActivity.this);
                } else if (selectItem.equals("-1")) {
                    String remark = getRemarkEdit(ResultNoDiscussionActivity.this).getText().toString();

                    if (getBussType3(ResultNoDiscussionActivity.this) == 41) {
                        submitPayOperation(remark, AccountDict.STEP_SIX, getPayerId(ResultNoDiscussionActivity.this), "", getWorkflowId(ResultNoDiscussionActivity.this), "/salary-huanfa-pay/v2/payReject");
                    } else if (getBussType3(ResultNoDiscussionActivity.this) == 40) {
                        submitPayOperation(remark, AccountDict.STEP_SIX,  getPayerId(ResultNoDiscussionActivity.this), "", getWorkflowId(ResultNoDiscussionActivity.this), "/salary-pay/v2/payReject");
                    } else {
                        submitApproval(ResultNoDiscussionActivity.this,"", remark, getWorkflowId(ResultNoDiscussionActivity.this), getBussType3(ResultNoDiscussionActivity.this));
                    }

                }
                PopWindowUtils.dismissDialog(getTipsDialog(ResultNoDiscussionActivity.this));
            }
        });
    }
    /**
     * Pays from the chosen card with action 10; the endpoint follows payType and type like the
     * cash path.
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

    /**
     * Posts a PostVoucherPay_ for this workflow with the given action code and card; success
     * dismisses the popup, clears the remark, broadcasts and closes.
     */
    private void submitVoucherPay(int payType, String workFlowId, PopupWindow popupWindow, String bankCardId,
                                  String urlPath) {
        Log.d(logTag, "开始付款");
        progressHud.k();
        List<String> workFlowIds = new ArrayList<>();
        workFlowIds.add(workFlowId);
        PostVoucherPay_ payRequest = new PostVoucherPay_();
        payRequest.setBankCardId(bankCardId)
                .setEnterpriseId(UserPrefs.getEnterpriseId(this))
                .setPayType("" + payType)
                .setUserId(UserPrefs.getUserId(this))
                .setWorkFlowIds(workFlowIds);
        if (payType == 14) {
            // the card id travels in the remark instead of the bank card field
            String remark = remarkInput.getText().toString();
            if (!TextUtils.isEmpty(remark)) {
                // Card text C with remark R gives C, a new line, R; with no remark just C.
                payRequest.setRemark(bankCardId + "\n" + remark);
            } else {
                payRequest.setRemark(bankCardId);
            }
            payRequest.setBankCardId("");
        } else {
            // Other codes keep the card id in its own field and add the remark only when it is not
            // empty.
            String remark = remarkInput.getText().toString();
            if (!TextUtils.isEmpty(remark)) {
                payRequest.setRemark("" + remark);
            }
        }
        String json = new Gson().toJson(payRequest);
        Log.d("devReponse2", "" + json);
        HttpUtils.postLoginToken(this, json, "https://api.bookkeeping.example/voucher" + urlPath,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).a();
                                Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        Result_ result = new HttpUtils<Result_>().parseResponse(response, Result_.class);
                        ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).a();
                                if (result != null) {
                                    if (result.getCode() == 0) {
                                        PopWindowUtils.dismissPopupWindow(popupWindow);
                                        ResultNoDiscussionActivity.showCardsFor(ResultNoDiscussionActivity.this);
                                        ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                                        ResultNoDiscussionActivity.this.finish();
                                    } else {
                                        PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds the other-payment dialog. Rows start as cash on hand plus, when offsetting is
     * enabled, the offset row; title "9" replaces them with the given bank accounts. For other
     * titles loadCompanyStockholders later adds the legal person, stockholder and reject rows, and
     * a tap dispatches by row type.
     */
    private void showPaymentMethods(String title, List<BankListDetail_> bankList) {
        VerticalScrollConstrainLayout paymentView = (VerticalScrollConstrainLayout) LayoutInflater.from(this).inflate(
                R.layout.pop_other_payment_methods_update, null);

        TextView offsetTitle = paymentView.findViewById(R.id.tv_pay_Offset);
        // Offset types 10 and 20 read as offsetting money paid in advance, others as offsetting
        // money received in advance.
        if (offsetType.equals("10") || offsetType.equals("20")) {
            offsetTitle.setText("冲抵预付过的钱");
        } else {
            offsetTitle.setText("冲抵预收过的钱");
        }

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
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Log.i(getLogTag(ResultNoDiscussionActivity.this), "--------------------------------------");
                        if (ResultNoDiscussionActivity.this.contentRecycler.canScrollVertically(1)) {
                            Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");

                        } else {

                                // The second check below decides: the dialog may scroll only while
                                // the list is at its top.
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
        // Title "9" lists bank accounts instead; each row copies name, card id and number and is
        // typed "9".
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
        stockholderAdapter = new StockholderAdapter(this, stockholderList, "");
        stockholderAdapter.setItemListener(new StockholderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View clickedView, int position) {
                PopWindowUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                QueryStockholder.DataDTO item = ResultNoDiscussionActivity.this.stockholderList.get(position);

                // Rows from the stockholder reply carry no type and pay with that stockholder's
                // personal card.
                if (item.getType() == null) {
                    String message = ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11") ?
                            "确认使用 " + "个人卡代发-" + item.getStockholderName() + "（股东） 收款" :
                            "确认使用 " + "个人卡代发-" + item.getStockholderName() + "（股东） 付款";

                    ResultNoDiscussionActivity.showConfirmationDialog(ResultNoDiscussionActivity.this, message,
                              "个人卡代发-" + item.getStockholderName() + "（股东）", "3"
                            );


                } else if (item.getType().equals("1")) {
                    ResultNoDiscussionActivity.openOffsetActivityFor(ResultNoDiscussionActivity.this);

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
                    String remarkText = ResultNoDiscussionActivity.getRemarkInput(ResultNoDiscussionActivity.this).getText().toString();
                    if (TextUtils.isEmpty(remarkText)) {
                        PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "备注未填写");
                        return;
                    }
                    // Business type 41 and 40 reject through their salary-specific endpoints;
                    // every other type goes through refusePayment with an empty first argument.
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
                        ResultNoDiscussionActivity.refusePayment(activity, "", remarkText, getWorkFlowId(activity),
                                getBussType3(ResultNoDiscussionActivity.this));
                    }
                } else if (item.getType().equals("9")) {
                    // Bank rows were built in bankList order, so the position indexes both lists.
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



        paymentView.findViewById(R.id.cl_pay_kcxj).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopWindowUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));

                        String message = ResultNoDiscussionActivity.getPayType(ResultNoDiscussionActivity.this).equals("11") ?
                                "确认使用 " + "库存现金 收款" :
                                "确认使用 " + "库存现金 付款";


                        ResultNoDiscussionActivity.showConfirmationDialog(ResultNoDiscussionActivity.this, message,
                                "库存现金", "0"
                                );

                    }
                });

        // The legal-person row pays with the first TAX_CODES entry and an empty card, endpoint by
        // payType and type.
        paymentView.findViewById(R.id.cl_fr).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopWindowUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));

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
                        if (getOffsetFlag(ResultNoDiscussionActivity.this).equals("1")) {
                            PopWindowUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                            ResultNoDiscussionActivity.openOffsetActivityFor(ResultNoDiscussionActivity.this);
                        }
                    }
                }
        );

        paymentView.findViewById(R.id.pop_pay_reject).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String remark = ResultNoDiscussionActivity.getRemarkInput(ResultNoDiscussionActivity.this).getText().toString();
                        if (TextUtils.isEmpty(remark)) {
                            PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, "备注未填写");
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
                            ResultNoDiscussionActivity.refusePayment(activity, "", remark, getWorkFlowId(activity),
                                    getBussType3(ResultNoDiscussionActivity.this));
                        }
                        PopWindowUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                    }
                }
        );
        paymentView.findViewById(R.id.pop_pay_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopWindowUtils.dismissAlertDialog(getPayDialog(ResultNoDiscussionActivity.this));
                    }
                }
        );

        approveDialog = PopWindowUtils.showDraggableDialog(this, paymentView);
        paymentView.setDialog(approveDialog);
        // Bank-account mode skips the stockholder load.
        if (!title.equals("9")) {
            loadCompanyStockholders();
        }
    }



    /**
     * Shows bank accounts plus an appended cash-on-hand entry for the salary row (code "0") or the
     * social security row; a pick writes the row text, card id, a type value and the remark line,
     * then closes the payment dialog. The cash entry is added to the caller's own list.
     */
    private void showBankSelectDialog(List<BankListDetail_> bankList, String code) {
        LayoutInflater inflater = LayoutInflater.from(ResultNoDiscussionActivity.this);
        VerticalScrollConstrainLayout customView = (VerticalScrollConstrainLayout) inflater.inflate(R.layout.pop_select_band_type, null);

        RecyclerView pWRecycler = customView.findViewById(R.id.pop_pay_way_recycler);
        BankListDetail_ xxx = new BankListDetail_();
        xxx.setBankName("库存现金");
        bankList.add(xxx);
        BankListAdapter bankAdapter = new BankListAdapter(this, bankList);
        bankAdapter.setItemClickListener(new BankListAdapter.BankItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // 最后一项是追加的"库存现金"
                if (position == bankList.size()-1) {
                    // Cash on hand stores an empty card id and type "11"; a bank stores its card
                    // id and type "10".
                    if (code.equals("0")) {
                        salaryPayWayText.setText("库存现金");
                        salaryPayWayText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        ResultNoDiscussionActivity.setSalaryBankCardId(ResultNoDiscussionActivity.this, "");
                        ResultNoDiscussionActivity.setPayType(ResultNoDiscussionActivity.this, "11");
                        ResultNoDiscussionActivity.setSalaryPayNote(ResultNoDiscussionActivity.this, "工资薪金 (库存现金)");

                    } else {
                        approvalTimeText.setText("库存现金");
                        approvalTimeText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        ResultNoDiscussionActivity.setSheBaoBankCardId(ResultNoDiscussionActivity.this, "");
                        ResultNoDiscussionActivity.setOffsetType(ResultNoDiscussionActivity.this, "11");
                        ResultNoDiscussionActivity.setSalaryTip(ResultNoDiscussionActivity.this, "社保公积金 (库存现金)");
                    }
                }else {
                    BankListDetail_ bean = bankList.get(position);

                    if (code.equals("0")) {
                        salaryPayWayText.setText(bankList.get(position).getBankName());
                        salaryPayWayText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        ResultNoDiscussionActivity.setSalaryBankCardId(ResultNoDiscussionActivity.this, bean.getBankcardId());
                        ResultNoDiscussionActivity.setPayType(ResultNoDiscussionActivity.this, "10");
                        ResultNoDiscussionActivity.setSalaryPayNote(ResultNoDiscussionActivity.this, "工资薪金 (" + bean.getBankName() + "已支付)");

                    } else {
                        approvalTimeText.setText(bankList.get(position).getBankName());
                        approvalTimeText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        ResultNoDiscussionActivity.setSheBaoBankCardId(ResultNoDiscussionActivity.this, bean.getBankcardId());
                        ResultNoDiscussionActivity.setOffsetType(ResultNoDiscussionActivity.this, "10");
                        ResultNoDiscussionActivity.setSalaryTip(ResultNoDiscussionActivity.this, "社保公积金 (" + bean.getBankName() + "已支付)");
                    }
                }


                PopWindowUtils.dismissAlertDialog(ResultNoDiscussionActivity.getPayDialog(ResultNoDiscussionActivity.this));

            }
        });
        pWRecycler.setAdapter(bankAdapter);


        confirmDialog = PopWindowUtils.showDraggableDialog(this, customView);
        customView.setDialog(confirmDialog);


    }


    /**
     * Rejects the payment with approvalResult 6. The remark is required, the endpoint comes from
     * type 41, type 40, payType "11" or the bill pay reject, and success closes the screen without
     * the refresh broadcast.
     */
    private void submitPayReject(String pay,String remark,String workFlowId,int status) {
        if (TextUtils.isEmpty(remark)){
            PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this,"备注未填写");

            return;
        }
        // Type 50 with payType "11" takes the cheque reject path.
        String rejectPath = approvalType == 41 ? "/salary-huanfa-pay/v2/payReject":approvalType == 40 ? "/salary-pay/v2/payReject":payType.equals("11")?"/billCheque/v1/voucherChequeReject":"/billPay/v1/payReject";

        progressHud.show();

        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(this));
        map.put("workFlowId", workFlowId);
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));


        map.put("remark", remark);

        map.put("approvalResult", "6"); // 拒绝支付

        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/voucher"+rejectPath,
                "application/json; charset=utf-8",new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                                Toast.makeText(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();

                            }
                        });


                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();

                                if (result.getCode() == 0) {
                                    finish();
                                } else {
                                    Toast.makeText(ResultNoDiscussionActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();

                                }


                            }
                        });


                    }




                });
    }

    /**
     * Posts a salary check decision. The remark goes out as both remark and rejectReason, payerId
     * as toCheckerApproval and checker as fukuanrenId, with an empty groupId.
     */
    private void submitSalaryCheck(String approvalResult,String workFlowId,String payerId,String remark,String checker) {
        progressHud.show();

        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(ResultNoDiscussionActivity.this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(ResultNoDiscussionActivity.this));

        map.put("workFlowId", workFlowId);
        map.put("approvalResult", approvalResult);

        map.put("rejectReason", remark);
        map.put("toCheckerApproval", payerId);
        map.put("fukuanrenId",  checker);

        map.put("remark",  remark);

        map.put("groupId",  "");

        HttpUtils.postJsonWithErrors(ResultNoDiscussionActivity.this, map, "https://api.ledger.example/voucher/salary-check/v2/checkSalary",
                new HttpUtils.NetworkCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();

                                if (result.getCode() == 0) {
                                    ResultNoDiscussionActivity.refreshSummary(ResultNoDiscussionActivity.this);
                                    finish();



                                } else {
                                    PopWindowUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg() + "");
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(IOException e) {
                        ResultNoDiscussionActivity.setupPager(ResultNoDiscussionActivity.this);


                    }


                });
    }


    /**
     * Looks up unsubmitted salaries; when there are rows, the month is at most one month away and
     * the comprehensive filing status is below 60, it shows the withdraw hint and enables the
     * bubble.
     */
    private void loadUnsubmittedSalary(int currentPage, int pageSize, boolean ishide) {
        Log.d("xyzNET", "111");

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", currentPage + "");
        map.put("pageSize", pageSize + "");

        map.put("month", "");
        map.put("batch", "");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/manager/salaryservice/findEmployeeSalary-nosubmmit",
                "application/json; charset=utf-8",new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        QuerySalary_ result = new HttpUtils<QuerySalary_>().parseResponseAuth(response, QuerySalary_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result != null && result.getData() != null) {
                                    QuerySalary_.QuerySalaryData data = result.getData();

                                    if (result.getCode() == 0 && data != null && data.getSalaryEndList() != null && data.getSalaryEndList().getList() != null && data.getSalaryEndList().getList().size() != 0) {

                                        if (DateUtils.getMonthDiff(data.getMonth()) <= 1) {
                                            if (data.getComprehensive().getShenbaoStatus() <60){
                                                findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.isShowingCheckers(ResultNoDiscussionActivity.this, true);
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
     * Looks up the first page of salaries for the month and batch; unless the comprehensive status
     * is 60 or 50, it shows the withdraw hint and wires the bill withdraw popup on the salary
     * background, strip and bankView.
     */
    private void loadEmployeeSalary(String month, String batch) {
        Log.d("xyzppp", "1");
        Map<String, String> map = new HashMap<>();


        map.put("pageNum", "1");
        map.put("pageSize", "10");


        map.put("month", month);
        map.put("batch", batch);

        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/manager/salaryservice/findEmployeeSalary",
                "application/json; charset=utf-8",new Callback() {


                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        QuerySalary_ result = new HttpUtils<QuerySalary_>().parseResponseRetryB(response, QuerySalary_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                if (result != null && result.getCode() == 0) {
                                    Log.d("xyzppp", "2");

                                    if (result.getData().getComprehensive().getStatus() != 60 && result.getData().getComprehensive().getStatus() != 50) {
                                        Log.d("xyzppp", "3");
                                        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);

                                        ResultNoDiscussionActivity.isShowingCheckers(ResultNoDiscussionActivity.this, true);
                                        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.showLongClickPopup(activity, ResultNoDiscussionActivity.getBankView(activity));
                                                return false;
                                            }
                                        });
                                        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.showLongClickPopup(activity, ResultNoDiscussionActivity.getBankView(activity));

                                                return false;
                                            }
                                        });
                                        ResultNoDiscussionActivity.getBankView(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.showLongClickPopup(ResultNoDiscussionActivity.this, v);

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
     * Shows the attendance withdraw bubble when enabled; its item calls loadWorkers, which
     * withdraws the attendance submission.
     */
    private void showBubbleMenu(View view) {
        if(!bubbleEnabled) return;
        BubblePopupView bubblePopupView = new BubblePopupView(view.getContext());
        bubblePopupView.setShowIndicator(true);
        bubblePopupView.setItemWidth(80.0F);
        bubblePopupView.setTextSize(getResources().getDimension(R.dimen.sp_16));
        List<String> dataList = new ArrayList<>();
        dataList.add("撤回");
        int xOff = (view.getLeft() + view.getRight()) / 2;
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        int x = xy[0];
        bubblePopupView.showBubble(view, 0, xOff, xy[1] + view.getHeight() - 20, dataList, new BubblePopupView.OnBubbleItemClickListener() {
            @Override
            public boolean onShowPopup(View bubbleView, View itemView, int position) {
                return true;
            }

            @Override
            public void onItemClick(View bubbleView, int itemPosition, int datePosition) {
                ResultNoDiscussionActivity.loadWorkersFor(ResultNoDiscussionActivity.this);
            }
        });
    }

    private void prepareViews() {
    }

    /**
     * Accessors used by the anonymous listeners and callbacks above. Each getter returns the field
     * that holds the view or value named; each setter stores its argument and returns it.
     */
    public static String getLogTag(ResultNoDiscussionActivity activity) {
        return activity.logTag;
    }

    /**
     * The bussType extra of this screen, kept in approvalType.
     */
    public static int getBussType3(ResultNoDiscussionActivity activity) {
        return activity.approvalType;
    }

    /**
     * The node state stored by resolveBussType.
     */
    public static int getApprovalType2(ResultNoDiscussionActivity activity) {
        return activity.approvalType2;
    }

    /**
     * Same field as getWorkflowId.
     */
    public static String getWorkFlowId(ResultNoDiscussionActivity activity) {
        return activity.workflowId;
    }

    /**
     * The workflow id, passed where the payment and reject requests expect it.
     */
    public static String getWorkflowId(ResultNoDiscussionActivity activity) {
        return activity.workflowId;
    }

    /**
     * getPayType and getPayTypeCode both return payType.
     */
    public static String getPayType(ResultNoDiscussionActivity activity) {
        return activity.payType;
    }

    public static String getPayTypeCode(ResultNoDiscussionActivity activity) {
        return activity.payType;
    }

    /**
     * Returns offsetEnabled; "1" lets the offset row open the offset screen.
     */
    public static String getOffsetFlag(ResultNoDiscussionActivity activity) {
        return activity.offsetEnabled;
    }

    public static String getMonthText(ResultNoDiscussionActivity activity) {
        return activity.monthText;
    }

    /**
     * The chosen payer's user id, sent as payShenId of a payment refusal.
     */
    public static String getPayerId(ResultNoDiscussionActivity activity) {
        return activity.payerId;
    }

    /**
     * Returns payerId, the same value as getPayerId.
     */
    public static String getRecordId(ResultNoDiscussionActivity activity) {
        return activity.payerId;
    }

    /**
     * The business type the screen was opened with, as its callers read it (a number).
     */
    public static String getApprovalType(ResultNoDiscussionActivity activity) {
        return "" + activity.approvalType;
    }

    /**
     * The bank card id picked for the salary row.
     */
    public static String getSalaryBankCardId(ResultNoDiscussionActivity activity) {
        return activity.salaryBankCardId;
    }

    /**
     * Writes salaryBankCardId and returns it.
     */
    public static String setSalaryBankCardId(ResultNoDiscussionActivity activity, String value) {
        activity.salaryBankCardId = value;
        return value;
    }

    /**
     * The bank card id picked for the social security and housing fund row.
     */
    public static String setSheBaoBankCardId(ResultNoDiscussionActivity activity, String value) {
        activity.sheBaoBankCardId = value;
        return value;
    }

    /**
     * The salary row text that goes first in the payment remark.
     */
    public static String setSalaryPayNote(ResultNoDiscussionActivity activity, String value) {
        activity.salaryPayNote = value;
        return value;
    }

    /**
     * The social security row text that follows it in the payment remark.
     */
    public static String setSalaryTip(ResultNoDiscussionActivity activity, String value) {
        activity.remark = value;
        return value;
    }

    /**
     * Stores the workflow's business type text in detailState.
     */
    public static String setDetailState(ResultNoDiscussionActivity activity, String value) {
        activity.detailState = value;
        return value;
    }

    /**
     * Drops the leading zero of a month or day, e.g. "03" gives "3".
     */
    public static String stripLeadingZeroFor(ResultNoDiscussionActivity activity, String value) {
        return activity.stripLeadingZero(value);
    }

    /**
     * Returns the last stored workflow-personal reply.
     */
    public static QueryWorkflowPersonalBean getPersonalBean(ResultNoDiscussionActivity activity) {
        return activity.personalBean;
    }

    /**
     * Stores the workflow-personal reply in personalBean.
     */
    public static QueryWorkflowPersonalBean setWorkerDataList(ResultNoDiscussionActivity activity, QueryWorkflowPersonalBean bean) {
        activity.personalBean = bean;
        return bean;
    }

    /**
     * Vouchers of the tapped bill.
     */
    public static List getVoucherItems(ResultNoDiscussionActivity activity) {
        return activity.voucherItems;
    }

    public static List setVoucherItems(ResultNoDiscussionActivity activity, List list) {
        activity.voucherItems = list;
        return list;
    }

    public static List<Voucher> getVoucherList(ResultNoDiscussionActivity activity) {
        return activity.voucherList;
    }

    /**
     * Bills behind billAdapter.
     */
    public static List getBillList(ResultNoDiscussionActivity activity) {
        return activity.billList;
    }

    /**
     * Roster rows filled by loadWorkerPage.
     */
    public static List getEmployeeList(ResultNoDiscussionActivity activity) {
        return activity.employeeList;
    }

    /**
     * Rows behind fkrAdapter.
     */
    public static List getFkrList(ResultNoDiscussionActivity activity) {
        return activity.fkrList;
    }

    /**
     * Keeps the third roster list for the chooser's last page and returns it.
     */
    public static List filterWorkers(ResultNoDiscussionActivity activity, List list) {
        activity.workerList = list;
        return list;
    }

    /**
     * Third roster list stored by filterWorkers.
     */
    public static List getWorkerList(ResultNoDiscussionActivity activity) {
        return activity.workerList;
    }

    /**
     * Whether the remark input has been touched; while it is, a shown keyboard hides the buttons.
     */
    public static boolean isRemarkFocused(ResultNoDiscussionActivity activity) {
        return activity.remarkFocused;
    }

    /**
     * Writes remarkFocused.
     */
    public static boolean setRemarkFocused(ResultNoDiscussionActivity activity, boolean focused) {
        activity.remarkFocused = focused;
        return focused;
    }

    /**
     * The long-press bubble is on.
     */
    public static boolean isBubbleEnabled(ResultNoDiscussionActivity activity) {
        return activity.bubbleEnabled;
    }

    /**
     * setLongClickEnabled and isShowingCheckers both write bubbleEnabled and return it.
     */
    public static boolean setLongClickEnabled(ResultNoDiscussionActivity activity, boolean enabled) {
        activity.bubbleEnabled = enabled;
        return enabled;
    }

    public static boolean isShowingCheckers(ResultNoDiscussionActivity activity, boolean enabled) {
        activity.bubbleEnabled = enabled;
        return enabled;
    }

    /**
     * HUD created in initAdapters.
     */
    public static SVProgressHUD getProgressHud(ResultNoDiscussionActivity activity) {
        return activity.progressHud;
    }

    /**
     * Picker dialog kept in actionDialog.
     */
    public static AlertDialog getActionDialog(ResultNoDiscussionActivity activity) {
        return activity.actionDialog;
    }

    /**
     * Returns approveDialog, where the payment-methods dialog is kept.
     */
    public static AlertDialog getPayDialog(ResultNoDiscussionActivity activity) {
        return activity.approveDialog;
    }

    /**
     * Returns confirmDialog, the bank list dialog.
     */
    public static AlertDialog getConfirmDialog(ResultNoDiscussionActivity activity) {
        return activity.confirmDialog;
    }

    /**
     * Returns the last confirmation dialog.
     */
    public static AlertDialog getTipsDialog(ResultNoDiscussionActivity activity) {
        return activity.tipsDialog;
    }

    /**
     * Returns the pager dialog.
     */
    public static AlertDialog getPagerDialog(ResultNoDiscussionActivity activity) {
        return activity.pagerDialog;
    }

    /**
     * Chooser adapter that loadEmployeeCheckers fills.
     */
    public static ChooseShenpiPagerAdapter getPagerAdapter(ResultNoDiscussionActivity activity) {
        return activity.pagerAdapter;
    }

    /**
     * Adapter of the latest worker picker.
     */
    public static ItemAdapter getFkrAdapter(ResultNoDiscussionActivity activity) {
        return activity.fkrAdapter;
    }

    public static VerticalScrollConstrainLayout getFkrScrollLayout(ResultNoDiscussionActivity activity) {
        return activity.fkrScrollLayout;
    }

    /**
     * Layout whose scrolling the nested lists switch on and off.
     */
    public static InterceptTouchConstrainLayout getInterceptLayout(ResultNoDiscussionActivity activity) {
        return activity.interceptLayout;
    }

    public static ScrollView getScrollContainer(ResultNoDiscussionActivity activity) {
        return activity.scrollContainer;
    }

    /**
     * The salary card for salary types.
     */
    public static View getBankView(ResultNoDiscussionActivity activity) {
        return activity.bankView;
    }

    /**
     * Card container bound in initAdapters.
     */
    public static View getLongClickView(ResultNoDiscussionActivity activity) {
        return activity.longClickView;
    }

    /**
     * Anchor of the salary withdraw bubble, the same view as bankView.
     */
    public static View getPopupAnchorView(ResultNoDiscussionActivity activity) {
        return activity.popupAnchorView;
    }

    /**
     * The reason group of the leave/trip block.
     */
    public static View getEmptyView(ResultNoDiscussionActivity activity) {
        return activity.emptyView;
    }

    public static EditText getRemarkEdit(ResultNoDiscussionActivity activity) {
        return activity.remarkEdit;
    }

    /**
     * Remark field bound in initAdapters.
     */
    public static EditText getRemarkInput(ResultNoDiscussionActivity activity) {
        return activity.remarkInput;
    }

    /**
     * Top block of the leave and clock layouts, bound by loadByType.
     */
    public static ConstraintLayout getTopLayout(ResultNoDiscussionActivity activity) {
        return activity.topLayout;
    }

    /**
     * Bottom record block, bound by loadByType.
     */
    public static ConstraintLayout getBottomLayout(ResultNoDiscussionActivity activity) {
        return activity.bottomLayout;
    }

    /**
     * The monthly attendance block.
     */
    public static ConstraintLayout getAttendanceApprovalLayout(ResultNoDiscussionActivity activity) {
        return activity.attendanceApprovalLayout;
    }

    public static RecyclerView getDetailRecycler(ResultNoDiscussionActivity activity) {
        return activity.detailRecycler;
    }

    public static RecyclerView getVoucherRecycler(ResultNoDiscussionActivity activity) {
        return activity.voucherRecycler;
    }

    /**
     * The step list of the leave/trip block.
     */
    public static RecyclerView getNodeRecyclerView(ResultNoDiscussionActivity activity) {
        return activity.nodeRecyclerView;
    }

    /**
     * The step list of the attendance block.
     */
    public static RecyclerView getAttendanceRecycler(ResultNoDiscussionActivity activity) {
        return activity.attendanceRecycler;
    }

    public static ImageView getCheckIcon(ResultNoDiscussionActivity activity) {
        return activity.checkIcon;
    }

    public static ImageView getDeleteIcon(ResultNoDiscussionActivity activity) {
        return activity.deleteIcon;
    }

    public static TextView getTitleText(ResultNoDiscussionActivity activity) {
        return activity.titleText;
    }

    public static TextView getTipText(ResultNoDiscussionActivity activity) {
        return activity.tipText;
    }

    public static TextView getAmountTitleText(ResultNoDiscussionActivity activity) {
        return activity.amountTitleText;
    }

    public static TextView getBillTitleText(ResultNoDiscussionActivity activity) {
        return activity.billTitleText;
    }

    public static TextView getDetailText(ResultNoDiscussionActivity activity) {
        return activity.detailText;
    }

    public static TextView getRejectPayText(ResultNoDiscussionActivity activity) {
        return activity.rejectPayText;
    }

    public static TextView getTranslateText(ResultNoDiscussionActivity activity) {
        return activity.translateText;
    }

    public static TextView getTranslateTipText(ResultNoDiscussionActivity activity) {
        return activity.translateTipText;
    }

    public static TextView getStockText(ResultNoDiscussionActivity activity) {
        return activity.stockText;
    }

    public static TextView getStatusText(ResultNoDiscussionActivity activity) {
        return activity.statusText;
    }

    public static TextView getCashTipText(ResultNoDiscussionActivity activity) {
        return activity.cashTipText;
    }

    /**
     * The trip budget goes into the reason text of the leave/trip block.
     */
    public static TextView getWorkflowText(ResultNoDiscussionActivity activity) {
        return activity.stockText;
    }

    /**
     * The place name of the leave/trip block.
     */
    public static TextView getWorkerText(ResultNoDiscussionActivity activity) {
        return activity.workerText;
    }

    // The attendance block: persons, late, early, lack, out, absent, month title and reason.
    public static TextView getFlowText(ResultNoDiscussionActivity activity) {
        return activity.flowText;
    }

    public static TextView getConfirmText(ResultNoDiscussionActivity activity) {
        return activity.confirmText;
    }

    public static TextView getEarlyCountText(ResultNoDiscussionActivity activity) {
        return activity.earlyCountText;
    }

    public static TextView getLackCountText(ResultNoDiscussionActivity activity) {
        return activity.lackCountText;
    }

    public static TextView getOutCountText(ResultNoDiscussionActivity activity) {
        return activity.outCountText;
    }

    public static TextView getKgText(ResultNoDiscussionActivity activity) {
        return activity.kgText;
    }

    public static TextView getApprovalTypeText(ResultNoDiscussionActivity activity) {
        return activity.approvalTypeText;
    }

    public static TextView getDateText(ResultNoDiscussionActivity activity) {
        return activity.dateText;
    }

    /**
     * The static helpers below forward to the instance method that does the work.
     */
    public static void setupPagerFor(ResultNoDiscussionActivity activity) {
        activity.setupPager();
    }

    /**
     * Appends the reject row.
     */
    public static void addRejectEntryFor(ResultNoDiscussionActivity activity) {
        activity.addRejectEntry();
    }

    /**
     * Loads the stockholders and then the reject row.
     */
    public static void loadFlowsFor(ResultNoDiscussionActivity activity) {
        activity.loadFlows();
    }

    /**
     * Revokes the attendance submission.
     */
    public static void loadWorkersFor(ResultNoDiscussionActivity activity) {
        activity.loadWorkers();
    }

    /**
     * Revokes the bill submission.
     */
    public static void hideCardsFor(ResultNoDiscussionActivity activity) {
        activity.hideCards();
    }

    /**
     * Clears the remark input.
     */
    public static void showCardsFor(ResultNoDiscussionActivity activity) {
        activity.showCards();
    }

    /**
     * Revokes the salary sheet.
     */
    public static void revokeSalaryFor(ResultNoDiscussionActivity activity, String month) {
        activity.revokeSalary(month);
    }

    /**
     * Tells the main screen to refresh its approval lists, with refresh tag 4.
     */
    public static void refreshSummaryFor(ResultNoDiscussionActivity activity) {
        activity.sendRefreshBroadcast(4);
    }

    /**
     * Sends refresh tag 4, the same as refreshSummaryFor.
     */
    public static void refreshSummary(ResultNoDiscussionActivity activity) {
        activity.sendRefreshBroadcast(4);
    }

    /**
     * The filing of the month is not finished yet, so the salary sheet can still be revoked.
     */
    public static void onShenBaoPending(ResultNoDiscussionActivity activity) {
        activity.loadCheckers();
    }

    /**
     * After an offset, salary types reload the salary detail and other types the workflow.
     */
    public static void reloadSalaryDetail(ResultNoDiscussionActivity activity, boolean visible) {
        activity.loadSalaryDetail(visible);
    }

    /**
     * Reloads the voucher detail.
     */
    public static void loadWorkFlowNodesFor(ResultNoDiscussionActivity activity, boolean reload) {
        activity.loadWorkFlowNodes(reload);
    }

    /**
     * Opens OffsetActivity to pay by offsetting earlier prepayments or receipts.
     */
    public static void openOffsetActivityFor(ResultNoDiscussionActivity activity) {
        activity.openOffsetActivity();
    }

    /**
     * Opens the worker picker; 0 loads checkers, other values payers.
     */
    public static void openWorkerPicker(ResultNoDiscussionActivity activity, int type) {
        activity.showWorkerPicker(type);
    }

    /**
     * The payer was changed in the picker; the change is sent to the server.
     */
    public static void changeFukuanFor(ResultNoDiscussionActivity activity, String userId, String employeeId) {
        activity.changeFukuan(userId, employeeId);
    }

    /**
     * Shows the given file paths as thumbnails.
     */
    public static void showVoucherImageNames(ResultNoDiscussionActivity activity, List<String> filePaths) {
        activity.showImageNames(filePaths);
    }

    /**
     * Opens the voucher pager at the bill position.
     */
    public static void openVoucherPager(ResultNoDiscussionActivity activity, List list, int position) {
        activity.showVoucherPager(list, position);
    }

    /**
     * Asks for confirmation of a payment method with selection code selectItem.
     */
    public static void showConfirmationDialog(ResultNoDiscussionActivity activity, String title, String tips, String selectItem) {
        activity.showOperationDialog(title, tips, selectItem);
    }

    /**
     * Confirms a bank card payment.
     */
    public static void showBankConfirmationDialog(ResultNoDiscussionActivity activity, String title, String msg, List<BankListDetail_> banks, int index) {
        activity.showBankCardDialog(title, msg, banks, index);
    }

    /**
     * Confirms a bank card payment from the bank list dialog.
     */
    public static void showPayConfirm(ResultNoDiscussionActivity activity, String title, String msg, List<BankListDetail_> banks, int index) {
        activity.showBankCardDialog(title, msg, banks, index);
    }

    /**
     * Pays from the chosen card.
     */
    public static void payWithBankCard(ResultNoDiscussionActivity activity, List<BankListDetail_> banks, int index) {
        activity.payByBankCard(banks, index);
    }

    /**
     * Bill withdraw bubble at the anchor.
     */
    public static void showLongPressMenu(ResultNoDiscussionActivity activity, View anchor) {
        activity.showRevokePopup(anchor);
    }

    /**
     * Bill withdraw bubble at the anchor.
     */
    public static void showLongClickPopup(ResultNoDiscussionActivity activity, View anchor) {
        activity.showLongClickPopup(anchor);
    }

    /**
     * Bill withdraw bubble for a long-pressed view.
     */
    public static void onViewLongPressed(ResultNoDiscussionActivity activity, View anchor) {
        activity.showLongClickPopup(anchor);
    }

    /**
     * Salary sheets revoke through the salary popup.
     */
    public static void onBankViewLongPressed(ResultNoDiscussionActivity activity, View anchor) {
        activity.showPopupAt(anchor);
    }

    /**
     * Salary withdraw bubble at the anchor.
     */
    public static void showBubbleFor(ResultNoDiscussionActivity activity, View anchor) {
        activity.showPopupAt(anchor);
    }

    /**
     * Applies the node state for leave, overtime and trip nodes.
     */
    public static void showDetailNodeStatus(ResultNoDiscussionActivity activity, boolean visible,
            GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        activity.applyWorkflowDetailsVisibility(visible, node, index);
    }

    /**
     * Applies the node state for attendance nodes.
     */
    public static void showAttendanceNodeStatus(ResultNoDiscussionActivity activity, boolean visible,
            SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        activity.applySelectedNodeVisibility(visible, node, index);
    }

    /**
     * Refuses a payment: remark, action, payShenId, fukuanrenId, workflow id and endpoint.
     */
    public static void rejectPayment(ResultNoDiscussionActivity activity, String remark, int action, String payShenId,
                                     String fukuanrenId, String workFlowId, String specialAction) {
        activity.submitPayOperation(remark, action, payShenId, fukuanrenId, workFlowId, specialAction);
    }

    /**
     * Same as rejectPayment.
     */
    public static void submitPayReject(ResultNoDiscussionActivity activity, String remark, int action, String payShenId,
                                       String fukuanrenId, String workFlowId, String specialAction) {
        activity.submitPayOperation(remark, action, payShenId, fukuanrenId, workFlowId, specialAction);
    }

    /**
     * Rejects from the reason dialog: the salary card id is sent as the payer slot.
     */
    public static void submitReject(ResultNoDiscussionActivity activity, String bankCardId, int action, String payShenId,
                                    String remark, String workFlowId, String specialAction) {
        activity.submitPayOperation(remark, action, payShenId, bankCardId, workFlowId, specialAction);
    }

    /**
     * Bill types refuse the payment through submitPayReject with the remark.
     */
    public static void refusePayment(ResultNoDiscussionActivity activity, String pay, String remark, String workFlowId, int status) {
        activity.submitPayReject(pay, remark, workFlowId, status);
    }

    /**
     * Forwards to submitPayReject like refusePayment.
     */
    public static void submitBillReject(ResultNoDiscussionActivity activity, String pay, String remark, String workFlowId, int status) {
        activity.submitPayReject(pay, remark, workFlowId, status);
    }

    /**
     * Forwards to submitPayReject like refusePayment.
     */
    public static void submitApproval(ResultNoDiscussionActivity activity, String pay, String remark, String workFlowId, int status) {
        activity.submitPayReject(pay, remark, workFlowId, status);
    }

    /**
     * Pays the voucher with action code payCode to the given endpoint.
     */
    public static void requestVoucherPay(ResultNoDiscussionActivity activity, int payCode, String workFlowId,
                                         PopupWindow popupWindow, String bankCardId, String urlPath) {
        activity.submitVoucherPay(payCode, workFlowId, popupWindow, bankCardId, urlPath);
    }

    /**
     * Same as requestVoucherPay.
     */
    public static void showPopupAction(ResultNoDiscussionActivity activity, int payType, String workFlowId,
                                       PopupWindow popupWindow, String bankCardId, String urlPath) {
        activity.submitVoucherPay(payType, workFlowId, popupWindow, bankCardId, urlPath);
    }

    /**
     * Bill-like types (leave, trip, attendance and the other 5x/7x/9x codes) load their detail
     * through loadByType.
     */
    private void loadBillDetail(String bussType) {
        loadByType(bussType);
    }

    /**
     * Every other type loads the voucher and its workflow.
     */
    private void loadWorkFlowNodes(boolean reload) {
        loadVoucherDetail(reload);
    }

    /**
     * At the payment state of a salary sheet, loads the payer row.
     */
    private void loadFlowDetail() {
        resetViews();
    }

    /**
     * Shows or hides the buttons and remark container.
     */
    private void setActionVisible(boolean visible) {
        setEditContainerVisible(visible);
    }

    /**
     * Shows or hides the buttons and remark container.
     */
    private void updateState(boolean enabled) {
        setEditContainerVisible(enabled);
    }

    /**
     * Shows the bills pager.
     */
    private void handleListItem(List list, int position) {
        showBillPager(list, position);
    }

    /**
     * Shows one clock record in the bottom block.
     */
    private void showApproveRecord(ApproveDetail.DataDTO.RecordDTO record) {
        showRecordDetail(record);
    }

    /**
     * Applies the node state for leave nodes.
     */
    private void showDetailsNode(boolean visible, GetDetailsByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        applyWorkflowDetailsVisibility(visible, node, index);
    }

    /**
     * Applies the node state for attendance nodes.
     */
    private void showSelectNode(boolean visible, SelectByWorkflowId.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        applySelectedNodeVisibility(visible, node, index);
    }

    /**
     * Acts on an approver choice.
     */
    private void handleApproverChoice(int procedureType, int positionView, int positionChild, WorkerInfo_ data) {
        applyApproverChoice(procedureType, positionView, positionChild, data);
    }

    /**
     * Opens the attendance withdraw bubble.
     */
    private void toggleBubble(View anchor) {
        showBubbleMenu(anchor);
    }

    /**
     * Pays both salary rows with the description as note.
     */
    private void submitPayRequest(String description) {
        submitVoucherPay(description);
    }

    /**
     * Pays the voucher with the given code and card.
     */
    private void submitPayment(int payType, String workFlowId, PopupWindow popupWindow, String bankCardId, String urlPath) {
        submitVoucherPay(payType, workFlowId, popupWindow, bankCardId, urlPath);
    }

    /**
     * Long press on a bill or voucher: the revoke bubble.
     */
    private void showLongClickPopup(View anchor) {
        showRevokePopup(anchor);
    }

    /**
     * The chosen personal card (a stockholder's or the legal person's) pays the item: pay type 14,
     * which sends the card in the remark.
     */
    private void payWithPersonalCard(String card) {
        submitVoucherPay(AccountDict.TAX_CODES[0], workflowId, null, card, approvalType == 41 ? "/salary-huanfa-pay/v1/voucherPay"
                : approvalType == 40 ? "/salary-pay/v2/voucherPay" : "/billPay/v1/voucherPay");
    }

    /**
     * Shows the message as a short toast.
     */
    private void displayMessage(String message) {
        PopWindowUtils.showShortToast(this, message);
    }

    /**
     * Logs the message, then shows it as a short toast.
     */
    private void displayError(String message) {
        Log.d(logTag, "error: " + message);
        PopWindowUtils.showShortToast(this, message);
    }

    /**
     * null becomes empty and other text is trimmed: "  ok " becomes "ok".
     */
    private String normalizeRemark(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * A code of "0" is a success and only refreshes; any other code shows the server message.
     */
    private void applyRemark(String code, String msg) {
        if ("0".equals(code)) {
            sendRefreshBroadcast(4);
        } else {
            PopWindowUtils.showShortToast(this, msg);
        }
    }

    /**
     * Done on the remark keyboard closes the keyboard.
     */
    private void onRemarkEditDone() {
        PopWindowUtils.hideKeyboard(this);
    }

    /**
     * Opens the payer picker.
     */
    private void showPayerChooser(String selectedId, List list) {
        showWorkerPicker(1);
    }

    /**
     * Pays with cash on hand: the confirmation dialog with the cash item code.
     */
    private void confirmCashPay(String title, String name, String selectItem) {
        showOperationDialog(title, name, selectItem);
    }

    /**
     * Rejects the payment with the remark; an empty remark is sent as it is.
     */
    private void rejectPay(String pay, String remark, String workFlowId, int status) {
        if (status == 41) {
            submitPayOperation(remark, AccountDict.STEP_SIX, payerId, "", workFlowId, "/salary-huanfa-pay/v2/payReject");
        } else if (status == 40) {
            submitPayOperation(remark, AccountDict.STEP_SIX, payerId, "", workFlowId, "/salary-pay/v2/payReject");
        } else {
            // Other types reach submitPayReject, which stops with a toast when the remark is
            // empty.
            submitPayReject(pay, remark, workFlowId, status);
        }
    }

    /**
     * Sends a bill or salary check decision to the given voucher endpoint.
     */
    private void checkApproval(String remark, int action, String fukuanrenId, String toCheckerApproval, String workFlowId, String specialAction) {
        submitBillCheck(action, remark, fukuanrenId, remark, toCheckerApproval, workFlowId, specialAction);
    }

    /**
     * Sends an attendance, leave or trip decision.
     */
    private void checkAccountApproval(int action, String reason, String remark, String checkerUserId, String checkerEmployeeNo, String workFlowId) {
        commitApproveResult(action, reason, remark, checkerUserId, checkerEmployeeNo, workFlowId);
    }

    /**
     * Passes the item with the given step: salary sheets go to the salary checks, attendance,
     * leave and trip types to the attendance approval, everything else to the bill check.
     */
    private void passApproval(int step) {
        String remarkText = remarkInput.getText().toString();
        if (approvalType == 41) {
            submitBillCheck(step, null, approverId, remarkText, approverId, workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
        } else if (approvalType == 40) {
            submitSalaryCheck("" + step, workflowId, "", remarkText, approverId);
        } else if (approvalType == 70 || approvalType == 50 || approvalType == 90 ||
                approvalType == 92 || approvalType == 91 ||
                approvalType == 93 || approvalType == 94 || approvalType == 96 ||
                approvalType == 95 || approvalType == 97) {
            commitApproveResult(step, remarkText, remarkText, "", "", workflowId);
        } else {
            submitBillCheck(step, null, approverId, remarkText, approverId, workflowId, "/billCheck/v1/billCheckApproval");
        }
    }

    /**
     * Parses the step text first; text that is not a number throws NumberFormatException.
     */
    private void passApproval(String step) {
        passApproval(Integer.parseInt(step));
    }

    /**
     * Dismisses the HUD on the UI thread.
     */
    public static void setupPager(ResultNoDiscussionActivity activity) {
        activity.setupPager();
    }

    /**
     * Shows one clock record in the bottom block.
     */
    public static void showRecordDetail(ResultNoDiscussionActivity activity, ApproveDetail.DataDTO.RecordDTO record) {
        activity.showRecordDetail(record);
    }

    /**
     * Applies the node state for clock-record nodes.
     */
    public static void applyApproveDetailVisibility(ResultNoDiscussionActivity activity, boolean visible,
            ApproveDetail.DataDTO.JzPubWorkflowDTO.WorkflowNodesDTO node, int index) {
        activity.applyApproveDetailVisibility(visible, node, index);
    }

    /**
     * A payer was picked in the payer chooser; the change is sent to the server.
     */
    public static void changePayer(ResultNoDiscussionActivity activity, String userId, String employeeId) {
        activity.changeFukuan(userId, employeeId);
    }

    // Accessors used by VoucherDetailUpdater (and SalaryDetailUpdater) to fill the voucher detail.
    public static QueryVoucherDetail_ getVoucherDetail(ResultNoDiscussionActivity activity) {
        return activity.voucherDetail;
    }

    /** The approval steps shown by the detail adapter. */
    public static List<WorkFlow> getFlowList(ResultNoDiscussionActivity activity) {
        return activity.workFlowItems;
    }

    /**
     * Returns recordAdapter, the adapter over workFlowItems.
     */
    public static ItemAdapter getDetailAdapter(ResultNoDiscussionActivity activity) {
        return activity.recordAdapter;
    }

    /** The amount line (result_nod_money). */
    public static TextView getMoneyText(ResultNoDiscussionActivity activity) {
        return activity.moneyText;
    }

    /** The reason group and its text (result_content_introduction_g, result_reason). */
    public static View getCashView(ResultNoDiscussionActivity activity) {
        return activity.cashView;
    }

    public static TextView getCashLabel(ResultNoDiscussionActivity activity) {
        return activity.cashLabel;
    }

    /** The subsidy group and its amount (result_content_subsidy_g, result_subsidy). */
    public static View getSubsidyView(ResultNoDiscussionActivity activity) {
        return activity.payView;
    }

    public static TextView getSubsidyText(ResultNoDiscussionActivity activity) {
        return activity.subsidyText;
    }

    /** The bill recycler (result_content_paper_recycler), its adapter and the bill count. */
    public static RecyclerView getBillRecycler(ResultNoDiscussionActivity activity) {
        return activity.billRecycler;
    }

    public static ItemAdapter getBillAdapter(ResultNoDiscussionActivity activity) {
        return activity.billAdapter;
    }

    public static TextView getBillCountText(ResultNoDiscussionActivity activity) {
        return activity.billCountText;
    }

    /** Reloads the payer row of the workflow. */
    public static void loadFlowDetailFor(ResultNoDiscussionActivity activity) {
        activity.loadFlowDetail();
    }

    /** The salary remake flag, kept in bizType; 1 means the sheet was made again. */
    public static int setSalaryRemake(ResultNoDiscussionActivity activity, int value) {
        activity.bizType = value;
        return value;
    }

    /**
     * Reads bizType.
     */
    public static int getSalaryState(ResultNoDiscussionActivity activity) {
        return activity.bizType;
    }

    /**
     * Writes monthText, used when opening and withdrawing the salary sheet.
     */
    public static String setMonthText(ResultNoDiscussionActivity activity, String value) {
        activity.monthText = value;
        return value;
    }

    /**
     * Item text read for the salary toasts.
     */
    public static String getBillReason(ResultNoDiscussionActivity activity) {
        return activity.billReason;
    }

    /**
     * Writes billReason.
     */
    public static String setBillReason(ResultNoDiscussionActivity activity, String value) {
        activity.billReason = value;
        return value;
    }

    /**
     * Month text view for salary types, bound in setupViews.
     */
    public static TextView getReasonText(ResultNoDiscussionActivity activity) {
        return activity.reasonText;
    }

    /**
     * Empty list created by initWorkFlows.
     */
    public static List<WorkFlow> getWorkFlowList(ResultNoDiscussionActivity activity) {
        return activity.workFlowList;
    }

    /**
     * Enables the salary withdraw bubble.
     */
    public static void loadCheckersFor(ResultNoDiscussionActivity activity) {
        activity.loadCheckers();
    }

    /** Asks for the filing status of the given month. */
    public static void queryShenBaoStatusFor(ResultNoDiscussionActivity activity, String month) {
        activity.queryShenBaoStatus(month);
    }

    /**
     * Writes pagerDialog and returns it.
     */
    public static AlertDialog setPagerDialog(ResultNoDiscussionActivity activity, AlertDialog value) {
        activity.pagerDialog = value;
        return value;
    }
}
