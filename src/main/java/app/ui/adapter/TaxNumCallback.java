/*
 * Parses the taxpayer-number query response with the retrying parser. If the adapter still has an
 * activity, it posts TaxNumCheckTask to that activity's UI thread with the parsed bean and the
 * view to fill.
 */
package app.ui.adapter;

import android.view.View;

import com.zenvevia.jizhang.jizhang.bean_.TaxNumBean;

import app.util.HttpUtils;
import okhttp3.Response;

/**
 * 纳税识别号查询回调类
 */
public class TaxNumCallback implements HttpUtils.ResponseCallback {

    public final HomeAdapter fragment;
    public final View view;

    public TaxNumCallback(HomeAdapter fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse2(Response response) {
        TaxNumBean bean = (TaxNumBean) new HttpUtils<TaxNumBean>().parseResponseRetryA(response, TaxNumBean.class);
        if (fragment.activity == null) {
            return;
        }
        fragment.activity.runOnUiThread(new TaxNumCheckTask(this, bean));
    }
}
