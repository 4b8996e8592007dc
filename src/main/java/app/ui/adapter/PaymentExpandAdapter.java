/*
 * Backs an ExpandableListView whose groups and children are plain strings. childItems.get(i) holds
 * the children of groups.get(i), so the two lists must stay aligned. mode 28 or
 * ApprovalFragment.LIST_MODE inflates the fukuan layouts and binds the strings as titles. mode 2
 * inflates the piaoju layouts and binds no text. For any other mode no view is inflated and the
 * passed view is returned as is. Holders live in each view's tag between reuses.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mzcfo.mz.R;

import app.salary.ApprovalFragment;

import java.util.List;

/**
 * 支付页 可折叠子页面适配器
 */

public class PaymentExpandAdapter extends BaseExpandableListAdapter {

    /**
     * 模式：28 或 ApprovalFragment.LIST_MODE 使用付款布局，2 使用票据布局
     */
    public int mode = 0;
    // 父级列表
    public List<String> groups;
    // 子级列表，其中是子级列表
    public List<List<String>> childItems;
    public String logTag = "FukuanExpandAdapter_jyl";
    // 上下文对象
    public Context context;

    /**
     * mode is fixed at construction, so every row uses the same pair of layouts.
     */
    public PaymentExpandAdapter(List<List<String>> childItems, List<String> groups, Context context, int mode) {
        this.childItems = childItems;
        this.groups = groups;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    /**
     * 获取字元素
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    /**
     * 父级元素长度
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 获取字级列表长度
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs an entry in childItems for every group index, otherwise get throws
        // IndexOutOfBoundsException.
        return childItems.get(groupPosition).size();
    }

    /**
     * 如果为true，则id对应于支持每个元素的唯一id了。如果为false，意味着底层数据的id会改变。
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据位置 获得group id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 根据位置 获得child id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    /**
     * 获取子级 view
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // A fresh holder is made on each call and replaced by the tagged one when a view is
        // reused. In mode 2 its title view stays null, which is not a problem because mode 2 binds
        // no text.
        PaymentChildHolder paymentChildHolder = new PaymentChildHolder();

        if (view == null) {

            // Modes 28 and ApprovalFragment.LIST_MODE inflate the fukuan layouts and store the
            // title view. Mode 2 inflates the piaoju layout and binds no text.
            if (mode == 28 || mode == ApprovalFragment.LIST_MODE) {
                view = LayoutInflater.from(context).inflate(R.layout.fukuan_group_child_item, parent, false);
                paymentChildHolder.childTitleView = view.findViewById(R.id.fukuan_group_item_child_title);
                view.setTag(paymentChildHolder);
            } else if (mode == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.piaoju_child_item, parent, false);
                view.setTag(paymentChildHolder);
            }
        } else {
            paymentChildHolder = (PaymentChildHolder) view.getTag();
        }


        // Uses the same mode test as inflation, so any view bound here came from the fukuan layout
        // and has childTitleView set.
        if (mode == 28 || mode == ApprovalFragment.LIST_MODE) {
            paymentChildHolder.childTitleView.setText(childItems.get(groupPosition).get(childPosition));
        }


        return view;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Same pattern as getChildView: a new holder is made for inflation, the tagged holder is
        // reused, and only the fukuan modes bind a title.
        PaymentGroupHolder paymentGroupHolder = new PaymentGroupHolder();
        if (view == null) {

            if (mode == 28 || mode == ApprovalFragment.LIST_MODE) {
                view = LayoutInflater.from(context).inflate(R.layout.fukuan_group_item, parent, false);
                paymentGroupHolder.groupTitleView = view.findViewById(R.id.fukuan_group_item_title);
                view.setTag(paymentGroupHolder);
            } else if (mode == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.piaoju_group_item, parent, false);
                view.setTag(paymentGroupHolder);
            }
        } else {
            paymentGroupHolder = (PaymentGroupHolder) view.getTag();
        }


        if (mode == 28 || mode == ApprovalFragment.LIST_MODE) {
            paymentGroupHolder.groupTitleView.setText(groups.get(groupPosition));
        }


        return view;
    }


    public static class PaymentGroupHolder {
        public TextView groupTitleView;
    }


    public static class PaymentChildHolder {
        public TextView childTitleView;
    }
}
