/*
 * Plain holder for one selectable choice: an int code, a title, a nested Label with its own text,
 * and two untyped Object slots, extra and payload, that readers must cast themselves.
 */
package app.attendance.ui;

public class ChoiceData {
    public int code;
    public String title;
    public Label label;
    public Object extra;
    public Object payload;

    public int getCode() {
        return code;
    }

    public Label getLabel() {
        return label;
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

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Carries only its own text; ChoiceData's label stays null until setLabel is called, so
     * getLabel().getText() needs a null check first.
     */
    public static class Label {
        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
