/*
 * Runs the salary-table screen for one month. It reads the month, batch and status codes from the
 * host activity's intent, loads the staff list and the paged salary sheet, and moves the table
 * through making, approval, tax declaration, tax payment, deferred pay and voiding by calling the
 * server and redrawing panels. A Handler is the clock: message 0 re-queries the month's state
 * every five seconds, and applyMonthSalary turns each answer into captions, panels and follow-up
 * requests, removing message 0 once a settled state is reached. The approver and payer choosers,
 * the tax dialog with its bank list, and the deferred-pay picker write shared fields (checkId,
 * payerId, agreementNo, payChannel, selectedCount), which the submit, declare and pay requests
 * read later. The static methods that take the fragment as their first argument mostly read or
 * write one field or forward one call, and the listeners and callbacks reach the fragment through
 * them.
 */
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
import app.salary.adapter.BankListAdapter;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.PopWindowUtils;
import app.util.menu.LoadingHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;
import com.zenvevia.jizhang.jizhang.bean_.ApproverDataBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import app.util.DebouncedClickListener;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Response;
import android.widget.ImageView;
import android.widget.Toast;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.PostDesalary_;
import com.zenvevia.jizhang.jizhang.bean_.PostSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.QuertSalaryTaxRecord;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import app.salary.BaseFragment;
import app.util.DialogUtils;
import com.zenvevia.jizhang.jizhang.salary.bean.FindSalaryComprehensive;
import com.zenvevia.jizhang.jizhang.salary.bean.TaxPayment;
import app.util.ScreenAspect;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.salary.bean.FailReason;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryAgreementBankInfo;
import com.zenvevia.jizhang.jizhang.salary.bean.QuerySalaryTaxCalculatRecord;
import com.zenvevia.jizhang.jizhang.salary.bean.QuerySalaryTaxShenbaoRecord;
import org.jetbrains.annotations.NotNull;
import app.salary.adapter.FailReasonAdapter;
import app.salary.adapter.FailReasonListAdapter;
import app.util.AccountDict;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;
import app.util.TextViewUtils;
import java.util.Collections;
import java.util.Comparator;
import android.content.ContentValues;
import android.widget.ExpandableListView;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryDetailItem_;
import app.util.NumberFormatter;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import androidx.viewpager.widget.ViewPager;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalaryTaxAmount;

public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    public static int requestCodeTableSave = 907;
    /**
     * These statics are not final. The aliases declared below copy whatever value these hold when
     * the class is initialised, so giving one of these a new value later does not change the
     * aliases.
     */
    public static int nameColumnRowType = 7;
    public static int requestCodeTableSubmit = 33;
    public static int requestCodeTableCancel = 50;
    public static final int requestCodeTablePost = 67;
    public static int plainStaffRowType = 6;
    public static int mvStaffRowType = 87;
    public static int groupedStaffRowType = 103;
    public static int bankOptionRowType = 104;
    public static final int requestCodeSalaryRevoke = 52;
    public static final int requestCodeSalaryNotify = 81;
    // ItemAdapter view types of this screen's lists; each equals the code this class passes.
    // Salary staff list grouped by department (item_salary_list_group / _child).
    public static int EXPANDABLE_ITEM_TYPE = groupedStaffRowType;
    public static int TYPE_STAFF = groupedStaffRowType;
    // Staff rows of salaryAdapter: plainStaffRowType in the plain layout, mvStaffRowType in the mv layout.
    public static int columnWidthA = plainStaffRowType;
    public static int SALARY_MANAGER_TYPE = plainStaffRowType;
    public static int TYPE_SHEET = plainStaffRowType;
    public static int rowHeightB = mvStaffRowType;
    public static int SALARY_DETAIL_TYPE = mvStaffRowType;
    // Left name column of the salary sheet (checkerAdapter, nameColumnType).
    public static int TYPE_SALARY_DETAIL = nameColumnRowType;
    // Paying account options (BankListDetail_ or String rows).
    public static int columnWidthB = bankOptionRowType;
    public static int TYPE_BANK_OPTION = bankOptionRowType;
    public static int ALLOCATE_MANAGER_TYPE = bankOptionRowType;
    // Extra top margin of sheet rows, in px.
    public static int SHEET_TOP_MARGIN = 0;
    /**
     * Left half of the salary sheet. initTableViews binds it, together with rightRecycler, to the
     * same querySalaryList and keeps both halves scrolled together through their scroll listeners.
     */
    public SlideConflictRecyclerView slideRecyclerLeft;
    public View ccGroupView;
    /**
     * Adapter of the left sheet half. initTableViews rebuilds it over a fresh querySalaryList, so
     * any reference taken before that call no longer sees the rows that later loads put in.
     */
    public ItemAdapter checkerAdapter;
    /**
     * Approver user id sent as checkId on submit. It is filled from the saved approver record in
     * setupViews or showSubmitDialog, or by the approver chooser through setSelectedUserId.
     */
    public String checkId;
    public SalaryTitleAdapter payrollAdapter;
    public String checkerName;
    /**
     * Rows the sheet shows. After a load it holds the total row 合计 first and then the page's
     * employee rows. Both sheet adapters read this very list, so loadSalaryPage and
     * refreshComprehensive clear it and refill it in place.
     */
    public List<QuerySalary_.QuerySalaryDataItem> querySalaryList;
    public String ccId;
    /**
     * Payer user id sent as fukuanrenId. It is restored from the saved record or set by the payer
     * chooser, and getBatchLabel returns this field.
     */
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
    /**
     * The bottom dialog currently open: the submit dialog or a long-press menu. onClick dismisses
     * it before acting on any button, and submitForApproval closes it after a successful submit.
     */
    public AlertDialog applyDialog;
    public View chooseCc;
    public PopupWindow popupWindow;
    public View modifyLayout;
    /**
     * Writable database opened by initDatabase. saveApplyRecord writes click times into it and
     * sortWorkersByClickTime reads them back.
     */
    public SQLiteDatabase salaryDatabase;
    public ChooseFkrPagerAdapter chooseFkrPagerAdapter;
    // 数据
    public List<WorkerInfo_> workerList;
    public DatabaseHelper databaseHelper;
    public String selectedBankId;
    public List<WorkerInfo_> filteredWorkerList;
    public LongClickExpandableListView expandableList;
    /**
     * Payer id picked in the choose_payer list or in the payer chooser opened with payerFlag 1.
     */
    public String selectedPayerId;
    public ArrayList<String> groupTitles;
    /**
     * Agreement banks shown in the tax dialog. showTaxDialog creates it afresh and binds
     * bankAdapter to it, and the bank-info replies clear and refill this same list, so the adapter
     * sees the change after notifyDataSetChanged.
     */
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
    /**
     * Employee rows of the latest page as the server sent them, without the total row.
     * refreshComprehensive appends them after the total row, and the report button treats a null
     * or empty list as nothing to act on.
     */
    public List<QuerySalary_.QuerySalaryDataItem> filteredSalaryList;
    public VerticalScrollConstrainLayout payDialogLayout;
    /**
     * Departments with their staff, filled by loadStaffList. salaryAdapter and detailAdapter are
     * built on this list, so it must keep its identity and only be cleared and refilled;
     * queryTaxStatus and the child-click handler read it.
     */
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryStaffList;
    public AlertDialog deleteDialog;
    /**
     * onLongClick reads it: while approval is in state 1 or 4, a value of 5 shows a toast instead
     * of the remake menu.
     */
    public int lockState;
    public ItemAdapter ccAdapter;
    public String declarationDate;
    public NoScrollViewPager payerViewPager;
    public AlertDialog payerDialog;
    public LinearLayout contentLayout;
    public ItemAdapter workerAdapter;
    public String enterpriseName;
    /**
     * Spinner shown during most requests. hideProgress, dismissProgress and refreshTaxRecords all
     * dismiss it.
     */
    public SVProgressHUD progressHud;
    public View rootView;
    public int approvalMode;
    public AlertDialog submitDialog;
    /**
     * Last declaration status from the month query. The report button goes to tax payment only
     * while it is 60; showAutomateStatus sets it to 30, and applyMonthSalary overwrites it with
     * the server value.
     */
    public int declareStatus;
    public ItemAdapter payDelayedAdapter;
    public View tableView;
    public AlertDialog confirmDialog;
    public View tableBottomView;
    public AlertDialog remakeDialog; // 自动申报提示
    public View headerView;
    public ChooseShenpiPagerAdapter chooseShenpiPagerAdapter;
    /**
     * Copy of the page's employee rows made after each load. showPayDelayedDialog filters it, and
     * submitHuanfaSalary reads the checked flags back from these same row objects.
     */
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public TextView salaryTopView; // 年月
    public String monthText;
    /**
     * Batch from the intent. In initData a non-null batch starts the status poll, and the value is
     * sent with the page, totals, submit and deferred-pay requests.
     */
    public String batch;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> payDelayedList;
    public TextView longClickTipView;
    public View checkerRowView;
    /**
     * Month of the table, as the intent gives it. updateMonthTitle fills it with the current
     * year-month when the intent had none, and the month picker overwrites it. Its last two
     * characters supply the month in captions, so it needs at least two characters.
     */
    public String salaryMonth;
    public String salaryTab;
    public AlertDialog shenpiDialog;
    public TextView totalAmountText;
    public CircleTextImage checkerAvatar;
    public View chooseRecyclerView;
    public CircleTextImage ccAvatar;
    public SlideConflictRecyclerView recyclerPayroll;
    public View payerGroupView;
    /**
     * Right half of the salary sheet, kept in step with slideRecyclerLeft by the scroll listeners
     * in initTableViews.
     */
    public SlideConflictRecyclerView rightRecycler;
    public View approverGroupView;
    /**
     * Starts at nameColumnRowType (7). That static is already set when this instance field is
     * initialised, so the order of declarations does not matter here.
     */
    public int nameColumnType = nameColumnRowType;
    public int requestCodeSaveAlt = requestCodeTableSave;
    public String logTag = "jyl_SalaryManagerFragment";
    /**
     * pageIndex starts at 1, so paging here is 1-based. pageSize 30 is the page
     * length handed out through getPageSize.
     */
    public int pageIndex = 1;
    public int pageSize = 30;
    /**
     * Row last tapped in the choose_payer list; -1 means no row has been tapped yet.
     */
    public int editIndex = -1;
    /**
     * Starts as today's year-month from DateUtils. initData replaces it with the intent's month,
     * and the month picker replaces it again. The tax dialog, the tax amount, the no-argument
     * revoke and submitTaxDeclaration send it.
     */
    public String currentMonth = DateUtils.getCurrentYearMonth();
    /**
     * Layout that onCreateView inflates. setupViews compares it to choose between the flat staff
     * list and the expandable one.
     */
    public int layoutResId = R.layout.activity_payroll;
    /**
     * Position in the bank list of the bank shown as chosen; the company-info reply sets it to the
     * first bank, or to the first base account.
     */
    public int selectedBankIndex = 1;
    /**
     * While true, the first poll that finds the table made loads the sheet page. It is then
     * cleared, so later polls do not reload it; remakeSalary clears it after its own page load.
     */
    public boolean firstLoad = true;
    /**
     * Set by showEmptyStateOnly. While true, a long press on the sheet opens the deferred-pay
     * dialog.
     */
    public boolean hasMessageLoop = false;
    /**
     * Number of 已完成 lines message 5 has written. It only counts up; nothing in this class resets
     * it.
     */
    public int messageCounter = 0;

    /**
     * Main-thread message loop of the screen. The no-argument Handler constructor binds it to the
     * looper of the thread that creates the fragment. Messages 0 and 1 re-post themselves every
     * five seconds until a branch removes them. Message 2 re-queries the agreement banks once, 3
     * sets autoRefreshEnabled, and 5 adds one 已完成 line per second.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 每 5 秒按月份轮询一次
                    Log.d("frqooo", "text  ");
                    callLoadMonthData(SalaryManagerFragment.this, getMonthValue(SalaryManagerFragment.this));
                    // The re-post keeps the poll going. Branches of applyMonthSalary stop it with
                    // removeMessages(0) once the state settles, and onDestroyView drops it
                    // together with the view.
                    uiHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                    break;

                case 1:
                    // Declaration status with type 0, forwarded to TaxStatusCallback; like message
                    // 0, it re-posts itself every five seconds.
                    callQueryDeclarationStatus(SalaryManagerFragment.this, getMonthValue(SalaryManagerFragment.this), 0);
                    uiHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                    break;

                case 2:

                    // No re-post here. loadBankInfo posts message 2 again itself, two seconds
                    // later, while the reply is missing or the banks are not ready.
                    callLoadBankInfo(SalaryManagerFragment.this, "/tax-pay/getAgreementBankInfo", false);

                    break;

                case 3:

                    setRefreshFlag(SalaryManagerFragment.this, true);

                    break;
                case 5:
                    // 每秒多显示一行“已完成”
                    if (getMessageCounter(SalaryManagerFragment.this) > 3) {
                        uiHandler.removeMessages(5);
                        break;
                    }
                    if (getMessageCounter(SalaryManagerFragment.this) == 0) {
                        finishText.setText("已完成\n");
                    } else if (getMessageCounter(SalaryManagerFragment.this) == 1) {
                        showFinishText(SalaryManagerFragment.this, "已完成\n已完成");
                    } else if (getMessageCounter(SalaryManagerFragment.this) == 2) {
                        showFinishText(SalaryManagerFragment.this, "已完成\n已完成\n已完成");
                    } else if (getMessageCounter(SalaryManagerFragment.this) == 3) {
                        showFinishText(SalaryManagerFragment.this, "已完成\n已完成\n已完成\n已完成");
                    }

                    getAndIncrementMessageCounter(SalaryManagerFragment.this);

                    Log.d("frqNum", "" + getMessageCounter(SalaryManagerFragment.this));
                    uiHandler.sendEmptyMessageDelayed(5, 1000);


                    break;

            }
            // This runs after every message type, including the early break of type 5, so
            // isLoading is false after each message.
            setTaxCalculating(SalaryManagerFragment.this, false);
        }
    };

    /**
     * Month caption such as 7月工资表, built by updateMonthTitle or setMonthTitle. Several status
     * branches restore the top title to it.
     */
    public String tableTitle = "";
    public boolean hasLock = false;
    public String declarationCode = ""; // 申报状态
    /**
     * huanFaStatus from the intent. The value "1", together with payStatus 302 or 305, lets
     * loadSalaryPage offer the deferred-pay long press.
     */
    public String autoSubmitFlag = "";
    public String shenpiStatusText = "";
    /**
     * Set by the first poll that finds the table still being made, so message 5 is started only
     * once.
     */
    public boolean isMakingTable = false;
    /**
     * Set in initData when the intent's payStatus is 302 or 305, or by message 3. While true,
     * showAutomateStatus hides the report button.
     */
    public boolean autoRefreshEnabled = false;
    public double totalAmountA = 0.0;
    public double totalAmountB = 0.0;

    //应缴个税总额
    public double pendingTotalTax = 0.0;
    /**
     * Approval status from the month query. Here states 1 and 4 show the submit button and allow
     * revoking without the flag; state 2 blocks the submit dialog with a tip.
     */
    public int approvalStatus = 0;
    /**
     * Pay status read from the first declaration entry when that entry's status is 60. onLongClick
     * offers voiding for 300 and 305.
     */
    public int payState = 0;
    /**
     * Cleared once a declaration is shown as done. showDeclareSuccess then calls
     * updateButtonState, which hides the submit button.
     */
    public boolean isEnabled = true;
    public boolean isCancelled = false;
    public boolean isRevoked = false;
    public boolean isPaid = false;
    public String approverId = "";
    public String ccUserId = "";
    /**
     * Payer name, shown in the views and saved with the approver record. setPayerName, setPayerId2
     * and setPickedPayerName all write it; getPayerId and getPayerName return it.
     */
    public String payerDisplayName = "";
    /**
     * Approver name picked in the chooser. submitForApproval saves it into the approver record.
     */
    public String pickedApproverName = "";
    public int selectedIndex2 = 0;
    public boolean isFirstQuery = true;
    public boolean isPosting = false;
    public String checkerUrl = "/employee/getEnterpriseEmployeeCheckers";
    public int selectedCheckerIndex = -1;
    /**
     * Number of rows ticked in the deferred-pay dialog. Its select-all box and its per-row
     * listener change it.
     */
    public int selectedCount = 0;
    /**
     * Sum of the net salaries of the ticked deferred-pay rows, kept in step with selectedCount.
     */
    public double selectedSalaryTotal = 0.0;
    public int sourceType;
    /**
     * Set only by the one-argument constructor. The sheet lists take touchLayout as their parent
     * layout instead.
     */
    public InterceptTouchConstrainLayout interceptLayout;
    public boolean isActive;

    public SalaryManagerFragment(InterceptTouchConstrainLayout interceptLayout) {
        this.interceptLayout = interceptLayout;
    }

    /**
     * Leaves touchLayout null, layoutResId at activity_payroll, useMvLayout false and
     * nameColumnType at 7.
     */
    public SalaryManagerFragment() {
    }

    public static SlideConflictRecyclerView getSlideRecyclerRight(SalaryManagerFragment v) {
        return v.rightRecycler;
    }

    public static SlideConflictRecyclerView getSlideRecyclerLeft(SalaryManagerFragment v) {
        return v.slideRecyclerLeft;
    }

    /**
     * messageCounter is read here and advanced by the next accessor; message 5 is the only reader
     * and writer.
     */
    public static int getMessageCounter(SalaryManagerFragment v) {
        return v.messageCounter;
    }

    /**
     * Returns the counter as it was before the increment, like messageCounter++.
     */
    public static int getAndIncrementMessageCounter(SalaryManagerFragment v) {
        return v.messageCounter++;
    }

    public static void callMarkTaxPaid(SalaryManagerFragment v) {
        v.markTaxPaid();
    }

    public static TextView getLongClickTipView(SalaryManagerFragment v) {
        return v.longClickTipView;
    }

    /**
     * Opens the tax dialog, just as callShowTaxDialog does.
     */
    public static void callRefreshWorkers(SalaryManagerFragment v) {
        v.showTaxDialog();
    }

    public static void callShowTaxDialog(SalaryManagerFragment v) {
        v.showTaxDialog();
    }

    public static int getApprovalStatus(SalaryManagerFragment v) {
        return v.approvalStatus;
    }

    public static int getDeclareStatus(SalaryManagerFragment v) {
        return v.declareStatus;
    }

    public static LongClickExpandableListView getExpandableList(SalaryManagerFragment v) {
        return v.expandableList;
    }

    /**
     * Returns the departments with their staff (salaryStaffList), not the checker roster.
     */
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
        v.revokeSalary();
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

    public static ArrayList getPayDelayedList(SalaryManagerFragment v) {
        return v.payDelayedList;
    }

    public static String getMonthValue(SalaryManagerFragment v) {
        return v.salaryMonth;
    }

    public static ItemAdapter getPayDelayedAdapter(SalaryManagerFragment v) {
        return v.payDelayedAdapter;
    }

    public static ChooseShenpiPagerAdapter getShenpiPagerAdapter(SalaryManagerFragment v) {
        return v.shenpiPagerAdapter;
    }

    /**
     * The selected-item count is selectedCount. The increment and decrement accessors below return the value
     * before the change, as postfix ++ and -- do.
     */
    public static int getSelectedCount(SalaryManagerFragment v) {
        return v.selectedCount;
    }

    public static List getWorkerList(SalaryManagerFragment v) {
        return v.workerList;
    }

    public static int getAndIncrementSelectedCount(SalaryManagerFragment v) {
        return v.selectedCount++;
    }

    public static String getCheckId(SalaryManagerFragment v) {
        return v.checkId;
    }

    public static int getAndDecrementSelectedCount(SalaryManagerFragment v) {
        return v.selectedCount--;
    }

    /**
     * Returns payerId. showSubmitDialog passes it as the payer argument of the submit.
     */
    public static String getBatchLabel(SalaryManagerFragment v) {
        return v.payerId;
    }

    public static double getTotalAmount(SalaryManagerFragment v) {
        return v.selectedSalaryTotal;
    }

    public static AlertDialog getApplyDialog(SalaryManagerFragment v) {
        return v.applyDialog;
    }

    /**
     * Reloads the current page with refresh set to false.
     */
    public static void callReloadPage(SalaryManagerFragment v) {
        v.loadSalaryPage(v.pageIndex, v.pageSize, false);
    }

    /**
     * Returns the payer's display name, not an id.
     */
    public static String getPayerId(SalaryManagerFragment v) {
        return v.payerDisplayName;
    }

    public static String getApproverName(SalaryManagerFragment v) {
        return v.pickedApproverName;
    }

    public static String getEnterpriseId(SalaryManagerFragment v) {
        return v.enterpriseId;
    }

    /**
     * Only dismisses the progress HUD, on the UI thread.
     */
    public static void callRefreshTaxView(SalaryManagerFragment v) {
        v.refreshTaxRecords();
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

    /**
     * Returns filteredSalaryList, the page rows without the total row.
     */
    public static List getSalaryDataList(SalaryManagerFragment v) {
        return v.filteredSalaryList;
    }

    public static String getCurrentMonthDate(SalaryManagerFragment v) {
        return v.currentMonth;
    }

    public static int getApprovalMode(SalaryManagerFragment v) {
        return v.approvalMode;
    }

    public static View getSmContainerView(SalaryManagerFragment v) {
        return v.headerView;
    }

    public static ItemAdapter getCheckerAdapter(SalaryManagerFragment v) {
        return v.checkerAdapter;
    }

    public static void callRefreshSalaryView(SalaryManagerFragment v) {
        v.updateMonthTitle();
    }

    /**
     * Returns salaryItems, the copy of the page rows that the deferred-pay dialog filters.
     */
    public static ArrayList<QuerySalary_.QuerySalaryDataItem> getSelectedSalaryList(SalaryManagerFragment v) {
        return v.salaryItems;
    }

    public static void callShowEmptyStateOnly(SalaryManagerFragment v) {
        v.showEmptyStateOnly();
    }

    /**
     * Returns querySalaryList, whose first element after a load is the total row.
     */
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

    /**
     * Every button first waits for ClickThrottle2's delay, so quick repeated taps are dropped.
     * applyDialog is closed before the dispatch, so a button inside it both closes it and acts.
     */
    @Override
    public void onClick(View v) {
        if (!ClickThrottle2.isDelayElapsed())
            return;
        PopWindowUtils.dismissAlertDialog(applyDialog);


        switch (v.getId()) {
            case R.id.salary_m_make_table:
                // Starts the make flow: queryTaxStatus checks the staff and then offers the months
                // that can still be made.
                queryTaxStatus();
                break;
            case R.id.salary_table_remake:
                Intent intent = new Intent(getContext(), SalaryTableActivity.class);
                intent.putExtra("tag", SalaryTableActivity.MODE_WORKER_LIST);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                break;
            case R.id.salary_m_back:
                ActivityNavigator.goBack(getActivity());
                break;
            case R.id.salary_table_zf:
                cancelSalaryRecord();
                break;

            case R.id.salary_table_cancel:
                // Called from the long-press menu with flag false, so revoking goes ahead only
                // while approvalStatus is 1 or 4.
                revokeSalary(false);
                break;
            case R.id.salary_m_record:
            case R.id.salary_table_record:
                ActivityNavigator.startActivitySlideIn(getActivity(), SalaryRecordActivity.class);
                break;
            case R.id.salary_m_post_tax:
                PopWindowUtils.showInfoDialog(getContext(), (Object) "您还没开通此服务");
                break;
            // Submits using the current checkId and payerId, with an empty remark.
            case R.id.choose_payer_sure:
                submitForApproval(checkId, payerId, "");
                break;
        }
    }

    /**
     * Inflates the layout chosen by the constructor, activity_payroll unless another one was
     * given.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onDestroyView() {
        // Queued messages of types 0 to 3 are removed so that no poll or bank retry runs against
        // the destroyed view.
        super.onDestroyView();
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(2);
        uiHandler.removeMessages(3);
    }

    /**
     * Only the sheet's scroll area has a menu. The method returns false in every case, so the long
     * click is never consumed here.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.salary_table_scroll) {
            // Approval states 1 and 4 offer the cancel, post and record buttons, unless lockState
            // is 5.
            if (approvalStatus == 1 || approvalStatus == 4) {
                if (lockState == 5) {
                    PopWindowUtils.showShortToast(getActivity(), "请先撤回工资表，再重做制作");
                } else {
                    ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1);
                    VerticalScrollConstrainLayout longClickView = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.pop_post_sal_longclick);
                    applyDialog = PopWindowUtils.showAnimatedDraggableDialog(getContext(), longClickView);
                    longClickView.setAlertDialog(applyDialog);
                    View ccCV = longClickView.findViewById(R.id.salary_table_cancel);
                    ccCV.setOnClickListener(this);
                    // The post group is hidden, yet the post button below still gets this fragment
                    // as its listener.
                    PopWindowUtils.showChildViewGone(longClickView, R.id.salary_table_post_group);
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
            // Set by showEmptyStateOnly. This check is also reached after the approval-state
            // branch, so one long press can open both dialogs.
            if (hasMessageLoop) {
                showPayDelayedDialog();
            }
        }
        return false;
    }

    /**
     * Each resume reloads the staff list, including the return from WorkerSalaryInfoActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The auth tip shows while the auth status is not 1 and AppFlags.authTipShown is still
        // false.
        if (UserPrefs.getAuthStatus(getContext()) != 1 && !AppFlags.authTipShown) {
            UserPrefs.showAuthTip(getContext());
        }
        loadStaffList();
    }

    /**
     * Loads the employees' salary records by department into salaryStaffList, the list the
     * expandable list shows (a row opens the employee's salary screen) and the make-table checks read.
     */
    private void loadStaffList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager" + ApiEndpoints.salaryServiceEmployeeInitialListPath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                SalaryInitWorkerList_ list = new HttpUtils<SalaryInitWorkerList_>().parseResponseAuth(response, SalaryInitWorkerList_.class);
                // A null parse, a non-zero code or a detached fragment leaves the current list as
                // it is.
                if (list == null || list.getCode() != 0 || getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    // Cleared and refilled in place because salaryAdapter and detailAdapter hold
                    // this list; assigning a new list would leave them on the old one.
                    salaryStaffList.clear();
                    salaryStaffList.addAll(list.getData().getDataList());
                    // detailAdapter exists only on the expandable layout; with the flat list
                    // nothing is notified here.
                    if (detailAdapter != null) {
                        detailAdapter.notifyDataSetChanged();
                        // Expands groups 0 to size-1, one per entry of salaryStaffList, so each
                        // department's staff are visible at once.
                        for (int i = 0; i < salaryStaffList.size(); i++) expandableList.expandGroup(i);
                    }
                });
            }
        });
    }

    /**
     * The order below matters. rootView is needed by updateMonthTitle inside initData. progressHud
     * is needed by initData when a batch is given. salaryStaffList, created in initData, is handed
     * to the adapters in setupViews.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Registering here lets onRefreshEvent receive refreshAddWorkerToSalary on the main
        // thread.
        EventBus.getDefault().register(this);
        needLoad = false;
        longClickTipView = view.findViewById(R.id.long_click_bottom_tip);
        headerView = view.findViewById(R.id.sm_container);
        salaryTopView = view.findViewById(R.id.salary_m_top);
        noSalaryGroupView = view.findViewById(R.id.no_salary_group);
        contentLayout = view.findViewById(R.id.ll_loading);
        progressHud = new SVProgressHUD(getActivity());
        totalPersonsView = view.findViewById(R.id.salary_m_total_persons);
        // declareButton and reportAutomateView refer to the same view, so hiding one in
        // onDeclareSuccess hides the report button.
        declareButton = reportAutomateView = view.findViewById(R.id.sm_2_report_automate);
        initData();
        setupViews(view);
        initTableViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 选择付款人弹窗
    private void showChoosePayerDialog() {
        // Dialog listing up to 100 checkers fetched by setWorkers. A tap stores the row and its
        // user id, and choose_payer_sure submits through onClick with checkId and payerId.
        View view = PopWindowUtils.inflateLayout(getContext(), R.layout.choose_payer);
        view.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        view.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE);
        view.findViewById(R.id.choose_payer_sure).setOnClickListener(this);
        RecyclerView payerRecycler = view.findViewById(R.id.choose_payer_recycler);
        List workers = new ArrayList<>();
        ItemAdapter adapter = new ItemAdapter(workers, 23);
        payerRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                SalaryManagerFragment.setEditIndex(SalaryManagerFragment.this, position);
                SalaryManagerFragment.setSelectedPayerId(SalaryManagerFragment.this, ((WorkerInfo_) workers.get(position)).getUserId());
            }
        });
        // setWorkers adds to this same list and then notifies the adapter, so rows appear once the
        // reply arrives.
        setWorkers(workers, adapter);
        choosePayerDialog = PopWindowUtils.showDialog(getContext(), view);
    }

    /**
     * Opens a writable database named salary_apply and creates the click table that
     * saveApplyRecord and sortWorkersByClickTime use.
     */
    private void initDatabase() {
        databaseHelper = new DatabaseHelper(getContext(), "salary_apply");
        salaryDatabase = databaseHelper.getWritableDatabase();
        databaseHelper.createClickTableNamed("salary_apply");
    }

    /**
     * Reads the extras Batch, Month, payStatus, shenpiStatus, huanFaStatus and IntentData from the
     * host activity's intent; it needs rootView and progressHud to be set already.
     */
    private void initData() {
        userId = UserPrefs.getUserId(getContext());
        salaryStaffList = new ArrayList<>();

        batch = getActivity().getIntent().getStringExtra("Batch");
        salaryMonth = getActivity().getIntent().getStringExtra("Month");
        // The tax dialog and its amount read currentMonth: the opened table's month.
        if (salaryMonth != null) currentMonth = salaryMonth;

        declarationCode = getActivity().getIntent().getStringExtra("payStatus");

        shenpiStatusText = getActivity().getIntent().getStringExtra("shenpiStatus");
        autoSubmitFlag = getActivity().getIntent().getStringExtra("huanFaStatus");

        String intentData = getActivity().getIntent().getStringExtra("IntentData");

        Log.d("frqBatch", batch + " " + salaryMonth + " " + declarationCode);

        // The title depends on salaryMonth, so it is built after the extras are read; when Month
        // is missing, the current month is filled in here.
        updateMonthTitle();


        // A batch means an existing table is opened. progressHud.k() is called and message 0
        // starts the five-second status poll at once.
        if (batch != null) {
            progressHud.k();
            uiHandler.obtainMessage();
            uiHandler.sendEmptyMessage(0);
            // For payStatus 302 or 305, autoRefreshEnabled is set, so showAutomateStatus will hide
            // the report button; 100 passes the outer test but sets nothing.
            if (declarationCode != null && (declarationCode.equals("302") || declarationCode.equals("305") || declarationCode.equals("100"))) {
                if (!declarationCode.equals("100")) {
                    autoRefreshEnabled = true;
                }
            }
        }
    }
    /**
     * Guards initTableViews so that the two scroll-sync listeners are added only once.
     */
    public boolean isFirstLoad = true;
    /**
     * Guards the 1 px divider decoration, so repeated initTableViews calls do not add offsets on
     * top of each other.
     */
    public boolean decorationAdded = false;
    public SlideConflictRecyclerView dataRecycler;
    public TextView dateText;
    /**
     * Declared total shown in the tax dialog with two decimals.
     */
    public double declaredTotal = 0.00;
    public BankListAdapter bankAdapter;
    public VerticalScrollConstrainLayout scrollLayout;
    /**
     * Loading overlay of the tax dialog. The bank-info replies dismiss it, and updateTaxPayInfo
     * shows it again.
     */
    public LoadingHelper progressDialog;
    //审批dialog
    public AlertDialog approveDialog;
    //审批人
    public String approverName = "";
    //审批图片
    public CircleTextImage approverAvatar, payerAvatar;
    /**
     * Avatar URLs restored from the saved approver record. updateApproverViews shows or hides the
     * name strips depending on whether they are empty.
     */
    public String approverAvatarUrl = "", payerAvatarUrl = "";
    public View headerContainer;
    /**
     * Attempts of loadBankInfo since showTaxDialog last reset it. Once it passes 10, the retries
     * stop.
     */
    public int retryCount = 0;
    public View remakeView;
    public View cancelTipView;
    public String recordId;
    public TextView statusText;
    /**
     * Parent layout handed to each sheet list for its scroll handling; the four-argument
     * constructor sets it.
     */
    public InterceptTouchConstrainLayout touchLayout;
    public boolean isLoaded;

    //更新审批人个付款
    private void updateApproverViews() {
        //审批人
        GlideUtils.loadAvatar(approverAvatarUrl, approverAvatar, approverName, getActivity());
        // 审批人名
        if (!TextUtils.isEmpty(approverAvatarUrl)) {
            // Whether the approver's name strip shows depends only on the avatar URL being
            // non-empty. The name text and the blue title colour are set in both branches; the
            // payer block below follows the same rule.
            rootView.findViewById(R.id.v_bg_line_spr).setVisibility(View.VISIBLE);
            TextView tvBgSpr = rootView.findViewById(R.id.tv_bg_spr);
            tvBgSpr.setVisibility(View.VISIBLE);
            tvBgSpr.setText(approverName);
            //title
            TextView tvSpr = rootView.findViewById(R.id.tv_spr);
            tvSpr.setTextColor(getActivity().getResources().getColor(R.color.text_blue_4C8AFC));
            //背景
            rootView.findViewById(R.id.v_bg_spr).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.v_bg_line_spr).setVisibility(View.INVISIBLE);
            TextView tvBgSpr = rootView.findViewById(R.id.tv_bg_spr);
            tvBgSpr.setVisibility(View.INVISIBLE);
            tvBgSpr.setText(approverName);
            //title
            TextView tvSpr = rootView.findViewById(R.id.tv_spr);
            tvSpr.setTextColor(getActivity().getResources().getColor(R.color.text_blue_4C8AFC));
            //背景
            rootView.findViewById(R.id.v_bg_spr).setVisibility(View.INVISIBLE);
        }
        //付款人
        GlideUtils.loadAvatar(payerAvatarUrl, payerAvatar, payerDisplayName, getActivity());
        //付款人名
        if (!TextUtils.isEmpty(payerAvatarUrl)) {
            rootView.findViewById(R.id.v_bg_line_fkr).setVisibility(View.VISIBLE);
            TextView tvBgFkr = rootView.findViewById(R.id.tv_bg_fkr);
            tvBgFkr.setVisibility(View.VISIBLE);
            tvBgFkr.setText(payerDisplayName);
            //title
            TextView tvFkr = rootView.findViewById(R.id.tv_fkr);
            tvFkr.setTextColor(getActivity().getResources().getColor(R.color.text_blue_4C8AFC));
            //背景
            rootView.findViewById(R.id.v_bg_fkr).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.v_bg_line_fkr).setVisibility(View.INVISIBLE);
            TextView tvBgFkr = rootView.findViewById(R.id.tv_bg_fkr);
            tvBgFkr.setVisibility(View.INVISIBLE);
            tvBgFkr.setText(payerDisplayName);
            //title
            TextView tvFkr = rootView.findViewById(R.id.tv_fkr);
            tvFkr.setTextColor(getActivity().getResources().getColor(R.color.text_blue_4C8AFC));
            //背景
            rootView.findViewById(R.id.v_bg_fkr).setVisibility(View.INVISIBLE);
        }
    }

    //提示长按
    private void showEmptyStateOnly() {
        // The tip turns orange and reads 长按屏幕 发放缓发.
        TextView tipText = rootView.findViewById(R.id.long_click_bottom_tip);
        tipText.setTextColor(getResources().getColor(R.color.orange_f58e21));
        tipText.setText("长按屏幕 发放缓发");
        // From now on, a long press on the sheet opens the deferred-pay dialog.
        hasMessageLoop = true;
    }

    //初始化表单
    private void initTableViews() {
        // long_click_bottom_tip
        TextView tipText = rootView.findViewById(R.id.long_click_bottom_tip);
        //记录
        rootView.findViewById(R.id.salary_table_record).setOnClickListener(this);
        // The sheet container is made visible each time the table views are set up.
        chooseRecyclerView = rootView.findViewById(R.id.salary_table_content_container);
        chooseRecyclerView.setVisibility(View.VISIBLE);
        //长按屏幕
        rootView.findViewById(R.id.salary_table_scroll).setOnLongClickListener(this);
        //撤销
        rootView.findViewById(R.id.salary_table_cancel).setOnClickListener(this);
        //编辑
        remakeView = rootView.findViewById(R.id.salary_table_remake);
        remakeView.setOnClickListener(this);
        //提交
        bottomView = rootView.findViewById(R.id.salary_table_post);
        bottomView.setOnClickListener(this);
        //返回
        rootView.findViewById(R.id.salary_m_back).setOnClickListener(this);
        dataRecycler = rootView.findViewById(R.id.salary_table_recycler);
        rightRecycler = rootView.findViewById(R.id.salary_table_recycler_title);
        //
        slideRecyclerLeft = rootView.findViewById(R.id.salary_table_recycler_2);

        // 设置父布局引用 用于控制滑动冲突
        dataRecycler.setParentLayout(touchLayout, this.getContext());
        // A fresh list on every call. Both sheet adapters created below share it, and
        // loadSalaryPage later clears and refills it.
        querySalaryList = new ArrayList<>();
        //构建 RecyclerView的适配器 设置显示样式
        checkerAdapter = new ItemAdapter(querySalaryList, nameColumnType);
        // Set click listener
        checkerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                if (!ClickThrottle2.isDelayElapsed()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WorkerSalaryInfoActivity.class);
                // position indexes querySalaryList, whose first row after a load is the 合计 total
                // row.
                String salaryStaffId = ((QuerySalary_.QuerySalaryDataItem) getSalaryItemList(SalaryManagerFragment.this).get(position)).getSalaryStaffId();
                intent.putExtra("salaryStaffId", salaryStaffId);
                intent.putExtra("normal_worker", true);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
            }
        });

        //设置 子Item项布局样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //横向排列
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置父布局引用 用于控制滑动冲突
        slideRecyclerLeft.setParentLayout(touchLayout, this.getContext());
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(getContext());
        //横向排列
        leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        slideRecyclerLeft.setLayoutManager(leftLayoutManager);
        //设置适配器
        slideRecyclerLeft.setAdapter(checkerAdapter);

        //设置副列表adapter
        payrollAdapter = new SalaryTitleAdapter(getActivity(), querySalaryList);
        // 设置父布局引用 用于控制滑动冲突
        rightRecycler.setParentLayout(touchLayout, this.getContext());
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(getContext());
        //横向排列
        rightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置 子Item项布局样式
        rightRecycler.setLayoutManager(rightLayoutManager);
        //设置适配器
        rightRecycler.setAdapter(payrollAdapter);
        payrollAdapter.setItemListener(new SalaryTitleAdapter.TitleItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickThrottle2.isDelayElapsed()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WorkerSalaryInfoActivity.class);
                String salaryStaffId = ((QuerySalary_.QuerySalaryDataItem) getSalaryItemList(SalaryManagerFragment.this).get(position)).getSalaryStaffId();
                intent.putExtra("salaryStaffId", salaryStaffId);
                intent.putExtra("normal_worker", true);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
            }
        });
        dateText = rootView.findViewById(R.id.salary_m_date);

        //设置滑动监听
        if (isFirstLoad) {
            // Scroll sync: a list that the user is moving passes its dx and dy to the other. The
            // other list is scrolled by code, so its own state stays idle and it does not pass the
            // movement back, which prevents an endless loop.
            slideRecyclerLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {//如果滑动状态不是空闲的状态
                        //只移动另一部分
                        getSlideRecyclerRight(SalaryManagerFragment.this).scrollBy(dx, dy);
                    }
                    //dx  RecyclerView中水平滚动的距离
                    //dy  RecyclerView中垂直滚动的距离
                }
            });
            //设置滑动监听
            rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {//如果滑动状态不是空闲的状态
                        //只移动另一部分
                        getSlideRecyclerLeft(SalaryManagerFragment.this).scrollBy(dx, dy);
                    }
                    //dx  RecyclerView中水平滚动的距离
                    //dy  RecyclerView中垂直滚动的距离
                }
            });
            isFirstLoad = false;
        }
        // The decoration gives every item a right offset of one pixel, which draws the divider
        // between columns.
        if (!decorationAdded) {
            //实现列表中间的分割线
            dataRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = 1; // 设置分隔线宽度（像素）

                }
            });
        }
        decorationAdded = true;

        // 请求整个布局重新测量
        headerView.requestLayout();
    }

    //特殊处理 判断是否是本年本月
    private void updateMonthTitle() {
        // Opened without a "Month" (the home card, the push "2"): the current month's table.
        if (salaryMonth == null) {
            salaryMonth = DateUtils.getCurrentYearMonth();
        }
        // A salaryMonth ending in -07 becomes six digits ending in 07, and the date label gets the
        // hyphen back after the year. insert(4) needs at least four characters.
        String monthText = salaryMonth.replace("-", "");
        StringBuffer stringBuffer = new StringBuffer(monthText);
        stringBuffer.insert(4, "-");
        ((TextView) rootView.findViewById(R.id.salary_table_date)).setText(stringBuffer);
        // The title is rewritten only for a six-character yyyyMM value; any other length leaves
        // salary_m_top and tableTitle unchanged.
        if (monthText.length() == 6) {
            // Today's month, padded to two digits (7 becomes 07), so it can be compared with the
            // six-digit value.
            String currentMonth = String.valueOf(DateUtils.getCurrentMonth());
            if (currentMonth.length() == 1) {
                currentMonth = "0" + currentMonth;
            }
            String currentYear = DateUtils.getCurrentYear() + currentMonth;
            // The same month as today, or any month of this year, gives 7月工资表; a month of another
            // year Y gives Y年7月工资表.
            if (monthText.equals(currentYear)) {
                tableTitle = removeLeadingZero(monthText.substring(4)) + "月工资表";
                ((TextView) rootView.findViewById(R.id.salary_m_top)).setText(removeLeadingZero(monthText.substring(4)) + "月工资表");
            } else {
                String text = monthText.substring(0, 4);
                if (text.equals(String.valueOf(DateUtils.getCurrentYear()))) {
                    tableTitle = removeLeadingZero(monthText.substring(4)) + "月工资表";
                    ((TextView) rootView.findViewById(R.id.salary_m_top)).setText(removeLeadingZero(monthText.substring(4)) + "月工资表");
                } else {
                    tableTitle = text + "年" + removeLeadingZero(monthText.substring(4)) + "月工资表";
                    ((TextView) rootView.findViewById(R.id.salary_m_top)).setText(text + "年" + removeLeadingZero(monthText.substring(4)) + "月工资表");
                }
            }
        }
    }

    //撤销类
    private void showRevokeBar() {
        // The caption uses the last two characters of salaryMonth, e.g. 07 gives 7月工资表 作废中.
        rootView.findViewById(R.id.cl_payroll_cancel).setVisibility(View.VISIBLE);
        TextView tvSalaryCancel = rootView.findViewById(R.id.tv_salary_cancel);
        tvSalaryCancel.setText(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表 作废中");
    }

    //撤销 请求
    private void revokeSalary() {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        // Sends currentMonth, whereas revokeSalary(boolean) sends salaryMonth.
        jsonMap.put("month", currentMonth);
        HttpUtils.postJson(getContext(), jsonMap, "https://api.bookkeeping.example/manager/salaryservice/revokeSalary", new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 作废
                        if (result != null && result.getCode() == 0) {
                            // On success only the sheet container is hidden; no reload follows.
                            getChooseRecyclerView(SalaryManagerFragment.this).setVisibility(View.GONE);
                        } else {
                            PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    //申请表单dialog
    private void showSubmitDialog() {
        VerticalScrollConstrainLayout contentView = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.dialog_payroll_submission);
        TextView tv_smonth = contentView.findViewById(R.id.result_nod_smonth);
        TextView tv_do_not = contentView.findViewById(R.id.result_nod_total_persons);
        PartColorTextView tv_tips = contentView.findViewById(R.id.tv_tips);
        tv_tips.setHighlightText("注：工资表提交 审批同意 才能记账", "审批同意", getResources().getColor(R.color.text_gray_999), getResources().getColor(R.color.orange_FF931E));

        tv_smonth.setText(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申请");
        String numString = "";
        if (querySalaryList != null) {
            // One less than the row count, because querySalaryList starts with the total row: 5
            // rows show 4 people. A null list leaves the count text unchanged.
            numString = querySalaryList.size() - 1 + "";
            tv_do_not.setText(numString);
        }
        //审批人 付款人
        TextView tv_spr = contentView.findViewById(R.id.apply_salary_approver_name);
        TextView tv_fkr = contentView.findViewById(R.id.apply_salary_fkr_name);
        TextView note = contentView.findViewById(R.id.apply_baoxiao_reason_text);
        // The record that submitForApproval saved under enterpriseId plus Salary. The stored text
        // null counts as no record.
        String data = UserPrefs.getStringByKey(getActivity(), enterpriseId + "Salary");
        if (!data.equals("null")) {
            ApproverDataBean approverData = new Gson().fromJson(data, ApproverDataBean.class);
            if (approverData != null) {
                // Restoring the saved ids means a submit made without opening the choosers uses
                // the previous approver and payer.
                checkId = approverData.getCheckId();
                payerId = approverData.getPayerId();
                approverName = approverData.getApproverName();
                payerDisplayName = approverData.getPayerName();
                //
                tv_spr.setHint("");
                tv_spr.setText(approverName);
                tv_fkr.setHint("");
                tv_fkr.setText(payerDisplayName);
            }
        }

        // 审批人
        contentView.findViewById(R.id.apply_salary_approver).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // payerFlag 0: the chooser sets checkId and the approver name and writes the name
                // into tv_spr.
                callShowShenpiChooser(SalaryManagerFragment.this, contentView, 0, tv_spr);
            }
        });
        // 付款人
        contentView.findViewById(R.id.apply_salary_fk).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // payerFlag 1: besides payerId and the payer name, the chooser also sets
                // selectedPayerId and writes the name into tv_fkr.
                callShowFkrChooser(SalaryManagerFragment.this, 1, tv_fkr);
            }
        });
        //提交
        contentView.findViewById(R.id.apply_salary_post).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //备注
                String reason = note.getText().toString().trim();
                // checkId and payerId are read at tap time, so choices made after the dialog
                // opened are used. The remark is trimmed, and an empty remark is left out of the
                // request.
                submitFromDialog(SalaryManagerFragment.this, getCheckId(SalaryManagerFragment.this), getBatchLabel(SalaryManagerFragment.this), reason);
            }
        });

        applyDialog = PopWindowUtils.showAnimatedDraggableDialog(getContext(), contentView);
        contentView.setDialog(applyDialog);
    }

    //个税处理 dialog
    private void showTaxDialog() {
        // A fresh count, so the retry cap in loadBankInfo applies to each opening of this dialog.
        retryCount = 0;
        scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.salary_tax_banklist);
        // currentMonth must contain a hyphen. A month part of 07 parses to 7, giving 7月个税总额.
        String Month = currentMonth.split("-")[1];
        DecimalFormat df = new DecimalFormat("######0.00");   //保留小数点位数
        ((TextView) scrollLayout.findViewById(R.id.shenbaogeshui_title)).setText(Integer.parseInt(Month) + "月个税总额");
        View bankOverlay = scrollLayout.findViewById(R.id.salary_tax_bank_text_d);
        TextView textView = scrollLayout.findViewById(R.id.pop_complete_worker_title);
        TextView tv_update = scrollLayout.findViewById(R.id.tv_update);
        // Shows the local pendingTotalTax with two decimals, e.g. 1234.5 becomes 1234.50, until
        // loadTaxAmount's reply replaces the text.
        textView.setText("" + df.format(pendingTotalTax));
        loadTaxAmount(textView);
        ScrollView scrollView = scrollLayout.findViewById(R.id.salary_tax_scroll);
        AlertDialog taxDialog = PopWindowUtils.showDialogFixedHeight(getContext(), scrollLayout, scrollView);
        scrollLayout.setAlertDialog(taxDialog);
        scrollLayout.findViewById(R.id.pop_rb_pull);
        scrollLayout.setContentScrollView(scrollView);
        //银行列表
        RecyclerView bankRecycler = scrollLayout.findViewById(R.id.salary_tax_bank_recycler);
        scrollLayout.setRecyclerView(bankRecycler);
        new ArrayList<>();
        //
        bankList = new ArrayList<>();
        bankNameText = scrollLayout.findViewById(R.id.salary_tax_bank_text);
        TextView tv_declaration_date = scrollLayout.findViewById(R.id.tv_declaration_date);
        TextView tv_total_amount_declared = scrollLayout.findViewById(R.id.tv_total_amount_declared);
        // Until showDeclareSuccess or showDeclaredStatus sets declarationDate, string
        // concatenation shows the word null here.
        tv_declaration_date.setText("" + declarationDate);
        tv_total_amount_declared.setText("" + df.format(declaredTotal));
        bankAdapter = new BankListAdapter(getActivity(), bankList, null);
        bankRecycler.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new BankListAdapter.BankItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bankNameText.setText(bankList.get(position).getYhhbmc());
                // Picking a bank stores its agreement number in agreementNo, which
                // requestTaxPayment sends as sfxyh.
                setBankCode(SalaryManagerFragment.this, bankList.get(position).getSfxyh());
                bankRecycler.setVisibility(View.GONE);
                bankOverlay.setVisibility(View.GONE);
            }
        });
        tv_update.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Asks the server to refresh the agreement banks; on success updateTaxPayInfo
                // queries the list again.
                callUpdateTaxPayInfo(SalaryManagerFragment.this, "/tax-pay/queryAgreementBankInfo");
            }
        });
        //选择支付渠道
        CheckBox salary_tax_payway_checkbox = scrollLayout.findViewById(R.id.salary_tax_checkbox);
        CheckBox salary_tax_cash_checkbox = scrollLayout.findViewById(R.id.salary_tax_cash_checkbox);
        CheckBox salary_tax_bank_checkbox = scrollLayout.findViewById(R.id.salary_tax_bank_checkbox);
        //=====
        View st_bankl_btn = scrollLayout.findViewById(R.id.st_bankl_btn);
        TextView st_bankl_cash = scrollLayout.findViewById(R.id.st_bankl_cash);
        TextView st_bankl_bank = scrollLayout.findViewById(R.id.st_bankl_bank);
        st_bankl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button toggles the bank list and bankOverlay together; the two must
                // always share the same visibility.
                if (bankRecycler.getVisibility() == View.VISIBLE) {
                    bankRecycler.setVisibility(View.GONE);
                    bankOverlay.setVisibility(View.GONE);
                } else {
                    bankRecycler.setVisibility(View.VISIBLE);
                    bankOverlay.setVisibility(View.VISIBLE);
                }
            }
        });

        //申报个税
        scrollLayout.findViewById(R.id.sm_2_report_automate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the bank list is open, the first tap only closes it.
                if (bankRecycler.getVisibility() == View.VISIBLE) {
                    bankRecycler.setVisibility(View.GONE);
                    bankOverlay.setVisibility(View.GONE);
                } else {
                    // Declaring needs at least one loaded bank. declarePersonalTax sends only
                    // user, enterprise and month, not the bank or the channel chosen in this
                    // dialog.
                    if (bankList != null && bankList.size() > 0) {
                        submitTaxReport(SalaryManagerFragment.this);
                        PopWindowUtils.dismissDialog(taxDialog);
                    } else {
                        PopWindowUtils.showShortToast(getContext(), "正在查询银行列表");
                    }

                }
            }
        });

        //现金
        TextView cashButton = st_bankl_cash;
        View.OnClickListener onClickListener;
        cashButton.setOnClickListener(onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //银行选择框 重置 ~~~ 现金 勾选 ~~~
                st_bankl_btn.setBackgroundResource(R.drawable.shape_gray_corner_6);
                //
                st_bankl_cash.setBackgroundResource(R.drawable.stroke_solid_blue_6);
                st_bankl_bank.setBackgroundResource(R.drawable.shape_gray_corner_6);
                //字体颜色
                st_bankl_cash.setTextColor(getContext().getResources().getColor(R.color.text_blue_4C8AFC));
                //银行名称 灰色
                bankNameText.setTextColor(getContext().getResources().getColor(R.color.black_262626));
                st_bankl_bank.setTextColor(getContext().getResources().getColor(R.color.black_262626));
                //按钮
                salary_tax_cash_checkbox.setChecked(true);
                salary_tax_payway_checkbox.setChecked(false);
                salary_tax_bank_checkbox.setChecked(false);

                setPayChannel(SalaryManagerFragment.this, "11");
                //
                bankRecycler.setVisibility(View.GONE);
                bankOverlay.setVisibility(View.GONE);
            }
        });

        st_bankl_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //银行选择框 重置 ~~~ 银行 勾选 ~~~
                st_bankl_btn.setBackgroundResource(R.drawable.shape_gray_corner_6);
                //
                cashButton.setBackgroundResource(R.drawable.shape_gray_corner_6);
                st_bankl_bank.setBackgroundResource(R.drawable.stroke_solid_blue_6);
                //字体颜色
                st_bankl_bank.setTextColor(getContext().getResources().getColor(R.color.text_blue_4C8AFC));
                //银行名称 灰色
                bankNameText.setTextColor(getContext().getResources().getColor(R.color.black_262626));
                cashButton.setTextColor(getContext().getResources().getColor(R.color.black_262626));
                //按钮
                salary_tax_bank_checkbox.setChecked(true);
                salary_tax_cash_checkbox.setChecked(false);
                salary_tax_payway_checkbox.setChecked(false);

                setPayChannel(SalaryManagerFragment.this, "14");
                bankRecycler.setVisibility(View.GONE);
                bankOverlay.setVisibility(View.GONE);
            }
        });
        RelativeLayout rl = scrollLayout.findViewById(R.id.ll_bg);
        progressDialog = new LoadingHelper(getActivity(), rl);
        // The overlay stays until requestBankInfo's reply dismisses it. A missing reply hands over
        // to loadBankInfo's timed retries through message 2.
        progressDialog.show();
        requestBankInfo("/tax-pay/getAgreementBankInfo", false);
    }
    public String logTag10 = "jyl_SalaryManagerFragment";
    public View contentView;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> workerInfoList;

    public boolean stateFlag;

    public TextView statusTextView, amountTextView;

    /**
     * Starts making a table. It first checks that every employee is complete, then offers this
     * month and last month unless the server already lists them, warns about employees who joined
     * after the chosen month, and finally makes the table.
     */
    private void queryTaxStatus() {
        Map<String, String> params = new HashMap<>();

        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("userId", UserPrefs.getUserId(getContext()));

        HttpUtils.postJson(getContext(), params, "https://api.payroll-service.example/manager/baoshui-geshui/queryBaoShuiStatus", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<QuertSalaryTaxRecord> httpUtils = new HttpUtils<>();
                QuertSalaryTaxRecord taxRecord = httpUtils.parseResponseAuth(response, QuertSalaryTaxRecord.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (taxRecord != null && taxRecord.getCode() == 0) {
                                List<QuertSalaryTaxRecord.DataBean> data = taxRecord.getData();

                                //接口返回的月份
                                List<String> taxMonthList = new ArrayList<>();

                                //可选的月份
                                List<String> timeList = new ArrayList<>();

                                //弹窗显示的日期集合
                                List<String> simpletimeList = new ArrayList<String>();

                                //点击后的日期值集合
                                List<Integer> numberList = new ArrayList<>();

                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        String month = data.get(i).getMonth();
                                        // Reported months arrive as yyyyMM and are turned into
                                        // yyyy-MM, the form of the candidate months below.
                                        taxMonthList.add(DateUtils.format(DateUtils.parse(month, "yyyyMM"), "yyyy-MM"));
                                    }
                                }

                                //遇到第一个未完成的员工时处理并结束
                                for (int i = 0; i < getWorkerInfoList(SalaryManagerFragment.this).size(); i++) {
                                    List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> staffListBeans = ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this).get(i)).getSalaryStaffList();
                                    for (int j = 0; j < staffListBeans.size(); j++) {
                                        // The first unfinished employee stops the whole flow with
                                        // a completion tip. A missing bank name, card number,
                                        // province or province id gives the bank-card tip;
                                        // otherwise the tip asks for the tax items.
                                        if (staffListBeans.get(j).getIsFinish() != 1) {
                                            // All four bank fields must be non-null strings,
                                            // because isEmpty is called on each of them.
                                            if (staffListBeans.get(j).getBankName().isEmpty()
                                                    || staffListBeans.get(j).getBankCardNum().isEmpty()
                                                    || staffListBeans.get(j).getBankProvince().isEmpty()
                                                    || staffListBeans.get(j).getBankProvinceId().isEmpty()) {
                                                applyStaffBean(SalaryManagerFragment.this, staffListBeans.get(j), "工资卡银行信息");
                                            } else {
                                                applyStaffBean(SalaryManagerFragment.this, staffListBeans.get(j), "累计薪酬扣税项目");

                                            }
                                            return;
                                        }
                                    }
                                }

                                // Only the current month and the previous month can be made.
                                timeList.add(DateUtils.format(System.currentTimeMillis(), "yyyy-MM"));
                                timeList.add(DateUtils.format(DateUtils.getLastMonthDate(), "yyyy-MM"));

                                //判断跨年做单逻辑（退回1月- 12月）
                                int thisMonth = DateUtils.getCurrentMonth();

                                // timeList, simpletimeList and numberList stay parallel: index 0
                                // is this month and index 1 last month.
                                simpletimeList.add(thisMonth + "月 工资表");

                                // In January the previous month belongs to last year, so its label
                                // includes that year, e.g. Y-1年12月 工资表.
                                if (thisMonth == 1) {
                                    int thisYear = DateUtils.getCurrentYear();
                                    simpletimeList.add(thisYear - 1 + "年" + (DateUtils.getLastMonthDate().getMonth() + 1) + "月 工资表");

                                } else {
                                    simpletimeList.add((DateUtils.getLastMonthDate().getMonth() + 1) + "月 工资表");
                                }

                                numberList.add(thisMonth);
                                // Date.getMonth is zero-based, hence the +1.
                                numberList.add(DateUtils.getLastMonthDate().getMonth() + 1);

                                // Drop every month the server already lists as reported. The three
                                // lists are parallel by index, so each removal is applied to all
                                // three. The j-- keeps the inner index on the element that just
                                // shifted into the removed slot.
                                for (int i = 0; i < taxMonthList.size(); i++) {
                                    String s = taxMonthList.get(i);
                                    for (int j = 0; j < timeList.size(); j++) {
                                        if (s.equals(timeList.get(j))) {
                                            timeList.remove(j);
                                            numberList.remove(j);
                                            simpletimeList.remove(j);
                                            j--;
                                        }
                                    }
                                }

                                // When both months are already reported there is nothing to offer,
                                // and the flow ends with a toast.
                                if (timeList.size() == 0) {
                                    DialogUtils.showShortToast(getContext(), "目前还不能制作下月工资表");
                                    return;
                                }

                                List<String> lateJoinerFlags = new ArrayList<>();

                                // The picker returns a position into the three parallel lists.
                                setWarningDialog(SalaryManagerFragment.this, DialogUtils.showMonthPicker(getContext(), "选择月份", simpletimeList, new ItemAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick2(View view, int position) {

                                        setMonthNumber(SalaryManagerFragment.this, numberList.get(position));

                                        // setSelectedMonth writes both salaryMonth and
                                        // currentMonth, so the later make request and the captions
                                        // agree on the month.
                                        setSelectedMonth(SalaryManagerFragment.this, timeList.get(position));

                                        DialogUtils.dismissAlertDialog(getAlertDialog(SalaryManagerFragment.this));
                                        String lateJoinerNames = "";

                                        for (int i = 0; i < getWorkerInfoList(SalaryManagerFragment.this).size(); i++) {
                                            List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> staffLists = ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this).get(i)).getSalaryStaffList();

                                            for (int j = 0; j < staffLists.size(); j++) {

                                                SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean staffListBean = staffLists.get(j);
                                                String jobTime = staffListBean.getJobTime();
                                                Log.d(getLogTag(SalaryManagerFragment.this), "jobTime: " + jobTime);

                                                if (!TextUtils.isEmpty(jobTime)) {
                                                    // A jobTime like yyyy-MM-dd hh:mm:ss is cut to
                                                    // yyyy-MM so that it compares as text with the
                                                    // chosen month.
                                                    String jobDate = jobTime.split(" ")[0];

                                                    String[] split = jobDate.split("-");

                                                    jobTime = split[0] + "-" + split[1];
                                                }
                                                Log.d(getLogTag(SalaryManagerFragment.this), "jobTime:" + jobTime);
                                                Log.d(getLogTag(SalaryManagerFragment.this), "timeList:" + timeList.get(position));

                                                // Strings of the same zero-padded form compare in
                                                // date order: joining in 08 of the chosen year is
                                                // after 07, so that employee is flagged. An empty
                                                // jobTime sorts lower than any month and is never
                                                // flagged.
                                                if (jobTime.compareTo(timeList.get(position)) > 0) {
                                                    lateJoinerFlags.add("1");
                                                    lateJoinerNames = lateJoinerNames + staffListBean.getName() + "、";
                                                }

                                            }
                                        }

                                        Log.d("frqSize", lateJoinerFlags.size() + "  " + getWorkerInfoList(SalaryManagerFragment.this).size());
                                        // When the flag count equals the staff count of the first
                                        // department, no one is left to pay for that month.
                                        if (getWorkerInfoList(SalaryManagerFragment.this).size() != 0 && lateJoinerFlags.size() == ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this).get(0)).getSalaryStaffList().size()) {
                                            DialogUtils.showShortToast(getContext(), "该月份没有所在员工");
                                        } else {
                                            if (!TextUtils.isEmpty(lateJoinerNames)) {
                                                // Drops the trailing 、 separator from the joined
                                                // names.
                                                lateJoinerNames = lateJoinerNames.substring(0, lateJoinerNames.length() - 1);
                                                // With late joiners, showNoSalaryTip names them and
                                                // makes the table once confirmed; approvalMode is
                                                // passed as its month number.
                                                showSalaryTip(SalaryManagerFragment.this, getCurrentMonthDate(SalaryManagerFragment.this), getApprovalMode(SalaryManagerFragment.this), "" + lateJoinerNames);
                                            } else {
                                                // With no late joiners, the table is made at once
                                                // for currentMonth, which the picker has just set.
                                                callMakeSalary(SalaryManagerFragment.this, getCurrentMonthDate(SalaryManagerFragment.this));
                                            }

                                        }
                                    }
                                }));
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Checks whether the books allow declaring tax. On a reply with data, applyTaxTableData either
     * refuses with a tip or opens the tax dialog.
     */
    private void queryReportInit() {

        progressHud.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getContext()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJson(getContext(), params, "https://api.payroll-service.example/manager/report-pastdetails/reportInitQuery", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<IsCreateTaxTableData> httpUtils = new HttpUtils<>();
                IsCreateTaxTableData taxTable = httpUtils.parseResponseAuth(response, IsCreateTaxTableData.class);
                if (getActivity() != null && taxTable != null && taxTable.getData() != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyTaxTableData(SalaryManagerFragment.this, taxTable);
                        }
                    });
                }
            }
        });


    }

    /**
     * Broadcasts refresh_main_ui.action with refresh_tag 4 to any receiver registered for it.
     */
    private void sendRefreshBroadcast() {

        Intent refreshIntent = new Intent("refresh_main_ui.action");

        refreshIntent.putExtra("refresh_tag", 4);


        getActivity().sendBroadcast(refreshIntent);
    }

    /**
     * Shows the tax status panel, turns the report button orange with its icon, and sets the
     * long-press tip to void and redeclare.
     */
    private void showReapplyState() {
        Log.d("frqppp0", "1");
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
        TextView automateText = reportAutomateView.findViewById(R.id.sm_2_report_automate_t);
        ImageView iv_icon = reportAutomateView.findViewById(R.id.iv_icon);
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setImageDrawable(getActivity().getDrawable(R.mipmap.geshuishenbao_orenge));
        reportAutomateView.setBackgroundColor(getResources().getColor(R.color.orange_FF931E));

        TextView statusNameView = rootView.findViewById(R.id.long_click_bottom_tip);
        statusNameView.setText("长按作废工资 重新申报");
    }


    /**
     * Shows the making panel with 队列处理中... and an empty state line, and hides the 已完成 lines.
     */
    private void showQueueProcessing() {
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
        TextView tv_salary = rootView.findViewById(R.id.tv_salary);
        TextView tv_state = rootView.findViewById(R.id.tv_state);
        finishText = rootView.findViewById(R.id.tv_finish);
        finishText.setVisibility(View.GONE);

        String monthDigits = salaryMonth.substring(salaryMonth.length() - 2);
        tv_salary.setText("队列处理中...");
        tv_state.setText("");
    }

    /**
     * Marks the month's tax as paid on the server. On code 0 the making and state panels are
     * hidden and the texts read 申报成功 无需缴款.
     */
    private void markTaxPaid() {
        if (getActivity() == null) return;

        Map<String, String> params = new HashMap<>();

        params.put("taxMonth", salaryMonth);
        params.put("userId", UserPrefs.getUserId(getActivity()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));


        HttpUtils.postJson(getActivity(), params, "https://api.payroll-service.example/manager/tax-pay/setSalaryTaxPayed", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<DeleteAttendancePlace> httpUtils = new HttpUtils<>();
                DeleteAttendancePlace result = httpUtils.parseResponseAuth(response, DeleteAttendancePlace.class);

                if (result == null || getActivity() == null) {
                    Log.d("frqsdfasf---12", "  gg");
                    return;
                }


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode().intValue() == 0) {
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(View.GONE);
                            TextView textView = getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_declaration_status);
                            textView.setText("申报成功 无需缴款");
                            // showAutomateStatus hides cl_tax_status again, after its status text
                            // was set above.
                            accessShowAutomateStatus(SalaryManagerFragment.this, "申报成功 无需缴款", null, getResources().getColor(R.color.green_70C050), false);
                            getLongClickTipView(SalaryManagerFragment.this).setText("长按作废工资 重新申报");
                        }
                    }

                });
            }
        });


    }


    /**
     * Submits the ticked deferred-pay employees for approval, with the current approver, payer,
     * month and batch.
     */
    private void submitHuanfaSalary() {
        PostDesalary_ bean = new PostDesalary_();

        List<String> selectItem = new ArrayList<>();

        for (int i = 0; i < salaryItems.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = salaryItems.get(i);
            // The ticks were set through payDelayedList, which holds these same row objects.
            if (querySalaryDataItem.isChecked()) {
                selectItem.add(querySalaryDataItem.getSalaryStaffId());
            }
        }

        bean.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        bean.setUserId(UserPrefs.getUserId(getActivity()));
        bean.setCheckId(checkId);
        bean.setMonth(salaryMonth);
        bean.setBatch(batch);
        bean.setFukuanrenId(payerId);
        bean.setSalaryStaffIdList(selectItem);

        Gson gson = new Gson();
        String s = gson.toJson(bean);

        // The bean is sent as its JSON text, which carries the staff ids as a list.
        HttpUtils.postRawJson(getActivity(), s, "https://api.payroll-service.example/manager/salaryHuanfaSubmmitCheck/v2/submmitHuanfaSalaryCheck", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<PostSalaryResult_> httpUtils = new HttpUtils<>();
                PostSalaryResult_ result = httpUtils.parseResponseAuth(response, PostSalaryResult_.class);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success tells the message screen to refresh through EventBus and closes
                        // the activity.
                        if (result.getCode() == 0) {
                            EventBusRefreshBean bean = new EventBusRefreshBean();
                            bean.setKey("refreshMessageFragment");
                            EventBus.getDefault().post(bean);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        });

    }
    public TextView titleView;
    public TextView subtitleView;
    public String agreementNo;
    // 缴款方式: "11" cash, "14" bank
    public String payChannel;
    public String salaryRecordId;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryDataList;
    public String salaryType;
    public boolean useMvLayout;


    /**
     * Collects the deferrable rows, shows them with select-all and running totals, and lets the
     * user pick approver and payer before submitting.
     */
    private void showPayDelayedDialog() {
        payDelayedList=new ArrayList<>() ;
        for (int i=0;i<salaryItems.size();i++){
            // Because && binds tighter than ||, a row qualifies with salary status 2 and status 1,
            // or with status 4 alone.
            if (salaryItems.get(i).getSalaryStatus() ==2 && salaryItems.get(i).getStatus() == 1 || salaryItems.get(i).getStatus() == 4){
               payDelayedList.add(salaryItems.get(i));
            }
        }
        VerticalScrollConstrainLayout  inflate = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(getActivity(), R.layout.ppw_pay_delayed_salary);
        // 处理竖屏常规机型
        if (!ScreenAspect.isTallScreen(this.getActivity())) {
            // 调整确认按钮
            TextView childTv = inflate.findViewById(R.id.cdesalary_vp_item_sure);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childTv.getLayoutParams();
            layoutParams.height = (int) this.getActivity().getResources().getDimension(R.dimen.dp_64);
            layoutParams.bottomMargin = (int) this.getActivity().getResources().getDimension(R.dimen.dp_0);
            childTv.setLayoutParams(layoutParams);

            // 处理背景
            ConstraintLayout root = inflate.findViewById(R.id.cl_bg);
            ConstraintLayout.LayoutParams rootLayoutParams = (ConstraintLayout.LayoutParams) root.getLayoutParams();
            rootLayoutParams.height = (int) this.getActivity().getResources().getDimension(R.dimen.dp_270);
            root.setLayoutParams(rootLayoutParams);
        }

        CheckBox checkBox = inflate.findViewById(R.id.cdesalary_vp_item_check);
        TextView cdesalaryVpItemTtotalNum = inflate.findViewById(R.id.cdesalary_vp_item_total_num);
        TextView cdesalaryVpItemTotalMoney = inflate.findViewById(R.id.cdesalary_vp_item_total_money);
        this.statusTextView = inflate.findViewById(R.id.apply_baoxiao_approver_name);
        this.amountTextView  = inflate.findViewById(R.id.apply_baoxiao_fkr_name);

        // Select-all sets every row, then recounts from scratch: rows with net salary 100.5 and
        // 200 give 全选2人 and ¥300.50. Each net salary must parse as a number.
        checkBox.setOnClickListener((view) -> {
            boolean isChecked = checkBox.isChecked();
            for (int i = 0; i < getPayDelayedList(SalaryManagerFragment.this).size(); i++) {
                ((QuerySalary_.QuerySalaryDataItem) getPayDelayedList(SalaryManagerFragment.this).get(i)).setChecked(isChecked);
            }
            getPayDelayedAdapter(SalaryManagerFragment.this).notifyDataSetChanged();
            checkBox.setChecked(isChecked);

            if (isChecked) {
                setSelectedCount(SalaryManagerFragment.this, getPayDelayedList(SalaryManagerFragment.this).size());
                setTotalAmount(SalaryManagerFragment.this, 0.0);
                for (int i = 0; i < getPayDelayedList(SalaryManagerFragment.this).size(); i++) {
                    setTotalAmount(SalaryManagerFragment.this, getTotalAmount(SalaryManagerFragment.this)
                            + Double.parseDouble(((QuerySalary_.QuerySalaryDataItem) getPayDelayedList(SalaryManagerFragment.this).get(i)).getNetSalary()));
                }
                cdesalaryVpItemTtotalNum.setText("全选" + getSelectedCount(SalaryManagerFragment.this) + "人");
            } else {
                setSelectedCount(SalaryManagerFragment.this, 0);
                setTotalAmount(SalaryManagerFragment.this, 0.0);

                cdesalaryVpItemTtotalNum.setText("已选" + getSelectedCount(SalaryManagerFragment.this) + "人");
            }
            cdesalaryVpItemTotalMoney.setText("¥" + String.format("%.2f", getTotalAmount(SalaryManagerFragment.this)));
        });


        RecyclerView choose_shenpi_item_recycler = inflate.findViewById(R.id.choose_shenpi_item_recycler);
        inflate.setRecyclerView(choose_shenpi_item_recycler);
        payDelayedAdapter = new ItemAdapter(payDelayedList, 79);
        payDelayedAdapter.setPageType(5);
        choose_shenpi_item_recycler.setAdapter(payDelayedAdapter);

        // Each tick or untick moves the count by one and the total by that row's net salary. The
        // select-all box follows whether every row is now ticked.
        this.payDelayedAdapter.setOnItemCheckedListener((isChecked, position, itemView) -> {

            if (isChecked) {
                getAndIncrementSelectedCount(SalaryManagerFragment.this);

                setTotalAmount(SalaryManagerFragment.this, getTotalAmount(SalaryManagerFragment.this)
                        + Double.parseDouble(((QuerySalary_.QuerySalaryDataItem) getPayDelayedList(SalaryManagerFragment.this).get(position)).getNetSalary()));
            } else {
                getAndDecrementSelectedCount(SalaryManagerFragment.this);
                setTotalAmount(SalaryManagerFragment.this, getTotalAmount(SalaryManagerFragment.this)
                        - Double.parseDouble(((QuerySalary_.QuerySalaryDataItem) getPayDelayedList(SalaryManagerFragment.this).get(position)).getNetSalary()));

            }
            cdesalaryVpItemTotalMoney.setText("¥" + String.format("%.2f", getTotalAmount(SalaryManagerFragment.this)));
            if (getSelectedCount(SalaryManagerFragment.this) == getPayDelayedList(SalaryManagerFragment.this).size()) {
                checkBox.setChecked(true);
                cdesalaryVpItemTtotalNum.setText("全选" + getSelectedCount(SalaryManagerFragment.this) + "人");
            } else {
                checkBox.setChecked(false);
                cdesalaryVpItemTtotalNum.setText("已选" + getSelectedCount(SalaryManagerFragment.this) + "人");
            }
        });

        // The dialog can be dragged only while the list is at its top: canScrollVertically(-1)
        // false enables it, and every other scroll disables it.
        choose_shenpi_item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(getLogTag(SalaryManagerFragment.this), "--------------------------------------");
                boolean canScroll = choose_shenpi_item_recycler.canScrollVertically(1);//向下滚动
                if (canScroll) {
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction 1: true");
                    inflate.setScrollable(false);
                } else {
                    inflate.setScrollable(false);
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction 1: false");
                }
                canScroll = choose_shenpi_item_recycler.canScrollVertically(-1);//向上滚动
                if (canScroll) {
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction -1: true");
                } else {
                    inflate.setScrollable( true );
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction -1: false");
                }
            }
        });

        // The labels start from the current selectedCount and selectedSalaryTotal; this method
        // does not reset them when the dialog opens.
        cdesalaryVpItemTtotalNum.setText("已选" + selectedCount + "人");
        cdesalaryVpItemTotalMoney.setText("¥" + String.format("%.2f", this.selectedSalaryTotal));

        inflate.findViewById(R.id.cdesalary_vp_item_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Needs at least one deferrable row and at least one ticked row.
                if (getPayDelayedList(SalaryManagerFragment.this).size() >0&& SalaryManagerFragment.getSelectedCount(SalaryManagerFragment.this) > 0) {
                    submitHuanfaSalary();
                } else {
                    DialogUtils.showShortToast(SalaryManagerFragment.this.getActivity(), "请选择缓发人员");
                }
            }
        }    );


        // Both choosers are opened with payerFlag 1, so approverId and selectedPayerId are set
        // too, and the names go into the two text views of this dialog.
        inflate.findViewById(R.id.apply_baoxiao_approver).setOnClickListener(v->{
            showApproverPicker(this,  getRootView(this), 1,statusTextView);

        });
        inflate.findViewById(R.id.apply_baoxiao_fk).setOnClickListener(v->{
            showPayerPicker(this,1, amountTextView);

        }    );
        // Kept in shenpiDialog, the field the choosers also use, so opening a chooser replaces
        // this reference.
        shenpiDialog   = DialogUtils.showDraggableDialog(getActivity(), inflate);

        inflate.setDialog(shenpiDialog);
    }
    /**
     * Posts the tax payment for salaryMonth with agreementNo sent as "sfxyh". The HUD is hidden
     * on success and on IOException alike.
     */
    private void requestTaxPayment() {
        // The HUD is dismissed in both callbacks before anything else is done.
        progressHud.show();

        Map map= new HashMap<>();
        map.put("userId",UserPrefs.getUserId(getContext()));
        map.put("enterpriseId",UserPrefs.getEnterpriseId(getContext()));
        map.put("taxMonth",salaryMonth);
        map.put("sfxyh",agreementNo);

        HttpUtils.postJsonWithErrors(getContext(),map, "https://api.payroll.example/manager/tax-pay/taxPayment", new HttpUtils.NetworkCallback(){
            @Override
            public void onSuccess(Response response) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
                TaxPayment taxPaymentData = (TaxPayment) new HttpUtils().parseResponseAuth( response, TaxPayment. class);
                if (getActivity() != null && taxPaymentData != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            // Success sends message 0 to restart the month poll, so the pay state
                            // on screen follows the server.
                            if (taxPaymentData.getCode() == 0) {
                                uiHandler.sendEmptyMessage(0);

                            }else{
                                DialogUtils.showShortToast(getContext(),""+taxPaymentData.getMsg());
                            }

                        }
                    });
                }
            }

            @Override
            public void onError(IOException e) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
            }
        });
    }

    // Static accessors used by listeners and callbacks.
    public static void callLoadMonthData(SalaryManagerFragment fragment, String value) {
        // The static forwarders below run private methods and set fields for the listeners and
        // callbacks.
        fragment.queryMonthSalaryList(value);
    }

    public static String setSalaryRecordId(SalaryManagerFragment fragment, String salaryRecordId) {
        fragment.salaryRecordId = salaryRecordId;
        return salaryRecordId;
    }

    public static String setApproverId(SalaryManagerFragment fragment, String value) {
        fragment.approverId = value;
        return value;
    }

    public static String setPayerName(SalaryManagerFragment fragment, String value) {
        fragment.payerDisplayName = value;
        return value;
    }

    public static String setApproverFilter(SalaryManagerFragment fragment, String value) {
        fragment.pickedApproverName = value;
        return value;
    }

    /**
     * Writes payerDisplayName, like setPayerName does.
     */
    public static String setPayerId2(SalaryManagerFragment fragment, String value) {
        fragment.payerDisplayName = value;
        return value;
    }

    public static String setCurrentMonth(SalaryManagerFragment fragment, String month) {
        fragment.currentMonth = month;
        return month;
    }

    /**
     * Writes tableTitle.
     */
    public static String setNoteText(SalaryManagerFragment fragment, String note) {
        fragment.tableTitle = note;
        return note;
    }

    public static String callFormatText(SalaryManagerFragment fragment, String value) {
        return fragment.removeLeadingZero(value);
    }

    public static void callShowMessage(SalaryManagerFragment fragment, String value) {
        fragment.setTipText(value);
    }

    /**
     * Makes the table for the given month.
     */
    public static void callLoadSalaryData(SalaryManagerFragment fragment, String value) {
        fragment.makeSalary(value);
    }

    /**
     * Remakes the table for the given month.
     */
    public static void callLoadApprovalData(SalaryManagerFragment fragment, String value) {
        fragment.remakeSalary(value);
    }

    /**
     * Recalculates tax for the given month.
     */
    public static void callLoadWorkerData(SalaryManagerFragment fragment, String value) {
        fragment.recalculateTax(value);
    }

    public static String setApproverName(SalaryManagerFragment fragment, String value) {
        fragment.approverName = value;
        return value;
    }

    public static String setPayerId(SalaryManagerFragment fragment, String value) {
        fragment.payerId = value;
        return value;
    }

    public static String setAgreementNo(SalaryManagerFragment fragment, String value) {
        fragment.agreementNo = value;
        return value;
    }

    public static String setMonthText(SalaryManagerFragment fragment, String text) {
        fragment.monthText = text;
        return text;
    }

    public static void callLoadTaxData(SalaryManagerFragment fragment, String value) {
        fragment.queryTaxCalculateRecord(value);
    }

    public static void callLoadDeclareData(SalaryManagerFragment fragment, String value) {
        fragment.queryTaxDeclareRecord(value);
    }

    public static void callLoadPayData(SalaryManagerFragment fragment, String value) {
        fragment.updateTaxPayInfo(value);
    }

    /**
     * Declares the month's personal tax. The HUD closes in both callbacks. Success shows the done
     * state, hides the fail panel and restarts the poll; a message containing 尚未审批 gets the
     * approval tip instead of the raw text.
     */
    private void declarePersonalTax() {
        progressHud.show();
        Map map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("month", salaryMonth);
        Log.d("frqsp", "sp1");
        HttpUtils.postJsonWithErrors(getContext(), map, "https://api.payroll.example/manager/baoshui-geshui/baoshui-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
                DeleteAttendancePlace declareResult = (DeleteAttendancePlace) new HttpUtils().parseResponseAuth(response, DeleteAttendancePlace.class);
                if (declareResult != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            if (declareResult.getCode() == 0) {
                                onDeclareSuccess(salaryMonth);
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_fail).setVisibility(View.GONE);
                                Log.d("frqsp", "sp");
                                uiHandler.sendEmptyMessage(0);
                            } else {
                                Log.d("frqsp", "sp1");
                                if (declareResult.getMsg().contains("尚未审批")) {
                                    DialogUtils.showToast(getContext(), "审批通过后才可以申报个税哦！");
                                } else {
                                    DialogUtils.showShortToast(getContext(), "" + declareResult.getMsg());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(IOException e) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
            }
        });
    }

    /**
     * Voids the month's declaration behind a loading dialog. Success restarts the poll and posts
     * refreshSalaryStateZF; any other code toasts the server message.
     */
    private void cancelSalaryRecord() {
        loadingDialog = DialogUtils.showLoadingDialog(getActivity());
        Map map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("month", salaryMonth);
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager/baoshui-geshui/baoshui-v2-zuofei", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                dismissLoading(SalaryManagerFragment.this);
                Result_ resultData = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                // A parse failure or a detached fragment drops the response without any message.
                // The loading dialog is closed above, before parsing.
                if (resultData == null || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultData.getCode() == 0) {
                            uiHandler.sendEmptyMessage(0);
                            EventBusRefreshBean refreshTokenUsableBean = new EventBusRefreshBean("refreshSalaryStateZF");
                            EventBus.getDefault().post(refreshTokenUsableBean);
                        } else {
                            DialogUtils.showShortToast(getContext(), resultData.getMsg()+" ");
                        }
                    }
                });

            }

        });
    }



    /**
     * Dismisses the progress HUD on the UI thread.
     */
    private void refreshTaxRecords() {
        if (getActivity() != null) {
            // 隐藏进度条
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getProgressHud(SalaryManagerFragment.this).dismiss();
                }
            });
        }
    }
    /**
     * Fetches the sheet totals for the month and batch, then builds the visible rows: the 合计 total
     * row first, then the page rows from filteredSalaryList.
     */
    private void refreshComprehensive() {
        Map map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize","20");
        map.put("month",salaryMonth);
        map.put("batch",batch);

        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId",UserPrefs.getEnterpriseId(getContext()));

        HttpUtils.postJsonLogin(getContext(), map, "https://api.payroll.example/manager/salaryservice-v2/findSalaryComprehensive-v2" ,"application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Log.d( "frqNET",   "ces" +  getMonthValue( SalaryManagerFragment.this) +" "+getBatchNumber( SalaryManagerFragment.this) );

                FindSalaryComprehensive findSalaryComprehensive = (FindSalaryComprehensive) new HttpUtils().parseResponseRetryC(response, FindSalaryComprehensive.class);
                // A detached fragment drops the reply.
                if (getActivity() == null) {
                    Log.d("frqNET", "合计"+"b");
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (findSalaryComprehensive != null && findSalaryComprehensive.getData() != null) {

                            if (findSalaryComprehensive.getCode()==0) {
                                FindSalaryComprehensive.DataDTO.ComprehensiveDTO comprehensive =  findSalaryComprehensive.getData().getComprehensive();
                                // The total row is a plain QuerySalaryDataItem named 合计 with
                                // position --. Its amounts come from the reply's comprehensive
                                // block, several of them turned into text by concatenation.
                                QuerySalary_.QuerySalaryDataItem querySalaryDataItem =   new QuerySalary_.   QuerySalaryDataItem();
                                querySalaryDataItem.setNickName("合计");
                                querySalaryDataItem.setPosition("--");

                                querySalaryDataItem.setNetSalary(comprehensive.getNetSalary());
                                querySalaryDataItem.setDeSalary(""+comprehensive.getDeSalary());
                                querySalaryDataItem.setAcheBouns(""+comprehensive.getAcheBouns());
                                querySalaryDataItem.setBouns(""+comprehensive.getBouns());
                                querySalaryDataItem.setEndBonus(""+comprehensive.getEndBonus());
                                querySalaryDataItem.setOtherSubsidy(""+comprehensive.getOtherSubsidy());
                                querySalaryDataItem.setCompensation(""+comprehensive.getCompensation());
                                querySalaryDataItem.setManpower(comprehensive.getManpower());
                                querySalaryDataItem.setIncomeTax(comprehensive.getIncomeTax());
                                querySalaryDataItem.setLaowuIncomeTax(comprehensive.getLaowuIncomeTax());
                                querySalaryDataItem.setEndBounsTax(""+comprehensive.getEndBounsTax());
                                querySalaryDataItem.setCompensationTax(""+comprehensive.getCompensationTax());
                                querySalaryDataItem.setInsuranceCompanySum(comprehensive.getInsuranceCompanySum());
                                querySalaryDataItem.setInsurancePersonSum(comprehensive.getInsurancePersonSum());
                                querySalaryDataItem.setFine(""+comprehensive.getFine());

                                querySalaryDataItem.setkSalary(""+comprehensive.getKSalary());
                                querySalaryDataItem.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());
                                querySalaryDataItem.setProvidentPersonPay(comprehensive.getProvidentPersonPay());


                                querySalaryDataItem.setSubsidy(""+comprehensive.getSubsidy());


                                // The page rows go in after the total row. loadSalaryPage has
                                // already cleared the list, so when this reply fails or has a
                                // non-zero code the sheet stays empty.
                                getSalaryItemList(SalaryManagerFragment.this).add(0,querySalaryDataItem);
                                    getSalaryItemList(SalaryManagerFragment.this).addAll(  getSalaryDataList(SalaryManagerFragment.this) ) ;
                                    // Both halves are notified so that their rows stay aligned.
                                    getCheckerAdapter(SalaryManagerFragment.this).notifyDataSetChanged();
                                    getPayrollAdapter(SalaryManagerFragment.this).notifyDataSetChanged();
                                ((QuerySalary_.QuerySalaryDataItem) getSalaryItemList(SalaryManagerFragment.this).get(0)).getNickName();
                            }
                            Log.d( "frqNET",   "合计"+"c" );

                            return;

                        }
                        Log.d( "frqNET",   "合计"+"a" );

                    }
                });
            }
        });
    }
    public RecyclerView reasonRecyclerView;
    public TextView tipTextView;
    public View declareButton;
    public View workerInfo;
    public View realWorkerInfo;
    public View addStaffView;
    public ItemAdapter salaryAdapter;
    public int totalCount;
    public View fabButton;
    public int queryCount = 0;
    public boolean isLoading;

    public static List setWorkerList(SalaryManagerFragment fragment, List list) {
        fragment.workerList = list;
        return list;
    }

    public static List setFilteredSalaryList(SalaryManagerFragment fragment, List list) {
        fragment.filteredSalaryList = list;
        return list;
    }

    public static List setSalaryList(SalaryManagerFragment fragment, List list) {
        fragment.querySalaryList = list;
        return list;
    }

    public static int setDeclareStatus(SalaryManagerFragment fragment, int status) {
        fragment.declareStatus = status;
        return status;
    }

    public static void callShowState(SalaryManagerFragment fragment, int state) {
        fragment.showFailState(state);
    }

    /**
     * Loads the given page with refresh set to true.
     */
    public static void callRefreshList(SalaryManagerFragment fragment, int value) {
        fragment.loadSalaryPage(value, fragment.pageSize, true);
    }

    public static int setSelectedBankIndex(SalaryManagerFragment fragment, int selectedBankIndex) {
        fragment.selectedBankIndex = selectedBankIndex;
        return selectedBankIndex;
    }

    public static int setSelectedCount(SalaryManagerFragment fragment, int selectedCount) {
        fragment.selectedCount = selectedCount;
        return selectedCount;
    }

    /**
     * Loads the tax calculation record and shows the failure reasons of each worker.
     */
    private void queryTaxCalculateRecord(String taxMonth) {
        Map map = new HashMap<>();
        map.put("taxMonth", taxMonth);
        map.put("userId", UserPrefs.getUserId(getActivity()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/salaryservice-v2/querySalaryTaxCalculatRecord",
                new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                QuerySalaryTaxCalculatRecord record = new HttpUtils<QuerySalaryTaxCalculatRecord>()
                        .parseResponse(response, QuerySalaryTaxCalculatRecord.class);
                // A null parse or a detached fragment shows nothing.
                if (record != null && SalaryManagerFragment.this.getActivity() != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(SalaryManagerFragment.this).dismiss();
                            if (record.getCode().intValue() == 0) {
                                List<QuerySalaryTaxCalculatRecord.DataDTO> data = record.getData();
                                ArrayList list = new ArrayList<>();
                                String firstName = "";
                                // Each worker's three reason groups are added in order; every
                                // entry pairs getXm with getSbyy.
                                for (int i = 0; i < data.size(); i++) {
                                    QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO failReason = data.get(i)
                                            .getFailReason();
                                    if (failReason != null) {
                                        int hasReasons;
                                        if (failReason.getReasonsOne() != null && failReason.getReasonsOne().size() > 0) {
                                            for (int j = 0; j < failReason.getReasonsOne().size(); j++) {
                                                FailReason reason = new FailReason();
                                                reason.setName(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsOneDTO) failReason.getReasonsOne()
                                                        .get(j)).getXm());
                                                reason.setReason(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsOneDTO) failReason.getReasonsOne()
                                                        .get(j)).getSbyy());
                                                list.add(reason);
                                            }
                                            // firstName ends as the first name of the last
                                            // non-empty group, e.g. with groups one and three
                                            // filled it is group three's first name.
                                            firstName = ((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsOneDTO) failReason.getReasonsOne()
                                                    .get(0)).getXm();
                                            hasReasons = 1;
                                        } else {
                                            hasReasons = 0;
                                        }
                                        if (failReason.getReasonsTwo() != null && failReason.getReasonsTwo().size() > 0) {
                                            for (int j = 0; j < failReason.getReasonsTwo().size(); j++) {
                                                FailReason reason = new FailReason();
                                                reason.setName(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsTwoDTO) failReason.getReasonsTwo()
                                                        .get(j)).getXm());
                                                reason.setReason(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsTwoDTO) failReason.getReasonsTwo()
                                                        .get(j)).getSbyy());
                                                list.add(reason);
                                            }
                                            firstName = ((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsTwoDTO) failReason.getReasonsTwo()
                                                    .get(0)).getXm();
                                            hasReasons = 1;
                                        }
                                        if (failReason.getReasonsThree() != null
                                                && failReason.getReasonsThree().size() > 0) {
                                            for (int j = 0; j < failReason.getReasonsThree().size(); j++) {
                                                FailReason reason = new FailReason();
                                                reason.setName(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsThreeDTO) failReason.getReasonsThree()
                                                        .get(j)).getXm());
                                                reason.setReason(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsThreeDTO) failReason.getReasonsThree()
                                                        .get(j)).getSbyy());
                                                list.add(reason);
                                            }
                                            firstName = ((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsThreeDTO) failReason.getReasonsThree()
                                                    .get(0)).getXm();
                                            hasReasons = 1;
                                        }
                                        // no detailed reasons: fall back to the general message
                                        if (hasReasons == 0) {
                                            String msg = failReason.getMsg();
                                            if (msg != null && !msg.isEmpty()) {
                                                FailReason reason = new FailReason();
                                                reason.setName("");
                                                reason.setReason(msg);
                                                list.add(reason);
                                            }
                                        }
                                    }
                                }
                                // The state panel shows only when there is at least one reason;
                                // the adapter is replaced either way.
                                if (list.size() > 0) {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(View.VISIBLE);
                                } else {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(View.GONE);
                                }
                                Log.d("frqFFF", "1");
                                // firstName is handed to the adapter together with the list.
                                FailReasonAdapter adapter = new FailReasonAdapter(SalaryManagerFragment.this.getActivity(), list, firstName);
                                RecyclerView view = SalaryManagerFragment.this.reasonRecyclerView;
                                if (view != null) {
                                    view.setAdapter(adapter);
                                }
                            }
                        }
                    });
                    return;
                }
                Log.d("frqFFF", "0");
            }
        });
    }

    /**
     * Loads the tax declaration record and shows its error messages.
     */
    private void queryTaxDeclareRecord(String taxMonth) {
        Map map = new HashMap<>();
        map.put("taxMonth", taxMonth);
        map.put("userId", UserPrefs.getUserId(getActivity()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/baoshui-geshui/querySalaryTaxShenbaoRecord",
                new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                QuerySalaryTaxShenbaoRecord record = new HttpUtils<QuerySalaryTaxShenbaoRecord>()
                        .parseResponse(response, QuerySalaryTaxShenbaoRecord.class);
                if (record != null && SalaryManagerFragment.this.getActivity() != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(SalaryManagerFragment.this).dismiss();
                            if (record.getCode().intValue() == 0) {
                                List<QuerySalaryTaxShenbaoRecord.DataDTO.EmployeeListDTO> employeeList = record.getData()
                                        .getEmployeeList();
                                List msgList = record.getData().getMsgList();
                                ArrayList list = new ArrayList<>();
                                for (int i = 0; i < employeeList.size(); i++) {
                                    QuerySalaryTaxShenbaoRecord.DataDTO.EmployeeListDTO dto = employeeList.get(i);
                                    // An employee entry is added when its name or its error text
                                    // is non-empty; both getters must return non-null.
                                    if (!dto.getXm().isEmpty() || !dto.getCwxx().isEmpty()) {
                                        FailReason reason = new FailReason();
                                        reason.setName(dto.getXm());
                                        reason.setReason(dto.getCwxx());
                                        list.add(reason);
                                    }
                                    QuerySalaryTaxShenbaoRecord.DataDTO.EmployeeListDTO.FailReasonDTO failReason = dto.getFailReason();
                                    if (failReason != null) {
                                        String msg = failReason.getMsg();
                                        if (msg != null && !msg.isEmpty()) {
                                            FailReason reason = new FailReason();
                                            reason.setName("");
                                            reason.setReason("" + msg);
                                            list.add(reason);
                                        }
                                    }
                                }
                                // General messages follow the employee entries, each with an empty
                                // name.
                                for (int i = 0; i < msgList.size(); i++) {
                                    FailReason reason = new FailReason();
                                    reason.setName("");
                                    reason.setReason("" + (String) msgList.get(i));
                                    list.add(reason);
                                }
                                // Unlike the calculation record, the adapter here is replaced only
                                // when there is something to show.
                                if (list.size() > 0) {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(View.VISIBLE);
                                    FailReasonListAdapter adapter = new FailReasonListAdapter(SalaryManagerFragment.this.getActivity(), list, "");
                                    RecyclerView view = SalaryManagerFragment.this.reasonRecyclerView;
                                    if (view != null) {
                                        view.setAdapter(adapter);
                                    }
                                } else {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void recalculateTax(String taxMonth) {
        Map map = new HashMap<>();
        map.put("taxMonth", taxMonth);
        map.put("userId", UserPrefs.getUserId(getActivity()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/salaryservice-v2/re-calculat-tax", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                DeleteAttendancePlace result = new HttpUtils<DeleteAttendancePlace>().parseResponse(response, DeleteAttendancePlace.class);
                if (result != null && SalaryManagerFragment.this.getActivity() != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(SalaryManagerFragment.this).dismiss();
                            // Success swaps the fail panel for the making panel and posts message
                            // 0 with no delay, so applyMonthSalary picks up the new state at once.
                            if (result.getCode().intValue() == 0) {
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_fail).setVisibility(View.GONE);
                                String month = getSalaryMonth(SalaryManagerFragment.this).substring(getSalaryMonth(SalaryManagerFragment.this).length() - 2);
                                accessShowTotalPersons(SalaryManagerFragment.this,
                                        formatMonth(SalaryManagerFragment.this, month) + "\u6708\u5de5\u8d44\u8868\u5236\u4f5c", false);
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
                                ((TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_salary))
                                        .setText("\u961f\u5217\u5904\u7406\u4e2d...");
                                SalaryManagerFragment.this.uiHandler.sendEmptyMessageDelayed(0, 0L);
                            } else {
                                PopWindowUtils.showShortToast(SalaryManagerFragment.this.getActivity(), "" + result.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the declared state and the long-press tip, hides the report button, then queries the
     * declaration status with type 4 and reloads the current page.
     */
    private void onDeclareSuccess(String month) {
        Log.d("frqppp0", "3");
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.long_click_bottom_tip)).setText("");
        TextView view = rootView.findViewById(R.id.tv_declaration_status);
        view.setTextColor(getResources().getColor(R.color.green_70C050));
        // declarationCode is the intent's payStatus, so which text shows depends on how the screen
        // was opened, not on the declaration reply.
        if ("302".equals(declarationCode)) {
            view.setText("\u7533\u62a5\u6210\u529f \u7f34\u6b3e\u6210\u529f");
        } else {
            view.setText("\u7533\u62a5\u6210\u529f \u65e0\u9700\u7f34\u6b3e");
        }
        declareButton.setVisibility(View.GONE);
        Log.d("frqnet", "3");
        queryDeclarationStatus(salaryMonth, 4);
        loadSalaryPage(pageIndex, pageSize, false);
    }

    /**
     * Refreshes the token after loadSalaryPage got a missing-permission reply. The new token is
     * saved and, for level 1 users or in manager mode, the page loads again.
     */
    private void refreshToken(String token) {
        Map map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("userId", UserPrefs.getUserId(getContext()));
        HttpUtils.postJsonWithCallbackToken(getContext(), token, map, "https://api.payroll.example/usermanager/login/flashToken", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                RefreshToken_ tokenResult = new HttpUtils<RefreshToken_>().parseResponseAuth(response, RefreshToken_.class);
                if (SalaryManagerFragment.this.getActivity() == null) {
                    return;
                }
                // A null parse result is skipped, as in the other callbacks. The new token is
                // saved on the network thread before any UI work is posted.
                if (tokenResult != null && tokenResult.getCode() == 0) {
                    UserPrefs.saveToken(SalaryManagerFragment.this.getContext(), tokenResult.getData().getToken());
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only users of level 1 or in manager mode reload the page; the others
                            // keep the screen as it is.
                            if (UserPrefs.getUserLevel(SalaryManagerFragment.this.getContext()) == 1 || AccountDict.managerMode) {
                                Log.d("frqnet", "2");
                                SalaryManagerFragment fragment = SalaryManagerFragment.this;
                                SalaryManagerFragment.callLoadSalaryPage(fragment, SalaryManagerFragment.getPageNumber(fragment), SalaryManagerFragment.getPageSize(SalaryManagerFragment.this), false);
                            }
                        }
                    });
                }
            }
        });
    }

    private void remakeSalary(String month) {
        progressHud.show();
        Map map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("month", month);
        map.put("userId", UserPrefs.getUserId(getContext()));
        HttpUtils.postJsonWithErrors(getContext(), map, "https://api.payroll.example/manager/salaryservice/reMakeSalary", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                // Closes both the loading dialog opened by showRemakeDialog and the HUD shown
                // above.
                hideLoading(SalaryManagerFragment.this);
                hideProgress(SalaryManagerFragment.this);
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                if (SalaryManagerFragment.this.getActivity() == null) {
                    return;
                }
                SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any open popup is closed before the result is read.
                        PopWindowUtils.dismissPopupChecked(getPopupWindow(SalaryManagerFragment.this));
                        if (result.getCode() == 0) {
                            Log.d("frqnet", "1");
                            // Page 1 with up to 500 rows, loaded at once with refresh false.
                            callLoadSalaryPage(SalaryManagerFragment.this, 1, 500, false);
                            // Then the month's state is polled (message 0) as after a make, so 提交审批
                            // shows here too; the page just asked stands for the first load.
                            firstLoad = false;
                            uiHandler.sendEmptyMessage(0);
                        }
                    }
                });
            }

            @Override
            public void onError(IOException e) {
                SalaryManagerFragment.hideLoading(SalaryManagerFragment.this);
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
            }
        });
    }

    private void setTipText(String text) {
        // the server sends escaped line breaks
        if (text.indexOf("\\n") >= 0) {
            // The two characters backslash and n become a real line break padded with spaces, so
            // A\nB shows A on one line and B on the next.
            String replaced = text.replace("\\n", " \n ");
            tipTextView.setText(replaced);
        } else {
            tipTextView.setText(text);
        }
    }

    public static int setEditIndex(SalaryManagerFragment fragment, int editIndex) {
        fragment.editIndex = editIndex;
        return editIndex;
    }

    public static int setTotalCount(SalaryManagerFragment fragment, int totalCount) {
        fragment.totalCount = totalCount;
        return totalCount;
    }

    public static int setApprovalStatus(SalaryManagerFragment fragment, int approvalStatus) {
        fragment.approvalStatus = approvalStatus;
        return approvalStatus;
    }

    /**
     * Asks the server to make the month's table behind the HUD; MakeSalaryCallback receives the
     * reply together with the month.
     */
    private void makeSalary(String month) {
        progressHud.show();
        Log.d(logTag, "\u5236\u4f5c\u5de5\u8d44");
        Map map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("month", month);
        map.put("userId", UserPrefs.getUserId(getContext()));
        HttpUtils.postJsonWithErrors(getContext(), map, "https://api.payroll.example/manager/salaryservice-v2/makeSalary-v2", new MakeSalaryCallback(this, month));
    }

    /**
     * Queries the arrears for salaryMonth. The HUD shows only when showLoading is true, and
     * ArrearsQueryCallback gets the same flag.
     */
    private void queryArrears(boolean showLoading) {
        Log.d("frqCCC", "arrearsQuery");
        if (getActivity() == null) {
            return;
        }
        if (showLoading) {
            progressHud.show();
        }
        Map map = new HashMap<>();
        map.put("taxMonth", salaryMonth);
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/tax-pay/arrearsQuery", new ArrearsQueryCallback(this, showLoading));
    }

    /**
     * Sends an update to the given tax payment path and reloads the agreement bank info on success.
     */
    private void updateTaxPayInfo(String path) {
        queryCount = 0;
        // Reuses the tax dialog's loading overlay when that dialog has been opened; otherwise
        // nothing is shown.
        LoadingHelper progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("taxMonth", salaryMonth);
        HttpUtils.postJsonLogin(getContext(), map, "https://api.payroll.example/manager" + path, "application/json; charset=utf-8",
                new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(SalaryManagerFragment.getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryAgreementBankInfo result = new HttpUtils<QueryAgreementBankInfo>().parseResponseAuth(response, QueryAgreementBankInfo.class);
                if (SalaryManagerFragment.this.getActivity() != null && result != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.getCode().intValue() == 0) {
                                Log.d("frqupdate", "0--");
                                // On success the bank list is fetched again through
                                // requestBankInfo with isCheck true.
                                callRequestBankInfo(SalaryManagerFragment.this, "/tax-pay/getAgreementBankInfo", true);
                            } else {
                                PopWindowUtils.showShortToast(SalaryManagerFragment.this.getActivity(), "\u66f4\u65b0\u5931\u8d25");
                            }
                        }
                    });
                    return;
                }
                Log.d("frqupdate", "0");
            }
        });
    }
    public RecyclerView taxListView;
    public View cancelBar;
    public View approveLine;
    public View ccLine;
    public AlertDialog warningDialog;
    public TextView rentName;
    public NoScrollViewPager contentPager;
    public AlertDialog loadingDialog;
    /**
     * Month as a number. The month picker and every page load set it, and the remake prompt shows
     * it.
     */
    public int monthNumber;
    public View tabViewA;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> querySalaryItems;
    /**
     * Tab text that selectTab last lit blue, kept so the next call can grey it out.
     */
    public TextView selectedTab;
    /**
     * Underline of the tab that selectTab last selected, kept so the next call can hide it.
     */
    public View emptyView;

    /**
     * 查询月度工资状态并刷新界面
     *
     * @param month 月份，2022-12
     */
    private void queryMonthSalaryList(String month) {
        Map map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getActivity()));
        // The month is not part of the request; it only travels to the callback, which matches it
        // against the returned entries.
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        // MonthSalaryCallback hands the list to applyMonthSalary, which reads every state of the
        // month (making, tax, approval, declaration, payment, void).
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/salaryservice-v2/queryMonthSalaryList-v2",
                new MonthSalaryCallback(this, month));
    }

    public static void accessSetTabView(SalaryManagerFragment fragment, View view, int index, TextView textView) {
        fragment.showShenpiChooser(view, index, textView);
    }

    public static void accessShowStatusTexts(SalaryManagerFragment fragment, String approver, String payer, String remark) {
        fragment.showStatusTexts(approver, payer, remark);
    }

    public static boolean setCancelled(SalaryManagerFragment fragment, boolean cancelled) {
        fragment.isCancelled = cancelled;
        return cancelled;
    }

    public static void accessShowTabCount(SalaryManagerFragment fragment, int index, TextView textView) {
        fragment.showFkrChooser(index, textView);
    }

    public static void accessShowDeclaredStatus(SalaryManagerFragment fragment, String month, double first, double second) {
        fragment.showDeclaredStatus(month, first, second);
    }

    public static void accessRefreshSalaryState(SalaryManagerFragment fragment, String text, boolean flag) {
        fragment.showTotalPersons(text, flag);
    }

    public static void accessSubmitForApproval(SalaryManagerFragment fragment, String approver, String payer, String remark) {
        fragment.submitForApproval(approver, payer, remark);
    }

    public static void accessRevokeSalary(SalaryManagerFragment fragment, boolean flag) {
        fragment.revokeSalary(flag);
    }

    /**
     * 去掉月份前面的0
     *
     * @param month 两位月份
     */
    private String removeLeadingZero(String month) {
        // 07 becomes 7 and 12 stays 12. Null, or any value of one character, gives an empty
        // string, so callers pass two digits.
        if (month != null && month.length() > 1) {
            if (month.substring(0, 1).equals("0")) {
                month = month.replace("0", "");
            }
        } else {
            month = "";
        }
        return month;
    }

    public static void accessQueryDeclarationStatus(SalaryManagerFragment fragment, String month, int type) {
        fragment.queryDeclarationStatus(month, type);
    }

    public static void accessShowTotalPersons(SalaryManagerFragment fragment, String text, boolean flag) {
        fragment.showTotalPersons(text, flag);
    }

    public static void accessUpdateSalaryTip(SalaryManagerFragment fragment, String text, boolean flag) {
        fragment.showTotalPersons(text, flag);
    }

    public static double setSelectedSalaryTotal(SalaryManagerFragment fragment, double total) {
        fragment.selectedSalaryTotal = total;
        return total;
    }

    public static void accessBindWorkerList(SalaryManagerFragment fragment, List list, View view, ItemAdapter itemAdapter) {
        fragment.updateColumnVisibility(list, view, itemAdapter);
    }

    /**
     * 选中控制
     *
     * @param index 索引
     */
    private void selectTab(int index) {
        // Tabs 0, 1 and 2 are approver, payer and cc; any other index returns without change. The
        // previous tab is greyed and its underline hidden before the new one is lit blue.
        TextView selectedTab2;
        View underline;

        if (index == 1) {
            selectedTab2 = payerNameText;
            underline = payerLine;
        } else if (index == 0) {
            selectedTab2 = approveName;
            underline = approveLine;
        } else if (index == 2) {
            selectedTab2 = ccName;
            underline = ccLine;
        } else {
            return;
        }
        if (selectedTab != null && emptyView != null) {
            selectedTab.setTextColor(Color.parseColor("#999999"));
            emptyView.setVisibility(View.INVISIBLE);
        }
        underline.setVisibility(View.VISIBLE);
        selectedTab2.setTextColor(Color.parseColor("#4C8AFC"));
        selectedTab = selectedTab2;
        emptyView = underline;
    }

    public static ArrayList setQuerySalaryItems(SalaryManagerFragment fragment, ArrayList items) {
        fragment.salaryItems = items;
        return items;
    }

    /**
     * 提交工资
     *
     * @param approver 审批人
     * @param payer    付款人
     * @param remark   备注
     */
    private void submitForApproval(String approver, String payer, String remark) {
        if (TextUtils.isEmpty(approver)) {
            DialogUtils.showShortToast(getActivity(), "请选择审批人");
            return;
        }
        // A long 提交中... toast is the only progress shown; the payer argument may be empty.
        DialogUtils.showLongToast(getActivity(), "提交中...");

        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("userId", UserPrefs.getUserId(getContext()));
        params.put("batch", batch);
        params.put("month", salaryMonth);
        params.put("checkId", approver);
        params.put("fukuanrenId", payer);
        // remark must not be null; an empty remark is left out of the request.
        if (!remark.isEmpty()) params.put("remark", remark);

        HttpUtils.postJsonWithErrors(getContext(), params, "https://api.payroll.example/manager/salarySubmmitCheck/v2/submmitSalaryCheck-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                PostSalaryResult_ result = new HttpUtils<PostSalaryResult_>().parseResponseAuth(response, PostSalaryResult_.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result shows a generic toast instead of the server message.
                        if (result == null || result.getCode() != 0) {
                            DialogUtils.showShortToast(getContext(), "" + (result == null ? "服务器开小差，请稍后再试" : result.getMsg()));
                            return;
                        }

                        DialogUtils.dismissAlertDialog(getApplyDialog(SalaryManagerFragment.this));

                        // The chosen pair is saved per enterprise so that showSubmitDialog and
                        // setupViews can restore it next time. The record saved here carries ids
                        // and names but no avatar URLs.
                        ApproverDataBean applyDataBean = new ApproverDataBean();
                        applyDataBean.setCheckId(approver);
                        applyDataBean.setPayerId(payer);
                        applyDataBean.setApproverName(getApproverName(SalaryManagerFragment.this));
                        applyDataBean.setPayerName(getPayerName(SalaryManagerFragment.this));
                        String applyDataStr = new Gson().toJson(applyDataBean);


                        UserPrefs.putStringByKey(getActivity(), getEnterpriseId(SalaryManagerFragment.this) + "Salary", applyDataStr);
                        EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
                        eventBusRefreshBean.setKey("refreshMessageFragment");
                        EventBus.getDefault().post(eventBusRefreshBean);
                        // The activity closes after a successful submit, once the message screen
                        // has been told to refresh.
                        getActivity().finish();

                    }
                });
            }

            @Override
            public void onError(IOException e) {
                dismissLoading(SalaryManagerFragment.this);
            }
        });

    }

    public static void accessShowSubmitSuccessDialog(SalaryManagerFragment fragment, boolean revoke) {
        fragment.revokeSalary(revoke);
    }

    /**
     * 确认是否重新制作工资表
     *
     * @param month 月份
     */
    private void showRemakeDialog(String month) {
        View dialogView = DialogUtils.inflateView(getContext(), R.layout.pop_complete_worker_tip);
        ((TextView) dialogView.findViewById(R.id.pop_complete_worker_title)).setText("是否重新制作?");
        // The prompt names the month from monthNumber, not from the month argument that is
        // actually sent to remakeSalary.
        SpannableStringBuilder builder = TextViewUtils.buildSpan("是否重新制作?",
                monthNumber + "月份工资表", "");
        ((TextView) dialogView.findViewById(R.id.pop_complete_worker_tips)).setText(builder);
        TextView cancelButton = dialogView.findViewById(R.id.pop_complete_worker_cancel);
        cancelButton.setText("否");
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(getRemakeDialog(SalaryManagerFragment.this));
            }
        });
        TextView sureButton = dialogView.findViewById(R.id.pop_complete_worker_sure);
        sureButton.setText("是");
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalaryManagerFragment fragment = SalaryManagerFragment.this;
                // The loading dialog stored here is the one that remakeSalary's callback closes
                // through hideLoading.
                setLoadingDialog(fragment, DialogUtils.showLoadingDialog(fragment.getActivity()));
                remakeSalary(month);
                DialogUtils.dismissAlertDialog(getRemakeDialog(SalaryManagerFragment.this));
            }
        });
        remakeDialog = DialogUtils.showSizedDialog(getContext(), dialogView, R.dimen.x270, R.dimen.x270);
    }

    /**
     * 撤回工资
     *
     * @param flag 是否跳过审批状态检查
     */
    private void revokeSalary(boolean flag) {
        // Without flag, revoking is allowed only in approval states 1 and 4. The fail panels pass
        // true to skip this check.
        if (approvalStatus != 1 && approvalStatus != 4 && !flag) {
            DialogUtils.showShortToast(getContext(), "请先撤回工资表，再重新制作工资");
            return;
        }
        progressHud.show();

        Map<String, String> params = new HashMap<>();
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("month", salaryMonth);
        params.put("userId", UserPrefs.getUserId(getContext()));

        HttpUtils.postJsonWithErrors(getContext(), params, "https://api.payroll.example/manager/salaryservice-v2/revokeSalary-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                dismissLoading(SalaryManagerFragment.this);
                dismissProgress(SalaryManagerFragment.this);
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                if (result != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.getCode() != 0) {
                                DialogUtils.showShortToast(getContext(), result.getMsg() + " ");
                                return;
                            }

                            // Success posts refreshSalaryState for other screens and closes the
                            // activity.
                            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean("refreshSalaryState");
                            EventBus.getDefault().post(eventBusRefreshBean);
                            getActivity().finish();
                        }
                    });
                }
            }

            @Override
            public void onError(IOException e) {
                dismissLoading(SalaryManagerFragment.this);
                dismissProgress(SalaryManagerFragment.this);
            }
        });

    }

    public static void accessLoadSalaryPage(SalaryManagerFragment fragment, int page, int count, boolean flag) {
        fragment.loadSalaryPage(page, count, flag);
    }

    public static void accessShowPayFailed(SalaryManagerFragment fragment, String first, String second, String third, int type) {
        fragment.showPayFailed(first, second, third, type);
    }

    public static double setDeclaredTotal(SalaryManagerFragment fragment, double total) {
        fragment.declaredTotal = total;
        return total;
    }

    public static void accessShowDeclareSuccess(SalaryManagerFragment fragment, String month, double amount, double tax) {
        fragment.showDeclareSuccess(month, amount, tax);
    }

    public static void accessShowAutomateStatus(SalaryManagerFragment fragment, String text, Drawable drawable, int color, boolean show) {
        fragment.showAutomateStatus(text, drawable, color, show);
    }

    public static void accessApplyMonthSalary(SalaryManagerFragment fragment, QueryMonthSalaryList querySalaryList, String month) {
        fragment.applyMonthSalary(querySalaryList, month);
    }

    public static void accessShowCreateTaxTable(SalaryManagerFragment fragment, IsCreateTaxTableData data) {
        fragment.applyTaxTableData(data);
    }

    public static void accessShowStaffSalary(SalaryManagerFragment fragment, SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean bean, String month) {
        fragment.showCompleteWorkerTip(bean, month);
    }

    public static androidx.fragment.app.FragmentActivity getActivity(SalaryManagerFragment fragment) {
        return fragment.getActivity();
    }

    public static Context getContext(SalaryManagerFragment fragment) {
        return fragment.getContext();
    }

    public static AlertDialog setTipDialog(SalaryManagerFragment fragment, AlertDialog dialog) {
        fragment.tipDialog = dialog;
        return dialog;
    }

    public static AlertDialog setWarningDialog(SalaryManagerFragment fragment, AlertDialog dialog) {
        fragment.warningDialog = dialog;
        return dialog;
    }

    public static AlertDialog setLoadingDialog(SalaryManagerFragment fragment, AlertDialog dialog) {
        fragment.loadingDialog = dialog;
        return dialog;
    }

    public static void accessShowPayrollState(SalaryManagerFragment fragment, String first, int type, String second) {
        fragment.showNoSalaryTip(first, type, second);
    }

    public static PopupWindow setPopupWindow(SalaryManagerFragment fragment, PopupWindow window) {
        fragment.popupWindow = window;
        return window;
    }

    /**
     * 查询个税申报状态
     *
     * @param month 月份
     * @param type  为2时显示loading
     */
    private void queryShenBaoStatus(String month, int type) {
        Log.d("frqCCC", "queryShenBaoStatus");
        if (getActivity() == null) {
            return;
        }
        if (type == 2) {
            progressHud.show();
        }
        Map map = new HashMap<>();
        map.put("month", month);
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        // ShenBaoStatusCallback receives the same type; only type 2 shows the HUD here.
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/baoshui-geshui/baoshui-v2-query-shenbao-status",
                new ShenBaoStatusCallback(this, type));
    }

    /**
     * 按数据库中记录的点击时间给员工排序，最近点击的在前
     */
    private void sortWorkersByClickTime(String tableName, List<WorkerInfo_> list, SQLiteDatabase database) {
        Cursor cursor = database.query(tableName, null, null, null, null, null, null, null);
        // Each stored row copies its click time onto the worker with the same user id, at most one
        // worker per row.
        while (cursor.moveToNext()) {
            String workerId = cursor.getString(cursor.getColumnIndex("worker_id"));
            long clickTime = cursor.getLong(cursor.getColumnIndex("click_time"));
            Log.d(logTag10, "quertApplyDataBase clickTime: " + clickTime);
            for (int i = 0; i < list.size(); i++) {
                WorkerInfo_ workerInfo = list.get(i);
                if (workerInfo.getUserId().equals(workerId)) {
                    workerInfo.setClickTime(clickTime);
                    break;
                }
            }
            Log.d(logTag10, "quertApplyDataBase: " + workerId);
        }
        // Sorted by click time, newest first: 300 comes before 100. Collections.sort is stable, so
        // workers with equal times keep their order.
        Collections.sort(list, new Comparator<WorkerInfo_>() {
            @Override
            public int compare(WorkerInfo_ o1, WorkerInfo_ o2) {
                if (o1.getClickTime() == 0L) {
                    o2.getClickTime();
                }
                return Long.compare(o2.getClickTime(), o1.getClickTime());
            }
        });
    }

    /**
     * 显示算税失败状态
     *
     * @param type 为1时隐藏重新生成按钮
     */
    private void showFailState(int type) {
        // Swaps the making panel for the fail panel and loads the calculation failure reasons.
        // Type 1 hides the retry button, and the back button revokes with the flag.
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_payroll_fail).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.cl_state).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_state_fail).setVisibility(View.GONE);
        TextView failText = rootView.findViewById(R.id.tv_salary_fail);
        TextView againText = rootView.findViewById(R.id.tv_again_fail);
        TextView backUpdateText = rootView.findViewById(R.id.tv_back_update_fail);
        // queryTaxCalculateRecord below shows the failure reasons in reasonRecyclerView.
        reasonRecyclerView = rootView.findViewById(R.id.rv_tax_list);
        String month = salaryMonth;
        failText.setText(removeLeadingZero(month.substring(month.length() - 2)) + "月工资表算税失败");
        queryTaxCalculateRecord(salaryMonth);
        // The title becomes 生成工资算税 and the head count is hidden.
        showTotalPersons("生成工资算税", false);
        if (type == 1) {
            againText.setVisibility(View.GONE);
        } else {
            againText.setVisibility(View.VISIBLE);
        }
        // retryCalculateTax and resubmitSalary both call recalculateTax, so the retry button sends
        // the same request for either type.
        againText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (type == 1) {
                    SalaryManagerFragment fragment = SalaryManagerFragment.this;
                    retryCalculateTax(fragment, getMonthValue(fragment));
                } else {
                    SalaryManagerFragment fragment = SalaryManagerFragment.this;
                    resubmitSalary(fragment, getMonthValue(fragment));
                }
            }
        });
        backUpdateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Revokes with flag true, skipping the approval-state check.
                accessRevokeSalary(SalaryManagerFragment.this, true);
            }
        });
    }

    /**
     * 显示申报成功待缴费
     *
     * @param month  月份，202212
     * @param amount 申报总额
     * @param tax    申报总税额
     */
    private void showDeclareSuccess(String month, double amount, double tax) {
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
        TextView statusText = rootView.findViewById(R.id.tv_declaration_status);
        TextView dateText = rootView.findViewById(R.id.tv_declaration_date);
        TextView amountText = rootView.findViewById(R.id.tv_total_amount_declared);
        TextView taxText = rootView.findViewById(R.id.tv_total_tax_declared);
        statusText.setText("申报成功 待缴费");
        // A yyyyMM month becomes yyyy-MM and is kept in declarationDate for the tax dialog; other
        // lengths leave both unchanged.
        if (month != null && month.length() == 6) {
            declarationDate = month.substring(0, 4) + "-" + month.substring(4);
            dateText.setText(declarationDate);
        }
        amountText.setText("" + new DecimalFormat("######0.00").format(amount));
        // With isEnabled false, updateButtonState hides the submit button while showing the tax
        // status panel.
        isEnabled = false;
        updateButtonState();
    }

    private void updateButtonState() {
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
        // Submitting for approval is offered only while isEnabled is on.
        rootView.findViewById(R.id.salary_submit).setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }
    /**
     * A single group id, "1", given to the expandable adapter.
     */
    public ArrayList<String> groupIds;
    public int layoutFlag;

    /**
     * Expandable adapter over salaryStaffList; it exists only on the expandable layout.
     */
    public ExpandableSalaryAdapter detailAdapter;
//待缴费总额
    public AlertDialog payDialog;
    public View approveBtn;

    public CircleTextImage approveImg;
    public CircleTextImage payerImg;
    public TextView payerNameText;
    public View payerLine;
    public View payerBtn;
    public View ccBtn;

    public View bottomActionView;
    public View bottomTipView;
    public View bottomBarView;
    public View fineRow;


    public View addBtn;
    public View normalWorkerContainer;

    /**
     * Counts bank-info replies whose status is not "1", and replies that requestBankInfo could not
     * use.
     */
    public int checkedCount = 0;

    /**
     * 绑定审批人、付款人、抄送人相关视图
     */
    private void bindAiteViews(View view) {
        // Rebinds the tab fields to the chooser dialog just inflated, so selectTab acts on the
        // dialog that is open.
        approveImg = view.findViewById(R.id.aite_approve_img);
        payerImg = view.findViewById(R.id.aite_payer_img);
        payerNameText = view.findViewById(R.id.aite_payer_name);
        approveName = view.findViewById(R.id.aite_approve_name);
        ccName = view.findViewById(R.id.aite_chaosong_name);
        payerLine = view.findViewById(R.id.aite_payer_line);
        approveLine = view.findViewById(R.id.aite_approve_line);
        ccLine = view.findViewById(R.id.aite_chaosong_line);
        payerBtn = view.findViewById(R.id.aite_payer_btn);
        approveBtn = view.findViewById(R.id.aite_approve_btn);
        ccBtn = view.findViewById(R.id.aite_chaosong_btn);
    }

    /**
     * useMvLayout is always set to true here, so setupViews always builds ItemAdapter with
     * mvStaffRowType. It uses the expandable list unless layoutResId is activity_salary_manager. The
     * type argument replaces the nameColumnRowType default of nameColumnType.
     */
    public SalaryManagerFragment(int type, InterceptTouchConstrainLayout touchLayout, int layoutResId, int layoutFlag) {
        this.layoutFlag = layoutFlag;
        // touchLayout becomes the parent layout of each sheet list in initTableViews.
        this.touchLayout = touchLayout;
        this.layoutResId = layoutResId;
        this.useMvLayout = true;
        this.nameColumnType = type;
    }

    private void showPayInfo(String payText, String taxTitle, String tax) {
        // Swaps the state panel for the pay panel and fills its three texts. Pay state 301 calls
        // it with an empty amount while pendingTotalTax is zero.
        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_pay).setVisibility(View.VISIBLE);
        TextView tvSalaryPay = rootView.findViewById(R.id.tv_salary_pay);
        TextView tvTotalTaxTitle = rootView.findViewById(R.id.tv_total_tax_title);
        TextView tvTotalTax = rootView.findViewById(R.id.tv_total_tax);
        tvSalaryPay.setText(payText);
        tvTotalTaxTitle.setText(taxTitle);
        tvTotalTax.setText(tax);
    }

    private void showTotalPersons(String text, boolean isShow) {
        // INVISIBLE, rather than GONE, keeps the head-count label's space in the layout.
        salaryTopView.setText("" + text);
        if (isShow) {
            rootView.findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 查询协议银行信息
     *
     * @param bankInfoPath 接口路径
     */
    private void requestBankInfo(String bankInfoPath, boolean isCheck) {
        // A detached fragment sends nothing. The path is appended to the base address, so it must
        // begin with /.
        if (getActivity() == null) return;
        Log.d("qaCCC", "getAgreementBankInfo");
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getContext()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("taxMonth", salaryMonth);

        // bankInfoPath is appended to the base path, so it must begin with "/". The tax month sent
        // is salaryMonth, which must be set before this call.
        HttpUtils.postJsonLogin(getContext(), params, "https://api.salary.example/manager" + bankInfoPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<GetAgreementBankInfo> httpUtil = new HttpUtils<>();
                GetAgreementBankInfo info = httpUtil.parseResponseAuth(response, GetAgreementBankInfo.class);
                if (getActivity() != null && info != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭对话框
                            if (progressDialog != null) {
                                // The tax dialog's overlay closes on any reply that parsed.
                                progressDialog.dismiss();
                            }

                            switch (info.getCode()) {
                                case 0:
                                    // With status "1" the banks are used: the first one becomes
                                    // the shown choice and its agreement number goes into
                                    // agreementNo.
                                    if (info.getData().getStatus().equals("1")) {
                                        List<GetAgreementBankInfo.DataDTO.BanksListDTO> banksList = info.getData().getBanksList();
                                        if (banksList != null && banksList.size() > 0) {
                                            // bankAdapter is null until the tax dialog has been
                                            // opened; without it the reply only toasts.
                                            if (bankAdapter != null) {
                                                bankNameText.setText("" + banksList.get(0).getYhhbmc());
                                                setAgreementFlag(SalaryManagerFragment.this, banksList.get(0).getSfxyh());
                                                bankList.clear();
                                                bankList.addAll(banksList);
                                                bankAdapter.notifyDataSetChanged();
                                                Log.d("qaupdate", "1");
                                            }
                                        }
                                        PopWindowUtils.showShortToast(getActivity(), "更新成功");
                                    } else {
                                        // Any other status is only counted in checkedCount; no
                                        // retry is scheduled from here.
                                        checkedCount++;

                                        Log.d("qaupdate", "2");
                                    }
                                    break;
                                default:
                                    Toast.makeText(getContext(), "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                } else {
                    Log.d("qaCCC", "getAgreementBankInfo----2");
                    Log.d("qaupdate", "null2");
                    // A missing reply or a detached fragment hands over to loadBankInfo through
                    // message 2, two seconds later.
                    uiHandler.sendEmptyMessageDelayed(2, 2000);
                    checkedCount++;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Stores the current time as the worker's click time. With CONFLICT_REPLACE, SQLite deletes a
     * row that clashes on a unique key before inserting; sortWorkersByClickTime later reads these
     * times.
     */
    private void saveApplyRecord(int position, WorkerInfo_ item) {
        ContentValues cv = new ContentValues();
        cv.put("worker_id", item.getUserId());
        cv.put("click_time", System.currentTimeMillis());
        salaryDatabase.insertWithOnConflict("salary_apply", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }


    private void setupViews(View view) {
        // enterpriseId is read first because it keys the saved approver record restored below.
        enterpriseId = UserPrefs.getEnterpriseId(getActivity());
        normalWorkerContainer = view.findViewById(R.id.st_normal_worker_container);

        View addExtraExpenseBtn = view.findViewById(R.id.salary_m_post_tax);

        addExtraExpenseBtn.setOnClickListener(this);


        bottomActionView = view.findViewById(R.id.salary_jixiao_tablerow);
        bottomTipView = view.findViewById(R.id.salary_jjbcj_tablerow);
        bottomBarView = view.findViewById(R.id.salary_laoqin_tablerow);
        fineRow = view.findViewById(R.id.salary_fine_tablerow);

        TextView textView = view.findViewById(R.id.no_salary_text);
        view.findViewById(R.id.salary_m_record).setOnClickListener(this);
        dateText = view.findViewById(R.id.salary_m_date);
        dateText.setText(DateUtils.getCurrentYearMonth());
        addBtn = view.findViewById(R.id.salary_m_add);
        addBtn.setOnClickListener(this);
        headerContainer = view.findViewById(R.id.salary_m_make_table);
        headerContainer.setOnClickListener(this);
        // The second ItemAdapter argument is mvStaffRowType when useMvLayout is set and plainStaffRowType
        // otherwise.
        if (useMvLayout) {
            salaryAdapter = new ItemAdapter(salaryStaffList, mvStaffRowType);
        } else {
            salaryAdapter = new ItemAdapter(salaryStaffList, plainStaffRowType);
        }
        salaryAdapter.setOnItemClickListener(this);

        // activity_salary_manager uses the flat list. activity_payroll, or the mv layout, uses the
        // expandable list. Any other layout gets neither, and none of the approval or report
        // wiring below.
        if (layoutResId == R.layout.activity_salary_manager) {
            recyclerView = view.findViewById(R.id.salary_m_recycler);
            recyclerView.setOnLongClickListener(this);
            recyclerView.setAdapter(salaryAdapter);
        } else if (layoutResId == R.layout.activity_payroll || useMvLayout) {
            expandableList = view.findViewById(R.id.salary_m_expandable);
            expandableList.setOnLongClickListener(this);
            groupIds = new ArrayList<>();
            groupIds.add("1");
            if (useMvLayout) {
                detailAdapter = new ExpandableSalaryAdapter(groupIds, getContext(), salaryStaffList, R.layout.mv_sly_group_item, R.layout.mv_sly_child_item);
            } else {
                detailAdapter = new ExpandableSalaryAdapter(groupIds, salaryStaffList, getContext());
            }
            expandableList.setAdapter(detailAdapter);
            // Returning true consumes group taps, so groups stay expanded as loadStaffList left
            // them.
            expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                    return true;
                }
            });
            expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // A tap inside the throttle delay is consumed and ignored.
                    if (!ClickThrottle2.isDelayElapsed()) {
                        return true;
                    }
                    Log.d(getLogTag(SalaryManagerFragment.this), "onChildClick: " + getExpandableList(SalaryManagerFragment.this).isLongPressed);
                    // A long press sets isLongPressed; the click that follows it is swallowed once
                    // and the flag is cleared.
                    if (getExpandableList(SalaryManagerFragment.this).isLongPressed) {
                        //不执行点击事件，
                        getExpandableList(SalaryManagerFragment.this).isLongPressed = false;
                        Log.d(getLogTag(SalaryManagerFragment.this), "salary_m_expandable.isLongClick: " + getExpandableList(SalaryManagerFragment.this).isLongPressed);
                        return true;
                    }
                    //执行点击事件，
                    Log.d(getLogTag(SalaryManagerFragment.this), "打开工资详情");

                    Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
                    // Group and child positions index salaryStaffList and each department's staff
                    // list; the detail screen gets the staff id and the finish flag.
                    intent.putExtra("salaryStaffId", ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this)
                            .get(groupPosition)).getSalaryStaffList().get(childPosition).getSalaryStaffId());
                    intent.putExtra("finish", ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this)
                            .get(groupPosition)).getSalaryStaffList().get(childPosition).getIsFinish());
                    Log.d(getLogTag(SalaryManagerFragment.this), "onChildClick: " + ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this)
                            .get(groupPosition)).getSalaryStaffList().get(childPosition).getIsFinish());
                    ActivityNavigator.startIntentSlideIn(intent, getActivity());
                    return true;
                }
            });
            Log.d("tttt", "1");
            reportAutomateView = view.findViewById(R.id.sm_2_report_automate);
            constraintLayout = view.findViewById(R.id.salary_submit);
            constraintLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Log.d("tttt", "tttt");
                    // Approval state 2 blocks the submit dialog with a tip; every other state
                    // opens it.
                    if (getApprovalStatus(SalaryManagerFragment.this) == 2) {
                        PopWindowUtils.showInfoDialog(getContext(), "审批通过后才可以申报个税哦！");

                    } else {
                        callShowSubmitDialog(SalaryManagerFragment.this);

                    }

                }
            });


            //审批人
            approverAvatar = view.findViewById(R.id.iv_spr);
            // Tapping an avatar opens the chooser without a text view to fill, so only the fields
            // change.
            approverAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callShowShenpiChooser(SalaryManagerFragment.this, view, 0, null);
                }

            });
            //付款人
            payerAvatar = view.findViewById(R.id.iv_fkr);
            payerAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callShowFkrChooser(SalaryManagerFragment.this, 1, null);
                }
            });
            // Restores the last submitted approver and payer of this enterprise, with their
            // avatars, and draws them; the stored text null means no record.
            String salaryValue = UserPrefs.getStringByKey(getActivity(), enterpriseId + "Salary");
            if (!salaryValue.equals("null")) {
                ApproverDataBean approverDataBean = new Gson().fromJson(salaryValue, ApproverDataBean.class);
                if (approverDataBean != null) {
                    checkId = approverDataBean.getCheckId();
                    payerId = approverDataBean.getPayerId();
                    approverName = approverDataBean.getApproverName();
                    payerDisplayName = approverDataBean.getPayerName();
                    approverAvatarUrl = approverDataBean.getSprUserHead();
                    payerAvatarUrl = approverDataBean.getFkrUserHead();
                    updateApproverViews();
                }
            }
            TextView reportText = view.findViewById(R.id.sm_2_report_automate_t);
            if (reportAutomateView != null) {
                reportAutomateView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // With no salary data the button does nothing. The checks run in order:
                        // status 1 (not yet submitted), then status 2 or 4 (awaiting approval),
                        // then table status 60 (pay), and otherwise the books' review is checked
                        // before the declaration dialog.
                        if (getSalaryDataList(SalaryManagerFragment.this) != null && getSalaryDataList(SalaryManagerFragment.this).size() != 0) {
                            if (getApprovalStatus(SalaryManagerFragment.this) == 1) {
                                PopWindowUtils.showInfoDialog(getContext(), "请先提交审批，审批通过后才可以申报个税哦！");
                            } else if (getApprovalStatus(SalaryManagerFragment.this) == 2 || getApprovalStatus(SalaryManagerFragment.this) == 4) {
                                PopWindowUtils.showInfoDialog(getContext(), "审批通过后才可以申报个税哦！");

                            } else if (getDeclareStatus(SalaryManagerFragment.this) == 60) {
                                if (pendingTotalTax == 0) {
                                    PopWindowUtils.showShortToast(getActivity(), "正在查询待缴费总额");
                                } else {
                                    startTaxPayment(SalaryManagerFragment.this);
                                }

                            } else {
                                callQueryReportInit(SalaryManagerFragment.this);

                            }
                        }
                    }
                });
            }

        }

        view.findViewById(R.id.salary_m_back).setOnClickListener(this);
    }

    private void setWorkers(List<WorkerInfo_> workers, ItemAdapter adapter) {

        // Fetches the first 100 checkers for the current month into the list given, which the
        // adapter already holds, then notifies it. A failed request or a non-zero code toasts.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("userId", UserPrefs.getUserId(getActivity()));
        HttpUtils.postJsonLogin(getContext(), params, "https://api.salary.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<Roster_> httpUtil = new HttpUtils<>();
                Roster_ roster = httpUtil.parseResponseAuth(response, Roster_.class);
                if ((roster != null) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roster.getCode() == 0) {
                                workers.addAll(roster.getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Fills the three pages of the approver chooser from one checker reply, asking for the given
     * page with 100 rows. It needs showShenpiChooser to have set shenpiPagerAdapter first.
     */
    private void loadCheckers(int pageNum, int day) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("userId", UserPrefs.getUserId(getActivity()));
        HttpUtils.postJsonLogin(getContext(), params, "https://api.salary.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

                Log.d(getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonString = HttpUtils.getJsonString(response);
                // The reply is parsed three times so that each page gets its own objects; no
                // WorkerInfo_ instance is shared between pages.
                Roster_ roster_allChecker = new Gson().fromJson(jsonString, Roster_.class);
                Roster_ roster = new Gson().fromJson(jsonString, Roster_.class);

                Roster_ roster_subsidyList = new Gson().fromJson(jsonString, Roster_.class);
                if (roster != null && roster.getCode() == 0) {
                    // Only a reply with code 0 from an attached fragment reaches the pages;
                    // anything else is logged.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> subsidyList = new ArrayList<>();
                            subsidyList.addAll(roster_allChecker.getData().getList());
                            AccountDict.removeInactive(subsidyList);
                            // All checkers fill the approver page, the roster the worker page and
                            // the stored worker list the third page.
                            getShenpiPagerAdapter(SalaryManagerFragment.this).setApproverList(subsidyList);

                            List<WorkerInfo_> workerInfoList = new ArrayList<>();
                            workerInfoList.addAll(roster.getData().getList());
                            getShenpiPagerAdapter(SalaryManagerFragment.this).setWorkerList(workerInfoList);

                            setWorkerList(SalaryManagerFragment.this, roster_subsidyList.getData().getList());
                            getShenpiPagerAdapter(SalaryManagerFragment.this).setThirdList(getWorkerList(SalaryManagerFragment.this));
                        }
                    });
                } else {
                    Log.d(getLogTag(SalaryManagerFragment.this), "请求数据失败: " + (roster == null ? null : roster.getMsg()));
                }

            }
        });
    }
    public SalaryTitleAdapter titleAdapter;
    public List<View> viewList;
    public View tabView;
    public int currentRequestCode = SalaryManagerFragment.nameColumnRowType;

    /**
     * 加载工资条分页
     *
     * @param num  当前页
     * @param size 每页条数
     */
    private void loadSalaryPage(int num, int size, final boolean refresh) {
        // Loads one page of employee salary rows for salaryMonth and batch. On success it
        // refreshes the head count, date, title and column visibility, then rebuilds the sheet
        // through refreshComprehensive and checks whether deferred pay can be released.
        Log.d("frqNET", "11111" + salaryMonth + " " + batch);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", "" + num);
        paramsMap.put("pageSize", "" + size);
        paramsMap.put("month", salaryMonth);
        paramsMap.put("batch", batch);
        paramsMap.put("userId", UserPrefs.getUserId(getContext()));
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJsonLogin(getContext(), paramsMap, "https://api.payroll.example/manager/salaryservice-v2/findEmployeeSalaryStatus-v2", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.d("frqNET", "222" + getMonthValue(SalaryManagerFragment.this) + " " + getBatchNumber(SalaryManagerFragment.this));
                HttpUtils<QuerySalary_> util = new HttpUtils<>();
                final QuerySalary_ salaryResult = util.parseResponseRetryB(response, QuerySalary_.class);
                // A detached fragment drops the reply before any UI work.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (salaryResult == null || salaryResult.getData() == null) {
                            Log.d("frqNET", "re");
                            return;
                        }
                        final QuerySalary_.QuerySalaryData data = salaryResult.getData();
                        if (salaryResult.getCode() == 0) {
                            // Dismisses the HUD.
                            refreshTaxRecords();
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.salary_table_left_title_container).setVisibility(View.VISIBLE);
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.salary_table_left_title_container1).setVisibility(View.VISIBLE);
                            if (data == null) {
                                Log.d("frqmonth", "mou");
                            } else {
                                Log.d("frqmonth", "mou3");
                                // The sheet is emptied here; refreshComprehensive, called further
                                // down, puts the rows back behind the total row.
                                resetTableState(SalaryManagerFragment.this);
                                setFilteredSalaryList(SalaryManagerFragment.this, data.getSalaryEndList().getList());
                                Log.d("frqmonth", getCurrentMonthDate(SalaryManagerFragment.this) + " ;");
                                // currentMonth ending in 07 gives 07, which becomes 7; 10 to 12
                                // are kept as they are.
                                String monthStr = getCurrentMonthDate(SalaryManagerFragment.this).split("-")[1];
                                if (Integer.parseInt(monthStr) < 10) {
                                    monthStr = monthStr.replaceAll("0", "");
                                }
                                setMonthNumber(SalaryManagerFragment.this, Integer.parseInt(monthStr));
                                getSmContainerView(SalaryManagerFragment.this).requestLayout();
                                // 将后台数据设置到前台
                                String month = getMonthValue(SalaryManagerFragment.this).replace("-", "");
                                // The head count comes from the server's totalRow, not from the
                                // rows on this page.
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.VISIBLE);
                                ((TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_salary_table_total_persons)).setText("合计 " + data.getSalaryEndList().getTotalRow() + "人");
                                StringBuffer buf = new StringBuffer(month);
                                buf.insert(4, "-");
                                ((TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.salary_table_date)).setText(buf);
                                if (month.length() == 6) {
                                    String paddedMonth = "" + DateUtils.getCurrentMonth();
                                    if (paddedMonth.length() == 1) {
                                        paddedMonth = "0" + paddedMonth;
                                    }
                                    String sysYearMonth = DateUtils.getCurrentYear() + paddedMonth;
                                    if (month.equals(sysYearMonth)) {
                                        setMonthTitle(SalaryManagerFragment.this, getMonthLabel(SalaryManagerFragment.this, month.substring(4)) + "月工资表");
                                    } else {
                                        setMonthTitle(SalaryManagerFragment.this, getMonthLabel(SalaryManagerFragment.this, month.substring(4)) + "月工资表");
                                    }
                                }
                                // Column visibility is decided from the page rows, without the
                                // total row.
                                bindWorkerList(SalaryManagerFragment.this, getSalaryDataList(SalaryManagerFragment.this), getRootView(SalaryManagerFragment.this), getCheckerAdapter(SalaryManagerFragment.this));
                                refreshComprehensive();
                                // salaryItems becomes a new copy, so the deferred-pay dialog works
                                // on this page's rows.
                                setQuerySalaryItems(SalaryManagerFragment.this, new ArrayList<QuerySalary_.QuerySalaryDataItem>());
                                getSelectedSalaryList(SalaryManagerFragment.this).addAll(getSalaryDataList(SalaryManagerFragment.this));
                                // The long-press hint for releasing deferred pay shows only when
                                // the status code is "302" or "305" and the deferral flag is "1";
                                // a null code or flag skips the whole check.
                                if (declarationCode != null && (declarationCode.equals("302") || declarationCode.equals("305"))) {
                                    if (autoSubmitFlag != null && autoSubmitFlag.equals("1")) {
                                        for (int i = 0; i < getSelectedSalaryList(SalaryManagerFragment.this).size(); i++) {
                                            Log.d("frqmonth", getSelectedSalaryList(SalaryManagerFragment.this).get(i).getSalaryStatus() + "---" + getSelectedSalaryList(SalaryManagerFragment.this).get(i).getStatus());
                                            // Java gives && higher precedence than ||, so this is
                                            // true for salary status 2 with status 1, or for
                                            // status 4 whatever the salary status is. The loop
                                            // breaks after the first match, so showEmptyStateOnly
                                            // runs at most once per load.
                                            if (getSelectedSalaryList(SalaryManagerFragment.this).get(i).getSalaryStatus() == 2
                                                    && getSelectedSalaryList(SalaryManagerFragment.this).get(i).getStatus() == 1 || getSelectedSalaryList(SalaryManagerFragment.this).get(i).getStatus() == 4
                                            ) {
                                                showEmptyStateOnly();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Log.d("frqEles", "" + salaryResult.getMsg());
                            // A missing-permission message triggers a token refresh, which reloads
                            // the page when it succeeds.
                            if (salaryResult.getMsg().equals("没有对应权限")) {
                                refreshToken(UserPrefs.getToken(getContext()));
                            }
                            return;
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加"合计"栏(第一条)
     */
    private void addTotalRow(List<QuerySalary_.QuerySalaryDataItem> workerList, QuerySalary_.Comprehensive_ comprehensive) {
        // Builds the same 合计 row as refreshComprehensive, but from the page reply's
        // Comprehensive_, and inserts it at index 0 of the given list.
        QuerySalary_.QuerySalaryDataItem totalItem = new QuerySalary_.QuerySalaryDataItem();
        totalItem.setNickName("合计");
        totalItem.setPosition("--");
        totalItem.setNetSalary(comprehensive.getNetSalary());
        totalItem.setDeSalary(comprehensive.getDeSalary());
        totalItem.setAcheBouns(comprehensive.getAcheBouns());
        totalItem.setBouns(comprehensive.getBouns());
        totalItem.setEndBonus(comprehensive.getEndBonus());
        totalItem.setOtherSubsidy(comprehensive.getOtherSubsidy());
        totalItem.setCompensation(comprehensive.getCompensation());
        totalItem.setManpower(comprehensive.getManpower());
        totalItem.setIncomeTax(comprehensive.getIncomeTax());
        totalItem.setEndBounsTax("" + comprehensive.getEndBounsTax());
        totalItem.setCompensationTax("" + comprehensive.getCompensationTax());
        totalItem.setInsuranceCompanySum(comprehensive.getInsuranceCompanySum());
        totalItem.setInsurancePersonSum(comprehensive.getInsurancePersonSum());
        totalItem.setFine(comprehensive.getFine());
        totalItem.setkSalary(comprehensive.getKSalary());

        totalItem.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());  // 公积金单位
        totalItem.setProvidentPersonPay(comprehensive.getProvidentPersonPay());  // 个人

        totalItem.setSubsidy(comprehensive.getSubsidy());

        workerList.add(0, totalItem);
    }

    // 只显示有非零数值的列
    private void updateColumnVisibility(List<QuerySalary_.QuerySalaryDataItem> list, View rootView, ItemAdapter adapter) {
        boolean compensation = false, achebouns = false,
                bouns = false, kSalary = false, fine = false,
                endBonus = false, subsidy = false, compensationTax = false, endBounsTax = false;

        // A column shows when any row holds a non-zero value. Every field must parse as a number,
        // because Double.parseDouble throws otherwise.
        for (int i = 0; i < list.size(); i++) {
            QuerySalary_.QuerySalaryDataItem item = list.get(i);
            if (Double.parseDouble(item.getBouns()) != 0) bouns = true;
            if (Double.parseDouble(item.getAcheBouns()) != 0) achebouns = true; // 绩效
            if (Double.parseDouble(item.getkSalary()) != 0) kSalary = true;
            if (Double.parseDouble(item.getFine()) != 0) fine = true; // 罚款
            if (Double.parseDouble(item.getSubsidy()) != 0) subsidy = true;//补助
            if (Double.parseDouble(item.getEndBonus()) != 0) endBonus = true;//年终奖
            if (Double.parseDouble(item.getCompensation()) != 0) compensation = true;
            if (Double.parseDouble(item.getEndBounsTax()) != 0) endBounsTax = true;// 年终奖税
            if (Double.parseDouble(item.getCompensationTax()) != 0) compensationTax = true;
        }
        // 合同类型不为3的人员个税合计
        double incomeTaxSum = 0.00;
        if (list.size() > 0) {
            for (int t = 0; t < list.size(); t++) {
                if (list.get(t).getContractType() != 3) {
                    incomeTaxSum += Double.valueOf(list.get(t).getIncomeTax());
                }
            }
        }

        final View jixiao = rootView.findViewById(R.id.salary_jixiao_tablerow);
        final View jjbcj = rootView.findViewById(R.id.salary_jjbcj_tablerow);
        final View laoqing = rootView.findViewById(R.id.salary_laoqin_tablerow);
        final View fineRow = rootView.findViewById(R.id.salary_fine_tablerow);
        final View buzhu = rootView.findViewById(R.id.salary_buzhu_tablerow);
        final View nzj = rootView.findViewById(R.id.salary_nzj_tablerow);
        final View bcj = rootView.findViewById(R.id.salary_bcj_tablerow);

        final View tr_tax_nzj = rootView.findViewById(R.id.tr_tax_nzj);
        final View tr_tax_bcj = rootView.findViewById(R.id.tr_tax_bcj);
        final View tr_tax_lw = rootView.findViewById(R.id.tr_tax_lw);

        boolean noLW = false;
        // With no income tax from contract types other than 3, the labour tax row is hidden and
        // noLW is set.
        if (incomeTaxSum == 0.00) {
            tr_tax_lw.setVisibility(View.GONE);
            noLW = true;
        }
        if (endBounsTax) tr_tax_nzj.setVisibility(View.VISIBLE);
        else tr_tax_nzj.setVisibility(View.GONE);
        if (compensationTax) tr_tax_bcj.setVisibility(View.VISIBLE);
        else tr_tax_bcj.setVisibility(View.GONE);
        if (subsidy) buzhu.setVisibility(View.VISIBLE);
        else buzhu.setVisibility(View.GONE);
        if (achebouns) jixiao.setVisibility(View.VISIBLE);
        else jixiao.setVisibility(View.GONE);
        if (bouns) jjbcj.setVisibility(View.VISIBLE);
        else jjbcj.setVisibility(View.GONE);
        if (kSalary) laoqing.setVisibility(View.VISIBLE);
        else laoqing.setVisibility(View.GONE);
        if (fine) fineRow.setVisibility(View.VISIBLE);
        else fineRow.setVisibility(View.GONE);
        if (endBonus) nzj.setVisibility(View.VISIBLE);
        else nzj.setVisibility(View.GONE);
        if (compensation) bcj.setVisibility(View.VISIBLE);
        else bcj.setVisibility(View.GONE);

        // The adapter receives the same ten flags, one per setter, in the pairing written here.
        adapter.setShowSwitch(fine);
        adapter.setShowCheckBox(achebouns);
        adapter.setDeletable(kSalary);
        adapter.setShowEdit(bouns);
        adapter.setShowHeader(subsidy);
        adapter.setHeaderVisible(endBonus);
        adapter.setFooterVisible(compensation);
        adapter.setMultiSelect(endBounsTax);
        adapter.setEditable(compensationTax);
        adapter.setReadOnly(noLW);
    }

    /**
     * 提交个税申报
     */
    private void submitTaxDeclaration(String modeType, String bankCardId) {
        // Declares tax with a pay type and a bank card id for currentMonth. On success, users of
        // admin level 1, with FLAG_W2, or admin users reload the page.
        progressHud.show();

        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        paramsMap.put("month", currentMonth);
        paramsMap.put("payType", modeType);
        paramsMap.put("bankCardId", bankCardId);
        Log.d("frqType", modeType + " ;");
        HttpUtils.postJsonWithErrors(getContext(), paramsMap, "https://api.payroll.example/manager/salaryservice/baoshui", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                dismissProgress(SalaryManagerFragment.this);
                HttpUtils<Result_> util = new HttpUtils<>();
                final Result_ result = util.parseResponseAuth(response, Result_.class);
                if (result == null || getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        if (result.getCode() == 0) {
                            PopWindowUtils.showShortToast(getContext(), "申报成功");
                            if (UserPrefs.getAdminLevel(getContext()) == 1 || AccountDict.FLAG_W2 || UserPrefs.isAdminUser(getContext())) {
                                requestSalaryPage(SalaryManagerFragment.this, getPageNumber(SalaryManagerFragment.this), getPageSize(SalaryManagerFragment.this), false);
                            }
                        } else {
                            if (result.getMsg().contains("尚未审批")) {
                                PopWindowUtils.showShortToast(getContext(), "审批同意才能申报个税");
                            } else
                                PopWindowUtils.showShortToast(getContext(), result.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(IOException e) {
                dismissProgress(SalaryManagerFragment.this);
            }
        });
    }

    private SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ wrapSalaryDetail(final SalaryDetailItem_.DataBean.AllBean bean) {
        // Wraps the bean in a new SalaryDetail_ as its new salary detail.
        SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ detail = new SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_();
        detail.setNewSalaryDetail(bean);
        return detail;
    }

    // 查询个税申报状态
    private void queryDeclarationStatus(String month, final int status) {
        // type is forwarded to TaxStatusCallback. Callers pass 0 from the poll, 2, 3 and 4 from
        // the pay states, and -2 after a failed declaration.
        Log.d("frqCCC", "queryShenBaoStatus1");
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("month", month);
        paramsMap.put("userId", UserPrefs.getUserId(getContext()));
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJsonWithErrors(getActivity(), paramsMap,
                "https://api.payroll.example/manager/baoshui-geshui/geshui-v2-query-shenbao-status"
                , new TaxStatusCallback(this, status));
    }

    // 显示已申报的日期、总额和个税
    private void showDeclaredStatus(String month, double price, double tax) {

        // Hides the making panel and shows the tax status panel with the declared date and
        // amounts.
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);

        Log.d("frqppp0", "2");
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
        TextView dateTV = rootView.findViewById(R.id.tv_declaration_date); //申报时间
        TextView moneyTV = rootView.findViewById(R.id.tv_total_amount_declared); //申报总额
        TextView taxTV = rootView.findViewById(R.id.tv_total_tax_declared); //已申报个税总额
        if (month != null && month.length() == 6) {
            declarationDate = month.substring(0, 4) + "-" + month.substring(4);
            dateTV.setText(declarationDate);
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        // Amounts are first rounded to two decimals, then NumberFormatter formats them as money.
        moneyTV.setText("" + NumberFormatter.formatMoney("" + df.format(price)));
        taxTV.setText("" + NumberFormatter.formatMoney("" + df.format(tax)));
        // Unlike showDeclareSuccess, updateButtonState is not called here, so the submit button
        // keeps its current visibility.
        isEnabled = false;
    }

    // 自动申报
    private void showAutomateStatus(String text, Drawable drawable, int bgColor, boolean showIcon) {
        // Both status panels are hidden. Callers that need cl_tax_status, like pay state 302, show
        // it after this call.
        rootView.findViewById(R.id.cl_payroll_cancel).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.GONE);

        ((TextView) (reportAutomateView.findViewById(R.id.sm_2_report_automate_t))).setText(text);
        if (autoRefreshEnabled) (reportAutomateView).setVisibility(View.GONE);
        else (reportAutomateView).setVisibility(View.VISIBLE);
        ImageView imageView = reportAutomateView.findViewById(R.id.iv_icon);
        if (showIcon) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        } else imageView.setVisibility(View.GONE);

        reportAutomateView.setBackgroundColor(bgColor);
        // declareStatus becomes 30 whatever the caller, so the report button no longer goes to
        // payment until applyMonthSalary writes the server status again.
        declareStatus = 30;
    }

    // 申报或缴费失败
    private void showPayFailed(String failMessage, String waitMessage, String failDetailMessage, final int type) {
        // Shows the fail panel with a caller-given title and wait text. The revoke button stays
        // invisible unless type is 1.
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_payroll_fail).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_state_fail).setVisibility(View.VISIBLE);

        reasonRecyclerView = rootView.findViewById(R.id.rv_tax_list);
        TextView tv_salay_fail = rootView.findViewById(R.id.tv_salary_fail);
        //重新申报或重新缴费
        final TextView tv_again_fail = rootView.findViewById(R.id.tv_again_fail);
        TextView tv_selay_wait_fail = rootView.findViewById(R.id.tv_selay_wait_fail);
        tv_selay_wait_fail.setText(waitMessage);
        TextView tv_back_update_fail = rootView.findViewById(R.id.tv_back_update_fail);
        tv_back_update_fail.setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_state_fail).setVisibility(View.VISIBLE);
        final TextView fail_tv = rootView.findViewById(R.id.tv_state_fail);
        fail_tv.setText("" + failDetailMessage);


        tv_salay_fail.setText(failMessage);
        // Type 1 is a declaration failure: redeclare, load the declaration errors and allow
        // revoking. Type 2 is a payment failure: pay again.
        if (type == 1) {
            tv_again_fail.setText("重新申报");
            fail_tv.setVisibility(View.INVISIBLE);
            queryTaxDeclareRecord(salaryMonth);
            tv_back_update_fail.setVisibility(View.VISIBLE);
            tv_back_update_fail.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    revokeFromDialog(SalaryManagerFragment.this, true);
                }
            });
        } else {
            tv_again_fail.setText("重新缴费");
        }
        tv_again_fail.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (type == 1) {
                    submitTaxReport(SalaryManagerFragment.this);
                } else if (type == 2) {
                    startTaxPayment(SalaryManagerFragment.this);
                }
            }
        });

    }
    public TextView hintText;
    public TextView titleText;

    /**
     * 获取月工资表数据成功，刷新页面数据状态
     */
    private void applyMonthSalary(QueryMonthSalaryList data, String month) {
        // Applies one poll answer. It finds the entry for month, then sets captions, panels and
        // follow-up requests from its salary, tax, approval, void, declaration and pay statuses.
        int salaryStatus;
        int taxStatus;
        List<QueryMonthSalaryList.DataDTO> dataDTOList = data.getData();
        // Entries carry the month as yyyyMM, so a value ending in -07 loses its hyphen before
        // matching.
        String compactMonth = month.replace("-", "");
        if (dataDTOList == null) return;
        for (int i = 0; i < dataDTOList.size(); i++) {
            Log.d("frqsssssize", dataDTOList.get(i).getMonth() + "  " + month);
            // Only the entry for this month is handled, and the loop ends after it.
            if (String.valueOf(dataDTOList.get(i).getMonth()).equals(compactMonth)) {
                QueryMonthSalaryList.DataDTO dataDTO = dataDTOList.get(i);
                salaryStatus = dataDTO.getSalaryStatus();
                taxStatus = dataDTO.getTaxStatus();
                Log.d("frqsssssize", salaryStatus + "  " + month);
                if (salaryStatus == 2 && taxStatus == 2
                ) { // 两个都已完成
                    // The title is reset to tableTitle only while it still shows the "making"
                    // caption, e.g. salaryMonth ending in "07" gives "7月工资表制作".
                    String topText = salaryTopView.getText().toString();
                    if (topText.equals(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表制作")) {
                        showTotalPersons("" + tableTitle, true);
                    }
                    rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
                    // The sheet is loaded on the first finished poll only.
                    if (firstLoad) {
                        loadSalaryPage(pageIndex, pageSize, false);
                        firstLoad = false;
                    }
                    approvalStatus = dataDTO.getShenpiStatus();
                    Log.d("shenpiStatus", approvalStatus + "  ");
                    // States 1 and 4 stop the poll, show the submit button and hide the report
                    // button.
                    if (dataDTO.getShenpiStatus() == 1 || dataDTO.getShenpiStatus() == 4) {
                        uiHandler.removeMessages(0);
                        longClickTipView.setText("长按 重新制作工资");
                        rootView.findViewById(R.id.salary_submit).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.INVISIBLE);
                    } else {
                        longClickTipView.setText("");
                        rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.VISIBLE);
                        // The first declaration entry decides everything below, so the list must
                        // not be empty.
                        List<QueryMonthSalaryList.DataDTO.BaoshuiListDTO> baoshuiList = dataDTO.getBaoshuiList();
                        Integer zuofeiStatus = baoshuiList.get(0).getZuofeiStatus();
                        Log.d("zuofeiStatusStatus", zuofeiStatus + "  ");
                        if (zuofeiStatus == 501) { //作废工资
                            showTotalPersons("作废工资", false);
                            // Returns before the declaration status is read, so a voided table
                            // shows only the revoke bar.
                            showRevokeBar();
                            return;
                        } else if (zuofeiStatus == 502) {
                            longClickTipView.setText("");
                            showAutomateStatus("申报个税", getActivity().getDrawable(R.drawable.tax),
                                    getResources().getColor(R.color.text_blue_4C8AFC), true);
                        }
                        // declareStatus is set before the branches; the 60 branch sets it again at
                        // its end.
                        Integer status = baoshuiList.get(0).getStatus();
                        declareStatus = status;
                        // 41 and 50 are the states that are still in progress, and they show the
                        // "申报" caption; every other status falls back to tableTitle.
                        if (declareStatus == 41 || declareStatus == 50) {
                            showTotalPersons(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报", false);
                        } else {
                            showTotalPersons("" + tableTitle, true);
                        }
                        Log.d("frqsdfasf", status + "  ");
                        // 30 and 40 stop the poll and reset payState to 0.
                        if (status == 30 || status == 40) {
                            Log.d("frqppp0", "4");
                            uiHandler.removeMessages(0);
                            payState = 0;
                        } else if (status == 41) {
                            showQueueProcessing();
                        } else if (status == 50) {
                            showQueueProcessing();
                        } else if (status == 100) {//申报失败
                            showTotalPersons("申报个税", false);
                            uiHandler.removeMessages(0);
                            showPayFailed(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报失败", "请检查工资表信息 重新申报", "", 1);
                            queryDeclarationStatus(salaryMonth, -2);
                        } else if (status == 60) { //按缴款状态处理
                            payState = baoshuiList.get(0).getPayStatus();
                            // Pay branches that call removeMessages(0) end the poll. 301 leaves it
                            // running, so the screen follows the payment.
                            if (payState == 301) {
                                showTotalPersons("税款缴纳", false);
                            } else {
                                showTotalPersons("" + tableTitle, true);
                            }
                            Log.d("frqsdfasfpayStatus", payState + "  ");
                            if (payState == 300) { //待缴费
                                uiHandler.removeMessages(0);
                                progressHud.dismiss();
                                // A status query of type 2, then queryArrears with the HUD shown.
                                queryDeclarationStatus(salaryMonth, 2);
                                TextView report_automate_t = reportAutomateView.findViewById(R.id.sm_2_report_automate_t);
                                ImageView iv_icon = reportAutomateView.findViewById(R.id.iv_icon);
                                iv_icon.setVisibility(View.VISIBLE);
                                iv_icon.setImageDrawable(getActivity().getDrawable(R.mipmap.geshuishenbao_orenge));
                                report_automate_t.setText("待缴费");
                                queryArrears(true);
                                longClickTipView.setText("长按作废工资 重新申报");
                                showReapplyState();
                            } else if (payState == 301) { //缴费中
                                queryArrears(false);
                                queryDeclarationStatus(salaryMonth, 3);
                                // Until pendingTotalTax is known the amount stays empty; 1234.5
                                // would show as ￥1234.50.
                                if (pendingTotalTax == 0) {
                                    String monthDigits = salaryMonth.substring(salaryMonth.length() - 2);
                                    showPayInfo(removeLeadingZero(monthDigits) + "月工资表个税缴纳中", removeLeadingZero(monthDigits) + "月个税总额", "");
                                } else {
                                    String monthDigits = salaryMonth.substring(salaryMonth.length() - 2);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    showPayInfo(removeLeadingZero(monthDigits) + "月工资表个税缴纳中", removeLeadingZero(monthDigits) + "月个税总额", "￥" + df.format(pendingTotalTax));
                                }
                            } else if (payState == 302) {//成功
                                uiHandler.removeMessages(0);
                                rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                                TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                                paystatus.setText("申报成功 缴款成功");
                                showAutomateStatus("申报成功 缴款成功", null,
                                        getResources().getColor(R.color.green_70C050), false);
                                rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                                // With the deferral flag "1", the deferred-pay long press is
                                // offered as well.
                                if ("1".equals(autoSubmitFlag)) {
                                    showEmptyStateOnly();
                                }
                                // The report button is disabled once the tax is paid.
                                reportAutomateView.setEnabled(false);
                                queryDeclarationStatus(salaryMonth, 4);
                            } else if (payState == 303) {//失败
                                uiHandler.removeMessages(0);
                                rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                                showPayFailed(
                                        removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表个税缴费失败",
                                        "失败原因：处理失败，请重新操作", "", 2);
                            } else if (payState == 305) {//无需缴款
                                uiHandler.removeMessages(0);
                                rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                                reportAutomateView.setEnabled(false);
                                TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                                paystatus.setText("申报成功 无需缴款");
                                showAutomateStatus("申报成功 无需缴款", null,
                                        getResources().getColor(R.color.green_70C050), false);
                                queryDeclarationStatus(salaryMonth, 4);
                                longClickTipView.setText("长按作废工资 重新申报");
                            }
                            declareStatus = status;
                        }
                    }
                } else if (salaryStatus == -2) { //工资表失败
                    uiHandler.removeMessages(0);
                    showFailState(1);
                } else if (taxStatus == -2) { //个税流程失败
                    uiHandler.removeMessages(0);
                    showFailState(2);
                } else if (salaryStatus == 1 || taxStatus == 1) {//待处理
                    Log.d("frqhhh", salaryStatus + "  " + taxStatus);
                    String monthDigits = salaryMonth.substring(salaryMonth.length() - 2);
                    showTotalPersons(removeLeadingZero(monthDigits) + "月工资表制作", false);
                    rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
                    TextView tv_salary = rootView.findViewById(R.id.tv_salary);
                    finishText = rootView.findViewById(R.id.tv_finish);
                    finishText.setVisibility(View.VISIBLE);
                    // The first such poll starts the 已完成 lines, one per second. The next poll,
                    // five seconds later, removes any message 5 still queued, by which time the
                    // four lines are written and the counter has stopped them.
                    if (!isMakingTable) {
                        uiHandler.sendEmptyMessage(5);
                    } else {
                        uiHandler.removeMessages(5);
                    }
                    tv_salary.setText("队列处理中...");
                    isMakingTable = true;
                }
                break;
            }
        }
    }

    /**
     * 按单月数据刷新页面状态
     */
    private void applyMonthStatus(QueryMonthSalaryList.DataDTO dataDTO) {
        // Same state handling as applyMonthSalary, for one entry already chosen. Its 302 branch
        // calls autoSubmitFlag.equals, so autoSubmitFlag must be non-null when that state is
        // reached here.
        int salaryStatus = dataDTO.getSalaryStatus();
        int taxStatus = dataDTO.getTaxStatus();
        if (salaryStatus == 2 && taxStatus == 2) { // 两个都已完成
            String topText = salaryTopView.getText().toString();
            if (topText.equals(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表制作")) {
                showTotalPersons("" + tableTitle, true);
            }
            rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
            if (firstLoad) {
                loadSalaryPage(pageIndex, pageSize, false);
                firstLoad = false;
            }
            approvalStatus = dataDTO.getShenpiStatus();
            // States 1 and 4 stop the poll and show the submit button, as in applyMonthSalary.
            if (dataDTO.getShenpiStatus() == 1 || dataDTO.getShenpiStatus() == 4) {
                uiHandler.removeMessages(0);
                longClickTipView.setText("长按 重新制作工资");
                rootView.findViewById(R.id.salary_submit).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.INVISIBLE);
            } else {
                longClickTipView.setText("");
                rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.VISIBLE);
                List<QueryMonthSalaryList.DataDTO.BaoshuiListDTO> baoshuiList = dataDTO.getBaoshuiList();
                // The first declaration entry must exist; its void status is checked before
                // anything else.
                Integer zuofeiStatus = baoshuiList.get(0).getZuofeiStatus();
                Log.d("zuofeiStatusStatus", zuofeiStatus + "  ");
                if (zuofeiStatus == 501) { //作废工资
                    showTotalPersons("作废工资", false);
                    showRevokeBar();
                    return;
                } else if (zuofeiStatus == 502) {
                    longClickTipView.setText("");
                    showAutomateStatus("申报个税", getActivity().getDrawable(R.drawable.tax),
                            getResources().getColor(R.color.text_blue_4C8AFC), true);
                }
                Integer status = baoshuiList.get(0).getStatus();
                declareStatus = status;
                if (declareStatus == 41 || declareStatus == 50) {
                    showTotalPersons(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报", false);
                } else {
                    showTotalPersons("" + tableTitle, true);
                }
                Log.d("frqsdfasf", status + "  ");
                if (status == 30 || status == 40) {
                    Log.d("frqppp0", "4");
                    uiHandler.removeMessages(0);
                    payState = 0;
                } else if (status == 41) {
                    showQueueProcessing();
                } else if (status == 50) {
                    showQueueProcessing();
                } else if (status == 100) {//申报失败
                    showTotalPersons("申报个税", false);
                    uiHandler.removeMessages(0);
                    showPayFailed(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报失败", "请检查工资表信息 重新申报", "", 1);
                    queryDeclarationStatus(salaryMonth, -2);
                } else if (status == 60) { //按缴款状态处理
                    // Pay state read only when the declaration status is 60; 301 alone gets the
                    // 税款缴纳 caption.
                    payState = baoshuiList.get(0).getPayStatus();
                    if (payState == 301) {
                        showTotalPersons("税款缴纳", false);
                    } else {
                        showTotalPersons("" + tableTitle, true);
                    }
                    Log.d("frqsdfasfpayStatus", payState + "  ");
                    if (payState == 300) { //待缴费
                        uiHandler.removeMessages(0);
                        progressHud.dismiss();
                        queryDeclarationStatus(salaryMonth, 2);
                        TextView report_automate_t = reportAutomateView.findViewById(R.id.sm_2_report_automate_t);
                        ImageView iv_icon = reportAutomateView.findViewById(R.id.iv_icon);
                        iv_icon.setVisibility(View.VISIBLE);
                        iv_icon.setImageDrawable(getActivity().getDrawable(R.mipmap.geshuishenbao_orenge));
                        report_automate_t.setText("待缴费");
                        queryArrears(true);
                        longClickTipView.setText("长按作废工资 重新申报");
                        showReapplyState();
                    } else if (payState == 301) { //缴费中
                        queryArrears(false);
                        queryDeclarationStatus(salaryMonth, 3);
                        if (pendingTotalTax == 0) {
                            String monthDigits = salaryMonth.substring(salaryMonth.length() - 2);
                            showPayInfo(removeLeadingZero(monthDigits) + "月工资表个税缴纳中", removeLeadingZero(monthDigits) + "月个税总额", "");
                        } else {
                            String monthDigits = salaryMonth.substring(salaryMonth.length() - 2);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            showPayInfo(removeLeadingZero(monthDigits) + "月工资表个税缴纳中", removeLeadingZero(monthDigits) + "月个税总额", "￥" + df.format(pendingTotalTax));
                        }
                    } else if (payState == 302) {//成功
                        uiHandler.removeMessages(0);
                        rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                        TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                        paystatus.setText("申报成功 缴款成功");
                        showAutomateStatus("申报成功 缴款成功", null,
                                getResources().getColor(R.color.green_70C050), false);
                        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                        // Throws if autoSubmitFlag is null; the intent's huanFaStatus supplies it.
                        if (autoSubmitFlag.equals("1")) {
                            showEmptyStateOnly();
                        }
                        reportAutomateView.setEnabled(false);
                        queryDeclarationStatus(salaryMonth, 4);
                    } else if (payState == 303) {//失败
                        uiHandler.removeMessages(0);
                        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                        showPayFailed(
                                removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表个税缴费失败",
                                "失败原因：处理失败，请重新操作", "", 2);
                    } else if (payState == 305) {//无需缴款
                        uiHandler.removeMessages(0);
                        rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                        reportAutomateView.setEnabled(false);
                        TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                        paystatus.setText("申报成功 无需缴款");
                        showAutomateStatus("申报成功 无需缴款", null,
                                getResources().getColor(R.color.green_70C050), false);
                        queryDeclarationStatus(salaryMonth, 4);
                        longClickTipView.setText("长按作废工资 重新申报");
                    }
                    declareStatus = status;
                }
            }
        } else if (salaryStatus == -2) { //工资表失败
            // A salary status of -2 takes precedence over a tax status of -2.
            uiHandler.removeMessages(0);
            showFailState(1);
        } else if (taxStatus == -2) { //个税流程失败
            uiHandler.removeMessages(0);
            showFailState(2);
        } else if (salaryStatus == 1 || taxStatus == 1) {//待处理
            // Either status at 1 shows the making panel, and the poll keeps running.
            Log.d("frqhhh", salaryStatus + "  " + taxStatus);
            String monthDigits = salaryMonth.substring(salaryMonth.length() - 2);
            showTotalPersons(removeLeadingZero(monthDigits) + "月工资表制作", false);
            rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
            TextView tv_salary = rootView.findViewById(R.id.tv_salary);
            finishText = rootView.findViewById(R.id.tv_finish);
            finishText.setVisibility(View.VISIBLE);
            if (!isMakingTable) {
                uiHandler.sendEmptyMessage(5);
            } else {
                uiHandler.removeMessages(5);
            }
            tv_salary.setText("队列处理中...");
            isMakingTable = true;
        }
    }

    /**
     * 显示工资表制作区域的三行状态文字
     */
    private void showStatusTexts(String salaryText, String selayWaitText, String stateText) {
        // Shows the making panel with three caller-given texts and hides the state panel.
        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
        TextView tv_salary = rootView.findViewById(R.id.tv_salary);
        TextView tv_selay_wait = rootView.findViewById(R.id.tv_selay_wait);
        TextView tv_state = rootView.findViewById(R.id.tv_state);
        tv_salary.setText(salaryText);
        tv_selay_wait.setText(selayWaitText);
        tv_state.setText(stateText);
    }
    public LinearLayout headerLayout;

    public ChooseShenpiPagerAdapter shenpiPagerAdapter;

    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryDataItems;
    /**
     * Acts only on code 0, and every branch also needs reportStates to be non-null.
     */
    private void applyTaxTableData(IsCreateTaxTableData body) {
        if(body.getCode()==0){
            List<IsCreateTaxTableData.ReportStates> reportStates = body.getData().getReportStates();
            String flag = body.getData().getFlag();
            String checkStatus = body.getData().getCheckStatus();
            // Flag n, or flag y with checkStatus n, refuses with the 建账审核 tip; both y opens the
            // tax dialog. Any other combination does nothing.
            if(reportStates!=null && flag.equals("n")){
                refreshTaxRecords();
                DialogUtils.showShortToast(getActivity(),"建账审核通过后，才可以申报个税！");
            }else if(reportStates!=null && flag.equals("y") && checkStatus.equals("n")){
                refreshTaxRecords();
                DialogUtils.showShortToast(getActivity(),"建账审核通过后，才可以申报个税！");
            }else if(reportStates!=null && flag.equals("y") && checkStatus.equals("y")){
                showTaxDialog();
            }
        }
    }
    private void showShenpiChooser(View view,int payerFlag,TextView sfFuKuanTextView) {
        VerticalScrollConstrainLayout dialogView = (VerticalScrollConstrainLayout) DialogUtils.inflateView(getContext(), R.layout.aite_choose_person);
        bindAiteViews(dialogView);
        ViewPager mViewPager = dialogView.findViewById(R.id.aite_choose_shenpi_viewpager);

        // A new adapter for each opening. It must be assigned before loadCheckers, whose reply
        // fills it through getShenpiPagerAdapter.
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(getContext());
        mViewPager.setAdapter(shenpiPagerAdapter);

        mViewPager.setCurrentItem(0);
        // The first tab is lit because the pager starts on page 0.
        selectTab(0);
        // Keeps three pages on either side of the current one, so all three tabs' lists stay alive
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                SalaryManagerFragment.callSelectTab(SalaryManagerFragment.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        shenpiPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int tabIndex, int position, WorkerInfo_ workerInfo) {
                // The picked person becomes checkId and the approver name, whichever tab they came
                // from.
                SalaryManagerFragment.setSelectedUserId(SalaryManagerFragment.this, workerInfo.getUserId());
                SalaryManagerFragment.setPickedApproverName(SalaryManagerFragment.this, workerInfo.getName());
                // payerFlag 1 also records the id in approverId.
                if(payerFlag==1){
                    SalaryManagerFragment.setPendingUserId(SalaryManagerFragment.this, workerInfo.getUserId());
                }
                if(sfFuKuanTextView!=null){
                    sfFuKuanTextView.setHint("");
                    sfFuKuanTextView.setText(workerInfo.getName());
                }
                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getShenpiDialog(SalaryManagerFragment.this));
            }
        });
        loadCheckers(1, 100);
        // The dialog goes into shenpiDialog, which the selection listener dismisses.
        shenpiDialog = DialogUtils.showDraggableDialog(getContext(),dialogView);
        dialogView.setDialog(shenpiDialog);
    }

    private void showFkrChooser(int payerFlag,TextView sfFuKuanTextView) {
        VerticalScrollConstrainLayout dialogView = (VerticalScrollConstrainLayout) DialogUtils.inflateView(getContext(), R.layout.aite_choose_person);
        bindAiteViews(dialogView);
        ViewPager mViewPager = dialogView.findViewById(R.id.aite_choose_shenpi_viewpager);

        // A new payer adapter for each opening, filled later by loadFkrList.
        chooseFkrAdapter = new ChooseFkrPagerAdapter(getContext());
        mViewPager.setAdapter(chooseFkrAdapter);

        mViewPager.setCurrentItem(0);
        selectTab(0);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                SalaryManagerFragment.callSelectTab(SalaryManagerFragment.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        chooseFkrAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int tabIndex, int position, FkrListBean.DataBean workerData) {
                // The payer becomes payerId and payerDisplayName; payerFlag 1 also sets
                // selectedPayerId.
                SalaryManagerFragment.setPickedPayerId(SalaryManagerFragment.this, workerData.getUserId());
                SalaryManagerFragment.setPickedPayerName(SalaryManagerFragment.this, workerData.getName());
                if(payerFlag == 1){
                    SalaryManagerFragment.setPayerUserId(SalaryManagerFragment.this, workerData.getUserId());
                }
                if(sfFuKuanTextView!=null){
                    sfFuKuanTextView.setHint("");
                    sfFuKuanTextView.setText(workerData.getName());
                }

                // Both choosers share shenpiDialog, so this dismisses the payer dialog opened
                // below.
                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getShenpiDialog(SalaryManagerFragment.this));
            }
        });
        // Loads the payer list into chooseFkrAdapter.
        loadFkrList(1, 100, workerList);
        shenpiDialog = DialogUtils.showDraggableDialog(getContext(),dialogView);
        dialogView.setDialog(shenpiDialog);
    }

    private void loadFkrList(int px, int dx, List<WorkerInfo_> list) {
        Map<String,String> map = new HashMap<>();
        map.put("name","");
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJsonLogin(getActivity(), map, "https://api.payroll.example/usermanager/employee/getEmployeeFukuan", "application/json; charset=utf-8", new okhttp3.Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonString = HttpUtils.getJsonString(response);
                Log.d("frqOOOO",jsonString);

                FkrListBean result = new Gson().fromJson(jsonString,FkrListBean.class);
                // Only code 0 updates the pager; failures and onFailure are silent.
                if(result.getCode() == 0){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<FkrListBean.DataBean> workerList = new ArrayList<>();
                            workerList.addAll(result.getData());
                            chooseFkrAdapter.setFkrList(workerList);
                            chooseFkrAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    private void loadBankInfo(String bankInfoPath,boolean isUpdate) {
        if (getActivity()==null){
            return;
        }

        // showTaxDialog resets retryCount. Each missing or not-ready reply adds one and re-posts
        // message 2 after two seconds, so calls run with counts 0 to 10, eleven requests about two
        // seconds apart, before this stops them.
        if (retryCount>10){
            uiHandler.removeMessages(2);
            return;
        }
        Log.d("frqCCC","getAgreementBankInfo");
        Map<String,String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("taxMonth",salaryMonth);

        HttpUtils.postJsonLogin(getContext(), map, "https://api.payroll.example/manager"+bankInfoPath, "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(SalaryManagerFragment.getLogTag(SalaryManagerFragment.this), "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils<GetAgreementBankInfo> httpUtils = new HttpUtils<>();
                GetAgreementBankInfo result = httpUtils.parseResponseAuth(response, GetAgreementBankInfo.class);
                if(getActivity()==null || result == null){
                    Log.d("frqCCC","getAgreementBankInfo----1");
                    Log.d("frqupdate","null-1");
                    uiHandler.sendEmptyMessageDelayed(2,2000);
                    retryCount++;
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result.getCode() == 0){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            // With isUpdate the outcome is toasted and a not-ready status adds to
                            // retryCount. Without it the call is the timed retry, which schedules
                            // the next attempt itself.
                            if (isUpdate){
                                if (result.getData().getStatus().equals("1")){
                                    List<GetAgreementBankInfo.DataDTO.BanksListDTO> banksList = result.getData().getBanksList();
                                    if(banksList!=null && banksList.size()>0 && bankAdapter!=null){
                                        bankNameText.setText(""+banksList.get(0).getYhhbmc());
                                        SalaryManagerFragment.setPayerFlag(SalaryManagerFragment.this, banksList.get(0).getSfxyh());
                                        bankList.clear();
                                        bankList.addAll(banksList);
                                        bankAdapter.notifyDataSetChanged();
                                        Log.d("frqupdate","1");
                                    }

                                    DialogUtils.showShortToast(getActivity(),"更新成功");
                                }else {
                                    DialogUtils.showShortToast(getActivity(),"更新失败2");
                                    retryCount++;
                                    Log.d("frqupdate","2");
                                }
                            }else {
                                if (result.getData().getStatus().equals("1")){
                                    // The banks are ready, so any pending retry is dropped.
                                    uiHandler.removeMessages(2);

                                    List<GetAgreementBankInfo.DataDTO.BanksListDTO> banksList = result.getData().getBanksList();
                                    if(banksList!=null && banksList.size()>0 && bankAdapter!=null){
                                        bankNameText.setText(""+banksList.get(0).getYhhbmc());
                                        SalaryManagerFragment.setPayerFlag(SalaryManagerFragment.this, banksList.get(0).getSfxyh());
                                        bankList.clear();
                                        bankList.addAll(banksList);
                                        bankAdapter.notifyDataSetChanged();
                                        Log.d("frqupdate","3");
                                    }
                                }else {
                                    uiHandler.sendEmptyMessageDelayed(2,2000);
                                    retryCount++;
                                    Log.d("frqupdate","4");
                                }
                            }

                        }else {
                            Toast.makeText(getContext(),"查询信息失败,请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载 公司信息
     *
     * @param bankNameTv  银行名
     * @param bankNumList 银行列表
     */
    private void loadCompanyInfo(TextView bankNameTv, List<BankListDetail_> bankNumList,
                                 ItemAdapter bankSpinnerAdapter) {
        // Loads the enterprise's info for the user; CompanyInfoCallback receives the bank list,
        // text view and adapter to fill.
        Map<String,String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJsonLogin(getContext(), map, "https://api.payroll.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new CompanyInfoCallback(this, bankNumList, bankNameTv, bankSpinnerAdapter));
    }

    //加载申报个税金额
    private void loadTaxAmount(TextView taxMonthTextView) {
        // Replaces the tax dialog's amount with the server's taxTotal text for currentMonth; a
        // null parse or a non-zero code keeps the local value.
        Map<String,String> map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("month",currentMonth);
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager/salaryservice/query-baoshuiamount", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<QuerySalaryTaxAmount> httpUtils = new HttpUtils<>();
                QuerySalaryTaxAmount result = httpUtils.parseResponseAuth(response, QuerySalaryTaxAmount.class);
                if(result==null){
                    return;
                }
                if(result.getCode()==0){

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String taxTotal = result.getData().getTaxTotal();
                            taxMonthTextView.setText(taxTotal);
                        }
                    });
                }
            }
        });
    }

    // item点击事件
    @Override
    public void onItemClick2(View view, int position) {

        // Row taps of salaryAdapter open the detail screen without any extra, so no employee is
        // passed.
        Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
        Log.d(logTag10, "onItemClick WorkerSalaryInfoActivity");
        ActivityNavigator.startIntentSlideIn(intent, getActivity());
    }


    /**
     * 提示补全员工信息
     */
    private void showCompleteWorkerTip(SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean salaryStaffListBean, String missingInfo) {
        // Tip naming one incomplete employee, with a button that opens that employee's details in
        // manager mode.
        View dialogView = DialogUtils.inflateView(getContext(), R.layout.pop_complete_worker_tip);

        TextView tipsTv = dialogView.findViewById(R.id.pop_complete_worker_tips);

        SpannableStringBuilder spannableString = new SpannableStringBuilder("请先完善 " + salaryStaffListBean.getName() + " " + missingInfo);
        // The span starts at 5, the length of 请先完善 plus its space, and covers the name: a
        // two-character name colours characters 5 and 6.
        spannableString.setSpan(new ForegroundColorSpan(0xFFF58E21), 5, 5 + salaryStaffListBean.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tipsTv.setText(spannableString);

        TextView complete = dialogView.findViewById(R.id.pop_complete_worker_sure);
        TextView cancel = dialogView.findViewById(R.id.pop_complete_worker_cancel);

        cancel.setText("取消");
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getConfirmDialog(SalaryManagerFragment.this));
            }
        });

        complete.setText("去完善");
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(SalaryManagerFragment.getLogTag(SalaryManagerFragment.this), "onItemClick WorkerSalaryInfoActivity");
                Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
                intent.putExtra("salaryStaffId", salaryStaffListBean.getSalaryStaffId());
                // The detail screen opens in manager mode with finish 0.
                intent.putExtra("isManager", true);
                intent.putExtra("finish", 0);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getConfirmDialog(SalaryManagerFragment.this));
            }
        });

        confirmDialog = DialogUtils.showSizedDialog(getContext(), dialogView,
                R.dimen.x270, R.dimen.x270);

    }

    // 获取eventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean eventBusRefreshBean) {
        // Only refreshAddWorkerToSalary is handled: a toast, a reload of the current page and the
        // approve dialog closed.
        if (eventBusRefreshBean.getKey().equals("refreshAddWorkerToSalary")) {
            DialogUtils.showShortToast(getContext(), "添加员工成功");
            loadSalaryPage(pageIndex, pageSize, false);
            DialogUtils.dismissAlertDialog(approveDialog);
        }
    }

    public ChooseFkrPagerAdapter chooseFkrAdapter;

    /**
     * 提示工资未核算正确
     *
     * @param month      月份
     * @param monthIndex 月份位置
     */
    private void showNoSalaryTip(String month, int monthIndex, String workerName) {
        View dialogView = DialogUtils.inflateView(getContext(), R.layout.no_salary_tips);
        TextView monthTips = dialogView.findViewById(R.id.pop_complete_month_tips);
        // monthIndex + 1 is computed before the text is joined: 7 gives 8月份入职，不能计算到7月工资表.
        monthTips.setText(monthIndex + 1 + "月份入职，不能计算到" + monthIndex + "月工资表");
        TextView workerTips = dialogView.findViewById(R.id.pop_complete_worker_tips);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("员工" + workerName + " ");
        // The name span starts after 员工, at 2, and covers the whole name.
        spannableString.setSpan(new ForegroundColorSpan(0xFFF58E21), 2, 2 + workerName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        workerTips.setText(spannableString);

        dialogView.findViewById(R.id.pop_complete_worker_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissAlertDialog(SalaryManagerFragment.getTipDialog(SalaryManagerFragment.this));
                        // Confirming still makes the table for month.
                        SalaryManagerFragment.callMakeSalary(SalaryManagerFragment.this, month);
                    }
                });

        dialogView.findViewById(R.id.pop_complete_worker_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissAlertDialog(SalaryManagerFragment.getTipDialog(SalaryManagerFragment.this));
                    }
                });

        tipDialog = DialogUtils.showCenterDialogFixed(getContext(), dialogView);
    }

    // Static accessors called from the listeners, handlers and callbacks above.
    public static void showFinishText(SalaryManagerFragment v, String text) {
        v.finishText.setText(text);
    }

    public static void setTaxCalculating(SalaryManagerFragment v, boolean calculating) {
        // Writes isLoading; the handler clears it after every message.
        v.isLoading = calculating;
    }

    public static void callLoadBankInfo(SalaryManagerFragment v, String path, boolean isUpdate) {
        v.loadBankInfo(path, isUpdate);
    }

    public static void callRequestBankInfo(SalaryManagerFragment v, String path, boolean isCheck) {
        v.requestBankInfo(path, isCheck);
    }

    public static void callUpdateTaxPayInfo(SalaryManagerFragment v, String path) {
        v.updateTaxPayInfo(path);
    }

    public static void setRefreshFlag(SalaryManagerFragment v, boolean flag) {
        v.autoRefreshEnabled = flag;
    }

    public static void callQueryDeclarationStatus(SalaryManagerFragment v, String month, int type) {
        v.queryDeclarationStatus(month, type);
    }

    public static void applyStaffBean(SalaryManagerFragment v, SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean bean, String title) {
        v.showCompleteWorkerTip(bean, title);
    }

    public static void bindWorkerList(SalaryManagerFragment v, List list, View view, ItemAdapter itemAdapter) {
        v.updateColumnVisibility(list, view, itemAdapter);
    }

    public static void hideProgress(SalaryManagerFragment v) {
        // hideProgress and dismissProgress do the same.
        v.progressHud.dismiss();
    }

    public static void dismissProgress(SalaryManagerFragment v) {
        v.progressHud.dismiss();
    }

    public static void hideLoading(SalaryManagerFragment v) {
        DialogUtils.dismissAlertDialog(v.loadingDialog);
    }

    public static void dismissLoading(SalaryManagerFragment v) {
        DialogUtils.dismissAlertDialog(v.loadingDialog);
    }

    public static String formatMonth(SalaryManagerFragment v, String month) {
        return v.removeLeadingZero(month);
    }

    public static String getMonthLabel(SalaryManagerFragment v, String month) {
        return v.removeLeadingZero(month);
    }

    public static AlertDialog getAlertDialog(SalaryManagerFragment v) {
        return v.warningDialog;
    }

    public static String getPayerName(SalaryManagerFragment v) {
        return v.payerDisplayName;
    }

    public static int setMonthNumber(SalaryManagerFragment v, int month) {
        v.monthNumber = month;
        return month;
    }

    public static SlideConflictRecyclerView getRightRecycler(SalaryManagerFragment v) {
        return v.rightRecycler;
    }

    public static String getSalaryMonth(SalaryManagerFragment v) {
        return v.salaryMonth;
    }

    public static void showRemakeDialogFor(SalaryManagerFragment v, String month) {
        v.showRemakeDialog(month);
    }

    public static void resubmitSalary(SalaryManagerFragment v, String month) {
        v.recalculateTax(month);
    }

    public static void retryCalculateTax(SalaryManagerFragment v, String month) {
        v.recalculateTax(month);
    }

    public static void revokeFromDialog(SalaryManagerFragment v, boolean flag) {
        v.revokeSalary(flag);
    }

    public static String setAgreementFlag(SalaryManagerFragment v, String value) {
        // setAgreementFlag, setBankCode and setPayerFlag all write agreementNo.
        v.agreementNo = value;
        return value;
    }

    public static String setBankCode(SalaryManagerFragment v, String value) {
        v.agreementNo = value;
        return value;
    }

    public static String setPayChannel(SalaryManagerFragment v, String channel) {
        v.payChannel = channel;
        return channel;
    }

    public static String setMonthTitle(SalaryManagerFragment v, String title) {
        // Writes both tableTitle and the top title view, so salaryTopView must be bound already.
        v.tableTitle = title;
        v.salaryTopView.setText(title);
        return title;
    }

    public static void resetTableState(SalaryManagerFragment v) {
        // The table list is refilled after every load, so the rows of the previous load go first.
        v.querySalaryList.clear();
    }

    public static String setPayerFlag(SalaryManagerFragment v, String value) {
        v.agreementNo = value;
        return value;
    }

    public static int setDeclarationStatus(SalaryManagerFragment v, int status) {
        v.declareStatus = status;
        return status;
    }

    public static String setSelectedMonth(SalaryManagerFragment v, String month) {
        // The picked month becomes both salaryMonth and currentMonth, so later requests and
        // captions agree.
        v.salaryMonth = v.currentMonth = month;
        return month;
    }

    public static void callShowFkrChooser(SalaryManagerFragment v, int payerFlag, TextView textView) {
        v.showFkrChooser(payerFlag, textView);
    }

    public static void showPayerPicker(SalaryManagerFragment v, int payerFlag, TextView textView) {
        v.showFkrChooser(payerFlag, textView);
    }

    public static void callShowShenpiChooser(SalaryManagerFragment v, View view, int payerFlag, TextView textView) {
        v.showShenpiChooser(view, payerFlag, textView);
    }

    public static void showApproverPicker(SalaryManagerFragment v, View view, int payerFlag, TextView textView) {
        v.showShenpiChooser(view, payerFlag, textView);
    }

    public static void callLoadSalaryPage(SalaryManagerFragment v, int num, int size, boolean refresh) {
        v.loadSalaryPage(num, size, refresh);
    }

    public static void requestSalaryPage(SalaryManagerFragment v, int num, int size, boolean refresh) {
        v.loadSalaryPage(num, size, refresh);
    }

    public static double setTotalAmount(SalaryManagerFragment v, double total) {
        v.selectedSalaryTotal = total;
        return total;
    }

    public static void callSelectTab(SalaryManagerFragment v, int type) {
        v.selectTab(type);
    }

    public static void showSalaryTip(SalaryManagerFragment v, String month, int type, String text) {
        v.showNoSalaryTip(month, type, text);
    }

    public static void callMakeSalary(SalaryManagerFragment v, String month) {
        v.makeSalary(month);
    }

    public static void startTaxPayment(SalaryManagerFragment v) {
        v.requestTaxPayment();
    }

    public static void submitTaxReport(SalaryManagerFragment v) {
        v.declarePersonalTax();
    }

    public static void submitFromDialog(SalaryManagerFragment v, String approver, String payer, String remark) {
        v.submitForApproval(approver, payer, remark);
    }

    public static String setSelectedUserId(SalaryManagerFragment v, String id) {
        // checkId is the approver id sent on submit.
        v.checkId = id;
        return id;
    }

    public static String setPickedApproverName(SalaryManagerFragment v, String name) {
        v.pickedApproverName = name;
        return name;
    }

    public static String setPendingUserId(SalaryManagerFragment v, String id) {
        // Writes approverId, which only the choosers opened with payerFlag 1 set.
        v.approverId = id;
        return id;
    }

    public static String setPickedPayerId(SalaryManagerFragment v, String id) {
        v.payerId = id;
        return id;
    }

    public static String setPickedPayerName(SalaryManagerFragment v, String name) {
        v.payerDisplayName = name;
        return name;
    }

    public static String setPayerUserId(SalaryManagerFragment v, String id) {
        // setPayerUserId and setSelectedPayerId write the same field.
        v.selectedPayerId = id;
        return id;
    }

    public static String setSelectedPayerId(SalaryManagerFragment v, String id) {
        v.selectedPayerId = id;
        return id;
    }

    public static void applyTaxTableData(SalaryManagerFragment v, IsCreateTaxTableData data) {
        v.applyTaxTableData(data);
    }

}
