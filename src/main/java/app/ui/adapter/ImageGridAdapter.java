/*
 * Shows a list of image records in an adapter view. Each row loads the record's image path through
 * Glide with rounded corners into a CircleTextImage, and wires its close icon to the click
 * listener with the row position. The element type is fixed by a cast in getView, and a delete
 * listener can be stored alongside the click listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * Every element must be a QueryTableImg.TableImgData_.ImgInfo_, because getView casts to it;
     * the list must not be null, since getCount reads its size.
     */
    public List<?> items;
    public LayoutInflater inflater;
    public ImageGridAdapter.OnItemClickListener clickListener;  //关闭按钮的点击事件
    public ImageGridAdapter.OnItemRemoveListener deleteListener;

    public ImageGridAdapter(Context context, List<?> data) {
        this.context = context;
        this.items = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items before a row are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_pic_list_upload, null);
        String imgPath = ((QueryTableImg.TableImgData_.ImgInfo_) items.get(position)).getImgPath();
        final CircleTextImage img = itemView.findViewById(R.id.itable_item_img);
        img.setCornerRadius(R.dimen.dp_6);
        final ImageView textCloseIv = itemView.findViewById(R.id.itable_item_close);

        RequestOptions requestOptions = new RequestOptions();
        // The radius is the dp_6 dimension in pixels, cut to an int, so a dimension of 6.75px
        // gives a 6px corner.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_6)));
        Glide.with(context).load(imgPath).apply(requestOptions).into(img);

        img.setCornerRadius(R.dimen.dp_6);

        // The position is the one this row was built for; with no listener set, the tap does
        // nothing.
        textCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        return itemView;
    }



    //自定义点击事件监听(关闭按钮)
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    // 设置条目点击监听(自定义)
    public void setClickListener(ImageGridAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }


    //自定义删除事件监听
    public interface OnItemRemoveListener {
        void onItemRemove(View v, int position);
    }

    /**
     * 设置删除回调
     */
    public void setDeleteListener(ImageGridAdapter.OnItemRemoveListener listener) {
        this.deleteListener = listener;
    }
}
