/*
 * Returning true consumes every group click, so groups never expand or collapse on tap.
 */
package app.util;

import android.view.View;
import android.widget.ExpandableListView;

public class GroupClickBlocker implements ExpandableListView.OnGroupClickListener{
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return true;
    }
}
