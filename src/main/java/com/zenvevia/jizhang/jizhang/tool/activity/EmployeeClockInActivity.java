/*
 * Hosts EmployeeClockFragment in a window drawn behind the system bars, and lets other screens
 * lock or unlock the root layout's scrolling through EventBus. The activity subscribes at the end
 * of onCreate, after interceptLayout is found, and unsubscribes in onDestroy, so onScrollEvent
 * runs only while that layout exists.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusScrollBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.pdf.BaseActivity2;
import app.attendance.clock.EmployeeClockFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//// 考勤打卡
public class EmployeeClockInActivity extends BaseActivity2 {
    public InterceptTouchConstrainLayout interceptLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_clock_in);

        // setNavigationBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need API 21, so older
        // devices keep the default window.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Clearing the translucent flags first lets the bar colour set below take effect
            // instead of the system scrim.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // Content is laid out behind the status and navigation bars, with stable insets and
            // dark status-bar icons.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Without this flag the window draws no bar backgrounds, and the transparent
            // navigation colour has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        interceptLayout = findViewById(R.id.cl_group);
        interceptLayout.setActivity(this);

        String date = getIntent().getStringExtra("date");

        String type = getIntent().getStringExtra("type");
        FragmentManager fragmentManager =
                getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        // Type "1" (a month's sheet, from the history and the month's approval) and any other value
        // both show EmployeeClockFragment, which reads the query, preview and date extras.
        if (type != null && type.equals("1")) {
            EmployeeClockFragment fragment = new EmployeeClockFragment();
            fragmentTransaction.replace(R.id.fl_fragment, fragment);
        } else {
            EmployeeClockFragment fragment = new EmployeeClockFragment();
            fragmentTransaction.replace(R.id.fl_fragment, fragment);
        }
        // A single commit applies the replace, which removes any fragment already in fl_fragment.
        fragmentTransaction.commit();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(EventBusScrollBean bean) {
        Log.d("FRQ99911", "1----");
        // Only "refreshScroll" messages act. Type "1" locks scrolling and any other type unlocks
        // it, so a message with type "0" restores scrolling.
        if (bean.getKey().equals("refreshScroll")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bean.getType().equals("1")) {
                        interceptLayout.setScrollable(false);
                        Log.d("FRQ99911", "1");
                    } else {
                        interceptLayout.setScrollable(true);
                        Log.d("FRQ99911", "0");
                    }
                }
            });
        }
    }
}
