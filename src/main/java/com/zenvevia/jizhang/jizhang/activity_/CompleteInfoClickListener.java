/*
 * Handles the confirm click of the complete-bank-info dialog built by CompanyInfoUpdater, opening
 * CompleteCompanyInfoActivity with a slide-in transition.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.view.View;

import app.util.ActivityNavigator;
import app.util.UserPrefs;

public class CompleteInfoClickListener implements View.OnClickListener {
        public final CompanyInfoUpdater updater;

        public CompleteInfoClickListener(CompanyInfoUpdater updater) {
            this.updater = updater;
        }

        @Override
        public void onClick(View v) {
            // Admin status is checked again at click time; for a non-admin the click opens
            // nothing.
            if (UserPrefs.isAdminUser(updater.callback.activity)) {
                Intent intent = new Intent(updater.callback.activity, CompleteCompanyInfoActivity.class);
                // The started activity receives a boolean "post_tax" extra set to true.
                intent.putExtra("post_tax", true);
                ActivityNavigator.startIntentSlideIn(intent, updater.callback.activity);
            }
        }
    }
