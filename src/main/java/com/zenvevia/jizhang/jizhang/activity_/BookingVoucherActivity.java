package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

/**
 * 记账凭证页（SearchTaxActivity 的“凭证”入口）；只显示页面，本工程里没有凭证列表的接口
 */
public class BookingVoucherActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_voucher);
        findViewById(R.id.booking_voucher_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.booking_voucher_title)).setText("凭证");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.booking_voucher_back) {
            finish();
        }
    }
}
