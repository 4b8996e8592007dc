/*
 * Shows a static waiting screen and passes itself to its touch-intercepting root layout, with no
 * other logic.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;

public class WaitActivity extends BaseActivity {
    private InterceptTouchConstrainLayout containerLayout;

    private void initViews() {
        containerLayout =findViewById(R.id.applying_container);
        // Hands this activity to the layout, as the other screens do with their own containers.
        containerLayout.setActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applying);

        initViews();
    }
}
