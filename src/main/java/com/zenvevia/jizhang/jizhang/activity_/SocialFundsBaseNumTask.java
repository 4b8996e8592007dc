/*
 * Runs on the UI thread to apply a parsed base-number reply to SocialFundsActivity. On code 0 it
 * applies the base data only when the originating callback asked for it, then applies the property
 * list when that list is non-empty. For any other code it shows the server message as a toast.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.FindCitySocialBaseNum_;

import app.util.DialogUtils;

import java.util.List;

public class SocialFundsBaseNumTask implements Runnable {

    public final SocialFundsBaseNumCallback callback;
    public final FindCitySocialBaseNum_ baseNum;

    public SocialFundsBaseNumTask(SocialFundsBaseNumCallback callback, FindCitySocialBaseNum_ baseNum) {
        this.callback = callback;
        this.baseNum = baseNum;
    }

    @Override
    public void run() {
        if (baseNum.getCode() == 0) {
            Log.d("frqTest", baseNum.getData() + " ;");
            if (callback.applyBase) {
                SocialFundsActivity.applyBaseNumData(callback.activity, baseNum.getData());
            }
            // The property list is read even when applyBase is false, so a request made without
            // applying base data still refreshes the properties.
            List<FindCitySocialBaseNum_.BaseNumData_.PropertyListBean> propertyList = baseNum.getData().getPropertyList();
            if (propertyList != null && propertyList.size() > 0) {
                SocialFundsActivity.applyPropertyList(callback.activity, propertyList);
            }
        } else if (baseNum != null && baseNum.getMsg() != null) {
            DialogUtils.showShortToast(callback.activity, baseNum.getMsg() + "");
        }
    }
}
