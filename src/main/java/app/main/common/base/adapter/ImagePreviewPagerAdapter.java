package app.main.common.base.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.ui.adapter.ImagePreviewAdapter2;

/**
 * Pager of full-screen images (ImagePreviewAdapter2); in deletable mode each page shows a delete
 * button that reports the page's position to the item click listener.
 */
public class ImagePreviewPagerAdapter extends ImagePreviewAdapter2 {

    public ImagePreviewPagerAdapter(List<? extends Object> imageList, Context context) {
        super(imageList, context);
    }

    public void setDeletable(boolean deletable) {
        setDeleteMode(deletable);
    }

    /**
     * Only taps on a page's delete button reach this listener, as onItemClick with that view and
     * the page's position. The listener is not null-checked, so a null one fails on the first
     * delete tap.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        setDeleteListener(new OnImageDeleteListener() {
            @Override
            public void onImageDelete(View v, int position) {
                listener.onItemClick(v, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
