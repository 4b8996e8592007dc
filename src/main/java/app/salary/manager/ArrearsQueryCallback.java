/*
 * Turns an arrears query response into the amount still owed for the payroll screen. A null result
 * or a detached fragment drops the response; otherwise all view work runs on the UI thread. A zero
 * code with data sums every detail row's ybtse and znje from the first data item and stores the
 * sum in the fragment's pendingTotalTax. An empty data list schedules a retry on the fragment's
 * handler.
 */
package app.salary.manager;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.bean.ArrearsQuery;

import app.util.HttpUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Response;

public class ArrearsQueryCallback implements HttpUtils.ResponseCallback {
    private final SalaryManagerFragment fragment;
    /**
     * Chosen by the caller. Only when true are the automate view and total text updated and
     * pendingTotalTax rounded.
     */
    private final boolean showAutomate;

    public ArrearsQueryCallback(SalaryManagerFragment fragment, boolean showAutomate) {
        this.fragment = fragment;
        this.showAutomate = showAutomate;
    }

    @Override
    public void onResponse2(Response response) {
        HttpUtils<ArrearsQuery> httpUtils = new HttpUtils<>();
        ArrearsQuery arrearsQuery_ = httpUtils.parseResponseRetryC(response, ArrearsQuery.class);
        if (null == arrearsQuery_ || fragment.getActivity() == null) {
            Log.d("frqsdfasf---12","  gg");
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arrearsQuery_.getCode() == 0) {
                    List<ArrearsQuery.DataDTO> list = arrearsQuery_.getData();
                    if (list != null && list.size() > 0) {
                        // Removing queued message 3 stops a retry scheduled by an earlier empty
                        // response from querying again now that data has arrived.
                        fragment.uiHandler.removeMessages(3);
                        // The loading indicator is hidden here only when declarationDate is set on
                        // the fragment.
                        if (fragment.declarationDate != null) SalaryManagerFragment.hideLoading(fragment);

                        List<ArrearsQuery.DataDTO.SalaryTaxArrearsDTO> salaryTaxArrears = list.get(0).getSalaryTaxArrears();
                        // Example: one row with ybtse "120.5" and znje "0.3", and another with
                        // ybtse "-20" and an empty znje, give about 100.8. Empty strings are
                        // skipped rather than parsed.
                        Double needSubmit = 0d;
                        for (int i = 0; i < salaryTaxArrears.size(); i++) {
                            List<ArrearsQuery.DataDTO.SalaryTaxArrearsDTO.DetailListDTO> detailList = salaryTaxArrears.get(i).getDetailList();
                            for (int j = 0; j < detailList.size(); j++) {
                                String ybtse = detailList.get(j).getYbtse(); //应补退税额
                                if (!ybtse.isEmpty()) {
                                    needSubmit = needSubmit + Double.valueOf(ybtse);
                                }
                                String znje = detailList.get(j).getZnje();
                                if (!znje.isEmpty()) {
                                    needSubmit = needSubmit + Double.valueOf(znje);
                                }
                            }
                        }
                        // The sum is stored unrounded first, so with showAutomate false the
                        // fragment keeps the raw sum.
                        fragment.pendingTotalTax = needSubmit;
                        if (showAutomate) {
                            TextView tvAutomate = fragment.reportAutomateView.findViewById(R.id.sm_2_report_automate_t);
                            ImageView iv = fragment.reportAutomateView.findViewById(R.id.iv_icon);
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageDrawable(fragment.getActivity().getDrawable(R.mipmap.geshuishenbao_orenge));
                            DecimalFormat myformat = new DecimalFormat("######0.00");
                            tvAutomate.setText("待缴费 ￥" + myformat.format(needSubmit));
                            TextView totalTaxValue = SalaryManagerFragment.getRootView(fragment).findViewById(R.id.tv_total_tax_declared);
                            totalTaxValue.setText(myformat.format(needSubmit) + "");
                            // HALF_EVEN matches DecimalFormat's default rounding, so the stored
                            // value agrees with the text shown. For example, 0.125 becomes 0.12 in
                            // both.
                            fragment.pendingTotalTax = BigDecimal.valueOf(needSubmit).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
                            Log.d("frq888", "00 " + fragment.pendingTotalTax);
                        }
                    } else {
                        fragment.uiHandler.sendEmptyMessageDelayed(3, 1500);// 暂无数据，1500毫秒后再查询

                    }
                }

            }
        });
    }

}
