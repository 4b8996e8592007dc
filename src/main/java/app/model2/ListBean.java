/*
 * Response-style holder with an int code, a message, untyped data and extra, and a rows list of
 * unknown element type; code starts at 0 and the rest at null until set.
 */
package app.model2;

import java.util.List;

public class ListBean {
    public Object data;
    public int code;
    public String message;
    public Object extra;
    public List<?> rows;

    public int getCode() {
        return code;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<?> getRows() {
        return rows;
    }

    public void setRows(List<?> rows) {
        this.rows = rows;
    }
}
