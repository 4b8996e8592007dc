package app.salary.manager;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.ui.adapter.ItemAdapter;
import app.base.BaseFragment;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// 工资管理页面：根据月工资表的状态刷新各个视图
public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    public TextView finishText;
    public View reportAutomateView;
    public View contentView;
    public TextView hintText;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> workerList;
    public SVProgressHUD progressHud;
    public View rootView;
    public int declareStatus;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public TextView titleText;
    public TextView dateView;
    public String salaryMonth;
    public int pageIndex = 1;
    public int pageSize = 30;
    public boolean isFirstLoad = true;
    public String noteText = "";
    public String autoSubmitFlag = "";

    //应缴个税总额
    public double pendingTotalTax = 0.0;
    public int approvalStatus = 0;
    public int payState = 0;
    public boolean firstLoad = true;
    public boolean isMakingTable = false;

    /**
     * 获取月工资表数据成功，刷新页面数据状态
     */
    private void applyMonthSalary(QueryMonthSalaryList data, String month) {
        // Left unassigned here because each is set only after a record for the requested month is
        // found.
        int salaryStatus;
        int taxStatus;
        List<QueryMonthSalaryList.DataDTO> dataDTOList = data.getData();
        // The month arrives with dashes, e.g. "2023-07" becomes "202307", so it can be compared
        // with the record month, which is converted with String.valueOf.
        String month1 = month.replace("-", "");
        // A null list leaves the page untouched; an empty list loops zero times and also changes
        // nothing.
        if (dataDTOList == null) return;
        for (int i = 0; i < dataDTOList.size(); i++) {
            Log.d("frqsssssize", dataDTOList.get(i).getMonth() + "  " + month);
            // Only the first record whose month matches is used; the break at the end of the body
            // ends the loop, so later duplicates are ignored.
            if (String.valueOf(dataDTOList.get(i).getMonth()).equals(month1)) {
                QueryMonthSalaryList.DataDTO dataDTO = dataDTOList.get(i);
                salaryStatus = dataDTO.getSalaryStatus();
                taxStatus = dataDTO.getTaxStatus();
                Log.d("frqsssssize", salaryStatus + "  " + month);
                // Both statuses must equal 2 before approval or declaration is examined; a -2 in
                // either one, or a 1 in either one, takes the later branches instead.
                if (salaryStatus == 2 && taxStatus == 2
                ) { // 两个都已完成
                    // The title is reset to the note text only while it still shows the "making"
                    // caption, e.g. salaryMonth ending in "07" gives "7月工资表制作".
                    String reducetext = titleText.getText().toString();
                    if (reducetext.equals(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表制作")) {
                        showTotalPersons("" + noteText, true);
                    }
                    rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
                    // The first salary page is loaded once per fragment; clearing firstLoad
                    // afterwards stops repeat refreshes from reloading it.
                    if (firstLoad) {
                        loadSalaryPage(pageIndex, pageSize, false);
                        firstLoad = false;
                    }
                    approvalStatus = dataDTO.getShenpiStatus();
                    Log.d("shenpiStatus", approvalStatus + "  ");
                    // Approval status 1 or 4 shows the resubmit button and hides the automatic
                    // report view, without reading the declaration list at all.
                    if (dataDTO.getShenpiStatus() == 1 || dataDTO.getShenpiStatus() == 4) {
                        // Messages with what = 0 are removed wherever polling should stop; every
                        // final state here does this.
                        uiHandler.removeMessages(0);
                        dateView.setText("长按 重新制作工资");
                        rootView.findViewById(R.id.salary_submit).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.INVISIBLE);
                    } else {
                        dateView.setText("");
                        rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.VISIBLE);
                        List<QueryMonthSalaryList.DataDTO.BaoshuiListDTO> baoshuiList = dataDTO.getBaoshuiList();
                        // Only the first entry of the declaration list is read, and the code
                        // assumes the list has at least one entry. Status values are unboxed
                        // Integers, so they must not be null.
                        Integer zuofeiStatus = baoshuiList.get(0).getZuofeiStatus();
                        Log.d("zuofeiStatusStatus", zuofeiStatus + "  ");
                        // A void status of 501 shows the void bar and returns at once, so
                        // declaration and payment status are not applied and declareStatus keeps
                        // its earlier value.
                        if (zuofeiStatus == 501) { //作废工资
                            showTotalPersons("作废工资", false);
                            showRevokeBar();
                            return;
                        } else if (zuofeiStatus == 502) {
                            dateView.setText("");
                            showAutomateStatus("申报个税", getActivity().getDrawable(R.drawable.tax),
                                    getResources().getColor(R.color.text_blue_4C8AFC), true);
                        }
                        Integer status = baoshuiList.get(0).getStatus();
                        // This is stored before the branches below so the caption check can read
                        // it; it is assigned again at the end of the status-60 branch.
                        declareStatus = status;
                        // 41 and 50 are the states that are still in progress, and they show the
                        // "申报" caption; every other status falls back to the note text.
                        if (declareStatus == 41 || declareStatus == 50) {
                            showTotalPersons(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报", false);
                        } else {
                            showTotalPersons("" + noteText, true);
                        }
                        Log.d("frqsdfasf", status + "  ");
                        // 30 and 40 stop polling and reset payState to 0, so a payment state from
                        // an earlier refresh does not remain.
                        if (status == 30 || status == 40) {
                            Log.d("frqppp0", "4");
                            uiHandler.removeMessages(0);
                            payState = 0;
                        } else if (status == 41) {
                            showQueueProcessing();
                        } else if (status == 50) {
                            showQueueProcessing();
                        } else if (status == 100) {//申报失败
                            showTotalPersons("申报个税", false);
                            uiHandler.removeMessages(0);
                            showPayFailed(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报失败", "请检查工资表信息 重新申报", "", 1);
                            // Failure codes passed on to queryDeclarationStatus: -2 for a failed
                            // declaration; the payment branches pass 2, 3 and 4.
                            queryDeclarationStatus(salaryMonth, -2);
                        } else if (status == 60) { //按缴款状态处理
                            // The payment status is read only when the declaration status is 60;
                            // in every other case payState keeps its previous value.
                            payState = baoshuiList.get(0).getPayStatus();
                            if (payState == 301) {
                                showTotalPersons("税款缴纳", false);
                            } else {
                                showTotalPersons("" + noteText, true);
                            }
                            Log.d("frqsdfasfpayStatus", payState + "  ");
                            // 300 means awaiting payment: polling stops and the progress HUD is
                            // dismissed before the orange icon, the "待缴费" label and the arrears
                            // query are shown.
                            if (payState == 300) { //待缴费
                                uiHandler.removeMessages(0);
                                progressHud.dismiss();
                                queryDeclarationStatus(salaryMonth, 2);
                                TextView report_automate_t = reportAutomateView.findViewById(R.id.sm_2_report_automate_t);
                                ImageView iv_icon = reportAutomateView.findViewById(R.id.iv_icon);
                                iv_icon.setVisibility(View.VISIBLE);
                                iv_icon.setImageDrawable(getActivity().getDrawable(R.mipmap.geshuishenbao_orenge));
                                report_automate_t.setText("待缴费");
                                queryArrears(true);
                                dateView.setText("长按作废工资 重新申报");
                                showReapplyState();
                            } else if (payState == 301) { //缴费中
                                queryArrears(false);
                                queryDeclarationStatus(salaryMonth, 3);
                                if (pendingTotalTax == 0) {
                                    String month12 = salaryMonth.substring(salaryMonth.length() - 2);
                                    showPayInfo(removeLeadingZero(month12) + "月工资表个税缴纳中", removeLeadingZero(month12) + "月个税总额", "");
                                } else {
                                    String month12 = salaryMonth.substring(salaryMonth.length() - 2);
                                    // The pattern always prints two decimals, e.g. 1234.5 becomes
                                    // "1234.50" and 0.456 becomes "0.46".
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    showPayInfo(removeLeadingZero(month12) + "月工资表个税缴纳中", removeLeadingZero(month12) + "月个税总额", "￥" + df.format(pendingTotalTax));
                                }
                            } else if (payState == 302) {//成功
                                uiHandler.removeMessages(0);
                                rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                                TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                                paystatus.setText("申报成功 缴款成功");
                                showAutomateStatus("申报成功 缴款成功", null,
                                        getResources().getColor(R.color.green_70C050), false);
                                rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                                // The empty-state-only view is shown after a successful payment
                                // only when autoSubmitFlag equals "1".
                                if (autoSubmitFlag.equals("1")) {
                                    showEmptyStateOnly();
                                }
                                reportAutomateView.setEnabled(false);
                                queryDeclarationStatus(salaryMonth, 4);
                            } else if (payState == 303) {//失败
                                uiHandler.removeMessages(0);
                                rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                                showPayFailed(
                                        removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表个税缴费失败",
                                        "失败原因：处理失败，请重新操作", "", 2);
                            } else if (payState == 305) {//无需缴款
                                uiHandler.removeMessages(0);
                                rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                                rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                                reportAutomateView.setEnabled(false);
                                TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                                paystatus.setText("申报成功 无需缴款");
                                showAutomateStatus("申报成功 无需缴款", null,
                                        getResources().getColor(R.color.green_70C050), false);
                                queryDeclarationStatus(salaryMonth, 4);
                                dateView.setText("长按作废工资 重新申报");
                            }
                            declareStatus = status;
                        }
                    }
                } else if (salaryStatus == -2) { //工资表失败
                    uiHandler.removeMessages(0);
                    showFailState(1);
                } else if (taxStatus == -2) { //个税流程失败
                    uiHandler.removeMessages(0);
                    showFailState(2);
                } else if (salaryStatus == 1 || taxStatus == 1) {//待处理
                    Log.d("frqhhh", salaryStatus + "  " + taxStatus);
                    String huj = salaryMonth.substring(salaryMonth.length() - 2);
                    showTotalPersons(removeLeadingZero(huj) + "月工资表制作", false);
                    rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
                    TextView tv_salary = rootView.findViewById(R.id.tv_salary);
                    finishText = rootView.findViewById(R.id.tv_finish);
                    finishText.setVisibility(View.VISIBLE);
                    // Message 5 is sent only the first time the processing state is entered. On
                    // later refreshes pending 5s are removed, and isMakingTable stays true, so the
                    // loop stops after one pass unless another caller clears the flag.
                    if (!isMakingTable) {
                        uiHandler.sendEmptyMessage(5);
                    } else {
                        uiHandler.removeMessages(5);
                    }
                    tv_salary.setText("队列处理中...");
                    isMakingTable = true;
                }
                break;
            }
        }
    }

    /**
     * 按单月数据刷新页面状态
     */
    private void applyMonthStatus(QueryMonthSalaryList.DataDTO dataDTO) {
        int salaryStatus = dataDTO.getSalaryStatus();
        int taxStatus = dataDTO.getTaxStatus();
        if (salaryStatus == 2 && taxStatus == 2) { // 两个都已完成
            String reducetext = titleText.getText().toString();
            if (reducetext.equals(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表制作")) {
                showTotalPersons("" + noteText, true);
            }
            rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
            if (firstLoad) {
                loadSalaryPage(pageIndex, pageSize, false);
                firstLoad = false;
            }
            approvalStatus = dataDTO.getShenpiStatus();
            if (dataDTO.getShenpiStatus() == 1 || dataDTO.getShenpiStatus() == 4) {
                uiHandler.removeMessages(0);
                dateView.setText("长按 重新制作工资");
                rootView.findViewById(R.id.salary_submit).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.INVISIBLE);
            } else {
                dateView.setText("");
                rootView.findViewById(R.id.sm_2_report_automate).setVisibility(View.VISIBLE);
                List<QueryMonthSalaryList.DataDTO.BaoshuiListDTO> baoshuiList = dataDTO.getBaoshuiList();
                // The same precondition holds here: the declaration list must be non-empty, and
                // its Integer statuses must be non-null, before they are unboxed.
                Integer zuofeiStatus = baoshuiList.get(0).getZuofeiStatus();
                Log.d("zuofeiStatusStatus", zuofeiStatus + "  ");
                if (zuofeiStatus == 501) { //作废工资
                    showTotalPersons("作废工资", false);
                    showRevokeBar();
                    // When the status is void, the method returns before declareStatus is updated.
                    return;
                } else if (zuofeiStatus == 502) {
                    dateView.setText("");
                    showAutomateStatus("申报个税", getActivity().getDrawable(R.drawable.tax),
                            getResources().getColor(R.color.text_blue_4C8AFC), true);
                }
                Integer status = baoshuiList.get(0).getStatus();
                declareStatus = status;
                if (declareStatus == 41 || declareStatus == 50) {
                    showTotalPersons(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报", false);
                } else {
                    showTotalPersons("" + noteText, true);
                }
                Log.d("frqsdfasf", status + "  ");
                if (status == 30 || status == 40) {
                    Log.d("frqppp0", "4");
                    uiHandler.removeMessages(0);
                    payState = 0;
                } else if (status == 41) {
                    showQueueProcessing();
                } else if (status == 50) {
                    showQueueProcessing();
                } else if (status == 100) {//申报失败
                    showTotalPersons("申报个税", false);
                    uiHandler.removeMessages(0);
                    showPayFailed(removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表申报失败", "请检查工资表信息 重新申报", "", 1);
                    queryDeclarationStatus(salaryMonth, -2);
                } else if (status == 60) { //按缴款状态处理
                    payState = baoshuiList.get(0).getPayStatus();
                    if (payState == 301) {
                        showTotalPersons("税款缴纳", false);
                    } else {
                        showTotalPersons("" + noteText, true);
                    }
                    Log.d("frqsdfasfpayStatus", payState + "  ");
                    if (payState == 300) { //待缴费
                        uiHandler.removeMessages(0);
                        progressHud.dismiss();
                        queryDeclarationStatus(salaryMonth, 2);
                        TextView report_automate_t = reportAutomateView.findViewById(R.id.sm_2_report_automate_t);
                        ImageView iv_icon = reportAutomateView.findViewById(R.id.iv_icon);
                        iv_icon.setVisibility(View.VISIBLE);
                        iv_icon.setImageDrawable(getActivity().getDrawable(R.mipmap.geshuishenbao_orenge));
                        report_automate_t.setText("待缴费");
                        queryArrears(true);
                        dateView.setText("长按作废工资 重新申报");
                        showReapplyState();
                    } else if (payState == 301) { //缴费中
                        queryArrears(false);
                        queryDeclarationStatus(salaryMonth, 3);
                        if (pendingTotalTax == 0) {
                            String month12 = salaryMonth.substring(salaryMonth.length() - 2);
                            showPayInfo(removeLeadingZero(month12) + "月工资表个税缴纳中", removeLeadingZero(month12) + "月个税总额", "");
                        } else {
                            String month12 = salaryMonth.substring(salaryMonth.length() - 2);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            showPayInfo(removeLeadingZero(month12) + "月工资表个税缴纳中", removeLeadingZero(month12) + "月个税总额", "￥" + df.format(pendingTotalTax));
                        }
                    } else if (payState == 302) {//成功
                        uiHandler.removeMessages(0);
                        rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                        TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                        paystatus.setText("申报成功 缴款成功");
                        showAutomateStatus("申报成功 缴款成功", null,
                                getResources().getColor(R.color.green_70C050), false);
                        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                        if (autoSubmitFlag.equals("1")) {
                            showEmptyStateOnly();
                        }
                        reportAutomateView.setEnabled(false);
                        queryDeclarationStatus(salaryMonth, 4);
                    } else if (payState == 303) {//失败
                        uiHandler.removeMessages(0);
                        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                        showPayFailed(
                                removeLeadingZero(salaryMonth.substring(salaryMonth.length() - 2)) + "月工资表个税缴费失败",
                                "失败原因：处理失败，请重新操作", "", 2);
                    } else if (payState == 305) {//无需缴款
                        uiHandler.removeMessages(0);
                        rootView.findViewById(R.id.cl_pay).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
                        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
                        reportAutomateView.setEnabled(false);
                        TextView paystatus = rootView.findViewById(R.id.tv_declaration_status);
                        paystatus.setText("申报成功 无需缴款");
                        showAutomateStatus("申报成功 无需缴款", null,
                                getResources().getColor(R.color.green_70C050), false);
                        queryDeclarationStatus(salaryMonth, 4);
                        dateView.setText("长按作废工资 重新申报");
                    }
                    declareStatus = status;
                }
            }
        } else if (salaryStatus == -2) { //工资表失败
            uiHandler.removeMessages(0);
            showFailState(1);
        } else if (taxStatus == -2) { //个税流程失败
            uiHandler.removeMessages(0);
            showFailState(2);
        } else if (salaryStatus == 1 || taxStatus == 1) {//待处理
            Log.d("frqhhh", salaryStatus + "  " + taxStatus);
            String huj = salaryMonth.substring(salaryMonth.length() - 2);
            showTotalPersons(removeLeadingZero(huj) + "月工资表制作", false);
            rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
            TextView tv_salary = rootView.findViewById(R.id.tv_salary);
            finishText = rootView.findViewById(R.id.tv_finish);
            finishText.setVisibility(View.VISIBLE);
            // The same single-shot rule for message 5 applies, controlled by isMakingTable.
            if (!isMakingTable) {
                uiHandler.sendEmptyMessage(5);
            } else {
                uiHandler.removeMessages(5);
            }
            tv_salary.setText("队列处理中...");
            isMakingTable = true;
        }
    }

    /**
     * 显示工资表制作区域的三行状态文字
     */
    private void showStatusTexts(String salaryText, String selayWaitText, String stateText) {
        rootView.findViewById(R.id.cl_state).setVisibility(View.GONE);
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
        TextView tv_salary = rootView.findViewById(R.id.tv_salary);
        TextView tv_selay_wait = rootView.findViewById(R.id.tv_selay_wait);
        TextView tv_state = rootView.findViewById(R.id.tv_state);
        tv_salary.setText(salaryText);
        tv_selay_wait.setText(selayWaitText);
        tv_state.setText(stateText);
    }

}
