/*
 * Holds a title, a content string and a select flag, all set together by the only constructor.
 * Only getters are offered, but the fields are public and not final, so they can still change by
 * direct assignment after construction.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class LeaveSetItemBean {
    public String title;
    public String content;
    public boolean select;

    /**
     * There is no no-argument constructor, so each instance needs all three values up front. The
     * arguments are stored as given, including null strings.
     */
    public LeaveSetItemBean(String title, String content, boolean select) {
        this.title = title;
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }
}
