/*
 * Fills the shared bank list from a company-info reply on the UI thread, chooses a default bank
 * and refreshes the adapter.
 */
package app.salary;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;

import java.util.List;
import app.salary.manager.SalaryManagerFragment;

public class CompanyInfoUiTask implements Runnable{
    private final CompanyInfoCallback callback;
    private final QueryMyCompanyInfo info;
    public CompanyInfoUiTask(CompanyInfoCallback callback,QueryMyCompanyInfo info){
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        if (0 == info.getCode()) {
            List<BankListDetail_> bankList = info.getData().getBankList();
            // Server banks go in at the front, before any entries already in the list, and two
            // fixed entries follow at the end, so with no server banks index 0 is the first fixed
            // entry.
            callback.banks.addAll(0, bankList);
            callback.banks.add(new BankListDetail_("库存现金"));
            callback.banks.add(new BankListDetail_("个人银行卡付款"));
            // Index 0 is the fallback; the loop then moves the selection to the first bank whose
            // baseAccount is "1". Example: if entry 2 has it, bankView shows that name and the
            // index becomes 2.
            callback.bankView.setText(((BankListDetail_) callback.banks.get(0)).getBankName());
            SalaryManagerFragment.setSelectedBankIndex(callback.fragment,0);
            for (int i = 0; i < callback.banks.size(); i++) {
                BankListDetail_ bank = (BankListDetail_) callback.banks.get(i);
                if (bank.getBaseAccount() != null && bank.getBaseAccount().equals("1")) {
                    callback.bankView.setText(bank.getBankName());
                    SalaryManagerFragment.setSelectedBankIndex(callback.fragment,i);
                    break;
                }
            }
            if (callback.banks.size() > 2) {
            } else {
            }
            // Pay channel "10" is set on every successful reply, whichever bank was picked.
            SalaryManagerFragment.setPayChannel(callback.fragment, "10");
            callback.adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(callback.fragment.getContext(),
                    "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
