package app.picker.item;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 游标Item绑定器。需要添加Item的展示的布局id，设置数据和选中状态。
 * <p>
 * 布局资源id
 * Item UI 数据填充
 * 选中状态UI设置
 */
public interface PickerItemRenderer<T> {
  /**
   * Picker Item布局的id
   */
  @LayoutRes
  int getLayoutId();

  /**
   * 填充setData
   *
   * @param item 数据
   */
  void bindItem(@NonNull View view, @Nullable T item);

  /**
   * 设置选中状态的绑定
   *
   * @param view       item布局视图
   * @param isSelected 是否选中状态
   */
  void setSelectedState(@NonNull View view, boolean isSelected);
}
