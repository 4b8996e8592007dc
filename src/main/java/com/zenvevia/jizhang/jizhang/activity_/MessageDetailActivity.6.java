package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.QueryVoucherDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkflowPersonalBean;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import app.base.BaseActivity2;
import app.ui.adapter.BillListAdapter;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Response;

public class MessageDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnClickListener {
    public InterceptTouchConstrainLayout interceptLayout;
    public String voucherNo;
    public int billStatus;
    public List<Voucher> voucherList;
    public TextView dateText;
    public TextView headerText;
    public SVProgressHUD progressHud;
    public ConstraintLayout cardLayoutA;
    public ConstraintLayout cardLayoutB;
    public ConstraintLayout cardLayoutD;
    public RecyclerView recyclerA;
    public TextView timeText;
    public RecyclerView recyclerB;
    public TextView detailTextD;
    public RecyclerView approverRecycler;
    public TextView detailTextA;
    public RecyclerView recyclerD;
    public TextView detailTextB;
    public List<WorkFlow> workFlowList;
    public RecyclerView payWayRecycler;
    public TextView labelText;
    public RecyclerView detailRecycler;
    public TextView typeText;
    public BillListAdapter detailAdapter;
    public TextView amountText;
    public TextView nameText;
    public List<Voucher> voucherList2;
    public TextView dateText2;
    public List<WorkFlow> workFlowList2;
    public ChooseShenpiPagerAdapter pagerAdapter;
    public TextView countText;
    public AlertDialog alertDialog;
    public String approvalId;
    public RecyclerView listRecycler;
    public String approvalType;
    public BillListAdapter adapter;
    public String workflowId;
    public int approvalType2;
    public String month2;
    public TextView titleText;
    public QueryVoucherDetail_ voucherDetail;
    public View dividerView;
    public QueryWorkflowPersonalBean workflowPersonal;
    public ImageView iconView;
    public ImageView iconTwo;
    public int pageIndex;
    public EditText remarkEdit;
    public ScrollView scrollView2;
    public AlertDialog chooseDialog;
    public PaperInfoPagerAdapter checkerAdapter;
    public String billType = "";
    public boolean autoRefresh = true;
    public String billNo = "";
    public boolean canRevoke = false;
    public boolean readOnly = false;

    /**
     * Returns "" for null input and for input of length 0 or 1. When the first character is "0",
     * replace removes every "0" in the string. For example, "05" becomes "5" and "010" becomes
     * "1". Input that does not start with "0" is returned unchanged.
     */
    private String trimLeadingZero(String input) {
        String trimmed = "";
        if (input != null && input.length() > 1) {
            trimmed = input;
            if (input.substring(0, 1).equals("0")) {
                trimmed = input.replace("0", "");
            }
        }

        return trimmed;
    }

    /**
     * Routes a button press by step and by the numeric approval type. -1 only switches the window
     * to adjust-resize, and only when an approval type is set; STEP_FOUR and STEP_THREE send the
     * request to different endpoints depending on approvalType2.
     */
    private void handleButtonClick(int buttonIndex) {
        if (buttonIndex == -1) {
            if(!TextUtils.isEmpty(this.approvalType)) {
                PopWindowUtils.setAdjustResize(this);
            }
        } else if (buttonIndex == AccountDict.STEP_FOUR) {
            // Type 41 goes to the salary re-issue check endpoint, and type 40 goes through
            // checkSalary. The listed codes in the 50–96 range use submitApproval. Every other
            // code falls back to the generic bill check endpoint.
            if (this.approvalType2 == 41) {
                this.submitCheckRequest(AccountDict.STEP_FOUR, null, this.approvalType, this.remarkEdit.getText().toString(), this.approvalType, this.workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            }else if (this.approvalType2 == 40) {
                this.checkSalary(AccountDict.STEP_FOUR + "", workflowId, "", remarkEdit.getText().toString(), this.approvalType);
            } else if(approvalType2 == 60 || approvalType2 == 80
            || approvalType2 == 50 || approvalType2 == 90
                    || approvalType2 == 92 || approvalType2 == 91
                    || approvalType2 == 93 || approvalType2 == 94 || approvalType2 == 96 || approvalType2 == 95) {
                // The remark text is passed twice here, in both the first and second text slots of
                // submitApproval.
                submitApproval(AccountDict.STEP_FOUR, remarkEdit.getText().toString(), remarkEdit.getText().toString(), "", "", workflowId);
            } else {
                this.submitCheckRequest(AccountDict.STEP_FOUR, null, this.approvalType, this.remarkEdit.getText().toString(), this.approvalType, this.workflowId, "/billCheck/v1/billCheckApproval");
            }
        } else if (buttonIndex == AccountDict.STEP_THREE) {
            // This needs approvalType to be non-null, because equals is called on it. A match with
            // the current user id stops the transfer with a toast before any request is sent.
            if (this.approvalType.equals(AppPrefs.getUserId(this))) {
                PopWindowUtils.showShortToast((Context) this, "不能转审给自己");
                return;
            }

            if (this.approvalType2 == 41) {
                // The transfer step passes approvalId where the approve step passes approvalType,
                // so the chosen approver goes in that slot.
                this.submitCheckRequest(AccountDict.STEP_THREE, (String)null, this.approvalType, this.remarkEdit.getText().toString(), this.approvalId, this.workflowId, "/salary-huanfa-check/v2/checkSalaryHuanfa");
            } else if (this.approvalType2 == 40) {
                this.checkSalary(AccountDict.STEP_THREE + "", workflowId, approvalId, remarkEdit.getText().toString(), this.approvalType);
            } else {
                // Unlike the type-41 branch, the generic bill check also sends the remark as the
                // second argument instead of null.
                this.submitCheckRequest(AccountDict.STEP_THREE, this.remarkEdit.getText().toString(), this.approvalType, this.remarkEdit.getText().toString(), this.approvalId, this.workflowId, "/billCheck/v1/billCheckApproval");
            }
        }

    }

    /**
     * Shows or hides the action buttons and the remark box together, so both are always in the
     * same visibility state.
     */
    private void setOperationButtons(boolean state) {
        if (state) {
            this.findViewById(R.id.result_nod_btn_container).setVisibility(View.VISIBLE);
            this.findViewById(R.id.pop_nod_edit_container).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.result_nod_btn_container).setVisibility(View.GONE);
            this.findViewById(R.id.pop_nod_edit_container).setVisibility(View.GONE);
        }

    }

    private void bindClockViews(String workflowId) {
        cardLayoutA = findViewById(R.id.cl_clock);
        cardLayoutB = findViewById(R.id.cl_many);
        cardLayoutD = findViewById(R.id.cl_num);
        detailTextA = (TextView)findViewById(R.id.tv_clock_application);
        timeText = (TextView)findViewById(R.id.tv_time);
        detailTextD = (TextView)findViewById(R.id.tv_wq_img_num);
        detailTextB = (TextView)findViewById(R.id.tv_clock_num);
        labelText = (TextView)findViewById(R.id.tv_kg_content);
        typeText = (TextView)findViewById(R.id.tv_kg_content_type);
        amountText = (TextView)findViewById(R.id.tv_clock_content);
        nameText = (TextView)findViewById(R.id.tv_clock_content_type);
        countText = (TextView)findViewById(R.id.tv_clock_address);
        iconTwo = (ImageView)findViewById(R.id.iv_clock_address);
        iconView = (ImageView)findViewById(R.id.iv_clock_application);
        recyclerB = (RecyclerView)findViewById(R.id.rv_list);

        dividerView = (View)findViewById(R.id.g_reason);
        dateText2 = (TextView)findViewById(R.id.apply_baoxiao_reason_text);
        approverRecycler = (RecyclerView)findViewById(R.id.rv_clock_recycler);
        dateText = (TextView)findViewById(R.id.tv_clock_type_many);
        headerText = (TextView)findViewById(R.id.tv_clock_reason);
        recyclerD = (RecyclerView)findViewById(R.id.rv_title_many);
        payWayRecycler = (RecyclerView)findViewById(R.id.rv_picture_many);
        // Scroll state 0 is SCROLL_STATE_IDLE. Once this list stops scrolling, the outer
        // intercepting layout gets its scrolling back.
        recyclerD.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    interceptLayout.setScrollable(true);
                    Log.d("FRQ99911", "10");
                }
            }
        });
        // This runs after every view lookup above, so the detail load can fill fields that are
        // already bound.
        loadWorkflowDetail();
    }

    private void revokeSalaryCheck(String suppressReload) {
        this.progressHud.show();
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        map.put("userId", AppPrefs.getUserId(this));
        map.put("workflowId", this.workflowId);
        HttpUtils.postJsonWithErrors(this, map, "https://api.bookkeeping.example/manager/salarySubmmitCheck/v2/submmitSalaryCheck-revoke", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                final Result_ result = (Result_) new HttpUtils<>().parseResponseAuth(response, Result_.class);
                // The response is parsed on the network callback thread. Dialog, toast and finish
                // calls are posted to the UI thread.
                MessageDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.dismiss();
                        Result_ jsonObject = result;
                        // Only code 0 counts as success. A null result closes the progress dialog
                        // with no message, and a non-zero code shows the server message.
                        if (jsonObject != null && jsonObject.getCode() == 0) {
                            // Both refresh notifications go out before finish, so listening
                            // screens update while this one closes.
                            EventBusRefreshBean event = new EventBusRefreshBean("refreshSalary");
                            EventBus.getDefault().post(event);
                            postRefreshMessage();
                            PopWindowUtils.showShortToast((Context)MessageDetailActivity.this, "撤销成功");
                            // readOnly is set before finish so that nothing acts on this record
                            // during teardown.
                            MessageDetailActivity.this.readOnly = true;
                            finish();
                        } else if (result != null) PopWindowUtils.showShortToast((Context)MessageDetailActivity.this, result.getMsg() + "");

                    }
                });
            }

            @Override
            public void onError(IOException e) {
                // A network failure reloads the checkers and leaves the progress dialog in place.
                reloadCheckers();
            }
        });
    }

    private void showAttachments(List<String> photoUrls) {
        findViewById(R.id.rv_over_fujian).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.rv_over_fujian);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The layout manager is switched to horizontal after it is attached, so attachments scroll
        // sideways in one row.
        layoutManager.l(RecyclerView.HORIZONTAL);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, photoUrls, 0);
        adapter.setOnImageClickListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                // The image viewer reads its list from the application object. The shared list is
                // cleared and refilled with exactly this message's photos before launch, so
                // position indexes into photoUrls.
                MyApplication application = (MyApplication)MessageDetailActivity.this.getApplicationContext();
                List<String> images = application.getTags();
                if (images == null) {
                    images = new ArrayList<>();
                }

                images.clear();
                images.addAll(photoUrls);
                application.setTags(images);
                Intent intent = new Intent(MessageDetailActivity.this, BigImgListActivity.class);
                intent.putExtra("position", position);
                ActivityNavigator.startIntentSlideIn(intent, MessageDetailActivity.this);
            }

            @Override
            public void onScrollableChanged(View view, boolean state) {
                // Lets an image cell turn off the outer layout's scrolling while it handles a
                // gesture.
                MessageDetailActivity.this.interceptLayout.setScrollable(state);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(logTag, "newState" + newState);
                if (newState == 0) {
                    MessageDetailActivity.this.interceptLayout.setScrollable(true);
                }

            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(logTag, "--------------------------------------");
                // autoRefresh ends up true only when the list cannot scroll further up, meaning it
                // is at the top. The -1 check runs last, so it decides the final value.
                if (recyclerView.canScrollVertically(1)) {
                    Log.i(logTag, "direction 1: true");
                    MessageDetailActivity.this.autoRefresh = false;
                } else {
                    Log.i(logTag, "direction 1: false");
                }

                if (recyclerView.canScrollVertically(-1)) {
                    Log.i(logTag, "direction -1: true");
                    MessageDetailActivity.this.autoRefresh = false;
                } else {
                    MessageDetailActivity.this.autoRefresh = true;
                    Log.i(logTag, "direction -1: false");
                }

            }
        });
    }

    // Drops heads with the same user name; the result is sorted by user name.
    private List<Head_> dedupeHeads(List<Head_> heads) {
        Set<Head_> set = new TreeSet<>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });
        set.addAll(heads);
        heads.clear();
        heads.addAll(set);
        return heads;
    }

    /**
     * The handler is already delivered on the main thread, and the extra runOnUiThread only posts
     * the reload again. Types 40 and 41 reload the voucher detail; all other types reload the
     * salary detail.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onRefreshEvent(EventBusRefreshBean event) {
        if (event.getKey().equals("refreshOffset")) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(approvalType2 == 40 || approvalType2 == 41) loadVoucherDetail(true);
                    else loadSalaryDetail(true);
                }
            });
        }
    }

    private void showPaperViewer(List<Bill_> detailList, int position) {
        View detailView = LayoutInflater.from(this).inflate(R.layout.paper_view_pager, null);
        ViewPager viewPager = (ViewPager)detailView.findViewById(R.id.paper_viewpager);
        alertDialog = PopWindowUtils.showDialogHeight140(this, detailView, (ScrollView)detailView.findViewById(R.id.paper_info_scroll));
        List<Voucher> temp = new ArrayList<>();
        // With more than one voucher, the adapter gets a copy. With one or none, it shares the
        // activity's list.
        if(voucherList.size() > 1) temp.addAll(voucherList);
        else temp = voucherList;

        checkerAdapter = new PaperInfoPagerAdapter(temp, detailList, true, this, this.alertDialog);
        checkerAdapter.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
                PopWindowUtils.dismissAlertDialog(chooseDialog);
            }
        });
        viewPager.setAdapter(checkerAdapter);
        // The pager opens on the tapped item. The index must be within the adapter's page count.
        viewPager.setCurrentItem(position);
        checkerAdapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updates happen only when there is more than one voucher and the page index is
                // inside voucherList, which keeps get(position) in range.
                if(voucherList.size() > 1 && voucherList.size() > position) {
                    Log.d("frqPager", position + "");
                    List<Voucher> temp = new ArrayList<>();
                    temp.add(voucherList.get(position));
                    checkerAdapter.updateData(voucherList, detailList, true, MessageDetailActivity.this, chooseDialog);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        this.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * The result is handled by CompanyInfoCallback, which receives this activity and the given
     * name.
     */
    private void loadEnterpriseInfo(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppPrefs.getUserId(this));
        params.put("enterpriseId", AppPrefs.getEnterpriseId(this));
        HttpUtils.postJsonLogin(this, params,
                "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8",new CompanyInfoCallback(this, name));
    }

    private void showRevokePopup(View targetView) {
        // The popup appears only when canRevoke is set. Otherwise a long press does nothing.
        if(canRevoke) {
            BubblePopupView mPopup = new BubblePopupView(targetView.getContext());
            mPopup.setFixedWidth(true);
            mPopup.setItemWidth(80.0F);
            mPopup.setTextSize(getResources().getDimension(R.dimen.sp_16));
            List<String> mContentList = new ArrayList<>();
            mContentList.add("撤回");
            // centerX is relative to the view's parent, while the y value comes from screen
            // coordinates. It is the view's bottom edge minus 20 px, so the bubble slightly
            // overlaps the view.
            int centerX = (targetView.getLeft() + targetView.getRight()) / 2;
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            int delta = location[0];
            mPopup.showPopupListWindow(targetView, 0, centerX, location[1] + targetView.getHeight() - 20, mContentList,
                    new BubblePopupView.OnBubbleItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, int textViewdId) {
                            // The single "撤回" item passes month2 to showMessage. The tapped
                            // position is not used.
                            showMessage(month2);
                        }

                        @Override
                        public boolean onShowPopup(View view, View popupview, int textViewdId) {
                            return true;
                        }
                    });
        }

    }
}
