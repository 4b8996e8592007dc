/*
 * Shows a vertical list where every row holds its own nested RecyclerView, and each row is fed one
 * inner List through a fresh AttendanceAdapter. The layoutType given at construction picks the row
 * layout and is passed on to each inner adapter. The expanded flag and the row index set each
 * inner adapter's mode. Clicks from the inner adapters and from the nested list view all go to the
 * one ChildClickListener set through setOnItemClickListener.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.DebouncedClickListener;

import com.mzcfo.mz.R;

import java.util.List;

public class ChildRecyclerAdapter extends RecyclerView.Adapter<ChildRecyclerAdapter.ChildHolder> implements View.OnClickListener {

    private Context context;
    private List<?> lists;
    private ChildClickListener clickListener;
    /**
     * Stays -1 unless set at construction. Only 10 switches rows to item_child_rv_main, and the
     * value is always handed on to every AttendanceAdapter.
     */
    private int layoutType=-1;
    /**
     * Read only in onBindViewHolder, so setExpanded changes rows only when they are next bound. It
     * does not notify the adapter itself.
     */
    private boolean expanded =false;

    public ChildRecyclerAdapter(Context context, List<?> lists,int layoutType) {
        this.context = context;
        this.lists = lists;
        Log.d("frq777","1");
        this.layoutType=layoutType;

    }

    @Override
    public int getItemCount() {

        return lists == null ? 0 : lists.size();
    }

    @Override
    public void onClick(View v) {
        // Reacts only to views with id tv_title and expects their tag to be an Integer position. A
        // tag of another type makes the cast throw.
        if (v.getId() == R.id.tv_title) {
            if (clickListener != null) {
                clickListener.onItemClick(v,(int)v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }
    public interface ChildClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.item_child_rv;
        if(layoutType==10) {
            layout = R.layout.item_child_rv_main;
        }
        return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /**
     * Replaces the list reference and redraws every row. Null is accepted and gives zero rows.
     */
    public void setLists(List<?> lists) {
        this.lists = lists;
        this.notifyDataSetChanged();
    }
    public void setExpanded(boolean isExpanded) {
        this.expanded = isExpanded;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder holder, int position) {

        Log.d("frqStringList",lists.size()+"");
        // Each element must itself be a List, which becomes this row's inner data. A new
        // AttendanceAdapter is built on every bind, so no inner state survives recycling.
        List list = (List) lists.get(position);
        AttendanceAdapter attendanceAdapter = new AttendanceAdapter(context,list,layoutType);
        attendanceAdapter.itemClickListener = new AttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(getClickListener(ChildRecyclerAdapter.this)!=null) {
                    getClickListener(ChildRecyclerAdapter.this).onItemClick(view,position);
                }
            }
        };
        // Expanded gives every row mode -1. Collapsed rows at or after the value from
        // DateUtils.getDayOfMonth() get mode 0, and earlier rows get -1. If that value is 15, rows
        // 0–14 get -1 and rows from 15 on get 0.
        if(expanded) {
            attendanceAdapter.setMode(-1);
        }else {
            if(position>=DateUtils.getDayOfMonth()) {
                    attendanceAdapter.setMode(0);
            }else{
                attendanceAdapter.setMode(-1);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ChildHolder.getRecyclerView(holder).setAdapter(attendanceAdapter);
        ChildHolder.getRecyclerView(holder).setLayoutManager(layoutManager);

            // Unlike the inner callback, this passes this row's own index, captured when the row
            // was bound.
            ChildHolder.getRecyclerView(holder).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Log.d("frqoppo","1");
                    if(getClickListener(ChildRecyclerAdapter.this)!=null) {
                        getClickListener(ChildRecyclerAdapter.this).onItemClick(v,position);
                    }
                }
            });
    }
    public static class ChildHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_rv);
        }

        public static RecyclerView getRecyclerView(ChildHolder holder) {
            return holder.recyclerView;
        }
    }
    public void setOnItemClickListener(ChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static ChildClickListener getClickListener(ChildRecyclerAdapter adapter) {
        return adapter.clickListener;
    }
}
