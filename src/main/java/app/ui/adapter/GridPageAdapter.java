/*
 * Shows one page of a longer report item list as a grid. The page is a window over the shared list
 * that starts at page * pageSize, and each cell shows its item's remark.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.model2.ReportBean;

import java.util.List;

/**
 * One page of a paged grid: the items from page * pageSize, at most pageSize of them.
 */
public class GridPageAdapter extends BaseAdapter {

    private final Context context;
    private final List<ReportBean.ReportItem> items;
    private final int page;
    private final int pageSize;

    public GridPageAdapter(Context context, List<ReportBean.ReportItem> items, int page, int pageSize) {
        this.context = context;
        this.items = items;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // The count is what remains after the earlier pages, capped at pageSize and never
        // negative. With 23 items and pageSize 8, page 2 shows min(8, 23 - 16) = 7 and page 3
        // shows max(0, -1) = 0.
        return Math.max(0, Math.min(pageSize, items.size() - page * pageSize));
    }

    @Override
    public Object getItem(int position) {
        return items.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, so cells on different pages never share an
        // id.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_page, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_grid_item);
        textView.setText(((ReportBean.ReportItem) getItem(position)).getRemark());
        return convertView;
    }
}
