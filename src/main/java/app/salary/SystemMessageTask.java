/*
 * Finishes a list refresh on the UI thread. It keeps only system messages of type "101", copies
 * the first one into the placeholder DTO, and puts that DTO at the front of the workflow page
 * unless it was already added. It then runs MessageFragment's display, database sync and
 * empty-view steps, in that order.
 */
package app.salary;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageTask implements Runnable {
    public final SystemMessageCallback callback;
    public final SystemMessage_ message ;

    public SystemMessageTask(SystemMessageCallback systemMessageCallback, SystemMessage_ message) {
        this.callback=systemMessageCallback;
        this.message=message;
    }

    @Override
    public void run() {

        if (message != null && message.getCode() == 0) {
            if ( message.getData() != null) {
                List<SystemMessage_.SystemMessageDataItem_> list = message.getData().getList();
                if (list != null && list.size() > 0) {
                    // Removing an item and stepping i back keeps the indexes valid. Example: for
                    // types "101", "7", the second item is removed at i = 1, i returns to 0, and
                    // the loop ends.
                    for (int i = 0; i < list.size(); i++) {

                        if (!list.get(i).getMessageType().equals("101")) {
                            list.remove(i);
                            i--;
                        }
                    }
                }
                if (list != null && list.size() > 0) {
                    SystemMessage_.SystemMessageDataItem_ item = list.get(0);
                    callback.dto.setUpdateTime(item.getCreateTime());
                    callback.dto.setSystemMessageContent(item.getMessageTitle());
                    callback.dto.setSmData(item.getCreateTime());
                    callback.dto.setSystemMessage(true);
                    callback.dto.setCreaetTime(item.getCreateTime());
                    callback.dto.setWorkflowId(item.getMessageId());
                    callback.dto.setShowImg(true);
                    // userId "0" and an empty node list give the system entry its own grouping key
                    // and a handleNums of 0 for the database sync.
                    callback.dto.setUserId("0");
                    callback.dto.setNodeList(new ArrayList<>());
                    callback.dto.setHandleNums(0);
                    // Only the first response after a reload inserts the entry. systemMessageAdded
                    // is then set even when no type-101 message was found.
                    if (!callback.fragment.systemMessageAdded) {
                        callback.list.add(0, callback.dto);
                    }
                    Log.d(callback.fragment.logTag, "系统消息id：" + item.getMessageId());
                }
                callback.fragment.systemMessageAdded = true;
            }
        }
        // These calls run even when the response failed, so the workflow page is still shown. The
        // sync has to come after the regrouping because it walks the refilled messageList.
        callback.fragment.groupAndShowMessages(callback.list);
        Log.d(callback.fragment.logTag, "系统消息刷新数据");
        callback.fragment.syncMessagesWithDb();
        callback.fragment.updateListView(callback.fragment.messageList);
    }
}
