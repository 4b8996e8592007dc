/*
 * An abstract AdapterView adapter backed by an ArrayList. The mutator methods change the list and
 * then call notifyDataSetChanged, either when the caller asks or, in setItems and removeItem,
 * every time. getView obtains a ListViewHolder for the single layoutId, reusing the recycled row's
 * holder when one is passed in. It then hands that holder and the item to the subclass's bindView.
 */
package app.ui.list.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.callback.AdapterCallback;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items;
    /**
     * Every row inflates this one layout, so the adapter has a single view type.
     */
    public final int layoutId;

    public AdapterCallback callback;
    public BaseListAdapter(Context context, int layoutId) {

        this(context, layoutId, null);
    }
    public BaseListAdapter(Context context, int layoutId, AdapterCallback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = layoutId;
        this.callback = callback;
        // The list starts empty, so getCount is 0 until data is added.
        this.items = new ArrayList<T>();
    }

    /**
     * 添加数据项目
     * @param isInvalidate 是否刷新界面
     */
    public void addItem(T item, boolean isInvalidate) {
        this.items.add(item);
        if (isInvalidate) {
            // Passing false lets callers batch several additions and notify once. Until
            // notifyDataSetChanged runs, the attached view is not refreshed.
            notifyDataSetChanged();
        }
    }
    /**
     * 添加数据集合
     */
    public void addItems(Collection<? extends T> collection, boolean isInvalidate) {
        this.items.addAll(collection);
        if (isInvalidate) {
            notifyDataSetChanged();
        }
    }

    /**
     * 在指定位置添加单个数据项
     */
    public void insertItem(T item, int index, boolean isInvalidate) {
        // index must be between 0 and the current size, otherwise ArrayList throws
        // IndexOutOfBoundsException.
        this.items.add(index, item);
        if (isInvalidate) {
            notifyDataSetChanged();
        }
    }

    /**
     * 在指定位置添加多个数据项
     */
    public void insertItems(Collection<? extends T> collection, int index, boolean isInvalidate) {
        this.items.addAll(index, collection);
        if (isInvalidate) {
            notifyDataSetChanged();
        }
    }
    /**
     * 设置整个数据项里面的内容
     */
    public void setItems(List<T> container, boolean isAppend) {
        // Append mode adds to the existing items, and replace mode clears them first. In replace
        // mode a null container leaves the list empty, and a refresh is always triggered either
        // way.
        if (isAppend) {
            if (null != container) {
                this.items.addAll(container);
            }
        } else {
            this.items.clear();
            if (null != container) {
                this.items.addAll(container);
            }
        }
        notifyDataSetChanged();
    }


    public void removeItem(int index) {
        // The guard only covers an empty list. index must still be between 0 and size-1.
        if (null != items && items.size() > 0) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * 用以清空Adapter内的数据
     */
    public void clearItems(boolean isInvalidate) {
        // An already empty list returns without notifying, even when isInvalidate is true.
        if (null != items && items.size() > 0) {
            items.clear();
            if (isInvalidate) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 返回当前项目数目
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public T getItem(final int position) {
        // Out-of-range positions return null instead of throwing; with 3 items, position 3 gives
        // null.
        return null != this.items && position >= 0 && position <= this.items.size() - 1 ? this.items
                .get(position) : null;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup container) {
        // A recycled row still shows its previous item, so bindView must set every view it uses.
        ListViewHolder holder =
                createHolder(position, convertView, container);
        bindView(holder, (T) getItem(position), position);
        return holder.getRootView();
    }

    public abstract void bindView(ListViewHolder holder, T item, int position);

    private ListViewHolder createHolder(int position, View convertView, ViewGroup container) {

        // A reused holder keeps the position it was created with, so bindView should rely on its
        // own position argument.
        return ListViewHolder.obtain(context, convertView, container, this.layoutId, position);
    }
    public List<T> getItems() {
        // Returns the live list. Changes made through it do not notify the view.
        return items;
    }
}
