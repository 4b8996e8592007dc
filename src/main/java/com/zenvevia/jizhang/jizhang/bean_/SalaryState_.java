package com.zenvevia.jizhang.jizhang.bean_;

/**
 * A salary payment state offered in a picker: title and the line that explains it.
 */
public class SalaryState_ {

    /**
     * Display text only: no id or code travels with a chosen state.
     */
    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
