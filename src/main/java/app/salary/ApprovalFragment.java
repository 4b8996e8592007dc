/*
 * Loads the approval bill list and wires the approval page. The list loads only when
 * BaseFragment's isVisibleLoaded and needLoad flags allow it, checked from onViewCreated or
 * setUserVisibleHint, whichever comes first. loadBillList posts the request and creates
 * billDetails. initViews then builds the adapter over that same list. The response callback fills
 * the list on the UI thread and refreshes the adapter. The agree button, the transfer button and
 * each row open BaoXiaoActivity with a "function_tag" extra that picks the action, and rows also
 * pass their workflow id.
 */
package app.salary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.BaoXiaoActivity;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;

import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Approval list: loads the bill checks lazily once the page is visible and
 * opens {@link BaoXiaoActivity} for the chosen action or item.
 */
public class ApprovalFragment extends BaseFragment
    implements ItemAdapter.OnItemClickListener,
               ExpandableListView.OnChildClickListener,
               View.OnClickListener {

    /**
     * Passed to ItemAdapter as its display mode.
     */
    public static int LIST_MODE = 3;
    /**
     * Sent as the "function_tag" extra: 3 for the agree action, 4 for the transfer action.
     */
    public static int AGREE_FUNCTION_TAG = 3;
    public static int TRANSFER_FUNCTION_TAG = 4;

    public Context context;

    public ItemAdapter adapter;
    /**
     * Created by loadBillList and wrapped by the adapter. Server rows are appended in place, so
     * the adapter and the callback must share this one instance.
     */
    public List<BillCheckDetail_> billDetails;

    public View pageView;

    /**
     * Saved in onViewCreated so that setUserVisibleHint, which gets no view, can set up the page
     * later.
     */
    public View contentView;

    public RecyclerView recyclerView;

    public String logTag = "dev_ShenPiFragment";

    /**
     * Static accessors that the anonymous callbacks below use to reach the fragment's fields.
     */
    public static String getLogTag(ApprovalFragment fragment) {
        return fragment.logTag;
    }

    public static List getBillDetails(ApprovalFragment fragment) {
        return fragment.billDetails;
    }

    public static ItemAdapter getAdapter(ApprovalFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Fetches the first page of bill checks and adds them to the adapter;
     * shows the server error toast on failure.
     */
    private void loadBillList() {
        // The new list must exist before initViews runs, since the adapter is built from this
        // field. Building the adapter first would hand it the previous list, and the rows added by
        // the response would never show.
        billDetails = new ArrayList();
        Map keysMap = new HashMap<>();
        // The body carries the user, employee and enterprise ids from UserPrefs. Only page 1 with
        // 10 rows is requested.
        keysMap.put("userId", UserPrefs.getUserId(getContext()));
        keysMap.put("employeeId", UserPrefs.getEnterpriseEmployeeId(getContext()));
        keysMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        keysMap.put("pageNum", "1");
        keysMap.put("pageSize", "10");

        String url = "https://api.bookkeeping.example/voucher/billCheck/v1/billCheckList";
        HttpUtils.postJsonLogin(getContext(), keysMap, url, "application/json; charset=utf-8",
                new Callback() {

            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                // A callback arriving after detach gets a null activity and is dropped.
                Activity activity = getActivity();
                // A detached fragment has no activity, so the failure is dropped without a toast.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server error toast and logs the exception message under
                        // logTag.
                        PopWindowUtils.showServerErrorToast(getContext());
                        StringBuilder sb = new StringBuilder();
                        sb.append("initData: ");
                        sb.append(e.getMessage());
                        Log.d(getLogTag(ApprovalFragment.this), sb.toString());
                    }
                });
            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                // The body is parsed on the callback thread; only the view work is posted to the
                // UI thread.
                HttpUtils<BillCheckList_> httpUtils = new HttpUtils<>();
                final BillCheckList_ billCheckList =
                    httpUtils.parseResponseAuth(response, BillCheckList_.class);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success: the rows are appended to the shared list and the
                        // adapter is notified. Any other code shows the server error toast.
                        if (billCheckList.getCode() == 0) {
                            List<BillCheckDetail_> list = billCheckList.getData().getList();
                            getBillDetails(ApprovalFragment.this).addAll(list);
                            getAdapter(ApprovalFragment.this).notifyDataSetChanged();
                        } else {
                            PopWindowUtils.showServerErrorToast(getContext());
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Only the child index is passed, as the "position" extra; the group index is not used.
        // Returning false reports the click as not consumed.
        Intent intent = new Intent(getContext(), BaoXiaoActivity.class);
        intent.putExtra("position", childPosition);
        startActivity(intent);
        return false;
    }

    @Override
    public void onClick(View v) {
        // The agree button opens BaoXiaoActivity with tag 3 and the transfer button with tag 4.
        // Clicks on any other view are ignored.
        int id = v.getId();
        if (id != R.id.shenpi_agree) {
            if (id == R.id.shenpi_zhuan_shen) {
                ActivityNavigator.startActivityWithExtraInt(
                        getContext(), BaoXiaoActivity.class,
                        "function_tag", TRANSFER_FUNCTION_TAG);
                return;
            }
            return;
        }
        ActivityNavigator.startActivityWithExtraInt(
                getContext(), BaoXiaoActivity.class,
                "function_tag", AGREE_FUNCTION_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        StringBuilder sb = new StringBuilder();
        sb.append("审批onCreateView: ");
        Log.d(logTag, sb.toString());
        // The inflated root is kept in pageView; loading and listener setup wait for the
        // visibility gate.
        pageView = inflater.inflate(R.layout.fragment_shen_pi, container, false);
        return pageView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        // Clearing needLoad before loading means only the first hook to see both flags set does
        // the load and view setup.
        if (isVisibleLoaded && needLoad) {
            needLoad = false;
            loadBillList();
            initViews(view);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same gate as onViewCreated, working on the view saved there.
        if (isVisibleLoaded && needLoad) {
            needLoad = false;
            loadBillList();
            initViews(contentView);
        }
    }

    private void initViews(View view) {
        view.findViewById(R.id.shenpi_agree).setOnClickListener(this);
        // Hides the tips image, then builds the adapter over billDetails in LIST_MODE and
        // registers this fragment for row clicks.
        view.findViewById(R.id.shenpi_tips_img).setVisibility(View.GONE);
        view.findViewById(R.id.shenpi_zhuan_shen).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.shenpi_recycler);
        this.recyclerView = recyclerView;
        adapter = new ItemAdapter(billDetails, LIST_MODE);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick2(View view, int position) {
        Intent intent = new Intent(getContext(), BaoXiaoActivity.class);
        // Sends the row's workflow id with the agree tag; position indexes billDetails, so it must
        // be below the list size.
        intent.putExtra("workflowId", billDetails.get(position).getWorkflowId());
        intent.putExtra("function_tag", AGREE_FUNCTION_TAG);
        startActivity(intent);
    }
}
