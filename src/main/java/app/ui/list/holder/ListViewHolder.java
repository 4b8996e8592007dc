/*
 * Wraps one inflated list row. The constructor inflates the layout and stores the holder as the
 * root view's tag, and obtain either builds a new holder or recovers it from a recycled view's
 * tag. Child views are looked up by id once and then served from a SparseArray cache. The setter
 * helpers return the holder so calls can be chained.
 */
package app.ui.list.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 列表项通用布局的ViewHolder
 */
public class ListViewHolder {
    /**
     * Maps resource ids to child views. It stays valid on reuse because the root view never
     * changes.
     */
    public final SparseArray<View> views;
    public int position;
    public View convertView;

    public ListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view. The adapter returns the view instead.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // obtain depends on this tag; if anything else overwrites it, the cast there throws
        // ClassCastException.
        convertView.setTag(this);
    }

    public static ListViewHolder obtain(Context context, View convertView, ViewGroup parent,
        int layoutId, int position) {

        if (convertView == null) {

            synchronized (ListViewHolder.class) {

                if (convertView == null) {
                    return new ListViewHolder(context, parent, layoutId, position);
                }
            }
        }
        // The reuse path returns the stored holder unchanged, including its original position and
        // cached views.
        return (ListViewHolder) convertView.getTag();
    }

    public int getPosition() {
        return this.position;
    }

    public View getRootView() {
        return this.convertView;
    }

    /**
     * 获取相关的视图
     */
    public <T extends View> T getView(int resId) {
        return findViewWithParams(resId, null);
    }

    public <T extends View> T findViewWithParams(int resId, LayoutParams lp) {
        // 如果缓存中存在, 则直接返回
        View view = views.get(resId);
        if (view == null) {
            view = convertView.findViewById(resId);
            if (null != lp) {
                // Layout params are applied only on the first, uncached lookup; later calls with
                // other params get the cached view untouched. If the id is not in the layout,
                // passing params throws NullPointerException.
                view.setLayoutParams(lp);
            }
            views.put(resId, view);
        }
        return (T) view;
    }


    /**
     * 获取相关的视图,并划线
     */
    public <T extends View> T findViewWithStrike(int resId, boolean isStrike) {
        // 如果缓存中存在, 则直接返回
        View view = views.get(resId);
        if (view == null) {
            view = convertView.findViewById(resId);
            // The strike-through applies only on the first lookup of the id, and only to
            // TextViews. A view already cached through getView is returned without it.
            if (isStrike) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    applyStrikeStyle(tv);
                }
            }
            views.put(resId, view);
        }
        return (T) view;
    }

    /**
     * 给TextView添加删除线
     * @param tv 文本
     */
    public void applyStrikeStyle(TextView tv) {
        // setFlags replaces the paint's whole flag set, so anti-aliasing is set again right after.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true); // 去掉锯齿
    }

    public ListViewHolder setText(int resId, String value) {
        // The id must name a TextView, otherwise the cast fails.
        TextView v = getView(resId);
        v.setText(value);
        return this;
    }

    public ListViewHolder setImageResource(int resId, int drawableId) {
        return setImageResourceWithParams(resId, drawableId, null);
    }

    public ListViewHolder setImageResourceWithParams(int resId, int drawableId, LayoutParams lp) {
        ImageView v = findViewWithParams(resId, lp);
        v.setImageResource(drawableId);
        return this;
    }

    public ListViewHolder setImageBitmapWithParams(int resId, Bitmap bitmap, LayoutParams lp) {
        ImageView v = findViewWithParams(resId, lp);
        v.setImageBitmap(bitmap);
        return this;
    }
    public ListViewHolder setImageBitmap(int resId, Bitmap bitmap) {
        return setImageBitmapWithParams(resId, bitmap, null);
    }


}
