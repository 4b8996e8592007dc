package com.zenvevia.jizhang.jizhang.activity_;

import android.content.BroadcastReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkInfoResult_;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.ProcessingIncompleteBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.core.lib.common.base.BaseActivity2;
import app.util.AccountDict;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.core.lib.common.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Screen for one worker's salary details and special additional deductions. Each deduction is a
 * group of CheckBoxes that act like radio buttons. For each group, refreshChoiceUI keeps a numeric
 * option code in a field and shows the matching text.
 */
public class WorkerSalaryInfoActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener, TextWatcher {
    public String text = "";

    public VerticalScrollConstrainLayout mContainer;//父容器


    public int[] checks = new int[]{R.id.continue_edu_radiobtn_400, R.id.continue_edu_radiobtn_3600};
    public TextView ceValueView;
    public TextView continueEduValueView;
    public TextView houseRentView;
    public TextView houseCreditView;
    public TextView lastMedicalView;
    public TextView lastOlderView;
    public TextView dataTextView;
    public int salaryStatus;
    public String logTag = "wkr_WorkerSalaryInfoActivity";


    /**
     * 专项附加扣除  子女教育
     */
    public int deductionChild;
    /**
     * 专项附加扣除  继续教育
     */
    public int deductionTeach;
    /**
     * 专项附加扣除 住房贷款
     */
    public int housingLoan;
    /**
     * 专项附加扣除 住房租金
     */
    public int houseRent;
    /**
     * 专项附加扣除 医疗健康
     */
    public int health;
    /**
     * 专项附加扣除 养老
     */
    public int provideAged;
    public String approvalId;
    public PopupWindow popupWindow;
    public AlertDialog dateDialog;
    public int pageCounter = 1;
    public int pageNum = 1;

    public String medicalInput, oldAve;
    public String approveEmployeeNo = "";
    public WorkerSalaryInfoData_.DataBean workerData;

    public AlertDialog dialog2;
    public PopupWindow imageUpdatePopup;
    public BroadcastReceiver receiver;
    public String checkersPath = "/employee/getEnterpriseEmployeeCheckers";
    public String lastApproverName;
    public EditText acheBonusInput;
    public ArrayList<ProcessingIncompleteBean> incompleteItems;
    public PopupWindow mPopupWindow;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 切换选项
     */
    private void refreshChoiceUI(int id, int[] radioGroup) {
        int whichOne = 0;
        final CheckBox c = (CheckBox) mContainer.findViewById(id);
        if (!c.isChecked()) {
            // Placeholder value only. The switch below overwrites approvalId for every listed id,
            // and an unchecked box ends as "0" after the switch.
            approvalId = "-1";
        } else {
            approvalId = "-2";
        }
        for (int i = 0; i < radioGroup.length; i++) {
            if (radioGroup[i] != id) {
                ((CheckBox) mContainer.findViewById(radioGroup[i])).setChecked(false);
            }
        }
        // Each case records an option code in two places. approvalId holds it as a string for the
        // AccountDict lookup, and one deduction field holds it as an int. Unchecking resets that
        // field to 0. whichOne picks which summary view is refreshed afterwards: 0 is child
        // education, 1 is continuing education, 2 is rent, 3 is loan, 4 is serious illness
        // medical, and 5 is elderly support.
        switch (id) {
            //子女教育
            case R.id.ce_radiobtn_2000:
                if (c.isChecked()) {
                    approvalId = "4";
                    deductionChild = 4;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            case R.id.ce_radiobtn_500:
                if (c.isChecked()) {
                    approvalId = "1";
                    deductionChild = 1;
                    // Unchecks ce_radiobtn_1000 explicitly as well, even if it is not in the
                    // radioGroup that was passed in.
                    CheckBox d = mContainer.findViewById(R.id.ce_radiobtn_1000);
                    d.setChecked(false);
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            case R.id.ce_radiobtn_1000:
                if (c.isChecked()) {
                    approvalId = "2";
                    deductionChild = 2;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;

            case R.id.ce_radiobtn_1500:
                if (c.isChecked()) {
                    approvalId = "3";
                    deductionChild = 3;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            case R.id.ce_radiobtn_2500:
                if (c.isChecked()) {
                    approvalId = "5";
                    deductionChild = 5;
                } else {
                    deductionChild = 0;
                }
                whichOne = 0;
                break;
            //继续教育
            case R.id.continue_edu_radiobtn_0:
                if (c.isChecked()) {
                    approvalId = "-1";
                    deductionTeach = -1;
                } else {
                    deductionTeach = 0;
                }
                whichOne = 1;
                break;
            case R.id.continue_edu_radiobtn_400:
                if (c.isChecked()) {
                    approvalId = "1";
                    deductionTeach = 1;
                } else {
                    deductionTeach = 0;
                }
                whichOne = 1;
                break;
            case R.id.continue_edu_radiobtn_3600:
                if (c.isChecked()) {
                    approvalId = "2";
                    deductionTeach = 2;
                } else {
                    deductionTeach = 0;
                }
                whichOne = 1;
                break;
            //住房贷款
            case R.id.loan_radiobtn_0:
                if (c.isChecked()) {
                    approvalId = "-1";
                    housingLoan = -1;
                } else {
                    housingLoan = 0;
                }
                whichOne = 3;
                break;
            case R.id.loan_radiobtn_500:
                if (c.isChecked()) {
                    approvalId = "1";
                    housingLoan = 1;
                } else {
                    housingLoan = 0;
                }
                whichOne = 3;
                break;
            case R.id.loan_radiobtn_1000:
                if (c.isChecked()) {
                    approvalId = "2";
                    housingLoan = 2;
                } else {
                    housingLoan = 0;
                }
                whichOne = 3;
                break;
            //住房租金
            case R.id.rend_radiobtn_0:
                if (c.isChecked()) {
                    approvalId = "-1";
                    houseRent = -1;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.rend_radiobtn_800:
                if (c.isChecked()) {
                    approvalId = "1";
                    houseRent = 1;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.rend_radiobtn_1100:
                if (c.isChecked()) {
                    approvalId = "2";
                    houseRent = 2;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.rend_radiobtn_1500:
                if (c.isChecked()) {
                    approvalId = "3";
                    houseRent = 3;
                } else {
                    houseRent = 0;
                }
                whichOne = 2;
                break;
            case R.id.medical_insurance_radiobtn_15:
                if (c.isChecked()) {
                    approvalId = "1";
                    health = 1;
                } else {
                    health = 0;
                }
                whichOne = 4;
                break;
            // Choosing the custom-amount option does not set provideAged to 2 here. Case 5 below
            // sets it to 2 only after it finds a non-empty amount in pension_rg_edit.
            case R.id.pension_rg_radiobtn_input://赡养老人
                if (c.isChecked()) {
                    approvalId = "2";
                    text = "";
                } else {
                    provideAged = 0;
                    text = "";
                }
                whichOne = 5;
                break;
            case R.id.pension_rg_radiobtn_2000:
                if (c.isChecked()) {
                    approvalId = "1";
                    provideAged=1;
                } else {
                    provideAged = 0;
                    text = "";
                }
                whichOne = 5;
                break;

        }
        // 取消勾选时选项值为 "0"
        if (!c.isChecked()) {
            // Any unchecked box ends with option code "0", whatever its case set before. The
            // summary text and the empty-amount checks below depend on this.
            approvalId = "0";
        }
        switch (whichOne) {
            case 0:
                TextViewUtils.setText(ceValueView, "" + AccountDict.childEducationText(approvalId));//子女教育
                // The result of equals is discarded, so this line and its siblings have no effect
                // on state.
                AccountDict.childEducationText(approvalId).equals("无");
                break;
            case 1:
                TextViewUtils.setText(continueEduValueView, "" + AccountDict.continueEducationText(approvalId));//继续教育
                AccountDict.continueEducationText(approvalId).equals("无");
                break;
            case 2:
                TextViewUtils.setText(houseRentView, "" + AccountDict.houseRentText(approvalId));
                AccountDict.houseRentText(approvalId).equals("无");
                break;
            case 3:
                TextViewUtils.setText(houseCreditView, "" + AccountDict.housingLoanText(approvalId));//住房贷款
                AccountDict.housingLoanText(approvalId).equals("无");
                break;
            case 4:
                EditText medicalEdit = (EditText) mContainer.findViewById(R.id.medical_insurance_edit);
                medicalInput = medicalEdit.getText().toString();
                // A checked medical option needs an amount. Without one, the box is unchecked
                // again and health is reset, and the method returns before dateDialog is
                // dismissed.
                if (TextUtils.isEmpty(medicalInput) && !approvalId.equals("0")) {
                    Log.d(logTag, "大病医疗金额money is null");
                    PopWindowUtils.showShortToast(this, "大病医疗金额未完善信息");
                    c.setChecked(false);
                    health = 0;
                    return;
                } else {
                    Log.d(logTag, "resetChecboxUI: " + medicalInput + ",key:" + approvalId);
                    if (approvalId.equals("0")) {
                        TextViewUtils.setText(lastMedicalView, "无");
                    } else {
                        // The summary is built from workerData's stored health amount, not from
                        // the text just typed. An empty stored amount shows "无" and clears health.
                        // workerData must already be loaded, or this dereference fails.
                        if (workerData.getHealthAmt().isEmpty()) {
                            TextViewUtils.setText(lastMedicalView, "无");
                            health = 0;
                        } else {
                            TextViewUtils.setText(lastMedicalView, "按 " + workerData.getHealthAmt() + " 元扣除");
                        }

                    }
                }
                break;
            case 5:
                EditText editText = mContainer.findViewById(R.id.pension_rg_edit);
                oldAve = editText.getText().toString();
                EditText editView = mContainer.findViewById(R.id.pension_rg_edit);
                // provideAged is copied into workerData before the amount check below. On the
                // custom path, that copy is the value from before 2 is assigned.
                workerData.setProvideAged(provideAged);
                // An empty input never overwrites the oldAve already stored in workerData.
                if(!TextUtils.isEmpty(oldAve)){
                    workerData.setOldAve(oldAve);
                }
                // For the custom option the summary is updated only when an amount exists. Every
                // other code, including "0", always refreshes the text.
                if(approvalId.equals("2")){
                    if(!oldAve.isEmpty()){
                        provideAged=2;
                        TextViewUtils.setText(lastOlderView, AccountDict.supportElderlyText(approvalId,oldAve));
                    }
                }else{
                    TextViewUtils.setText(lastOlderView, AccountDict.supportElderlyText(approvalId,oldAve));
                }

                // A custom amount that is empty rolls back the checkbox and focuses the input. It
                // returns early, leaving the dialog open so the user can type the amount.
                if (TextUtils.isEmpty(oldAve) && approvalId.equals("2")) {
                    Log.d(logTag, "赡养老人money is null");
                    c.setChecked(false);
                    editView.requestFocus();
                    PopWindowUtils.showShortToast(this, "请输入金额");
                    return;
                }
                else {
                    AccountDict.supportElderlyText(approvalId,oldAve).equals("无");
                }
                break;
        }
        // Reached only when the choice was accepted. Both early returns above skip the dismiss.
        PopWindowUtils.dismissAlertDialog(dateDialog);
    }





    /**
     * 获取人员信息
     *
     * @param userId
     * @param eid
     */
    private void loadEmployeeInfo(String userId, String eid) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("enterpriseId", eid);
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/employee/getEmployeeInfo-userid", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Parsing happens on the OkHttp callback thread. Views are touched only inside
                // runOnUiThread.
                QueryWorkInfo_ queryInfo = new HttpUtils<QueryWorkInfo_>().parseResponseAuth(response, QueryWorkInfo_.class);
                Log.d("dbg000", "1");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (queryInfo != null && queryInfo.getMsg() != null) {
                            if (queryInfo.getCode()==0) {
                                Log.d("dbg000", "2");
                                WorkerInfo_ wInfo = queryInfo.getData();
                                wInfo.setBankName(etWelfare.getText().toString());
                                wInfo.setBankCardNum(etPerformance.getText().toString().replace(" ", ""));
                                wInfo.setBankProvince(bankProvinceView.getText().toString());
                                wInfo.setBankProvinceId(bankProvinceId);
                                String jobTime = wInfo.getJobTime();
                                // Trims jobTime to its first 10 characters. For example,
                                // "2020-01-05 08:00:00" becomes "2020-01-05". getJobTime must not
                                // be null here.
                                if (!jobTime.isEmpty() && jobTime.length() > 10) {
                                    wInfo.setJobTime(jobTime.substring(0, 10));
                                }
                                currentWorker = wInfo;
                                avatarView = findViewById(R.id.wsinfo_img);
                                GlideUtils.loadAvatar(wInfo.getUserHead(), avatarView, wInfo.getName(), WorkerSalaryInfoActivity.this);
                                avatarView.setCornerRadius(R.dimen.x4);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Sends the edited worker record. Only code 0 broadcasts "refreshSalary" over EventBus, shows
     * a toast and closes the screen. A network failure shows a server error toast, and a non-zero
     * code gives no feedback.
     */
    private void saveWorkerInfo(WorkerInfo_ data) {
        final ModifyWorkerInfo_ info = new ModifyWorkerInfo_();
        info.setUserId(UserPrefs.getUserId(this));
        info.setEnterpriseEmployeeVo3(data);
        info.setEmployeeId(data.getEmployeeId());
        info.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        Gson gson = new Gson();
        String json = gson.toJson(info);
        HttpUtils.postLoginToken(this, json, "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                PopWindowUtils.showServerErrorToast(WorkerSalaryInfoActivity.this);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final ModifyWorkInfoResult_ modifyResult = new HttpUtils<ModifyWorkInfoResult_>().parseResponseAuth(response, ModifyWorkInfoResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("dbg000", "3");
                        if (modifyResult != null && modifyResult.getCode() == 0) {
                            Log.d("dbg000", "4");
                            EventBusRefreshBean bean = new EventBusRefreshBean();
                            bean.setKey("refreshSalary");
                            EventBus.getDefault().post(bean);
                            PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "保存成功");
                            finish();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads one page of workflow items, 19 per page at pageNum, and keeps those where the user uid
     * must act. attr "1" clears incompleteItems first, which means a fresh load. Any other value
     * appends the results for paging.
     */
    private void loadWorkFlowList(String uid, String eid, final String attr) {
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", uid);
        data.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        data.put("employeeId", eid);
        data.put("pageSize", "19");
        data.put("pageNum", "" + pageNum);
        HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, data, "https://api.ledger.example/voucher/workbenchService/v2/workFlowList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WorkerSalaryInfoActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final WorkFlowListBean bean = new HttpUtils<WorkFlowListBean>().parseResponseAuth(response, WorkFlowListBean.class);
                if (bean != null && bean.getCode() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getCode() == 0) {
                                Log.d("dbgLog", "E1");
                                List<WorkFlowListBean.DataDTO> data = bean.getData();
                                if (data == null) {
                                    // pendingPosition records the raw page size, counted before
                                    // filtering, including system messages.
                                    pendingPosition = 0;
                                } else {
                                    pendingPosition = data.size();
                                    if (attr.equals("1"))
                                        incompleteItems.clear();
                                    for (int i = 0; i < data.size(); i++) {
                                        WorkFlowListBean.DataDTO dataDTO = data.get(i);
                                        if (!dataDTO.isSystemMessage()) {
                                            List<WorkFlowListBean.DataDTO.NodeListDTO> nodeList = dataDTO.getNodeList();
                                            // By default the last node is taken as the current
                                            // approver and the first node as the applicant.
                                            // nodeList must not be empty.
                                            int cutSate = nodeList.get(nodeList.size() - 1).getType();
                                            int bussType = dataDTO.getBussType();
                                            String userName = nodeList.get(0).getUserName();
                                            String employeeId = nodeList.get(nodeList.size() - 1).getEmployeeId();
                                            String userId = nodeList.get(nodeList.size() - 1).getUserId();
                                            lastApproverName=nodeList.get(nodeList.size()-1).getUserName();
                                            //过滤出审核人而非申请人
                                            if (bussType == 60 || bussType == 80 || bussType == 70 || bussType == 50 || bussType == 90 || bussType == 91 || bussType == 92 || bussType == 93 || bussType == 94 || bussType == 95 || bussType == 96
                                            ){
                                                // For these business types, the node order is not
                                                // reliable. The approver is the node with the
                                                // highest sortNo, and the first node wins ties. The
                                                // applicant is the last node whose sortNo is lower
                                                // than the running maximum. For example, sortNos
                                                // 1,3,2 give approver index 1 and applicant index 2.
                                                int max = nodeList.get(0).getSortNo();
                                                int applicantIndex = 0;
                                                int approverIndex = 0;
                                                for (int j = 0; j < nodeList.size(); j++) {
                                                    int k = j + 1;
                                                    if (k <= nodeList.size() - 1) {
                                                        int sortNo = nodeList.get(k).getSortNo();
                                                        if (sortNo > max) {
                                                            max = sortNo;
                                                            approverIndex = k;
                                                        }
                                                        if (sortNo < max) {
                                                            applicantIndex = k;
                                                        }
                                                    }
                                                }
                                                lastApproverName=nodeList.get(approverIndex).getUserName();
                                                userId = nodeList.get(approverIndex).getUserId();
                                                employeeId = nodeList.get(approverIndex).getEmployeeId();
                                                cutSate = nodeList.get(approverIndex).getType();
                                                userName = nodeList.get(applicantIndex).getUserName();
                                            }
                                            // Only items whose resolved approver is the current
                                            // user are added to the list.
                                            if(userId.equals(uid)){
                                                ProcessingIncompleteBean bean1 = new ProcessingIncompleteBean();
                                                bean1.setType(AccountDict.workFlowTypeName(bussType));
                                                bean1.setTypes(bussType);
                                                bean1.setApplicant(userName);
                                                bean1.setWorkFlowId(dataDTO.getWorkflowId());
                                                bean1.setUserId(userId);
                                                bean1.setEmployeeId(employeeId);
                                                bean1.setState(AccountDict.workFlowStateName(cutSate));
                                                // Maps the node type to an action code: 2 gives "1",
                                                // 5 gives "2", 8 gives "3", and any other type gives
                                                // "-".
                                                if (cutSate == 2) {
                                                    bean1.setOptional("1");
                                                } else if (cutSate == 5) {
                                                    bean1.setOptional("2");
                                                } else if (cutSate == 8) {
                                                    bean1.setOptional("3");
                                                }
                                                else {
                                                    bean1.setOptional("-");
                                                }
                                                incompleteItems.add(bean1);
                                            }
                                        }

                                    }
                                    if(salaryCalculator!=null){
                                        salaryCalculator.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                if (bean.getMsg() != null) {
                                    PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, bean.getMsg() + "");
                                }
                                Log.d("dbgLog", "E2");
                            }
                        }
                    });

                } else
                    Log.d(logTag, "billCheckList_ is null ");
            }
        });
    }

    /**
     * Reloads the list of enterprise checkers. An empty name sends no filter. The current and size
     * arguments are not used in the request. Failures are ignored without any message.
     */
    private void loadCheckers(final int current, int size,List<WorkerInfo_> FkrList) {
        Map<String, String> param = new HashMap<>();
        param.put("name","");
        param.put("enterpriseId",UserPrefs.getEnterpriseId(this));
        param.put("userId",UserPrefs.getUserId(this));

        HttpUtils.postJsonLogin(this, param, "https://api.ledger.example/usermanager"+checkersPath,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        String jsonString = HttpUtils.getJsonString(response);
                        Log.d("dbgOOOO",jsonString);
                        FkrListBean finder=new Gson().fromJson(jsonString, FkrListBean.class);
                        // finder is used without a null check, so an empty or non-JSON body will
                        // throw here.
                        if (finder.getCode()==0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is replaced only when its adapter exists. Otherwise
                                    // the result is dropped.
                                    if (dataLoader!=null){
                                        fkrList.clear();
                                        fkrList.addAll(finder.getData());
                                        dataLoader.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });

    }
    private void handleDialogResult(int result, final AlertDialog dialog) {

    }


}
