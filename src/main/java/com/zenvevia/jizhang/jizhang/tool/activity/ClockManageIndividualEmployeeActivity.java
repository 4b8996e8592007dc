/*
 * Sets the individual-employee attendance layout and looks up its TabLayout (tl_title) and
 * ViewPager (vp_bg) in initViews; no adapter is attached and the tabs are not linked to the pager
 * in this code.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;

import androidx.appcompat.app.AppCompatActivity;

//管理者管理个人员工考勤排班
public class ClockManageIndividualEmployeeActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_manage_individual_employee);
        initViews();
    }

    private void initViews(){
        tabLayout = findViewById(R.id.tl_title);
        viewPager = findViewById(R.id.vp_bg);
    }
}
