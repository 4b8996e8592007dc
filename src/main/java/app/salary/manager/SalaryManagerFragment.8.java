package app.salary.manager;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryDetailItem_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseFragment;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.SalaryTitleAdapter;
import app.util.AccountDict;
import app.util.AppPrefs;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import app.util.PopWindowUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SalaryManagerFragment extends BaseFragment implements
        ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    public static int requestCode = 103;
    public SalaryTitleAdapter titleAdapter;
    public String declarationDate; // 申报时间
    public RecyclerView reasonRecyclerView;
    public View reportAutomateView; // 自动申报提示
    public View headerView;
    public View bottomView;
    public VerticalScrollConstrainLayout scrollLayout;
    public AlertDialog approveDialog;
    public RecyclerView recyclerView;
    public TextView dateView;
    public List<View> viewList;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryStaffList;
    public ItemAdapter salaryAdapter;
    public SVProgressHUD progressHud;
    public View rootView;
    public int declareStatus;
    public View tabView;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public String batch; // 批次
    public TextView titleView;
    public String salaryMonth; // 年月
    public String monthText; // 月份
    public SlideConflictRecyclerView dataRecycler;
    public SlideConflictRecyclerView rightRecycler;
    public int currentRequestCode = SalaryManagerFragment.requestCodeTableRecord;
    public String logTag = "jyl_SalaryManagerFragment";
    public String currentMonth = DateUtils.getCurrentYearMonth();
    public boolean isFirstLoad = true;
    public String declarationCode = ""; // 申报状态
    public String autoSubmitFlag = "";
    public boolean autoRefreshEnabled = false;
    public int retryCount = 0;
    public boolean isEnabled = true;
    public InterceptTouchConstrainLayout touchLayout;
    public boolean isLoading;

    /**
     * 加载工资条分页
     *
     * @param num  当前页
     * @param size 每页条数
     */
    private void loadSalaryPage(int num, int size, final boolean refresh) {
        Log.d("frqNET", "11111" + salaryMonth + " " + batch);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", "" + num);
        paramsMap.put("pageSize", "" + size);
        paramsMap.put("month", salaryMonth);
        paramsMap.put("batch", batch);
        paramsMap.put("userId", AppPrefs.getUserId(getContext()));
        paramsMap.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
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
                // The response arrives on an OkHttp worker thread; if the fragment is already
                // detached there is no activity to post to and the result is dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or null data returns before any view is touched, so the
                        // table keeps whatever it showed before.
                        if (salaryResult == null || salaryResult.getData() == null) {
                            Log.d("frqNET", "re");
                            return;
                        }
                        final QuerySalary_.QuerySalaryData data = salaryResult.getData();
                        if (salaryResult.getCode() == 0) {
                            onSalaryLoaded(SalaryManagerFragment.this);
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.salary_table_left_title_container).setVisibility(View.VISIBLE);
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.salary_table_left_title_container1).setVisibility(View.VISIBLE);
                            if (data == null) {
                                Log.d("frqmonth", "mou");
                            } else {
                                Log.d("frqmonth", "mou3");
                                resetTableState(SalaryManagerFragment.this);
                                setFilteredSalaryList(SalaryManagerFragment.this, data.getSalaryEndList().getList());
                                Log.d("frqmonth", getCurrentMonthDate(SalaryManagerFragment.this) + " ;");
                                // The month is the second "-" separated part of the current month
                                // date, so a value without "-" throws here; this line assumes a
                                // "yyyy-MM" style string.
                                String monthStr = getCurrentMonthDate(SalaryManagerFragment.this).split("-")[1];
                                // Only months below 10 are stripped, turning "05" into "5";
                                // replaceAll removes every "0", so this must stay limited to
                                // single-digit months or "10" would become "1".
                                if (Integer.parseInt(monthStr) < 10) {
                                    monthStr = monthStr.replaceAll("0", "");
                                }
                                getRetryCode(SalaryManagerFragment.this, Integer.parseInt(monthStr));
                                getSmContainerView(SalaryManagerFragment.this).requestLayout();
                                // 将后台数据设置到前台
                                String month = getMonthValue(SalaryManagerFragment.this).replace("-", "");
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.VISIBLE);
                                ((TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_salary_table_total_persons)).setText("合计 " + data.getSalaryEndList().getTotalRow() + "人");
                                // The month comes from the month value with "-" removed, for
                                // example "2024-03" becomes "202403", and the dash is put back
                                // after the four-digit year; a string shorter than four characters
                                // throws here.
                                StringBuffer buf = new StringBuffer(month);
                                buf.insert(4, "-");
                                ((TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.salary_table_date)).setText(buf);
                                // Only a six-character yyyyMM value sets the title; both branches
                                // set the same text, so whether the month equals the system year
                                // and month does not change the title.
                                if (month.length() == 6) {
                                    String month2 = "" + DateUtils.getCurrentMonth();
                                    if (month2.length() == 1) {
                                        // The current month is padded to two digits, for example 3
                                        // becomes "03", so it can be compared with the yyyyMM
                                        // string.
                                        month2 = "0" + month2;
                                    }
                                    String sysYearMonth = DateUtils.getCurrentYear() + month2;
                                    if (month.equals(sysYearMonth)) {
                                        setMonthTitle(SalaryManagerFragment.this, getMonthLabel(SalaryManagerFragment.this, month.substring(4)) + "月工资表");
                                    } else {
                                        setMonthTitle(SalaryManagerFragment.this, getMonthLabel(SalaryManagerFragment.this, month.substring(4)) + "月工资表");
                                    }
                                }
                                bindWorkerList(SalaryManagerFragment.this, getSalaryDataList(SalaryManagerFragment.this), getRootView(SalaryManagerFragment.this), getCheckerAdapter(SalaryManagerFragment.this));
                                resetSelection(SalaryManagerFragment.this);
                                // The selected list is rebuilt from scratch on every load, so rows
                                // selected earlier are not kept across pages or refreshes.
                                setQuerySalaryItems(SalaryManagerFragment.this, new ArrayList<QuerySalary_.QuerySalaryDataItem>());
                                getSelectedSalaryList(SalaryManagerFragment.this).addAll(getSalaryDataList(SalaryManagerFragment.this));
                                // Declaration resumes only when the status code is "302" or "305"
                                // and the auto flag is "1"; a null code or flag skips the whole
                                // check.
                                if (declarationCode != null && (declarationCode.equals("302") || declarationCode.equals("305"))) {
                                    if (autoSubmitFlag != null && autoSubmitFlag.equals("1")) {
                                        for (int i = 0; i < getSelectedSalaryList(SalaryManagerFragment.this).size(); i++) {
                                            Log.d("frqmonth", getSelectedSalaryList(SalaryManagerFragment.this).get(i).getSalaryStatus() + "---" + getSelectedSalaryList(SalaryManagerFragment.this).get(i).getStatus());
                                            // Java gives && higher precedence than ||, so this is
                                            // true for salary status 2 with status 1, or for
                                            // status 4 whatever the salary status is. The loop
                                            // breaks after the first match, so resumeDeclaration
                                            // runs at most once per load.
                                            if (getSelectedSalaryList(SalaryManagerFragment.this).get(i).getSalaryStatus() == 2
                                                    && getSelectedSalaryList(SalaryManagerFragment.this).get(i).getStatus() == 1 || getSelectedSalaryList(SalaryManagerFragment.this).get(i).getStatus() == 4
                                            ) {
                                                resumeDeclaration(SalaryManagerFragment.this);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Log.d("frqEles", "" + salaryResult.getMsg());
                            // getMsg is called without a null check, so a non-zero code with no
                            // message throws here on the UI thread.
                            if (salaryResult.getMsg().equals("没有对应权限")) {
                                setEnterpriseText(SalaryManagerFragment.this, AppPrefs.getToken(getContext()));
                            }
                            // On a non-zero code the title containers stay as they were; they are
                            // only made visible on success.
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
        // The two tax totals are turned into strings with "" +, which matches the string setters
        // used for these fields.
        totalItem.setEndBounsTax("" + comprehensive.getEndBounsTax());
        totalItem.setCompensationTax("" + comprehensive.getCompensationTax());
        totalItem.setInsuranceCompanySum(comprehensive.getInsuranceCompanySum());
        totalItem.setInsurancePersonSum(comprehensive.getInsurancePersonSum());
        totalItem.setFine(comprehensive.getFine());
        totalItem.setkSalary(comprehensive.getKSalary());

        totalItem.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());  // 公积金单位
        totalItem.setProvidentPersonPay(comprehensive.getProvidentPersonPay());  // 个人

        totalItem.setSubsidy(comprehensive.getSubsidy());

        // Inserting at index 0 shifts every worker row down by one, so index-based access to the
        // list must allow for this row.
        workerList.add(0, totalItem);
    }

    // 只显示有非零数值的列
    private void updateColumnVisibility(List<QuerySalary_.QuerySalaryDataItem> list, View rootView, ItemAdapter adapter) {
        boolean compensation = false, achebouns = false,
                bouns = false, kSalary = false, fine = false,
                endBonus = false, subsidy = false, compensationTax = false, endBounsTax = false;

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
        // Income tax from people with contract type 3 is left out of the sum; if the sum is
        // exactly 0.00 the tax row is hidden and the adapter is put into read-only mode.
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
        // This is an exact floating-point comparison, so small rounding leftovers above zero keep
        // the row visible.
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

        // Each adapter flag mirrors one column's visibility flag, so the adapter and the table
        // rows always agree on what is shown.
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
        // The progress indicator is shown before the request; both onSuccess and onError dismiss
        // it, so every path that ends the request closes it.
        progressHud.show();

        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        paramsMap.put("month", currentMonth);
        paramsMap.put("payType", modeType);
        paramsMap.put("bankCardId", bankCardId);
        Log.d("frqType", modeType + " ;");
        HttpUtils.postJsonWithErrors(getContext(), paramsMap, "https://api.payroll.example/manager/salaryservice/baoshui", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                // The progress indicator is dismissed before parsing, so it closes even when the
                // result is null or the activity is gone.
                dismissProgress(SalaryManagerFragment.this);
                HttpUtils<Result_> util = new HttpUtils<>();
                final Result_ result = util.parseResponseAuth(response, Result_.class);
                if (result == null || getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is checked again inside the runnable, because the fragment
                        // can detach between posting and running.
                        if (getActivity() == null) return;
                        if (result.getCode() == 0) {
                            PopWindowUtils.showShortToast(getContext(), "申报成功");
                            // Only an admin-level user, or a user passing the FLAG_W2 or
                            // admin-user check, reloads the salary page after a successful
                            // declaration.
                            if (AppPrefs.getAdminLevel(getContext()) == 1 || AccountDict.FLAG_W2 || AppPrefs.isAdminUser(getContext())) {
                                requestSalaryPage(SalaryManagerFragment.this, getPageNumber(SalaryManagerFragment.this), getPageSize(SalaryManagerFragment.this), false);
                            }
                        } else {
                            // A message containing "尚未审批" is replaced with a fixed hint; every
                            // other message is shown unchanged.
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
        SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_ detail = new SalaryDetailItem_.DataBean.SalaryList.SalaryDetail_();
        detail.setNewSalaryDetail(bean);
        return detail;
    }

    // 查询个税申报状态
    private void queryDeclarationStatus(String month2, final int status) {
        Log.d("frqCCC", "queryShenBaoStatus1");
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("month", month2);
        paramsMap.put("userId", AppPrefs.getUserId(getContext()));
        paramsMap.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJsonWithErrors(getActivity(), paramsMap,
                "https://api.payroll.example/manager/baoshui-geshui/geshui-v2-query-shenbao-status"
                , new TaxStatusCallback(this, status));
    }

    // 显示已申报的日期、总额和个税
    private void showDeclaredStatus(String mouth, double price, double tax) {

        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);

        Log.d("frqppp0", "2");
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
        TextView dateTV = (TextView) rootView.findViewById(R.id.tv_declaration_date); //申报时间
        TextView moneyTV = (TextView) rootView.findViewById(R.id.tv_total_amount_declared); //申报总额
        TextView taxTV = (TextView) rootView.findViewById(R.id.tv_total_tax_declared); //已申报个税总额
        // Only a six-character yyyyMM value is shown, for example "202403" becomes "2024-03"; any
        // other value leaves the date text unchanged.
        if (mouth != null && mouth.length() == 6) {
            declarationDate = mouth.substring(0, 4) + "-" + mouth.substring(4);
            dateTV.setText(declarationDate);
        }
        // Amounts are always formatted to two decimals before grouping, for example 1234.5 becomes
        // "1234.50" and then goes to formatMoney.
        DecimalFormat df = new DecimalFormat("######0.00");
        moneyTV.setText("" + NumberFormatter.formatMoney("" + df.format(price)));
        taxTV.setText("" + NumberFormatter.formatMoney("" + df.format(tax)));
        // After the declared status is shown, isEnabled is set to false.
        isEnabled = false;
    }

    // 自动申报
    private void showAutomateStatus(String text, Drawable drawable, int bgColor, boolean showIcon) {
        rootView.findViewById(R.id.cl_payroll_cancel).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.GONE);

        ((TextView) (reportAutomateView.findViewById(R.id.sm_2_report_automate_t))).setText(text);
        // When auto refresh is on, the automation banner is hidden, but its text, icon and color
        // are still updated.
        if (autoRefreshEnabled) (reportAutomateView).setVisibility(View.GONE);
        else (reportAutomateView).setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) reportAutomateView.findViewById(R.id.iv_icon);
        if (showIcon) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        } else imageView.setVisibility(View.GONE);

        reportAutomateView.setBackgroundColor(bgColor);
        // declareStatus is set to 30 every time this automation state is shown.
        declareStatus = 30;
    }

    // 申报或缴费失败
    private void showPayFailed(String failMessage, String waitMessage, String failDetailMessage, final int type) {
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_payroll_fail).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_state_fail).setVisibility(View.VISIBLE);

        reasonRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_tax_list);
        TextView tv_salay_fail = (TextView) rootView.findViewById(R.id.tv_salary_fail);
        //重新申报或重新缴费
        final TextView tv_again_fail = (TextView) rootView.findViewById(R.id.tv_again_fail);
        TextView tv_selay_wait_fail = (TextView) rootView.findViewById(R.id.tv_selay_wait_fail);
        tv_selay_wait_fail.setText(waitMessage);
        TextView tv_back_update_fail = ((TextView) rootView.findViewById(R.id.tv_back_update_fail));
        tv_back_update_fail.setVisibility(View.INVISIBLE);
        ((ConstraintLayout) rootView.findViewById(R.id.cl_state)).setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(R.id.ll_state_fail)).setVisibility(View.VISIBLE);
        final TextView fail_tv = (TextView) rootView.findViewById(R.id.tv_state_fail);
        fail_tv.setText("" + failDetailMessage);


        tv_salay_fail.setText(failMessage);
        // Type 1 is a failed declaration: it offers re-declaration, hides the detail text, loads
        // the declaration records and shows the revoke option. Any other type offers payment
        // again.
        if (type == 1) {
            tv_again_fail.setText("重新申报");
            fail_tv.setVisibility(View.INVISIBLE);
            loadShenbaoRecords(salaryMonth);
            tv_back_update_fail.setVisibility(View.VISIBLE);
            // The debounced listener guards against quick repeated taps starting more than one
            // revoke.
            tv_back_update_fail.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    revokeFromDialog(SalaryManagerFragment.this, true);
                }
            });
        } else {
            tv_again_fail.setText("重新缴费");
        }
        // The click checks type again, so a type other than 1 or 2 shows "重新缴费" but the click does
        // nothing.
        tv_again_fail.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (type == 1) {
                    retryDeclaration(SalaryManagerFragment.this);
                } else if (type == 2) {
                    retryPayment(SalaryManagerFragment.this);
                }
            }
        });

    }

}
