/*
 * Screen for submitting a deferred-salary request. It takes salary rows posted to EventBus as a
 * sticky event, lets the user tick rows and pick an approver and a payer, then posts the ticked
 * rows to the server. Ticking rows updates a running head count and net-salary total, which the
 * select-all box and the per-row listener share through selectedCount and totalAmount. Each
 * chooser opens a draggable dialog with its own pager adapter and sets employeeEndpoint. It then
 * fetches candidates over HTTP and hands them to the adapter on the UI thread. The chosen user ids
 * are kept in approverId and payeeId for submitSalary, which on a success code broadcasts a
 * refresh, opens a result screen and finishes.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.PostDesalary_;
import com.zenvevia.jizhang.jizhang.bean_.PostSalaryResult_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PayDelayedSalaryActivity extends BaseActivity {

    public String logTag = "jyl_DelarySalaryActivity";

    /**
     * Salary rows shown in the list. onSalaryDataReceived replaces this list. The select-all box,
     * the row listener, submitSalary and the pager confirm listener all read it through each row's
     * checked flag.
     */
    public List<QuerySalary_.QuerySalaryDataItem> salaryList;

    /**
     * Reassigned each time the approver chooser opens and by initAiteViews. A loader whose
     * response arrives later writes into whichever instance this field holds at that moment.
     */
    public ChooseShenpiPagerAdapter shenpiAdapter;

    /**
     * 缓发工资选择员工的adapter
     */
    public ItemAdapter salaryAdapter,
            salaryDisplayAdapter;

    public ChooseFkrPagerAdapter fkrPagerAdapter;

    public InterceptTouchConstrainLayout dsContainer;

    /**
     * Dialog of the chooser opened last. Item selections and the back button dismiss it through
     * this field, so opening a new chooser changes which dialog they close.
     */
    public AlertDialog chooseDialog;

    public TextView approverNameText, payeeNameText;                //审批人和付款人的控件

    /**
     * Running sum of the parsed netSalary of checked rows. It moves by one row per row toggle and
     * is rebuilt from zero by the select-all box, so both paths must keep it in step with the
     * checked flags.
     */
    public double totalAmount;

    /**
     * Both come from the launching Intent's extras and go unchanged into the submit body. month
     * must contain a hyphen for the result title built after a successful submit.
     */
    public String month, batch;

    /**
     * 当前被选择的员工个数
     */
    public int selectedCount = 0;

    public List<WorkerInfo_> workerList;

    public VerticalScrollConstrainLayout chooseLayout;
    public NoScrollViewPager chooseViewPager;
    /**
     * Passed to each chooser pager's setScroll when its dialog is built. Nothing here changes it
     * from its initial false.
     */
    public boolean scrollEnabled = false;

    public double unusedAmount;
    public TextView payerNameText, approveNameText, copyNameText, unusedText, unusedNameText, unusedLabel, salaryNameText;
    public CircleTextImage approveAvatarImage, payerImage, payerAvatarImage;
    public View payerLine,
            approveLine,
            copyLine,
            salaryLine;
    public View payerButton, approveButton, copyButton, salaryButton;
    /**
     * Tab currently highlighted by highlightTab, dimmed again on the next call. Both this and
     * selectedTabLine are null until the first call.
     */
    public TextView selectedTabText;
    public View selectedTabLine;

    /**
     * Path suffix appended to the user-manager base URL by both loaders. Each chooser sets it just
     * before loading, so a loader reads the value for the dialog just opened.
     */
    public String employeeEndpoint = "/employee/getEnterpriseEmployeeCheckers";

    /**
     * Index reported by the approver adapter on the last selection; it stays -1 until one is made.
     */
    public int selectedIndex = -1;

    /**
     * User ids picked in the chooser dialogs and sent as checkId and fukuanrenId by submitSalary.
     * Each stays null until its dialog reports a selection.
     */
    public String approverId, payeeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_delayed_salary);
        // Registers with EventBus.getDefault() here and unregisters in onDestroy, so the two calls must stay
        // paired. Registration comes before the null check and adapter creation, so a list
        // delivered during registration is the one the adapter binds.
        EventBus.getDefault().register(this);

        // Both extras are read only once here; if the launching Intent lacks them, the fields stay
        // null.
        batch = getIntent().getStringExtra("batch");
        month = getIntent().getStringExtra("month");
        dsContainer = findViewById(R.id.ds_container);
        dsContainer.setActivity(this);
        // Only taken when no sticky list arrived during registration; otherwise the list set by
        // onSalaryDataReceived is kept.
        if (salaryList == null) {
            salaryList = new ArrayList<>();
        }


        //全选复选框的点击事件
        CheckBox checkBox = findViewById(R.id.cdesalary_vp_item_check);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets every item to the box's own new state, then refreshes the whole list so
                // each row shows it. The count and sum are recomputed from scratch: all rows and
                // every netSalary when checked, 0 and 0 when not.
                boolean isChecked = checkBox.isChecked();
                selectedCount = 0;
                totalAmount = 0;
                for (int i = 0; i < salaryList.size(); i++) {
                    salaryList.get(i).setChecked(isChecked);
                    if (isChecked) {
                        selectedCount += 1;
                        // Each netSalary must parse as a double, or parseDouble throws. Example:
                        // rows "1000.5", "2000" and "0.25" give a count of 3 and a total of
                        // 3000.75, shown as ¥3000.75.
                        totalAmount += Double.parseDouble(salaryList.get(i).getNetSalary());
                    }
                }
                salaryAdapter.notifyDataSetChanged();
                checkBox.setChecked(isChecked);
                TextView totalNum = findViewById(R.id.cdesalary_vp_item_total_num);
                TextView totalMoney = findViewById(R.id.cdesalary_vp_item_total_money);
                totalNum.setText("全选" + selectedCount + "人");
                totalMoney.setText("¥" + String.format("%.2f", totalAmount));
            }
        });

        // Looked up once here so the row listener below can capture them; the select-all handler
        // looks them up again itself.
        TextView totalNum = findViewById(R.id.cdesalary_vp_item_total_num);
        TextView totalMoney = findViewById(R.id.cdesalary_vp_item_total_money);

        RecyclerView recyclerView = findViewById(R.id.choose_shenpi_item_recycler);
        // The adapter is given salaryList as it stands at this point, so a sticky list must have
        // arrived before this line to be shown.
        salaryAdapter = new ItemAdapter(salaryList, 79);

        //设置类型
        salaryAdapter.setPageType(5);
        recyclerView.setAdapter(salaryAdapter);
        salaryAdapter.setOnItemCheckedListener(new ItemAdapter.OnItemCheckedListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int position, View view) {
                // Adjusts the shared count and total by the single row at position instead of
                // recounting, so each toggle must be reported once. position indexes salaryList
                // directly, and its netSalary must parse as a double.
                if (isChecked) {
                    selectedCount += 1;
                    totalAmount += Double.parseDouble(salaryList.get(position).getNetSalary());

                } else {
                    selectedCount -= 1;
                    totalAmount -= Double.parseDouble(salaryList.get(position).getNetSalary());
                }
                totalNum.setText("全选" + selectedCount + "人");
                totalMoney.setText("¥" + String.format("%.2f", totalAmount));
                // Keeps the select-all box in step with the rows. With two rows, checking both
                // gives 2 == 2 and ticks the box; unchecking one gives 1 and clears it.
                if (selectedCount == salaryList.size()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        });

        findViewById(R.id.cdesalary_vp_item_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever rows are checked at the moment of the tap, together with the
                // approver and payer ids chosen so far.
                submitSalary();
            }
        });


        //审批人
        findViewById(R.id.apply_baoxiao_approver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument 0 makes a selection in this chooser fill the approver id and the
                // approver name view.
                showApproverChooser(0);
            }
        });

        //付款人
        findViewById(R.id.apply_baoxiao_fk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument 1 makes a selection fill the payee id and the payee name view. This
                // chooser uses its own adapter and loader.
                showPayerChooser(1);
            }
        });
        approverNameText = findViewById(R.id.apply_baoxiao_approver_name);
        payeeNameText = findViewById(R.id.apply_baoxiao_fkr_name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds the tab views of a choose-person layout and builds a pager whose confirm listener
     * counts the checked salary rows. With none checked it returns without moving; otherwise it
     * moves to page 1 and shows the count, so three checked rows show 3人.
     */
    private void initAiteViews() {
        approveAvatarImage = findViewById(R.id.aite_approve_img);
        payerImage = findViewById(R.id.aite_payer_img);
        payerAvatarImage = findViewById(R.id.aite_payer_img);
        payerNameText = findViewById(R.id.aite_payer_name);
        approveNameText = findViewById(R.id.aite_approve_name);
        copyNameText = findViewById(R.id.aite_chaosong_name);
        salaryNameText = findViewById(R.id.aite_choose_desalary_name);

        payerLine = findViewById(R.id.aite_payer_line);
        approveLine = findViewById(R.id.aite_approve_line);
        copyLine = findViewById(R.id.aite_chaosong_line);
        salaryLine = findViewById(R.id.aite_choose_desalary_line);
        payerButton = findViewById(R.id.aite_payer_btn);
        approveButton = findViewById(R.id.aite_approve_btn);
        copyButton = findViewById(R.id.aite_chaosong_btn);
        salaryButton = findViewById(R.id.aite_choose_desalary_btn);
        findViewById(R.id.aite_search).setVisibility(View.GONE);
        //设置确定按钮的监听
        findViewById(R.id.aite_choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //设置关闭按钮的监听
        findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(chooseDialog);
            }
        });

        ViewPager viewPager = findViewById(R.id.aite_choose_shenpi_viewpager);

        shenpiAdapter = new ChooseShenpiPagerAdapter(this, true);
        shenpiAdapter.setConfirmListener(new ChooseShenpiPagerAdapter.ConfirmListener() {
            @Override
            public void onConfirm() {
                int selectCout = 0;
                for (int i = 0; i < salaryList.size(); i++) {
                    if (salaryList.get(i).isChecked()) {
                        selectCout++;
                    }
                }
                if (selectCout == 0) return;
                viewPager.setCurrentItem(1);
                salaryButton.setAlpha(1.0f);
                salaryNameText.setText(selectCout + "人");
            }
        });


        // The confirm listener above counts salaryList itself, whatever the adapter later does
        // with the items it is given here.
        shenpiAdapter.setSalaryItems(salaryList);
        viewPager.setAdapter(shenpiAdapter);

        // The page-change listener is attached only after this, so the starting tab is highlighted
        // by hand right here.
        viewPager.setCurrentItem(0);
        highlightTab(0);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    /**
     * 提交缓发申请
     */
    private void submitSalary() {
        // Row ids are collected in list order from checked rows only. With nothing checked, the
        // list is empty and is still sent.
        PostDesalary_ desalary_ = new PostDesalary_();
        List<String> salaryStaffIdList = new ArrayList<>();
        for (int i = 0; i < salaryList.size(); i++) {
            if (salaryList.get(i).isChecked()) {
                salaryStaffIdList.add(salaryList.get(i).getSalaryStaffId());
            }
        }
        desalary_.setEnterpriseId(UserPrefs.getEnterpriseId(this));
        desalary_.setUserId(UserPrefs.getUserId(this));
        desalary_.setCheckId(approverId);
        desalary_.setMonth(month);
        desalary_.setBatch(batch);
        desalary_.setFukuanrenId(payeeId);
        desalary_.setSalaryStaffIdList(salaryStaffIdList);
        // The body is the Gson JSON of the bean. The callback posts its result handling with
        // runOnUiThread before it touches views or starts activities.
        HttpUtils.postRawJson(this, new Gson().toJson(desalary_), "https://api.ledger.example/manager/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                PostSalaryResult_ result_ = new HttpUtils<PostSalaryResult_>().parseResponseAuth(response, PostSalaryResult_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 is the success case: the main screen is told to refresh, the
                        // result screen opens, and this screen finishes. Any other code only shows
                        // the server's message.
                        if (result_.getCode() == 0) {
                            //刷新界面
                            Intent intent = new Intent(PayDelayedSalaryActivity.this, MainActivity.class);
                            // The broadcast Intent names MainActivity as its target class and
                            // carries 4 under this key.
                            intent.putExtra("refresh_main_ui.action", 4);
                            sendBroadcast(intent);

                            //跳转到结果界面
                            Intent resultIntent = new Intent(PayDelayedSalaryActivity.this, ResultNoDiscussionActivity.class);
                            resultIntent.putExtra("workflowId", result_.getData().getWorkFlowId());
                            resultIntent.putExtra("bussType", 41);
                            // The title comes from the part of month after the first hyphen: a
                            // part of "07" becomes 7, giving 7月工资表. A month without a hyphen makes
                            // the index-1 lookup throw.
                            resultIntent.putExtra("billReason", Integer.parseInt(month.split("-")[1]) + "月工资表");
                            ActivityNavigator.startIntentSlideIn(resultIntent, PayDelayedSalaryActivity.this);
                            // Finishing after startIntentSlideIn takes this screen off the back
                            // stack, so going back from the result does not return here.
                            PayDelayedSalaryActivity.this.finish();
                        } else {
                            Toast.makeText(PayDelayedSalaryActivity.this, result_.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps a pager page to a tab: 0 is the salary tab, 1 the approver tab and 2 the payer tab. Any
     * other position returns before touching state. The previous tab is dimmed and its underline
     * hidden, then the new tab gets the accent colour and a visible underline and is remembered
     * for the next call.
     */
    private void highlightTab(int position) {
        TextView nameView;
        View lineView;

        if (position == 2) {
            nameView = payerNameText;
            lineView = payerLine;
        } else if (position == 1) {
            nameView = approveNameText;
            lineView = approveLine;
        } else if (position == 0) {
            nameView = salaryNameText;
            lineView = salaryLine;
        } else {
            return;
        }

        // Both are null on the first call, so nothing is reset then.
        if (selectedTabText != null && selectedTabLine != null) {
            selectedTabText.setTextColor(Color.parseColor("#999999"));
            selectedTabLine.setVisibility(View.INVISIBLE);
        }

        lineView.setVisibility(View.VISIBLE);
        nameView.setTextColor(Color.parseColor("#4C8AFC"));

        selectedTabText = nameView;
        selectedTabLine = lineView;

    }

    /**
     * type为0时选择审批人，否则选择付款人
     */
    private void showApproverChooser(int type) {
        // Builds a fresh layout, pager and adapter on every open rather than reusing the last
        // dialog's views.
        chooseLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.aite_choose_person);
        chooseViewPager = chooseLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        chooseViewPager.setParentView(chooseLayout);
        chooseViewPager.setScroll(scrollEnabled);
        shenpiAdapter = new ChooseShenpiPagerAdapter(this);
        chooseViewPager.setAdapter(shenpiAdapter);
        chooseViewPager.setCurrentItem(0);
        chooseViewPager.setOffscreenPageLimit(3);
        chooseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shenpiAdapter.setItemSelectListener(new ChooseShenpiPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int index, int pageNum, WorkerInfo_ item) {
                // type is captured from the call. 0 stores the approver id and name and clears the
                // hint; other values store only payeeId.
                if (type == 0) {
                    approverId = item.getUserId();
                    approverNameText.setHint("");
                    approverNameText.setText(item.getName());
                } else {
                    payeeId = item.getUserId();

                }
                selectedIndex = index;
                // The dialog closes right after any selection, so each opening yields one pick.
                DialogUtils.dismissAlertDialog(chooseDialog);
            }
        });

        if (workerList == null) {
            workerList = new ArrayList<>();
        } else {
            workerList.clear();
        }
        shenpiAdapter.setScrollLayout(chooseLayout);
        // Set before loadEmployeePage, because the loader builds its URL from this field when it
        // is called.
        if (type == 0) {
            employeeEndpoint = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            employeeEndpoint = "/employee/getEmployeeFukuan";
        }
        loadEmployeePage(1, 50, workerList);
        // The dialog is shown right after the request starts, so the list can stay empty until the
        // response reaches setApproverList.
        chooseDialog = DialogUtils.showDraggableDialog(this, chooseLayout);
        chooseLayout.setDialog(chooseDialog);
    }

    /**
     * 获取延期发放的员工数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onSalaryDataReceived(List<QuerySalary_.QuerySalaryDataItem> items) {
        Log.d("frqMessage", "mm");
        // Keeps a copy of the posted list and removes the first element from the copy, so the
        // sticky list redelivered when the screen is made again still holds every row.
        salaryList = new ArrayList<>(items);
        if (salaryList.size() > 0) {//删除第一个
            salaryList.remove(0);
        }
    }

    /**
     * Same build steps as showApproverChooser, but with the payer adapter and loadFkrPage.
     * onCreate calls it with 1, so the branch that stores the payee id and name is the one that
     * runs.
     */
    private void showPayerChooser(int type) {
        chooseLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.aite_choose_person);
        chooseViewPager = chooseLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        chooseViewPager.setParentView(chooseLayout);
        chooseViewPager.setScroll(scrollEnabled);
        fkrPagerAdapter = new ChooseFkrPagerAdapter(this);
        chooseViewPager.setAdapter(fkrPagerAdapter);
        chooseViewPager.setCurrentItem(0);
        chooseViewPager.setOffscreenPageLimit(3);
        chooseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fkrPagerAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int index, int pageNum, FkrListBean.DataBean item) {
                // Mirror of the approver chooser: 0 stores only approverId, and any other type
                // stores payeeId and shows the name with the hint cleared.
                if (type == 0) {
                    approverId = item.getUserId();

                } else {
                    payeeId = item.getUserId();
                    payeeNameText.setHint("");
                    payeeNameText.setText(item.getName());
                }
                DialogUtils.dismissAlertDialog(chooseDialog);
            }
        });


        if (workerList == null) {
            workerList = new ArrayList<>();
        } else {
            workerList.clear();
        }
        fkrPagerAdapter.setScrollLayout(chooseLayout);
        // Set before loadFkrPage, which reads this field for its URL; with type 1 the payer-list
        // path is used.
        if (type == 0) {
            employeeEndpoint = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            employeeEndpoint = "/employee/getEmployeeFukuan";
        }
        loadFkrPage(1, 50, workerList);
        chooseDialog = DialogUtils.showDraggableDialog(this, chooseLayout);
        chooseLayout.setDialog(chooseDialog);
    }

    /**
     * 加载页面数据
     */
    private void loadEmployeePage(final int pageNum, final int pageSize, final List<WorkerInfo_> list) {
        // Sends the caller's page number with a page size of 100, blank department and name
        // filters, the current year-month from DateUtils, and the stored enterprise and user ids.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", 100 + "");
        params.put("departmentId", "");
        params.put("month", DateUtils.getCurrentYearMonth());
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager" + employeeEndpoint, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {


            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Parsing happens here in the HTTP callback; only the adapter update is posted to
                // the UI thread.
                String jsonStr = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", jsonStr);

                Roster_ roster_ = new Gson().fromJson(jsonStr, Roster_.class);
                final Roster_ roster_result = new Gson().fromJson(jsonStr, Roster_.class);
                final Roster_ roster__ = new Gson().fromJson(jsonStr, Roster_.class);
                // Only code 0 updates the list; any other code leaves the adapter as it was.
                if (roster_result.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<WorkerInfo_> workerInfoList = new ArrayList<>();
                            // Copies the rows into a new list before handing it over, so the
                            // adapter gets its own list rather than the parsed response's.
                            workerInfoList.addAll(roster_result.getData().getList());
                            // Reads the shenpiAdapter field when the Runnable runs, so if the
                            // chooser was reopened in the meantime, the newest adapter receives
                            // these rows.
                            shenpiAdapter.setApproverList(workerInfoList);
                        }
                    });
                }
            }
        });

    }

    /**
     * Posts only the name filter and the stored enterprise and user ids to the path in
     * employeeEndpoint; no paging fields are sent.
     */
    private void loadFkrPage(final int pageNum, final int pageSize, final List<WorkerInfo_> list) {
        Map<String, String> params = new HashMap<>();
        params.put("name", "");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager" + employeeEndpoint, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {


            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String jsonStr = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", jsonStr);

                final FkrListBean fkrListBean = new Gson().fromJson(jsonStr, FkrListBean.class);
                // As with the approver list, only code 0 fills the payer adapter, and the rows are
                // copied into a new list on the UI thread first.
                if (fkrListBean.getCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<FkrListBean.DataBean> workerInfoList = new ArrayList<>();
                            workerInfoList.addAll(fkrListBean.getData());
                            fkrPagerAdapter.setFkrList(workerInfoList);
                        }
                    });
                }
            }
        });
    }


}
