package app.salary.manager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;
import com.zenvevia.jizhang.jizhang.bean_.ApproverDataBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.salary.bean.GetAgreementBankInfo;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.base.BaseFragment;
import app.salary.adapter.BankListAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.SalaryTitleAdapter;
import app.util.ActivityNavigator;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;
import app.util.menu.LoadingHelper;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Response;

public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {
    public int currentTabIndex = requestCodeTableRecord;
    public String logTag = "xyz_SalaryManagerFragment";
    public LinearLayout contentLayout;
    public String currentMonth = DateUtils.getCurrentYearMonth();
    public boolean isFirstLoad = true;
    public boolean hasMessageLoop = false;
    public String noteText = "";
    public boolean decorationAdded = false;
    public View rootView;
    public SlideConflictRecyclerView dataRecycler, rightRecycler, slideRecyclerLeft;
    public ItemAdapter checkerAdapter;
    public SalaryTitleAdapter payrollAdapter;
    public TextView dateText;
    public double declaredTotal = 0.00;
    public double pendingTotalTax = 0.00;
    public List<GetAgreementBankInfo.DataDTO.BanksListDTO> bankList;
    public BankListAdapter bankAdapter;
    public TextView bankNameText;
    public VerticalScrollConstrainLayout scrollLayout;
    public LoadingHelper progressDialog;
    public String declarationDate;
    //审批dialog
    public AlertDialog approveDialog, applyDialog;
    //审批人
    public String approverName = "";
    public String payerId2 = "";
    //审批图片
    public CircleTextImage approverAvatar, payerAvatar;
    public String approverAvatarUrl = "", batchNote = "";
    public View headerContainer;
    public int retryCount = 0;
    public View headerView;
    public View chooseRecyclerView;
    public View remakeView;
    public View bottomView;
    public View cancelTipView;
    public List<QuerySalary_.QuerySalaryDataItem> querySalaryList;
    public String checkId;
    public String payerId;
    public String enterpriseId;
    public String salaryMonth;
    public String recordId;
    public TextView statusText;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> workerList;
    public InterceptTouchConstrainLayout touchLayout;
    public boolean isLoaded;

    //更新审批人个付款
    private void updateApproverViews() {
        //审批人
        GlideUtils.loadAvatar(approverAvatarUrl, approverAvatar, approverName, getActivity());
        // 审批人名
        if (!TextUtils.isEmpty(approverAvatarUrl)) {
            // A non-empty avatar URL is what decides the approver is shown as set; a name with no
            // avatar still takes the hidden, INVISIBLE branch.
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
            // INVISIBLE, not GONE, keeps the space so the layout does not shift when no approver
            // is set.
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
        GlideUtils.loadAvatar(batchNote, payerAvatar, payerId2, getActivity());
        //付款人名
        if (!TextUtils.isEmpty(batchNote)) {
            rootView.findViewById(R.id.v_bg_line_fkr).setVisibility(View.VISIBLE);
            TextView tvBgFkr = rootView.findViewById(R.id.tv_bg_fkr);
            tvBgFkr.setVisibility(View.VISIBLE);
            tvBgFkr.setText(payerId2);
            //title
            TextView tvFkr = rootView.findViewById(R.id.tv_fkr);
            tvFkr.setTextColor(getActivity().getResources().getColor(R.color.text_blue_4C8AFC));
            //背景
            rootView.findViewById(R.id.v_bg_fkr).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.v_bg_line_fkr).setVisibility(View.INVISIBLE);
            TextView tvBgFkr = rootView.findViewById(R.id.tv_bg_fkr);
            tvBgFkr.setVisibility(View.INVISIBLE);
            tvBgFkr.setText(payerId2);
            //title
            TextView tvFkr = rootView.findViewById(R.id.tv_fkr);
            tvFkr.setTextColor(getActivity().getResources().getColor(R.color.text_blue_4C8AFC));
            //背景
            rootView.findViewById(R.id.v_bg_fkr).setVisibility(View.INVISIBLE);
        }
    }

    //提示长按
    private void showEmptyStateOnly() {
        TextView tipText = rootView.findViewById(R.id.long_click_bottom_tip);
        tipText.setTextColor(getResources().getColor(R.color.orange_f58e21));
        tipText.setText("长按屏幕 发放缓发");
        // Set once the long-press hint is showing.
        hasMessageLoop = true;
    }

    //初始化表单
    private void initTableViews() {
        // long_click_bottom_tip
        TextView tipText = rootView.findViewById(R.id.long_click_bottom_tip);
        //记录
        rootView.findViewById(R.id.salary_table_record).setOnClickListener(this);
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
        querySalaryList = new ArrayList<>();
        //构建 RecyclerView的适配器 设置显示样式
        checkerAdapter = new ItemAdapter(querySalaryList, currentTabIndex);
        // Set click listener
        checkerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // ClickThrottle2 drops taps that arrive too soon after the previous one, so one
                // tap opens one detail screen.
                if (!ClickThrottle2.isDelayElapsed()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WorkerSalaryInfoActivity.class);
                // The position comes from the adapter and indexes the list returned by
                // getSalaryItemList, so that list and the adapter data must stay in step or this
                // can throw IndexOutOfBoundsException.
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
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        //横向排列
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        slideRecyclerLeft.setLayoutManager(linearLayoutManager2);
        //设置适配器
        slideRecyclerLeft.setAdapter(checkerAdapter);

        //设置副列表adapter
        payrollAdapter = new SalaryTitleAdapter(getActivity(), querySalaryList);
        // 设置父布局引用 用于控制滑动冲突
        rightRecycler.setParentLayout(touchLayout, this.getContext());
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        //横向排列
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置 子Item项布局样式
        rightRecycler.setLayoutManager(linearLayoutManager3);
        //设置适配器
        rightRecycler.setAdapter(payrollAdapter);
        payrollAdapter.setOnItemClickListener(new SalaryTitleAdapter.TitleItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same throttle and detail screen as the left list, so a tap on either list gives
                // the same result.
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
            slideRecyclerLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only scrolls the user drives (state not idle) are forwarded. The partner's
                    // own scrollBy does not echo back, since that list stays idle, so the two
                    // lists do not loop forever.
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
                        getRightRecycler(SalaryManagerFragment.this).scrollBy(dx, dy);
                    }
                    //dx  RecyclerView中水平滚动的距离
                    //dy  RecyclerView中垂直滚动的距离
                }
            });
            isFirstLoad = false;
        }
        // The guard keeps the divider decoration from being added more than once. Each extra copy
        // would add another pixel to every item's right offset.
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
        // Set outside the if so every later call skips the decoration.
        decorationAdded = true;

        // 请求整个布局重新测量
        headerView.requestLayout();
    }

    //特殊处理 判断是否是本年本月
    private void updateMonthTitle() {
        String monthText = salaryMonth.replace("-", "");
        StringBuffer stringBuffer = new StringBuffer(monthText);
        // Inserts the dash after the first four characters, so "2024-05" or "202405" both display
        // as "2024-05". A value shorter than four characters throws
        // StringIndexOutOfBoundsException here, before the length check below runs.
        stringBuffer.insert(4, "-");
        ((TextView) rootView.findViewById(R.id.salary_table_date)).setText(stringBuffer);
        // The title is rewritten only for a six-character yyyyMM value; any other length leaves
        // salary_m_top and noteText unchanged.
        if (monthText.length() == 6) {
            String currentMonth = String.valueOf(DateUtils.getCurrentMonth());
            // DateUtils.getCurrentMonth is padded to two digits so it can be compared with the
            // yyyyMM text, e.g. 5 becomes "05" and the key is "202405".
            if (currentMonth.length() == 1) {
                currentMonth = "0" + currentMonth;
            }
            String currentYear = DateUtils.getCurrentYear() + currentMonth;
            // Same year and month: the title shows only the month, e.g. "202405" gives "5月工资表".
            if (monthText.equals(currentYear)) {
                noteText = removeLeadingZero(monthText.substring(4)) + "月工资表";
                ((TextView) rootView.findViewById(R.id.salary_m_top)).setText(removeLeadingZero(monthText.substring(4)) + "月工资表");
            } else {
                String text = monthText.substring(0, 4);
                // A different month in the current year also omits the year; only another year
                // gets a prefix, e.g. "202312" gives "2023年12月工资表".
                if (text.equals(String.valueOf(DateUtils.getCurrentYear()))) {
                    noteText = removeLeadingZero(monthText.substring(4)) + "月工资表";
                    ((TextView) rootView.findViewById(R.id.salary_m_top)).setText(removeLeadingZero(monthText.substring(4)) + "月工资表");
                } else {
                    noteText = text + "年" + removeLeadingZero(monthText.substring(4)) + "月工资表";
                    ((TextView) rootView.findViewById(R.id.salary_m_top)).setText(text + "年" + removeLeadingZero(monthText.substring(4)) + "月工资表");
                }
            }
        }
    }

    //撤销类
    private void showRevokeBar() {
        rootView.findViewById(R.id.cl_payroll_cancel).setVisibility(View.VISIBLE);
        TextView tvSalaryCancel = rootView.findViewById(R.id.tv_salary_cancel);
        // Takes the last two characters of salaryMonth as the month, e.g. "2024-05" shows "5月工资表
        // 作废中". It needs at least two characters.
        tvSalaryCancel.setText(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表 作废中");
    }

    //撤销 请求
    private void revokeSalary() {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        // The month sent comes from currentMonth, not salaryMonth, so the revoke acts on whichever
        // month currentMonth holds.
        jsonMap.put("month", currentMonth);
        HttpUtils.postJson(getContext(), jsonMap, "https://api.bookkeeping.example/manager/salaryservice/revokeSalary", new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                // The result is parsed on the callback thread; only view changes are posted to the
                // UI thread. If getActivity is null because the fragment was detached, this
                // throws.
                Result_ result = (Result_) new HttpUtils<>().parseResponseAuth(response, Result_.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 作废
                        if (result.getCode() == 0) {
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
            // The shown count is the list size minus one, so a list of 11 items displays "10"; an
            // empty list displays "-1". When the list is null the count view keeps its layout
            // value.
            numString = querySalaryList.size() - 1 + "";
            tv_do_not.setText(numString);
        }
        //审批人 付款人
        TextView tv_spr = contentView.findViewById(R.id.apply_salary_approver_name);
        TextView tv_fkr = contentView.findViewById(R.id.apply_salary_fkr_name);
        TextView note = contentView.findViewById(R.id.apply_baoxiao_reason_text);
        String data = UserPrefs.getStringByKey(getActivity(), enterpriseId + "Salary");
        // The stored approver data is compared with the literal text "null", so a missing value
        // must come back as that string; a real null would throw here.
        if (!data.equals("null")) {
            // Pre-fills approver and payer from the last saved choice for this enterprise; the
            // hints are cleared so the saved names show instead of the placeholder.
            ApproverDataBean approverData = new Gson().fromJson(data, ApproverDataBean.class);
            if (approverData != null) {
                checkId = approverData.getCheckId();
                payerId = approverData.getPayerId();
                approverName = approverData.getApproverName();
                payerId2 = approverData.getPayerName();
                //
                tv_spr.setHint("");
                tv_spr.setText(approverName);
                tv_fkr.setHint("");
                tv_fkr.setText(payerId2);
            }
        }

        // 审批人
        contentView.findViewById(R.id.apply_salary_approver).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                updateTabView(SalaryManagerFragment.this, contentView, 0, tv_spr);
            }
        });
        // 付款人
        contentView.findViewById(R.id.apply_salary_fk).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                setTabStatus(SalaryManagerFragment.this, 1, tv_fkr);
            }
        });
        //提交
        contentView.findViewById(R.id.apply_salary_post).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //备注
                String reason = note.getText().toString().trim();
                // The reason is trimmed, so a note made only of spaces is sent as an empty string.
                submitFromDialog(SalaryManagerFragment.this, getBatchId(SalaryManagerFragment.this), getBatchLabel(SalaryManagerFragment.this), reason);
            }
        });

        // The dialog is stored so other handlers can close it, and is passed to the content view
        // so dragging can dismiss it.
        applyDialog = PopWindowUtils.showAnimatedDraggableDialog(getContext(), contentView);
        contentView.setDialog(applyDialog);
    }

    //个税处理 dialog
    private void showTaxDialog() {
        // The retry counter restarts each time the dialog opens, so earlier bank-list attempts do
        // not count against this one.
        retryCount = 0;
        scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.salary_tax_banklist);
        // currentMonth must contain a "-" followed by a number; parseInt drops the leading zero,
        // so "2024-05" gives "5月个税总额".
        String Month = currentMonth.split("-")[1];
        // Always two decimals, with at least one integer digit: 0 gives "0.00" and 1234.5 gives
        // "1234.50".
        DecimalFormat df = new DecimalFormat("######0.00");   //保留小数点位数
        ((TextView) scrollLayout.findViewById(R.id.shenbaogeshui_title)).setText(Integer.parseInt(Month) + "月个税总额");
        View fg = scrollLayout.findViewById(R.id.salary_tax_bank_text_d);
        TextView textView = scrollLayout.findViewById(R.id.pop_complete_worker_title);
        TextView tv_update = scrollLayout.findViewById(R.id.tv_update);
        textView.setText("" + df.format(pendingTotalTax));
        ScrollView scrollView = scrollLayout.findViewById(R.id.salary_tax_scroll);
        AlertDialog dialog2 = PopWindowUtils.showDialogFixedHeight(getContext(), scrollLayout, scrollView);
        scrollLayout.setAlertDialog(dialog2);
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
        tv_declaration_date.setText("" + declarationDate);
        tv_total_amount_declared.setText("" + df.format(declaredTotal));
        bankAdapter = new BankListAdapter(getActivity(), bankList, null);
        bankRecycler.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new BankListAdapter.BankItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bankNameText.setText(bankList.get(position).getYhhbmc());
                // Picking a bank saves its code for the report and closes the dropdown and its
                // overlay together.
                setBankCode(SalaryManagerFragment.this, bankList.get(position).getSfxyh());
                bankRecycler.setVisibility(View.GONE);
                fg.setVisibility(View.GONE);
            }
        });
        tv_update.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestBankList(SalaryManagerFragment.this, "/tax-pay/queryAgreementBankInfo");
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
                // The same button toggles the bank list and its overlay fg together; the two must
                // always share the same visibility.
                if (bankRecycler.getVisibility() == View.VISIBLE) {
                    bankRecycler.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                } else {
                    bankRecycler.setVisibility(View.VISIBLE);
                    fg.setVisibility(View.VISIBLE);
                }
            }
        });

        //申报个税
        scrollLayout.findViewById(R.id.sm_2_report_automate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the bank list is open only closes it and does not submit. This keeps
                // an accidental tap from filing the report.
                if (bankRecycler.getVisibility() == View.VISIBLE) {
                    bankRecycler.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                } else {
                    // Submission needs at least one bank loaded; until the list arrives the user
                    // only gets the "still querying" toast.
                    if (bankList != null && bankList.size() > 0) {
                        submitTaxReport(SalaryManagerFragment.this);
                        PopWindowUtils.dismissDialog((Dialog) dialog2);
                    } else {
                        PopWindowUtils.showShortToast(getContext(), "正在查询银行列表");
                    }

                }
            }
        });

        //现金
        TextView st_bankl_cash2 = st_bankl_cash;
        View.OnClickListener onClickListener;
        st_bankl_cash2.setOnClickListener(onClickListener = new View.OnClickListener() {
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

                // The cash option sets pay channel "11"; the bank option below sets "14". Each
                // option checks its own box and clears the other two, so only one stays checked.
                setPayChannel(SalaryManagerFragment.this, "11");
                //
                bankRecycler.setVisibility(View.GONE);
                fg.setVisibility(View.GONE);
            }
        });

        st_bankl_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //银行选择框 重置 ~~~ 银行 勾选 ~~~
                st_bankl_btn.setBackgroundResource(R.drawable.shape_gray_corner_6);
                //
                st_bankl_cash2.setBackgroundResource(R.drawable.shape_gray_corner_6);
                st_bankl_bank.setBackgroundResource(R.drawable.stroke_solid_blue_6);
                //字体颜色
                st_bankl_bank.setTextColor(getContext().getResources().getColor(R.color.text_blue_4C8AFC));
                //银行名称 灰色
                bankNameText.setTextColor(getContext().getResources().getColor(R.color.black_262626));
                st_bankl_cash2.setTextColor(getContext().getResources().getColor(R.color.black_262626));
                //按钮
                salary_tax_bank_checkbox.setChecked(true);
                salary_tax_cash_checkbox.setChecked(false);
                salary_tax_payway_checkbox.setChecked(false);

                setPayChannel(SalaryManagerFragment.this, "14");
                bankRecycler.setVisibility(View.GONE);
                fg.setVisibility(View.GONE);
            }
        });
        RelativeLayout rl = scrollLayout.findViewById(R.id.ll_bg);
        // The loading overlay sits in the dialog's ll_bg layout and is shown before the bank
        // request, so the request's callback has to hide it.
        progressDialog = new LoadingHelper(getActivity(), rl);
        progressDialog.show();
        // The bank info is fetched as soon as the dialog opens, so the list is usually ready by
        // the time the user taps submit.
        requestBankInfo("/tax-pay/getAgreementBankInfo", false);
    }

}
