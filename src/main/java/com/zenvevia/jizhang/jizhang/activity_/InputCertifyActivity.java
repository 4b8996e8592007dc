package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

/**
 * 进项认证页；本工程里只有 ItemAdapter 用到它的行类型（票据行 main_piaoju_item），没有认证的接口，只显示页面
 */
public class InputCertifyActivity extends BaseActivity implements View.OnClickListener {

    // ItemAdapter 的票据行类型：布局 main_piaoju_item；勾选认证的一种，只看的一种（隐藏勾选框）
    public static int adapterType = 1018;
    public static int checkPaperType = adapterType;
    public static int ADAPTER_TYPE_INPUT = adapterType;
    public static int recordsTag = 1019;
    public static int viewPaperType = recordsTag;
    public static int ADAPTER_TYPE_INPUT_SUBJECT = recordsTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_certify);
        findViewById(R.id.input_certify_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.input_certify_title)).setText("进项认证");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_certify_back) {
            finish();
        }
    }
}
