/*
 * Shows the children education screen full-screen with transparent bars and hands itself to the
 * layout's root container. It builds on BaseActivity instead of AppCompatActivity.
 */
package com.zenvevia.jizhang.jizhang.activity_.taxspecial;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;

public class ChildrenEducationActivity extends BaseActivity implements View.OnClickListener {

    public InterceptTouchConstrainLayout childrenContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_education);
        enableFullScreen();
        initContainer();
    }

    /**
     * Same window setup as the child information form: content drawn under the status bar and both
     * bars transparent, on API 21 and above only.
     */
    private void enableFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void initContainer() {
        childrenContainer = findViewById(R.id.children_container);
        // setActivity runs right after the lookup, so a layout without children_container would
        // throw here.
        childrenContainer.setActivity(this);
    }

    /**
     * Clicks routed here do nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
