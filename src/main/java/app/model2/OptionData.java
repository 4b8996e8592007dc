/*
 * Plain holder for one option: an int type, a name, and three untyped Object slots, tag, value and
 * extra, that readers must cast; type starts at 0 and the rest at null.
 */
package app.model2;

public class OptionData {
    public int type;
    public String name;
    public Object tag;
    public Object value;
    public Object extra;

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public Object getTag() {
        return tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
