package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

/**
 * 期初库存页（DirectoryTableActivity 的“库存”入口）；只显示页面，本工程里没有库存清单的接口
 */
public class PropertyListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_list);
        findViewById(R.id.property_list_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.property_list_title)).setText("库存");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.property_list_back) {
            finish();
        }
    }
}
