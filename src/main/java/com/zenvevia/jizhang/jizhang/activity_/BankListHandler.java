/*
 * Runs on the UI thread with a parsed company-info response and sends its bank list to one of
 * several MessageDetailActivity helpers. CompanyInfoCallback builds it after parsing, and the
 * callback's type field picks the branch. Any type other than "2" goes straight to
 * showBankSelector. Type "2" chooses by list size: an info dialog for an empty list,
 * showBankConfirm for one entry and showBankList for more. A non-zero response code only raises a
 * short toast.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;

import app.util.DialogUtils;
import app.util.UserPrefs;

import java.util.List;

public class BankListHandler implements Runnable {
    public final CompanyInfoCallback callback;
    public final QueryMyCompanyInfo info;

    public BankListHandler(CompanyInfoCallback callback, QueryMyCompanyInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // Code 0 is the only success case, and getData() is read only inside it, so a failed
        // response never touches its data.
        if (info.getCode() == 0) {
            List<BankListDetail_> bankList = info.getData().getBankList();
            if (!callback.type.equals("2")) {
                MessageDetailActivity.showBankSelector(callback.activity, bankList, callback.type);
            } else {
                if (bankList.size() == 0) {
                    String msg;
                    String btnText;
                    // Message and button text follow the admin flag, and
                    // CompleteCompanyInfoClickListener checks the same flag again before it
                    // navigates.
                    if (!UserPrefs.isAdminUser(callback.activity)) {
                        msg = "请联系管理员完善银行信息";
                        btnText = "我知道了";
                    } else {
                        msg = "请完善银行信息";
                        btnText = "去完善";
                    }
                    MessageDetailActivity.setAlertDialog(callback.activity, DialogUtils.showInfoDialogWithButton(callback.activity, msg, btnText, new CompleteCompanyInfoClickListener(this)));
                } else {
                    if (bankList.size() == 1) {
                        // The activity's type code picks the wording: "11" takes the first text
                        // and any other code the second. The single entry is passed as index 0.
                        String msg = MessageDetailActivity.getTypeCode(callback.activity).equals("11") ? "确认使用 " + bankList.get(0).getBankName() + " 收款" : "确认使用 " + bankList.get(0).getBankName() + " 付款";
                        MessageDetailActivity.showBankConfirm(callback.activity,msg, bankList.get(0).getBankName(), bankList, 0);
                    } else {
                        MessageDetailActivity.showBankList(callback.activity,bankList);
                    }
                }
            }
        } else {
            Toast.makeText(callback.activity, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
