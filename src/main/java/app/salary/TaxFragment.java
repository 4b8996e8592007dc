/*
 * Shows one period's tax figures for the signed-in enterprise, flags books that are not yet set
 * up, and opens the report screens. The company nature read in bindViews fixes once whether the
 * page works by quarter or by month, and with it the request's queryType, the total label and the
 * title. Each onResume sends two independent requests, reportInitQuery and queryTAX-v2, whose
 * callbacks move to the UI thread before touching views. The period picked in the list dialog is
 * stored in month and quarter by loadTaxData, so later resumes and the report buttons reuse that
 * period rather than today's.
 */
package app.salary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.CompanyPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.ContactDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.LiabilitiesTableActivity;
import com.zenvevia.jizhang.jizhang.activity_.StorageDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.SubjectTableActivity;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxData_;
import com.zenvevia.jizhang.jizhang.tax.activity.SubLedgerActivity;

import app.util.ActivityNavigator;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 财税 page of Main2ListVerticalActivity (position 4): the taxes of the current month or quarter
 * from queryTAX-v2, the set-up state of the books from reportInitQuery, and the ways into the
 * reports. The fragment form of SearchTaxActivity.
 */
public class TaxFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tag for the debug log written when the tax query fails.
     */
    private String logTag = "dev_TaxFragment";
    private View rootView;
    private TextView titleView, totalLabel, totalAmountView, addValueView, incomeTaxView, othersTaxView,
            xiaoxiangTaxView, jinxiangTaxView, incomeMoneyView, spendingView;
    private View createTipsView;
    /**
     * Company nature from UserPrefs, read once in bindViews; 1 means quarterly and any other value
     * monthly, and it decides both the dialog items and how a pick becomes a month and quarter.
     */
    private int periodType;
    /**
     * Sent as queryType; derived from periodType in bindViews, so it is only set once onCreateView
     * has run.
     */
    private int queryType;
    /**
     * Period last requested: it starts at today's, then every loadTaxData call overwrites it,
     * including calls whose request later fails. openTable and the subject table screen pass this
     * month on.
     */
    private String month = DateUtils.getCurrentYearMonth();
    private int quarter = currentQuarter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_tax, container, false);
        // Must run before onResume, since both request callbacks write into the views looked up
        // here.
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two requests are not ordered; each callback updates only its own views.
        queryReportInit();
        // Reloads the stored period, so a period picked in the dialog survives a trip to another
        // screen and back.
        loadTaxData(month, quarter);
    }

    private static int currentQuarter() {
        // Maps month 1-12 to quarter 1-4: month 1 gives 3 / 3 = 1, month 3 gives 5 / 3 = 1, month
        // 4 gives 6 / 3 = 2, month 12 gives 14 / 3 = 4.
        return (DateUtils.getCurrentMonth() + 2) / 3;
    }

    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.tax_top);
        createTipsView = rootView.findViewById(R.id.tax_create_tips);
        // Hidden until reportInitQuery reports the books as not set up.
        createTipsView.setVisibility(View.GONE);
        createTipsView.setOnClickListener(this);
        totalLabel = rootView.findViewById(R.id.tax_thismonth_tatol);
        totalAmountView = rootView.findViewById(R.id.tax_thismonth_tatol_num);
        addValueView = rootView.findViewById(R.id.tax_add_value_num);
        incomeTaxView = rootView.findViewById(R.id.tax_income_tax_num);
        othersTaxView = rootView.findViewById(R.id.tax_others_tax_num);
        xiaoxiangTaxView = rootView.findViewById(R.id.tax_xiaoxiangshui_num);
        jinxiangTaxView = rootView.findViewById(R.id.tax_jinxiangshui_num);
        incomeMoneyView = rootView.findViewById(R.id.tax_income_money_num);
        spendingView = rootView.findViewById(R.id.tax_spending_num);
        rootView.findViewById(R.id.tax_record).setOnClickListener(this);
        rootView.findViewById(R.id.tax_detail).setOnClickListener(this);
        rootView.findViewById(R.id.tax_project_balance).setOnClickListener(this);
        rootView.findViewById(R.id.tax_sub_ledger).setOnClickListener(this);
        rootView.findViewById(R.id.tax_listing).setOnClickListener(this);
        rootView.findViewById(R.id.tax_company_paper).setOnClickListener(this);
        rootView.findViewById(R.id.tax_liability_table_btn).setOnClickListener(this);
        rootView.findViewById(R.id.tax_profit_table_btn).setOnClickListener(this);
        rootView.findViewById(R.id.tax_cash_table_btn).setOnClickListener(this);

        // Company nature 1 files quarterly (queryType 1, as the home tax card asks), 2 files monthly (queryType 2).
        periodType = UserPrefs.getCompanyNature(getContext());
        if (periodType == 1) {
            queryType = 1;
            totalLabel.setText("本季纳税总额");
            titleView.setText("财税 " + DateUtils.getCurrentYear() + "第" + currentQuarter() + "季度");
        } else {
            queryType = 2;
            totalLabel.setText("本月纳税总额");
            titleView.setText(DateUtils.getCurrentYear() + "年" + DateUtils.getCurrentMonth() + "月 财税");
        }
    }

    /**
     * Shows the set-up tip while the books are not set up (flag "n").
     */
    private void queryReportInit() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getContext()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJson(getContext(), params, HttpUtils.MANAGER_URL + "/report-pastdetails/reportInitQuery", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final IsCreateTaxTableData tax = new HttpUtils<IsCreateTaxTableData>().parseResponseAuth(response, IsCreateTaxTableData.class);
                // The callback may arrive after the fragment has left its activity; then, or when
                // nothing could be parsed, the tip keeps its current visibility.
                if (getActivity() == null || tax == null || tax.getData() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tax.getCode() == 0) {
                            // Both conditions are needed: a null reportStates hides the tip even
                            // when the flag is "n".
                            boolean notCreated = tax.getData().getReportStates() != null && "n".equals(tax.getData().getFlag());
                            createTipsView.setVisibility(notCreated ? View.VISIBLE : View.GONE);
                        } else {
                            // Any nonzero code shows the generic server error toast and leaves the
                            // tip as it was.
                            PopWindowUtils.showServerErrorToast(getContext());
                        }
                    }
                });
            }
        });
    }

    private void loadTaxData(String month, int quarter) {
        // Stored before the request is sent, so the fields hold the requested period even if the
        // request fails and the shown figures still belong to the previous one.
        this.month = month;
        this.quarter = quarter;
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getContext()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        // Month and quarter are both always sent; queryType tells which of them the period refers
        // to.
        params.put("queryType", "" + queryType);
        params.put("month", month);
        params.put("quarter", quarter + "");
        HttpUtils.postJson(getContext(), params, HttpUtils.MANAGER_URL + "/finance/queryTAX-v2", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final QueryTaxData_ taxData = new HttpUtils<QueryTaxData_>().parseResponseAuth(response, QueryTaxData_.class);
                // Unlike queryReportInit, a failed parse still reaches the UI thread and is logged
                // there.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (taxData != null && taxData.getCode() == 0) {
                            bindTaxData(taxData);
                        } else {
                            Log.d(logTag, "queryTAX failed");
                        }
                    }
                });
            }
        });
    }

    private void bindTaxData(QueryTaxData_ taxData) {
        // With no tax block the views keep the figures of the previous load.
        if (taxData.getData() == null || taxData.getData().getTax() == null) {
            return;
        }
        QueryTaxData_.TaxInfo_ tax = taxData.getData().getTax();
        spendingView.setText(TextViewUtils.formatTwoDecimals(tax.getZhichu()));
        incomeMoneyView.setText(TextViewUtils.formatTwoDecimals(tax.getShouru()));
        jinxiangTaxView.setText(TextViewUtils.formatTwoDecimals(tax.getJx()));
        xiaoxiangTaxView.setText(TextViewUtils.formatTwoDecimals(tax.getXx()));
        othersTaxView.setText(TextViewUtils.formatTwoDecimals(tax.getOther()));
        // Income tax and VAT are shown as the server sends them, without the two-decimal
        // formatting used above.
        incomeTaxView.setText(tax.getSuodeTax());
        addValueView.setText(tax.getVatTax());
        TextViewUtils.setTextNumber(totalAmountView, tax.getNashuiTotal());
    }

    /**
     * Lists the months (or quarters) of this year; the pick reloads the figures.
     */
    private void showPeriodList() {
        final List<String> items = new ArrayList<>();
        if (periodType == 1) {
            // Only periods up to the current one are listed, so the picked index which is always
            // the period number minus one.
            for (int i = 1; i <= currentQuarter(); i++) {
                items.add("第" + i + "季度");
            }
        } else {
            for (int i = 1; i <= DateUtils.getCurrentMonth(); i++) {
                items.add(i + "月");
            }
        }
        new AlertDialog.Builder(getActivity())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (periodType == 1) {
                            titleView.setText("财税 " + DateUtils.getCurrentYear() + items.get(which));
                            // Quarter pick: index 1 is quarter 2, requested with month 6, the
                            // quarter's last month, since (1 + 1) * 3 = 6.
                            loadTaxData(DateUtils.formatYearMonth((which + 1) * 3), which + 1);
                        } else {
                            titleView.setText(DateUtils.getCurrentYear() + "年" + items.get(which) + " 财税");
                            // Month pick: index 4 is month 5, requested with quarter (4 + 3) / 3 =
                            // 2; index 2 (month 3) gives quarter 5 / 3 = 1.
                            loadTaxData(DateUtils.formatYearMonth(which + 1), (which + 3) / 3);
                        }
                    }
                })
                .show();
    }

    private void openTable(int tableType) {
        // LiabilitiesTableActivity: 10 balance sheet, 20 profit statement, 30 cash flow.
        Intent intent = new Intent(getActivity(), LiabilitiesTableActivity.class);
        intent.putExtra("table_type", tableType);
        // month is the last requested period, so the table follows the dialog's pick.
        intent.putExtra("month", month);
        ActivityNavigator.startIntentSlideIn(intent, getActivity());
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped, for every button alike.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tax_create_tips) {
            Intent intent = new Intent(getActivity(), CompleteCompanyInfoActivity.class);
            intent.putExtra("post_tax", true);
            ActivityNavigator.startIntentSlideIn(intent, getActivity());
        } else if (id == R.id.tax_record) {
            showPeriodList();
        } else if (id == R.id.tax_detail) {
            Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
            intent.putExtra("isShow", true);
            ActivityNavigator.startIntentSlideIn(intent, getActivity());
        } else if (id == R.id.tax_project_balance) {
            Intent intent = new Intent(getActivity(), SubjectTableActivity.class);
            intent.putExtra("month", month);
            ActivityNavigator.startIntentSlideIn(intent, getActivity());
        } else if (id == R.id.tax_sub_ledger) {
            // The sub-ledger, listing and company paper screens get no period extras, unlike the
            // tables and subject balances.
            ActivityNavigator.startActivitySlideIn(getActivity(), SubLedgerActivity.class);
        } else if (id == R.id.tax_listing) {
            ActivityNavigator.startActivitySlideIn(getActivity(), StorageDetailActivity.class);
        } else if (id == R.id.tax_company_paper) {
            ActivityNavigator.startActivitySlideIn(getActivity(), CompanyPaperActivity.class);
        } else if (id == R.id.tax_liability_table_btn) {
            openTable(10);
        } else if (id == R.id.tax_profit_table_btn) {
            openTable(20);
        } else if (id == R.id.tax_cash_table_btn) {
            openTable(30);
        }
    }
}
