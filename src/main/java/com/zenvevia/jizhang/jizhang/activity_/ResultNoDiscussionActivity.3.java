package com.zenvevia.jizhang.jizhang.activity_;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherPayBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;

import f.h.b.f_2;
import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.ApiEndpoints;
import app.util.ClickGuard;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.ScreenAspect;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.a.a.c_2;
import m.c.a.d_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {

    public InterceptTouchConstrainLayout interceptLayout;
    public View approveBtnLayout;
    public AlertDialog confirmDialog;
    public View contentView;
    public View lockBgView;
    public View footerView;
    public int bussType3;
    public String payType;
    public List<Voucher> voucherList;
    public AVLoadingIndicatorView loadingIndicator;
    public LinearLayout rootLayout;
    public TextView titleText;
    public View cashView;
    public TextView cashLabel;
    public SVProgressHUD progressHud;
    public View payView;
    public View durationTextView;
    public TextView recordCountView;
    public TextView recordListView;
    public List<WorkFlow> workFlowList;
    public RecyclerView approvalRecycler;
    public ItemAdapter approvalAdapter;
    public RecyclerView confirmRecycler;
    public List<Bill_> billList;
    public List<Voucher> voucherList2;
    public List<WorkerInfo_> shenpiWorkers;
    public List<WorkFlow> pendingWorkFlows;
    public ItemAdapter workerAdapter;
    public RecyclerView approverRecycler2;
    public RecyclerView listRecycler;
    public List<WorkerInfo_> workerList;
    public ItemAdapter recordAdapter;
    public String workflowId;
    public int bizType;
    public TextView kgText;
    public ImageView backIcon;
    public TextView nameText;
    public ImageView deleteIcon;
    public TextView tipText;
    public int approvalType;
    public EditText remarkInput;
    public ScrollView scrollContainer;
    public TextView lateText;
    public TextView leaveEarlyText;
    public View bankView;
    public String logTag = "dev_ResultNoDiscussionActivity";
    public String s_clear_bank = "";
    public String s_type_four = "";
    public String salaryTitle = "";
    public String billDate = "";
    public String checkerIds = "";
    public String sourceType = "";
    public String targetName = "";
    public String remark = "";
    public boolean bubbleEnabled = false;
    public boolean isFinished = false;

    private void initAdapters() {
        lockBgView = findViewById(R.id.result_card_container);
        titleText = (TextView) findViewById(R.id.result_pj_back);
        findViewById(R.id.result_translate_btn).setOnClickListener(this);

        findViewById(R.id.result_reject_btn).setOnClickListener(this);
        findViewById(R.id.result_translate_pay_btn).setOnClickListener(this);
        findViewById(R.id.result_cash_btn).setOnClickListener(this);
        findViewById(R.id.result_nod_bank).setOnClickListener(this);
        findViewById(R.id.result_nod_back).setOnClickListener(this);
        findViewById(R.id.result_nod_sure).setOnClickListener(this);

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avloadingIndicatorView_BallGridPulse);
        rootLayout = (LinearLayout) findViewById(R.id.ll_loading);
        progressHud = new SVProgressHUD(this);

        payView = findViewById(R.id.result_content_subsidy_g);
        durationTextView = findViewById(R.id.result_content_clock_g);
        cashView = findViewById(R.id.result_content_introduction_g);
        cashLabel = (TextView) findViewById(R.id.result_reason);
        recordCountView = (TextView) findViewById(R.id.result_subsidy);
        recordListView = (TextView) findViewById(R.id.result_subsidy_clock);
        footerView = findViewById(R.id.result_nod_bgroup);
        approveBtnLayout = findViewById(R.id.result_nod_apply_group);
        contentView = findViewById(R.id.result_nod_pay_group);
        interceptLayout = (InterceptTouchConstrainLayout) findViewById(R.id.result_content_container);
        interceptLayout.setActivity(this);
        leaveEarlyText = (TextView) findViewById(R.id.result_nod_money);
        scrollContainer = (ScrollView) findViewById(R.id.result_lc_scroll);
        remarkInput = (EditText) findViewById(R.id.result_remark_edit);
        lateText = (TextView) findViewById(R.id.result_nod_paper_num);
        tipText = (TextView) findViewById(R.id.result_nod_top);
        approvalRecycler = (RecyclerView) findViewById(R.id.result_content_paper_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.l(0);
        approvalRecycler.setLayoutManager(manager);
        approvalAdapter = new ItemAdapter(billList, 20, true);
        approvalAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Log.e("devItem", "0");
                // The voucher list is created if it is null and emptied otherwise, so the tapped
                // bill starts from an empty voucher list before removeVoucherAt runs.
                Bill_ itemBean = (Bill_) ResultNoDiscussionActivity.getBillList(ResultNoDiscussionActivity.this).get(position);
                if (ResultNoDiscussionActivity.getVoucherItems(ResultNoDiscussionActivity.this) == null) {
                    ResultNoDiscussionActivity.setVoucherItems(ResultNoDiscussionActivity.this, new ArrayList());
                } else {
                    ResultNoDiscussionActivity.getVoucherItems(ResultNoDiscussionActivity.this)
                            .removeAll(ResultNoDiscussionActivity.getVoucherItems(ResultNoDiscussionActivity.this));
                }
                ResultNoDiscussionActivity.removeVoucherAt(ResultNoDiscussionActivity.this,
                        ResultNoDiscussionActivity.getBillList(ResultNoDiscussionActivity.this), position);

            }
        });
        // This listener fires on every global layout of the edit container, not only on keyboard
        // changes, so the visibility update below must stay cheap and give the same result when
        // repeated.
        findViewById(R.id.pop_nod_edit_container).getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    //当键盘弹出隐藏的时候会 调用此方法。
                    public void onGlobalLayout() {
                        // Layout passes that arrive before the ClickGuard delay has elapsed are
                        // ignored, so the button container keeps whatever visibility it already
                        // had until then.
                        if (!ClickGuard.isDelayElapsed()) {
                            return;
                        }

                        final Rect r = new Rect();
                        findViewById(R.id.pop_nod_edit_container).getWindowVisibleDisplayFrame(r);
                        final int screenHeight = findViewById(R.id.pop_nod_edit_container)
                                .getRootView()
                                .getHeight();
                        final int heightDifference = screenHeight - r.bottom;
                        Log.e("TAG", " " + heightDifference + "  " + screenHeight);
                        // The 200 pixel threshold separates a soft keyboard from smaller inset
                        // changes. On a 2000 pixel tall root view, a visible frame bottom of 1200
                        // gives a difference of 800, which is read as keyboard shown, while a
                        // bottom of 1950 gives 50, read as hidden.
                        if (heightDifference > 200) { // if more than 200 pixels, its probably a keyboard...
                            //软键盘显示
                            if (ResultNoDiscussionActivity.isRefreshing(ResultNoDiscussionActivity.this)) {
                                Log.e("TAG", "隐藏");
                                findViewById(R.id.result_nod_btn_container).setVisibility(View.GONE);
                            }

                        } else {
                            //软键盘隐藏
                            findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
                            Log.e("TAG", "显示");
                        }
                    }
                });
        approvalRecycler.setAdapter(approvalAdapter);
        approverRecycler2 = (RecyclerView) findViewById(R.id.baoxiao_handle_process_recycler);
        recordAdapter =  new ItemAdapter(pendingWorkFlows, 21);
        approverRecycler2.setAdapter(recordAdapter);
        recordAdapter.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
            @Override
            public void onPositionClick(int position, View view) {
                Log.e("TAG","显示1");
                // Business types 40 and 41 route a long press to the bank view. Other types do so
                // only while card mode is on and the title text is visible.
                if ((ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 40) || ResultNoDiscussionActivity.getBussType3(ResultNoDiscussionActivity.this) == 41) {
                    if(ResultNoDiscussionActivity.isCardMode(ResultNoDiscussionActivity.this)){
                        ResultNoDiscussionActivity.onBankViewLongPressed(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getBankView(ResultNoDiscussionActivity.this));
                    }

                } else {
                    if(ResultNoDiscussionActivity.isCardMode(ResultNoDiscussionActivity.this)&&(ResultNoDiscussionActivity.getTitleText(ResultNoDiscussionActivity.this).getVisibility()==View.VISIBLE)){

                    ResultNoDiscussionActivity.onViewLongPressed(ResultNoDiscussionActivity.this, ResultNoDiscussionActivity.getLongClickView(ResultNoDiscussionActivity.this));
                }
                }
            }
        });

        // Only screens that are not tall get the shrunk salary scroll height, the reduced top
        // margin and software layers. Tall screens keep the layout values.
        if (ScreenAspect.isTallScreen(this)) {

        } else {
            ConstraintLayout.LayoutParams salaryScrollLayoutParams;
            ScrollView salaryScrollView = (ScrollView) findViewById(R.id.result_salary_scroll);
            salaryScrollLayoutParams = (ConstraintLayout.LayoutParams) salaryScrollView.getLayoutParams();
            ConstraintLayout.LayoutParams topTextLayoutParams;
            View topTextView = findViewById(R.id.result_pj_back);
            topTextLayoutParams = (ConstraintLayout.LayoutParams) topTextView.getLayoutParams();

            // getDimension returns a float in pixels, and the cast truncates it toward zero.
            salaryScrollLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_50);

            topTextLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_2);


            salaryScrollView.setLayoutParams(salaryScrollLayoutParams);
            topTextView.setLayoutParams(topTextLayoutParams);

        }
        listRecycler = (RecyclerView) findViewById(R.id.baoxiao_handle_salary_recycler);
        // This recycler shares recordAdapter with approverRecycler2, so both show the same pending
        // workflow data and update together.
        listRecycler.setAdapter(recordAdapter);
        // Turning off horizontal scrolling and allowing unlimited lines lets the remark wrap
        // instead of staying on one line.
        remarkInput.setHorizontallyScrolling(false);
        remarkInput.setMaxLines(Integer.MAX_VALUE);
        remarkInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onEditorAction: " + actionId);
                // Focus is cleared for every editor action, but only IME_ACTION_DONE triggers
                // onRemarkEditDone. Returning false leaves the default IME handling in place.
                ResultNoDiscussionActivity.getRemarkEdit(ResultNoDiscussionActivity.this).clearFocus();
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ResultNoDiscussionActivity.this.onRemarkEditDone();
                }

                return false;
            }
        });

        remarkInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click and a gain of focus both mark the remark as focused, and losing focus
                // never resets the flag here.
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

        if (ScreenAspect.isTallScreen(this)) {

        } else {
            // These divider views are switched to software layers only on screens that are not
            // tall, in the same branch as the layout changes above.
            findViewById(R.id.v_line_one).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_two).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_many).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_clock_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_attendance_approval).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_attendance_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * These static helpers give the anonymous listeners and callbacks access to instance state and
     * methods. The setters return the value they assign.
     */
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
     * Shows a draggable dialog listing the banks. Picking one closes the list and opens a
     * confirmation titled for receiving when payType is "11" and for paying otherwise.
     */
    private void showPayWayDialog(List<BankListDetail_> banks) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView payWayRecycler = (RecyclerView) popupView.findViewById(R.id.pop_pay_way_recycler);
        ItemAdapter payWayAdapter = new ItemAdapter(banks, 36);
        payWayAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                DialogUtils.dismissAlertDialog(ResultNoDiscussionActivity.getPayDialog(ResultNoDiscussionActivity.this));
                String title = "";
                // payType must be non-null here, because equals is called on it directly.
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
                DialogUtils.dismissAlertDialog(ResultNoDiscussionActivity.getPayDialog(ResultNoDiscussionActivity.this));
            }
        });
        // The dialog is kept in confirmDialog so that the item and cancel handlers can dismiss the
        // same instance.
        confirmDialog = DialogUtils.showDraggableDialog(this, popupView);
    }

    /**
     * Dismisses the progress HUD on the UI thread. It is used from network callbacks that may run
     * off the main thread.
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
     * Sends the salary-check revoke for this workflow and shows the progress HUD until a response
     * or error arrives.
     */
    private void revokeSalary(String checkerName) {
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
                                // The refresh event, the summary refresh and the isFinished flag
                                // are only applied for code 0. A non-null failure shows the server
                                // message, and a null result only dismisses the HUD.
                                if (result != null && result.getCode() == 0) {

                                    EventBusRefreshBean salary_bean = new EventBusRefreshBean("refreshSalary");
                                    // The "refreshSalary" event is posted before finish so that
                                    // other screens can update while this one closes.
                                    c_2.f().c(salary_bean);
                                    ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                                    DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "撤销成功");
                                    isFinished = true;
                                    finish();
                                } else if (result != null) {
                                    DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg()+ "");
                                }


                            }
                        });


                    }

                    @Override
                    public void onError(IOException e) {
                        // On a network error this only dismisses the HUD through setupPager. No
                        // message is shown and the screen stays open.
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
                    }
                });


    }
    /**
     * Submits payment for this workflow using the selected salary and social-insurance bank cards
     * and pay types.
     */
    private void submitVoucherPay(String description) {
        Log.d(logTag,"开始付款");
        // Both payment methods must be chosen before anything is sent. checkerIds carries the
        // salary pay type and sourceType carries the social-insurance pay type, and either being
        // empty stops the submit before the progress HUD is shown.
        if (checkerIds.isEmpty()) {
            DialogUtils.showShortToast(this, "请确认工资薪金付款方式");
            return;
        }

        if (sourceType.isEmpty()) {
            DialogUtils.showShortToast(this, "请确认社保公积金付款方式");
            return;

        }

        progressHud.show();

        // The request always carries exactly one workflow id, the one this screen was opened for.
        List<String> workFlowIds = new ArrayList<>();
        workFlowIds.add(workflowId);


        VoucherPayBean payBean = new VoucherPayBean();

        payBean.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        payBean.setPaySalaryBankCardId(salaryTitle);
        payBean.setPaySalaryType(checkerIds);
        payBean.setPaySheBaoBnkCardId(billDate);
        payBean.setPaySheBaoType(sourceType);
        payBean.setRemark(targetName + "\n" + remark);
        payBean.setWorkFlowIds(workFlowIds);
        payBean.setUserId(UserPrefs.getUserId(this));


        // This branch overwrites the remark set a few lines above, so the value sent is always
        // decided here. With targetName "A", remark "B" and description "C", the remark becomes
        // "A\nB\n备注: C".
        if (description.isEmpty()) {
            payBean.setRemark(targetName + "\n" + remark);
        } else {
            payBean.setRemark(targetName + "\n" + remark + "\n备注: " + description);
        }


        String payJson = new f_2().a(payBean);
        Log.d("devReponse2", "" + payJson);
        HttpUtils.postLoginToken(this, payJson, "https://api.ledger.example/voucher/salary-pay/v3/voucherPay", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 final IOException e) {
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        Toast.makeText(ResultNoDiscussionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                // A null parse result dismisses the HUD but shows no message, so the screen stays
                // open with no feedback.
                final Result_ result = new HttpUtils<Result_>().parseResponseRetryA(response, Result_.class);

                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        if (result != null) {
                            if (result.getCode() == 0) {
                                // On success the remark input is cleared through showCards, the
                                // summary is refreshed, and then the activity finishes.
                                ResultNoDiscussionActivity.showCardsFor(ResultNoDiscussionActivity.this);

                                ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                                finish();

                            } else {
                                DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());

                            }
                        }
                    }
                });
            }

        });
    }

    /**
     * Sends the bill-check revoke for this workflow. A network failure dismisses the HUD and shows
     * a retry-later toast.
     */
    private void hideCards() {
        progressHud.show();

        Map<String,String> params = new HashMap<>();
        params.put("userId",UserPrefs.getUserId(this));
        params.put("workFlowId",workflowId);

        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/voucher/billSubmmit/v1/billCheckRevoke", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
                        Toast.makeText(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        // Success here needs both code 0 and state 200. Any other combination
                        // shows the server message and keeps the screen open.
                        if (result.getCode() == 0 && result.getState() == 200) {

                            // The "refreshPj" event is posted before the summary refresh and
                            // finish, so other screens can reload bill data.
                            EventBusRefreshBean bean = new EventBusRefreshBean("refreshPj");
                            c_2.f().c(bean);
                            ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                            DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "撤销成功");


                            finish();

                        } else {
                            DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void showCards() {
        remarkInput.setText("");
    }

    /**
     * Calls the attendance approve-revoke endpoint with the enterprise, user, employee number and
     * workflow id in the query string.
     */
    private void loadWorkers() {
        progressHud.show();
        // The query string is built by plain concatenation with no URL encoding, so the id values
        // are placed into the URL exactly as stored.
        String query = "?enterpriseId=" + UserPrefs.getEnterpriseId(this) + "&userId=" + UserPrefs.getUserId(this) + "&employeeNo=" + UserPrefs.getEmployeeNo(this) +                "&workFlowId=" + workflowId;
        HttpUtils.getWithToken(this, null, "https://api.ledger.example/attendance" + ApiEndpoints.approveRevokePath + query, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@d_2 Call call, @d_2 IOException e) {
                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.setupPagerFor(ResultNoDiscussionActivity.this);
                        Toast.makeText(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@d_2 Call call, @d_2 Response response) throws IOException {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                ResultNoDiscussionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                        // As with the bill revoke, success requires both code 0 and state 200.
                        if (result.getCode() == 0 && result.getState() == 200) {
                            ResultNoDiscussionActivity.refreshSummaryFor(ResultNoDiscussionActivity.this);
                            DialogUtils.showShortToast(ResultNoDiscussionActivity.this, "撤销成功");
                            finish();
                        } else {
                            DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg());
                        }
                    }
                });
            }
        });
    }
}
