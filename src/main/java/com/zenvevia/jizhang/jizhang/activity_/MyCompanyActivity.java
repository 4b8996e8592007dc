package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

/**
 * 我的公司: the current company's name, with its details (CompanyInfoActivity, where the
 * administrator edits them), its address and bank accounts (CompanySimpleInfoActivity) and its
 * account's balance and transactions (DealCenterActivity).
 */
public class MyCompanyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company);
        // All four rows share this listener, and onClick tells them apart by view id. Ids not
        // listed there are ignored.
        findViewById(R.id.my_company_back).setOnClickListener(this);
        findViewById(R.id.my_company_info).setOnClickListener(this);
        findViewById(R.id.my_company_simple_info).setOnClickListener(this);
        findViewById(R.id.my_company_deal_center).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name may have been changed on the details screen.
        ((TextView) findViewById(R.id.my_company_name)).setText(UserPrefs.getCompanyName(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.my_company_back) {
            finish();
        } else if (id == R.id.my_company_info) {
            // Each screen opens with the slide-in transition. This screen passes no extras.
            ActivityNavigator.startActivitySlideIn(this, CompanyInfoActivity.class);
        } else if (id == R.id.my_company_simple_info) {
            ActivityNavigator.startActivitySlideIn(this, CompanySimpleInfoActivity.class);
        } else if (id == R.id.my_company_deal_center) {
            ActivityNavigator.startActivitySlideIn(this, DealCenterActivity.class);
        }
    }
}
