/*
 * Renders a vertical step trail of string labels in a RecyclerView, one row per list element, each
 * with a step icon and connector lines above and below it. setItems swaps the list and redraws
 * every row. onBindViewHolder styles each row from its position and label text, and hands row taps
 * to the listener set through setItemListener. Each element must be a String because binding casts
 * it, and a tap reports the position stored in the row's view tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.util.List;

public class BreadcrumbAdapter extends RecyclerView.Adapter<BreadcrumbAdapter.CityViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Elements are cast to String when bound; a null list shows zero rows.
     */
    private List<?> items;
    /**
     * Stays null until setItemListener is called; until then taps only write a log line.
     */
    private BreadcrumbAdapter.BreadcrumbClickListener itemListener;
    private int position;

    public BreadcrumbAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_item_city_name) {
            if (itemListener != null) {
                itemListener.onItemClick(v, (int) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }


    /**
     * The new list is stored by reference and every row is rebound, so no per-item animations run.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BreadcrumbAdapter.CityViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_procedure_cities, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BreadcrumbAdapter.CityViewHolder holder, int position) {

        // Throws ClassCastException when the element is not a String.
        String item = (String) items.get(position);
        Log.d("frq777","0");
        holder.nameView.setText(item);
        // Both the label and the row carry their position as a tag, which the click handlers read
        // back as an int.
        holder.nameView.setTag(position);
        holder.itemView.setTag(position);



        // A new listener is set on each bind and replaces the one left from the row's previous
        // position, so the reported position always matches the tag written above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(view, (int) view.getTag());

                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
            }
        });


        // The first row has no line above it and always shows the filled circle, whatever its
        // label says.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.stepImage.setImageResource(R.drawable.blue_circle);
        } else {

            holder.topLine.setVisibility(View.VISIBLE);
            // A label containing 选择 or 全部 is drawn blue, with a hollow grey circle and no line
            // below. Any other label is dark, with a filled circle and a line below.
            if (item.contains("选择") || item.contains("全部")) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                holder.bottomLine.setVisibility(View.INVISIBLE);
                holder.stepImage.setImageResource(R.drawable.gray_null_circle);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.stepImage.setImageResource(R.drawable.blue_circle);
            }
            // Position 2 hides its bottom line even when the branch above has just made it
            // visible.
            if (position == 2) {
                holder.bottomLine.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Receives the tapped view and its adapter position, as read from the view's tag.
     */
    public interface BreadcrumbClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemListener(BreadcrumbAdapter.BreadcrumbClickListener listener) {
        itemListener = listener;
    }

    /**
     * Caches the four child views of item_procedure_cities, so binding does no lookups.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private ImageView stepImage;
        private View bottomLine;
        private View topLine;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_city_name);
            stepImage = itemView.findViewById(R.id.handle_step_img);
            bottomLine = itemView.findViewById(R.id.handle_step_bottom_line);
            topLine = itemView.findViewById(R.id.handle_step_top_line);

        }
    }
}
