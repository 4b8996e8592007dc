package com.zenvevia.jizhang.jizhang.activity_;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import app.main.core.common.adapter.BankListAdapter;
import app.ui.adapter.ItemAdapter;
import app.main.core.common.base.BaseActivity2;
import app.main.core.common.util.DateUtils;
import app.main.core.common.util.DialogUtils;
import app.util.HttpUtils;
import app.main.core.common.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {


    public RecyclerView listRecycler;
    public RecyclerView flowRecycler;
    public RecyclerView detailRecycler;


    public ChooseShenpiPagerAdapter pagerAdapter;
    public ItemAdapter approvalAdapter;
    public ItemAdapter detailAdapter;



    //审批信息
    public int approvalType;
        public TextView approvalTimeText;
        public TextView salaryPayWayText;
    //凭证-详情
    public List<Voucher> voucherList2;
    //凭证-流程-审批
    public List<WorkFlow> pendingWorkFlows;
    public List<WorkFlow> workFlowList;


    public AlertDialog confirmDialog;
    public SVProgressHUD progressHud;
    public String logTag = "abc_ResultNoDiscussionActivity";
    public QueryVoucherDetail_ voucherDetail;


    public String offsetType = "";
    public String payType = "";
    public boolean bubbleEnabled = false;// 长按气泡
    public View contentView;


    public View lockBgView;


    public int approvalType2;
    public int selectedPosition;



    private void showBankSelectDialog(List<BankListDetail_> bankList, String code) {
        LayoutInflater inflater = LayoutInflater.from(ResultNoDiscussionActivity.this);
        VerticalScrollConstrainLayout customView = (VerticalScrollConstrainLayout) inflater.inflate(R.layout.pop_select_band_type, null);

        RecyclerView pWRecycler = (RecyclerView) customView.findViewById(R.id.pop_pay_way_recycler);
        BankListDetail_ xxx = new BankListDetail_();
        xxx.setBankName("库存现金");
        // The cash entry is appended to the caller's list itself, so the list grows by one on each
        // call; the click handler below relies on it being the last element.
        bankList.add(xxx);
        BankListAdapter bankAdapter = new BankListAdapter(this, bankList);
        bankAdapter.setOnItemClickListener(new BankListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // 最后一项是追加的"库存现金"
                if (position == bankList.size()-1) {
                    // code "0" fills the salary row and the pay type fields; any other code fills
                    // the social security and housing fund row and the offset type fields.
                    if (code.equals("0")) {
                        salaryPayWayText.setText("库存现金");
                        salaryPayWayText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        // Cash has no bank card, so the card id is cleared and the type becomes
                        // "11"; a real card sets its id and type "10".
                        ResultNoDiscussionActivity.setBatchId(ResultNoDiscussionActivity.this, "");
                        ResultNoDiscussionActivity.setPayType(ResultNoDiscussionActivity.this, "11");
                        ResultNoDiscussionActivity.setSalaryMonth(ResultNoDiscussionActivity.this, "工资薪金 (库存现金)");

                    } else {
                        approvalTimeText.setText("库存现金");
                        approvalTimeText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        ResultNoDiscussionActivity.setCheckerId(ResultNoDiscussionActivity.this, "");
                        ResultNoDiscussionActivity.setOffsetType(ResultNoDiscussionActivity.this, "11");
                        ResultNoDiscussionActivity.setSalaryTip(ResultNoDiscussionActivity.this, "社保公积金 (库存现金)");
                    }
                }else {
                    BankListDetail_ bean = bankList.get(position);

                    if (code.equals("0")) {
                        salaryPayWayText.setText(bankList.get(position).getBankName());
                        salaryPayWayText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        ResultNoDiscussionActivity.setBatchId(ResultNoDiscussionActivity.this, bean.getBankcardId());
                        ResultNoDiscussionActivity.setPayType(ResultNoDiscussionActivity.this, "10");
                        ResultNoDiscussionActivity.setSalaryMonth(ResultNoDiscussionActivity.this, "工资薪金 (" + bean.getBankName() + "已支付)");

                    } else {
                        approvalTimeText.setText(bankList.get(position).getBankName());
                        approvalTimeText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                        ResultNoDiscussionActivity.setCheckerId(ResultNoDiscussionActivity.this, bean.getBankcardId());
                        ResultNoDiscussionActivity.setOffsetType(ResultNoDiscussionActivity.this, "10");
                        ResultNoDiscussionActivity.setSalaryTip(ResultNoDiscussionActivity.this, "社保公积金 (" + bean.getBankName() + "已支付)");
                    }
                }


                // The picker closes only after a choice is made, so every selection writes both
                // the label and the stored fields before dismissal.
                DialogUtils.dismissAlertDialog(ResultNoDiscussionActivity.getPayDialog(ResultNoDiscussionActivity.this));

            }
        });
        pWRecycler.setAdapter(bankAdapter);


        // The dialog is kept in confirmDialog and handed to the custom view so the draggable
        // layout can dismiss the dialog it lives in.
        confirmDialog = DialogUtils.showDraggableDialog(this, customView);
        customView.setDialog(confirmDialog);


    }


    /**
     * Sends a payment refusal with the given remark; the pay and status arguments are not sent.
     */
    private void submitPayReject(String pay,String remark,String workFlowId,int status) {
        // An empty or null remark stops the request before the progress indicator is shown, so no
        // network call is made.
        if (TextUtils.isEmpty(remark)){
            DialogUtils.showShortToast(ResultNoDiscussionActivity.this,"备注未填写");

            return;
        }
        // The endpoint follows approvalType first: 41 and 40 pick the two salary routes, and any
        // other value picks by payType, where "11" routes to the cheque reject and every other
        // value to the bill pay reject.
        String boursementmethod = approvalType == 41 ? "/salary-huanfa-pay/v2/payReject":approvalType == 40 ? "/salary-pay/v2/payReject":payType.equals("11")?"/billCheque/v1/voucherChequeReject":"/billPay/v1/payReject";

        progressHud.show();

        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(this));
        map.put("workFlowId", workFlowId);
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));


        map.put("remark", remark);

        // "6" is sent as the approval result for a refused payment on every route.
        map.put("approvalResult", "6"); // 拒绝支付

        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/voucher"+boursementmethod,
                "application/json; charset=utf-8",new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // OkHttp callbacks run off the main thread, so the indicator and toast
                        // must be posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();
                                Toast.makeText(ResultNoDiscussionActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();

                            }
                        });


                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // Parsing happens on the network thread; only the view updates are posted
                        // to the UI thread.
                        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();

                                // A zero code closes the screen; any other code keeps it open and
                                // shows the server message.
                                if (result.getCode() == 0) {
                                    finish();
                                } else {
                                    Toast.makeText(ResultNoDiscussionActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();

                                }


                            }
                        });


                    }




                });
    }

    /**
     * Submits a salary approval decision; the remark is sent both as rejectReason and as remark.
     */
    private void submitSalaryCheck(String approvalResult,String workFlowId,String payerId,String remark,String checker) {
        progressHud.show();

        Map<String, String> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(ResultNoDiscussionActivity.this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(ResultNoDiscussionActivity.this));

        map.put("workFlowId", workFlowId);
        map.put("approvalResult", approvalResult);

        map.put("rejectReason", remark);
        map.put("toCheckerApproval", payerId);
        // The checker argument goes out as fukuanrenId while payerId goes out as
        // toCheckerApproval.
        map.put("fukuanrenId",  checker);

        map.put("remark",  remark);

        map.put("groupId",  "");

        HttpUtils.postJsonWithErrors(ResultNoDiscussionActivity.this, map, "https://api.ledger.example/voucher/salary-check/v2/checkSalary",
                new HttpUtils.NetworkCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultNoDiscussionActivity.getProgressHud(ResultNoDiscussionActivity.this).dismiss();

                                // On success the summary is refreshed before the screen finishes.
                                if (result.getCode() == 0) {
                                    ResultNoDiscussionActivity.refreshSummary(ResultNoDiscussionActivity.this);
                                    finish();



                                } else {
                                    DialogUtils.showShortToast(ResultNoDiscussionActivity.this, result.getMsg() + "");
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(IOException e) {
                        // A network error does not dismiss the progress indicator; it only
                        // rebuilds the pager.
                        ResultNoDiscussionActivity.setupPager(ResultNoDiscussionActivity.this);


                    }


                });
    }


    /**
     * Checks for unsubmitted salary; the ishide argument is not read.
     */
    private void loadUnsubmittedSalary(int currentPage, int pageSize, boolean ishide) {
        Log.d("xyzNET", "111");

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", currentPage + "");
        map.put("pageSize", pageSize + "");

        map.put("month", "");
        map.put("batch", "");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/manager/salaryservice/findEmployeeSalary-nosubmmit",
                "application/json; charset=utf-8",new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(ResultNoDiscussionActivity.getLogTag(ResultNoDiscussionActivity.this), "onFailure: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        QuerySalary_ result = new HttpUtils<QuerySalary_>().parseResponseAuth(response, QuerySalary_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result != null && result.getData() != null) {
                                    QuerySalary_.QuerySalaryData data = result.getData();

                                    // Only a non-empty employee list counts; a null or empty list
                                    // leaves the back view hidden.
                                    if (result.getCode() == 0 && data != null && data.getSalaryEndList() != null && data.getSalaryEndList().getList() != null && data.getSalaryEndList().getList().size() != 0) {

                                        // The back view appears only when the salary month is at
                                        // most one month from now and the filing status is below
                                        // 60.
                                        if (DateUtils.getMonthDiff(data.getMonth()) <= 1) {
                                            if (data.getComprehensive().getShenbaoStatus() <60){
                                                findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);
                                                ResultNoDiscussionActivity.isShowingCheckers(ResultNoDiscussionActivity.this, true);
                                            }


                                        }
                                    }

                                }


                            }
                        });


                    }


                });
    }

    /**
     * Loads the first page of ten salary rows for one month and batch; failures are ignored
     * silently.
     */
    private void loadEmployeeSalary(String month, String batch) {
        Log.d("xyzppp", "1");
        Map<String, String> map = new HashMap<>();


        map.put("pageNum", "1");
        map.put("pageSize", "10");


        map.put("month", month);
        map.put("batch", batch);

        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        HttpUtils.postJsonLogin(this, map, "https://api.ledger.example/manager/salaryservice/findEmployeeSalary",
                "application/json; charset=utf-8",new Callback() {


                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // This response uses parseResponseRetryB, unlike the other loaders here.
                        QuerySalary_ result = new HttpUtils<QuerySalary_>().parseResponseRetryB(response, QuerySalary_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                if (result != null && result.getCode() == 0) {
                                    Log.d("xyzppp", "2");

                                    // Statuses 60 and 50 leave the back view hidden and no
                                    // long-press handlers attached; any other status enables both.
                                    if (result.getData().getComprehensive().getStatus() != 60 && result.getData().getComprehensive().getStatus() != 50) {
                                        Log.d("xyzppp", "3");
                                        findViewById(R.id.result_pj_back).setVisibility(View.VISIBLE);

                                        ResultNoDiscussionActivity.isShowingCheckers(ResultNoDiscussionActivity.this, true);
                                        findViewById(R.id.tv_salary_bg).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.showLongClickPopup(activity, ResultNoDiscussionActivity.getBankView(activity));
                                                // Returning false leaves the long press unconsumed,
                                                // so other handlers on the view still receive it.
                                                return false;
                                            }
                                        });
                                        findViewById(R.id.v_long_click).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                                                ResultNoDiscussionActivity.showLongClickPopup(activity, ResultNoDiscussionActivity.getBankView(activity));

                                                return false;
                                            }
                                        });
                                        ResultNoDiscussionActivity.getBankView(ResultNoDiscussionActivity.this).setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ResultNoDiscussionActivity.showLongClickPopup(ResultNoDiscussionActivity.this, v);

                                                return false;
                                            }
                                        });
                                    }
                                }


                            }
                        });

                    }



                });
    }
    private void showBubbleMenu(View view) {
        // The bubble shows only while bubbleEnabled is true; it defaults to false.
        if(!bubbleEnabled) return;
        BubblePopupView bubblePopupView = new BubblePopupView(view.getContext());
        bubblePopupView.setShowIndicator(true);
        bubblePopupView.setItemWidth(80.0F);
        bubblePopupView.setTextSize(getResources().getDimension(R.dimen.sp_16));
        List<String> dataList = new ArrayList<>();
        dataList.add("撤回");
        // xOff is the midpoint of the view in parent coordinates, for example left 100 and right
        // 300 give 200.
        int xOff = (view.getLeft() + view.getRight()) / 2;
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        int x = xy[0];
        // The popup is placed 20 pixels above the view's bottom edge on screen; the computed x is
        // not used.
        bubblePopupView.showPopup(view, 0, xOff, xy[1] + view.getHeight() - 20, dataList, new BubblePopupView.OnBubbleItemClickListener() {
            @Override
            public boolean shouldShowPopup(View bubbleView, View itemView, int position) {
                // Returning true lets the popup show for every anchor and item.
                return true;
            }

            @Override
            public void onItemClick(View bubbleView, int itemPosition, int datePosition) {
                // The single item "撤回" is the only entry, so any item click goes straight to the
                // same call.
                ResultNoDiscussionActivity.loadWorkersFor(ResultNoDiscussionActivity.this);
            }
        });
    }

    private void prepareViews() {
    }








}
