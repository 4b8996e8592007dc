/*
 * Handles the user-info screen's two buttons. Logout clears the login state, opens LoginActivity,
 * and calls finishAffinity to close this activity and those below it in the task. The detail
 * button opens WorkerActivity. The listeners are bound in onResume, so they are set again each
 * time the screen returns.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import com.mzcfo.mz.R;

import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    private void bindClickListeners() {
        findViewById(R.id.user_info_logout).setOnClickListener(this);
        findViewById(R.id.user_info_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_logout:
                // The login state is cleared before LoginActivity starts, so that the new screen
                // begins logged out.
                UserPrefs.clearLoginState(this);
                ActivityNavigator.startActivitySlideIn(this, LoginActivity.class);
                finishAffinity();
                break;
            case R.id.user_info_detail:
                ActivityNavigator.startActivitySlideIn(this, WorkerActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the same listener again replaces the old one, so repeated binding on each resume
        // adds no duplicates.
        bindClickListeners();
    }

}
