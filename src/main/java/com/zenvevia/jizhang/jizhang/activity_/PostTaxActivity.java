/*
 * Shows the declaration page with only a back button; the title reads 特殊事项 when the "tag" extra
 * equals "special_identify", and 电子申报 for any other value or none.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

/**
 * 申报事项页（SearchTaxActivity 的“特殊事项”入口，extra "tag"）；只显示页面，本工程里没有特殊事项的接口
 */
public class PostTaxActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_tax);
        findViewById(R.id.post_tax_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.post_tax_title)).setText("special_identify".equals(getIntent().getStringExtra("tag")) ? "特殊事项" : "电子申报");
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.post_tax_back) {
            finish();
        }
    }
}
