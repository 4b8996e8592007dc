/*
 * Backs an ExpandableListView of departments and their salaried staff. Each group row shows a
 * department name with its headcount. Each child row shows one staff member's name, position, base
 * salary, performance, clock and subsidy amounts, and a colored status. Group and child views are
 * reused through holders kept in the view tag, so each bind resets or sets every color, text and
 * visibility it may change. Layouts default to sm_el_group_item and sm_el_child_item and can be
 * replaced through the second constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;

import app.util.AccountDict;
import app.util.TextViewUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 薪酬管理 数据适配器 薪酬下属员工列表
 */

public class ExpandableSalaryAdapter extends BaseExpandableListAdapter {

    public String logTag = "jyl_SalaryManagerExpandAdapter";
    /**
     * Groups come from this list and children from each entry's getSalaryStaffList, which getChild
     * and getChildView use without a null check.
     */
    public List<SalaryInitWorkerList_.DataBean.DataListBean> departments;
    // 上下文对象
    public Context context;

    public int groupLayout = R.layout.sm_el_group_item;
    public int childLayout = R.layout.sm_el_child_item;

    public List<String> titles;


    public ExpandableSalaryAdapter(List<String> titles, List<SalaryInitWorkerList_.DataBean.DataListBean> departments, Context mContext) {
        this.titles = titles;
        context = mContext;
        this.departments = departments;


    }

    /**
     * Lets the caller supply other layouts; they must contain every view id the holders look up,
     * or the holder fields come back null.
     */
    public ExpandableSalaryAdapter(List<String> titles, Context context, List<SalaryInitWorkerList_.DataBean.DataListBean> departments, int groupLayout, int childLayout) {
        this.titles = titles;
        this.context = context;
        this.departments = departments;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
    }

    @Override
    public int getGroupCount() {
        // departments must not be null; unlike getChildrenCount, nothing here catches an
        // exception.
        return departments.size();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions rather than values tied to the data, so they are declared
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SalaryGroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new SalaryGroupHolder();
            convertView = LayoutInflater.from(context).inflate(groupLayout, parent, false);
            groupHolder.titleView = convertView.findViewById(R.id.sm_el_group_title);
            groupHolder.dividerLine = convertView.findViewById(R.id.v_bg_line);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (SalaryGroupHolder) convertView.getTag();
        }

        // Name and count are joined with no separator and "人" appended; a department "Sales" with
        // totalPerson 3 shows "Sales3人".
        String departmentName = departments.get(groupPosition).getDepartmentName() + departments.get(groupPosition).getTotalPerson() + "人";
        groupHolder.titleView.setText(departmentName);
        // The first group has no divider line drawn above it.
        if (groupPosition == 0) {
            groupHolder.dividerLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Any exception, such as a null staff list, is logged and reported as 0 children, so the
        // group still draws with nothing under it.
        try {
            count = departments.get(groupPosition).getSalaryStaffList().size();
        } catch (Exception e) {
            Log.d(logTag, "getChildrenCount: " + e.getMessage());
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return departments.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int chilidPosition) {
        return departments.get(groupPosition).getSalaryStaffList().get(chilidPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int chilidPosition) {
        return chilidPosition;
    }

    @Override
    public View getChildView(
            final int groupPosition,
            final int chilidPosition,
            boolean b, View convertView,
            ViewGroup parent) {
        SalaryChildHolder childHolder;
        if (convertView == null) {
            childHolder = new SalaryChildHolder();
            convertView = LayoutInflater.from(context).inflate(childLayout, parent, false);
            childHolder.nameView = convertView.findViewById(R.id.smel_child_name);
            childHolder.positionView = convertView.findViewById(R.id.smel_child_position);
            childHolder.salaryView = convertView.findViewById(R.id.smel_child_salary);
            childHolder.performanceView = convertView.findViewById(R.id.smel_child_jixiao);
            childHolder.subsidyView = convertView.findViewById(R.id.smel_child_subsidy);
            childHolder.clockView = convertView.findViewById(R.id.smel_child_clock);
            // The layout's own colors are captured once at inflation so each bind can restore them
            // before deciding on grey.
            childHolder.subsidyColors = childHolder.subsidyView.getTextColors();
            childHolder.performanceColors = childHolder.performanceView.getTextColors();
            childHolder.clockColors = childHolder.clockView.getTextColors();

            childHolder.statusView = convertView.findViewById(R.id.smel_child_status);

            childHolder.dividerView = convertView.findViewById(R.id.sm_el_child_item_d);

            convertView.setTag(childHolder);
        } else {
            childHolder = (SalaryChildHolder) convertView.getTag();
        }


        List<SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean> staffList
                = departments.get(groupPosition).getSalaryStaffList();

        SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean currentBean = staffList.get(chilidPosition);

        String performanceS = currentBean.getAcheBouns();
        String clockS = currentBean.getkSalary();
        String subsidyS = currentBean.getButieSalary();
        String name = currentBean.getName();
        name.equals("示例用户");

        // The restore runs before the first-row check, because a reused view may still carry the
        // grey from being the first row.
        childHolder.subsidyView.setTextColor(childHolder.subsidyColors);
        childHolder.performanceView.setTextColor(childHolder.performanceColors);
        childHolder.clockView.setTextColor(childHolder.clockColors);
        // 第一组第一项遇到数字零时显示灰色
        if (groupPosition == 0 && chilidPosition == 0) {
            if (subsidyS.equals("0")) {
                childHolder.subsidyView.setText("0");
                childHolder.subsidyView.setTextColor(
                        context.getResources().getColor(R.color.text_gray_999));
            } else {
                TextViewUtils.setNonZeroText(childHolder.subsidyView, subsidyS);
            }
            // In the first row performance and clock get "0" and grey here, but the setNonZeroText
            // calls below then run for every row, so the text they finally show is whatever that
            // helper writes.
            if (performanceS.equals("0")) {
                childHolder.performanceView.setText("0");
                childHolder.performanceView.setTextColor(
                        context.getResources().getColor(R.color.text_gray_999));
            }
            if (clockS.equals("0")) {
                childHolder.clockView.setText("0");
                childHolder.clockView.setTextColor(
                        context.getResources().getColor(R.color.text_gray_999));
            }
        } else {
            // Outside the first row, subsidy goes through setNonZeroText. In the first row it
            // uses that helper only when it is not "0".
            TextViewUtils.
                    setNonZeroText(childHolder.subsidyView, subsidyS);
        }
        TextViewUtils.setNonZeroText(childHolder.performanceView, performanceS);
        TextViewUtils.setNonZeroText(childHolder.clockView, clockS);

        childHolder.nameView.setText(currentBean.getName());
        // The last child of a group hides its divider; the explicit VISIBLE branch undoes this
        // when the view is reused for a middle row.
        if (staffList.size() - 1 == chilidPosition) {
            childHolder.dividerView.setVisibility(View.GONE);
        } else {
            childHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // This first pass picks a name color; the status block below can override it. Example:
        // status 2 first turns grey, then orange, and turns red if isFinish is not 1.
        int status = currentBean.getSalaryStatus();
        if (status == 2 || status == 4) {
            // 状态为 2 或 4 时灰色
            childHolder.nameView.setTextColor(Color.parseColor("#9da5b2"));
        } else if (status == 3) {
            // 员工姓名红色
            childHolder.nameView.setTextColor(Color.parseColor("#E74B47"));
        } else {
            // 其余蓝色
            childHolder.nameView.setTextColor(Color.parseColor("#4C8AFC"));
        }
        // For status 1 the label stays hidden unless isFinish is not 1. In that case name and
        // label turn red and the label shows the notice in parentheses, or "(未完善)" when the notice
        // is null or empty.
        if (status == 1) {
            childHolder.statusView.setVisibility(View.GONE);
            childHolder.statusView.setText("");
            if (currentBean.getIsFinish() == 1) {
                childHolder.nameView.setTextColor(Color.parseColor("#4C8AFC"));
                childHolder.statusView.setTextColor(Color.parseColor("#bbbbbb"));
                childHolder.statusView.setVisibility(View.GONE);
                childHolder.statusView.setText("");
            } else {
                // 未完善显示红色
                childHolder.nameView.setTextColor(Color.parseColor("#E74B47"));
                childHolder.statusView.setTextColor(Color.parseColor("#E74B47"));
                childHolder.statusView.setVisibility(View.VISIBLE);
                String notice = currentBean.getNotice();
                if (notice == null || notice.isEmpty()){
                    childHolder.statusView.setText("(未完善)");
                }else {
                    childHolder.statusView.setText("(" + notice + ")");
                }
            }
        } else {
            // Other statuses show AccountDict.salaryStatusShort(status) in parentheses; only 2 and
            // 3 recolor here, so for other values the name keeps the color chosen above.
            childHolder.statusView.setVisibility(View.VISIBLE);
            childHolder.statusView.setText("(" + AccountDict.salaryStatusShort(status) + ")");
            if (2 == status) {
                childHolder.statusView.setTextColor(
                        context.getResources().getColor(R.color.orange_f58e21));
                childHolder.nameView.setTextColor(
                        context.getResources().getColor(R.color.orange_f58e21));
                // An unfinished status-2 entry replaces the short status text with the notice or
                // "(未完善)", and name and label turn red.
                if (currentBean.getIsFinish() != 1) {
                    childHolder.nameView.setTextColor(Color.parseColor("#E74B47"));
                    childHolder.statusView.setTextColor(Color.parseColor("#E74B47"));
                    childHolder.statusView.setVisibility(View.VISIBLE);
                    String notice = currentBean.getNotice();
                    if (notice == null || notice.isEmpty()){
                        childHolder.statusView.setText("(未完善)");
                    }else {
                        childHolder.statusView.setText("(" + notice + ")");
                    }
                }
            } else if (3 == status) {
                childHolder.statusView.setTextColor(
                        context.getResources().getColor(R.color.text_red_E74B47));
                childHolder.nameView.setTextColor(
                        context.getResources().getColor(R.color.text_red_E74B47));
            }
        }

        childHolder.positionView.setText(currentBean.getPosition());


        String deSalary = currentBean.getDeSalary();
        // deSalary must be a numeric decimal string, since the BigDecimal constructor throws on
        // null or bad input. stripTrailingZeros with toPlainString gives "3500.00" → "3500" (not
        // "3.5E+3") and "12.50" → "12.5", then "￥" is prepended.
        BigDecimal salaryAmount = new BigDecimal(deSalary).stripTrailingZeros();
        String salary = "￥" + salaryAmount.toPlainString();
        childHolder.salaryView.setText(salary);
        convertView.requestLayout();

        return convertView;
    }

    /**
     * Views of one group row, kept in the row's tag so a reused row skips findViewById.
     */
    public static class SalaryGroupHolder {
        public TextView titleView;
        public TextView countView;
        public TextView extraView;
        public View dividerLine;
    }

    /**
     * Views of one child row plus the three amount views' original colors, which each bind
     * restores before applying grey.
     */
    public static class SalaryChildHolder {
        public TextView nameView;
        public TextView positionView;
        public TextView salaryView;
        public TextView performanceView;
        public TextView subsidyView;
        public TextView clockView;
        public TextView statusView;
        public View dividerView;
        public ColorStateList subsidyColors;
        public ColorStateList performanceColors;
        public ColorStateList clockColors;
    }

}
