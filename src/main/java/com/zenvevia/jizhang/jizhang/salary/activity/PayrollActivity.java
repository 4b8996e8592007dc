/*
 * Hosts a vertical pager of salary-management screens. onCreate sets the layout and white status
 * and navigation bars, then finds the touch-intercepting container. initData then reads the intent
 * extras and the user's admin level, builds the fragment list and tab titles, and measures the
 * screen. initViewPager then binds that fragment list to the pager and moves to the requested
 * position. The container must be found before initData runs, because initFragments hands it to
 * the fragment it creates. The list built by initFragments is the same instance the pager adapter
 * reads.
 */
package com.zenvevia.jizhang.jizhang.salary.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalViewPager;

import androidx.annotation.Nullable;

import app.ui.adapter.HomeAdapter;
import app.salary.PiaoJuFragment;
import app.salary.manager.SalaryManagerFragment;
import app.ui.pager.FragmentListPagerAdapter;
import app.util.UserPrefs;
import app.pdf.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PayrollActivity extends BaseActivity {

    /*-----------常量------------*/
    public static final int MAX_ITEMS = 10;
    public static final int DEFAULT_PAGE_INDEX = 1;
    public static final int DEFAULT_TAB_COUNT = 3;
    public static final int REQUEST_CODE = 37;

    /*-----------视图------------*/
    public View contentView;
    public View contentChild;
    public HomeAdapter documentHolder;
    public InterceptTouchConstrainLayout container;
    public VerticalViewPager viewPager;
    public PiaoJuFragment pageHelper;

    /*-----------数据------------*/
    public String logTag = "jyl_Main_2_LinearFragment";
    public int lastIndex;
    public float touchStartX;
    public float touchStartY;
    public int itemCount;
    public int screenWidth;    // 屏幕宽度
    public boolean isFirstLoad;
    public boolean isAdmin;
    public boolean isCopy;
    public int initialPosition;

    public String pdfFilePath;


    public String copyData;

    /*-----------适配Adapter------------*/

    public FragmentListPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public List<String> tabTitles;


    /**
     * 扩展Tab列表
     */
    public String[] tabTitlesExtended = {"消息", "票夹", "花名册", "工资", "财税"};


    /**
     * 基本Tab列表
     */
    public String[] tabTitlesBasic = {"消息", "票夹", "花名册", "工资"};

    private void initData() {
        // isAdmin holds the admin check result.
        isAdmin = UserPrefs.isAdminUser(this);



        // 获取传递过来的初始位置以及pdf_file和copy内容
        Intent intent = getIntent();
        // Missing extras fall back to defaults: position becomes 0 and is_copy becomes false,
        // while pdf_filePath and copy come back null, so code reading pdfFilePath or copyData has
        // to handle null.
        initialPosition = intent.getIntExtra("position", 0);


        pdfFilePath = intent.getStringExtra("pdf_filePath");

        isCopy = intent.getBooleanExtra("is_copy",false);
        copyData = intent.getStringExtra("copy");

        Log.d(logTag, "main2ListVertical pdf_filePath:" + pdfFilePath);
        Log.d("frqonNewIntent", isCopy + "");



        // Runs after onCreate has assigned container; calling initData before that line would pass
        // a null container to SalaryManagerFragment.
        initFragments();

        // A fresh list on every call, so calling initData again does not append the titles twice.
        tabTitles = new ArrayList<String>();

        // 根据用户的级别来设置Tab列表
        if (UserPrefs.getAdminLevel(this) == 1) {
            // Runs only when the admin level is 1, copying all five titles; any other level, such
            // as 0 or 2, takes the else branch and gets four titles, without the last one.
            for (int i = 0; i < tabTitlesExtended.length; i++) {
                tabTitles.add(tabTitlesExtended[i]);
            }
        } else {
            for (int i = 0; i < tabTitlesBasic.length; i++) {
                tabTitles.add(tabTitlesBasic[i]);
            }
        }

        // 获取屏幕宽度
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // widthPixels is in raw pixels for the current orientation, not in dp.
        screenWidth = metrics.widthPixels;

    }

    /**
     * Replaces fragments with a one-element list whose order is the pager's page order, so page 0
     * is the SalaryManagerFragment.
     */
    private void initFragments() {
        /*-------------------------初始化Fragment容器--------------------------*/
        fragments = new ArrayList<>();
        // 顺序加入所需Item项
        fragments.add(new SalaryManagerFragment(container));
    }

    /*****************************************************************************************
     * 初始化view------------------------------------------------
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.fragment_2_linear_recycler_card);
        viewPager.setOffscreenPageLimit(1); //页面缓存

        // The adapter takes the same list instance built in initFragments, so initData must run
        // before this method or the adapter receives null.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        /*设置可滑动*/
        viewPager.setCanMove(true);
        /*设置默认显示页面*/
        viewPager.setPosition(initialPosition);

    }



    /**
     * On first use, caches the first child of the content frame, which is the root view inflated
     * by setContentView. It must be called after setContentView, and the cached view is kept even
     * if the layout is replaced later.
     */
    public void setContentFitsSystemWindows(boolean fitsSystemWindows) {
        if (contentChild == null)
            contentChild = (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        contentChild.setFitsSystemWindows(fitsSystemWindows);
    }

    /**
     * 状态栏处理
     */
    public void setupStatusBar() {
        // From API 21 the layout extends under the status bar and the bar is painted opaque white.
        // API 19 and 20 cannot set a bar colour, so they fall back to a translucent status bar,
        // and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //设置状态栏颜色为白色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity in the application-wide list before the layout is set.
        MyApplication.activities.add(this);
        setContentView(R.layout.activity_main2_list_vertical);
        setupStatusBar();

        // setSystemUiVisibility replaces the whole flag set, so this call drops the LAYOUT_STABLE
        // flag set in setupStatusBar and adds LIGHT_STATUS_BAR, which requests dark status icons
        // on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = getWindow();
            /*需要设置这个flag才能设置系统栏颜色*/
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            /*设置导航栏为白色*/
            window.setNavigationBarColor(getResources().getColor(R.color.white));
        }
        container = findViewById(R.id.fragment_main_2_linear_container);
        container.setBackground(getDrawable(R.color.white));
        container.setActivity(this);

        // 初始化数据
        initData();

        //findView
        initViewPager();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
