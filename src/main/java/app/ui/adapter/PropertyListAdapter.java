/*
 * Shows one row per item, each with a name label and three inputs (oldPercentInput, personInput,
 * companyInput) filled from a PropertyListBean. Before writing text, bind detaches the holder's
 * three watchers so its own setText calls do not reach the listener. It then attaches fresh
 * watchers that report every later edit with the row view, the new text, a field code and the
 * position the row was bound at. The holder keeps the watcher references so the next bind of a
 * recycled row can remove them.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.FindCitySocialBaseNum_;
import com.zenvevia.jizhang.jizhang.utils_.HideHintEdittext;

import java.util.List;

public class PropertyListAdapter extends RecyclerView.Adapter<PropertyListAdapter.SocialInsuranceViewHolder>{
    /**
     * Every element must be a PropertyListBean, because onBindViewHolder casts without a check.
     * Null means zero rows.
     */
    public List<?> items;
    public Context context;
    public int selectedPosition = -1;
    public boolean editable = false;
    public PropertyListAdapter(Context context, List<?> items,int selectedPosition) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PropertyListAdapter.SocialInsuranceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent with attach set to false, so the layout's params apply while
        // RecyclerView adds the view itself.
        return new SocialInsuranceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xianzhong, viewGroup, false));
    }

    public void setEditable(boolean isEditable){
        this.editable = isEditable;
    }
    @Override
    public void onBindViewHolder(@NonNull SocialInsuranceViewHolder viewHolder, int i) {
        FindCitySocialBaseNum_.BaseNumData_.PropertyListBean bean = (FindCitySocialBaseNum_.BaseNumData_.PropertyListBean) items.get(i);
        viewHolder.getHurtText().setText(bean.getSocialName());
        // Removal must come before setText on recycled rows. Otherwise the previous bind's
        // watchers, still tied to the old position, would fire for the text written below and for
        // later edits.
        viewHolder.getOldPercentInput().removeTextChangedListener(viewHolder.oldPercentWatcher);
        viewHolder.getPersonInput().removeTextChangedListener(viewHolder.personWatcher);
        viewHolder.getCompanyInput().removeTextChangedListener(viewHolder.companyWatcher);
        viewHolder.getOldPercentInput().setText(bean.getSocialBasic());
       viewHolder.getPersonInput().setText(bean.getSocialPersonValue());
        viewHolder.getCompanyInput().setText(bean.getSocialCompanyValue());
        // i is captured at bind time, so if rows move without a rebind, the reported position is
        // where the row was last bound.
        viewHolder.personWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                // listener is read when the edit happens, so it may be set after binding. While it
                // is null, edits are dropped.
                if (listener != null){
                    listener.onTextChanged2(viewHolder.itemView,txt,0,i);
                }
            }
        };
        viewHolder.getPersonInput().addTextChangedListener(viewHolder.personWatcher);
        viewHolder.companyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                if (listener != null){
                    // Code 1 marks companyInput, just as 0 marks personInput above and 2 marks
                    // oldPercentInput below.
                    listener.onTextChanged2(viewHolder.itemView,txt,1,i);
                }
            }
        };
        viewHolder.getCompanyInput().addTextChangedListener(viewHolder.companyWatcher);
        viewHolder.oldPercentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                if (listener != null){
                    listener.onTextChanged2(viewHolder.itemView,txt,2,i);
                }
            }
        };
        viewHolder.getOldPercentInput().addTextChangedListener(viewHolder.oldPercentWatcher);
    }

    public class SocialInsuranceViewHolder extends RecyclerView.ViewHolder{
        public TextView hurtText;//险种
        public HideHintEdittext oldPercentInput;//缴费基数
        public HideHintEdittext personInput;//个人缴费金额
        public HideHintEdittext companyInput;//公司缴费金额
        /**
         * Replaced on each bind and kept so that the following bind can remove exactly these
         * instances.
         */
        private TextWatcher oldPercentWatcher;
        private TextWatcher personWatcher;
        private TextWatcher companyWatcher;


        public SocialInsuranceViewHolder(@NonNull View itemView) {
            super(itemView);
            hurtText = itemView.findViewById(R.id.sbgjj_hurt);
            oldPercentInput = itemView.findViewById(R.id.sbgjj_old_j_percent);
            personInput = itemView.findViewById(R.id.tv_social_person);
            companyInput = itemView.findViewById(R.id.tv_social_company);
        }
        public TextView getHurtText() {
            return hurtText;
        }

        public HideHintEdittext getOldPercentInput() {
            return oldPercentInput;
        }

        public HideHintEdittext getPersonInput() {
            return personInput;
        }

        public HideHintEdittext getCompanyInput() {
            return companyInput;
        }
    }

    public PropertyValueListener listener;

    public void setListener(PropertyValueListener listener) {
        this.listener = listener;
    }

    public interface PropertyValueListener{
        /**
         * watcherPosition is 0 for personInput, 1 for companyInput and 2 for oldPercentInput. text
         * is the field's full content after the change.
         */
        void onTextChanged2(View itemView, String text, int watcherPosition, int adapterPosition);
    }
}
