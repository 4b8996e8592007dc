/*
 * Handles the reply to a make-salary request, hiding the loading indicator first on both success
 * and error. The raw body is read as text so it can be scanned before parsing. A body containing a
 * fixed notice shows a wait dialog through VerifyingToastTask; any other body is parsed into
 * MakeSalaryResult_ and passed with the stored text to MakeSalaryResultTask.
 */
package app.salary;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.MakeSalaryResult_;

import app.util.HttpUtils;

import java.io.IOException;

import okhttp3.Response;
import app.salary.manager.SalaryManagerFragment;

public class MakeSalaryCallback implements HttpUtils.NetworkCallback {
    public final SalaryManagerFragment fragment;
    public final String text;
    public MakeSalaryCallback(SalaryManagerFragment fragment,String text){
        this.fragment = fragment;
        this.text = text;
    }
    @Override
    public void onSuccess(Response response) {
        SalaryManagerFragment.hideLoading(fragment);
        try {
            // An OkHttp body can be consumed only once, so it is kept in this string and
            // parseJsonAuth works on the string rather than on the response.
            String responseBody = response.body().string();
            Log.d("fkk999", responseBody);
            Log.d("opop", "22");
            if (responseBody.contains("含有尚未报送税局的员工")) {
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.getActivity().runOnUiThread(new VerifyingToastTask(this));
                return;
            } else {
                HttpUtils<MakeSalaryResult_> httpUtils = new HttpUtils<>();
                final MakeSalaryResult_ result = httpUtils.parseJsonAuth(responseBody, MakeSalaryResult_.class);
                if (fragment.getActivity() == null) {
                    return;
                }
                if (result != null) {
                    fragment.getActivity().runOnUiThread(new MakeSalaryResultTask(this,result));
                }
            }

        } catch (IOException e) {
            // A read failure is only printed, and no UI task runs.
            e.printStackTrace();
        }

    }


    @Override
    public void onError(IOException e) {
        SalaryManagerFragment.hideLoading(fragment);
    }
}
