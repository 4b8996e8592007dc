/*
 * Shows employee roster rows in a RecyclerView, each with an avatar, a name passed through
 * TextViewUtils.maskLastTwo, and a position name. Elements must be UserBean.DataDTO.RecordsDTO. A
 * debounced row tap writes the employee number into the row view's tag, then calls the
 * OnItemClickListener with the position, so the listener can read the number from the view.
 * onClick separately handles views with id tv_title whose tag holds an Integer position.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthDetailedAdmin;
import com.zenvevia.jizhang.jizhang.tool.bean.UserBean;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;

import app.util.DebouncedClickListener;
import app.util.GlideUtils;
import app.util.TextViewUtils;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> implements View.OnClickListener {

    public Context context;
    public List<?> items;
    public int viewMode;
    public OnItemClickListener itemClickListener;
    public List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO> clockRecords;

    public UserListAdapter(Context context, List<?> items,int mode) {
        this.context = context;
        this.items = items;
        this.viewMode = mode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (itemClickListener != null) {
                // The tag must be an Integer here, or the cast or unboxing throws.
                itemClickListener.onItemClick(v, (Integer) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    // 提供更新数据的方法
    public void updateItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_list, parent, false);
        return new UserViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserBean.DataDTO.RecordsDTO record = (UserBean.DataDTO.RecordsDTO) items.get(position);

        String name = record.getEmployeeName();

        // The view's corner radius uses dimen x4, while the radius handed to GlideUtils below uses
        // x5.
        holder.avatarView.setCornerRadius(context.getResources().getDimension(R.dimen.x4));

        // The raw employee name is passed along with the head image, while the masked form is
        // shown only in the name text.
        GlideUtils.loadAvatarWithRadius(record.getUserHead(), holder.avatarView, name,
                context, context.getResources().getDimension(R.dimen.x5));

        holder.nameView.setText(TextViewUtils.maskLastTwo(record.getEmployeeName()));
        holder.positionView.setText(record.getPositionName());

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    // The tag is set right before the callback, and only when a listener exists,
                    // so the listener sees this row's employee number on v.
                    v.setTag(record.getEmployeeNo());
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }
    // 点击事件监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the three row views once per holder; onBindViewHolder fills them on every bind.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView positionView;
        public CircleTextImage avatarView;

        public UserViewHolder(@NonNull View v) {
            super(v);
            nameView =v.findViewById(R.id.roster_item_name);
            positionView = v.findViewById(R.id.roster_item_position);
            avatarView = v.findViewById(R.id.roster_item_img);
        }


    }
}
