/*
 * Lists people for a deduction choice, each row with a masked name, a checkbox and a status label,
 * and forwards row and checkbox taps to a DeductItemClickListener. Every element of items must be
 * a DeductPersonQueryBean.DataBean, because onBindViewHolder casts it without a check. A row is
 * selectable only when kcbsStatus is not "1" and status is "-1" or "2". On a tap the view's tag
 * carries "1" or "0" for the wanted checked state. The adapter never writes the bean's isCheck
 * flag, so the box shown after a rebind always follows the bean.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.DeductPersonQueryBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectByMonthDetailedAdmin;

import app.util.TextViewUtils;

import java.util.List;

public class DeductPersonAdapter extends RecyclerView.Adapter<DeductPersonAdapter.DeductPersonViewHolder> implements View.OnClickListener {

    // 扩展功能接口
    public DeductItemClickListener listener;
    /**
     * Untyped, but each element is cast to DeductPersonQueryBean.DataBean on bind; a null list
     * counts as zero rows in getItemCount.
     */
    public List<?> items;
    // 上下文对象
    public Context context;
    /**
     * A value of 0 inflates item_personnel_list_main and any other value inflates item_ren. It is
     * read only in onCreateViewHolder, so a later change affects only holders created afterwards.
     */
    public int layoutMode = 0;
    public List<SelectByMonthDetailedAdmin.DataDTO.ClockRecordDTO> records;


    // 构造方法
    public DeductPersonAdapter(Context ctx, List<?> items, int mode) {
        this.context = ctx;
        this.items = items;
        this.layoutMode = mode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 添加点击监听接口
    public interface DeductItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Acts only on a view with id tv_title and casts its tag to an int position, so that tag must
     * be an Integer.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                // 通过 getTag 方法取出 tag 文本（也就是按钮下标）
                int position = (int) v.getTag();
                listener.onItemClick(v, position);
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    /**
     * 接口用于获取外界传递过来的value
     */
    public void setListener(DeductItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setItems(List<?> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeductPersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layout = layoutMode == 0 ? R.layout.item_personnel_list_main : R.layout.item_ren;
        // 创建一个View，简单粗暴的方式，直接指定一个布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new DeductPersonViewHolder(view);
    }


    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull DeductPersonViewHolder holder, final int position) {


        DeductPersonQueryBean.DataBean item = (DeductPersonQueryBean.DataBean) items.get(position);
        holder.getNameView().setText(TextViewUtils.maskLastTwo(item.getXm()));
        // A kcbsStatus of "1" turns the row off completely: listeners are cleared, the box is
        // unchecked and unclickable, the label is emptied and the grey huise drawable is shown.
        // The value must not be null, since equals is called on it.
        if (item.getKcbsStatus().equals("1")) {
            // Listeners have to be cleared here because the recycled holder may have been bound to
            // a selectable row before.
            holder.itemView.setOnClickListener(null);
            holder.getCheckBox().setOnClickListener(null);
            holder.getCheckBox().setChecked(false);
            holder.getStateView().setText("");
            holder.getCheckBox().setClickable(false);
            Drawable drawable = context.getResources().getDrawable(R.drawable.huise);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.getCheckBox().setCompoundDrawables(drawable, null, null, null);
        } else {

            String status = item.getStatus();
            // "-1" (待确认) and "2" (处理失败) rows can be chosen. Any other status gets the fixed grey
            // 6万元 deduction text and no listeners.
            if (status.equals("-1") || status.equals("2")) {
                // 设置事件监听
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (holder.getCheckBox().isChecked()) {
                                view.setTag("0");
                            } else {
                                view.setTag("1");
                            }
                            listener.onItemClick(view, position);
                        }
                    }
                });
                // A CheckBox has already toggled itself when its OnClickListener runs, so
                // isChecked is the new state. Both tap paths therefore send the same encoding:
                // tapping an unchecked box makes it checked and sends "1", just as a row tap on an
                // unchecked row does.
                holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // 获取当前 CheckBox 的选中状态
                            boolean isChecked = holder.getCheckBox().isChecked();
                            // 将选中状态设置为 View 的标签（0 表示未选中，1 表示已选中）
                            if (isChecked) {
                                view.setTag("1"); // 选中
                            } else {
                                view.setTag("0"); // 未选中
                            }
                            listener.onItemClick(view, position);
                        }
                    }
                });
                // The box state is restored from the bean on every bind so a recycled holder does
                // not show another row's check; setChecked fires no OnClickListener, so this sends
                // no callback.
                if (item.isCheck()) {
                    holder.getCheckBox().setChecked(true);
                } else {
                    holder.getCheckBox().setChecked(false);
                }

                if (status.equals("-1")) {
                    holder.getStateView().setText("待确认");
                    holder.getStateView().setTextColor(context.getResources().getColor(R.color.orange_FF931E));
                } else {
                    holder.getStateView().setText("处理失败");
                    holder.getStateView().setTextColor(context.getResources().getColor(R.color.E75850));
                }
                holder.getCheckBox().setClickable(true);
                // Selectable rows swap the grey drawable back to check_box_1, again with explicit
                // bounds, because the holder may have shown a disabled row before.
                Drawable drawable = context.getResources().getDrawable(R.drawable.check_box_1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getCheckBox().setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.getStateView().setText("已按照6万元扣除");
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                holder.itemView.setOnClickListener(null);
                holder.getCheckBox().setOnClickListener(null);
                holder.getCheckBox().setClickable(false);
                Drawable drawable = context.getResources().getDrawable(R.drawable.huise);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getCheckBox().setCompoundDrawables(drawable, null, null, null);
            }


        }


    }





    /**
     * Looks up checkBox, tv_state and tv_name once per holder, so both row layouts must provide
     * all three ids.
     */
    public class DeductPersonViewHolder extends RecyclerView.ViewHolder {

        // 公用元素
        public TextView nameView;
        public CheckBox checkBox;
        public TextView stateView;
        public DeductPersonViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            stateView = itemView.findViewById(R.id.tv_state);
            nameView = itemView.findViewById(R.id.tv_name);

        }


        public CheckBox getCheckBox() {
            return checkBox;

        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getStateView() {
            return stateView;
        }

    }
}
