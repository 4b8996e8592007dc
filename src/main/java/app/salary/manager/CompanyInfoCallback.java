/*
 * Fills a shared account list from the company info response and picks the default payment
 * account. Network failures are only logged. On a zero code, the UI-thread task puts the returned
 * bank entries at the front of the list and appends two fixed entries. It then selects index 0, or
 * the first entry whose baseAccount is "1", sets the pay channel and refreshes the adapter. Any
 * other code shows a toast.
 */
package app.salary.manager;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;

import app.ui.adapter.ItemAdapter;
import app.util.HttpUtils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.util.Log;

public class CompanyInfoCallback implements Callback {
    private final SalaryManagerFragment fragment;
    private final List accounts;
    private final TextView bankNameView;
    private final ItemAdapter itemAdapter;

    public CompanyInfoCallback(SalaryManagerFragment fragment, List accounts, TextView bankNameView, ItemAdapter itemAdapter) {
        this.fragment = fragment;
        this.accounts = accounts;
        this.bankNameView = bankNameView;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d(SalaryManagerFragment.getLogTag(fragment), "onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        HttpUtils<QueryMyCompanyInfo> httpUtils = new HttpUtils<>();
        QueryMyCompanyInfo queryMyCompanyInfo_ = httpUtils.parseResponseAuth(response, QueryMyCompanyInfo.class);
        Activity activity = fragment.getActivity();
        if (activity == null || queryMyCompanyInfo_ == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (queryMyCompanyInfo_.getCode() == 0) {
                    List<BankListDetail_> accounts_ = queryMyCompanyInfo_.getData().getBankList();
                    // Inserting at index 0 keeps the bank entries ahead of whatever the list
                    // already held and ahead of the two fixed entries appended next.
                    accounts.addAll(0, accounts_);
                    accounts.add(new BankListDetail_("库存现金"));
                    accounts.add(new BankListDetail_("个人银行卡付款"));
                    bankNameView.setText(((BankListDetail_) accounts.get(0)).getBankName());
                    SalaryManagerFragment.setSelectedBankIndex(fragment,0);
                    // Example: banks [A, B], where B's baseAccount is "1", give [A, B, fixed,
                    // fixed]. The loop stops at B, so index 1 is selected and B's name is shown.
                    // With no match, index 0 and the first name stay.
                    for (int i = 0; i < accounts.size(); i++) {
                        BankListDetail_ bankListDetail_ = (BankListDetail_) accounts.get(i);
                        if (bankListDetail_.getBaseAccount() != null && bankListDetail_.getBaseAccount().equals("1")) {
                            bankNameView.setText(bankListDetail_.getBankName());
                            SalaryManagerFragment.setSelectedBankIndex(fragment,i);
                            break;
                        }
                    }
                    accounts.size();
                    SalaryManagerFragment.setPayChannel(fragment,"10");
                    // The adapter is notified only after all additions and the selection are done.
                    itemAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(fragment.getContext(), "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
