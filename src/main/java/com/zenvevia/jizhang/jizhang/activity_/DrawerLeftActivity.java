/*
 * Sets the left-drawer layout as the screen content. onCreate does not read the eight menu labels,
 * the menu index starting at 0 or the tag string, which are all public fields.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

public class DrawerLeftActivity extends BaseActivity {
    public View drawerView;
    public String[] menuItems = new String[]{"花名册", "开发票", "工资管理", "社保管理", "考勤打卡", "申请审批", "服务需求", "设置"};
    public int menuIndex =0;
    public String drawerTag="drawer_left_jyl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_left);
    }
}
