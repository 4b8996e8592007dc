/*
 * Applies a QuerySalary_ reply to the fragment on the UI thread. On code 0 the fragment's data is
 * reloaded first. With a non-empty salary list and a DateUtils.getMonthDiff of -1 or less, the
 * task fills the table: list, comprehensive summary, button states, totals, titles and adapter. On
 * other codes, only the exact permission message starts a token refresh. Unless the task returns
 * early, the refresh flag then calls requestPage with 0 and 0.
 */
package app.salary;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;

import app.util.UserPrefs;
import app.util.DateUtils;
import app.salary.manager.SalaryManagerFragment;

public class SalaryQueryUiTask implements Runnable {
    private final SalaryQueryCallback callback;
    private final QuerySalary_ salary;

    public SalaryQueryUiTask(SalaryQueryCallback callback, QuerySalary_ salary) {
        this.callback = callback;
        this.salary = salary;
    }

    @Override
    public void run() {
        // A null reply or null data ends the task at once, so even the refresh request at the end
        // is skipped.
        if (salary == null || salary.getData() == null) {
            return;
        }
        final QuerySalary_.QuerySalaryData data = salary.getData();
        if (salary.getCode() == 0) {
            SalaryManagerFragment.reloadData(callback.fragment);
            if (null != data && data.getSalaryEndList() != null &&
                    data.getSalaryEndList().getList() != null && data.getSalaryEndList().getList().size() != 0) {
                // A diff of 0 or more, like a missing or empty list, only shows the loading hint
                // and leaves the table as it is.
                int diff = DateUtils.getMonthDiff(data.getMonth());
                if (diff > -1) {
                    Log.d("frqmonth", "mou2");
                    SalaryManagerFragment.showLoadingHint(callback.fragment);
                } else {
                    SalaryManagerFragment.loadSalaryList(callback.fragment);
                    SalaryManagerFragment.setComprehensiveSalary(callback.fragment, data.getComprehensive());
                    // Without comprehensive data the task stops after loadSalaryList, skipping the
                    // buttons, the table and the refresh request.
                    if (SalaryManagerFragment.getComprehensiveData(callback.fragment) == null) {
                        return;
                    }
                    // Status above 1 swaps the submit button for the report-automate button, and 1
                    // or less does the reverse; INVISIBLE keeps each hidden button's space in the
                    // layout.
                    if (SalaryManagerFragment.getComprehensiveData(callback.fragment).getStatus() > 1) {
                        SalaryManagerFragment.getViewO2(callback.fragment).
                                findViewById(R.id.salary_submit).
                                setVisibility(View.INVISIBLE);
                        SalaryManagerFragment.getViewO2(callback.fragment).
                                findViewById(R.id.sm_2_report_automate).
                                setVisibility(View.VISIBLE);
                    } else {
                        SalaryManagerFragment.getViewO2(callback.fragment).
                                findViewById(R.id.salary_submit).
                                setVisibility(View.VISIBLE);
                        SalaryManagerFragment.getViewO2(callback.fragment).
                                findViewById(R.id.sm_2_report_automate).
                                setVisibility(View.INVISIBLE);
                    }
                    // Status 60 locks the report button: alpha 0.3, new label, icon gone, not
                    // clickable, canEditFlag false and a new bottom tip. Without a
                    // reportAutomateButton none of this happens, including the canEditFlag change.
                    if (SalaryManagerFragment.getComprehensiveData(callback.fragment).getShenbaoStatus() == 60) {
                        if (callback.fragment.reportAutomateButton != null) {
                            callback.fragment.reportAutomateButton.setAlpha(0.3f);
                            ((TextView) callback.fragment.reportAutomateButton.findViewById(R.id.sm_2_report_automate_t))
                                    .setText("队列处理中");
                            callback.fragment.reportAutomateButton.findViewById(R.id.iv_icon)
                                    .setVisibility(View.GONE);
                            callback.fragment.reportAutomateButton
                                    .setClickable(false);
                            callback.fragment.canEditFlag = false;
                            ((TextView) SalaryManagerFragment.getViewO2(callback.fragment)
                                    .findViewById(R.id.long_click_bottom_tip))
                                    .setText("长按查看以往工资记录");
                        }
                    }
                    SalaryManagerFragment.setTotalAmount(callback.fragment,
                            SalaryManagerFragment.getComprehensiveData(callback.fragment).getIncomeTax());
                    SalaryManagerFragment.setSalaryItems(callback.fragment, data.getSalaryEndList().getList());
                    SalaryManagerFragment.setCurrentMonth(callback.fragment, data.getMonth());
                    Log.d("frqmonth", SalaryManagerFragment.getCurrentMonth(callback.fragment) + " ;");
                    // The current month must hold a dash followed by a number, else split or
                    // parseInt throws. Below 10 every zero is stripped from the second
                    // dash-separated part, so "03" becomes "3" and the order index is 3.
                    String month = SalaryManagerFragment.getCurrentMonth(callback.fragment).split("-")[1];
                    if (Integer.parseInt(month) < 10) {
                        month = month.replaceAll("0", "");
                    }
                    SalaryManagerFragment.setOrderIndex(callback.fragment, Integer.parseInt(month));
                    // setCompanyId gets the first item's getBatch, and the local batch below holds
                    // that item's getSalaryMonth; both need getSalaryListV1 to be non-empty.
                    SalaryManagerFragment.setCompanyId(callback.fragment,
                            ((QuerySalary_.QuerySalaryDataItem) SalaryManagerFragment.getSalaryListV1(callback.fragment).get(0)).getBatch());
                    SalaryManagerFragment.getCurrentPageSize2(callback.fragment).requestLayout();
                    String batch = ((QuerySalary_.QuerySalaryDataItem) SalaryManagerFragment.getSalaryListV1(callback.fragment).get(0)).getSalaryMonth();
                    SalaryManagerFragment.getViewO2(callback.fragment).findViewById(R.id.tv_salary_table_total_persons).setVisibility(View.VISIBLE);
                    ((TextView) SalaryManagerFragment.getViewO2(callback.fragment).findViewById(R.id.tv_salary_table_total_persons)).setText(
                            "合计：" + data.getSalaryEndList().getTotalRow() + "人");
                    StringBuffer stringBuffer = new StringBuffer(batch);
                    // A dash goes in after the fourth character for the table date, so a YYYYMM
                    // value shows as YYYY-MM; a batch shorter than four characters makes insert
                    // throw.
                    stringBuffer.insert(4, "-");
                    ((TextView) SalaryManagerFragment.getViewO2(callback.fragment).findViewById(R.id.salary_table_date)).setText(stringBuffer);
                    // Only six-character batches set the title. The current month is padded to two
                    // digits and appended to the current year, so month 3 gives the year followed
                    // by "03". If batch matches, the title uses getCompanyCode of its last two
                    // characters; otherwise it uses the dashed batch.
                    if (batch.length() == 6) {
                        String currentMonth = String.valueOf(DateUtils.getCurrentMonth());
                        if (currentMonth.length() == 1) {
                            currentMonth = "0" + currentMonth;
                        }
                        String step2 = DateUtils.getCurrentYear() + currentMonth;
                        if (batch.equals(step2)) {
                            ((TextView) SalaryManagerFragment.getViewO2(callback.fragment).findViewById(R.id.salary_m_top)).setText(
                                    SalaryManagerFragment.getCompanyCode(callback.fragment, batch.substring(4)) + "月工资表");
                        } else {
                            ((TextView) SalaryManagerFragment.getViewO2(callback.fragment).findViewById(R.id.salary_m_top)).setText(
                                    stringBuffer + "工资表");
                        }
                    }
                    // showComprehensive and bindSalaryAdapter get getQuerySalaryList before the
                    // new items are appended to it; the adapter is notified only after the append.
                    SalaryManagerFragment.showComprehensive(callback.fragment, SalaryManagerFragment.getQuerySalaryList(callback.fragment), SalaryManagerFragment.getComprehensiveData(callback.fragment));
                    SalaryManagerFragment.bindSalaryAdapter(callback.fragment,
                            SalaryManagerFragment.getSalaryListV1(callback.fragment), SalaryManagerFragment.getViewO2(callback.fragment), SalaryManagerFragment.getSalaryAdapter(callback.fragment));
                    SalaryManagerFragment.getQuerySalaryList(callback.fragment).addAll(SalaryManagerFragment.getSalaryListV1(callback.fragment));
                    SalaryManagerFragment.getSalaryAdapter(callback.fragment).notifyDataSetChanged();
                }
            } else {
                Log.d("frqmonth", "mou");
                SalaryManagerFragment.showLoadingHint(callback.fragment);
            }
        } else {
            // Only this exact message triggers startRefreshTokenFlow with the stored token; any
            // other failure message is ignored.
            if (salary.getMsg().equals("没有对应权限")) {
                SalaryManagerFragment.startRefreshTokenFlow(callback.fragment, UserPrefs.getToken(callback.fragment.getContext()));
            }
        }
        // Runs after both the success and failure branches, but not after an early return.
        if (callback.refresh) {
            SalaryManagerFragment.requestPage(callback.fragment, 0, 0);
        }
    }
}
