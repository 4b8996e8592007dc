/*
 * Gives InvoiceFragment an activity to live in: it sets the host layout and adds the fragment to
 * the container on first creation only.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.salary.InvoiceFragment;

/**
 * 开票页（工作台“开票”入口），页面内容由 InvoiceFragment 提供
 */
public class InvoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_host);
        // 重建时 FragmentManager 会自己恢复，不再重复添加
        if (savedInstanceState == null) {
            // commit is asynchronous, so the fragment's view appears after onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.invoice_fragment_container, new InvoiceFragment())
                    .commit();
        }
    }
}
