/*
 * Runs on the UI thread with a parsed company-info response and picks which bank dialog the
 * activity shows. With code 0 it reads the bank list. Any mode other than "2" goes straight to the
 * bank select dialog. Mode "2" branches on list size: no banks prompts to complete bank info, one
 * bank asks to confirm it, and two or more show the payment methods. Any other code shows a
 * failure toast. ResultCompanyInfoCallback builds it after parsing, and CompleteInfoClickListener
 * reaches the activity back through its callback field.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;

import app.util.DialogUtils;
import app.util.UserPrefs;

import java.util.List;

    public class CompanyInfoUpdater implements Runnable {
        /**
         * Supplies the activity and the mode; CompleteInfoClickListener also reaches the activity
         * through this field.
         */
        public final ResultCompanyInfoCallback callback;
        public final QueryMyCompanyInfo info;

        public CompanyInfoUpdater(ResultCompanyInfoCallback callback, QueryMyCompanyInfo info) {
            this.callback = callback;
            this.info = info;
        }

        @Override
        public void run() {
            // Only code 0 calls getData(); every other code ends in the failure toast below.
            if (info.getCode() == 0) {
                List<BankListDetail_> bankList = info.getData().getBankList();
                // equals is called on mode, so mode must be non-null. When mode is not "2", the
                // list size is not checked at all.
                if (!callback.mode.equals("2")) {
                    ResultNoDiscussionActivity.showBankSelectDialogFor(callback.activity, bankList, callback.mode);
                } else if (bankList.size() == 0) {
                    String message;
                    String confirmText;

                    // Non-admins get a message to contact an administrator with an acknowledge
                    // button; admins get a prompt to complete the info themselves, matching the
                    // admin check the click listener repeats.
                    if (!UserPrefs.isAdminUser(callback.activity)) {
                        message = "请联系管理员完善银行信息";
                        confirmText = "我知道了";
                    } else {
                        message = "请完善银行信息";
                        confirmText = "去完善";
                    }

                    // The confirm dialog returned by DialogUtils is stored on the activity through
                    // setPagerDialog.
                    ResultNoDiscussionActivity.setPagerDialog(callback.activity, DialogUtils.showConfirmDialog(
                            callback.activity,
                            message,
                            confirmText,
                            new CompleteInfoClickListener(this)));
                } else if (bankList.size() == 1) {
                    String bankName = bankList.get(0).getBankName();
                    String bankMessage;

                    // Pay type "11" words the prompt as receiving money with that bank, any other
                    // value as paying; e.g. a single bank named X under "11" yields a receiving
                    // message naming X.
                    if (ResultNoDiscussionActivity.getPayType(callback.activity).equals("11")) {
                        bankMessage = "确认使用 " + bankName + " 收款";
                    } else {
                        bankMessage = "确认使用 " + bankName + " 付款";
                    }

                    // Passes the only bank's name, the whole list and index 0, so the dialog
                    // refers to that single entry.
                    ResultNoDiscussionActivity.showBankCardDialogFor(
                            callback.activity,
                            bankMessage,
                            bankList.get(0).getBankName(),
                            bankList,
                            0);
                } else {
                    // Two or more banks reach this branch.
                    ResultNoDiscussionActivity.showPaymentMethodsFor(callback.activity, "9", bankList);
                }
            } else {
                Toast.makeText(callback.activity, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }
