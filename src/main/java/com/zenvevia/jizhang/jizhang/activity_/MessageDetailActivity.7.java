package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseFkrPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.QueryBaoShuiStatus;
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
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.NoScrollViewPager;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import app.base.BaseActivity2;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import app.ui.adapter3.PicListAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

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
 * 消息详情Activity
 */
public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {

    public InterceptTouchConstrainLayout interceptLayout;
    public View contentView;
    public String approvalId;
    public ChooseFkrPagerAdapter fkrPagerAdapter;
    public String month;
    public VerticalScrollConstrainLayout scrollLayout;
    public ItemAdapter workerAdapter;
    public List<WorkerInfo_> workerList;
    public TextView dateText;
    public TextView amountText;
    public SVProgressHUD progressHud;
    public VerticalScrollConstrainLayout choosePersonLayout;
    public RecyclerView detailRecycler;
    public RecyclerView approverRecycler;
    public List<WorkFlow> workFlowList;
    public RecyclerView payWayRecycler;
    public RecyclerView voucherRecycler;
    public ItemAdapter adapter;
    public List<WorkerInfo_> staffList;
    public List<Voucher> voucherList2;
    public AlertDialog workerDialog;
    public List<WorkFlow> workFlowList2;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public AlertDialog alertDialog;
    public List<WorkerInfo_> checkerList2;
    public ItemAdapter approverAdapter;
    public String workflowId;
    public NoScrollViewPager chooseViewPager;
    public String voucherNo;
    public TextView titleView;
    public TextView amountView;
    public QueryVoucherDetail_ voucherDetail;
    public int pageIndex;
    public StaggeredGridLayoutManager layoutManager1;
    public ScrollView scrollView2;
    public PicListAdapter imageAdapter;
    public AlertDialog promptDialog;
    public TextView headerText;
    public AlertDialog messageDialog;
    public String logTag = "jyl_MessageDetailActivity";
    public String bussType = "";
    public String billType = "";
    public String remarkText = "";
    public boolean autoRefresh = true;
    public String checkersPath = "/employee/getEnterpriseEmployeeCheckers";
    public String nextEmployeeNo = "";

    private void showRecordDetail(ApproveDetail.DataDTO.RecordDTO itemData) {
        Log.d("frquuu", "0");

        int type = itemData.getType();
        String _date = "";
        // Type 10 takes its date from getMinerDate, every other type from getCreateTime; a null
        // from either getter fails at the first substring call below.
        if (itemData.getType().intValue() == 10) {
            _date = itemData.getMinerDate();
        } else {
            _date = itemData.getCreateTime();
        }

        // The date string is sliced by fixed offsets, so it must be at least 16 characters in the
        // form yyyy-MM-dd HH:mm; a shorter value throws StringIndexOutOfBoundsException. For
        // "2024-03-05 08:30:00" this gives remarkText "2024-03", month "03", day "05" and time
        // "08:30".
        remarkText = _date.substring(0, 7);
        String month2 = _date.substring(5, 7);
        String day = _date.substring(8, 10);
        String start_2 = _date.substring(11, 16);
        String txt = "";
        if (itemData.getType().intValue() == 3) {
            String times2 = itemData.getRequiredClockTime();
            // The required clock time is sliced to 11..16, so it must be non-null and at least 16
            // characters long. The shift name comes from the category, which must also be non-null
            // because it is unboxed.
            txt = _date.substring(0, 10) + " " + AccountDict.shiftName(itemData.getCategory().intValue()) + times2.substring(11, 16);
        } else if (itemData.getType().intValue() == 10) {
            txt = _date.substring(0, 10);
        } else {
            String times = itemData.getRequiredClockTime();

            txt = _date.substring(0, 10) + " " + AccountDict.shiftName(itemData.getCategory().intValue()) + times.substring(11, 16);

            // Type 2 still runs the shift and required-time lookups above, so those values must be
            // present even though only the date part is kept.
            if (itemData.getType().intValue() == 2) {
                txt = _date.substring(0, 10);
            }

        }
        // Types 10 and 3 show just the leave status in brackets; other types append the HH:mm part
        // of the record's own date after the status.
        if (itemData.getType().intValue() == 10 || itemData.getType().intValue() == 3) {
            dateText.setText(txt + " (" + DateUtils.getLeaveStatus(type) + ")");
        } else {
            dateText.setText(txt + " (" + DateUtils.getLeaveStatus(type) + _date.substring(11, 16) + ")");
        }

        String content = itemData.getRemarks();
        // An empty or null remark hides the text view instead of showing blank space.
        if (content == null || content.isEmpty()) {
            amountText.setVisibility(View.GONE); //备注内容
        } else {
            amountText.setVisibility(View.VISIBLE);
            amountText.setText(itemData.getRemarks() + ""); //备注内容
        }

        //显示图片
        List<String> jzClockFileList = itemData.getJzClockFileList();
        if (jzClockFileList != null && jzClockFileList.size() > 0) {
            payWayRecycler.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are created on every call, replacing any earlier
            // ones, so repeated calls do not stack images.
            layoutManager1 = new FullyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            payWayRecycler.setLayoutManager(layoutManager1);
            List<QueryTableImg.TableImgData_.ImgInfo_> images = new ArrayList<>();
            for (int i = 0; i < jzClockFileList.size(); i++) {
                QueryTableImg.TableImgData_.ImgInfo_ imgInfo_ = new QueryTableImg.TableImgData_.ImgInfo_();
                imgInfo_.setImgPath(jzClockFileList.get(i));
                images.add(imgInfo_);
            }
            imageAdapter = new PicListAdapter(this, images);
            imageAdapter.setViewType(1);
            imageAdapter.setOnItemClickListener(new PicListAdapter.OnPicClickListener() {
                @Override
                public void onPicClick(View v, int pos) {
                    Intent intent = new Intent(MessageDetailActivity.this, BigImgActivity.class);
                    // The list is captured by the listener, so pos indexes the same list the
                    // adapter was built from.
                    intent.putExtra("img_url", images.get(pos).getImgPath());
                    ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
                }
            });

            payWayRecycler.setAdapter(imageAdapter);

            Log.d("frquuu", "ppp");
        } else {
            payWayRecycler.setVisibility(View.GONE);
        }


    }

    private void showPaperViewer(List<Bill_> bills, int pos) { //显示报销单据

        View itemView = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager viewPager2 = (ViewPager) itemView.findViewById(R.id.paper_viewpager);
        alertDialog = PopWindowUtils.showPagerDialog(this, itemView, viewPager2);

        // One page is kept on each side of the current one.
        viewPager2.setOffscreenPageLimit(1);
        PaperInfoPagerAdapter pagerAdapter2 = new PaperInfoPagerAdapter(bills, this, alertDialog);
        pagerAdapter2.setReadOnly(true);
        pagerAdapter2.setDirty(true);
        pagerAdapter2.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
                PopWindowUtils.dismissAlertDialog(MessageDetailActivity.getConfirmDialog(MessageDetailActivity.this));
            }
        });
        // The adapter selection is set before setAdapter and setCurrentItem so the opening page is
        // already marked when it first renders; onPageSelected keeps the two in step after that.
        pagerAdapter2.selectPosition(pos);
        viewPager2.setAdapter(pagerAdapter2);
        viewPager2.setCurrentItem(pos);

        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {

                pagerAdapter2.selectPosition(pos);

                Log.d("frqccc", "|--" + pos);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void showWorkerPicker(int opType) {   //选择审核人的弹框

        scrollLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(MessageDetailActivity.this, R.layout.pop_worker_list);

        RecyclerView recyclerview = scrollLayout.findViewById(R.id.pop_choose_worker_recycler);
        workerList = new ArrayList<>();
        // workerList is replaced by a new empty list on every call; the adapter holds this
        // instance, so code that fills the list must reach it through getWorkerList rather than an
        // older reference.
        workerAdapter = new ItemAdapter(workerList, 46);
        workerAdapter.setPageType(5);

        ScrollView sv = scrollLayout.findViewById(R.id.sv_bg);
        scrollLayout.setContentScrollView(sv);
        scrollLayout.setRecyclerView(recyclerview);

        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                if (opType == 3) {
                    MessageDetailActivity activity = MessageDetailActivity.this;
                    MessageDetailActivity.chooseWorker(activity, AccountDict.STEP_THREE,
                            position, 1, (WorkerInfo_) MessageDetailActivity.getWorkerList(activity).get(position));
                }
                PopWindowUtils.dismissAlertDialog(MessageDetailActivity.getBillDialog(MessageDetailActivity.this));
            }

        });
        recyclerview.setAdapter(workerAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(MessageDetailActivity.this));
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "--------------------------------------");

                // Both branches disable outer scrolling, so only the top-edge check below can turn
                // it back on.
                if (recyclerview.canScrollVertically(1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: true");

                    MessageDetailActivity.getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                } else {
                    MessageDetailActivity.getScrollLayout(MessageDetailActivity.this).setScrollable(false);
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: false");
                }

                if (recyclerview.canScrollVertically(-1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: true");

                } else {
                    // 已经到顶部，允许外层滑动
                    MessageDetailActivity.getScrollLayout(MessageDetailActivity.this).setScrollable(true);

                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: false");
                }

            }
        });
        if (checkerList2 == null) {
            checkerList2 = new ArrayList<>();
        } else {
            checkerList2.clear();
        }

        // checkersPath is shared state that requestWorkers appends to the base URL, so it must be
        // set before that request is made.
        if (opType == 3) {
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        // The pageSize argument is not used; the request always asks for 100 rows.
        requestWorkers(1, 50, checkerList2);

        // The dialog is shown before the request returns, and the list fills in later on the UI
        // thread.
        workerDialog = PopWindowUtils.showBottomDialog(this, scrollLayout);
        scrollLayout.setDialog(workerDialog);


    }

    private void queryShenbaoStatus(String month) {
        Log.d("frqCCC", "queryShenBaoStatus");

        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        map.put("userId", AppPrefs.getUserId(MessageDetailActivity.this));
        map.put("enterpriseId", AppPrefs.getEnterpriseId(MessageDetailActivity.this));

        HttpUtils.postJson(MessageDetailActivity.this,
                map,
                "https://api.ledger.example/manager/baoshui-geshui/geshui-v2-query-shenbao-status",
                new HttpUtils.ResponseCallback() {
                    @Override
                    public void onResponse2(Response response) {
                        QueryBaoShuiStatus queryBaoShuiStatus = new HttpUtils<QueryBaoShuiStatus>().parseResponseRetryD(response, QueryBaoShuiStatus.class);
                        // A failed parse or a reply with no msg is dropped silently without
                        // touching the UI.
                        if (queryBaoShuiStatus == null || queryBaoShuiStatus.getMsg() == null) {
                            Log.d("frqsdfasf---12", "  gg");
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<QueryBaoShuiStatus.DataBean> dataList_ = queryBaoShuiStatus.getData();
                                boolean requesting = false;
                                if (dataList_ != null && dataList_.size() > 0) {
                                    // A first status of "60" means no refresh is needed. A missing
                                    // or empty list, or any other status, re-runs setupViews. A
                                    // null status on the first entry would throw.
                                    if (dataList_.get(0).getStatus().equals("60")) {
                                        requesting = false;
                                    } else {
                                        requesting = true;
                                    }
                                } else {
                                    requesting = true;
                                }
                                if (requesting) {
                                    MessageDetailActivity.setupViews(MessageDetailActivity.this);
                                }
                            }
                        });

                    }
                });
    }


    private void sendRefreshBroadcast(int t) {

        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", t);
        sendBroadcast(intent);
    }

    private void requestWorkers(int pageNum, int pageSize, List<WorkerInfo_> checkerList) {
        Map<String, Object> map = new HashMap<>();
        // pageNum is sent as a string and month is always the current year-month, not the month on
        // screen.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "100");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("enterpriseId", AppPrefs.getEnterpriseId(MessageDetailActivity.this));
        map.put("userId", AppPrefs.getUserId(MessageDetailActivity.this));
        HttpUtils.postJsonLogin(MessageDetailActivity.this,
                map,
                "https://api.ledger.example/usermanager" + checkersPath,
                "application/json; charset=utf-8",
                new Callback() {

                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        String json = HttpUtils.getJsonString(response);
                        Log.d("frqOOOO", json);

                        final Gson gson = new Gson();
                        final Roster_ roster = gson.fromJson(json, Roster_.class);
                        // gson.fromJson returns null for an empty body, so a blank response throws
                        // a NullPointerException here.
                        if (roster.getMsg() == null || roster.getCode() != 0) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RosterData_ rosterData = roster.getData();
                                // The result is applied only while the payer pager adapter exists;
                                // otherwise the response is discarded.
                                if (MessageDetailActivity.getFkrAdapter(MessageDetailActivity.this) != null) { //更新审核人列表
                                    MessageDetailActivity.getWorkerList(MessageDetailActivity.this).clear();
                                    // The list must be cleared first so a repeated request does
                                    // not add duplicate rows.
                                    MessageDetailActivity.getWorkerList(MessageDetailActivity.this).addAll(rosterData.getList());
                                    MessageDetailActivity.getFkrAdapter(MessageDetailActivity.this).notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
    }


    private List<Head_> buildHeads(List<WorkFlow> workFlowList) {
        List<Head_> headList = new ArrayList<>();
        String headUrl = "";
        for (int i = 0; i < workFlowList.size(); i++) {
            WorkFlow item = workFlowList.get(i);
            headUrl = item.getApprovalUserHeadimg();
            headList.add(new Head_().setUserName(item.getApprovalName()).setHeadUrl(headUrl));
        }

        // arrangeHeads receives the heads in workflow order, one per step, even when the avatar
        // URL is empty.
        return arrangeHeads(headList);
    }


    private void showChoosePerson(int opType) { //选择审核人或付款人弹框 0:审核

        choosePersonLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(MessageDetailActivity.this, R.layout.aite_choose_person);

        chooseViewPager = choosePersonLayout.findViewById(R.id.aite_choose_shenpi_viewpager);
        chooseViewPager.setParentView(choosePersonLayout);

        chooseViewPager.setScroll(false);
        fkrPagerAdapter = new ChooseFkrPagerAdapter(MessageDetailActivity.this);
        chooseViewPager.setAdapter(fkrPagerAdapter);
        chooseViewPager.setCurrentItem(0);
        chooseViewPager.setOffscreenPageLimit(3);

        fkrPagerAdapter.setItemSelectListener(new ChooseFkrPagerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(int groupIdx, int childIdx, FkrListBean.DataBean bean) {

                if (opType == 0) {

                    // opType 0 sets the workflow id and other values set the pay type, but both
                    // setters run again below with the same user id, so the result is the same
                    // either way.
                    MessageDetailActivity.setWorkFlowId(MessageDetailActivity.this, bean.getUserId());
                } else {

                    MessageDetailActivity.setPayType(MessageDetailActivity.this, bean.getUserId());
                }
                // These lookups search the activity layout, not the dialog, so both views must
                // exist in the current content view.
                TextView tv = findViewById(R.id.tv_select_fkr);
                tv.setText(bean.getName());

                TextView tv2 = findViewById(R.id.tv_select_salary_fkr);
                tv2.setText(bean.getName());
                MessageDetailActivity.setWorkFlowId(MessageDetailActivity.this, bean.getUserId());
                MessageDetailActivity.setPayType(MessageDetailActivity.this, bean.getUserId());


                nextEmployeeNo = bean.getEmployeeId();
                PopWindowUtils.dismissAlertDialog(MessageDetailActivity.getBillDialog(MessageDetailActivity.this));
                // The dialog is dismissed before the selection callback so any follow-up UI opens
                // with the picker already closed.
                MessageDetailActivity.onPayerSelected(MessageDetailActivity.this, bean.getUserId(), bean.getEmployeeId());


            }
        });
        if (checkerList2 == null) {
            checkerList2 = new ArrayList<>();
        } else {
            checkerList2.clear();
        }
        fkrPagerAdapter.setScrollLayout(choosePersonLayout); //绑定[可以上下滑动的布局]
        if (opType == 0) {
            checkersPath = "/employee/getEnterpriseEmployeeCheckers";
        } else {
            checkersPath = "/employee/getEmployeeFukuan";
        }
        // The payer list uses the path chosen just above; opType 0 loads approvers and anything
        // else loads payers.
        loadFukuanList(1, 50, checkerList2);

        workerDialog = PopWindowUtils.showDialog(this, choosePersonLayout);
        choosePersonLayout.setDialog(workerDialog);

    }

    private void showRevokePopup(View view2) {    //撤回提示

        BubblePopupView popupView = new BubblePopupView(view2.getContext());

        //显示阴影效果
        popupView.setShadowEnabled(true);

        //气泡之间的间隔
        popupView.setBubbleSpacing(80.0f);

        //文字大小
        popupView.setTextSize(getResources().getDimension(R.dimen.sp_16));

        List<String> list_data = new ArrayList<>();
        list_data.add("撤回");

        // xPos is the view's midpoint in parent coordinates while the y value is in screen
        // coordinates, minus 20 px so the bubble overlaps the bottom edge; for example left 100
        // and right 300 gives xPos 200.
        int xPos = (view2.getLeft() + view2.getRight()) / 2;
        int[] start_location = new int[2];// 按钮在屏幕上的X、Y坐标
        view2.getLocationOnScreen(start_location);
        int xPosl_ok = start_location[0];

        popupView.showPopup(view2, 0,
                xPos,
                start_location[1] + view2.getHeight() - 20,
                list_data, new BubblePopupView.OnBubbleItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int pos, int wordSize) {
                        // Tapping the single "撤回" entry runs setupListeners; onItemTouch returning
                        // true consumes the touch.
                        MessageDetailActivity.setupListeners(MessageDetailActivity.this);
                    }

                    @Override
                    public boolean onItemTouch(View itemView, View clickView, int pos) {
                        return true;
                    }
                });

    }


    private void showAttachments(List<QueryVoucherDetail_.VoucherAndWorkflow.WorkFlowAccessoryDTO> workFlowAccessory) {

        View list = (View) findViewById(R.id.g_fujian);
        list.setVisibility(View.VISIBLE);
        List<String> photoList = new ArrayList<>();
        // Attachment URLs are copied in order, so preview positions match indexes in photoList.
        for (int i = 0; i < workFlowAccessory.size(); i++) {

            photoList.add(workFlowAccessory.get(i).getAccessoryUrl());
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_fujian);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "newState" + newState);
                // 停止滑动后恢复外层滑动
                if (newState == 0) {
                    MessageDetailActivity.getInterceptLayout(MessageDetailActivity.this).setScrollable(true);
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "--------------------------------------");
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: true");

                    // autoRefresh ends up true only when the list cannot scroll further up,
                    // because the -1 check runs last and overrides the value set above.
                    autoRefresh = false;

                } else {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction 1: false");
                }

                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: true");

                    autoRefresh = false;
                } else {
                    autoRefresh = true;
                    Log.i(MessageDetailActivity.getLogTag(MessageDetailActivity.this), "direction -1: false");
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Setting the orientation after attaching the manager still takes effect, because it
        // triggers a relayout.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, photoList, 0);
        adapter.setOnImageClickListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View v, int pos) { //传递图片列表，打开大图浏览

                MyApplication myApp = (MyApplication) getApplicationContext();
                List<String> tags = myApp.getTags();
                if (tags == null) tags = new ArrayList<>();
                // The application-wide tag list is cleared and refilled so the full-screen viewer
                // reads exactly this attachment set; pos indexes into it.
                tags.clear();
                tags.addAll(photoList);
                myApp.setTags(tags);

                Intent intent = new Intent(MessageDetailActivity.this, BigImgListActivity.class);
                intent.putExtra("position", pos); //开始位置
                ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);

            }

            @Override
            public void onScrollLockChanged(View v, boolean lock) {
                // The adapter decides when the outer layout may scroll, for example while an image
                // is being panned.
                MessageDetailActivity.getInterceptLayout(MessageDetailActivity.this).setScrollable(lock);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void loadVoucherDetail(boolean showProg) {
        Log.d(logTag, "初始化报销");

        // The progress HUD is shown even when showProg is false; the callback receives the flag.
        progressHud.show();

        Map<String, Object> map = new HashMap<>();
        map.put("workflowId", workflowId);
        map.put("userId", AppPrefs.getUserId(this));
        HttpUtils.postJsonLogin(MessageDetailActivity.this,
                map,
                "https://api.ledger.example/voucher/workbenchService/v1/voucheDetail",
                "application/json; charset=utf-8",
                new QueryVoucherCallback(this, showProg));


    }

    private void submitApproval(String title, int action, String first, String second, String third, String fourth) {
        PopWindowUtils.closePopups(this);
        // The first value is passed in two argument positions, second is never forwarded, and
        // title is not used.
        sendApproval(action, approvalId, first, second, first, third, fourth);
    }


}
