/*
 * Loads a page of the current user's record messages from the server, regroups them, and lists
 * them; tapping a row opens a detail screen. onCreate creates the empty records list, wires the
 * views (the list adapter holds that same list), then calls loadRecords. loadRecords posts a JSON
 * request whose OkHttp callback runs off the UI thread and switches back with runOnUiThread before
 * touching views. groupRecords puts records in descending updateTime order, groups them by userId,
 * orders the groups by their first record and appends them to records. The date and type pickers
 * in the shown code only write the chosen value into their text views.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheck_;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.TaxClickAdapter;
import app.util.ActivityNavigator;
import app.util.AccountDict;
import app.util.ApiEndpoints;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PickerUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import app.util.WheelDialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the click listener for the back, date and type controls, as ItemAdapter's listener for
 * row taps (onItemClick2), and as the recycler's next-page listener.
 */
public class MessageRecordActivity extends BaseActivity implements View.OnClickListener, ItemAdapter.OnItemClickListener, InScrollViewRecyclerView.LoadNextPageListener {
    private InterceptTouchConstrainLayout container;
    private RecyclerView recordRecycler;
    private EditText searchEdit;
    private ItemAdapter recordAdapter;
    /**
     * Passed to ItemAdapter's constructor together with records.
     */
    public static final int ITEM_TYPE_CODE = 72;
    private SVProgressHUD progressHud;
    private String logTag = "jyl_RecordActivity";
    /**
     * The same list instance is held by recordAdapter. groupRecords appends to it and onItemClick2
     * indexes it by row position, so its order must match what the adapter shows.
     */
    private List<BillCheckDetail_> records;
    /**
     * Number of records asked for per request, sent as a string.
     */
    private int pageSize = 70;
    private List<String> keywords;
    private View noMessageGroup;
    private TextView searchDateText;
    private TextView searchTypeText;

    /**
     * Page index sent with the request; onCreate requests page 1.
     */
    private int pageNum = 1;

    @Override
    public void onLoadNextPage() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_back:
                supportFinishAfterTransition();
                break;

            case R.id.record_search_date:
                // The year range runs from ten years before the current year up to the current
                // year; for current year Y that is Y-10 through Y.
                new WheelDialogUtils().showYearMonthDayPicker(MessageRecordActivity.this,
                        DateUtils.getCurrentYear() - 10,
                        DateUtils.getCurrentYear(),
                        true, true, false,
                        new WheelDialogUtils.DateSelectListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day) {

                                // Only year and month are kept and the day is dropped; year Y,
                                // month M and day D show as "Y-M".
                                searchDateText.setText(year + "-" + month);
                            }
                        }
                );
                break;

            case R.id.record_search_type:

                // showTaxPopup parses the asset only when taxItem is still null. Later calls reuse
                // the data from the first parse whatever path is passed.
                showTaxPopup("record_type.json", searchTypeText);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_record);

        // initData must run before initViews because the adapter is built around records.
        // initViews must run before loadRecords because loadRecords shows progressHud.
        setStatusBarTransparent();
        initData();
        initViews();
        loadRecords(pageNum, pageSize);

        // Posts a Boolean false on the default EventBus, so every subscriber registered for
        // Boolean events receives it.
        EventBus.getDefault().post(false);

    }

    private void initData() {
        records = new ArrayList<>();
    }

    /**
     * Called from OkHttp's background callback thread, so the dismiss is posted to the UI thread.
     */
    private void dismissProgress() {
        MessageRecordActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }


    private void initViews() {
        progressHud = new SVProgressHUD(this);
        noMessageGroup = findViewById(R.id.no_message_group);
        findViewById(R.id.record_back).setOnClickListener(this);
        container = findViewById(R.id.record_container);
        container.setActivity(this);
        searchDateText = findViewById(R.id.record_search_date_t);
        searchTypeText = findViewById(R.id.record_search_type_t);
        findViewById(R.id.record_search_type).setOnClickListener(this);
        findViewById(R.id.record_search_date).setOnClickListener(this);
        recordRecycler = findViewById(R.id.record_recycler);

        recordAdapter = new ItemAdapter(records, ITEM_TYPE_CODE);
        recordRecycler.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);

        searchEdit = findViewById(R.id.record_seach_edit);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_UP keeps one Enter press from running this twice (down
                // and up). Returning false lets the key event continue to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String key = searchEdit.getText().toString();
                }
                return false;
            }
        });

    }

    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, which is then made
            // transparent below. LIGHT_STATUS_BAR requests dark status-bar icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The popup most recently opened by showTaxPopup; the confirm button dismisses it.
     */
    private PopupWindow taxPopup;

    /**
     * Parsed once from the asset JSON and then reused by every later popup.
     */
    private TaxItem_ taxItem;
    private RecyclerView popupTitleRecycler;
    private RecyclerView popupItemRecycler;
    private TaxClickAdapter titleAdapter;
    private TaxClickAdapter itemAdapter;
    /**
     * Group index into taxItem's data. Like selectedSubIndex it is set only by clicks and is not
     * reset when the popup is reopened.
     */
    private int selectedMainIndex;
    /**
     * Index inside the selected group's item list; it returns to 0 whenever a different group is
     * tapped.
     */
    private int selectedSubIndex;
    private String selectedContent;
    private PopupWindow dialogPopup;
    private InterceptTouchConstrainLayout popupLayout;

    /**
     * Builds a fresh two-level picker popup each time it is called. Tapping a group in the title
     * list sets which group the item list shows, and tapping an item records its index. Confirm
     * writes the chosen item's content into textView.
     */
    private void showTaxPopup(String path, final TextView textView) {
        Log.d(logTag, "taxAddItem_: ");
        if (taxItem == null) {
            String json = PickerUtils.readAssetFile(this,path);
            Gson gson = new Gson();
            taxItem = gson.fromJson(json, TaxItem_.class);
        }
        popupLayout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_tax_recycler);
        (popupLayout.findViewById(R.id.pop_tax_r_back_rimg)).setVisibility(View.GONE);
        (popupLayout.findViewById(R.id.pop_tax_r_back_dimg)).setVisibility(View.VISIBLE);
        TextView textTitle = popupLayout.findViewById(R.id.pop_tax_r_top);
        textTitle.setText("所有类型");
        popupLayout.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the choice by group, then item; with selectedMainIndex 1 and
                // selectedSubIndex 2 it reads data[1].itemList[2].content.
                TaxItem_.Item_ mainItem = taxItem.getData().get(selectedMainIndex);
                selectedContent = mainItem.getItemList().get(selectedSubIndex).getContent();
                textView.setText(selectedContent);
                PopWindowUtils.dismissPopupChecked(taxPopup);
            }
        });
        popupTitleRecycler = popupLayout.findViewById(R.id.pop_tax_r_title_r);
        List<TaxItem_.Item_> data = taxItem.getData();
        // Both adapters are built on the same data list. The item adapter shows the entries of
        // whichever group setGroupPosition last selected.
        titleAdapter = new TaxClickAdapter(data, 66);
        titleAdapter.setItemClickListener(new TaxClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Log.d(logTag, "getClickPost: " + position);
                // Keeps the item adapter from being changed during a layout pass; a group tap that
                // arrives while the list is laying out is ignored.
                if (popupItemRecycler.isComputingLayout() == false) {
                    selectedMainIndex = position;
                    itemAdapter.setGroupPosition(position);
                    itemAdapter.clearSelection();
                    // Resetting to 0 means confirming right after switching groups picks the first
                    // item of the new group.
                    selectedSubIndex = 0;
                }
            }
        });

        popupTitleRecycler.setAdapter(titleAdapter);
        popupItemRecycler = popupLayout.findViewById(R.id.pop_tax_r_item_r);
        itemAdapter = new TaxClickAdapter(data, 55);
        itemAdapter.setChildClickListener(new TaxClickAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int position, View view) {
                selectedSubIndex = position;
            }
        });
        popupItemRecycler.setAdapter(itemAdapter);


        // Shows the popup over a dimmed background, then gives the popup back to its layout.
        taxPopup = PopWindowUtils.showDimmedDialog(MessageRecordActivity.this, popupLayout);
        popupLayout.setPopWindow(taxPopup);
    }

    /**
     * Shows the progress HUD and posts the user id, enterprise id and paging values as JSON. On
     * success it merges the returned list into records through groupRecords and refreshes the
     * adapter or the empty-state view.
     */
    private void loadRecords(int pageNum, int pageSize) {
        progressHud.show();

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        // type and month are sent as empty strings.
        params.put("type", "");
        params.put("month", "");

        HttpUtils.postJsonLogin(this, params, "https://api.bookkeeping.example/voucher" + ApiEndpoints.workbenchMyRecordAltPath,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(logTag, "onFailure: " + e.getMessage());
                        // On a network failure the HUD is hidden and nothing is shown to the user.
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // The HUD is dismissed before parsing, so it goes away even when parsing
                        // yields null.
                        dismissProgress();

                        final BillCheckList_ result = new HttpUtils<BillCheckList_>()
                                .parseResponseAuth(response, BillCheckList_.class);
                        // A null parse result returns here without any UI change.
                        if (result == null) {

                            return;
                        }
                        MessageRecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result == null) {
                                    Toast.makeText(MessageRecordActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();

                                    return;
                                }
                                // Code 0 counts as success; any other code shows the generic
                                // server-error toast.
                                if (result.getCode() == 0) {
                                    BillCheck_ billCheck_ = result.getData();
                                    // Missing data or a missing list shows the empty-state view
                                    // and leaves the adapter as it was.
                                    if (billCheck_ == null || billCheck_.getList() == null) {
                                        Log.d("frqwushuju", "null");
                                        noMessageGroup.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    List<BillCheckDetail_> messages_list = billCheck_.getList();
                                    // groupRecords appends to records without clearing it first,
                                    // so the size check below counts everything loaded so far.
                                    groupRecords(messages_list);
                                    Log.d(logTag, "messages_list.size():" + records.size());

                                    if (records.size() == 0) {
                                        noMessageGroup.setVisibility(View.VISIBLE);
                                    } else {
                                        noMessageGroup.setVisibility(View.GONE);
                                        // records is the same list the adapter already holds;
                                        // notifyDataSetChanged redraws every row.
                                        recordAdapter.setItems(records);
                                        recordAdapter.notifyDataSetChanged();
                                    }

                                } else {
                                    Toast.makeText(MessageRecordActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
    }

    @Override
    public void onItemClick2(View view, int position) {
        Log.d(logTag, "onItemClick: ");
        // position indexes records directly, which is the list the adapter displays.
        int bussType = records.get(position).getBussType();
        String workflowId = records.get(position).getWorkflowId();
        Intent intent = new Intent(MessageRecordActivity.this, ResultNoDiscussionActivity.class);
        intent.putExtra("workflowId", workflowId);
        intent.putExtra("bussType", bussType);
        intent.putExtra("billReason", records.get(position).getBillReason());
        // Opens the detail screen with the row's workflowId, bussType and billReason as extras.
        ActivityNavigator.startIntentSlideIn(intent, MessageRecordActivity.this);
    }
    /**
     * Sorts the incoming list in place, groups it by userId through AccountDict, and marks the
     * first record of each group to show its image. It then orders the groups by their first
     * record's updateTime and appends them to records group by group.
     */
    private void groupRecords(List<BillCheckDetail_> billingDataList) {
        try {
            // 1. 首先对整个列表进行时间降序排序
            Collections.sort(billingDataList, new Comparator<BillCheckDetail_>() {
                @Override
                public int compare(BillCheckDetail_ o1, BillCheckDetail_ o2) {
                    // Records without an updateTime go last.
                    if (o1 == null || o2 == null ||
                            o1.getUpdateTime() == null || o2.getUpdateTime() == null) {
                        // Puts records with a null entry or null updateTime last. If only o2's
                        // time is null, Boolean.compare(false, true) gives -1 and o1 comes first;
                        // if both are null the result is 0.
                        return Boolean.compare(o1 == null || o1.getUpdateTime() == null, o2 == null || o2.getUpdateTime() == null);
                    }
                    // Arguments are reversed relative to natural order, so later updateTime values
                    // come first.
                    return o2.getUpdateTime().compareTo(o1.getUpdateTime());
                }
            });

            // 2. 按userId分组
            Map<String, List<BillCheckDetail_>> groupedMap = AccountDict.groupBillChecks(billingDataList, "userId");

            // 3. 将分组结果转换为列表并按最新时间排序
            List<List<BillCheckDetail_>> groupedList = new ArrayList<>();

            // 每组第一个实体显示图标
            for (Map.Entry<String, List<BillCheckDetail_>> entry : groupedMap.entrySet()) {
                List<BillCheckDetail_> values = entry.getValue();
                // The first record of each group gets the image flag. An empty group would throw
                // here, which the catch below absorbs.
                values.get(0).setShowImg(true);
                groupedList.add(values);
            }

            // 按每组第一个元素的时间降序排序
            Collections.sort(groupedList, new Comparator<List<BillCheckDetail_>>() {
                @Override
                public int compare(List<BillCheckDetail_> group1, List<BillCheckDetail_> group2) {
                    // Groups whose first record has no updateTime go last.
                    if (group1.get(0).getUpdateTime() == null || group2.get(0).getUpdateTime() == null) {
                        // Same rule as the record comparator: a group whose first record has a
                        // null updateTime sorts after the others.
                        return Boolean.compare(group1.get(0).getUpdateTime() == null, group2.get(0).getUpdateTime() == null);
                    }
                    return group2.get(0).getUpdateTime().compareTo(group1.get(0).getUpdateTime());
                }
            });

            // 4. 将分组排序后的数据追加到记录列表
            for (List<BillCheckDetail_> group : groupedList) {
                // Flattening group by group keeps each user's records next to each other in the
                // displayed list.
                records.addAll(group);
            }

        } catch (Exception e) {
            // Records are appended only in the last loop, so an exception thrown while sorting or
            // grouping leaves records unchanged.
            e.printStackTrace();
            Log.d(logTag, "groupBillingDataByExcpBatchCode: " + e.getMessage());
        }
        Log.d("frqInfo", records.size() + " ");
    }
}
