/*
 * Groups tax content entries under titled sections: data holds a list of Item_ sections, and each
 * section holds a title and a list of code and content pairs.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class TaxItem_ {

    public List<Item_> data;

    public List<Item_> getData() {
        return data;
    }

    public void setData(List<Item_> data) {
        this.data = data;
    }

    /**
     * Item_ and TaxContent are inner, not static, classes, so each instance needs an enclosing
     * TaxItem_ instance, as in outer.new Item_().
     */
    public class Item_ {
        public String title;
        public List<TaxContent> itemList;

        public List<TaxContent> getItemList() {
            return itemList;
        }

        public void setItemList(List<TaxContent> itemList) {
            this.itemList = itemList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public class TaxContent {
        public String code;
        public String content;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
