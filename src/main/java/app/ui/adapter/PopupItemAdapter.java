/*
 * Shows a list of strings as tappable popup rows and reports taps by position. The adapter is
 * itself the click listener for every row's title view. Binding stores the row position in the
 * title's tag, and onClick reads it back and passes it to OnItemClickListener. Items must be
 * Strings, since binding casts each element.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.util.List;

public class PopupItemAdapter extends RecyclerView.Adapter<PopupItemAdapter.PopupViewHolder> implements View.OnClickListener{
    public Context context;
    public List<?> items;

    public OnItemClickListener listener;

    public int index ;



    public PopupItemAdapter(Context context ,List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("lzn777","1");
        this.index = index;
    }
    /**
     * Replaces the list and redraws every row; a null list shows no rows.
     */
    public void setItems(List<?> items){
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the title view count. The position comes from the tag set in
        // onBindViewHolder, not from the holder, so it is the index from that row's last bind.
        if (v.getId()==R.id.tv_title){
            if (listener!=null ){
                listener .onItemClick(v,(Integer)v.getTag());
            }else {
                Log.d("TAG","onItemClickListener is null ");
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v , int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public PopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupViewHolder(LayoutInflater.from(parent.getContext()) .inflate(R.layout.item_ppw,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupViewHolder holder, final int position) {
        // A non-String element fails this cast at bind time.
        String item = (String) items.get(position);
        Log.d("lzn777","0");
        holder.getTitleView().setText(item);

        //取消处
        if (item.contains("取")){
            // Rows whose text contains that character get the cancel background and a dark text
            // color.
            holder.getTitleView().setBackground(context.getResources().getDrawable(R.drawable.dialog_tv_cancel_bg));
            holder.getTitleView().setTextColor(context.getResources().getColor(R.color.black_262626));
        }

        //在视图上记录位置，供点击回调取用
        holder.getTitleView().setTag(position);
        // A single listener, the adapter itself, serves all rows; this works because each row's
        // position travels in its tag.
        holder.getTitleView().setOnClickListener(this);
    }




    public class PopupViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;

        public PopupViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        public TextView getTitleView(){
            return titleView;
        }
    }

}
