/*
 * Reads a declaration status response and updates the payroll screen according to the type given
 * at construction. The loading indicator is hidden before anything else, and a null result, a null
 * code or a detached fragment ends the call. On a zero code with a non-empty first status list,
 * ybtse and srze from every status entry of every data item are summed into a tax total and an
 * income total. Type 1 shows the in-progress panel, 2 stores the income and may mark tax paid, 3
 * shows the pending tax, 4 only logs and -2 shows the failure panel.
 */
package app.salary.manager;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryShenBaoStatus;

import app.util.HttpUtils;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Response;

public class ShenBaoStatusCallback implements HttpUtils.ResponseCallback {
    private final SalaryManagerFragment fragment;
    /**
     * Selects the branch taken after the totals are summed. Values other than 1, 2, 3, 4 and -2
     * leave the screen unchanged.
     */
    private final int type;

    public ShenBaoStatusCallback(SalaryManagerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResponse2(Response response) {
        // Hiding comes before the null checks, so the indicator closes even when the response is
        // dropped.
        SalaryManagerFragment.hideLoading(fragment);
        HttpUtils<QueryShenBaoStatus> httpUtils = new HttpUtils<>();
        QueryShenBaoStatus queryShenBaoStatus_ = httpUtils.parseResponseRetryC(response, QueryShenBaoStatus.class);
        // getCode() is tested for null here because the UI-thread code compares it with 0 without
        // a check.
        if (null == queryShenBaoStatus_ || fragment.getActivity() == null||queryShenBaoStatus_.getCode()==null) {
            Log.d("frqsdfasf---12","  gg");
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (queryShenBaoStatus_.getCode() == 0) {
                    List<QueryShenBaoStatus.DataDTO> list = queryShenBaoStatus_.getData();
                    if (null != list && list.size() > 0) {

                        List<QueryShenBaoStatus.DataDTO.StatusListDTO> statusList_ = list.get(0).getStatusList();
                        // Only the first item's status list is checked. A later item with a null
                        // list is skipped inside the loop.
                        if (statusList_ == null || statusList_.size() == 0) return;
                        // Example: entries with ybtse "100" and srze "5000", and ybtse "-20" and
                        // srze "3000", give taxTotal 80.0 and incomeTotal 8000.0. Null or empty
                        // strings add nothing.
                        Double taxTotal = 0d, incomeTotal = 0d;


                        for (int i = 0; i < list.size(); i++) {
                            List<QueryShenBaoStatus.DataDTO.StatusListDTO> statusList = list.get(i).getStatusList();
                            if (statusList == null) continue;
                            for (int j = 0; j < statusList.size(); j++) {
                                Log.d("frqsdfasf---13","  00--");
                                if (statusList.get(j).getYbtse() != null && !statusList.get(j).getYbtse().isEmpty()) {
                                    Double taxTotal_item = Double.valueOf(statusList.get(j).getYbtse());
                                    if (null != taxTotal_item) {
                                        Log.d("frqsdfasf---13","  11");
                                        taxTotal = taxTotal+taxTotal_item;
                                    }

                                }


                                if (statusList.get(j).getSrze() != null && !statusList.get(j).getSrze().isEmpty()) {
                                    Double incomeTotal_item = Double.valueOf(statusList.get(j).getSrze());
                                    if (null != incomeTotal_item) {
                                        incomeTotal = incomeTotal+incomeTotal_item;
                                    }
                                }
                            }
                        }

                        if (type == 1) {

                            View cl_payroll_making_ = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.cl_payroll_making);
                            cl_payroll_making_.setVisibility(View.VISIBLE);

                            TextView tv_salary_ = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.tv_salary);
                            TextView tv_state_ = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.tv_state);
                            // finishText is stored on the fragment and hidden while the
                            // in-progress panel is shown.
                            fragment.finishText = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.tv_finish);
                            fragment.finishText.setVisibility(View.GONE);

                            SalaryManagerFragment.getMonthValue(fragment).substring(SalaryManagerFragment.getMonthValue(fragment).length() - 2);
                            tv_salary_.setText("队列处理中...");
                            // The count shown is the salary list size minus one, or 0 when the
                            // list is null. The totals print as Double text, such as 8000.0.
                            tv_state_.setText("申报人数" + (null != (SalaryManagerFragment.getSalaryItemList(fragment)) ? (SalaryManagerFragment.getSalaryItemList(fragment).size() - 1) + "" : "0") + "人\n" + "本期收入总额：" + incomeTotal + "元" + "\n" + "应补退税额：" + taxTotal + "元");

                        } else if (type == 2) {

                            // Only the income total is stored; the tax total decides whether
                            // callMarkTaxPaid runs.
                            SalaryManagerFragment.setDeclaredTotal(fragment,incomeTotal);
                            QueryShenBaoStatus.DataDTO.StatusListDTO statusListDTO_ = statusList_.get(0);
                            // Only a total of zero or below marks the tax as paid; positive tax
                            // leaves the screen unchanged.
                            if (taxTotal > 0.0) {

                            } else {
                                SalaryManagerFragment.callMarkTaxPaid(fragment);
                            }


                        } else if (type == 4) {
                            Log.d("frqsdfasf---13","  222");
                            QueryShenBaoStatus.DataDTO.StatusListDTO statusListDTO_ = statusList_.get(0);

                        } else if (type == 3) {

                            // Takes the last two characters of the month value, so a value ending
                            // in "07" yields "07", which is passed to getMonthLabel.
                            String currentMonth = SalaryManagerFragment.getMonthValue(fragment).substring(SalaryManagerFragment.getMonthValue(fragment).length() - 2);

                            DecimalFormat myformat = new DecimalFormat("######0.00");
                            // Shows the fragment's pendingTotalTax with two decimals, such as the
                            // value the arrears query stores. The totals summed here are not used.
                            SalaryManagerFragment.accessShowStatusTexts(fragment,SalaryManagerFragment.getMonthLabel(fragment,currentMonth) + "月工资表个税缴纳中", SalaryManagerFragment.getMonthLabel(fragment,currentMonth) + "月个税总额", "￥" + myformat.format(fragment.pendingTotalTax));
                        } else if (type == -2) {
                            // Unlike type 1, the failure text counts the full salary list size
                            // without subtracting one.
                            String currentMonth = SalaryManagerFragment.getMonthValue(fragment).substring(SalaryManagerFragment.getMonthValue(fragment).length() - 2);

                            // A null salary list is shown as a count of zero.
                            SalaryManagerFragment.accessShowPayFailed(fragment,SalaryManagerFragment.getMonthLabel(fragment,currentMonth) + "月工资表申报失败", "请检查工资表信息 重新申报", "申报人数" + (null != SalaryManagerFragment.getSalaryItemList(fragment) ? SalaryManagerFragment.getSalaryItemList(fragment).size() + "" : "0") + "人" + "\n" + "本期收入总额：" + incomeTotal + "元" + "\n" + "应补退税额：" + taxTotal + "元", 1);
                        }


                    }
                }
            }
        });
    }

}
