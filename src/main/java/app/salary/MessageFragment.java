/*
 * Shows the signed-in user's workflow messages in a paged, pull-to-refresh list, merges in the
 * newest system message, and keeps a local SQLite table, message_table, in step with what the
 * server returns. Each onResume or pull-to-refresh calls requestMessages. Its response goes
 * through addSystemMessage to a second request, which SystemMessageCallback and SystemMessageTask
 * handle. That task sorts and shows the rows via groupAndShowMessages, then syncMessagesWithDb
 * drops rows marked deleted in the table, then updateListView toggles the empty view. The fields
 * messageList, systemMessageAdded and loadingMore are shared with that task and decide whether a
 * result replaces or extends the list.
 */
package app.salary;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.MessageDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.MessageRecordActivity;
import com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity;
import com.zenvevia.jizhang.jizhang.activity_.SystemMessageActivity;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.MessageAdapter;
import app.ui.tab.TabActionListener;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.menu.LoadingHelper;

import java.io.IOException;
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
 * initViews registers this fragment as the listener for its header buttons, for the
 * MessageAdapter's row and child clicks, and for the recycler's next-page callback.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageAdapter.ItemClickListener, InScrollViewRecyclerView.LoadNextPageListener, View.OnLongClickListener, MessageAdapter.ItemChildClickListener {
    /**
     * SystemMessageTask also writes its log lines under this tag.
     */
    public String logTag = "jyl_MessageFragment";
    public View containerView;

    public View recordButton;
    public LoadingHelper pageHelper;
    /**
     * Holds the rows the adapter shows, and SystemMessageTask and syncMessagesWithDb also read it.
     * It is created in initMessageList and handed to MessageAdapter in initViews. After that,
     * clear, addAll and remove change it in place.
     */
    public List<WorkFlowListBean.DataDTO> messageList;
    public RecyclerView popRecyclerView;

    public MessageAdapter adapter;
    public ItemAdapter popAdapter;
    public InScrollViewRecyclerView recyclerView;
    public DatabaseHelper dbHelper;

    /**
     * View type passed to ItemAdapter for the rows of the long-press popup.
     */
    public static final int POP_ITEM_TYPE = 91;

    /**
     * Writable handle opened in initDatabase and closed in onDestroy. Every read and write of
     * message_table in this class goes through it.
     */
    public SQLiteDatabase database;
    /**
     * Called when the roster button is tapped. It may be null, and then the tap does nothing.
     */
    public TabActionListener rosterCallback;
    public BillCheckList_ billCheckList;
    public static final int DEFAULT_ITEM_TYPE = 43;
    /**
     * Row type passed to MessageAdapter. It stays DEFAULT_ITEM_TYPE unless the four-argument
     * constructor supplies another value.
     */
    public int itemViewType = DEFAULT_ITEM_TYPE;

    /**
     * Only this constructor turns on showMask, so only fragments built this way make the mask view
     * swallow taps in onViewCreated. Android re-creates fragments through the public no-argument
     * constructor, so the values set here are back at their defaults after such a re-creation.
     */
    public MessageFragment(int itemViewType, int bussType, int layoutId,TabActionListener rosterCallback) {
        this.itemViewType = itemViewType;
        this.bussType = bussType;
        this.rosterCallback=rosterCallback;
        this.layoutId = layoutId;
        showMask = true;
    }
    public MessageFragment(TabActionListener rosterCallback) {
        this.rosterCallback=rosterCallback;
    }
    /**
     * Leaves rosterCallback null, layoutId at fragment_message and itemViewType at
     * DEFAULT_ITEM_TYPE.
     */
    public MessageFragment() {
    }

    public int pageSize = 10;
    /**
     * pageNum is the last page requested. onLoadMore increments it, and reload and onResume set it
     * back to 1.
     */
    public int pageNum = 1;
    public int bussType;
    public int layoutId = R.layout.fragment_message;

    /**
     * Size of the most recently received workflow page, or 0 when that page's data was null.
     * onLoadMore compares it with 20 to decide whether more pages exist.
     */
    public int dataCount = 0;
    public EditText searchEdit;

    /**
     * Set only by the four-argument constructor. When true, onViewCreated makes the mask view
     * consume taps.
     */
    public boolean showMask;
    /**
     * Pull-to-refresh entry point. It resets paging so the next response replaces messageList
     * (loadingMore false) and may insert the system message again (systemMessageAdded false), then
     * requests page 1 with 20 rows.
     */
    private void reload() {
        pageNum = 1;
        pageSize = 10;
        systemMessageAdded = false;
        loadingMore = false;
        requestMessages(1, 20);
    }

    /**
     * Posts hideLoading to the UI thread, so the network callbacks can call it directly. Once the
     * fragment is detached, getActivity() returns null and nothing happens.
     */
    private void stopLoadingOnUi() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pageHelper.hideLoading();
            }
        });
    }

    //判断消息是否在数据库，需更新或添加、删除
    void syncMessagesWithDb() {
        // Compares messageList with message_table. An item with no row, or whose stored handleNums
        // differs from its current node count, is written with isDelete 0. An item whose row
        // matches and carries isDelete 1 is taken out of the list. It runs right after
        // groupAndShowMessages has refilled messageList.
        Log.d(logTag, "handleMessageAndDb: ");
        if (getContext() == null) {
            return;
        }

        // On removal, both i and loopCount step back, so the element that slides into slot i still
        // gets checked. Example: for [A, B, C] with B marked deleted, at i = 1 B is removed, i
        // becomes 0 and loopCount 2, and the next pass reads C at index 1.
        int loopCount = messageList.size();
        for (int i = 0; i < loopCount; i++) {
            WorkFlowListBean.DataDTO item = messageList.get(i);
            BillCheckDetail_ billCheckDetail_db = queryMessageDetail(item.getWorkflowId());
            if (billCheckDetail_db == null) {
                saveMessage(item, 0);
            } else {
                if (item.isSystemMessage()) {
                    Log.d(logTag, "billCheckDetail_db.getHandleNums(): " + billCheckDetail_db.getHandleNums());
                }
                // This branch writes isDelete 0 and never removes the item, so it stays in the
                // list on this pass even if an older row marked it deleted. Example: a stored
                // handleNums of 2 against 3 nodes now leads here.
                if (item == null || item.getNodeList() == null || billCheckDetail_db.getHandleNums() != item.getNodeList().size()) {
                    saveMessage(item, 0);
                } else {
                    if (billCheckDetail_db.getIsDelete() == 1) {
                        //从消息列表中删除
                        Log.d(logTag, "被删除系统消息id：" + item.getWorkflowId());
                        messageList.remove(i);
                        i--;
                        loopCount--;
                    }
                }
            }
        }
        // Notifies the adapter once, after the whole pass, rather than once per removal.
        adapter.notifyDataSetChanged();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBillCheckListEvent(BillCheckList_ billCheckList_) {
    }

    /**
     * Must run before initViews, which builds the adapter from this list.
     */
    private void initMessageList() {
        messageList = new ArrayList<>();//数据列表
    }

    /**
     * Reads every row of message_table into BillCheckDetail_ objects and copies the descriptive
     * columns. It does not read isDelete or handleNums.
     */
    private List<BillCheckDetail_> queryAllMessages() {
        List<BillCheckDetail_> list = new ArrayList<>();
        Cursor cursor = database.query("message_table", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String workflowId = cursor.getString(cursor.getColumnIndex("workflowId"));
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

            BillCheckDetail_ billCheckDetail_ = new BillCheckDetail_();
            billCheckDetail_.setWorkflowId(workflowId).setUserName(userName).setUserId(userId).setUserHeadimg(userHeadimg).setTrueMoney(trueMoney).setSubsidyMoney(subsidyMoney)
                    .setJobType(jobType).setBussType(bussType).setBillReason(billReason).setBillPurpose(billPurpose).setApproveUserid(approveUserid).setApproveEmployeeId(approveEmployeeId).setApprovalName(approvalName);
            list.add(billCheckDetail_);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the header buttons wired in initViews. The back button leaves
        // the screen, the roster button goes to rosterCallback, and the record button opens
        // MessageRecordActivity with a slide-in.
        switch (v.getId()) {
            case R.id.message_back:
                ActivityNavigator.goBack(getActivity());
                break;
            case R.id.message_roster:
                if (rosterCallback != null) rosterCallback.onTabAction();
                break;
            case R.id.message_record:
                Intent intent = new Intent(getContext(), MessageRecordActivity.class);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates layoutId, which the four-argument constructor can replace. Any layout used here
        // must contain every view id that initViews and onViewCreated look up, since those results
        // are used without null checks.
        View rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration from onViewCreated and closes both the helper and the
        // handle opened in initDatabase.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dbHelper.close();
        database.close();
    }

    @Override
    public boolean onLongClick(View v) {
        // Vibrates for 200 ms, then inflates the long-press layout and shows it as an animated
        // draggable dialog. The layout keeps that dialog through setAlertDialog.
        Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(200);
        VerticalScrollConstrainLayout contentView = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.pop_message_long_click);
        contentView.setAlertDialog(PopWindowUtils.showAnimatedDraggableDialog(getContext(), contentView));
        popRecyclerView = contentView.findViewById(R.id.pop_message_lc_recycler);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("1");
        }
        // The popup rows use POP_ITEM_TYPE as their view type.
        popAdapter = new ItemAdapter(list, POP_ITEM_TYPE);
        popRecyclerView.setAdapter(popAdapter);
        // Returning false reports the long click as not consumed.
        return false;
    }

    @Override
    public void onResume() {
        // Does the same resets and first-page request as reload each time the fragment resumes.
        // This relies on onViewCreated having already created pageHelper and containerView, which
        // requestMessages uses right away.
        super.onResume();
        pageNum = 1;
        systemMessageAdded = false;
        loadingMore = false;
        requestMessages(1, 20);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created first because requestMessages, reached from onResume, shows and hides the
        // loading overlay through it.
        pageHelper =  new LoadingHelper(getActivity(),view);

        // Setting an empty listener makes the mask clickable, so it consumes taps instead of
        // passing them to the views beneath.
        if (showMask) {
            View mask = view.findViewById(R.id.mv_message_mask);
            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The list must exist before initViews builds the adapter from it. The database opens
        // here, before onResume can start a request whose response reaches syncMessagesWithDb.
        initMessageList();
        initViews(view);
        initDatabase("message_table");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // subscriber when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);//绑定
    }

    /**
     * 打开指定表名的消息数据库
     *
     * @param tableName 表名
     */
    private void initDatabase(String tableName) {
        // The helper is built for the given table name, and createWorkflowTable runs on it only
        // after the writable database has been obtained.
        dbHelper = new DatabaseHelper(getContext(), tableName);
        database = dbHelper.getWritableDatabase();
        dbHelper.createWorkflowTable();
    }

    private BillCheckDetail_ queryMessageDetail(String workflowId) {
        // Returns only the first matching row, or null when there is none. Of the columns it
        // reads, only workflowId, isDelete and handleNums are set on the result, which is all
        // syncMessagesWithDb uses. The cursor is closed on both return paths.
        Cursor cursor = database.query("message_table", null, "workflowId = ?", new String[]{workflowId}, null, null, null);
        while (cursor.moveToNext()) {
            String workflowId_db = cursor.getString(cursor.getColumnIndex("workflowId"));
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

            BillCheckDetail_ billCheckDetail_ = new BillCheckDetail_();
            billCheckDetail_.setWorkflowId(workflowId_db);
            billCheckDetail_.setIsDelete(isDelete);
            billCheckDetail_.setHandleNums(handleNums);
            cursor.close();
            return billCheckDetail_;
        }
        cursor.close();
        return null;
    }

    /**
     * Shared with SystemMessageTask. While true, the fetched system message is not inserted into
     * the list again. reload and onResume clear it, and onLoadMore sets it.
     */
    public boolean systemMessageAdded = false;
    /**
     * When true, groupAndShowMessages appends the new page to messageList instead of replacing it.
     * It stays true until reload or onResume clears it.
     */
    public boolean loadingMore = false;

    void groupAndShowMessages(List<WorkFlowListBean.DataDTO> billCheckDetailList) {

        try {
            // Sorts newest first in place, which reorders the caller's list too. The system entry
            // that SystemMessageTask put at index 0 therefore ends up wherever its creation time
            // places it.
            Collections.sort(billCheckDetailList, new Comparator<WorkFlowListBean.DataDTO>() {
                @Override
                public int compare(WorkFlowListBean.DataDTO o1, WorkFlowListBean.DataDTO o2) {
                    // Entries without a creation time go last.
                    if (o1 == null || o2 == null || o1.getCreaetTime() == null || o2.getCreaetTime() == null) {
                        // Boolean.compare(false, true) is -1, so an entry with a time sorts before
                        // one without. Two entries that both lack a time compare as 0.
                        return Boolean.compare(o1 == null || o1.getCreaetTime() == null, o2 == null || o2.getCreaetTime() == null);
                    }
                    // Comparing o2 with o1 reverses the natural order and puts the newest first.
                    return o2.getCreaetTime().compareTo(o1.getCreaetTime());
                }
            });
            // Groups come from AccountDict.groupWorkFlows keyed on the userId field. The first
            // entry of each group is flagged with setShowImg(true).
            Map<String, List<WorkFlowListBean.DataDTO>> workflowMap = AccountDict.groupWorkFlows(billCheckDetailList, "userId");
            List<List<WorkFlowListBean.DataDTO>> workflowGroups = new ArrayList<>();
            Iterator<Map.Entry<String, List<WorkFlowListBean.DataDTO>>> it = workflowMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<WorkFlowListBean.DataDTO>> entry = it.next();
                List<WorkFlowListBean.DataDTO> list = entry.getValue();
                list.get(0).setShowImg(true);
                workflowGroups.add(list);
            }
            // This ordering of groups only affects workflowGroups, which is not used for display;
            // messageList keeps the flat sorted order.
            Collections.sort(workflowGroups, new Comparator<List<WorkFlowListBean.DataDTO>>() {
                @Override
                public int compare(List<WorkFlowListBean.DataDTO> o1, List<WorkFlowListBean.DataDTO> o2) {
                    if (o1.get(0).getCreaetTime() == null) return o2.get(0).getCreaetTime() == null ? 0 : 1;
                    if (o2.get(0).getCreaetTime() == null) return -1;
                    return o2.get(0).getCreaetTime().compareTo(o1.get(0).getCreaetTime());
                }
            });
            // A fresh load replaces the rows, while a load-more page is appended after them. The
            // sorted page is what gets added, so each page is ordered only within itself.
            if (!loadingMore) messageList.clear();
            messageList.addAll(billCheckDetailList);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            // Any exception is logged and swallowed. setDataNums below still runs with whatever
            // size messageList has at that point.
            e.printStackTrace();
            Log.d(logTag, "groupBillingDataByExcpBatchCode: " + e.getMessage());
        }
        recyclerView.setDataNums(messageList.size());

    }

    /**
     * Asks the server to delete the workflow at position. On result code 0 the row leaves
     * messageList only, and message_table is not touched. Any other code shows a try-again toast.
     * Both callbacks post to the UI thread before they touch views or toasts.
     */
    private void deleteMessage(final int position) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        paramsMap.put("workFlowId", messageList.get(position).getWorkflowId());
        HttpUtils.postJsonLogin(getContext(), paramsMap, "https://api.ledger-service.example/voucher/workbenchService/v1/delete", "application/json; charset=utf-8", new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.showShortToast(getContext(), "请求数据失败");
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            messageList.remove(position);
                            adapter.notifyDataSetChanged();
                            PopWindowUtils.showShortToast(getContext(), "删除成功");
                        } else {
                            PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes item into message_table with CONFLICT_REPLACE. handleNums holds the node count (0
     * when nodeList is null), so syncMessagesWithDb can notice when a workflow gains or loses
     * nodes. With isDelete 1 it first inspects the workflow's deciding node and may refuse. In
     * that case nothing is written and the item stays in the list.
     */
    private void saveMessage(WorkFlowListBean.DataDTO item, int isDelete) {
        ContentValues values = new ContentValues();
        values.put("workflowId", item.getWorkflowId());
        values.put("userName", item.getUserName());
        values.put("userId", item.getUserId());
        values.put("userHeadimg", item.getUserHeadimg());
        values.put("subsidyMoney", item.getSubsidyMoney());
        values.put("jobType", item.getCreaetTime());
        values.put("bussType", item.getBussType());
        values.put("billReason", item.getBillReason());
        values.put("billPurpose", item.getBillPurpose());
        values.put("approveUserid", item.getApproveUserid());
        values.put("approveEmployeeId", item.getApproveEmployeeid());
        values.put("approvalName", item.getApprovalName());
        if (item.getNodeList() == null) {
            values.put("handleNums", 0);
        } else {
            values.put("handleNums", item.getNodeList().size());
        }

        values.put("isDelete", isDelete);
        //判断待审批、待收付款的消息不能删除
        if (isDelete == 1) {
            List<WorkFlowListBean.DataDTO.NodeListDTO> nodeList = item.getNodeList();
            if (nodeList != null && nodeList.size() > 0) {
                // By default the deciding node is the last one in nodeList.
                int type = nodeList.get(nodeList.size() - 1).getType();

                int bussType = item.getBussType();
                //找到节点步骤中排序号最大的
                if (
                        bussType == 60 || bussType == 80 || bussType == 70 || bussType == 50 || bussType == 90 || bussType == 91 || bussType == 92 || bussType == 93 || bussType == 94 || bussType == 95 || bussType == 96
                ) {

                    // For these business types the node with the largest sortNo decides instead.
                    // On a tie the earliest such node wins, because the comparison is strict.
                    // Example: sortNo values 1, 3, 2 give max 3 at index 1, and that node's type
                    // is used.
                    int index = 0;

                    Integer max = nodeList.get(0).getSortNo();
                    for (int j = 0; j < nodeList.size(); j++) {
                        // The j + 1 bound ends the scan one step early, so j + 1 is always a valid
                        // index. A single-node list keeps index 0.
                        if (j + 1 <= nodeList.size() - 1) {
                            Integer next = nodeList.get(j + 1).getSortNo();
                            if (next > max) {
                                max = next;
                                index = j + 1;
                            }
                        }
                    }
                    type = nodeList.get(index).getType();
                }


                Log.d(logTag, "要删除的消息id:   " + type);
                // Types 2 and 5 stop the deletion with a toast before anything is written. For
                // type 5 the toast wording depends on whether bussType is 11.
                if (type == 2) {
                    PopWindowUtils.showShortToast(getActivity(), "待审批，暂时不能删除");
                    return;
                } else if (type == 5) {
                    if (bussType == 11) {
                        PopWindowUtils.showShortToast(getActivity(), "待收款，暂时不能删除");
                    } else {
                        PopWindowUtils.showShortToast(getActivity(), "待付款，暂时不能删除");
                    }
                    return;
                }
            }
        }


        // Reached when isDelete is 0, or when the deletion was not refused.
        database.insertWithOnConflict("message_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // For a deletion, this item object is removed from messageList, and the empty view is
        // switched to match the new size.
        if (isDelete == 1) {
            messageList.remove(item);
            adapter.notifyDataSetChanged();

            if (messageList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        Log.d(logTag, "insert:" + DatabaseHelper.tableName);
    }

    /**
     * Marks the row at position as deleted. saveMessage may refuse, and then the row stays.
     */
    private void removeMessage(int position) {
        saveMessage(messageList.get(position), 1);
    }

    /**
     * A child view of the row (not the row itself) triggers the deletion path.
     */
    @Override
    public void onItemChildClick(View view, int position) {
        //在数据库中标记删除并刷新界面
        removeMessage(position);
    }

    /**
     * Broadcasts refresh_main_ui.action with p as the refresh_tag extra. It does nothing while
     * detached.
     */
    private void sendRefreshBroadcast(int p) {
        if (getActivity() != null) {
            Intent intent = new Intent("refresh_main_ui.action");
            intent.putExtra("refresh_tag", p);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Shows the loading overlay and posts the user, enterprise and employee ids, plus pageNum and
     * pageSize, to the workflow list endpoint. A successful response is passed only to
     * addSystemMessage, so the rows appear once the follow-up system-message request completes.
     */
    private void requestMessages(int pageNum, int pageSize) {
        pageHelper.showLoading();
        Log.d("frqinitNetData", "initNetData");
        containerView.requestLayout();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserPrefs.getUserId(getContext()));
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        paramsMap.put("employeeId", UserPrefs.getEnterpriseEmployeeId(getContext()));
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageNum", pageNum + "");
        String finalUrl = "https://api.ledger-service.example/voucher/workbenchService/v2/workFlowList";
        HttpUtils.postJsonLogin(getContext(), paramsMap, finalUrl, "application/json; charset=utf-8", new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());

                // The fragment may have been detached while the request was in flight, and then
                // nothing is shown.
                if (getActivity() == null) {

                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Even here, already on the UI thread, stopLoadingOnUi posts hideLoading
                        // as one more runnable.
                        stopLoadingOnUi();
                        PopWindowUtils.showShortToast(getContext(), "请求数据失败");

                        refreshLayout.finishRefresh();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Hides the overlay before parsing, so it goes away even when the body cannot be
                // parsed.
                stopLoadingOnUi();

                WorkFlowListBean billCheckList_ = new HttpUtils<WorkFlowListBean>().parseResponseAuth(response, WorkFlowListBean.class);
                // With no activity, or a body that could not be parsed, the current messageList is
                // only re-checked for the empty view and the method returns.
                if (getActivity() == null || billCheckList_ == null) {
                    Log.d(logTag, "getActivity() == null || billCheckList_ == null: ");
                    //通知adapter刷新列表
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        updateListView(messageList);
                                    }
                                }
                        );
                    }
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // A response without a code counts as a failure.
                        if (billCheckList_ == null || billCheckList_.getCode() == null) {
                            Log.d(logTag, "请求数据失败: ");
                            PopWindowUtils.showShortToast(getContext(), "请求数据失败");
                            return;
                        }
                        if (billCheckList_.getCode() == 0) {


                            Log.d(logTag, "billCheckList_.getCode() == 0: ");
                            List<WorkFlowListBean.DataDTO> billCheckDetailList = billCheckList_.getData();
                            if (billCheckList_ == null) {
                                List<WorkFlowListBean.DataDTO> list = new ArrayList<>();

                                billCheckList_.setData(list);
                            }

                            // dataCount takes the raw server page size, before the system message
                            // is added or deleted rows are dropped.
                            if (billCheckDetailList != null) {
                                dataCount = billCheckDetailList.size();
                            } else {
                                dataCount = 0;
                            }
                            // A missing data list still goes through the system-message request
                            // with an empty list, so the system message alone can be shown.
                            if (billCheckDetailList == null) {
                                List<WorkFlowListBean.DataDTO> list = new ArrayList<>();
                                addSystemMessage(list, adapter);
                                return;

                            }

                            addSystemMessage(billCheckDetailList, adapter);

                        } else {
                            PopWindowUtils.showShortToast(getContext(), "请求数据失败");
                        }

                    }
                });
            }
        });
    }

    /**
     * Creates the empty DataDTO that SystemMessageTask fills in if a matching system message comes
     * back.
     */
    private void addSystemMessage(List<WorkFlowListBean.DataDTO> billCheckDetailList, MessageAdapter adapter) {
        Log.d(logTag, "addSystemMessage: ");
        //设置系统消息为列表第一位
        WorkFlowListBean.DataDTO dto = new WorkFlowListBean.DataDTO();
        loadSystemMessage(billCheckDetailList, dto, adapter);
    }

    /**
     * Requests page 1 with page size 1, so at most one system message returns.
     * SystemMessageCallback carries dto and the workflow page on to SystemMessageTask. When the
     * fragment is detached, no request is sent and the list is not updated.
     */
    private void loadSystemMessage(List<WorkFlowListBean.DataDTO> billCheckDetailList, WorkFlowListBean.DataDTO dto, MessageAdapter adapter) {
        if (getContext() == null) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        paramsMap.put("userId", UserPrefs.getUserId(getContext()));
        paramsMap.put("pageNum", "1");
        paramsMap.put("pageSize", "1");
        HttpUtils.postJson(getContext(), paramsMap, "https://api.ledger-service.example/manager/systemMessage/querySystemMessage", new SystemMessageCallback(this, dto, billCheckDetailList));
    }

    /**
     * A non-empty list hides the empty view, passes its size to the recycler and clears the
     * recycler's loading flag. Otherwise the empty view is shown.
     */
    void updateListView(List<WorkFlowListBean.DataDTO> list) {
        if (list.size() != 0 && list != null) {
            emptyView.setVisibility(View.GONE);
            if (list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

            recyclerView.setDataNums(list.size());

            Log.d("frqList2", list.size() + "size");

            recyclerView.setLoading(false);

        } else {

            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public View emptyView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Looks up the views and wires their listeners. messageList must already exist, because the
     * adapter is built from it.
     */
    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.message_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Requests the next page with 20 rows, and marks this load as an append that must
                // not insert the system message again. finishLoadMore runs at once rather than
                // when the response arrives. dataCount still holds the size of the previously
                // received page: for example, if that page had 12 rows, 12 < 20 turns off further
                // loading.
                pageNum++;
                loadingMore = true;
                // 加载更多时不再插入系统消息
                systemMessageAdded = true;
                requestMessages(pageNum, 20);
                refreshLayout.finishLoadMore();
                if (dataCount < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        containerView = view.findViewById(R.id.message_container);
        emptyView = view.findViewById(R.id.no_message_group);


        view.findViewById(R.id.message_back).setOnClickListener(this);
        view.findViewById(R.id.message_roster).setOnClickListener(this);
        recordButton = view.findViewById(R.id.message_record);
        recordButton.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.message_recycler);//找到控件

        // The fragment is both the row and the child click listener, and it is also the recycler's
        // next-page listener.
        adapter = new MessageAdapter(getActivity(), messageList, itemViewType);
        adapter.setItemClickListener(this);
        adapter.setItemChildClickListener(this);
        recyclerView.setAdapter(adapter);//将适配器设置给recyclerView
        recyclerView.setStartLoadNextPage(this);
        Log.d("frqList1", messageList.size() + "list");

        searchEdit = view.findViewById(R.id.message_seach_edit);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the release of the Enter key, so one press does not trigger this
                // twice. It hides the soft keyboard, and both branches return false, so the key
                // event continues to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //先隐藏键盘

                    InputMethodManager imm = (
                            InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),

                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchWords = searchEdit.getText().toString();
                    return false;

                }
                return false;
            }

        });


    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps until ClickThrottle2 reports that its swipe delay has elapsed.
        if (!ClickThrottle2.isSwipeDelayElapsed()) {
            return;
        }

        if (messageList == null || messageList.size() == 0 || messageList.size() + 1 < position) {
            Log.d("frq777", "8");
            return;
        }
        WorkFlowListBean.DataDTO item = this.messageList.get(position);
        String workflowId = item.getWorkflowId();
        // For the system entry, the adapter is switched into select mode before
        // SystemMessageActivity opens.
        if (item.isSystemMessage()) {
            if (adapter != null) {

                adapter.setSelectMode(true);
                adapter.notifyDataSetChanged();
            }
            ActivityNavigator.startActivitySlideIn(getActivity(), SystemMessageActivity.class);

        } else {
            // For the listed business types the node with the highest sortNo decides, as in
            // saveMessage. Other types use the last node.
            int bussType = item.getBussType();
            if (
                    bussType == 60 || bussType == 80 || bussType == 70 || bussType == 50 || bussType == 90 || bussType == 91 || bussType == 92 || bussType == 93 || bussType == 94 || bussType == 95 || bussType == 96
            ) {
                List<WorkFlowListBean.DataDTO.NodeListDTO> nodeList = item.getNodeList();
                //找到节点步骤中排序号最大的

                int index = 0;

                // For these business types the node with the highest sortNo decides whether the
                // item was withdrawn; taps on items without nodes are ignored.
                if (nodeList == null || nodeList.size() == 0) {
                    return;
                }
                Integer max = nodeList.get(0).getSortNo();
                for (int j = 0; j < nodeList.size(); j++) {
                    if (j + 1 <= nodeList.size() - 1) {
                        Integer next = nodeList.get(j + 1).getSortNo();
                        if (next > max) {
                            max = next;
                            index = j + 1;
                        }
                    }
                }
                // Type 9 on the deciding node shows a withdrawn toast instead of opening a screen.
                if (nodeList.get(index).getType() == 9) {
                    PopWindowUtils.showShortToast(getActivity(), "该信息已经撤回");
                } else {

                    int itemBussType = item.getBussType();
                    Intent intent;
                    // Types 60 and 80 open MessageDetailActivity, and the other listed types open
                    // ResultNoDiscussionActivity. Either screen receives workflowId, bussType and
                    // billReason.
                    if (bussType == 60 || bussType == 80) {
                        intent = new Intent(getContext(), MessageDetailActivity.class);
                    } else {
                        intent = new Intent(getContext(), ResultNoDiscussionActivity.class);
                    }
                    Log.d("frqfppp", "kk  " + workflowId + " " + itemBussType + " " + item.getBillReason());
                    intent.putExtra("workflowId", workflowId);
                    intent.putExtra("bussType", itemBussType);
                    intent.putExtra("billReason", item.getBillReason());
                    ActivityNavigator.startIntentSlideIn(intent, getActivity());
                }
            } else {
                // Items outside the listed types that have no nodes do nothing on tap. Their
                // bussType is never 60 or 80 here, so the branch below always opens
                // ResultNoDiscussionActivity.
                List<WorkFlowListBean.DataDTO.NodeListDTO> nodeList = item.getNodeList();
                if (nodeList != null && nodeList.size() > 0) {
                    if (nodeList.get(nodeList.size() - 1).getType() == 9) {
                        PopWindowUtils.showShortToast(getActivity(), "该信息已经撤回");
                    } else {
                        int itemBussType = item.getBussType();
                        Intent intent;
                        if (bussType == 60 || bussType == 80) {
                            intent = new Intent(getContext(), MessageDetailActivity.class);
                        } else {
                            intent = new Intent(getContext(), ResultNoDiscussionActivity.class);
                        }
                        intent.putExtra("workflowId", workflowId);
                        intent.putExtra("bussType", itemBussType);
                        intent.putExtra("billReason", item.getBillReason());
                        ActivityNavigator.startIntentSlideIn(intent, getActivity());
                    }
                }
            }
        }
    }

    /**
     * Paging is driven by the load-more listener set in initViews. This callback from
     * InScrollViewRecyclerView does nothing.
     */
    @Override
    public void onLoadNextPage() {

    }
}
