/*
 * Holds one nullable ResultCallback value; hasValue reports non-null and clear resets it.
 */
package app.net;

public class ValueHolder<V extends ResultCallback> {
    public V value;
    public void setValue(V value){
        this.value = value;
    }
    public boolean hasValue() {
        return value != null;
    }

    public void clear() {
        value = null;
    }
}
