/*
 * Drives a two-level ExpandableListView for three kinds of report chosen by tableType: 10 uses
 * QueryTaxTableData_ subject groups, while 20 and 30 use QueryCashTableData cash groups whose
 * children are QueryCreateTableData_ rows. Each group object in groupList carries its own child
 * list, which getChildrenCount sizes and getChildView indexes. getGroupView picks a layout per
 * type, builds a GroupViewHolder once per inflated view, then fills titles, amounts, text sizes
 * and the expand arrow by type and group position. getChildView fills a name and two amount
 * columns and shades each row by fatherId; ids are plain positions and children are not
 * selectable.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QueryCashTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTaxTableData_;

import app.util.TextViewUtils;

import java.util.List;

/**
 * 报表 表格部分 二级 EXPANDABLE Adapter
 */

public class TableExpandableAdapter extends BaseExpandableListAdapter {
    public String logTag = "abc_TExpandableAdapter";
    /**
     * Read only for tableType 10, where 1 selects one right-hand column title and any other value
     * the other.
     */
    public int flag;
    /**
     * Elements must be SubjectGroupData for tableType 10 and CashData for 20 and 30; getGroupCount
     * reads its size directly, so it must not be null.
     */
    public List<?> groupList;
    public List<?> itemList;
    public Context context;
    /**
     * 10:资产负债表
     * 20:利润表
     * 30:现金流量表
     */
    public int tableType;

    public TableExpandableAdapter(int flag, List<?> groupList, List<?> itemList, int tableType, Context context) {
        this.flag = flag;
        this.itemList = itemList;
        this.groupList = groupList;
        this.tableType = tableType;
        this.context = context;
    }

    /**
     * 展开Group监听器
     */
    public interface OnExpandClickListener {
        void onExpandClick(View v, boolean isExpand);
    }

    public OnExpandClickListener expandListener;

    public void setOnExpandListener(OnExpandClickListener listener) {
        this.expandListener = listener;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isExpand, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        String name;
        int fatherId = 0;
        // The holder is kept as the view's tag so a recycled convertView skips the three
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tax_table_child_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.nameView = convertView.findViewById(R.id.ttc_item_name);
            childViewHolder.yearView = convertView.findViewById(R.id.ttc_yearamount);
            childViewHolder.monthView = convertView.findViewById(R.id.ttc_monthamount);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // For type 10 the child is entry childPosition of the group's getListvol list, and its
        // name goes through TextViewUtils.setTextWithDarkColor rather than a plain setText.
        if (tableType == 10) {
            QueryTaxTableData_.TaxTitleTableData_ taxTitleTableData_ = ((QueryTaxTableData_.SubjectGroupData) groupList.get(groupPosition)).getListvol().get(childPosition);
            name = taxTitleTableData_.getName();
            TextViewUtils.setTextWithDarkColor(childViewHolder.nameView, name);
            childViewHolder.monthView.setText(taxTitleTableData_.getYearAmountTotal());
            childViewHolder.yearView.setText(taxTitleTableData_.getMonthAmountTotal());
            fatherId = taxTitleTableData_.getFatherId();
        } else if (tableType == 20 || tableType == 30) {
            // Types 20 and 30 read the child from the CashData group's getList, the same list
            // getChildrenCount sizes.
            QueryCreateTableData_.TableInfo_ taxTitleTableData_ = ((QueryCashTableData.CashData) groupList.get(groupPosition)).getList().get(childPosition);
            name = taxTitleTableData_.getName();
            childViewHolder.nameView.setText(name);
            childViewHolder.monthView.setText(taxTitleTableData_.getMonthAmount());
            childViewHolder.yearView.setText(taxTitleTableData_.getYearAmount());
            fatherId = taxTitleTableData_.getFatherId();
        }
        // fatherId stays 0 for any other tableType, so such rows also get the e6e6e6 background; a
        // nonzero fatherId gives the f4f4f4 shade.
        if (fatherId == 0)
            convertView.setBackgroundResource(R.color.bg_gray_e6e6e6);
        else
            convertView.setBackgroundResource(R.color.bg_gray_f4f4f4);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Log.d(logTag, "getChildrenCount: ");
        // Must return the size of the list getChildView indexes; for type 10 that list is taken as
        // non-null, while a null cash list counts as no children, and any other type has none.
        if (tableType == 10) {
            return ((QueryTaxTableData_.SubjectGroupData) groupList.get(groupPosition)).getListvol().size();
        } else if (30 == tableType || 20 == tableType) {
            List<?> children = ((QueryCashTableData.CashData) groupList.get(groupPosition)).getList();
            return children == null ? 0 : children.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself; with hasStableIds false, ids are not promised to follow a
        // group when the data changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        int layoutId = 0;
        // The lookups made when the holder is built also depend on tableType, so a reused view
        // matches only while tableType stays the same.
        if (tableType == 10) {
            layoutId = R.layout.zichan_group_item;
        } else if (tableType == 20) {
            layoutId = R.layout.lirun_group_item;
        } else if (tableType == 30) {
            layoutId = R.layout.tax_table_ex_item;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            GroupViewHolder holder = new GroupViewHolder();
            holder.titleView = convertView.findViewById(R.id.tte_item_title);
            holder.expandImage = convertView.findViewById(R.id.ttc_expand_img);
            // cashMoney is looked up only for type 30, and qiMoMoney and nianChuMoney only for
            // types 10 and 20, so for other types those holder fields stay null.
            if (tableType == 30) {
                holder.expandImage = convertView.findViewById(R.id.ttc_expand_img);
                holder.cashMoney = convertView.findViewById(R.id.cash_item_money);
            }
            if (tableType == 20 || tableType == 10) {
                holder.qiMoMoney = convertView.findViewById(R.id.ttc_item_qimo_money);
                holder.nianChuMoney = convertView.findViewById(R.id.ttc_item_nianchu_money);
            }
            holder.titleLeft = convertView.findViewById(R.id.ttc_item_title_left);
            holder.titleCenter = convertView.findViewById(R.id.ttc_item_title_center);
            holder.titleRight = convertView.findViewById(R.id.ttc_item_title_right);
            holder.centerMoney = convertView.findViewById(R.id.ttc_item_center_money);
            convertView.setTag(holder);
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        if (tableType == 10) {
            QueryTaxTableData_.SubjectGroupData subjectGroupData_ = (QueryTaxTableData_.SubjectGroupData) groupList.get(groupPosition);
            holder.titleLeft.setText("期末余额");
            holder.titleRight.setText("年初余额");
            if (flag == 1) {
                holder.titleRight.setText("年初余额");
            } else {
                holder.titleRight.setText("上年年末余额");
            }
            // qiMoMoney shows the month total and nianChuMoney the year total; appending "" turns
            // either value into text.
            holder.qiMoMoney.setText(subjectGroupData_.getMonthAmountTotal() + "");
            holder.nianChuMoney.setText(subjectGroupData_.getYearAmountTotal() + "");
            holder.titleView.setText(subjectGroupData_.getName());
            // The last group's arrow is hidden and every other group shows it; with 5 groups only
            // position 4 hides it.
            if (groupPosition == groupList.size() - 1) {
                holder.expandImage.setVisibility(View.GONE);
            } else {
                holder.expandImage.setVisibility(View.VISIBLE);
            }
        }
        if (tableType == 20) {
            QueryCashTableData.CashData taxTitleTableData_ = (QueryCashTableData.CashData) groupList.get(groupPosition);

            if (taxTitleTableData_.getList() == null || taxTitleTableData_.getList().size() == 0) {
                // The arrow is hidden when this group has no child rows, including a null list;
                // getChildrenCount reports no children for a null list.
                holder.expandImage.setVisibility(View.GONE);
            } else {
                holder.expandImage.setVisibility(View.VISIBLE);
            }
            // Type 20 sets three column titles and shows the centre title and amount; centerMoney
            // carries the year total and nianChuMoney the month total.
            holder.titleLeft.setText("项目");
            holder.titleCenter.setText("本年累计");
            holder.titleRight.setText("本期金额");
            holder.titleCenter.setVisibility(View.VISIBLE);
            holder.centerMoney.setVisibility(View.VISIBLE);

            holder.centerMoney.setText(taxTitleTableData_.getYearAmountTotal() + "");
            holder.nianChuMoney.setText(taxTitleTableData_.getMonthAmountTotal() + "");
            String name = taxTitleTableData_.getName();
            // Groups 1 and 2 split the name after its sixth character and group 3 after its fifth,
            // passing both parts with the colour 0xffbbbbbb to TextViewUtils.buildColoredSpan; a
            // shorter name makes substring throw StringIndexOutOfBoundsException. Other groups
            // show the plain name.
            if (groupPosition == 2 || groupPosition == 1) {
                SpannableStringBuilder spannable = TextViewUtils.buildColoredSpan(taxTitleTableData_.getName().substring(0, 6), taxTitleTableData_.getName().substring(6, taxTitleTableData_.getName().length()), "", 0xffbbbbbb);
                holder.titleView.setText(spannable);
            } else if (groupPosition == 3) {
                SpannableStringBuilder spannable = TextViewUtils.buildColoredSpan(taxTitleTableData_.getName().substring(0, 5), taxTitleTableData_.getName().substring(5, taxTitleTableData_.getName().length()), "", 0xffbbbbbb);
                holder.titleView.setText(spannable);
            } else {
                holder.titleView.setText(taxTitleTableData_.getName());
            }

            // Amounts of ten or more characters get the smaller x8 dimension and shorter ones x10;
            // "1234567.89" has ten characters and gets x8. Both branches set a size, so a recycled
            // view never keeps the previous row's size.
            if (taxTitleTableData_.getYearAmountTotal().length() >= 10) {
                holder.centerMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x8));
            } else {
                holder.centerMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x10));
            }
            if (taxTitleTableData_.getMonthAmountTotal().length() >= 10) {
                holder.nianChuMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x8));
            } else {
                holder.nianChuMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x10));
            }

            // These fixed captions for groups 0 to 4 are only a fallback, since a name containing
            // 、 replaces the caption below.
            if (groupPosition == 0) {
                holder.qiMoMoney.setText("营业收入");
            } else if (groupPosition == 1) {
                holder.qiMoMoney.setText("营业利润");
            } else if (groupPosition == 2) {
                holder.qiMoMoney.setText("利润总额");
            } else if (groupPosition == 3) {
                holder.qiMoMoney.setText("净利润");
            } else if (groupPosition == 4) {
                holder.qiMoMoney.setText("其他综合收益的税后净额");
            }
            // The caption becomes the text after the first 、 and before any full-width （: for
            // "A、B（C）" the split gives ["A", "B（C）"], index 1 is "B（C）", and splitting on （ leaves
            // "B". Only the second piece is used, so text after a further 、 is dropped.
            if (name.contains("、")) {
                String[] numberedParts = name.split("、");
                name = numberedParts[1];
                if (name.contains("（")) {
                    String[] bracketParts = name.split("（");
                    name = bracketParts[0];
                }
                holder.qiMoMoney.setText(name);
            }
        }
        // Type 30 looks up its extra views from convertView on every bind instead of caching them
        // when the holder is built.
        if (tableType == 30) {
            QueryCashTableData.CashData cashData_ = (QueryCashTableData.CashData) groupList.get(groupPosition);
            holder.contractGroup = convertView.findViewById(R.id.tte_item_contract_group);
            holder.totalGroup = convertView.findViewById(R.id.tte_item_total_group);
            holder.title4 = convertView.findViewById(R.id.tte_item_title_4);

            holder.benNianNum = convertView.findViewById(R.id.tte_item_title_bennian_num);
            holder.benYueNum = convertView.findViewById(R.id.tte_item_title_benyue_num);
            // Groups 0 to 2 show the contract section with an arrow; from index 3 on, the arrow is
            // hidden and a totals section shows the year total, month total and name, sized by the
            // same ten-character rule as type 20.
            if (groupPosition > 2) {
                holder.contractGroup.setVisibility(View.GONE);
                holder.totalGroup.setVisibility(View.VISIBLE);
                holder.expandImage.setVisibility(View.GONE);
                holder.cashMoney.setVisibility(View.VISIBLE);

                holder.benNianNum.setText(cashData_.getYearAmountTotal());
                holder.benYueNum.setText(cashData_.getMonthAmountTotal());
                holder.title4.setText(cashData_.getName());
                if (cashData_.getYearAmountTotal().length() >= 10) {
                    holder.benNianNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x8));
                } else {
                    holder.benNianNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x10));
                }
                if (cashData_.getMonthAmountTotal().length() >= 10) {
                    holder.benYueNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x8));
                } else {
                    holder.benYueNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x10));
                }

            } else {
                holder.contractGroup.setVisibility(View.VISIBLE);
                holder.totalGroup.setVisibility(View.GONE);
                holder.expandImage.setVisibility(View.VISIBLE);
                holder.cashMoney.setVisibility(View.GONE);
            }

            holder.titleView.setText(cashData_.getName());
            if (holder.qiMoMoney != null) {
                holder.qiMoMoney.setText("¥" + cashData_.getYearAmountTotal());
            }
            if (holder.nianChuMoney != null) {
                holder.nianChuMoney.setText("¥" + cashData_.getMonthAmountTotal());
            }
        }

        // For every type the arrow shows expand_up_blue when the group is open and
        // expand_down_blue when closed; the null check covers a layout without ttc_expand_img.
        if (holder.expandImage != null) {
            if (isExpand) {
                holder.expandImage.setImageResource(R.drawable.expand_up_blue);
            } else {
                holder.expandImage.setImageResource(R.drawable.expand_down_blue);
            }
        }
        // Asks for a new layout pass so the changed text sizes and visibilities are measured.
        convertView.requestLayout();
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows from being selected or clicked.
        return false;
    }

    /**
     * Caches the three text views of one child row and is stored as that row's tag.
     */
    public static class ChildViewHolder {
        public TextView nameView;
        public TextView yearView;
        public TextView monthView;
    }

    /**
     * Holds the views of a group row for every table type; which fields are set at creation
     * depends on tableType, while benNianNum, benYueNum, title4 and the two section views are set
     * during type 30 binding.
     */
    public static class GroupViewHolder {
        public TextView titleView;
        public ImageView expandImage;
        public TextView qiMoMoney;
        public TextView cashMoney;
        public TextView nianChuMoney;
        public TextView titleLeft;
        public TextView titleRight;
        public TextView titleCenter;
        public TextView centerMoney;

        public TextView benNianNum;
        public TextView benYueNum;
        public TextView title4;

        public View contractGroup;
        public View totalGroup;
    }
}
