/*
 * Receives the OkHttp result of a bill save and moves it to the fragment's UI thread. Network
 * failures go to a SaveFailureRunnable. Responses go to a SaveResponseRunnable, which reads the
 * bill and amount kept here.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.Bill_;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BillSaveCallback implements Callback {

    final PiaoJuFragment fragment;
    final Bill_ bill;
    final String amount;

    public BillSaveCallback(PiaoJuFragment fragment, Bill_ bill, String amount) {
        this.fragment = fragment;
        this.bill = bill;
        this.amount = amount;
    }


    @Override
    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
        // A detached fragment has no activity, so the result is dropped without any UI update.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(new SaveFailureRunnable(this));
    }

    @Override
    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
        if (fragment.getActivity() == null) {
            return;
        }

        // The runnable parses the body in its constructor, so parsing happens on this callback
        // thread before the post.
        fragment.getActivity().runOnUiThread(new SaveResponseRunnable(this, response));
    }
}
