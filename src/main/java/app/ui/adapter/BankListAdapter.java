/*
 * Binds a list of BankListDetail_ entries to rows. A complete entry shows as read-only labels, and
 * any other entry shows as editable name and card-number inputs. Rows are laid out only when mode
 * is CompleteCompanyInfoActivity.MODE_BANK_LIST, and the holder checks the same mode before it
 * looks up its views. Add, remove and delete clicks go to a BankListActionListener with the row
 * position. Typing in the last row writes straight back into its list item and turns parentView on
 * or off. showDelete, optionalMode and focusLocked change how empty rows look and act, and they
 * take effect on the next bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;

import app.util.PopWindowUtils;
import app.util.SoftInputShelter;
import app.util.dialog.SafeKeyboardHelper;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankListHolder>  {
    public Context context;
    public List<?> items;
    public BankListActionListener actionListener;
    /**
     * Picks both the row layout and the holder's view lookup, and only MODE_BANK_LIST is handled;
     * the second constructor sets it, and the first leaves it at its default.
     */
    public int mode;
    /**
     * Made clickable at full opacity once the last row has both a bank name and a card number, and
     * unclickable at half opacity otherwise; only the second constructor sets it.
     */
    public View parentView;
    public SafeKeyboardHelper callback;

    /**
     * When false, empty rows hide their delete button and item group, and no delete click handler
     * is attached.
     */
    public boolean showDelete = true;

    /**
     * Optional mode hides the item group on empty rows, swaps in an optional hint and stops the
     * last row from taking focus.
     */
    public boolean optionalMode = false;

    public View emptyView;
    public View footerView;

    public boolean focusLocked = false;

    public BankListHolder cachedHolder;

    public BankListAdapter(Context context, List<?> items){
        this.context = context;
        this.items = items;
    }

    public BankListAdapter(List<?> items, int mode, View parentView){
        this.parentView = parentView;
        this.items = items;
        this.mode = mode;
    }


    /**
     * Nothing in this class clears the flag, so after this call, binding the last row never
     * requests focus again.
     */
    public void lockFocus(){
        focusLocked = true;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the whole list and rebinds every row. The text watchers fetch the list through
     * getItems when they fire, so they see the new list at once.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays 0 unless mode is MODE_BANK_LIST, so mode must be set before the first row is
        // created.
        int layoutId = 0;
        if (mode == CompleteCompanyInfoActivity.MODE_BANK_LIST){
            layoutId = R.layout.cci_bank_list_item;
        }
        View item = LayoutInflater.from(parent.getContext()) .inflate(layoutId,parent,false);
        return new BankListHolder(item);
    }

    public void setCallback(SafeKeyboardHelper callback){
        this.callback = callback;
    }

    public void setFooterView(View footerView){
        this.footerView = footerView;
    }


    @Override
    public void onBindViewHolder(@NonNull BankListHolder holder, final int position) {
        if (mode == CompleteCompanyInfoActivity.MODE_BANK_LIST){
            //获取数据集中位置
            BankListDetail_ detail = (BankListDetail_) items.get(position);
            //分别取出数据集中的数据
            String bankName = detail.getBankName();
            String bankCardNum = detail.getBankCardNum();
            String bankCode = detail.getBankCode();

            // Remove the watchers left by an earlier bind of this recycled holder before setting
            // text. They hold that earlier position, and if it was the last row, the setText calls
            // would copy this row's values into that other item.
            if (holder.nameWatcher != null) holder.getBankNameInput().removeTextChangedListener(holder.nameWatcher);
            if (holder.numWatcher != null) holder.getBankNumInput().removeTextChangedListener(holder.numWatcher);
            holder.getBankNameInput().setText(bankName);
            holder.getBankNumInput().setText(bankCardNum);

            Log.d("lznItem","1"+bankName);
            //若bankName为空即在数据集的bankName部分为空的话,就加载没有填写信息的界面
            if (bankName !=null && bankCardNum!=null && bankCode!=null){
                // Name, number and code are all present, so the row shows the read-only summary. A
                // missing bank code alone is enough to fall through to the editable layout.
                Log.d("lznItem","2");
                holder.getFilledLayout().setVisibility(View.VISIBLE);
                holder.getEmptyLayout().setVisibility(View.GONE);
                holder.getBankNameView().setText(bankName);
                holder.getBankNumView().setText(bankCardNum);

                // Only the first filled row shows the name header and the add control, so a list
                // shows them once, at the top.
                if (position != 0){
                    holder.getNameView().setVisibility(View.GONE);
                    holder.getAddContainer().setVisibility(View.GONE);
                }else {
                    holder.getNameView().setVisibility(View.VISIBLE);
                    holder.getAddContainer().setVisibility(View.VISIBLE);
                }

                //重复追加银行卡信息
                holder.getAddContainer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index at this bind; every rebind installs a new listener
                        // with the current index.
                        if (actionListener!=null){
                            actionListener .onItemAdd(v,position);
                        }
                    }
                });

                //重复减少银行卡信息
                holder.getDeleteContainer().setOnClickListener(new View.OnClickListener() {
                    // The delete container on a filled row reports onItemRemove, while the delete
                    // button on an empty row reports onItemDelete.
                    @Override
                    public void onClick(View v) {
                        if (actionListener!=null){
                            actionListener.onItemRemove(v,position);
                        }
                    }
                });
            }else {
                Log.d("lznItem","3");
                //银行信息未填写完整时，加载出填写银行信息的界面
                if (optionalMode){
                    holder.getItemGroup().setVisibility(View.GONE);
                    holder.getBankNameInput().setHint("选填");
                    holder.getBankNumInput().setHint("选填");
                }

                holder.getFilledLayout().setVisibility(View.GONE);
                holder.getEmptyLayout().setVisibility(View.VISIBLE);
                // The first row keeps its delete button and divider INVISIBLE, so they still take
                // up space, and it shows the add button. Every other row shows delete and divider
                // and drops the add button with GONE.
                if (position == 0){
                    Log.d("lznItemPo","0");
                    holder.getDeleteButton().setVisibility(View.INVISIBLE);
                    holder.getAddButton().setVisibility(View.VISIBLE);
                    holder.getNameDivider().setVisibility(View.INVISIBLE);
                }else {
                    holder.getDeleteButton().setVisibility(View.VISIBLE);
                    holder.getNameDivider().setVisibility(View.VISIBLE);
                    Log.d("lznItemPo","1");
                    holder.getAddButton().setVisibility(View.GONE);
                }

                //添加银行卡
                holder.getAddButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same onItemAdd callback as the filled row's add container, fired here
                        // from the empty row's add button.
                        if (actionListener!=null){
                            actionListener .onItemAdd(v,position);
                        }
                    }
                });

                // Kept in the holder so the next bind of this holder can remove it before reusing
                // the inputs.
                holder.getBankNameInput().addTextChangedListener(holder.nameWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s){
                        // Only the last row is live: edits in an earlier row leave its item
                        // unchanged. For a list of 3, only position 2 writes its text back.
                        if (position != getItems().size()-1)
                            return;

                        ((BankListDetail_) getItems().get(position)).setBankName(s.toString());

                        // The tip is hidden once the name has text; emptying the field again does
                        // not show it here.
                        if (!TextUtils.isEmpty(holder.getBankNameInput().getText())){
                            PopWindowUtils.hideView(holder.getTipView());
                        }

                        // parentView is on only when both inputs hold text. A filled name with an
                        // empty number leaves it at alpha 0.5 and unclickable.
                        if (!TextUtils.isEmpty(holder.getBankNameInput().getText().toString()) && !TextUtils.isEmpty(holder.getBankNumInput().getText().toString()) ){
                            getParentView().setClickable(true);
                            getParentView().setAlpha(1f);
                        }else {
                            getParentView().setClickable(false);
                            getParentView().setAlpha(0.5f);
                        }

                        if (!TextUtils.isEmpty(holder.getBankNameInput().getText().toString())){
                            PopWindowUtils.hideView(holder.getTipView());
                        }
                    }

                });

                holder.getBankNumInput().addTextChangedListener(holder.numWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }


                    @Override
                    public void afterTextChanged(Editable s){
                        // Mirrors the name watcher: only the last row stores its card number, and
                        // the same tip and parentView rules run after each change.
                        if (position != getItems().size()-1)
                            return;

                        ((BankListDetail_) getItems().get(position)).setBankCardNum(s.toString());

                        if (!TextUtils.isEmpty(holder.getBankNameInput().getText())){
                            PopWindowUtils.hideView(holder.getTipView());
                        }

                        if (!TextUtils.isEmpty(holder.getBankNameInput().getText().toString()) && !TextUtils.isEmpty(holder.getBankNumInput().getText().toString()) ){

                            getParentView().setClickable(true);
                            getParentView().setAlpha(1f);
                        }else {

                            getParentView().setClickable(false);
                            getParentView().setAlpha(0.5f);
                        }

                        if (!TextUtils.isEmpty(holder.getBankNameInput().getText().toString())){
                            PopWindowUtils.hideView(holder.getTipView());
                        }

                    }

                });


                //填写了内容的填空部分依旧追加文字内容
                holder.getBankNameInput().setText(bankName);
                // Setting the text again after the watchers are attached makes them run once
                // during this bind. For the last row, this stores the shown values in the item and
                // gives parentView the right state at once.
                holder.getBankNumInput().setText(bankCardNum);



                //删除其中一个银行信息
                if (showDelete){
                    // This click calls actionListener with no null check, so a listener must be
                    // set before any delete button can be clicked.
                    holder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onItemDelete(holder.getDeleteButton(),position);
                        }
                    });
                }else {
                    // Without delete, the item group is hidden too, the same as in optional mode.
                    holder.getDeleteButton().setVisibility(View.GONE);
                    holder.getItemGroup().setVisibility(View.GONE);
                }



                SoftInputShelter.keepViewVisible(footerView,holder.getBankNameInput());
                SoftInputShelter.keepViewVisible(footerView,holder.getBankNumInput());



                // The name input carries its bind position as a tag, for code that holds only the
                // view.
                holder.getBankNameInput().setTag(position);

                // 最后一项的银行名称输入框在非选填、未锁定焦点时自动获取焦点
                if (position==items.size()-1 && !optionalMode && !focusLocked){
                    // Each rebind of the last row requests focus again until lockFocus is called.
                    holder.getBankNameInput().requestFocus();
                }
            }
        }
    }


    public void setActionListener(BankListActionListener actionListener){
        this.actionListener = actionListener;
    }


    /**
     * Looks up its views once, when created, and only when the adapter's mode is MODE_BANK_LIST;
     * in any other mode every view field stays null. getBankNameView and getBankNumView return the
     * summary labels bankNameLabel and bankNumLabel, not the inputs.
     */
    public class BankListHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout emptyLayout;

        public TextView nameTextView;
        public TextView bankNameLabel;
        public TextView bankNumLabel;
        public LinearLayout addContainer;
        public LinearLayout deleteContainer;

        public ConstraintLayout filledLayout;

        public View tipView;
        public View itemGroup;
        public EditText bankNameInput;
        public EditText bankNumInput;
        public View deleteButton;

        public View addButton;

        public View nameDivider;

        /**
         * Both stay null until the holder is first bound as an empty row, because watchers are
         * attached only there.
         */
        private TextWatcher nameWatcher;
        private TextWatcher numWatcher;

        public TextView bankNameView;

        public TextView bankNumView;

        public TextView nameView;


        public BankListHolder(@NonNull View itemView) {

            super(itemView);
            if (getMode() == CompleteCompanyInfoActivity.MODE_BANK_LIST){

                filledLayout = itemView.findViewById(R.id.cl_no_null);

                emptyLayout = itemView.findViewById(R.id.cl_null);

                addContainer = itemView.findViewById(R.id.iv_item_add);

                deleteContainer = itemView.findViewById(R.id.iv_item_delete);

                nameTextView = itemView.findViewById(R.id.tv_name);

                bankNameLabel = itemView.findViewById(R.id.tv_bank_name);

                bankNumLabel = itemView.findViewById(R.id.tv_bank_num);



                tipView = itemView.findViewById(R.id.bank_list_item_tip);

                itemGroup = itemView.findViewById(R.id.bank_list_item_group);

                bankNameInput = itemView.findViewById(R.id.bank_list_item_name);

                bankNumInput = itemView.findViewById(R.id.bank_list_item_num);

                deleteButton = itemView.findViewById(R.id.bank_list_item_delete);

                addButton = itemView.findViewById(R.id.bank_list_item_add);

                nameDivider = itemView.findViewById(R.id.bank_item_name_d);


            }
        }

        public EditText getBankNameInput(){
            return bankNameInput;
        }

        public EditText getBankNumInput(){
            return bankNumInput;
        }

        public ConstraintLayout getEmptyLayout(){
            return emptyLayout;
        }

        public View getDeleteButton(){
            return deleteButton;
        }

        public View getAddButton(){
            return addButton;
        }

        public View getNameDivider(){
            return nameDivider;
        }

        public View getTipView(){
            return tipView;
        }

        public TextView getBankNameView(){
            return bankNameLabel;
        }

        public TextView getBankNumView(){
            return bankNumLabel;
        }

        public TextView getNameView(){
            return nameTextView;
        }

        public LinearLayout getAddContainer(){
            return addContainer;
        }

        public LinearLayout getDeleteContainer(){
            return deleteContainer;
        }

        public View getItemGroup(){
            return itemGroup;
        }

        public ConstraintLayout getFilledLayout(){
            return filledLayout;
        }
    }

    /**
     * onItemAdd comes from the filled row's add container or the empty row's add button,
     * onItemRemove from the filled row's delete container, and onItemDelete from the empty row's
     * delete button. Every call carries the position from that row's last bind.
     */
    public interface BankListActionListener{
        void onItemSelected(View v , int position);

        void onItemAdd(View v ,int position);     //添加里面的银行卡

        void onItemRemove(View v,int position);     //减少里面的银行卡

        void onItemDelete(View v,int postion);      //删除整个银行卡
    }

    public int getMode(){
        return mode;
    }

    private View getParentView(){
        return this.parentView;
    }

    public List getItems() {
        return items;
    }
}
