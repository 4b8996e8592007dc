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
import app.util.AppPrefs;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.base.BaseActivity2;
import java.util.ArrayList;
import java.util.List;

import m.a.a.c_2;

/**
 * Screen that shows one approval item and its actions. The item is picked by the "bussType" extra,
 * and the handlers below branch on it.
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
    public int bizType;
    public List<FkrListBean.DataBean> fkrList;
    public String monthText;
    public List<WorkerInfo_> shenpiWorkers;
    public String batchText;
    public TextView nameText;
    public String approvalUserId;
    public TextView stockholderCountText;
    public TextView confirmText;
    public AlertDialog confirmDialog;
    public TextView timeText;
    public View contentView2;
    public ScrollView scrollContainer;
    public TextView employeeCountText;
    public List<Voucher> voucherItems;
    public RecyclerView stockholderRecycler;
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
    public List<WorkFlow> pendingWorkFlows;
    public RecyclerView approvalRecycler;
    public TextView stockText;
    public RecyclerView detailRecycler;
    public RecyclerView nodeRecyclerView;
    public TextView workerText;
    public ItemAdapter pendingFlowAdapter;
    public RecyclerView listRecycler;
    public TextView translateText;
    public List<Bill_> billList;
    public RecyclerView approverRecycler;
    public TextView rejectPayText;
    public List<Voucher> voucherList;
    public List<WorkerInfo_> workerList;
    public TextView cashLabel;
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
    public String pendingUserId;
    public TextView lackCountText;
    public String workflowId;
    public String approverId;
    public TextView outCountText;
    public int approvalType;
    public String payerId;
    public TextView kgText;
    public String billReason;
    public NoScrollViewPager viewPager;
    public TextView earlyCountText;
    public ImageView checkIcon;
    public View lineView;
    public QueryVoucherDetail_ voucherDetail;
    public ImageView deleteIcon;
    public ImageView shareIcon;
    public QueryWorkflowPersonalBean personalBean;
    public TextView lateText;
    public ImageView backIcon;
    public TextView leaveEarlyText;
    public TextView statusText;
    public TextView titleLabel;
    public View footerView;
    public StaggeredGridLayoutManager gridLayoutManager;
    public int approvalType2;
    public View footerView2;
    public ArrayList<QueryTableImg.TableImgData_.ImgInfo_> tableImages;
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
    public String logTag = "jyl_ResultNoDiscussionActivity";
    public String offsetType = "";
    public String payType = "";
    public String offsetEnabled = "0";
    public int pageNum = 1;
    public int pageSize = 10;
    public boolean refreshing = false;
    public String checkerName = "";
    public boolean showDetail = true;
    public String checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
    public String checkerUserId = "";
    public String salaryTitle = "";
    public String billDate = "";
    public String checkerIds = "";
    public String sourceType = "";
    public String targetName = "";
    public String remark = "";
    public boolean bubbleEnabled = false;
    public boolean isFinished = false;

    /**
     * This runs on every resource lookup. It resets the configuration to defaults each time, so
     * font scale and other user display settings never change how this screen renders.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    private void initData() {
        // Before any field is read, this broadcast asks the main UI to refresh, using refresh tag
        // 4.
        Intent intentSet2 = new Intent("refresh_main_ui.action");
        intentSet2.putExtra("refresh_tag", 4);
        sendBroadcast(intentSet2);

        workflowId = getIntent().getStringExtra("workflowId");
        // The default is -1 when the extra is absent. That value falls through every branch in
        // onCreate to loadWorkFlowNodes.
        approvalType = getIntent().getIntExtra("bussType", -1);
        Log.d("frqItem22--", approvalType + " ");
        // This can be null if the extra is missing. The salary_content click splits it without a
        // check.
        billReason = getIntent().getStringExtra("billReason");
        // These lists start empty here, so the loaders that run later in onCreate can add to them
        // instead of replacing them.
        billList = new ArrayList<>();
        voucherList = new ArrayList<>();
        workFlowItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_discussion);
        // The activity is registered with c_2 before initData runs, so it is already registered
        // when the loaders below start.
        c_2.f().e(this);
        // The order matters. initData sets approvalType, and the dispatch below reads it.
        // initAdapters and setupViews have to run before any loader fills the views.
        initData();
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
            loadBillDetail("" + approvalType);
        } else {
            if (approvalType == 90 || approvalType == 50 || approvalType == 70) {
                loadBillDetail("" + approvalType);
            } else {
                loadWorkFlowNodes(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // WeekUtil.day and WeekUtil.month are static, so they are reset here to keep this screen's
        // selection from carrying over to the next screen that uses them.
        WeekUtil.day = 0;
        WeekUtil.month = 0;
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        // The remark is read once, before the switch, for every click. This includes back, so
        // remarkInput must be bound before any click can arrive.
        String remarkText = remarkInput.getText().toString();
        switch (view.getId()) {
            case R.id.result_nod_back:
                finish();

                break;
            case R.id.result_reject_pay_btn:
                // Reject-pay sends the remark as it is, even when it is empty. Only the plain
                // reject button requires a remark.
                rejectPay(

                        "",
                        remarkText, workflowId, approvalType);
                break;
            case R.id.result_reject_btn:
                // A reject needs a remark. It returns early with a toast, so no request is sent.
                if (TextUtils.isEmpty(remarkText)) {
                    PopWindowUtils.showToast((Context) this, "备注未填写");
                    return;
                }
                // For salary types the endpoint depends on the type: 41 uses the huanfa check and
                // 40 uses the salary check. Both send STEP_SIX with approverId.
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
                    checkAccountApproval(AccountDict.STEP_SIX, remarkInput.getText().toString()
                            , remarkInput.getText().toString(), "", "", workflowId);
                } else {
                    // Every other type goes to the generic bill-check endpoint.
                    checkApproval(
                            remarkText
                            , AccountDict.STEP_SIX, approverId, "", workflowId, "/billCheck/v1/billCheckApproval");
                }
                break;

            case R.id.result_translate_btn:
                // The first page of checkers is requested with a page size of 100 and an empty
                // filter.
                loadEmployeeCheckers(1, 100, "");
                break;

            case R.id.result_translate_pay_btn:
                // The payer chooser is opened with no preselected id and a null list.
                showPayerChooser("", (List) null);

                break;

            case R.id.result_nod_sure:
                // A normal pass sends STEP_FOUR. The bank button below passes the literal "2".
                passApproval(AccountDict.STEP_FOUR);
                break;

            case R.id.result_nod_bank:
                passApproval("2");
                break;

            case R.id.salary_content:
                // The toast month is the text of billReason before the first "月". For example,
                // "3月工资" gives "3月份工资表…". If there is no "月", the whole string is used.
                if (bizType == 1) {
                    Toast.makeText(this, billReason.split("月")[0] + "月份工资表已重新制作", Toast.LENGTH_SHORT).show();
                } else if (approvalType2 == 9) {
                    Toast.makeText(this, billReason.split("月")[0] + "月份工资表已撤回", Toast.LENGTH_SHORT).show();
                } else {
                    // When isFinished is set, tapping the salary content closes the screen instead
                    // of opening the sheet.
                    if (isFinished) {
                        finish();
                    } else {
                        Intent intent2 = new Intent(ResultNoDiscussionActivity.this, DelarySalaryActivity.class);
                        intent2.putExtra("title", "工资表");
                        intent2.putExtra("batch", batchText);
                        intent2.putExtra("month", monthText);
                        // The salary sheet opens read-only for the same batch and month, and it
                        // carries this screen's approvalType.
                        intent2.putExtra("isRead", true);
                        intent2.putExtra("bussType", approvalType);
                        ActivityNavigator.startIntentSlideIn(intent2, this);
                    }
                }
                break;

            case R.id.result_cash_btn:
                String title = "";
                // Pay type "11" is treated as receiving money, and any other value as paying. Both
                // paths confirm cash-on-hand with the code "0".
                if (payType.equals("11")) {
                    title = "确认使用 " + "库存现金" + " 收款";
                } else {
                    title = "确认使用 " + "库存现金" + " 付款";
                }
                confirmCashPay(title, "库存现金", "0");
                break;

        }

    }

    @Override
    public boolean onLongClick(View v) {

        // All of these views share one popup. It is shown only when bubbles are enabled and
        // titleText is visible, and it is always anchored to longClickView rather than to the view
        // that was pressed.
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
        Log.d(logTag, "SharedPreferenceUtils.getUserId(this)):" + AppPrefs.getUserId(this));


        // Returning false means the long press is not consumed, so it also reaches the normal
        // click handling.
        return false;
    }
}
