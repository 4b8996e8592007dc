// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (the library is served by no
// registry reachable here). The stand-in pickers draw their wheels with Android's NumberPicker, so
// only the divider choice callers pass to the builders stands here.
package com.contrarywind.view;

public class WheelView {
    /** FILL draws the dividers across the whole wheel, WRAP only under its text. */
    public enum DividerType {
        FILL, WRAP
    }
}
