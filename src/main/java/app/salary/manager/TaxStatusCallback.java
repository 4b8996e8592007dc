/*
 * Reads a tax status response and updates the payroll screen according to the type given at
 * construction. A null result or a null message ends the call, and errors are only logged. The
 * first data entry supplies the month and the income and tax totals as strings, which are parsed
 * to doubles. Type 1 shows the in-progress panel, 2 stores the income, shows the declare result
 * and may mark tax paid, 4 shows the declared status, 3 shows the pending tax and -2 shows the
 * failure panel.
 */
package app.salary.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryBaoShuiStatus;

import app.util.HttpUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class TaxStatusCallback implements HttpUtils.NetworkCallback {
    private final SalaryManagerFragment fragment;
    /**
     * Picks the display branch. Any other value still parses the totals but changes nothing.
     */
    private final int type;

    public TaxStatusCallback(SalaryManagerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        Log.d("frqsdfasf---12","  00");
        HttpUtils<QueryBaoShuiStatus> httpUtils = new HttpUtils<>();
        // Unlike ShenBaoStatusCallback, which checks getCode(), this drops results whose getMsg()
        // is null. The code is not checked anywhere in this class.
        QueryBaoShuiStatus queryBaoShuiStatus_ = httpUtils.parseResponseRetryD(response, QueryBaoShuiStatus.class);


        if (null == queryBaoShuiStatus_||queryBaoShuiStatus_.getMsg()==null) {
            Log.d("frqsdfasf---12","  gg");
            return;
        }
        // The response arrives off the main thread, so all view work is posted to the UI thread.
        // A detached fragment has no activity, so the response is dropped.
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QueryBaoShuiStatus.DataBean> list = queryBaoShuiStatus_.getData();

                // Only the first entry is read. A null or empty data list leaves the screen
                // unchanged.
                if (null != list && list.size() > 0) {
                    list.get(0).getStatus();
                    String incomeTotalStr = list.get(0).getIncomeTotal();
                    String taxTotalStr = list.get(0).getTaxTotal();
                    String month = list.get(0).getMonth();
                    // Example: incomeTotal "8000" and taxTotal "" give 8000.0 and 0.0, so with
                    // type 2 the tax counts as paid.
                    Double incomeTotal = 0d, taxTotal = 0d;
                    // A null or empty total counts as 0, but a non-numeric string throws when
                    // parsed.
                    if (incomeTotalStr != null && !incomeTotalStr.isEmpty()) incomeTotal = Double.valueOf(incomeTotalStr);
                    if (taxTotalStr != null && !taxTotalStr.isEmpty()) taxTotal = Double.valueOf(taxTotalStr);
                    if (type == 1) {


                        View cl_payroll_making_ = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.cl_payroll_making);
                        cl_payroll_making_.setVisibility(View.VISIBLE);

                        TextView tv_salary_ = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.tv_salary);
                        TextView tv_state_ = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.tv_state);
                        // finishText is kept on the fragment and hidden while the in-progress
                        // panel shows.
                        fragment.finishText = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.tv_finish);
                        fragment.finishText.setVisibility(View.GONE);

                        SalaryManagerFragment.getMonthValue(fragment).substring(SalaryManagerFragment.getMonthValue(fragment).length() - 2);
                        tv_salary_.setText("队列处理中...");
                        // The count is the salary list size minus one, or 0 for a null list.
                        tv_state_.setText("申报人数" + (null != (SalaryManagerFragment.getSalaryItemList(fragment)) ? (SalaryManagerFragment.getSalaryItemList(fragment).size() - 1) + "" : "0") + "人\n" + "本期收入总额：" + incomeTotal + "元" + "\n" + "应补退税额：" + taxTotal + "元");

                    } else if (type == 2) {
                        SalaryManagerFragment.setDeclaredTotal(fragment,incomeTotal);
                        // The declare result is shown before callMarkTaxPaid may run, and both use
                        // the same parsed totals.
                        SalaryManagerFragment.accessShowDeclareSuccess(fragment,month, incomeTotal,taxTotal);
                        // A positive tax total leaves the screen as it is; zero or a refund marks the
                        // tax as paid.
                        if (taxTotal > 0.0) {

                        } else {
                            SalaryManagerFragment.callMarkTaxPaid(fragment);
                        }
                    } else if (type == 4) {
                        Log.d("frqsdfasf---13","  222");
                        // Passes the month from the response, not the fragment's month value.
                        SalaryManagerFragment.accessShowDeclaredStatus(fragment,month, incomeTotal,taxTotal);

                    } else if (type == 3) {
                        String currentMonth = SalaryManagerFragment.getMonthValue(fragment).substring(SalaryManagerFragment.getMonthValue(fragment).length() - 2);
                        DecimalFormat myformat = new DecimalFormat("######0.00");
                        // Shows the fragment's pendingTotalTax with two decimals. The totals
                        // parsed from this response are not used here.
                        SalaryManagerFragment.accessShowStatusTexts(fragment,SalaryManagerFragment.getMonthLabel(fragment,currentMonth) + "月工资表个税缴纳中", SalaryManagerFragment.getMonthLabel(fragment,currentMonth) + "月个税总额", "￥" + myformat.format(fragment.pendingTotalTax));
                    } else if (type == -2) {
                        String currentMonth = SalaryManagerFragment.getMonthValue(fragment).substring(SalaryManagerFragment.getMonthValue(fragment).length() - 2);
                        // A null salary list is replaced on the fragment by an empty one. The
                        // count line then reads 0, and later reads of the list see an empty list.
                        if (SalaryManagerFragment.getSalaryItemList(fragment) == null) {
                            SalaryManagerFragment.setSalaryList(fragment,new ArrayList<>());
                        }
                        SalaryManagerFragment.accessShowPayFailed(fragment,SalaryManagerFragment.getMonthLabel(fragment,currentMonth) + "月工资表申报失败", "请检查工资表信息 重新申报", "申报人数" + SalaryManagerFragment.getSalaryItemList(fragment).size() + "人" + "\n" + "本期收入总额：" + incomeTotal + "元" + "\n" + "应补退税额：" + taxTotal + "元", 1);

                    }
                }

            }
        });

    }

    @Override
    public void onError(IOException e) {
        // Failed requests leave the screen as it is.
        Log.d("frqsdfasf---12"," 33");
    }

}
