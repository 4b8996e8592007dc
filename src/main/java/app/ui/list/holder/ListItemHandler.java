/*
 * Declares what a list item handler supplies: a layout id, view setup, data binding with an int,
 * and release.
 */
package app.ui.list.holder;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface ListItemHandler<T> {

    @LayoutRes public int getLayoutId();
    public abstract void initView(View v);
    public abstract void bindData(T o, int i);
    public abstract void release();

}
