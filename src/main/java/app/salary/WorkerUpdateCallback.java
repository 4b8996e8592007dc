/*
 * Response handler for a request that updates a worker. It parses the reply on the calling thread
 * and, if the fragment still has an activity, posts WorkerUpdateUiTask with the reply and the kept
 * worker so the join is handled on the UI thread.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;

import app.util.HttpUtils;

import okhttp3.Response;

public class WorkerUpdateCallback implements HttpUtils.ResponseCallback {

    public final RosterFragment fragment;
    public final WorkerInfo_ worker;

    public WorkerUpdateCallback(RosterFragment fragment, WorkerInfo_ worker) {
        this.fragment = fragment;
        this.worker = worker;
    }

    @Override
    public void onResponse2(Response response) {
        Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new WorkerUpdateUiTask(this, result));
    }
}
