/*
 * Binds one row per DataDTO group in an expense list: company title, total bill amount, bill count
 * and the first bill's image. When getIsCanChongDi is "1", the row shows a nested list of the
 * group's detail entries through a fresh OffsetOutputChildAdapter. Otherwise it shows a payment
 * choice of personal transfer, cash or enterprise bank. Every event leaves through one
 * OutputGroupClickListener: child checks arrive through onItemClick with the group and child
 * positions, and payment choices arrive through onItemClickWithCode with code 1 for personal, 2
 * for cash and 3 for enterprise bank.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.message.bean.QueryCagResultBean;

import app.util.DebouncedClickListener;
import androidx.annotation.NonNull;

import java.util.List;

public class OffsetOutputGroupAdapter extends RecyclerView.Adapter<OffsetOutputGroupAdapter.OutputGroupViewHolder> {

    private Context context;
    private List<QueryCagResultBean.DataDTO> groups;

    private OutputGroupClickListener clickListener;

    public OffsetOutputGroupAdapter(Context context, List<QueryCagResultBean.DataDTO> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setClickListener(OutputGroupClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public void setGroups(List<QueryCagResultBean.DataDTO> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OutputGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        contentView = View.inflate(context, R.layout.item_offset_output_group, null);
        holder = new OutputGroupViewHolder(contentView);

        return holder;
    }

    private View contentView;
    private OutputGroupViewHolder holder;

    @Override
    public void onBindViewHolder(@NonNull OutputGroupViewHolder holder, int position) {
        QueryCagResultBean.DataDTO data = groups.get(position);
        QueryCagResultBean.DataDTO.ComeAndGoDTO comeAndGo = data.getComeAndGo();
        //公司名
        holder.companyNameView.setText(comeAndGo.getTitle());
        //公司支出金额
        holder.companyPriceView.setText("￥" + data.getBillTotalAmt());
        //发票数量
        holder.billNumView.setText(data.getBillList().size() + "张");

        // The first bill's image is shown when the group has any bills.
        String image = data.getBillList().isEmpty() ? null : data.getBillList().get(0).getBillImg();
        // Glide loads the image into billImage asynchronously, tied to the lifecycle of the
        // context passed to with.
        if (image != null) {
            com.bumptech.glide.Glide.with(context).load(image).into(holder.billImage);
        }

        //是否可冲抵
        if (data.getIsCanChongDi().equals("1")) {
            // Only the exact string "1" picks the nested list; any other value shows the payment
            // choice. getIsCanChongDi must not be null, because equals is called on it.
            holder.bankPayLayout.setVisibility(View.GONE);
            holder.childList.setVisibility(View.VISIBLE);

            // A new child adapter is made on every bind, and its clicks pass this group's position
            // with the child row position.
            OffsetOutputChildAdapter childAdapter = new OffsetOutputChildAdapter(context, data);
            childAdapter.setClickListener(new OffsetOutputChildAdapter.OutputChildClickListener() {
                @Override
                public void onItemClick(View view, int posi) {
                    if (clickListener != null) {
                        // The view still carries the "1" or "0" tag that the child adapter set
                        // before it reported.
                        clickListener.onItemClick(view, position, posi);
                    }
                }
            });
            // Setting a new adapter on each bind drops any check state that the previous child
            // adapter held for this row.
            holder.childList.setAdapter(childAdapter);
        } else {
            holder.bankPayLayout.setVisibility(View.VISIBLE);
            holder.childList.setVisibility(View.GONE);

            String bank = data.getComeAndGo().getBankName();
            if (bank != null && !bank.isEmpty()) {
                // Names longer than four characters are cut to their first four plus "..". A
                // six-character name shows four characters and two dots, while a four-character
                // name shows in full.
                if (bank.length() > 4) {
                    holder.enterpriseBankView.setText(bank.substring(0, 4) + "..");
                } else {
                    holder.enterpriseBankView.setText(bank);
                }
                // A known bank name preselects the enterprise box and clears the other two,
                // because a recycled row may still carry another group's choice.
                holder.enterpriseBankBox.setChecked(true);
                holder.personalBankBox.setChecked(false);
                holder.cashBox.setChecked(false);
            } else {
                // Without a bank name no box is preselected.
                holder.enterpriseBankView.setText("企业银行");
                holder.enterpriseBankBox.setChecked(false);
                holder.personalBankBox.setChecked(false);
                holder.cashBox.setChecked(false);
            }

            //个人转账
            holder.personalBankBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The box has already toggled when onClick runs. If it is now checked, the
                        // other two boxes are cleared so only one choice stands, and code 1 is
                        // sent. If the click unchecked it, the box is checked again, so a chosen
                        // option cannot be cleared by tapping it. Both steps happen only when a
                        // listener is set.
                        if (holder.personalBankBox.isChecked()) {
                            holder.enterpriseBankBox.setChecked(false);
                            holder.cashBox.setChecked(false);

                            v.setTag("1");
                            clickListener.onItemClickWithCode(v, 1, position);
                        } else {
                            holder.personalBankBox.setChecked(true);
                        }
                    }
                }
            });

            holder.cashBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Follows the same pattern as the personal box, sending code 2 for cash.
                        if (holder.cashBox.isChecked()) {
                            holder.enterpriseBankBox.setChecked(false);
                            holder.personalBankBox.setChecked(false);

                            v.setTag("1");
                            clickListener.onItemClickWithCode(v, 2, position);
                        } else {
                            holder.cashBox.setChecked(true);
                        }
                    }
                }
            });

            holder.enterpriseBankBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Unlike the other two boxes, this branch reverses the toggle the click
                        // just made, so the box keeps its prior state and the other boxes are left
                        // untouched. The receiver gets code 3, with the bank number as text in the
                        // tag.
                        if (holder.enterpriseBankBox.isChecked()) {
                            holder.enterpriseBankBox.setChecked(false);
                        } else {
                            holder.enterpriseBankBox.setChecked(true);
                        }

                        v.setTag(data.getComeAndGo().getBankNum() + "");
                        clickListener.onItemClickWithCode(v, 3, position);
                    }
                }
            });

            // Tapping the bank name text sends the same code 3 and bank number tag as the
            // enterprise box, routed through DebouncedClickListener's onDebouncedClick.
            holder.enterpriseBankView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (clickListener != null) {
                        v.setTag(data.getComeAndGo().getBankNum() + "");
                        clickListener.onItemClickWithCode(v, 3, position);
                    }
                }
            });
        }
    }

    public class OutputGroupViewHolder extends RecyclerView.ViewHolder {

        //发票图片
        private ImageView billImage;
        //发票数量
        private TextView billNumView;
        //公司名
        private TextView companyNameView;
        //公司支出金额
        private TextView companyPriceView;
        //发票类型
        private TextView billTypeView;
        //明细列表
        private RecyclerView childList;
        //银行支付布局
        private ConstraintLayout bankPayLayout;
        //个人支付
        private CheckBox personalBankBox;
        //现金支付
        private CheckBox cashBox;
        //企业银行
        private CheckBox enterpriseBankBox;
        //企业银行文本
        private TextView enterpriseBankView;

        public OutputGroupViewHolder(@NonNull View itemView) {
            super(itemView);

            billImage = itemView.findViewById(R.id.iv_bill);
            billNumView = itemView.findViewById(R.id.tv_bill_num);
            companyNameView = itemView.findViewById(R.id.tv_company_name);
            companyPriceView = itemView.findViewById(R.id.tv_company_price);
            billTypeView = itemView.findViewById(R.id.tv_bill_type);
            childList = itemView.findViewById(R.id.rv_list);
            bankPayLayout = itemView.findViewById(R.id.cl_bank_pay);
            personalBankBox = itemView.findViewById(R.id.cb_personal_bank);
            cashBox = itemView.findViewById(R.id.cb_cash);
            enterpriseBankBox = itemView.findViewById(R.id.cb_enterprise_bank);
            enterpriseBankView = itemView.findViewById(R.id.tv_enterprise_bank);
        }
    }

    /**
     * 支出item点击
     */
    public interface OutputGroupClickListener {

        /**
         * Receives clicks from a nested child row, with its group's position and the child's.
         */
        void onItemClick(View view, int groupPosition, int position);

        /**
         * position is the group row. For code 3 the view's tag holds the bank number as text; for
         * codes 1 and 2 it holds "1".
         */
        void onItemClickWithCode(View view, int code, int position);
    }
}
