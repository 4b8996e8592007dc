/*
 * Adds a fixed gap to one side of every RecyclerView item: direction picks the side through the
 * LEFT, TOP, RIGHT and BOTTOM constants, and spacing is the size in pixels written into that side
 * of the item's offset rect.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int direction;

    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    public SpaceItemDecoration(int spacing, int direction) {
        this.spacing = spacing;
        this.direction = direction;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A direction other than the four constants leaves the offsets as the superclass call set
        // them.
        switch (direction) {
            case LEFT:
                outRect.left = spacing;
                break;
            case TOP:
                outRect.top = spacing;
                break;
            case RIGHT:
                outRect.right = spacing;
                break;
            case BOTTOM:
                outRect.bottom = spacing;
        }
    }
}
