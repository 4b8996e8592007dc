/*
 * Holds a list of titled groups, each made of a title and a list of item strings.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class MessageRecordItem_ {
    public List<RecordItem_> data;

    public List<RecordItem_> getData() {
        return data;
    }

    public void setData(List<RecordItem_> data) {
        this.data = data;
    }

    /**
     * Not static, so each instance needs an enclosing MessageRecordItem_ (for example, outer.new
     * RecordItem_()) and keeps a reference to it.
     */
    public class RecordItem_ {
        public String title;
        public List<String> itemList;

        public List<String> getItemList() {
            return itemList;
        }

        public String getTitle() {
            return title;
        }

        public void setItemList(List<String> itemList) {
            this.itemList = itemList;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
