/*
 * Lists document or procurement records in a RecyclerView, one layout per row. onBindViewHolder
 * casts each item to a RecordsDTO and fills the head image from documentType. It fills the body,
 * title and two times derived from createTime, then sets a status label from workflowState. Clicks
 * and long presses go to one OnItemActionListener. setRecords and setDuration redraw all rows,
 * while setDocumentType and setUserSetting only store their value.
 */
package app.ui.adapter3;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.TextViewUtils;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.GetUserSetting;
import com.zenvevia.jizhang.jizhang.tool.bean.RecordPage;
import com.zenvevia.jizhang.jizhang.tool.bean.SelectDuration;

import java.util.List;

public class DocumentRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Context context;
    public List<?> records;
    /**
     * Receives both short clicks and long presses; when it is null, both gestures are ignored.
     */
    public OnItemActionListener itemClickListener;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_OTHER = 1;


    /**
     * Stored by setDuration and setUserSetting; onBindViewHolder does not read either field.
     */
    public SelectDuration.DataDTO duration;
    public GetUserSetting.DataDTO userSetting;
    public int documentType = TYPE_DEFAULT;//文档为0；采购为2


    public interface OnItemActionListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);

    }



    /**
     * documentType is assigned to itself here, so it stays TYPE_DEFAULT until setDocumentType is
     * called.
     */
    public DocumentRecordAdapter(Context context, List<?> items) {
        this.context = context;
        this.records = items;
        this.documentType = documentType;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_document_record_items, parent, false);
        return new DocumentRecordAdapter.DocumentViewHolder(view);
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each element must be a RecordsDTO. createTime is parsed with the pattern "yyyy-MM-dd
        // HH:mm:ss" twice: once for the relative date in content and once for the relative time in
        // date.
        RecordPage.DataDTO.RecordsDTO documentBean = (RecordPage.DataDTO.RecordsDTO) records.get(position);

        //时间处理
        DocumentRecordAdapter.DocumentViewHolder.getContent(((DocumentRecordAdapter.DocumentViewHolder) holder)).setText(
                DateTimeUtil.formatRelativeDate(DateUtils.parseMillis(documentBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss")

                ));
        //设置headImg
        if (documentType == 2) {
            // Only the value 2 selects the procurement icon; 0, 1 and anything else get the
            // document icon. Changing documentType does not redraw rows, so set it before
            // setRecords.
            DocumentRecordAdapter.DocumentViewHolder.getHeadImage((DocumentRecordAdapter.DocumentViewHolder) holder).setBackground(context.getResources().getDrawable(R.mipmap.caigou_icon));
        } else {
            DocumentRecordAdapter.DocumentViewHolder.getHeadImage((DocumentRecordAdapter.DocumentViewHolder) holder).setBackground(context.getResources().getDrawable(R.mipmap.wendang_icon));
        }
        //正文
        DocumentRecordAdapter.DocumentViewHolder.getContentSecond((DocumentRecordAdapter.DocumentViewHolder) holder).setText(
                documentBean.getText()

        );
        //标题
        DocumentRecordAdapter.DocumentViewHolder.getTitleSecond((DocumentRecordAdapter.DocumentViewHolder) holder).setText(
                documentBean.getTitle()
        );

        //日期
        DocumentRecordAdapter.DocumentViewHolder.getDate((DocumentRecordAdapter.DocumentViewHolder) holder).setText(
                DateTimeUtil.formatRelativeTime(DateUtils.parseMillis(documentBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"))
        );
        ((DocumentRecordAdapter.DocumentViewHolder) holder).itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    // The view's tag is overwritten with a String before the listener runs, so
                    // listeners see "ADD" as the tag.
                    v.setTag("ADD");
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // 添加长按事件
        ((DocumentRecordAdapter.DocumentViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(v,position);
                }
                // Returning false tells the framework the long press was not consumed.
                return false;
            }
        });
         // A null state is mapped to "" so the equals checks below cannot throw; unknown states
         // leave the title empty.
         String  workflowState = documentBean.getWorkflowState() == null ? "" : documentBean.getWorkflowState();
        // The title is cleared first so a recycled row never keeps the status label of the record
        // it showed before. For state "4" the title stays empty and the relative date in content
        // is overwritten with the approval text.
        DocumentRecordAdapter.DocumentViewHolder.getTitle((DocumentRecordAdapter.DocumentViewHolder) holder).setText("");
        //判断什么状态的
        if (workflowState.equals("9")){
              //已撤销

            SpannableStringBuilder spannableStringBuilder = TextViewUtils.buildColoredSpan("","已撤销","",context.getResources().getColor(R.color.text_gray_999));
            //设置标题
            DocumentRecordAdapter.DocumentViewHolder.getTitle((DocumentRecordAdapter.DocumentViewHolder) holder).setText(spannableStringBuilder);


        }else  if (workflowState.equals("2")){
              //待审核
            SpannableStringBuilder spannableStringBuilder = TextViewUtils.buildSpan("","待审批","");
            //设置标题
            DocumentRecordAdapter.DocumentViewHolder.getTitle((DocumentRecordAdapter.DocumentViewHolder) holder).setText(spannableStringBuilder);

        }else  if (workflowState.equals("7")){
            //驳回
            SpannableStringBuilder spannableStringBuilder = TextViewUtils.buildColoredSpan("","驳回","", 0xffE74B47);
            //设置标题
            DocumentRecordAdapter.DocumentViewHolder.getTitle((DocumentRecordAdapter.DocumentViewHolder) holder).setText(spannableStringBuilder);
        }else  if (workflowState.equals("4")){
              //同意


            DocumentRecordAdapter.DocumentViewHolder.getContent((DocumentRecordAdapter.DocumentViewHolder) holder).setText(

                    "审批同意"

            );



        }
        else  if (workflowState.equals("11")){
            // 0xffE74B47 is an ARGB literal with full alpha, passed directly instead of a colour
            // resource.
            SpannableStringBuilder spannableStringBuilder = TextViewUtils.buildColoredSpan("","已作废","", 0xffE74B47);
            //设置标题
            DocumentRecordAdapter.DocumentViewHolder.getTitle((DocumentRecordAdapter.DocumentViewHolder) holder).setText(spannableStringBuilder);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return records == null ? 0 : records.size();
    }

    public void setUserSetting(GetUserSetting.DataDTO userSetting){
        this.userSetting = userSetting;


    }
    public void setDuration(SelectDuration.DataDTO duration) {
        this.duration = duration;
        // Forces a full rebind even though binding does not read duration.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            // 检查itemClickListener是否为空
            if (itemClickListener != null) {
                // The tag must be an Integer here, unlike the "ADD" String set on row clicks.
                int position = (int) v.getTag();
                itemClickListener.onItemClick(v, position);
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }


    public static DocumentRecordAdapter.OnItemActionListener getItemClickListener(DocumentRecordAdapter v) {
        return v.itemClickListener;
    }


    public void setRecords(List<?> data) {
        this.records = data;
        // Swaps the list reference without copying and redraws every row.
        notifyDataSetChanged();

    }

    public void setDocumentType(int type) {
        // Only stores the value; rows already on screen keep their icon until they are next bound.
        this.documentType = type;

    }


    public void setItemClickListener(DocumentRecordAdapter.OnItemActionListener listener) {
        this.itemClickListener = listener;

    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder {


        public ImageView headImage;

        //标题
        public TextView title;

        //正文
        public TextView content;
        //标题
        public TextView titleSecond;

        //正文
        public TextView contentSecond;
        //日期
        public TextView date;

        public DocumentViewHolder(View itemView) {
            super(itemView);

            // Each field is null if the row layout lacks the matching id, and the binding code
            // uses all six views.
            headImage = itemView.findViewById(R.id.msg_item_head_img);
            title = itemView.findViewById(R.id.msg_item_title);
            content = itemView.findViewById(R.id.msg_item_content);

            titleSecond = itemView.findViewById(R.id.msg_item_title1);
            contentSecond = itemView.findViewById(R.id.msg_item_content1);

            date = itemView.findViewById(R.id.msg_item_date);


        }

        public static TextView getContent(@NonNull DocumentRecordAdapter.DocumentViewHolder v) {

            return v.content;
        }

        public static ImageView getHeadImage(@NonNull DocumentRecordAdapter.DocumentViewHolder v) {

            return v.headImage;
        }

        public static TextView getContentSecond(@NonNull DocumentRecordAdapter.DocumentViewHolder v) {

            return v.contentSecond;
        }

        public static TextView getTitleSecond(@NonNull DocumentRecordAdapter.DocumentViewHolder v) {

            return v.titleSecond;
        }

        public static TextView getDate(@NonNull DocumentRecordAdapter.DocumentViewHolder v) {
            return v.date;
        }

        public static TextView getTitle(@NonNull DocumentRecordAdapter.DocumentViewHolder v) {
            return v.title;
        }


    }
}
