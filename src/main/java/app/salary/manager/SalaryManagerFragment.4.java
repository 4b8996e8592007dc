package app.salary.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.salary.bean.FindSalaryComprehensive;
import com.zenvevia.jizhang.jizhang.salary.bean.TaxPayment;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import d.b.h0;

import app.base.BaseFragment;
import app.ui.adapter.ItemAdapter;
import app.util.HttpUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.DebouncedClickListener;
import app.util.ScreenAspect;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.a.a.c_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    public String approverId;
    public String approverName;
    public String payerId;
    public String payerName;
    public TextView titleView;
    public TextView subtitleView;
    public View contentView;
    public List<WorkerInfo_> workerList;
    public String taxPayerFlag;
    public List<WorkerInfo_> filteredWorkerList;
    public String salaryRecordId;
    public View headerView;
    public VerticalScrollConstrainLayout scrollLayout;
    public TextView totalPersonsView;
    public AlertDialog confirmDialog;
    public String monthText;
    public TextView statusTextView;
    public RecyclerView recyclerView;
    public TextView amountTextView;
    public List<View> tabViews;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryDataList;
    public ItemAdapter payrollAdapter;
    public SVProgressHUD progressHud;
    public ItemAdapter checkerAdapterExt;
    public View rootView;
    public View bottomView;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public String batch;
    public ArrayList<QuerySalary_.QuerySalaryDataItem> filteredSalaryList2;
    public String salaryMonth;
    public String salaryType;
    public AlertDialog shenpiDialog;
    public View headerContainer;
    public SlideConflictRecyclerView dataRecycler;
    public SlideConflictRecyclerView rightRecycler;
    public int currentTabIndex = SalaryManagerFragment.requestCodeTableRecord;
    public String logTag10 = "jyl_SalaryManagerFragment";
    public int pageIndex = 1;
    public int pageSize = 30;
    public String currentMonth = DateUtils.getCurrentYearMonth();
    public boolean isFirstLoad = true;
    public String noteText = "";
    public String shenpiStatusText = "";
    public String approverFilter = "";
    public String payerId2 = "";
    public int retryCount = 0;
    public int queryType = 0;
    public double declaredTaxTotal = 0.0;
    public InterceptTouchConstrainLayout touchLayout;
    public boolean isLoading2;


    private void showPayDelayedDialog() {
        // A fresh list is built on every call, so earlier check marks on items are kept in the
        // items themselves, not in this list.
        filteredSalaryList2=new ArrayList<>() ;
        for (int gg=0;gg<salaryItems.size();gg++){
            // The condition groups as (salaryStatus == 2 && status == 1) || status == 4, so an
            // item with status 4 is listed whatever its salaryStatus is.
            if (salaryItems.get(gg).getSalaryStatus() ==2 && salaryItems.get(gg).getStatus() == 1 || salaryItems.get(gg).getStatus() == 4){
               filteredSalaryList2.add(salaryItems.get(gg));
            }
        }
        VerticalScrollConstrainLayout  inflate = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(getActivity(), R.layout.ppw_pay_delayed_salary);
        // 处理竖屏常规机型
        if (!ScreenAspect.isTallScreen(this.getActivity())) {
            // 调整确认按钮
            TextView childTv = inflate.findViewById(R.id.cdesalary_vp_item_sure);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childTv.getLayoutParams();
            layoutParams.height = (int) this.getActivity().getResources().getDimension(R.dimen.dp_64);
            layoutParams.bottomMargin = (int) this.getActivity().getResources().getDimension(R.dimen.dp_0);
            childTv.setLayoutParams(layoutParams);

            // 处理背景
            ConstraintLayout root = inflate.findViewById(R.id.cl_bg);
            ConstraintLayout.LayoutParams layoutParams0 = (ConstraintLayout.LayoutParams) root.getLayoutParams();
            layoutParams0.height = (int) this.getActivity().getResources().getDimension(R.dimen.dp_270);
            root.setLayoutParams(layoutParams0);
        }

        CheckBox checkBox = inflate.findViewById(R.id.cdesalary_vp_item_check);
        TextView cdesalaryVpItemTtotalNum = inflate.findViewById(R.id.cdesalary_vp_item_total_num);
        TextView cdesalaryVpItemTotalMoney = inflate.findViewById(R.id.cdesalary_vp_item_total_money);
        this.statusTextView = inflate.findViewById(R.id.apply_baoxiao_approver_name);
        this.amountTextView  = inflate.findViewById(R.id.apply_baoxiao_fkr_name);

        // Select-all sets every listed item to the box's state, then recomputes the count and
        // total from scratch rather than adjusting them.
        checkBox.setOnClickListener((view) -> {
            boolean isChecked = checkBox.isChecked();
            for (int i = 0; i < getFilteredSalaryList(SalaryManagerFragment.this).size(); i++) {
                ((QuerySalary_.QuerySalaryDataItem) getFilteredSalaryList(SalaryManagerFragment.this).get(i)).setChecked(isChecked);
            }
            getChecker(SalaryManagerFragment.this).notifyDataSetChanged();
            checkBox.setChecked(isChecked);

            if (isChecked) {
                // On select-all the selected count becomes the size of the listed items, so the
                // label reads that size; on clear it becomes 0.
                setQueryType(SalaryManagerFragment.this, getFilteredSalaryList(SalaryManagerFragment.this).size());
                setTotalAmount(SalaryManagerFragment.this, 0.0);
                for (int i = 0; i < getFilteredSalaryList(SalaryManagerFragment.this).size(); i++) {
                    // The total is the sum of each listed item's net salary parsed as a double.
                    // For example, 3000.50 plus 4200 gives 7200.50, shown as "¥7200.50". A net
                    // salary that is not numeric throws NumberFormatException here.
                    setTotalAmount(SalaryManagerFragment.this, getTotalAmount(SalaryManagerFragment.this)
                            + Double.parseDouble(((QuerySalary_.QuerySalaryDataItem) getFilteredSalaryList(SalaryManagerFragment.this).get(i)).getNetSalary()));
                }
                cdesalaryVpItemTtotalNum.setText("全选" + getRetryCounter(SalaryManagerFragment.this) + "人");
            } else {
                setQueryType(SalaryManagerFragment.this, 0);
                setTotalAmount(SalaryManagerFragment.this, 0.0);

                cdesalaryVpItemTtotalNum.setText("已选" + getRetryCounter(SalaryManagerFragment.this) + "人");
            }
            // "%.2f" rounds to two decimals when displayed; the stored total keeps full double
            // precision, so repeated adds and subtracts can drift slightly.
            cdesalaryVpItemTotalMoney.setText("¥" + String.format("%.2f", getTotalAmount(SalaryManagerFragment.this)));
        });


        RecyclerView choose_shenpi_item_recycler = inflate.findViewById(R.id.choose_shenpi_item_recycler);
        inflate.setRecyclerView(choose_shenpi_item_recycler);
        checkerAdapterExt = new ItemAdapter(filteredSalaryList2, 79);
        checkerAdapterExt.setPageType(5);
        choose_shenpi_item_recycler.setAdapter(checkerAdapterExt);

        // A single item toggle adjusts the running count and total by one item instead of
        // recomputing, so they stay correct only if every toggle reaches this listener exactly
        // once.
        this.checkerAdapterExt.setOnItemCheckedListener((isChecked, position, itemView) -> {

            if (isChecked) {
                getAndIncrementRetryCounter(SalaryManagerFragment.this);

                setTotalAmount(SalaryManagerFragment.this, getTotalAmount(SalaryManagerFragment.this)
                        + Double.parseDouble(((QuerySalary_.QuerySalaryDataItem) getFilteredSalaryList(SalaryManagerFragment.this).get(position)).getNetSalary()));
            } else {
                getAndDecrementRetryCounter(SalaryManagerFragment.this);
                setTotalAmount(SalaryManagerFragment.this, getTotalAmount(SalaryManagerFragment.this)
                        - Double.parseDouble(((QuerySalary_.QuerySalaryDataItem) getFilteredSalaryList(SalaryManagerFragment.this).get(position)).getNetSalary()));

            }
            cdesalaryVpItemTotalMoney.setText("¥" + String.format("%.2f", getTotalAmount(SalaryManagerFragment.this)));
            // When the count equals the number of listed items the box shows as checked with the
            // "全选" label; otherwise it is unchecked and shows "已选".
            if (getRetryCounter(SalaryManagerFragment.this) == getFilteredSalaryList(SalaryManagerFragment.this).size()) {
                checkBox.setChecked(true);
                cdesalaryVpItemTtotalNum.setText("全选" + getRetryCounter(SalaryManagerFragment.this) + "人");
            } else {
                checkBox.setChecked(false);
                cdesalaryVpItemTtotalNum.setText("已选" + getRetryCounter(SalaryManagerFragment.this) + "人");
            }
        });

        choose_shenpi_item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@h0 @m.c.a.d_2 RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(getLogTag(SalaryManagerFragment.this), "--------------------------------------");
                // While the list can still scroll down, the dialog's own drag is disabled so the
                // gesture scrolls the list.
                boolean b = choose_shenpi_item_recycler.canScrollVertically(1);//向下滚动
                if (b) {
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction 1: true");
                    inflate.setScrollable(false);
                } else {
                    inflate.setScrollable(false);
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction 1: false");
                }
                // Only when the list is at its top (cannot scroll up) is the dialog made draggable
                // again, so a downward drag at the top moves the dialog.
                b = choose_shenpi_item_recycler.canScrollVertically(-1);//向上滚动
                if (b) {
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction -1: true");
                } else {
                    inflate.setScrollable( true );
                    Log.i(getLogTag(SalaryManagerFragment. this), "direction -1: false");
                }
            }
        });

        // The labels are first filled from the current count and total fields, so any values left
        // from an earlier opening show until the user changes the selection.
        cdesalaryVpItemTtotalNum.setText("已选" + queryType + "人");
        cdesalaryVpItemTotalMoney.setText("¥" + String.format("%.2f", this.declaredTaxTotal));

        inflate.findViewById(R.id.cdesalary_vp_item_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Submitting needs at least one listed item and a selected count above zero;
                // otherwise a toast asks the user to pick people whose pay is delayed.
                if (getFilteredSalaryList(SalaryManagerFragment.this).size() >0&& SalaryManagerFragment.getRetryCounter(SalaryManagerFragment.this) > 0) {
                    SalaryManagerFragment.submitDelayedSalary(SalaryManagerFragment.this);
                } else {
                    DialogUtils.showShortToast((Context) SalaryManagerFragment.this.getActivity(), "请选择缓发人员");
                }
            }
        }    );


        inflate.findViewById(R.id.apply_baoxiao_approver).setOnClickListener(View->{
            showApproverPicker(this,  getRootView(this), 1,statusTextView);

        });
        inflate.findViewById(R.id.apply_baoxiao_fk).setOnClickListener(View1->{
            showPayerPicker(this,1, amountTextView);

        }    );
        // The dialog is shown before it is handed to the layout, so the layout gets a dialog that
        // is already visible.
        shenpiDialog   = DialogUtils.showDraggableDialog((Context) getActivity(), (View) inflate);

        inflate.setDialog(shenpiDialog);
    }
    /**
     * Posts the tax payment for salaryMonth with taxPayerFlag sent as "sfxyh". The HUD is hidden
     * on success and on IOException alike.
     */
    private void requestTaxPayment() {
        progressHud.show();

        Map map= new HashMap<>();
        map.put("userId",UserPrefs.getUserId(getContext()));
        map.put("enterpriseId",UserPrefs.getEnterpriseId(getContext()));
        map.put("taxMonth",salaryMonth);
        map.put("sfxyh",taxPayerFlag);

        HttpUtils.postJsonWithErrors(getContext(),map, "https://api.payroll.example/manager/tax-pay/taxPayment", new HttpUtils.NetworkCallback(){
            @Override
            public void onSuccess(Response response) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
                TaxPayment taxPaymentData = (TaxPayment) new HttpUtils().parseResponseAuth( response, TaxPayment. class);
                // The callback may arrive after the fragment is detached, so the activity is
                // checked here and again on the UI thread.
                if (getActivity() != null && taxPaymentData != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            // Code 0 means success and triggers a refresh through uiHandler; any
                            // other code shows the server message as a toast.
                            if (taxPaymentData.getCode() == 0) {
                                uiHandler.sendEmptyMessage(0);

                            }else{
                                DialogUtils.showShortToast(getContext(),""+taxPaymentData.getMsg());
                            }

                        }
                    });
                }
            }

            @Override
            public void onError(IOException e) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
            }
        });
    }

    // Static accessors used by listeners and callbacks.
    public static void callLoadMonthData(SalaryManagerFragment fragment, String value) {
        fragment.loadMonthData(value);
    }

    public static String setSalaryRecordId(SalaryManagerFragment fragment, String salaryRecordId) {
        fragment.salaryRecordId = salaryRecordId;
        return salaryRecordId;
    }

    public static String setApproverId(SalaryManagerFragment fragment, String value) {
        fragment.approverId = value;
        return value;
    }

    public static String setPayerName(SalaryManagerFragment fragment, String value) {
        fragment.payerName = value;
        return value;
    }

    public static String setApproverFilter(SalaryManagerFragment fragment, String value) {
        fragment.approverFilter = value;
        return value;
    }

    public static String setPayerId2(SalaryManagerFragment fragment, String value) {
        fragment.payerId2 = value;
        return value;
    }

    public static String setCurrentMonth(SalaryManagerFragment fragment, String month) {
        fragment.currentMonth = month;
        return month;
    }

    public static String setNoteText(SalaryManagerFragment fragment, String note) {
        fragment.noteText = note;
        return note;
    }

    public static String callFormatText(SalaryManagerFragment fragment, String value) {
        return fragment.formatText(value);
    }

    public static void callShowMessage(SalaryManagerFragment fragment, String value) {
        fragment.showMessage(value);
    }

    public static void callLoadSalaryData(SalaryManagerFragment fragment, String value) {
        fragment.loadSalaryData(value);
    }

    public static void callLoadApprovalData(SalaryManagerFragment fragment, String value) {
        fragment.loadApprovalData(value);
    }

    public static void callLoadWorkerData(SalaryManagerFragment fragment, String value) {
        fragment.loadWorkerData(value);
    }

    public static String setApproverName(SalaryManagerFragment fragment, String value) {
        fragment.approverName = value;
        return value;
    }

    public static String setPayerId(SalaryManagerFragment fragment, String value) {
        fragment.payerId = value;
        return value;
    }

    public static String setTaxPayerFlag(SalaryManagerFragment fragment, String value) {
        fragment.taxPayerFlag = value;
        return value;
    }

    public static String setMonthText(SalaryManagerFragment fragment, String text) {
        fragment.monthText = text;
        return text;
    }

    public static void callLoadTaxData(SalaryManagerFragment fragment, String value) {
        fragment.loadTaxData(value);
    }

    public static void callLoadDeclareData(SalaryManagerFragment fragment, String value) {
        fragment.loadDeclareData(value);
    }

    public static void callLoadPayData(SalaryManagerFragment fragment, String value) {
        fragment.loadPayData(value);
    }

    /**
     * Declares personal income tax for salaryMonth. On success it also hides the payroll failure
     * banner.
     */
    private void declarePersonalTax() {
        progressHud.show();
        Map map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("month", salaryMonth);
        Log.d("frqsp", "sp1");
        HttpUtils.postJsonWithErrors(getContext(), map, "https://api.payroll.example/manager/baoshui-geshui/baoshui-v2", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
                DeleteAttendancePlace declareResult = (DeleteAttendancePlace) new HttpUtils().parseResponseAuth(response, DeleteAttendancePlace.class);
                if (declareResult != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            if (declareResult.getCode() == 0) {
                                onDeclareSuccess(SalaryManagerFragment.this);
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_fail).setVisibility(View.GONE);
                                Log.d("frqsp", "sp");
                                uiHandler.sendEmptyMessage(0);
                            } else {
                                Log.d("frqsp", "sp1");
                                // A message containing "尚未审批" gets a fixed hint that tax can be
                                // declared only after approval. getMsg() must not be null here.
                                if (declareResult.getMsg().contains("尚未审批")) {
                                    DialogUtils.showToast(getContext(), (Object) "审批通过后才可以申报个税哦！");
                                } else {
                                    DialogUtils.showShortToast(getContext(), "" + declareResult.getMsg());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(IOException e) {
                SalaryManagerFragment.hideProgress(SalaryManagerFragment.this);
            }
        });
    }

    /**
     * Cancels the declaration for salaryMonth. On success it posts a "refreshSalaryStateZF" event
     * so other screens can update their salary state.
     */
    private void cancelSalaryRecord() {
        showLoading();
        Map map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("month", salaryMonth);
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager/baoshui-geshui/baoshui-v2-zuofei", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ resultData = (Result_) new HttpUtils().parseResponseAuth(response, Result_.class);
                // A parse failure or a detached fragment drops the response without any message.
                // No progress hide is done in this method.
                if (resultData == null || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultData.getCode() == 0) {
                            uiHandler.sendEmptyMessage(0);
                            EventBusRefreshBean refreshTokenUsableBean = new EventBusRefreshBean("refreshSalaryStateZF");
                            c_2.f().c(refreshTokenUsableBean);
                        } else {
                            DialogUtils.showShortToast(getContext(), resultData.getMsg()+" ");
                        }
                    }
                });

            }

        });
    }



    /**
     * Dismisses the progress HUD on the UI thread.
     */
    private void refreshTaxRecords() {
        if (getActivity() != null) {
            // 隐藏进度条
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getProgressHud(SalaryManagerFragment.this).dismiss();
                }
            });
        }
    }
    /**
     * Loads only the first page of 20 for the month and batch. The totals row comes from the
     * "comprehensive" part of the response.
     */
    private void refreshComprehensive() {
        Map map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize","20");
        map.put("month",salaryMonth);
        map.put("batch",batch);

        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId",UserPrefs.getEnterpriseId(getContext()));

        HttpUtils.postJsonLogin(getContext(), map, "https://api.payroll.example/manager/salaryservice-v2/findSalaryComprehensive-v2" ,"application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {
                Log.d(getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {
                Log.d( "frqNET",   "ces" +  getMonthValue( SalaryManagerFragment.this) +" "+getBatchNumber( SalaryManagerFragment.this) );

                FindSalaryComprehensive findSalaryComprehensive = (FindSalaryComprehensive) new HttpUtils().parseResponseRetryC(response, FindSalaryComprehensive.class);
                if (getActivity() == null) {
                    Log.d("frqNET", "合计"+"b");
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response or missing data falls through without changing the
                        // lists.
                        if (findSalaryComprehensive != null && findSalaryComprehensive.getData() != null) {

                            if (findSalaryComprehensive.getCode()==0) {
                                FindSalaryComprehensive.DataDTO.ComprehensiveDTO comprehensive =  findSalaryComprehensive.getData().getComprehensive();
                                // A synthetic "合计" row holds the totals, with "--" in the position
                                // column, so it shows alongside ordinary worker rows.
                                QuerySalary_.QuerySalaryDataItem querySalaryDataItem =   new QuerySalary_.   QuerySalaryDataItem();
                                querySalaryDataItem.setNickName("合计");
                                querySalaryDataItem.setPosition("--");

                                querySalaryDataItem.setNetSalary(comprehensive.getNetSalary());
                                // Numeric fields are turned into strings by concatenating with ""
                                // because the row's setters take strings; a null value becomes the
                                // text "null".
                                querySalaryDataItem.setDeSalary(""+comprehensive.getDeSalary());
                                querySalaryDataItem.setAcheBouns(""+comprehensive.getAcheBouns());
                                querySalaryDataItem.setBouns(""+comprehensive.getBouns());
                                querySalaryDataItem.setEndBonus(""+comprehensive.getEndBonus());
                                querySalaryDataItem.setOtherSubsidy(""+comprehensive.getOtherSubsidy());
                                querySalaryDataItem.setCompensation(""+comprehensive.getCompensation());
                                querySalaryDataItem.setManpower(comprehensive.getManpower());
                                querySalaryDataItem.setIncomeTax(comprehensive.getIncomeTax());
                                querySalaryDataItem.setLaowuIncomeTax(comprehensive.getLaowuIncomeTax());
                                querySalaryDataItem.setEndBounsTax(""+comprehensive.getEndBounsTax());
                                querySalaryDataItem.setCompensationTax(""+comprehensive.getCompensationTax());
                                querySalaryDataItem.setInsuranceCompanySum(comprehensive.getInsuranceCompanySum());
                                querySalaryDataItem.setInsurancePersonSum(comprehensive.getInsurancePersonSum());
                                querySalaryDataItem.setFine(""+comprehensive.getFine());

                                querySalaryDataItem.setkSalary(""+comprehensive.getKSalary());
                                querySalaryDataItem.setProvidentCompanyPay(comprehensive.getProvidentCompanyPay());
                                querySalaryDataItem.setProvidentPersonPay(comprehensive.getProvidentPersonPay());


                                querySalaryDataItem.setSubsidy(""+comprehensive.getSubsidy());


                                // The totals row is inserted at index 0, and the data list is then
                                // appended after it, so the totals row always comes first.
                                getSalaryItemList(SalaryManagerFragment.this).add(0,querySalaryDataItem);
                                    getSalaryItemList(SalaryManagerFragment.this).addAll(  getSalaryDataList(SalaryManagerFragment.this) ) ;
                                    // Both adapters are refreshed because they may display the
                                    // list that was just changed.
                                    getCheckerAdapter(SalaryManagerFragment.this).notifyDataSetChanged();
                                    getPayrollAdapter(SalaryManagerFragment.this).notifyDataSetChanged();
                                ((QuerySalary_.QuerySalaryDataItem) getSalaryItemList(SalaryManagerFragment.this).get(0)).getNickName();
                            }
                            Log.d( "frqNET",   "合计"+"c" );

                            return;

                        }
                        Log.d( "frqNET",   "合计"+"a" );

                    }
                });
            }
        });
    }
}
