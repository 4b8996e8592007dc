/*
 * Shows the account centre screen by inflating its layout after the base activity's setup.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

public class AccountCenterActivity extends BaseActivity {//客户端账户中心
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
    }
}
