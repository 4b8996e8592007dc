package app.salary.manager;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalaryTaxAmount;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.salary.bean.GetAgreementBankInfo;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.HttpUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.AppPrefs;
import app.util.menu.LoadingHelper;
import app.base.BaseFragment;
import app.salary.adapter.BankListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SalaryManagerFragment extends BaseFragment
        implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    public String logTag10 = "jyl_SalaryManagerFragment";

    public InterceptTouchConstrainLayout touchLayout;
    public VerticalScrollConstrainLayout scrollLayout;
    public TextView amountTextView;
    // 数据
    public List<WorkerInfo_> workerList;

    public ItemAdapter salaryAdapter;

    public SlideConflictRecyclerView dataRecycler;
    public LinearLayout headerLayout;

    public View headerView;

    public ChooseShenpiPagerAdapter shenpiPagerAdapter;

    public AlertDialog shenpiDialog;

    public AlertDialog approveDialog;
    public AlertDialog confirmDialog;
    public AlertDialog tipDialog;


    public View bottomView;

    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryStaffList;

    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryDataItems;

    // 加载框
    public LoadingHelper progressDialog;

    public View tabViewA;


    // 页数
    public int pageIndex = 1;
    public int pageSize = 30;
    public List<GetAgreementBankInfo.DataDTO.BanksListDTO> bankList;
    public BankListAdapter bankAdapter;
    public TextView bankNameText;
    public String currentMonth = DateUtils.getCurrentYearMonth();
    public boolean isLoading2;

    public boolean isFirstLoad = true;
    /**
     * Counts failed bank-info attempts across calls; loadBankInfo stops once it exceeds 10.
     */
    public int retryCount = 0;
    /**
     * Only code 0 is handled; the worker list loads only when both flag and checkStatus are "y",
     * any other combination with report states shows the tax view and a toast. A null flag or
     * checkStatus throws here.
     */
    private void applyTaxTableData(IsCreateTaxTableData body) {
        if(body.getCode()==0){
            List<IsCreateTaxTableData.ReportStates> reportStates = body.getData().getReportStates();
            String flag = body.getData().getFlag();
            String checkStatus = body.getData().getCheckStatus();
            // With no report states none of the branches run, so the screen is left unchanged.
            if(reportStates!=null && flag.equals("n")){
                refreshTaxView();
                DialogUtils.showShortToast((Context) getActivity(),"建账审核通过后，才可以申报个税！");
            }else if(reportStates!=null && flag.equals("y") && checkStatus.equals("n")){
                refreshTaxView();
                DialogUtils.showShortToast((Context) getActivity(),"建账审核通过后，才可以申报个税！");
            }else if(reportStates!=null && flag.equals("y") && checkStatus.equals("y")){
                refreshWorkers();
            }
        }
    }
    /**
     * Builds the approver picker inside a draggable dialog; the chosen worker's id and name update
     * the fragment, and when payerFlag is 1 the id is also stored as the pending user.
     */
    private void showShenpiChooser(View view,int payerFlag,TextView sfFuKuanTextView) {
        VerticalScrollConstrainLayout que = (VerticalScrollConstrainLayout) DialogUtils.inflateView(getContext(), R.layout.aite_choose_person);
        bindViews(que);
        ViewPager mViewPager = (ViewPager) que.findViewById(R.id.aite_choose_shenpi_viewpager);

        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(getContext());
        mViewPager.setAdapter(shenpiPagerAdapter);

        mViewPager.setCurrentItem(0);
        selectTab(0);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                SalaryManagerFragment.setFailState(SalaryManagerFragment.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        shenpiPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int tabIndex, int position, WorkerInfo_ workerInfo) {
                SalaryManagerFragment.setSelectedUserId(SalaryManagerFragment.this, workerInfo.getUserId());
                SalaryManagerFragment.updateSalaryTitle(SalaryManagerFragment.this, workerInfo.getName());
                if(payerFlag==1){
                    SalaryManagerFragment.setPendingUserId(SalaryManagerFragment.this, workerInfo.getUserId());
                }
                if(sfFuKuanTextView!=null){
                    sfFuKuanTextView.setHint("");
                    sfFuKuanTextView.setText(workerInfo.getName());
                }
                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getShenpiDialog(SalaryManagerFragment.this));
            }
        });
        // The checker list is requested before the dialog shows; its first page holds up to 100
        // entries, with no further paging here.
        loadCheckers(1, 100);
        shenpiDialog = DialogUtils.showDraggableDialog(getContext(),que);
        // The layout is given its dialog after it is shown, since showDraggableDialog is what
        // creates that dialog.
        que.setDialog(shenpiDialog);
    }

    /**
     * Works like the approver picker but lists payers; it shares the shenpiDialog field, so only
     * one of the two pickers can be tracked at a time.
     */
    private void showFkrChooser(int payerFlag,TextView sfFuKuanTextView) {
        VerticalScrollConstrainLayout que = (VerticalScrollConstrainLayout) DialogUtils.inflateView(getContext(), R.layout.aite_choose_person);
        bindViews(que);
        ViewPager mViewPager = (ViewPager) que.findViewById(R.id.aite_choose_shenpi_viewpager);

        chooseFkrAdapter = new ChooseFkrPagerAdapter(getContext());
        mViewPager.setAdapter(chooseFkrAdapter);

        mViewPager.setCurrentItem(0);
        selectTab(0);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                SalaryManagerFragment.setFailState(SalaryManagerFragment.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        chooseFkrAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int tabIndex, int position, FkrListBean.DataBean workerData) {
                SalaryManagerFragment.updateSalaryText(SalaryManagerFragment.this, workerData.getUserId());
                SalaryManagerFragment.updateBatchText(SalaryManagerFragment.this, workerData.getName());
                if(payerFlag == 1){
                    SalaryManagerFragment.setPayerUserId(SalaryManagerFragment.this, workerData.getUserId());
                }
                if(sfFuKuanTextView!=null){
                    sfFuKuanTextView.setHint("");
                    sfFuKuanTextView.setText(workerData.getName());
                }

                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getShenpiDialog(SalaryManagerFragment.this));
            }
        });
        loadFkrList(1, 100, workerList);
        // The payer dialog is stored in shenpiDialog, which is the dialog the item listener above
        // dismisses.
        shenpiDialog = DialogUtils.showDraggableDialog(getContext(),que);
        que.setDialog(shenpiDialog);
    }

    /**
     * Posts a blank name filter with the current user and enterprise and fills the payer adapter
     * on the UI thread; the paging arguments and the passed list go unused in the request body.
     */
    private void loadFkrList(int px, int dx, List<WorkerInfo_> list) {
        Map<String,String> map = new HashMap<>();
        map.put("name","");
        map.put("userId", AppPrefs.getUserId(getContext()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJsonLogin(getActivity(), map, "https://api.payroll.example/usermanager/employee/getEmployeeFukuan", "application/json; charset=utf-8", new okhttp3.Callback() {

            @Override
            public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {

            }

            @Override
            public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {
                String jsonString = HttpUtils.getJsonString(response);
                Log.d("frqOOOO",jsonString);

                FkrListBean result = new f.h.b.f_2().a(jsonString,FkrListBean.class);
                // Only code 0 updates the adapter; other codes and request failures leave the
                // picker empty without a message.
                if(result.getCode() == 0){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh list is handed to the adapter each time, so a later response
                            // replaces the earlier entries rather than adding to them.
                            List<FkrListBean.DataBean> workerList = new ArrayList<>();
                            workerList.addAll(result.getData());
                            chooseFkrAdapter.setFkrList(workerList);
                            chooseFkrAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    /**
     * Queries the bank agreement for salaryMonth at the manager path plus the given suffix;
     * isUpdate picks between the one-shot update flow and the polling load flow.
     */
    private void loadBankInfo(String update,boolean isUpdate) {
        if (getActivity()==null){
            return;
        }

        // Retries stop after the counter passes 10 and any pending message 2 is dropped, so a
        // response that keeps failing cannot reschedule itself forever.
        if (retryCount>10){
            uiHandler.removeMessages(2);
            return;
        }
        Log.d("frqCCC","getAgreementBankInfo");
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppPrefs.getUserId(getContext()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        map.put("taxMonth",salaryMonth);

        HttpUtils.postJsonLogin(getContext(), map, "https://api.payroll.example/manager"+update, "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {
                Log.d(SalaryManagerFragment.getLogTag(SalaryManagerFragment.this), "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {
                HttpUtils<GetAgreementBankInfo> httpUtils = new HttpUtils<>();
                GetAgreementBankInfo result = httpUtils.parseResponseAuth(response, GetAgreementBankInfo.class);
                if(getActivity()==null || result == null){
                    Log.d("frqCCC","getAgreementBankInfo----1");
                    Log.d("frqupdate","null-1");
                    // A missing activity or an unparsed body schedules message 2 two seconds later
                    // and bumps the retry counter; this runs on the network thread, before any hop
                    // to the UI thread.
                    uiHandler.sendEmptyMessageDelayed(2,2000);
                    retryCount++;
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result.getCode() == 0){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            // An update call reports success or failure by toast and never
                            // reschedules message 2; only a plain load polls.
                            if (isUpdate){
                                if (result.getData().getStatus().equals("1")){
                                    List<GetAgreementBankInfo.DataDTO.BanksListDTO> banksList = result.getData().getBanksList();
                                    // The first bank in the returned list sets both the shown bank
                                    // name and the payer flag; an empty list, or no adapter yet,
                                    // leaves the current bank list untouched.
                                    if(banksList!=null && banksList.size()>0 && bankAdapter!=null){
                                        bankNameText.setText(""+banksList.get(0).getYhhbmc());
                                        SalaryManagerFragment.setPayerFlag(SalaryManagerFragment.this, banksList.get(0).getSfxyh());
                                        // The list is cleared and refilled in place rather than
                                        // replaced, so the adapter keeps the same list object it
                                        // was built with.
                                        bankList.clear();
                                        bankList.addAll(banksList);
                                        bankAdapter.notifyDataSetChanged();
                                        Log.d("frqupdate","1");
                                    }

                                    DialogUtils.showShortToast((Context) getActivity(),"更新成功");
                                }else {
                                    DialogUtils.showShortToast((Context) getActivity(),"更新失败2");
                                    retryCount++;
                                    Log.d("frqupdate","2");
                                }
                            }else {
                                if (result.getData().getStatus().equals("1")){
                                    // Status "1" on a plain load ends polling, so any queued retry
                                    // message 2 is cancelled before the list is refreshed.
                                    uiHandler.removeMessages(2);

                                    List<GetAgreementBankInfo.DataDTO.BanksListDTO> banksList = result.getData().getBanksList();
                                    if(banksList!=null && banksList.size()>0 && bankAdapter!=null){
                                        bankNameText.setText(""+banksList.get(0).getYhhbmc());
                                        SalaryManagerFragment.setPayerFlag(SalaryManagerFragment.this, banksList.get(0).getSfxyh());
                                        bankList.clear();
                                        bankList.addAll(banksList);
                                        bankAdapter.notifyDataSetChanged();
                                        Log.d("frqupdate","3");
                                    }
                                }else {
                                    // Any status other than "1" on a plain load polls again in two
                                    // seconds, bounded by the retry counter check at the top.
                                    uiHandler.sendEmptyMessageDelayed(2,2000);
                                    retryCount++;
                                    Log.d("frqupdate","4");
                                }
                            }

                        }else {
                            Toast.makeText(getContext(),"查询信息失败,请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载 公司信息
     *
     * @param bankNameTv  银行名
     * @param bankNumList 银行列表
     */
    private void loadCompanyInfo(TextView bankNameTv, List<BankListDetail_> bankNumList,
                                 ItemAdapter bankSpinnerAdapter) {
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppPrefs.getUserId(getContext()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJsonLogin(getContext(), map, "https://api.payroll.example/usermanager/enterprise-service/queryEnterpriseInfoForUser", "application/json; charset=utf-8", new CompanyInfoCallback(this, bankNumList, bankNameTv, bankSpinnerAdapter));
    }

    //加载申报个税金额
    private void loadTaxAmount(TextView taxMonthTextView) {
        Map<String,String> map = new HashMap<>();
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        map.put("month",currentMonth);
        // Requests the tax total for currentMonth, not salaryMonth, so the two fields can point at
        // different months.
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager/salaryservice/query-baoshuiamount", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<QuerySalaryTaxAmount> httpUtils = new HttpUtils<>();
                QuerySalaryTaxAmount result = httpUtils.parseResponseAuth(response, QuerySalaryTaxAmount.class);
                // An unparsed response is ignored quietly and the text view keeps its earlier
                // value.
                if(result==null){
                    return;
                }
                if(result.getCode()==0){

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String taxTotal = result.getData().getTaxTotal();
                            taxMonthTextView.setText(taxTotal);
                        }
                    });
                }
            }
        });
    }

    // item点击事件
    @Override
    public void onItemClick2(View view, int position) {

        Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
        Log.d(logTag10, "onItemClick WorkerSalaryInfoActivity");
        ActivityNavigator.startIntentSlideIn(intent, getActivity());
    }


    /**
     * 提示补全员工信息
     */
    private void showCompleteWorkerTip(SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean salaryStaffListBean, String str) {
        View que = DialogUtils.inflateView(getContext(), R.layout.pop_complete_worker_tip);

        TextView tipsTv = que.findViewById(R.id.pop_complete_worker_tips);

        SpannableStringBuilder spannableString = new SpannableStringBuilder("请先完善 " + salaryStaffListBean.getName() + " " + str);
        // The highlight starts at index 5 because the prefix "请先完善 " is five characters, so it
        // colours exactly the name; a name that is empty or null breaks the span range or the
        // string.
        spannableString.setSpan(new ForegroundColorSpan(0xFFF58E21), 5, 5 + salaryStaffListBean.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tipsTv.setText(spannableString);

        TextView complete = que.findViewById(R.id.pop_complete_worker_sure);
        TextView cancel = que.findViewById(R.id.pop_complete_worker_cancel);

        cancel.setText("取消");
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getConfirmDialog(SalaryManagerFragment.this));
            }
        });

        complete.setText("去完善");
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(SalaryManagerFragment.getLogTag(SalaryManagerFragment.this), "onItemClick WorkerSalaryInfoActivity");
                Intent intent = new Intent(getContext(), WorkerSalaryInfoActivity.class);
                // The "去完善" button opens the same screen with the staff id, in manager mode and
                // with finish set to 0, then closes the prompt.
                intent.putExtra("salaryStaffId", salaryStaffListBean.getSalaryStaffId());
                intent.putExtra("isManager", true);
                intent.putExtra("finish", 0);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                DialogUtils.dismissAlertDialog(SalaryManagerFragment.getConfirmDialog(SalaryManagerFragment.this));
            }
        });

        confirmDialog = DialogUtils.showSizedDialog(getContext(), que,
                R.dimen.x270, R.dimen.x270);

    }

    // 获取eventBus消息
    @m.a.a.m_2(threadMode = m.a.a.r.MAIN)
    public void onRefreshEvent(EventBusRefreshBean eventBusRefreshBean) {
        // Only the "refreshAddWorkerToSalary" key is acted on; it reloads the current page with
        // the current page size and closes the approve dialog.
        if (eventBusRefreshBean.getKey().equals("refreshAddWorkerToSalary")) {
            DialogUtils.showShortToast(getContext(), "添加员工成功");
            loadSalaryPage(pageIndex, pageSize, false);
            DialogUtils.dismissAlertDialog(approveDialog);
        }
    }

    public TextView approveName, ccName;
    public String salaryMonth;
    public String monthText;

    public ChooseFkrPagerAdapter chooseFkrAdapter;

    /**
     * 提示工资未核算正确
     *
     * @param month      月份
     * @param monthIndex 月份位置
     */
    private void showNoSalaryTip(String month, int monthIndex, String workerName) {
        View que = DialogUtils.inflateView(getContext(), R.layout.no_salary_tips);
        TextView tips = que.findViewById(R.id.pop_complete_month_tips);
        // The tip reads the month after monthIndex as the hire month and monthIndex as the payroll
        // month, e.g. monthIndex 3 gives "4月份入职，不能计算到3月工资表".
        tips.setText(monthIndex + 1 + "月份入职，不能计算到" + monthIndex + "月工资表");
        TextView tips2 = que.findViewById(R.id.pop_complete_worker_tips);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("员工" + workerName + " ");
        // The highlight starts at index 2, the length of the prefix "员工", and covers only the
        // worker name; changing the prefix text means changing this offset too.
        spannableString.setSpan(new ForegroundColorSpan(0xFFF58E21), 2, 2 + workerName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tips2.setText(spannableString);

        que.findViewById(R.id.pop_complete_worker_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissAlertDialog(SalaryManagerFragment.getTipDialog(SalaryManagerFragment.this));
                        // Confirming first closes the tip and then shows the salary table for the
                        // given month.
                        SalaryManagerFragment.showSalaryWithMonth(SalaryManagerFragment.this, month);
                    }
                });

        que.findViewById(R.id.pop_complete_worker_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissAlertDialog(SalaryManagerFragment.getTipDialog(SalaryManagerFragment.this));
                    }
                });

        tipDialog = DialogUtils.showCenterDialogFixed(getContext(), que);
    }
}
