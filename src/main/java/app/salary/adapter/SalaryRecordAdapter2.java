/*
 * Binds monthly payroll records to rows of item_salary_record in a RecyclerView. onBindViewHolder
 * casts each list element to QueryMonthSalaryList.DataDTO, builds a month title from its yyyyMM
 * month value and shows the head count. It then derives one status label and color from the salary
 * status, tax status, approval status and the first filing entry's void, filing and payment codes.
 * Row clicks go through a DebouncedClickListener that reads the position back from the row's tag
 * and forwards it to the OnItemClickListener given to setOnItemClickListener. setItems replaces
 * the whole list and redraws every row.
 */
package app.salary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;
import com.zenvevia.jizhang.jizhang.utils_.PartColorTextView;

import androidx.annotation.NonNull;

import app.util.AccountDict;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.DebouncedClickListener;

import java.util.List;

/**
 * The adapter implements View.OnClickListener, but rows get their own debounced listener in
 * onBindViewHolder; onClick only reacts to views whose id is tv_title.
 */
public class SalaryRecordAdapter2 extends RecyclerView.Adapter<SalaryRecordAdapter2.SalaryRecordViewHolder> implements View.OnClickListener {

    public Context context;
    /**
     * Elements are untyped here; onBindViewHolder casts each one to QueryMonthSalaryList.DataDTO,
     * so any other element type throws ClassCastException when its row is bound.
     */
    public List<?> items;
    public int selectedPosition;

    public SalaryRecordAdapter2(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        selectedPosition = selectedPosition;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows until setItems supplies
        // data.
        return items == null ? 0 : items.size();
    }

    // 在点击时触发的回调
    @Override
    public void onClick(View v) {
        // 检查是否点击的是 TextView
        if (v.getId() == R.id.tv_title) {
            // The view's tag is cast to int, so it must hold an Integer position; a missing tag or
            // a tag of another type throws.
            if (onItemClickListener != null) {
                // 从 Tag 获取 item 的 position
                int position = (int) v.getTag();
                // 调用 OnItemClickListener 回调接口
                onItemClickListener.onItemClick(v, position);
            } else {
                // 如果没有设置 OnItemClickListener，输出一条日志
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    /**
     * The given list reference is stored as is, and notifyDataSetChanged rebinds every visible row
     * because no per-item change is reported.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SalaryRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new SalaryRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salary_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SalaryRecordViewHolder holder, int position) {
        QueryMonthSalaryList.DataDTO data = (QueryMonthSalaryList.DataDTO) items.get(position);
                String mm;
                String yy;
                data.getMonth();
                if (holder.getMonthText() != null) {
                    // The month value is read as yyyyMM: 202403 gives yy "2024" and mm "03". It
                    // needs at least six characters, or substring throws
                    // StringIndexOutOfBoundsException.
                    mm = String.valueOf(data.getMonth()).substring(4, 6);
                    yy = String.valueOf(data.getMonth()).substring(0, 4);
                            // The year is shown only when it differs from the current one: in
                            // 2024, 202403 becomes the stripped month plus 月工资表, while 202312
                            // becomes 2023年 plus the stripped month plus 月工资表.
                            if (yy.equals(String.valueOf(DateUtils.getCurrentYear()))){
                        holder.getMonthText().setText(AccountDict.stripLeadingZero(mm) + "月工资表");
                    }else {
                        holder.getMonthText().setText(yy+"年" + AccountDict.stripLeadingZero(mm) + "月工资表");
                    }
                }
                if (holder.getPersonsText() != null) {
                    holder.getPersonsText().setText(data.getPersonCount() + "人");
                }

                // INVISIBLE rather than GONE keeps the money view's space, so the row layout does
                // not shift.
                holder.getMoneyText().setVisibility(View.INVISIBLE);
                // Rows are recycled, so each bind overwrites the tag and creates a new listener; a
                // click therefore reports the position of the data the row currently shows.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Log.e("frqItem","-2");
                        if (onItemClickListener != null) {
                            // 调用 OnItemClickListener 回调接口
                           onItemClickListener.onItemClick(v, (Integer) v.getTag());
                          } else {
                              // 如果没有设置 OnItemClickListener，输出一条日志
                              Log.d("TAG", "onItemClickListener is null ");
                        }
                    }
                });

                int status;
                int taxStatus;
                    status = data.getSalaryStatus();
                    taxStatus = data.getTaxStatus();
                    AccountDict.payrollErrorName(status);
                        // This color depends on salary status alone. Most branches below replace
                        // it, so it stays only in the final else and for filing codes missing from
                        // the switch, where status is 2 and the orange color remains.
                        if (status == 4) {
                            holder.getHandleStateText().setTextColor(Color.parseColor("#E74B47"));
                        }else if(status==2){
                            holder.getHandleStateText().setTextColor(Color.parseColor("#f58e21"));
                        }else {
                            holder.getHandleStateText().setTextColor(Color.parseColor("#999999"));
                        }
                        // Check order decides which label wins: a salary failure (-2) beats a tax
                        // failure, either failure beats in-progress (1) on either status, and only
                        // when both are 2 do approval and filing state decide.
                        if (status == -2) {
                            holder.getHandleStateText().setText("制作失败");
                            holder.getHandleStateText().setTextColor(Color.parseColor("#999999"));
                        } else if (taxStatus == -2) {
                            holder.getHandleStateText().setText("算税失败");
                            holder.getHandleStateText().setTextColor(Color.parseColor("#999999"));
                        } else if (status == 1 || taxStatus == 1) {
                            holder.getHandleStateText().setText("算税中...");
                            holder.getHandleStateText().setTextColor(Color.parseColor("#999999"));
                        } else if (status == 2 && taxStatus == 2) {
                            // Approval codes 1 and 4 share the 未提交审批 label, 2 means 审批中, and any
                            // other value is treated as approved.
                            Integer shenpiStatus = data.getShenpiStatus();
                            //未启动审批
                            if (shenpiStatus == 1 || shenpiStatus == 4) {
                                holder.getHandleStateText().setText("未提交审批");
                                holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                            } else if (shenpiStatus == 2) {
                                holder.getHandleStateText().setText("审批中");
                                holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                            } else {
                                holder.getHandleStateText().setText("审批通过");
                                // 申报状态
                                List<QueryMonthSalaryList.DataDTO.BaoshuiListDTO> baoshuiList = data.getBaoshuiList();
                                // Only the first filing entry is read, so baoshuiList must hold at
                                // least one entry; its void status 501 takes priority over its
                                // filing status.
                                Integer zuofeiStatus = baoshuiList.get(0).getZuofeiStatus();
                                if (zuofeiStatus==501){
                                    holder.getHandleStateText().setText("作废申报中...");
                                    holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                                    // Returning here skips the updates below, so the red dot and
                                    // 换发 marker are set before leaving.
                                    holder.getRedDot().setVisibility(View.INVISIBLE);
                                    holder.getHfText().setVisibility(data.getHuanfa() == 1 ? View.VISIBLE : View.INVISIBLE);
                                    return;
                                }else {
                                    // Codes 30 and 40 both mean 待申报, while 50 and 41 both mean
                                    // 报送中. Any other code sets neither text nor color, leaving
                                    // 审批通过 in the orange chosen above for status 2.
                                    switch (baoshuiList.get(0).getStatus()) {
                                        case 30:
                                            holder.getHandleStateText().setText("待申报");
                                            holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                                            break;
                                        case 40:
                                            holder.getHandleStateText().setText("待申报");
                                            holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                                            break;
                                        case 50:
                                            holder.getHandleStateText().setText("申报表报送中...");
                                            holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                                            break;
                                        case 60:
                                            holder.getHandleStateText().setText("申报成功");
                                            // Status 60 first gets the 申报成功 待缴款 form through
                                            // setHighlightText, which is passed the full label,
                                            // the part to mark and two colors. Payment codes other
                                            // than 300–303 and 305 keep that form; 300 repaints it
                                            // with the text_red_E74B47 color instead.
                                            holder.getHandleStateText().setHighlightText("申报成功 待缴款","待缴款",context.getResources().getColor(R.color.green_70C050),context.getResources().getColor(R.color.E75850));
                                            Log.d("frqLLL",baoshuiList.size()+"");
                                            Integer payStatus = baoshuiList.get(0).getPayStatus();
                                            if (payStatus==300){//申报成功 待缴款
                                                holder.getHandleStateText().setText("申报成功 待缴款");
                                                holder.getHandleStateText().setHighlightText("申报成功 待缴款","待缴款",context.getResources().getColor(R.color.green_70C050),context.getResources().getColor(R.color.text_red_E74B47));
                                            }else if (payStatus==301){
                                                holder.getHandleStateText().setText("申报成功 缴款中");
                                                holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                                            }else if (payStatus==302){
                                                holder.getHandleStateText().setText("申报成功 缴款成功");
                                                holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.green_70C050));
                                                // When the top row (position 0) shows payment done,
                                                // the scroll state flag is written through
                                                // UserPrefs. This runs on every bind of that row, so
                                                // scrolling it back into view writes it again.
                                                if (position==0){//第一条数据
                                                    UserPrefs.setScrollState(context,true);
                                                }
                                            }else if (payStatus==303){
                                                holder.getHandleStateText().setText("缴款失败");
                                                holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                                            }else if (payStatus==305){
                                                holder.getHandleStateText().setText("申报成功 无需缴款");
                                                holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.green_70C050));
                                                // Same rule as for payment code 302: a top row with
                                                // no payment needed also sets the scroll state flag.
                                                if (position==0){//第一条数据
                                                    UserPrefs.setScrollState(context,true);
                                                }
                                            }
                                            break;
                                        case 100:
                                            holder.getHandleStateText().setText("申报失败");
                                            holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                                            break;
                                        case 41:
                                            holder.getHandleStateText().setText("申报表报送中...");
                                            holder.getHandleStateText().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                                            break;

                                    }

                                }
                            }
                        } else {
                            // Remaining combinations land here. For example, status 4 with
                            // taxStatus 2 matches none of the branches above, so it shows
                            // AccountDict.payrollErrorName(4) in the red #E74B47 chosen earlier.
                            holder.getHandleStateText().setText(AccountDict.payrollErrorName(status));
                        }
                // The red dot is reset on every bind so a recycled row never keeps an earlier
                // visibility; the void-in-progress path sets it the same way before returning.
                holder.getRedDot().setVisibility(View.INVISIBLE);

            //显示或者隐藏换发标记
                if (data.getHuanfa() == 1){//是换发工资条-显示
                    holder.getHfText().setVisibility(View.VISIBLE);
                }else {
                    // Only huanfa == 1 shows the marker; any other value hides it with INVISIBLE,
                    // so the row keeps its width either way.
                    holder.getHfText().setVisibility(View.INVISIBLE);
                }

    }


    /**
     * Views are looked up once per inflated row, so binding only sets text, color and visibility
     * on stored references.
     */
    public class SalaryRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView monthText;
        public TextView personsText;
        public TextView moneyText;
        /**
         * The handle state view is a PartColorTextView because filing status 60 needs
         * setHighlightText to mark part of its label.
         */
        public PartColorTextView handleStateText;
        public TextView postStateText;
        public TextView stateText;
        public View redDot;
        public TextView hfText,hiddenText;


        public SalaryRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from item_salary_record;
            // onBindViewHolder checks monthText and personsText for null before using them.
            monthText = itemView.findViewById(R.id.sr_item_month);
            personsText = itemView.findViewById(R.id.sr_item_persons);
            moneyText = itemView.findViewById(R.id.sr_item_money);
            handleStateText = itemView.findViewById(R.id.sr_item_handle_state);
            postStateText = itemView.findViewById(R.id.sr_item_post_state);
            redDot = itemView.findViewById(R.id.msg_item_red_cir);
            hfText = itemView.findViewById(R.id.tv_hf);

        }

        public TextView getMonthText() {
            return monthText;
        }

        public TextView getPersonsText() {
            return personsText;
        }

        public TextView getMoneyText() {
            return moneyText;
        }

        public PartColorTextView getHandleStateText() {
            return handleStateText;
        }

        public View getRedDot() {
            return redDot;
        }

        public TextView getHfText() {
            return hfText;
        }
    }


    /**
     * 点击item的回调接口
     * Interface definition for a callback to be invoked when an item in this
     * RecyclerView has been clicked.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * The position passed in is the adapter position stored in the row's tag at its last bind.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param view     The view within the RecyclerView that was clicked
         * @param position The position of the view in the adapter
         */
        public void onItemClick(View view, int position);
    }


    /**
     * The listener is read when a click happens, not when a row is bound, so it can be set or
     * replaced after rows are shown; when it is null, a click only logs a message.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

}
