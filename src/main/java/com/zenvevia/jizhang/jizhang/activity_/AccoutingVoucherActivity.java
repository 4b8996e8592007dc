package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

/**
 * 记账凭证列表页；本工程里只有 ItemAdapter 用到它的行类型（a_voucher_item），没有凭证列表的接口，只显示页面
 */
public class AccoutingVoucherActivity extends BaseActivity implements View.OnClickListener {

    // ItemAdapter 的凭证行类型：布局 a_voucher_item，删除按钮 iv_delete
    public static int pageSize = 1016;
    public static int adapterViewType = pageSize;
    public static int ADAPTER_TYPE_VOUCHER = pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accouting_voucher);
        findViewById(R.id.accouting_voucher_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.accouting_voucher_title)).setText("记账凭证");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.accouting_voucher_back) {
            finish();
        }
    }
}
