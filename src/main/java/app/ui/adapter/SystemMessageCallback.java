/*
 * Receives the system-message response on the network callback thread and parses it into
 * SystemMessage_ with the auth-aware parser. It then hands the result to SystemMessageUpdateTask
 * on the fragment's activity UI thread, carrying the fragment, the entry to fill, the target list
 * and the adapter.
 */
package app.ui.adapter;

import app.salary.manager.SalaryManagerFragment;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;

import java.util.List;

import app.util.HttpUtils;
import okhttp3.Response;

/**
 * 系统消息请求回调类
 */
public class SystemMessageCallback implements HttpUtils.ResponseCallback {

    public final SalaryManagerFragment fragment;
    public final WorkFlowListBean.DataDTO dto;
    public final List list;
    public final MessageAdapter adapter;

    public SystemMessageCallback(SalaryManagerFragment fragment, WorkFlowListBean.DataDTO dto, List list, MessageAdapter adapter) {
        this.fragment = fragment;
        this.dto = dto;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onResponse2(Response response) {
        SystemMessage_ message = (SystemMessage_) new HttpUtils<SystemMessage_>().parseResponseAuth(response, SystemMessage_.class);
        // Parsing stays on the calling thread and only the list and view updates move to the UI
        // thread; the parsed message is passed on unchecked, and the task does the null and code
        // checks.
        SalaryManagerFragment.getActivity(fragment).runOnUiThread(new SystemMessageUpdateTask(this, message));
    }
}
