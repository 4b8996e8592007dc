/*
 * Feeds a RecyclerView with either a list of group headers or the child entries of one group,
 * drawn from expense purpose data or tax item data depending on mode. The adapter type decides
 * which layout is inflated, which views the holder looks up, what getItemCount counts and how each
 * row is styled. Header types (44, 66) use the label text and track clickedPosition. Child types
 * (33, 55, 77) use the primary text, track selectedPosition and index into the group chosen by
 * groupPosition. The adapter handles clicks itself: it restyles the tapped row and the remembered
 * lastView, then forwards the position to the matching listener, so that listener must be set
 * first.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.salary.PiaoJuFragment;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;

import java.util.List;

public class TaxClickAdapter extends RecyclerView.Adapter<TaxClickAdapter.TaxClickViewHolder> implements View.OnClickListener {
    private List<BillPurposeData_.BillPurposeDataList_> purposeList;
    private List<TaxItem_.Item_> taxItems;
    /**
     * Together with the bare values 55, 66 and 77, these pick layout and behavior: 33, 55 and 77
     * act as child-row types, 44 and 66 as header-row types.
     */
    public static final int TYPE_CATEGORY = 33;
    public static final int TYPE_OPTION = 44;
    private final int adapterType;
    private Context context;
    private ItemClickListener itemClickListener;
    private ChildClickListener childClickListener;
    /**
     * Index into the outer list whose children the child types show; it defaults to 0, so the
     * first group is shown until setGroupPosition is called.
     */
    private int groupPosition = 0;
    /**
     * -1 means no child row is highlighted; clearSelection resets it to this.
     */
    private int selectedPosition = -1;
    /**
     * Only consulted for type 77, and only while groupPosition equals clickedPosition.
     */
    private int selectedChildPosition = -1;
    /**
     * Header row drawn as active; it starts at 0, so the first header is highlighted before any
     * click.
     */
    private int clickedPosition = 0;
    /**
     * Compared with PiaoJuFragment.TAB_EXPENSE to choose purposeList over taxItems; the tax-item
     * constructor leaves it at -1.
     */
    private int mode = -1;
    private TaxClickViewHolder lastHolder;
    private String logTag = "jyl_TaxClickRecyclerAdapter";
    /**
     * View last highlighted, kept so a new click can undo its styling without rebinding; for type
     * 77 it holds the check image, otherwise a TextView.
     */
    private View lastView;
    /**
     * 构造方法
     *
     * @param taxItems 数据源
     * @param type     布局类型
     */
    public TaxClickAdapter(List<TaxItem_.Item_> taxItems, int type) {
        // Only taxItems is set here, so purposeList stays null and mode stays -1.
        this.taxItems = taxItems;
        this.adapterType = type;
    }

    public TaxClickAdapter(List<BillPurposeData_.BillPurposeDataList_> billList, int type,int mode) {
        // taxItems stays null here, so reads go through purposeList only while mode equals
        // PiaoJuFragment.TAB_EXPENSE.
        this.purposeList = billList;
        this.adapterType = type;
        this.mode = mode;
    }
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface ChildClickListener {
        void onChildClick(int position, View view);
    }
    public void setChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Does not refresh rows by itself; the caller must notify after changing the group.
     */
    public void setGroupPosition(int position) {
        this.groupPosition = position;
    }

    public void setSelectedChildPosition(int position) {
        this.selectedChildPosition = position;
    }

    @NonNull
    @Override
    public TaxClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        int layoutResId = 0;
        // Each line keeps the previous value unless its type matches, so at most one applies; any
        // other type leaves layoutResId at 0.
        layoutResId = (adapterType == 66) ? R.layout.textview_item_44_66 : layoutResId;
        layoutResId = (adapterType == 55) ? R.layout.textview_item_55 : layoutResId;
        layoutResId = (adapterType == 77) ? R.layout.textview_item_77 : layoutResId;
        layoutResId = (adapterType == TYPE_OPTION) ? R.layout.textview_item_44 : layoutResId;
        layoutResId = (adapterType == TYPE_CATEGORY) ? R.layout.textview_item_33 : layoutResId;
        View v = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        lastHolder = new TaxClickViewHolder(v);
        return lastHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaxClickViewHolder holder, int position) {
        if (adapterType == 33 || adapterType == 55 || adapterType == 77) {
            // The first bound row seeds lastView so the first click has a view to reset.
            if (lastView == null) {
                Log.d(logTag, "lastview is null");
                lastView = (adapterType == 77) ? holder.getSelectImage() : holder.getPrimaryText();
            }
            if (mode == PiaoJuFragment.TAB_EXPENSE) {
                //费用类型的界面，展示的是费用用途
                BillPurposeData_.BillPurpose_ purpose = purposeList.get(groupPosition).getBillPurposeList().get(position);
                holder.getPrimaryText().setText(purpose.getPurposeContent());
            }
            else {
                TaxItem_.Item_ item = taxItems.get(groupPosition);
                holder.getPrimaryText().setText(item.getItemList().get(position).getContent());
            }
            // The tags carry the position and the row's check image, so onClick can find both from
            // the clicked view alone.
            holder.getPrimaryText().setTag(position);
            holder.getPrimaryText().setTag(R.id.text_select_img, holder.getSelectImage());
            holder.getPrimaryText().setOnClickListener(this);
            // Holders are recycled, so every bind sets either the highlight or the default color;
            // otherwise a reused row would keep an old highlight.
            if (selectedPosition == position) {
                holder.getPrimaryText().setTextColor(Color.parseColor("#4C8AFC"));
                if (adapterType == 77) {
                    holder.getSelectImage().setVisibility(View.VISIBLE);
                }
            } else {
                holder.getPrimaryText().setTextColor(Color.parseColor("#262626"));
                if (adapterType == 77) {
                    holder.getSelectImage().setVisibility(View.GONE);
                }
            }
            // Example: groupPosition 1, clickedPosition 1 and selectedChildPosition 3 show the
            // check image on row 3 even when selectedPosition differs.
            if (groupPosition == clickedPosition) {
                if (adapterType == 77 && selectedChildPosition == position) {
                    holder.getSelectImage().setVisibility(View.VISIBLE);
                }
            }
        } else if (adapterType == TYPE_OPTION || adapterType == 66) {
            // Header branch: seeds lastView with the first bound label.
            if(lastView == null) lastView = holder.getLabelText();
            if (mode == PiaoJuFragment.TAB_EXPENSE)
                holder.getLabelText().setText(purposeList.get(position).getTypeName());
            else
                holder.getLabelText().setText(taxItems.get(position).getTitle());

            holder.getLabelText().setTag(position);
            holder.getLabelText().setOnClickListener(this);
            // The active header gets a white background; type 44 also recolors its text, while
            // type 66 keeps its text color.
            if (clickedPosition == position) {
                holder.getLabelText().setBackgroundResource(R.color.white);
                if (adapterType == TYPE_OPTION)holder.getLabelText().setTextColor(Color.parseColor("#4C8AFC"));
            } else {
                holder.getLabelText().setBackgroundResource(R.color.bg_gray_f4f4f4);
                if (adapterType == TYPE_OPTION)holder.getLabelText().setTextColor(Color.parseColor("#262626"));
            }
        }
    }

    @Override
    public int getItemCount() {

        // Header types count the outer list; child types count the entries of the group at
        // groupPosition; other types count 0.
        if(adapterType == TYPE_OPTION || adapterType == 66) {
            if(mode == PiaoJuFragment.TAB_EXPENSE)return purposeList.size();
            else return taxItems.size();
        }
        else if (adapterType == TYPE_CATEGORY || adapterType == 55 || adapterType == 77) {
            if(mode == PiaoJuFragment.TAB_EXPENSE) {
                return purposeList.get(groupPosition).getBillPurposeList().size();
            }
            else return taxItems.get(groupPosition).getItemList().size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so the layout depends only on adapterType.
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(View view) {
        // Only the primary and label text views are given this listener in onBindViewHolder, so
        // the view is always a TextView.
        TextView textView = ((TextView) view);
        int buttonResId = view.getId();
        int position = 0;
        // The view id tells a child-row click (primary text) from a header click (label text).
        if (buttonResId == R.id.textview_item_33) {
            position = (int) view.getTag();
            selectedPosition = position;
            textView.setTextColor(Color.parseColor("#4C8AFC"));

            // The listener runs before the previous row is restyled, so it must be set for child
            // adapters.
            childClickListener.onChildClick(selectedPosition,view);
            if (lastView != null) {
                Log.d(logTag, "lastview is not null");
                // Type 77 marks a selection with the image, so the old image is hidden; other
                // types restore the default text color.
                if (adapterType == 77) {
                    lastView.setVisibility(View.GONE);
                } else ((TextView) lastView).setTextColor(Color.parseColor("#262626"));
            }
            if (adapterType == 77) {
                // Reads the image stored under this tag in onBindViewHolder.
                lastView = (View) view.getTag(R.id.text_select_img);
                lastView.setVisibility(View.VISIBLE);
            } else lastView = textView;
        } else if (buttonResId == R.id.textview_item_44) {
            position = (int) view.getTag();
            // Header click: the clicked label becomes the active header and the listener gets its
            // position.
            clickedPosition = position;
            itemClickListener.onItemClick(clickedPosition,view);
            if (adapterType == TYPE_OPTION)textView.setTextColor(Color.parseColor("#4C8AFC"));
            textView.setBackgroundResource(R.color.white);
            if (lastView != null) {
                // The previous header gets back the gray background and default text color.
                if (adapterType != 77) {
                    ((TextView) lastView).setTextColor(Color.parseColor("#262626"));
                    lastView.setBackgroundResource(R.color.bg_gray_f4f4f4);
                }
            }
            lastView = textView;
        }
    }


    /**
     * Looks up only the views its adapter type uses; the others stay null.
     */
    public class TaxClickViewHolder extends RecyclerView.ViewHolder {
        private TextView labelText, primaryText;
        private ImageView selectImage;
        private View divider;

        public TaxClickViewHolder(@NonNull View itemView) {
            super(itemView);
            if (adapterType == TYPE_OPTION || adapterType == 66) {
                labelText = itemView.findViewById(R.id.textview_item_44);
            } else if (adapterType == TYPE_CATEGORY || adapterType == 55 || adapterType == 77) {
                primaryText = itemView.findViewById(R.id.textview_item_33);
                divider = itemView.findViewById(R.id.textview_item_33_d);
                // Only type 55 shows the divider.
                if (adapterType == 55) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
            if (adapterType == 77) {
                selectImage = itemView.findViewById(R.id.text_select_img);
            }

        }

        public TextView getLabelText() {
            return labelText;
        }

        public TextView getPrimaryText() {
            return primaryText;
        }

        public ImageView getSelectImage() {
            return selectImage;
        }
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    /**
     * After rebinding, the next bound row seeds lastView again, because it is null.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
        if (lastView != null) {
            lastView = null;
        }
    }

    /**
     * Like setGroupPosition, this does not refresh rows; the caller must notify.
     */
    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }
}
