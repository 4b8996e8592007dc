/*
 * Shows the invoice detail layout with no data bound; no intent extras are read.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

/**
 * 发票详情：开票记录的一行点开的页面（WriteInvoiceRecordsActivity 不传任何数据）
 */
public class InvoiceDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
    }
}
