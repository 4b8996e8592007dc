package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * A row of a single-choice list: data is the value sent, title the text shown, isCheck the
 * current choice.
 */
public class SelectDataBean {

    public String data;
    public String title;
    /**
     * Primitive, so false until set; nothing here unchecks other rows when one is chosen.
     */
    public boolean isCheck;

    public SelectDataBean(String data, String title) {
        this.data = data;
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessor pair names the bean property check, not isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
