package app.salary.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.PostDesalary_;
import com.zenvevia.jizhang.jizhang.bean_.PostSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.QuertSalaryTaxRecord;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.ui.adapter.ItemAdapter;
import app.salary.BaseFragment;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;
import f.h.b.f_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.a.a.c_2;
import okhttp3.Response;

public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener,View.OnClickListener,View.OnLongClickListener {
    public String logTag10 = "jyl_SalaryManagerFragment";
    public View rootView;
    public View headerView;
    public View headerContainer;
    public View bottomView;
    public View contentView;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> workerInfoList;

    public String checkId;
    public String batch;
    public String payerId;

    public String salaryMonth;

    public boolean isFirstLoad = true;

    public int retryCount = 0;

    public boolean stateFlag;

    public TextView finishText;

    public TextView statusTextView, amountTextView;

    public View reportAutomateView;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public InterceptTouchConstrainLayout touchLayout;

    public SVProgressHUD progressHud;

    private void queryTaxStatus() {
        Map<String, String> params = new HashMap<>();

        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        params.put("userId", UserPrefs.getUserId(getContext()));

        HttpUtils.postJson(getContext(), params, "https://api.payroll-service.example/manager/baoshui-geshui/queryBaoShuiStatus", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<QuertSalaryTaxRecord> httpUtils2 = new HttpUtils<>();
                QuertSalaryTaxRecord taxRecord = httpUtils2.parse(response, QuertSalaryTaxRecord.class);
                // The response arrives off the UI thread. The view work is posted to the activity
                // and skipped if the fragment is no longer attached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 0 with a parsed body continues. Any other result leaves
                            // the screen unchanged, with no message.
                            if (taxRecord != null && taxRecord.getCode() == 0) {
                                List<QuertSalaryTaxRecord.DataBean> data = taxRecord.getData();

                                //接口返回的月份
                                List<String> taxMonthList = new ArrayList<>();

                                //可选的月份
                                List<String> timeList = new ArrayList<>();

                                //弹窗显示的日期集合
                                List<String> simpletimeList = new ArrayList<String>();

                                //点击后的日期值集合
                                List<Integer> numberList = new ArrayList<>();

                                // A null data list is treated as no months reported, so both
                                // candidate months stay selectable.
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        String month = data.get(i).getMonth();
                                        // The server sends months as yyyyMM and they are turned
                                        // into yyyy-MM. This makes them the same shape as the
                                        // timeList entries, so the equals() check below can match
                                        // them.
                                        taxMonthList.add(DateUtils.format(DateUtils.parse(month, "yyyyMM"), "yyyy-MM"));
                                    }
                                }

                                //遇到第一个未完成的员工时处理并结束
                                for (int i = 0; i < getWorkerInfoList(SalaryManagerFragment.this).size(); i++) {
                                    List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> staffListBeans = ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this).get(i)).getSalaryStaffList();
                                    for (int i1 = 0; i1 < staffListBeans.size(); i1++) {
                                        if (staffListBeans.get(i1).getIsFinish() != 1) {
                                            if (staffListBeans.get(i1).getBankName().isEmpty()
                                                    || staffListBeans.get(i1).getBankCardNum().isEmpty()
                                                    || staffListBeans.get(i1).getBankProvince().isEmpty()
                                                    || staffListBeans.get(i1).getBankProvinceId().isEmpty()) {
                                                applyStaffBean(SalaryManagerFragment.this, staffListBeans.get(i1), "工资卡银行信息");
                                            } else {
                                                applyStaffBean(SalaryManagerFragment.this, staffListBeans.get(i1), "累计薪酬扣税项目");

                                            }
                                            // This returns out of run(), so no month picker
                                            // appears while any staff member is unfinished.
                                            return;
                                        }
                                    }
                                }

                                // Index 0 is the current month and index 1 is the previous month.
                                // simpletimeList and numberList are filled in the same order, so
                                // one picker position selects matching entries in all three lists.
                                timeList.add(DateUtils.format(System.currentTimeMillis(), "yyyy-MM"));
                                timeList.add(DateUtils.format(DateUtils.getLastMonthDate(), "yyyy-MM"));

                                //判断跨年做单逻辑（退回1月- 12月）
                                int si1 = DateUtils.getCurrentMonth();

                                simpletimeList.add(si1 + "月 工资表");

                                // In January the previous month is December of the previous year,
                                // so the label carries the year: "<year-1>年12月 工资表". In other
                                // months only the month number is shown.
                                if (si1 == 1) {
                                    int i = DateUtils.getCurrentYear();
                                    // Date.getMonth() is zero-based, so +1 gives the calendar
                                    // month. For example, December is 11 + 1 = 12.
                                    simpletimeList.add(i - 1 + "年" + (DateUtils.getLastMonthDate().getMonth() + 1) + "月 工资表");

                                } else {
                                    simpletimeList.add((DateUtils.getLastMonthDate().getMonth() + 1) + "月 工资表");
                                }

                                numberList.add(si1);
                                numberList.add(DateUtils.getLastMonthDate().getMonth() + 1);

                                // Drop every month the server already lists as reported. The three
                                // lists are parallel by index, so each removal is applied to all
                                // three. The i1-- keeps the inner index on the element that just
                                // shifted into the removed slot.
                                for (int i = 0; i < taxMonthList.size(); i++) {
                                    String s = taxMonthList.get(i);
                                    for (int i1 = 0; i1 < timeList.size(); i1++) {
                                        if (s.equals(timeList.get(i1))) {
                                            timeList.remove(i1);
                                            numberList.remove(i1);
                                            simpletimeList.remove(i1);
                                            i1--;
                                        }
                                    }
                                }

                                // Both candidate months are already reported, so there is nothing
                                // to choose and no dialog is shown.
                                if (timeList.size() == 0) {
                                    DialogUtils.showShortToast(getContext(), "目前还不能制作下月工资表");
                                    return;
                                }

                                List<String> frqstrlist = new ArrayList<>();

                                setWarningDialog(SalaryManagerFragment.this, DialogUtils.showMonthPicker(getContext(), "选择月份", simpletimeList, new ItemAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick2(View view, int position) {

                                        // The position indexes the filtered parallel lists. The
                                        // month number passed here and the yyyy-MM string stored
                                        // next always refer to the same entry.
                                        getRetryCode(SalaryManagerFragment.this, numberList.get(position));

                                        setSelectedMonth(SalaryManagerFragment.this, timeList.get(position));

                                        DialogUtils.dismissAlertDialog(getAlertDialog(SalaryManagerFragment.this));
                                        String mylist = "";

                                        for (int i = 0; i < getWorkerInfoList(SalaryManagerFragment.this).size(); i++) {
                                            List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> staffLists = ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this).get(i)).getSalaryStaffList();

                                            for (int i1 = 0; i1 < staffLists.size(); i1++) {

                                                SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean staffListBean = staffLists.get(i1);
                                                String jobTime = staffListBean.getJobTime();
                                                Log.d(getLogTag(SalaryManagerFragment.this), "jobTime: " + jobTime);

                                                if (!TextUtils.isEmpty(jobTime)) {
                                                    // jobTime is cut down to "yyyy-MM". For example,
                                                    // "2023-07-15 00:00:00" becomes "2023-07". Both
                                                    // sides of the compareTo below are then zero-padded
                                                    // yyyy-MM strings, so comparing them as strings
                                                    // orders them by date.
                                                    String opp = jobTime.split(" ")[0];

                                                    String[] split = opp.split("-");

                                                    jobTime = split[0] + "-" + split[1];
                                                }
                                                Log.d(getLogTag(SalaryManagerFragment.this), "jobTime:" + jobTime);
                                                Log.d(getLogTag(SalaryManagerFragment.this), "timeList:" + timeList.get(position));

                                                // This staff member's job time is later than the
                                                // chosen month, so they were not yet employed then.
                                                // Their name is collected for the tip.
                                                if (jobTime.compareTo(timeList.get(position)) > 0) {
                                                    frqstrlist.add("1");
                                                    // Each name is followed by "、". The trailing
                                                    // separator is cut off before the names are shown.
                                                    mylist = mylist + staffListBean.getName() + "、";
                                                }

                                            }
                                        }

                                        Log.d("frqSize", frqstrlist.size() + "  " + getWorkerInfoList(SalaryManagerFragment.this).size());
                                        // If the count of later-joining staff equals the size of
                                        // the first group's staff list, a toast is shown instead
                                        // of opening the salary sheet.
                                        if (getWorkerInfoList(SalaryManagerFragment.this).size() != 0 && frqstrlist.size() == ((SalaryInitWorkerList_.DataBean.DataListBean) getWorkerInfoList(SalaryManagerFragment.this).get(0)).getSalaryStaffList().size()) {
                                            DialogUtils.showShortToast(getContext(), "该月份没有所在员工");
                                        } else {
                                            // If some staff joined after the chosen month, a tip
                                            // naming them is shown first. Otherwise the sheet for
                                            // the month opens directly.
                                            if (!TextUtils.isEmpty(mylist)) {
                                                mylist = mylist.substring(0, mylist.length() - 1);
                                                showSalaryTip(SalaryManagerFragment.this, getCurrentMonthDate(SalaryManagerFragment.this), getPageIndex(SalaryManagerFragment.this), "" + mylist);
                                            } else {
                                                showSalaryWithMonth(SalaryManagerFragment.this, getCurrentMonthDate(SalaryManagerFragment.this));
                                            }

                                        }
                                    }
                                }));
                            }
                        }
                    });
                }
            }
        });


    }

    private void queryReportInit() {

        // The progress HUD is shown before the request. Nothing in this method hides it.
        progressHud.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getContext()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        HttpUtils.postJson(getContext(), params, "https://api.payroll-service.example/manager/report-pastdetails/reportInitQuery", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<IsCreateTaxTableData> httpUtils2 = new HttpUtils<>();
                IsCreateTaxTableData taxTable = httpUtils2.parse(response, IsCreateTaxTableData.class);
                // The tax-table data is applied only when the fragment is attached and the
                // response parsed with non-null data. Otherwise nothing changes on screen.
                if (getActivity() != null && taxTable != null && taxTable.getData() != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyTaxTableData(SalaryManagerFragment.this, taxTable);
                        }
                    });
                }
            }
        });


    }

    private void sendRefreshBroadcast() {

        // The broadcast carries the action string and the extra value unchanged, so receivers that
        // filter on them keep matching.
        Intent intentback = new Intent("refresh_main_ui.action");

        intentback.putExtra("refresh_tag", 4);


        getActivity().sendBroadcast(intentback);
    }

    private void showReapplyState() {
        Log.d("frqppp0", "1");
        // This switches the tax banner to the orange reapply style. The long-press tip tells the
        // user that voiding the salary allows a new declaration.
        rootView.findViewById(R.id.cl_tax_status).setVisibility(View.VISIBLE);
        TextView t = reportAutomateView.findViewById(R.id.sm_2_report_automate_t);
        ImageView iv_icon = (ImageView) reportAutomateView.findViewById(R.id.iv_icon);
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setImageDrawable(getActivity().getDrawable(R.mipmap.geshuishenbao_orenge));
        reportAutomateView.setBackgroundColor(getResources().getColor(R.color.orange_FF931E));

        TextView statusNameView = rootView.findViewById(R.id.long_click_bottom_tip);
        statusNameView.setText("长按作废工资 重新申报");
    }


    private void showQueueProcessing() {
        // This shows the payroll-in-progress panel with a queue-processing message. The finish
        // label is hidden while processing.
        rootView.findViewById(R.id.cl_payroll_making).setVisibility(View.VISIBLE);
        TextView tv_salary = (TextView) rootView.findViewById(R.id.tv_salary);
        TextView tv_state = (TextView) rootView.findViewById(R.id.tv_state);
        finishText = (TextView) rootView.findViewById(R.id.tv_finish);
        finishText.setVisibility(View.GONE);

        String sub = salaryMonth.substring(salaryMonth.length() - 2);
        tv_salary.setText("队列处理中...");
        tv_state.setText("");
    }

    private void markTaxPaid() {
        // Request parameters are read from the activity, so the call is skipped when the fragment
        // is detached.
        if (getActivity() == null) return;

        Map<String, String> params = new HashMap<>();

        params.put("taxMonth", salaryMonth);
        params.put("userId", UserPrefs.getUserId(getActivity()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));


        HttpUtils.postJson(getActivity(), params, "https://api.payroll-service.example/manager/tax-pay/setSalaryTaxPayed", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<DeleteAttendancePlace> httpUtils = new HttpUtils<>();
                DeleteAttendancePlace result = httpUtils.parseResult(response, DeleteAttendancePlace.class);

                // If the response did not parse or the fragment has detached, the call returns
                // without touching the views.
                if (result == null || getActivity() == null) {
                    Log.d("frqsdfasf---12", "  gg");
                    return;
                }


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 hides the making and state panels and marks the declaration as
                        // successful with nothing to pay, in green. The long-press tip then offers
                        // voiding and redeclaring.
                        if (result.getCode().intValue() == 0) {
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_making).setVisibility(View.GONE);
                            getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(View.GONE);
                            TextView textView = (TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_declaration_status);
                            textView.setText("申报成功 无需缴款");
                            showDrawableTip(SalaryManagerFragment.this, "申报成功 无需缴款", null, getResources().getColor(R.color.green_70C050), false);
                            getLongClickTipView(SalaryManagerFragment.this).setText("长按作废工资 重新申报");
                        }
                    }

                });
            }
        });


    }


    private void submitHuanfaSalary() {
        PostDesalary_ bean = new PostDesalary_();

        List<String> selectItem = new ArrayList<>();

        // Only checked rows are sent. If none are checked, an empty id list goes to the server.
        for (int i = 0; i < salaryItems.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = salaryItems.get(i);
            if (querySalaryDataItem.isChecked()) {
                selectItem.add(querySalaryDataItem.getSalaryStaffId());
            }
        }

        // The request identifies the check, month, batch and payer from the values currently held
        // by this fragment.
        bean.setEnterpriseId(UserPrefs.getEnterpriseId(getActivity()));
        bean.setUserId(UserPrefs.getUserId(getActivity()));
        bean.setCheckId(checkId);
        bean.setMonth(salaryMonth);
        bean.setBatch(batch);
        bean.setFukuanrenId(payerId);
        bean.setSalaryStaffIdList(selectItem);

        f_2 bs = new f_2();
        String s = bs.a(bean);

        HttpUtils.postRawJson(getActivity(), s, "https://api.payroll-service.example/manager/salaryHuanfaSubmmitCheck/v2/submmitHuanfaSalaryCheck", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<PostSalaryResult_> httpUtils = new HttpUtils<>();
                PostSalaryResult_ result = httpUtils.parse(response, PostSalaryResult_.class);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On code 0, a refresh event keyed "refreshMessageFragment" is posted and
                        // the activity is closed. Any other code shows the server's message as a
                        // toast and keeps the screen open.
                        if (result.getCode() == 0) {
                            EventBusRefreshBean bean = new EventBusRefreshBean();
                            bean.setKey("refreshMessageFragment");
                            c_2.f().c(bean);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        });

    }

}
