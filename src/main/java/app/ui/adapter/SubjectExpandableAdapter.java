/*
 * Backs an ExpandableListView of accounting subjects. Each group is a top-level subject, and its
 * children are the entries of that subject's sub-list. Both kinds of row show a name with debit
 * and credit columns. amountType, fixed at construction, picks which pair of amounts fills those
 * columns. Types 0 to 2 print stored values, while type 3 computes a net balance, shows it on one
 * side and shows 0 on the other. Views are recycled through holder objects kept in each row's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;

import app.util.AccountDict;

import java.math.BigDecimal;
import java.util.List;

public class SubjectExpandableAdapter extends BaseExpandableListAdapter {
    private String logTag = "jyl_SubjectExpandableAdapter";

    private Context context;
    private List<QuerySubject_.QuerySubjectData_> subjectCache;
    /**
     * Groups are read directly from this list, so it must be non-null and stay in step with what
     * the list view shows.
     */
    private List<QuerySubject_.QuerySubjectData_> subjects;
    /**
     * 0, 1 and 2 select the Qichu, Benqi and Year amount pairs, and 3 selects the computed net.
     * Any other value leaves the amount columns as the recycled view had them.
     */
    private int amountType;

    public SubjectExpandableAdapter(List<QuerySubject_.QuerySubjectData_> subjects,Context context, int amountType) {
        this.subjects = subjects;
        this.context = context;
        this.amountType = amountType;
    }

    @Override
    public int getGroupCount() {
        return subjects.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sub-list counts as no children, so that group has nothing to expand.
        List<QuerySubject_.QuerySubjectData_> subList = subjects.get(groupPosition).getSubList();
        if (subList == null) return 0;
        return subList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Child views are looked up and cached only when no recycled view is offered; otherwise
        // the holder comes back from the tag set here.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_group_item, parent, false);
            holder.nameView = convertView.findViewById(R.id.hasadded_subject_name);
            holder.debitView = convertView.findViewById(R.id.hasadded_subject_debit);
            holder.creditView = convertView.findViewById(R.id.hasadded_subject_credit);
            holder.arrowView = convertView.findViewById(R.id.subject_group_down_img);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        QuerySubject_.QuerySubjectData_ subject = subjects.get(groupPosition);
        holder.nameView.setText( subject.getSubjectName());

        // The arrow shows only when the group has at least one child.
        if (!(subject.getSubList() == null || subject.getSubList().size() == 0))
            holder.arrowView.setVisibility(View.VISIBLE);
        else
            holder.arrowView.setVisibility(View.GONE);

        if (amountType == 0) {
            // Each amount becomes text through string concatenation, so its stored form is shown
            // without formatting.
            holder.debitView.setText(subject.getQichuAmountDebit() + "");
            holder.creditView.setText(subject.getQichuAmountCredit() + "");
        } else if (amountType == 1) {
            holder.debitView.setText(subject.getBenqiAmountDebit() + "");
            holder.creditView.setText(subject.getBenqiAmountCredit() + "");
        } else if (amountType == 2) {
            holder.debitView.setText(subject.getYearAmountDebit() + "");
            holder.creditView.setText(subject.getYearAmountCredit() + "");
        }else if (amountType == 3) {
            Log.d("frqpo",subject.getYearAmountCredit()+"");
            String dedebit=subject.getQimoAmountDebit();
            String decredit=subject.getQimoAmountCredit();
            // Both closing strings must be non-null numeric text, or the BigDecimal constructor
            // throws. Example: debit 500 and credit 200 give 300 on the debit side. When the
            // difference is not positive, the credit side shows the size of the difference:
            // debit 200 and credit 500 show 300.
            BigDecimal debitAmount=new BigDecimal(dedebit).subtract(new BigDecimal(decredit));
            // Equal amounts take the else branch, and the zero difference then prints as 0 on both
            // sides.
            if(debitAmount.doubleValue()>0){
                holder.debitView.setText(debitAmount.stripTrailingZeros().toPlainString()+"");
                holder.creditView.setText("0");
            }else {
                holder.debitView.setText("0");
                holder.creditView.setText(debitAmount.negate().stripTrailingZeros().toPlainString());

            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_child_item, parent, false);

            holder.nameView = convertView.findViewById(R.id.child_subject_name);
            holder.debitView = convertView.findViewById(R.id.child_subject_debit);
            holder.creditView = convertView.findViewById(R.id.child_subject_credit);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // getChildView is only asked for children that getChildrenCount reported, so the sub-list
        // is non-null here.
        QuerySubject_.QuerySubjectData_ subject = subjects.get(groupPosition).getSubList().get(childPosition);

        // The prefix from AccountDict.indentForLength, computed from the subject code, goes before
        // the name.
        holder.nameView.setText(AccountDict.indentForLength(subject.getSubjectCode()) + subject.getSubjectName());

        if (amountType == 0) {
            holder.debitView.setText(subject.getQichuAmountDebit() + "");
            holder.creditView.setText(subject.getQichuAmountCredit() + "");
        } else if (amountType == 1) {
            holder.debitView.setText(subject.getBenqiAmountDebit() + "");
            holder.creditView.setText(subject.getBenqiAmountCredit() + "");
        } else if (amountType == 2) {
            holder.debitView.setText(subject.getYearAmountDebit() + "");
            holder.creditView.setText(subject.getYearAmountCredit() + "");
        }
        else if (amountType == 3) {
            // For child rows, type 3 does not read the Qimo fields; it adds Qichu and Benqi on
            // each side and nets the two sums. For example, Qichu debit 100 plus Benqi debit 50
            // against Qichu credit 30 plus Benqi credit 20 gives 150 - 50 = 100 on the debit side.
            // All four values must be numeric text for the BigDecimal constructor.
            BigDecimal dedebit =new BigDecimal(subject.getQichuAmountDebit()).add(
                    new BigDecimal(subject.getBenqiAmountDebit()));
            BigDecimal decredit = new BigDecimal(subject.getQichuAmountCredit()).add(
                    new BigDecimal(subject.getBenqiAmountCredit()));
            BigDecimal debitAmount=dedebit.subtract(decredit);
            if(debitAmount.doubleValue()==0){
                holder.debitView.setText("0");
                holder.creditView.setText("0");
            }else if(debitAmount.doubleValue()>0){
                holder.debitView.setText(debitAmount.stripTrailingZeros().toPlainString());
                holder.creditView.setText("0");
            }else{
                holder.debitView.setText("0");
                holder.creditView.setText(debitAmount.stripTrailingZeros().toPlainString());
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reporting false makes child rows non-selectable in the list.
        return false;
    }

    /**
     * Holds the three text views of a child row, stored in that row's tag.
     */
    public static class ChildViewHolder {
        public TextView nameView, debitView, creditView;
    }

    /**
     * Holds a group row's text views and its expand arrow, stored in that row's tag.
     */
    public static class GroupViewHolder {
        public TextView nameView, debitView, creditView;
        public ImageView arrowView;
    }
}
