/*
 * Shows leave types as selectable text chips in an AdapterView. Elements must be
 * LeaveByEnterprise.DataDTO, and each one's isSelect() picks the highlighted or plain look. The
 * viewType string picks the layout and colours. "99" uses the item_leave_cities_update layout, "2"
 * uses a blue outline when selected, and any other value uses the default look. Taps on the text
 * go to the OnLeaveTypeClickListener with the position; selection is not changed here, so the
 * caller must update isSelect and redraw.
 */
package app.ui.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.LeaveByEnterprise;

import java.util.List;

public class LeaveTypeAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<?> items;

    public OnLeaveTypeClickListener itemClickListener;

    public Context context;
    /**
     * The empty default picks the default style. setViewType should be called before rows are
     * drawn. A null value would make viewType.equals throw.
     */
    public String viewType = "";

    public LeaveTypeAdapter(Context context, List<?> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        // items must not be null here, unlike the RecyclerView adapters in this package.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LeaveByEnterprise.DataDTO leaveType = (LeaveByEnterprise.DataDTO) items.get(position);

        // The default layout is inflated first and replaced when viewType is "99". Both layouts
        // must contain tv_item_city_name, because the text view is looked up by that id
        // afterwards.
        convertView = inflater.inflate(R.layout.item_leave_cities, null);
        if (viewType.equals("99")) {
            convertView = inflater.inflate(R.layout.item_leave_cities_update, null);
        }

        TextView textView = convertView.findViewById(R.id.tv_item_city_name);
        textView.setText(leaveType.getTypeName());
        // Only the text view gets the listener, so taps on the rest of the cell are not reported.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Selected chips in mode "2" get blue text and a blue outline; unselected ones get grey
        // text and a grey rounded background.
        if (viewType.equals("2")) {
            if (leaveType.isSelect()) {
                textView.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_blue_4));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.text_gray_666));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_corner_4));
            }
        } else if (viewType.equals("99")) {
            // Mode "99" and the default share the selected look: white text on a blue background.
            // They differ only in the unselected background, bg_clock_grey here and bg_white_6
            // below.
            if (leaveType.isSelect()) {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_corner_6));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.black_262626));
                textView.setBackground(context.getResources().getDrawable(R.drawable.bg_clock_grey));
            }
        } else {
            if (leaveType.isSelect()) {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_corner_6));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.black_262626));
                textView.setBackground(context.getResources().getDrawable(R.drawable.bg_white_6));
            }
        }


        return convertView;
    }

    // 点击事件监听接口
    public interface OnLeaveTypeClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnLeaveTypeClickListener listener) {
        this.itemClickListener = listener;
    }
}
