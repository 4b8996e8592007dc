/*
 * Displays the activity_company_finance layout as its own screen; the code sets the content view
 * and calls initViews, and registers no click listeners on its views.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

public class CompanyFinanceActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company_finance);
        initViews();

    }

    private void initViews() {



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
