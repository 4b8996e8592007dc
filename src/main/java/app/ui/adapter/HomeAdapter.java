/*
 * Drives a home screen list of fixed cards where each position is its own view type, picks a
 * layout from one of two arrays, and has its card built once by the holder's constructor through
 * bindSection. The cards cover messages, bills, clock-in, roster, salary and, for admins or when
 * FLAG_Y2 is set, tax. Each card's views are kept in fields so the public setters can refresh them
 * when data arrives later. The list setters store data in lists shared with the card adapters and
 * set a loaded flag, so a card built after its data still shows the right empty state. Network
 * answers arrive on OkHttp's callback thread and are posted to the UI thread through the activity
 * before any view is touched, while messages are reconciled with a local SQLite table that is
 * opened when the holder for view type 2 is created.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.DirectoryTableActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.NormalWorkerSalary_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryListData_;
import com.zenvevia.jizhang.jizhang.bean_.SaveBillList_;
import com.zenvevia.jizhang.jizhang.bean_.SaveBill_;
import com.zenvevia.jizhang.jizhang.bean_.TaxNumBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.calendar_view.CalendarView;
import com.zenvevia.jizhang.jizhang.tool.bean.OneMonthBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthDetailedAdmin;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthStatistics;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.InterceptViewPager;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.ClockInActivity;

import app.recycler2.CalendarDay;
import app.ui.adapter3.ChildRecyclerAdapter;
import app.ui.adapter3.PersonnelAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.AccountDict;
import app.util.AppFlags;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import app.util.PopWindowUtils;
import app.util.TabUtils;
import app.util.TextViewUtils;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so one listener instance serves the root view of every card;
 * onClick reads the card position back from the view tag that onBindViewHolder stores.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> implements View.OnClickListener {
    /**
     * Item-type codes passed to ItemAdapter, MessageAdapter and SalaryPagerAdapter when they are
     * created; what each code selects is decided inside those adapters, so the values must stay in
     * step with them.
     */
    public static final int typeSalaryManager = 57;
    public static final int typeSalaryWorker = 58;
    public static final int typeMessage = 54;
    public static final int typePiaoju = 55;
    public static final int typeRoster = 65;
    /**
     * Requested together through RxPermissions when the bill camera button is tapped;
     * RxPermissions.request emits true only when all three are granted, and only then does the
     * camera flow start.
     */
    public static final String[] cameraPermissions = {
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * Gates startDetailActivity: while false, no detail screen is opened from it. Changed through
     * setAnimationEnabled.
     */
    public boolean animationEnabled = true;
    public String logTag = "jyl_Main_2_StaggeredGridAdapter";
    /**
     * Set through setItemClickListener. The card mask handlers call it without a null check, so it
     * must be set before any mask can be tapped; onClick does check it.
     */
    public ItemClickListener itemClickListener;
    //消息待办
    public List<WorkFlowListBean.DataDTO> messageList;
    /**
     * Built by initMessageCard over messageList and used by setMessages as the sign that the
     * message card exists; it stays null until then.
     */
    public MessageAdapter messageAdapter;
    /**
     * Becomes true once setMessages has run, so initMessageCard only shows or hides the empty view
     * when data has actually been set, not for a list that is merely not loaded yet.
     */
    public boolean hasSettedMessageData;
    //发票认证
    public List<Bill_> bills;
    public ItemAdapter piaojuAdapter;
    /**
     * Set by setBills, so a bill card built after the data arrived can choose between its empty
     * view and the list.
     */
    public boolean piaojuLoaded;
    //员工
    public ItemAdapter rosterAdapter;
    public List<WorkerInfo_> workers;
    /**
     * Set by setRosterWorkers, so initRosterCard applies the empty view to workers that were
     * loaded before the card existed.
     */
    public boolean rosterLoaded;
    public SalaryListData_ salaryListData;
    //工资表
    public ExpandableListView salaryExpandableList;
    public List<String> salaryGroupKeys;
    public SalaryPagerAdapter salaryPagerAdapter;
    public List<View> salaryPageViews;
    public RecyclerView dateListLeft;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryWorkers;
    public ExpandableSalaryAdapter salaryExpandableAdapter;
    public ItemAdapter salaryAdapter;
    public List<QuerySalary_.QuerySalaryDataItem> salaryItems;
    /**
     * Presence flags for optional salary rows. setSalaryItems sets each one to true when any item
     * has a positive amount, and nothing in this class sets them back to false, so once true they
     * stay true for the adapter's life.
     */
    public boolean hasJixiao;
    public boolean hasJjbcj;
    public boolean hasKaoqin;
    public boolean hasFine;
    /**
     * salaryLoaded and salaryWorkersLoaded record that setSalaryItems and setSalaryMonthWorkers
     * have run, so initSalaryTable and initMonthSalary can apply data that came in before the
     * salary card was built.
     */
    public boolean salaryLoaded;
    public boolean salaryWorkersLoaded;
    /**
     * Set to true by setSalaryMonthWorkers when it receives at least one worker while the salary
     * card exists; nothing here sets it back.
     */
    public boolean salaryNonEmpty = false;
    public boolean dataLoaded;
    public ItemAdapter salaryTableAdapter;

    /**
     * Salary views found when the salary card is built and kept so the setters can reach them
     * later; they stay null until then, which is why the setters test them before use.
     */
    public TextView salaryTotalPersonsView;
    public TextView salaryDateView;
    public View workerContainer;
    public View salaryTableContainer;
    public InterceptViewPager salaryViewPager;
    public TabLayout tabLayout;
    public View rootView;

    public View salaryCardView;
    public TextView salaryMonthTotalView;
    public TextView salaryMonthDateView;
    public View salaryMonthDateDView;
    public View normalWorkerContainer;
    public View jixiaoRow;
    public View jjbcjRow;
    public View fineRow;
    public View laoqinRow;
    /**
     * Decided by queryReportInit from the report flags, then used to gate the bill limit dialog
     * and passed on to CaptureActivity.
     */
    public boolean isCreateTax;
    public CheckBox piaojuCheckBox;
    public TextView piaojuNumsView;
    public TextView piaojuMoneyView;
    public CalendarView calendarView;
    /**
     * curYear and curMonth are read from the calendar in initCalendarView and used by
     * setMonthClockData to place each day's mark; they stay 0 until that card is built.
     */
    public int curYear;
    public int curMonth;
    public RecyclerView dateList;

    /**
     * Empty-state views of the salary, message, roster and bill cards; each is null until its card
     * is built, so the setters only change them when present.
     */
    public View noSalaryView;
    public View noMessageView;
    public View noRosterView;
    public RecyclerView rosterRecycler;
    public RecyclerView messageRecycler;
    public View piaojuEmptyView;
    /**
     * Kept in a field so the dialog's own button handler can dismiss it after starting the next
     * screen.
     */
    public AlertDialog notifyDialog;
    public InterceptTouchConstrainLayout clockContainer;

    public TextView clockTitleView;
    public TextView clockDataView;
    public TextView clockTopView;
    public ImageView clockIconView;
    public ConstraintLayout clockBgLayout;
    public TextView punchTimeView;
    /**
     * Filled from the tax table query on a camera tap, before the upload check runs.
     */
    public IsCreateTaxTableData.CreateTableData_ createTableData;
    public DatabaseHelper dbHelper;
    /**
     * Opened in openDatabase only when the holder for view type 2 is created. Every message table
     * query and insert goes through it, so message processing must not run before that holder
     * exists.
     */
    public SQLiteDatabase database;
    /**
     * Chooses between the expandable worker list and the plain recycler. initMonthSalary and
     * setSalaryMonthWorkers both read it, so it has to hold the same value for both calls.
     */
    public boolean useExpandableSalary = true;

    /**
     * Count views of the clock card, filled by initDateStrip for admins or initCalendarView for
     * others; personsView and createView are only set in the admin case.
     */
    public TextView personsView;
    public TextView lateView;
    public TextView earlyLeaveView;
    public TextView goOutView;
    public TextView lackView;
    public View createView;
    public TextView minerView;

    /**
     * Receives the parsed salary list from loadSalaryList on the UI thread; nothing is delivered
     * when parsing yields null.
     */
    public interface SalaryDataListener {
        void onSalaryLoaded(SalaryListData_ salaryListData);
    }

    // 声明一个接口变量
    public SalaryDataListener salaryListener;

    public void setSalaryListener(SalaryDataListener salaryListener) {
        this.salaryListener = salaryListener;
    }

    public Context context;
    public Activity activity;
    /**
     * Layouts indexed by view type, which equals the adapter position. This array adds the tax
     * card at index 5 and is used when the user is an admin or FLAG_Y2 is set.
     */
    public int[] fullLayoutIds = {
            R.layout.main_message,
            R.layout.main_piao_ju,
            R.layout.main_clock_in,
            R.layout.main_roster,
            R.layout.main_salary,
            R.layout.main_2_tax
    };
    /**
     * Same order without the tax card. getItemCount and onCreateViewHolder must agree on which
     * array is in use, and both test the same two conditions to keep viewType inside the array.
     */
    public int[] layoutIds = {
            R.layout.main_message,
            R.layout.main_piao_ju,
            R.layout.main_clock_in,
            R.layout.main_roster,
            R.layout.main_salary
    };


    /**
     * Both context and activity are kept; onCreateViewHolder later replaces context with the
     * parent's context.
     */
    public HomeAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        // Six cards for admins or when FLAG_Y2 is set, five otherwise, matching the length of the
        // array onCreateViewHolder will index.
        if (UserPrefs.isAdminUser(context) || AccountDict.FLAG_Y2) {
            return fullLayoutIds.length;
        }
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so a holder is never recycled into another card,
        // and each holder builds exactly one card in its constructor.
        return position;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaced with the parent's context, which initMessageCard later casts to Activity.
        context = parent.getContext();
        Log.d("frq666", AccountDict.FLAG_Y2 + "  |  "+ UserPrefs.isAdminUser(context) );
        View view ;
        // Must test the same conditions as getItemCount, or a viewType of 5 would index past the
        // shorter array.
        if(UserPrefs.isAdminUser(context) || AccountDict.FLAG_Y2){
            view = PopWindowUtils.inflateView(context, parent, fullLayoutIds[viewType]);
            Log.d("frq666","66");
        }else{
            view = PopWindowUtils.inflateView(context, parent, layoutIds[viewType]);
            Log.d("frq666","77");
        }
        view.setBackgroundResource(R.drawable.shape_gray_c_bord_7);
        Log.d("frqYYY",viewType+" ");
        switch (viewType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // The message table is opened while the holder for view type 2 is being created;
                // the holder constructor then builds that card through bindSection.
                openDatabase("message_table");
                break;
        }
        return new HomeViewHolder(view,viewType);
    }
    //打开数据库

    private void openDatabase(String messageTable) {
        Log.d("frqYYY","FRQ1");
        // Opens a writable connection and makes sure the workflow table exists; the connection
        // stays in database for later queries and inserts and is not closed here.
        dbHelper = new DatabaseHelper(context, messageTable);
        database = dbHelper.getWritableDatabase();
        // 创建表格
        dbHelper.createWorkflowTable();

    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        holder.itemView.getLayoutParams();
        // Cards are fully built in the holder's constructor, so binding only records the position
        // in the tag and attaches the shared click listener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    // 查询workflowId对应的数据
    private WorkFlowListBean.DataDTO queryMessageByWorkflowId(String workflowId) {
        // An empty or null id returns null without querying, so mg_handleMessageAndDb treats the
        // message as new and writes it to the table.
        if(TextUtils.isEmpty(workflowId)){
            return null;
        }
        Log.d("frqYYY","FRQ2");
        String[] projection = null;
        String selection = "workflowId=?";
        String[] selectionArgs = {workflowId};
        String sortOrder = null;

        // The cursor is closed before each return below.
        Cursor cursor = database.query("message_table", projection, selection, selectionArgs, null, null, sortOrder);

        // Only the first matching row is read. The returned object carries just the workflow id,
        // the delete flag and the node count, which are the three values mg_handleMessageAndDb
        // compares.
        if (cursor.moveToNext()) {
            String storedWorkflowId = cursor.getString(cursor.getColumnIndex("workflowId"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            String userId = cursor.getString(cursor.getColumnIndex("userId"));
            String userHeadimg = cursor.getString(cursor.getColumnIndex("userHeadimg"));
            String trueMoney = cursor.getString(cursor.getColumnIndex("trueMoney"));
            String subsidyMoney = cursor.getString(cursor.getColumnIndex("subsidyMoney"));
            String jobType = cursor.getString(cursor.getColumnIndex("jobType"));
            int bussType = cursor.getInt(cursor.getColumnIndex("bussType"));
            String billReason = cursor.getString(cursor.getColumnIndex("billReason"));
            String billPurpose = cursor.getString(cursor.getColumnIndex("billPurpose"));
            String approveUserid = cursor.getString(cursor.getColumnIndex("approveUserid"));
            String approveEmployeeId = cursor.getString(cursor.getColumnIndex("approveEmployeeId"));
            String approvalName = cursor.getString(cursor.getColumnIndex("approvalName"));
            int isDelete = cursor.getInt(cursor.getColumnIndex("isDelete"));
            int handleNums = cursor.getInt(cursor.getColumnIndex("handleNums"));


            WorkFlowListBean.DataDTO dataDTO = new WorkFlowListBean.DataDTO();
            dataDTO.setWorkflowId(storedWorkflowId);
            dataDTO.setIsDelete(isDelete);
            dataDTO.setHandleNums(handleNums);
            cursor.close();
            return dataDTO;

        }
        cursor.close();
        return null;

    }

    @Override
    public void onClick(View v) {
        Log.d(logTag, "onClick: ");
        // A view without a tag, or a click before any listener is set, is ignored.
        if (v.getTag() != null && itemClickListener != null) {
            // Clicks that come before ClickThrottle2's longer delay has passed are dropped, so a
            // quick double tap opens one screen.
            if (!ClickThrottle2.isLongDelayElapsed()) {
                return;
            }
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }

    }


    public void onItemClickSlot(View view, int position) {
    }

    /**
     * Receives the tapped view and the card position, either from onClick or from a card mask
     * handler.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Reconciles messageList with the local table. A message whose stored node count equals its
     * current node list size and whose stored delete flag is 1 is dropped from the list; every
     * other message is written back with flag 0. For example, a stored row with count 2 and flag 1
     * hides a message whose node list still has 2 entries, but once that list grows to 3 the row
     * is replaced with count 3 and flag 0 and the message shows again.
     */
    private void mg_handleMessageAndDb() {
        Log.d(logTag, "mg_handleMessageAndDb: ");
        for (int i = 0; i < messageList.size(); i++) {
            WorkFlowListBean.DataDTO dataDTO = messageList.get(i);
            String workflowId = dataDTO.getWorkflowId();
            WorkFlowListBean.DataDTO storedMessage = queryMessageByWorkflowId(workflowId);
            if (storedMessage != null) {

                // A message without a node list has nothing to compare with the stored count, so
                // it is written back with count 0 and stays visible.
                if (dataDTO != null && dataDTO.getNodeList() != null) {
                    if (storedMessage.getHandleNums() == dataDTO.getNodeList().size()) {
                        if (storedMessage.getIsDelete() == 1) {
                            Log.d(logTag, "瀑布流被删除系统消息id：" + dataDTO.getWorkflowId());
                            messageList.remove(i);
                            // Steps the index back after a removal so the element that moved into
                            // slot i is not skipped.
                            i--;
                        }
                    } else {
                        insertMessage(dataDTO, 0);
                    }
                } else {
                    insertMessage(dataDTO, 0);
                }
            } else {
                insertMessage(dataDTO, 0);
            }
        }
        // The list is changed even when the message card has not been built; only the refresh is
        // skipped.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }

    }

//处理消息数据

    private void groupAndSortMessages(List<WorkFlowListBean.DataDTO> messages) {
        // Called from querySystemMessages on the UI thread. Sorts the given messages by create
        // time newest first, flags the first entry of each userId group, then appends the messages
        // to messageList and refreshes the adapter. Any exception is caught and only logged.
        try {

            // Entries without a create time go last.
            Collections.sort(messages, new Comparator<WorkFlowListBean.DataDTO>() {
                @Override
                public int compare(WorkFlowListBean.DataDTO o1, WorkFlowListBean.DataDTO o2) {
                    if (o1 != null && o2 != null && o1.getCreaetTime() != null && o2.getCreaetTime() != null) {
                        // Collections.sort is stable, so messages with equal create times keep the
                        // update-time order that setMessages gave this same list.
                        return o2.getCreaetTime().compareTo(o1.getCreaetTime()); // 从大到小排序
                    }
                    // Boolean.compare puts false before true, so a message with a create time
                    // sorts ahead of one without: time on o1 only gives compare(false, true) = -1.
                    return Boolean.compare(o1 == null || o1.getCreaetTime() == null, o2 == null || o2.getCreaetTime() == null);
                }
            });
            // 将数据按userId分组
            Map<String, List<WorkFlowListBean.DataDTO>> groupedData = AccountDict.groupWorkFlows(messages, "userId");
            Iterator<Map.Entry<String, List<WorkFlowListBean.DataDTO>>> iterator = groupedData.entrySet().iterator();
            List<List<WorkFlowListBean.DataDTO>> sortedList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, List<WorkFlowListBean.DataDTO>> entry = iterator.next();
                List<WorkFlowListBean.DataDTO> entries = entry.getValue();
                // The first entry of each group gets setShowImg(true); an empty group would throw
                // here and be caught below.
                entries.get(0).setShowImg(true);
                sortedList.add(entries);
            }
            Collections.sort(sortedList, new Comparator<List<WorkFlowListBean.DataDTO>>() {
                @Override
                public int compare(List<WorkFlowListBean.DataDTO> o1, List<WorkFlowListBean.DataDTO> o2) {
                    if (o1.get(0).getCreaetTime() == null || o2.get(0).getCreaetTime() == null) {
                        return Boolean.compare(o1.get(0).getCreaetTime() == null, o2.get(0).getCreaetTime() == null);
                    }
                    return o2.get(0).getCreaetTime().compareTo(o1.get(0).getCreaetTime()); // 从大到小排序
                }
            });
            // messageList is appended to, not replaced; setMessages clears it before the request
            // that leads here.
            messageList.addAll(messages);
            messageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(logTag, "groupBillingDataByExcpBatchCode: " + e.getMessage());
        }
    }


    /**
     * Builds the salary table for admins or FLAG_W2 and relies on initMonthSalary having run
     * first, because noSalaryView and workerContainer come from it. The table adapter wraps
     * salaryItems itself, so setSalaryItems only refills that list and notifies. When salary data
     * already arrived, row visibility, total and month are applied here; finally, with AppFlags
     * enabled, stored workers are applied again and a sticky refresh event is posted.
     */
    private void initSalaryTable(View view, int position) {
        jixiaoRow = view.findViewById(R.id.salary_jixiao_tablerow);
        jjbcjRow = view.findViewById(R.id.salary_jjbcj_tablerow);
        laoqinRow = view.findViewById(R.id.salary_laoqin_tablerow);
        fineRow = view.findViewById(R.id.salary_fine_tablerow);
        salaryTableContainer = view.findViewById(R.id.salary_table_content_container);
        TextView noSalaryText =  view.findViewById(R.id.no_salary_text);
        RecyclerView salaryRecyclerView = view.findViewById(R.id.salary_table_recycler);
        if (salaryItems == null) {
            salaryItems = new ArrayList<>();
        }
        salaryTableAdapter = new ItemAdapter(salaryItems, typeSalaryWorker);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        salaryRecyclerView.setLayoutManager(layoutManager);
        // Row visibility is computed from the items present now; an empty list hides every
        // optional row except tr_tax_lw, which bindSalaryRows leaves unchanged for fewer than two
        // items.
        bindSalaryRows(salaryItems,salaryTableContainer,salaryTableAdapter);
        salaryRecyclerView.setAdapter(salaryTableAdapter);
        if(salaryLoaded){
            if(salaryItems.size()==0){
                //暂无工资表
                if(tabLayout !=null){
                    tabLayout.setVisibility(View.INVISIBLE);
                }
                noSalaryView.setVisibility(View.VISIBLE);
                Log.d("frqxianshi","3");
            }else{
                //有数据
                workerContainer.setVisibility(View.GONE);
                salaryTableContainer.setVisibility(View.VISIBLE);
                noSalaryView.setVisibility(View.GONE);
                salaryTotalPersonsView = view.findViewById(R.id.salary_table_total_persons);
                salaryTotalPersonsView.setText("合计 "+salaryItems.size()+"人");
                // The last item's month is shown. insert(4, "-") puts a dash after the fourth
                // character, so a value shaped YYYYMM reads YYYY-MM; a value shorter than four
                // characters makes insert throw.
                String salaryMonth = salaryItems.get(salaryItems.size() - 1).getSalaryMonth();
                StringBuilder salaryDate = new StringBuilder(salaryMonth);
                salaryDate.insert(4, "-");
                salaryDateView = view.findViewById(R.id.salary_table_date);
                salaryDateView.setText(salaryDate);
            }
            Log.d(logTag, "initSalaryTableUI:  s "+salaryLoaded);

            Log.d(logTag, "hasJixiao: "+hasJixiao);
            // Uses the flags from setSalaryItems, which only count positive amounts, whereas
            // bindSalaryRows tests for non-zero ones; a negative fine therefore leaves hasFine
            // false and hides the fine row here.
            if(hasJixiao){
                jixiaoRow.setVisibility(View.VISIBLE);
            }else{
                jixiaoRow.setVisibility(View.GONE);
            }
            if(jjbcjRow !=null){
                Log.d(logTag, "hasJjbcj: "+hasJjbcj);

                if(hasJjbcj){
                    jjbcjRow.setVisibility(View.VISIBLE);
                }else{
                    jjbcjRow.setVisibility(View.GONE);
                }
            }
            if(laoqinRow !=null){
                Log.d(logTag, "hasKaoqin: "+hasKaoqin);
                if(hasKaoqin){
                    laoqinRow.setVisibility(View.VISIBLE);
                }else{
                    laoqinRow.setVisibility(View.GONE);
                }
            }
            if (fineRow !=null){
                Log.d(logTag, "hasFine: "+hasFine);
                if (hasFine) {
                    fineRow.setVisibility(View.VISIBLE);
                } else {
                    fineRow.setVisibility(View.GONE);
                }
            }
            view.requestLayout();

        }

        // With AppFlags enabled, already loaded workers are applied after the table:
        // setSalaryMonthWorkers shows workerContainer and hides the table container, so the worker
        // list is what ends up visible.
        if (AppFlags.enabled) {
            if(salaryWorkers != null&&salaryWorkers.size()>0){
                setSalaryMonthWorkers(salaryWorkers);
            }
            if(AccountDict.FLAG_W2||UserPrefs.isAdminUser(context)){
                EventBusRefreshBean bean = new EventBusRefreshBean();
                bean.setKey("refreshSalary");
                // postSticky keeps the last event so a subscriber that registers later still
                // receives it; subscribers tell it apart by the key refreshSalary.
                EventBus.getDefault().postSticky(bean);
                Log.d(logTag, "员工数据--");
            }

        }
    }
    /**
     * Wires the card mask to startDetailActivity, which opens the detail screen for itemType with
     * a scale-up from the mask.
     */
    private void bindMaskClick(View view,int itemType) {
        View mask = view.findViewById(R.id.main_whatpage_mask);
        mask.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                startDetailActivity(itemType, mask);
            }
        });
    }

    //设置工资表数据
    public void setSalaryItems(List<QuerySalary_.QuerySalaryDataItem> items) {
        // Copies items into salaryItems, which the table adapter wraps, then updates whichever
        // salary views already exist. Views that are still null because the card is not built are
        // skipped; initSalaryTable picks the data up later through salaryLoaded.
        salaryLoaded = true;
        if (salaryItems == null) {
            salaryItems = new ArrayList<>();
        }
        salaryItems.clear();
        salaryItems.addAll(items);
        // Each amount string must parse as a double: a null throws NullPointerException and
        // non-numeric text NumberFormatException, which aborts the rest of the update.
        for (int i = 0; i < items.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = items.get(i);
            if(Double.parseDouble(querySalaryDataItem.getBouns())>0){
               hasJjbcj =true;
            }
            if(Double.parseDouble(querySalaryDataItem.getAcheBouns())>0){
               hasJixiao =true;
            }
            if(Double.parseDouble(querySalaryDataItem.getkSalary())>0){
               hasKaoqin =true;
            }
            if(Double.parseDouble(querySalaryDataItem.getFine())>0){
               hasFine =true;
            }
        }
        // These rows use the positive-only flags. When the table adapter exists, bindSalaryRows
        // below sets the same row ids again inside salaryTableContainer with its non-zero test.
        if (jixiaoRow != null) {
            if(hasJixiao){
                jixiaoRow.setVisibility(View.VISIBLE);
            }else{
                jixiaoRow.setVisibility(View.GONE);
            }
        }else{
            Log.d(logTag, "salary_jixiao_tablerow is null");
        }
        if (jjbcjRow != null) {
            if(hasJjbcj){
                jjbcjRow.setVisibility(View.VISIBLE);
            }else{
                jjbcjRow.setVisibility(View.GONE);
            }
        }
        if (laoqinRow != null) {
            if(hasKaoqin){
                laoqinRow.setVisibility(View.VISIBLE);
            }else{
                laoqinRow.setVisibility(View.GONE);
            }
        }
        if (fineRow != null) {
            if(hasFine){
                fineRow.setVisibility(View.VISIBLE);
            }else{
                fineRow.setVisibility(View.GONE);
            }
        }
        if(noSalaryView != null) {
            if(items.size()==0){
                //暂无工资表
                if(tabLayout !=null){
                    tabLayout.setVisibility(View.INVISIBLE);
                }
                noSalaryView.setVisibility(View.VISIBLE);
                Log.d("frqxianshi","2");
            }else{
                Log.d("frqxianshiyou","2");

                noSalaryView.setVisibility(View.GONE);
            }
        }
        if(salaryTableContainer != null){
            salaryTableContainer.setVisibility(View.VISIBLE);
        }
        if(salaryTableAdapter != null){
            bindSalaryRows(items, salaryTableContainer, salaryTableAdapter);
            salaryTableAdapter.notifyDataSetChanged();
        }
        if(salaryTotalPersonsView !=null){
            // The figure is the item count less one: five items read 合计 4人.
            salaryTotalPersonsView.setText("合计 "+(items.size()-1)+"人");
        }else{
            // When the view was never looked up, it is found in rootView, the salary card kept by
            // bindSection; with neither, the count is not shown.
            if(rootView != null){
                salaryTotalPersonsView = rootView.findViewById(R.id.salary_table_total_persons);
                salaryTotalPersonsView.setText("合计 "+(items.size()-1)+"人");
            }
        }
        // An empty list has no month to show, so the date is left as it is.
        if (!items.isEmpty()) {
            String salaryMonth = items.get(items.size() - 1).getSalaryMonth();
            StringBuilder salaryDate = new StringBuilder(salaryMonth);
            salaryDate.insert(4, "-");
            if(salaryDateView != null){
                salaryDateView.setText(salaryDate);
            }else{
                if(rootView != null){
                    salaryDateView =rootView.findViewById(R.id.salary_table_date);
                    salaryDateView.setText(salaryDate);
                }
            }
        }
        // Showing the table means hiding the worker list; setSalaryMonthWorkers does the reverse.
        if(workerContainer !=null){
            workerContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces salaryWorkers, which the expandable and the plain adapter both wrap, then updates
     * the month card. An empty list shows the no-salary view and hides the totals and dates; a
     * non-empty one shows the total. The worker container is shown and the table hidden, the
     * opposite of setSalaryItems.
     */
    public void setSalaryMonthWorkers(List<SalaryInitWorkerList_.DataBean.DataListBean> items){
        salaryWorkersLoaded =true;
        if(salaryWorkers == null){
            salaryWorkers = new ArrayList<>();
        }
        salaryWorkers.clear();
        salaryWorkers.addAll(items);
        if(noSalaryView != null){
            if(salaryWorkers.size()==0){
                //暂无工资表
                if(tabLayout !=null){
                    tabLayout.setVisibility(View.INVISIBLE);
                }
                noSalaryView.setVisibility(View.VISIBLE);
                Log.d("frqxianshi","1");
                salaryMonthTotalView.setVisibility(View.GONE);
                salaryMonthDateView.setVisibility(View.GONE);
                salaryMonthDateDView.setVisibility(View.GONE);
            }else{
                salaryNonEmpty =true;
                Log.d("frqxianshiyou","1");
                noSalaryView.setVisibility(View.GONE);
                salaryMonthTotalView.setVisibility(View.VISIBLE);
                salaryMonthDateView.setVisibility(View.VISIBLE);
            }
        }
        if(workerContainer != null){
            workerContainer.setVisibility(View.VISIBLE);
            Log.d(logTag,"显示员工");
            // salaryTableContainer is used unchecked; in bindSection it is set by initSalaryTable,
            // which runs right after initMonthSalary sets workerContainer.
            salaryTableContainer.setVisibility(View.GONE);
        }

        if(salaryMonthTotalView !=null){
           // Sums getTotalPerson over all entries: entries with 3 and 4 give 合计7人, and an empty
           // list gives 合计0人.
           int sPerson =0;
            for (int i = 0; i < salaryWorkers.size(); i++) {
                int totalPerson = salaryWorkers.get(i).getTotalPerson();
                sPerson =sPerson+totalPerson;
            }
            salaryMonthTotalView.setText("合计"+sPerson+"人");
        }
        if (useExpandableSalary) {
            Log.d(logTag, "FRQCS");
            // 使用可展开列表显示数据
            if(salaryExpandableAdapter != null){
                Log.d(logTag, "FRQCS1");
                salaryExpandableAdapter.notifyDataSetChanged();
                // 展开所有组
                int groupCount = salaryExpandableAdapter.getGroupCount();
                Log.d(logTag, "setSalaryItem_Data: "+groupCount);
                for (int i = 0; i < groupCount; i++) {
                    salaryExpandableList.expandGroup(i);
                }
            }
        } else {
            // 使用普通列表显示数据
            if(salaryAdapter != null){
                salaryAdapter.notifyDataSetChanged();
                Log.d(logTag, "刷新员工数据");
            }
        }


    }

    /**
     *  展示文档流
     */
    public void setDocumentStatus() {
        // lateView is only set once a clock card is built, and the clock title views come from the
        // same card, so this guard also covers them.
        if(lateView == null){
            return;
        }
        clockTitleView.setText("文档");
        clockDataView.setText("文档");
        clockTopView.setText("文档");
        clockIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.wendang_icon));
        clockBgLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Sends a one-item page request for system messages; once it answers, the passed workflow list
     * is sorted, grouped and appended, reconciled with the local table, and the empty view
     * updated, all on the UI thread. The order matters: the table pass removes stored deleted
     * messages from what was just appended, and the empty view is judged after that.
     */
    private void querySystemMessages(List<WorkFlowListBean.DataDTO> dataDTOS, WorkFlowListBean.DataDTO dataDTO, MessageAdapter messageAdapter) {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        map.put("userId", UserPrefs.getUserId(context));
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        HttpUtils.postJson(context, map, "https://api.ledger.example/manager/systemMessage/querySystemMessage"
                , new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                groupAndSortMessages(dataDTOS);
                                mg_handleMessageAndDb();
                                updateEmptyMessageView();
                            }
                        });
                    }
                });
    }
    /**
     * Scans all items for non-zero amounts, sets the matching optional rows inside container and
     * passes the same flags to itemAdapter. None of the row lookups is null-checked, so every id
     * must exist in container. For example, a single item with only a non-zero end bonus shows
     * salary_nzj_tablerow alone among the optional rows and leaves tr_tax_lw untouched.
     */
    private void bindSalaryRows(List<QuerySalary_.QuerySalaryDataItem> data, View container, ItemAdapter itemAdapter) {
        boolean hasTaxNzj =false;
        boolean hasTaxBcj =false;
        boolean hasJixiaoLocal = false;
        boolean hasJjbcjLocal = false;
        boolean hasKaoqinLocal = false;
        boolean hasFineLocal = false;
        boolean hasBuzhuLocal = false;
        boolean hasNzj = false;
        boolean hasBcj =false;

        for (int i = 0; i < data.size(); i++) {
            QuerySalary_.QuerySalaryDataItem dataItem =data.get(i);
            if(Double.parseDouble(dataItem.getBouns())!=0){
                hasJjbcjLocal =true;
            }
            if(Double.parseDouble(dataItem.getAcheBouns())!=0){
                hasJixiaoLocal =true;
            }
            if(Double.parseDouble(dataItem.getkSalary())!=0){
                hasKaoqinLocal =true;
            }
            if(Double.parseDouble(dataItem.getFine())!=0){
                hasFineLocal =true;
            }
            if(Double.parseDouble(dataItem.getSubsidy())!=0){
                hasBuzhuLocal =true;
            }
            if(Double.parseDouble(dataItem.getEndBonus())!=0){
                hasNzj =true;
            }
            if(Double.parseDouble(dataItem.getCompensation())!=0){
                hasBcj =true;
            }
            // hasTaxNzj is driven by the year-end bonus tax that the row shows.
            if(Double.parseDouble(dataItem.getEndBounsTax())!=0){
                hasTaxNzj =true;
            }
            if(Double.parseDouble(dataItem.getCompensation())!=0){
                hasTaxBcj =true;
            }

        }
        View salary_jixiao_tablerow = container.findViewById(R.id.salary_jixiao_tablerow);
        View salary_jjbcj_tablerow = container.findViewById(R.id.salary_jjbcj_tablerow);
        View salary_laoqin_tablerow = container.findViewById(R.id.salary_laoqin_tablerow);
        View salary_fine_tablerow = container.findViewById(R.id.salary_fine_tablerow);
        View sm_worker_container = container.findViewById(R.id.sm_worker_container);
        View regionBuzhu = container.findViewById(R.id.salary_buzhu_tablerow);
        View regionNianzhongjiang = container.findViewById(R.id.salary_nzj_tablerow);
        View salary_bcj_tablerow = container.findViewById(R.id.salary_bcj_tablerow);
        View tr_tax_nzj = container.findViewById(R.id.tr_tax_nzj);
        View tr_tax_bcj = container.findViewById(R.id.tr_tax_bcj);
        View tr_tax_lw = container.findViewById(R.id.tr_tax_lw);
        double laborTaxSum =0.0;
        boolean isNonEmployeeService= false;
        // Only items from index 1 on are summed, skipping contract type 3; with fewer than two
        // items tr_tax_lw keeps its visibility and isNonEmployeeService stays false. Example:
        // index 1 of type 1 with tax 0 and index 2 of type 3 with tax 12 sum to 0, so the row is
        // hidden. Each summed tax string must parse as a number.
        if(data.size()>1){
            for (int i = 1; i < data.size(); i++) {
                if(data.get(i).getContractType() != 3){
                   laborTaxSum= laborTaxSum + Double.valueOf(data.get(i).getIncomeTax());
                    Log.d("frq123","123 "+laborTaxSum);
                }
            }
            if(laborTaxSum==0.0){
                Log.d("frq123","1");
                tr_tax_lw.setVisibility(View.GONE);
                isNonEmployeeService =true;
            }
        }
        if(hasTaxNzj){
            tr_tax_nzj.setVisibility(View.VISIBLE);
        }else{
            tr_tax_nzj.setVisibility(View.GONE);
        }
        if(hasTaxBcj){
            tr_tax_bcj.setVisibility(View.VISIBLE);
        }else{
            tr_tax_bcj.setVisibility(View.GONE);
        }
        if(hasJixiaoLocal){
            salary_jixiao_tablerow.setVisibility(View.VISIBLE);
        }else{
            salary_jixiao_tablerow.setVisibility(View.GONE);
        }
        if(hasJjbcjLocal){
            salary_jjbcj_tablerow.setVisibility(View.VISIBLE);
        }else{
            salary_jjbcj_tablerow.setVisibility(View.GONE);
        }
        if(hasKaoqinLocal){
            salary_laoqin_tablerow.setVisibility(View.VISIBLE);
        }else{
            salary_laoqin_tablerow.setVisibility(View.GONE);
        }
        if(hasFineLocal){
            salary_fine_tablerow.setVisibility(View.VISIBLE);
        }else{
            salary_fine_tablerow.setVisibility(View.GONE);
        }
        if(hasBuzhuLocal){
            regionBuzhu.setVisibility(View.VISIBLE);
        }else{
            regionBuzhu.setVisibility(View.GONE);
        }
        if(hasNzj){
            regionNianzhongjiang.setVisibility(View.VISIBLE);
        }else{
            regionNianzhongjiang.setVisibility(View.GONE);
        }
        if(hasBcj){
            salary_bcj_tablerow.setVisibility(View.VISIBLE);
        }else{
            salary_bcj_tablerow.setVisibility(View.GONE);
        }

        // Each flag drives one ItemAdapter setter; what each setter changes is decided inside
        // ItemAdapter, so this mapping has to stay in step with it.
        itemAdapter.setShowSwitch(hasFineLocal);
        itemAdapter.setShowCheckBox(hasJixiaoLocal);
        itemAdapter.setDeletable(hasKaoqinLocal);
        itemAdapter.setShowEdit(hasJjbcjLocal);
        itemAdapter.setShowHeader(hasBuzhuLocal);
        itemAdapter.setHeaderVisible(hasNzj);
        itemAdapter.setFooterVisible(hasBcj);
        itemAdapter.setMultiSelect(hasTaxNzj);
        itemAdapter.setEditable(hasTaxBcj);
        itemAdapter.setReadOnly(isNonEmployeeService);
    }

    /**
     * Refills bills, the list the bill adapter wraps, and restores check marks saved in UserPrefs
     * as JSON. Checked valid bills add their amount to a BigDecimal total, rounded half-up to two
     * places, so 12.345 shows as 12.35. The header checkbox, count and total are then written if
     * the card exists.
     */
    public void setBills(List<Bill_> queryBills) {
        piaojuLoaded =true;
        if (bills == null) {
            bills = new ArrayList<>();
        }
        BigDecimal totalAmount =  new BigDecimal(0);
        int checkedPcNum = 0;
        int pjNum = 0;
        bills.clear();
        bills.addAll(queryBills);
        if(piaojuEmptyView != null){
           if(bills.size() ==0){
               piaojuEmptyView.setVisibility(View.VISIBLE);
           }else{
               piaojuEmptyView.setVisibility(View.GONE);
           }
        }
        String selectPj = UserPrefs.getSelectPj(context);
        Log.d("frqJsonTest1",selectPj+" ");
        // A null or empty saved string skips the restore, so no bill is checked and the total
        // stays 0.
        if(selectPj!=null &&  !selectPj.equals("")){
            List<SaveBill_> list = new Gson().fromJson(selectPj,SaveBillList_.class).getList();
            Log.d("frqTest1",list.size()+"   "+bills.size());
            // Saved entries are matched to bills by index, and only when both lists have the same
            // length; any length difference drops all saved marks.
            if (list.size()==bills.size()) {
                Log.d("frqTest1","1 ");
                for (int i = 0; i < list.size(); i++) {
                    Log.d("frqTest1","2 ");
                    Bill_ bill_ = bills.get(i);
                    if(AccountDict.isValidBill(bill_)){
                        SaveBill_ saveBill_ = list.get(i);
                        if(saveBill_.isChecked()){
                            bill_.setChecked(true);
                            totalAmount = totalAmount.add(bill_.getAmountInFiguers());
                            checkedPcNum++;
                        }
                    }
                    if(AccountDict.isValidBill(bill_)){
                        pjNum++;
                    }
                }
            }
        }
        BigDecimal roundedTotal = totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The header box is ticked only when every valid bill is checked and at least one exists:
        // three bills with two valid, both checked, give 2 == 2 and tick it. Without a saved
        // selection pjNum stays 0, so pjNum > 0 fails.
        if ((pjNum == checkedPcNum) && (!(queryBills.size() == 0)) && pjNum > 0) {
            if(piaojuCheckBox != null){
                piaojuCheckBox.setChecked(true);
            }
        } else {
            if(piaojuCheckBox != null){
                piaojuCheckBox.setChecked(false);
            }
        }
        // These two views exist only once the bill card has been built.
        if(piaojuMoneyView != null){
            piaojuMoneyView.setText("合计:" + roundedTotal.toString() + "元");
            piaojuNumsView.setText(checkedPcNum + "张");
        }
        if(piaojuAdapter!= null){
            piaojuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the user and company ids to the salary list endpoint. The answer is parsed on OkHttp's
     * callback thread and handed to salaryListener on the UI thread; a failed request only shows a
     * toast.
     */
    public void loadSalaryList() {
        Map<String, String> map_ = new HashMap<>();
        map_.put("userId", UserPrefs.getUserId(context));
        map_.put("companyId", UserPrefs.getEnterpriseId(context));
        HttpUtils.postJsonLogin(context, map_, "https://api.ledger.example/manager/app/salary/initial/list"
                , "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,"服务器开小差，请稍后再试",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<SalaryListData_> httpClient = new HttpUtils();
                        SalaryListData_ listData = httpClient.parseResponseAuth(response, SalaryListData_.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // listData is null if parsing fails; nothing is passed on then.
                                // salaryListener must be set before this runs.
                                if (listData == null) {
                                    return;
                                }
                                listData.getData();
                                salaryListener.onSalaryLoaded(listData);
                            }
                        });
                    }
                });
    }

    /**
     * 初始化消息待办卡片
     *
     * @param view
     */
    private void initMessageCard(View view, int position) {
        // The mask covers the whole card; debounced taps on it go to itemClickListener with this
        // card's position.
        view.findViewById(R.id.main_message_mask).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        Log.d("frqimg----","ccccc");

        // The adapter wraps messageList itself, so later changes to the list show up through
        // notifyDataSetChanged. The cast relies on context being an Activity, which holds when the
        // parent's context is one.
        messageAdapter = new MessageAdapter((Activity) context, messageList, typeMessage);

        messageRecycler = view.findViewById(R.id.message_recycler);

        noMessageView = view.findViewById(R.id.no_message_group);
        messageRecycler.setAdapter(messageAdapter);
        messageRecycler.setClickable(false);
        // Before setMessages has run an empty list only means no data yet, so the empty view keeps
        // its layout state.
        if (hasSettedMessageData) {
            if (messageList.size() == 0) {
                noMessageView.setVisibility(View.VISIBLE);

            } else {
                noMessageView.setVisibility(View.GONE);
            }

        } else {
            Log.d(logTag, "hasSettedMessageData is null ");

        }
    }

    /**
     * 初始化发票卡片
     *
     * @param view
     */
    private void initPiaojuCard(View view, int position) {
        // These three views are kept so setBills can update the header checkbox, the count and the
        // total after the card exists.
        piaojuCheckBox = view.findViewById(R.id.piaoju_total_check);
        piaojuNumsView = view.findViewById(R.id.piaoju_total_nums);
        piaojuMoneyView = view.findViewById(R.id.piaoju_total_money);
        view.findViewById(R.id.main_piaoju_camera_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // One answer for all three permissions (requestEach answered each, opening the
                // camera once per granted permission).
                rxPermissions.request(cameraPermissions).subscribe(new  Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The tax table is queried only when all permissions are granted; its data
                        // is stored before the upload check, whose answer UploadCheckCallback
                        // handles with isCameraReco true.
                        if(granted){
                            new HttpUtils().queryTaxTableInit(context, new HttpUtils.TaxTableCallback() {
                                @Override
                                public void onTaxTable(IsCreateTaxTableData taxTableResult) {
                                    createTableData = taxTableResult.getData();
                                    queryUploadEligibility(true);
                                }
                            });
                        }else{
                            PopWindowUtils.showShortToast(context,"未开启相机权限或存储权限，请到设置页面开启");
                        }
                    }
                });
            }
        });

        view.findViewById(R.id.main_piaoju_mask).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        RecyclerView piaoju_recycler = view.findViewById(R.id.piaoju_recycler);
        piaojuEmptyView = view.findViewById(R.id.piaoju_text_nodata);
        if (bills == null) {
            bills = new ArrayList<>();
        }
        // The adapter wraps bills, so setBills only refills that list and notifies.
        piaojuAdapter = new ItemAdapter(bills, typePiaoju,true);
        piaoju_recycler.setAdapter(piaojuAdapter);
        if (piaojuLoaded) {
            if (bills.size() == 0) {
                piaojuEmptyView.setVisibility(View.VISIBLE);

            } else {
                piaojuEmptyView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Asks whether the user may upload bills; the answer goes to UploadCheckCallback, which
     * receives this adapter and the camera flag.
     */
    private void queryUploadEligibility(boolean isCameraReco) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(context));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        HttpUtils.postJson(context, map, "https://api.ledger.example/voucher/bill/v1/queryIsCanUpload"
                , new UploadCheckCallback(this, isCameraReco));
    }


    /**
     * Checks the report setup state, then on the UI thread picks what a camera tap leads to: an
     * under-review toast with a web page, the bill limit dialog, the list screen on first use, or
     * CaptureActivity. Nothing happens when parsing fails or the data is missing.
     */
    private void queryReportInit() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(context));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        HttpUtils.postJson(context, map, "https://api.ledger.example/manager/report-pastdetails/reportInitQuery"
                , new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        HttpUtils<IsCreateTaxTableData> httpClient = new HttpUtils();
                        IsCreateTaxTableData listData = httpClient.parseResponseAuth(response, IsCreateTaxTableData.class);
                        if (listData != null && listData.getData() != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listData.getCode() == 0) {
                                        List<IsCreateTaxTableData.ReportStates> reportStates = listData.getData().getReportStates();
                                        // A null reportStates fails both tests, so isCreateTax
                                        // ends up true. Flag n with states sets it false, and flag
                                        // y with check status n returns after the toast without
                                        // changing it.
                                        if (reportStates != null && listData.getData().getFlag().equals("n")) {
                                            isCreateTax = false;
                                        } else {
                                            if (reportStates != null && listData.getData().getFlag().equals("y")
                                                    && listData.getData().getCheckStatus().equals("n")) {//审核中
                                                PopWindowUtils.showShortToast(context, "已提交建账，审核中...");
                                                PopWindowUtils.startChargesPage(activity, StrategyWebViewActivity.class);
                                                return;
                                            }
                                            isCreateTax = true;
                                        }
                                        // Three or more bills while isCreateTax is false show the
                                        // limit dialog instead of opening any screen; two bills go
                                        // on to the camera branches.
                                        if (bills.size() >= 3 && !isCreateTax) {
                                            showTaxLimitDialog();
                                        } else if (!UserPrefs.isFirstClickCamera(context)) {
                                            UserPrefs.setFirstClickCamera(context, true);
                                            Intent intent = new Intent(context, Main2ListVerticalActivity.class);
                                            intent.putExtra("position", 1);
                                            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, clockContainer, "sharedView").toBundle());
                                        } else {
                                            Intent intent = new Intent(context, CaptureActivity.class);
                                            intent.putExtra("bill_size", bills.size());
                                            intent.putExtra("isCreateTax", isCreateTax);
                                            activity.startActivityForResult(intent, 0);
                                        }
                                    } else {
                                        Toast.makeText(context, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * The dialog is stored in notifyDialog before any tap can happen, so the button handler can
     * dismiss it after starting DirectoryTableActivity with post_tax set.
     */
    private void showTaxLimitDialog() {
        notifyDialog = PopWindowUtils.showSureImgDialog(context, "您体验的票据次数已经超过3次，请先建账，再拍照体验！"
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DirectoryTableActivity.class);
                        intent.putExtra("post_tax", true);
                        ActivityNavigator.startIntentSlideIn(intent, activity);
                        PopWindowUtils.dismissDialog(notifyDialog);
                    }
                });
    }

    /**
     * 初始化员工卡片
     *
     * @param view
     */
    private void initRosterCard(View view, int position) {
        view.findViewById(R.id.main_roster_mask).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                itemClickListener.onItemClick( v, position);
            }
        });
        // The adapter wraps workers, so setRosterWorkers can reorder and refill it in place.
        rosterRecycler = view.findViewById(R.id.roster_recycler);
        if (workers == null) {
            workers = new ArrayList<>();
        }
        rosterAdapter = new ItemAdapter(workers, typeRoster);
        noRosterView = view.findViewById(R.id.no_roster_group);
        if (rosterLoaded) {
            // Exactly one worker counts as an empty roster here and in setRosterWorkers; a list of
            // zero hides the empty view.
            if (workers.size() == 1) {
                noRosterView.setVisibility(View.VISIBLE);

            } else {
                noRosterView.setVisibility(View.GONE);
            }

        }
        rosterRecycler.setAdapter(rosterAdapter);
    }


    /**
     * Groups by userId, flags each group's first entry, sorts the groups by their first entry's
     * update time newest first, then appends messages in their incoming order. A null update time
     * makes the sort throw; the exception is logged and nothing is appended, though the flags
     * already set remain.
     */
    private void appendGroupedMessages(List<WorkFlowListBean.DataDTO> messages, int messageType) {
        try {
            // 将数据按userId分组
            Map<String, List<WorkFlowListBean.DataDTO>> groupedData = AccountDict.groupWorkFlows(messages, "userId");
            Iterator<Map.Entry<String, List<WorkFlowListBean.DataDTO>>> iterator = groupedData.entrySet().iterator();
            List<List<WorkFlowListBean.DataDTO>> sortedList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, List<WorkFlowListBean.DataDTO>> entry = iterator.next();
                List<WorkFlowListBean.DataDTO> entries = entry.getValue();
                entries.get(0).setShowImg(true);
                sortedList.add(entries);
            }
            Collections.sort(sortedList, new Comparator<List<WorkFlowListBean.DataDTO>>() {
                @Override
                public int compare(List<WorkFlowListBean.DataDTO> o1, List<WorkFlowListBean.DataDTO> o2) {
                    return o2.get(0).getUpdateTime().compareTo(o1.get(0).getUpdateTime()); // 从大到小排序
                }
            });

            messageList.addAll(messages);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(logTag, "groupBillingDataByExcpBatchCode: " + e.getMessage());
        }
    }

    /**
     * Reorders the caller's list in place, then copies it into workers. From index 1 on, a worker
     * whose permission labels are non-empty and not [分配权限] moves to index 1; then status 10 moves
     * to index 1 and status 2 to the end. Example: [A, B, C] with only C labelled becomes [A, C,
     * B].
     */
    public void setRosterWorkers(List<WorkerInfo_> workers_) {
        rosterLoaded = true;
        if (workers == null) {
            workers = new ArrayList<>();
        }

        if(workers_.size()>1){
            for (int i = 1; i < workers_.size(); i++) {
                List<WorkerInfo_.UserAuthorization> userAuthorizationList = workers_.get(i).getUserAuthorizationList();
                String label ="";
                // Labels are joined with spaces; an authority equal to PERMISSION_ALL replaces
                // everything gathered so far with its own label and ends the scan. Each worker
                // from index 1 needs a non-null authorization list.
                for (int j = 0; j < userAuthorizationList.size(); j++) {
                    WorkerInfo_.UserAuthorization userAuthorization = userAuthorizationList.get(j);
                    String userAuthority = userAuthorization.getUserAuthority();
                    if(userAuthority.equals(AccountDict.PERMISSION_ALL)){
                        label = AccountDict.permissionLabel(userAuthority);
                        break;
                    }
                    if(j==0){
                        label = label +AccountDict.permissionLabel(userAuthority);
                    }else{
                        label = label +" "+ AccountDict.permissionLabel(userAuthority);
                    }
                }
                if (!label.equals("[分配权限]")  && ! label.isEmpty() ) {
                    WorkerInfo_ workerInfo = workers_.get(i);
                    // Moving an element from i to 1 shifts the ones between right by one, so the
                    // element now at i was already visited and the next index is still new.
                    workers_.remove(i);
                    workers_.add(1, workerInfo);
                }
            }
        }
        // This pass starts at index 0, so the first worker can move as well; after a status 10
        // move, the status 2 test looks at whatever now sits at index i.
        for (int i = 0; i < workers_.size(); i++) {
            if(workers_.get(i).getStatus()==10){
                WorkerInfo_ workerInfo = workers_.get(i);
                workers_.remove(i);
                workers_.add(1, workerInfo);
            }
            if(workers_.get(i).getStatus()==2){
                WorkerInfo_ workerInfo = workers_.get(i);
                workers_.remove(i);
                workers_.add(workerInfo);
            }
        }
        workers.clear();
        workers.addAll(workers_);
        if(noRosterView != null){
            if (workers.size() == 1) {
                noRosterView.setVisibility(View.VISIBLE);
            } else {
                noRosterView.setVisibility(View.GONE);
            }
        }
        if(rosterAdapter != null){
            rosterAdapter.notifyDataSetChanged();
        }
    }




    /**
     * Writes the message's fields with handleNums set to its node list size, or 0 without a list.
     * CONFLICT_REPLACE deletes any row that breaks a uniqueness constraint before inserting, so a
     * repeated workflow id replaces its row when the table declares that column unique.
     */
    private void insertMessage(WorkFlowListBean.DataDTO dataDTO, int isDelete) {
        // 创建插入数据
        ContentValues values = new ContentValues();
        values.put("workflowId", dataDTO.getWorkflowId());
        values.put("userName", dataDTO.getUserName());
        values.put("userId", dataDTO.getUserId());
        values.put("userHeadimg", dataDTO.getUserHeadimg());
        values.put("subsidyMoney", dataDTO.getSubsidyMoney());
        values.put("bussType", dataDTO.getBussType());
        values.put("billReason", dataDTO.getBillReason());
        values.put("billPurpose", dataDTO.getBillPurpose());
        values.put("approveUserid", dataDTO.getApproveUserid());
        values.put("approveEmployeeId", dataDTO.getApproveEmployeeid());
        values.put("approvalName", dataDTO.getApprovalName());
        if (dataDTO.getNodeList() != null) {
            values.put("handleNums", dataDTO.getNodeList().size());
        } else {
            values.put("handleNums", 0);
        }
        values.put("isDelete", isDelete);

        database.insertWithOnConflict("message_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // With isDelete 1 the message also leaves messageList; the callers here pass 0, which
        // keeps it.
        if (isDelete == 1) {
            messageList.remove(dataDTO);
            messageAdapter.notifyDataSetChanged();
        }
        Log.d(logTag, "insert:" + DatabaseHelper.tableName);
    }


    /**
     * Builds the tax query: queryType is 1 for company nature 1 or for nature 2 with declare type
     * 1, 2 for nature 2 with declare type 2, and 0 otherwise. Only type 1 adds a quarter, taken
     * from the current month: month 5 falls in 4 to 6 and sends quarter 2. The parsed answer is
     * bound to the given card view on the UI thread.
     */
    private void loadTaxStatistics(final String date, final int position, final View rootView) {
        // 发送请求
        int companyNature = UserPrefs.getCompanyNature(context);
        String declareType = UserPrefs.getDeclareType(context);
        int queryType = 0;
        if (companyNature == 1) {
            queryType = 1;
        } else if (companyNature == 2) {
            // declareType must be non-null when company nature is 2, since equals is called on it.
            if (declareType.equals("1")) {
                queryType = 1;
            } else if (declareType.equals("2")) {
                queryType = 2;

            }
        }
        String yearMonth = DateUtils.getCurrentYearMonth();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(context));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        map.put("queryType", queryType + "");
        map.put("month", yearMonth);
        map.put("year", DateUtils.getCurrentYear() + "");
        int currentMonth = DateUtils.getCurrentMonth();
        Log.d("frqKKK", queryType + "");
        if (queryType == 1) {
            if (currentMonth < 4) {
                map.put("quarter", "1");//1是 1 2 3 月
            } else if (currentMonth >= 4 && currentMonth < 7) {
                map.put("quarter", "2");//2是 4 5 6 月
            } else if (currentMonth >= 7 && currentMonth < 10) {
                map.put("quarter", "3");//3是 7 8 9 月
            } else if (currentMonth >= 10) {
                map.put("quarter", "4");//4是 10 11 12月
            }

        }
        HttpUtils.postJson(context, map, "https://api.ledger.example/manager/finance/queryTAX-v2", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<TaxNumBean> httpClient = new HttpUtils();
                TaxNumBean taxNumBean = httpClient.parseResponseAuth(response, TaxNumBean.class);
                // No binding happens when parsing yields null or the activity has been cleared.
                if (taxNumBean == null || activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindTaxNumbers(taxNumBean, rootView);
                    }
                });
            }
        });
    }
    /**
     * Maps only the texts 0.0 and 0.00 to 0; anything else, an empty string included, is returned
     * unchanged. Callers append "" first, so a null value arrives as the text null rather than a
     * null reference.
     */
    private String zeroIfEmpty(String input){
        if(input.equals("0.0") || input.equals("0.00")){
            return "0";
        }
        return input;
    }
    /**
     * Drops the fraction from whole values so they print without .0: 12.0 becomes the long 12,
     * while 12.5 stays 12.5. The Object return lets the caller's string concatenation use
     * whichever type came back.
     */
    private Object trimNumber(double value){
        if (value % 1 == 0) { // 判断是否为整数
            return (long) value; // 返回整数部分
        } else {
            return value; // 保留原始值
        }
    }

    /** Accessors for the request callbacks of this package (TaxNumCheckTask, WorkerSalaryTask). */
    static void bindTaxNumbers(HomeAdapter a, TaxNumBean bean, View view) { a.bindTaxNumbers(bean, view); }
    static void bindNormalWorkerSalary(HomeAdapter a, NormalWorkerSalary_.NormalWorkerSalaryData_ data) { a.bindNormalWorkerSalary(data); }

    /**
     * Fills the tax card from the answer and does nothing when data or its tax block is null. The
     * getVatTax and getSuodeTax figures are parsed and trimmed, so they must be numeric text; the
     * other six go through zeroIfEmpty as text. Views are looked up in the passed card view, not
     * taken from fields.
     */
    private  void bindTaxNumbers(TaxNumBean taxNumBean,View view){
        if(taxNumBean.getData() == null){
            return;
        }
        TaxNumBean.DataBean.TaxBean taxData = taxNumBean.getData().getTax();
        if(taxData == null){
            return;
        }

        TextView total= view.findViewById(R.id.tv_total);
        TextView tvEndBonus= view.findViewById(R.id.tv_added_tax);
        TextView tvCompensation= view.findViewById(R.id.tv_incometax);
        TextView outputTax= view.findViewById(R.id.tv_output_tax);
        TextView inputTax= view.findViewById(R.id.tv_input_tax);
        TextView income= view.findViewById(R.id.tv_income);
        TextView outcome= view.findViewById(R.id.tv_outcome);
        TextView tvUrban= view.findViewById(R.id.tv_other_tax);
        tvEndBonus.setText(trimNumber(Double.parseDouble(taxData.getVatTax())) +"");
        tvCompensation.setText(trimNumber(Double.parseDouble(taxData.getSuodeTax()))+"");
        outputTax.setText(zeroIfEmpty(taxData.getXx()+"")+"");
        inputTax.setText(zeroIfEmpty(taxData.getJx()+"")+"");
        income.setText(zeroIfEmpty(taxData.getShouru()+"")+"");
        outcome.setText(zeroIfEmpty(taxData.getZhichu()+"")+"");
        tvUrban.setText(zeroIfEmpty(taxData.getOther()+"")+"");
        total.setText( zeroIfEmpty(taxData.getNashuiTotal()+"")+"");
        view.requestLayout();
    }

    /**
     * Fills the employee's own salary slip on the card kept by initSalaryTabs, returning when that
     * card was never built. Mandatory amounts must parse as doubles. Optional amounts are written
     * only when non-zero, otherwise their group view is hidden; contract type 3 also fills the
     * company and personal insurance columns, while other types hide that block.
     */
    private void bindNormalWorkerSalary(NormalWorkerSalary_.NormalWorkerSalaryData_ dataBean) {
        if(salaryCardView == null){
            return;
        }
        normalWorkerContainer.setVisibility(View.GONE);
        TextView title = salaryCardView.findViewById(R.id.salary_m_top);
        title.setText("工资");
        View salary_salary_group = salaryCardView.findViewById(R.id.sv_salary);
        salary_salary_group.setVisibility(View.VISIBLE);
        TextView tv_salary_month = salaryCardView.findViewById(R.id.tv_salary_month);
        QuerySalary_.QuerySalaryDataItem employeeSalary = dataBean.getEmployeeSalary();
        TextView tv_gwgz = salaryCardView.findViewById(R.id.tv_gwgz);
        tv_gwgz.setText(NumberFormatter.normalizeNumber(Double.parseDouble( employeeSalary.getDeSalary()))+"");
        TextView tv_salary_num = salaryCardView.findViewById(R.id.tv_salary_num);
        tv_salary_num.setText("¥"+NumberFormatter.normalizeNumber(Double.parseDouble( employeeSalary.getNetSalary()))+"");
        TextView tv_sfgz = salaryCardView.findViewById(R.id.tv_sfgz);
        tv_sfgz.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getNetSalary()))+"");
        TextView tv_yfgz = salaryCardView.findViewById(R.id.tv_yfgz);
        tv_yfgz.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getWagePayable()))+"");
        TextView tv_sbgjj = salaryCardView.findViewById(R.id.tv_sbgjj);
        tv_sbgjj.setText( NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getProvidentPersonPay()))+"");
        TextView tv_grsds = salaryCardView.findViewById(R.id.tv_grsds);
        tv_grsds.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getIncomeTax()))+"");
        if(Double.parseDouble(employeeSalary.getAcheBouns())!=0){
            TextView tv_jxjj = salaryCardView.findViewById(R.id.tv_jxjj);
            tv_jxjj.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getAcheBouns()))+"");
        }else{
            View g_jxjj = salaryCardView.findViewById(R.id.g_jxjj);
            g_jxjj.setVisibility(View.GONE);
        }
        if(Double.parseDouble(employeeSalary.getSubsidy())!=0){
            TextView tv_jj = salaryCardView.findViewById(R.id.tv_jj);
            tv_jj.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getSubsidy()))+"");
        }else{
            View g_jj = salaryCardView.findViewById(R.id.g_jj);
            g_jj.setVisibility(View.GONE);
        }
        if(Double.parseDouble(employeeSalary.getkSalary())!=0){
            TextView tv_kqkk = salaryCardView.findViewById(R.id.tv_kqkk);
            tv_kqkk.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getkSalary()))+"");
        }else{
            View g_kqkk = salaryCardView.findViewById(R.id.g_kqkk);
            g_kqkk.setVisibility(View.GONE);
        }
        if(Double.parseDouble(employeeSalary.getFine())!=0){
            TextView tv_kk = salaryCardView.findViewById(R.id.tv_kk);
            tv_kk.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getFine()))+"");
        }else{
            View g_kk = salaryCardView.findViewById(R.id.g_kk);
            g_kk.setVisibility(View.GONE);
        }
        if(Double.parseDouble(employeeSalary.getEndBonus())!=0){
            TextView tv_nzj = salaryCardView.findViewById(R.id.tv_nzj);
            tv_nzj.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getEndBonus()))+"");
        }else{
            View g_nzj = salaryCardView.findViewById(R.id.g_nzj);
            g_nzj.setVisibility(View.GONE);
        }
        if(Double.parseDouble(employeeSalary.getCompensation())!=0){
            TextView tv_bcj = salaryCardView.findViewById(R.id.tv_bcj);
            tv_bcj.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getCompensation()))+"");
        }else{
            View g_bcj = salaryCardView.findViewById(R.id.g_bcj);
            g_bcj.setVisibility(View.GONE);
        }
        if(Double.parseDouble(employeeSalary.getEndBounsTax())!=0){
            TextView tv_nzjgs = salaryCardView.findViewById(R.id.tv_nzjgs);
            tv_nzjgs.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getEndBounsTax())) + "");
        }else{
            View g_nzjgs = salaryCardView.findViewById(R.id.g_nzjgs);
            g_nzjgs.setVisibility(View.GONE);
        }
        if(Double.parseDouble(employeeSalary.getCompensationTax())!=0){
            TextView tv_bcjgs = salaryCardView.findViewById(R.id.tv_bcjgs);
            tv_bcjgs.setText(NumberFormatter.normalizeNumber(Double.parseDouble(employeeSalary.getCompensationTax()))+"");
        }else{
            View g_bcjgs = salaryCardView.findViewById(R.id.g_bcjgs);
            g_bcjgs.setVisibility(View.GONE);
        }
        // The slip is labelled with the previous month: month 1 gives month 12 of the year before,
        // month 7 gives 6.
        int curMonth = DateUtils.getCurrentMonth();
        int currentYear = DateUtils.getCurrentYear();
        if (curMonth == 1) {
            curMonth = 12;
            currentYear = currentYear - 1;
        } else {
            curMonth = curMonth - 1;
        }

        String salaryDate = currentYear + "年" + curMonth;
        if (curMonth < 10) {
            salaryDate = currentYear + "年" + curMonth;
        }
        tv_salary_month.setText(salaryDate+"月 工资条");
        int contractType = employeeSalary.getContractType();
        if(contractType == 3){
            TextView tv_yanglao = salaryCardView.findViewById(R.id.tv_yl_company);
            tv_yanglao.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getOldCompany
                    ())) +"");
            TextView tv_yiliao = salaryCardView.findViewById(R.id.tv_yiliao_company);
            tv_yiliao.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getHosCompany
                    ()))+"");
            TextView tv_shiye = salaryCardView.findViewById(R.id.tv_sy_company);
            tv_shiye.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getJobCompany
                    ()))+"");
            TextView tv_gongshang = salaryCardView.findViewById(R.id.tv_gs_company);
            tv_gongshang.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary
                     .getIndustrialCompany
                    ()))+"");
            TextView tv_gjj = salaryCardView.findViewById(R.id.tv_gjj_company);
            tv_gjj.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getProvidentCompanyPay
                    ()))+"");
            TextView tv_heji = salaryCardView.findViewById(R.id.tv_hj_company);
            tv_heji.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getInsuranceCompanySum())
           )+"");
            TextView tv_yanglaoP = salaryCardView.findViewById(R.id.tv_yl_person);
            tv_yanglaoP.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getOldPerson
                    ()))+"");
            TextView tv_yiliaoP = salaryCardView.findViewById(R.id.tv_yiliao_person);
            tv_yiliaoP.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getHosPerson
                    ()))+"");
            TextView tv_shiyeP = salaryCardView.findViewById(R.id.tv_sy_person);
            tv_shiyeP.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getJobPerson
                    ()))+"");
            TextView tv_gongshangP = salaryCardView.findViewById(R.id.tv_gs_person);
            tv_gongshangP.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary
                    .getIndustrialPerson
                    ()))+"");
            TextView tv_gjjP = salaryCardView.findViewById(R.id.tv_gjj_person);
            tv_gjjP.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getProvidentPersonPay
                    ()))+"");
            TextView tv_hejiP = salaryCardView.findViewById(R.id.tv_hj_person);
            tv_hejiP.setText(NumberFormatter.formatMoney(String.valueOf(employeeSalary.getInsurancePersonSum())
            )+"");


        }else{
            final View cl_sbgjj = salaryCardView.findViewById(R.id.cl_sbgjj);
            cl_sbgjj.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the salary for the month in the tab title; trim drops the spaces the titles are padded
     * with. Code 0 with a salary binds it and shows the tabs; code 0 without one falls back to the
     * previous month through loadSalaryByMonth with page 0; any other result clears the page with
     * bindSalary(position, null). tabLayout and salaryPagerAdapter come from initSalaryTabs and
     * must exist first.
     */
    private void loadNormalWorkerSalary(int position,String selectMonth) {
        Map<String, String> map_ = new HashMap<>();
        map_.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        map_.put("userId", UserPrefs.getUserId(context));
        map_.put("month", selectMonth.trim());
        HttpUtils.postJson(context, map_, "https://api.ledger.example/manager" + ApiEndpoints.queryEmployeeSalaryUserPath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<NormalWorkerSalary_> httpClient = new HttpUtils();
                NormalWorkerSalary_ listData = httpClient.parseResponseAuth(response, NormalWorkerSalary_.class);
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listData != null && listData.getCode() == 0) {
                            Log.d("frqTab", "111");
                            if (listData.getData() != null && listData.getData().getEmployeeSalary() != null) {
                                bindNormalWorkerSalary(listData.getData());
                                tabLayout.setVisibility(View.VISIBLE);
                                salaryPagerAdapter.bindSalary(position,listData.getData().getEmployeeSalary());

                            }else{
                                int curMonth = DateUtils.getCurrentMonth();
                                int currentYear = DateUtils.getCurrentYear();
                                if (curMonth == 1) {
                                    curMonth = 12;
                                    currentYear = currentYear - 1;
                                } else {
                                    curMonth = curMonth - 1;
                                }
                                // Zero-padded previous month: month 3 gives YYYY-02, and month 1
                                // gives 12 of the previous year.
                                String month_s = currentYear + "-" + curMonth;
                                if (curMonth < 10) {
                                    month_s = currentYear + "-0" + curMonth;
                                }
                                loadSalaryByMonth(0, month_s, true);
                            }

                        }else{
                            Log.d("frqTab", "222");
                            salaryPagerAdapter.bindSalary(position,null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request as loadNormalWorkerSalary for an explicit month; only a complete success binds
     * the slip and pager page itemType, and every other answer changes nothing.
     */
    private void loadSalaryByMonth(final int itemType,final String month_s,boolean setHeader) {
        Map<String, String> map_ = new HashMap<>();
        map_.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        map_.put("userId", UserPrefs.getUserId(context));
        map_.put("month", month_s);
        HttpUtils.postJson(context, map_, "https://api.ledger.example/manager" + ApiEndpoints.queryEmployeeSalaryUserPath, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<NormalWorkerSalary_> httpClient = new HttpUtils();
                NormalWorkerSalary_ listData = httpClient.parseResponseAuth(response, NormalWorkerSalary_.class);
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listData != null && listData.getCode() == 0 && listData.getData() != null
                                && listData.getData().getEmployeeSalary() != null) {
                            bindNormalWorkerSalary(listData.getData());
                            tabLayout.setVisibility(View.VISIBLE);
                            salaryPagerAdapter.bindSalary(itemType, listData.getData().getEmployeeSalary());
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the detail list at position with a scale-up from the mask's top-left corner over its
     * measured size; a mask that has not been measured yet starts from zero size.
     */
    public void startDetailActivity(int position, View mask){
        if(animationEnabled){
            Log.d("frqAnimation",position+" ");
            Intent intent = new Intent(context, Main2ListVerticalActivity.class);
            intent.putExtra("position", position);
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(mask, 0, 0, mask.getMeasuredWidth(), mask.getMeasuredHeight());
            activity.startActivity(intent, options.toBundle());
        }
    }

    /**
     * Sets the clock card's title, hint, header and icon from the index saved in UserPrefs: empty
     * shows the clock-in texts, 4, 2, 5, 6 and 7 each show their own entry, and any other value
     * leaves the card as it is. getIndex must return a non-null string, and nothing happens before
     * the clock card exists.
     */
    public  void refreshClockTitle() {
        if(clockTitleView == null){
            Log.d("frqLogin","99");
            return;
        }
        String savedIndex = UserPrefs.getIndex(context);
        if (savedIndex.isEmpty()) {
            Log.d("frqLogin","100");
            clockTitleView.setText("打卡");
            clockDataView.setText("上下班不要忘记打卡哟~");
            // Admins and FLAG_Z2 get the 月考勤表 header, matching the admin attendance table that
            // initClockCard builds for them.
            if(UserPrefs.isAdminUser(context) || AccountDict.FLAG_Z2){
                Log.d("frqHHH","0");
                clockTopView.setText(DateUtils.getCurrentMonth() + "月考勤表");
            }else{
                Log.d("frqHHH","0--");
                clockTopView.setText(DateUtils.getCurrentMonth() + "月考勤");
            }
            clockIconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.gps_lan));
            clockBgLayout.setVisibility(View.GONE);
        } else if (savedIndex.equals("4")) {
            clockTitleView.setText("请假");
            clockDataView.setText("您可以点击选择请假类型和请假时间");
            clockTopView.setText("请假");
            clockIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.qingjia));
            clockBgLayout.setVisibility(View.VISIBLE);
        } else if (savedIndex.equals("2")) {
            clockTitleView.setText("文档");
            clockDataView.setText("您可以写一些事情然后提交审批");
            clockTopView.setText("文档");
            clockIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.wendang_icon));
            clockBgLayout.setVisibility(View.VISIBLE);
        } else if (savedIndex.equals("5")) {
            clockTitleView.setText("出差");
            clockDataView.setText("您可以点击选择出差时间和城市");
            clockTopView.setText("出差");
            clockIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.chuchai));
            clockBgLayout.setVisibility(View.VISIBLE);
        } else if (savedIndex.equals("6")) {
            clockTitleView.setText("加班");
            clockDataView.setText("您可以点击选择加班时间");
            clockTopView.setText("加班");
            clockIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiaban));
            clockBgLayout.setVisibility(View.VISIBLE);
        } else if (savedIndex.equals("7")) {
            clockTitleView.setText("采购");
            clockDataView.setText("您可以写采购的内容然后提交审批");
            clockTopView.setText("采购");
            clockIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.caigou));
            clockBgLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the clock card: keeps its title views for refreshClockTitle, labels the punch button
     * with the time, then loads a month of attendance. Admins and FLAG_Z2 get the date strip and
     * the admin month detail with a page size of 31; everyone else gets the calendar, the month
     * statistics and the per-day data. refreshClockTitle runs last so a saved index decides the
     * final texts.
     */
    private void initClockCard(View view, int pos) {
        TextView top = view.findViewById(R.id.main_clock_top);
        top.setText(DateUtils.getCurrentMonth() + "月考勤表");
        view.findViewById(R.id.btn_field_punch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivitySlideIn(activity, ClockInActivity.class);
            }
        });
        clockTitleView = view.findViewById(R.id.tv_clock_title);
        clockDataView = view.findViewById(R.id.tv_data);
        clockTopView = view.findViewById(R.id.main_clock_top);
        clockIconView = view.findViewById(R.id.iv_icon);
        clockBgLayout = view.findViewById(R.id.cl_bg);
        View maskView = view.findViewById(R.id.main_clock_in_mask);
        maskView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                itemClickListener.onItemClick(v, pos);
            }
        });
        punchTimeView = view.findViewById(R.id.btn_field_punch);
        // The time is formatted once at build time and is not refreshed while the card stays on
        // screen.
        punchTimeView.setText("打卡 " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm"));

        String query = "?enterpriseId=" + UserPrefs.getEnterpriseId(context) + "&date=" + DateUtils.getCurrentYearMonth();
        if(UserPrefs.isAdminUser(context) || AccountDict.FLAG_Z2){
            Log.d("frqHHH","0");
           initDateStrip(view);
            loadMonthAttendance(ApiEndpoints.MONTH_DETAILED_ADMIN + query + "&pageNo=1&pageSize=31", SelectByMonthDetailedAdmin.class, data -> {
                if (data.getCode() != null && data.getCode() == 0 && data.getData() != null) setAdminMonthDetail(data.getData());
            });
        }else{
            Log.d("frqHHH","0--");
            initCalendarView(view);
            top.setText(DateUtils.getCurrentMonth() + "月考勤");
            // Non-admin queries also carry the user id and employee number on top of the
            // enterprise id and month.
            query += "&userId=" + UserPrefs.getUserId(context) + "&employeeNo=" + UserPrefs.getEmployeeNo(context);
            loadMonthAttendance(ApiEndpoints.MONTH_STATISTICS + query, SelectByMonthStatistics.class, data -> {
                if (data.getCode() != null && data.getCode() == 0 && data.getData() != null) setMonthStatistics(data);
            });
            // setMonthClockData receives the bean without a code check and tests the code itself.
            loadMonthAttendance(ApiEndpoints.MONTH_ATTENDANCE + query, OneMonthBean.class, this::setMonthClockData);
        }
        refreshClockTitle();
    }

    /** A month's attendance answer of the attendance service (as the clock screen asks it), handed to the clock card. */
    private <T> void loadMonthAttendance(String pathAndQuery, Class<T> type, java.util.function.Consumer<T> show) {
        // Fetches through getWithToken and parses the body into type. Failures are only logged,
        // and a null parse or a cleared activity skips show; show always runs on the UI thread, so
        // it may touch views.
        HttpUtils.getWithToken(context, null, "https://api.clockapp.example/attendance" + pathAndQuery, HttpUtils.JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                T data = new HttpUtils<T>().parseJsonAuth(HttpUtils.readBody(response), type);
                if (data != null && activity != null) {
                    activity.runOnUiThread(() -> show.accept(data));
                }
            }
        });
    }

    /**
     * Builds the card for a view type, which equals its position: 0 messages, 1 bills, 2 clock, 3
     * roster, 4 salary, 5 tax. Admins or FLAG_W2 get the month worker list, the salary table and a
     * list load, in that order because initSalaryTable uses views from initMonthSalary; others get
     * the month tabs. At 5, users without tax access get the clock card unless FLAG_W2 is set; 6
     * and 7 build nothing.
     */
    private void bindSection(View view, int type) {
        if(type == 0){
            // The message search box is made inert: without a key listener or movement method it
            // takes no typing and serves only as display.
            EditText searchEdit = view.findViewById(R.id.main_message_search_edit);
            searchEdit.clearFocus();
            searchEdit.setClickable(false);
            searchEdit.setKeyListener(null);
            searchEdit.setMovementMethod(null);
            initMessageCard(view, type);
        }else if(type == 1){
            initPiaojuCard(view, type);
        }
        else if(type == 3){
            initRosterCard(view, type);
        }
        else if(type == 4){//员工
            if(UserPrefs.isAdminUser(context) || AccountDict.FLAG_W2){
                Log.d(logTag, "有权限展示工资表");
                // rootView lets setSalaryItems find the total and date views when the table setup
                // has not kept them.
                rootView = view;
                initMonthSalary(view, type);
                initSalaryTable(view, type);
                loadSalaryList();

            }else{
                Log.d(logTag, "无权限展示普通工资表");

                initSalaryTabs(view, type);
            }

        }
        else if(type == 5){
            if(UserPrefs.isAdminUser(context) || AccountDict.FLAG_Y2){
                initTaxCard(view, type);
            }else{
                if(!AccountDict.FLAG_W2){
                    initClockCard(view, type);
                }
            }

        }else if(type == 2){
            initClockCard(view, type);
        }else if(type == 6){


        }else if(type == 7){


        }else{
            initClockCard(view, type);
        }
    }

    private void initMonthSalary(View view, int pos) {
        // noSalaryView, the month total views and workerContainer must be found here before
        // initSalaryTable and the setters use them.
        noSalaryView = view.findViewById(R.id.no_salary_group);
        salaryMonthTotalView = view.findViewById(R.id.salary_m_total_persons);
        salaryMonthDateDView = view.findViewById(R.id.salary_m_date_d);
        if (view.findViewById(R.id.main_salary_mask) != null) {
            view.findViewById(R.id.main_salary_mask).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    itemClickListener.onItemClick(v, pos);
                }
            });
        }
        workerContainer = view.findViewById(R.id.sm_worker_container);
        if (salaryWorkers == null) {
            salaryWorkers = new ArrayList<>();
        }

        // Expandable mode uses a single group whose clicks are consumed so it cannot be collapsed;
        // setSalaryMonthWorkers expands it after each refresh.
        if (useExpandableSalary) {
            Log.d("frq7878", "1");
            salaryMonthDateView = view.findViewById(R.id.salary_m_date);
            // Starts as the current year and month from DateUtils.
            salaryMonthDateView.setText(DateUtils.getCurrentYearMonth());
            salaryExpandableList = view.findViewById(R.id.salary_m_expandable);
            salaryGroupKeys = new ArrayList<>();
            salaryGroupKeys.add("1");
            salaryExpandableAdapter = new ExpandableSalaryAdapter(salaryGroupKeys, context, salaryWorkers,
                    R.layout.main_sm_group_item, R.layout.main_sm_child_item);
            salaryExpandableList.setAdapter(salaryExpandableAdapter);
            salaryExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // 拦截点击，分组保持展开
                    return true;
                }
            });
        } else {
            Log.d("frq7878", "2");
            salaryAdapter = new ItemAdapter(salaryWorkers, typeSalaryManager);
            ((RecyclerView) view.findViewById(R.id.salary_m_recycler)).setAdapter(salaryAdapter);
        }

        // Applies workers that arrived before the card existed; the total is the same
        // getTotalPerson sum as in setSalaryMonthWorkers.
        if (salaryWorkersLoaded) {
            if (salaryWorkers.size() == 0) {
                if (tabLayout != null) {
                    tabLayout.setVisibility(View.INVISIBLE);
                }
                noSalaryView.setVisibility(View.VISIBLE);
                Log.d("frqxianshi", "4");
            } else {
                int sPerson = 0;
                for (int i = 0; i < salaryWorkers.size(); i++) {
                    sPerson = sPerson + salaryWorkers.get(i).getTotalPerson();
                }
                salaryMonthTotalView.setText("合计" + sPerson + "人");
                workerContainer.setVisibility(View.VISIBLE);
                noSalaryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化纳税卡片
     *
     * @param view
     * @param pos
     */
    private void initTaxCard(View view, int pos) {
        UserPrefs.getCompanyNature(context);
        String declareType = UserPrefs.getDeclareType(context);
        TextView tv_tax_date = view.findViewById(R.id.tax_thismonth_tatol);
        if(tv_tax_date != null){
            // Declare type 1 labels the total as quarterly and 2 as monthly; any other value is
            // resolved by asking the server for the company's declare type.
            if (declareType.equals("1")) {
                tv_tax_date.setText("本季纳税总额");
            } else if (declareType.equals("2")) {
                tv_tax_date.setText("本月纳税总额");
            } else {
                loadCompanyTaxType(tv_tax_date);
            }
        }
        View maskView = view.findViewById(R.id.main_2_tax_mask);
        if(maskView != null){
            maskView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    itemClickListener.onItemClick(v, pos);
                }
            });
        }

        int currentYear = DateUtils.getCurrentYear();
        String monthName = DateUtils.getMonthName(pos);
        String year_month = currentYear + "-" + monthName;
        loadTaxStatistics(year_month, pos + 1,view);

    }

    /**
     * Fetches the company info and relabels the total once the answer has a message and code 0;
     * declare types other than 1 and 2 leave the label as it is. Failures are only logged.
     */
    private void loadCompanyTaxType(TextView tv_tax_date) {
        Map<String, String> map_ = new HashMap<>();
        map_.put("userId", UserPrefs.getUserId(context));
        map_.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        HttpUtils.postJsonLogin(context, map_, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser"
                , "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        HttpUtils<QueryMyCompanyInfo> httpClient = new HttpUtils();
                        QueryMyCompanyInfo myCompanyInfo = httpClient.parseResponseAuth(response, QueryMyCompanyInfo.class);
                        if(activity == null){
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (myCompanyInfo != null && myCompanyInfo.getMsg() != null) {
                                    if (myCompanyInfo.getCode() == 0) {
                                        String declareType = myCompanyInfo.getData().getDeclareType();
                                        if (declareType.equals("1")) {
                                            tv_tax_date.setText("本季纳税总额");
                                        } else if (declareType.equals("2")) {
                                            tv_tax_date.setText("本月纳税总额");
                                        }
                                    }
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Sets up the non-admin calendar: keeps the count views for setMonthStatistics and
     * setMonthClockData, shows an avatar built from the text maskLastTwo returns for the user
     * name, and records the calendar's current year and month. The month label is zero-padded, so
     * month 3 reads 年03月 after the year.
     */
    private void initCalendarView(View view) {

        lateView = view.findViewById(R.id.mv_clock_late);
        earlyLeaveView = view.findViewById(R.id.mv_clock_early);
        goOutView = view.findViewById(R.id.mv_clock_out);
        lackView = view.findViewById(R.id.mv_clock_lack);
        minerView = view.findViewById(R.id.tv_kg);
        dateList = view.findViewById(R.id.rv_date_list);

        final CircleTextImage circleTextImage_calendar = view.findViewById(R.id.clock_nw_img);
        TextView tv_month = view.findViewById(R.id.tv_month);
        circleTextImage_calendar.setVisibility(View.VISIBLE);
        circleTextImage_calendar.setTextSize(R.dimen.x6);
        circleTextImage_calendar.setCornerRadius(R.dimen.x2);

        View myc_renyuan = view.findViewById(R.id.myc_renyuan);
        myc_renyuan.setVisibility(View.INVISIBLE);

        String userName = UserPrefs.getUserName(context);
        String entityName = TextViewUtils.maskLastTwo(userName);
        GlideUtils.loadAvatar("", circleTextImage_calendar, entityName, context);
        View iv_right = view.findViewById(R.id.main_clock_in_date_container_d);
        iv_right.setVisibility(View.VISIBLE);
        View cl_calendar = view.findViewById(R.id.cl_calendar);
        cl_calendar.setVisibility(View.VISIBLE);

        calendarView = view.findViewById(R.id.clock_calendar);

        calendarView.setup();
        if (UserPrefs.getAdminLevel(context) == 1) {
            calendarView.setVisibility(View.VISIBLE);
        } else {
            calendarView.setVisibility(View.VISIBLE);
        }

        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        if (curMonth < 10) {
            tv_month.setText(curYear + "年0" + curMonth + "月");
        } else {
            tv_month.setText(curYear + "年" + curMonth + "月");
        }


    }

    /**
     * Sets up the admin attendance table: keeps the count views and both lists for
     * setAdminMonthDetail, fills the horizontal date header from DateUtils.getClockInDates, and
     * scrolls it toward today.
     */
    private void initDateStrip(View view) {
        RecyclerView dateTitleList = view.findViewById(R.id.rv_date_title);
        personsView = view.findViewById(R.id.mv_clock_persons);
        lateView = view.findViewById(R.id.mv_clock_late);
        earlyLeaveView = view.findViewById(R.id.mv_clock_early);
        goOutView = view.findViewById(R.id.mv_clock_out);
        lackView = view.findViewById(R.id.mv_clock_lack);
        createView = view.findViewById(R.id.ll_create);
        minerView = view.findViewById(R.id.tv_kg);
        dateList = view.findViewById(R.id.rv_date_list);
        dateListLeft = view.findViewById(R.id.rv_date_list_left);
        View intervalView = view.findViewById(R.id.myc_renyuan);
        intervalView.setVisibility(View.VISIBLE);

        List calendarDay = DateUtils.getClockInDates();
        Log.d("frqppp","op"+calendarDay.size());
        dateTitleList.setAdapter(new ItemAdapter(calendarDay, 970));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateTitleList.setLayoutManager(layoutManager);

        // Day 10 scrolls to index 8; days 1 and 2 give 0 or less and leave the strip at its start.
        int curDayPosition = DateUtils.getDayOfMonth() - 2;
        if (curDayPosition > 0) {
            scrollToDay(layoutManager, curDayPosition);
        }
    }

    /*
    滚动考勤页面
     */
    public static void scrollToDay(LinearLayoutManager layoutManager, int curDayPosition) {
        // Callers pass a zero-based day index.
        layoutManager.scrollToPositionWithOffset(curDayPosition, 85);
        layoutManager.setStackFromEnd(true);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Clears messageList and sorts the incoming list newest update time first, then, when the
     * message card exists, hands it to the asynchronous refresh that appends it, so messageList
     * stays empty until that request answers. A null list leaves messageList as it was and only
     * updates the empty view when no adapter exists either.
     */
    public void setMessages(List<WorkFlowListBean.DataDTO> mgList) {
        hasSettedMessageData = true;
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        if (mgList != null) {
            messageList.clear();

            Collections.sort(mgList, new Comparator<WorkFlowListBean.DataDTO>() {
                @Override
                public int compare(WorkFlowListBean.DataDTO o1, WorkFlowListBean.DataDTO o2) {
                    // Newest update time first. Entries without an update time go last.
                    if (o1 != null && o2 != null && o1.getUpdateTime() != null && o2.getUpdateTime() != null) {
                        return o2.getUpdateTime().compareTo(o1.getUpdateTime()); // 从大到小排序
                    }
                    return Boolean.compare(o1 == null || o1.getUpdateTime() == null, o2 == null || o2.getUpdateTime() == null);
                }
            });

        }
        Log.d("frqimg----","aaa"+(mgList == null ? 0 : mgList.size()));
        if (messageAdapter != null) {
            if (mgList == null) {
                mgList = new ArrayList<>();
            }
            Log.d("frqimg----",mgList.size()+"");
           refreshSystemMessages(mgList,messageAdapter);
        }
        if(mgList ==null){
            updateEmptyMessageView();
        }
    }

    private void refreshSystemMessages(List<WorkFlowListBean.DataDTO> dataDTOS, MessageAdapter messageAdapter) {
        WorkFlowListBean.DataDTO dataDTO = new WorkFlowListBean.DataDTO();
        querySystemMessages(dataDTOS, dataDTO, messageAdapter);

    }
    /**
     * Shows the empty view only for an empty messageList; before the message card exists it only
     * logs.
     */
    private void updateEmptyMessageView() {
        if (noMessageView != null) {
            if (messageList.size() == 0) {
                noMessageView.setVisibility(View.VISIBLE);
            } else {
                noMessageView.setVisibility(View.GONE);
            }
            Log.d(logTag, "messages_list "+messageList.size());
        }else{
            Log.d(logTag, "no_message_group is null ");
        }
    }
    public void refreshMessages() {
        if(messageAdapter != null){
           messageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the no-salary view and hides the tabs, but only once a salary card has set
     * noSalaryView.
     */
    public void showNoSalary() {
        if(noSalaryView != null){
            if(tabLayout !=null){
                tabLayout.setVisibility(View.INVISIBLE);
            }
            noSalaryView.setVisibility(View.VISIBLE);
            Log.d("frqxianshi","5");
        }
    }

    private void initSalaryTabs(View view, int pos) {
        // salaryCardView marks that the employee salary tabs were built; bindNormalWorkerSalary
        // returns without it.
        salaryCardView = view;
        View maskView = view.findViewById(R.id.main_salary_mask);
        maskView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                itemClickListener.onItemClick(v, pos);
            }
        });
        ArrayList<String> titles_tab = new ArrayList<>();
        salaryPageViews = new ArrayList<>();
        // The loop runs for the current month only, so there is one page and one tab. The title is
        // the year, a dash and the two-digit month, padded with three spaces on each side, which
        // loadNormalWorkerSalary trims off.
        for (int i = DateUtils.getCurrentMonth(); i > DateUtils.getCurrentMonth() - 1; i--) {
            if (i < 10) {
                titles_tab.add("   " + DateUtils.getCurrentYear() + "-0" + i + "   ");
            } else {
                titles_tab.add("   " + DateUtils.getCurrentYear() + "-" + i + "   ");
            }
            View salary_recycler_view = PopWindowUtils.inflateLayout(context, R.layout.main_salary_recycler);
            salaryPageViews.add(salary_recycler_view);
        }
        Collections.reverse(titles_tab);
        normalWorkerContainer = view.findViewById(R.id.st_normal_worker_container);
        normalWorkerContainer.setVisibility(View.VISIBLE);
        salaryViewPager = view.findViewById(R.id.st_viewpager);
        salaryPagerAdapter = new SalaryPagerAdapter(salaryPageViews, titles_tab, typeSalaryWorker);
        salaryViewPager.setAdapter(salaryPagerAdapter);
        salaryViewPager.setConstrainLayout(null, context);
        normalWorkerContainer = view.findViewById(R.id.st_normal_worker_container);
        normalWorkerContainer.setVisibility(View.VISIBLE);
        salaryPagerAdapter.notifyDataSetChanged();

        //新增tab更新数据
        tabLayout = view.findViewById(R.id.st_tab);
        Log.d("frqxianshi","tab");
        int tabTextSize =(int) context.getResources().getDimension(R.dimen.x6);
        for (int i = 0; i < titles_tab.size(); i++) {
            // Tabs are added before setupWithViewPager below, which rebuilds tabs from the pager
            // adapter titles.
            tabLayout.addTab(tabLayout.newTab().setText(titles_tab.get(i)));
            if (i == 0) {
                TabUtils.setTabTextStyle(tabLayout.getTabAt(i), tabTextSize, "#BBBBBB");
            } else {
                TabUtils.setTabTextStyle(tabLayout.getTabAt(i), tabTextSize, "#BBBBBB");
            }
        }
        TabUtils.applyTabStyle(tabLayout.getTabAt(0), context, titles_tab.get(0),tabTextSize, "#4C8AFC");
        // Selecting a tab loads that month's salary for the same position and restyles the tab; an
        // unselected tab goes back to grey text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                loadNormalWorkerSalary(position, titles_tab.get(position));
                TabUtils.applyTabStyle(tabLayout.getTabAt(position), context, titles_tab.get(position),tabTextSize, "#333333");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabUtils.setTabTextStyle(tab, tabTextSize, "#BBBBBB");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(salaryViewPager);
        TabUtils.setIndicatorMargins(tabLayout, (int)context.getResources().getDimension(R.dimen.dp_2));
        // Restyles each tab after the first on the tabs setupWithViewPager created; with the
        // single tab built above this loop does not run.
        for (int i = titles_tab.size() - 1; i > 0; i--) {
            TabUtils.applyTabStyle(tabLayout.getTabAt(i), context, titles_tab.get(i),tabTextSize, "#BBBBBB");

        }
    }

    public void setDataLoaded(boolean loaded) {
        dataLoaded = loaded;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Writes the month counts into the non-admin clock card, returning when lateView is null
     * because no clock card exists yet. statistics.getData() must be non-null, which the caller in
     * initClockCard checks before calling.
     */
    public void setMonthStatistics(SelectByMonthStatistics statistics) {
        Log.d("frqHHH", "2");
        if (lateView == null) {
            Log.d("frqHHH", "1");
            return;
        }
        SelectByMonthStatistics.DataDTO data = statistics.getData();
        lateView.setText("" + data.getLate());
        earlyLeaveView.setText("" + data.getLeaveEarly());
        lackView.setText("" + data.getLack());
        goOutView.setText("" + data.getGoOut());
        minerView.setText("" + data.getMiner());
        clockTopView.setText(DateUtils.getCurrentMonth() + "月考勤");
    }

    /**
     * Turns a month of per-day statuses into calendar marks keyed by each CalendarDay's toString
     * and hands them to the calendar in one call. Entry i is taken as day i + 1 of curYear and
     * curMonth, so the answer must list the days in order from day 1. Each day's codes are joined
     * with spaces before being turned into labels.
     */
    public void setMonthClockData(OneMonthBean bean) {
        Log.d("frqHHH", curYear + " " + curMonth);
        if (lateView == null) {
            Log.d("frqHHH", "1");
            return;
        }
        if (bean != null && bean.getCode() != null && bean.getCode().intValue() == 0) {
            List<OneMonthBean.DataDTO> data = bean.getData();
            Map<String, CalendarDay> map = new HashMap<>();
            int markCount = 0;
            for (int i = 0; i < data.size(); i++) {
                List type = data.get(i).getType();
                String date = data.get(i).getDate();
                Boolean holidayFlag = data.get(i).getHolidayFlag();
                int day = i + 1;
                // Holiday days get a mark with empty text first; a status mark for the same day is
                // built later with the holiday flag kept.
                if (holidayFlag != null && holidayFlag) {
                    Log.d("frqjia", "0");
                    map.put(getSchemeCalendar(curYear, curMonth, day, -1619129, "", true).toString(),
                            getSchemeCalendar(curYear, curMonth, day, -1619129, "", true));
                }
                date.equals(DateUtils.getTodayDate());
                String statusText = "";
                for (int j = 0; j < type.size(); j++) {
                    statusText = statusText + type.get(j) + " ";
                }
                // Example: codes [1, 3] give "1 3 ", which has no 0 or 5, so the label becomes 迟到
                // 缺卡. This branch and the next never both fire for a day: this one needs no 0 in
                // the text, the next needs 10.
                if (!statusText.contains("0") && !statusText.contains("5")) {
                    String label = statusText.replace("1", "迟到").replace("2", "外勤")
                            .replace("3", "缺卡").replace("4", "早退").replace("10", "旷工")
                            .trim();
                    if (holidayFlag == null) {
                        holidayFlag = false;
                    }
                    map.put(getSchemeCalendar(curYear, curMonth, day, -1619129, label, holidayFlag).toString(),
                            getSchemeCalendar(curYear, curMonth, day, -1619129, label, holidayFlag));
                    Log.d("fruu", "11");
                    markCount++;
                }
                // Codes [10] give "10 ", which was skipped above for containing 0 and is labelled
                // 旷工 here; markCount rises by one for such a day.
                if (statusText.contains("10")) {
                    String label = statusText.replace("10", "旷工").trim();
                    if (holidayFlag == null) {
                        holidayFlag = false;
                    }
                    map.put(getSchemeCalendar(curYear, curMonth, day, -1619129, label, holidayFlag).toString(),
                            getSchemeCalendar(curYear, curMonth, day, -1619129, label, holidayFlag));
                    markCount++;
                    Log.d("fruu", "11");
                }
                // date must be non-null. When exactly one day has been marked so far, today
                // included, an extra . mark goes on day 1 before today's mark.
                if (date.equals(DateUtils.getTodayDate())) {
                    if (holidayFlag == null) {
                        holidayFlag = false;
                    }
                    int gray = context.getResources().getColor(R.color.text_gray_999);
                    if (markCount == 1) {
                        map.put(getSchemeCalendar(curYear, curMonth, 1, gray, ".", holidayFlag).toString(),
                                getSchemeCalendar(curYear, curMonth, 1, gray, ".", holidayFlag));
                    }
                    map.put(getSchemeCalendar(curYear, curMonth, day, gray, "今天", holidayFlag).toString(),
                            getSchemeCalendar(curYear, curMonth, day, gray, "今天", holidayFlag));
                }
            }
            calendarView.setSchemeDate(map);
        }
    }

    /**
     * Fills the admin counts and builds the day columns of the attendance table from the clock
     * records; with no records it shows createView instead. It returns early when the admin date
     * strip was never built.
     */
    public void setAdminMonthDetail(SelectByMonthDetailedAdmin.DataDTO dto) {
        Log.d("frqHHH", "2");
        if (personsView == null) {
            return;
        }
        Integer late = dto.getLate();
        Integer leaveEarly = dto.getLeaveEarly();
        Integer lack = dto.getLack();
        Integer goOut = dto.getGoOut();
        lateView.setText("" + late);
        earlyLeaveView.setText("" + leaveEarly);
        lackView.setText("" + lack);
        goOutView.setText("" + goOut);
        minerView.setText("" + dto.getMiner());
        personsView.setText("" + dto.getTotalUser());
        List<List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO>> columns = new ArrayList<>();
        List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO> clockRecord = dto.getClockRecord();
        Log.d("frqStringrr2", "" + (clockRecord == null ? 0 : clockRecord.size()));
        if (clockRecord != null && clockRecord.size() != 0) {
            createView.setVisibility(View.GONE);
            List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO> clocks = clockRecord.get(0).getClocks();
            Log.d("frqStringrr7", "" + clockRecord.size());
            int column = 0;
            // Turns person rows into day columns: column k collects the k-th clock of every record
            // that has one, for as many columns as the first record has clocks. Records [a0, a1]
            // and [b0] give [[a0, b0], [a1]].
            for (int i = 0; i < clocks.size(); i++) {
                Log.d("frqStringrr1", "" + clockRecord.size());
                List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO> columnClocks = new ArrayList<>();
                for (int j = 0; j < clockRecord.size(); j++) {
                    List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO.ClocksDTO> recordClocks = clockRecord.get(j).getClocks();
                    Log.d("frqStringrr", "" + recordClocks.size());
                    if (recordClocks.size() > column) {
                        columnClocks.add(recordClocks.get(column));
                    }
                }
                column++;
                columns.add(columnClocks);
            }
            // 本月剩余天数用第一列补齐
            if (columns.size() > 0) {
                int dayOfMonth = DateUtils.getDayOfMonth();
                int remainingDays = DateUtils.getDaysInMonth() - dayOfMonth;
                // Each added column is the same list object as column 0, once per remaining day:
                // day 12 of a 30-day month adds 18.
                for (int i = 0; i < remainingDays; i++) {
                    columns.add(columns.get(0));
                }
            }
            ChildRecyclerAdapter dateListAdapter = new ChildRecyclerAdapter(context, columns, 10);
            dateList.setAdapter(dateListAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dateList.setLayoutManager(layoutManager);
            PersonnelAdapter personnelAdapter = new PersonnelAdapter(context, clockRecord, 0);
            dateListLeft.setAdapter(personnelAdapter);
            // Scrolls the day columns the same way as the date strip, so both start near today.
            int curDayPosition = DateUtils.getDayOfMonth() - 2;
            if (curDayPosition > 0) {
                scrollToDay(layoutManager, curDayPosition);
            }
            return;
        }
        createView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a CalendarDay mark with the given color and text, and adds a colored sub-scheme for
     * each known label the text contains, checked in a fixed order: 缺卡, 旷工, 迟到, 早退, 外勤, 今天. Text
     * "迟到 缺卡" thus yields two sub-schemes, 缺卡 first, while "" or "." yields none.
     */
    private CalendarDay getSchemeCalendar(int year, int month, int day, int color, String text, boolean leave) {
        CalendarDay calendar = new CalendarDay();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setSchemeText(text);
        if (text.contains("缺卡")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setText("缺卡");
            scheme.setColor(context.getResources().getColor(R.color.E75850));

            calendar.addScheme(scheme);
        }
        if (text.contains("旷工")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setText("旷工");
            scheme.setColor(context.getResources().getColor(R.color.E75850));

            calendar.addScheme(scheme);
        }
        if (text.contains("迟到")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setText("迟到");
            scheme.setColor(context.getResources().getColor(R.color.orange_FF931E));

            calendar.addScheme(scheme);
        }
        if (text.contains("早退")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setText("早退");
            scheme.setColor(context.getResources().getColor(R.color.orange_FF931E));

            calendar.addScheme(scheme);
        }
        if (text.contains("外勤")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setText("外勤");
            scheme.setColor(context.getResources().getColor(R.color.green_70C050));

            calendar.addScheme(scheme);
        }
        if (text.contains("今天")) {
            CalendarDay.CalendarDayScheme scheme = new CalendarDay.CalendarDayScheme();
            scheme.setText("今天");
            scheme.setColor(context.getResources().getColor(R.color.text_gray_999));

            calendar.addScheme(scheme);
        }
        calendar.setHoliday(leave);
        calendar.setLunar("i am " + day + " day");
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.setLunar("LunarCalendar");
        calendar.setLunarCalendar(calendarDay);
        return calendar;
    }

    /**
     * Holders are created with their view type so the card is built in the constructor; the
     * one-argument constructor builds no card.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public HomeViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            bindSection(itemView, viewType);
        }
    }


}
