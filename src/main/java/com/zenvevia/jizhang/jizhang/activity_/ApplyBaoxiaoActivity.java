/*
 * Builds a bill-submission screen from the bills passed in the "bill_json" extra, shows them with
 * their total, and sends them as one PostBill_ JSON request. The "tag" extra picks between
 * expense, payment and booking mode, and that choice fixes the business type, the submit path, the
 * title and which buttons are shown. The user picks a bill purpose, a department and function, and
 * an approver (plus a payer when approving their own bills) through dialogs and popups fed by
 * network calls. Those pickers share state through fields: clickedIndex holds the pending list
 * tap, checkId holds the approver, payerId the payer, and checkName the purpose id. Each network
 * callback posts its UI work through runOnUiThread, and the submit step reads these fields at the
 * moment it runs.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.BillList_;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.PostBill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.VoucherData_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.pdf.BaseActivity;
import app.salary.PiaoJuFragment;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import app.ui.adapter.TaxClickAdapter;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.GlideUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.PositionUtils;
import app.util.SoftInputShelter;
import app.util.TextViewUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Serves as the click listener for most views in the layout, its popups and its dialogs, and as
 * the cancel listener for the payer dialogs. As a result, onClick dispatches on view id for every
 * screen part.
 */
public class ApplyBaoxiaoActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    public static final int REQUEST_CHOOSE_PAYER = 22;
    public static final int REQUEST_CHOOSE_APPROVER = 23;
    /**
     * Static, so it is shared by every instance of this screen. onCreate sets it from the "tag"
     * extra and falls back to -1 when the extra is absent.
     */
    public static int billTag;

    public String[] stringList = { "办公类", "餐饮类", "住宿类", "交通类", "通讯类", "后勤物业类", "仓储物流类",
            "娱乐旅游", "代理咨询", "技术服务", "环保绿植", "营销类", "维修类", "人力资源", "保险类",
            "会议类", "补贴类", "捐款捐赠费", "其他费用" };
    public String logTag = "ApplyBaoxiaoActivity_abc";

    /**
     * Index of the purpose group chosen in the purpose popup. It starts at 0, so confirming
     * without tapping a group uses the first group.
     */
    public int aiteGroupIndex = 0;
    /**
     * Index of the purpose within the chosen group. It is reset to 0 whenever a different group is
     * tapped.
     */
    public int aitePersonIndex = 0;
    /**
     * Approver list position taken from clickedIndex when the payer dialog is confirmed. -1 means
     * nothing was picked, and it is set back to -1 right after use.
     */
    public int approverIndex = -1;
    // 列表中当前点击的位置
    public int clickedIndex = -1;
    /**
     * Sent as bussType with the submission. onCreate sets 20 for booking, 10 for expense and 30
     * for payment; a tag matching none of these leaves it at 0.
     */
    public int bussType = 0;
    /**
     * Same consume-and-reset role as approverIndex, but for the payer picker built in
     * popWorkerPage.
     */
    public int payerIndex = -1;
    /**
     * Passed to the approver pager's setScroll and to bindTabClicks. While false, the payer tab
     * (page 0) gets no click handler.
     */
    public boolean scrollMode = false;

    /**
     * Recomputed from the bills on each submitBill call, then sent as the text of totalAmt.
     */
    public double money;
    /**
     * User id of the chosen approver. It comes from the "checkId" extra at first and is replaced
     * by picks in the approver dialogs; submitBill does nothing while it is empty.
     */
    public String checkId;
    /**
     * Despite the name, this holds the chosen bill purpose id as text, which submitBill sends as
     * purposeId. It stays null until a purpose is confirmed in the purpose popup.
     */
    public String checkName;
    /**
     * User id of the chosen payer, sent as fukuanrenId. A pick on the approver page sets it back
     * to null.
     */
    public String payerId;
    /**
     * Path appended to the voucher base address when submitting. It stays null if the tag matches
     * no mode.
     */
    public String submitPath;
    public String chosedId;
    /**
     * Parsed from the "bill_json" extra. setupView reads its first bill, so the list must hold at
     * least one bill.
     */
    public BillList_ billList;
    public Long billId;

    public View applicationView;
    public View progressGroup;
    public View postButton;
    public View tipsView;
    public TextView topTitle;
    public TextView billPurposeText;
    public TextView moneyText;
    public TextView moneyLabel;
    public TextView reasonLabel;
    public TextView paperNumsText;
    public TextView approverNameText;
    public TextView positionText;
    public TextView departmentText;
    public EditText subsidyEdit;
    public EditText reasonEdit;
    public EditText reasonEditText;
    public List<String> purposeNames;

    public RecyclerView billRecycler;
    public ItemAdapter billAdapter;
    public AlertDialog checkPaperDialog;
    public AlertDialog paperDialog;
    public AlertDialog tipsTinyDialog;
    public PopupWindow tipsPopup;
    public PopupWindow modifyMoneyPopup;

    public View payerView;
    public RecyclerView payerRecycler;
    public RecyclerView aiteRecycler;
    public ItemAdapter payerAdapter;
    public List<WorkerInfo_> payerList;
    public List<WorkerInfo_> workerList;
    public PopupWindow aiteChoosePopup;
    public AlertDialog payerDialog;

    public View setPositionView;
    public PopupWindow setPositionPopup;
    public RecyclerView positionRecycler;
    public List<Department_> departmentList;
    public ItemAdapter departmentAdapter;
    public View modifyPositionView;
    public PopupWindow modifyPositionPopup;
    public EditText modifyPositionNameEdit;
    /**
     * Function type used when a new department is added. It is set by the radio group in the add
     * popup, or by the department confirmed in the department popup.
     */
    public int tDepartmentFunctionType;

    public View taxPopupView;
    public PopupWindow taxPopup;
    public RecyclerView taxTitleRecycler;
    public RecyclerView taxItemRecycler;
    public TaxClickAdapter titleAdapter;
    public TaxClickAdapter itemAdapter;

    /**
     * Guards the approver button against opening a second dialog while checkers are loading. It is
     * set on tap and cleared in both fetchCheckers callbacks.
     */
    public boolean getWorkerBusy;
    public VerticalScrollConstrainLayout aiteChooseLayout;
    public VerticalScrollConstrainLayout aite_interaction_parent;
    public NoScrollViewPager aitePager;
    public ChooseShenpiPagerAdapter shenpiPagerAdapter;
    public AlertDialog shenpiDialog;
    /**
     * One list reused for every approver dialog. It is cleared each time the dialog opens, so a
     * reopened dialog does not collect duplicate workers.
     */
    public List<WorkerInfo_> aiteCandidates;
    /**
     * Workers tapped into the copy list of the approver dialog. A new list is created every time
     * that dialog is built.
     */
    public List<WorkerInfo_> chaosongList;
    public ItemAdapter chaosongAdapter;
    public CircleTextImage imageHead;
    public ImageView aite_head;
    public TextView aite_payer_name;
    public TextView aite_approve_name;
    public TextView aite_billcheck_name;
    public View aiteLine0;
    public View aiteLine1;
    public View aiteLine2;
    public View aite_bar_0;
    public View aite_bar_1;
    public View aite_bar_2;
    /**
     * Together with lastSelectBar, remembers the tab highlighted last so highlightTab can grey it
     * out when another tab is chosen.
     */
    public TextView lastSelectText;
    public View lastSelectBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_baoxiao);
        Log.d(logTag, "onCreate: ");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        String billJsonStr = intent.getStringExtra("bill_json");
        Log.d(logTag, "bill_json:" + billJsonStr);
        // Gson maps the extra onto BillList_. A missing or empty extra gives a null billList, and
        // setupView then has no bills to read.
        billList = new Gson().fromJson(billJsonStr, BillList_.class);

        // The -1 default matches none of the three modes, so setupView treats it like booking
        // mode: the booking bar is shown and the post button is hidden.
        billTag = intent.getIntExtra("tag", -1);

        topTitle = findViewById(R.id.apply_baoxiao_top);
        // checkId is read before setupView because setupView fills the approver name from the
        // "name" extra only when checkId is non-empty.
        checkId = intent.getStringExtra("checkId");
        // The mode fixes three related values together. For example, an expense tag gives bussType
        // 10, the plain submit path and the expense title, while a booking tag gives bussType 20
        // and the booking path.
        if (billTag == PiaoJuFragment.MODE_USE) {
            bussType = 20;
            submitPath = "/billSubmmit/v1/billSubmmitCheckJiZhang";
            topTitle.setText("记账申请");
        } else if (billTag == PiaoJuFragment.TAB_EXPENSE) {
            bussType = 10;
            submitPath = "/billSubmmit/v1/billSubmmitCheck";
            topTitle.setText("报销申请");
        } else if (billTag == PiaoJuFragment.MODE_CASHOUT) {
            bussType = 30;
            submitPath = "/billSubmmit/v1/billSubmmitCheckFukuan";
            topTitle.setText("付款申请");
        }
        // Runs last because it uses both the tag and the parsed bill list.
        setupView(billTag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only the topmost open overlay, checking the paper dialog, the money popup,
        // the approver popup and the payer dialog in that order. Each press that closes something
        // is consumed; only when none of them is open does the activity get the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopWindowUtils.dismissAlertDialog(paperDialog)) {
                return true;
            }
            if (PopWindowUtils.dismissPopupChecked(modifyMoneyPopup)) {
                return true;
            }
            if (PopWindowUtils.dismissPopupChecked(aiteChoosePopup)) {
                return true;
            }
            if (PopWindowUtils.dismissAlertDialog(payerDialog)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay up over whatever screen comes next.
        PopWindowUtils.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        // ClickThrottle2 drops a click that comes too soon after the previous one. This applies to
        // every case below, including dialog confirm buttons.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.booking_back:
            case R.id.apply_baoxiao_back:
                finish();
                break;
            case R.id.modify_money_back:
                if (modifyMoneyPopup != null && modifyMoneyPopup.isShowing()) {
                    modifyMoneyPopup.dismiss();
                }
                break;
            case R.id.apply_baoxiao_approver:
            case R.id.booking_approver:
                // The flag is set even when a request is already running, and only the
                // fetchCheckers callbacks clear it. A second tap before the list arrives therefore
                // opens nothing.
                if (!getWorkerBusy) {
                    showChooseAiteDialog(-1);
                }
                getWorkerBusy = true;
                break;
            case R.id.apply_baoxiao_check_t:
                Intent intent = new Intent(this, StrategyWebViewActivity.class);
                intent.putExtra("url", "http://www.ledger.example/examine.html");
                intent.putExtra("top", "发票自动查验说明");
                ActivityNavigator.startIntentSlideIn(intent, this);
                break;
            case R.id.apply_baoxiao_department:
                showChoosePositionPopup();
                break;
            case R.id.apply_baoxiao_bill_purpose:
                fetchBillPurposes();
                break;
            case R.id.set_position_back:
                setPositionPopup.dismiss();
                break;
            case R.id.set_position_add:
                showModifyPositionPopup();
                break;
            case R.id.modify_position_cancel:
                modifyPositionPopup.dismiss();
                break;
            case R.id.pop_set_position_sure:
                // Uses the adapter's checked row, so the department list must hold that position
                // when the user confirms. The confirmed department's function type is kept for a
                // later department add.
                int index = departmentAdapter.getCheckedPosition();
                Department_ checkedDepartment = departmentList.get(index);
                tDepartmentFunctionType = checkedDepartment.getDepartmentFuncitonType();
                String tag = checkedDepartment.getDepartmentName() + "-" + PositionUtils.functionName(tDepartmentFunctionType + "");
                TextViewUtils.setTextNonEmpty(positionText, PositionUtils.functionName(tDepartmentFunctionType + ""));
                TextViewUtils.setTextNonEmpty(departmentText, checkedDepartment.getDepartmentName());
                setPositionPopup.dismiss();
                break;
            case R.id.modify_position_save:
                // Sends the typed name together with the current tDepartmentFunctionType, which is
                // either the last radio checked or the type of the last confirmed department.
                final String departmentName = modifyPositionNameEdit.getText().toString();
                Map<String, String> params = new HashMap<>();
                params.put("departmentName", departmentName);
                params.put("departmentFuncitonType", tDepartmentFunctionType + "");
                params.put("userId", UserPrefs.getUserId(this));
                params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
                HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/enterprise-service/addEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // The response is parsed inside the network callback, and only the
                        // resulting UI changes are posted to the main thread.
                        final AddNewDepartment_ addNewDepartment_ = new HttpUtils<AddNewDepartment_>().parseResponseAuth(response, AddNewDepartment_.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the new department is inserted locally at the front
                                // of the shared list instead of refetching. The adapter holds this
                                // same list, so notifying it is enough to show the new row.
                                if (addNewDepartment_.getCode() == 0) {
                                    Department_ newDepartment = new Department_();
                                    newDepartment.setDepartmentFuncitonType(tDepartmentFunctionType);
                                    newDepartment.setDepartmentName(departmentName);
                                    departmentList.add(0, newDepartment);
                                    departmentAdapter.notifyDataSetChanged();
                                    modifyPositionPopup.dismiss();
                                } else {
                                    Toast.makeText(ApplyBaoxiaoActivity.this, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.baoxiao_back:
                PopWindowUtils.dismissPopupChecked(tipsPopup);
                break;
            case R.id.tips_dialog_cancel:
                tipsTinyDialog.dismiss();
                break;
            case R.id.tips_dialog_sure:
            case R.id.apply_baoxiao_post:
                // An approver counts as chosen once the approver text no longer shows the "请选择"
                // placeholder. Booking mode reaches this check through the confirm dialog's sure
                // button, which shares this case with the post button.
                if (approverNameText.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "未选择审批人", Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkName carries the purpose id into submitBill's purposeId argument. If no
                // purpose was confirmed it is null.
                submitBill(bussType, checkId, checkName);
                break;
            case R.id.booking_post:
                PopWindowUtils.dismissPopupChecked(tipsPopup);
                // In booking mode, posting first opens a confirm dialog. Its sure and cancel
                // buttons are routed back into this onClick, to the tips_dialog_sure and
                // tips_dialog_cancel cases.
                View dialogView = PopWindowUtils.inflateLayout(this, R.layout.dialog_tips);
                dialogView.findViewById(R.id.tips_dialog_sure).setOnClickListener(this);
                dialogView.findViewById(R.id.tips_dialog_cancel).setOnClickListener(this);
                ((TextView) dialogView.findViewById(R.id.tips_text)).setText("票据一旦确认记账，\n将无法再报销付款。");
                tipsTinyDialog = PopWindowUtils.showCenterDialogFixed(this, dialogView);
                break;
            case R.id.choose_payer_cancel:
                PopWindowUtils.dismissPopupChecked(aiteChoosePopup);
                PopWindowUtils.dismissAlertDialog(payerDialog);
                break;
            case R.id.paper_info_back:
                paperDialog.dismiss();
                break;
            case R.id.choose_payer_sure:
                // The pending tap is taken and cleared in one step, so a later confirm cannot
                // reuse an old position. With no tap, nothing happens and the dialog stays open.
                approverIndex = clickedIndex;
                clickedIndex = -1;
                if (approverIndex == -1) {
                    return;
                }
                WorkerInfo_ worker = workerList.get(approverIndex);
                approverIndex = -1;      //初始化选中为-1;
                PopWindowUtils.dismissPopupChecked(aiteChoosePopup);
                PopWindowUtils.dismissAlertDialog(payerDialog);
                // Choosing the current user as approver opens the payer picker instead of showing
                // the name. The approver text is then filled by that picker's confirm.
                checkId = worker.getUserId();

                // 判断此id与提交id是否相同
                if (checkId.equals(UserPrefs.getUserId(this))) {
                    popWorkerPage();
                } else {
                    TextViewUtils.setTextNonEmpty(approverNameText, worker.getName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts with no parameters. On success the purpose groups go to showPurposePopup; on failure
     * only a toast is shown.
     */
    private void fetchBillPurposes() {
        HttpUtils.postFormWithToken(this, null, "https://api.receipts.example/systemset/bill-purpose/queryBillPurpose", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApplyBaoxiaoActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final BillPurposeData_ purposeData = new HttpUtils<BillPurposeData_>().parseResponseAuth(response, BillPurposeData_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A code other than 0 leaves the current purpose unchanged and shows a
                        // toast.
                        if (purposeData.getCode() == 0) {
                            List<BillPurposeData_.BillPurposeDataList_> dataSubLists = purposeData.getData();
                            showPurposePopup(dataSubLists);
                        } else {
                            Toast.makeText(ApplyBaoxiaoActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    //设置付款人
    private void popWorkerPage() {
        // Builds a new payer dialog each time, reusing payerList as the data of its adapter.
        payerView = PopWindowUtils.inflateLayout(this, R.layout.choose_payer);
        ((TextView) payerView.findViewById(R.id.choose_payer_top)).setText("选择付款人");

        payerView.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        payerView.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE);
        // This dialog has its own confirm handler instead of the shared onClick case, so the pick
        // sets payerId and the approver text rather than checkId.
        payerView.findViewById(R.id.choose_payer_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection closes the dialog without changing payerId.
                payerIndex = clickedIndex;
                clickedIndex = -1;
                if (payerIndex == -1) {
                    PopWindowUtils.dismissAlertDialog(payerDialog);
                    return;
                }
                // The tapped position is applied to workerList. That matches payerList order when
                // showPayerPopup filled payerList from workerList.
                WorkerInfo_ worker = workerList.get(payerIndex);
                payerIndex = -1; // 初始化选中为-1;
                payerId = worker.getUserId();
                TextViewUtils.setTextNonEmpty(approverNameText, worker.getName());
                PopWindowUtils.dismissAlertDialog(payerDialog);
            }
        });
        payerRecycler = payerView.findViewById(R.id.choose_payer_recycler);
        payerAdapter = new ItemAdapter(payerList, 23);
        payerRecycler.setAdapter(payerAdapter);
        payerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                clickedIndex = position;
            }
        });

        payerDialog = PopWindowUtils.showDraggableDialog(this, payerView);
        // Cancelling by back or by tapping outside goes to onCancel, which drops any pending tap.
        payerDialog.setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clears the pending list tap so the next confirm in a fresh dialog cannot apply an old
        // position.
        clickedIndex = -1;
    }

    /**
     * In booking mode these bar buttons replace the post button, and they share the onClick cases
     * of their regular counterparts.
     */
    private void bindBookingButtons() {
        findViewById(R.id.booking_post).setOnClickListener(this);
        findViewById(R.id.booking_back).setOnClickListener(this);
        findViewById(R.id.booking_approver).setOnClickListener(this);
    }

    private void showChoosePositionPopup() {
        PopWindowUtils.toggleKeyboardIfShown(this);
        // The popup view, the list and the adapter are created on the first call only. Later calls
        // show the same view and refetch the departments into the same list.
        if (setPositionView == null) {
            setPositionView = PopWindowUtils.inflateLayout(this, R.layout.pop_set_position);
            setPositionView.findViewById(R.id.set_position_back).setOnClickListener(this);
            setPositionView.findViewById(R.id.set_position_add).setOnClickListener(this);
            setPositionView.findViewById(R.id.set_position_add).setOnClickListener(this);
            setPositionView.findViewById(R.id.pop_set_position_sure).setOnClickListener(this);
            positionRecycler = setPositionView.findViewById(R.id.set_position_recycler);
            departmentList = new ArrayList<>();
            departmentAdapter = new ItemAdapter(departmentList, 31);
            // Tapping a department row opens the add-department popup.
            departmentAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View v, int position) {
                    showModifyPositionPopup();
                }
            });
            positionRecycler.setAdapter(departmentAdapter);
        }
        setPositionPopup = PopWindowUtils.showFadingPopup(this, setPositionView);
        // The department list is requested every time the popup opens, after it is already
        // showing.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final DepartmentList_ allDepartments = new HttpUtils<DepartmentList_>().parseResponseAuth(response, DepartmentList_.class);
                final List<Department_> departments = allDepartments.getData();
                // An empty answer leaves the list from the previous open in place.
                if (departments.size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Emptying the list and refilling it keeps the same list object the
                            // adapter was given, so notifyDataSetChanged is enough.
                            departmentList.removeAll(departmentList);
                            departmentList.addAll(departments);
                            departmentAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * The view and its radio listener are built once. Later opens reuse them, together with any
     * name text left in the field.
     */
    private void showModifyPositionPopup() {
        if (modifyPositionView == null) {
            modifyPositionView = PopWindowUtils.inflateLayout(this, R.layout.pop_modify_position);
            modifyPositionView.findViewById(R.id.modify_position_cancel).setOnClickListener(this);
            modifyPositionView.findViewById(R.id.modify_position_save).setOnClickListener(this);
            RadioGroup radioGroup = modifyPositionView.findViewById(R.id.modify_position_radio_group);
            // Each of the three radios maps to a function type: 10, 11 or 12. Any other checked id
            // keeps the previous value.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.modify_radio_sell:
                            tDepartmentFunctionType = 10;
                            break;
                        case R.id.modify_radio_manager:
                            tDepartmentFunctionType = 11;
                            break;
                        case R.id.modify_radio_develop:
                            tDepartmentFunctionType = 12;
                            break;
                        default:
                            break;
                    }
                }
            });
            modifyPositionNameEdit = modifyPositionView.findViewById(R.id.modify_position_name);
        }
        // Called before showing, so the name field stays visible above the soft keyboard.
        SoftInputShelter.keepViewVisible(modifyPositionView, modifyPositionNameEdit);
        modifyPositionPopup = PopWindowUtils.showFadingPopup(this, modifyPositionView);
    }

    /**
     * Binds the main form and fills it from billList. valueTag decides the labels and which
     * buttons are visible.
     */
    private void setupView(int valueTag) {
        findViewById(R.id.apply_baoxiao_check_t).setOnClickListener(this);
        progressGroup = findViewById(R.id.progressbar_wait_group);
        progressGroup.setOnClickListener(this);
        reasonEdit = findViewById(R.id.apply_baoxiao_reason_text);
        // Done on the keyboard hides it. Returning false still lets the default editor action run.
        reasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(logTag, "onEditorAction: " + actionId);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    PopWindowUtils.hideKeyboard(ApplyBaoxiaoActivity.this);
                }
                return false;
            }
        });
        positionText = findViewById(R.id.apply_baoxiao_position_text);
        departmentText = findViewById(R.id.apply_baoxiao_department_text);
        paperNumsText = findViewById(R.id.apply_baoxiao_paper_nums);
        approverNameText = findViewById(R.id.apply_baoxiao_approver_name);
        // The approver name is filled from the "name" extra only when an approver id came with the
        // intent.
        if (!TextUtils.isEmpty(checkId)) {
            String name = getIntent().getStringExtra("name");
            TextViewUtils.setTextNonEmpty(approverNameText, name);
        }
        subsidyEdit = findViewById(R.id.apply_baoxiao_subsidy_text);

        billPurposeText = findViewById(R.id.apply_baoxiao_bill_purpose);
        moneyText = findViewById(R.id.apply_baoxiao_money_text);
        moneyLabel = findViewById(R.id.apply_baoxiao_money);
        reasonLabel = findViewById(R.id.apply_baoxiao_reason);
        // Payment mode relabels the amount and reason rows and hides the business group.
        if (valueTag == PiaoJuFragment.MODE_CASHOUT) {
            moneyLabel.setText("付款金额");
            reasonLabel.setText("付款事由");
            findViewById(R.id.apply_baoxiao_business_group).setVisibility(View.GONE);
        }
        findViewById(R.id.apply_baoxiao_back).setOnClickListener(this);
        postButton = findViewById(R.id.apply_baoxiao_post);
        postButton.setOnClickListener(this);
        findViewById(R.id.apply_baoxiao_approver).setOnClickListener(this);
        // The initial purpose text comes from the first bill, which is why the bill list must not
        // be empty.
        billPurposeText.setText(billList.getList().get(0).getBillPurposeDesc());
        findViewById(R.id.apply_baoxiao_subsidy).setOnClickListener(this);
        billPurposeText.setOnClickListener(this);

        billRecycler = findViewById(R.id.apply_baoxiao_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        billRecycler.setLayoutManager(linearLayoutManager);
        // Lays the bills out horizontally. Tapping one opens the paper dialog at that bill.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        billAdapter = new ItemAdapter(billList.getList(), 20);

        billRecycler.setAdapter(billAdapter);
        billAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                showCheckPaperDialog(billList.getList(), position);
            }
        });

        // Any tag other than payment or expense, including the -1 default, switches to the booking
        // bar.
        if (valueTag != PiaoJuFragment.MODE_CASHOUT && valueTag != PiaoJuFragment.TAB_EXPENSE) {
            bindBookingButtons();
            findViewById(R.id.booking_bar).setVisibility(View.VISIBLE);
            postButton.setVisibility(View.GONE);
        }
        findViewById(R.id.apply_baoxiao_department).setOnClickListener(this);
        List<Bill_> bills = billList.getList();
        TextViewUtils.setReceiptCount(paperNumsText, bills.size());

        // Sums the amounts as doubles and rounds the result to two decimals with HALF_UP. For
        // example, bills of 12.3 and 7.25 show "19.55", and a single bill of 5 shows "5.00".
        double sum = 0;
        for (int i = 0; i < bills.size(); i++) {
            Bill_ bill_ = bills.get(i);
            sum += bill_.getAmountInFiguers().doubleValue();
        }
        BigDecimal bd = new BigDecimal(sum);
        String sumString = bd.setScale(2, RoundingMode.HALF_UP).toString();
        moneyText.setText(sumString);
    }

    /**
     * Shows all bills in a pager inside a dialog limited to 80% of the height, starting at the
     * tapped bill. The adapter is given the dialog it lives in.
     */
    private void showCheckPaperDialog(final List<Bill_> bills, int item) {
        View pagerView = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ScrollView paperInfoScroll = pagerView.findViewById(R.id.paper_info_scroll);
        checkPaperDialog = PopWindowUtils.showDialogHeight80(this, pagerView, paperInfoScroll);
        ViewPager mPaperInfoViewPager = pagerView.findViewById(R.id.paper_viewpager);
        final PaperInfoPagerAdapter paperInfoPagerAdapter = new PaperInfoPagerAdapter(bills, true, this, checkPaperDialog);
        paperInfoPagerAdapter.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {

            }
        });
        mPaperInfoViewPager.setAdapter(paperInfoPagerAdapter);
        mPaperInfoViewPager.setCurrentItem(item);
        checkPaperDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                int size = bills.size();
            }
        });
    }

    private void bindTabClicks(View myView, final ViewPager mypager, boolean scrollResponse) {
        // The payer tab is made fully opaque and clickable only when scrolling is enabled. The
        // approver tab always gets a click handler.
        if (scrollResponse) {
            aite_bar_0.setAlpha(1.0f);
            aite_bar_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    highlightTab(0);
                    mypager.setCurrentItem(0);
                }
            });
        }
        aite_bar_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(1);
                mypager.setCurrentItem(1);
            }
        });

    }

    //设置审批人
    private void showChooseAiteDialog(int pageIndex) {
        // A new approver dialog is built on each open, with its own copy list and pager adapter,
        // so nothing carries over between opens except aiteCandidates.
        aiteChooseLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.aite_choose_person);
        aiteChooseLayout.findViewById(R.id.aite_choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the current user is the approver and no payer is set yet, confirming jumps to
                // the payer page (0) instead of closing.
                if (UserPrefs.getUserId(ApplyBaoxiaoActivity.this).equals(checkId) && TextUtils.isEmpty(payerId)) {
                    aitePager.setCurrentItem(0);
                    return;
                }
                PopWindowUtils.dismissAlertDialog(shenpiDialog);
            }
        });
        aiteChooseLayout.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(shenpiDialog);
            }
        });
        // The copy list scrolls horizontally. Tapping an entry unmarks that worker in the pager
        // and removes the entry.
        RecyclerView aiteChaosongRecycler = aiteChooseLayout.findViewById(R.id.aite_chaosong_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aiteChaosongRecycler.setLayoutManager(layoutManager);
        chaosongList = new ArrayList<>();
        chaosongAdapter = new ItemAdapter(chaosongList, ResultActivity.CHAOSONG_ADAPTER_TYPE);
        chaosongAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                // setClick(false) runs before the entry is removed, so the pager pages redraw that
                // worker as unselected.
                WorkerInfo_ workerInfo_ = chaosongList.get(position);
                workerInfo_.setClick(false);
                shenpiPagerAdapter.notifyDataSetChanged();
                chaosongList.remove(position);
                chaosongAdapter.notifyDataSetChanged();
            }
        });
        aiteChaosongRecycler.setAdapter(chaosongAdapter);
        aitePager = aiteChooseLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        aitePager.setParentView(aiteChooseLayout);
        // Swiping between pages follows scrollMode, just as the payer tab's click handler does.
        aitePager.setScroll(scrollMode);
        // bindAiteViews must come before bindTabClicks and highlightTab, because both use the tab
        // views it looks up.
        bindAiteViews(aiteChooseLayout);
        bindTabClicks(aiteChooseLayout, aitePager, scrollMode);
        shenpiPagerAdapter = new ChooseShenpiPagerAdapter(this);

        aitePager.setAdapter(shenpiPagerAdapter);
        // The dialog opens on the approver page (1), and that tab is highlighted to match.
        aitePager.setCurrentItem(1);
        highlightTab(1);
        // A limit of 3 keeps every page of the pager alive while the user switches tabs.
        aitePager.setOffscreenPageLimit(3);
        aitePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shenpiPagerAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            // A pick on the payer page (0) stores the payer, on the approver page the approver
            // (checkId); the dialog closes unless the user picked themself as approver with no
            // payer yet (确定 then opens the payer page). The approver line shows the name only
            // while no payer is set.
            @Override
            public void onItemSelect(int workGroup, int workItem, WorkerInfo_ selectedWorker) {
                if (workItem == 0) payerId = selectedWorker.getUserId(); else { checkId = selectedWorker.getUserId(); payerId = null; }
                // Stores the group index of the pick in clickedIndex, the same field the list
                // dialogs use for pending taps.
                clickedIndex = workGroup;
                showWorkerInfo(selectedWorker, workItem);
                if (TextUtils.isEmpty(payerId)) {
                    TextViewUtils.setTextNonEmpty(approverNameText, selectedWorker.getName());
                }
                String userId = UserPrefs.getUserId(ApplyBaoxiaoActivity.this);
                if (!userId.equals(checkId) || !TextUtils.isEmpty(payerId)) PopWindowUtils.dismissAlertDialog(shenpiDialog);
            }
        });
        // The list is created on the first open and only cleared afterwards. fetchCheckers appends
        // into it.
        if (aiteCandidates == null) {
            aiteCandidates = new ArrayList<>();
        } else {
            aiteCandidates.clear();
        }
        shenpiPagerAdapter.setScrollLayout(aiteChooseLayout);
        // Loads asynchronously. The dialog below is shown first, and the pager adapter's lists
        // arrive later in the callback.
        fetchCheckers(1, 100, aiteCandidates);
        shenpiDialog = PopWindowUtils.showDraggableDialog(this, aiteChooseLayout);
        aiteChooseLayout.setDialog(shenpiDialog);
    }

    /**
     * Another payer dialog, this one fed by its own checker request. Its confirm button goes to
     * the shared choose_payer_sure case, which treats the pick as the approver.
     */
    private void showPayerPopup(String departmentId) {
        payerView = PopWindowUtils.inflateLayout(this, R.layout.choose_payer);
        payerView.findViewById(R.id.choose_payer_cancel).setOnClickListener(this);
        payerView.findViewById(R.id.choose_payer_no_cclist_group).setVisibility(View.GONE);
        payerView.findViewById(R.id.choose_payer_sure).setOnClickListener(this);
        payerRecycler = payerView.findViewById(R.id.choose_payer_recycler);
        // A new list for each open, so the adapter starts empty until the response arrives.
        payerList = new ArrayList<>();
        payerAdapter = new ItemAdapter(payerList, 23);
        payerRecycler.setAdapter(payerAdapter);
        payerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                clickedIndex = position;
                WorkerInfo_ workerInfo = payerList.get(position);
                workerInfo.setClick(false);
            }
        });
        // Asks for the first page of up to 100 checkers in the current month, with no department
        // or name filter.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApplyBaoxiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final Roster_ roster = new HttpUtils<Roster_>().parseResponseAuth(response, Roster_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (roster.getCode() == 0) {
                            // workerList is replaced by the response list, and payerList gets the
                            // same workers in the same order, so a position tapped in this dialog
                            // indexes workerList directly.
                            workerList = roster.getData().getList();
                            payerList.addAll(workerList);
                            payerAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ApplyBaoxiaoActivity.this, "没有生成凭证，请更换票据用途试试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        payerDialog = PopWindowUtils.showDraggableDialog(this, payerView);
        payerDialog.setOnCancelListener(this);
    }

    private void showWorkerInfo(WorkerInfo_ selectedWorker, int workerItem) {
        String name = selectedWorker.getName();
        String userHead = selectedWorker.getUserHead();
        // Item 1 fills the approver header and item 0 the payer header; any other value changes
        // nothing. The approver avatar goes through GlideUtils with the name passed in, and then
        // Glide loads the same head URL into the same view.
        if (workerItem == 1) {
            aite_approve_name.setText(name);
            GlideUtils.loadAvatar(userHead, imageHead, name, this);
            Glide.with(this)
                    .load(userHead)
                    .into(imageHead);

        } else if (workerItem == 0) {
            aite_payer_name.setText(name);
            Glide.with(this)
                    .load(userHead)
                    .into(aite_head);
        }
    }

    /**
     * Looks up the three tab views of the approver dialog: for each tab, its name text, its
     * underline and its button.
     */
    private void bindAiteViews(View view) {
        imageHead = view.findViewById(R.id.aite_approve_img);
        aite_head = view.findViewById(R.id.aite_payer_img);
        aite_payer_name = view.findViewById(R.id.aite_payer_name);
        aite_approve_name = view.findViewById(R.id.aite_approve_name);
        aite_billcheck_name = view.findViewById(R.id.aite_chaosong_name);
        aiteLine0 = view.findViewById(R.id.aite_payer_line);
        aiteLine1 = view.findViewById(R.id.aite_approve_line);
        aiteLine2 = view.findViewById(R.id.aite_chaosong_line);
        aite_bar_0 = view.findViewById(R.id.aite_payer_btn);
        aite_bar_1 = view.findViewById(R.id.aite_approve_btn);
        aite_bar_2 = view.findViewById(R.id.aite_chaosong_btn);
    }

    /**
     * Moves the highlight to one tab. For example, going from 0 to 1 turns the payer name grey,
     * hides its underline, shows the approver underline and colours the approver name blue.
     * Positions outside 0 to 2 change nothing.
     */
    private void highlightTab(int position) {
        View selectBar;
        TextView selectName;
        if (position == 0) {
            aite_bar_0.setAlpha(1.f);
            selectName = aite_payer_name;
            selectBar = aiteLine0;
        } else if (position == 1) {
            aite_bar_1.setAlpha(1.f);
            selectName = aite_approve_name;
            selectBar = aiteLine1;
        } else if (position == 2) {
            aite_bar_2.setAlpha(1.f);
            selectName = aite_billcheck_name;
            selectBar = aiteLine2;
        } else {
            return;
        }
        // Skipped on the first call, when nothing has been highlighted yet.
        if (lastSelectText != null && lastSelectBar != null) {
            lastSelectText.setTextColor(Color.parseColor("#999999"));
            lastSelectBar.setVisibility(View.INVISIBLE);
        }
        selectBar.setVisibility(View.VISIBLE);
        selectName.setTextColor(Color.parseColor("#4C8AFC"));
        lastSelectText = selectName;
        lastSelectBar = selectBar;
    }

    /**
     * 发送刷新主界面广播
     */
    private void sendRefreshBroadcast(int refreshTag) {
        // Receivers of this action can tell refreshes apart by the "refresh_tag" extra. A
        // successful submit sends 2 and then 1.
        Intent refreshIntent = new Intent("refresh_main_ui.action");
        refreshIntent.putExtra("refresh_tag", refreshTag);
        sendBroadcast(refreshIntent);
    }

    /**
     * Builds one PostBill_ from every bill and the chosen fields, and posts it to the mode's
     * submit path. Returns silently when no approver id is set.
     */
    private void submitBill(int bussType, String checkId, String purposeId) {
        if (TextUtils.isEmpty(checkId)) {
            return;
        }
        Log.d(logTag, "start:Url:https://api.ledger.example/voucher" + submitPath);
        String userId = UserPrefs.getUserId(this);

        money = 0.0;
        List<Bill_> bills = billList.getList();
        PostBill_ postBill = new PostBill_();
        postBill.setBillList(new ArrayList<PostBill_.PostBillDetail_>());
        BigDecimal totalDecimal = new BigDecimal(0);
        double totalDouble = 0;
        // Each bill becomes one detail entry with its amount as double text, its id and the shared
        // purpose id. For example, an amount of 12.30 is sent as "12.3".
        for (int i = 0; i < bills.size(); i++) {
            Bill_ bill = bills.get(i);
            PostBill_.PostBillDetail_ postBillDetail = new PostBill_.PostBillDetail_();
            double amountDouble = bill.getAmountInFiguers().doubleValue();
            postBillDetail.setBillAmt(amountDouble + "")
                    .setBillId(bill.getId() + "")
                    .setPurposeId(purposeId);
            postBill.getBillList().add(postBillDetail);
            // The total is kept twice. The BigDecimal sum is exact and feeds the money field,
            // which is also what is sent as totalAmt. The double sum is only accumulated.
            totalDecimal = totalDecimal.add(bill.getAmountInFiguers());
            totalDouble += amountDouble;
        }
        for (int i = 0; i < postBill.getBillList().size(); i++) {
            Log.d("xyzPostBill", postBill.getBillList().get(i).getPurposeId() + " ");
        }
        // The exact BigDecimal sum is converted once here. For example, bills of 0.1 and 0.2 add
        // to 0.3, so "0.3" is sent as totalAmt.
        money = totalDecimal.doubleValue();
        Log.d("xyzPostDouble", money + "");
        postBill.setPurposeId(purposeId);
        postBill.setCheckId(checkId);
        postBill.setTotalAmt(money + "");
        postBill.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        postBill.setUserId(userId);
        // Subsidy and reason are sent exactly as typed, including as empty text.
        postBill.setSubsidy(subsidyEdit.getText().toString());
        postBill.setBillReason(reasonEdit.getText().toString());
        postBill.setBussType(bussType);
        // payerId is null unless a payer was picked. Gson leaves null fields out of the JSON by
        // default.
        postBill.setFukuanrenId(payerId);

        String billPostJson = new Gson().toJson(postBill);
        Log.d("xyzPost", billPostJson);
        // The progress overlay stays up until one of the callback branches below hides it.
        PopWindowUtils.setProgressVisible(progressGroup, true);
        HttpUtils.postLoginToken
                (this, billPostJson,
                        "https://api.ledger.example/voucher" + submitPath,
                        "application/json; charset=utf-8",
                        new Callback() {
                            @Override
                            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PopWindowUtils.setProgressVisible(progressGroup, false);
                                        Toast.makeText(ApplyBaoxiaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                        Log.d(logTag, "onFailure: " + e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                // The body is read into a string once, because a response body can
                                // be consumed only once and this text may need a second parse as
                                // Result_.
                                final String responseJson = response.body().string();
                                final VoucherData_ voucherData_ = new HttpUtils<VoucherData_>().parseJsonAuth(responseJson, VoucherData_.class);
                                // Without voucher data, the same text is parsed as Result_ to find
                                // the server message. A message about a missing voucher gives a
                                // hint about choosing a purpose, and any non-zero code also shows
                                // its own message, so both toasts can appear.
                                if (voucherData_ == null || voucherData_.getData() == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PopWindowUtils.setProgressVisible(progressGroup, false);
                                            Result_ result_ = new HttpUtils<Result_>().parseJsonAuth(responseJson, Result_.class);
                                            String msg = result_ == null ? null : result_.getMsg();
                                            if (msg != null && msg.contains("没有凭证")) {
                                                PopWindowUtils.showShortToast(ApplyBaoxiaoActivity.this, "没有凭证，请先尝试选择票据用途");
                                            }
                                            if (result_ != null && result_.getCode() != 0) {
                                                PopWindowUtils.showShortToast(ApplyBaoxiaoActivity.this, result_.getMsg());
                                            }
                                        }
                                    });
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PopWindowUtils.setProgressVisible(progressGroup, false);
                                        // Code 0 sets result code 10 even when the data list is
                                        // empty. In that case the screen stays open with only the
                                        // overlay hidden.
                                        if (voucherData_.getCode() == 0) {
                                            setResult(10);
                                            if (voucherData_.getData().size() != 0) {        //2、提交凭证 成功
                                                PopWindowUtils.dismissAlertDialog(payerDialog);
                                                // Finishes every activity in the application's list
                                                // before opening the main list, so the new main
                                                // screen is reached with those activities already
                                                // closing.
                                                for (int i = 0; i < MyApplication.activities.size(); i++) {
                                                    Activity activity = MyApplication.activities.get(i);
                                                    if (activity != null) {
                                                        activity.finish();
                                                    }
                                                }
                                                Intent commitIntent = new Intent(ApplyBaoxiaoActivity.this, Main2ListVerticalActivity.class);
                                                commitIntent.putExtra("position", 0);
                                                ActivityNavigator.startIntentSlideIn(commitIntent, ApplyBaoxiaoActivity.this);
                                                // Main screens are told to refresh twice, first with
                                                // tag 2 and then with tag 1.
                                                sendRefreshBroadcast(2);
                                                sendRefreshBroadcast(1);
                                                finish();       //3、凭证提交成功,返回列表页
                                            }
                                        } else {
                                            Toast.makeText(ApplyBaoxiaoActivity.this, voucherData_.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
    }

    //连接服务器查询审查人员名字...
    private void fetchCheckers(int pageNum, int pageSize, final List<WorkerInfo_> aiteChoicesList) {
        // Loads the checker roster and splits it into the three lists of the approver pager
        // adapter, also appending to the list passed in.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        // The page size is fixed at 100 here, whatever pageSize argument is passed.
        params.put("pageSize", 100 + "");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                // Clears the busy flag so the approver button works again. No message is shown on
                // failure.
                getWorkerBusy = false;
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Cleared before parsing, so the approver button is usable again whatever the
                // response holds.
                getWorkerBusy = false;
                String json = HttpUtils.getJsonString(response);
                // The same JSON is parsed three times to get three separate sets of WorkerInfo_
                // objects. Marking a worker on one pager page therefore does not mark the matching
                // object on another page.
                final Roster_ workerRoster = new Gson().fromJson(json, Roster_.class);
                final Roster_ accountorRoster = new Gson().fromJson(json, Roster_.class);
                final Roster_ thirdRoster = new Gson().fromJson(json, Roster_.class);
                // Only one parse's code is checked, which is enough because all three come from
                // the same text.
                if (accountorRoster.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> workerList = new ArrayList<>();
                            workerList.addAll(workerRoster.getData().getList());
                            shenpiPagerAdapter.setWorkerList(workerList);
                            List<WorkerInfo_> accountorList = new ArrayList<>();
                            accountorList.addAll(accountorRoster.getData().getList());
                            shenpiPagerAdapter.setApproverList(accountorList);
                            // The third list is appended to the caller's list, then copied, so the
                            // adapter gets its own list while aiteCandidates keeps the workers.
                            aiteChoicesList.addAll(thirdRoster.getData().getList());
                            List<WorkerInfo_> thirdList = new ArrayList<>();
                            thirdList.addAll(aiteChoicesList);
                            shenpiPagerAdapter.setThirdList(thirdList);
                        }
                    });
                } else {
                    Log.d(logTag, "请求数据失败: " + accountorRoster.getMsg());
                }
            }
        });

    }

    /**
     * Requests the workflow steps of a voucher, appends them to the caller's list and refreshes
     * the caller's adapter. It adds to the list without clearing it first.
     */
    private void getWorkFlowList(Long workFlowId, final List<WorkFlow> workFlows, final ItemAdapter workFlowAdapter) {
        Map<String, String> post_params = new HashMap<>();
        post_params.put("workflowId", workFlowId + "");
        HttpUtils.postJsonLogin(this, post_params, "https://api.ledger.example/voucher/billCheck/v1/voucheDetail", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "run: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApplyBaoxiaoActivity.this, "获取审批流程失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final QueryVoucherDetail_ voucherDetail = new HttpUtils<QueryVoucherDetail_>().parseResponseAuth(response, QueryVoucherDetail_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The step list is read through data, workflow and workflowList in turn
                        // when the code is 0.
                        if (voucherDetail.getCode() == 0) {
                            List<WorkFlow> workFlowList = voucherDetail.getData().getWorkflow().getWorkflowList();
                            workFlows.addAll(workFlowList);
                            workFlowAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ApplyBaoxiaoActivity.this, "请求审批流程失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void showPurposePopup(final List<BillPurposeData_.BillPurposeDataList_> data) {
        // The popup and both adapters are created on the first call with that call's groups. Later
        // calls show the same popup again.
        if (taxPopupView == null) {
            taxPopupView = PopWindowUtils.inflateLayout(this, R.layout.pop_tax_recycler);
            taxPopupView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the purpose at group aiteGroupIndex, item aitePersonIndex. For
                    // example, group 2 and item 0 show that purpose as "name-content" and store
                    // its id as text in checkName.
                    BillPurposeData_.BillPurposeDataList_ dataSubList = data.get(aiteGroupIndex);
                    BillPurposeData_.BillPurpose_ purpose_ = dataSubList.getBillPurposeList().get(aitePersonIndex);
                    billPurposeText.setText(purpose_.getPurposeName() + "-" + purpose_.getPurposeContent());
                    checkName = purpose_.getId() + "";
                    taxPopup.dismiss();
                }
            });
            taxTitleRecycler = taxPopupView.findViewById(R.id.pop_tax_r_title_r);

            titleAdapter = new TaxClickAdapter(data, 44, PiaoJuFragment.TAB_EXPENSE);
            titleAdapter.setItemClickListener(new TaxClickAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    Log.d(logTag, "getClickPost: " + position);
                    // Group taps are ignored while the item list is in a layout pass, because
                    // changing its adapter then would disturb that pass.
                    if (!taxItemRecycler.isComputingLayout()) {
                        aiteGroupIndex = position;
                        itemAdapter.setGroupPosition(position);
                        itemAdapter.clearSelection();
                        // A new group always starts at its first purpose, so confirming right
                        // after switching groups picks item 0.
                        aitePersonIndex = 0;
                    }
                }
            });
            taxTitleRecycler.setAdapter(titleAdapter);

            taxItemRecycler = taxPopupView.findViewById(R.id.pop_tax_r_item_r);
            itemAdapter = new TaxClickAdapter(data, 33, PiaoJuFragment.TAB_EXPENSE);

            itemAdapter.setChildClickListener(new TaxClickAdapter.ChildClickListener() {
                @Override
                public void onChildClick(int position, View v) {
                    // Only the index within the current group is kept. The group itself comes from
                    // aiteGroupIndex.
                    aitePersonIndex = position;
                }
            });
            taxItemRecycler.setAdapter(itemAdapter);
        }
        taxPopup = PopWindowUtils.showFadingPopup(this, taxPopupView);
    }
}
