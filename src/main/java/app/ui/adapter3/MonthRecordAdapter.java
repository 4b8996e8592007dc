/*
 * Binds a month of attendance and application records into rows. Each element is cast to
 * RecordDTO, and its getId value decides the layout: 50, 70, 90 and 95 render as time-range
 * applications with hours or days, while everything else renders as a clock record labelled by its
 * type. The workflow state sets the status label first, and later steps can override it. Row
 * clicks go through DebouncedClickListener to the registered listener, with the clicked view
 * tagged "1" for the row and "0" for the field-clock image. The header on row 0 comes from
 * setHeaderVisible and setHeaderText, which do not notify, so they must be set before binding.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.OneMonthBean;
import com.zenvevia.jizhang.jizhang.tool.utils.TimeUtils;

import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.NumberFormatter;

import java.util.List;

public class MonthRecordAdapter extends RecyclerView.Adapter<MonthRecordAdapter.MonthViewHolder> implements View.OnClickListener {
    public Context context;
    /**
     * Holds RecordDTO elements. It may be null, which yields a zero count.
     */
    public List<?> items;
    public int position;

    /**
     * Caches the views of one item_month_statistics row, each looked up once by id, so binding
     * does no repeated lookups.
     */
    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView clockState;
        public TextView startTime;
        public TextView clockBg;
        public TextView stateText;
        public TextView startLoc;

        public TextView startLocType;

        public View wqGroup;
        public View image;

        public TextView wqText;
        public TextView imgNum;

        public TextView centerTime;
        public TextView centerType;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            stateText = itemView.findViewById(R.id.tv_clock_state);
            startTime = itemView.findViewById(R.id.clock_nw_start_time);
            startLoc = itemView.findViewById(R.id.clock_nw_start_loc);
            startLocType = itemView.findViewById(R.id.clock_nw_start_loc_type);
            clockState = itemView.findViewById(R.id.clock_state);
            wqGroup = itemView.findViewById(R.id.g_wq);
            image = itemView.findViewById(R.id.iv_img);
            wqText = itemView.findViewById(R.id.wq_tv);
            imgNum = itemView.findViewById(R.id.tv_wq_img_num);
            clockBg = itemView.findViewById(R.id.tv_clock_bg);
            centerTime = itemView.findViewById(R.id.tv_center_time);
            centerType = itemView.findViewById(R.id.tv_center_type);
        }

        public TextView getClockState() {
            return clockState;
        }

        public TextView getStartTime() {
            return startTime;
        }

        public TextView getCenterType() {
            return centerType;
        }

        public TextView getStateText() {
            return stateText;
        }

        public TextView getClockBg() {
            return clockBg;
        }

        public TextView getStartLoc() {
            return startLoc;
        }

        public TextView getStartLocType() {
            return startLocType;
        }

        public View getImage() {
            return image;
        }

        public TextView getWqText() {
            return wqText;
        }

        public View getWqGroup() {
            return wqGroup;
        }

        public TextView getImgNum() {
            return imgNum;
        }

        public TextView getCenterTime() {
            return centerTime;
        }
    }

    public MonthRecordAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.position = position;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener listener;


    //点击监听
    @Override
    public void onClick(View v) {
        // Only tv_title views are forwarded, and their tag must be an Integer. The row listeners
        // below tag views with the Strings "1" and "0" instead.
        if (v.getId() == R.id.tv_title) {
            if (listener != null) {
                listener.onItemClick(v, (Integer) v.getTag());
            } else {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    /**
     * 刷新适配器
     * param list 要绑定的数据
     */
    public void setItems(List<?> list) {
        // Replaces the reference and rebinds every visible row through notifyDataSetChanged.
        items = list;
        notifyDataSetChanged();
    }

    //新建ViewHolder
    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_statistics, parent, false));
    }

    /**
     * These are read only when position 0 is bound. Changing them has no visible effect until that
     * row is rebound.
     */
    public boolean headerVisible = false;
    public String headerText = "";

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    public void setHeaderText(String text) {
        headerText = text;
    }

    //绑定onBindViewHolder
    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {

        OneMonthBean.DataDTO.RecordDTO item = (OneMonthBean.DataDTO.RecordDTO) items.get(position);
        // The getId value works as the record kind. It must not be null, because equals is called
        // on it.
        String newType = item.getId();
        // The checks use contains and run in order, so a state string holding several of the
        // listed digits gets the first matching label. An empty string gives "未提交", anything
        // unmatched gives "已提交", and a null state throws.
        if (item.getWorkflowState().contains("2")) {
            holder.getClockState().setText("审批中");
            holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_orange_F58E21));
        } else if (item.getWorkflowState().equals("")) {
            holder.getClockState().setText("未提交");
            holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        } else  if (item.getWorkflowState().contains("4")) {
            holder.getClockState().setText("审批同意");
            holder.getClockState().setTextColor(context.getResources().getColor(R.color.black_262626));
        } else if (item.getWorkflowState().contains("7")) {
            holder.getClockState().setText("驳回");
            holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
        } else if (item.getWorkflowState().contains("9")) {
            holder.getClockState().setText("已撤销");
            holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
        } else if (item.getWorkflowState().contains("1")) {
            holder.getClockState().setText("已作废");
            holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
        } else {
            holder.getClockState().setText("已提交");
        }

        if (newType.equals("50") || newType.equals("70") || newType.equals("90") || newType.equals("95")) {
            // The first line shows the title for 50 and 95, province plus city followed by "出差"
            // for 70, and the fixed "加班" label for 90.
            if (newType.equals("50") || newType.equals("95")) {
                holder.getStartTime().setText("" + item.getTitle());
            } else if (newType.equals("70")) {
                holder.getStartTime().setText(item.getProvince() + item.getCity() + "出差");
            } else {
                holder.getStartTime().setText("加班");
            }

            // The times are expected as "yyyy-MM-dd HH:mm…", at least 16 characters long. After
            // the dash replacement, characters 0–10 are the date, 11–16 are HH:mm and 5–16 are
            // MM.dd HH:mm. Shorter strings make substring throw.
            String startTime = item.getStartTime().replace("-", ".");
            String endTime = item.getEndTime().replace("-", ".");
            String startDate = startTime.substring(0, 10);
            String endDate = endTime.substring(0, 10);
            // Hours come from TimeUtils.totalHour over the raw start and end. Kinds 50 and 95
            // replace that with the record's own duration string. Either value is passed through
            // NumberFormatter.formatMoney.
            String hour = String.valueOf(TimeUtils.totalHour(item.getStartTime(), item.getEndTime()));

            if (newType.equals("50") || newType.equals("95")) {
                hour = item.getDuration();
            }
            // When the start and end fall on the same day, the row reads "<date> HH:mm - HH:mm
            // N小时". A span over several days keeps the end's month and day so the range stays
            // readable.
            if (startDate.equals(endDate)) {
                String start = startTime.substring(0, 16);
                String end = endTime.substring(11, 16);
                holder.getStartLoc().setText(start + " - " + end + " " + NumberFormatter.formatMoney(hour) + "小时");
            } else {
                // A multi-day 70 record shows a day count from daysBetween on "yyyyMMdd" strings
                // instead of hours.
                if (newType.equals("70")) {
                    String start = startTime.substring(0, 10);
                    String end = endTime.substring(5, 10);

                    int i = TimeUtils.daysBetween(startDate.replace(".", ""), endDate.replace(".", ""));
                    holder.getStartLoc().setText(start + " - " + end + "\n" + i + "天");
                } else {
                    String start = startTime.substring(0, 16);
                    String end = endTime.substring(5, 16);
                    holder.getStartLoc().setText(start + " - " + end + " " + NumberFormatter.formatMoney(hour) + "小时");
                }

            }
            // Every visibility is reset here because a recycled holder may come from the
            // clock-record branch, which shows or hides different views.
            holder.getStartLocType().setVisibility(View.INVISIBLE);
            holder.getCenterTime().setVisibility(View.GONE);
            holder.getCenterType().setVisibility(View.GONE);
            holder.getStartTime().setVisibility(View.VISIBLE);
            holder.getStartLoc().setVisibility(View.VISIBLE);
            holder.getWqGroup().setVisibility(View.GONE);

            // The listener uses the position captured at bind time and reads the adapter's current
            // listener through getListener when the click happens.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getListener(MonthRecordAdapter.this) != null) {
                        v.setTag("1");
                        getListener(MonthRecordAdapter.this).onItemClick(v, position);
                    }
                }
            });

        } else {
            holder.getStartLocType().setVisibility(View.VISIBLE);
            // Category 1 and 2 map to the start-of-work and end-of-work labels. Any other value,
            // or null, gives an empty prefix.
            String cate = "";
            if (item.getCategory() != null) {
                cate = item.getCategory() == 1 ? "上班" : (item.getCategory() == 2 ? "下班" : "");
            }
            String time = "";
            // For a type 2 field clock, the first line shows the category and the required time,
            // and the side label shows the creation time in HH:mm. Enable "2" adds the invalid
            // marker. Only this type wires the image click, which tags the view "0".
            if (item.getType() == 2) {//外勤
                String requiredClockTime = item.getRequiredClockTime().substring(11, 16);
                holder.getStartTime().setText(cate + requiredClockTime);
                String result = item.getCreateTime().substring(11, 16);
                if (item.getEnable().equals("2")) {
                    String left = " (外勤 " + result + " 无效)";
                    holder.getStartLocType().setText(left);
                } else {
                    String left = " (外勤 " + result + ")";
                    holder.getStartLocType().setText(left);
                }
                holder.getStartLocType().setTextColor(context.getResources().getColor(R.color.green_70C050));

                holder.getImage().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (getListener(MonthRecordAdapter.this) != null) {
                            v.setTag("0");
                            getListener(MonthRecordAdapter.this).onItemClick(v, position);
                        }
                    }
                });
            } else {
                // For other types, the length guard keeps substring(11, 16) from throwing on a
                // short or null required time. Without it the start time keeps whatever text it
                // had.
                if (item.getRequiredClockTime() != null && item.getRequiredClockTime().length() > 18) {
                    String requiredClockTime = item.getRequiredClockTime().substring(11, 16);
                    holder.getStartTime().setText(cate + requiredClockTime);
                }
            }
            holder.getStartLoc().setText(item.getPlaceName());

            // Types other than 0 and 2 get a red label from DateUtils.getLeaveStatus. Types 0 and
            // 2 use the creation time instead.
            if (item.getType() != 0 && item.getType() != 2) {
                holder.getStartLocType().setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                holder.getStartLocType().setText(DateUtils.getLeaveStatus(item.getType()));
            } else {//定位数据，有效性
                time = item.getCreateTime().substring(11, 16);
                if (item.getType() == 2) {
                    holder.getWqText().setText(time + "\n外勤打卡");
                    // The image count is the size of the clock file list, and an empty list hides
                    // the group. The list must not be null.
                    if (item.getJzClockFileList().size() == 0) {
                        holder.getWqGroup().setVisibility(View.GONE);
                        holder.getImgNum().setVisibility(View.GONE);
                    } else {
                        holder.getWqGroup().setVisibility(View.VISIBLE);
                        holder.getImgNum().setText("" + item.getJzClockFileList().size());
                    }
                } else {
                    holder.getWqGroup().setVisibility(View.GONE);
                    holder.getStartLocType().setTextColor(context.getResources().getColor(R.color.black_262626));
                    holder.getStartLocType().setVisibility(View.VISIBLE);
                    String left = " (" + DateUtils.getLeaveStatus(item.getType()) + time + ")";
                    holder.getStartLocType().setText(left);
                }
            }

            // This runs after the block above, so types 1 and 4 replace the red label with an
            // orange one that includes the creation time. For example, type 1 with enable "2"
            // reads " (<status>HH:mm 无效)".
            if (item.getType() == 1 || item.getType() == 4) {
                time = item.getCreateTime().substring(11, 16);
                if (item.getEnable().equals("2")) {
                    String left = " (" + DateUtils.getLeaveStatus(item.getType()) + time + " 无效)";
                    holder.getStartLocType().setText(left);
                } else {
                    String left = " (" + DateUtils.getLeaveStatus(item.getType()) + time + ")";
                    holder.getStartLocType().setText(left);
                }

                holder.getStartLocType().setTextColor(context.getResources().getColor(R.color.orange_FF931E));


            } else if (item.getType() == 10) {
                holder.getStartTime().setText("");
                String left = "(" + DateUtils.getLeaveStatus(item.getType()) + ")";
                holder.getStartLocType().setText(left);
            } else if (item.getType() == 0) {
                holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_gray_999));
                holder.getClockState().setText("已打卡");
                holder.getStartLocType().setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.getStartLocType().setVisibility(View.VISIBLE);
                time = item.getCreateTime().substring(11, 16);
                if (item.getEnable().equals("2")) {
                    String left = " (" + DateUtils.getLeaveStatus(item.getType()) + time + " 无效)";
                    holder.getStartLocType().setText(left);
                } else {
                    String left = " (" + DateUtils.getLeaveStatus(item.getType()) + time + ")";
                    holder.getStartLocType().setText(left);
                }
            } else if (item.getType() != 2) {
                String left = " (" + DateUtils.getLeaveStatus(item.getType()) + ")";
                holder.getStartLocType().setText(left);
            }

            // Types 10 and 3 switch to the centred pair of views and hide the three normal ones.
            // Type 10 shows "旷工" with an empty time. Type 3 shows the category and required time,
            // followed by "(缺卡)".
            if (item.getType() == 10 || item.getType() == 3) {
                holder.getCenterTime().setVisibility(View.VISIBLE);
                holder.getCenterType().setVisibility(View.VISIBLE);
                holder.getStartTime().setVisibility(View.GONE);
                holder.getStartLocType().setVisibility(View.GONE);
                holder.getStartLoc().setVisibility(View.GONE);
                if (item.getType() == 10) {
                    holder.getCenterTime().setText("");
                    holder.getCenterType().setText("旷工");
                } else {
                    String requiredClockTime = item.getRequiredClockTime().substring(11, 16);
                    holder.getCenterTime().setText(cate + requiredClockTime);
                    holder.getCenterType().setText(" (缺卡)");
                }
            } else {
                holder.getCenterTime().setVisibility(View.GONE);
                holder.getCenterType().setVisibility(View.GONE);
                holder.getStartTime().setVisibility(View.VISIBLE);
                holder.getStartLocType().setVisibility(View.VISIBLE);
                holder.getStartLoc().setVisibility(View.VISIBLE);
            }


            // For any nonzero type, the first ten characters of the record's date (the miner date
            // for type 10, the creation time otherwise) are compared with DateUtils.getTodayDate.
            // A match relabels the status and leaves the row without a click listener.
            boolean updateClock = false;
            if (item.getType() != 0) {
                String nowDate;
                if (item.getType() == 10) {
                    nowDate = item.getMinerDate();
                } else {
                    nowDate = item.getCreateTime();
                }

                if (nowDate != null && nowDate.substring(0, 10).equals(DateUtils.getTodayDate())) {
                    updateClock = true;
                    holder.getClockState().setText("次日可提交申请");
                    holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                }
            }
            // The listener is cleared first because holders are reused. A row gets a listener
            // again only when enable is not "2" and the record is not from today.
            holder.itemView.setOnClickListener(null);
            // This runs after the today check, so "此记录已被更新" and the gray colours win for any
            // record whose enable is "2".
            if (item.getEnable().equals("2")) {
                holder.getClockState().setText("此记录已被更新");
                holder.getClockState().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));//灰
                holder.getStartTime().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                holder.getStartLocType().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));

                holder.getCenterTime().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                holder.getCenterType().setTextColor(context.getResources().getColor(R.color.text_gray_bbb));

            } else {
                // The black colour is restored here because a recycled holder may still carry the
                // gray set above.
                holder.getStartTime().setTextColor(context.getResources().getColor(R.color.black_262626));
                if (!updateClock) {
                    holder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (getListener(MonthRecordAdapter.this) != null) {
                                v.setTag("1");
                                getListener(MonthRecordAdapter.this).onItemClick(v, position);
                            }
                        }
                    });
                }

            }


        }

        // On row 0, headerVisible shows the header text in stateText, and otherwise stateText is
        // hidden and clockBg shown. Every other row hides both.
        if (position == 0) {
            if (headerVisible) {
                holder.getStateText().setVisibility(View.VISIBLE);
                holder.getStateText().setText(headerText);
            } else {
                holder.getStateText().setVisibility(View.GONE);
                holder.getClockBg().setVisibility(View.VISIBLE);
            }
        } else {
            holder.getStateText().setVisibility(View.GONE);
            holder.getClockBg().setVisibility(View.GONE);
        }
    }

    /**
     * The listener is read at click time rather than captured at bind time, so a listener
     * registered after binding still receives clicks.
     */
    public static OnItemClickListener getListener(MonthRecordAdapter monthAdp) {
        return monthAdp.listener;
    }


    /**
     * Replaces any earlier listener. With null, the debounced handlers skip the callback.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
