/*
 * Binds a workbench list of TitleListBean rows, where each row's type string selects its title,
 * icon, and the text and look of a side action button. The first row is drawn highlighted, with a
 * coloured icon, a visible title bar and a blue button, while later rows use alternate icons and
 * neutral colours. Three adapter fields feed specific rows: status drives type 13, actionLabel
 * drives type 11, and unreadFlag drives type 12. Their setters call notifyDataSetChanged so every
 * visible row rebinds with the new value. Taps reach the registered NavClickListener as
 * onItemClick for the button or icon, and as onRowClick for the whole row, each with the row's
 * position and type.
 */
package app.ui.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.TitleListBean;

import app.util.AccountDict;
import app.util.DebouncedClickListener;
import app.util.UserPrefs;

import java.util.List;

/**
 * 工作台
 */
public class ToolNavigationAdapter extends RecyclerView.Adapter<ToolNavigationAdapter.NavViewHolder> implements View.OnClickListener {
    /**
     * Each element is cast to TitleListBean on bind, and its getType() must be non-null because
     * every type check calls equals on it.
     */
    private List<?> items;
    private Context context;
    private int layoutType;
    private NavClickListener navListener;
    private String status = "0";//0:一键报税 1:处理中 2：报税完成
    /**
     * Besides being shown on the type 11 button, this is read again inside that button's click
     * listener, so the tag sent on a tap follows the current label.
     */
    private String actionLabel = "制作工资";//入口

    public void setStatus(String status) {
        // Only the type 13 row at position 0 reads status. Values other than "0", "1" or "2" leave
        // that button with the default label and the blue background set for position 0.
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Read only by the type 12 row, to show or hide its red dot.
     */
    private boolean unreadFlag = false; // 未读红点

    public ToolNavigationAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        Log.d("frq777", "1");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Only logs when tv_title is clicked while no listener is set; it forwards nothing. Taps
        // are reported through the listeners set in onBindViewHolder instead.
        if (v.getId() == R.id.tv_title) {
            if (navListener == null) {
                Log.d("TAG", "onItemClickListener is null ");
            }
        }
    }

    public void setItems(List<?> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    // 设置工资按钮文案
    public void setActionLabel(String label) {
        // Rebinds every row, though only an admin's type 11 row shows this label; rows after the
        // first replace it with the fixed default text.
        this.actionLabel = label;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tool_navigation, parent, false);
        return new NavViewHolder(view);
    }

    // 设置未读红点
    public void setUnread(boolean unread) {
        // Rebinds all rows so the type 12 row picks up the new red-dot visibility.
        this.unreadFlag = unread;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NavViewHolder holder, int position) {

        // The same bean is read again inside each click listener, by position, from whatever list
        // items holds at the time of the tap.
        TitleListBean tool = (TitleListBean) items.get(position);
        Log.d("frqList22++++", "" + tool.getType());

        // Sets the starting visibility of the action button: shown for types 13, 11, 1 and 10,
        // hidden for all others. The type branches below can override it; for example, type 1 away
        // from position 0 and type 11 for non-admins hide it again.
        if (tool.getType().equals("13") || tool.getType().equals("11") || tool.getType().equals("1") || tool.getType().equals("10")) {
            NavViewHolder.getGoView(holder).setVisibility(View.VISIBLE);
        } else {
            NavViewHolder.getGoView(holder).setVisibility(View.INVISIBLE);
        }

        // Every row's go button gets a listener for its own position; type 11 may replace it at
        // position 0 below.
        NavViewHolder.getGoView(holder).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //内部类调用外部类中的属性
                if (navListener != null) {

                    // The type is looked up when the tap happens, so if setItems has replaced the
                    // list, the new list's type at this position is reported.
                    navListener.onItemClick(v, position, "" + ((TitleListBean) items.get(position)).getType());
                }
            }
        });
// 样式：第1个样式1(蓝底白字)并显示标题栏，其余样式2(白底黑字)
        if (position == 0) {
            // These position 0 colours are defaults; the type 11 admin branch and the type 13
            // branch may restyle the button afterwards.
            NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_blue_30));
            NavViewHolder.getGoView(holder).setTextColor(context.getResources().getColor(R.color.white));

            NavViewHolder.getTitleBar(holder).setVisibility(View.VISIBLE);
            NavViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
        } else {

            // Every bind sets the background, text colour, title bar and title colour, so a
            // recycled first row loses its highlight when rebound at another position.
            NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_f4_30));
            NavViewHolder.getGoView(holder).setTextColor(context.getResources().getColor(R.color.black_262626));

            NavViewHolder.getTitleBar(holder).setVisibility(View.INVISIBLE);
            NavViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.black_262626));
        }
        if (tool.getType().equals("1")) {
            Log.d("frqList22-----", "1");
            // Unlike most types, which use a fixed title, type 1 takes both its title and content
            // from the bean.
            NavViewHolder.getTitleView(holder).setText(tool.getTitle());
            NavViewHolder.getDataView(holder).setText(tool.getContent());
            // Only type 1 makes the icon clickable, and it reports through onItemClick just like
            // the action button.
            NavViewHolder.getIconView(holder).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    //内部类调用外部类中的属性
                    if (navListener != null) {

                        navListener.onItemClick(v, position, "" + ((TitleListBean) items.get(position)).getType());
                    }
                }
            });

            // Only the first type 1 row shows the button, with a fixed label and the coloured
            // icon; later type 1 rows hide the button and use the alternate icon.
            if (position == 0) {
                NavViewHolder.getGoView(holder).setVisibility(View.VISIBLE);
                NavViewHolder.getGoView(holder).setText("打卡");
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.daka));

            } else {
                NavViewHolder.getGoView(holder).setVisibility(View.INVISIBLE);
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.daka_hui));

            }
        } else if (tool.getType().equals("2")) {

            // Types 2 to 6, 12, 14 and 15 show a fixed title and choose between two icons by
            // position: the first drawable at position 0, the second elsewhere.
            NavViewHolder.getTitleView(holder).setText("文档");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.wendang));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.wendang_hui));
            }
            NavViewHolder.getDataView(holder).setText(tool.getContent());
        } else if (tool.getType().equals("3")) {

            NavViewHolder.getTitleView(holder).setText("采购");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.caigou));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.caigou_hui));
            }
            NavViewHolder.getDataView(holder).setText(tool.getContent());
        } else if (tool.getType().equals("4")) {

            NavViewHolder.getTitleView(holder).setText("请假");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.qingjia));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.qingjia_hui));
            }
        } else if (tool.getType().equals("5")) {
            NavViewHolder.getTitleView(holder).setText("出差");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.chuchai));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.chuchai_hui));
            }
        } else if (tool.getType().equals("6")) {
            NavViewHolder.getTitleView(holder).setText("加班");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.jiaban));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.jiaban_hui));
            }
        } else if (tool.getType().equals("10")) {
            // 票夹
            NavViewHolder.getTitleView(holder).setText("票夹");
            // Type 10 uses the same icon and keeps the button visible with a fixed label at any
            // position.
            NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.piaojia));

            NavViewHolder.getGoView(holder).setVisibility(View.VISIBLE);
            NavViewHolder.getGoView(holder).setText("发票拍照");
        } else if (tool.getType().equals("11")) {
            NavViewHolder.getTitleView(holder).setText("工资");

            // A user counts as admin if any one of the three sources says so: admin level 1, the
            // AccountDict flag, or the UserPrefs admin check.
            boolean isAdmin = UserPrefs.getAdminLevel(context) == 1 || AccountDict.FLAG_W2 || UserPrefs.isAdminUser(context);
            if (isAdmin) {
                NavViewHolder.getGoView(holder).setVisibility(View.VISIBLE);
                // Every admin row first shows actionLabel; rows after the first then overwrite it
                // in the else branch below.
                NavViewHolder.getGoView(holder).setText(actionLabel);
                // 当发生动作进入中心流程时，第1个项目使用蓝色高亮
                if (position == 0) {
                    // The first four checks use contains and the next two use equals. A label that
                    // includes any of the four phrases turns blue, a label exactly matching one of
                    // the two ends turns green, and any other label turns grey like the non-first
                    // rows.
                    if (actionLabel.contains("扣缴税款") || actionLabel.contains("提交审批") || actionLabel.contains("申报个税") || actionLabel.contains("制作工资")) {
                        NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_blue_30));
                        NavViewHolder.getGoView(holder).setTextColor(context.getResources().getColor(R.color.white));
                    } else if (actionLabel.equals("缴款成功") || actionLabel.equals("无需缴款")) {
                        NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_green_30));
                        NavViewHolder.getGoView(holder).setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        // 其它文案保持默认白底黑字
                        NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_f4_30));
                        NavViewHolder.getGoView(holder).setTextColor(context.getResources().getColor(R.color.black_262626));
                    }

                    // At position 0 this replaces the shared button listener set earlier, so the
                    // tap first sets a tag encoding which step the label names.
                    NavViewHolder.getGoView(holder).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            //内部类调用外部类中的属性
                            if (actionLabel.contains("制作工资")) {
                                v.setTag("1");

                            } else if (actionLabel.contains("提交审批")) {
                                v.setTag("2");

                            } else if (actionLabel.contains("申报个税")) {
                                v.setTag("3");

                            } else if (actionLabel.contains("扣缴税款")) {
                                v.setTag("4");

                            } else {
                                v.setTag("0");

                            }
                            if (navListener != null) {

                                navListener.onItemClick(v, position, "" + ((TitleListBean) items.get(position)).getType());
                            }
                        }
                    });
                } else {
                    // Non-first admin rows show the fixed default label and keep the shared
                    // listener, which reports without setting any tag.
                    NavViewHolder.getGoView(holder).setText("制作工资");
                }
            } else {
                // Non-admins get no button on this row; only the icon differs between position 0
                // and later rows.
                NavViewHolder.getGoView(holder).setVisibility(View.INVISIBLE);
                if (position == 0) {
                    NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.gongzitiao));

                } else {
                    NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.gongzi_hui));
                }
            }
        } else if (tool.getType().equals("12")) {
            NavViewHolder.getTitleView(holder).setText("消息");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.xiaoxi));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.xiaoxi_hui));
            }

            // Both branches set the dot explicitly, so a recycled message row does not keep a
            // stale dot.
            if (unreadFlag) {
                NavViewHolder.getRedDot(holder).setVisibility(View.VISIBLE);

            } else {
                NavViewHolder.getRedDot(holder).setVisibility(View.INVISIBLE);
            }
        } else if (tool.getType().equals("13")) {

            NavViewHolder.getTitleView(holder).setText("财税");
            NavViewHolder.getGoView(holder).setVisibility(View.VISIBLE);
            // Every type 13 row first gets the default label; only position 0 then restyles it
            // according to status.
            NavViewHolder.getGoView(holder).setText("一键报税");
            if (position == 0) {
                // 根据状态设置按钮外观
                if (status.equals("0")) {
                    NavViewHolder.getGoView(holder).setText("一键报税");
                    NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_blue_30));
                } else if (status.equals("1")) {
                    NavViewHolder.getGoView(holder).setText("队列处理中");
                    NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_orange_30));
                } else if (status.equals("2")) {
                    NavViewHolder.getGoView(holder).setText("报税完成");
                    NavViewHolder.getGoView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_green_30));
                }
            }
        } else if (tool.getType().equals("14")) {
            NavViewHolder.getTitleView(holder).setText("花名册");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.huamingce));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.huamingce_hui));
            }
        } else if (tool.getType().equals("15")) {
            // 调休
            NavViewHolder.getTitleView(holder).setText("调休");
            if (position == 0) {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.tiaoxiu));

            } else {
                NavViewHolder.getIconView(holder).setImageDrawable(context.getDrawable(R.mipmap.tiaoxiu_icon_hui));
            }
        }
        // Sets the content for every row, whatever its type, after the branches above; this is the
        // final value of the data view.
        NavViewHolder.getDataView(holder).setText(tool.getContent());

        // 默认不显示时钟与左侧控件

        if (!tool.getType().equals("1")) {
            // Rows other than type 1 hide the clock and time layout with INVISIBLE, which keeps
            // their space, and remove the check icon entirely with GONE.
            NavViewHolder.getClockView(holder).setVisibility(View.INVISIBLE);
            NavViewHolder.getTimeLayout(holder).setVisibility(View.INVISIBLE);
            NavViewHolder.getCheckIcon(holder).setVisibility(View.GONE);
        } else {
            if (position == 0) {
                NavViewHolder.getClockView(holder).setVisibility(View.VISIBLE);
            }
        }

        // A tap on the row itself goes to onRowClick. A tap on the button or icon is consumed by
        // their own listeners and goes to onItemClick instead.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (navListener != null) {
                    navListener.onRowClick(v, position, "" + ((TitleListBean) items.get(position)).getType());
                }
            }
        });

        // 时钟区域：仅第一项显示
        if (position == 0 && tool.getType().equals("1")) {
            // This check sets the clock's final visibility: shown only for a type 1 row at
            // position 0, GONE everywhere else. It overrides the INVISIBLE set above for
            // non-type-1 rows.
            NavViewHolder.getClockView(holder).setVisibility(View.VISIBLE);
        } else {
            NavViewHolder.getClockView(holder).setVisibility(View.GONE);
        }
    }

    // 列表点击监听
    public interface NavClickListener {
        /**
         * @param v        被点击的按钮或图标
         * @param position 位置
         * @param type     类型
         */
        void onItemClick(View v, int position, String type);

        /**
         * @param v        整行
         * @param position 位置
         * @param type     类型
         */
        void onRowClick(View v, int position, String type);
    }

    public void setNavListener(NavClickListener listener) {
        // Keeps a single listener; every handler checks it at tap time, so setting null silences
        // all reports without rebinding.
        this.navListener = listener;
    }

    /**
     * Looks up the row's child views once per inflated layout; the static getters return these
     * cached references to onBindViewHolder.
     */
    public class NavViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, dataView, goView;
        private ImageView iconView, checkIcon;
        private View titleBar;
        private View redDot;


        // 时钟
        private TextClock clockView;
        private TextView hourLeft, hourRight, minuteLeft, minuteRight, secondLeft, secondRight;
        private View timeLayout;

        public NavViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_clock_title);
            dataView = itemView.findViewById(R.id.tv_data);
            goView = itemView.findViewById(R.id.tv_go);
            iconView = itemView.findViewById(R.id.iv_icon);
            checkIcon = itemView.findViewById(R.id.iv_dui);
            titleBar = itemView.findViewById(R.id.v_title);
            clockView = itemView.findViewById(R.id.tc_time);
            timeLayout = itemView.findViewById(R.id.cl_time);
            hourLeft = itemView.findViewById(R.id.tv_hour_left);
            hourRight = itemView.findViewById(R.id.tv_hour_right);
            minuteLeft = itemView.findViewById(R.id.tv_minute_left);
            minuteRight = itemView.findViewById(R.id.tv_minute_right);
            secondLeft = itemView.findViewById(R.id.tv_second_left);
            secondRight = itemView.findViewById(R.id.tv_second_right);
            redDot = itemView.findViewById(R.id.msg_item_red_cir);
        }

        public static TextView getTitleView(NavViewHolder navViewHolder) {
            return navViewHolder.titleView;
        }

        public static TextView getDataView(NavViewHolder navViewHolder) {
            return navViewHolder.dataView;
        }

        public static TextView getGoView(NavViewHolder navViewHolder) {
            return navViewHolder.goView;
        }

        public static ImageView getIconView(NavViewHolder navViewHolder) {
            return navViewHolder.iconView;
        }

        public static ImageView getCheckIcon(NavViewHolder navViewHolder) {
            return navViewHolder.checkIcon;
        }

        public static View getTitleBar(NavViewHolder navViewHolder) {
            return navViewHolder.titleBar;
        }

        public static View getRedDot(NavViewHolder navViewHolder) {
            return navViewHolder.redDot;
        }

        public static TextClock getClockView(NavViewHolder navViewHolder) {
            return navViewHolder.clockView;
        }

        public static View getTimeLayout(NavViewHolder navViewHolder) {
            return navViewHolder.timeLayout;
        }
    }
}
