/*
 * Writes a parsed special-deduction reply into WorkerSalaryInfoActivity's views. It runs on the UI
 * thread after SpecialInfoCallback posts it. It first closes the shared loading dialog. Then, when
 * the reply is accepted, it copies six values into one of two groups of views, chosen by the
 * callback's type.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import com.zenvevia.jizhang.jizhang.salary.bean.GetSpecialInfo;

public class SpecialInfoUpdater implements Runnable {
    public final SpecialInfoCallback callback;
    public final GetSpecialInfo specialInfo;

    public SpecialInfoUpdater(SpecialInfoCallback callback, GetSpecialInfo specialInfo) {
        this.callback = callback;
        this.specialInfo = specialInfo;
    }

    @Override
    public void run() {
        // The dialog is closed before the checks, so it goes away even when the reply is null or
        // rejected.
        WorkerSalaryInfoActivity.getLoadingDialog(callback.activity).dismiss();
        // Views change only when the body parsed, the code is 0 and the card type is 1. Any other
        // reply leaves the views as they were, with no message shown.
        if (specialInfo != null && specialInfo.getCode() == 0 && specialInfo.getData().getCardType() == 1) {
            GetSpecialInfo.DataDTO infoData = specialInfo.getData();
            // Type 1 fills the views backed by the Lj-prefixed getters. Any other type, for
            // example 2, fills the content views from the matching getters without that prefix.
            if (callback.type == 1) {
                WorkerSalaryInfoActivity.getLjznjyzcView(callback.activity).setText(infoData.getLjznjyzc());
                WorkerSalaryInfoActivity.getContinueEduEdit(callback.activity).setText(infoData.getLjjxjyzc());
                WorkerSalaryInfoActivity.getLjzfzjzcView(callback.activity).setText(infoData.getLjzfzjzc());
                WorkerSalaryInfoActivity.getLjzfdklxzcView(callback.activity).setText(infoData.getLjzfdklxzc());
                WorkerSalaryInfoActivity.getLjsylrzcView(callback.activity).setText(infoData.getLjsylrzc());
                WorkerSalaryInfoActivity.getLjyyezhzcView(callback.activity).setText(infoData.getLjyyezhzc());
            } else {
                WorkerSalaryInfoActivity.getZnjyzcContentView(callback.activity).setText(infoData.getZnjyzc());
                WorkerSalaryInfoActivity.getJxjyzcContentView(callback.activity).setText(infoData.getJxjyzc());
                WorkerSalaryInfoActivity.getZfzjzcContentView(callback.activity).setText(infoData.getZfzjzc());
                WorkerSalaryInfoActivity.getZfdklxzcContentView(callback.activity).setText(infoData.getZfdklxzc());
                WorkerSalaryInfoActivity.getSylrzcContentView(callback.activity).setText(infoData.getSylrzc());
                // This view is reached through the activity's public field rather than a static
                // getter like its five neighbours.
                callback.activity.yyeContentView.setText(infoData.getYyezhzc());
            }
        }
    }
}
