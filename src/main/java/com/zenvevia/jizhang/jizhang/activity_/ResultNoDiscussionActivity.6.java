package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.QueryBaoShuiStatus;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkflowPersonalBean;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import com.zenvevia.jizhang.jizhang.tool.bean.GetDetailsByWorkflowId;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByWorkflowId;
import app.base.BaseActivity2;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import okhttp3.Response;

/**
 * Detail screen for one approval workflow. It routes approve and transfer actions to a different
 * endpoint by bussType, and most static members just forward to an instance method or set a field,
 * so anonymous callbacks elsewhere can reach this activity.
 */
public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public AlertDialog approveDialog;
    public View bankView;
    public int approvalType;
    public List<Voucher> voucherList;
    public TextView statusText;
    public TextView cashTipText;
    public ConstraintLayout topLayout;
    public ConstraintLayout bottomLayout;
    public TextView amountTitleText;
    public RecyclerView approvalRecycler;
    public TextView rejectPayText;
    public RecyclerView approverRecycler2;
    public TextView translateText;
    public List<WorkFlow> workFlowList;
    public RecyclerView nodeRecyclerView;
    public TextView translateTipText;
    public RecyclerView detailTitleView;
    public RecyclerView detailRecycler;
    public TextView billTitleText;
    public ItemAdapter approvalAdapter;
    public RecyclerView approverRecycler;
    public TextView detailText;
    public TextView stockText;
    public List<Voucher> voucherList2;
    public TextView workerText;
    public List<WorkFlow> pendingWorkFlows;
    public ItemAdapter detailAdapter;
    public AlertDialog pagerDialog;
    public RecyclerView listRecycler;
    public ItemAdapter recordAdapter;
    public String pendingUserId;
    public String workflowId;
    public String approverId;
    public int bussType;
    public View emptyView;
    public QueryVoucherDetail_ voucherDetail;
    public ImageView checkIcon;
    public QueryWorkflowPersonalBean personalBean;
    public ImageView deleteIcon;
    public TextView titleText;
    public int approvalType2;
    public EditText remarkInput;
    public ScrollView nsc_root;
    public PaperInfoPagerAdapter imageAdapter;
    public View popupAnchorView;
    public String logTag = "jyl_ResultNoDiscussionActivity";
    public String payType = "";
    public boolean refreshing = false;
    public boolean showDetail = true;
    public boolean bubbleEnabled = false;

    /**
     * Shows the back view and turns on the bubble menu. Both long-press targets open the popup at
     * the shared anchor view. A long press on bankView anchors the popup to bankView itself.
     */
    private void loadCheckers() {
        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
        bubbleEnabled = true;
        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                openPopupAtFor(activity, getPopupAnchorView(activity));
                // Returning false leaves the long press unconsumed, so the system's default
                // long-press handling still runs.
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
     * Toggles the soft keyboard, and only while the input method is active for some view.
     */
    public void toggleKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static  void updateTitle(final ResultNoDiscussionActivity ac, String s) {
        ac.setTitleText(s);
    }

    /**
     * Despite its name, this stores the value in approvalType2, not in bussType.
     */
    public static  int resolveBussType(final ResultNoDiscussionActivity ac, int anInt) {

        ac.approvalType2 = anInt;
        return anInt;
    }

    public static  boolean setRefreshing(final ResultNoDiscussionActivity ac, boolean b) {
        ac.refreshing = b;
        return b;
    }

    public static  void showFlowList(final ResultNoDiscussionActivity ac, List workFlowAccessoryList) {
                ac.showAttachments(workFlowAccessoryList);

    }

    /**
     * Sorts the list in place by user name. Entries with an equal user name count as duplicates to
     * the TreeSet, so only the first one is kept and the list can get shorter. A null user name
     * throws.
     */
    private List<Head_> sortHeads(List<Head_> heads) {
        Set<Head_> set = new TreeSet<>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });
        // The list is cleared before it is refilled, so callers that hold the same list see the
        // sorted result.
        set.addAll(heads);
        heads.clear();
        heads.addAll(set);
        return heads;
    }

    public static  void submitPaymentFor(final ResultNoDiscussionActivity ac, int payType, String deptId, PopupWindow mBubblePopWindow, String equipId, String id) {
        ac.submitPayment(payType, deptId, mBubblePopWindow, equipId, id);

    }

    public static  void togglePopup(final ResultNoDiscussionActivity ac, View v) {
        ac.showBubbleMenu(v);

    }

    public static  void pickWorkerFor(final ResultNoDiscussionActivity ac, int parentPosition) {
        ac.showWorkerPicker(parentPosition);

    }

    private void loadByType(String s) {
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
        approverRecycler2 = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.g_reason);
        stockText = findViewById(R.id.apply_baoxiao_reason_text);

        nodeRecyclerView = findViewById(R.id.rv_clock_recycler);
        bottomLayout = findViewById(R.id.cl_many);
        statusText = findViewById(R.id.tv_clock_type_many);
        cashTipText = findViewById(R.id.tv_clock_reason);
        detailRecycler = findViewById(R.id.rv_title_many);
        approverRecycler = findViewById(R.id.rv_picture_many);


        // Scrolling the detail list may turn off the outer intercept layout's scrolling. Once the
        // list settles to idle, scrolling is given back to the outer layout.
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
        // These four codes load the approval detail, and every other code loads the approve
        // detail. The string must not be null.
        if (s.equals("90") || s.equals("50") ||  s.equals("70")|| s.equals("97")) {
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
     * The button container and the edit container are always shown or hidden together.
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

    public static  void showBankCardDialogFor(final ResultNoDiscussionActivity ac, String text1, String text2, List list, int index) {
        ac.showBankCardDialog(text1, text2, list, index);
    }

    public static  void approveWithRemarkFor(final ResultNoDiscussionActivity ac, String s, int anInt, String deptId, String equipId, String s1, String id) {
        ac.approveWithRemark(s, anInt, deptId, equipId, s1, id);
    }

    /**
     * Action -1 means nothing was chosen. The tip only shows when an approver id is already set,
     * and nothing is submitted either way.
     */
    private void onApproveAction(int action) {
        if (action == -1) {
            if (!TextUtils.isEmpty(approverId)) {
                PopWindowUtils.showSelectTip(this);
            }
            return;
        }
        // Agree routing. bussType 41 posts to the salary huanfa check, 40 goes through
        // submitSalaryCheck, and 50, 70 and 90 to 97 go through commitApproveResult. Any other
        // type posts to billCheckApproval.
        int agree = AccountDict.APPROVE_AGREE;
        if (action == agree) {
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
                // The remark text is passed twice, as both the second and the third argument.
                commitApproveResult(AccountDict.APPROVE_AGREE, remarkInput.getText().toString(),
                        remarkInput.getText().toString(), "", "", workflowId);
            }
        } else if (action == AccountDict.APPROVE_TRANSFER) {
            // This throws if approverId is null, because equals is called on it, not on the stored
            // user id.
            if (approverId.equals(AppPrefs.getUserId(this))) {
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
            if (s.substring(0, 1).equals("0")) {
                s = s.replace("0", "");
            }
        } else {
            s = "";
        }
        return s;
    }

    public static  void showOperationDialogFor(final ResultNoDiscussionActivity ac, String text1, String text2, String text3) {
        ac.showOperationDialog(text1, text2, text3);
    }

    /**
     * Asks for the filing status of a month. Status "60" in the first data entry ends the check. A
     * missing or empty data list, or any other status, triggers onShenBaoPending on the UI thread.
     */
    private void queryShenBaoStatus(String month) {
        Log.d("frqCCC", "queryShenBaoStatus");
        Map params = new HashMap<>();
        params.put("month", month);
        params.put("userId", AppPrefs.getUserId(this));
        params.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        HttpUtils.request(this, params, "https://api.ledger-app.example/manager/baoshui-geshui/geshui-v2-query-shenbao-status",
                new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse(Response httpResponse) {
                final QueryBaoShuiStatus temp = (QueryBaoShuiStatus) new HttpUtils<>().parseResponse(httpResponse, QueryBaoShuiStatus.class);
                // When the response is null or has no msg, nothing is shown and the method only
                // logs.
                if (temp != null && temp.getMsg() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<QueryBaoShuiStatus.DataBean> data = temp.getData();
                            // This throws if the first entry's status is null.
                            if (data != null && data.size() > 0 && data.get(0).getStatus().equals("60")) {
                                return;
                            }
                            onShenBaoPending(ResultNoDiscussionActivity.this);
                        }
                    });
                    return;
                }
                Log.d("frqsdfasf---12", "  gg");
            }
        });
    }

    public static  int setApprovalType(final ResultNoDiscussionActivity ac, int anInt) {
        ac.approvalType = anInt;
        return anInt;
    }

    private void showBillPager(List<Bill_> bills, int position) {
        // Shows bills in a read-only pager dialog that opens at the given position. Closing it
        // dismisses whatever dialog is stored in pagerDialog at that moment.
        View view = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager pager = view.findViewById(R.id.paper_viewpager);
        pagerDialog = PopWindowUtils.showPagerDialog(this, view, pager);
        // Keeps one page on each side of the current page alive.
        pager.setOffscreenPageLimit(1);
        final PaperInfoPagerAdapter adapter = new PaperInfoPagerAdapter(bills, this, pagerDialog);
        adapter.setShowBillInfo(true);
        adapter.setReadOnly(true);
        adapter.setOnCloseListener(new PaperInfoPagerAdapter.OnCloseListener() {
            @Override
            public void onClose() {
                PopWindowUtils.dismissDialog(getPagerDialog(ResultNoDiscussionActivity.this));
            }
        });
        // The adapter gets the starting position before it is attached. This lets it render the
        // selected bill before the first page change.
        adapter.setCurrentPosition(position);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                adapter.setCurrentPosition(selected);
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
     * Opens voucherList in a pager dialog that scrolls. When there is more than one voucher the
     * adapter gets a copy of the list; otherwise it shares the same list object.
     */
    private void showVoucherPager(final List<Bill_> bills, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager pager = view.findViewById(R.id.paper_viewpager);
        pagerDialog = PopWindowUtils.showScrollPagerDialog(this, view, (ScrollView) view.findViewById(R.id.paper_info_scroll));
        List<Voucher> vouchers = new ArrayList<>();
        // This throws if voucherList is still null.
        if (voucherList.size() > 1) {
            vouchers.addAll(voucherList);
        } else {
            vouchers = voucherList;
        }
        imageAdapter = new PaperInfoPagerAdapter(vouchers, bills, true, this, pagerDialog);
        imageAdapter.setOnCloseListener(new PaperInfoPagerAdapter.OnCloseListener() {
            @Override
            public void onClose() {
                PopWindowUtils.dismissDialog(getPagerDialog(ResultNoDiscussionActivity.this));
            }
        });
        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(position);
        imageAdapter.notifyDataSetChanged();
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                // The size check keeps get(selected) inside the list's bounds. With a single
                // voucher the adapter is never reset on a page change.
                if (getVoucherList(ResultNoDiscussionActivity.this).size() > 1
                        && getVoucherList(ResultNoDiscussionActivity.this).size() > selected) {
                    Log.d("frqPager", "" + selected);
                    new ArrayList<Voucher>()
                            .add((Voucher) getVoucherList(ResultNoDiscussionActivity.this).get(selected));
                    ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                    // Resets the adapter with the whole voucher list and the current pager dialog
                    // each time a page is selected.
                    activity.imageAdapter.setData(getVoucherList(activity), bills, true, activity,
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

    public static  void handleApproverChoiceFor(final ResultNoDiscussionActivity ac, int parentPosition, int position, int position3, WorkerInfo_ info) {
        ac.handleApproverChoice(parentPosition, position, position3, info);
    }

    public static  void submitPayOperationFor(final ResultNoDiscussionActivity ac, String employeeNumber, int position, String workerText, String type, String deptId, String equipId) {
        ac.submitPayOperation(employeeNumber, position, workerText, type, deptId, equipId);
    }

    /**
     * Shows the attachment group and a horizontal strip of previews. Every URL is taken in the
     * order given, and an empty list shows an empty strip.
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
        previewAdapter.setOnItemListener(new ImagePreviewAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The URL list is handed over through the application object, not through the
                // Intent. A list that already exists there is cleared and refilled in place.
                MyApplication application = (MyApplication) getApplicationContext();
                List images = application.getImageUrls();
                if (images == null) {
                    images = new ArrayList<>();
                }
                images.clear();
                images.addAll(urls);
                application.setImageUrls(images);
                Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgListActivity.class);
                // The position is the clicked index in urls, and the list passed over keeps that
                // same order.
                intent.putExtra("position", position);
                ActivityNavigator.startActivity(intent, ResultNoDiscussionActivity.this);
            }

            @Override
            public void onScrollEnabled(View view, boolean enabled) {
                getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(enabled);
            }
        });
        attachmentRecycler.setAdapter(previewAdapter);
    }

    public static  void submitPayRejectFor(final ResultNoDiscussionActivity ac, String deptId, String equipId, String terminalType, int approvedVoucher) {
        ac.submitPayReject(deptId, equipId, terminalType, approvedVoucher);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean data) {
        // Only "refreshOffset" events are handled. getKey must not return null. Salary types 40
        // and 41 show loading again, and all other types re-enable submit.
        if (data.getKey().equals("refreshOffset")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getBussType3(ResultNoDiscussionActivity.this) == 40 || getBussType3(ResultNoDiscussionActivity.this) == 41) {
                        setLoadingVisible(ResultNoDiscussionActivity.this, true);
                    } else {
                        setSubmitEnabled(ResultNoDiscussionActivity.this, true);
                    }
                }
            });
        }

    }
}
