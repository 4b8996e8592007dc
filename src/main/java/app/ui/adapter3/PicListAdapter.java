/*
 * Shows image thumbnails loaded with Glide from each item's path. An empty path shows an upload
 * placeholder with no close button. mViewType controls the layout and behavior: 1 or 12 use the
 * overlay layout; 12 loads with a placeholder and hides the close button; 11 adds touch callbacks
 * for dragging. Taps on the image, taps on the close button and touches each go to their own
 * listener, and the callbacks report the position captured at bind time.
 */
package app.ui.adapter3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;

import java.util.List;

/**
 * 照片列表
 */
public class PicListAdapter extends RecyclerView.Adapter<PicListAdapter.ViewHolder> implements View.OnClickListener {
    private List<?> mItems;
    private PicListAdapter.OnPicClickListener mItemClickListener;
    private PicListAdapter.OnTouchActionListener mTouchListener;
    private PicListAdapter.OnCloseListener mCloseListener;
    private Context mContext;
    private int mViewType;


    /**
     * viewType sets the layout and behavior described for mViewType; 0 gives the default layout
     * with a close button.
     */
    public PicListAdapter(Context context, List<?> items, int viewType) {
        mContext = context;
        mItems = items;
        Log.d("frq777", "1");
        mViewType = viewType;
    }

    public PicListAdapter(Context context, List<?> items) {
        mContext = context;
        mItems = items;
        Log.d("frq777", "1");
        // Assigns the field to itself, so mViewType stays 0 and the default layout is used.
        mViewType = mViewType;
    }


    /**
     * 设置列表数据
     */
    public void setItems(List<?> items) {
        mItems = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden here, so the layout is chosen only when a holder is
        // created. Values other than 1 and 12, including 11, use item_pic_list.
        int layoutId = R.layout.item_pic_list;
        if (mViewType == 1 || mViewType == 12) {
            layoutId = R.layout.item_pic_list_over;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Does not notify the adapter, so holders that already exist keep their old layout. Binding
     * behavior follows the new value from the next bind.
     */
    public void setViewType(int type) {
        mViewType = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every element must be an ImgInfo_, or this cast throws.
        String mImgUrl = ((QueryTableImg.TableImgData_.ImgInfo_) mItems.get(position)).getImgPath();
        // TextUtils.isEmpty is true for both null and "", so either shows the upload placeholder.
        if (TextUtils.isEmpty(mImgUrl)) {
            Log.d("ImgList", "---1  " + mImgUrl);
            Glide.with(mContext).load(R.drawable.shangchuantupian).into(holder.picImage);
            holder.closeImage.setVisibility(View.GONE);
        } else {
            if (mViewType == 12) {
                Log.d("ImgList", "---2  " + mImgUrl);
                // Type 12 shows a placeholder while the image loads and hides the close button, so
                // the image cannot be removed from this row.
                RequestBuilder<Drawable> request = Glide.with(mContext).load(mImgUrl).placeholder(R.drawable.paper_place_holer);
                request.into(holder.picImage);
                holder.closeImage.setVisibility(View.GONE);
            } else {
                Log.d("ImgList", "---2  " + mImgUrl);
                Glide.with(mContext).load(mImgUrl).into(holder.picImage);
                holder.closeImage.setVisibility(View.VISIBLE);
            }
        }

        // The close listener is set even while the button is hidden; it fires only when the button
        // is visible.
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCloseListener != null) {
                    mCloseListener.onClose(view, position);
                }
            }
        });

        holder.picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onPicClick(view, position);
                }
            }
        });

        // Only type 11 sets touch listeners; other types do not clear them on a recycled holder.
        if (mViewType == 11) {//自定义gv 拖拽
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // DOWN and MOVE report action 0 and UP reports 1. Other actions, including
                    // CANCEL, report nothing.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mTouchListener != null) {
                                mTouchListener.onTouchAction(v, 0);
                            }
                            Log.d("FRQ99911-", "11");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mTouchListener != null) {
                                mTouchListener.onTouchAction(v, 0);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.d("FRQ99911-", "10");
                            if (mTouchListener != null) {
                                mTouchListener.onTouchAction(v, 1);
                            }
                            break;
                    }
                    // Returning false leaves the event to the view's own handling, so click
                    // listeners still receive the tap.
                    return false;
                }
            });
            holder.picImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Repeats the item handler on the image view, so touches that start on the
                    // image are also reported.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mTouchListener != null) {
                                mTouchListener.onTouchAction(v, 0);
                            }
                            Log.d("FRQ99911-", "11");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mTouchListener != null) {
                                mTouchListener.onTouchAction(v, 0);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.d("FRQ99911-", "10");
                            if (mTouchListener != null) {
                                mTouchListener.onTouchAction(v, 1);
                            }
                            break;
                    }
                    return false;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems == null ? 0 : mItems.size();
    }


    @Override
    public void onClick(View v) {
        // The tag must be an Integer position, or the cast throws.
        switch (v.getId()) {
            case R.id.tv_title:
                if (mItemClickListener != null) {
                    mItemClickListener.onPicClick(v, (int) v.getTag());
                } else {
                    Log.d("TAG", "onItemClickListener is null ");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Holds the thumbnail and its close button, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picImage, closeImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.itable_item_img);
            closeImage = itemView.findViewById(R.id.itable_item_close);
        }
    }

    /**
     * 监听
     */
    public void setOnItemClickListener(PicListAdapter.OnPicClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Touch callbacks fire only for rows bound while mViewType is 11.
     */
    public void setOnTouchListener2(PicListAdapter.OnTouchActionListener listener) {
        mTouchListener = listener;
    }

    /**
     * Replaces any earlier close listener; null turns close callbacks off.
     */
    public void setOnCloseListener(PicListAdapter.OnCloseListener closeListener) {
        mCloseListener = closeListener;
    }

    public interface OnPicClickListener {
        void onPicClick(View view, int position);
    }

    public interface OnTouchActionListener {
        void onTouchAction(View v, int action);
    }

    public interface OnCloseListener {
        void onClose(View view, int position);
    }
}
