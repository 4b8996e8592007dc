/*
 * Runs on the UI thread to turn the newest type-101 system message into a work-flow style entry at
 * the head of the message list. It then hands the list back to the fragment and refreshes its
 * views, badge and adapter. The merge happens only for a non-null message with data and code 0,
 * but the refresh steps run in every case.
 */
package app.ui.adapter;

import app.salary.manager.SalaryManagerFragment;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于在UI线程更新系统消息的Runnable任务
 */
public class SystemMessageUpdateTask implements Runnable {

    public final SystemMessageCallback callback;
    public final SystemMessage_ message;

    public SystemMessageUpdateTask(SystemMessageCallback callback, SystemMessage_ message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (message != null && message.getData() != null && message.getCode() == 0) {
            // 清空原有数据
            SalaryManagerFragment.getMessageList(callback.fragment).clear();

            SystemMessage_.SystemMessageData data = message.getData();
            if (data == null) {
                return;
            }

            List<SystemMessage_.SystemMessageDataItem_> list = data.getList();

            // 只保留类型为101的消息
            if (list.size() > 0) {
                // Decrementing i after a removal re-checks the same index, since the next element
                // shifts into it; for example, types 101,102,103,101 leave 101,101.
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getMessageType().equals("101")) {
                        list.remove(i);
                        i--;
                    }
                }
            }

            // 用第一条系统消息填充条目并插入到列表头部
            if (list.size() > 0) {
                // Only the first remaining entry is used; the shared dto is filled in place and
                // inserted at index 0 of callback.list.
                SystemMessage_.SystemMessageDataItem_ item = list.get(0);

                callback.dto.setUpdateTime(item.getCreateTime());
                callback.dto.setSystemMessageContent(item.getMessageTitle());
                callback.dto.setSmData(item.getCreateTime());
                callback.dto.setCreaetTime(item.getCreateTime());
                callback.dto.setSystemMessage(true);
                callback.dto.setWorkflowId(item.getMessageId());
                callback.dto.setShowImg(true);
                callback.dto.setUserId("0");
                callback.dto.setNodeList(new ArrayList<>());
                callback.dto.setHandleNums(0);

                callback.list.add(0, callback.dto);
            }
        }

        // 更新UI状态
        SalaryManagerFragment.setMessageList(callback.fragment, callback.list);
        SalaryManagerFragment.refreshMessageViews(callback.fragment);
        SalaryManagerFragment.refreshMessageBadge(callback.fragment);

        // 刷新适配器
        if (callback.adapter != null) {
            callback.adapter.notifyDataSetChanged();
        }
    }
}
