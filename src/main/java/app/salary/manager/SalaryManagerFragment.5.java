package app.salary.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.salary.bean.FailReason;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryAgreementBankInfo;
import com.zenvevia.jizhang.jizhang.salary.bean.QuerySalaryTaxCalculatRecord;
import com.zenvevia.jizhang.jizhang.salary.bean.QuerySalaryTaxShenbaoRecord;
import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SlideConflictRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import org.jetbrains.annotations.NotNull;

import app.salary.BaseFragment;
import app.salary.adapter.FailReasonAdapter;
import app.salary.adapter.FailReasonListAdapter;
import app.ui.adapter.ItemAdapter;
import app.util.AccountDict;
import app.util.AppPrefs;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.menu.LoadingHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This fragment runs salary and tax declaration requests. Every network callback checks
 * getActivity() first and moves view updates to the UI thread.
 */
public class SalaryManagerFragment extends BaseFragment implements ItemAdapter.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {
    public static int requestCode = 103;
    public List<QuerySalary_.QuerySalaryDataItem> querySalaryList;
    public RecyclerView reasonRecyclerView;
    public TextView tipTextView;
    public View declareButton;
    public View workerInfo;
    public View realWorkerInfo;
    public List<WorkerInfo_> workerList;
    public View addStaffView;
    public VerticalScrollConstrainLayout scrollLayout;
    public LoadingHelper progressDialog;
    public RecyclerView recyclerView;
    /**
     * pageNo and pageIndex are separate fields. The setter below writes pageNo, while
     * onDeclareSuccess pages with pageIndex.
     */
    public int pageNo;
    public TextView finishText;
    public List<View> tabViews;
    public List<QuerySalary_.QuerySalaryDataItem> filteredSalaryList;
    public List<SalaryInitWorkerList_.DataBean.DataListBean> salaryStaffList;
    public LinearLayout contentLayout;
    public ItemAdapter salaryAdapter;
    public SVProgressHUD progressHud;
    public View rootView;
    public int totalCount;
    public int declareStatus;
    public View fabButton;
    public String salaryMonth;
    public String monthText;
    public SlideConflictRecyclerView rightRecycler;
    public SlideConflictRecyclerView dataRecycler;
    /**
     * The starting tab is the class-level constant requestCodeTableRecord.
     */
    public int currentTabIndex = SalaryManagerFragment.requestCodeTableRecord;
    public String logTag = "jyl_SalaryManagerFragment";
    public int pageIndex = 1;
    public int pageSize = 30;
    public int editIndex = -1;
    public boolean isFirstLoad = true;
    public String declarationCode = "";
    public int approvalStatus = 0;
    public int queryCount = 0;
    public int queryType = 0;
    public InterceptTouchConstrainLayout touchLayout;
    public boolean isLoading;

    /**
     * These static setters return the value they store, so callers can assign and use it in one
     * expression.
     */
    public static List setWorkerList(SalaryManagerFragment fragment, List list) {
        fragment.workerList = list;
        return list;
    }

    public static List setFilteredSalaryList(SalaryManagerFragment fragment, List list) {
        fragment.filteredSalaryList = list;
        return list;
    }

    public static List setSalaryList(SalaryManagerFragment fragment, List list) {
        fragment.querySalaryList = list;
        return list;
    }

    public static int setDeclareStatus(SalaryManagerFragment fragment, int status) {
        fragment.declareStatus = status;
        return status;
    }

    public static void callShowState(SalaryManagerFragment fragment, int state) {
        fragment.showState(state);
    }

    public static void callRefreshList(SalaryManagerFragment fragment, int value) {
        fragment.refreshList(value);
    }

    public static int setPageNo(SalaryManagerFragment fragment, int pageNo) {
        fragment.pageNo = pageNo;
        return pageNo;
    }

    public static int setQueryType(SalaryManagerFragment fragment, int queryType) {
        fragment.queryType = queryType;
        return queryType;
    }

    /**
     * Loads the tax calculation record and shows the failure reasons of each worker.
     */
    private void queryTaxCalculateRecord(String taxMonth) {
        Map map = new HashMap<>();
        map.put("taxMonth", taxMonth);
        map.put("userId", AppPrefs.getUserId(getActivity()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/salaryservice-v2/querySalaryTaxCalculatRecord",
                new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                QuerySalaryTaxCalculatRecord record = (QuerySalaryTaxCalculatRecord) new HttpUtils<>()
                        .parseResponse(response, QuerySalaryTaxCalculatRecord.class);
                // The UI work runs only when the body parsed and the fragment is still attached.
                // Otherwise nothing is dismissed, so the progress HUD stays as it was.
                if (record != null && SalaryManagerFragment.this.getActivity() != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The HUD is dismissed before the code is checked, so a non-zero code
                            // also hides it. No message is shown for that case.
                            getProgressHud(SalaryManagerFragment.this).dismiss();
                            if (record.getCode().intValue() == 0) {
                                List<QuerySalaryTaxCalculatRecord.DataDTO> data = record.getData();
                                ArrayList list = new ArrayList<>();
                                String firstName = "";
                                // data comes straight from the response and is not null-checked. A
                                // code of 0 with no data throws here on the UI thread.
                                for (int i = 0; i < data.size(); i++) {
                                    QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO failReason = data.get(i)
                                            .getFailReason();
                                    if (failReason != null) {
                                        int hasReasons;
                                        if (failReason.getReasonsOne() != null && failReason.getReasonsOne().size() > 0) {
                                            for (int j = 0; j < failReason.getReasonsOne().size(); j++) {
                                                FailReason reason = new FailReason();
                                                reason.setName(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsOneDTO) failReason.getReasonsOne()
                                                        .get(j)).getXm());
                                                reason.setReason(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsOneDTO) failReason.getReasonsOne()
                                                        .get(j)).getSbyy());
                                                list.add(reason);
                                            }
                                            // firstName is overwritten by every later non-empty
                                            // list and every later worker. After the loop it holds
                                            // the name at index 0 of the last non-empty reason
                                            // list that was seen, and FailReasonAdapter receives
                                            // only that one name.
                                            firstName = ((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsOneDTO) failReason.getReasonsOne()
                                                    .get(0)).getXm();
                                            hasReasons = 1;
                                        } else {
                                            // Each of the three reason lists sets hasReasons to 1
                                            // when it is non-empty, but only this branch clears
                                            // it. hasReasons ends at 0 only when the first list is
                                            // empty and neither of the other two lists sets it to
                                            // 1.
                                            hasReasons = 0;
                                        }
                                        if (failReason.getReasonsTwo() != null && failReason.getReasonsTwo().size() > 0) {
                                            for (int j = 0; j < failReason.getReasonsTwo().size(); j++) {
                                                FailReason reason = new FailReason();
                                                reason.setName(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsTwoDTO) failReason.getReasonsTwo()
                                                        .get(j)).getXm());
                                                reason.setReason(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsTwoDTO) failReason.getReasonsTwo()
                                                        .get(j)).getSbyy());
                                                list.add(reason);
                                            }
                                            firstName = ((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsTwoDTO) failReason.getReasonsTwo()
                                                    .get(0)).getXm();
                                            hasReasons = 1;
                                        }
                                        if (failReason.getReasonsThree() != null
                                                && failReason.getReasonsThree().size() > 0) {
                                            for (int j = 0; j < failReason.getReasonsThree().size(); j++) {
                                                FailReason reason = new FailReason();
                                                reason.setName(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsThreeDTO) failReason.getReasonsThree()
                                                        .get(j)).getXm());
                                                reason.setReason(((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsThreeDTO) failReason.getReasonsThree()
                                                        .get(j)).getSbyy());
                                                list.add(reason);
                                            }
                                            firstName = ((QuerySalaryTaxCalculatRecord.DataDTO.FailReasonDTO.ReasonsThreeDTO) failReason.getReasonsThree()
                                                    .get(0)).getXm();
                                            hasReasons = 1;
                                        }
                                        // no detailed reasons: fall back to the general message
                                        if (hasReasons == 0) {
                                            String msg = failReason.getMsg();
                                            if (msg != null && !msg.isEmpty()) {
                                                FailReason reason = new FailReason();
                                                // An empty name marks a row that belongs to no
                                                // single worker. The same convention is used for the
                                                // declaration record rows.
                                                reason.setName("");
                                                reason.setReason(msg);
                                                list.add(reason);
                                            }
                                        }
                                    }
                                }
                                // The state panel is shown only when at least one reason row was
                                // collected. The adapter below is still set even when the list is
                                // empty, so any reasons left from earlier are cleared.
                                if (list.size() > 0) {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(0);
                                } else {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(8);
                                }
                                Log.d("frqFFF", "1");
                                FailReasonAdapter adapter = new FailReasonAdapter(SalaryManagerFragment.this.getActivity(), list, firstName);
                                RecyclerView view = SalaryManagerFragment.this.reasonRecyclerView;
                                if (view != null) {
                                    view.setAdapter(adapter);
                                }
                            }
                        }
                    });
                    return;
                }
                Log.d("frqFFF", "0");
            }
        });
    }

    /**
     * Loads the tax declaration record and shows its error messages.
     */
    private void queryTaxDeclareRecord(String taxMonth) {
        Map map = new HashMap<>();
        map.put("taxMonth", taxMonth);
        map.put("userId", AppPrefs.getUserId(getActivity()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/baoshui-geshui/querySalaryTaxShenbaoRecord",
                new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                QuerySalaryTaxShenbaoRecord record = (QuerySalaryTaxShenbaoRecord) new HttpUtils<>()
                        .parseResponse(response, QuerySalaryTaxShenbaoRecord.class);
                if (record != null && SalaryManagerFragment.this.getActivity() != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(SalaryManagerFragment.this).dismiss();
                            if (record.getCode().intValue() == 0) {
                                List<QuerySalaryTaxShenbaoRecord.DataDTO.EmployeeListDTO> employeeList = record.getData()
                                        .getEmployeeList();
                                List msgList = record.getData().getMsgList();
                                ArrayList list = new ArrayList<>();
                                for (int i = 0; i < employeeList.size(); i++) {
                                    QuerySalaryTaxShenbaoRecord.DataDTO.EmployeeListDTO dto = employeeList.get(i);
                                    // A row is added when either the name or the error text is
                                    // non-empty. Both getters are called without a null check, so
                                    // a missing field throws instead of skipping the row.
                                    if (!dto.getXm().isEmpty() || !dto.getCwxx().isEmpty()) {
                                        FailReason reason = new FailReason();
                                        reason.setName(dto.getXm());
                                        reason.setReason(dto.getCwxx());
                                        list.add(reason);
                                    }
                                    // A worker can add two rows: one with its name and error text,
                                    // then one unnamed row for its failReason message.
                                    QuerySalaryTaxShenbaoRecord.DataDTO.EmployeeListDTO.FailReasonDTO failReason = dto.getFailReason();
                                    if (failReason != null) {
                                        String msg = failReason.getMsg();
                                        if (msg != null && !msg.isEmpty()) {
                                            FailReason reason = new FailReason();
                                            reason.setName("");
                                            reason.setReason("" + msg);
                                            list.add(reason);
                                        }
                                    }
                                }
                                // Messages at the declaration level are added after all worker
                                // rows. Every entry of msgList is cast to String.
                                for (int i = 0; i < msgList.size(); i++) {
                                    FailReason reason = new FailReason();
                                    reason.setName("");
                                    reason.setReason("" + (String) msgList.get(i));
                                    list.add(reason);
                                }
                                // Unlike the calculation record, the adapter is replaced only when
                                // there are rows. With an empty result the panel is hidden and the
                                // old adapter stays attached.
                                if (list.size() > 0) {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(0);
                                    FailReasonListAdapter adapter = new FailReasonListAdapter(SalaryManagerFragment.this.getActivity(), list, "");
                                    RecyclerView view = SalaryManagerFragment.this.reasonRecyclerView;
                                    if (view != null) {
                                        view.setAdapter(adapter);
                                    }
                                } else {
                                    getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_state).setVisibility(8);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void recalculateTax(String taxMonth) {
        Map map = new HashMap<>();
        map.put("taxMonth", taxMonth);
        map.put("userId", AppPrefs.getUserId(getActivity()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/salaryservice-v2/re-calculat-tax", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                DeleteAttendancePlace result = (DeleteAttendancePlace) new HttpUtils<>().parseResponse(response, DeleteAttendancePlace.class);
                if (result != null && SalaryManagerFragment.this.getActivity() != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressHud(SalaryManagerFragment.this).dismiss();
                            // On success the failure panel is swapped for the in-progress panel.
                            // On failure the server message is shown as a toast and the panels are
                            // left as they are.
                            if (result.getCode().intValue() == 0) {
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_fail).setVisibility(8);
                                // This takes the last two characters of salaryMonth as the month
                                // number. salaryMonth must have at least two characters, or
                                // substring throws.
                                String month = getSalaryMonth(SalaryManagerFragment.this).substring(getSalaryMonth(SalaryManagerFragment.this).length() - 2);
                                // The tab title is the formatted month followed by a fixed label.
                                // The false flag is passed through to setTabFlag unchanged.
                                setTabFlag(SalaryManagerFragment.this,
                                        formatMonth(SalaryManagerFragment.this, month) + "\u6708\u5de5\u8d44\u8868\u5236\u4f5c", false);
                                getRootView(SalaryManagerFragment.this).findViewById(R.id.cl_payroll_making).setVisibility(0);
                                ((TextView) getRootView(SalaryManagerFragment.this).findViewById(R.id.tv_salary))
                                        .setText("\u961f\u5217\u5904\u7406\u4e2d...");
                                // A zero delay posts message 0 to uiHandler at once, after the
                                // failure panel is hidden and the in-progress panel is shown.
                                SalaryManagerFragment.this.uiHandler.sendEmptyMessageDelayed(0, 0L);
                            } else {
                                PopWindowUtils.showShortToast((Context) SalaryManagerFragment.this.getActivity(), "" + result.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    private void onDeclareSuccess(String month) {
        Log.d("frqppp0", "3");
        rootView.findViewById(R.id.cl_tax_status).setVisibility(0);
        ((TextView) rootView.findViewById(R.id.long_click_bottom_tip)).setText("");
        TextView view = (TextView) rootView.findViewById(R.id.tv_declaration_status);
        view.setTextColor(getResources().getColor(R.color.green_70C050));
        // Code "302" picks the text for a declaration that has been paid. Any other code,
        // including the empty default of declarationCode, picks the no-payment-needed text.
        if (declarationCode.equals("302")) {
            view.setText("\u7533\u62a5\u6210\u529f \u7f34\u6b3e\u6210\u529f");
        } else {
            view.setText("\u7533\u62a5\u6210\u529f \u65e0\u9700\u7f34\u6b3e");
        }
        // The declare button is hidden before the status query and salary list reload are sent, so
        // it cannot be pressed again while they run.
        declareButton.setVisibility(8);
        Log.d("frqnet", "3");
        // The status is queried again with type 4 for the current salaryMonth, not for the month
        // argument, which this method does not use.
        queryDeclarationStatus(salaryMonth, 4);
        querySalary(pageIndex, pageSize, false);
    }

    private void refreshToken(String token) {
        Map map = new HashMap<>();
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        map.put("userId", AppPrefs.getUserId(getContext()));
        HttpUtils.postJson(getContext(), token, map, "https://api.payroll.example/usermanager/login/flashToken", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                RefreshToken_ token_ = (RefreshToken_) new HttpUtils<>().parseResponseAuth(response, RefreshToken_.class);
                if (SalaryManagerFragment.this.getActivity() == null) {
                    return;
                }
                // token_ is used without a null check, unlike the other callbacks. The new token
                // is saved on the network thread before any UI work is posted.
                if (token_.getCode() == 0) {
                    AppPrefs.saveToken(SalaryManagerFragment.this.getContext(), token_.getData().getToken());
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The tax flags are reloaded only for user level 1 or when manager
                            // mode is on. Other users get the saved token and no refresh.
                            if (AppPrefs.getUserLevel(SalaryManagerFragment.this.getContext()) == 1 || AccountDict.managerMode) {
                                Log.d("frqnet", "2");
                                SalaryManagerFragment fragment = SalaryManagerFragment.this;
                                // The reload uses the fragment's current page number and page
                                // size, so the same page is fetched again.
                                SalaryManagerFragment.setTaxFlags(fragment, SalaryManagerFragment.getPageNumber(fragment), SalaryManagerFragment.getPageSize(SalaryManagerFragment.this), false);
                            }
                        }
                    });
                }
            }
        });
    }

    private void remakeSalary(String month) {
        progressHud.show();
        Map map = new HashMap<>();
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        map.put("month", month);
        map.put("userId", AppPrefs.getUserId(getContext()));
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager/salaryservice/reMakeSalary", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                // The loading indicator is hidden before parsing and before the attachment check,
                // so it is cleared even when the fragment has been detached.
                hideLoading(SalaryManagerFragment.this);
                Result_ result = (Result_) new HttpUtils<>().parseResponseAuth(response, Result_.class);
                if (SalaryManagerFragment.this.getActivity() == null) {
                    return;
                }
                SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopWindowUtils.dismissPopup(getPopupWindow(SalaryManagerFragment.this));
                        if (result.getCode() == 0) {
                            Log.d("frqnet", "1");
                            // After a remake the flags are reloaded from page 1 with a page size
                            // of 500, not the usual 30. This brings back the whole list in one
                            // request.
                            setTaxFlags(SalaryManagerFragment.this, 1, 500, false);
                        }
                    }
                });
            }

            @Override
            public void onError(IOException e) {
                SalaryManagerFragment.hideLoading(SalaryManagerFragment.this);
            }
        });
    }

    private void setTipText(String text) {
        // the server sends escaped line breaks
        if (text.indexOf("\\n") >= 0) {
            String replaced = text.replace("\\n", " \n ");
            tipTextView.setText(replaced);
        } else {
            tipTextView.setText(text);
        }
    }

    public static int setEditIndex(SalaryManagerFragment fragment, int editIndex) {
        fragment.editIndex = editIndex;
        return editIndex;
    }

    public static int setTotalCount(SalaryManagerFragment fragment, int totalCount) {
        fragment.totalCount = totalCount;
        return totalCount;
    }

    public static int setApprovalStatus(SalaryManagerFragment fragment, int approvalStatus) {
        fragment.approvalStatus = approvalStatus;
        return approvalStatus;
    }

    /**
     * month is not added to the request body. It is passed to the callback only.
     */
    private void queryMonthSalaryList(String month) {
        Log.d("frqCCC", "makePayroll");
        Map map = new HashMap<>();
        map.put("userId", AppPrefs.getUserId(getActivity()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/salaryservice-v2/queryMonthSalaryList-v2",
                new QueryMonthSalaryListCallback(this, month));
    }

    private void makeSalary(String month) {
        progressHud.show();
        Log.d(logTag, "\u5236\u4f5c\u5de5\u8d44");
        Map map = new HashMap<>();
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        map.put("month", month);
        map.put("userId", AppPrefs.getUserId(getContext()));
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager/salaryservice-v2/makeSalary-v2", new MakeSalaryCallback(this, month));
    }

    private void queryArrears(boolean showLoading) {
        Log.d("frqCCC", "arrearsQuery");
        // The check runs before the HUD is shown, so a detached fragment never shows a loading
        // indicator it cannot dismiss.
        if (getActivity() == null) {
            return;
        }
        // The flag is also passed to the callback, so the callback knows whether it has a HUD to
        // hide.
        if (showLoading) {
            progressHud.show();
        }
        Map map = new HashMap<>();
        map.put("taxMonth", salaryMonth);
        map.put("userId", AppPrefs.getUserId(getContext()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), map, "https://api.payroll.example/manager/tax-pay/arrearsQuery", new ArrearsQueryCallback(this, showLoading));
    }

    /**
     * Sends an update to the given tax payment path and reloads the agreement bank info on success.
     */
    private void updateTaxPayInfo(String path) {
        // queryCount is reset on every update, before the request is sent.
        queryCount = 0;
        LoadingHelper progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("userId", AppPrefs.getUserId(getContext()));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(getContext()));
        map.put("taxMonth", salaryMonth);
        // path is appended to the manager base URL, so it must start with a slash, as
        // "/tax-pay/getAgreementBankInfo" does.
        HttpUtils.postJson(getContext(), map, "https://api.payroll.example/manager" + path, "application/json; charset=utf-8",
                new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // On failure the error is only logged. progressDialog is not dismissed here.
                Log.d(SalaryManagerFragment.getLogTag(SalaryManagerFragment.this), "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryAgreementBankInfo result = (QueryAgreementBankInfo) new HttpUtils<>().parseResponseAuth(response, QueryAgreementBankInfo.class);
                if (SalaryManagerFragment.this.getActivity() != null && result != null) {
                    SalaryManagerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.getCode().intValue() == 0) {
                                Log.d("frqupdate", "0--");
                                // On success the agreement bank info is fetched again with true
                                // passed as the third argument. The dialog shown above is not
                                // dismissed in this method.
                                fetchTaxPayInfo(SalaryManagerFragment.this, "/tax-pay/getAgreementBankInfo", true);
                            } else {
                                PopWindowUtils.showShortToast((Context) SalaryManagerFragment.this.getActivity(), "\u66f4\u65b0\u5931\u8d25");
                            }
                        }
                    });
                    return;
                }
                Log.d("frqupdate", "0");
            }
        });
    }
}
