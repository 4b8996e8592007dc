/*
 * On the UI thread, a reply with code 0 confirms the join of the worker captured by
 * WorkerUpdateCallback through RosterFragment.confirmWorkerJoin. Any other code shows a short
 * try-again-later toast.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.util.PopWindowUtils;

public class WorkerUpdateUiTask implements Runnable {

    public final WorkerUpdateCallback callback;
    public final Result_ result;

    public WorkerUpdateUiTask(WorkerUpdateCallback callback, Result_ result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.getCode() == 0) {
            RosterFragment.confirmWorkerJoin(callback.fragment, callback.worker);
        } else {
            PopWindowUtils.showShortToast(callback.fragment.getContext(), "服务器开小差，请稍后再试");
        }
    }
}
