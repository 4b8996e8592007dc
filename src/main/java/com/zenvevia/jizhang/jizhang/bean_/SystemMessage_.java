/*
 * Holds a system message reply in three levels: the outer object with code, msg and state,
 * SystemMessageData holding the list, and SystemMessageDataItem_ for each message. Both nested
 * types are static, so an item can be created without an outer instance. A caller walks getData(),
 * then getList(), then each item, and must handle null at each level, since no field is given a
 * default.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * System messages, newest first.
 */
public class SystemMessage_ {

    public int code;
    public SystemMessageData data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SystemMessageData getData() {
        return data;
    }

    public void setData(SystemMessageData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class SystemMessageData {

        /**
         * Items stay in the order the list was given; nothing here sorts them by createTime.
         */
        public List<SystemMessageDataItem_> list;

        public List<SystemMessageDataItem_> getList() {
            return list;
        }

        public void setList(List<SystemMessageDataItem_> list) {
            this.list = list;
        }
    }

    public static class SystemMessageDataItem_ {

        /**
         * All four item fields are strings, including createTime and messageId, so any date
         * handling or id comparison is left to the caller.
         */
        public String createTime;
        public String messageId;
        public String messageTitle;
        public String messageType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }
    }
}
