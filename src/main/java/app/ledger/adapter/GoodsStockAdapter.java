/*
 * Backs a RecyclerView of goods stock rows inflated from item_goods_stock_list and reports touches
 * on each row to the registered GoodsActionListener. The list is held as an untyped List, so
 * getItemCount is its size, or 0 when it is null. Binding writes no row content. It only attaches
 * a touch listener that turns down and move events into onItemTouch(view, false), and lift or
 * cancel into onItemTouch(view, true). Clicks on a view with id tv_title go through onClick, which
 * forwards the Integer position stored in that view's tag to onItemClick.
 */
package app.ledger.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import androidx.annotation.NonNull;

import java.util.List;

public class GoodsStockAdapter extends RecyclerView.Adapter<GoodsStockAdapter.GoodsStockHolder> implements View.OnClickListener {

    public Context context;
    public int position;
    public List<?> items;

    public GoodsClickListener clickListener;
    public GoodsActionListener actionListener;

    /**
     * The constructor reads items.size() for a log line, so it needs a non-null list even though
     * getItemCount accepts null.
     */
    public GoodsStockAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", items.size() + "");
    }

    public void setItems(List<?> items) {
        // Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound
        // with no per-item diffing or animation.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @NonNull
    @Override
    public GoodsStockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_stock_list, parent, false);
        return new GoodsStockHolder(view);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsStockHolder holder, int position) {
        //设置监听器
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //event.getAction()为当前的事件

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (actionListener != null) {
                            actionListener.onItemTouch(holder.itemView, false);
                        }
                        Log.d("FRQ99911-", "11");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (actionListener != null) {
                            actionListener.onItemTouch(holder.itemView, false);
                        }
                        break;
                    // ACTION_CANCEL is handled like ACTION_UP, so a gesture taken over by a parent
                    // still reports released=true.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Log.d("FRQ99911-", "10");
                        if (actionListener != null) {
                            actionListener.onItemTouch(holder.itemView, true);
                        }
                        break;
                }
                // Returning true consumes every event, so the itemView's own onTouchEvent does not
                // run and click or long-click listeners set on it would not fire.
                return true;
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                if (actionListener != null) {
                    // The tag must hold an Integer position; a missing tag or a tag of another
                    // type makes this unboxing cast throw.
                    int position = (int) v.getTag();
                    actionListener.onItemClick(v, position);
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
        }
    }

    public static class GoodsStockHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView codeView;
        public TextView titleView;
        public TextView stockView;
        public TextView amountView;
        public TextView balanceView;
        public View titleContainerView;

        public GoodsStockHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    public void setClickListener(GoodsClickListener listener) {
        this.clickListener = listener;
    }

    public void setActionListener(GoodsActionListener actionListener) {
        this.actionListener = actionListener;
    }


    public interface GoodsClickListener {
        void onItemSelected(View view, int position);
    }

    public interface GoodsActionListener {
        void onItemClick(View view, int position);

        /**
         * released is false while the finger is down or moving, and true on lift or cancel.
         */
        void onItemTouch(View view, boolean released);
    }


}
