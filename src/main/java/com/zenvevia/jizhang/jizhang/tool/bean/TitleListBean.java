package com.zenvevia.jizhang.jizhang.tool.bean;

/**
 * An entry of the attendance screen's title list; type names the page it opens.
 */
public class TitleListBean {

    /**
     * Every field is public and may be null; the accessors add no checks or defaults.
     */
    public String title;
    public String content;
    public String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
