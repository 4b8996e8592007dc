/*
 * Shows images in a RecyclerView, loading each item, turned to a string, with Glide into a
 * CircleTextImage with rounded corners. Taps and touch phases are reported to an
 * OnImageClickListener. A mode of 1 picks the upload-attachment layout and 2dp corners; any other
 * value uses item_fujian and 6dp corners. onItemClick receives the position bound at bind time.
 * onItemTouch reports false on press and move and true on release.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;

import app.util.DebouncedClickListener;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.AttachmentViewHolder> {

    // 为 1 时使用上传附件布局和小圆角
    public int mode = -1;

    public OnImageClickListener listener;
    public boolean selected = false;
    // 数据
    public List<?> items = null;
    // 上下文对象
    public Context context;


    // 构造方法
    public ImagePreviewAdapter(Context ctx, List<?> items, int mode) {
        this.context = ctx;
        this.items = items;
        Log.d("frq777","1");
        this.mode  = mode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Layout is chosen in onCreateViewHolder but corners are chosen in onBindViewHolder, and
     * nothing is redrawn here. Existing holders keep their old layout until recreated and pick up
     * the new corners only when rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        int layout = R.layout.item_fujian;
        if (mode == 1) {
            layout = R.layout.item_upload_fujian;
        }

        // 创建一个View，简单粗暴的方式，直接指定一个布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);


        return new AttachmentViewHolder(view);
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setItems(List<?> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;

    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, final int position) {

        // String.valueOf accepts any element type; a null element becomes the text "null" and is
        // passed to Glide as such.
        String item = String.valueOf(items.get(position));
        if (mode == 1) {
            RequestOptions options = new RequestOptions();
            // RoundedCorners takes pixels, so the dimension resource is converted with
            // getDimension and truncated to an int before use.
            options = RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_2)));
            Glide.with(context).load(item).apply(options).into(holder.getAvatar());
            holder.getAvatar().setCornerRadius(R.dimen.dp_2);
        } else {
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_6)));
            Glide.with(context).load(item).apply(options).into(holder.getAvatar());
            holder.getAvatar().setCornerRadius(R.dimen.dp_6);
        }

        // 设置事件监听
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        // Returning false leaves each event unconsumed, so the view's normal handling still runs
        // and the debounced click listener still fires on release.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (listener != null) {
                            listener.onItemTouch(v, false);
                        }
                        Log.d("FRQ99911-", "11");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (listener != null) {
                            listener.onItemTouch(v, false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("FRQ99911-", "10");
                        if (listener != null) {
                            listener.onItemTouch(v, true);
                        }
                        break;
                }
                return false;
            }
        });

    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public CircleTextImage avatar;


        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_img);
        }

        public CircleTextImage getAvatar() {
            return avatar;
        }
    }

    /**
     * 接口用于获取外界传递过来的value
     */
    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair: onItemClick with the bound position, and onItemTouch whose flag is false
     * while the finger is down or moving and true when it lifts.
     */
    public interface OnImageClickListener {
        void onItemClick(View view, int position);

        void onItemTouch(View view, boolean sure);
    }

}
