/*
 * Shows the document-record screen by setting its layout in onCreate, with no other logic here.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;

public class DocumentRecordActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_record);
    }


}
