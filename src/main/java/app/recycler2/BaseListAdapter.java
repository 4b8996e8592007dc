/*
 * Base RecyclerView adapter that owns its item list, leaves row creation and binding to
 * subclasses, and routes row clicks to an optional listener. onCreateViewHolder tags each row view
 * with its holder and attaches the shared clickHandler. On a click, the handler reads the holder
 * back from the tag and forwards its adapter position and item id to itemClickListener. add and
 * addAll append items and post insert notifications.
 */
package app.recycler2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: RecyclerView.Adapter的基类.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    public OnItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public Context context;
    public ItemClickHandler clickHandler; // item 点击事件处理器
    /**
     * Starts empty. Changes made directly to this field or through getItems post no notifications.
     */
    public List<T> items;  //数据源


    public BaseListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // One handler is shared by every row. It reads itemClickListener on each click, so the
        // listener can be set or replaced after rows exist, and clicks do nothing while it is
        // null.
        this.clickHandler = new ItemClickHandler() {
            @Override
            public void onItemClick(int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, id);
                }
            }
        };
    }

    public final List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        this.bindItemViewHolder(holder, item, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = this.createItemViewHolder(parent, viewType);

        // 为item 绑定数据 holder 和Click事件
        if (viewHolder != null) {
            // ItemClickHandler finds the holder through this tag, so a subclass must not overwrite
            // it. A null holder from createItemViewHolder is returned untouched.
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.itemView.setOnClickListener(clickHandler);
        }

        return viewHolder;
    }


    /**
     * 根据需要重写
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 根据需要重写
     */
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position);


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //region Item -增删
    public void addAll(List<T> list) {
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
            // The range starts at the old size: with 5 items and a list of 3, the start is 5 and
            // the count is 3. A null or empty list posts nothing.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    public final void add(T t) {
        if (t != null) {
            items.add(t);
            // Null items are ignored. A new item always lands at the last index.
            notifyItemInserted(items.size() - 1);
        }
    }

    public final T getItem(int position) {
        // Out-of-range positions, including -1, give null rather than an exception.
        if (position >= 0 && position < items.size())
            return items.get(position);
        else
            return null;
    }

    /**
     * <p>Description: item点击事件处理器.
     */
    public static abstract class ItemClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition is RecyclerView.NO_POSITION when the holder's position is not
            // known. The id is RecyclerView.NO_ID unless stable ids are in use.
            this.onItemClick(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract void onItemClick(int position, long id);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long id);
    }


    //endregion
}
