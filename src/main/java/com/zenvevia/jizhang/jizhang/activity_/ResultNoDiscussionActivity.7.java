package com.zenvevia.jizhang.jizhang.activity_;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.RosterData_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.tool.bean.ApproveDetail;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import lib.json.JsonParser;
import app.base.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter3.PicListAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.annotation.NonNull;
import lib.nullness.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultNoDiscussionActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {
    public View footerView2 ,spacerView, lockBgView, lineView, shadowView, divider,longClickView;
    public TextView nameText, descriptionText,secondaryText, cashTipText, statusText;
    public ImageView shareIcon, backIcon;
    public List<WorkFlow> workFlowList;
    public String logTag = "jyl_ResultNoDiscussionActivity";
    public QueryVoucherDetail_ voucherDetail;
    public String batchId;
    public RecyclerView approvalRecycler,approverRecycler2;
    public ItemAdapter approvalAdapter;
    public int approvalType, approvalType2;
    public List<WorkFlow> pendingWorkFlows;
    public VerticalScrollConstrainLayout fkrScrollLayout, bottomScroll;
    public String offsetType = "", payType = "";
    public SVProgressHUD progressHud;
    public AlertDialog approveDialog, actionDialog, confirmDialog;
    public PicListAdapter tableAdapter;
    public StaggeredGridLayoutManager gridLayoutManager;
    public List<WorkerInfo_> shenpiWorkers;
    public TextView tvTag;
    public NoScrollViewPager viewPager;
    public ChooseFkrPagerAdapter fkrPagerAdapter;
    public ItemAdapter recordAdapter, detailAdapter, fkrAdapter;
    public String monthText, batchNo = "", workflowId;
    public boolean showDetail = true;
    public List<Voucher> voucherList;
    public String checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
    public List<WorkerInfo_> employeeList;
    public String checkerUserId = "";
    public boolean bubbleEnabled = false;

    private void showRecordDetail(ApproveDetail.DataDTO.RecordDTO recordDTO) {
        String month;
        Log.d("frquuu", "0");
        if (recordDTO.getType() == 10) {
            month = recordDTO.getMinerDate();
        } else {
            month = recordDTO.getCreateTime();
        }
        // Record times are read as fixed-position text in the form "yyyy-MM-dd HH:mm...", so
        // characters 0-7 give year-month, 8-10 the day and 11-16 "HH:mm". A value shorter than 16
        // characters throws StringIndexOutOfBoundsException.
        batchNo = month.substring(0, 7);
        String day = month.substring(5, 7);
        String dayOfMonth = month.substring(8, 10);
        String hour = month.substring(11, 16);
        // Type 3 shows the record's date, then the shift name for its category, then the required
        // clock time cut to "HH:mm". getRequiredClockTime must therefore be non-null and at least
        // 16 characters long.
        if (recordDTO.getType() == 3) {
            String date = recordDTO.getRequiredClockTime();
            String datePart = month.substring(0, 10);
            String timePart = date.substring(11, 16);
            month = datePart + " " + AccountDict.shiftName(recordDTO.getCategory()) + timePart;
        } else {
            // Type 10 takes its date from getMinerDate rather than getCreateTime and shows only
            // the "yyyy-MM-dd" part.
            if (recordDTO.getType() == 10) {
                month = month.substring(0, 10);
            } else {
                String date = recordDTO.getRequiredClockTime();
                String datePart = month.substring(0, 10);
                String timePart = date.substring(11, 16);
                month = datePart + " " + AccountDict.shiftName(recordDTO.getCategory()) + timePart;
                // This branch is reached only when the type is not 3 or 10, so the test holds just
                // for type 2, which is cut back to the date alone.
                if (recordDTO.getType() != 1 && recordDTO.getType() != 4 && recordDTO.getType() == 2) {
                    month = "" + month.substring(0, 10);
                }
            }
        }
        // Types 10 and 3 show the status label alone. Every other type adds the creation time
        // "HH:mm" inside the brackets.
        if (recordDTO.getType() == 10||recordDTO.getType()==3) {
            statusText.setText(month + " (" + DateUtils.getLeaveStatus(recordDTO.getType()) + ")");
        } else {
            statusText.setText(month + " (" + DateUtils.getLeaveStatus(recordDTO.getType()) + hour + ")");
        }
        if (recordDTO.getRemarks() == null || recordDTO.getRemarks().isEmpty()) {
            cashTipText.setVisibility(View.GONE);
        } else {
            cashTipText.setVisibility(View.VISIBLE);
            cashTipText.setText("" + recordDTO.getRemarks());
        }
        List<String> imgList = recordDTO.getJzClockFileList();
        if (imgList != null && imgList.size() > 0) {
            approverRecycler2.setVisibility(View.VISIBLE);
            // The attached images are laid out in a vertical staggered grid four columns wide. The
            // layout manager is rebuilt each time a record is shown.
            gridLayoutManager =
                    new FullyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            approverRecycler2.setLayoutManager(gridLayoutManager);
            List<QueryTableImg.TableImgData_.ImgInfo_> imageItems = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                QueryTableImg.TableImgData_.ImgInfo_ travelInfo = new QueryTableImg.TableImgData_.ImgInfo_();
                travelInfo.setImgPath(imgList.get(i));
                imageItems.add(travelInfo);
            }
            tableAdapter = new PicListAdapter(this, imageItems);
            tableAdapter.setViewType(12);
            tableAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
                @Override
                public void onPicClick(View view, int position) {
                    Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgActivity.class);
                    // imageItems is captured by the listener, so a click opens the path at the
                    // same position the adapter shows.
                    intent.putExtra("img_url", imageItems.get(position).getImgPath());
                    ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
                }
            });
            approverRecycler2.setAdapter(tableAdapter);
            Log.d("frquuu", "ppp");
        } else {
            approverRecycler2.setVisibility(View.GONE);
        }
    }
    private void startPayment(String payType) {
        // The enterprise info for the current user is fetched first. CompanyInfoCallback carries
        // payType so it can continue the payment.
        Map<String, String> fkrMap = new HashMap<>();
        fkrMap.put("userId", AppPrefs.getUserId(this));
        fkrMap.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, fkrMap, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new CompanyInfoCallback(this, payType));
    }

    private void showWorkerPicker(int entryType) {
        fkrScrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.pop_worker_list);
        RecyclerView workerRecycler = fkrScrollLayout.findViewById(R.id.pop_choose_worker_recycler);
        employeeList = new ArrayList<>();
        fkrAdapter = new ItemAdapter(employeeList, 46);
        fkrAdapter.setPageType(5);
        ScrollView scrollView = fkrScrollLayout.findViewById(R.id.sv_bg);
        fkrScrollLayout.setContentScrollView(scrollView);
        fkrScrollLayout.setRecyclerView(workerRecycler);
        fkrAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                if (entryType == 3) {
                    handleApproverChoice(ResultNoDiscussionActivity.this, AccountDict.STEP_THREE, position, 1,
                            (WorkerInfo_) getEmployeeList(ResultNoDiscussionActivity.this).get(position));
                }
                PopWindowUtils.dismissAlertDialog(getCancelDialog(ResultNoDiscussionActivity.this));
            }
        });
        workerRecycler.setAdapter(fkrAdapter);
        workerRecycler.setLayoutManager(new LinearLayoutManager(this));
        workerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @Nullable RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(getLogTag(ResultNoDiscussionActivity.this), "--------------------------------------");
                // While the list can still scroll down, the draggable container must not take the
                // gesture. It is made scrollable again only once the list reaches its top, so
                // dragging the sheet works just from there.
                if (workerRecycler.canScrollVertically(1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");
                    getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(false);
                } else {
                    getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(false);
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: false");
                }
                if (workerRecycler.canScrollVertically(-1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: true");
                } else {
                    getFkrScrollLayout(ResultNoDiscussionActivity.this).setScrollable(true);
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: false");
                }
            }
        });
        // shenpiWorkers is reused between pickers and is emptied rather than replaced, so earlier
        // results never mix into a new picker.
        if (shenpiWorkers == null) {
            shenpiWorkers = new ArrayList<>();
        } else shenpiWorkers.clear();
        // The endpoint is stored in a field before the request, because loadWorkerPage reads
        // checkerApiPath when it builds the URL. Entry type 3 loads checkers and any other type
        // loads payers.
        if (entryType == 3) {
            checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkerApiPath = "/employee/getEmployeeFukuan";
        }
        loadWorkerPage(1, 50, shenpiWorkers);
        // The dialog is shown while the request is still running. The list fills in later, when
        // the response updates fkrAdapter on the UI thread.
        actionDialog = PopWindowUtils.showAnimatedDraggableDialog(this, fkrScrollLayout);
        fkrScrollLayout.setDialog(actionDialog);
    }

    private void showImageNames(List<String> filePaths) {
        findViewById(R.id.rv_over_fujian).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rv_over_fujian);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @Nullable RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                Log.i(getLogTag(ResultNoDiscussionActivity.this), "newState" + newState);
                // A newState of 0 is the idle scroll state. The intercepting layout regains
                // scrolling once the attachment list stops moving.
                if (newState == 0) {
                    getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(true);
                }
            }

            @Override
            public void onScrolled(@NonNull @Nullable RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                Log.i(getLogTag(ResultNoDiscussionActivity.this), "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: true");
                    // showDetail stays true only while the list is at its top, meaning it cannot
                    // scroll up any further.
                    showDetail = false;
                } else Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction 1: false");
                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: true");
                    showDetail = false;
                } else {
                    showDetail = true;
                    Log.i(getLogTag(ResultNoDiscussionActivity.this), "direction -1: false");
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.l(LinearLayoutManager.HORIZONTAL);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, filePaths, 0);
        adapter.setOnImageClickListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                // The full path list is handed to the preview screen through the application's
                // shared tags list, not the intent. Only the start position goes in the extra. The
                // old contents of that list are replaced.
                MyApplication myApplication = (MyApplication) getApplicationContext();
                List tags = myApplication.getTags();
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                tags.clear();
                tags.addAll(filePaths);
                myApplication.setTags(tags);
                Intent intent = new Intent(ResultNoDiscussionActivity.this, BigImgListActivity.class);
                intent.putExtra("position", position);
                ActivityNavigator.startIntentSlideIn(intent, ResultNoDiscussionActivity.this);
            }

            @Override
            public void onImageCheck(View view, boolean isChecked) {
                getInterceptLayout(ResultNoDiscussionActivity.this).setScrollable(isChecked);
            }
        });
        recyclerView.setAdapter(adapter);
    }
    private void showFkrPicker(int entryType) {
        bottomScroll = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(this, R.layout.aite_choose_person);
        viewPager = bottomScroll.findViewById(R.id.aite_choose_shenpi_viewpager);
        viewPager.setParentView(bottomScroll);
        // Paging by swipe is turned off, so pages change only when the code changes them. Three
        // offscreen pages stay alive so their loaded lists are kept.
        viewPager.setScroll(false);
        fkrPagerAdapter = new ChooseFkrPagerAdapter(this);
        viewPager.setAdapter(fkrPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(3);
        fkrPagerAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int groupPos, int childPos, FkrListBean.DataBean data) {
                if (entryType == 0) {
                    formatMonth(ResultNoDiscussionActivity.this, data.getUserId());
                } else {
                    formatRemark(ResultNoDiscussionActivity.this, data.getUserId());
                }
                TextView tvEmployee = findViewById(R.id.tv_select_fkr);
                tvEmployee.setText(data.getName());
                TextView tvSalaryEmployee = findViewById(R.id.tv_select_salary_fkr);
                tvSalaryEmployee.setText(data.getName());
                formatMonth(ResultNoDiscussionActivity.this, data.getUserId());
                formatRemark(ResultNoDiscussionActivity.this, data.getUserId());
                // The id stored here is the employee id, not the user id passed to the format and
                // salary calls.
                ResultNoDiscussionActivity.this.checkerUserId = data.getEmployeeId();
                PopWindowUtils.dismissAlertDialog(getCancelDialog(ResultNoDiscussionActivity.this));
                loadEmployeeSalary(ResultNoDiscussionActivity.this, data.getUserId(), data.getEmployeeId());
            }
        });
        if (shenpiWorkers == null) {
            shenpiWorkers = new ArrayList<>();
        } else shenpiWorkers.clear();
        fkrPagerAdapter.setScrollLayout(bottomScroll);
        if (entryType == 0) {
            checkerApiPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkerApiPath = "/employee/getEmployeeFukuan";
        }
        loadCheckerList(1, 50, shenpiWorkers);
        actionDialog = PopWindowUtils.showDraggableDialog(this, bottomScroll);
        bottomScroll.setDialog(actionDialog);
    }

    private void showPopupAt(View anchor) {
        if (bubbleEnabled) {
            BubblePopupView popup = new BubblePopupView(anchor.getContext());
            popup.setShowIndicator(true);
            popup.setItemMinWidth(80f);
            popup.setTextSize(getResources().getDimension(R.dimen.sp_16));
            List<String> labels = new ArrayList<>();
            labels.add("撤回");
            int midX = (anchor.getLeft() + anchor.getRight()) / 2;
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int leftMargin = location[0];
            int y = location[1];
            // The bubble is anchored 20 px above the anchor's bottom edge, using the anchor's
            // on-screen y. The x value is the midpoint in the parent's coordinates.
            popup.showPopup(anchor, 0, midX, y + anchor.getHeight() - 20, labels, new BubblePopupView.OnBubbleItemClickListener() {
                @Override
                public void onBubbleItemClick(View view, int subIndex, int mainIndex) {
                    ResultNoDiscussionActivity activity = ResultNoDiscussionActivity.this;
                    showError(activity, getMonthText(activity));
                }

                @Override
                public boolean onBubbleItemLongClick(View view, View longClickView, int mainIndex) {
                    return true;
                }
            });
        }
    }

    private void changeFukuan(String rightId, String employeeId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppPrefs.getUserId(this));
        params.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        params.put("workFlowId", workflowId);
        params.put("fukuanrenId", rightId);
        params.put("fukuanEmployeeId", employeeId);
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/voucher/billCheck/v1/changeFukuan", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@Nullable Call call, @Nullable IOException e) {
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
            }
        });
    }
    private void sendRefreshBroadcast(int tag) {
        // Receivers listening for "refresh_main_ui.action" read refresh_tag to decide what to
        // refresh.
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", tag);
        sendBroadcast(intent);
    }
    private void bindAiteViews(View contentView) {//@人员
        backIcon = contentView.findViewById(R.id.aite_approve_img);
        shareIcon = contentView.findViewById(R.id.aite_payer_img);
        nameText = contentView.findViewById(R.id.aite_payer_name);
        descriptionText = contentView.findViewById(R.id.aite_approve_name);
        secondaryText = contentView.findViewById(R.id.aite_chaosong_name);
        divider = contentView.findViewById(R.id.aite_payer_line);
        lineView = contentView.findViewById(R.id.aite_approve_line);
        shadowView = contentView.findViewById(R.id.aite_chaosong_line);
        spacerView = contentView.findViewById(R.id.aite_payer_btn);
        footerView2 = contentView.findViewById(R.id.aite_approve_btn);
        lockBgView = contentView.findViewById(R.id.aite_chaosong_btn);
        // Only the payer button is shown. The approve button is hidden.
        footerView2.setVisibility(View.GONE);
        spacerView.setVisibility(View.VISIBLE);
    }

    private void loadWorkerPage(int page, int pageSize, List<WorkerInfo_> workerList) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", page + "");
        // The server is asked for pages of 100 whatever pageSize is passed. pageNum comes from
        // page.
        params.put("pageSize", "100");
        String currentYearMonth = DateUtils.getCurrentYearMonth();
        params.put("month", currentYearMonth);
        params.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        params.put("userId", AppPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager" + checkerApiPath, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@Nullable Call call, @Nullable IOException e) {
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                String result = HttpUtils.getJsonString(response);
                Log.d("frqOOOO", result);
                Roster_ roster = new JsonParser().fromJson(result, Roster_.class);
                // The list is updated only when the reply has a message and code 0. A failed
                // request or any other code leaves the current list untouched.
                if (roster.getMsg() != null) {
                    if (roster.getCode() == 0) {
                        // Adapter changes must happen on the UI thread, and OkHttp callbacks run
                        // off it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RosterData_ data = roster.getData();
                                // The adapter may not exist yet. In that case the result is
                                // dropped instead of being applied.
                                if (getFkrAdapter(ResultNoDiscussionActivity.this) != null) {
                                    getEmployeeList(ResultNoDiscussionActivity.this).clear();
                                    getEmployeeList(ResultNoDiscussionActivity.this).addAll(data.getList());
                                    getFkrAdapter(ResultNoDiscussionActivity.this).notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    private List<Head_> buildHeads(List<WorkFlow> flowList) {
        int size = flowList.size();
        List<Head_> headList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            WorkFlow flow = flowList.get(i);
            String appUserHeadimg = flow.getApprovalUserHeadimg();
            Head_ head = new Head_().setUserName(flow.getApprovalName()).setHeadUrl(appUserHeadimg);
            headList.add(head);
        }
        // The heads are returned in the order sortHeads produces, not in the order of the workflow
        // list.
        List<Head_> finalList = sortHeads(headList);
        return finalList;
    }

    private void submitPayByType(String ma) {
        // Pay type "11" goes to the cheque endpoint. Otherwise approvalType picks the target: 41
        // is the re-issued salary check, 40 the salary pay, and anything else the bill pay.
        switch (payType) {
            case "11":
                submitSalaryCheck(AccountDict.TAX_CODES[0], workflowId, null, ma, "/billCheque/v1/voucherCheque");
                break;
            default:
                if (approvalType == 41) {
                    submitSalaryCheck(AccountDict.TAX_CODES[0], workflowId, null, ma, "/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck");
                } else if (approvalType == 40) {
                    submitSalaryCheck(AccountDict.TAX_CODES[0], workflowId, null, ma, "/salary-pay/v2/voucherPay");
                } else {
                    submitSalaryCheck(AccountDict.TAX_CODES[0], workflowId, null, ma, "/billPay/v1/voucherPay");
                }
                break;
        }
    }

    private void showRevokePopup(View anchor) {
        BubblePopupView popup = new BubblePopupView(anchor.getContext());
        popup.setShowIndicator(true);
        popup.setItemMinWidth(80f);
        popup.setTextSize(getResources().getDimension(R.dimen.sp_16));
        List<String> labels = new ArrayList<>();
        labels.add("撤回");
        int midX = (anchor.getLeft() + anchor.getRight()) / 2;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int leftMargin = location[0];
        int y = location[1];
        popup.showPopup(anchor, 0, midX, y + anchor.getHeight() - 20, labels, new BubblePopupView.OnBubbleItemClickListener() {
            @Override
            public void onBubbleItemClick(View view, int subIndex, int mainIndex) {
                hideCardsFor(ResultNoDiscussionActivity.this);
            }

            @Override
            public boolean onBubbleItemLongClick(View view, View longClickView, int mainIndex) {
                return true;
            }
        });
    }

    private void loadVoucherDetail(boolean reload) {
        Log.d(logTag, "初始化报销");
        // The progress indicator is shown before the request. VoucherDetailCallback receives
        // reload along with the reply.
        progressHud.show();
        Map<String, String> params = new HashMap<>();
        params.put("workflowId", workflowId);
        params.put("userId", AppPrefs.getUserId(this));
        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail", "application/json; charset=utf-8", new VoucherDetailCallback(this, reload));
    }
}
