/*
 * Declares a picker's selection callback plus its item count, visible count, colour and position
 * queries.
 */
package app.picker.scroll;

import android.view.View;

public interface PickerCallback {
    void onItemSelected(View view, boolean isLeft);
    int getItemCount();
    int getVisibleCount();
    int getUnselectedColor();
    int getSelectedColor();
    int getPosition();
}
