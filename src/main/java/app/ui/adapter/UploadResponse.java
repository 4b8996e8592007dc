/*
 * Plain data holder for an upload reply. It holds an integer code, a title, an untyped payload and
 * extra, and a nested UploadCallback carrying a label. It has no-arg constructors, public fields
 * with matching getters and setters, and no validation. The code starts at 0 and the object fields
 * start null until set.
 */
package app.ui.adapter;

public class UploadResponse {

    public int code;
    public Object payload;
    public String title;
    public UploadCallback detail;
    public Object extra;

    public UploadResponse() {
    }

    public int getCode() {
        return code;
    }

    public UploadCallback getDetail() {
        return detail;
    }

    public Object getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public Object getPayload() {
        return payload;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(UploadCallback detail) {
        this.detail = detail;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Nested holder for a single label, reached through detail, which stays null until setDetail
     * is called.
     */
    public static class UploadCallback {
        public String label;

        public UploadCallback() {
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
