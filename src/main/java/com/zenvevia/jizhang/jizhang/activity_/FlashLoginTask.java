/*
 * Finishes a company switch on the UI thread once a fresh token has arrived. On the post-login
 * path it opens MainActivity with the user and company chosen on the selection screen. Otherwise
 * it copies the chosen company into UserPrefs, broadcasts a refresh event and closes the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;

import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class FlashLoginTask implements Runnable {
    public final FlashTokenCallback callback;
    public final RefreshToken_ token;

    public FlashLoginTask(FlashTokenCallback flashTokenCallback, RefreshToken_ refreshToken) {
        this.callback = flashTokenCallback;
        this.token = refreshToken;
    }

    @Override
    public void run() {
        // fromLogin comes from the "login" extra read in SelectCompanyActivity.onCreate.
        if(callback.activity.fromLogin){

            UserPrefs.setToken(callback.activity,token.getData().getToken());

            Intent intent = new Intent(callback.activity, MainActivity.class);
            // These values are the ones stored on the activity when the row was tapped on the
            // login path.
            intent.putExtra("name", SelectCompanyActivity.getUserName(callback.activity));
            intent.putExtra("companyName",SelectCompanyActivity.getCompanyName(callback.activity));
            intent.putExtra("isNew", SelectCompanyActivity.getIsNew(callback.activity));
            callback.activity.startActivity(intent);
            callback.activity.finish();

        }else {
            Log.d("getDeclareType",""+callback.info.getDeclareType());
            UserPrefs.setDeclareType(callback.activity,callback.info.getDeclareType());
            UserPrefs.setIndex(callback.activity, "10");
            UserPrefs.setTiyan(callback.activity, false);
            UserPrefs.setCompanyName(callback.activity,callback.info.getCompany());
            UserPrefs.setEnterpriseId(callback.activity,""+callback.info.getId());
            // A companyNature that is not a decimal integer throws NumberFormatException here,
            // before the event is posted or the screen closes.
            UserPrefs.setCompanyNature(callback.activity,Integer.parseInt(callback.info.getCompanyNature()));

            Intent intent = new Intent(callback.activity, MainActivity.class);
            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
            eventBusRefreshBean.setKey("refreshSelect");
            // An EventBusRefreshBean with key "refreshSelect" goes to the default EventBus; the
            // screen closes after the post.
            EventBus.getDefault().post(eventBusRefreshBean);

            callback.activity.supportFinishAfterTransition();
        }


    }
}
