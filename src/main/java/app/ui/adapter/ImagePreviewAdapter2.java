/*
 * Pages through full-size images by URL: each page inflates a zoomable view, loads the URL as a
 * bitmap with Glide, and keeps that bitmap for saving. A long press that did not follow a move
 * opens a bubble popup whose only entry writes the bitmap as a PNG to external storage. In delete
 * mode each page also shows a delete button that reports its position to the listener. The moving
 * flag is one field shared by every page's touch listener and read by their long-click listeners.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.ZoomImageView;

import app.util.PopWindowUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAdapter2 extends PagerAdapter {

    /**
     * Each element must be a String URL, as instantiateItem casts it.
     */
    public List<? extends Object> imageList;
    public Context context;
    /**
     * Set on ACTION_MOVE and cleared on ACTION_DOWN and ACTION_UP, so a long press shows the save
     * popup only while the finger has not moved since touching down.
     */
    public boolean moving = false;

    /**
     * Read only when a page is built, so changing it affects pages created afterwards, not ones
     * already shown.
     */
    public boolean deleteMode = false;
    public OnImageDeleteListener deleteListener;

    public ImagePreviewAdapter2(List<? extends Object> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
    }

    /**
     * 图片移除操作的回调接口
     */
    public interface OnImageDeleteListener {
        void onImageDelete(View v, int position);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        String url = (String) imageList.get(position);
        // A one-element array lets the Glide target hand the loaded bitmap to the long-click
        // listener; it stays null until the load finishes, and saving a null bitmap only shows the
        // failure toast.
        final Bitmap[] bitmap = {null};
        View itemView = PopWindowUtils.inflateLayout(context, R.layout.big_img_item);
        final ZoomImageView imageView = itemView.findViewById(R.id.pop_img_view);
        Glide.with(context).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap[0] = resource;
                        imageView.setImageBitmap(resource);
                    }
                });

        if (deleteMode) {
            TextView deleteIv = itemView.findViewById(R.id.fj_delete);
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回调处理删除的文件
                    if (deleteListener != null) {
                        deleteListener.onImageDelete(v, position);
                    }
                }
            });
        }


        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!moving) {
                    showSavePopup(v, bitmap[0]);
                }
                return false;
            }
        });

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moving = false;
                        Log.d("frqHHHH", "1");
                        break;

                    case MotionEvent.ACTION_MOVE:
                        moving = true;
                        Log.d("frqHHHH", "2");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.d("frqHHHH", "3");
                        moving = false;
                        break;
                }
                // Returning false leaves the event unconsumed, so the zoom view and the long-click
                // detection still receive it.
                return false;
            }
        });
        // The page view itself is the key object: isViewFromObject compares by identity and
        // destroyItem removes this same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * 设置移除条目的回调
     */
    public void setDeleteListener(OnImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            PopWindowUtils.showShortToast(context, "无法获取图片");
            return;
        }
        String pathName = Environment.getExternalStorageDirectory().toString();
        // The name is the current time in milliseconds plus .png, placed at the root of external
        // storage; an existing file with that name is deleted first.
        File file = new File(pathName, System.currentTimeMillis() + ".png");

        if (file.exists()) {
            file.delete();
        }

        // On any IO failure the stack trace is printed and no success toast is shown.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showSavePopup(View anchor, final Bitmap bitmap) {
        BubblePopupView popup = new BubblePopupView(anchor.getContext());
        popup.setOutsideDismiss(true);
        popup.setCornerRadius(80f);

        List<String> list = new ArrayList<>();
        list.add("下载");

        // dx is the midpoint of the anchor's left and right edges within its parent; dy halves the
        // sum of the anchor's screen top and its height, so a top of 200 and a height of 600 give
        // 400.
        int dx = (anchor.getLeft() + anchor.getRight()) / 2;

        int[] location = new int[2];// 新建一个数组用于存放控件左上角的坐标值
        anchor.getLocationOnScreen(location);// 获该值放入到一个整型数组中
        int screenLeft = location[0];

        int dy = (location[1] + anchor.getHeight()) / 2;

        popup.showBubble(
                anchor,
                0,
                dx, dy,
                list,
                new BubblePopupView.OnBubbleItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, int index) {
                        // Any entry saves the bitmap captured when the popup opened, which is null
                        // if the image had not loaded yet.
                        saveBitmap(bitmap);
                    }

                    @Override
                    public boolean onShowPopup(View parent, View child, int i) {
                        return true;
                    }
                });
    }

}
