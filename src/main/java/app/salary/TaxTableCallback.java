/*
 * Handles a tax-table reply. The body is parsed into IsCreateTaxTableData, and a TaxTableUiTask
 * applies it on the UI thread only when the fragment has an activity and both the result and its
 * data are non-null.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;

import app.util.HttpUtils;

import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

public class TaxTableCallback implements HttpUtils.ResponseCallback {
    public final SalaryManagerFragment fragment;
    public final String taxMonth;
    public TaxTableCallback(SalaryManagerFragment fragment,String taxMonth){
        this.fragment = fragment;
        this.taxMonth = taxMonth;
    }

    @Override
    public void onResponse2(Response response) {
        HttpUtils<IsCreateTaxTableData> httpUtils = new HttpUtils<>();
        final IsCreateTaxTableData data = httpUtils.parseResponseAuth(response, IsCreateTaxTableData.class);
        if (fragment.getActivity() == null) {
            return;
        }
        if (null != data && null != data.getData()) {
            fragment.getActivity().runOnUiThread(new TaxTableUiTask(this,data));
        }
    }
}
