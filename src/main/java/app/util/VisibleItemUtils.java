/*
 * Picks, from the first visible RecyclerView item and the one after it, the item whose on-screen
 * visible part is tallest. One method handles linear layout managers and the other staggered ones.
 * Visible height comes from getLocalVisibleRect, and the result is clamped to at least 0.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class VisibleItemUtils {

    //返回值为查找到的View在LinearLayoutManager中的索引
    public static int findMostVisibleLinearPosition(LinearLayoutManager layoutManager) {

        //获取屏幕上显示的第一个ItemView的索引, 可能是最上面一个, 也可能不是
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = firstVisibleItemPosition + 1;
        int mostVisiblePosition = firstVisibleItemPosition;
        int maxHeight = 0;

        //遍历第一个View及其后一个View
        //i为索引, 初始是上面获取的firstVisibleItemPosition
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {

            //获取引i对应的View
            View itemView = layoutManager.getChildAt(i - firstVisibleItemPosition);
            // The child index is the position minus the first visible one, so child 0 stands for
            // the first visible item; a missing child is skipped.
            if (itemView != null) {
                //获取当前View在屏幕中的x,y坐标,并存入screenLocation数组中
                int[] screenLocation = new int[2];
                itemView.getLocationOnScreen(screenLocation);

                //Rect包含四个信息： 即left bottom right top值
                Rect rect = new Rect();
                itemView.getLocalVisibleRect(rect);

                //得到当前View可见部分的高
                int height = rect.bottom - rect.top;
                // The test is strictly greater, so a tie keeps the earlier item: visible heights
                // 120 and 300 return first+1, while 200 and 200 return first.
                if (height > maxHeight) {

                    //更新索引值
                    mostVisiblePosition = i;
                    maxHeight = height;
                }
            }
        }


        // With no items, findFirstVisibleItemPosition gives -1 and no child is found, so the clamp
        // turns -1 into 0.
        return mostVisiblePosition >= 0 ? mostVisiblePosition : 0;
    }


    public static int findMostVisibleStaggeredPosition(StaggeredGridLayoutManager layoutManager) {

        // The array holds each span's first visible position, but only the first span is
        // checked.
        int[] exploreFirstVisibleItemPositions = new int[layoutManager.getSpanCount()];
        exploreFirstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(exploreFirstVisibleItemPositions);

        // Span 0's first visible position anchors the same two-item comparison as the linear
        // version, including the clamp at the end.
        int firstVisibleItemPosition = exploreFirstVisibleItemPositions[0];
        int lastVisibleItemPosition = firstVisibleItemPosition + 1;
        int mostVisiblePosition = firstVisibleItemPosition;
        int maxHeight = 0;
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View itemView = layoutManager.getChildAt(i - exploreFirstVisibleItemPositions[0]);
            if (itemView != null) {
                int[] screenLocation = new int[2];
                itemView.getLocationOnScreen(screenLocation);
                Rect rect = new Rect();
                itemView.getLocalVisibleRect(rect);
                int height = rect.bottom - rect.top;
                if (height > maxHeight) {
                    mostVisiblePosition = i;
                    maxHeight = height;
                }
            }
        }
        return mostVisiblePosition >= 0 ? mostVisiblePosition : 0;
    }
}
