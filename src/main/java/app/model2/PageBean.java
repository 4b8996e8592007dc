/*
 * Holder for one page of results: its pageIndex, a message, untyped data and extra, and a list of
 * PageItem entries. Every field is public and also reachable through getters and setters that
 * store values without checks, so the list passed to setRecords is the same list getRecords
 * returns, and it stays null until set.
 */
package app.model2;

import java.util.List;

public class PageBean {
    public Object extra;
    public Object data;
    public String message;
    public int pageIndex;
    public List<PageItem> records;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public void setRecords(List<PageItem> records) {
        this.records = records;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<PageItem> getRecords() {
        return records;
    }

    /**
     * One entry of a page: an int type, a title, a count, a link, start and end times held as long
     * values, and untyped icon and content. Nothing ties endTime to startTime, so the two are
     * stored in whatever order they are given, and the numeric fields read 0 until set.
     */
    public static class PageItem {
        public int type;
        public long startTime;
        public long endTime;
        public String title;
        public int count;
        public Object icon;
        public String link;
        public Object content;

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public long getStartTime() {
            return startTime;
        }

        public Object getIcon() {
            return icon;
        }

        public Object getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setContent(Object content) {
            this.content = content;
        }
    }
}
