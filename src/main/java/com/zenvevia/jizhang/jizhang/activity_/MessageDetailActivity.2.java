package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.base.activity.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.util.AccountDict;
import app.util.ClickThrottle2;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public String logTag = "jyl_MessageDetailActivity";

    public TextView submitText;
    public TextView monthText;

    public int approvalType2;
    public String payType;
    public String typeName;
    public RecyclerView bankRecycler;
    public String month;
    public String month2;
    public int billStatus;

    public List<Bill_> billList2;

    public RecyclerView listRecycler;

    public String recordId;
    public String approvalId;
    public ScrollView scrollView2;
    public int pageIndex;
    public List<WorkerInfo_> checkerList;
    public String voucherNo;
    public String rejectReason;

    public String bussType = "";
    public SVProgressHUD progressHud;
    public AVLoadingIndicatorView loadingIndicator;

    public TextView amountView;
    public TextView detailTitle;
    public TextView headerText;
    public TextView approvalBar;
    public TextView backText;
    public TextView placeNameText;
    public TextView outsideText;
    public TextView monthText2;

    public ItemAdapter adapter;
    public ItemAdapter detailAdapter;
    public List<WorkFlow> workFlowList;
    public List<WorkFlow> flowList;

    public View cardContainer;
    public View contentView;
    public View applyGroup;
    public View approvalPanel;
    public View bottomView;
    public View introGroup;
    public View bottomGroup;

    public EditText remarkEdit;
    public InterceptTouchConstrainLayout interceptLayout;
    public LinearLayout bottomBar;

    public RecyclerView detailRecycler;

    public String customerName = "";
    public String remark = "";
    public String ownerId = "";
    public String accountName = "";
    public AlertDialog payWayDialog;

    public ItemAdapter otherAdapter;
    public AlertDialog alertDialog;
    public QueryVoucherDetail_ voucherDetail;

    public List<Voucher> voucherList2;
    public View bottomView2;
    public String billType = "";


    public String offsetFlag = "0";


    private void showPayPopup() {
        VerticalScrollConstrainLayout containerView = (VerticalScrollConstrainLayout)
                LayoutInflater.from(this).inflate(R.layout.pop_other_payment_methods, null);
        TextView tvPayOffset = containerView.findViewById(R.id.tv_pay_Offset);
        // bussType starts as "" and is compared with equals on the literal's receiver side, so it
        // must never be set to null or this throws; "10" and "20" select the prepaid wording, all
        // others the pre-received wording.
        if (bussType.equals("10") || bussType.equals("20")) {
            tvPayOffset.setText("冲抵预付过的钱");
        } else {
            tvPayOffset.setText("冲抵预收过的钱");
        }

        // The offset option is shown only when offsetFlag is exactly "1"; any other value,
        // including the default "0", hides both the option and its divider line.
        if (offsetFlag.equals("1")) {
            tvPayOffset.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        } else {
            tvPayOffset.setVisibility(View.GONE);
            containerView.findViewById(R.id.v_line).setVisibility(View.GONE);
        }

        containerView.findViewById(R.id.tv_pay_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
                // Endpoint choice: a type code of "11" takes the cheque path first, then business
                // type 41 (re-issue salary) and 40 (salary) pick their own payment paths; every
                // other case uses the general bill payment path.
                if (getTypeCode(MessageDetailActivity.this).equals("11")) {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/billCheque/v1/voucherCheque");
                } else if (getBussType2(MessageDetailActivity.this) == 41) {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck");
                } else if (getBussType2(MessageDetailActivity.this) == 40) {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/salary-pay/v2/voucherPay");
                } else {
                    requestPayment(MessageDetailActivity.this, AccountDict.TAX_CODES[0],
                            getWorkflowId(MessageDetailActivity.this), null, "", "/billPay/v1/voucherPay");
                }
            }
        });

        containerView.findViewById(R.id.tv_pay_Offset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset action only runs when the status code is "1"; otherwise the tap does
                // nothing and the dialog stays open.
                if (getStatusCode(MessageDetailActivity.this).equals("1")) {
                    PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
                    initLayout(MessageDetailActivity.this);
                }
            }
        });

        containerView.findViewById(R.id.pop_pay_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rejectReason = getInputEdit(MessageDetailActivity.this).getText().toString();
                // An empty remark blocks the reject and keeps the dialog open, so the server never
                // receives a reject without a reason.
                if (TextUtils.isEmpty(rejectReason)) {
                    PopWindowUtils.showShortToast(MessageDetailActivity.this, "备注未填写");
                    return;
                }

                // Types 41 and 40 send the reject as a step-six approval to their salary
                // endpoints; every other type goes through the bill reject request with the
                // business type passed along.
                if (getBussType2(MessageDetailActivity.this) == 41) {
                    requestReject(MessageDetailActivity.this, rejectReason, AccountDict.STEP_SIX,
                            getApprovalType(MessageDetailActivity.this), "", getWorkflowId(MessageDetailActivity.this), "/salary-huanfa-pay/v2/payReject");
                } else if (getBussType2(MessageDetailActivity.this) == 40) {
                    requestReject(MessageDetailActivity.this, rejectReason, AccountDict.STEP_SIX,
                            getApprovalType(MessageDetailActivity.this), "", getWorkflowId(MessageDetailActivity.this), "/salary-pay/v2/payReject");
                } else {
                    requestBillReject(MessageDetailActivity.this, "", rejectReason,
                            getWorkflowId(MessageDetailActivity.this), getBussType2(MessageDetailActivity.this));
                }

                PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
            }
        });
        containerView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(getAlertDialog(MessageDetailActivity.this));
            }
        });
        // The container needs its dialog reference so that dragging it can move or dismiss the
        // dialog; it is set right after the dialog is created.
        payWayDialog = PopWindowUtils.showDraggableDialog(this, containerView);
        containerView.setDialog(payWayDialog);
    }

    private void showRejectDialog() {
        VerticalScrollConstrainLayout containerView = (VerticalScrollConstrainLayout)
                PopWindowUtils.inflateView(this, R.layout.pop_input_reject_reason);
        // The dialog is created before the listener so the final reference can be dismissed from
        // inside the editor action.
        final Dialog dialog1 = PopWindowUtils.showDraggableDialogAdjust(this, containerView);
        containerView.setDialog(dialog1);
        final EditText rejectReasonEdit = containerView.findViewById(R.id.reject_reason_edit);
        rejectReasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; other editor actions fall through, and returning
                // false lets the default IME handling still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setupAdapters(MessageDetailActivity.this);
                    PopWindowUtils.dismissDialog(dialog1);
                    // The typed reason is stored on the activity before the request is sent, while
                    // the request itself carries the text of the remark field, not this dialog's
                    // field.
                    setRejectReason(MessageDetailActivity.this, rejectReasonEdit.getText().toString());
                    if (getBussType2(MessageDetailActivity.this) == 41) {
                        requestApproval(MessageDetailActivity.this, getApprovalUserId(MessageDetailActivity.this), AccountDict.STEP_SIX,
                                getApprovalType(MessageDetailActivity.this), getInputEdit(MessageDetailActivity.this).getText().toString(),
                                getWorkflowId(MessageDetailActivity.this), "/salary-huanfa-pay/v2/payReject");
                    } else if (getBussType2(MessageDetailActivity.this) == 40) {
                        requestApproval(MessageDetailActivity.this, getApprovalUserId(MessageDetailActivity.this), AccountDict.STEP_SIX,
                                getApprovalType(MessageDetailActivity.this), getInputEdit(MessageDetailActivity.this).getText().toString(),
                                getWorkflowId(MessageDetailActivity.this), "/salary-check/v1/checkSalary");
                    } else {
                        requestApproval(MessageDetailActivity.this, getApprovalUserId(MessageDetailActivity.this), AccountDict.STEP_SIX,
                                getApprovalType(MessageDetailActivity.this), getInputEdit(MessageDetailActivity.this).getText().toString(),
                                getWorkflowId(MessageDetailActivity.this), "/billCheck/v1/billCheckApproval");
                    }
                }
                return false;
            }
        });
        // Focus goes to the reason field so the keyboard can open straight away for typing.
        rejectReasonEdit.requestFocus();
    }

    /**
     * Static accessors below give code outside this class access to its fields and private
     * methods; setters return the value they stored.
     */
    public static void callLoadSalaryDetail(MessageDetailActivity activity, boolean flag) {
        activity.loadSalaryDetail(flag);
    }

    public static String setRemark(MessageDetailActivity activity, String value) {
        activity.remark = value;
        return value;
    }

    public static String setAccountName(MessageDetailActivity activity, String value) {
        activity.accountName = value;
        return value;
    }

    public static String setCustomerName(MessageDetailActivity activity, String value) {
        activity.customerName = value;
        return value;
    }

    public static String setOwnerId(MessageDetailActivity activity, String value) {
        activity.ownerId = value;
        return value;
    }

    public static int getPageIndex(MessageDetailActivity activity) {
        return activity.pageIndex;
    }

    public static String setPayType(MessageDetailActivity activity, String value) {
        activity.payType = value;
        return value;
    }

    public static TextView getSubmitText(MessageDetailActivity activity) {
        return activity.submitText;
    }

    public static String getApprovalId(MessageDetailActivity activity) {
        return activity.approvalId;
    }

    public static TextView getMonthText(MessageDetailActivity activity) {
        return activity.monthText;
    }

    public static List getWorkFlowList(MessageDetailActivity activity) {
        return activity.workFlowList;
    }

    public static void callHandleResult(MessageDetailActivity activity, String value) {
        activity.handleResult(value);
    }

    public static void callHandleDetail(MessageDetailActivity activity, String value) {
        activity.handleDetail(value);
    }

    public static String setBussType(MessageDetailActivity activity, String value) {
        activity.bussType = value;
        return value;
    }

    public static String setOffsetFlag(MessageDetailActivity activity, String value) {
        activity.offsetFlag = value;
        return value;
    }

    public static String setBillType(MessageDetailActivity activity, String value) {
        activity.billType = value;
        return value;
    }

    public static String setVoucherNo(MessageDetailActivity activity, String voucherNo) {
        activity.voucherNo = voucherNo;
        return voucherNo;
    }

    public static String setRecordId(MessageDetailActivity activity, String recordId) {
        activity.recordId = recordId;
        return recordId;
    }

    public static String setTypeName(MessageDetailActivity activity, String typeName) {
        activity.typeName = typeName;
        return typeName;
    }

    public static void callHandleFlow(MessageDetailActivity activity, String value) {
        activity.handleFlow(value);
    }

    public static void callHandleVoucher(MessageDetailActivity activity, String value) {
        activity.handleVoucher(value);
    }

    public static String setRejectReason(MessageDetailActivity activity, String value) {
        activity.rejectReason = value;
        return value;
    }

    private void initSalaryViews() {
        // Only types 40 (salary) and 41 (re-issue salary) swap in the salary views; for any other
        // type the bill card stays visible and these fields stay as they were.
        int type = approvalType2;
        if (type == 40 || type == 41) {
            // 薪资  / 换发
            monthText = findViewById(R.id.result_nod_smonth);
            contentView = findViewById(R.id.salary_content);
            submitText = findViewById(R.id.result_nod_total_persons);

            cardContainer.setVisibility(View.GONE);
            contentView.setOnClickListener(this);
            initWorkFlowList();
        }
    }

    /**
     * Binds all views and listeners; must run before initSalaryViews, which hides cardContainer
     * that is looked up here.
     */
    private void initViews() {
        cardContainer = findViewById(R.id.result_card_container);
        backText = findViewById(R.id.result_pj_back);

        findViewById(R.id.result_translate_btn).setOnClickListener(this);
        findViewById(R.id.result_reject_btn).setOnClickListener(this);
        findViewById(R.id.result_translate_pay_btn).setOnClickListener(this);
        findViewById(R.id.result_cash_btn).setOnClickListener(this);
        findViewById(R.id.result_nod_bank).setOnClickListener(this);
        findViewById(R.id.result_nod_back).setOnClickListener(this);
        findViewById(R.id.result_nod_sure).setOnClickListener(this);

        loadingIndicator = findViewById(R.id.avloadingIndicatorView_BallGridPulse);
        bottomBar = findViewById(R.id.ll_loading);
        progressHud = new SVProgressHUD(this);
        bottomView = findViewById(R.id.result_content_subsidy_g);
        introGroup = findViewById(R.id.result_content_introduction_g);
        placeNameText = findViewById(R.id.result_reason);
        outsideText = findViewById(R.id.result_subsidy);
        bottomGroup = findViewById(R.id.result_nod_bgroup);
        applyGroup = findViewById(R.id.result_nod_apply_group);
        approvalPanel = findViewById(R.id.result_nod_pay_group);
        interceptLayout = findViewById(R.id.result_content_container);
        interceptLayout.setActivity(this);

        amountView = findViewById(R.id.result_nod_money);
        scrollView2 = findViewById(R.id.result_lc_scroll);
        remarkEdit = findViewById(R.id.result_remark_edit);
        approvalBar = findViewById(R.id.result_nod_paper_num);
        detailTitle = findViewById(R.id.result_nod_top);
        detailRecycler = findViewById(R.id.result_content_paper_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Fixed orientation 0 on the layout manager before it is attached, so the bill list is
        // laid out from the start with that setting.
        layoutManager.l(0);
        detailRecycler.setLayoutManager(layoutManager);
        // The adapter holds billList2 itself, so the list must be updated in place for changes to
        // show.
        adapter = new ItemAdapter(billList2, 20, true);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Log.e("frqItem", "0");
                Bill_ billData = (Bill_) getBillList(MessageDetailActivity.this).get(position);
                if (getVoucherAll(MessageDetailActivity.this) == null) {
                    setVoucherAll(MessageDetailActivity.this, new ArrayList());
                } else {
                    // Clears the shared voucher list in place rather than replacing it, so any
                    // holder of the same list reference sees it emptied; a null list is replaced
                    // by a new empty one before showBillVouchers fills it for the tapped bill.
                    getVoucherAll(MessageDetailActivity.this).removeAll(getVoucherAll(MessageDetailActivity.this));
                }
                showBillVouchers(MessageDetailActivity.this, getBillList(MessageDetailActivity.this), position);
            }
        });
        findViewById(R.id.pop_nod_edit_container).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout callbacks fire on every global layout pass; this gate skips passes until
                // ClickThrottle2 reports ready, so the button bar is not toggled repeatedly during
                // rapid relayouts.
                if (!ClickThrottle2.isReady()) return;

                Rect rect = new Rect();
                //获取root在窗体的可视区域
                findViewById(R.id.pop_nod_edit_container).getWindowVisibleDisplayFrame(rect);
                int rootHeight = findViewById(R.id.pop_nod_edit_container).getRootView().getHeight();
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = rootHeight - rect.bottom;
                Log.e("TAG", " " + rootInvisibleHeight + "  " + rootHeight);
                //若不可视区域高度大于200，则键盘显示
                if (rootInvisibleHeight > 200) {
                    // The button bar is hidden for the keyboard only once the detail is loaded;
                    // before that it stays as it is, but it is always shown again once the
                    // keyboard closes.
                    if (isLoaded(MessageDetailActivity.this)) {
                        Log.e("TAG", "隐藏");
                        findViewById(R.id.result_nod_btn_container).setVisibility(View.GONE);
                    }

                } else {
                    findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
                    Log.e("TAG", "显示");
                }
            }
        });
        detailRecycler.setAdapter(adapter);

        bankRecycler = findViewById(R.id.baoxiao_handle_process_recycler);
        // One adapter backs both the process list and the salary list, so a change to flowList
        // shows in both.
        detailAdapter = new ItemAdapter(flowList, 21);
        bankRecycler.setAdapter(detailAdapter);

        listRecycler = findViewById(R.id.baoxiao_handle_salary_recycler);
        listRecycler.setAdapter(detailAdapter);

        // Turning off horizontal scrolling with unlimited lines lets a long remark wrap and grow
        // vertically instead of staying on one line.
        remarkEdit.setHorizontallyScrolling(false);
        remarkEdit.setMaxLines(Integer.MAX_VALUE);
        remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(getLogTag(MessageDetailActivity.this), "onEditorAction: " + actionId);
                getInputEdit(MessageDetailActivity.this).clearFocus();
                return false;
            }
        });
        remarkEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping or focusing the remark field sets the salary flag, so either entry path
                // marks the field as being edited.
                setSalaryFlag(MessageDetailActivity.this, true);
                Log.e("TAG", "click");
            }
        });
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSalaryFlag(MessageDetailActivity.this, true);
                    Log.e("TAG", "click2");
                }
            }
        });

        // On screens that are not tall, these divider views use software layers, so they are drawn
        // without hardware acceleration on those screens.
        if (!ScreenAspect.isTallScreen(this)) {
            findViewById(R.id.v_line_one).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_two).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_many).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_clock_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_line_attendance_approval).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            findViewById(R.id.v_attendance_bottom).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
