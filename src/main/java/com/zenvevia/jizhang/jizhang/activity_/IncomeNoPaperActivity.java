package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

/**
 * 无票收入页；本工程里只有 ItemAdapter 用到它的行类型（员工行 roster_item），没有无票收入的接口，只显示页面
 */
public class IncomeNoPaperActivity extends BaseActivity implements View.OnClickListener {

    // ItemAdapter 的员工行类型：布局 roster_item，绑定 WorkerInfo_
    public static int noPaperRequestCode = 1017;
    public static int adapterViewType = noPaperRequestCode;
    public static int ADAPTER_TYPE_WORKER = noPaperRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_no_paper);
        findViewById(R.id.income_no_paper_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.income_no_paper_title)).setText("无票收入");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.income_no_paper_back) {
            finish();
        }
    }
}
