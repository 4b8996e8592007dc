/*
 * Hosts one feature page in a vertical pager: messages, bills, roster, salary, tax or clock,
 * chosen by the launching intent's position extra. onCreate styles the window and binds the
 * touch-intercepting container. It then reads extras and builds the fragment list in initData, and
 * only after that does setupViewPager give the list to the adapter, so this call order matters.
 * Static helpers post JSON requests for bills, messages and roster workers and push parsed results
 * into a HomeAdapter on the UI thread. Activity results and EventBus events make the bill fragment
 * reload, and a new intent's PDF path is forwarded to it.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryBillList_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalViewPager;

import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.ui.adapter.HomeAdapter;
import app.salary.MessageFragment;
import app.salary.PiaoJuFragment;
import app.salary.RosterFragment;
import app.salary.manager.SalaryManagerFragment;
import app.salary.TaxFragment;
import app.clock.ui.ClockFragment;
import app.ui.pager.FragmentListPagerAdapter;
import app.ui.tab.TabActionListener;
import app.ui.tab.TabEventListener;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Main2ListVerticalActivity extends BaseActivity {

    public VerticalViewPager verticalViewPager;
    public List<Fragment> fragmentList;
    public FragmentListPagerAdapter fragmentListPagerAdapter;
    public PiaoJuFragment billListFragment;
    public InterceptTouchConstrainLayout interceptMainLinear;
    public int lastPagePos;
    /**
     * Taken from the position extra, default 0. Values 0 to 5 each select one fragment type in
     * initFragment; any other value leaves the fragment list empty.
     */
    public int startPos;
    /**
     * Filled after the fragments are built: four labels normally, five when the admin level is 1.
     */
    public List<String> tabText;
    public View decorView;
    /**
     * Static, so the static request helpers and their network callbacks log under the same tag as
     * the instance code.
     */
    public static String logTag = "jyl_Main_2_LinearFragment";
    /**
     * requestAllData uses these defaults for the bill list, asking for page 1 with 10 items.
     */
    public static final int DEFAULT_PAGE_NUM = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;
    public HomeAdapter homeAdapter;
    public String[] tabNames = new String[]{"消息", "票夹", "花名册", "工资"};
    public String[] tabNames2 = new String[]{"消息", "票夹", "花名册", "工资", "财税"};
    public int offset;
    public static final int requestCode = 37;
    public View contentView;
    public static final int PAGE_SIZE_LIMIT = 3;
    public boolean flag;
    public float flagY;
    public float flagX;
    /**
     * Read from pdf_filePath in initData and replaced in onNewIntent; the bill fragment's listener
     * reads the current value through accessPdfPath when it fires.
     */
    public String pdfPath;
    /**
     * Set from the is_copy extra, default false. When true, the bill fragment's listener applies
     * copyText as a tax code.
     */
    public boolean isCopy;
    public String copyText;
    public boolean isVip;
    public int screenWidth;

    /**
     * The static accessors give the anonymous listeners and event handlers this instance's fields
     * at call time, not at creation. For example, a pdfPath replaced by onNewIntent is what
     * accessPdfPath returns later.
     */
    public static void accessLoadBillList(Main2ListVerticalActivity main2ListVerticalActivity, int pageNum, int pageSize) {
        loadBillList(main2ListVerticalActivity, main2ListVerticalActivity.homeAdapter, pageNum, pageSize);
    }

    public static String accessCopyText(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.copyText;
    }

    public static void accessRequestRoster(Main2ListVerticalActivity main2ListVerticalActivity) {
        requestRoster(main2ListVerticalActivity, main2ListVerticalActivity.homeAdapter);
    }

    public static String accessLogTag(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.logTag;
    }

    public static HomeAdapter accessHomeAdapter(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.homeAdapter;
    }

    public static List accessFragmentList(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.fragmentList;
    }

    public static VerticalViewPager accessViewPager(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.verticalViewPager;
    }

    public static String accessPdfPath(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.pdfPath;
    }

    public static PiaoJuFragment accessBillListFragment(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.billListFragment;
    }

    public static boolean accessIsCopy(Main2ListVerticalActivity main2ListVerticalActivity) {
        return main2ListVerticalActivity.isCopy;
    }

    public static void accessRequestWorkFlowList(Main2ListVerticalActivity main2ListVerticalActivity) {
        requestWorkFlowList(main2ListVerticalActivity, main2ListVerticalActivity.homeAdapter);
    }

    private void initData() {
        // Read before initFragment runs, because the salary branch checks it.
        isVip = UserPrefs.isVipUser(this);
        Intent intent = getIntent();
        startPos = intent.getIntExtra("position", 0);
        pdfPath = intent.getStringExtra("pdf_filePath");
        isCopy = intent.getBooleanExtra("is_copy", false);
        copyText = intent.getStringExtra("copy");
        Log.d(logTag, "main2ListVertical pdf_filePath:" + pdfPath);
        Log.d("frqonNewIntent", isCopy + "");
        // Runs after startPos, pdfPath, isCopy and copyText are set, since the branch choice and
        // the bill listener depend on them.
        initFragment();
        tabText = new ArrayList<>();
        // Only an admin level of exactly 1 gets the fifth label; every other value, including an
        // unset one, gets the four-label list.
        if (UserPrefs.getAdminLevel(Main2ListVerticalActivity.this) == 1) {
            for (int i = 0; i < tabNames2.length; i++) {
                tabText.add(tabNames2[i]);
            }
        } else {
            for (int i = 0; i < tabNames.length; i++) {
                tabText.add(tabNames[i]);
            }
        }
        //屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    private void initFragment() {
        // Each branch adds exactly one fragment, so the pager holds at most one page.
        fragmentList = new ArrayList<>();
        if (startPos == 0) {
            // When fired, the listener scans the fragment list at that moment and moves the pager
            // to the first RosterFragment. If none is present, the current page is left as it is.
            MessageFragment fragment = new MessageFragment(new TabActionListener() {
                @Override
                public void onTabAction() {
                    for (int i = 0; i < accessFragmentList(Main2ListVerticalActivity.this).size(); i++) {
                        if (accessFragmentList(Main2ListVerticalActivity.this).get(i) instanceof RosterFragment) {
                            accessViewPager(Main2ListVerticalActivity.this).setCurrentItem(i);
                            break;
                        }
                    }
                }
            });
            fragmentList.add(fragment);
        } else if (startPos == 1) {

            // Only this branch assigns billListFragment. When fired, the listener loads the stored
            // PDF path if it is non-empty, and if the copy flag is set it also applies the copied
            // text as a tax code.
            billListFragment = new PiaoJuFragment(Main2ListVerticalActivity.this, new TabEventListener() {
                @Override
                public void onTabEvent() {
                    if (!TextUtils.isEmpty(accessPdfPath(Main2ListVerticalActivity.this))) {
                        accessBillListFragment(Main2ListVerticalActivity.this).loadPdfFile(accessPdfPath(Main2ListVerticalActivity.this));
                    }
                    if (isCopy) {
                        accessBillListFragment(Main2ListVerticalActivity.this).applyTaxCode(accessCopyText(Main2ListVerticalActivity.this));
                    }
                }
            });
            fragmentList.add(billListFragment);
        } else if (startPos == 2) {
            RosterFragment fragment = new RosterFragment();
            fragmentList.add(fragment);
        } else if (startPos == 3) {
            //更新工资管理UI
            if (isVip) {
                // interceptMainLinear is bound in onCreate before initData runs, so this fragment
                // receives the live container.
                SalaryManagerFragment fragment = new SalaryManagerFragment(interceptMainLinear);
                fragmentList.add(fragment);
            } else {
                SalaryManagerFragment fragment = new SalaryManagerFragment(interceptMainLinear);
                fragmentList.add(fragment);
            }
            // The salary page also sets a light status bar with content laid out behind it and a
            // white navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //底部虚拟键颜色
                View view = getWindow().getDecorView();
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int statusColor = getResources().getColor(R.color.white);
                window.setNavigationBarColor(statusColor);
            }
        } else if (startPos == 4) {
            TaxFragment fragment = new TaxFragment();
            fragmentList.add(fragment);
        } else if (startPos == 5) {
            // Receives the same container as the salary fragment, which is already bound at this
            // point.
            ClockFragment fragment = new ClockFragment(interceptMainLinear);
            fragmentList.add(fragment);
        }
    }

    /**
     * Fetches the first page of ten items of the user's message feed for the home's message card.
     */
    public static void requestWorkFlowList(Activity activity, HomeAdapter homeAdapter) {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("userId", UserPrefs.getUserId(activity));
        jsonMap.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        jsonMap.put("pageSize", "10");
        jsonMap.put("pageNum", "1");
        HttpUtils.postJsonLogin(activity, jsonMap, "https://api.ledger.example/voucher/workbenchService/v2/workFlowList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure is logged and also reported to the user through a dialog
                // posted to the UI thread.
                Log.d(logTag, "onFailure: " + e.getMessage());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //请求失败
                        DialogUtils.showRequestFailed(activity);
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                WorkFlowListBean result = new HttpUtils<WorkFlowListBean>().parseResponseAuth(response, WorkFlowListBean.class);
                // A reply that cannot be parsed returns with only a log line. A parsed reply with
                // a non-zero code shows the failure dialog instead.
                if (result == null) {
                    Log.d(logTag, "billCheckList_ is null ");
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            homeAdapter.setMessages(result.getData());
                        } else {
                            //请求失败
                            DialogUtils.showRequestFailed(activity);
                        }
                    }
                });
            }
        });
    }

    //在单线程池中依次请求各项数据
    public static void requestAllData(Activity activity, HomeAdapter homeAdapter) {
        // Each call creates its own single-thread executor, which runs the four tasks one after
        // another in submission order: bills, messages, an empty task, then roster. This fixes the
        // order in which the helpers are called; the order in which replies reach the adapter
        // depends on their callbacks.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //请求票夹list
                loadBillList(activity, homeAdapter, DEFAULT_PAGE_NUM, DEFAULT_PAGE_SIZE);
            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                requestWorkFlowList(activity, homeAdapter);
            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {

            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                requestRoster(activity, homeAdapter);
            }
        });
    }

    public static void requestRoster(Activity activity, HomeAdapter homeAdapter) {

        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("pageNum", "1");
        // Asks for page 1 with up to 110 workers for the current year-month, with department and
        // name filters left empty.
        jsonMap.put("pageSize", "110");
        jsonMap.put("departmentId", "");
        jsonMap.put("month", DateUtils.getCurrentYearMonth());
        jsonMap.put("name", "");
        jsonMap.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        jsonMap.put("userId", UserPrefs.getUserId(activity));
        HttpUtils.postJsonLogin(activity, jsonMap, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Failures are only logged; unlike requestWorkFlowList, no dialog is shown.
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Roster_ roster = new HttpUtils<Roster_>().parseResponseAuth(response, Roster_.class);
                if (roster == null) {
                    return;
                }
                // The code is checked on the callback thread, and only a success is posted to the
                // UI thread. A non-zero code is logged with the server message.
                if (roster.getCode() == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 更新适配器的数据
                            homeAdapter.setRosterWorkers(roster.getData().getList());
                        }
                    });
                } else {
                    Log.d(logTag, "请求数据失败: " + roster.getMsg());
                }
            }
        });

    }

    private void setupViewPager() {
        //找到控件
        verticalViewPager = findViewById(R.id.fragment_2_linear_recycler_card);

        //设置页面缓存数量
        verticalViewPager.setOffscreenPageLimit(1);

        //给viewpager设置适配器
        fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        // fragmentList must already have been built by initData, because the adapter is given this
        // same list.
        verticalViewPager.setAdapter(fragmentListPagerAdapter);

        //设置纵向viewpager左右滑动
        verticalViewPager.setCanMove(true);

        //设置当前item
        verticalViewPager.setPosition(startPos);

    }

    public void initStatusBar() {
        //Build.VERSION_CODES KITKAT API 19
        int currentapiVersion = Build.VERSION.SDK_INT;
        // On Lollipop and later, the translucent flag is cleared and the status bar is drawn white
        // over a stable full-screen layout. KitKat only gets a translucent status bar, and older
        // versions are left unchanged.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        } else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(logTag, "得到回调");
        // Result code 10, whatever the request code, makes the first PiaoJuFragment in the list
        // increment baseIndex and reload its bills.
        if (resultCode == 10) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof PiaoJuFragment) {
                    PiaoJuFragment fragment = (PiaoJuFragment) fragmentList.get(i);
                    fragment.baseIndex++;
                    fragment.reloadBills();
                    break;
                }
            }
        }
        // Request codes 221 and 222 are forwarded, with the same result code and data, to every
        // fragment the fragment manager currently holds, not only those in fragmentList.
        if (requestCode == 222 || requestCode == 221) {
            Log.d("frqImg", "0" );
            if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {

                    fragment.onActivityResult(requestCode, resultCode, data);
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation goes through ActivityNavigator.goBack instead of the default finish.
        ActivityNavigator.goBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activities.add(this);
        setContentView(R.layout.activity_main2_list_vertical);
        ActivityNavigator.applyLayout(this, R.layout.activity_main2_list_vertical);

        //设置状态栏样式
        initStatusBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setSystemUiVisibility replaces the whole flag set. This drops the LAYOUT_STABLE flag
            // that initStatusBar just set and adds a light status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //底部虚拟键颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.white));
        }

        // Bound and given this activity before initData, because the salary and clock fragments
        // receive it in their constructors.
        interceptMainLinear = findViewById(R.id.fragment_main_2_linear_container);
        interceptMainLinear.setActivity(this);

        initData();

        // Must follow initData, which creates fragmentList and startPos.
        setupViewPager();

        // Subscribes to EventBus for onRefreshEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call at the end of onCreate, so no refresh
        // events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        sendRefreshBroadcast(2);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Overwritten even when the extra is absent, in which case it becomes null. The bill
        // listener later reads this newest value.
        pdfPath = intent.getStringExtra("pdf_filePath");
        if (!TextUtils.isEmpty(pdfPath) && billListFragment != null) {
            // billListFragment is set only when the activity started at position 1; at any other
            // start the path is only stored.
            billListFragment.loadPdfFile(pdfPath);
        }
    }

    public void setContentFitsSystemWindows(boolean fitsSystemWindows) {
        // The first child of the android.R.id.content frame is looked up on the first call only
        // and cached for later calls.
        if (contentView == null) {
            contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentView.setFitsSystemWindows(fitsSystemWindows);
    }

    public static void loadBillList(Activity activity, HomeAdapter homeAdapter, int pageNum, int pageSize) {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("userId", UserPrefs.getUserId(activity));
        // Page number and size are sent as strings; with requestAllData's defaults the body
        // carries pageNum "1" and pageSize "10".
        jsonMap.put("pageNum", "" + pageNum);
        jsonMap.put("pageSize", "" + pageSize);
        jsonMap.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        HttpUtils.postJsonLogin(activity, jsonMap, "https://api.ledger.example/voucher/bill/v1/queryBillList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Failures are only logged, with no dialog.
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryBillList_ result = new HttpUtils<QueryBillList_>().parseResponseAuth(response, QueryBillList_.class);
                if (result == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bills are set only when the code is 0 and data is present; any other
                        // parsed reply is dropped silently.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            Log.d(logTag, "票据数量:" + result.getData().getList().size());
                            // 更新适配器的票据数据
                            homeAdapter.setBills(result.getData().getList());
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBusRefreshBean bean) {
        // Only the key refreshBillNum triggers work; every other key is ignored.
        if (bean.getKey().equals("refreshBillNum")) {
            // The subscriber already runs on the main thread, so runOnUiThread executes this
            // runnable at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(accessLogTag(Main2ListVerticalActivity.this), "得到回调1");
                    // Performs the same reload as result code 10 in onActivityResult on the first
                    // PiaoJuFragment found.
                    for (int i = 0; i < accessFragmentList(Main2ListVerticalActivity.this).size(); i++) {
                        if (accessFragmentList(Main2ListVerticalActivity.this).get(i) instanceof PiaoJuFragment) {
                            Log.d(accessLogTag(Main2ListVerticalActivity.this), "得到回调2");
                            PiaoJuFragment fragment = (PiaoJuFragment) accessFragmentList(Main2ListVerticalActivity.this).get(i);
                            fragment.baseIndex++;
                            fragment.reloadBills();
                            break;
                        }
                    }
                }
            });
        }
    }

    private void sendRefreshBroadcast(int refreshTag) {
        // Sends an implicit broadcast with this action and the given value as refresh_tag;
        // onDestroy passes 2.
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", refreshTag);
        sendBroadcast(intent);
    }

}
