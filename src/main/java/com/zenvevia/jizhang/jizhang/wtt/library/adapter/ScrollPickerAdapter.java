/*
 * Feeds a scrolling picker list: it inflates and binds each entry through a PickerItemRenderer and
 * reports to the picker, through PickerCallback, the selected position, visible count and colors.
 * The picker calls onItemSelected on item views as they gain or lose selection; the adapter then
 * styles them, keeps every item at least as large as the largest seen, and makes only the selected
 * item clickable. Instances are made with ScrollPickerAdapterBuilder, whose build pads the list
 * with null entries at both ends so the first and last real items can reach the selected slot.
 */
package com.zenvevia.jizhang.jizhang.wtt.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.scroll.PickerCallback;
import app.picker.item.PickerItemRenderer;
import app.picker.item.TextItemRenderer;

import java.util.ArrayList;
import java.util.List;

public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ItemViewHolder>
        implements PickerCallback {
    private Context context;
    private List<T> items;
    /**
     * Index of the selected slot among the visible rows, not an index into items.
     */
    private int selectedPosition;
    /**
     * Largest item size seen so far; it only grows, and every item is given it as a minimum size.
     */
    private int maxItemHeight = 0;
    private int maxItemWidth = 0;
    private int visibleCount = 3;
    private int selectedColor;
    private int unselectedColor;

    private PickerItemRenderer itemStyle;
    private OnItemClickListener clickListener;
    private OnItemSelectedListener selectedListener;

    public ScrollPickerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to a text renderer on first use when the builder set none; later holders
        // reuse it.
        if (itemStyle == null) {
            itemStyle = new TextItemRenderer();
        }
        View view = LayoutInflater.from(context).inflate(itemStyle.getLayoutId(), parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Padding entries added by build are null, so the renderer also receives null items.
        itemStyle.bindItem(holder.contentView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getPosition() {
        return selectedPosition;
    }

    @Override
    public int getVisibleCount() {
        return visibleCount;
    }

    @Override
    public int getUnselectedColor() {
        return unselectedColor;
    }

    @Override
    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public void onItemSelected(View view, boolean selected) {
        itemStyle.setSelectedState(view, selected);
        adjustItemSize(view);
        if (selected && selectedListener != null) {
            selectedListener.onItemSelected(view);
        }
        // Only the selected item gets a click listener; deselected items have theirs removed, so
        // taps on other rows do nothing.
        view.setOnClickListener(selected ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view);
                }
            }
        }: null);
    }

    /**
     * Grows the stored maximum from this item's current size and applies it as the minimum size,
     * so items measured at different sizes end up uniform.
     */
    private void adjustItemSize(View item) {
        int height = item.getHeight();
        if (height>maxItemHeight) {
            maxItemHeight = height;
        }
        int width = item.getWidth();
        if (width>maxItemWidth) {
            maxItemWidth = width;
        }
        item.setMinimumHeight(maxItemHeight);
        item.setMinimumWidth(maxItemWidth);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View contentView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentView = itemView;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView);
    }
    public static class ScrollPickerAdapterBuilder<T> {
        /**
         * Raw-typed adapter written directly by the setters; build returns this same instance.
         */
        private ScrollPickerAdapter adapter;
        public ScrollPickerAdapterBuilder(Context context) {
            this.adapter = new ScrollPickerAdapter(context);
        }

        /**
         * Copies the given entries into the adapter's own list, replacing any earlier ones.
         */
        public ScrollPickerAdapterBuilder<T> setItems(List<T> items) {
            adapter.items.clear();
            adapter.items.addAll(items);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setSelectedPosition(int selectedPosition) {
            adapter.selectedPosition = selectedPosition;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setVisibleCount(int visibleCount) {
            adapter.visibleCount = visibleCount;
            return this;
        }

        /**
         * Color strings go through Color.parseColor, which throws IllegalArgumentException on a
         * string it cannot parse; if no color is set the field stays 0.
         */
        public ScrollPickerAdapterBuilder<T> setSelectedColor(String selectedColor) {
            adapter.selectedColor = Color.parseColor(selectedColor);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setUnselectedColor(String unselectedColor) {
            adapter.unselectedColor = Color.parseColor(unselectedColor);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemStyle(PickerItemRenderer itemStyle) {
            adapter.itemStyle = itemStyle;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setClickListener(OnItemClickListener clickListener) {
            adapter.clickListener = clickListener;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setSelectedListener(OnItemSelectedListener selectedListener) {
            adapter.selectedListener = selectedListener;
            return this;
        }

        // 在首尾补空项，使首个数据能停在选中位置
        private void addPadding(List list) {
            // Adds selectedPosition nulls in front and visibleCount - selectedPosition - 1 at the
            // end, for example visibleCount 3 and selectedPosition 1 turn [a, b, c] into [null, a,
            // b, c, null].
            int visibleCount = adapter.visibleCount;
            int selectPosition = adapter.selectedPosition;
            for (int i=0; i<adapter.selectedPosition; i++) {
                list.add(0, null);
            }
            for (int j=0; j<visibleCount-selectPosition-1; j++) {
                list.add(null);
            }
        }

        public ScrollPickerAdapter build() {
            // Padding is read from the current visibleCount and selectedPosition, so those setters
            // must be called before build.
            addPadding(adapter.items);
            adapter.notifyDataSetChanged();
            return adapter;
        }
    }
}
