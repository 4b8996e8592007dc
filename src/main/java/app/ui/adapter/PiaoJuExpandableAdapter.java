/*
 * Supplies an expandable list whose groups come from groupItems and whose children come from the
 * list at the same index in childItems. Group and child rows are inflated from fixed layouts and
 * reused when the list passes a view back.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.mzcfo.mz.R;

import java.util.List;

public class PiaoJuExpandableAdapter extends BaseExpandableListAdapter {
    public String logTag = "PiaoJuExpandAdapter_hxp";
    public Context context;
    public List<List<String>> childItems;
    public List<String> groupItems;
    public int defaultPosition = 0;

    public PiaoJuExpandableAdapter(List<List<String>> childItems, List<String> groupItems, Context context, int defaultPosition){
        this.childItems = childItems;
        this.groupItems = groupItems;
        this.context = context;
        this.defaultPosition = defaultPosition;
    }


    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childItems is indexed in step with groupItems, so it needs one list for each group
        // position.
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, and hasStableIds reports true, so an id stays tied to a slot and not
        // to the string in it. Inserting a group shifts the ids of all the groups after it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so the first child of group 0 and the first child
        // of group 1 both get id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.piaoju_group_item, parent,false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.piaoju_child_item,parent,false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable, which the list treats as disabled rows.
        return false;
    }
}
