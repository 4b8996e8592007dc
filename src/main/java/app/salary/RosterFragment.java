/*
 * Shows a company's employee roster in a pull-to-refresh list and hosts the admin tools around it:
 * a long-press bottom menu, an invite QR code popup, department add, edit and delete, per-employee
 * permission grants and handing over the admin role. On resume, loadEmployeeInfo fetches the
 * signed-in user's own record, stores the admin level and sets the static AccountDict permission
 * flags; loadWorkers then picks one of two roster requests from those flags, and applyRoster
 * reorders and shows the result. Replies that touch views are moved from OkHttp callback threads
 * to the UI thread through getActivity().runOnUiThread, and most handlers return early once the
 * fragment is detached. The department screens share mutable fields such as departments,
 * departmentAdapter, departmentFunctionType and departmentNameEdit, so the editor and add paths
 * expect showSetPositionPopup to have run first.
 */
package app.salary;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.activity_.RosterEmployeesActivity;
import com.zenvevia.jizhang.jizhang.activity_.RosterRecordActivity;
import com.zenvevia.jizhang.jizhang.bean_.AddNewDepartment_;
import com.zenvevia.jizhang.jizhang.bean_.AllocateWorkerPermission_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.DepartmentList_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.ModifyWorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.InScrollViewRecyclerView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.adapter.ItemAdapter;
import app.util.AppState;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.BitmapUtils;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.menu.LoadingHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RosterFragment extends BaseFragment implements View.OnClickListener, ItemAdapter.OnItemClickListener, ItemAdapter.OnActionListener, InScrollViewRecyclerView.LoadNextPageListener, View.OnLongClickListener {
    /**
     * Row layout type handed to rosterAdapter in initRosterView; it starts as defaultLayoutType
     * and only the three-argument constructor replaces it.
     */
    public int adapterType = defaultLayoutType;
    public View rootView;
    public View noSalaryGroup;
    public InScrollViewRecyclerView rosterRecycler;
    public ItemAdapter rosterAdapter;
    public List<WorkerInfo_> workers;
    /**
     * Sent as the rdDirection field by addDepartment and modifyDepartment; nothing in this class
     * changes it from 10, and postNewDepartment writes the literal "10" instead of reading it.
     */
    public int rdDirection = 10;

    public String logTag = "jyl_RosterFragment";
    public TextView departmentPicker;
    /**
     * Paging state for roster requests: loadNextPage increments pageNum, and onResume,
     * pull-to-refresh, refreshWorkers, onRefreshEvent and resetPaging put it back to 1.
     * loadEmployees and loadWorkerList read these fields directly, not the numbers passed to
     * loadWorkers.
     */
    public int pageNum = 1;
    /**
     * 200 rows per page, except after confirmWorkerJoin, where resetPaging lowers it to 50 until a
     * pull-to-refresh, refreshWorkers or loadNextPage sets 200 again.
     */
    public int pageSize = 200;
    public EditText departmentNameEdit;
    /**
     * Function code of the department being added or edited: -1 before any choice, then 11, 10 or
     * 12 for the three selectable labels (management, sales, development), and 0 again after
     * addDepartment succeeds. addDepartment rejects only 0, while modifyDepartment and
     * postNewDepartment reject anything below 10.
     */
    public int departmentFunctionType = -1;
    public InterceptTouchConstrainLayout switchManagerLayout;
    public RecyclerView switchManagerRecycler;
    /**
     * Tab highlighted last in the set-position popup; the tab handlers reset its background before
     * moving the highlight to the newly chosen tab.
     */
    public TextView selectedTab;
    public View addDepartmentButton;
    public PopupWindow setPositionPopup;
    public View activityContent;
    public TextView manageTab;
    public TextView sellTab;
    public TextView developTab;
    public View addWorkerGroup;

    /**
     * Authorities of the employee whose permission dialog is open; read once, right after the
     * dialog is shown, to pre-check the matching boxes.
     */
    public List<WorkerInfo_.UserAuthorization> userAuthorizations;

    public ItemAdapter departmentAdapter;
    public RecyclerView positionRecycler;
    public List<Department_> departments;
    public View departmentNoDataView;

    // 权限勾选框 ID，顺序与权限编号一一对应
    public int[] permissionCheckIds = {R.id.a_permission_check_100101, R.id.a_permission_check_100102,
            R.id.a_permission_check_100103, R.id.a_permission_check_100104, R.id.a_permission_check_100105,
            R.id.a_permission_check_100106, R.id.a_permission_check_100108, R.id.a_permission_check_100109,
            R.id.a_permission_check_100110};
    /**
     * Layout inflated by onCreateView; the three-argument constructor can replace it, and because
     * initRosterView calls methods on every view it looks up, a replacement layout needs all of
     * those ids.
     */
    public int layoutId = R.layout.activity_roster;
    public int displayMode;
    /**
     * Used by onRefreshEvent only as a main-thread target for a delayed Runnable; its
     * handleMessage does nothing with the messages it receives.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

            }

        }
    };
    public View tipsView;
    public TextView manageOption;
    public TextView sellOption;
    public TextView developOption;
    public AlertDialog permissionDialog;
    public PopupWindow switchManagerPopup;
    public AlertDialog setupDialog;

    /**
     * Adapter type codes. The TYPE_ and ROSTER_ aliases below copy these values when the class
     * initializes, so reassigning one of these static fields later does not change the aliases.
     */
    public static int defaultLayoutType = 4;
    public static int departmentAdapterType = 32;
    public static int departmentRowType = 105;
    // ItemAdapter view types of this screen's lists; each equals a code above. Roster rows
    // (roster_f_item), the white roster rows of the manager pick list, and department/position rows.
    public static int TYPE_ROSTER = defaultLayoutType;
    public static int ROSTER_ITEM_TYPE = defaultLayoutType;
    public static int ROSTER_LIST_ITEM_TYPE = departmentAdapterType;
    public static int TYPE_ROSTER_PICK = departmentAdapterType;
    public static int ROSTER_POSITION_TYPE = departmentRowType;
    public static int TYPE_DEPARTMENT = departmentRowType;
    public AlertDialog completeCompanyDialog;

    /**
     * Option highlighted last in showDepartmentEditor's pop_mp2 row; choosing another option
     * resets its background to white_stroke_1.
     */
    public TextView selectedOption;
    public AlertDialog addDepartmentDialog;
    public TextView departmentNameTitle;
    /**
     * Runtime permissions requested before the invite QR image is saved to the gallery; also
     * returned by getStoragePermissions.
     */
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public TextView companyNameText;
    public TextView tipLabel;
    public SmartRefreshLayout refreshLayout;
    /**
     * Any message, whatever its what value, clears isTouching. onHeaderPulling and onStateChanged
     * post message 1 with a 2000 ms delay, so the flag drops two seconds after the first of those
     * calls even if no ACTION_UP has arrived.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            isTouching = false;
        }
    };

    /**
     * True while the user drags the refresh header, the footer or the v_bg view; onLongClick opens
     * nothing while it is set, which keeps a pull gesture from also raising the bottom menu.
     */
    public boolean isTouching = false;
    public LoadingHelper loading;
    public AlertDialog perfectInfoDialog;
    public View noRosterGroup;
    /**
     * Set only by the three-argument constructor; when true, onViewCreated gives mv_roster_mask an
     * empty click listener, so the mask view takes taps instead of letting them reach the views
     * below it.
     */
    public boolean maskEnabled;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so exchangeAdmin can run initRosterView again on the same view after the admin role
        // has moved.
        rootView = view;
        if (maskEnabled) {
            rootView.findViewById(R.id.mv_roster_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // From here on onRefreshEvent receives EventBusRefreshBean posts on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Has to exist before initRosterView and before onResume, because loadWorkers,
        // loadEmployeeInfo and showCompanyInfoDialog all call loading.show().
        loading = new LoadingHelper(getActivity(), view);
        initRosterView(view);

        Log.d(logTag, "onViewCreated: rosterfragment");

        view.findViewById(R.id.tv_phone).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000-000-000"));
                getActivity().startActivity(intent);
            }
        });

        view.findViewById(R.id.tv_vp).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Copies the fixed text support_account, not any field of the signed-in user, then
                // confirms with a toast.
                TextViewUtils.copyToClipboard(getActivity(), "support_account");
                PopWindowUtils.showShortToast(getActivity(), "已复制");
            }
        });

    }

    /**
     * Binds the listeners and builds the roster list for the given root view. It runs from
     * onViewCreated and again from exchangeAdmin; each run allocates a new workers list and a new
     * rosterAdapter, so a reference to the earlier list or adapter held elsewhere no longer points
     * at what the RecyclerView shows.
     */
    private void initRosterView(View view) {
        // 非管理员且无花名册权限时同时隐藏底部提示
        if (!UserPrefs.isAdminUser(getContext()) && !AccountDict.FLAG_V2) {
            // Here the user is not an admin and FLAG_V2, which loadEmployeeInfo sets for
            // PERMISSION_FLOWER, is off, so both the tips and the button group are hidden; the
            // else branch hides only the button group.
            PopWindowUtils.hideChildView(view, R.id.roster_bottom_tips);
            PopWindowUtils.hideChildView(view, R.id.roster_bottom_btn_group);

        } else {
            PopWindowUtils.hideChildView(view, R.id.roster_bottom_btn_group);
        }

        refreshLayout = view.findViewById(R.id.roster_refresh);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // A pull clears the list and resets paging, then asks loadEmployeeInfo again, so
                // the user's own permissions are refreshed before the roster is refetched.
                if (workers != null) {
                    workers.clear();
                }
                totalWorkers = 0;
                pageSize = 200;
                pageNum = 1;
                isLoadingMore = false;
                loadEmployeeInfo();
                isTouching = false;
                // finishRefresh runs right away rather than when the reply arrives; applyRoster
                // calls it again once the roster is applied.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // loadNextPage sets isLoadingMore so applyRoster appends instead of replacing. The
                // totalWorkers check reads the count from the last applied response, since the
                // request just sent has not returned yet; fewer than 5 rows there marks the footer
                // as having no more data.
                loadNextPage();
                refreshLayout.finishLoadMore();
                if (totalWorkers < 5) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener() {
            // Footer pulls, footer releases and header releases set isTouching; only header pulls
            // and state changes schedule the delayed reset through refreshHandler.
            @Override
            public void onFooterPulling(com.scwang.smartrefresh.layout.api.RefreshFooter component, float percent, int offset, int height, int extendHeight) {
                Log.d("frqHHHH", "ffff1");
                isTouching = true;
            }

            @Override
            public void onFooterReleasing(com.scwang.smartrefresh.layout.api.RefreshFooter component, float percent, int offset, int height, int extendHeight) {
                isTouching = true;
            }

            @Override
            public void onHeaderReleasing(com.scwang.smartrefresh.layout.api.RefreshHeader component, float percent, int offset, int height, int extendHeight) {
                isTouching = true;
            }

            @Override
            public void onHeaderPulling(com.scwang.smartrefresh.layout.api.RefreshHeader component, float percent, int offset, int height, int extendHeight) {
                // Each call queues another delayed message without removing earlier ones, so
                // during a long pull the first message fires two seconds after the pull began and
                // clears isTouching even if the finger is still down.
                refreshHandler.sendEmptyMessageDelayed(1, 2000L);
            }

            @Override
            public void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout layout, com.scwang.smartrefresh.layout.constant.RefreshState oldState, com.scwang.smartrefresh.layout.constant.RefreshState newState) {
                refreshHandler.sendEmptyMessageDelayed(1, 2000L);
            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader component, int height, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader component, boolean success) {

            }

            @Override
            public void onFooterReleased(com.scwang.smartrefresh.layout.api.RefreshFooter component, int height, int extendHeight) {

            }

            @Override
            public void onFooterFinish(com.scwang.smartrefresh.layout.api.RefreshFooter component, boolean success) {

            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {

            }

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {

            }

        });

        noSalaryGroup = view.findViewById(R.id.no_salary_group);
        companyNameText = view.findViewById(R.id.invite_qrcode_company_name);
        view.findViewById(R.id.roster_record).setOnClickListener(this);
        noRosterGroup = view.findViewById(R.id.no_roster_group);
        view.findViewById(R.id.roster_add_worker_close).setOnClickListener(this);
        addWorkerGroup = view.findViewById(R.id.roster_add_worker_group);
        view.findViewById(R.id.roster_back).setOnClickListener(this);

        view.findViewById(R.id.roster_add_worker_btn).setOnClickListener(this);
        rosterRecycler = view.findViewById(R.id.roster_recycler);

        workers = new ArrayList<>();
        // applyRoster changes this same list in place and then calls
        // rosterAdapter.notifyDataSetChanged, which is why the list and its adapter are created
        // together here.
        rosterAdapter = new ItemAdapter(workers, adapterType, getActivity());
        // Row taps go to onItemClick2.
        rosterAdapter.setOnItemClickListener((ItemAdapter.OnItemClickListener) this);
        // The listener registered through setDeleteListener formats the tapped employee's mobile
        // number and opens the call dialog with it.
        rosterAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("frq888", "2");

                // 点击后拨打该员工电话
                if (workers == null || workers.size() < 1) {
                    return;
                }

                WorkerInfo_ workerInfo = workers.get(position);
                String mobile = workerInfo.getMobile();
                String tempMobile = "";
                // Only an 11-character mobile is split 3-4-4 with spaces, e.g. 12345678901 becomes
                // 123 4567 8901; any other length leaves tempMobile empty, and the call dialog
                // gets an empty string.
                if (mobile.length() == 11) {
                    tempMobile += mobile.substring(0, 3) + " ";
                    tempMobile += mobile.substring(3, 7) + " ";
                    tempMobile += mobile.substring(7, mobile.length());
                }
                PopWindowUtils.showCallDialog(getActivity(), tempMobile);
            }

        });
        // Row actions call onAction, which loads the manager pick list when the roster holds more
        // than one employee.
        rosterAdapter.setOnActionListener((ItemAdapter.OnActionListener) this);
        rosterRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rosterRecycler.setAdapter(rosterAdapter);
        // Registers this fragment as the recycler's next-page listener; onLoadNextPage is empty,
        // so paging comes from the refresh layout's load-more callback instead.
        rosterRecycler.setStartLoadNextPage(this);

        activityContent = view.findViewById(R.id.roster_activity_content);
        // Long presses on the content area, the refresh layout and the recycler all go to
        // onLongClick, which may open the bottom menu.
        activityContent.setOnLongClickListener(this);

        view.findViewById(R.id.roster_refresh).setOnLongClickListener(this);
        rosterRecycler.setOnLongClickListener(this);

        // Tracks finger movement on v_bg: a move sets isTouching and lifting the finger clears it.
        // Returning false leaves the event unconsumed, so the listener only observes.
        view.findViewById(R.id.v_bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("frqHHHH", "1");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("frqHHHH", "2");
                        isTouching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("frqHHHH", "3");
                        isTouching = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        rosterRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.d("frqfff", "ff");
                int donValue = 0;
                // The top of the first visible child turns negative once the list has scrolled
                // past it; an empty list leaves donValue at 0, which keeps refresh enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View firstView = recyclerView.getChildAt(0);
                    donValue = firstView.getTop();
                }
                // 列表滚到顶部时才允许下拉刷新
                refreshLayout.setEnabled(donValue >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("frqfff", "ff1");

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView: rosterfragment");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public boolean onLongClick(View v) {
        // Every exit returns false, so the long press is never reported as handled. The early
        // exits cover ClickThrottle2.isDelayElapsed() returning false, a user with neither FLAG_V2
        // nor FLAG_U2 (set by loadEmployeeInfo for PERMISSION_FLOWER and PERMISSION_ALL), a
        // detached fragment, and a bottom menu that is already showing.
        if (!ClickThrottle2.isDelayElapsed()) {
            return false;
        }
        if (!AccountDict.FLAG_V2 && !AccountDict.FLAG_U2) {
            return false;
        }
        if (getActivity() == null) {
            return false;
        }
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return false;
        }
        // Records that the long-press hint has been seen and closes longPressTipPopup 300 ms
        // later, whether or not the menu below opens.
        UserPrefs.setLongPressTipShown(getActivity(), true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.dismissPopup(longPressTipPopup);
            }
        }, 300L);
        // 长按弹出花名册底部菜单
        if (!AppState.suppressLongPress && !isTouching) {
            Activity activity = getActivity();
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1L);
            // When UserPrefs asks for a company check, the menu opens only after
            // showCompanyInfoDialog finds an enterprise address; otherwise the same
            // pop_roster_bottom_v menu that showBottomMenu builds is built here directly.
            if (UserPrefs.isCompanyInfoCheckNeeded(getActivity())) {
                showCompanyInfoDialog();
            } else {
                VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.pop_roster_bottom_v);
                bottomDialog = PopWindowUtils.showAnimatedDraggableDialog(getContext(), layout);
                // The layout gets a reference to its dialog, and its three buttons route to
                // onClick, which dismisses bottomDialog before acting on the click.
                layout.setAlertDialog(bottomDialog);
                layout.findViewById(R.id.roster_record).setOnClickListener(this);
                layout.findViewById(R.id.roster_invite).setOnClickListener(this);
                layout.findViewById(R.id.roster_add_worker_btn).setOnClickListener(this);
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("frqRRRR", "1");
        // Runs each time the fragment resumes, for example when an activity started from here
        // closes, so changes made there show up. isLoadingMore is cleared so applyRoster replaces
        // the list instead of appending to it.
        pageNum = 1;
        isLoadingMore = false;
        loadEmployeeInfo();

        Log.d("frqsx", "1");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The system recreates fragments through this no-argument constructor, which leaves
     * adapterType, layoutId and displayMode at their defaults and maskEnabled false.
     */
    public RosterFragment() {

    }

    /**
     * These values live only in fields, not in the arguments Bundle, so a fragment rebuilt by the
     * system comes back through the no-argument constructor with the defaults.
     */
    public RosterFragment(int adapterType, int layoutId, int displayMode) {
        this.adapterType = adapterType;
        this.displayMode = displayMode;
        this.layoutId = layoutId;
        this.maskEnabled = true;
    }

    // 有员工加入公司后刷新花名册
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean bean) {
        // Only the refreshRosterJoin key triggers work. The reload waits 500 ms on messageHandler,
        // is skipped when ClickThrottle2.isDelayElapsed() returns false, and goes straight to
        // loadWorkers at page 1 without refetching the user's own record as onResume does.
        if (bean.getKey().equals("refreshRosterJoin")) {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ClickThrottle2.isDelayElapsed()) {
                                return;
                            }
                            pageNum = 1;
                            isLoadingMore = false;
                            loadWorkers(pageNum, pageSize);

                        }
                    }, 500L);

                }
            });

        }
    }

    // 公司员工点击事件
    @Override
    public void onItemClick2(View view, int position) {

        // Tap handler for a roster row with three branches: pending employees (status 10); users
        // whose admin level is not 1, who lack FLAG_V2 and for whom isAdminUser is false; and
        // everyone else, who opens the employee screen. An empty roster ignores the tap.
        if (workers == null || workers.size() < 1) {
            return;
        }

        WorkerInfo_ workerInfo = workers.get(position);
        int status = workerInfo.getStatus();
        String tempMobile = "";
        Log.d("frqstatus", "" + status);

        if (status == 10) {
            String jobTime = workerInfo.getJobTime();

            // Today is formatted as yyyy-MM-dd before DateUtils.compareDates compares it with
            // jobTime; only a result of 3 gets the message telling the user to wait until jobTime,
            // and any other result opens the editor.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
            int result = DateUtils.compareDates(currentDate, jobTime);
            String tempMessageStr = workerInfo.getName() + " 员工未到入职日期\n请到 " + jobTime + " 再进行编辑";
            if (result == 3) {
                perfectInfoDialog = PopWindowUtils.showSureDialog(getContext(), tempMessageStr, "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(perfectInfoDialog);
                    }
                });
            } else {
                Log.d("frqstatus", "didi");
                Intent intent = new Intent(getContext(), RosterEmployeesActivity.class);
                intent.putExtra("modify", true);
                intent.putExtra("add_worker", true);

                // RosterEmployeesActivity receives the whole employee as a Gson JSON string in the
                // json extra, together with the modify and add_worker flags.
                intent.putExtra("json", new com.google.gson.Gson().toJson(workerInfo));
                ActivityNavigator.startActivityForResultSlideIn(getActivity(), intent, 0);
            }
        } else if (UserPrefs.getAdminLevel(getActivity()) != 1 && !AccountDict.FLAG_V2 && !UserPrefs.isAdminUser(getActivity())) {

            if (status == 1 && UserPrefs.isAdminUser(getContext())) {

                // The permission dialog is refused for the user's own row, compared by stored user
                // id, so nobody can change their own rights here.
                String userId = workers.get(position).getUserId();
                if (UserPrefs.getUserId(getActivity()).equals(userId)) {
                    PopWindowUtils.showShortToast(getActivity(), "不能修改自己的权限");
                    return;
                }
                Log.d("frqstatus", "dididi");

                // strings collects the authority codes the confirm button sends; flags holds those
                // codes at the same index as their checkbox in permissionCheckIds, which is how
                // the item handlers and the checked-change listener map a box to its code.
                Set<Long> strings = new HashSet<>();
                long[] flags = new long[]{100101, 100102, 100103, 100104, 100105,
                        100106, 100108, 100109, 100110,};
                VerticalScrollConstrainLayout dialogLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.activity_allocate_permission);

                dialogLayout.findViewById(R.id.a_permission_item_1_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the first box and applies its new state to the rest. When
                        // checked, every box except 100103, 100106 and 100108 is checked, and
                        // every code except 100102, 100103, 100106 and 100108 is added; when
                        // cleared, every box is unchecked and strings emptied. Checking boxes here
                        // also fires their own listeners, which add the same codes again, and the
                        // Set drops the duplicates.
                        CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[0]);
                        checkBox.setChecked(!checkBox.isChecked());

                        for (int i = 0; i < permissionCheckIds.length; i++) {
                            if (checkBox.isChecked()) {
                                if (permissionCheckIds[i] != R.id.a_permission_check_100103 &&
                                        permissionCheckIds[i] != R.id.a_permission_check_100108 &&
                                        permissionCheckIds[i] != R.id.a_permission_check_100106
                                ) {
                                    CheckBox checkBox_ = dialogLayout.findViewById(permissionCheckIds[i]);
                                    checkBox_.setChecked(true);
                                }

                                // 100102、100103、100106、100108 不随勾选提交
                                if (flags[i] == 100102 ||
                                        flags[i] == 100103 ||
                                        flags[i] == 100106 ||
                                        flags[i] == 100108
                                ) {

                                } else {
                                    strings.add(flags[i]);
                                }

                            } else {
                                CheckBox checkBox_ = dialogLayout.findViewById(permissionCheckIds[i]);
                                checkBox_.setChecked(false);
                                strings.clear();
                            }
                        }

                    }
                });

                dialogLayout.findViewById(R.id.a_permission_item_9).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items 9 and 10 toggle the boxes at indices 7 and 8, and items 4 and 5
                        // those at 3 and 4; after each toggle syncSelectAll recomputes the first
                        // box from those four.
                        CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[7]);
                        checkBox.setChecked(!checkBox.isChecked());

                        syncSelectAll(dialogLayout);

                    }
                });

                dialogLayout.findViewById(R.id.a_permission_item_10).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[8]);
                        checkBox.setChecked(!checkBox.isChecked());

                        syncSelectAll(dialogLayout);

                    }
                });

                dialogLayout.findViewById(R.id.a_permission_item_4_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[3]);
                        checkBox.setChecked(!checkBox.isChecked());

                        syncSelectAll(dialogLayout);

                    }
                });
                dialogLayout.findViewById(R.id.a_permission_item_5_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[4]);
                        checkBox.setChecked(!checkBox.isChecked());

                        syncSelectAll(dialogLayout);

                    }
                });

                dialogLayout.findViewById(R.id.a_permission_item_8_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Item 8 toggles index 6 (100108) without resyncing the first box, and the
                        // checked-change listener skips that code, so this box never changes
                        // strings.
                        CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[6]);
                        checkBox.setChecked(!checkBox.isChecked());

                    }
                });

                // The three masks send their clicks to this fragment's onClick, which has no case
                // for their ids and so only dismisses bottomDialog.
                dialogLayout.findViewById(R.id.shebao_mask).setOnClickListener(this);

                dialogLayout.findViewById(R.id.kaipiao_mask).setOnClickListener(this);

                dialogLayout.findViewById(R.id.kaoqin_mask).setOnClickListener(this);

                userAuthorizations = workerInfo.getUserAuthorizationList();
                // These listeners are attached before the stored authorities are applied below, so
                // the pre-checks made from userAuthorizations also fill strings. The four excluded
                // codes are never added or removed by any box.
                for (int i = 0; i < permissionCheckIds.length; i++) {
                    CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[i]);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            for (int i = 0; i < permissionCheckIds.length; i++) {
                                if (buttonView.getId() == permissionCheckIds[i]) {
                                    if (
                                            flags[i] == 100102 ||
                                                    flags[i] == 100103 ||
                                                    flags[i] == 100106 ||
                                                    flags[i] == 100108
                                    ) {

                                    } else {
                                        if (isChecked) {
                                            strings.add(flags[i]);
                                        } else {
                                            strings.remove(flags[i]);

                                        }

                                    }

                                }

                            }
                        }
                    });
                }

                dialogLayout.findViewById(R.id.a_permission_sure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends the current contents of strings rather than reading the boxes
                        // again, so the Set stays correct only through the listeners above.
                        grantPermissions(workerInfo.getUserId(), strings, (TextView) view);

                    }
                });

                dialogLayout.findViewById(R.id.a_permission_back).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        PopWindowUtils.dismissAlertDialog(permissionDialog);

                    }
                });

                TextView titleT = dialogLayout.findViewById(R.id.a_permission_top);
                titleT.setText("分配权限");

                // The dialog is shown before the boxes are pre-checked; the checks below then
                // update both the visible boxes and strings.
                permissionDialog = PopWindowUtils.showDraggableDialog(getContext(), dialogLayout);
                dialogLayout.setAlertDialog(permissionDialog);

                // 按已有权限勾选对应选项
                for (int i = 0; i < userAuthorizations.size(); i++) {
                    String userAuthority = userAuthorizations.get(i).getUserAuthority();
                    switch (userAuthority) {
                        case "100101":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[0])).setChecked(true);
                            break;
                        case "100102":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[1])).setChecked(true);
                            break;
                        case "100103":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[2])).setChecked(true);
                            break;
                        case "100104":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[3])).setChecked(true);
                            break;
                        case "100105":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[4])).setChecked(true);
                            break;
                        case "100106":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[5])).setChecked(true);
                            break;
                        case "100108":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[6])).setChecked(true);
                            break;
                        case "100109":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[7])).setChecked(true);
                            break;
                        case "100110":
                            ((CheckBox) dialogLayout.findViewById(permissionCheckIds[8])).setChecked(true);
                            break;
                        default:
                            break;
                    }

                }
                ((CheckBox) dialogLayout.findViewById(R.id.a_permission_check_100108)).setChecked(false);
                ((CheckBox) dialogLayout.findViewById(R.id.a_permission_check_100103)).setChecked(false);
                ((CheckBox) dialogLayout.findViewById(R.id.a_permission_check_100106)).setChecked(false);
                return;
            }

            // Reached in this branch when the row's status is not 1 or the isAdminUser check
            // fails: the tap only offers a call, with the number formatted as in the long-press
            // listener.
            String mobile = workerInfo.getMobile();
            if (mobile.length() == 11) {
                tempMobile += mobile.substring(0, 3) + " ";
                tempMobile += mobile.substring(3, 7) + " ";
                tempMobile += mobile.substring(7, mobile.length());
            }
            PopWindowUtils.showCallDialog(getActivity(), tempMobile);
        } else {
            // Unless the job-date comparison gives 3, the tap opens RosterEmployeesActivity with
            // the employee as JSON and Save set. Status 2 adds isUser and isDismissed, any other
            // status adds modify; perfect is added for the user's own row, and huamingce when
            // FLAG_V2 is on while isAdminUser is false.
            String jobTime = workerInfo.getJobTime();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
            int result = DateUtils.compareDates(currentDate, jobTime);
            String tempMessageStr = workerInfo.getName() + " 员工未到入职日期\n请到 " + jobTime + " 再进行编辑";
            if (result == 3) {
                perfectInfoDialog = PopWindowUtils.showSureDialog(getContext(), tempMessageStr, "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(perfectInfoDialog);
                    }
                });
            } else {
                Intent intent = new Intent(getActivity(), RosterEmployeesActivity.class);
                intent.putExtra("json", new com.google.gson.Gson().toJson(workerInfo));
                intent.putExtra("Save", true);
                Log.d("frqSta", "" + workerInfo.getStatus());
                if (workerInfo.getStatus() == 2) {
                    intent.putExtra("isUser", true);
                    intent.putExtra("isDismissed", true);
                } else {
                    intent.putExtra("modify", true);
                }
                String userId = workers.get(position).getUserId();
                if (UserPrefs.getUserId(getActivity()).equals(userId)) {
                    intent.putExtra("perfect", true);
                }
                if (AccountDict.FLAG_V2 && !UserPrefs.isAdminUser(getActivity())) {
                    intent.putExtra("huamingce", true);
                }
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
            }
        }

    }

    // 四项子权限全部勾选时同步勾选第一项
    private void syncSelectAll(VerticalScrollConstrainLayout dialogLayout) {
        // Example: with boxes 3, 4 and 7 checked and 8 unchecked, the first box is cleared;
        // checking 8 then checks it. Setting the first box fires only its own checked-change
        // listener, which adds or removes 100101, and does not cascade to the other boxes the way
        // the item-1 handler does.
        CheckBox checkBox7 = dialogLayout.findViewById(permissionCheckIds[7]);
        CheckBox checkBox8 = dialogLayout.findViewById(permissionCheckIds[8]);

        CheckBox checkBox3 = dialogLayout.findViewById(permissionCheckIds[3]);
        CheckBox checkBox4 = dialogLayout.findViewById(permissionCheckIds[4]);
        CheckBox checkBox = dialogLayout.findViewById(permissionCheckIds[0]);
        if (checkBox7.isChecked() && checkBox8.isChecked() && checkBox3.isChecked() && checkBox4.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    private void showCompanyInfoDialog() {
        // Asks the server for the enterprise record before opening the bottom menu, and hides the
        // loader first on both outcomes. A reply that parses to null ends silently, a failure or
        // non-zero code shows the query-failed toast, and a record with a null or empty enterprise
        // address leads to showCompleteCompanyDialog instead of the menu.
        loading.show();

        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(getActivity()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        String url = "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser";

        HttpUtils.postJsonLogin(getActivity(), map, url, "application/json; charset=utf-8", new Callback() {

            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                hideLoadingOnUi();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PopWindowUtils.showShortToast(getActivity(), "查询公司信息失败,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                hideLoadingOnUi();

                HttpUtils<QueryMyCompanyInfo> httpUtils = new HttpUtils<>();
                QueryMyCompanyInfo info = httpUtils.parseResponseAuth(response, QueryMyCompanyInfo.class);
                if (info == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (info.getCode() == 0) {
                            CompanyDetailInfo_ data = info.getData();
                            if (data == null) {
                                PopWindowUtils.showShortToast(getActivity(), "未查询到公司信息");
                            } else {
                                String enterpriseAddress = data.getEnterpriseAddress();
                                // 未填写企业地址时先引导完善企业信息
                                if (enterpriseAddress == null || enterpriseAddress.isEmpty()) {
                                    showCompleteCompanyDialog();
                                } else {
                                    showBottomMenu();

                                }

                            }
                        } else {
                            PopWindowUtils.showShortToast(getActivity(), "查询公司信息失败,请稍后再试");
                        }

                    }
                });

            }
        });

    }

    /**
     * Can be called from OkHttp callback threads because the hide is posted to the UI thread; it
     * does nothing once the fragment has no activity.
     */
    private void hideLoadingOnUi() {
        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.hide();
                }
            });
        }
    }

    private void showInviteQrCode() {
        // Builds the invite popup around a QR code that encodes a share link with the user id,
        // enterprise id and company name as query parameters. The same bitmap goes into both image
        // views, and the save handler captures viewBlue rather than the bitmap, so whatever that
        // view draws is what reaches the gallery.
        InterceptTouchConstrainLayout viewGroup = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.pop_invite_qrcode);
        inviteQrPopup = PopWindowUtils.showFadingPopup(getActivity(), viewGroup);
        viewGroup.setPopWindow(inviteQrPopup);
        ImageView qrcodeImg = viewGroup.findViewById(R.id.invite_qrcode_img);

        String qrcodeUrl = "https://share.ledger.example/share?";

        qrcodeUrl += "userId=" + UserPrefs.getUserId(getContext());
        qrcodeUrl += "&enterpriseId=" + UserPrefs.getEnterpriseId(getContext());
        qrcodeUrl += "&company=" + UserPrefs.getCompanyName(getContext());

        Log.d(logTag, "showQrCode");
        View viewBlue = viewGroup.findViewById(R.id.qrcode_blue);
        ImageView shareImg = viewGroup.findViewById(R.id.share_qrcode);
        TextView companyNameT = viewGroup.findViewById(R.id.shared_company_name);

        companyNameT.setText(UserPrefs.getCompanyName(getContext()));
        Bitmap qrcodeBitmap = BitmapUtils.createQrCode(qrcodeUrl, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);

        shareImg.setImageBitmap(qrcodeBitmap);
        qrcodeImg.setImageBitmap(qrcodeBitmap);

        viewGroup.findViewById(R.id.invite_qrcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopupChecked(inviteQrPopup);

            }
        });

        viewGroup.findViewById(R.id.invite_qrcode_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // requestEach emits one Permission per requested name, so accept runs once for
                // each of the two storage permissions; after the first granted save, the
                // ClickThrottle2 check decides whether the second emission saves again.
                new RxPermissions(getActivity())
                        .requestEach(STORAGE_PERMISSIONS)
                        .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {

                                    if (!ClickThrottle2.isDelayElapsed()) {
                                        return;
                                    }

                                    // A null return from saveToGallery counts as a failed save.
                                    if (app.graphics.util.BitmapUtils.INSTANCE.saveToGallery(getActivity(), BitmapUtils.getViewBitmap(viewBlue), true) != null) {
                                        PopWindowUtils.showShortToast(getContext(), "已保存到相册");
                                    } else {
                                        PopWindowUtils.showShortToast(getContext(), "保存失败");
                                    }

                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Whether or not the system would show a rationale, a denial
                                    // gets the same toast pointing the user to settings.
                                    PopWindowUtils.showShortToast(getActivity(), "未开启相机权限或存储权限，请到设置页面开启");
                                } else {
                                    PopWindowUtils.showShortToast(getActivity(), "未开启相机权限或存储权限，请到设置页面开启");

                                }
                            }
                        });

            }
        });

        viewGroup.findViewById(R.id.invite_qrcode_shared).setOnClickListener(new PermissionClickListener(this, viewBlue));

        TextView companyName = viewGroup.findViewById(R.id.invite_qrcode_company_name);
        companyName.setText(UserPrefs.getCompanyName(getContext()));

        // Also checks the company's departments; because viewBlue is non-null,
        // loadDepartmentsAndPrompt shows its setup prompt only when the server lists at most one
        // department.
        checkDepartmentSetup(viewBlue);

    }

    public PopupWindow inviteQrPopup;
    public int selectedType = 0;

    @Override
    public void onClick(View view) {
        // bottomDialog is closed first for every click routed here, including ids with no case
        // below.
        PopWindowUtils.dismissAlertDialog(bottomDialog);

        switch (view.getId()) {
            case R.id.roster_back: {
                ActivityNavigator.goBack(getActivity());
                break;
            }

            case R.id.roster_add_worker_btn: {
                // Uses the user's own row, or the first row when the user is not on the loaded
                // page, and fetches its full record; WorkerInfoCallback gets mode 0 here and mode
                // 1 from the invite case. An empty roster does nothing.
                if (workers.size() > 0) {
                    // 找到自己所在的位置，找不到则取第一条
                    int selfPosition = 0;
                    for (int i = 0; i < workers.size(); i++) {
                        if (workers.get(i).getUserId().equals(UserPrefs.getUserId(getActivity()))) {
                            selfPosition = i;
                            break;
                        }
                    }
                    loadEmployeeDetail(workers.get(selfPosition).getUserId(), workers.get(selfPosition).getEmployeeId(), workers.get(selfPosition).getEnterpriseId(), 0);

                }
                break;

            }

            case R.id.roster_add_worker_close: {

                addWorkerGroup.setVisibility(View.GONE);
                break;

            }

            case R.id.roster_invite: {
                if (workers.size() > 0) {
                    int selfPosition = 0;
                    for (int i = 0; i < workers.size(); i++) {
                        if (workers.get(i).getUserId().equals(UserPrefs.getUserId(getActivity()))) {
                            selfPosition = i;
                            break;
                        }
                    }

                    loadEmployeeDetail(workers.get(selfPosition).getUserId(), workers.get(selfPosition).getEmployeeId(), workers.get(selfPosition).getEnterpriseId(), 1);

                }
                break;

            }

            case R.id.pop_add_cancel: {

                popAddCancelPopup.dismiss();
                break;

            }
            // 职能部门选择
            case R.id.pop_mp2_manage: {

                // These cases run when the function tabs send clicks here; they set the same codes
                // as the tab listeners in showSetPositionPopup (manage 11, sell 10, develop 12)
                // but restyle with white_stroke_1 and leave text colours as they are.
                departmentFunctionType = 11;
                TextViewUtils.setBackgroundResourceIfSet(selectedTab, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(manageTab, R.drawable.blue_solid_1);
                selectedTab = manageTab;
                Log.d(logTag, "departmentFuncitonType: " + departmentFunctionType);
                break;
            }

            case R.id.pop_mp2_sell: {
                departmentFunctionType = 10;
                TextViewUtils.setBackgroundResourceIfSet(selectedTab, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(sellTab, R.drawable.blue_solid_1);
                selectedTab = sellTab;

                Log.d(logTag, "departmentFuncitonType: " + departmentFunctionType);

                break;

            }
            case R.id.pop_mp2_develop: {
                departmentFunctionType = 12;

                TextViewUtils.setBackgroundResourceIfSet(selectedTab, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(developTab, R.drawable.blue_solid_1);
                selectedTab = developTab;

                Log.d(logTag, "departmentFuncitonType: " + departmentFunctionType);
                break;
            }
            // 员工记录
            case R.id.roster_record: {
                ActivityNavigator.startActivitySlideIn(getActivity(), RosterRecordActivity.class);

                break;
            }

            default:
                break;
        }

    }

    /**
     * The long-press menu; onLongClick refuses to open another while it is showing, and onClick
     * dismisses it on every click.
     */
    public AlertDialog bottomDialog;

    /**
     * Refreshes departments in place for the set-position popup; failures, null parses and
     * non-zero codes keep the current rows. The list object is kept, so departmentAdapter,
     * constructed with this same list in showSetPositionPopup, shows the new rows after
     * notifyDataSetChanged.
     */
    private void loadDepartmentList2() {
        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        String url = "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                HttpUtils<DepartmentList_> httpUtils = new HttpUtils<>();
                DepartmentList_ list = httpUtils.parseResponseAuth(response, DepartmentList_.class);
                // The reply is applied only when the fragment is attached and the parse succeeded.
                if (getActivity() != null && list != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (list != null && list.getCode() == 0) {
                                List<Department_> data = list.getData();
                                if (departments == null) {
                                    departments = new ArrayList();
                                } else {
                                    departments.clear();
                                }
                                departments.addAll(data);
                                if (departmentAdapter != null) {
                                    departmentAdapter.notifyDataSetChanged();

                                }

                            }

                        }
                    });

                }

            }
        });
    }

    /**
     * Row count of the last applied page, read by onLoadMore to decide whether more data can
     * follow.
     */
    public int totalWorkers = 0;
    /**
     * When true, applyRoster appends the page instead of clearing workers first; set only by
     * loadNextPage and cleared by every page-1 reload.
     */
    public boolean isLoadingMore = false;
    public AlertDialog tipDialog;
    public int selfPosition = 0;

    @Override
    public void onAction() {
        // With only one employee no candidate list is loaded; otherwise loadManagerCandidates
        // fetches a list for showSwitchManager.
        if (workers.size() == 1) {
            return;
        }
        loadManagerCandidates(1, 100);
    }

    @Override
    public void onLoadNextPage() {

    }

    /**
     * Moves to the next page and marks an append. loadWorkers does not read its (1, 100)
     * arguments; the request uses the fields, e.g. after the first page pageNum becomes 2 with
     * pageSize 200.
     */
    public void loadNextPage() {
        isLoadingMore = true;
        pageSize = 200;
        pageNum = pageNum + 1;
        loadWorkers(1, 100);
    }

    /**
     * Full reload of the roster from page 1 without refetching the user's own record first; used
     * after permission grants and after an admin hand-over.
     */
    public void refreshWorkers() {
        if (workers != null) {
            workers.clear();
        }
        totalWorkers = 0;
        pageSize = 200;
        pageNum = 1;
        isLoadingMore = false;
        loadWorkers(1, 100);
    }

    /**
     * Only confirmWorkerJoin calls this; the pageSize of 50 it sets stays until pull-to-refresh,
     * refreshWorkers or loadNextPage restores 200.
     */
    private void resetPaging() {
        pageNum = 1;
        pageSize = 50;
    }

    /**
     * Sends confirmResult 1 for the employee's join application. On code 0 the roster is emptied
     * (removeAll with the list itself clears it) and reloaded from page 1 with pageSize 50; other
     * codes show the generic server toast.
     */
    private void confirmWorkerJoin(WorkerInfo_ joinWorkerInfo) {
        Map<String, String> map = new HashMap();
        map.put("adminId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("confirmResult", "1");
        map.put("employeeId", joinWorkerInfo.getEmployeeId());
        String url = "https://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise";

        HttpUtils.postJson(getContext(), map, url, new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                HttpUtils<Result_> httpUtils = new HttpUtils<>();
                Result_ result = httpUtils.parseResponseAuth(response, Result_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            workers.removeAll(workers);
                            resetPaging();
                            isLoadingMore = false;
                            loadWorkers(pageNum, pageSize);

                            PopWindowUtils.showShortToast(getContext(), "申请已发行");
                        } else {
                            PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });

    }

    /**
     * Clears the name field and resets the tab styling after a successful add; it touches
     * departmentNameEdit and the three tabs, which showSetPositionPopup assigns, so it needs that
     * popup to have been built.
     */
    private void resetDepartmentForm() {
        departmentNameEdit.setText("");
        TextViewUtils.setBackgroundResourceIfSet(selectedTab, R.drawable.shape_white_6_corner);
        developTab.setTextColor(getResources().getColor(R.color.black_262626));
        manageTab.setTextColor(getResources().getColor(R.color.black_262626));
        sellTab.setTextColor(getResources().getColor(R.color.black_262626));
    }

    /**
     * Builds the department management popup. The add button starts at half opacity and
     * unclickable and is enabled only once both the name field and the function picker have text,
     * whichever is filled last; loadDepartmentList2 fills the department list asynchronously.
     */
    private void showSetPositionPopup() {

        InterceptTouchConstrainLayout layout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_set_position_3);
        departmentNameTitle = layout.findViewById(R.id.pop_mp2_department_name_t);
        departmentNameEdit = layout.findViewById(R.id.pop_mp3_new_department_name_edit);

        TextView tvDepartment = layout.findViewById(R.id.pop_tv_department);
        departmentPicker = tvDepartment;
        tvDepartment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showFunctionTypePicker(departmentPicker);

            }
        });

        departmentNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String departmentName = departmentNameEdit.getText().toString();
                // Empty text disables the button at once, but the enabling branch runs only while
                // the button is unclickable and the picker already has text, so further typing
                // does not repeat the work.
                if (departmentName.isEmpty()) {
                    TextViewUtils.setBackgroundResourceIfSet(departmentNameEdit, R.drawable.shape_white_6_corner);
                } else {
                    TextViewUtils.setBackgroundResourceIfSet(departmentNameEdit, R.drawable.blue_solid_1);
                }

                // 名称和部门职能都已填写时才可点击添加
                if (TextUtils.isEmpty(departmentName)) {
                    addDepartmentButton.setAlpha(0.5f);
                    addDepartmentButton.setClickable(false);

                } else {
                    if (!addDepartmentButton.isClickable() && !departmentPicker.getText().toString().isEmpty()) {
                        addDepartmentButton.setAlpha(1.0f);
                        addDepartmentButton.setClickable(true);

                    }
                }

                Log.d(logTag, "pop_mp2_add  isClickable: " + addDepartmentButton.isClickable());

            }
        });

        layout.findViewById(R.id.set_position_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopupChecked(setPositionPopup);
            }
        });

        manageTab = layout.findViewById(R.id.pop_mp2_manage);
        manageTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tab clicks set the function code and move the blue background and text colour to
                // the chosen tab, using selectedTab to reset the previous one; the manage tab also
                // dismisses addDepartmentDialog.
                departmentFunctionType = 11;
                TextViewUtils.setBackgroundResourceIfSet(selectedTab, R.drawable.shape_white_6_corner);
                TextViewUtils.setBackgroundResourceIfSet(manageTab, R.drawable.blue_solid_1);
                selectedTab = manageTab;
                manageTab.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sellTab.setTextColor(getResources().getColor(R.color.black_262626));
                developTab.setTextColor(getResources().getColor(R.color.black_262626));

                PopWindowUtils.dismissAlertDialog(addDepartmentDialog);
                layout.requestLayout();

            }
        });

        sellTab = layout.findViewById(R.id.pop_mp2_sell);

        sellTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFunctionType = 10;
                TextViewUtils.setBackgroundResourceIfSet(selectedTab, R.drawable.shape_white_6_corner);
                TextViewUtils.setBackgroundResourceIfSet(sellTab, R.drawable.blue_solid_1);
                selectedTab = sellTab;
                Log.d(logTag, "departmentFuncitonType: " + departmentFunctionType);

                sellTab.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                manageTab.setTextColor(getResources().getColor(R.color.black_262626));
                developTab.setTextColor(getResources().getColor(R.color.black_262626));
                layout.requestLayout();

            }
        });

        developTab = layout.findViewById(R.id.pop_mp2_develop);

        developTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFunctionType = 12;

                TextViewUtils.setBackgroundResourceIfSet(selectedTab, R.drawable.shape_white_6_corner);
                TextViewUtils.setBackgroundResourceIfSet(developTab, R.drawable.blue_solid_1);
                selectedTab = developTab;

                Log.d(logTag, "departmentFuncitonType: " + departmentFunctionType);

                developTab.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                manageTab.setTextColor(getResources().getColor(R.color.black_262626));
                sellTab.setTextColor(getResources().getColor(R.color.black_262626));
                layout.requestLayout();

            }
        });

        addDepartmentButton = layout.findViewById(R.id.pop_mp2_add);
        addDepartmentButton.setAlpha(0.5f);
        addDepartmentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addDepartment();
            }
        });

        addDepartmentButton.setClickable(false);

        positionRecycler = layout.findViewById(R.id.set_position_recycler);

        // The list object is reused when it exists so holders of it keep seeing the same object;
        // it is emptied first so old rows do not show before loadDepartmentList2 answers.
        if (departments == null) {
            departments = new ArrayList<>();
        } else {
            departments.clear();
        }

        // Adapter type 66 with the popup layout set as its header view; row actions open
        // showDepartmentEditor for editing, and the long-press listener sends a delete for that
        // row's department.
        departmentAdapter = new ItemAdapter(departments, 66);
        departmentAdapter.setHeaderView(layout);
        departmentNoDataView = layout.findViewById(R.id.c_department_no_data);

        positionRecycler.setAdapter(departmentAdapter);
        departmentAdapter.setActionListener(new ItemAdapter.OnItemActionListener() {
            @Override
            public void onItemSelected(View v, int position) {
                showDepartmentEditor(false, position);

            }
        });
        departmentAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {

            @Override
            public void onItemClick(View v, int position) {
                deleteDepartment(position, departments, departmentAdapter, getActivity());

            }
        });

        loadDepartmentList2();
        setPositionPopup = PopWindowUtils.showFadingPopup(getActivity(), layout);
        layout.setPopWindow(setPositionPopup);

    }

    /**
     * Loads the departments and may prompt the user to set them up. A non-null view means the call
     * came from the invite popup, a null view that it came from a successful addDepartment.
     */
    private void loadDepartmentsAndPrompt(View view) {

        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        String url = "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                HttpUtils<DepartmentList_> httpUtils = new HttpUtils<>();
                DepartmentList_ list = httpUtils.parseResponseAuth(response, DepartmentList_.class);
                if (getActivity() != null && list != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (list != null && list.getCode() == 0) {
                                List<Department_> data = list.getData();
                                if (departments == null) {
                                    departments = new ArrayList();
                                } else {
                                    departments.clear();
                                }
                                // departments is already empty here. With a non-null view and more
                                // than one department the method stops with the list still empty
                                // and no prompt, e.g. three departments from the invite popup show
                                // nothing; a null view always refills the list and notifies the
                                // adapter.
                                departments.removeAll(departments);
                                if (data.size() > 1 && view != null) {
                                    return;
                                }
                                departments.addAll(data);
                                if (departmentAdapter != null) {
                                    departmentAdapter.notifyDataSetChanged();
                                }

                                // 部门不足时提示先去设置部门
                                if (departments.size() <= 1) {
                                    // At most one department shows the setup prompt; one of its
                                    // listeners only closes it, the other also opens
                                    // showSetPositionPopup.
                                    setupDialog = PopWindowUtils.showRosterDialog(getContext(), "请先设置公司部门名称\n方便邀请的员工选择加入该部门", "前往设置", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            PopWindowUtils.dismissAlertDialog(setupDialog);

                                        }
                                    }, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            PopWindowUtils.dismissAlertDialog(setupDialog);
                                            showSetPositionPopup();

                                        }
                                    });
                                }

                            }

                        }
                    });

                }
            }
        });

    }

    private void checkDepartmentSetup(View view) {

        loadDepartmentsAndPrompt(view);

    }

    /**
     * Checks before sending: a function code below 10 shows a toast that includes the code (e.g.
     * -1 when nothing was chosen), and an empty name shows another. The department id comes from
     * departments at position, and DepartmentModifyCallback gets the department and the new name
     * for the reply.
     */
    private void modifyDepartment(EditText editText, int position, int functionType) {
        String departmentName = editText.getText().toString();
        if (functionType < 10) {
            Toast.makeText(getContext(), "未选择部门类型:" + functionType, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(departmentName)) {
            Toast.makeText(getContext(), "未填写部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        Department_ department_ = departments.get(position);

        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));

        map.put("departmentId", department_.getDepartmentId() + "");
        map.put("departmentName", departmentName + "");
        map.put("departmentFuncitonType", functionType + "");
        map.put("rdDirection", rdDirection + "");
        String url = "https://api.ledger.example/usermanager/enterprise-service/modifyEnterpriseDepartment";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new DepartmentModifyCallback(this, department_, departmentName));

    }

    /**
     * Works on the list and adapter it is given rather than the fields; DeleteWorkerCallback
     * receives the same position, list and adapter along with the context.
     */
    private void deleteDepartment(int position, List<Department_> departments, ItemAdapter adapter, Context context) {
        Department_ department_ = departments.get(position);
        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(context));
        map.put("departmentId", department_.getDepartmentId() + "");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        String url = "https://api.ledger.example/usermanager/enterprise-service/deleteEnterpriseDepartment";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new DeleteWorkerCallback(this, context, departments, position, adapter));
    }

    /**
     * Opens the edit sheet for departments.get(position); departmentFunctionType starts from that
     * department's code, so saving without a new choice keeps it. The sheet has two sets of
     * function controls, the tv_gl, tv_sc and tv_cp list under pop_tv_department and the pop_mp2
     * options, and both write the same shared departmentFunctionType.
     */
    private void showDepartmentEditor(boolean add, int position) {

        departmentFunctionType = departments.get(position).getDepartmentFuncitonType();
        View view = PopWindowUtils.inflateLayout(getActivity(), R.layout.add_department);

        view.findViewById(R.id.add_department_outside).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hides the keyboard using the window token of departmentNameEdit, the field built
                // by showSetPositionPopup, before closing the sheet.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                inputManager.hideSoftInputFromWindow(departmentNameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                PopWindowUtils.dismissDialog(addDepartmentDialog);

            }
        });

        LinearLayout llSelectD = view.findViewById(R.id.ll_select_d);

        TextView manage = view.findViewById(R.id.tv_gl);
        TextView sell = view.findViewById(R.id.tv_sc);
        TextView develope = view.findViewById(R.id.tv_cp);
        TextView tvDepartmentAlt = view.findViewById(R.id.pop_tv_department);
        tvDepartmentAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pop_tv_department toggles the option list between VISIBLE and INVISIBLE;
                // INVISIBLE keeps its space in the layout.
                if (llSelectD.getVisibility() == View.VISIBLE) {
                    llSelectD.setVisibility(View.INVISIBLE);
                } else {
                    llSelectD.setVisibility(View.VISIBLE);
                }
            }
        });

        manage.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                departmentFunctionType = 11;
                tvDepartmentAlt.setText("管理后勤服务类");
                llSelectD.setVisibility(View.INVISIBLE);
                manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sell.setTextColor(getResources().getColor(R.color.black_262626));
                develope.setTextColor(getResources().getColor(R.color.black_262626));

            }
        });

        sell.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                departmentFunctionType = 10;
                tvDepartmentAlt.setText("市场销售运营类");
                llSelectD.setVisibility(View.INVISIBLE);
                manage.setTextColor(getResources().getColor(R.color.black_262626));
                sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                develope.setTextColor(getResources().getColor(R.color.black_262626));

            }
        });

        develope.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                departmentFunctionType = 12;
                tvDepartmentAlt.setText("产品设计研发类");
                llSelectD.setVisibility(View.INVISIBLE);
                manage.setTextColor(getResources().getColor(R.color.black_262626));
                sell.setTextColor(getResources().getColor(R.color.black_262626));
                develope.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

            }
        });

        EditText editText = view.findViewById(R.id.pop_mp2_modify_d_edit);
        view.findViewById(R.id.pop_mp2_modify_pos_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The only call in this class passes add as false. The sheet is dismissed right
                // after the call, including when modifyDepartment stopped at one of its toasts.
                if (add) {
                    addDepartment();
                } else {
                    modifyDepartment(editText, position, departmentFunctionType);
                }
                PopWindowUtils.dismissAlertDialog(addDepartmentDialog);
            }
        });

        if (add == false) {
            editText.setText(departments.get(position).getDepartmentName());
        }

        // 输入法完成键只提示选择部门职能
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only shows a reminder toast; returning true for every action marks it
                // handled, so the default Done handling, such as closing the keyboard, does not
                // run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Toast.makeText(getActivity(), "请选择部门职能", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        editText.requestFocus();

        manageOption = view.findViewById(R.id.pop_mp2_manage);
        manageOption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                departmentFunctionType = 11;
                TextViewUtils.setBackgroundResourceIfSet(selectedOption, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(manageOption, R.drawable.blue_solid_1);
                selectedOption = manageOption;
                manageOption.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sellOption.setTextColor(getResources().getColor(R.color.black_262626));
                developOption.setTextColor(getResources().getColor(R.color.black_262626));

            }
        });

        sellOption = view.findViewById(R.id.pop_mp2_sell);

        sellOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFunctionType = 10;
                TextViewUtils.setBackgroundResourceIfSet(selectedOption, R.drawable.white_stroke_1);

                TextViewUtils.setBackgroundResourceIfSet(selectedOption, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(sellOption, R.drawable.blue_solid_1);
                selectedOption = sellOption;
                Log.d(logTag, "departmentFuncitonType: " + departmentFunctionType);

                sellOption.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                manageOption.setTextColor(getResources().getColor(R.color.black_262626));
                developOption.setTextColor(getResources().getColor(R.color.black_262626));

            }
        });

        developOption = view.findViewById(R.id.pop_mp2_develop);

        developOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentFunctionType = 12;

                TextViewUtils.setBackgroundResourceIfSet(selectedOption, R.drawable.white_stroke_1);
                TextViewUtils.setBackgroundResourceIfSet(developOption, R.drawable.blue_solid_1);
                selectedOption = developOption;

                Log.d(logTag, "departmentFuncitonType: " + departmentFunctionType);

                developOption.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                manageOption.setTextColor(getResources().getColor(R.color.black_262626));
                sellOption.setTextColor(getResources().getColor(R.color.black_262626));
            }
        });

        // 按部门当前职能预选
        switch (departments.get(position).getDepartmentFuncitonType()) {
            // Preselection covers codes 11, 10 and 12; any other code leaves no option highlighted
            // while departmentFunctionType still holds it.
            case 11:
                TextViewUtils.setBackgroundResourceIfSet(manageOption, R.drawable.blue_solid_1);
                manageOption.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                selectedOption = manageOption;
                tvDepartmentAlt.setText("管理后勤服务类");
                manage.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                break;
            case 10:
                sellOption.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                TextViewUtils.setBackgroundResourceIfSet(sellOption, R.drawable.blue_solid_1);
                selectedOption = sellOption;
                tvDepartmentAlt.setText("市场销售运营类");
                sell.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                break;
            case 12:
                developOption.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                TextViewUtils.setBackgroundResourceIfSet(developOption, R.drawable.blue_solid_1);
                selectedOption = developOption;
                tvDepartmentAlt.setText("产品设计研发类");
                develope.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));

                break;
        }

        // pop_tv_department gets the blue background whatever the current code is.
        TextViewUtils.setBackgroundResourceIfSet(tvDepartmentAlt, R.drawable.blue_solid_1);

        // Closing the sheet by dragging hides the keyboard through the same token as the outside
        // tap; any dismissal also calls toggleSoftInput through the dismiss listener below.
        addDepartmentDialog = PopWindowUtils.showDraggableDialogWithListener(getActivity(), view, new PopWindowUtils.DragDismissListener() {
            @Override
            public void onDragDismiss() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                inputManager.hideSoftInputFromWindow(departmentNameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // The sheet's window starts with the keyboard hidden even though editText requested focus
        // above.
        addDepartmentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        addDepartmentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    public PopupWindow popAddCancelPopup;

    /**
     * Set by showLongPressTip and closed 300 ms after each long press that passes onLongClick's
     * early checks.
     */
    public PopupWindow longPressTipPopup;

    public PopupWindow bottomMenuPopup;

    /**
     * Replaces any earlier hint popup, records the hint as shown and centers the hint layout; the
     * empty click listener makes the hint view take taps. Returns null when there is no activity.
     */
    private View showLongPressTip(Activity activity) {
        if (activity == null) {
            return null;
        }
        PopWindowUtils.dismissPopup(longPressTipPopup);
        UserPrefs.setLongPressTipShown(activity, true);
        View view = PopWindowUtils.inflateLayout(activity, R.layout.pop_long_click_tips_hmc);
        longPressTipPopup = PopWindowUtils.showCenteredPopup(activity, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    private void showBottomMenu() {
        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.pop_roster_bottom_v);

        bottomDialog = PopWindowUtils.showAnimatedDraggableDialog(getContext(), layout);
        layout.setAlertDialog(bottomDialog);

        layout.findViewById(R.id.roster_record).setOnClickListener(this);
        layout.findViewById(R.id.roster_invite).setOnClickListener(this);
        layout.findViewById(R.id.roster_add_worker_btn).setOnClickListener(this);

    }

    /**
     * Broadcasts the refresh_main_ui.action intent with refresh_tag 3 for any registered receiver;
     * nothing is sent once the fragment is detached.
     */
    private void sendRefreshMainBroadcast() {
        if (getActivity() != null) {
            Intent intent = new Intent("refresh_main_ui.action");
            intent.putExtra("refresh_tag", 3);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * The first listener only closes the dialog; the second opens CompleteCompanyInfoActivity with
     * save_company set and then closes it.
     */
    private void showCompleteCompanyDialog() {
        completeCompanyDialog = PopWindowUtils.showSureDialogWithOptionalKnow(getActivity(), false, "请先完善企业信息\n再添加员工", "去完善", "取消", new View.OnClickListener() {
            // 取消
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(completeCompanyDialog);
            }

        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CompleteCompanyInfoActivity.class);
                intent.putExtra("save_company", true);
                ActivityNavigator.startIntentSlideIn(intent, getActivity());

                PopWindowUtils.dismissAlertDialog(completeCompanyDialog);
            }
        });

    }

    /**
     * Chooses the roster request; both branches read the pageNum and pageSize fields, so pageNum3
     * and pageSize3 are not used.
     */
    private void loadWorkers(int pageNum3, int pageSize3) {
        loading.show();

        if (getContext() == null) {
            Log.d("frqRRRR", "null-");

            return;
        }
        Log.d("frqRRRR", "2");
        // 普通员工只能查看自己
        if (!UserPrefs.isAdminUser(getContext()) && !AccountDict.FLAG_V2) {
            loadEmployees();
        } else {
            loadWorkerList();
        }
    }

    /**
     * Fetches the signed-in user's own employee record and derives global state from it before
     * loading the roster: the employee id and admin level go to UserPrefs, and each authority
     * string turns on its matching AccountDict flags. This method only ever sets flags to true;
     * exchangeAdmin is the one place in this class that clears any (FLAG_U2 and
     * hasRosterViewRight).
     */
    private void loadEmployeeInfo() {

        loading.show();

        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(getActivity()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        String url = "https://api.ledger.example/usermanager/employee/getEmployeeInfo-userid";

        HttpUtils.postJsonLogin(getActivity(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                hideLoadingOnUi();

            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {

                HttpUtils<QueryWorkInfo_> httpUtils = new HttpUtils<>();
                QueryWorkInfo_ info = httpUtils.parseResponseAuth(response, QueryWorkInfo_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            hideLoadingOnUi();
                            return;
                        }
                        if (info == null || info.getCode() != 0) {
                            hideLoadingOnUi();

                        } else {
                            WorkerInfo_ data = info.getData();
                            if (data == null) {
                                hideLoadingOnUi();
                                return;
                            }

                            UserPrefs.setEnterpriseEmployeeId(getActivity(), data.getEmployeeId());
                            List<WorkerInfo_.UserAuthorization> userAuthorizationList = data.getUserAuthorizationList();
                            // Integer.parseInt throws NumberFormatException when isAdmin is not a
                            // decimal integer, which would stop the flags and roster load below.
                            UserPrefs.setAdminLevel(getActivity(), Integer.parseInt(data.getIsAdmin()));

                            // 按自己的权限设置全局标记
                            for (int i = 0; i < userAuthorizationList.size(); i++) {
                                WorkerInfo_.UserAuthorization auth = userAuthorizationList.get(i);
                                String userAuthority = auth.getUserAuthority();
                                if (userAuthority.equals(AccountDict.PERMISSION_ALL)) {
                                    AccountDict.FLAG_U2 = AccountDict.hasRosterViewRight = true;
                                } else if (userAuthority.equals(AccountDict.PERMISSION_WAGE)) {
                                    AccountDict.FLAG_W2 = AccountDict.hasSalaryRight = AccountDict.managerMode = true;

                                } else if (userAuthority.equals(AccountDict.PERMISSION_FLOWER)) {
                                    AccountDict.FLAG_V2 = AccountDict.hasRosterRight = true;

                                } else if (userAuthority.equals(AccountDict.PERMISSION_PAYMENT)) {
                                    AccountDict.FLAG_X2 = true;
                                } else if (userAuthority.equals(AccountDict.PERMISSION_TAX)) {
                                    AccountDict.FLAG_Y2 = true;

                                } else if (userAuthority.equals(AccountDict.PERMISSION_ATTENDANCE)) {
                                    AccountDict.FLAG_Z2 = true;
                                }

                            }

                            // The roster request starts only after the flags are set, because
                            // loadWorkers chooses its request from isAdminUser and FLAG_V2. A null
                            // reply, non-zero code or missing data hides the loader and makes no
                            // roster request.
                            loadWorkers(1, 100);

                        }

                    }
                });

            }
        });

    }

    /**
     * Roster request for users who are neither admins nor FLAG_V2 holders; the callback hides the
     * loader and passes whatever queryEmployees returned straight to applyRoster on the UI thread.
     */
    private void loadEmployees() {
        HttpUtils<Roster_> utils = new HttpUtils<>();

        utils.queryEmployees(getContext(), pageNum, pageSize, new HttpUtils.RosterCallback() {
            @Override
            public void onRoster(Roster_ roster) {
                hideLoadingOnUi();
                if (getActivity() != null) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyRoster(roster);

                        }
                    });
                }
            }
        });
    }

    /**
     * Roster request for admins and FLAG_V2 holders, filtered to the current year and month; a
     * null parse, detached fragment or non-zero code ends without touching the list.
     */
    private void loadWorkerList() {

        Map<String, String> map = new HashMap();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("userId", UserPrefs.getUserId(getContext()));

        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        String url = "https://api.ledger.example/usermanager/employee/getEnterpriseEmployee";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
                hideLoadingOnUi();
            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {

                // The loader is hidden before parsing, so it closes even when the reply is
                // discarded below.
                hideLoadingOnUi();
                HttpUtils<Roster_> httpUtils = new HttpUtils<Roster_>();
                Roster_ roster = httpUtils.parseResponseRetryA(response, Roster_.class);
                if (roster == null || getActivity() == null) {
                    return;
                }
                if (roster.getCode() != 0) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        applyRoster(roster);

                    }
                });

            }
        });

    }

    /**
     * Merges a roster page into workers and reorders it for display. Unless isLoadingMore is set
     * the old rows are cleared first, and totalWorkers becomes this page's size, which onLoadMore
     * compares with 5.
     */
    private void applyRoster(Roster_ roster) {

        refreshLayout.finishRefresh();

        if (workers != null && !isLoadingMore) {
            workers.clear();
        }
        List<WorkerInfo_> list = roster.getData().getList();

        totalWorkers = list.size();

        // 有权限的员工排到管理员之后
        if (totalWorkers > 1) {
            // Scans from index 1, so the first entry never moves in this pass. Each non-departed
            // row whose permission label is non-empty and not [分配权限] moves to index 1, e.g. [A,
            // B(no rights), C(wage), D(all)] becomes [A, C, B, D] at i=2 and [A, D, C, B] at i=3,
            // so the last match found ends up right after A.
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getStatus() != 2) {
                    List<WorkerInfo_.UserAuthorization> userAuthorizationList = list.get(i).getUserAuthorizationList();
                    String permissionItem = "";
                    // PERMISSION_ALL replaces the label with its own and stops; other authorities
                    // are joined with spaces.
                    for (int j = 0; j < userAuthorizationList.size(); j++) {
                        String userAuthority = userAuthorizationList.get(j).getUserAuthority();
                        if (userAuthority.equals(AccountDict.PERMISSION_ALL)) {
                            permissionItem = AccountDict.permissionLabel(userAuthority);
                            break;
                        } else {
                            if (j == 0) {
                                permissionItem += AccountDict.permissionLabel(userAuthority);
                            } else {
                                permissionItem += " " + AccountDict.permissionLabel(userAuthority);
                            }
                        }
                    }

                    if (!permissionItem.equals("[分配权限]") && !permissionItem.isEmpty()) {
                        WorkerInfo_ temp = list.get(i);
                        Log.d("frqWork1", "" + temp.getName());

                        list.remove(i);
                        list.add(1, temp);
                    }

                }

            }

        }

        // 待入职的排到第二位，已离职的排到末尾
        for (int i = 0; i < list.size(); i++) {
            // Pending rows (status 10) move to index 1 and departed rows (status 2) to the end.
            // Both checks read list.get(i) after any move in the same iteration, e.g. [A, B, C]
            // with C pending becomes [A, C, B], and then B, now at index 2, is tested for status
            // 2.
            if (list.get(i).getStatus() == 10) {
                WorkerInfo_ temp = list.get(i);
                list.remove(i);
                list.add(1, temp);
            }
            if (list.get(i).getStatus() == 2) {
                WorkerInfo_ temp = list.get(i);
                Log.d("frqWork", "" + temp.getName());

                list.remove(i);
                list.add(temp);
            }

        }

        // The page is appended to workers, so when isLoadingMore is set the new rows follow those
        // already shown and the reordering above applies only within this page.
        workers.addAll(list);

        for (int i = 0; i < workers.size(); i++) {
            Log.d("frqwork", "" + workers.get(i).getStatus());

        }

        int len = workers.size();

        // Only a non-empty list notifies the adapter, passes its size to the recycler's
        // setDataNums and ends that recycler's loading state.
        if (len > 0) {
            rosterAdapter.notifyDataSetChanged();
            rosterRecycler.setDataNums(len);
            rosterRecycler.setLoading(false);

        }

        // Exactly one row shows noRosterGroup; zero rows, or two and more, hide it.
        if (len == 1) {
            noRosterGroup.setVisibility(View.VISIBLE);

        } else {
            noRosterGroup.setVisibility(View.GONE);

        }

    }

    /**
     * Variant that keeps the current rows when the server returns an empty list; it expects
     * departments and departmentAdapter to exist already.
     */
    private void loadDepartmentList() {
        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        String url = "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseDepartment";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                HttpUtils<DepartmentList_> httpUtils = new HttpUtils<>();
                DepartmentList_ list = httpUtils.parseResponseAuth(response, DepartmentList_.class);
                List<Department_> data = list.getData();
                if (data.size() == 0) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // removeAll with the list itself empties it before the new rows are added.
                        departments.removeAll(departments);
                        departments.addAll(data);
                        departmentAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    // 完善人员
    private void showPerfectInfoDialog() {
        // selfPosition is a field because the dialog's click listener reads it later. A user found
        // at index 0, or not found at all, gets the admin wording and the first row's record; any
        // other index gets the own-info wording and that row.
        selfPosition = 0;
        // 寻找自己
        for (int i = 0; i < workers.size(); i++) {
            if (workers.get(i).getUserId().equals(UserPrefs.getUserId(getActivity()))) {
                selfPosition = i;
                break;
            }
        }

        String tipMessageStr = selfPosition != 0 ? "请完善自己的信息" : "请完善管理员信息";

        perfectInfoDialog = PopWindowUtils.showSureDialog(getContext(), tipMessageStr, "去完善", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), RosterEmployeesActivity.class);
                intent.putExtra("modify_manager", true);
                intent.putExtra("Save", true);

                intent.putExtra("json", new com.google.gson.Gson().toJson(workers.get(selfPosition)));
                intent.putExtra("perfect", true);

                ActivityNavigator.startActivityForResultSlideIn(getActivity(), intent, 0);
                PopWindowUtils.dismissAlertDialog(perfectInfoDialog);
            }
        });
    }

    /**
     * Posts a notification with fixed id 1 that opens MainActivity; request code 1 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent, and a second post with the same id replaces
     * the first notification.
     */
    private void showNotification() {
        NotificationManager notificationManager = (NotificationManager)
                getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(getActivity(), MainActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getActivity(), 1,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(getActivity());
        mCompatBuilder.setContentTitle("title");
        mCompatBuilder.setContentText("提醒内容")
                .setSmallIcon(R.drawable.icon)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setTicker("早点休息!");
        Notification notification = mCompatBuilder.build();
        notificationManager.notify(1, notification);

    }

    /**
     * Fetches one employee's full record; the reply goes to WorkerInfoCallback with mode, 0 from
     * the add-worker button and 1 from the invite button.
     */
    private void loadEmployeeDetail(String userId, String employeeId, String enterpriseId, int mode) {
        Map<String, String> map = new HashMap();
        map.put("userId", userId);
        map.put("employeeId", employeeId);
        map.put("enterpriseId", enterpriseId);
        String url = "https://api.ledger.example/usermanager/employee/getEmployeeInfo";

        HttpUtils.postJsonLogin(getActivity(), map, url, "application/json; charset=utf-8", new WorkerInfoCallback(this, mode));
    }

    /**
     * Inserts the bitmap into the media store under a title built from IMG and the current time,
     * then offers its Uri through an ACTION_SEND chooser.
     */
    private void shareBitmap(Bitmap bitmap) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap,
                "IMG" + Calendar.getInstance().getTime(), null));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        getActivity().startActivity(Intent.createChooser(intent, "员工邀请"));
    }

    // 选择部门职能，前三项可选
    private void showFunctionTypePicker(TextView picker) {
        // Lists five function labels but only positions 0 to 2 respond: 0 sets 11, 1 sets 10 and 2
        // sets 12, while taps on 3 or 4 leave the sheet open with nothing changed. A choice writes
        // its label into picker and enables the add button when the name field already has text,
        // the other half of the check in showSetPositionPopup.
        ConstraintLayout group = (ConstraintLayout) PopWindowUtils.inflateLayout(getActivity(), R.layout.pop_add_cancel);
        ((TextView) group.findViewById(R.id.tv_title)).setText("职能部门");
        AlertDialog dialog = PopWindowUtils.showAnimatedDraggableDialog(getActivity(), group);
        group.findViewById(R.id.pop_rb_pull);
        RecyclerView recyclerView = group.findViewById(R.id.tax_record_recycler);
        int month = DateUtils.getCurrentMonth();
        Log.d(logTag, "month: " + month);
        List<String> items = new ArrayList<>();
        items.add("管理后勤服务类");
        items.add("市场销售运营类");
        items.add("产品设计研发类");
        items.add("生产制造管理类");
        items.add("生产制造工人类");
        group.findViewById(R.id.tv_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        ItemAdapter adapter = new ItemAdapter(items, 669, selectedType, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                if (position < 3) {
                    if (position == 0) {
                        departmentFunctionType = 11;
                        picker.setText("管理后勤服务类");
                    } else if (position == 1) {
                        departmentFunctionType = 10;
                        picker.setText("市场销售运营类");
                    } else {
                        departmentFunctionType = 12;
                        picker.setText("产品设计研发类");
                    }
                    TextViewUtils.setBackgroundResourceIfSet(picker, R.drawable.blue_solid_1);
                    if (!departmentNameEdit.getText().toString().isEmpty()) {
                        addDepartmentButton.setAlpha(1.0f);
                        addDepartmentButton.setClickable(true);
                    }
                    PopWindowUtils.dismissAlertDialog(dialog);
                }
            }
        });
    }

    /**
     * Adds a department from the set-position popup's fields. It stops when
     * ClickThrottle2.isDelayElapsed() is false, the name is empty, the function code is 0, or the
     * name already exists in departments by exact, case-sensitive equals. On code 0 it clears the
     * picker, resets the code to 0, reloads through loadDepartmentsAndPrompt(null), clears the
     * form, closes the editor sheet and hides the keyboard using departmentNameTitle's token.
     */
    private void addDepartment() {
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        String departmentName = departmentNameEdit.getText().toString();
        if (TextUtils.isEmpty(departmentName)) {
            Toast.makeText(getContext(), "请先输入部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // A successful add leaves the code at 0, so each further add needs a fresh function
        // choice.
        if (departmentFunctionType == 0) {
            Toast.makeText(getContext(), "未选择部门职能", Toast.LENGTH_SHORT).show();
            return;
        }
        // 不允许重名部门
        for (int i = 0; i < departments.size(); i++) {
            if (departmentName.equals(departments.get(i).getDepartmentName())) {
                PopWindowUtils.showShortToast(getContext(), "添加部门重复，请重新填写" + departmentName + "," + departments.get(i).getDepartmentName());
                return;
            }
        }
        Map<String, String> map = new HashMap();
        map.put("departmentName", departmentName);
        map.put("rdDirection", "" + rdDirection);
        map.put("departmentFuncitonType", "" + departmentFunctionType);
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        String url = "https://api.ledger.example/usermanager/enterprise-service/addEnterpriseDepartment";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                HttpUtils<AddNewDepartment_> httpUtils = new HttpUtils<>();
                AddNewDepartment_ result = httpUtils.parseResponseAuth(response, AddNewDepartment_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            if (departmentPicker != null) {
                                departmentPicker.setText("");
                                TextViewUtils.setBackgroundResourceIfSet(departmentPicker, R.drawable.shape_white_corn_3);
                                departmentFunctionType = 0;
                            }
                            loadDepartmentsAndPrompt(null);
                            departmentAdapter.notifyDataSetChanged();
                            resetDepartmentForm();
                            PopWindowUtils.dismissAlertDialog(addDepartmentDialog);
                            PopWindowUtils.showShortToast(getContext(), "添加部门成功");
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(departmentNameTitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } else {
                            Toast.makeText(getContext(), "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the chosen codes as a JSON array built from the Set, so their order follows HashSet
     * iteration and carries no meaning. On code 0 the roster is reloaded so the new permission
     * labels and row order from applyRoster show, and the dialog closes.
     */
    private void grantPermissions(String userId, Set<Long> strings, TextView textView) {

        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray(strings);
        try {
            jsonObject.put("adminId", UserPrefs.getUserId(getContext()));
            jsonObject.put("userId", userId);
            jsonObject.put("userAuthorityList", jsonArray);
            jsonObject.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));

        } catch (Exception e) {

            e.printStackTrace();

        }

        String jsonString = jsonObject.toString();
        Log.d(logTag, "onClick: jsonString:" + jsonString);

        String url = "https://api.ledger.example/usermanager/employee/enterpriseGrantAuthorization";

        HttpUtils.postRawJson(getContext(), jsonString, url, new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                HttpUtils<AllocateWorkerPermission_> httpUtils = new HttpUtils<>();

                AllocateWorkerPermission_ result = httpUtils.parseResponseAuth(response, AllocateWorkerPermission_.class);
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A null parse is handled like a failure code and shows the generic server
                        // toast.
                        if (result != null && result.getCode() == 0) {

                            refreshWorkers();
                            PopWindowUtils.showShortToast(getContext(), "权限分配成功");
                            PopWindowUtils.dismissAlertDialog(permissionDialog);

                        } else {
                            PopWindowUtils.showShortToast(getContext(), "服务器开小差，请稍后再试");
                        }

                    }
                });
            }
        });

    }

    /**
     * Joins the labels with 、; meeting PERMISSION_ALL replaces everything collected so far with
     * its own label and stops, e.g. codes [wage, all, tax] give only the all label.
     */
    private void showPermissionNames(List<Long> userAuthorizations, TextView textView) {
        String permissionStr = "";
        for (int i = 0; i < userAuthorizations.size(); i++) {
            String userAuthority = "" + String.valueOf(userAuthorizations.get(i));
            if (userAuthority.equals(AccountDict.PERMISSION_ALL)) {
                permissionStr = AccountDict.permissionLabel(userAuthority);
                break;
            }
            if (i == 0) {
                permissionStr += AccountDict.permissionLabel(userAuthority);
            } else {
                permissionStr += "、" + AccountDict.permissionLabel(userAuthority);

            }
        }

        textView.setText(permissionStr);
    }

    /**
     * Adds a department with rdDirection fixed at 10 after the same name and code checks as
     * modifyDepartment, logging instead of toasting when they fail. On success a local Department_
     * holding only the name and function code is inserted at the top of departments.
     */
    private void postNewDepartment(String departmentName, int departmentFuncitonType) {
        if (TextUtils.isEmpty(departmentName) || departmentFuncitonType < 10) {
            Log.d(logTag, "postNewDepartment: " + departmentName + "," + departmentFuncitonType);
            return;
        }

        Map<String, String> map = new HashMap();
        map.put("departmentName", departmentName);
        map.put("departmentFuncitonType", departmentFuncitonType + "");
        map.put("userId", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("rdDirection", "10");

        String url = "https://api.ledger.example/usermanager/enterprise-service/addEnterpriseDepartment";
        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                HttpUtils<AddNewDepartment_> httpUtils = new HttpUtils<>();

                AddNewDepartment_ result = httpUtils.parseResponseAuth(response, AddNewDepartment_.class);
                if (getActivity() == null) {
                    Log.d(logTag, "getActivity() == null ");
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            Department_ department = new Department_();
                            department.setDepartmentFuncitonType(departmentFuncitonType);
                            department.setDepartmentName(departmentName);
                            departments.add(0, department);
                            departmentAdapter.notifyDataSetChanged();
                            PopWindowUtils.showShortToast(getContext(), "添加成功");
                        } else {
                            PopWindowUtils.showShortToast(getContext(), "添加失败，请稍后再试");
                        }

                    }
                });

            }
        });

    }

    /**
     * Shows the given list in a fading popup with adapter type departmentAdapterType;
     * ManagerPickListener gets this fragment and the same list to act on a tap.
     */
    private void showSwitchManager(List<WorkerInfo_> workers) {

        switchManagerLayout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(getContext(), R.layout.switch_manager);
        switchManagerLayout.findViewById(R.id.switch_manager_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchManagerPopup.dismiss();

            }
        });

        switchManagerRecycler = switchManagerLayout.findViewById(R.id.switch_manager_recycler);
        ItemAdapter adapter = new ItemAdapter(workers, departmentAdapterType);

        adapter.setOnItemClickListener(new ManagerPickListener(this, workers));

        switchManagerRecycler.setAdapter(adapter);
        switchManagerPopup = PopWindowUtils.showFadingPopup(getActivity(), switchManagerLayout);
        switchManagerLayout.setPopWindow(switchManagerPopup);
    }

    // 把管理员身份转给选中的员工
    private void exchangeAdmin(List<WorkerInfo_> list, int multi) {
        Map<String, String> map = new HashMap();
        map.put("userIdTarget", list.get(multi).getUserId());
        map.put("userIdSource", UserPrefs.getUserId(getContext()));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));

        map.put("employeeIdSource", UserPrefs.getEnterpriseEmployeeId(getContext()));
        map.put("employeeIdTarget", list.get(multi).getEmployeeId());

        String url = "https://api.ledger.example/usermanager/admin-service/exchangeEnterpriseAdmin";

        HttpUtils.postJson(getContext(), map, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<Result_> utils = new HttpUtils<>();
                Result_ result = utils.parseResponseAuth(response, Result_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            switchManagerPopup.dismiss();
                            PopWindowUtils.dismissPopupChecked(switchManagerPopup);
                            UserPrefs.setAdminLevel(getContext(), 0);
                            AccountDict.FLAG_U2 = AccountDict.hasRosterViewRight = false;
                            EventBusRefreshBean bean = new EventBusRefreshBean("refreshToken");
                            org.greenrobot.eventbus.EventBus.getDefault().post(bean);

                            initRosterView(rootView);
                            refreshWorkers();

                            PopWindowUtils.showShortToast(getContext(), "修改成功");

                        } else {
                            PopWindowUtils.showShortToast(getContext(), result.getMsg());
                        }

                    }
                });

            }
        });

    }

    // 查询可设为管理员的员工列表，去掉第一条后展示
    private void loadManagerCandidates(int page, int size) {
        // pageSize is sent as 100 whatever size is, and departmentId and name go as empty strings.
        // The first row of the reply is dropped before the list is shown; a null parse or non-zero
        // code shows nothing.
        Map<String, String> map = new HashMap();
        map.put("pageNum", "" + page);
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils.getCurrentYearMonth());
        map.put("name", "");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(getContext()));
        map.put("userId", UserPrefs.getUserId(getActivity()));
        String url = "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers";

        HttpUtils.postJsonLogin(getContext(), map, url, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                HttpUtils<Roster_> httpUtils = new HttpUtils<>();
                Roster_ roster = httpUtils.parseResponseAuth(response, Roster_.class);
                if (roster != null && roster.getCode() == 0 && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roster != null && roster.getData() != null) {
                                List<WorkerInfo_> list = roster.getData().getList();
                                if (list.size() > 0) {
                                    list.remove(0);
                                }
                                showSwitchManager(list);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requires a post name, then wraps the employee with this user's id and the enterprise id and
     * posts it as Gson JSON; WorkerUpdateCallback handles the reply with the original WorkerInfo_.
     */
    private void addWorker(WorkerInfo_ workerInfo_) {
        if (TextUtils.isEmpty(workerInfo_.getPostName())) {
            PopWindowUtils.showShortToast(getContext(), "未填写岗位名称");

            return;
        }
        ModifyWorkerInfo_ workerInfo = new ModifyWorkerInfo_();
        workerInfo.setUserId(UserPrefs.getUserId(getContext()));
        workerInfo.setEnterpriseEmployeeVo3(workerInfo_);
        workerInfo.setEnterpriseId(UserPrefs.getEnterpriseId(getContext()));
        String url = "https://api.ledger.example/usermanager/employee/modifyEnterpriseEmployee";

        String data = new com.google.gson.Gson().toJson(workerInfo);

        HttpUtils.postRawJson(getContext(), data, url, new WorkerUpdateCallback(this, workerInfo_));

    }

    /**
     * Static bridges that let code outside this class reach the log tag, the permission list and
     * the private dialogs and requests; each one forwards to the fragment instance it is given.
     */
    public static String getLogTag(RosterFragment fragment) {
        return fragment.logTag;
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void showPerfectInfoDialog(RosterFragment fragment) {
        fragment.showPerfectInfoDialog();
    }

    public static void showInviteQrCode(RosterFragment fragment) {
        fragment.showInviteQrCode();
    }

    public static void shareBitmap(RosterFragment fragment, Bitmap bitmap) {
        fragment.shareBitmap(bitmap);
    }

    public static void exchangeAdmin(RosterFragment fragment, List<WorkerInfo_> list, int multi) {
        fragment.exchangeAdmin(list, multi);
    }

    public static void confirmWorkerJoin(RosterFragment fragment, WorkerInfo_ joinWorkerInfo) {
        fragment.confirmWorkerJoin(joinWorkerInfo);
    }
}
