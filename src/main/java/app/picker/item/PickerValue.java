/*
 * A picker entry pairing a display label with an int code.
 */
package app.picker.item;

public class PickerValue {
    public String label;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int code;
}
