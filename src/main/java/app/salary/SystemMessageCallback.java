/*
 * Receives the system-message response, parses it into SystemMessage_, and hands the result to a
 * SystemMessageTask on the UI thread. Along with it go the fragment, the placeholder DTO and the
 * workflow page.
 */
package app.salary;

import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;

import app.util.HttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 刷新系统消息
 */
public class SystemMessageCallback implements HttpUtils.ResponseCallback {
    /**
     * dto is the empty entry from addSystemMessage, and list is the workflow page that entry may
     * join.
     */
    public final MessageFragment fragment;
    public final  WorkFlowListBean.DataDTO dto ;
    public final List list;

    public SystemMessageCallback(MessageFragment fragment, WorkFlowListBean.DataDTO dto, List list) {
        this.fragment =fragment;
        this.dto=dto;
        this.list=list;
    }

    @Override
    public void onResponse2(Response response) {

        SystemMessage_ message = new HttpUtils<SystemMessage_>().parseResponseAuth(response, SystemMessage_.class);
        // Parsing happens before the detachment check. Without an activity the result is dropped
        // and the list is not updated.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new SystemMessageTask(this,message));
    }
}
