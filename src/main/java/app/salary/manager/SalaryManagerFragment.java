package app.salary.manager;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.SalaryRecordActivity;
import com.zenvevia.jizhang.jizhang.activity_.SalaryTableActivity;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.salary.bean.GetAgreementBankInfo;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.InterceptViewPager;
import com.zenvevia.jizhang.jizhang.utils_.LongClickExpandableListView;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.ui.adapter.ExpandableSalaryAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.SalaryPagerAdapter;
import app.ui.adapter.SalaryTitleAdapter;
import app.base.BaseFragment;
import app.common.navigation.NavigationUtils;
import app.salary.adapter.BankListAdapter;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.AppPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.PopWindowUtils;
import app.util.menu.LoadingHelper;

import m.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Salary sheet screen for one batch and month. It shows the table, drives the approval, pay and
 * revoke flows from click and long-click menus, and polls status through uiHandler while a batch
 * is open.
 */
public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    public static int requestCodeTableSave = 907;
    public static int requestCodeTableRecord = 7;
    public static int requestCodeTableSubmit = 33;
    public static int requestCodeTableCancel = 50;
    public static final int requestCodeTablePost = 67;
    public static int maxRetryCount = 6;
    public static int gridSpan = 87;
    public static int requestCode = 103;
    public static int requestCodeSalaryDelete = 104;
    public static final int requestCodeSalaryRevoke = 52;
    public static final int requestCodeSalaryNotify = 81;
    public SlideConflictRecyclerView slideRecyclerLeft;
    public View ccGroupView;
    public ItemAdapter checkerAdapter;
    public String checkId;
    public SalaryTitleAdapter payrollAdapter;
    public String checkerName;
    public List<QuerySalary_.QuerySalaryDataItem> querySalaryList;
    public String ccId;
    public String payerId;
    public String userId;
    public String bankAccountName;
    public boolean isChecker;
    public String bankName;
    public boolean isPayer;
    public RecyclerView bankRecycler;
    public boolean isCc;
    public boolean isEditable;
    public View payerView;
    public View checkerView;
    public TextView finishText;
    public View ccView;
    public View bottomView;
    public View reportAutomateView;
    public TabLayout tabLayout;
    public ConstraintLayout constraintLayout;
    public ArrayList<String> tabTitles;
    public CircleTextImage avatarImage;
    public View tabContainer;
    public CircleTextImage avatarImageB;
    public InterceptViewPager viewPager;
    public String enterpriseId;
    public TextView payerName;
    public SalaryPagerAdapter pagerAdapter;
    public TextView approveName;
    public TextView ccName;
    public AlertDialog tipDialog;
    public View choosePayer;
    public AlertDialog bankDialog;
    public View chooseChecker;
    public AlertDialog applyDialog;
    public View chooseCc;
    public PopupWindow popupWindow;
    public View modifyLayout;
    public SQLiteDatabase salaryDatabase;
    public ChooseFkrPagerAdapter chooseFkrPagerAdapter;
    public List<WorkerInfo_> workerList;
    public DatabaseHelper databaseHelper;
    public String selectedBankId;
    public List<WorkerInfo_> filteredWorkerList;
    public LongClickExpandableListView expandableList;
    public String selectedPayerId;
    public ArrayList<String> groupTitles;
    public List<GetAgreementBankInfo.DataDTO.BanksListDTO> bankList;
    public ExpandableSalaryAdapter expandableAdapter;
    public BankListAdapter bankListAdapter;
    public TextView bankNameText;
    public View tableContainer;
    public View emptyTableView;
    public VerticalScrollConstrainLayout bankDialogLayout;
    public TextView totalPersonsView;
    public View footerView;
    public LoadingHelper loadingHelper;
    public double totalSalary;
    public AlertDialog chooseCheckerDialog;
    public String taxAmountText;
    public TextView taxTotalText;
    public RecyclerView recyclerView;
    public View noSalaryGroupView;
    public int taxStatus;
    public TextView bankAccountText;
    public List<View> tabViews;
    public AlertDialog choosePayerDialog;
    public List<QuerySalary_.QuerySalaryDataItem> filteredSalaryList;
    public VerticalScrollConstrainLayout payDialogLayout;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryStaffList;
    public AlertDialog deleteDialog;
    public int lockState;
    public ItemAdapter ccAdapter;
    public String declarationDate;
    public NoScrollViewPager payerViewPager;
    public AlertDialog payerDialog;
    public LinearLayout contentLayout;
    public ItemAdapter workerAdapter;
    public String enterpriseName;
    public SVProgressHUD progressHud;
    public View rootView;
    public int approvalMode;
    public AlertDialog submitDialog;
    public int declareStatus;
    public ItemAdapter checkerAdapterExt;
    public View tableView;
    public AlertDialog confirmDialog;
    public View tableBottomView;
    public AlertDialog remakeDialog;
    public View headerView;
    public ChooseShenpiPagerAdapter chooseShenpiPagerAdapter;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public TextView salaryTopView;
    public TextView monthText;
    public String batch;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> filteredSalaryList2;
    public TextView dateView;
    public View checkerRowView;
    public String salaryMonth;
    public String salaryTab;
    public AlertDialog shenpiDialog;
    public TextView totalAmountText;
    public CircleTextImage checkerAvatar;
    public View chooseRecyclerView;
    public CircleTextImage ccAvatar;
    public SlideConflictRecyclerView recyclerPayroll;
    public View payerGroupView;
    public SlideConflictRecyclerView rightRecycler;
    public View approverGroupView;
    /**
     * Starts at requestCodeTableRecord (7). That static is already set when this instance field is
     * initialised, so the order of declarations does not matter here.
     */
    public int currentTabIndex = requestCodeTableRecord;
    public int requestCodeSaveAlt = requestCodeTableSave;
    public String logTag = "jyl_SalaryManagerFragment";
    /**
     * pageIndex and pageNo both start at 1, so paging here is 1-based. pageSize 30 is the page
     * length handed out through getPageSize.
     */
    public int pageIndex = 1;
    public int pageSize = 30;
    /**
     * -1 means no row in the payer list has been picked yet. The payer dialog's item click
     * overwrites it with the tapped position.
     */
    public int editIndex = -1;
    public String currentMonth = DateUtils.getCurrentYearMonth();
    public int layoutResId = R.layout.activity_payroll;
    public int pageNo = 1;
    public boolean firstLoad = true;
    public boolean hasMessageLoop = false;
    public int messageCounter = 0;

    /**
     * All steps run on the thread this Handler was created on, so views can be touched directly.
     * Messages 0 and 1 re-post themselves every 5 seconds and keep running until removed. Message
     * 5 re-posts itself every second.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 每 5 秒按月份轮询一次
                    Log.d("frqooo", "text  ");
                    // Each pass re-reads salaryMonth, so a month changed since the last pass is
                    // picked up on the next one.
                    setMonthText(SalaryManagerFragment.this, getMonthValue(SalaryManagerFragment.this));
                    uiHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                    break;

                case 1:
                    // The trailing 0 is passed unchanged on every poll.
                    setStatusByCode(SalaryManagerFragment.this, getMonthValue(SalaryManagerFragment.this), 0);
                    uiHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                    break;

                case 2:

                    // Sets a flag for the agreement bank info path. This message is one-shot and
                    // does not re-post.
                    setMonthFlag(SalaryManagerFragment.this, "/tax-pay/getAgreementBankInfo", false);

                    break;

                case 3:

                    // One-shot. It only raises the refresh flag.
                    setRefreshFlag(SalaryManagerFragment.this, true);

                    break;
                case 5:
                    // 每秒多显示一行“已完成”
                    if (getMessageCounter(SalaryManagerFragment.this) > 3) {
                        uiHandler.removeMessages(5);
                    }
                    if (getMessageCounter(SalaryManagerFragment.this) == 0) {
                        finishText.setText("已完成\n");
                    } else if (getMessageCounter(SalaryManagerFragment.this) == 1) {
                        showPayerText(SalaryManagerFragment.this, "已完成\n已完成");
                    } else if (getMessageCounter(SalaryManagerFragment.this) == 2) {
                        showPayerText(SalaryManagerFragment.this, "已完成\n已完成\n已完成");
                    } else if (getMessageCounter(SalaryManagerFragment.this) == 3) {
                        showPayerText(SalaryManagerFragment.this, "已完成\n已完成\n已完成\n已完成");
                    }

                    // Incremented after the text is chosen, so the next pass shows one line more.
                    getAndIncrementMessageCounter(SalaryManagerFragment.this);

                    Log.d("frqNum", "" + getMessageCounter(SalaryManagerFragment.this));
                    uiHandler.sendEmptyMessageDelayed(5, 1000);


                    break;

            }
            // Runs after every message, whatever its what value. Any handled message therefore
            // clears the tax-calculating state.
            setTaxCalculating(SalaryManagerFragment.this, false);
        }
    };

    public String noteText = "";
    public boolean hasLock = false;
    public String declarationCode = "";
    public String autoSubmitFlag = "";
    public String shenpiStatusText = "";
    public boolean isMakingTable = false;
    public boolean autoRefreshEnabled = false;
    public double totalAmountA = 0.0;
    public double totalAmountB = 0.0;
    public double pendingTotalTax = 0.0;
    public int approvalStatus = 0;
    public int payState = 0;
    public boolean isEnabled = true;
    public boolean isCancelled = false;
    public boolean isRevoked = false;
    public boolean isPaid = false;
    public String approverId = "";
    public String ccUserId = "";
    public String payerId2 = "";
    public String approverFilter = "";
    public int selectedIndex2 = 0;
    public boolean isFirstQuery = true;
    public boolean isPosting = false;
    public String checkerUrl = "/employee/getEnterpriseEmployeeCheckers";
    public int selectedCheckerIndex = -1;
    public int queryType = 0;
    public double declaredTaxTotal = 0.0;
    public int sourceType;
    public InterceptTouchConstrainLayout interceptLayout;
    public boolean isActive;

    /**
     * The intercept layout comes from the host and is only stored here. Nothing in this class
     * reads it back.
     */
    public SalaryManagerFragment(InterceptTouchConstrainLayout interceptLayout) {
        this.interceptLayout = interceptLayout;
    }

    public static SlideConflictRecyclerView getSlideRecyclerRight(SalaryManagerFragment v) {
        return v.rightRecycler;
    }

    public static SlideConflictRecyclerView getSlideRecyclerLeft(SalaryManagerFragment v) {
        return v.slideRecyclerLeft;
    }

    /**
     * The static accessors below give outside helpers access to instance state. Several return a
     * field whose name differs from the accessor name, so check which field a getter reads before
     * relying on it.
     */
    public static int getMessageCounter(SalaryManagerFragment v) {
        return v.messageCounter;
    }

    public static int getAndIncrementMessageCounter(SalaryManagerFragment v) {
        return v.messageCounter++;
    }

    public static void callMarkTaxPaid(SalaryManagerFragment v) {
        v.markTaxPaid();
    }

    public static TextView getLongClickTipView(SalaryManagerFragment v) {
        return v.dateView;
    }

    public static void callRefreshWorkers(SalaryManagerFragment v) {
        v.refreshWorkers();
    }

    public static void callShowTaxDialog(SalaryManagerFragment v) {
        v.showTaxDialog();
    }

    public static int getPayStatusCode(SalaryManagerFragment v) {
        return v.approvalStatus;
    }

    public static int getTableStatusCode(SalaryManagerFragment v) {
        return v.declareStatus;
    }

    public static LongClickExpandableListView getExpandableList(SalaryManagerFragment v) {
        return v.expandableList;
    }

    public static List getWorkerInfoList(SalaryManagerFragment v) {
        return v.salaryStaffList;
    }

    public static void callShowSubmitDialog(SalaryManagerFragment v) {
        v.showSubmitDialog();
    }

    public static void callQueryReportInit(SalaryManagerFragment v) {
        v.queryReportInit();
    }

    public static AlertDialog getShenpiDialog(SalaryManagerFragment v) {
        return v.shenpiDialog;
    }

    public static void callConfirmRevoke(SalaryManagerFragment v) {
        v.confirmRevoke();
    }

    public static SVProgressHUD getProgressHud(SalaryManagerFragment v) {
        return v.progressHud;
    }

    public static AlertDialog getPayerDialog(SalaryManagerFragment v) {
        return v.payerDialog;
    }

    public static void callShowQueueProcessing(SalaryManagerFragment v) {
        v.showQueueProcessing();
    }

    public static AlertDialog getConfirmDialog(SalaryManagerFragment v) {
        return v.confirmDialog;
    }

    public static AlertDialog getTipDialog(SalaryManagerFragment v) {
        return v.tipDialog;
    }

    public static View getChooseRecyclerView(SalaryManagerFragment v) {
        return v.chooseRecyclerView;
    }

    public static AlertDialog getRemakeDialog(SalaryManagerFragment v) {
        return v.remakeDialog;
    }

    public static PopupWindow getPopupWindow(SalaryManagerFragment v) {
        return v.popupWindow;
    }

    public static String getLogTag(SalaryManagerFragment v) {
        return v.logTag;
    }

    public static ArrayList getFilteredSalaryList(SalaryManagerFragment v) {
        return v.filteredSalaryList2;
    }

    public static String getMonthValue(SalaryManagerFragment v) {
        return v.salaryMonth;
    }

    public static ItemAdapter getChecker(SalaryManagerFragment v) {
        return v.checkerAdapterExt;
    }

    public static ChooseShenpiPagerAdapter getSalaryItems(SalaryManagerFragment v) {
        return v.chooseShenpiPagerAdapter;
    }

    /**
     * The retry counter is queryType. The increment and decrement accessors below return the value
     * before the change, as postfix ++ and -- do.
     */
    public static int getRetryCounter(SalaryManagerFragment v) {
        return v.queryType;
    }

    public static List getWorkerList(SalaryManagerFragment v) {
        return v.workerList;
    }

    public static int getAndIncrementRetryCounter(SalaryManagerFragment v) {
        return v.queryType++;
    }

    public static String getBatchId(SalaryManagerFragment v) {
        return v.checkId;
    }

    public static int getAndDecrementRetryCounter(SalaryManagerFragment v) {
        return v.queryType--;
    }

    public static String getBatchLabel(SalaryManagerFragment v) {
        return v.payerId;
    }

    public static double getTotalAmount(SalaryManagerFragment v) {
        return v.declaredTaxTotal;
    }

    public static AlertDialog getDialog(SalaryManagerFragment v) {
        return v.applyDialog;
    }

    public static void callReloadPage(SalaryManagerFragment v) {
        v.reloadPage();
    }

    public static String getPayerId(SalaryManagerFragment v) {
        return v.payerId2;
    }

    public static String getApproverName(SalaryManagerFragment v) {
        return v.approverFilter;
    }

    public static String getEnterpriseLabel(SalaryManagerFragment v) {
        return v.enterpriseId;
    }

    public static void callRefreshTaxView(SalaryManagerFragment v) {
        v.refreshTaxView();
    }

    public static String getBatchNumber(SalaryManagerFragment v) {
        return v.batch;
    }

    public static void callSendRefreshBroadcast(SalaryManagerFragment v) {
        v.sendRefreshBroadcast();
    }

    public static View getRootView(SalaryManagerFragment v) {
        return v.rootView;
    }

    public static void callInitTableViews(SalaryManagerFragment v) {
        v.initTableViews();
    }

    public static List getSalaryDataList(SalaryManagerFragment v) {
        return v.filteredSalaryList;
    }

    public static String getCurrentMonthDate(SalaryManagerFragment v) {
        return v.currentMonth;
    }

    /**
     * Returns approvalMode, not pageIndex.
     */
    public static int getPageIndex(SalaryManagerFragment v) {
        return v.approvalMode;
    }

    public static View getSmContainerView(SalaryManagerFragment v) {
        return v.headerView;
    }

    public static ItemAdapter getCheckerAdapter(SalaryManagerFragment v) {
        return v.checkerAdapter;
    }

    public static void callRefreshSalaryView(SalaryManagerFragment v) {
        v.refreshSalaryView();
    }

    public static ArrayList getSelectedSalaryList(SalaryManagerFragment v) {
        return v.salaryItems;
    }

    public static void callShowEmptyStateOnly(SalaryManagerFragment v) {
        v.showEmptyStateOnly();
    }

    public static List getSalaryItemList(SalaryManagerFragment v) {
        return v.querySalaryList;
    }

    public static SalaryTitleAdapter getPayrollAdapter(SalaryManagerFragment v) {
        return v.payrollAdapter;
    }

    public static int getPageNumber(SalaryManagerFragment v) {
        return v.pageIndex;
    }

    public static int getPageSize(SalaryManagerFragment v) {
        return v.pageSize;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before the throttle delay has elapsed are dropped before any dialog is
        // dismissed. This stops a double tap from starting the same action twice.
        if (!ClickThrottle2.isDelayElapsed())
            return;
        // Closes the long-click menu first, because most of the ids handled below are buttons
        // inside that menu.
        PopWindowUtils.dismissAlertDialog(applyDialog);


        switch (v.getId()) {
            case R.id.salary_m_make_table:
                queryTaxStatus();
                break;
            case R.id.salary_table_remake:
                Intent intent = new Intent(getContext(), SalaryTableActivity.class);
                intent.putExtra("tag", SalaryTableActivity.MODE_WORKER_LIST);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                break;
            case R.id.salary_m_back:
                NavigationUtils.goBack(getActivity());
                break;
            case R.id.salary_table_zf:
                voidSalary();
                break;

            case R.id.salary_table_cancel:
                revokeSalary(false);
                break;
            case R.id.salary_m_record:
            case R.id.salary_table_record:
                ActivityNavigator.startActivitySlideIn(getActivity(), SalaryRecordActivity.class);
                break;
            case R.id.salary_m_post_tax:
                PopWindowUtils.showInfoDialog(getContext(), (Object) "您还没开通此服务");
                break;
            // Submits using the current checkId and payerId. A null argument is passed for the
            // third value.
            case R.id.choose_payer_sure:
                submitSalaryCheck(checkId, payerId, null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the repeating polls (0 and 1) and the pending one-shot messages (2 and 3) when the
        // view goes away, so they do not run against a destroyed view.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(2);
        uiHandler.removeMessages(3);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the table scroll area opens a long-press menu.
        if (v.getId() == R.id.salary_table_scroll) {
            // Approval states 1 and 4 offer cancel, post and record. Lock state 5 blocks the menu
            // and shows a toast telling the user to withdraw the sheet first.
            if (approvalStatus == 1 || approvalStatus == 4) {
                if (lockState == 5) {
                    PopWindowUtils.showShortToast((Context) getActivity(), "请先撤回工资表，再重做制作");
                } else {
                    ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1);
                    VerticalScrollConstrainLayout longClickView = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.pop_post_sal_longclick);
                    applyDialog = PopWindowUtils.showAnimatedDraggableDialog(getContext(), longClickView);
                    longClickView.setAlertDialog(applyDialog);
                    View ccCV = longClickView.findViewById(R.id.salary_table_cancel);
                    ccCV.setOnClickListener(this);
                    // The post group is hidden, although the post button still gets this listener
                    // in case it is shown.
                    PopWindowUtils.hideChildView(longClickView, R.id.salary_table_post_group);
                    View postCV = longClickView.findViewById(R.id.salary_table_post);
                    postCV.setOnClickListener(this);
                    View recordCV = longClickView.findViewById(R.id.salary_m_record);
                    recordCV.setOnClickListener(this);
                }
            } else if (payState == 300 || payState == 305) {
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1);
                VerticalScrollConstrainLayout longClickView = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.pop_zuofei_salary_longclick);
                applyDialog = PopWindowUtils.showAnimatedDraggableDialog(getContext(), longClickView);
                longClickView.setAlertDialog(applyDialog);
                View revokeCV = longClickView.findViewById(R.id.salary_table_zf);
                revokeCV.setOnClickListener(this);
                return false;
            }
            if (hasMessageLoop) {
                clearSelection();
            }
        }
        // Returns false, so the long press is never reported as consumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The auth tip shows on every resume while auth status is not 1, unless the shared flag
        // says it was already shown.
        if (AppPrefs.getAuthStatus(getContext()) != 1 && !AppFlags.authTipShown) {
            AppPrefs.showAuthTip(getContext());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored so the static getRootView accessor can hand the view to helpers.
        rootView = view;
        c_2.f().e(this);
        needLoad = false;
        dateView = (TextView) view.findViewById(R.id.long_click_bottom_tip);
        headerView = view.findViewById(R.id.sm_container);
        salaryTopView = (TextView) view.findViewById(R.id.salary_m_top);
        noSalaryGroupView = view.findViewById(R.id.no_salary_group);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        // This must be created before initData, because initData calls progressHud.k() when a
        // batch is present.
        progressHud = new SVProgressHUD(getActivity());
        totalPersonsView = (TextView) view.findViewById(R.id.salary_m_total_persons);
        reportAutomateView = view.findViewById(R.id.sm_2_report_automate);
        // initData reads intent extras and may start the poll. setupViews then runs on the fields
        // that initData filled in.
        initData();
        setupViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 选择付款人弹窗
    private void showChoosePayerDialog() {
        View view = PopWindowUtils.inflateLayout(getContext(), R.layout.choose_payer);
        view.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        view.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE);
        view.findViewById(R.id.choose_payer_sure).setOnClickListener(this);
        RecyclerView payerRecycler = (RecyclerView) view.findViewById(R.id.choose_payer_recycler);
        List workers = new ArrayList<>();
        ItemAdapter adapter = new ItemAdapter(workers, 23);
        payerRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position and user id are only stored here. The dialog's confirm button does
                // the submitting.
                SalaryManagerFragment.setEditIndex(SalaryManagerFragment.this, position);
                SalaryManagerFragment.setSelectedPayerId(SalaryManagerFragment.this, ((WorkerInfo_) workers.get(position)).getUserId());
            }
        });
        loadEmployees(workers, adapter);
        choosePayerDialog = PopWindowUtils.showDialog(getContext(), view);
    }

    private void initDatabase() {
        // "salary_apply" is used both as the helper's name and as the table created below.
        databaseHelper = new DatabaseHelper(getContext(), "salary_apply");
        salaryDatabase = databaseHelper.getWritableDatabase();
        databaseHelper.createClickTableNamed("salary_apply");
    }

    private void initData() {
        userId = AppPrefs.getUserId(getContext());
        salaryStaffList = new ArrayList<>();

        // Every extra may be missing and then be null. batch decides whether polling starts at
        // all.
        batch = getActivity().getIntent().getStringExtra("Batch");
        salaryMonth = getActivity().getIntent().getStringExtra("Month");

        declarationCode = getActivity().getIntent().getStringExtra("payStatus");

        shenpiStatusText = getActivity().getIntent().getStringExtra("shenpiStatus");
        autoSubmitFlag = getActivity().getIntent().getStringExtra("huanFaStatus");

        String intentData = getActivity().getIntent().getStringExtra("IntentData");

        Log.d("frqBatch", batch + " " + salaryMonth + " " + declarationCode);

        // Runs before the batch check, so the title is set even when no batch was passed.
        updateMonthTitle();


        // With no batch, no poll and no auto-refresh is started.
        if (batch != null) {
            progressHud.k();
            uiHandler.obtainMessage();
            // Starts the 5-second month poll (message 0). onDestroyView removes it.
            uiHandler.sendEmptyMessage(0);
            // Status "100" passes this check but is excluded just below. Only "302" and "305" turn
            // on auto-refresh.
            if (declarationCode != null && (declarationCode.equals("302") || declarationCode.equals("305") || declarationCode.equals("100"))) {
                if (!declarationCode.equals("100")) {
                    autoRefreshEnabled = true;
                }
            }
        }
    }
}
