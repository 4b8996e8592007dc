/*
 * Button listener for the empty-bank-list dialog that BankListHandler builds. For an admin user it
 * opens CompleteCompanyInfoActivity with the post_tax extra set to true; for anyone else the click
 * does nothing here.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.view.View;

import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class CompleteCompanyInfoClickListener implements View.OnClickListener {
    public final BankListHandler handler;

    public CompleteCompanyInfoClickListener(BankListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if (UserPrefs.isAdminUser(handler.callback.activity)) {
            Intent intent = new Intent(handler.callback.activity, CompleteCompanyInfoActivity.class);
            intent.putExtra("post_tax", true);
            ActivityNavigator.startIntentSlideIn(intent, handler.callback.activity);
        }
    }
}
