/*
 * Renders PickerValue entries into the tv_content TextView of a fixed item layout. It shows the
 * entry's label and sets the text colour from the selection state.
 */
package app.picker.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PickerValueRenderer implements PickerItemRenderer<PickerValue> {
    @Override public int getLayoutId() {
        return R.layout.my_scroll_picker_item_layout;
    }

    @Override public void bindItem(@NonNull View itemView, @Nullable PickerValue data) {
        TextView textView = itemView.findViewById(R.id.tv_content);
        // A null entry clears the text. The entry itself is stored as the row view's tag so it can
        // be read back from the view later.
        textView.setText(data == null ? null : data.label);
        itemView.setTag(data);
    }

    @Override public void setSelectedState(@NonNull View itemView, boolean selected) {
        TextView textView = itemView.findViewById(R.id.tv_content);
        textView.setTextColor(Color.parseColor(selected?"#262626":"#342434"));
    }
}
