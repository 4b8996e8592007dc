/*
 * Shows the history payment layout and nothing more: no data is loaded and no listeners are set.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

public class HistoryPayActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_pay);
    }
}
