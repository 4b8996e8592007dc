/*
 * Handles the leave form's reason picker and submit button, each of which shows its own popup.
 * Each popup's content view is inflated on first use and reused after that, while a new popup is
 * shown on every tap. The back key closes an open popup before it does its normal job of leaving
 * the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.util.PopWindowUtils;

public class VacateActivity extends BaseActivity implements View.OnClickListener {
    private View containerView;

    /**
     * Holds the latest reason popup so that the back key can close it.
     */
    private PopupWindow reasonPopup;
    private View applyPopupView;

    private PopupWindow detailPopup;
    private View detailPopupView;


    private void initViews() {

        findViewById(R.id.vacate_reason_text).setOnClickListener(this);
        containerView = findViewById(R.id.vacate_container);
        findViewById(R.id.vacate_post).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vacate_reason_text:
                // The view is inflated once and kept, so any input in the sheet stays between
                // openings.
                if (applyPopupView == null) {
                    applyPopupView = PopWindowUtils.inflateLayout(this, R.layout.pop_vacate_apply);
                }
                // Shown as a bottom popup anchored to the screen's container view.
                reasonPopup = PopWindowUtils.showBottomPopup(this, applyPopupView, containerView);
                break;
            case R.id.vacate_post:
                if(detailPopupView==null){
                    detailPopupView = PopWindowUtils.inflateLayout(this, R.layout.pop_vacate_detail);
                }
                // Shown centred, without an anchor view.
                detailPopup = PopWindowUtils.showDraggablePopupCentered(this, detailPopupView);

                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacate);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The reason popup is checked first; when a dismiss reports true, the key is consumed
            // and the screen stays open.
            if (PopWindowUtils.dismissPopupChecked(reasonPopup)) {
                return true;
            } else if (PopWindowUtils.dismissPopupChecked(detailPopup)) {
                return true;
            }
        }
        // With no popup dismissed, back keeps its default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
