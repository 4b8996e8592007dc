/*
 * Shows a cash table screen with three collapsible sections whose headers act as buttons. onCreate
 * inflates the layout and then calls initViews, which must come after setContentView because it
 * looks up views. initViews makes this activity the click listener for the three section buttons
 * and the back button, and keeps references to the three content views. onClick then either
 * finishes the screen or flips one section between shown and removed from the layout.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;

public class CashTableActivity extends BaseActivity implements View.OnClickListener {

    private InterceptTouchConstrainLayout container;

    private View jingyingContent;
    private View touziContent;
    private View jiziContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_table);
        initViews();

    }


    private void initViews() {

        container = findViewById(R.id.cash_table_container);
        // Gives the custom touch-intercepting container a reference to this activity.
        container.setActivity(this);

        findViewById(R.id.cash_jingying_btn).setOnClickListener(this);
        findViewById(R.id.cash_touzi_btn).setOnClickListener(this);
        findViewById(R.id.cash_jizi_btn).setOnClickListener(this);
        findViewById(R.id.cash_table_back).setOnClickListener(this);

        jingyingContent = findViewById(R.id.cash_jingying_content);
        touziContent = findViewById(R.id.cash_tozi_content);
        jiziContent = findViewById(R.id.cash_jizi_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cash_table_back:
                finish();
                break;
            case R.id.cash_jingying_btn:
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so one tap
                // shows the section and the next sets it to GONE, which frees its space in the
                // layout; the other two cases repeat this for their own views.
                if (jingyingContent.getVisibility() == View.VISIBLE) {
                    jingyingContent.setVisibility(View.GONE);
                } else {
                    jingyingContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cash_touzi_btn:

                if (touziContent.getVisibility() == View.VISIBLE) {
                    touziContent.setVisibility(View.GONE);
                } else {
                    touziContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cash_jizi_btn:

                if (jiziContent.getVisibility() == View.VISIBLE) {
                    jiziContent.setVisibility(View.GONE);
                } else {
                    jiziContent.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
