/*
 * Loads the company's bank accounts for the salary screen. The OkHttp callback parses the reply
 * into QueryMyCompanyInfo and, if the fragment still has an activity and parsing succeeded, runs a
 * CompanyInfoUiTask on the UI thread. The banks list, bankView and adapter passed in are shared
 * with that task, which fills the list and updates both views.
 */
package app.salary;

import android.util.Log;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;

import app.ui.adapter.ItemAdapter;
import app.util.HttpUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

public class CompanyInfoCallback implements Callback {
    public final SalaryManagerFragment fragment;
    public final List banks;
    public final TextView bankView;
    public final ItemAdapter adapter;
    public CompanyInfoCallback(SalaryManagerFragment fragment, List banks, TextView bankView,ItemAdapter adapter){
        this.fragment = fragment;
        this.banks = banks;
        this.bankView = bankView;
        this.adapter = adapter;
    }
    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // A failed request is only logged, so the banks list and views stay untouched.
        Log.d(SalaryManagerFragment.getLogTag(fragment), "onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        HttpUtils<QueryMyCompanyInfo> httpUtils = new HttpUtils<>();
        QueryMyCompanyInfo info = httpUtils.parseResponseAuth(response, QueryMyCompanyInfo.class);
        if (fragment.getActivity() == null) {
            return;
        }
        if (info != null) {
            fragment.getActivity().runOnUiThread(new CompanyInfoUiTask(this,info));
        }
    }

}
