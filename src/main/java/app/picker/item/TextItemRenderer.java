package app.picker.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mzcfo.mz.R;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

/**
 * 游标Item绑定器。需要添加Item的展示的布局id，设置数据和选中状态。
 * <p>
 * 布局资源id
 * Item UI 数据填充
 * 选中状态UI设置
 */
public class TextItemRenderer implements PickerItemRenderer<String> {
  /**
   * Item数据绑定TextView
   *
   * @param item 数据
   */
  @Override
  public void bindItem(@NonNull View view, @Nullable String item) {
    TextView textView = view.findViewById(R.id.tv_content);
    textView.setText(item);
    // The string is also kept as the view's tag, so the chosen text can be read back from the row
    // view.
    view.setTag(item);
    // Binding always resets the size to 18sp, the selected size, because setTextSize takes sp. An
    // unselected row therefore shows at the selected size until setSelectedState runs after the
    // bind.
    textView.setTextSize(18);
  }

  /**
   * 字号设为选中状态
   *
   * @param view       item布局视图
   * @param isSelected 是否选中状态
   */
  @Override
  public void setSelectedState(@NonNull View view, boolean isSelected) {
    TextView textView = view.findViewById(R.id.tv_content);
    // Selected rows use 18sp and the other rows 14sp. The colour is switched in the same call, so
    // size and colour always change together.
    textView.setTextSize(isSelected ? 18 : 14);
    textView.setTextColor(Color.parseColor(isSelected ? "#ED5275" : "#000000"));
  }

  /**
   * Picker布局文件设为TextView
   */
  @Override
  public int getLayoutId() {
    return R.layout.scroll_picker_default_item_layout;
  }
}
